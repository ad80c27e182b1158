/*
 * Shows a tutorial's pages in a swipeable pager, one help fragment per page, with action-bar items
 * for next, previous and done that follow the current page. The tutorial arrives as a serializable
 * intent extra and can be trimmed to its first page before the adapter is built. For each page,
 * the adapter reads its HTML from the help directory, rewrites quoted .mp4 references to absolute
 * file URIs, and hands the HTML plus a file base URL to the fragment. onPageSelected maps the
 * position to a page type and rebuilds the menu, but only once onCreateOptionsMenu has stored it.
 * Done finishes with RESULT_OK, while back and home finish with RESULT_CANCELED.
 */
package com.evravio.magicplan.ui.help.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.help.fragments.HelpTopicFragment;
import com.evravio.magicplan.ui.help.interfaces.OnPagerFragmentLoaded;
import com.evravio.magicplan.ui.help.models.Tutorial;
import com.evravio.magicplan.util.Storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelpTopicActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnPagerFragmentLoaded {
	
	// item id constants
	private static final int ITEM_NEXT = 0;
	private static final int ITEM_PREVIOUS = 1;
	private static final int ITEM_DONE = 2;

	// page type position constants
	private static final int BEGINNING = 0;
	private static final int MIDDLE = 1;
	private static final int END = 2;
	private static final int UNIQUE = 3; // no next, no previous
	
	//declaration
	private HelpPagerAdapter mPagerAdapter;
	private ViewPager mViewPager;
	/**
	 * Null when the intent has no tutorial extra; the adapter then reports zero pages, so no page
	 * fragment is built.
	 */
	private Tutorial mTutorial;

	/**
	 * Stays null until onCreateOptionsMenu runs; setActionBarNavigation does nothing while it is
	 * null.
	 */
	@Nullable
	private Menu actionbarMenu;
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// action bar init
		getSupportActionBar().setTitle(R.string.Help);

		// hardware acceleration init
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		// layout init
		setContentView(R.layout.activity_help_topic);
		
		// tutorial init
		mTutorial = (Tutorial)getIntent().getSerializableExtra("tutorial");
		// The page view is logged only when a tutorial was passed, tagged with its name.
		if (mTutorial != null) {
			HashMap<String, String> params = new HashMap<String,String>();
			params.put("name", mTutorial.name);
			Analytics.logEvent("HelpPage", "name", mTutorial.name);
		}
		
		// Trimming happens before the adapter is created, so getCount already sees the shortened
		// page list.
		if (getIntent().getBooleanExtra("firstPageOnly", false) && mTutorial != null) {
			mTutorial.keepFirstPageOnly();
		}
		
		// pager init
		mViewPager = findViewById(R.id.pager);
		mPagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());

		// new setup
		mViewPager.setAdapter(mPagerAdapter);
		// Keeps one page on each side alive, so up to three page fragments, each with its own web
		// view, exist at once.
		mViewPager.setOffscreenPageLimit(1);

		// add listeners
		mViewPager.setOnPageChangeListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		actionbarMenu = menu;
		// The menu exists only from here on. Earlier onPageSelected calls change nothing because
		// actionbarMenu is null, so the current page's buttons are built now.
		onPageSelected(mViewPager.getCurrentItem());
		return true;
	}

	/**
	 * Display first tutorial mode: the action bar shows a done button
	 * that closes the tutorial
	 */
	public void displayFirstTutorialMode() {

		// init action bar view
		LayoutInflater inflater = (LayoutInflater)getSupportActionBar().getThemedContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it gets the action bar Toolbar as parent only after
		// setCustomView below.
		View v = inflater.inflate(R.layout.view_appbar_done_button, null);
		
		// get done button
		v.findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The done view behaves like back, so the activity finishes with RESULT_CANCELED,
				// not RESULT_OK.
				onBackPressed();
			}
		});
			
		// modify correct properties
		ActionBar bar = getSupportActionBar();
		// The mask covers custom, home and title but only custom is set, so home and title are
		// hidden and just the done view shows.
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
		bar.setCustomView(v);

		// remove padding
		Toolbar toolbar = (Toolbar)v.getParent();
		// The cast only works after setCustomView has attached the view; clearing padding and
		// insets lets the done view span the whole bar.
		toolbar.setPadding(0, 0, 0, 0);
		toolbar.setContentInsetsAbsolute(0, 0);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// ITEM_NEXT, ITEM_PREVIOUS and ITEM_DONE are the ids given to the items added in
		// setActionBarNavigation.
		switch (item.getItemId()) {
		
		case ITEM_NEXT:
			// Moves one page with smooth scrolling; the page change then calls onPageSelected,
			// which rebuilds the menu for the new position.
			mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1, true);
			return true;
		
		case ITEM_PREVIOUS:
			mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1, true);
			return true;
			
		case ITEM_DONE:
			// The only path that reports RESULT_OK; back and home report RESULT_CANCELED.
			setResult(RESULT_OK);
			finish();
			return true;
			
		case android.R.id.home:
			onBackPressed();
			return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * The state adapter can destroy pages and create them again later, so getItem rereads and
	 * rewrites the HTML file each time a page is created.
	 */
	public class HelpPagerAdapter extends FragmentStatePagerAdapter {
		
		HelpPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			
			// get parameters
			String baseUrl = Uri.fromFile(new File(Storage.getHelpDirectory(), mTutorial.getPages()[position]+".html")).toString();
			String data = buildHtmlWithCorrectVideoPath(mTutorial.getPages()[position]);
			
			// init arguments
			Bundle arguments = new Bundle();
			arguments.putString("baseUrl", baseUrl);
			arguments.putString("data", data);
			arguments.putInt("position", position);
			
			// Values travel in the argument bundle, so the fragment can read them again if the
			// system recreates it.
			return Fragment.instantiate(HelpTopicActivity.this, HelpTopicFragment.class.getName(), arguments);
		}

		@Override
		public int getCount() {
			
			if (mTutorial == null || mTutorial.getPages() == null)
				return 0;
			else
				return mTutorial.getPages().length;
		}

		/**
		 * Returns an HTML string that contains absolute path for all video resources
		 * @param baseName The name of the help page, without extension
		 * @return The HTML string, or an empty string if the page could not be read
		 */
		private String buildHtmlWithCorrectVideoPath (String baseName) {
			
			// A null read, from a missing or unreadable file, yields an empty page.
			String literal = getHtmlStringFromFile(baseName);
			StringBuilder modifiedBuilder = null;
			if (literal == null)
				return "";
			
			// pattern to adjust pattern
			Pattern p = Pattern.compile("\"(videos/)?(\\w+\\.mp4)\"");
			Matcher m = p.matcher(literal);
			
			int lastEnd = 0;
			while (m.find()) {
				String videoUrl = Uri.fromFile(new File(Storage.getHelpDirectory().getAbsolutePath(), m.group(2))).toString();
				// Created lazily, so HTML without any video is returned as read.
				if (modifiedBuilder == null)
					modifiedBuilder = new StringBuilder();
				modifiedBuilder.append(literal.subSequence(lastEnd, m.start()+1));
				modifiedBuilder.append(videoUrl);
				lastEnd = m.end()-1;
			}
			// Appends the tail after the last match, starting at its closing quote.
			if (modifiedBuilder != null)
				modifiedBuilder.append(literal.subSequence(lastEnd, literal.length()));
			
			return (modifiedBuilder != null) ? modifiedBuilder.toString() : literal;
		}
		
		private String getHtmlStringFromFile(String baseName) {
			
			String htmlPath = new File(Storage.getHelpDirectory(), baseName + ".html").getAbsolutePath();
			
			try {
		        FileInputStream is = new FileInputStream(htmlPath);
		        // The buffer is sized by available() and filled with a single read; the bytes are
		        // then decoded as UTF-8.
		        int size = is.available();
		        byte[] buffer = new byte[size];
		        is.read(buffer);
		        is.close();
		        return new String(buffer, "UTF-8");
		    } catch (IOException e) {
		        e.printStackTrace();
		        return null;
		    }
		}
	}

	/**
	 * Also called directly from onCreateOptionsMenu. A single page takes UNIQUE before any
	 * position check; with 4 pages, position 0 is BEGINNING, 3 is END, and 1 and 2 are MIDDLE.
	 */
	@Override
	public void onPageSelected(int position) {

		// get and update page type
		int pages = mPagerAdapter.getCount();
		int lastPosition = pages - 1;
		
		if (pages == 1) {
			setActionBarNavigation(UNIQUE);
		} else if (position == 0) {
			setActionBarNavigation(BEGINNING);
		} else if (position == lastPosition) {
			setActionBarNavigation(END);
		} else {
			setActionBarNavigation(MIDDLE);
		}
	}
	
	private void setActionBarNavigation(int pageType) {

		if (actionbarMenu != null) {
			// Clearing first makes each call replace the previous page's items instead of adding
			// to them.
			actionbarMenu.clear();

			switch (pageType) {
			case BEGINNING:
				actionbarMenu.add(0, ITEM_NEXT, 0, R.string.Next).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				break;
			case MIDDLE:
				actionbarMenu.add(0, ITEM_PREVIOUS, 0, R.string.Previous).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				actionbarMenu.add(0, ITEM_NEXT, 1, R.string.Next).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				break;
			case END:
				actionbarMenu.add(0, ITEM_PREVIOUS, 0, R.string.Previous).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				actionbarMenu.add(0, ITEM_DONE, 1, R.string.Done).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				break;
			case UNIQUE:
				actionbarMenu.add(0, ITEM_DONE, 1, R.string.Done).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				break;
			}
		}
		
	}
	
	@Override
	protected void onDestroy() {
		
		// parent class
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back, home and the first-tutorial done view all end here with RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		finish();
	}
	
	// stub methods
	@Override
	protected String getAnalyticsScreenName () {
		return "HelpTopic::Show";
	}

	@Override
	public void onPageScrollStateChanged(int state) { }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	/**
	 * Required by OnPagerFragmentLoaded; each page fragment calls it from onCreateView, and
	 * nothing happens here.
	 */
	@Override
	public void onPagerFragmentLoaded() { }
}
