/*
 * Exposes a native analytics component to Java through JNI. Each call forwards its arguments to a
 * matching AnalyticsJNI function and returns that function's result unchanged. Instance methods
 * act on the native object whose address is held in swigCPtr, usually obtained through Get(),
 * while the many static LogEvent methods need no instance at all. Object arguments cross as a
 * native address together with their Java wrapper, and the nested Mode, AccountMode, BuildMode and
 * ActivationMode classes translate between typed constants and the ints the native side expects.
 * Within this class, native memory is released only by delete(), reached directly or from
 * finalize(), and only when the wrapper owns it.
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

public class AppAnalytics {
  /**
   * Whether this wrapper is responsible for freeing the native object. delete() clears it before
   * the native free, so the flag never claims memory that is already released.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped object, or 0 once deleted or when wrapping nothing. Every
   * instance method forwards it together with this.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native address without checking it. A cMemoryOwn of true hands deletion
   * duty to this wrapper; false leaves the native object's lifetime to its creator, and delete()
   * then only detaches.
   */
  public AppAnalytics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw address for passing to native calls, with null mapped to 0 so callers need no
   * separate null check. The wrapper's ownership is not affected.
   */
  public static long getCPtr(AppAnalytics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection reclaim an owned native object that the caller never deleted. Because
   * delete() returns early once the address is 0, running it after an explicit delete() does
   * nothing.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a finalizer thread and an explicit call cannot both pass the checks and
   * free the same object twice. The native free runs only when the address is nonzero and owned.
   * The address is zeroed either way, and afterwards isNull() reports true.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before calling into native code, so a second delete() on this
        // wrapper could not reach the free even if the address were still set.
        swigCMemOwn = false;
        AnalyticsJNI.delete_AppAnalytics(swigCPtr);
      }
      // Zeroed for non-owned wrappers too, detaching this proxy from the native object without
      // touching the object itself.
      swigCPtr = 0;
    }
  }

  /**
   * True both for wrappers built around address 0 and for any wrapper after delete().
   */
  public boolean isNull() { return swigCPtr == 0; }

  /**
   * Wraps the address returned by the native accessor with ownership set to false, so deleting or
   * collecting the result never frees the native object. Each call allocates a new Java wrapper,
   * so two results are never == to each other; compare them with getCPtr instead.
   */
  public static AppAnalytics Get() {
    return new AppAnalytics(AnalyticsJNI.AppAnalytics_Get(), false);
  }

  /**
   * Static, so it runs without an instance. Both enums are reduced to their int values first, so
   * passing null for either one throws NullPointerException in Java before any native call is
   * made.
   */
  public static void StartSession(BuildMode buildMode, AccountMode accountMode) {
    AnalyticsJNI.AppAnalytics_StartSession(buildMode.swigValue(), accountMode.swigValue());
  }

  /**
   * Takes no arguments and returns nothing; whatever it resets lives on the native side, and no
   * Java field here changes.
   */
  public static void Reset() {
    AnalyticsJNI.AppAnalytics_Reset();
  }

  /**
   * The instance methods from here through manageActivation all forward swigCPtr with this. They
   * therefore act on the native object this wrapper points to, and must be used before delete()
   * zeroes that address.
   */
  public String getAppId() {
    return AnalyticsJNI.AppAnalytics_getAppId(swigCPtr, this);
  }

  public void setAppId(String appId) {
    AnalyticsJNI.AppAnalytics_setAppId(swigCPtr, this, appId);
  }

  /**
   * The native int is mapped back through Mode.swigToEnum. A value outside 0 to 3 would surface as
   * IllegalArgumentException rather than as a made-up constant.
   */
  public Mode getMode() {
    return Mode.swigToEnum(AnalyticsJNI.AppAnalytics_getMode(swigCPtr, this));
  }

  /**
   * Sends mode.swigValue(), so a null mode throws NullPointerException before reaching native
   * code.
   */
  public void setMode(Mode mode) {
    AnalyticsJNI.AppAnalytics_setMode(swigCPtr, this, mode.swigValue());
  }

  /**
   * This check and the two that follow are answered natively rather than by comparing getMode() in
   * Java, so this class encodes no rule about which modes qualify.
   */
  public boolean isAppMode() {
    return AnalyticsJNI.AppAnalytics_isAppMode(swigCPtr, this);
  }

  public boolean isSdkMode() {
    return AnalyticsJNI.AppAnalytics_isSdkMode(swigCPtr, this);
  }

  public boolean isAnyMode() {
    return AnalyticsJNI.AppAnalytics_isAnyMode(swigCPtr, this);
  }

  public String getModeAsString() {
    return AnalyticsJNI.AppAnalytics_getModeAsString(swigCPtr, this);
  }

  /**
   * Converted through BuildMode.swigToEnum, whose valid range is 0 to 4; any other native value
   * throws IllegalArgumentException.
   */
  public BuildMode getBuildMode() {
    return BuildMode.swigToEnum(AnalyticsJNI.AppAnalytics_getBuildMode(swigCPtr, this));
  }

  /**
   * A null buildMode throws NullPointerException here, before the native setter runs.
   */
  public void setBuildMode(BuildMode buildMode) {
    AnalyticsJNI.AppAnalytics_setBuildMode(swigCPtr, this, buildMode.swigValue());
  }

  /**
   * Each build-mode test is evaluated natively; the Java side does not consult getBuildMode().
   */
  public boolean isBuildModeMagicPlan() {
    return AnalyticsJNI.AppAnalytics_isBuildModeMagicPlan(swigCPtr, this);
  }

  public boolean isBuildModeMagicPlanCsi() {
    return AnalyticsJNI.AppAnalytics_isBuildModeMagicPlanCsi(swigCPtr, this);
  }

  public boolean isBuildModeMagicPlanStanley() {
    return AnalyticsJNI.AppAnalytics_isBuildModeMagicPlanStanley(swigCPtr, this);
  }

  public String getBuildModeAsString() {
    return AnalyticsJNI.AppAnalytics_getBuildModeAsString(swigCPtr, this);
  }

  /**
   * Converted through AccountMode.swigToEnum, whose valid range is 0 to 3.
   */
  public AccountMode getAccountMode() {
    return AccountMode.swigToEnum(AnalyticsJNI.AppAnalytics_getAccountMode(swigCPtr, this));
  }

  public void setAccountMode(AccountMode accountMode) {
    AnalyticsJNI.AppAnalytics_setAccountMode(swigCPtr, this, accountMode.swigValue());
  }

  /**
   * Dev and prod checks are separate native calls. Nothing here guarantees that exactly one of
   * them is true, for instance while the mode is ACCOUNTMODE_NONE.
   */
  public boolean isAccountModeDev() {
    return AnalyticsJNI.AppAnalytics_isAccountModeDev(swigCPtr, this);
  }

  public boolean isAccountModeProd() {
    return AnalyticsJNI.AppAnalytics_isAccountModeProd(swigCPtr, this);
  }

  public String getAccountModeAsString() {
    return AnalyticsJNI.AppAnalytics_getAccountModeAsString(swigCPtr, this);
  }

  /**
   * Converted through ActivationMode.swigToEnum, whose valid range is 0 to 5.
   */
  public ActivationMode getActivationMode() {
    return ActivationMode.swigToEnum(AnalyticsJNI.AppAnalytics_getActivationMode(swigCPtr, this));
  }

  /**
   * A null activationMode throws NullPointerException before the native setter is reached.
   */
  public void setActivationMode(ActivationMode activationMode) {
    AnalyticsJNI.AppAnalytics_setActivationMode(swigCPtr, this, activationMode.swigValue());
  }

  public boolean isActivationModeBoSenso() {
    return AnalyticsJNI.AppAnalytics_isActivationModeBoSenso(swigCPtr, this);
  }

  public boolean isActivationModeSubscriber() {
    return AnalyticsJNI.AppAnalytics_isActivationModeSubscriber(swigCPtr, this);
  }

  public boolean isActivationModeWindoors() {
    return AnalyticsJNI.AppAnalytics_isActivationModeWindoors(swigCPtr, this);
  }

  public boolean isActivationModeAll() {
    return AnalyticsJNI.AppAnalytics_isActivationModeAll(swigCPtr, this);
  }

  public String getActivationModeAsString() {
    return AnalyticsJNI.AppAnalytics_getActivationModeAsString(swigCPtr, this);
  }

  /**
   * Dates and durations cross the boundary as plain doubles. The getters and setters apply no
   * unit, range or ordering check, so the setters pass on whatever value they are given.
   */
  public double getInstallDate() {
    return AnalyticsJNI.AppAnalytics_getInstallDate(swigCPtr, this);
  }

  public void setInstallDate(double installDate) {
    AnalyticsJNI.AppAnalytics_setInstallDate(swigCPtr, this, installDate);
  }

  public double getLastForegroundDate() {
    return AnalyticsJNI.AppAnalytics_getLastForegroundDate(swigCPtr, this);
  }

  public void setLastForegroundDate(double lastForegroundDate) {
    AnalyticsJNI.AppAnalytics_setLastForegroundDate(swigCPtr, this, lastForegroundDate);
  }

  public double getLastBackgroundDate() {
    return AnalyticsJNI.AppAnalytics_getLastBackgroundDate(swigCPtr, this);
  }

  public void setLastBackgroundDate(double lastBackgroundDate) {
    AnalyticsJNI.AppAnalytics_setLastBackgroundDate(swigCPtr, this, lastBackgroundDate);
  }

  /**
   * The cumulated duration is set directly rather than added to in Java. Any accumulation has to
   * happen natively or in the caller.
   */
  public double getCumulatedWorkDuration() {
    return AnalyticsJNI.AppAnalytics_getCumulatedWorkDuration(swigCPtr, this);
  }

  public void setCumulatedWorkDuration(double cumulatedWorkDuration) {
    AnalyticsJNI.AppAnalytics_setCumulatedWorkDuration(swigCPtr, this, cumulatedWorkDuration);
  }

  /**
   * Activation state is held natively, so isActivated() must be asked of the native object after
   * activate() or manageActivation(); no Java field caches it.
   */
  public boolean isActivated() {
    return AnalyticsJNI.AppAnalytics_isActivated(swigCPtr, this);
  }

  /**
   * analyticsEnabled is forwarded exactly as given.
   */
  public void activate(boolean analyticsEnabled) {
    AnalyticsJNI.AppAnalytics_activate(swigCPtr, this, analyticsEnabled);
  }

  public void manageActivation() {
    AnalyticsJNI.AppAnalytics_manageActivation(swigCPtr, this);
  }

  /**
   * The static queries from here onward need no wrapper and no prior Get(). They read native state
   * that is not tied to any particular wrapper.
   */
  public static long GetSessionCount() {
    return AnalyticsJNI.AppAnalytics_GetSessionCount();
  }

  public static boolean IsFirstSession() {
    return AnalyticsJNI.AppAnalytics_IsFirstSession();
  }

  /**
   * The getter returns a long while SetCaptureCount takes an int, so values above
   * Integer.MAX_VALUE can be read back but cannot be written through this class.
   */
  public static long GetCaptureCount() {
    return AnalyticsJNI.AppAnalytics_GetCaptureCount();
  }

  public static void SetCaptureCount(int count) {
    AnalyticsJNI.AppAnalytics_SetCaptureCount(count);
  }

  /**
   * The timestamp is a plain double, and its validity test below is decided entirely by native
   * code.
   */
  public static double GetTimeStamp() {
    return AnalyticsJNI.AppAnalytics_GetTimeStamp();
  }

  public static boolean IsValidTimeStamp(double time) {
    return AnalyticsJNI.AppAnalytics_IsValidTimeStamp(time);
  }

  /**
   * Static query with no arguments; its answer is not cached on the Java side, so every call
   * reaches native code.
   */
  public static boolean IsTimeBombActivated() {
    return AnalyticsJNI.AppAnalytics_IsTimeBombActivated();
  }

  /**
   * Emits nothing to Java; it only triggers native-side logging of the current properties.
   */
  public static void LogAnalyticsProperties() {
    AnalyticsJNI.AppAnalytics_LogAnalyticsProperties();
  }

  /**
   * Both overloads return the double produced by the native logger. criticalTracking is forwarded
   * unchanged.
   */
  public static double LogEvent(String eventName, boolean criticalTracking) {
    return AnalyticsJNI.AppAnalytics_LogEvent__SWIG_0(eventName, criticalTracking);
  }

  /**
   * The map crosses as its native address plus the wrapper object. Passing the wrapper keeps it
   * reachable for the duration of the call.
   */
  public static double LogEvent(String eventName, MapStringString tracking, boolean criticalTracking) {
    return AnalyticsJNI.AppAnalytics_LogEvent__SWIG_1(eventName, MapStringString.getCPtr(tracking), tracking, criticalTracking);
  }

  /**
   * Register and Unregister take no arguments, and the Java side keeps no record of which was
   * called last.
   */
  public static void RegisterCaptureInProperties() {
    AnalyticsJNI.AppAnalytics_RegisterCaptureInProperties();
  }

  public static void UnregisterCaptureInProperties() {
    AnalyticsJNI.AppAnalytics_UnregisterCaptureInProperties();
  }

  /**
   * Typed constant class standing in for a native enum. Each constant carries the int the native
   * side uses and its own name for toString().
   */
  public static final class Mode {
    /**
     * Built with the one-argument constructor in declaration order, so the values are 0, 1, 2 and
     * 3. MODE_COUNT's value equals the number of constants declared before it.
     */
    public final static Mode MODE_NONE = new Mode("MODE_NONE");
    public final static Mode MODE_APP = new Mode("MODE_APP");
    public final static Mode MODE_SDK = new Mode("MODE_SDK");
    public final static Mode MODE_COUNT = new Mode("MODE_COUNT");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Turns a native int back into its constant, first by direct indexing and then by a linear
     * scan.
     */
    public static Mode swigToEnum(int swigValue) {
      // Fast path: when each constant's value equals its array position, as all four do here, the
      // int itself is the index. For example, 2 returns swigValues[2], MODE_SDK, without looping.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Fallback scan for tables whose values do not match their positions. With this table it
      // only runs for values outside 0 to 3, and those match nothing.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Unknown ints such as -1 or 4 end here, so callers never receive null.
      throw new IllegalArgumentException("No enum " + Mode.class + " with value " + swigValue);
    }

    /**
     * Numbering comes from swigNext. Static fields initialize in textual order and the constants
     * come first, so swigNext still holds its default 0 when MODE_NONE is built.
     */
    private Mode(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit-value form: it sets the value and moves swigNext one past it, so a following
     * one-argument constant would continue the sequence from there.
     */
    private Mode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Alias form: it reuses another constant's value, so two names would share one int and
     * swigToEnum could return only one of them.
     */
    private Mode(String swigName, Mode swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Initialized after the constants, so it holds the finished objects. Its order must match
     * their values for the fast path in swigToEnum to hit.
     */
    private static Mode[] swigValues = { MODE_NONE, MODE_APP, MODE_SDK, MODE_COUNT };
    /**
     * Runs after the four constants have already advanced the counter to 4, resetting it to 0. It
     * has no effect on the values assigned above.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * The lifecycle events take no arguments and return the native result as is. Java neither
   * timestamps them nor checks the order of foreground and background calls.
   */
  public static double LogEventAppInstall() {
    return AnalyticsJNI.AppAnalytics_LogEventAppInstall();
  }

  public static double LogEventAppForeground() {
    return AnalyticsJNI.AppAnalytics_LogEventAppForeground();
  }

  public static double LogEventAppBackground() {
    return AnalyticsJNI.AppAnalytics_LogEventAppBackground();
  }

  /**
   * deltaT is forwarded without unit conversion or a sign check.
   */
  public static double LogEventAppWorkDuration(double deltaT) {
    return AnalyticsJNI.AppAnalytics_LogEventAppWorkDuration(deltaT);
  }

  public static double LogEventAppSignUp() {
    return AnalyticsJNI.AppAnalytics_LogEventAppSignUp();
  }

  public static double LogEventAppSignIn() {
    return AnalyticsJNI.AppAnalytics_LogEventAppSignIn();
  }

  public static double LogEventAppSignOut() {
    return AnalyticsJNI.AppAnalytics_LogEventAppSignOut();
  }

  public static double LogEventAppSoftReset() {
    return AnalyticsJNI.AppAnalytics_LogEventAppSoftReset();
  }

  /**
   * Each calibration kind has a plain event and a Reset event, as separate native entry points
   * rather than one call with a flag.
   */
  public static double LogEventCalibrationIMU() {
    return AnalyticsJNI.AppAnalytics_LogEventCalibrationIMU();
  }

  public static double LogEventCalibrationIMUReset() {
    return AnalyticsJNI.AppAnalytics_LogEventCalibrationIMUReset();
  }

  public static double LogEventCalibrationCamera() {
    return AnalyticsJNI.AppAnalytics_LogEventCalibrationCamera();
  }

  public static double LogEventCalibrationCameraReset() {
    return AnalyticsJNI.AppAnalytics_LogEventCalibrationCameraReset();
  }

  public static double LogEventCalibrationUserHeight() {
    return AnalyticsJNI.AppAnalytics_LogEventCalibrationUserHeight();
  }

  public static double LogEventCalibrationUserHeightReset() {
    return AnalyticsJNI.AppAnalytics_LogEventCalibrationUserHeightReset();
  }

  public static double LogEventCalibrationUserPosture() {
    return AnalyticsJNI.AppAnalytics_LogEventCalibrationUserPosture();
  }

  public static double LogEventCalibrationUserPostureReset() {
    return AnalyticsJNI.AppAnalytics_LogEventCalibrationUserPostureReset();
  }

  /**
   * Key and value are forwarded verbatim, with no validation of either string.
   */
  public static double LogEventArConfigUpdate(String configKey, String configValue) {
    return AnalyticsJNI.AppAnalytics_LogEventArConfigUpdate(configKey, configValue);
  }

  /**
   * rawDataSize is a Java long passed through unchanged; the label is not checked against any
   * list.
   */
  public static double LogEventCaptureData(String rawDataLabel, long rawDataSize) {
    return AnalyticsJNI.AppAnalytics_LogEventCaptureData(rawDataLabel, rawDataSize);
  }

  /**
   * Length and height travel as raw doubles in the order given; swapping them would not be
   * detected here.
   */
  public static double LogEventCaptureWallHeight(double wallLength, double wallHeight) {
    return AnalyticsJNI.AppAnalytics_LogEventCaptureWallHeight(wallLength, wallHeight);
  }

  /**
   * The object-taking events pass the wrapper's native address together with the wrapper itself.
   * The latter keeps the Java object reachable, so it cannot be collected while the native side
   * reads from it.
   */
  public static double LogEventSharingExported(PlanData plan) {
    return AnalyticsJNI.AppAnalytics_LogEventSharingExported(PlanData.getCPtr(plan), plan);
  }

  /**
   * The share argument is a plain string, unlike the plan-based sharing events around it.
   */
  public static double LogEventSharingReceived(String share) {
    return AnalyticsJNI.AppAnalytics_LogEventSharingReceived(share);
  }

  public static double LogEventSharingSent(String share) {
    return AnalyticsJNI.AppAnalytics_LogEventSharingSent(share);
  }

  public static double LogEventSharingUploaded(PlanData plan) {
    return AnalyticsJNI.AppAnalytics_LogEventSharingUploaded(PlanData.getCPtr(plan), plan);
  }

  public static double LogEventSharingDownloaded(String url) {
    return AnalyticsJNI.AppAnalytics_LogEventSharingDownloaded(url);
  }

  /**
   * All three strings pass straight through. No PlanData exists yet at this point, so none is
   * sent.
   */
  public static double LogEventAddPlan(String image, String name, String id) {
    return AnalyticsJNI.AppAnalytics_LogEventAddPlan(image, name, id);
  }

  public static double LogEventOpenPlan(PlanData plan) {
    return AnalyticsJNI.AppAnalytics_LogEventOpenPlan(PlanData.getCPtr(plan), plan);
  }

  public static double LogEventClosePlan(PlanData plan) {
    return AnalyticsJNI.AppAnalytics_LogEventClosePlan(PlanData.getCPtr(plan), plan);
  }

  /**
   * The plan and the new id are sent together, so the native side sees both in a single call.
   */
  public static double LogEventPlanChangeId(PlanData plan, String id) {
    return AnalyticsJNI.AppAnalytics_LogEventPlanChangeId(PlanData.getCPtr(plan), plan, id);
  }

  public static double LogEventPlanChangeName(PlanData plan, String name) {
    return AnalyticsJNI.AppAnalytics_LogEventPlanChangeName(PlanData.getCPtr(plan), plan, name);
  }

  /**
   * Takes an id instead of a PlanData, and reduces the storage location enum to its int; a null
   * location throws NullPointerException here.
   */
  public static double LogEventRemovePlan(String id, PlanMeta.StorageLocation location) {
    return AnalyticsJNI.AppAnalytics_LogEventRemovePlan(id, location.swigValue());
  }

  /**
   * Open and close for floors mirror the plan events, each sending the Floor as address plus
   * wrapper.
   */
  public static double LogEventOpenFloor(Floor floor) {
    return AnalyticsJNI.AppAnalytics_LogEventOpenFloor(Floor.getCPtr(floor), floor);
  }

  public static double LogEventCloseFloor(Floor floor) {
    return AnalyticsJNI.AppAnalytics_LogEventCloseFloor(Floor.getCPtr(floor), floor);
  }

  /**
   * All room-level events pass the PMRoom the same way. The variants that take strings add a mode
   * or label that is forwarded verbatim.
   */
  public static double LogEventOpenRoom(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventOpenRoom(PMRoom.getCPtr(room), room);
  }

  public static double LogEventCloseRoom(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventCloseRoom(PMRoom.getCPtr(room), room);
  }

  public static double LogEventSelectRoom(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventSelectRoom(PMRoom.getCPtr(room), room);
  }

  public static double LogEventMoveRoom(PMRoom room, String moveMode) {
    return AnalyticsJNI.AppAnalytics_LogEventMoveRoom(PMRoom.getCPtr(room), room, moveMode);
  }

  public static double LogEventRotateRoom(PMRoom room, String rotateMode) {
    return AnalyticsJNI.AppAnalytics_LogEventRotateRoom(PMRoom.getCPtr(room), room, rotateMode);
  }

  /**
   * The PMRoom is sent together with a separate id and name, so these strings need not come from
   * the room object.
   */
  public static double LogEventRoomCapture(PMRoom room, String id, String name) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomCapture(PMRoom.getCPtr(room), room, id, name);
  }

  public static double LogEventAddRoomCapture(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventAddRoomCapture(PMRoom.getCPtr(room), room);
  }

  public static double LogEventAddRoomSquare(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventAddRoomSquare(PMRoom.getCPtr(room), room);
  }

  public static double LogEventRoomFreeForm(PMRoom room, String label) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomFreeForm(PMRoom.getCPtr(room), room, label);
  }

  public static double LogEventAddRoomFreeForm(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventAddRoomFreeForm(PMRoom.getCPtr(room), room);
  }

  public static double LogEventAddRoomFillerRoom(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventAddRoomFillerRoom(PMRoom.getCPtr(room), room);
  }

  public static double LogEventAddRoomFillerWall(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventAddRoomFillerWall(PMRoom.getCPtr(room), room);
  }

  public static double LogEventDuplicateRoom(PMRoom room, String name) {
    return AnalyticsJNI.AppAnalytics_LogEventDuplicateRoom(PMRoom.getCPtr(room), room, name);
  }

  public static double LogEventMergeRoom(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventMergeRoom(PMRoom.getCPtr(room), room);
  }

  public static double LogEventDeleteRoom(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventDeleteRoom(PMRoom.getCPtr(room), room);
  }

  /**
   * Floor editing events: the aggregation variant adds a mode string, and the rest send only the
   * Floor.
   */
  public static double LogEventFloorRotate(Floor floor) {
    return AnalyticsJNI.AppAnalytics_LogEventFloorRotate(Floor.getCPtr(floor), floor);
  }

  public static double LogEventFloorAggregation(Floor floor, String aggregationMode) {
    return AnalyticsJNI.AppAnalytics_LogEventFloorAggregation(Floor.getCPtr(floor), floor, aggregationMode);
  }

  public static double LogEventFloorOpenSymbols(Floor floor) {
    return AnalyticsJNI.AppAnalytics_LogEventFloorOpenSymbols(Floor.getCPtr(floor), floor);
  }

  /**
   * Floor symbol events take a Furniture, sent as address plus wrapper, rather than a Floor.
   */
  public static double LogEventFloorAddSymbol(Furniture furniture) {
    return AnalyticsJNI.AppAnalytics_LogEventFloorAddSymbol(Furniture.getCPtr(furniture), furniture);
  }

  public static double LogEventFloorRemoveSymbol(Furniture furniture) {
    return AnalyticsJNI.AppAnalytics_LogEventFloorRemoveSymbol(Furniture.getCPtr(furniture), furniture);
  }

  public static double LogEventFloorDuplicateSymbol(Furniture furniture) {
    return AnalyticsJNI.AppAnalytics_LogEventFloorDuplicateSymbol(Furniture.getCPtr(furniture), furniture);
  }

  public static double LogEventFloorDropSymbol(Furniture furniture) {
    return AnalyticsJNI.AppAnalytics_LogEventFloorDropSymbol(Furniture.getCPtr(furniture), furniture);
  }

  public static double LogEventRoomAddPoint(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomAddPoint(PMRoom.getCPtr(room), room);
  }

  public static double LogEventRoomRemovePoint(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomRemovePoint(PMRoom.getCPtr(room), room);
  }

  /**
   * The index is a Java long forwarded as given, with no range check against the room's points
   * here.
   */
  public static double LogEventRoomSelectPoint(PMRoom room, long index) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomSelectPoint(PMRoom.getCPtr(room), room, index);
  }

  public static double LogEventRoomMovePoint(PMRoom room, long index, String moveMode) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomMovePoint(PMRoom.getCPtr(room), room, index, moveMode);
  }

  /**
   * Wall item events take only the WallItem; any room context has to be derived natively.
   */
  public static double LogEventRoomAddWallItem(WallItem wallItem) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomAddWallItem(WallItem.getCPtr(wallItem), wallItem);
  }

  public static double LogEventRoomDuplicateWallItem(WallItem wallItem) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomDuplicateWallItem(WallItem.getCPtr(wallItem), wallItem);
  }

  public static double LogEventRoomRemoveWallItem(WallItem wallItem) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomRemoveWallItem(WallItem.getCPtr(wallItem), wallItem);
  }

  public static double LogEventRoomSelectWallItem(WallItem wallItem) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomSelectWallItem(WallItem.getCPtr(wallItem), wallItem);
  }

  public static double LogEventRoomMoveWallItem(WallItem wallItem, String moveMode) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomMoveWallItem(WallItem.getCPtr(wallItem), wallItem, moveMode);
  }

  public static double LogEventRoomDropWallItem(WallItem wallItem) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomDropWallItem(WallItem.getCPtr(wallItem), wallItem);
  }

  public static double LogEventRoomOpenSymbols(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomOpenSymbols(PMRoom.getCPtr(room), room);
  }

  /**
   * The furniture events mirror the wall item ones. Move and rotate add a mode string that is
   * forwarded verbatim.
   */
  public static double LogEventRoomAddFurniture(Furniture furniture) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomAddFurniture(Furniture.getCPtr(furniture), furniture);
  }

  public static double LogEventRoomRemoveFurniture(Furniture furniture) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomRemoveFurniture(Furniture.getCPtr(furniture), furniture);
  }

  public static double LogEventRoomSelectFurniture(Furniture furniture) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomSelectFurniture(Furniture.getCPtr(furniture), furniture);
  }

  public static double LogEventRoomMoveFurniture(Furniture furniture, String moveMode) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomMoveFurniture(Furniture.getCPtr(furniture), furniture, moveMode);
  }

  public static double LogEventRoomRotateFurniture(Furniture furniture, String rotateMode) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomRotateFurniture(Furniture.getCPtr(furniture), furniture, rotateMode);
  }

  /**
   * The room symbol events take a Furniture, the same type as the furniture events above; only the
   * native entry point differs.
   */
  public static double LogEventRoomAddSymbol(Furniture symbol) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomAddSymbol(Furniture.getCPtr(symbol), symbol);
  }

  public static double LogEventRoomDropSymbol(Furniture symbol) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomDropSymbol(Furniture.getCPtr(symbol), symbol);
  }

  public static double LogEventRoomEqualize(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomEqualize(PMRoom.getCPtr(room), room);
  }

  public static double LogEventRoomSelectWall(PMRoom room, long id) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomSelectWall(PMRoom.getCPtr(room), room, id);
  }

  /**
   * wallIndex and moveMode pass through unchanged alongside the room.
   */
  public static double LogEventRoomMoveWall(PMRoom room, long wallIndex, String moveMode) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomMoveWall(PMRoom.getCPtr(room), room, wallIndex, moveMode);
  }

  /**
   * Form and camera events all take a FormSession passed as address plus wrapper.
   */
  public static double LogEventOpenForm(FormSession form) {
    return AnalyticsJNI.AppAnalytics_LogEventOpenForm(FormSession.getCPtr(form), form);
  }

  public static double LogEventCloseForm(FormSession form) {
    return AnalyticsJNI.AppAnalytics_LogEventCloseForm(FormSession.getCPtr(form), form);
  }

  /**
   * The category and the old and new values are forwarded as strings in this order. Java does not
   * compare them, so an unchanged value still produces a call.
   */
  public static double LogEventFormChangeInformation(SymbolInstance symbolInstance, String category, String oldValue, String newValue) {
    return AnalyticsJNI.AppAnalytics_LogEventFormChangeInformation(SymbolInstance.getCPtr(symbolInstance), symbolInstance, category, oldValue, newValue);
  }

  public static double LogEventOpenCamera(FormSession form) {
    return AnalyticsJNI.AppAnalytics_LogEventOpenCamera(FormSession.getCPtr(form), form);
  }

  public static double LogEventFinishCamera(FormSession form) {
    return AnalyticsJNI.AppAnalytics_LogEventFinishCamera(FormSession.getCPtr(form), form);
  }

  public static double LogEventCancelCamera(FormSession form) {
    return AnalyticsJNI.AppAnalytics_LogEventCancelCamera(FormSession.getCPtr(form), form);
  }

  public static double LogEventCloseCamera(FormSession form) {
    return AnalyticsJNI.AppAnalytics_LogEventCloseCamera(FormSession.getCPtr(form), form);
  }

  /**
   * Three variants of the same select and set events: the bare Dimension, one with a Floor, and
   * one with a PMRoom. Each object crosses as address plus wrapper.
   */
  public static double LogEventSelectDimension(Dimension dimension) {
    return AnalyticsJNI.AppAnalytics_LogEventSelectDimension(Dimension.getCPtr(dimension), dimension);
  }

  public static double LogEventFloorSelectDimension(Floor floor, Dimension dimension) {
    return AnalyticsJNI.AppAnalytics_LogEventFloorSelectDimension(Floor.getCPtr(floor), floor, Dimension.getCPtr(dimension), dimension);
  }

  public static double LogEventRoomSelectDimension(PMRoom room, Dimension dimension) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomSelectDimension(PMRoom.getCPtr(room), room, Dimension.getCPtr(dimension), dimension);
  }

  /**
   * setSizeType is reduced to its int, so a null value throws NullPointerException before the
   * call. autoFill and doApply pass through unchanged.
   */
  public static double LogEventSetDimension(Dimension dimension, boolean autoFill, boolean doApply, SetSizeType setSizeType) {
    return AnalyticsJNI.AppAnalytics_LogEventSetDimension(Dimension.getCPtr(dimension), dimension, autoFill, doApply, setSizeType.swigValue());
  }

  public static double LogEventFloorSetDimension(Floor floor, Dimension dimension, boolean autoFill, boolean doApply, SetSizeType setSizeType) {
    return AnalyticsJNI.AppAnalytics_LogEventFloorSetDimension(Floor.getCPtr(floor), floor, Dimension.getCPtr(dimension), dimension, autoFill, doApply, setSizeType.swigValue());
  }

  public static double LogEventRoomSetDimension(PMRoom room, Dimension dimension, boolean autoFill, boolean doApply, SetSizeType setSizeType) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomSetDimension(PMRoom.getCPtr(room), room, Dimension.getCPtr(dimension), dimension, autoFill, doApply, setSizeType.swigValue());
  }

  /**
   * The estimator open and close events take the whole PlanData rather than a room or symbol.
   */
  public static double LogEventOpenEstimator(PlanData planData) {
    return AnalyticsJNI.AppAnalytics_LogEventOpenEstimator(PlanData.getCPtr(planData), planData);
  }

  public static double LogEventCloseEstimator(PlanData planData) {
    return AnalyticsJNI.AppAnalytics_LogEventCloseEstimator(PlanData.getCPtr(planData), planData);
  }

  /**
   * Mixes three kinds of argument: two wrapped objects sent as address-and-wrapper pairs, and a
   * nested enum of EstimateEditor reduced to its int.
   */
  public static double LogEventEstimatorAddModule(SymbolInstance symbolInstance, EstimateEditor.UserAddedTo userAddedTo, Symbol symbol) {
    return AnalyticsJNI.AppAnalytics_LogEventEstimatorAddModule(SymbolInstance.getCPtr(symbolInstance), symbolInstance, userAddedTo.swigValue(), Symbol.getCPtr(symbol), symbol);
  }

  public static double LogEventEstimatorRemoveModule(SymbolInstance symbolInstance) {
    return AnalyticsJNI.AppAnalytics_LogEventEstimatorRemoveModule(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
  }

  public static double LogEventEstimatorAddObject(SymbolInstance symbolInstance) {
    return AnalyticsJNI.AppAnalytics_LogEventEstimatorAddObject(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
  }

  public static double LogEventEstimatorRemoveObject(SymbolInstance symbolInstance) {
    return AnalyticsJNI.AppAnalytics_LogEventEstimatorRemoveObject(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
  }

  public static double LogEventEstimatorRemoveTaskFromModule(SymbolInstance symbolInstance) {
    return AnalyticsJNI.AppAnalytics_LogEventEstimatorRemoveTaskFromModule(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
  }

  /**
   * The info and statistics events hand over whole objects, leaving any summarising of them to
   * native code.
   */
  public static double LogEventPlanInfo(PlanData planData) {
    return AnalyticsJNI.AppAnalytics_LogEventPlanInfo(PlanData.getCPtr(planData), planData);
  }

  public static double LogEventPlanStatistics(PlanData planData) {
    return AnalyticsJNI.AppAnalytics_LogEventPlanStatistics(PlanData.getCPtr(planData), planData);
  }

  public static double LogEventRoomInfo(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventRoomInfo(PMRoom.getCPtr(room), room);
  }

  public static double LogEventSymbolInfo(SymbolInstance symbolInstance) {
    return AnalyticsJNI.AppAnalytics_LogEventSymbolInfo(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
  }

  /**
   * SDK counterparts of the AddRoom events above, with identical argument handling. Choosing
   * between the two families is left to the caller, since nothing here consults getMode().
   */
  public static double LogEventSDKAddRoomCapture(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomCapture(PMRoom.getCPtr(room), room);
  }

  public static double LogEventSDKAddRoomSquare(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomSquare(PMRoom.getCPtr(room), room);
  }

  public static double LogEventSDKAddRoomFreeForm(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomFreeForm(PMRoom.getCPtr(room), room);
  }

  public static double LogEventSDKAddRoomFillerRoom(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomFillerRoom(PMRoom.getCPtr(room), room);
  }

  public static double LogEventSDKAddRoomFillerWall(PMRoom room) {
    return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomFillerWall(PMRoom.getCPtr(room), room);
  }

  /**
   * Four strings are forwarded in order; location and source are not validated here.
   */
  public static double LogEventMagicMeasureCapture(String id, String name, String location, String source) {
    return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureCapture(id, name, location, source);
  }

  public static double LogEventMagicMeasureExitCapture() {
    return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureExitCapture();
  }

  public static double LogEventMagicMeasureMeasure() {
    return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureMeasure();
  }

  /**
   * The enabled flag is forwarded as given. The MagicMeasure events without parameters send
   * nothing besides their own entry point.
   */
  public static double LogEventMagicMeasureUserHeight(boolean enabled) {
    return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureUserHeight(enabled);
  }

  public static double LogEventMagicMeasureModified(String id, boolean pathClosed, String measureType) {
    return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureModified(id, pathClosed, measureType);
  }

  public static double LogEventMagicMeasureExitMeasure() {
    return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureExitMeasure();
  }

  public static double LogEventTapOn3DFloor() {
    return AnalyticsJNI.AppAnalytics_LogEventTapOn3DFloor();
  }

  /**
   * length is a Java long passed through unchanged.
   */
  public static double LogEventTestDataLength(long length) {
    return AnalyticsJNI.AppAnalytics_LogEventTestDataLength(length);
  }

  /**
   * All seven values pass straight through, and neither prob nor the three sizes are range-checked
   * here.
   */
  public static double LogEventTakeAIShot(String id, String category, String type, double prob, double width, double height, double depth) {
    return AnalyticsJNI.AppAnalytics_LogEventTakeAIShot(id, category, type, prob, width, height, depth);
  }

  /**
   * The category and size of a manually created wall item are forwarded as given.
   */
  public static double LogEventCreateManualWallItem(String category, double width, double height) {
    return AnalyticsJNI.AppAnalytics_LogEventCreateManualWallItem(category, width, height);
  }

  /**
   * The destroy and cancel events share one shape: an id and a reason string, both forwarded
   * verbatim.
   */
  public static double LogEventDestroyWallItem(String id, String reason) {
    return AnalyticsJNI.AppAnalytics_LogEventDestroyWallItem(id, reason);
  }

  public static double LogEventCancelWallItem(String id, String reason) {
    return AnalyticsJNI.AppAnalytics_LogEventCancelWallItem(id, reason);
  }

  /**
   * Same pattern as Mode: one-argument construction numbers the constants 0 to 3, and
   * ACCOUNTMODE_COUNT's value matches the count before it.
   */
  public static final class AccountMode {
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
     * Indexes directly when the value matches its position, which holds for 0 to 3; otherwise it
     * scans and then throws.
     */
    public static AccountMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + AccountMode.class + " with value " + swigValue);
    }

    /**
     * Counter-based numbering, starting from swigNext's default 0 while the constants initialize.
     */
    private AccountMode(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets an explicit value and moves the counter past it for any later one-argument constant.
     */
    private AccountMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies another constant's value, making the new name an alias with the same int.
     */
    private AccountMode(String swigName, AccountMode swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Must list the constants in value order for the direct-index path in swigToEnum to succeed.
     */
    private static AccountMode[] swigValues = { ACCOUNTMODE_NONE, ACCOUNTMODE_DEV, ACCOUNTMODE_PROD, ACCOUNTMODE_COUNT };
    /**
     * Runs after the constants have pushed the counter to 4, and only resets it to 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Five constants numbered 0 to 4 in declaration order. BUILDMODE_COUNT's 4 equals the number of
   * constants before it.
   */
  public static final class BuildMode {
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
     * For example, 3 hits the fast path and returns BUILDMODE_MAGICPLAN_STANLEY, while 5 falls
     * through the scan and throws.
     */
    public static BuildMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + BuildMode.class + " with value " + swigValue);
    }

    /**
     * The value comes from the running counter, so reordering the declarations renumbers the
     * constants and changes the ints sent to native code.
     */
    private BuildMode(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private BuildMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private BuildMode(String swigName, BuildMode swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The array order mirrors the values 0 to 4, which keeps lookups on the fast path.
     */
    private static BuildMode[] swigValues = { BUILDMODE_NONE, BUILDMODE_MAGICPLAN, BUILDMODE_MAGICPLAN_CSI, BUILDMODE_MAGICPLAN_STANLEY, BUILDMODE_COUNT };
    /**
     * Reset to 0 after the five constants have already advanced it to 5.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Six constants numbered 0 to 5. ACTIVATIONMODE_ALL is just the constant with value 4 and is not
   * built by combining the others.
   */
  public static final class ActivationMode {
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
     * For example, 4 returns ACTIVATIONMODE_ALL directly from the array, while 6 or -1 throws
     * IllegalArgumentException.
     */
    public static ActivationMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ActivationMode.class + " with value " + swigValue);
    }

    /**
     * Positional numbering: inserting a new constant would shift the ints of every constant after
     * it.
     */
    private ActivationMode(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private ActivationMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private ActivationMode(String swigName, ActivationMode swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Holds the six constants in value order, so swigToEnum indexes directly for 0 to 5.
     */
    private static ActivationMode[] swigValues = { ACTIVATIONMODE_NONE, ACTIVATIONMODE_BOSENSO, ACTIVATIONMODE_SUBSCRIBER, ACTIVATIONMODE_WINDOORS, ACTIVATIONMODE_ALL, ACTIVATIONMODE_COUNT };
    /**
     * Reset to 0 after construction has already advanced it to 6; it has no effect on the assigned
     * values.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * The two status events forward a single flag each and keep no previous state in Java.
   */
  public static double LogEventObjectDetectionModeStatusChanged(boolean enabled) {
    return AnalyticsJNI.AppAnalytics_LogEventObjectDetectionModeStatusChanged(enabled);
  }

  public static double LogEventObjectDetectionPictureUploadStatusChanged(boolean enabled) {
    return AnalyticsJNI.AppAnalytics_LogEventObjectDetectionPictureUploadStatusChanged(enabled);
  }

  /**
   * The previous value, new value and origin are forwarded as given, so an unchanged selection
   * still produces a call.
   */
  public static double LogEventObjectDetectionSelectType(String previousType, String newType, String origin) {
    return AnalyticsJNI.AppAnalytics_LogEventObjectDetectionSelectType(previousType, newType, origin);
  }

  public static double LogEventObjectDetectionSelectSubtype(String previousSubtype, String newSubtype, String origin) {
    return AnalyticsJNI.AppAnalytics_LogEventObjectDetectionSelectSubtype(previousSubtype, newSubtype, origin);
  }

  /**
   * Only the category string is sent; no wall item object accompanies the confirmation.
   */
  public static double LogEventObjectDetectionWallItemConfirmed(String category) {
    return AnalyticsJNI.AppAnalytics_LogEventObjectDetectionWallItemConfirmed(category);
  }

  /**
   * Distinct from StartSession: it takes no build or account mode, and nothing in this class
   * orders the two calls.
   */
  public static void StartAnalyticsSessions() {
    AnalyticsJNI.AppAnalytics_StartAnalyticsSessions();
  }

}
