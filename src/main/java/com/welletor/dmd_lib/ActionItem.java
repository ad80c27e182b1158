/*
 * Holds one popup row's fixed id, key, title and two drawables, plus a priority and a selected
 * flag that can change after construction.
 */
package com.welletor.dmd_lib;

import android.graphics.drawable.Drawable;

/**
 * One row of a QuickAction popup. Items sort by priority, lowest first.
 */
public class ActionItem implements Comparable<ActionItem> {

	private final int actionId;
	private final String key;
	private final String title;
	private final Drawable icon;
	private final Drawable image;
	/**
	 * Starts at 0, so items never given a priority tie with each other.
	 */
	private int priority;
	private boolean selected;

	public ActionItem(int actionId, String key, String title, Drawable icon, Drawable image) {
		this.actionId = actionId;
		this.key = key;
		this.title = title;
		this.icon = icon;
		this.image = image;
	}

	public int getActionId() {
		return actionId;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public Drawable getImage() {
		return image;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public int compareTo(ActionItem other) {
		// Integer.compare cannot overflow as a subtraction could: priority 1 against 3 gives a
		// negative result, so 1 comes first; equal priorities give 0, although the two items are
		// not equal.
		return Integer.compare(priority, other.priority);
	}
}
