package com.bririzo.core.annotation;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.core.common.CPDFDate;
import com.bririzo.core.document.CPDFSDKConfig;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TTimeUtil;

import java.io.File;

/**
 * Java wrapper around a native annotation handle. Nearly every method checks the handle first and
 * returns a fixed default when it is zero. Methods that pass a page pointer also need pdfPage to
 * be set.
 */
public abstract class CPDFAnnotation {

    /**
     * This is the native handle. 0 means closed or never created, and isValid checks only this
     * value.
     */
    public long annotPtr;

    public CPDFPage pdfPage;

    /**
     * -1 means no index is known.
     */
    public int index = -1;

    private boolean allowCorrectAnnotationAp = false;

    /**
     * Holds the AP rotation in degrees, filled lazily by getApRotation. null means it has not been
     * read yet.
     */
    protected Integer apRotation;

    private Type type;

    protected OnAnnotationChangedListener onAnnotationChanged;

    /**
     * false while attribute changes should not be reported to the listener
     */
    protected volatile boolean needListener = true;

    /**
     * Holds the cached flags, filled by the constructor or by getFlags and updated by setFlags.
     */
    private Integer flag;

    /**
     * Holds the attribute snapshot taken by disableListenAttrChanged and delivered by
     * enableListenAttrChanged.
     */
    private CPDFAnnotationUndoAttr tempAnnotationAttr;

    /**
     * true only while a snapshot is waiting to be delivered.
     */
    private boolean tempAnnotationAttrFlag = false;

    /**
     * For a valid pointer, the flags are read once here and cached. A zero pointer leaves the
     * cache empty.
     */
    public CPDFAnnotation(long annotPtr, Type type) {
        this.annotPtr = annotPtr;
        this.type = type;
        if (isValid()) {
            flag = nativeGetFlag(annotPtr);
        }
        // The global setting is copied when the object is built. Changing CPDFSDKConfig later only
        // affects annotations created after the change.
        this.allowCorrectAnnotationAp = CPDFSDKConfig.allowCorrectAnnotationAp;
    }

    public boolean isAllowCorrectAnnotationAp() {
        return allowCorrectAnnotationAp;
    }

    /**
     * When annotation size or rotation is changed, if you want the annotation for render same in Reader App(Foxit
     * Reader/Acrobat Reader), you can set(allow is true). if you want render by logic(rotation and its bitmap is not
     * match), you can set(allow is false).
     *
     * @param allowCorrectAnnotationAp : by default, the value of {@link CPDFSDKConfig#allowCorrectAnnotationAp}.
     */
    public void setAllowCorrectAnnotationAp(boolean allowCorrectAnnotationAp) {
        this.allowCorrectAnnotationAp = allowCorrectAnnotationAp;
    }

    /**
     * @return The state of the annotation mark.
     */
    public MarkState getMarkedAnnotState() {
        if (!isValid())
            return MarkState.UNMARKED;
        // Page-based calls need pdfPage to be set whenever the annotation is valid.
        return MarkState.toEnum(nativeGetMarkedAnnotState(pdfPage.getPagePtr(), annotPtr));
    }

    /**
     * @param markState Set the state of the mark.
     */
    public boolean setMarkedAnnotState(MarkState markState) {
        if (!isValid())
            return false;
        return nativeSetMarkedAnnotState(pdfPage.getPagePtr(), annotPtr, markState.id, "");
    }

    /**
     * @return The state of the annotation review.
     */
    public ReviewState getReviewAnnotState() {
        if (!isValid())
            return ReviewState.REVIEW_NONE;
        return ReviewState.toEnum(nativeGetReviewAnnotState(pdfPage.getPagePtr(), annotPtr));
    }

    /**
     * @param reviewState Set the state of the annotations review.
     */
    public boolean setReviewAnnotState(ReviewState reviewState) {
        if (!isValid())
            return false;
        return nativeSetReviewAnnotState(pdfPage.getPagePtr(), annotPtr, reviewState.id, "");
    }

    /**
     * Creates a reply annotation
     *
     * @return
     */
    public CPDFReplyAnnotation createReplyAnnotation() {
        if (!isValid()) {
            return null;
        }
        CPDFReplyAnnotation cpdfReplyAnnotation = nativeCreateReplyAnnotation(this.pdfPage.getPagePtr(), annotPtr);
        if (cpdfReplyAnnotation != null) {
            // A new reply gets the current time as both its creation and modification date. It is
            // also given this annotation's page, so its page-based methods can run.
            cpdfReplyAnnotation.setCreationDate(TTimeUtil.getCurrentDate());
            cpdfReplyAnnotation.setRecentlyModifyDate(TTimeUtil.getCurrentDate());
            cpdfReplyAnnotation.setPdfPage(pdfPage);
        }
        return cpdfReplyAnnotation;
    }

    /**
     * @return All reply annotations.
     */
    public CPDFReplyAnnotation[] getAllReplyAnnotations() {
        // There is no validity check here, so pdfPage must be set before this is called.
        CPDFReplyAnnotation[] annotations = nativeGetAllReplyAnnotations(this.pdfPage.getPagePtr(), annotPtr);
        if (annotations == null) {
            return null;
        }
        for (CPDFAnnotation annotation : annotations) {
            // Null entries from native code stay in the returned array but are skipped here.
            if (annotation != null) {
                annotation.setPdfPage(pdfPage);
            }
        }
        return annotations;
    }

    /**
     * remove the annotation from current page.
     *
     * @return {@code true} if the move is success
     */
    public boolean removeFromPage() {
        if (!isValid()) {
            return false;
        }
        // Removing does not zero annotPtr, so the object still reports itself as valid afterwards.
        if (!nativeRemoveFromPage(annotPtr)) {
            return false;
        }
        return true;
    }

    /**
     * remove the annotation from current page include reply annotation.
     *
     * @return {@code true} if the move is success
     */
    public boolean removeFromPageIncludeReplyAnnot() {
        if (!isValid()) {
            return false;
        }
        if (!nativeRemoveFromPageIncludeReplyAnnot(annotPtr, pdfPage.getPagePtr())) {
            return false;
        }
        return true;
    }

    /**
     * add the new annotation to the current page.
     *
     * @return {@code true} if the add is success
     */
    public boolean addToPage() {
        if (!isValid()) {
            return false;
        }
        return nativeAddToPage(annotPtr, pdfPage.getPagePtr());
    }

