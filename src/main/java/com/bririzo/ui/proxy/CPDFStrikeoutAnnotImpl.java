/*
 * Draws and edits a strikeout markup annotation over selected text. endSelecting hands the final
 * selections to updateAnnotAttr. That method collects their rects and text into the annotation,
 * regenerates its appearance and shows the context menu. onDraw then strokes one line through each
 * quad, placed according to the page rotation and recomputed on every draw.
 */
package com.bririzo.ui.proxy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;

import com.bririzo.core.annotation.CPDFMarkupAnnotation;
import com.bririzo.core.annotation.CPDFStrikeoutAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.page.CPDFTextSelection;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.reader.PageView;

import java.util.List;

public class CPDFStrikeoutAnnotImpl extends CPDFMarkupAnnotImpl {

    /**
     * Reused scratch rect for each scaled quad in onDraw.
     */
    private RectF drawRect = new RectF();

    /**
     * Returns with no change and no menu if the reader, page, annotation or page view is missing
     * or invalid, or if the unzoomed page size is empty.
     */
    private void updateAnnotAttr(List<CPDFTextSelection> selections) {
        if (readerView == null || pdfPage == null || !pdfPage.isValid()) {
            return;
        }

        if (annotation == null || !annotation.isValid()) {
            return;
        }

        if (null == pageView) {
            return;
        }

        RectF size = readerView.getPageNoZoomSize(pageView.getPageNum());
        if (!size.isEmpty()) {
            CPDFStrikeoutAnnotation strikeoutAnnotation = (CPDFStrikeoutAnnotation) annotation;

            RectF areaRectF;
            StringBuilder markedText = new StringBuilder();
            RectF[] quadRects = new RectF[selections.size()];
            areaRectF = new RectF();
            for (int i = 0; i < selections.size(); ++i) {
                CPDFTextSelection ts = selections.get(i);
                if (ts != null) {
                    RectF trectF = new RectF(ts.getRectF());
                    // Converted against the unzoomed page size and crop mode; only these converted
                    // rects feed the bounding box.
                    RectF rf = pdfPage.convertRectFromPage(readerView.isCropMode(), size.width(), size.height(), trectF);
                    if (areaRectF.isEmpty()) {
                        areaRectF.set(rf);
                    } else {
                        areaRectF.union(rf);
                    }
                    // The quad keeps the raw selection rect, not the converted one.
                    quadRects[i] = new RectF(ts.getRectF());
                    String text = textPage.getText(ts.getTextRange());
                    if (!TextUtils.isEmpty(text)) {
                        markedText.append(text);
                    }
                }
            }
            strikeoutAnnotation.setMarkedText(markedText.toString());
            // Each step needs the previous one to return true: the box is converted back to page
            // space, then the quads are set, then the appearance is regenerated.
            if (strikeoutAnnotation.setRect(pdfPage.convertRectToPage(readerView.isCropMode(), size.width(), size.height(), areaRectF))) {
                if (strikeoutAnnotation.setQuadRects(quadRects)) {
                    if (strikeoutAnnotation.updateAp()) {
                        onAnnotAttrChange();
                        if (null != pageView) {
                            pageView.invalidate();
                        }
                    }
                }
            }

            // Shown even if a setter above returned false, as long as the page size is non-empty.
            showContextMenu(readerView, pageView, area);
        }
    }


    @Override
    public void onDraw(Context context, Canvas canvas, float scale) {
        if (quadRects == null) {
            return;
        }
        int quadCount = quadRects.length;

        for (int i = 0; i < quadCount; ++i) {
            // Scales the stored quad by the current scale into drawRect.
            TMathUtils.scaleRectF(quadRects[i], drawRect, scale);

            float height;
            // At 90 and 270 the text runs vertically, so the quad's width is its text height.
            if (rotation == 0 || rotation == 180) {
                height = Math.abs(drawRect.height());
            } else {
                height = Math.abs(drawRect.width());
            }

            // Thickness and offset both scale with text height: a quad 20 high gives a 2.8 stroke
            // placed 7.5 in from its edge.
            paint.setStrokeWidth(0.14f * height);

            float middle = height * 0.375f;
            switch (rotation) {
                // Default covers 0 and any unlisted rotation, with the horizontal line measured up
                // from the bottom. The 180 case measures down from the top, 90 in from the left,
                // and 270 in from the right.
                default:
                    canvas.drawLine(drawRect.left, drawRect.bottom - middle, drawRect.right, drawRect.bottom - middle, paint);
                    break;
                case 90:
                    canvas.drawLine(drawRect.left + middle, drawRect.top, drawRect.left + middle, drawRect.bottom, paint);
                    break;
                case 180:
                    canvas.drawLine(drawRect.left, drawRect.top + middle, drawRect.right, drawRect.top + middle, paint);
                    break;
                case 270:
                    canvas.drawLine(drawRect.right - middle, drawRect.top, drawRect.right - middle, drawRect.bottom, paint);
                    break;
            }
        }
    }

    @Override
    public boolean startSelect(CPDFPage pdfPage, List<CPDFTextSelection> selections) {
        // A new selection hides the menu left by the previous endSelecting.
        dismissContextMenu(readerView);
        return false;
    }

    @Override
    public boolean selecting(CPDFPage pdfPage, List<CPDFTextSelection> textSelections) {
        return false;
    }

    /**
     * The annotation is rewritten only once the selection ends, not while selecting.
     */
    @Override
    public boolean endSelecting(CPDFPage pdfPage, List<CPDFTextSelection> textSelections) {
        updateAnnotAttr(textSelections);

        return false;
    }

}
