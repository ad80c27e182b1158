/*
 * Receives each input-method operation together with the bridge it acts on. The batch hooks
 * default to doing nothing. A true result from onKeyEvent lets the connection pass the event on to
 * its base class, while false marks it as consumed.
 */
package unnamed;

import android.view.KeyEvent;

public interface InputStrategy {
    default void onBeginBatchEdit(KeyboardInputBridge editor) {}
    void onSetComposingRegion(int start, int end, KeyboardInputBridge editor);
    void onCommitText(CharSequence text, int newCursorPosition, KeyboardInputBridge editor);
    void onDeleteSurroundingText(int beforeLength, int afterLength, KeyboardInputBridge editor);
    void onSetComposingText(CharSequence text, int newCursorPosition, KeyboardInputBridge editor);
    void onFinishComposingText(KeyboardInputBridge editor);
    boolean onKeyEvent(KeyEvent event, KeyboardInputBridge editor);
    default void onEndBatchEdit(KeyboardInputBridge editor) {}
}
