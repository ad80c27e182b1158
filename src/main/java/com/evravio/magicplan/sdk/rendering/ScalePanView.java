/*
 * Pans and zooms a custom Android view from touch input and keeps the result in one shared
 * Transformation of scale and offset. onTouchEvent feeds each event first to a
 * ScaleGestureDetector, then to a GestureDetector, then to a touch listener; the three inner
 * listener classes share the outer mScrolling and mScaling flags. Those flags choose between
 * SCALE_ and SCROLL_ begin, change and end states, which go to overridable onScale and onScroll
 * hooks. getPositionInMeter maps a screen pixel back through the same transformation.
 */
package com.evravio.magicplan.sdk.rendering;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.Serializable;

public class ScalePanView extends View {

    /**
     * State codes passed to onScale; the SCROLL_ codes reuse the same values 0 to 2, so the two
     * sets are told apart only by which callback receives them.
     */
    public static final int SCALE_BEGAN = 0;
    public static final int SCALE_CHANGED = 1;
    public static final int SCALE_ENDED = 2;

    public static final int SCROLL_BEGAN = 0;
    public static final int SCROLL_MOVED = 1;
    public static final int SCROLL_ENDED = 2;

    /**
     * mScaleFactor is screen pixels per model unit, since getPositionInMeter divides pixel offsets
     * from the view centre by it, and the offsets are in model units. It starts at scale 100 with
     * no offset; the copy constructor copies the three fields so a saved state can be kept apart
     * from the live one.
     */
    public static class Transformation implements Serializable {
        private static final long serialVersionUID = 1L;
        public float mScaleFactor;
        public float mOffsetX;
        public float mOffsetY;

        public Transformation() {
            mScaleFactor = 100;
            mOffsetX = 0;
            mOffsetY = 0;
        }

        public Transformation(Transformation anOther) {
            mScaleFactor = anOther.mScaleFactor;
            mOffsetX = anOther.mOffsetX;
            mOffsetY = anOther.mOffsetY;
        }
    }

    /**
     * Public and changed in place by pan and pinch handling, so readers see each change at once;
     * code that edits it directly should call invalidate() to redraw.
     */
    public Transformation mTransformation = new Transformation();

    protected boolean mIsTouching = false;
    protected boolean mScrolling = false;
    protected boolean mScaling = false;

    protected ScaleGestureDetector mScaleDetector;
    protected GestureDetector mGestureDetector;
    protected GestureListener mGestureListener;
    protected OnTouchListener mTouchListener;

    public float getCurrentScale() {
        return mTransformation.mScaleFactor;
    }

    public float getCurrentOffsetX() {
        return mTransformation.mOffsetX;
    }

    public float getCurrentOffsetY() {
        return mTransformation.mOffsetY;
    }

    public ScalePanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each listener is an inner class reading this view's mScrolling and mScaling, so the
        // three share one gesture state.
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
        mGestureListener = new GestureListener(this);
        mGestureDetector = new GestureDetector(getContext(), mGestureListener);
        mTouchListener = new TouchListener();