    /**
     * move the annotation to new index.
     *
     * @param newIndex new index.
     * @return {@code true} if the move is success.
     */
    public boolean moveAnnotIndex(int newIndex) {
        if (!isValid()) {
            return false;
        }
        // -1 is the value used for "no index" by the index field and by getAnnotIndexFromNative,
        // so it is rejected before reaching native code.
        if (newIndex == -1) {
            return false;
        }
        return nativeMoveAnnotIndex(pdfPage.getPagePtr(), annotPtr, newIndex);
    }

    /**
     * get index of annotation from native.
     *
     * @return index.
     */
    public int getAnnotIndexFromNative() {
        if (!isValid()) {
            return -1;
        }
        return nativeGetAnnotIndex(pdfPage.getPagePtr(), annotPtr);
    }

    /**
     * set the annotation display in top
     *
     * @return true if success
     */
    public boolean setAnnotTop() {
        if (!isValid()) {
            return false;
        }
        return nativeSetAnnotTop(this.pdfPage.getPagePtr(), annotPtr);
    }

    /**
     * get annotation ap
     *
     * @param bitmap Input an empty bitmap and get the ap to the bitmap
     * @return true if success
     */
    public boolean getAppearance(Bitmap bitmap) {
        // Runs under CPDFPage.lockObj, so it does not overlap other code holding that lock. The
        // validity and recycle checks are made under the same lock as the native call.
        synchronized (CPDFPage.lockObj) {
            if (!isValid() || bitmap == null || bitmap.isRecycled()) {
                return false;
            }
            return nativeGetAppearance(annotPtr, bitmap);
        }
    }

