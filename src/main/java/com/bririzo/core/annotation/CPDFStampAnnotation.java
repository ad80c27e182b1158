/*
 * Wraps a native stamp annotation behind a long handle and converts between Java stamp
 * descriptions and native calls. Each native-backed getter and setter first checks isValid() and
 * returns a neutral value (null, false or an UNKNOWN constant) instead of touching the handle. The
 * standard, text and digital setters compute a quarter-turn rotation from the existing appearance
 * or from the page before calling native code, and mark the appearance for update. The enums map
 * between Java constants and the integer ids or strings the native layer uses, and
 * CPDFStampAnnotationAttr snapshots geometry so an undo step can restore it with change
 * notifications muted.
 */
package com.bririzo.core.annotation;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.ColorUtils;
import com.bririzo.core.utils.RectUtils;

public class CPDFStampAnnotation extends CPDFAnnotation {

    /**
     * Set to true by the image, standard, text and digital content setters but not by
     * setStampSignature; setShouldUpdateAp lets callers set or clear it directly.
     */
    private boolean shouldUpdateAp = false;

    /**
     * Takes an existing native handle and fixes the annotation type to STAMP.
     */
    private CPDFStampAnnotation(long nativePtr) {
        super(nativePtr, Type.STAMP);
    }

    @Override
    public void applyAnnotationAttr(CPDFAnnotationUndoAttr annotationAttr) {
        // Double dispatch: the attr object applies its own stored fields, so a
        // CPDFStampAnnotationAttr restores stamp geometry as well as the base fields.
        annotationAttr.applyAnnotationAttr(this);
    }

    @Override
    public CPDFAnnotationUndoAttr getAnnotationAttr() {
        // Captures the current rect, source rect, vertices and rotation, plus whatever the base
        // attr records, for a later restore.
        return new CPDFStampAnnotationAttr(this);
    }

    public DigitalStamp getDigitalStamp() {
        if(!isValid()){
            return null;
        }
        return nativeGetDigitalStamp(annotPtr);
    }

    public StampType getStampType() {
        if (!isValid()) {
            return StampType.UNKNOWN_STAMP;
        }
        // The native integer goes through StampType.valueOf(int), so an id outside 0 to 4 becomes
        // UNKNOWN_STAMP rather than throwing.
        return StampType.valueOf(nativeGetStampType(annotPtr));
    }

    public StandardStamp getStandardStamp() {
        if (!isValid()) {
            return StandardStamp.UNKNOWN;
        }
        String standardStampContent = nativeGetStandardStamp(annotPtr);
        // Matching is exact and case-sensitive, so a native string with no matching content,
        // including null, yields UNKNOWN.
        return StandardStamp.str2Enum(standardStampContent);
    }

    public TextStamp getTextStamp() {
        if (!isValid()) {
            return null;
        }
        return nativeGetTextStamp(annotPtr);
    }

    public boolean isStampSignature() {
        if(!isValid()){
            return false;
        }
        return nativeIsStampSignature(annotPtr);
    }

    public boolean setDigitalStamp(DigitalStamp stamp) {
        // Refused unless unit, date and full name are all present; color and alpha are primitives
        // and need no check.
        if (!isValid() || stamp == null || stamp.unit == null || stamp.date == null || stamp.fullName == null) {
            return false;
        }
        // Rotation is counted in quarter turns: an appearance rotated 270 degrees gives 270 / 90 =
        // 3. It stays 0 when appearance correction is off, or when there is no appearance and no
        // valid page.
        int rotation = 0;
        if(isAllowCorrectAnnotationAp()){
            // An existing appearance's rotation takes precedence over the page rotation.
            if (hasAp()) {
                rotation = getApRotation() / 90;
            } else {
                CPDFPage pdfPage = this.pdfPage;
                if (pdfPage != null && pdfPage.isValid()) {
                    rotation = this.pdfPage.getRotation() / 90;
                }
            }
        }
        shouldUpdateAp = true;
        // The packed color int is split into float components; the first three entries are passed
        // as red, green and blue.
        float[] rgbValues = ColorUtils.toFloatArray(stamp.color);
        // Alpha is treated as 0 to 255 and scaled to 0 to 1 for native code, e.g. 128 / 255f is
        // about 0.502.
        float alpha = stamp.alpha / 255f;
        return nativeSetDigitalStamp(annotPtr, stamp.unit, stamp.date, stamp.fullName, rgbValues[0], rgbValues[1], rgbValues[2], alpha, rotation);
    }

    public boolean setImageStamp(String imageFilePath) {
        // Only emptiness is checked here; no check that the file exists is made before the native
        // call.
        if (!isValid() || TextUtils.isEmpty(imageFilePath)) {
            return false;
        }
        shouldUpdateAp = true;
        return nativeSetImageStamp(annotPtr, imageFilePath);
    }

