package com.bririzo.ui.reader;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.page.CPDFTextPage;
import com.bririzo.core.page.CPDFTextSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds and manages virtual accessibility text segments for a single
 * page, giving TalkBack a line-based reading tree for the page text.
 */
class PageTextExploreHelper extends ExploreByTouchHelper {

    private static final class TextSegment {
        private final Rect bounds;
        private final CharSequence text;
        private final CPDFTextSelection selection;
        private int index;
        private int row;

        private TextSegment(Rect bounds, CharSequence text, CPDFTextSelection selection) {
            this.bounds = bounds;
            this.text = text;
            this.selection = selection;
        }
    }

    private final CPDFPageView pageView;
    private final PageAccessibilityHelper pageHost;

    private final ArrayList<TextSegment> textSegments = new ArrayList<>();

    /** Page index the cached segments were built for. */
    private int cachedPage = -1;

    /** Page size the cached segments were built for; a change forces a rebuild. */
    private int cachedWidth = -1;

    private int cachedHeight = -1;

    private int nextSegmentIndex = 1;

    PageTextExploreHelper(CPDFPageView pageView, PageAccessibilityHelper pageHost) {
        super(pageView);
        this.pageView = pageView;
        this.pageHost = pageHost;
    }

    @Override
    protected int getVirtualViewAt(float x, float y) {
        rebuildIfStale();
        int px = Math.round(x);
        int py = Math.round(y);
        for (TextSegment segment : this.textSegments) {
            if (segment.bounds.contains(px, py)) {
                return segment.index;
            }
        }
        return INVALID_ID;
    }

    @Override
    protected void getVisibleVirtualViews(List virtualViewIds) {
        rebuildIfStale();
        for (TextSegment segment : this.textSegments) {
            virtualViewIds.add(segment.index);
        }
    }

