/*
 * Serializable menu entries that hold Android resource ids for a title, description, warning, tint
 * colour and image; the static factory builds the list of photo options.
 */
package com.evravio.magicplan.ui.common.models;

import com.evravio.magicplan.R;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    public int titleId;
    public int descriptionId;
    public int warningId;
    public int tintColorId;
    public int imageId;

    /**
     * warningId is not set here, so it stays 0 unless the public field is assigned.
     */
    private MenuEntry(int titleId, int descriptionId, int imageResource, int tintColorId) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.imageId = imageResource;
        this.tintColorId = tintColorId;
    }

    /**
     * Returns a new list on each call, in this order: two picture options tinted with the primary
     * colour, then delete tinted red, all with description 0.
     */
    public static ArrayList<MenuEntry> getPhotoOptionsItems() {
        final ArrayList<MenuEntry> entries = new ArrayList<>();
        entries.add(new MenuEntry(R.string.Picture1, 0, R.drawable.icon_camera_filled, R.color.color_primary));
        entries.add(new MenuEntry(R.string.Picture2, 0, R.drawable.icon_photo_filled, R.color.color_primary));
        entries.add(new MenuEntry(R.string.Delete_Picture, 0, R.drawable.icon_delete_filled, R.color.red_100));
        return entries;
    }
}
