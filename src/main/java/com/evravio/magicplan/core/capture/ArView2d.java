/*
 * Custom view that draws a fixed blue guide, a horizontal midline and a centered circle. Once a
 * CaptureManager is attached, it passes the canvas to the native drawAr and then prints that
 * manager's video and IMU timing figures near the bottom. Its size comes from the AR display
 * configuration when it is built. All drawing shares one Paint, so stroke width and text size set
 * by one call carry over to later ones.
 */
package com.evravio.magicplan.core.capture;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.evravio.magicplan.core.swig.capture.ARConfigMgr;

@SuppressLint("NewApi")
public class ArView2d extends View {
    
    Paint mPaint;
    private CaptureManager mCaptureManager;
    
    public ArView2d(Context context) {
        super(context);
        
        // Without this a plain View may skip its draw pass, and neither the guides nor the AR
        // overlay would appear.
        setWillNotDraw(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);
        ActionBar.LayoutParams p = new ActionBar.LayoutParams(0);
        // Width and height come from the native AR display config and the cast truncates them to
        // whole pixels, so ARConfigMgr must already be set up, as CaptureManager.init does, before
        // this view is built.
        p.width = (int) ARConfigMgr.Get().getM_displayConfig().getM_viewWidth();
        p.height = (int) ARConfigMgr.Get().getM_displayConfig().getM_viewHeight();
        setLayoutParams(p);
    }

    public void setCaptureManager(final CaptureManager mCaptureManager) {
        this.mCaptureManager = mCaptureManager;
    }
    
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas cavas) {
        final int width = cavas.getWidth();
        final int height = cavas.getHeight();
        
        // Only the color is reset at the start of each frame; the stroke width and text size left
        // by drawLine or drawText stay in effect.
        mPaint.setColor(Color.BLUE);
        cavas.drawLine(0, 0.5f * cavas.getHeight(), cavas.getWidth(), 0.5f * cavas.getHeight(), mPaint);
        
        cavas.drawCircle(0.5f * width, 0.5f * height, 200, mPaint);
        
        if (mCaptureManager != null) {
            drawAr(cavas, mCaptureManager, width, height);
            // Each line reads "intra | inter"; for video, "4 | 33" means the last frame spent 4 ms
            // in onUpdateVideoFrame and started 33 ms after the one before.
            String first = mCaptureManager.mVideoIntraTime+" | "+mCaptureManager.mVideoInterTime;
            String second = mCaptureManager.mImuIntraTime+" | "+mCaptureManager.mImuInterTime;
            
            drawText(cavas, first, 400, height - 60, 60, 255, 0, 0, 255);
            drawText(cavas, second, 800, height - 60, 60, 0, 255, 0, 255);
        }
    }
    
    void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, int lineWidth, int r, int g, int b, int a) {
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(Color.argb(a, r, g, b));
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }
    
    void drawText(Canvas canvas, String text, float x, float y, float size, int r, int g, int b, int a) {
        mPaint.setTextSize(size);
        mPaint.setColor(Color.argb(a, r, g, b));
        canvas.drawText(text, x, y, mPaint);
    }
    
    native void drawAr(Canvas canvas, CaptureManager mCaptureManager, float width, float height);
}
