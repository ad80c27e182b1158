/*
 * Shows one form field's photos inside a RelativeLayout, either as a grid driven by
 * CustomFormImageGridAdapter or as a single Glide-loaded image, chosen by the field's
 * multiplicity. Callers assign formSession, field, imageBasePath, listener and the flags,
 * optionally call readOnly(), then call initViewComponents, and later refresh with
 * updateTitleAndPhotos or updateField. The adapter reports grid events back through the
 * IImageGridAdapterListener overrides, which mostly pass them on to listener. In gallery mode a
 * Select/Cancel toggle puts the grid in edit mode, and the delete button confirms and removes the
 * selected indices from formSession.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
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
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.databinding.CustomFormCellImageBinding
import com.evravio.magicplan.ui.edition.adapters.CustomFormImageGridAdapter
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.ICustomFormListener
import com.evravio.magicplan.ui.edition.interfaces.IImageGridAdapterListener
import com.evravio.magicplan.ui.views.ItemOffsetDecoration
import java.io.File

class CustomPhotosFormView : RelativeLayout, IImageGridAdapterListener {
    constructor(context: Context) : super(context) {
        // Each constructor inflates the layout attached to this view and caches its child views;
        // all three do the same work.
        binding = CustomFormCellImageBinding.inflate(LayoutInflater.from(getContext()), this, true)
        photosTitle = binding.photosTitleTextView
        editPhoto = binding.editGridTextView
        deletePhoto = binding.deleteItemTextView
        mandatoryIcon = binding.mandatoryIcon
        recyclerView = binding.imageGridView
        singleImage = binding.singleImageView
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CustomFormCellImageBinding.inflate(LayoutInflater.from(getContext()), this, true)
        photosTitle = binding.photosTitleTextView
        editPhoto = binding.editGridTextView
        deletePhoto = binding.deleteItemTextView
        mandatoryIcon = binding.mandatoryIcon
        recyclerView = binding.imageGridView
        singleImage = binding.singleImageView
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CustomFormCellImageBinding.inflate(LayoutInflater.from(getContext()), this, true)
        photosTitle = binding.photosTitleTextView
        editPhoto = binding.editGridTextView
        deletePhoto = binding.deleteItemTextView
        mandatoryIcon = binding.mandatoryIcon
        recyclerView = binding.imageGridView
        singleImage = binding.singleImageView
    }

    /**
     * Both are lateinit, so any method that reads them throws if called before they are assigned.
     */
    lateinit var formSession: FormSession
    lateinit var field: Field
    /**
     * When null at initViewComponents time, no adapter is created and the grid, edit and delete
     * actions have nothing to act on.
     */
    var imageBasePath: String? = null
    var listener: ICustomFormListener? = null
    var isGallery: Boolean = false
    var isSidebar: Boolean = false
    /**
     * Read when the adapter is built and in updateTitleAndPhotos, so readOnly() must run before
     * initViewComponents to reach the adapter.
     */
    private var readOnly: Boolean = false

    private lateinit var binding: CustomFormCellImageBinding
    private var photosTitle: TextView? = null
    private var editPhoto: TextView? = null
    private var deletePhoto: TextView? = null
    private var mandatoryIcon: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var singleImage: ImageView? = null
    private var adapter: CustomFormImageGridAdapter? = null

    fun readOnly() {
        readOnly = true
        editPhoto?.visibility = View.GONE
    }

    fun updateTitleAndPhotos() {
        val fieldValue = formSession.getValue(field.id)
        // Null when the field has no value or no array, in which case the edit and delete
        // visibility below is left unchanged.
        val picturesCount = fieldValue?.asArray()?.size?.toInt()

        val photos = resources.getString(R.string.KWPhotos)

        photosTitle?.visibility = if (isGallery) View.GONE else View.VISIBLE

        if (field.name.isNullOrEmpty()) {
            photosTitle?.text = photos // fallback to the generic title
        } else {
            photosTitle?.text = field.name
        }

        picturesCount?.let {
            // Delete appears only in gallery mode, while the adapter is in edit mode and at least
            // one picture exists.
            deletePhoto?.visibility = if (adapter?.isEditMode == true && picturesCount > 0 && isGallery) View.VISIBLE else View.GONE

            editPhoto?.visibility = if (picturesCount > 0 && !readOnly && isGallery) View.VISIBLE else View.GONE
            editPhoto?.text = when {
                adapter?.isEditMode == true -> resources.getString(R.string.Cancel)
                else -> resources.getString(R.string.Select)
            }
        }

        if (!isGallery) {
            // For a multi-image field with a value, 3 pictures gives true and 0 gives false;
            // single-image fields or a missing value pass null to the helper.
            val isOk: Boolean? = if (!isSingleImage() && picturesCount != null) picturesCount > 0 else null
            mandatoryIcon?.let {
                CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, it, isOk)
            }
        }
    }

    private fun setSingleImageViewVisible(isVisible: Boolean) {
        singleImage?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun initViewComponents(context: Context) {
        if (imageBasePath != null) {
            // Passing this as the adapter's listener routes grid clicks back into the override
            // methods below.
            adapter = CustomFormImageGridAdapter(
                formSession, field, imageBasePath!!, binding.root, this,
                readOnly, isGallery, isSidebar
            )
            recyclerView?.adapter = adapter
        }

        if (!isGallery) {
            recyclerView?.setPadding(0, 0, 0, 0)
        }

        // Gallery takes precedence over sidebar when both flags are set.
        recyclerView?.layoutManager = GridLayoutManager(
            context, when {
                isGallery -> resources.getInteger(R.integer.form_photos_grid_span_gallery)
                isSidebar -> resources.getInteger(R.integer.form_photos_grid_span_sidebar)
                else -> resources.getInteger(R.integer.form_photos_grid_span)
            }
        )
        recyclerView?.addItemDecoration(ItemOffsetDecoration(context, R.dimen.margin_small))

        if (field.fieldMultiplicity != FieldMultiplicity.FieldMultiplicity_Single) {
            updateTitleAndPhotos()
            setSingleImageViewVisible(false)

            // Toggling edit mode drops any pending selection, then refreshes labels and cells and
            // disables delete until something is selected again.
            editPhoto?.setOnClickListener {
                adapter?.let {
                    it.isEditMode = !it.isEditMode
                    adapter?.imagesToDelete?.clear()
                }
                updateTitleAndPhotos()
                onPicturesChanged()
                updateDeleteButton(false)
            }

            deletePhoto?.setOnClickListener {
                val imagesToRemove = adapter?.imagesToDelete
                // With nothing selected, the tap simply leaves edit mode through
                // onDismissCancelDialog.
                if (!imagesToRemove.isNullOrEmpty()){
                    val title =
                        if (imagesToRemove.size == 1) context.getString(R.string.DeleteSinglePhotoTitle)
                        else {
                            val multiplePhotosTitle = context.getString(R.string.DeleteMultiplePhotosTitle)
                            // With 3 selected indices the multi-photo title is formatted with 3.
                            String.format(multiplePhotosTitle, imagesToRemove.size)
                        }
                    // The dismiss listener runs after either button closes the dialog, so edit
                    // mode is always exited and the grid refreshed.
                    AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(R.string.DeletePhotoMessage)
                        .setPositiveButton(R.string.Delete, { _, _ ->
                            // remove from the highest index down so the remaining indices stay valid
                            if (imagesToRemove.size > 1) {
                                // For example, a selection of [1, 4, 2] becomes [4, 2, 1].
                                imagesToRemove.sortByDescending { it }
                            }
                            for (index in imagesToRemove) {
                                // Each removal passes a FormValue carrying only the index to
                                // remove.
                                val formValue = FormValue()
                                formValue.setIndex(index.toLong())
                                formSession.removeValue(field.id, formValue)
                            }
                        })
                        .setNegativeButton(R.string.Cancel, { _, _ -> })
                        .setOnDismissListener { onDismissCancelDialog() }
                        .create()
                        .show()
                } else {
                    onDismissCancelDialog()
                }
            }
        } else {
            // single image field
            binding.singleImageView.setOnClickListener {
                // Passes the stored image name, or null when the field has no value.
                listener?.onSingleImageClick(field, formSession.getValue(field.id)?.asString(), true)
            }
        }
    }

    /**
     * Clears the selection, leaves edit mode, and refreshes the title, buttons and cells.
     */
    private fun onDismissCancelDialog() {
        adapter?.imagesToDelete?.clear()
        adapter?.isEditMode = false
        updateTitleAndPhotos()
        onPicturesChanged()
    }

    fun updateField() {
        if (isSingleImage()) {
            // A null or empty value clears the image.
            if (formSession.getValue(field.id)?.asString()?.isEmpty() ?: true) {
                singleImage?.setImageDrawable(null)
                setSingleImageViewVisible(false)
                // With no image, the grid is shown in its place.
                binding.imageGridView.visibility = View.VISIBLE
            } else {
                binding.imageGridView.visibility = View.GONE
                // A base path "/a/b" and value "x.jpg" give "/a/b/x.jpg".
                val imagePath = imageBasePath + File.separator + formSession.getValue(field.id)?.asString()
                // Skipping both caches makes a new file saved under the same name load fresh.
                val requestOptions = RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(16))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                singleImage?.let {
                    Glide.with(context)
                        .load(imagePath)
                        .apply(requestOptions)
                        .into(it)
                }
                setSingleImageViewVisible(true)
            }
        } else {
            setSingleImageViewVisible(false)
            // Multi-image fields refresh only the adapter here; the title is updated separately.
            onPicturesChanged()
        }
    }

    fun onPicturesChanged() {
        adapter?.onPicturesChanged()
    }

    fun isSingleImage(): Boolean {
        return field.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single
    }

    /**
     * This and the following overrides forward grid events unchanged to the outer listener.
     */
    override fun onAddImageClick(cellView: View, field: Field) {
        listener?.onAddImageClick(cellView, field)
    }

    override fun onAddPanoImageClick(cellView: View, field: Field) {
        listener?.onAddPanoImageClick(cellView, field)
    }

    override fun onAdd360ImageFromGalleryClick(field: Field) {
        // no go for Custom Field
    }

    override fun onImageClick(field: Field, imageValue: String, cellPosition: Int) {
        listener?.onImageClick(field, imageValue, cellPosition)
    }

    override fun onCustomPhotoSeeAllClick(field: Field, formSession: FormSession, imageBasePath: String) {
        listener?.onCustomPhotoSeeAllClick(field, formSession, imageBasePath)
    }

    /**
     * An enabled button is red and a disabled one grey.
     */
    override fun updateDeleteButton(isEnabled: Boolean) {
        deletePhoto?.isEnabled = isEnabled
        deletePhoto?.setTextColor(
            ContextCompat.getColor(
                this.context,
                if (isEnabled)
                    R.color.red_trash
                else
                    R.color.grey
            )
        )
    }
}
