package com.evravio.magicplan.ui.help.activities;

import android.view.Menu;
import android.view.MenuItem;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.ui.base.BaseActivity;

/**
 * Base activity class for activities offering in-app help from a help button
 * in the action bar. If you need a different title than the action bar one,
 * add id of string using
 * {@link HelpBaseActivity#setContextualHelpTitle(int)} method. If you need
 * to provide the title at runtime, you may use
 * {@link HelpBaseActivity#listHelpTopics(String)} method anytime you like.
 */
public abstract class HelpBaseActivity extends BaseActivity {

	// variables
	private int contextHelpTitleResId = -1;

	/**
	 * Set non-negative resource id for a string used as help title
	 * 
	 * @param resId The resource id for a string used as help title
	 */
	protected void setContextualHelpTitle (int resId) {
		// Only non-negative ids take effect; the default -1 makes listHelpTopics fall back to the
		// action bar title.
		contextHelpTitleResId = resId;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		createHelpButton(menu);
		return true;
	}

	/**
	 * Creates the help button of the action bar
	 */
	private void createHelpButton(Menu menu) {
		getMenuInflater().inflate(R.menu.action_bar_help_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// After opening help the item still goes to super, whose return value is what this method
		// returns.
		if (item.getItemId() == R.id.help) {
			listHelpTopics();
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns the help context filter string
	 * 
	 * @return The help context filter as a string
	 */
	public String getHelpContext() {

		// default is the classname, but subclasses may override
		return this.getClass().getSimpleName();
	}
	
	/**
	 * Opens the help for this activity
	 */
	public void listHelpTopics() {
		// Without a title resource, the support action bar and its title must be non-null or this
		// throws.
		String title = (contextHelpTitleResId >= 0) 
			? getString(contextHelpTitleResId)
			: getSupportActionBar().getTitle().toString();
		listHelpTopics(title);
	}
	
	/**
	 * Opens the help for this activity with given title as default
	 * 
	 * @param defaultTitle The default title string for this help topic
	 */
	public void listHelpTopics(String defaultTitle) {
		// The filter comes from getHelpContext, which defaults to the simple class name. The
		// marketing event is sent only after help has been opened.
		listHelpTopics(this, getHelpContext(), defaultTitle);
		sendAdjustAnalytics();
	}

	public static void listHelpTopics(BaseActivity parent, String filter, String title) {

		Analytics.logEvent("Help", "context");

		parent.openHelpInChrome();
	}

	protected void sendAdjustAnalytics() {
		logEventForMarketing("6em92c");
	}
}
