/*
 * Exposes an analytics component held on the native side through AnalyticsJNI. A wrapper object
 * carries a native handle for per-instance settings: app id, the mode, build, account and
 * activation modes, stored timestamps, work duration and activation state. Static methods forward
 * session control, counters and many event-logging calls. Instances normally come from Get(),
 * which wraps a shared native object without owning it. Getters decode native ints into the nested
 * enum-like classes through swigToEnum, and setters send swigValue() ints down. Each static
 * LogEvent method turns its model-object arguments into handles with that type's getCPtr, passes
 * the objects along too, and returns the native double result untouched.
 */
package com.evravio.magicplan.core.swig.analytics;

import com.evravio.magicplan.core.swig.Dimension;
import com.evravio.magicplan.core.swig.EstimateEditor;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.Furniture;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.SetSizeType;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.WallItem;
import com.evravio.utils.swig.MapStringString;

/**
 * Holds no Java-side state beyond the handle and the ownership flag; every setting is read and
 * written through the handle, so wrappers that share a handle share those settings.
 */
public class ResearchAnalytics {
  /**
   * Native address of the wrapped object; 0 means no object, either because the wrapper was built
   * with 0 or because delete() has run. Being transient, it is left out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object; delete() clears it
   * before freeing, so the free happens at most once per wrapper.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps whatever handle it is given without checking it; cMemoryOwn decides whether delete() or
   * finalization will free the native object, and Get() always passes false.
   */
  public ResearchAnalytics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Unwraps a wrapper into its raw handle for native calls; a null wrapper maps to 0 here instead
   * of raising NullPointerException, so null arguments reach the native side as handle 0.
   */
  public static long getCPtr(ResearchAnalytics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * If the garbage collector finalizes this wrapper, delete() runs, so an owning wrapper that was
   * never deleted explicitly frees its native object then; a non-owning wrapper only clears its
   * handle.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that two callers, one possibly the finalizer, cannot both see a nonzero owned
   * handle and free it twice. Ownership is dropped before the native free and the handle is zeroed
   * afterwards, so any repeat call finds 0 and does nothing; a non-owning wrapper just forgets its
   * handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AnalyticsJNI.delete_ResearchAnalytics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * True for a wrapper built from handle 0 or already deleted; the instance methods below do not
   * consult this and would still forward the 0 handle to native code.
   */
  public boolean isNull() {
    return (swigCPtr == 0);
  }
  
  /**
   * Each call builds a new non-owning wrapper around the handle the native side returns, so
   * deleting or finalizing one never frees the native object, and two results compare unequal with
   * == even when they hold the same handle.
   */
  public static ResearchAnalytics Get() {
    return new ResearchAnalytics(AnalyticsJNI.ResearchAnalytics_Get(), false);
  }
  
  /**
   * Both enums are unwrapped with swigValue() before the call, so a null for either throws
   * NullPointerException in Java and nothing reaches native code.
   */
  public static void StartSession(BuildMode buildMode, AccountMode accountMode) {
    AnalyticsJNI.ResearchAnalytics_StartSession(buildMode.swigValue(), accountMode.swigValue());
  }
  
  /**
   * Takes no handle, so it acts only through native state; Java wrappers already handed out by
   * Get() keep the handle values they hold, since this call does not change them.
   */
  public static void Reset() {
    AnalyticsJNI.ResearchAnalytics_Reset();
  }
  
  /**
   * Instance accessors pass the handle together with this wrapper; having this as an argument
   * keeps the wrapper reachable for the length of the native call, so finalization cannot run
   * delete() on it mid-call.
   */
  public String getAppId() {
    return AnalyticsJNI.ResearchAnalytics_getAppId(swigCPtr, this);
  }
  
  public void setAppId(String appId) {
    AnalyticsJNI.ResearchAnalytics_setAppId(swigCPtr, this, appId);
  }
  
  /**
   * Decodes the native int with Mode.swigToEnum; a value outside the four-entry Mode table raises
   * IllegalArgumentException rather than returning null.
   */
  public Mode getMode() {
    return Mode.swigToEnum(AnalyticsJNI.ResearchAnalytics_getMode(swigCPtr, this));
  }
  
  /**
   * Sends mode.swigValue(); a null mode throws NullPointerException before the native call. Java
   * rejects neither MODE_NONE nor MODE_COUNT, so any such check would happen natively.
   */
  public void setMode(Mode mode) {
    AnalyticsJNI.ResearchAnalytics_setMode(swigCPtr, this, mode.swigValue());
  }
  
  /**
   * The three mode predicates are answered natively, not derived in Java from getMode(), so each
   * costs its own native call.
   */
  public boolean isAppMode() {
    return AnalyticsJNI.ResearchAnalytics_isAppMode(swigCPtr, this);
  }
  
  public boolean isSdkMode() {
    return AnalyticsJNI.ResearchAnalytics_isSdkMode(swigCPtr, this);
  }
  
  public boolean isAnyMode() {
    return AnalyticsJNI.ResearchAnalytics_isAnyMode(swigCPtr, this);
  }
  
  /**
   * The string comes from native code and is independent of Mode.toString(), which returns the
   * Java constant name; nothing here ties the two together.
   */
  public String getModeAsString() {
    return AnalyticsJNI.ResearchAnalytics_getModeAsString(swigCPtr, this);
  }
  
  /**
   * Decodes with BuildMode.swigToEnum over five values 0 through 4; for example native 0 yields
   * BUILDMODE_NONE through the array fast path, and native 5 throws IllegalArgumentException.
   */
  public BuildMode getBuildMode() {
    return BuildMode.swigToEnum(AnalyticsJNI.ResearchAnalytics_getBuildMode(swigCPtr, this));
  }
  
  /**
   * A null buildMode fails on swigValue() with NullPointerException in Java, leaving the native
   * build mode unchanged.
   */
  public void setBuildMode(BuildMode buildMode) {
    AnalyticsJNI.ResearchAnalytics_setBuildMode(swigCPtr, this, buildMode.swigValue());
  }
  
  /**
   * Like the mode predicates, the build-mode checks are evaluated natively on each call instead of
   * comparing getBuildMode() results in Java.
   */
  public boolean isBuildModeMagicPlan() {
    return AnalyticsJNI.ResearchAnalytics_isBuildModeMagicPlan(swigCPtr, this);
  }
  
  public boolean isBuildModeMagicPlanCsi() {
    return AnalyticsJNI.ResearchAnalytics_isBuildModeMagicPlanCsi(swigCPtr, this);
  }
  
  public boolean isBuildModeMagicPlanStanley() {
    return AnalyticsJNI.ResearchAnalytics_isBuildModeMagicPlanStanley(swigCPtr, this);
  }
  
  public String getBuildModeAsString() {
    return AnalyticsJNI.ResearchAnalytics_getBuildModeAsString(swigCPtr, this);
  }
  
  /**
   * Decodes with AccountMode.swigToEnum over four values; native 2 returns ACCOUNTMODE_PROD,
   * native 3 returns ACCOUNTMODE_COUNT, and anything else throws.
   */
  public AccountMode getAccountMode() {
    return AccountMode.swigToEnum(AnalyticsJNI.ResearchAnalytics_getAccountMode(swigCPtr, this));
  }
  
  /**
   * A null accountMode throws NullPointerException before crossing into native code.
   */
  public void setAccountMode(AccountMode accountMode) {
    AnalyticsJNI.ResearchAnalytics_setAccountMode(swigCPtr, this, accountMode.swigValue());
  }
  
  public boolean isAccountModeDev() {
    return AnalyticsJNI.ResearchAnalytics_isAccountModeDev(swigCPtr, this);
  }
  
  public boolean isAccountModeProd() {
    return AnalyticsJNI.ResearchAnalytics_isAccountModeProd(swigCPtr, this);
  }
  
  public String getAccountModeAsString() {
    return AnalyticsJNI.ResearchAnalytics_getAccountModeAsString(swigCPtr, this);
  }
  
  /**
   * Decodes over the six ActivationMode entries 0 through 5; native 5 returns ACTIVATIONMODE_COUNT
   * and native 6 throws IllegalArgumentException.
   */
  public ActivationMode getActivationMode() {
    return ActivationMode.swigToEnum(AnalyticsJNI.ResearchAnalytics_getActivationMode(swigCPtr, this));
  }
  
  /**
   * A null activationMode throws NullPointerException in Java; every table entry,
   * ACTIVATIONMODE_COUNT included, is sent as its plain int.
   */
  public void setActivationMode(ActivationMode activationMode) {
    AnalyticsJNI.ResearchAnalytics_setActivationMode(swigCPtr, this, activationMode.swigValue());
  }
  
  public boolean isActivationModeBoSenso() {
    return AnalyticsJNI.ResearchAnalytics_isActivationModeBoSenso(swigCPtr, this);
  }
  
  public boolean isActivationModeSubscriber() {
    return AnalyticsJNI.ResearchAnalytics_isActivationModeSubscriber(swigCPtr, this);
  }
  
  public boolean isActivationModeWindoors() {
    return AnalyticsJNI.ResearchAnalytics_isActivationModeWindoors(swigCPtr, this);
  }
  
  /**
   * ACTIVATIONMODE_ALL has its own table value, 4; this predicate is answered natively, and Java
   * derives nothing from the other activation predicates.
   */
  public boolean isActivationModeAll() {
    return AnalyticsJNI.ResearchAnalytics_isActivationModeAll(swigCPtr, this);
  }
  
  public String getActivationModeAsString() {
    return AnalyticsJNI.ResearchAnalytics_getActivationModeAsString(swigCPtr, this);
  }
  
  /**
   * Stored timestamps cross as plain doubles in both directions, with no unit conversion or
   * validation on the Java side.
   */
  public double getInstallDate() {
    return AnalyticsJNI.ResearchAnalytics_getInstallDate(swigCPtr, this);
  }
  
  public void setInstallDate(double timeStamp) {
    AnalyticsJNI.ResearchAnalytics_setInstallDate(swigCPtr, this, timeStamp);
  }
  
  public double getLastForegroundDate() {
    return AnalyticsJNI.ResearchAnalytics_getLastForegroundDate(swigCPtr, this);
  }
  
  public void setLastForegroundDate(double timeStamp) {
    AnalyticsJNI.ResearchAnalytics_setLastForegroundDate(swigCPtr, this, timeStamp);
  }
  
  public double getLastBackgroundDate() {
    return AnalyticsJNI.ResearchAnalytics_getLastBackgroundDate(swigCPtr, this);
  }
  
  public void setLastBackgroundDate(double timeStamp) {
    AnalyticsJNI.ResearchAnalytics_setLastBackgroundDate(swigCPtr, this, timeStamp);
  }
  
  public double getCumulatedWorkDuration() {
    return AnalyticsJNI.ResearchAnalytics_getCumulatedWorkDuration(swigCPtr, this);
  }
  
  /**
   * The value is forwarded unchanged; LogEventAppWorkDuration takes its duration as a separate
   * argument and does not read this setting in Java.
   */
  public void setCumulatedWorkDuration(double milliseconds) {
    AnalyticsJNI.ResearchAnalytics_setCumulatedWorkDuration(swigCPtr, this, milliseconds);
  }
  
  public boolean isActivated() {
    return AnalyticsJNI.ResearchAnalytics_isActivated(swigCPtr, this);
  }
  
  /**
   * Both true and false are forwarded as the single flag; what isActivated() later returns is
   * decided natively.
   */
  public void activate(boolean isActivated) {
    AnalyticsJNI.ResearchAnalytics_activate(swigCPtr, this, isActivated);
  }
  
  /**
   * Takes nothing beyond the handle, so its outcome rests only on state already held by the native
   * object.
   */
  public void manageActivation() {
    AnalyticsJNI.ResearchAnalytics_manageActivation(swigCPtr, this);
  }
  
  /**
   * Session and capture counters are static and need no wrapper; counts come back as Java long.
   */
  public static long GetSessionCount() {
    return AnalyticsJNI.ResearchAnalytics_GetSessionCount();
  }
  
  public static boolean IsFirstSession() {
    return AnalyticsJNI.ResearchAnalytics_IsFirstSession();
  }
  
  public static long GetCaptureCount() {
    return AnalyticsJNI.ResearchAnalytics_GetCaptureCount();
  }
  
  /**
   * Takes an int while GetCaptureCount returns a long, so writing back a count read from it needs
   * a narrowing cast, and a count above Integer.MAX_VALUE would not fit.
   */
  public static void SetCaptureCount(int captureCount) {
    AnalyticsJNI.ResearchAnalytics_SetCaptureCount(captureCount);
  }
  
  public static double GetTimeStamp() {
    return AnalyticsJNI.ResearchAnalytics_GetTimeStamp();
  }
  
  /**
   * Validity is judged natively; Java passes NaN, negative or infinite doubles through without any
   * check.
   */
  public static boolean IsValidTimeStamp(double timeStamp) {
    return AnalyticsJNI.ResearchAnalytics_IsValidTimeStamp(timeStamp);
  }
  
  public static boolean IsTimeBombActivated() {
    return AnalyticsJNI.ResearchAnalytics_IsTimeBombActivated();
  }
  
  public static void LogAnalyticsProperties() {
    AnalyticsJNI.ResearchAnalytics_LogAnalyticsProperties();
  }
  
  /**
   * Overload without properties; both overloads forward the event name and the boolean flag
   * unchanged and return the native double result.
   */
  public static double LogEvent(String eventName, boolean sendToMixpanel) {
    return AnalyticsJNI.ResearchAnalytics_LogEvent__SWIG_0(eventName, sendToMixpanel);
  }
  
  /**
   * The properties map travels as its handle plus the Java object; a null map becomes handle 0 via
   * MapStringString.getCPtr instead of failing here.
   */
  public static double LogEvent(String eventName, MapStringString properties, boolean sendToMixpanel) {
    return AnalyticsJNI.ResearchAnalytics_LogEvent__SWIG_1(eventName, MapStringString.getCPtr(properties), properties, sendToMixpanel);
  }
  
  /**
   * Register and Unregister are separate static calls; Java keeps no record of whether Register
   * ran first, so pairing them is left to callers and native code.
   */
  public static void RegisterCaptureInProperties() {
    AnalyticsJNI.ResearchAnalytics_RegisterCaptureInProperties();
  }
  
  public static void UnregisterCaptureInProperties() {
    AnalyticsJNI.ResearchAnalytics_UnregisterCaptureInProperties();
  }
  
  /**
   * App-level event loggers take no objects; their double result is returned exactly as the native
   * call produced it.
   */
  public static double LogEventAppInstall() {
    return AnalyticsJNI.ResearchAnalytics_LogEventAppInstall();
  }
  
  public static double LogEventAppForeground() {
    return AnalyticsJNI.ResearchAnalytics_LogEventAppForeground();
  }
  
  public static double LogEventAppBackground() {
    return AnalyticsJNI.ResearchAnalytics_LogEventAppBackground();
  }
  
  /**
   * The duration is supplied by the caller on each call rather than read from the instance's
   * stored cumulated work duration.
   */
  public static double LogEventAppWorkDuration(double cumulatedWorkDuration) {
    return AnalyticsJNI.ResearchAnalytics_LogEventAppWorkDuration(cumulatedWorkDuration);
  }
  
  public static double LogEventAppSignUp() {
    return AnalyticsJNI.ResearchAnalytics_LogEventAppSignUp();
  }
  
  public static double LogEventAppSignIn() {
    return AnalyticsJNI.ResearchAnalytics_LogEventAppSignIn();
  }
  
  public static double LogEventAppSignOut() {
    return AnalyticsJNI.ResearchAnalytics_LogEventAppSignOut();
  }
  
  public static double LogEventAppSoftReset() {
    return AnalyticsJNI.ResearchAnalytics_LogEventAppSoftReset();
  }
  
  /**
   * Calibration loggers come in pairs, an event and its reset; each is an independent static call,
   * and Java enforces no order between them.
   */
  public static double LogEventCalibrationIMU() {
    return AnalyticsJNI.ResearchAnalytics_LogEventCalibrationIMU();
  }
  
  public static double LogEventCalibrationIMUReset() {
    return AnalyticsJNI.ResearchAnalytics_LogEventCalibrationIMUReset();
  }
  
  public static double LogEventCalibrationCamera() {
    return AnalyticsJNI.ResearchAnalytics_LogEventCalibrationCamera();
  }
  
  public static double LogEventCalibrationCameraReset() {
    return AnalyticsJNI.ResearchAnalytics_LogEventCalibrationCameraReset();
  }
  
  public static double LogEventCalibrationUserHeight() {
    return AnalyticsJNI.ResearchAnalytics_LogEventCalibrationUserHeight();
  }
  
  public static double LogEventCalibrationUserHeightReset() {
    return AnalyticsJNI.ResearchAnalytics_LogEventCalibrationUserHeightReset();
  }
  
  public static double LogEventCalibrationUserPosture() {
    return AnalyticsJNI.ResearchAnalytics_LogEventCalibrationUserPosture();
  }
  
  public static double LogEventCalibrationUserPostureReset() {
    return AnalyticsJNI.ResearchAnalytics_LogEventCalibrationUserPostureReset();
  }
  
  /**
   * Both strings are forwarded as given, including null; no parsing of the configuration text
   * happens in Java.
   */
  public static double LogEventArConfigUpdate(String arConfigAsString, String arConfigMode) {
    return AnalyticsJNI.ResearchAnalytics_LogEventArConfigUpdate(arConfigAsString, arConfigMode);
  }
  
  /**
   * dataLength is a Java long forwarded with no range check, so negative values reach the native
   * call unchanged.
   */
  public static double LogEventCaptureData(String captureType, long dataLength) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCaptureData(captureType, dataLength);
  }
  
