/*
 * Serves a catalogue of analytics key strings, all obtained from ResearchAnalyticsKeysJNI. Every
 * method of the outer class is static and forwards straight to the ResearchAnalyticsKeysJNI method
 * of the same name, holding no state and caching nothing. The keys fall into fourteen families.
 * Each family has a pair of converters, enum to string and string to enum, followed by one
 * no-argument getter per key. Enum-to-string converters hand over the constant's swigValue()
 * integer, and string-to-enum converters rebuild a constant from the integer that comes back,
 * using that enum's swigToEnum.
 */
package com.evravio.magicplan.core.swig.analytics;

/**
 * Declares no fields and no instance methods, so nothing has to be constructed or initialised in
 * Java before a static method is called. The only local logic is the enum conversion around each
 * converter call and the bounds check inside Key.swigToEnum.
 */
public class ResearchAnalyticsKeys {
  /**
   * Converts by sending type.swigValue(), which for Key is the constant's ordinal: Key.Email goes
   * across as 4, Key.PlanId as 23 and Key.WorkDuration as 97. A null type fails with
   * NullPointerException on the swigValue() call, so ResearchAnalyticsKeysJNI never receives a
   * call for a null key.
   */
  public static String GetStringFromKey(Key type) {
    return ResearchAnalyticsKeysJNI.GetStringFromKey(type.swigValue());
  }

  /**
   * Hands v to ResearchAnalyticsKeysJNI as given, with no trimming, case folding or null check in
   * Java, then rebuilds the constant from the returned integer via Key.swigToEnum. A returned 2
   * yields Key.AppId, while a returned 98 or -1 makes swigToEnum throw IllegalArgumentException,
   * which propagates out of this method. The method therefore either returns a real constant or
   * throws; it never returns null.
   */
  public static Key GetKeyFromString(String v) {
    return Key.swigToEnum(ResearchAnalyticsKeysJNI.GetKeyFromString(v));
  }

  /**
   * First of the plain getters. Like every one that follows, it takes no argument and returns the
   * ResearchAnalyticsKeysJNI result as is, storing nothing in a Java field, so each call makes a
   * fresh call across. Its enum counterpart, Key.None, has ordinal 0.
   */
  public static String GetKeyNone() {
    return ResearchAnalyticsKeysJNI.GetKeyNone();
  }

  public static String GetKeyAnalytics() {
    return ResearchAnalyticsKeysJNI.GetKeyAnalytics();
  }

  public static String GetKeyAppId() {
    return ResearchAnalyticsKeysJNI.GetKeyAppId();
  }

  public static String GetKeyDevice() {
    return ResearchAnalyticsKeysJNI.GetKeyDevice();
  }

  public static String GetKeyEmail() {
    return ResearchAnalyticsKeysJNI.GetKeyEmail();
  }

  /**
   * The install, birthday-update, last-foreground and last-background getters match Key ordinals 5
   * through 8. They are independent calls, and nothing in this class relates their results to
   * GetKeyDate or to the StatisticsKey date getters further down.
   */
  public static String GetKeyInstallDate() {
    return ResearchAnalyticsKeysJNI.GetKeyInstallDate();
  }

  public static String GetKeyBirthdayUpdateDate() {
    return ResearchAnalyticsKeysJNI.GetKeyBirthdayUpdateDate();
  }

  public static String GetKeyLastForegroundDate() {
    return ResearchAnalyticsKeysJNI.GetKeyLastForegroundDate();
  }

  public static String GetKeyLastBackgroundDate() {
    return ResearchAnalyticsKeysJNI.GetKeyLastBackgroundDate();
  }

  /**
   * Matches Key ordinal 9. This is a separate lookup from GetKeyWorkDuration at ordinal 97, so the
   * two must not be used interchangeably on the strength of their similar names.
   */
  public static String GetKeyCumulatedWorkDuration() {
    return ResearchAnalyticsKeysJNI.GetKeyCumulatedWorkDuration();
  }

  /**
   * SessionCount and CaptureCount sit at ordinals 10 and 11. Only a key string is returned here;
   * no counting happens in this class.
   */
  public static String GetKeySessionCount() {
    return ResearchAnalyticsKeysJNI.GetKeySessionCount();
  }

  public static String GetKeyCaptureCount() {
    return ResearchAnalyticsKeysJNI.GetKeyCaptureCount();
  }

  /**
   * The plural and singular getters are distinct, with Key.Events at ordinal 12 and Key.Event at
   * ordinal 13, so GetStringFromKey sends 12 and 13 for them respectively.
   */
  public static String GetKeyEvents() {
    return ResearchAnalyticsKeysJNI.GetKeyEvents();
  }

  public static String GetKeyEvent() {
    return ResearchAnalyticsKeysJNI.GetKeyEvent();
  }

  /**
   * Key.Statistics has ordinal 14. This getter is a separate JNI call from
   * GetEventTypeKeyStatistics and from the StatisticsKey family, and nothing here makes their
   * results equal.
   */
  public static String GetKeyStatistics() {
    return ResearchAnalyticsKeysJNI.GetKeyStatistics();
  }

  /**
   * Captures and Capture are ordinals 15 and 16. As with the statistics key, they are unrelated in
   * Java to GetEventTypeKeyCapture and to the CaptureKey family below.
   */
  public static String GetKeyCaptures() {
    return ResearchAnalyticsKeysJNI.GetKeyCaptures();
  }

  public static String GetKeyCapture() {
    return ResearchAnalyticsKeysJNI.GetKeyCapture();
  }

  public static String GetKeyType() {
    return ResearchAnalyticsKeysJNI.GetKeyType();
  }

  public static String GetKeyAction() {
    return ResearchAnalyticsKeysJNI.GetKeyAction();
  }

  public static String GetKeyData() {
    return ResearchAnalyticsKeysJNI.GetKeyData();
  }

  /**
   * Key.DataLength is ordinal 20. GetTestKeyDataLength in the TestKey family reaches a differently
   * named JNI method, so the two results are not assumed to be the same string.
   */
  public static String GetKeyDataLength() {
    return ResearchAnalyticsKeysJNI.GetKeyDataLength();
  }

