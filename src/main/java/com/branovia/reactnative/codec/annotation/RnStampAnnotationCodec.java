/*
 * Converts stamp annotations between the PDF engine's objects and React Native bridge maps, in
 * both directions. covert writes a stamp's kind and details into a WritableMap, and addAnnotation
 * reads page, rect, metadata and stamp kind from a ReadableMap, then creates and configures a
 * stamp on that page by kind. The rectangle for standard, text and image stamps comes from
 * computeAdjustedRect, which keeps the requested left/top corner and width and derives the height
 * from a source aspect ratio. Image stamps get their bitmap from resolveImageBitmap, which tries
 * an imageData map first and then a plain base64 "image" string.
 */
package com.branovia.reactnative.codec.annotation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.text.TextUtils;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFStampAnnotation;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.utils.TTimeUtil;
import com.branovia.reactnative.util.RnAppUtils;
import com.branovia.reactnative.util.RnEnumConverter;
import com.branovia.reactnative.util.RnFileUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class RnStampAnnotationCodec extends RnBaseAnnotationCodec {
    @Override
    public void covert(CPDFAnnotation annotation, WritableMap map) {
        // The cast assumes callers pass only stamp annotations; any other subtype fails here with
        // a ClassCastException.
        CPDFStampAnnotation stampAnnotation = (CPDFStampAnnotation) annotation;

        // Checked before the stamp type so that a signature stamp is reported only as "signature",
        // with no stampType or detail fields.
        if (stampAnnotation.isStampSignature()) {
            map.putString("type", "signature");
            return;
        }

        // Computed once and shared by the three cases; for any other stamp type the default branch
        // writes nothing, so the map gets no "type" key.
        String stampType = RnEnumConverter.stampTypeToString(stampAnnotation.getStampType());
        switch (stampAnnotation.getStampType()) {
            case STANDARD_STAMP:
                map.putString("type", "stamp");
                map.putString("stampType", stampType);
                map.putString("standardStamp",
                        RnEnumConverter.standardStampToString(stampAnnotation.getStandardStamp()));
                break;
            case TEXT_STAMP:
                map.putString("type", "stamp");
                map.putString("stampType", stampType);
                WritableMap textStampMap = Arguments.createMap();
                CPDFStampAnnotation.TextStamp textStamp = stampAnnotation.getTextStamp();
                textStampMap.putString("content", textStamp.getContent());
                textStampMap.putString("date", textStamp.getDate());
                textStampMap.putString("shape",
                        RnEnumConverter.stampShapeToString(textStamp.getTextStampShape()));
                textStampMap.putString("color",
                        RnEnumConverter.stampColorToString(textStamp.getTextStampColor()));
                map.putMap("textStamp", textStampMap);
                break;
            case IMAGE_STAMP:
                // Image stamps are reported as "pictures" rather than "stamp", and carry no
                // further detail.
                map.putString("type", "pictures");
                map.putString("stampType", stampType);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateAnnotation(CPDFAnnotation annotation, ReadableMap annotationOptions) {
        // No stamp-specific fields are updated; only what the base codec handles changes.
        super.updateAnnotation(annotation, annotationOptions);
    }

    @Override
    public CPDFAnnotation addAnnotation(CPDFDocument document, ReadableMap annotationOptions) {
        // The base result is discarded; the stamp is created below on the requested page.
        super.addAnnotation(document, annotationOptions);
        // These keys are read without hasKey checks, unlike createDate, imageData and
        // isStampSignature, so callers must supply them.
        int pageIndex = annotationOptions.getInt("page");
        String title = annotationOptions.getString("title");
        String content = annotationOptions.getString("content");

        ReadableMap rectMap = annotationOptions.getMap("rect");
        double left = rectMap.getDouble("left");
        double top = rectMap.getDouble("top");
        double right = rectMap.getDouble("right");
        double bottom = rectMap.getDouble("bottom");

        String stampType = annotationOptions.getString("stampType");

        CPDFStampAnnotation stampAnnotation = (CPDFStampAnnotation) document.pageAtIndex(pageIndex)
                .addAnnot(CPDFAnnotation.Type.STAMP);
        // If the page does not yield a valid stamp, nothing is configured, but the same object is
        // still returned to the caller.
        if (stampAnnotation.isValid()) {
            stampAnnotation.setTitle(title);
            stampAnnotation.setContent(content);

            if (annotationOptions.hasKey("createDate")) {
                // The timestamp arrives as a double and is truncated by longValue; the same value
                // sets both the creation and the modification date.
                Double createDate = annotationOptions.getDouble("createDate");
                stampAnnotation.setCreationDate(TTimeUtil.fromTimestamp(createDate.longValue()));
                stampAnnotation.setRecentlyModifyDate(
                        TTimeUtil.fromTimestamp(createDate.longValue()));
            } else {
                stampAnnotation.setCreationDate(TTimeUtil.getCurrentDate());
                stampAnnotation.setRecentlyModifyDate(TTimeUtil.getCurrentDate());
            }

            CPDFStampAnnotation.StampType stampTypeEnum = 
                    RnEnumConverter.stringToStampType(stampType);

            // If the string matches none of the three kinds, only title, content and dates are set
            // before updateAp.
            if (stampTypeEnum == CPDFStampAnnotation.StampType.STANDARD_STAMP) {
                String standardStamp = annotationOptions.getString("standardStamp");
                stampAnnotation.setStandardStamp(RnEnumConverter.stringToStandardStamp(standardStamp));
                // The rect read after setStandardStamp supplies the aspect ratio, so the stamp
                // must be chosen before the rect is adjusted.
                RectF rectF = stampAnnotation.getRect();
                RectF newRect = computeAdjustedRect(rectF, (float) left, (float) top, (float) right, (float) bottom);
                stampAnnotation.setRect(newRect);

            } else if (stampTypeEnum == CPDFStampAnnotation.StampType.TEXT_STAMP) {
                ReadableMap textStampMap = annotationOptions.getMap("textStamp");
                String contentInfo = textStampMap.getString("content");
                String date = textStampMap.getString("date");
                String shape = textStampMap.getString("shape");
                String color = textStampMap.getString("color");

                CPDFStampAnnotation.TextStampShape textStampShape =
                        RnEnumConverter.stringToStampShape(shape);
                CPDFStampAnnotation.TextStampColor textStampColor =
                        RnEnumConverter.stringToStampColor(color);

                // Shape and colour are passed to the engine as their numeric ids, not as enum
                // values.
                stampAnnotation.setTextStamp(new CPDFStampAnnotation.TextStamp(contentInfo, date,
                        textStampShape.id, textStampColor.id));
                // As with standard stamps, the rect is read after setTextStamp so that the ratio
                // reflects the new text stamp.
                RectF rectF = stampAnnotation.getRect();
                RectF newRect = computeAdjustedRect(rectF, (float) left, (float) top, (float) right, (float) bottom);
                stampAnnotation.setRect(newRect);
            } else if (stampTypeEnum == CPDFStampAnnotation.StampType.IMAGE_STAMP) {
                Bitmap bmp = resolveImageBitmap(document, annotationOptions);
                if (bmp != null) {
                    // For images the ratio comes from the bitmap's pixel size, e.g. a 400x200
                    // bitmap gives a height of half the requested width.
                    RectF rectF = new RectF(0.0f, 0.0f, (float) bmp.getWidth(), (float) bmp.getHeight());
                    RectF newRect = computeAdjustedRect(rectF, (float) left, (float) top, (float) right, (float) bottom);
                    stampAnnotation.setRect(newRect);
                    stampAnnotation.updateApWithBitmap(bmp);
                }

                // The signature flag is applied only on image stamps; covert later reports such a
                // stamp as "signature".
                if (annotationOptions.hasKey("isStampSignature")
                        && annotationOptions.getBoolean("isStampSignature")) {
                    stampAnnotation.setStampSignature(true);
                }
            }
            // Regenerates the appearance after every property has been set, for each valid stamp
            // whatever its kind.
            stampAnnotation.updateAp();
        }
        return stampAnnotation;
    }

    /**
     * Compute a new RectF for a stamp annotation while ensuring the final
     * rectangle keeps the original width/height ratio. The provided left/top/right/bottom
     * define the desired anchor and size but their heights may be adjusted to
     * match the original aspect ratio.
     */
    private RectF computeAdjustedRect(RectF original, float left, float top, float right, float bottom) {
        // Only the width of the requested box is used, and bottom is ignored: with an original of
        // 200x100 (ratio 0.5) and left 10, top 20, right 110, bottom 500, the width is 100 and the
        // result is (10, 20, 110, 70).
        RectF temp = new RectF(left, top, right, bottom);
        float width = temp.width();
        // A zero-width original falls back to a ratio of 1, giving a square, and abs keeps the
        // ratio non-negative.
        float aspectRatio = (original.width() == 0.0f) ? 1.0f : Math.abs(original.height() / original.width());
        return new RectF(left, top, left + width, top + width * aspectRatio);
    }

    /**
     * Try to decode a bitmap either from imageData map or legacy base64 string field.
     * Supports base64, filePath, uri, asset sources.
     */
    private Bitmap resolveImageBitmap(CPDFDocument document, ReadableMap annotationOptions) {
        Bitmap bmp = null;
        // Preferred path: unified imageData source
        if (annotationOptions.hasKey("imageData") && !annotationOptions.isNull("imageData")) {
            ReadableMap imageData = annotationOptions.getMap("imageData");
            if (imageData != null) {
                bmp = resolveBitmapFromImageData(document, imageData);
                if (bmp != null) return bmp;
            }
        }
        // Legacy path: base64 string field "image"
        if (annotationOptions.hasKey("image") && !annotationOptions.isNull("image")) {
            String base64 = annotationOptions.getString("image");
            // An empty legacy string is skipped and leads to a null result, which leaves the image
            // stamp without a bitmap or an adjusted rect.
            if (!TextUtils.isEmpty(base64)) {
                return RnAppUtils.base64ToBitmap(base64);
            }
        }
        return null;
    }

    private Bitmap resolveBitmapFromImageData(CPDFDocument document, ReadableMap imageData) {
        // A missing or null type defaults to base64, and a missing or null data value becomes
        // empty, which returns null just below.
        String sourceType = imageData.hasKey("type") && !imageData.isNull("type") ? imageData.getString("type") : "base64";
        String data = imageData.hasKey("data") && !imageData.isNull("data") ? imageData.getString("data") : "";
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        switch (sourceType) {
            // Both file paths and URIs are resolved to a local path through the document's context
            // before decoding.
            case "filePath":
            case "uri":
                String path = RnFileUtils.parseFilePath(document.getContext(), data);
                if (TextUtils.isEmpty(path)) return null;
                return BitmapFactory.decodeFile(path);
            case "asset":
                // Assets are first copied to a temporary file, because decodeFile needs a
                // filesystem path.
                String assetPath = RnFileUtils.assetToTempFile(document.getContext(), data);
                if (TextUtils.isEmpty(assetPath)) return null;
                return BitmapFactory.decodeFile(assetPath);
            case "base64":
            // Any unrecognised type string is treated as base64 data.
            default:
                return RnAppUtils.base64ToBitmap(data);
        }
    }
}
