// Stand-in, under Robolectric, for the SWIG side of the native core (libmagicplan is not built
// here): plans with their floors and rooms, form sessions and rooms' form values (text), the editor opened on a floor, the SVG check, the plan's 3D representation, where a floor's background image lies, the symbol library's categories, the user's preferences and the paywall. Each native
// object is a plain Java object reached through a handle (the preferences keep what is set); the SWIG wrappers hand the handles back.
// The paywall answers as for an unpaid user unless a test sets a subscription plan.
package com.evravio.magicplan.shadows;

import com.evravio.magicplan.core.swig.Address;
import com.evravio.magicplan.core.swig.Category;
import com.evravio.magicplan.core.swig.CloudMode;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.IPlanPostProcessor;
import com.evravio.magicplan.core.swig.IViewData;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.Paywall;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanEditor;
import com.evravio.magicplan.core.swig.PlanEditorListener;
import com.evravio.magicplan.core.swig.PlanIdWithMeta;
import com.evravio.magicplan.core.swig.PlanIdentification;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.Preferences;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.StorageLocationOptions;
import com.evravio.magicplan.core.swig.SymbolImage;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.core.swig.swigJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Implements(swigJNI.class)
public class ShadowSwigJNI {
    static final class PlanModel {
        final String id;
        int type;
        String name = "";
        final List<Long> floors = new ArrayList<>();
        final Map<String, String> address = new HashMap<>();

        PlanModel(String id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    static final class FloorModel {
        int type;
        long plan;
        final List<Long> rooms = new ArrayList<>();

        FloorModel(int type) {
            this.type = type;
        }
    }

    static final class CategoryModel {
        final String id;
        final List<Long> children = new ArrayList<>();
        String kind = ""; // the library's "objects" (the plan's) or "trade" (the estimator's); the user's own: ""

        CategoryModel(String id) {
            this.id = id;
        }
    }

    static final class RoomModel {
        String label = "";
        String roomType = "";
        long floor;
        final Map<String, Long> values = new HashMap<>();
        double ceilingHeight;   // as scanned; 0: the wall height the calibration holds
    }

    private static final class IdWithMeta {
        final String id;
        final long meta;

        IdWithMeta(String id, long meta) {
            this.id = id;
            this.meta = meta;
        }
    }

    static final class EditorModel {
        long floor;
        long room;
        final long constraintEditor = put(new Object());

        EditorModel(long floor) {
            this.floor = floor;
        }
    }

    private static final class PreferencesModel {
        int units = Preferences.Units.UnitsMeters.swigValue();
        int unitAndPrecision = Preferences.UnitAndPrecision._0_00m.swigValue();
        String author = "";
        int cloudMode = CloudMode.CloudModeNone.swigValue();
        boolean backupAndSync;
        int plansNetworkMode;
        int imagesNetworkMode;
        int ceilingCapture = Preferences.CeilingCapture.CeilingCaptureNotSet.swigValue();
    }

    private static final Map<Long, Object> objects = java.util.Collections.synchronizedMap(new HashMap<>());
    private static final Map<String, Long> plans = new LinkedHashMap<>();
    private static long nextHandle = 1;
    private static long manager;
    private static long symbolManager;
    private static final Map<String, Long> categories = new HashMap<>();
    private static long preferences;
    private static Paywall.SubscriptionPlan subscriptionPlan = Paywall.SubscriptionPlan.NONE;

    private static synchronized long put(Object object) {
        long handle = nextHandle++;
        objects.put(handle, object);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long handle) {
        return (T) objects.get(handle);
    }

    /** The plans, in creation order (for the ProjectManager stand-in). */
    static List<PlanModel> plans() {
        List<PlanModel> list = new ArrayList<>();
        for (long handle : plans.values()) {
            list.add(get(handle));
        }
        return list;
    }

    static PlanModel plan(String planId) {
        Long handle = plans.get(planId);
        return handle == null ? null : get(handle);
    }

    /** Only a test calls this: the user's subscription, NONE (unpaid) otherwise. */
    public static void setSubscriptionPlan(Paywall.SubscriptionPlan plan) {
        subscriptionPlan = plan;
    }

    // Enum values: plan types (as core.model.Plan.PlanType numbers them), and floor levels (FloorType2... follow FloorType1).

    @Implementation
    protected static int PMPlanTypeNone_get() {
        return -1;
    }

    @Implementation
    protected static int PMPlanTypeResidential_get() {
        return 0;
    }

    @Implementation
    protected static int PMPlanTypeCommercial_get() {
        return 1;
    }

    @Implementation
    protected static int FloorTypeNone_get() {
        return 100;
    }

    @Implementation
    protected static int FloorTypeHigherGround_get() {
        return 101;
    }

    @Implementation
    protected static int FloorTypeSemiBasement_get() {
        return 102;
    }

    @Implementation
    protected static int FloorTypeMinus5_get() {
        return -5;
    }

    @Implementation
    protected static int FloorTypeMinus4_get() {
        return -4;
    }

    @Implementation
    protected static int FloorTypeMinus3_get() {
        return -3;
    }

    @Implementation
    protected static int FloorTypeMinus2_get() {
        return -2;
    }

    @Implementation
    protected static int FloorTypeBasement_get() {
        return -1;
    }

    @Implementation
    protected static int FloorTypeGround_get() {
        return 0;
    }

    @Implementation
    protected static int FloorType1_get() {
        return 1;
    }

    @Implementation
    protected static int FloorTypeRoof_get() {
        return 1000;
    }

    @Implementation
    protected static int FloorTypeLandSurvey_get() {
        return 1001;
    }

    // Base-class pointers: every object has one handle, whatever its wrapper class.

    @Implementation
    protected static long PlanData_SWIGUpcast(long handle) {
        return handle;
    }

    @Implementation
    protected static long Floor_SWIGUpcast(long handle) {
        return handle;
    }

    @Implementation
    protected static long PMRoom_SWIGUpcast(long handle) {
        return handle;
    }

    // Symbol library: categories under a root, the library's (loaded from its file, see SymbolManager_load) and the app's

    @Implementation
    protected static long SymbolManager_get() {
        if (symbolManager == 0) {
            symbolManager = put(new Object());
            SymbolManager_createCategory(symbolManager, null, "");
        }
        return symbolManager;
    }

    @Implementation
    protected static long SymbolManager_getRootCategory(long self, SymbolManager self_) {
        return categories.get("");
    }

    @Implementation
    protected static long SymbolManager_getCategory(long self, SymbolManager self_, String id) {
        Long handle = categories.get(id);
        return handle == null ? 0 : handle;
    }

    @Implementation
    protected static long SymbolManager_createCategory(long self, SymbolManager self_, String id) {
        long handle = put(new CategoryModel(id));
        if (!categories.isEmpty()) {
            CategoryModel root = get(categories.get(""));
            root.children.add(handle);
        }
        categories.put(id, handle);
        return handle;
    }

    @Implementation
    protected static String Category_getID(long self, Category self_) {
        CategoryModel category = get(self);
        return category.id;
    }

    /** The library's categories and symbols have no picture of their own. */
    @Implementation
    protected static String SymbolImage_getSource(long self, SymbolImage self_) {
        return get(self) instanceof FieldPicture ? ((FieldPicture) get(self)).source : "";
    }

    @Implementation
    protected static long Category_getSymbolCount(long self, Category self_) {
        return symbolsOf(self).size();
    }

    @Implementation
    protected static long Category_getChildCategoryCount(long self, Category self_) {
        CategoryModel category = get(self);
        return category.children.size();
    }

    @Implementation
    protected static long Category_getChildCategoryAt(long self, Category self_, long index) {
        CategoryModel category = get(self);
        return category.children.get((int) index);
    }

    // Plan manager

    @Implementation
    protected static long PlanManager_Instance() {
        if (manager == 0) {
            manager = put(new Object());
        }
        return manager;
    }

    @Implementation
    protected static long PlanManager_createPlan(long self, PlanManager self_, int type) {
        String id = UUID.randomUUID().toString();
        long plan = put(new PlanModel(id, type));
        plans.put(id, plan);
        planMade(id);
        return put(new IdWithMeta(id, plan));
    }

    /** A plan that the older generation's plan (ShadowOlderPlanModel) wraps. */
    static long putPlan(String id, int type) {
        return put(new PlanModel(id, type));
    }

    @Implementation
    protected static long PlanManager_loadPlan__SWIG_0(long self, PlanManager self_, String id, int action) {
        return PlanManager_getPlan(self, self_, id);
    }

    @Implementation
    protected static long PlanManager_loadPlan__SWIG_1(long self, PlanManager self_, String id) {
        return PlanManager_getPlan(self, self_, id);
    }

    @Implementation
    protected static long PlanManager_getPlan(long self, PlanManager self_, String id) {
        Long handle = plans.get(id);
        return handle == null ? 0 : handle;
    }

    @Implementation
    protected static String PlanManager_getPlanId(long self, PlanManager self_, long plan, PlanData plan_) {
        PlanModel model = get(plan);
        return model == null ? "" : model.id;
    }

    @Implementation
    protected static boolean PlanManager_removePlan(long self, PlanManager self_, String id, long location, StorageLocationOptions location_) {
        return removePlanFrom(id, location);
    }

    @Implementation
    protected static long PlanManager_getMeta(long self, PlanManager self_, String id) {
        return PlanManager_getPlan(self, self_, id);
    }

    // The project manager the screens use: the same plans.

    @Implementation
    protected static long ProjectManagerPrivate_Instance() {
        return PlanManager_Instance();
    }

    @Implementation
    protected static long ProjectManagerPrivate_createPlan(long self, ProjectManagerPrivate self_, int type) {
        return PlanManager_createPlan(self, null, type);
    }

    @Implementation
    protected static long ProjectManagerPrivate_loadPlan(long self, ProjectManagerPrivate self_, String id) {
        return PlanManager_getPlan(self, null, id);
    }

    @Implementation
    protected static long ProjectManagerPrivate_getPlan(long self, ProjectManagerPrivate self_, String id) {
        return PlanManager_getPlan(self, null, id);
    }

    @Implementation
    protected static long ProjectManagerPrivate_getMeta(long self, ProjectManagerPrivate self_, String id) {
        return PlanManager_getPlan(self, null, id);
    }

    @Implementation
    protected static String ProjectManagerPrivate_getPlanId(long self, ProjectManagerPrivate self_, long plan, PlanData plan_) {
        return PlanManager_getPlanId(self, null, plan, plan_);
    }

    @Implementation
    protected static boolean ProjectManagerPrivate_removePlan(long self, ProjectManagerPrivate self_, String id, long location, StorageLocationOptions location_) {
        return PlanManager_removePlan(self, null, id, location, location_);
    }

    @Implementation
    protected static String ProjectManagerPrivate_getUniqueLocalId(long self, ProjectManagerPrivate self_) {
        return UUID.randomUUID().toString();
    }

    /** A plan is local until the server has received it: the signed-in user's plans list (getplans) does not hold it yet. */
    @Implementation
    protected static boolean ProjectManagerPrivate_IsLocalId(String id) {
        return !signedInUsersPlans("&plan=" + java.net.URLEncoder.encode(id, java.nio.charset.StandardCharsets.UTF_8)).contains("<id>" + id + "</id>");
    }

    /** The plan's folder in the plans directory, where its files are saved (and auto-sync takes them). */
    @Implementation
    protected static String ProjectManagerPrivate_getPlanDirectory(long self, ProjectManagerPrivate self_, String id) {
        return new java.io.File(com.evravio.magicplan.util.Storage.getPlansDirectory(), id).getPath();
    }

    /** The files the plans' bucket holds under "<remote id>/", each to the same path in the local plan's folder. */
    @Implementation
    protected static int ProjectManagerPrivate_fillFilesToDownload(long self, ProjectManagerPrivate self_, String remoteId, String localId,
            long files, com.evravio.magicplan.core.swig.S3FilesVector files_) {
        String dir = ProjectManagerPrivate_getPlanDirectory(self, self_, localId);
        Map<String, java.util.Date> stored = com.evravio.magicplan.network.s3.S3.listFiles(com.evravio.magicplan.core.api.AppPreferences.getPlansBucket(), remoteId);
        for (Map.Entry<String, java.util.Date> file : stored.entrySet()) {
            S3FilesVector_doAdd__SWIG_0(files, files_, put(new AutoSyncItemModel(localId, dir + "/" + file.getKey(),
                    remoteId + "/" + file.getKey(), file.getValue().getTime() / 1000.0)), null);
        }
        return stored.size();
    }

    @Implementation
    protected static String PlanManager_getPlanDirectory(long self, PlanManager self_, String id) {
        return ProjectManagerPrivate_getPlanDirectory(self, null, id);
    }

    /** The plan's working copy, its plan.xml (its name, its floors with their rooms and objects), saved in its folder; the folder's files go under "<id>/". */
    @Implementation
    protected static int ProjectManagerPrivate_fillFilesToUpload(long self, ProjectManagerPrivate self_, String id,
            long files, com.evravio.magicplan.core.swig.S3FilesVector files_) {
        PlanModel plan = plan(id);
        java.io.File dir = new java.io.File(ProjectManagerPrivate_getPlanDirectory(self, self_, id));
        if (plan == null || !(dir.isDirectory() || dir.mkdirs())) return 1;
        StringBuilder xml = new StringBuilder("<plan name=\"").append(xmlText(plan.name)).append("\">");
        xml.append(floorsXml(plan));
        xml.append(estimateItemsXml(plans.get(id)));
        try {
            java.nio.file.Files.writeString(new java.io.File(dir, "plan.xml").toPath(), xml.append("</plan>"));
        } catch (java.io.IOException e) {
            return 1;
        }
        for (java.io.File file : dir.listFiles(java.io.File::isFile)) {
            S3FilesVector_doAdd__SWIG_0(files, files_, put(new AutoSyncItemModel(id, file.getPath(), id + "/" + file.getName(), file.lastModified() / 1000.0)), null);
        }
        return 0;
    }

    private static String xmlText(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A copy of the plan under a new id and the given name (none given: the plan's own), with copies of its floors, their rooms and symbols (the stand-in's plans hold no annotations nor estimate). */
    @Implementation
    protected static long ProjectManagerPrivate_duplicatePlan(long self, ProjectManagerPrivate self_, String id, String workgroupId,
            String name, boolean removeAnnotations, boolean removeEstimate) {
        PlanModel original = plan(id);
        long pair = PlanManager_createPlan(self, null, original.type);
        PlanModel copy = plan(((IdWithMeta) get(pair)).id);
        copy.name = name.isEmpty() ? original.name : name;
        setPlanWorkgroup(copy.id, workgroupId);
        for (long floor : original.floors) {
            long floorCopy = Floor_CreateFloor(((FloorModel) get(floor)).type);
            for (long room : ((FloorModel) get(floor)).rooms) {
                RoomModel from = get(room);
                RoomModel model = new RoomModel();
                model.label = from.label;
                model.roomType = from.roomType;
                model.values.putAll(from.values);
                model.ceilingHeight = from.ceilingHeight;
                if (roomOutlines.containsKey(from)) {
                    roomOutlines.put(model, new ArrayList<>(roomOutlines.get(from)));
                }
                if (roomWallItems.containsKey(from)) {
                    roomWallItems.put(model, new ArrayList<>(roomWallItems.get(from)));
                }
                Floor_addRoom__SWIG_1(floorCopy, null, put(model), null);
            }
            for (long symbol : floorSymbols(floor)) {
                long symbolCopy = new_SymbolInstance__SWIG_1(((InstanceModel) get(symbol)).symbol, null);
                planViewState().places.put(symbolCopy, planViewState().places.getOrDefault(symbol, new double[2]).clone());
                floorSymbols(floorCopy).add(symbolCopy);
            }
            PlanData_addFloor(((IdWithMeta) get(pair)).meta, null, floorCopy, null);
        }
        return pair;
    }

    /** Hands each plan to the Java post-processor through its director up-call, as the core does. */
    @Implementation
    protected static void PlanManager_listPlans(long self, PlanManager self_, long handler, IPlanPostProcessor handler_) {
        for (Map.Entry<String, Long> entry : new ArrayList<>(plans.entrySet())) {
            swigJNI.SwigDirector_IPlanPostProcessor_postProcess(handler_, self, entry.getKey(), entry.getValue());
        }
    }

    @Implementation
    protected static String PlanIdWithMeta_first_get(long self, PlanIdWithMeta self_) {
        IdWithMeta pair = get(self);
        return pair.id;
    }

    @Implementation
    protected static long PlanIdWithMeta_second_get(long self, PlanIdWithMeta self_) {
        IdWithMeta pair = get(self);
        return pair.meta;
    }

    // A plan's meta and identification are views of the plan itself.

    @Implementation
    protected static String PlanMeta_getName(long self, PlanMeta self_) {
        PlanModel plan = get(self);
        return plan.name;
    }

    @Implementation
    protected static long PlanMeta_getFloorCount(long self, PlanMeta self_) {
        PlanModel plan = get(self);
        return plan.floors.size();
    }

    // A plan's address is a view of the plan too: its fields, empty until set.

    @Implementation
    protected static long PlanData_address(long self, PlanData self_) {
        return self;
    }

    @Implementation
    protected static long PlanMeta_getAddress__SWIG_0(long self, PlanMeta self_) {
        return self;
    }

    private static String addressField(long plan, String field) {
        PlanModel model = get(plan);
        String value = model.address.get(field);
        return value == null ? "" : value;
    }

    private static void setAddressField(long plan, String field, String value) {
        PlanModel model = get(plan);
        model.address.put(field, value);
    }

    @Implementation
    protected static String Address_getStreetNumber(long self, Address self_) {
        return addressField(self, "StreetNumber");
    }

    @Implementation
    protected static void Address_setStreetNumber(long self, Address self_, String value) {
        setAddressField(self, "StreetNumber", value);
    }

    @Implementation
    protected static String Address_getStreet(long self, Address self_) {
        return addressField(self, "Street");
    }

    @Implementation
    protected static void Address_setStreet(long self, Address self_, String value) {
        setAddressField(self, "Street", value);
    }

    @Implementation
    protected static String Address_getCity(long self, Address self_) {
        return addressField(self, "City");
    }

    @Implementation
    protected static void Address_setCity(long self, Address self_, String value) {
        setAddressField(self, "City", value);
    }

    @Implementation
    protected static String Address_getProvince(long self, Address self_) {
        return addressField(self, "Province");
    }

    @Implementation
    protected static void Address_setProvince(long self, Address self_, String value) {
        setAddressField(self, "Province", value);
    }

    @Implementation
    protected static String Address_getCountry(long self, Address self_) {
        return addressField(self, "Country");
    }

    @Implementation
    protected static void Address_setCountry(long self, Address self_, String value) {
        setAddressField(self, "Country", value);
    }

    @Implementation
    protected static String Address_getPostalCode(long self, Address self_) {
        return addressField(self, "PostalCode");
    }

    @Implementation
    protected static void Address_setPostalCode(long self, Address self_, String value) {
        setAddressField(self, "PostalCode", value);
    }

    /** The fields that are set, joined by ", ". */
    @Implementation
    protected static String Address_getAddressFormatted(long self, Address self_) {
        List<String> parts = new ArrayList<>();
        for (String field : new String[] {"StreetNumber", "Street", "City", "Province", "PostalCode", "Country"}) {
            if (!addressField(self, field).isEmpty()) {
                parts.add(addressField(self, field));
            }
        }
        return String.join(", ", parts);
    }

    @Implementation
    protected static long PlanData_identification(long self, PlanData self_) {
        return self;
    }

    @Implementation
    protected static String PlanIdentification_getName(long self, PlanIdentification self_) {
        PlanModel plan = get(self);
        return plan.name;
    }

    @Implementation
    protected static void PlanIdentification_setName(long self, PlanIdentification self_, String name) {
        PlanModel plan = get(self);
        plan.name = name;
    }

    @Implementation
    protected static String PlanData_getPlanId(long self, PlanData self_) {
        PlanModel plan = get(self);
        return plan.id;
    }

    @Implementation
    protected static String PlanData_getName(long self, PlanData self_) {
        PlanModel plan = get(self);
        return plan.name;
    }

    @Implementation
    protected static long PlanData_getFloorCount(long self, PlanData self_) {
        PlanModel plan = get(self);
        return plan.floors.size();
    }

    @Implementation
    protected static long PlanData_getFloorAt(long self, PlanData self_, long index) {
        PlanModel plan = get(self);
        return index >= 0 && index < plan.floors.size() ? plan.floors.get((int) index) : 0;
    }

    /** The plan's main floor is its first, as the older plan model's stand-in answers (index 0). */
    @Implementation
    protected static long PlanData_getMainFloor(long self, PlanData self_) {
        return PlanData_getFloorAt(self, self_, 0);
    }

    @Implementation
    protected static void PlanData_addFloor(long self, PlanData self_, long floor, Floor floor_) {
        PlanModel plan = get(self);
        FloorModel model = get(floor);
        model.plan = self;
        plan.floors.add(floor);
    }

    @Implementation
    protected static void PlanData_removeFloor(long self, PlanData self_, long floor, Floor floor_) {
        PlanModel plan = get(self);
        plan.floors.remove(Long.valueOf(floor));
    }

    // Floors and rooms

    @Implementation
    protected static long Floor_CreateFloor(int floorType) {
        return put(new FloorModel(floorType));
    }

    @Implementation
    protected static int Floor_getFloorType(long self, Floor self_) {
        FloorModel floor = get(self);
        return floor.type;
    }

    @Implementation
    protected static long Floor_getPlan(long self, Floor self_) {
        FloorModel floor = get(self);
        return floor.plan;
    }

    /** A floor answers the id of the plan it was added to. */
    @Implementation
    protected static String SymbolInstance_getPlanId(long self, com.evravio.magicplan.core.swig.SymbolInstance self_) {
        Object instance = get(self);
        return instance instanceof FloorModel && ((FloorModel) instance).plan != 0 ? PlanData_getPlanId(((FloorModel) instance).plan, null) : null;
    }

    @Implementation
    protected static void Floor_addRoom__SWIG_0(long self, Floor self_, long room, PMRoom room_, boolean autoDelete) {
        Floor_addRoom__SWIG_1(self, self_, room, room_);
    }

    @Implementation
    protected static void Floor_addRoom__SWIG_1(long self, Floor self_, long room, PMRoom room_) {
        FloorModel floor = get(self);
        RoomModel model = get(room);
        model.floor = self;
        floor.rooms.add(room);
    }

    @Implementation
    protected static long Floor_getRoomCount(long self, Floor self_) {
        FloorModel floor = get(self);
        return floor.rooms.size();
    }

    @Implementation
    protected static long Floor_getRoomAt(long self, Floor self_, long index) {
        FloorModel floor = get(self);
        return index >= 0 && index < floor.rooms.size() ? floor.rooms.get((int) index) : 0;
    }

    // Statistics of a room, a floor and a plan, from the rooms' outlines and the wall height the calibration holds (the
    // stand-in's walls have no thickness: an area with walls is the rooms' area). The doors and windows are the rooms'
    // captured ones (each as wide and as high as its bounding box) and the floor's door and window symbols (a room's
    // are those placed in its outline). A floor's perimeter adds up its rooms'; its exterior perimeter leaves out the
    // walls two rooms share. The figures handed back (floor information, floor and room stats, main dimensions) are
    // kept by name.

    private static double perimeter(List<double[]> outline) {
        double perimeter = 0;
        for (int i = 0; i < outline.size(); i++) {
            double[] a = outline.get(i), b = outline.get((i + 1) % outline.size());
            perimeter += Math.hypot(b[0] - a[0], b[1] - a[1]);
        }
        return perimeter;
    }

    /** The outline's area (shoelace formula). */
    private static double area(List<double[]> outline) {
        double twice = 0;
        for (int i = 0; i < outline.size(); i++) {
            double[] a = outline.get(i);
            double[] b = outline.get((i + 1) % outline.size());
            twice += a[0] * b[1] - b[0] * a[1];
        }
        return Math.abs(twice) / 2;
    }

    /** The room's captured doors or windows: their count, widths and surfaces. */
    @SuppressWarnings("unchecked")
    private static double[] capturedOpenings(long room, boolean windows) {
        double[] sum = new double[3];
        for (long item : roomWallItems.getOrDefault(get(room), new ArrayList<>())) {
            WallItemModel model = get(item);
            boolean window = model.type == com.evravio.magicplan.core.swig.CapturedWallItem.CapturedWallItem_Window.swigValue();
            boolean door = model.type == com.evravio.magicplan.core.swig.CapturedWallItem.CapturedWallItem_SimpleDoor.swigValue()
                    || model.type == com.evravio.magicplan.core.swig.CapturedWallItem.CapturedWallItem_DoubleDoor.swigValue();
            if (windows ? window : door) {
                double width = 0, low = Double.MAX_VALUE, high = -Double.MAX_VALUE;
                for (long p : (List<Long>) get(model.boundingBox)) {
                    double[] a = get(p);
                    low = Math.min(low, a[1]);
                    high = Math.max(high, a[1]);
                    for (long q : (List<Long>) get(model.boundingBox)) {
                        width = Math.max(width, Math.hypot(((double[]) get(q))[0] - a[0], ((double[]) get(q))[2] - a[2]));
                    }
                }
                sum[0]++;
                sum[1] += width;
                sum[2] += width * (high - low);
            }
        }
        return sum;
    }

    private static boolean isOpening(long symbol, boolean windows) {
        return get(symbol) instanceof InstanceModel && symbolItemType(symbol) == (windows
                ? com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Window : com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Door);
    }

    private static double wallHeight(Object room) {   // a scanned room's walls are as high as it was scanned
        double scanned = room instanceof RoomModel ? ((RoomModel) room).ceilingHeight : 0;
        return scanned > 0 ? scanned : com.evravio.magicplan.core.capture.CalibrationManager.getWallHeight();
    }

    private static Map<String, Double> roomFigures(long room) {
        List<double[]> outline = roomOutlines.getOrDefault(get(room), new ArrayList<>());
        double height = wallHeight(get(room));
        double[] doors = capturedOpenings(room, false), windows = capturedOpenings(room, true);
        Map<String, Double> figures = new HashMap<>();
        figures.put("area", PMRoom_computeArea(room, null));
        figures.put("perimeter", perimeter(outline));
        figures.put("groundPerimeter", perimeter(outline) - doors[1]);
        figures.put("volume", PMRoom_computeArea(room, null) * height);
        figures.put("walls", perimeter(outline) * height);
        figures.put("wallsWithoutOpenings", perimeter(outline) * height - doors[2] - windows[2]);
        figures.put("doorsSurface", doors[2]);
        figures.put("windowsSurface", windows[2]);
        figures.put("capturedDoors", doors[0]);
        figures.put("capturedWindows", windows[0]);
        figures.put("doors", doors[0]);
        figures.put("windows", windows[0]);
        long floor = ((RoomModel) get(room)).floor;
        for (long symbol : floor == 0 ? new ArrayList<Long>() : floorSymbols(floor)) {
            double[] place = planViewState().places.get(symbol);
            if (place != null && inside(outline, place[0], place[1])) {
                figures.merge(isOpening(symbol, true) ? "windows" : "doors", isOpening(symbol, true) || isOpening(symbol, false) ? 1.0 : 0, Double::sum);
            }
        }
        // The main dimensions: the sides of the smallest rectangle along one of the walls that holds the outline.
        double smallest = Double.MAX_VALUE;
        for (int i = 0; i < outline.size(); i++) {
            double[] a = outline.get(i), b = outline.get((i + 1) % outline.size());
            double length = Math.hypot(b[0] - a[0], b[1] - a[1]);
            double minU = Double.MAX_VALUE, maxU = -Double.MAX_VALUE, minV = Double.MAX_VALUE, maxV = -Double.MAX_VALUE;
            for (double[] p : outline) {
                double u = (p[0] * (b[0] - a[0]) + p[1] * (b[1] - a[1])) / length, v = (p[1] * (b[0] - a[0]) - p[0] * (b[1] - a[1])) / length;
                minU = Math.min(minU, u);
                maxU = Math.max(maxU, u);
                minV = Math.min(minV, v);
                maxV = Math.max(maxV, v);
            }
            if (length > 0 && (maxU - minU) * (maxV - minV) < smallest) {
                smallest = (maxU - minU) * (maxV - minV);
                figures.put("dim1", Math.max(maxU - minU, maxV - minV));
                figures.put("dim2", Math.min(maxU - minU, maxV - minV));
            }
        }
        return figures;
    }

    /** The length of a's walls that lie along b's. */
    private static double sharedLength(List<double[]> a, List<double[]> b) {
        double shared = 0;
        for (int i = 0; i < a.size(); i++) {
            double[] p = a.get(i), q = a.get((i + 1) % a.size());
            double length = Math.hypot(q[0] - p[0], q[1] - p[1]);
            for (int j = 0; j < b.size() && length > 0; j++) {
                double[] r = b.get(j), s = b.get((j + 1) % b.size());
                double dx = (q[0] - p[0]) / length, dy = (q[1] - p[1]) / length;
                if (Math.abs((r[0] - p[0]) * dy - (r[1] - p[1]) * dx) < 1e-6 && Math.abs((s[0] - p[0]) * dy - (s[1] - p[1]) * dx) < 1e-6) {
                    double t1 = (r[0] - p[0]) * dx + (r[1] - p[1]) * dy, t2 = (s[0] - p[0]) * dx + (s[1] - p[1]) * dy;
                    shared += Math.max(0, Math.min(length, Math.max(t1, t2)) - Math.max(0, Math.min(t1, t2)));
                }
            }
        }
        return shared;
    }

    private static Map<String, Double> floorFigures(long floor) {
        Map<String, Double> figures = new HashMap<>();
        List<Long> rooms = ((FloorModel) get(floor)).rooms;
        for (long room : rooms) {
            for (Map.Entry<String, Double> figure : roomFigures(room).entrySet()) {
                figures.merge(figure.getKey(), figure.getValue(), Double::sum);
            }
            String type = ((RoomModel) get(room)).roomType;
            figures.merge(type.equals("Bedroom") ? "bedrooms" : type.equals("Bathroom") ? "bathrooms" : type.endsWith("Office") ? "offices"
                    : type.equals("ConferenceRoom") || type.equals("MeetingRoom") ? "conferences" : "other rooms", 1.0, Double::sum);
            figures.merge("exteriorPerimeter", perimeter(roomOutlines.getOrDefault(get(room), new ArrayList<>())), Double::sum);
            for (long other : rooms) {
                if (other != room) {
                    figures.merge("exteriorPerimeter", -sharedLength(roomOutlines.getOrDefault(get(room), new ArrayList<>()),
                            roomOutlines.getOrDefault(get(other), new ArrayList<>())), Double::sum);
                }
            }
        }
        figures.put("doors", figures.getOrDefault("capturedDoors", 0.0));
        figures.put("windows", figures.getOrDefault("capturedWindows", 0.0));
        for (long symbol : floorSymbols(floor)) {
            figures.merge("doors", isOpening(symbol, false) ? 1.0 : 0, Double::sum);
            figures.merge("windows", isOpening(symbol, true) ? 1.0 : 0, Double::sum);
        }
        figures.put("rooms", (double) rooms.size());
        return figures;
    }

    private static double figure(long self, String name) {
        Map<String, Double> figures = get(self);
        return figures.getOrDefault(name, 0.0);
    }

    private static double planFigure(long plan, String name) {
        double sum = 0;
        for (long floor : ((PlanModel) get(plan)).floors) {
            sum += ((FloorModel) get(floor)).type == FloorTypeLandSurvey_get() ? 0 : floorFigures(floor).getOrDefault(name, 0.0);
        }
        return sum;
    }

    @Implementation
    protected static double PMRoom_computePerimeter(long self, PMRoom self_) {
        return roomFigures(self).get("perimeter");
    }

    @Implementation
    protected static double PMRoom_computePerimeterWithoutDTFOpeningsWidth(long self, PMRoom self_) {
        return roomFigures(self).get("groundPerimeter");
    }

    @Implementation
    protected static double PMRoom_computeWallsSurface(long self, PMRoom self_) {
        return roomFigures(self).get("walls");
    }

    @Implementation
    protected static double PMRoom_computeWallsSurfaceWithoutOpenings(long self, PMRoom self_) {
        return roomFigures(self).get("wallsWithoutOpenings");
    }

    @Implementation
    protected static double PMRoom_computeDoorsSurface(long self, PMRoom self_) {
        return roomFigures(self).get("doorsSurface");
    }

    @Implementation
    protected static double PMRoom_computeWindowsSurface(long self, PMRoom self_) {
        return roomFigures(self).get("windowsSurface");
    }

    @Implementation
    protected static double PMRoom_computeVolume(long self, PMRoom self_) {
        return roomFigures(self).get("volume");
    }

    @Implementation
    protected static long new_AreaAndMainDimensionsValues() {
        return put(new HashMap<String, Double>());
    }

    @Implementation
    protected static void PMRoom_computeAreaAndMainDimensions(long self, PMRoom self_, long values,
            com.evravio.magicplan.core.swig.AreaAndMainDimensionsValues values_) {
        ((Map<String, Double>) get(values)).putAll(roomFigures(self));
    }

    @Implementation
    protected static double AreaAndMainDimensionsValues_area_get(long self, com.evravio.magicplan.core.swig.AreaAndMainDimensionsValues self_) {
        return figure(self, "area");
    }

    @Implementation
    protected static double AreaAndMainDimensionsValues_dim1_get(long self, com.evravio.magicplan.core.swig.AreaAndMainDimensionsValues self_) {
        return figure(self, "dim1");
    }

    @Implementation
    protected static double AreaAndMainDimensionsValues_dim2_get(long self, com.evravio.magicplan.core.swig.AreaAndMainDimensionsValues self_) {
        return figure(self, "dim2");
    }

    @Implementation
    protected static long new_RoomStats() {
        return put(new HashMap<String, Double>());
    }

    @Implementation
    protected static void PMRoom_computeRoomStats(long self, PMRoom self_, long stats, com.evravio.magicplan.core.swig.RoomStats stats_) {
        ((Map<String, Double>) get(stats)).putAll(roomFigures(self));
    }

    @Implementation
    protected static long RoomStats_getDoorsCount(long self, com.evravio.magicplan.core.swig.RoomStats self_) {
        return (long) figure(self, "doors");
    }

    @Implementation
    protected static long RoomStats_getWindowsCount(long self, com.evravio.magicplan.core.swig.RoomStats self_) {
        return (long) figure(self, "windows");
    }

    @Implementation
    protected static double Floor_computePerimeter(long self, Floor self_) {
        return floorFigures(self).getOrDefault("perimeter", 0.0);
    }

    @Implementation
    protected static double Floor_computePerimeterWithoutDTFOpeningsWidth(long self, Floor self_) {
        return floorFigures(self).getOrDefault("groundPerimeter", 0.0);
    }

    @Implementation
    protected static double Floor_computeVolume(long self, Floor self_) {
        return floorFigures(self).getOrDefault("volume", 0.0);
    }

    @Implementation
    protected static double Floor_computeWallsSurface(long self, Floor self_) {
        return floorFigures(self).getOrDefault("walls", 0.0);
    }

    @Implementation
    protected static double Floor_computeWallsSurfaceWithoutOpenings(long self, Floor self_) {
        return floorFigures(self).getOrDefault("wallsWithoutOpenings", 0.0);
    }

    @Implementation
    protected static long new_FloorStats() {
        return put(new HashMap<String, Double>());
    }

    /** The floor's area; the stats get its counts. */
    @Implementation
    protected static double FloorComputeArea(long floor, Floor floor_, long stats, com.evravio.magicplan.core.swig.FloorStats stats_) {
        ((Map<String, Double>) get(stats)).putAll(floorFigures(floor));
        return figure(stats, "area");
    }

    @Implementation
    protected static long FloorStats_getRoomsCount(long self, com.evravio.magicplan.core.swig.FloorStats self_) {
        return (long) figure(self, "rooms");
    }

    @Implementation
    protected static long FloorStats_getDoorsCount(long self, com.evravio.magicplan.core.swig.FloorStats self_) {
        return (long) figure(self, "doors");
    }

    @Implementation
    protected static long FloorStats_getWindowsCount(long self, com.evravio.magicplan.core.swig.FloorStats self_) {
        return (long) figure(self, "windows");
    }

    @Implementation
    protected static double PlanData_computeWallsSurface(long self, PlanData self_) {
        return planFigure(self, "walls");
    }

    @Implementation
    protected static double PlanData_computeWallsSurfaceWithoutOpenings(long self, PlanData self_) {
        return planFigure(self, "wallsWithoutOpenings");
    }

    @Implementation
    protected static double PlanData_computeDoorsSurface(long self, PlanData self_) {
        return planFigure(self, "doorsSurface");
    }

    @Implementation
    protected static double PlanData_computeWindowsSurface(long self, PlanData self_) {
        return planFigure(self, "windowsSurface");
    }

    @Implementation
    protected static long new_FloorInformation__SWIG_0() {
        return put(new HashMap<String, Double>());
    }

    /** The plan's floors (land surveys left out) added up; a residential plan counts bedrooms and bathrooms, others offices and conference rooms. */
    @Implementation
    protected static void PlanData_getFloorInformation__SWIG_0(long self, PlanData self_, long information,
            com.evravio.magicplan.core.swig.FloorInformation information_) {
        PlanModel plan = get(self);
        Map<String, Double> info = get(information);
        for (long floor : plan.floors) {
            int type = ((FloorModel) get(floor)).type;
            if (type != FloorTypeLandSurvey_get() && (!info.containsKey("floorType") || info.get("floorType") == type)) {
                Map<String, Double> figures = floorFigures(floor);
                boolean below = type < FloorTypeGround_get() || type == FloorTypeSemiBasement_get();
                boolean residential = plan.type == PMPlanTypeResidential_get();
                for (String[] names : new String[][] {{"SurfaceWithWallsSum", "area"}, {"SurfaceWithoutWallsSum", "area"},
                        {"SurfaceWithInteriorWallsSum", "area"}, {"VolumeSum", "volume"}, {"ExteriorPerimeter", "exteriorPerimeter"},
                        {"RoomCount", "rooms"}, {"DoorCount", "doors"}, {"WindowCount", "windows"}, {"LivingArea", "area"},
                        {"OfficeOrBedroom", residential ? "bedrooms" : "offices"}, {"ConferenceOrBathroom", residential ? "bathrooms" : "conferences"},
                        {below ? "BelowGradeLivingArea" : "AboveGradeLivingArea", "area"}}) {
                    info.merge(names[0], figures.getOrDefault(names[1], 0.0), Double::sum);
                }
            }
        }
    }

    /** The floors of that type only. */
    @Implementation
    protected static void PlanData_getFloorInformation__SWIG_1(long self, PlanData self_, long information,
            com.evravio.magicplan.core.swig.FloorInformation information_, int floorType) {
        ((Map<String, Double>) get(information)).put("floorType", (double) floorType);
        PlanData_getFloorInformation__SWIG_0(self, self_, information, information_);
    }

    @Implementation
    protected static double FloorInformation_getSurfaceWithWallsSum(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return figure(self, "SurfaceWithWallsSum");
    }

    @Implementation
    protected static double FloorInformation_getSurfaceWithoutWallsSum(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return figure(self, "SurfaceWithoutWallsSum");
    }

    @Implementation
    protected static double FloorInformation_getSurfaceWithInteriorWallsSum(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return figure(self, "SurfaceWithInteriorWallsSum");
    }

    @Implementation
    protected static double FloorInformation_getVolumeSum(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return figure(self, "VolumeSum");
    }

    @Implementation
    protected static double FloorInformation_getExteriorPerimeter(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return figure(self, "ExteriorPerimeter");
    }

    @Implementation
    protected static int FloorInformation_getRoomCount(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return (int) figure(self, "RoomCount");
    }

    @Implementation
    protected static int FloorInformation_getDoorCount(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return (int) figure(self, "DoorCount");
    }

    @Implementation
    protected static int FloorInformation_getWindowCount(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return (int) figure(self, "WindowCount");
    }

    @Implementation
    protected static int FloorInformation_getOfficeOrBedroom(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return (int) figure(self, "OfficeOrBedroom");
    }

    @Implementation
    protected static double FloorInformation_getConferenceOrBathroom(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return figure(self, "ConferenceOrBathroom");
    }

    @Implementation
    protected static double FloorInformation_getAboveGradeLivingArea(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return figure(self, "AboveGradeLivingArea");
    }

    @Implementation
    protected static double FloorInformation_getBelowGradeLivingArea(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return figure(self, "BelowGradeLivingArea");
    }

    @Implementation
    protected static double FloorInformation_getLivingArea(long self, com.evravio.magicplan.core.swig.FloorInformation self_) {
        return figure(self, "LivingArea");
    }

    @Implementation
    protected static long PlanEditor_MakeEditor(long floor, Floor floor_, long viewData, IViewData viewData_, long listener, PlanEditorListener listener_) {
        long editor = editorListeners(put(new EditorModel(floor)), listener_);
        planViewState().views.put(editor, viewData_);
        return editor;
    }

    @Implementation
    protected static long PlanEditor_MakeEditorForFloor() {
        return put(new EditorModel(0));
    }

    /** A free-form editor keeps the corners tapped (metres); a closed shape repeats its first corner at the end. */
    @Implementation
    protected static long PlanEditor_MakeEditorForFreeForm__SWIG_1() {
        long editor = put(new EditorModel(0));
        planViewState().freeForms.put(editor, new ArrayList<>());
        return editor;
    }

    @Implementation
    protected static void PlanEditor_setViewData(long self, PlanEditor self_, long viewData, IViewData viewData_) {
        planViewState().views.put(self, viewData_);
    }

    /** Closed with at least 3 corners, else too few points. */
    @Implementation
    protected static int PlanEditor_validateRoom(long self, PlanEditor self_) {
        List<double[]> corners = planViewState().freeForms.get(self);
        return corners.size() >= 4 && corners.get(0) == corners.get(corners.size() - 1) ? 0 : 1 << 2;
    }

    /** The free-form room gets the closed shape's corners as its outline. */
    @Implementation
    protected static boolean PlanEditor_terminate(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        List<double[]> corners = planViewState().freeForms.get(self);
        if (corners != null && editor.room != 0 && PlanEditor_validateRoom(self, self_) == 0) {
            roomOutlines.put(get(editor.room), new ArrayList<>(corners.subList(0, corners.size() - 1)));
        }
        return true;
    }

    /** The plan editor's free-form editing of a room (entered and selected): its taps place corners as the free-form editor's do. */
    @Implementation
    protected static void PlanEditor_requestEditFreeForm__SWIG_0(long self, PlanEditor self_, long room, com.evravio.magicplan.core.swig.SymbolInstance room_) {
        if (isPolygonObject(room)) startShape(self, room);
        if (get(room) instanceof RoomModel) {
            ((EditorModel) get(self)).room = room;
            editorState(self).selected = room;
            planViewState().freeForms.put(self, new ArrayList<>());
            editorChanged(self);
        }
    }

    /** Free-form editing of the room edited, else of the one selected. */
    @Implementation
    protected static void PlanEditor_requestEditFreeForm__SWIG_1(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        PlanEditor_requestEditFreeForm__SWIG_0(self, self_, editor.room != 0 ? editor.room : editorState(self).selected, null);
    }

    @Implementation
    protected static boolean PlanEditor_isEditingFreeForm(long self, PlanEditor self_) {
        return planViewState().freeForms.containsKey(self);
    }

    /** Free-form editing of a room that has no outline yet. */
    @Implementation
    protected static boolean PlanEditor_isCreatingFreeForm(long self, PlanEditor self_) {
        return planViewState().freeForms.containsKey(self) && !roomOutlines.containsKey(get(((EditorModel) get(self)).room));
    }

    @Implementation
    protected static long PlanEditor_MakeEditorForRoom() {
        return put(new EditorModel(0));
    }

    @Implementation
    protected static void PlanEditor_init__SWIG_1(long self, PlanEditor self_, long room, PMRoom room_) {
        EditorModel editor = get(self);
        editor.room = room;
        editor.floor = PMRoom_getFloor(room, room_);
    }

    @Implementation
    protected static void PlanEditor_init__SWIG_2(long self, PlanEditor self_, long floor, Floor floor_) {
        EditorModel editor = get(self);
        editor.floor = floor;
    }

    @Implementation
    protected static long PlanEditor_getConstraintEditor(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        measureEditors.put(get(editor.constraintEditor), self);
        return editor.constraintEditor;
    }

    @Implementation
    protected static long PlanEditor_getRoom(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        return editor.room;
    }

    @Implementation
    protected static long PlanEditor_getFloor(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        return editor.floor;
    }

    /** The plan for the 3D viewer: its floors and their rooms, as XML. */
    @Implementation
    protected static String PlanData_get3DXMLRepresentation(long self, PlanData self_) {
        PlanModel plan = get(self);
        StringBuilder xml = new StringBuilder("<plan id=\"").append(plan.id).append("\">");
        for (long handle : plan.floors) {
            FloorModel floor = get(handle);
            xml.append("<floor type=\"").append(floor.type).append("\">");
            for (long room : floor.rooms) {
                xml.append("<room label=\"").append(((RoomModel) get(room)).label.replace("\"", "&quot;")).append("\"/>");
            }
            xml.append("</floor>");
        }
        return xml.append("</plan>").toString();
    }

    /** A floor's imported background image: a file of its own in the plan's folder. */
    @Implementation
    protected static String ImportedBackgroundProperties_GetImagePath(long plan, PlanData plan_, int floorType) {
        PlanModel model = get(plan);
        return new java.io.File(new java.io.File(com.evravio.magicplan.util.Storage.getPlansDirectory(), model.id),
                "background" + floorType + ".png").getPath();
    }

    /** Well-formed XML whose root element is svg. */
    @Implementation
    protected static boolean SVGHelper_isSVGValid(String svg) {
        try {
            return "svg".equals(javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new org.xml.sax.InputSource(new java.io.StringReader(svg))).getDocumentElement().getNodeName());
        } catch (Exception e) {
            return false;
        }
    }

    // Form values: a text value is held as its string, a list of values as a list of handles.
    // A form session keeps the values its fields are given; a field is known by its id.

    static final class FieldModel {
        final String id;

        FieldModel(String id) {
            this.id = id;
        }
    }

    @Implementation
    protected static long new_Field__SWIG_1(String id) {
        return put(new FieldModel(id));
    }

    @Implementation
    protected static String Field_getID(long self, com.evravio.magicplan.core.swig.Field self_) {
        FieldModel field = get(self);
        return field.id;
    }

    @Implementation
    protected static long new_FormSession() {
        return put(new HashMap<String, Long>());
    }

    /** Unset, a session's 360 mark ("image360") is its form's: set when the library marks a photo field of it as 360. */
    @Implementation
    protected static long FormSession_getValue__SWIG_1(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        Map<String, Long> values = get(self);
        Long value = values.get(key);
        return value != null ? value : FieldImage360_get().equals(key) && sessions.containsKey(self)
                ? put(formOf(sessions.get(self).instance).values().stream().anyMatch(field -> field.photo360)) : put("");
    }

    @Implementation
    protected static int FormSession_setValue(long self, com.evravio.magicplan.core.swig.FormSession self_, String key, long value,
                                              com.evravio.magicplan.core.swig.FormValue value_) {
        Map<String, Long> values = get(self);
        values.put(key, atIndex(values, key, value));
        return 0;
    }

    /** The value's index names the one of a field's values (a field's pictures) taken off; with none left the field has no value. */
    @Implementation
    protected static void FormSession_removeValue(long self, com.evravio.magicplan.core.swig.FormSession self_, String key, long value,
                                                  com.evravio.magicplan.core.swig.FormValue value_) {
        Map<String, Long> values = get(self);
        Object current = values.containsKey(key) ? get(values.get(key)) : null;
        int index = (int) FormValue_getIndex(value, value_);
        if (current instanceof List && index < ((List<Long>) current).size()) {
            List<Long> list = new ArrayList<>((List<Long>) current);
            list.remove(index);
            if (list.isEmpty()) {
                values.remove(key);
            } else {
                values.put(key, put(list));
            }
        }
    }

    @Implementation
    protected static void FormSession_clearValue(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        Map<String, Long> values = get(self);
        values.remove(key);
    }

    @Implementation
    protected static boolean FormSession_commit(long self, com.evravio.magicplan.core.swig.FormSession self_) {
        return commitSession(self);
    }

    @Implementation
    protected static boolean FormValue_isArray(long self, com.evravio.magicplan.core.swig.FormValue self_) {
        return get(self) instanceof List;
    }

    @Implementation
    protected static long FormValue_asArray(long self, com.evravio.magicplan.core.swig.FormValue self_) {
        Object value = get(self);
        return value instanceof List ? self : put(new ArrayList<Long>());
    }

    @Implementation
    protected static int FormValueVector_doSize(long self, com.evravio.magicplan.core.swig.FormValueVector self_) {
        List<Long> values = get(self);
        return values.size();
    }

    /** A 360 photo field reads its photo as the first of its values, once it has one. */
    @Implementation
    protected static boolean FormValueVector_isEmpty(long self, com.evravio.magicplan.core.swig.FormValueVector self_) {
        return FormValueVector_doSize(self, self_) == 0;
    }

    @Implementation
    protected static long FormValueVector_doGet(long self, com.evravio.magicplan.core.swig.FormValueVector self_, int index) {
        List<Long> values = get(self);
        return values.get(index);
    }

    @Implementation
    protected static long FormValueWithString(String value) {
        return put(value);
    }

    /** A list of values (a field's photos) reads as its values, comma-separated. */
    @Implementation
    protected static String FormValue_asString(long self, com.evravio.magicplan.core.swig.FormValue self_) {
        Object value = get(self);
        if (value instanceof List) {
            List<String> strings = new ArrayList<>();
            for (long item : (List<Long>) value) {
                strings.add(FormValue_asString(item, null));
            }
            return String.join(",", strings);
        }
        if (value == null) return ""; // every field reads as a string: empty where it holds nothing
        // A signature (its drawing, its signatory's name) reads as both.
        return value instanceof Boolean ? value.toString() : value instanceof String[] ? String.join("\n", (String[]) value) : (String) value;
    }

    /** A yes/no value (e.g. the 360 flag of a photo form) is held as a Boolean. */
    @Implementation
    protected static long new_FormValue__SWIG_4(boolean value) {
        return put(value);
    }

    @Implementation
    protected static boolean FormValue_asBool(long self, com.evravio.magicplan.core.swig.FormValue self_) {
        Object value = get(self);
        return value instanceof Boolean ? (Boolean) value : "true".equals(value);
    }

    /** The key under which a photo form holds whether its photos are 360 photos. */
    @Implementation
    protected static String FieldImage360_get() {
        return "image360";
    }

    /** The keys under which a 360 photo's form holds the angles it was shot at. */
    @Implementation
    protected static String FieldYaw_get() {
        return "yaw";
    }

    @Implementation
    protected static String FieldPitch_get() {
        return "pitch";
    }

    @Implementation
    protected static String FieldRoll_get() {
        return "roll";
    }

    @Implementation
    protected static long PMRoom_getValue(long self, PMRoom self_, String field, boolean inherited) {
        RoomModel room = get(self);
        Long value = room.values.get(field);
        return value != null ? value : put("");
    }

    @Implementation
    protected static int PMRoom_setValue__SWIG_1(long self, PMRoom self_, String field, long value,
                                                 com.evravio.magicplan.core.swig.FormValue value_) {
        RoomModel room = get(self);
        room.values.put(field, value);
        return 0;
    }

    @Implementation
    protected static long PMRoom_CreateRoom() {
        return put(new RoomModel());
    }

    @Implementation
    protected static long PMRoom_getFloor(long self, PMRoom self_) {
        RoomModel room = get(self);
        return room.floor;
    }

    @Implementation
    protected static String PMRoom_getName(long self, PMRoom self_) {
        RoomModel room = get(self);
        // With no label, a room is named after its type, as the room-type field's values name them.
        boolean unnamed = room.label == null || room.label.isEmpty();
        for (Object[] value : fieldCatalogue().get(FIELD_ROOM_TYPE)) {
            if (unnamed && value[0].equals(room.roomType)) return (String) value[1];
        }
        return unnamed ? room.roomType : room.label;
    }

    @Implementation
    protected static String PMRoom_getRawLabel(long self, PMRoom self_) {
        RoomModel room = get(self);
        return room.label;
    }

    @Implementation
    protected static void PMRoom_setRawLabel(long self, PMRoom self_, String label) {
        RoomModel room = get(self);
        room.label = label;
    }

    @Implementation
    protected static String PMRoom_getRoomType(long self, PMRoom self_) {
        RoomModel room = get(self);
        return room.roomType;
    }

    @Implementation
    protected static void PMRoom_setRoomType(long self, PMRoom self_, String type) {
        RoomModel room = get(self);
        room.roomType = type;
    }

    /** A floor's editor: its drawing and gestures are the core's own, so it only stands for the floor. */
    // The user's preferences

    @Implementation
    protected static long Preferences_get() {
        if (preferences == 0) {
            preferences = put(new PreferencesModel());
        }
        return preferences;
    }

    @Implementation
    protected static int Preferences_isCeilingCaptureActivated(long self, Preferences self_) {
        return ((PreferencesModel) get(self)).ceilingCapture;
    }

    @Implementation
    protected static void Preferences_setCeilingCaptureActivated(long self, Preferences self_, int value) {
        ((PreferencesModel) get(self)).ceilingCapture = value;
    }

    @Implementation
    protected static int Preferences_getUnits(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.units;
    }

    @Implementation
    protected static void Preferences_setUnits(long self, Preferences self_, int units) {
        PreferencesModel prefs = get(self);
        prefs.units = units;
    }

    /** Lengths, areas and volumes (in meters) as text in the units set: meters, or feet. */
    @Implementation
    protected static String FormatDistance(double value) {
        return ShadowToolboxUtil.formatDistance(value, !inFeet());
    }

    @Implementation
    protected static String FormatArea(double value) {
        return inFeet() ? String.format(java.util.Locale.US, "%.2f sq ft", value / (0.3048 * 0.3048))
                : String.format(java.util.Locale.US, "%.2f m²", value);
    }

    @Implementation
    protected static String FormatVolume(double value) {
        return inFeet() ? String.format(java.util.Locale.US, "%.2f cu ft", value / (0.3048 * 0.3048 * 0.3048))
                : String.format(java.util.Locale.US, "%.2f m³", value);
    }

    private static boolean inFeet() {
        return Preferences_getUnits(Preferences_get(), null) == Preferences.Units.UnitsFeet.swigValue();
    }

    @Implementation
    protected static int Preferences_getUnitAndPrecision(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.unitAndPrecision;
    }

    /** The units follow the choice: meters for the metric ones, feet for feet and inches, inches or feet. */
    @Implementation
    protected static void Preferences_setUnitAndPrecision(long self, Preferences self_, int unitAndPrecision) {
        PreferencesModel prefs = get(self);
        prefs.unitAndPrecision = unitAndPrecision;
        if (unitAndPrecision >= Preferences.UnitAndPrecision._0m.swigValue() && unitAndPrecision <= Preferences.UnitAndPrecision.f.swigValue()) {
            prefs.units = (unitAndPrecision <= Preferences.UnitAndPrecision._0mm.swigValue() ? Preferences.Units.UnitsMeters : Preferences.Units.UnitsFeet).swigValue();
        }
    }

    @Implementation
    protected static String Preferences_getAuthor(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.author;
    }

    @Implementation
    protected static void Preferences_setAuthor(long self, Preferences self_, String author) {
        PreferencesModel prefs = get(self);
        prefs.author = author;
    }

    @Implementation
    protected static int Preferences_getCloudMode(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.cloudMode;
    }

    @Implementation
    protected static void Preferences_setCloudMode(long self, Preferences self_, int mode) {
        PreferencesModel prefs = get(self);
        prefs.cloudMode = mode;
    }

    @Implementation
    protected static boolean Preferences_isCloudActivated(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.cloudMode == CloudMode.CloudModeActivated.swigValue();
    }

    @Implementation
    protected static boolean Preferences_isBackupAndSyncActivated(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.backupAndSync;
    }

    @Implementation
    protected static void Preferences_setBackupAndSync(long self, Preferences self_, boolean enabled) {
        PreferencesModel prefs = get(self);
        prefs.backupAndSync = enabled;
    }

    @Implementation
    protected static int Preferences_getPlansBackupAndSyncNetworkMode(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.plansNetworkMode;
    }

    @Implementation
    protected static void Preferences_setPlansBackupAndSyncNetworkMode(long self, Preferences self_, int mode) {
        PreferencesModel prefs = get(self);
        prefs.plansNetworkMode = mode;
    }

    @Implementation
    protected static int Preferences_getImagesBackupAndSyncNetworkMode(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.imagesNetworkMode;
    }

    @Implementation
    protected static void Preferences_setImagesBackupAndSyncNetworkMode(long self, Preferences self_, int mode) {
        PreferencesModel prefs = get(self);
        prefs.imagesNetworkMode = mode;
    }

    // Paywall: the privileges of the user's subscription plan, each plan including the ones below it.

    private static boolean subscribedTo(Paywall.SubscriptionPlan plan) {
        return subscriptionPlan.ordinal() >= plan.ordinal();
    }

    @Implementation
    protected static boolean Paywall_hasSketchPrivilege() {
        return subscribedTo(Paywall.SubscriptionPlan.SKETCH);
    }

    @Implementation
    protected static boolean Paywall_hasReportPrivilege() {
        return subscribedTo(Paywall.SubscriptionPlan.REPORT);
    }

    @Implementation
    protected static boolean Paywall_hasEstimatePrivilege() {
        return subscribedTo(Paywall.SubscriptionPlan.ESTIMATE);
    }

    /** A new plan needs a subscription or a free plan left. */
    @Implementation
    protected static boolean Paywall_canCreateNewPlan() {
        return subscribedTo(Paywall.SubscriptionPlan.SKETCH) || FreePlans_remainingCount() > 0;
    }

    @Implementation
    protected static boolean Paywall_canAccessPlan(String planId) {
        return subscribedTo(Paywall.SubscriptionPlan.SKETCH) || Session_isPlanStrictlyActivated(0, null, planId); // or unlocked as a free plan
    }

    /** A locked plan opens as a free plan while the user has free plans left. */
    @Implementation
    protected static boolean Paywall_canOpenPlanAsFreePlan(String planId) {
        return FreePlans_remainingCount() > 0;
    }

    /** Opening a locked plan as a free plan spends one of the user's tokens on it (consumetoken, as the PDF report's token): the server credits it, and the projects list no longer shows it locked. */
    @Implementation
    protected static void Paywall_didOpenPlanAsFreePlan(String planId) {
        if (signedInUsersService("consumetoken", "&plan=" + java.net.URLEncoder.encode(planId, java.nio.charset.StandardCharsets.UTF_8)).contains("<status>0</status>")) {
            ShadowProjectManager.unlock(planId);
        }
    }

    @Implementation
    protected static boolean Paywall_canAccessCategory(String categoryId) {
        return subscribedTo(Paywall.SubscriptionPlan.SKETCH);
    }

    /** The store sells to a user whose subscription was not bought elsewhere: one with none (a test's plan stands for one bought elsewhere). */
    @Implementation
    protected static boolean Paywall_canUseIap() {
        return subscriptionPlan == Paywall.SubscriptionPlan.NONE;
    }

    /** The signed-in user's free plans left: the tokens the web services' plans list (getplans) says the server keeps for the user. */
    @Implementation
    protected static int FreePlans_remainingCount() {
        java.util.regex.Matcher tokens = java.util.regex.Pattern.compile("<availableTokens>(\\d+)</availableTokens>").matcher(signedInUsersPlans(""));
        return tokens.find() ? Integer.parseInt(tokens.group(1)) : 0;
    }

    /** The web services' plans list (getplans) for the signed-in user, with the query's fields added; "" when signed out or unanswered. */
    private static String signedInUsersPlans(String query) {
        return signedInUsersService("getplans", query);
    }

    /** The web service's answer to the signed-in user's request, with the query's fields added; "" when signed out or unanswered. */
    private static String signedInUsersService(String service, String query) {
        if (!com.evravio.magicplan.core.api.AppState.isSignedIn()) {
            return "";
        }
        com.evravio.magicplan.core.api.SecureStorageServiceInterface storage = com.evravio.magicplan.core.api.Services.getSecureStorageService();
        String token = storage == null ? null : storage.read(com.evravio.magicplan.core.api.SecureStorageField.ACCESS_TOKEN);
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(com.evravio.magicplan.core.api.AppPreferences.getDynamoWebServicesEndPoint()
                + service + ".php?email=" + java.net.URLEncoder.encode(com.evravio.magicplan.core.api.AppState.getUser().getEmail(), java.nio.charset.StandardCharsets.UTF_8) + query);
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** A plan is strictly activated once the server has credited it (a token was spent on it). */
    @Implementation
    protected static boolean Session_isPlanStrictlyActivated(long self, com.evravio.magicplan.core.swig.Session self_, String planId) {
        return signedInUsersPlans("&plan=" + java.net.URLEncoder.encode(planId, java.nio.charset.StandardCharsets.UTF_8)).contains("<credited>1</credited>");
    }

    /** The tokens the session may spend on a plan are the user's free plans left. */
    @Implementation
    protected static int Session_getAvailableTokens(long self, com.evravio.magicplan.core.swig.Session self_) {
        return FreePlans_remainingCount();
    }

    @Implementation
    protected static int Paywall_getSubscriptionPlan(String workspaceId) {
        return subscriptionPlan.swigValue();
    }

    @Implementation
    protected static int Paywall_getCurrentSubscriptionPlan() {
        return subscriptionPlan.swigValue();
    }

    // --- the symbol library's symbols and the estimate ---
    // The symbol library's symbols: made under an id, filed in categories; a module is one the estimate
    // made from a selection, every other symbol of the library is a task. The estimate of a plan: a
    // section for the plan and one per room of its floors (a label, no object), each holding the items
    // dropped in it; an item's trade is its symbol's first category, and a trade filter keeps its items.

    static final class SymbolModel {
        final String id;
        final List<Long> categories = new ArrayList<>();
        List<String> subTasks;
        String name;
        boolean task = true; // the library's objects (doors, windows, furniture) are not tasks
        String unit = "each";
        double unitPrice;

        SymbolModel(String id) {
            this.id = id;
        }
    }

    static final class InstanceModel {
        final long symbol;

        InstanceModel(long symbol) {
            this.symbol = symbol;
        }
    }

    static final class EstimatedModel {
        final String label;
        final long object;
        final List<Long> subObjects = new ArrayList<>();
        boolean hidden;

        EstimatedModel(String label, long object) {
            this.label = label;
            this.object = object;
        }
    }

    static final class EstimateModel {
        long plan;
        String selectedUid = "";
        String trade = "";
        int regroupMode;
        /** The uid of the room entered, or empty. */
        String room = "";
        /** The level of the floor shown in the floor view, or null when none was set. */
        Integer floorType;
        final List<Long> sections = new ArrayList<>();
    }

    private static final Map<String, Long> symbols = new LinkedHashMap<>();
    private static final Map<Long, String> categoryNames = new HashMap<>();
    /** Every symbol instance's (floors' and rooms' too) unique id, made when first asked. */
    private static final Map<Long, String> uids = new HashMap<>();
    private static final Map<Long, List<Long>> categorySymbols = new HashMap<>();
    /** Per plan handle: the items of each section, by the section's owner (the plan or a room). */
    private static final Map<Long, Map<Long, List<Long>>> estimates = new HashMap<>();

    private static List<Long> symbolsOf(long category) {
        return categorySymbols.computeIfAbsent(category, c -> new ArrayList<>());
    }

    @Implementation
    protected static long new_Symbol__SWIG_1(String id) {
        long handle = put(new SymbolModel(id));
        symbols.put(id, handle);
        return handle;
    }

    @Implementation
    protected static String Symbol_getID(long self, com.evravio.magicplan.core.swig.Symbol self_) {
        Object symbol = get(self);
        return symbol instanceof SymbolModel ? ((SymbolModel) symbol).id : symbol instanceof String ? (String) symbol : "";
    }

    @Implementation
    protected static String Symbol_getName__SWIG_0(long self, com.evravio.magicplan.core.swig.Symbol self_) {
        Object symbol = get(self);
        return symbol instanceof SymbolModel && ((SymbolModel) symbol).name != null ? ((SymbolModel) symbol).name
                : FORM_SYMBOL_NAMES.getOrDefault(Symbol_getID(self, self_), Symbol_getID(self, self_));
    }

    @Implementation
    protected static boolean Symbol_isTask(long self, com.evravio.magicplan.core.swig.Symbol self_) {
        return !Symbol_isModule(self, self_) && get(self) instanceof SymbolModel && ((SymbolModel) get(self)).task;
    }

    /** A room's, a floor's or a plan's symbol is none of the library's. */
    @Implementation
    protected static boolean Symbol_isModule(long self, com.evravio.magicplan.core.swig.Symbol self_) {
        return get(self) instanceof SymbolModel && ((SymbolModel) get(self)).subTasks != null;
    }

    @Implementation
    protected static void Symbol_AddCategory(long self, com.evravio.magicplan.core.swig.Symbol self_, long category, Category category_, boolean save) {
        SymbolModel symbol = get(self);
        symbol.categories.add(category);
        symbolsOf(category).add(self);
    }

    @Implementation
    protected static long Symbol_getCategoryCount(long self, com.evravio.magicplan.core.swig.Symbol self_) {
        SymbolModel symbol = get(self);
        return symbol.categories.size();
    }

    @Implementation
    protected static long Symbol_getCategoryAt(long self, com.evravio.magicplan.core.swig.Symbol self_, long index) {
        SymbolModel symbol = get(self);
        return symbol.categories.get((int) index);
    }

    @Implementation
    protected static long Category_getSymbolAt(long self, Category self_, long index) {
        return symbolsOf(self).get((int) index);
    }

    @Implementation
    protected static long SymbolManager_getSymbol(long self, SymbolManager self_, String id) {
        Long handle = symbols.get(id);
        return handle == null ? 0 : handle;
    }

    @Implementation
    protected static long new_SymbolInstance__SWIG_1(long symbol, com.evravio.magicplan.core.swig.Symbol symbol_) {
        return put(new InstanceModel(symbol));
    }

    @Implementation
    protected static String SymbolInstance_getUid(long self, com.evravio.magicplan.core.swig.SymbolInstance self_) {
        return uids.computeIfAbsent(self, h -> UUID.randomUUID().toString());
    }

    @Implementation
    protected static long SymbolInstance_getSymbol(long self, com.evravio.magicplan.core.swig.SymbolInstance self_) {
        Object instance = get(self);
        if (instance instanceof CustomerInfoModel) return put("customer");
        if (instance instanceof RoomModel || instance instanceof PlanModel || instance instanceof FloorModel || instance instanceof NewCategoryModel
                || instance instanceof ExportSettingsModel) {
            return put(instance instanceof ExportSettingsModel ? "exportsettings" : instance instanceof RoomModel ? "room" : instance instanceof FloorModel ? "floor" : instance instanceof NewCategoryModel ? "category" : "plan");
        }
        if (isWallPoint(self)) return wallSymbol();
        return instance instanceof InstanceModel ? ((InstanceModel) instance).symbol : 0;
    }

    @Implementation
    protected static String SymbolInstance_getSymbolID(long self, com.evravio.magicplan.core.swig.SymbolInstance self_) {
        long symbol = SymbolInstance_getSymbol(self, self_);
        return symbol == 0 ? null : Symbol_getID(symbol, null);
    }

    /** An object's label: the name typed in its form, else its symbol's name. */
    @Implementation
    protected static String SymbolInstance_getLabel__SWIG_1(long self, com.evravio.magicplan.core.swig.SymbolInstance self_) {
        return ownName(self, Symbol_getName__SWIG_0(SymbolInstance_getSymbol(self, self_), null));
    }

    @Implementation
    protected static String SymbolInstance_getParentSymbolId(long self, com.evravio.magicplan.core.swig.SymbolInstance self_) {
        return taskModules.containsKey(self) ? SymbolInstance_getSymbolID(taskModules.get(self), null) : get(self) instanceof InstanceModel ? "" : null;
    }

    private static String tradeOf(long instance) {
        SymbolModel symbol = get(((InstanceModel) get(instance)).symbol);
        return symbol.categories.isEmpty() ? "" : Category_getID(symbol.categories.get(0), null);
    }

    @Implementation
    protected static long new_EstimateEditor() {
        return put(new EstimateModel());
    }

    @Implementation
    protected static boolean EstimateEditor_init(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long plan, PlanData plan_) {
        EstimateModel estimate = get(self);
        estimate.plan = plan;
        estimates.computeIfAbsent(plan, p -> new LinkedHashMap<>());
        return EstimateEditor_update(self, self_, false);
    }

    /** Rebuilds the sections from the plan's rooms and the items dropped in them: the plan's (a title), then each room's (the room,
     *  named); with a room entered, the other sections are hidden. */
    @Implementation
    protected static boolean EstimateEditor_update(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, boolean force) {
        EstimateModel estimate = get(self);
        PlanModel plan = get(estimate.plan);
        List<Long> owners = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        owners.add(estimate.plan);
        labels.add(plan.name);
        for (long floor : plan.floors) {
            for (long room : ((FloorModel) get(floor)).rooms) {
                owners.add(room);
                labels.add(PMRoom_getName(room, null));
            }
        }
        estimate.sections.clear();
        for (int i = 0; i < owners.size(); i++) {
            EstimatedModel section = new EstimatedModel(labels.get(i), i == 0 ? 0 : owners.get(i));
            section.hidden = !estimate.room.isEmpty() && (i == 0 || !estimate.room.equals(SymbolInstance_getUid(owners.get(i), null)));
            for (long item : estimates.get(estimate.plan).getOrDefault(owners.get(i), new ArrayList<>())) {
                if (estimate.trade.isEmpty() || estimate.trade.equals(tradeOf(item))) {
                    section.subObjects.add(put(new EstimatedModel(Symbol_getName__SWIG_0(((InstanceModel) get(item)).symbol, null), item)));
                    addModuleTaskRows(estimate, item, section.subObjects, i);
                }
            }
            estimate.sections.add(put(section));
        }
        estimate.sections.add(taxSection(estimate));
        return true;
    }

    @Implementation
    protected static boolean EstimateEditor_save(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        return true;
    }

    @Implementation
    protected static long EstimateEditor_getObjects(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        EstimateModel estimate = get(self);
        return estimate.regroupMode != 0 ? regroupedSections(estimate) : put(estimate.sections);
    }

    /** The symbol's new item goes in the section's owner: the plan for section 0, else the room. */
    @Implementation
    protected static String EstimateEditor_dropSymbolInEstimate(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long symbol,
            com.evravio.magicplan.core.swig.Symbol symbol_, int section) {
        EstimateModel estimate = get(self);
        long owner = estimate.plan;
        int index = 0;
        for (long floor : ((PlanModel) get(estimate.plan)).floors) {
            for (long room : ((FloorModel) get(floor)).rooms) {
                if (++index == section) {
                    owner = room;
                }
            }
        }
        long instance = new_SymbolInstance__SWIG_1(symbol, symbol_);
        estimates.get(estimate.plan).computeIfAbsent(owner, o -> new ArrayList<>()).add(instance);
        EstimateEditor_update(self, self_, false);
        return SymbolInstance_getUid(instance, null);
    }

    /** The object's item leaves the section's owner it was dropped in. */
    @Implementation
    protected static void EstimateEditor_deleteItem(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long object,
            com.evravio.magicplan.core.swig.EstimatedObject object_) {
        EstimateModel estimate = get(self);
        long item = ((EstimatedModel) get(object)).object;
        for (List<Long> items : estimates.get(estimate.plan).values()) {
            items.remove(item);
        }
        deactivateModuleTask(item);
        EstimateEditor_update(self, self_, false);
    }

    @Implementation
    protected static int EstimateEditor_getSectionForObject(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long object,
            com.evravio.magicplan.core.swig.SymbolInstance object_) {
        EstimateModel estimate = get(self);
        for (int i = 0; i < estimate.sections.size(); i++) {
            if (((EstimatedModel) get(estimate.sections.get(i))).object == object) {
                return i;
            }
            for (long item : ((EstimatedModel) get(estimate.sections.get(i))).subObjects) {
                if (((EstimatedModel) get(item)).object == object) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Implementation
    protected static void EstimateEditor_enterRoom(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, String roomUid) {
        ((EstimateModel) get(self)).room = roomUid == null ? "" : roomUid;
        EstimateEditor_update(self, self_, false);
    }

    @Implementation
    protected static void EstimateEditor_exitRoom(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        ((EstimateModel) get(self)).room = "";
        EstimateEditor_update(self, self_, false);
    }

    @Implementation
    protected static boolean EstimatedObject_isHidden(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        return ((EstimatedModel) get(self)).hidden;
    }

    @Implementation
    protected static String EstimateEditor_getSelectedItemUid(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        EstimateModel estimate = get(self);
        return estimate.selectedUid;
    }

    @Implementation
    protected static void EstimateEditor_setSelectedItemUid(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, String uid) {
        EstimateModel estimate = get(self);
        estimate.selectedUid = uid;
    }

    @Implementation
    protected static String EstimateEditor_getFilterByTradeTo(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        EstimateModel estimate = get(self);
        return estimate.trade;
    }

    @Implementation
    protected static void EstimateEditor_setFilterByTradeTo(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, String trade) {
        EstimateModel estimate = get(self);
        estimate.trade = trade;
    }

    @Implementation
    protected static int EstimateEditor_getRegroupMode(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        EstimateModel estimate = get(self);
        return estimate.regroupMode;
    }

    @Implementation
    protected static void EstimateEditor_setRegroupMode(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, int mode) {
        EstimateModel estimate = get(self);
        estimate.regroupMode = mode;
    }

    /** No task of the stand-in's library belongs to a task group. */
    @Implementation
    protected static int EstimateEditor_getTaskGroupStatus(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long object,
            com.evravio.magicplan.core.swig.SymbolInstance object_) {
        return com.evravio.magicplan.core.swig.EstimateEditor.TaskGroupStatus.TaskGroupNA.swigValue();
    }

    /** The trades of the estimate's items (unfiltered), each once, by name. */
    @Implementation
    protected static long EstimateEditor_getSortedUsedTrades(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        EstimateModel estimate = get(self);
        java.util.TreeSet<String> trades = new java.util.TreeSet<>();
        for (List<Long> items : estimates.get(estimate.plan).values()) {
            for (long item : items) {
                if (!tradeOf(item).isEmpty()) {
                    trades.add(tradeOf(item));
                }
            }
        }
        List<Long> values = new ArrayList<>();
        for (String trade : trades) {
            values.add(put(trade));
            valueNames.put(values.get(values.size() - 1), Category_getName__SWIG_0(SymbolManager_getCategory(0, null, trade), null));
        }
        return put(values);
    }

    @Implementation
    protected static int FieldValueVector_doSize(long self, com.evravio.magicplan.core.swig.FieldValueVector self_) {
        List<Long> values = get(self);
        return values == null ? 0 : values.size();
    }

    @Implementation
    protected static long FieldValueVector_doGet(long self, com.evravio.magicplan.core.swig.FieldValueVector self_, int index) {
        List<Long> values = get(self);
        return values.get(index);
    }

    /** A trade's value is its category id, its name the category's name. */
    @Implementation
    protected static String FieldValue_getValue(long self, com.evravio.magicplan.core.swig.FieldValue self_) {
        return get(self);
    }

    @Implementation
    protected static String FieldValue_getName(long self, com.evravio.magicplan.core.swig.FieldValue self_) {
        return valueNames.getOrDefault(self, get(self));
    }

    /** An object's row reads the object's label as it is now (a name typed in its form), a section's row its own. */
    @Implementation
    protected static String EstimatedObject_getLabel(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        EstimatedModel object = get(self);
        return get(object.object) instanceof InstanceModel ? SymbolInstance_getLabel__SWIG_1(object.object, null) : object.label;
    }

    @Implementation
    protected static long EstimatedObject_getObject__SWIG_0(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        EstimatedModel object = get(self);
        return object.object;
    }

    @Implementation
    protected static long EstimatedObject_getSubObjects__SWIG_0(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        EstimatedModel object = get(self);
        return put(object.subObjects);
    }

    @Implementation
    protected static long EstimatedObject_getRegroupedObjects__SWIG_0(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        return put(new ArrayList<Long>());
    }

    @Implementation
    protected static int EstimatedObjects_doSize(long self, com.evravio.magicplan.core.swig.EstimatedObjects self_) {
        List<Long> objects = get(self);
        return objects == null ? 0 : objects.size();
    }

    @Implementation
    protected static long EstimatedObjects_doGet(long self, com.evravio.magicplan.core.swig.EstimatedObjects self_, int index) {
        List<Long> objects = get(self);
        return objects.get(index);
    }

    /** The section (the plan or a room) that holds the item. */
    private static long ownerOf(long item) {
        if (taskModules.containsKey(item)) return ownerOf(taskModules.get(item));
        for (Map<Long, List<Long>> estimate : estimates.values()) {
            for (Map.Entry<Long, List<Long>> section : estimate.entrySet()) {
                if (section.getValue().contains(item)) {
                    return section.getKey();
                }
            }
        }
        return 0;
    }

    /** A task's quantity in a room, as its unit says: m² of floor or ceiling (the area set for the task, else the room's
     *  outline), m² of wall (the walls' area set, else the perimeter times the wall height set), m of perimeter, or one;
     *  in the plan's section the sum over the plan's rooms. */
    private static double quantity(SymbolModel task, long item, long owner) {
        int surface = List.of("floor", "ceiling", "wall").indexOf(task.unit);
        Object set = surface < 0 || item == 0 ? null : get(instanceValues(item).getOrDefault(areaFields[surface], 0L));
        if (set instanceof String && ((String) set).matches("[0-9.]+")) {
            return Double.parseDouble((String) set);
        }
        if (get(owner) instanceof PlanModel) {
            double sum = 0;
            for (long floor : ((PlanModel) get(owner)).floors) {
                for (long room : ((FloorModel) get(floor)).rooms) {
                    sum += quantity(task, 0, room);
                }
            }
            return task.unit.equals("each") ? 1 : sum;
        }
        double perimeter = perimeter(roomOutlines.getOrDefault(get(owner), new ArrayList<>()));
        return surface == 0 || surface == 1 ? PMRoom_computeArea(owner, null) : surface == 2 ? perimeter * wallHeight(get(owner))
                : task.unit.equals("perimeter") ? perimeter : 1;
    }

    /** An item's price: its task's quantity times its unit price (a module's, its tasks' prices); a section's, its items' sum. */
    private static double priceOf(long estimated) {
        EstimatedModel object = get(estimated);
        double price = 0;
        SymbolModel symbol = object.object != 0 && get(object.object) instanceof InstanceModel ? get(((InstanceModel) get(object.object)).symbol) : null;
        for (long sub : symbol == null ? object.subObjects : new ArrayList<Long>()) {
            price += countsInTotal(sub) ? priceOf(sub) : 0;
        }
        for (String id : symbol == null ? new ArrayList<String>() : symbol.subTasks != null ? symbol.subTasks : List.of(symbol.id)) {
            if (isInactiveTask(object.object, id)) continue;
            SymbolModel task = symbols.containsKey(id) ? get(symbols.get(id)) : null;
            price += task == null ? 0 : task.unitPrice * quantity(task, task == symbol ? object.object : 0, ownerOf(object.object));
        }
        return price;
    }

    /** Prices are formatted as the core formats them, by the platform's services (in the device's currency). */
    @Implementation
    protected static String EstimatedObject_getFormattedPrice(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        return com.evravio.magicplan.core.api.Services.getPlatformService().formatPrice(priceOf(self));
    }

    @Implementation
    protected static double EstimatedObject_getPrice(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        return priceOf(self);
    }

    @Implementation
    protected static String EstimatedObject_getFormattedUnitPrice(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        EstimatedModel object = get(self);
        SymbolModel symbol = object.object != 0 && get(object.object) instanceof InstanceModel ? get(((InstanceModel) get(object.object)).symbol) : null;
        return com.evravio.magicplan.core.api.Services.getPlatformService().formatPrice(symbol == null ? 0 : symbol.unitPrice);
    }

    /** An item's quantity in its unit (an area, a length or a count). */
    @Implementation
    protected static String EstimatedObject_getFormattedQuantity(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        EstimatedModel object = get(self);
        SymbolModel symbol = object.object != 0 && get(object.object) instanceof InstanceModel ? get(((InstanceModel) get(object.object)).symbol) : null;
        if (symbol == null || symbol.subTasks != null) {
            return object.object == 0 ? "" : "1";
        }
        double quantity = quantity(symbol, object.object, ownerOf(object.object));
        return symbol.unit.equals("each") ? "1" : symbol.unit.equals("perimeter") ? FormatDistance(quantity) : FormatArea(quantity);
    }

    @Implementation
    protected static String EstimateEditor_getFormattedPriceForSection(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long section,
            com.evravio.magicplan.core.swig.EstimatedObject section_) {
        return EstimatedObject_getFormattedPrice(section, section_);
    }

    /** A floor is named after its level, as the floor field's values and the other levels are named. */
    @Implementation
    protected static String Floor_getName(long self, Floor self_) {
        return floorTypeName(Floor_getFloorType(self, self_));
    }

    static String floorTypeName(int type) {
        for (Object[] value : fieldCatalogue().get(FIELD_FLOOR)) {
            if (value[0].equals(String.valueOf(type))) {
                return (String) value[1];
            }
        }
        if (type >= FloorTypeMinus5_get() && type <= FloorTypeMinus2_get()) {
            return "Level " + type;
        }
        return type == FloorTypeSemiBasement_get() ? "Semi-basement" : type == FloorTypeHigherGround_get() ? "Higher ground"
                : type == FloorTypeRoof_get() ? "Roof" : "Floor " + (type - FloorType1_get() + 1);
    }

    /** The estimate's total, taxes included (none are set): its sections' sum, as they stand now (another editor of the
     *  plan, the estimator's, may have added items since this one's sections were built; those are kept as they were). */
    @Implementation
    protected static long EstimateEditor_getCostWithTaxes(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        List<Long> built = new ArrayList<>(((EstimateModel) get(self)).sections);
        EstimateEditor_update(self, self_, false);
        double cost = 0;
        for (long section : ((EstimateModel) get(self)).sections) {
            cost += priceOf(section);
        }
        ((EstimateModel) get(self)).sections.clear();
        ((EstimateModel) get(self)).sections.addAll(built);
        return put(cost);
    }

    @Implementation
    protected static double CostWithTaxesResult_getTotal(long self, com.evravio.magicplan.core.swig.CostWithTaxesResult self_) {
        double cost = get(self);
        return cost;
    }

    @Implementation
    protected static String CostWithTaxesResult_toStringWithTaxes(long self, com.evravio.magicplan.core.swig.CostWithTaxesResult self_) {
        double cost = get(self);
        return com.evravio.magicplan.core.api.Services.getPlatformService().formatPrice(cost);
    }

    @Implementation
    protected static String EstimatedObject_getQuantity__SWIG_1(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        return EstimatedObject_getFormattedQuantity(self, self_);
    }

    /** An item's form values: none set on the stand-in's items, so each reads empty. */
    @Implementation
    protected static long SymbolInstance_getValue(long self, com.evravio.magicplan.core.swig.SymbolInstance self_, String field, boolean inherited) {
        return get(self) instanceof InstanceModel ? put("") : 0;
    }

    // The user's own catalog: a category of the library, named "My catalog", holding the categories the user makes.

    @Implementation
    protected static String GetCustomCatalogCategoryID() {
        String id = "mycatalogcategory";
        if (SymbolManager_getCategory(SymbolManager_get(), null, id) == 0) {
            categoryNames.put(SymbolManager_createCategory(SymbolManager_get(), null, id), "My catalog");
        }
        return id;
    }

    @Implementation
    protected static String SymbolManager_getNewUniqueCategoryId(long self, SymbolManager self_) {
        return UUID.randomUUID().toString();
    }

    @Implementation
    protected static void Category_AddParentCategory(long self, Category self_, long parent, Category parent_, boolean save) {
        CategoryModel model = get(parent);
        model.children.add(self);
    }

    @Implementation
    protected static void Category_setName(long self, Category self_, String language, String name) {
        categoryNames.put(self, name);
    }

    /** A category's name, its id until one is set. */
    @Implementation
    protected static String Category_getName__SWIG_0(long self, Category self_) {
        String name = categoryNames.get(self);
        return name != null ? name : Category_getID(self, self_);
    }

    @Implementation
    protected static void SymbolManager_changeSymbolCategory(long self, SymbolManager self_, long symbol, com.evravio.magicplan.core.swig.Symbol symbol_,
            long category, Category category_) {
        SymbolModel model = get(symbol);
        for (long old : model.categories) {
            symbolsOf(old).remove(Long.valueOf(symbol));
        }
        model.categories.clear();
        Symbol_AddCategory(symbol, symbol_, category, category_, false);
    }

    // Custom modules: a symbol of the library holding the ids of its tasks; its editor works on a copy until saved.

    static final class ModuleEditorModel {
        SymbolModel module;
        List<String> subTasks = new ArrayList<>();
    }

    @Implementation
    protected static String CustomModuleEditor_createCustomModule() {
        String id = UUID.randomUUID().toString();
        SymbolModel module = get(new_Symbol__SWIG_1(id));
        module.subTasks = new ArrayList<>();
        module.name = "Custom module " + symbols.values().stream().filter(h -> Symbol_isModule(h, null)).count();
        Symbol_AddCategory(symbols.get(id), null, SymbolManager_getCategory(SymbolManager_get(), null, GetCustomCatalogCategoryID()), null, false);
        return id;
    }

    @Implementation
    protected static long new_CustomModuleEditor() {
        return put(new ModuleEditorModel());
    }

    @Implementation
    protected static boolean CustomModuleEditor_init(long self, com.evravio.magicplan.core.swig.CustomModuleEditor self_, String moduleId) {
        ModuleEditorModel editor = get(self);
        Long handle = symbols.get(moduleId);
        editor.module = handle == null ? null : get(handle);
        editor.subTasks = editor.module == null || editor.module.subTasks == null ? new ArrayList<>() : new ArrayList<>(editor.module.subTasks);
        return editor.module != null;
    }

    @Implementation
    protected static long CustomModuleEditor_getSubTasks(long self, com.evravio.magicplan.core.swig.CustomModuleEditor self_) {
        ModuleEditorModel editor = get(self);
        return put(new ArrayList<>(editor.subTasks));
    }

    @Implementation
    protected static boolean CustomModuleEditor_setSubTasks(long self, com.evravio.magicplan.core.swig.CustomModuleEditor self_, long tasks,
            com.evravio.magicplan.core.swig.VectorOfStrings tasks_) {
        ModuleEditorModel editor = get(self);
        List<String> list = get(tasks);
        editor.subTasks = new ArrayList<>(list);
        return true;
    }

    @Implementation
    protected static void CustomModuleEditor_moveSubTasks(long self, com.evravio.magicplan.core.swig.CustomModuleEditor self_, int from, int to) {
        ModuleEditorModel editor = get(self);
        editor.subTasks.add(to, editor.subTasks.remove(from));
    }

    @Implementation
    protected static boolean CustomModuleEditor_save(long self, com.evravio.magicplan.core.swig.CustomModuleEditor self_) {
        ModuleEditorModel editor = get(self);
        if (editor.module == null) {
            return false;
        }
        editor.module.subTasks = new ArrayList<>(editor.subTasks);
        return true;
    }

    @Implementation
    protected static long new_VectorOfStrings__SWIG_0() {
        return put(new ArrayList<String>());
    }

    @Implementation
    protected static int VectorOfStrings_doSize(long self, com.evravio.magicplan.core.swig.VectorOfStrings self_) {
        List<String> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static void VectorOfStrings_doAdd__SWIG_0(long self, com.evravio.magicplan.core.swig.VectorOfStrings self_, String value) {
        List<String> list = get(self);
        list.add(value);
    }

    @Implementation
    protected static String VectorOfStrings_doGet(long self, com.evravio.magicplan.core.swig.VectorOfStrings self_, int index) {
        List<String> list = get(self);
        return list.get(index);
    }

    // The picker's groups: each category under the one shown (itself first) with the symbols whose name holds the
    // search text, as a group of its own.

    @Implementation
    protected static void Category_groupByRoom(long self, Category self_, String roomType, long strictFilter, long typeFilter, String search,
            boolean wallSelected, long groups, com.evravio.magicplan.core.swig.CategoryVector groups_, boolean a, long compatible,
            com.evravio.magicplan.core.swig.SymbolInstance compatible_, boolean b, boolean c) {
        List<Long> result = get(groups);
        List<Long> pending = new ArrayList<>(List.of(self));
        java.util.Set<Long> seen = new java.util.HashSet<>();
        String text = search == null ? "" : search.toLowerCase(java.util.Locale.ROOT);
        while (!pending.isEmpty()) {
            long category = pending.remove(0);
            if (!seen.add(category)) {
                continue;
            }
            long group = put(new CategoryModel(Category_getID(category, null)));
            if (hiddenCategories.contains(category)) {
                hiddenCategories.add(group);
            }
            for (long symbol : symbolsOf(category)) {
                if (Symbol_getName__SWIG_0(symbol, null).toLowerCase(java.util.Locale.ROOT).contains(text)) {
                    symbolsOf(group).add(symbol);
                }
            }
            if (!symbolsOf(group).isEmpty()) {
                if (categoryNames.containsKey(category)) {
                    categoryNames.put(group, categoryNames.get(category));
                }
                result.add(group);
            }
            for (long child : ((CategoryModel) get(category)).children) {
                if (!"trade".equals(((CategoryModel) get(child)).kind)) {
                    pending.add(child);
                }
            }
        }
    }

    @Implementation
    protected static long new_CategoryVector__SWIG_0() {
        return put(new ArrayList<Long>());
    }

    @Implementation
    protected static int CategoryVector_doSize(long self, com.evravio.magicplan.core.swig.CategoryVector self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long CategoryVector_doGet(long self, com.evravio.magicplan.core.swig.CategoryVector self_, int index) {
        List<Long> list = get(self);
        return list.get(index);
    }

    @Implementation
    protected static long CategoryVector_doRemove(long self, com.evravio.magicplan.core.swig.CategoryVector self_, int index) {
        List<Long> list = get(self);
        return list.remove(index);
    }

    /** A plan is activated for a user whose subscription gives access to plans, or once credited. */
    @Implementation
    protected static boolean Session_isPlanActivated(long self, com.evravio.magicplan.core.swig.Session self_, String planId) {
        return Paywall_canAccessPlan(planId) || Session_isPlanStrictlyActivated(self, self_, planId);
    }

    // The export configs: read from the server's answer (an exportConfig element per config, with its fields), kept
    // as the session's; every plan may use them all. A config's own ids and content types are its fields' values.

    private static final List<Long> exportConfigs = new ArrayList<>();

    @Implementation
    protected static long ExportConfigResponse_ProcessExportConfigsResponse(String data) {
        try {
            org.w3c.dom.NodeList nodes = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new org.xml.sax.InputSource(new java.io.StringReader(data))).getElementsByTagName("exportConfig");
            exportConfigs.clear();
            for (int i = 0; i < nodes.getLength(); i++) {
                Map<String, String> config = new HashMap<>();
                org.w3c.dom.NodeList fields = nodes.item(i).getChildNodes();
                for (int j = 0; j < fields.getLength(); j++) {
                    config.put(fields.item(j).getNodeName(), fields.item(j).getTextContent());
                }
                exportConfigs.add(put(config));
            }
        } catch (Exception e) {
            return 0;
        }
        return put(new ArrayList<>(exportConfigs));
    }

    /** Before any answer was read the session holds no vector of configs (a null handle). */
    @Implementation
    protected static long Session_getFilteredExportConfigs(String planId) {
        return exportConfigs.isEmpty() ? 0 : put(new ArrayList<>(exportConfigs));
    }

    @Implementation
    protected static int ExportConfigVector_doSize(long self, com.evravio.magicplan.core.swig.ExportConfigVector self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long ExportConfigVector_doGet(long self, com.evravio.magicplan.core.swig.ExportConfigVector self_, int index) {
        List<Long> list = get(self);
        return list == null ? 0 : list.get(index);
    }

    private static String exportField(long config, String field) {
        Map<String, String> model = get(config);
        return model.getOrDefault(field, "");
    }

    @Implementation
    protected static String ExportConfig_getID(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "id");
    }

    @Implementation
    protected static String ExportConfig_getName(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "name");
    }

    @Implementation
    protected static String ExportConfig_getContentType(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "contentType");
    }

    @Implementation
    protected static String ExportConfig_getPingURL(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "pingURL");
    }

    @Implementation
    protected static String ExportConfig_getPolicy(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "policy");
    }

    @Implementation
    protected static String ExportConfig_getDescription(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "description");
    }

    @Implementation
    protected static String ExportConfigShare_get() {
        return "share";
    }

    @Implementation
    protected static String ExportConfigAmazon_get() {
        return "amazon";
    }

    @Implementation
    protected static String ExportConfigCSI_get() {
        return "csi";
    }

    // The project page's exports, a config's send flag (kept on it), the files an export answer lists (a file
    // element each, with its name and url), and a plan's generated files: those in its folder's gen/<config id>/.

    @Implementation
    protected static String ExportConfigEstimate_get() {
        return "estimate";
    }

    @Implementation
    protected static String ExportConfigFloorplan_get() {
        return "floorplan";
    }

    @Implementation
    protected static String ExportConfigSketch_get() {
        return "sketch";
    }

    @Implementation
    protected static String ExportConfigImage_get() {
        return "image";
    }

    @Implementation
    protected static void ExportConfig_setSend(long self, com.evravio.magicplan.core.swig.ExportConfig self_, boolean send) {
        Map<String, String> model = get(self);
        if (model != null) model.put("send", send ? "1" : "0");
    }

    @Implementation
    protected static boolean ExportConfig_getSend(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        Map<String, String> model = get(self);
        return model != null && "1".equals(model.get("send"));
    }

    @Implementation
    protected static long ListFilesResponse_ProcessListFilesResponse(String reply) {
        List<Long> files = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<file>(.*?)</file>").matcher(reply);
        while (m.find()) {
            files.add(put(new String[] {fileField(m.group(1), "name"), fileField(m.group(1), "url")}));
        }
        return put(files);
    }

    @Implementation
    protected static int CloudFileVector_doSize(long self, com.evravio.magicplan.core.swig.CloudFileVector self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long CloudFileVector_doGet(long self, com.evravio.magicplan.core.swig.CloudFileVector self_, int index) {
        List<Long> list = get(self);
        return list.get(index);
    }

    private static String fileField(String file, String field) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<" + field + ">([^<]*)</" + field + ">").matcher(file);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : "";
    }

    @Implementation
    protected static String CloudFile_mName_get(long self, com.evravio.magicplan.core.swig.CloudFile self_) {
        return ((String[]) get(self))[0];
    }

    @Implementation
    protected static String CloudFile_mUrl_get(long self, com.evravio.magicplan.core.swig.CloudFile self_) {
        return ((String[]) get(self))[1];
    }

    private static java.io.File[] generatedFiles(String planId, String configId) {
        java.io.File[] files = new java.io.File(ProjectManagerPrivate_getPlanDirectory(0, null, planId), "gen/" + configId).listFiles(java.io.File::isFile);
        if (files != null) java.util.Arrays.sort(files);
        return files == null ? new java.io.File[0] : files;
    }

    @Implementation
    protected static long ProjectManagerPrivate_getGeneratedFiles(long self, ProjectManagerPrivate self_, String planId, String configId) {
        List<String> paths = new ArrayList<>();
        for (java.io.File file : generatedFiles(planId, configId)) paths.add(file.getPath());
        return put(paths);
    }

    @Implementation
    protected static int ProjectManagerPrivate_getGeneratedFilesStatus(long self, ProjectManagerPrivate self_, String planId, String configId) {
        return (generatedFiles(planId, configId).length > 0 ? ProjectManagerPrivate.GenFilesStatus.GenFilesStatus_hasFile
                : ProjectManagerPrivate.GenFilesStatus.GenFilesStatus_NoFile).swigValue();
    }

    @Implementation
    protected static String ContentTypeWeb_get() {
        return "web";
    }

    // A category's sub-categories, and the ones the user hides ("hide"/"show" alterations).

    private static final java.util.Set<Long> hiddenCategories = new java.util.HashSet<>();

    @Implementation
    protected static void Category_fillSubCategories(long self, Category self_, long result, com.evravio.magicplan.core.swig.ConstCategoryPtrVector result_,
            long strictFilter, long typeFilter, boolean a, long compatible, com.evravio.magicplan.core.swig.SymbolInstance compatible_, boolean estimator) {
        List<Long> list = get(result);
        for (long child : ((CategoryModel) get(self)).children) {
            if (!(estimator ? "objects" : "trade").equals(((CategoryModel) get(child)).kind)) {
                list.add(child);
            }
        }
    }

    @Implementation
    protected static long new_ConstCategoryPtrVector__SWIG_0() {
        return put(new ArrayList<Long>());
    }

    @Implementation
    protected static int ConstCategoryPtrVector_doSize(long self, com.evravio.magicplan.core.swig.ConstCategoryPtrVector self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long ConstCategoryPtrVector_doGet(long self, com.evravio.magicplan.core.swig.ConstCategoryPtrVector self_, int index) {
        List<Long> list = get(self);
        return list.get(index);
    }

    @Implementation
    protected static void Category_setAlter(long self, Category self_, String alter) {
        if ("hide".equals(alter)) {
            hiddenCategories.add(self);
        } else if ("show".equals(alter)) {
            hiddenCategories.remove(self);
        }
    }

    @Implementation
    protected static boolean Category_isHidden(long self, Category self_) {
        return hiddenCategories.contains(self);
    }

    /** A plan's location is a view of the plan; the stand-in keeps no coordinates (0, 0: none). */
    @Implementation
    protected static long PlanData_location(long self, PlanData self_) {
        return self;
    }

    @Resetter
    public static void reset() {
        objects.clear();
        plans.clear();
        nextHandle = 1;
        manager = 0;
        symbolManager = 0;
        categories.clear();
        preferences = 0;
        subscriptionPlan = Paywall.SubscriptionPlan.NONE;
        editorStates.clear();
        symbols.clear();
        categorySymbols.clear();
        estimates.clear();
        categoryNames.clear();
        uids.clear();
        exportConfigs.clear();
        hiddenCategories.clear();
        sessions.clear();
        fieldDefs.clear();
        instanceValues.clear();
        mostUsedSymbols.clear(); changedSymbols.clear(); placements.clear(); lastShapes.clear();
        resetWorkspacesTutorialsAndCredentials();
        detailsSessions.clear();
        valueNames.clear();
        resetPlanListsAndRoomFloorTypes();
        resetCloudStatesAndBackgrounds();
        resetSessionAndSamplePlans();
        resetEstimatorControls();
        shownSubSection.clear();
        planWorkspaces.clear();
    }

    // --- the editor's selection, undo and redo ---
    // The editor's selection (a room of its floor, selected or entered), its undo and redo states (a
    // floor's rooms and symbols, their outlines and places, before each change, kept for each floor apart) and the floor it shows; it tells its listener, as the core does.

    private static final class EditorState {
        PlanEditorListener listener;
        long selected;
        final Map<Long, java.util.ArrayDeque<Object[]>> undos = new HashMap<>();
        final Map<Long, java.util.ArrayDeque<Object[]>> redos = new HashMap<>();
    }

    /** The undo (or redo) states of the floor the editor shows. */
    private static java.util.ArrayDeque<Object[]> undo(long editor, boolean redo) {
        Map<Long, java.util.ArrayDeque<Object[]>> states = redo ? editorState(editor).redos : editorState(editor).undos;
        return states.computeIfAbsent(((EditorModel) get(editor)).floor, floor -> new java.util.ArrayDeque<>());
    }

    private static final Map<Long, EditorState> editorStates = new HashMap<>();

    private static long editorListeners(long editor, PlanEditorListener listener) {
        editorState(editor).listener = listener;
        return editor;
    }

    private static EditorState editorState(long editor) {
        EditorState state = editorStates.get(editor);
        if (state == null) {
            state = new EditorState();
            editorStates.put(editor, state);
        }
        return state;
    }

    private static void editorChanged(long editor) {
        PlanEditorListener listener = editorState(editor).listener;
        if (listener != null) {
            listener.viewUpdateUndoButton();
            listener.viewUpdateToolbar();
            if (detailsSessions.containsKey(editor)) {
                listener.viewUpdateDetails();
            }
        }
    }

    private static void addUndoState(long editor) {
        undo(editor, false).push(floorState(editor));
        undo(editor, true).clear();
    }

    private static Object[] floorState(long editor) {
        EditorModel model = get(editor);
        FloorModel floor = get(model.floor);
        Map<Object, List<double[]>> outlines = new HashMap<>();
        Map<Long, double[]> places = new HashMap<>();
        for (long room : floor.rooms) if (roomOutlines.containsKey(get(room))) outlines.put(get(room), new ArrayList<>(roomOutlines.get(get(room))));
        for (long symbol : floorSymbols(model.floor)) if (planViewState().places.containsKey(symbol)) places.put(symbol, planViewState().places.get(symbol));
        for (long symbol : floorSymbols(model.floor)) if (roomOutlines.containsKey(get(symbol))) outlines.put(get(symbol), new ArrayList<>(roomOutlines.get(get(symbol))));
        return new Object[] {model.floor, new ArrayList<>(floor.rooms), new ArrayList<>(floorSymbols(model.floor)), outlines, places, wallEditsOf(floor.rooms)};
    }

    @SuppressWarnings("unchecked")
    private static void restoreFloorState(Object[] state) {
        FloorModel floor = get((Long) state[0]);
        floor.rooms.clear();
        floor.rooms.addAll((List<Long>) state[1]);
        floorSymbols((Long) state[0]).clear();
        floorSymbols((Long) state[0]).addAll((List<Long>) state[2]);
        ((Map<Object, List<double[]>>) state[3]).forEach((room, outline) -> roomOutlines.put(room, new ArrayList<>(outline)));
        planViewState().places.putAll((Map<Long, double[]>) state[4]);
        restoreWallEdits((List<Long>) state[1], state[5]);
    }

    @Implementation
    protected static int SelectedItemType_None_get() {
        return 0;
    }

    @Implementation
    protected static int SelectedItemType_Door_get() {
        return 1;
    }

    @Implementation
    protected static void Floor_removeRoom(long self, Floor self_, long room, PMRoom room_) {
        FloorModel floor = get(self);
        floor.rooms.remove(Long.valueOf(room));
    }

    @Implementation
    protected static void PlanEditor_createRoom__SWIG_0(long self, PlanEditor self_, String roomType) {
        PlanEditor_createRoom__SWIG_1(self, self_, roomType, "");
    }

    /** The side of the square room the editor makes (metres). */
    private static final double SQUARE_ROOM_SIDE = 4;

    /** A new room is a square of the default side, placed on the floor right of the rooms it holds. */
    @Implementation
    protected static void PlanEditor_createRoom__SWIG_1(long self, PlanEditor self_, String roomType, String label) {
        EditorModel editor = get(self);
        addUndoState(self);
        long room = PMRoom_CreateRoom();
        RoomModel model = get(room);
        model.roomType = roomType == null ? "" : roomType;
        model.label = label == null ? "" : label;
        double left = 0;
        for (long other : ((FloorModel) get(editor.floor)).rooms) {
            for (double[] corner : roomOutlines.getOrDefault(get(other), new ArrayList<>())) left = Math.max(left, corner[0]);
        }
        roomOutlines.put(model, new ArrayList<>(java.util.Arrays.asList(new double[] {left, 0}, new double[] {left + SQUARE_ROOM_SIDE, 0},
                new double[] {left + SQUARE_ROOM_SIDE, SQUARE_ROOM_SIDE}, new double[] {left, SQUARE_ROOM_SIDE})));
        Floor_addRoom__SWIG_1(editor.floor, null, room, null);
        editorState(self).selected = room;
        editorChanged(self);
    }

    @Implementation
    protected static boolean PlanEditor_hasSelection(long self, PlanEditor self_) {
        return editorState(self).selected != 0;
    }

    @Implementation
    protected static int PlanEditor_getSelectedItemType(long self, PlanEditor self_) {
        long selected = editorState(self).selected;
        return (selected == 0 ? com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_None
                : wallSelected(self) || partialWallSelected(self) ? com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Wall
                : cornerSelected(self) ? com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Corner
                : get(selected) instanceof Measure ? com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Constraint
                : get(selected) instanceof InstanceModel ? symbolItemType(selected)
                : com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Room).swigValue();
    }

    @Implementation
    protected static int PlanEditor_getSelectedItemIndex(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        FloorModel floor = get(editor.floor);
        if (partialWallSelected(self)) return partialWallIndex(self);
        return wallSelected(self) ? (Integer) get(editorState(self).selected) : floor.rooms.indexOf(editorState(self).selected);
    }

    /** A wall of the room edited is selected: the selection holds the wall's index. */
    private static boolean wallSelected(long editor) {
        return get(editorState(editor).selected) instanceof Integer;
    }

    /** A corner of the room edited is selected: the selection holds the corner's index (an int[1]). */
    private static boolean cornerSelected(long editor) {
        return get(editorState(editor).selected) instanceof int[];
    }

    @Implementation
    protected static String PlanEditor_getSelectionDisplayName(long self, PlanEditor self_) {
        long selected = editorState(self).selected;
        return selected == 0 || wallSelected(self) || cornerSelected(self) || partialWallSelected(self) || get(selected) instanceof Measure ? "" : get(selected) instanceof RoomModel ? PMRoom_getName(selected, null) : SymbolInstance_getLabel__SWIG_1(selected, null);
    }

    @Implementation
    protected static void PlanEditor_resetSelection(long self, PlanEditor self_) {
        editorState(self).selected = 0;
        editorChanged(self);
    }

    @Implementation
    protected static boolean PlanEditor_isEditingRoom(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        return editor.room != 0;
    }

    @Implementation
    protected static boolean PlanEditor_isEditingFloor(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        return editor.room == 0;
    }

    @Implementation
    protected static void PlanEditor_requestEditRoom__SWIG_1(long self, PlanEditor self_, long room, PMRoom room_) {
        EditorModel editor = get(self);
        editor.room = room;
        editorState(self).selected = room;
        editorChanged(self);
    }

    @Implementation
    protected static void PlanEditor_requestEditLastRoom(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        FloorModel floor = get(editor.floor);
        if (!floor.rooms.isEmpty()) {
            PlanEditor_requestEditRoom__SWIG_1(self, self_, floor.rooms.get(floor.rooms.size() - 1), null);
        }
    }

    @Implementation
    protected static void PlanEditor_requestEditFloor__SWIG_0(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        editor.room = 0;
        editorState(self).selected = 0;
        editorChanged(self);
    }

    /** Shows the plan's floor of that type, adding it to the plan if it has none. */
    @Implementation
    protected static void PlanEditor_requestEditFloor__SWIG_1(long self, PlanEditor self_, int floorType) {
        EditorModel editor = get(self);
        long plan = ((FloorModel) get(editor.floor)).plan;
        long found = 0;
        for (long handle : ((PlanModel) get(plan)).floors) {
            if (((FloorModel) get(handle)).type == floorType) {
                found = handle;
            }
        }
        if (found == 0) {
            found = Floor_CreateFloor(floorType);
            PlanData_addFloor(plan, null, found, null);
        }
        editor.floor = found;
        PlanEditor_requestEditFloor__SWIG_0(self, self_);
    }

    @Implementation
    protected static boolean PlanEditor_canPerformAction(long self, PlanEditor self_, int action) {
        PlanEditor.Action which = PlanEditor.Action.swigToEnum(action);
        if (which == PlanEditor.Action.EndRotateFloor) return PlanEditor_isRotatingFloor(self, self_);
        if (PlanEditor_isEditingShape(self, self_)) return shapeCan(self, which);
        if (ROTATE_AND_MIRROR_ACTIONS.contains(which)) return canRotateOrMirror(self, which);
        if (which == PlanEditor.Action.ActivateBackground || which == PlanEditor.Action.DisableBackground) return backgroundAllows(self, which);
        if (which == PlanEditor.Action.Undo) {
            return !undo(self, false).isEmpty();
        }
        if (which == PlanEditor.Action.Redo) {
            return !undo(self, true).isEmpty();
        }
        Boolean walls = wallActionAllowed(self, which); // the walls, Merge and wall view actions
        if (walls != null) return walls;
        if (which == PlanEditor.Action.EnableSetSizeMode || which == PlanEditor.Action.DisableSetSizeMode) {
            EditorModel editor = get(self);
            return (which == PlanEditor.Action.DisableSetSizeMode) == sizingEditors.contains(editor) && roomOutlines.containsKey(get(editor.room));
        }
        if (which == PlanEditor.Action.EnableConstraintEditor || which == PlanEditor.Action.DisableConstraintEditor) {
            return (which == PlanEditor.Action.DisableConstraintEditor) == constraintEditors.contains(get(self));
        }
        if (which == PlanEditor.Action.RemoveConstraints || get(editorState(self).selected) instanceof Measure) {
            return which == PlanEditor.Action.RemoveConstraints ? !measures(self).made.isEmpty() : which == PlanEditor.Action.Remove || which == PlanEditor.Action.RemoveSilent;
        }
        if (cornerSelected(self)) {
            return which == PlanEditor.Action.Remove && roomOutlines.get(get(((EditorModel) get(self)).room)).size() > 3;
        }
        return (which == PlanEditor.Action.Remove || which == PlanEditor.Action.Duplicate) && editorState(self).selected != 0 && !wallSelected(self);
    }

    /** The older editors' undo: the floor as it was before the last change (as Undo does). */
    @Implementation
    protected static void PlanEditor_undo(long self, PlanEditor self_) {
        List<double[]> corners = planViewState().freeForms.get(self);
        if (corners != null) {
            if (!corners.isEmpty()) corners.remove(corners.size() - 1);
            return;
        }
        PlanEditor_performAction(self, self_, PlanEditor.Action.Undo.swigValue());
    }

    @Implementation
    protected static boolean PlanEditor_hasUndoElements(long self, PlanEditor self_) {
        List<double[]> corners = planViewState().freeForms.get(self);
        return corners != null ? !corners.isEmpty() : !undo(self, false).isEmpty();
    }

    /** A filler room dropped at a point of the view: a new room of the floor (of the type given), selected. */
    @Implementation
    protected static void PlanEditor_createFillerRoom(long self, PlanEditor self_, int x, int y, String roomType) {
        PlanEditor_createRoom__SWIG_1(self, self_, roomType, "");
    }

    @Implementation
    protected static void PlanEditor_createFillerRoom__SWIG_1(long self, PlanEditor self_, int x, int y) {
        PlanEditor_createRoom__SWIG_1(self, self_, "", "");
    }

    /** In free-form editing Remove takes off the last corner and ExitFreeFormEdition ends it, the room taking a closed shape's corners (a new room left open is taken off). Remove takes the selected room or symbol off its floor, a corner selected off its room (three kept); Enable/DisableConstraintEditor turn the constraint editor on and off, telling the listener; Undo puts the floor's rooms and symbols back as they were, Redo as they were before that Undo. */
    @Implementation
    protected static void PlanEditor_performAction(long self, PlanEditor self_, int action) {
        List<double[]> corners = planViewState().freeForms.get(self);
        if (corners != null && PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.Remove) {
            if (!corners.isEmpty()) corners.remove(corners.size() - 1);
            editorChanged(self);
            return;
        }
        if (corners != null && PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.ExitFreeFormEdition) {
            boolean closed = PlanEditor_validateRoom(self, self_) == 0;
            PlanEditor_terminate(self, self_);
            planViewState().freeForms.remove(self);
            if (!closed && !roomOutlines.containsKey(get(((EditorModel) get(self)).room))) {
                PlanEditor_performAction(self, self_, PlanEditor.Action.Remove.swigValue());
            }
            editorChanged(self);
            if (editorState(self).listener != null) editorState(self).listener.viewOnClose(closed);
            return;
        }
        if (wallAction(self, action)) return; // the walls, Merge and wall view actions
        if (!PlanEditor_canPerformAction(self, self_, action) || rotateOrMirror(self, PlanEditor.Action.swigToEnum(action))) {
            return;
        }
        if (PlanEditor_isEditingShape(self, self_)) {
            shapeAction(self, PlanEditor.Action.swigToEnum(action));
            return;
        }
        if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.EndRotateFloor) {
            PlanEditor_terminateFloorRotation(self, self_);
            return;
        }
        if (toggleBackground(self, PlanEditor.Action.swigToEnum(action))) return;
        EditorModel editor = get(self);
        EditorState state = editorState(self);
        if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.Remove && cornerSelected(self)) {
            addUndoState(self);
            roomOutlines.get(get(editor.room)).remove(((int[]) get(state.selected))[0]);
            state.selected = 0;
        } else if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.RemoveConstraints || get(state.selected) instanceof Measure
                && (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.Remove || PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.RemoveSilent)) {
            dropMeasures(self, PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.RemoveConstraints);
            if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.RemoveConstraints && state.listener != null) state.listener.viewOnConstraintsDeletedConfirmed();
        } else if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.Remove) {
            addUndoState(self);
            Floor_removeRoom(editor.floor, null, state.selected, null);
            floorSymbols(editor.floor).remove(state.selected);
            editor.room = state.selected == editor.room ? 0 : editor.room;
            state.selected = 0;
        } else if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.Duplicate) {
            addUndoState(self);
            state.selected = beside(self, duplicate(self), false, false);
        } else if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.EnableSetSizeMode) {
            sizingEditors.add(editor);
            sizeWall(self, 0);
        } else if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.DisableSetSizeMode) {
            sizingEditors.remove(editor);
        } else if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.EnableConstraintEditor) {
            constraintEditors.add(editor);
            if (state.listener != null) state.listener.viewOnConstraintEditorEnabled();
        } else if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.DisableConstraintEditor) {
            constraintEditors.remove(editor);
            measures(self).first = null;
            if (state.listener != null) state.listener.viewOnConstraintEditorDisabled();
        } else if (PlanEditor.Action.swigToEnum(action) == PlanEditor.Action.Redo) {
            undo(self, false).push(floorState(self));
            restoreFloorState(undo(self, true).pop());
        } else {
            undo(self, true).push(floorState(self));
            restoreFloorState(undo(self, false).pop());
        }
        dropGoneSelection(self);
        editorChanged(self);
    }

    // --- the auto-sync helper ---
    // The auto-sync helper (one per process): a plan's files are those in its folder under the plans
    // directory, kept in the bucket under "<plan id>/<path in the folder>"; a file is to upload when it
    // changed after the copy last uploaded. schedule batches one plan's changed files, update those of
    // every plan; an item waits until handed on, and once a plan's last item is uploaded its upload is
    // complete (with the plan's meta).

    private static final class AutoSyncModel {
        final Map<String, Double> uploaded = new HashMap<>();
        final List<Long> items = new ArrayList<>();
    }

    private static final class AutoSyncItemModel {
        final String planId;
        final String localPath;
        final String remotePath;
        final double lastModified;
        int status = com.evravio.magicplan.core.swig.AutoSyncUploadFileStatus.AutoSyncUploadFileStatusWaiting.swigValue();

        AutoSyncItemModel(String planId, String localPath, String remotePath, double lastModified) {
            this.planId = planId;
            this.localPath = localPath;
            this.remotePath = remotePath;
            this.lastModified = lastModified;
        }
    }

    private static final class DidUploadModel {
        int status = com.evravio.magicplan.core.swig.DidUploadStatus.DidUploadStatusUploadIncomplete.swigValue();
        String planId = "";
        long meta;
    }

    private static long autoSync;

    private static AutoSyncModel autoSync() {
        if (!(objects.get(autoSync) instanceof AutoSyncModel)) {
            autoSync = put(new AutoSyncModel());
        }
        return get(autoSync);
    }

    /** The pending item of the local path or key given, 0 if none. */
    private static long autoSyncItem(String path) {
        for (long handle : autoSync().items) {
            AutoSyncItemModel item = get(handle);
            if (item.localPath.equals(path) || item.remotePath.equals(path)) {
                return handle;
            }
        }
        return 0;
    }

    private static void addChangedFiles(String planId, java.io.File file, String remotePath) {
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                addChangedFiles(planId, child, remotePath + "/" + child.getName());
            }
        } else if (file.isFile()) {
            double lastModified = file.lastModified() / 1000.0;
            Double uploaded = autoSync().uploaded.get(file.getPath());
            long pending = autoSyncItem(file.getPath());
            if ((uploaded == null || uploaded < lastModified) && (pending == 0 || ((AutoSyncItemModel) get(pending)).lastModified < lastModified)) {
                autoSync().items.remove(Long.valueOf(pending));
                autoSync().items.add(put(new AutoSyncItemModel(planId, file.getPath(), remotePath, lastModified)));
            }
        }
    }

    @Implementation
    protected static long AutoSyncHelper_Get() {
        autoSync();
        return autoSync;
    }

    @Implementation
    protected static void AutoSyncHelper_schedule(long self, com.evravio.magicplan.core.swig.AutoSyncHelper self_, String planId) {
        if (plans.containsKey(planId)) {
            addChangedFiles(planId, new java.io.File(com.evravio.magicplan.util.Storage.getPlansDirectory(), planId), planId);
        }
    }

    @Implementation
    protected static void AutoSyncHelper_update(long self, com.evravio.magicplan.core.swig.AutoSyncHelper self_) {
        for (String planId : new ArrayList<>(plans.keySet())) {
            AutoSyncHelper_schedule(self, self_, planId);
        }
    }

    /** The items not yet handed on. */
    @Implementation
    protected static long AutoSyncHelper_getDataToUpload(long self, com.evravio.magicplan.core.swig.AutoSyncHelper self_) {
        List<Long> waiting = new ArrayList<>();
        for (long handle : autoSync().items) {
            AutoSyncItemModel item = get(handle);
            if (item.status == com.evravio.magicplan.core.swig.AutoSyncUploadFileStatus.AutoSyncUploadFileStatusWaiting.swigValue()) {
                waiting.add(handle);
            }
        }
        return put(waiting);
    }

    @Implementation
    protected static boolean AutoSyncHelper_hasWaitingBatch(long self, com.evravio.magicplan.core.swig.AutoSyncHelper self_) {
        List<Long> waiting = get(AutoSyncHelper_getDataToUpload(self, self_));
        return !waiting.isEmpty();
    }

    @Implementation
    protected static int AutoSyncItemPtrVector_doSize(long self, com.evravio.magicplan.core.swig.AutoSyncItemPtrVector self_) {
        List<Long> items = get(self);
        return items.size();
    }

    @Implementation
    protected static long AutoSyncItemPtrVector_doGet(long self, com.evravio.magicplan.core.swig.AutoSyncItemPtrVector self_, int index) {
        List<Long> items = get(self);
        return items.get(index);
    }

    @Implementation
    protected static long new_S3FilesVector__SWIG_0() {
        return put(new ArrayList<Long>());
    }

    @Implementation
    protected static int S3FilesVector_doSize(long self, com.evravio.magicplan.core.swig.S3FilesVector self_) {
        List<Long> files = get(self);
        return files.size();
    }

    @Implementation
    protected static long S3FilesVector_doGet(long self, com.evravio.magicplan.core.swig.S3FilesVector self_, int index) {
        List<Long> files = get(self);
        return files.get(index);
    }

    @Implementation
    protected static void S3FilesVector_doAdd__SWIG_0(long self, com.evravio.magicplan.core.swig.S3FilesVector self_, long file,
            com.evravio.magicplan.core.swig.S3File file_) {
        List<Long> files = get(self);
        files.add(file);
    }

    /** The key the file is stored under: its remote path in the plans' bucket. */
    @Implementation
    protected static String AutoSyncHelper_getAutoSyncRemotePath(long self, com.evravio.magicplan.core.swig.AutoSyncHelper self_, String remotePath) {
        return remotePath;
    }

    @Implementation
    protected static long AutoSyncHelper_findAutoSyncItemByLocalPath(long self, com.evravio.magicplan.core.swig.AutoSyncHelper self_, String path) {
        return autoSyncItem(path);
    }

    @Implementation
    protected static String AutoSyncHelper_getAutoSyncItemPlanId(long self, com.evravio.magicplan.core.swig.AutoSyncHelper self_, long item,
                                                                 com.evravio.magicplan.core.swig.AutoSyncItem item_) {
        AutoSyncItemModel model = get(item);
        return model.planId;
    }

    /** The item (known by its local path or key) is uploaded; complete once its plan has no item left. */
    @Implementation
    protected static long AutoSyncHelper_didUploadItem(long self, com.evravio.magicplan.core.swig.AutoSyncHelper self_, String path) {
        DidUploadModel result = new DidUploadModel();
        long handle = autoSyncItem(path);
        if (handle != 0) {
            AutoSyncItemModel item = get(handle);
            autoSync().items.remove(Long.valueOf(handle));
            autoSync().uploaded.put(item.localPath, item.lastModified);
            result.planId = item.planId;
            boolean left = false;
            for (long other : autoSync().items) {
                left |= ((AutoSyncItemModel) get(other)).planId.equals(item.planId);
            }
            if (!left && plans.containsKey(item.planId)) {
                result.status = com.evravio.magicplan.core.swig.DidUploadStatus.DidUploadStatusUploadComplete.swigValue();
                result.meta = plans.get(item.planId);
            }
        }
        return put(result);
    }

    @Implementation
    protected static void AutoSyncHelper_cancel(long self, com.evravio.magicplan.core.swig.AutoSyncHelper self_, String planId) {
        autoSync().items.removeIf(handle -> ((AutoSyncItemModel) get(handle)).planId.equals(planId));
    }

    @Implementation
    protected static long AutoSyncItem_getFile(long self, com.evravio.magicplan.core.swig.AutoSyncItem self_) {
        return self;
    }

    @Implementation
    protected static String S3File_getLocalPath(long self, com.evravio.magicplan.core.swig.S3File self_) {
        AutoSyncItemModel item = get(self);
        return item.localPath;
    }

    @Implementation
    protected static String S3File_getRemotePath(long self, com.evravio.magicplan.core.swig.S3File self_) {
        AutoSyncItemModel item = get(self);
        return item.remotePath;
    }

    /** Every plan file is kept in the plans' bucket. */
    @Implementation
    protected static String S3File_getBucket(long self, com.evravio.magicplan.core.swig.S3File self_) {
        return com.evravio.magicplan.core.api.AppPreferences.getPlansBucket();
    }

    /** The plans' bucket, by its name. */
    @Implementation
    protected static long Defaults_getPlansBucket(long self, com.evravio.magicplan.core.swig.Defaults self_) {
        return put(com.evravio.magicplan.core.api.AppPreferences.getPlansBucket());
    }

    @Implementation
    protected static String BucketSpec_getBucket(long self, com.evravio.magicplan.core.swig.BucketSpec self_) {
        return get(self) instanceof String ? get(self) : null;
    }

    @Implementation
    protected static String BucketSpec_mBucket_get(long self, com.evravio.magicplan.core.swig.BucketSpec self_) {
        return BucketSpec_getBucket(self, self_);
    }

    @Implementation
    protected static double S3File_getLastModified(long self, com.evravio.magicplan.core.swig.S3File self_) {
        AutoSyncItemModel item = get(self);
        return item.lastModified;
    }

    @Implementation
    protected static double AutoSyncItem_getLastModified(long self, com.evravio.magicplan.core.swig.AutoSyncItem self_) {
        AutoSyncItemModel item = get(self);
        return item.lastModified;
    }

    @Implementation
    protected static void AutoSyncItem_update__SWIG_0(long self, com.evravio.magicplan.core.swig.AutoSyncItem self_, int status) {
        AutoSyncItemModel item = get(self);
        item.status = status;
    }

    @Implementation
    protected static void AutoSyncItem_update__SWIG_1(long self, com.evravio.magicplan.core.swig.AutoSyncItem self_, String transferId, int status) {
        AutoSyncItem_update__SWIG_0(self, self_, status);
    }

    @Implementation
    protected static int DidUploadResult_status_get(long self, com.evravio.magicplan.core.swig.DidUploadResult self_) {
        DidUploadModel result = get(self);
        return result.status;
    }

    @Implementation
    protected static String DidUploadResult_planId_get(long self, com.evravio.magicplan.core.swig.DidUploadResult self_) {
        DidUploadModel result = get(self);
        return result.planId;
    }

    @Implementation
    protected static long DidUploadResult_meta_get(long self, com.evravio.magicplan.core.swig.DidUploadResult self_) {
        DidUploadModel result = get(self);
        return result.meta;
    }

    /** The user metadata key under which an object carries its file's modification date (the app's S3 names it too). */
    @Implementation
    protected static String S3_GetLastModifiedKeyForMetadata() {
        return com.evravio.magicplan.network.s3.S3.GetLastModifiedKeyForMetadata();
    }

    // --- AR capture: a room's outline from its corners ---
    // AR capture: the corners a capture hands over (their 3D positions) become the room's outline on
    // the floor plane (x, z). A room needs three corners.

    private static final Map<Object, List<double[]>> roomOutlines = new java.util.WeakHashMap<>();

    @Implementation
    protected static long new_Vector3d__SWIG_0() {
        return put(new double[3]);
    }

    @Implementation
    protected static double Vector3d_x(long self, com.evravio.magicplan.core.swig.Vector3d self_) {
        return ((double[]) get(self))[0];
    }

    @Implementation
    protected static double Vector3d_y(long self, com.evravio.magicplan.core.swig.Vector3d self_) {
        return ((double[]) get(self))[1];
    }

    @Implementation
    protected static double Vector3d_z(long self, com.evravio.magicplan.core.swig.Vector3d self_) {
        return ((double[]) get(self))[2];
    }

    @Implementation
    protected static void Vector3d_setX(long self, com.evravio.magicplan.core.swig.Vector3d self_, double value) {
        ((double[]) get(self))[0] = value;
    }

    @Implementation
    protected static void Vector3d_setY(long self, com.evravio.magicplan.core.swig.Vector3d self_, double value) {
        ((double[]) get(self))[1] = value;
    }

    @Implementation
    protected static void Vector3d_setZ(long self, com.evravio.magicplan.core.swig.Vector3d self_, double value) {
        ((double[]) get(self))[2] = value;
    }

    /** A corner is its final position (a vector handle), and whether it begins or ends a door (1 or 0). */
    @Implementation
    protected static long new_CaptureCornerAttribute__SWIG_7() {
        return put(new long[] {new_Vector3d__SWIG_0(), 0, 0});
    }

    @Implementation
    protected static void CaptureCornerAttribute_isFirstPointOfDoor_set(long self, com.evravio.magicplan.core.swig.CaptureCornerAttribute self_, boolean value) {
        ((long[]) get(self))[1] = value ? 1 : 0;
    }

    @Implementation
    protected static boolean CaptureCornerAttribute_isFirstPointOfDoor_get(long self, com.evravio.magicplan.core.swig.CaptureCornerAttribute self_) {
        return ((long[]) get(self))[1] != 0;
    }

    @Implementation
    protected static void CaptureCornerAttribute_isLastPointOfDoor_set(long self, com.evravio.magicplan.core.swig.CaptureCornerAttribute self_, boolean value) {
        ((long[]) get(self))[2] = value ? 1 : 0;
    }

    @Implementation
    protected static boolean CaptureCornerAttribute_isLastPointOfDoor_get(long self, com.evravio.magicplan.core.swig.CaptureCornerAttribute self_) {
        return ((long[]) get(self))[2] != 0;
    }

    @Implementation
    protected static void CaptureCornerAttribute_finalPosition_set(long self, com.evravio.magicplan.core.swig.CaptureCornerAttribute self_,
                                                                   long value, com.evravio.magicplan.core.swig.Vector3d value_) {
        double[] position = get(((long[]) get(self))[0]);
        System.arraycopy((double[]) get(value), 0, position, 0, 3);
    }

    @Implementation
    protected static long CaptureCornerAttribute_finalPosition_get(long self, com.evravio.magicplan.core.swig.CaptureCornerAttribute self_) {
        return ((long[]) get(self))[0];
    }

    @Implementation
    protected static long new_CaptureCornerAttributes__SWIG_0() {
        return put(new ArrayList<Long>());
    }

    @Implementation
    protected static int CaptureCornerAttributes_doSize(long self, com.evravio.magicplan.core.swig.CaptureCornerAttributes self_) {
        return ((List<Long>) get(self)).size();
    }

    @Implementation
    protected static void CaptureCornerAttributes_doAdd__SWIG_0(long self, com.evravio.magicplan.core.swig.CaptureCornerAttributes self_,
                                                               long corner, com.evravio.magicplan.core.swig.CaptureCornerAttribute corner_) {
        ((List<Long>) get(self)).add(corner);
    }

    @Implementation
    protected static long CaptureCornerAttributes_doGet(long self, com.evravio.magicplan.core.swig.CaptureCornerAttributes self_, int index) {
        return ((List<Long>) get(self)).get(index);
    }

    /** The room's outline is its corners; a door's two points lie on a wall and are not corners. */
    private static long createCapturedRoom(long corners, long room, long floor) {
        List<double[]> outline = new ArrayList<>();
        for (long corner : (List<Long>) get(corners)) {
            long[] attribute = get(corner);
            double[] position = get(attribute[0]);
            if (attribute.length < 3 || attribute[1] + attribute[2] == 0) outline.add(new double[] {position[0], position[2]});
        }
        boolean success = outline.size() >= 3;
        if (success) {
            RoomModel model = get(room);
            roomOutlines.put(model, outline);
            if (model.floor != floor) {
                Floor_addRoom__SWIG_1(floor, null, room, null);
            }
        }
        return put(success);
    }

    @Implementation
    protected static long CreateARKitRoom__SWIG_0(long corners, com.evravio.magicplan.core.swig.CaptureCornerAttributes corners_,
                                                 long room, PMRoom room_, long floor, Floor floor_, boolean autoDelete) {
        return addCapturedWallItems(createCapturedRoom(corners, room, floor), capturedDoors(corners), room);
    }

    /** A door from each corner that begins one to the next that ends it, spanning the two. */
    private static long capturedDoors(long corners) {
        List<Long> doors = new ArrayList<>();
        long[] begin = null;
        for (long corner : (List<Long>) get(corners)) {
            long[] attribute = get(corner);
            if (attribute[1] != 0) {
                begin = attribute;
            } else if (attribute[2] != 0 && begin != null) {
                WallItemModel door = new WallItemModel();
                door.type = com.evravio.magicplan.core.swig.CapturedWallItem.CapturedWallItem_SimpleDoor.swigValue();
                ((List<Long>) get(door.boundingBox)).add(put(((double[]) get(begin[0])).clone()));
                ((List<Long>) get(door.boundingBox)).add(put(((double[]) get(attribute[0])).clone()));
                doors.add(put(door));
                begin = null;
            }
        }
        return put(doors);
    }

    @Implementation
    protected static long CreateARKitRoom__SWIG_1(long corners, com.evravio.magicplan.core.swig.CaptureCornerAttributes corners_,
                                                 long wallItems, com.evravio.magicplan.core.swig.CaptureWallItemAttributes wallItems_,
                                                 long photos, com.evravio.magicplan.core.swig.CapturePhotoAnnotationAttributes photos_,
                                                 long insertedItems, com.evravio.magicplan.core.swig.CaptureInsertedItemAttributes insertedItems_,
                                                 double ceilingHeight, long room, PMRoom room_, long floor, Floor floor_,
                                                 boolean autoDelete, boolean closeRoom) {
        ((RoomModel) get(room)).ceilingHeight = ceilingHeight;
        return addCapturedWallItems(createCapturedRoom(corners, room, floor), wallItems, room);
    }

    @Implementation
    protected static boolean CreateARKitRoomReturn_success(long self, com.evravio.magicplan.core.swig.CreateARKitRoomReturn self_) {
        return get(self);
    }

    @Implementation
    protected static long PMRoom_getPointCount(long self, PMRoom self_) {
        List<double[]> outline = roomOutlines.get(get(self));
        return outline == null ? 0 : outline.size();
    }

    /** The outline's area (shoelace formula). */
    @Implementation
    protected static double PMRoom_computeArea(long self, PMRoom self_) {
        List<double[]> outline = roomOutlines.get(get(self));
        return outline == null ? 0 : area(outline);
    }

    // The room editor's main dimensions are its first walls: selecting one tells the editor's listener
    // that wall's length; setDimension gives the wall selected that length, the corners at or beyond its
    // end moved along it (the room's outline follows).
    private static final Map<Object, Integer> selectedWalls = new java.util.WeakHashMap<>();
    // The plan editors in Set size: the room edited's first wall is sized, then the next (its two sides).
    private static final java.util.Set<Object> sizingEditors = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    // The editors whose constraint editor is on (Set diagonal, Set distance), until it is turned off.
    private static final java.util.Set<Object> constraintEditors = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
    // The wall editor's wall (its index in the room's outline), set before the editor opens on the room.
    private static final Map<Object, Integer> elevationWalls = new java.util.WeakHashMap<>();

    @Implementation
    protected static void PlanEditor_setWallIndex(long self, PlanEditor self_, int index) {
        elevationWalls.put(get(self), index);
    }

    /** The wall editor's wall, else the wall selected, else -1. */
    @Implementation
    protected static int PlanEditor_getWallIndex(long self, PlanEditor self_) {
        return elevationWalls.getOrDefault(get(self), wallSelected(self) ? PlanEditor_getSelectedItemIndex(self, self_) : -1);
    }

    /** The wall editor's previous wall round the room edited. */
    @Implementation
    protected static void PlanEditor_previousWall(long self, PlanEditor self_) {
        turnWall(self, -1);
    }

    @Implementation
    protected static void PlanEditor_nextWall(long self, PlanEditor self_) {
        turnWall(self, 1);
    }

    private static void turnWall(long self, int by) {
        EditorModel editor = get(self);
        List<double[]> outline = editor.room == 0 ? null : roomOutlines.get(get(editor.room));
        if (outline != null && elevationWalls.containsKey(editor)) {
            elevationWalls.put(editor, (elevationWalls.get(editor) + by + outline.size()) % outline.size());
        }
    }

    /** A room's point: its corner in the outline, where its wall to the next corner starts. */
    @Implementation
    protected static long PMRoom_getPointAt(long self, PMRoom self_, long index) {
        List<double[]> outline = roomOutlines.get(get(self));
        return outline == null || index >= outline.size() ? 0 : wallPoint(outline.get((int) index));
    }

    /** Add corner: the wall selected in the room edited is split at its middle by a new corner (the wall's first half stays selected). */
    @Implementation
    protected static void PlanEditor_addPointFromSelection(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        List<double[]> outline = editor.room == 0 ? null : roomOutlines.get(get(editor.room));
        if (outline != null && wallSelected(self)) {
            int wall = PlanEditor_getSelectedItemIndex(self, self_);
            double[] a = outline.get(wall);
            double[] b = outline.get((wall + 1) % outline.size());
            addUndoState(self);
            outline.add(wall + 1, new double[] {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2});
            editorChanged(self);
        }
    }

    @Implementation
    protected static void PlanEditor_registerListener(long self, PlanEditor self_, long listener, PlanEditorListener listener_) {
        editorListeners(self, listener_);
    }

    @Implementation
    protected static void PlanEditor_selectMainDimension(long self, PlanEditor self_, int index) {
        EditorModel editor = get(self);
        List<double[]> outline = roomOutlines.get(get(editor.room));
        PlanEditorListener listener = editorState(self).listener;
        if (outline != null && index < outline.size() && listener != null) {
            selectedWalls.put(editor, index);
            double[] a = outline.get(index);
            double[] b = outline.get((index + 1) % outline.size());
            listener.viewOnMainDimensionSelected(index, 1, Math.hypot(b[0] - a[0], b[1] - a[1]), false,
                    Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
        }
    }

    @Implementation
    protected static boolean PlanEditor_setDimension(long self, PlanEditor self_, double value, boolean update, boolean locked) {
        if (PlanEditor_isInSetScaleMode(self, self_)) return setScaleLength(self, value);
        if (get(editorState(self).selected) instanceof Measure) {
            return setMeasure(self, get(editorState(self).selected), value);
        }
        EditorModel editor = get(self);
        List<double[]> outline = roomOutlines.get(get(editor.room));
        Integer wall = selectedWalls.get(editor);
        if (outline == null || wall == null || value <= 0) {
            // A refused length leaves the room as it was and ends Set size, as Cancel does.
            sizingEditors.remove(editor);
            editorChanged(self);
            return false;
        }
        double[] a = outline.get(wall);
        double[] b = outline.get((wall + 1) % outline.size());
        double length = Math.hypot(b[0] - a[0], b[1] - a[1]);
        double ux = (b[0] - a[0]) / length;
        double uy = (b[1] - a[1]) / length;
        List<double[]> moved = new ArrayList<>();
        for (double[] corner : outline) {
            double by = (corner[0] - a[0]) * ux + (corner[1] - a[1]) * uy >= length - 1e-6 ? value - length : 0;
            moved.add(new double[] {corner[0] + by * ux, corner[1] + by * uy});
        }
        roomOutlines.put(get(editor.room), moved);
        if (sizingEditors.contains(editor) && wall == 0) {
            // The next side is told on the core's next frame, once the picker of the first has closed.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (sizingEditors.contains(editor)) sizeWall(self, 1);
            });
        } else {
            sizingEditors.remove(editor);
        }
        return true;
    }

    @Implementation
    protected static boolean PlanEditor_willSizeNextDimension(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        return sizingEditors.contains(editor) && Integer.valueOf(0).equals(selectedWalls.get(editor));
    }

    /** Set size selects that wall of the room edited and tells the listener its length. */
    private static void sizeWall(long self, int wall) {
        EditorModel editor = get(self);
        List<double[]> outline = roomOutlines.get(get(editor.room));
        selectedWalls.put(editor, wall);
        double[] a = outline.get(wall);
        double[] b = outline.get((wall + 1) % outline.size());
        if (editorState(self).listener != null) {
            editorState(self).listener.viewOnDimensionSelected(wall, Math.hypot(b[0] - a[0], b[1] - a[1]), false,
                    Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
        }
    }

    // Measures (Set diagonal, Set distance), one model per editor that its PlanEditor and ConstraintEditor entries share: while
    // the constraint editor is on, a tap takes an anchor (a corner, or an object), the next one a corner or a wall; the two make
    // a measure, selected and told to the listener as a wall's length is. setDimension on it moves the second corner (its two
    // walls following), or the first anchor square to the wall, so the measure has that length, one undo step; a length that
    // can't be met is refused. The measures stay until RemoveConstraints or clearSelectedConstraintsData drops them.

    /** A corner or a wall of a room (its index in the room's outline), or an object. */
    private static final class Anchor {
        final long room;
        final int index;
        final boolean wall;
        final long object;

        Anchor(long room, int index, boolean wall, long object) {
            this.room = room;
            this.index = index;
            this.wall = wall;
            this.object = object;
        }

        double[] point() {
            return object != 0 ? planViewState().places.get(object) : roomOutlines.get(get(room)).get(index);
        }

        double[] end() {
            List<double[]> outline = roomOutlines.get(get(room));
            return outline.get((index + 1) % outline.size());
        }
    }

    private static final class Measure {
        final Anchor from;
        final Anchor to;

        Measure(Anchor from, Anchor to) {
            this.from = from;
            this.to = to;
        }

        /** Between two points, or from the point square to the wall's line. */
        double length() {
            double[] p = from.point();
            double[] a = to.point();
            if (!to.wall) return Math.hypot(a[0] - p[0], a[1] - p[1]);
            double[] b = to.end();
            return Math.abs((b[0] - a[0]) * (p[1] - a[1]) - (b[1] - a[1]) * (p[0] - a[0])) / Math.hypot(b[0] - a[0], b[1] - a[1]);
        }
    }

    private static final class Measures {
        Anchor first;
        final List<Long> made = new ArrayList<>();
    }

    // Per editor, its measures; per constraint editor (as the editor hands it out), the editor's handle.
    private static final Map<Object, Measures> editorMeasures = new java.util.WeakHashMap<>();
    private static final Map<Object, Long> measureEditors = new java.util.WeakHashMap<>();

    private static Measures measures(long editor) {
        return editorMeasures.computeIfAbsent(get(editor), e -> new Measures());
    }

    /** A tap in measure mode (metres, with the reach): the first anchor, then the second, which makes the measure. */
    private static boolean measureTap(long self, double[] at) {
        EditorModel editor = get(self);
        Measures measures = measures(self);
        Anchor corner = null;
        Anchor wall = null;
        double nearest = at[2];
        double wallNearest = at[2];
        for (long room : editor.room != 0 ? java.util.Collections.singletonList(editor.room) : ((FloorModel) get(editor.floor)).rooms) {
            List<double[]> outline = roomOutlines.getOrDefault(get(room), new ArrayList<>());
            for (int i = 0; i < outline.size(); i++) {
                double away = Math.hypot(outline.get(i)[0] - at[0], outline.get(i)[1] - at[1]);
                corner = away <= nearest ? new Anchor(room, i, false, 0) : corner;
                nearest = Math.min(nearest, away);
                double fromSide = fromWall(at, outline.get(i), outline.get((i + 1) % outline.size()));
                wall = fromSide <= wallNearest ? new Anchor(room, i, true, 0) : wall;
                wallNearest = Math.min(wallNearest, fromSide);
            }
        }
        Anchor object = null;
        for (long symbol : floorSymbols(editor.floor)) {
            double[] place = planViewState().places.get(symbol);
            object = place != null && Math.hypot(place[0] - at[0], place[1] - at[1]) <= 0.5 ? new Anchor(0, -1, false, symbol) : object;
        }
        PlanEditorListener listener = editorState(self).listener;
        if (measures.first == null) {
            measures.first = corner != null ? corner : object;
            if (measures.first != null && listener != null) listener.onPointAnchorSelected();
            return measures.first != null;
        }
        Anchor second = corner != null ? corner : wall;
        Measure measure = second == null ? null : new Measure(measures.first, second);
        if (measure == null || measure.length() < 1e-9) return false;
        if (listener != null) {
            if (second.wall) listener.onSegmentAnchorSelected(); else listener.onPointAnchorSelected();
        }
        measures.first = null;
        long handle = put(measure);
        measures.made.add(handle);
        editorState(self).selected = handle;
        editorChanged(self);
        double[] a = measure.from.point();
        double[] b = second.point();
        if (listener != null) {
            listener.viewOnDimensionSelected(measures.made.size() - 1, measure.length(), false,
                    Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
        }
        return true;
    }

    /** The measure given that length: its second corner moved along it, or its first anchor moved square to its wall; false if it can't. */
    private static boolean setMeasure(long self, Measure measure, double value) {
        double length = measure.length();
        if (!(value > 0) || length < 1e-9) {
            return false;
        }
        double[] p = measure.from.point();
        double[] a = measure.to.point();
        Anchor moving = measure.to.wall ? measure.from : measure.to;
        double[] moved;
        if (measure.to.wall) {
            // Away from the wall, on the side the point is.
            double[] b = measure.to.end();
            double side = Math.hypot(b[0] - a[0], b[1] - a[1]);
            double nx = (a[1] - b[1]) / side;
            double ny = (b[0] - a[0]) / side;
            double by = (value - length) * Math.signum((p[0] - a[0]) * nx + (p[1] - a[1]) * ny);
            moved = new double[] {p[0] + by * nx, p[1] + by * ny};
        } else {
            moved = new double[] {p[0] + (a[0] - p[0]) * value / length, p[1] + (a[1] - p[1]) * value / length};
        }
        addUndoState(self);
        if (moving.object != 0) {
            planViewState().places.put(moving.object, moved);
        } else {
            roomOutlines.get(get(moving.room)).set(moving.index, moved);
        }
        editorChanged(self);
        return true;
    }

    /** RemoveConstraints drops every measure, Remove the one selected. */
    private static void dropMeasures(long self, boolean all) {
        Measures measures = measures(self);
        EditorState state = editorState(self);
        if (all) measures.made.clear(); else measures.made.remove(state.selected);
        state.selected = get(state.selected) instanceof Measure && !measures.made.contains(state.selected) ? 0 : state.selected;
    }

    /** The floor editors' Set distance, and Done. */
    @Implementation
    protected static void PlanEditor_enableConstraintEditor(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.EnableConstraintEditor.swigValue());
    }

    @Implementation
    protected static void PlanEditor_disableConstraintEditor(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.DisableConstraintEditor.swigValue());
    }

    /** The older room editor's measure mode: the constraint editor of the editor that handed it out. */
    @Implementation
    protected static boolean ConstraintEditor_isConstraintCreationActivated(long self, com.evravio.magicplan.core.swig.ConstraintEditor self_) {
        return constraintEditors.contains(get(measureEditors.getOrDefault(get(self), 0L)));
    }

    @Implementation
    protected static void ConstraintEditor_activateConstraintCreation(long self, com.evravio.magicplan.core.swig.ConstraintEditor self_) {
        constraintEditors.add(get(measureEditors.get(get(self))));
    }

    @Implementation
    protected static void ConstraintEditor_deactivateConstraintCreation(long self, com.evravio.magicplan.core.swig.ConstraintEditor self_) {
        constraintEditors.remove(get(measureEditors.get(get(self))));
        measures(measureEditors.get(get(self))).first = null;
    }

    @Implementation
    protected static void ConstraintEditor_clearSelectedConstraintsData(long self, com.evravio.magicplan.core.swig.ConstraintEditor self_) {
        dropMeasures(measureEditors.get(get(self)), true);
    }

    // --- the user's industries ---
    // The user's industries (a form of the preferences): the options set and their human
    // representation, their labels joined. The core's own industries form (the options it offers)
    // is not at hand here, so none is offered.
    private static final class IndustriesModel {
        final Map<String, String> values = new LinkedHashMap<>();
    }

    private static long industries;

    @Implementation
    protected static long Industries_Get() {
        if (!(objects.get(industries) instanceof IndustriesModel)) {
            industries = put(new IndustriesModel());
        }
        return industries;
    }

    @Implementation
    protected static String Industries_getOptionLabel(long self, com.evravio.magicplan.core.swig.Industries self_, String option) {
        return option;
    }

    @Implementation
    protected static String Industries_getHumanRepresentation(long self, com.evravio.magicplan.core.swig.Industries self_) {
        IndustriesModel model = get(self);
        return String.join(", ", model.values.keySet());
    }

    // A form session opened on a symbol instance (a plan or a room) shows the form of its kind:
    // tabs of sections of fields, each field of a type (a list field with its values). Commit
    // writes the values set in the session to the instance, where the next session reads them.

    private static final class FormDef {
        final String name;
        final int type;
        final String[] values;
        String tab = "details";
        boolean several;
        boolean photo360;
        String[] entry = {};

        FormDef(String name, com.evravio.magicplan.core.swig.FieldType type, String... values) {
            this.name = name;
            this.type = type.swigValue();
            this.values = values;
        }
    }

    private static final class SessionState {
        long plan;
        long instance;
        final Map<String, Long> read = new HashMap<>(); // the instance's values as the session read them
    }

    private static final class SectionModel {
        final String name;
        final List<Long> fields = new ArrayList<>();

        SectionModel(String name) {
            this.name = name;
        }
    }

    private static final Map<Long, SessionState> sessions = new HashMap<>();
    private static final Map<Long, FormDef> fieldDefs = new HashMap<>();
    private static final Map<Long, Map<String, Long>> instanceValues = new HashMap<>();

    private static SessionState session(long self) {
        SessionState state = sessions.get(self);
        if (state == null) {
            state = new SessionState();
            sessions.put(self, state);
        }
        return state;
    }

    private static Map<String, Long> instanceValues(long instance) {
        Object model = get(instance);
        if (model instanceof RoomModel) {
            return ((RoomModel) model).values;
        }
        Map<String, Long> values = instanceValues.get(instance);
        if (values == null) {
            values = new HashMap<>();
            instanceValues.put(instance, values);
        }
        return values;
    }

    /** The plan's, the floor's and the room's forms: the fields of each kind the form views build; a plan's, a room's, a
     *  floor's and a task's also the library's fields of its kind (notes and photos), an object's those of its symbol. */
    private static Map<String, FormDef> formOf(long instance) {
        Map<String, FormDef> form = new LinkedHashMap<>();
        String kind = "";
        if (get(instance) instanceof RoomModel) {
            kind = "room";
            form.put("room.flooring", new FormDef("Flooring", com.evravio.magicplan.core.swig.FieldType.FieldTypeList, "Carpet", "Tiles", "Wood"));
            form.put(ROOM_NAME_FIELD, new FormDef("Name", com.evravio.magicplan.core.swig.FieldType.FieldTypeText));
        } else if (get(instance) instanceof FloorModel) {
            kind = "floor";
        } else if (get(instance) instanceof InstanceModel && Symbol_isTask(((InstanceModel) get(instance)).symbol, null)) {
            kind = "task";
            taskForm(form);
            customTaskForm(instance, form);
        } else if (isWallPoint(instance)) {
            kind = WALL_SYMBOL_ID;
        } else if (get(instance) instanceof ExportSettingsModel) {
            form.putAll(((ExportSettingsModel) get(instance)).fields);
        } else if (get(instance) instanceof CustomerInfoModel) {
            kind = "customer";
        } else if (get(instance) instanceof NewCategoryModel) {
            form.put(CATEGORY_NAME_FIELD, new FormDef("Name", com.evravio.magicplan.core.swig.FieldType.FieldTypeText));
        } else if (get(instance) instanceof InstanceModel) {
            kind = SymbolInstance_getSymbolID(instance, null);
            form.put(MODULE_NAME_FIELD, new FormDef("Name", com.evravio.magicplan.core.swig.FieldType.FieldTypeText));
            form.put("module.notes", new FormDef("Notes", com.evravio.magicplan.core.swig.FieldType.FieldTypeText));
        } else {
            kind = get(instance) instanceof PlanModel ? "plan" : "";
            form.put("plan.reference", new FormDef("Reference", com.evravio.magicplan.core.swig.FieldType.FieldTypeText));
            form.put("plan.visitDate", new FormDef("Visit date", com.evravio.magicplan.core.swig.FieldType.FieldTypeDate));
            form.put("plan.visitTime", new FormDef("Visit time", com.evravio.magicplan.core.swig.FieldType.FieldTypeTime));
            form.put("plan.buildingType", new FormDef("Building type", com.evravio.magicplan.core.swig.FieldType.FieldTypeList, "House", "Apartment", "Office"));
            form.put(PLAN_NAME_FIELD, new FormDef("Name", com.evravio.magicplan.core.swig.FieldType.FieldTypeText));
        }
        for (String[] entry : library()) {
            if (entry[0].equals("form") && entry[1].equals(kind)) {
                // A text on the photos and notes tab is a note: several lines.
                FormDef field = new FormDef(entry[5], entry[4].equals("image") ? com.evravio.magicplan.core.swig.FieldType.FieldTypeImage
                        : entry[2].equals("notes") ? com.evravio.magicplan.core.swig.FieldType.FieldTypeMultiText
                        : LIBRARY_FIELD_TYPES.getOrDefault(entry[4], com.evravio.magicplan.core.swig.FieldType.FieldTypeText), libraryOption(entry, "values", "").split("/", -1));
                field.entry = entry;
                field.tab = entry[2];
                field.several = List.of(entry).contains("several");
                field.photo360 = List.of(entry).contains("360");
                form.put(entry[3], field);
            }
        }
        return form;
    }

    private static boolean commitSession(long self) {
        SessionState state = sessions.get(self);
        if (state != null && state.instance != 0) {
            Map<String, Long> values = get(self);
            instanceValues(state.instance).keySet().retainAll(values.keySet());
            instanceValues(state.instance).putAll(values);
            state.read.putAll(values); // what the session wrote is not a change made outside it
            nameFromForm(state.instance, values);
        }
        return true;
    }

    /** A plan's or a room's symbol: its kind. */
    @Implementation
    protected static long new_FormValue__SWIG_0() {
        return put("");
    }

    @Implementation
    protected static long new_FormValue__SWIG_2(String value) {
        return put(value);
    }

    @Implementation
    protected static long PlanFormHelper_getFormSessionForPlan(String planId) {
        long plan = PlanManager_getPlan(0, null, planId);
        long session = new_FormSession();
        FormSession_init(session, null, plan, null, plan, null);
        return session;
    }

    @Implementation
    protected static void FormSession_init(long self, com.evravio.magicplan.core.swig.FormSession self_, long plan, PlanData plan_,
            long instance, com.evravio.magicplan.core.swig.SymbolInstance instance_) {
        SessionState state = session(self);
        state.plan = plan;
        state.instance = instance;
        Map<String, Long> values = get(self);
        values.putAll(instanceValues(instance));
        state.read.putAll(instanceValues(instance));
        nameToForm(instance, values);
    }

    /** Photos or notes: a value in a field of the photos and notes tab of the instance's form. */
    @Implementation
    protected static boolean SymbolInstance_hasPhotosOrNotes(long self, com.evravio.magicplan.core.swig.SymbolInstance self_) {
        Map<String, Long> values = instanceValues(self);
        return formOf(self).entrySet().stream().anyMatch(field -> field.getValue().tab.equals("notes") && values.containsKey(field.getKey())
                && !FormValue_asString(values.get(field.getKey()), null).isEmpty());
    }

    @Implementation
    protected static long FormSession_getPlanData__SWIG_0(long self, com.evravio.magicplan.core.swig.FormSession self_) {
        return session(self).plan;
    }

    @Implementation
    protected static long FormSession_getSymbolInstance__SWIG_0(long self, com.evravio.magicplan.core.swig.FormSession self_) {
        return session(self).instance;
    }

    @Implementation
    protected static long FormSession_getWorkingInstance__SWIG_0(long self, com.evravio.magicplan.core.swig.FormSession self_) {
        return session(self).instance;
    }

    /** A field set on the working instance outside the form since the session read it (the area editor sets a task's area there): the session takes that value. */
    @Implementation
    protected static void FormSession_onChangedField(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        SessionState state = session(self);
        Long value = instanceValues(state.instance).get(key);
        if (value != null && !value.equals(state.read.get(key))) {
            state.read.put(key, value);
            ((Map<String, Long>) get(self)).put(key, value);
        }
    }

    /** The details tab and the photos and notes tab hold their fields of the form in one section each (none when it has
     *  none of them); the forms tab its fields, likewise. */
    @Implementation
    protected static long FormSession_getFormTabs(long self, com.evravio.magicplan.core.swig.FormSession self_) {
        Map<String, SectionModel> tabs = new LinkedHashMap<>(Map.of("details", new SectionModel(""), "notes", new SectionModel(""), "forms", new SectionModel("")));
        shownSubSection.remove(self); // the session lists its tabs, no custom sub-section
        for (Map.Entry<String, FormDef> entry : formOf(session(self).instance).entrySet()) {
            // The "sku" button hides when the session's injected "showChangeObject" is "0".
            if (entry.getKey().equals("sku") && "0".equals(get(FormSession_getValue__SWIG_1(self, self_, FormSession_GetInjectedKey("showChangeObject"))))) {
                continue;
            }
            if (!disclosureOpen(self, entry.getValue())) {
                continue;
            }
            long field = new_Field__SWIG_1(entry.getKey());
            fieldDefs.put(field, entry.getValue());
            tabs.get(entry.getValue().tab).fields.add(field);
        }
        List<Long> details = new ArrayList<>();
        List<Long> notes = new ArrayList<>();
        details.add(put(tabs.get("details")));
        if (!tabs.get("notes").fields.isEmpty()) {
            notes.add(put(tabs.get("notes")));
        }
        return put(new long[] {put(details), put(notes), put(tabs.get("forms").fields.isEmpty() ? new ArrayList<Long>() : List.of(put(tabs.get("forms"))))});
    }

    /** A photo field of the library that takes several photos; any other field takes one value. */
    @Implementation
    protected static int Field_getFieldMultiplicity(long self, com.evravio.magicplan.core.swig.Field self_) {
        FormDef def = fieldDefs.get(self);
        return (def != null && def.several ? com.evravio.magicplan.core.swig.FieldMultiplicity.FieldMultiplicity_ZeroOrPlus
                : com.evravio.magicplan.core.swig.FieldMultiplicity.FieldMultiplicity_Single).swigValue();
    }

    @Implementation
    protected static long FormSessionTabs_detailsTab_get(long self, com.evravio.magicplan.core.swig.FormSessionTabs self_) {
        return ((long[]) get(self))[0];
    }

    @Implementation
    protected static long FormSessionTabs_notesTab_get(long self, com.evravio.magicplan.core.swig.FormSessionTabs self_) {
        return ((long[]) get(self))[1];
    }

    @Implementation
    protected static long FormSessionTabs_formsTab_get(long self, com.evravio.magicplan.core.swig.FormSessionTabs self_) {
        return ((long[]) get(self))[2];
    }

    @Implementation
    protected static long FormSessionNamedSections_sections_get(long self, com.evravio.magicplan.core.swig.FormSessionNamedSections self_) {
        return self;
    }

    @Implementation
    protected static int FormSectionVector_doSize(long self, com.evravio.magicplan.core.swig.FormSectionVector self_) {
        return ((List<?>) get(self)).size();
    }

    @Implementation
    protected static long FormSectionVector_doGet(long self, com.evravio.magicplan.core.swig.FormSectionVector self_, int index) {
        return ((List<Long>) get(self)).get(index);
    }

    @Implementation
    protected static String FormSessionSection_name_get(long self, com.evravio.magicplan.core.swig.FormSessionSection self_) {
        return ((SectionModel) get(self)).name;
    }

    @Implementation
    protected static String FormSessionSection_fieldId_get(long self, com.evravio.magicplan.core.swig.FormSessionSection self_) {
        return "section." + self;
    }

    @Implementation
    protected static String FormSessionSection_description_get(long self, com.evravio.magicplan.core.swig.FormSessionSection self_) {
        return "";
    }

    @Implementation
    protected static long FormSessionSection_fields_get(long self, com.evravio.magicplan.core.swig.FormSessionSection self_) {
        return put(((SectionModel) get(self)).fields);
    }

    @Implementation
    protected static int FieldPtrVector_doSize(long self, com.evravio.magicplan.core.swig.FieldPtrVector self_) {
        return ((List<?>) get(self)).size();
    }

    @Implementation
    protected static long FieldPtrVector_doGet(long self, com.evravio.magicplan.core.swig.FieldPtrVector self_, int index) {
        return ((List<Long>) get(self)).get(index);
    }

    @Implementation
    protected static int Field_getType(long self, com.evravio.magicplan.core.swig.Field self_) {
        FormDef def = fieldDefs.get(self);
        return def == null ? com.evravio.magicplan.core.swig.FieldType.FieldTypeText.swigValue() : def.type;
    }

    @Implementation
    protected static String Field_getName(long self, com.evravio.magicplan.core.swig.Field self_) {
        FormDef def = fieldDefs.get(self);
        return def == null ? "" : def.name;
    }

    @Implementation
    protected static String Field_getLabel__SWIG_1(long self, com.evravio.magicplan.core.swig.Field self_) {
        return Field_getName(self, self_);
    }

    @Implementation
    protected static boolean Field_isEditable(long self, com.evravio.magicplan.core.swig.Field self_) {
        return true;
    }

    @Implementation
    protected static long Field_getValueCount(long self, com.evravio.magicplan.core.swig.Field self_) {
        FormDef def = fieldDefs.get(self);
        return def == null ? 0 : def.values.length;
    }

    @Implementation
    protected static long FormSession_canChange(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        return put(new Object[] {true, ""});
    }

    @Implementation
    protected static boolean FetchValueResult_first_get(long self, com.evravio.magicplan.core.swig.FetchValueResult self_) {
        return (Boolean) ((Object[]) get(self))[0];
    }

    @Implementation
    protected static String FetchValueResult_second_get(long self, com.evravio.magicplan.core.swig.FetchValueResult self_) {
        return (String) ((Object[]) get(self))[1];
    }

    @Implementation
    protected static boolean FormSession_shouldShowField(long self, com.evravio.magicplan.core.swig.FormSession self_, long field,
            com.evravio.magicplan.core.swig.Field field_) {
        return disclosureOpen(self, fieldDefs.get(field));
    }

    @Implementation
    protected static long FormSession_getValue__SWIG_0(long self, com.evravio.magicplan.core.swig.FormSession self_, String key, boolean checkOriginal) {
        return FormSession_getValue__SWIG_1(self, self_, key);
    }

    @Implementation
    protected static boolean FormValue_hasValue(long self, com.evravio.magicplan.core.swig.FormValue self_) {
        Object value = get(self);
        return value instanceof List ? !((List<?>) value).isEmpty() : !"".equals(value);
    }

    // --- the photo editor's markup ---
    // The photo editor's markup (DrawingEditor): a ShadowDrawingEditor.Drawing held among the objects,
    // keeping its shapes, selection and undo; it draws with the renderer lent to the core. A colour is its ARGB value.

    @Implementation
    protected static long new_RGBAColor__SWIG_2(char red, char green, char blue, char alpha) {
        return put(alpha << 24 | red << 16 | green << 8 | blue);
    }

    @Implementation
    protected static long new_Color__SWIG_3(long rgba, com.evravio.magicplan.core.swig.RGBAColor rgba_) {
        return put(get(rgba));
    }

    @Implementation
    protected static long new_DrawingEditor() {
        return put(new ShadowDrawingEditor.Drawing());
    }

    private static ShadowDrawingEditor.Drawing drawing(long self) {
        return get(self);
    }

    @Implementation
    protected static void renderDrawingEditor(long renderer, com.evravio.magicplan.core.swig.RendererInterface renderer_,
            long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double scale, float density) {
        drawing(self).render(ShadowDrawingEditor.renderer(renderer));
    }

    @Implementation
    protected static void DrawingEditor_init(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, String path, double width, double height) {
        drawing(self).init(path, width, height);
    }

    @Implementation
    protected static void DrawingEditor_terminate(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        drawing(self).path = null;
    }

    @Implementation
    protected static void DrawingEditor_onDone(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        drawing(self).onDone();
    }

    @Implementation
    protected static long DrawingEditor_getUndoStackSize(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        return drawing(self).undo.size();
    }

    @Implementation
    protected static void DrawingEditor_undo(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        drawing(self).undo();
    }

    @Implementation
    protected static void DrawingEditor_setColor(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, long color, com.evravio.magicplan.core.swig.Color color_) {
        drawing(self).setColor(ShadowSwigJNI.<Integer>get(color));
    }

    @Implementation
    protected static void DrawingEditor_addRectangle(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double size) {
        drawing(self).add(ShadowDrawingEditor.RECTANGLE, size);
    }

    @Implementation
    protected static void DrawingEditor_addCircle(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double size) {
        drawing(self).add(ShadowDrawingEditor.CIRCLE, size);
    }

    @Implementation
    protected static void DrawingEditor_addSegment(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double size) {
        drawing(self).add(ShadowDrawingEditor.SEGMENT, size);
    }

    @Implementation
    protected static void DrawingEditor_addArrow(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        drawing(self).add(ShadowDrawingEditor.ARROW, 4 * drawing(self).density);
    }

    /** A text's size is the renderer's font size (scaled by the screen's density when drawn). */
    @Implementation
    protected static void DrawingEditor_addText(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        drawing(self).add(ShadowDrawingEditor.TEXT, 20);
    }

    @Implementation
    protected static void DrawingEditor_setText(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, String text) {
        drawing(self).setText(text);
    }

    @Implementation
    protected static void DrawingEditor_addPolyline(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double size) {
        drawing(self).addStroke(size);
    }

    @Implementation
    protected static void DrawingEditor_deleteSelection(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        drawing(self).deleteSelection();
    }

    @Implementation
    protected static void DrawingEditor_onTouch(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double x, double y) {
        drawing(self).onTouch(x, y);
    }

    @Implementation
    protected static void DrawingEditor_onPinch(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double spanX, double spanY, int step) {
        drawing(self).onPinch(spanX, spanY, step);
    }

    @Implementation
    protected static void DrawingEditor_onPan(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double x, double y, int step) {
        drawing(self).onPan(x, y, step);
    }

    @Implementation
    protected static boolean DrawingEditor_shouldHideKeyboard(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        return !drawing(self).isSelectionText();
    }

    @Implementation
    protected static String DrawingEditor_getSelectionText(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        return drawing(self).isSelectionText() ? drawing(self).selected.text : "";
    }

    @Implementation
    protected static boolean DrawingEditor_hasSelection(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        return drawing(self).selected != null;
    }

    @Implementation
    protected static boolean DrawingEditor_isSelectionText(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        return drawing(self).isSelectionText();
    }

    @Implementation
    protected static void DrawingEditor_scale_set(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double value) {
        drawing(self).scale = value;
    }

    @Implementation
    protected static double DrawingEditor_scale_get(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        return drawing(self).scale;
    }

    @Implementation
    protected static void DrawingEditor_density_set(long self, com.evravio.magicplan.core.swig.DrawingEditor self_, double value) {
        drawing(self).density = value;
    }

    @Implementation
    protected static double DrawingEditor_density_get(long self, com.evravio.magicplan.core.swig.DrawingEditor self_) {
        return drawing(self).density;
    }

    // --- the map type ---
    // The map type kept in the user's preferences (per preferences object).
    private static final Map<Long, Integer> mapTypes = new HashMap<>();

    @Implementation
    protected static int Preferences_getMapType(long self, com.evravio.magicplan.core.swig.Preferences self_) {
        return get(self) == null ? 0 : mapTypes.getOrDefault(self, 0);
    }

    @Implementation
    protected static void Preferences_setMapType(long self, com.evravio.magicplan.core.swig.Preferences self_, int mapType) {
        mapTypes.put(self, mapType);
    }

    // --- the estimator's symbol picker and placement editor ---
    // The estimator's symbol picker: at the library's root its categories and the symbols most used before, in a
    // category that category's symbols, with a search text the symbols whose name holds it; what is selected is kept.
    // Its placement editor ("apply to"): the plan, its floors and rooms as levels; the symbols dropped go to the
    // checked plan or rooms when done. A task's alternates are the other tasks of its trade; the one chosen in a
    // form session takes the item's place in the estimate.

    static final class PickerModel {
        long search;
        String category = "";
        final List<String> selected = new ArrayList<>();
    }

    static final class PickerSearch {
        String query = "";
    }

    static final class PickerSection {
        final String name;
        final List<Long> symbols = new ArrayList<>();

        PickerSection(String name) {
            this.name = name;
        }
    }

    static final class PlacementModel {
        long estimate;
        final List<Long> symbols = new ArrayList<>();
        final java.util.Set<String> checked = new java.util.LinkedHashSet<>();
        final Map<String, Long> instances = new HashMap<>();
        boolean allSubItems;
    }

    static final class RowModel {
        String uid;
        String name;
        int levelType;
        boolean checked;
        boolean hideCheckBox;
        long item;
    }

    private static final List<String> mostUsedSymbols = new ArrayList<>();
    private static final Map<Long, Long> changedSymbols = new HashMap<>();
    private static final Map<Long, Long> placements = new HashMap<>();

    @Implementation
    protected static long new_SearchContext() {
        return put(new PickerSearch());
    }

    /** The stand-in library's symbols carry no description. */
    @Implementation
    protected static String Symbol_getDescription(long self, com.evravio.magicplan.core.swig.Symbol self_) {
        return "";
    }

    /** An item made for a symbol's instance (a picked or placed task), under the symbol's name. */
    @Implementation
    protected static long new_EstimatedObject__SWIG_2(long instance, com.evravio.magicplan.core.swig.SymbolInstance instance_) {
        return put(new EstimatedModel(Symbol_getName__SWIG_0(SymbolInstance_getSymbol(instance, null), null), instance));
    }

    @Implementation
    protected static long EstimateEditor_prepareSymbolPickerSearchContext(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, int group, String lang) {
        return put(new PickerSearch());
    }

    @Implementation
    protected static void SearchContext_setQuery(long self, com.evravio.magicplan.core.swig.SearchContext self_, String query) {
        PickerSearch search = get(self);
        if (search != null) {
            search.query = query == null ? "" : query;
        }
    }

    @Implementation
    protected static String SearchContext_getQuery(long self, com.evravio.magicplan.core.swig.SearchContext self_) {
        PickerSearch search = get(self);
        return search == null ? "" : search.query;
    }

    @Implementation
    protected static long SearchContext_getSelectedTrades(long self, com.evravio.magicplan.core.swig.SearchContext self_) {
        return put(new ArrayList<String>());
    }

    @Implementation
    protected static long new_SymbolPicker() {
        return put(new PickerModel());
    }

    @Implementation
    protected static void SymbolPicker_init__SWIG_1(long self, com.evravio.magicplan.core.swig.SymbolPicker self_, long search,
            com.evravio.magicplan.core.swig.SearchContext search_) {
        PickerModel picker = get(self);
        picker.search = search != 0 ? search : put(new PickerSearch());
    }

    @Implementation
    protected static long SymbolPicker_getSearchContext(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        PickerModel picker = get(self);
        if (picker.search == 0) {
            picker.search = put(new PickerSearch());
        }
        return picker.search;
    }

    private static String query(PickerModel picker) {
        return SearchContext_getQuery(picker.search, null).toLowerCase(java.util.Locale.ROOT);
    }

    @Implementation
    protected static void SymbolPicker_moveToCategory(long self, com.evravio.magicplan.core.swig.SymbolPicker self_, String id) {
        PickerModel picker = get(self);
        picker.category = id == null ? "" : id;
    }

    /** Up to the category holding the current one; the root's own children go back to the root (""). */
    @Implementation
    protected static boolean SymbolPicker_moveToParentCategory(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        PickerModel picker = get(self);
        if (picker.category.isEmpty()) {
            return false;
        }
        long current = SymbolManager_getCategory(SymbolManager_get(), null, picker.category);
        String parent = "";
        for (Map.Entry<String, Long> entry : categories.entrySet()) {
            if (!entry.getKey().isEmpty() && ((CategoryModel) get(entry.getValue())).children.contains(current)) {
                parent = entry.getKey();
            }
        }
        picker.category = parent;
        return true;
    }

    @Implementation
    protected static String SymbolPicker_getCurrentCategoryId(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        PickerModel picker = get(self);
        return picker.category;
    }

    @Implementation
    protected static long SymbolPicker_getCategories(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        PickerModel picker = get(self);
        List<Long> list = new ArrayList<>();
        if (query(picker).isEmpty()) {
            long category = picker.category.isEmpty() ? SymbolManager_getRootCategory(SymbolManager_get(), null)
                    : SymbolManager_getCategory(SymbolManager_get(), null, picker.category);
            for (long child : category == 0 ? new ArrayList<Long>() : ((CategoryModel) get(category)).children) {
                if (!"objects".equals(((CategoryModel) get(child)).kind)) {
                    list.add(child);
                }
            }
            if (picker.category.isEmpty() && !symbolsOf(favoritesCategory()).isEmpty()) list.add(0, favoritesCategory());
        }
        return put(list);
    }

    @Implementation
    protected static boolean SymbolPicker_shouldDisplayCategories(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        return query(get(self)).isEmpty();
    }

    @Implementation
    protected static long SymbolPicker_getSections(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        PickerModel picker = get(self);
        List<Long> sections = new ArrayList<>();
        String text = query(picker);
        if (!text.isEmpty()) {
            PickerSection section = new PickerSection("");
            for (long symbol : symbols.values()) {
                if (((SymbolModel) get(symbol)).task && Symbol_getName__SWIG_0(symbol, null).toLowerCase(java.util.Locale.ROOT).contains(text)) {
                    section.symbols.add(symbol);
                }
            }
            sections.add(put(section));
        } else if (!picker.category.isEmpty()) {
            long category = SymbolManager_getCategory(SymbolManager_get(), null, picker.category);
            PickerSection section = new PickerSection(Category_getName__SWIG_0(category, null));
            section.symbols.addAll(symbolsOf(category));
            sections.add(put(section));
        }
        return put(sections);
    }

    @Implementation
    protected static long SymbolPicker_getMostUsedItemsSection(long self, com.evravio.magicplan.core.swig.SymbolPicker self_, boolean showAll) {
        PickerSection section = new PickerSection("");
        for (String id : mostUsedSymbols) {
            section.symbols.add(symbols.get(id));
        }
        return put(section);
    }

    @Implementation
    protected static void SymbolPicker_updateMostUsedItems(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        PickerModel picker = get(self);
        for (String id : picker.selected) {
            if (!mostUsedSymbols.contains(id)) {
                mostUsedSymbols.add(id);
            }
        }
    }

    @Implementation
    protected static long SymbolPicker_getTrades(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        return put(new ArrayList<String>());
    }

    @Implementation
    protected static void SymbolPicker_selectItem(long self, com.evravio.magicplan.core.swig.SymbolPicker self_, String id) {
        PickerModel picker = get(self);
        if (!picker.selected.contains(id)) {
            picker.selected.add(id);
        }
    }

    @Implementation
    protected static void SymbolPicker_deselectItem(long self, com.evravio.magicplan.core.swig.SymbolPicker self_, String id) {
        PickerModel picker = get(self);
        picker.selected.remove(id);
    }

    @Implementation
    protected static void SymbolPicker_clearSelectedItems(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        PickerModel picker = get(self);
        picker.selected.clear();
    }

    @Implementation
    protected static long SymbolPicker_getSelectedItems(long self, com.evravio.magicplan.core.swig.SymbolPicker self_) {
        PickerModel picker = get(self);
        return put(new ArrayList<>(picker.selected));
    }

    @Implementation
    protected static boolean SymbolPicker_isItemSelected(long self, com.evravio.magicplan.core.swig.SymbolPicker self_, String id) {
        PickerModel picker = get(self);
        return picker.selected.contains(id);
    }

    @Implementation
    protected static int FilteredSymbolsSections_doSize(long self, com.evravio.magicplan.core.swig.FilteredSymbolsSections self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long FilteredSymbolsSections_doGet(long self, com.evravio.magicplan.core.swig.FilteredSymbolsSections self_, int index) {
        List<Long> list = get(self);
        return list.get(index);
    }

    @Implementation
    protected static String FilteredSymbolsSection_getName(long self, com.evravio.magicplan.core.swig.FilteredSymbolsSection self_) {
        PickerSection section = get(self);
        return section == null ? "" : section.name;
    }

    @Implementation
    protected static long FilteredSymbolsSection_getSymbols(long self, com.evravio.magicplan.core.swig.FilteredSymbolsSection self_) {
        PickerSection section = get(self);
        return put(section == null ? new ArrayList<Long>() : new ArrayList<>(section.symbols));
    }

    @Implementation
    protected static long new_ConstSymbolPtrVector__SWIG_0() {
        return put(new ArrayList<Long>());
    }

    @Implementation
    protected static int ConstSymbolPtrVector_doSize(long self, com.evravio.magicplan.core.swig.ConstSymbolPtrVector self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long ConstSymbolPtrVector_doGet(long self, com.evravio.magicplan.core.swig.ConstSymbolPtrVector self_, int index) {
        List<Long> list = get(self);
        return list.get(index);
    }

    @Implementation
    protected static void ConstSymbolPtrVector_doAdd__SWIG_0(long self, com.evravio.magicplan.core.swig.ConstSymbolPtrVector self_, long symbol,
            com.evravio.magicplan.core.swig.Symbol symbol_) {
        List<Long> list = get(self);
        list.add(symbol);
    }

    @Implementation
    protected static void EstimateEditor_dropSymbolsAndChoosePlacement(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long symbolsHandle,
            com.evravio.magicplan.core.swig.ConstSymbolPtrVector symbols_, int section) {
        PlacementModel placement = new PlacementModel();
        placement.estimate = self;
        placement.symbols.addAll(ConstSymbolPtrVector_doSize(symbolsHandle, null) == 0 ? new ArrayList<Long>() : get(symbolsHandle));
        placements.put(self, put(placement));
    }

    @Implementation
    protected static long EstimateEditor_getPlacementEditor(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        return placements.getOrDefault(self, 0L);
    }

    @Implementation
    protected static long PlacementEditor_getSymbols(long self, com.evravio.magicplan.core.swig.PlacementEditor self_) {
        PlacementModel placement = get(self);
        return put(new ArrayList<>(placement.symbols));
    }

    /** The plan, then each floor (no box to check) with its rooms. */
    @Implementation
    protected static long PlacementEditor_getRows(long self, com.evravio.magicplan.core.swig.PlacementEditor self_) {
        PlacementModel placement = get(self);
        long plan = ((EstimateModel) get(placement.estimate)).plan;
        List<Long> rows = new ArrayList<>();
        rows.add(row(placement, plan, ((PlanModel) get(plan)).name, 0));
        for (long floor : ((PlanModel) get(plan)).floors) {
            rows.add(row(placement, floor, Floor_getName(floor, null), 1));
            for (long room : ((FloorModel) get(floor)).rooms) {
                rows.add(row(placement, room, PMRoom_getName(room, null), 2));
            }
        }
        return put(rows);
    }

    private static long row(PlacementModel placement, long level, String name, int levelType) {
        RowModel row = new RowModel();
        row.uid = SymbolInstance_getUid(level, null);
        row.name = name;
        row.levelType = levelType;
        row.checked = placement.checked.contains(row.uid);
        row.hideCheckBox = levelType == 1;
        row.item = level;
        return put(row);
    }

    @Implementation
    protected static int EstimatorApplyToRows_doSize(long self, com.evravio.magicplan.core.swig.EstimatorApplyToRows self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long EstimatorApplyToRows_doGet(long self, com.evravio.magicplan.core.swig.EstimatorApplyToRows self_, int index) {
        List<Long> list = get(self);
        return list.get(index);
    }

    @Implementation
    protected static String RowLevel_uid_get(long self, com.evravio.magicplan.core.swig.RowLevel self_) {
        return ((RowModel) get(self)).uid;
    }

    @Implementation
    protected static String RowLevel_name_get(long self, com.evravio.magicplan.core.swig.RowLevel self_) {
        return ((RowModel) get(self)).name;
    }

    @Implementation
    protected static int RowLevel_levelType_get(long self, com.evravio.magicplan.core.swig.RowLevel self_) {
        return ((RowModel) get(self)).levelType;
    }

    @Implementation
    protected static boolean RowLevel_isChecked_get(long self, com.evravio.magicplan.core.swig.RowLevel self_) {
        return ((RowModel) get(self)).checked;
    }

    @Implementation
    protected static boolean RowLevel_hideCheckBox_get(long self, com.evravio.magicplan.core.swig.RowLevel self_) {
        return ((RowModel) get(self)).hideCheckBox;
    }

    @Implementation
    protected static long RowLevel_estimatedItem_get(long self, com.evravio.magicplan.core.swig.RowLevel self_) {
        return ((RowModel) get(self)).item;
    }

    @Implementation
    protected static void PlacementEditor_checkLevel(long self, com.evravio.magicplan.core.swig.PlacementEditor self_, String uid) {
        PlacementModel placement = get(self);
        placement.checked.add(uid);
    }

    @Implementation
    protected static void PlacementEditor_uncheckLevel(long self, com.evravio.magicplan.core.swig.PlacementEditor self_, String uid) {
        PlacementModel placement = get(self);
        placement.checked.remove(uid);
    }

    @Implementation
    protected static long PlacementEditor_getSymbolInstanceForSymbol(long self, com.evravio.magicplan.core.swig.PlacementEditor self_, String id) {
        PlacementModel placement = get(self);
        return placement.instances.computeIfAbsent(id, i -> new_SymbolInstance__SWIG_1(symbols.get(i), null));
    }

    /** A symbol's form session: on the placement's instance of it, in the estimate's plan. */
    @Implementation
    protected static long PlacementEditor_getFormSessionForSymbol(long self, com.evravio.magicplan.core.swig.PlacementEditor self_, long symbol,
            com.evravio.magicplan.core.swig.Symbol symbol_) {
        long session = new_FormSession();
        FormSession_init(session, null, ((EstimateModel) get(((PlacementModel) get(self)).estimate)).plan, null,
                PlacementEditor_getSymbolInstanceForSymbol(self, self_, Symbol_getID(symbol, symbol_)), null);
        return session;
    }

    /** Show more lists every symbol dropped, show less the first ones. */
    @Implementation
    protected static void PlacementEditor_showAllSubItems(long self, com.evravio.magicplan.core.swig.PlacementEditor self_, boolean show) {
        ((PlacementModel) get(self)).allSubItems = show;
    }

    @Implementation
    protected static boolean PlacementEditor_isAllSubItemsAreDisplayed(long self, com.evravio.magicplan.core.swig.PlacementEditor self_) {
        return ((PlacementModel) get(self)).allSubItems;
    }

    @Implementation
    protected static long PlacementEditor_getSubItemsToDisplay(long self, com.evravio.magicplan.core.swig.PlacementEditor self_) {
        return subItemsToDisplay(self);
    }

    @Implementation
    protected static int EstimatedSubItems_doSize(long self, com.evravio.magicplan.core.swig.EstimatedSubItems self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    /** The title and the total of what is placed: each task's price in each level checked (the plan or a room). */
    @Implementation
    protected static long PlacementEditor_getToolbarInformations(long self, com.evravio.magicplan.core.swig.PlacementEditor self_) {
        PlacementModel placement = get(self);
        long plan = ((EstimateModel) get(placement.estimate)).plan;
        List<Long> levels = new ArrayList<>(List.of(plan));
        for (long floor : ((PlanModel) get(plan)).floors) {
            levels.addAll(((FloorModel) get(floor)).rooms);
        }
        double total = 0;
        for (long level : levels) {
            for (long symbol : placement.checked.contains(SymbolInstance_getUid(level, null)) ? placement.symbols : new ArrayList<Long>()) {
                SymbolModel task = get(symbol);
                total += placedPrice(task, level);
            }
        }
        return put(new String[] {"", com.evravio.magicplan.core.api.Services.getPlatformService().formatPrice(total)});
    }

    @Implementation
    protected static String StringStringPair_first_get(long self, com.evravio.magicplan.core.swig.StringStringPair self_) {
        return ((String[]) get(self))[0];
    }

    @Implementation
    protected static String StringStringPair_second_get(long self, com.evravio.magicplan.core.swig.StringStringPair self_) {
        return ((String[]) get(self))[1];
    }

    /** Each symbol goes, as a new item with the values of the placement's instance of it, to each checked level: the plan or a room. */
    @Implementation
    protected static void PlacementEditor_done(long self, com.evravio.magicplan.core.swig.PlacementEditor self_) {
        PlacementModel placement = get(self);
        EstimateModel estimate = get(placement.estimate);
        List<Long> levels = new ArrayList<>();
        levels.add(estimate.plan);
        for (long floor : ((PlanModel) get(estimate.plan)).floors) {
            levels.addAll(((FloorModel) get(floor)).rooms);
        }
        for (long level : levels) {
            if (placement.checked.contains(SymbolInstance_getUid(level, null))) {
                for (long symbol : placement.symbols) {
                    long instance = new_SymbolInstance__SWIG_1(symbol, null);
                    instanceValues(instance).putAll(instanceValues(PlacementEditor_getSymbolInstanceForSymbol(self, self_, Symbol_getID(symbol, null))));
                    estimates.get(estimate.plan).computeIfAbsent(level, o -> new ArrayList<>()).add(instance);
                }
            }
        }
        EstimateEditor_update(placement.estimate, null, false);
    }

    /** A task's alternates: its trade (first category), when that holds other tasks. */
    @Implementation
    protected static String SymbolInstance_getAlternateCategory(long self, com.evravio.magicplan.core.swig.SymbolInstance self_) {
        Object instance = get(self);
        return instance instanceof InstanceModel ? tradeOf(self) : "";
    }

    @Implementation
    protected static boolean EstimatedObject_hasAlternateItems(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        EstimatedModel object = get(self);
        if (!(get(object.object) instanceof InstanceModel) || tradeOf(object.object).isEmpty()) {
            return false;
        }
        return symbolsOf(SymbolManager_getCategory(SymbolManager_get(), null, tradeOf(object.object))).size() > 1;
    }

    @Implementation
    protected static void FormSession_changeSymbol(long self, com.evravio.magicplan.core.swig.FormSession self_, String key, long symbol,
            com.evravio.magicplan.core.swig.Symbol symbol_) {
        changedSymbols.put(self, symbol);
    }

    /** The session's item is replaced, in its place, by one of the symbol the session chose. */
    @Implementation
    protected static void EstimateEditor_objectChangedInFormSession(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long session,
            com.evravio.magicplan.core.swig.FormSession session_, long instance, com.evravio.magicplan.core.swig.SymbolInstance instance_, int section) {
        Long symbol = changedSymbols.remove(session);
        long old = session(session).instance;
        if (symbol == null) {
            return;
        }
        for (List<Long> items : estimates.get(((EstimateModel) get(self)).plan).values()) {
            int index = items.indexOf(old);
            if (index >= 0) {
                items.set(index, new_SymbolInstance__SWIG_1(symbol, null));
            }
        }
        EstimateEditor_update(self, self_, false);
    }

    // The area editor: a task's surface in its room. The ground and the ceiling start as the room's outline, the
    // walls as the room's walls, each its length by the wall height, shown one at a time from the room's first wall (previous and next go
    // round the room; a changed wall can be reset to its own surface, an unchanged one removed); the last shape done for an area type can be used again, undone; done writes the area (m², the walls' added up) to
    // the task's field of that area type.

    static final class PolygonModel {
        long instance;
        int areaType;
        List<double[]> polygon = new ArrayList<>();
        final List<List<double[]>> undo = new ArrayList<>();
        // The walls: their own surfaces, their surfaces as set, the wall shown, and the wall of each undo step.
        final List<List<double[]>> ownWalls = new ArrayList<>();
        final List<List<double[]>> walls = new ArrayList<>();
        final List<Integer> undoWalls = new ArrayList<>();
        int wall;
        // The task's room, the view, the corner or side selected (-1: none) and a drag's scale and corner at its start.
        long room;
        IViewData view;
        int corner = -1, side = -1;
        double[] drag;
    }

    private static final Map<Integer, List<double[]>> lastShapes = new HashMap<>();
    private static final String[] areaFields = {"surfaceReferenceGroundArea", "surfaceReferenceCeilingArea", "surfaceReferenceWallsArea"};

    @Implementation
    protected static long new_PolygonEditor() {
        return put(new PolygonModel());
    }

    @Implementation
    protected static void PolygonEditor_init(long self, com.evravio.magicplan.core.swig.PolygonEditor self_, long instance,
            com.evravio.magicplan.core.swig.SymbolInstance instance_, int areaType) {
        PolygonModel editor = get(self);
        editor.instance = instance;
        editor.areaType = areaType;
        editor.room = ownerOf(instance);
        Object room = get(editor.room != 0 ? editor.room : instance);
        List<double[]> outline = room instanceof RoomModel ? roomOutlines.get(room) : null;
        double height = wallHeight(room);
        for (int i = 0; areaType == 2 && outline != null && i < outline.size(); i++) {
            double[] a = outline.get(i), b = outline.get((i + 1) % outline.size());
            double length = Math.hypot(b[0] - a[0], b[1] - a[1]);
            editor.ownWalls.add(List.of(new double[] {0, 0}, new double[] {length, 0}, new double[] {length, height}, new double[] {0, height}));
            editor.walls.add(new ArrayList<>(editor.ownWalls.get(i)));
        }
        editor.polygon = outline == null ? new ArrayList<>() : areaType != 2 ? new ArrayList<>(outline)
                : editor.walls.get(0);
        // The shape the last Done kept on the task, where it kept one.
        List<List<double[]>> kept = keptShapes().get(instance + "/" + areaType);
        if (kept != null) {
            editor.walls.clear();
            editor.walls.addAll(areaType == 2 ? kept : List.of());
            editor.polygon = kept.get(0);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, List<List<double[]>>> keptShapes() {
        return (Map<String, List<List<double[]>>>) objects.computeIfAbsent(-51L, h -> new HashMap<String, List<List<double[]>>>());
    }

    @Implementation
    protected static void PolygonEditor_onPrevWall(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        showWall(get(self), -1);
    }

    @Implementation
    protected static void PolygonEditor_onNextWall(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        showWall(get(self), 1);
    }

    /** The wall shown is kept as set, and the wall before or after it (round the room) shown. */
    private static void showWall(PolygonModel editor, int by) {
        editor.corner = editor.side = -1;
        if (editor.walls.isEmpty()) {
            return;
        }
        editor.walls.set(editor.wall, editor.polygon);
        editor.wall = (editor.wall + by + editor.walls.size()) % editor.walls.size();
        editor.polygon = editor.walls.get(editor.wall);
    }

    @Implementation
    protected static boolean PolygonEditor_isCurrentPolygonResetable(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        return !editor.ownWalls.isEmpty() && !java.util.Arrays.deepEquals(editor.polygon.toArray(), editor.ownWalls.get(editor.wall).toArray());
    }

    @Implementation
    protected static boolean PolygonEditor_isCurrentPolygonRemovable(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        return !editor.ownWalls.isEmpty() && !editor.polygon.isEmpty() && !PolygonEditor_isCurrentPolygonResetable(self, self_);
    }

    /** The wall shown gets its own surface back (a step undone). */
    @Implementation
    protected static void PolygonEditor_resetCurrentPolygon(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        editor.undo.add(editor.polygon);
        editor.undoWalls.add(editor.wall);
        editor.polygon = new ArrayList<>(editor.ownWalls.get(editor.wall));
    }

    /** The wall shown has no surface of the task (a step undone). */
    @Implementation
    protected static void PolygonEditor_removeCurrentPolygon(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        editor.undo.add(editor.polygon);
        editor.undoWalls.add(editor.wall);
        editor.polygon = new ArrayList<>();
    }

    /** A corner selected shows the corner's tools, a side the side's, nothing none. */
    @Implementation
    protected static int PolygonEditor_getToolbarType(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        return (editor.corner >= 0 ? com.evravio.magicplan.core.swig.PolygonEditor.ToolbarType.ToobarCorner : editor.side >= 0
                ? com.evravio.magicplan.core.swig.PolygonEditor.ToolbarType.ToolbarSegment : com.evravio.magicplan.core.swig.PolygonEditor.ToolbarType.ToolbarNone).swigValue();
    }

    @Implementation
    protected static void PolygonEditor_setViewData(long self, com.evravio.magicplan.core.swig.PolygonEditor self_, long view, IViewData view_) {
        ((PolygonModel) get(self)).view = view_;
    }

    @Implementation
    protected static int PolygonEditor_getWallIndex(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        return ((PolygonModel) get(self)).wall;
    }

    /** The room preview's editor: on the task's room. */
    @Implementation
    protected static long PolygonEditor_getEditorForSelectedWallRendering(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        if (!(get(editor.room) instanceof RoomModel)) {
            return 0;
        }
        long rendering = put(new EditorModel(((RoomModel) get(editor.room)).floor));
        ((EditorModel) get(rendering)).room = editor.room;
        return rendering;
    }

    /**
     * The shape's scale (pixels a metre), the view's point of its origin and the way up (a wall's height up the view): the
     * shape in the view's middle, four fifths of it.
     */
    private static double[] polygonLayout(PolygonModel editor) {
        com.evravio.magicplan.core.swig.PMVec2f size = editor.view == null ? null : editor.view.getViewSize();
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] p : editor.polygon) {
            box = new double[] {Math.min(box[0], p[0]), Math.min(box[1], p[1]), Math.max(box[2], p[0]), Math.max(box[3], p[1])};
        }
        if (size == null || box[0] > box[2]) {
            return new double[] {1, 0, 0, 1};
        }
        double scale = 0.8 * Math.min(size.getX() / Math.max(box[2] - box[0], 0.01), size.getY() / Math.max(box[3] - box[1], 0.01));
        double up = editor.areaType == 2 ? -1 : 1;
        return new double[] {scale, size.getX() / 2 - scale * (box[0] + box[2]) / 2, size.getY() / 2 - up * scale * (box[1] + box[3]) / 2, up};
    }

    /** The shape shown, where the editor lays it, side by side; the side or the corner selected in blue. */
    @Implementation
    protected static void renderPolygonEditor(long renderer, com.evravio.magicplan.core.swig.RendererInterface renderer_, long self,
            com.evravio.magicplan.core.swig.PolygonEditor self_, float scale, float density) {
        PolygonModel editor = get(self);
        com.evravio.magicplan.core.api.RendererInterface to = ShadowDrawingEditor.renderer(renderer);
        double[] at = polygonLayout(editor);
        for (int i = 0, n = editor.polygon.size(); to != null && i < n; i++) {
            double[] a = editor.polygon.get(i), b = editor.polygon.get((i + 1) % n);
            to.setStrokeColor(i == editor.side ? 0xff1e88e5 : 0xff424242);
            to.setLineWidth(3 * density);
            to.beginPath();
            to.moveToPoint((float) (a[0] * at[0] + at[1]), (float) (a[1] * at[0] * at[3] + at[2]));
            to.lineToPoint((float) (b[0] * at[0] + at[1]), (float) (b[1] * at[0] * at[3] + at[2]));
            to.drawPathWithMode(java.util.EnumSet.of(com.evravio.magicplan.core.api.DrawPathMode.STROKE));
            if (i == editor.corner) {
                to.setStrokeColor(0xff1e88e5);
                to.beginPath();
                to.addCircle((float) (a[0] * at[0] + at[1]), (float) (a[1] * at[0] * at[3] + at[2]), 8 * density);
                to.drawPathWithMode(java.util.EnumSet.of(com.evravio.magicplan.core.api.DrawPathMode.STROKE));
            }
        }
    }

    /** A step undone later: the shape as it was goes on the undo stack; the shape shown is a copy to change. */
    private static List<double[]> polygonStep(PolygonModel editor) {
        editor.undo.add(editor.polygon);
        editor.undoWalls.add(editor.wall);
        return editor.polygon = new ArrayList<>(editor.polygon);
    }

    /**
     * A tap selects the corner within the view's reach of it, else the side; a tap on the side selected opens the
     * picker with its length.
     */
    @Implementation
    protected static boolean PolygonEditor_onTouch(long self, com.evravio.magicplan.core.swig.PolygonEditor self_, double x, double y, long callback,
            com.evravio.magicplan.core.swig.IOpenDimensionPickerCallback callback_) {
        PolygonModel editor = get(self);
        double[] at = polygonLayout(editor);
        double[] p = {(x - at[1]) / at[0], (y - at[2]) / (at[0] * at[3])};
        double corner = editor.view == null ? 0 : editor.view.getMaxPixelDistanceToSelect() / at[0], side = corner;
        int n = editor.polygon.size(), selectedSide = editor.side;
        editor.corner = editor.side = -1;
        for (int i = 0; i < n; i++) {
            double[] a = editor.polygon.get(i), b = editor.polygon.get((i + 1) % n);
            if (Math.hypot(a[0] - p[0], a[1] - p[1]) <= corner) {
                corner = Math.hypot(a[0] - p[0], a[1] - p[1]);
                editor.corner = i;
            }
            if (fromWall(p, a, b) <= side) {
                side = fromWall(p, a, b);
                editor.side = i;
            }
        }
        editor.side = editor.corner >= 0 ? -1 : editor.side;
        if (editor.side >= 0 && editor.side == selectedSide && callback_ != null) {
            double[] a = editor.polygon.get(selectedSide), b = editor.polygon.get((selectedSide + 1) % n);
            callback_.openDimensionPicker(Math.hypot(b[0] - a[0], b[1] - a[1]));
        }
        return editor.corner >= 0 || editor.side >= 0;
    }

    /** The side selected takes the length: its end and the corner after it move along it. */
    @Implementation
    protected static boolean PolygonEditor_setDimension(long self, com.evravio.magicplan.core.swig.PolygonEditor self_, double length) {
        PolygonModel editor = get(self);
        int n = editor.polygon.size(), i = editor.side;
        if (i < 0 || length <= 0) {
            return false;
        }
        double[] a = editor.polygon.get(i), b = editor.polygon.get((i + 1) % n);
        double by = length / Math.hypot(b[0] - a[0], b[1] - a[1]) - 1;
        List<double[]> shape = polygonStep(editor);
        for (int k : new int[] {(i + 1) % n, (i + 2) % n}) {
            shape.set(k, new double[] {shape.get(k)[0] + (b[0] - a[0]) * by, shape.get(k)[1] + (b[1] - a[1]) * by});
        }
        return true;
    }

    /** The side selected is split in its middle, whose new corner is selected. */
    @Implementation
    protected static void PolygonEditor_addCorner(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        int i = editor.side;
        if (i >= 0) {
            double[] a = editor.polygon.get(i), b = editor.polygon.get((i + 1) % editor.polygon.size());
            polygonStep(editor).add(i + 1, new double[] {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2});
            editor.side = -1;
            editor.corner = i + 1;
        }
    }

    /** The corner selected goes, where three stay. */
    @Implementation
    protected static void PolygonEditor_deleteSelection(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        if (editor.corner >= 0 && editor.polygon.size() > 3) {
            polygonStep(editor).remove(editor.corner);
        }
        editor.corner = -1;
    }

    /** A drag moves the corner selected with the finger (the view passes its move since the drag began). */
    @Implementation
    protected static boolean PolygonEditor_onPan(long self, com.evravio.magicplan.core.swig.PolygonEditor self_, double dx, double dy, int touchEvent) {
        PolygonModel editor = get(self);
        com.evravio.magicplan.core.swig.TouchEvent event = com.evravio.magicplan.core.swig.TouchEvent.swigToEnum(touchEvent);
        if (event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventBegan && editor.corner >= 0) {
            double[] start = editor.polygon.get(editor.corner);
            double[] at = polygonLayout(editor);
            editor.drag = new double[] {at[0], start[0], start[1], at[3]};
            polygonStep(editor);
        }
        if (editor.drag == null) {
            return false;
        }
        editor.polygon.set(editor.corner, new double[] {editor.drag[1] + dx / editor.drag[0], editor.drag[2] + dy * editor.drag[3] / editor.drag[0]});
        editor.drag = event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventEnded ? null : editor.drag;
        return true;
    }

    @Implementation
    protected static boolean PolygonEditor_shouldDisplayLastShapeButton(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        return lastShapes.containsKey(editor.areaType);
    }

    @Implementation
    protected static boolean PolygonEditor_useLastShape(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        List<double[]> last = lastShapes.get(editor.areaType);
        if (last == null) {
            return false;
        }
        editor.undo.add(editor.polygon);
        editor.undoWalls.add(editor.wall);
        editor.polygon = new ArrayList<>(last);
        return true;
    }

    @Implementation
    protected static boolean PolygonEditor_hasUndoElements(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        return !editor.undo.isEmpty();
    }

    @Implementation
    protected static void PolygonEditor_undo(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        if (!editor.undo.isEmpty()) {
            // A wall's step is undone on that wall, shown again.
            showWall(editor, editor.undoWalls.get(editor.undoWalls.size() - 1) - editor.wall);
            editor.undoWalls.remove(editor.undoWalls.size() - 1);
            editor.polygon = editor.undo.remove(editor.undo.size() - 1);
        }
    }

    /** The polygon's area (shoelace formula) becomes the task's area for this type; the shape is kept as the last. */
    @Implementation
    protected static void PolygonEditor_onDone(long self, com.evravio.magicplan.core.swig.PolygonEditor self_) {
        PolygonModel editor = get(self);
        double total = 0;
        // The walls' surfaces add up; with no shape (a task in no room) no area is set. The shape is kept on the task.
        showWall(editor, 0);
        if (editor.walls.isEmpty() && editor.polygon.isEmpty()) {
            return;
        }
        keptShapes().put(editor.instance + "/" + editor.areaType, new ArrayList<>(editor.walls.isEmpty() ? List.of(editor.polygon) : editor.walls));
        for (List<double[]> polygon : editor.walls.isEmpty() ? List.of(editor.polygon) : editor.walls) {
            total += area(polygon);
        }
        instanceValues(editor.instance).put(areaFields[editor.areaType], put(String.format(java.util.Locale.US, "%.2f", total)));
        lastShapes.put(editor.areaType, new ArrayList<>(editor.polygon));
    }

    // --- the plan's, a module's and a room's name on their forms ---
    // The plan's form holds the plan's name (the project's name), a module's form the module's name, a room's form the room's name
    // (field ROOM_NAME_FIELD, below): a session shows the name, and its commit renames.
    private static final String PLAN_NAME_FIELD = "plan.name";
    private static final String MODULE_NAME_FIELD = "module.name";
    private static final String CATEGORY_NAME_FIELD = "category.name";

    /** A session opened on a plan or a room shows its name (a room's name is its label). */
    private static void nameToForm(long instance, Map<String, Long> values) {
        Object model = get(instance);
        if (model instanceof PlanModel) {
            values.put(PLAN_NAME_FIELD, put(((PlanModel) model).name));
        } else if (model instanceof RoomModel) {
            values.put(ROOM_NAME_FIELD, put(((RoomModel) model).label));
        } else if (model instanceof InstanceModel && Symbol_isModule(((InstanceModel) model).symbol, null)) {
            values.put(MODULE_NAME_FIELD, put(Symbol_getName__SWIG_0(((InstanceModel) model).symbol, null)));
        }
        customTaskToForm(instance, values);
    }

    /** The session's commit renames its plan, room or module (after a custom task's values, which hold the name shown when the form opened). */
    private static void nameFromForm(long instance, Map<String, Long> values) {
        customTaskFromForm(instance, values);
        Object model = get(instance);
        Long planName = values.get(PLAN_NAME_FIELD);
        Long roomName = values.get(ROOM_NAME_FIELD);
        if (model instanceof PlanModel && planName != null && get(planName) instanceof String) {
            ((PlanModel) model).name = get(planName);
        } else if (model instanceof RoomModel && roomName != null && get(roomName) instanceof String) {
            ((RoomModel) model).label = get(roomName);
        } else if (model instanceof InstanceModel && Symbol_isModule(((InstanceModel) model).symbol, null) && values.get(MODULE_NAME_FIELD) != null && get(values.get(MODULE_NAME_FIELD)) instanceof String) {
            ((SymbolModel) get(((InstanceModel) model).symbol)).name = get(values.get(MODULE_NAME_FIELD));
        }
    }

    // --- list fields' values and copying measures ---
    // A list field offers its form's values (a value's name is the value itself). The room form's
    // flooring values come with a description each, so that field is picked from the option list.
    // Copying measures: the instance's form values applied to the other rooms of its plan, those
    // selected in the picker's one section.

    private static final Map<String, String> valueDescriptions = Map.of(
            "Carpet", "Soft covering, wall to wall", "Tiles", "Ceramic or stone", "Wood", "Planks or parquet");

    private static final class ApplyToModel {
        final long source;
        final List<Long> targets = new ArrayList<>();
        final java.util.Set<Long> selected = new java.util.LinkedHashSet<>();

        ApplyToModel(long source) {
            this.source = source;
        }
    }

    /** A room's form shows its room (the header's figures). */
    @Implementation
    protected static long CastSymbolInstanceToRoom(long instance, com.evravio.magicplan.core.swig.SymbolInstance instance_) {
        return get(instance) instanceof RoomModel ? instance : 0;
    }

    /** A floor's form shows its floor. */
    @Implementation
    protected static long CastSymbolInstanceToFloor(long instance, com.evravio.magicplan.core.swig.SymbolInstance instance_) {
        return get(instance) instanceof FloorModel ? instance : 0;
    }

    @Implementation
    protected static long FormSession_getFieldValues(long self, com.evravio.magicplan.core.swig.FormSession self_, long field,
            com.evravio.magicplan.core.swig.Field field_) {
        FormDef def = fieldDefs.get(field);
        List<Long> values = new ArrayList<>();
        for (String value : def == null ? new String[0] : def.values) {
            values.add(put(value));
        }
        return put(values);
    }

    @Implementation
    protected static String Field_getValueName(long self, com.evravio.magicplan.core.swig.Field self_, String value) {
        FormDef def = fieldDefs.get(self);
        return def != null && java.util.Arrays.asList(def.values).contains(value) ? value : "";
    }

    @Implementation
    protected static boolean Field_valuesHaveImagesOrDescriptions(long self, com.evravio.magicplan.core.swig.Field self_) {
        FormDef def = fieldDefs.get(self);
        return def != null && java.util.Arrays.stream(def.values).anyMatch(valueDescriptions::containsKey);
    }

    @Implementation
    protected static String FieldValue_getDescription(long self, com.evravio.magicplan.core.swig.FieldValue self_) {
        return valueDescriptions.getOrDefault((String) get(self), "");
    }

    /** A value has no picture: an empty image. */
    @Implementation
    protected static long FieldValue_getImage(long self, com.evravio.magicplan.core.swig.FieldValue self_) {
        return put("");
    }

    @Implementation
    protected static String SymbolImage_getSVG(long self, SymbolImage self_) {
        return "";
    }

    @Implementation
    protected static long ApplyToPicker_Create(long plan, PlanData plan_, long instance, com.evravio.magicplan.core.swig.SymbolInstance instance_) {
        ApplyToModel picker = new ApplyToModel(instance);
        PlanModel model = get(plan);
        if (get(instance) instanceof InstanceModel) return put(sameKind(picker, model));
        for (long floor : model.floors) {
            for (long room : ((FloorModel) get(floor)).rooms) {
                if (room != instance) {
                    picker.targets.add(room);
                }
            }
        }
        return put(picker);
    }

    @Implementation
    protected static long ApplyToPicker_getSections(long self, com.evravio.magicplan.core.swig.ApplyToPicker self_) {
        List<Long> sections = new ArrayList<>();
        sections.add(self);
        return put(sections);
    }

    @Implementation
    protected static int ApplyToSectionVector_doSize(long self, com.evravio.magicplan.core.swig.ApplyToSectionVector self_) {
        return ((List<?>) get(self)).size();
    }

    @Implementation
    protected static long ApplyToSectionVector_doGet(long self, com.evravio.magicplan.core.swig.ApplyToSectionVector self_, int index) {
        return ((List<Long>) get(self)).get(index);
    }

    @Implementation
    protected static String ApplyToSection_name_get(long self, com.evravio.magicplan.core.swig.ApplyToSection self_) {
        long source = ((ApplyToModel) get(self)).source;
        return get(source) instanceof InstanceModel ? Symbol_getName__SWIG_0(((InstanceModel) get(source)).symbol, null) : "Rooms";
    }

    @Implementation
    protected static long ApplyToSection_items_get(long self, com.evravio.magicplan.core.swig.ApplyToSection self_) {
        return self;
    }

    @Implementation
    protected static int ApplyToItemVector_doSize(long self, com.evravio.magicplan.core.swig.ApplyToItemVector self_) {
        return ((ApplyToModel) get(self)).targets.size();
    }

    /** An item is its room. */
    @Implementation
    protected static long ApplyToItemVector_doGet(long self, com.evravio.magicplan.core.swig.ApplyToItemVector self_, int index) {
        return ((ApplyToModel) get(self)).targets.get(index);
    }

    @Implementation
    protected static String ApplyToItem_label_get(long self, com.evravio.magicplan.core.swig.ApplyToItem self_) {
        return get(self) instanceof InstanceModel ? Symbol_getName__SWIG_0(((InstanceModel) get(self)).symbol, null) : PMRoom_getName(self, null);
    }

    @Implementation
    protected static String ApplyToItem_details_get(long self, com.evravio.magicplan.core.swig.ApplyToItem self_) {
        return "";
    }

    @Implementation
    protected static String ApplyToItem_count_get(long self, com.evravio.magicplan.core.swig.ApplyToItem self_) {
        return "";
    }

    @Implementation
    protected static void ApplyToPicker_select(long self, com.evravio.magicplan.core.swig.ApplyToPicker self_, int section, int index, boolean selected) {
        ApplyToModel picker = get(self);
        if (selected) {
            picker.selected.add(picker.targets.get(index));
        } else {
            picker.selected.remove(picker.targets.get(index));
        }
    }

    @Implementation
    protected static int ApplyToPicker_getApplyCount(long self, com.evravio.magicplan.core.swig.ApplyToPicker self_) {
        return ((ApplyToModel) get(self)).selected.size();
    }

    @Implementation
    protected static void ApplyToPicker_apply(long self, com.evravio.magicplan.core.swig.ApplyToPicker self_) {
        ApplyToModel picker = get(self);
        for (long target : picker.selected) {
            instanceValues(target).putAll(instanceValues(picker.source));
        }
    }

    // --- workspaces, export configs, help overlays, OAuth credentials ---
    // The user's workspaces as the session's hierarchy lists them (groups "owned", "member", "guest"; sign-in sets them
    // from the cloud's user record, or a test's own call adds them) and the current one, an export config with its id, name and company profile id; the overlay
    // messages of the help tutorials (only a test's own call adds them); the OAuth credentials saved per export config.

    static final class OverlayModel {
        final double time;
        final double duration;
        final String message;

        OverlayModel(double time, double duration, String message) {
            this.time = time;
            this.duration = duration;
            this.message = message;
        }
    }

    private static final Map<String, List<Long>> workspaceGroups = new HashMap<>();
    static String currentWorkspaceId = "";
    private static final Map<String, List<OverlayModel>> tutorialMessages = new HashMap<>();
    private static final Map<String, Map<String, Object>> savedOAuthCredentials = new HashMap<>();

    static void resetWorkspacesTutorialsAndCredentials() {
        workspaceGroups.clear();
        currentWorkspaceId = "";
        tutorialMessages.clear();
        savedOAuthCredentials.clear();
    }

    /** Empties the hierarchy and the current workspace (a user signs in or out). */
    static void clearWorkspaces() {
        workspaceGroups.clear();
        currentWorkspaceId = "";
    }

    /** Adds a workspace of the signed-in user to its group ("owned", "member" or "guest") of the hierarchy. */
    public static void addWorkspace(String group, String id, String name, int level, String companyProfileId) {
        Map<String, String> workspace = new HashMap<>();
        workspace.put("id", id);
        workspace.put("name", name);
        workspace.put("level", String.valueOf(level));
        workspace.put("currentCompanyProfileId", companyProfileId);
        workspaceGroups.computeIfAbsent(group, g -> new ArrayList<>()).add(put(workspace));
    }

    /** Adds an overlay message (a string resource key shown at the time given, in seconds) to a help tutorial. */
    public static void addTutorialMessage(String tutorial, double time, double duration, String message) {
        tutorialMessages.computeIfAbsent(tutorial, t -> new ArrayList<>()).add(new OverlayModel(time, duration, message));
    }

    @Implementation
    protected static long GetWorkspacesHierarchy() {
        return put(workspaceGroups);
    }

    private static long workspaceGroup(String group) {
        return put(workspaceGroups.getOrDefault(group, new ArrayList<>()));
    }

    @Implementation
    protected static long WorkspacesHierarchy_ownedWorkspaces_get(long self, com.evravio.magicplan.core.swig.WorkspacesHierarchy self_) {
        return workspaceGroup("owned");
    }

    @Implementation
    protected static long WorkspacesHierarchy_unOwnedWorkspaces_get(long self, com.evravio.magicplan.core.swig.WorkspacesHierarchy self_) {
        return workspaceGroup("member");
    }

    @Implementation
    protected static long WorkspacesHierarchy_guestWorkspaces_get(long self, com.evravio.magicplan.core.swig.WorkspacesHierarchy self_) {
        return workspaceGroup("guest");
    }

    @Implementation
    protected static boolean WorkspaceItems_isEmpty(long self, com.evravio.magicplan.core.swig.WorkspaceItems self_) {
        List<Long> list = get(self);
        return list == null || list.isEmpty();
    }

    @Implementation
    protected static int WorkspaceItems_doSize(long self, com.evravio.magicplan.core.swig.WorkspaceItems self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long WorkspaceItems_doGet(long self, com.evravio.magicplan.core.swig.WorkspaceItems self_, int index) {
        List<Long> list = get(self);
        return list.get(index);
    }

    @Implementation
    protected static String WorkspaceItem_workspaceId_get(long self, com.evravio.magicplan.core.swig.WorkspaceItem self_) {
        return exportField(self, "id");
    }

    @Implementation
    protected static String WorkspaceItem_workspaceName_get(long self, com.evravio.magicplan.core.swig.WorkspaceItem self_) {
        return exportField(self, "name");
    }

    @Implementation
    protected static int WorkspaceItem_level_get(long self, com.evravio.magicplan.core.swig.WorkspaceItem self_) {
        return Integer.parseInt(exportField(self, "level"));
    }

    @Implementation
    protected static boolean WorkspaceItem_selected_get(long self, com.evravio.magicplan.core.swig.WorkspaceItem self_) {
        return exportField(self, "id").equals(currentWorkspaceId);
    }

    /** The current workspace: the one of the hierarchy last set as current, else none (a null handle). */
    @Implementation
    protected static long Session_getCurrentWorkspace(long self, com.evravio.magicplan.core.swig.Session self_) {
        for (List<Long> group : workspaceGroups.values()) {
            for (long workspace : group) {
                if (exportField(workspace, "id").equals(currentWorkspaceId)) return workspace;
            }
        }
        return 0;
    }

    @Implementation
    protected static void Session_setCurrentWorkspace(long self, com.evravio.magicplan.core.swig.Session self_, String workspaceId) {
        currentWorkspaceId = workspaceId;
    }

    @Implementation
    protected static String ExportConfig_getCurrentCompanyProfileId(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "currentCompanyProfileId");
    }

    // A tutorial's messages, in the order added; they are shown one at a time (not stacked).

    @Implementation
    protected static long new_OverlayMessages__SWIG_0() {
        return put(new ArrayList<OverlayModel>());
    }

    @Implementation
    protected static long OverlayMessages_size(long self, com.evravio.magicplan.core.swig.OverlayMessages self_) {
        List<OverlayModel> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long OverlayMessages_get(long self, com.evravio.magicplan.core.swig.OverlayMessages self_, int index) {
        List<OverlayModel> list = get(self);
        return put(list.get(index));
    }

    @Implementation
    protected static boolean TutorialMgr_computeMsgListForTutorial(long self, com.evravio.magicplan.core.swig.TutorialMgr self_, String tutorial,
            long messages, com.evravio.magicplan.core.swig.OverlayMessages messages_) {
        List<OverlayModel> list = get(messages);
        list.clear();
        list.addAll(tutorialMessages.getOrDefault(tutorial, new ArrayList<>()));
        return false;
    }

    @Implementation
    protected static double TutorialMgr_OverlayMessage_m_time_get(long self, com.evravio.magicplan.core.swig.TutorialMgr.OverlayMessage self_) {
        return ((OverlayModel) get(self)).time;
    }

    @Implementation
    protected static String TutorialMgr_OverlayMessage_m_message_get(long self, com.evravio.magicplan.core.swig.TutorialMgr.OverlayMessage self_) {
        return ((OverlayModel) get(self)).message;
    }

    /** A message's options are a view of the message; none asks to be spoken. */
    @Implementation
    protected static long TutorialMgr_OverlayMessage_m_options_get(long self, com.evravio.magicplan.core.swig.TutorialMgr.OverlayMessage self_) {
        return self;
    }

    @Implementation
    protected static boolean TutorialMgr_OverlayMessageOptions_m_speakMessage_get(long self,
            com.evravio.magicplan.core.swig.TutorialMgr.OverlayMessageOptions self_) {
        return false;
    }

    // The export configs' other fields, as the server's answer gave them, and the policies' names.

    @Implementation
    protected static String ExportConfig_getAuthenticationURL(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "authenticationURL");
    }

    @Implementation
    protected static String ExportConfig_getAccessTokenURL(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "accessTokenURL");
    }

    @Implementation
    protected static String ExportConfig_getListURL(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "listURL");
    }

    @Implementation
    protected static String ExportConfig_getConfirmationURL(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "confirmationURL");
    }

    @Implementation
    protected static String ExportConfig_getConfirmationTarget(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "confirmationTarget");
    }

    @Implementation
    protected static String ExportConfig_getKey(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "key");
    }

    @Implementation
    protected static String ExportConfig_getLogo(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "logo");
    }

    @Implementation
    protected static String ExportConfig_getEsSymbolid(long self, com.evravio.magicplan.core.swig.ExportConfig self_) {
        return exportField(self, "esSymbolid");
    }

    @Implementation
    protected static String ExportPolicyStandard_get() {
        return "standard";
    }

    @Implementation
    protected static String ExportPolicyBusiness_get() {
        return "business";
    }

    /** One of the session's export configs, by id, else none. */
    @Implementation
    protected static long Session_getExportConfigWithIdOrNull(String id) {
        for (long config : exportConfigs) {
            if (exportField(config, "id").equals(id)) return config;
        }
        return 0;
    }

    // OAuth credentials: a new one reads what was saved for its export config; they need renewing when empty or expired.

    @Implementation
    protected static long new_OAuthCredentials(String type) {
        Map<String, Object> credentials = new HashMap<>(savedOAuthCredentials.getOrDefault(type, new HashMap<>()));
        credentials.put("type", type);
        credentials.putIfAbsent("accessToken", "");
        credentials.putIfAbsent("createdAt", 0);
        credentials.putIfAbsent("expiresIn", 0);
        return put(credentials);
    }

    @Implementation
    protected static void OAuthCredentials_mAccessToken_set(long self, com.evravio.magicplan.core.swig.OAuthCredentials self_, String token) {
        ((Map<String, Object>) get(self)).put("accessToken", token);
    }

    @Implementation
    protected static String OAuthCredentials_mAccessToken_get(long self, com.evravio.magicplan.core.swig.OAuthCredentials self_) {
        return (String) ((Map<String, Object>) get(self)).get("accessToken");
    }

    @Implementation
    protected static void OAuthCredentials_mExpiresIn_set(long self, com.evravio.magicplan.core.swig.OAuthCredentials self_, int seconds) {
        ((Map<String, Object>) get(self)).put("expiresIn", seconds);
    }

    @Implementation
    protected static void OAuthCredentials_setCreatedAt(long self, com.evravio.magicplan.core.swig.OAuthCredentials self_, int time) {
        ((Map<String, Object>) get(self)).put("createdAt", time);
    }

    @Implementation
    protected static void OAuthCredentials_save(long self, com.evravio.magicplan.core.swig.OAuthCredentials self_) {
        Map<String, Object> credentials = get(self);
        savedOAuthCredentials.put((String) credentials.get("type"), new HashMap<>(credentials));
    }

    @Implementation
    protected static boolean OAuthCredentials_shouldGetNewCredentials(long self, com.evravio.magicplan.core.swig.OAuthCredentials self_) {
        Map<String, Object> credentials = get(self);
        long expiry = (int) credentials.get("createdAt") + (long) (int) credentials.get("expiresIn");
        return ((String) credentials.get("accessToken")).isEmpty() || expiry <= System.currentTimeMillis() / 1000;
    }

    // --- the room's name and the details panel ---
    // The room's form holds the room's name: a session opened on a room shows the name the room has,
    // and its commit renames the room. The editor's details panel: enabling it opens a form session
    // on the selected (or entered) room, else on the floor, and tells the listener to show the
    // details; disabling it ends the edit and commits that session. While it is open, a tap follows the selection.
    private static final String ROOM_NAME_FIELD = "room.name";
    private static final Map<Long, Long> detailsSessions = new HashMap<>();

    @Implementation
    protected static void PlanEditor_enableDetailsPanelEditor(long self, PlanEditor self_) {
        openDetailsSession(self);
        PlanEditorListener listener = editorState(self).listener;
        if (listener != null) {
            listener.viewShowDetails();
        }
    }

    /** What the details panel shows: the selected (or entered) room or symbol, else the floor. */
    private static long detailsTarget(long self) {
        EditorModel editor = get(self);
        if (partialWallSelected(self)) return partialWallPoint(self); // a partial wall's own form
        if (wallSelected(self)) return PlanEditor_getSelectedSymbolInstance(self, null); // a wall's own form: its point's
        long selected = editorState(self).selected != 0 && !cornerSelected(self) ? editorState(self).selected : editor.room;
        return selected != 0 ? selected : editor.floor;
    }

    /** The details panel's session: on what it shows, in the floor's plan. */
    private static void openDetailsSession(long self) {
        long session = new_FormSession();
        FormSession_init(session, null, ((FloorModel) get(((EditorModel) get(self)).floor)).plan, null, detailsTarget(self), null);
        detailsSessions.put(self, session);
    }

    /** The open details panel follows the selection: the session on what it showed is committed, one on the new opens. */
    private static void followSelection(long self) {
        long session = detailsSessions.get(self);
        if (session(session).instance != detailsTarget(self)) {
            commitSession(session);
            openDetailsSession(self);
        }
    }

    @Implementation
    protected static boolean PlanEditor_isDetailsPanelEditorEnabled(long self, PlanEditor self_) {
        return detailsSessions.containsKey(self);
    }

    @Implementation
    protected static void PlanEditor_disableDetailsPanelEditor(long self, PlanEditor self_) {
        Long session = detailsSessions.remove(self);
        if (session != null) {
            commitSession(session);
        }
    }

    @Implementation
    protected static long PlanEditor_getFormSession(long self, PlanEditor self_) {
        return detailsSessions.getOrDefault(self, 0L);
    }

    // --- the AR capture's helper ---
    // The AR capture's helper: a new corner is added unless it falls on the last one (a duplicate) or, from
    // the third corner on, on the first one (the shape closes); the room can close once three corners stand
    // (a door's two points, its beginning and the point after it, are no corners).
    // Its last-corner info stays reset: no snapping and no guides.

    private static final double AR_SAME_CORNER_DISTANCE = 0.1;

    private static final class ArCaptureHelperModel {
        int cornerCount;
        final long lastCornerInfo = put(new HashMap<String, Object>());
    }

    @Implementation
    protected static long new_ARCaptureHelper() {
        return put(new ArCaptureHelperModel());
    }

    @Implementation
    protected static long ARCaptureHelper_getLastCornerInfo(long self, com.evravio.magicplan.core.swig.ARCaptureHelper self_) {
        return ((ArCaptureHelperModel) get(self)).lastCornerInfo;
    }

    private static boolean sameArCorner(long corner, double[] position) {
        double[] other = get(((long[]) get(corner))[0]);
        return Math.hypot(Math.hypot(other[0] - position[0], other[1] - position[1]), other[2] - position[2]) < AR_SAME_CORNER_DISTANCE;
    }

    @Implementation
    protected static int ARCaptureHelper_getLastCornerIntention(long self, com.evravio.magicplan.core.swig.ARCaptureHelper self_,
                                                                long corners, com.evravio.magicplan.core.swig.CaptureCornerAttributes corners_,
                                                                long position, com.evravio.magicplan.core.swig.Vector3d position_) {
        List<Long> list = get(corners);
        double[] at = get(position);
        if (!list.isEmpty() && sameArCorner(list.get(list.size() - 1), at)) {
            return com.evravio.magicplan.core.swig.ARCaptureHelper.LastCornerIntention.LCI_DUPLICATE_CORNER.swigValue();
        }
        if (list.size() >= 3 && sameArCorner(list.get(0), at)) {
            return com.evravio.magicplan.core.swig.ARCaptureHelper.LastCornerIntention.LCI_FINISH_CAPTURE.swigValue();
        }
        return com.evravio.magicplan.core.swig.ARCaptureHelper.LastCornerIntention.LCI_ADD_CORNER.swigValue();
    }

    @Implementation
    protected static void ARCaptureHelper_computeCoverAngleInfo(long self, com.evravio.magicplan.core.swig.ARCaptureHelper self_, int anchorCount,
                                                                long shape, com.evravio.magicplan.core.swig.Vector3dVector shape_,
                                                                long doors, com.evravio.magicplan.core.swig.BoolVector doors_) {
        List<Boolean> doorBeginnings = get(doors);
        int corners = 0;
        for (int i = 0; i < anchorCount; i++) {
            if (doorBeginnings.get(i)) i++; else corners++;
        }
        ((ArCaptureHelperModel) get(self)).cornerCount = corners;
    }

    @Implementation
    protected static long new_BoolVector__SWIG_0() {
        return put(new ArrayList<Boolean>());
    }

    @Implementation
    protected static void BoolVector_clear(long self, com.evravio.magicplan.core.swig.BoolVector self_) {
        ((List<Boolean>) get(self)).clear();
    }

    @Implementation
    protected static void BoolVector_add(long self, com.evravio.magicplan.core.swig.BoolVector self_, boolean value) {
        ((List<Boolean>) get(self)).add(value);
    }

    @Implementation
    protected static long new_Vector3d__SWIG_1(double x, double y, double z) {
        return put(new double[] {x, y, z});
    }

    /** The renderer's world is y-up. */
    @Implementation
    protected static long ARCaptureHelper_GetRendererUpAxis() {
        return put(new double[] {0, 1, 0});
    }

    @Implementation
    protected static boolean ARCaptureHelper_canCloseRoom(long self, com.evravio.magicplan.core.swig.ARCaptureHelper self_) {
        return ((ArCaptureHelperModel) get(self)).cornerCount >= 3;
    }

    // --- the Tango capture's room ---
    // The Tango capture's room (ShadowTangoCaptureActivity): its outline becomes the corners
    // captured, and it goes on its floor, as a captured AR room does.
    static void putCapturedRoomOutline(long room, long floor, List<double[]> outline) {
        RoomModel model = get(room);
        roomOutlines.put(model, new ArrayList<>(outline));
        if (floor != 0 && model.floor != floor) {
            Floor_addRoom__SWIG_1(floor, null, room, null);
        }
    }

    // --- the floor and room type fields ---
    // The symbol library's floor and room type fields: each value is a FieldValue handle (its value
    // string), offered for the app modes (1 residential, 2 commercial) its mask names; its name is
    // kept beside it.

    private static final Map<Long, String> valueNames = new HashMap<>();

    private static final String FIELD_FLOOR = "PMFieldFloor";
    private static final String FIELD_ROOM_TYPE = "PMFieldRoomType";

    /** Per field id: value, name and app-mode mask of each value, in the order offered. */
    private static Map<String, Object[][]> fieldCatalogue() {
        Map<String, Object[][]> catalogue = new HashMap<>();
        catalogue.put(FIELD_FLOOR, new Object[][] {
                {String.valueOf(FloorTypeBasement_get()), "Basement", 3},
                {String.valueOf(FloorTypeGround_get()), "Ground Floor", 3},
                {String.valueOf(FloorType1_get()), "Floor 1", 3},
                {String.valueOf(FloorType1_get() + 1), "Floor 2", 3},
                {String.valueOf(FloorType1_get() + 2), "Floor 3", 3}});
        catalogue.put(FIELD_ROOM_TYPE, new Object[][] {
                {"Kitchen", "Kitchen", 1},
                {"LivingRoom", "Living Room", 1},
                {"Bedroom", "Bedroom", 1},
                {"Bathroom", "Bathroom", 3},
                {"Office", "Office", 2},
                {"MeetingRoom", "Meeting Room", 2},
                {"Other", "Other", 3}});
        return catalogue;
    }

    @Implementation
    protected static String FieldFloor_get() {
        return FIELD_FLOOR;
    }

    /** A floor type's name, as its floors are named. */
    @Implementation
    protected static String Floor_getFloorTypeName(int floorType) {
        return floorTypeName(floorType);
    }

    @Implementation
    protected static String FieldRoomType_get() {
        return FIELD_ROOM_TYPE;
    }

    // The room types' values, as the room-type field's values name them (the short lists of the room-type picker).

    @Implementation
    protected static String PMRoomTypeDiningRoom_get() {
        return "DiningRoom";
    }

    @Implementation
    protected static String PMRoomTypeKitchen_get() {
        return "Kitchen";
    }

    @Implementation
    protected static String PMRoomTypeBedroom_get() {
        return "Bedroom";
    }

    @Implementation
    protected static String PMRoomTypeLivingRoom_get() {
        return "LivingRoom";
    }

    @Implementation
    protected static String PMRoomTypeBathroom_get() {
        return "Bathroom";
    }

    @Implementation
    protected static String PMRoomTypeBalcony_get() {
        return "Balcony";
    }

    @Implementation
    protected static String PMRoomTypePrivateOffice_get() {
        return "PrivateOffice";
    }

    @Implementation
    protected static String PMRoomTypeSharedOffice_get() {
        return "SharedOffice";
    }

    @Implementation
    protected static String PMRoomTypeConferenceRoom_get() {
        return "ConferenceRoom";
    }

    @Implementation
    protected static String PMRoomTypeMeetingRoom_get() {
        return "MeetingRoom";
    }

    @Implementation
    protected static long SymbolManager_getField(long self, SymbolManager self_, String fieldId) {
        return fieldCatalogue().containsKey(fieldId) ? new_Field__SWIG_1(fieldId) : libraryField(fieldId);
    }

    /** A residential plan's mode is 1, a commercial one's 2, and no plan type takes both. */
    @Implementation
    protected static int PlanIdentification_GetAppMode(int planType) {
        if (planType == PMPlanTypeResidential_get()) return 1;
        if (planType == PMPlanTypeCommercial_get()) return 2;
        return 3;
    }

    @Implementation
    protected static long Field_getFilteredValues__SWIG_3(long self, com.evravio.magicplan.core.swig.Field self_, int appMode, String locale) {
        List<Long> values = new ArrayList<>();
        Object[][] catalogue = fieldCatalogue().get(((FieldModel) get(self)).id);
        for (Object[] value : catalogue == null ? new Object[0][] : catalogue) {
            if (((Integer) value[2] & appMode) != 0) {
                long handle = put(value[0]);
                valueNames.put(handle, (String) value[1]);
                values.add(handle);
            }
        }
        return put(values);
    }

    @Implementation
    protected static long FieldValue_fetchName(long self, com.evravio.magicplan.core.swig.FieldValue self_, String languageCode) {
        String name = valueNames.get(self);
        return put(new Object[] {name != null, name != null ? name : (String) get(self)});
    }

    // ---- the splash's steps ----
    // The device id that the newdevice answer gives is kept in the preferences' device; the launch's one
    // step (the symbol library's load) makes its progress; the sample plans are the folders of the
    // directory set, each a plan.xml whose root element "plan" gives the name, installed under the
    // folder's name; a downloaded plan's folder joins the same way.

    private static final class DeviceModel {
        String id = "";
    }

    private static final class AppLaunchModel {
    }

    private static long device;
    private static long appLaunch;
    private static boolean symbolsLoaded;
    private static String samplePlansDir = "";

    @Implementation
    protected static long Preferences_getDevice__SWIG_0(long self, Preferences self_) {
        if (!(objects.get(device) instanceof DeviceModel)) {
            device = put(new DeviceModel());
        }
        return device;
    }

    @Implementation
    protected static String Device_getDeviceID(long self, com.evravio.magicplan.core.swig.Device self_) {
        return ((DeviceModel) get(self)).id;
    }

    @Implementation
    protected static void Device_setDeviceID(long self, com.evravio.magicplan.core.swig.Device self_, String id) {
        ((DeviceModel) get(self)).id = id;
    }

    @Implementation
    protected static void Session_processNewDeviceIDResponse(String data) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<device>([^<]*)</device>").matcher(data);
        if (m.find()) {
            Device_setDeviceID(Preferences_getDevice__SWIG_0(Preferences_get(), null), null, m.group(1));
        }
    }

    /** The file that stands in for the core's symbol library (in the app's assets): its entries. */
    static List<String[]> library() {
        if (library == null) {
            List<String[]> entries = new ArrayList<>();
            try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                    org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("symbol-library.txt"), java.nio.charset.StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        entries.add(line.split("\\|"));
                    }
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            library = entries;
        }
        return library;
    }

    private static List<String[]> library;

    /** The library's categories, named, and their objects and tasks (a task with its unit and unit price), each once; then the user's catalog. */
    @Implementation
    protected static void SymbolManager_load(long self, SymbolManager self_) {
        for (String[] entry : library()) {
            if (entry[0].equals("objects") || entry[0].equals("trade")) {
                long category = SymbolManager_getCategory(self, self_, entry[1]);
                category = category != 0 ? category : SymbolManager_createCategory(self, self_, entry[1]);
                ((CategoryModel) get(category)).kind = entry[0];
                categoryNames.put(category, entry[2]);
            } else if ((entry[0].equals("symbol") || entry[0].equals("task")) && !symbols.containsKey(entry[2])) {
                SymbolModel symbol = get(new_Symbol__SWIG_1(entry[2]));
                symbol.name = entry[3];
                symbol.task = entry[0].equals("task");
                symbol.unit = symbol.task ? entry[4] : symbol.unit;
                symbol.unitPrice = symbol.task ? Double.parseDouble(entry[5]) : 0;
                long category = SymbolManager_getCategory(self, self_, entry[1]); // one without an objects line is in no list
                Symbol_AddCategory(symbols.get(entry[2]), null, category != 0 ? category : put(new CategoryModel(entry[1])), null, false);
            }
        }
        GetCustomCatalogCategoryID();
        symbolsLoaded = true;
    }

    @Implementation
    protected static long AppLaunch_get() {
        if (!(objects.get(appLaunch) instanceof AppLaunchModel)) {
            appLaunch = put(new AppLaunchModel());
        }
        return appLaunch;
    }

    @Implementation
    protected static double AppLaunch_getProgress(long self, com.evravio.magicplan.core.swig.AppLaunch self_) {
        return symbolsLoaded ? 1 : 0;
    }

    @Implementation
    protected static void ProjectManagerPrivate_setSamplePlansDir(long self, ProjectManagerPrivate self_, String path) {
        samplePlansDir = path;
    }

    @Implementation
    protected static boolean ProjectManagerPrivate_installSamplePlans(long self, ProjectManagerPrivate self_) {
        java.io.File[] folders = new java.io.File(samplePlansDir).listFiles();
        boolean installed = false;
        for (java.io.File folder : folders == null ? new java.io.File[0] : folders) {
            installed |= installPlan(folder);
            if (plans.containsKey(folder.getName())) samplePlanIds.add(folder.getName());
        }
        return installed;
    }

    /** Registers the plan saved in the folder (a plan.xml) under the folder's name, unless the core has it. */
    private static boolean installPlan(java.io.File folder) {
        java.io.File xml = new java.io.File(folder, "plan.xml");
        if (!xml.isFile() || plans.containsKey(folder.getName())) {
            return false;
        }
        PlanModel plan = new PlanModel(folder.getName(), com.evravio.magicplan.core.swig.PMPlanType.PMPlanTypeResidential.swigValue());
        try {
            plan.name = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
                    .getDocumentElement().getAttribute("name");
        } catch (Exception e) {
            return false;
        }
        plans.put(plan.id, put(plan));
        readFloors(plans.get(plan.id), xml);
        return true;
    }

    /** The downloaded plan, saved in its folder, joins the core's plans. */
    @Implementation
    protected static void Session_processDownload(long self, com.evravio.magicplan.core.swig.Session self_, String id) {
        dropPlaceholder(id);
        installPlan(new java.io.File(ProjectManagerPrivate_getPlanDirectory(0, null, id)));
        downloaded(id);
    }

    // ---- home, sign-in, account, settings, publish, project, symbols, send to, capture ----

    // A plan's published state on the web, the plans the cloud holds (the others were never uploaded),
    // the floor types a plan can still take and a floor's copy, a new category, a room's floor type,
    // the partner's listings answer and the wall items of a captured room.

    private static final java.util.Set<String> publishedPlans = new java.util.HashSet<>();
    private static final java.util.Set<String> cloudPlans = new java.util.HashSet<>();
    private static final Map<Long, Integer> roomFloorTypes = new HashMap<>();
    private static final Map<Object, List<Long>> roomWallItems = new java.util.WeakHashMap<>();

    static void resetPlanListsAndRoomFloorTypes() {
        publishedPlans.clear();
        cloudPlans.clear();
        roomFloorTypes.clear();
    }

    /** A plan the cloud's plan list holds: kept under its id and name unless the device has it already. */
    static void putCloudPlan(String id, String name) {
        noteCloudPlan(id);
        cloudPlans.add(id);
        if (!plans.containsKey(id)) {
            PlanModel plan = new PlanModel(id, PMPlanTypeResidential_get());
            plan.name = name;
            plans.put(id, put(plan));
        }
    }

    /** Whether the hierarchy holds the workspace among the user's own ("owned"). */
    static boolean ownsWorkspace(String workspaceId) {
        for (long workspace : workspaceGroups.getOrDefault("owned", new ArrayList<>())) {
            if (exportField(workspace, "id").equals(workspaceId)) return true;
        }
        return false;
    }

    @Implementation
    protected static int PlanMeta_STATUS_NOT_FOUND_get() {
        return 0;
    }

    @Implementation
    protected static int PlanMeta_STATUS_PRIVATE_get() {
        return 1;
    }

    @Implementation
    protected static int PlanMeta_STATUS_PUBLIC_get() {
        return 2;
    }

    @Implementation
    protected static void Session_processPublishOnTheWebSetPublic(long self, com.evravio.magicplan.core.swig.Session self_, String planId) {
        publishedPlans.add(planId);
    }

    @Implementation
    protected static void Session_processPublishOnTheWebSetPrivate(long self, com.evravio.magicplan.core.swig.Session self_, String planId) {
        publishedPlans.remove(planId);
    }

    @Implementation
    protected static int PlanMeta_getPublishedOnTheWeb(long self, PlanMeta self_) {
        return publishedPlans.contains(((PlanModel) get(self)).id) ? PlanMeta_STATUS_PUBLIC_get() : PlanMeta_STATUS_PRIVATE_get();
    }

    /** A plan made on the device has local changes until the cloud holds it. */
    @Implementation
    protected static boolean PlanMeta_hasLocalModifications(long self, PlanMeta self_) {
        return hasLocalChanges(((PlanModel) get(self)).id);
    }

    /** The plan's folder, where its files are kept. */
    @Implementation
    protected static String PlanData_getBasePath(long self, PlanData self_) {
        java.io.File folder = new java.io.File(com.evravio.magicplan.util.Storage.getPlansDirectory(), ((PlanModel) get(self)).id);
        folder.mkdirs();
        return folder.getPath();
    }

    @Implementation
    protected static boolean PlanData_doesFloorExists(long self, PlanData self_, int floorType) {
        for (long floor : ((PlanModel) get(self)).floors) {
            if (Floor_getFloorType(floor, null) == floorType) return true;
        }
        return false;
    }

    /** The simple floors are the floor field's values; the others are the levels below, between and above them. */
    @Implementation
    protected static long PlanData_ListAvailableFloorTypes(long plan, PlanData plan_, String planId, int options) {
        long self = plan != 0 ? plan : plans.get(planId);
        Object[][] simple = fieldCatalogue().get(FIELD_FLOOR);
        List<Object[]> types = new ArrayList<>();
        if (options == PlanData.ListAvailableFloorTypeOptions.SimpleFloors.swigValue()) {
            types.addAll(List.of(simple));
        } else {
            for (int level = FloorTypeMinus5_get(); level <= FloorTypeMinus2_get(); level++) {
                types.add(new Object[] {String.valueOf(level), "Level " + level});
            }
            types.add(new Object[] {String.valueOf(FloorTypeSemiBasement_get()), "Semi-basement"});
            types.add(new Object[] {String.valueOf(FloorTypeHigherGround_get()), "Higher ground"});
            for (int level = 4; level <= 10; level++) {
                types.add(new Object[] {String.valueOf(FloorType1_get() + level - 1), "Floor " + level});
            }
            types.add(new Object[] {String.valueOf(FloorTypeRoof_get()), "Roof"});
        }
        List<Long> values = new ArrayList<>();
        for (Object[] type : types) {
            if (!PlanData_doesFloorExists(self, null, Integer.parseInt((String) type[0]))) {
                long handle = put(type[0]);
                valueNames.put(handle, (String) type[1]);
                values.add(handle);
            }
        }
        return put(values);
    }

    /** The floor (known by its uid) copied with its rooms, as a floor of the type given, into the plan given (this plan when none). */
    @Implementation
    protected static int PlanData_duplicateFloor__SWIG_1(long self, PlanData self_, String floorUid, int floorType, String planId,
            boolean transferAnnotations, boolean transferEstimate) {
        long target = planId == null || planId.isEmpty() || !plans.containsKey(planId) ? self : plans.get(planId);
        if (PlanData_doesFloorExists(target, null, floorType)) {
            return PlanData.FloorDuplicateStatus.AlreadyExists.swigValue();
        }
        for (Map.Entry<Long, String> uid : uids.entrySet()) {
            if (uid.getValue().equals(floorUid) && get(uid.getKey()) instanceof FloorModel) {
                long copy = Floor_CreateFloor(floorType);
                for (long room : ((FloorModel) get(uid.getKey())).rooms) {
                    RoomModel original = get(room);
                    RoomModel model = new RoomModel();
                    model.label = original.label;
                    model.roomType = original.roomType;
                    model.values.putAll(original.values);
                    Floor_addRoom__SWIG_1(copy, null, put(model), null);
                }
                PlanData_addFloor(target, null, copy, null);
                break;
            }
        }
        return (target == self ? PlanData.FloorDuplicateStatus.CurrentPlan : PlanData.FloorDuplicateStatus.Done).swigValue();
    }

    @Implementation
    protected static long new_Category__SWIG_0() {
        return put(new CategoryModel(""));
    }

    /** A room's floor type: its floor's, until one is set. */
    @Implementation
    protected static int PMRoom_getFloorType(long self, PMRoom self_) {
        RoomModel room = get(self);
        return roomFloorTypes.getOrDefault(self, room.floor != 0 ? Floor_getFloorType(room.floor, null) : FloorTypeNone_get());
    }

    @Implementation
    protected static void PMRoom_setFloorType(long self, PMRoom self_, int floorType) {
        roomFloorTypes.put(self, floorType);
    }

    // A response: its status and message, a listing response's listings (id, name, description,
    // mustWarn) and an allowiap response's products (key to store id, the children of <products>),
    // read from the XML answer (the other kinds of response, which the stand-in does not read,
    // answer as before: status 0, no message).

    static final class ResponseModel {
        int status = -1;
        String message = "";
        final List<Long> listings = new ArrayList<>();
        final Map<String, String> products = new LinkedHashMap<>();
    }

    @Implementation
    protected static long new_Response__SWIG_0() {
        return put(new ResponseModel());
    }

    @Implementation
    protected static long new_ListingResponse() {
        return put(new ResponseModel());
    }

    @Implementation
    protected static long ListingResponse_SWIGSmartPtrUpcast(long self) {
        return self;
    }

    @Implementation
    protected static long new_AllowIapResponse() {
        return put(new ResponseModel());
    }

    @Implementation
    protected static long AllowIapResponse_SWIGSmartPtrUpcast(long self) {
        return self;
    }

    @Implementation
    protected static long AllowIapResponse_getProducts(long self, com.evravio.magicplan.core.swig.AllowIapResponse self_) {
        return put(((ResponseModel) get(self)).products);
    }

    /** A map's iterator: its entries and the index of the current one. */
    @Implementation
    protected static long new_MapStringStringIterator(long map, com.evravio.magicplan.core.swig.MapStringString map_) {
        Map<String, String> entries = get(map);
        return put(new Object[] {new ArrayList<>(entries == null ? Map.<String, String>of().entrySet() : entries.entrySet()), new int[1]});
    }

    @Implementation
    protected static boolean MapStringStringIterator_hasNext(long self, com.evravio.magicplan.core.swig.MapStringStringIterator self_) {
        Object[] it = get(self);
        return ((int[]) it[1])[0] < ((List<?>) it[0]).size();
    }

    @Implementation
    protected static void MapStringStringIterator_next(long self, com.evravio.magicplan.core.swig.MapStringStringIterator self_) {
        ((int[]) ((Object[]) get(self))[1])[0]++;
    }

    @Implementation
    protected static String MapStringStringIterator_getKey(long self, com.evravio.magicplan.core.swig.MapStringStringIterator self_) {
        Object[] it = get(self);
        return ((List<Map.Entry<String, String>>) it[0]).get(((int[]) it[1])[0]).getKey();
    }

    @Implementation
    protected static String MapStringStringIterator_getValue(long self, com.evravio.magicplan.core.swig.MapStringStringIterator self_) {
        Object[] it = get(self);
        return ((List<Map.Entry<String, String>>) it[0]).get(((int[]) it[1])[0]).getValue();
    }

    @Implementation
    protected static boolean Response_parse(long self, com.evravio.magicplan.core.swig.Response self_, String content, String language) {
        ResponseModel response = get(self);
        try {
            org.w3c.dom.Element root = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new org.xml.sax.InputSource(new java.io.StringReader(content))).getDocumentElement();
            response.status = Integer.parseInt(xmlText(root, "status"));
            response.message = xmlText(root, "message");
            org.w3c.dom.NodeList listings = root.getElementsByTagName("listing");
            for (int i = 0; i < listings.getLength(); i++) {
                org.w3c.dom.Element listing = (org.w3c.dom.Element) listings.item(i);
                response.listings.add(put(new String[] {xmlText(listing, "id"), xmlText(listing, "name"),
                        xmlText(listing, "description"), xmlText(listing, "mustWarn")}));
            }
            org.w3c.dom.NodeList products = root.getElementsByTagName("products");
            for (org.w3c.dom.Node n = products.getLength() == 0 ? null : products.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof org.w3c.dom.Element) response.products.put(n.getNodeName(), n.getTextContent());
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String xmlText(org.w3c.dom.Element parent, String tag) {
        org.w3c.dom.NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }

    @Implementation
    protected static int Response_getStatus(long self, com.evravio.magicplan.core.swig.Response self_) {
        Object response = get(self);
        return response instanceof ResponseModel ? ((ResponseModel) response).status : 0;
    }

    @Implementation
    protected static String Response_getMessage(long self, com.evravio.magicplan.core.swig.Response self_) {
        Object response = get(self);
        return response instanceof ResponseModel ? ((ResponseModel) response).message : null;
    }

    @Implementation
    protected static long ListingResponse_getListings(long self, com.evravio.magicplan.core.swig.ListingResponse self_) {
        return put(((ResponseModel) get(self)).listings);
    }

    @Implementation
    protected static int ListingVector_doSize(long self, com.evravio.magicplan.core.swig.ListingVector self_) {
        return ((List<Long>) get(self)).size();
    }

    @Implementation
    protected static long ListingVector_doGet(long self, com.evravio.magicplan.core.swig.ListingVector self_, int index) {
        return ((List<Long>) get(self)).get(index);
    }

    @Implementation
    protected static String Listing_getID(long self, com.evravio.magicplan.core.swig.Listing self_) {
        return ((String[]) get(self))[0];
    }

    @Implementation
    protected static String Listing_getName(long self, com.evravio.magicplan.core.swig.Listing self_) {
        return ((String[]) get(self))[1];
    }

    @Implementation
    protected static String Listing_getDescription(long self, com.evravio.magicplan.core.swig.Listing self_) {
        return ((String[]) get(self))[2];
    }

    @Implementation
    protected static boolean Listing_mustWarn(long self, com.evravio.magicplan.core.swig.Listing self_) {
        return "1".equals(((String[]) get(self))[3]);
    }

    // A captured wall item: its type, subtype, plane and bounding box (a list of vector handles). A
    // captured room keeps its wall items, each known by its type's symbol.

    static final class WallItemModel {
        int type;
        String subtype = "";
        int planeIdx;
        final long boundingBox = put(new ArrayList<Long>());
    }

    @Implementation
    protected static long new_CaptureWallItemAttribute__SWIG_7() {
        return put(new WallItemModel());
    }

    @Implementation
    protected static void CaptureWallItemAttribute__type_set(long self, com.evravio.magicplan.core.swig.CaptureWallItemAttribute self_, int type) {
        ((WallItemModel) get(self)).type = type;
    }

    @Implementation
    protected static int CaptureWallItemAttribute__type_get(long self, com.evravio.magicplan.core.swig.CaptureWallItemAttribute self_) {
        return ((WallItemModel) get(self)).type;
    }

    @Implementation
    protected static void CaptureWallItemAttribute__subtype_set(long self, com.evravio.magicplan.core.swig.CaptureWallItemAttribute self_, String subtype) {
        ((WallItemModel) get(self)).subtype = subtype;
    }

    @Implementation
    protected static void CaptureWallItemAttribute__planeIdx_set(long self, com.evravio.magicplan.core.swig.CaptureWallItemAttribute self_, int planeIdx) {
        ((WallItemModel) get(self)).planeIdx = planeIdx;
    }

    @Implementation
    protected static long CaptureWallItemAttribute__boundingBox_get(long self, com.evravio.magicplan.core.swig.CaptureWallItemAttribute self_) {
        return ((WallItemModel) get(self)).boundingBox;
    }

    @Implementation
    protected static long new_Vector3dVector__SWIG_0() {
        return put(new ArrayList<Long>());
    }

    @Implementation
    protected static void Vector3dVector_clear(long self, com.evravio.magicplan.core.swig.Vector3dVector self_) {
        ((List<Long>) get(self)).clear();
    }

    @Implementation
    protected static int Vector3dVector_doSize(long self, com.evravio.magicplan.core.swig.Vector3dVector self_) {
        return ((List<Long>) get(self)).size();
    }

    @Implementation
    protected static void Vector3dVector_doAdd__SWIG_0(long self, com.evravio.magicplan.core.swig.Vector3dVector self_, long vector,
            com.evravio.magicplan.core.swig.Vector3d vector_) {
        ((List<Long>) get(self)).add(put(((double[]) get(vector)).clone()));
    }

    @Implementation
    protected static long Vector3dVector_doGet(long self, com.evravio.magicplan.core.swig.Vector3dVector self_, int index) {
        return ((List<Long>) get(self)).get(index);
    }

    @Implementation
    protected static long new_CaptureWallItemAttributes__SWIG_0() {
        return put(new ArrayList<Long>());
    }

    @Implementation
    protected static int CaptureWallItemAttributes_doSize(long self, com.evravio.magicplan.core.swig.CaptureWallItemAttributes self_) {
        return ((List<Long>) get(self)).size();
    }

    @Implementation
    protected static void CaptureWallItemAttributes_doAdd__SWIG_0(long self, com.evravio.magicplan.core.swig.CaptureWallItemAttributes self_,
            long item, com.evravio.magicplan.core.swig.CaptureWallItemAttribute item_) {
        ((List<Long>) get(self)).add(item);
    }

    @Implementation
    protected static long CaptureWallItemAttributes_doGet(long self, com.evravio.magicplan.core.swig.CaptureWallItemAttributes self_, int index) {
        return ((List<Long>) get(self)).get(index);
    }

    /** The captured wall items go into the room that was made from the corners. */
    private static long addCapturedWallItems(long created, long wallItems, long room) {
        if ((Boolean) get(created)) {
            roomWallItems.put(get(room), new ArrayList<>((List<Long>) get(wallItems)));
        }
        return created;
    }

    @Implementation
    protected static long PMRoom_getWallItemsCount(long self, PMRoom self_) {
        return roomWallItems.getOrDefault(get(self), new ArrayList<>()).size();
    }

    @Implementation
    protected static long PMRoom_getWallItemAt(long self, PMRoom self_, int index) {
        return roomWallItems.get(get(self)).get(index);
    }

    @Implementation
    protected static long WallItem_SWIGUpcast(long self) {
        return self;
    }

    @Implementation
    protected static String WallItem_getSymbolID(long self, com.evravio.magicplan.core.swig.WallItem self_) {
        String picked = ((WallItemModel) get(self)).subtype;   // the catalog's symbol picked in the capture
        if (picked != null && !picked.isEmpty()) return picked;
        return com.evravio.magicplan.core.swig.CapturedWallItem.swigToEnum(((WallItemModel) get(self)).type).toString()
                .substring("CapturedWallItem_".length());
    }

    /** A field value's copy: the same value, under the same name. */
    @Implementation
    protected static long new_FieldValue__SWIG_2(long other, com.evravio.magicplan.core.swig.FieldValue other_) {
        Object value = get(other);
        long copy = put(value);
        if (valueNames.containsKey(other)) valueNames.put(copy, valueNames.get(other));
        return copy;
    }

    // ---- the estimator, plan editor, older editors, forms, room picture ----

    // The plan editor's view: per editor, its scale (pixels a metre, 1 until the view sets it or fits the floor) and its position; a
    // point (PMVec2f) is its two coordinates. A symbol added in the editor is an instance of it at that place on the
    // editor's floor, selected; it is a door or a window when filed under the library's "doors" or "windows"
    // category. A tap selects the symbol within half a metre of it, else the room whose outline holds it, else none.
    // Duplicate copies the selected room (type, label, values, outline) or symbol onto the floor. A room's wall view
    // is the editor's elevation mode, until the room is asked for again. The older editors select a room by index.
    // Form values may carry an index (a field's pictures) and a signature. Held among the objects, under a handle
    // that no object gets, so that reset() clears it with them.
    private static final class PlanViewState {
        final Map<Long, Long> motions = new HashMap<>();
        final Map<Long, IViewData> views = new HashMap<>();
        final Map<Long, List<Long>> floorSymbols = new HashMap<>();
        final Map<Long, double[]> places = new HashMap<>();
        final Map<Long, Long> wallViews = new HashMap<>();
        final Map<Long, Long> indexes = new HashMap<>();
        final Map<Long, List<double[]>> freeForms = new HashMap<>();
    }

    private static PlanViewState planViewState() {
        return (PlanViewState) objects.computeIfAbsent(-19L, h -> new PlanViewState());
    }

    private static List<Long> floorSymbols(long floor) {
        return planViewState().floorSymbols.computeIfAbsent(floor, f -> new ArrayList<>());
    }

    @Implementation
    protected static long new_PMVec2f__SWIG_0() {
        return put(new double[2]);
    }

    @Implementation
    protected static long new_PMVec2f__SWIG_1(double x, double y) {
        return put(new double[] {x, y});
    }

    @Implementation
    protected static long new_PMVec2f__SWIG_2(float x, float y) {
        return put(new double[] {x, y});
    }

    @Implementation
    protected static double PMVec2f_getX(long self, com.evravio.magicplan.core.swig.PMVec2f self_) {
        return ((double[]) get(self))[0];
    }

    @Implementation
    protected static void PMVec2f_setX(long self, com.evravio.magicplan.core.swig.PMVec2f self_, double x) {
        ((double[]) get(self))[0] = x;
    }

    @Implementation
    protected static double PMVec2f_getY(long self, com.evravio.magicplan.core.swig.PMVec2f self_) {
        return ((double[]) get(self))[1];
    }

    @Implementation
    protected static void PMVec2f_setY(long self, com.evravio.magicplan.core.swig.PMVec2f self_, double y) {
        ((double[]) get(self))[1] = y;
    }

    /** Scale, then position (x, y). */
    @Implementation
    protected static long new_ViewMotionManagerData() {
        return put(new double[] {1, 0, 0});
    }

    @Implementation
    protected static long PlanEditor_getViewMotionManagerData(long self, PlanEditor self_) {
        return planViewState().motions.computeIfAbsent(self, e -> new_ViewMotionManagerData());
    }

    @Implementation
    protected static double ViewMotionManagerData_getCurrentScale(long self, com.evravio.magicplan.core.swig.ViewMotionManagerData self_) {
        return ((double[]) get(self))[0];
    }

    @Implementation
    protected static void ViewMotionManagerData_setCurrentScale(long self, com.evravio.magicplan.core.swig.ViewMotionManagerData self_, double scale) {
        ((double[]) get(self))[0] = scale;
    }

    @Implementation
    protected static long ViewMotionManagerData_getCurrentPosition(long self, com.evravio.magicplan.core.swig.ViewMotionManagerData self_) {
        double[] motion = get(self);
        return put(new double[] {motion[1], motion[2]});
    }

    @Implementation
    protected static void ViewMotionManagerData_setCurrentPosition(long self, com.evravio.magicplan.core.swig.ViewMotionManagerData self_, long position,
            com.evravio.magicplan.core.swig.PMVec2f position_) {
        double[] motion = get(self);
        motion[1] = PMVec2f_getX(position, position_);
        motion[2] = PMVec2f_getY(position, position_);
    }

    // A gesture on the plan view, per view's scale and position: a drag's last point, or a pinch's scale and the
    // point (metres) under its focus when it began.
    private static final Map<Object, double[]> gestures = new java.util.WeakHashMap<>();

    /** The view's size in pixels, 0 by 0 with no view. */
    private static double[] viewSize(long self) {
        IViewData view = planViewState().views.get(self);
        com.evravio.magicplan.core.swig.PMVec2f size = view == null ? null : view.getViewSize();
        return size == null ? new double[2] : new double[] {size.getX(), size.getY()};
    }

    /** The box round the rooms' outlines (least x and y, most x and y, metres); 10 m across round the origin when they have none. */
    private static double[] roomsBox(List<Long> rooms) {
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (long room : rooms) {
            for (double[] corner : roomOutlines.getOrDefault(get(room), new ArrayList<>())) {
                box = new double[] {Math.min(box[0], corner[0]), Math.min(box[1], corner[1]), Math.max(box[2], corner[0]), Math.max(box[3], corner[1])};
            }
        }
        return box[0] > box[2] ? new double[] {-5, -5, 5, 5} : box;
    }

    // The older views (floor, room, wall and free-form editors) ask for their default scale and position with a generator
    // lent their renderer, and the answer goes back through that renderer. Each view lends a new generator its renderer
    // just before it asks, so the last one lent is kept (and nothing else, so no view is held on to).
    private static Object[] lent = new Object[2];

    @Implementation
    protected static void BytecodeGenerator_setRenderer(long self, com.evravio.magicplan.core.swig.BytecodeGenerator self_, long renderer,
            com.evravio.magicplan.core.swig.IBytecodeRenderer renderer_) {
        lent = new Object[] {self_, renderer_};
    }

    /**
     * Hands the generator's renderer the scale (pixels a metre) and position that show the box in the middle of the width
     * and height given, less the foot's pixels (kept free below it), with that share of it spare.
     */
    private static void fitBox(com.evravio.magicplan.core.swig.BytecodeGenerator generator, double width, double height, double[] box, double foot,
            double spare) {
        if (lent[0] != generator || width <= 0 || height - foot <= 0) {
            return;
        }
        double scale = (1 - spare) * Math.min(width / Math.max(box[2] - box[0], 1), (height - foot) / Math.max(box[3] - box[1], 1));
        swigJNI.SwigDirector_IBytecodeRenderer_setScaleAndOffset((com.evravio.magicplan.core.swig.IBytecodeRenderer) lent[1], (float) scale,
                (float) -(box[0] + box[2]) / 2, (float) (-(box[1] + box[3]) / 2 - foot / 2 / scale));
    }

    /** The floor's rooms fill the view (the views keep their own margin). */
    @Implementation
    protected static void setDefaultScaleAndOffset__SWIG_0(long generator, com.evravio.magicplan.core.swig.BytecodeGenerator generator_, long floor,
            Floor floor_, int width, int height) {
        fitBox(generator_, width, height, roomsBox(floor == 0 ? new ArrayList<>() : ((FloorModel) get(floor)).rooms), 0, 0);
    }

    @Implementation
    protected static void setDefaultScaleAndOffsetForEmptyBox(long generator, com.evravio.magicplan.core.swig.BytecodeGenerator generator_, long floor,
            Floor floor_, int width, int height) {
        fitBox(generator_, width, height, roomsBox(new ArrayList<>()), 0, 0);
    }

    /** The room, with a fifth of the view spare round it. */
    @Implementation
    protected static void setDefaultScaleAndOffset__SWIG_1(long generator, com.evravio.magicplan.core.swig.BytecodeGenerator generator_, long room,
            PMRoom room_, long editor, PlanEditor editor_, int width, int height) {
        fitBox(generator_, width, height, roomsBox(java.util.Collections.singletonList(room)), 0, 0.2);
    }

    /** The box, above the margin's pixels at the foot of the view (where the dimension picker opens), a fifth spare. */
    @Implementation
    protected static void setDefaultScaleAndOffset__SWIG_2(long generator, com.evravio.magicplan.core.swig.BytecodeGenerator generator_, int width,
            int height, double minX, double minY, double maxX, double maxY, double margin) {
        fitBox(generator_, width, height, new double[] {minX, minY, maxX, maxY}, margin, 0.2);
    }

    /**
     * The scale and position that show the floor's rooms in the middle of the view, with a fifth of it spare (an empty
     * floor shows 10 m across around its origin).
     */
    private static void fitFloor(long self, PlanEditor self_) {
        double[] size = viewSize(self);
        if (size[0] <= 0 || size[1] <= 0) {
            return;
        }
        double[] box = roomsBox(((FloorModel) get(((EditorModel) get(self)).floor)).rooms);
        double[] motion = get(PlanEditor_getViewMotionManagerData(self, self_));
        motion[0] = 0.8 * Math.min(size[0] / Math.max(box[2] - box[0], 1), size[1] / Math.max(box[3] - box[1], 1));
        motion[1] = -(box[0] + box[2]) / 2;
        motion[2] = -(box[1] + box[3]) / 2;
    }

    @Implementation
    protected static void PlanEditor_applyBestScaleAndOffset__SWIG_0(long self, PlanEditor self_, boolean zoomOut, int screenWidth, int screenHeight,
            int rotationDegrees, int miniMapPositionMask, float screenToWorldDefaultScale) {
        fitFloor(self, self_);
    }

    @Implementation
    protected static void PlanEditor_applyBestScaleAndOffset__SWIG_1(long self, PlanEditor self_, boolean zoomOut, int screenWidth, int screenHeight,
            int rotationDegrees, int miniMapPositionMask) {
        fitFloor(self, self_);
    }

    /** A point of the view (pixels) in metres as the view places the plan (an older editor's view by its own scale and offset), and the view's selection distance in metres. */
    private static double[] inMetres(long self, double x, double y) {
        IViewData view = planViewState().views.get(self);
        double[] motion = get(PlanEditor_getViewMotionManagerData(self, null));
        if (view instanceof com.evravio.magicplan.ui.views.rendering.RoomNeighborhoodViewData) {
            com.evravio.magicplan.ui.views.rendering.RoomNeighborhoodViewData older = (com.evravio.magicplan.ui.views.rendering.RoomNeighborhoodViewData) view;
            motion = new double[] {older.getScale(), older.getOffset().getX(), older.getOffset().getY()};
        }
        if (view instanceof com.evravio.magicplan.ui.views.rendering.FloorViewData) {
            com.evravio.magicplan.ui.views.rendering.FloorViewData floorView = (com.evravio.magicplan.ui.views.rendering.FloorViewData) view;
            motion = new double[] {floorView.getScale(), floorView.getOffset().getX(), floorView.getOffset().getY()};
        }
        double[] size = viewSize(self);
        return new double[] {(x - size[0] / 2) / motion[0] - motion[1], (y - size[1] / 2) / motion[0] - motion[2],
                view == null ? 0 : view.getMaxPixelDistanceToSelect() / motion[0]};
    }

    /** How far along the wall from a to b (0 to 1) lies its point nearest p. */
    private static double along(double[] p, double[] a, double[] b) {
        return Math.max(0, Math.min(1, ((p[0] - a[0]) * (b[0] - a[0]) + (p[1] - a[1]) * (b[1] - a[1])) / (Math.pow(b[0] - a[0], 2) + Math.pow(b[1] - a[1], 2))));
    }

    private static double fromWall(double[] p, double[] a, double[] b) {
        double t = along(p, a, b);
        return Math.hypot(a[0] + t * (b[0] - a[0]) - p[0], a[1] + t * (b[1] - a[1]) - p[1]);
    }

    // Per editor, the last point (metres) of a drag that moves the selection.
    private static final Map<Object, double[]> drags = new java.util.WeakHashMap<>();

    /** A point (metres, with the reach) on the selection: in the selected room, near the selected wall or corner, within half a metre of the selected door or window. */
    private static boolean onSelection(long self, double[] at) {
        long selected = editorState(self).selected;
        if (objectSelected(self)) return onObject(selected, at[0], at[1]);
        List<double[]> edited = roomOutlines.get(get(((EditorModel) get(self)).room));
        if (wallSelected(self)) {
            int wall = (Integer) get(selected);
            return edited != null && fromWall(at, edited.get(wall), edited.get((wall + 1) % edited.size())) <= at[2];
        }
        if (cornerSelected(self)) {
            double[] corner = edited.get(((int[]) get(selected))[0]);
            return Math.hypot(corner[0] - at[0], corner[1] - at[1]) <= at[2];
        }
        double[] place = planViewState().places.get(selected);
        com.evravio.magicplan.core.swig.SelectedItemType type = place == null ? null : symbolItemType(selected);
        return get(selected) instanceof RoomModel ? roomOutlines.containsKey(get(selected)) && inside(roomOutlines.get(get(selected)), at[0], at[1])
                : (type == com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Door || type == com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Window)
                && Math.hypot(place[0] - at[0], place[1] - at[1]) <= 0.5;
    }

    /** The selection moved by (dx, dy) metres: a room's outline; a wall square to itself (its neighbours follow); a corner (its two walls follow); a door or window onto the wall nearest the finger. */
    private static void moveSelection(long self, double dx, double dy) {
        long selected = editorState(self).selected;
        if (objectSelected(self)) { moveObject(self, dx, dy); return; }
        if (wallSelected(self)) {
            List<double[]> outline = roomOutlines.get(get(((EditorModel) get(self)).room));
            int wall = (Integer) get(selected);
            double[] a = outline.get(wall);
            double[] b = outline.get((wall + 1) % outline.size());
            double by = (dx * (a[1] - b[1]) + dy * (b[0] - a[0])) / (Math.pow(b[0] - a[0], 2) + Math.pow(b[1] - a[1], 2));
            outline.set(wall, new double[] {a[0] + by * (a[1] - b[1]), a[1] + by * (b[0] - a[0])});
            outline.set((wall + 1) % outline.size(), new double[] {b[0] + by * (a[1] - b[1]), b[1] + by * (b[0] - a[0])});
        } else if (cornerSelected(self)) {
            List<double[]> outline = roomOutlines.get(get(((EditorModel) get(self)).room));
            double[] corner = outline.get(((int[]) get(selected))[0]);
            outline.set(((int[]) get(selected))[0], new double[] {corner[0] + dx, corner[1] + dy});
        } else if (get(selected) instanceof RoomModel) {
            List<double[]> moved = new ArrayList<>();
            for (double[] corner : roomOutlines.get(get(selected))) moved.add(new double[] {corner[0] + dx, corner[1] + dy});
            roomOutlines.put(get(selected), moved);
        } else {
            double[] place = planViewState().places.get(selected);
            double[] finger = fingerOf(self, place, dx, dy);
            double[][] wall = null;
            for (long room : ((FloorModel) get(((EditorModel) get(self)).floor)).rooms) {
                List<double[]> outline = roomOutlines.getOrDefault(get(room), new ArrayList<>());
                for (int i = 0; i < outline.size(); i++) {
                    double[][] side = {outline.get(i), outline.get((i + 1) % outline.size())};
                    wall = wall == null || fromWall(finger, side[0], side[1]) < fromWall(finger, wall[0], wall[1]) ? side : wall;
                }
            }
            if (wall != null) {
                double[] a = wall[0];
                double[] b = wall[1];
                double t = along(finger, a, b);
                planViewState().places.put(selected, turned(place, new double[] {a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1])}));
            }
        }
    }

    /**
     * A drag that begins on the selection moves it with the finger, one undo step a drag; elsewhere it moves the plan with the finger, from
     * where the drag began, and an older editor's view moves itself. The view passes the finger's point and its move since the drag began.
     */
    @Implementation
    protected static boolean PlanEditor_onPan(long self, PlanEditor self_, double deltaX, double deltaY, double centerX, double centerY, int touchEvent) {
        if (PlanEditor_isRotatingFloor(self, self_)) return turnFloor(self, deltaX, deltaY, centerX, centerY, touchEvent);
        if (PlanEditor_isEditingShape(self, self_) && shapePan(self, deltaX, deltaY, centerX, centerY, touchEvent)) return true;
        if (dragScale(self, deltaX, deltaY, centerX, centerY, touchEvent)) return true;
        double[] motion = get(PlanEditor_getViewMotionManagerData(self, self_));
        com.evravio.magicplan.core.swig.TouchEvent event = com.evravio.magicplan.core.swig.TouchEvent.swigToEnum(touchEvent);
        double[] from = inMetres(self, deltaX - centerX, deltaY - centerY);
        if (event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventBegan && onSelection(self, from) && !wallsFrozen(self)) {
            addUndoState(self);
            drags.put(get(self), from);
        }
        double[] dragged = drags.get(get(self));
        if (dragged != null) {
            double[] at = inMetres(self, deltaX, deltaY);
            if (event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventEnded) {
                drags.remove(get(self));
            } else {
                moveSelection(self, at[0] - dragged[0], at[1] - dragged[1]);
                drags.put(get(self), at);
            }
            editorChanged(self);
            return true;
        }
        if (planViewState().views.get(self) instanceof com.evravio.magicplan.ui.views.rendering.FloorViewData
                || planViewState().views.get(self) instanceof com.evravio.magicplan.ui.views.rendering.RoomNeighborhoodViewData) {
            return false;
        }
        double[] last = gestures.get(motion);
        if (event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventChanged && last != null) {
            motion[1] += (deltaX - last[0]) / motion[0];
            motion[2] += (deltaY - last[1]) / motion[0];
        }
        if (event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventEnded) {
            gestures.remove(motion);
        } else {
            gestures.put(motion, new double[] {deltaX, deltaY});
        }
        return true;
    }

    /**
     * A pinch scales the plan by the factor since it began (screenToWorldScale, as the view passes it), keeping the point
     * under its focus there; at its end it stays as it is.
     */
    @Implementation
    protected static boolean PlanEditor_onScale(long self, PlanEditor self_, double scaleX, double scaleY, double centerX, double centerY,
            int rotationDegrees, double screenToWorldScale, int touchEvent) {
        double[] motion = get(PlanEditor_getViewMotionManagerData(self, self_));
        double[] size = viewSize(self);
        com.evravio.magicplan.core.swig.TouchEvent event = com.evravio.magicplan.core.swig.TouchEvent.swigToEnum(touchEvent);
        if (event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventBegan) {
            gestures.put(motion, new double[] {motion[0], (centerX - size[0] / 2) / motion[0] - motion[1], (centerY - size[1] / 2) / motion[0] - motion[2]});
        }
        double[] began = gestures.get(motion);
        if (event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventEnded || began == null) {
            gestures.remove(motion);
            return true;
        }
        motion[0] = began[0] * screenToWorldScale;
        motion[1] = (centerX - size[0] / 2) / motion[0] - began[1];
        motion[2] = (centerY - size[1] / 2) / motion[0] - began[2];
        return true;
    }

    /** A door or window picked while one of its kind is selected (its Type) takes that one's place on the floor and its wall; else the symbol is added at (x, y), a door or window on a wall (onAWall). */
    @Implementation
    protected static void PlanEditor_addSymbol(long self, PlanEditor self_, long symbol, com.evravio.magicplan.core.swig.Symbol symbol_, double x, double y) {
        EditorModel editor = get(self);
        addUndoState(self);
        long instance = new_SymbolInstance__SWIG_1(symbol, symbol_);
        long selected = editorState(self).selected;
        List<Long> onFloor = floorSymbols(editor.floor);
        boolean retype = onFloor.contains(selected) && symbolItemType(selected) != com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Furniture
                && symbolItemType(selected) == symbolItemType(instance);
        planViewState().places.put(instance, retype ? planViewState().places.get(selected) : elevationWalls.containsKey(editor) ? onShownWall(self, x) : onAWall(self, instance, x, y));
        if (retype) onFloor.set(onFloor.indexOf(selected), instance); else onFloor.add(instance);
        editorState(self).selected = instance;
        editorChanged(self);
    }

    @Implementation
    protected static long Floor_getSymbols(long self, Floor self_) {
        return put(new ArrayList<>(floorSymbols(self)));
    }

    @Implementation
    protected static int Furnitures_doSize(long self, com.evravio.magicplan.core.swig.Furnitures self_) {
        List<Long> list = get(self);
        return list == null ? 0 : list.size();
    }

    @Implementation
    protected static long Furnitures_doGet(long self, com.evravio.magicplan.core.swig.Furnitures self_, int index) {
        List<Long> list = get(self);
        return list.get(index);
    }

    @Implementation
    protected static long Furniture_SWIGUpcast(long handle) {
        return handle;
    }

    private static com.evravio.magicplan.core.swig.SelectedItemType symbolItemType(long instance) {
        com.evravio.magicplan.core.swig.SelectedItemType type = com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Furniture;
        for (long category : ((SymbolModel) get(((InstanceModel) get(instance)).symbol)).categories) {
            String id = Category_getID(category, null);
            type = "doors".equals(id) ? com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Door
                    : "windows".equals(id) ? com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Window : type;
        }
        return type;
    }

    @Implementation
    protected static long PlanEditor_getSelectedSymbolInstance(long self, PlanEditor self_) {
        if (wallSelected(self)) return PMRoom_getPointAt(((EditorModel) get(self)).room, null, (Integer) get(editorState(self).selected));
        return cornerSelected(self) || partialWallSelected(self) || get(editorState(self).selected) instanceof Measure || get(editorState(self).selected) instanceof RoomModel ? 0 : editorState(self).selected;
    }

    /** The floor editor's selected object: its index among the floor's symbols (-1 if none), and the object. */
    @Implementation
    protected static int PlanEditor_getSelectedFurnitureIndex(long self, PlanEditor self_) {
        return floorSymbols(((EditorModel) get(self)).floor).indexOf(editorState(self).selected);
    }

    @Implementation
    protected static long PlanEditor_getSelectedItemFurnitureOrWire(long self, PlanEditor self_) {
        return PlanEditor_getSelectedFurnitureIndex(self, self_) < 0 ? 0 : editorState(self).selected;
    }

    @Implementation
    protected static boolean PlanEditor_isSelectionDoorOrWindow(long self, PlanEditor self_) {
        int type = PlanEditor_getSelectedItemType(self, self_);
        return type == com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Door.swigValue()
                || type == com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Window.swigValue();
    }

    private static boolean inside(List<double[]> outline, double x, double y) {
        boolean in = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double[] a = outline.get(i);
            double[] b = outline.get(j);
            if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) {
                in = !in;
            }
        }
        return in;
    }

    /**
     * The tap (pixels in the view) in metres, as the view places the plan: from its centre, by its scale and position (an
     * older editor's view by its own). In the wall editor it picks the length of the wall shown; near a wall of the room
     * edited (within the view's selection distance) it selects that wall, the nearest, or its corner nearer than the wall's middle; in measure mode it takes a measure's anchors.
     */
    @Implementation
    protected static boolean PlanEditor_onSingleTap(long self, PlanEditor self_, double x, double y) {
        EditorModel editor = get(self);
        double[] at = inMetres(self, x, y);
        double mx = at[0];
        double my = at[1];
        double reach = at[2];
        if (mergeTap(self, mx, my) || partialWallTap(self, at)) return true;
        if (planViewState().freeForms.containsKey(self)) {
            return freeFormTap(planViewState().freeForms.get(self), mx, my, reach);
        }
        if (PlanEditor_isEditingShape(self, self_)) return shapeTap(self, at);
        List<double[]> edited = editor.room == 0 ? null : roomOutlines.get(get(editor.room));
        if (elevationWalls.containsKey(editor) && edited != null && tapOnWallItem(self, edited, at)) return true;
        if (elevationWalls.containsKey(editor) && edited != null && editorState(self).listener != null) {
            int wall = elevationWalls.get(editor);
            selectedWalls.put(editor, wall);
            double[] a = edited.get(wall);
            double[] b = edited.get((wall + 1) % edited.size());
            editorState(self).listener.viewOnDimensionSelected(0, Math.hypot(b[0] - a[0], b[1] - a[1]), false,
                    Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
            return true;
        }
        if (constraintEditors.contains(editor)) {
            return measureTap(self, at);
        }
        long hit = 0;
        for (long symbol : floorSymbols(editor.floor)) {
            hit = onObject(symbol, mx, my) ? symbol : hit;
        }
        int wall = -1; // the nearest within reach
        for (int i = 0; hit == 0 && edited != null && i < edited.size(); i++) {
            double away = fromWall(at, edited.get(i), edited.get((i + 1) % edited.size()));
            wall = away <= reach ? i : wall;
            reach = Math.min(reach, away);
        }
        int corner = -1; // the nearest within reach, if nearer than the middle of the nearest wall (a finger on the corner, not along the wall)
        double[] a = wall < 0 ? null : edited.get(wall), b = wall < 0 ? null : edited.get((wall + 1) % edited.size());
        double closest = wall < 0 ? 0 : Math.min(at[2], Math.hypot((a[0] + b[0]) / 2 - mx, (a[1] + b[1]) / 2 - my));
        for (int i = 0; wall >= 0 && i < edited.size(); i++) {
            double away = Math.hypot(edited.get(i)[0] - mx, edited.get(i)[1] - my);
            corner = away < closest ? i : corner;
            closest = Math.min(closest, away);
        }
        hit = corner >= 0 ? put(new int[] {corner}) : wall >= 0 ? put(wall) : hit;
        for (long room : ((FloorModel) get(editor.floor)).rooms) {
            List<double[]> outline = roomOutlines.get(get(room));
            hit = hit == 0 && outline != null && inside(outline, mx, my) ? room : hit;
        }
        boolean changed = hit != editorState(self).selected;
        editorState(self).selected = hit;
        if (detailsSessions.containsKey(self)) {
            followSelection(self);
        }
        editorChanged(self);
        return changed;
    }

    /** A free-form tap (metres): a new corner, or on the first corner (3 or more, within reach) it closes the shape. */
    private static boolean freeFormTap(List<double[]> corners, double mx, double my, double reach) {
        if (corners.size() > 1 && corners.get(0) == corners.get(corners.size() - 1)) {
            return false;
        }
        boolean closes = corners.size() >= 3 && Math.hypot(corners.get(0)[0] - mx, corners.get(0)[1] - my) <= reach;
        corners.add(closes ? corners.get(0) : new double[] {mx, my});
        return true;
    }

    @Implementation
    protected static void PlanEditor_duplicate(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.Duplicate.swigValue());
    }

    /** A copy of the selected room or symbol on the editor's floor: the new selection. */
    private static long duplicate(long self) {
        EditorModel editor = get(self);
        long selected = editorState(self).selected;
        if (get(selected) instanceof InstanceModel) {
            long copy = new_SymbolInstance__SWIG_1(((InstanceModel) get(selected)).symbol, null);
            double[] place = planViewState().places.getOrDefault(selected, new double[2]);
            planViewState().places.put(copy, new double[] {place[0] + 0.5, place[1] + 0.5});
            floorSymbols(editor.floor).add(copy);
            return copy;
        }
        RoomModel room = get(selected);
        long copy = PMRoom_CreateRoom();
        RoomModel model = get(copy);
        model.label = room.label;
        model.roomType = room.roomType;
        model.values.putAll(room.values);
        if (roomOutlines.containsKey(room)) {
            roomOutlines.put(model, new ArrayList<>(roomOutlines.get(room)));
        }
        Floor_addRoom__SWIG_1(room.floor, null, copy, null);
        return copy;
    }

    @Implementation
    protected static void PlanEditor_requestEditWall(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        if (editor.room != 0) {
            planViewState().wallViews.put(self, editor.room);
            editorState(self).selected = wallSelected(self) ? editorState(self).selected : put(0); // the wall selected, else the room's first
            editorChanged(self);
        }
    }

    @Implementation
    protected static boolean PlanEditor_isElevationMode(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        return editor.room != 0 && planViewState().wallViews.getOrDefault(self, 0L) == editor.room;
    }

    /** Back to the room being edited, out of its wall view. */
    @Implementation
    protected static void PlanEditor_requestEditRoom__SWIG_0(long self, PlanEditor self_) {
        planViewState().wallViews.remove(self);
        editorChanged(self);
    }

    @Implementation
    protected static void PlanEditor_createRoom__SWIG_2(long self, PlanEditor self_) {
        PlanEditor_createRoom__SWIG_1(self, self_, "", "");
    }

    @Implementation
    protected static int Floor_getRoomIndex(long self, Floor self_, long room, PMRoom room_) {
        return ((FloorModel) get(self)).rooms.indexOf(room);
    }

    @Implementation
    protected static void PlanEditor_selectRoom(long self, PlanEditor self_, int index) {
        editorState(self).selected = Floor_getRoomAt(((EditorModel) get(self)).floor, null, index);
        editorChanged(self);
    }

    @Implementation
    protected static boolean PlanEditor_haveRoomSelected(long self, PlanEditor self_) {
        return get(editorState(self).selected) instanceof RoomModel;
    }

    @Implementation
    protected static int PlanEditor_getSelectedRoomIndex(long self, PlanEditor self_) {
        return PlanEditor_haveRoomSelected(self, self_) ? PlanEditor_getSelectedItemIndex(self, self_) : -1;
    }

    @Implementation
    protected static boolean PlanEditor_removeSelectedItem(long self, PlanEditor self_) {
        boolean selected = PlanEditor_hasSelection(self, self_);
        PlanEditor_performAction(self, self_, PlanEditor.Action.Remove.swigValue());
        return selected;
    }

    /** The older room editor's Delete: Remove on the selection, true if it could go. */
    @Implementation
    protected static boolean PlanEditor_removeSelection(long self, PlanEditor self_) {
        boolean removable = PlanEditor_canPerformAction(self, self_, PlanEditor.Action.Remove.swigValue());
        PlanEditor_performAction(self, self_, PlanEditor.Action.Remove.swigValue());
        return removable;
    }

    /** A task's form session, on the item's instance in its plan. */
    @Implementation
    protected static long EstimateEditor_getFormSessionForEstimatedObject(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long object,
            com.evravio.magicplan.core.swig.EstimatedObject object_) {
        long session = new_FormSession();
        FormSession_init(session, null, ((EstimateModel) get(self)).plan, null, ((EstimatedModel) get(object)).object, null);
        return session;
    }

    // The estimator's floor view: its core keeps its listener.
    @Implementation
    protected static long new_EstimatorPlanViewCore() {
        return put(new com.evravio.magicplan.core.swig.IEstimatorPlanViewCoreListener[1]);
    }

    @Implementation
    protected static void EstimatorPlanViewCore_setListener(long self, com.evravio.magicplan.core.swig.EstimatorPlanViewCore self_, long listener,
            com.evravio.magicplan.core.swig.IEstimatorPlanViewCoreListener listener_) {
        ((com.evravio.magicplan.core.swig.IEstimatorPlanViewCoreListener[]) get(self))[0] = listener_;
    }

    /**
     * A tap (pixels of a view of that width and height) on the rooms shown, placed as the view shows them: the box round
     * their outlines in its middle, a fifth of it spare. A tap in a room's outline makes that room the estimate's room
     * entered and tells the view's listener; a tap elsewhere changes nothing.
     */
    private static boolean estimatorViewTap(long self, List<Long> rooms, long estimate, double x, double y, double width, double height) {
        double[] box = roomsBox(rooms);
        double scale = 0.8 * Math.min(width / Math.max(box[2] - box[0], 1), height / Math.max(box[3] - box[1], 1));
        double mx = (x - width / 2) / scale + (box[0] + box[2]) / 2;
        double my = (y - height / 2) / scale + (box[1] + box[3]) / 2;
        for (long room : rooms) {
            List<double[]> outline = roomOutlines.get(get(room));
            if (estimate != 0 && outline != null && inside(outline, mx, my)) {
                ((EstimateModel) get(estimate)).room = SymbolInstance_getUid(room, null);
                com.evravio.magicplan.core.swig.IEstimatorPlanViewCoreListener listener = ((com.evravio.magicplan.core.swig.IEstimatorPlanViewCoreListener[]) get(self))[0];
                if (listener != null) {
                    listener.onDidChangeSelection();
                }
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected static boolean EstimatorPlanViewCore_tapInFloorPlan(long self, com.evravio.magicplan.core.swig.EstimatorPlanViewCore self_, long floor,
            Floor floor_, float x, float y, float width, float height, boolean checkForTwinDoors, boolean removeFromTwinDoor, long estimate,
            com.evravio.magicplan.core.swig.EstimateEditor estimate_) {
        return floor != 0 && estimatorViewTap(self, ((FloorModel) get(floor)).rooms, estimate, x, y, width, height);
    }

    /** The room shown alone: a tap in it keeps it the estimate's room. */
    @Implementation
    protected static boolean EstimatorPlanViewCore_tapInRoomPlan(long self, com.evravio.magicplan.core.swig.EstimatorPlanViewCore self_, long room,
            PMRoom room_, long estimate, com.evravio.magicplan.core.swig.EstimateEditor estimate_, float x, float y, float width, float height,
            boolean checkForTwinDoors, boolean removeFromTwinDoor) {
        return room != 0 && estimatorViewTap(self, java.util.Collections.singletonList(room), estimate, x, y, width, height);
    }

    @Implementation
    protected static long Floor_getRooms(long self, Floor self_) {
        return put(((FloorModel) get(self)).rooms);
    }

    @Implementation
    protected static int Rooms_doSize(long self, com.evravio.magicplan.core.swig.Rooms self_) {
        return ((List<?>) get(self)).size();
    }

    @Implementation
    protected static long Rooms_doGet(long self, com.evravio.magicplan.core.swig.Rooms self_, int index) {
        return ((List<Long>) get(self)).get(index);
    }

    @Implementation
    protected static String EstimateEditor_getCurrentRoomUid(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        return ((EstimateModel) get(self)).room;
    }

    /** The room entered from the view, else the room whose section holds the item selected (none when the item is in none). */
    @Implementation
    protected static long EstimateEditor_getCurrentRoomInPlanView(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        EstimateModel estimate = get(self);
        for (long floor : ((PlanModel) get(estimate.plan)).floors) {
            for (long entered : ((FloorModel) get(floor)).rooms) {
                if (SymbolInstance_getUid(entered, null).equals(estimate.room)) {
                    return entered;
                }
            }
        }
        long room = 0;
        for (Map.Entry<Long, List<Long>> section : estimates.get(estimate.plan).entrySet()) {
            for (long item : section.getValue()) {
                if (room == 0 && get(section.getKey()) instanceof RoomModel && SymbolInstance_getUid(item, null).equals(estimate.selectedUid)) {
                    room = section.getKey();
                }
            }
        }
        return room;
    }

    @Implementation
    protected static void EstimateEditor_setCurrentFloorInPlanView(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, int type) {
        ((EstimateModel) get(self)).floorType = type;
    }

    /** The plan's floor of the level set, else its first floor (none when it has none). */
    @Implementation
    protected static long EstimateEditor_getCurrentFloorInPlanView(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        EstimateModel estimate = get(self);
        List<Long> floors = ((PlanModel) get(estimate.plan)).floors;
        for (long floor : floors) {
            if (estimate.floorType == null || estimate.floorType == Floor_getFloorType(floor, null)) {
                return floor;
            }
        }
        return floors.isEmpty() ? 0 : floors.get(0);
    }

    /** A room's Photos and notes shows when its form has a field on the photos and notes tab. */
    @Implementation
    protected static boolean EstimateEditor_shouldDisplayPhotoNote(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long room, PMRoom room_) {
        return room != 0 && formOf(room).values().stream().anyMatch(field -> field.tab.equals("notes"));
    }

    /** The room's form session in the estimate's plan (its preview adds no fields, so there are none to remove). */
    @Implementation
    protected static long EstimateEditor_getFormSessionForRoomPreview(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long room, PMRoom room_) {
        long session = new_FormSession();
        FormSession_init(session, null, ((EstimateModel) get(self)).plan, null, room, null);
        return session;
    }

    @Implementation
    protected static boolean EstimatedObject_isTask(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        long object = ((EstimatedModel) get(self)).object;
        return get(object) instanceof InstanceModel && Symbol_isTask(((InstanceModel) get(object)).symbol, null);
    }

    @Implementation
    protected static boolean EstimatedObject_isModule(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        long object = ((EstimatedModel) get(self)).object;
        return get(object) instanceof InstanceModel && Symbol_isModule(((InstanceModel) get(object)).symbol, null);
    }

    @Implementation
    protected static long new_CustomSymbolEditor() {
        return put(new Object());
    }

    /** The new category's form: its instance is the form itself, whose Name field the save gives the category made in the parent. */
    static final class NewCategoryModel {
        final String parent;

        NewCategoryModel(String parent) {
            this.parent = parent;
        }
    }

    @Implementation
    protected static long new_NewCategoryForm(String parent) {
        return put(new NewCategoryModel(parent));
    }

    /** A dynamic form's name field, the one the form's Done reads: the new category form's Name. */
    @Implementation
    protected static String FieldDynamicCurrentName_get() {
        return CATEGORY_NAME_FIELD;
    }

    @Implementation
    protected static long NewCategoryForm_SWIGSmartPtrUpcast(long self) {
        return self;
    }

    @Implementation
    protected static long DynamicForm_getSymbolInstance(long self, com.evravio.magicplan.core.swig.DynamicForm self_) {
        return get(self) instanceof NewCategoryModel ? self : 0;
    }

    @Implementation
    protected static void DynamicForm_save(long self, com.evravio.magicplan.core.swig.DynamicForm self_) {
        Long name = instanceValues(self).get(CATEGORY_NAME_FIELD);
        if (get(self) instanceof NewCategoryModel && name != null && get(name) instanceof String && !((String) get(name)).isEmpty()) {
            long root = categories.get("");
            long category = SymbolManager_createCategory(SymbolManager_get(), null, SymbolManager_getNewUniqueCategoryId(0, null));
            categoryNames.put(category, get(name));
            long parent = categories.getOrDefault(((NewCategoryModel) get(self)).parent, root);
            if (parent != root) {
                ((CategoryModel) get(root)).children.remove(category);
                ((CategoryModel) get(parent)).children.add(category);
            }
        }
    }

    /** An instance of the library's symbol, for editing it in its form. */
    @Implementation
    protected static long CustomSymbolEditor_getSymbolInstanceForSymbolEditing(long self, com.evravio.magicplan.core.swig.CustomSymbolEditor self_, String id) {
        Long symbol = symbols.get(id);
        return symbol == null ? 0 : new_SymbolInstance__SWIG_1(symbol, null);
    }

    /** A symbol's form session: on an instance of it, in no plan. */
    @Implementation
    protected static long SymbolPicker_getFormSessionForSymbol(long self, com.evravio.magicplan.core.swig.SymbolPicker self_, long symbol,
            com.evravio.magicplan.core.swig.Symbol symbol_) {
        long session = new_FormSession();
        FormSession_init(session, null, 0, null, new_SymbolInstance__SWIG_1(symbol, symbol_), null);
        return session;
    }

    /** The symbol leaves the library and its categories. */
    @Implementation
    protected static boolean SymbolManager_removeSymbol(long self, SymbolManager self_, String id) {
        Long symbol = symbols.remove(id);
        if (symbol != null) {
            for (long category : ((SymbolModel) get(symbol)).categories) {
                symbolsOf(category).remove(symbol);
            }
        }
        return symbol != null;
    }

    /** A signature: its SVG, then the signatory's name. */
    @Implementation
    protected static long new_Signature() {
        return put(new String[] {"", ""});
    }

    @Implementation
    protected static void Signature_svg_set(long self, com.evravio.magicplan.core.swig.Signature self_, String svg) {
        ((String[]) get(self))[0] = svg;
    }

    @Implementation
    protected static String Signature_svg_get(long self, com.evravio.magicplan.core.swig.Signature self_) {
        return ((String[]) get(self))[0];
    }

    @Implementation
    protected static void Signature_signatoryName_set(long self, com.evravio.magicplan.core.swig.Signature self_, String name) {
        ((String[]) get(self))[1] = name;
    }

    @Implementation
    protected static String Signature_signatoryName_get(long self, com.evravio.magicplan.core.swig.Signature self_) {
        return ((String[]) get(self))[1];
    }

    @Implementation
    protected static long FormValueWithSignature(long signature, com.evravio.magicplan.core.swig.Signature signature_) {
        return put(((String[]) get(signature)).clone());
    }

    @Implementation
    protected static long FormValue_asSignature(long self, com.evravio.magicplan.core.swig.FormValue self_) {
        Object value = get(self);
        return put(value instanceof String[] ? ((String[]) value).clone() : new String[] {"", ""});
    }

    @Implementation
    protected static void FormValue_setIndex(long self, com.evravio.magicplan.core.swig.FormValue self_, long index) {
        planViewState().indexes.put(self, index);
    }

    @Implementation
    protected static long FormValue_getIndex(long self, com.evravio.magicplan.core.swig.FormValue self_) {
        return planViewState().indexes.getOrDefault(self, 0L);
    }

    /** A task's form: a button per surface (ground, ceiling, walls) that defines the task's area of that surface, and the
     *  "sku" button that changes the task's object. */
    private static void taskForm(Map<String, FormDef> form) {
        form.put("surfaceReferenceGroundArea", new FormDef("Ground area", com.evravio.magicplan.core.swig.FieldType.FieldTypeButton));
        form.put("surfaceReferenceCeilingArea", new FormDef("Ceiling area", com.evravio.magicplan.core.swig.FieldType.FieldTypeButton));
        form.put("surfaceReferenceWallsArea", new FormDef("Walls area", com.evravio.magicplan.core.swig.FieldType.FieldTypeButton));
        form.put("sku", new FormDef("Change object", com.evravio.magicplan.core.swig.FieldType.FieldTypeButton));
    }

    /** A value injected in a session (not the instance's): the session reads it under its injected key until cleared. */
    @Implementation
    protected static String FormSession_GetInjectedKey(String key) {
        return "volatile." + key;
    }

    @Implementation
    protected static void FormSession_injectValue(long self, com.evravio.magicplan.core.swig.FormSession self_, String key, long value,
            com.evravio.magicplan.core.swig.FormValue value_) {
        ((Map<String, Long>) get(self)).put(FormSession_GetInjectedKey(key), value);
    }

    @Implementation
    protected static void FormSession_clearInjectedValues(long self, com.evravio.magicplan.core.swig.FormSession self_) {
        ((Map<String, Long>) get(self)).keySet().removeIf(key -> key.startsWith(FormSession_GetInjectedKey("")));
    }

    @Implementation
    protected static String DefineSurfaceArea_get() {
        return "defineSurfaceArea";
    }

    /** The task form's surface buttons define an area, its "sku" button changes the object; the app handles those actions itself. */
    @Implementation
    protected static long FormSession_getButtonAction(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        Map<String, FormDef> form = formOf(session(self).instance);
        boolean area = form.containsKey(key) && form.get(key).type == com.evravio.magicplan.core.swig.FieldType.FieldTypeButton.swigValue()
                && key.startsWith("surfaceReference");
        return put(area ? DefineSurfaceArea_get() : (key.equals("sku") || key.equals(ApplyObjectAttributesTo_get())) && form.containsKey(key) ? key
                : form.containsKey(key) ? libraryOption(form.get(key).entry, "action", "") : "");
    }

    /** Not requesting confirmation, not quitting, not handled by the core. */
    @Implementation
    protected static long FormSession_onButtonPressed(long self, com.evravio.magicplan.core.swig.FormSession self_, String key, String action) {
        return put(new boolean[3]);
    }

    @Implementation
    protected static boolean ButtonActionStatus_isRequestingConfirmation(long self, com.evravio.magicplan.core.swig.ButtonActionStatus self_) {
        return ((boolean[]) get(self))[0];
    }

    @Implementation
    protected static boolean ButtonActionStatus_shouldQuit(long self, com.evravio.magicplan.core.swig.ButtonActionStatus self_) {
        return ((boolean[]) get(self))[1];
    }

    @Implementation
    protected static boolean ButtonActionStatus_wasHandled(long self, com.evravio.magicplan.core.swig.ButtonActionStatus self_) {
        return ((boolean[]) get(self))[2];
    }

    /** A field's name; a surface button's label also tells the area the session holds for it, in the units set. */
    @Implementation
    protected static String FormSession_getLabel(long self, com.evravio.magicplan.core.swig.FormSession self_, long field,
            com.evravio.magicplan.core.swig.Field field_, String language) {
        String id = Field_getID(field, field_);
        Object area = get(FormSession_getValue__SWIG_1(self, self_, id));
        boolean surface = DefineSurfaceArea_get().equals(get(FormSession_getButtonAction(self, self_, id)));
        return surface && area instanceof String && ((String) area).matches("[0-9.]+")
                ? Field_getName(field, field_) + ": " + FormatArea(Double.parseDouble((String) area)) : Field_getName(field, field_);
    }

    /** A value set at an index of a field's values (a field's pictures) takes that place among them; else it replaces them. */
    private static long atIndex(Map<String, Long> values, String key, long value) {
        Long index = planViewState().indexes.get(value);
        Object current = values.containsKey(key) ? get(values.get(key)) : null;
        if (index == null) {
            return value;
        }
        List<Long> list = current instanceof List ? new ArrayList<>((List<Long>) current)
                : current == null || "".equals(current) ? new ArrayList<>() : new ArrayList<>(List.of(values.get(key)));
        if (index < list.size()) {
            list.set(index.intValue(), value);
        } else {
            list.add(value);
        }
        return put(list);
    }

    // ---- walls (Delete and Restore, Add corner, Add wall, Split room), Merge rooms, Freeze walls, the wall view's Next/Previous ----
    // A room's wall edits: the walls made wide openings (their indexes in the outline), its partial walls (a segment each, numbered
    // after the outline's walls) and whether its walls are frozen; each undo state keeps them. Outlines are joined and cut by JTS.

    private static final class WallEdits {
        final java.util.Set<Integer> openings = new java.util.TreeSet<>();
        final List<double[]> partials = new ArrayList<>();
        boolean frozen;

        WallEdits copy() {
            WallEdits copy = new WallEdits();
            copy.openings.addAll(openings);
            copy.partials.addAll(partials);
            copy.frozen = frozen;
            return copy;
        }
    }

    /** A partial wall selected: its room and its place among the room's partial walls. */
    private static final class PartialWall {
        final long room;
        final int index;

        PartialWall(long room, int index) {
            this.room = room;
            this.index = index;
        }
    }

    private static final class WallEditsState {
        final Map<Object, WallEdits> rooms = new java.util.WeakHashMap<>();
        final Map<Long, Boolean> merging = new HashMap<>(); // the editors merging rooms: true when the older editor's listener takes the merge
    }

    private static WallEditsState wallEditsState() {
        return (WallEditsState) objects.computeIfAbsent(-67L, h -> new WallEditsState());
    }

    private static WallEdits wallEdits(long room) {
        return wallEditsState().rooms.computeIfAbsent(get(room), r -> new WallEdits());
    }

    /** The wall edits of the rooms given, copied (kept in an undo state). */
    private static Map<Object, WallEdits> wallEditsOf(List<Long> rooms) {
        Map<Object, WallEdits> copies = new HashMap<>();
        for (long room : rooms) if (wallEditsState().rooms.containsKey(get(room))) copies.put(get(room), wallEditsState().rooms.get(get(room)).copy());
        return copies;
    }

    /** The floor's rooms given take back their wall edits saved (none if none were). */
    private static void restoreWallEdits(List<Long> rooms, Object saved) {
        for (long room : rooms) wallEditsState().rooms.put(get(room), ((Map<Object, WallEdits>) saved).getOrDefault(get(room), new WallEdits()).copy());
    }

    private static boolean partialWallSelected(long self) {
        return get(editorState(self).selected) instanceof PartialWall;
    }

    /** The selected partial wall's index among its room's walls (after the outline's). */
    private static int partialWallIndex(long self) {
        PartialWall wall = get(editorState(self).selected);
        return roomOutlines.get(get(wall.room)).size() + wall.index;
    }

    /** The selected wall of the room edited, open or not. */
    private static boolean selectedWallOpen(long self) {
        return wallEdits(((EditorModel) get(self)).room).openings.contains((Integer) get(editorState(self).selected));
    }

    /** What the wall, merge and wall-view actions may do now; null for the others (and outside those selections). */
    private static Boolean wallActionAllowed(long self, PlanEditor.Action which) {
        EditorModel editor = get(self);
        if (which == PlanEditor.Action.GoToLeftWall || which == PlanEditor.Action.GoToRightWall) {
            return PlanEditor_isElevationMode(self, null) && roomOutlines.containsKey(get(editor.room));
        }
        if (which == PlanEditor.Action.StartMergeRooms) {
            return editor.room == 0 && get(editorState(self).selected) instanceof RoomModel && mergeable(self, editorState(self).selected) != 0;
        }
        if (which == PlanEditor.Action.StopMergeRooms) {
            return wallEditsState().merging.containsKey(self);
        }
        boolean wallAction = which == PlanEditor.Action.Remove || which == PlanEditor.Action.RestoreWall || which == PlanEditor.Action.AddWallPoint
                || which == PlanEditor.Action.AddPartialWall || which == PlanEditor.Action.SplitRoom || which == PlanEditor.Action.Duplicate;
        if (partialWallSelected(self)) {
            return which == PlanEditor.Action.Remove || which == PlanEditor.Action.RemoveSilent ? Boolean.TRUE : wallAction ? Boolean.FALSE : null;
        }
        if (!wallSelected(self) || !wallAction) {
            return null;
        }
        return which == PlanEditor.Action.RestoreWall ? selectedWallOpen(self) : which != PlanEditor.Action.Duplicate && !selectedWallOpen(self);
    }

    /** Performs the wall, merge and wall-view actions; false for the others. Each change is one undo step. */
    private static boolean wallAction(long self, int action) {
        PlanEditor.Action which = PlanEditor.Action.swigToEnum(action);
        Boolean allowed = wallActionAllowed(self, which);
        if (allowed == null || which == PlanEditor.Action.Duplicate) {
            return false;
        }
        EditorModel editor = get(self);
        EditorState state = editorState(self);
        if (!allowed) {
            return true;
        } else if (which == PlanEditor.Action.GoToLeftWall || which == PlanEditor.Action.GoToRightWall) {
            int count = roomOutlines.get(get(editor.room)).size();
            int wall = wallSelected(self) ? (Integer) get(state.selected) : 0;
            state.selected = put((wall + (which == PlanEditor.Action.GoToRightWall ? 1 : count - 1)) % count);
        } else if (which == PlanEditor.Action.StartMergeRooms) {
            wallEditsState().merging.put(self, false);
        } else if (which == PlanEditor.Action.StopMergeRooms) {
            wallEditsState().merging.remove(self);
        } else if (partialWallSelected(self)) {
            addUndoState(self);
            PartialWall wall = get(state.selected);
            wallEdits(wall.room).partials.remove(wall.index);
            state.selected = 0;
        } else if (which == PlanEditor.Action.Remove || which == PlanEditor.Action.RemoveSilent || which == PlanEditor.Action.RestoreWall) {
            addUndoState(self);
            Integer wall = get(state.selected);
            if (which == PlanEditor.Action.RestoreWall) wallEdits(editor.room).openings.remove(wall); else wallEdits(editor.room).openings.add(wall);
        } else if (which == PlanEditor.Action.AddWallPoint) {
            PlanEditor_addPointFromSelection(self, null);
        } else if (which == PlanEditor.Action.AddPartialWall) {
            PlanEditor_addPartialWallFromSelection(self, null);
        } else {
            PlanEditor_splitRoom(self, null);
        }
        editorChanged(self);
        return true;
    }

    private static final org.locationtech.jts.geom.GeometryFactory GEOMETRY = new org.locationtech.jts.geom.GeometryFactory();

    private static org.locationtech.jts.geom.Polygon polygon(List<double[]> outline) {
        org.locationtech.jts.geom.Coordinate[] ring = new org.locationtech.jts.geom.Coordinate[outline.size() + 1];
        for (int i = 0; i <= outline.size(); i++) ring[i] = new org.locationtech.jts.geom.Coordinate(outline.get(i % outline.size())[0], outline.get(i % outline.size())[1]);
        return GEOMETRY.createPolygon(ring);
    }

    /** A polygon's outline, its corners in the turn of the outline given (corners in line with their neighbours dropped). */
    private static List<double[]> outline(org.locationtech.jts.geom.Geometry polygon, List<double[]> like) {
        org.locationtech.jts.geom.Coordinate[] ring = org.locationtech.jts.simplify.DouglasPeuckerSimplifier.simplify(polygon, 1e-9)
                .getCoordinates();
        List<double[]> outline = new ArrayList<>();
        for (int i = 0; i < ring.length - 1; i++) outline.add(new double[] {ring[i].x, ring[i].y});
        if (org.locationtech.jts.algorithm.Orientation.isCCW(polygon(outline).getCoordinates()) != org.locationtech.jts.algorithm.Orientation.isCCW(polygon(like).getCoordinates())) {
            java.util.Collections.reverse(outline);
        }
        return outline;
    }

    /** The selected wall of the room edited: its corners a and b, its middle, and the unit square to it into the room. */
    private static double[][] selectedWallFrame(long self) {
        List<double[]> outline = roomOutlines.get(get(((EditorModel) get(self)).room));
        int wall = (Integer) get(editorState(self).selected);
        double[] a = outline.get(wall), b = outline.get((wall + 1) % outline.size());
        double length = Math.hypot(b[0] - a[0], b[1] - a[1]);
        double[] middle = {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
        double[] square = {(a[1] - b[1]) / length, (b[0] - a[0]) / length};
        if (!inside(outline, middle[0] + square[0] * 1e-3, middle[1] + square[1] * 1e-3)) square = new double[] {-square[0], -square[1]};
        return new double[][] {a, b, middle, square};
    }

    /** Add wall: a partial wall from the selected wall's middle, square to it, halfway across the room; it is selected. */
    @Implementation
    protected static void PlanEditor_addPartialWallFromSelection(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        if (!wallSelected(self) || !roomOutlines.containsKey(get(editor.room))) return;
        double[][] frame = selectedWallFrame(self);
        double reach = 1e4;
        org.locationtech.jts.geom.Geometry across = polygon(roomOutlines.get(get(editor.room))).intersection(GEOMETRY.createLineString(new org.locationtech.jts.geom.Coordinate[] {
                new org.locationtech.jts.geom.Coordinate(frame[2][0], frame[2][1]),
                new org.locationtech.jts.geom.Coordinate(frame[2][0] + frame[3][0] * reach, frame[2][1] + frame[3][1] * reach)}));
        double half = across.getGeometryN(0).getLength() / 2;
        addUndoState(self);
        List<double[]> partials = wallEdits(editor.room).partials;
        partials.add(new double[] {frame[2][0], frame[2][1], frame[2][0] + frame[3][0] * half, frame[2][1] + frame[3][1] * half});
        editorState(self).selected = put(new PartialWall(editor.room, partials.size() - 1));
        editorChanged(self);
    }

    /** Split room: the room edited cut in two along the line square to the selected wall through its middle; the second part a new room of its kind. */
    @Implementation
    protected static void PlanEditor_splitRoom(long self, PlanEditor self_) {
        EditorModel editor = get(self);
        if (!wallSelected(self) || !roomOutlines.containsKey(get(editor.room))) return;
        List<double[]> outline = roomOutlines.get(get(editor.room));
        double[][] frame = selectedWallFrame(self);
        double[] m = frame[2], n = frame[3], u = {n[1], -n[0]};
        double far = 1e4;
        List<org.locationtech.jts.geom.Geometry> parts = new ArrayList<>();
        for (int side = -1; side <= 1; side += 2) {
            org.locationtech.jts.geom.Geometry half = GEOMETRY.createPolygon(new org.locationtech.jts.geom.Coordinate[] {
                    new org.locationtech.jts.geom.Coordinate(m[0] - n[0] * far, m[1] - n[1] * far),
                    new org.locationtech.jts.geom.Coordinate(m[0] + n[0] * far, m[1] + n[1] * far),
                    new org.locationtech.jts.geom.Coordinate(m[0] + n[0] * far + side * u[0] * far, m[1] + n[1] * far + side * u[1] * far),
                    new org.locationtech.jts.geom.Coordinate(m[0] - n[0] * far + side * u[0] * far, m[1] - n[1] * far + side * u[1] * far),
                    new org.locationtech.jts.geom.Coordinate(m[0] - n[0] * far, m[1] - n[1] * far)});
            org.locationtech.jts.geom.Geometry cut = polygon(outline).intersection(half);
            for (int i = 0; i < cut.getNumGeometries(); i++) if (cut.getGeometryN(i).getArea() > 1e-9) parts.add(cut.getGeometryN(i));
        }
        if (parts.size() < 2) return;
        addUndoState(self);
        RoomModel room = get(editor.room);
        roomOutlines.put(room, outline(parts.get(0), outline));
        wallEdits(editor.room).openings.clear();
        for (org.locationtech.jts.geom.Geometry part : parts.subList(1, parts.size())) {
            long copy = PMRoom_CreateRoom();
            RoomModel model = get(copy);
            model.label = room.label;
            model.roomType = room.roomType;
            model.values.putAll(room.values);
            roomOutlines.put(model, outline(part, outline));
            Floor_addRoom__SWIG_1(room.floor, null, copy, null);
        }
        editorState(self).selected = editor.room;
        editorChanged(self);
    }

    @Implementation
    protected static void PlanEditor_restoreSelectedWall(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.RestoreWall.swigValue());
    }

    /** A wall of the room made a wide opening by its Delete. */
    @Implementation
    protected static boolean PMRoomHasWideOpeningAt(long room, PMRoom room_, int index) {
        return room != 0 && wallEditsState().rooms.containsKey(get(room)) && wallEditsState().rooms.get(get(room)).openings.contains(index);
    }

    @Implementation
    protected static boolean PMRoom_isPartialWall(long self, PMRoom self_, int index) {
        List<double[]> outline = roomOutlines.get(get(self));
        return outline != null && index >= outline.size() && index - outline.size() < wallEdits(self).partials.size();
    }

    /** The room outlines joined, if the two rooms share a wall (a length of it), else null. */
    private static org.locationtech.jts.geom.Geometry joined(long room, long other) {
        List<double[]> a = roomOutlines.get(get(room)), b = roomOutlines.get(get(other));
        if (room == other || a == null || b == null || a.size() < 3 || b.size() < 3) return null;
        org.locationtech.jts.geom.Polygon first = polygon(a), second = polygon(b);
        org.locationtech.jts.geom.Geometry union = first.union(second);
        return union instanceof org.locationtech.jts.geom.Polygon && first.getBoundary().intersection(second.getBoundary()).getLength() > 1e-6 ? union : null;
    }

    /** A room of the floor that shares a wall with the room given, else 0. */
    private static long mergeable(long self, long room) {
        for (long other : ((FloorModel) get(((EditorModel) get(self)).floor)).rooms) if (joined(room, other) != null) return other;
        return 0;
    }

    /** The selected room and the other one merged into the first: its outline both joined, one undo step. */
    private static boolean mergeRooms(long self, long other) {
        long room = editorState(self).selected;
        org.locationtech.jts.geom.Geometry union = get(room) instanceof RoomModel ? joined(room, other) : null;
        wallEditsState().merging.remove(self);
        if (union == null) return false;
        addUndoState(self);
        roomOutlines.put(get(room), outline(union, roomOutlines.get(get(room))));
        wallEdits(room).openings.clear();
        wallEdits(room).partials.clear();
        Floor_removeRoom(((EditorModel) get(self)).floor, null, other, null);
        editorChanged(self);
        return true;
    }

    /** While merging, a tap on another room: the older editor's listener is told it (and merges through onMergeRoom), the plan editor merges it; a room that shares no wall merges nothing. */
    private static boolean mergeTap(long self, double x, double y) {
        Boolean throughListener = wallEditsState().merging.get(self);
        if (throughListener == null) return false;
        long tapped = 0;
        for (long room : ((FloorModel) get(((EditorModel) get(self)).floor)).rooms) {
            List<double[]> outline = roomOutlines.get(get(room));
            tapped = outline != null && inside(outline, x, y) && room != editorState(self).selected ? room : tapped;
        }
        if (tapped == 0 || joined(editorState(self).selected, tapped) == null) {
            wallEditsState().merging.remove(self);
            return false;
        }
        if (throughListener && editorState(self).listener != null) {
            editorState(self).listener.onStartMergeRoom(((FloorModel) get(((EditorModel) get(self)).floor)).rooms.indexOf(tapped));
        } else {
            mergeRooms(self, tapped);
        }
        return true;
    }

    /** A tap on a partial wall of the room edited (within reach, nearer than its other walls) selects it. */
    private static boolean partialWallTap(long self, double[] at) {
        EditorModel editor = get(self);
        List<double[]> outline = editor.room == 0 ? null : roomOutlines.get(get(editor.room));
        if (outline == null || planViewState().freeForms.containsKey(self) || elevationWalls.containsKey(editor) || constraintEditors.contains(editor)) return false;
        double reach = at[2];
        for (int i = 0; i < outline.size(); i++) reach = Math.min(reach, fromWall(at, outline.get(i), outline.get((i + 1) % outline.size())));
        int hit = -1;
        List<double[]> partials = wallEdits(editor.room).partials;
        for (int i = 0; i < partials.size(); i++) {
            double[] wall = partials.get(i);
            double away = fromWall(at, new double[] {wall[0], wall[1]}, new double[] {wall[2], wall[3]});
            hit = away < reach ? i : hit;
            reach = Math.min(reach, away);
        }
        if (hit < 0) return false;
        editorState(self).selected = put(new PartialWall(editor.room, hit));
        editorChanged(self);
        return true;
    }

    @Implementation
    protected static void PlanEditor_enableMergeRoomEditor(long self, PlanEditor self_) {
        if (get(editorState(self).selected) instanceof RoomModel) wallEditsState().merging.put(self, true);
    }

    @Implementation
    protected static void PlanEditor_disableMergeRoomEditor(long self, PlanEditor self_) {
        wallEditsState().merging.remove(self);
    }

    /** The older floor editor's merge, of the selected room and the room at that index; its listener is told how it ended. */
    @Implementation
    protected static void PlanEditor_onMergeRoom(long self, PlanEditor self_, int index) {
        boolean merged = mergeRooms(self, Floor_getRoomAt(((EditorModel) get(self)).floor, null, index));
        if (editorState(self).listener != null) editorState(self).listener.onFinishMergeRoom(merged);
    }

    /** Freeze walls: the walls of the room edited (else the room selected) stay where they are until unfrozen; one undo step. */
    @Implementation
    protected static void PlanEditor_freezeStructuralElementsSelection(long self, PlanEditor self_) {
        freezeWalls(self, true);
    }

    @Implementation
    protected static void PlanEditor_unfreezeStructuralElementsSelection(long self, PlanEditor self_) {
        freezeWalls(self, false);
    }

    private static void freezeWalls(long self, boolean frozen) {
        long room = ((EditorModel) get(self)).room != 0 ? ((EditorModel) get(self)).room : editorState(self).selected;
        if (get(room) instanceof RoomModel && wallEdits(room).frozen != frozen) {
            addUndoState(self);
            wallEdits(room).frozen = frozen;
            editorChanged(self);
        }
    }

    @Implementation
    protected static boolean PlanEditor_areStructuralElementsFrozen(long self, PlanEditor self_) {
        long room = ((EditorModel) get(self)).room != 0 ? ((EditorModel) get(self)).room : editorState(self).selected;
        return get(room) instanceof RoomModel && wallEdits(room).frozen;
    }

    /** A wall or corner of a room whose walls are frozen is not dragged. */
    private static boolean wallsFrozen(long self) {
        return (wallSelected(self) || cornerSelected(self) || partialWallSelected(self)) && PlanEditor_areStructuralElementsFrozen(self, null);
    }

    // --- Type, Rotate and mirrored Duplicate of the editors' selection; Undo's selection ---
    // A door or window turned about its wall keeps the turn (0 or 1 half turns) after its place's two coordinates. Mirrored copies
    // and plain ones lie beside the first: a room's outline (reflected about its own middle, left to right or top to bottom) right
    // of it, or below it when reflected top to bottom; a door or window a metre along its (nearest) wall; an object as Duplicate
    // places it (a point, its own mirror). Undo and Redo drop a selection, and a room edited, that is no longer on the floor.

    /** The actions this section answers: Rotate and the mirrored duplicates. */
    private static final java.util.Set<PlanEditor.Action> ROTATE_AND_MIRROR_ACTIONS = new java.util.HashSet<>(java.util.Arrays.asList(PlanEditor.Action.ToggleOrientation,
            PlanEditor.Action.DuplicateMirroredHorizontally, PlanEditor.Action.DuplicateMirroredVertically));

    /** Rotate for a door or window on the floor; a mirrored duplicate for a room or an object on it. */
    private static boolean canRotateOrMirror(long self, PlanEditor.Action which) {
        long selected = editorState(self).selected;
        Object model = get(selected);
        com.evravio.magicplan.core.swig.SelectedItemType type = model instanceof InstanceModel && floorSymbols(((EditorModel) get(self)).floor).contains(selected)
                ? symbolItemType(selected) : null;
        return which == PlanEditor.Action.ToggleOrientation ? type != null && type != com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Furniture
                : type == com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Furniture
                || model instanceof RoomModel && ((FloorModel) get(((EditorModel) get(self)).floor)).rooms.contains(selected);
    }

    /** Performs this section's action (one undo step) and tells the listener; false for another action. */
    private static boolean rotateOrMirror(long self, PlanEditor.Action which) {
        if (!ROTATE_AND_MIRROR_ACTIONS.contains(which)) {
            return false;
        }
        EditorState state = editorState(self);
        addUndoState(self);
        if (which == PlanEditor.Action.ToggleOrientation) {
            double[] place = java.util.Arrays.copyOf(planViewState().places.getOrDefault(state.selected, new double[2]), 3);
            place[2] = 1 - place[2];
            planViewState().places.put(state.selected, place);
        } else {
            state.selected = beside(self, duplicate(self), which == PlanEditor.Action.DuplicateMirroredHorizontally, which == PlanEditor.Action.DuplicateMirroredVertically);
        }
        editorChanged(self);
        return true;
    }

    /** A point's new coordinates, keeping the turn of the place it had. */
    private static double[] turned(double[] place, double[] at) {
        double[] moved = place.length > 2 ? place.clone() : at;
        moved[0] = at[0];
        moved[1] = at[1];
        return moved;
    }

    /** The copy of the selection (duplicate's) placed beside it, its outline reflected left to right (acrossX) or top to bottom (acrossY). */
    private static long beside(long self, long copy, boolean acrossX, boolean acrossY) {
        long first = editorState(self).selected;
        List<double[]> outline = get(copy) instanceof RoomModel ? roomOutlines.get(get(copy)) : null;
        if (outline != null) {
            double[] box = roomsBox(java.util.Collections.singletonList(copy));
            List<double[]> placed = new ArrayList<>();
            for (double[] corner : outline) {
                placed.add(new double[] {(acrossX ? box[0] + box[2] - corner[0] : corner[0]) + (acrossY ? 0 : box[2] - box[0]),
                        (acrossY ? box[1] + box[3] - corner[1] : corner[1]) + (acrossY ? box[3] - box[1] : 0)});
            }
            if (acrossX || acrossY) {
                java.util.Collections.reverse(placed); // a reflection turns the outline the other way round
            }
            roomOutlines.put(get(copy), placed);
        }
        double[] place = planViewState().places.get(first);
        double[][] wall = null;
        for (long room : place == null || get(copy) instanceof RoomModel || symbolItemType(copy) == com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Furniture
                ? new ArrayList<Long>() : ((FloorModel) get(((EditorModel) get(self)).floor)).rooms) {
            List<double[]> sides = roomOutlines.getOrDefault(get(room), new ArrayList<>());
            for (int i = 0; i < sides.size(); i++) {
                double[][] side = {sides.get(i), sides.get((i + 1) % sides.size())};
                wall = wall == null || fromWall(place, side[0], side[1]) < fromWall(place, wall[0], wall[1]) ? side : wall;
            }
        }
        if (wall != null) {
            double length = Math.max(Math.hypot(wall[1][0] - wall[0][0], wall[1][1] - wall[0][1]), 1e-9);
            double step = (along(place, wall[0], wall[1]) + 1 / length <= 1 ? 1 : -1) / length;
            planViewState().places.put(copy, turned(place, new double[] {place[0] + step * (wall[1][0] - wall[0][0]), place[1] + step * (wall[1][1] - wall[0][1])}));
        }
        return copy;
    }

    /** After Undo or Redo: a selected room or symbol, or a room edited, gone from the floor is dropped (the floor shown). */
    private static void dropGoneSelection(long self) {
        EditorModel editor = get(self);
        EditorState state = editorState(self);
        if (!(get(editor.floor) instanceof FloorModel)) {
            return;
        }
        List<Long> rooms = ((FloorModel) get(editor.floor)).rooms;
        if (editor.room != 0 && !rooms.contains(editor.room) && get(editor.room) instanceof RoomModel && ((RoomModel) get(editor.room)).floor == editor.floor) {
            editor.room = 0;
            state.selected = wallSelected(self) || cornerSelected(self) ? 0 : state.selected;
        }
        Object selected = get(state.selected);
        if (selected instanceof RoomModel && !rooms.contains(state.selected) || selected instanceof InstanceModel && !floorSymbols(editor.floor).contains(state.selected)) {
            state.selected = 0;
        }
    }

    /** Type: the selected door, window or object becomes an instance of the symbol picked, in its place (one undo step). */
    @Implementation
    protected static void PlanEditor_changeSymbol(long self, PlanEditor self_, long symbol, com.evravio.magicplan.core.swig.Symbol symbol_) {
        long selected = editorState(self).selected;
        List<Long> onFloor = floorSymbols(((EditorModel) get(self)).floor);
        if (onFloor.contains(selected)) {
            addUndoState(self);
            long instance = new_SymbolInstance__SWIG_1(symbol, symbol_);
            planViewState().places.put(instance, planViewState().places.get(selected));
            onFloor.set(onFloor.indexOf(selected), instance);
            editorState(self).selected = instance;
            editorChanged(self);
        }
    }

    @Implementation
    protected static void PlanEditor_toggleSelectionOrientation(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.ToggleOrientation.swigValue());
    }

    @Implementation
    protected static void PlanEditor_duplicateHorizontallyMirrored(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.DuplicateMirroredHorizontally.swigValue());
    }

    @Implementation
    protected static void PlanEditor_duplicateVerticallyMirrored(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.DuplicateMirroredVertically.swigValue());
    }
    // --- end of Type, Rotate and mirrored Duplicate ---

    // --- the floor's Rotate, a wall's form, an object's Edit shape ---
    // The floor's rotation: onRotateFloor starts it, keeping the floor as it was and the middle of its rooms; while it lasts a drag
    // on the plan turns the floor's rooms and objects (an outline with them) about that middle by the angle the finger sweeps round it. EndRotateFloor
    // (terminateFloorRotation) ends it: a turn made is one undo step. Held among the objects, so that reset() clears it.
    @SuppressWarnings("unchecked")
    private static Map<Long, Object[]> floorRotations() {
        return (Map<Long, Object[]>) objects.computeIfAbsent(-68L, h -> new HashMap<Long, Object[]>());
    }

    @Implementation
    protected static boolean PlanEditor_onRotateFloor(long self, PlanEditor self_) {
        double[] box = roomsBox(((FloorModel) get(((EditorModel) get(self)).floor)).rooms);
        floorRotations().put(self, new Object[] {floorState(self), new double[] {(box[0] + box[2]) / 2, (box[1] + box[3]) / 2}, null, false});
        editorChanged(self);
        return true;
    }

    @Implementation
    protected static boolean PlanEditor_isRotatingFloor(long self, PlanEditor self_) {
        return floorRotations().containsKey(self);
    }

    @Implementation
    protected static void PlanEditor_terminateFloorRotation(long self, PlanEditor self_) {
        Object[] rotation = floorRotations().remove(self);
        if (rotation != null && (Boolean) rotation[3]) {
            undo(self, false).push((Object[]) rotation[0]);
            undo(self, true).clear();
        }
        editorChanged(self);
    }

    /**
     * A drag while the floor rotates (the finger's point and its move since the drag began, pixels): the floor turns by the angle
     * swept round its middle since the last point (since the drag began, at its first).
     */
    private static boolean turnFloor(long self, double x, double y, double movedX, double movedY, int touchEvent) {
        Object[] rotation = floorRotations().get(self);
        double[] middle = (double[]) rotation[1];
        double[] at = inMetres(self, x, y);
        double[] began = inMetres(self, x - movedX, y - movedY);
        double angle = Math.atan2(at[1] - middle[1], at[0] - middle[0]);
        if (touchEvent == com.evravio.magicplan.core.swig.TouchEvent.TouchEventBegan.swigValue()) rotation[2] = Math.atan2(began[1] - middle[1], began[0] - middle[0]);
        if (rotation[2] != null) {
            double by = angle - (Double) rotation[2];
            double cos = Math.cos(by), sin = Math.sin(by);
            java.util.function.UnaryOperator<double[]> turn = p -> new double[] {middle[0] + (p[0] - middle[0]) * cos - (p[1] - middle[1]) * sin,
                    middle[1] + (p[0] - middle[0]) * sin + (p[1] - middle[1]) * cos};
            long floor = ((EditorModel) get(self)).floor;
            List<Long> shapes = new ArrayList<>(((FloorModel) get(floor)).rooms);
            shapes.addAll(floorSymbols(floor));
            for (long shape : shapes) {
                List<double[]> outline = roomOutlines.get(get(shape));
                if (outline != null) roomOutlines.put(get(shape), new ArrayList<>(outline.stream().map(turn).collect(java.util.stream.Collectors.toList())));
            }
            for (long symbol : floorSymbols(floor)) if (planViewState().places.containsKey(symbol)) planViewState().places.put(symbol, turn.apply(planViewState().places.get(symbol)));
            rotation[3] = true;
        }
        rotation[2] = touchEvent == com.evravio.magicplan.core.swig.TouchEvent.TouchEventEnded.swigValue() ? null : angle;
        editorChanged(self);
        return true;
    }

    // A wall's point (PMRoom_getPointAt: the corner where the wall to the next one starts) is an instance of the library's wall
    // symbol, whose form holds the wall's fields; the same corner gives the same point, so its values stay. In the wall editor the
    // wall shown lies across the middle of the view from its start (left); a symbol added there goes on it, where the view's
    // x falls along it, and a tap within half a metre of a door or window on it selects that one (elsewhere, none).
    private static final String WALL_SYMBOL_ID = "wall";

    @SuppressWarnings("unchecked")
    private static Map<double[], Long> wallPoints() {
        return (Map<double[], Long>) objects.computeIfAbsent(-69L, h -> new java.util.IdentityHashMap<double[], Long>());
    }

    private static long wallPoint(double[] corner) {
        Long point = wallPoints().get(corner);
        if (point == null) wallPoints().put(corner, point = put(corner));
        return point;
    }

    @Implementation
    protected static long Point_SWIGUpcast(long handle) {
        return handle;
    }

    private static boolean isWallPoint(long handle) {
        return get(handle) instanceof double[] && Long.valueOf(handle).equals(wallPoints().get(get(handle)));
    }

    /** The library's wall symbol (made from its line when the library is not loaded yet). */
    private static long wallSymbol() {
        for (String[] entry : library()) {
            if (!symbols.containsKey(WALL_SYMBOL_ID) && entry[0].equals("symbol") && entry[2].equals(WALL_SYMBOL_ID)) {
                SymbolModel wall = get(new_Symbol__SWIG_1(WALL_SYMBOL_ID));
                wall.name = entry[3];
                wall.task = false;
                Symbol_AddCategory(symbols.get(WALL_SYMBOL_ID), null, put(new CategoryModel(entry[1])), null, false);
            }
        }
        return symbols.getOrDefault(WALL_SYMBOL_ID, 0L);
    }

    /** The wall shown in the wall editor (its two ends) and how far along it (metres from its start) the view's x (metres) falls. */
    private static double[][] shownWall(long self, double x) {
        List<double[]> outline = roomOutlines.get(get(((EditorModel) get(self)).room));
        int wall = elevationWalls.get((EditorModel) get(self));
        double[] a = outline.get(wall), b = outline.get((wall + 1) % outline.size());
        double[] size = viewSize(self);
        double length = Math.hypot(b[0] - a[0], b[1] - a[1]);
        return new double[][] {a, b, {Math.max(0, Math.min(length, x - inMetres(self, size[0] / 2, size[1] / 2)[0] + length / 2)), length}};
    }

    private static double[] onShownWall(long self, double x) {
        double[][] wall = shownWall(self, x);
        double t = wall[2][1] == 0 ? 0 : wall[2][0] / wall[2][1];
        return new double[] {wall[0][0] + t * (wall[1][0] - wall[0][0]), wall[0][1] + t * (wall[1][1] - wall[0][1])};
    }

    private static boolean tapOnWallItem(long self, List<double[]> outline, double[] at) {
        double[][] wall = shownWall(self, at[0]);
        for (long symbol : floorSymbols(((EditorModel) get(self)).floor)) {
            double[] place = planViewState().places.get(symbol);
            com.evravio.magicplan.core.swig.SelectedItemType type = place == null ? null : symbolItemType(symbol);
            if ((type == com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Door || type == com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Window)
                    && fromWall(place, wall[0], wall[1]) < 0.05 && Math.abs(along(place, wall[0], wall[1]) * wall[2][1] - wall[2][0]) <= 0.5) {
                editorState(self).selected = symbol;
                editorChanged(self);
                return true;
            }
        }
        if (get(editorState(self).selected) instanceof InstanceModel) {
            editorState(self).selected = 0;
            editorChanged(self);
        }
        return false;
    }

    // A polygon object (its library line's fifth field "polygon", e.g. the rug) has an outline: 2 m by 1.5 m round its place until
    // edited, kept as a room's is (its undo states with the floor's). Edit shape (requestEditFreeForm / requestEditShape on the plan
    // editor, editShape on the older room editor) edits it as free form does a room's: a tap selects the corner within reach, a
    // drag from a corner moves it, Add point (AddWallPoint, shapeAddCorner) splits the edge after the corner selected (else the
    // first) at its middle, Delete (Remove, shapeDeleteCorner) takes the selected corner off (three kept), each of them and each
    // corner drag one undo step; ExitFreeFormEdition (finishShape) keeps the shape, cancelShape puts it back (and drops its steps). The older room editor's new shape (editNewShape)
    // places the object in the middle of the room edited, selected.
    @Implementation
    protected static int SymbolTypePolygon_get() {
        return 1 << 10;
    }

    /** A symbol's type: the symbol itself, whose options its library line names. */
    @Implementation
    protected static long Symbol_getType(long self, com.evravio.magicplan.core.swig.Symbol self_) {
        return put(new long[] {self});
    }

    @Implementation
    protected static boolean SymbolTypeOptions_hasOption(long self, com.evravio.magicplan.core.swig.SymbolTypeOptions self_, int option) {
        String id = get(self) instanceof long[] ? Symbol_getID(((long[]) get(self))[0], null) : null;
        boolean polygon = false;
        for (String[] entry : library()) polygon |= entry[0].equals("symbol") && entry[2].equals(id) && entry.length > 4 && entry[4].equals("polygon");
        return option == SymbolTypePolygon_get() && polygon;
    }

    private static boolean isPolygonObject(long instance) {
        return get(instance) instanceof InstanceModel && SymbolTypeOptions_hasOption(Symbol_getType(((InstanceModel) get(instance)).symbol, null), null, SymbolTypePolygon_get());
    }

    /** A polygon object's outline (metres), made round its place when it has none. */
    private static List<double[]> polygonOutline(long instance) {
        double[] at = planViewState().places.getOrDefault(instance, new double[2]);
        return roomOutlines.computeIfAbsent(get(instance), o -> new ArrayList<>(java.util.Arrays.asList(new double[] {at[0] - 1, at[1] - 0.75},
                new double[] {at[0] + 1, at[1] - 0.75}, new double[] {at[0] + 1, at[1] + 0.75}, new double[] {at[0] - 1, at[1] + 0.75})));
    }

    /** Per editor, its shape edited: the object, the corner selected (-1: none), the floor as it was, the corner dragged, the undo steps before it. */
    @SuppressWarnings("unchecked")
    private static Map<Long, Object[]> shapes() {
        return (Map<Long, Object[]>) objects.computeIfAbsent(-70L, h -> new HashMap<Long, Object[]>());
    }

    private static void startShape(long self, long instance) {
        polygonOutline(instance);
        editorState(self).selected = instance;
        shapes().put(self, new Object[] {instance, -1, floorState(self), null, undo(self, false).size()});
        editorChanged(self);
    }

    @Implementation
    protected static boolean PlanEditor_isEditingShape(long self, PlanEditor self_) {
        return shapes().containsKey(self);
    }

    @Implementation
    protected static void PlanEditor_requestEditShape(long self, PlanEditor self_) {
        if (isPolygonObject(editorState(self).selected)) startShape(self, editorState(self).selected);
    }

    @Implementation
    protected static void PlanEditor_editShape(long self, PlanEditor self_) {
        PlanEditor_requestEditShape(self, self_);
    }

    @Implementation
    protected static void PlanEditor_editNewShape(long self, PlanEditor self_, long symbol, com.evravio.magicplan.core.swig.Symbol symbol_, long position,
            com.evravio.magicplan.core.swig.Vector2d position_) {
        EditorModel editor = get(self);
        double[] box = roomsBox(editor.room != 0 ? java.util.Collections.singletonList(editor.room) : ((FloorModel) get(editor.floor)).rooms);
        PlanEditor_addSymbol(self, self_, symbol, symbol_, (box[0] + box[2]) / 2, (box[1] + box[3]) / 2);
        polygonOutline(editorState(self).selected);
    }

    @Implementation
    protected static void PlanEditor_shapeAddCorner(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.AddWallPoint.swigValue());
    }

    @Implementation
    protected static void PlanEditor_shapeDeleteCorner(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.Remove.swigValue());
    }

    @Implementation
    protected static boolean PlanEditor_finishShape(long self, PlanEditor self_) {
        PlanEditor_performAction(self, self_, PlanEditor.Action.ExitFreeFormEdition.swigValue());
        return true;
    }

    @Implementation
    protected static void PlanEditor_cancelShape(long self, PlanEditor self_) {
        Object[] shape = shapes().remove(self);
        if (shape != null) restoreFloorState((Object[]) shape[2]);
        while (shape != null && undo(self, false).size() > (Integer) shape[4]) undo(self, false).pop();
        editorChanged(self);
    }

    private static boolean shapeCan(long self, PlanEditor.Action which) {
        Object[] shape = shapes().get(self);
        return which == PlanEditor.Action.AddWallPoint || which == PlanEditor.Action.ExitFreeFormEdition
                || which == PlanEditor.Action.Remove && (Integer) shape[1] >= 0 && polygonOutline((Long) shape[0]).size() > 3;
    }

    private static void shapeAction(long self, PlanEditor.Action which) {
        Object[] shape = shapes().get(self);
        List<double[]> outline = polygonOutline((Long) shape[0]);
        int corner = (Integer) shape[1];
        if (which != PlanEditor.Action.ExitFreeFormEdition) shapeStep(self);
        if (which == PlanEditor.Action.Remove) {
            outline.remove(corner);
            shape[1] = -1;
        } else if (which == PlanEditor.Action.AddWallPoint) {
            int from = Math.max(corner, 0);
            double[] a = outline.get(from), b = outline.get((from + 1) % outline.size());
            outline.add(from + 1, new double[] {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2});
            shape[1] = from + 1;
        } else {
            shapes().remove(self);
        }
        editorChanged(self);
    }

    /** The floor as it is, an undo step of the shape edited. */
    private static void shapeStep(long self) {
        undo(self, false).push(floorState(self));
        undo(self, true).clear();
    }

    /** The corner of the shape within reach of the point (metres, with the view's reach, a quarter to half a metre), the nearest; -1 if none. */
    private static int shapeCorner(long self, double[] at) {
        List<double[]> outline = polygonOutline((Long) shapes().get(self)[0]);
        int found = -1;
        double reach = Math.max(0.25, Math.min(at[2], 0.5));
        for (int i = 0; i < outline.size(); i++) {
            double away = Math.hypot(outline.get(i)[0] - at[0], outline.get(i)[1] - at[1]);
            found = away <= reach ? i : found;
            reach = Math.min(reach, away);
        }
        return found;
    }

    private static boolean shapeTap(long self, double[] at) {
        shapes().get(self)[1] = shapeCorner(self, at);
        editorChanged(self);
        return true;
    }

    /** A drag from a corner of the shape moves that corner with the finger (selected); false for a drag from elsewhere. */
    private static boolean shapePan(long self, double x, double y, double movedX, double movedY, int touchEvent) {
        Object[] shape = shapes().get(self);
        if (touchEvent == com.evravio.magicplan.core.swig.TouchEvent.TouchEventBegan.swigValue()) {
            int corner = shapeCorner(self, inMetres(self, x - movedX, y - movedY));
            shape[3] = corner < 0 ? null : corner;
            shape[1] = corner < 0 ? shape[1] : corner;
            if (corner >= 0) shapeStep(self);
        }
        if (shape[3] == null) return false;
        double[] at = inMetres(self, x, y);
        polygonOutline((Long) shape[0]).set((Integer) shape[3], new double[] {at[0], at[1]});
        if (touchEvent == com.evravio.magicplan.core.swig.TouchEvent.TouchEventEnded.swigValue()) shape[3] = null;
        editorChanged(self);
        return true;
    }


    // ---- a plan's cloud state, and a floor's imported background (its scale, shown or hidden) ----
    // A plan the cloud's plans list names that the device does not have is the cloud's only (kept under its id and name
    // until downloaded). A plan's state (its name, floors, rooms and their outlines, its folder's files) is kept as it was at
    // its last upload or download, with the time of the newest of its files in the plans bucket then: the device's plan has
    // local changes while the cloud lacks it or its state differs; remote changes when the bucket held a newer file at the
    // last refresh. Where a plan is (device, cloud) is a set of storage locations; removing it from one leaves the other.
    // The editor's floor background is the picture at the floor's image path, shown until hidden; addScale puts the editor
    // in set-scale mode with a scale across the middle of the floor's rooms (of the 10 m round the origin on an empty floor: -2.5 m
    // to 2.5 m; its ends dragged by a finger), whose Done asks its length:
    // a length above 0 sets the background's scale (metres per unit of the picture) and ends the mode.

    private static final java.util.Set<String> cloudOnlyPlans = new java.util.HashSet<>();
    private static final Map<String, String> syncedStates = new HashMap<>();
    private static final Map<String, Long> syncedRemoteDates = new HashMap<>();
    private static final Map<String, Long> remoteDates = new HashMap<>();

    static void resetCloudStatesAndBackgrounds() {
        cloudOnlyPlans.clear();
        syncedStates.clear();
        syncedRemoteDates.clear();
        remoteDates.clear();
        backgrounds.clear();
        scalingEditors.clear();
        scaleDrags.clear();
    }

    /** The newest of the plan's own files in the plans bucket (ms; not its exports, in folders of their own), 0 if none. */
    private static long remoteDate(String id) {
        long newest = 0;
        for (Map.Entry<String, java.util.Date> file : com.evravio.magicplan.network.s3.S3.listFiles(com.evravio.magicplan.core.api.AppPreferences.getPlansBucket(), id).entrySet()) {
            if (!file.getKey().contains("/")) newest = Math.max(newest, file.getValue().getTime());
        }
        return newest;
    }

    /** A plan the cloud's plans list names: the cloud's only when the device lacks it; the bucket's newest file of it. */
    private static void noteCloudPlan(String id) {
        if (!plans.containsKey(id)) cloudOnlyPlans.add(id);
        remoteDates.put(id, remoteDate(id));
    }

    private static String planState(String id) {
        PlanModel plan = plan(id);
        StringBuilder state = new StringBuilder(plan == null ? "" : plan.name);
        for (long floor : plan == null ? new ArrayList<Long>() : plan.floors) {
            state.append("|floor ").append(((FloorModel) get(floor)).type);
            for (long room : ((FloorModel) get(floor)).rooms) {
                state.append("|room ").append(PMRoom_getName(room, null));
                for (double[] corner : roomOutlines.getOrDefault(get(room), new ArrayList<>())) state.append(' ').append(corner[0]).append(',').append(corner[1]);
            }
        }
        java.io.File[] files = new java.io.File(com.evravio.magicplan.util.Storage.getPlansDirectory(), id).listFiles(java.io.File::isFile);
        java.util.Arrays.sort(files == null ? new java.io.File[0] : files);
        for (java.io.File file : files == null ? new java.io.File[0] : files) {
            if (!file.getName().equals("plan.xml")) state.append("|file ").append(file.getName()).append(' ').append(file.lastModified());
        }
        return state.toString();
    }

    /** The plan was uploaded (the upload answer names it): the cloud holds it as the device does. */
    static void uploaded(String id) {
        cloudPlans.add(id);
        synced(id);
    }

    /** A plan of the cloud's downloaded (not a copy under a new id) is as the cloud holds it. */
    private static void downloaded(String id) {
        if (cloudPlans.contains(id)) synced(id);
    }

    private static void synced(String id) {
        cloudOnlyPlans.remove(id);
        syncedStates.put(id, planState(id));
        long date = remoteDate(id);
        syncedRemoteDates.put(id, date);
        remoteDates.put(id, date);
    }

    /** A plan the cloud only had is replaced by the one downloaded. */
    private static void dropPlaceholder(String id) {
        if (cloudOnlyPlans.contains(id)) plans.remove(id);
    }

    private static boolean hasLocalChanges(String id) {
        return !cloudOnlyPlans.contains(id) && (!cloudPlans.contains(id) || !planState(id).equals(syncedStates.get(id)));
    }

    /** The plan's status on Home, as the core's plan state says. */
    static java.util.EnumSet<com.evravio.magicplan.core.api.ProjectStatus> cloudStatus(String id) {
        java.util.EnumSet<com.evravio.magicplan.core.api.ProjectStatus> status = java.util.EnumSet.noneOf(com.evravio.magicplan.core.api.ProjectStatus.class);
        if (!cloudOnlyPlans.contains(id)) status.add(com.evravio.magicplan.core.api.ProjectStatus.IS_LOCAL);
        if (cloudPlans.contains(id)) status.add(com.evravio.magicplan.core.api.ProjectStatus.IS_CLOUD);
        if (hasLocalChanges(id)) status.add(com.evravio.magicplan.core.api.ProjectStatus.HAS_LOCAL_CHANGES);
        if (status.contains(com.evravio.magicplan.core.api.ProjectStatus.IS_LOCAL) && cloudPlans.contains(id)
                && remoteDates.getOrDefault(id, 0L) > syncedRemoteDates.getOrDefault(id, 0L)) {
            status.add(com.evravio.magicplan.core.api.ProjectStatus.HAS_REMOTE_CHANGES);
        }
        return status;
    }

    /** Removed from the device (its folder too; no location given means the device) or from the cloud; a plan the cloud still holds is then the cloud's only. */
    private static boolean removePlanFrom(String id, long location) {
        int where = location == 0 ? 1 << PlanMeta_StorageLocation_Local_get() : ((int[]) get(location))[0];
        boolean removed = false;
        if ((where & 1 << PlanMeta_StorageLocation_Cloud_get()) != 0 && cloudPlans.remove(id)) {
            removed = true;
            if (cloudOnlyPlans.remove(id)) plans.remove(id);
        }
        if ((where & 1 << PlanMeta_StorageLocation_Local_get()) != 0 && plans.containsKey(id) && !cloudOnlyPlans.contains(id)) {
            PlanModel plan = get(plans.remove(id));
            java.io.File folder = new java.io.File(com.evravio.magicplan.util.Storage.getPlansDirectory(), id);
            for (java.io.File file : folder.listFiles() == null ? new java.io.File[0] : folder.listFiles()) file.delete();
            folder.delete();
            if (cloudPlans.contains(id)) putCloudPlan(id, plan.name);
            removed = true;
        }
        return removed;
    }

    @Implementation
    protected static int PlanMeta_StorageLocation_Unknown_get() {
        return 0;
    }

    @Implementation
    protected static int PlanMeta_StorageLocation_Local_get() {
        return 1;
    }

    @Implementation
    protected static int PlanMeta_StorageLocation_Cloud_get() {
        return 2;
    }

    @Implementation
    protected static long PlanMeta_storageLocation__SWIG_0(long self, PlanMeta self_) {
        String id = ((PlanModel) get(self)).id;
        return put(new int[] {(cloudOnlyPlans.contains(id) ? 0 : 1 << PlanMeta_StorageLocation_Local_get())
                | (cloudPlans.contains(id) ? 1 << PlanMeta_StorageLocation_Cloud_get() : 0)});
    }

    @Implementation
    protected static long new_StorageLocationOptions__SWIG_0() {
        return put(new int[1]);
    }

    @Implementation
    protected static long new_StorageLocationOptions__SWIG_1(long value) {
        return put(new int[] {(int) value});
    }

    @Implementation
    protected static long StorageLocationOptions_getValue(long self, StorageLocationOptions self_) {
        return ((int[]) get(self))[0];
    }

    @Implementation
    protected static void StorageLocationOptions_setOption(long self, StorageLocationOptions self_, int option, boolean on) {
        int[] options = get(self);
        options[0] = on ? options[0] | 1 << option : options[0] & ~(1 << option);
    }

    @Implementation
    protected static void StorageLocationOptions_addOption(long self, StorageLocationOptions self_, int option) {
        StorageLocationOptions_setOption(self, self_, option, true);
    }

    @Implementation
    protected static void StorageLocationOptions_removeOption(long self, StorageLocationOptions self_, int option) {
        StorageLocationOptions_setOption(self, self_, option, false);
    }

    @Implementation
    protected static boolean StorageLocationOptions_hasOption(long self, StorageLocationOptions self_, int option) {
        return (((int[]) get(self))[0] & 1 << option) != 0;
    }

    private static final class BackgroundModel {
        boolean hidden;
        double scale;
    }

    private static final Map<String, BackgroundModel> backgrounds = new HashMap<>();
    // The editors in set-scale mode: the scale's two ends (metres), and the end a finger drags.
    private static final Map<Object, double[][]> scalingEditors = new java.util.WeakHashMap<>();
    private static final Map<Object, Integer> scaleDrags = new java.util.WeakHashMap<>();

    /** The background of the floor the editor shows, or null when the floor has no picture. */
    private static BackgroundModel background(long editor) {
        FloorModel floor = get(((EditorModel) get(editor)).floor);
        if (floor == null || !new java.io.File(ImportedBackgroundProperties_GetImagePath(floor.plan, null, floor.type)).isFile()) return null;
        return backgrounds.computeIfAbsent(((PlanModel) get(floor.plan)).id + "/" + floor.type, key -> new BackgroundModel());
    }

    /** With a background, Show image while it is hidden, Hide image while it shows. */
    private static boolean backgroundAllows(long editor, PlanEditor.Action action) {
        BackgroundModel background = background(editor);
        return background != null && background.hidden == (action == PlanEditor.Action.ActivateBackground);
    }

    private static boolean toggleBackground(long editor, PlanEditor.Action action) {
        if (action != PlanEditor.Action.ActivateBackground && action != PlanEditor.Action.DisableBackground) return false;
        background(editor).hidden = action == PlanEditor.Action.DisableBackground;
        editorChanged(editor);
        return true;
    }

    @Implementation
    protected static void PlanEditor_addScale(long self, PlanEditor self_) {
        double[] box = roomsBox(((FloorModel) get(((EditorModel) get(self)).floor)).rooms);
        double quarter = (box[2] - box[0]) / 4;
        scalingEditors.put(get(self), new double[][] {{box[0] + quarter, (box[1] + box[3]) / 2}, {box[2] - quarter, (box[1] + box[3]) / 2}});
        editorChanged(self);
    }

    @Implementation
    protected static boolean PlanEditor_isInSetScaleMode(long self, PlanEditor self_) {
        return scalingEditors.containsKey(get(self));
    }

    /** Done: the listener is told the scale's length, to be asked for the real one. */
    @Implementation
    protected static void PlanEditor_onSetScaleButtonPressed(long self, PlanEditor self_) {
        double[][] ends = scalingEditors.get(get(self));
        if (ends != null && editorState(self).listener != null) {
            editorState(self).listener.viewOnDimensionSelected(0, Math.hypot(ends[1][0] - ends[0][0], ends[1][1] - ends[0][1]), false,
                    Math.min(ends[0][0], ends[1][0]), Math.min(ends[0][1], ends[1][1]), Math.max(ends[0][0], ends[1][0]), Math.max(ends[0][1], ends[1][1]));
        }
    }

    /** The length asked: above 0, the background's scale follows it and the mode ends; 0 or less is refused (the mode stays). */
    private static boolean setScaleLength(long self, double value) {
        double[][] ends = scalingEditors.get(get(self));
        BackgroundModel background = background(self);
        double length = Math.hypot(ends[1][0] - ends[0][0], ends[1][1] - ends[0][1]);
        if (value <= 0 || length == 0 || background == null) return false;
        background.scale = (background.scale == 0 ? 1 : background.scale) * value / length;
        scalingEditors.remove(get(self));
        editorChanged(self);
        return true;
    }

    /** In set-scale mode a drag that begins on an end of the scale moves that end with the finger. */
    private static boolean dragScale(long self, double x, double y, double movedX, double movedY, int touchEvent) {
        double[][] ends = scalingEditors.get(get(self));
        if (ends == null) return false;
        com.evravio.magicplan.core.swig.TouchEvent event = com.evravio.magicplan.core.swig.TouchEvent.swigToEnum(touchEvent);
        if (event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventBegan) {
            double[] from = inMetres(self, x - movedX, y - movedY);
            double reach = Math.max(from[2], 0.3);
            for (int end = 0; end < 2; end++) {
                if (Math.hypot(ends[end][0] - from[0], ends[end][1] - from[1]) <= reach) scaleDrags.put(get(self), end);
            }
        }
        Integer end = scaleDrags.get(get(self));
        if (end != null) {
            double[] at = inMetres(self, x, y);
            ends[end] = new double[] {at[0], at[1]};
            if (event == com.evravio.magicplan.core.swig.TouchEvent.TouchEventEnded) scaleDrags.remove(get(self));
            editorChanged(self);
        }
        return true;
    }


    // --- the oldest screens' floor picker and the plan editor's filler wall ---
    /** The floor picker offers the floor types the plan does not have yet. */
    @Implementation
    protected static void PlanData_removeExistingFloorTypeFromVector(long self, PlanData self_, long values,
            com.evravio.magicplan.core.swig.FieldValueVector values_) {
        List<Long> list = get(values);
        list.removeIf(value -> PlanData_doesFloorExists(self, null, Integer.parseInt(get(value))));
    }

    /** A filler wall dropped at a point of the view (in meters): a wall standing alone (a room of two corners) centred there, selected; one undo step. */
    @Implementation
    protected static void PlanEditor_createFillerWall(long self, PlanEditor self_, int x, int y) {
        PlanEditor_createRoom__SWIG_1(self, self_, "", "");
        roomOutlines.put(get(editorState(self).selected), new ArrayList<>(java.util.Arrays.asList(
                new double[] {x - SQUARE_ROOM_SIDE / 2, y}, new double[] {x + SQUARE_ROOM_SIDE / 2, y})));
        editorChanged(self);
    }


    // --- the session, sample plans, Apply measures to, export settings ---
    // The session's answer: the support contacts the cloud's user record gave at sign-in, and the user's workspaces (those of
    // the hierarchy, by id); a plan's workspace (a copy's, as duplicatePlan is asked); the sample plans (those installed from
    // the sample plans folder); an object's Apply measures to (the plan's other objects of its kind); the estimate's items in the
    // plan.xml uploaded; an export config's settings (the server's answer, a text field each) and their string for the server.

    static String supportEmail = "";
    static String supportPhone = "";
    private static final Map<String, String> planWorkgroups = new HashMap<>();
    /** The plans installed from the app's sample plans folder. */
    private static final java.util.Set<String> samplePlanIds = new java.util.HashSet<>();

    static void resetSessionAndSamplePlans() {
        supportEmail = "";
        supportPhone = "";
        planWorkgroups.clear();
        samplePlanIds.clear();
    }

    static boolean isSamplePlan(String planId) {
        return samplePlanIds.contains(planId);
    }

    @Implementation
    protected static boolean PlanData_isSamplePlan(long self, PlanData self_) {
        return isSamplePlan(PlanData_getPlanId(self, self_));
    }

    @Implementation
    protected static boolean PlanMeta_isSamplePlan(long self, PlanMeta self_) {
        return isSamplePlan(((PlanModel) get(self)).id);
    }

    @Implementation
    protected static long Session_getSessionResponse(long self, com.evravio.magicplan.core.swig.Session self_) {
        return put(new Object());
    }

    @Implementation
    protected static String SessionResponse_getSupportEmail(long self, com.evravio.magicplan.core.swig.SessionResponse self_) {
        return supportEmail;
    }

    @Implementation
    protected static String SessionResponse_getSupportPhone(long self, com.evravio.magicplan.core.swig.SessionResponse self_) {
        return supportPhone;
    }

    @Implementation
    protected static long SessionResponse_getWorkSpaces(long self, com.evravio.magicplan.core.swig.SessionResponse self_) {
        Map<String, Long> workspaces = new LinkedHashMap<>();
        for (String group : new String[] {"owned", "member", "guest"}) {
            for (long workspace : workspaceGroups.getOrDefault(group, new ArrayList<>())) workspaces.put(exportField(workspace, "id"), workspace);
        }
        return put(workspaces);
    }

    /** The user's subscription, active once a test's own call gives a plan (setSubscriptionPlan). */
    @Implementation
    protected static long SessionResponse_getSubscription(long self, com.evravio.magicplan.core.swig.SessionResponse self_) {
        return put(new Object());
    }

    @Implementation
    protected static boolean Subscription_isActive(long self, com.evravio.magicplan.core.swig.Subscription self_) {
        return subscriptionPlan != Paywall.SubscriptionPlan.NONE;
    }

    @Implementation
    protected static long new_MapStringExportConfigIterator(long map, com.evravio.magicplan.core.swig.MapStringExportConfig map_) {
        Map<String, Long> entries = get(map);
        return put(new Object[] {new ArrayList<>(entries == null ? Map.<String, Long>of().entrySet() : entries.entrySet()), new int[1]});
    }

    @Implementation
    protected static boolean MapStringExportConfigIterator_hasNext(long self, com.evravio.magicplan.core.swig.MapStringExportConfigIterator self_) {
        Object[] it = get(self);
        return ((int[]) it[1])[0] < ((List<?>) it[0]).size();
    }

    @Implementation
    protected static void MapStringExportConfigIterator_next(long self, com.evravio.magicplan.core.swig.MapStringExportConfigIterator self_) {
        ((int[]) ((Object[]) get(self))[1])[0]++;
    }

    @Implementation
    protected static String MapStringExportConfigIterator_getKey(long self, com.evravio.magicplan.core.swig.MapStringExportConfigIterator self_) {
        Object[] it = get(self);
        return ((List<Map.Entry<String, Long>>) it[0]).get(((int[]) it[1])[0]).getKey();
    }

    @Implementation
    protected static long MapStringExportConfigIterator_getValue(long self, com.evravio.magicplan.core.swig.MapStringExportConfigIterator self_) {
        Object[] it = get(self);
        return ((List<Map.Entry<String, Long>>) it[0]).get(((int[]) it[1])[0]).getValue();
    }

    /** The workspace a plan was put in (a copy's); null: the plan's own, none set. */
    @Implementation
    protected static String PlanMeta_getWorkgroup(long self, PlanMeta self_) {
        return planWorkgroups.get(((PlanModel) get(self)).id);
    }

    /** An object's Apply measures to: the plan's other objects of its kind (the same library symbol), on every floor. */
    private static ApplyToModel sameKind(ApplyToModel picker, PlanModel plan) {
        long symbol = ((InstanceModel) get(picker.source)).symbol;
        for (long floor : plan.floors) {
            for (long other : floorSymbols(floor)) {
                if (other != picker.source && get(other) instanceof InstanceModel && ((InstanceModel) get(other)).symbol == symbol) picker.targets.add(other);
            }
        }
        return picker;
    }

    /** A placed object's value, kept with the object (its form reads it). */
    @Implementation
    protected static int Furniture_setValue__SWIG_1(long self, com.evravio.magicplan.core.swig.Furniture self_, String field, long value,
            com.evravio.magicplan.core.swig.FormValue value_) {
        instanceValues(self).put(field, value);
        return 0;
    }

    /** The action of a form's Apply measures to button (its field id in the symbol library). */
    @Implementation
    protected static String ApplyObjectAttributesTo_get() {
        return "applyObjectAttributesTo";
    }

    /** The items of the plan's estimate, as its uploaded plan.xml lists them (<item name=".."/>). */
    private static String estimateItemsXml(Long plan) {
        StringBuilder xml = new StringBuilder();
        for (List<Long> items : estimates.getOrDefault(plan, new HashMap<>()).values()) {
            for (long item : items) xml.append("<item name=\"").append(xmlText(Symbol_getName__SWIG_0(((InstanceModel) get(item)).symbol, null))).append("\"/>");
        }
        return xml.toString();
    }

    /** An export config's settings, as the server answered them: a text field per setting (its id, its name), its value the instance's. */
    private static final class ExportSettingsModel {
        final Map<String, FormDef> fields = new LinkedHashMap<>();
    }

    @Implementation
    protected static String ExportSettingsResponse_ProcessExportSettingsResponse(String data) {
        java.util.regex.Matcher settings = java.util.regex.Pattern.compile("<settings>.*</settings>", java.util.regex.Pattern.DOTALL).matcher(data == null ? "" : data);
        return settings.find() ? settings.group() : "<settings></settings>";
    }

    @Implementation
    protected static long new_ExportSettings__SWIG_0() {
        return put(new ExportSettingsModel());
    }

    @Implementation
    protected static void ExportSettings_readFromString__SWIG_1(long self, com.evravio.magicplan.core.swig.ExportSettings self_, String xml) {
        try {
            org.w3c.dom.NodeList settings = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new org.xml.sax.InputSource(new java.io.StringReader(xml))).getElementsByTagName("setting");
            for (int i = 0; i < settings.getLength(); i++) {
                org.w3c.dom.Element setting = (org.w3c.dom.Element) settings.item(i);
                ((ExportSettingsModel) get(self)).fields.put(setting.getAttribute("id"),
                        new FormDef(setting.getAttribute("name"), com.evravio.magicplan.core.swig.FieldType.FieldTypeText));
                instanceValues(self).put(setting.getAttribute("id"), FormValueWithString(setting.getAttribute("value")));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The settings are their own instance: their form is the settings' fields. */
    @Implementation
    protected static long ExportSettings_getSettingsPtr(long self, com.evravio.magicplan.core.swig.ExportSettings self_) {
        return self;
    }

    /** The settings' values, as setexportsettings takes them (<setting id=".." value=".."/>). */
    @Implementation
    protected static String Session_symbolInstanceToString(long inst, com.evravio.magicplan.core.swig.SymbolInstance inst_) {
        StringBuilder xml = new StringBuilder("<settings>");
        for (Map.Entry<String, Long> value : withClearedSettings(inst).entrySet()) {
            xml.append("<setting id=\"").append(xmlText(value.getKey())).append("\" value=\"")
                    .append(xmlText(FormValue_asString(value.getValue(), null))).append("\"/>");
        }
        return xml.append("</settings>").toString();
    }

    static void setPlanWorkgroup(String planId, String workgroupId) {
        if (workgroupId != null && !workgroupId.isEmpty()) planWorkgroups.put(planId, workgroupId);
    }


    // --- the estimator: customer info, custom items, optional items, modules, favourites, grouping ---
    // The estimate's work for the estimator's own controls: the plan's customer form (a form of its own per plan); custom tasks
    // (made in My catalog, their form's name, unit and unit price written to the task; a symbol is custom when the library file
    // holds none of its id); the selection of select mode, whose tasks are set as optional (out of the totals) or made into a
    // module; modules expanded or collapsed (an expanded one lists its tasks after it; a task deleted there is inactive, listed
    // with the standard items shown); the estimate regrouped by trade or by item (a section each, by name); the favourites (a
    // category first at the picker's root while it holds any); the placement's form for a level (the plan's or a room's own
    // form); the tax/rebate section that ends the estimate (empty: the library has no taxes).

    static final class CustomerInfoModel {
    }

    private static final Map<Long, Long> customerInfos = new HashMap<>();
    private static final java.util.Set<Long> optionalItems = new java.util.HashSet<>();
    private static final Map<Long, java.util.Set<Long>> estimateSelections = new HashMap<>();
    private static final java.util.Set<Long> multipleSelectionEditors = new java.util.HashSet<>();
    private static final java.util.Set<String> expandedModules = new java.util.HashSet<>();
    private static final Map<Long, Map<String, Long>> moduleTaskInstances = new HashMap<>();
    private static final Map<Long, Long> taskModules = new HashMap<>();
    private static final java.util.Set<Long> inactiveTasks = new java.util.HashSet<>();
    private static final Map<Long, String[]> inactiveTaskRows = new HashMap<>();
    private static final Map<Long, Map<Integer, Boolean>> showAllStates = new HashMap<>();
    private static final String[][] CUSTOM_TASK_UNITS = {{"Each", "each"}, {"Floor area", "floor"}, {"Ceiling area", "ceiling"}, {"Wall area", "wall"},
            {"Perimeter", "perimeter"}};
    private static final String CUSTOM_TASK_NAME = "customTask.name";
    private static final String CUSTOM_TASK_UNIT = "customTask.unit";
    private static final String CUSTOM_TASK_PRICE = "customTask.unitPrice";

    static void resetEstimatorControls() {
        customerInfos.clear(); optionalItems.clear(); estimateSelections.clear(); multipleSelectionEditors.clear(); expandedModules.clear();
        moduleTaskInstances.clear(); taskModules.clear(); inactiveTasks.clear(); inactiveTaskRows.clear(); showAllStates.clear();
    }

    /** The plan's customer form: its own instance, whose fields (the library's "customer" form) the session shows and commits. */
    @Implementation
    protected static long PlanData_getFormSessionForCustomerInfo(long self, PlanData self_) {
        long session = new_FormSession();
        FormSession_init(session, null, self, null, customerInfos.computeIfAbsent(self, plan -> put(new CustomerInfoModel())), null);
        return session;
    }

    /** A new task of the user's catalog, priced each at 0 until its form is saved. */
    @Implementation
    protected static String CustomModuleEditor_createCustomTask() {
        String id = UUID.randomUUID().toString();
        SymbolModel task = get(new_Symbol__SWIG_1(id));
        task.name = "Custom item " + symbols.keySet().stream().filter(s -> SymbolManager_isCustom(s) && Symbol_isTask(symbols.get(s), null)).count();
        Symbol_AddCategory(symbols.get(id), null, SymbolManager_getCategory(SymbolManager_get(), null, GetCustomCatalogCategoryID()), null, false);
        return id;
    }

    @Implementation
    protected static boolean SymbolManager_isCustom(String id) {
        return id != null && symbols.containsKey(id) && library().stream().noneMatch(entry -> entry.length > 2
                && (entry[0].equals("task") || entry[0].equals("symbol")) && entry[2].equals(id));
    }

    @Implementation
    protected static boolean SymbolManager_saveCustomSymbols(long self, SymbolManager self_) {
        return true;
    }

    /** The custom item leaves the library, the most used and the favourites. */
    @Implementation
    protected static boolean SymbolPicker_deleteCustomItem(long self, com.evravio.magicplan.core.swig.SymbolPicker self_, String id) {
        Long symbol = symbols.get(id);
        if (symbol == null || !SymbolManager_isCustom(id)) {
            return false;
        }
        mostUsedSymbols.remove(id);
        symbolsOf(favoritesCategory()).remove(symbol);
        return SymbolManager_removeSymbol(0, null, id);
    }

    /** A custom task's form: its name, unit and unit price first. */
    static void customTaskForm(long instance, Map<String, FormDef> form) {
        if (!SymbolManager_isCustom(SymbolInstance_getSymbolID(instance, null))) {
            return;
        }
        Map<String, FormDef> fields = new LinkedHashMap<>();
        fields.put(CUSTOM_TASK_NAME, new FormDef("Name", com.evravio.magicplan.core.swig.FieldType.FieldTypeText));
        fields.put(CUSTOM_TASK_UNIT, new FormDef("Unit", com.evravio.magicplan.core.swig.FieldType.FieldTypeList,
                java.util.Arrays.stream(CUSTOM_TASK_UNITS).map(unit -> unit[0]).toArray(String[]::new)));
        fields.put(CUSTOM_TASK_PRICE, new FormDef("Unit price", com.evravio.magicplan.core.swig.FieldType.FieldTypeText));
        fields.putAll(form);
        form.clear();
        form.putAll(fields);
    }

    /** A session on a custom task shows the task's name, unit and unit price. */
    static void customTaskToForm(long instance, Map<String, Long> values) {
        if (get(instance) instanceof InstanceModel && SymbolManager_isCustom(SymbolInstance_getSymbolID(instance, null))) {
            SymbolModel task = get(((InstanceModel) get(instance)).symbol);
            values.put(CUSTOM_TASK_NAME, put(task.name));
            values.put(CUSTOM_TASK_UNIT, put(java.util.Arrays.stream(CUSTOM_TASK_UNITS).filter(unit -> unit[1].equals(task.unit)).findFirst().orElse(CUSTOM_TASK_UNITS[0])[0]));
            values.put(CUSTOM_TASK_PRICE, put(java.math.BigDecimal.valueOf(task.unitPrice).stripTrailingZeros().toPlainString()));
        }
    }

    /** Its commit writes them to the task (a price that is no number leaves the price as it was). */
    static void customTaskFromForm(long instance, Map<String, Long> values) {
        if (!(get(instance) instanceof InstanceModel) || !SymbolManager_isCustom(SymbolInstance_getSymbolID(instance, null))) {
            return;
        }
        SymbolModel task = get(((InstanceModel) get(instance)).symbol);
        Object name = values.containsKey(CUSTOM_TASK_NAME) ? get(values.get(CUSTOM_TASK_NAME)) : null;
        Object unit = values.containsKey(CUSTOM_TASK_UNIT) ? get(values.get(CUSTOM_TASK_UNIT)) : null;
        Object price = values.containsKey(CUSTOM_TASK_PRICE) ? get(values.get(CUSTOM_TASK_PRICE)) : null;
        task.name = name instanceof String && !((String) name).isEmpty() ? (String) name : task.name;
        for (String[] known : CUSTOM_TASK_UNITS) {
            task.unit = known[0].equals(unit) ? known[1] : task.unit;
        }
        task.unitPrice = price instanceof String && ((String) price).trim().matches("[0-9]+([.,][0-9]*)?")
                ? Double.parseDouble(((String) price).trim().replace(',', '.')) : task.unitPrice;
    }

    /** The placement's form for a level: the plan's or the room's own form (what is set there is kept on it). */
    @Implementation
    protected static long PlacementEditor_getFormSessionForLevel(long self, com.evravio.magicplan.core.swig.PlacementEditor self_, String uid) {
        long plan = ((EstimateModel) get(((PlacementModel) get(self)).estimate)).plan;
        long level = plan;
        for (long floor : ((PlanModel) get(plan)).floors) {
            for (long room : ((FloorModel) get(floor)).rooms) {
                level = SymbolInstance_getUid(room, null).equals(uid) ? room : level;
            }
        }
        long session = new_FormSession();
        FormSession_init(session, null, plan, null, level, null);
        return session;
    }

    /** A symbol's price placed in a level: a task's quantity there times its unit price; a module's, its tasks'. */
    static double placedPrice(SymbolModel symbol, long level) {
        double price = 0;
        for (String id : symbol.subTasks == null ? List.of(symbol.id) : symbol.subTasks) {
            SymbolModel task = symbols.containsKey(id) ? get(symbols.get(id)) : null;
            price += task == null || task.subTasks != null ? 0 : task.unitPrice * quantity(task, 0, level);
        }
        return price;
    }

    // Select mode: the items selected, while multiple selection is on.

    private static java.util.Set<Long> selectedItems(long estimate) {
        return estimateSelections.computeIfAbsent(estimate, e -> new java.util.LinkedHashSet<>());
    }

    @Implementation
    protected static void EstimateEditor_activateMultipleSelection(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, boolean on) {
        if (on) {
            multipleSelectionEditors.add(self);
        } else {
            multipleSelectionEditors.remove(self);
            selectedItems(self).clear();
        }
    }

    @Implementation
    protected static void EstimateEditor_toggleSelection(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, long object,
            com.evravio.magicplan.core.swig.EstimatedObject object_) {
        long item = object == 0 || !(get(object) instanceof EstimatedModel) ? 0 : ((EstimatedModel) get(object)).object;
        if (multipleSelectionEditors.contains(self) && get(item) instanceof InstanceModel && !selectedItems(self).remove(item)) {
            selectedItems(self).add(item);
        }
    }

    /** The selection is set as optional already: the next toggle makes it standard. */
    @Implementation
    protected static boolean EstimateEditor_isSetAsStateOptional(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        return !selectedItems(self).isEmpty() && optionalItems.containsAll(selectedItems(self));
    }

    /** The items selected become optional, or standard when all are optional; false with nothing selected. */
    @Implementation
    protected static boolean EstimateEditor_toggleSetAsState(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        if (selectedItems(self).isEmpty()) {
            return false;
        }
        if (EstimateEditor_isSetAsStateOptional(self, self_)) {
            optionalItems.removeAll(selectedItems(self));
        } else {
            optionalItems.addAll(selectedItems(self));
        }
        EstimateEditor_update(self, self_, false);
        return true;
    }

    @Implementation
    protected static boolean EstimatedObject_isOptional(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        return get(self) instanceof EstimatedModel && optionalItems.contains(((EstimatedModel) get(self)).object);
    }

    /** Whether a section's row counts in its total: neither optional, nor a module's task (the module counts them), nor inactive. */
    static boolean countsInTotal(long row) {
        long item = ((EstimatedModel) get(row)).object;
        return !optionalItems.contains(item) && !taskModules.containsKey(item) && !inactiveTaskRows.containsKey(row);
    }

    /** A module's task deleted from it (inactive), not priced in it. */
    static boolean isInactiveTask(long module, String task) {
        Map<String, Long> tasks = moduleTaskInstances.get(module);
        return tasks != null && tasks.containsKey(task) && inactiveTasks.contains(tasks.get(task));
    }

    // Modules made from the selection, expanded and collapsed.

    /** A selection of tasks only (a module refused). */
    @Implementation
    protected static boolean EstimateEditor_canCreateModuleFromSelection(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        return !selectedItems(self).isEmpty() && selectedItems(self).stream().allMatch(item -> Symbol_isTask(((InstanceModel) get(item)).symbol, null));
    }

    /** A custom module (named as the picker's are) holding the selected tasks, in their order. */
    @Implementation
    protected static String EstimateEditor_createCustomModuleFromSelection(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        if (!EstimateEditor_canCreateModuleFromSelection(self, self_)) {
            return "";
        }
        String id = CustomModuleEditor_createCustomModule();
        for (long item : selectedItems(self)) {
            ((SymbolModel) get(symbols.get(id))).subTasks.add(SymbolInstance_getSymbolID(item, null));
        }
        return id;
    }

    @Implementation
    protected static void EstimateEditor_toggleModuleState(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, String uid) {
        if (!expandedModules.remove(uid)) {
            expandedModules.add(uid);
        }
        EstimateEditor_update(self, self_, false);
    }

    @Implementation
    protected static boolean EstimateEditor_getModuleState(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, String uid) {
        return expandedModules.contains(uid);
    }

    @Implementation
    protected static void EstimateEditor_collapseAllModules(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        expandedModules.clear();
    }

    /** Every module of the estimate expanded. */
    @Implementation
    protected static void EstimateEditor_expandAllModules(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        for (List<Long> items : estimates.get(((EstimateModel) get(self)).plan).values()) {
            for (long item : items) {
                if (Symbol_isModule(((InstanceModel) get(item)).symbol, null)) {
                    expandedModules.add(SymbolInstance_getUid(item, null));
                }
            }
        }
    }

    @Implementation
    protected static boolean EstimatedObject_isCollapsed(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        long item = ((EstimatedModel) get(self)).object;
        return !(get(item) instanceof InstanceModel) || !expandedModules.contains(SymbolInstance_getUid(item, null));
    }

    /** An expanded module's tasks, each after it (an instance of its own per module), and with the standard items shown its inactive ones. */
    static void addModuleTaskRows(EstimateModel estimate, long module, List<Long> rows, int section) {
        SymbolModel symbol = get(((InstanceModel) get(module)).symbol);
        if (symbol.subTasks == null || !expandedModules.contains(SymbolInstance_getUid(module, null))) {
            return;
        }
        Map<String, Long> tasks = moduleTaskInstances.computeIfAbsent(module, m -> new LinkedHashMap<>());
        for (String id : symbol.subTasks) {
            if (symbols.containsKey(id)) {
                long task = tasks.computeIfAbsent(id, t -> new_SymbolInstance__SWIG_1(symbols.get(t), null));
                taskModules.put(task, module);
                if (!inactiveTasks.contains(task)) {
                    rows.add(put(new EstimatedModel(Symbol_getName__SWIG_0(symbols.get(id), null), task)));
                } else if (showAllStates.getOrDefault(estimate.plan, Map.of()).getOrDefault(section, false)) {
                    long row = put(new EstimatedModel(Symbol_getName__SWIG_0(symbols.get(id), null), 0));
                    inactiveTaskRows.put(row, new String[] {SymbolInstance_getUid(module, null), id});
                    rows.add(row);
                }
            }
        }
    }

    /** A module's task deleted from it is inactive. */
    static void deactivateModuleTask(long item) {
        if (taskModules.containsKey(item)) {
            inactiveTasks.add(item);
        }
    }

    @Implementation
    protected static String EstimatedObject_getParentModule(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        String[] row = inactiveTaskRows.get(self);
        return row == null ? "" : row[0];
    }

    @Implementation
    protected static String EstimatedObject_getSubItemId(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        String[] row = inactiveTaskRows.get(self);
        return row == null ? "" : row[1];
    }

    @Implementation
    protected static String EstimatedObject_getTaskSymbol(long self, com.evravio.magicplan.core.swig.EstimatedObject self_) {
        return EstimatedObject_getSubItemId(self, self_);
    }

    /** An inactive task of the module is active again. */
    @Implementation
    protected static void EstimateEditor_addTask(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, int section, String module,
            String subItem, String task) {
        for (Map.Entry<Long, Map<String, Long>> entry : moduleTaskInstances.entrySet()) {
            if (SymbolInstance_getUid(entry.getKey(), null).equals(module) && entry.getValue().containsKey(subItem)) {
                inactiveTasks.remove(entry.getValue().get(subItem));
            }
        }
        EstimateEditor_update(self, self_, false);
    }

    /** The standard items (the modules' inactive tasks) shown or not, per section. */
    @Implementation
    protected static void EstimateEditor_setShowAllState(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, int section, boolean show) {
        showAllStates.computeIfAbsent(((EstimateModel) get(self)).plan, p -> new HashMap<>()).put(section, show);
    }

    @Implementation
    protected static boolean EstimateEditor_getShowAllState(long self, com.evravio.magicplan.core.swig.EstimateEditor self_, int section) {
        return showAllStates.getOrDefault(((EstimateModel) get(self)).plan, Map.of()).getOrDefault(section, false);
    }

    /** The estimate's last section: taxes and rebates (none: the library has no taxes), hidden in a room. */
    static long taxSection(EstimateModel estimate) {
        EstimatedModel section = new EstimatedModel("Taxes and rebates", 0);
        section.hidden = !estimate.room.isEmpty();
        return put(section);
    }

    @Implementation
    protected static int EstimateEditor_getSectionForTaxes(long self, com.evravio.magicplan.core.swig.EstimateEditor self_) {
        return ((EstimateModel) get(self)).sections.size() - 1;
    }

    /** Regrouped by trade (1) or by item (2): a section per trade's or item's name, in name order, holding the visible sections' items. */
    static long regroupedSections(EstimateModel estimate) {
        Map<String, EstimatedModel> groups = new java.util.TreeMap<>();
        for (long section : estimate.sections) {
            for (long row : ((EstimatedModel) get(section)).hidden ? new ArrayList<Long>() : ((EstimatedModel) get(section)).subObjects) {
                long item = ((EstimatedModel) get(row)).object;
                if (get(item) instanceof InstanceModel && !taskModules.containsKey(item)) {
                    String label = estimate.regroupMode == 1 ? Category_getName__SWIG_0(((SymbolModel) get(((InstanceModel) get(item)).symbol)).categories.get(0), null)
                            : Symbol_getName__SWIG_0(((InstanceModel) get(item)).symbol, null);
                    groups.computeIfAbsent(label, name -> new EstimatedModel(name, 0)).subObjects.add(row);
                }
            }
        }
        List<Long> sections = new ArrayList<>();
        for (EstimatedModel group : groups.values()) {
            sections.add(put(group));
        }
        return put(sections);
    }

    // Favourites: a category of the library, out of the root's children; the picker lists it first at the root while it holds any.

    static long favoritesCategory() {
        String id = CategoryFavoritesCategories_get();
        long category = SymbolManager_getCategory(SymbolManager_get(), null, id);
        if (category == 0) {
            category = SymbolManager_createCategory(SymbolManager_get(), null, id);
            ((CategoryModel) get(SymbolManager_getRootCategory(0, null))).children.remove(category);
            categoryNames.put(category, "Favorites");
        }
        return category;
    }

    @Implementation
    protected static String CategoryFavoritesCategories_get() {
        return "favorites";
    }

    @Implementation
    protected static boolean FavoritesCategory_hasSymbol(String id) {
        return symbols.containsKey(id) && symbolsOf(favoritesCategory()).contains(symbols.get(id));
    }

    @Implementation
    protected static void FavoritesCategory_addSymbol(long symbol, com.evravio.magicplan.core.swig.Symbol symbol_) {
        if (!FavoritesCategory_hasSymbol(Symbol_getID(symbol, symbol_))) {
            symbolsOf(favoritesCategory()).add(symbols.get(Symbol_getID(symbol, symbol_)));
        }
    }

    @Implementation
    protected static void FavoritesCategory_removeSymbol(long symbol, com.evravio.magicplan.core.swig.Symbol symbol_) {
        symbolsOf(favoritesCategory()).remove(symbols.get(Symbol_getID(symbol, symbol_)));
    }

    // A module's sub-items: its tasks, each under its place in the module ("0", "1"...); a sub-item's category is its task's
    // trade when that holds other tasks (its alternates), else none. In apply-to a module's tasks are its sub-items (the first
    // two until Show more); Replace puts the alternate in that place, in a copy of the module that the placement places.

    @Implementation
    protected static long Symbol_getSubItems(long self, com.evravio.magicplan.core.swig.Symbol self_) {
        List<String[]> entries = new ArrayList<>();
        SymbolModel symbol = get(self) instanceof SymbolModel ? get(self) : null;
        for (int i = 0; symbol != null && symbol.subTasks != null && i < symbol.subTasks.size(); i++) {
            entries.add(new String[] {String.valueOf(i), symbol.subTasks.get(i)});
        }
        return put(entries);
    }

    @Implementation
    protected static int SymbolSubItemMap_sizeImpl(long self, com.evravio.magicplan.core.swig.SymbolSubItemMap self_) {
        return get(self) instanceof List ? ((List<?>) get(self)).size() : 0;
    }

    /** An iterator: the map and a position in it (its size at the end). */
    @Implementation
    protected static long SymbolSubItemMap_begin(long self, com.evravio.magicplan.core.swig.SymbolSubItemMap self_) {
        return put(new long[] {self, 0});
    }

    @Implementation
    protected static long SymbolSubItemMap_end(long self, com.evravio.magicplan.core.swig.SymbolSubItemMap self_) {
        return put(new long[] {self, SymbolSubItemMap_sizeImpl(self, self_)});
    }

    @Implementation
    protected static long SymbolSubItemMap_find(long self, com.evravio.magicplan.core.swig.SymbolSubItemMap self_, String key) {
        int size = SymbolSubItemMap_sizeImpl(self, self_);
        int index = 0;
        while (index < size && !((List<String[]>) get(self)).get(index)[0].equals(key)) {
            index++;
        }
        return put(new long[] {self, index});
    }

    @Implementation
    protected static boolean SymbolSubItemMap_containsImpl(long self, com.evravio.magicplan.core.swig.SymbolSubItemMap self_, String key) {
        return ((long[]) get(SymbolSubItemMap_find(self, self_, key)))[1] < SymbolSubItemMap_sizeImpl(self, self_);
    }

    @Implementation
    protected static boolean SymbolSubItemMap_Iterator_isNot(long self, @org.robolectric.annotation.ClassName("com.evravio.magicplan.core.swig.SymbolSubItemMap$Iterator") Object self_, long other,
            @org.robolectric.annotation.ClassName("com.evravio.magicplan.core.swig.SymbolSubItemMap$Iterator") Object other_) {
        return ((long[]) get(self))[1] != ((long[]) get(other))[1];
    }

    @Implementation
    protected static long SymbolSubItemMap_Iterator_getNextUnchecked(long self, @org.robolectric.annotation.ClassName("com.evravio.magicplan.core.swig.SymbolSubItemMap$Iterator") Object self_) {
        return put(new long[] {((long[]) get(self))[0], ((long[]) get(self))[1] + 1});
    }

    @Implementation
    protected static String SymbolSubItemMap_Iterator_getKey(long self, @org.robolectric.annotation.ClassName("com.evravio.magicplan.core.swig.SymbolSubItemMap$Iterator") Object self_) {
        long[] at = get(self);
        return ((List<String[]>) get(at[0])).get((int) at[1])[0];
    }

    /** A sub-item is its task's id. */
    @Implementation
    protected static long SymbolSubItemMap_Iterator_getValue(long self, @org.robolectric.annotation.ClassName("com.evravio.magicplan.core.swig.SymbolSubItemMap$Iterator") Object self_) {
        long[] at = get(self);
        return put(((List<String[]>) get(at[0])).get((int) at[1])[1]);
    }

    @Implementation
    protected static String SymbolSubItem_getCategory(long self, com.evravio.magicplan.core.swig.SymbolSubItem self_) {
        Long task = symbols.get((String) get(self));
        if (task == null || ((SymbolModel) get(task)).categories.isEmpty()) {
            return "";
        }
        long trade = ((SymbolModel) get(task)).categories.get(0);
        return symbolsOf(trade).size() > 1 ? Category_getID(trade, null) : "";
    }

    /** A single module placed: its sub-items (place, task), the first two until all are shown. */
    static long subItemsToDisplay(long placementHandle) {
        PlacementModel placement = get(placementHandle);
        List<Long> items = new ArrayList<>();
        SymbolModel module = placement.symbols.size() == 1 ? get(placement.symbols.get(0)) : null;
        for (int i = 0; module != null && module.subTasks != null && i < module.subTasks.size() && (placement.allSubItems || i < 2); i++) {
            if (symbols.containsKey(module.subTasks.get(i))) {
                items.add(put(new Object[] {String.valueOf(i), symbols.get(module.subTasks.get(i))}));
            }
        }
        return put(items);
    }

    @Implementation
    protected static long PlacementEditor_getSubItemsCount(long self, com.evravio.magicplan.core.swig.PlacementEditor self_) {
        PlacementModel placement = get(self);
        SymbolModel module = placement.symbols.size() == 1 ? get(placement.symbols.get(0)) : null;
        return module == null || module.subTasks == null ? 0 : module.subTasks.size();
    }

    @Implementation
    protected static long EstimatedSubItems_doGet(long self, com.evravio.magicplan.core.swig.EstimatedSubItems self_, int index) {
        return ((List<Long>) get(self)).get(index);
    }

    @Implementation
    protected static String EstimatedSubItem_first_get(long self, com.evravio.magicplan.core.swig.EstimatedSubItem self_) {
        return (String) ((Object[]) get(self))[0];
    }

    @Implementation
    protected static long EstimatedSubItem_second_get(long self, com.evravio.magicplan.core.swig.EstimatedSubItem self_) {
        return (Long) ((Object[]) get(self))[1];
    }

    /** The sub-item's task is replaced by the symbol given, in the placement's own copy of the module. */
    @Implementation
    protected static void PlacementEditor_replace(long self, com.evravio.magicplan.core.swig.PlacementEditor self_, String subItem, long symbol,
            com.evravio.magicplan.core.swig.Symbol symbol_) {
        PlacementModel placement = get(self);
        SymbolModel module = placement.symbols.size() == 1 ? get(placement.symbols.get(0)) : null;
        if (module == null || module.subTasks == null || symbol == 0 || !subItem.matches("[0-9]+") || Integer.parseInt(subItem) >= module.subTasks.size()) {
            return;
        }
        long copy = new_Symbol__SWIG_1(UUID.randomUUID().toString());
        ((SymbolModel) get(copy)).name = module.name;
        ((SymbolModel) get(copy)).subTasks = new ArrayList<>(module.subTasks);
        ((SymbolModel) get(copy)).categories.addAll(module.categories);
        ((SymbolModel) get(copy)).subTasks.set(Integer.parseInt(subItem), Symbol_getID(symbol, symbol_));
        placement.symbols.set(0, copy);
    }


    // --- the form screen (FormFragment) closing on Back ---
    /** A session held here may close: a required field left empty is the form's own check (getMissingRequiredField). */
    @Implementation
    protected static boolean FormSession_canDismiss(long self, com.evravio.magicplan.core.swig.FormSession self_) {
        return get(self) instanceof Map;
    }


    // --- every field kind in the library's form lines ---
    // A form line's kind (text, list, bool, int, float, distance, date, time, image, color, signature, svg, label, separator,
    // subform, address, segments, slider, disclosure, title, illustration, section, button) and its options after the name:
    // values=A/B/C (a list's, a segment list's choices), several (a list: several choices), min=N, max=N (a number's or a
    // distance's bounds), action=X (a button's), under=<disclosure id> (shown while that disclosure is open), image=<drawable>
    // (an illustration's picture), description=<words>, style=bold, required.

    private static final Map<String, com.evravio.magicplan.core.swig.FieldType> LIBRARY_FIELD_TYPES = Map.ofEntries(
            Map.entry("list", com.evravio.magicplan.core.swig.FieldType.FieldTypeList),
            Map.entry("bool", com.evravio.magicplan.core.swig.FieldType.FieldTypeBool),
            Map.entry("int", com.evravio.magicplan.core.swig.FieldType.FieldTypeInt),
            Map.entry("float", com.evravio.magicplan.core.swig.FieldType.FieldTypeFloat),
            Map.entry("distance", com.evravio.magicplan.core.swig.FieldType.FieldTypeDistance),
            Map.entry("date", com.evravio.magicplan.core.swig.FieldType.FieldTypeDate),
            Map.entry("time", com.evravio.magicplan.core.swig.FieldType.FieldTypeTime),
            Map.entry("color", com.evravio.magicplan.core.swig.FieldType.FieldTypeColor),
            Map.entry("signature", com.evravio.magicplan.core.swig.FieldType.FieldTypeSignature),
            Map.entry("svg", com.evravio.magicplan.core.swig.FieldType.FieldTypeSVG),
            Map.entry("label", com.evravio.magicplan.core.swig.FieldType.FieldTypeLabel),
            Map.entry("separator", com.evravio.magicplan.core.swig.FieldType.FieldTypeSeparator),
            Map.entry("subform", com.evravio.magicplan.core.swig.FieldType.FieldTypeForm),
            Map.entry("address", com.evravio.magicplan.core.swig.FieldType.FieldTypeAddress),
            Map.entry("segments", com.evravio.magicplan.core.swig.FieldType.FieldTypeSegmentList),
            Map.entry("slider", com.evravio.magicplan.core.swig.FieldType.FieldTypeSlider),
            Map.entry("disclosure", com.evravio.magicplan.core.swig.FieldType.FieldTypeDisclosure),
            Map.entry("title", com.evravio.magicplan.core.swig.FieldType.FieldTypeTitleLabel),
            Map.entry("illustration", com.evravio.magicplan.core.swig.FieldType.FieldTypeIllustration),
            Map.entry("section", com.evravio.magicplan.core.swig.FieldType.FieldTypeSectionTitle),
            Map.entry("button", com.evravio.magicplan.core.swig.FieldType.FieldTypeButton));

    /** A form line's option (key=value after its name); the fallback when it has none. */
    private static String libraryOption(String[] entry, String key, String fallback) {
        for (int i = 6; i < entry.length; i++) {
            if (entry[i].equals(key) || entry[i].startsWith(key + "=")) {
                return entry[i].equals(key) ? "true" : entry[i].substring(key.length() + 1);
            }
        }
        return fallback;
    }

    private static String[] entryOf(long field) {
        FormDef def = fieldDefs.get(field);
        return def == null ? new String[0] : def.entry;
    }

    /** A field under a disclosure shows while the session holds that disclosure open ("1"). */
    private static boolean disclosureOpen(long session, FormDef def) {
        String under = def == null ? "" : libraryOption(def.entry, "under", "");
        return under.isEmpty() || "1".equals(FormValue_asString(FormSession_getValue__SWIG_1(session, null, under), null));
    }

    /** A field's picture: an illustration's drawable, none for the others. */
    private static final class FieldPicture {
        final String source;

        FieldPicture(String source) {
            this.source = source;
        }
    }

    @Implementation
    protected static long Field_getImage(long self, com.evravio.magicplan.core.swig.Field self_) {
        return put(new FieldPicture(libraryOption(entryOf(self), "image", "")));
    }

    /** A field's picture is empty when it has no source; other pictures keep the core's answer (not empty). */
    @Implementation
    protected static boolean SymbolImage_isEmpty(long self, SymbolImage self_) {
        return get(self) instanceof FieldPicture && ((FieldPicture) get(self)).source.isEmpty();
    }

    @Implementation
    protected static String Field_getDescription(long self, com.evravio.magicplan.core.swig.Field self_) {
        return libraryOption(entryOf(self), "description", "");
    }

    @Implementation
    protected static boolean Field_hasLocalizedDescription(long self, com.evravio.magicplan.core.swig.Field self_, String locale) {
        return !Field_getDescription(self, self_).isEmpty();
    }

    @Implementation
    protected static String Field_getStyle(long self, com.evravio.magicplan.core.swig.Field self_) {
        return libraryOption(entryOf(self), "style", "");
    }

    @Implementation
    protected static boolean Field_isRequired(long self, com.evravio.magicplan.core.swig.Field self_) {
        return libraryOption(entryOf(self), "required", "").equals("true");
    }

    /** A number's or a distance's bounds (none: an empty value). */
    @Implementation
    protected static long FormSession_getMinValue(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        FormDef def = formOf(session(self).instance).get(key);
        return put(def == null ? "" : libraryOption(def.entry, "min", ""));
    }

    @Implementation
    protected static long FormSession_getMaxValue(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        FormDef def = formOf(session(self).instance).get(key);
        return put(def == null ? "" : libraryOption(def.entry, "max", ""));
    }

    @Implementation
    protected static double FormValue_asDouble(long self, com.evravio.magicplan.core.swig.FormValue self_) {
        String value = FormValue_asString(self, self_);
        return value != null && value.matches("-?[0-9]+(\\.[0-9]+)?") ? Double.parseDouble(value) : 0;
    }

    /** The session's value for the field differs from the instance's, or the session holds one. */
    @Implementation
    protected static boolean FormSession_hasChanged__SWIG_1(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        Map<String, Long> values = get(self);
        Long read = session(self).read.get(key);
        return !java.util.Objects.equals(values.get(key) == null ? null : FormValue_asString(values.get(key), null),
                read == null ? null : FormValue_asString(read, null));
    }

    @Implementation
    protected static boolean FormSession_isValueSet(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        return FormValue_hasValue(FormSession_getValue__SWIG_1(self, self_, key), null);
    }

    @Implementation
    protected static long FieldValueVector_capacity(long self, com.evravio.magicplan.core.swig.FieldValueVector self_) {
        return FieldValueVector_doSize(self, self_);
    }

    /** The first required field of the session's form left empty; none: an empty id. */
    @Implementation
    protected static String FormSession_getMissingRequiredField(long self, com.evravio.magicplan.core.swig.FormSession self_) {
        for (Map.Entry<String, FormDef> field : formOf(session(self).instance).entrySet()) {
            if (libraryOption(field.getValue().entry, "required", "").equals("true") && requiredShown(self, field.getValue())
                    && !FormValue_hasValue(FormSession_getValue__SWIG_1(self, self_, field.getKey()), null)) {
                return field.getKey();
            }
        }
        return null;
    }

    // A value of several choices is a list of the values picked.
    private static List<String> choices(long value) {
        Object held = get(value);
        List<String> picked = new ArrayList<>();
        if (held instanceof List) {
            for (long item : (List<Long>) held) {
                picked.add(FormValue_asString(item, null));
            }
        } else if (held instanceof String && !((String) held).isEmpty()) {
            picked.add((String) held);
        }
        return picked;
    }

    private static long choicesValue(List<String> picked) {
        List<Long> list = new ArrayList<>();
        for (String value : picked) {
            list.add(put(value));
        }
        return list.isEmpty() ? put("") : put(list);
    }

    @Implementation
    protected static boolean FormValueContainsValue(long value, com.evravio.magicplan.core.swig.FormValue value_, long item,
            com.evravio.magicplan.core.swig.FormValue item_) {
        return choices(value).contains(FormValue_asString(item, item_));
    }

    @Implementation
    protected static long FormValueWithAddedValue(long value, com.evravio.magicplan.core.swig.FormValue value_, long item,
            com.evravio.magicplan.core.swig.FormValue item_) {
        List<String> picked = choices(value);
        picked.add(FormValue_asString(item, item_));
        return choicesValue(picked);
    }

    @Implementation
    protected static long FormValueWithRemovedValue(long value, com.evravio.magicplan.core.swig.FormValue value_, long item,
            com.evravio.magicplan.core.swig.FormValue item_) {
        List<String> picked = choices(value);
        picked.remove(FormValue_asString(item, item_));
        return choicesValue(picked);
    }

    /** A field of the library's form lines, by its id (the colour picker's presets); none: 0. */
    private static long libraryField(String fieldId) {
        for (String[] entry : library()) {
            if (entry[0].equals("form") && entry.length > 5 && entry[3].equals(fieldId)) {
                FormDef def = new FormDef(entry[5], LIBRARY_FIELD_TYPES.getOrDefault(entry[4], com.evravio.magicplan.core.swig.FieldType.FieldTypeText),
                        libraryOption(entry, "values", "").split("/", -1));
                def.entry = entry;
                long field = new_Field__SWIG_1(fieldId);
                fieldDefs.put(field, def);
                return field;
            }
        }
        return 0;
    }

    @Implementation
    protected static String FieldColorPresets_get() {
        return "colorPresets";
    }

    @Implementation
    protected static long Field_getValueAt(long self, com.evravio.magicplan.core.swig.Field self_, long index) {
        return put(fieldDefs.get(self).values[(int) index]);
    }

    // --- a custom form on the Forms tab: its disclosure's sub-section, a tristate and a required field ---
    // A form line's option "custom" makes its field one of a custom form; a custom disclosure opens, in a screen of its own,
    // the sub-section of the custom fields under it (under=<its id>).

    /** The custom sub-section (a disclosure's id) that a session listed last, until it lists its tabs again. */
    private static final Map<Long, String> shownSubSection = new HashMap<>();

    private static boolean isCustomField(String[] entry) {
        return libraryOption(entry, "custom", "").equals("true");
    }

    /** A required field under a custom disclosure counts only while the session shows that disclosure's sub-section. */
    private static boolean requiredShown(long session, FormDef def) {
        String under = libraryOption(def.entry, "under", "");
        return !isCustomField(def.entry) || under.isEmpty() || under.equals(shownSubSection.get(session));
    }

    /** The custom fields under the disclosure, in one section. */
    @Implementation
    protected static long FormSession_getDisclosureSectionList(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        SectionModel section = new SectionModel("");
        for (Map.Entry<String, FormDef> entry : formOf(session(self).instance).entrySet()) {
            if (isCustomField(entry.getValue().entry) && libraryOption(entry.getValue().entry, "under", "").equals(key)) {
                long field = new_Field__SWIG_1(entry.getKey());
                fieldDefs.put(field, entry.getValue());
                section.fields.add(field);
            }
        }
        shownSubSection.put(self, key);
        return put(new ArrayList<>(List.of(put(section))));
    }

    /** A section of a custom form: one whose fields are custom. */
    @Implementation
    protected static boolean FormSessionSection_isCustom_get(long self, com.evravio.magicplan.core.swig.FormSessionSection self_) {
        List<Long> fields = ((SectionModel) get(self)).fields;
        return !fields.isEmpty() && fields.stream().allMatch(field -> isCustomField(entryOf(field)));
    }

    // ---- a plan's floors in its plan.xml ----
    // Upload writes, and download reads back, what the core holds of each floor: its type, its rooms (name, label, type,
    // height as scanned, the outline's corners, the wall items captured) and its objects (the symbol's id and its place).

    private static String floorsXml(PlanModel plan) {
        StringBuilder xml = new StringBuilder();
        for (long floor : plan.floors) {
            xml.append("<floor type=\"").append(((FloorModel) get(floor)).type).append("\">");
            for (long room : ((FloorModel) get(floor)).rooms) {
                RoomModel model = get(room);
                xml.append("<room name=\"").append(xmlText(PMRoom_getName(room, null))).append("\" label=\"").append(xmlText(model.label))
                        .append("\" type=\"").append(xmlText(model.roomType)).append("\" height=\"").append(model.ceilingHeight).append("\">");
                for (double[] corner : roomOutlines.getOrDefault(model, new ArrayList<>())) {
                    xml.append("<corner x=\"").append(corner[0]).append("\" y=\"").append(corner[1]).append("\"/>");
                }
                for (long item : roomWallItems.getOrDefault(model, new ArrayList<>())) {
                    WallItemModel wallItem = get(item);
                    xml.append("<wallItem type=\"").append(wallItem.type).append("\" subtype=\"").append(xmlText(wallItem.subtype))
                            .append("\" plane=\"").append(wallItem.planeIdx).append("\">");
                    for (long point : (List<Long>) get(wallItem.boundingBox)) {
                        double[] at = get(point);
                        xml.append("<point x=\"").append(at[0]).append("\" y=\"").append(at[1]).append("\" z=\"").append(at[2]).append("\"/>");
                    }
                    xml.append("</wallItem>");
                }
                xml.append("</room>");
            }
            for (long symbol : floorSymbols(floor)) {
                Object of = get(((InstanceModel) get(symbol)).symbol);
                double[] at = planViewState().places.getOrDefault(symbol, new double[2]);
                if (of instanceof SymbolModel) {
                    xml.append("<object symbol=\"").append(xmlText(((SymbolModel) of).id)).append("\" x=\"").append(at[0]).append("\" y=\"").append(at[1]).append("\"/>");
                }
            }
            xml.append("</floor>");
        }
        return xml.toString();
    }

    /** The floors of the plan.xml added to the plan (an object whose symbol the library lacks is left out). */
    private static void readFloors(long plan, java.io.File file) {
        org.w3c.dom.NodeList floors;
        try {
            floors = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("floor");
        } catch (Exception e) {
            return;
        }
        for (int i = 0; i < floors.getLength(); i++) {
            org.w3c.dom.Element element = (org.w3c.dom.Element) floors.item(i);
            long floor = Floor_CreateFloor(Integer.parseInt(element.getAttribute("type")));
            org.w3c.dom.NodeList rooms = element.getElementsByTagName("room");
            for (int r = 0; r < rooms.getLength(); r++) {
                org.w3c.dom.Element room = (org.w3c.dom.Element) rooms.item(r);
                RoomModel model = new RoomModel();
                model.label = room.getAttribute("label");
                model.roomType = room.getAttribute("type");
                model.ceilingHeight = Double.parseDouble(room.getAttribute("height"));
                org.w3c.dom.NodeList corners = room.getElementsByTagName("corner");
                List<double[]> outline = new ArrayList<>();
                for (int c = 0; c < corners.getLength(); c++) {
                    org.w3c.dom.Element corner = (org.w3c.dom.Element) corners.item(c);
                    outline.add(new double[] {Double.parseDouble(corner.getAttribute("x")), Double.parseDouble(corner.getAttribute("y"))});
                }
                if (!outline.isEmpty()) roomOutlines.put(model, outline);
                org.w3c.dom.NodeList items = room.getElementsByTagName("wallItem");
                List<Long> wallItems = new ArrayList<>();
                for (int w = 0; w < items.getLength(); w++) {
                    org.w3c.dom.Element item = (org.w3c.dom.Element) items.item(w);
                    WallItemModel wallItem = new WallItemModel();
                    wallItem.type = Integer.parseInt(item.getAttribute("type"));
                    wallItem.subtype = item.getAttribute("subtype");
                    wallItem.planeIdx = Integer.parseInt(item.getAttribute("plane"));
                    org.w3c.dom.NodeList points = item.getElementsByTagName("point");
                    for (int q = 0; q < points.getLength(); q++) {
                        org.w3c.dom.Element point = (org.w3c.dom.Element) points.item(q);
                        ((List<Long>) get(wallItem.boundingBox)).add(put(new double[] {Double.parseDouble(point.getAttribute("x")),
                                Double.parseDouble(point.getAttribute("y")), Double.parseDouble(point.getAttribute("z"))}));
                    }
                    wallItems.add(put(wallItem));
                }
                if (!wallItems.isEmpty()) roomWallItems.put(model, wallItems);
                Floor_addRoom__SWIG_1(floor, null, put(model), null);
            }
            org.w3c.dom.NodeList placed = element.getElementsByTagName("object");
            for (int o = 0; o < placed.getLength(); o++) {
                org.w3c.dom.Element object = (org.w3c.dom.Element) placed.item(o);
                Long symbol = symbols.get(object.getAttribute("symbol"));
                if (symbol == null) continue;
                long instance = new_SymbolInstance__SWIG_1(symbol, null);
                planViewState().places.put(instance, new double[] {Double.parseDouble(object.getAttribute("x")), Double.parseDouble(object.getAttribute("y"))});
                floorSymbols(floor).add(instance);
            }
            PlanData_addFloor(plan, null, floor, null);
        }
    }

    // --- a floor's copy keeps its rooms' shapes; each plan's workspace; an export setting cleared ---
    // A room copied with a floor (the older plan's duplicateFloor) takes the original's outline, wall items and height. A plan
    // is in the workspace current when the core made it, or in the one it was copied into (PlanMeta's workgroup); the project
    // list holds the current workspace's plans and those of none (made with no workspace current). An export setting cleared
    // in its form is sent to the server empty.

    /** The workspace current when the core made each plan (none: ""). */
    private static final Map<String, String> planWorkspaces = new HashMap<>();

    static void copyRoomShape(RoomModel from, RoomModel to) {
        to.ceilingHeight = from.ceilingHeight;
        if (roomOutlines.containsKey(from)) roomOutlines.put(to, new ArrayList<>(roomOutlines.get(from)));
        if (roomWallItems.containsKey(from)) roomWallItems.put(to, new ArrayList<>(roomWallItems.get(from)));
    }

    private static void planMade(String id) {
        planWorkspaces.put(id, currentWorkspaceId);
    }

    static boolean inCurrentWorkspace(String id) {
        String workspace = planWorkgroups.getOrDefault(id, planWorkspaces.getOrDefault(id, ""));
        return workspace.isEmpty() || currentWorkspaceId.isEmpty() || workspace.equals(currentWorkspaceId);
    }

    /** The instance's values; an export settings' setting with none is there empty. */
    private static Map<String, Long> withClearedSettings(long inst) {
        Map<String, Long> values = new LinkedHashMap<>();
        if (get(inst) instanceof ExportSettingsModel) {
            for (String id : ((ExportSettingsModel) get(inst)).fields.keySet()) values.put(id, FormValueWithString(""));
        }
        values.putAll(instanceValues(inst));
        return values;
    }

    // --- A partial wall's form: a partial wall is, as a wall's point is, an instance of the library's wall symbol, whose form (its
    // fields and tabs) the details panel shows; the same partial wall gives the same instance, so its values stay. ---

    /** The selected partial wall's instance of the wall symbol. */
    private static long partialWallPoint(long self) {
        PartialWall wall = get(editorState(self).selected);
        return wallPoint(wallEdits(wall.room).partials.get(wall.index));
    }

    // --- A drawing's SVG taken out of what is given (a file's text); the names of the forms' own symbols ---

    /** The svg element of a text (its XML prolog, doctype and comments left out); a text with none gives an empty string. */
    @Implementation
    protected static String SVGHelper_extractSVG(String text) {
        int start = text == null ? -1 : text.indexOf("<svg");
        int end = start < 0 ? -1 : text.lastIndexOf("</svg>");
        return start < 0 ? "" : end < start ? text.substring(start).trim() : text.substring(start, end + "</svg>".length());
    }

    /** The words a form of the stand-in's own symbols is headed with (the estimator's customer info, the export's settings). */
    private static final Map<String, String> FORM_SYMBOL_NAMES = Map.of("customer", "Customer", "exportsettings", "Export settings");

    // ---- an object's own name; a door or window put on a wall; a polygon object hit inside its outline ----
    // A name typed in a plain object's form is that object's (kept in its form's values): its label and the selection's name;
    // its symbol (the catalogue's entry, the other objects of its kind) keeps its own. A door or window added goes on the wall
    // nearest the point given: of the room entered, else of the room selected, else of any room of the floor; a drag takes it to
    // the wall nearest the finger, in whichever room. A polygon object (a rug) is hit anywhere inside its outline.

    /** The instance's own name, typed in its form; else the name given. */
    private static String ownName(long instance, String otherwise) {
        Long typed = get(instance) instanceof InstanceModel ? instanceValues(instance).get(MODULE_NAME_FIELD) : null;
        return typed != null && get(typed) instanceof String && !((String) get(typed)).isEmpty() ? get(typed) : otherwise;
    }

    /** Where a new symbol goes: a door or window on the nearest wall (of the room entered, else selected, else of the floor); any other at (x, y). */
    private static double[] onAWall(long self, long instance, double x, double y) {
        com.evravio.magicplan.core.swig.SelectedItemType type = symbolItemType(instance);
        if (type != com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Door && type != com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Window) {
            return new double[] {x, y};
        }
        EditorModel editor = get(self);
        long selected = editorState(self).selected;
        List<Long> rooms = editor.room != 0 ? List.of(editor.room) : get(selected) instanceof RoomModel ? List.of(selected) : ((FloorModel) get(editor.floor)).rooms;
        double[] at = {x, y};
        double[] on = at;
        double nearest = Double.MAX_VALUE;
        for (long room : rooms) {
            List<double[]> outline = roomOutlines.getOrDefault(get(room), new ArrayList<>());
            for (int i = 0; i < outline.size(); i++) {
                double[] a = outline.get(i), b = outline.get((i + 1) % outline.size());
                double t = along(at, a, b);
                on = fromWall(at, a, b) < nearest ? new double[] {a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1])} : on;
                nearest = Math.min(nearest, fromWall(at, a, b));
            }
        }
        return on;
    }

    /** Where the finger is (metres) in a drag that moves the selection by (dx, dy) from its last point; the place moved, without one. */
    private static double[] fingerOf(long self, double[] place, double dx, double dy) {
        double[] last = drags.get(get(self));
        return last == null ? new double[] {place[0] + dx, place[1] + dy} : new double[] {last[0] + dx, last[1] + dy};
    }

    /** A polygon object whose outline holds the point (metres). */
    private static boolean insideShape(long instance, double x, double y) {
        return isPolygonObject(instance) && roomOutlines.containsKey(get(instance)) && inside(roomOutlines.get(get(instance)), x, y);
    }

    // --- A double tap on a room ---

    /**
     * A double tap inside a room's outline at floor level enters that room: the plan editor enters it as its scan leaves it (edited and
     * selected); the older floor editor selects it and has its listener switch to the room editor. On no room it answers false.
     */
    @Implementation
    protected static boolean PlanEditor_onDoubleTap(long self, PlanEditor self_, double x, double y) {
        EditorModel editor = get(self);
        double[] at = inMetres(self, x, y);
        List<Long> rooms = editor.room == 0 && get(editor.floor) instanceof FloorModel ? ((FloorModel) get(editor.floor)).rooms : List.of();
        for (int i = 0; i < rooms.size(); i++) {
            List<double[]> outline = roomOutlines.get(get(rooms.get(i)));
            if (outline == null || !inside(outline, at[0], at[1])) continue;
            PlanEditorListener listener = editorState(self).listener;
            if (planViewState().views.get(self) instanceof com.evravio.magicplan.ui.views.rendering.FloorViewData) {
                PlanEditor_selectRoom(self, self_, i);
                if (listener != null) listener.onSwitchToRoomEditor(i, false);
            } else {
                PlanEditor_requestEditRoom__SWIG_1(self, self_, rooms.get(i), null);
            }
            if (listener != null) listener.viewOnEnterRoomDoubleTap();
            return true;
        }
        return false;
    }

    // --- A drag on the selected object ---
    // A drag that begins on the selected object of the floor (a bed, a rug: within half a metre of its place, or inside a polygon
    // object's outline) moves it with the finger, its outline with it, one undo step a drag, as a room's drag does (Edit shape
    // keeps its own drags).

    /** The selection is an object of the editor's floor, neither a door nor a window, its shape not being edited. */
    private static boolean objectSelected(long self) {
        long selected = editorState(self).selected;
        return !PlanEditor_isEditingShape(self, null) && get(selected) instanceof InstanceModel && floorSymbols(((EditorModel) get(self)).floor).contains(selected) && planViewState().places.containsKey(selected)
                && symbolItemType(selected) == com.evravio.magicplan.core.swig.SelectedItemType.SelectedItemType_Furniture;
    }

    /** A point (metres) on the object, as a tap finds it: within half a metre of its place, or inside a polygon object's outline. */
    private static boolean onObject(long symbol, double x, double y) {
        double[] place = planViewState().places.get(symbol);
        return place != null && (Math.hypot(place[0] - x, place[1] - y) <= 0.5 || insideShape(symbol, x, y));
    }

    /** The selected object moved by (dx, dy) metres, with its outline if it has one. */
    private static void moveObject(long self, double dx, double dy) {
        long selected = editorState(self).selected;
        double[] place = planViewState().places.get(selected);
        planViewState().places.put(selected, turned(place, new double[] {place[0] + dx, place[1] + dy}));
        if (roomOutlines.containsKey(get(selected))) {
            List<double[]> moved = new ArrayList<>();
            for (double[] corner : roomOutlines.get(get(selected))) moved.add(new double[] {corner[0] + dx, corner[1] + dy});
            roomOutlines.put(get(selected), moved);
        }
    }
}
