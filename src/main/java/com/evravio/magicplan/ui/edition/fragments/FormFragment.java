/*
 * Builds and runs an editing form for one symbol instance (room, floor, plan, object, task or
 * another type), whose values live in a FormSession. onCreateView reads the arguments into fields
 * and prepares the session. refreshCells clears the cells and, once the layout has a width,
 * updateAllCells turns the current tab's sections and fields into cell views: it adds the missing
 * ones, refreshes the ones it finds and hides the rest. Field builders call back through the
 * listener interfaces to set values or to open pickers, image viewers and button actions, and
 * onActivityResult sends each returned request code to a handler that writes into the session and
 * refreshes the cells. canCloseFragment checks the required fields, then save commits the session
 * and saves the plan, and the serialized session is returned as the activity result.
 */
package com.evravio.magicplan.ui.edition.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.analytics.impl.MarketingAnalyticsImpl;
import com.evravio.magicplan.core.environment.Localization;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.model.form.FormItem;
import com.evravio.magicplan.core.swig.AppMode;
import com.evravio.magicplan.core.swig.AreaAndMainDimensionsValues;
import com.evravio.magicplan.core.swig.ButtonActionStatus;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.CustomAttributeDynamicForm;
import com.evravio.magicplan.core.swig.DynamicForm;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FieldButtonType;
import com.evravio.magicplan.core.swig.FieldMultiplicity;
import com.evravio.magicplan.core.swig.FieldPtrVector;
import com.evravio.magicplan.core.swig.FieldType;
import com.evravio.magicplan.core.swig.FieldValue;
import com.evravio.magicplan.core.swig.FieldValueVector;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FloorInformation;
import com.evravio.magicplan.core.swig.FloorStats;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.Form;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.FormSessionNamedSections;
import com.evravio.magicplan.core.swig.FormSessionSection;
import com.evravio.magicplan.core.swig.FormSessionTabs;
import com.evravio.magicplan.core.swig.FormValue;
import com.evravio.magicplan.core.swig.Furnitures;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanIdentification;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.PolygonEditor;
import com.evravio.magicplan.core.swig.RoomStats;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolImage;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.SymbolType;
import com.evravio.magicplan.core.swig.ValueMap;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.core.swig.SetValue_Status;
import com.evravio.magicplan.ui.edition.activities.PhotoGalleryActivity;
import com.evravio.magicplan.core.theta.model.Photo;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.common.activities.ImagePickerActivity;
import com.evravio.magicplan.ui.common.activities.PhotoViewerActivity;
import com.evravio.magicplan.ui.common.activities.RoomTypeActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.ui.edition.activities.CopyMeasuresActivity;
import com.evravio.magicplan.ui.edition.activities.OptionPickerActivity;
import com.evravio.magicplan.ui.edition.formviews.AbstractFormFieldBuilder;
import com.evravio.magicplan.ui.edition.formviews.FieldBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldAddressBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldBooleanBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldButtonBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldColorBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldCustomFieldBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldDateBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldDisclosureBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldDistanceBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldIllustrationBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldImageBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldLabelBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldListBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldMultiLinesTextBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldNumberBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldSectionTitleBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldSegmentBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldSliderBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldSvgBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldTextBuilder;
import com.evravio.magicplan.ui.edition.formviews.FormFieldTitleBuilder;
import com.evravio.magicplan.ui.edition.formviews.PhotosFormView;
import com.evravio.magicplan.ui.edition.helpers.FormFragmentHelper;
import com.evravio.magicplan.ui.edition.interfaces.ICustomFieldUpdatedListener;
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener;
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged;
import com.evravio.magicplan.ui.edition.interfaces.IFormSvgRequestListener;
import com.evravio.magicplan.ui.edition.models.CellInfo;
import com.evravio.magicplan.ui.edition.models.FieldUi;
import com.evravio.magicplan.ui.estimator.activities.EstimatorAreaActivity;
import com.evravio.magicplan.ui.estimator.activities.TaskCategoryPickerActivity;
import com.evravio.magicplan.ui.help.models.HelpReference;
import com.evravio.magicplan.ui.help.models.Tutorial;
import com.evravio.magicplan.ui.onboarding.utils.OnboardingDataManager;
import com.evravio.magicplan.ui.plans.activities.GeoLocActivity;
import com.evravio.magicplan.ui.plans.old.PlanInfoFragment;
import com.evravio.magicplan.ui.purchase.models.PaywallType;
import com.evravio.magicplan.ui.symbols.activities.SymbolsPickerActivity;
import com.evravio.magicplan.ui.symbols.fragments.SelectCategoryFragment;
import com.evravio.magicplan.ui.symbols.views.SymbolView;
import com.evravio.magicplan.ui.symbols.views.SymbolViewLayout;
import com.evravio.magicplan.ui.theta.activities.ThetaPhotoActivity;
import com.evravio.magicplan.ui.theta.activities.ThetaTutorialActivity;
import com.evravio.magicplan.ui.theta.tasks.ThetaShootTask;
import com.evravio.magicplan.util.ColorUtils;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.StringUtil;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/***
 * Description: Generic form fragment
 */
public class FormFragment extends BaseFragment implements IFormSvgRequestListener, IFormEventChanged, ICustomFieldUpdatedListener  {

	/**
	 * Session key read as a boolean in onCreateView when a floor is edited; the result sets
	 * isLandSurveyForm, which makes updateFloorLayout fetch the stored plan's land survey.
	 */
	public static final String VOLATILE_IS_LAND_SURVEY = "volatile.islandsurvey";

	private static final String IMAGE_FIELD_ID = "image";
	/**
	 * Prefix of the ids given to section rows. getIdForSection builds these ids, and
	 * updateAllCells checks for the prefix so that section rows stay visible while skipped field
	 * cells are hidden.
	 */
	private static final String CELL_ID_SECTION_PREFIX = "section.";
	/**
	 * A field with this id opens RoomTypeActivity in onButtonOrItemClick instead of the generic
	 * value dialog.
	 */
	private static final String FIELD_ID_ROOM_TYPE = "roomType";

	/**
	 * Saved-state keys for the selected field and the image index, so a result that arrives after
	 * the activity is recreated still targets the same field and value position.
	 */
	private static final String STATE_SELECTED_FIELD = "STATE_SELECTED_FIELD";
	private static final String STATE_IMAGE_INDEX = "STATE_IMAGE_INDEX";

	public static final String EXTRA_IS_PHOTO_NOTE = "EXTRA_IS_PHOTO_NOTE";

	/**
	 * Argument key for the serialized plan; onCreateView reads it only when mPlan has not already
	 * been set.
	 */
	public static final String EXTRA_PLAN = "plan";
	public static final String EXTRA_FORM_SESSION = "formSession";
	public static final String EXTRA_SYMBOL = "symbolInstance";
	/**
	 * Argument key for a HashMap of string pairs; each entry is injected into the session as a
	 * FormValue before the cells are built.
	 */
	public static final String EXTRA_INJECTED_VALUES = "injectedValues";
	public static final String EXTRA_READ_ONLY = "EXTRA_READ_ONLY";
	/**
	 * One-based floor position: getFloorFromExtra subtracts one, so a missing value or 0 gives no
	 * floor, and 1 gives the floor at index 0.
	 */
	public static final String EXTRA_FLOOR_POSITION = "EXTRA_FLOOR_POSITION";

	public static final String DEFAULT_FORM_VALUE = "useDefault";
	public static final String EXTRA_EDIT_TYPE = "EXTRA_EDIT_TYPE";
	public static final String INTENT_CATEGORY_ID = "categoryID";
	public static final String EXTRA_FIELD_ID = "EXTRA_FIELD_ID";
	/**
	 * A true value here turns custom attributes on directly; a false or missing value leaves the
	 * choice to the session's own setting.
	 */
	public static final String EXTRA_ALLOW_CUSTOM_ATTRIBUTES = "allowCustomAttributes";
	/**
	 * Tab to show after the first build: 1 for notes and 2 for forms; any other value keeps the
	 * details tab.
	 */
	public static final String ARGS_OPENING_TAB = "OPENING_TAB";

	// Symbol types
	public static final String SYMBOL_EDIT_ROOM = "Room";
	/**
	 * Values of the EXTRA_EDIT_TYPE argument. They are compared with symbolType to pick the header
	 * layout, the analytics event and the floor-only behaviour. Any other non-null value gets the
	 * default header layout.
	 */
	public static final String SYMBOL_EDIT_WALL = "Wall";
	public static final String SYMBOL_EDIT_FLOOR = "Floor";
	public static final String SYMBOL_EDIT_PLAN = "PlanData";
	public static final String SYMBOL_EDIT_OBJECT = "Object";
	public static final String SYMBOL_EDIT_TASK = "Task";
	public static final String SYMBOL_EDIT_EXPORT = "Export";


    // Intent Request codes
	private static final int REQUEST_PICK_IMAGE = 100;
	/**
	 * Request codes passed to startActivityForResult. onActivityResult matches each of them to its
	 * handler.
	 */
	private static final int REQUEST_SELECT_CATEGORY = 101;
	public static final int REQUEST_PICK_SVG_FROM_ANOTHER_APP = 103;
	public static final int REQUEST_PICK_SVG_FROM_EDITOR = 104;
	private static final int REQUEST_PICK_VALUE_IN_LIST = 105;
	private static final int REQUEST_CHANGE_OBJECT = 106;
	private static final int REQUEST_CREATE_ATTRIBUTE = 107;
	public static final int REQUEST_EDIT_ATTRIBUTE = 108;
	private static final int REQUEST_SIGNED_IN = 109;
	private static final int REQUEST_SELECT_CATEGORY_BEFORE_EXITING = 110;
	private static final int REQUEST_VIEW_IMAGE = 303;
	private static final int REQUEST_TASK_PICK_CATEGORY = 1013;
	private static final int REQUEST_EDIT_AREA = 1014;
	private static final int REQUEST_UPDATE_ROOM_TYPE = 601;
    public static final int REQUEST_UPDATE_ADDRESS = 111;
	/**
	 * Scroll content that holds every row. Child 0 is the tab bar and child 1 the header, so a
	 * cell at list index n is placed at child n + 2.
	 */
	private LinearLayout mCellsLayout;
	/**
	 * Root view inflated in onCreateView. It is searched for the dummy focus view, the sub banner
	 * and the scroll view, and it is walked in onDestroyView.
	 */
	private ViewGroup mMainView;

    /**
     * Plan that owns the edited instance. If it is already set when onCreateView runs it is kept;
     * otherwise it comes from EXTRA_PLAN.
     */
    protected PlanData mPlan;
	protected Symbol mSymbol;
	/**
	 * Instance being edited. It is deserialized in retrieveParameters, and onCreateView throws if
	 * it is missing.
	 */
	protected SymbolInstance mSymbolInstance;
	/**
	 * Symbol view in the header. addHeader assigns it and updateDefaultLayout may replace it; it
	 * is invalidated at the end of each updateAllCells.
	 */
	protected SymbolViewLayout mSymbolViewLayout;
	/**
	 * Edit type taken from EXTRA_EDIT_TYPE; it may be null, which selects the object header.
	 */
	protected String symbolType;

	/**
	 * When set and the session is not yet valid, refreshCells initialises the session without a
	 * plan and applies this form's default values.
	 */
	protected DynamicForm mDynamicForm = null;
	protected FormSession mFormSession;
	/**
	 * One CellInfo per cell view, in the same order as the views from child 2 on. Null means the
	 * tab bar and header are not built yet, and updateAllCells treats that as a first build.
	 */
	protected ArrayList<CellInfo> mCells;

	protected boolean mDeleteOnCancel = false;
	/**
	 * Set to true by button actions that quit and to false by onNeedReload, just before the close
	 * check runs.
	 */
	protected boolean mShouldSave = false;
	/**
	 * Set when the user confirms closing despite a missing required field, so the next close check
	 * skips the validation and saves.
	 */
	protected boolean mForceCanCloseFragment = false;
	protected boolean mAllowCustomAttributes = false;

	/**
	 * Index of the shown tab: 0 details, 1 notes, 2 forms. Each cell stores the tab that was
	 * active when it was built, and hideFromOtherTabs compares against that.
	 */
	private int currentActiveTab = 0;
	/**
	 * Set by a successful sign-in result; onResume uses it once to rebuild the cells and then
	 * clears it.
	 */
	private boolean userSignedIn = false;
	/**
	 * One-shot action run and cleared in onResume. It puts back the plan values that were swapped
	 * in before the statistics screen opened.
	 */
	private Runnable restorePlanValues;

	/**
	 * Field whose picker, viewer or editor is open. Result handlers write to this field, and it is
	 * kept in the saved state.
	 */
	protected Field mSelectedField;
	/**
	 * Last value reported by onDialogDisplayed. isSessionFinished reads it and then resets it to
	 * true.
	 */
	private boolean mCanDismiss = true;
	/**
	 * False when EXTRA_READ_ONLY is set. It disables the builders, hides the object symbol view
	 * and keeps canCloseFragment from saving.
	 */
	private boolean isFormEnabled = true;
	private boolean isPhotoNote = false;
	private boolean isTextFieldCurrentlyFocused = false;
	private boolean isPhotoNotesOnly = false;
	private boolean openedStartingTab = false;

	/**
	 * Static, so it is shared by all instances. It holds the last view hideKeyboard chose to keep
	 * focused, and onPause clears it.
	 */
	private static WeakReference<View> activeWidgetReference;

