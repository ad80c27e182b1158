/*
 * Lays out a form photo field as a grid of cells in a RecyclerView, mapping cell positions onto
 * the field's values from FormSession in reverse order, last stored value first. In an editable,
 * non-gallery grid, position 0 is an add button, positions 1 to valueCount show images and any
 * later positions up to the span count are placeholders. Read-only and gallery grids show one cell
 * per value. When the values overflow the span, the last cell becomes a 'See all' cell. In edit
 * mode, checked cells collect their stored indexes in imagesToDelete, and the owner must call
 * onPicturesChanged after the values change because the count is cached.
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
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldMultiplicity
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.ui.edition.interfaces.IImageGridAdapterListener
import com.evravio.magicplan.util.DisplayInfoUtil
import java.io.File

class CustomFormImageGridAdapter(
    private val formSession: FormSession,
    private val field: Field,
    private val imageBasePath: String,
    private val cellView: View,
    private val listener: IImageGridAdapterListener,
    private val readOnly: Boolean,
    private val isGallery: Boolean,
    private val isSidebar: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shows check boxes and turns image taps into toggles. A change only shows on cells bound
     * afterwards, since setting it rebinds nothing.
     */
    var isEditMode = false

    /**
     * Holds indexes into the field's stored value array, not adapter positions, for images checked
     * for deletion. For example, in an editable grid with 5 values, position 1 shows stored index
     * 4.
     */
    val imagesToDelete: ArrayList<Int> = ArrayList()

    /**
     * Cached size of the field's value array, refreshed only by updateFieldValues.
     */
    private var valueCount = 0
    private var isExpanded = false

    init {
        updateFieldValues()
    }

    override fun getItemViewType(position: Int): Int {
        // Example for an editable grid with span 4 and 2 values: position 0 is the button,
        // positions 1 and 2 are images, and position 3 is a placeholder.
        if (!readOnly && !isGallery) {
            if (position == 0) {
                return VIEW_TYPE_BUTTON
            }
            if (position > valueCount) {
                return VIEW_TYPE_PLACEHOLDER
            }
        }
        return VIEW_TYPE_IMAGE
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val context = viewGroup.context
        val layoutInflater = LayoutInflater.from(context)
        return when (type) {
            VIEW_TYPE_BUTTON -> createViewHolderButton(viewGroup, layoutInflater)
            VIEW_TYPE_IMAGE -> createViewHolderImage(context, viewGroup, layoutInflater)
            VIEW_TYPE_PLACEHOLDER -> PlaceholderViewHolder(
                layoutInflater.inflate(R.layout.form_cell_image_placeholder, viewGroup, false)
            )

            else -> BaseViewHolder(
                layoutInflater.inflate(R.layout.form_cell_image_base_item, viewGroup, false)
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Button and placeholder cells have nothing to bind.
        if (viewHolder !is ImageViewHolder || (position == 0 && !readOnly && !isGallery)) {
            return
        }

        // set the 'See all' label
        if (position == getMaxCellCount(viewHolder.itemView.context) - 1 && valueCount > getMaxCellCount(viewHolder.itemView.context) - 1 && !isExpanded && !isGallery) {
            viewHolder.textView.visibility = View.VISIBLE
            val seeAll = viewHolder.textView.context.getString(com.evravio.magicplan.R.string.SeeAll)
            viewHolder.textView.text = seeAll
            viewHolder.imageView.setImageResource(android.R.color.transparent)

            return
        } else {
            viewHolder.textView.visibility = View.GONE
        }

        // The values are reversed so the last stored value comes first. In the editable grid the
        // button shifts every image one position right, hence position - 1.
        val images: List<FormValue> = formSession.getValue(field.id).asArray().toList().reversed()
        val imageUri = if (!readOnly && !isGallery) images[position - 1].asString() else images[position].asString()

        if (imageUri != null && imageUri.isNotEmpty()) {
            try {
                val imageFile = File(imageBasePath, imageUri)

                // Both caches are skipped, so each bind reads the file from disk again.
                val options = RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(DisplayInfoUtil.dpToPx(4)))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)

                Glide.with(viewHolder.imageView.context)
                    .load(imageFile)
                    .apply(options)
                    .into(viewHolder.imageView)

            } catch (e: Exception) {
                e.printStackTrace()
                // A load failure only leaves this one image blank; the field's values are kept.
            }
        }
        viewHolder.checkBox.visibility = if (isEditMode) View.VISIBLE else View.GONE
        // Converts the position back to the stored index so the box reflects imagesToDelete, which
        // keeps recycled cells from showing another image's state. For example, with 5 values,
        // editable position 2 gives 5 - 2 = 3.
        val storedIndex = if (!readOnly && !isGallery) valueCount - position else valueCount - position - 1
        viewHolder.checkBox.isChecked = imagesToDelete.contains(storedIndex)
    }

    /**
     * A single-value field outside the gallery gets exactly one cell, which in editable mode is the add button at
     * position 0. An editable grid always has span cells, whatever valueCount is.
     */
    override fun getItemCount(): Int {
        return when {
            isSingleImage() && !isGallery -> 1
            readOnly || isGallery -> valueCount
            else -> getMaxCellCount(cellView.context)
        }
    }

    /**
     * Reads the span count from resources, with a separate value for the sidebar. It is both the
     * editable cell count and the 'See all' threshold.
     */
    private fun getMaxCellCount(context: Context): Int {
        return if (isSidebar) {
            context.resources.getInteger(R.integer.form_photos_grid_span_sidebar)
        } else {
            context.resources.getInteger(R.integer.form_photos_grid_span)
        }
    }

    private fun createViewHolderButton(viewGroup: ViewGroup, layoutInflater: LayoutInflater): BaseViewHolder {
        val view = layoutInflater.inflate(R.layout.form_cell_image_base_item, viewGroup, false)

        val holder = BaseViewHolder(view)
        // Adds an image only from position 0 and only outside edit mode, and ignores a click whose
        // holder is no longer laid out.
        holder.frameLayout.setOnClickListener(View.OnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION && !this@CustomFormImageGridAdapter.isEditMode && position == 0) {
                listener.onAddImageClick(cellView, field)
            }
        })
        return holder
    }

    private fun createViewHolderImage(
        context: Context,
        viewGroup: ViewGroup,
        layoutInflater: LayoutInflater
    ): ImageViewHolder {

        val view = if (isGallery) {
            layoutInflater.inflate(R.layout.custom_form_cell_image_gallery_item, viewGroup, false)
        } else {
            layoutInflater.inflate(R.layout.form_cell_image_item, viewGroup, false)
        }
        val holder = ImageViewHolder(view)

        // The box has already toggled itself when this runs, so its current state is passed on.
        holder.checkBox.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onImageChecked(currentPosition, holder.checkBox.isChecked, context)
            }
        }
        holder.imageView.setOnClickListener {
            val currentPosition = holder.adapterPosition

            if(readOnly) {
                val images = formSession.getValue(field.id).asArray().toList().reversed()
                val imageUri = images[currentPosition].asString()
                listener.onImageClick(field, imageUri, currentPosition)

            } else if (currentPosition != RecyclerView.NO_POSITION) {

                if (!isEditMode) {
                    // Outside edit mode, the 'See all' cell opens the full list instead of an
                    // image.
                    if (currentPosition == getMaxCellCount(context) - 1 && valueCount > getMaxCellCount(context) - 1 && !isExpanded && !isGallery) {
                        listener.onCustomPhotoSeeAllClick(field, formSession, imageBasePath)
                        return@setOnClickListener
                    }
                    val imagesList: List<FormValue> = formSession.getValue(field.id).asArray().toList().reversed()
                    val imageUri = if (isGallery) imagesList[currentPosition].asString() else imagesList[currentPosition - 1].asString()
                    if (imageUri != null && imageUri.isNotEmpty()) {
                        // The index passed on is the position in the reversed list, not the stored
                        // index.
                        listener.onImageClick(field, imageUri, if (isGallery) currentPosition else currentPosition - 1)
                    }
                } else {
                    // In edit mode the 'See all' cell holds no image, so a tap on it does nothing.
                    // Otherwise the tap flips the box by hand, which does not fire the box's click
                    // listener, so onImageChecked is called here.
                    if (currentPosition == getMaxCellCount(context) - 1 && valueCount > getMaxCellCount(context) - 1 && !isExpanded && !isGallery) {
                        return@setOnClickListener
                    }
                    val newState = !holder.checkBox.isChecked
                    holder.checkBox.isChecked = newState
                    onImageChecked(currentPosition, newState, context)
                }
            }
        }
        return holder
    }

    private fun onImageChecked(currentPosition: Int, isChecked: Boolean, context: Context) {
        // The 'See all' cell returns early, so it is never marked. Gallery positions have no
        // button offset, hence the extra - 1: a gallery with 4 values gives index 3 at position 0.
        val valueAdapterPosition: Int =
            if (currentPosition == getMaxCellCount(context) - 1 && valueCount > getMaxCellCount(context) - 1 && !isExpanded && !isGallery) {
                return
            } else if (isGallery) {
                valueCount - currentPosition - 1
            } else {
                valueCount - currentPosition
            }

        if (isChecked) {
            imagesToDelete.add(valueAdapterPosition)
        } else {
            // Because the argument is an Int, this remove call drops that value from the list
            // rather than the element at that index.
            imagesToDelete.remove(valueAdapterPosition)
        }
        // The owner is told after every change whether any image is still marked.
        listener.updateDeleteButton(imagesToDelete.isNotEmpty())
    }

    /**
     * Must follow any change to the field's values. The cached count drives the item count, the
     * view types and the index conversion, so it is refreshed before every row is rebound.
     */
    fun onPicturesChanged() {
        updateFieldValues()
        notifyDataSetChanged()
    }

    private fun updateFieldValues() {
        valueCount = formSession.getValue(field.id).asArray().size
    }

    private fun isSingleImage(): Boolean {
        return field.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single
    }

    inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.image_view)
        var frameLayout: ViewGroup = itemView.findViewById(R.id.base_layout)
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val textView: TextView = itemView.findViewById(R.id.moreImageTextView)
        val checkBox: CheckBox = itemView.findViewById(R.id.imageCheckBox)
    }

    inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val VIEW_TYPE_BUTTON = 1
        private const val VIEW_TYPE_IMAGE = 2
        private const val VIEW_TYPE_PLACEHOLDER = 3
    }
}
