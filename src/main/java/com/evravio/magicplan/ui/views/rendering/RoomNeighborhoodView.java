/*
 * Draws one room and its surroundings in a pan-and-zoom view, using native rendering calls that
 * draw through a bytecode generator bound to the Android canvas. draw moves the canvas so the
 * current offset is measured from the view centre and scaled, paints any visible imported
 * background, then asks native code to render the area the screen covers, in plan units. Shape
 * editing works as a small state machine: the start methods store a PlanEditor and raise a flag,
 * renderShapeEditorIfNeeded draws the editor overlay only while the flag is set, and
 * endShapeEditing clears it. Subclasses supply the listener, the plan editor and the default scale
 * and offset.
 */
package com.evravio.magicplan.ui.views.rendering;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.rendering.BytecodeRenderer;
import com.evravio.magicplan.core.rendering.Renderer;
import com.evravio.magicplan.core.swig.BytecodeGenerator;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.Vector2d;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.edition.models.ImportedBackground;

public abstract class RoomNeighborhoodView extends ScalePanView {
    protected PMRoom mRoom;
    protected Floor mFloor;
    protected ImportedBackground mImportedBackground;

    public boolean mDrawGrid = false;

    private PlanEditor roomEditor;
    private boolean isInShapeEditingMode = false;

    protected Renderer renderer = new Renderer();
    protected RoomNeighborhoodViewData viewData = new RoomNeighborhoodViewData(this);

    protected boolean shouldRender = true;
    protected boolean isToolbarPaddingEnabled = true;

    protected int toolbarHeight;

