/*
 * Draws a horizontal brightness track with a vertical pointer line, and reports colors on touch.
 * The width is split: the leftmost TRANSPARENT_PART is a zone whose touch sets the transparent
 * flag, and the rest is a black-to-full-color gradient mapped to value 0 to 1. The state is the
 * hsv array plus that flag; setColor fills them from outside, onTouchEvent from the finger, and
 * onDraw reads both. The listener always gets the opaque color of hsv, so callers read
 * isSelectingTransparentColor to tell a pick in the transparent zone.
 */
package com.evravio.magicplan.ui.edition.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Value (brightness) slider of the color picker for the hue and saturation of the wheel: black on
 * the left, full color on the right. The leftmost TRANSPARENT_PART of the track selects the
 * transparent color.
 */
public class HSVValueSlider extends View {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Fraction of the width kept for the transparent zone. Example: with a width of 500 px, the
     * track starts at x = 50.
     */
    private static final float TRANSPARENT_PART = 0.1f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private boolean transparent;
    private OnColorSelectedListener listener;

    public HSVValueSlider(Context context) {
        this(context, null);
    }

    public HSVValueSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public boolean isSelectingTransparentColor() {
        return transparent;
    }

    /**
     * With notify, the color's hue and saturation are taken with the slider's own value and the
     * listener gets the result; without, the slider takes the color's value too.
     */
    public void setColor(int color, boolean notify) {
        float[] other = new float[3];
        Color.colorToHSV(color, other);
        hsv[0] = other[0];
        hsv[1] = other[1];
        // A notified change clears the transparent flag, so new hue and saturation always come
        // back as an opaque pick.
        if (notify) {
            transparent = false;
            notifyColor();
        } else {
            hsv[2] = other[2];
            // A color with alpha 0 puts the slider in its transparent state, with the pointer in
            // the left zone.
            transparent = Color.alpha(color) == 0;
        }
        invalidate();
    }

    private void notifyColor() {
        if (listener != null) {
            listener.onColorSelected(Color.HSVToColor(hsv));
        }
    }

    private float trackStart() {
        return getWidth() * TRANSPARENT_PART;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = trackStart();
        // The right end uses value 1 so the gradient matches the value mapping; the shader is
        // rebuilt on each draw because hue and saturation can change between draws.
        int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
        trackPaint.setShader(new LinearGradient(start, 0, getWidth(), 0, Color.BLACK, full, Shader.TileMode.CLAMP));
        canvas.drawRect(start, 0, getWidth(), getHeight(), trackPaint);
        // Example: width 500, start 50 and value 0.5 place the line at 50 + 0.5 * 450 = 275; in
        // the transparent state it sits at 25, the middle of the zone.
        float x = transparent ? start * 0.5f : start + hsv[2] * (getWidth() - start);
        // The line is black only over the bright part of the track; in the transparent zone or
        // over dark values it is white.
        pointerPaint.setColor(hsv[2] > 0.5f && !transparent ? Color.BLACK : Color.WHITE);
        canvas.drawLine(x, 0, x, getHeight(), pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float start = trackStart();
        float x = event.getX();
        transparent = x < start;
        // The width test avoids dividing by zero when the view has no width yet; the value then
        // stays as it was.
        if (!transparent && getWidth() > start) {
            // This inverts the placement in onDraw, clamped so drags past either end give 0 or 1.
            // Example: x = 275 on a 500 px view gives 225 / 450 = 0.5.
            hsv[2] = Math.max(0f, Math.min(1f, (x - start) / (getWidth() - start)));
        }
        invalidate();
        // The listener is told on every handled touch, including touches in the transparent zone,
        // where hsv[2] is left unchanged.
        notifyColor();
        return true;
    }
}
