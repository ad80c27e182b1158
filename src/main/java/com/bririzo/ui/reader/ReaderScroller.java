/*
 * Drives scrolling of the reader view from touch input and fling animation. onTouchEvent feeds a
 * velocity tracker and turns finger movement into offset deltas while dragging. On release it
 * either ends the drag or starts a fling on the scroller; computeScroll then steps the fling and
 * applies each step through startFling, which clamps the offsets and writes them to the reader.
 * startY and totalScroll hold the current horizontal and vertical offsets, and startX holds the
 * fling speed as a fraction of maxFlingVelocity. canScrollPage gates horizontal movement and
 * isFlingAllowed gates vertical movement; the jump methods set offsets directly, without
 * animation.
 */
package com.bririzo.ui.reader;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 阅读器滚动控制器，实现自定义的Fling滚动逻辑(继承ReaderScrollController)
 */
public class ReaderScroller extends ReaderScrollController {

    /**
     * Offset changes at or below this many pixels on an axis count as no movement.
     */
    private final float scrollEpsilon = 0.1f;
    /**
     * Fraction of maxFlingVelocity below which a fling is treated as stopped.
     */
    private final float velocityEpsilon = 0.005f;

    public ReaderScroller(ReaderView readerView) {
        super(readerView);
    }

    @Override
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            float endX = (float) this.scroller.getCurrX();
            float endY = (float) this.scroller.getCurrY();
            // The deltas are the distance from the last applied offsets to the scroller's current
            // position.
            float deltaX = endX - this.startY;
            float deltaY = endY - this.totalScroll;
            // A fling that moves no more than 0.1 px on either axis and has speed under the
            // threshold ends here, without another offset update.
            if (Math.abs(deltaX) <= scrollEpsilon && Math.abs(deltaY) <= scrollEpsilon && this.state == ScrollState.FLING && this.startX < velocityEpsilon) {
                this.setState(ScrollState.FLINGEND);
                this.startX = 0.0F;
            } else {
                this.startFling(deltaX, deltaY);
                // Example: a current velocity of 30 with maxFlingVelocity 8000 gives 0.00375,
                // below 0.005, so the fling ends; a velocity of 80 gives 0.01 and the fling
                // continues.
                this.startX = this.scroller.getCurrVelocity() / (float) this.maxFlingVelocity;
                if (this.startX < velocityEpsilon) {
                    this.setState(ScrollState.FLINGEND);
                    this.startX = 0.0F;
                } else {
                    this.setState(ScrollState.FLING);
                }
            }
        } else if (this.state == ScrollState.FLING) {
            // The scroller has finished but the state still says FLING, so the fling is closed and
            // its speed reset.
            this.setState(ScrollState.FLINGEND);
            this.startX = 0.0F;
        }

    }

    @Override
    public void scrollBy(float x, float y) {
        // Only records the offsets; the reader view is not updated until startFling or a jump
        // applies them.
        this.startY = x;
        this.totalScroll = y;
    }

    @Override
    public boolean isFlingAllowed() {
        // Returning false zeroes vertical velocity and vertical drag in onTouchEvent.
        if (this.readerView.pageFlagC && !this.readerView.isVerticalMode()) {
            return false;
        } else {
            if (this.readerView.isVerticalMode()) {
                float height = (float) this.readerView.getHeight();
                // In vertical mode, content shorter than the view cannot move vertically.
                if ((float) this.readerView.getContentHeight() < height) {
                    return false;
                }
            }

            return super.isFlingAllowed();
        }
    }

    /**
     * 跳转到指定页面 不改变缩放
     */
    @Override
    public void jumpToPage(int pageNum) {
        jumpToPagePoint(pageNum, null);
    }

    /**
     * 跳转到指定页面坐标 不改变缩放
     *
     * @param pageNum 页码
     * @param point   页面坐标
     */
    @Override
    public void jumpToPagePoint(int pageNum, Point point) {
        // Out-of-range page numbers are ignored.
        if (pageNum >= 0 && pageNum < readerView.getPageCount()) {
            RectF bounds = readerView.getPageBounds(pageNum);
            float destX = 0.0F;
            float destY = 0.0F;
            float maxX;
            // In vertical mode without a point, pages are centred horizontally: the first page
            // goes to the top, the last page's bottom aligns with the view's bottom, and other
            // pages put their top at the view's top. For page 0 the point's y is used as is,
            // without adding bounds.top.
            if (readerView.isVerticalMode()) {
                if (pageNum == 0) {
                    if (point != null) {
                        destY = (float) point.y;
                        destX = bounds.left + (float) point.x;
                    } else {
                        destY = 0.0F;
                        destX = ((float) readerView.getContentWidth() - (float) readerView.getWidth()) / 2.0F;
                    }
                } else if (pageNum == readerView.getPageCount() - 1) {
                    if (point != null) {
                        destY = bounds.top + (float) point.y;
                        destX = bounds.left + (float) point.x;
                    } else {
                        destY = bounds.bottom - (float) readerView.getHeight();
                        destX = ((float) readerView.getContentWidth() - (float) readerView.getWidth()) / 2.0F;
                    }
                } else if (point != null) {
                    destY = bounds.top + (float) point.y;
                    destX = bounds.left + (float) point.x;
                } else {
                    destY = bounds.top;
                    destX = ((float) readerView.getContentWidth() - (float) readerView.getWidth()) / 2.0F;
                }
            } else if (pageNum == 0) {
                if (point != null) {
                    destY = bounds.top + (float) point.y;
                    destX = bounds.left + (float) point.x;
                } else {
                    destX = 0.0F;
                    destY = ((float) readerView.getContentHeight() - (float) readerView.getHeight()) / 2.0F;
                }
            } else if (pageNum == readerView.getPageCount() - 1) {
                if (point != null) {
                    destY = bounds.top + (float) point.y;
                    destX = bounds.left + (float) point.x;
                } else {
                    destX = bounds.right - (float) readerView.getWidth();
                    destY = ((float) readerView.getContentHeight() - (float) readerView.getHeight()) / 2.0F;
                }
            } else if (point != null) {
                destY = bounds.top + (float) point.y;
                destX = bounds.left + (float) point.x;
            } else {
                destX = bounds.left;
                destY = ((float) readerView.getContentHeight() - (float) readerView.getHeight()) / 2.0F;
            }

            // Example: with content width 1200 and view width 1000, destX 300 is clamped to 200;
            // content narrower than the view gives a negative limit, so the offset becomes 0.
            maxX = Math.max(0.0F, Math.min(destX, (float) readerView.getContentWidth() - (float) readerView.getWidth()));
            this.startY = maxX;
            float maxY = Math.max(0.0F, Math.min(destY, (float) readerView.getContentHeight() - (float) readerView.getHeight()));
            this.totalScroll = maxY;
            readerView.setScrollOffset(this.startY, this.totalScroll);

        }
    }

    @Override
    public boolean canScrollPage() {
        // Returning false zeroes horizontal velocity and horizontal drag in onTouchEvent.
        if (this.readerView.pageFlagC && this.readerView.isVerticalMode()) {
            return false;
        } else {
            if (!this.readerView.isVerticalMode()) {
                float width = (float) this.readerView.getWidth();
                if ((float) this.readerView.getContentWidth() < width) {
                    return false;
                }
            }

            return super.canScrollPage();
        }
    }

    /**
     * 滚动到指定偏移
     *
     * @param pageNum 页码
     * @param offsetX 滚动偏移X
     * @param offsetY 滚动偏移Y
     */
    @Override
    public void onScrollOffset(int pageNum, float offsetX, float offsetY) {
        if (pageNum >= 0 && pageNum < readerView.getPageCount()) {
            // Unlike jumpToPagePoint, these offsets are applied without clamping.
            this.startY = offsetX;
            this.totalScroll = offsetY;
            readerView.setScrollOffset(offsetX, offsetY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pageNum = this.readerView.getPageNum();
        // Every event goes into the tracker, so the velocity on release covers the whole gesture.
        this.velocityTracker.addMovement(event);
        boolean touched = true;
        switch (event.getAction()) {
            // 0 is ACTION_DOWN and 5 is ACTION_POINTER_DOWN. A new contact stops any fling and
            // records the anchor, with lastTouchY taking raw X and lastTouchX raw Y. scrollDeltaX
            // and scrollDeltaY keep the down position for the distance check on release.
            case 0:
            case 5:
                this.lastTouchY = event.getRawX();
                this.lastTouchX = event.getRawY();
                this.scrollDeltaX = Math.abs(event.getRawX());
                this.scrollDeltaY = Math.abs(event.getRawY());
                this.scroller.abortAnimation();
                this.startX = 0.0F;
                break;
            case 1:
                // 1 is ACTION_UP; velocity is measured in pixels per second and capped at
                // maxFlingVelocity.
                this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                int deltaX = this.canScrollPage() ? (int) this.velocityTracker.getXVelocity() : 0;
                int deltaY = this.isFlingAllowed() ? (int) this.velocityTracker.getYVelocity() : 0;
                // When both velocities are at or below minFlingVelocity there is no fling, and the
                // straight distance from the down point decides whether a drag ended. Example:
                // moves of 3 and 4 px give 5, which sets DRAGEND only if touchSlop is below 5.
                if (Math.abs(deltaX) <= this.minFlingVelocity && Math.abs(deltaY) <= this.minFlingVelocity) {
                    float moveX = Math.abs(event.getRawX()) - this.scrollDeltaX;
                    float moveY = Math.abs(event.getRawY()) - this.scrollDeltaY;
                    this.scaleFactor = Math.sqrt(moveX * moveX + moveY * moveY);
                    if (this.scaleFactor > this.touchSlop) {
                        this.scrollDeltaX = 0.0F;
                        this.scrollDeltaY = 0.0F;
                        this.setState(ScrollState.DRAGEND);
                    }
                } else {
                    // FLING is set only if the page number has not changed since this event began;
                    // otherwise the state is DRAGEND while the scroller still animates.
                    this.setState(pageNum == this.readerView.getPageNum() ? ScrollState.FLING : ScrollState.DRAGEND);
                    // Velocities are negated because offsets grow opposite to finger movement; the
                    // fling is bounded to 20000 px either side of the current offsets.
                    this.scroller.fling((int) this.startY, (int) this.totalScroll,
                            -deltaX, -deltaY, (int) (this.startY - 20000), (int) (this.startY + 20000), (int) (this.totalScroll - 20000), (int) (this.totalScroll + 20000));
                    this.startX = this.scroller.getCurrVelocity() / (float) this.maxFlingVelocity;
                    this.readerView.requestLayout();
                    this.readerView.invalidate();
                }
                break;
            case 2:
                // 2 is ACTION_MOVE.
                float dragX = 0.0F;
                float dragY = 0.0F;
                int pointerCount = event.getPointerCount();
                int[] location = {0, 0};
                // With two or more pointers, pointer 0 is tracked; when currentPageView is set,
                // its screen origin replaces location, so location plus getX(0) gives a screen
                // position.
                if (pointerCount >= 2) {
                    location[0] = (int) event.getX(0);
                    location[1] = (int) event.getY(0);
                    View pageView = this.currentPageView;
                    if (pageView != null) {
                        pageView.getLocationOnScreen(location);
                    }
                }

                // 新的触摸序列或上一次为多指抬起时，重新记录起点
                if (this.enabled || this.lastEventTime != event.getDownTime() || this.dragThreshold == 6) {
                    // Such events only set the anchor and stop any fling; they never move the
                    // content.
                    this.lastTouchY = event.getRawX();
                    this.lastTouchX = event.getRawY();
                    if (pointerCount >= 2) {
                        this.lastTouchY = (float) location[0] + event.getX(0);
                        this.lastTouchX = (float) location[1] + event.getY(0);
                    }
                    this.scroller.abortAnimation();
                    this.startX = 0.0F;
                    this.enabled = false;
                    break;
                }

                // dragX and dragY are the finger movement since the anchor, negated into offset
                // deltas; each stays 0 on an axis its gate disallows.
                if (this.canScrollPage()) {
                    dragX = -(event.getRawX() - this.lastTouchY);
                    if (pointerCount >= 2) {
                        dragX = -(location[0] + event.getX(0) - this.lastTouchY);
                    }
                }

                if (this.isFlingAllowed()) {
                    dragY = -(event.getRawY() - this.lastTouchX);
                    if (pointerCount >= 2) {
                        dragY = -(location[1] + event.getY(0) - this.lastTouchX);
                    }
                }

                // Movement is applied once the combined deltas exceed 5 px or the gesture is older
                // than 100 ms. Otherwise the event is not consumed and the anchor stays, so small
                // moves add up: a first move of 2 px is skipped, and the next is measured from the
                // same anchor.
                if (!(Math.abs(dragX) + Math.abs(dragY) <= 5.0F) || event.getEventTime() - event.getDownTime() > 100L) {
                    this.lastTouchY = event.getRawX();
                    this.lastTouchX = event.getRawY();
                    if (pointerCount >= 2) {
                        this.lastTouchY = (float) location[0] + event.getX(0);
                        this.lastTouchX = (float) location[1] + event.getY(0);
                    }

                    this.startFling(dragX, dragY);
                    this.scroller.abortAnimation();
                    this.startX = 0.0F;
                    this.setState(ScrollState.DRAGGING);
                } else {
                    touched = false;
                }
                break;
            // 3 (ACTION_CANCEL), 4 (ACTION_OUTSIDE) and 6 (ACTION_POINTER_UP) are not consumed.
            case 3:
            case 4:
            case 6:
            default:
                touched = false;
        }

        // Down time and action are kept so the next move can detect a new gesture or a preceding
        // pointer-up.
        this.lastEventTime = event.getDownTime();
        this.dragThreshold = event.getAction();
        return touched;
    }

    @Override
    public void startFling(float deltaX, float deltaY) {
        // A step of at most 0.1 px on both axes with near-zero speed only sets NOSCROLL and leaves
        // the offsets unchanged.
        if (Math.abs(deltaX) <= this.scrollEpsilon && Math.abs(deltaY) <= this.scrollEpsilon && this.startX < this.velocityEpsilon) {
            this.setState(ScrollState.NOSCROLL);
        } else {
            // Each offset is clamped to the range from 0 to content size minus view size before it
            // is written to the reader.
            float newX = Math.max(0.0F, Math.min(this.startY + deltaX, (float) this.readerView.getContentWidth() - (float) this.readerView.getWidth()));
            this.startY = newX;
            float newY = Math.max(0.0F, Math.min(this.totalScroll + deltaY, (float) this.readerView.getContentHeight() - (float) this.readerView.getHeight()));
            this.totalScroll = newY;
            this.readerView.setScrollOffset(this.startY, this.totalScroll);
            // Reaching within 1 px of either end on the main axis (Y in vertical mode, X
            // otherwise) force-finishes the scroller so a fling stops at the edge; the state is
            // not changed here.
            if (this.readerView.isVerticalMode()) {
                if (Math.abs(this.totalScroll) < 1.0F || Math.abs(this.totalScroll + (float) this.readerView.getHeight() - (float) this.readerView.getContentHeight()) < 1.0F) {
                    this.scroller.forceFinished(true);
                    return;
                }
            } else if (Math.abs(this.startY) < 1.0F || Math.abs(this.startY + (float) this.readerView.getWidth() - (float) this.readerView.getContentWidth()) < 1.0F) {
                this.scroller.forceFinished(true);
                return;
            }

        }
    }
}
