/*
 * Hosts a FormView and links it to the rest of the app. The view calls the host-listener methods
 * here, which open dialogs or start child screens with request codes. onActivityResult then sends
 * each returned result to the matching FormView method. getInfoFromIntent unpacks the launching
 * intent's extras, including serialized core objects and injected values, and passes them to the
 * view in one setViewModelData call. Some state spans calls: restorePlanValues links a statistics
 * launch to its return, isWelletor links a camera permission request to its answer, and the
 * 360-capture callbacks live in fields while a background task holds them weakly.
 */
package com.evravio.magicplan.ui.edition.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair

import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldValue
import com.evravio.magicplan.core.swig.FieldValueVector
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditorListener
import com.evravio.magicplan.core.swig.PolygonEditor
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.core.swig.SymbolInstance
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.core.swig.SymbolType
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.core.theta.model.Photo
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.reactnative.RNPanoramicPhotoViewerActivity
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.base.BasePhotoActivity
import com.evravio.magicplan.ui.common.activities.PhotoViewerActivity
import com.evravio.magicplan.ui.common.activities.RoomTypeActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.ui.edition.formviews.PhotosFormView
import com.evravio.magicplan.ui.edition.fragments.FormListFragment
import com.evravio.magicplan.ui.edition.helpers.FormFragmentHelper
import com.evravio.magicplan.ui.edition.interfaces.IFormHostListener
import com.evravio.magicplan.ui.edition.interfaces.IFormSvgRequestListener
import com.evravio.magicplan.ui.edition.views.FormView
import com.evravio.magicplan.ui.estimator.activities.EstimatorAreaActivity
import com.evravio.magicplan.ui.estimator.activities.TaskCategoryPickerActivity
import com.evravio.magicplan.ui.pano.activities.PanoramicCaptureActivity
import com.evravio.magicplan.ui.plans.activities.GeoLocActivity
import com.evravio.magicplan.ui.plans.activities.PlanInfoActivity
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.symbols.activities.SelectCategoryActivity
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.ui.theta.activities.ThetaPhotoActivity
import com.evravio.magicplan.ui.theta.activities.ThetaTutorialActivity
import com.evravio.magicplan.ui.theta.tasks.ThetaShootTask
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.imageloader.ImageCache

import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

