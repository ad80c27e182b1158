/*
 * Holds the inputs for drawing one annotation appearance (context, annotation, bounds and
 * appearance type) and turns them into a cache key through the buildCacheKey override.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import com.bririzo.core.annotation.CPDFAnnotation;

public class AnnotationAppearance extends CacheKey{

    private CPDFAnnotation annotation;
    private Context context;
    /**
     * The constructor copies the caller's rectangle into this owned RectF with set, so later
     * changes to that rectangle do not alter the key. getBounds hands out this same instance, so
     * changing it would change keys built afterwards.
     */
    private RectF bounds = new RectF();
    private CPDFAnnotation.AppearanceType appearanceType = CPDFAnnotation.AppearanceType.Normal;

    public AnnotationAppearance(Context context, CPDFAnnotation annot, RectF bounds, CPDFAnnotation.AppearanceType appearanceType) {
        this.annotation = annot;
        this.bounds.set(bounds);
        this.context = context;
        this.appearanceType = appearanceType;
    }

    public Context getContext() {
        return context;
    }

    public CPDFAnnotation.AppearanceType getAppearanceType() {
        return appearanceType;
    }

    public RectF getBounds() {
        return bounds;
    }

    public CPDFAnnotation getAnnotation() {
        return annotation;
    }

    @Override
    protected String buildCacheKey() {
        // The key combines the annotation's hash with the bounds and appearance type,
        // and a null annotation gives hash "0".
        return String.format("%d", annotation == null ? 0 : annotation.hashCode())
                + "_" + bounds.toShortString() + "_" + String.valueOf(appearanceType);
    }
}
