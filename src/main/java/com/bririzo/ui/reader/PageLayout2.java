/*
 * Works out where every page of a document sits on one scrollable canvas for the reader view.
 * Pages go one per row or two side by side, stacked downward in vertical mode or run left to right
 * otherwise, with an optional lone cover page before the pairs. setPageSizes supplies one unscaled
 * size rect per page and setZoom the zoom factor, but neither recomputes anything, so layoutPages
 * must run afterwards. layoutPages reads the mode flags, view size, paddings and scroll flags from
 * the ReaderView, rebuilds pageRects in page order and sums the canvas extent into totalWidth and
 * totalHeight, which the getters then report.
 */
package com.bririzo.ui.reader;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PageLayout2 extends PageLayout{
    /**
     * Source of the view size, the mode flags, the paddings and the restoreScroll, layoutDirty and
     * scrollDelta values read by layoutPages; layoutPages can also write its rightPadding and
     * bottomPadding back to zero.
     */
    private ReaderView readerView;
    /**
     * Unscaled size of each page as a RectF, indexed by page number; setPageSizes stores the
     * caller's list itself.
     */
    private List pageSizes;

    /**
     * Laid-out rect of each page in canvas coordinates, indexed like pageSizes. A new list
     * replaces it on every layoutPages call that finds pages, so it stays null until the first
     * such call.
     */
    private ArrayList pageRects;
    private boolean reversed = false;

    /**
     * Canvas extent from the last layout. Vertical branches fix totalWidth up front and grow
     * totalHeight row by row, while horizontal branches do the reverse.
     */
    private float totalWidth;
    private float totalHeight;

    private float pageWidthSum = 0.0f;
    private float pageHeightSum = 0.0f;
    /**
     * Widest unscaled pair and tallest page among pairs, filled only by the two-page branches to
     * choose the fit scale and to decide the final height padding.
     */
    private float rowWidthMax = 0.0f;
    private float rowHeightMax = 0.0f;
    /**
     * Largest unscaled page width and height, filled by the single-page branches to fit the
     * largest page into the view.
     */
    private float maxPageWidth = 0.0f;
    private float maxPageHeight = 0.0f;

    public PageLayout2(ReaderView readerView){
        this.readerView = readerView;
    }

    /**
     * Returns a new rect holding the page size times the current zoom, or an empty rect when there
     * is no such page. Every branch of layoutPages scales pages from this rect, so zoom enters the
     * layout here. Example: a 600 by 800 page at zoom 1.5 gives 900 by 1200.
     */
    private RectF getZoomedRect(int index){
        if(pageSizes == null || pageSizes.size() == 0 || pageSizes.size() <= index){
            return new RectF();
        }
        RectF pageSize = (RectF) pageSizes.get(index);
        return scaleRect(pageSize, zoom);
    }

    /**
     * Returns the stored size rect itself rather than a copy, so changing it changes the size the
     * next layout sees; an index past the list gives a new empty rect.
     */
    @Override
    RectF getOriginalRect(int index){
        if(pageSizes == null || pageSizes.size() == 0 || pageSizes.size() <= index){
            return new RectF();
        }
        return (RectF) pageSizes.get(index);
    }

    /**
     * Ratio of laid-out width to unscaled width, the factor that maps page units to canvas units
     * for this page. Example: a page 600 wide laid out 1080 wide gives 1.8. Missing lists, an
     * index past either list, or an empty rect give 1.
     */
    @Override
    float getScale(int index)
    {
        if (pageSizes == null  || pageRects == null|| pageSizes.size() == 0 || pageRects.size() == 0 || pageSizes.size() <= index || pageRects.size() <= index)
        {
            return 1.0f;
        }
        RectF pageSize = (RectF) pageSizes.get(index);
        RectF pageRect = (RectF) pageRects.get(index);
        if (pageSize == null || pageSize.isEmpty() || pageRect == null || pageRect.isEmpty())
        {
            return 1.0f;
        }
        return (float) pageRect.width() / (float) pageSize.width();
    }

    /**
     * Only stores the zoom and returns this; page rects and totals keep their old values until
     * layoutPages runs again.
     */
    @Override
    public PageLayout setZoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    /**
     * Returns the rect held in pageRects, not a copy. Before any layout, or for an index without
     * an entry, a new empty rect is returned instead.
     */
    @Override
    public RectF getLayoutRect(int index) {
        if(pageRects == null || pageRects.size() == 0 || pageRects.size() <= index){
            return new RectF();
        }
        return (RectF) pageRects.get(index);
    }

    /**
     * Rebuilds pageRects and the canvas totals from pageSizes; with no page sizes it returns at
     * once and the previous layout stays. Each branch measures the unscaled pages, derives a fit
     * scale, fixes one canvas extent, then places pages in order while growing the other extent.
     */
    @Override
    public void layoutPages() {
        if(pageSizes == null || pageSizes.size() == 0){
            return;
        }

        // Totals and extremes are reset so a relayout does not build on the previous run.
        pageWidthSum = 0.0f;
        pageHeightSum = 0.0f;
        rowWidthMax = 0.0f;
        rowHeightMax = 0.0f;
        maxPageWidth = 0.0f;
        maxPageHeight = 0.0f;

        // Together the three flags select exactly one of the six branches below; the two
        // single-page branches ignore the cover flag.
        boolean isVertical = readerView.isVerticalMode();
        boolean isCoverPage = readerView.isCoverPageMode();
        boolean isDoublePage = readerView.isDoublePageMode();
        int pageSize = pageSizes.size();
        // The size given is only a capacity; rects are added with add(i, rect) in rising index
        // order, which appends.
        pageRects = new ArrayList(pageSize);
        // View size is read again on every layout, so a resize is picked up by the next call.
        this.viewWidth = readerView.getWidth();
        this.viewHeight = readerView.getHeight();
        this.totalWidth = 0.0f;
        this.totalHeight = 0.0f;

        // Single-page vertical mode: one page per row, rows stacked downward, totalWidth fixed
        // from the largest page and totalHeight accumulated page by page.
        if (isDoublePage == false && isVertical)
        {
            float viewW = viewWidth;
            float viewH = viewHeight;
            float pageW = 0.0f;
            float pageH = 0.0f;

            // Paddings that together reach the full view width would leave no room for a page, so
            // both are cleared on the ReaderView itself, which also affects later layouts.
            if(readerView.rightPadding + readerView.bottomPadding >= viewWidth){
                readerView.rightPadding = 0;
                readerView.bottomPadding = 0;
            }

            // Largest width and height are tracked independently, so they may come from different
            // pages.
            for (int i = 0; i < pageSize; i++)
            {
                RectF pageRect = (RectF) pageSizes.get(i);
                pageW = pageRect.width();
                pageH = pageRect.height();

                maxPageWidth = Math.max(maxPageWidth, pageW);
                maxPageHeight = Math.max(maxPageHeight, pageH);
            }

            float fPaddingSize = readerView.rightPadding + readerView.bottomPadding;

            // Target page width when layoutDirty is set: the zoomed view width less both paddings.
            // Example: view 1080, zoom 1 and paddings 40 and 0 give 1040.
            float fScaleValue = viewWidth * zoom - fPaddingSize;

            // With restoreScroll every page is scaled to one common width, so pages of different
            // sizes line up on both sides.
            if (readerView.restoreScroll)
            {
                float max_page_size = maxPageWidth;

                float scale_for_align = 0.0f;
                // Fits the largest page by its limiting side: width if its shape is wider than the
                // view, height otherwise. Example: largest page 600 by 800 in a 1080 by 1920 view
                // gives 0.75 against 0.5625, so the scale is 1080 / 600 = 1.8.
                if ((maxPageWidth / maxPageHeight) > (viewW / viewH))
                {
                    scale_for_align = viewW / maxPageWidth;
                }
                else
                {
                    scale_for_align = viewH / maxPageHeight;
                }

                // With layoutDirty the row is the fitted widest page times zoom, but never
                // narrower than the view.
                if (readerView.layoutDirty == true)
                {
                    totalWidth = scale_for_align * max_page_size * zoom;
                    totalWidth = Math.max(totalWidth, viewW);
                }
                else
                {
                    // Without layoutDirty the min and max reduce to viewW less the paddings, so
                    // totalWidth becomes that width times zoom whatever the page sizes.
                    totalWidth = scale_for_align * max_page_size;
                    float dd = viewW - fPaddingSize;
                    totalWidth = Math.max(Math.min(totalWidth, dd), dd) * zoom;
                }


                for (int i = 0; i < pageSize; i++)
                {
                    // Dividing the target width by the zoomed page width gives the factor that
                    // makes this page exactly the target width.
                    RectF pageRect = getZoomedRect(i);
                    float scale_page = pageRect.width();

                    if (readerView.layoutDirty == true)
                    {
                        scale_for_align = fScaleValue / scale_page;
                    }
                    else
                    {
                        scale_for_align = totalWidth / scale_page;
                    }

                    RectF rect = scaleRect(pageRect, scale_for_align);

                    // Free horizontal space beside the page: the row width, or at least the view
                    // width when layoutDirty is off, minus the page width.
                    float left = readerView.layoutDirty ? totalWidth - rect.width() : Math.max(viewW, totalWidth) - rect.width();
                    // With only rightPadding the page starts rightPadding from the left, capped at
                    // the free space; with only bottomPadding it is pushed right leaving
                    // bottomPadding free on its right; with both it starts at rightPadding; with
                    // neither it is centred.
                    if (readerView.rightPadding > 0 && readerView.bottomPadding == 0)
                    {
                        left = Math.min(readerView.rightPadding, left);
                    }
                    else if (readerView.rightPadding == 0 && readerView.bottomPadding > 0)
                    {
                        left = (readerView.layoutDirty ? totalWidth : Math.max(viewW, totalWidth)) - readerView.bottomPadding - rect.width();
                    }
                    else if (readerView.rightPadding > 0 && readerView.bottomPadding > 0)
                    {
                        left = readerView.rightPadding;
                    }
                    else
                    {
                        left = left / 2.0f;
                    }

                    // Offset that would centre this page within one view height; it decides
                    // between a full-screen slot and tight stacking.
                    float top = (viewH - rect.height()) / 2.0f;
                    float space_for_next = pageSpacing / 2;

                    // A page taller than the view less pageSpacing is stacked straight below the
                    // previous one with pageSpacing counted after it, and that spacing is taken
                    // back off after the last page.
                    if (top < space_for_next)
                    {
                        if (i == 0)
                        {
                            rect.offset(left, totalHeight);
                        }
                        else
                        {
                            rect.offset(left, totalHeight);
                        }

                        totalHeight = totalHeight + (rect.height() + pageSpacing);

                        if (i == pageSize - 1)
                        {
                            totalHeight = totalHeight - pageSpacing;
                        }
                    }
                    else
                    {
                        // A page that fits gets a whole view-height slot and is centred in it.
                        // Example: view 1920, page 1500 and spacing 20 give top 210, so the page
                        // sits 210 into its slot and totalHeight grows by 1920.
                        rect.offset(left, totalHeight + top);
                        totalHeight = totalHeight + viewH;
                    }

                    // Index i equals the current list size here, so pageRects keeps page order.
                    pageRects.add(i, rect);
                }

            }
            else
            {
                //获取最宽页和最高页的比最小的一个进行适应屏幕
                float fMinScale = 0.0f;
                // Without restoreScroll one scale is fitted to the largest page by its limiting
                // side. When layoutDirty is off, the paddings first come off the available width,
                // and the available height is capped at viewWidth less the paddings.
                if (maxPageWidth / maxPageHeight > viewW / viewH)
                {
                    if (readerView.layoutDirty == true)
                    {
                        fMinScale = viewW / maxPageWidth;
                    }
                    else
                    {
                        fMinScale = (viewW - fPaddingSize) / maxPageWidth;
                    }

                }
                else
                {
                    if (readerView.layoutDirty == true)
                    {
                        fMinScale = viewH / maxPageHeight;
                    }
                    else
                    {
                        viewH = viewWidth - fPaddingSize >viewH ? viewH : viewWidth - fPaddingSize;
                        fMinScale = viewH / maxPageHeight;
                    }

                }

                if (readerView.layoutDirty == true)
                {
                    // With layoutDirty the row is at least the view width; without it totalWidth
                    // is exactly the widest page after scale and zoom.
                    totalWidth = maxPageWidth * fMinScale * zoom;
                    totalWidth = Math.max(totalWidth, viewW);
                }
                else
                {
                    totalWidth =  maxPageWidth * fMinScale * zoom;
                }

                // Pages keep the shared scale, so narrower pages come out narrower, unless
                // layoutDirty swaps in a per-page factor below that makes each page fScaleValue
                // wide.
                float scale_for_align = fMinScale;


                for (int i = 0; i < pageSize; i++)
                {
                    RectF pageRect = getZoomedRect(i);
                    float scale_page = pageRect.width();
                    if (readerView.layoutDirty == true)
                    {
                        scale_for_align = fScaleValue / scale_page;
                    }

                    RectF rect = scaleRect(pageRect, scale_for_align);

                    float left = readerView.layoutDirty ? totalWidth - rect.width() : Math.max(viewW, totalWidth) - rect.width();
                    if (readerView.rightPadding > 0 && readerView.bottomPadding == 0)
                    {
                        left = Math.min(readerView.rightPadding, left);
                    }
                    else if (readerView.rightPadding == 0 && readerView.bottomPadding > 0)
                    {
                        left = (readerView.layoutDirty ? totalWidth : Math.max(viewW, totalWidth)) - readerView.bottomPadding - rect.width();
                    }
                    else if (readerView.rightPadding > 0 && readerView.bottomPadding > 0)
                    {
                        left = readerView.rightPadding;
                    }
                    else
                    {
                        left = left / 2.0f;
                    }

                    float top = (viewHeight - rect.height()) / 2.0f;
                    float space_for_next = pageSpacing / 2;

                    if (top < space_for_next)
                    {
                        if (i == 0)
                        {
                            rect.offset(left, totalHeight);
                        }
                        else
                        {
                            rect.offset(left, totalHeight + pageSpacing);
                        }

                        // Each stacked page counts its height plus pageSpacing, and the spacing
                        // counted after the last page is removed again.
                        totalHeight = totalHeight + (rect.height() + pageSpacing);

                        if (i == pageSize - 1)
                        {
                            totalHeight = totalHeight - pageSpacing;
                        }
                    }
                    else
                    {
                        rect.offset(left, totalHeight + top);
                        // A page that fits takes a full viewHeight slot and is centred in it.
                        totalHeight = totalHeight + viewHeight;
                    }

                    pageRects.add(i, rect);
                }


            }
        }
        else if (isDoublePage == false && isVertical == false)
        {
            //横向
            float viewW = viewWidth;
            float viewH = viewHeight;

            float pageW = 0.0f;
            float pageH = 0.0f;

            for (int i = 0; i < pageSize; i++)
            {
                RectF pageRect = (RectF) pageSizes.get(i);
                pageW = pageRect.width();
                pageH = pageRect.height();

                maxPageWidth = Math.max(maxPageWidth, pageW);
                maxPageHeight = Math.max(maxPageHeight, pageH);
            }

            // Fits the largest page by its limiting side as in the vertical branch. The result
            // fixes the canvas height, at least the view height, while totalWidth grows page by
            // page below.
            float scale;
            if (maxPageWidth / maxPageHeight > viewW / viewH)
            {
                scale = viewW / maxPageWidth;
            }
            else
            {
                scale = viewH / maxPageHeight;
            }

            totalHeight = maxPageHeight * zoom * scale;
            totalHeight = Math.max(totalHeight, viewH);

            if (readerView.restoreScroll)
            {
                // With restoreScroll each page is scaled to viewWidth * zoom, so left is viewWidth
                // * (1 - zoom) / 2. At zoom 1 left is 0, so any positive pageSpacing packs pages
                // end to end; at zoom 0.8 in a 1080 view, pages are 864 wide with left 108,
                // centred in full view-width slots.
                float scale_for_align = viewWidth * zoom;
                for (int i = 0; i < pageSize; i++)
                {
                    RectF pageRect = getZoomedRect(i);

                    float scale_page = pageRect.width();

                    scale = scale_for_align / scale_page;

                    RectF rect = scaleRect(pageRect, scale);
                    float left = (viewWidth - rect.width()) / 2.0f;
                    float top = (totalHeight - rect.height()) / 2.0f;
                    // readerView.leftPadding is the smallest top offset, so a page taller than the
                    // canvas starts there instead of above it.
                    float fPageTop = readerView.leftPadding;
                    if (top < fPageTop)
                    {
                        top = fPageTop;
                    }

                    float space_for_next = pageSpacing / 2;

                    // A page wider than the view less pageSpacing is packed after the previous one
                    // with pageSpacing after it, the spacing being removed after the last page; a
                    // narrower page gets a full viewWidth slot and is centred in it.
                    if (left < space_for_next)
                    {
                        if (i == 0)
                        {
                            rect.offset(totalWidth, top);
                        }
                        else
                        {
                            rect.offset(totalWidth, top);
                        }

                        totalWidth = totalWidth + (rect.width() + pageSpacing);

                        if (i == pageSize - 1)
                        {
                            totalWidth = totalWidth - pageSpacing;
                        }
                    }
                    else
                    {
                        rect.offset(totalWidth + left, top);
                        totalWidth = totalWidth + viewWidth;
                    }

                    pageRects.add(i, rect);
                }

            }
            else
            {
                // Without restoreScroll all pages share the fitted scale, so smaller pages keep
                // their relative size.
                for (int i = 0; i < pageSize; i++)
                {
                    RectF pageRect = getZoomedRect(i);

                    RectF rect = scaleRect(pageRect, scale);



                    float left = (viewWidth - rect.width()) / 2.0f;
                    float top = (totalHeight - rect.height()) / 2.0f;
                    float fPageTop = readerView.leftPadding;
                    top = top < fPageTop ? fPageTop : top;
                    float space_for_next = pageSpacing / 2;

                    if (left < space_for_next)
                    {
                        if (i == 0)
                        {
                            rect.offset(totalWidth, top);
                        }
                        else
                        {
                            rect.offset(totalWidth + pageSpacing, top);
                        }

                        totalWidth = totalWidth + (rect.width() + pageSpacing);

                        if (i == pageSize - 1)
                        {
                            totalWidth = totalWidth - pageSpacing;
                        }
                    }
                    else
                    {
                        rect.offset(totalWidth + left, top);
                        totalWidth = totalWidth + viewWidth;
                    }

                    pageRects.add(i, rect);
                }
            }

            float dd = totalHeight;

            // totalHeight was raised to at least the view height above, so this test passes and
            // the canvas height grows by leftPadding plus topPadding.
            if (dd >= viewHeight || maxPageHeight >= totalHeight)
            {
                totalHeight += readerView.leftPadding + readerView.topPadding;
            }
        }
        else if (isDoublePage &&
                isVertical == true &&
                isCoverPage == false)
        {
            float viewW = viewWidth;
            float viewH = viewHeight;

            float pageW = 0.0f;
            float pageH = 0.0f;

            float row_max_width = 0.0f;
            float row_max_height = 0.0f;

            // Pages are measured in pairs (i, i+1); a final odd page pairs with an empty rect, so
            // its row width is its own width.
            for (int i = 0; i < pageSize;)
            {

                RectF pageRect = (RectF) pageSizes.get(i);

                pageW = pageRect.width();
                pageH = pageRect.height();

                RectF subPageRect = new RectF();
                if (i + 1 < pageSize)
                {
                    subPageRect.set((RectF) pageSizes.get(i + 1));
                }

                row_max_width = Math.max(row_max_width, pageW + subPageRect.width());
                row_max_height = Math.max(row_max_height, Math.max(pageH, subPageRect.height()));

                i += 2;
            }

            rowWidthMax = row_max_width;
            rowHeightMax = row_max_height;
            // The gap inside a pair counts only when choosing the scale; totalWidth below uses
            // rowWidthMax without it and is at least the view width.
            float rowWidth = pageSpacing + rowWidthMax;

            float scale;
            // Example: widest pair 1200 by 800 with spacing 20 in a 1080 by 1920 view gives 1220 /
            // 800 against 0.5625, so the scale is 1080 / 1220.
            if (rowWidth / rowHeightMax > viewW / viewH)
            {
                scale = viewW / rowWidth;
            }
            else
            {
                scale = viewH / rowHeightMax;
            }

            totalWidth = rowWidthMax * zoom * scale;
            totalWidth = Math.max(totalWidth, viewW);

            {
                for (int i = 0; i < pageSize; i += 2)
                {
                    float left = 0.0f;
                    float top = 0.0f;
                    // Both pages of a row use the same scale; left centres the pair plus the gap
                    // between them within totalWidth, and the right page goes at rect.right +
                    // pageSpacing.
                    RectF rect = scaleRect(getZoomedRect(i), scale);

                    RectF subRect = new RectF();
                    if (i + 1 < pageSize)
                    {
                        subRect.set(scaleRect(getZoomedRect(i + 1), scale));
                    }

                    left = (totalWidth - rect.width() - pageSpacing - subRect.width()) / 2.0f;

                    float max_page_height = Math.max(rect.height(), subRect.height());

                    // A row shorter than the view less pageSpacing gets a full viewHeight slot
                    // with each page centred on its own; taller rows are stacked.
                    if (pageSpacing + max_page_height < viewHeight)
                    {
                        float single_line_offset = (viewHeight - rect.height()) / 2.0f;
                        rect.offset(left, totalHeight + single_line_offset);

                        if (i + 1 < pageSize)
                        {
                            float rightTop = (viewHeight - subRect.height()) / 2.0f;
                            subRect.offset(rect.right + pageSpacing, totalHeight + rightTop);
                        }

                        totalHeight = totalHeight + viewHeight;
                    }
                    else
                    {
                        // In a stacked row each page is centred within the taller of the two. Each
                        // row after the first starts half a pageSpacing down and adds its height
                        // plus two halves, and the last trailing half is removed. Example: two
                        // 1000-high rows with spacing 20 give totals 1010, then 2030, trimmed to
                        // 2020, the second row's bottom.
                        top = (max_page_height - rect.height()) / 2.0f;

                        if (i == 0)
                        {
                            rect.offset(left, totalHeight + top);
                        }
                        else
                        {
                            rect.offset(left, totalHeight + pageSpacing / 2 + top);
                        }

                        if (i + 1 < pageSize)
                        {

                            float rightTop = (max_page_height - subRect.height()) / 2.0f;

                            if(i == 0)
                            {
                                subRect.offset(rect.right + pageSpacing, totalHeight + rightTop);
                            }
                            else
                            {
                                subRect.offset(rect.right + pageSpacing, totalHeight + pageSpacing / 2 + rightTop);
                            }

                        }

                        totalHeight = totalHeight + (max_page_height + pageSpacing / 2 + (i == 0 ? 0 : pageSpacing / 2));

                        if ((i + 2) >= pageSize)
                        {
                            totalHeight = totalHeight - pageSpacing / 2;
                        }
                    }

                    // The right page is added only when it has an area, so a missing partner
                    // leaves no entry.
                    pageRects.add(i, rect);
                    if (subRect.isEmpty() == false)
                    {
                        pageRects.add(i + 1, subRect);
                    }
                }
            }
        }
        else if (isDoublePage &&
                isVertical == false &&
                isCoverPage == false)
        {
            float viewW = viewWidth;
            float viewH = viewHeight;

            float pageW = 0.0f;
            float pageH = 0.0f;

            float row_max_width = 0.0f;
            float row_max_height = 0.0f;

            for (int i = 0; i < pageSize;)
            {

                RectF pageRect = (RectF) pageSizes.get(i);
                pageW = pageRect.width();
                pageH = pageRect.height();

                RectF subPageRect = new RectF();
                if ((i + 1) < pageSize)
                {
                    subPageRect.set((RectF) pageSizes.get(i + 1));
                }

                row_max_width = Math.max(row_max_width, pageW + subPageRect.width());
                row_max_height = Math.max(row_max_height, Math.max(pageH, subPageRect.height()));

                i += 2;
            }

            rowWidthMax = row_max_width;
            rowHeightMax = row_max_height;
            float rowWidth = rowWidthMax + pageSpacing;

            float scale;
            if (rowWidth / rowHeightMax > viewW / viewH)
            {
                scale = viewW / rowWidth;
            }
            else
            {
                scale = viewH / rowHeightMax;
            }

            // The tallest page fitted by the limiting side fixes the canvas height, at least the
            // view height, while pairs run left to right and totalWidth grows with each.
            totalHeight = rowHeightMax * zoom * scale;
            totalHeight = Math.max(totalHeight, viewH);

            float top = 0.0f;
            {
                for (int i = 0; i < pageSize; i += 2)
                {
                    RectF rect = scaleRect(getZoomedRect(i), scale);

                    // Each page is centred vertically on the canvas on its own, with leftPadding
                    // as the smallest top offset.
                    top = (totalHeight - rect.height()) / 2.0f;
                    float fPageTop = readerView.leftPadding;
                    if (top < fPageTop)
                    {
                        top = fPageTop;
                    }

                    RectF subRect = new RectF();
                    if (i + 1 < pageSize)
                    {
                        subRect.set(scaleRect(getZoomedRect(i + 1), scale));
                    }

                    // A pair narrower than the view less pageSpacing gets a full viewWidth slot
                    // with the pair centred in it; a wider pair is packed after the previous one.
                    if ((rect.width() + subRect.width()) + pageSpacing < viewWidth)
                    {
                        float single_line_offset = (viewWidth - rect.width() - pageSpacing - subRect.width()) / 2.0f;
                        rect.offset(totalWidth + single_line_offset, top);
                        totalWidth = totalWidth + viewWidth;
                    }
                    else
                    {
                        // Packed rows: the first starts at totalWidth, later ones half a
                        // pageSpacing further, and each adds both widths plus twice pageSpacing,
                        // with half a spacing removed after the last. Example: two 800-wide pages
                        // with spacing 20 grow totalWidth by 1640 per row.
                        if (i == 0)
                        {
                            rect.offset(totalWidth, top);
                        }
                        else
                        {
                            rect.offset(totalWidth + pageSpacing / 2, top);
                        }
                        totalWidth = totalWidth + (rect.width() + subRect.width() + pageSpacing * 2);

                        if (i + 2 >= pageSize)
                        {
                            totalWidth = totalWidth - pageSpacing / 2;
                        }
                    }

                    // The right page follows its partner's final position, so it tracks whichever
                    // placement was chosen above.
                    if (i + 1 < pageSize)
                    {
                        float subTop = (totalHeight - subRect.height()) / 2.0f;
                        if (subTop < fPageTop)
                        {
                            subTop = fPageTop;
                        }
                        subRect.offset(rect.right + pageSpacing, subTop);
                    }

                    pageRects.add(i, rect);
                    if (subRect.isEmpty() == false)
                    {
                        pageRects.add(i + 1, subRect);
                    }
                }
            }
            float dd = totalHeight;

            // Same height padding as the single-page horizontal branch; totalHeight is at least
            // the view height here too.
            if (dd >= viewHeight || rowHeightMax >= totalHeight)
            {
                totalHeight += readerView.leftPadding + readerView.topPadding;
            }
        }
        else if (isDoublePage &&
                isVertical == false &&
                isCoverPage)
        {
            float viewW = viewWidth;
            float viewH = viewHeight;

            float pageW = 0.0f;
            float pageH = 0.0f;

            // The cover, page 0, is measured as a row of its own, and pairs start at page 1.
            float row_max_width = ((RectF) pageSizes.get(0)).width();
            float row_max_height = ((RectF) pageSizes.get(0)).height();

            for (int i = 1; i < pageSize;)
            {

                RectF pageRect = (RectF) pageSizes.get(i);
                pageW = pageRect.width();
                pageH = pageRect.height();

                RectF subPageRect = new RectF();
                if ((i + 1) < pageSize)
                {
                    subPageRect.set((RectF) pageSizes.get(i + 1));
                }

                row_max_width = Math.max(row_max_width, pageW + subPageRect.width());
                row_max_height = Math.max(row_max_height, Math.max(pageH, subPageRect.height()));

                i += 2;
            }

            rowWidthMax = row_max_width;
            rowHeightMax = row_max_height;
            float rowWidth = rowWidthMax + pageSpacing;

            float scale;
            if (rowWidth / rowHeightMax > viewW / viewH)
            {
                scale = viewW / rowWidth;
            }
            else
            {
                scale = viewH / rowHeightMax;
            }

            totalHeight = rowHeightMax * zoom * scale;
            totalHeight = Math.max(totalHeight, viewH);

            float left = 0.0f;
            float top = 0.0f;
            {
                // The cover gets a full viewWidth slot, centred, when it fits with pageSpacing;
                // otherwise it starts at zero and the canvas begins at its width plus half a
                // pageSpacing. totalWidth is set here, not added to, as it was reset to zero.
                RectF firstRect = scaleRect(getZoomedRect(0), scale);

                //高度居中放置
                top = (totalHeight - firstRect.height()) / 2.0f;

                float fPageTop = readerView.leftPadding;
                if (top < fPageTop)
                {
                    top = fPageTop;
                }

                if (firstRect.width() + pageSpacing < viewWidth)
                {
                    left = (viewWidth - firstRect.width()) / 2.0f;
                    totalWidth = viewWidth;
                }
                else
                {
                    left = 0.0f;
                    totalWidth = firstRect.width() + pageSpacing / 2;
                }
                firstRect.offset(left, top);

                pageRects.add(0, firstRect);
            }
            for (int i = 1; i < pageSize; i += 2)
            {
                RectF rect = scaleRect(getZoomedRect(i), scale);

                top = (totalHeight - rect.height()) / 2.0f;
                float fPageTop = this.readerView.leftPadding;
                if (top < fPageTop)
                {
                    top = fPageTop;
                }

                RectF subRect = new RectF();
                if (i + 1 < pageSize)
                {
                    subRect.set(scaleRect(getZoomedRect(i + 1), scale));
                }

                if ((rect.width() + subRect.width()) + pageSpacing < viewWidth)
                {
                    float single_line_offset = (viewWidth - rect.width() - pageSpacing - subRect.width()) / 2.0f;
                    rect.offset(totalWidth + single_line_offset, top);
                    totalWidth = totalWidth + viewWidth;
                }
                else
                {
                    // Packed pairs after the cover always start half a pageSpacing past
                    // totalWidth, with no first-row case, since the cover already opened the
                    // canvas.
                    rect.offset(totalWidth + pageSpacing / 2, top);
                    totalWidth = totalWidth + (rect.width() + subRect.width() + pageSpacing * 2);

                    if (i + 2 >= pageSize)
                    {
                        totalWidth = totalWidth - pageSpacing / 2;
                    }
                }

                if (i + 1 < pageSize)
                {
                    float subTop = (totalHeight - subRect.height()) / 2.0f;
                    if (subTop < fPageTop)
                    {
                        subTop = fPageTop;
                    }
                    subRect.offset(rect.right + pageSpacing, subTop);
                }

                pageRects.add(i, rect);
                if (subRect.isEmpty() == false)
                {
                    pageRects.add(i + 1, subRect);
                }
            }

            float dd = totalHeight;

            if (dd >= viewHeight || rowHeightMax >= totalHeight)
            {
                totalHeight += readerView.leftPadding + readerView.topPadding;
            }
        }
        else if (isDoublePage &&
                isVertical == true &&
                isCoverPage)
        {
            float viewW = viewWidth;
            float viewH = viewHeight;

            //第一个封面
            float row_max_width = ((RectF) pageSizes.get(0)).width();
            float row_max_height = ((RectF) pageSizes.get(0)).height();

            for (int i = 1; i < pageSize;)
            {
                RectF pageRect = (RectF) pageSizes.get(i);

                RectF subPageRect = new RectF();
                if ((i + 1) < pageSize)
                {
                    subPageRect.set((RectF) pageSizes.get(i + 1));
                }

                row_max_width = Math.max(row_max_width, pageRect.width() + subPageRect.width());
                row_max_height = Math.max(row_max_height, Math.max(pageRect.height(), subPageRect.height()));

                i += 2;
            }

            rowWidthMax = row_max_width;
            rowHeightMax = row_max_height;
            float rowWidth = pageSpacing + rowWidthMax;

            float scale;
            if (rowWidth / rowHeightMax > viewW / viewH)
            {
                scale = viewW / rowWidth;
            }
            else
            {
                scale = viewH / rowHeightMax;
            }

            totalWidth = rowWidthMax * zoom * scale;
            totalWidth = Math.max(totalWidth, viewW);

            {
                // The cover is centred across totalWidth. If it is shorter than the view less half
                // a pageSpacing, it is centred in a full viewHeight slot; otherwise it starts at
                // the top and the canvas starts at its height plus half a pageSpacing.
                RectF firstRect = scaleRect(getZoomedRect(0), scale);
                //宽度居中放置
                float left = (totalWidth - firstRect.width()) / 2.0f;
                float top = 0.0f;
                if (firstRect.height() + pageSpacing / 2 < viewHeight)
                {
                    top = (viewHeight - firstRect.height()) / 2.0f;
                    totalHeight = viewHeight;
                }
                else
                {
                    totalHeight = firstRect.height() + pageSpacing / 2;
                }
                firstRect.offset(left, top);

                pageRects.add(0, firstRect);
            }

            // Pairs from page 1 follow the two-page vertical rules, except every stacked row
            // starts half a pageSpacing down, since the cover already sits above.
            for (int i = 1; i < pageSize; i += 2)
            {
                RectF rect = scaleRect(getZoomedRect(i), scale);

                RectF subRect = new RectF();
                if (i + 1 < pageSize)
                {
                    subRect.set(scaleRect(getZoomedRect(i + 1), scale));
                }

                float left = (totalWidth - rect.width() - pageSpacing - subRect.width()) / 2.0f;

                float max_page_height = Math.max(rect.height(), subRect.height());

                if (pageSpacing + max_page_height < viewHeight)
                {
                    float single_line_offset = (viewHeight - rect.height()) / 2.0f;
                    rect.offset(left, totalHeight + single_line_offset);

                    if (i + 1 < pageSize)
                    {
                        float rightTop = (viewHeight - subRect.height()) / 2.0f;
                        subRect.offset(rect.right + pageSpacing, totalHeight + rightTop);
                    }

                    totalHeight = totalHeight + viewHeight;
                }
                else
                {
                    float top = (max_page_height - rect.height()) / 2.0f;
                    rect.offset(left, totalHeight + pageSpacing / 2 + top);

                    if (i + 1 < pageSize)
                    {
                        float rightTop = (max_page_height - subRect.height()) / 2.0f;
                        subRect.offset(rect.right + pageSpacing, totalHeight + pageSpacing / 2 + rightTop);
                    }

                    totalHeight = totalHeight + (max_page_height + pageSpacing / 2 + pageSpacing / 2);

                    if ((i + 2) >= pageSize)
                    {
                        totalHeight = totalHeight - pageSpacing / 2;
                    }
                }

                pageRects.add(i, rect);
                if (subRect.isEmpty() == false)
                {
                    pageRects.add(i + 1, subRect);
                }
            }
        }

        // scrollDelta is added after every branch, horizontal ones included, so the reported
        // height includes it.
        float offset = (float) readerView.scrollDelta;
        totalHeight += offset;
    }

    @Override
    public float getTotalWidth() {
        return totalWidth;
    }

    /**
     * Includes scrollDelta and, in horizontal modes, the added leftPadding and topPadding.
     */
    @Override
    public float getTotalHeight() {
        return totalHeight;
    }

    /**
     * Keeps the caller's list itself; nothing is laid out until layoutPages runs.
     */
    @Override
    public PageLayout setPageSizes(List pageSizes) {
        this.pageSizes = pageSizes;
        return this;
    }

    @Override
    public PageLayout setReversed(boolean reversed) {
        this.reversed = reversed;
        return this;
    }

    /**
     * Multiplies all four edges, so a rect away from the origin moves as well as resizes; the
     * input is left unchanged and a new rect returned.
     */
    private RectF scaleRect(RectF rectF, float scale) {
        return new RectF(rectF.left * scale, rectF.top * scale, rectF.right * scale, rectF.bottom * scale);
    }



}