    @SuppressLint("NewApi")
    public RoomNeighborhoodView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view is drawn on a software layer rather than with hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Read once, in pixels; subclasses subtract it from the usable height while toolbar
        // padding is enabled.
        toolbarHeight = context.getResources().getDimensionPixelSize(R.dimen.editor_toolbar_height);
    }

    public abstract void setListener(Listener listener);

    public abstract void setShowEstimated(boolean mShowEstimated);

    public abstract void setPlanEditor(PlanEditor mPlanEditor);

    public void setRoomAndFloor(PMRoom pmRoom, Floor floor) { mRoom = pmRoom; mFloor = floor; }

    public void setImportedBackground(com.evravio.magicplan.ui.edition.models.ImportedBackground importedBackground) {
        mImportedBackground = importedBackground;
    }

    public abstract void setOriginalTransformation(Transformation originalTransformation);

    public PMRoom getRoom() { return mRoom; }

    public abstract void showCalibrationWarning();

    public Renderer getRenderer() {
        return renderer;
    }

    public abstract void computeNativeBoundingBoxScaleAndOffset(int width, int height, double x1, double y1, double x2, double y2, double margin);
    public abstract void computeNativeDefaultScaleAndOffset(int width, int height, PMRoom selectedRoom, PlanEditor planEditor);
    public abstract void computeDefaultScaleAndOffset(Transformation transformation);

    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        // Until setRoomAndFloor supplies a non-null room, nothing is drawn, not even the imported
        // background.
        if (mRoom == null) return;

        final float draggedOffsetX = getCurrentOffsetX();
        final float draggedOffsetY = getCurrentOffsetY();
        final float totalScale = getCurrentScale();
        final float renderingScale = 1 / getCurrentScale();
        final float density = renderer.getDensityFromContext();

        // The screen translation is the plan offset times the scale, plus half the canvas, so
        // offset zero puts the plan origin at the view centre; offset -10 at scale 2 on a 400px
        // canvas gives -20 + 200 = 180px.
        final float currentOffsetX = (draggedOffsetX * totalScale) + (canvas.getWidth() * 0.5f);
        final float currentOffsetY = (draggedOffsetY * totalScale) + (canvas.getHeight() * 0.5f);

        final float cacheOffsetX = draggedOffsetX;
        final float cacheOffsetY = draggedOffsetY;
        // The visible area in plan units is the canvas size divided by the scale, so 400px at
        // scale 2 covers 200 units; the offsets are passed unscaled.
        final float cacheWidth = renderingScale * canvas.getWidth();
        final float cacheHeight = renderingScale * canvas.getHeight();

        // This save is matched by the restore at the end, so the transform lasts only for this
        // call and a subclass can apply its own afterwards.
        canvas.save();
        canvas.translate(currentOffsetX, currentOffsetY);
        canvas.scale(totalScale, totalScale);

        // The background is painted before the native pass so the room drawing lands on top; the
        // same visibility test is passed as the last native argument.
        if (mImportedBackground != null && mImportedBackground.isVisible()) {
            mImportedBackground.draw(canvas, totalScale, this);
        }

        class RoomNeighborhoodViewBytecodeRender extends BytecodeRenderer {
            RoomNeighborhoodViewBytecodeRender(Canvas canvas, Renderer renderer) {
                super(canvas, renderer);
            }
        }

        // The native call draws through this generator, which comes from a renderer bound to the
        // transformed canvas and the shared Renderer.
        BytecodeGenerator generator = new RoomNeighborhoodViewBytecodeRender(canvas, renderer).getGenerator();

        swig.renderRoomNeighborhood(
                generator,
                mRoom,
                mFloor,
                totalScale,
                density,
                mDrawGrid,
                cacheOffsetX,
                cacheOffsetY,
                cacheWidth,
                cacheHeight,
                mImportedBackground != null && mImportedBackground.isVisible());

        canvas.restore();
    }

    /**
     * Draws nothing outside shape-editing mode; the caller must pass a canvas that already carries
     * the plan transform.
     */
    protected void renderShapeEditorIfNeeded(Canvas canvas, float totalScale, float density) {
        if (isInShapeEditingMode) {
            swig.renderRoomEditor(new BytecodeRenderer(canvas, renderer).getGenerator(), roomEditor, totalScale, density);
        }
    }

    public void setEnableToolbarPadding(boolean isToolbarPaddingEnabled) {
        this.isToolbarPaddingEnabled = isToolbarPaddingEnabled;
    }

    /**
     * The new shape is placed at the given coordinates, and invalidate schedules a redraw so the
     * editor overlay appears.
     */
    public void startNewShapeEditing(PlanEditor newPlanEditor, Symbol newShape, float xCoord, float yCoord) {
        roomEditor = newPlanEditor;
        newPlanEditor.editNewShape(newShape, new Vector2d(xCoord, yCoord));
        isInShapeEditingMode = true;
        invalidate();
    }

    public void startShapeEditing(PlanEditor planEditor) {
        roomEditor = planEditor;
        roomEditor.editShape();
        isInShapeEditingMode = true;
        invalidate();
    }

    /**
     * Leaves roomEditor and the editing flag unchanged and only asks for a redraw.
     */
    public void addCorner(PlanEditor planEditor) {
        planEditor.shapeAddCorner();
        invalidate();
    }

    public void deleteCorner(PlanEditor planEditor) {
        roomEditor = planEditor;
        roomEditor.shapeDeleteCorner();
        invalidate();
    }

    /**
     * finishShape runs only when an editor is present and success is true, so otherwise the result
     * is false; editing mode is cleared in every case.
     */
    public boolean endShapeEditing(PlanEditor planEditor, boolean success) {
        boolean successful = false;
        roomEditor = planEditor;

        if (roomEditor != null && success) {
            successful = roomEditor.finishShape();
        }

        isInShapeEditingMode = false;

        return successful;
    }

    public RoomNeighborhoodViewData getViewData() {
        return viewData;
    }

    public abstract void setShouldRender(boolean value);

    /**
     * Callbacks a subclass consults before its own gesture handling; allowRendering returning
     * false lets a subclass skip drawing.
     */
    public interface Listener {
        boolean allowRendering();
        boolean onDoubleTap(MotionEvent e);
        boolean onSingleTap(MotionEvent e);
        boolean onScale(float scaleFactor, float spanX, float spanY, int pointerCount);
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int pointerCount);
        void onLongPress(MotionEvent e);
    }
}