    /**
     * get annotation ap by pixel format
     *
     * @param bitmap     Input an empty bitmap and get the ap to the bitmap
     * @param appearance appearance type
     * @return true if success
     */
    public boolean getAppearanceByPixel(Bitmap bitmap, AppearanceType appearance) {
        synchronized (CPDFPage.lockObj) {
            if (!isValid() || bitmap == null || bitmap.isRecycled()) {
                return false;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A null or unmatched appearance stays at 0, the same value as Normal.
            int type = 0;
            if (appearance == AppearanceType.Normal) {
                type = 0;
            } else if (appearance == AppearanceType.Rollover) {
                type = 1;
            } else if (appearance == AppearanceType.Down) {
                type = 2;
            }
            int[] pixels = nativeGetAppearancePixel(annotPtr, width, height, type);
            if (pixels == null) {
                return false;
            }
            // The array is written from (0, 0) with stride width and must hold at least width *
            // height values. Android's setPixels also needs a mutable bitmap.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return true;
        }
    }

    /**
     * update annotation ap data when you create new annotation or move annotation
     *
     * @return true if success
     */
    public boolean updateAp() {
        if (!isValid()) {
            return false;
        }
        int rotation = 0;
        // Rotation is sent to native code in quarter turns. With correction allowed, an existing
        // AP keeps its own rotation. Without an AP, the page rotation is converted instead, so a
        // page at 270 degrees gives 3. With correction off, the AP is always built with 0.
        if (allowCorrectAnnotationAp) {
            if (nativeHasAp(annotPtr)) {
                rotation = nativeGetAPRotation(annotPtr);
            } else if (this.pdfPage != null && this.pdfPage.isValid()) {
                rotation = this.pdfPage.getRotation() / 90;
            }
        }
        return nativeUpdateAp(annotPtr, rotation);
    }

    /**
     * update annotation ap by bitmap data when you create new annotation or move annotation
     *
     * @param bitmap data
     * @return true if success
     */
    public boolean updateApWithBitmap(Bitmap bitmap) {
        if (!isValid()) {
            return false;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, so a 200 x 100 bitmap copies 20,000 ints. The width also
        // serves as the row stride, so rows are packed with no padding.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int rotation = 0;
        // Same rotation rule as updateAp: the existing AP rotation first, otherwise the page
        // rotation divided by 90, otherwise 0.
        if (allowCorrectAnnotationAp) {
            if (nativeHasAp(annotPtr)) {
                rotation = nativeGetAPRotation(annotPtr);
            } else if (this.pdfPage != null && this.pdfPage.isValid()) {
                rotation = this.pdfPage.getRotation() / 90;
            }
        }

        return nativeUpdateApWithBitmapPixel(annotPtr, pixels, width, height, rotation);
    }

    /**
     * update annotation ap by image data when you create new annotation or move annotation
     *
     * @param filePath image file path
     * @param alphaImagePath alpha image file path
     * @return true if success
     */
    public boolean updateApWithImage(String filePath, String alphaImagePath) {
        // Both paths are required. An empty alpha path fails the call, just as an empty image path
        // does.
        if (!isValid() || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(alphaImagePath)) {
            return false;
        }
        File file = new File(filePath);
        File alphaImageFile = new File(alphaImagePath);
        // Both files must exist on disk. If either is missing, the call fails before any rotation
        // is read.
        if (!file.exists() || !alphaImageFile.exists()) {
            return false;
        }
        int rotation = 0;
        // Same rotation rule as updateAp: the existing AP rotation first, otherwise the page
        // rotation divided by 90, otherwise 0.
        if (allowCorrectAnnotationAp) {
            if (nativeHasAp(annotPtr)) {
                rotation = nativeGetAPRotation(annotPtr);
            } else if (this.pdfPage != null && this.pdfPage.isValid()) {
                rotation = this.pdfPage.getRotation() / 90;
            }
        }
        return nativeUpdateApWithImage(annotPtr, filePath, alphaImagePath, rotation);
    }

    /**
     * @return true if the annotation has ap, otherwise false.
     */
    public boolean hasAp() {
        if (!isValid()) {
            return false;
        }
        return nativeHasAp(annotPtr);
    }

    /**
     * remove annotation ap, after remove ap, you need call {@link CPDFAnnotation#updateAp()} to create a new ap or call
     * {@link CPDFAnnotation#updateAp()} directly.
     *
     * @return true if success.
     */
    public boolean removeAp() {
        if (!isValid()) {
            return false;
        }
        // The removal runs under CPDFPage.lockObj, like the appearance reads.
        synchronized (CPDFPage.lockObj) {
            return nativeRemoveAp(annotPtr);
        }
    }

    public int getApRotation() {
        if (!isValid())
            return 0;
        synchronized (CPDFPage.lockObj) {
            // The first call caches the result, and later calls reuse it. Nothing in this class
            // sets apRotation back to null, so a later change to the AP rotation is not picked up
            // here unless the field is reset.
            if (apRotation == null) {
                // The native rotation is in quarter turns and is reduced modulo 4 before being
                // scaled to degrees, so a native 5 becomes 1 and then 90. Java keeps the sign of
                // %, so a native -1 gives -90.
                apRotation = nativeGetAPRotation(annotPtr) % 4;
                apRotation *= 90;
            }
            return apRotation;
        }
    }

    /**
     * get the annotation type
     *
     * @return
     */
    public Type getType() {
        return type;
    }

    /**
     * set the name of the annotation, unique identifier
     *
     * @param mName
     * @return
     */
    public boolean setName(String mName) {
        // Empty names are rejected, so this method cannot clear a name.
        if (!isValid() || TextUtils.isEmpty(mName)) {
            return false;
        }
        return nativeSetName(annotPtr, mName);
    }

    /**
     * Gets the name identifying the annotation.
     *
     * @return
     */
    public String getName() {
        if (!isValid()) {
            return null;
        }
        return nativeGetName(annotPtr);
    }

    /**
     * Gets the user name of the person who created the annotation.
     *
     * @return
     */
    public String getTitle() {
        if (!isValid()) {
            return null;
        }
        return nativeGetTitle(annotPtr);
    }

    /**
     * Set the user name of the person who created the annotation. If null or empty string, nothing is set and false is
     * returned.
     *
     * @param mTitle
     * @return
     */
    public boolean setTitle(String mTitle) {
        // Empty titles are rejected, so this method cannot clear a title.
        if (!isValid() || TextUtils.isEmpty(mTitle)) {
            return false;
        }
        return nativeSetTitle(annotPtr, mTitle);
    }

    /**
     * Gets the date and time the annotation was created.
     *
     * @return
     */
    public CPDFDate getCreationDate() {
        if (!isValid()) {
            return null;
        }
        String date = nativeGetCreationDate(annotPtr);
        // An empty creation date falls back to the modification date instead of failing.
        if (TextUtils.isEmpty(date)) {
            return getRecentlyModifyDate();
        } else {
            return CPDFDate.standardDateStr2LocalDate(date);
        }
    }

    /**
     * Set the date and time the annotation was created.
     *
     * @param mCreateTime
     * @return
     */
    public boolean setCreationDate(CPDFDate mCreateTime) {
        // A null or invalid date is rejected before it is converted to the standard date string.
        if (!isValid() || mCreateTime == null || !mCreateTime.isValid()) {
            return false;
        }
        return nativeSetCreationDate(annotPtr, CPDFDate.toStandardDate(mCreateTime));
    }

    /**
     * Gets the Date and time the annotation was most recently modified.
     *
     * @return
     */
    public CPDFDate getRecentlyModifyDate() {
        if (!isValid()) {
            return null;
        }
        return CPDFDate.standardDateStr2LocalDate(nativeGetRecentlyModifyDate(annotPtr));
    }

    /**
     * Sets the Date and time the annotation was most recently modified.
     *
     * @param mModifyTime
     * @return
     */
    public boolean setRecentlyModifyDate(CPDFDate mModifyTime) {
        // A null or invalid date is rejected before it is converted to the standard date string.
        if (!isValid() || mModifyTime == null || !mModifyTime.isValid()) {
            return false;
        }
        return nativeSetRecentlyModifyDate(annotPtr, CPDFDate.toStandardDate(mModifyTime));
    }

    /**
     * Gets the text of the annotation.
     *
     * @return
     */
    public String getContent() {
        if (!isValid()) {
            // Unlike most getters here, an invalid annotation gives an empty string rather than
            // null.
            return "";
        }
        return nativeGetContent(annotPtr);
    }

    /**
     * Sets the text of the annotation.
     *
     * @param mContent
     * @return
     */
    public boolean setContent(String mContent) {
        if (!isValid()) {
            return false;
        }
        return nativeSetContent(annotPtr, mContent);
    }

    /**
     * Gets the annotation flags, see {@link Flags}.
     *
     * @return Flags
     */
    public int getFlags() {
        if (!isValid()) {
            return 0;
        }
        // Returns the value cached by the constructor or by the last successful setFlags. Once the
        // cache is filled, only setFlags changes it.
        if (flag == null) {
            flag = nativeGetFlag(annotPtr);
        }
        return flag;
    }

    public boolean setFlags(int flags) {
        if (!isValid()) {
            return false;
        }
        boolean result = nativeSetFlag(annotPtr, flags);
        // The cache is updated only after native code accepts the value, so a failed write keeps
        // the previous flags.
        if (result) {
            flag = flags;
        }
        return result;
    }

    /**
     * Set annotation is hidden or display.
     *
     * @param hidden
     * @return true if configuration is successful.
     */
    public boolean setHidden(boolean hidden) {
        // getFlags gives 0 for an invalid annotation, and the validity check below returns false
        // before that 0 is written. Example: flags 4 become 6 when hidden and go back to 4 when
        // shown.
        int flag = getFlags();
        if (!isValid()) {
            return false;
        }
        if (hidden) {
            flag |= Flags.PDFAnnotationFlagHidden;
            return setFlags(flag);
        } else {
            flag &= (~Flags.PDFAnnotationFlagHidden);
            return setFlags(flag);
        }
    }

    /**
     * @return true if annotation is locked
     */
    public boolean isLocked() {
        int flag = getFlags();
        return (flag & Flags.PDFAnnotationFlagLocked) != 0;
    }

    /**
     * Set annotation locked or unlocked
     *
     * @param locked
     * @return true if configuration is successful.
     */
    public boolean setLocked(boolean locked) {
        // Sets or clears bit 128 and leaves the other bits alone, so flags 6 become 134 when
        // locked.
        int flag = getFlags();
        if (!isValid()) {
            return false;
        }
        if (locked) {
            flag |= Flags.PDFAnnotationFlagLocked;
            return setFlags(flag);
        } else {
            flag &= (~Flags.PDFAnnotationFlagLocked);
            return setFlags(flag);
        }
    }

    /**
     * get the annotation is hide
     *
     * @return true hide, otherwise false
     */
    public boolean isHidden() {
        int flag = getFlags();
        return (flag & Flags.PDFAnnotationFlagHidden) != 0;
    }

    /**
     * @return true if annotation is read only
     */
    public boolean isReadOnly() {
        // Widgets answer through CPDFWidget. Other annotations, and WIDGET-typed ones that are not
        // CPDFWidget instances, test bit 64 of the flags.
        if (type == Type.WIDGET) {
            if (this instanceof CPDFWidget) {
                return ((CPDFWidget) this).isReadOnly();
            } else {
                return (getFlags() & Flags.PDFAnnotationFlagReadOnly) != 0;
            }
        } else {
            return (getFlags() & Flags.PDFAnnotationFlagReadOnly) != 0;
        }
    }

    /**
     * Set annotation read only
     *
     * @param readOnly
     * @return true if configuration is successful.
     */
    public boolean setReadOnly(boolean readOnly) {
        int flag = getFlags();
        if (!isValid()) {
            return false;
        }

        // Widgets are routed through CPDFWidget. A WIDGET-typed annotation that is not a
        // CPDFWidget is refused, and its flags stay unchanged.
        if (type == Type.WIDGET) {
            if (this instanceof CPDFWidget) {
                return ((CPDFWidget) this).setReadOnly(readOnly);
            } else {
                return false;
            }
        } else {
            if (readOnly) {
                flag |= Flags.PDFAnnotationFlagReadOnly;
                return setFlags(flag);
            } else {
                flag &= (~Flags.PDFAnnotationFlagReadOnly);
                return setFlags(flag);
            }
        }
    }

    /**
     * Gets the Color of the Annotation in RGB format.
     *
     * @return
     */
    public float[] getRGBColor() {
        if (!isValid())
            return null;
        return nativeGetRGBColor(annotPtr);
    }

    /**
     * Sets the Color of the Annotation in RGB format.
     *
     * @param r Red component value, range 0-1.
     * @param g Green component value, range 0-1.
     * @param b Blue component value, range 0-1.
     * @return
     */
    public boolean setRGBColor(float r, float g, float b) {
        // Each component must lie between 0 and 1 inclusive. One value out of range rejects the
        // whole call, and nothing changes.
        if (!isValid() || r < 0f || r > 1f || g < 0f || g > 1f || b < 0f || b > 1f) {
            return false;
        }
        return nativeSetRGBColor(annotPtr, r, g, b);
    }

    /**
     * Get filled color of annotation.
     *
     * @return If no color is set, return null.
     */
    public float[] getFilledRGBColor() {
        if (!isValid()) {
            return null;
        }
        return nativeGetFilledRGBColor(annotPtr);
    }

    /**
     * set filled color of annotation.
     *
     * @param r Red component value, range 0-1.
     * @param g Green component value, range 0-1.
     * @param b Blue component value, range 0-1.
     * @return
     */
    public boolean setFilledRGBColor(float r, float g, float b) {
        // Each component must lie between 0 and 1 inclusive. One value out of range rejects the
        // call.
        if (!isValid() || r < 0f || r > 1f || g < 0f || g > 1f || b < 0f || b > 1f) {
            return false;
        }
        return nativeSetFilledRGBColor(annotPtr, r, g, b);
    }

    /**
     * Set annotation filled color Transparency
     *
     * @param percent percentage
     * @return true if configuration is successful
     */
    public boolean setFilledTransparency(float percent) {
        // percent is a fraction from 0 to 1, not 0 to 100, so 0.5 means half.
        if (!isValid() || percent < 0 || percent > 1f) {
            return false;
        }
        return nativeSetFilledTransparency(annotPtr, percent);
    }

    /**
     * get the annotation filled color Transparency
     *
     * @return percentage
     */
    public float getFilledTransparency() {
        if (!isValid()) {
            // An invalid annotation reports 1.
            return 1f;
        }
        float result = nativeGetFilledTransparency(annotPtr);
        // Native values above 1 are capped at 1. Values below 0 pass through unchanged.
        result = result > 1f ? 1f : result;
        return result;
    }

    /**
     * clear annotation filled color and then annotation will be transparent filled.
     *
     * @return
     */
    public boolean clearFilledRGBColor() {
        if (!isValid()) {
            return false;
        }
        return nativeClearFilledRGBColor(annotPtr);
    }

    /**
     * clear annotation filled transparency and then annotation will be no transparency filled.
     *
     * @return
     */
    public boolean clearFilledTransparency() {
        if (!isValid()) {
            return false;
        }
        return nativeClearFilledTransparency(annotPtr);
    }

    /**
     * Gets the background Color of the Annotation in RGB format.
     *
     * @return If no color is set, return null.
     */
    public float[] getBgRGBColor() {
        if (!isValid()) {
            return null;
        }
        return nativeGetBgRGBColor(annotPtr);
    }

    /**
     * Set background color of annotation.
     *
     * @param r Red component value, range 0-1.
     * @param g Green component value, range 0-1.
     * @param b Blue component value, range 0-1.
     * @return Return {@code true} if the set is success
     */
    public boolean setBgRGBColor(float r, float g, float b) {
        // Each component must lie between 0 and 1 inclusive. One value out of range rejects the
        // call.
        if (!isValid() || r < 0f || r > 1f || g < 0f || g > 1f || b < 0f || b > 1f) {
            return false;
        }
        return nativeSetBgRGBColor(annotPtr, r, g, b);
    }

    /**
     * Gets the border Color of the Annotation in RGB format.
     *
     * @return If no color is set, return null.
     */
    public float[] getBorderRGBColor() {
        if (!isValid()) {
            return null;
        }
        return nativeGetBordorRGBColor(annotPtr);
    }

    /**
     * Sets the border Color of the Annotation in RGB format.
     *
     * @param r Red component value, range 0-1.
     * @param g Green component value, range 0-1.
     * @param b Blue component value, range 0-1.
     * @return
     */
    public boolean setBorderRGBColor(float r, float g, float b) {
        // Each component must lie between 0 and 1 inclusive. One value out of range rejects the
        // call.
        if (!isValid() || r < 0f || r > 1f || g < 0f || g > 1f || b < 0f || b > 1f) {
            return false;
        }
        return nativeSetBordorRGBColor(annotPtr, r, g, b);

    }

    /**
     * Gets the Transparency of the Annotation.A real number between 0.0 and 1.0.
     *
     * @return
     */
    public float getTransparency() {
        // An invalid annotation reports 0.6, not 0 or 1.
        if (!isValid())
            return 0.6f;
        float result = nativeGetTransparency(annotPtr);
        // Native values above 1 are capped at 1. Values below 0 pass through unchanged.
        result = result > 1f ? 1f : result;
        return result;
    }

    /**
     * Sets the Transparency of the Annotation.A real number between 0.0 and 1.0.
     *
     * @param transparency
     * @return
     */
    public boolean setTransparency(float transparency) {
        if (!isValid() || transparency < 0 || transparency > 1f) {
            return false;
        }
        return nativeSetTransparency(annotPtr, transparency);
    }

    /**
     * Gets border width of annotation.
     *
     * @return
     */
    public float getBorderWidth() {
        if (!isValid()) {
            // An invalid annotation reports a width of 1.
            return 1;
        }
        return nativeGetBorderWidth(annotPtr);
    }

    /**
     * Sets border width of annotation.
     *
     * @param borderWidth
     * @return true if the configuration is successful.
     */
    public boolean setBorderWidth(float borderWidth) {
        if (!isValid()) {
            return false;
        }
        return nativeSetBorderWidth(annotPtr, borderWidth);
    }

    /**
     * Gets border style of annotation.
     *
     * @return
     */
    public CPDFBorderStyle getBorderStyle() {
        if (!isValid()) {
            return null;
        }
        return nativeGetBorderStyle(annotPtr);
    }

    /**
     * Sets border style of annotation.
     *
     * @param borderStyle
     * @return true if the configuration is successful.
     */
    public boolean setBorderStyle(CPDFBorderStyle borderStyle) {
        if (!isValid()) {
            return false;
        }
        return nativeSetBorderStyle(annotPtr, borderStyle);
    }

    /**
     * Gets vertices of the annotation.
     *
     * @return
     */
    public PointF[] getVertices() {
        if (!isValid()) {
            return null;
        }
        return nativeGetVertices(annotPtr);
    }

    /**
     * Sets vertices of the annotation.
     *
     * @param points
     * @return
     */
    public boolean setVertices(PointF[] points) {
        if (!isValid() || points == null) {
            return false;
        }
        // The native result is not checked, so true only means the annotation was valid and points
        // was not null.
        nativeSetVertices(annotPtr, points);
        return true;
    }

    /**
     * Gets the rotation of the annotation in degrees.
     *
     * @return This value is not normalized. This means the value may be set to a value less than 0 or greater than 360,
     * which would not be noticed by the viewer.
     */
    public int getRotation() {
        if (!isValid()) {
            return 0;
        }
        return nativeGetRotation(annotPtr);
    }

    /**
     * Sets the rotation of the annotation in degrees
     *
     * @param rotation -This value is not normalized. This means the value may be set to a value less than 0 or greater
     *                 than 360, which would not be noticed by the viewer.
     * @return
     */
    public boolean setRotation(int rotation) {
        if (!isValid()) {
            return false;
        }
        return nativeSetRotation(annotPtr, rotation);
    }

    /**
     * Gets the annotation rectangle based on the data in the PDF file.
     *
     * @return the rectangle with top and bottom swapped if required, such that {@code top >= bottom}.
     */
    public RectF getSourceRect() {
        if (!isValid()) {
            return null;
        }
        RectF result = nativeGetSourceRect(annotPtr);
        if (result == null) {
            return null;
        }
        float temp;
        // Swaps the edges when needed so that top >= bottom. A native top of 10 and bottom of 50
        // come back as top 50 and bottom 10.
        if (result.top < result.bottom) {
            temp = result.top;
            result.top = result.bottom;
            result.bottom = temp;
        }
        return result;
    }

    /**
     * Sets the annotation rectangle based on the data in the PDF file.
     *
     * @param rect The rectangle need to set.
     * @return true if the set is success.
     */
    public boolean setSourceRect(RectF rect) {
        if (!isValid()) {
            return false;
        }
        // rect must not be null. Its values are passed as given, without the top/bottom swap the
        // getter applies.
        return nativeSetSourceRect(annotPtr, rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Gets the annotation rectangle based on setting.
     *
     * @return the rectangle with top and bottom swapped if required, such that {@code top >= bottom}.
     */
    public RectF getRect() {
        if (!isValid()) {
            return null;
        }
        RectF result = nativeGetRect(annotPtr);
        if (result == null) {
            return null;
        }
        float temp;
        // Same normalisation as getSourceRect. A native top of 10 and bottom of 50 come back as
        // top 50 and bottom 10.
        if (result.top < result.bottom) {
            temp = result.top;
            result.top = result.bottom;
            result.bottom = temp;
        }
        return result;
    }

    /**
     * Sets the annotation rectangle based on setting.
     *
     * @param rect
     * @return
     */
    public boolean setRect(RectF rect) {
        if (!isValid()) {
            return false;
        }
        // rect must not be null. Its values are passed as given, without the top/bottom swap the
        // getter applies.
        return nativeSetRect(annotPtr, rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Gets the repeated text of contents separated by rectangle frame.
     *
     * @return
     */
    public String getOverLayText() {
        if (!isValid()) {
            return null;
        }
        return nativeGetOverLayText(annotPtr);
    }

    /**
     * Sets the repeated text of contents separated by rectangle frame.
     *
     * @param overlayText
     * @return
     */
    public boolean setOverLayText(String overlayText) {
        // Empty text is rejected, so this method cannot clear the overlay text.
        if (!isValid() || TextUtils.isEmpty(overlayText)) {
            return false;
        }

        return nativeSetOverLayText(annotPtr, overlayText);
    }

    /**
     * check the annotation equal to another.
     *
     * @param annotation
     * @return true if equal.
     */
    public boolean equal(CPDFAnnotation annotation) {
        if (!isValid()) {
            return false;
        }
        // annotation must not be null. Only the pointers are compared in native code.
        return nativeEqual(this.getAnnotPtr(), annotation.annotPtr);
    }

    /**
     * get the long address of the annotation.
     *
     * @return
     */
    public long getAnnotPtr() {
        return annotPtr;
    }

    /**
     * Sets the CPDFPage of the annotation.
     *
     * @param pdfPage
     */
    public void setPdfPage(CPDFPage pdfPage) {
        this.pdfPage = pdfPage;
    }

    /**
     * Set the listener of the annotation.
     *
     * @param onAnnotationChanged
     */
    public void setOnAnnotationChangedListener(OnAnnotationChangedListener onAnnotationChanged) {
        this.onAnnotationChanged = onAnnotationChanged;
    }

    /**
     * Called when closing the annotation. After closing this annotation can not do the corresponding operation.
     */
    public void close() {
        // The pointer is zeroed only when the native close succeeds. After that, isValid is false
        // and every method returns its invalid default. A failed close keeps both the pointer and
        // the listener.
        if (annotPtr != 0 && nativeClose(annotPtr)) {
            annotPtr = 0;
            onAnnotationChanged = null;
        }
    }

    /**
     * Whether the annotation is valid:
     *
     * @return {@code true} if there is annotation address and is valid
     */
    public boolean isValid() {
        // Only checks for a non-zero pointer.
        return annotPtr != 0;
    }

    /**
     * Applies attributes stored in an AnnotationAttr to the annotation.
     *
     * @param attr AnnotationAttr
     */
    public abstract void applyAnnotationAttr(CPDFAnnotationUndoAttr attr);

    /**
     * Annotation serialization and storage in AnnotationAttr.
     *
     * @return AnnotationAttr
     */
    public abstract CPDFAnnotationUndoAttr getAnnotationAttr();

    /**
     * Turns off change reporting during a batch of edits. When needTempAnnotationAttr is true, a
     * snapshot of the current attributes is taken first, so it holds the values from before the
     * edits. Any snapshot from an earlier call is discarded.
     */
    public void disableListenAttrChanged(boolean needTempAnnotationAttr) {
        needListener = false;
        tempAnnotationAttr = null;
        tempAnnotationAttrFlag = false;
        if (needTempAnnotationAttr) {
            tempAnnotationAttrFlag = true;
            tempAnnotationAttr = this.getAnnotationAttr();
        }
    }

    /**
     * Turns reporting back on. If a snapshot is pending, it is reported once, carrying the
     * attributes from before the edits. pdfPage must be set when a listener is registered, because
     * its page number is passed along.
     */
    public void enableListenAttrChanged() {
        needListener = true;
        if (tempAnnotationAttrFlag && tempAnnotationAttr != null) {
            // The flag is cleared before the callback, so a later or nested call does not deliver
            // the same snapshot again.
            tempAnnotationAttrFlag = false;
            if (onAnnotationChanged != null) {
                onAnnotationChanged.onAnnotationChanged(annotPtr, tempAnnotationAttr, pdfPage.getPageNum());
            }
        }
    }

    /**
     * @return the BordEffectType of the annotation
     */
    public CPDFBorderEffectType getBordEffectType() {
        if (!isValid()) {
            return CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
        }
        char nat = nativeGetBordEffectType(annotPtr);
        // Only 'C' reads as cloudy. Every other character reads as solid.
        if (nat == 'C') {
            return CPDFBorderEffectType.CPDFBorderEffectTypeCloudy;
        } else {
            return CPDFBorderEffectType.CPDFBorderEffectTypeSolid;
        }
    }

    /**
     * Set BordEffect of the annotation
     *
     * @param effectType {@link CPDFBorderEffectType}
     * @return true if the set is success.
     */
    public boolean setBordEffectType(CPDFBorderEffectType effectType) {
        if (!isValid()) {
            return false;
        }
        if (effectType == CPDFBorderEffectType.CPDFBorderEffectTypeCloudy) {
            // The native result is not checked, so true only means the annotation was valid.
            nativeSetBordEffectType(annotPtr, 'C');
        } else {
            nativeSetBordEffectType(annotPtr, 'S');
        }
        return true;
    }

    /**
     * @return the intensity of the annotation
     */
    public BorderEffectIntensity getBordEffectIntensity() {
        if (!isValid()) {
            return BorderEffectIntensity.INTENSITY_ZERO;
        }
        return BorderEffectIntensity.toEnum(nativeGetBordEffectIntensity(annotPtr));
    }

    /**
     * Set intensity of the annotation
     *
     * @param intensity {@link BorderEffectIntensity}
     * @return
     */
    public boolean setBordEffectIntensity(BorderEffectIntensity intensity) {
        if (!isValid()) {
            return false;
        }
        // The native result is not checked, so true only means the annotation was valid.
        nativeSetBordEffectIntensity(annotPtr, intensity.id);
        return true;
    }

    /**
     * @return the media source type of the annotation.
     */
    public MediaSourceType getMediaSrcType() {
        if (!isValid()) {
            return MediaSourceType.MEDIA_SRC_TYPE_UNKNOWN;
        }
        int srctype = nativeGetMediaSrcType(annotPtr);
        return MediaSourceType.valueOf(srctype);
    }

    /**
     * Get the rich media url
     *
     * @return rich media url.
     */
    public String getRichMediaUrl() {
        if (!isValid()) {
            return null;
        }
        return nativeGetRichMediaUrl(annotPtr);
    }

    /**
     * Load current or embedded rich media source file to configured path.
     *
     * @param richMediaFilePath : The configured path
     * @param password
     * @return current rich media configuration path.
     */
    public String loadRichMediaSource(String richMediaFilePath, String password) {
        if (!isValid()) {
            return "";
        }
        // Both the path and the password must be non-empty. If either is missing, an empty string
        // is returned without calling native code.
        if (TextUtils.isEmpty(richMediaFilePath) || TextUtils.isEmpty(password)) {
            return "";
        }
        return nativeLoadRichMediaSource(annotPtr, richMediaFilePath, password);
    }

    /**
     * set sound path of annotation.
     *
     * @param soundfile : sound file path.
     * @return true if the set is success.
     */
    public boolean setSoundPath(String soundfile) {
        if (!isValid()) {
            return false;
        }
        if (TextUtils.isEmpty(soundfile)) {
            return false;
        }
        File file = new File(soundfile);
        // The sound file must already exist on disk.
        if (!file.exists()) {
            return false;
        }
        return nativeSetSoundPath(annotPtr, soundfile);
    }

    /**
     * Check sound source exist.
     *
     * @return {@code true} if exist, otherwise {@code false}.
     */
    public boolean hasSoundSource() {
        if (!isValid()) {
            return false;
        }
        return nativeHasSoundSource(annotPtr);
    }


    /**
     * Load sound source to configured path.
     *
     * @param soundFilePath : The configured path
     * @param password
     * @return current sound configuration path.
     */
    public String loadSoundSource(String soundFilePath, String password) {
        if (!isValid()) {
            return "";
        }
        // Both the path and the password must be non-empty. If either is missing, an empty string
        // is returned without calling native code.
        if (TextUtils.isEmpty(soundFilePath) || TextUtils.isEmpty(password)) {
            return "";
        }
        return nativeLoadSoundSource(annotPtr, soundFilePath, password);
    }


    /**
     * get the rotated rectangular position information
     *
     * @return Four points of a rectangle
     */
    public PointF[] getRotateRectPoint() {
        if (!isValid()) {
            return null;
        }
        return nativeGetRotateRectPoint(annotPtr);
    }

    /**
     * check the annotation is equals other annotation pointer
     *
     * @param otherAnnotPtr
     * @return {@code true} if equals
     */
    public boolean equal(long otherAnnotPtr) {
        if (!isValid()) {
            return false;
        }
        return nativeEqual(this.getAnnotPtr(), otherAnnotPtr);
    }


    /**
     * Annotation flags
     */
    public interface Flags {

        /**
         * If set, invisible annotation: annotation is not displayed or printed regardless of its annotation miss/clip
         * attribute.
         */
        int PDFAnnotationFlagInvisible = 1;

        /**
         * If set, hidden annotation: annotation is not displayed or printed regardless of its annotation miss/clip
         * attribute.
         */
        int PDFAnnotationFlagHidden = 1 << 1;

        /**
         * If NOT set and the annotation miss/clip attribute is TRUE, annotation is not displayed. If set and the annot
         * miss/clip attribute is TRUE, annotation is displayed but not printed.
         */
        int PDFAnnotationFlagPrint = 1 << 2;

        /**
         * If NOT set and the annotation miss/clip attribute is TRUE, and annotation appearance stream is not a
         * transform matrix of the form type 1 the appearance of this annotation is magnified by the current default view
         * scaling.
         */
        int PDFAnnotationFlagNoZoom = 1 << 3;

        /**
         * If NOT set and the annotation miss/clip attribute is TRUE, the appearance of this annotation stays fixed
         * regardless of the annotation's rotate property.
         */
        int PDFAnnotationFlagNoRotate = 1 << 4;

        /**
         * If NOT set and the annotation miss/clip attribute is TRUE, annotation is displayed with its view attribute
         * appearance stream. If set and the annotation miss/clip attribute is TRUE, annotation is displayed without its
         * view attribute appearance stream.
         */
        int PDFAnnotationFlagNoView = 1 << 5;

        /**
         * If set, do not allow annotation to be modified or deleted by UI action.
         */
        int PDFAnnotationFlagReadOnly = 1 << 6;

        /**
         * If set, do not allow annotation to be modified or deleted by UI action.
         */
        int PDFAnnotationFlagLocked = 1 << 7;

        /**
         * If set, not display annotation.
         */
        int PDFAnnotationFlagToggleNoView = 1 << 8;

        /**
         * If set, do not allow annotation contents to be edited by UI action.
         */
        int PDFAnnotationFlagLockedContents = 1 << 9;
    }

    /**
     * Each constant carries an explicit id, so reordering the constants does not change the ids.
     */
    public enum Type {
        UNKNOWN(0),
        TEXT(1),
        LINK(2),
        FREETEXT(3),
        LINE(4),
        SQUARE(5),
        CIRCLE(6),
        POLYGON(7),
        POLYLINE(8),
        HIGHLIGHT(9),
        UNDERLINE(10),
        SQUIGGLY(11),
        STRIKEOUT(12),
        STAMP(13),
        CARET(14),
        INK(15),
        POPUP(16),
        FILEATTACHMENT(17),
        SOUND(18),
        MOVIE(19),
        WIDGET(20),
        SCREEN(21),
        PRINTERMARK(22),
        TRAPNET(23),
        WATERMARK(24),
        _3D(25),
        RICHMEDIA(26),
        REDACT(27),
        REPLY(28),
        INTERCHANGE(29);

        Type(int id) {
            this.id = id;
        }

        public final int id;
    }

    public enum MarkState {
        MARKED(0),
        UNMARKED(1);

        public final int id;

        MarkState(int id) {
            this.id = id;
        }

        public static MarkState toEnum(int id) {
            MarkState[] values = values();
            for (MarkState state : values) {
                if (state.id == id) {
                    return state;
                }
            }
            // Unknown ids map to UNMARKED, the same value an invalid annotation reports.
            return UNMARKED;
        }
    }

    public enum MediaSourceType {
        MEDIA_SRC_TYPE_UNKNOWN(0),
        MEDIA_SRC_TYPE_URL(1),
        MEDIA_SRC_TYPE_STREAM(2);

        public final int id;

        MediaSourceType(int id) {
            this.id = id;
        }

        public static MediaSourceType valueOf(int id) {
            MediaSourceType[] values = values();
            for (MediaSourceType type : values) {
                if (type.id == id) {
                    return type;
                }
            }
            // Unknown ids map to MEDIA_SRC_TYPE_UNKNOWN, the same value an invalid annotation
            // reports.
            return MEDIA_SRC_TYPE_UNKNOWN;
        }
    }

    public enum ReviewState {
        REVIEW_ACCEPTED(2),
        REVIEW_REJECTED(3),
        REVIEW_CANCELLED(4),
        REVIEW_COMPLETED(5),
        REVIEW_NONE(6),
        REVIEW_ERROR(7);

        public final int id;

        ReviewState(int id) {
            this.id = id;
        }

        public static ReviewState toEnum(int id) {
            ReviewState[] values = values();
            for (ReviewState state : values) {
                if (state.id == id) {
                    return state;
                }
            }
            // Unknown ids map to REVIEW_NONE. The ids start at 2, so 0 and 1 also land here.
            return REVIEW_NONE;
        }
    }

    public enum CPDFBorderEffectType {
        CPDFBorderEffectTypeSolid,
        CPDFBorderEffectTypeCloudy
    }

    public enum BorderEffectIntensity {
        INTENSITY_ZERO(0),
        INTENSITY_ONE(1),
        INTENSITY_TWO(2);

        public final int id;

        BorderEffectIntensity(int id) {
            this.id = id;
        }

        public static BorderEffectIntensity toEnum(int id) {
            BorderEffectIntensity[] values = values();
            for (BorderEffectIntensity intensity : values) {
                if (intensity.id == id) {
                    return intensity;
                }
            }
            // Unknown ids map to INTENSITY_ZERO, the same value an invalid annotation reports.
            return INTENSITY_ZERO;
        }
    }

    public enum AppearanceType {
        /** Normal  */
        Normal,

        /** RollOver  */
        Rollover,

        /** Down */
        Down
    }

    private native boolean nativeAddToPage(long annotPtr, long pagePtr);

    private native boolean nativeRemoveFromPage(long annotPtr);

    private native boolean nativeRemoveFromPageIncludeReplyAnnot(long annotPtr, long pagePtr);

    private native boolean nativeSetAnnotTop(long pagePtr, long annotPtr);

    private native int nativeGetAnnotIndex(long pagePtr, long annotPtr);

    private native boolean nativeMoveAnnotIndex(long pagePtr, long annotPtr, int newIndex);

    private native boolean nativeUpdateAp(long annotPtr, int rotation);

    private native boolean nativeUpdateApWithBitmapPixel(long annotPtr, int[] pixels, int width, int height, int rotation);

    private native boolean nativeUpdateApWithImage(long annotPtr, String filePath,String alphaImagePath, int rotation);

    private native boolean nativeGetAppearance(long annotPtr, Bitmap bitmap);

    private native int[] nativeGetAppearancePixel(long annotPtr, int width, int height, int appearance);

    private native boolean nativeHasAp(long annotPtr);

    private native boolean nativeRemoveAp(long annotPtr);

    private native int nativeGetAPRotation(long annotPtr);

    private native boolean nativeSetName(long annotPtr, String name);

    private native String nativeGetName(long annotPtr);

    private native String nativeGetTitle(long annotPtr);

    private native boolean nativeSetTitle(long annotPtr, String title);

    private native String nativeGetCreationDate(long annotPtr);

    private native boolean nativeSetCreationDate(long annotPtr, String date);

    private native String nativeGetRecentlyModifyDate(long annotPtr);

    private native boolean nativeSetRecentlyModifyDate(long annotPtr, String modifyDate);

    private native String nativeGetContent(long annotPtr);

    private native boolean nativeSetContent(long annotPtr, String content);

    private native int nativeGetFlag(long annotPtr);

    private native boolean nativeSetFlag(long annotPtr, int annotFlag);

    private native RectF nativeGetRect(long annotPtr);

    private native boolean nativeSetRect(long annotPtr, float left, float top, float right, float bottom);

    private native float[] nativeGetRGBColor(long annotPtr);

    private native float[] nativeGetFilledRGBColor(long annotPtr);

    private native float nativeGetFilledTransparency(long annotPtr);

    private native boolean nativeSetFilledRGBColor(long annotPtr, float r, float g, float b);

    private native boolean nativeSetFilledTransparency(long annotPtr, float percent);

    private native boolean nativeClearFilledRGBColor(long annotPtr);

    private native boolean nativeClearFilledTransparency(long annotPtr);

    private native boolean nativeSetRGBColor(long annotPtr, float r, float g, float b);

    private native float[] nativeGetBgRGBColor(long annotPtr);

    private native boolean nativeSetBgRGBColor(long annotPtr, float r, float g, float b);

    private native float[] nativeGetBordorRGBColor(long annotPtr);

    private native boolean nativeSetBordorRGBColor(long annotPtr, float r, float g, float b);

    private native float nativeGetTransparency(long annotPtr);

    private native boolean nativeSetTransparency(long annotPtr, float transparency);

    private native String nativeGetRichMediaUrl(long annotPtr);

    private native float nativeGetBorderWidth(long annotPtr);

    private native boolean nativeSetBorderWidth(long annotPtr, float borderWidth);

    private native int nativeGetRotation(long annotPtr);

    private native boolean nativeSetRotation(long annotPtr, int rotation);

    private native RectF nativeGetSourceRect(long annotPtr);

    private native boolean nativeSetSourceRect(long annotPtr, float left, float top, float right, float bottom);

    private native CPDFBorderStyle nativeGetBorderStyle(long annotPtr);

    private native PointF[] nativeGetVertices(long annotPtr);

    private native boolean nativeSetVertices(long annotPtr, PointF[] points);

    private native String nativeGetOverLayText(long annotPtr);

    private native boolean nativeSetOverLayText(long annotPtr, String overlayText);

    private native boolean nativeSetBorderStyle(long annotPtr, CPDFBorderStyle borderStyle);

    private native boolean nativeHasSoundSource(long annotPtr);

    private native boolean nativeSetSoundPath(long annotPtr, String soundfile);

    private native String nativeLoadRichMediaSource(long annotPtr, String richMediaFilePath, String password);

    private native String nativeLoadSoundSource(long annotPtr, String soundFilePath, String password);

    private native boolean nativeClose(long annotPtr);

    private native int nativeGetBordEffectIntensity(long annotPtr);

    private native char nativeGetBordEffectType(long annotPtr);

    private native boolean nativeSetBordEffectIntensity(long annotPtr, int intensity);

    private native boolean nativeSetBordEffectType(long annotPtr, char type);

    private native int nativeGetMediaSrcType(long annotPtr);

    private native PointF[] nativeGetRotateRectPoint(long annotPtr);

    private native CPDFReplyAnnotation nativeCreateReplyAnnotation(long pagePtr, long annotPtr);

    private native CPDFReplyAnnotation[] nativeGetAllReplyAnnotations(long pagePtr, long annotPtr);

    private native int nativeGetMarkedAnnotState(long pagePtr, long annotPtr);

    private native int nativeGetReviewAnnotState(long pagePtr, long annotPtr);

    private native boolean nativeSetMarkedAnnotState(long pagePtr, long annotPtr, int markedState, String title);

    private native boolean nativeSetReviewAnnotState(long pagePtr, long annotPtr, int reviewState, String title);

    private native boolean nativeEqual(long annotPtr, long otherPtr);

}
