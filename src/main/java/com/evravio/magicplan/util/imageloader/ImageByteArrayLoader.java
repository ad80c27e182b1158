/*
 * Image fetcher whose input is a wrapped byte array. The bytes are decoded twice: first for their
 * dimensions only, then for real, at a sample size chosen from the target width and height and
 * possibly into a bitmap reused from the image cache.
 */
package com.evravio.magicplan.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evravio.magicplan.util.ByteArrayWrapper;

public class ImageByteArrayLoader extends ImageFetcher {

	/**
	 * Initialize providing a target image width and height for the processing
	 * images.
	 */
	public ImageByteArrayLoader(Context context, int imageWidth, int imageHeight) {
		super(context, imageWidth, imageHeight);
		
	}

	/**
	 * Initialize providing a single target image size.
	 */
	public ImageByteArrayLoader(Context context, int imageSize) {
		super(context, imageSize);
	}

	@Override
	protected Bitmap processBitmap(Object data) {
		// data must be a ByteArrayWrapper, or the cast throws ClassCastException.
		return decodeSampledBitmapFromInputStream(((ByteArrayWrapper)data).bytes, mImageWidth, mImageHeight, getImageCache());
	}

	public static Bitmap decodeSampledBitmapFromInputStream(byte[] in, int reqWidth, int reqHeight, ImageCache cache){
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decode fills outWidth and outHeight without allocating pixels; these feed
		// calculateInSampleSize.
		options.inJustDecodeBounds = true;
		
		BitmapFactory.decodeByteArray(in, 0, in.length, options);


		options.inSampleSize = ImageResizer.calculateInSampleSize(options, reqWidth, reqHeight);
		ImageResizer.addInBitmapOptions(options, cache);
		// Must be reset, or the second decode would again return no bitmap.
		options.inJustDecodeBounds = false;

		Bitmap bmp = BitmapFactory.decodeByteArray(in, 0, in.length, options);
		
		return bmp;
	}
}
