/*
 * Holds the text-entry state of an on-screen keyboard session, namely a composition flag, the
 * current input text and a pending string, and passes navigation, delete, section, composing and
 * commit events straight to a KeyboardInputListener. The state fields and the forwarding calls are
 * independent: forwarding changes no state, and when the listener is null every forwarding call
 * does nothing.
 */
package unnamed;

import com.bririzo.core.edit.KeyboardInputListener;

public class KeyboardInputBridge {
    private final KeyboardInputListener listener;

    private CharSequence inputText = "";

    /**
     * Set only by beginComposition; reset and cancelComposition clear it.
     */
    private boolean inComposition = false;
    private String pendingText = "";

    public KeyboardInputBridge(KeyboardInputListener listener) {
        this.listener = listener;
    }

    public void beginComposition() {
        this.inComposition = true;
    }

    public boolean isInComposition() {
        return inComposition;
    }

    public void sendSection() {
        if (listener != null) {
            listener.onKeyboardSection();
        }
    }

    public String getPendingText() {
        return pendingText;
    }

    public void setInputText(CharSequence text) {
        // Null becomes "", so getInputText never returns null.
        this.inputText = text != null ? text : "";
    }

    /**
     * Clears all three state fields, while cancelComposition keeps pendingText.
     */
    public void reset() {
        this.inComposition = false;
        this.inputText = "";
        this.pendingText = "";
    }

    public void moveRight() {
        if (listener != null) {
            listener.onKeyboardRight();
        }
    }

    public void moveLeft() {
        if (listener != null) {
            listener.onKeyboardLeft();
        }
    }

    public void moveUp() {
        if (listener != null) {
            listener.onKeyboardUp();
        }
    }

    public CharSequence getInputText() {
        return inputText;
    }

    /**
     * Ends the composition and clears the input text but keeps pendingText; use reset to clear
     * that too.
     */
    public void cancelComposition() {
        this.inComposition = false;
        this.inputText = "";
    }

    public void moveDown() {
        if (listener != null) {
            listener.onKeyboardDown();
        }
    }

    public void setPendingText(String text) {
        // Null becomes "", so getPendingText never returns null.
        this.pendingText = text != null ? text : "";
    }

    public void deleteChar() {
        if (listener != null) {
            listener.onKeyboardDelete();
        }
    }

    public void clearPendingText() {
        this.pendingText = "";
    }

    public void sendComposingText(CharSequence text) {
        if (listener != null) {
            listener.onKeyboardComposingText(text);
        }
    }

    public void sendTextInput(CharSequence inputType, CharSequence text) {
        if (listener != null) {
            listener.onKeyboardTextInput(inputType, text);
        }
    }
}
