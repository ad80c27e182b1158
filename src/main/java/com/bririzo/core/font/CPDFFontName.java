package com.bririzo.core.font;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * <p>Font Name</p>
 * <p>Include family name, style name, and corresponding ps name</p>
 */
public class CPDFFontName {

    /**
     * styleName and psName are parallel lists: index i of each describes the same style.
     */
    private String familyName;
    private ArrayList<String> styleName;
    private ArrayList<String> psName;
    private ArrayList<Integer> fontMap;
    private ArrayList<Integer> outFontMap;
    /**
     * Both stay false until updateBoldItalicSupport runs.
     */
    private boolean supportBold = false;
    private boolean supportItalic = false;

    private ArrayList<Integer> getFontMap() {
        return fontMap;
    }

    public void setFontMap(ArrayList<Integer> fontMap) {
        this.fontMap = fontMap;
    }

    public ArrayList<Integer> getOutFontMap() {
        return outFontMap;
    }

    public void setOutFontMap(ArrayList<Integer> outFontMap) {
        this.outFontMap = outFontMap;
    }

    /** Get the font family name*/
    public String getFamilyName() {
        return familyName;
    }

    /** Set the font family name*/
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /** Get the font style name, items arranged in the order of psName*/
    public ArrayList<String> getStyleName() {
        return styleName;
    }

    /** Set the font style name, items arranged in the order of psName*/
    public void setStyleName(ArrayList<String> styleName) {
        this.styleName = styleName;
    }

    /** Get the font unique PS name, and the order of items is the same as styleName's*/
    public ArrayList<String> getPsName() {
        return psName;
    }

    /** Set the font unique PS name, and the order of items is the same as styleName's*/
    public void setPsName(ArrayList<String> psName) {
        this.psName = psName;
    }

    public boolean isSupportBold() {
        return supportBold;
    }

    public boolean isSupportItalic() {
        return supportItalic;
    }

    @Override
    public String toString() {
        StringBuilder fontName = new StringBuilder();
        fontName.append("\u3010family=");
        fontName.append(familyName);
        fontName.append("\uFF0C style=");
    
        // styleName and psName must be non-null here. Entries are joined with "/", e.g.
        // ["Regular", "Bold"] gives "Regular/Bold".
        for (int i = 0; i < styleName.size(); i++) {
            if (i > 0) {
                fontName.append("/");
            }
            fontName.append(styleName.get(i));
        }

        fontName.append("\uFF0C psname=");
        for (int i = 0; i < psName.size(); i++) {
            if (i > 0) {
                fontName.append("/");
            }
            fontName.append(psName.get(i));
        }
        fontName.append("\u3011");
        return fontName.toString();
    }

    /**
     * Only ever sets the flags to true, using the same Bold and Italic/Oblique tests as
     * CPDFFont.getPsName. A later call after setStyleName does not clear a flag set earlier.
     * styleName must be non-null.
     */
    public void updateBoldItalicSupport() {
        for (int i = 0; i < styleName.size(); i++) {
            String style = styleName.get(i);
            if (TextUtils.isEmpty(style)) {
                continue;
            }

            if (style.contains("Bold")) {
                supportBold = true;
            }

            if (style.contains("Italic") || style.contains("Oblique")) {
                supportItalic = true;
            }
        }
    }
}
