/*
 * Checks a string map: a value set under a key reads back, counts and is found; a copy keeps its
 * entries after the source deletes them; reading an absent key throws IndexOutOfBoundsException
 * instead of returning null.
 */
package com.evravio.magicplan.sdk.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapStringStringTest {
    @Test
    public void keepsWhatIsSet() {
        MapStringString map = new MapStringString();
        map.set("mode", "calibration");
        assertEquals("calibration", map.get("mode"));
        assertEquals(1, map.size());
        assertTrue(map.has_key("mode"));
    }

    @Test
    public void aCopyOwnsItsOwnEntries() {
        MapStringString map = new MapStringString();
        map.set("mode", "calibration");
        // The copy is made before the delete, so its read below shows the constructor took entries
        // of its own rather than sharing the source's.
        MapStringString copy = new MapStringString(map);
        map.del("mode");
        assertFalse(map.has_key("mode"));
        assertTrue(map.empty());
        assertEquals("calibration", copy.get("mode"));
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void aMissingKeyIsRefused() {
        new MapStringString().get("mode");
    }
}
