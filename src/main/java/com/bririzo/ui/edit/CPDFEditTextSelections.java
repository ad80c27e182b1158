package com.bririzo.ui.edit;

import android.graphics.RectF;
import android.text.TextUtils;

import com.bririzo.core.edit.CPDFEditCharPlace;
import com.bririzo.core.edit.CPDFEditSelection;
import com.bririzo.core.edit.CPDFEditTextArea;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;

import java.util.List;

public class CPDFEditTextSelections extends CPDFEditSelections {

    CPDFEditTextArea editTextArea;
    List<CPDFEditSelection> list;
    CPDFPageView pageView;


    /**
     * Keeps the given list reference as is, so later changes to that list affect the next time the
     * selection is resolved.
     */
    public CPDFEditTextSelections(CPDFPageView pageView, CPDFEditTextArea editTextArea, List<CPDFEditSelection> list) {
        this.editTextArea = editTextArea;
        this.pageView = pageView;
        this.list = list;
    }

    @Override
    int getEditType() {
        return 1;
    }


    /**
     * Get the beginning and the end of selection.
     * The beginning is taken from the topmost selection rect, the end from the bottommost one.
     *
     * @return an array of the begin and end place, or null if the selection cannot be resolved
     */
    private CPDFEditCharPlace[] getSelectBeginAndEndPlace() {
        if (null == list || list.isEmpty()){
            return null;
        }
        if (null == editTextArea || !editTextArea.isValid()) {
            return null;
        }

        // This local is typed as PageView only for the null check and for getting the reader view.
        // Later steps read the field directly.
        PageView pageView = this.pageView;
        if (null == pageView) {
            return null;
        }
        ReaderView readerView = pageView.getParentView();

        if (null == readerView) {
            return null;
        }
        // The page is looked up by the page view's number on every call.
        CPDFPage page = readerView.getPDFDocument().pageAtIndex(this.pageView.getPageNum());
        if (null == page || !page.isValid()) {
            return null;
        }

        RectF min = new RectF();
        RectF max = new RectF();
        // These flags make only the first rect seed min and max. Without them, an empty first rect
        // would leave min.isEmpty() true, and the next rect would replace min without moving
        // beginIdx off 0.
        boolean matchEmptyMin = true;
        boolean matchEmptyMax = true;
        int beginIdx = 0;
        int endIdx = 0;

        RectF cropSize;
        float zoom = this.pageView.getScaleValue();
        cropSize = readerView.getPageNoZoomSize(this.pageView.getPageNum());
        for (int index = 0; index < list.size(); index++) {
            CPDFEditSelection selection = list.get(index);
            RectF selectRectF = selection.getRectF();

            // Each selection rect is mapped from page space using the crop mode and the unzoomed
            // page size, then scaled by the page view's current zoom. Only top and bottom are
            // compared afterwards.
            RectF rectF =
                    page.convertRectFromPage(readerView.isCropMode(), cropSize.width(), cropSize.height(), selectRectF);

            TMathUtils.scaleRectF(rectF, rectF, zoom);
            if (min.isEmpty() && matchEmptyMin) {
                min.set(rectF);
                matchEmptyMin = false;
            } else {
                // A strict comparison, so when several rects share the same top, the earliest one
                // in list order stays the begin. For example, tops of 40, 40 and 55 keep index 0.
                if (min.top > rectF.top) {
                    min.set(rectF);
                    beginIdx = index;
                }
            }

            if (max.isEmpty() && matchEmptyMax) {
                max.set(rectF);
                matchEmptyMax = false;
            } else {
                // A strict comparison, so among rects with an equal bottom the earliest in the
                // list supplies the end place.
                if (max.bottom < rectF.bottom) {
                    max.set(rectF);
                    endIdx = index;
                }
            }
        }
        // The begin comes from the topmost rect's begin place and the end from the bottommost
        // rect's end place. A single-rect selection therefore uses both places of that one rect.
        CPDFEditCharPlace begin = list.get(beginIdx).getBeginPlace();
        CPDFEditCharPlace end = list.get(endIdx).getEndPlace();

        return new CPDFEditCharPlace[]{begin, end};
    }

