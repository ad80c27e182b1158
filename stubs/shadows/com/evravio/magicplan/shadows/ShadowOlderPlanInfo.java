// Stand-in, under Robolectric, for the native side of the older plan model's rooms and symbol counts
// (core.model.Room, core.model.SymbolStats; libMagicCore is not built here): a room keeps the type it is
// given, which is also its name (and that of the newer core's room it wraps), and the shape a test gives it (two main dimensions, whose product is its
// surface), and its floor type, and moves to the plan's floor of the type it is changed to (a new floor when the plan has none of
// that type, as the core adds one); the plan's symbol counts hold no symbol, since no symbol is placed through this model here.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.SymbolStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

public class ShadowOlderPlanInfo {

    @Implements(Room.class)
    public static class ShadowRoom extends ShadowOlderForms.ShadowSymbolInstance {
        private String type;
        private double[] dimensions = {0, 0};

        /** The room's two main dimensions in meters (the shape a capture or drawing would give). */
        public void setMainDimensions(double first, double second) {
            dimensions = new double[] {first, second};
        }

        @Implementation
        protected void createNative() {
            ShadowOlderPlanModel.ShadowFloor.wrap(realRoom, ShadowSwigJNI.PMRoom_CreateRoom());
        }

        @Implementation
        protected void nativeSetRoomType(String type) {
            this.type = type;
            if (ShadowSwigJNI.get(realRoom.getNativeObject()) instanceof ShadowSwigJNI.RoomModel) {
                ShadowSwigJNI.PMRoom_setRoomType(realRoom.getNativeObject(), null, type);
            }
        }

        private int floorType;

        @Implementation
        protected void setFloorTypeNative(int floorType) {
            this.floorType = floorType;
        }

        @Implementation
        protected int getFloorTypeNative() {
            return floorType;
        }

        @Implementation
        protected String nativeGetRoomType() {
            return type;
        }

        @Implementation
        protected String getName() {
            return type;
        }

        @Implementation
        protected double getSurface() {
            return dimensions[0] * dimensions[1];
        }

        @Implementation
        protected double[] getMainDimensions() {
            return dimensions.clone();
        }

        // --- a room moved to another floor, given by its type ---
        @RealObject private Room realRoom;

        @Implementation
        protected void nativeChangeFloor(int floorType) {
            Floor from = realRoom.getFloor();
            Plan plan = from.getPlan();
            Floor to = plan.getFloorByType(floorType);
            if (to == null) {
                to = new Floor(floorType);
                plan.addFloor(to);
            }
            if (to != from) {
                from.removeRoom(realRoom, false);
                to.addRoom(realRoom);
            }
        }
    }

    @Implements(SymbolStats.class)
    public static class ShadowSymbolStats {
        @Implementation
        protected void compute(Plan plan) {
        }
    }
}
