/*
 * Shows a plan's floors in a grid. The first cell starts a new room, and each other cell opens its
 * floor in AppAssemblyActivity; edit, duplicate, 3D and delete requests on a floor are sent to
 * other activities or to the parent activity. A new room goes through a chain of activities:
 * AddRoomOptionsActivity returns a chosen option, and a launch method packs the room type, floor
 * type, plan and an action code into PrepareNewRoomActivity. That result comes back to
 * onActivityResult, which opens the assembly editor. The fields mRoomType, mFloorType and
 * mNewRoomCreationType carry the user's choice from one of these calls to the next.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.crashlytics.android.Crashlytics;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.PlanSettings;
import com.evravio.magicplan.core.swig.SharedFormSession;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.capture.activities.PrepareNewRoomActivity;
import com.evravio.magicplan.ui.common.activities.AddRoomOptionsActivity;
import com.evravio.magicplan.ui.common.activities.FloorPickerActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.edition.activities.AppAssemblyActivity;
import com.evravio.magicplan.ui.edition.activities.AppFreeFormEditorActivity;
import com.evravio.magicplan.ui.edition.helpers.FormHelper;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;
import com.evravio.magicplan.ui.plans.adapters.FloorsListAdapter;
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;

import kotlin.Pair;

public class FloorsListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PlanActivationTask.Listener {

    /**
     * Argument flag that makes the first view creation go straight to room capture.
     */
    public final static String EXTRA_HOME_FIRST_USE = "EXTRA_HOME_FIRST_USE";

    /**
     * Arguments key under which newInstance stores the serialized Plan.
     */
    private final static String EXTRA_PLAN = "com.evravio.magicplan.plans.description.EXTRA_PLAN";
    public final static String EXTRA_PLAN_ID = "com.evravio.magicplan.plans.description.EXTRA_PLAN_ID";
    public final static String EXTRA_ROOM_TYPE = "com.evravio.magicplan.plans.description.EXTRA_ROOM_TYPE";
    public final static String EXTRA_FLOOR_TYPE = "com.evravio.magicplan.plans.description.EXTRA_FLOOR_TYPE";
    public final static String EXTRA_DUPLICATE_FLOOR = "com.evravio.magicplan.plans.description.DUPLICATE_FLOOR";
    public static final String EXTRA_PLAN_XML = "com.evravio.magicplan.plans.description.EXTRA_PLAN_XML";
    public static final String EXTRA_PLAN_UPGRADE = "EXTRA_PLAN_UPGRADE";


    /**
     * Room type used for the automatic capture when the home screen is used for the first time.
     */
    public final static String DEFAULT_ROOM_TYPE = "Living Room";

    private Plan mPlan;
    private String mRoomType;
    private int mFloorType;

    private GridView mFloorsGridView;

    /**
     * Request codes that onActivityResult dispatches on. Some of these requests are started
     * through the parent activity, so Android delivers their results to that activity's
     * onActivityResult rather than to this fragment.
     */
    public static final int REQUEST_CODE_DRAW_OVER_ROOM = 100;
    public static final int REQUEST_CODE_DUPLICATE_FLOOR = 101;
    public static final int REQUEST_CODE_ROOM_TYPE_SELECTION = 104;
    public static final int REQUEST_CODE_NEW_ROOM = 105;
    public static final int REQUEST_CODE_ASSEMBLY = 106;
    public static final int REQUEST_EDIT_FLOOR = 303;

    /**
     * Values for mNewRoomCreationType, which chooses the launch method after a room type selection
     * returns.
     */
    private static final int NEW_ROOM_TYPE_CAPTURE = 200;
    private static final int NEW_ROOM_TYPE_SQUARE = 202;
    private static final int NEW_ROOM_TYPE_FREE_FOORM = 203;
    private static final int NEW_ROOM_TYPE_LAND_SURVEY = 204;

    public void setFloorType(int floorType) {
        mFloorType = floorType;
    }

    public int getFloorType() {
        return mFloorType;
    }

    /**
     * Stays 0 unless first use sets it to capture; any value other than capture or free form leads
     * to square room creation after REQUEST_CODE_ROOM_TYPE_SELECTION.
     */
    private int mNewRoomCreationType;

    /**
     * Holds the form session paired with the most recent edit-floor intent; each onEditClick
     * replaces it.
     */
    private SharedFormSession currentFormSessionPointer;


    private FloorsListAdapter floorAdapter;

    /**
     * The first-use flag is added only when true, so a missing flag reads as false in
     * onViewCreated.
     */
    public static FloorsListFragment newInstance(Plan plan, boolean isHomeFirstUse) {
        FloorsListFragment fragment = new FloorsListFragment();
        Bundle infos = new Bundle();
        infos.putSerializable(EXTRA_PLAN, plan);
        if (isHomeFirstUse) {
            infos.putBoolean(EXTRA_HOME_FIRST_USE, true);
        }
        fragment.setArguments(infos);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments that newInstance sets; without them getArguments() is null here.
        mPlan = (Plan) getArguments().getSerializable(EXTRA_PLAN);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup infos = (ViewGroup) inflater.inflate(R.layout.fragment_plan_description, container, false);
        mFloorsGridView = (GridView) infos.findViewById(R.id.floors_grid_view);
        // Takes its column count from the adapter so the grid layout matches the adapter's cells.
        mFloorsGridView.setNumColumns(FloorsListAdapter.GRIDVIEW_COLUMN_COUNT);
        mFloorsGridView.setOnItemClickListener(this);

        floorAdapter = new FloorsListAdapter(mPlan, this);

        mFloorsGridView.setAdapter(floorAdapter);

        return infos;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The flag is removed before the capture is launched, so a later onViewCreated on the same
        // arguments, for example when the view is recreated, does not start a second capture.
        if (getArguments() != null && getArguments().getBoolean(EXTRA_HOME_FIRST_USE, false)) {
            getArguments().remove(EXTRA_HOME_FIRST_USE);
            mNewRoomCreationType = NEW_ROOM_TYPE_CAPTURE;
            mRoomType = DEFAULT_ROOM_TYPE;
            mFloorType = 0;
            launchNewRoomCapture();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // Position 0 is the new-room cell; every other position is turned into a floor by the
        // adapter.
        if (position == 0) {
            // new room is clicked
            logEvent("Property::NewRoom");
            Intent intent = new Intent(getParentActivity(), AddRoomOptionsActivity.class);
            intent.putExtra("EXTRA_PLAN", mPlan);
            intent.putExtra("HAS_LAND_SURVEY", floorAdapter.hasLandSurvey());
            // Started from the parent activity, so the REQUEST_CODE_NEW_ROOM result goes to that
            // activity.
            getParentActivity().startActivityForResult(intent, REQUEST_CODE_NEW_ROOM);
            getParentActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_fade_out);
        } else {
            // Open existing floor.
            logEvent("Property::Floor");
            Intent intent = new Intent(getActivity(), AppAssemblyActivity.class);
            intent.putExtra("floor", floorAdapter.getFloorAtPosition(position));
            // Records the floor's name and room count as crash report keys before the editor
            // opens.
            setFloorCrashlytics(floorAdapter.getFloorAtPosition(position));
            getActivity().startActivityForResult(intent, REQUEST_CODE_ASSEMBLY);
        }

        floorAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPlanActivationDone(PlanActivationTask.Status status, String planId) {

        // The status argument is ignored; the 3D view opens only when the session reports the plan
        // as activated.
        if (Session.isPlanActivated(planId)) {
            getParentActivity().launch3dView(mPlan, R.id.upload_fragment_container);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((FloorsListAdapter) mFloorsGridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request code: any result other than OK removes empty floors and saves the
        // plan, before the handling specific to each request below.
        if (resultCode != Activity.RESULT_OK) {
            mPlan.clearEmptyFloors();
            mPlan.save();
        }
        if (requestCode == REQUEST_CODE_NEW_ROOM) {
            if (resultCode == Activity.RESULT_OK) {
                // A result with EXTRA_ROOM_OPTION comes from the options screen and selects a
                // creation path. A result without it carries a finished room, or a floor to open
                // in the assembly editor.
                if (data.hasExtra("EXTRA_ROOM_OPTION")) {
                    onNewRoomResultWithOptions(data);
                } else {
                    mPlan.save();
                    Intent i = new Intent(getActivity(), AppAssemblyActivity.class);
                    Room r = (Room) data.getSerializableExtra("room");
                    // A returned room opens on its own floor with action onNewRoom. Otherwise the
                    // returned floor, room type and room label are passed to the editor.
                    if (r != null) {
                        i.putExtra("floor", r.getFloor());
                        i.putExtra("room", r);
                        i.putExtra("action", "onNewRoom");
                    } else {
                        i.putExtra("floor", (Floor) data.getSerializableExtra("floor"));
                        // 9044 is the action value that launchDrawOverRoomCreation sends. When the
                        // result carries that value back, the editor receives the drawOver action.
                        if (data.getIntExtra("action", 0) == 9044) {
                            i.putExtra("action", "drawOver");
                        }
                        i.putExtra(EXTRA_ROOM_TYPE, data.getStringExtra(EXTRA_ROOM_TYPE));
                        i.putExtra("roomLabel", data.getStringExtra("roomLabel"));
                    }
                    // Started from this fragment, so the editor's result returns here as
                    // REQUEST_CODE_ASSEMBLY.
                    startActivityForResult(i, REQUEST_CODE_ASSEMBLY);
                }
            }
        } else if (requestCode == REQUEST_CODE_ASSEMBLY) {
            // Empty floors are cleared on the native plan whatever the result code. The plan is
            // saved only when PlanManager finds the native plan for this id.
            PlanData nativePlan = PlanManager.Instance().getPlan(mPlan.getId());
            if (nativePlan != null) {
                nativePlan.clearEmptyFloors();
                mPlan.save();
            }

        } else if (requestCode == REQUEST_CODE_DUPLICATE_FLOOR && resultCode == Activity.RESULT_OK) {
            // The chosen floor is first duplicated within this plan. The copy is then passed to
            // the model PlanManager together with the target plan id and floor type, and the raw
            // result is mapped to a FloorDuplicateStatus.
            Floor f = (Floor) data.getSerializableExtra(EXTRA_DUPLICATE_FLOOR);
            Floor nf = mPlan.duplicateFloor(f);
            String planId = data.getStringExtra("EXTRA_SELECTED_PLAN_ID");
            Integer floorType = (Integer) data.getSerializableExtra(EXTRA_FLOOR_TYPE);
            PlanManager.FloorDuplicateStatus status = PlanManager.FloorDuplicateStatus.swigToEnum(
                    com.evravio.magicplan.core.model.PlanManager.duplicateFloorIntoPlan(mPlan.getId(), planId, nf, floorType));

            // AlreadyExists shows an alert with only an OK button, and CurrentPlan refreshes the
            // grid because the copy landed in this plan. Any other status changes nothing on
            // screen.
            if (status == PlanManager.FloorDuplicateStatus.FloorDuplicateStatus_AlreadyExists) {
                AlertDialogFragment alert = new AlertDialogFragment();

                Bundle args = new Bundle();
                args.putString("Message", getString(R.string.ExistingFloor));
                args.putString("OK", getString(R.string.OK));

                alert.setArguments(args);
                alert.show(getActivity().getSupportFragmentManager(), null);
            } else if (status == PlanManager.FloorDuplicateStatus.FloorDuplicateStatus_CurrentPlan) {
                ((FloorsListAdapter) mFloorsGridView.getAdapter()).notifyDataSetChanged();
            }

        } else if (requestCode == REQUEST_CODE_ROOM_TYPE_SELECTION && resultCode == Activity.RESULT_OK) {
            // Stores the selection, then continues the creation path that mNewRoomCreationType
            // recorded earlier.
            mRoomType = data.getStringExtra(EXTRA_ROOM_TYPE);
            mFloorType = data.getIntExtra(EXTRA_FLOOR_TYPE, 0);
            mPlan.setType((Plan.PlanType) data.getSerializableExtra("planType"));

            switch (mNewRoomCreationType) {
                case NEW_ROOM_TYPE_CAPTURE:
                    launchNewRoomCapture();
                    break;
                case NEW_ROOM_TYPE_FREE_FOORM:
                    launchFreeFormRoomCreation();
                    break;
                default:
                    launchSquareRoomCreation();
                    break;
            }
        } else if (requestCode == REQUEST_CODE_DRAW_OVER_ROOM && resultCode == Activity.RESULT_OK) {
            // Only the floor type is refreshed here; draw-over creation reuses the last stored
            // room type.
            mFloorType = data.getIntExtra(EXTRA_FLOOR_TYPE, 0);
            launchDrawOverRoomCreation();
        } else if (requestCode == REQUEST_EDIT_FLOOR && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_PLAN_UPGRADE)) {
            onFloorEdited();
        }



    }

    /**
     * Rebinds the adapter to mPlan before the refresh so the grid reads the current plan object.
     */
    private void onFloorEdited() {
        floorAdapter.setPlan(mPlan);
        floorAdapter.notifyDataSetChanged();
    }

    private void onNewRoomResultWithOptions(Intent data) {
        // The floor type falls back to 999 when the result has none.
        mFloorType = data.getIntExtra(EXTRA_FLOOR_TYPE, 999);

        // Every option except drawover and landsurvey also takes the returned room type. The
        // square case and any unknown option both lead to square room creation.
        switch (data.getStringExtra("EXTRA_ROOM_OPTION")) {
            case "drawover":
                launchDrawOverRoomCreation();
                break;
            case "capture":
                mRoomType = data.getStringExtra(EXTRA_ROOM_TYPE);
                launchNewRoomCapture();
                break;
            case "freeform":
                mRoomType = data.getStringExtra(EXTRA_ROOM_TYPE);
                launchFreeFormRoomCreation();
                break;
            case "landsurvey":
                onNewLandSurveyClick();
                break;
            case "square":
            default:
                mRoomType = data.getStringExtra(EXTRA_ROOM_TYPE);
                launchSquareRoomCreation();
                break;
        }
    }

    /**
     * All four launch methods go through PrepareNewRoomActivity, passing the target intent as the
     * parcelable "intent" along with the room type, floor type, plan and an action code. That code
     * is 1426 here, 9043 for square, 642 for free form and 9044 for draw over.
     */
    private void launchNewRoomCapture() {
        // The AR capture intent is supplied by the parent activity.
        Intent captureIntent = getParentActivity().getArCaptureIntent();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ROOM_TYPE, mRoomType);
        args.putSerializable(EXTRA_FLOOR_TYPE, mFloorType);
        args.putParcelable("intent", captureIntent);
        args.putSerializable("plan", mPlan);
        args.putInt("action", 1426);
        Intent prepareIntent = new Intent(getActivity(), PrepareNewRoomActivity.class);
        prepareIntent.putExtras(args);
        // The result returns as REQUEST_CODE_NEW_ROOM, so a finished capture reaches the
        // room-or-floor branch of onActivityResult.
        startActivityForResult(prepareIntent, REQUEST_CODE_NEW_ROOM);
    }

    private void launchSquareRoomCreation() {
        Intent assemblyIntent = new Intent(getActivity(), AppAssemblyActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("intent", assemblyIntent);
        args.putSerializable(EXTRA_ROOM_TYPE, mRoomType);
        args.putSerializable(EXTRA_FLOOR_TYPE, mFloorType);
        args.putSerializable("plan", mPlan);
        args.putInt("action", 9043);
        Intent prepareIntent = new Intent(getActivity(), PrepareNewRoomActivity.class);
        prepareIntent.putExtras(args);
        // Unlike the other paths, this result is handled as REQUEST_CODE_ASSEMBLY, which clears
        // empty floors on the native plan when it returns.
        startActivityForResult(prepareIntent, REQUEST_CODE_ASSEMBLY);
    }

    private void launchFreeFormRoomCreation() {
        Intent freeFormIntent = new Intent(getActivity(), AppFreeFormEditorActivity.class);

        Bundle args = new Bundle();
        args.putParcelable("intent", freeFormIntent);
        args.putSerializable("plan", mPlan);
        args.putSerializable(EXTRA_ROOM_TYPE, mRoomType);
        args.putSerializable(EXTRA_FLOOR_TYPE, mFloorType);
        args.putInt("action", 642);

        Intent prepareIntent = new Intent(getActivity(), PrepareNewRoomActivity.class);
        prepareIntent.putExtras(args);

        startActivityForResult(prepareIntent, REQUEST_CODE_NEW_ROOM);
    }

    private void launchDrawOverRoomCreation() {
        Bundle args = new Bundle();
        // No target intent is passed on the draw-over path.
        args.putParcelable("intent", null);
        args.putSerializable("plan", mPlan);
        args.putSerializable(EXTRA_ROOM_TYPE, mRoomType);
        args.putSerializable(EXTRA_FLOOR_TYPE, mFloorType);
        args.putInt("action", 9044);

        Intent prepareIntent = new Intent(getActivity(), PrepareNewRoomActivity.class);
        prepareIntent.putExtras(args);

        startActivityForResult(prepareIntent, REQUEST_CODE_NEW_ROOM);
    }

    private void onNewLandSurveyClick() {
        // Pops this screen from the back stack before the land survey floor is created.
        getFragmentManager().popBackStack();
        PlanData nativePlan = PlanManager.Instance().getPlan(mPlan.getId());
        if (nativePlan != null) {
            com.evravio.magicplan.core.swig.Floor nativeFloor = nativePlan.createAndGetLandSurvey();
            // If an imported background image or a land survey address already exists, the image
            // is deleted and the address flag is cleared, so the survey floor starts without
            // either.
            ImportedBackground option = new ImportedBackground(mPlan, 2000, true);
            PlanSettings nativeSettings = nativePlan.settings();
            if (option.getImage() != null || nativeSettings.hasLandSurveyAddress()) {
                option.deleteImage();
                nativeSettings.setLandSurveyAddress(false);
            }
            // The model floor wraps the native pointer, so the swig wrapper must not free it.
            Floor floor = new Floor(com.evravio.magicplan.core.swig.Floor.getCPtr(nativeFloor));
            nativeFloor.setOwnership(false);
            floor.setPlan(mPlan);
            mPlan.save();
            Intent arAssemblyIntent = new Intent(getActivity(), AppAssemblyActivity.class);
            arAssemblyIntent.putExtra("floor", floor);
            // Started through the activity, so the assembly result is delivered to the activity
            // first.
            getActivity().startActivityForResult(arAssemblyIntent, REQUEST_CODE_ASSEMBLY);
        }
    }

    /**
     * Builds the edit form intent from the floor's own plan rather than from mPlan. The form's
     * result returns as REQUEST_EDIT_FLOOR.
     */
    public void onEditClick(final Floor floor) {
        logEvent("Property::Info");
        Pair<Intent, SharedFormSession> formIntent = FormHelper.INSTANCE.getEditFloorFormIntent(getParentActivity(), floor.getPlan(), floor);


        currentFormSessionPointer = formIntent.getSecond();

        startActivityForResult(formIntent.getFirst(), REQUEST_EDIT_FLOOR);
        getParentActivity().startAnimOpenFromRight();
    }

    /**
     * The floor picker receives the floor and this plan. Its OK result, carrying the chosen plan
     * id and floor type, is handled under REQUEST_CODE_DUPLICATE_FLOOR.
     */
    public void onDuplicateClick(Floor floor) {
        logEvent("Property::Duplicate");

        Intent intent = new Intent(getParentActivity(), FloorPickerActivity.class);
        intent.putExtra(EXTRA_DUPLICATE_FLOOR, floor);
        intent.putExtra("EXTRA_PLAN", mPlan);

        startActivityForResult(intent, REQUEST_CODE_DUPLICATE_FLOOR);
    }


    public void on3DClick(Floor floor) {
        // Passes this fragment as a weak reference, which does not stop the fragment from being
        // garbage collected.
        getParentActivity().open3dFloorPlan(mPlan, floor, R.id.upload_fragment_container, new WeakReference<>(this));
    }

    public void onDeleteClick(Floor floor) {
        // The grid is refreshed only in the success callback of the deletion.
        getParentActivity().deleteFloor(mPlan, floor, new ISimpleTaskCallback() {
            @Override
            public void onSuccess(Object result) {
                floorAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setFloorCrashlytics(Floor floor) {
        // Crash keys are written only when Fabric has been initialized.
        if (Fabric.isInitialized()) {
            Crashlytics.setString("floor_name", floor.getName());
            Crashlytics.setLong("floor_roomCount", floor.getRoomCount());
        }
    }
}
