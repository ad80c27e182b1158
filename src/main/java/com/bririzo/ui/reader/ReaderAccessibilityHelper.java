package com.bririzo.ui.reader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.bririzo.ui.R;

/**
 * Handles TalkBack / touch-exploration support for a {@link CPDFReaderView}:
 * node info, page navigation actions and page announcements.
 */
class ReaderAccessibilityHelper implements IReaderViewCallback {

    /** Delay (ms) after page-move before announcing the page number. */
    private static final long ANNOUNCE_DELAY_MS = 300L;

    /** Custom accessibility action id for going to the previous page. */
    private static final int ACTION_PREVIOUS_PAGE = 16777217;

    /** Custom accessibility action id for going to the next page. */
    private static final int ACTION_NEXT_PAGE = 16777218;

    private final CPDFReaderView readerView;
    private final AccessibilityManager accessibilityManager;
    private AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;

    /** Pending page-announcement runnable. */
    private final Runnable announceRunnable = this::announceCurrentPage;
    /** Last announced page index to avoid duplicate announcements. */
    private int lastAnnouncedPage = -1;
    /** Page index pending announcement (set before scheduling the runnable). */
    private int pendingPage = -1;
    /** Whether double-tap scaling was turned off here for touch exploration. */
    private boolean doubleClickScaleDisabled;

    // ---- Construction ----

    ReaderAccessibilityHelper(CPDFReaderView view) {
        // getSystemService may return null here; every use of accessibilityManager checks for null
        // first.
        this.readerView = view;
        this.accessibilityManager = (AccessibilityManager)
                view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        setupAccessibilityDelegate();
        view.setReaderViewCallback(this);
    }

    @Override
    public void onEndScroll() {
        // Speaks the page set by onMoveToChild right away and cancels the delayed runnable. With
        // nothing pending (pendingPage -1), nothing is said.
        if (!isAccessibilityActive()) {
            return;
        }
        announceCurrentPage();
    }

    @Override
    public void onScrolling() {

    }

    @Override
    public void onMoveToChild(int pageIndex) {
        // While inactive, pendingPage is not updated, so a later onEndScroll has nothing to
        // announce.
        if (!isAccessibilityActive()) {
            return;
        }
        // Refresh page semantics so TalkBack picks up the new content.
        refreshAccessibility();
        // Schedule a delayed announcement; if the page moves again before the
        // runnable fires, the earlier one is removed and re-posted.
        scheduleAnnouncePage(pageIndex);
    }

    @Override
    public void onTapMainDocArea() {

    }

    @Override
    public void onRecordLastJumpPageNum(int pageIndex) {

    }

