/*
 * Draws and edits a squiggly (wavy line) markup annotation over selected text. When a selection
 * ends, endSelecting passes the selections to updateAnnotAttr. That method gathers their
 * rectangles and text, writes them into the annotation, regenerates its appearance and shows the
 * context menu. onDraw turns each quad rectangle into a chain of quadratic curves along one edge
 * of the quad, chosen by the page rotation. The result is cached in path and rebuilt only when
 * path is empty or the scale changes, and updateAnnotAttr empties path so the next draw uses the
 * new quads.
 */
package com.bririzo.ui.proxy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import com.bririzo.core.annotation.CPDFMarkupAnnotation;
import com.bririzo.core.annotation.CPDFSquigglyAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.page.CPDFTextSelection;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;

import java.util.List;

public class CPDFSquigglyAnnotImpl extends CPDFMarkupAnnotImpl {

    /**
     * Reused target for each scaled quad in onDraw, so no rectangle is allocated per quad while
     * drawing.
     */
    private RectF drawRect = new RectF();
    /**
     * Cached wave outline for all quads at oldScale; updateAnnotAttr resets it and onDraw rebuilds
     * it.
     */
    private Path path = new Path();
    /**
     * Scale the cached path was built at; a difference above 0.001 forces a rebuild.
     */
    private float oldScale;
    /**
     * Page stored by onInit and used for the page-width limit in onDraw.
     */
    CPDFPage tpdfPage;

    /**
     * Returns early, with no change and no menu, if the reader, page, annotation or page view is
     * missing or invalid, or if the unzoomed page size is empty.
     */
    private void updateAnnotAttr(List<CPDFTextSelection> selections) {
        if (readerView == null || pdfPage == null || !pdfPage.isValid()) {
            return;
        }

        if (annotation == null || !annotation.isValid()) {
            return;
        }

        if (pageView==null){
            return;
        }

        RectF size = readerView.getPageNoZoomSize(pageView.getPageNum());
        if (!size.isEmpty()) {
            CPDFSquigglyAnnotation squigglyAnnotation = (CPDFSquigglyAnnotation) annotation;

            RectF areaRectF;
            StringBuilder markedText = new StringBuilder();
            RectF[] quadRects = new RectF[selections.size()];
            areaRectF = new RectF();
            for (int i = 0;i < selections.size(); ++i) {
                CPDFTextSelection ts = selections.get(i);
                if (ts != null) {
                    RectF trectF = new RectF(ts.getRectF());
                    // Each selection rect is copied, then converted against the unzoomed page size
                    // and crop mode, and the results are merged into one bounding box.
                    RectF rf = pdfPage.convertRectFromPage(readerView.isCropMode(), size.width(), size.height(), trectF);
                    // While the box is still empty, the first converted rect seeds it; later ones
                    // are unioned in.
                    if (areaRectF.isEmpty()) {
                        areaRectF.set(rf);
                    } else {
                        areaRectF.union(rf);
                    }
                    // The quad keeps the unconverted selection rect; only the bounding box goes
                    // through conversion.
                    quadRects[i] = new RectF(ts.getRectF());
                    // Text pieces are joined in selection order with no separator, and empty or
                    // null pieces are skipped.
                    String text = textPage.getText(ts.getTextRange());
                    if (!TextUtils.isEmpty(text)) {
                        markedText.append(text);
                    }
                }
            }

            squigglyAnnotation.setMarkedText(markedText.toString());
            // Each step runs only if the one before returned true. The box is converted back with
            // convertRectToPage, then the quads are set, then the appearance is regenerated.
            if (squigglyAnnotation.setRect(pdfPage.convertRectToPage(readerView.isCropMode(), size.width(), size.height(), areaRectF))) {
                if (squigglyAnnotation.setQuadRects(quadRects)) {
                    if (squigglyAnnotation.updateAp()) {
                        // Emptying the cached path makes the next onDraw rebuild it from the new
                        // quads even when the scale has not changed.
                        path.reset();
                        onAnnotAttrChange();
                        if (null != pageView) {
                            pageView.invalidate();
                        }
                    }
                }
            }

            // Shown whenever the page size is non-empty, even if one of the setters above returned
            // false.
            showContextMenu(readerView, pageView, area);
        }
    }