	private boolean isLandSurveyForm;
	private CellInfo imageCellInfo;
	/**
	 * The shooting task gets only WeakReferences to these callbacks, so these fields are the
	 * strong references that keep them reachable until the task reports back.
	 */
	private ITaskCallback<Pair<Photo, String>> get360PhotoCallback;
	private ISimpleTaskCallback<Integer> get360PhotoProgressCallback;
	/**
	 * Position of the image value being added, viewed or deleted in a multi-valued image field.
	 */
	private int mImageIndex;
	/**
	 * Map from field id to cell view, filled by createCellAtIndex for field rows. It is used to
	 * remove deleted custom fields and to find the category title cell.
	 */
	private Map<String, View> mapCustomFields = new ArrayMap<>();
    protected boolean shouldUnselectObject = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the selected field and the image index are kept; everything else is rebuilt from
        // the arguments in onCreateView.
        outState.putSerializable(STATE_SELECTED_FIELD, CoreUtils.serializedField(mSelectedField));
        outState.putInt(STATE_IMAGE_INDEX, mImageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Every later step reads the arguments, so a fragment created without them fails here at
		// once.
		Bundle args = getArguments();
		if (args == null)
			throw new IllegalArgumentException("No arg provided for the fragment");

		// Restored before the views are built, so a result that arrives after recreation is
		// applied to the right field and index.
		if (savedInstanceState != null) {
		    mSelectedField = CoreUtils.deserializeField(savedInstanceState.getSerializable(STATE_SELECTED_FIELD));
		    mImageIndex = savedInstanceState.getInt(STATE_IMAGE_INDEX);
        }

		mMainView = (ViewGroup) inflater.inflate(R.layout.fragment_form, null);
		mCellsLayout = mMainView.findViewById(R.id.scrollViewContent);

        // A plan assigned before onCreateView, for example by a subclass, takes priority over the
        // argument.
        if( mPlan == null && args.containsKey(EXTRA_PLAN))
			mPlan = CoreUtils.deserializePlanData( args.getSerializable(EXTRA_PLAN) );

        // Must run before the checks below: it sets mSymbolInstance, mFormSession, symbolType and
        // the read-only and photo flags.
        retrieveParameters();

        // Checked before a fresh session is created, so only a session passed in the arguments can
        // mark the form as a land survey.
        if (mFormSession != null) {
			if (symbolType != null && symbolType.equals(SYMBOL_EDIT_FLOOR))
				isLandSurveyForm = mFormSession.getValue(VOLATILE_IS_LAND_SURVEY).asBool();
        }

		if (mFormSession == null)
			mFormSession = new FormSession();

		// Injected values are applied after the session exists and before refreshCells, so the
		// first build already shows them.
		if( getArguments().getSerializable(EXTRA_INJECTED_VALUES) != null ) {
			HashMap<String, String> map = (HashMap<String, String>) getArguments().getSerializable(EXTRA_INJECTED_VALUES);

			for (Map.Entry<String, String> entry : map.entrySet()) {
				mFormSession.injectValue(entry.getKey(), new FormValue(entry.getValue()));
			}
		}

		// Checked after the session setup; a missing or undeserializable instance stops the
		// fragment here.
		if (mSymbolInstance == null)
			throw new IllegalArgumentException("Missing argument: symbolInstance");
		// An argument set to true wins; otherwise the session's own custom-attribute setting is
		// used.
		if( getArguments().getBoolean(EXTRA_ALLOW_CUSTOM_ATTRIBUTES) )
			mAllowCustomAttributes = getArguments().getBoolean(EXTRA_ALLOW_CUSTOM_ATTRIBUTES);
		else if( mFormSession != null )
			mAllowCustomAttributes = mFormSession.isCustomAttributesAllowed();

		// For floors, field changes go through wallThicknessChangeListener. It has to be assigned
		// before refreshCells, because the distance and date builders receive mChangeListener when
		// the cells are built.
		if (isEditingFloor())
			mChangeListener = wallThicknessChangeListener;

		// The symbol is read from the instance only after the null check above.
		mSymbol = mSymbolInstance.getSymbol();

		// Builds nothing directly: refreshCells defers updateAllCells until the cells layout has a
		// non-zero width.
		refreshCells();

		// Sends one marketing analytics event for the edit type. The Room and Floor branches cast
		// the instance, so those types must be passed with a matching instance.
		if (symbolType != null) {
			switch (symbolType) {
				case SYMBOL_EDIT_ROOM:
					logAdjustEvent("3oorfc", null, (PMRoom) mSymbolInstance);
					break;
				case SYMBOL_EDIT_FLOOR:
					logAdjustEvent("3oorfc", null, (Floor) mSymbolInstance);
					break;
				case SYMBOL_EDIT_PLAN:
					logEvent("PlanDetails::Show");
					logAdjustEvent("3oorfc", null, mPlan);
					break;
				case SYMBOL_EDIT_OBJECT:
					Bundle b = MarketingAnalyticsImpl.getBundleArgsForSymbol(mSymbol);
					logAdjustEvent("3oorfc", b);
					break;
			}
		}

		// Only ACTION_UP hides the keyboard. The listener reports the event as consumed only when
		// hideKeyboard returns true, and every other touch passes through.
		mMainView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_UP && hideKeyboard());

        // Hide keyboard as default
        hideKeyboard();

