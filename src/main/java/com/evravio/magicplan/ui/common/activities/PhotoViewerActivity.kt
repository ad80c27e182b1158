/*
 * Shows the photos stored in one form field as swipeable pages and lets the user delete, edit or
 * share the page on screen. onCreate rebuilds the FormSession and Field from serialized extras and
 * hands them, with the photo directory, to the pager adapter. Every later action reads the field's
 * value again through formSession and resolves file names against basePhotoPath. For a multi-photo
 * field the pager shows the stored array in reverse, so each action maps the pager position back
 * to an array index. Edits are reported to the caller through EXTRA_UPDATE and deletions through
 * EXTRA_POSITION_TO_DELETE_PHOTO_VIEWER.
 */
package com.evravio.magicplan.ui.common.activities

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldMultiplicity
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.databinding.ActivityPhotoViewerBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.adapters.PhotoViewerAdapter
import com.evravio.magicplan.util.PermissionUtil
import java.io.File

class PhotoViewerActivity : BaseActivity() {

    companion object {
        const val EXTRA_START_POSITION_PHOTO_VIEWER = "EXTRA_START_POSITION_PHOTO_VIEWER"
        const val EXTRA_FORM_SESSION_PHOTO_VIEWER = "EXTRA_FORM_SESSION_PHOTO_VIEWER"
        const val EXTRA_FIELD_PHOTO_VIEWER = "EXTRA_FIELD_PHOTO_VIEWER"
        const val EXTRA_IS_GALLERY = "EXTRA_IS_GALLERY"
        const val EXTRA_POSITION_TO_DELETE_PHOTO_VIEWER = "EXTRA_POSITION_TO_DELETE_PHOTO_VIEWER"
        const val EXTRA_UPDATE = "EXTRA_UPDATE"

        /**
         * Matched in onActivityResult, so only a result from the editor launched by onEditClick
         * triggers the refresh.
         */
        private const val REQUEST_EDIT_PHOTO = 304
    }

    private lateinit var formSession: FormSession
    private lateinit var field: Field
    /**
     * Directory that stored photo names are joined to with File(basePhotoPath, name).
     */
    private lateinit var basePhotoPath: String
    private lateinit var binding: ActivityPhotoViewerBinding
    /**
     * When false no options menu is inflated, so delete, edit and share cannot be reached.
     */
    private var isFormEnabled: Boolean = false
    private var isGallery: Boolean = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityPhotoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isFormEnabled = intent.getBooleanExtra("EXTRA_FORM_ENABLED", false)
        isGallery = intent.getBooleanExtra(EXTRA_IS_GALLERY, false)
        formSession = CoreUtils.deserializeFormSession(intent.getSerializableExtra(EXTRA_FORM_SESSION_PHOTO_VIEWER))
        field = CoreUtils.deserializeField(intent.getSerializableExtra(EXTRA_FIELD_PHOTO_VIEWER))
        // The caller must supply this extra, because basePhotoPath is read right below when
        // building the adapter and reading an unset lateinit property throws.
        if (intent.hasExtra("EXTRA_DESTINATION_PATH")) {
            basePhotoPath = intent.getStringExtra("EXTRA_DESTINATION_PATH")!!
        }

        // Init viewpager
        binding.photoViewerViewPager.adapter = PhotoViewerAdapter(formSession, field, basePhotoPath)
        // Runs after the adapter is attached so the start position falls within the page count;
        // false jumps there without a scroll animation.
        binding.photoViewerViewPager.setCurrentItem(intent.getIntExtra(EXTRA_START_POSITION_PHOTO_VIEWER, 0), false)

        // Init Action bar
        updateActionBarTitle()

