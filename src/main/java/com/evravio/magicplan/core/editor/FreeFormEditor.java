/*
 * Room editor variant whose touch handling, drawing modes, undo and validation are native, plus
 * two view events that forward to an optional FreeFormEditorListener.
 */
package com.evravio.magicplan.core.editor;

import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.ViewData;

public class FreeFormEditor extends RoomEditor {

	/**
	 * Separate from RoomEditor's mListener; transient, so it is null after deserialization until
	 * setListener is called again.
	 */
	protected transient FreeFormEditorListener listener;
	
	/**
	 * Passes the touch straight to the native handler; it overrides RoomEditor.onTouch with the
	 * same behavior.
	 */
	public void onTouch(ViewData data, double docx, double docy) {
		nativeOnTouch(data, docx, docy);
	}
	
	public native void nativeOnTouch(ViewData data, double docx, double docy);
	
	public native void done();
	
	public native void setPolygonMode();
	public native void setDrawOverMode();
	
	public native void moveLastPoint(float docX, float docY, float dX, float dY);
	public native double[] getLastPointPosition();
	public native void setRoom(Room room);
	
	public native void setFurniture(SymbolInstance furniture);
	public native int getItemType();
	
	public native int validateRoom();
	public native double getWallLength(int index);
	
	public native void createNative();
	public native void destroyNative();
	
	public native void undo();
	public native boolean hasUndoElements();
	
	public void setListener(FreeFormEditorListener editorListener) {
		listener = editorListener;
	}
	
	/**
	 * Does nothing when no listener is set.
	 */
	public void onViewBackPressed() {
		if (listener != null) {
			listener.onViewBackPressed();
		}
	}
	
	public void onViewClose() {
		if (listener != null) {
			listener.onViewClose();
		}
	}
	
	public static interface FreeFormEditorListener{
		public void onViewBackPressed();
		public void onViewClose();
	}
}