  public static String GetKeyId() {
    return ResearchAnalyticsKeysJNI.GetKeyId();
  }

  /**
   * The plan getters through GetKeySamplePlan cover Key ordinals 22 to 29. The Old/New plan-id
   * pair sits at 25 and 26, which is what GetStringFromKey sends for those constants.
   */
  public static String GetKeyPlan() {
    return ResearchAnalyticsKeysJNI.GetKeyPlan();
  }

  public static String GetKeyPlanId() {
    return ResearchAnalyticsKeysJNI.GetKeyPlanId();
  }

  public static String GetKeyPlanUuid() {
    return ResearchAnalyticsKeysJNI.GetKeyPlanUuid();
  }

  public static String GetKeyOldPlanId() {
    return ResearchAnalyticsKeysJNI.GetKeyOldPlanId();
  }

  public static String GetKeyNewPlanId() {
    return ResearchAnalyticsKeysJNI.GetKeyNewPlanId();
  }

  public static String GetKeyPlanName() {
    return ResearchAnalyticsKeysJNI.GetKeyPlanName();
  }

  public static String GetKeyNewPlanName() {
    return ResearchAnalyticsKeysJNI.GetKeyNewPlanName();
  }

  public static String GetKeySamplePlan() {
    return ResearchAnalyticsKeysJNI.GetKeySamplePlan();
  }

  /**
   * The floor getters cover ordinals 30 to 33, running from Floors through FloorName in the same
   * order as the enum.
   */
  public static String GetKeyFloors() {
    return ResearchAnalyticsKeysJNI.GetKeyFloors();
  }

  public static String GetKeyFloor() {
    return ResearchAnalyticsKeysJNI.GetKeyFloor();
  }

  public static String GetKeyFloorId() {
    return ResearchAnalyticsKeysJNI.GetKeyFloorId();
  }

  public static String GetKeyFloorName() {
    return ResearchAnalyticsKeysJNI.GetKeyFloorName();
  }

  /**
   * The room getters cover ordinals 34 to 37, so, for example, Key.RoomId goes across as 36.
   */
  public static String GetKeyRooms() {
    return ResearchAnalyticsKeysJNI.GetKeyRooms();
  }

  public static String GetKeyRoom() {
    return ResearchAnalyticsKeysJNI.GetKeyRoom();
  }

  public static String GetKeyRoomId() {
    return ResearchAnalyticsKeysJNI.GetKeyRoomId();
  }

  public static String GetKeyRoomName() {
    return ResearchAnalyticsKeysJNI.GetKeyRoomName();
  }

  /**
   * The symbol getters cover ordinals 38 to 41. The Uuid and Id variants are separate keys with
   * separate numbers, 39 and 40.
   */
  public static String GetKeySymbol() {
    return ResearchAnalyticsKeysJNI.GetKeySymbol();
  }

  public static String GetKeySymbolUuid() {
    return ResearchAnalyticsKeysJNI.GetKeySymbolUuid();
  }

  public static String GetKeySymbolId() {
    return ResearchAnalyticsKeysJNI.GetKeySymbolId();
  }

  public static String GetKeySymbolName() {
    return ResearchAnalyticsKeysJNI.GetKeySymbolName();
  }

  /**
   * Points and Point are ordinals 42 and 43, following the same plural-then-singular pattern as
   * Events/Event.
   */
  public static String GetKeyPoints() {
    return ResearchAnalyticsKeysJNI.GetKeyPoints();
  }

  public static String GetKeyPoint() {
    return ResearchAnalyticsKeysJNI.GetKeyPoint();
  }

  public static String GetKeyTotal() {
    return ResearchAnalyticsKeysJNI.GetKeyTotal();
  }

  public static String GetKeyStencils() {
    return ResearchAnalyticsKeysJNI.GetKeyStencils();
  }

  public static String GetKeyCallerName() {
    return ResearchAnalyticsKeysJNI.GetKeyCallerName();
  }

  public static String GetKeyCompleted() {
    return ResearchAnalyticsKeysJNI.GetKeyCompleted();
  }

  /**
   * Key.MagicMeasure is ordinal 48. It is distinct from GetEventTypeKeyMagicMeasure and from the
   * MagicMeasureKey family, each of which calls its own JNI method.
   */
  public static String GetKeyMagicMeasure() {
    return ResearchAnalyticsKeysJNI.GetKeyMagicMeasure();
  }

  public static String GetKeyIndex() {
    return ResearchAnalyticsKeysJNI.GetKeyIndex();
  }

  /**
   * The sharing getters through GetKeyDownloaded cover ordinals 50 to 55, with Sharing first at
   * 50.
   */
  public static String GetKeySharing() {
    return ResearchAnalyticsKeysJNI.GetKeySharing();
  }

  public static String GetKeyExported() {
    return ResearchAnalyticsKeysJNI.GetKeyExported();
  }

  public static String GetKeyReceived() {
    return ResearchAnalyticsKeysJNI.GetKeyReceived();
  }

  public static String GetKeySent() {
    return ResearchAnalyticsKeysJNI.GetKeySent();
  }

  public static String GetKeyUploaded() {
    return ResearchAnalyticsKeysJNI.GetKeyUploaded();
  }

  public static String GetKeyDownloaded() {
    return ResearchAnalyticsKeysJNI.GetKeyDownloaded();
  }

  public static String GetKeyAxis() {
    return ResearchAnalyticsKeysJNI.GetKeyAxis();
  }

  /**
   * Key.WallItem is ordinal 57. It is a different key from DimensionTypeWallItem at ordinal 74 and
   * from the wall-item getters of the object-detection family.
   */
  public static String GetKeyWallItem() {
    return ResearchAnalyticsKeysJNI.GetKeyWallItem();
  }

  public static String GetKeyFurniture() {
    return ResearchAnalyticsKeysJNI.GetKeyFurniture();
  }

  public static String GetKeyWire() {
    return ResearchAnalyticsKeysJNI.GetKeyWire();
  }

