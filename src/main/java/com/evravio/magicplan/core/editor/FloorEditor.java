/*
 * Java side of a native floor editor: most methods are native calls, and a set of public callback
 * methods forward events to a single optional Listener. Aggregation optimization runs off the UI
 * thread through OptimizeTask, and cancelling it runs CancelOptimizeTask; both report to an
 * OnAggregationOptimizedListener on the UI thread. The optimization field always holds the most
 * recently started of these tasks, which is what isOptimizing inspects.
 */
package com.evravio.magicplan.core.editor;

import android.os.AsyncTask;

import com.evravio.magicplan.core.NativeObject;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.editor.form.FormSession;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.symbols.Symbol;

import java.lang.ref.WeakReference;

public class FloorEditor extends NativeObject {

	
	private static final long serialVersionUID = 1L;

	
	/**
	 * Receiver for the editor's events; each method is reached only through the matching
	 * forwarding method further down.
	 */
	public static interface Listener {
		public void onFinishMerge(boolean success);
		public void onRoomExpanded();
		public void onWirePointSelected();
		public void onPointAnchorSelected();
		public void onSegmentAnchorSelected();
		public void onAdHocMeasureBroke();
		public void onAdHocMeasureInconsistent();
		public void onAdHocSolvingFailed();
		public void manageDoubleTapInFloor(boolean activate);
		public void onReadyForOptimization();
		public void onReadyForCancelOptimization();
	}
	
	/**
	 * Told on the UI thread when an optimization or cancel task completes or is cancelled.
	 */
	public static interface OnAggregationOptimizedListener {
		public void onOptimizationDone();
		public void onOptimizationCancelled();
	}

	private boolean isAggregating;
	
	/**
	 * Transient, so it is null after deserialization until setListener is called again; events are
	 * dropped until then.
	 */
	protected transient Listener mListener;
	
	/**
	 * Latest optimize or cancel task; transient and never cleared, so after deserialization
	 * isOptimizing reports false.
	 */
	private transient OptimizeTask optimization;

	
	public void stop() { }
	public native void init(Floor floor);
	public native void terminate();
	
	public native void selectRoom(int index);
	public native void selectARoom();
	public native boolean handleDoubleTap(float x, float y, float viewWidth, float viewHeight);
	public native void addSymbol(Symbol symbol, float x, float y);
	public native boolean handleScale(int roomIndex, float scale, float x, float y);
	public native boolean handleSingleTap(float x, float y, float dx, float dy);
	public native boolean handlePan(int sender, float x, float y, float dx, float dy, float fx, float fy);
	public native void positionNewRoomOnFloor();
	public native void startRoomMerge();
	public native void updateConstraintCreation(double x, double y);
	public native void beginConstraintCreation();
	public native void endConstraintCreation();
	public native boolean shouldLeaveConstraintCreationIfNeeded();
	public native boolean isConstraintCreationActivated();
	public native void activateConstraint();
	public native void deactivateConstraint();
	public native int getSelectedRoomIndex();
	public native int getSelectedObjectIndex();
	public native boolean isRoomSelected();
	public native void cancelRoomMerge();
	public native void createSquareRoom();
	public native boolean hasSelection();
	public native void addScale(double x, double y, double scale);
	public native void clearUndoElements();
	public native void undo();
	public native boolean hasUndoElements();
	public native void addUndoState();
	public native void applyConstraintDimensionUpdate(int index);
	public native void setDimension(double size, boolean horizontal, boolean locked);
	public native SymbolInstance getSelectedFurnitureSymbolInstance();
	public native void fixSelection();
	public native void resetSelection();
	public native void createFillerRoom(float positionX, float positionY, String symbolName);
	public native void createFillerWall(float positionX, float positionY);
	public native void startFloorRotation();
	public native void generateBuildingLayout(int algo);
	public native boolean canGenerateBuildingLayout();
	public native String getBaseFloorName();
	public native void cancelOptimization();
	public native void optimizeAggregation();
	public native void duplicateSelectedRoom(boolean duplicateUserInputInformations, int floorIndex);
	public native double setScale(double scale);
	
	public native void duplicateWire();
	public native void createNative();
	public native void stopFloorRotation();
	public native int getUndoStackSize();
	public native void destroyNative();
	public native void clearSelectedConstraintsData();
	public native boolean trash();
	/**
	 * Static, so it needs no editor instance; the room and form session are passed straight to
	 * native code.
	 */
	public static native double computeVolume(Room room, FormSession formSession);
	public native void addWirePoint();
	public static native double computeWallsSurface(Room room, FormSession formSession);