    /**
     * Registers the TouchExplorationStateChangeListener on the AccessibilityManager.
     */
    void registerTouchListener() {
        if (accessibilityManager == null) {
            return;
        }
        // The listener ignores the enabled flag and re-reads state through isAccessibilityActive,
        // which also requires isEnabled.
        touchExplorationListener = enabled -> updateTouchExploration();
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener);
        // Apply the current state now, because the listener only fires on later changes. The field
        // holds only the latest listener, so pair each call with unregisterTouchListener().
        updateTouchExploration();
    }

    /**
     * Cancels a pending announcement and unregisters the TouchExplorationStateChangeListener.
     */
    void unregisterTouchListener() {
        // Cancel the queued announcement even when the manager is null, so it cannot fire after
        // unregistering.
        readerView.removeCallbacks(announceRunnable);
        pendingPage = -1;
        if (accessibilityManager != null && touchExplorationListener != null) {
            accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
            touchExplorationListener = null;
        }
    }

    /** Returns {@code true} when accessibility and touch-exploration are both active. */
    boolean isAccessibilityActive() {
        // Touch exploration alone is not enough; the service must also be enabled.
        return accessibilityManager != null
                && accessibilityManager.isEnabled()
                && accessibilityManager.isTouchExplorationEnabled();
    }

    /** Announces the given zoom scale, only for accessibility users. */
    void announceZoom(float scale) {
        if (!isAccessibilityActive()) {
            return;
        }
        // A scale of 1.5 is announced as 150.
        readerView.announceForAccessibility(
                readerView.getContext().getString(R.string.accessibility_zoom_announce,
                        Math.round(scale * 100f)));
    }
    // ---- Page lookup by coordinates ----

    /**
     * Returns the {@link CPDFPageView} containing the given view coordinates,
     * or {@code null} if no page is at that position.
     */
    CPDFPageView findPageAt(float x, float y) {
        // Returns the first matching child. Edges are inclusive, so a point on a shared border
        // resolves to the earlier child.
        for (int i = 0; i < readerView.getChildCount(); i++) {
            if (readerView.getChildAt(i) instanceof CPDFPageView) {
                CPDFPageView page = (CPDFPageView) readerView.getChildAt(i);
                if (x >= page.getLeft() && x <= page.getRight()
                        && y >= page.getTop() && y <= page.getBottom()) {
                    return page;
                }
            }
        }
        return null;
    }

    // ---- Touch exploration state change ----

    private void updateTouchExploration() {
        if (isAccessibilityActive()) {
            // Double tap activates items under touch exploration, so double-tap scaling would
            // conflict with it.
            readerView.setEnableDoubleClickScale(false);
            doubleClickScaleDisabled = true;
        } else if (doubleClickScaleDisabled) {
            readerView.setEnableDoubleClickScale(true);
            doubleClickScaleDisabled = false;
        }
    }
    // ---- Accessibility delegate ----

    /**
     * Installs an {@link AccessibilityDelegateCompat} on the view that exposes
     * semantic reader state and page navigation actions to accessibility services.
     */
    private void setupAccessibilityDelegate() {
        // The reader is focusable and clickable so accessibility services treat it as one
        // actionable node.
        readerView.setFocusable(true);
        readerView.setClickable(true);
        ViewCompat.setImportantForAccessibility(readerView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setAccessibilityDelegate(readerView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                populateNodeInfo(info);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // Page actions are consumed here; everything else falls through to the default
                // handling.
                if (performPageAction(action)) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    private void populateNodeInfo(AccessibilityNodeInfoCompat info) {
        int pageNum = readerView.getPageNum();
        int pageCount = readerView.getPageCount();
        // A scale of 1.25 gives 125.
        int zoomPercent = Math.round(readerView.getScale() * 100f);

        String description;
        // The page number is 1-based: pageNum 0 of 10 gives (1, 10, zoom). An empty document falls
        // back to the plain label.
        if (pageCount > 0) {
            description = readerView.getContext().getString(
                    R.string.accessibility_reader_page_info,
                    pageNum + 1, pageCount, zoomPercent);
        } else {
            description = readerView.getContext().getString(R.string.accessibility_reader_label);
        }
        info.setContentDescription(description);
        info.setClassName(CPDFReaderView.class.getName());
        // Scrollable only with more than one page.
        info.setScrollable(pageCount > 1);

        // These conditions match performPageAction, so TalkBack only offers moves that can happen.
        if (pageNum > 0) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
        if (pageCount > 0 && pageNum < pageCount - 1) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (pageNum > 0) {
            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    ACTION_PREVIOUS_PAGE, readerView.getContext().getString(
                    R.string.accessibility_action_prev_page)));
        }
        if (pageCount > 0 && pageNum < pageCount - 1) {
            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    ACTION_NEXT_PAGE, readerView.getContext().getString(
                    R.string.accessibility_action_next_page)));
        }
    }

    // ---- Page announcement ----

    private boolean performPageAction(int action) {
        int pageNum = readerView.getPageNum();
        int pageCount = readerView.getPageCount();
        // With no pages, return false so the default action handling runs.
        if (pageCount <= 0) {
            return false;
        }
        if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD
                || action == ACTION_NEXT_PAGE) {
            if (pageNum < pageCount - 1) {
                readerView.setDisplayPageIndex(pageNum + 1);
                return true;
            }
            // At the last page the action still counts as handled but announces the boundary
            // instead of moving.
            announceResource(R.string.accessibility_last_page);
            return true;
        }
        if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD
                || action == ACTION_PREVIOUS_PAGE) {
            if (pageNum > 0) {
                readerView.setDisplayPageIndex(pageNum - 1);
                return true;
            }
            // Same as above for the first page.
            announceResource(R.string.accessibility_first_page);
            return true;
        }
        return false;
    }

    private void announceResource(int messageId) {
        if (!isAccessibilityActive()) {
            return;
        }
        readerView.announceForAccessibility(readerView.getContext().getString(messageId));
    }
    /**
     * Schedules a delayed page-number announcement via {@link #announceRunnable}.
     * The pending page is tracked by {@link #pendingPage}; any earlier pending
     * announcement is cancelled before the runnable is posted again.
     */
    private void scheduleAnnouncePage(int pageIndex) {
        // Only the latest page survives. Moves to page 3 and then page 4 within 300 ms announce
        // page 4 only.
        pendingPage = pageIndex;
        readerView.removeCallbacks(announceRunnable);
        readerView.postDelayed(announceRunnable, ANNOUNCE_DELAY_MS);
    }

    /** Announces the page captured by {@link #pendingPage} if accessibility is active. */
    private void announceCurrentPage() {
        final int pageIndex = pendingPage;
        // Needed when called directly from onEndScroll, so the queued runnable does not repeat the
        // announcement.
        readerView.removeCallbacks(announceRunnable);
        pendingPage = -1;
        // A page is not announced twice in a row. -1 means nothing is pending.
        if (!isAccessibilityActive() || pageIndex < 0 || pageIndex == lastAnnouncedPage) {
            return;
        }
        lastAnnouncedPage = pageIndex;
        final int pageCount = readerView.getPageCount();
        // Index 4 of 12 pages is passed as (5, 12).
        String msg = readerView.getContext().getString(
                R.string.accessibility_reader_page_announce,
                pageIndex + 1, pageCount);
        readerView.announceForAccessibility(msg);
        if (readerView.getChild(pageIndex) instanceof CPDFPageView) {
            ((CPDFPageView) readerView.getChild(pageIndex)).onAccessibilityPageAnnounced();
        }
    }

    // ---- Content refresh ----

    /**
     * Refreshes accessibility state by sending content-changed and scrolled
     * events, then asks every page view to refresh its own accessibility state.
     */
    private void refreshAccessibility() {
        // Events are sent at once; the per-page refresh is posted to a later main-thread pass
        // rather than run inside the move callback.
        readerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        readerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SCROLLED);

        readerView.post(() -> {
            for (int i = 0; i < readerView.getChildCount(); i++) {
                if (readerView.getChildAt(i) instanceof CPDFPageView) {
                    CPDFPageView pageView = (CPDFPageView) readerView.getChildAt(i);
                    pageView.refreshAccessibility();
                }
            }
        });
    }
}
