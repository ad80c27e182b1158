/*
 * Sits between the input method and a KeyboardInputBridge that wraps the given listener. Each
 * override records the edit with the holder, hands it to the current strategy and then, in most
 * cases, calls the base connection. When composing is enabled, composition on the bridge is
 * started before the strategy runs. reset clears the bridge and the holder and turns composing off
 * again.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.bririzo.core.edit.KeyboardInputListener;

public class KeyboardInputConnection extends BaseInputConnection {
    private final KeyboardInputBridge editor;
    private final InputStrategyHolder dispatcher;
    private final View view;
    private boolean composingEnabled = false;
    /**
     * The field is static, so the delete-key throttle is shared by every connection instance.
     */
    private static long lastKeyTime = 0;

    public KeyboardInputConnection(View view, boolean fullEditor, KeyboardInputListener editInterface) {
        super(view, fullEditor);
        this.view = view;
        this.editor = new KeyboardInputBridge(editInterface);
        this.dispatcher = new InputStrategyHolder();
    }

    /**
     * A key is accepted only if more than 100 ms have passed since the last accepted one. With a
     * last time of 1000, a key at 1080 is rejected and the stored time stays, while a key at 1101
     * is accepted and stored.
     */
    private static boolean shouldAcceptKey() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastKeyTime > 100) {
            lastKeyTime = currentTime;
            return true;
        }
        return false;
    }

    @Override
    public boolean beginBatchEdit() {
        dispatcher.record(InputEdit.ofBeginBatchEdit());
        dispatcher.getStrategy().onBeginBatchEdit(editor);
        return super.beginBatchEdit();
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        dispatcher.record(InputEdit.ofCommitText(text));
        dispatcher.getStrategy().onCommitText(text, newCursorPosition, editor);
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        dispatcher.record(InputEdit.ofDeleteSurrounding(beforeLength, afterLength));
        dispatcher.getStrategy().onDeleteSurroundingText(beforeLength, afterLength, editor);
        // The base class is not called, so its own editable text is not changed; the result is
        // always true.
        return true;
    }

    @Override
    public boolean endBatchEdit() {
        dispatcher.record(InputEdit.ofEndBatchEdit());
        dispatcher.getStrategy().onEndBatchEdit(editor);
        return super.endBatchEdit();
    }

    @Override
    public boolean finishComposingText() {
        dispatcher.record(InputEdit.ofFinishComposing());
        dispatcher.getStrategy().onFinishComposingText(editor);
        return super.finishComposingText();
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        return super.getTextAfterCursor(n, flags);
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        return super.getTextBeforeCursor(n, flags);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only delete key-downs are throttled; a dropped one still reports itself as handled.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!shouldAcceptKey()) {
                return true;
            }
        }

        dispatcher.record(InputEdit.ofKeyEvent(event.getKeyCode()));
        boolean pass = dispatcher.getStrategy().onKeyEvent(event, editor);
        // A consumed event still reports true to the input method.
        return pass ? super.sendKeyEvent(event) : true;
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        dispatcher.record(InputEdit.ofComposingRegion(start, end));
        if (composingEnabled) {
            // Unlike setComposingText, this starts composition even when one is already active.
            editor.beginComposition();
        }
        dispatcher.getStrategy().onSetComposingRegion(start, end, editor);
        return super.setComposingRegion(start, end);
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        dispatcher.record(InputEdit.ofComposingText(text));
        if (composingEnabled && !editor.isInComposition()) {
            editor.beginComposition();
        }
        dispatcher.getStrategy().onSetComposingText(text, newCursorPosition, editor);
        // Returns true without calling super, so the base connection never stores the composing
        // text.
        return true;
    }

    /**
     * The static throttle time is not reset here.
     */
    public void reset() {
        editor.reset();
        dispatcher.reset();
        composingEnabled = false;
    }

    public void setComposingEnabled(boolean enabled) {
        composingEnabled = enabled;
    }
}
