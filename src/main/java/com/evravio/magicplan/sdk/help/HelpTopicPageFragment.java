/*
 * Shows one help topic page by loading HTML handed in through the fragment arguments into a
 * HelpWebView, and lets that page place a looping video over itself. The page drives the video
 * through the JavaScript object "HelpTopic" (WebAppInterface). It calls setSource, setSize and
 * setOffset to fill shared fields, then createMediaPlayer, which reads those fields on the UI
 * thread and adds a VideoView to mainView. terminateMediaPlayer removes that view again. Link taps
 * inside the page never navigate.
 */
package com.evravio.magicplan.sdk.help;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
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

import com.evravio.magicplan.R;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.ui.help.interfaces.OnPagerFragmentLoaded;
import com.evravio.magicplan.ui.help.views.HelpWebView;

import java.net.URI;
import java.net.URISyntaxException;

@SuppressLint("SetJavaScriptEnabled")
public class HelpTopicPageFragment extends Fragment {

	/**
	 * Root RelativeLayout of the page; WebAppInterface also adds and removes its VideoView here,
	 * so the video sits on top of the web view.
	 */
	private RelativeLayout mainView;
	private HelpWebView webView;
	private OnPagerFragmentLoaded onPagerFragmentLoaded;
	/**
	 * Kept in a field so the object exposed to JavaScript stays tied to this fragment's views.
	 */
	private WebAppInterface mHelpTopicWebAppInterface;
    /**
     * Raw HTML and the base URL used to resolve its relative links, both read from the arguments
     * in onCreate.
     */
    private String data, baseUrl;
	
