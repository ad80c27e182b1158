/*
 * Collects SWIG's free functions as static methods that forward straight to swigJNI. Each string
 * getter crosses JNI on every call and caches nothing. Factory-style calls return owned wrappers,
 * while casts and lookups return non-owning wrappers, and a zero pointer always becomes null. The
 * render and layout calls only pass pointers and view parameters to native code and return
 * nothing. Any model object given as null reaches native code as pointer 0 through its getCPtr.
 */
package com.evravio.magicplan.core.swig;

/**
 * The core's global functions and constants (SWIG module class): formatting in the current
 * locale, form-value helpers, casts between symbol instances, the renderers and the ids of
 * well-known fields, symbols and export configurations.
 */
public class swig {
  /**
   * Each getter in this run calls its generated _get function every time. The String comes fresh
   * from JNI, so compare results with equals, not ==.
   */
  public static String getFieldPricingModel() {
    return swigJNI.FieldPricingModel_get();
  }

  public static String getFieldBoxType() {
    return swigJNI.FieldBoxType_get();
  }

  public static String getFieldBoxTypeNA() {
    return swigJNI.FieldBoxTypeNA_get();
  }

  public static String getFieldBoxTypeM() {
    return swigJNI.FieldBoxTypeM_get();
  }

  public static String getFieldBoxTypeFt() {
    return swigJNI.FieldBoxTypeFt_get();
  }

  public static String getFieldBoxTypeM2() {
    return swigJNI.FieldBoxTypeM2_get();
  }

  public static String getFieldBoxTypeFt2() {
    return swigJNI.FieldBoxTypeFt2_get();
  }

  public static String getFieldTrade() {
    return swigJNI.FieldTrade_get();
  }

  public static String getFieldPropertyType() {
    return swigJNI.FieldPropertyType_get();
  }

  public static String getFieldPropertyStatus() {
    return swigJNI.FieldPropertyStatus_get();
  }

  public static String getFieldPrice() {
    return swigJNI.FieldPrice_get();
  }

  public static String getFieldPricePerSquareFootage() {
    return swigJNI.FieldPricePerSquareFootage_get();
  }

  public static String getFieldPricePerSquareMeter() {
    return swigJNI.FieldPricePerSquareMeter_get();
  }

  public static String getFieldStatisticsBasementAccount() {
    return swigJNI.FieldStatisticsBasementAccount_get();
  }

  public static String getFieldStatisticsRoomAccount() {
    return swigJNI.FieldStatisticsRoomAccount_get();
  }

  public static String getFieldImage360() {
    return swigJNI.FieldImage360_get();
  }

  public static String getFieldYaw() {
    return swigJNI.FieldYaw_get();
  }

  public static String getFieldPitch() {
    return swigJNI.FieldPitch_get();
  }

  public static String getFieldRoll() {
    return swigJNI.FieldRoll_get();
  }

  public static String getDefineSurfaceArea() {
    return swigJNI.DefineSurfaceArea_get();
  }

  public static String getApplyObjectAttributesTo() {
    return swigJNI.ApplyObjectAttributesTo_get();
  }

  public static String getFormDynamicCustomAttributes() {
    return swigJNI.FormDynamicCustomAttributes_get();
  }

  public static String getFieldFloor() {
    return swigJNI.FieldFloor_get();
  }

  public static String getFieldRoomType() {
    return swigJNI.FieldRoomType_get();
  }

  /**
   * These export, picture and policy getters follow the same pattern: every call returns a native
   * string id.
   */
  public static String getExportConfigSketch() {
    return swigJNI.ExportConfigSketch_get();
  }

  public static String getPictureTypeNone() {
    return swigJNI.PictureTypeNone_get();
  }

  public static String getPictureTypeLow() {
    return swigJNI.PictureTypeLow_get();
  }

  public static String getExportPolicyBusiness() {
    return swigJNI.ExportPolicyBusiness_get();
  }

  public static String getExportPolicyStandard() {
    return swigJNI.ExportPolicyStandard_get();
  }

  public static String getFieldPropertyPrice() {
    return swigJNI.FieldPropertyPrice_get();
  }

  public static String getExportConfigShare() {
    return swigJNI.ExportConfigShare_get();
  }

  public static String getExportConfigEstimate() {
    return swigJNI.ExportConfigEstimate_get();
  }

  public static String getExportConfigRollCut() {
    return swigJNI.ExportConfigRollCut_get();
  }

  public static String getExportConfigFloorplan() {
    return swigJNI.ExportConfigFloorplan_get();
  }

  public static String getExportConfigStatistics() {
    return swigJNI.ExportConfigStatistics_get();
  }

