/*
 * Draws a Floor onto a Canvas through native swig calls and forwards touch gestures to an optional
 * Listener before falling back to ScalePanView's own handling. Layout and the first draw at scale
 * 0 set a default scale and offset, with the toolbar height taken off the usable height. Each draw
 * either renders the whole floor through the plan editor or renders a mini plan of one room.
 * FloorViewData wraps the view and hands its live scale, offset and size to native code as
 * IViewData. setPlanEditor must be called before hasSelection or a floor render, and nothing is
 * drawn until setFloor gives a floor.
 */
package com.evravio.magicplan.ui.views.rendering;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.evravio.magicplan.core.rendering.BytecodeRenderer;
import com.evravio.magicplan.core.rendering.Renderer;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.IViewData;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;
import com.evravio.magicplan.util.Logger;

public class FloorView extends ScalePanView {
    
    /**
     * Callbacks that get each gesture first. Returning true from a boolean one consumes the
     * gesture so ScalePanView does not handle it. isInitialized is reported once, from onLayout.
     */
    public interface Listener {
        boolean onSingleTap(MotionEvent e);
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int count);
        boolean onScale(float factor, float spanX, float spanY, float focusX, float focusY, int count);
        boolean onDoubleTap(MotionEvent e);
        void onLongPress(MotionEvent e);
        void isInitialized(boolean isInitialized);
    }
    
    // Members
    protected PlanEditor mPlanEditor;
    private PMRoom mRoom = null;
    private Floor mFloor;
    private ImportedBackground mImportedBackground;
    private Listener mListener;
    private boolean mShowGrid = false;
    private boolean showLandSurveyMap = false;
    private boolean mDrawMiniMapEstimator;
    /**
     * One Renderer is shared by every short-lived BytecodeRenderer that layout and draw create,
     * and it supplies the screen density.
     */
    Renderer renderer = new Renderer();
    /**
     * Height in pixels taken off the view height for default scaling. It also shifts the vertical
     * offset in FloorViewBytecodeRenderer.
     */
    private int toolbarHeight;
    /**
     * Chooses between setDefaultScaleAndOffset and setDefaultScaleAndOffsetForEmptyBox, both in
     * onLayout and in draw.
     */
    private boolean shouldComputeScale = true;
    private boolean listenerHasBeenSet = false;
    
    // Interfaces
    private FloorViewData viewData = new FloorViewData(this);
    
    // ---------------------------------------------------------------------------------------------
    //
    // Constructors & initialization
    //
    // ---------------------------------------------------------------------------------------------
    
    @SuppressLint("NewApi")
    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawing uses a software layer, so the Canvas that draw receives is not
        // hardware-accelerated.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    
    /**
     * Moves the vertical offset up by half the toolbar height in world units. At scale 2 with a
     * 100 px toolbar the shift is 100 × 0.5 × 0.5 = 25, so an offsetY of 10 is stored as -15. A
     * scale of 0 skips the shift, which avoids dividing by zero. The view is then invalidated so
     * the new transform is drawn.
     */
    class FloorViewBytecodeRenderer extends BytecodeRenderer {
        FloorViewBytecodeRenderer(Canvas canvas, Renderer renderer) {
            super(canvas, renderer);
        }

        @Override
        public void setScaleAndOffset(float scale, float offsetX, float offsetY) {
            float heightOffset = (scale!= 0) ? (toolbarHeight*0.5f*(1.0f/scale)) : (0);
            mTransformation.mScaleFactor = scale;
            mTransformation.mOffsetX = offsetX;
            mTransformation.mOffsetY = offsetY-heightOffset;
            invalidate();
        }
    }
    
    public void setShouldComputeScale(boolean shouldComputeScale) {
        this.shouldComputeScale = shouldComputeScale;
    }
    
    public boolean showLandSurveyMap() {
        return showLandSurveyMap;
    }

    public void setShowLandSurveyMap(boolean showLandSurveyMap) {
        this.showLandSurveyMap = showLandSurveyMap;
    }

    // ---------------------------------------------------------------------------------------------
    //
    // Getters & Setters
    //
    // ---------------------------------------------------------------------------------------------
    
    @Override
    public boolean hasSelection() {
        return mPlanEditor.hasSelection();
    }

    // ---------------------------------------------------------------------------------------------
    //
    // ScalePanView methods implementation
    //
    // ---------------------------------------------------------------------------------------------

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        // The listener is asked first. Only when it returns false does ScalePanView handle the
        // tap.
        if (mListener != null && mListener.onSingleTap(e)) {
            return true;
        }

        return super.onSingleTap(e);
    }

    @Override
    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int pointerCount) {
        if (mListener != null && mListener.onScroll(e1, e2, distanceX, distanceY, pointerCount)) {
            return true;
        }

        return super.onScroll(e1, e2, distanceX, distanceY, pointerCount);
    }

    /**
     * Sends the listener a factor of 1 and zero spans and focus when there is no detector. The
     * focus point is read only while a scale gesture is in progress and stays 0,0 otherwise.
     */
    @SuppressLint("NewApi")
    @Override
    protected boolean onScale(ScaleGestureDetector detector, int pointerCount) {
        if (mListener != null) {
            float factor = 1.0f;
            float spanX = 0.0f;
            float spanY = 0.0f;
            float focusX = 0.0f;
            float focusY = 0.0f;
            if (detector != null) {
                factor = detector.getScaleFactor();
                spanX = detector.getCurrentSpanX();
                spanY = detector.getCurrentSpanY();

                if (detector.isInProgress()) {
                    focusX = detector.getFocusX();
                    focusY = detector.getFocusY();
                }
            }

            if (mListener.onScale(factor, spanX, spanY, focusX, focusY, pointerCount)) {
                return true;
            }
        }

        return super.onScale(detector, pointerCount);
    }

    @Override
    protected boolean onDoubleTap(MotionEvent e) {
        // Always returns true whatever the listener answers, so ScalePanView's double-tap handling
        // never runs.
        if (mListener != null && mListener.onDoubleTap(e)) {
            
        }

        return true;
    }

    @Override
    protected void onLongPress(MotionEvent e) {
        if (mListener != null) {
            mListener.onLongPress(e);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A renderer with no canvas is made only to obtain a generator for the scale computation.
        FloorViewBytecodeRenderer render = new FloorViewBytecodeRenderer(null, renderer);

        if (changed) {
            if (shouldComputeScale) {
                // Runs only when the bounds changed. The height passed is the view height minus
                // the toolbar.
                swig.setDefaultScaleAndOffset(render.getGenerator(), mFloor, right - left, bottom - top - toolbarHeight);
                // After the native default is set, the scale is cut to 80% and truncated to an
                // int. For example, 250 becomes 200 and 3 becomes 2.
                setCurrentScale((int) (getCurrentScale() * 0.8));
            } else {
                // The empty-box default gets no 80% reduction.
                swig.setDefaultScaleAndOffsetForEmptyBox(render.getGenerator(), mFloor, right - left, bottom - top - toolbarHeight);
            }
        }

        // isInitialized(true) is reported once, after the first layout with a floor after a Listener
        // is set: posted, so it comes after this pass draws, and what the listener changes in the
        // screen (its toolbar) is laid out by the next pass, not put in while drawing (0 x 0).
        if (!listenerHasBeenSet && mListener != null && mFloor != null) {
            listenerHasBeenSet = true;
            post(() -> mListener.isInitialized(true));
        }
    }
    
    /**
     * Uses the current view size, which can still be 0 before the first layout.
     */
    public void computeDefaultScaleAndOffset() {
        FloorViewBytecodeRenderer render = new FloorViewBytecodeRenderer(null, renderer);
        swig.setDefaultScaleAndOffset(render.getGenerator(), mFloor, this.getWidth(), this.getHeight() - toolbarHeight);
    }
    
    /**
     * Takes the floor and size as given, with no toolbar subtraction.
     */
    public void computeDefaultScaleAndOffset(Floor floor, int width, int height) {
        FloorViewBytecodeRenderer render = new FloorViewBytecodeRenderer(null, renderer);
        swig.setDefaultScaleAndOffset(render.getGenerator(), floor, width, height);
    }
    
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        // super.draw is never called, so a view without a floor paints nothing at all.
        if (mFloor == null) {
            return;
        }

        FloorViewBytecodeRenderer canvasRender = new FloorViewBytecodeRenderer(canvas, renderer);

        // A scale of 0 means no default has been applied yet, so one is computed with this draw's
        // generator before reading the transform.
        if (getCurrentScale() == 0) {    
            if (shouldComputeScale) {
                swig.setDefaultScaleAndOffset(canvasRender.getGenerator(), mFloor, this.getWidth(), this.getHeight() - toolbarHeight);
            } else {
                swig.setDefaultScaleAndOffsetForEmptyBox(canvasRender.getGenerator(), mFloor, this.getWidth(), this.getHeight() - toolbarHeight);
            }
        }

        float OffsetX = getCurrentOffsetX();
        float mOffsetY = getCurrentOffsetY();
        float mScale = getCurrentScale();
        float inverseScaleFactor = 1.0f / getCurrentScale();
        float dp = renderer.getDensityFromContext();
       
        // Paired with the restore at the end of draw, so the translate and scale below do not leak
        // past this frame.
        canvas.save();
        
        if (!mDrawMiniMapEstimator){
            // Puts the world origin at the view centre, then shifts it by offset × scale. With
            // offset (10, -5), scale 2 and an 800×600 canvas, the translation is (420, 290).
            canvas.translate(OffsetX * mScale + (0.5f * canvas.getWidth()), mOffsetY * mScale + (0.5f * canvas.getHeight()));
            canvas.scale(mScale, mScale);
            
            // In this branch the floor is always rendered. An ImportedBackground, when set and
            // visible, is painted underneath.
            if (mShowGrid || showLandSurveyMap) {
                boolean backgroundVisible = mImportedBackground != null && mImportedBackground.isVisible();
                if (backgroundVisible) {
                    mImportedBackground.draw(canvas, mScale, this);
                }
                try {
                    // Visible world area is the canvas size divided by the scale. For example, 800
                    // px at scale 2 gives 400. This size and the offsets are truncated to ints for
                    // native code.
                    float surfaceWidth = inverseScaleFactor * canvas.getWidth();
                    float surfaceHeight = inverseScaleFactor * canvas.getHeight();
                    swig.renderFloor(canvasRender.getGenerator(),mFloor,mPlanEditor, mScale, dp, (int) OffsetX, (int) mOffsetY, (int) surfaceWidth, (int) surfaceHeight, mIsTouching, mScrolling || mScaling, backgroundVisible, false, mShowGrid);
                } catch (Exception | Error e) {
                    Logger.logException(e);
                }
            } else {
                try {
                    // Without grid or land survey, the offsets and surface size are passed as 0
                    // and the background as not visible.
                    swig.renderFloor(canvasRender.getGenerator(),mFloor,mPlanEditor, mScale, dp, 0, 0, 0, 0, mIsTouching, mScrolling || mScaling, false, false, mShowGrid);
                } catch (Exception | Error e) {
                    Logger.logException(e);
                }
            }
        } 
        else {
            // The mini plan gets no canvas transform. It receives the room from setRoom and the
            // full view size, and runs without a try block.
            swig.renderMiniPlan(canvasRender.getGenerator(), mFloor, mRoom, mScale, dp, getWidth(), getHeight());
        }
        
        canvas.restore();
    }
    
    public Renderer getRenderer() {
        return renderer;
    }
    
    public void setImportedBackground(ImportedBackground bg) {
        mImportedBackground = bg;
    }
    
    public void setDrawMiniMapEstimator(boolean value) {
        mDrawMiniMapEstimator = value;
    }
    
    public void setRoom(PMRoom room) {
        mRoom = room;
    }
    
    public void setFloor(Floor floor) {
        mFloor = floor;
    }
    
    public void setListener(Listener listener) {
        mListener = listener;
    }
    
    public Listener getListener() {
        return(mListener);
    }
    
    public void setShowGrid(boolean showGrid) {
        mShowGrid = showGrid;
    }

    public void setPlanEditor(PlanEditor editor) {
        mPlanEditor = editor;
    }
    
    /**
     * Recomputes the default transform at once from the view's current size.
     */
    public void setToolbarHeight(int height) {
        toolbarHeight = height;
        
        // Compute a new default scale
        computeDefaultScaleAndOffset();
    }
    
    // ---------------------------------------------------------------------------------------------
    //
    // Interface methods
    //
    // ---------------------------------------------------------------------------------------------
    
    public IViewData getViewData() {
        return viewData;
    }
    
}
