/*
 * Hosts a form: the form view gets this activity as its listener and calls back to open pickers,
 * viewers, dialogs and child screens, whose results return through onActivityResult and are routed
 * by request code to a matching form view method. getInfoFromIntent decodes the serialized editor,
 * session, form and plan from the launch extras, builds a FormSession when none came, injects
 * string values and passes everything to the form view. shouldWaitForDialog holds back presses
 * while the missing-field dialog is open, restorePlanValues undoes a temporary plan value swap on
 * the next onResume, and two fields keep the 360-photo callbacks alive during a shoot.
 */
package com.evravio.magicplan.ui.edition.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Field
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
import com.evravio.magicplan.databinding.ActivityFormBinding
import com.evravio.magicplan.network.Session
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
import com.evravio.magicplan.ui.estimator.activities.EstimatorAreaActivity
import com.evravio.magicplan.ui.estimator.activities.TaskCategoryPickerActivity
import com.evravio.magicplan.ui.plans.activities.GeoLocActivity
import com.evravio.magicplan.ui.plans.activities.PlanInfoActivity
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.symbols.activities.SelectCategoryActivity
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity
import com.evravio.magicplan.ui.theta.activities.ThetaPhotoActivity
import com.evravio.magicplan.ui.theta.activities.ThetaTutorialActivity
import com.evravio.magicplan.ui.theta.tasks.ThetaShootTask
import com.evravio.magicplan.ui.views.KeyboardEventListener
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger
import java.io.File
import java.lang.ref.WeakReference

/**
 * Once onCreate registers this activity with setListener, the form view drives navigation and
 * dialogs through the overrides below. SVG loading reports back through onSvgLoaded.
 */
class FormActivity : BasePhotoActivity(), IFormHostListener, IFormSvgRequestListener {
    companion object {
        /**
         * Request codes must stay distinct from each other and from the other codes 675, 2124, 3004
         * and 33181 used in this class, since results are dispatched only by code.
         */
        private const val REQUEST_PICK_IMAGE : Int = 100
        private const val REQUEST_SELECT_CATEGORY : Int = 101
        const val REQUEST_PICK_SVG_FROM_ANOTHER_APP : Int = 103
        const val REQUEST_PICK_SVG_FROM_EDITOR : Int = 104
        private const val REQUEST_PICK_VALUE_IN_LIST : Int = 105
        private const val REQUEST_CHANGE_OBJECT : Int = 106
        const val REQUEST_EDIT_ATTRIBUTE : Int = 108
        private const val REQUEST_SIGNED_IN : Int = 109
        private const val REQUEST_SELECT_CATEGORY_BEFORE_EXITING : Int = 110
        const val REQUEST_UPDATE_ADDRESS: Int = 111
        const val REQUEST_OPEN_SECTION_FIELDS: Int = 113
        const val REQUEST_OPEN_PHOTO_GALLERY: Int = 114
        private const val REQUEST_TASK_PICK_CATEGORY: Int = 1013
        private const val REQUEST_UPDATE_ROOM_TYPE: Int = 601
        private const val REQUEST_VIEW_IMAGE: Int = 3030
        private const val REQUEST_VIEW_360_IMAGE: Int = 3031
        private const val REQUEST_EDIT_AREA: Int = 1014

        /**
         * Each extra key's string equals its constant's name. Several extras are read below by
         * literal string instead of a constant: EXTRA_ROOM_EDITOR, EXTRA_PLAN, EXTRA_CLOSE_ICON
         * and EXTRA_PHOTOS_NOTES_ONLY. A launcher must spell those exactly.
         */
        const val EXTRA_EDIT_TYPE : String = "EXTRA_EDIT_TYPE"
        const val EXTRA_FORM_ENABLED: String = "EXTRA_FORM_ENABLED"
        const val EXTRA_IS_PHOTO_NOTE: String = "EXTRA_IS_PHOTO_NOTE"
        const val EXTRA_CURRENT_CATEGORY_ID : String = "EXTRA_CURRENT_CATEGORY_ID"
        const val EXTRA_IS_EXPORT_CONFIG : String = "EXTRA_IS_EXPORT_CONFIG"
        const val EXTRA_IS_SINGLE_TAB_FORM : String = "EXTRA_IS_SINGLE_TAB_FORM"
        const val EXTRA_ALLOW_CUSTOM_ATTRIBUTES : String = "EXTRA_ALLOW_CUSTOM_ATTRIBUTES"
        const val EXTRA_FIELD_ID : String = "EXTRA_FIELD_ID"
        const val EXTRA_ARGS_OPENING_TAB : String = "EXTRA_ARGS_OPENING_TAB"
        const val EXTRA_ARGS_OPENING_IMAGE_PICKER : String = "EXTRA_ARGS_OPENING_IMAGE_PICKER"
        /**
         * openSectionFields writes this key into the activity's own intent before relaunching it.
         * getInfoFromIntent reads it back and falls back to an empty string when it is absent.
         */
        const val CUSTOM_SUB_FIELDS_OPEN_DISCLOSURE_ID : String = "CUSTOM_SUB_FIELDS_OPEN_DISCLOSURE_ID"
        const val EXTRA_CREATE_CUSTOM_ATTRIBUTE : String = "EXTRA_CREATE_CUSTOM_ATTRIBUTE"
        const val EXTRA_DYNAMIC_FORM : String = "EXTRA_DYNAMIC_FORM"
        const val EXTRA_SYMBOL_ID : String = "EXTRA_SYMBOL_ID"
        const val EXTRA_SYMBOL : String = "EXTRA_SYMBOL"
        const val EXTRA_FLOOR_POSITION : String = "EXTRA_FLOOR_POSITION"
        const val EXTRA_OBJECT_ID : String = "EXTRA_OBJECT_ID"
        const val EXTRA_FIELD : String = "EXTRA_FIELD"
        const val EXTRA_FORM_TITLE : String = "EXTRA_FORM_TITLE"
        const val EXTRA_UNDO_FORM : String = "EXTRA_UNDO_FORM"
        const val EXTRA_OLD_ROOM_NAME : String = "EXTRA_OLD_ROOM_NAME"
        const val EXTRA_OLD_ROOM_TYPE : String = "EXTRA_OLD_ROOM_TYPE"
        const val EXTRA_OLD_ROOM_LABEL : String = "EXTRA_OLD_ROOM_LABEL"
        const val EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX : String = "EXTRA_NEW_FLOOR_VALUE_ROOM_INDEX"
        const val EXTRA_INJECTED_VALUES : String = "EXTRA_INJECTED_VALUES"
        const val EXTRA_FORM_SESSION : String = "EXTRA_FORM_SESSION"
        const val EXTRA_SYMBOL_INSTANCE : String = "EXTRA_SYMBOL_INSTANCE"
        const val EXTRA_EDITING_CUSTOM_FIELD = "EXTRA_EDITING_CUSTOM_FIELD"
        const val EXTRA_EDITING_ROOM = "EXTRA_EDITING_ROOM"
        const val EXTRA_EDITING_CUSTOM_SYMBOL = "EXTRA_EDITING_CUSTOM_SYMBOL"
        const val EXTRA_ALTERING_CUSTOM_SYMBOL = "EXTRA_ALTERING_CUSTOM_SYMBOL"
        const val EXTRA_DELETE_ON_CANCEL = "EXTRA_DELETE_ON_CANCEL"
        const val EXTRA_PLACEMENT_EDITOR_PTR = "EXTRA_PLACEMENT_EDITOR_PTR"
        const val EXTRA_CREATING_NEW_PARENT_FOLDER = "EXTRA_CREATING_NEW_PARENT_FOLDER"

        const val CONSTRAINTSTATUS_ADHOCSOLVINGFAILED: Int = 3
        const val CONSTRAINTSTATUS_ADHOCMEASUREBROKEN: Int = 1
        const val CONSTRAINTSTATUS_ADHOCMEASUREINCONSISTENT: Int = 2

        const val FLOOR_CHANGED: Int = -2
        const val VOLATILE_IS_LAND_SURVEY: String = "volatile.islandsurvey"
    }

