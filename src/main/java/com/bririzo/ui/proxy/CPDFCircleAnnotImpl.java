/*
 * Holds the per-instance drawing and interaction state for a circle annotation: stroke and fill
 * paints, border width and style, working rectangles, the attribute-update job, focus-frame
 * styling, and four corner handle rectangles in the form CPDFAnnotationDragHelper.touchOnNode
 * takes, plus a DragMode field of the type that call returns.
 */
package com.bririzo.ui.proxy;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bririzo.core.annotation.CPDFBorderStyle;
import com.bririzo.core.annotation.CPDFCircleAnnotation;
import com.bririzo.ui.utils.CPDFWorker;

public class CPDFCircleAnnotImpl extends CPDFAnnotDefaultImpl {

    /**
     * Public, static and mutable, so one array is shared by all instances and a change to it
     * affects each of them.
     */
    public static float[]         DefaultDashArr        = new float[] { 8f, 8f };
    private Paint                 linePaint             = new Paint();
    private Paint                 fillPaint             = new Paint();

    private CPDFCircleAnnotation  circleAnnotation;
    private float                 lineWidth;
    private CPDFBorderStyle       borderStyle;

    private RectF                 drawRect              = new RectF();
    private RectF                 fillRect              = new RectF();
    private RectF                 area                  = new RectF();
    
    
    private CPDFWorker.Job<Boolean> updateAnnotAttrTask;
    
    
    // magnifier
    public static boolean         enableDragShowMagnifier;
    /**
     * Both magnifier flags are static, so a setting applies to every instance at once.
     */
    public static boolean         enableZoomShowMagnifier;

    // focused_drawAnnotation
    private int                   frameColor            = Color.parseColor("#48B7F7");
    private Paint                 framePaint;
    private float                 frameLineWidth;
    private Paint                 nodePaint;
    private float                 RADIUS;
    private RectF                 focusedAnnotationDrawArea = new RectF();
    private RectF                 focusedDrawRect       = new RectF();
    private RectF                 left_top_node         = new RectF();
    private RectF                 right_top_node        = new RectF();
    private RectF                 left_bottom_node      = new RectF();
    private RectF                 right_bottom_node     = new RectF();
    private float                 TOUCHBOUNDS;

    private CPDFAnnotationDragHelper.DragMode dragMode;
    private float                 oldRawX;
    private float                 oldRawY;

}
