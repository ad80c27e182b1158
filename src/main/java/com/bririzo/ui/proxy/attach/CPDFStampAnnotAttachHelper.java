/*
 * Places a stamp annotation at the point where the user lifts a finger on a page view. Each touch
 * event first recomputes defaultWidth from the reader and page view sizes. Only ACTION_UP creates
 * the annotation. The stamp type in the reader's stamp attributes picks one of four sizing paths:
 * text, image, standard or digital. Each path builds a rectangle at the tap point in unzoomed view
 * units, converts it to page coordinates and builds the appearance. After a stamp is placed, the
 * reader goes back to browse mode. onDraw draws nothing, onInit and setPDFPage must run before any
 * touch, and onTouchEvent returns false in every case.
 */
package com.bririzo.ui.proxy.attach;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFStampAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.ui.attribute.CPDFReaderAttribute;
import com.bririzo.ui.attribute.CPDFStampAttr;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

import java.io.File;

/**
 * Touch helper that places a single stamp annotation per lift of the finger.
 */
public class CPDFStampAnnotAttachHelper implements IAnnotAttachHelper{

    protected CPDFReaderView readerView;
    protected CPDFPageView pageView;
    protected CPDFPage tpdfPage;
    protected CPDFReaderAttribute readerAttribute;

    /**
     * Base stamp size in unzoomed view units; 100 is used until both views report positive sizes.
     */
    private float defaultWidth = 100f;

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onInit(CPDFReaderView readerView, CPDFPageView pageView) {
        this.readerView = readerView;
        this.pageView = pageView;
        this.readerAttribute = readerView.getReaderAttribute();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readerView == null
                || pageView == null
                || tpdfPage == null) {
            return false;
        }