		return mMainView;
	}

    /**
     * Replaces the change listener that is passed to later-built distance and date cells and that
     * onButtonOrItemClick consults. For floors, onCreateView sets it to
     * wallThicknessChangeListener, so a call made before onCreateView is overwritten there.
     */
    public void setListener(IFieldChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK)
			onImagePicked(data);
		else if (requestCode == REQUEST_VIEW_IMAGE && resultCode == Activity.RESULT_OK && data != null)
			onImageEditedOrRemoved(data);
		else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_SVG_FROM_ANOTHER_APP)
            FormFragmentHelper.onSvgPickedFromThirdApp(this, getParentActivity(), data, mFormSession, mSelectedField);
		else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_SVG_FROM_EDITOR && data != null) {
            // The SVG comes back as the "EXTRA_SVG_VALUE" extra and is checked and stored against the
            // field that was selected before the editor opened.
            FormFragmentHelper.checkSVGContentValid(this, getParentActivity(), data.getStringExtra("EXTRA_SVG_VALUE"), mFormSession, mSelectedField);
            // The SVG is stored on the field, so every cell is refreshed to show it.
            updateAllCells(false);
		}
		else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_CATEGORY && data != null) {
			// The returned category id is stored on the field that was selected before the picker
			// opened.
			mFormSession.setValue(mSelectedField.getID(), swig.FormValueWithString(data.getStringExtra(INTENT_CATEGORY_ID)));
			updateAllCells(false);
		}
		else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_VALUE_IN_LIST && data != null)
			onValuePickedInList(data);
		else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHANGE_OBJECT && data != null)
			onObjectChanged(data);
		else if (requestCode == REQUEST_EDIT_ATTRIBUTE || requestCode == REQUEST_CREATE_ATTRIBUTE){ // custom attribute creation or modification
			// The set of custom attributes may have changed, so the cells are rebuilt from the
			// session whatever the result code; the analytics event is sent only for a successful
			// creation.
			refreshCells();
			updateAllCells(false);
			if( requestCode == REQUEST_CREATE_ATTRIBUTE && resultCode == Activity.RESULT_OK)
				sendCustomAttributeCreatedAnalytics();
		} else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_SIGNED_IN) {
			// Updates the symbol after the user has signed in.
			mSymbol = mSymbolInstance.getSymbol();
			// onResume rebuilds the cells when it sees this flag, because the symbol may have
			// changed with the account.
			userSignedIn = true;
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_CATEGORY_BEFORE_EXITING && data != null) {
			onCategorySelectedBeforeExiting(data);
		}
		else if (requestCode == REQUEST_UPDATE_ADDRESS) {
            // Removing the cell makes updateAllCells build it again from the session. A cell that
            // is found is only refreshed through its updater, so a removed cell is the only way to
            // get a fresh builder.
            if (data != null && data.hasExtra(EXTRA_FIELD_ID))
                removeFieldWithId(data.getStringExtra(EXTRA_FIELD_ID));

            updateAllCells(false);
		}
        else if (requestCode == 33181)
            updateAllCells(false);
		else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TASK_PICK_CATEGORY ) {
			OnTaskCategoryPicked();
		}
		else if(requestCode == REQUEST_UPDATE_ROOM_TYPE && resultCode == Activity.RESULT_OK){
			// The field and the chosen room type both come back in the result; updateField writes
			// the value, refreshes the cells and logs analytics.
			updateField(CoreUtils.deserializeField(data.getSerializableExtra("EXTRA_FIELD")), data.getStringExtra("EXTRA_ROOM_TYPE"));
		}
		else if(requestCode == REQUEST_EDIT_AREA && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_FIELD_ID)) {
            // The area editor's field is marked as changed and its cell removed, so the next
            // update rebuilds it with the new area.
            String fieldId = data.getStringExtra(EXTRA_FIELD_ID);
            mFormSession.onChangedField(fieldId);
            removeFieldWithId(fieldId);

            updateAllCells(false);
        }

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Removes the first cell view whose CellInfo has this id, together with that same CellInfo in
	 * mCells, so the views and the list stay in step. Children without a CellInfo tag, the tab bar
	 * and the header, are skipped. For a field with several value cells only the first is removed.
	 */
	private void removeFieldWithId(String fieldId) {
	    if (mCellsLayout.getChildCount() > 0) {
	        for (int i = 0; i < mCellsLayout.getChildCount(); ++i) {
	            View child = mCellsLayout.getChildAt(i);

                if (child.getTag() == null || !(child.getTag() instanceof CellInfo))
                    continue;

                CellInfo cellInfo = (CellInfo) child.getTag();

                if (cellInfo.fieldId.equals(fieldId)) {
                    mCellsLayout.removeView(child);
                    mCells.remove(cellInfo);
                    break;
                }
            }
        }
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Continues the SVG pick only when the storage permission was granted. It is posted to a
		// Handler so that it runs after the permission callback returns.
		if (requestCode == BaseActivity.RequestCode_Permission_Storage && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			new Handler().post(()-> FormFragmentHelper.pickSVGFromAnotherApp(getParentActivity()));
	}
	
	@Override
	public boolean canCloseFragment() {
		boolean sessionFinished = mForceCanCloseFragment || isSessionFinished();

		if (isFormEnabled && (mForceCanCloseFragment || sessionFinished)) { // All mandatory fields are entered; save form

			if (save()) {
				Intent intent = new Intent();
				intent.putExtra(FormFragment.EXTRA_FORM_SESSION, CoreUtils.serializedFormSession(mFormSession));
				if (shouldUpgradePlanAtSave)
					intent.putExtra("EXTRA_PLAN_UPGRADE", true);
				getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
			} else
				getLifecycleActivity().setResult(Activity.RESULT_CANCELED);
		}

		return sessionFinished;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears the focus listeners that builders put on leaf views, so they do not call back
		// into the fragment after its views are gone.
		unregisterOnFocusChangeListeners(mMainView);
	}

    @Override
    public void onResume() {

		// The Details toolbar title is set only when the host activity has a support action bar.
		if (getLifecycleActivity() != null && ((BaseActivity) getLifecycleActivity()).getSupportActionBar() != null)
			getParentActivity().initActionBar(R.string.Toolbar_Details);

        super.onResume();

        // Runs after returning from the statistics screen and puts back the plan's original form
        // values; it is cleared so it runs once.
        if (restorePlanValues != null) {
            restorePlanValues.run();
            restorePlanValues = null;
        }

        // After sign-in the symbol may differ, so all cells are rebuilt.
        if (userSignedIn) {
            refreshCells();
            userSignedIn = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clear the active widget reference.
		if (FormFragment.activeWidgetReference != null)
			FormFragment.activeWidgetReference.clear();
    }

    /**
     * Reads the symbol instance every time, but the session only when its key is present, so a
     * session set earlier by other code is otherwise kept. EXTRA_PHOTOS_NOTES_ONLY locks the form
     * to the notes tab and hides the header.
     */
    protected void retrieveParameters() {
        mSymbolInstance = CoreUtils.deserializeSymbolInstance(getArguments().getSerializable(EXTRA_SYMBOL) );

        if (getArguments().containsKey(EXTRA_FORM_SESSION))
            mFormSession = CoreUtils.deserializeFormSession( getArguments().getSerializable(EXTRA_FORM_SESSION) );

		symbolType = getArguments().getString(EXTRA_EDIT_TYPE);
		isFormEnabled = !getArguments().getBoolean(EXTRA_READ_ONLY, false);
		isPhotoNote = getArguments().getBoolean(EXTRA_IS_PHOTO_NOTE, false);
		isPhotoNotesOnly = getArguments().getBoolean("EXTRA_PHOTOS_NOTES_ONLY", false);
    }

	/**
	 * Throws away every cell and view and sets mCells to null, so the next updateAllCells adds the
	 * tab bar and header again. It then prepares the session in one of three ways: prepareForms
	 * for a valid session, init without a plan plus the dynamic form's defaults, or init with the
	 * plan.
	 */
	public void refreshCells() {
		if (mFormSession == null)
			return;

		mFormSession.setAllowCustomAttributes(mAllowCustomAttributes);

		if( mCells != null ) {
			mCells.clear();
			mCells = null;
		}
		// Removes the tab bar and header as well, which matches mCells becoming null.
		mCellsLayout.removeAllViews();

		if( mFormSession.isValid() )
			mFormSession.prepareForms();
		else if( mDynamicForm != null ) {
			mFormSession.init(null /* plan */, mSymbolInstance);
			
			// Apply default values
            mDynamicForm.setDefaultValues(mFormSession);
		}
        else
            mFormSession.init(mPlan /* plan */, mSymbolInstance);
		
         // update after layout
        mCellsLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (mCellsLayout.getWidth() > 0) {
                            updateAllCells(false);
                            mCellsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
	}

	/**
	 * Builds the view for one item, records it in mCells at cellIndex and returns the next free
	 * index. If no view was built, for example because addField does not support the field type,
	 * the index is returned unchanged and nothing is added. valueIndex chooses the value shown for
	 * fields with several values.
	 */
	private int createCellAtIndex(FormItem item, int cellIndex, int valueIndex) {

        FieldUi fieldUi = null;

        if (item.isSection()) {

            // Section rows come in four kinds: a custom-field header, a custom-section header, a
            // plain separator for a section without a name, or a titled label.
            if (item.isCustomFieldHeader())
                fieldUi = addCustomFieldHeader(item.getSection().getName());
            else if (item.isCustomSectionHeader())
                fieldUi = addCustomSectionHeader(item.getSection().getFieldId());
            else if (item.getSection().getName().isEmpty())
                fieldUi = addSectionSeparator();
            else
                fieldUi = addSectionLabel(item.getSection());

        } else
            fieldUi = addField(item.getField(), mCellsLayout, valueIndex);

        if (fieldUi != null) {

            final View view = fieldUi.mView;

            // Temporary zero-size params allow the view to be measured before it is added. The
            // height is measured with the exact layout width and no height limit, and is stored in
            // the CellInfo.
            view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            view.measure(View.MeasureSpec.makeMeasureSpec(mCellsLayout.getWidth(), View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(mCellsLayout.getHeight(), View.MeasureSpec.UNSPECIFIED));
            final int height = view.getMeasuredHeight();
            final CellInfo cellInfo = new CellInfo();

            cellInfo.mFieldUi = fieldUi;
            cellInfo.mVisible = true;
            cellInfo.mHeight = height;
            cellInfo.fieldId = item.getId();
            cellInfo.tabIndex = currentActiveTab;
            cellInfo.mCellIndex = cellIndex;
            cellInfo.mValueIndex = valueIndex;

            // An index past the end of the list is appended instead. For example, with 3 cells and
            // index 5 the cell goes to position 3, because add(5, …) would throw.
            if (mCells.size() < cellIndex)
                mCells.add(cellInfo);
            else
                mCells.add(cellIndex, cellInfo);

            view.setTag(cellInfo);
            // The offset of 2 skips the tab bar and the header that come before the cells.
            mCellsLayout.addView(view, cellIndex + 2, getFormCellLayoutParams());

			// A custom-field header fills in its content through its updater as soon as it is
			// created.
			if (item.isCustomFieldHeader())
				cellInfo.mFieldUi.mUpdater.update();

			// Only field rows are registered, under their field id; a later cell with the same id
			// replaces the earlier entry.
			if (item.isField())
				mapCustomFields.put(item.getId(), view);

            return ++cellIndex;
        }
        return cellIndex;
    }

    /**
     * Searches the whole list from the start and returns the first cell with the id, or -1. For
     * fields with several value cells this is the first of them.
     */
    private int findCellWithIdFromIndex(ArrayList<CellInfo> cells, String id) {
	    for (int i=0; i < cells.size(); ++i) {
	        if (cells.get(i).fieldId.equals(id))
	            return i;
        }
        return -1;
    }

    /**
     * The section id is derived from its first field; for example a section whose first field is
     * "roomName" gets the id "section.roomName".
     */
    private String getIdForSection(FormSessionSection section) {
	    return CELL_ID_SECTION_PREFIX + section.getFields().get(0).getID();
    }

    /**
     * Shows only the cells built under the current tab and hides all the others, so the previous
     * tab's rows disappear before the new tab is merged. An exception is logged and stops the
     * pass.
     */
    private synchronized void hideFromOtherTabs() {
    	if (mCells == null || mCells.isEmpty())
    		return;

		try{
			for (int i = 0; i < mCells.size(); i++) {
				CellInfo infos = mCells.get(i);

				infos.mVisible = (infos.tabIndex == currentActiveTab);
				infos.mFieldUi.mView.setVisibility(infos.mVisible ? View.VISIBLE : View.GONE);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

    /**
     * Brings the cell list in line with the current tab's sections and fields. Items are matched
     * against cells by id: cells that exist are refreshed, missing ones are built at the cursor
     * position, and cells that are passed over or come after the last item are hidden. On the
     * first call it also adds the tab bar and the header.
     */
    public void updateAllCells(boolean wasDefault) {
        // Tabs in their order on screen: details, notes, forms.
        final FormSessionTabs formTabs = mFormSession.getFormTabs();
        final List<FormSessionNamedSections> tabs = Arrays.asList(formTabs.getDetailsTab(), formTabs.getNotesTab(), formTabs.getFormsTab());

		// A null list means a first build: the tab bar is added before the header so that they
		// become children 0 and 1.
		if (mCells == null) {
			mCells = new ArrayList<>();
			addTabView(mCellsLayout, tabs);
			addHeader(mCellsLayout);
		} else {
			// The header shows only on the details tab; 0 here equals View.VISIBLE.
			mCellsLayout.findViewById(R.id.headerform).setVisibility(currentActiveTab == 0 ? 0 : View.GONE);
			updateTabView(mCellsLayout, tabs);
			hideFromOtherTabs();
		}

        FormSessionNamedSections currentTab = tabs.get(currentActiveTab);
		// A photo-notes-only form is forced onto the notes tab whatever was selected.
		if (isPhotoNotesOnly) {
            currentTab = tabs.get(1);
            currentActiveTab = 1;
        }

        // Get list of fields and sections to map in rows
        List<FormItem> formItems = new ArrayList<>();

        // Flattens the tab into one ordered list: a header item for each section except the image
        // section title, followed by that section's fields.
        for (int i=0; i < currentTab.getSections().size(); ++i) {
            final FormSessionSection section = currentTab.getSections().get(i);

            if( !section.getFieldId().equals("image.section.title"))
            	formItems.add(new FormItem(section, getIdForSection(section), false, true));

            final FieldPtrVector fields = section.getFields();

            for (int j=0; j < fields.size(); ++j) {
                Field field = fields.get(j);
                formItems.add(new FormItem(field, field.getID(), false, false));
            }
        }

        // Compare items and cells to add, hide or update cells
        int startAt = 0;
        // startAt is a cursor into mCells. For example, with cells [section.a, a, b, c] and items
        // [section.a, a, c], the first two are found at 0 and 1; c is found at 3, so b at 2 is
        // hidden and the cursor ends at 4.
        for (FormItem item : formItems) {
            // Process item:
            // - Add sections/fields if they don't exist
            // - Hide field cells that are skipped

			int indexForItem = findCellWithIdFromIndex(mCells, item.getId());

			// The cells between the cursor and the found cell belong to fields that are now
			// skipped, so they are hidden; section rows are left as they are.
			if (indexForItem >= 0) { // Cell Found

				// Hide the field cells up to the found cell.
				for (; startAt < indexForItem; ++startAt) {
					CellInfo cellInfo = mCells.get(startAt);

					if (cellInfo.fieldId.contains(CELL_ID_SECTION_PREFIX))
						continue;

					cellInfo.mVisible = false;
					cellInfo.mFieldUi.mView.setVisibility(View.GONE);
				}

				//In case of possible multiple cells, we update only the first one
				int pos = startAt;
				// Refreshes the found cell, moves past it, then skips the following cells that
				// share the found cell's id.
				startAt = pos + 1;

				// Only the first cell of the found id is refreshed, with value index 0.
				updateCellInfo(mCells.get(pos), item.getField(), 0);

				// Moves the cursor past the cells that directly follow and share the found cell's
				// id, so a field's extra value cells are not hidden as skipped.
				for (int i=startAt; i < mCells.size() - 1; ++i) {

					if( mCells.get(pos).fieldId.equals(mCells.get(i).fieldId ) )
						startAt = i + 1;
					else
						break;

				}

            } else { // Cell not found

                // Adds the field/section at the current index.
				int valuesCount = 0;
				// firstIndex records where new cells for this item start; the loop below makes
				// them visible and refreshes them.
				final int firstIndex = startAt;
				if (item.isSection())
					startAt = createCellAtIndex(item, startAt, 0);

				if (item.isField()) {
					final Field field = item.getField();
					// The number of stored values decides how many cells a field gets.
					valuesCount = mFormSession.getValue(item.getId()).asArray().size();

					// Zero or one value gives one cell. An image field with several values also
					// gets one cell, with the value count passed as valueIndex. Any other field
					// gets one cell per value; for example 3 values at firstIndex 5 give cells 5
					// to 7 and a cursor of 8.
					if (valuesCount < 2)
						startAt = createCellAtIndex(item, firstIndex, 0);
					else if (valuesCount > 1 && field.getType().equals(FieldType.FieldTypeImage))
						startAt = createCellAtIndex(item, firstIndex, valuesCount);
					else
						for (int j=0; j < valuesCount; ++j)
							startAt = createCellAtIndex(item, firstIndex, j);

					// New cells are shown and refreshed with their value offset, so the cells at
					// 5, 6 and 7 above use value index 0, 1 and 2.
					for (int j=firstIndex; j < startAt; ++j) {
						CellInfo cellInfo = mCells.get(j);
						cellInfo.mVisible = true;
						cellInfo.mFieldUi.mView.setVisibility(View.VISIBLE);
						updateCellInfo(cellInfo, field, j - firstIndex);
					}
				}
            }
        }

		// Cells after the last matched or built cell are not part of the current tab's items, so
		// they are hidden.
		for (int i=startAt; i < mCells.size(); ++i) {
			CellInfo cellInfo = mCells.get(i);
			cellInfo.mVisible = false;
			cellInfo.mFieldUi.mView.setVisibility(View.GONE);
		}
		
		if (mSymbolViewLayout != null)
			mSymbolViewLayout.invalidate();


		// The opening tab is applied once, after the first build, because switchTab calls
		// updateAllCells again.
		if (!openedStartingTab)
			startingTabInit();
    }

	/**
	 * The flag is set before switchTab, so the updateAllCells that switchTab triggers does not
	 * come back here. Only tab values 1 and 2 switch; any other value stays on details.
	 */
	private void startingTabInit() {
		if (getArguments() != null) {
			openedStartingTab = true;
			int arg = getArguments().getInt(ARGS_OPENING_TAB);
			switch (arg){
				case 1:
					switchTab(1);
					break;
				case 2:
					switchTab(2);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Runs the cell's updater if it has one, then sets the change icon. A field the session will
	 * not let change shows a white lock. Otherwise the edit circle shows only when the value at
	 * this index has changed, and INVISIBLE keeps its space in the row.
	 */
	private void updateCellInfo(CellInfo cellInfo, Field currentField, int index) {
		if (cellInfo.mFieldUi.mUpdater != null) {
			cellInfo.mFieldUi.mUpdater.update();
		}

		ImageView lockIcon = cellInfo.mFieldUi.mView.findViewById(R.id.hasChanged);
		if(lockIcon != null) {
			boolean canChange = mFormSession.canChange(currentField.getID()).getFirst();
			if (!canChange) {
				ColorUtils.setTintedDrawableInView(lockIcon, R.drawable.icon_lock_on, R.color.white, getContext());
				lockIcon.setVisibility(View.VISIBLE);
			} else {
				lockIcon.setImageResource(R.drawable.editcircle);
				lockIcon.setVisibility(mFormSession.hasChanged(currentField.getID(), index) ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}

	/**
	 * Refreshes the first cell of the selected field, but only if that field is an image field
	 * with an updater; otherwise it does nothing.
	 */
	private void updateImageCellUI() {

		if (mCells == null || mSelectedField == null)
			return;

		int length = mCells.size();
		for(int i=0; i<length;i++){
			if(mCells.get(i).fieldId.equals(mSelectedField.getID())){
				CellInfo cellInfo = mCells.get(i);
				if(mSelectedField.getType().equals(FieldType.FieldTypeImage) && cellInfo.mFieldUi.mUpdater != null){
					cellInfo.mFieldUi.mUpdater.update();
					return;
				}
			}
		}
	}

    @SuppressLint("InflateParams")
	public void addHeader(LinearLayout MainLayout) {
		final LayoutInflater inflater = LayoutInflater.from(getLifecycleActivity());
		final View headerView = inflater.inflate(R.layout.fragment_form_header, null);
		mSymbolViewLayout = headerView.findViewById(R.id.symbolViewLayout);
		updateLayoutForSymbolType(symbolType, headerView);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		params.setMargins(0, 0, 0, 0);
		// A photo-notes-only form keeps the header but hides it.
		if (isPhotoNotesOnly)
			headerView.setVisibility(View.GONE);
		MainLayout.addView(headerView, params);
		mSymbolViewLayout.init(getLifecycleActivity(), mSymbol, SymbolManager.isCustom(mSymbol.getID()));
		mSymbolViewLayout.setSymbolInstance( mFormSession.getSymbolInstance() );
	}

	/**
	 * Returns a new params object on each call, so no two cells share one.
	 */
	public LinearLayout.LayoutParams getFormCellLayoutParams() {
		return new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
	}

	/**
	 * Every header type gets the statistics click handler, but only the plan, floor and room
	 * layouts set the button visible. A null type is handled like an object.
	 */
	public void updateLayoutForSymbolType(String symbolType, View header) {

		final TextView title = header.findViewById(R.id.symbolTitleMeasures);
		final TextView buttonStats = header.findViewById(R.id.headerStatsButton);

		buttonStats.setOnClickListener(v -> openStatistics());

		if (symbolType != null)
			switch (symbolType) {
				case SYMBOL_EDIT_OBJECT:
					updateObjectLayout(header, title);
					break;
				case SYMBOL_EDIT_ROOM:
					updateRoomLayout(header, title, buttonStats);
					break;
				case SYMBOL_EDIT_FLOOR:
					updateFloorLayout(header, title, buttonStats);
					break;
				case SYMBOL_EDIT_PLAN:
					updatePlanLayout(header, title, buttonStats);
					break;
				case SYMBOL_EDIT_TASK:
					updateTaskLayout(header, title);
					break;
                default:
					updateDefaultLayout(header, title, symbolType);
					break;
			}
		else
			updateObjectLayout(header, title);
	}

	/**
	 * The wall type shows a fixed string as its name, other types show the symbol's name, and the
	 * category view is always hidden.
	 */
	private void updateDefaultLayout(View header, TextView title, String symbolType) {
		final ConstraintLayout default_layout = header.findViewById(R.id.symbolDefaultLayout);
		default_layout.setVisibility(View.VISIBLE);

		title.setVisibility(View.GONE);
		mSymbolViewLayout = header.findViewById(R.id.symbolDefaultLayoutSymbolView);
		mSymbolViewLayout.setVisibility(View.VISIBLE);
		mSymbolViewLayout.init( getLifecycleActivity(), mSymbol );
		mSymbolViewLayout.setSymbolInstance( mFormSession.getSymbolInstance() );

		final View category = header.findViewById(R.id.symbolDefaultLayoutCategory);
		final TextView name = header.findViewById(R.id.symbolDefaultLayoutTitle);

		if (symbolType.equals(SYMBOL_EDIT_WALL))
			name.setText(R.string.Wall);
		else 
			name.setText(mSymbol.getName());

		category.setVisibility(View.GONE);
	}

	/**
	 * Floor totals come from the plan stored in PlanManager under the same id, while the name,
	 * total area and floor count come from mPlan. Each label is singular unless its count is above
	 * 1, so both 0 and 1 floors show the singular "Floor".
	 */
	private void updatePlanLayout(View header, TextView title, View buttonStats) {
		final ViewGroup planLayout = header.findViewById(R.id.symbolPlanLayout);
		final PlanData plan = PlanManager.Instance().getPlan( mPlan.getPlanId() );

		planLayout.setVisibility(View.VISIBLE);
		title.setText(mPlan.identification().getName());

		FloorInformation planInfo = new FloorInformation();
		plan.getFloorInformation( planInfo );

		final TextView area_value = header.findViewById(R.id.symbolTitlePlanAreaValue);
		final TextView nb_floors_label = header.findViewById(R.id.symbolTitlePlanNbFloorsLabel);
		final TextView nb_floors_value = header.findViewById(R.id.symbolTitlePlanNbFloorsValue);
		final TextView perimeter_value = header.findViewById(R.id.symbolTitlePlanPerimeterValue);
		final TextView nb_doors_label = header.findViewById(R.id.symbolTitlePlanNbDoorsLabel);
		final TextView nb_doors_value = header.findViewById(R.id.symbolTitlePlanNbDoorsValue);
		final TextView volume_value = header.findViewById(R.id.symbolTitlePlanVolumeValue);
		final TextView nb_windows_label = header.findViewById(R.id.symbolTitlePlanNbWindowsLabel);
		final TextView nb_windows_value = header.findViewById(R.id.symbolTitlePlanNbWindowsValue);

		area_value.setText(swig.FormatArea(CoreUtils.getPlanSurface(mPlan)));
		nb_floors_label.setText( getString( mPlan.getFloorCount() > 1 ? R.string.Floors : R.string.Floor ) );
		nb_floors_value.setText(getString(R.string.number_formatter, mPlan.getFloorCount()));
		perimeter_value.setText(swig.FormatDistance(planInfo.getExteriorPerimeter()));
		nb_doors_label.setText( getString( planInfo.getDoorCount() > 1 ? R.string.DoorsCAPS : R.string.DoorWindow1 ) );
		nb_doors_value.setText( getString(R.string.number_formatter, planInfo.getDoorCount()) );
		volume_value.setText(swig.FormatVolume(planInfo.getVolumeSum()));
		nb_windows_label.setText( getString( planInfo.getWindowCount() > 1 ? R.string.Windows : R.string.Window ) );
		nb_windows_value.setText( getString(R.string.number_formatter, planInfo.getWindowCount()) );

		buttonStats.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the floor header for the floor at the position given in the arguments. A regular floor
	 * shows its computed area, perimeter, volume and counts; a land-survey floor hides those stats
	 * and the statistics button and shows the survey totals instead. Without a floor only the
	 * empty layout is shown.
	 */
	private void updateFloorLayout(View header, TextView title, View buttonStats) {
		final ConstraintLayout floorLayout = header.findViewById(R.id.symbolFloorLayout);
		floorLayout.setVisibility(View.VISIBLE);
		final ViewGroup floorStatsLayout = header.findViewById(R.id.symbolFloorStatsLayout);
		ViewGroup floorLayoutLaneSurvey = header.findViewById(R.id.symbolFloorLayoutLandSurvey);

		Floor floor = getFloorFromExtra();

		if (isLandSurveyForm) {
			final PlanData plan = PlanManager.Instance().getPlan(mPlan.getPlanId());
			if (plan != null)
				plan.getLandSurvey();
		}

		if (floor != null) {
			title.setText(floor.getName());

			if (floor.getFloorType() != FloorType.FloorTypeLandSurvey) {

				floorLayoutLaneSurvey.setVisibility(View.GONE);

				final FloorStats floorStats = new FloorStats();
				// FloorComputeArea returns the summed area and also fills floorStats with the
				// room, door and window counts used below.
				final double areaSum = swig.FloorComputeArea(floor, floorStats);

				final TextView area_value = header.findViewById(R.id.symbolTitleFloorAreaValue);
				final TextView nb_rooms_label = header.findViewById(R.id.symbolTitleFloorNbRoomsLabel);
				final TextView nb_rooms_value = header.findViewById(R.id.symbolTitleFloorNbRoomsValue);
				final TextView perimeter_value = header.findViewById(R.id.symbolTitleFloorPerimeterValue);
				final TextView nb_doors_label = header.findViewById(R.id.symbolTitleFloorNbDoorsLabel);
				final TextView nb_doors_value = header.findViewById(R.id.symbolTitleFloorNbDoorsValue);
				final TextView volume_value = header.findViewById(R.id.symbolTitleFloorVolumeValue);
				final TextView nb_windows_label = header.findViewById(R.id.symbolTitleFloorNbWindowsLabel);
				final TextView nb_windows_value = header.findViewById(R.id.symbolTitleFloorNbWindowsValue);

				area_value.setText(swig.FormatArea(areaSum));
				nb_rooms_label.setText(getString(floorStats.getRoomsCount() > 1 ? R.string.Rooms : R.string.Room));
				nb_rooms_value.setText(getString(R.string.number_formatter, floorStats.getRoomsCount()));
				perimeter_value.setText(swig.FormatDistance(floor.computePerimeter()));
				nb_doors_label.setText(getString(floorStats.getDoorsCount() > 1 ? R.string.DoorsCAPS : R.string.DoorWindow1));
				nb_doors_value.setText(getString(R.string.number_formatter, floorStats.getDoorsCount()));
				volume_value.setText(swig.FormatVolume(floor.computeVolume()));
				nb_windows_label.setText(getString(floorStats.getWindowsCount() > 1 ? R.string.Windows : R.string.Window));
				nb_windows_value.setText(getString(R.string.number_formatter, floorStats.getWindowsCount()));

				buttonStats.setVisibility(View.VISIBLE);
			} else {
				floorStatsLayout.setVisibility(View.GONE);
				buttonStats.setVisibility(View.GONE);
				updateLandSurveyLayout(header, floor);
			}
		}
	}
	
	@Nullable
	private Floor getFloorFromExtra() {
		// For example, a position of 2 gives the floor at index 1; a missing key reads as 0, which
		// gives -1 and so null.
		int floorPosition = getArguments().getInt(EXTRA_FLOOR_POSITION) - 1;
		return (floorPosition >= 0) ? mPlan.getFloorAt(floorPosition) : null;
	}

	/**
	 * Adds up the perimeter and area of every terrain-layout symbol that has polyline data; for
	 * example, two polylines with perimeters of 40 and 60 show 100. The side count is the number
	 * of all symbols on the floor, not only the terrain ones.
	 */
	private void updateLandSurveyLayout(View header, Floor floor) {
		final TextView area_value = header.findViewById(R.id.symbolTitleLandSurveyAreaValue);
		final TextView perimeter_value = header.findViewById(R.id.symbolTitleLandSurveyPerimeterValue);
	    final TextView nb_sides_value = header.findViewById(R.id.symbolTitleLandSurveyNbSidesValue);

		double r_perimeter = 0.0;
		double r_area = 0.0;
		Furnitures symbols = floor.getSymbols();

		for (int i = 0; i < symbols.size(); i++) {
			SymbolInstance symbol = symbols.get(i);
			if (symbol.getSymbolID().equals(swig.GetTerrainLayoutSymbolID()) && symbol.getPolylineData() != null) {
				r_perimeter += symbol.getPolylineData().computePerimeter();
				r_area += symbol.getPolylineData().computeSurface();
			}
		}

		area_value.setText(swig.FormatArea(r_area));
		perimeter_value.setText(swig.FormatDistance(r_perimeter));
		nb_sides_value.setText(getString(R.string.number_formatter, floor.getSymbols().size()));
	}

	private void updateRoomLayout(View header, TextView title, View buttonStats) {
		final View room_layout = header.findViewById(R.id.symbolRoomLayout);
		room_layout.setVisibility(View.VISIBLE);

		// The room header casts the edited instance, so this layout requires a PMRoom.
		final PMRoom room = (PMRoom)mSymbolInstance;
		final AreaAndMainDimensionsValues actualValues = new AreaAndMainDimensionsValues();
		room.computeAreaAndMainDimensions( actualValues );

		final RoomStats roomStats = new RoomStats();
		room.computeRoomStats( roomStats );
		title.setText( room.getName() );

		final TextView dim1_value = header.findViewById(R.id.symbolTitleRoomDim1Value);
		final TextView nb_furnitures_value = header.findViewById(R.id.symbolTitleRoomNbFurnituresValue);
		final TextView dim2_value = header.findViewById(R.id.symbolTitleRoomDim2Value);
		final TextView nb_doors_label = header.findViewById(R.id.symbolTitleRoomNbDoorsLabel);
		final TextView nb_doors_value = header.findViewById(R.id.symbolTitleRoomNbDoorsValue);
		final TextView area_value = header.findViewById(R.id.symbolTitleRoomAreaValue);
		final TextView nb_windows_label = header.findViewById(R.id.symbolTitleRoomNbWindowsLabel);
		final TextView nb_windows_value = header.findViewById(R.id.symbolTitleRoomNbWindowsValue);

		dim1_value.setText(swig.FormatDistance(actualValues.getDim1()));
		dim2_value.setText(swig.FormatDistance(actualValues.getDim2()));
		// The window label uses WindowsCAPS and DoorWindow2, unlike the plan and floor headers,
		// which use Windows and Window.
		nb_doors_label.setText( roomStats.getDoorsCount() > 1 ? R.string.DoorsCAPS : R.string.DoorWindow1 );
		nb_doors_value.setText(getString(R.string.number_formatter, roomStats.getDoorsCount()));
		area_value.setText(swig.FormatArea(actualValues.getArea()));
		nb_furnitures_value.setText(getString(R.string.number_formatter, room.getFurnituresCount()));
		nb_windows_label.setText( roomStats.getWindowsCount() > 1 ? R.string.WindowsCAPS : R.string.DoorWindow2 );
		nb_windows_value.setText(getString(R.string.number_formatter, roomStats.getWindowsCount()));

		buttonStats.setVisibility(View.VISIBLE);
	}

	/**
	 * A read-only form hides the object's symbol view. A symbol without a name hides the whole
	 * header.
	 */
	private void updateObjectLayout(View header, TextView textView) {
		final SymbolViewLayout objectLayout = header.findViewById(R.id.symbolObjectLayout);
		if (!isFormEnabled) objectLayout.setVisibility(View.GONE);
		if (!mSymbol.getName().isEmpty()) {
			textView.setText(mSymbol.getName());
			objectLayout.init(getLifecycleActivity(), mSymbol);
			objectLayout.setSymbolInstance( mFormSession.getSymbolInstance() );
		} else header.setVisibility(View.GONE);
	}

	/**
	 * The task with id "genericitem" shows only its title. Other tasks show their description. If
	 * it contains a URL, only the text before the URL is shown, with blank-line pairs removed, and
	 * a blue link text opens the URL through ACTION_VIEW. Without a URL the full description is
	 * shown and the link is hidden.
	 */
	private void updateTaskLayout(View header, TextView title) {
		final ViewGroup taskLayout = header.findViewById(R.id.symbolTaskLayout);
		title.setText(mSymbol.getName());

		if( !mSymbol.getID().equals("genericitem") ) {
			final TextView link = header.findViewById(R.id.task_link);
			mSymbolViewLayout.setVisibility(View.VISIBLE);
			taskLayout.setVisibility(View.VISIBLE);

			TextView description = header.findViewById(R.id.task_description);
			String urlInDescription = StringUtil.getUrlSubstringForString(mSymbol.getDescription());

			if (!urlInDescription.isEmpty()) {
				description.setText(mSymbol.getDescription().substring(0, mSymbol.getDescription().indexOf(urlInDescription)).replace("\n\n", ""));
				String linkStr = getString(R.string.ViewOnAmazon);
				Spannable text = new SpannableString(linkStr);
				int linkColor = ContextCompat.getColor(getLifecycleActivity(), R.color.blue_100);
				text.setSpan(new ForegroundColorSpan(linkColor), 0, linkStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				link.setText(text);
				link.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlInDescription))));
			} else {
				link.setVisibility(View.GONE);
				description.setText(mSymbol.getDescription());
			}
		}
	}

	/**
	 * Changes the current tab and merges again; updateAllCells hides the old tab's cells and
	 * builds any that the new tab is missing.
	 */
	private void switchTab(int tabNumber){
		currentActiveTab = tabNumber;
		updateAllCells(false);
	}

	/**
	 * Adds the tab bar as the first child, before the header, and sets its initial state.
	 */
	public void addTabView(LinearLayout MainLayout, List<FormSessionNamedSections> tabs) {
		final LayoutInflater inflater = LayoutInflater.from(getLifecycleActivity());
		final View tabsView = inflater.inflate(R.layout.fragment_form_tabs, null);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		params.setMargins(0, 0, 0, 0);

		MainLayout.addView(tabsView, params);

		updateTabView(MainLayout, tabs);
	}

	/**
	 * Runs on every update: it sets the click handlers again and works out visibility from the
	 * current tab contents. Details and notes show only when they have sections, while forms shows
	 * whenever a third tab exists, with a hint when it is selected and empty. The subscription
	 * banner shows on notes or forms without report privilege.
	 */
	private void updateTabView(View tabsView, List<FormSessionNamedSections> tabs) {
		final View tab1 = tabsView.findViewById(R.id.tabForm1);
		tab1.setOnClickListener((tabView)-> switchTab(0));
		final View tab2 = tabsView.findViewById(R.id.tabForm2);
		tab2.setOnClickListener((tabView)-> switchTab(1));
		final View tab3 = tabsView.findViewById(R.id.tabForm3);
		tab3.setOnClickListener((tabView)-> switchTab(2));
		final View subbanner = mMainView.findViewById(R.id.subBanner);
		final View tab1choice = tabsView.findViewById(R.id.tabForm1Choice);
		final View tab2choice = tabsView.findViewById(R.id.tabForm2Choice);
		final View tab3choice = tabsView.findViewById(R.id.tabForm3Choice);
		final View tab3hint = tabsView.findViewById(R.id.tabForm3ChoiceHint);
		boolean containsSections = tabs.size() > 0 && tabs.get(0).getSections().size() > 0;
		tab1.setVisibility(containsSections ? View.VISIBLE : View.GONE);

		containsSections = tabs.size() > 1 && tabs.get(1).getSections().size() > 0;
		tab2.setVisibility(containsSections ? View.VISIBLE : View.GONE);

		tab3.setVisibility(tabs.size() > 2 ? View.VISIBLE : View.GONE);
		tab3hint.setVisibility(currentActiveTab == 2 && tabs.size() > 2 && tabs.get(2).getSections().size() == 0 ? View.VISIBLE : View.GONE);

		tab1choice.setVisibility(currentActiveTab == 0 ? View.VISIBLE : View.INVISIBLE);
		tab2choice.setVisibility(currentActiveTab == 1 ? View.VISIBLE : View.INVISIBLE);
		tab3choice.setVisibility(currentActiveTab == 2 ? View.VISIBLE : View.INVISIBLE);
		final boolean hasReportPrivilege = (currentActiveTab == 1 || currentActiveTab == 2) && !(Paywall.hasReportPrivilege());
		subbanner.setVisibility(hasReportPrivilege ? View.VISIBLE : View.GONE);
		initSubBanner();
		View tabsContainer = tabsView.findViewById(R.id.tabsContainer);
		// The tab container hides with fewer than two tabs, for photo-notes-only forms, or when
		// exactly two of the three tabs are missing or empty. For example, three tabs where notes
		// and forms are empty count 0 + 2 = 2, so the container hides.
		if (tabs.size() >= 2 && !isPhotoNotesOnly) {
			int hiddenTabs = 0;
			for(int i=0; i<tabs.size(); i++){
				if(tabs.get(i).getSections().size() == 0)
					hiddenTabs++;
			}

			int emptyTabs = (3-tabs.size()) + hiddenTabs;
			if(emptyTabs == 2)
				tabsContainer.setVisibility(View.GONE);
		} else
			tabsContainer.setVisibility(View.GONE);
	}

	private FieldUi addSectionLabel(FormSessionSection section) {

		FieldBuilder builder = FormFieldSectionTitleBuilder.build(getContext(), section.getName());
		return builder.build();
	}

	private FieldUi addSectionSeparator() {
		return addFieldSeparator();
	}

	private FieldUi addCustomFieldHeader(String customFieldTitle) {
		// The header receives the current custom field list, the session and the plan, so it can
		// show and edit custom fields itself.
		FieldBuilder builder = FormFieldCustomFieldBuilder.build(getContext(), customFieldTitle, mFormSession, mPlan,
                FormFragmentHelper.getCustomFields(),this, isFormEnabled);
		return builder.build();
	}

	private FieldUi addCustomSectionHeader(String fieldId) {
		// Custom section headers look up their field by id and build a titled row from that field
		// and the session.
		Field field = SymbolManager.get().getField(fieldId);
		return FormFieldSectionTitleBuilder.build(getLifecycleActivity(), field, mFormSession).build();
	}

	/**
	 * Chooses a builder for the field's type. Int and Float share the number builder, with a flag
	 * for decimals, and Time uses the date builder with a time flag. Separators and subforms
	 * return their row directly, without the enabled state or margin. An unsupported type returns
	 * null, and createCellAtIndex then skips the item.
	 */
	public FieldUi addField(Field field, LinearLayout parent, int valueIndex) {
        FieldBuilder builder = null;
        FieldType type = field.getType();

        if (type == FieldType.FieldTypeText)
            builder = FormFieldTextBuilder.build(getContext(), field, mFormSession, this, isFormEnabled);
        else if (type == FieldType.FieldTypeMultiText)
			builder = FormFieldMultiLinesTextBuilder.build(getContext(), field, mFormSession, this, isFormEnabled, isPhotoNote);
        else if (type == FieldType.FieldTypeList)
            builder = FormFieldListBuilder.build(getContext(), field, mFormSession, this, isFormEnabled);
        else if (type == FieldType.FieldTypeBool)
            builder = FormFieldBooleanBuilder.build(getContext(), field, mFormSession, this, isFormEnabled);
		else if (type == FieldType.FieldTypeInt)
			builder = FormFieldNumberBuilder.build(getContext(), new FormItem(field, field.getID(), false, false), mFormSession, this, false, isFormEnabled);
		else if (type == FieldType.FieldTypeFloat)
			builder = FormFieldNumberBuilder.build(getContext(), new FormItem(field, field.getID(), false, false), mFormSession, this, true, isFormEnabled);
		else if (type == FieldType.FieldTypeDistance)
			builder =  FormFieldDistanceBuilder.build(getContext(), new FormItem(field, field.getID(), false, false), mFormSession, this, mChangeListener, isFormEnabled);
        else if (type == FieldType.FieldTypeDate)
        	builder =  FormFieldDateBuilder.build(getContext(), field, mFormSession, this, mChangeListener, false);
		else if (type == FieldType.FieldTypeTime)
			builder =  FormFieldDateBuilder.build(getContext(), field, mFormSession, this, mChangeListener, true);
		else if (type == FieldType.FieldTypeImage)
			builder = FormFieldImageBuilder.build(getContext(), field, mFormSession, this, mPlan.getBasePath(), isFormEnabled, isPhotoNote, false);
		else if (type == FieldType.FieldTypeColor)
			builder = FormFieldColorBuilder.build(getContext(), field, mFormSession);
		else if(type == FieldType.FieldTypeSVG)
			builder =  FormFieldSvgBuilder.build(getContext(), field, mFormSession, this, isFormEnabled);
        else if (type == FieldType.FieldTypeLabel)
            builder =  FormFieldLabelBuilder.build(getContext(), field, mFormSession, this, isFormEnabled);
		else if (type == FieldType.FieldTypeSeparator)
			return addFieldSeparator();
		else if (type == FieldType.FieldTypeForm)
			return addFieldSubform(field);
		else if( type == FieldType.FieldTypeButton )
			builder = FormFieldButtonBuilder.build(getContext(), field, mFormSession, this);
        else if (type == FieldType.FieldTypeAddress)
        	builder = FormFieldAddressBuilder.build(getContext(), field, this, mPlan);
		else if (type == FieldType.FieldTypeSegmentList)
			builder = FormFieldSegmentBuilder.build(getContext(), field, mFormSession, isFormEnabled);
        else if (type == FieldType.FieldTypeSlider)
            builder =  FormFieldSliderBuilder.build(getContext(), field, mFormSession, isFormEnabled, this);
		else if( type == FieldType.FieldTypeDisclosure )
			builder = FormFieldDisclosureBuilder.build(getContext(), field, mFormSession, this, 0);
		else if( type == FieldType.FieldTypeTitleLabel )
			builder = FormFieldTitleBuilder.build(getContext(), field);
		else if (type == FieldType.FieldTypeIllustration)
			builder = FormFieldIllustrationBuilder.build(getContext(), field, mFormSession);
		else if (type == FieldType.FieldTypeSectionTitle)
			builder = FormFieldSectionTitleBuilder.build(getContext(), field, mFormSession);
        else
			return null;

		// Each built row gets the form's enabled state and a margin based on the field's nesting
		// level.
		if (builder != null)
			return builder.setEnabled(isFormEnabled).setMarginLevel(field.getLevel()).build();

		return null;
    }

	/**
	 * An empty string gives an empty FormValue rather than one holding "". The value must not be
	 * null, because length() is called on it.
	 */
	protected FormValue formValueFromString(String value) {
		return (value.length() > 0 ? new FormValue(value) : new FormValue());
	}

	@Override
	public void handleAskForInformationResult() {
		updateAllCells(false);
	}

	@Override
	public void updateAllCells() {
		updateAllCells(false);
	}

	@Override
	public void forceUpdateAllCells() {
		updateAllCells(true);
	}

	/**
	 * Runs the updater of every built cell except those of the field.
	 */
	@Override
	public void updateAllCellsExcept(Field f) {
		if (mCells == null)
			return;
		for (CellInfo cellInfo : mCells) {
			if (!cellInfo.fieldId.equals(f.getID()) && cellInfo.mFieldUi.mUpdater != null)
				cellInfo.mFieldUi.mUpdater.update();
		}
	}

	@Override
	public void updateFormDetails() {
		updateAllCells(false);
	}

	/**
	 * A null or empty value clears the field and answers null.
	 */
	@Override
	public SetValue_Status onFieldValueUpdated(@Nullable String newValue, Field f) {
		if (newValue == null || newValue.isEmpty()) {
			mFormSession.clearValue(f.getID());
			return null;
		}
		// A non-empty value is set first and then reported through onChangedField; the status from
		// setValue is returned to the caller.
		final SetValue_Status status = mFormSession.setValue(f.getID(), formValueFromString(newValue));
		mFormSession.onChangedField(f.getID());
		return status;
	}

	/**
	 * An empty value clears the field.
	 */
	@Override
	public void onItemPickedInList(Field f, String value) {
		onFieldValueUpdated(value, f);
		updateAllCells(false);
	}

	/**
	 * Picking a value the field holds removes it; any other value is added.
	 */
	@Override
	public void onItemPickedInMultiSelectList(Field f, String value) {
		final FormValue current = mFormSession.getValue(f.getID());
		final FormValue picked = new FormValue(value);
		mFormSession.setValue(f.getID(), swig.FormValueContainsValue(current, picked) ? swig.FormValueWithRemovedValue(current, picked) : swig.FormValueWithAddedValue(current, picked));
		mFormSession.onChangedField(f.getID());
		updateAllCells(false);
	}

	/**
	 * True when the form was opened for a plan editor's room (PlanEditorFormFragment).
	 */
	@Override
	public boolean isInPlanEditor() {
		return getArguments() != null && getArguments().containsKey(PlanEditorFormFragment.EXTRA_ROOM_EDITOR);
	}

	@Override
	public void setTextFieldCurrentlyFocused(boolean focus) {
		isTextFieldCurrentlyFocused = focus;
	}

	@Override
	public int getCurrentTab() {
		return currentActiveTab;
	}

	@Override
	public void showDisabledFieldClickMessage() {
		UiUtil.toast(getContext(), getString(R.string.FormFieldDisabled));
	}

	@Override
	public void onAddPanoImageClick(View parentView, Field f) {
		// The field is recorded before shooting, so the success callback saves the photo to it.
		mSelectedField = f;
		startNewThetaPhoto(parentView);
	}

	/**
	 * Opens all photos of the field; the third argument is the folder the image paths are relative to.
	 */
	@Override
	public void onCustomPhotoSeeAllClick(Field f, FormSession session, String imageBasePath) {
		final Intent intent = new Intent(getLifecycleActivity(), PhotoGalleryActivity.class);
		intent.putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_FIELD, CoreUtils.serializedField(f));
		intent.putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_FORM_SESSION, CoreUtils.serializedFormSession(session));
		intent.putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_PATH, imageBasePath);
		intent.putExtra(PhotoGalleryActivity.EXTRA_PHOTO_GALLERY_ENABLED, isFormEnabled);
		startActivity(intent);
	}

	/**
	 * Takes the image name from the field's image source, or from its SVG when the source is
	 * empty, and strips "default/" and ".png"; for example "default/arrow.png" gives "arrow". A
	 * drawable with that name is shown as a plain image; otherwise the SymbolView draws the field
	 * using the session. A field without an image is left unchanged.
	 */
	public void setFieldImageResources(View view, Field field) {
		final ImageView field_image_view = view.findViewById(R.id.field_image_view);
		final SymbolView field_svg_view = view.findViewById(R.id.field_svg_view);
		final SymbolImage symbolImage = field.getImage();

		if (!symbolImage.isEmpty()) {
			String imageName = symbolImage.getSource().isEmpty() ? symbolImage.getSVG() : symbolImage.getSource();
			imageName = imageName.replaceAll("default/","").replaceAll(".png","");

			int res = getResources().getIdentifier(imageName, "drawable", getLifecycleActivity().getPackageName());
			if(res != 0) {
				field_image_view.setVisibility( View.VISIBLE );
				field_svg_view.setVisibility( View.GONE );
				field_image_view.setImageDrawable( getLifecycleActivity().getResources().getDrawable(res ));
			}
			else {
				field_image_view.setVisibility(View.GONE);
				field_svg_view.setVisibility(View.VISIBLE);
				field_svg_view.setField(field);
				field_svg_view.setFormSession(mFormSession);
				field_svg_view.invalidate();
			}
		}
	}

	@Override
	public void onButtonOrItemClick(Field field, TextView valueView) {
		if(!mFormSession.canChange(field.getID()).getFirst())
			return;
		if(mChangeListener != null && !mChangeListener.canChange(field))
			return;
		if (!AbstractFormFieldBuilder.isFieldEnabled(field)) return;

		final Bundle parameters = new Bundle();
		parameters.putSerializable( "EXTRA_FIELD", CoreUtils.serializedField(field) );
		parameters.putSerializable( EXTRA_FORM_SESSION, CoreUtils.serializedFormSession(mFormSession) );

		if (field.valuesHaveImagesOrDescriptions()) {
			// Only this branch records the selected field, because onValuePickedInList writes the
			// picked value to mSelectedField.
			mSelectedField = field;
			final Intent i = new Intent( getLifecycleActivity(), OptionPickerActivity.class );
			i.putExtra( "EXTRA_SCREEN_NAME", field.getName() );
			i.putExtras( parameters );
			startActivityForResult( i, REQUEST_PICK_VALUE_IN_LIST );
		} else if (field.getID().equals(FIELD_ID_ROOM_TYPE)) {
			final Intent i = new Intent( getLifecycleActivity(), RoomTypeActivity.class );
			i.putExtra( "EXTRA_FIELD", CoreUtils.serializedField(field) );
			i.putExtra( "planType", CoreUtils.serializedPlanType(mPlan.identification().getType()) );
			startActivityForResult( i, REQUEST_UPDATE_ROOM_TYPE );
		} else {
			parameters.putString( "currentValue", mFormSession.getValue( field.getID() ).asString() );
			final FormListFragment list = (FormListFragment) Fragment.instantiate(getLifecycleActivity(), FormListFragment.class.getName(), parameters );

            final int appMode = AppMode.AppModeAll.swigValue();

			if( mPlan != null )
				PlanIdentification.GetAppMode(mPlan.identification().getType());

			final FieldValueVector values = mFormSession.getFieldValues(field);
			List<CharSequence> titles = new ArrayList<>();

			for (int i = 0; i < values.size(); i++) {
				FieldValue fieldValue = values.get(i);
				// fetchName gives a pair, and its second part is the value's name in the current
				// language.
				String text = fieldValue.fetchName(Localization.LanguageCode()).getSecond();
				titles.add(text);
			}

			final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(field.getLabel())
					.setItems(titles.toArray(new CharSequence[titles.size()]), (dialog, which) -> {
						FieldValue fieldValue = values.get(which);
						valueView.setText(fieldValue.fetchName(Localization.LanguageCode()).getSecond());

						if(mChangeListener != null) {
							if(mChangeListener.canChange(field, fieldValue.getValue()))
								updateField(field, fieldValue.getValue());
						}
						else updateField(field, fieldValue.getValue());

						dialog.dismiss();
					});
			builder.create();
			builder.show();
		}
	}

	/**
	 * Stores the value, marks the field changed, refreshes every cell and then logs analytics for
	 * known field ids.
	 */
	private void updateField(Field field, String value) {
		FormValue formValue = formValueFromString(value);
		mFormSession.setValue(field.getID(), formValue);
		mFormSession.onChangedField(field.getID());

		handleAskForInformationResult();
		onTextFieldUpdated(value, field);
	}

	@Override
	public void onTextFieldUpdated(String value, Field field) {

		// Empty values are not logged. Each known field id maps to its own analytics event, and
		// some events carry the value.
		if (!value.isEmpty()) {
			final String id = field.getID();

			if (id.equals(swig.getFieldPropertyType()))
				logEvent("PlanForm::RealEstatePropertyType", "Value", value);
			else if (id.equals(swig.getFieldPropertyStatus()))
				logEvent("PlanForm::RealEstatePropertyStatus", "Value", value);
			else if (id.equals(swig.getFieldPrice()))
				logEvent("Estimator::PriceChanged");
			else if (id.equals(swig.getFieldPricePerSquareFootage()) || id.equals(swig.getFieldPricePerSquareMeter()))
				Analytics.logEvent("PlanForm::RealEstatePropertyDimensions");
			else if (id.equals(swig.getFieldStatisticsBasementAccount()))
				Analytics.logEvent("PlanForm::LivingAreaChange", "Value", value, "SelectedId", id);
			else if (id.equals(swig.getFieldStatisticsRoomAccount()))
				Analytics.logEvent("Room::LivingAreaChange", "Value", value);
		}
	}

	/**
	 * The field id goes to the address screen and comes back in the result, where
	 * REQUEST_UPDATE_ADDRESS removes that cell so it is rebuilt.
	 */
	@Override
    public void onAddressPickerClick(String fieldId) {
		Intent intent = new Intent(getLifecycleActivity(), GeoLocActivity.class);
		intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(mPlan));
		intent.putExtra("EXTRA_CLOSE_ICON", true);
		intent.putExtra(EXTRA_FIELD_ID, fieldId);

		startActivityForResult(intent, REQUEST_UPDATE_ADDRESS);
	}

	@Override
	public void onSvgViewClick(Field field) {
		mSelectedField = field;
		final AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
		// The selected list position is passed to the helper, which chooses the SVG source; the
		// field is recorded first so that the result can find it.
		builder.setItems(R.array.svg_picker, (dialog, which) -> FormFragmentHelper.onSvgPicked(this, getParentActivity(), which, mFormSession, mSelectedField));
		builder.create().show();
	}
	
	/**
	 * Reads the session's 360 image flag. It decides between shooting a new 360 photo and using
	 * the regular picker, and between the 360 viewer and the photo viewer.
	 */
	public boolean is360() {
		return mFormSession.getValue(swig.getFieldImage360()).asBool();
	}
	
	/**
	 * The view must be a PhotosFormView. A spinner shows while the task runs. On success the photo
	 * is saved to the selected field and its cell refreshed; on error the spinners hide and the
	 * tutorial screen opens if the fragment is still attached. Progress updates may come off the
	 * main thread, so they are posted to it.
	 */
	private void startNewThetaPhoto(View view) {
		
		((PhotosFormView) view).setSingleImageViewVisible(true);
		ProgressBar progressBar = view.findViewById(R.id.loading_spinner);
		ProgressBar horizontalProgressBar = view.findViewById(R.id.horizontal_progress_bar);
		progressBar.setVisibility(View.VISIBLE);

		get360PhotoCallback = new ITaskCallback<Pair<Photo, String>>() {
			@Override
			public void onSuccess(Pair<Photo, String> result) {
				progressBar.setVisibility(View.GONE);
				horizontalProgressBar.setVisibility(View.GONE);

				if (result != null) {
					FormFragmentHelper.save360Photo(mPlan, mFormSession, mSelectedField, result.first);
					updateImageCellUI();
				}
			}

			@Override
			public void onError(@Nullable Throwable e) {
				progressBar.setVisibility(View.GONE);
				horizontalProgressBar.setVisibility(View.GONE);
				updateImageCellUI();

				if (getLifecycleActivity() != null) {
					Intent intent = new Intent(getLifecycleActivity(), ThetaTutorialActivity.class);
					startActivity(intent);
				}
			}
		};

		get360PhotoProgressCallback = (progress) -> {
			if (getLifecycleActivity() == null)
				return;

			getLifecycleActivity().runOnUiThread(() -> {
				horizontalProgressBar.setVisibility(View.VISIBLE);
				horizontalProgressBar.setProgress(progress);
			});
		};

		WeakReference<ITaskCallback<Pair<Photo, String>>> taskCallback = new WeakReference<>(get360PhotoCallback);
		WeakReference<ISimpleTaskCallback<Integer>> progressCallback = new WeakReference<>(get360PhotoProgressCallback);

		ThetaShootTask task = new ThetaShootTask(new WeakReference<>(getParentActivity()), taskCallback, progressCallback);
		task.execute();

	}

	/**
	 * The stored path is relative to the plan's folder; the yaw, pitch and roll values are passed
	 * as strings from the session.
	 */
	private void openThetaPhoto(String path) {
		Intent intent = new Intent(getLifecycleActivity(), ThetaPhotoActivity.class);
		intent.putExtra("EXTRA_PHOTO_PATH", mPlan.getBasePath() + File.separator + path);
		intent.putExtra("EXTRA_YAW", mFormSession.getValue(swig.getFieldYaw()).asString());
		intent.putExtra("EXTRA_PITCH", mFormSession.getValue(swig.getFieldPitch()).asString());
		intent.putExtra("EXTRA_ROLL", mFormSession.getValue(swig.getFieldRoll()).asString());
		startActivity(intent);
	}
	
	@Override
	public void onSingleImageClick(Field field, String path, @NonNull Boolean enabled) {
		onSingleImageClick(field, path);
	}

	/**
	 * 360 images open the 360 viewer. Other images open the photo viewer for a result, and that
	 * result either deletes the selected image or refreshes its cell.
	 */
	public void onSingleImageClick(Field field, String path) {
		mSelectedField = field;

		if (is360()) {
			openThetaPhoto(path);
		} else {
			Intent i = new Intent( getLifecycleActivity(), PhotoViewerActivity.class );
			i.putExtra( "EXTRA_DESTINATION_PATH", new File( mPlan.getBasePath(), path ).getPath() );
			startActivityForResult( i, REQUEST_VIEW_IMAGE);
		}
	}

	/**
	 * The index is recorded so that deleting from the viewer removes this value and no other.
	 */
	@Override
	public void onImageClick(Field field, String path, int index) {
		mSelectedField = field;
		mImageIndex = index;
		final Intent i = new Intent( getLifecycleActivity(), PhotoViewerActivity.class );
		i.putExtra( "EXTRA_DESTINATION_PATH", new File( mPlan.getBasePath(), path ).getPath() );
		i.putExtra("EXTRA_READ_ONLY", !isFormEnabled);
		startActivityForResult( i, REQUEST_VIEW_IMAGE);
	}

	@Override
	public void onAdd360ImageFromGalleryClick(Field field) {
		mSelectedField = field;

		final Intent intent = new Intent(getLifecycleActivity(), ImagePickerActivity.class);
		intent.putExtra("EXTRA_SINGLE_PICTURE_MODE", true);
		intent.putExtra("EXTRA_IS_360", true);
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

    /**
     * The index is set to the current value count, which appends the new image; for example, with
     * 2 images stored it becomes 2. Fields that hold a single value reset it to 0 and ask the
     * picker for one picture. 360 mode starts a new shot instead of the picker.
     */
    @Override
    public void onAddImageClick(View view, Field field) {
        mSelectedField = field;
        mImageIndex = mFormSession.getValue(field.getID()).asArray().size();

		if (is360()) {
			startNewThetaPhoto(view);
		} else {
			final Intent intent = new Intent(getLifecycleActivity(), ImagePickerActivity.class);
			if (field.getFieldMultiplicity() == FieldMultiplicity.FieldMultiplicity_Single) {
				mImageIndex = 0;
				intent.putExtra("EXTRA_SINGLE_PICTURE_MODE", true);
			}
			startActivityForResult(intent, REQUEST_PICK_IMAGE);
			getLifecycleActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
		}
    }

    @SuppressLint("InflateParams")
    public FieldUi addFieldSeparator() {
		final LayoutInflater inflater = LayoutInflater.from(getLifecycleActivity());
        final View separator = inflater.inflate(R.layout.form_cell_separator, null);
        return new FieldUi(separator, null);
	}

    @SuppressLint("InflateParams")
    public FieldUi addFieldSubform(Field field) {
        final LayoutInflater inflater = LayoutInflater.from(getLifecycleActivity());
        final View subform = inflater.inflate(R.layout.form_cell_subform, null);
        final TextView name = subform.findViewById(R.id.fieldSubFormNameTextView);

        name.setText( field.getLabel() );

        return new FieldUi(subform, null);
    }


	@Override
	public void updateButton(View view, Field field) {
		final FieldButtonType type =  mFormSession.getButtonType(field.getID());
		final String buttonAction = mFormSession.getButtonAction(field.getID()).asString();
		final SymbolInstance instance = mSymbolInstance;

		if(buttonAction.equals(swig.getDefineSurfaceArea())) {
            FormFieldButtonBuilder.updateCategoryButtonView(view, field, mFormSession, mSymbolInstance);
			final TextView fieldName = view.findViewById(R.id.fieldName);
            fieldName.setOnClickListener(v -> onButtonLayoutClick(field));
        } else {

            ViewGroup parent = null;
            TextView textView = null;

            if (type == FieldButtonType.FieldButtonType_Accessory && mFormSession.getButtonAction(field.getID()).asString().isEmpty()) {
                textView = view.findViewById(R.id.customFormValueChosen);
            } else {
                parent = view.findViewById(R.id.cellLayout);
            }

            final TextView fieldName = view.findViewById(R.id.fieldName);

            fieldName.setText(field.getLabel());

            // The stored value is turned into a value name, which is then looked up as a category
            // and shown in the accessory text view.
            final String valueID = field.getValueName(mFormSession.getValue(field.getID()).asString());

            if (textView != null && valueID != null) {
                final Category category = SymbolManager.get().getCategory(valueID);
                textView.setText(category.getName());
                textView.setOnClickListener(v -> onSelectCategoryClick(field, getArguments().getString("currentCategoryID")));
            }

            if (parent != null) parent.setOnClickListener(v -> onButtonLayoutClick(field));

            if (type == FieldButtonType.FieldButtonType_Link) {
                fieldName.setOnClickListener(v -> {
                    Tutorial tutorial = HelpReference.findByName("faqcustomization");
                    HelpReference.showHelp(getLifecycleActivity(), tutorial);
                });
            }

            if (buttonAction.equals("estimatorcategory")) {
                FormFieldButtonBuilder.updateCategoryButtonView(view, field, mFormSession, mSymbolInstance);
                final TextView fieldValueChosen = view.findViewById(R.id.customFormValueChosen);
                fieldValueChosen.setOnClickListener(v -> onButtonLayoutClick(field));
            }

            if (buttonAction.equals(swig.getApplyObjectAttributesTo())) {
                final TextView fieldName2 = view.findViewById(R.id.fieldName);
                fieldName2.setOnClickListener(v -> onButtonCopyMeasuresClick(instance));
            }
        }
	}

	/**
	 * Opens the screen that copies this instance's measures, identified by the plan id. It is
	 * started from the parent activity without waiting for a result.
	 */
	private void onButtonCopyMeasuresClick(SymbolInstance instance) {

		Intent intent = new Intent(getLifecycleActivity(), CopyMeasuresActivity.class);
		intent.putExtra("EXTRA_PLAN_ID", mPlan.getPlanId());
		intent.putExtra("EXTRA_SYMBOL_INSTANCE", CoreUtils.serializedSymbolInstance(instance));

		getParentActivity().startActivity(intent);
	}

	/**
	 * The result returns as REQUEST_TASK_PICK_CATEGORY, and OnTaskCategoryPicked then refreshes
	 * the category title cell.
	 */
	private void onSelectCustomCategoryClick(String categoryID) {
		Intent intent = new Intent(getLifecycleActivity(), TaskCategoryPickerActivity.class);
		intent.putExtra("EXTRA_CURRENT_SYMBOL", CoreUtils.serializedSymbol(mSymbol));
		intent.putExtra("EXTRA_CURRENT_CATEGORY", categoryID);
		startActivityForResult(intent, REQUEST_TASK_PICK_CATEGORY);
	}

	/**
	 * The field is recorded so that the REQUEST_SELECT_CATEGORY result stores the chosen category
	 * id on it.
	 */
	private void onSelectCategoryClick(Field field, String categoryID) {
		mSelectedField = field;
		Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
		intent.putExtra( "fragmentClass", SelectCategoryFragment.class );
		intent.putExtra( EXTRA_PLAN, CoreUtils.serializedPlanData(mPlan) );
		intent.putExtra( "currentCategoryID", categoryID);
		startActivityForResult( intent, REQUEST_SELECT_CATEGORY);
		getParentActivity().startTransitionFadeIn();
	}

	/**
	 * The session handles the press first. A request for confirmation shows a dialog; a quit
	 * request runs the close check and finishes the activity whatever that check returns; the
	 * surface-area action opens the area editor. An action the session did not handle is
	 * dispatched by name; a handled one refreshes the cells.
	 */
	private void onButtonLayoutClick(Field field) {

		if(!AbstractFormFieldBuilder.isFieldEnabled(field)) return;
		mSelectedField = field;
		final String buttonAction = mFormSession.getButtonAction(field.getID()).asString();
		final ButtonActionStatus status = mFormSession.onButtonPressed(field.getID(), buttonAction);

		if (status.isRequestingConfirmation()) {
			onButtonRequestConfirmationClick(field, buttonAction);
		} else if (status.shouldQuit()) {
			mShouldSave = true;
			canCloseFragment();
			getLifecycleActivity().finish();
		} else if (buttonAction.equals(swig.getDefineSurfaceArea())) {
            openPolygonEditorForSymbolInstance(field);
        } else {
			if (!status.wasHandled())
                onNotHandledButtonClick(buttonAction);
            else
                updateAllCells(false);
        }
	}

    /**
     * Sends the field id and the session's working instance to the area editor, with an area type
     * chosen from the field id; an unknown id sends no area type. It is started through the parent
     * activity, so the result goes to that activity's onActivityResult.
     */
    private void openPolygonEditorForSymbolInstance(Field selectedField) {
        Intent intent = new Intent(getParentActivity(), EstimatorAreaActivity.class);
        intent.putExtra(EXTRA_FIELD_ID, selectedField.getID());
        SymbolInstance workingInstance = mFormSession.getWorkingInstance();
        intent.putExtra("EXTRA_SYMBOL_INSTANCE", CoreUtils.serializedSymbolInstance(workingInstance));

        final String fieldId = selectedField.getID();

        switch (fieldId) {
            case "surfaceReferenceWallsArea":
                intent.putExtra("EXTRA_AREA_TYPE", PolygonEditor.AreaType.AreaTypeWall.swigValue());
                break;
            case "surfaceReferenceGroundArea":
                intent.putExtra("EXTRA_AREA_TYPE", PolygonEditor.AreaType.AreaTypeGround.swigValue());
                break;
			case "surfaceReferenceCeilingArea":
                intent.putExtra("EXTRA_AREA_TYPE", PolygonEditor.AreaType.AreaTypeCeiling.swigValue());
                break;
			default:
                break;
        }

        getParentActivity().startActivityForResult(intent, REQUEST_EDIT_AREA);
    }

    /**
     * onButtonPressed is called again here only to get the dialog's title and message. On OK the
     * action runs, and a quit status runs the close check. Cancel does nothing.
     */
    private void onButtonRequestConfirmationClick(@NonNull Field field, @NonNull String buttonAction) {
		final AlertDialogFragment dialog = new AlertDialogFragment();
		dialog.setListener(new AlertDialogFragment.Listener() {
			@Override
			public void onOk() {
				ButtonActionStatus status = mFormSession.performButtonAction(field.getID(), buttonAction);

				if (status.shouldQuit()) {
					mShouldSave = true;
					canCloseFragment();
				}
			}
		});
		final Bundle parameters = new Bundle();
		final ButtonActionStatus status = mFormSession.onButtonPressed(field.getID(), buttonAction);
		parameters.putString("Title", status.getTitle());
		parameters.putString("Message", status.getMessage());
		parameters.putString("Cancel", getString(R.string.Cancel));
		parameters.putString("OK", getString(R.string.Confirm));
		dialog.setArguments(parameters);
		dialog.show(getLifecycleActivity().getSupportFragmentManager(), null);
	}

    /**
     * Runs the local screen for an action the session did not handle; any other action name is
     * ignored. The category actions pass the field's current value as the category that starts
     * selected.
     */
    private void onNotHandledButtonClick(String buttonAction) {

		switch( buttonAction ) {
			case "statistics":
				onButtonStatisticsClick();
				break;

			case "customize.add":
				onButtonCustomizeAddClick();
				break;

			case "customize.edit":
				onButtonCustomizeEditClick();
				break;

			case "estimatorcategory":
				onSelectCustomCategoryClick(mFormSession.getValue( mSelectedField.getID()).asString());
		        break;

			case "category":
			    onSelectCategoryClick(mSelectedField, mFormSession.getValue( mSelectedField.getID()).asString() );
			    break;

			case "sku":
				onButtonSkuClick();
				break;
		}
	}

	/**
	 * Does anything only while plan data is being edited; the plan is looked up again from
	 * PlanManager by id.
	 */
	private void onButtonStatisticsClick() {

		if (mFormSession.isEditingPlanData()) {
			SymbolInstance planData = mFormSession.getWorkingInstance();
			SymbolInstance plan = PlanManager.Instance().getPlan(mPlan.getPlanId());

			// The working values are copied into the stored plan while the statistics screen shows
			// them, and restored when this screen resumes, so the stored plan ends unchanged.
			final ValueMap oldValues = plan.getFormInstance().getValues();
			plan.getFormInstance().setValues(planData.getFormInstance().getValues());

			Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
			intent.putExtra("fragmentClass", PlanInfoFragment.class);
			intent.putExtra("plan_id", mPlan.getPlanId());
			intent.putExtra("com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE", getString(R.string.Statistics));

			restorePlanValues = () -> plan.getFormInstance().setValues(oldValues);
			startActivity(intent);
			getParentActivity().startTransitionFadeIn();
		}
	}

	/**
	 * Counts the values of the symbol's custom-attributes field. With more than one, a list lets
	 * the user choose which attribute to edit. With exactly one, its editor opens directly. With
	 * none, or without the field, nothing happens. The editors return as REQUEST_EDIT_ATTRIBUTE,
	 * which rebuilds the cells.
	 */
	private void onButtonCustomizeEditClick() {
		final Field field = CustomAttributeDynamicForm.GetCustomAttributesListField(SymbolManager.get().getSymbol(mFormSession.getSymbolInstance().getSymbol().getID()));
        final int count = field != null ? mFormSession.getValue(field.getID()).asArray().size() : 0;

		if (field != null && count > 1) {
			final Bundle parameters = new Bundle();
			parameters.putBoolean("editCustomAttribute", true);

			final FormListFragment list = (FormListFragment) Fragment.instantiate(getLifecycleActivity(), FormListFragment.class.getName(), parameters );
			final int appMode =  AppMode.AppModeAll.swigValue();
			list.setValues(field.getFilteredValues(mPlan != null ? PlanIdentification.GetAppMode(mPlan.identification().getType()) : appMode, mFormSession.getValue( field.getID()).asString()));
			list.setListener(new FormListFragment.Listener() {
				@Override
				public boolean changeValue(String valueID) {
					// The list is used only to edit attributes, so choosing a value changes
					// nothing.
					return false;
				}

				@Override
				public void editValue(String fieldID) {
					final DynamicForm form = new CustomAttributeDynamicForm(mFormSession.getSymbolInstance().getSymbol());
					final SymbolInstance instance = form.getSymbolInstance();
					if (instance == null) return;

					final Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
					intent.putExtra("fragmentClass", NewDynamicFormFragment.class);
					intent.putExtra("dynamicForm", CoreUtils.serializedDynamicForm(form));
					intent.putExtra("fieldID", fieldID);
					intent.putExtra("symbolInstance", CoreUtils.serializedSymbolInstance(instance));
					intent.putExtra(EXTRA_PLAN, CoreUtils.serializedPlanData(mPlan));

					startActivityForResult(intent, REQUEST_EDIT_ATTRIBUTE);
					getParentActivity().startTransitionFadeIn();
				}
			});

			list.show(getLifecycleActivity().getSupportFragmentManager(), null);
		} else if (field != null && count == 1) {

			final DynamicForm form = new CustomAttributeDynamicForm(mFormSession.getSymbolInstance().getSymbol());
			final SymbolInstance instance = form.getSymbolInstance();
			if (instance == null) return;

			final Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
			intent.putExtra("fragmentClass", NewDynamicFormFragment.class);
			intent.putExtra("dynamicForm", CoreUtils.serializedDynamicForm(form));
			intent.putExtra("fieldID", field.getValueAt(0).getValue());
			intent.putExtra("symbolInstance", CoreUtils.serializedSymbolInstance(instance));
			intent.putExtra(EXTRA_PLAN, CoreUtils.serializedPlanData(mPlan));

			startActivityForResult(intent, REQUEST_EDIT_ATTRIBUTE);
			getParentActivity().startTransitionFadeIn();
		}
	}

	private void onButtonCustomizeAddClick() {

		// A user who is not signed in is sent to sign in first. After that the cells are rebuilt,
		// and the add button has to be pressed again.
		if (!Session.isLogged())
			startActivityForResult(new Intent(getLifecycleActivity(), RegisterOrLogInActivity.class), REQUEST_SIGNED_IN);
		else {
			final DynamicForm form = new CustomAttributeDynamicForm(mFormSession.getSymbolInstance().getSymbol());
			final SymbolInstance instance = form.getSymbolInstance();
			if (instance == null) return;

			final Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
			intent.putExtra("fragmentClass", NewDynamicFormFragment.class);
			intent.putExtra("dynamicForm", CoreUtils.serializedDynamicForm(form));
			intent.putExtra("symbolID", mFormSession.getSymbolInstance().getSymbol().getID());
			intent.putExtra("symbolInstance", CoreUtils.serializedSymbolInstance(instance));
			intent.putExtra(EXTRA_PLAN, CoreUtils.serializedPlanData(mPlan));
			intent.putExtra("creationCustomAttribute", true);
			intent.putExtra("com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE", getString(R.string.AddField));
			intent.putExtra("EXTRA_CLOSE_ICON", true);

			startActivityForResult(intent, REQUEST_CREATE_ATTRIBUTE);
			getParentActivity().startAnimOpenFromBottom();
		}
	}

	/**
	 * Opens the symbol picker to replace the object. It passes an estimator flag when the injected
	 * "inestimate" value is non-empty, whether the plan is unlocked, the compatible instance, and
	 * the instance's alternate category when that exists. The REQUEST_CHANGE_OBJECT result changes
	 * the symbol and closes the screen.
	 */
	private void onButtonSkuClick() {

        final Intent intent = new Intent(getLifecycleActivity(), SymbolsPickerActivity.class);
        final String inEstimate = mFormSession.getValue( FormSession.GetInjectedKey("inestimate") ).asString();

        if (!inEstimate.isEmpty())
            intent.putExtra("estimator", true);

        intent.putExtra( SymbolsPickerActivity.EXTRA_SYMBOLS_UNLOCKED, Session.isPlanActivated(mPlan.getPlanId()) );
        intent.putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(mPlan) );
        intent.putExtra(SymbolsPickerActivity.EXTRA_TYPE_FILTER, SymbolType.SymbolTypeAll.swigValue());
        intent.putExtra(SymbolsPickerActivity.EXTRA_COMPATIBLE_SYMBOL_INSTANCE, CoreUtils.serializedSymbolInstance(mFormSession.getSymbolInstance()));

		if (mFormSession.getSymbolInstance().getSymbol() != null) {
			Category category = SymbolManager.get().getCategory(mFormSession.getSymbolInstance().getAlternateCategory());
			if (category != null)
				intent.putExtra(SymbolsPickerActivity.EXTRA_CATEGORY, CoreUtils.serializedCategory(category));
		}

		startActivityForResult(intent, REQUEST_CHANGE_OBJECT);
	}

	public void openStatistics() {
		final Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
		intent.putExtra("fragmentClass", PlanInfoFragment.class);
		intent.putExtra("plan_id", mPlan.getPlanId());
		intent.putExtra("com.evravio.magicplan.ui.base.BaseFragment.EXTRA_FRAGMENT_TITLE", getString(R.string.Statistics));
		intent.putExtra("EXTRA_CLOSE_ICON", true);
		// When the onboarding manager reports step 3, the statistics screen is asked to show its
		// onboarding.
		if (OnboardingDataManager.INSTANCE.getCurrentStep() == 3){
			intent.putExtra("EXTRA_SHOW_ONBOARDING", true);
		}
		startActivity(intent);
		getParentActivity().startAnimOpenFromBottom();
	}

	private void initSubBanner() {
        // Called from updateTabView, after the root view is attached; it sets the banner button to
        // open the regular paywall.
        getView().findViewById(R.id.subBannerButton).setOnClickListener((v)->{
			openSubscriptionPage(PaywallType.REGULAR);
		});
	}

	@Override
	public void openSubscriptionPage(PaywallType paywallType) {
		getParentActivity().openPurchasePage(paywallType);
	}

	/**
	 * The close check still runs, and it can save and set the result before the activity finishes.
	 */
	@Override
	public void onNeedReload() {
		mShouldSave = false;
		canCloseFragment();
		getLifecycleActivity().finish();
	}

	/**
	 * Applies the category chosen in the exit-time picker to the session, then updates every cell.
	 */
	private void onCategorySelectedBeforeExiting(@NonNull Intent data) {
		String categoryID = data.getStringExtra(INTENT_CATEGORY_ID);
		mFormSession.changeSymbolCategory(categoryID);
		updateAllCells(true);
	}

	/**
	 * If the session still needs a category, opens the picker and returns true, so
	 * isSessionFinished reports the form as not finished. The choice comes back through
	 * REQUEST_SELECT_CATEGORY_BEFORE_EXITING.
	 */
	boolean shouldSelectCategory(FormSession session) {
		boolean requestCategory = session.shouldSelectCategory();
		if (requestCategory) {
			Intent i = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
			i.putExtra("fragmentClass", SelectCategoryFragment.class);
			i.putExtra(EXTRA_PLAN, CoreUtils.serializedPlanData(mPlan));
			startActivityForResult(i, REQUEST_SELECT_CATEGORY_BEFORE_EXITING);
			getParentActivity().startTransitionFadeIn();
		}
		return requestCategory;
	}

	/**
	 * Needs both the registered view and a cell for "dynamic.categorytitle"; if either is missing
	 * it does nothing. Otherwise it updates that button view in place instead of rebuilding the
	 * cells.
	 */
	private void OnTaskCategoryPicked() {

		Field currentField = null;
		View categoryView = mapCustomFields.get("dynamic.categorytitle");

		for (CellInfo c : mCells) {
			if (c.fieldId.equals("dynamic.categorytitle")) {
				currentField = SymbolManager.get().getField(c.fieldId);
				break;
			}
		}

		if (categoryView == null || currentField == null)
			return;

		FormFieldButtonBuilder.updateCategoryButtonView(categoryView, currentField, mFormSession, mSymbolInstance);
	}

	public boolean save() {
		// The commit result is what gets returned, so an unmodified session leads canCloseFragment
		// to set RESULT_CANCELED even though the plan is still saved.
		boolean modified = mFormSession.commit();

		if( mPlan != null ) {

			// The plan is upgraded before saving, so the saved file includes the new interior wall
			// width; the thumbnail is generated after saving.
			if (shouldUpgradePlanAtSave) {
				CoreUtils.upgradePlan(mPlan);
			}

			CoreUtils.savePlan(mPlan);

			if (shouldUpgradePlanAtSave) {
				generateThumbnailInBackground();
			}
		}

        // Only floor edits start the plan's automatic sync, and only while the fragment is
        // attached.
        if (getLifecycleActivity() != null && getArguments() != null && Objects.equals(symbolType, "Floor")){
			getParentActivity().startPlanAutoSync(mPlan);
		}

		return modified;
	}

	private void generateThumbnailInBackground() {
		if (mPlan != null && getLifecycleActivity() != null)
			Storage.generatePlanBitmap(mPlan, getLifecycleActivity().getApplicationContext());
	}

    /**
	 * Verifies that all mandatory fields are entered for the form.
	 * If not, a popup is displayed asking to force close or edit fields.
	 *
	 * @return true if the form can be closed
	 */
	protected boolean isSessionFinished() {

        // The missing field id is looked up in SymbolManager to get a Field; no missing id means
        // no dialog.
        final Field field = mFormSession.getMissingRequiredField() != null ? SymbolManager.get().getField(mFormSession.getMissingRequiredField()) : null;

		if (field != null) {

			final AlertDialogFragment dialog = new AlertDialogFragment();
			final FormFragment formFragment = this;
			dialog.setListener(new AlertDialogFragment.Listener() {
				@Override
				public void onOk() {
					// Sets the force flag and then triggers back navigation again, so the next
					// close check skips validation.
					mForceCanCloseFragment = true;
                    formFragment.getLifecycleActivity().onBackPressed();
				}

				@Override
				public void onCancel() {
				}
			});

			Bundle b = new Bundle();
			b.putString("Message", getString(R.string.RequiredFieldMissing));
			b.putString("OK", getString(R.string.Continue));
			b.putString("Cancel", getString(R.string.Cancel));
			dialog.setArguments(b);
			dialog.show(getLifecycleActivity().getSupportFragmentManager(), null);

		} else if(isPhotoNotesOnly)
			return true;
        else {
			// Remove the focus from the current field before closing.
			View currentEditTextView = getView().findFocus();

			boolean finished = true;

			// The dismiss checks apply only when a text view has focus; clearing that focus comes
			// first, before the session and dialog flags are read.
			if (currentEditTextView instanceof TextView) {
				currentEditTextView.clearFocus();
				// mCanDismiss is set through onDialogDisplayed and reset here
				finished = mFormSession.canDismiss() && mCanDismiss;
				mCanDismiss = true;
			}

			if (finished) {
                // The category check runs last and can still stop the close by opening the picker.
                finished = !shouldSelectCategory(mFormSession);
            }

			return finished;
		}

		// Reached only after the missing-field dialog is shown.
		return false;
	}

	@Override
	public void onDialogDisplayed(boolean canDismiss) {
		mCanDismiss = canDismiss;
	}

	/**
	 * Needs a selected field; without one it logs an error. A "removed" result deletes the
	 * selected image. Otherwise, fields with several values that are not 360 copy all returned
	 * paths starting at mImageIndex, and other fields copy only the first path. The analytics
	 * event is sent even when the path list is empty.
	 */
	private void onImagePicked(Intent data) {

		if (mSelectedField != null) {
			final boolean removed = data.getBooleanExtra( "removed", false );

			if( removed )
				deleteSelectedImage();
			else {
				if( data.getStringArrayListExtra( "EXTRA_PHOTOS_PATHS" ) != null ) {

					final ArrayList<String> imagesPath = data.getStringArrayListExtra("EXTRA_PHOTOS_PATHS");

					if (!imagesPath.isEmpty()) {
						if (mSelectedField.getFieldMultiplicity() != FieldMultiplicity.FieldMultiplicity_Single && !is360())
							FormFragmentHelper.copyFilesWithPaths(mPlan, mFormSession, mSelectedField, imagesPath, data.hasExtra("ImagePickerEditionActivity.EXTRA_PICTURE_UPDATED"), mImageIndex);
						else
							FormFragmentHelper.copyImageFromPath(mPlan, mFormSession, mSelectedField, imagesPath.get(0));

						updateImageCellUI();
					}

					sendFormAdjustEvent("7qwlv2", new Bundle());
				}
          	}
		} else
			Utils.Log.e("Error: no selected field");
	}

	/**
	 * For fields with several values that are not 360, the value at mImageIndex is removed;
	 * otherwise the single value is set to an empty string. The cell is refreshed either way.
	 */
	private void deleteSelectedImage() {
		if(mSelectedField.getFieldMultiplicity() != FieldMultiplicity.FieldMultiplicity_Single && !is360()){
			FormValue formValue = new FormValue();
			formValue.setIndex(mImageIndex);
			mFormSession.removeValue(mSelectedField.getID(), formValue);
		} else
			mFormSession.setValue(mSelectedField.getID(), swig.FormValueWithString(""));

		updateImageCellUI();
	}

	/**
	 * The viewer's result either deletes the selected image or only refreshes its cell; a result
	 * with neither extra changes nothing.
	 */
	private void onImageEditedOrRemoved(@NonNull Intent data) {
		if (mSelectedField != null) {
			if (data.hasExtra("EXTRA_DELETE"))
				deleteSelectedImage();
			else if (data.hasExtra("EXTRA_UPDATE"))
				updateImageCellUI();
		}
	}

	@Override
	public void onSvgLoaded(String svgPath) {
		FormFragmentHelper.checkSVGContentValid(this, getParentActivity(), svgPath, mFormSession, mSelectedField);
	}

	/**
	 * Closes the keyboard and moves focus to the scroll view, away from any text field.
	 */
	protected void updateFocus() {
		getParentActivity().closeKeyboard( mMainView );
		mMainView.findViewById(R.id.scrollView).requestFocus();
	}

	// REQUEST_CHANGE_OBJECT
	private void onObjectChanged(@NonNull Intent data) {

		if( data.getExtras() != null ) {
			final Symbol oldSymbol = CoreUtils.deserializeSymbol( data.getSerializableExtra("EXTRA_SYMBOL") );

			if( oldSymbol != null )
				mFormSession.changeSymbol(mSelectedField.getID(), oldSymbol);

			getLifecycleActivity().finish();
		}
	}

	/**
	 * Writes the picked value to the selected field and removes that field's cell, both from
	 * mCells and as a view, so that the refresh at the end rebuilds it with the new value.
	 */
	private void onValuePickedInList(@NonNull Intent data) {
		FormValue formValue = formValueFromString( data.getStringExtra( "currentValue" ) );
		mFormSession.onChangedField(mSelectedField.getID());
		mFormSession.setValue(mSelectedField.getID(), formValue);

		for(CellInfo cellInfo: mCells) {
			if (cellInfo.fieldId.equals(mSelectedField.getID())) {
				mCells.remove(cellInfo);
				break;
			}
		}

		removeFieldWithId(mSelectedField.getID());
		handleAskForInformationResult();
	}

	@Override
	public boolean hideKeyboard() {

        boolean shouldRequestFocusFromDummyView = false;

		if( getLifecycleActivity() != null ) {
			View currentFocus = getLifecycleActivity().getCurrentFocus();
			if (currentFocus != null) {
				InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

				if (imm != null) {

					imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

					if ((FormFragment.activeWidgetReference == null || FormFragment.activeWidgetReference.get() != currentFocus) && currentFocus instanceof TextView && ((TextView) currentFocus).getLineCount() > 1) {
						FormFragment.activeWidgetReference = new WeakReference<>(currentFocus);
						shouldRequestFocusFromDummyView = false;
					} else
						shouldRequestFocusFromDummyView = true;
				} else
					shouldRequestFocusFromDummyView = true;
			} else
				shouldRequestFocusFromDummyView = true;
		}

		if( shouldRequestFocusFromDummyView ) {
			// View not found or not the last active, focus on the dummy view to hide keyboard.
			final View dummyView = mMainView.findViewById(R.id.dummyView);
			FormFragment.activeWidgetReference = new WeakReference<>(dummyView);
			dummyView.requestFocus();
			return false;
		}
		
		return true;
	}

	/**
	 * Walks the tree recursively and clears the focus listener only on views that are not
	 * ViewGroups; ViewGroups keep theirs.
	 */
	private void unregisterOnFocusChangeListeners(ViewGroup rootViewGroup) {
		if (rootViewGroup == null)
			return;

		for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
			final View childView = rootViewGroup.getChildAt(i);
			if (childView instanceof ViewGroup)
				unregisterOnFocusChangeListeners((ViewGroup) childView);
			else if (childView != null) // View found, remove listener
				childView.setOnFocusChangeListener(null);
		}
	}

	@SuppressWarnings("unused")
	private String getDimensions(double a, double b) {
		final boolean isMetric = Preferences.getUnitSystem() == 1;
		final String result;
		if (isMetric)
			result = Utils.getDistanceInMeters(a) + " x " + Utils.getDistanceInMeters(b);
		else 
			result = Utils.getDistanceInFeet(a) + " x " + Utils.getDistanceInFeet(b);

		return result;
	}

	@Override
	public void onCustomFieldsDeleted(List<String> deletedFields) {

		for (String fieldID : deletedFields) {
			View customView = mapCustomFields.get(fieldID);
			
			if (customView != null)
				((ViewGroup) customView.getParent()).removeView(customView);
		}
	}

	@Override
	public void toggleCustomFieldEditMode(boolean editing) {

		SymbolManager manager = SymbolManager.get();

		if (manager != null) {
			Form fieldList = manager.getForm(swig.getFormDynamicCustomAttributes());

			if (fieldList != null)
				for (int i = 0; i < fieldList.getFieldCount(); i++) {
					Field field = fieldList.getFieldAt(i);
					int position = -1;

					for (int j = 0; j < mCells.size(); j++)
						if (mCells.get(j).fieldId.equals(field.getID()))
							position = j;

					if (position != -1)
						mCells.get(position).mFieldUi.mView.setVisibility(editing ? View.VISIBLE : View.GONE);
				}
		}
	}

	private boolean isEditingFloor() {
		return symbolType != null && symbolType.equals(SYMBOL_EDIT_FLOOR);
	}

    /**
     * Used only for floors. Only "interiorWallWidth" is checked, and its value is read as meters.
     * Below 0.8 a confirmation dialog opens and true is returned at once; on OK the plan's width
     * is set and the plan is marked for upgrade at save. Values of 0.8 or more show a toast and
     * are rejected; for example "0.2" is accepted and "1.0" is not.
     */
    protected IFieldChangeListener wallThicknessChangeListener = new IFieldChangeListener() {
		@Override
		public boolean canChange(Field field) {
			return true;
		}

		@Override
		public boolean canChange(Field field, String value) {
			if(field.getID().equals("interiorWallWidth")) {
				final double valueInMeters = Double.valueOf(value);

				if (valueInMeters < 0.8) {
					final AlertDialogFragment dialog = new AlertDialogFragment();
					dialog.setListener(new AlertDialogFragment.Listener() {
						@Override
						public void onOk() {
							mPlan.settings().setInteriorWallWidth(valueInMeters);
							shouldUpgradePlanAtSave = true;
						}
					});

					final Bundle bundle = new Bundle();
					bundle.putString("Message", getString(R.string.MustReassemblePlan));
					bundle.putString("Cancel", getString(R.string.Cancel));
					dialog.setArguments(bundle);
					dialog.show(getLifecycleActivity().getSupportFragmentManager(), null);

					return true;
				} else {
					UiUtil.toast(getContext(), getString(R.string.ValueTooLarge));
					return false;
				}
			}
			return true;
		}
	};
	/**
	 * Null unless setListener ran or a floor is edited; it is passed to distance and date builders
	 * and consulted by onButtonOrItemClick.
	 */
	protected IFieldChangeListener mChangeListener;

	/**
	 * Set when a new wall width is confirmed. save then upgrades the plan and generates a
	 * thumbnail, and canCloseFragment adds EXTRA_PLAN_UPGRADE to the result.
	 */
	private boolean shouldUpgradePlanAtSave = false;

	/**
	 * Takes the last custom field in the helper's list as the one just created and sends its id,
	 * localized label and type; an empty list sends nothing.
	 */
	private void sendCustomAttributeCreatedAnalytics() {
		List<Field> customFields = FormFragmentHelper.getCustomFields();
		if (!customFields.isEmpty()) {
			Field field = customFields.get(customFields.size() - 1);
			Bundle b = new Bundle();
			b.putString("custom_attribute_id", field.getID());
			b.putString("custom_attribute_name", field.getLabel(Localization.LanguageCode()));
			b.putString("custom_attribute_type", field.getType().toString());
			sendFormAdjustEvent("jmh95m", b);
		}
	}

	/**
	 * Adds the symbol's category data to the bundle when the symbol has categories. The event is
	 * then tied to the room instance if there is one, otherwise to the floor from the arguments,
	 * otherwise to the plan, and sent with no owner when none of these exist.
	 */
	private void sendFormAdjustEvent(String eventToken, Bundle b) {
		if(mSymbol != null && mSymbol.getCategoryCount() > 0){
			Bundle categoryBundle = MarketingAnalyticsImpl.getBundleArgsForSymbol(mSymbol);
			for (String key : categoryBundle.keySet()) {
				b.putString(key, categoryBundle.getString(key));
			}
		}

		Floor floor = getFloorFromExtra();

		if(mSymbolInstance instanceof PMRoom)
			logAdjustEvent(eventToken, b, (PMRoom) mSymbolInstance);
		else if(floor != null){
			logAdjustEvent(eventToken, b, floor);
		}
		else if(mPlan != null){
			logAdjustEvent(eventToken, b, mPlan);
		}
		else
			logAdjustEvent(eventToken, b);
	}
}