    /**
     * Assigned in onCreate from the inflated layout, and every method below reaches the form
     * through it. Any call that runs before that assignment throws for an uninitialized lateinit
     * property.
     */
    private lateinit var binding: ActivityFormBinding
    /**
     * ThetaShootTask receives these callbacks only through WeakReferences. These fields are the
     * strong references that keep the callbacks reachable while a shoot runs, so they are not
     * collected partway through it.
     */
    private var get360PhotoCallback: ITaskCallback<Pair<Photo, String>>? = null
    private var get360PhotoProgressCallback: ISimpleTaskCallback<Int>? = null
    /**
     * Set to true right after the missing-field dialog is shown, and back to false when that
     * dialog is answered with OK or Cancel. onBackPressed reads it to hold the screen while the
     * dialog waits.
     */
    private var shouldWaitForDialog = false
    /**
     * Set by onButtonStatisticsClick to put the plan's own form values back. onResume runs it once
     * and then clears it, so a later resume does not restore old values a second time.
     */
    private var restorePlanValues: (() -> Unit)? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        initActionBar(R.string.Toolbar_Details, true)
        binding = ActivityFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registers this activity as the form's host before any other form call, so later
        // callbacks from the form view land in the overrides of this class.
        binding.formView.setListener(this)

        val intentExtras = intent.extras
        if (intentExtras == null) {
            Logger.logException(Exception("No arg provided for FormActivity"))
            // finish only schedules the close, so the focus clearing and scroll below still run in
            // this case.
            finish()
        }

