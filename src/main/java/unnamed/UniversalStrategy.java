package unnamed;

import android.util.Log;

/**
 * Forwards IME input as deltas against the pending text.
 */
public class UniversalStrategy extends AbstractKeyEventListener {

    @Override
    public void onSetComposingRegion(int start, int end, KeyboardInputBridge editor) {
        // Composition starts only for a non-empty region; an empty or reversed range is ignored.
        if (end > start) editor.beginComposition();
    }

    @Override
    public void onSetComposingText(CharSequence text, int newCursorPosition, KeyboardInputBridge editor) {
        // Every composing update starts composition, even when the text is empty.
        editor.beginComposition();

        // A null composing text is treated as empty, which takes the cleared path below.
        String newInput = (text != null) ? text.toString() : "";
        String old = (editor.getInputText() != null) ? editor.getInputText().toString() : null;
        String pending = editor.getPendingText();

        // Send only the delta
        if (newInput.isEmpty()) {
            // Cleared
            editor.setInputText("");
            editor.setPendingText(text);
            return;
        }

        // If there's no pending text (first input), just send the new text directly
        if (pending.isEmpty()) {
            // Text containing non-BMP characters is not sent here
            if (!hasNonBmpChars(newInput)) {
                // Text with non-BMP characters is not sent while composing; commit later sends it
                // whole.
                editor.sendTextInput(newInput, "");
                editor.setPendingText(newInput);
            }
        } else if (newInput.startsWith(pending)) {
            // Pure append only
            if (newInput.length() > pending.length()) {
                // Example: pending "ab", new "abc" sends only "c".
                String suffix = newInput.substring(pending.length());
                // Appended non-BMP characters also wait for commit.
                if (!hasNonBmpChars(suffix)) {
                    editor.sendTextInput(suffix, "");
                    editor.setPendingText(newInput);
                }
            }
        } else if (pending.startsWith(newInput)) {
            // Pure delete only; do not send input text
            int deleteCount = pending.length() - newInput.length();
            // Example: pending "abc", new "a" deletes two characters and sends no text.
            if (deleteCount > 0) {
                for (int i = 0; i < deleteCount; i++) editor.deleteChar();
                editor.setPendingText(newInput);
            }
        } else {
            // Neither string extends the other, so the whole new text is sent; unlike commit, no
            // replaced text is passed.
            if (!hasNonBmpChars(newInput)) {
                editor.sendTextInput(newInput, "");
                editor.setPendingText(newInput);
            }
        }

        // Remember the latest input
        editor.setInputText(newInput);
    }

    @Override
    public void onCommitText(CharSequence text, int newCursorPosition, KeyboardInputBridge editor) {
        // If CommitText contains non-BMP characters, send it directly and clear state
        if (hasNonBmpChars(text)) {
            // Only the part beyond an already-sent pending prefix is sent, otherwise it replaces the
            // pending text; composition and pending text are then dropped.
            String sentPending = editor.getPendingText();
            if (!sentPending.isEmpty() && text.toString().startsWith(sentPending)) {
                editor.sendTextInput(text.toString().substring(sentPending.length()), "");
            } else {
                editor.sendTextInput(text, sentPending);
            }
            editor.cancelComposition();
            editor.clearPendingText();
            return;
        }

        String finalText = text != null ? text.toString() : "";
        String pending = editor.getPendingText();

        // Compute the delta vs. the pending text
        if (pending.isEmpty()) {
            // Nothing was composed, so the whole commit text is sent.
            editor.sendTextInput(finalText, "");
        } else if (finalText.equals(pending)) {
            // Identical, do nothing
        } else if (finalText.startsWith(pending)) {
            // Pure append only
            String suffix = finalText.substring(pending.length());
            // Example: pending "hel", commit "hello" sends "lo".
            if (!suffix.isEmpty()) editor.sendTextInput(suffix, "");
        } else if (pending.startsWith(finalText)) {
            // Pure delete only
            int deleteCount = pending.length() - finalText.length();
            // Example: pending "hello", commit "he" deletes three characters.
            for (int i = 0; i < deleteCount; i++) editor.deleteChar();
        } else {
            // Has deletions and insertions, or fully replaces
            editor.sendTextInput(finalText, pending);
        }

        // Reset all states
        editor.cancelComposition();
        editor.clearPendingText();
    }

    @Override
    public void onDeleteSurroundingText(int beforeLength, int afterLength, KeyboardInputBridge editor) {
        // Cap beforeLength at 50
        int safeLength = Math.min(beforeLength, 50);
        // Only the characters before the cursor are deleted; afterLength is ignored.
        if (beforeLength > 50) {
            Log.w("UniversalStrategy", "deleteSurroundingText: beforeLength=" + beforeLength + " exceeds max limit, capped to 50");
        }

        for (int i = 0; i < safeLength; i++) { editor.deleteChar(); }
        // Keep the pending text in sync
        String pending = editor.getPendingText();
        // Example: pending "hello" with two deletions leaves "hel"; deleting more than the pending
        // length clears it.
        if (pending.length() >= safeLength) {
            editor.setPendingText(pending.substring(0, pending.length() - safeLength));
        } else {
            editor.clearPendingText();
        }
    }

    @Override
    public void onFinishComposingText(KeyboardInputBridge editor) {
        // Ends composition and drops the pending text without sending anything.
        editor.cancelComposition();
        editor.clearPendingText();
    }
}