/**
 * formView is lateinit and never assigned in this class, so a subclass must set it before any
 * callback, result or getInfoFromIntent reaches it; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
abstract class FormBaseActivity : BasePhotoActivity(), IFormHostListener, IFormSvgRequestListener {

    // *** OVERRIDE

    override fun parentActivity(): BaseActivity {
        return this
    }

    // *** VARIABLE

    companion object {
        /**
         * Keep these distinct from each other and from the other codes handled in
         * onActivityResult (103, 104, 108, 111, 113, 114, 2124, 33181). A clash would route a
         * result to the wrong branch.
         */
        private const val REQUEST_PICK_IMAGE = 10001
        private const val REQUEST_SIGNED_IN = 10906
        private const val REQUEST_SELECT_CATEGORY = 10103
        private const val REQUEST_PICK_VALUE_IN_LIST = 10504
        private const val REQUEST_CHANGE_OBJECT = 10605
        private const val REQUEST_EDIT_AREA = 101410
        private const val REQUEST_VIEW_IMAGE = 30302
        private const val REQUEST_UPDATE_ROOM_TYPE = 60108
        private const val REQUEST_TASK_PICK_CATEGORY = 101309
        private const val REQUEST_SELECT_CATEGORY_BEFORE_EXITING = 11007
        private const val REQUEST_TAKE_360_IMAGE = 40404
        private const val REQUEST_VIEW_360_IMAGE = 30303
    }

    /**
     * Photo removals made in the photo viewer reach the form through the REQUEST_VIEW_IMAGE branch
     * of onActivityResult, so this callback does nothing.
     */
    override fun onRequestDeletePhoto() {
        //Nothing
    }

    // *** CALLBACKS

    override fun onPicturesReceived(photoPaths: ArrayList<String>, intent: Intent) {
        // The picked paths and the intent that carried them go to the form view unchanged; the
        // view decides which field receives them.
        formView.onImagePicked(photoPaths, intent)
    }

    // *** FONCTION

    lateinit var formView: FormView
    /**
     * Both callbacks are kept as strong fields because ThetaShootTask receives them only through
     * WeakReferences. Without these fields they could be garbage-collected before the task
     * reports. Each startNewThetaPhoto call replaces them.
     */
    private var get360PhotoCallback: ITaskCallback<Pair<Photo, String>>? = null
    private var get360PhotoProgressCallback: ISimpleTaskCallback<Int>? = null

    var bundle: Bundle? = null
    /**
     * True from the moment openMissingFieldDialog shows its dialog until that dialog is dismissed
     * by any means.
     */
    var isMandatoryFieldDialogDisplayed = false

    override fun forceOnBackPressed() {
        // Calls BasePhotoActivity's onBackPressed directly, so any onBackPressed override in this
        // class or a subclass is bypassed. The missing-field dialog's Continue path uses this to
        // leave the screen.
        super.onBackPressed()
    }

    /**
     * Copies injected values from the EXTRA_INJECTED_VALUES map into the session. Nothing happens
     * if the extra is missing or the session is null.
     */
    private fun retrieveInjectedValues(formSession: FormSession?) {
        if (intent.getSerializableExtra("EXTRA_INJECTED_VALUES") != null && formSession != null) {
            val injectedValues = intent.getSerializableExtra("EXTRA_INJECTED_VALUES") as HashMap<*, *>
            for ((key, value) in injectedValues) {
                // Only String-to-String entries are injected; any other pair in the map is skipped
                // silently.
                if (key is String && value is String) {
                    formSession.injectValue(key, FormValue(value))
                }
            }
        }
    }

    /**
     * Gestion des retours de sous activités.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The statistics screen has returned: the plan gets its own form values back.
        if (requestCode == 12343212) {
            // Set only by onButtonStatisticsClick. When statistics were opened through
            // openStatistics it is null and the safe call does nothing.
            restorePlanValues?.invoke()
            // Cleared right after use so a later return with the same code cannot restore stale
            // values a second time.
            restorePlanValues = null
        }
        // Only the first matching branch runs. The branches for 108, 111, 113, 114, 33181, the 360
        // codes and the signature code run whatever the resultCode; the others need RESULT_OK and,
        // in most cases, a non-null intent.
        if (requestCode == REQUEST_VIEW_IMAGE && resultCode == Activity.RESULT_OK && intent != null) {
            formView.onImageEditedOrRemoved(intent)
        } else if (requestCode == FormFragmentHelper.REQUEST_PICK_SVG_FROM_ANOTHER_APP && resultCode == Activity.RESULT_OK && intent != null) {
            formView.onSvgPickedFromThirdApp(intent, this)
        } else if (requestCode == FormFragmentHelper.REQUEST_PICK_SVG_FROM_EDITOR && resultCode == Activity.RESULT_OK && intent != null) {
            formView.checkSVGContentValid(intent, this)
        } else if (requestCode == REQUEST_SELECT_CATEGORY && resultCode == Activity.RESULT_OK && intent != null) {
            formView.categorySelected(intent)
        } else if (requestCode == REQUEST_PICK_VALUE_IN_LIST && resultCode == Activity.RESULT_OK && intent != null) {
            formView.onValuePickedInList(intent)
        } else if (requestCode == REQUEST_CHANGE_OBJECT && resultCode == Activity.RESULT_OK && intent != null) {
            formView.onObjectChanged(intent)
        } else if (requestCode == 108) {
            formView.manageAttribute()
        } else if (requestCode == REQUEST_SIGNED_IN && resultCode == Activity.RESULT_OK) {
            formView.manageSignIn()
        } else if (requestCode == REQUEST_SELECT_CATEGORY_BEFORE_EXITING && resultCode == Activity.RESULT_OK && intent != null) {
            formView.onCategorySelectedBeforeExiting(intent)
        } else if (requestCode == 111) {
            // The result of the address picker started by openAddressPicker; the intent may be
            // null here, for example on cancel.
            formView.updateAddress(intent)
        } else if (requestCode == 33181) {
            formView.updateAllCells()
        } else if (requestCode == REQUEST_TASK_PICK_CATEGORY && resultCode == Activity.RESULT_OK) {
            formView.onTaskCategoryPicked()
        } else if (requestCode == REQUEST_UPDATE_ROOM_TYPE && resultCode == Activity.RESULT_OK && intent != null) {
            formView.manageRoomType(intent)
        } else if (requestCode == REQUEST_EDIT_AREA && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                formView.manageArea(intent)
            }
        } else if (requestCode == 113) {
            // Return from the nested section screen started by openSectionFields; every cell is
            // redrawn because any field may have changed.
            formView.updateAllCells()
        } else if (requestCode == 114) {
            // Return from the photo gallery started by openPhotoGallery; only the image cell is
            // refreshed.
            formView.updateImageCellUI()
        } else if (requestCode == REQUEST_VIEW_360_IMAGE) {
            // Deletion is signalled by the mere presence of the extra; its value is not read.
            if (intent != null && intent.hasExtra("EXTRA_DELETE_360")) {
                formView.delete360Image()
            }
        } else if (requestCode == REQUEST_TAKE_360_IMAGE) {
            if (intent != null && intent.hasExtra("EXTRA_360_PHOTO")) {
                // Decodes the captured file at full size and wraps it in a Photo whose three
                // numeric arguments are all 0.0, then saves it and refreshes the image cell.
                val options = BitmapFactory.Options()
                val bitmap = BitmapFactory.decodeFile(intent.getStringExtra("EXTRA_360_PHOTO"), options)
                val thetaPhoto = Photo(bitmap, 0.0, 0.0, 0.0)
                formView.save360Photo(thetaPhoto)
                formView.updateImageCellUI()
            }
        } else if (requestCode == SignatureActivity.REQUEST_UPDATE_SIGNATURE) {
            // The signature screen's code is checked last, so it must not equal any code handled
            // above.
            formView.updateSignature()
        }
        // Runs after every branch, so the superclass also sees every result, including those
        // already handled here.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Asks the user to confirm before the interior wall thickness changes. Only OK applies
     * valueInMeters, with true as the second argument; Cancel leaves the plan as it is.
     */
    override fun canChange(valueInMeters: Double) {
        val fragment = AlertDialogFragment()
        fragment.setListener(object : AlertDialogFragment.Listener() {
            override fun onOk() {
                formView.setPlanInteriorWallThickness(valueInMeters, true)
            }
        })

        val bundle = Bundle().apply {
            putString("Message", getString(R.string.MustReassemblePlan))
            putString("Cancel", getString(R.string.Cancel))
        }
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, null)
    }

    /**
     * Hooks for subclasses. openMissingFieldDialog calls them only when the form view reports it
     * is inside the plan editor.
     */
    open fun missingFieldDialogNegativeClick() {}
    open fun missingFieldDialogPositiveClick(editorListener: PlanEditorListener?) {}

    override fun onTextFieldUpdated(value: String, field: Field) {}

    // *** FORMHOST LISTENER

    override fun subBannerClicked(paywallType: PaywallType) {
        openPurchasePage(paywallType)
    }

    override fun openSectionFields(disclosureFieldId: String, formName: String) {
        // An empty id does nothing. Otherwise this activity's own intent is reused, so the child
        // is another copy of this screen with all the original extras plus these two. The extras
        // also stay on this activity's intent. The return arrives as code 113.
        if (disclosureFieldId.isNotEmpty()) {
            intent.putExtra("CUSTOM_SUB_FIELDS_OPEN_DISCLOSURE_ID", disclosureFieldId)
            intent.putExtra("EXTRA_FORM_TITLE", formName)
            startActivityForResult(intent, 113)
        }
    }

    override fun openPhotoGallery(field: Field, formSession: FormSession, imageBasePath: String, isEnabled: Boolean) {
        // Field and session are serialized into the intent; the gallery's return (code 114) only
        // refreshes the image cell.
        val intent = Intent(this, PhotoGalleryActivity::class.java).apply {
            putExtra("EXTRA_PHOTO_GALLERY_FIELD", CoreUtils.serializedField(field))
            putExtra("EXTRA_PHOTO_GALLERY_FORM_SESSION", CoreUtils.serializedFormSession(formSession))
            putExtra("EXTRA_PHOTO_GALLERY_PATH", imageBasePath)
            putExtra("EXTRA_PHOTO_GALLERY_ENABLED", isEnabled)
        }
        startActivityForResult(intent, 114)
    }

    override fun openAddressPicker(plan: PlanData, fieldId: String) {
        val geoIntent = Intent(this, GeoLocActivity::class.java).apply {
            putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            putExtra("EXTRA_CLOSE_ICON", true)
            putExtra("EXTRA_FIELD_ID", fieldId)
        }
        // The result comes back as code 111 and is passed to updateAddress.
        startActivityForResult(geoIntent, 111)

        // Phones get a slide-up transition; tablets keep the default one.
        // overridePendingTransition must follow startActivityForResult to affect that launch.
        if (!DisplayInfoUtil.isDeviceTablet()) {
            overridePendingTransition(R.anim.slide_in_from_bottom, 0)
        }
    }

    override fun openAmazon(intent: Intent) {
        this@FormBaseActivity.startActivity(intent)
    }

    /**
     * Both paths report RESULT_OK; only the data intent is optional.
     */
    override fun finishActivity(resultIntent: Intent?) {
        if (resultIntent != null) {
            setResult(Activity.RESULT_OK, resultIntent)
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun cancelActivity() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun openRoomTypePicker(field: Field, type: PMPlanType) {
        // The chosen type comes back under REQUEST_UPDATE_ROOM_TYPE and is passed to
        // manageRoomType.
        val intent = Intent(this, RoomTypeActivity::class.java).apply {
            putExtra("EXTRA_FIELD", CoreUtils.serializedField(field))
            putExtra("planType", CoreUtils.serializedPlanType(type))
        }
        startActivityForResult(intent, REQUEST_UPDATE_ROOM_TYPE)
    }

    override fun openOptionPicker(fieldName: String, args: Bundle) {
        // putExtras runs after the screen name, so a key of the same name in args would overwrite
        // it.
        val intent = Intent(this, OptionPickerActivity::class.java).apply {
            putExtra("EXTRA_SCREEN_NAME", fieldName)
            putExtras(args)
        }
        startActivityForResult(intent, REQUEST_PICK_VALUE_IN_LIST)
    }

    override fun openAlertPicker(label: String, list: List<String>, listValues: FieldValueVector, button: TextView, field: Field, initialValue: Int) {
        // list and listValues must be parallel: the label at index i stands for listValues[i], and
        // initialValue is the preselected index. Picking index 2, for example, shows
        // listValues[2].name on the button and sends listValues[2].value through
        // onValuePickedInList, the same path the option picker's result takes.
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(label)
            .setSingleChoiceItems(list.toTypedArray(), initialValue) { dialog, selectedItem ->
                val selectedValue: FieldValue = listValues[selectedItem]
                button.text = selectedValue.name
                val resultIntent = Intent()
                resultIntent.putExtra("EXTRA_CURRENT_VALUE", selectedValue.value)
                formView.onValuePickedInList(resultIntent)
                dialog.dismiss()
            }
            .create()

        // The dialog is shown before its icon view is looked up, because AlertDialog builds its
        // views when it is first shown.
        alertDialog.show()
        val drawable = ContextCompat.getDrawable(this, R.drawable.icon_close_action_bar)
        if (drawable != null) {
            drawable.setTint(getColor(R.color.grey))
        }
        // The standard icon slot becomes a 48dp close button with 8dp padding, and a tap on it
        // dismisses the dialog without choosing a value.
        val imageView: AppCompatImageView = alertDialog.findViewById(android.R.id.icon)
        val padding = DisplayInfoUtil.dpToPx(8)
        imageView.setPadding(padding, padding, padding, padding)
        imageView.layoutParams = imageView.layoutParams.apply { width = DisplayInfoUtil.dpToPx(48); height = width }
        imageView.setOnClickListener {
            alertDialog.dismiss()
        }
        val linearLayout = imageView.parent as LinearLayout
        linearLayout.setPadding(DisplayInfoUtil.dpToPx(8), DisplayInfoUtil.dpToPx(16), 0, 0)
        // The grey-tinted close icon is set only after the layout changes. If the drawable was not
        // found, setIcon receives null.
        alertDialog.setIcon(drawable)
    }

    override fun openFormListFragment() {
        // Replaces whatever is in fragmentContainer. commitAllowingStateLoss lets the commit go
        // through even after the state was saved, at the risk that the change is lost if the
        // activity is restored.
        this.supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, FormListFragment())
            .commitAllowingStateLoss()
    }

    override fun openPolygonEditorForSymbolInstance(field: Field, symbolInstance: SymbolInstance) {
        val intent = Intent(this, EstimatorAreaActivity::class.java).apply {
            putExtra("EXTRA_FIELD_ID", field.id)
            putExtra("EXTRA_SYMBOL_INSTANCE", CoreUtils.serializedSymbolInstance(symbolInstance))
            // Only these three field ids add an area type; any other id starts the editor without
            // EXTRA_AREA_TYPE.
            when (field.id) {
                "surfaceReferenceGroundArea" -> {
                    putExtra("EXTRA_AREA_TYPE", PolygonEditor.AreaType.AreaTypeGround.swigValue())
                }
                "surfaceReferenceCeilingArea" -> {
                    putExtra("EXTRA_AREA_TYPE", PolygonEditor.AreaType.AreaTypeCeiling.swigValue())
                }
                "surfaceReferenceWallsArea" -> {
                    putExtra("EXTRA_AREA_TYPE", PolygonEditor.AreaType.AreaTypeWall.swigValue())
                }
            }
        }
        startActivityForResult(intent, REQUEST_EDIT_AREA)
    }

    override fun onButtonRequestConfirmationClick(field: Field, action: String, formSession: FormSession) {
        // The session's button action runs only on OK. If the session says the form should quit,
        // the form is marked for saving, and a "symbol.delete" action also lets the custom symbol
        // close.
        val alertDialogFragment = AlertDialogFragment()
        alertDialogFragment.setListener(object : AlertDialogFragment.Listener() {
            override fun onOk() {
                if (formSession.performButtonAction(field.id, action).shouldQuit()) {
                    formView.shouldSave(true)
                    if (action == "symbol.delete") {
                        formView.canCloseCustomSymbol()
                    }
                }
            }
        })

        val bundle = Bundle().apply {
            // onButtonPressed is called once for the title and again for the message.
            putString("Title", formSession.onButtonPressed(field.id, action).title)
            putString("Message", formSession.onButtonPressed(field.id, action).message)
            putString("Cancel", getString(R.string.Cancel))
            putString("OK", getString(R.string.Confirm))
        }

        alertDialogFragment.arguments = bundle
        alertDialogFragment.show(this.supportFragmentManager, null)
    }

    override fun openMissingFieldDialog(editorListener: PlanEditorListener?) {
        // Continue saves and finishes when an editor listener is given. Otherwise it closes the
        // room being edited, or forces back navigation, but only outside the plan editor. In the
        // plan editor both buttons also run the subclass hooks.
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(getString(R.string.RequiredFieldMissing))
            .setPositiveButton(this.getString(R.string.Continue)) { dialog, _ ->
                if (editorListener != null) {
                    formView.saveSessionAndFinish(editorListener)
                } else {
                    if (formView.isEditingRoom() && !formView.isInPlanEditor()) {
                        formView.closeRoom()
                    } else if (!formView.isInPlanEditor()) {
                        this@FormBaseActivity.forceOnBackPressed()
                    }
                }
                if (formView.isInPlanEditor()) {
                    missingFieldDialogPositiveClick(editorListener)
                }
            }.setNegativeButton(this.getString(R.string.Cancel)) { _, _ ->
                if (formView.isInPlanEditor()) {
                    missingFieldDialogNegativeClick()
                }
            }
            .setOnDismissListener {
                isMandatoryFieldDialogDisplayed = false
            }
            .create()
        // Touches outside do not close the dialog, so the user has to answer it.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        // Set after show; the dismiss listener sets it back to false on any dismissal, including
        // the button clicks.
        isMandatoryFieldDialogDisplayed = true
    }

    override fun isCurrentFocusTextView(): Boolean {
        return currentFocus is TextView
    }

    override fun clearCurrentFocus() {
        currentFocus?.clearFocus()
    }

    override fun openCategoryPicker(plan: PlanData, currentCategoryId: String?) {
        val captureTypePickerIntent = Intent(this, SelectCategoryActivity::class.java).apply {
            putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        }
        // With a current category the result goes to categorySelected; a null id uses
        // REQUEST_SELECT_CATEGORY_BEFORE_EXITING, whose result goes to
        // onCategorySelectedBeforeExiting.
        if (currentCategoryId != null) {
            captureTypePickerIntent.putExtra("EXTRA_CURRENT_CATEGORY_ID", currentCategoryId)
            startActivityForResult(captureTypePickerIntent, REQUEST_SELECT_CATEGORY)
        } else {
            startActivityForResult(captureTypePickerIntent, REQUEST_SELECT_CATEGORY_BEFORE_EXITING)
        }
        startTransitionFadeIn()
    }

    override fun startPlanAutoSync(plan: PlanData) {
        try {
            // Calls the base class's planId overload only when the project manager allows a backup
            // of this plan. Any exception is printed and swallowed, so the form continues.
            if (ProjectManagerPrivate.Instance().canBeBackUp(plan.planId)) {
                this@FormBaseActivity.startPlanAutoSync(plan.planId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openSvgPicker(formSession: FormSession, selectedField: Field) {
        val builder = AlertDialog.Builder(this)
        // The tapped index in R.array.svg_picker is passed on to FormFragmentHelper.onSvgPicked
        // together with the session and field.
        builder.setItems(R.array.svg_picker) { _, which -> FormFragmentHelper.onSvgPicked(this, this, which, formSession, selectedField) }
        builder.create().show()
    }

    override fun openImagePicker(isSingleImage: Boolean, is360: Boolean) {
        // Normal fields use the bottom-sheet picker; a 360 field goes straight to the gallery
        // request with a null argument.
        if (!is360) {
            openImagePickerBottomSheet(isSingleImage = isSingleImage)
        } else {
            onRequestPhotoFromGallery(null)
        }
    }

    override fun startPanoramicViewer(imageValue: String, plan: PlanData, formSession: FormSession) {
        // The stored value is relative to the plan folder, e.g. basePath "/p/1" and value "a.jpg"
        // give "/p/1/a.jpg". A portrait image is replaced by a rotated copy first.
        val imagePath = this@FormBaseActivity.rotateImageIfNeeded(plan.basePath + File.separator + imageValue)
        val intent = Intent(this, RNPanoramicPhotoViewerActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_PATH", imagePath)
        }
        startActivityForResult(intent, REQUEST_VIEW_360_IMAGE)
    }

    /**
     * Set by onButtonStatisticsClick, then run and cleared by onActivityResult for code 12343212.
     */
    private var restorePlanValues: (() -> Unit)? = null
    /**
     * True only between a camera permission request made by startNewPanoramicPhoto and its grant,
     * so that the grant can resume the capture.
     */
    private var isWelletor = false
    /**
     * Name of the disk-cache location where rotated panoramas are written.
     */
    private val PANO_CACHE_DIR = "pano"
    /**
     * Decodes the whole file. If it is taller than wide, it writes a 90-degree-rotated JPEG at
     * quality 85 to the cache location and returns that path. Otherwise, or if decoding fails, it
     * returns the input path. A 2000x4000 image becomes 4000x2000.
     */
    private fun rotateImageIfNeeded(imagePath: String): String {
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(imagePath, options)
        if (bitmap != null && bitmap.width < bitmap.height) {
            val mutableBitmap = this.rotateBitmap90Degrees(bitmap)
            val destinationPath = ImageCache.getDiskCacheDir(this, PANO_CACHE_DIR)
            // The output stream goes through Sentry's factory so the write is tracked; it is
            // closed after compressing.
            val destinationFos = SentryFileOutputStream.Factory.create(FileOutputStream(destinationPath), destinationPath)
            mutableBitmap?.compress(Bitmap.CompressFormat.JPEG, 85, destinationFos)
            destinationFos.close()

            return destinationPath.absolutePath
        }
        return imagePath
    }

    private fun rotateBitmap90Degrees(bitmapToRotate: Bitmap): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(90f)
        // With postRotate(90) the result swaps width and height. The final true turns on bitmap
        // filtering during the transform.
        return Bitmap.createBitmap(bitmapToRotate, 0, 0, bitmapToRotate.width, bitmapToRotate.height, matrix, true)
    }

    override fun startNewPanoramicPhoto(cellView: View) {
        // Only a photos cell can receive a panorama; other views are ignored.
        if (!(cellView is PhotosFormView)) {
            return
        }

        if (canAccessCamera()) {
            val intent = Intent(this, PanoramicCaptureActivity::class.java)
            startActivityForResult(intent, REQUEST_TAKE_360_IMAGE)
        } else {
            // Remembered so that onRequestPermissionsResult knows this request came from the
            // panorama flow.
            this.isWelletor = true
            askForPermission(this@FormBaseActivity, Manifest.permission.CAMERA, RequestCode_Permission_Camera)
        }
    }

    override fun startNewThetaPhoto(cellView: View) {
        if (cellView is PhotosFormView) {
            // The image area and spinner show at once; the horizontal bar appears only with the
            // first progress update.
            cellView.setSingleImageViewVisible(true)
            val spinner = cellView.findViewById<ProgressBar>(R.id.loading_spinner)
            val progressBar = cellView.findViewById<ProgressBar>(R.id.horizontal_progress_bar)
            spinner.visibility = View.VISIBLE
            get360PhotoCallback = object : ITaskCallback<Pair<Photo, String>> {

                override fun onSuccess(result: Pair<Photo, String>) {
                    spinner.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    // A null photo in the result leaves the field unchanged; the spinners are
                    // hidden either way.
                    if (result.first != null) {
                        formView.save360Photo(result.first!!)
                        formView.updateImageCellUI()
                    }
                }

                // After a failure the cell is refreshed and the tutorial screen opens, whatever
                // the exception.
                override fun onError(exception: Throwable?) {
                    spinner.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    formView.updateImageCellUI()
                    val intent = Intent(this@FormBaseActivity.baseContext, ThetaTutorialActivity::class.java)
                    this@FormBaseActivity.startActivity(intent)
                }
            }
            get360PhotoProgressCallback = ISimpleTaskCallback<Int> { progress ->
                runOnUiThread {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = progress
                }
            }

            // The task gets only weak references, so the fields set above must keep the callbacks
            // alive until it finishes.
            val taskCallback = WeakReference(get360PhotoCallback)
            val progressCallback = WeakReference(get360PhotoProgressCallback)
            val getPhotoTask = ThetaShootTask(WeakReference(this@FormBaseActivity), taskCallback, progressCallback)
            getPhotoTask.execute()
        }
    }

    override fun openPhotoViewer(plan: PlanData, imageValue: String, path: String, formEnabled: Boolean, field: Field, formSession: FormSession, position: Int) {
        val intent = Intent(this, PhotoViewerActivity::class.java).apply {
            putExtra("EXTRA_DESTINATION_PATH", path)
            putExtra("EXTRA_FORM_ENABLED", formEnabled)
            putExtra("EXTRA_FIELD_PHOTO_VIEWER", CoreUtils.serializedField(field))
            putExtra("EXTRA_FORM_SESSION_PHOTO_VIEWER", CoreUtils.serializedFormSession(formSession))
            putExtra("EXTRA_START_POSITION_PHOTO_VIEWER", position)
        }
        // Edits or removals come back under REQUEST_VIEW_IMAGE and go to onImageEditedOrRemoved.
        startActivityForResult(intent, REQUEST_VIEW_IMAGE)
    }

    override fun openThetaPhoto(imageValue: String, plan: PlanData, formSession: FormSession) {
        val intent = Intent(this, ThetaPhotoActivity::class.java).apply {
            putExtra("EXTRA_PHOTO_PATH", plan.basePath + File.separator + imageValue)
            // The yaw, pitch and roll field values are passed as strings. The viewer returns under
            // REQUEST_VIEW_360_IMAGE, so a delete extra removes the image as in the panoramic
            // viewer.
            putExtra("EXTRA_YAW", formSession.getValue(swig.getFieldYaw()).asString())
            putExtra("EXTRA_PITCH", formSession.getValue(swig.getFieldPitch()).asString())
            putExtra("EXTRA_ROLL", formSession.getValue(swig.getFieldRoll()).asString())
        }
        startActivityForResult(intent, REQUEST_VIEW_360_IMAGE)
    }

    override fun openCopyMeasure(symbolInstance: SymbolInstance, id: String) {
        val intent = Intent(this, CopyMeasuresActivity::class.java).apply {
            putExtra("EXTRA_PLAN_ID", id)
            putExtra("EXTRA_SYMBOL_INSTANCE", CoreUtils.serializedSymbolInstance(symbolInstance))
        }
        // Code 675 has no branch in onActivityResult; its result reaches only the superclass.
        startActivityForResult(intent, 675)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only a granted camera request is handled; any other permission result is not passed on.
        if (requestCode == RequestCode_Permission_Camera && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The capture starts after the grant only when the feature flag is on and the request
            // came from startNewPanoramicPhoto; the flag is cleared first so it cannot trigger
            // twice.
            if (AppPreferences.isFeatureEnabled("Dermandar360Enabled") && this.isWelletor) {
                this.isWelletor = false

                val intent = Intent(this, PanoramicCaptureActivity::class.java)
                startActivityForResult(intent, REQUEST_TAKE_360_IMAGE)
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onButtonSkuClick(formSession: FormSession, plan: PlanData) {
        val intent = Intent(this, SymbolsPickerActivity::class.java).apply {
            // A non-empty injected "inestimate" value marks the picker as opened from an estimate.
            val estimator = formSession.getValue(FormSession.GetInjectedKey("inestimate")).asString()
            if (estimator.isNotEmpty()) {
                putExtra("EXTRA_ESTIMATOR", true)
            }
            putExtra("EXTRA_SYMBOLS_UNLOCKED", Session.isPlanActivated(plan.planId))
            putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            putExtra("EXTRA_TYPE_FILTER", SymbolType.SymbolTypeAll.swigValue())
            putExtra("EXTRA_COMPATIBLE_SYMBOL_INSTANCE", CoreUtils.serializedSymbolInstance(formSession.symbolInstance))

            // A category is added only when the instance has a symbol and its alternate category
            // exists in the SymbolManager.
            if (formSession.symbolInstance.symbol != null) {
                val symbolCategory = SymbolManager.get().getCategory(formSession.symbolInstance.alternateCategory)
                if (symbolCategory != null) {
                    putExtra("EXTRA_CATEGORY", CoreUtils.serializedCategory(symbolCategory))
                }
            }
        }
        startActivityForResult(intent, REQUEST_CHANGE_OBJECT)
    }

    override fun onButtonStatisticsClick(formSession: FormSession, plan: PlanData) {
        // Outside plan-data editing the button does nothing.
        if (formSession.isEditingPlanData) {
            val workingInstance = formSession.workingInstance
            //To not use the plan data instance we retrieve the real one
            val currentPlan = ProjectManagerPrivate.Instance().getPlan(plan.planId)
            // keep everything as it was
            val fvVector = currentPlan.formValues
            // The plan gets the working instance's form values while the statistics screen shows
            // them. fvVector is assigned back when that screen returns, so the stored plan ends up
            // with the values it already had.
            currentPlan.formValues = workingInstance.formValues
            val intent = Intent(this, PlanInfoActivity::class.java).apply {
                putExtra("EXTRA_PLAN_ID", plan.planId)
            }
            //give back the ref
            restorePlanValues = { currentPlan.formValues = fvVector }
            // Must use 12343212, the code onActivityResult checks before running
            // restorePlanValues.
            startActivityForResult(intent, 12343212)
            startTransitionFadeIn()
        }
    }

    override fun onSelectCustomCategoryClick(symbol: Symbol, categoryId: String) {
        val intent = Intent(this, TaskCategoryPickerActivity::class.java).apply {
            putExtra("EXTRA_CURRENT_SYMBOL", CoreUtils.serializedSymbol(symbol))
            putExtra("EXTRA_CURRENT_CATEGORY", categoryId)
        }
        startActivityForResult(intent, REQUEST_TASK_PICK_CATEGORY)
    }

    override fun openStatistics(plan: PlanData) {
        val intent = Intent(this, PlanInfoActivity::class.java).apply {
            putExtra("EXTRA_PLAN_ID", plan.planId)
        }
        // Shares the statistics request code but sets no restore action, so the return only
        // reaches the null-safe invoke.
        startActivityForResult(intent, 12343212)
        startAnimOpenFromBottom()
    }

    override fun missingNameAlertView() {
        // Both listener methods are empty: the dialog only tells the user a name is required.
        val fragment = AlertDialogFragment()
        fragment.setListener(object : AlertDialogFragment.Listener() {
            override fun onCancel() {
                //Nothing
            }

            override fun onOk() {
                //Nothing
            }
        })
        val bundle = Bundle().apply {
            putString("Message", getString(R.string.MustSpecifyName))
            putString("OK", getString(R.string.OK))
        }
        fragment.arguments = bundle
        fragment.show(this.supportFragmentManager, null)
    }

    /**
     * The caller's listener decides what OK and Cancel do; this method only supplies the texts.
     */
    override fun showCustomFieldAlert(listener: AlertDialogFragment.Listener) {
        val fragment = AlertDialogFragment()
        fragment.setListener(listener)
        val bundle = Bundle().apply {
            putString("Message", getString(R.string.Toolbar_Edit))
            putString("Cancel", getString(R.string.Cancel))
            putString("OK", getString(R.string.Done))
        }
        fragment.arguments = bundle
        fragment.show(this.supportFragmentManager, null)
    }

    override fun showPlacementEditorAlert() {
        // Both buttons close the screen; only the positive one first applies the form everywhere.
        val alertDialog = AlertDialog.Builder(this)
                .setTitle(R.string.PlacementEditorExitFormTitle)
                .setMessage(R.string.PlacementEditorExitFormMessage)
                .setPositiveButton(R.string.PlacementEditorExitFormAction) { _, _ ->
                    formView.shouldApplyFormEverywhere()
                    finish()
                }.setNegativeButton(R.string.Cancel) { _, _ ->
                    finish()
                }
        alertDialog.create().show()
    }

    override fun openSubscriptionPage(paywallType: PaywallType?) {
        openPurchasePage(paywallType)
    }

    override fun onSvgLoaded(svgContent: String?) {
        // Passed on to the form view unchanged, including null.
        this.formView.onSvgLoaded(svgContent)
    }

    override fun getInfoFromIntent() {
        val editorPtr = CoreUtils.deserializePlanEditor(intent.getSerializableExtra("EXTRA_ROOM_EDITOR"))

        val formSession = CoreUtils.deserializeFormSession(intent.getSerializableExtra("EXTRA_FORM_SESSION"))
        val editType = intent.getStringExtra("EXTRA_EDIT_TYPE")
        val formEnabled = intent.getBooleanExtra("EXTRA_FORM_ENABLED", true)
        val isPhotoNote = intent.getBooleanExtra("EXTRA_IS_PHOTO_NOTE", false)
        val photoNotesOnly = intent.getBooleanExtra("EXTRA_PHOTOS_NOTES_ONLY", false)
        val categoryId = intent.getStringExtra("EXTRA_CURRENT_CATEGORY_ID")
        val isSingleTabForm = intent.getBooleanExtra("EXTRA_IS_SINGLE_TAB_FORM", false)
        // An explicit extra takes precedence; otherwise the session's flag is used, and false when
        // there is no session.
        val isCustomAttributesAllowed = if (intent.hasExtra("EXTRA_ALLOW_CUSTOM_ATTRIBUTES")) {
            intent.getBooleanExtra("EXTRA_ALLOW_CUSTOM_ATTRIBUTES", false)
        } else {
            formSession?.isCustomAttributesAllowed ?: false
        }
        val startingTab = intent.getIntExtra("EXTRA_ARGS_OPENING_TAB", 0)
        val openImagePicker = intent.getBooleanExtra("EXTRA_ARGS_OPENING_IMAGE_PICKER", false)
        // Reset at once so that a relaunch that reuses this intent, such as openSectionFields,
        // does not open the picker again.
        intent.putExtra("EXTRA_ARGS_OPENING_IMAGE_PICKER", false)
        val customSubfieldsOpenDisclosureId = intent.getStringExtra("CUSTOM_SUB_FIELDS_OPEN_DISCLOSURE_ID") ?: ""
        // Injected values go into the session before the view receives it.
        retrieveInjectedValues(formSession)

        val dynamicForm = CoreUtils.deserializeDynamicForm(intent.getSerializableExtra("EXTRA_DYNAMIC_FORM"))
        val symbolId = intent.getStringExtra("EXTRA_SYMBOL_ID")
        val isCreatingCustomAttribute = intent.getBooleanExtra("EXTRA_CREATE_CUSTOM_ATTRIBUTE", false)
        val titleResourceId = intent.getStringExtra("EXTRA_FORM_TITLE")
        val isEditingCustomFields = intent.getBooleanExtra("EXTRA_EDITING_CUSTOM_FIELD", false)
        val isEditingRoom = intent.getBooleanExtra("EXTRA_EDITING_ROOM", false)
        val isAlteringCustomSymbol = intent.getBooleanExtra("EXTRA_ALTERING_CUSTOM_SYMBOL", false)
        val deleteOnCancel = intent.getBooleanExtra("EXTRA_DELETE_ON_CANCEL", true)
        val isEditingCustomSymbol = intent.getBooleanExtra("EXTRA_EDITING_CUSTOM_SYMBOL", false)
        val isCreatingNewParentFolder = intent.getBooleanExtra("EXTRA_CREATING_NEW_PARENT_FOLDER", false)
        val placementEditor = CoreUtils.deserializePlacementEditor(intent.getSerializableExtra("EXTRA_PLACEMENT_EDITOR_PTR"))

        // A room whose floor, or the floor's plan, is null makes the screen finish.
        if (isEditingRoom) {
            val room = swig.CastSymbolInstanceToRoom(formSession?.symbolInstance)
            if (room.floor == null || room.floor.plan == null) {
                finish()
            }
        }
        // A missing or empty title falls back to the generic details title.
        if (titleResourceId != null && !titleResourceId.isEmpty()) {
            initHelpAppBar(titleResourceId)
        } else {
            initHelpAppBar(getString(R.string.Toolbar_Details))
        }
        // Arguments are positional and must follow setViewModelData's parameter order; the seventh
        // is always the literal false.
        this.formView.setViewModelData(
            editorPtr,
            formSession,
            editType,
            formEnabled,
            isPhotoNote,
            photoNotesOnly,
            false,
            categoryId,
            isCustomAttributesAllowed,
            startingTab,
            dynamicForm,
            symbolId,
            isCreatingCustomAttribute,
            isEditingCustomFields,
            isEditingRoom,
            openImagePicker,
            isAlteringCustomSymbol,
            deleteOnCancel,
            placementEditor,
            isCreatingNewParentFolder,
            customSubfieldsOpenDisclosureId,
            isEditingCustomSymbol,
            isSingleTabForm
        )
    }

    override fun openCustomFormHelp() {
        openLinkInChrome(getString(R.string.custom_forms_help_url))
    }

    override fun openCreateNewCustomForm() {
        openCustomFormsWithAccessToken()
    }
}
