/*
 * Fills a fixed-size photo grid for one form field. When editable it shows a leading add button
 * (two or three buttons for a 360 session), then the field's stored images newest first, then
 * empty placeholders up to the grid span. When read-only, images start at position 0. Construction
 * reads the session once to fix is360Image and valueCount, and only onPicturesChanged refreshes
 * valueCount and rebinds every cell. In editable mode cell p shows reversed index p-1, which is
 * stored index valueCount - p, and imagesToDelete holds that stored index. When more images exist
 * than fit, the last cell becomes a "See all" cell that hands the full list to the listener.
 */
package com.evravio.magicplan.ui.edition.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldMultiplicity
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.edition.interfaces.IImageGridAdapterListener
import com.evravio.magicplan.util.ColorUtils
import com.evravio.magicplan.util.DisplayInfoUtil

import java.io.File

class ImageGridAdapter(
    private val formSession: FormSession,
    private val field: Field,
    private val imageBasePath: String,
    private val cellView: View,
    private val listener: IImageGridAdapterListener,
    private val readOnly: Boolean,
    private val isSidebar: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Set from outside. Binding reads it to show or hide checkboxes, and clicks read it to choose
     * between toggling selection and opening or adding images; the checkboxes follow a change only
     * after the cells are rebound.
     */
    var isEditMode: Boolean = false
    /**
     * While false, the last cell turns into the See all cell once valueCount exceeds the span
     * minus one.
     */
    private var isExpanded: Boolean = false
    /**
     * Cached size of the field's value array, used for the placeholder cut-off, the See all test
     * and position-to-index mapping; it stays stale until onPicturesChanged runs.
     */
    private var valueCount = 0
    /**
     * Read once in init, so a later change of the session's 360 value does not change this
     * adapter's layout or count.
     */
    private var is360Image = false
    /**
     * Stored indices, not display positions: with 5 values, checking the image at position 1 adds
     * 4.
     */
    val imagesToDelete = arrayListOf<Int>()

    companion object {
        private const val VIEW_TYPE_BUTTON = 1
        private const val VIEW_TYPE_IMAGE = 2
        private const val VIEW_TYPE_PLACEHOLDER = 3
    }

    /**
     * is360Image must be set before the first getItemCount or getItemViewType call, since both
     * branch on it.
     */
    init {
        is360Image = is360()
        updateFieldValues()
    }

    override fun getItemViewType(position: Int): Int {
        // Read-only grids have no buttons: with valueCount 2, positions 0 and 1 are images and the
        // rest are placeholders.
        return if (readOnly) {
            if (position >= valueCount) {
                VIEW_TYPE_PLACEHOLDER
            } else {
                VIEW_TYPE_IMAGE
            }
        } else {
            // With the Welletor flag, a 360 field gets three buttons (panorama, camera, gallery).
            // Any other field gets the single button at 0.
            if (AppPreferences.isFeatureEnabled("Dermandar360Enabled") && (position == 0 || (is360Image && (position == 1 || position == 2)))) {
                VIEW_TYPE_BUTTON
            } else if (!AppPreferences.isFeatureEnabled("Dermandar360Enabled") && (position == 0 || (is360Image && position == 1))) {
                VIEW_TYPE_BUTTON
            } else if (!is360Image && position > valueCount) {
                // Placeholders start after the last image: with valueCount 2, positions 1 and 2
                // are images and 3 onward are placeholders.
                VIEW_TYPE_PLACEHOLDER
            } else {
                VIEW_TYPE_IMAGE
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = viewGroup.context
        val layoutInflater = LayoutInflater.from(context)

        when (viewType) {
            VIEW_TYPE_BUTTON -> {
                return createViewHolderButton(viewGroup, layoutInflater)
            }

            VIEW_TYPE_PLACEHOLDER -> {
                val layout =
                    layoutInflater.inflate(R.layout.form_cell_image_placeholder, viewGroup, false)
                return PlaceholderViewHolder(layout)
            }

            VIEW_TYPE_IMAGE -> {
                return createViewHolderImage(context, viewGroup, layoutInflater)
            }
        }

        // Reached only for a view type other than the three constants; it yields a base cell with
        // no click handler.
        val layout =
            layoutInflater.inflate(R.layout.form_cell_image_base_item, viewGroup, false)
        return BaseViewHolder(layout)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder cells have nothing to bind.
        when (viewHolder) {
            is PlaceholderViewHolder -> {
            }

            is BaseViewHolder -> {
                bindBaseViewHolder(viewHolder, position)
            }

            is ImageViewHolder -> {
                bindImageViewHolder(viewHolder, position)
            }
        }
    }

    /**
     * The count does not grow with valueCount. A multi-image field always shows one span of cells:
     * a span of 4 with 2 images gives the button, two images and one placeholder. A 360 session
     * shows only its buttons.
     */
    override fun getItemCount(): Int {
        return when {
            is360Image -> if (AppPreferences.isFeatureEnabled("Dermandar360Enabled")) {
                3
            } else {
                2
            }

            isSingleImage() -> 1
            else -> getMaxCellCount(cellView.context)
        }
    }

    private fun getMaxCellCount(context: Context): Int {
        return if (isSidebar) context.resources.getInteger(R.integer.form_photos_grid_span_sidebar) else context.resources.getInteger(R.integer.form_photos_grid_span)
    }

    private fun createViewHolderButton(viewGroup: ViewGroup, layoutInflater: LayoutInflater): BaseViewHolder {
        val layout =
            layoutInflater.inflate(R.layout.form_cell_image_base_item, viewGroup, false)
        val baseViewHolder = BaseViewHolder(layout)
        baseViewHolder.frameLayout.setOnClickListener {
            // adapterPosition is -1 (NO_POSITION) while the holder is being removed or a layout is
            // pending; such clicks, and any click in edit mode, are dropped.
            val adapterPosition = baseViewHolder.adapterPosition
            if (adapterPosition == -1 || isEditMode) {
                return@setOnClickListener
            }
            // With the flag on and a 360 session, 0 goes to onAddPanoImageClick, 1 to
            // onAddImageClick and 2 to onAdd360ImageFromGalleryClick; a non-360 field reaches only
            // position 0 and onAddImageClick.
            if (AppPreferences.isFeatureEnabled("Dermandar360Enabled")) {
                if (adapterPosition == 0 && is360Image) {
                    listener.onAddPanoImageClick(cellView, field)
                } else if (adapterPosition == 0 || adapterPosition == 1) {
                    listener.onAddImageClick(cellView, field)
                } else if (adapterPosition == 2 && is360Image) {
                    listener.onAdd360ImageFromGalleryClick(field)
                }
            } else {
                // With the flag off, 0 goes to onAddImageClick and, for a 360 session only, 1 goes
                // to onAdd360ImageFromGalleryClick.
                if (adapterPosition == 0) {
                    listener.onAddImageClick(cellView, field)
                } else if (adapterPosition == 1 && is360Image) {
                    listener.onAdd360ImageFromGalleryClick(field)
                }
            }
        }
        return baseViewHolder
    }

    private fun createViewHolderImage(context: Context, viewGroup: ViewGroup, layoutInflater: LayoutInflater) : ImageViewHolder {
        val layout = layoutInflater.inflate(R.layout.form_cell_image_item, viewGroup, false)
        val imageViewHolder = ImageViewHolder(layout)
        // The checkbox already holds its new state when this runs, so that state is passed
        // straight to onImageChecked.
        imageViewHolder.checkBox.setOnClickListener {
            val adapterPosition = imageViewHolder.adapterPosition
            if (adapterPosition == -1) {
                return@setOnClickListener
            }
            onImageChecked(adapterPosition, imageViewHolder.checkBox.isChecked, context)
        }

        imageViewHolder.imageView.setOnClickListener {
            val adapterPosition = imageViewHolder.adapterPosition
            // Read-only grids ignore picture taps, so below only the editable mapping (position
            // minus one) is needed.
            if (readOnly || adapterPosition == -1) {
                return@setOnClickListener
            }
            if (!isEditMode) {
                // See all test, e.g. span 4 with 5 values: position 3 and 5 > 3, so the tap opens
                // the full list instead of one image.
                if (adapterPosition == getMaxCellCount(context) - 1 && valueCount > getMaxCellCount(context) - 1 && !isExpanded) {
                    listener.onCustomPhotoSeeAllClick(field, formSession, imageBasePath)
                } else {
                    // Reversed to match the newest-first display; position p shows reversed index
                    // p-1, which is also the index passed to onImageClick. Null or empty names are
                    // ignored.
                    val values = formSession.getValue(field.getID()).asArray().reversed()
                    val fileName = values[adapterPosition - 1].asString()
                    if (fileName != null && fileName.isNotEmpty()) {
                        listener.onImageClick(field, fileName, adapterPosition - 1)
                    }
                }
            } else {
                // In edit mode the last cell cannot be toggled while it shows "See all".
                if (adapterPosition == getMaxCellCount(context) - 1 && valueCount > getMaxCellCount(context) - 1 && !isExpanded) {
                    return@setOnClickListener
                }
                // Tapping the picture toggles the checkbox by hand and then records the new state
                // the same way a checkbox tap does.
                imageViewHolder.checkBox.isChecked = !imageViewHolder.checkBox.isChecked
                onImageChecked(adapterPosition, imageViewHolder.checkBox.isChecked, context)
            }
        }
        return imageViewHolder
    }

    /**
     * Only swaps icons on 360 buttons, each tinted with color_primary; a non-360 add button keeps
     * the icon from form_cell_image_base_item.
     */
    private fun bindBaseViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val imageResource: Int
        if (AppPreferences.isFeatureEnabled("Dermandar360Enabled")) {
            // With the flag on, a 360 session gets the 360x icon at 0 and the ricoh icon at 1.
            if ((position == 0 || position == 1) && !readOnly) {
                if (is360Image) {
                    if (position == 0) {
                        imageResource = R.drawable.icon_camera_360x
                        ColorUtils.setTintedDrawableInView(
                            (viewHolder as BaseViewHolder).imageView,
                            imageResource,
                            R.color.color_primary,
                            viewHolder.itemView.context
                        )
                    } else {
                        ColorUtils.setTintedDrawableInView(
                            (viewHolder as BaseViewHolder).imageView,
                            R.drawable.icon_camera_ricoh,
                            R.color.color_primary,
                            viewHolder.itemView.context
                        )
                    }
                }
            } else if (position == 2 && is360Image && viewHolder is BaseViewHolder) {
                // Third button, present only for a 360 session with the flag on.
                ColorUtils.setTintedDrawableInView(
                    viewHolder.imageView,
                    R.drawable.icon_photo_library,
                    R.color.color_primary,
                    viewHolder.itemView.context
                )
            }
        } else {
            // With the flag off, a 360 session gets the 360x icon at 0 and the photo library icon
            // at 1.
            if (position == 0 && !readOnly) {
                if (is360Image) {
                    imageResource = R.drawable.icon_camera_360x
                    ColorUtils.setTintedDrawableInView(
                        (viewHolder as BaseViewHolder).imageView,
                        imageResource,
                        R.color.color_primary,
                        viewHolder.itemView.context
                    )
                }
            } else if (position == 1 && is360Image && viewHolder is BaseViewHolder) {
                ColorUtils.setTintedDrawableInView(
                    viewHolder.imageView,
                    R.drawable.icon_photo_library,
                    R.color.color_primary,
                    viewHolder.itemView.context
                )
            }
        }
    }

    private fun bindImageViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // In editable mode position 0 is the add button, so only positions from 1 bind an image;
        // in read-only mode images start at 0.
        if (readOnly || position != 0) {
            if (getMaxCellCount(viewHolder.itemView.context) - 1 == position && valueCount > getMaxCellCount(
                    viewHolder.itemView.context
                ) - 1 && !isExpanded
            ) {
                // The image is cleared to transparent so a recycled holder does not keep an
                // earlier photo under the See all text.
                val imageViewHolder = viewHolder as ImageViewHolder
                imageViewHolder.textView.visibility = View.VISIBLE
                val text = imageViewHolder.textView.context.getString(R.string.SeeAll)
                imageViewHolder.textView.text = text
                imageViewHolder.imageView.setImageResource(android.R.color.transparent)
            } else {
                val imageViewHolder = viewHolder as ImageViewHolder
                imageViewHolder.textView.visibility = View.GONE
                // Same newest-first mapping: read-only position p reads reversed index p, editable
                // position p reads p-1.
                val fileName = formSession.getValue(field.getID()).asArray().reversed()[if (readOnly) position else position - 1].asString()
                if (!fileName.isNullOrEmpty()) {
                    try {
                        val file = File(imageBasePath, fileName)
                        // Memory and disk caches are both off, so Glide reads the file again on
                        // every bind and a file rewritten under the same name shows its new
                        // content.
                        val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(DisplayInfoUtil.dpToPx(4))).skipMemoryCache(true)
                        val requestOption = options.diskCacheStrategy(DiskCacheStrategy.NONE)
                        Glide.with(imageViewHolder.imageView.context).load(file).apply(requestOption).into(imageViewHolder.imageView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                imageViewHolder.checkBox.visibility = if (isEditMode) View.VISIBLE else View.GONE
                // The checked state is restored from imagesToDelete on every bind, so a recycled
                // holder shows the selection for its new position rather than its old one.
                imageViewHolder.checkBox.isChecked = imagesToDelete.contains(valueCount - position)
            }
        }
    }

    private fun onImageChecked(position: Int, isChecked: Boolean, context: Context) {
        // Read-only grids and the See all cell never change the selection.
        if (readOnly || position == getMaxCellCount(context) - 1 && valueCount > getMaxCellCount(context) - 1 && !isExpanded) {
            return
        }
        // Images are displayed newest first, so map the cell position back to the stored index
        val indexImage = valueCount - position
        // Example: valueCount 5, position 2 gives stored index 3, which is added when checked and
        // removed when unchecked.
        if (isChecked) {
            imagesToDelete.add(indexImage)
        } else {
            imagesToDelete.remove(indexImage)
        }
        // Called after every change, with true while at least one index is selected.
        listener.updateDeleteButton(!imagesToDelete.isEmpty())
    }

    /**
     * Call this after the field's values change; without it valueCount stays stale and cells would
     * index the new array with old counts.
     */
    fun onPicturesChanged() {
        updateFieldValues()
        notifyDataSetChanged()
    }

    private fun updateFieldValues() {
        valueCount = formSession.getValue(field.getID()).asArray().size
    }

    /**
     * Reads the session value under the ID from swig.getFieldImage360(), not this adapter's field.
     */
    private fun is360(): Boolean {
        return formSession.getValue(swig.getFieldImage360()).asBool()
    }

    /**
     * Single-multiplicity fields get exactly one cell: the add button when editable, an image or
     * placeholder when read-only.
     */
    private fun isSingleImage(): Boolean {
        return field.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single
    }

    inner class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Used for add buttons: frameLayout carries the click handler and imageView the tinted icon.
     */
    inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.image_view)
        var frameLayout: ViewGroup = view.findViewById(R.id.base_layout)
    }

    /**
     * Image cell: textView shows "See all" on the overflow cell, and checkBox marks the image for
     * deletion in edit mode.
     */
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val textView: TextView = itemView.findViewById(R.id.moreImageTextView)
        val checkBox: CheckBox = itemView.findViewById(R.id.imageCheckBox)
    }
}
