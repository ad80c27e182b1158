/*
 * Displays one help page in a web view and lets the page's script place a native looping video
 * over it. The pager's arguments carry the HTML and a file base URL, and the readable app mode
 * name, read in onCreate, is pushed into the page as a JavaScript variable once loading finishes.
 * The script reaches the fragment through the "HelpTopic" interface: setSize has to come before
 * setOffset, which sizes and places the player, and createMediaPlayer then needs the source from
 * setSource and those layout params; terminateMediaPlayer removes the player. The host activity
 * must implement OnPagerFragmentLoaded, which is called after each view is built.
 */
package com.evravio.magicplan.ui.help.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Preferences;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.help.interfaces.OnPagerFragmentLoaded;
import com.evravio.magicplan.ui.help.views.HelpWebView;
import com.evravio.magicplan.util.DisplayInfoUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

@SuppressLint("SetJavaScriptEnabled")
public class HelpTopicFragment extends Fragment {
	
	/**
	 * Authority passed to FileProvider.getUriForFile; it has to match a provider declared for the
	 * app.
	 */
	private static final String MP_FILE_PROVIDER = "com.evravio.magicplan.provider";

	// layout
	private RelativeLayout mainView;
	
	// params
	private String baseUrl;
	private String data;
	private String readableAppMode;

	// callbacks
	private OnPagerFragmentLoaded onPagerFragmentLoaded;

	/**
	 * The cast throws ClassCastException if the host activity does not implement
	 * OnPagerFragmentLoaded.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// init callback
		onPagerFragmentLoaded = (OnPagerFragmentLoaded)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// (re-)initialize variables
		data = getArguments().getString("data");
		baseUrl = getArguments().getString("baseUrl");
		// Read once per fragment creation; onPageFinished hands this value to the page.
		readableAppMode = swig.GetReadableAppModeName(Preferences.get().getAppMode());
	}
	
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// inflate layout
		mainView = (RelativeLayout)inflater.inflate(R.layout.fragment_help_topic, container, false);
		mainView.setDrawingCacheEnabled(true);

		// get created webview
		WebView webview = (HelpWebView)mainView.findViewById(R.id.HelpWebView);
		
		// register WebChromeClient
		webview.setWebChromeClient(new MpWebChromeClient());
		
		// register WebViewClient
		webview.setWebViewClient(new MpWebViewClient());
		
		// register javascript interface
		webview.addJavascriptInterface(new WebAppInterface(getActivity()), "HelpTopic");
		
		// set settings
		webview.getSettings().setJavaScriptEnabled(true);
		// File access lets the page load images and videos from the help directory named by the
		// base URL.
		webview.getSettings().setAllowFileAccess(true);
		
		// load content
		webview.loadDataWithBaseURL(baseUrl, data, "text/html", null, null);

		// app mode is loaded in onPageFinished, once the content has been committed

		// fragment loaded callback
		onPagerFragmentLoaded.onPagerFragmentLoaded();

		return mainView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private class MpWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true cancels every navigation the page attempts, so links never leave the
			// current help page.
			return true;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) { }
		
		/**
		 * Runs after the content has loaded, so the variable lands in the page's own script
		 * context; readableAppMode "Pro" runs var mode = 'Pro'.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// load app mode
			view.loadUrl(String.format("javascript:var mode = '%s'", readableAppMode));
		}
		
		@Override
		public void onLoadResource(WebView view, String url) { }
	}
	
	private class MpWebChromeClient extends WebChromeClient {
		
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	}

	/**
	 * Its methods are called on the web view's JavaScript thread, which is why createMediaPlayer
	 * and terminateMediaPlayer post their view work to the UI thread.
	 */
	public class WebAppInterface {

		// variables
		Context mContext;
		VideoView mVideoView;

		// variables for layout params
		RelativeLayout.LayoutParams mLayoutParams;

		// uri source
		String mSource;

		// media query
		int videoWidth;
		int videoHeight;
		float videoAspectRatio;

		/** Instantiate the interface and set the context */
		WebAppInterface (Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void setSource (String source) {
			try {
				// Turns the file URI sent by the page into a content URI via FileProvider, using
				// its raw path; a malformed URI leaves mSource as it was.
				mSource = FileProvider.getUriForFile(getActivity(), MP_FILE_PROVIDER,
						new File(new URI(source).getRawPath())).toString();
			} catch (URISyntaxException e) {
				if (MPApplication.isDebug()) {
					e.printStackTrace();
				}
			}
		}

		@JavascriptInterface
		public void setSize (int width, int height) {
			videoWidth = width;
			videoHeight = height;
		}

		@JavascriptInterface
		public void setOffset (int offsetLeft, int offsetTop) {

			// Uses the setSize values; 640 by 360 gives a ratio of 0.5625, while a width of 0
			// gives an infinite or NaN ratio.
			videoAspectRatio = (float)videoHeight / (float)videoWidth;

			int contentHeight = getActivity().getWindow().getDecorView().getHeight() - DisplayInfoUtil.getActionBarHeight();
			// Height is the smaller of the space below the offset and the height that fits the
			// full screen width, and width follows from the ratio: screen width 1080 at 0.5625
			// gives 607.5, content 1500 px minus a 200 px offset gives 1300, so height 607 and
			// width 1079.
			int height = (int)Math.min(contentHeight - DisplayInfoUtil.dpToPx(offsetTop), (DisplayInfoUtil.getScreenWidth() * videoAspectRatio));
			int width = (int)(height / videoAspectRatio);

			mLayoutParams = new RelativeLayout.LayoutParams(width, height);
			mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

			// calculate top position taking into account the content offset
			mLayoutParams.setMargins(0, DisplayInfoUtil.dpToPx(offsetTop), 0, 0);
		}

		/**
		 * Each call builds a new VideoView from mSource and mLayoutParams, which are still null
		 * unless setSource and setOffset ran first.
		 */
		@JavascriptInterface
		@SuppressLint("NewApi")
		public void createMediaPlayer() {

			((Activity)mContext).runOnUiThread(new Runnable () {

				@Override
				public void run() {

					// init video view
					mVideoView = new VideoView(mContext);
					mVideoView.setVideoURI(Uri.parse(mSource));

					// adjust layout
					mVideoView.setMinimumWidth(mLayoutParams.width);
					mVideoView.setMinimumHeight(mLayoutParams.height);

					// define layout params
					mVideoView.setLayoutParams(mLayoutParams);

					// define media controller
					mVideoView.setMediaController(new MediaController(mContext));

					mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer player) {
							// Once prepared, the video loops and starts playing.
							player.setLooping(true);
							player.start();
						}
					});

					mVideoView.start();

					// add to view
					mainView.addView(mVideoView);
					// Added as the last child of the layout, so it draws over the web view.
					mVideoView.requestFocus();
				}
			});
		}
		
		@JavascriptInterface
		public void terminateMediaPlayer () {

			((Activity)mContext).runOnUiThread(new Runnable () {

				@Override
				public void run() {
					// Removes only the most recently created player; mVideoView keeps its
					// reference afterwards.
					mainView.removeView(mVideoView);
				}
			});
		}
	}
}
