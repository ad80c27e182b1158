// Stand-in, under Robolectric, for the native side of the older plan model (core.model.PlanManager,
// Plan, Floor; libMagicCore is not built here): plans made by createPlan are kept by id, each
// plan wraps a plan of the newer core (ShadowSwigJNI), and each
// plan and floor holds its floors and rooms in Java lists; a floor wraps a floor of the newer core
// (ShadowSwigJNI), which holds the native rooms its rooms wrap, as the core's floor does.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.PlanManager;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.Stats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShadowOlderPlanModel {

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
            saved.clear();
            listed.clear();
        }

        // --- the plans list: listPlans lists the plans that Plan.save stored, in the order saved ---
        private static final List<String> saved = new ArrayList<>();
        private static final List<String> listed = new ArrayList<>();

        static void stored(String planId) {
            if (!saved.contains(planId)) saved.add(planId);
        }

        @Implementation
        protected static void listPlans() {
            listed.clear();
            listed.addAll(saved);
        }

        @Implementation
        protected static int getPlansCount() {
            return listed.size();
        }

        @Implementation
        protected static String getPlanAt(int index) {
            return listed.get(index);
        }

        @Implementation
        protected static String getPlanName(String planId) {
            Plan plan = plans.get(planId);
            return plan == null ? null : plan.getName();
        }
    }

    @Implements(Plan.class)
    public static class ShadowPlan extends ShadowOlderForms.ShadowSymbolInstance {
        private final List<Floor> floors = new ArrayList<>();
        @RealObject private Plan realPlan;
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
        protected void createNative() {
            ShadowFloor.wrap(realPlan, ShadowSwigJNI.putPlan(java.util.UUID.randomUUID().toString(), type));
        }

        @Implementation
        protected void nativeSetType(int type) {
            this.type = type;
            ((ShadowSwigJNI.PlanModel) ShadowSwigJNI.get(realPlan.getNativeObject())).type = type;
        }

        @Implementation
        protected void addNativeFloor(Floor floor) {
            floors.add(floor);
            if (ShadowSwigJNI.get(realPlan.getNativeObject()) instanceof ShadowSwigJNI.PlanModel
                    && ShadowSwigJNI.get(floor.getNativeObject()) instanceof ShadowSwigJNI.FloorModel) {
                ShadowSwigJNI.PlanData_addFloor(realPlan.getNativeObject(), null, floor.getNativeObject(), null);
            }
        }

        @Implementation
        protected void removeFloor(Floor floor) {
            floors.remove(floor);
            if (ShadowSwigJNI.get(realPlan.getNativeObject()) instanceof ShadowSwigJNI.PlanModel) ShadowSwigJNI.PlanData_removeFloor(realPlan.getNativeObject(), null, floor.getNativeObject(), null);
        }

        @Implementation
        protected int getFloorCount() {
            adoptFloors();
            return floors.size();
        }

        @Implementation
        protected Floor getFloorAt(int index) {
            adoptFloors();
            return floors.get(index);
        }

        @Implementation
        protected int getMainFloorIndex() {
            return 0;
        }

        // --- the plan's name, file and its rooms' statistics ---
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

        // --- the plan's cloud id, address and credit status, saved to and loaded from its plan.xml ---
        private String url;
        private int creditStatus;

        @Implementation
        protected String getId() {
            return planId == null ? "" : planId;
        }

        @Implementation
        protected void setUrl(String url) {
            this.url = url;
        }

        @Implementation
        protected String getUrl() {
            return url;
        }

        @Implementation
        protected int getCreditStatus() {
            return creditStatus;
        }

        @Implementation
        protected void setCreditStatus(int status) {
            this.creditStatus = status;
        }

        // Saving also stores the plan in the plans list.
        @Implementation
        protected boolean save() {
            ShadowPlanManager.stored(planId);
            java.util.Properties saved = new java.util.Properties();
            saved.setProperty("name", name == null ? "" : name);
            saved.setProperty("id", planId == null ? "" : planId);
            saved.setProperty("url", url == null ? "" : url);
            saved.setProperty("creditStatus", String.valueOf(creditStatus));
            java.io.File file = new java.io.File(Plan.getPlanAbsolutePath(name));
            file.getParentFile().mkdirs();
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                saved.storeToXML(out, null);
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        }

        @Implementation
        protected boolean nativeLoad(String fullpath) {
            java.util.Properties saved = new java.util.Properties();
            try (java.io.InputStream in = new java.io.FileInputStream(fullpath)) {
                saved.loadFromXML(in);
            } catch (java.io.IOException e) {
                return false;
            }
            name = saved.getProperty("name");
            planId = saved.getProperty("id");
            url = saved.getProperty("url");
            creditStatus = Integer.parseInt(saved.getProperty("creditStatus", "0"));
            return true;
        }

        // --- the plan's interior wall thickness and its picture's file name ---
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

        // --- a floor the newer core's plan was given (a room made in the room screen) is one of this plan's; a floor duplicated with its rooms, as the newer core's duplicate copies them ---
        private void adoptFloors() {
            Object model = ShadowSwigJNI.get(realPlan.getNativeObject());
            if (!(model instanceof ShadowSwigJNI.PlanModel)) return;
            for (long handle : ((ShadowSwigJNI.PlanModel) model).floors) {
                boolean known = false;
                for (Floor floor : floors) known |= floor.getNativeObject() == handle;
                if (known) continue;
                Floor floor = new Floor();
                ShadowFloor.wrap(floor, handle);
                floor.setType(((ShadowSwigJNI.FloorModel) ShadowSwigJNI.get(handle)).type);
                floor.setPlan(realPlan);
                floors.add(floor);
            }
        }

        @Implementation
        protected Floor duplicateFloor(Floor floor) {
            Floor copy = new Floor(floor.getType());
            for (long room : ((ShadowSwigJNI.FloorModel) ShadowSwigJNI.get(floor.getNativeObject())).rooms) {
                ShadowSwigJNI.RoomModel original = ShadowSwigJNI.get(room);
                long handle = ShadowSwigJNI.PMRoom_CreateRoom();
                ShadowSwigJNI.RoomModel model = ShadowSwigJNI.get(handle);
                model.label = original.label;
                model.roomType = original.roomType;
                model.values.putAll(original.values);
                ShadowSwigJNI.copyRoomShape(original, model);
                ShadowSwigJNI.Floor_addRoom__SWIG_1(copy.getNativeObject(), null, handle, null);
            }
            return copy;
        }
    }

    @Implements(Floor.class)
    public static class ShadowFloor {
        private final List<Room> rooms = new ArrayList<>();
        private int type;
        @RealObject private Floor realFloor;

        @Implementation
        protected void createNative() {
            wrap(realFloor, ShadowSwigJNI.Floor_CreateFloor(type));
        }

        /** The older object wraps the newer core's one, as its native object. */
        static void wrap(com.evravio.magicplan.core.NativeObject object, long handle) {
            ReflectionHelpers.callInstanceMethod(com.evravio.magicplan.core.NativeObject.class, object, "setNativeObject",
                    ReflectionHelpers.ClassParameter.from(long.class, handle), ReflectionHelpers.ClassParameter.from(long.class, 0L));
        }

        @Implementation
        protected int getTypeNative() {
            return type;
        }

        /** A floor is named after its level, as the newer core's floors are. */
        @Implementation
        protected String getName() {
            return ShadowSwigJNI.floorTypeName(type);
        }

        @Implementation
        protected void setTypeNative(int type) {
            this.type = type;
            Object floor = ShadowSwigJNI.get(realFloor.getNativeObject());
            if (floor instanceof ShadowSwigJNI.FloorModel) ((ShadowSwigJNI.FloorModel) floor).type = type;
        }

        @Implementation
        protected void addNativeRoom(Room room) {
            rooms.add(room);
            if (ShadowSwigJNI.get(realFloor.getNativeObject()) instanceof ShadowSwigJNI.FloorModel
                    && ShadowSwigJNI.get(room.getNativeObject()) instanceof ShadowSwigJNI.RoomModel) {
                ShadowSwigJNI.Floor_addRoom__SWIG_1(realFloor.getNativeObject(), null, room.getNativeObject(), null);
            }
        }

        @Implementation
        protected int getRoomCount() {
            return rooms.size();
        }

        @Implementation
        protected Room getRoomAt(int index) {
            return rooms.get(index);
        }

        // --- a room taken off the floor ---
        @Implementation
        protected void removeRoom(Room room, boolean removeRoomEditor) {
            rooms.remove(room);
        }
    }
}
