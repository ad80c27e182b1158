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
        final int type;
        String name = "";
        final List<Long> floors = new ArrayList<>();
        final Map<String, String> address = new HashMap<>();

        PlanModel(String id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    static final class FloorModel {
        final int type;
        long plan;
        final List<Long> rooms = new ArrayList<>();

        FloorModel(int type) {
            this.type = type;
        }
    }

    static final class CategoryModel {
        final String id;
        final List<Long> children = new ArrayList<>();

        CategoryModel(String id) {
            this.id = id;
        }
    }

    static final class RoomModel {
        String label = "";
        String roomType = "";
        long floor;
        final Map<String, Long> values = new HashMap<>();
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
        int units;
        int unitAndPrecision;
        String author = "";
        int cloudMode = CloudMode.CloudModeNone.swigValue();
        boolean backupAndSync;
        int plansNetworkMode;
        int imagesNetworkMode;
    }

    private static final Map<Long, Object> objects = new HashMap<>();
    private static final Map<String, Long> plans = new LinkedHashMap<>();
    private static long nextHandle = 1;
    private static long manager;
    private static long symbolManager;
    private static final Map<String, Long> categories = new HashMap<>();
    private static long preferences;
    private static Paywall.SubscriptionPlan subscriptionPlan = Paywall.SubscriptionPlan.NONE;

    private static long put(Object object) {
        long handle = nextHandle++;
        objects.put(handle, object);
        return handle;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle) {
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

    // Enum values: plan types, and floor levels (FloorType2... follow FloorType1).

    @Implementation
    protected static int PMPlanTypeNone_get() {
        return 0;
    }

    @Implementation
    protected static int PMPlanTypeResidential_get() {
        return 1;
    }

    @Implementation
    protected static int PMPlanTypeCommercial_get() {
        return 2;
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

    // Symbol library: categories made by the app under a root, no symbols of its own

    @Implementation
    protected static long SymbolManager_get() {
        if (symbolManager == 0) {
            symbolManager = put(new Object());
            SymbolManager_createCategory(symbolManager, null, "root");
        }
        return symbolManager;
    }

    @Implementation
    protected static long SymbolManager_getRootCategory(long self, SymbolManager self_) {
        return categories.get("root");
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
            CategoryModel root = get(categories.get("root"));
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
        return "";
    }

    @Implementation
    protected static long Category_getSymbolCount(long self, Category self_) {
        return 0;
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
        return put(new IdWithMeta(id, plan));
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
        return plans.remove(id) != null;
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

    /** A copy of the plan under a new id and the given name (the stand-in's plans hold no annotations nor estimate). */
    @Implementation
    protected static long ProjectManagerPrivate_duplicatePlan(long self, ProjectManagerPrivate self_, String id, String workgroupId,
            String name, boolean removeAnnotations, boolean removeEstimate) {
        PlanModel original = plan(id);
        long pair = PlanManager_createPlan(self, null, original.type);
        PlanModel copy = plan(((IdWithMeta) get(pair)).id);
        copy.name = name;
        copy.floors.addAll(original.floors);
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

    @Implementation
    protected static long PlanEditor_MakeEditor(long floor, Floor floor_, long viewData, IViewData viewData_, long listener, PlanEditorListener listener_) {
        return put(new EditorModel(floor));
    }

    @Implementation
    protected static long PlanEditor_MakeEditorForFloor() {
        return put(new EditorModel(0));
    }

    @Implementation
    protected static long PlanEditor_MakeEditorForFreeForm__SWIG_1() {
        return put(new EditorModel(0));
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
                "background-" + floorType + ".jpg").getPath();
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

    @Implementation
    protected static long FormSession_getValue__SWIG_1(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        Map<String, Long> values = get(self);
        Long value = values.get(key);
        return value != null ? value : put("");
    }

    @Implementation
    protected static int FormSession_setValue(long self, com.evravio.magicplan.core.swig.FormSession self_, String key, long value,
                                              com.evravio.magicplan.core.swig.FormValue value_) {
        Map<String, Long> values = get(self);
        values.put(key, value);
        return 0;
    }

    @Implementation
    protected static void FormSession_clearValue(long self, com.evravio.magicplan.core.swig.FormSession self_, String key) {
        Map<String, Long> values = get(self);
        values.remove(key);
    }

    @Implementation
    protected static boolean FormSession_commit(long self, com.evravio.magicplan.core.swig.FormSession self_) {
        return true;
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

    @Implementation
    protected static long FormValueVector_doGet(long self, com.evravio.magicplan.core.swig.FormValueVector self_, int index) {
        List<Long> values = get(self);
        return values.get(index);
    }

    @Implementation
    protected static long FormValueWithString(String value) {
        return put(value);
    }

    @Implementation
    protected static String FormValue_asString(long self, com.evravio.magicplan.core.swig.FormValue self_) {
        return get(self);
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
        return room.label;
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
    protected static int Preferences_getUnits(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.units;
    }

    @Implementation
    protected static void Preferences_setUnits(long self, Preferences self_, int units) {
        PreferencesModel prefs = get(self);
        prefs.units = units;
    }

    @Implementation
    protected static int Preferences_getUnitAndPrecision(long self, Preferences self_) {
        PreferencesModel prefs = get(self);
        return prefs.unitAndPrecision;
    }

    @Implementation
    protected static void Preferences_setUnitAndPrecision(long self, Preferences self_, int unitAndPrecision) {
        PreferencesModel prefs = get(self);
        prefs.unitAndPrecision = unitAndPrecision;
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

    @Implementation
    protected static boolean Paywall_canCreateNewPlan() {
        return subscribedTo(Paywall.SubscriptionPlan.SKETCH);
    }

    @Implementation
    protected static boolean Paywall_canAccessPlan(String planId) {
        return subscribedTo(Paywall.SubscriptionPlan.SKETCH);
    }

    @Implementation
    protected static boolean Paywall_canOpenPlanAsFreePlan(String planId) {
        return false;
    }

    @Implementation
    protected static boolean Paywall_canAccessCategory(String categoryId) {
        return subscribedTo(Paywall.SubscriptionPlan.SKETCH);
    }

    @Implementation
    protected static boolean Paywall_canUseIap() {
        return false;
    }

    @Implementation
    protected static int Paywall_getSubscriptionPlan(String workspaceId) {
        return subscriptionPlan.swigValue();
    }

    @Implementation
    protected static int Paywall_getCurrentSubscriptionPlan() {
        return subscriptionPlan.swigValue();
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
    }

    // --- s11 ---
    // The app's industries object (the industries form's symbol instance): one per core, made on first
    // request; its selection stays off (the native answers false).
    private static long industries;

    @Implementation
    protected static long Industries_Get() {
        if (get(industries) == null) {
            industries = put(new Object());
        }
        return industries;
    }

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
}