    public boolean setStampSignature(boolean isSignatureStamp) {
        if(!isValid()){
            return false;
        }
        // Changes only the signature flag, so unlike the content setters it leaves shouldUpdateAp
        // untouched.
        return nativeSetStampSignature(annotPtr, isSignatureStamp);
    }


    public boolean setStandardStamp(StandardStamp standardStamp) {
        // UNKNOWN has empty content, so it is refused here along with null.
        if (!isValid() || standardStamp == null || TextUtils.isEmpty(standardStamp.content)) {
            return false;
        }
        int rotation = 0;
        if(isAllowCorrectAnnotationAp()){
            if (hasAp()) {
                rotation = getApRotation() / 90;
            } else {
                CPDFPage pdfPage = this.pdfPage;
                if (pdfPage != null && pdfPage.isValid()) {
                    rotation = this.pdfPage.getRotation() / 90;
                }
            }
        }
        shouldUpdateAp = true;
        return nativeSetStandardStamp(annotPtr, standardStamp.content, rotation);
    }

    public boolean setTextStamp(TextStamp textStamp) {
        if (!isValid() || textStamp == null || textStamp.content == null || textStamp.date == null) {
            return false;
        }
        int rotation = 0;
        if(isAllowCorrectAnnotationAp()){
            if (hasAp()) {
                rotation = getApRotation() / 90;
            } else {
                CPDFPage pdfPage = this.pdfPage;
                if (pdfPage != null && pdfPage.isValid()) {
                    rotation = this.pdfPage.getRotation() / 90;
                }
            }
        }
        shouldUpdateAp = true;
        // Shape and color go to native code as integer ids; TextStamp's constructor maps unknown
        // ids to TEXTSTAMP_NONE or TEXTSTAMP_WHITE, so these fields are non-null when built
        // through it.
        return nativeSetTextStamp(annotPtr, textStamp.content, textStamp.date, textStamp.textStampShape.id, textStamp.textStampColor.id, rotation);
    }

    public void setShouldUpdateAp(boolean shouldUpdateAp) {
        this.shouldUpdateAp = shouldUpdateAp;
    }

    @Override
    public boolean updateAp() {
        return super.updateAp();
    }



    /**
     * Fires onAnnotationChanged before the new rect is applied, and only when
     * RectUtils.compareInteger reports a difference from the current rect and needListener is set;
     * the callback runs even if the base setRect then returns false.
     */
    @Override
    public boolean setRect(RectF rect) {
        if (!RectUtils.compareInteger(new RectF(getRect()), rect)) {
            if (onAnnotationChanged != null && needListener) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }
        return super.setRect(rect);
    }

    /**
     * Same as setRect(RectF), but passing needCallback false moves the annotation without
     * notifying the listener.
     */
    public boolean setRect(RectF rect, boolean needCallback){
        if (!RectUtils.compareInteger(new RectF(getRect()), rect)) {
            if (onAnnotationChanged != null && needListener && needCallback) {
                onAnnotationChanged.onAnnotationChanged(this, pdfPage.getPageNum());
            }
        }

        return super.setRect(rect);
    }

    private native DigitalStamp nativeGetDigitalStamp(long annPtr);
    private native int nativeGetStampType(long annotPtr);
    private native String nativeGetStandardStamp(long annot);
    private native TextStamp nativeGetTextStamp(long annot);
    private native boolean nativeIsStampSignature(long annot);

    private native boolean nativeSetDigitalStamp(long annot, String territory, String date, String name, float r, float g, float b, float alpha, int rotation);
    private native boolean nativeSetImageStamp(long annot, String imagePath);
    private native boolean nativeSetStampSignature(long annot, boolean isSignStamp);
    private native boolean nativeSetStandardStamp(long annot, String standardStamp, int rotation);
    private native boolean nativeSetTextStamp(long annot, String content, String date, int showTextStampShape, int textStampColor, int rotation);

    /**
     * Content strings are the names exchanged with native code; str2Enum reverses the mapping.
     */
    public enum StandardStamp {
        NOTAPPROVED("NotApproved"),
        APPROVED("Approved"),
        COMPLETED("Completed"),
        FINAL("Final"),
        DRAFT("Draft"),
        CONFIDENTIAL("Confidential"),
        NOTFORPUBLICRELEASE("NotForPublicRelease"),
        FORPUBLICRELEASE("ForPublicRelease"),
        FORCOMMENT("ForComment"),
        VOID("Void"),
        PRELIMINARYRESULTS("PreliminaryResults"),
        INFORMATIONONLY("InformationOnly"),
        ACCEPTED("Accepted"),
        REJECTED("Rejected"),
        WITNESS("Witness"),
        INITIALHERE("InitialHere"),
        SIGNHERE("SignHere"),
        /**
         * Lower-case content, so str2Enum recognises only exactly "revised".
         */
        REVISED("revised"),

        PRIVATEACCEPTED("PrivateMark#1"),   // Private customized stamp
        PRIVATEREJECTED("PrivateMark#2"),
        PRIVATERADIOMARK("PrivateMark#3"),
        UNKNOWN("");

