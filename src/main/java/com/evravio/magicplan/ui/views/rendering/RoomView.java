/*
 * Renders a single room together with its plan editor state on top of the neighbourhood view, and
 * gives gestures to a Listener before default handling. Default scale and offset are computed by
 * native calls that receive a generator from RoomViewBytecodeRenderer. Its setScaleAndOffset
 * override moves the vertical offset for the toolbar and then either applies the transform at once
 * or animates to it from a stored original transformation over 0.4 seconds.
 * computeDefaultScaleAndOffset sets that original just before its native call and clears it right
 * after.
 */
package com.evravio.magicplan.ui.views.rendering;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.evravio.magicplan.core.rendering.BytecodeRenderer;
import com.evravio.magicplan.core.rendering.Renderer;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;
import com.evravio.magicplan.util.Utils;

public class RoomView extends RoomNeighborhoodView {
    boolean mShowCalibrationWarning = false;
    protected Transformation mOriginalTransformation;
    protected Listener mListener;
    private boolean mShowEstimated;
    protected PlanEditor mPlanEditor;
    private boolean isRunning = false;
    /**
     * This field hides the superclass's shouldRender; setShouldRender writes this one and draw
     * reads this one.
     */
    private boolean shouldRender = true;

    @SuppressLint("NewApi")
    public RoomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setListener(Listener listener) { mListener = listener; }

    public void setShowEstimated(boolean show) {
        mShowEstimated = show;
    }

    public void setPlanEditor(PlanEditor planEditor) {
        mPlanEditor = planEditor;
    }

    public void setOriginalTransformation(Transformation originalTransformation) {
        mOriginalTransformation = originalTransformation;
    }

    public void showCalibrationWarning() {
        mShowCalibrationWarning = true;
    }

    /**
     * Requires setPlanEditor to have been called with a non-null editor first.
     */
    public boolean hasSelection() { return mPlanEditor.hasSelection(); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The default fit is recomputed only when the bounds change; with a 1000px height and a
        // 150px toolbar it fits into 850px, and it is skipped when the view is GONE or no height
        // is left.
        if (changed) {
            int displayHeight = b - t;
            if (isToolbarPaddingEnabled) {
                displayHeight -= toolbarHeight;
            }
            if (this.getVisibility() != View.GONE && displayHeight > 0) {
                // A null canvas is passed because only the scale and offset are needed here, not
                // drawing.
                swig.setDefaultScaleAndOffset(new RoomViewBytecodeRenderer(null, renderer).getGenerator(), mRoom, mPlanEditor, r - l, displayHeight);
            }
        }
    }

    @Override
    public void computeNativeBoundingBoxScaleAndOffset(int newWidth, int newHeight, double x1, double y1, double x2, double y2, double margin) {
        // Fits the box from (x1, y1) to (x2, y2) with the given margin; unlike the other entry
        // points, no toolbar height is subtracted here.
        swig.setDefaultScaleAndOffset(new RoomViewBytecodeRenderer(null, renderer).getGenerator(), newWidth, newHeight, x1, y1, x2, y2, margin);
    }

    @Override
    public void computeNativeDefaultScaleAndOffset(int newWidth, int newHeight, PMRoom selectedRoom, PlanEditor planEditor) {
        int displayHeight = newHeight;
        if (isToolbarPaddingEnabled) {
            displayHeight -= toolbarHeight;
        }
        // Only the width is checked, so displayHeight can be zero or negative when it reaches
        // native code.
        if (this.getVisibility() != View.GONE && newWidth > 0) {
            swig.setDefaultScaleAndOffset(new RoomViewBytecodeRenderer(null, renderer).getGenerator(), selectedRoom, mPlanEditor, newWidth, displayHeight);
        }
    }

