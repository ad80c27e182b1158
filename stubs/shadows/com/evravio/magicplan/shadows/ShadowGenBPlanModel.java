// Stand-in, under Robolectric, for the native side of the older plan model (core.model.PlanManager,
// Plan, Floor; libMagicCore is not built here): plans made by createPlan are kept by id, and each
// plan and floor holds its floors and rooms in Java lists.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.PlanManager;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.Stats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShadowGenBPlanModel {

    @Implements(PlanManager.class)
    public static class ShadowPlanManager {
        private static final Map<String, Plan> plans = new LinkedHashMap<>();

        @Implementation
        protected static String createPlan(Plan.PlanType planType) {
            Plan plan = new Plan();
            plan.setType(planType);
            String planId = "local-" + (plans.size() + 1);
            plan.setPlanId(planId);
            plans.put(planId, plan);
            return planId;
        }

        @Implementation
        protected static Plan loadPlan(String planId) {
            return plans.get(planId);
        }

        @Implementation
        protected static Plan getPlan(String planId) {
            return plans.get(planId);
        }

        @Resetter
        public static void reset() {
            plans.clear();
        }
    }

    @Implements(Plan.class)
    public static class ShadowPlan extends ShadowGenAForms.ShadowSymbolInstance {
        private final List<Floor> floors = new ArrayList<>();
        private String planId;
        private int type = -1;

        @Implementation
        protected void setPlanId(String planId) {
            this.planId = planId;
        }

        @Implementation
        protected String getPlanId() {
            return planId;
        }

        @Implementation
        protected int nativeGetType() {
            return type;
        }

        @Implementation
        protected void nativeSetType(int type) {
            this.type = type;
        }

        @Implementation
        protected void addNativeFloor(Floor floor) {
            floors.add(floor);
        }

        @Implementation
        protected void removeFloor(Floor floor) {
            floors.remove(floor);
        }

        @Implementation
        protected int getFloorCount() {
            return floors.size();
        }

        @Implementation
        protected Floor getFloorAt(int index) {
            return floors.get(index);
        }

        @Implementation
        protected int getMainFloorIndex() {
            return 0;
        }

        // --- t11: the plan's name, file and its rooms' statistics ---
        private String name;
        private String fileName;

        @Implementation
        protected void setName(String name) {
            this.name = name;
        }

        @Implementation
        protected String getName() {
            return name;
        }

        @Implementation
        protected void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Implementation
        protected String getFileName() {
            return fileName;
        }

        @Implementation
        protected double getSurface() {
            double surface = 0;
            for (Floor floor : floors) {
                for (int i = 0; i < floor.getRoomCount(); i++) {
                    surface += floor.getRoomAt(i).getSurface();
                }
            }
            return surface;
        }

        @Implementation
        protected Stats getPlanStats() {
            int rooms = 0, bedrooms = 0, bathrooms = 0;
            for (Floor floor : floors) {
                for (int i = 0; i < floor.getRoomCount(); i++) {
                    String type = floor.getRoomAt(i).getRoomType();
                    rooms++;
                    if ("Bedroom".equals(type)) bedrooms++;
                    if ("Bathroom".equals(type)) bathrooms++;
                }
            }
            double surface = getSurface();
            return new Stats(bedrooms, bathrooms, 0, 0, 0, rooms, 0, surface, surface, 0, 0);
        }

        // --- u11p: the plan's interior wall thickness and its picture's file name ---
        private double interiorWallThickness;
        private String nativePicture;

        @Implementation
        protected void setNativePicture(String picture) {
            nativePicture = picture;
        }

        @Implementation
        protected String getNativePicture() {
            return nativePicture;
        }

        @Implementation
        protected void setInteriorWallThickness(double thickness) {
            interiorWallThickness = thickness;
        }

        @Implementation
        protected double getInteriorWallThickness() {
            return interiorWallThickness;
        }
    }

    @Implements(Floor.class)
    public static class ShadowFloor {
        private final List<Room> rooms = new ArrayList<>();
        private int type;

        @Implementation
        protected int getTypeNative() {
            return type;
        }

        @Implementation
        protected void setTypeNative(int type) {
            this.type = type;
        }

        @Implementation
        protected void addNativeRoom(Room room) {
            rooms.add(room);
        }

        @Implementation
        protected int getRoomCount() {
            return rooms.size();
        }

        @Implementation
        protected Room getRoomAt(int index) {
            return rooms.get(index);
        }

        // --- u11p: a room taken off the floor ---
        @Implementation
        protected void removeRoom(Room room, boolean removeRoomEditor) {
            rooms.remove(room);
        }
    }
}
