package com.zentetor.thermalsdk.image.measurements;

/**
 * Base of the measurement shapes of a {@link MeasurementShapeCollection}. Native code creates
 * the shapes and sets {@link #mIdentity}; a shape removed from its collection is invalid.
 */
public abstract class MeasurementShape {

    /**
     * The kind of a shape. Its ordinal is sent to native code along with the shape's identity.
     */
    public enum MeasurementType {
        SPOT,
        RECTANGLE,
        CIRCLE,
        LINE,
        DELTA,
        REFERENCE
    }

    protected Guid mIdentity;
    private boolean mValid = true;

    protected abstract MeasurementType getType();

    public Guid getIdentity() {
        return mIdentity;
    }

    void invalidate() {
        mValid = false;
    }

    protected void checkValid() throws MeasurementException {
        if (!mValid) {
            throw new MeasurementException("Measurement was removed from the collection! "
                    + "Can't change it anymore.");
        }
    }
}