  public static String getExportConfigCSI() {
    return swigJNI.ExportConfigCSI_get();
  }

  public static String getExportConfigSendToApp() {
    return swigJNI.ExportConfigSendToApp_get();
  }

  public static String getExportConfigImage() {
    return swigJNI.ExportConfigImage_get();
  }

  public static String getExportConfigAmazon() {
    return swigJNI.ExportConfigAmazon_get();
  }

  /**
   * Room type ids, read through JNI on each call like the field ids above.
   */
  public static String getPMRoomTypeDiningRoom() {
    return swigJNI.PMRoomTypeDiningRoom_get();
  }

  public static String getPMRoomTypeKitchen() {
    return swigJNI.PMRoomTypeKitchen_get();
  }

  public static String getPMRoomTypeBedroom() {
    return swigJNI.PMRoomTypeBedroom_get();
  }

  public static String getPMRoomTypeLivingRoom() {
    return swigJNI.PMRoomTypeLivingRoom_get();
  }

  public static String getPMRoomTypeBathroom() {
    return swigJNI.PMRoomTypeBathroom_get();
  }

  public static String getPMRoomTypeBalcony() {
    return swigJNI.PMRoomTypeBalcony_get();
  }

  public static String getPMRoomTypePrivateOffice() {
    return swigJNI.PMRoomTypePrivateOffice_get();
  }

  public static String getPMRoomTypeSharedOffice() {
    return swigJNI.PMRoomTypeSharedOffice_get();
  }

  public static String getPMRoomTypeConferenceRoom() {
    return swigJNI.PMRoomTypeConferenceRoom_get();
  }

  public static String getPMRoomTypeMeetingRoom() {
    return swigJNI.PMRoomTypeMeetingRoom_get();
  }

  /**
   * Further field, category, content-type and surface-reference ids use the same per-call native
   * read.
   */
  public static String getFieldColorPresets() {
    return swigJNI.FieldColorPresets_get();
  }

  public static String getFieldDynamicCurrentName() {
    return swigJNI.FieldDynamicCurrentName_get();
  }

  public static String getFieldDynamicParentCategory() {
    return swigJNI.FieldDynamicParentCategory_get();
  }

  public static String getFieldImage() {
    return swigJNI.FieldImage_get();
  }

  public static String getCategoryFavoritesCategories() {
    return swigJNI.CategoryFavoritesCategories_get();
  }

  public static String getContentTypeCSI() {
    return swigJNI.ContentTypeCSI_get();
  }

  public static String getContentTypeFloorplan() {
    return swigJNI.ContentTypeFloorplan_get();
  }

  public static String getContentTypeWeb() {
    return swigJNI.ContentTypeWeb_get();
  }

  public static String getFieldSurfaceRefCeiling() {
    return swigJNI.FieldSurfaceRefCeiling_get();
  }

  public static String getFieldSurfaceRefGround() {
    return swigJNI.FieldSurfaceRefGround_get();
  }

  public static String getFieldSurfaceRefOpenings() {
    return swigJNI.FieldSurfaceRefOpenings_get();
  }

  public static String getFieldSurfaceRefWalls() {
    return swigJNI.FieldSurfaceRefWalls_get();
  }

  /**
   * These Get functions call a native function of that name instead of a generated _get accessor,
   * but they still return only a string.
   */
  public static String GetGenericSymbolID() {
    return swigJNI.GetGenericSymbolID();
  }

  public static String GetCustomCatalogCategoryID() {
    return swigJNI.GetCustomCatalogCategoryID();
  }

  public static String GetTerrainLayoutSymbolID() {
    return swigJNI.GetTerrainLayoutSymbolID();
  }

  public static String GetBuildingLayoutSymbolID() {
    return swigJNI.GetBuildingLayoutSymbolID();
  }

  /**
   * Only the raw double crosses JNI, and the text comes back built by native code. No Java Locale
   * is consulted here or in LocaleId, LanguageCode, CountryCode or CurrencySymbol.
   */
  public static String FormatArea(double value) {
    return swigJNI.FormatArea(value);
  }

  public static String FormatDistance(double value) {
    return swigJNI.FormatDistance(value);
  }

  public static String FormatVolume(double value) {
    return swigJNI.FormatVolume(value);
  }

  public static String FormatPrice(double value) {
    return swigJNI.FormatPrice(value);
  }

  public static String FormatNumber(double value) {
    return swigJNI.FormatNumber(value);
  }

  public static String LocaleId() {
    return swigJNI.LocaleId();
  }

  public static String LanguageCode() {
    return swigJNI.LanguageCode();
  }

