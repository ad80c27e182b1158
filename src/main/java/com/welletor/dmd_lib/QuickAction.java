/*
 * Builds a popup with a title followed by one row per added ActionItem. addActionItem appends the
 * item, its row container and its radio button to three parallel lists at the same index, and adds
 * the row to the popup's root. Clicking a row reports that index and the item's action id to the
 * listener, then dismisses the popup. clearAll removes the rows and empties all three lists.
 */
package com.welletor.dmd_lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of ActionItems, one row each (radio button, image, label). The rows, their
 * containers and their radio buttons share one index, which DMD_Capture relies on.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final Context mContext;
	private final PopupWindow mWindow;
	private final LinearLayout mRoot;
	private final TextView mTitle;
	/**
	 * These three lists stay index-aligned as long as only addActionItem and clearAll change them.
	 * The getters return the live lists, not copies.
	 */
	private final List<ActionItem> mListActionItems = new ArrayList<ActionItem>();
	private final List<View> mListContainers = new ArrayList<View>();
	private final List<RadioButton> mListRadioButtons = new ArrayList<RadioButton>();
	private OnActionItemClickListener mListener;
	private int mAnimStyle;

	public QuickAction(Context context) {
		mContext = context;
		mRoot = new LinearLayout(context);
		mRoot.setOrientation(LinearLayout.VERTICAL);
		mTitle = new TextView(context);
		mRoot.addView(mTitle);
		mWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mWindow.setOutsideTouchable(true);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setAnimStyle(int animStyle) {
		mAnimStyle = animStyle;
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mListener = listener;
	}

	public void addActionItem(ActionItem actionItem) {
		// pos is the list size before the add, so the first item gets 0 and the second gets 1. The
		// click listener captures this value.
		final int pos = mListActionItems.size();
		mListActionItems.add(actionItem);

		LinearLayout container = new LinearLayout(mContext);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER_VERTICAL);

		RadioButton radioButton = new RadioButton(mContext);
		radioButton.setChecked(actionItem.isSelected());
		// The button is not clickable, so its check state changes only through setChecked, and a
		// tap on it reaches the container's listener.
		radioButton.setClickable(false);
		container.addView(radioButton);

		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(actionItem.getIcon());
		container.addView(imageView);

		TextView textView = new TextView(mContext);
		textView.setText(actionItem.getTitle());
		container.addView(textView);

		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A listener is optional, and the popup is dismissed whether or not one is set.
				if (mListener != null)
					mListener.onItemClick(QuickAction.this, pos, mListActionItems.get(pos).getActionId());
				mWindow.dismiss();
			}
		});

		mListContainers.add(container);
		mListRadioButtons.add(radioButton);
		mRoot.addView(container);
	}

	public ActionItem getActionItem(int pos) {
		return mListActionItems.get(pos);
	}

	public List<ActionItem> getListActionItems() {
		return mListActionItems;
	}

	public List<View> getListContainers() {
		return mListContainers;
	}

	public List<RadioButton> getListRadioButtons() {
		return mListRadioButtons;
	}

	public void clearAll() {
		// Only the row containers leave the root, so the title view added in the constructor
		// stays.
		for (View container : mListContainers)
			mRoot.removeView(container);
		mListActionItems.clear();
		mListContainers.clear();
		mListRadioButtons.clear();
	}

	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}
}