    /**
     * Round joins and caps smooth the curve joints, and stroke style draws the path as a line
     * instead of filling the area it encloses.
     */
    @Override
    public void onInit(ReaderView readerView, PageView pageView, CPDFPage pdfPage, CPDFMarkupAnnotation annotation) {
        super.onInit(readerView, pageView, pdfPage, annotation);
        tpdfPage = pdfPage;
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Context context, Canvas canvas, float scale) {
        if (quadRects == null) {
            return;
        }

        int quadCount = quadRects.length;

        if (path == null || path.isEmpty() || Math.abs(oldScale - scale) > 0.001f) {
            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            for(int i = 0; i < quadCount; ++i) {
                // Scales the stored quad by the current scale into drawRect.
                TMathUtils.scaleRectF(quadRects[i], drawRect, scale);

                float drawRectHeight = 0f;
                float drawRectWidth = 0f;
                // At 90 and 270 the text runs vertically on screen, so the quad's width is the
                // text height and its height is the run length.
                if (rotation == 0 || rotation == 180) {
                    drawRectHeight = Math.abs(drawRect.height());
                    drawRectWidth = Math.abs(drawRect.width());
                } else {
                    drawRectHeight = Math.abs(drawRect.width());
                    drawRectWidth = Math.abs(drawRect.height());
                }
                // skip quads wider than the page
                float limitw = readerView.getPageSize(tpdfPage.getPageNum()).width();

                if (tpdfPage == null || !(drawRectWidth > limitw)) {
                    // Amplitude grows with text height, so a quad 32 high gives 32*6/32+1 = 7.
                    // Each half-wave spans step, 3 units per unit of scale; at scale 2 a quad 60
                    // wide gives step 6 and ceil(60/6) = 10 steps.
                    float wave = drawRectHeight * 6.0f / 32.0f + 1.0f;
                    float step = 3.0f * scale;
                    int stepCount = (int) Math.ceil(drawRectWidth / step);
                    for(int j = 0;j < stepCount ; ++j) {
                        switch (rotation) {
                            // Default covers rotation 0 and any value other than 90, 180 or 270.
                            // The wave starts at the bottom-left corner, and each step ends back
                            // on the bottom edge. Odd steps bend up by wave and even steps bend
                            // down, with the control point half a step back.
                            default:
                                if (j == 0) {
                                    path.moveTo(drawRect.left, drawRect.bottom);
                                } else {
                                    if (j % 2 == 1) {
                                        path.quadTo(drawRect.left + (j - 0.5f) * step, drawRect.bottom - wave, drawRect.left + j * step, drawRect.bottom);
                                    } else {
                                        path.quadTo(drawRect.left + (j - 0.5f) * step, drawRect.bottom + wave, drawRect.left + j * step, drawRect.bottom);
                                    }
                                }
                                break;
                            // Runs down the left edge, swinging right and then left of it.
                            case 90:
                                if (j == 0) {
                                    path.moveTo(drawRect.left, drawRect.top);
                                } else {
                                    if (j % 2 == 1) {
                                        path.quadTo(drawRect.left + wave, drawRect.top + (j - 0.5f) * step, drawRect.left - wave, drawRect.top + j * step);
                                    } else {
                                        path.quadTo(drawRect.left - wave, drawRect.top + (j - 0.5f) * step, drawRect.left + wave, drawRect.top + j * step);
                                    }
                                }
                                break;
                            // Runs along the top edge, the same way the default case runs along
                            // the bottom.
                            case 180:
                                if (j == 0) {
                                    path.moveTo(drawRect.left, drawRect.top);
                                } else {
                                    if (j % 2 == 1) {
                                        path.quadTo(drawRect.left + (j - 0.5f) * step, drawRect.top - wave, drawRect.left + j * step, drawRect.top);
                                    } else {
                                        path.quadTo(drawRect.left + (j - 0.5f) * step, drawRect.top + wave, drawRect.left + j * step, drawRect.top);
                                    }
                                }
                                break;
                            // Runs down the right edge, mirroring the 90 case.
                            case 270:
                                if (j == 0) {
                                    path.moveTo(drawRect.right, drawRect.top);
                                } else {
                                    if (j % 2 == 1) {
                                        path.quadTo(drawRect.right + wave, drawRect.top + (j - 0.5f) * step, drawRect.right - wave, drawRect.top + j * step);
                                    } else {
                                        path.quadTo(drawRect.right - wave, drawRect.top + (j - 0.5f) * step, drawRect.right + wave, drawRect.top + j * step);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
        // Recorded even when the path was not rebuilt, so the next call compares against this
        // scale.
        oldScale = scale;
        // Stroke width follows the scale, for example 3 at scale 2.
        paint.setStrokeWidth(1.5f*scale);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean startSelect(CPDFPage pdfPage, List<CPDFTextSelection> selections) {
        // Starting a new selection hides the menu shown by the previous endSelecting.
        dismissContextMenu(readerView);
        return false;
    }

    @Override
    public boolean selecting(CPDFPage pdfPage, List<CPDFTextSelection> textSelections) {
        return false;
    }

    /**
     * The annotation changes only when the selection ends; selecting leaves it untouched while the
     * user drags.
     */
    @Override
    public boolean endSelecting(CPDFPage pdfPage, List<CPDFTextSelection> textSelections) {
        updateAnnotAttr(textSelections);

        return false;
    }
}
