/*
 * Five status constants are numbered 0 to 4 in declaration order by the swigNext counter, and
 * swigToEnum turns a native status int back into its constant, throwing IllegalArgumentException
 * for any code outside that range.
 */
package com.evravio.magicplan.core.swig;

public final class SetValue_Status {
    private final String swigName;
    private final int swigValue;
    /**
     * Each name-only constant takes the current counter and bumps it, so NotChanged is 0, Ok 1,
     * NotValid 2, AlreadyExists 3 and NeedReload 4.
     */
    public static final SetValue_Status SetValueStatus_NotChanged = new SetValue_Status("SetValueStatus_NotChanged");
    public static final SetValue_Status SetValueStatus_Ok = new SetValue_Status("SetValueStatus_Ok");
    public static final SetValue_Status SetValueStatus_NotValid = new SetValue_Status("SetValueStatus_NotValid");
    public static final SetValue_Status SetValueStatus_AlreadyExists = new SetValue_Status("SetValueStatus_AlreadyExists");
    public static final SetValue_Status SetValueStatus_NeedReload = new SetValue_Status("SetValueStatus_NeedReload");

    public final int swigValue() {
        return this.swigValue;
    }


    public String toString() {
        return this.swigName;
    }


    public static SetValue_Status swigToEnum(int swigValue) {
        // Index fast path: a code such as 3 selects swigValues[3] directly, because each
        // constant's code equals its position.
        if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue)) {
            return swigValues[swigValue];
        }

        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue) {
                return swigValues[i];
            }
        throw new IllegalArgumentException("No enum " + SetValue_Status.class + " with value " + swigValue);
    }


    private static SetValue_Status[] swigValues = {SetValueStatus_NotChanged, SetValueStatus_Ok, SetValueStatus_NotValid, SetValueStatus_AlreadyExists, SetValueStatus_NeedReload};


    /**
     * Runs after the constants are built, so resetting to 0 leaves their codes as listed.
     */
    private static int swigNext = 0;

    private SetValue_Status(String swigName) {
        this.swigName = swigName;
        this.swigValue = (swigNext++);
    }


    private SetValue_Status(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = (swigValue + 1);
    }

    /**
     * Aliases another constant's code and continues numbering after it.
     */
    private SetValue_Status(String swigName, SetValue_Status swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = (this.swigValue + 1);
    }
}
