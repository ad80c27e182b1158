/*
 * Sets MPEnvironment's private static BETA_EXPIRATION_DATE by reflection to yesterday. It then
 * checks that SelectListingActivity, started after that date, clears the initialized flag, shows
 * the expiry alert and finishes once the alert is confirmed. The date is reset to null after each
 * test.
 */
package com.evravio.magicplan.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.account.SelectListingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityBetaExpiryTest {

    /**
     * Field.set with a null target writes the static field, and setAccessible lets reflection
     * write it whatever its access modifier.
     */
    private static void setBetaExpirationDate(Calendar date) throws Exception {
        Field field = MPEnvironment.class.getDeclaredField("BETA_EXPIRATION_DATE");
        field.setAccessible(true);
        field.set(null, date);
    }

    @After
    public void tearDown() throws Exception {
        // Resetting the date keeps later tests in the same process from starting expired.
        setBetaExpirationDate(null);
    }

    @Test
    public void aBetaPastItsDateRefusesToRunAndClosesTheScreen() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        setBetaExpirationDate(yesterday);
        // Marked initialized first, so the false read below shows that the screen cleared the
        // flag.
        MPEnvironment.setInitialized(true);

        ActivityController<SelectListingActivity> controller =
                Robolectric.buildActivity(SelectListingActivity.class).setup();
        SelectListingActivity activity = controller.get();

        assertFalse(MPEnvironment.isInitialized());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This version has expired", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posts, after which the activity must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
