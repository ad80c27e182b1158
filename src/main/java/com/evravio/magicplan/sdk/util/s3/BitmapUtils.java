package com.evravio.magicplan.sdk.util.s3;

import android.graphics.Bitmap;

import com.evravio.magicplan.util.BitmapUtil;

/** The older export's bitmap helper: pictures read from file, reduced to about the size asked. */
public class BitmapUtils {
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        return BitmapUtil.decodeSampledBitmapFromFile(path, reqWidth, reqHeight);
    }
}
