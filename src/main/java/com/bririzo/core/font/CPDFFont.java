package com.bririzo.core.font;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Font lookup helpers backed by static lists that are built on first use and reused by every later
 * call until clearFontCache() runs.
 */
public class CPDFFont {

    private static final String SYSTEM_FONTS_DIR = "/system/fonts/";
    /**
     * Case-sensitive gate: only these exact names go through the bundled system-file mapping, and
     * every other name goes to the native lookup.
     */
    private static final Set<String> STANDARD_PSNAME_SET = new HashSet<>(Arrays.asList(
            "Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique",
            "Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic",
            "Courier", "Courier-Bold", "Courier-BoldOblique", "Courier-Oblique"
    ));
    /**
     * Each index here selects the row at the same index in STANDARD_FONT_PATHS, so both arrays
     * must keep the same order and length.
     */
    private static final String[] STANDARD_PSNAMES = {
            "Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique",
            "Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic",
            "Courier", "Courier-Bold", "Courier-BoldOblique", "Courier-Oblique"
    };
    /**
     * Files are tried in row order and the first one found is used. Later entries fall back to
     * plainer faces, so Helvetica-Bold can end up as NotoSans.ttf.
     */
    private static final String[][] STANDARD_FONT_PATHS = {
            {"NotoSans.ttf", "NotoSansRegular.ttf", "Roboto-Regular.ttf", "DroidSans.ttf"},
            {"Roboto-Bold.ttf", "NotoSans-Bold.ttf", "NotoSans.ttf", "NotoSansRegular.ttf", "Roboto-Regular.ttf", "DroidSans.ttf"},
            {"Roboto-Italic.ttf", "NotoSans-Italic.ttf", "NotoSans.ttf", "NotoSansRegular.ttf", "Roboto-Regular.ttf", "DroidSans.ttf"},
            {"Roboto-BoldItalic.ttf", "NotoSans-BoldItalic.ttf", "NotoSans.ttf", "NotoSansRegular.ttf", "Roboto-Regular.ttf", "DroidSans.ttf"},
            {"DroidSerif-Regular.ttf", "NotoSerif-Regular.ttf"},
            {"DroidSerif-Bold.ttf", "NotoSerif-Bold.ttf", "DroidSerif-Regular.ttf", "NotoSerif-Regular.ttf"},
            {"DroidSerif-Italic.ttf", "NotoSerif-Italic.ttf", "DroidSerif-Regular.ttf", "NotoSerif-Regular.ttf"},
            {"DroidSerif-BoldItalic.ttf", "NotoSerif-BoldItalic.ttf", "DroidSerif-Regular.ttf", "NotoSerif-Regular.ttf"},
            {"DroidSansMono.ttf", "NotoSansMono.ttf"},
            {"DroidSansMono-Bold.ttf", "NotoSansMono-Bold.ttf", "DroidSansMono.ttf", "NotoSansMono.ttf"},
            {"DroidSansMono-BoldItalic.ttf", "NotoSansMono-BoldItalic.ttf", "DroidSansMono.ttf", "NotoSansMono.ttf"},
            {"DroidSansMono-Italic.ttf", "NotoSansMono-Italic.ttf", "DroidSansMono.ttf", "NotoSansMono.ttf"}
    };
    private static ArrayList<CPDFFontName> outFontNameList = null;
    private static ArrayList<CPDFFontName> innerFontNameList = null;
    /**
     * Holds the system and SDK families merged and sorted by family name.
     */
    private static ArrayList<CPDFFontName> fontNameList = null;

    /**
     * Clear font family name cache.
     */
    public static void clearFontCache() {
        // innerFontNameList is kept, so only the system list and the merged list are rebuilt on
        // the next call.
        fontNameList = null;
        outFontNameList = null;
    }

    /**
     * Set font platform to load and match fonts.
     * @param platform The font platform to use.
     * @return {@code true} if the platform was applied successfully, otherwise {@code false}.
     */
    private static boolean setFontPlatform(int platform) {
        return nativeSetFontPlatform(platform);
    }

