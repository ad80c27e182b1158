/*
 * Declares the Java entry points into a native analytics key library, and every method is static
 * and native with no Java body. One group converts key names to int codes and back, one method per
 * key family in each direction. Every other method takes no argument and returns a single key
 * string. Calls bind to native symbols at first use, so the library must already be loaded into
 * the process, or the JVM throws UnsatisfiedLinkError. The class holds no state, so calls need no
 * set order.
 */
package com.evravio.magicplan.core.swig.analytics;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class ResearchAnalyticsKeysJNI {
  /**
   * Name-to-code lookups, one per key family, each returning an int that only makes sense within
   * that family. The Java declarations add no checks, so an empty or null jarg1 reaches native
   * code unchanged. For the event-type family, passing the result to EventTypeKey.swigToEnum gives
   * an instance only for codes 0 through 8, and any other value makes that method throw
   * IllegalArgumentException.
   */
  public final static native int GetKeyFromString(String jarg1);
  public final static native int GetEventTypeKeyFromString(String jarg1);
  public final static native int GetEventInspectionTypeKeyFromString(String jarg1);
  public final static native int GetEventModificationPlanKeyFromString(String jarg1);
  public final static native int GetCaptureKeyFromString(String jarg1);
  public final static native int GetEventConfigurationTypeKeyFromString(String jarg1);
  public final static native int GetEventConfigurationAppKeyFromString(String jarg1);
  public final static native int GetEventConfigurationArConfigKeyFromString(String jarg1);
  public final static native int GetEventConfigurationCalibrationKeyFromString(String jarg1);
  public final static native int GetStatisticsKeyFromString(String jarg1);
  /**
   * The int result can be passed to MagicMeasureKey.swigToEnum, which accepts 0 through 8 and
   * throws for any other value.
   */
  public final static native int GetMagicMeasureKeyFromString(String jarg1);
  public final static native int GetEventObjectDetectionKeyFromString(String jarg1);
  public final static native int GetEventKeyFromString(String jarg1);
  public final static native int GetTestKeyFromString(String jarg1);
  /**
   * Code-to-name lookups that mirror the group above. Each of the fourteen family suffixes appears
   * once in each group, so GetCaptureKeyFromString pairs with GetStringFromCaptureKey. To get an
   * int from an enum instance, call swigValue(): for example EventTypeKey_Capture.swigValue() is
   * 4.
   */
  public final static native String GetStringFromKey(int jarg1);
  public final static native String GetStringFromEventTypeKey(int jarg1);
  public final static native String GetStringFromEventInspectionTypeKey(int jarg1);
  public final static native String GetStringFromEventModificationPlanKey(int jarg1);
  public final static native String GetStringFromCaptureKey(int jarg1);
  public final static native String GetStringFromEventConfigurationTypeKey(int jarg1);
  public final static native String GetStringFromEventConfigurationAppKey(int jarg1);
  public final static native String GetStringFromEventConfigurationArConfigKey(int jarg1);
  public final static native String GetStringFromEventConfigurationCalibrationKey(int jarg1);
  public final static native String GetStringFromStatisticsKey(int jarg1);
  /**
   * MagicMeasureKey codes run from CancelCapture at 0 to Count at 8, so a caller holding such an
   * instance passes one of those values here.
   */
  public final static native String GetStringFromMagicMeasureKey(int jarg1);
  public final static native String GetStringFromEventObjectDetectionKey(int jarg1);
  public final static native String GetStringFromEventKey(int jarg1);
  public final static native String GetStringFromTestKey(int jarg1);
  /**
   * From here to the end, each method takes no argument and returns one key string. Nothing here
   * caches the result, so every call crosses into native code, and a loop that calls a getter
   * repeatedly pays that cost each time.
   */
  public final static native String GetKeyAnalytics();
  public final static native String GetKeyEvents();
  public final static native String GetKeyEvent();
  public final static native String GetKeyDate();
  public final static native String GetKeyTime();
  public final static native String GetKeyCategory();
  public final static native String GetKeyType();
  public final static native String GetKeySuccess();
  public final static native String GetKeyStatistics();
  public final static native String GetKeyPlanUuid();
  public final static native String GetKeySymbol();
  public final static native String GetKeySymbolId();
  public final static native String GetKeyStencils();
  public final static native String GetKeyFloors();
  public final static native String GetKeyRooms();
  public final static native String GetKeyFurniture();
  public final static native String GetKeyTask();
  public final static native String GetKeyKey();
  public final static native String GetKeyValue();
  public final static native String GetKeyOwner();
  public final static native String GetKeyLevel();
  public final static native String GetKeyWidth();
  public final static native String GetKeyDepth();
  public final static native String GetKeyInstallDate();
  public final static native String GetKeySharing();
  public final static native String GetKeyStorage();
  public final static native String GetKeyModule();
  public final static native String GetKeyLocked();
  public final static native String GetKeyLockedWithLaser();
  public final static native String GetKeyAction();
  public final static native String GetKeyRoom();
  public final static native String GetKeyModuleId();
  public final static native String GetKeyRoomId();
  public final static native String GetKeySymbolName();
  public final static native String GetKeyRoomName();
  public final static native String GetKeyModuleName();
  public final static native String GetKeySymbolUuid();
  public final static native String GetKeyModuleUuid();
  /**
   * The nine GetKeyDimensionType* getters are declared apart from GetKeyDimensionType further
   * down. The declarations do not link them, so any relation between them comes only from the
   * strings the native side returns.
   */
  public final static native String GetKeyDimensionTypeConstraint();
  public final static native String GetKeyDimensionTypeNone();
  public final static native String GetKeyDimensionTypePatch();
  public final static native String GetKeyDimensionTypeWallObject();
  public final static native String GetKeyDimensionTypeWall();
  public final static native String GetKeyDimensionTypeWallItem();
  public final static native String GetKeyDimensionTypeAfterWallItem();
  public final static native String GetKeyDimensionTypeBeforeWallItem();
  public final static native String GetKeyDimensionTypeMain();
  public final static native String GetKeySizeType();
  public final static native String GetKeyAppId();
  public final static native String GetKeyDevice();
  public final static native String GetKeyFloor();
  public final static native String GetKeyPlan();
  public final static native String GetKeyPlanId();
  public final static native String GetKeyPlanName();
  public final static native String GetKeyFloorName();
  public final static native String GetKeyDimensionType();
  public final static native String GetKeyLocal();
  public final static native String GetKeyContext();
  public final static native String GetKeyExported();
  public final static native String GetKeyCloud();
  public final static native String GetKeySamplePlan();
  public final static native String GetKeyOldPlanId();
  public final static native String GetKeyNewPlanId();
  public final static native String GetKeyNewPlanName();
  public final static native String GetKeyOldValue();
  public final static native String GetKeyNewValue();
  /**
   * Like every getter here, these return only key names. Nothing in the signatures fixes the
   * format of values recorded under them, such as dates or durations.
   */
  public final static native String GetKeyLastForegroundDate();
  public final static native String GetKeyLastBackgroundDate();
  public final static native String GetKeyBirthdayUpdateDate();
  public final static native String GetKeyCumulatedWorkDuration();
  public final static native String GetKeyEmail();
  public final static native String GetKeyMagicMeasure();
  public final static native String GetKeyWallItem();
  public final static native String GetKeyWire();
  public final static native String GetKeyFloorId();
  public final static native String GetKeyCompleted();
  public final static native String GetKeyBegin();
  public final static native String GetKeyEnd();
  public final static native String GetKeyPoints();
  public final static native String GetKeyId();
  public final static native String GetKeyPoint();
  public final static native String GetKeyAxis();
  public final static native String GetKeyIndex();
  public final static native String GetKeyCallerName();
  public final static native String GetKeyTotal();
  public final static native String GetKeyDownloaded();
  public final static native String GetKeyUploaded();
  public final static native String GetKeySent();
  public final static native String GetKeyReceived();
  public final static native String GetKeySessionCount();
  public final static native String GetKeyWorkDuration();
  public final static native String GetKeyCaptureCount();
  public final static native String GetKeyCaptures();
  public final static native String GetKeyCatalogObject();
  public final static native String GetKeyData();
  public final static native String GetKeyDataLength();
  /**
   * Each GetEventTypeKey* getter heads its family: Configuration is followed by its type, app,
   * calibration and ArConfig keys. The same pattern repeats for Statistics, Capture, MagicMeasure,
   * Inspection, Modification, ObjectDetection and Test. These eight match the eight EventTypeKey
   * constants other than Count, which has no getter.
   */
  public final static native String GetEventTypeKeyConfiguration();
  public final static native String GetEventConfigurationTypeKeyApp();
  public final static native String GetEventConfigurationTypeKeyArConfig();
  public final static native String GetEventConfigurationTypeKeyCalibration();
  /**
   * The app configuration keys convert to and from codes through
   * GetEventConfigurationAppKeyFromString and GetStringFromEventConfigurationAppKey.
   */
  public final static native String GetEventConfigurationAppKeySignIn();
  public final static native String GetEventConfigurationAppKeySignUp();
  public final static native String GetEventConfigurationAppKeySignOut();
  public final static native String GetEventConfigurationAppKeyInstall();
  public final static native String GetEventConfigurationAppKeyForeground();
  public final static native String GetEventConfigurationAppKeyBackground();
  public final static native String GetEventConfigurationAppKeySoftReset();
  /**
   * The calibration keys come in pairs: UserHeight, UserPosture, Imu and Camera each have a
   * matching *Reset getter below.
   */
  public final static native String GetEventConfigurationCalibrationKeyUserHeight();
  public final static native String GetEventConfigurationCalibrationKeyUserPosture();
  public final static native String GetEventConfigurationCalibrationKeyImu();
  public final static native String GetEventConfigurationCalibrationKeyCamera();
  public final static native String GetEventConfigurationCalibrationKeyUserHeightReset();
  public final static native String GetEventConfigurationCalibrationKeyUserPostureReset();
  public final static native String GetEventConfigurationCalibrationKeyImuReset();
  public final static native String GetEventConfigurationCalibrationKeyCameraReset();
  /**
   * The ArConfig family has this single getter, Update.
   */
  public final static native String GetEventConfigurationArConfigKeyUpdate();
  /**
   * The fifteen statistics getters share one conversion pair, GetStatisticsKeyFromString and
   * GetStringFromStatisticsKey.
   */
  public final static native String GetEventTypeKeyStatistics();
  public final static native String GetStatisticsKeyStatus();
  public final static native String GetStatisticsKeyCaptured();
  public final static native String GetStatisticsKeyDrawn();
  public final static native String GetStatisticsKeyCreationDate();
  public final static native String GetStatisticsKeyLastModificationDate();
  public final static native String GetStatisticsKeyLastInspectionDate();
  public final static native String GetStatisticsKeyFilled();
  public final static native String GetStatisticsKeyPhotos();
  public final static native String GetStatisticsKeySimpleRooms();
  public final static native String GetStatisticsKeyComplexRooms();
  public final static native String GetStatisticsKeyIntermediateRooms();
  public final static native String GetStatisticsKeyWalls();
  public final static native String GetStatisticsKeyWallsLocked();
  public final static native String GetStatisticsKeyWallsLockedWithLaser();
  public final static native String GetStatisticsKeyRemoved();
  /**
   * The fifteen CaptureKey getters follow, from CaptureType to Done.
   */
  public final static native String GetEventTypeKeyCapture();
  public final static native String GetCaptureKeyCaptureType();
  public final static native String GetCaptureKeyWallHeight();
  public final static native String GetCaptureKeyFirstPointOfDoor();
  public final static native String GetCaptureKeyLastPointOfDoor();
  public final static native String GetCaptureKeyYaw();
  public final static native String GetCaptureKeyPitch();
  public final static native String GetCaptureKeyPitchCeiling();
  public final static native String GetCaptureKeyPitchGround();
  public final static native String GetCaptureKeyUserHeight();
  public final static native String GetCaptureKeyUserCalibration();
  public final static native String GetCaptureKeyFloorType();
  public final static native String GetCaptureKeyRoomType();
  public final static native String GetCaptureKeyStartDate();
  public final static native String GetCaptureKeyEndDate();
  public final static native String GetCaptureKeyDone();
  /**
   * This getter uses the general GetKey prefix, though it is declared among the capture getters.
   */
  public final static native String GetKeyCapture();
  /**
   * The eight MagicMeasure getters match MagicMeasureKey's constants other than Count, but in
   * another order: CancelCapture, code 0 in MagicMeasureKey, is declared seventh here. Declaration
   * order in this class has no effect on codes, which come from the order of constants in
   * MagicMeasureKey.
   */
  public final static native String GetEventTypeKeyMagicMeasure();
  public final static native String GetMagicMeasureKeyMeasureType();
  public final static native String GetMagicMeasureKeyMeasure();
  public final static native String GetMagicMeasureKeyExitMeasure();
  public final static native String GetMagicMeasureKeyModifyMeasure();
  public final static native String GetMagicMeasureKeyMeasureName();
  public final static native String GetMagicMeasureKeyChanged();
  public final static native String GetMagicMeasureKeyCancelCapture();
  public final static native String GetMagicMeasureKeyStatus();
  /**
   * The inspection family has two getters, Info and Tap3DFloor.
   */
  public final static native String GetEventTypeKeyInspection();
  public final static native String GetEventInspectionTypeKeyInfo();
  public final static native String GetEventInspectionTypeKeyTap3DFloor();
  /**
   * The 68 modification getters are grouped by the word after PlanKey: Room (37), Form (3), Floor
   * (9), Estimator (7), Plan (6), Camera (4) and Dimension (2). All of them share one conversion
   * pair, GetEventModificationPlanKeyFromString and GetStringFromEventModificationPlanKey.
   */
  public final static native String GetEventTypeKeyModification();
  public final static native String GetEventModificationPlanKeyRoomOpen();
  public final static native String GetEventModificationPlanKeyRoomSelect();
  public final static native String GetEventModificationPlanKeyRoomRotate();
  public final static native String GetEventModificationPlanKeyRoomDuplicate();
  public final static native String GetEventModificationPlanKeyRoomEqualize();
  public final static native String GetEventModificationPlanKeyRoomOpenSymbols();
  public final static native String GetEventModificationPlanKeyRoomAddSymbol();
  public final static native String GetEventModificationPlanKeyRoomAddFurniture();
  public final static native String GetEventModificationPlanKeyRoomAddWallItem();
  public final static native String GetEventModificationPlanKeyRoomAddFreeForm();
  public final static native String GetEventModificationPlanKeyRoomAddCapture();
  public final static native String GetEventModificationPlanKeyRoomAddFillerRoom();
  public final static native String GetEventModificationPlanKeyRoomAddFillerWall();
  public final static native String GetEventModificationPlanKeyRoomDropSymbol();
  public final static native String GetEventModificationPlanKeyRoomRemoveFurniture();
  public final static native String GetEventModificationPlanKeyRoomRemoveWallItem();
  public final static native String GetEventModificationPlanKeyRoomRemovePoint();
  public final static native String GetEventModificationPlanKeyRoomSelectFurniture();
  public final static native String GetEventModificationPlanKeyRoomMoveFurniture();
  public final static native String GetEventModificationPlanKeyRoomRotateFurniture();
  public final static native String GetEventModificationPlanKeyRoomSelectWallItem();
  public final static native String GetEventModificationPlanKeyRoomMoveWallItem();
  public final static native String GetEventModificationPlanKeyRoomDuplicateWallItem();
  public final static native String GetEventModificationPlanKeyRoomSelectWall();
  public final static native String GetEventModificationPlanKeyRoomMoveWall();
  public final static native String GetEventModificationPlanKeyRoomSelectPoint();
  public final static native String GetEventModificationPlanKeyRoomAddPoint();
  public final static native String GetEventModificationPlanKeyRoomMovePoint();
  public final static native String GetEventModificationPlanKeyRoomMove();
  public final static native String GetEventModificationPlanKeyRoomRemovePlanObject();
  public final static native String GetEventModificationPlanKeyRoomDropWallItem();
  public final static native String GetEventModificationPlanKeyRoomAddSquare();
  public final static native String GetEventModificationPlanKeyRoomFreeForm();
  public final static native String GetEventModificationPlanKeyRoomCapture();
  public final static native String GetEventModificationPlanKeyRoomDelete();
  public final static native String GetEventModificationPlanKeyRoomMerge();
  public final static native String GetEventModificationPlanKeyRoomClose();
  /**
   * The Form keys are Open, ChangeInformation and Close.
   */
  public final static native String GetEventModificationPlanKeyFormOpen();
  public final static native String GetEventModificationPlanKeyFormChangeInformation();
  public final static native String GetEventModificationPlanKeyFormClose();
  public final static native String GetEventModificationPlanKeyFloorRotate();
  public final static native String GetEventModificationPlanKeyFloorAddSymbol();
  public final static native String GetEventModificationPlanKeyFloorRemoveSymbol();
  public final static native String GetEventModificationPlanKeyFloorOpenSymbols();
  public final static native String GetEventModificationPlanKeyFloorDuplicateSymbol();
  public final static native String GetEventModificationPlanKeyFloorDropSymbol();
  public final static native String GetEventModificationPlanKeyFloorAggregation();
  public final static native String GetEventModificationPlanKeyFloorOpen();
  public final static native String GetEventModificationPlanKeyFloorClose();
  /**
   * In the Estimator group, Close and Open come after the add and remove keys, unlike the Room and
   * Floor groups. Declaration order here carries no meaning.
   */
  public final static native String GetEventModificationPlanKeyEstimatorAddModule();
  public final static native String GetEventModificationPlanKeyEstimatorAddObject();
  public final static native String GetEventModificationPlanKeyEstimatorRemoveTaskFromModule();
  public final static native String GetEventModificationPlanKeyEstimatorRemoveModule();
  public final static native String GetEventModificationPlanKeyEstimatorRemoveObject();
  public final static native String GetEventModificationPlanKeyEstimatorClose();
  public final static native String GetEventModificationPlanKeyEstimatorOpen();
  public final static native String GetEventModificationPlanKeyPlanOpen();
  public final static native String GetEventModificationPlanKeyPlanClose();
  public final static native String GetEventModificationPlanKeyPlanAdd();
  public final static native String GetEventModificationPlanKeyPlanChangeName();
  public final static native String GetEventModificationPlanKeyPlanChangeId();
  public final static native String GetEventModificationPlanKeyPlanRemove();
  /**
   * Camera has four separate getters, Open, Close, Finish and Cancel, each a distinct native
   * function.
   */
  public final static native String GetEventModificationPlanKeyCameraOpen();
  public final static native String GetEventModificationPlanKeyCameraClose();
  public final static native String GetEventModificationPlanKeyCameraFinish();
  public final static native String GetEventModificationPlanKeyCameraCancel();
  public final static native String GetEventModificationPlanKeyDimensionSet();
  public final static native String GetEventModificationPlanKeyDimensionSelect();
  /**
   * GetKeyNone uses the general GetKey prefix, though it is declared after the modification
   * family.
   */
  public final static native String GetKeyNone();
  /**
   * Fifteen ObjectDetection getters follow. They convert through
   * GetEventObjectDetectionKeyFromString and GetStringFromEventObjectDetectionKey.
   */
  public final static native String GetEventTypeKeyObjectDetection();
  public final static native String GetEventObjectDetectionKeyModeStatusChanged();
  public final static native String GetEventObjectDetectionKeySelectType();
  public final static native String GetEventObjectDetectionKeySelectSubType();
  public final static native String GetEventObjectDetectionKeyTakeAIShot();
  public final static native String GetEventObjectDetectionKeyWallItemConfirmed();
  public final static native String GetEventObjectDetectionKeyDestroyWallItem();
  public final static native String GetEventObjectDetectionKeyCreateManualWallItem();
  public final static native String GetEventObjectDetectionKeyCancelWallItem();
  public final static native String GetEventObjectDetectionKeyObjectType();
  public final static native String GetEventObjectDetectionKeyObjectDimension();
  public final static native String GetEventObjectDetectionKeyDistanceToWall();
  public final static native String GetEventObjectDetectionKeyAngleToWall();
  public final static native String GetEventObjectDetectionKeyPictureUUID();
  public final static native String GetEventObjectDetectionKeyPictureOrientation();
  public final static native String GetEventObjectDetectionKeyPictureUploadStatusChanged();
  /**
   * The test family has a single getter, DataLength. It is a distinct native function from
   * GetKeyDataLength in the general set.
   */
  public final static native String GetEventTypeKeyTest();
  public final static native String GetTestKeyDataLength();
  /**
   * The last three getters carry the EventKey prefix used by GetEventKeyFromString and
   * GetStringFromEventKey. No GetEventTypeKey* getter heads them.
   */
  public final static native String GetEventKeyTimeStamp();
  public final static native String GetEventKeyMPBuildVersion();
  public final static native String GetEventKeyMPVersion();
}
