/*
 * Shows the photos of one custom form field in a full-screen gallery and opens a photo viewer when
 * one is tapped. onCreate reads the form session, field, image base path and enabled flag from the
 * launching intent and hands them to the embedded photos form view, which reports taps back
 * through the listener methods. Each tap records the field, packs the same state into an intent
 * for PhotoViewerActivity and waits for its result. onActivityResult then removes the photo the
 * viewer marked for deletion from the shared form session and refreshes the view.
 */
package com.evravio.magicplan.ui.edition.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldMultiplicity
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.databinding.ActivityPhotoGalleryBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.activities.PhotoViewerActivity
import com.evravio.magicplan.ui.edition.interfaces.ICustomFormListener

/**
 * Activity to show the gallery of photos of a custom field.
 */
class PhotoGalleryActivity : BaseActivity(), ICustomFormListener {
    private lateinit var binding: ActivityPhotoGalleryBinding
    /**
     * Set by both click handlers and read in onActivityResult to find the field whose value to
     * clear or remove. While it is null, any viewer result is ignored.
     */
    var selectedField: Field? = null
    var imageIndex: Int? = null
    /**
     * Starts as true and is replaced by the intent extra. It is forwarded unchanged to the viewer.
     */
    var isEnabled = true

    /**
     * These three are assigned only in onCreate, so reading them before that throws.
     */
    lateinit var formSession: FormSession
    lateinit var path: String
    lateinit var field: Field

    companion object {
        const val EXTRA_PHOTO_GALLERY_FIELD = "EXTRA_PHOTO_GALLERY_FIELD"
        const val EXTRA_PHOTO_GALLERY_ENABLED = "EXTRA_PHOTO_GALLERY_ENABLED"
        const val EXTRA_PHOTO_GALLERY_FORM_SESSION = "EXTRA_PHOTO_GALLERY_FORM_SESSION"
        const val EXTRA_PHOTO_GALLERY_PATH = "EXTRA_PHOTO_GALLERY_PATH"

        /**
         * Tags every viewer launch so onActivityResult can tell its results apart from other
         * requests.
         */
        const val REQUEST_VIEW_IMAGE_GALLERY = 999
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPhotoGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(getString(R.string.Photos), true)
        setToolbarCloseIcon()

        formSession = CoreUtils.deserializeFormSession(
            intent.getSerializableExtra(EXTRA_PHOTO_GALLERY_FORM_SESSION)
        )
        // A missing path becomes an empty string rather than failing.
        path = intent.getStringExtra(EXTRA_PHOTO_GALLERY_PATH) ?: ""
        field = CoreUtils.deserializeField(intent.getSerializableExtra(EXTRA_PHOTO_GALLERY_FIELD))
        isEnabled = intent.getBooleanExtra(EXTRA_PHOTO_GALLERY_ENABLED, true)

        // The view's inputs and listener are set before initViewComponents, and only then are its
        // title and photos drawn.
        binding.customPhotosFormView.apply {
            field = this@PhotoGalleryActivity.field
            formSession = this@PhotoGalleryActivity.formSession
            imageBasePath = this@PhotoGalleryActivity.path
            listener = this@PhotoGalleryActivity
            isGallery = true
            initViewComponents(this@PhotoGalleryActivity)
            updateTitleAndPhotos()
            updateField()
        }
    }

    /**
     * cellPosition is sent as the start position, so the viewer opens on the tapped photo, for
     * example the third cell gives position 2.
     */
    override fun onImageClick(field: Field?, imageValue: String?, cellPosition: Int) {
        selectedField = field
        imageIndex = cellPosition

        Intent(this, PhotoViewerActivity::class.java).let {
            it.putExtra("EXTRA_DESTINATION_PATH", path)
            it.putExtra("EXTRA_FORM_ENABLED", isEnabled)
            it.putExtra("EXTRA_FIELD_PHOTO_VIEWER", CoreUtils.serializedField(field))
            it.putExtra("EXTRA_FORM_SESSION_PHOTO_VIEWER", CoreUtils.serializedFormSession(formSession))
            it.putExtra("EXTRA_START_POSITION_PHOTO_VIEWER", cellPosition)
            it.putExtra("EXTRA_IS_GALLERY", true)
            startActivityForResult(it, REQUEST_VIEW_IMAGE_GALLERY)
        }
    }

    /**
     * This single-photo variant sends no start position.
     */
    override fun onSingleImageClick(field: Field?, imageValue: String?, isCustomField: Boolean) {
        selectedField = field

        Intent(this, PhotoViewerActivity::class.java).let {
            it.putExtra("EXTRA_DESTINATION_PATH", path)
            it.putExtra("EXTRA_FORM_ENABLED", isEnabled)
            it.putExtra("EXTRA_FIELD_PHOTO_VIEWER", CoreUtils.serializedField(field))
            it.putExtra("EXTRA_FORM_SESSION_PHOTO_VIEWER", CoreUtils.serializedFormSession(formSession))
            it.putExtra("EXTRA_IS_GALLERY", true)
            startActivityForResult(it, REQUEST_VIEW_IMAGE_GALLERY)
        }
    }

    /**
     * In the gallery, adding photos, panoramas and section navigation do nothing.
     */
    override fun onAddImageClick(cellView: View?, field: Field?) {}
    override fun onAddPanoImageClick(cellView: View?, field: Field?) {}
    override fun isCustomSubSection(): Boolean = false
    override fun onCustomSectionClick(sectionId: String, formName: String) {}
    override fun hasActionBarOverlay(): Boolean = false
    override fun onCustomPhotoSeeAllClick(field: Field, formSession: FormSession, imageBasePath: String) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // selectedField is the field whose photo the viewer showed (set by either click).
        if (requestCode == REQUEST_VIEW_IMAGE_GALLERY && resultCode == Activity.RESULT_OK &&
            data != null && selectedField != null) {

            // The viewer reports a deletion only through this extra. Other OK results just refresh
            // the view.
            if (data.hasExtra("EXTRA_POSITION_TO_DELETE_PHOTO_VIEWER")) {
                selectedField?.apply {
                    // A single-valued field holds one photo, so its whole value is cleared.
                    if (fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single) {
                        formSession.clearValue(id)
                        binding.customPhotosFormView.onPicturesChanged()
                    } else {
                        // For multi-valued fields, only the entry at the returned index is
                        // removed. For example, position 1 removes the second photo of that field
                        // id.
                        val value = FormValue()
                        value.setIndex(data.getIntExtra(
                            "EXTRA_POSITION_TO_DELETE_PHOTO_VIEWER", 0).toLong())
                        formSession.removeValue(id, value)
                        updateUi()
                        binding.customPhotosFormView.onPicturesChanged()
                    }
                }
            }
            // Runs for every accepted result, so edits made inside the viewer also show up here.
            updateUi()
        }
        // The base class always sees the result, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Redraws the title and photo cells from the form session, then updates the field.
     */
    fun updateUi() {
        binding.customPhotosFormView.apply {
            updateTitleAndPhotos()
            updateField()
        }
    }
}