    /**
     * Add strikethrough to selected text.
     */
    public void addStrikethrough() {
        // Every public method resolves the places again on each call, so results follow the
        // current zoom and crop mode.
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        // The helper yields either null or a two-element array, so a selection that cannot be
        // resolved makes this a no-op.
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        editTextArea.addStrikethrough(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Add the underline to the selected text.
     */
    public void addUnderline() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        editTextArea.addUnderline(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Gets the alignment of the text at the end of the selection.
     *
     * @return CPDFEditTextArea.PDFEditAlignType
     */
    public CPDFEditTextArea.PDFEditAlignType getAlign() {
        // Point queries read at the end place only, while the ByRange variants pass the whole
        // begin-to-end range.
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            // Returns null whenever the selection cannot be resolved.
            return null;
        }
        return editTextArea.getAlign(beginAndEnd[1]);
    }

    /**
     * Get the alignment of all text in the selection.
     *
     * @return CPDFEditTextArea.PDFEditAlignType
     */
    public CPDFEditTextArea.PDFEditAlignType getAlignByRange() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return null;
        }
        return editTextArea.getAlignByRange(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Get the color of the text at the end of the selection.
     *
     * @return Color integer.
     */
    public int getColor() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            // -1 is returned whenever the selection cannot be resolved.
            return -1;
        }
        return editTextArea.getColor(beginAndEnd[1]);
    }