    /**
     * Get the family name for a font name.
     * @param name Font name.
     * @return The corresponding family name, or {@code null} if {@code name} is empty.
     */
    public static String getFamilyName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return nativeGetFamilyName(name);
    }

    /**
     * style must be non-null.
     */
    private static boolean containItalic(String style) {
        return style.contains("Italic") || style.contains("Oblique");
    }

    /**
     * Matches the family name exactly and case-sensitively, returning the first hit in the merged
     * sorted list. The sort is stable, so a system family wins over an SDK family with the same
     * name.
     */
    private static CPDFFontName findFontByFamilyName(String familyName) {
        ArrayList<CPDFFontName> fontNames = getFontName();
        if (fontNames == null || fontNames.isEmpty()) {
            return null;
        }
        for (CPDFFontName fontName : fontNames) {
            if (fontName != null && familyName.equals(fontName.getFamilyName())) {
                return fontName;
            }
        }
        return null;
    }

    /**
     * Skips Black, Light, Medium and Thin weights. Returns the first style whose bold and italic
     * flags both match; otherwise the first plain style, or -1. For ["Light", "Regular", "Bold
     * Italic"], bold+italic gives 2 and bold alone gives 1.
     */
    private static int findStyleIndex(ArrayList<String> styleNames, boolean needBold, boolean needItalic) {
        int fallbackIndex = -1;
        for (int i = 0; i < styleNames.size(); i++) {
            String styleName = styleNames.get(i);
            if (TextUtils.isEmpty(styleName)
                    || styleName.contains("Black")
                    || styleName.contains("Light")
                    || styleName.contains("Medium")
                    || styleName.contains("Thin")) {
                continue;
            }

            boolean isBold = styleName.contains("Bold");
            boolean isItalic = containItalic(styleName);
            if (needBold == isBold && needItalic == isItalic) {
                return i;
            }
            if (fallbackIndex < 0 && !isBold && !isItalic) {
                fallbackIndex = i;
            }
        }
        return fallbackIndex;
    }

    /**
     * Get all PS names for a family name.
     * @param familyName Font family name.
     * @return A list of PS names, or {@code null} if the family name is empty or not found.
     */
    public static ArrayList<String> getPSNameList(String familyName) {
        if (TextUtils.isEmpty(familyName)) {
            return null;
        }
        CPDFFontName fontName = findFontByFamilyName(familyName);
        if (fontName == null) {
            return null;
        }
        return fontName.getPsName();
    }

    /**
     * Get the PS name that best matches the bold and italic flags for a family name.
     * @param familyName Font family name.
     * @param bold Whether to find a bold font.
     * @param italic Whether to find an italic font.
     * @return The matched PS name, or {@code null} if no matching font is found.
     */
    public static String getPsName(String familyName, boolean bold, boolean italic) {
        if (TextUtils.isEmpty(familyName)) {
            return null;
        }
        CPDFFontName fontName = findFontByFamilyName(familyName);
        if (fontName == null) {
            return null;
        }

        ArrayList<String> styleNames = fontName.getStyleName();
        if (styleNames == null) {
            return null;
        }

        // Requests are downgraded when the family has no bold or no italic style at all. Bold
        // italic on a family with only italic styles is looked up as italic only.
        boolean hasBold = false;
        boolean hasItalic = false;
        for (String styleName : styleNames) {
            if (styleName != null && styleName.contains("Bold")) {
                hasBold = true;
            }
            if (styleName != null && containItalic(styleName)) {
                hasItalic = true;
            }
        }

        // Assumes style names and PS names are parallel lists, so a style index is also a PS-name
        // index.
        int styleIndex = findStyleIndex(styleNames, bold && hasBold, italic && hasItalic);
        ArrayList<String> psNames = fontName.getPsName();
        if (psNames == null || psNames.isEmpty()) {
            return null;
        }
        // Without a usable match, the first PS name is returned instead of null.
        if (styleIndex < 0 || styleIndex >= psNames.size()) {
            return psNames.get(0);
        }
        return psNames.get(styleIndex);
    }

    /**
     * Get all style names for a family name.
     * @param familyName Font family name.
     * @return A list of style names, or {@code null} if the family name is empty or not found.
     */
    public static ArrayList<String> getStyleName(String familyName) {
        if (TextUtils.isEmpty(familyName)) {
            return null;
        }
        CPDFFontName fontName = findFontByFamilyName(familyName);
        if (fontName == null) {
            return null;
        }
        return fontName.getStyleName();
    }

    /**
     * Get all font family names supported by the system.
     *
     * @return A list of FontName {@link CPDFFontName} objects.
     */
    public static ArrayList<CPDFFontName> getOutFontName() {
        if (outFontNameList == null) {
            // A null native result is not cached, so the next call asks again.
            outFontNameList = nativeGetOutFontName();

            if (outFontNameList == null) {
                return null;
            }
            // These family names are dropped from the system list.
            Set<String> exclude = new HashSet<>(Arrays.asList("MIUI EX", "Emoji icon", "HW-digit"));
            Iterator<CPDFFontName> iterator = outFontNameList.iterator();
            while (iterator.hasNext()) {
                CPDFFontName fontName = iterator.next();
                if (exclude.contains(fontName.getFamilyName())) {
                    iterator.remove();
                }
            }
            Collections.sort(outFontNameList, new Comparator<CPDFFontName>() {
                @Override
                public int compare(CPDFFontName o1, CPDFFontName o2) {
                    return o1.getFamilyName().compareTo(o2.getFamilyName());
                }
            });
        }

        // The cached list itself is returned, so changes made by callers persist in the cache.
        return outFontNameList;
    }

    /**
     * Get all font family names supported by the SDK.
     *
     * @return A list of FontName {@link CPDFFontName} objects.
     */
    public static ArrayList<CPDFFontName> getInnerFontName() {
        if (innerFontNameList == null) {
            // A null result is not cached, so the next call asks again.
            innerFontNameList = nativeGetInnerFontName();
        }
        return innerFontNameList;
    }

    /**
     * Get font families supported by the system and built-in frameworks.
     *
     * @return A list of FontName objects.
     */
    public static ArrayList<CPDFFontName> getFontName() {
        if (fontNameList == null) {
            // Cached even when both sources are null or empty. findFontByFamilyName then finds
            // nothing until clearFontCache() is called.
            fontNameList = new ArrayList<>();
            ArrayList<CPDFFontName> outFontName = getOutFontName();
            ArrayList<CPDFFontName> innerFontName = getInnerFontName();
            if (outFontName != null) {
                // System families are added before SDK families, and the stable sort below keeps
                // that order for equal family names.
                fontNameList.addAll(outFontName);
            }
            if (innerFontName != null) {
                fontNameList.addAll(innerFontName);
            }
            Collections.sort(fontNameList, new Comparator<CPDFFontName>() {
                @Override
                public int compare(CPDFFontName o1, CPDFFontName o2) {
                    return o1.getFamilyName().compareTo(o2.getFamilyName());
                }
            });
        }
        return fontNameList;
    }


    /**
     * Get font data by PostScript name.
     *
     * @param familyName The PostScript name of the font.
     *
     * @return font data.
     */
    public static byte[] getFontDataFromPostName(String familyName) {
        if (TextUtils.isEmpty(familyName)) {
            return null;
        }
        if (!STANDARD_PSNAME_SET.contains(familyName)) {
            return nativeGetFontDataFromPostName(familyName);
        }

        // The set check above is case-sensitive, so any name reaching this point has an exact
        // entry in STANDARD_PSNAMES.
        int standardFontIndex = -1;
        for (int i = 0; i < STANDARD_PSNAMES.length; i++) {
            if (STANDARD_PSNAMES[i].equalsIgnoreCase(familyName)) {
                standardFontIndex = i;
                break;
            }
        }
        if (standardFontIndex < 0 || standardFontIndex >= STANDARD_FONT_PATHS.length) {
            return null;
        }
        for (String fontFileName : STANDARD_FONT_PATHS[standardFontIndex]) {
            String fontPath = SYSTEM_FONTS_DIR + fontFileName;
            if (new File(fontPath).exists()) {
                // Only the first existing file is read. If reading it fails, null is returned
                // without trying the remaining files.
                return getFileContent(fontPath);
            }
        }
        return null;
    }

    /**
     * Get the content of a file in bytes.
     *
     * @param filePath File path.
     * @return The content of a file in bytes, or {@code null} if an error occurs.
     */
    private static byte[] getFileContent(String filePath) {
        try (FileInputStream inputStream = new FileInputStream(filePath)) {
            // The buffer is sized from the file length read at this moment.
            byte[] fileContent = new byte[(int) new File(filePath).length()];
            inputStream.read(fileContent);
            return fileContent;
        } catch (IOException ioException) {
            // A missing or unreadable file also ends up here as null.
            return null;
        }
    }

    /**
     * Get the PSName according to the family name and style name.
     *
     * @param familyName The family name of the font.
     * @param style      Font style.
     * @return The PSName of the font according to the font style.
     */
    public static String getPsName(String familyName, String style) {

        // Both the family and the style must match exactly and case-sensitively.
        if (TextUtils.isEmpty(familyName) || TextUtils.isEmpty(style)) {
            return null;
        }
        ArrayList<CPDFFontName> fontName = getFontName();
        if (fontName == null || fontName.size() == 0) {
            return null;
        }
        CPDFFontName name = null;
        for (CPDFFontName fn : fontName) {
            if (fn != null && familyName.equals(fn.getFamilyName())) {
                name = fn;
                break;
            }
        }
        if (name == null) {
            return null;
        }

        ArrayList<String> styleName = name.getStyleName();
        if (styleName == null) {
            return null;
        }
        for (int i = 0; i < styleName.size(); i++) {
            if (!style.equals(styleName.get(i))) {
                continue;
            }
            ArrayList<String> psName = name.getPsName();
            // Unlike getPsName(String, boolean, boolean), there is no fallback to the first PS
            // name here; null is returned.
            if (psName == null || psName.size() <= i) {
                return null;
            }
            return psName.get(i);
        }

        return null;
    }

    private static native String nativeGetFamilyName(String name);

    private static native byte[] nativeGetFontDataFromPostName(String name);

    private static native ArrayList<CPDFFontName> nativeGetOutFontName();

    private static native ArrayList<CPDFFontName> nativeGetInnerFontName();

    private static native boolean nativeSetFontPlatform(int platform);
}
