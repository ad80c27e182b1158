/*
 * Java side of a native room editor bound to one Room. init must run before resume or undo, since
 * both read the stored room. Most work is native; heavier equalize and optimize steps run on
 * AsyncTask's thread pool and report back on the UI thread, and the public callback methods
 * forward native events to one optional Listener, dropping them when none is set.
 */
package com.evravio.magicplan.core.editor;

import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.core.NativeObject;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.SelectedItemType;
import com.evravio.magicplan.core.swig.ViewData;
import com.evravio.magicplan.core.symbols.Symbol;
import com.evravio.magicplan.util.Logger;

import java.io.Serializable;

public class RoomEditor extends NativeObject implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int DIMENSION_FAILURE = 1;
	
	/**
	 * Receiver for room editor events; the view-prefixed methods below map onto its openRoom,
	 * onEditForm and wall navigation methods.
	 */
	public static interface Listener {
		public void openRoom(int roomIndex);
		public void onOpenWallEditor();
		public void onWirePointSelected();
	    public void onAdHocMeasureBroke();
	    public void onAdHocMeasureInconsistent();
	    public void onAdHocSolvingFailed();
	    public void onDimensionBroke();
	    public void onDimensionFurnitureBroke();
	    public void onOptimizeStart();
		public void onOptimizeDone();
		public void onStitchActivated();
		public void onStitchDeActivated();
		public void onDimensionSelected(int index, double value, boolean isSelected, double xOnScreen, double yOnScreen, double stencilPositionX, double stencilPositionY);
		public void onEditForm();
		public void onNextWallClick();
		public void onPreviousWallClick();
	}

	/**
	 * Start is reported on the caller's thread before the task begins; done arrives on the UI
	 * thread with the status from nativeEqualize.
	 */
	public static interface OnEqualizeDoneListener {
		public void onEqualizationStart();
		public void onEqualizationDone(int status);
	}
	
	/**
	 * Transient, so it is null after deserialization until setListener is called again.
	 */
	protected transient Listener mListener;

	/**
	 * Set by init and replaced by resume; undo and resume read it without a null check.
	 */
	protected Room mRoom;

	/**
	 * The room is stored before the native call, so getRoom returns it even if nativeInit throws.
	 * Both Exception and Error are caught and only logged, so a failed native init, such as a
	 * missing native method, does not reach the caller.
	 */
	public void init(Room room) {
		mRoom = room;
		try {
			nativeInit(room);
		} catch (Exception e) {
			Logger.logException(e);
			// This shouldn't happen 
		} catch (Error e) {
			Logger.logException(e);
			// This shouldn't happen 
		}
		
	}
	

	public Room getRoom() {
		return mRoom;
	}


	/**
	 * Compares the native pointers of the new and stored rooms; a mismatch is only logged, and
	 * only in debug builds, and the new room is stored regardless. Calling this before init leaves
	 * mRoom null and throws NullPointerException.
	 */
	public void resume(Room room) {
		if (room.getNativeObject() != mRoom.getNativeObject())  {
			if (MPApplication.isDebug()) {
				Log.e("MagicPlan", "invalid room!");
			}
		}
		mRoom = room;
		nativeResume();
	}

	/**
	 * Converts the native integer code into the SelectedItemType enum through its swigToEnum
	 * lookup.
	 */
	public SelectedItemType getSelectedItemType() {
		return SelectedItemType.swigToEnum(nativeGetSelectedItemType());
	}
	
	/**
	 * Runs equalization without progress or result callbacks.
	 */
	public void equalizeAsync() {
		equalizeAsync(null);
	}

	public void equalizeAsync(final OnEqualizeDoneListener listener) {
		if (listener != null) {
			listener.onEqualizationStart();
		}
		
		// The thread pool lets this run at the same time as other AsyncTasks instead of waiting in
		// the serial queue; the anonymous task keeps this editor reachable until it finishes.
		new AsyncTask<Void, Void, Integer>() {
			
			@Override
			protected Integer doInBackground(Void... params) {
				// Auto-boxed to Integer and unboxed again when passed to onEqualizationDone.
				return nativeEqualize();
			}

			@Override
			protected void onPostExecute(Integer result) {
				if (listener != null) {
					listener.onEqualizationDone(result);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	public static native void updateRoomListenerWithRoomEditor(RoomEditor editor);
	
	public native void selectMainDimension(int dimensionIndex);

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public native boolean onPan(ViewData data, double pivotX, double pivotY, double dxdoc, double dydoc, int cornerIndex);
	public native boolean onScale(ViewData data, float factor, double pivotX, int pivotY, int cornerIndex);

	/**
	 * Forwards the touch in document coordinates to the native handler and returns its result.
	 */
	public boolean onDoubleTap(ViewData viewData, double docx, double docy, boolean ignoreCurrentSelection) {
		return nativeOnDoubleTap(viewData, docx, docy, ignoreCurrentSelection);
	}
	
	public native boolean onSplitRoom();
	
	public native boolean nativeOnDoubleTap(ViewData viewData, double docx, double docy, boolean ignoreCurrentSelection);

	public native void nativeOptimize();
	public native boolean needsOptimize();
	public native int nativeEqualize();
	public native int nativeGetSelectedItemType();

	public native void draw(View view, Canvas cg, float scale, float sin);
	public native void onNextWall();
	public native void onPreviousWall();
	public native void onSetWallWidth();

	public native void save();

	public native double[] getDimensionPoints();

	public native double getWallLength(RoomEditor editor);

	public native double getPreviousWallLength(RoomEditor editor);

	public native double getNextWallLength(RoomEditor editor);

	public native SymbolInstance getCurrentWallSymbolInstance(RoomEditor editor);

	public native SymbolInstance getSelectedSymbolInstance();

	public native int getWallIndex();

	public native void setWallIndex(int index);

	public native int getSelectedItemIndex();

	public native boolean isDoorOrWindowItem();

	public native double getSelectedStencilDepth();

	public native double getSelectedStencilWidth();

	public native void setStencilDepth(double value, boolean locked);

	public native void setStencilWidth(double value, boolean locked);

	public native boolean setDimension(double size, boolean horizontal, boolean locked);

	public native void addCorner();

	public native void changeWallItemOrientation();

	public native void shapeAddCorner();

	public native void shapeRemoveCorner();

	public native void editShape();

	public native void cancelShape();

	public native boolean finishShape();

	public native void restoreSelectedWall();

	public native boolean isEditingShape();

	/**
	 * Forwards a touch in document coordinates to the native handler.
	 */
	public void onTouch(ViewData viewData, double docx, double docy) {
		nativeOnTouch(viewData, docx, docy);
	}

	public native void nativeOnTouch(ViewData data, double docx, double docy);

	public native void editNewShape(Symbol symbol, float positionX, float positionY);

	/**
	 * Logs the stored room's native pointer in hexadecimal, then undoes against that room; needs
	 * init to have set mRoom.
	 */
	public void undo() {
		Log.v("MagicPlan", "undo()... " + Long.toHexString(mRoom.getNativeObject()));
		nativeUndo(mRoom);
	}
	public native void addUndoState();
	public native void clearUndoElements();
	public native void deactivateConstraint();
	public native void activateConstraint();
	public native void applyConstraintDimensionUpdate(int shapePointIndex);
	public native void clearSelectedConstraintsData();
	
	public native void setHiddenObjectToShowUID(String symbolUID); 

	/**
	 * onOptimizeStart is sent on the caller's thread before the task starts. mListener is read
	 * again when the task ends, so a listener set in between receives onOptimizeDone.
	 */
	public void optimizeAsync() {
		if (mListener != null) {
			mListener.onOptimizeStart();
		}
		new AsyncTask<Void, Void, Void>() {
			
			@Override
			protected Void doInBackground(Void... params) {
				nativeOptimize();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// done execution
				if (mListener != null) {
					mListener.onOptimizeDone();
				}
			}
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * These forwarding methods pass each event to the listener when one is set and do nothing
     * otherwise.
     */
    public void onStitchActivated() { if (mListener != null) mListener.onStitchActivated(); }
    public void onStitchDeActivated() { if (mListener != null) mListener.onStitchDeActivated(); }
	public void onWirePointSelected() { if (mListener != null) mListener.onWirePointSelected(); }
	public void onAdHocMeasureBroke() { if (mListener != null) mListener.onAdHocMeasureBroke(); }
	public void onAdHocMeasureInconsistent() { if (mListener != null) mListener.onAdHocMeasureInconsistent(); }
	public void onAdHocSolvingFailed() { if (mListener != null) mListener.onAdHocSolvingFailed(); }
	public void onDimensionBroke() { if (mListener != null) mListener.onDimensionBroke(); }
	public void onDimensionFurnitureBroke() { if (mListener != null) mListener.onDimensionFurnitureBroke(); }
	
	/**
	 * Passes all seven values unchanged; nothing is sent when no listener is set.
	 */
	public void onDimensionSelected(int dimensionIndex, 
			double value, boolean isSelected,
			double xOnScreen, double yOnScreen, 
			double stencilPositionX, double stencilPositionY) {
		if (mListener != null) 
			mListener.onDimensionSelected(dimensionIndex, value, isSelected, 
					xOnScreen, yOnScreen, 
					stencilPositionX, stencilPositionY);
	}
	
	/**
	 * These view-prefixed methods forward to listener methods of different names, such as
	 * viewOpenRoom to openRoom and viewOnNextWall to onNextWallClick.
	 */
	public void viewOnEditForm() { if (mListener != null) mListener.onEditForm(); }
	public void viewOpenRoom(int roomIndex) { if (mListener != null) mListener.openRoom(roomIndex); }
	public void viewOnOpenWallEditor() { if (mListener != null) mListener.onOpenWallEditor(); }
	public void viewOnNextWall() { if (mListener != null) mListener.onNextWallClick(); }
	public void viewOnPreviousWall() { if (mListener != null) mListener.onPreviousWallClick(); }
	
	public native void terminate();
	public native void nativeInit(Room room);
	public native void nativeResume();
	public native void nativeUndo(Room room);
	public native void selectWallIndex(int index);
	public native void setElevationMode(boolean enable);
	public native int getUndoStackSize();
	public native boolean isSelectedStencilAnnotated();
	public native boolean hasSelection();
	public native void duplicate();
	public native void createNative();
	public native void destroyNative();
	public native boolean hasUndoElements();
	public native void addWirePoint();
	public native void addPartialWall();
	public native void addFurniture();
	public native boolean canRotateSelectedDoor();
	public native void freeze();
	public native void unfreeze();
	public native void cancelSelection();
	public native boolean isFrozen();
	public native void addSymbol(Symbol symbol, float x, float y);
	public native boolean isConstraintCreationActivated();
	public native boolean isWallDeleted(Room room);
	public native boolean trash();
}
