/*
 * Shows the images stored in one form field as a RecyclerView grid, with button cells in front
 * when the form is editable. The adapter caches the value count and the 360-image flag from the
 * FormSession and sizes the grid from them, so onPicturesChanged must run after the stored values
 * change. Outside 360 mode, a collapsed field with more than nine values shows ten cells, and the
 * last one is an overflow label that expands the grid when tapped. Clicks go to the
 * IFormEventChanged listener. In edit mode, taps instead toggle checkboxes that record adapter
 * positions in imagesToDelete.
 */
package com.evravio.magicplan.ui.edition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged;
import com.evravio.magicplan.util.ColorUtils;
import com.evravio.magicplan.util.DisplayInfoUtil;

import java.io.File;
import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * There are two cell kinds: button cells inflate form_cell_image_base_item and image cells
     * inflate form_cell_image_item.
     */
    private static final int VIEW_TYPE_BUTTON = 1;
    private static final int VIEW_TYPE_IMAGE = 2;
    /**
     * A collapsed grid never shows more than this many cells, and the last of them becomes the
     * overflow cell.
     */
    private static final int MAX_CELL_COUNT = 10;
    /**
     * Holds adapter positions, not value indexes, of cells checked in edit mode. In editable mode
     * a position maps to value index position - 1.
     */
    private ArrayList<Integer> imagesToDelete = new ArrayList<>();
    private FormSession formSession;
    private Field field;
    private String imageBasePath;
    private Context context;
    private View cellView;
    private boolean readOnly;
    private IFormEventChanged listener;
    /**
     * Cached by updateFieldValues, so getItemCount and the overflow checks read it instead of
     * querying the session.
     */
    private int valueCount;
    private boolean is360Image;
    /**
     * Set only by tapping the overflow cell, and nothing here resets it.
     */
    private boolean isExpanded;
    private boolean isEditMode;

    public ImageGridAdapter(FormSession formSession, Field field, String imageBasePath,
                            Context context, View cellView, IFormEventChanged listener,
                            boolean readOnly) {
        this.formSession = formSession;
        this.field = field;
        this.imageBasePath = imageBasePath;
        this.context = context;
        this.listener = listener;
        this.cellView = cellView;
        this.readOnly = readOnly;
        updateFieldValues();
    }

    @Override
    public int getItemViewType(int position) {
        // Read-only grids have no button cells, so every position is an image.
        if (readOnly) return VIEW_TYPE_IMAGE;
        // In an editable grid, position 0 is the add button, and in 360 mode position 1 opens the
        // gallery.
        if (position == 0 || (is360Image && position == 1)) return VIEW_TYPE_BUTTON;
        return VIEW_TYPE_IMAGE;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_BUTTON: {
                view = inflater.inflate(R.layout.form_cell_image_base_item, parent, false);
                BaseViewHolder viewHolder = new BaseViewHolder(view);
                holder = viewHolder;
                // Click listeners are attached once per holder and read the adapter position at
                // click time, so reused holders act on their current cell.
                setUpButtonViewHolder(viewHolder);
                break;
            }
            case VIEW_TYPE_IMAGE: {
                view = inflater.inflate(R.layout.form_cell_image_item, parent, false);
                ImageViewHolder viewHolder = new ImageViewHolder(view);
                holder = viewHolder;
                setUpImageViewHolder(viewHolder);
                break;
            }
            default:
                // Not reached, because getItemViewType returns only the two types above.
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Without 360 mode the add button keeps the icon from its layout, and with it the 360
        // camera icon is tinted in.
        if (position == 0 && !readOnly) {
            if (is360Image) {
                ColorUtils.setTintedDrawableInView(((BaseViewHolder) holder).imageView,
                        R.drawable.icon_camera_360x, R.color.color_primary,
                        holder.itemView.getContext());
            }
        }
        else if (position == 1 && is360Image && holder instanceof BaseViewHolder) {
            ColorUtils.setTintedDrawableInView(((BaseViewHolder) holder).imageView,
                    R.drawable.icon_photo_library, R.color.color_primary,
                    holder.itemView.getContext());
        } else {
            String imageText;
            // Example: 14 values while collapsed gives the label " + 5" when read-only and " + 6"
            // when editable.
            if (position == 9 && valueCount > 9 && !isExpanded) {
                // Collapsed editable grids show values 0 to 7 in cells 1 to 8, while read-only
                // grids show values 0 to 8 in cells 0 to 8, so the label counts the values left
                // over.
                imageText = String.format(" + %d", (valueCount - (readOnly ? 9 : 8)));

                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                imageViewHolder.textView.setVisibility(View.VISIBLE);
                imageViewHolder.textView.setText(imageText);
            } else {
                ((ImageViewHolder) holder).textView.setVisibility(View.GONE);
                String imageValue;
                // Read-only cells map straight to value indexes, while editable ones are shifted
                // by the add button at position 0.
                if (readOnly) {
                    imageValue = formSession
                            .getValue(field.getID()).asArray().get(position).asString();
                } else {
                    imageValue = formSession
                            .getValue(field.getID()).asArray().get(position - 1).asString();
                }

                if (imageValue != null && imageValue.length() > 0) {
                    try {
                        File imageFile = new File(imageBasePath, imageValue);
                        // Skipping both caches makes every bind decode the file from disk again,
                        // and override limits the decode to 300x300 before the crop and the 4 dp
                        // rounded corners.
                        RequestOptions options = new RequestOptions()
                                .transforms(new CenterCrop(),
                                        new RoundedCorners(DisplayInfoUtil.dpToPx(4)))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(300, 300);

                        Glide.with(context)
                                .load(imageFile)
                                .apply(options)
                                .into(((ImageViewHolder) holder).imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((ImageViewHolder) holder).checkBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                ((ImageViewHolder) holder).checkBox.setChecked(imagesToDelete.indexOf(position) != -1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // 360 mode always shows exactly two cells, whatever the value count or read-only flag.
        if(is360Image) {
            return 2;
        } else {
            int baseCount = valueCount;
            // Example: 14 values give 10 cells collapsed and 15 expanded, and 5 values give 5
            // cells read-only or 6 editable with the add button.
            if (valueCount > MAX_CELL_COUNT - 1) {
                return isExpanded ? (baseCount + 1) : MAX_CELL_COUNT;
            } else {
                return readOnly ? baseCount : (baseCount + 1);
            }
        }
    }

    /**
     * Call this after the field's values change: it refreshes the cached count and 360 flag, then
     * redraws every cell.
     */
    public void onPicturesChanged() {
        updateFieldValues();
        notifyDataSetChanged();
    }

    private void updateFieldValues() {
        valueCount = formSession.getValue(field.getID()).asArray().size();
        is360Image = is360();
    }

    private boolean is360() {
        // Reads the flag from a separate form value, not from this adapter's field.
        return formSession.getValue(swig.getFieldImage360()).asBool();
    }

    public ArrayList<Integer> getImagesToDelete() {
        // Returns the same list instance, so callers see later selections and their changes affect
        // the adapter.
        return this.imagesToDelete ;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        // Does not notify, so checkbox visibility changes only on cells bound after this call and
        // callers must refresh the adapter themselves.
        this.isEditMode = editMode;
    }

    private void setUpButtonViewHolder(BaseViewHolder baseViewHolder) {
        baseViewHolder.frameLayout.setOnClickListener(view -> {
            int position = baseViewHolder.getAdapterPosition();
            // Button taps are ignored in edit mode and for holders no longer attached to a
            // position.
            if (position == RecyclerView.NO_POSITION || isEditMode) {
                return;
            }
            if (position == 0) {
                listener.onAddImageClick(cellView, field);
            } else if (position == 1 && is360Image) {
                listener.onAdd360ImageFromGalleryClick(field);
            }
        });
    }

    private void setUpImageViewHolder(ImageViewHolder imageViewHolder) {
        imageViewHolder.checkBox.setOnClickListener(view -> {
            int position = imageViewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (position == 9 && valueCount > 9 && !isExpanded) {
                // the overflow cell is not selectable while the grid is collapsed
                return;
            }
            // The checkbox has already toggled itself when this listener runs, so its new state
            // decides whether the position is added or removed.
            if (imageViewHolder.checkBox.isChecked()) {
                imagesToDelete.add(position);
            } else {
                // Boxing selects remove(Object), because remove(int) would drop the entry at that
                // list index instead.
                imagesToDelete.remove(new Integer(position));
            }
        });

        imageViewHolder.imageView.setOnClickListener(v -> {
            int position = imageViewHolder.getAdapterPosition();
            if (readOnly) {
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Read-only positions are value indexes, so the position passed on equals the
                // index that was read.
                String imagePath = formSession.getValue(field.getID()).asArray().get(
                    position).asString();
                listener.onImageClick(field, imagePath, position);
            }  else {
                if (position == RecyclerView.NO_POSITION) {
                    return; // no valid position
                }
                if (isEditMode) {
                    if (position == 9 && valueCount > 9 && !isExpanded) {
                        // the overflow cell is not selectable while the grid is collapsed
                        return;
                    }
                    // A tap on the image toggles the checkbox in code, and setChecked does not
                    // call the checkbox's click listener, so the list is updated here as well.
                    imageViewHolder.checkBox.setChecked(!imageViewHolder.checkBox.isChecked());

                    if (imageViewHolder.checkBox.isChecked()) {
                        imagesToDelete.add(position);
                    } else {
                        imagesToDelete.remove(new Integer(position));
                    }
                } else {
                    if (position == 9 && valueCount > 9 && !isExpanded) {
                        // Expanding raises getItemCount to valueCount + 1, and the full redraw
                        // turns the overflow cell into a normal image.
                        isExpanded = true;
                        imageViewHolder.textView.setVisibility(View.GONE);
                        notifyDataSetChanged();
                        return;
                    }

                    // Steps past the add button at position 0 to reach the value index.
                    int overheadCompensatedPosition = position - 1;
                    String imagePath = formSession.getValue(field.getID()).asArray().get(
                            overheadCompensatedPosition).asString();

                    // Empty stored values open nothing.
                    if (imagePath == null || imagePath.isEmpty()) {
                        return;
                    }

                    listener.onImageClick(field, imagePath, overheadCompensatedPosition);
                }
            }
        });
    }

    /**
     * Holder for button cells: the ImageView shows the button icon and the layout takes the
     * clicks.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.base_layout)
        ViewGroup frameLayout;
        BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for image cells: textView is the overflow label and checkBox marks the image for
     * deletion.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.more_image_text_view)
        TextView textView;
        @BindView(R.id.image_check_box)
        CheckBox checkBox;
        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
