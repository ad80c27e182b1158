/*
 * Checks lookups from a label string resource id to a RoomType, and from a floor number to a
 * FloorType, with null where nothing matches.
 */
package com.evravio.magicplan.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evravio.magicplan.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomTypeTest {
    @Test
    public void aLabelResourceGivesItsRoomTypeAndText() {
        RoomType type = RoomType.get(R.string.Kitchen);
        assertEquals(RoomType.PMRoomTypeKitchen, type);
        // resId leads back to the label resource, so the English text confirms the round trip.
        assertEquals("Kitchen", RuntimeEnvironment.getApplication().getString(type.resId));
    }

    @Test
    public void anIdThatIsNoLabelGivesNoRoomType() {
        assertNull(RoomType.get(R.string.app_name));
    }

    @Test
    public void floorNumbersOutsideTheBuildingGiveNoFloorType() {
        assertEquals(FloorType.PMFloorTypeBasement, FloorType.get(-1));
        // -1 still gives basement, while 51 gives null.
        assertNull(FloorType.get(51));
    }
}