    @Override
    public void computeDefaultScaleAndOffset(Transformation transformation) {
        // The original is stored so setScaleAndOffset animates from it; the animation copies its
        // values into locals, so clearing it after the call does not affect an animation already
        // running, and when the width is zero it stays set for the next computation.
        setOriginalTransformation(transformation);
        int displayHeight = getHeight();
        if (isToolbarPaddingEnabled) {
            displayHeight -= toolbarHeight;
        }
        if (this.getWidth() > 0) {
            swig.setDefaultScaleAndOffset(new RoomViewBytecodeRenderer(null, renderer).getGenerator(), getRoom(), mPlanEditor, getWidth(), displayHeight);
            setOriginalTransformation(null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A listener can suppress every layer, including what the superclass would draw.
        if (mListener != null && !mListener.allowRendering()) {
            return;
        }
        if (mRoom == null) {
            return;
        }

        // The superclass draws the background and neighbourhood under its own save and restore;
        // the same transform is then applied again for the room layer.
        super.draw(canvas);

        final float currentOffsetX = getCurrentOffsetX();
        final float currentOffsetY = getCurrentOffsetY();
        final float totalScale = getCurrentScale();
        final float density = renderer.getDensityFromContext();

        canvas.save();
        canvas.translate(currentOffsetX * totalScale + canvas.getWidth() * 0.5f, currentOffsetY * totalScale +  canvas.getHeight() * 0.5f);
        canvas.scale(totalScale, totalScale);

        // Turning rendering off skips only the room and shape-editor layers, because the
        // neighbourhood has already been drawn by the superclass.
        if (shouldRender) {
            BytecodeRenderer renderer = new RoomViewBytecodeRenderer(canvas, this.renderer);

            if (mImportedBackground != null && mImportedBackground.isVisible()) {
                swig.renderRoom(renderer.getGenerator(), mRoom, mPlanEditor, totalScale, density, isTouching(), mShowCalibrationWarning, true, true, mShowEstimated);
            } else {
                swig.renderRoom(renderer.getGenerator(), mRoom, mPlanEditor, totalScale, density, isTouching(), mShowCalibrationWarning, false, false, mShowEstimated);
            }

            // The editor overlay is drawn last, inside the same transform, so it sits on top of
            // the room.
            renderShapeEditorIfNeeded(canvas, totalScale, density);
        } else {
            Utils.Log.d("Rendering disabled");
        }

        canvas.restore();
    }

    class RoomViewBytecodeRenderer extends BytecodeRenderer {
        RoomViewBytecodeRenderer(Canvas canvas, Renderer renderer) {
            super(canvas, renderer);
        }

        @Override
        public void setScaleAndOffset(final float scale, final float offsetX, float offsetY) {
            // Shift the vertical offset so the content is centered in the area above the toolbar
            if (isToolbarPaddingEnabled) {
                // With a 100px toolbar at scale 2, the offset drops by 25 plan units, which the
                // draw translation turns back into 25 × 2 = 50px, half the toolbar.
                offsetY = (float) (offsetY - (0.5 * toolbarHeight / scale));
            }
            // With no original transformation, the new values take effect at once and a single
            // redraw is requested.
            if (mOriginalTransformation == null) {
                mTransformation.mScaleFactor = scale;
                mTransformation.mOffsetX = offsetX;
                mTransformation.mOffsetY = offsetY;
                invalidate();
            } else {
                // Start from the original transformation and animate towards the new one.
                final float originalScale = mOriginalTransformation.mScaleFactor;
                final float originalOffsetX = mOriginalTransformation.mOffsetX;
                final float originalOffsetY = mOriginalTransformation.mOffsetY;
                mTransformation.mScaleFactor = originalScale;
                mTransformation.mOffsetX = originalOffsetX;
                mTransformation.mOffsetY = originalOffsetY;

                final long startTime = System.currentTimeMillis();
                final Handler handler, handlerAnimator;
                // Both names refer to one Handler created on the calling thread's looper, which
                // runs each frame.
                handler = handlerAnimator = new Handler();

                final float finalOffsetY = offsetY;
                final Runnable animation = new Runnable() {
                    public void run() {
                        // Elapsed time in seconds drives a linear blend over 0.4s; at 0.2s a scale
                        // going from 1 to 3 is at 2. Frames repost every 30ms until the last one
                        // sets the exact targets.
                        float now = ((float) (System.currentTimeMillis() - startTime)) * .001f;

                        if (now < 0.4f) {
                            mTransformation.mScaleFactor = originalScale + (scale - originalScale) * (now / 0.4f);
                            mTransformation.mOffsetX = originalOffsetX + (offsetX - originalOffsetX) * (now / 0.4f);
                            mTransformation.mOffsetY = originalOffsetY + (finalOffsetY - originalOffsetY) * (now / 0.4f);
                            handler.postDelayed(this, 30);
                        } else {
                            mTransformation.mScaleFactor = scale;
                            mTransformation.mOffsetX = offsetX;
                            mTransformation.mOffsetY = finalOffsetY;
                        }

                        invalidate();
                        isRunning = false;
                    }
                };
                // A runnable is posted only while isRunning is false; it is set here and cleared
                // by the runnable whenever a frame runs.
                if (!isRunning) {
                    isRunning = true;
                    handlerAnimator.postDelayed(animation, 30);
                }
            }
        }
    }

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        // Each gesture goes to the listener first; returning true consumes it, otherwise the
        // superclass handles it.
        if (mListener != null && mListener.onSingleTap(e)) {
            return true;
        }
        return super.onSingleTap(e);
    }

    @Override
    protected boolean onDoubleTap(MotionEvent e) {
        if (mListener != null && mListener.onDoubleTap(e)) {
            return true;
        }
        return super.onDoubleTap(e);
    }

    @Override
    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int pointerCount) {
        if (mListener != null && mListener.onScroll(e1, e2, distanceX, distanceY, pointerCount)) {
            return true;
        }
        return super.onScroll(e1, e2, distanceX, distanceY, pointerCount);
    }

    @Override
    protected boolean onScale(ScaleGestureDetector detector, int pointerCount) {
        // With a null detector the listener's scale call is skipped.
        if (mListener != null && detector != null && mListener.onScale(detector.getScaleFactor(), detector.getCurrentSpanX(), detector.getCurrentSpanY(), pointerCount)) {
            return true;
        }
        // When the listener did not consume a two-finger scale, it still gets a call with zero
        // factor and spans, whose result is ignored, before the superclass handles the event.
        if (pointerCount == 2 && mListener != null) {
            mListener.onScale(0, 0, 0, pointerCount);
        }
        return super.onScale(detector, pointerCount);
    }

    @Override
    public void setShouldRender(boolean value) {
        shouldRender = value;
    }
}
