package com.zentetor.thermalsdk.image.measurements;

import com.zentetor.thermalsdk.image.ThermalDelta;

import org.jetbrains.annotations.NotNull;

/**
 * A measurement that calculates the difference between two other measurements.
 *
 * The delta measurements holds references to the shapes that it measures
 * and has properties for the difference between them.
 *
 */
public class MeasurementDelta extends MeasurementShape {


    /**
     * setMember1 and setMember2 send getType().ordinal() of the referenced shape. Reordering
     * MeasurementType constants therefore changes the ints native code receives.
     */
    @Override
    protected MeasurementType getType()
    {
        return MeasurementType.DELTA;
    }
    /**
     * Get the difference
     * @return The difference between the two shapes
     */
    public ThermalDelta getDeltaValue(){
        return getDeltaValueNative(mIdentity);
    }

    /**
     * Get member1
     * @return member1
     */
    public MeasurementShape getMember1(){
        return getMember1Native(mIdentity);
    }

    /**
     * Get member2
     * @return member2
     */
    public MeasurementShape getMember2(){
        return getMember2Native(mIdentity);
    }

    /**
     * Get member1's value type
     */
    public DeltaMemberValueType getMember1ValueType(){
        return getMember1ValueTypeNative(mIdentity);
    }

    /**
     * Get member2's value type
     */
    public DeltaMemberValueType getMember2ValueType(){
        return getMember2ValueTypeNative(mIdentity);
    }

    /**
     * Set member1
     * @param referencedShape The shape to measure
     * @param valueType The type of value that you want to measure
     */
    public void setMember1(MeasurementShape referencedShape, DeltaMemberValueType valueType){
        // Sends the referenced shape's Guid and type ordinal plus the value type. A null
        // referencedShape throws NullPointerException before the native call.
        setMember1Native(referencedShape.mIdentity,referencedShape.getType().ordinal(),valueType);
    }

    /**
     * Set member2
     * @param referencedShape The shape to measure
     * @param valueType The type of value that you want to measure
     */
    public void setMember2(MeasurementShape referencedShape, DeltaMemberValueType valueType){
        // Same contract as setMember1, applied to the second operand of the difference.
        setMember2Native(referencedShape.mIdentity,referencedShape.getType().ordinal(),valueType);
    }

    private native ThermalDelta getDeltaValueNative(Guid guid);
    private native MeasurementShape getMember1Native(Guid guid);
    private native DeltaMemberValueType getMember1ValueTypeNative(Guid guid);
    private native MeasurementShape getMember2Native(Guid guid);
    private native DeltaMemberValueType getMember2ValueTypeNative(Guid guid);
    private native void setMember1Native(Guid guid, int shapeType, DeltaMemberValueType valueType);
    private native void setMember2Native(Guid guid, int shapeType, DeltaMemberValueType valueType);

    @Override
    @NotNull
    public String toString(){
        // Calls getDeltaValue(), so printing makes a native call for the current difference.
        return "MeasurementDelta [ref=" + super.toString() + ", Value=" + getDeltaValue() + "]";
    }
}
