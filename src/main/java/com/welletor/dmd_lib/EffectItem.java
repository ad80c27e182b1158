package com.welletor.dmd_lib;

import android.graphics.drawable.Drawable;

/**
 * One entry that ExposureManager offers: its id, key, label, icons and its place in the list.
 */
public class EffectItem {

	private final int id;
	private final String key;
	private final String text;
	private final Drawable icon;
	private final Drawable image;
	private final int priority;

	public EffectItem(int id, String key, String text, Drawable icon, Drawable image, int priority) {
		this.id = id;
		this.key = key;
		this.text = text;
		this.icon = icon;
		this.image = image;
		this.priority = priority;
	}

	public int getID() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getText() {
		return text;
	}

	public Drawable getIcon() {
		return icon;
	}

	public Drawable getImage() {
		return image;
	}

	public int getPriority() {
		return priority;
	}
}
