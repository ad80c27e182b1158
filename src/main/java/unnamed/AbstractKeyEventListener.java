package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.regex.Pattern;

public abstract class AbstractKeyEventListener implements InputStrategy {

    private static final Pattern NON_BMP_PATTERN = Pattern.compile("[^\\u0000-\\uFFFF]");

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent, KeyboardInputBridge bridge) {
        int keyCode = keyEvent.getKeyCode();
        // Digit keys
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                int number = keyCode - KeyEvent.KEYCODE_0;
                bridge.sendTextInput(String.valueOf(number), "");
            }
            return false;
        }

        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }

        // Arrow keys
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                bridge.moveUp();
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                bridge.moveDown();
                return false;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                bridge.moveLeft();
                return false;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                bridge.moveRight();
                return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER: {
                bridge.sendSection();
            } return false;
            case KeyEvent.KEYCODE_DEL: {
                bridge.deleteChar();
            } return false;
            default:
        }
        return true;
    }

    protected boolean hasNonBmpChars(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return NON_BMP_PATTERN.matcher(text).find();
    }
}
