/*
 * Shows a form field's photos either as one rounded thumbnail or as a grid fed by
 * ImageGridAdapter, and passes image clicks and add requests on to an IFormEventChanged listener.
 * The constructor inflates the cell layout and looks up the grid and the single-image container.
 * readOnly() and isSidebar must be set before initViewComponents, because that call hands both to
 * the adapter and picks the grid span. The single view is used when the field has single
 * multiplicity or the session's 360 flag is true, and at most one of it and the grid is visible.
 * updateField reloads the thumbnail or refreshes the grid after values change.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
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
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.edition.adapters.ImageGridAdapter
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.interfaces.IImageGridAdapterListener
import com.evravio.magicplan.ui.views.ItemOffsetDecoration
import com.evravio.magicplan.util.GlideApp
import java.io.File

class PhotosFormView(
    context: Context,
    var formSession: FormSession,
    var field: Field,
    var imageBasePath: String,
    var listener: IFormEventChanged
) : RelativeLayout(context), IImageGridAdapterListener {

    /**
     * Read only in initViewComponents, where true fixes the grid at 4 columns instead of the
     * resource span; changing it later does not rebuild the grid.
     */
    var isSidebar: Boolean = false

    val cellView: View
    private var adapter: ImageGridAdapter? = null
    /**
     * Copied into the adapter when it is built and checked again on each single-image click.
     */
    private var readOnly = false

    private val recyclerView: RecyclerView
    /**
     * Nullable, so every use is guarded; when it is null, setSingleImageViewVisible changes
     * nothing, not even the grid.
     */
    private val singleImageCellView: ViewGroup?

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        cellView = inflater.inflate(R.layout.form_cell_image, this, true)

        recyclerView = cellView.findViewById(R.id.image_grid_view)
        singleImageCellView = cellView.findViewById(R.id.single_image_layout)
    }

    /**
     * Intentionally empty; this view keeps no delete button state of its own.
     */
    override fun updateDeleteButton(isEnabled: Boolean) {
    }

    fun readOnly() {
        this.readOnly = true
    }

    /**
     * The two views are kept mutually exclusive: true shows the thumbnail and hides the grid,
     * false does the reverse.
     */
    fun setSingleImageViewVisible(isVisible: Boolean) {
        if (singleImageCellView != null) {
            singleImageCellView.visibility = when (isVisible) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            recyclerView.visibility = when(isVisible) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    fun initViewComponents(context: Context) {
        adapter = ImageGridAdapter(formSession, field, imageBasePath, cellView, this, readOnly, isSidebar)

        recyclerView.adapter = adapter

        if (isSidebar) {
            recyclerView.layoutManager = GridLayoutManager(context, 4)
        } else {
            recyclerView.layoutManager = GridLayoutManager(context,
                    resources.getInteger(R.integer.form_photos_grid_span))
        }

        val itemOffSetDecoration = ItemOffsetDecoration(context, R.dimen.margin_small)
        recyclerView.addItemDecoration(itemOffSetDecoration)

        // The 360 flag is a session-wide value, not part of this field, so it can force the single
        // view even for a multi-photo field.
        val isImage360 = is360(formSession)

        // For a single-multiplicity field without the 360 flag, this branch loads nothing and
        // leaves visibility as inflated; updateField fills the thumbnail later.
        if (isImage360 || field.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single) {
            if (isImage360) {
                val ids = formSession.getValue(field.getID())?.asString()

                if (ids != null && ids.isNotEmpty()) {
                    // The stored value is read as a plain string and used as a file name, e.g.
                    // base "/imgs" and value "a.jpg" give "/imgs/a.jpg".
                    val url = imageBasePath + File.separator + ids

                    val thumbnailRequest = GlideApp.with(context)
                            .load(url)
                            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(16)))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    val thumbnailImageView:ImageView = cellView.findViewById(R.id.single_image_view)
                    thumbnailRequest.into(thumbnailImageView)
                } else {
                    setSingleImageViewVisible(false)
                }

                // Here the value is read as an array and only its first entry is passed on, with
                // false as the third argument.
                singleImageCellView?.setOnClickListener {
                    val imageValue = formSession.getValue(field.getID())
                    val vector = imageValue?.asArray()
                    val firstImageValue = vector?.get(0)
                    val image = firstImageValue?.asString()
                    if (!readOnly && image != null && image.isNotEmpty()) {
                        listener.onSingleImageClick(field, image, false)
                    }
                }

            }
        } else {
            setSingleImageViewVisible(false)
        }
    }

    companion object {
        private fun is360(formSession: FormSession?): Boolean {
            // Yields false when the session is null, the flag value is missing, or asBool returns
            // null.
            return formSession?.getValue(swig.getFieldImage360())?.asBool() ?: false
        }
    }

    fun updateField(is360: Boolean) {
        if (field.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single || is360) {
            val singleImageView = cellView.findViewById<ImageView>(R.id.single_image_view)

            // True only when a value exists and is empty; it then clears and hides the thumbnail,
            // while a null value falls through to loading.
            val shouldShowSingleImage = if (is360) {
                val vector = formSession.getValue(field.getID())?.asArray()
                vector?.isEmpty() ?: false
            } else {
                val singleImage = formSession.getValue(field.getID())?.asString()
                singleImage?.isEmpty() ?: false
            }

            if (shouldShowSingleImage) {
                singleImageView.setImageDrawable(null)
                setSingleImageViewVisible(false)
            } else {
                val url = if (is360) {
                    imageBasePath + File.separator + formSession.getValue(field.getID())?.asArray()?.get(0)?.asString()
                } else {
                    imageBasePath + File.separator + formSession.getValue(field.getID())?.asString()
                }

                // Memory and disk caching are both skipped, so an image rewritten under the same
                // file name is decoded again instead of being served stale.
                val thumbnailRequest = Glide.with(context)
                        .load(url)
                        .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(16))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))

                thumbnailRequest.into(singleImageView)
                setSingleImageViewVisible(true)
            }
        } else {
            // Multi-photo fields show the grid and let the adapter re-read the field's pictures.
            setSingleImageViewVisible(false)
            onPicturesChanged()
        }
    }

    private fun onPicturesChanged() {
        adapter?.onPicturesChanged()
    }

    /**
     * The adapter callbacks below are relayed unchanged to the form listener, so the adapter needs
     * no reference to it.
     */
    override fun onAddImageClick(cellView: View, field: Field) {
        listener.onAddImageClick(cellView, field)
    }

    override fun onAddPanoImageClick(cellView: View, field: Field) {
        listener.onAddPanoImageClick(cellView, field)
    }

    override fun onAdd360ImageFromGalleryClick(field: Field) {
        listener.onAdd360ImageFromGalleryClick(field)
    }

    override fun onImageClick(field: Field, imageValue: String, cellPosition: Int) {
        listener.onImageClick(field, imageValue, cellPosition)
    }

    override fun onCustomPhotoSeeAllClick(field: Field, formSession: FormSession, imageBasePath: String) {
        listener.onCustomPhotoSeeAllClick(field, formSession, imageBasePath)
    }
}
