/*
 * Declares the raw native entry points behind the wrapper types ResearchAnalytics and
 * AppAnalytics, plus the two default constants. None has a Java body, so each call crosses into
 * the native library over JNI. Native objects are handled by their address as a long: Get returns
 * an instance address, the lowercase accessors take that address back together with its Java
 * wrapper, and delete_ is handed the address alone. The capitalized entries are static calls that
 * need no instance. Chief among them are session bookkeeping and the LogEvent family, which take
 * plain values or model objects such as PlanData and PMRoom and return a double.
 */
package com.evravio.magicplan.core.swig.analytics;

import com.evravio.magicplan.core.swig.Dimension;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.Furniture;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.Symbol;
import com.evravio.magicplan.core.swig.SymbolInstance;
import com.evravio.magicplan.core.swig.WallItem;
import com.evravio.utils.swig.MapStringString;

/**
 * Every member is static and native, so the class holds no state of its own. Calling any of them
 * throws UnsatisfiedLinkError until the native library that defines these symbols has been loaded
 * into the process.
 */
public class AnalyticsJNI 
{
	/**
	 * Each runs once, when AnalyticsConstants initializes its fields. Reading those constants
	 * afterwards returns the stored values and does not call back into native code.
	 */
	public final static native String APPANALYTICS_DEFAULT_STRING_get();
	public final static native int APPANALYTICS_DEFAULT_VALUE_get();

