/*
 * Lays out document pages for the reader view. It takes each page's source rectangle, a zoom scale
 * and the view's mode flags, and works out a rectangle per page in content coordinates plus the
 * total content width and height. Callers set the source rectangles, scale and fit flag through
 * chained setters, then call layoutPages. That method reads the view's size, paddings, scroll
 * delta and vertical, double-page and cover flags, and rebuilds the page list. Results are read
 * back through getPageRect, getContentWidth, getContentHeight and getZoomRatio; an index at or
 * past the end gives an empty rectangle or a ratio of 1.
 */
package com.bririzo.ui.reader;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ReaderPageLayout extends PageLayout{
    /**
     * Widest source width among left-column pages in double-page layouts: indexes 0, 2, 4… without
     * a cover, or the cover plus 1, 3, 5… with one; reset at the start of each layout.
     */
    private float maxEvenWidth = 0.0f;
    /**
     * Widest source width among right-column pages in double-page layouts; stays 0 when no page
     * has a right-hand partner.
     */
    private float maxOddWidth = 0.0f;
    /**
     * Total size of the laid-out content, with gaps, paddings and scroll delta added as each mode
     * chooses; meaningful only after layoutPages has run.
     */
    private float contentHeight;
    private float contentWidth;

    /**
     * When true, layoutPages takes the branches that honour the view's right and bottom paddings;
     * when false, the plain branches.
     */
    private boolean fitToView = false;

    /**
     * Unscaled page rectangles given to setSourceRects; the list is kept as passed and read again
     * on every layout.
     */
    private List sourceRects;
    /**
     * Laid-out rectangles in content coordinates, one per source rectangle in the same order;
     * replaced by a new list on each layout that gets past the empty check.
     */
    private ArrayList pageRects;

    /**
     * Supplies view size, paddings, scroll state and mode flags; layoutPages may also clear its
     * right and bottom paddings.
     */
    private ReaderView readerView;

    /**
     * Zeroed in layoutPages only; the branches keep their spare space in local variables.
     */
    private float spareWidth = 0.0f;
    private float spareHeight = 0.0f;
    /**
     * Largest source width and height found in a layout pass; a branch that doesn't scan for one
     * leaves it at 0.
     */
    private float maxWidth = 0.0f;
    private float maxHeight = 0.0f;

    public ReaderPageLayout(ReaderView readerView){
        this.readerView = readerView;
    }

    /**
     * Returns the source rectangle at index multiplied by the current scale, or an empty rectangle
     * when the list is missing or the index is at or past its end. Layout branches apply their own
     * fit ratio on top, so a page's final size is source × scale × ratio.
     */
    private RectF getScaledPageRect(int index) {
        if (sourceRects == null || sourceRects.size() == 0 || sourceRects.size() <= index) {
            return new RectF();
        }
        RectF rect = (RectF) sourceRects.get(index);
        return scaleRect(rect, scale);
    }

    @Override
    RectF getSourceRect(int index) {
        if (sourceRects == null || sourceRects.size() == 0 || sourceRects.size() <= index) {
            return new RectF();
        }
        RectF rect = (RectF) sourceRects.get(index);
        return rect;
    }

    @Override
    float getZoomRatio(int index) {
        if (sourceRects == null || pageRects == null || sourceRects.size() == 0 || pageRects.size() == 0 || sourceRects.size() <= index || pageRects.size() <= index) {
            return 1.0f;
        }

        RectF sourceRect = (RectF) sourceRects.get(index);
        RectF pageRect = (RectF) pageRects.get(index);

        if (sourceRect != null && !sourceRect.isEmpty() && pageRect != null && !pageRect.isEmpty()) {
            return pageRect.width()/sourceRect.width();
        }

        return 1.0f;
    }

    @Override
    public PageLayout setScale(float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public PageLayout setSourceRects(List sourceRects) {
        this.sourceRects = sourceRects;
        return this;
    }

    @Override
    public PageLayout setFitToView(boolean fitToView) {
        this.fitToView = fitToView;
        return this;
    }

    @Override
    public RectF getPageRect(int index) {
        if (pageRects == null || pageRects.size() == 0 || pageRects.size() <= index || index < 0) {
            return new RectF();
        }
        return (RectF) pageRects.get(index);
    }

    @Override
    public void layoutPages() {

        // With no pages it returns before touching any state, so the previous page rectangles and
        // content size stay as they were.
        if (sourceRects == null || sourceRects.size() == 0 ) {
            return;
        }

        // Reset per-pass maxima so widths from an earlier document or mode don't carry into this
        // layout.
        maxEvenWidth = 0.0f;
        maxOddWidth = 0.0f;
        spareWidth = 0.0f;
        spareHeight = 0.0f;

        maxWidth = 0.0f;
        maxHeight = 0.0f;

        boolean vertical = readerView.isVerticalMode();
        boolean coverPage = readerView.isCoverPageMode();
        boolean doublePage = readerView.isDoublePageMode();
        int pageCount = sourceRects.size();

        RectF rect;
        // Each branch adds pages at their own index in increasing order, so entry i always matches
        // source rectangle i.
        pageRects = new ArrayList(pageCount);
        RectF rect2;
        float xOffset;
        float xOffset1;
        float yOffset;
        float ratio;
        float spare1;
        float spare2;

        // View size is read fresh each pass; content sizes start at 0 and each branch builds them
        // up.
        this.viewWidth = readerView.getWidth();
        this.viewHeight = readerView.getHeight();
        this.contentWidth = 0;
        this.contentHeight = 0;

        if (fitToView) {
            // If the right and bottom paddings together take the whole view width, both are
            // cleared on the view itself, so later layouts also see them as 0.
            if ((readerView.rightPadding + readerView.bottomPadding) >= viewWidth) {
                readerView.rightPadding = 0;
                readerView.bottomPadding = 0;
            }
            // Single-page vertical fit: pages stack top to bottom from leftPadding, each scaled to
            // the width left after the paddings.
            if (!doublePage && vertical) {
                contentHeight += readerView.leftPadding;
                // Width each page gets when the layout is dirty: the scaled view width minus both
                // paddings.
                float paddedWidth = viewWidth * scale - (readerView.rightPadding + readerView.bottomPadding);

                // With restoreScroll set, each page is scaled straight to a target width rather
                // than through the widest page, so pages of different widths come out equally
                // wide.
                if (readerView.restoreScroll) {
                    // When dirty the content spans the full scaled view width; otherwise the
                    // paddings come off before scaling.
                    if (readerView.layoutDirty) {
                        contentWidth = viewWidth * scale;
                    } else {
                        contentWidth = (viewWidth - (readerView.rightPadding + readerView.bottomPadding)) * scale;
                    }
                    for (int i = 0; i < pageCount; i++) {
                        rect = getScaledPageRect(i);
                        // Factor is target width over this page's already-scaled width; e.g.
                        // target 1000 and page width 500 give 2, doubling every edge.
                        rect2 = scaleRect(rect, (readerView.layoutDirty ? paddedWidth : contentWidth) / rect.width());
                        // Horizontal slack beside the page; the padding cases below decide how
                        // much of it goes on the left.
                        xOffset = (readerView.layoutDirty ? contentWidth : Math.max(viewWidth, contentWidth)) - rect2.width();

                        // Right padding alone becomes the left offset if it fits in the slack,
                        // else the full slack is kept. Bottom padding alone sets the page's right
                        // edge that far from the content edge. Both use the right padding as the
                        // left offset, and neither centres by halving the slack.
                        if (readerView.rightPadding > 0 && readerView.bottomPadding == 0) {
                            if (readerView.rightPadding <= xOffset) {
                                xOffset = readerView.rightPadding;
                            }
                        } else if (readerView.rightPadding  == 0 && readerView.bottomPadding > 0) {
                            xOffset = (readerView.layoutDirty ? contentWidth : Math.max(viewWidth, contentWidth)) - readerView.bottomPadding - rect2.width();
                        } else if (readerView.rightPadding > 0 && readerView.bottomPadding > 0) {
                            xOffset = readerView.rightPadding;
                        } else {
                            xOffset /= 2;
                        }
                        rect2.offset(xOffset, contentHeight);
                        // Running height grows by each page plus a gap; the gap after the last
                        // page is taken off after the branch.
                        contentHeight += (rect2.height() + pageGap);
                        pageRects.add(i, rect2);
                    }
                } else {
                    // 1. 找出文档中宽度最宽的页面
                    for (int i = 0; i < pageCount; i++) {
                        RectF rect1 = (RectF) sourceRects.get(i);
                        maxWidth = Math.max(maxWidth, rect1.width());
                    }
                    // 2. 计算页面、View、文档三者的缩放比例
                    float ratio1 = (viewWidth - (readerView.layoutDirty ? 0 : readerView.rightPadding + readerView.bottomPadding)) / maxWidth;

                    // 3. 计算文档实际宽度
                    if (readerView.layoutDirty) {
                        // ratio1 maps the widest source page onto the view width, minus the
                        // paddings unless dirty; e.g. view 1080, no padding and widest page 540
                        // give 2. When dirty the content is kept at least as wide as the view.
                        contentWidth = Math.max(maxWidth * ratio1 * scale, viewWidth) ;
                    } else {
                        // When not dirty the content is exactly the widest page at fit ratio and
                        // scale, and may be narrower than the view.
                        contentWidth = maxWidth * ratio1 * scale;
                    }

                    // 4. 遍历所有页，确定每页在整个文档中的位置，并加入 pageRects
                    for (int i = 0; i < pageCount; i++) {
                        rect = getScaledPageRect(i);
                        if (readerView.layoutDirty) {
                            // When dirty, each page is scaled to the padded width on its own,
                            // overriding the shared ratio.
                            ratio1 = paddedWidth / rect.width();
                        }
                        rect2 = scaleRect(rect, ratio1);
                        xOffset = (readerView.layoutDirty ? contentWidth : Math.max(viewWidth, contentWidth)) - rect2.width();

                        // Same padding placement as in the restoreScroll path above.
                        if (readerView.rightPadding > 0 && readerView.bottomPadding == 0) {
                            if (readerView.rightPadding <= xOffset) {
                                xOffset = readerView.rightPadding;
                            }
                        } else if (readerView.rightPadding  == 0 && readerView.bottomPadding > 0) {
                            xOffset = (readerView.layoutDirty ? contentWidth : Math.max(viewWidth, contentWidth)) - readerView.bottomPadding - rect2.width();
                        } else if (readerView.rightPadding > 0 && readerView.bottomPadding > 0) {
                            xOffset = readerView.rightPadding;
                        } else {
                            xOffset /= 2;
                        }

                        rect2.offset(xOffset, contentHeight);
                        contentHeight += (rect2.height() + pageGap);
                        pageRects.add(i, rect2);
                    }
                }
                // Drop the trailing gap, then add the view's scroll delta to the total height.
                contentHeight -= pageGap;
                contentHeight += readerView.scrollDelta;

                // 5. 如果文档高度（contentHeight）小于 View 的高度（viewHeight），将各页向下偏移使其垂直居中显示
                if (contentHeight < viewHeight) {
                    // Short content is centred in the height left after leftPadding; topPadding is
                    // added only when the content already fills the view.
                    yOffset = (viewHeight - readerView.leftPadding - contentHeight) / 2;
                    for (RectF subRect : (List<RectF>) pageRects) {
                        subRect.offset(0, yOffset);
                    }
                } else {
                    contentHeight += readerView.topPadding;
                }
            } else if (!doublePage && !vertical || (doublePage && !vertical && !coverPage || (doublePage && !vertical && coverPage))) {
                // 1. 确定文档中宽度最宽和高度最高的页面
                for (int i = 0; i < pageCount; i++) {
                    RectF rect1 = (RectF) sourceRects.get(i);
                    maxWidth = Math.max(maxWidth, rect1.width());
                    maxHeight = Math.max(maxHeight, rect1.height());
                }

                float docRatio;
                float pageRatio;
                float viewRatio;

                // 2. 计算页面、View、文档三者的缩放比例
                pageRatio = maxWidth / maxHeight;
                viewRatio = (float) viewWidth / viewHeight;
                // Fit the tighter side: pages relatively wider than the view are fitted by width.
                // E.g. 600×800 pages in a 1080×1920 view give 0.75 > 0.5625, so docRatio is
                // 1080/600 = 1.8.
                if (pageRatio > viewRatio) {
                    docRatio = viewWidth / maxWidth;
                } else {
                    docRatio = viewHeight / maxHeight;
                }
                // 3. 计算文档实际高度
                contentHeight = Math.max(maxHeight * scale * docRatio, viewHeight) ;

                // 4. 遍历所有页，确定每页在整个文档中的位置，并加入 pageRects
                for (int i = 0; i < pageCount; i++) {
                    // Content height is at least the view height; in the example 800 × 1.8 = 1440
                    // at scale 1, so it stays 1920.
                    rect = scaleRect(getScaledPageRect(i), docRatio);
                    // Each page is centred vertically in that height, 240 in the example, but its
                    // top never goes above leftPadding.
                    yOffset = (Math.max(viewHeight, contentHeight) - rect.height()) / 2;
                    if (yOffset > readerView.leftPadding) {
                        rect.offset(contentWidth, yOffset);
                    } else {
                        rect.offset(contentWidth, readerView.leftPadding);
                    }
                    // contentWidth also serves as the running x position: each page starts where
                    // the previous one ended plus the gap.
                    contentWidth += (rect.width() + pageGap);
                    pageRects.add(i, rect);
                }
                contentWidth -= pageGap;
                contentHeight += readerView.scrollDelta;

                // 5. 判断文档宽度是否小于View宽度， 如果小于， 则向右偏移
                if (contentWidth < viewWidth) {
                    // A row narrower than the view is centred by shifting every page half the
                    // leftover width.
                    xOffset = (viewWidth - contentWidth) / 2;
                    for (RectF subRect : (List<RectF>) pageRects) {
                        subRect.offset(xOffset, 0);
                    }
                }

                // 6. 文档高度不低于 View 的高度，或不超过最高页面时，加上上下边距
                if (contentHeight >= viewHeight || maxHeight >= contentHeight) {
                    // Left and top paddings are added to the height when the content is at least
                    // as tall as the view or no taller than the tallest source page.
                    contentHeight += (readerView.leftPadding + readerView.topPadding);
                }

            } else if (doublePage && vertical && !coverPage) {
                contentHeight += readerView.leftPadding;
                for (int i = 0; i < pageCount; i+=2) {
                    rect = (RectF) sourceRects.get(i);
                    maxEvenWidth = Math.max(maxEvenWidth, rect.width());
                    if (i + 1 < pageCount) {
                        rect2 = (RectF) sourceRects.get(i + 1);
                        maxOddWidth = Math.max(maxOddWidth, rect2.width());
                    }
                }

                yOffset = contentHeight; //页面上浮动偏移
                // E.g. view 1000, gap 20, widest left 500 and right 480 give ratio 1; at scale 1
                // contentWidth is 1000 and the spine is at 500, so the right page starts at 520.
                ratio = (viewWidth - pageGap)/(maxEvenWidth + maxOddWidth);// 保证整体呈现时，页面是可以刚好占满定宽的左右 View
                contentWidth = (maxEvenWidth + maxOddWidth) * ratio * scale + pageGap; //取 奇数页宽度和偶数页宽度最大的, 计算当前文档的实际宽度
                xOffset1 = maxEvenWidth * ratio * scale; // 第一个页面左浮动偏移

                // spare1 centres the pairs when the scaled content is narrower than the view: at
                // scale 0.5 in the example, contentWidth is 510 and spare1 is 245.
                spare1 = (Math.max(viewWidth, contentWidth) - contentWidth) / 2;
                spare2 = 0.0f;
                for (int i = 0; i < pageCount; i+=2) {
                    rect = scaleRect(getScaledPageRect(i), ratio);
                    // rect2 starts empty, so a final unpaired page makes the row height its own
                    // height alone.
                    rect2 = new RectF();
                    rect.offset(xOffset1 - rect.width() + spare1, yOffset);
                    pageRects.add(i, rect);

                    if (i + 1 < pageCount) {
                        rect2.set(scaleRect(getScaledPageRect(i + 1), ratio));
                        rect2.offset(xOffset1 + pageGap + spare1, yOffset);
                        pageRects.add(i + 1, rect2);
                    }
                    // Each row advances by the taller page of the pair plus the gap.
                    yOffset += Math.max(rect.height(), rect2.height()) + pageGap;
                }
                yOffset -= pageGap;
                yOffset += this.readerView.scrollDelta;  //文档实际高度

                // When the total height is below the view height every page moves down half the
                // difference; spare2 is 0 here, so nothing moves sideways.
                if (yOffset < viewHeight) {
                    float yOffset2 = (viewHeight - yOffset) / 2;
                    for (RectF p : (List<RectF>) pageRects) {
                        p.offset(spare2, yOffset2);
                    }
                }
                // Final height plus topPadding, whether or not the pages were centred.
                contentHeight = yOffset + readerView.topPadding;
            } else if (doublePage && vertical && coverPage) {
                RectF coverRect;
                rect = (RectF) sourceRects.get(0);
                // The cover's width counts toward the left-column maximum, so a wide cover lowers
                // the ratio for every page.
                maxEvenWidth = rect.width();
                for (int i = 1; i < pageCount; i+=2) {
                    rect = (RectF) sourceRects.get(i);
                    maxEvenWidth = Math.max(maxEvenWidth, rect.width());
                    if (i + 1 < pageCount) {
                        rect2 = (RectF) sourceRects.get(i + 1);
                        maxOddWidth = Math.max(maxOddWidth, rect2.width());
                    }
                }

                ratio = (viewWidth - pageGap)/(maxEvenWidth + maxOddWidth);// 保证整体呈现时，页面是可以刚好占满定宽的左右 View
                contentWidth = (maxEvenWidth + maxOddWidth) * ratio * scale + pageGap; //取 奇数页宽度和偶数页宽度最大的, 计算当前文档的实际宽度
                xOffset1 = maxEvenWidth * ratio * scale; // 第一个页面左浮动偏移

                spare1 = (Math.max(viewWidth, contentWidth) - contentWidth) / 2;
                spare2 = 0.0f;

                //让封面居中
                coverRect = scaleRect(getScaledPageRect(0), ratio);
                // Cover is centred by halving the room the content width leaves around it, shifted
                // by spare1, with its top at leftPadding.
                coverRect.offset(spare1 + (contentWidth - coverRect.width())/2, readerView.leftPadding);
                pageRects.add(0, coverRect);
                yOffset = coverRect.height() + pageGap + readerView.leftPadding; //页面上浮动偏移
                for (int i = 1; i < pageCount; i+=2) {
                    rect = scaleRect(getScaledPageRect(i), ratio);
                    rect2 = new RectF();
                    rect.offset(xOffset1 - rect.width() + spare1, yOffset);
                    pageRects.add(i, rect);

                    if (i + 1 < pageCount) {
                        rect2.set(scaleRect(getScaledPageRect(i + 1), ratio));
                        rect2.offset(xOffset1 + pageGap + spare1, yOffset);
                        pageRects.add(i + 1, rect2);
                    }
                    yOffset += Math.max(rect.height(), rect2.height()) + pageGap;
                }
                // This branch adds no scroll delta to the height.
                yOffset -= pageGap;
                //文档实际高度

                if (yOffset < viewHeight) {
                    float yOffset2 = (viewHeight - yOffset) / 2;
                    for (RectF p : (List<RectF>) pageRects) {
                        p.offset(spare2, yOffset2);
                    }
                }
                contentHeight = yOffset + readerView.topPadding;
            }
        } else {
            // Without fit-to-view, right and bottom paddings play no part; pages are centred in
            // the wider of view and content.
            if (!doublePage && vertical) {
                contentHeight += readerView.leftPadding;
                if (readerView.restoreScroll) {
                    // restoreScroll scales every page to the scaled view width, so all pages share
                    // that width.
                    contentWidth = viewWidth * scale;
                    for (int i = 0; i < pageCount; i++) {
                        rect = getScaledPageRect(i);
                        rect2 = scaleRect(rect, contentWidth / rect.width());
                        rect2.offset((Math.max(viewWidth, contentWidth) - rect2.width()) / 2, contentHeight);
                        contentHeight += (rect2.height() + pageGap);
                        pageRects.add(i, rect2);
                    }
                } else {
                    // 1. 找出文档中宽度最宽的页面
                    for (int i = 0; i < pageCount; i++) {
                        rect = (RectF) sourceRects.get(i);
                        maxWidth = Math.max(maxWidth, rect.width());
                        maxHeight = Math.max(maxHeight, rect.height());
                    }
                    // 2. 计算页面、View、文档三者的缩放比例
                    ratio = viewWidth / maxWidth;

                    // 3. 计算文档实际宽度
                    contentWidth = maxWidth * ratio * scale;

                    // 4. 遍历所有页，确定每页在整个文档中的位置，并加入 pageRects
                    for (int i = 0; i < pageCount; i++) {
                        // ratio fits the widest page to the view width; e.g. view 1080 and widest
                        // 540 give 2, so at scale 1 a 540 page becomes 1080 wide and sits at x 0.
                        rect = scaleRect(getScaledPageRect(i), ratio);
                        rect.offset((Math.max(viewWidth, contentWidth) - rect.width()) / 2, contentHeight);
                        pageRects.add(i, rect);
                        contentHeight += (rect.height() + pageGap);
                    }
                }
                contentHeight -= pageGap;
                contentHeight += readerView.scrollDelta;

                // 5. 如果文档高度（contentHeight）小于 View 的高度（viewHeight），将各页向下偏移使其垂直居中显示
                if (contentHeight < viewHeight) {
                    // Short content is centred in the full view height; topPadding is then added
                    // in every case.
                    yOffset = (viewHeight - contentHeight) / 2;
                    for (RectF r : (List<RectF>) pageRects) {
                        r.offset(0, yOffset);
                    }
                }
                contentHeight += readerView.topPadding;
            } else if (!doublePage && !vertical || (doublePage && !vertical && !coverPage || (doublePage && !vertical && coverPage))) {
                // 1. 确定文档中高度最高的页面
                for (int i = 0; i < pageCount; i++) {
                    rect = (RectF) sourceRects.get(i);
                    maxHeight = Math.max(maxHeight, rect.height());
                }

                // 2. 计算页面、View、文档三者的缩放比例
                ratio = viewHeight/maxHeight;

                // 3. 计算文档实际高度
                contentHeight = viewHeight * scale;
                // 4. 遍历所有页，确定每页在整个文档中的位置，并加入 pageRects
                for (int i = 0; i < pageCount; i++) {
                    // ratio is view height over tallest page and contentHeight is viewHeight ×
                    // scale, so at scale 1 the tallest page fills the height exactly. Shorter
                    // pages are centred, their tops never above leftPadding.
                    rect = scaleRect(getScaledPageRect(i), ratio);
                    yOffset = (Math.max(viewHeight, contentHeight) - rect.height()) / 2;
                    if (yOffset > readerView.leftPadding) {
                        rect.offset(contentWidth, yOffset);
                    } else {
                        rect.offset(contentWidth, readerView.leftPadding);
                    }
                    pageRects.add(i, rect);
                    contentWidth += (rect.width() + pageGap);
                }
                contentWidth -= pageGap;
                contentHeight += readerView.scrollDelta;

                // 5. 判断文档宽度是否小于View宽度， 如果小于， 则向右偏移
                if (contentWidth < viewWidth) {
                    xOffset = (viewWidth - contentWidth) / 2;
                    for (RectF r : (List<RectF>) pageRects) {
                        r.offset(xOffset, 0);
                    }
                }

                // 6. 文档高度不低于 View 的高度，或不超过最高页面时，加上上下边距
                if (contentHeight >= viewHeight || maxHeight >= contentHeight) {
                    contentHeight += (readerView.leftPadding + readerView.topPadding);
                }
            } else if (doublePage && vertical && !coverPage) {
                contentHeight += readerView.leftPadding;
                for (int i = 0; i < pageCount; i+=2) {
                    rect = (RectF) sourceRects.get(i);
                    maxEvenWidth = Math.max(maxEvenWidth, rect.width());
                    if (i + 1 < pageCount) {
                        rect2 = (RectF) sourceRects.get(i + 1);
                        maxOddWidth = Math.max(maxOddWidth, rect2.width());
                    }
                }

                yOffset = contentHeight; //页面上浮动偏移
                ratio = (viewWidth - pageGap)/(maxEvenWidth + maxOddWidth);// 保证整体呈现时，页面是可以刚好占满定宽的左右 View
                contentWidth = (maxEvenWidth + maxOddWidth) * ratio * scale + pageGap; //取 奇数页宽度和偶数页宽度最大的
                xOffset1 = maxEvenWidth * ratio * scale; // 第一个页面左浮动偏移

                spare1 = (Math.max(viewWidth, contentWidth) - contentWidth) / 2;
                spare2 = 0.0f;
                for (int i = 0; i < pageCount; i+=2) {
                    rect = scaleRect(getScaledPageRect(i), ratio);
                    rect2 = new RectF();
                    rect.offset(xOffset1 - rect.width() + spare1, yOffset);
                    pageRects.add(i, rect);

                    if (i + 1 < pageCount) {
                        rect2.set(scaleRect(getScaledPageRect(i + 1), ratio));
                        rect2.offset(xOffset1 + pageGap + spare1, yOffset);
                        pageRects.add(i + 1, rect2);
                    }
                    yOffset += Math.max(rect.height(), rect2.height()) + pageGap;
                }
                yOffset -= pageGap;
                contentHeight = yOffset + readerView.scrollDelta;  //文档实际高度

                if (contentHeight < viewHeight) {
                    yOffset = (viewHeight - contentHeight) / 2;
                    for (RectF p : (List<RectF>) pageRects) {
                        p.offset(spare2, yOffset);
                    }
                }
                contentHeight += readerView.topPadding;
            } else if (doublePage && vertical && coverPage) {
                RectF coverRect;
                rect = (RectF) sourceRects.get(0);
                maxEvenWidth = rect.width();
                for (int i = 1; i < pageCount; i+=2) {
                    rect = (RectF) sourceRects.get(i);
                    maxEvenWidth = Math.max(maxEvenWidth, rect.width());
                    if (i + 1 < pageCount) {
                        rect2 = (RectF) sourceRects.get(i + 1);
                        maxOddWidth = Math.max(maxOddWidth, rect2.width());
                    }
                }

                ratio = (viewWidth - pageGap)/(maxEvenWidth + maxOddWidth);// 保证整体呈现时，页面是可以刚好占满定宽的左右 View
                contentWidth = (maxEvenWidth + maxOddWidth) * ratio * scale + pageGap; //取 奇数页宽度和偶数页宽度最大的
                xOffset1 = maxEvenWidth * ratio * scale; // 第一个页面左浮动偏移

                spare1 = (Math.max(viewWidth, contentWidth) - contentWidth) / 2;
                spare2 = 0.0f;

                //让封面居中
                coverRect = scaleRect(getScaledPageRect(0), ratio);
                coverRect.offset(spare1 + (contentWidth - coverRect.width())/2, readerView.leftPadding);
                pageRects.add(0, coverRect);
                yOffset = coverRect.height() + pageGap + readerView.leftPadding; //页面上浮动偏移
                for (int i = 1; i < pageCount; i+=2) {
                    rect = scaleRect(getScaledPageRect(i), ratio);
                    rect2 = new RectF();
                    rect.offset(xOffset1 - rect.width() + spare1, yOffset);
                    pageRects.add(i, rect);

                    if (i + 1 < pageCount) {
                        rect2.set(scaleRect(getScaledPageRect(i + 1), ratio));
                        rect2.offset(xOffset1 + pageGap + spare1, yOffset);
                        pageRects.add(i + 1, rect2);
                    }
                    yOffset += Math.max(rect.height(), rect2.height()) + pageGap;
                }
                yOffset -= pageGap;
                //文档实际高度

                if (yOffset < viewHeight) {
                    float yOffset2 = (viewHeight - yOffset) / 2;
                    for (RectF p : (List<RectF>) pageRects) {
                        p.offset(spare2, yOffset2);
                    }
                }
                contentHeight = yOffset + readerView.topPadding;
            }
        }
    }

    /**
     * Both getters return values from the last layout that got past the empty check, or 0 before
     * any such layout.
     */
    @Override
    public float getContentWidth() {
        return contentWidth;
    }

    @Override
    public float getContentHeight() {
        return contentHeight;
    }

    /**
     * Multiplies all four edges, so position scales along with size: a rectangle not at the origin
     * moves as well as grows.
     */
    private RectF scaleRect(RectF rect, float scale) {
        return new RectF(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
    }


}