        // Drops whatever focus the layout handed out at inflation, then scrolls the form back up
        // through scrollUp.
        window.decorView.clearFocus()
        binding.formView.scrollUp()
    }

    override fun onResume() {
        super.onResume()
        // Restoring first means the plan holds its own values again before anything else here runs
        // after the statistics screen closes. Nulling the lambda afterwards makes the restore
        // happen exactly once.
        restorePlanValues?.invoke()
        restorePlanValues = null
        clearCurrentFocus()
        // A new listener is registered on every resume. Whenever its callback receives false, the
        // current focus is cleared again.
        KeyboardEventListener(this) {
            if (!it) {
                clearCurrentFocus()
            }
        }
    }

    /**
     * Both checks can match in one call. Each clears the menu and adds a single Done item whose id
     * is Menu.NONE, which onOptionsItemSelected maps to the form's onDone. Without either extra,
     * the menu is left as super builds it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (intent.hasExtra(EXTRA_CREATE_CUSTOM_ATTRIBUTE)) {
            menu.clear()
            when (val actionBar = supportActionBar) {
                null -> {}
                else -> {
                    actionBar.setDisplayHomeAsUpEnabled(true)
                    // In this branch the close icon is set only when an action bar exists. The
                    // branch below sets it whether or not one exists.
                    if (intent.hasExtra("EXTRA_CLOSE_ICON")) {
                        setToolbarCloseIcon()
                    }
                }
            }
            menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.Done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        if (intent.hasExtra(EXTRA_ALTERING_CUSTOM_SYMBOL) || intent.hasExtra(EXTRA_CREATING_NEW_PARENT_FOLDER)) {
            menu.clear()
            when (val actionBar = supportActionBar) {
                null -> {}
                else -> {
                    actionBar.setDisplayHomeAsUpEnabled(true)
                }
            }
            if (intent.hasExtra("EXTRA_CLOSE_ICON")) {
                setToolbarCloseIcon()
            }
            menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.Done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The Done item added above carries Menu.NONE, which equals 0, so any item with id 0 is
     * treated as Done. Every other id, including the home button, goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            Menu.NONE -> {
                binding.formView.onDone()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Closes the keyboard first, then exits at once when shouldSave(true) is true and no room is
     * being edited. Otherwise the exit waits while shouldWaitForDialog is set. For example,
     * shouldSave(true) returning false with the missing-field dialog open leaves the screen in
     * place. The flag is read only after shouldSave(true) returns, so a dialog opened during that
     * call already blocks the exit.
     */
    override fun onBackPressed() {
        closeKeyboard()
        if (binding.formView.shouldSave(true) && !binding.formView.isEditingRoom()) {
            super.onBackPressed()
        } else if (!shouldWaitForDialog) {
            super.onBackPressed()
        }
    }

    /**
     * Skips the save and dialog checks of onBackPressed. The missing-field dialog's OK path uses
     * it to leave once the user accepts.
     */
    override fun forceOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Handles only the storage permission result that arrives while pickingSvgImage is set. Every
     * other request goes to super, and so does this one when no SVG pick is pending.
     */
    override fun onRequestPermissionsResult(requestCode : Int, permissions : Array<String>, grantResults : IntArray) {
        when {
            // permission requested while picking an SVG image from another app
            requestCode == RequestCode_Permission_Storage && pickingSvgImage -> {
                // Cleared whether or not permission was granted, so a later storage permission
                // result is not taken for an SVG pick.
                pickingSvgImage = false
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Posting to a Handler made on this thread defers the pick until this callback
                    // has returned. With an empty or denied result, nothing is opened.
                    Handler().post { FormFragmentHelper.pickSVGFromAnotherApp(this) }
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Exactly one branch runs, since each condition tests a different request code. Most branches
     * also need RESULT_OK and non-null data. The attribute, address, 33181, section, gallery,
     * copy-measure, 360 viewer and signature codes react to any result code, so cancelling those
     * child screens still updates the form. super always runs afterwards, for handled codes too.
     */
    override fun onActivityResult(requestCode : Int, resultCode : Int, intent: Intent?) {
        when {
            requestCode == REQUEST_VIEW_IMAGE && resultCode == Activity.RESULT_OK && intent != null -> {
                binding.formView.onImageEditedOrRemoved(intent)
            }
            requestCode == REQUEST_PICK_SVG_FROM_ANOTHER_APP && resultCode == Activity.RESULT_OK && intent != null -> {
                binding.formView.onSvgPickedFromThirdApp(intent, this)
            }
            requestCode == REQUEST_PICK_SVG_FROM_EDITOR && resultCode == Activity.RESULT_OK && intent != null -> {
                binding.formView.checkSVGContentValid(intent, this)
            }
            requestCode == REQUEST_SELECT_CATEGORY && resultCode == Activity.RESULT_OK && intent != null -> {
                binding.formView.categorySelected(intent)
            }
            requestCode == REQUEST_PICK_VALUE_IN_LIST && resultCode == Activity.RESULT_OK && intent != null -> {
                binding.formView.onValuePickedInList(intent)
            }
            requestCode == REQUEST_CHANGE_OBJECT && resultCode == Activity.RESULT_OK && intent != null -> {
                binding.formView.onObjectChanged(intent)
            }
            // manageAttribute runs for any result code, with or without data.
            requestCode == REQUEST_EDIT_ATTRIBUTE -> {
                binding.formView.manageAttribute()
            }
            requestCode == REQUEST_SIGNED_IN && resultCode == Activity.RESULT_OK -> {
                binding.formView.manageSignIn()
            }
            requestCode == REQUEST_SELECT_CATEGORY_BEFORE_EXITING && resultCode == Activity.RESULT_OK && intent != null -> {
                binding.formView.onCategorySelectedBeforeExiting(intent)
            }
            // The data may be null here and is passed to updateAddress as is.
            requestCode == REQUEST_UPDATE_ADDRESS -> {
                binding.formView.updateAddress(intent)
            }
            // This code has no named constant here. A result with it, whatever its result code,
            // refreshes all cells.
            requestCode == 33181 -> {
                binding.formView.updateAllCells()
            }
            requestCode == REQUEST_TASK_PICK_CATEGORY && resultCode == Activity.RESULT_OK -> {
                binding.formView.onTaskCategoryPicked()
            }
            requestCode == REQUEST_UPDATE_ROOM_TYPE && resultCode == Activity.RESULT_OK && intent != null -> {
                binding.formView.manageRoomType(intent)
            }
            // With RESULT_OK but no data nothing is done, yet this branch still matches, so no
            // later branch sees the code.
            requestCode == REQUEST_EDIT_AREA && resultCode == Activity.RESULT_OK -> {
                if (intent != null) {
                    binding.formView.manageArea(intent)
                }
            }
            requestCode == REQUEST_OPEN_SECTION_FIELDS -> {
                binding.formView.updateAllCells()
            }
            requestCode == REQUEST_OPEN_PHOTO_GALLERY -> binding.formView.updateImageCellUI()
            requestCode == 675 -> binding.formView.optimizeIfNeeded()
            // The 360 viewer only signals deletion, through the presence of EXTRA_DELETE_360,
            // whatever the result code. Without that extra or without data, this branch does not
            // match and the empty else branch takes the result.
            requestCode == REQUEST_VIEW_360_IMAGE && intent != null && intent.hasExtra("EXTRA_DELETE_360")-> {
                binding.formView.delete360Image()
            }
            // This code is declared in SignatureActivity rather than in the companion. Any result
            // with it refreshes the signature.
            requestCode == SignatureActivity.REQUEST_UPDATE_SIGNATURE -> {
                binding.formView.updateSignature()
            }
            else -> {}
        }
        // Runs after the form has handled the result, so the base photo activity still sees every
        // code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Callback from the base class for picked photos. The paths and the picker's intent pass to
     * the form unchanged.
     */
    override fun onPicturesReceived(photoPaths: ArrayList<String>, intent: Intent) {
        binding.formView.onImagePicked(photoPaths, intent)
    }

    /**
     * Reads the whole launch configuration from the intent and forwards it in one setViewModelData
     * call. Objects arrive serialized and are rebuilt through CoreUtils. Flags use getBooleanExtra
     * defaults, mostly false, while formEnabled and deleteOnCancel default to true.
     */
    override fun getInfoFromIntent() {
        val editor = CoreUtils.deserializePlanEditor(intent.getSerializableExtra("EXTRA_ROOM_EDITOR"))
        var session = CoreUtils.deserializeFormSession(intent.getSerializableExtra(EXTRA_FORM_SESSION))
        val form = CoreUtils.deserializeDynamicForm(intent.getSerializableExtra(EXTRA_DYNAMIC_FORM))
        val plan = CoreUtils.deserializePlanData(intent.getSerializableExtra("EXTRA_PLAN"))
        // When no session was passed, a new one is initialised from the plan and the form's symbol
        // instance. The symbol instance is null when no form came either.
        if (session == null) {
            session = FormSession()
            session.init(plan, form?.symbolInstance)
        }
        val editType = intent.getStringExtra(EXTRA_EDIT_TYPE)
        val formEnabled = intent.getBooleanExtra(EXTRA_FORM_ENABLED, true)
        val isPhotoNote = intent.getBooleanExtra(EXTRA_IS_PHOTO_NOTE, false)
        val isPhotoNotesOnly = intent.getBooleanExtra("EXTRA_PHOTOS_NOTES_ONLY", false)
        val currentCategory = intent.getStringExtra(EXTRA_CURRENT_CATEGORY_ID)
        val isExportConfig = intent.getBooleanExtra(EXTRA_IS_EXPORT_CONFIG, false)
        val isSingleTabForm = intent.getBooleanExtra(EXTRA_IS_SINGLE_TAB_FORM, false)
        // hasExtra is checked because getBooleanExtra cannot tell an absent key from false. An
        // explicit false forbids custom attributes even if the session allows them. An absent key
        // defers to session.isCustomAttributesAllowed.
        val allowCustomAttributes = if (intent.hasExtra(EXTRA_ALLOW_CUSTOM_ATTRIBUTES)) {
            this.intent.getBooleanExtra(EXTRA_ALLOW_CUSTOM_ATTRIBUTES, false)
        } else {
            session.isCustomAttributesAllowed
        }
        val initialTab = intent.getIntExtra(EXTRA_ARGS_OPENING_TAB, 0)
        val openingImagePicker = intent.getBooleanExtra(EXTRA_ARGS_OPENING_IMAGE_PICKER, false)
        // Resetting the flag in the activity's own intent makes the picker open only once.
        // openSectionFields relaunches this screen with this same intent, so the child reads
        // false.
        this.intent.putExtra(EXTRA_ARGS_OPENING_IMAGE_PICKER, false)
        val customSubFieldsDisclosureId = intent.getStringExtra(CUSTOM_SUB_FIELDS_OPEN_DISCLOSURE_ID) ?: ""
        // Injection happens before setViewModelData, so the form is built from a session that
        // already holds the injected values.
        retrieveInjectedValues(session)

        val editCustomAttributeSymbolId = intent.getStringExtra(EXTRA_SYMBOL_ID)
        val createCustomAttribute = intent.getBooleanExtra(EXTRA_CREATE_CUSTOM_ATTRIBUTE, false)
        val customTitle = intent.getStringExtra(EXTRA_FORM_TITLE)
        val closeIcon = intent.getBooleanExtra("EXTRA_CLOSE_ICON", false)
        val editingCustomField = intent.getBooleanExtra(EXTRA_EDITING_CUSTOM_FIELD, false)
        val editingCurrentRoom = intent.getBooleanExtra(EXTRA_EDITING_ROOM, false)
        val alteringCustomSymbol = intent.getBooleanExtra(EXTRA_ALTERING_CUSTOM_SYMBOL, false)
        val deleteOnCancel = intent.getBooleanExtra(EXTRA_DELETE_ON_CANCEL, true)
        val editingCustomSymbol = intent.getBooleanExtra(EXTRA_EDITING_CUSTOM_SYMBOL, false)
        val creatingNewParentFolder = intent.getBooleanExtra(EXTRA_CREATING_NEW_PARENT_FOLDER, false)
        val placementEditor = CoreUtils.deserializePlacementEditor(intent.getSerializableExtra(EXTRA_PLACEMENT_EDITOR_PTR))

        // A room being edited needs a room cast from the symbol instance, with a floor and a plan.
        // Otherwise the screen is finished, though the title and form setup below still run, since
        // finish only schedules the close.
        if (editingCurrentRoom) {
            val room = swig.CastSymbolInstanceToRoom(session.symbolInstance)
            if (room == null || room.floor == null || room.floor.plan == null) {
                finish()
            }
        }

        // A non-empty custom title replaces the default details title. The close icon flag applies
        // in both cases.
        if (customTitle.isNullOrEmpty()) {
            initActionBar(R.string.Toolbar_Details, closeIcon)
        } else {
            initActionBar(customTitle, closeIcon)
        }

        // All 23 values are passed by position, and many are Booleans. Reordering either side
        // silently swaps flags instead of failing to compile. The order here also differs from the
        // order in which they are read above.
        binding.formView.setViewModelData(editor, session, editType, formEnabled, isPhotoNote, isPhotoNotesOnly, isExportConfig, currentCategory, allowCustomAttributes, initialTab,
            form, editCustomAttributeSymbolId, createCustomAttribute, editingCustomField, editingCurrentRoom, openingImagePicker, alteringCustomSymbol, deleteOnCancel, placementEditor, creatingNewParentFolder, customSubFieldsDisclosureId, editingCustomSymbol, isSingleTabForm)
    }

    override fun openCustomFormHelp() {
        // Opens the link held in the custom_forms_help_url string resource.
        openLinkInChrome(getString(R.string.custom_forms_help_url))
    }

    override fun openCreateNewCustomForm() {
        openCustomFormsWithAccessToken()
    }

    /**
     * Asks before changing interior wall thickness, with a message that the plan must be
     * reassembled. Only OK applies valueInMeters, passing true as the second argument. Cancel
     * leaves the thickness unchanged.
     */
    override fun canChange(valueInMeters: Double) {
        val fragment = AlertDialogFragment().apply {
            setListener(object : AlertDialogFragment.Listener() {
                override fun onOk() {
                    binding.formView.setPlanInteriorWallThickness(valueInMeters, true)
                }
            })
        }
        val bundle = Bundle()
        bundle.putString("Message", getString(R.string.MustReassemblePlan))
        bundle.putString("Cancel", getString(R.string.Cancel))
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, null)
    }

    override fun subBannerClicked(paywallType: PaywallType) {
        openPurchasePage(paywallType)
    }

    /**
     * Relaunches this same activity on top of itself by reusing its own intent plus the disclosure
     * id and title, so the child reads every other launch extra unchanged. Both extras stay on
     * this activity's intent afterwards. An empty id opens nothing. Any return refreshes all cells
     * through REQUEST_OPEN_SECTION_FIELDS.
     */
    override fun openSectionFields(disclosureFieldId: String, formName: String) {
        if (disclosureFieldId.isNotEmpty()) {
            intent.putExtra(CUSTOM_SUB_FIELDS_OPEN_DISCLOSURE_ID, disclosureFieldId)
            intent.putExtra(EXTRA_FORM_TITLE, formName)
            startActivityForResult(intent, REQUEST_OPEN_SECTION_FIELDS)
        }
    }

    /**
     * The gallery gets the serialized field and session, the image base path and the enabled flag.
     * Whatever it returns, the image cell is redrawn through REQUEST_OPEN_PHOTO_GALLERY.
     */
    override fun openPhotoGallery(field: Field, formSession: FormSession, imageBasePath: String, isEnabled: Boolean) {
        val intent = Intent(this, PhotoGalleryActivity::class.java).apply{
            putExtra("EXTRA_PHOTO_GALLERY_FIELD", CoreUtils.serializedField(field))
            putExtra("EXTRA_PHOTO_GALLERY_FORM_SESSION", CoreUtils.serializedFormSession(formSession))
            putExtra("EXTRA_PHOTO_GALLERY_PATH", imageBasePath)
            putExtra("EXTRA_PHOTO_GALLERY_ENABLED", isEnabled)
        }
        startActivityForResult(intent, REQUEST_OPEN_PHOTO_GALLERY)
    }

    override fun openAddressPicker(plan: PlanData, fieldId: String) {
        // Show the address picker screen
        val intent = Intent(this, GeoLocActivity::class.java).apply {
            putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            putExtra("EXTRA_CLOSE_ICON", true)
            putExtra(EXTRA_FIELD_ID, fieldId)
        }

        // overridePendingTransition must follow the launch call directly to affect that launch.
        // The slide-up is skipped on tablets. The result reaches updateAddress whatever its code.
        startActivityForResult(intent, REQUEST_UPDATE_ADDRESS)
        if (!DisplayInfoUtil.isDeviceTablet()) {
            overridePendingTransition(R.anim.slide_in_from_bottom, 0)
        }
    }

    /**
     * Starts the caller's intent as is, without a request code, so nothing about it comes back
     * through onActivityResult.
     */
    override fun openAmazon(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Both paths report RESULT_OK, the first with the caller's data. Only cancelActivity reports
     * RESULT_CANCELED.
     */
    override fun finishActivity(intent: Intent?) {
        if(intent != null) {
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }

    override fun cancelActivity() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The chosen type comes back through manageRoomType, but only with RESULT_OK and data.
     */
    override fun openRoomTypePicker(field: Field, type: PMPlanType) {
        val intent = Intent(this, RoomTypeActivity::class.java).apply {
            putExtra(EXTRA_FIELD, CoreUtils.serializedField(field))
            putExtra("planType", CoreUtils.serializedPlanType(type))
        }
        startActivityForResult(intent, REQUEST_UPDATE_ROOM_TYPE)
    }

    /**
     * The caller's bundle is added after the screen name, so an EXTRA_SCREEN_NAME key inside args
     * would replace fieldName. The pick returns through onValuePickedInList.
     */
    override fun openOptionPicker(fieldName: String, args: Bundle) {
        val intent = Intent(this, OptionPickerActivity::class.java).apply {
            putExtra("EXTRA_SCREEN_NAME", fieldName)
            putExtras(args)
        }
        startActivityForResult(intent, REQUEST_PICK_VALUE_IN_LIST)
    }

    /**
     * Picks a value in a single-choice dialog instead of a separate screen. list holds the labels
     * and listValues holds the values at the same indexes. Tapping index 2 writes the name of
     * listValues[2] on the button and sends its value under EXTRA_CURRENT_VALUE, the same shape a
     * list picker result uses. initialValue is the index checked when the dialog opens.
     */
    override fun openAlertPicker(label: String, list: List<String>, listValues: FieldValueVector, button: TextView, field: Field, initialValue: Int) {
        val opt = list.toTypedArray()
        val builder = AlertDialog.Builder(this).apply {
            setTitle(label)
            setSingleChoiceItems(
                opt, initialValue
            ) { dialog, clickedItemArrayId ->
                val value = listValues[clickedItemArrayId]
                button.setText(value.getName())
                val intent = Intent().apply {
                    putExtra("EXTRA_CURRENT_VALUE", value.getValue())
                }
                binding.formView.onValuePickedInList(intent)
                dialog.dismiss()
            }
        }
        val alert: AlertDialog = builder.create()
        alert.show()
        // The close drawable is tinted grey here and set as the dialog icon last, after its view
        // has been resized and padded.
        val upArrow = ContextCompat.getDrawable(this, R.drawable.icon_close_action_bar)
        if (upArrow != null) {
            upArrow.setTint(getColor(R.color.grey))
        }
        // The icon view is looked up only after show, once the dialog's views exist. The casts
        // assume the layout provides it as an AppCompatImageView inside a LinearLayout.
        val alertDialogIcon = alert.findViewById<View>(android.R.id.icon) as AppCompatImageView
        // The close icon is 48dp to tap, its picture inset by 8 dp on all sides.
        val cross = DisplayInfoUtil.dpToPx(8)
        alertDialogIcon.setPadding(cross, cross, cross, cross)
        alertDialogIcon.layoutParams = alertDialogIcon.layoutParams.apply { width = DisplayInfoUtil.dpToPx(48); height = width }
        // Tapping the icon dismisses the dialog without a pick, so the form receives no value.
        alertDialogIcon?.setOnClickListener { alert.dismiss() }
        val parent = alertDialogIcon?.parent as LinearLayout
        // Pads the icon's parent row by 8dp at the start and 16dp at the top, and by nothing on
        // the other two sides.
        parent.setPadding(DisplayInfoUtil.dpToPx(8), DisplayInfoUtil.dpToPx(16), 0, 0)
        alert.setIcon(upArrow)
    }

    /**
     * commitAllowingStateLoss lets the replacement run even after the activity's state was saved.
     * The cost is that this change is lost if that state is later restored.
     */
    override fun openFormListFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, FormListFragment())
            .commitAllowingStateLoss()
    }

    override fun openPolygonEditorForSymbolInstance(field: Field, symbolInstance: SymbolInstance) {
        val intent = Intent(this, EstimatorAreaActivity::class.java).apply {
            putExtra(EXTRA_FIELD_ID, field.id)
            putExtra(EXTRA_SYMBOL_INSTANCE, CoreUtils.serializedSymbolInstance(symbolInstance))
        }
        // The field id picks the area type: the three surfaceReference ids map to wall, ground and
        // ceiling. Any other id sends no EXTRA_AREA_TYPE at all. The edited area returns through
        // manageArea.
        when (field.id) {
            "surfaceReferenceWallsArea" -> intent.putExtra("EXTRA_AREA_TYPE", PolygonEditor.AreaType.AreaTypeWall.swigValue())
            "surfaceReferenceGroundArea" -> intent.putExtra("EXTRA_AREA_TYPE", PolygonEditor.AreaType.AreaTypeGround.swigValue())
            "surfaceReferenceCeilingArea" -> intent.putExtra("EXTRA_AREA_TYPE", PolygonEditor.AreaType.AreaTypeCeiling.swigValue())
        }
        startActivityForResult(intent, REQUEST_EDIT_AREA)
    }

    /**
     * Shows a confirmation whose title and message come from two separate onButtonPressed calls
     * for the same field and action. On OK the action runs. When its result says to quit, the form
     * saves, and a symbol.delete action also calls canCloseCustomSymbol. Cancel does nothing.
     */
    override fun onButtonRequestConfirmationClick(field: Field, action: String, formSession: FormSession) {
        class Listener : AlertDialogFragment.Listener() {
            override fun onOk() {
                if (formSession.performButtonAction(field.id, action).shouldQuit()) {
                    binding.formView.shouldSave(true)
                    if (action == "symbol.delete") {
                        binding.formView.canCloseCustomSymbol()
                    }
                }
            }
        }
        val fragment = AlertDialogFragment().apply {
            setListener(Listener())
        }
        val bundle = Bundle().apply {
            putString("Title", formSession.onButtonPressed(field.id, action).title)
            putString("Message", formSession.onButtonPressed(field.id, action).message)
            putString("Cancel", getString(R.string.Cancel))
            putString("OK", getString(R.string.Confirm))
        }
        fragment.arguments = bundle
        // show returns Unit, so this return only ends the method.
        return fragment.show(supportFragmentManager, null)
    }

    /**
     * Warns that a required field is empty, and OK continues anyway. With a listener, the session
     * is saved and the screen finishes. Without one, an edited room is closed, or else the screen
     * leaves through forceOnBackPressed. Both answers clear shouldWaitForDialog.
     */
    override fun openMissingFieldDialog(listener: PlanEditorListener?) {
        val fragment = AlertDialogFragment().apply {
            setListener(object : AlertDialogFragment.Listener() {
                override fun onOk() {
                    shouldWaitForDialog = false
                    if (listener != null) {
                        binding.formView.saveSessionAndFinish(listener)
                    } else {
                        if (binding.formView.isEditingRoom()) {
                            binding.formView.closeRoom()
                        } else {
                            forceOnBackPressed()
                        }
                    }
                }

                override fun onCancel() {
                    shouldWaitForDialog = false
                }
            })
        }
        val bundle = Bundle().apply {
            putString("Message", getString(R.string.RequiredFieldMissing))
            putString("OK", getString(R.string.Continue))
            putString("Cancel", getString(R.string.Cancel))
        }

        fragment.arguments = bundle
        fragment.show(supportFragmentManager, null)
        // Set after show, which only queues the dialog, so the flag is already true before the
        // user can answer, and onBackPressed holds the screen meanwhile.
        shouldWaitForDialog = true
    }

    override fun isCurrentFocusTextView(): Boolean {
        return currentFocus is TextView
    }

    override fun clearCurrentFocus() {
        currentFocus?.clearFocus()
    }

    /**
     * A known category id goes out with REQUEST_SELECT_CATEGORY and returns to categorySelected. A
     * null id uses REQUEST_SELECT_CATEGORY_BEFORE_EXITING and returns to
     * onCategorySelectedBeforeExiting. Each returns only with RESULT_OK and data.
     */
    override fun openCategoryPicker(plan: PlanData, categoryId: String?) {
        val intent = Intent(this, SelectCategoryActivity::class.java).apply{
            putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        }
        if (categoryId != null) {
            intent.putExtra(EXTRA_CURRENT_CATEGORY_ID, categoryId)
            startActivityForResult(intent, REQUEST_SELECT_CATEGORY)

        } else {
            startActivityForResult(intent, REQUEST_SELECT_CATEGORY_BEFORE_EXITING)
        }
        startTransitionFadeIn()
    }

    /**
     * Starts the inherited sync by plan id only when the project manager says the plan can be
     * backed up. Any exception from either call is printed and swallowed, so the form keeps
     * running.
     */
    override fun startPlanAutoSync(plan: PlanData) {
        try {
            if (ProjectManagerPrivate.Instance().canBeBackUp(plan.planId)) {
                startPlanAutoSync(plan.planId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openSvgPicker(formSession: FormSession, selectedField: Field) {
        // Set before the chooser shows, so that a storage permission result arriving during the
        // pick is routed back into the SVG pick by onRequestPermissionsResult.
        pickingSvgImage = true
        val alertDialogBuilder = AlertDialog.Builder(this)

        // The tapped row index goes as is to FormFragmentHelper.onSvgPicked, with this activity
        // passed for both of its first two parameters.
        alertDialogBuilder.setItems(R.array.svg_picker) { _, i ->
            FormFragmentHelper.onSvgPicked(this, this, i, formSession, selectedField)
        }
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    override fun updateSidebarInfo() {
        // do nothing
    }

    override fun formDetailsUpdate() {
        //do nothing
    }

    override fun onTextFieldUpdated(value: String, field: Field) {
    }

    /**
     * Regular images go through the bottom sheet, which honours isSingleImage. 360 images skip it
     * and go straight to onRequestPhotoFromGallery with a null argument, ignoring isSingleImage.
     */
    override fun openImagePicker(isSingleImage: Boolean, is360: Boolean) {
        if (!is360) {
            openImagePickerBottomSheet(isSingleImage = isSingleImage)
        }else{
            onRequestPhotoFromGallery(null)
        }
    }

    override fun shouldBack() {
    }

    override fun expandBottomSheet() {
    }

    override fun startNewPanoramicPhoto(cellView: View) {
    }

    /**
     * Only a PhotosFormView cell can show shoot progress; any other view returns with nothing
     * started. The spinner shows at once and the horizontal bar appears with the first progress
     * report. Both are hidden on success and on error. A success with a photo saves it and redraws
     * the image cell. An error redraws the cell and opens the tutorial screen.
     */
    override fun startNewThetaPhoto(cellView: View) {
        if (cellView is PhotosFormView) {
            cellView.setSingleImageViewVisible(true)
            val loadingSpinner = cellView.findViewById<ProgressBar>(R.id.loading_spinner)
            val horizontalProgressBar = cellView.findViewById<ProgressBar>(R.id.horizontal_progress_bar)
            loadingSpinner.visibility = View.VISIBLE
            get360PhotoCallback = object : ITaskCallback<Pair<Photo,String>> {
                override fun onSuccess(result: Pair<Photo,String>) {
                    loadingSpinner.visibility = View.GONE
                    horizontalProgressBar.visibility = View.GONE
                    if (result.first != null) {
                        binding.formView.save360Photo(result.first!!)
                        binding.formView.updateImageCellUI()
                    }
                }

                override fun onError(exception: Throwable?) {
                    loadingSpinner.visibility = View.GONE
                    horizontalProgressBar.visibility = View.GONE
                    binding.formView.updateImageCellUI()
                    val intent = Intent(baseContext, ThetaTutorialActivity::class.java)
                    startActivity(intent)
                }
            }
            // runOnUiThread puts the bar updates on the main thread whichever thread reports
            // progress.
            get360PhotoProgressCallback = ISimpleTaskCallback { progress ->
                runOnUiThread {
                    horizontalProgressBar.visibility = View.VISIBLE
                    horizontalProgressBar.progress = progress
                }
            }
            // The task holds only WeakReferences to the activity and the callbacks. The two fields
            // above keep the callbacks alive, and a new shoot replaces them, which lets the old
            // ones be collected.
            ThetaShootTask(WeakReference(this), WeakReference(get360PhotoCallback), WeakReference(get360PhotoProgressCallback)).execute()
        } else {
            return
        }
    }

    override fun startPanoramicViewer(imageValue: String, plan: PlanData, formSession: FormSession) {
    }

    override fun openPhotoViewer(
        plan: PlanData,
        imageValue: String,
        path: String,
        formEnabled: Boolean,
        field: Field,
        formSession: FormSession,
        position: Int
    ) {
        // Only the destination path, enabled flag, serialized field and session, and start
        // position are sent; imageValue and plan are not. Edits or removals return through
        // onImageEditedOrRemoved, with RESULT_OK and data.
        val intent = Intent(this, PhotoViewerActivity::class.java).apply {
            putExtra("EXTRA_DESTINATION_PATH", path)
            putExtra( EXTRA_FORM_ENABLED, formEnabled)
            putExtra("EXTRA_FIELD_PHOTO_VIEWER", CoreUtils.serializedField(field))
            putExtra("EXTRA_FORM_SESSION_PHOTO_VIEWER", CoreUtils.serializedFormSession(formSession))
            putExtra("EXTRA_START_POSITION_PHOTO_VIEWER", position)
        }
        startActivityForResult(intent, REQUEST_VIEW_IMAGE)
    }

    override fun openThetaPhoto(imageValue: String, plan: PlanData, formSession: FormSession) {
        val intent = Intent(this, ThetaPhotoActivity::class.java).apply {
            // The full path joins the base path and the image value with the platform separator:
            // base path /a/b and value p.jpg give /a/b/p.jpg. Yaw, pitch and roll are sent as the
            // session's string values.
            putExtra("EXTRA_PHOTO_PATH", "${plan.basePath}${File.separator}$imageValue")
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
        // 675 matches the onActivityResult branch that calls optimizeIfNeeded for any result code.
        startActivityForResult(intent, 675)
    }

    override fun onButtonSkuClick(formSession: FormSession, plan: PlanData) {
        val intent = Intent(this, SymbolsPickerActivity::class.java)
        val estimator = formSession.getValue(FormSession.GetInjectedKey("inestimate"))
        // The estimator flag is sent only when the injected inestimate value is a non-empty
        // string. An empty value leaves the extra absent rather than false.
        if (estimator.asString().isNotEmpty()) {
            intent.putExtra("EXTRA_ESTIMATOR", true)
        }
        intent.apply {
            putExtra("EXTRA_SYMBOLS_UNLOCKED", Session.isPlanActivated(plan.planId))
            putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
            putExtra("EXTRA_TYPE_FILTER", SymbolType.SymbolTypeAll.swigValue())
            putExtra("EXTRA_COMPATIBLE_SYMBOL_INSTANCE", CoreUtils.serializedSymbolInstance(formSession.symbolInstance))
            // A category is attached only when the instance has a symbol and the manager finds its
            // alternate category. Otherwise the picker opens without one.
            if (formSession.symbolInstance.symbol != null) {
                val category = SymbolManager.get().getCategory(formSession.symbolInstance.alternateCategory)
                if (category != null) {
                    putExtra("EXTRA_CATEGORY", CoreUtils.serializedCategory(category))
                }
            }
        }
        // The picked symbol comes back through onObjectChanged.
        startActivityForResult(intent, REQUEST_CHANGE_OBJECT)
    }

    override fun onButtonStatisticsClick(formSession: FormSession, plan: PlanData) {
        // Statistics open only while plan data is being edited. The working form values are
        // swapped into the stored plan and the backup is put back when this screen resumes, so
        // the plan keeps its own values.
        if (formSession.isEditingPlanData) {
            val workingInstance = formSession.workingInstance
            val currentPlan = ProjectManagerPrivate.Instance().getPlan(plan.planId)
            val backupValue = currentPlan.formValues
            // The swap writes into the plan fetched from the project manager by id, the same id
            // the statistics screen is opened with.
            currentPlan.formValues = workingInstance.formValues
            val intent = Intent(this, PlanInfoActivity::class.java)
            intent.putExtra("EXTRA_PLAN_ID", plan.planId)
            // Set before the launch, so it is in place when onResume runs on return. The lambda
            // captures both that plan object and the backup.
            restorePlanValues = { currentPlan.formValues = backupValue }
            startActivity(intent)
            startTransitionFadeIn()
        } else {
            return
        }
    }

    override fun onSelectCustomCategoryClick(symbol: Symbol, categoryId: String) {
        val intent = Intent(this, TaskCategoryPickerActivity::class.java).apply{
            putExtra("EXTRA_CURRENT_SYMBOL", CoreUtils.serializedSymbol(symbol))
            putExtra("EXTRA_CURRENT_CATEGORY", categoryId)
        }
        startActivityForResult(intent, REQUEST_TASK_PICK_CATEGORY)
    }

    /**
     * Unlike onButtonStatisticsClick, this opens statistics with no value swap and no restore, and
     * the screen slides in from the bottom.
     */
    override fun openStatistics(plan: PlanData) {
        val intent = Intent(this, PlanInfoActivity::class.java)
        intent.putExtra("EXTRA_PLAN_ID", plan.planId)
        startActivity(intent)
        startAnimOpenFromBottom()
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    override fun setCurrentlySelectedFormTab(tabIndex: Int) {
    }

    override fun setIsTextFieldCurrentlyFocused(isFocused: Boolean) {
    }

    override fun parentActivity(): BaseActivity {
        return this@FormActivity
    }

    override fun onRequestDeletePhoto() {
    }

    /**
     * Has only an OK button and an empty listener, so dismissing it just returns to the form.
     */
    override fun missingNameAlertView() {
        val fragment = AlertDialogFragment().apply{
            setListener(object : AlertDialogFragment.Listener() {})
        }
        val bundle = Bundle().apply{
            putString("Message", getString(R.string.MustSpecifyName))
            putString("OK", getString(R.string.OK))
        }
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, null)
    }

    /**
     * What Done and Cancel do is left entirely to the caller's listener.
     */
    override fun showCustomFieldAlert(listener: AlertDialogFragment.Listener) {
        val fragment = AlertDialogFragment().apply {
            setListener(listener)
        }
        val bundle = Bundle().apply {
            putString("Message", getString(R.string.Toolbar_Edit))
            putString("Cancel", getString(R.string.Cancel))
            putString("OK", getString(R.string.Done))
        }
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, null)
    }

    override fun showPlacementEditorAlert() {
        val alertDialogBuilder = AlertDialog.Builder(this)

        // Both buttons finish the screen, and only the positive one first calls
        // shouldApplyFormEverywhere. Dismissing the dialog without a button leaves the screen
        // open.
        alertDialogBuilder.setTitle(R.string.PlacementEditorExitFormTitle).setMessage(R.string.PlacementEditorExitFormMessage)
            .setPositiveButton(R.string.PlacementEditorExitFormAction) { _, _ ->
                binding.formView.shouldApplyFormEverywhere()
                finish()
            }.setNegativeButton(R.string.Cancel) { _, _ ->
                finish()
            }

        // create alert dialog
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun openSubscriptionPage(paywallType: PaywallType?) {
        openPurchasePage(paywallType)
    }

    /**
     * The loaded value, possibly null, goes to the form unchanged.
     */
    override fun onSvgLoaded(svgValue: String?) {
        binding.formView.onSvgLoaded(svgValue)
    }

    /**
     * Reads an optional map of injected values from the intent and pushes each String-to-String
     * pair into the session as a FormValue; entries of any other type are skipped. For a map {a=x,
     * b=5}, only a is injected. Nothing happens when the extra is absent or the session is null.
     */
    private fun retrieveInjectedValues(formSession: FormSession?) {
        if (intent.getSerializableExtra(EXTRA_INJECTED_VALUES) != null && formSession != null) {
            // When present, the extra must be a HashMap; any other Serializable makes this cast
            // throw.
            val injectedValues = intent.getSerializableExtra(EXTRA_INJECTED_VALUES) as HashMap<*, *>
            for ((key, value) in injectedValues) {
                if (key is String && value is String) {
                    val value = FormValue(value)
                    formSession.injectValue(key, value)
                }
            }
        }
    }

    /**
     * The base class hides the keyboard for the form view, then focus is dropped from the whole
     * window so no field keeps it.
     */
    override fun closeKeyboard() {
        super.closeKeyboard(binding.formView)
        window.decorView.clearFocus()
    }
}
