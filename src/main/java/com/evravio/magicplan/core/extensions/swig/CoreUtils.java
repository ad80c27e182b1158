/*
 * Keeps native SWIG objects alive across Android state saving by turning each object into its
 * native pointer, a Long that a Bundle can hold, while a per-type static list keeps a strong Java
 * reference to the wrapper. A serializedX call adds the object to its list and returns the
 * pointer, and the matching deserializeX call scans that list for an element with the same
 * pointer. releaseUnreferenced later drops every retained object whose pointer no value in a
 * restored Bundle still mentions. Enum types are stored as their integer SWIG values instead, with
 * a sentinel for null. The remaining methods read plans, floors and rooms to count, measure, save
 * or upgrade them.
 */
package com.evravio.magicplan.core.extensions.swig;

import android.os.Bundle;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.ProjectFilter;
import com.evravio.magicplan.core.api.ProjectManager;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.DynamicForm;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FloorStats;
import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.PMPlanType;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlacementEditor;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.SelectedItemType;
import com.evravio.magicplan.core.swig.Session;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.WallItemType;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.util.Utils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public final class CoreUtils {

    /**
     * Sentinel stored for a null enum; the enum deserializers map it back to null, so no real SWIG
     * value of those enums may equal it.
     */
    private static int INVALID_ENUM_VALUE = -9876;

    /**
     * List of strong references intended to prevent garbage collection of the SWIG-wrapped objects
     */
    private static final LinkedList<Field> retainedFields = new LinkedList<>();
    /**
     * Each serializing call appends, so an object serialized twice appears twice; lookups return
     * the first match and releaseUnreferenced removes every copy.
     */
    private static final LinkedList<FormSession> retainedFormSessions = new LinkedList<>();
    private static final LinkedList<SymbolInstance> retainedSymbolInstances = new LinkedList<>();
    private static final LinkedList<PMRoom> retainedRooms = new LinkedList<>();
    private static final LinkedList<Floor> retainedFloors = new LinkedList<>();
    private static final LinkedList<PlanData> retainedPlans = new LinkedList<>();
    private static final LinkedList<Symbol> retainedSymbols = new LinkedList<>();
    private static final LinkedList<Category> retainedCategories = new LinkedList<>();
    private static final LinkedList<DynamicForm> retainedDynamicForms = new LinkedList<>();
    private static final LinkedList<PlanEditor> retainedPlanEditors = new LinkedList<>();
    private static final LinkedList<PlacementEditor> retainedPlacementEditors = new LinkedList<>();

    /**
     * Linear scan that returns the first element the predicate accepts, or null when none does or
     * the list is empty; the deserializers use it to map a pointer back to its wrapper.
     */
    static <T> T getRetained(LinkedList<T> list, BoolPredicate<T> predicate) {

        int count = list.size();

        for (int i = 0; i < count; i++) {

            T element = list.get(i);
            if (predicate.test(element)) {

                return element;
            }
        }

        return null;
    }

    /**
     * Removes in place every element the predicate accepts, keeping the order of the rest.
     */
    static <T> void removeIf(LinkedList<T> list, BoolPredicate<T> predicate) {

        for (int i = 0; i < list.size(); ) {

            T element = list.get(i);
            if (predicate.test(element)) {

                // After a removal the next element shifts down into index i, so i advances only
                // when the current element is kept; advancing on both branches would skip the
                // element after each removal.
                list.remove(i);
            } else {

                i++;
            }
        }
    }

    /**
     * Takes a Bundle of saved state and keeps only objects whose pointers it still holds. A null
     * Bundle returns early and releases nothing, leaving every retained object in place.
     */
    public static void releaseUnreferenced(Bundle savedInstanceState) {

        if (savedInstanceState == null) {

            return;
        }

        Set<Long> referenced = new HashSet<>();

        for (String key : savedInstanceState.keySet()) {

            try {

                // Only Long values count: a value of another type throws ClassCastException and a
                // null value throws NullPointerException, and both are swallowed here. The Integer
                // values written by the enum serializers are therefore ignored.
                referenced.add(((Long) savedInstanceState.getSerializable(key)).longValue());
            } catch (Exception e) {

                // Do nothing
            }
        }

        // Any retained object whose pointer appears in no Bundle value loses its strong reference;
        // with Bundle values {100L, 200L}, a retained Field at pointer 300 is removed while one at
        // 100 stays.
        removeIf(retainedFields, element -> !referenced.contains(Field.getCPtr(element)));
        removeIf(retainedFormSessions, element -> !referenced.contains(FormSession.getCPtr(element)));
        removeIf(retainedSymbolInstances, element -> !referenced.contains(SymbolInstance.getCPtr(element)));
        removeIf(retainedRooms, element -> !referenced.contains(PMRoom.getCPtr(element)));
        removeIf(retainedFloors, element -> !referenced.contains(Floor.getCPtr(element)));
        removeIf(retainedPlans, element -> !referenced.contains(PlanData.getCPtr(element)));
        removeIf(retainedSymbols, element -> !referenced.contains(Symbol.getCPtr(element)));
        removeIf(retainedCategories, element -> !referenced.contains(Category.getCPtr(element)));
        removeIf(retainedDynamicForms, element -> !referenced.contains(DynamicForm.getCPtr(element)));
        removeIf(retainedPlanEditors, element -> !referenced.contains(PlanEditor.getCPtr(element)));
        removeIf(retainedPlacementEditors, element -> !referenced.contains(PlacementEditor.getCPtr(element)));
    }

    /**
     * Returns the native pointer boxed as a Long and keeps the wrapper in retainedFields until
     * releaseUnreferenced drops it; a null field returns null and retains nothing.
     */
    public static Serializable serializedField(Field field) {

        if (field == null) {

            return null;
        } else {

            retainedFields.add(field);
            return Field.getCPtr(field);
        }
    }

    /**
     * The value must be a Long, since any other boxed type fails the cast with ClassCastException.
     * Returns null when no retained Field has this pointer, for example after releaseUnreferenced
     * removed it.
     */
    public static Field deserializeField(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedFields, element -> Field.getCPtr(element) == ptrLong);
    }

    /**
     * Same retain-and-return-pointer scheme as serializedField, using the FormSession list.
     */
    public static Serializable serializedFormSession(FormSession session) {

        if (session == null) {

            return null;
        } else {

            retainedFormSessions.add(session);
            return FormSession.getCPtr(session);
        }
    }

    /**
     * Returns null for a pointer that was never retained or has been released.
     */
    public static FormSession deserializeFormSession(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedFormSessions, element -> FormSession.getCPtr(element) == ptrLong);
    }

    /**
     * Retains the symbol instance and returns its pointer as a Long; null gives null.
     */
    public static Serializable serializedSymbolInstance(SymbolInstance instance) {

        if (instance == null) {

            return null;
        } else {

            retainedSymbolInstances.add(instance);
            return SymbolInstance.getCPtr(instance);
        }
    }

    public static SymbolInstance deserializeSymbolInstance(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedSymbolInstances, element -> SymbolInstance.getCPtr(element) == ptrLong);
    }

    /**
     * Retains the room and returns its pointer as a Long; null gives null.
     */
    public static Serializable serializedRoom(PMRoom room) {

        if (room == null) {

            return null;
        } else {

            retainedRooms.add(room);
            return PMRoom.getCPtr(room);
        }
    }

    /**
     * The caller must pass a pointer to a live native room, since the fallback below wraps it
     * without any check.
     */
    public static PMRoom deserializeRoom(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        PMRoom retained = getRetained(retainedRooms, element -> PMRoom.getCPtr(element) == ptrLong);

        // Unlike the other deserializers, an unretained pointer still yields a room: a fresh
        // wrapper whose false flag, in SWIG's generated constructor, means it does not own or
        // delete the native room.
        if (retained == null) {

            retained = new PMRoom(ptrLong, false);
        }

        return retained;
    }

    /**
     * Retains the floor and returns its pointer as a Long; null gives null.
     */
    public static Serializable serializedFloor(Floor floor) {

        if (floor == null) {

            return null;
        } else {

            retainedFloors.add(floor);
            return Floor.getCPtr(floor);
        }
    }

    public static Floor deserializeFloor(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedFloors, element -> Floor.getCPtr(element) == ptrLong);
    }

    /**
     * Retains the plan data and returns its pointer as a Long; null gives null.
     */
    public static Serializable serializedPlanData(PlanData planData) {

        if (planData == null) {

            return null;
        } else {

            retainedPlans.add(planData);
            return PlanData.getCPtr(planData);
        }
    }

    /**
     * Returns null when the plan data was never retained or has been released.
     */
    public static PlanData deserializePlanData(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedPlans, element -> PlanData.getCPtr(element) == ptrLong);

    }

    /**
     * Retains the symbol and returns its pointer as a Long; null gives null.
     */
    public static Serializable serializedSymbol(Symbol symbol) {

        if (symbol == null) {

            return null;
        } else {

            retainedSymbols.add(symbol);
            return Symbol.getCPtr(symbol);
        }
    }

    public static Symbol deserializeSymbol(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedSymbols, element -> Symbol.getCPtr(element) == ptrLong);
    }

    /**
     * A null category serializes to 0L rather than null, so deserializeCategory skips its early
     * null return, searches for pointer 0, and returns null when no retained category has that
     * pointer.
     */
    public static Serializable serializedCategory(Category category) {

        if (category == null) {

            return 0L;
        } else {

            retainedCategories.add(category);
            return Category.getCPtr(category);
        }
    }

    public static Category deserializeCategory(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedCategories, element -> Category.getCPtr(element) == ptrLong);
    }

    /**
     * Like serializedCategory, a null form gives 0L, which deserializeDynamicForm resolves by
     * searching the list for pointer 0.
     */
    public static Serializable serializedDynamicForm(DynamicForm form) {

        if (form == null) {

            return 0L;
        } else {

            retainedDynamicForms.add(form);
            return DynamicForm.getCPtr(form);
        }
    }

    public static DynamicForm deserializeDynamicForm(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedDynamicForms, element -> DynamicForm.getCPtr(element) == ptrLong);
    }

    /**
     * Enums are stored as their Integer SWIG value and retain nothing; null becomes
     * INVALID_ENUM_VALUE.
     */
    public static Serializable serializedPlanType(PMPlanType planType) {

        if (planType == null) {

            return INVALID_ENUM_VALUE;
        } else {

            return planType.swigValue();
        }
    }

    /**
     * The value must be an Integer, because a Long fails this cast. A null value and the sentinel
     * both yield null, and any other int goes through swigToEnum.
     */
    public static PMPlanType deserializePlanType(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final int ptrInt = (int) ptr;
        if (ptrInt == INVALID_ENUM_VALUE) {

            return null;
        } else {

            return PMPlanType.swigToEnum(ptrInt);
        }
    }

    /**
     * Same Integer scheme as serializedPlanType, with the same sentinel for null.
     */
    public static Serializable serializedSelectedItemType(SelectedItemType type) {

        if (type == null) {

            return INVALID_ENUM_VALUE;
        } else {

            return type.swigValue();
        }
    }

    public static SelectedItemType deserializeSelectedItemType(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final int ptrInt = (int) ptr;
        if (ptrInt == INVALID_ENUM_VALUE) {

            return null;
        } else {

            return SelectedItemType.swigToEnum(ptrInt);
        }
    }

    /**
     * Same Integer scheme as serializedPlanType, with the same sentinel for null.
     */
    public static Serializable serializedFloorType(FloorType floorType) {

        if (floorType == null) {

            return INVALID_ENUM_VALUE;
        } else {

            return floorType.swigValue();
        }
    }

    public static FloorType deserializeFloorType(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final int ptrInt = (int) ptr;
        if (ptrInt == INVALID_ENUM_VALUE) {

            return null;
        } else {

            return FloorType.swigToEnum(ptrInt);
        }
    }

    /**
     * Retains the plan editor and returns its pointer as a Long; null gives null.
     */
    public static Serializable serializedPlanEditor(PlanEditor planEditor) {

        if (planEditor == null) {

            return null;
        } else {

            retainedPlanEditors.add(planEditor);
            return PlanEditor.getCPtr(planEditor);
        }
    }

    public static PlanEditor deserializePlanEditor(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedPlanEditors, element -> PlanEditor.getCPtr(element) == ptrLong);
    }

    /**
     * Retains the placement editor and returns its pointer as a Long; null gives null.
     */
    public static Serializable serializePlacementEditor(PlacementEditor placementEditor) {

        if (placementEditor == null) {

            return null;
        } else {

            retainedPlacementEditors.add(placementEditor);
            return PlacementEditor.getCPtr(placementEditor);
        }
    }

    public static PlacementEditor deserializePlacementEditor(Serializable ptr) {

        if (ptr == null) {

            return null;
        }

        final long ptrLong = (long) ptr;

        return getRetained(retainedPlacementEditors, element -> PlacementEditor.getCPtr(element) == ptrLong);
    }

    /**
     * Gets the plan id from ProjectManagerPrivate, which then maps that id to the data filename
     * the plan is saved to. Returns false for a null plan or a failed save, and logs only the
     * failed save.
     */
    public static boolean savePlan(PlanData plan) {

        if (plan == null) {
            return false;
        }

        String pmGUID = ProjectManagerPrivate.Instance().getPlanId(plan);
        String file = ProjectManagerPrivate.Instance().getPlanDataFilename(pmGUID);

        if (!plan.save(file)) {

            Utils.Log.e("Plan_save failed");
            return false;
        }

        return true;
    }

    /**
     * The plan must be non-null. It runs its own upgrade first, then both the current and the
     * original version settings are set to the running app version, so the plan afterwards records
     * this version as its origin too.
     */
    public static void upgradePlan(PlanData plan) {

        plan.upgrade();

        String version = AppPreferences.getAppVersion();

        plan.settings().setMagicPlanVersion(version);
        plan.settings().setOriginalMagicPlanVersion(version);
    }

    /**
     * Sums room counts over all floors; a null plan or a plan with no floors gives 0.
     */
    public static int getPlanRoomCount(PlanData plan) {

        int roomCount = 0;

        if (plan == null) {

            return roomCount;
        }

        long floorCount = plan.getFloorCount();
        for (long floorIndex = 0; floorIndex < floorCount; floorIndex++) {

            Floor floor = plan.getFloorAt(floorIndex);
            roomCount += floor.getRoomCount();
        }

        return roomCount;
    }

    /**
     * Counts furniture plus non-door wall items across all floors and stops adding once the count
     * reaches 10. The plan must be non-null.
     */
    public static int getPlanObjectCountForRating(PlanData plan) {

        int objectsCount = 0;

        int floorCount = (int) plan.getFloorCount();
        for (int floorIndex = 0; floorIndex < floorCount; floorIndex++) {

            Floor floor = plan.getFloorAt(floorIndex);
            int roomCount = (int) floor.getRoomCount();
            for (int roomIndex = 0; roomIndex < roomCount; roomIndex++) {

                // The cap is checked before each room and each wall item, but a room's furniture
                // is added in one step, so the result can exceed 10: 8 objects so far plus a room
                // with 5 furnitures gives 13, and the wall-item loop then breaks at once.
                if (objectsCount >= 10) {

                    // This break leaves only the current floor's room loop; on each later floor
                    // the first room check breaks again, so nothing more is added.
                    break;
                }

                PMRoom room = floor.getRoomAt(roomIndex);

                // Calc room furnitures objects count
                objectsCount += room.getFurnituresCount();

                // Calc wallitems objects count
                // ignoring DoorItem Types
                int wallItemsCount = (int) room.getWallItemsCount();
                for (int i = 0; i < wallItemsCount; i++) {

                    if (objectsCount >= 10) {

                        break;
                    }

                    // Doors are skipped, so a room with two doors and one other wall item adds
                    // just 1.
                    WallItemType type = room.getWallItemAt(i).getDescription().getWallItemType();

                    if (type != WallItemType.WallItemTypeDoor) {
                        objectsCount++;
                    }
                }
            }
        }

        return objectsCount;
    }

    /**
     * The plan's floor area: the sum of its floors' areas, land surveys left out.
     */
    public static double getPlanSurface(PlanData plan) {
        // The plan must be non-null; a plan with no floors, or only land-survey floors, gives 0.
        double surface = 0;
        long floorCount = plan.getFloorCount();
        for (long floorIndex = 0; floorIndex < floorCount; floorIndex++) {
            Floor floor = plan.getFloorAt(floorIndex);
            if (floor.getFloorType() != FloorType.FloorTypeLandSurvey) {
                // A new FloorStats is passed for each floor, and only the returned area is summed.
                surface += swig.FloorComputeArea(floor, new FloorStats());
            }
        }
        return surface;
    }

    /**
     * The id of the plan at this position of the plan manager's sorted list.
     */
    public static String getManagerPlanIdAt(int position) {
        // The position must lie within the sorted list; the first element of the meta pair is
        // returned as the id.
        return PlanManager.Instance().getSortedMetas().get(position).getFirst();
    }

    /**
     * Reads the room's image form field as a string; setImageFileName writes the same field, so
     * the two round-trip a filename.
     */
    public static String getImageFileName(PMRoom room) {

        return room.getValue(swig.getFieldImage(), true).asString();
    }

    public static void setImageFileName(PMRoom room, String imageFile) {

        room.setValue(swig.getFieldImage(), swig.FormValueWithString(imageFile));
    }

    /**
     * Sets the project filter to all projects when syncing and to local ones otherwise.
     */
    public static boolean showCloudPlans(boolean sync) {

        ProjectFilter filter = sync ? ProjectFilter.ANY : ProjectFilter.LOCAL;
        ProjectManager.setProjectFilter(filter);

        // True only when syncing and the session response lists no cloud plans: sync true with an
        // empty list gives true, and sync false always gives false.
        return sync && Session.get().getSessionResponse().getCloudPlans().size() == 0;
    }

    /**
     * Single-method predicate that the lambdas in getRetained and removeIf calls implement.
     */
    private interface BoolPredicate<T> {

        boolean test(T element);
    }
}
