/*
 * Feeds single-touch gestures to ScalePanView and checks the pan offset it keeps in metres. drag
 * sends a down, the moves and an up ten milliseconds apart, all at y 100, so only x changes. A
 * clickable view turns the 100 px drag into a 1 m x offset; a view that is not clickable ignores
 * it.
 */
package com.evravio.magicplan.sdk.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScalePanViewTest {
    private static void drag(ScalePanView view, float... xs) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 100, 0));
        for (int i = 1; i < xs.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xs[i], 100, 0));
        }
        // The up lands where the last move did, so it adds no further distance.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], 100, 0));
    }

    @Test
    public void aOneFingerDragPansTheContent() {
        ScalePanView view = new ScalePanView(RuntimeEnvironment.getApplication(), null);
        // Without this the same drag leaves the offset at zero, as the second test shows.
        view.setClickable(true);
        view.layout(0, 0, 800, 600);
        drag(view, 100, 150, 200);
        // 100 px right at 100 px per metre
        assertEquals(1.0f, view.getCurrentOffsetX(), 1e-4f);
        assertEquals(0f, view.getCurrentOffsetY(), 1e-4f);
        assertFalse(view.isScrolling());
        // With the 1 m pan, x 500, which is 100 px right of the 400 px centre, maps to 0 m.
        assertEquals(0f, view.getPositionInMeter(new PointF(500, 300)).x, 1e-4f);
    }

    @Test
    public void aViewThatIsNotClickableStaysPut() {
        ScalePanView view = new ScalePanView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 800, 600);
        drag(view, 100, 150, 200);
        assertEquals(0f, view.getCurrentOffsetX(), 0f);
    }
}
