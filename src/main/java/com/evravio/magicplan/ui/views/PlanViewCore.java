/*
 * A custom view that draws estimator rooms and floors and passes tap, pinch and pan gestures to a
 * native plan core through SWIG bindings. Each constructor creates its own core and then calls
 * init, which readies the shared renderer and gives the core the screen density. The draw and
 * gesture methods lock on the renderer, so they never run at the same time on one view. To draw,
 * each method wraps the canvas in a BytecodeRenderer and hands its generator to the swig render
 * call.
 */
package com.evravio.magicplan.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evravio.magicplan.core.rendering.BytecodeRenderer;
import com.evravio.magicplan.core.rendering.Renderer;
import com.evravio.magicplan.core.swig.EstimateEditor;
import com.evravio.magicplan.core.swig.EstimatorPlanViewCore;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.swig;

import java.nio.ByteBuffer;

public class PlanViewCore extends View {

    protected final Renderer renderer = new Renderer();
    protected EstimatorPlanViewCore corePlanView;
    protected EstimateEditor estimatorEditor;

    public PlanViewCore(Context context) {
        super(context);
        corePlanView = new EstimatorPlanViewCore();
        init();
    }

    public PlanViewCore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        corePlanView = new EstimatorPlanViewCore();
        init();
    }

    public PlanViewCore(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        corePlanView = new EstimatorPlanViewCore();
        init();
    }

    protected final void init() {
        // Turns off hardware acceleration for this view, so all Canvas drawing runs in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        renderer.setContext(getContext());
        // Runs after setContext, so the density comes from the renderer once it holds this view's
        // context.
        setScreenDensity(renderer.getDensityFromContext());
    }

    public void drawRoom(View view, Canvas canvas, PMRoom estimatorRoom, EstimateEditor estimatorEditor) {
        synchronized (renderer) {
            // Save and restore wrap the native call, so canvas state it changes does not carry
            // into later drawing.
            canvas.save();
            float densityFromContext = renderer.getDensityFromContext();
            BytecodeRenderer bytecodeRenderer = new BytecodeRenderer(canvas, renderer);
            // Passes the given view's position in its parent and the whole canvas size, not this
            // view's own size.
            swig.renderEstimatorRoom(bytecodeRenderer.getGenerator(), corePlanView, estimatorRoom, estimatorEditor, densityFromContext, view.getX(), view.getY(), canvas.getWidth(), canvas.getHeight());
            canvas.restore();
        }
    }

    public void drawFloor(View view, Canvas canvas, Floor estimatorFloor, EstimateEditor newEstimatorEditor) {
        synchronized (renderer) {
            // The field is set only while it is empty, so the first non-null editor passed here
            // stays in use. If both are null, nothing is drawn.
            if (estimatorEditor == null) {
                estimatorEditor = newEstimatorEditor;
            }
            if (estimatorEditor != null) {
                canvas.save();
                float density = renderer.getDensityFromContext();
                BytecodeRenderer bytecodeRenderer = new BytecodeRenderer(canvas, renderer);
                swig.renderEstimatorFloor(bytecodeRenderer.getGenerator(), corePlanView, estimatorFloor, estimatorEditor, density, view.getX(), view.getY(), canvas.getWidth(), canvas.getHeight());
                canvas.restore();
            }
        }
    }

    public boolean handleTap(EstimateEditor editor, PMRoom currentRoom, float x, float y, boolean doubleTap, boolean longPress) {
        synchronized (renderer) {
            // Maps the tap against this view's current width and height and returns the core's
            // result unchanged.
            return corePlanView.tapInRoomPlan(currentRoom, editor, x, y, getWidth(), getHeight(), doubleTap, longPress);
        }
    }

    public boolean handleTapWithFloor(EstimateEditor estimateEditor, Floor currentFloor, float x, float y, boolean doubleTap, boolean longPress) {
        synchronized (renderer) {
            // The editor goes last here, while tapInRoomPlan takes it second.
            return corePlanView.tapInFloorPlan(currentFloor, x, y, getWidth(), getHeight(), doubleTap, longPress, estimateEditor);
        }
    }

    public boolean handlePinch(float x0, float y0, float x1, float y1, long state) {
        synchronized (renderer) {
            // state holds an EventStep's raw int value widened to long; it is narrowed back before
            // swigToEnum. Pinch and pan always report the gesture as handled.
            EstimatorPlanViewCore.EventStep step = EstimatorPlanViewCore.EventStep.swigToEnum((int) state);
            corePlanView.pinchInPlan(x0, y0, x1, y1, step);
            return true;
        }
    }

    public boolean handlePan(float delX, float delY, long state) {
        synchronized (renderer) {
            corePlanView.panInPlan(delX, delY, EstimatorPlanViewCore.EventStep.swigToEnum((int) state));
            return true;
        }
    }

    private void setScreenDensity(float density) {
        corePlanView.setScreenDensity(density);
    }

    protected void render(Canvas canvas, byte[] bytecode) {
        // ByteBuffer.wrap shares the array instead of copying it, starting at position zero with
        // the limit at its length.
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytecode);
        renderer.render(byteBuffer, canvas);
    }

    public Renderer getRenderer() {
        return renderer;
    }

    /**
     * Replaces the editor drawFloor uses. Setting null lets the next drawFloor call adopt its own
     * argument again.
     */
    public void setEstimatorEditor(EstimateEditor estimatorEditor) {
        this.estimatorEditor = estimatorEditor;
    }
}
