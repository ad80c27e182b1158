/*
 * Keeps the default look of square annotations and persists it through the shared attribute data
 * fetcher under "square_" keys within moduleName. The look covers border and fill colors with
 * alpha held apart, border width, border effect type and intensity, and a border style carrying a
 * dash pattern. onload overwrites every field from storage or defaults and always creates a new
 * border style. onstore writes the fields back and leaves the style keys alone while the style is
 * null. Width exists both as a field and inside the style, and the width setters synchronise them.
 */
package com.bririzo.ui.attribute;

import android.text.TextUtils;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFBorderStyle;

public class CPDFSquareAttr extends CPDFAnnotAttrBase implements IAttributeCallback {

    /**
     * These are colors without an alpha byte. The separate alpha fields hold opacity, and the
     * fill's alpha starts at 0.
     */
    private int borderColor = 0xdd2c00;
    private int borderAlpha = 0xff;
    private int bgColor = 0xdd2c00;
    private int bgAlpha = 0x00;
    private float borderWidth = 2.0f;

    private CPDFAnnotation.CPDFBorderEffectType effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
    private CPDFAnnotation.BorderEffectIntensity effectIntensity = CPDFAnnotation.BorderEffectIntensity.INTENSITY_ZERO;
    /**
     * Stays null until onload or setBorderStyle. Until then, the width accessors use borderWidth
     * alone.
     */
    private CPDFBorderStyle borderStyle;

    CPDFSquareAttr(String moduleName) {
        super(moduleName);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getFillColor() {
        return bgColor;
    }

    public void setFillColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBorderAlpha() {
        return borderAlpha;
    }

    public void setBorderAlpha(int borderAlpha) {
        this.borderAlpha = borderAlpha;
    }

    public int getFillAlpha() {
        return bgAlpha;
    }

    public void setFillAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    /**
     * The style's width takes priority. After onload this returns square_bs_borderWidth, not
     * square_borderWidth, when the two stored values differ.
     */
    public float getBorderWidth() {
        if (borderStyle != null) {
            return borderStyle.getBorderWidth();
        }
        return borderWidth;
    }

    /**
     * Both copies are updated, so a later read returns this value with or without a style.
     */
    public void setBorderWidth(float borderWidth) {
        if (borderStyle != null) {
            borderStyle.setBorderWidth(borderWidth);
        }
        this.borderWidth = borderWidth;
    }

    public CPDFAnnotation.CPDFBorderEffectType getEffectType() {
        return effectType;
    }

    public void setEffectType(CPDFAnnotation.CPDFBorderEffectType effectType) {
        this.effectType = effectType;
    }

    public CPDFAnnotation.BorderEffectIntensity getEffectIntensity() {
        return effectIntensity;
    }

    public void setEffectIntensity(CPDFAnnotation.BorderEffectIntensity effectIntensity) {
        this.effectIntensity = effectIntensity;
    }

    public CPDFBorderStyle getBorderStyle() {
        return borderStyle;
    }

    /**
     * The plain width is copied from the style. A null argument keeps the previous borderWidth,
     * which getBorderWidth then reports.
     */
    public void setBorderStyle(CPDFBorderStyle cpdfBorderStyle) {
        borderStyle = cpdfBorderStyle;
        if (borderStyle != null) {
            borderWidth = borderStyle.getBorderWidth();
        }
    }

    @Override
    public void onload() {
        borderColor = attributeDataFetcher.getIntValue(moduleName, "square_linecolor", 0xdd2c00);
        borderAlpha = attributeDataFetcher.getIntValue(moduleName, "square_linealpha", 0xff);
        bgColor = attributeDataFetcher.getIntValue(moduleName, "square_bgcolor", 0xdd2c00);
        bgAlpha = attributeDataFetcher.getIntValue(moduleName, "square_bgalpha", 0x0);
        borderWidth = attributeDataFetcher.getFloatValue(moduleName, "square_borderWidth", 2.0f);

        // The cloudy effect needs exactly the single character "C". A null or empty value, "S", or
        // multi-character text like "CC" all fall back to solid, matching what onstore writes.
        String strEffect = attributeDataFetcher.getString(moduleName, "square_effect_type", "S");
        if (!TextUtils.isEmpty(strEffect) && strEffect.length() == 1) {
            char effect = strEffect.charAt(0);
            if (effect == 'C') {
                effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeCloudy;
            } else {
                effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
            }
        } else {
            effectType = CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
        }

        effectIntensity = CPDFAnnotation.BorderEffectIntensity.toEnum(attributeDataFetcher.getIntValue(moduleName, "square_borderEffect_intensity", 0));

        //create BorderStyle
        int styleValue = attributeDataFetcher.getIntValue(moduleName, "square_bs_id", 0);
        float styleWidth = attributeDataFetcher.getFloatValue(moduleName, "square_bs_borderWidth", 2.0f);
        // A fresh style is built on each load, discarding any instance passed in earlier through
        // setBorderStyle.
        borderStyle = new CPDFBorderStyle();
        borderStyle.setStyle(CPDFBorderStyle.Style.valueOf(styleValue));
        borderStyle.setBorderWidth(styleWidth);

        // "8,8" becomes {8.0, 8.0}, and split drops a trailing comma. An empty or non-numeric
        // entry, such as in "8,x", throws NumberFormatException before setDashArr, so the style
        // keeps the dash array it started with.
        String dashArrStr = attributeDataFetcher.getString(moduleName, "square_bs_dash", "8,8");
        try {
            if (!TextUtils.isEmpty(dashArrStr)) {
                String[] arr = dashArrStr.split(",");
                float[] dashArr = new float[arr.length];
                for (int i = 0; i < dashArr.length; i++) {
                    dashArr[i] = Float.valueOf(arr[i]);
                }
                borderStyle.setDashArr(dashArr);
            }
        } catch (NumberFormatException e) {
            // a malformed stored dash pattern is ignored
        }

    }

    @Override
    public void onstore() {
        attributeDataFetcher.setIntValue(moduleName, "square_linecolor", borderColor);
        attributeDataFetcher.setIntValue(moduleName, "square_linealpha", borderAlpha);
        attributeDataFetcher.setIntValue(moduleName, "square_bgcolor", bgColor);
        attributeDataFetcher.setIntValue(moduleName, "square_bgalpha", bgAlpha);
        attributeDataFetcher.setFloatValue(moduleName, "square_borderWidth", borderWidth);
        attributeDataFetcher.setIntValue(moduleName, "square_borderEffect_intensity", effectIntensity.id);
        attributeDataFetcher.setString(moduleName, "square_effect_type", effectType == CPDFAnnotation.CPDFBorderEffectType.CPDFBorderEffectTypeCloudy ? "C" : "S");

        // While no style is set, the three square_bs_ keys retain their previously stored values.
        if (borderStyle != null) {
            attributeDataFetcher.setIntValue(moduleName, "square_bs_id", borderStyle.getStyle().id);
            attributeDataFetcher.setFloatValue(moduleName, "square_bs_borderWidth", borderStyle.getBorderWidth());
            // Floats are appended in Java's decimal form, so {8, 8} becomes "8.0,8.0". The parse
            // in onload turns that back into the same array.
            float[] dasharr = borderStyle.getDashArr();
            StringBuilder dasharrstr_ = new StringBuilder();
            for (int i = 0, length = dasharr.length; i < length; i++) {
                if (i != 0) {
                    dasharrstr_.append(",");
                }
                dasharrstr_.append(dasharr[i]);
            }
            attributeDataFetcher.setString(moduleName, "square_bs_dash", dasharrstr_.toString());
        }
    }


}