    /**
     * Get the color of all text in the selection.
     *
     * @return Color integer.
     */
    public int getColorByRange() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return -1;
        }
        return editTextArea.getColorByRange(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Gets the font name of the text at the end of the selection.
     *
     * @return String
     */
    public String getFontName() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return null;
        }
        return editTextArea.getFontName(beginAndEnd[1]);
    }

    /**
     * Gets the font name of all text in the selection.
     *
     * @return String
     */
    public String getFontNameByRange() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return null;
        }
        return editTextArea.getFontNameByRange(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Gets the font size of the text at the end of the selection.
     *
     * @return float
     */
    public float getFontSize() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            // -1 is returned whenever the selection cannot be resolved.
            return -1;
        }
        return editTextArea.getFontSize(beginAndEnd[1]);
    }

    /**
     * Get the font size of all text in the selection.
     *
     * @return float
     */
    public float getFontSizeByRange() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return -1;
        }
        return editTextArea.getFontSizeByRange(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Gets the opacity of the text at the end of the selection.
     *
     * @return float
     */
    public float getTransparancy() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            // -1 is returned whenever the selection cannot be resolved.
            return -1;
        }
        return editTextArea.getTransparency(beginAndEnd[1]);
    }

    /**
     * Get the opacity of all text in the selection.
     *
     * @return float
     */
    public float getTransparancyByRange() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return -1;
        }
        return editTextArea.getTransparancyByRange(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Check if the text at the end of the selection is bold.
     *
     * @return bool value
     */
    public boolean isBold() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            // Returns false both when the selection cannot be resolved and when the text is not
            // bold.
            return false;
        }
        return editTextArea.isBold(beginAndEnd[1]);
    }

    /**
     * Check whether the text in the selection is bold.
     *
     * @return bool value
     */
    public boolean isBoldByRange() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return false;
        }
        return editTextArea.isBoldByRange(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Check if the text at the end of the selection is italic.
     *
     * @return bool value
     */
    public boolean isItalic() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            // Returns false both when the selection cannot be resolved and when the text is not
            // italic.
            return false;
        }
        return editTextArea.isItalic(beginAndEnd[1]);
    }

    /**
     * Check whether the text in the selection is italic.
     *
     * @return bool value
     */
    public boolean isItalicByRange() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return false;
        }
        return editTextArea.isItalicByRange(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Remove the strikethrough from the selected text.
     */
    public void removeStrikethrough() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        editTextArea.removeStrikethrough(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Remove the underline from the selected text.
     */
    public void removeUnderline() {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        editTextArea.removeUnderline(beginAndEnd[0], beginAndEnd[1]);
    }

    /**
     * Sets the alignment of the selected text block.
     *
     * @param type  The type of alignment.
     *              {@link CPDFEditTextArea.PDFEditAlignType}
     */
    public void setAlign(CPDFEditTextArea.PDFEditAlignType type) {
        // This is the only method in this class that holds CPDFPage.lockObj. Resolving the places
        // and applying the alignment both happen under that lock.
        synchronized (CPDFPage.lockObj) {
            CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
            if (null == beginAndEnd || beginAndEnd.length != 2) {
                return;
            }
            // Alignment is applied to the begin-to-end range passed here.
            editTextArea.setAligningSection(beginAndEnd[0], beginAndEnd[1], type);
        }
    }

    /**
     * Set the bold of the selected text.
     *
     * @param isBold Whether to bold.
     */
    public void setBold(boolean isBold) {
        // This check only skips work early. setRenderingMode resolves the selection again before
        // applying anything.
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        // Bold maps onto the text rendering mode: fill plus stroke for bold, plain fill otherwise.
        if (isBold) {
            setRenderingMode(CPDFEditTextArea.PDFEditTextRenderingMode.PDFEditModeFillStroke);
        } else {
            setRenderingMode(CPDFEditTextArea.PDFEditTextRenderingMode.PDFEditModeFill);
        }
    }

    /**
     * Set the color of the selected text.
     *
     * @param color Color integer.
     */
    public void setColor(int color) {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        editTextArea.setCharsFontColor(beginAndEnd[0], beginAndEnd[1], color);
    }

    /**
     * Set the font name for the currently selected text.
     *
     * @param fontName Font name.
     * @return bool value
     */
    public boolean setFontName(String fontName) {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return false;
        }
        // An empty or null name returns false and changes nothing. This test runs after the
        // selection has been resolved.
        if (TextUtils.isEmpty(fontName)) {
            return false;
        }
        return editTextArea.setFontFromNativeTrueTypeFont(beginAndEnd[0], beginAndEnd[1], fontName);
    }

    /**
     * Set the font size for the currently selected text.
     *
     * @param fontSize Font size.
     */
    public void setFontSize(float fontSize) {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        editTextArea.setCharsFontSize(beginAndEnd[0], beginAndEnd[1], fontSize);
    }

    /**
     * Set the font stroke width for the currently selected text.
     *
     * @param width Font stroke width.
     */
    public void setFontStrokeWidth(int width) {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        editTextArea.setCharsFontStrokeWidth(beginAndEnd[0], beginAndEnd[1], width);
    }

    /**
     * Set the italic of the selected text.
     *
     * @param isItalic Whether to set as italic.
     */
    public void setItalic(boolean isItalic) {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        // false clears italic on the range instead of leaving it unchanged.
        if (isItalic){
            editTextArea.setCharsFontItalic(beginAndEnd[0], beginAndEnd[1]);
        }else {
            editTextArea.clearCharsFontItalic(beginAndEnd[0], beginAndEnd[1]);
        }

    }

    /**
     * Set text rendering mode of the selected text.
     *
     * @param renderingMode Text rendering mode:
     *                      {@link CPDFEditTextArea.PDFEditTextRenderingMode}
     */
    public void setRenderingMode(CPDFEditTextArea.PDFEditTextRenderingMode renderingMode) {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        editTextArea.setCharsFontRederingMode(beginAndEnd[0], beginAndEnd[1], renderingMode);
    }

    /**
     * Set the font opacity for the currently selected text.
     *
     * @param transparency The opacity value.
     */
    public void setTransparancy(float transparency) {
        CPDFEditCharPlace[] beginAndEnd = getSelectBeginAndEndPlace();
        if (null == beginAndEnd || beginAndEnd.length != 2) {
            return;
        }
        editTextArea.setCharsTransparancy(beginAndEnd[0], beginAndEnd[1], transparency);
    }

}
