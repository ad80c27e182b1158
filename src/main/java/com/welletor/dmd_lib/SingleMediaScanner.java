/*
 * Creating an instance starts the scan. connect() leads to onMediaScannerConnected, which scans
 * the stored path with no MIME type, and onScanCompleted then disconnects.
 */
package com.welletor.dmd_lib;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Makes one new file (the generated panorama) known to the media store.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

	private final MediaScannerConnection mConnection;
	private final String mPath;

	public SingleMediaScanner(Context context, String path) {
		mPath = path;
		// The connection is bound to the application context rather than to the caller's context.
		mConnection = new MediaScannerConnection(context.getApplicationContext(), this);
		mConnection.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		mConnection.scanFile(mPath, null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		mConnection.disconnect();
	}
}