        // Register viewpager change listener
        binding.photoViewerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Called repeatedly while a swipe is in progress, so the title tracks currentItem as
            // it changes rather than only once the page settles.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                updateActionBarTitle()
            }
        })
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isFormEnabled) {
            menuInflater.inflate(R.menu.activity_photo_viewer, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> this.onDeleteClick()
            R.id.action_edit -> this.onEditClick()
            R.id.action_share -> this.onShareClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // If we get a ok from the photo editor
        if (requestCode == REQUEST_EDIT_PHOTO && resultCode == RESULT_OK) {

            // Set ok as result
            val returnIntent = Intent()
            // Tells the caller that the photo file was changed.
            returnIntent.putExtra(EXTRA_UPDATE, true)
            setResult(RESULT_OK, returnIntent)

            // Update the viewpager
            Glide.get(this).clearMemory()
            // The editor is given the photo's own path as its destination, so the image at that
            // path may change while Glide still holds the old one in memory; clearing memory
            // before rebinding the current page makes it load the file again.
            binding.photoViewerViewPager.adapter?.notifyItemChanged(binding.photoViewerViewPager.currentItem)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The request code must match the one used in onShareClick. Sharing proceeds only if the
        // permission was actually granted.
        if (requestCode == BaseActivity.RequestCode_Permission_Storage &&
                PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            this.startShareIntent()
        }
    }

    private fun updateActionBarTitle() {
        // Pager positions start at 0 but the title counts from 1, so on the third of five photos
        // the title gets 3 and 5.
        val itemNumber = binding.photoViewerViewPager.currentItem + 1
        val itemsCount = formSession.getValue(field.id).asArray().size
        // A single-photo field gets the plain title with no counter.
        initActionBar(if (isSingleImage())
            getString(R.string.Photo) else getString(R.string.PhotoGalleryIndividualTitle, itemNumber, itemsCount), true)
    }

    private fun onShareClick() {
        // When access is missing, sharing resumes from onRequestPermissionsResult once the
        // permission is granted; a denied request shares nothing.
        if (canAccessStorage()) {
            startShareIntent()
        } else {
            PermissionUtil.askForPermissions(this, BaseActivity.RequestCode_Permission_Storage, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun startShareIntent() {
        val photoPath: String = if (isSingleImage()) {
            val photo = formSession.getValue(field.id)?.asString()
            // A single field holds one file name as a string value.
            File(basePhotoPath, photo).path
        } else {
            // get list of photos - reversed to match the viewpager positions
            val currentPosition = binding.photoViewerViewPager.currentItem
            // Example: stored [a, b, c] is shown as c, b, a, so pager position 0 shares c.
            val values = formSession.getValue(field.id).asArray().reversed()
            val photo = values[currentPosition].asString()

            File(basePhotoPath, photo).path

        }

        val f = File(photoPath)
        // The authority must match a FileProvider declared in the manifest under the package name
        // plus ".provider", otherwise getUriForFile throws.
        val photoURI = FileProvider.getUriForFile(this, this.applicationContext.packageName + ".provider", f)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_STREAM, photoURI)
        // Lets the app picked in the chooser read the content URI without holding its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.SendTo)))
    }

    private fun onEditClick() {
        val intent = Intent(this, PhotoEditorActivity::class.java)

        val path = if (isSingleImage()) {
            val photo = formSession.getValue(field.id)?.asString()
            File(basePhotoPath, photo).path
        } else {
            val currentIndex = binding.photoViewerViewPager.currentItem
            // get list of photos - reversed to match the viewpager positions
            val values = formSession.getValue(field.id).asArray().reversed()
            // Uses the same reversal as startShareIntent, so the editor opens the photo that is on
            // screen.
            val photo = values[currentIndex].asString()
            File(basePhotoPath, photo).path
        }
        intent.putExtra("EXTRA_DESTINATION_PATH", path)

        // The result arrives in onActivityResult under REQUEST_EDIT_PHOTO.
        startActivityForResult(intent, REQUEST_EDIT_PHOTO)
    }

    private fun onDeleteClick() {
        AlertDialog.Builder(this)
                .setTitle(R.string.DeleteSinglePhotoTitle)
                .setMessage(R.string.DeletePhotoMessage)
                .setPositiveButton(R.string.Delete) { _, _ ->
                    val intent = Intent()
                    val totalSize = formSession.getValue(field.id).asArray().size
                    // Undoes the pager's reversed order: with 4 photos and the first page shown
                    // (position 0), the index is 4 - 0 - 1 = 3, the last array element. This
                    // activity only reports the index and finishes without changing the form
                    // session.
                    intent.putExtra(EXTRA_POSITION_TO_DELETE_PHOTO_VIEWER, totalSize - binding.photoViewerViewPager.currentItem - 1)
                    setResult(RESULT_OK, intent)
                    finish()
                }.setNegativeButton(R.string.Cancel) { _, _ ->
                }.create().show()
    }

    private fun isSingleImage(): Boolean {
        // Any other multiplicity is treated as an array of file names.
        return field.fieldMultiplicity == FieldMultiplicity.FieldMultiplicity_Single
    }
}