    @Override
    protected void onPopulateNodeForHost(AccessibilityNodeInfoCompat node) {
        rebuildIfStale();
        this.pageHost.populateNodeInfo(node);
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        TextSegment segment = findSegment(virtualViewId);
        if (segment == null) {
            node.setBoundsInParent(new Rect());
            node.setContentDescription("");
            return;
        }
        node.setBoundsInParent(segment.bounds);
        node.setContentDescription(segment.text);
        node.setClassName(TextView.class.getName());
        node.setEnabled(true);
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /** Releases cached segments. */
    void clearSegments() {
        this.textSegments.clear();
        this.cachedPage = -1;
        this.cachedWidth = -1;
        this.cachedHeight = -1;
        invalidateRoot();
    }

    /**
     * Rebuilds the segments immediately, invalidates the virtual tree and
     * notifies that the page content changed.
     */
    void refresh() {
        rebuildSegments();
        invalidateRoot();
        this.pageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    // ------------------------------------------------------------------
    // Internal
    // ------------------------------------------------------------------

    /** Rebuilds segments if they haven't been built yet or if the page / size changed. */
    private void rebuildIfStale() {
        CPDFReaderView readerView = this.pageHost.getParentReaderView();
        if (readerView == null) {
            return;
        }
        RectF pageSize = readerView.getPageSize(this.pageView.getPageNum());
        int w = pageSize == null ? -1 : Math.round(pageSize.width());
        int h = pageSize == null ? -1 : Math.round(pageSize.height());
        if (this.textSegments.isEmpty()
                || this.cachedPage != this.pageView.getPageNum()
                || this.cachedWidth != w
                || this.cachedHeight != h) {
            rebuildSegments();
        }
    }

    /**
     * Rebuilds the cached segment list by walking (read-only) through the
     * document text and collecting lines as accessibility segments.
     */
    private void rebuildSegments() {
        ArrayList<TextSegment> segments = collectSegments();
        // Reading order: top to bottom, lines within 8px treated as one row, then left to right.
        Collections.sort(segments, (left, right) -> Integer.compare(left.bounds.top, right.bounds.top));
        int rowTop = 0;
        int row = -1;
        for (TextSegment segment : segments) {
            if (row < 0 || segment.bounds.top - rowTop > 8) {
                row++;
                rowTop = segment.bounds.top;
            }
            segment.row = row;
        }
        Collections.sort(segments, (left, right) -> left.row != right.row
                ? Integer.compare(left.row, right.row)
                : Integer.compare(left.bounds.left, right.bounds.left));
        for (int i = 0; i < segments.size(); i++) {
            segments.get(i).index = this.nextSegmentIndex++;
        }
        this.textSegments.clear();
        this.textSegments.addAll(segments);

        RectF pageSize = this.pageHost.getParentReaderView() != null
                ? this.pageHost.getParentReaderView().getPageSize(this.pageView.getPageNum())
                : null;
        this.cachedPage = this.pageView.getPageNum();
        this.cachedWidth = pageSize == null ? -1 : Math.round(pageSize.width());
        this.cachedHeight = pageSize == null ? -1 : Math.round(pageSize.height());
    }

    /**
     * Reads the page text layout read-only and groups text into line-level
     * segments with view-coordinate bounds.
     */
    private ArrayList<TextSegment> collectSegments() {
        ArrayList<TextSegment> segments = new ArrayList<>();
        CPDFReaderView readerView = this.pageHost.getParentReaderView();
        if (readerView == null) {
            return segments;
        }
        CPDFDocument document = readerView.getPDFDocument();
        if (document == null) {
            return segments;
        }
        CPDFPage page = document.pageAtIndex(this.pageView.getPageNum());
        if (page == null || !page.isValid()) {
            return segments;
        }
        CPDFEditManager editManager = readerView.getEditManager();
        boolean show = editManager != null && readerView.getEditManager().isEditMode();
        CPDFTextPage textPage = page.getTextPage(show);
        if (textPage == null || !textPage.isValid()) {
            return segments;
        }

        RectF cropBounds = readerView.isCropMode() ? page.getCropBounds() : page.getSize();
        RectF pageSize = readerView.getPageSize(this.pageView.getPageNum());
        if (cropBounds == null || cropBounds.isEmpty() || pageSize == null || pageSize.isEmpty()) {
            return segments;
        }

        CPDFTextSelection[] lineSelections = textPage.getSelectionsByLineForRect(cropBounds);
        if (lineSelections == null) {
            return segments;
        }

        for (CPDFTextSelection selection : lineSelections) {
            if (selection == null || !selection.isValid() || selection.getTextRange() == null) {
                continue;
            }
            String text = textPage.getText(selection.getTextRange());
            CharSequence normalized = normalizeText(text);
            if (TextUtils.isEmpty(normalized)) {
                continue;
            }
            Rect bounds = toViewRect(page, readerView, pageSize, selection.getRectF());
            if (bounds.isEmpty()) {
                continue;
            }
            segments.add(new TextSegment(bounds, normalized, selection));
        }
        return segments;
    }

    /** Cleans raw PDF text for accessibility (replace NUL and line breaks, collapse whitespace). */
    private CharSequence normalizeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String normalized = text
                .replace('\u0000', ' ')
                .replace('\n', ' ')
                .replace('\r', ' ')
                .trim()
                .replaceAll("\\s+", " ");
        return TextUtils.isEmpty(normalized) ? null : normalized;
    }

    /** Converts a PDF-space rect to view-space {@link Rect} (clipped to view bounds). */
    private Rect toViewRect(CPDFPage page, CPDFReaderView readerView, RectF pageSize, RectF rect) {
        RectF viewRect = page.convertRectFromPage(
                readerView.isCropMode(),
                pageSize.width(),
                pageSize.height(),
                new RectF(rect));
        int left = Math.round(Math.min(viewRect.left, viewRect.right));
        int top = Math.round(Math.min(viewRect.top, viewRect.bottom));
        int right = Math.round(Math.max(viewRect.left, viewRect.right));
        int bottom = Math.round(Math.max(viewRect.top, viewRect.bottom));
        int maxWidth = this.pageView.getWidth() > 0 ? this.pageView.getWidth() : Math.round(pageSize.width());
        int maxHeight = this.pageView.getHeight() > 0 ? this.pageView.getHeight() : Math.round(pageSize.height());
        Rect pageRect = new Rect(left, top, right, bottom);
        if (!pageRect.intersect(new Rect(0, 0, maxWidth, maxHeight))) {
            return new Rect();
        }
        return pageRect;
    }

    private TextSegment findSegment(int virtualViewId) {
        for (TextSegment segment : this.textSegments) {
            if (segment.index == virtualViewId) {
                return segment;
            }
        }
        return null;
    }
}