	public boolean isAggregating() {
		return isAggregating;
	}
	
	/**
	 * True while the latest task is pending or running. Because cancelOptimizeAsync replaces the
	 * reference, this follows the cancel task from then on, not the optimization it cancels.
	 */
	public boolean isOptimizing() {
		return optimization != null && optimization.getStatus() != AsyncTask.Status.FINISHED;
	}

	/**
	 * execute uses AsyncTask's default serial executor, so a second call queues behind a running
	 * optimization rather than running beside it.
	 */
	public void optimizeAsync(OnAggregationOptimizedListener listener) {
		optimization = new OptimizeTask(this, listener);
		optimization.execute();
	}
	
	/**
	 * The listener passed here gets onOptimizationDone once the native cancel call returns, since
	 * the cancel task inherits OptimizeTask's completion handling.
	 */
	public void cancelOptimizeAsync(OnAggregationOptimizedListener listener) {
		optimization = new CancelOptimizeTask(this, listener);
		// Run on the thread pool so it is not queued behind a running optimization.
		optimization.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	public static class CancelOptimizeTask extends OptimizeTask {
		
		CancelOptimizeTask(FloorEditor editor, OnAggregationOptimizedListener listener) {
			super(editor, listener);
		}
		
		/**
		 * Same weak-reference guard as OptimizeTask, but calls the native cancel instead of the
		 * optimization.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			if (mFloorEditor.get() != null) {
				mFloorEditor.get().cancelOptimization();
			}
			return null;
		}
	}
	
	/**
	 * Holds the editor weakly so a queued or running task does not keep it from being collected;
	 * if it has been collected the native call is skipped and the listener is still notified.
	 */
	public static class OptimizeTask extends AsyncTask<Void, Void, Void> {
		protected WeakReference<FloorEditor> mFloorEditor;
		protected OnAggregationOptimizedListener mListener;
		
		OptimizeTask(FloorEditor editor, OnAggregationOptimizedListener listener) {
			mFloorEditor = new WeakReference<FloorEditor>(editor);
			mListener = listener;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (mFloorEditor.get() != null) {
				mFloorEditor.get().optimizeAggregation();
			}
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground returns, whether or not the editor was still
		 * reachable.
		 */
		@Override
		protected void onPostExecute(Void result) {
			// done execution
			if (mListener != null) {
				mListener.onOptimizationDone();
			}
		}
		
		/**
		 * Reached only through AsyncTask's own cancellation, in place of onPostExecute.
		 */
		@Override
		protected void onCancelled(Void result) {
			// done execution
			if (mListener != null) {
				mListener.onOptimizationCancelled();
			}
		}
	}

	/**
	 * Each of these forwarding methods passes the event to the listener when one is set and does
	 * nothing otherwise.
	 */
	public void onWirePointSelected() { if (mListener != null) mListener.onWirePointSelected(); }
	public void onRoomExpanded() { if (mListener != null) mListener.onRoomExpanded(); }
	/**
	 * The analytics event is logged even when no listener is set, recording success or failure of
	 * the merge.
	 */
	public void onFinishMerge(boolean merged) { 
		Analytics.logEvent("MergeRooms", "status", merged ? "success" : "failure");
		if (mListener != null) mListener.onFinishMerge(merged); 
	}
	public void onAdHocMeasureBroke() { if (mListener != null) mListener.onAdHocMeasureBroke(); }
	public void onAdHocMeasureInconsistent() { if (mListener != null) mListener.onAdHocMeasureInconsistent(); }
	public void onAdHocSolvingFailed() { if (mListener != null) mListener.onAdHocSolvingFailed(); }
	public void manageDoubleTapInFloor(boolean activate) { if (mListener != null) mListener.manageDoubleTapInFloor(activate); }
	public void onReadyForOptimization() { if (mListener != null) mListener.onReadyForOptimization(); }
	public void onReadyForCancelOptimization() { if (mListener != null) mListener.onReadyForCancelOptimization(); }
	public void onPointAnchorSelected() { if (mListener != null) mListener.onPointAnchorSelected(); }
	public void onSegmentAnchorSelected() { if (mListener != null) mListener.onSegmentAnchorSelected(); }
	
	public void setListener(Listener listener) {
		mListener = listener;
	}
}