  public static String CountryCode() {
    return swigJNI.CountryCode();
  }

  public static String CurrencySymbol() {
    return swigJNI.CurrencySymbol();
  }

  /**
   * The key is forwarded unchanged; the returned text comes wholly from native code.
   */
  public static String localize(String key) {
    return swigJNI.localize(key);
  }

  /**
   * FormValue factories and combiners wrap their results with ownership true. The caller's Java
   * object frees the native value on delete or finalize, and a zero pointer gives null.
   */
  public static FormValue FormValueWithString(String value) {
    long cPtr = swigJNI.FormValueWithString(value);
    return (cPtr == 0) ? null : new FormValue(cPtr, true);
  }

  public static FormValue FormValueWithSignature(Signature signature) {
    long cPtr = swigJNI.FormValueWithSignature(Signature.getCPtr(signature), signature);
    return (cPtr == 0) ? null : new FormValue(cPtr, true);
  }

  /**
   * Both values travel as pointers, so a null FormValue arrives as 0, and the answer is a plain
   * boolean.
   */
  public static boolean FormValueContainsValue(FormValue value, FormValue contained) {
    return swigJNI.FormValueContainsValue(FormValue.getCPtr(value), value, FormValue.getCPtr(contained), contained);
  }

  public static FormValue FormValueWithAddedValue(FormValue value, FormValue added) {
    long cPtr = swigJNI.FormValueWithAddedValue(FormValue.getCPtr(value), value, FormValue.getCPtr(added), added);
    return (cPtr == 0) ? null : new FormValue(cPtr, true);
  }

  public static FormValue FormValueWithRemovedValue(FormValue value, FormValue removed) {
    long cPtr = swigJNI.FormValueWithRemovedValue(FormValue.getCPtr(value), value, FormValue.getCPtr(removed), removed);
    return (cPtr == 0) ? null : new FormValue(cPtr, true);
  }

  /**
   * stats goes in by pointer, and the area comes back only as the return value.
   */
  public static double FloorComputeArea(Floor floor, FloorStats stats) {
    return swigJNI.FloorComputeArea(Floor.getCPtr(floor), floor, FloorStats.getCPtr(stats), stats);
  }

  /**
   * The room comes back as an int, not as a PMRoom wrapper.
   */
  public static int FloorGetRoomAtPosition(Floor floor, float x, float y) {
    return swigJNI.FloorGetRoomAtPosition(Floor.getCPtr(floor), floor, x, y);
  }

  /**
   * index is passed through with no range check in Java.
   */
  public static boolean PMRoomHasWideOpeningAt(PMRoom room, int index) {
    return swigJNI.PMRoomHasWideOpeningAt(PMRoom.getCPtr(room), room, index);
  }

  /**
   * Non-owning wrapper: it never frees the native object, and the caller must check for null.
   */
  public static AppModeMaskActiveRead GetAppModeFromStr(String mode) {
    long cPtr = swigJNI.GetAppModeFromStr(mode);
    return (cPtr == 0) ? null : new AppModeMaskActiveRead(cPtr, false);
  }

  /**
   * The cast helpers wrap a native result with ownership false, so the cast wrapper never frees
   * anything. A zero pointer gives null, which callers must check before use.
   */
  public static Furniture CastSymbolInstanceToFurniture(SymbolInstance instance) {
    long cPtr = swigJNI.CastSymbolInstanceToFurniture(SymbolInstance.getCPtr(instance), instance);
    return (cPtr == 0) ? null : new Furniture(cPtr, false);
  }

  public static Floor CastSymbolInstanceToFloor(SymbolInstance instance) {
    long cPtr = swigJNI.CastSymbolInstanceToFloor(SymbolInstance.getCPtr(instance), instance);
    return (cPtr == 0) ? null : new Floor(cPtr, false);
  }

