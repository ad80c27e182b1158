package com.evravio.magicplan.ui.views.rendering;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.Serializable;

/**
 * ScalePanView is used as base helper-class for custom views.
 * It offers easy touch-event handling and scrolling and scaling
 * with relevant callbacks.
 */
public class ScalePanView extends View {

    /**
     * Content container for global transformations to apply on 2D-canvas
     */
    public Transformation mTransformation = new Transformation();

    /**
     * Internal scroll/scale states
     */
    public static final int SCROLL_BEGAN = 0;
    /**
     * Scroll and scale states share the values 0, 1 and 2; the meaning depends on whether the
     * value reaches onScroll or onScale.
     */
    public static final int SCROLL_MOVED = 1;
    public static final int SCROLL_ENDED = 2;
    public static final int SCALE_BEGAN = 0;
    public static final int SCALE_CHANGED = 1;
    public static final int SCALE_ENDED = 2;

    /**
     * Internal states for touch, scroll and scale
     */
    protected boolean mIsTouching = false;
    protected boolean mScrolling = false;
    protected boolean mScaling = false;

    /**
     * Current, active listener and detectors
     */
    protected OnTouchListener mTouchListener;
    protected GestureListener mGestureListener;
    protected GestureDetector mGestureDetector;
    protected ScaleGestureDetector mScaleDetector;

