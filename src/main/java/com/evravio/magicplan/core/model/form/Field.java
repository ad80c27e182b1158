/*
 * Exposes a form field whose data lives in native code, such as its label, name, description,
 * style, value range, access level and indexed values, through native methods, some with thin Java
 * getters in front. The Java side adds two conversions: it maps the native integer type onto the
 * Type enum, and it tests the style string for the bold keyword.
 */
package com.evravio.magicplan.core.model.form;

import com.evravio.magicplan.core.NativeObjectWithId;

public class Field extends NativeObjectWithId
{
    private static final String STYLE_BOLD = "bold";

    private native int getNativeType();
    private native String getNativeValueAt(int valueIndex);

    protected native void createNative();
    protected native void destroyNative();

    public native boolean canTriggerAnnotation();
    public native String getDescription();
    public native String getId();
    public native String getImageName();
    public native String getNativeLabel();
    public native String getNativeName();
    public native String getRawValueAt(int valueIndex);
    public native String getStyle();
    public native boolean isFieldMultiplicity();
    public native int getAccess();
    public native double getMaxValue();
    public native double getMinValue();

    public native int getPosInList(String name);
    public native int getValueCount();
    public native int getLevel();

    public String getLabel() {
        return getNativeLabel();
    }
    public String getName() {
        return getNativeName();
    }

    /**
     * Maps the native code by adding one: native 0 gives index 1, which is Text, and native 24
     * gives 25, which is Paywall. Native -1 lands on Unknown at index 0. A code of 25 or above, or
     * -2 or below, falls outside the 26 constants, and the caught exception turns it into Unknown.
     */
    public Type getType(){
        int intType = getNativeType();
        try {
            return Type.values()[intType + 1]; // So that Unknown fits at 0
        }catch (ArrayIndexOutOfBoundsException e) {
            return Type.Unknown;
        }
    }

    public boolean hasBoldStyle(){
        return hasStyle(STYLE_BOLD);
    }

    /**
     * Compares the whole style string, so a null style does not count as a match, and neither does
     * a style such as "bold italic".
     */
    private boolean hasStyle(String style) {
        String foundStyle = getStyle();
        return foundStyle != null && foundStyle.equals(style);
    }

    public String getValueAt(int valueIndex) {
        return getNativeValueAt(valueIndex);
    }

    /**
     * Inserting, removing or reordering constants shifts every mapping in getType, so this list
     * must stay aligned with the native codes.
     */
    public enum Type{
        // Order follows the native type values, shifted by one
        Unknown, //for issues
        Text,
        MultiLineText,
        List,
        Boolean,
        Int,
        Float,
        Distance,
        Date,
        Time,
        Image,
        Color,
        Svg,
        Label,
        Separator,
        Form,
        Button,
        Address,
        SegmentList,
        Slider,
        Disclosure,
        TitleLabel,
        Illustration,
        SectionTitle,
        CustomField,
        Paywall,
    }


}
