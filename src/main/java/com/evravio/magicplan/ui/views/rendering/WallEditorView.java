/*
 * Renders the elevation of the plan editor's current wall by drawing through swig calls onto a
 * canvas that is translated and scaled by the inherited transformation. Gestures from ScalePanView
 * go to the optional listener first and fall back to the default pan and zoom when it declines.
 * Previous and next wall clicks run a timed slide of the horizontal offset, and the same ratio is
 * passed to the wall drawing. The inner renderer's setScaleAndOffset either applies a new scale
 * and offset at once or animates to it from mOriginalTransformation when that is set.
 */
package com.evravio.magicplan.ui.views.rendering;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.evravio.magicplan.core.rendering.BytecodeRenderer;
import com.evravio.magicplan.core.rendering.Renderer;
import com.evravio.magicplan.core.swig.BytecodeGenerator;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.util.Utils;

/**
 * Wall editor
 * <p>
 * This view renders the elevation of the current wall.
 */
public class WallEditorView extends RoomNeighborhoodView {
    /**
     * Rotation duration in ms
     */
    private static final int ROTATION_DURATION = 500;

    /**
     * Listener for gesture events
     */
    protected RoomNeighborhoodView.Listener mListener;

    /**
     * Current edit plan
     */
    protected PlanEditor mPlanEditor;
    /**
     * While this is non-null, setScaleAndOffset animates from these values instead of jumping;
     * computeDefaultScaleAndOffset sets it only around its swig call and clears it afterwards.
     */
    protected Transformation mOriginalTransformation;

    private boolean mShowEstimated;
    private boolean mShowDimensions;

    @SuppressLint("NewApi")
    public WallEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Render with a software layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean hasSelection() {
        // This dereferences mPlanEditor, and the base class calls it during a two-finger pan while
        // pinching, so setPlanEditor must run before such touches arrive.
        return mPlanEditor.hasSelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The defaults are recomputed only when the bounds change; the renderer gets a null canvas
        // because only its generator is used here, not drawing.
        if (changed) {
            PMRoom room = mRoom;
            PlanEditor planEditor = mPlanEditor;
            BytecodeGenerator bytecodeGenerator = new WallEditorView.WallEditorViewBytecodeRenderer(null, renderer).getGenerator();
            swig.setDefaultScaleAndOffset(bytecodeGenerator, room, planEditor, right - left, bottom - top);
        }
    }

    @Override
    public void computeNativeBoundingBoxScaleAndOffset(int width, int height,
                                                       double minX,
                                                       double minY,
                                                       double maxX,
                                                       double maxY,
                                                       double offsetInner) {
        BytecodeGenerator bytecodeGenerator = new WallEditorView.WallEditorViewBytecodeRenderer(null, renderer).getGenerator();
        swig.setDefaultScaleAndOffset(bytecodeGenerator, width, height, minX, minY, maxX, maxY, offsetInner);
    }

    @Override
    public void computeNativeDefaultScaleAndOffset(int width, int height, PMRoom room, PlanEditor planEditor) {
        BytecodeGenerator bytecodeGenerator = new WallEditorView.WallEditorViewBytecodeRenderer(null, renderer).getGenerator();
        swig.setDefaultScaleAndOffset(bytecodeGenerator, mRoom, mPlanEditor, width, height);
    }

    /**
     * 0 means no wall slide is running, -1 means sliding to the previous wall and 1 to the next;
     * rotationRatio runs between 0 and 1 and drives both the offset and the drawn elevation.
     */
    private int rotationDirection = 0;
    private double rotationRatio;
    private long rotationStart;

    /**
     * This is half the length difference between the previous and the current wall; a previous
     * wall of 4 and a current wall of 3 give 0.5.
     */
    private double wallWidthDifference = 0;

    private Transformation originalPosition = null;

    public void onPreviousWallClick() {
        // When idle, the slide starts at ratio 0 and the wall index changes only when it finishes;
        // a click during any running slide steps back at once and stops the slide.
        if (rotationDirection == 0) {
            startWallRotation(-1, 0.0);
        } else {
            mPlanEditor.previousWall();
            onRotationEnded();
        }
    }

    public void onNextWallClick() {
        // The index advances before startWallRotation measures, so it compares the new wall with
        // its predecessor, the one just left; clicks during a slide still advance but do not
        // restart it.
        mPlanEditor.nextWall();
        if (rotationDirection == 0) {
            startWallRotation(1, 1.0);
        }
    }


