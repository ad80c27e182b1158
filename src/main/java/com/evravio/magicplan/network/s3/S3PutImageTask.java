/*
 * Shrinks an image file to fit the given bounds, rewrites it as JPEG in place and uploads it to
 * S3, using the parent's callback. On success the decoded Bitmap, not the upload result, goes to
 * onSuccess. Decode, save or upload failures go to onError, and each outcome is logged to
 * analytics.
 */
package com.evravio.magicplan.network.s3;

import android.graphics.Bitmap;

import com.amazonaws.services.s3.model.AbstractPutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.util.BitmapUtil;

public class S3PutImageTask extends S3PutObjectTask {

	private int maxWidth;
	private int maxHeight;

	public S3PutImageTask(int maxWidth, int maxHeight, S3CallBack callBack) {
		super(callBack);
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	@Override
	protected Object doInBackground(PutObjectRequest... requests) {
		AbstractPutObjectRequest request = requests[0];
		// The request's file is read here and overwritten below, so the upload sends the resized
		// JPEG.
		Bitmap photo = BitmapUtil.decodeSampledBitmapFromFile(request.getFile().getAbsolutePath(),
				maxWidth, maxHeight);
		if (photo == null) {
			// A decode or save failure returns an exception, which reaches onError.
			return new Exception("Unable to decode image file");
		}
		try {
			BitmapUtil.saveBitmapToFile(photo, request.getFile(), Bitmap.CompressFormat.JPEG);
		} catch (Exception e) {
			e.printStackTrace();
			return e;
		}
		// The upload is tried up to ten times. Earlier failures are dropped, and only the tenth is
		// returned.
		int i = 1;
		// Perform S3 request
		while (i <= 10) {
			try {
				S3.getClient().putObject(requests[0]);
				break;
			} catch (Exception e) {
				if (i < 10) {
					i++;
				} else {
					return e;
				}
			}
		}

		return photo;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The task returns a Bitmap only when the upload succeeded.
		if (result instanceof Bitmap) {
            Analytics.logEvent("S3AddFile", "result", "success");
			callBack.onSuccess(result);
		} else {
            Analytics.logEvent("S3AddFile", "result", "failure");
			callBack.onError((Exception) result);
		}
	}
}
