/*
 * Hosts the floor editing screen: a FloorView draws the floor, and a FloorEditor holds selection,
 * undo and edit logic. Gestures from the view are converted from screen pixels to meters and
 * passed to the editor. After each edit, refresh() saves the plan when the undo stack size has
 * changed and shows one button bar that matches the current selection. onCreate must find the view
 * before setFloor wires the floor, editor and background into it. onPause stops the editor and
 * saves; on finishing it terminates the editor, and onDestroy then disposes the editor's native
 * side. Subclasses supply what happens when a room is double-tapped or long-pressed.
 */
package com.evravio.magicplan.sdk.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.sdk.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.sdk.rendering.FloorView;
import com.evravio.magicplan.sdk.rendering.ScalePanView;
import com.evravio.magicplan.sdk.swig.MirrorAxis;
import com.evravio.magicplan.sdk.swig.SelectedItemType;
import com.evravio.magicplan.sdk.ui.MenuActivity;
import com.evravio.magicplan.ui.common.models.MenuEntry;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.SoundManager;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.ViewHighlighter;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

import java.util.ArrayList;

public abstract class AssemblyActivity extends HelpBaseActivity implements FloorView.Listener, FloorEditor.Listener {
	/**
	 * Sent with the duplicate options menu request and matched in onActivityResult to pick up the
	 * user's choice.
	 */
	public static final int RequestCode_DuplicateOptions = 12;
	protected ImageButton mVisibilityBackgroundImageButton;
	protected Floor mFloor;
	protected FloorEditor mFloorEditor;
	protected FloorView mFloorView;
	protected ImportedBackground mImportedBackground;
	protected TextView undo;
	/**
	 * Set to true by onRotate and back to false by onDoneRotate.
	 */
	protected boolean rotationEnabled = false;
	/**
	 * Read from the "estimator" intent extra; while true, duplicate, rotate, merge and delete only
	 * show the estimate warning.
	 */
	protected boolean mIsEstimator = false;
	/**
	 * Alternative bars below the floor; outside rotation, refresh() makes exactly one of these
	 * visible and hides the rest.
	 */
	protected ViewGroup  buttonBar_room;
	protected ViewGroup  buttonBar_rotate;
	protected ViewGroup  buttonBar_object;
	protected ViewGroup  buttonBar_wire;
	protected ViewGroup  buttonBar_wirePoint;
	protected ViewGroup  buttonBar_noSelection;
	@Override
	public abstract void onDoubleTapRoom(Room room);

	/**
	 * The editor is created and locked natively only when none exists yet, so an editor restored
	 * from saved state is reused and just re-initialised with the new floor. mFloorView must
	 * already be set, which is why onCreate looks it up first.
	 */
	public void setFloor(Floor floor) {
		if (mFloorEditor == null) {
			mFloorEditor = new FloorEditor();
			mFloorEditor.lockNative();
		}

		mFloor = floor;
		mFloorEditor.init(floor);
		mFloorEditor.setListener(this);

		mFloorView.setShowEstimated(mIsEstimator);
		mFloorView.setFloor(mFloor);
		mFloorView.getRenderer().setContext(this);
		mFloorView.setFloorEditor(mFloorEditor);

		// Load the background image
		mImportedBackground = new ImportedBackground(mFloor.getPlan(), mFloor.getType());
		mFloorView.setImportedBackground(mImportedBackground);
	}

	public Floor getFloor() {
		return mFloor;
	}
	
	public Plan getPlan()
	{
		return mFloor.getPlan();
	}

