/*
 * Draws a free-form PlanEditor over whatever the inherited RoomNeighborhoodView draw paints, using
 * the same centre-plus-offset transform as FloorView. Single taps go only to an OnGestureListener,
 * while scrolls fall back to the parent when it declines them. onLayout applies, once, a floor
 * scale and offset stored through setFloorScaleAndOffsetValues, or else sets a reduced default for
 * floors with more than one room. Several inherited setters and scale computations are overridden
 * as no-ops, so the editor comes in through setFreeFormEditor instead of setPlanEditor.
 */
package com.evravio.magicplan.ui.views.rendering;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evravio.magicplan.core.rendering.BytecodeRenderer;
import com.evravio.magicplan.core.rendering.Renderer;
import com.evravio.magicplan.core.swig.BytecodeGenerator;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.SymbolInstancesPtr;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;

public class FreeFormRoomView extends RoomNeighborhoodView {
    
    /**
     * onSingleTap receives view pixel coordinates, and returning true asks for a redraw. onScroll
     * returning true consumes the scroll.
     */
    public interface OnGestureListener {
        boolean onSingleTap(float x, float y);
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int count);
    }

    /**
     * Stores the transform unchanged, with no toolbar shift, then invalidates the view.
     */
    class FreeFormRoomViewBytecodeRenderer extends BytecodeRenderer {
        FreeFormRoomViewBytecodeRenderer(Canvas canvas, Renderer renderer) {
            super(canvas, renderer);
        }
        
        @Override
        public void setScaleAndOffset(float scale, float offsetX, float offsetY) {
            mTransformation.mScaleFactor = scale;
            mTransformation.mOffsetX = offsetX;
            mTransformation.mOffsetY = offsetY;
            invalidate();
        }
    }
    
    /**
     * At density 2 this gives a selection reach of 70 px and a snap reach of 40 px.
     */
    private class FreeFormRoomViewData extends RoomNeighborhoodViewData {
        public FreeFormRoomViewData(FreeFormRoomView view) {
            super(view);
        }

        @Override
        public float getMaxPixelDistanceToSelect() {
            return (float) getDensity() * 35;
        }
        
        @Override
        public float getMaxPixelDistanceToSnap() {
            return (float) getDensity() * 20;
        }
    }
    
    // ---------------------------------------------------------------------------------------------
    //
    // Members
    //
    // ---------------------------------------------------------------------------------------------
    
    protected PlanEditor mFreeFormEditor;
    private OnGestureListener onGestureListener;
    
    private boolean definingBackgroundScale = false;
    private boolean drawPolygon = false;
    
    /**
     * Pending transform left by setFloorScaleAndOffsetValues. The next layout applies it and
     * resets all three to 0.
     */
    private float mFloorScale;
    private float mFloorOffsetX;
    private float mFloorOffsetY = 0;
    
    /**
     * Passed to renderFreeFormEditor on every draw. It starts as a fresh empty instance and can be
     * replaced by setExclusionList.
     */
    private SymbolInstancesPtr exclusionList = new SymbolInstancesPtr();
    
    // ---------------------------------------------------------------------------------------------
    //
    // Constructors & initialization
    //
    // ---------------------------------------------------------------------------------------------
    
    @SuppressLint("NewApi")
    public FreeFormRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the view data built by the parent constructor so native picking uses the
        // free-form distances.
        viewData = new FreeFormRoomViewData(this);
    }
    
    // ---------------------------------------------------------------------------------------------
    //
    // Getters & Setters
    //
    // ---------------------------------------------------------------------------------------------
    
    public boolean isDefiningBackgroundScale() {
        return definingBackgroundScale;
    }
    
    public void setDrawPolygon(boolean drawPolygon) {
        this.drawPolygon = drawPolygon;
    }
    
    public void setExclusionList(SymbolInstancesPtr exclusionList) {
        this.exclusionList = exclusionList;
    }
    
    public void setFloorScaleAndOffsetValues(float value, float x, float y) {
        mFloorScale = value;
        mFloorOffsetX = x;
        mFloorOffsetY = y;
    }
    
    public void setOnSingleTapListener(OnGestureListener listener) {
        onGestureListener = listener;
    }
    
    public void setFreeFormEditor(PlanEditor editor) {
        mFreeFormEditor = editor;
    }

    // ---------------------------------------------------------------------------------------------
    //
    // ScalePanView methods implementation
    //
    // ---------------------------------------------------------------------------------------------

    @Override
    protected boolean onSingleTap(MotionEvent e) {
        // Always returns true, so the parent never handles a single tap here. It redraws only when
        // the listener returns true.
        PointF tap = new PointF(e.getX(), e.getY());
        boolean shouldInvalidate = false;
        
        if (onGestureListener != null) {
            shouldInvalidate = onGestureListener.onSingleTap(tap.x, tap.y);
        }

        if (shouldInvalidate) {
            invalidate();
        }
        
        return true;
    }

    @Override
    protected boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int pointerCount) {
        if (onGestureListener != null && onGestureListener.onScroll(e1, e2, distanceX, distanceY, pointerCount))
            return true;
        return super.onScroll(e1, e2, distanceX, distanceY, pointerCount);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        FreeFormRoomViewBytecodeRenderer render = new FreeFormRoomViewBytecodeRenderer(null, this.renderer);
        
        // The stored transform is applied only if all three values are non-zero. For example,
        // (1.5, 20, 0) is skipped. Resetting the values afterwards makes the stored transform
        // apply once.
        if (mFloorScale != 0.0f && mFloorOffsetX != 0.0f && mFloorOffsetY != 0.0f) {
            render.setScaleAndOffset(mFloorScale, mFloorOffsetX, mFloorOffsetY);
            mFloorScale = 0.0f;
            mFloorOffsetX = 0.0f;
            mFloorOffsetY = 0.0f;
        } else if (changed && mFloor.getRoomCount() > 1) {
            swig.setDefaultScaleAndOffset(render.getGenerator(), mFloor, right - left, bottom - top);
            setCurrentScale((int) (getCurrentScale() * 0.6));
        }
    }
    
    /**
     * Left empty, so these inherited computations leave this view's scale and offset untouched.
     */
    @Override
    public void computeDefaultScaleAndOffset(Transformation transformation) {}
    
    @Override
    public void computeNativeBoundingBoxScaleAndOffset(int width, int height, double left, double right, double top, double bottom, double margin) {}
   
    @Override
    public void computeNativeDefaultScaleAndOffset(int width, int height, PMRoom r, PlanEditor planEditor) {}


    @Override
    public void draw(Canvas canvas) {
        // Set before super.draw so that pass sees it. The grid is turned off only while an
        // imported background is set and visible.
        mDrawGrid = (mImportedBackground != null && mImportedBackground.isVisible()) ? false : true;
        super.draw(canvas);
        
        // Two saves, matched by the two restores at the end of draw.
        canvas.save();
        
        float offsetX = getCurrentOffsetX();
        float offsetY = getCurrentOffsetY();
        float scaleFactor = getCurrentScale();
        float dp = this.renderer.getDensityFromContext();
        
        canvas.save();
        canvas.translate(offsetX * scaleFactor + (0.5f * canvas.getWidth()), offsetY * scaleFactor + (0.5f * canvas.getHeight()));
        canvas.scale(scaleFactor, scaleFactor);
        
        // Points may move unless an imported background exists with a scale still at 0.
        boolean movePoints = (mImportedBackground == null || mImportedBackground.getScale() != 0);

        BytecodeGenerator generator = new FreeFormRoomViewBytecodeRenderer(canvas, this.renderer).getGenerator();
        
        // The background counts as visible only when it is set and isVisible is true. drawPolygon
        // and exclusionList come from their setters.
        swig.renderFreeFormEditor(generator,mFreeFormEditor, scaleFactor, dp, movePoints, mImportedBackground != null && mImportedBackground.isVisible(), isDefiningBackgroundScale(), drawPolygon, exclusionList);
        canvas.restore();
        canvas.restore();
    }
    
    // ---------------------------------------------------------------------------------------------
    //
    // Public methods
    //
    // ---------------------------------------------------------------------------------------------

    @Override
    public void showCalibrationWarning() {
        // Prevent this RoomNeighborhoodView method
    }
    
    @Override
    public void setShouldRender(boolean shouldRender) {
        // Prevent this RoomNeighborhoodView method
    }
    
    @Override
    public void setShowEstimated(boolean estimated) {
        // Prevent this RoomNeighborhoodView method
    }
    
    @Override
    public void setListener(RoomNeighborhoodView.Listener listener) {
        // Prevent this RoomNeighborhoodView method
    }

    @Override
    public void setOriginalTransformation(Transformation transformation) {
        // Prevent this RoomNeighborhoodView method
    }
    
    /**
     * The editor that draw renders is mFreeFormEditor, set through setFreeFormEditor.
     */
    @Override
    public void setPlanEditor(PlanEditor editor) {
        // Prevent this RoomNeighborhoodView method
    }

}
