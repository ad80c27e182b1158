/*
 * Holds a font's PostScript name, size and ARGB color as a mutable value type with value-based
 * equality, and adds a helper that translates between PostScript names, style flags and Android
 * Typefaces. FontNameHelper parses a name into family, bold and italic by substring tests and
 * rebuilds names for the Courier, Helvetica and Times families, falling back to Courier when a
 * system font has no PostScript name. getTypeface looks up a name first among embedded fonts,
 * extracting their bytes to app storage once. It then tries system fonts via an index map, and
 * returns Typeface.DEFAULT when neither yields a font.
 */
package com.bririzo.core.annotation;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.bririzo.core.font.CPDFFont;
import com.bririzo.core.font.CPDFFontName;
import com.bririzo.core.utils.CPDFSysFontUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CPDFTextAttribute {

    private String fontName;
    private float fontSize;
    private int color;

    public CPDFTextAttribute(String fontName, float fontSize, int color) {
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.color = color;
    }


    /**
     * Get the font color
     * @return the color as an ARGB color int
     */
    public int getColor() {
        return color;
    }

    /**
     * Get the font type (PostScript name)
     * for example: Courier、Courier-Bold、Times-Roman etc.
     */
    public String getFontName() {
        return fontName;
    }

    /**
     * Get font size
     */
    public float getFontSize() {
        return fontSize;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public CPDFTextAttribute clone() {
        // Builds a fresh instance from the three fields instead of calling Object.clone, so no
        // Cloneable contract is involved.
        return new CPDFTextAttribute(fontName, fontSize, color);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CPDFTextAttribute that = (CPDFTextAttribute) o;
        // Float.compare makes two NaN sizes equal and 0.0f differ from -0.0f, which agrees with
        // the boxed Float hashing that Objects.hash uses in hashCode.
        return Float.compare(that.fontSize, fontSize) == 0 && color == that.color && Objects.equals(fontName, that.fontName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fontName, fontSize, color);
    }

    public static class FontNameHelper{

        public static final String Font_Favorite_Type = "Courier";

        public static final String Font_Default_Type = "Helvetica";

        private static final String Font_Folder = "fonts";

        private static final String File_Type = ".otf";

        public enum FontType {
            Unknown,Courier,Helvetica,Times_Roman
        }

        /**
         * Tests run in the order Courier, Helvetica, Times and are case-sensitive, so the first
         * family word found wins; e.g. "Times-BoldItalic" gives Times_Roman and a name with none
         * of them gives Unknown.
         */
        public static FontType getFontType(String fontName){
            if(TextUtils.isEmpty(fontName)){
                return FontType.Unknown;
            }
            if(fontName.contains(FontType.Courier.name())){
                return FontType.Courier;
            }
            if(fontName.contains(FontType.Helvetica.name())){
                return FontType.Helvetica;
            }
            if(fontName.contains("Times")){
                return FontType.Times_Roman;
            }
            return FontType.Unknown;
        }

        public static boolean isBold(String fontName){
            if(TextUtils.isEmpty(fontName)){
                return false;
            }
            if(fontName.contains("Bold")){
                return true;
            }
            return false;
        }

        /**
         * Accepts both the Italic suffix of the Times names and the Oblique suffix of Courier and
         * Helvetica; e.g. "Helvetica-BoldOblique" is both bold and italic.
         */
        public static boolean isItalic(String fontName){
            if(TextUtils.isEmpty(fontName)){
                return false;
            }
            if(fontName.contains("Italic") || fontName.contains("Oblique")){
                return true;
            }
            return false;
        }

        /**
         * Reverses getFontType plus the style tests: "Courier-BoldOblique" parses to Courier, bold
         * and italic, and rebuilds the same name. Unknown matches no case and returns Helvetica.
         */
        public static String obtainFontName(FontType fontType, boolean isBold, boolean isItalic){
            String dstFontName = Font_Default_Type;
            switch (fontType){
                case Courier :{
                    if(!isBold && !isItalic){
                        dstFontName = "Courier";
                    }else if(isBold && !isItalic){
                        dstFontName = "Courier-Bold";
                    }else if(!isBold && isItalic){
                        dstFontName = "Courier-Oblique";
                    }else{
                        dstFontName = "Courier-BoldOblique";
                    }
                    break;
                }
                case Helvetica :{
                    dstFontName = Font_Default_Type;
                    if(!isBold && !isItalic){
                        dstFontName = "Helvetica";
                    }else if(isBold && !isItalic){
                        dstFontName = "Helvetica-Bold";
                    }else if(!isBold && isItalic){
                        dstFontName = "Helvetica-Oblique";
                    }else{
                        dstFontName = "Helvetica-BoldOblique";
                    }
                    break;
                }
                case Times_Roman :{
                    if(!isBold && !isItalic){
                        dstFontName = "Times-Roman";
                    }else if(isBold && !isItalic){
                        dstFontName = "Times-Bold";
                    }else if(!isBold && isItalic){
                        dstFontName = "Times-Italic";
                    }else{
                        dstFontName = "Times-BoldItalic";
                    }
                    break;
                }
            }
            return dstFontName;
        }

        public static String obtainFontName(String systemFontName, String variant){
            // When CPDFFont has no PostScript name for the system font and variant, plain Courier
            // is returned and the variant is dropped.
            String fontName = CPDFFont.getPsName(systemFontName, variant);
            if(TextUtils.isEmpty(fontName)){
                fontName = obtainFontName(FontType.Courier, false, false);
            }
            return fontName;
        }

        public static String obtainFontName(String systemFontName, boolean isBold, boolean isItalic){
            // The fallback keeps the requested style, e.g. bold and italic give
            // "Courier-BoldOblique".
            String fontName = CPDFFont.getPsName(systemFontName, isBold, isItalic);
            if(TextUtils.isEmpty(fontName)){
                fontName = obtainFontName(FontType.Courier, isBold, isItalic);
            }
            return fontName;
        }

        /**
         * A null context or empty name goes straight to the default; otherwise embedded fonts are
         * tried first, then system fonts, then the default, so the result is never null.
         */
        public static Typeface getTypeface(Context context, String fontName){
            if(context == null || TextUtils.isEmpty(fontName)){
                return getDefaultTypeface(context);
            }
            Typeface tempFont = getInnerTypeface(context, fontName);
            if(tempFont != null){
                return tempFont;
            }
            tempFont = getOutTypeface(context, fontName);
            if(tempFont == null){
                tempFont = getDefaultTypeface(context);
            }
            return tempFont;
        }

        private static Typeface getDefaultTypeface(Context context){
            return Typeface.DEFAULT;
        }

        /**
         * Only an exact, case-sensitive PostScript name match counts, and the first match decides
         * the result.
         */
        private static Typeface getInnerTypeface(Context context, String fontName){
            if(context == null || TextUtils.isEmpty(fontName)){
                return null;
            }
            List<CPDFFontName> fontList = CPDFFont.getInnerFontName();
            if(fontList == null || fontList.size() == 0){
                return null;
            }
            for (CPDFFontName cpdfFontName : fontList) {
                if(cpdfFontName == null){
                    continue;
                }
                List<String> postNameList = cpdfFontName.getPsName();
                if(postNameList == null || postNameList.size() == 0){
                    continue;
                }
                for (String postName : postNameList) {
                    if(!fontName.equals(postName)){
                        continue;
                    }
                    // Extracted fonts live under the app files dir as innerfont/<PostScript
                    // name>.ttf, so later calls find the file and skip extraction.
                    String fontPathDir = context.getFilesDir().getAbsoluteFile()+"/innerfont/";
                    String fontPath = fontPathDir+fontName+".ttf";
                    File folder = new File(fontPathDir);
                    if(!folder.exists()){
                        folder.mkdirs();
                    }
                    File destFile = new File(fontPath);
                    // Extract the embedded font data to a file once so it can be loaded as a Typeface
                    if(!destFile.exists()){
                        byte[] fontData = CPDFFont.getFontDataFromPostName(postName);
                        // A match with no font data ends the whole search with null rather than
                        // trying later entries.
                        if(fontData == null || fontData.length == 0){
                            return null;
                        }
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(destFile);
                            fos.write(fontData);
                            fos.flush();
                        }catch (Exception e){
                            // A failed write deletes the partial file so the existence check above
                            // does not treat it as complete on the next call.
                            destFile.delete();
                            return null;
                        }finally {
                            try {
                                if(fos != null){
                                    fos.close();
                                }
                            }catch (Exception e){

                            }
                        }
                    }
                    Typeface dstTypeface;
                    try {
                        // createFromFile throws a RuntimeException for unusable font data; it
                        // becomes null so getTypeface can fall back.
                        dstTypeface = Typeface.createFromFile(fontPath);
                    }catch (RuntimeException e){
                        return null;
                    }
                    return dstTypeface;
                }
            }
            return null;
        }

        /**
         * The position of fontName in a family's PostScript list selects an entry in that family's
         * out-font map, which in turn indexes the system font path list. With names [A, A-Bold],
         * map [4, 5] and fontName A-Bold, the index is 1, the map value 5, and the font is loaded
         * from pathList.get(5).
         */
        private static Typeface getOutTypeface(Context context, String fontName){
            if(context == null || TextUtils.isEmpty(fontName)){
                return null;
            }
            List<CPDFFontName> fontList = CPDFFont.getOutFontName();
            if(fontList == null || fontList.size() == 0){
                return null;
            }
            List<String> pathList = CPDFSysFontUtils.getSysFontPathList();
            if(pathList == null || pathList.size() == 0){
                return null;
            }
            for (CPDFFontName cpdfFontName : fontList) {
                if(cpdfFontName == null){
                    continue;
                }
                List<String> postNameList = cpdfFontName.getPsName();
                if(postNameList == null || postNameList.size() == 0){
                    continue;
                }
                if(!postNameList.contains(fontName)){
                    continue;
                }
                // The first family whose list contains the name decides the result; later families
                // are not consulted, even when this one fails.
                int index = postNameList.indexOf(fontName);
                ArrayList<Integer> indexList = cpdfFontName.getOutFontMap();
                if(indexList == null){
                    return null;
                }
                // Both indexes are checked against their list sizes; an out-of-range value stops
                // with null instead of throwing.
                if(index >= indexList.size()){
                    return null;
                }
                if(indexList.get(index) >= pathList.size()){
                    return null;
                }
                String fontPath = pathList.get(indexList.get(index));
                Typeface dstTypeface;
                try{
                    dstTypeface = Typeface.createFromFile(fontPath);
                }catch (RuntimeException e){
                    return null;
                }
                return dstTypeface;
            }
            return null;
        }

    }


}
