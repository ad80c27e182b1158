/*
 * Records one input-method edit as a type, a creation time and up to three payload slots. Each
 * static factory fills only the slots its type uses, so the meaning of start and end depends on
 * the type.
 */
package unnamed;

public class InputEdit {
    private final EditType type;
    private final long timestamp;
    /**
     * start holds a region start, a text length, the before-length of a delete or a key code,
     * depending on the type.
     */
    private int start;
    private int end;
    private CharSequence text;
    
    public enum EditType {
        SET_COMPOSING_REGION,
        SET_COMPOSING_TEXT,
        COMMIT_TEXT,
        DELETE_SURROUNDING_TEXT,
        FINISH_COMPOSING_TEXT,
        SEND_KEY_EVENT,
        BEGIN_BATCH_EDIT,
        END_BATCH_EDIT
    }
    
    public InputEdit(EditType type) {
        this.type = type;
        // The time is wall-clock milliseconds taken at construction.
        this.timestamp = System.currentTimeMillis();
    }
    
    public static InputEdit ofComposingRegion(final int start, final int end) {
        final InputEdit edit = new InputEdit(EditType.SET_COMPOSING_REGION);
        edit.start = start;
        edit.end = end;
        return edit;
    }
    
    public static InputEdit ofComposingText(final CharSequence text) {
        final InputEdit edit = new InputEdit(EditType.SET_COMPOSING_TEXT);
        edit.text = text;
        // start stores the text length, so "abc" gives 3 and null gives 0.
        edit.start = (text != null) ? text.length() : 0;
        return edit;
    }
    
    public static InputEdit ofCommitText(final CharSequence text) {
        final InputEdit edit = new InputEdit(EditType.COMMIT_TEXT);
        edit.text = text;
        edit.start = (text != null) ? text.length() : 0;
        return edit;
    }
    
    public static InputEdit ofFinishComposing() {
        return new InputEdit(EditType.FINISH_COMPOSING_TEXT);
    }
    
    public static InputEdit ofDeleteSurrounding(final int beforeLength, final int afterLength) {
        final InputEdit edit = new InputEdit(EditType.DELETE_SURROUNDING_TEXT);
        // start and end hold the counts before and after the cursor, not positions.
        edit.start = beforeLength;
        edit.end = afterLength;
        return edit;
    }
    
    public static InputEdit ofKeyEvent(final int keyCode) {
        final InputEdit edit = new InputEdit(EditType.SEND_KEY_EVENT);
        // The key code is kept in start; end and text stay unset.
        edit.start = keyCode;
        return edit;
    }
    
    public static InputEdit ofBeginBatchEdit() {
        return new InputEdit(EditType.BEGIN_BATCH_EDIT);
    }
    
    public static InputEdit ofEndBatchEdit() {
        return new InputEdit(EditType.END_BATCH_EDIT);
    }
}
