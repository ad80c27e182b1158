/*
 * Shows and edits the print-customization settings of a Profile that the hosting activity supplies
 * through PrefsCallBacks. Taps and toggles write settings into that profile, and loadProfileValues
 * then redraws every control from it, so the profile, not the widgets, holds the state. The
 * layout, room label, scale, room dimension, protection and contact screens are handed to the
 * callbacks, while the total-area legend is edited in a form launched for a result and decoded in
 * onActivityResult. The extra-large picture size needs a pro subscription or a plan activated with
 * pro privileges; without either, a PlanActivationTask runs, and onPlanActivationDone applies the
 * size at once or defers it to onResume through a flag. Each pause saves the profile through the
 * callbacks and keeps the scroll position for the next resume.
 */
package com.evravio.magicplan.prefs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evravio.magicplan.billing.PlanActivationTask;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.edition.fragments.FormFragment;
import com.evravio.magicplan.core.editor.form.FormSession;
import com.evravio.magicplan.sdk.swig.AreaType;
import com.evravio.magicplan.sdk.swig.FormValue;
import com.evravio.magicplan.sdk.swig.Profile;
import com.evravio.magicplan.sdk.swig.Symbol;
import com.evravio.magicplan.sdk.swig.SymbolInstance;
import com.evravio.magicplan.sdk.swig.SymbolManager;
import com.evravio.magicplan.sdk.swig.swig;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Session;

/**
 * Listens to its own views for clicks and checked changes and to PlanActivationTask for activation
 * results; the host activity must implement PrefsCallBacks and extend BaseActivity, since both
 * casts are made without checks.
 */
public class PrefsCloudFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PlanActivationTask.Listener {
    /**
     * Request code that tags the total-area form launch so onActivityResult can recognise its
     * result.
     */
    public static final int requestCode_DisplayTotalArea = 0x2602;
    /**
     * Set in onAttach from the host activity; supplies the Profile every handler reads and writes,
     * and receives the save and sub-screen requests.
     */
    private PrefsCallBacks mPrefsCallBacks;
    private ViewGroup pageLayout;
    private ViewGroup roomLabels;
    private ViewGroup roomPlanDimensions;
    private ViewGroup protection;
    private ViewGroup contact;
    private TextView roomLabelText;
    private TextView usLedger;
    private TextView usLegal;
    private TextView usLetter;
    private TextView a4;
    private TextView a3;
    private TextView a2;
    private TextView floorValueScaleTextView;
    private ToggleButton mDisplayTitleBlock;
    private ToggleButton displayScale;
    private ToggleButton mDetailedToggleButton;
    private ToggleButton mainToggle;
    private TextView mainDimExampleText;
    private ToggleButton areaToggle;
    private TextView areaExampleText;
    private ToggleButton manuallyToggle;
    private ImageView scaleImg;
    private ImageView mFloorPlanDimensionsImageView;
    private ImageView layoutImg1;
    private ImageView layoutImg2;
    private TextView layoutText;
    private ImageView dimRoomImg;
    private TextView dimRoomText;
    /**
     * Vertical scroll offset captured in onPause and restored in onResume, so coming back from a
     * sub-screen keeps the user's place in the list.
     */
    private int lastScrollPosition;
    private ScrollView scrollView;
    private TextView mSmallPicture;
    private TextView mBigPicture;
    private TextView mXLargePicture;
    private TextView mPortraitTextView;
    private TextView mLandscapeTextView;
    private ViewGroup titleBlock;
    private ToggleButton displayNrRoomsToggle;
    private TextView roomValueScaleTextView;
    private ViewGroup displayTotalAreaLayout;
    /**
     * Plan identifier from the fragment arguments; when null, pro entitlement depends only on the
     * subscription. onPlanActivationDone replaces it with the id the activation reports.
     */
    private String mPlanID;
    /**
     * Set when activation finishes while the activity is not up and running; onResume then applies
     * the extra-large size and clears it, and leaving through the home button clears it too.
     */
    private boolean mActivateXLargePicture = false;
    private ToggleButton mRotateScale;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement PrefsCallBacks.
        mPrefsCallBacks = (PrefsCallBacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu so onCreateOptionsMenu can set the title and
        // onOptionsItemSelected receives the home button.
        this.setHasOptionsMenu(true);
        // getArguments() must be non-null here; a missing planID key leaves mPlanID null, which
        // every entitlement check below allows for.
        mPlanID = getArguments().getString("planID");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is used only to set the action bar title, which needs the host to be a
        // BaseActivity with a support action bar.
        super.onCreateOptionsMenu(menu, inflater);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.Customize);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home returns the plan id to the caller as an OK result before going back, and clears
            // the flag so no deferred extra-large change is applied afterwards.
            case android.R.id.home:
                Intent data = new Intent();
                data.putExtra("planID", mPlanID);
                this.getActivity().setResult(Activity.RESULT_OK, data);
                mActivateXLargePicture = false;
                this.getActivity().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = (ScrollView) inflater.inflate(R.layout.fragment_prefs_cloud, container, false);

