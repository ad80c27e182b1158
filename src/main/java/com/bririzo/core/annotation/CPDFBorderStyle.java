package com.bririzo.core.annotation;

import java.util.Arrays;
import java.util.Objects;

/**
 * PDF Representing annotation border style properties.
 */
public class CPDFBorderStyle {

    /**
     * Border style types, each identified by a numeric id.
     */
    public enum Style {
        /**
         * unknow style.
         */
        Border_UNKNOWN(-1),
        /**
         * style value is a Solid rectangle surrounding the annotation.
         */
        Border_Solid(0),
        /**
         * style value is a dashed rectangle surrounding the annotation.
         */
        Border_Dashed(1),
        /**
         * style value is a Simulated embossed border effect.
         */
        Border_Beveled(2),
        /**
         * style value is a Simulated engraved border effect.
         */
        Border_Inset(3),
        /**
         * style value is a single line drawn at the bottom of the annotation.
         */
        Border_Underline(4);

        public int id;

        Style(int id) {
            this.id = id;
        }

        /**
         * Only ids 0 to 4 are searched; -1 and any out-of-range id return Border_UNKNOWN.
         */
        public static Style valueOf(int id) {
            if (id > Border_UNKNOWN.id && id <= Border_Underline.id) {
                for (Style curStyle : Style.values()) {
                    if (curStyle.id == id) {
                        return curStyle;
                    }
                }
            }
            return Border_UNKNOWN;
        }
    }

    /**
     * Holds the raw Style id rather than the enum. The default 0 reads back as Border_Solid
     * through getStyle.
     */
    private int style;
    private float borderWidth;
    /**
     * Kept by reference by the setter and the public constructor, so later edits to the caller's
     * array change this style. Only clone copies it.
     */
    private float[] dashArr;

    public CPDFBorderStyle() {

    }

    /**
     * Dash arrays compare by content. Float.compare treats NaN as equal to NaN and 0.0f as
     * different from -0.0f.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CPDFBorderStyle that = (CPDFBorderStyle) o;
        return style == that.style &&
                Float.compare(that.borderWidth, borderWidth) == 0 &&
                Arrays.equals(dashArr, that.dashArr);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public float[] getDashArr() {
        return dashArr;
    }

    /**
     * Get the current {@link Style} for this {@link CPDFBorderStyle}.
     *
     * @return Style The current Style.
     */
    public Style getStyle() {
        return Style.valueOf(style);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes borderWidth to Float, whose hash follows the same bit rules as
        // Float.compare, so this stays consistent with equals.
        int result = Objects.hash(style, borderWidth);
        result = 31 * result + Arrays.hashCode(dashArr);
        return result;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setDashArr(float[] dashArr) {
        this.dashArr = dashArr;
    }

    /**
     * Set the {@link Style} of this {@link CPDFBorderStyle}.
     *
     * @param style style The {@link Style} of this {@link CPDFBorderStyle}.
     */
    public void setStyle(Style style) {
        // A null style throws NullPointerException.
        this.style = style.id;
    }

    @Override
    public String toString() {
        // Prints the raw int id, not the enum name.
        return "TBorderStyle{" +
                "style=" + style +
                ", borderWidth=" + borderWidth +
                ", dashArr=" + Arrays.toString(dashArr) +
                '}';
    }

    private CPDFBorderStyle(int style, float borderWidth, float[] dashArr) {
        this.style = style;
        this.borderWidth = borderWidth;
        this.dashArr = dashArr;
    }

    /**
     * Copies the dash array so the copy and the original can be changed independently. A null
     * array stays null.
     */
    @Override
    public CPDFBorderStyle clone() {
        return new CPDFBorderStyle(this.style, this.borderWidth, this.dashArr == null ? null : Arrays.copyOf(this.dashArr, this.dashArr.length));
    }

    /**
     * A null style throws NullPointerException. The dash array is kept as given, not copied.
     */
    public CPDFBorderStyle(Style style, float borderWidth, float[] dashArr) {
        this.style = style.id;
        this.borderWidth = borderWidth;
        this.dashArr = dashArr;
    }
}
