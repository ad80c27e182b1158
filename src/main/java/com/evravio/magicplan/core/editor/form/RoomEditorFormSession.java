/*
 * A form session bound to a RoomEditor: the constructor builds the base session, then create
 * attaches the native side to that editor.
 */
package com.evravio.magicplan.core.editor.form;

import com.evravio.magicplan.core.editor.RoomEditor;

public class RoomEditorFormSession extends FormSession{
	@Override
	protected native void createNative();
	@Override
	protected native void destroyNative();

	protected native void create(RoomEditor editor);
	
	public RoomEditorFormSession(RoomEditor editor) {
		super();
		create(editor);
	}
	
}