    public ScalePanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
        mGestureListener = new GestureListener(this);
        mGestureDetector = new GestureDetector(getContext(), mGestureListener);
        mTouchListener = new TouchListener();
        setOnTouchListener(mTouchListener);
    }

    public float getCurrentScale() {
        return this.mTransformation.mScaleFactor;
    }

    /**
     * The parameter is an int, so a fractional scale such as 0.5 cannot be set here, although the
     * field is a float.
     */
    public void setCurrentScale(int scaleFactor) {
        this.mTransformation.mScaleFactor = scaleFactor;
    }

    public float getCurrentOffsetX() {
        return this.mTransformation.mOffsetX;
    }

    public float getCurrentOffsetY() {
        return this.mTransformation.mOffsetY;
    }

    public boolean isTouching() {
        return mIsTouching;
    }

    private boolean disableTouchListener;

    public void setDisableTouchListener(boolean disableTouchListener) {
        this.disableTouchListener = disableTouchListener;
    }

    /**
     * Default scrolling event
     */
    public boolean onScrollDefaultBehavior(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int state) {
        // distanceX is in screen pixels and the offset is in content units, so dividing by the
        // scale keeps content under the finger. At scale 100 a 50 px drag moves the offset by 0.5.
        // The detector reports previous minus current position, hence the subtraction.
        this.mTransformation.mOffsetX = (this.mTransformation.mOffsetX - distanceX / (this.mTransformation.mScaleFactor));
        this.mTransformation.mOffsetY = (this.mTransformation.mOffsetY - distanceY / (this.mTransformation.mScaleFactor));
        invalidate();
        return true;
    }

    /**
     * Scrolling event, override this to customize scrolling
     */
    protected boolean onScroll(MotionEvent e1, MotionEvent e2,
                               float distanceX, float distanceY, int state) {
        // Call default scrolling behavior
        return onScrollDefaultBehavior(e1, e2, distanceX, distanceY, state);
    }

    /**
     * Default scaling event
     */
    public boolean onScaleDefaultBehavior(ScaleGestureDetector detector, int state) {
        // Don't let the object get too small or too large.
        if (detector != null) {
            // The detector is null when a scale gesture ends; then only a redraw happens.
            this.mTransformation.mScaleFactor *= detector.getScaleFactor();
            // Clamps zoom to 0.01..10000; the default of 100 lies inside this range.
            this.mTransformation.mScaleFactor = Math.max(0.01f, Math.min(this.mTransformation.mScaleFactor, 10000.0f));
        }
        invalidate();
        return true;
    }

    /**
     * Scaling event, override this to customize scaling
     */
    protected boolean onScale(ScaleGestureDetector detector, int state) {
        return onScaleDefaultBehavior(detector, state);
    }

    /**
     * Converts screen-coordinate to room-coordinate (in meter)
     */
    public PointF getPositionInMeter(PointF screenPosition) {
        // This is the inverse of the drawing transform (translate to center plus offset*scale,
        // then scale). With width 1000, scale 100 and offset 0, screen x 600 gives 1.0.
        float centerX = getWidth() * 0.5f;
        float centerY = getHeight() * 0.5f;
        return new PointF(((screenPosition.x - centerX) / (this.mTransformation.mScaleFactor)) - this.mTransformation.mOffsetX,
                ((screenPosition.y - centerY) / (this.mTransformation.mScaleFactor)) - this.mTransformation.mOffsetY);
    }

    /**
     * Check if scrolling is active
     */
    public boolean isScrolling() {
        return this.mScrolling;
    }

    /**
     * Check if scaling is active
     */
    public boolean isScaling() {
        return this.mScaling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!disableTouchListener) {
            // Let detectors handle touches (internally)
            if (isClickable()) {
                // Order matters: the scale detector runs first so mScaling is current, and
                // mTouchCount is set before the gesture detector runs, because its onScroll and
                // onLongPress read both.
                this.mScaleDetector.onTouchEvent(event);
                this.mGestureListener.mTouchCount = event.getPointerCount();
                this.mGestureDetector.onTouchEvent(event);
                this.mTouchListener.onTouch(this, event);
                super.onTouchEvent(event);
                return true;
            } else {
                // Default behaviour
                return super.onTouchEvent(event);
            }
        }
        // When disabled, touches are not consumed and no detector sees them.
        return false;
    }

    public boolean hasSelection() {
        return false;
    }

    /**
     * ==============================================
     * Touch-events
     * ============================================
     */

    private class TouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (disableTouchListener) {
                return false;
            }
            // Only a full lift or a cancel ends scroll or scale. Each that was active gets its ENDED
            // callback, with the up event as both start and current for a scroll, and both flags
            // are cleared.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mIsTouching = false;
                // Finish scrolling
                if (mScrolling) {
                    // onUp event
                    onScroll(event, event, 0.0f, 0.0f, SCROLL_ENDED);
                }
                // Finish scaling
                if (mScaling) {
                    // onUp event
                    onScale(null, SCALE_ENDED);
                }
                mScrolling = false;
                mScaling = false;
                return false;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mIsTouching = true;
            }
            return false;
        }
    }

    /**
     * ==============================================
     * Scroll-events
     * ============================================
     */

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private float dx = 0f;
        private float dy = 0f;
        private ScalePanView mView;
        public int mTouchCount;

        GestureListener(ScalePanView view) {
            this.mView = view;
        }

        @Override
        public boolean onScroll(MotionEvent start, MotionEvent current,
                                float distX, float distY) {
            // Cancel event if one touch left, but scaling is active
            if (mTouchCount == 1 && mScaling) {
                // onUp event
                boolean result = mView.onScale(null, SCALE_ENDED);
                // Stop event
                mScaling = false;
                // Return callback result
                return result;
            }

            // Check scrolling requirements
            int state;
            boolean isOneFingerScrolling = (mTouchCount == 1);
            // Two fingers pan only while a pinch is active and nothing is selected.
            boolean isTwoFingerScrolling = (mTouchCount == 2 && mScaling && !hasSelection());

            // Cancel
            if (!isOneFingerScrolling && !isTwoFingerScrolling) {
                return false;
            }

            // Do some drag threshold
            if (!mScrolling) {
                // Scrolling begins only once the movement accumulated here reaches 4 px on either
                // axis. For example, three 1.5 px moves start it on the third (4.5 px). Moves
                // below that are dropped, not replayed.
                dx += distX;
                dy += distY;
                // Skip if threshold is not full-filled
                if (Math.abs(dx) < 4 && Math.abs(dy) < 4) {
                    return false;
                }
                // Or reset drag-distance and start
                else {
                    dx = 0;
                    dy = 0;
                }
            }

            // Scroll hasn't started yet, start
            if (!mScrolling) {
                state = SCROLL_BEGAN;
                mScrolling = true;
            } else {
                state = SCROLL_MOVED;
            }

            // Scroll with default
            if (isOneFingerScrolling) {
                return mView.onScroll(start, current, distX, distY, state);
            }
            // Scroll with two-touch
            else {
                // Two-finger panning calls the default behavior directly, so subclass onScroll
                // overrides never see it.
                return onScrollDefaultBehavior(start, current, distX, distY, state);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return mView.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return mView.onSingleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // First detect if scrolling or scaling activity already
            if (mScrolling || mScaling || mTouchCount != 1) {
                return;
            }
            mView.onLongPress(e);
        }
    }

    /**
     * Called onTap over the view
     */
    protected boolean onSingleTap(MotionEvent e) {
        return true;
    }

    /**
     * Called onLongPress over the view
     */
    protected void onLongPress(MotionEvent e) {
    }

    /**
     * Called onDoubleTap over the view
     */
    protected boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    /**
     * ==============================================
     * Scale-events
     * ============================================
     */

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private ScalePanView mView;

        ScaleListener(ScalePanView view) {
            this.mView = view;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Stop scrolling first
            if (mScrolling && !mScaling) {
                // A pinch takes over from a scroll begun before it; a two-finger pan during the
                // pinch goes on. The ENDED callback here passes null events, so onScroll overrides
                // must accept null start and current.
                mView.onScroll(null, null, 0.0f, 0.0f, SCROLL_ENDED);
                mScrolling = false;
            }

            // Start scaling
            if (!mScaling) {
                mScaling = true;
                return mView.onScale(detector, SCALE_BEGAN);
            }
            // Scale
            return mView.onScale(detector, SCALE_CHANGED);
        }
    }

    /**
     * Holds several transformation values, can be used to
     * lock a view and force some values. Additionally can
     * be used to transform between different views.
     */
    public static class Transformation implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Transformation variables
         */
        public float mScaleFactor = 100.0f;
        public float mOffsetX = 0.0f;
        /**
         * Package-private unlike the other fields; outside the package use getOffsetY and
         * setOffsetY.
         */
        float mOffsetY = 0.0f;

        public Transformation() {
        }

        public Transformation(Transformation other) {
            mScaleFactor = other.mScaleFactor;
            mOffsetX = other.mOffsetX;
            mOffsetY = other.mOffsetY;
        }

        public float getOffsetY() {
            return mOffsetY;
        }

        public void setOffsetY(float y) {
            mOffsetY = y;
        }
    }
}