	/**
	 * Takes only the address, with no wrapper object beside it, so it can run while the wrapper
	 * itself is being discarded. Once it has returned, that address should not be handed to any
	 * other entry in this class.
	 */
	public final static native void delete_ResearchAnalytics(long jarg1);
	/**
	 * A static call that yields the native instance as a bare number, which must be wrapped before
	 * the accessors below can use it. If two calls return the same address, wrappers built from
	 * both share one native object, so only one of them should ever pass it to delete_.
	 */
	public final static native long ResearchAnalytics_Get();
	/**
	 * Each lowercase accessor takes the address plus the wrapper that holds it. The wrapper
	 * arrives in native code as a JNI local reference, which keeps it reachable until the call
	 * returns. So a cleanup tied to that wrapper cannot release the object in the middle of the
	 * call.
	 */
	public final static native String ResearchAnalytics_getAppId(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_setAppId(long jarg1, ResearchAnalytics jarg1_, String jarg2);
	/**
	 * Modes cross the boundary as plain int, so nothing on the Java side checks that a value given
	 * to setMode is one the native code recognises. The isAppMode, isSdkMode and isAnyMode tests
	 * are separate native calls answered from native state, not from a Java copy.
	 */
	public final static native int ResearchAnalytics_getMode(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_setMode(long jarg1, ResearchAnalytics jarg1_, int jarg2);
	public final static native boolean ResearchAnalytics_isAppMode(long jarg1, ResearchAnalytics jarg1_);
	public final static native boolean ResearchAnalytics_isSdkMode(long jarg1, ResearchAnalytics jarg1_);
	public final static native boolean ResearchAnalytics_isAnyMode(long jarg1, ResearchAnalytics jarg1_);
	/**
	 * Text form of the current mode, built natively. The same getX and getXAsString pairing recurs
	 * below for the account, activation and build modes, each returning a fresh Java String per
	 * call.
	 */
	public final static native String ResearchAnalytics_getModeAsString(long jarg1, ResearchAnalytics jarg1_);
	/**
	 * Account mode follows the same int convention. isAccountModeDev and isAccountModeProd are
	 * independent native tests, so code that needs the exact value should read getAccountMode
	 * rather than infer it from one boolean being false.
	 */
	public final static native int ResearchAnalytics_getAccountMode(long jarg1, ResearchAnalytics jarg1_);
	public final static native String ResearchAnalytics_getAccountModeAsString(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_setAccountMode(long jarg1, ResearchAnalytics jarg1_, int jarg2);
	public final static native boolean ResearchAnalytics_isAccountModeDev(long jarg1, ResearchAnalytics jarg1_);
	public final static native boolean ResearchAnalytics_isAccountModeProd(long jarg1, ResearchAnalytics jarg1_);
	/**
	 * Dates travel as double, the same type that GetTimeStamp returns and IsValidTimeStamp
	 * accepts. A value meant for setInstallDate or the foreground and background setters can
	 * therefore be checked with IsValidTimeStamp before it is stored.
	 */
	public final static native double ResearchAnalytics_getInstallDate(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_setInstallDate(long jarg1, ResearchAnalytics jarg1_, double jarg2);
	/**
	 * The running work-duration total is read and written as a double on the instance.
	 * LogEventAppWorkDuration takes its duration as its own double argument instead of an
	 * instance, so a caller reporting this total must read it here first and pass it in.
	 */
	public final static native double ResearchAnalytics_getCumulatedWorkDuration(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_setCumulatedWorkDuration(long jarg1, ResearchAnalytics jarg1_, double jarg2);
	/**
	 * Foreground and background dates are stored separately, each with its own getter and setter.
	 * Setting one leaves the other as it was on the Java side of the call.
	 */
	public final static native double ResearchAnalytics_getLastForegroundDate(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_setLastForegroundDate(long jarg1, ResearchAnalytics jarg1_, double jarg2);
	public final static native double ResearchAnalytics_getLastBackgroundDate(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_setLastBackgroundDate(long jarg1, ResearchAnalytics jarg1_, double jarg2);
	/**
	 * manageActivation takes nothing beyond the instance, so whatever it does is driven by native
	 * state alone. activate, at the end of this group, is the entry that takes an explicit boolean
	 * from Java.
	 */
	public final static native void ResearchAnalytics_manageActivation(long jarg1, ResearchAnalytics jarg1_);
	public final static native boolean ResearchAnalytics_isActivated(long jarg1, ResearchAnalytics jarg1_);
	/**
	 * Activation mode is another int with a text form. The BoSenso, Subscriber, Windoors and All
	 * tests are four separate native calls, each made on its own rather than combined on the Java
	 * side.
	 */
	public final static native int ResearchAnalytics_getActivationMode(long jarg1, ResearchAnalytics jarg1_);
	public final static native String ResearchAnalytics_getActivationModeAsString(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_setActivationMode(long jarg1, ResearchAnalytics jarg1_, int jarg2);
	public final static native boolean ResearchAnalytics_isActivationModeBoSenso(long jarg1, ResearchAnalytics jarg1_);
	public final static native boolean ResearchAnalytics_isActivationModeSubscriber(long jarg1, ResearchAnalytics jarg1_);
	public final static native boolean ResearchAnalytics_isActivationModeWindoors(long jarg1, ResearchAnalytics jarg1_);
	public final static native boolean ResearchAnalytics_isActivationModeAll(long jarg1, ResearchAnalytics jarg1_);
	/**
	 * Build mode repeats the int, text and boolean-test pattern. Its three tests each ask native
	 * code independently, so two of them being true at once is not ruled out by anything in Java.
	 */
	public final static native int ResearchAnalytics_getBuildMode(long jarg1, ResearchAnalytics jarg1_);
	public final static native String ResearchAnalytics_getBuildModeAsString(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_setBuildMode(long jarg1, ResearchAnalytics jarg1_, int jarg2);
	public final static native boolean ResearchAnalytics_isBuildModeMagicPlan(long jarg1, ResearchAnalytics jarg1_);
	public final static native boolean ResearchAnalytics_isBuildModeMagicPlanStanley(long jarg1, ResearchAnalytics jarg1_);
	public final static native boolean ResearchAnalytics_isBuildModeMagicPlanCsi(long jarg1, ResearchAnalytics jarg1_);
	public final static native void ResearchAnalytics_activate(long jarg1, ResearchAnalytics jarg1_, boolean jarg2);
	/**
	 * First of the static entries. It takes two ints and no instance, so it cannot be aimed at a
	 * particular wrapper, and both ints are passed through unchecked.
	 */
	public final static native void ResearchAnalytics_StartSession(int jarg1, int jarg2);
	/**
	 * GetTimeStamp produces the double timestamp form used by the date accessors and returned by
	 * the event calls below. IsValidTimeStamp lets a caller test such a double natively instead of
	 * comparing it against a sentinel in Java.
	 */
	public final static native double ResearchAnalytics_GetTimeStamp();
	public final static native boolean ResearchAnalytics_IsValidTimeStamp(double jarg1);
	/**
	 * The capture count comes back as a long, but SetCaptureCount takes an int. Writing back a
	 * value that was read therefore needs a narrowing cast, and any count above Integer.MAX_VALUE
	 * cannot be written back unchanged.
	 */
	public final static native long ResearchAnalytics_GetCaptureCount();
	/**
	 * Takes no arguments and returns nothing, so a caller gets no report of whether any session
	 * was started.
	 */
	public final static native void ResearchAnalytics_StartAnalyticsSessions();
	public final static native void ResearchAnalytics_SetCaptureCount(int jarg1);
	/**
	 * The session count is a long, and IsFirstSession is a separate boolean call; a caller should
	 * not derive first-session status from the count in Java.
	 */
	public final static native long ResearchAnalytics_GetSessionCount();
	public final static native boolean ResearchAnalytics_IsFirstSession();
	public final static native boolean ResearchAnalytics_IsTimeBombActivated();
	/**
	 * Takes no instance and returns nothing. Values read earlier through this class are Java
	 * primitives or Strings copied at read time, so this call does not refresh them, and callers
	 * must read again afterwards.
	 */
	public final static native void ResearchAnalytics_Reset();
	/**
	 * The two LogEvent entries are overloads of one native name, told apart by their suffix. Both
	 * take a String first and a boolean last, and the second also carries a string map.
	 */
	public final static native double ResearchAnalytics_LogEvent__SWIG_0(String jarg1, boolean jarg2);
	/**
	 * The map crosses as its address plus its MapStringString wrapper, following the same pairing
	 * as the instance accessors. The wrapper stays reachable for the call, so the map cannot be
	 * released while native code reads it.
	 */
	public final static native double ResearchAnalytics_LogEvent__SWIG_1(String jarg1, long jarg2, MapStringString jarg2_, boolean jarg3);
	/**
	 * A no-argument pair. Unregister is the counterpart of Register, so a caller that registers
	 * should unregister on the same path, including on early exit.
	 */
	public final static native void ResearchAnalytics_RegisterCaptureInProperties();
	public final static native void ResearchAnalytics_UnregisterCaptureInProperties();
	/**
	 * Returns void, unlike the LogEvent entries around it, which all return a double.
	 */
	public final static native void ResearchAnalytics_LogAnalyticsProperties();
	/**
	 * The event entries from here on return a double. Those with no parameters, like this one,
	 * take no payload from Java, so anything they record comes from native state.
	 */
	public final static native double ResearchAnalytics_LogEventAppInstall();
	public final static native double ResearchAnalytics_LogEventAppForeground();
	public final static native double ResearchAnalytics_LogEventAppBackground();
	public final static native double ResearchAnalytics_LogEventAppWorkDuration(double jarg1);
	public final static native double ResearchAnalytics_LogEventAppSoftReset();
	public final static native double ResearchAnalytics_LogEventCalibrationIMU();
	public final static native double ResearchAnalytics_LogEventCalibrationIMUReset();
	public final static native double ResearchAnalytics_LogEventCalibrationCamera();
	public final static native double ResearchAnalytics_LogEventCalibrationCameraReset();
	public final static native double ResearchAnalytics_LogEventCalibrationUserPosture();
	public final static native double ResearchAnalytics_LogEventCalibrationUserHeight();
	public final static native double ResearchAnalytics_LogEventCalibrationUserPostureReset();
	public final static native double ResearchAnalytics_LogEventCalibrationUserHeightReset();
	public final static native double ResearchAnalytics_LogEventAppSignUp();
	public final static native double ResearchAnalytics_LogEventAppSignIn();
	public final static native double ResearchAnalytics_LogEventAppSignOut();
	/**
	 * Both strings are passed through as given; their meaning and order are fixed by the native
	 * side, and Java performs no validation on them.
	 */
	public final static native double ResearchAnalytics_LogEventArConfigUpdate(String jarg1, String jarg2);
	/**
	 * One String, then two doubles in a fixed order; swapping the doubles compiles fine and
	 * silently changes what is logged.
	 */
	public final static native double ResearchAnalytics_LogEventCreateManualWallItem(String jarg1, double jarg2, double jarg3);
	public final static native double ResearchAnalytics_LogEventDestroyWallItem(String jarg1, String jarg2);
	public final static native double ResearchAnalytics_LogEventCaptureWallHeight(double jarg1, double jarg2);
	public final static native double ResearchAnalytics_LogEventCancelWallItem(String jarg1, String jarg2);
	public final static native double ResearchAnalytics_LogEventObjectDetectionWallItemConfirmed(String jarg1);
	/**
	 * A single boolean carries the new status; the same one-flag shape is used by the next entry
	 * and by LogEventMagicMeasureUserHeight.
	 */
	public final static native double ResearchAnalytics_LogEventObjectDetectionPictureUploadStatusChanged(boolean jarg1);
	public final static native double ResearchAnalytics_LogEventObjectDetectionModeStatusChanged(boolean jarg1);
	/**
	 * The long here has no wrapper object after it, so it is a plain number rather than an object
	 * address. Nothing is kept reachable on its behalf; the same holds for LogEventTestDataLength
	 * just below.
	 */
	public final static native double ResearchAnalytics_LogEventCaptureData(String jarg1, long jarg2);
	public final static native double ResearchAnalytics_LogEventTestDataLength(long jarg1);
	public final static native double ResearchAnalytics_LogEventObjectDetectionSelectType(String jarg1, String jarg2, String jarg3);
	public final static native double ResearchAnalytics_LogEventObjectDetectionSelectSubtype(String jarg1, String jarg2, String jarg3);
	/**
	 * Plan creation is described by three strings. Plan removal on the next line takes a String
	 * and an int instead of a PlanData, so it can be logged without a live plan object.
	 */
	public final static native double ResearchAnalytics_LogEventAddPlan(String jarg1, String jarg2, String jarg3);
	public final static native double ResearchAnalytics_LogEventRemovePlan(String jarg1, int jarg2);
	/**
	 * Takes a PlanData as its address and wrapper pair. The plan must still be live, not yet
	 * released, for the duration of the call.
	 */
	public final static native double ResearchAnalytics_LogEventPlanInfo(long jarg1, PlanData jarg1_);
	public final static native double ResearchAnalytics_LogEventMagicMeasureUserHeight(boolean jarg1);
	public final static native double ResearchAnalytics_LogEventMagicMeasureCapture(String jarg1, String jarg2, String jarg3, String jarg4);
	public final static native double ResearchAnalytics_LogEventMagicMeasureModified(String jarg1, boolean jarg2, String jarg3);
	public final static native double ResearchAnalytics_LogEventMagicMeasureMeasure();
	public final static native double ResearchAnalytics_LogEventMagicMeasureExitCapture();
	public final static native double ResearchAnalytics_LogEventMagicMeasureExitMeasure();
	public final static native double ResearchAnalytics_LogEventTapOn3DFloor();
	/**
	 * Dimension events pass the Dimension pair alone; the floor and room variants further down add
	 * the owning object ahead of it.
	 */
	public final static native double ResearchAnalytics_LogEventSelectDimension(long jarg1, Dimension jarg1_);
	/**
	 * After the Dimension pair come two booleans and an int, strictly by position. Any reordering
	 * must be matched exactly on the native side.
	 */
	public final static native double ResearchAnalytics_LogEventSetDimension(long jarg1, Dimension jarg1_, boolean jarg2, boolean jarg3, int jarg4);
	public final static native double ResearchAnalytics_LogEventAddRoomSquare(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventAddRoomFreeForm(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventAddRoomFillerRoom(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventAddRoomFillerWall(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventAddRoomCapture(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventSelectRoom(long jarg1, PMRoom jarg1_);
	/**
	 * Carries two objects, each as its own address and wrapper pair: the room first, then the
	 * dimension. Both wrappers stay reachable until the native call returns.
	 */
	public final static native double ResearchAnalytics_LogEventRoomSelectDimension(long jarg1, PMRoom jarg1_, long jarg2, Dimension jarg2_);
	public final static native double ResearchAnalytics_LogEventRoomSetDimension(long jarg1, PMRoom jarg1_, long jarg2, Dimension jarg2_, boolean jarg3, boolean jarg4, int jarg5);
	/**
	 * The trailing long has no wrapper after it, so it is a plain value passed alongside the room,
	 * not a second object address. The same layout appears in RoomSelectPoint.
	 */
	public final static native double ResearchAnalytics_LogEventRoomSelectWall(long jarg1, PMRoom jarg1_, long jarg2);
	public final static native double ResearchAnalytics_LogEventRoomSelectPoint(long jarg1, PMRoom jarg1_, long jarg2);
	/**
	 * Furniture and wall-item events take the item alone, with no room argument, so any room
	 * context has to be reachable from the item on the native side.
	 */
	public final static native double ResearchAnalytics_LogEventRoomSelectFurniture(long jarg1, Furniture jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomSelectWallItem(long jarg1, WallItem jarg1_);
	public final static native double ResearchAnalytics_LogEventDeleteRoom(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventDuplicateRoom(long jarg1, PMRoom jarg1_, String jarg2);
	public final static native double ResearchAnalytics_LogEventRoomEqualize(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventRotateRoom(long jarg1, PMRoom jarg1_, String jarg2);
	public final static native double ResearchAnalytics_LogEventRoomFreeForm(long jarg1, PMRoom jarg1_, String jarg2);
	public final static native double ResearchAnalytics_LogEventMoveRoom(long jarg1, PMRoom jarg1_, String jarg2);
	public final static native double ResearchAnalytics_LogEventMergeRoom(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomInfo(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventOpenRoom(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventCloseRoom(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomAddWallItem(long jarg1, WallItem jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomMoveWallItem(long jarg1, WallItem jarg1_, String jarg2);
	public final static native double ResearchAnalytics_LogEventRoomRemoveWallItem(long jarg1, WallItem jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomDuplicateWallItem(long jarg1, WallItem jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomDropWallItem(long jarg1, WallItem jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomAddPoint(long jarg1, PMRoom jarg1_);
	/**
	 * A room pair, a plain long, then a String; RoomMoveWall two lines below uses the same layout.
	 */
	public final static native double ResearchAnalytics_LogEventRoomMovePoint(long jarg1, PMRoom jarg1_, long jarg2, String jarg3);
	public final static native double ResearchAnalytics_LogEventRoomRemovePoint(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomMoveWall(long jarg1, PMRoom jarg1_, long jarg2, String jarg3);
	public final static native double ResearchAnalytics_LogEventRoomAddSymbol(long jarg1, Furniture jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomOpenSymbols(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomRemoveFurniture(long jarg1, Furniture jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomMoveFurniture(long jarg1, Furniture jarg1_, String jarg2);
	public final static native double ResearchAnalytics_LogEventRoomRotateFurniture(long jarg1, Furniture jarg1_, String jarg2);
	public final static native double ResearchAnalytics_LogEventRoomDropSymbol(long jarg1, Furniture jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomAddFurniture(long jarg1, Furniture jarg1_);
	public final static native double ResearchAnalytics_LogEventRoomCapture(long jarg1, PMRoom jarg1_, String jarg2, String jarg3);
	/**
	 * A SymbolInstance pair followed by three strings, passed in a fixed order that Java does not
	 * check.
	 */
	public final static native double ResearchAnalytics_LogEventFormChangeInformation(long jarg1, SymbolInstance jarg1_, String jarg2, String jarg3, String jarg4);
	public final static native double ResearchAnalytics_LogEventPlanStatistics(long jarg1, PlanData jarg1_);
	public final static native double ResearchAnalytics_LogEventPlanChangeName(long jarg1, PlanData jarg1_, String jarg2);
	public final static native double ResearchAnalytics_LogEventPlanChangeId(long jarg1, PlanData jarg1_, String jarg2);
	/**
	 * Three strings, then four doubles, all positional. A call site must keep the doubles in
	 * exactly this order, because every permutation of them still compiles.
	 */
	public final static native double ResearchAnalytics_LogEventTakeAIShot(String jarg1, String jarg2, String jarg3, double jarg4, double jarg5, double jarg6, double jarg7);
	/**
	 * Floor events mirror the room ones, with a Floor pair in place of a PMRoom pair.
	 */
	public final static native double ResearchAnalytics_LogEventOpenFloor(long jarg1, Floor jarg1_);
	public final static native double ResearchAnalytics_LogEventCloseFloor(long jarg1, Floor jarg1_);
	public final static native double ResearchAnalytics_LogEventFloorSelectDimension(long jarg1, Floor jarg1_, long jarg2, Dimension jarg2_);
	public final static native double ResearchAnalytics_LogEventFloorSetDimension(long jarg1, Floor jarg1_, long jarg2, Dimension jarg2_, boolean jarg3, boolean jarg4, int jarg5);
	public final static native double ResearchAnalytics_LogEventFloorRotate(long jarg1, Floor jarg1_);
	public final static native double ResearchAnalytics_LogEventFloorOpenSymbols(long jarg1, Floor jarg1_);
	public final static native double ResearchAnalytics_LogEventFloorAddSymbol(long jarg1, Furniture jarg1_);
	public final static native double ResearchAnalytics_LogEventFloorRemoveSymbol(long jarg1, Furniture jarg1_);
	public final static native double ResearchAnalytics_LogEventFloorDropSymbol(long jarg1, Furniture jarg1_);
	public final static native double ResearchAnalytics_LogEventFloorDuplicateSymbol(long jarg1, Furniture jarg1_);
	public final static native double ResearchAnalytics_LogEventFloorAggregation(long jarg1, Floor jarg1_, String jarg2);
	public final static native double ResearchAnalytics_LogEventSymbolInfo(long jarg1, SymbolInstance jarg1_);
	/**
	 * The sharing events are split: received, sent and downloaded take only a String, while
	 * exported and uploaded take a PlanData pair.
	 */
	public final static native double ResearchAnalytics_LogEventSharingReceived(String jarg1);
	public final static native double ResearchAnalytics_LogEventSharingExported(long jarg1, PlanData jarg1_);
	public final static native double ResearchAnalytics_LogEventSharingUploaded(long jarg1, PlanData jarg1_);
	public final static native double ResearchAnalytics_LogEventSharingSent(String jarg1);
	public final static native double ResearchAnalytics_LogEventSharingDownloaded(String jarg1);
	public final static native double ResearchAnalytics_LogEventOpenPlan(long jarg1, PlanData jarg1_);
	public final static native double ResearchAnalytics_LogEventClosePlan(long jarg1, PlanData jarg1_);
	public final static native double ResearchAnalytics_LogEventOpenEstimator(long jarg1, PlanData jarg1_);
	public final static native double ResearchAnalytics_LogEventCloseEstimator(long jarg1, PlanData jarg1_);
	public final static native double ResearchAnalytics_LogEventEstimatorAddObject(long jarg1, SymbolInstance jarg1_);
	public final static native double ResearchAnalytics_LogEventEstimatorRemoveObject(long jarg1, SymbolInstance jarg1_);
	/**
	 * A SymbolInstance pair, an int, then a Symbol pair. This entry carries two wrapper objects,
	 * and both stay reachable for the duration of the call.
	 */
	public final static native double ResearchAnalytics_LogEventEstimatorAddModule(long jarg1, SymbolInstance jarg1_, int jarg2, long jarg3, Symbol jarg3_);
	public final static native double ResearchAnalytics_LogEventEstimatorRemoveModule(long jarg1, SymbolInstance jarg1_);
	public final static native double ResearchAnalytics_LogEventEstimatorRemoveTaskFromModule(long jarg1, SymbolInstance jarg1_);
	/**
	 * Form and camera events take a FormSession pair. Open, finish, cancel and close are separate
	 * entries, and the order in which callers invoke them is left to the callers.
	 */
	public final static native double ResearchAnalytics_LogEventOpenForm(long jarg1, FormSession jarg1_);
	public final static native double ResearchAnalytics_LogEventFinishCamera(long jarg1, FormSession jarg1_);
	public final static native double ResearchAnalytics_LogEventCancelCamera(long jarg1, FormSession jarg1_);
	public final static native double ResearchAnalytics_LogEventCloseForm(long jarg1, FormSession jarg1_);
	public final static native double ResearchAnalytics_LogEventOpenCamera(long jarg1, FormSession jarg1_);
	public final static native double ResearchAnalytics_LogEventCloseCamera(long jarg1, FormSession jarg1_);
	/**
	 * SDK variants take the same PMRoom pair as the matching non-SDK AddRoom entries and differ
	 * only in the native function reached.
	 */
	public final static native double ResearchAnalytics_LogEventSDKAddRoomSquare(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventSDKAddRoomFreeForm(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventSDKAddRoomFillerRoom(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventSDKAddRoomFillerWall(long jarg1, PMRoom jarg1_);
	public final static native double ResearchAnalytics_LogEventSDKAddRoomCapture(long jarg1, PMRoom jarg1_);
  /**
   * AppAnalytics group. It has the same shapes as the ResearchAnalytics group above, but its
   * instance accessors take an AppAnalytics wrapper, so an address obtained from one group's Get
   * should not be passed to the other group.
   */
  public final static native void delete_AppAnalytics(long jarg1);
  /**
   * Static call returning the AppAnalytics instance address, to be wrapped before use with the
   * accessors below.
   */
  public final static native long AppAnalytics_Get();
  /**
   * Static calls placed at the top of this group. They take no instance, just like their
   * counterparts above.
   */
  public final static native void AppAnalytics_StartSession(int jarg1, int jarg2);
  public final static native void AppAnalytics_Reset();
  /**
   * Accessors pair the address with an AppAnalytics wrapper, which keeps that wrapper reachable
   * for the call.
   */
  public final static native String AppAnalytics_getAppId(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setAppId(long jarg1, AppAnalytics jarg1_, String jarg2);
  public final static native int AppAnalytics_getMode(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setMode(long jarg1, AppAnalytics jarg1_, int jarg2);
  public final static native boolean AppAnalytics_isAppMode(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isSdkMode(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isAnyMode(long jarg1, AppAnalytics jarg1_);
  public final static native String AppAnalytics_getModeAsString(long jarg1, AppAnalytics jarg1_);
  public final static native int AppAnalytics_getBuildMode(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setBuildMode(long jarg1, AppAnalytics jarg1_, int jarg2);
  public final static native boolean AppAnalytics_isBuildModeMagicPlan(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isBuildModeMagicPlanCsi(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isBuildModeMagicPlanStanley(long jarg1, AppAnalytics jarg1_);
  public final static native String AppAnalytics_getBuildModeAsString(long jarg1, AppAnalytics jarg1_);
  public final static native int AppAnalytics_getAccountMode(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setAccountMode(long jarg1, AppAnalytics jarg1_, int jarg2);
  public final static native boolean AppAnalytics_isAccountModeDev(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isAccountModeProd(long jarg1, AppAnalytics jarg1_);
  public final static native String AppAnalytics_getAccountModeAsString(long jarg1, AppAnalytics jarg1_);
  public final static native int AppAnalytics_getActivationMode(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setActivationMode(long jarg1, AppAnalytics jarg1_, int jarg2);
  public final static native boolean AppAnalytics_isActivationModeBoSenso(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isActivationModeSubscriber(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isActivationModeWindoors(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isActivationModeAll(long jarg1, AppAnalytics jarg1_);
  public final static native String AppAnalytics_getActivationModeAsString(long jarg1, AppAnalytics jarg1_);
  /**
   * Dates again cross as double, matching AppAnalytics_GetTimeStamp and
   * AppAnalytics_IsValidTimeStamp.
   */
  public final static native double AppAnalytics_getInstallDate(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setInstallDate(long jarg1, AppAnalytics jarg1_, double jarg2);
  public final static native double AppAnalytics_getLastForegroundDate(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setLastForegroundDate(long jarg1, AppAnalytics jarg1_, double jarg2);
  public final static native double AppAnalytics_getLastBackgroundDate(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setLastBackgroundDate(long jarg1, AppAnalytics jarg1_, double jarg2);
  public final static native double AppAnalytics_getCumulatedWorkDuration(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setCumulatedWorkDuration(long jarg1, AppAnalytics jarg1_, double jarg2);
  /**
   * isActivated, activate and manageActivation keep the same split as above: only activate takes
   * an explicit flag from Java.
   */
  public final static native boolean AppAnalytics_isActivated(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_activate(long jarg1, AppAnalytics jarg1_, boolean jarg2);
  public final static native void AppAnalytics_manageActivation(long jarg1, AppAnalytics jarg1_);
  /**
   * The counters are static. Reading is through long and writing through int, so a read value
   * needs narrowing before it can be written back.
   */
  public final static native long AppAnalytics_GetSessionCount();
  public final static native boolean AppAnalytics_IsFirstSession();
  public final static native long AppAnalytics_GetCaptureCount();
  public final static native void AppAnalytics_SetCaptureCount(int jarg1);
  /**
   * Timestamp helpers for this group, of the same double type returned by its event calls.
   */
  public final static native double AppAnalytics_GetTimeStamp();
  public final static native boolean AppAnalytics_IsValidTimeStamp(double jarg1);
  public final static native boolean AppAnalytics_IsTimeBombActivated();
  public final static native void AppAnalytics_LogAnalyticsProperties();
  /**
   * Two overloads of one native name, distinguished by suffix; the second adds a string map.
   */
  public final static native double AppAnalytics_LogEvent__SWIG_0(String jarg1, boolean jarg2);
  /**
   * The fully qualified MapStringString names the same class as the import at the top, so it is
   * passed exactly as in the ResearchAnalytics overload.
   */
  public final static native double AppAnalytics_LogEvent__SWIG_1(String jarg1, long jarg2, com.evravio.utils.swig.MapStringString jarg2_, boolean jarg3);
  public final static native void AppAnalytics_RegisterCaptureInProperties();
  public final static native void AppAnalytics_UnregisterCaptureInProperties();
  /**
   * From here the event entries return a double, as in the ResearchAnalytics group.
   */
  public final static native double AppAnalytics_LogEventAppInstall();
  public final static native double AppAnalytics_LogEventAppForeground();
  public final static native double AppAnalytics_LogEventAppBackground();
  public final static native double AppAnalytics_LogEventAppWorkDuration(double jarg1);
  public final static native double AppAnalytics_LogEventAppSignUp();
  public final static native double AppAnalytics_LogEventAppSignIn();
  public final static native double AppAnalytics_LogEventAppSignOut();
  public final static native double AppAnalytics_LogEventAppSoftReset();
  public final static native double AppAnalytics_LogEventCalibrationIMU();
  public final static native double AppAnalytics_LogEventCalibrationIMUReset();
  public final static native double AppAnalytics_LogEventCalibrationCamera();
  public final static native double AppAnalytics_LogEventCalibrationCameraReset();
  public final static native double AppAnalytics_LogEventCalibrationUserHeight();
  public final static native double AppAnalytics_LogEventCalibrationUserHeightReset();
  public final static native double AppAnalytics_LogEventCalibrationUserPosture();
  public final static native double AppAnalytics_LogEventCalibrationUserPostureReset();
  public final static native double AppAnalytics_LogEventArConfigUpdate(String jarg1, String jarg2);
  public final static native double AppAnalytics_LogEventCaptureData(String jarg1, long jarg2);
  public final static native double AppAnalytics_LogEventCaptureWallHeight(double jarg1, double jarg2);
  /**
   * Fully qualified model types name the same classes as the imports, so one PlanData wrapper can
   * be passed to either group.
   */
  public final static native double AppAnalytics_LogEventSharingExported(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventSharingReceived(String jarg1);
  public final static native double AppAnalytics_LogEventSharingSent(String jarg1);
  public final static native double AppAnalytics_LogEventSharingUploaded(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventSharingDownloaded(String jarg1);
  public final static native double AppAnalytics_LogEventAddPlan(String jarg1, String jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventOpenPlan(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventClosePlan(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventPlanChangeId(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventPlanChangeName(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRemovePlan(String jarg1, int jarg2);
  public final static native double AppAnalytics_LogEventOpenFloor(long jarg1, com.evravio.magicplan.core.swig.Floor jarg1_);
  public final static native double AppAnalytics_LogEventCloseFloor(long jarg1, com.evravio.magicplan.core.swig.Floor jarg1_);
  public final static native double AppAnalytics_LogEventOpenRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventCloseRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSelectRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventMoveRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRotateRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRoomCapture(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, String jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventAddRoomCapture(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventAddRoomSquare(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventRoomFreeForm(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventAddRoomFreeForm(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventAddRoomFillerRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventAddRoomFillerWall(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventDuplicateRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventMergeRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventDeleteRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventFloorRotate(long jarg1, com.evravio.magicplan.core.swig.Floor jarg1_);
  public final static native double AppAnalytics_LogEventFloorAggregation(long jarg1, com.evravio.magicplan.core.swig.Floor jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventFloorOpenSymbols(long jarg1, com.evravio.magicplan.core.swig.Floor jarg1_);
  public final static native double AppAnalytics_LogEventFloorAddSymbol(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventFloorRemoveSymbol(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventFloorDuplicateSymbol(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventFloorDropSymbol(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomAddPoint(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventRoomRemovePoint(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  /**
   * A room pair and a plain long, with no wrapper for the long.
   */
  public final static native double AppAnalytics_LogEventRoomSelectPoint(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, long jarg2);
  public final static native double AppAnalytics_LogEventRoomMovePoint(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, long jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventRoomAddWallItem(long jarg1, com.evravio.magicplan.core.swig.WallItem jarg1_);
  public final static native double AppAnalytics_LogEventRoomDuplicateWallItem(long jarg1, com.evravio.magicplan.core.swig.WallItem jarg1_);
  public final static native double AppAnalytics_LogEventRoomRemoveWallItem(long jarg1, com.evravio.magicplan.core.swig.WallItem jarg1_);
  public final static native double AppAnalytics_LogEventRoomSelectWallItem(long jarg1, com.evravio.magicplan.core.swig.WallItem jarg1_);
  public final static native double AppAnalytics_LogEventRoomMoveWallItem(long jarg1, com.evravio.magicplan.core.swig.WallItem jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRoomDropWallItem(long jarg1, com.evravio.magicplan.core.swig.WallItem jarg1_);
  public final static native double AppAnalytics_LogEventRoomOpenSymbols(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventRoomAddFurniture(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomRemoveFurniture(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomSelectFurniture(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomMoveFurniture(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRoomRotateFurniture(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRoomAddSymbol(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomDropSymbol(long jarg1, com.evravio.magicplan.core.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomEqualize(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventRoomSelectWall(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, long jarg2);
  public final static native double AppAnalytics_LogEventRoomMoveWall(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, long jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventOpenForm(long jarg1, com.evravio.magicplan.core.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventCloseForm(long jarg1, com.evravio.magicplan.core.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventFormChangeInformation(long jarg1, com.evravio.magicplan.core.swig.SymbolInstance jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native double AppAnalytics_LogEventOpenCamera(long jarg1, com.evravio.magicplan.core.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventFinishCamera(long jarg1, com.evravio.magicplan.core.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventCancelCamera(long jarg1, com.evravio.magicplan.core.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventCloseCamera(long jarg1, com.evravio.magicplan.core.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventSelectDimension(long jarg1, com.evravio.magicplan.core.swig.Dimension jarg1_);
  /**
   * Floor or room pair first, then the Dimension pair, with two wrappers held reachable during the
   * call.
   */
  public final static native double AppAnalytics_LogEventFloorSelectDimension(long jarg1, com.evravio.magicplan.core.swig.Floor jarg1_, long jarg2, com.evravio.magicplan.core.swig.Dimension jarg2_);
  public final static native double AppAnalytics_LogEventRoomSelectDimension(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, long jarg2, com.evravio.magicplan.core.swig.Dimension jarg2_);
  public final static native double AppAnalytics_LogEventSetDimension(long jarg1, com.evravio.magicplan.core.swig.Dimension jarg1_, boolean jarg2, boolean jarg3, int jarg4);
  /**
   * Owner pair, Dimension pair, two booleans and an int, all strictly positional.
   */
  public final static native double AppAnalytics_LogEventFloorSetDimension(long jarg1, com.evravio.magicplan.core.swig.Floor jarg1_, long jarg2, com.evravio.magicplan.core.swig.Dimension jarg2_, boolean jarg3, boolean jarg4, int jarg5);
  public final static native double AppAnalytics_LogEventRoomSetDimension(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_, long jarg2, com.evravio.magicplan.core.swig.Dimension jarg2_, boolean jarg3, boolean jarg4, int jarg5);
  public final static native double AppAnalytics_LogEventOpenEstimator(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventCloseEstimator(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_);
  /**
   * SymbolInstance pair, int, then Symbol pair, the same order as the ResearchAnalytics version.
   */
  public final static native double AppAnalytics_LogEventEstimatorAddModule(long jarg1, com.evravio.magicplan.core.swig.SymbolInstance jarg1_, int jarg2, long jarg3, com.evravio.magicplan.core.swig.Symbol jarg3_);
  public final static native double AppAnalytics_LogEventEstimatorRemoveModule(long jarg1, com.evravio.magicplan.core.swig.SymbolInstance jarg1_);
  public final static native double AppAnalytics_LogEventEstimatorAddObject(long jarg1, com.evravio.magicplan.core.swig.SymbolInstance jarg1_);
  public final static native double AppAnalytics_LogEventEstimatorRemoveObject(long jarg1, com.evravio.magicplan.core.swig.SymbolInstance jarg1_);
  public final static native double AppAnalytics_LogEventEstimatorRemoveTaskFromModule(long jarg1, com.evravio.magicplan.core.swig.SymbolInstance jarg1_);
  public final static native double AppAnalytics_LogEventPlanInfo(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventPlanStatistics(long jarg1, com.evravio.magicplan.core.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventRoomInfo(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSymbolInfo(long jarg1, com.evravio.magicplan.core.swig.SymbolInstance jarg1_);
  /**
   * SDK room events take a PMRoom pair only.
   */
  public final static native double AppAnalytics_LogEventSDKAddRoomCapture(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSDKAddRoomSquare(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSDKAddRoomFreeForm(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSDKAddRoomFillerRoom(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSDKAddRoomFillerWall(long jarg1, com.evravio.magicplan.core.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventMagicMeasureCapture(String jarg1, String jarg2, String jarg3, String jarg4);
  public final static native double AppAnalytics_LogEventMagicMeasureExitCapture();
  public final static native double AppAnalytics_LogEventMagicMeasureMeasure();
  public final static native double AppAnalytics_LogEventMagicMeasureUserHeight(boolean jarg1);
  public final static native double AppAnalytics_LogEventMagicMeasureModified(String jarg1, boolean jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventMagicMeasureExitMeasure();
  public final static native double AppAnalytics_LogEventTapOn3DFloor();
  /**
   * A plain long value, with no paired object.
   */
  public final static native double AppAnalytics_LogEventTestDataLength(long jarg1);
  public final static native double AppAnalytics_LogEventTakeAIShot(String jarg1, String jarg2, String jarg3, double jarg4, double jarg5, double jarg6, double jarg7);
  public final static native double AppAnalytics_LogEventCreateManualWallItem(String jarg1, double jarg2, double jarg3);
  public final static native double AppAnalytics_LogEventDestroyWallItem(String jarg1, String jarg2);
  public final static native double AppAnalytics_LogEventCancelWallItem(String jarg1, String jarg2);
  public final static native double AppAnalytics_LogEventObjectDetectionModeStatusChanged(boolean jarg1);
  public final static native double AppAnalytics_LogEventObjectDetectionPictureUploadStatusChanged(boolean jarg1);
  public final static native double AppAnalytics_LogEventObjectDetectionSelectType(String jarg1, String jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventObjectDetectionSelectSubtype(String jarg1, String jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventObjectDetectionWallItemConfirmed(String jarg1);
  /**
   * Takes no arguments and returns nothing, as its ResearchAnalytics counterpart does.
   */
  public final static native void AppAnalytics_StartAnalyticsSessions();
}