	@Override
	protected void onCreate(Bundle inState) {
		super.onCreate(inState);
		setContentView(R.layout.activity_assembly);

		mFloorView = (FloorView)findViewById(R.id.floorview);
		mFloorView.setClickable(true);
		mFloorView.setShowGrid(true);
		mFloorView.setListener(this);
		Floor floor = (Floor)getIntent().getSerializableExtra("floor");
		
		if (getIntent() != null && getIntent().getBooleanExtra("estimator", false) == true)
		mIsEstimator = true;
		
		// The editor is restored before setFloor runs so that setFloor reuses it instead of
		// creating a fresh one.
		if (inState != null) {
			mFloorEditor = (FloorEditor)inState.getSerializable("floorEditor");

			final ScalePanView.Transformation transfo = (ScalePanView.Transformation)inState.getSerializable("transformation");
			if (transfo != null) {
				// The saved transformation is assigned on layout changes rather than at once, so
				// it is set when the view lays out.
				mFloorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
					@Override
					public void onLayoutChange(View v, int left, int top, int right, int bottom,
											   int oldLeft, int oldTop, int oldRight, int oldBottom) {
						mFloorView.mTransformation = transfo;
					}
				});
			}
		}

		if (floor != null)
			setFloor(floor);
		buttonBar_room = (ViewGroup)findViewById(R.id.buttons_bar_room);
		buttonBar_rotate = (ViewGroup)findViewById(R.id.buttons_bar_rotate_selected);
		buttonBar_object = (ViewGroup)findViewById(R.id.buttons_bar_object);
		buttonBar_wire = (ViewGroup)findViewById(R.id.buttons_bar_wire);
		buttonBar_wirePoint = (ViewGroup)findViewById(R.id.buttons_bar_wire_point);
		buttonBar_noSelection = (ViewGroup)findViewById(R.id.buttons_bar_no_selection);
		mVisibilityBackgroundImageButton = (ImageButton)findViewById(R.id.visibility_background_image_button);
		undo = (TextView)findViewById(R.id.undo);

		setContextualHelpTitle(R.string.Floor);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Save instance variables
		outState.putSerializable("floorEditor", mFloorEditor);

		// Save view transformation
		outState.putSerializable("transformation", mFloorView.mTransformation);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Native resources are released only when the activity is really finishing, not when it is
		// destroyed only to be recreated.
		if (isFinishing() && mFloorEditor != null)
			mFloorEditor.disposeNative();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	
		//Show Background Button only if layer exists
		if (mImportedBackground != null && mImportedBackground.getImage() != null) {
			if (mImportedBackground.isVisible()) {
				mVisibilityBackgroundImageButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hide));
			} else {
				mVisibilityBackgroundImageButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.show));
			}
			mVisibilityBackgroundImageButton.setVisibility(View.VISIBLE);
		}
		// The selection is corrected before refresh() so that the chosen button bar matches it.
		mFloorEditor.fixSelection(); // To cover edge cases, this fixes the selection
		refresh();  // Reload
		
		// If currently selected element is a wire point, acquire the needed resources
		int type = mFloorView.getSelectedItemType(mFloorEditor);
		// onPause stops the wire point redraw loop, so it is restarted here if a wire point is
		// still selected.
		if (type == SelectedItemType.SelectedItemType_WirePoint.swigValue())
			onWirePointSelected();

		// Applies a duplicate choice that arrived while the activity was not yet running.
		processDuplicateRequestOptions();
	}

	@Override
	protected void onPause() {
		mFloorEditor.stop();
		
		// Reset always
		mSavedUndoStackSize = 0;
		
		// The editor is terminated before the save, and the purge and thumbnail follow the save so
		// they see the final plan.
		if (isFinishing()) {
			// Terminate!
			mFloorEditor.terminate();
		}
		save(false);
		if (isFinishing()) {
			Plan plan = mFloor.getPlan();
			plan.purgeUnreferencedImageFiles();		
			Storage.generatePlanBitmap(plan, this);
		}
		// Close the undo manager
		mFloorEditor.clearUndoElements();
		
		// Stops the wire point redraw loop; a null handler marks it as stopped.
		if (mHandlerWirePoint != null) {
			mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
			mHandlerWirePoint = null;
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Flips visibility, swaps the icon to the opposite action and redraws.
	 */
	public void onToggleBackground(View v) {	
		boolean vis = mImportedBackground.isVisible();
		mImportedBackground.setVisible(!vis);
		if (vis) {
			mVisibilityBackgroundImageButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.show));
		} else {
			mVisibilityBackgroundImageButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hide));
		}
		mFloorView.invalidate();
	}

	public void onDuplicate(View v) {
		if (mIsEstimator == false) {
			// Device type 1 is treated as a tablet: tablets get a MenuActivity whose result comes
			// back through onActivityResult, while other devices get a fragment slid in from the
			// bottom.
			boolean isTablet = DisplayInfoUtil.getDeviceType() == 1;
			boolean isLandscape = isTablet;
			
			if (isLandscape) {
				Intent intent = new Intent(this, MenuActivity.class);
	
				ArrayList<MenuEntry> menuItems = MenuEntry.getDuplicateOptionsItems();
	
				intent.putExtra("menuEntries", menuItems);
				intent.putExtra("activateTint", true);
				startActivityForResult(intent, RequestCode_DuplicateOptions);
			} else {
				DuplicateOptionsFragment duplicateOptionsFragment = new DuplicateOptionsFragment();
				FragmentsSliderUtil.addFragmentFromBottom(this, duplicateOptionsFragment, true, true, R.id.bottom_fragment_container);
			}
		} else {
			estimatorWarningAlertView();
		}
	}

	public void onIdenticalDuplicate(View v) {
		// Identical copy with no mirroring; the horizontal flip below mirrors on the Y axis and
		// the vertical flip on the X axis.
		mFloorEditor.duplicateSelectedRoom(false,MirrorAxis.MirrorAxis_None.swigValue());
		refresh();
		// Pops the back stack, which dismisses the slide-in options fragment.
		onCancelDuplicate(null);
	}

	public void onFlipHorizontallyDuplicate(View v) {
		mFloorEditor.duplicateSelectedRoom(true, MirrorAxis.MirrorAxis_Y.swigValue());
		refresh();
		onCancelDuplicate(null);
	}

	public void onFlipVerticallyDuplicate(View v) {
		mFloorEditor.duplicateSelectedRoom(true, MirrorAxis.MirrorAxis_X.swigValue());
		refresh();
		onCancelDuplicate(null);
	}

	public void onCancelDuplicate(View v) {
		getSupportFragmentManager().popBackStack();
	}

	private Intent mDuplicateOptionsIntent = null;

	/**
	 * Acts only once the activity is up and running, so a result that arrives early is kept and
	 * retried from onResume. A selectedItem of 0 gives an identical copy, 1 a horizontal flip, and
	 * any other number a vertical flip. A missing item does nothing, and the intent is cleared in
	 * every case so a choice is applied only once.
	 */
	public void processDuplicateRequestOptions() {
		if (mDuplicateOptionsIntent != null && isUpAndRunning() == true) {
			Integer i = (Integer)mDuplicateOptionsIntent.getSerializableExtra("selectedItem");
			if (i != null) {
				if (i == 0) {
					onIdenticalDuplicate(null);
				} else if (i == 1) {
					onFlipHorizontallyDuplicate(null);
				} else {
					onFlipVerticallyDuplicate(null);
				}
			}
			mDuplicateOptionsIntent = null;
		}
	}

	public void onInfo(View v)
	{
	}
	/**
	 * Shows only the rotate bar; while it is visible, refresh() leaves the bars alone, so this
	 * layout holds until onDoneRotate. Any room merge in progress is cancelled first, and the
	 * view's default scale and offset are computed before rotation starts.
	 */
	public void onRotate(View v) {
		if (mIsEstimator == false) {
			mFloorEditor.cancelRoomMerge();
			rotationEnabled = true;
			buttonBar_rotate.setVisibility(View.VISIBLE);
			buttonBar_room.setVisibility(View.GONE);
			buttonBar_noSelection.setVisibility(View.GONE);
			buttonBar_object.setVisibility(View.GONE);
			buttonBar_wire.setVisibility(View.GONE);
			buttonBar_wirePoint.setVisibility(View.GONE);
			ViewHighlighter.highlight(buttonBar_rotate.findViewById(R.id.done_rotate), "AssemblyActivity.RotationDone", this);
			mFloorView.computeDefaultScaleAndOffset();
			mFloorEditor.startFloorRotation();
			refresh();
		} else {
			estimatorWarningAlertView();
		}
	}

	public void onDoneRotate(View v) {
		rotationEnabled = false;
		// The rotate bar is hidden before refresh() so refresh can again pick a bar from the
		// selection.
		ViewHighlighter.unhighlight(buttonBar_rotate.findViewById(R.id.done_rotate), "AssemblyActivity.RotationDone", this);
		buttonBar_rotate.setVisibility(View.GONE);
		mFloorEditor.stopFloorRotation();
		refresh();
	}

	public void onAddObject(View v) {
		// For now this does nothing.
	}

	public void onAddWirePoint(View v) {
		int type = mFloorView.getSelectedItemType(mFloorEditor);

		// A wire point can be added only to a selected wire; otherwise an alert says so, and its
		// OK button pops it off the back stack.
		if(type == SelectedItemType.SelectedItemType_Wire.swigValue()) {
			mFloorEditor.addWirePoint();
			refresh();
		}
		else {
			AlertDialogFragment af = new AlertDialogFragment();
			af.setListener(new AlertDialogFragment.Listener() {

				@Override
				public void onOk() {
					// Dismiss
					getSupportFragmentManager().popBackStack();
				}
			});
			Bundle b = new Bundle();
			b.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.MustSelectWire));
			b.putString(AlertDialogFragment.PARAM_OK, getString(R.string.OK));
			af.setArguments(b);
			af.show(getSupportFragmentManager(), null);
		}
	}

	public void onMerge(View v) {
		if (mIsEstimator == false) {

			mFloorEditor.startRoomMerge();
			refresh();
		} else {
			estimatorWarningAlertView();
		}

	}
	
	public void onDelete(View v) {
		if (mIsEstimator == false)
		{
			mFloorEditor.cancelRoomMerge();
			refresh();
			
			// A selected room is deleted only after the user confirms; any other selection is
			// trashed at once.
			if(mFloorEditor.isRoomSelected()) {
				AlertDialogFragment alert = new AlertDialogFragment();
				
				alert.setListener(new AlertDialogFragment.Listener()
				{
					@Override
					public void onOk()
					{
						mFloorEditor.trash();
						refresh();
					}
				});
				
				Bundle b = new Bundle();
				
				String message = getString(R.string.Delete_Room) + " ?";
			
				b.putString(AlertDialogFragment.PARAM_MESSAGE, message);
				b.putString(AlertDialogFragment.PARAM_OK, getString(R.string.Yes));
				b.putString(AlertDialogFragment.PARAM_CANCEL, getString(R.string.No));
				alert.setArguments(b);
				
				alert.show(getSupportFragmentManager(), null);
			}
			else {
				// If trash() fails and the selection is a wire point, an alert explains that the
				// point cannot be deleted; other failures stay silent.
				if (!mFloorEditor.trash()) {
					if(mFloorView.getSelectedItemType(mFloorEditor) == SelectedItemType.SelectedItemType_WirePoint.swigValue()) {
						AlertDialogFragment af = new AlertDialogFragment();
						af.setListener(new AlertDialogFragment.Listener() {

							@Override
							public void onOk() {
								// Dismiss
								getSupportFragmentManager().popBackStack();
							}
						});
						Bundle b = new Bundle();
						b.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.CannotDeleteWirePoint));
						b.putString(AlertDialogFragment.PARAM_OK, getString(R.string.OK));
						af.setArguments(b);
						af.show(getSupportFragmentManager(), null);
					}
				}
				refresh();
			}
		}
		else {
			estimatorWarningAlertView();
		}
	}
	
	/* Keeps track of the last saved undo stack size */
	int mSavedUndoStackSize = 0;
	
	/**
	 * Saves the plan if needed. If you want to force a save, if the undo stack has not changed, then pass force as true.
	 * @param force save even if the undo stack has not changed
	 * @return true if the model was saved
	 */
	public boolean save(boolean force) {
		// Changes are detected by stack size alone. For example, if 4 was saved and one edit makes
		// it 5, the plan is written and 5 is recorded; a second call with no change returns false.
		int s = mFloorEditor.getUndoStackSize();
		if (s != mSavedUndoStackSize || force) {
			mSavedUndoStackSize = s;
			getPlan().save();
			return true;
		}
		return false;
	}

	public void onAdd(View v) {
	}

	public void onUndo(View v) {
		
		// Make sure that the removing of the wire point callbacks is removed first
		if (mHandlerWirePoint != null) {
			// The wire point redraw loop is stopped before undo runs, since undo may remove the
			// selected point.
			mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
			mHandlerWirePoint = null;
		}
		
		//Make sure you're not going to undo a wall you're in the middle of snapping
		mFloorEditor.cancelRoomMerge();
		mFloorEditor.undo();
		refresh();
	}
	
	/**
	 * The selected state styles the button and the clickable flag enables it.
	 */
	public void enableUndo(boolean enable){
		undo.setSelected(enable);
		undo.setClickable(enable);
	}

	/**
	 * This should be called if the model changes so that the view can update.
	 */
	public void refresh() {
		// The undo button is updated only when a save happened, that is, when the undo stack size
		// changed.
		if(save(false)) {
			enableUndo(mFloorEditor.hasUndoElements()); // Refresh the undo button		
		}
		int selectedItemType = mFloorView.getSelectedItemType(mFloorEditor); 
		
		// Bars are chosen in priority order: room, object, wire, wire point, then none; -1 means
		// nothing of that kind is selected.
		if (buttonBar_rotate.getVisibility() != View.VISIBLE) {
			if (mFloorEditor.getSelectedRoomIndex() != -1) {
				buttonBar_rotate.setVisibility(View.GONE);
				buttonBar_room.setVisibility(View.VISIBLE);
				buttonBar_noSelection.setVisibility(View.GONE);
				buttonBar_object.setVisibility(View.GONE);
				buttonBar_wire.setVisibility(View.GONE);
				buttonBar_wirePoint.setVisibility(View.GONE);
			} else if (mFloorEditor.getSelectedObjectIndex() != -1) {
				buttonBar_rotate.setVisibility(View.GONE);
				buttonBar_room.setVisibility(View.GONE);
				buttonBar_noSelection.setVisibility(View.GONE);
				buttonBar_object.setVisibility(View.VISIBLE);
				buttonBar_wire.setVisibility(View.GONE);
				buttonBar_wirePoint.setVisibility(View.GONE);
			} else if(selectedItemType == SelectedItemType.SelectedItemType_Wire.swigValue()) {
				buttonBar_rotate.setVisibility(View.GONE);
				buttonBar_room.setVisibility(View.GONE);
				buttonBar_noSelection.setVisibility(View.GONE);
				buttonBar_object.setVisibility(View.GONE);
				buttonBar_wire.setVisibility(View.VISIBLE);
				buttonBar_wirePoint.setVisibility(View.GONE);
			} else if(selectedItemType == SelectedItemType.SelectedItemType_WirePoint.swigValue()) {
				buttonBar_rotate.setVisibility(View.GONE);
				buttonBar_room.setVisibility(View.GONE);
				buttonBar_noSelection.setVisibility(View.GONE);
				buttonBar_object.setVisibility(View.GONE);
				buttonBar_wire.setVisibility(View.GONE);
				buttonBar_wirePoint.setVisibility(View.VISIBLE);
			} else {
				buttonBar_rotate.setVisibility(View.GONE);
				buttonBar_room.setVisibility(View.GONE);
				buttonBar_noSelection.setVisibility(View.VISIBLE);
				buttonBar_object.setVisibility(View.GONE);
				buttonBar_wire.setVisibility(View.GONE);
				buttonBar_wirePoint.setVisibility(View.GONE);
			}
		}
		mFloorView.invalidate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode)
		{
			case RequestCode_DuplicateOptions:
				// The intent may be null, for example when the menu is cancelled;
				// processDuplicateRequestOptions then does nothing.
				mDuplicateOptionsIntent = intent;
				processDuplicateRequestOptions();
				break;
			default:
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	///////////////////////////
	// Gesture handlers      //
	///////////////////////////

	@Override
	public boolean onSingleTap(MotionEvent e) {
		boolean handled = true;
		
		// An imported background with scale 0 makes a single tap show a success toast instead of
		// editing.
		boolean justDrawOverImport = false;
		if (mImportedBackground !=null && mImportedBackground.getImage() !=null) {
			justDrawOverImport = (mImportedBackground.getScale() == 0) ? true : false;
		}
		
		if (justDrawOverImport) {
			Toast.makeText(this, getResources().getString(R.string.DrawOverImportSucceeded), Toast.LENGTH_LONG).show();
		} else {
			// Make sure any rotation handlers get their wire point animations disabled
			if (mHandlerWirePoint != null) {
				mHandlerWirePoint.removeCallbacks(mRunnableWirePoint);
				mHandlerWirePoint = null;
			}
			
			// Get the position
		    PointF p = mFloorView.getPositionInMeter(new PointF(e.getX(),e.getY()));
			float touchScreenDensity = getResources().getDisplayMetrics().density;
	
			if (mFloorEditor.handleSingleTap(p.x, p.y,  mFloorView.getCurrentScale(), touchScreenDensity) == true) {
				refresh();
			} else {
				handled = false;
			}
		}
		return handled;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean handled = true;
		// Get the position
	    PointF p = mFloorView.getPositionInMeter(new PointF(e.getX(),e.getY()));
	    float touchScreenDensity = getResources().getDisplayMetrics().density;
		// Any merge in progress is cancelled even when the tap is then ignored during rotation;
		// that case still returns true.
		mFloorEditor.cancelRoomMerge();
		//No double tap if we are rotating or copying.
		if (buttonBar_rotate.getVisibility() != View.VISIBLE)
		{
			// A tap on a room selects it and hands it to the subclass; a tap elsewhere goes to the
			// editor.
			int id = mFloorView.getRoomAtPosition(p.x,  p.y, mFloor);
			if (id != -1)
			{
				Room room = mFloor.getRoomAt(id);
				mFloorEditor.selectRoom(id);
				onDoubleTapRoom(room);
			}
			else 
			{				
				// Bubble to assembly layer
				if (mFloorEditor.handleDoubleTap(p.x, p.y, mFloorView.getCurrentScale(), touchScreenDensity) == true) {
					refresh();
				} else {
					handled = false;
				}
			}
		}

		return handled;
	}
	
	@Override
	public void onLongPress(MotionEvent e)
	{
		mFloorEditor.cancelRoomMerge();
		Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// Vibrates for 150 ms on every long press, including during rotation, when the press
			// does nothing else.
			vibrator.vibrate(150);
		}	
		///No long press if we are rotating or copying.
		if (buttonBar_rotate.getVisibility() != View.VISIBLE)
		{
		    PointF p = mFloorView.getPositionInMeter(new PointF(e.getX(),e.getY()));
			int id = mFloorView.getRoomAtPosition(p.x,  p.y, mFloor);
			if (id != -1)
			{
				Room room = mFloor.getRoomAt(id);
				mFloorEditor.selectRoom(id);
				onDoubleTapRoom(room);
			}

		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int state) {
		boolean handled = false;
		// Get the positions
		PointF ep1;
		PointF ep2;
		// If either event is missing, both points become the screen origin before conversion.
		if (e1 != null && e2 != null) {			
			ep1 = new PointF(e1.getX(),e1.getY());
			ep2 = new PointF(e2.getX(),e2.getY());
		}
		else {
			ep1 = new PointF(0,0);
			ep2 = new PointF(0,0);
		}
	    PointF p1 = mFloorView.getPositionInMeter(ep1);
		PointF p2 = mFloorView.getPositionInMeter(ep2);
		float touchScreenDensity = getResources().getDisplayMetrics().density;

		// The gesture state is passed through unchanged, so the editor can tell where it is in the
		// pan.
		if (mFloorEditor.handlePan(state, p1.x, p1.y, p2.x, p2.y,  mFloorView.getCurrentScale(), touchScreenDensity) == true) {
			refresh();
			handled = true;
		}

		return handled;
	}

	@Override
	public boolean onScale(float scaleFactor, float px, float py, int state) {
		boolean handled = false;
		
		// Unlike the other handlers, the pivot is passed in screen coordinates with no conversion
		// to meters.
		if (mFloorEditor.handleScale(state, scaleFactor, px, py) ==  true) {
			refresh();
			handled = true;
		}

		return handled;
	}

	@Override
	public void onFinishMerge(boolean f) {
		// On success a sound plays; a failure alert is shown only while the activity is running,
		// since a dialog fragment cannot be shown otherwise.
		if(f) {
			SoundManager.playSound(this, R.raw.slop);
		}
		else if(isUpAndRunning()) {
			AlertDialogFragment af = new AlertDialogFragment();		
			Bundle b = new Bundle();
			b.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.CouldNotMergeRooms));
			af.setArguments(b);
			af.show(getSupportFragmentManager(), null);
		}
	}
	
	@Override
	public void onRoomExpanded() {
		SoundManager.playSound(this, R.raw.slop);
	}

	/**
	 * The handler and runnable form a redraw loop while a wire point is selected; it is stopped by
	 * removing the callbacks and nulling the handler.
	 */
	private Handler mHandlerWirePoint;
	private Runnable mRunnableWirePoint;
	
	@Override
	public void onWirePointSelected() {	
		refresh();
		mHandlerWirePoint = new Handler();
		
		// Keep redrawing the floor view while a wire point is selected
		mRunnableWirePoint = new Runnable() {

			@Override
			public void run() {
				mFloorView.invalidate();
				// Reposts itself with a 1 ms delay, so the view redraws continuously until the
				// callbacks are removed.
				mHandlerWirePoint.postDelayed(mRunnableWirePoint,  1);
			}		
		};
		
		mHandlerWirePoint.post(mRunnableWirePoint);
	}
	
	/**
	 * The dialog only informs the user; both listener callbacks are empty, so closing it changes
	 * nothing.
	 */
	public void estimatorWarningAlertView() {
		AlertDialogFragment af = new AlertDialogFragment();
		af.setListener(new AlertDialogFragment.Listener() {

			@Override
			public void onOk() {
			}

			@Override
			public void onCancel() {
			}
		});
		Bundle b = new Bundle();
		b.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.EstimateWarning));
		b.putString(AlertDialogFragment.PARAM_OK, getString(R.string.OK));
		af.setArguments(b);
		af.show(getSupportFragmentManager(), null);
	}
}