  /**
   * The module getters cover ordinals 60 to 63, mirroring the symbol group's Uuid/Id/Name layout.
   */
  public static String GetKeyModule() {
    return ResearchAnalyticsKeysJNI.GetKeyModule();
  }

  public static String GetKeyModuleUuid() {
    return ResearchAnalyticsKeysJNI.GetKeyModuleUuid();
  }

  public static String GetKeyModuleId() {
    return ResearchAnalyticsKeysJNI.GetKeyModuleId();
  }

  public static String GetKeyModuleName() {
    return ResearchAnalyticsKeysJNI.GetKeyModuleName();
  }

  public static String GetKeyTask() {
    return ResearchAnalyticsKeysJNI.GetKeyTask();
  }

  public static String GetKeyOwner() {
    return ResearchAnalyticsKeysJNI.GetKeyOwner();
  }

  /**
   * Time, Begin and End are ordinals 66, 67 and 68. They are plain key strings, and no time values
   * are produced here.
   */
  public static String GetKeyTime() {
    return ResearchAnalyticsKeysJNI.GetKeyTime();
  }

  public static String GetKeyBegin() {
    return ResearchAnalyticsKeysJNI.GetKeyBegin();
  }

  public static String GetKeyEnd() {
    return ResearchAnalyticsKeysJNI.GetKeyEnd();
  }