  public static double LogEventCaptureWallHeight(double wallHeight, double diagonal) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCaptureWallHeight(wallHeight, diagonal);
  }
  
  /**
   * Plan-level loggers send PlanData as handle plus reference; a null PlanData goes through as
   * handle 0 with a null reference instead of failing in Java.
   */
  public static double LogEventSharingExported(PlanData pdata) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSharingExported(PlanData.getCPtr(pdata), pdata);
  }
  
  public static double LogEventSharingReceived(String format) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSharingReceived(format);
  }
  
  public static double LogEventSharingSent(String format) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSharingSent(format);
  }
  
  public static double LogEventSharingUploaded(PlanData pData) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSharingUploaded(PlanData.getCPtr(pData), pData);
  }
  
  /**
   * The url string is forwarded without any validation or encoding in Java.
   */
  public static double LogEventSharingDownloaded(String url) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSharingDownloaded(url);
  }
  
  /**
   * Unlike the loggers around it, plan creation is described by three strings rather than a
   * PlanData object.
   */
  public static double LogEventAddPlan(String planName, String storageLocation, String sectionName) {
    return AnalyticsJNI.ResearchAnalytics_LogEventAddPlan(planName, storageLocation, sectionName);
  }
  
  public static double LogEventOpenPlan(PlanData planData) {
    return AnalyticsJNI.ResearchAnalytics_LogEventOpenPlan(PlanData.getCPtr(planData), planData);
  }
  
  public static double LogEventClosePlan(PlanData planData) {
    return AnalyticsJNI.ResearchAnalytics_LogEventClosePlan(PlanData.getCPtr(planData), planData);
  }
  
  public static double LogEventPlanChangeId(PlanData planData, String planId) {
    return AnalyticsJNI.ResearchAnalytics_LogEventPlanChangeId(PlanData.getCPtr(planData), planData, planId);
  }
  
  public static double LogEventPlanChangeName(PlanData planData, String planName) {
    return AnalyticsJNI.ResearchAnalytics_LogEventPlanChangeName(PlanData.getCPtr(planData), planData, planName);
  }
  
  /**
   * Identifies the plan by name and storage location instead of a PlanData; storageLocation is
   * sent as swigValue(), so a null location throws NullPointerException in Java.
   */
  public static double LogEventRemovePlan(String planName, PlanMeta.StorageLocation storageLocation) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRemovePlan(planName, storageLocation.swigValue());
  }
  
  /**
   * Floor and room loggers unwrap their single model object with its getCPtr; a null object is
   * sent as handle 0.
   */
  public static double LogEventOpenFloor(Floor pFloor) {
    return AnalyticsJNI.ResearchAnalytics_LogEventOpenFloor(Floor.getCPtr(pFloor), pFloor);
  }
  
  public static double LogEventCloseFloor(Floor pFloor) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCloseFloor(Floor.getCPtr(pFloor), pFloor);
  }
  
  public static double LogEventOpenRoom(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventOpenRoom(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventCloseRoom(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCloseRoom(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventSelectRoom(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSelectRoom(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  /**
   * The edit status string is passed through unchanged; Java does not restrict it to any set of
   * values.
   */
  public static double LogEventMoveRoom(PMRoom pRoom, String editSatus) {
    return AnalyticsJNI.ResearchAnalytics_LogEventMoveRoom(PMRoom.getCPtr(pRoom), pRoom, editSatus);
  }
  
  public static double LogEventRotateRoom(PMRoom pRoom, String editSatus) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRotateRoom(PMRoom.getCPtr(pRoom), pRoom, editSatus);
  }
  
  /**
   * The room is sent as a handle, while deviceMode and lidarData are plain strings forwarded as
   * given.
   */
  public static double LogEventRoomCapture(PMRoom pRoom, String deviceMode, String lidarData) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomCapture(PMRoom.getCPtr(pRoom), pRoom, deviceMode, lidarData);
  }
  
  public static double LogEventAddRoomCapture(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventAddRoomCapture(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventAddRoomSquare(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventAddRoomSquare(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventRoomFreeForm(PMRoom pRoom, String shape) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomFreeForm(PMRoom.getCPtr(pRoom), pRoom, shape);
  }
  
  public static double LogEventAddRoomFreeForm(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventAddRoomFreeForm(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventAddRoomFillerRoom(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventAddRoomFillerRoom(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventAddRoomFillerWall(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventAddRoomFillerWall(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  /**
   * Duplication carries a shape string alongside the room, as LogEventRoomFreeForm does.
   */
  public static double LogEventDuplicateRoom(PMRoom pRoom, String shape) {
    return AnalyticsJNI.ResearchAnalytics_LogEventDuplicateRoom(PMRoom.getCPtr(pRoom), pRoom, shape);
  }
  
  public static double LogEventMergeRoom(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventMergeRoom(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventDeleteRoom(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventDeleteRoom(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventFloorRotate(Floor pFloor) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFloorRotate(Floor.getCPtr(pFloor), pFloor);
  }
  
  public static double LogEventFloorAggregation(Floor pFloor, String uuid) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFloorAggregation(Floor.getCPtr(pFloor), pFloor, uuid);
  }
  
  public static double LogEventFloorOpenSymbols(Floor pFloor) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFloorOpenSymbols(Floor.getCPtr(pFloor), pFloor);
  }
  
  /**
   * Floor-symbol loggers take a Furniture object, unwrapped through Furniture.getCPtr in the same
   * way as rooms.
   */
  public static double LogEventFloorAddSymbol(Furniture pFurniture) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFloorAddSymbol(Furniture.getCPtr(pFurniture), pFurniture);
  }
  
  public static double LogEventFloorRemoveSymbol(Furniture pFurniture) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFloorRemoveSymbol(Furniture.getCPtr(pFurniture), pFurniture);
  }
  
  public static double LogEventFloorDuplicateSymbol(Furniture pFurniture) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFloorDuplicateSymbol(Furniture.getCPtr(pFurniture), pFurniture);
  }
  
  public static double LogEventFloorDropSymbol(Furniture pFurniture) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFloorDropSymbol(Furniture.getCPtr(pFurniture), pFurniture);
  }
  
  public static double LogEventRoomAddPoint(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomAddPoint(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventRoomRemovePoint(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomRemovePoint(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  /**
   * The point index is a Java long with no bounds check here; an index beyond the room's points
   * still reaches native code.
   */
  public static double LogEventRoomSelectPoint(PMRoom pRoom, long index) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomSelectPoint(PMRoom.getCPtr(pRoom), pRoom, index);
  }
  
  /**
   * Adds a status string to the index; both pass through unchanged.
   */
  public static double LogEventRoomMovePoint(PMRoom pRoom, long index, String status) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomMovePoint(PMRoom.getCPtr(pRoom), pRoom, index, status);
  }
  
  /**
   * Wall-item loggers unwrap WallItem through its own getCPtr; a null item becomes handle 0.
   */
  public static double LogEventRoomAddWallItem(WallItem pWallItem) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomAddWallItem(WallItem.getCPtr(pWallItem), pWallItem);
  }
  
  public static double LogEventRoomDuplicateWallItem(WallItem pWallItem) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomDuplicateWallItem(WallItem.getCPtr(pWallItem), pWallItem);
  }
  
  public static double LogEventRoomRemoveWallItem(WallItem pWallItem) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomRemoveWallItem(WallItem.getCPtr(pWallItem), pWallItem);
  }
  
  public static double LogEventRoomSelectWallItem(WallItem pWallItem) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomSelectWallItem(WallItem.getCPtr(pWallItem), pWallItem);
  }
  
  /**
   * The move status string travels unchanged beside the wall item handle.
   */
  public static double LogEventRoomMoveWallItem(WallItem pWallItem, String status) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomMoveWallItem(WallItem.getCPtr(pWallItem), pWallItem, status);
  }
  
  public static double LogEventRoomDropWallItem(WallItem pWallItem) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomDropWallItem(WallItem.getCPtr(pWallItem), pWallItem);
  }
  
  public static double LogEventRoomOpenSymbols(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomOpenSymbols(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  /**
   * Room-furniture loggers mirror the floor-symbol ones but call distinct native entry points, so
   * the two groups produce separate events.
   */
  public static double LogEventRoomAddFurniture(Furniture pFurniture) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomAddFurniture(Furniture.getCPtr(pFurniture), pFurniture);
  }
  
  public static double LogEventRoomRemoveFurniture(Furniture pFurniture) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomRemoveFurniture(Furniture.getCPtr(pFurniture), pFurniture);
  }
  
  public static double LogEventRoomSelectFurniture(Furniture pFurniture) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomSelectFurniture(Furniture.getCPtr(pFurniture), pFurniture);
  }
  
  public static double LogEventRoomMoveFurniture(Furniture pFurniture, String status) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomMoveFurniture(Furniture.getCPtr(pFurniture), pFurniture, status);
  }
  
  public static double LogEventRoomRotateFurniture(Furniture pFurniture, String status) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomRotateFurniture(Furniture.getCPtr(pFurniture), pFurniture, status);
  }
  
  public static double LogEventRoomAddSymbol(Furniture pFurniture) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomAddSymbol(Furniture.getCPtr(pFurniture), pFurniture);
  }
  
  public static double LogEventRoomDropSymbol(Furniture pFurniture) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomDropSymbol(Furniture.getCPtr(pFurniture), pFurniture);
  }
  
  public static double LogEventRoomEqualize(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomEqualize(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  /**
   * wallIndex is a long forwarded without checking it against the room's wall count.
   */
  public static double LogEventRoomSelectWall(PMRoom pRoom, long wallIndex) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomSelectWall(PMRoom.getCPtr(pRoom), pRoom, wallIndex);
  }
  
  /**
   * isLocked is a String, not a boolean, so callers pass text that native code interprets.
   */
  public static double LogEventRoomMoveWall(PMRoom pRoom, long wallIndex, String isLocked) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomMoveWall(PMRoom.getCPtr(pRoom), pRoom, wallIndex, isLocked);
  }
  
  /**
   * Form and camera loggers all take a FormSession and differ only in the native entry point they
   * call.
   */
  public static double LogEventOpenForm(FormSession pFormSession) {
    return AnalyticsJNI.ResearchAnalytics_LogEventOpenForm(FormSession.getCPtr(pFormSession), pFormSession);
  }
  
  public static double LogEventCloseForm(FormSession pFormSession) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCloseForm(FormSession.getCPtr(pFormSession), pFormSession);
  }
  
  /**
   * The attribute name and its before and after values are sent as three strings; Java does not
   * compare them, so an unchanged value is still logged.
   */
  public static double LogEventFormChangeInformation(SymbolInstance pSymbolInstance, String symbolAttribute, String valueBeforeEdit, String valueAfterEdit) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFormChangeInformation(SymbolInstance.getCPtr(pSymbolInstance), pSymbolInstance, symbolAttribute, valueBeforeEdit, valueAfterEdit);
  }
  
  public static double LogEventOpenCamera(FormSession pFormSession) {
    return AnalyticsJNI.ResearchAnalytics_LogEventOpenCamera(FormSession.getCPtr(pFormSession), pFormSession);
  }
  
  public static double LogEventFinishCamera(FormSession pFormSession) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFinishCamera(FormSession.getCPtr(pFormSession), pFormSession);
  }
  
  public static double LogEventCancelCamera(FormSession pFormSession) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCancelCamera(FormSession.getCPtr(pFormSession), pFormSession);
  }
  
  public static double LogEventCloseCamera(FormSession pFormSession) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCloseCamera(FormSession.getCPtr(pFormSession), pFormSession);
  }
  
  /**
   * Dimension selection has three variants: the bare dimension, with its floor, or with its room;
   * each object is unwrapped separately, so either may be null independently.
   */
  public static double LogEventSelectDimension(Dimension pDimension) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSelectDimension(Dimension.getCPtr(pDimension), pDimension);
  }
  
  public static double LogEventFloorSelectDimension(Floor pFloor, Dimension pDimension) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFloorSelectDimension(Floor.getCPtr(pFloor), pFloor, Dimension.getCPtr(pDimension), pDimension);
  }
  
  public static double LogEventRoomSelectDimension(PMRoom pRoom, Dimension pDimension) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomSelectDimension(PMRoom.getCPtr(pRoom), pRoom, Dimension.getCPtr(pDimension), pDimension);
  }
  
  /**
   * Sends the dimension handle, two booleans and setSizeType.swigValue(); a null setSizeType
   * throws NullPointerException in Java, while a null Dimension goes through as handle 0.
   */
  public static double LogEventSetDimension(Dimension pDimension, boolean isRelativeChange, boolean isFromLeftOrTop, SetSizeType setSizeType) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSetDimension(Dimension.getCPtr(pDimension), pDimension, isRelativeChange, isFromLeftOrTop, setSizeType.swigValue());
  }
  
  /**
   * Same as LogEventSetDimension with the owning floor added as a leading handle.
   */
  public static double LogEventFloorSetDimension(Floor pFloor, Dimension pDimension, boolean isRelativeChange, boolean isFromLeftOrTop, SetSizeType setSizeType) {
    return AnalyticsJNI.ResearchAnalytics_LogEventFloorSetDimension(Floor.getCPtr(pFloor), pFloor, Dimension.getCPtr(pDimension), pDimension, isRelativeChange, isFromLeftOrTop, setSizeType.swigValue());
  }
  
  /**
   * Same as LogEventSetDimension with the owning room added as a leading handle.
   */
  public static double LogEventRoomSetDimension(PMRoom pRoom, Dimension pDimension, boolean isRelativeChange, boolean isFromLeftOrTop, SetSizeType setSizeType) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomSetDimension(PMRoom.getCPtr(pRoom), pRoom, Dimension.getCPtr(pDimension), pDimension, isRelativeChange, isFromLeftOrTop, setSizeType.swigValue());
  }
  
  /**
   * Estimator open and close take the whole PlanData, not a symbol instance.
   */
  public static double LogEventOpenEstimator(PlanData planData) {
    return AnalyticsJNI.ResearchAnalytics_LogEventOpenEstimator(PlanData.getCPtr(planData), planData);
  }
  
  public static double LogEventCloseEstimator(PlanData planData) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCloseEstimator(PlanData.getCPtr(planData), planData);
  }
  
  /**
   * Two wrapped objects and one enum: each object travels as handle plus reference and userAddedTo
   * as its swigValue(), so only a null userAddedTo fails in Java.
   */
  public static double LogEventEstimatorAddModule(SymbolInstance pSymbolInstance, EstimateEditor.UserAddedTo userAddedTo, Symbol pSymbol) {
    return AnalyticsJNI.ResearchAnalytics_LogEventEstimatorAddModule(SymbolInstance.getCPtr(pSymbolInstance), pSymbolInstance, userAddedTo.swigValue(), Symbol.getCPtr(pSymbol), pSymbol);
  }
  
  public static double LogEventEstimatorRemoveModule(SymbolInstance pSymbolInstance) {
    return AnalyticsJNI.ResearchAnalytics_LogEventEstimatorRemoveModule(SymbolInstance.getCPtr(pSymbolInstance), pSymbolInstance);
  }
  
  public static double LogEventEstimatorAddObject(SymbolInstance pSymbolInstance) {
    return AnalyticsJNI.ResearchAnalytics_LogEventEstimatorAddObject(SymbolInstance.getCPtr(pSymbolInstance), pSymbolInstance);
  }
  
  public static double LogEventEstimatorRemoveObject(SymbolInstance pSymbolInstance) {
    return AnalyticsJNI.ResearchAnalytics_LogEventEstimatorRemoveObject(SymbolInstance.getCPtr(pSymbolInstance), pSymbolInstance);
  }
  
  public static double LogEventEstimatorRemoveTaskFromModule(SymbolInstance pSymbolInstance) {
    return AnalyticsJNI.ResearchAnalytics_LogEventEstimatorRemoveTaskFromModule(SymbolInstance.getCPtr(pSymbolInstance), pSymbolInstance);
  }
  
  /**
   * Info and statistics loggers take a model object and leave all gathering of values to native
   * code.
   */
  public static double LogEventPlanInfo(PlanData planData) {
    return AnalyticsJNI.ResearchAnalytics_LogEventPlanInfo(PlanData.getCPtr(planData), planData);
  }
  
  public static double LogEventPlanStatistics(PlanData planData) {
    return AnalyticsJNI.ResearchAnalytics_LogEventPlanStatistics(PlanData.getCPtr(planData), planData);
  }
  
  public static double LogEventRoomInfo(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventRoomInfo(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventSymbolInfo(SymbolInstance pSymbolInstance) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSymbolInfo(SymbolInstance.getCPtr(pSymbolInstance), pSymbolInstance);
  }
  
  /**
   * These room-creation loggers take the same PMRoom argument as the non-SDK ones but call
   * separate native entry points.
   */
  public static double LogEventSDKAddRoomCapture(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSDKAddRoomCapture(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventSDKAddRoomSquare(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSDKAddRoomSquare(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventSDKAddRoomFreeForm(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSDKAddRoomFreeForm(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventSDKAddRoomFillerRoom(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSDKAddRoomFillerRoom(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  public static double LogEventSDKAddRoomFillerWall(PMRoom pRoom) {
    return AnalyticsJNI.ResearchAnalytics_LogEventSDKAddRoomFillerWall(PMRoom.getCPtr(pRoom), pRoom);
  }
  
  /**
   * All four arguments are strings, capturedCount included, so no numeric conversion happens in
   * Java.
   */
  public static double LogEventMagicMeasureCapture(String deviceMode, String lidarData, String edgeDetection, String capturedCount) {
    return AnalyticsJNI.ResearchAnalytics_LogEventMagicMeasureCapture(deviceMode, lidarData, edgeDetection, capturedCount);
  }
  
  public static double LogEventMagicMeasureExitCapture() {
    return AnalyticsJNI.ResearchAnalytics_LogEventMagicMeasureExitCapture();
  }
  
  public static double LogEventMagicMeasureMeasure() {
    return AnalyticsJNI.ResearchAnalytics_LogEventMagicMeasureMeasure();
  }
  
  public static double LogEventMagicMeasureUserHeight(boolean isUserHeightEnabled) {
    return AnalyticsJNI.ResearchAnalytics_LogEventMagicMeasureUserHeight(isUserHeightEnabled);
  }
  
  /**
   * Mixes string and boolean arguments; each is forwarded in declared order with no
   * cross-checking.
   */
  public static double LogEventMagicMeasureModified(String measurementLocked, boolean lengthModified, String lengthType) {
    return AnalyticsJNI.ResearchAnalytics_LogEventMagicMeasureModified(measurementLocked, lengthModified, lengthType);
  }
  
  public static double LogEventMagicMeasureExitMeasure() {
    return AnalyticsJNI.ResearchAnalytics_LogEventMagicMeasureExitMeasure();
  }
  
  public static double LogEventTapOn3DFloor() {
    return AnalyticsJNI.ResearchAnalytics_LogEventTapOn3DFloor();
  }
  
  /**
   * The length is a Java long forwarded unchecked.
   */
  public static double LogEventTestDataLength(long length) {
    return AnalyticsJNI.ResearchAnalytics_LogEventTestDataLength(length);
  }
  
  /**
   * Three strings and four doubles are forwarded in declared order; averages are computed by the
   * caller, not here.
   */
  public static double LogEventTakeAIShot(String footprintType, String cameraType, String depthAPI, double avgWallHeight, double avgDecisionTime, double avgSSDuration, double avgFPDuration) {
    return AnalyticsJNI.ResearchAnalytics_LogEventTakeAIShot(footprintType, cameraType, depthAPI, avgWallHeight, avgDecisionTime, avgSSDuration, avgFPDuration);
  }
  
  /**
   * Width and height go through as doubles with no unit conversion or sign check.
   */
  public static double LogEventCreateManualWallItem(String elementType, double width, double height) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCreateManualWallItem(elementType, width, height);
  }
  
  public static double LogEventDestroyWallItem(String elementType, String state) {
    return AnalyticsJNI.ResearchAnalytics_LogEventDestroyWallItem(elementType, state);
  }
  
  public static double LogEventCancelWallItem(String elementType, String state) {
    return AnalyticsJNI.ResearchAnalytics_LogEventCancelWallItem(elementType, state);
  }
  
  /**
   * The two status loggers each take a single boolean, sent as is.
   */
  public static double LogEventObjectDetectionModeStatusChanged(boolean active) {
    return AnalyticsJNI.ResearchAnalytics_LogEventObjectDetectionModeStatusChanged(active);
  }
  
  public static double LogEventObjectDetectionPictureUploadStatusChanged(boolean active) {
    return AnalyticsJNI.ResearchAnalytics_LogEventObjectDetectionPictureUploadStatusChanged(active);
  }
  
  /**
   * Type and subtype selection share one signature of three strings but call different native
   * entry points.
   */
  public static double LogEventObjectDetectionSelectType(String wallItemType, String description, String hierarchy) {
    return AnalyticsJNI.ResearchAnalytics_LogEventObjectDetectionSelectType(wallItemType, description, hierarchy);
  }
  
  public static double LogEventObjectDetectionSelectSubtype(String wallItemType, String description, String hierarchy) {
    return AnalyticsJNI.ResearchAnalytics_LogEventObjectDetectionSelectSubtype(wallItemType, description, hierarchy);
  }
  
  public static double LogEventObjectDetectionWallItemConfirmed(String wallItemSummary) {
    return AnalyticsJNI.ResearchAnalytics_LogEventObjectDetectionWallItemConfirmed(wallItemSummary);
  }
  
  /**
   * Static and argument-free; Java does not link it to StartSession, so any ordering between the
   * two is up to callers.
   */
  public static void StartAnalyticsSessions() {
    AnalyticsJNI.ResearchAnalytics_StartAnalyticsSessions();
  }
  
  /**
   * Enum-like class rather than a Java enum: each constant pairs a name with an int matching the
   * native value, and since the constructors are private only these four instances exist, so
   * identity comparison works.
   */
  public final static class Mode {
    /**
     * Constants take consecutive values in declaration order: MODE_NONE 0, MODE_APP 1, MODE_SDK 2,
     * MODE_COUNT 3. These initializers run while swigNext still holds its default 0, and its later
     * initializer resets it to 0 without changing the values already taken.
     */
    public final static Mode MODE_NONE = new Mode("MODE_NONE");
    public final static Mode MODE_APP = new Mode("MODE_APP");
    public final static Mode MODE_SDK = new Mode("MODE_SDK");
    public final static Mode MODE_COUNT = new Mode("MODE_COUNT");
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * Returns the declared constant name, not the native string from getModeAsString().
     */
    public String toString() {
      return swigName;
    }
    
    /**
     * Indexes swigValues directly and accepts the slot when its value matches; otherwise it scans
     * the whole array and throws when nothing matches. Example: 2 finds MODE_SDK in slot 2 at
     * once, while 4 fails the bounds test, the scan finds nothing, and IllegalArgumentException
     * follows.
     */
    public static Mode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Mode.class + " with value " + swigValue);
    }
    
    /**
     * Takes the next number from swigNext and advances it, which produces the 0-based numbering of
     * the constants above.
     */
    private Mode(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    private Mode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private Mode(String swigName, Mode swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }
    
    /**
     * Must stay below the constant declarations: static initializers run in text order, so
     * declaring it earlier would fill it with nulls and make swigToEnum's lookups fail.
     */
    private static Mode[] swigValues = { MODE_NONE, MODE_APP, MODE_SDK, MODE_COUNT };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
  /**
   * Same scheme as Mode with five constants numbered 0 through 4 in declaration order.
   */
  public final static class BuildMode {
    public final static BuildMode BUILDMODE_NONE = new BuildMode("BUILDMODE_NONE");
    public final static BuildMode BUILDMODE_MAGICPLAN = new BuildMode("BUILDMODE_MAGICPLAN");
    public final static BuildMode BUILDMODE_MAGICPLAN_CSI = new BuildMode("BUILDMODE_MAGICPLAN_CSI");
    public final static BuildMode BUILDMODE_MAGICPLAN_STANLEY = new BuildMode("BUILDMODE_MAGICPLAN_STANLEY");
    public final static BuildMode BUILDMODE_COUNT = new BuildMode("BUILDMODE_COUNT");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    /**
     * The array position equals each constant's value, so every valid input is found on the fast
     * path; the scan and exception serve only out-of-range ints such as -1 or 5.
     */
    public static BuildMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + BuildMode.class + " with value " + swigValue);
    }
    
    private BuildMode(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    private BuildMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private BuildMode(String swigName, BuildMode swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }
    
    /**
     * Its order must match declaration order, since swigToEnum's fast path expects the constant
     * with value i in slot i.
     */
    private static BuildMode[] swigValues = { BUILDMODE_NONE, BUILDMODE_MAGICPLAN, BUILDMODE_MAGICPLAN_CSI, BUILDMODE_MAGICPLAN_STANLEY, BUILDMODE_COUNT };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
  /**
   * Four constants numbered 0 through 3; ACCOUNTMODE_DEV is 1.
   */
  public final static class AccountMode {
    public final static AccountMode ACCOUNTMODE_NONE = new AccountMode("ACCOUNTMODE_NONE");
    public final static AccountMode ACCOUNTMODE_DEV = new AccountMode("ACCOUNTMODE_DEV");
    public final static AccountMode ACCOUNTMODE_PROD = new AccountMode("ACCOUNTMODE_PROD");
    public final static AccountMode ACCOUNTMODE_COUNT = new AccountMode("ACCOUNTMODE_COUNT");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    /**
     * Example: 1 returns ACCOUNTMODE_DEV from slot 1; -1 skips the fast path because of the sign
     * test, and the scan then throws.
     */
    public static AccountMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + AccountMode.class + " with value " + swigValue);
    }
    
    private AccountMode(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    private AccountMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private AccountMode(String swigName, AccountMode swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }
    
    /**
     * Entries follow declaration order, so each slot index equals the value of the constant it
     * holds.
     */
    private static AccountMode[] swigValues = { ACCOUNTMODE_NONE, ACCOUNTMODE_DEV, ACCOUNTMODE_PROD, ACCOUNTMODE_COUNT };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
  /**
   * Six constants numbered 0 through 5, the largest table of the four classes.
   */
  public final static class ActivationMode {
    public final static ActivationMode ACTIVATIONMODE_NONE = new ActivationMode("ACTIVATIONMODE_NONE");
    public final static ActivationMode ACTIVATIONMODE_BOSENSO = new ActivationMode("ACTIVATIONMODE_BOSENSO");
    public final static ActivationMode ACTIVATIONMODE_SUBSCRIBER = new ActivationMode("ACTIVATIONMODE_SUBSCRIBER");
    public final static ActivationMode ACTIVATIONMODE_WINDOORS = new ActivationMode("ACTIVATIONMODE_WINDOORS");
    public final static ActivationMode ACTIVATIONMODE_ALL = new ActivationMode("ACTIVATIONMODE_ALL");
    public final static ActivationMode ACTIVATIONMODE_COUNT = new ActivationMode("ACTIVATIONMODE_COUNT");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    /**
     * Example: 3 yields ACTIVATIONMODE_SUBSCRIBER's neighbour in slot 3 only if values stay in
     * declaration order; with the current list, 2 returns ACTIVATIONMODE_SUBSCRIBER and 4 returns
     * ACTIVATIONMODE_ALL.
     */
    public static ActivationMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ActivationMode.class + " with value " + swigValue);
    }
    
    private ActivationMode(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    private ActivationMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private ActivationMode(String swigName, ActivationMode swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }
    
    /**
     * Six entries in declaration order; adding a constant means adding it here in the same
     * position, or the fast path and the scan miss it.
     */
    private static ActivationMode[] swigValues = { ACTIVATIONMODE_NONE, ACTIVATIONMODE_BOSENSO, ACTIVATIONMODE_SUBSCRIBER, ACTIVATIONMODE_WINDOORS, ACTIVATIONMODE_ALL, ACTIVATIONMODE_COUNT };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
