/*
 * Abstract base for the reader's scrolling strategies: it holds the gesture state every strategy
 * shares (touch positions, a velocity tracker, a Scroller, and touch slop and fling limits from
 * ViewConfiguration) and leaves touch handling, scrolling, flinging and page jumps to subclasses.
 * Subclasses report progress through setState, which records the current ScrollState and forwards
 * it to the matching ScrollStateListener callback. canScrollPage and isFlingAllowed answer true,
 * and onScrollOffset does nothing, unless a subclass overrides them.
 */
package com.bririzo.ui.reader;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public abstract class ReaderScrollController {

    protected ReaderView readerView;

    protected ScrollStateListener stateListener;

    protected Scroller scroller;

    /**
     * Starts at DRAGEND, so no gesture is treated as in progress before the first touch.
     */
    protected ScrollState state = ScrollState.DRAGEND;

    protected float lastTouchX, lastTouchY;

    protected float startX = 0;

    protected float startY = 0;

    protected float touchSlop;

    protected float totalScroll = 0;

    protected VelocityTracker velocityTracker;

    protected long lastEventTime = 0;

    protected int dragThreshold = 3;

    protected int maxFlingVelocity;

    protected int minFlingVelocity;

    protected CPDFPageView currentPageView;

    protected double scaleFactor = 0;

    protected Context context;

    protected float scrollDeltaX = 0;

    protected float scrollDeltaY = 0;

    protected boolean enabled = false;

    /**
     * Touch slop and both fling limits are density-scaled pixel values taken once here, and a
     * single VelocityTracker is obtained for the controller's lifetime.
     */
    public ReaderScrollController(ReaderView readerView) {
        this.readerView = readerView;
        this.context = readerView.getContext();
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(this.context);
        touchSlop = configuration.getScaledTouchSlop();
        velocityTracker = VelocityTracker.obtain();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void computeScroll();

    public abstract void scrollBy(float dx, float dy);

    public boolean canScrollPage() {
        return true;
    }

    public boolean isFlingAllowed() {
        return true;
    }

    public abstract void startFling(float velocityX, float velocityY);

    public abstract void jumpToPage(int pageIndex);

    public void setPageView(CPDFPageView currentPageView) {
        this.currentPageView = currentPageView;
    }

    /**
     * A configuration change stops any running Scroller animation at its final position, so no
     * fling carries over into the new layout.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        scroller.abortAnimation();
    }

    public void onScrollOffset(int pageIndex, float dx, float dy) {

    }

    public abstract void jumpToPagePoint(int pageIndex, Point offset);

    /**
     * Same stop as on a configuration change, guarded against a null Scroller.
     */
    public void stopScroll() {
        if (this.scroller != null) {
            this.scroller.abortAnimation();
        }
    }

    public enum ScrollState {
        DRAGGING, DRAGEND, FLING, FLINGEND, JUMPING, JUMPEND, NOSCROLL
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    interface ScrollStateListener {

        void onDragging();

        void onDragEnd();

        void onFling();

        void onFlingEnd();

        void onJumping();

        void onJumpEnd();

        void onNoScroll();

    }

    public void setStateListener(ScrollStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The state is stored before the listener hears of it, so a callback that reads state sees the
     * new value; with no listener set only the state changes.
     */
    protected void setState(ScrollState nextState) {
        this.state = nextState;
        if (this.stateListener != null) {
            switch (nextState) {
                case DRAGGING:
                    stateListener.onDragging();
                    break;
                case DRAGEND:
                    stateListener.onDragEnd();
                    break;
                case FLING:
                    stateListener.onFling();
                    break;
                case FLINGEND:
                    stateListener.onFlingEnd();
                    break;
                case JUMPING:
                    stateListener.onJumping();
                    break;
                case JUMPEND:
                    stateListener.onJumpEnd();
                    break;
                case NOSCROLL:
                    stateListener.onNoScroll();
                    break;
            }
        }
    }
}