    private void startWallRotation(int direction, double ratio) {
        int wallIndex = mPlanEditor.getWallIndex();
        double wallWidth = mPlanEditor.getRoom().getPointAt(wallIndex).getValue("length", true).asDouble();
        int angleCount = (int) mPlanEditor.getRoom().getPointCount();
        // Adding angleCount keeps the modulo non-negative; with 4 points and index 0, prevIndex is
        // (0 - 1 + 4) % 4 = 3.
        int prevIndex = (mPlanEditor.getWallIndex() - 1 + angleCount) % angleCount;
        double prevWallWidth = mPlanEditor.getRoom().getPointAt(prevIndex).getValue("length", true).asDouble();
        wallWidthDifference = (prevWallWidth - wallWidth) / (double) 2;

        // The copy fixes the slide's base while mTransformation changes. For next, the base is
        // shifted by the difference, so ratio 1 at the start leaves the offset unchanged and ratio
        // 0 ends it at the old offset plus the difference; for previous, ratio 0 starts unchanged
        // and 1 ends at the old offset minus it.
        originalPosition = new Transformation(mTransformation);

        if (direction > 0) {
            originalPosition.mOffsetX = (float) (mTransformation.mOffsetX + wallWidthDifference);
        }

        rotationStart = System.currentTimeMillis();
        rotationDirection = direction;
        rotationRatio = ratio;

        animateRotation();
    }

    private void animateRotation() {
        if (rotationDirection != 0) {
            // The offset uses the ratio from the previous frame, since the ratio is updated only
            // below.
            mTransformation.mOffsetX = (float) (originalPosition.mOffsetX - wallWidthDifference * rotationRatio);
            long current = System.currentTimeMillis();
            long offset = current - rotationStart;
            // Once 500 ms have passed, a previous slide changes the wall index only now, and
            // onRotationEnded resets the ratio to 0.
            if (offset >= ROTATION_DURATION) {
                if (rotationDirection < 0) {
                    mPlanEditor.previousWall();
                }
                onRotationEnded();
            } else {
                if (rotationDirection > 0) {
                    // At 125 ms of 500, a next slide has ratio 0.75 and a previous slide 0.25.
                    rotationRatio = (ROTATION_DURATION - offset) / (float) ROTATION_DURATION;
                } else if (rotationDirection < 0) {
                    rotationRatio = offset / (float) ROTATION_DURATION;
                }
            }
            invalidate();
            if (rotationDirection != 0) {
                // A frame is scheduled about every 32 ms while sliding; it is run through
                // runOnUiThread, so the view's context must be an Activity or the cast fails.
                Handler handler = new Handler();
                handler.postDelayed(() -> ((Activity) getContext()).runOnUiThread(this::animateRotation), 32);
            }
        }
    }

    private void onRotationEnded() {
        rotationDirection = 0;
        rotationRatio = 0;
    }

