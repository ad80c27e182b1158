/*
 * Hosts a single-room drawing editor: it rebuilds the room, its floor and an optional land-survey
 * symbol from intent extras, builds a free-form PlanEditor for them and hands it to a
 * FreeFormRoomView that renders and forwards gestures. Taps and pans from the view go to the
 * editor first, after which the activity refreshes the undo button from the editor's history and
 * redraws. An imported background image, when present, can be shown or hidden from a toolbar
 * button. The editor closes through its listener with RESULT_OK, while the back key and the
 * action-bar done button finish with RESULT_CANCELED; neither result carries data.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FreeFormEditMode;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.PlanEditorListener;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.SymbolInstancesPtr;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.edition.helpers.TouchEventHelper;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;
import com.evravio.magicplan.ui.edition.models.ScrollEventPosition;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.ui.views.rendering.FreeFormRoomView;
import com.evravio.magicplan.util.ColorUtils;
import com.evravio.magicplan.util.Preferences;

public abstract class FreeFormEditorActivity extends HelpBaseActivity implements FreeFormRoomView.OnGestureListener {

    public static final String EXTRA_ROOM = "room";
    public static final String EXTRA_FLOOR = "floor";
    public static final String EXTRA_FLOOR_SCALE = "floorScale";
    public static final String EXTRA_FLOOR_OFFSET_X = "floorOffsetX";
    public static final String EXTRA_FLOOR_OFFSET_Y = "floorOffsetY";
    public static final String EXTRA_LAND_SURVEY_SYMBOL = "EXTRA_LAND_SURVEY_SYMBOL";

    /**
     * Room status values are distinct powers of two, so several can be OR-ed into one int;
     * isValidRoom only tests the result against zero.
     */
    public static final int ROOMSTATUS_VALID = 0;
    public static final int ROOMSTATUS_WRONGWINDING = 1 << 0; // 1
    public static final int ROOMSTATUS_COMPLEXPOLYGON = 1 << 1; // 2
    public static final int ROOMSTATUS_TOOFEWPOINTS = 1 << 2; // 4
    public static final int ROOMSTATUS_TOOSHARPANGLE = 1 << 3; // 8

    public static final int LASTPOINTSTATUS_VALID = 0;
    public static final int LASTPOINTSTATUS_SELFINTERSECTING = 1; // Self-intersecting
    public static final int LASTPOINTSTATUS_EXISTINGPOINT = 2;
    public static final int LASTPOINTSTATUS_OVERLAPINGWITHCONTEXT = 3; // Overlaping with room
    public static final int LASTPOINTSTATUS_INTERSECTINGWITHCONTEXT = 4; // Intersecting with room
    public static final int LASTPOINTSTATUS_STARTPOINTCLICKED = 5;

    private ImageButton mVisibilityBackgroundImageButton;
    private TextView visibilityBackgroundLabel;

    private PlanEditor mFreeFormEditor;
    private PMRoom mRoom;
    private FreeFormRoomView mRoomView;
    private ImportedBackground mImportedBackground;

    /**
     * Restored from saved state; while true the undo button is hidden and pans are consumed
     * without reaching the editor.
     */
    private boolean mDefiningBackgroundScale = false;
    private TouchEventHelper touchEventHelper;

    /**
     * Set only when the intent carries EXTRA_LAND_SURVEY_SYMBOL; it switches the editor to polygon
     * mode on that symbol instead of on the room.
     */
    @Nullable
    private SymbolInstance landSurveySymbol;

    @BindView(R.id.undoButton)
    View undoButton;

    Listener listener = new Listener();

    /**
     * Receives callbacks from the editor: a close request ends with RESULT_OK and a back request
     * ends with RESULT_CANCELED.
     */
    class Listener extends PlanEditorListener {

        @Override
        public void viewOnClose(boolean showAnimation) {
            finishWithSuccess();
        }

        @Override
        public void viewOnBackPressed() {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_free_form_editor);
        ButterKnife.bind(this);
        // Restored before setRoomAndFloor so the undo button can be hidden further down.
        if (savedInstanceState != null) {
            mDefiningBackgroundScale = savedInstanceState.getBoolean("definingBackgroundScale");
        }

        mRoomView = findViewById(R.id.roomview);
        mRoomView.setClickable(true);

        PMRoom room = CoreUtils.deserializeRoom(getIntent().getSerializableExtra(EXTRA_ROOM));
        Floor floor = CoreUtils.deserializeFloor(getIntent().getSerializableExtra(EXTRA_FLOOR));

        // Must be read before setRoomAndFloor, which chooses the editor mode from
        // landSurveySymbol.
        if (getIntent().hasExtra(EXTRA_LAND_SURVEY_SYMBOL)) {
            landSurveySymbol = CoreUtils.deserializeSymbolInstance(getIntent().getSerializableExtra(EXTRA_LAND_SURVEY_SYMBOL));
        }

        // Creates mFreeFormEditor, so it has to precede registerListener and setViewData at the
        // end of onCreate; mRoomView must already be found because it is configured here.
        setRoomAndFloor(room, floor);

        if (mDefiningBackgroundScale) {
            undoButton.setVisibility(View.GONE);
        }

        mVisibilityBackgroundImageButton = findViewById(R.id.visibility_background_image_button);
        visibilityBackgroundLabel = findViewById(R.id.visibilityBackgroundLabel);

        LayoutInflater inflater = (LayoutInflater) getSupportActionBar().getThemedContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.view_appbar_done_button, null);
        customView.findViewById(R.id.actionbar_done).setOnClickListener(view -> onBackPressed());
        // Formatting with %s yields the room name unchanged, and a null name becomes the text
        // "null".
        String title = String.format("%s", getRoom().getName());
        TextView textView = customView.findViewById(R.id.title_textview);
        textView.setText(title);

        ActionBar actionBar = getSupportActionBar();
        // The mask covers both the custom and title flags while only custom is set, so the custom
        // view shows and the default title is hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setCustomView(customView);
        // Zeroing the toolbar's padding and content insets lets the custom view use the full
        // toolbar width.
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);

        mFreeFormEditor.registerListener(listener);
        mFreeFormEditor.setViewData(mRoomView.getViewData());
        touchEventHelper = new TouchEventHelper();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("definingBackgroundScale", mDefiningBackgroundScale);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The background controls keep their layout state unless an imported image exists; the
        // icon and label name the action a tap would take, so a visible image shows the hide icon
        // and HideImage.
        if ((mImportedBackground != null) && (mImportedBackground.getImage() != null)) {
            if (mImportedBackground.isVisible()) {
                ColorUtils.setTintedDrawableInView(mVisibilityBackgroundImageButton, R.drawable.icon_image_hide, R.color.color_primary, this);
                visibilityBackgroundLabel.setText(R.string.HideImage);
            } else {
                ColorUtils.setTintedDrawableInView(mVisibilityBackgroundImageButton, R.drawable.icon_image_show, R.color.color_primary, this);
                visibilityBackgroundLabel.setText(R.string.ShowImage);
            }
            mVisibilityBackgroundImageButton.setVisibility(View.VISIBLE);
            visibilityBackgroundLabel.setVisibility(View.VISIBLE);
        }
    }

    public void updateUi() {
        mRoomView.invalidate();
    }

    public void setRoomAndFloor(PMRoom room, Floor floor) {
        mRoom = room;

        // Missing extras default to 0f for the scale and both offsets.
        float floorScale = getIntent().getFloatExtra(EXTRA_FLOOR_SCALE, 0f);
        float floorOffsetX = getIntent().getFloatExtra(EXTRA_FLOOR_OFFSET_X, 0f);
        float floorOffsetY = getIntent().getFloatExtra(EXTRA_FLOOR_OFFSET_Y, 0f);

        mRoomView.setFloorScaleAndOffsetValues(floorScale, floorOffsetX, floorOffsetY);
        // A new editor is built on every call, replacing any earlier one.
        mFreeFormEditor = PlanEditor.MakeEditorForFreeForm();
        mImportedBackground = new ImportedBackground(mRoom.getFloor().getPlan(), getRoom().getFloorType().swigValue(), landSurveySymbol != null);
        // A background without an image is dropped to null, which later null checks rely on; with
        // an image the editor works in DrawOver mode.
        if (mImportedBackground.getImage() == null) {
            mImportedBackground = null;
        } else {
            mFreeFormEditor.setFreeFormMode(FreeFormEditMode.DrawOver);
        }
        // A land-survey symbol overrides DrawOver with Polygon mode and initialises the editor
        // with the symbol cast to furniture instead of the room; the symbol is also the only entry
        // in the view's exclusion list.
        if (landSurveySymbol != null) {
            mFreeFormEditor.setFreeFormMode(FreeFormEditMode.Polygon);

            mFreeFormEditor.init(swig.CastSymbolInstanceToFurniture(landSurveySymbol));

            mRoomView.setDrawPolygon(true);

            SymbolInstancesPtr exclusionList = new SymbolInstancesPtr();
            exclusionList.add(landSurveySymbol);

            mRoomView.setExclusionList(exclusionList);
        } else {
            mFreeFormEditor.init(mRoom);
        }
        mRoomView.setImportedBackground(mImportedBackground);
        mRoomView.setRoomAndFloor(mRoom, floor);
        mRoomView.setFreeFormEditor(mFreeFormEditor);
        mRoomView.setOnSingleTapListener(this);
        mRoomView.getRenderer().setContext(this);
    }

    public PMRoom getRoom() {
        return mRoom;
    }

    /**
     * Does nothing without an imported background; otherwise flips visibility and sets the icon
     * and label to the opposite action, e.g. hiding the image shows the show icon and ShowImage.
     */
    public void onToggleBackground(View v) {
        if (mImportedBackground != null) {
            boolean previousValue = mImportedBackground.isVisible();
            mImportedBackground.setVisible(!previousValue);

            if (previousValue) {
                ColorUtils.setTintedDrawableInView(mVisibilityBackgroundImageButton, R.drawable.icon_image_show, R.color.color_primary, this);
                visibilityBackgroundLabel.setText(R.string.ShowImage);
            } else {
                ColorUtils.setTintedDrawableInView(mVisibilityBackgroundImageButton, R.drawable.icon_image_hide, R.color.color_primary, this);
                visibilityBackgroundLabel.setText(R.string.HideImage);
            }
            mRoomView.invalidate();
        }
    }

    /**
     * Undoes one step, then re-reads hasUndoElements so the button dims once the history is empty.
     */
    @OnClick(R.id.undoButton)
    public void onUndo(View v) {
        mFreeFormEditor.undo();
        enableUndo(mFreeFormEditor.hasUndoElements());
        mRoomView.invalidate();
    }

    /**
     * Selected and clickable follow enable together; a disabled button fades to 30% opacity with
     * the default animation rather than hiding.
     */
    public void enableUndo(boolean enable) {
        undoButton.setSelected(enable);
        undoButton.setClickable(enable);

        float alpha = enable ? 1f : 0.3f;
        undoButton.animate().alpha(alpha);
    }

    private Intent getResultIntent() {
        return new Intent();
    }

    /**
     * Zero means ROOMSTATUS_VALID; any set status flag makes the room invalid.
     */
    public boolean isValidRoom() {
        int res = mFreeFormEditor.validateRoom();

        return res == 0;
    }

    /**
     * Marks the draw-over tutorial as done, ends the editor session, then returns RESULT_OK with
     * an empty intent.
     */
    public void finishWithSuccess() {
        Preferences.setBoolean(this, "TUTORIAL_DRAW_OVER_DONE", true);
        mFreeFormEditor.terminate();
        setResult(RESULT_OK, getResultIntent());
        finish();
    }

    /**
     * Does not call super; it reports RESULT_CANCELED and finishes without terminating the editor,
     * and the done button in the action bar lands here too.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, getResultIntent());
        finish();
    }

    /**
     * Every tap is passed to the editor and consumed; the undo button is refreshed afterwards
     * because a tap may add history.
     */
    @Override
    public boolean onSingleTap(float x, float y) {
        mFreeFormEditor.onSingleTap(x, y);
        enableUndo(mFreeFormEditor.hasUndoElements());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int pointerCount) {
        // If either event is missing, the scroll is left unconsumed.
        if (e1 != null && e2 != null) {
            // The helper is called before the scale check, so it sees every pan, including those
            // swallowed below.
            final ScrollEventPosition scrollEventPosition = touchEventHelper.onScroll(e1, e2);

            // While defining background scale the pan is consumed here and the editor never sees
            // it.
            if (mDefiningBackgroundScale) return true;

            // Pans always reach the editor. If the editor does not handle a pan and the history is
            // empty, undo is disabled and false leaves the event unconsumed.
            if (mFreeFormEditor.onPan(scrollEventPosition.getTouchPosition().x, scrollEventPosition.getTouchPosition().y, scrollEventPosition.getTranslation().x,
                    scrollEventPosition.getTranslation().y, scrollEventPosition.getTouchEvent())) {
                enableUndo(mFreeFormEditor.hasUndoElements());
                updateUi();
                return true;
            }
            // An unhandled pan is still consumed while history exists, leaving the undo button as
            // it is.
            if (mFreeFormEditor.hasUndoElements()) {
                return true;
            } else {
                enableUndo(false);
            }

        }
        return false;
    }

    @Override
    protected void sendAdjustAnalytics() {
        logEventForMarketing("6em92c", null, getRoom());
    }
}
