package com.evravio.magicplan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.exifinterface.media.ExifInterface;

import com.evravio.magicplan.MPApplication;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Static helpers for decoding, rotating and saving bitmaps and for moving EXIF tags between files.
 */
public final class BitmapUtil {
    private static final int STANDARD_JPG_COMPRESSION = 80;

    private BitmapUtil() {
    }

    public static Bitmap decodeBestPossibleBitmapFromFile(String path) {
        return decodeBestPossibleBitmapFromFile(path, 0, null);
    }

    /**
     * Try to load the source photo.
     * If we hit OOM during the loading or resizing process reduce the size of the image and retry
     * until the loading succeeds.
     *
     * @param destinationPath if null, the rotated bitmap is not saved.
     */
    public static Bitmap decodeBestPossibleBitmapFromFile(String photoPath, int rotation, String destinationPath) {
        Bitmap bmp = null;

        // Reads only the bounds, so the first attempt targets the full resolution of the source.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, opts);
        int imageWidth = opts.outWidth;
        int imageHeight = opts.outHeight;

        // The date is read from the source before anything is written, so it can be written back
        // onto the destination.
        String dateOfPhoto = getDateFromExif(photoPath);

        boolean isEnoughMemory = false;
        // The loop exits when a pass completes or throws an Exception. Each OutOfMemoryError shrinks the target by
        // 20%: 4000x3000, then 3200x2400, then 2560x1920.
        while (!isEnoughMemory) {
            try {
                bmp = Utils.decodeSampledBitmapFromFile(photoPath, imageWidth, imageHeight);

                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    Bitmap bmpRotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    // The source bitmap is recycled once the rotated copy exists, and bmp then
                    // refers only to the rotated bitmap.
                    bmp.recycle();
                    bmp = bmpRotated;

                    if (destinationPath != null) {
                        // Bitmap.compress writes no EXIF, which is why the date is copied back
                        // afterwards.
                        BitmapUtil.saveBitmapToFile(bmpRotated, new File(destinationPath), Bitmap.CompressFormat.JPEG, STANDARD_JPG_COMPRESSION);
                    }
                } else if (destinationPath != null && !photoPath.equals(destinationPath)) {
                    Utils.copyfile(photoPath, destinationPath);
                }
                if (dateOfPhoto != null && destinationPath != null) {
                    BitmapUtil.copyExifDateData(destinationPath, dateOfPhoto);
                }
                isEnoughMemory = true;
            } catch (OutOfMemoryError ome) {
                // int *= float truncates: 3000 * 0.8 = 2400, and 1001 * 0.8 = 800.
                imageWidth *= 0.8f;
                imageHeight *= 0.8f;
                if (MPApplication.isDebug()) {
                    Utils.Log.w("OOM while rotating picture. Trying again with smaller resolution...");
                }
            } catch (Exception e) {
                if (MPApplication.isDebug()) {
                    e.printStackTrace();
                }
                isEnoughMemory = true;
            }
        }
        return bmp;
    }

    /**
     * Uses quality 80; PNG ignores the quality value.
     */
    public static void saveBitmapToFile(@NonNull Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        saveBitmapToFile(bitmap, file, format, STANDARD_JPG_COMPRESSION);
    }

    /**
     * Save the input Bitmap to the given file.
     *
     * @param file     the file where the bitmap should be saved.
     * @param format   any of {@link android.graphics.Bitmap.CompressFormat}
     * @param quality  for PNG, the quality is ignored
     */
    private static void saveBitmapToFile(@NonNull Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) throws IOException {

        FileOutputStream out = new FileOutputStream(file);
        // Wraps the stream so that Sentry records the file write.
        out = SentryFileOutputStream.Factory.create(out, file);
        try {
            bitmap.compress(format, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Loads an image with {@link BitmapFactory}, or returns null if the file does not exist.
     */
    public static Bitmap decodeBitmapFromFile(String path) {

        if (new File(path).exists()) {
            return BitmapFactory.decodeFile(path);
        }

        return null;
    }

    /**
     * Loads an image with {@link BitmapFactory}, downsampled to fit the requested size.
     * Returns null if the file does not exist.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {

        if (new File(path).exists()) {

            // check if we can actually decode the image by itself, and if not, we need to scale it first!
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);

            // A scale above 1 means the image is larger than the request on that side.
            float widthScale = (float) options.outWidth / (float) reqWidth;
            float heightScale = (float) options.outHeight / (float) reqHeight;

            // check if the image is too large and has to be scaled down:
            double maxScale = Math.max(widthScale, heightScale);
            // Shrinks the request to the image's aspect ratio: 4000x3000 into 1000x1000 gives
            // scales 4 and 3, so the request becomes 1000x750. Smaller images keep the requested
            // size.
            if (maxScale > 1d) {
                // calculate new sampled size:
                reqWidth = (int) (options.outWidth / maxScale);
                reqHeight = (int) (options.outHeight / maxScale);
            }

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            return BitmapFactory.decodeFile(path, options);

        }

        return null;

    }

    /**
     * Loads an image from a byte array with {@link BitmapFactory}, downsampled to fit the requested size.
     *
     * @param reqWidth  the width of the stand-alone view in pixels
     * @param reqHeight the height of the stand-alone view in pixels
     */
    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int reqWidth, int reqHeight) {

        // check if we can actually decode the image by itself, and if not, we need to scale it first!
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // Same sizing rule as decodeSampledBitmapFromFile.
        float widthScale = options.outWidth / (float) reqWidth;
        float heightScale = options.outHeight / (float) reqHeight;

        // check if the image is too large and has to be scaled down:
        double maxScale = Math.max(widthScale, heightScale);
        if (maxScale > 1d) {
            // calculate new sampled size:
            reqWidth = (int) (options.outWidth / maxScale);
            reqHeight = (int) (options.outHeight / maxScale);
        }

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(data, 0, data.length, options);

    }

    /**
     * Returns 1 when the image already fits. Example: 4000x3000 with a 1000x750 request gives
     * ratios 4 and 4, so the sample size is 4; 12,000,000 / 16 = 750,000 pixels is within the
     * 1,500,000 cap.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this value will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = Math.min(heightRatio, widthRatio);

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more aggressive.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // For a panorama the cap forces more sampling: 8000x1000 with a 2000x1000 request
            // gives ratios 1 and 4, so the sample size starts at 1. 8,000,000 pixels is above the
            // 4,000,000 cap, so the loop raises it to 2, giving 2,000,000 pixels.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }

        return inSampleSize;
    }

    /**
     * Returns null if the file cannot be read or has no date tag.
     */
    @WorkerThread
    public static String getDateFromExif(String path) {
        try {
            ExifInterface pictureExif = new ExifInterface(path);
            return pictureExif.getAttribute(ExifInterface.TAG_DATETIME);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @WorkerThread
    public static String getMakeFromExif(String path) {
        try {
            ExifInterface pictureExif;
            pictureExif = new ExifInterface(path);
            return pictureExif.getAttribute(ExifInterface.TAG_MAKE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @WorkerThread
    public static String getModelFromExif(String path) {
        try {
            ExifInterface pictureExif = new ExifInterface(path);
            return pictureExif.getAttribute(ExifInterface.TAG_MODEL);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Catches any Exception, so a failure to open the URI also yields null.
     */
    @WorkerThread
    public static String getDateFromExif(Context context, Uri path) {
        try (InputStream i = context.getContentResolver().openInputStream(path)) {
            ExifInterface pictureExif = new ExifInterface(i);
            return pictureExif.getAttribute(ExifInterface.TAG_DATETIME);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @WorkerThread
    public static String getMakeFromExif(Context context, Uri path) {
        try (InputStream i = context.getContentResolver().openInputStream(path)) {
            ExifInterface pictureExif;
            pictureExif = new ExifInterface(i);
            return pictureExif.getAttribute(ExifInterface.TAG_MAKE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @WorkerThread
    public static String getModelFromExif(Context context, Uri path) {
        try (InputStream i = context.getContentResolver().openInputStream(path)) {
            ExifInterface pictureExif = new ExifInterface(i);
            return pictureExif.getAttribute(ExifInterface.TAG_MODEL);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes one tag and rewrites the file in place; an IOException is only logged.
     */
    @WorkerThread
    public static void copyExifData(String destFilePath, String tag, String value) {
        try {
            ExifInterface destExif = new ExifInterface(destFilePath);
            destExif.setAttribute(tag, value);
            destExif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @WorkerThread
    public static void copyExifDateData(String destFilePath, String value) {
        copyExifData(destFilePath, ExifInterface.TAG_DATETIME, value);
    }

    @WorkerThread
    public static void copyExifMakeData(String destFilePath, String value) {
        copyExifData(destFilePath, ExifInterface.TAG_MAKE, value);
    }

    @WorkerThread
    public static void copyExifModelData(String destFilePath, String value) {
        copyExifData(destFilePath, ExifInterface.TAG_MODEL, value);
    }

    /**
     * Values are null for tags the source lacks.
     */
    @WorkerThread
    public static Map<String, String> copyExifProperties(String inputPath) {
        Map<String, String> properties = new ArrayMap<>();
        properties.put(ExifInterface.TAG_DATETIME, getDateFromExif(inputPath));
        properties.put(ExifInterface.TAG_MAKE, getMakeFromExif(inputPath));
        properties.put(ExifInterface.TAG_MODEL, getModelFromExif(inputPath));
        return properties;
    }

    /**
     * The file is rewritten once per entry. A null value removes that tag from the destination.
     */
    @WorkerThread
    public static void pasteExifProperties(File file, Map<String, String> properties) {
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            copyExifData(file.getAbsolutePath(), entry.getKey(), entry.getValue());
        }
    }

    /**
     * Matches substrings, not extensions: "/img/a.jpg" is true, but "/img/a.jpeg" is false and a
     * path without "img" is false.
     */
    public static boolean isImageFile(String path) {
        return (path.contains(".png") || path.contains(".jpg")) && path.contains("img");
    }
}
