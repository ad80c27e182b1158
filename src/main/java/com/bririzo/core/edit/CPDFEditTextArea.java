/*
 * Wraps one editable text block of a PDF page behind a long handle, ptr, inherited from
 * CPDFEditArea, and forwards its queries and edits to the JNI native methods declared near the
 * end. Every public instance method checks isValid() first, directly or through the overload it
 * delegates to, and returns a fallback (null, -1, false, true or nothing) without touching native
 * code when that check fails. Positions in the text are CPDFEditCharPlace values, single or as
 * start and end pairs, obtained from calls such as getBeginCharPlace, selectCharItemAtPos or
 * onAction and then fed into the styling, text and selection calls. Most calls that change text,
 * style or cursor state run inside synchronized (CPDFPage.lockObj), while plain reads do not take
 * that lock. The frame rectangle is cached in the inherited frame field, and release() hands the
 * handle back to native code.
 */
package com.bririzo.core.edit;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class CPDFEditTextArea extends CPDFEditArea {

    /**
     * Private, so other Java classes cannot construct instances; the handle and block type go
     * straight to CPDFEditArea.
     */
    private CPDFEditTextArea(long ptr, int blockType) {
        super(ptr, blockType);
    }

    /**
     * Maps alignment choices to the integer codes exchanged with native code; the codes start at
     * 2, so 0 and 1 have no constant here.
     */
    public enum PDFEditAlignType {
        PDFEditAlignLeft(2),
        PDFEditAlignRight(3),
        PDFEditAlignJustify(4),
        PDFEditAlignMiddle(5),
        PDFEditAlignChar(6);
        public int type;

        PDFEditAlignType(int type) {
            this.type = type;
        }

        /**
         * Linear search over the constants by code. A code with no match falls back to
         * PDFEditAlignLeft, so 4 gives PDFEditAlignJustify, while 0 or 9 both give
         * PDFEditAlignLeft.
         */
        public static PDFEditAlignType valueof(int type) {
            for (PDFEditAlignType alignType : PDFEditAlignType.values()) {
                if (alignType.type == type) {
                    return alignType;
                }
            }
            return PDFEditAlignLeft;
        }
    }
    /**
     * Integer codes 0 to 7 for the text rendering modes passed to native code, plus -1 as an
     * explicit unknown value.
     */
    public enum PDFEditTextRenderingMode {
        PDFEditModeUnknown(-1),
        PDFEditModeFill(0),
        PDFEditModeStroke(1),
        PDFEditModeFillStroke(2),
        PDFEditModeInvisible(3),
        PDFEditModeFillClip(4),
        PDFEditModeStrokeClip(5),
        PDFEditModeFillStrokeClip(6),
        PDFEditModeClip(7);
        public int type;

        PDFEditTextRenderingMode(int type) {
            this.type = type;
        }

        /**
         * Searches by code and falls back to PDFEditModeFill when nothing matches. Because -1 is
         * itself a constant, valueof(-1) returns PDFEditModeUnknown rather than the fallback,
         * while valueof(8) returns PDFEditModeFill.
         */
        public static PDFEditTextRenderingMode valueof(int type) {
            for (PDFEditTextRenderingMode editMode : PDFEditTextRenderingMode.values()) {
                if (editMode.type == type) {
                    return editMode;
                }
            }
            return PDFEditModeFill;
        }
    }

    /**
     * Names of three of the standard PDF base-14 fonts, kept as plain strings.
     */
    public static final String FontTimesRoman = "Times-Roman";
    public static final String FontCourier = "Courier";
    public static final String FontHelvtics = "Helvetica";


    /**
     * Returns -1 when the area is not valid, so callers must treat a negative size as "no answer"
     * rather than as a real font size.
     */
    public float getFontSize(CPDFEditCharPlace place) {
        if (!isValid()) {
            return -1;
        }
        return nativeGetFontSize(ptr, place);
    }

    /**
     * The color int is split by ColorUtils.toFloatArray, and its first three entries are each
     * multiplied by 255 before they are passed as r, g and b. Any fourth entry is not forwarded,
     * so alpha is not changed here; setCharsTransparancy handles that.
     */
    public void setCharsFontColor(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, int color) {
        if (!isValid()) {
            return;
        }
        synchronized (CPDFPage.lockObj) {
            float[] floatColor = ColorUtils.toFloatArray(color);
            nativeSetCharsFontColor(ptr, startPlace, endPlace, floatColor[0] * 255, floatColor[1] * 255, floatColor[2] * 255);
        }
    }

    /**
     * Converts the int array from native code into one color int with ColorUtils.parseColor. Both
     * the invalid case and a null array from native code yield -1.
     */
    public int getColor(CPDFEditCharPlace place) {
        if (!isValid()) {
            return -1;
        }
        int[] colors = nativeGetRGBColor(ptr, place);
        if (colors == null) {
            return -1;
        }
        return ColorUtils.parseColor(colors);

    }

    public boolean isItalic(CPDFEditCharPlace place) {
        if (!isValid()) {
            return false;
        }
        return nativeIsItalic(ptr, place);
    }

    /**
     * Applies italic to the characters from startPlace to endPlace under the page lock and returns
     * the native success flag.
     */
    public boolean setCharsFontItalic(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return false;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeSetCharsFontItalic(ptr, startPlace, endPlace);
        }
    }

    /**
     * Counterpart of setCharsFontItalic over the same kind of range, also under the page lock.
     */
    public boolean clearCharsFontItalic(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return false;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeClearCharsFontItalic(ptr, startPlace, endPlace);
        }
    }

    /**
     * Only startPlace is checked for null; a null start returns false before any lock is taken,
     * while endPlace goes to native code as given.
     */
    public boolean removeUnderline(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return false;
        }
        if (startPlace == null) {
            return false;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeRemoveUnderline(ptr, startPlace, endPlace);
        }
    }

    /**
     * Same guard as removeUnderline: a null startPlace returns false, and endPlace is not checked
     * here.
     */
    public boolean addUnderline(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return false;
        }
        if (startPlace == null) {
            return false;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeAddUnderline(ptr, startPlace, endPlace);
        }
    }


    /**
     * Follows the same pattern as the underline calls, with the same null check on startPlace
     * only.
     */
    public boolean removeStrikethrough(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return false;
        }
        if (startPlace == null) {
            return false;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeRemoveStrikethrough(ptr, startPlace, endPlace);
        }
    }

    public boolean addStrikethrough(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return false;
        }
        if (startPlace == null) {
            return false;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeAddStrikethrough(ptr, startPlace, endPlace);
        }
    }

    /**
     * A native result of -1 becomes null. Any other code goes through PDFEditAlignType.valueof, so
     * a code without a matching constant becomes PDFEditAlignLeft rather than null.
     */
    public PDFEditAlignType getAlign(CPDFEditCharPlace place) {
        if (!isValid()) {
            return null;
        }
        int alignType = nativeGetAlignType(ptr, place);
        if (alignType == -1) {
            return null;
        }
        return PDFEditAlignType.valueof(alignType);
    }

    /**
     * Maybe you need update block frame
     */
    public void setAligningBlock(int maybe) {
        if (!isValid()) {
            return;
        }
        synchronized (CPDFPage.lockObj) {
            // The int argument is passed to native code unchanged, and the boolean that native
            // code returns is dropped.
            nativeSetAligningBlock(ptr, maybe);
        }
    }

    public String getText(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return null;
        }
        return nativeGetText(ptr, startPlace, endPlace);
    }

    /**
     * -1 signals an invalid area, and whatever count native code reports is returned otherwise.
     */
    public int getSectionCount() {
        if (!isValid()) {
            return -1;
        }
        return nativeGetSectionCount(ptr);
    }

    public CPDFEditCharItem getEditCharItemFromPlace(CPDFEditCharPlace charPlace) {
        if (!isValid()) {
            return null;
        }
        return nativeGetEditCharItem(ptr, charPlace);
    }

    /**
     * Get the place of the first character in the block
     *
     * @return CPDFEditCharItem
     */
    public CPDFEditCharItem getBeginCharPlace() {
        if (!isValid()) {
            return null;
        }
        // Read without the page lock, like the other place lookups.
        return nativeGetBeginCharPlace(ptr);
    }

    public CPDFEditCharItem getSectionBeginCharPlace(int sectionIndex) {
        if (!isValid()) {
            return null;
        }
        // sectionIndex is passed to native code without any range check here.
        return nativeGetSectionBeginCharPlace(ptr, sectionIndex);
    }


    public CPDFEditCharItem getEndCharPlace() {
        if (!isValid()) {
            return null;
        }
        return nativeGetEndCharPlace(ptr);
    }

    public CPDFEditCharItem getSectionEndCharPlace(int sectionIndex) {
        if (!isValid()) {
            return null;
        }
        return nativeGetSectionEndCharPlace(ptr, sectionIndex);
    }

    /**
     * Reuses the cached frame unless it is still null or reCalculation is true, in which case it
     * reloads the frame from native code. The returned RectF is the cached object itself, so
     * changing it changes what later calls return.
     */
    public RectF getFrame(boolean reCalculation) {
        if (!isValid()) {
            return null;
        }
        if (frame == null || reCalculation) {
            frame = nativeGetFrame(ptr);
        }
        return frame;
    }

    public boolean setFrame(RectF rectF, boolean rePaint) {
        // Delegates with updateFrame set to true.
        return setFrame(rectF,rePaint,true);
    }

    /**
     * Returns false for an invalid area or a null rectF. Otherwise the cached frame ends up
     * holding rectF's values, provided native code did not reject it.
     */
    public boolean setFrame(RectF rectF, boolean rePaint, boolean updateFrame) {
        if (!isValid()) {
            return false;
        }
        if (rectF != null) {
            // Native code is called only when rePaint is true, with left, top, right and bottom in
            // that order. If it reports failure, the cache is left untouched. With rePaint false,
            // only the Java-side cache changes.
            if (rePaint && !nativeSetFrame(ptr, rectF.left, rectF.top, rectF.right, rectF.bottom, updateFrame)) {
                return false;
            }
            if (frame == null) {
                frame = new RectF();
            }
            // RectF.set copies the four coordinates, so the caller's rectF is not kept as the
            // cache.
            frame.set(rectF);
            return true;
        }
        return false;
    }

    /**
     * Range version of getColor, with the same -1 result for an invalid area or a null array.
     */
    public int getColorByRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return -1;
        }
        int[] colors = nativeGetRGBColorByRange(ptr, startPlace, endPlace);
        if (colors == null) {
            return -1;
        }
        return ColorUtils.parseColor(colors);
    }

    public boolean isBold(CPDFEditCharPlace place) {
        if (!isValid()) {
            return false;
        }
        return nativeIsBold(ptr, place);
    }

    /**
     * The ByRange queries take a start and end place and ask native code for one answer over that
     * span. They are read without the page lock.
     */
    public boolean isBoldByRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return false;
        }
        return nativeIsBoldByRange(ptr, startPlace, endPlace);
    }

    public boolean isItalicByRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return false;
        }
        return nativeIsItalicByRange(ptr, startPlace, endPlace);
    }

    public boolean isUnderlineByRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return false;
        }
        return nativeIsUnderlineByRange(ptr, startPlace, endPlace);
    }

    /**
     * alignType.type is read inside the lock, so a null alignType throws NullPointerException
     * there. The boolean that native code returns is dropped.
     */
    public void setAligningSection(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, PDFEditAlignType alignType) {
        if (!isValid()) {
            return;
        }
        synchronized (CPDFPage.lockObj) {
            nativeSetAligningSection(ptr, startPlace, endPlace, alignType.type);
        }
    }

    /**
     * Same -1 to null rule and valueof fallback as getAlign, applied to a range.
     */
    public PDFEditAlignType getAlignByRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return null;
        }
        int alignType = nativeGetAlignTypeByRange(ptr, startPlace, endPlace);
        if (alignType == -1) {
            return null;
        }
        return PDFEditAlignType.valueof(alignType);
    }

    /**
     * Returns -1 for an invalid area, and otherwise the single size that native code reports for
     * the range.
     */
    public float getFontSizeByRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return -1;
        }
        return nativeGetFontSizeByRange(ptr, startPlace, endPlace);
    }

    public String getFontName(CPDFEditCharPlace place) {
        if (!isValid()) {
            return null;
        }
        return nativeGetFontName(ptr, place);
    }

    public String getFontNameByRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return null;
        }
        return nativeGetFontNameByRange(ptr, startPlace, endPlace);
    }

    /**
     * Passes the font name string through unchanged under the page lock and returns the native
     * success flag.
     */
    public boolean setFontFromNativeTrueTypeFont(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, String nativeFontName) {
        if (!isValid()) {
            return false;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeSetFontFromNativeTrueTypeFont(ptr, startPlace, endPlace, nativeFontName);
        }
    }

    /**
     * Returns the RectF array that native code produces after resizing, or null when the area is
     * not valid.
     */
    public RectF[] setCharsFontSize(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, float fontSize) {
        if (!isValid()) {
            return null;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeSetCharsFontSize(ptr, startPlace, endPlace, fontSize);
        }
    }

    /**
     * Passes the range and the text to native code under the page lock and returns the
     * CPDFEditCharItem it reports, which can carry a place and points.
     */
    public CPDFEditCharItem insertTextRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, String text) {
        if (!isValid()) {
            return null;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeInsertTextRange(ptr, startPlace, endPlace, text);
        }
    }

    /**
     * Single-place variant of insertTextRange, also under the page lock.
     */
    public CPDFEditCharItem insertText(CPDFEditCharPlace place, String text) {
        if (!isValid()) {
            return null;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeInsertText(ptr, place, text);
        }
    }

    /**
     * Delete text under CPDFEditCharPlace and return the deleted text location and coordinates
     */
    public CPDFEditCharItem deleteText(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return null;
        }
        synchronized (CPDFPage.lockObj) {
            // Uses nativeDeleteChars and holds the page lock for the whole native call.
            return nativeDeleteChars(ptr, startPlace, endPlace);
        }
    }

    /**
     * Move cursor forward
     */
    public boolean moveForward() {
        if (!isValid()) {
            return true;
        }
        synchronized (CPDFPage.lockObj) {
            // Each of the four move calls runs under the page lock and returns the native boolean;
            // an invalid area returns true without calling native code.
            return nativeMoveForward(ptr);
        }
    }

    /**
     * Move cursor backward
     */
    public boolean moveBackward() {
        if (!isValid()) {
            return true;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeMoveBackward(ptr);
        }
    }

    /**
     * Move cursor to the top
     */
    public boolean moveToTheTop() {
        if (!isValid()) {
            return true;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeMoveToTheTop(ptr);
        }
    }

    /**
     * Move cursor to the bottom
     */
    public boolean moveToTheBottom() {
        if (!isValid()) {
            return true;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeMoveToTheBottom(ptr);
        }
    }

    /**
     * Get all text of the area
     */
    public String getAllText() {
        if (!isValid()) {
            return null;
        }
        CPDFEditCharItem charItem = getBeginCharPlace();
        CPDFEditCharItem endItem = getEndCharPlace();
        if (charItem != null && endItem != null) {
            return nativeGetText(ptr, charItem.getPlace(), endItem.getPlace());
        }
        return null;
    }

    /**
     * Refresh the text range between the two places
     */
    public CPDFEditCharRange refreshRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return null;
        }
        synchronized (CPDFPage.lockObj) {
            // Returns the CPDFEditCharRange from native code; getCurrentAreaSelections relies on
            // it to get the begin and end it uses for hit-testing.
            return nativeRefreshRange(ptr, startPlace, endPlace);
        }
    }

    /**
     * Get the character item at the given position
     */
    public CPDFEditCharItem selectCharItemAtPos(float pdfPosX, float pdfPosY) {
        if (!isValid()) {
            return null;
        }
        // The coordinates go to native code as given. getCurrentAreaSelections calls this with the
        // edges of each line rectangle.
        return nativeSelectCharItemAtPos(ptr, pdfPosX, pdfPosY);
    }

    /**
     * Perform a cursor action at the given place
     */
    public CPDFEditCharItem onAction(CPDFEditCharPlace place, Action action) {
        if (!isValid()) {
            return null;
        }
        // DO_BACK keeps the default 1, and DO_LEFT to DO_DOWN map to 2 through 5. For example,
        // DO_UP sends 4. A null action matches no branch and so also sends 1.
        int actionType = 1; // DO_BACK
        if (action == Action.DO_LEFT) {
            actionType = 2;
        } else if (action == Action.DO_RIGHT) {
            actionType = 3;
        } else if (action == Action.DO_UP) {
            actionType = 4;
        } else if (action == Action.DO_DOWN) {
            actionType = 5;
        }
        return nativeDoAction(ptr, place, actionType);
    }

    public RectF[] getCharsRangeAtPos(CPDFEditCharPlace start, CPDFEditCharPlace end) {
        if (!isValid()) {
            return null;
        }
        // Returns one RectF per piece of the range as native code lays it out;
        // getCurrentAreaSelections turns each one into a CPDFEditSelection.
        return nativeGetCharsRangeAtPos(ptr, start, end);
    }

    /**
     * Whole-area form: it takes the places from the first and last character items and delegates
     * to the two-place overload, returning null if either item is missing.
     */
    public List<CPDFEditSelection> getCurrentAreaSelections() {
        if (!isValid()) {
            return null;
        }
        CPDFEditCharItem charItem = getBeginCharPlace();
        CPDFEditCharItem endItem = getEndCharPlace();
        if (charItem != null && endItem != null) {
            return getCurrentAreaSelections(charItem.getPlace(), endItem.getPlace());
        }
        return null;
    }

    public CPDFEditSelection getSelectionForWordPos(float x, float y) {
        if (!isValid()) {
            return null;
        }
        // Returns the selection that native code builds for the word at the given point, or null
        // when the area is not valid.
        return nativeGetSelectionForWordPos(ptr, x, y);
    }

    /**
     * Sends renderingMode.type, so PDFEditModeStroke sends 1. A null mode throws
     * NullPointerException inside the lock.
     */
    public boolean setCharsFontRederingMode(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, PDFEditTextRenderingMode renderingMode) {
        if (!isValid()) {
            return false;
        }
        synchronized (CPDFPage.lockObj) {
            return nativeSetCharsFontRederingMode(ptr, startPlace, endPlace, renderingMode.type);
        }
    }

    public boolean setCharsFontStrokeWidth(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, int width) {
        if (!isValid()) {
            return false;
        }
        synchronized (CPDFPage.lockObj) {
            // The width int goes to native code unchanged under the page lock.
            return nativeSetCharsFontStrokeWidth(ptr, startPlace, endPlace, width);
        }
    }

    /**
     * Takes alpha on a 0 to 255 scale and divides by 255f before the native call, so 127.5 is sent
     * as 0.5 and 255 as 1.0.
     */
    public void setCharsTransparancy(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, float alpha) {
        if (!isValid()) {
            return;
        }
        synchronized (CPDFPage.lockObj) {
            nativeSetCharsTransparency(ptr, startPlace, endPlace, alpha / 255f);
        }
    }

    /**
     * Inverse of setCharsTransparancy: a native 0.5 comes back as 127.5. An invalid area returns
     * -1 without any scaling.
     */
    public float getTransparancyByRange(CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace) {
        if (!isValid()) {
            return -1;
        }
        return nativeGetTransparencyByRange(ptr,startPlace,endPlace) * 255f;
    }

    public float getTransparency(CPDFEditCharPlace place){
        if (!isValid()) {
            return -1;
        }
        // Single-place form with the same scaling by 255f.
        return nativeGetTransparency(ptr,place) * 255f;
    }

    /**
     * Check if it is a empty block
     */
    public boolean isEmptyArea() {
        if (!isValid()) {
            return true;
        }
        String allText = getAllText();
        if (TextUtils.isEmpty(allText)) {
            return true;
        }
        return false;
    }

    /**
     * Replace the text in the given range of the current block; a null string is treated as empty.
     */
    public CPDFEditCharRange replaceText(CPDFEditCharRange textRange, String newString) {
        if (!isValid()) {
            return null;
        }
        if (textRange == null) {
            return null;
        }
        if (newString == null) {
            newString = "";
        }
        synchronized (CPDFEditPage.lockObj) {
            return nativeReplaceText(ptr, textRange, newString);
        }
    }

    /**
     * Calling this again is a no-op only if isValid() then fails, because nativeRelease is reached
     * only while the area still checks as valid.
     */
    public void release() {
        if (!isValid()) {
            return;
        }
        nativeRelease(ptr);
        // Zeroes the stored handle once native code has released it.
        ptr = 0;
    }

    /**
     * Builds one CPDFEditSelection per rectangle of the range, with begin and end places taken by
     * hit-testing the rectangle's edges. It returns null, not an empty list, when the inputs are
     * null, refreshRange fails or there are no rectangles.
     */
    public List<CPDFEditSelection> getCurrentAreaSelections(CPDFEditCharPlace charPlaceBegin, CPDFEditCharPlace charPlaceEnd) {
        if (!isValid()) {
            return null;
        }
        if (charPlaceBegin == null || charPlaceEnd == null) {
            return null;
        }
        // The range is refreshed first, and its begin and end are used for the rectangles and for
        // the outer ends of the first and last lines, rather than the places passed in.
        CPDFEditCharRange textRange = refreshRange(charPlaceBegin, charPlaceEnd);
        if (textRange == null) {
            return null;
        }
        List<CPDFEditSelection> selections = null;
        CPDFEditCharPlace start = textRange.getBegin();
        CPDFEditCharPlace end = textRange.getEnd();
        RectF[] rects = getCharsRangeAtPos(start, end);
        if (rects != null && rects.length != 0) {
            selections = new ArrayList<>();
            for (int index = 0, len = rects.length; index < len; index++) {
                RectF rectF = rects[index];
                // Each rectangle is probed at its left and right edges at the vertical centre to
                // find the first and last characters on that line.
                CPDFEditCharItem edit_begin = selectCharItemAtPos(rectF.left, rectF.centerY());
                CPDFEditCharItem edit_end = selectCharItemAtPos(rectF.right, rectF.centerY());
                // A rectangle whose edge probes return no item is skipped silently, so the list
                // can hold fewer selections than there are rectangles.
                if (edit_begin != null && edit_end != null) {
                    CPDFEditCharPlace begin_place = null;
                    CPDFEditCharPlace end_place = null;
                    // With a single rectangle only this branch runs: the begin comes from the
                    // range start, but the end comes from the right-edge probe, not the range end.
                    // With three rectangles, index 0 takes this branch, index 2 the last-line
                    // branch and index 1 the middle one.
                    if (index == 0) {
                        // first line starts at the range begin
                        PointF lowpoint = edit_begin.getLowPoint();
                        PointF highpoint = edit_begin.getHighPoint();
                        // Wraps the range start in a new CPDFEditCharItem together with the
                        // left-edge item's low and high points, and uses its place as the begin.
                        begin_place = new CPDFEditCharItem(start, lowpoint, highpoint).getPlace();
                        end_place = edit_end.getPlace();

                    } else if (index == len - 1) {
                        // last line ends at the range end
                        PointF lowpoint = edit_end.getLowPoint();
                        PointF highpoint = edit_end.getHighPoint();
                        begin_place = edit_begin.getPlace();
                        // Symmetric with the first line: the range end paired with the right-edge
                        // item's points supplies the end place.
                        end_place = new CPDFEditCharItem(end, lowpoint, highpoint).getPlace();
                    } else {
                        begin_place = edit_begin.getPlace();
                        // For middle lines, char_index is set to -1 on the place object returned
                        // by edit_begin.getPlace(), and that modified object becomes the begin.
                        begin_place.char_index = -1;
                        end_place = edit_end.getPlace();
                    }

                    // Each selection keeps its own line rectangle alongside the two places.
                    CPDFEditSelection cpdfEditSelection = new CPDFEditSelection(rectF);

                    cpdfEditSelection.setBeginPlace(begin_place);
                    cpdfEditSelection.setEndPlace(end_place);
                    selections.add(cpdfEditSelection);
                }
            }
        }
        return selections;
    }

    /**
     * Native entry points; each takes the block handle ptr first and is reached only through the
     * public wrappers above, after their isValid() check.
     */
    private native String nativeGetText(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace);

    private native int nativeGetSectionCount(long ptr);

    private native CPDFEditCharItem nativeGetEditCharItem(long ptr, CPDFEditCharPlace charPlace);

    private native CPDFEditCharItem nativeGetBeginCharPlace(long ptr);

    private native CPDFEditCharItem nativeGetSectionBeginCharPlace(long ptr, int sectionIndex);

    private native CPDFEditCharItem nativeGetEndCharPlace(long ptr);

    private native CPDFEditCharItem nativeGetSectionEndCharPlace(long ptr, int sectionIndex);

    private native RectF nativeGetFrame(long ptr);

    private native boolean nativeSetFrame(long ptr, float x, float y, float width, float height, boolean updateFrame);

    private native boolean nativeSetFontFromNativeTrueTypeFont(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, String nativeFontName);

    private native RectF[] nativeSetCharsFontSize(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, float fontSize);

    private native CPDFEditCharItem nativeInsertText(long ptr, CPDFEditCharPlace place, String text);

    private native CPDFEditCharItem nativeInsertTextRange(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, String text);

    private native boolean nativeSetAligningBlock(long ptr, int maybe);

    private native boolean nativeSetAligningSection(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace, int alignType);

    private native boolean nativeIsBold(long ptr, CPDFEditCharPlace place);

    private native boolean nativeIsBoldByRange(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace);

    private native boolean nativeIsItalic(long ptr, CPDFEditCharPlace place);

    private native boolean nativeIsItalicByRange(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace);

    private native boolean nativeIsUnderlineByRange(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace);

    private native int[] nativeGetRGBColor(long ptr, CPDFEditCharPlace place);

    private native int[] nativeGetRGBColorByRange(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace);

    private native int nativeGetAlignType(long ptr, CPDFEditCharPlace place);

    private native int nativeGetAlignTypeByRange(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace);

    private native float nativeGetFontSize(long ptr, CPDFEditCharPlace place);

    private native float nativeGetFontSizeByRange(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native String nativeGetFontName(long ptr, CPDFEditCharPlace place);

    private native String nativeGetFontNameByRange(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native boolean nativeMoveForward(long ptr);

    private native boolean nativeMoveBackward(long ptr);

    private native boolean nativeMoveToTheTop(long ptr);

    private native boolean nativeMoveToTheBottom(long ptr);

    private native CPDFEditCharRange nativeRefreshRange(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native CPDFEditCharItem nativeSelectCharItemAtPos(long ptr, float pdfPosX, float pdfPosY);

    private native CPDFEditCharItem nativeDoAction(long ptr, CPDFEditCharPlace place, int actionType);

    private native RectF[] nativeGetCharsRangeAtPos(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native CPDFEditSelection nativeGetSelectionForWordPos(long ptr, float pdfPosX, float pdfPosY);

    private native CPDFEditCharItem nativeDeleteChars(long ptr, CPDFEditCharPlace startPlace, CPDFEditCharPlace endPlace);

    private native boolean nativeSetCharsFontRederingMode(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end, int editMode);

    private native boolean nativeSetCharsFontStrokeWidth(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end, int strokeWidth);

    private native boolean nativeSetCharsFontColor(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end, float r, float g, float b);

    private native boolean nativeSetCharsFontItalic(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native boolean nativeClearCharsFontItalic(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native boolean nativeAddUnderline(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native boolean nativeRemoveUnderline(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native boolean nativeAddStrikethrough(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native boolean nativeRemoveStrikethrough(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);

    private native CPDFEditCharRange nativeReplaceText(long ptr, CPDFEditCharRange editCharRange, String text);

    private native boolean nativeRelease(long ptr);

    private native boolean nativeSetCharsTransparency(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end,float transparency);

    private native float nativeGetTransparency(long ptr, CPDFEditCharPlace place);

    private native float nativeGetTransparencyByRange(long ptr, CPDFEditCharPlace start, CPDFEditCharPlace end);


    /**
     * Cursor actions for onAction. Their ordinals are not used, because onAction maps each
     * constant to its own code from 1 to 5.
     */
    public enum Action {

        DO_BACK,
        DO_LEFT,
        DO_RIGHT,
        DO_UP,
        DO_DOWN;

    }


}
