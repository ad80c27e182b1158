package com.welletor.dmd_lib;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The exposure modes the shooter offers, with ids 0 auto, 1 locked, 2 locked on start and 3 HDR
 * (the ids DMD_Capture switches on). Labels and icons are looked up by name.
 */
public class ExposureManager {

	private static final String[] KEYS = { "exp_auto", "exp_locked", "exp_locked_start", "exp_hdr" };

	private final List<EffectItem> listExposureItems = new ArrayList<EffectItem>();

	public ExposureManager(Context context) {
		for (int id = 0; id < KEYS.length; id++) {
			String key = KEYS[id];
			Drawable image = context.getResources().getDrawable(
					Globals.getResourseIdByName(context, "drawable", key));
			int iconId = Globals.getResourseIdByName(context, "drawable", "small_" + key);
			Drawable icon = iconId != 0 ? context.getResources().getDrawable(iconId) : image;
			String text = context.getString(Globals.getResourseIdByName(context, "string", key));
			listExposureItems.add(new EffectItem(id, key, text, icon, image, id));
		}
	}

	public List<EffectItem> getListExposureItems() {
		return listExposureItems;
	}
}