	@Override
	  public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    
	    // The host activity must implement OnPagerFragmentLoaded, otherwise this cast throws
	    // ClassCastException on attach.
	    onPagerFragmentLoaded = (OnPagerFragmentLoaded) activity;
	  }

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // Arguments must be set and hold "data" and "baseUrl" before the fragment is created, or
	    // getArguments() returns null and this line throws.
	    data = getArguments().getString("data");
	    baseUrl = getArguments().getString("baseUrl");
	  }

	  @SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {

	    /* inflate the layout */
	    mainView = (RelativeLayout) inflater.inflate(
	        R.layout.fragment_help_topic, container, false);
	    
		mainView.setDrawingCacheEnabled(true);
	    
	    /* HelpWebView*/
	    webView = (HelpWebView) mainView.findViewById(R.id.HelpWebView);
	    
	    /* specify web client*/
	    webView.setWebChromeClient(new MpWebChromeClient());
	    // Must be set before loading so that link clicks reach shouldOverrideUrlLoading instead of
	    // replacing the help content.
	    webView.setWebViewClient(new MpWebViewClient());
	    
	    mHelpTopicWebAppInterface = new WebAppInterface(getActivity());
	    // Only methods marked @JavascriptInterface are callable from the page, as
	    // window.HelpTopic.setSource(...) and so on.
	    webView.addJavascriptInterface(mHelpTopicWebAppInterface, "HelpTopic"); 
	    
	    /* specify web view settings*/
	    webView.getSettings().setJavaScriptEnabled(true);
	    /* Allow files to be accessed by webpages */
	    webView.getSettings().setAllowFileAccess(true);
	    
	    /* Load the html content */
	    webView.loadDataWithBaseURL(baseUrl, data, "text/html", null,null);

	    // Loading runs asynchronously, so the host is told here once the load is started, not when
	    // the page has finished.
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

	    /**
	     * Returning true tells the WebView the URL was handled, so a tapped link leaves the
	     * current page in place.
	     */
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	      /* ignore link navigation */
	      return true;
	    }

	    @Override
	    public void onReceivedError(WebView view, int errorCode,
	        String description, String failingUrl) {
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
	    }

	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	  
	    }

	    @Override
	    public void onLoadResource(WebView view, String url) {
	    }
	  }

	  private class MpWebChromeClient extends WebChromeClient {

	    @Override
	    public void onReceivedTitle(WebView view, String title) {
	      super.onReceivedTitle(view, title);
	    }
	  }

	  /**
	   * Methods must be called in order: setSource and setSize before setOffset, then
	   * createMediaPlayer, because each reads fields set by the ones before it. JavaScript bridge
	   * calls arrive off the UI thread, which is why view work is posted with runOnUiThread.
	   */
	  public class WebAppInterface {
		    Context mContext;
		    String mSource;
		    VideoView mVideoView;
		    int videoWidth, videoHeight;
		    float videoAspectRatio;
		    RelativeLayout.LayoutParams mLayoutParams;
		    /** Instantiate the interface and set the context */
		    WebAppInterface(Context c) {
		        mContext = c;
		    }
		    
		    @JavascriptInterface
		    public void setSource(String source) {
		    	try {
		    		String path = new URI(source.toString()).getRawPath();
		    		String fullPath = "content://" + mContext.getApplicationContext().getPackageName() + ".provider" + "/" + path;
		    		mSource = fullPath;
		    	} catch (URISyntaxException e) {
			    		
		    	}
		    	
		    }
		    
		    @JavascriptInterface
		    public void setSize(int width, int height) {
		    	DisplayInfoUtil.getScreenWidth();
		    	// Intrinsic video size from the page, used only for the aspect ratio in setOffset.
		    	videoWidth = width;
		    	videoHeight = height;
		    }
		    
		    @JavascriptInterface
		    public void setOffset(int left, int top) {
		    	// Height per unit of width; for a 1280 x 720 video this is 0.5625.
		    	videoAspectRatio = (float) videoHeight / (float) videoWidth;
		    	// Room left below the offset: window height minus the action bar minus top after
		    	// dpToPx.
		    	int lMaxHeight = getActivity().getWindow().getDecorView().getHeight() - DisplayInfoUtil.getActionBarHeight() - DisplayInfoUtil.dpToPx(top);
		    	int lMaxWidth = DisplayInfoUtil.getScreenWidth();
		    	
		    	int width;
		    	int height;
		    	int leftMargin;
		    	
		    	/* If image is constrained by width */
		    	if (lMaxHeight > (lMaxWidth * videoAspectRatio)){
		    		// Example with ratio 0.5625, screen width 1080 and lMaxHeight 1500: 1500 >
		    		// 607.5, so height = (int) 607.5 = 607, width = (int) (607 / 0.5625) = 1079
		    		// and leftMargin = (1080 - 1079) / 2 = 0.
		    		height = (int) Math.min(lMaxHeight, DisplayInfoUtil.getScreenWidth() * videoAspectRatio);    	
		    		width = (int) (height / videoAspectRatio);
		    		leftMargin = (DisplayInfoUtil.getScreenWidth() - width) / 2;
		    	}
		    	else {
		    		// Example with the same ratio and lMaxHeight 500: height = 500, width = (int)
		    		// 888.9 = 888, leftMargin = (1080 - 888) / 2 = 96, which centres the video
		    		// horizontally.
		    		height = lMaxHeight;
		    		width = (int) (height / videoAspectRatio);
		    		leftMargin = (DisplayInfoUtil.getScreenWidth() - width) / 2;
		    	}
		    	
		    	// Stored for createMediaPlayer, which reads mLayoutParams; it stays null until
		    	// setOffset has run.
		    	mLayoutParams = new RelativeLayout.LayoutParams(width, height);
		    	mLayoutParams.setMargins(leftMargin, DisplayInfoUtil.dpToPx(top), 0, 0);
		    	

		    }
		    
		    /**
		     * mContext is the fragment's activity, so the cast holds, and runOnUiThread moves view
		     * creation off the JavaScript bridge thread.
		     */
		    @JavascriptInterface
			@SuppressLint("NewApi")
			public void createMediaPlayer() {
		    	((Activity)mContext).runOnUiThread(new Runnable() {
					  public void run() {
						  // A new VideoView is made on each call; mVideoView keeps only the latest
						  // one.
						  mVideoView = new VideoView(mContext);
						  mVideoView.setVideoURI(Uri.parse(mSource));

						  // Minimum size matches the computed layout size, so the video keeps the
						  // box worked out in setOffset.
						  mVideoView.setMinimumWidth(mLayoutParams.width);
						  mVideoView.setMinimumHeight(mLayoutParams.height);
						  mVideoView.setLayoutParams(mLayoutParams);
						  
						
						  MediaController mediaController = new MediaController(mContext);

						  mVideoView.setMediaController(mediaController);
						  mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

		      		        @Override
		      		        public void onPrepared(MediaPlayer mp) {
		      		                // Once the media is ready, playback loops until the view is
		      		                // removed.
		      		                mp.setLooping(true);
		      		                mp.start();
		      		        }
		      		      });
						  
						  mVideoView.start();
						  // Added to mainView last, after source, size, controller and listener
						  // are set.
						  mainView.addView(mVideoView);
						  mVideoView.requestFocus();
					    }
					  });
		    	
		    }
		    
		    @JavascriptInterface
		    public void terminateMediaPlayer() {
		    	((Activity)mContext).runOnUiThread(new Runnable() {
					  public void run() {
						  // Removes only the view in mVideoView, that is, the one made by the most
						  // recent createMediaPlayer call.
						  mainView.removeView(mVideoView);
					    }
					  });
		    }
		}

}