        setOnTouchListener(mTouchListener);
    }

    public boolean isTouching() {
        return mIsTouching;
    }

    public boolean hasSelection() {
        return false;
    }

    /**
     * Divides the screen distance by the scale so the offset moves in model units. GestureDetector
     * reports distance as previous minus current position, so dragging right 50 px at scale 100
     * gives distanceX -50 and adds 0.5 to mOffsetX. SCROLL_ENDED calls pass zero distances and
     * only redraw.
     */
    public boolean onScrollDefaultBehavior(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int state) {
        // Pan Handling
        mTransformation.mOffsetX -= distanceX / mTransformation.mScaleFactor;
        mTransformation.mOffsetY -= distanceY / mTransformation.mScaleFactor;
        invalidate();
        return true;
    }

    /**
     * Hook for subclasses; overriding it replaces panning for one-pointer drags, while the
     * pinch-time pan in GestureListener calls onScrollDefaultBehavior directly.
     */
    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int state) {
        return onScrollDefaultBehavior(e1, e2, distanceX, distanceY, state);
    }

    public boolean onScaleDefaultBehavior(ScaleGestureDetector detector, int state) {
        // Scale changed
        if (detector != null) {
            // Multiplies by the detector's step factor, then clamps to 0.01..10000; e.g. 9500
            // times 1.1 gives 10450, stored as 10000. SCALE_ENDED arrives with a null detector, so
            // only the redraw runs.
            mTransformation.mScaleFactor *= detector.getScaleFactor();
            mTransformation.mScaleFactor = Math.max(0.01f, Math.min(mTransformation.mScaleFactor, 10000.0f));
        }

        // update screen to reflect changes
        invalidate();
        return true;
    }

    protected boolean onScale(ScaleGestureDetector detector, int state) {
        return onScaleDefaultBehavior(detector, state);
    }

    protected boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    protected boolean onSingleTap(MotionEvent e) {
        return true;
    }

    protected void onLongPress(MotionEvent e) {

    }

    public PointF getPositionInMeter(PointF posInPixels) {
        // Takes the view centre as origin: with width 1000, x 600, scale 100 and mOffsetX 0.5 the
        // result is (600 - 500) / 100 - 0.5 = 0.5.
        final float vx0 = (float) 0.5 * getWidth();
        final float vy0 = (float) 0.5 * getHeight();
        float x = (posInPixels.x - vx0) / mTransformation.mScaleFactor - mTransformation.mOffsetX;
        float y = (posInPixels.y - vy0) / mTransformation.mScaleFactor - mTransformation.mOffsetY;
        return new PointF(x, y);
    }

    public boolean isScrolling() {
        return mScrolling;
    }

    public boolean isScaling() {
        return mScaling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A non-clickable view gets plain View handling and no gesture callbacks.
        if (!isClickable()) {
            return super.onTouchEvent(ev);
        }
        // The scale detector runs first so mScaling is already set when GestureListener.onScroll
        // checks it for the same event; the pointer count is stored before the gesture detector
        // reads it.
        mScaleDetector.onTouchEvent(ev);

        mGestureListener.mTouchCount = ev.getPointerCount();
        mGestureDetector.onTouchEvent(ev);
        // Runs after the detectors so up or cancel ends gestures after they saw the final event.
        // Since the listener returns false, View.dispatchTouchEvent also calls it before this
        // method when the view is enabled, so on ACTION_UP the flags are usually cleared by that
        // earlier call.
        mTouchListener.onTouch(this, ev);

        // The result of super is ignored; returning true keeps the rest of the event stream coming
        // to this view.
        super.onTouchEvent(ev);
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScalePanView mView;

        ScaleListener(ScalePanView view) {
            mView = view;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            boolean result;
            // A pinch first ends a pan begun before it with zero distances and SCROLL_ENDED; a
            // two-finger pan during the pinch goes on.
            if (mScrolling && !mScaling) {
                mView.onScroll(null, null, 0, 0, SCROLL_ENDED);
                mScrolling = false;
            }

            // The first onScale of a pinch reports SCALE_BEGAN and later ones SCALE_CHANGED;
            // mScaling is cleared only by TouchListener on up or cancel, as onScaleEnd is not
            // overridden. A true result lets the detector take this step as its new baseline.
            if (!mScaling) {
                mScaling = true;
                result = mView.onScale(detector, SCALE_BEGAN);
            } else {
                result = mView.onScale(detector, SCALE_CHANGED);
            }

            return result;
        }

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private float dx = 0, dy = 0;
        private ScalePanView mView;
        public int mTouchCount;

        GestureListener(ScalePanView view) {
            mView = view;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Despite its name this is the one-pointer case; twoFingerSwipe needs two pointers, an
            // active pinch and hasSelection() false.
            final boolean twoFingerPan = mTouchCount == 1;
            final boolean twoFingerSwipe = mTouchCount == 2 && mScaling && !hasSelection();
            boolean result = false;

            if (twoFingerPan || twoFingerSwipe) {
                // Until a scroll is active, distances are summed in dx and dy and the scroll
                // starts once either sum reaches 4 px; e.g. x steps of 1.5 give 1.5, 3.0, 4.5 and
                // begin on the third. The || short-circuits, so dy is not summed on a call where
                // dx already passed.
                if (mScrolling || Math.abs((dx += distanceX)) >= 4 || Math.abs((dy += distanceY)) >= 4) {

                    dx = dy = 0;

                    int state = SCROLL_MOVED;
                    if (mScrolling == false) {
                        state = SCROLL_BEGAN;
                        mScrolling = true;
                    }

                    // Only the one-pointer path goes through the overridable onScroll; the pan
                    // during a pinch always uses the default.
                    if (twoFingerPan) {
                        result = mView.onScroll(e1, e2, distanceX, distanceY, state);
                    } else {
                        result = onScrollDefaultBehavior(e1, e2, distanceX, distanceY, state);
                    }
                }
            }
            return result;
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
            // A long press is dropped once a pan or pinch has started, or when more than one
            // pointer is down.
            if (!mScrolling && !mScaling && mTouchCount == 1) {
                mView.onLongPress(e);
            }
        }
    }

    private class TouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A second finger lifting gives ACTION_POINTER_UP, which does not match, so only the
            // last finger's up or a cancel ends the gestures.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mIsTouching = false;
                // Each of scroll and scale that is active gets its end. Both flags are cleared, so
                // the next gesture starts fresh.
                if (mScrolling) {
                    onScroll(event, event, 0, 0, SCROLL_ENDED);
                }
                if (mScaling) {
                    onScale(null, SCALE_ENDED);
                }
                mScrolling = false;
                mScaling = false;
                return false;

            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mIsTouching = true;
            }

            // Returns false so the event still goes on to onTouchEvent and the detectors.
            return false;
        }
    }

}