        public final String content;

        StandardStamp(String content){
            this.content = content;
        }


        /**
         * Linear scan over all constants; the first exact match wins and anything unmatched
         * returns UNKNOWN.
         */
        public static StandardStamp str2Enum(String content){
            for(StandardStamp s : StandardStamp.values()){
                if(TextUtils.equals(s.content, content)){
                    return s;
                }
            }
            return UNKNOWN;
        }

    }

    public enum StampType {
        UNKNOWN_STAMP(0),
        STANDARD_STAMP(1),
        IMAGE_STAMP(2),
        TEXT_STAMP(3),
        DIGITAL_STAMP(4);

        public final int id;
        StampType(int id){
            this.id = id;
        }


        /**
         * Overloads the built-in valueOf(String) with a lookup by id; an id with no constant, such
         * as 7, maps to UNKNOWN_STAMP.
         */
        public static StampType valueOf(int typeInt){
            for (StampType typeEnum : StampType.values()){
                if(typeEnum.id == typeInt){
                    return typeEnum;
                }
            }
            return UNKNOWN_STAMP;
        }
    }

    public enum TextStampShape {
        TEXTSTAMP_RECT(0),
        TEXTSTAMP_LEFT_TRIANGLE(1),
        TEXTSTAMP_RIGHT_TRIANGLE(2),

        TEXTSTAMP_NONE(3);

        public final int id;

        TextStampShape(int id) {
            this.id = id;
        }

        /**
         * Unknown ids fall back to TEXTSTAMP_NONE, e.g. valueOf(9).
         */
        public static TextStampShape valueOf(int id) {
            for (TextStampShape s : TextStampShape.values()) {
                if (s.id == id) {
                    return s;
                }
            }
            return TEXTSTAMP_NONE;
        }

    }

    public enum TextStampColor {
        TEXTSTAMP_WHITE(0),
        TEXTSTAMP_RED(1),
        TEXTSTAMP_GREEN(2),
        TEXTSTAMP_BLUE(3);

        public final int id;

        TextStampColor(int id) {
            this.id = id;
        }

        /**
         * Unknown ids fall back to TEXTSTAMP_WHITE, the id 0 constant.
         */
        public static TextStampColor valueOf(int id) {
            for (TextStampColor c : TextStampColor.values()) {
                if (c.id == id) {
                    return c;
                }
            }
            return TEXTSTAMP_WHITE;
        }

    }

    /**
     * Fields are private, but the enclosing annotation class reads them directly, as Java allows
     * for nested classes.
     */
    public static class TextStamp {

        private String content;
        private String date;

        private TextStampShape textStampShape;

        private TextStampColor textStampColor;

        /**
         * Shape and color arrive as raw ids and are converted to enums here, once.
         */
        public TextStamp(String content, String date, int textStampShape, int textStampColor) {
            this.content = content;
            this.date = date;
            this.textStampShape = TextStampShape.valueOf(textStampShape);
            this.textStampColor = TextStampColor.valueOf(textStampColor);
        }
    }

    /**
     * The color is a packed int that setDigitalStamp splits into RGB floats, and alpha is divided
     * by 255 there.
     */
    public static class DigitalStamp{
        private String unit;
        private String date;
        private String fullName;

        private int color;
        private int alpha;

        public DigitalStamp(String unit, String date, String fullName, int color, int alpha){
            this.unit = unit;
            this.date = date;
            this.fullName = fullName;
            this.color = color;
            this.alpha = alpha;
        }
    }

    public static class CPDFStampAnnotationAttr extends CPDFAnnotationUndoAttr{

        private RectF area = new RectF();
        private RectF sourceRect = new RectF();
        /**
         * This initial array is replaced by whatever getVertices returns in the constructor.
         */
        private PointF[] verticesArr = new PointF[4];
        private int rotation = 0;
        public CPDFStampAnnotationAttr(CPDFStampAnnotation annot) {
            super(annot);
            area.set(annot.getRect());
            sourceRect.set(annot.getSourceRect());
            verticesArr = annot.getVertices();
            rotation = annot.getRotation();
        }

        @Override
        public void applyAnnotationAttr(CPDFAnnotation annotation) {
            // Clearing needListener keeps the setRect call below from firing onAnnotationChanged
            // during a restore; it is set back to true at the end, whatever its earlier value.
            annotation.needListener = false;
            super.applyAnnotationAttr(annotation);
            if(annotation instanceof CPDFStampAnnotation){
                CPDFStampAnnotation stampAnnotation = (CPDFStampAnnotation) annotation;
                // Source rect and vertices are restored first, then the rect, then the rotation.
                stampAnnotation.setSourceRect(sourceRect);
                stampAnnotation.setVertices(verticesArr);
                stampAnnotation.setRect(area);
                stampAnnotation.setRotation(rotation);
            }
            annotation.needListener = true;
        }
    }
}
