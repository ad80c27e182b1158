/*
 * Draws a round hue and saturation disc with a ring pointer, and turns touches into colors.
 * onSizeChanged builds the disc shader for each new size: a sweep of seven hues composed with a
 * radial gradient from white at the centre to transparent at the rim, so the centre is white and
 * the rim fully saturated. The hsv array is the shared state. setColor and setColorForPointer
 * write it without telling the listener, onTouchEvent writes hue and saturation from the finger
 * position and reports the color, and onDraw reads it to place the pointer.
 */
package com.evravio.magicplan.ui.edition.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Hue and saturation wheel of the color picker: the angle gives the hue, the distance from the
 * centre the saturation. A touch keeps the value (brightness) of the last color set.
 */
public class HSVColorWheel extends View {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hue, saturation and value as used by Color; it starts as white, which puts the pointer at
     * the centre.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private OnColorSelectedListener listener;

    public HSVColorWheel(Context context) {
        this(context, null);
    }

    public HSVColorWheel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pointerPaint.setStyle(Paint.Style.STROKE);
        // Pointer ring stroke of 3 dp, converted to pixels with the screen density.
        pointerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Takes hue, saturation and value of the color; the listener is not told.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    /**
     * Moves the pointer to the hue and saturation of the color and keeps its value.
     */
    public void setColorForPointer(int color) {
        // A separate array is used so that hsv[2], the kept value, is not overwritten by
        // colorToHSV.
        float[] other = new float[3];
        Color.colorToHSV(color, other);
        hsv[0] = other[0];
        hsv[1] = other[1];
        invalidate();
    }

    private float radius() {
        // Half the smaller side, so the disc always fits the view; it is 0 before the first
        // layout.
        return Math.min(getWidth(), getHeight()) * 0.5f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w * 0.5f, cy = h * 0.5f;
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // i from 0 to 6 gives hues 0, 300, 240, 180, 120, 60 and 0 again, 60 degrees apart
            // around the sweep, so the ring closes on red and hue decreases in the sweep's
            // clockwise direction.
            hues[i] = Color.HSVToColor(new float[]{(360f - i * 60f) % 360f, 1f, 1f});
        }
        Shader sweep = new SweepGradient(cx, cy, hues, null);
        // RadialGradient rejects a radius that is not positive, so a zero-size view still gets a 1
        // px radius here.
        Shader radial = new RadialGradient(cx, cy, Math.max(1f, radius()), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        // In ComposeShader the second shader is the source, so the white-to-transparent radial is
        // laid over the hue sweep.
        wheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() * 0.5f, cy = getHeight() * 0.5f, r = radius();
        canvas.drawCircle(cx, cy, r, wheelPaint);
        // Hue grows counterclockwise, as in the sweep drawn above.
        double angle = Math.toRadians(-hsv[0]);
        // Example: hue 90 and saturation 1 give an angle of -90 degrees, so px = cx and py = cy -
        // r, the top of the disc, matching the sweep.
        float px = cx + (float) (Math.cos(angle) * hsv[1] * r);
        float py = cy + (float) (Math.sin(angle) * hsv[1] * r);
        // The ring is black over bright colors (value above 0.5) and white over dark ones.
        pointerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        // The ring radius is 6 percent of the disc radius.
        canvas.drawCircle(px, py, r * 0.06f, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only down, move and up change the color; other actions such as cancel go to the default
        // handling.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() * 0.5f;
        float dy = event.getY() - getHeight() * 0.5f;
        float r = radius();
        // Before layout the radius is 0 and the saturation division below would be meaningless, so
        // the event is taken with no change.
        if (r <= 0) {
            return true;
        }
        // The y delta is negated because screen y grows downward; this is the inverse of the
        // placement in onDraw. Example: a touch 50 px above the centre gives atan2(50, 0) = 90
        // degrees; 50 px below gives -90, which the +360 and modulo turn into 270.
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(-dy, dx)) + 360.0) % 360.0);
        // Distance over radius, capped at 1, so touches outside the disc pick full saturation.
        // Example: radius 100 and a touch 50 px from the centre give 0.5.
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / r);
        invalidate();
        if (listener != null) {
            // The color uses hsv[2], the value from the last setColor, and HSVToColor with no
            // alpha makes it fully opaque.
            listener.onColorSelected(Color.HSVToColor(hsv));
        }
        return true;
    }
}
