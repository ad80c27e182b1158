package com.bririzo.ui.reader;

import android.content.Context;
import android.graphics.PointF;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputMethodManager;

import com.bririzo.core.edit.KeyboardInputListener;

import java.util.regex.Pattern;

public class SoftKeyboardHandler {

    private static long lastKeyTime;

    private ReaderView readerView;

    private CPDFPageView currentPageView = null;

    private PointF touchPoint = new PointF();
    private int cursorHeight = 100;
    private boolean needsReset = true;
    private int scrollDirection = 0;
    private int pageLimit;

    private float pendingOffset;
    public static float pendingScrollDelta;

    public SoftKeyboardHandler(ReaderView readerView) {
        this.readerView = readerView;
    }

    public void showKeyboard(View focusView) {
        if (readerView == null) {
            return;
        }
        if (readerView instanceof CPDFReaderView) {
            KeyboardInputConnection keyboard = (KeyboardInputConnection) readerView.getInputConnection();
            if (keyboard != null) {
                keyboard.setDeleteOnMismatch(true);
            }
            focusView.postDelayed(() -> {
                Context context = focusView.getContext();
                focusView.setFocusable(true);
                focusView.setFocusableInTouchMode(true);
                focusView.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
                }
            }, 300);
        }
    }

    int getScrollDirection() {
        return scrollDirection;
    }

    int getPageLimit() {
        return pageLimit;
    }

    void setNeedsReset(boolean needsReset) {
        this.needsReset = needsReset;
    }

    void setTouchPoint(PointF touchPoint) {
        this.touchPoint = touchPoint;
    }

    void setCurrentPageView(CPDFPageView currentPageView) {
        this.currentPageView = currentPageView;
    }

    void setCursorHeight(int cursorHeight) {
        this.cursorHeight = cursorHeight;
    }

    void applyScroll(int direction, int page) {
        if (readerView == null) {
            return;
        }
        if (readerView instanceof CPDFReaderView) {
            if (!needsReset) {
                needsReset = true;
                applyScroll(0, 100000);
                return;
            }
            int[] location = new int[2];
            readerView.getLocationOnScreen(location);
            float locationY = touchPoint.y;
            if (currentPageView != null) {
                locationY += currentPageView.getTop();
                locationY += location[1];
                currentPageView.updateCursorPosition();
            } else if (direction == 0) {
                locationY = 0;
            } else {
                return;
            }
            // Distance by which the cursor would be hidden below the given limit
            float cursorY = locationY + cursorHeight;
            float distance = cursorY > page ? cursorY - page : 0;

            if (direction != 0) {
                pendingOffset = direction;
                readerView.keyboardOffset += pendingOffset;
                readerView.applyKeyboardOffset();
                readerView.dispatchScroll(0, distance);
            } else if (pendingOffset != 0) {
                readerView.keyboardOffset -= pendingOffset;
                pendingOffset = 0;
                readerView.applyKeyboardOffset();
                readerView.dispatchScroll(0, 1f);
                if (readerView.isVerticalMode()) {
                    readerView.alignVerticalScroll();
                }
            }
            pendingScrollDelta = distance;
            scrollDirection = direction;
            pageLimit = page;
        }
    }

    private static boolean throttleKeyEvent() {
        long now = System.currentTimeMillis();
        if (now - lastKeyTime > 100) {
            lastKeyTime = now;
            return true;
        }
        return false;
    }

    public void hideKeyboard(View focusView) {
        if (focusView == null) {
            return;
        }
        focusView.post(() -> {
            Context context = focusView.getContext();
            if (context == null) {
                return;
            }
            focusView.setFocusable(false);
            focusView.setFocusableInTouchMode(false);
            focusView.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        });
    }

    static class KeyboardInputConnection extends BaseInputConnection {
        private final KeyboardInputListener listener;
        private CharSequence composingText;
        private int composingLength;
        private View view;
        private boolean composing;
        private boolean deleteOnMismatch;
        private int pendingDeleteCount;
        private boolean textCommitted;
        private boolean pendingDelete;
        private int batchDepth;
        private KeyboardType keyboardType = KeyboardType.KEYBOARD_OTHERS;
        private int batchEditCount;

        private final String sogouImeId = "com.sohu.inputmethod.sogou/.SogouIME";
        private final String sogouXiaomiImeId = "com.sohu.inputmethod.sogou.xiaomi/.SogouIME";
        private final String honeyBoardImeId = "com.samsung.android.honeyboard/.service.HoneyBoardService";
        private final String googleImeId = "com.google.android.inputmethod.latin";
        private final String swypeImeId = "com.nuance.swype.dtc/com.nuance.swype.input.IME";
        private final String xunfeiImeId = "com.iflytek.inputmethod/.FlyIME";
        private final String androidLatinImeId = "com.android.inputmethod.latin/.LatinIME";
        private final String grammarlyImeId = "com.grammarly.android.keyboard/.LatinIME";
        private final String fleksyImeId = "com.syntellia.fleksy.keyboard/.Fleksy";
        private final String anySoftKeyboardImeId = "com.menny.android.anysoftkeyboard/.SoftKeyboard";
        private final String touchPalImeId = "com.cootek.smartinputv5/com.cootek.smartinput5.TouchPalIME";
        private final String nurImeId = "com.nur.ime/com.sohu.inputmethod.sogou.NurIME";
        private final String weshineImeId = "im.weshine.keyboard/.WeShineIMS";
        private final String duoduoImeId = "com.qujianpan.duoduo/com.sohu.inputmethod.sogou.JianduoduoIME";
        private final String ziipinImeId = "com.ziipin.softkeyboard.kazakh/com.ziipin.softkeyboard.SoftKeyboard";
        private final String cantoneseImeId = "com.google.android.apps.inputmethod.cantonese/.CantoneseInputMethodService";
        private final String zhuyinImeId = "com.google.android.apps.inputmethod.zhuyin/.ZhuyinInputMethodService";
        private final String huaweiOhosImeId = "com.huawei.ohos.inputmethod/com.android.inputmethod.latin.LatinIME";
        private final String baiduImeId = "com.baidu.input/.ImeService";
        private final String baiduHuaweiImeId = "com.baidu.input_huawei/.ImeService";
        private final String linpusImeId = "com.linpusime_tc.android.linpus_tckbd/.SoftKeyboard";
        private final String chroomaImeId = "com.gamelounge.chroomakeyboard/org.smc.inputmethod.indic.LatinIME";
        private final String labanImeId = "com.vng.inputmethod.labankey/.LatinIME";

        public KeyboardInputConnection(View targetView, boolean fullEditor, KeyboardInputListener listener) {
            super(targetView, fullEditor);
            batchDepth = 0;
            textCommitted = false;
            pendingDelete = false;
            batchEditCount = 0;
            this.view = targetView;
            this.listener = listener;
            deleteOnMismatch = false;
        }

        // Picks the handling mode from the system's default input method
        private void updateKeyboardType() {
            String defaultKeyboardId = Settings.Secure.getString(view.getContext().getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            if (sogouImeId.equals(defaultKeyboardId) || this.sogouXiaomiImeId.equals(defaultKeyboardId)) {
                keyboardType = KeyboardType.KEYBOARD_SOGOU;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && (defaultKeyboardId.contains(googleImeId) || (defaultKeyboardId.contains("zhuyin") && (defaultKeyboardId.contains("google"))))) {
                keyboardType = KeyboardType.KEYBOARD_GOOGLE_IME;
            } else if (honeyBoardImeId.equals(defaultKeyboardId)) {
                keyboardType = KeyboardType.KEYBOARD_SAMSUNG_HONEY_BOARD;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("swype")) {
                keyboardType = KeyboardType.KEYBOARD_SWYPE;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("iflytek")) {
                keyboardType = KeyboardType.KEYBOARD_XUNFEI;
            } else if (androidLatinImeId.equals(defaultKeyboardId)) {
                keyboardType = KeyboardType.KEYBOARD_ANDROIDLATIN;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("grammarly")) {
                keyboardType = KeyboardType.KEYBOARD_GRAMMARLY;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("fleksy")) {
                keyboardType = KeyboardType.KEYBOARD_FLEKSY;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("anysoftkeyboard")) {
                keyboardType = KeyboardType.KEYBOARD_ANYSOFT;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("TouchPal")) {
                keyboardType = KeyboardType.KEYBOARD_TOUCHPAL;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("NurIME")) {
                keyboardType = KeyboardType.KEYBOARD_NUR;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("weshine")) {
                keyboardType = KeyboardType.KEYBOARD_KK;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("duoduo")) {
                keyboardType = KeyboardType.KEYBOARD_JIANMEN;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("ziipin")) {
                keyboardType = KeyboardType.KEYBOARD_ZIIPIN;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("cantonese")) {
                keyboardType = KeyboardType.KEYBOARD_CANTONESE;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("huawei.ohos")) {
                keyboardType = KeyboardType.KEYBOARD_XIAOYI;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.equals(baiduImeId)) {
                keyboardType = KeyboardType.KEYBOARD_BAIDU;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.equals(baiduHuaweiImeId)) {
                keyboardType = KeyboardType.KEYBOARD_BAIDU_HUAWEI;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.equals(linpusImeId)) {
                keyboardType = KeyboardType.KEYBOARD_BAIZI_FANZHONG;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("chrooma")) {
                keyboardType = KeyboardType.KEYBOARD_CHROOMA;
            } else if (!TextUtils.isEmpty(defaultKeyboardId) && defaultKeyboardId.contains("labankey")) {
                keyboardType = KeyboardType.KEYBOARD_LABAN;
            } else {
                keyboardType = KeyboardType.KEYBOARD_OTHERS;
            }
        }

        @Override
        public boolean beginBatchEdit() {
            batchDepth++;
            batchEditCount++;
            return super.beginBatchEdit();
        }

        @Override
        public boolean commitCompletion(CompletionInfo text) {
            return super.commitCompletion(text);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            textCommitted = true;
            switch (keyboardType) {
                case KEYBOARD_ANDROIDLATIN:
                    deleteOverflow(text);
                    if (!hasSupplementaryChar(text)) {
                        if (pendingDeleteCount >= 0 && (pendingDeleteCount < composingText.length())) {
                            listener.onKeyboardTextInput(text, composingText.subSequence(pendingDeleteCount, composingText.length()));
                        } else {
                            listener.onKeyboardTextInput(text, composingText);
                        }
                        pendingDeleteCount = 0;
                    }
                    composingText = "";
                    composingLength = 0;
                    break;
                case KEYBOARD_GRAMMARLY:
                    deleteOverflow(text);
                    if (text.length() == 1) {
                        if (text.toString().equals(" ")) {
                            listener.onKeyboardTextInput(text, "");
                            composingText = "";
                        } else {
                            composingText = composingText + text.toString();
                            listener.onKeyboardTextInput(text, "");
                        }
                    } else {
                        listener.onKeyboardTextInput(text, composingText);
                        composingText = "";
                    }
                    break;
                case KEYBOARD_XUNFEI:
                    if (!hasSupplementaryChar(text)) {
                        listener.onKeyboardTextInput(text, "");
                    }
                    composing = false;
                    composingText = "";
                    composingLength = 0;
                    break;
                case KEYBOARD_BAIDU_HUAWEI:
                    if (TextUtils.isEmpty(text)) {
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    } else {
                        if (!hasSupplementaryChar(text)) {
                            listener.onKeyboardTextInput(text, "");
                        }
                        composingText = "";
                        composingLength = 0;
                    }
                    break;
                case KEYBOARD_SOGOU:
                    deleteOverflow(0);
                    if (!hasSupplementaryChar(text)) {
                        listener.onKeyboardTextInput(text, "");
                    }
                    composingText = "";
                    composingLength = 0;
                    break;
                case KEYBOARD_SAMSUNG_HONEY_BOARD:
                case KEYBOARD_SWYPE:
                    if (!hasSupplementaryChar(text)) {
                        listener.onKeyboardTextInput(text, composingText);
                    }
                    composing = false;
                    composingText = "";
                    composingLength = 0;
                    break;
                default:
                    deleteOverflow(text);
                    if (!hasSupplementaryChar(text)) {
                        listener.onKeyboardTextInput(text, composingText);
                    }
                    composingText = "";
                    composingLength = 0;
                    break;
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean result = false;

            textCommitted = false;

            switch (keyboardType) {
                case KEYBOARD_BAIZI_FANZHONG:
                case KEYBOARD_BAIDU:
                case KEYBOARD_GOOGLE_IME:
                    for (int i = 0; i < beforeLength; ++i) {
                        listener.onKeyboardDelete();
                    }
                    return true;
                case KEYBOARD_LABAN:
                    pendingDelete = true;
                    return true;
                default:
                    if (beforeLength == 1 && afterLength == 0) {
                        if (KeyboardType.KEYBOARD_ANDROIDLATIN == keyboardType) {
                            pendingDeleteCount = -1;
                            super.deleteSurroundingText(beforeLength, afterLength);
                        }

                        if (KeyboardType.KEYBOARD_GRAMMARLY == keyboardType) {
                            if (composingText.length() > 0) {
                                composingText = composingText.subSequence(0, composingText.length() - 1);
                            }
                        }

                        result = false
                                || super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                                && super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));

                        return result;
                    }
                    break;
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean endBatchEdit() {

            if (keyboardType == KeyboardType.KEYBOARD_LABAN) {
                if (batchEditCount == 1 && !textCommitted) {
                    if (pendingDelete) {
                        listener.onKeyboardDelete();
                    }
                    batchEditCount = 0;
                    batchDepth = 0;
                    pendingDelete = false;
                } else {
                    if ((!textCommitted || pendingDelete) && batchDepth == 1) {
                        listener.onKeyboardDelete();
                        pendingDelete = false;
                    }

                    --batchDepth;
                    if (batchDepth == 0) {
                        textCommitted = false;
                        batchEditCount = 0;
                    }
                }
            }
            return super.endBatchEdit();
        }

        @Override
        public boolean finishComposingText() {
            textCommitted = true;
            switch (keyboardType) {
                case KEYBOARD_GOOGLE_IME:
                case KEYBOARD_LABAN:
                case KEYBOARD_CANTONESE:
                case KEYBOARD_BAIZI_FANZHONG:
                    deleteOverflow(composingLength);
                    composingText = "";
                    pendingDeleteCount = 0;
                    break;
                case KEYBOARD_XUNFEI:
                    if (!hasSupplementaryChar(composingText) && composingText.length() != 0) {
                        listener.onKeyboardTextInput(composingText, "");
                    }
                    composing = false;
                    composingText = "";
                    composingLength = 0;
                    pendingDeleteCount = 0;
                    break;
                case KEYBOARD_SOGOU:
                case KEYBOARD_SAMSUNG_HONEY_BOARD:
                    if (!hasSupplementaryChar(composingText) && composingText.length() != 0) {
                        listener.onKeyboardTextInput(composingText, composingText);
                    }
                    composing = false;
                    composingText = "";
                    composingLength = 0;
                    pendingDeleteCount = 0;
                    break;
                default:
                    deleteOverflow(composingLength);
                    pendingDeleteCount = 0;
                    break;
            }
            return super.finishComposingText();
        }

        @Override
        public CharSequence getTextAfterCursor(int n, int flags) {
            return super.getTextAfterCursor(n, flags);
        }

        @Override
        public CharSequence getTextBeforeCursor(int n, int flags) {
            if (batchDepth > 0) {
                pendingDelete = true;
            }
            return super.getTextBeforeCursor(n, flags);
        }

        @Override
        public boolean performEditorAction(int editorAction) {
            return super.performEditorAction(editorAction);
        }

        @Override
        public boolean performSpellCheck() {
            return super.performSpellCheck();
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            textCommitted = true;

            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Swallow delete events that follow the previous one within the time threshold
                if (!throttleKeyEvent()) {
                    return true;
                }
            }

            if (keyboardType == KeyboardType.KEYBOARD_GRAMMARLY) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    composingText = "";
                }
            } else if (keyboardType == KeyboardType.KEYBOARD_LABAN) {
                if (event.getKeyCode() >= 7 && event.getKeyCode() <= 16 && event.getAction() == KeyEvent.ACTION_UP) {
                    String text = "" + (event.getKeyCode() - 7);
                    listener.onKeyboardTextInput(text, "");
                }
            }

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setComposingRegion(int start, int end) {

            if (start == 0 && end == 0) {
                pendingDelete = true;
            }

            textCommitted = true;
            switch (keyboardType) {
                case KEYBOARD_SOGOU:
                case KEYBOARD_SAMSUNG_HONEY_BOARD:
                    updateComposing(end - start);
                    break;
                case KEYBOARD_GRAMMARLY:
                    break;
                case KEYBOARD_FLEKSY:
                case KEYBOARD_CHROOMA:
                    composingText = "";
                    break;
                case KEYBOARD_ANDROIDLATIN:
                    composing = true;
                    if (pendingDeleteCount < 0) {
                        composingLength = end - start;
                        pendingDeleteCount = 0;
                    } else {
                        composingLength = end - start;
                        pendingDeleteCount = composingLength;
                    }
                    break;
                case KEYBOARD_SWYPE:
                case KEYBOARD_XIAOYI:
                    composing = true;
                    composingLength = end - start;
                    pendingDeleteCount = composingLength;
                    break;
                default:
                    updateComposing(end - start);
                    break;
            }
            return super.setComposingRegion(start, end);
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {

            textCommitted = true;
            switch (keyboardType) {
                case KEYBOARD_FLEKSY:
                case KEYBOARD_CHROOMA:
                    listener.onKeyboardTextInput(text, composingText);
                    composingText = text;
                    break;
                default:
                    if (keyboardType == KeyboardType.KEYBOARD_LABAN) {
                        pendingDelete = false;
                    }
                    updateComposing(text);
                    composingText = text;
                    composingLength = text.length();
                    listener.onKeyboardComposingText(text);
                    break;
            }

            return true;
        }

        public void reset() {
            composing = false;
            composingLength = 0;
            composingText = "";
            pendingDeleteCount = 0;

            updateKeyboardType();

            if (keyboardType == KeyboardType.KEYBOARD_LABAN) {
                composingLength = 0;
                batchDepth = 0;
                textCommitted = false;
                pendingDelete = false;
                batchEditCount = 0;
            }
        }

        public void setDeleteOnMismatch(boolean flag) {
            this.deleteOnMismatch = flag;
        }

        private void deleteOverflow(Object object) {
            if (deleteOnMismatch && composing) {
                composing = false;
                int currentComposingLength = 0;
                if (object instanceof Integer) {
                    currentComposingLength = (int) object;
                } else if (object instanceof CharSequence) {
                    currentComposingLength = ((CharSequence) object).length();
                }

                if (composingLength > currentComposingLength) {
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }

                composingLength = 0;
            }
        }

        private boolean hasSupplementaryChar(CharSequence composing) {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");
            java.util.regex.Matcher matcher = pattern.matcher(composing);
            return matcher.find();
        }

        private void updateComposing(Object object) {
            if (deleteOnMismatch && !composing) {
                composing = true;
            }

            if (!composing)
                return;

            int currentComposingLength = 0;
            if (object instanceof Integer) {
                currentComposingLength = (int) object;
            } else if (object instanceof CharSequence) {
                currentComposingLength = ((CharSequence) object).length();
            }

            // A shorter composing update (or an empty one on Laban) is passed on as a delete key
            if (composingLength > currentComposingLength || 0 == currentComposingLength && (keyboardType == KeyboardType.KEYBOARD_LABAN)) {
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                composingLength = currentComposingLength;
                return;
            }

            if (object instanceof CharSequence) {
                String text;
                switch (keyboardType) {
                    case KEYBOARD_SWYPE:
                    case KEYBOARD_XIAOYI:
                        if (pendingDeleteCount <= 0) {
                            CharSequence currentText = (CharSequence) object;
                            listener.onKeyboardTextInput(currentText, composingText);
                            composingText = currentText.toString();
                        } else if (!TextUtils.isEmpty(((CharSequence) object)) && ((CharSequence) object).length() > 0) {
                            char ch = ((CharSequence) object).charAt(((CharSequence) object).length() - 1);
                            text = "" + ch;
                            if (!hasSupplementaryChar(text)) {
                                listener.onKeyboardTextInput(text, "");
                            }
                        }
                        break;
                    case KEYBOARD_GOOGLE_IME:
                        if (!TextUtils.isEmpty(((CharSequence) object)) && ((CharSequence) object).length() > 0) {
                            if (((CharSequence) object).length() > composingLength) {
                                CharSequence data = ((CharSequence) object).subSequence(composingLength, ((CharSequence) object).length());
                                listener.onKeyboardTextInput(data, "");
                            }
                        }
                        break;
                    case KEYBOARD_ANDROIDLATIN:
                    case KEYBOARD_ANYSOFT:
                    case KEYBOARD_CANTONESE:
                    case KEYBOARD_TOUCHPAL:
                    case KEYBOARD_NUR:
                    case KEYBOARD_KK:
                    case KEYBOARD_JIANMEN:
                    case KEYBOARD_ZIIPIN:
                    case KEYBOARD_BAIZI_FANZHONG:
                    case KEYBOARD_LABAN:
                        if (!TextUtils.isEmpty(((CharSequence) object)) && ((CharSequence) object).length() > 0) {
                            char ch = ((CharSequence) object).charAt(((CharSequence) object).length() - 1);
                            text = "" + ch;
                            if (!hasSupplementaryChar(text)) {
                                listener.onKeyboardTextInput(text, "");
                            }
                        }
                        break;
                    case KEYBOARD_SOGOU:
                    case KEYBOARD_SAMSUNG_HONEY_BOARD:
                        CharSequence currentText = (CharSequence) object;
                        listener.onKeyboardTextInput(currentText, composingText);
                        composingText = currentText.toString();
                        break;
                    default:
                        break;
                }
            }

            composingLength = currentComposingLength;
        }
    }

    public enum KeyboardType {
        KEYBOARD_SOGOU,
        KEYBOARD_GOOGLE_IME,
        KEYBOARD_SAMSUNG_HONEY_BOARD,
        KEYBOARD_SWYPE,
        KEYBOARD_XUNFEI,
        KEYBOARD_ANDROIDLATIN,
        KEYBOARD_GRAMMARLY,
        KEYBOARD_FLEKSY,
        KEYBOARD_ANYSOFT,
        KEYBOARD_TOUCHPAL,
        KEYBOARD_NUR,
        KEYBOARD_KK,
        KEYBOARD_JIANMEN,
        KEYBOARD_ZIIPIN,
        KEYBOARD_CANTONESE,
        KEYBOARD_XIAOYI,
        KEYBOARD_BAIDU,
        KEYBOARD_BAIDU_HUAWEI,
        KEYBOARD_BAIZI_FANZHONG,
        KEYBOARD_CHROOMA,
        KEYBOARD_LABAN,
        KEYBOARD_OTHERS,
    }
}