        if (readerView.getWidth() > 0
                && readerView.getHeight() > 0
                && pageView.getWidth() > 0
                && pageView.getHeight() > 0) {
            // Sizes against the shorter side of the page view. The int operands divide by 4 in
            // integer arithmetic before the float scale: a 1000×1400 page view inside a 1080 wide
            // reader at scale 1.25 gives 1000 / 4 = 250, and 250 / 1.25 = 200.
            if (pageView.getWidth() < pageView.getHeight()) {
                defaultWidth = Math.min(readerView.getWidth(), pageView.getWidth()) / 4 / pageView.getScaleValue();
            } else {
                defaultWidth = Math.min(readerView.getHeight(), pageView.getHeight()) / 4 / pageView.getScaleValue();
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            CPDFStampAnnotation annotation = (CPDFStampAnnotation) tpdfPage.addAnnot(CPDFAnnotation.Type.STAMP);
            if (annotation == null || !annotation.isValid()) {
                return false;
            }
            // Paired with the enableListenAttrChanged call made after the stamp is added to the
            // page view.
            annotation.disableListenAttrChanged(false);
            CPDFStampAttr stampAttr = readerAttribute.getAnnotAttribute().getStampAttr();
            // Tap point divided by the zoom scale, so it shares the unzoomed space of defaultWidth
            // and of convertRectFromPage's results.
            float x = event.getX() / pageView.getScaleValue();
            float y = event.getY() / pageView.getScaleValue();
            // The page rotation decides which side of the tap point the stamp grows from when
            // isAllowCorrectAnnotationAp is false.
            int rotation = tpdfPage.getRotation();
            switch (stampAttr.getStampType()) {
                case TEXT_STAMP:
                    RectF pdfPageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                    if (pdfPageSize.isEmpty()) {
                        return false;
                    }
                    annotation.setTextStamp(stampAttr.getTextStamp());
                    // After setTextStamp, the annotation's rect is sized to the text in page
                    // space; it is converted to view space only so that its aspect ratio can be
                    // read.
                    RectF textRect = annotation.getRect();
                    textRect.set(tpdfPage.convertRectFromPage(
                            readerView.isCropMode(),
                            pdfPageSize.width(), pdfPageSize.height(),
                            textRect));
                    // In this branch the rect always starts at the tap point and grows right and
                    // down. Rotation only picks whether defaultWidth sets the width (0 and 180) or
                    // the height (90 and 270). A 120×40 text rect at rotation 0 with defaultWidth
                    // 200 becomes 200 × 66.7.
                    if (annotation.isAllowCorrectAnnotationAp()) {
                        float textWidth = defaultWidth;
                        switch (rotation) {
                            case 0:
                                textRect.set(x, y,
                                        x + textWidth,
                                        y + textWidth * Math.abs(textRect.height() / textRect.width()));
                                break;
                            case 90:
                                textRect.set(x, y,
                                        x + textWidth * Math.abs(textRect.width() / textRect.height()),
                                        y + textWidth);
                                break;
                            case 180:
                                textRect.set(x, y,
                                        x + textWidth,
                                        y + textWidth * Math.abs(textRect.height() / textRect.width()));
                                break;
                            case 270:
                                textRect.set(x, y,
                                        x + textWidth * Math.abs(textRect.width() / textRect.height()),
                                        y + textWidth);
                                break;
                        }
                    } else {
                        // Here the tap point becomes a different corner for each rotation: 90
                        // grows left, 180 grows left and up, and 270 grows up. At 90 a 40×120 view
                        // rect with defaultWidth 200 spans x−66.7 to x and y to y+200. A rotation
                        // outside these four cases keeps the converted text rect unchanged.
                        switch (rotation) {
                            case 0:
                                float textWidth = defaultWidth;
                                textRect.set(x, y, x + textWidth, y + textWidth * Math.abs(textRect.height() / textRect.width()));
                                break;
                            case 90:
                                textRect.set(x - defaultWidth * Math.abs(textRect.width() / textRect.height()), y,
                                        x, y + defaultWidth);
                                break;
                            case 180:
                                textRect.set(
                                        x - defaultWidth,
                                        y - defaultWidth * Math.abs(textRect.height() / textRect.width()),
                                        x, y);
                                break;
                            case 270:
                                textRect.set(x, y - defaultWidth,
                                        x + defaultWidth * Math.abs(textRect.width() / textRect.height()),
                                        y);
                                break;
                        }

                    }
                    // Back from unzoomed view space to page space before the rect is stored.
                    textRect.set(tpdfPage.convertRectToPage(
                            readerView.isCropMode(),
                            pdfPageSize.width(), pdfPageSize.height(),
                            textRect));

                    annotation.setRotation(rotation);
                    annotation.setRect(textRect);
                    // The source rect is set to the same page-space rect as the display rect.
                    annotation.setSourceRect(textRect);
                    annotation.updateAp();
                    break;
                case IMAGE_STAMP:
                    String path = stampAttr.getImagePath();
                    File imageFile = new File(path);
                    if (!imageFile.exists() || !imageFile.canRead()) {
                        return false;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes only the header, filling outWidth and outHeight without allocating
                    // pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    ExifInterface exifInterface;
                    int orientation;
                    // rotation of the image itself, taken from its EXIF data
                    int imageRotation;
                    try {
                        exifInterface = new ExifInterface(path);
                        // Only the three pure rotation orientations map to angles; every other
                        // EXIF value, and any failure to read the file, counts as 0.
                        orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                imageRotation = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                imageRotation = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                imageRotation = 270;
                                break;
                            default:
                                imageRotation = 0;
                                break;
                        }
                    } catch (Exception e) {
                        imageRotation = 0;
                    }
                    RectF imgBitmapRect;
                    // A 90 or 270 degree image is shown with its sides swapped, so the aspect
                    // ratio is inverted: a 4000×3000 image with rotation 90 at width 200 gets
                    // height 200 × 4000 / 3000 = 266.7.
                    if (imageRotation == 90 || imageRotation == 270) {
                        imgBitmapRect = new RectF(x, y, x + defaultWidth, y + defaultWidth * options.outWidth / options.outHeight);
                    } else {
                        imgBitmapRect = new RectF(x, y, x + defaultWidth, y + defaultWidth * options.outHeight / options.outWidth);
                    }

                    RectF size = readerView.getPageNoZoomSize(pageView.getPageNum());
                    if (size.isEmpty()) {
                        return false;
                    }
                    // The image rect always grows right and down from the tap point, whatever the
                    // page rotation, and goes straight to page space.
                    imgBitmapRect.set(tpdfPage.convertRectToPage(
                            readerView.isCropMode(),
                            size.width(), size.height(),
                            imgBitmapRect));
                    annotation.setRotation(rotation);
                    annotation.setRect(imgBitmapRect);
                    annotation.setSourceRect(imgBitmapRect);

                    // Only paths ending in ".png" (case-sensitive) are decoded here and rotated by
                    // their EXIF angle before becoming the appearance; other files are handed to
                    // setImageStamp by path.
                    boolean isPng = path.endsWith(".png");
                    if (isPng) {
                        BitmapFactory.Options pngOption = new BitmapFactory.Options();
                        pngOption.inMutable = true;
                        Bitmap bitmap = BitmapFactory.decodeFile(path, pngOption);
                        if (imageRotation == 0) {
                            annotation.updateApWithBitmap(bitmap);
                            // Leaves the stamp-type switch and goes on to the shared steps that
                            // switch modes and add the annotation.
                            break;
                        } else {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            Matrix matrix = new Matrix();
                            matrix.setRotate(imageRotation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                            annotation.updateApWithBitmap(bitmap);
                            break;
                        }

                    } else {
                        annotation.setImageStamp(path);
                        annotation.updateAp();
                    }

                    break;
                case STANDARD_STAMP:
                    RectF standardPageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                    if (standardPageSize.isEmpty()) {
                        return false;
                    }
                    annotation.setStandardStamp(stampAttr.getStandardStamp());
                    // As with text stamps, the rect set by setStandardStamp is brought into view
                    // space only for its aspect ratio.
                    RectF rect = annotation.getRect();
                    rect.set(tpdfPage.convertRectFromPage(
                            readerView.isCropMode(),
                            standardPageSize.width(), standardPageSize.height(),
                            rect));
                    float standardWidth = defaultWidth;
                    CPDFStampAnnotation.StandardStamp standardStamp = stampAttr.getStandardStamp();
                    // These five standard stamps are drawn at a quarter of the base size, for
                    // example 50 when defaultWidth is 200.
                    if (standardStamp == CPDFStampAnnotation.StandardStamp.ACCEPTED
                            || standardStamp == CPDFStampAnnotation.StandardStamp.REJECTED
                            || standardStamp == CPDFStampAnnotation.StandardStamp.PRIVATEACCEPTED
                            || standardStamp == CPDFStampAnnotation.StandardStamp.PRIVATEREJECTED
                            || standardStamp == CPDFStampAnnotation.StandardStamp.PRIVATERADIOMARK) {
                        standardWidth = defaultWidth / 4;
                    }
                    // Same corner and axis rules as the text stamp, using standardWidth in place
                    // of defaultWidth.
                    if (annotation.isAllowCorrectAnnotationAp()) {
                        switch (rotation) {
                            case 0:
                                rect.set(x, y,
                                        x + standardWidth,
                                        y + standardWidth * Math.abs(rect.height() / rect.width()));
                                break;
                            case 90:
                                rect.set(x, y,
                                        x + standardWidth * Math.abs(rect.width() / rect.height()),
                                        y + standardWidth);
                                break;
                            case 180:
                                rect.set(x, y,
                                        x + standardWidth,
                                        y + standardWidth * Math.abs(rect.height() / rect.width()));
                                break;
                            case 270:
                                rect.set(x, y,
                                        x + standardWidth * Math.abs(rect.width() / rect.height()),
                                        y + standardWidth);
                                break;
                        }
                    } else {
                        switch (rotation) {
                            case 0:
                                rect.set(x, y, x + standardWidth, y + standardWidth * Math.abs(rect.height() / rect.width()));
                                break;
                            case 90:
                                rect.set(x - standardWidth * Math.abs(rect.width() / rect.height()), y,
                                        x, y + standardWidth);
                                break;
                            case 180:
                                rect.set(
                                        x - standardWidth,
                                        y - standardWidth * Math.abs(rect.height() / rect.width()),
                                        x, y);
                                break;
                            case 270:
                                rect.set(x, y - standardWidth,
                                        x + standardWidth * Math.abs(rect.width() / rect.height()),
                                        y);
                                break;
                        }
                    }
                    rect.set(tpdfPage.convertRectToPage(
                            readerView.isCropMode(),
                            standardPageSize.width(), standardPageSize.height(),
                            rect));
                    annotation.setRotation(rotation);
                    annotation.setRect(rect);
                    annotation.setSourceRect(rect);
                    annotation.updateAp();
                    break;
                case DIGITAL_STAMP:
                    CPDFStampAnnotation.DigitalStamp digitalStamp = stampAttr.getDigitalStamp();
                    if (digitalStamp == null) {
                        return false;
                    }
                    RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                    if (pageSize.isEmpty()) {
                        return false;
                    }
                    // Starts as a defaultWidth square at the tap point and is passed through
                    // convertRectFromPage; only the aspect ratio of the result feeds the sizing
                    // below.
                    RectF stampRect = new RectF(x, y, x + defaultWidth, y + defaultWidth);
                    stampRect.set(tpdfPage.convertRectFromPage(
                            readerView.isCropMode(),
                            pageSize.width(), pageSize.height(),
                            stampRect));
                    if (annotation.isAllowCorrectAnnotationAp()) {
                        switch (rotation) {
                            case 0:
                                stampRect.set(x, y,
                                        x + defaultWidth,
                                        y + defaultWidth * Math.abs(stampRect.height() / stampRect.width()));
                                break;
                            case 90:
                                stampRect.set(x, y,
                                        x + defaultWidth * Math.abs(stampRect.width() / stampRect.height()),
                                        y + defaultWidth);
                                break;
                            case 180:
                                stampRect.set(x, y,
                                        x + defaultWidth,
                                        y + defaultWidth * Math.abs(stampRect.height() / stampRect.width()));
                                break;
                            case 270:
                                stampRect.set(x, y,
                                        x + defaultWidth * Math.abs(stampRect.width() / stampRect.height()),
                                        y + defaultWidth);
                                break;
                        }
                    } else {
                        switch (rotation) {
                            case 0:
                                stampRect.set(x, y, x + defaultWidth, y + defaultWidth * Math.abs(stampRect.height() / stampRect.width()));
                                break;
                            case 90:
                                stampRect.set(x - defaultWidth * Math.abs(stampRect.width() / stampRect.height()), y,
                                        x, y + defaultWidth);
                                break;
                            case 180:
                                stampRect.set(
                                        x - defaultWidth,
                                        y - defaultWidth * Math.abs(stampRect.height() / stampRect.width()),
                                        x, y);
                                break;
                            case 270:
                                stampRect.set(x, y - defaultWidth,
                                        x + defaultWidth * Math.abs(stampRect.width() / stampRect.height()),
                                        y);
                                break;
                        }
                    }
                    stampRect.set(tpdfPage.convertRectToPage(
                            readerView.isCropMode(),
                            pageSize.width(), pageSize.height(),
                            stampRect));
                    // Unlike the other branches, this one sets neither a rotation nor a source
                    // rect.
                    annotation.setDigitalStamp(digitalStamp);
                    annotation.setRect(stampRect);
                    annotation.updateAp();
                    break;
                // Stamp types not handled above add nothing to the page view and return false.
                default:
                    return false;
            }
            // Returning to browse mode stops the next tap from placing another stamp.
            readerView.setTouchMode(CPDFReaderView.TouchMode.BROWSE);
            readerView.setCurrentFocusedType(CPDFAnnotation.Type.UNKNOWN);
            if(stampAttr.isSignature()) {
                annotation.setStampSignature(true);
            } else {
                annotation.setStampSignature(false);
            }
            // The annotation is added to the page view before attribute listening is turned back
            // on.
            pageView.addAnnotation(annotation, true);
            annotation.enableListenAttrChanged();
        }
        // Every path reports the event as unconsumed, including a successful placement.
        return false;
    }

    @Override
    public void setPDFPage(CPDFPage tpdfPage) {
        this.tpdfPage = tpdfPage;
    }
}