  /**
   * Starts a run of ten dimension getters covering ordinals 69 to 78: GetKeyDimensionType itself,
   * then nine DimensionType* variants. For example, GetStringFromKey(Key.DimensionTypeWall) sends
   * 72, and GetKeyFromString maps a returned 78 to DimensionTypeConstraint.
   */
  public static String GetKeyDimensionType() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionType();
  }

  public static String GetKeyDimensionTypeNone() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionTypeNone();
  }

  public static String GetKeyDimensionTypeMain() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionTypeMain();
  }

  public static String GetKeyDimensionTypeWall() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionTypeWall();
  }

  public static String GetKeyDimensionTypeWallObject() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionTypeWallObject();
  }

  public static String GetKeyDimensionTypeWallItem() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionTypeWallItem();
  }

  public static String GetKeyDimensionTypeBeforeWallItem() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionTypeBeforeWallItem();
  }

  public static String GetKeyDimensionTypeAfterWallItem() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionTypeAfterWallItem();
  }

  public static String GetKeyDimensionTypePatch() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionTypePatch();
  }

  public static String GetKeyDimensionTypeConstraint() {
    return ResearchAnalyticsKeysJNI.GetKeyDimensionTypeConstraint();
  }

  /**
   * Locked and LockedWithLaser are ordinals 79 and 80. They are unrelated in Java to the
   * StatisticsKey wall-locked getters.
   */
  public static String GetKeyLocked() {
    return ResearchAnalyticsKeysJNI.GetKeyLocked();
  }

  public static String GetKeyLockedWithLaser() {
    return ResearchAnalyticsKeysJNI.GetKeyLockedWithLaser();
  }

  public static String GetKeySizeType() {
    return ResearchAnalyticsKeysJNI.GetKeySizeType();
  }

  /**
   * Width and Depth are ordinals 82 and 83, right after SizeType at 81.
   */
  public static String GetKeyWidth() {
    return ResearchAnalyticsKeysJNI.GetKeyWidth();
  }

  public static String GetKeyDepth() {
    return ResearchAnalyticsKeysJNI.GetKeyDepth();
  }

  public static String GetKeyCategory() {
    return ResearchAnalyticsKeysJNI.GetKeyCategory();
  }

  public static String GetKeyDate() {
    return ResearchAnalyticsKeysJNI.GetKeyDate();
  }

  /**
   * Storage, Local and Cloud are ordinals 86, 87 and 88. They are separate keys, not values of one
   * another.
   */
  public static String GetKeyStorage() {
    return ResearchAnalyticsKeysJNI.GetKeyStorage();
  }

  public static String GetKeyLocal() {
    return ResearchAnalyticsKeysJNI.GetKeyLocal();
  }

  public static String GetKeyCloud() {
    return ResearchAnalyticsKeysJNI.GetKeyCloud();
  }

  public static String GetKeySuccess() {
    return ResearchAnalyticsKeysJNI.GetKeySuccess();
  }

  public static String GetKeyLevel() {
    return ResearchAnalyticsKeysJNI.GetKeyLevel();
  }

  /**
   * Matches the constant Key.Key at ordinal 91. OldValue and NewValue follow at 93 and 94, after
   * Value at 92.
   */
  public static String GetKeyKey() {
    return ResearchAnalyticsKeysJNI.GetKeyKey();
  }

  public static String GetKeyValue() {
    return ResearchAnalyticsKeysJNI.GetKeyValue();
  }

  public static String GetKeyOldValue() {
    return ResearchAnalyticsKeysJNI.GetKeyOldValue();
  }

  public static String GetKeyNewValue() {
    return ResearchAnalyticsKeysJNI.GetKeyNewValue();
  }

  public static String GetKeyContext() {
    return ResearchAnalyticsKeysJNI.GetKeyContext();
  }

  public static String GetKeyCatalogObject() {
    return ResearchAnalyticsKeysJNI.GetKeyCatalogObject();
  }

  /**
   * Last getter of this family, matching Key.WorkDuration at ordinal 97, the highest value
   * swigToEnum accepts.
   */
  public static String GetKeyWorkDuration() {
    return ResearchAnalyticsKeysJNI.GetKeyWorkDuration();
  }

  /**
   * Follows the same scheme as GetStringFromKey but for EventKey. The integer sent is whatever
   * EventKey.swigValue() returns, which that enum defines. A null type throws NullPointerException
   * before ResearchAnalyticsKeysJNI is called.
   */
  public static String GetStringFromEventKey(EventKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromEventKey(type.swigValue());
  }

  /**
   * Passes v through unchanged and leaves range handling entirely to EventKey.swigToEnum. This
   * method adds no check and no default value of its own.
   */
  public static EventKey GetEventKeyFromString(String v) {
    return EventKey.swigToEnum(ResearchAnalyticsKeysJNI.GetEventKeyFromString(v));
  }

  /**
   * The EventKey family has three plain getters, each a direct pass-through of its JNI
   * counterpart.
   */
  public static String GetEventKeyTimeStamp() {
    return ResearchAnalyticsKeysJNI.GetEventKeyTimeStamp();
  }

  public static String GetEventKeyMPVersion() {
    return ResearchAnalyticsKeysJNI.GetEventKeyMPVersion();
  }

  public static String GetEventKeyMPBuildVersion() {
    return ResearchAnalyticsKeysJNI.GetEventKeyMPBuildVersion();
  }

  /**
   * Sends EventTypeKey.swigValue() for the given constant; a null argument throws
   * NullPointerException in Java.
   */
  public static String GetStringFromEventTypeKey(EventTypeKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromEventTypeKey(type.swigValue());
  }

  /**
   * Wraps the returned integer with EventTypeKey.swigToEnum, so what an unknown string produces
   * depends on that enum's conversion, not on this method.
   */
  public static EventTypeKey GetEventTypeKeyFromString(String v) {
    return EventTypeKey.swigToEnum(ResearchAnalyticsKeysJNI.GetEventTypeKeyFromString(v));
  }

  /**
   * First of eight EventTypeKey getters. Several share a name with other families (Statistics,
   * Capture, MagicMeasure, Test, ObjectDetection), but each reaches a distinct JNI method.
   */
  public static String GetEventTypeKeyConfiguration() {
    return ResearchAnalyticsKeysJNI.GetEventTypeKeyConfiguration();
  }

  public static String GetEventTypeKeyInspection() {
    return ResearchAnalyticsKeysJNI.GetEventTypeKeyInspection();
  }

  public static String GetEventTypeKeyModification() {
    return ResearchAnalyticsKeysJNI.GetEventTypeKeyModification();
  }

  public static String GetEventTypeKeyStatistics() {
    return ResearchAnalyticsKeysJNI.GetEventTypeKeyStatistics();
  }

  public static String GetEventTypeKeyCapture() {
    return ResearchAnalyticsKeysJNI.GetEventTypeKeyCapture();
  }

  public static String GetEventTypeKeyMagicMeasure() {
    return ResearchAnalyticsKeysJNI.GetEventTypeKeyMagicMeasure();
  }

  public static String GetEventTypeKeyTest() {
    return ResearchAnalyticsKeysJNI.GetEventTypeKeyTest();
  }

  /**
   * Last getter of the EventTypeKey family.
   */
  public static String GetEventTypeKeyObjectDetection() {
    return ResearchAnalyticsKeysJNI.GetEventTypeKeyObjectDetection();
  }

  /**
   * Converts an EventConfigurationTypeKey by its swigValue(); a null argument throws
   * NullPointerException.
   */
  public static String GetStringFromEventConfigurationTypeKey(EventConfigurationTypeKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromEventConfigurationTypeKey(type.swigValue());
  }

  /**
   * Rebuilds an EventConfigurationTypeKey from the returned integer via that enum's swigToEnum.
   */
  public static EventConfigurationTypeKey GetEventConfigurationTypeKeyFromString(String v) {
    return EventConfigurationTypeKey.swigToEnum(ResearchAnalyticsKeysJNI.GetEventConfigurationTypeKeyFromString(v));
  }

  /**
   * The EventConfigurationTypeKey family has three getters: App, Calibration and ArConfig.
   */
  public static String GetEventConfigurationTypeKeyApp() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationTypeKeyApp();
  }

  public static String GetEventConfigurationTypeKeyCalibration() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationTypeKeyCalibration();
  }

  public static String GetEventConfigurationTypeKeyArConfig() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationTypeKeyArConfig();
  }

  /**
   * Converts an EventConfigurationAppKey by its swigValue(); a null argument throws
   * NullPointerException.
   */
  public static String GetStringFromEventConfigurationAppKey(EventConfigurationAppKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromEventConfigurationAppKey(type.swigValue());
  }

  /**
   * Rebuilds an EventConfigurationAppKey via its swigToEnum, with v passed to
   * ResearchAnalyticsKeysJNI untouched.
   */
  public static EventConfigurationAppKey GetEventConfigurationAppKeyFromString(String v) {
    return EventConfigurationAppKey.swigToEnum(ResearchAnalyticsKeysJNI.GetEventConfigurationAppKeyFromString(v));
  }

  /**
   * First of seven EventConfigurationAppKey getters, running from Install through SoftReset.
   */
  public static String GetEventConfigurationAppKeyInstall() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationAppKeyInstall();
  }

  public static String GetEventConfigurationAppKeyForeground() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationAppKeyForeground();
  }

  public static String GetEventConfigurationAppKeyBackground() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationAppKeyBackground();
  }

  /**
   * The sign-up, sign-in and sign-out getters are three separate keys with separate JNI calls.
   */
  public static String GetEventConfigurationAppKeySignUp() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationAppKeySignUp();
  }

  public static String GetEventConfigurationAppKeySignIn() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationAppKeySignIn();
  }

  public static String GetEventConfigurationAppKeySignOut() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationAppKeySignOut();
  }

  public static String GetEventConfigurationAppKeySoftReset() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationAppKeySoftReset();
  }

  /**
   * Converts an EventConfigurationCalibrationKey by its swigValue(); a null argument throws
   * NullPointerException.
   */
  public static String GetStringFromEventConfigurationCalibrationKey(EventConfigurationCalibrationKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromEventConfigurationCalibrationKey(type.swigValue());
  }

  /**
   * Rebuilds an EventConfigurationCalibrationKey via that enum's swigToEnum.
   */
  public static EventConfigurationCalibrationKey GetEventConfigurationCalibrationKeyFromString(String v) {
    return EventConfigurationCalibrationKey.swigToEnum(ResearchAnalyticsKeysJNI.GetEventConfigurationCalibrationKeyFromString(v));
  }

  /**
   * The eight calibration getters come in pairs, each item followed by its Reset variant (Imu,
   * Camera, UserHeight, UserPosture). Each pair member is its own call, and the Reset string is
   * not built from the base one in Java.
   */
  public static String GetEventConfigurationCalibrationKeyImu() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationCalibrationKeyImu();
  }

  public static String GetEventConfigurationCalibrationKeyImuReset() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationCalibrationKeyImuReset();
  }

  public static String GetEventConfigurationCalibrationKeyCamera() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationCalibrationKeyCamera();
  }

  public static String GetEventConfigurationCalibrationKeyCameraReset() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationCalibrationKeyCameraReset();
  }

  /**
   * Distinct from GetCaptureKeyUserHeight in the CaptureKey family, which calls a different JNI
   * method.
   */
  public static String GetEventConfigurationCalibrationKeyUserHeight() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationCalibrationKeyUserHeight();
  }

  public static String GetEventConfigurationCalibrationKeyUserHeightReset() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationCalibrationKeyUserHeightReset();
  }

  public static String GetEventConfigurationCalibrationKeyUserPosture() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationCalibrationKeyUserPosture();
  }

  public static String GetEventConfigurationCalibrationKeyUserPostureReset() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationCalibrationKeyUserPostureReset();
  }

  /**
   * Converts an EventConfigurationArConfigKey by its swigValue(); a null argument throws
   * NullPointerException.
   */
  public static String GetStringFromEventConfigurationArConfigKey(EventConfigurationArConfigKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromEventConfigurationArConfigKey(type.swigValue());
  }

  /**
   * Rebuilds an EventConfigurationArConfigKey via its swigToEnum.
   */
  public static EventConfigurationArConfigKey GetEventConfigurationArConfigKeyFromString(String v) {
    return EventConfigurationArConfigKey.swigToEnum(ResearchAnalyticsKeysJNI.GetEventConfigurationArConfigKeyFromString(v));
  }

  /**
   * This is the only plain getter in the EventConfigurationArConfigKey family.
   */
  public static String GetEventConfigurationArConfigKeyUpdate() {
    return ResearchAnalyticsKeysJNI.GetEventConfigurationArConfigKeyUpdate();
  }

  /**
   * Converts an EventInspectionTypeKey by its swigValue(); a null argument throws
   * NullPointerException.
   */
  public static String GetStringFromEventInspectionTypeKey(EventInspectionTypeKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromEventInspectionTypeKey(type.swigValue());
  }

  /**
   * Rebuilds an EventInspectionTypeKey via its swigToEnum.
   */
  public static EventInspectionTypeKey GetEventInspectionTypeKeyFromString(String v) {
    return EventInspectionTypeKey.swigToEnum(ResearchAnalyticsKeysJNI.GetEventInspectionTypeKeyFromString(v));
  }

  /**
   * The EventInspectionTypeKey family has two getters, Info and Tap3DFloor.
   */
  public static String GetEventInspectionTypeKeyInfo() {
    return ResearchAnalyticsKeysJNI.GetEventInspectionTypeKeyInfo();
  }

  public static String GetEventInspectionTypeKeyTap3DFloor() {
    return ResearchAnalyticsKeysJNI.GetEventInspectionTypeKeyTap3DFloor();
  }

  /**
   * Converts an EventModificationPlanKey by its swigValue(); a null argument throws
   * NullPointerException.
   */
  public static String GetStringFromEventModificationPlanKey(EventModificationPlanKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromEventModificationPlanKey(type.swigValue());
  }

  /**
   * Rebuilds an EventModificationPlanKey via its swigToEnum.
   */
  public static EventModificationPlanKey GetEventModificationPlanKeyFromString(String v) {
    return EventModificationPlanKey.swigToEnum(ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFromString(v));
  }

  /**
   * Starts the largest family, with sixty-eight getters grouped by name prefix: six Plan, nine
   * Floor, thirty-seven Room, three Form, four Camera, two Dimension and seven Estimator.
   */
  public static String GetEventModificationPlanKeyPlanAdd() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyPlanAdd();
  }

  public static String GetEventModificationPlanKeyPlanOpen() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyPlanOpen();
  }

  public static String GetEventModificationPlanKeyPlanClose() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyPlanClose();
  }

  public static String GetEventModificationPlanKeyPlanChangeId() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyPlanChangeId();
  }

  public static String GetEventModificationPlanKeyPlanChangeName() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyPlanChangeName();
  }

  public static String GetEventModificationPlanKeyPlanRemove() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyPlanRemove();
  }

  /**
   * The nine Floor getters run from FloorOpen through FloorDropSymbol.
   */
  public static String GetEventModificationPlanKeyFloorOpen() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFloorOpen();
  }

  public static String GetEventModificationPlanKeyFloorClose() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFloorClose();
  }

  public static String GetEventModificationPlanKeyFloorRotate() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFloorRotate();
  }

  public static String GetEventModificationPlanKeyFloorAggregation() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFloorAggregation();
  }

  public static String GetEventModificationPlanKeyFloorOpenSymbols() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFloorOpenSymbols();
  }

  public static String GetEventModificationPlanKeyFloorAddSymbol() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFloorAddSymbol();
  }

  public static String GetEventModificationPlanKeyFloorRemoveSymbol() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFloorRemoveSymbol();
  }

  public static String GetEventModificationPlanKeyFloorDuplicateSymbol() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFloorDuplicateSymbol();
  }

  public static String GetEventModificationPlanKeyFloorDropSymbol() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFloorDropSymbol();
  }

  /**
   * The thirty-seven Room getters run from RoomOpen through RoomMoveWall. Point, wall-item and
   * furniture actions each have their own add/remove/select/move variants.
   */
  public static String GetEventModificationPlanKeyRoomOpen() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomOpen();
  }

  public static String GetEventModificationPlanKeyRoomClose() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomClose();
  }

  public static String GetEventModificationPlanKeyRoomSelect() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomSelect();
  }

  public static String GetEventModificationPlanKeyRoomMove() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomMove();
  }

  public static String GetEventModificationPlanKeyRoomRotate() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomRotate();
  }

  public static String GetEventModificationPlanKeyRoomCapture() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomCapture();
  }

  public static String GetEventModificationPlanKeyRoomAddCapture() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomAddCapture();
  }

  public static String GetEventModificationPlanKeyRoomAddSquare() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomAddSquare();
  }

  public static String GetEventModificationPlanKeyRoomFreeForm() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomFreeForm();
  }

  public static String GetEventModificationPlanKeyRoomAddFreeForm() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomAddFreeForm();
  }

  public static String GetEventModificationPlanKeyRoomAddFillerRoom() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomAddFillerRoom();
  }

  public static String GetEventModificationPlanKeyRoomAddFillerWall() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomAddFillerWall();
  }

  public static String GetEventModificationPlanKeyRoomDuplicate() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomDuplicate();
  }

  public static String GetEventModificationPlanKeyRoomMerge() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomMerge();
  }

  public static String GetEventModificationPlanKeyRoomDelete() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomDelete();
  }

  public static String GetEventModificationPlanKeyRoomAddPoint() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomAddPoint();
  }

  public static String GetEventModificationPlanKeyRoomRemovePoint() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomRemovePoint();
  }

  public static String GetEventModificationPlanKeyRoomSelectPoint() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomSelectPoint();
  }

  public static String GetEventModificationPlanKeyRoomMovePoint() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomMovePoint();
  }

  /**
   * The wall-item getters here are unrelated in Java to GetKeyWallItem and to the object-detection
   * wall-item getters.
   */
  public static String GetEventModificationPlanKeyRoomAddWallItem() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomAddWallItem();
  }

  public static String GetEventModificationPlanKeyRoomDuplicateWallItem() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomDuplicateWallItem();
  }

  public static String GetEventModificationPlanKeyRoomRemoveWallItem() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomRemoveWallItem();
  }

  public static String GetEventModificationPlanKeyRoomSelectWallItem() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomSelectWallItem();
  }

  public static String GetEventModificationPlanKeyRoomMoveWallItem() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomMoveWallItem();
  }

  public static String GetEventModificationPlanKeyRoomDropWallItem() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomDropWallItem();
  }

  public static String GetEventModificationPlanKeyRoomOpenSymbols() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomOpenSymbols();
  }

  public static String GetEventModificationPlanKeyRoomAddFurniture() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomAddFurniture();
  }

  public static String GetEventModificationPlanKeyRoomRemoveFurniture() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomRemoveFurniture();
  }

  public static String GetEventModificationPlanKeyRoomSelectFurniture() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomSelectFurniture();
  }

  public static String GetEventModificationPlanKeyRoomMoveFurniture() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomMoveFurniture();
  }

  public static String GetEventModificationPlanKeyRoomRotateFurniture() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomRotateFurniture();
  }

  public static String GetEventModificationPlanKeyRoomAddSymbol() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomAddSymbol();
  }

  public static String GetEventModificationPlanKeyRoomDropSymbol() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomDropSymbol();
  }

  public static String GetEventModificationPlanKeyRoomRemovePlanObject() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomRemovePlanObject();
  }

  public static String GetEventModificationPlanKeyRoomEqualize() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomEqualize();
  }

  public static String GetEventModificationPlanKeyRoomSelectWall() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomSelectWall();
  }

  public static String GetEventModificationPlanKeyRoomMoveWall() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyRoomMoveWall();
  }

  /**
   * The three Form getters are FormOpen, FormClose and FormChangeInformation.
   */
  public static String GetEventModificationPlanKeyFormOpen() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFormOpen();
  }

  public static String GetEventModificationPlanKeyFormClose() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFormClose();
  }

  public static String GetEventModificationPlanKeyFormChangeInformation() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyFormChangeInformation();
  }

  /**
   * The four Camera getters are Open, Finish, Cancel and Close. They are separate keys, so
   * finishing and cancelling are reported by different strings.
   */
  public static String GetEventModificationPlanKeyCameraOpen() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyCameraOpen();
  }

  public static String GetEventModificationPlanKeyCameraFinish() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyCameraFinish();
  }

  public static String GetEventModificationPlanKeyCameraCancel() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyCameraCancel();
  }

  public static String GetEventModificationPlanKeyCameraClose() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyCameraClose();
  }

  /**
   * DimensionSelect and DimensionSet are the two Dimension getters. They are independent of the
   * Key family's DimensionType getters.
   */
  public static String GetEventModificationPlanKeyDimensionSelect() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyDimensionSelect();
  }

  public static String GetEventModificationPlanKeyDimensionSet() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyDimensionSet();
  }

  /**
   * The seven Estimator getters run from EstimatorOpen through EstimatorRemoveTaskFromModule, the
   * last getter of this family.
   */
  public static String GetEventModificationPlanKeyEstimatorOpen() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyEstimatorOpen();
  }

  public static String GetEventModificationPlanKeyEstimatorClose() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyEstimatorClose();
  }

  public static String GetEventModificationPlanKeyEstimatorAddModule() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyEstimatorAddModule();
  }

  public static String GetEventModificationPlanKeyEstimatorRemoveModule() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyEstimatorRemoveModule();
  }

  public static String GetEventModificationPlanKeyEstimatorAddObject() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyEstimatorAddObject();
  }

  public static String GetEventModificationPlanKeyEstimatorRemoveObject() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyEstimatorRemoveObject();
  }

  public static String GetEventModificationPlanKeyEstimatorRemoveTaskFromModule() {
    return ResearchAnalyticsKeysJNI.GetEventModificationPlanKeyEstimatorRemoveTaskFromModule();
  }

  /**
   * Converts a StatisticsKey by its swigValue(); a null argument throws NullPointerException.
   */
  public static String GetStringFromStatisticsKey(StatisticsKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromStatisticsKey(type.swigValue());
  }

  /**
   * Rebuilds a StatisticsKey via its swigToEnum.
   */
  public static StatisticsKey GetStatisticsKeyFromString(String v) {
    return StatisticsKey.swigToEnum(ResearchAnalyticsKeysJNI.GetStatisticsKeyFromString(v));
  }

  /**
   * First of fifteen StatisticsKey getters. GetStatisticsKeyStatus is a separate call from
   * GetMagicMeasureKeyStatus.
   */
  public static String GetStatisticsKeyStatus() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyStatus();
  }

  public static String GetStatisticsKeyCreationDate() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyCreationDate();
  }

  public static String GetStatisticsKeyLastInspectionDate() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyLastInspectionDate();
  }

  public static String GetStatisticsKeyLastModificationDate() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyLastModificationDate();
  }

  public static String GetStatisticsKeyRemoved() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyRemoved();
  }

  /**
   * The simple, intermediate and complex room getters are three independent keys.
   */
  public static String GetStatisticsKeySimpleRooms() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeySimpleRooms();
  }

  public static String GetStatisticsKeyIntermediateRooms() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyIntermediateRooms();
  }

  public static String GetStatisticsKeyComplexRooms() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyComplexRooms();
  }

  public static String GetStatisticsKeyCaptured() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyCaptured();
  }

  public static String GetStatisticsKeyDrawn() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyDrawn();
  }

  public static String GetStatisticsKeyFilled() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyFilled();
  }

  public static String GetStatisticsKeyWalls() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyWalls();
  }

  /**
   * The wall-locked getters are separate from GetKeyLocked and GetKeyLockedWithLaser in the Key
   * family.
   */
  public static String GetStatisticsKeyWallsLocked() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyWallsLocked();
  }

  public static String GetStatisticsKeyWallsLockedWithLaser() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyWallsLockedWithLaser();
  }

  public static String GetStatisticsKeyPhotos() {
    return ResearchAnalyticsKeysJNI.GetStatisticsKeyPhotos();
  }

  /**
   * Converts a CaptureKey by its swigValue(); a null argument throws NullPointerException.
   */
  public static String GetStringFromCaptureKey(CaptureKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromCaptureKey(type.swigValue());
  }

  /**
   * Rebuilds a CaptureKey via its swigToEnum.
   */
  public static CaptureKey GetCaptureKeyFromString(String v) {
    return CaptureKey.swigToEnum(ResearchAnalyticsKeysJNI.GetCaptureKeyFromString(v));
  }

  /**
   * First of fifteen CaptureKey getters, running from Done through CaptureType.
   */
  public static String GetCaptureKeyDone() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyDone();
  }

  public static String GetCaptureKeyStartDate() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyStartDate();
  }

  public static String GetCaptureKeyEndDate() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyEndDate();
  }

  public static String GetCaptureKeyFloorType() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyFloorType();
  }

  public static String GetCaptureKeyRoomType() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyRoomType();
  }

  public static String GetCaptureKeyUserHeight() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyUserHeight();
  }

  public static String GetCaptureKeyUserCalibration() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyUserCalibration();
  }

  public static String GetCaptureKeyWallHeight() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyWallHeight();
  }

  /**
   * The pitch getters for ground, ceiling and plain pitch, together with the yaw getter that
   * follows, are four distinct keys.
   */
  public static String GetCaptureKeyPitchGround() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyPitchGround();
  }

  public static String GetCaptureKeyPitchCeiling() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyPitchCeiling();
  }

  public static String GetCaptureKeyPitch() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyPitch();
  }

  public static String GetCaptureKeyYaw() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyYaw();
  }

  public static String GetCaptureKeyFirstPointOfDoor() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyFirstPointOfDoor();
  }

  public static String GetCaptureKeyLastPointOfDoor() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyLastPointOfDoor();
  }

  public static String GetCaptureKeyCaptureType() {
    return ResearchAnalyticsKeysJNI.GetCaptureKeyCaptureType();
  }

  /**
   * Converts a MagicMeasureKey by its swigValue(); a null argument throws NullPointerException.
   */
  public static String GetStringFromMagicMeasureKey(MagicMeasureKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromMagicMeasureKey(type.swigValue());
  }

  /**
   * Rebuilds a MagicMeasureKey via its swigToEnum.
   */
  public static MagicMeasureKey GetMagicMeasureKeyFromString(String v) {
    return MagicMeasureKey.swigToEnum(ResearchAnalyticsKeysJNI.GetMagicMeasureKeyFromString(v));
  }

  /**
   * The MagicMeasureKey family has eight getters, from CancelCapture through Status.
   */
  public static String GetMagicMeasureKeyCancelCapture() {
    return ResearchAnalyticsKeysJNI.GetMagicMeasureKeyCancelCapture();
  }

  public static String GetMagicMeasureKeyMeasureType() {
    return ResearchAnalyticsKeysJNI.GetMagicMeasureKeyMeasureType();
  }

  public static String GetMagicMeasureKeyMeasure() {
    return ResearchAnalyticsKeysJNI.GetMagicMeasureKeyMeasure();
  }

  public static String GetMagicMeasureKeyExitMeasure() {
    return ResearchAnalyticsKeysJNI.GetMagicMeasureKeyExitMeasure();
  }

  public static String GetMagicMeasureKeyModifyMeasure() {
    return ResearchAnalyticsKeysJNI.GetMagicMeasureKeyModifyMeasure();
  }

  public static String GetMagicMeasureKeyMeasureName() {
    return ResearchAnalyticsKeysJNI.GetMagicMeasureKeyMeasureName();
  }

  public static String GetMagicMeasureKeyChanged() {
    return ResearchAnalyticsKeysJNI.GetMagicMeasureKeyChanged();
  }

  public static String GetMagicMeasureKeyStatus() {
    return ResearchAnalyticsKeysJNI.GetMagicMeasureKeyStatus();
  }

  /**
   * Converts a TestKey by its swigValue(); a null argument throws NullPointerException.
   */
  public static String GetStringFromTestKey(TestKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromTestKey(type.swigValue());
  }

  /**
   * Rebuilds a TestKey via its swigToEnum.
   */
  public static TestKey GetTestKeyFromString(String v) {
    return TestKey.swigToEnum(ResearchAnalyticsKeysJNI.GetTestKeyFromString(v));
  }

  /**
   * This is the only plain getter in the TestKey family.
   */
  public static String GetTestKeyDataLength() {
    return ResearchAnalyticsKeysJNI.GetTestKeyDataLength();
  }

  /**
   * Converts an EventObjectDetectionKey by its swigValue(); a null argument throws
   * NullPointerException.
   */
  public static String GetStringFromEventObjectDetectionKey(EventObjectDetectionKey type) {
    return ResearchAnalyticsKeysJNI.GetStringFromEventObjectDetectionKey(type.swigValue());
  }

  /**
   * Rebuilds an EventObjectDetectionKey via its swigToEnum.
   */
  public static EventObjectDetectionKey GetEventObjectDetectionKeyFromString(String v) {
    return EventObjectDetectionKey.swigToEnum(ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyFromString(v));
  }

  /**
   * First of fifteen EventObjectDetectionKey getters, ending with ObjectDimension, which is the
   * last method of the outer class.
   */
  public static String GetEventObjectDetectionKeyTakeAIShot() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyTakeAIShot();
  }

  public static String GetEventObjectDetectionKeySelectSubType() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeySelectSubType();
  }

  public static String GetEventObjectDetectionKeySelectType() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeySelectType();
  }

  public static String GetEventObjectDetectionKeyDestroyWallItem() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyDestroyWallItem();
  }

  public static String GetEventObjectDetectionKeyCancelWallItem() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyCancelWallItem();
  }

  public static String GetEventObjectDetectionKeyCreateManualWallItem() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyCreateManualWallItem();
  }

  public static String GetEventObjectDetectionKeyWallItemConfirmed() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyWallItemConfirmed();
  }

  public static String GetEventObjectDetectionKeyModeStatusChanged() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyModeStatusChanged();
  }

  public static String GetEventObjectDetectionKeyPictureUploadStatusChanged() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyPictureUploadStatusChanged();
  }

  public static String GetEventObjectDetectionKeyPictureUUID() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyPictureUUID();
  }

  public static String GetEventObjectDetectionKeyPictureOrientation() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyPictureOrientation();
  }

  public static String GetEventObjectDetectionKeyDistanceToWall() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyDistanceToWall();
  }

  public static String GetEventObjectDetectionKeyAngleToWall() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyAngleToWall();
  }

  public static String GetEventObjectDetectionKeyObjectType() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyObjectType();
  }

  public static String GetEventObjectDetectionKeyObjectDimension() {
    return ResearchAnalyticsKeysJNI.GetEventObjectDetectionKeyObjectDimension();
  }


  /**
   * The keys in the order of their GetKey* getters; GetStringFromKey/GetKeyFromString convert by
   * this numbering.
   */
  public enum Key {
    /**
     * Ordinal 0, so GetStringFromKey(Key.None) sends 0, and a 0 handed to swigToEnum comes back as
     * this constant.
     */
    None,
    Analytics,
    AppId,
    Device,
    Email,
    InstallDate,
    BirthdayUpdateDate,
    LastForegroundDate,
    LastBackgroundDate,
    CumulatedWorkDuration,
    SessionCount,
    CaptureCount,
    Events,
    Event,
    Statistics,
    Captures,
    Capture,
    Type,
    Action,
    Data,
    DataLength,
    Id,
    Plan,
    PlanId,
    PlanUuid,
    OldPlanId,
    NewPlanId,
    PlanName,
    NewPlanName,
    SamplePlan,
    Floors,
    Floor,
    FloorId,
    FloorName,
    Rooms,
    Room,
    RoomId,
    RoomName,
    Symbol,
    SymbolUuid,
    SymbolId,
    SymbolName,
    Points,
    Point,
    Total,
    Stencils,
    CallerName,
    Completed,
    MagicMeasure,
    Index,
    Sharing,
    Exported,
    Received,
    Sent,
    Uploaded,
    Downloaded,
    Axis,
    WallItem,
    Furniture,
    Wire,
    Module,
    ModuleUuid,
    ModuleId,
    ModuleName,
    Task,
    Owner,
    Time,
    Begin,
    End,
    DimensionType,
    DimensionTypeNone,
    DimensionTypeMain,
    DimensionTypeWall,
    DimensionTypeWallObject,
    DimensionTypeWallItem,
    DimensionTypeBeforeWallItem,
    DimensionTypeAfterWallItem,
    DimensionTypePatch,
    DimensionTypeConstraint,
    Locked,
    LockedWithLaser,
    SizeType,
    Width,
    Depth,
    Category,
    Date,
    Storage,
    Local,
    Cloud,
    Success,
    Level,
    /**
     * Inside this enum's body, a bare Key used in an expression such as Key.values() names this
     * constant rather than the type. That call still reaches the static values() method, and type
     * positions such as Key[] and Key.class still mean the enum. The constant's ordinal is 91.
     */
    Key,
    Value,
    OldValue,
    NewValue,
    Context,
    CatalogObject,
    /**
     * Last constant, at ordinal 97. Appending a new constant after it gives the new one 98 and
     * keeps every existing number, whereas inserting one earlier shifts every later number that
     * GetStringFromKey sends.
     */
    WorkDuration;

    /**
     * Final and based on the ordinal, so the integer exchanged with ResearchAnalyticsKeysJNI is
     * the declaration position. Renaming a constant keeps its number; reordering constants changes
     * it.
     */
    public final int swigValue() {
      return ordinal();
    }

    /**
     * Inverse of swigValue for this enum. For any constant k, swigToEnum(k.swigValue()) returns k,
     * because values() lists the constants in ordinal order.
     */
    public static Key swigToEnum(int swigValue) {
      // values() returns a new copy of the constants array on each call, so every conversion
      // allocates a 98-element array; nothing is kept between calls.
      Key[] values = Key.values();
      // Accepts exactly 0 through values.length - 1, that is 0 to 97. A value of 97 returns
      // WorkDuration; 98 fails the first test and -1 fails the second, and both fall through to
      // the throw.
      if (swigValue < values.length && swigValue >= 0)
        return values[swigValue];
      // The message joins Key.class, whose string form is "class" followed by the binary class
      // name, with the rejected number. IllegalArgumentException is unchecked, so it reaches
      // callers of GetKeyFromString without being declared.
      throw new IllegalArgumentException("No enum " + Key.class + " with value " + swigValue);
    }
  }
}
