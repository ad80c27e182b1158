package com.zentetor.thermalsdk.image.measurements;

import com.zentetor.thermalsdk.image.ThermalValue;

import org.jetbrains.annotations.NotNull;

/**
 * A measurement that gets a value from the measured processor. For example to render a
 * "set point" in a temperature control system.
 *
 * A majority of the MeasurementProcessors has set methods which can't be used anymore if a
 * MeasurementReference is connected to the processor.
 */
public class MeasurementReference extends MeasurementShape
{
    /**
     * Used as an ordinal when this reference is passed to MeasurementDelta.setMember1 or
     * setMember2.
     */
    @Override
    protected MeasurementType getType()
    {
        return MeasurementType.REFERENCE;
    }

    /**
     * Get the values value
     * @return The value
     */
    public ThermalValue getValue(){
        return getValueNative(mIdentity);
    }

    /**
     * Set the value of this reference
     * @param value the new value of this reference
     */
    public void setValue(ThermalValue value){
        // Writes straight through to native code, with no validity check in Java. Per the class
        // doc, connecting a reference blocks most processor setters.
        setValueNative(mIdentity, value);  //Set value of reference
    }

    private native ThermalValue getValueNative(Guid guid);
    private native void setValueNative(Guid guid, ThermalValue value);

    @Override
    @NotNull
    public String toString(){
        // Calls getValue(), so printing makes a native call.
        return "MeasurementReference [ref=" + super.toString() + ", Value=" + getValue() +"]";
    }
}
