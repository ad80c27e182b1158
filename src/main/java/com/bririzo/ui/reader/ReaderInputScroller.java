/*
 * Shows and hides the soft keyboard for a reader view and shifts the reader's content so an edited
 * point stays visible above a given screen boundary. Callers first set the touch point, current
 * page and margin; applyScroll then turns the touch point into a screen y, works out how far it
 * sits past the boundary, adds that amount to the reader's field i and re-lays the pages out. The
 * amount is kept in pendingDelta so a later call with direction 0 subtracts exactly that much, and
 * clearing scrollReady makes the next applyScroll only undo the shift.
 */
package com.bririzo.ui.reader;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ReaderInputScroller {

    private ReaderView readerView;
    private CPDFPageView currentPage = null;
    private PointF touchPoint = new PointF();
    private int margin = 100;
    private boolean scrollReady = true;
    public static float remainingOffset;
    private float pendingDelta;
    private int boundary;
    private int lastDirection = 0;

    public ReaderInputScroller(ReaderView readerView) {
        this.readerView = readerView;
    }

    /**
     * Acts only when the reader is a CPDFReaderView: composing is switched on for its input
     * connection, then after 300 ms the view is made focusable, focused and the keyboard is
     * requested for it.
     */
    public void showSoftInput(View view) {
        if (readerView != null && readerView instanceof CPDFReaderView) {
            unnamed.KeyboardInputConnection inputConnection = (unnamed.KeyboardInputConnection) readerView.getInputConnection();
            if (inputConnection != null) {
                inputConnection.setComposingEnabled(true);
            }
            view.postDelayed(() -> {
                Context context = view.getContext();
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }
            }, 300);
        }
    }

    int getBoundary() {
        return boundary;
    }

    void setScrollReady(boolean ready) {
        this.scrollReady = ready;
    }

    void setTouchPoint(PointF touchPoint) {
        this.touchPoint = touchPoint;
    }

    void setCurrentPage(CPDFPageView currentPage) {
        this.currentPage = currentPage;
    }

    void setMargin(int margin) {
        this.margin = margin;
    }

    int getLastDirection() {
        return lastDirection;
    }

    /**
     * Shifts the reader so the touch point stays above {@code boundary};
     * a {@code direction} of 0 undoes the previously applied shift.
     */
    void applyScroll(int direction, int boundary) {
        if (readerView != null && readerView instanceof CPDFReaderView) {
            // When not ready, the flag is re-armed and the call recurses as an undo; the boundary
            // of 100000 keeps delta at zero for any on-screen cursor, so remainingOffset ends at
            // 0.
            if (!scrollReady) {
                scrollReady = true;
                applyScroll(0, 100000);
                return;
            }
            int[] windowPoint = new int[2];
            readerView.getLocationOnScreen(windowPoint);
            float cursorY;
            if (currentPage != null) {
                // Screen y of the touch point is the page-relative y plus the page's top in the
                // reader plus the reader's screen y; for example 400 + 200 + 100 gives 700.
                cursorY = touchPoint.y + currentPage.getTop() + windowPoint[1];
                currentPage.onInputScroll();
            } else {
                // Without a current page only an undo may run, with the cursor taken as 0.
                if (direction != 0) {
                    return;
                }
                cursorY = 0;
            }

            float delta = 0;
            // Example: cursorY 700, margin 100, boundary 600 gives delta 700 - 600 + 100 = 200,
            // which lifts the cursor to margin pixels above the boundary.
            if (cursorY + margin > boundary) {
                delta = cursorY - boundary + margin;
            }

            int scroolDirection = direction;
            if (scroolDirection == 0) {
                // The undo runs only while a shift is recorded, because pendingDelta is cleared
                // right after it is subtracted from i.
                if (pendingDelta != 0) {
                    readerView.i = (int) (readerView.i - pendingDelta);
                    pendingDelta = 0;
                    readerView.applyPageMetrics();
                    readerView.setScrollPosition(0, 1f);
                    if (readerView.isVerticalMode()) {
                        readerView.resetPagedLayout();
                    }
                }
            } else {
                // pendingDelta keeps only this latest amount, and that is what the next
                // direction-0 call subtracts.
                pendingDelta = delta;
                readerView.i = (int) (readerView.i + pendingDelta);
                readerView.applyPageMetrics();
                readerView.setScrollPosition(0, delta);
            }

            remainingOffset = delta;
            lastDirection = direction;
            this.boundary = boundary;
        }
    }

    /**
     * Returns at once on a null view; otherwise, on the view's queue, drops focus and focusability
     * and hides the keyboard for the view's window.
     */
    public void hideSoftInput(View view) {
        if (view == null) return;
        view.post(() -> {
            Context context = view.getContext();
            if (context != null) {
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                view.clearFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }

}