        // Listeners are attached in initLayout before this first load, so the setChecked calls in
        // loadProfileValues can already reach onCheckedChanged.
        initLayout(scrollView);

        //Load box and title according to profile
        loadProfileValues(mPrefsCallBacks.getProfile());

        return scrollView;
    }

    /**
     * Redraws every control from the profile and runs after each change, so view state is derived
     * instead of tracked. It also writes: an extra-large picture size the user is not entitled to
     * is reset to medium here.
     */
    private void loadProfileValues(Profile profile) {
        Profile.Layout layout = profile.getLayout();

        // Each layout maps to a caption and one or two preview images; only floors-and-rooms shows
        // the second image, and a value matching none of the three leaves the previous caption and
        // images in place.
        if (layout.swigValue() == Profile.Layout.LayoutAllOnOnePage.swigValue()) {
            layoutText.setText(R.string.LayoutAll);
            layoutImg1.setImageResource(R.drawable.layoutall);
            layoutImg2.setVisibility(View.GONE);

        } else if (layout.swigValue() == Profile.Layout.LayoutOnePagePerFloor.swigValue()) {
            layoutText.setText(R.string.LayoutOnePerPage);
            layoutImg1.setImageResource(R.drawable.layoutone);
            layoutImg2.setVisibility(View.GONE);

        } else if (layout.swigValue() == Profile.Layout.LayoutFloorsAndRooms.swigValue()) {
            layoutText.setText(R.string.LayoutFloorAndRooms);
            layoutImg1.setImageResource(R.drawable.layoutone);
            layoutImg2.setImageResource(R.drawable.layoutroom);
            layoutImg2.setVisibility(View.VISIBLE);
        }

        // When the profile holds one of the listed values, exactly one paper size label and one
        // orientation label end up selected; the selected state is what marks the current choice.
        usLetter.setSelected(profile.getPaperSize().swigValue() == Profile.PaperSize.PaperSizeUSLetter.swigValue());
        usLegal.setSelected(profile.getPaperSize().swigValue() == Profile.PaperSize.PaperSizeUSLegal.swigValue());
        usLedger.setSelected(profile.getPaperSize().swigValue() == Profile.PaperSize.PaperSizeLedger.swigValue());
        a4.setSelected(profile.getPaperSize().swigValue() == Profile.PaperSize.PaperSizeA4.swigValue());
        a3.setSelected(profile.getPaperSize().swigValue() == Profile.PaperSize.PaperSizeA3.swigValue());
        a2.setSelected(profile.getPaperSize().swigValue() == Profile.PaperSize.PaperSizeA2.swigValue());
        mPortraitTextView.setSelected(profile.getOrientation().swigValue() == Profile.Orientation.OrientationPortrait.swigValue());
        mLandscapeTextView.setSelected(profile.getOrientation().swigValue() == Profile.Orientation.OrientationLandscape.swigValue());

        Profile.RoomNames roomName = profile.getRoomNames();
        if (roomName.swigValue() == Profile.RoomNames.RoomNamesNone.swigValue()) {
            roomLabelText.setText(R.string.RoomNamesNone);
        } else if (roomName.swigValue() == Profile.RoomNames.RoomNamesMainOnly.swigValue()) {
            roomLabelText.setText(R.string.RoomNamesMainOnly);
        } else if (roomName.swigValue() == Profile.RoomNames.RoomNamesAll.swigValue()) {
            roomLabelText.setText(R.string.RoomNamesAll);
        }

        // The scale image and the toggle both treat a raw scale value of 1 as shown and any other
        // value as hidden.
        scaleImg.setImageResource(profile.getScale().swigValue() == 1 ? R.drawable.scale : R.drawable.scaleoff);
        displayScale.setChecked(profile.getScale().swigValue() == 1);

        // Metric and imperial indices are both read, but only the pair for the current unit system
        // is displayed.
        int scaleFloorMetric = profile.getUserMetricScaleForType(Profile.TypeScale.Floor).swigValue();
        int scaleRoomMetric = profile.getUserMetricScaleForType(Profile.TypeScale.Room).swigValue();
        int scaleFloorImperial = profile.getUserImperialScaleForType(Profile.TypeScale.Floor).swigValue();
        int scaleRoomImperial = profile.getUserImperialScaleForType(Profile.TypeScale.Room).swigValue();

        // unit system 1 is metric; scale index 0 means no scale, 1 means automatic
        if (Preferences.getUnitSystem() == 1) {
            if (scaleFloorMetric == 0) {
                floorValueScaleTextView.setText(this.getString(R.string.NoScale));
            } else if (scaleFloorMetric == 1) {
                floorValueScaleTextView.setText(this.getString(R.string.AutoScale));
            } else {
                // Indices of 2 and above become a readable scale via
                // Profile.getMetricScaleForIndex; the imperial branch uses
                // getImperialScaleForIndex the same way.
                floorValueScaleTextView.setText(Profile.getMetricScaleForIndex(scaleFloorMetric).toString());
            }

            if (scaleRoomMetric == 0) {
                roomValueScaleTextView.setText(this.getString(R.string.NoScale));
            } else if (scaleRoomMetric == 1) {
                roomValueScaleTextView.setText(this.getString(R.string.AutoScale));
            } else {
                roomValueScaleTextView.setText(Profile.getMetricScaleForIndex(scaleRoomMetric).toString());
            }
        } else {
            if (scaleFloorImperial==0){
                floorValueScaleTextView.setText(this.getString(R.string.NoScale));
            } else if (scaleFloorImperial==1){
                floorValueScaleTextView.setText(this.getString(R.string.AutoScale));
            } else {
                floorValueScaleTextView.setText(Profile.getImperialScaleForIndex(scaleFloorImperial).toString());
            }
            if (scaleRoomImperial==0){
                roomValueScaleTextView.setText(this.getString(R.string.NoScale));
            } else if (scaleRoomImperial==1){
                roomValueScaleTextView.setText(this.getString(R.string.AutoScale));
            } else {
                roomValueScaleTextView.setText(Profile.getImperialScaleForIndex(scaleRoomImperial).toString());
            }
        }

        // The rotate toggle is the inverse of the floor orientation lock, and onCheckedChanged
        // writes the inverse back the same way.
        mRotateScale.setChecked(!profile.isFloorOrientationLocked());

        mFloorPlanDimensionsImageView.setImageResource(profile.getDisplayFloorDimensions() ? R.drawable.roomlabeldim : R.drawable.roomlabel);
        mDetailedToggleButton.setChecked(profile.getDisplayFloorDimensions());
        // DimFloor is a bit set: each toggle is checked when its own bit is present. For example,
        // a value combining the main and area flags checks those two toggles and shows both
        // example texts, while the manual toggle stays off.
        mainToggle.setChecked((profile.getDimFloor().swigValue() & Profile.DimFloor.DimFloorMainOnly.swigValue()) == Profile.DimFloor.DimFloorMainOnly.swigValue());
        areaToggle.setChecked((profile.getDimFloor().swigValue() & Profile.DimFloor.DimFloorAreaOnly.swigValue()) == Profile.DimFloor.DimFloorAreaOnly.swigValue());
        manuallyToggle.setChecked((profile.getDimFloor().swigValue() & Profile.DimFloor.DimFloorSetOnly.swigValue()) == Profile.DimFloor.DimFloorSetOnly.swigValue());
        mainDimExampleText.setVisibility((profile.getDimFloor().swigValue() & Profile.DimFloor.DimFloorMainOnly.swigValue()) == Profile.DimFloor.DimFloorMainOnly.swigValue() ? View.VISIBLE : View.GONE);
        areaExampleText.setVisibility((profile.getDimFloor().swigValue() & Profile.DimFloor.DimFloorAreaOnly.swigValue()) == Profile.DimFloor.DimFloorAreaOnly.swigValue() ? View.VISIBLE : View.GONE);

        Profile.DimRoom roomDimensions = profile.getDimRoom();
        if (roomDimensions.swigValue() == Profile.DimRoom.DimRoomNone.swigValue()) {
            dimRoomText.setText(R.string.DimRoomNone);
            dimRoomImg.setImageResource(R.drawable.dimnone);
        } else if (roomDimensions.swigValue() == Profile.DimRoom.DimRoomMainOnly.swigValue()) {
            dimRoomText.setText(R.string.DimRoomMainOnly);
            dimRoomImg.setImageResource(R.drawable.dimmain);
        } else if (roomDimensions.swigValue() == Profile.DimRoom.DimRoomSetOnly.swigValue()) {
            dimRoomText.setText(R.string.DimRoomSetOnly);
            dimRoomImg.setImageResource(R.drawable.dimset);
        } else if (roomDimensions.swigValue() == Profile.DimRoom.DimRoomAll.swigValue()) {
            dimRoomText.setText(R.string.DimRoomAll);
            dimRoomImg.setImageResource(R.drawable.dimall);
        }

        // Entitlement means a pro subscription or, when a plan id is known, that plan being
        // activated with pro privileges; without it a stored extra-large size falls back to medium
        // before the selection is drawn.
        if (profile.getPictureSize().swigValue() == Profile.PictureSize.PictureSizeXLarge.swigValue()
                && !Session.hasSubscriptionPro() && (mPlanID==null || !Session.isPlanActivatedWithProPrivileges(mPlanID))){
            profile.setPictureSize(Profile.PictureSize.PictureSizeMedium);
        }
        if (Session.hasSubscriptionPro() || (mPlanID!=null && Session.isPlanActivatedWithProPrivileges(mPlanID))){
            // Entitled users see no lock icon; everyone else gets the lock drawable on the right
            // side of the extra-large label.
            mXLargePicture.setCompoundDrawablesWithIntrinsicBounds(0,0 ,0 , 0);
        } else {
            mXLargePicture.setCompoundDrawablesWithIntrinsicBounds(0,0 ,R.drawable.celllock , 0);
        }

        mSmallPicture.setSelected(profile.getPictureSize().swigValue() == Profile.PictureSize.PictureSizeSmall.swigValue());
        mBigPicture.setSelected(profile.getPictureSize().swigValue() == Profile.PictureSize.PictureSizeMedium.swigValue());
        mXLargePicture.setSelected(profile.getPictureSize().swigValue() == Profile.PictureSize.PictureSizeXLarge.swigValue());

        mDisplayTitleBlock.setChecked(profile.getDisplayTitleBlock());
        // Legend is also a bit set; only the rooms bit drives this toggle, while the area bit is
        // edited through the total-area form.
        displayNrRoomsToggle.setChecked((profile.getLegend().swigValue() & Profile.Legend.LegendRooms.swigValue()) == Profile.Legend.LegendRooms.swigValue());
    }


    @Override
    public void onPause() {
        super.onPause();
        // The offset and the profile are saved on every pause, which covers leaving for a
        // sub-screen, for the form, or going back.
        lastScrollPosition = scrollView.getScrollY();

        mPrefsCallBacks.save();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies an extra-large size granted while the activity was not running, then redraws and
        // clears the flag so it is applied only once.
        if (mActivateXLargePicture){
            mPrefsCallBacks.getProfile().setPictureSize(Profile.PictureSize.PictureSizeXLarge);
            loadProfileValues(mPrefsCallBacks.getProfile());
            mActivateXLargePicture = false;
        }

        // Posted to the view's message queue so the scroll runs after pending layout passes rather
        // than during resume.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, lastScrollPosition);
            }
        });
    }

    /**
     * Binds every control and registers the fragment as listener: toggles report checked changes,
     * while rows, scale values and the paper, orientation and picture choices report clicks.
     */
    private void initLayout(ViewGroup mainView) {

        // layout
        pageLayout = (ViewGroup) mainView.findViewById(R.id.page_layout);
        layoutImg1 = (ImageView) mainView.findViewById(R.id.layout_img1_image_view);
        layoutImg2 = (ImageView) mainView.findViewById(R.id.layout_img2_image_view);
        layoutText = (TextView) mainView.findViewById(R.id.layout_description_text_view);
        pageLayout.setOnClickListener(this);

        //Label
        roomLabels = (ViewGroup) mainView.findViewById(R.id.room_labels_layout);
        roomLabels.setOnClickListener(this);
        roomLabelText = (TextView) mainView.findViewById(R.id.room_label_text_view);

        //paper size
        usLetter = (TextView) mainView.findViewById(R.id.size_letter_text_view);
        usLegal = (TextView) mainView.findViewById(R.id.size_legal_text_view);
        usLedger = (TextView) mainView.findViewById(R.id.size_ledger_text_view);
        a4 = (TextView) mainView.findViewById(R.id.size_a4_text_view);
        a3 = (TextView) mainView.findViewById(R.id.size_a3_text_view);
        a2 = (TextView) mainView.findViewById(R.id.size_a2_text_view);

        mPortraitTextView = (TextView) mainView.findViewById(R.id.portrait_text_view);
        mLandscapeTextView = (TextView) mainView.findViewById(R.id.landscape_text_view);

        usLetter.setOnClickListener(this);
        usLegal.setOnClickListener(this);
        usLedger.setOnClickListener(this);
        a4.setOnClickListener(this);
        a3.setOnClickListener(this);
        a2.setOnClickListener(this);
        mPortraitTextView.setOnClickListener(this);
        mLandscapeTextView.setOnClickListener(this);

        // scale
        scaleImg = (ImageView) mainView.findViewById(R.id.scale_image_view);
        displayScale = (ToggleButton) mainView.findViewById(R.id.scale_toggle_button);
        displayScale.setOnCheckedChangeListener(this);

        floorValueScaleTextView = (TextView) mainView.findViewById(R.id.floor_scale_value_text_view);
        floorValueScaleTextView.setOnClickListener(this);

        roomValueScaleTextView = (TextView) mainView.findViewById(R.id.room_scale_value_text_view);
        roomValueScaleTextView.setOnClickListener(this);

        mRotateScale = (ToggleButton) mainView.findViewById(R.id.rotate_toggle_button);
        mRotateScale.setOnCheckedChangeListener(this);

        // display dim
        mFloorPlanDimensionsImageView = (ImageView) mainView.findViewById(R.id.floor_plan_dimensions_image_view);
        mDetailedToggleButton = (ToggleButton) mainView.findViewById(R.id.detailed_dimensions_toggle_button);
        mainToggle = (ToggleButton) mainView.findViewById(R.id.main_dimensions_toggle_button);
        areaToggle = (ToggleButton) mainView.findViewById(R.id.area_toggle_button);
        manuallyToggle = (ToggleButton) mainView.findViewById(R.id.manually_set_toggle_button);
        mDetailedToggleButton.setOnCheckedChangeListener(this);
        mainToggle.setOnCheckedChangeListener(this);
        areaToggle.setOnCheckedChangeListener(this);
        manuallyToggle.setOnCheckedChangeListener(this);

        mainDimExampleText = (TextView) mainView.findViewById(R.id.dimensions_main_dim_ex_text_view);
        areaExampleText = (TextView) mainView.findViewById(R.id.dimensions_area_ex_text_view);
        // The area example is fixed sample text made from a literal number and the square-feet
        // string.
        areaExampleText.setText("117 " + getString(R.string.ft2));

        //Room plan dimension
        roomPlanDimensions = (ViewGroup) mainView.findViewById(R.id.room_plan_dimensions_layout);
        dimRoomText = (TextView) mainView.findViewById(R.id.room_plan_dimensions_text_view);
        dimRoomImg = (ImageView) mainView.findViewById(R.id.room_image_view);
        roomPlanDimensions.setOnClickListener(this);

        //Picture size
        mSmallPicture = (TextView) mainView.findViewById(R.id.small_picture_text_view);
        mBigPicture = (TextView) mainView.findViewById(R.id.large_picture_text_view);
        mXLargePicture = (TextView) mainView.findViewById(R.id.x_large_picture_text_view);

        mSmallPicture.setOnClickListener(this);
        mBigPicture.setOnClickListener(this);
        mXLargePicture.setOnClickListener(this);

        //Title block
        mDisplayTitleBlock = (ToggleButton) mainView.findViewById(R.id.title_block_toggle_button);
        displayNrRoomsToggle = (ToggleButton) mainView.findViewById(R.id.nr_of_rooms_toggle_button);
        displayTotalAreaLayout = (ViewGroup) mainView.findViewById(R.id.total_area_layout);

        mDisplayTitleBlock.setOnCheckedChangeListener(this);
        displayTotalAreaLayout.setOnClickListener(this);
        displayNrRoomsToggle.setOnCheckedChangeListener(this);

        //Company protection
        protection = (ViewGroup) mainView.findViewById(R.id.protection_layout);
        protection.setOnClickListener(this);

        //Company contact
        contact = (ViewGroup) mainView.findViewById(R.id.contact_layout);
        contact.setOnClickListener(this);

        titleBlock = (ViewGroup) mainView.findViewById(R.id.title_block_layout);

        // When MPEnvironment.csiBuild() is true, the contact row and the whole title block section
        // are hidden.
        if (MPEnvironment.csiBuild()) {
            contact.setVisibility(View.GONE);
            titleBlock.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        Profile profile = mPrefsCallBacks.getProfile();

        if (v == displayScale) {
            profile.setScale(isChecked ? Profile.Scale.ScaleShow : Profile.Scale.ScaleNone);
        } else if (v == mRotateScale) {
            profile.setLockFloorOrientation(!isChecked);
        } else if (v == mDetailedToggleButton) {
            profile.setDisplayFloorDimensions(isChecked);
        } else if (v == mainToggle) {
            if (isChecked) {
                // Turning a dimension toggle on ORs its bit into the stored value and turning it
                // off clears it with AND NOT, so the other dimension flags stay as they were.
                profile.setDimFloor(Profile.DimFloor.swigToEnum(profile.getDimFloor().swigValue() | Profile.DimFloor.DimFloorMainOnly.swigValue()));
            } else {
                profile.setDimFloor(Profile.DimFloor.swigToEnum(profile.getDimFloor().swigValue() & ~Profile.DimFloor.DimFloorMainOnly.swigValue()));
            }
        } else if (v == areaToggle) {
            if (isChecked) {
                profile.setDimFloor(Profile.DimFloor.swigToEnum(profile.getDimFloor().swigValue() | Profile.DimFloor.DimFloorAreaOnly.swigValue()));
            } else {
                profile.setDimFloor(Profile.DimFloor.swigToEnum(profile.getDimFloor().swigValue() & ~Profile.DimFloor.DimFloorAreaOnly.swigValue()));
            }
        }else if (v == manuallyToggle) {
            if (isChecked){
                profile.setDimFloor(Profile.DimFloor.swigToEnum(profile.getDimFloor().swigValue() | Profile.DimFloor.DimFloorSetOnly.swigValue()));
            } else {
                profile.setDimFloor(Profile.DimFloor.swigToEnum(profile.getDimFloor().swigValue() & ~Profile.DimFloor.DimFloorSetOnly.swigValue()));
            }
        }else if (v == mDisplayTitleBlock){
            // Switching the title block off also clears every legend flag and unchecks the rooms
            // toggle, since the legend belongs to the title block; that unchecking re-enters this
            // method for the rooms toggle.
            profile.setDisplayTitleBlock(isChecked);
            if (!isChecked){
                profile.setLegend(Profile.Legend.LegendNone);
                if(displayNrRoomsToggle.isChecked())
                    displayNrRoomsToggle.setChecked(false);
            }
        } else if (v==displayNrRoomsToggle){
            if (isChecked){
                // Turning on the rooms legend first forces the title block on. That nested call
                // redraws before the rooms bit is set, and the final redraw below brings the
                // toggle back in line with the updated legend.
                mDisplayTitleBlock.setChecked(true);
                profile.setLegend(Profile.Legend.swigToEnum(profile.getLegend().swigValue() | Profile.Legend.LegendRooms.swigValue()));
            } else {
                profile.setLegend(Profile.Legend.swigToEnum(profile.getLegend().swigValue() & ~Profile.Legend.LegendRooms.swigValue()));
            }
        }
        // Runs for every toggle, which also reapplies the extra-large entitlement rule in
        // loadProfileValues.
        loadProfileValues(profile);
    }


    @Override
    public void onClick(View v) {
        // Paper size, orientation and picture size taps update the profile directly, navigation
        // rows go to PrefsCallBacks, and the total-area row opens a form; every branch, navigation
        // included, ends in a redraw.
        Profile profile = mPrefsCallBacks.getProfile();

        if (v == pageLayout) {
            mPrefsCallBacks.onCloudPrefsLayoutRequested();
        } else if (v == usLetter) {
            profile.setPaperSize(Profile.PaperSize.PaperSizeUSLetter);
        } else if (v == usLegal) {
            profile.setPaperSize(Profile.PaperSize.PaperSizeUSLegal);
        } else if (v == usLedger) {
            profile.setPaperSize(Profile.PaperSize.PaperSizeLedger);
        } else if (v == a4) {
            profile.setPaperSize(Profile.PaperSize.PaperSizeA4);
        } else if (v == a3) {
            profile.setPaperSize(Profile.PaperSize.PaperSizeA3);
        } else if (v == a2) {
            profile.setPaperSize(Profile.PaperSize.PaperSizeA2);
        } else if (v == roomLabels) {
            mPrefsCallBacks.onCloudPrefsRoomLabelsRequested();
        } else if (v == floorValueScaleTextView) {
            mPrefsCallBacks.onCloudPrefsScaleFloorListRequested();
        } else if (v == roomValueScaleTextView) {
            mPrefsCallBacks.onCloudPrefsScaleRoomListRequested();
        } else if (v == roomPlanDimensions) {
            mPrefsCallBacks.onCloudPrefsRoomPlanDimensionsRequested();
        } else if (v == protection) {
            mPrefsCallBacks.onCloudPrefsProtectionRequested();
        }else if(v==contact){
            mPrefsCallBacks.onCloudPrefsContactRequested();
        } else if(v==mSmallPicture){
            profile.setPictureSize(Profile.PictureSize.PictureSizeSmall);
        }  else if(v==mBigPicture){
            profile.setPictureSize(Profile.PictureSize.PictureSizeMedium);
        } else if (v==mXLargePicture){
            // Entitled users get extra-large at once. Otherwise a PlanActivationTask starts with
            // this fragment as listener, and the size is applied only in onPlanActivationDone if
            // entitlement then holds. The plan-specific overload is used only when a plan id is
            // known.
            if (Session.hasSubscriptionPro() || (mPlanID!=null && Session.isPlanActivatedWithProPrivileges(mPlanID))){
                profile.setPictureSize(Profile.PictureSize.PictureSizeXLarge);
            } else {
                if (mPlanID!=null)
                    PlanActivationTask.run(this, mPlanID, true);
                else
                    PlanActivationTask.run(this, null);
            }
        } else if (v==mPortraitTextView){
            profile.setOrientation(Profile.Orientation.OrientationPortrait);
        } else if (v==mLandscapeTextView){
            profile.setOrientation(Profile.Orientation.OrientationLandscape);
        } else if (v == displayTotalAreaLayout){
            //edit total area
            Symbol symbol = SymbolManager.get().getSymbol("areatype");

            // Prefills an areatype form from the profile: display is set when the legend has the
            // area bit, interior is added for interior-walls-only, and both interior and exterior
            // for with-walls; without-walls sets display alone. onActivityResult reads the same
            // three fields in reverse.
            SymbolInstance symbolInstance = new SymbolInstance(symbol);
            if ((profile.getLegend().swigValue()&Profile.Legend.LegendArea.swigValue())!=0){
                symbolInstance.setValue(swig.getFieldAreaTypeDisplay(), new FormValue("1"));
                if (profile.getAreaType()==AreaType.AreaTypeWithInteriorWallsOnly){
                    symbolInstance.setValue(swig.getFieldAreaTypeInterior(), new FormValue("1"));
                }
                if (profile.getAreaType()==AreaType.AreaTypeWithWalls){
                    symbolInstance.setValue(swig.getFieldAreaTypeInterior(), new FormValue("1"));
                    symbolInstance.setValue(swig.getFieldAreaTypeExterior(), new FormValue("1"));
                }
            }

            // Wraps the same native pointer in the core-model SymbolInstance that travels in the
            // intent; the swig proxy then gives up ownership so that collecting it does not delete
            // the native object the wrapper still points to.
            com.evravio.magicplan.core.model.form.SymbolInstance sw = new com.evravio.magicplan.core.model.form.SymbolInstance(SymbolInstance.getCPtr(symbolInstance));
            symbolInstance.setOwnership(false);

            Intent intent = new Intent(getActivity(), OneFragmentActivity.class);
            intent.putExtra("fragmentClass", FormFragment.class);
            intent.putExtra("symbolInstance", sw);
            // Hosts FormFragment in OneFragmentActivity; the edited form session comes back in
            // onActivityResult under this request code.
            startActivityForResult(intent, requestCode_DisplayTotalArea);

        }

        // Also runs after navigation requests, so the controls always reflect the profile as it is
        // at this point.
        loadProfileValues(profile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestCode_DisplayTotalArea:
                    //Save symbol instance
                    if (mPrefsCallBacks!=null && mPrefsCallBacks.getProfile()!=null){
                        FormSession formSession = (FormSession) data.getSerializableExtra("formSession");
                        // The swig FormSession wraps the session's native object without taking
                        // ownership; that native session is released by disposeNative at the end,
                        // after all reads.
                        com.evravio.magicplan.sdk.swig.FormSession formSessionSwig = new com.evravio.magicplan.sdk.swig.FormSession(formSession.getNativeObject(), false);
                        if (formSessionSwig.getSymbolInstance().getSymbolID().equals("areatype")){
                            AreaType areaType = AreaType.AreaTypeNone;
                            // Decoding is nested: display off clears the area legend bit and
                            // stores AreaTypeNone; display on sets the bit, forces the title block
                            // on and starts at without-walls, upgrading to interior-walls-only
                            // when interior is set and to with-walls when exterior is set too. For
                            // example, display and exterior without interior yields without-walls,
                            // since exterior is read only after interior.
                            FormValue code = formSessionSwig.getWorkingInstance().getValue(swig.getFieldAreaTypeDisplay(), false);
                            if (code.asBool()){
                                mPrefsCallBacks.getProfile().setLegend(Profile.Legend.swigToEnum(mPrefsCallBacks.getProfile().getLegend().swigValue()|Profile.Legend.LegendArea.swigValue()));
                                mPrefsCallBacks.getProfile().setDisplayTitleBlock(true);
                                // Brings the toggle in line with the forced title block; if its
                                // state changes, onCheckedChanged runs and redraws the controls.
                                mDisplayTitleBlock.setChecked(mPrefsCallBacks.getProfile().getDisplayTitleBlock());
                                areaType = AreaType.AreaTypeWithoutWalls;
                                code = formSessionSwig.getWorkingInstance().getValue(swig.getFieldAreaTypeInterior(), false);
                                if (code.asBool()){
                                    areaType = AreaType.AreaTypeWithInteriorWallsOnly;
                                    code = formSessionSwig.getWorkingInstance().getValue(swig.getFieldAreaTypeExterior(), false);
                                    if (code.asBool()){
                                        areaType = AreaType.AreaTypeWithWalls;
                                    }
                                }
                            } else {
                                mPrefsCallBacks.getProfile().setLegend(Profile.Legend.swigToEnum(mPrefsCallBacks.getProfile().getLegend().swigValue()&~Profile.Legend.LegendArea.swigValue()));
                            }
                            mPrefsCallBacks.getProfile().setAreaType(areaType);
                        }
                        // Runs whenever the callbacks and profile exist, whichever symbol the
                        // returned session holds.
                        formSession.disposeNative();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPlanActivationDone(PlanActivationTask.Status status, String planId) {
        mPlanID = planId;
        if (Session.hasSubscriptionPro() || (mPlanID!=null && Session.isPlanActivatedWithProPrivileges(mPlanID))){
            if (((BaseActivity)getActivity()).isUpAndRunning()){
                mPrefsCallBacks.getProfile().setPictureSize(Profile.PictureSize.PictureSizeXLarge);
                loadProfileValues(mPrefsCallBacks.getProfile());
            } else {
                mActivateXLargePicture = true;
            }
        }
    }
}