    @Override
    public void computeDefaultScaleAndOffset(Transformation t) {
        // Setting t as the original makes the resulting scale and offset animate from t rather
        // than jump.
        setOriginalTransformation(t);
        PMRoom room = mRoom;
        PlanEditor planEditor = mPlanEditor;
        BytecodeGenerator bytecodeGenerator = new WallEditorView.WallEditorViewBytecodeRenderer(null, renderer).getGenerator();
        swig.setDefaultScaleAndOffset(bytecodeGenerator, room, planEditor, getWidth(), getHeight());
        setOriginalTransformation(null);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        // Check if we're allowed to render
        if (mListener != null && !mListener.allowRendering()) {
            return;
        }

        // Check if we have data
        if (mRoom == null)
            return;

        // Fetch latest scale and offset-values
        float mOffsetX = getCurrentOffsetX();
        float mOffsetY = getCurrentOffsetY();
        float mScaleFactor = getCurrentScale();
        float mDensity = renderer.getDensityFromContext();

        canvas.save();

        // Set default point
        canvas.translate(
                canvas.getWidth() * 0.5f + mOffsetX * mScaleFactor,
                canvas.getHeight() * 0.5f + mOffsetY * mScaleFactor);
        // World point p lands at center + offset * scale + p * scale, the inverse of
        // getPositionInMeter; with width 1000, scale 100 and offsetX 0.5, x = 1 draws at 500 + 50
        // + 100 = 650, and 650 maps back to 150 / 100 - 0.5 = 1.
        canvas.scale(mScaleFactor, mScaleFactor);

        // Render room from Bytecode
        if (shouldRender) {
            // Here the renderer wraps the real canvas so the swig call draws into it under the
            // transform above.
            BytecodeGenerator bytecodeGenerator = new WallEditorView.WallEditorViewBytecodeRenderer(canvas, renderer).getGenerator();
            PMRoom room = mRoom;
            PlanEditor planEditor = mPlanEditor;
            int wallIndex = mPlanEditor.getWallIndex();
            boolean highlightEstimated = mShowEstimated;
            boolean showDimensions = mShowDimensions;
            swig.renderWallElevation(bytecodeGenerator, room, planEditor, mScaleFactor, mDensity, wallIndex, highlightEstimated, showDimensions, (float) rotationRatio);
        } else {
            Utils.Log.d("Rendering disabled");
        }

        canvas.restore();
    }

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        // The listener gets the first chance; if it declines, the base returns true.
        if (mListener != null) {
            if (mListener.onSingleTap(e)) {
                return true;
            }
        }
        // Default behaviour
        return super.onSingleTap(e);
    }

    @Override
    protected void onLongPress(MotionEvent e) {
        // Long presses go only to the listener, with no default behaviour.
        if (mListener != null) {
            mListener.onLongPress(e);
        }
    }

    @Override
    protected boolean onDoubleTap(MotionEvent e) {
        if (mListener != null) {
            if (mListener.onDoubleTap(e)) {
                return true;
            }
        }
        // Default behaviour
        return super.onDoubleTap(e);
    }

    /**
     * @return Returns true if handled for callback-chain
     */
    @Override
    protected boolean onScroll(MotionEvent start, MotionEvent current, float distX, float distY, int state) {
        // Check for listener and return result directly
        if (mListener != null) {
            // A listener returning true consumes the scroll and skips the default pan; ENDED
            // scrolls may arrive with null events.
            if (mListener.onScroll(start, current, distX, distY, state)) {
                return true;
            }
        }
        // Else call default behaviour
        return super.onScroll(start, current, distX, distY, state);
    }

    @Override
    protected boolean onScale(ScaleGestureDetector scaleDetector, int state) {
        // Check for listener and return result directly
        if (mListener != null) {
            // Send values to listener

            if (scaleDetector != null && mListener.onScale(scaleDetector.getScaleFactor(), scaleDetector.getCurrentSpanX(), scaleDetector.getCurrentSpanY(), state)) {
                return true;
            }
        }

        // Ended scales arrive with a null detector, so the listener skips the branch above and is
        // told here with zero values before the default runs.
        if (mListener != null) {
            if (state == SCALE_ENDED) {
                mListener.onScale(0.0f, 0.0f, 0.0f, state);
            }
        }

        // Else call default behaviour
        return super.onScale(scaleDetector, state);
    }

    @Override
    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void setShowEstimated(boolean mShowEstimated) {
        this.mShowEstimated = mShowEstimated;
    }

    /**
     * Shows or hides the wall dimensions
     **/
    public void setShowDimensions(boolean showDimensions) {
        this.mShowDimensions = showDimensions;
    }

    @Override
    public void setPlanEditor(PlanEditor planEditor) {
        mPlanEditor = planEditor;
    }

    @Override
    public void setOriginalTransformation(Transformation mTransformation) {
        this.mOriginalTransformation = mTransformation;
    }

    @Override
    public void showCalibrationWarning() {
    }

    class WallEditorViewBytecodeRenderer extends BytecodeRenderer {
        WallEditorViewBytecodeRenderer(Canvas canvas, Renderer renderer) {
            super(canvas, renderer);
        }

        @Override
        public void setScaleAndOffset(final float scale, final float offsetX, final float offsetY) {
            // With no original set, the new values apply immediately.
            if (mOriginalTransformation == null) {
                mTransformation.mOffsetX = offsetX;
                mTransformation.mOffsetY = offsetY;
                mTransformation.mScaleFactor = scale;
                invalidate();
            } else {
                // The view snaps back to the original, then steps linearly every 30 ms for 0.4 s;
                // going from scale 100 to 200, at 0.1 s the scale is 100 + 100 * 0.1 / 0.4 = 125,
                // and at 0.4 s it snaps to the target.
                final float originalScale = mOriginalTransformation.mScaleFactor;
                final float originalOffsetX = mOriginalTransformation.mOffsetX;
                final float originalOffsetY = mOriginalTransformation.mOffsetY;
                mTransformation.mScaleFactor = originalScale;
                mTransformation.mOffsetX = originalOffsetX;
                mTransformation.mOffsetY = originalOffsetY;
                final float duration = 0.4f;
                final long now = System.currentTimeMillis();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        float progress = 0.001f * (System.currentTimeMillis() - now);
                        if (progress >= duration) {
                            mTransformation.mScaleFactor = scale;
                            mTransformation.mOffsetX = offsetX;
                            mTransformation.mOffsetY = offsetY;
                        } else {
                            mTransformation.mScaleFactor = originalScale + (scale - originalScale) * progress / duration;
                            mTransformation.mOffsetX = originalOffsetX + (offsetX - originalOffsetX) * progress / duration;
                            mTransformation.mOffsetY = originalOffsetY + (offsetY - originalOffsetY) * progress / duration;
                            handler.postDelayed(this, 30);
                        }

                        invalidate();
                    }
                }, 30);
            }
        }
    }
}
