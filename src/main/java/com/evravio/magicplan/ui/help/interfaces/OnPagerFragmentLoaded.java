package com.evravio.magicplan.ui.help.interfaces;

/**
 * Interface for containing activity to notify its content that fragment for
 * current page is loaded and ready.
 * 
 */
public interface OnPagerFragmentLoaded {

	/**
	 * Called by containing activity when page content is loaded
	 */
	void onPagerFragmentLoaded();
}
