/*
 * Opens the form for the symbol currently selected in a RoomEditor passed as "roomEditor". The
 * form session, symbol and base path are all set before super.onCreate runs.
 */
package com.evravio.magicplan.sdk.editor.form;

import android.os.Bundle;

import com.evravio.magicplan.core.editor.RoomEditor;
import com.evravio.magicplan.core.editor.form.RoomEditorFormSession;

/**
 * FormActivity dedicated to RoomEditor.
 * 
 */
public class RoomEditorFormActivity extends FormActivity {
    RoomEditor mRoomEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mRoomEditor = (RoomEditor) getIntent().getSerializableExtra(
                "roomEditor");
        if (mRoomEditor == null) {
            // The activity cannot build its session without the editor, so it fails at once.
            throw new IllegalArgumentException("Missing parameter roomEditor");
        }
        mFormSession = new RoomEditorFormSession(mRoomEditor);
        mSymbolInstance = mRoomEditor.getSelectedSymbolInstance();
        mBasePath = mRoomEditor.getRoom().getFloor().getPlan().getName();
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty because onCreate has already set every parameter.
     */
    @Override
    protected void retrieveParameters() {

    }

}