  public static PMRoom CastSymbolInstanceToRoom(SymbolInstance instance) {
    long cPtr = swigJNI.CastSymbolInstanceToRoom(SymbolInstance.getCPtr(instance), instance);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  /**
   * Non-owning wrapper around the hierarchy object native code returns.
   */
  public static WorkspacesHierarchy GetWorkspacesHierarchy() {
    long cPtr = swigJNI.GetWorkspacesHierarchy();
    return (cPtr == 0) ? null : new WorkspacesHierarchy(cPtr, false);
  }

  public static boolean displayAllRoomTypesInOneList() {
    return swigJNI.displayAllRoomTypesInOneList();
  }

  public static void Crash() {
    swigJNI.Crash();
  }

  /**
   * Both room-creation overloads wrap their result with ownership true, so it is freed with its
   * Java wrapper. autoDelete and closeRoom are only passed through.
   */
  public static CreateARKitRoomReturn CreateARKitRoom(CaptureCornerAttributes corners, PMRoom room, Floor floor, boolean autoDelete) {
    long cPtr = swigJNI.CreateARKitRoom__SWIG_0(CaptureCornerAttributes.getCPtr(corners), corners, PMRoom.getCPtr(room), room, Floor.getCPtr(floor), floor, autoDelete);
    return (cPtr == 0) ? null : new CreateARKitRoomReturn(cPtr, true);
  }

  /**
   * The longer overload adds wall items, photo annotations, inserted items and a ceiling height.
   * Java overload resolution picks __SWIG_0 or __SWIG_1.
   */
  public static CreateARKitRoomReturn CreateARKitRoom(CaptureCornerAttributes corners, CaptureWallItemAttributes wallItems, CapturePhotoAnnotationAttributes photoAnnotations, CaptureInsertedItemAttributes insertedItems, double ceilingHeight, PMRoom room, Floor floor, boolean autoDelete, boolean closeRoom) {
    long cPtr = swigJNI.CreateARKitRoom__SWIG_1(CaptureCornerAttributes.getCPtr(corners), corners, CaptureWallItemAttributes.getCPtr(wallItems), wallItems, CapturePhotoAnnotationAttributes.getCPtr(photoAnnotations), photoAnnotations, CaptureInsertedItemAttributes.getCPtr(insertedItems), insertedItems, ceilingHeight, PMRoom.getCPtr(room), room, Floor.getCPtr(floor), floor, autoDelete, closeRoom);
    return (cPtr == 0) ? null : new CreateARKitRoomReturn(cPtr, true);
  }

  /**
   * The render functions return nothing, so the caller sees their output only through the
   * generator or renderer passed in.
   */
  public static void renderEstimatorRoom(BytecodeGenerator generator, EstimatorPlanViewCore planView, PMRoom room, EstimateEditor editor, float density, float x, float y, int width, int height) {
    swigJNI.renderEstimatorRoom(BytecodeGenerator.getCPtr(generator), generator, EstimatorPlanViewCore.getCPtr(planView), planView, PMRoom.getCPtr(room), room, EstimateEditor.getCPtr(editor), editor, density, x, y, width, height);
  }

  public static void renderEstimatorFloor(BytecodeGenerator generator, EstimatorPlanViewCore planView, Floor floor, EstimateEditor editor, float density, float x, float y, int width, int height) {
    swigJNI.renderEstimatorFloor(BytecodeGenerator.getCPtr(generator), generator, EstimatorPlanViewCore.getCPtr(planView), planView, Floor.getCPtr(floor), floor, EstimateEditor.getCPtr(editor), editor, density, x, y, width, height);
  }

  /**
   * The five trailing booleans go to native code in this exact order. Swapping two of them still
   * compiles but changes the drawing.
   */
  public static void renderFloor(BytecodeGenerator generator, Floor floor, PlanEditor editor, float scale, float density, int left, int top, int right, int bottom, boolean touching, boolean moving, boolean showCalibration, boolean showEstimated, boolean showGrid) {
    swigJNI.renderFloor(BytecodeGenerator.getCPtr(generator), generator, Floor.getCPtr(floor), floor, PlanEditor.getCPtr(editor), editor, scale, density, left, top, right, bottom, touching, moving, showCalibration, showEstimated, showGrid);
  }

  public static void renderMiniPlan(BytecodeGenerator generator, Floor floor, PMRoom room, float scale, float density, int width, int height) {
    swigJNI.renderMiniPlan(BytecodeGenerator.getCPtr(generator), generator, Floor.getCPtr(floor), floor, PMRoom.getCPtr(room), room, scale, density, width, height);
  }

  public static void renderRoom(BytecodeGenerator generator, PMRoom room, PlanEditor editor, float scale, float density, boolean touching, boolean showCalibrationWarning, boolean showDimensions, boolean showObjects, boolean showEstimated) {
    swigJNI.renderRoom(BytecodeGenerator.getCPtr(generator), generator, PMRoom.getCPtr(room), room, PlanEditor.getCPtr(editor), editor, scale, density, touching, showCalibrationWarning, showDimensions, showObjects, showEstimated);
  }

  public static void renderRoomEditor(BytecodeGenerator generator, PlanEditor editor, float scale, float density) {
    swigJNI.renderRoomEditor(BytecodeGenerator.getCPtr(generator), generator, PlanEditor.getCPtr(editor), editor, scale, density);
  }

  public static void renderRoomNeighborhood(BytecodeGenerator generator, PMRoom room, Floor floor, float scale, float density, boolean drawGrid, float offsetX, float offsetY, float width, float height, boolean showBackground) {
    swigJNI.renderRoomNeighborhood(BytecodeGenerator.getCPtr(generator), generator, PMRoom.getCPtr(room), room, Floor.getCPtr(floor), floor, scale, density, drawGrid, offsetX, offsetY, width, height, showBackground);
  }

  public static void renderFreeFormEditor(BytecodeGenerator generator, PlanEditor editor, float scale, float density, boolean movePoints, boolean showBackground, boolean definingBackgroundScale, boolean drawPolygon, SymbolInstancesPtr exclusionList) {
    swigJNI.renderFreeFormEditor(BytecodeGenerator.getCPtr(generator), generator, PlanEditor.getCPtr(editor), editor, scale, density, movePoints, showBackground, definingBackgroundScale, drawPolygon, SymbolInstancesPtr.getCPtr(exclusionList), exclusionList);
  }

  public static void renderWallElevation(BytecodeGenerator generator, PMRoom room, PlanEditor editor, float scale, float density, int wallIndex, boolean highlightEstimated, boolean showDimensions, float rotationRatio) {
    swigJNI.renderWallElevation(BytecodeGenerator.getCPtr(generator), generator, PMRoom.getCPtr(room), room, PlanEditor.getCPtr(editor), editor, scale, density, wallIndex, highlightEstimated, showDimensions, rotationRatio);
  }

  /**
   * scale is a double here but a float in renderPolygonEditor. Both draw through a
   * RendererInterface instead of a BytecodeGenerator.
   */
  public static void renderDrawingEditor(RendererInterface renderer, DrawingEditor editor, double scale, float density) {
    swigJNI.renderDrawingEditor(RendererInterface.getCPtr(renderer), renderer, DrawingEditor.getCPtr(editor), editor, scale, density);
  }

  public static void renderPolygonEditor(RendererInterface renderer, PolygonEditor editor, float scale, float density) {
    swigJNI.renderPolygonEditor(RendererInterface.getCPtr(renderer), renderer, PolygonEditor.getCPtr(editor), editor, scale, density);
  }

  /**
   * There are three overloads: one takes a floor, one a room with its editor, and one explicit
   * bounds with a margin. Each goes to its own numbered native function.
   */
  public static void setDefaultScaleAndOffset(BytecodeGenerator generator, Floor floor, int width, int height) {
    swigJNI.setDefaultScaleAndOffset__SWIG_0(BytecodeGenerator.getCPtr(generator), generator, Floor.getCPtr(floor), floor, width, height);
  }

  public static void setDefaultScaleAndOffset(BytecodeGenerator generator, PMRoom room, PlanEditor editor, int width, int height) {
    swigJNI.setDefaultScaleAndOffset__SWIG_1(BytecodeGenerator.getCPtr(generator), generator, PMRoom.getCPtr(room), room, PlanEditor.getCPtr(editor), editor, width, height);
  }

  public static void setDefaultScaleAndOffset(BytecodeGenerator generator, int width, int height, double minX, double minY, double maxX, double maxY, double margin) {
    swigJNI.setDefaultScaleAndOffset__SWIG_2(BytecodeGenerator.getCPtr(generator), generator, width, height, minX, minY, maxX, maxY, margin);
  }

  /**
   * Same arguments as the floor overload, but routed to a separate native function.
   */
  public static void setDefaultScaleAndOffsetForEmptyBox(BytecodeGenerator generator, Floor floor, int width, int height) {
    swigJNI.setDefaultScaleAndOffsetForEmptyBox(BytecodeGenerator.getCPtr(generator), generator, Floor.getCPtr(floor), floor, width, height);
  }

  /**
   * appMode is a raw int here, while GetAppModeFromStr returns a wrapper; neither is converted
   * into the other in Java.
   */
  public static String GetReadableAppModeName(int appMode) {
    return swigJNI.GetReadableAppModeName(appMode);
  }

  /**
   * svg is forwarded as a Java String. A null symbol, category, field, formSession or instance
   * arrives as 0.
   */
  public static void renderSymbol(RendererInterface renderer, Symbol symbol, Category category, Field field, FormSession formSession, SymbolInstance instance, float density, int width, int height, String svg) {
    swigJNI.renderSymbol(RendererInterface.getCPtr(renderer), renderer, Symbol.getCPtr(symbol), symbol, Category.getCPtr(category), category, Field.getCPtr(field), field, FormSession.getCPtr(formSession), formSession, SymbolInstance.getCPtr(instance), instance, density, width, height, svg);
  }
}
