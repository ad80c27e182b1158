/*
 * Form screen for a symbol instance placed in a room, backed by a RoomEditor passed in through
 * fragment arguments. onCreateView reads the editor and symbol instance and builds a
 * RoomEditorFormSession before the base form builds its view. save() makes this fragment the
 * editor's listener, both on the instance and statically, only while the base save runs. Ad-hoc
 * measure callbacks fired in that span raise one confirmation dialog: OK applies the matching
 * constraint status and closes the activity, while Cancel closes it with an "undoForm" result.
 */
package com.evravio.magicplan.ui.edition.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.editor.RoomEditor;
import com.evravio.magicplan.core.editor.form.RoomEditorFormSession;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

public class RoomEditorFormFragment extends FormFragment implements RoomEditor.Listener {

	public static final String EXTRA_ROOM_EDITOR = "EXTRA_ROOM_EDITOR";

	RoomEditor mRoomEditor;
	/**
	 * Set just before super.save() and cleared by the first gated ad-hoc callback that raises a
	 * dialog, so one save shows at most one of those dialogs.
	 */
	private boolean isFinishing = false;

	@Override
	public boolean canCloseFragment() {
		return super.canCloseFragment();
	}

	/**
	 * Message and button labels travel in the dialog's arguments under the keys "Message",
	 * "Cancel" and "OK"; constraintStatus is kept by the listener for the OK path.
	 */
	private void alertForAdHocMeasures(String text, final int constraintStatus) {
		AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
		alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
			@Override
			public void onOk() {
				// The constraint update is applied before the activity is finished, so it reaches
				// the editor while the host still exists; an exception from finish() is printed
				// rather than thrown.
				mRoomEditor.applyConstraintDimensionUpdate(constraintStatus);
				
				if (getLifecycleActivity() != null) {
					try {
						getLifecycleActivity().finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onCancel() {
				// Cancel reports RESULT_OK with "undoForm" set to true, leaving the caller to undo
				// the form's changes.
				Intent returnableIntent = new Intent();
				returnableIntent.putExtra("undoForm",true);
				getLifecycleActivity().setResult(Activity.RESULT_OK, returnableIntent);
				getLifecycleActivity().finish();
			}
		});

		Bundle args = new Bundle();
		args.putString("Message", text);
		args.putString("Cancel", getString(R.string.Cancel));
		args.putString("OK", getString(R.string.OK));
		alertDialogFragment.setArguments(args);
		alertDialogFragment.show(getLifecycleActivity().getSupportFragmentManager(), null);

	}

	@Override
	public void onOpenWallEditor() {
		// NOOP
	}

	@Override
	public void onNextWallClick() {
	}

	@Override
	public void onPreviousWallClick() {
	}

	@Override
	public void openRoom(int roomIndex) {
	}

	@Override
	public void onDimensionBroke() {
		// Unlike the ad-hoc callbacks below, this one is not gated by isFinishing and alerts on
		// every call.
		alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), CONSTRAINTSTATUS_ADHOCMEASUREBROKEN);
	}
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// EXTRA_ROOM_EDITOR is required and its absence throws IllegalArgumentException;
		// "symbolInstance" is optional and falls back to the editor's selected symbol instance.
		mRoomEditor = (RoomEditor) getArguments().getSerializable(EXTRA_ROOM_EDITOR);
		mSymbolInstance = (SymbolInstance)getArguments().getSerializable("symbolInstance");

		if (mRoomEditor == null) {
			throw new IllegalArgumentException("Missing parameter roomEditor");
		}

		// mFormSession and mSymbolInstance are both assigned before the base onCreateView is
		// called.
		mFormSession = new RoomEditorFormSession(mRoomEditor);

		if (mSymbolInstance == null) {
			mSymbolInstance = mRoomEditor.getSelectedSymbolInstance();
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void retrieveParameters() {
		super.retrieveParameters();
		// Reaches the plan through room, then floor, then plan, and needs mRoomEditor already
		// assigned by onCreateView.
		mPlan = mRoomEditor.getRoom().getFloor().getPlan();
	}

	@Override
	public boolean save() {
		// register the current RoomEditorFormFragment instance as a Listener on roomEditor instance and on static RoomEditor class
		mRoomEditor.setListener(this);
		// Registration must come before super.save() so callbacks raised while saving reach this
		// fragment.
		RoomEditor.updateRoomListenerWithRoomEditor(mRoomEditor);

		// clear the session's injected values
		mFormSession.clearInjectedValues();

		// call super to save the form
		this.isFinishing = true;
		// The flag is raised first, so an ad-hoc callback fired from inside super.save() can open
		// the dialog.
		boolean saveResult = super.save();

		// unregister listeners on roomEditor & static RoomEditor
		RoomEditor.updateRoomListenerWithRoomEditor(null);
		mRoomEditor.setListener(null);

		return saveResult;
	}

	@Override
	public void onEditForm() {
	}

	@Override
	public void onDimensionSelected(int dimensionCpp, double dimensionLengthCpp, boolean isSelectedCpp, double startXCpp, double startYCpp, double endXCpp, double endYCpp) {
	}

	@Override
	public void onOptimizeStart() {
	}

	@Override
	public void onOptimizeDone() {
	}

	@Override
	public void onWirePointSelected() {
	}

	@Override
	public void onStitchActivated() {
	}

	@Override
	public void onStitchDeActivated() {
	}

	@Override
	public void onDimensionFurnitureBroke() {
	}

	@Override
	public void onAdHocMeasureBroke() {
		// Check-and-clear: a second ad-hoc callback in the same save finds the flag false and does
		// nothing.
		if (this.isFinishing) {
			this.isFinishing = false;
			alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), CONSTRAINTSTATUS_ADHOCMEASUREBROKEN);
		}
	}

	@Override
	public void onAdHocMeasureInconsistent() {
		if (this.isFinishing) {
			this.isFinishing = false;
			alertForAdHocMeasures(getString(R.string.AdHoc_Incompatible), CONSTRAINTSTATUS_ADHOCMEASUREINCONSISTENT);
		}
	}

	@Override
	public void onAdHocSolvingFailed() {
		if (this.isFinishing) {
			this.isFinishing = false;
			// Reuses the moved-by-hand message but passes status 3, so OK asks the editor for a
			// different update.
			alertForAdHocMeasures(getString(R.string.AdHoc_ObjectMovedByHand), CONSTRAINTSTATUS_ADHOCSOLVINGFAILED);
		}
	}

	/**
	 * Status codes passed to applyConstraintDimensionUpdate: 1 for broken, 2 for inconsistent, 3
	 * for failed solving.
	 */
	private static final int CONSTRAINTSTATUS_ADHOCMEASUREBROKEN = 1;
	private static final int CONSTRAINTSTATUS_ADHOCMEASUREINCONSISTENT = 2;
	private static final int CONSTRAINTSTATUS_ADHOCSOLVINGFAILED = 3;
}
