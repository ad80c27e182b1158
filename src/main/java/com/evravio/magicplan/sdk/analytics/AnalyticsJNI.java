/*
 * Declares the native entry points through which Java reaches the analytics layer: statistics
 * records for rooms, floors, photos, stencils, sharing and whole plans, an AppAnalytics object
 * with its settings, and a long run of event loggers. Every member is a static native method. Each
 * call crosses into the native library and throws UnsatisfiedLinkError if that library has not
 * been loaded. Native objects travel as long handles. A new_ method returns one, each accessor
 * takes it as jarg1 together with the matching Java object as jarg1_, and the delete_ method for
 * that type takes the bare handle. Getters for nested records and maps return only a raw long, so
 * wrapping that value in a Java object is left to the caller.
 */
package com.evravio.magicplan.sdk.analytics;

import com.evravio.magicplan.sdk.swig.PMRoom;
import com.evravio.magicplan.sdk.swig.PlanData;
import com.evravio.utils.swig.MapStringSizet;

/**
 * Holds no state and no Java logic, and no instance is ever needed. Keep the package, class name,
 * method names and parameter types stable, because the JVM binds each native method to a library
 * symbol derived from them when it resolves natives by name.
 */
public class AnalyticsJNI {
  /**
   * Takes no arguments and returns the long handle that every RoomStatistics_ entry below expects
   * as jarg1. Those entries also receive the Java RoomStatistics as jarg1_. Passing that object
   * into the native call keeps it reachable for the whole call, so it cannot be collected while
   * native code works on its handle.
   */
  public final static native long new_RoomStatistics();
  public final static native void RoomStatistics_Clear(long jarg1, RoomStatistics jarg1_);
  /**
   * Each counter has a _get and _set pair, and its value crosses as a Java long, which is signed
   * 64-bit. Java imposes no range beyond that of long. A setter therefore compiles with -1 or any
   * other value, and any tighter limit can only come from the native side.
   */
  public final static native long RoomStatistics_m_drawn_get(long jarg1, RoomStatistics jarg1_);
  public final static native void RoomStatistics_m_drawn_set(long jarg1, RoomStatistics jarg1_, long jarg2);
  public final static native long RoomStatistics_m_walls_get(long jarg1, RoomStatistics jarg1_);
  public final static native void RoomStatistics_m_walls_set(long jarg1, RoomStatistics jarg1_, long jarg2);
  public final static native long RoomStatistics_m_wallsLockedWithLaser_get(long jarg1, RoomStatistics jarg1_);
  public final static native void RoomStatistics_m_wallsLockedWithLaser_set(long jarg1, RoomStatistics jarg1_, long jarg2);
  public final static native long RoomStatistics_m_wallsLocked_get(long jarg1, RoomStatistics jarg1_);
  public final static native void RoomStatistics_m_wallsLocked_set(long jarg1, RoomStatistics jarg1_, long jarg2);
  public final static native long RoomStatistics_m_filled_get(long jarg1, RoomStatistics jarg1_);
  public final static native void RoomStatistics_m_filled_set(long jarg1, RoomStatistics jarg1_, long jarg2);
  public final static native long RoomStatistics_m_captured_get(long jarg1, RoomStatistics jarg1_);
  public final static native void RoomStatistics_m_captured_set(long jarg1, RoomStatistics jarg1_, long jarg2);
  public final static native long RoomStatistics_m_stencils_get(long jarg1, RoomStatistics jarg1_);
  public final static native void RoomStatistics_m_stencils_set(long jarg1, RoomStatistics jarg1_, long jarg2);
  /**
   * m_total is a stored field with its own setter, like the other counters. Nothing in this class
   * recomputes it when m_drawn, m_walls or any other counter is set, so a caller that changes
   * counters must set the total itself if it wants them to agree.
   */
  public final static native long RoomStatistics_m_total_get(long jarg1, RoomStatistics jarg1_);
  public final static native void RoomStatistics_m_total_set(long jarg1, RoomStatistics jarg1_, long jarg2);
  /**
   * These two values are read through calls rather than declared as Java constants. They are known
   * only at run time, each read crosses into native code, and javac cannot inline them into
   * callers.
   */
  public final static native int RoomStatistics_RoomType_None_get();
  public final static native int RoomStatistics_RoomComplexity_None_get();
  /**
   * Receives only the handle and no Java object, unlike the accessors, so nothing in this call
   * keeps a Java RoomStatistics reachable.
   */
  public final static native void delete_RoomStatistics(long jarg1);

  /**
   * Follows the same handle pattern as RoomStatistics but has only two counters, m_stencils and
   * m_total. Both kinds of handle are plain long values, so the compiler cannot stop a
   * RoomStatistics handle from being passed here. Only the type of the jarg1_ parameter
   * distinguishes them.
   */
  public final static native long new_FloorStatistics();
  public final static native void FloorStatistics_Clear(long jarg1, FloorStatistics jarg1_);
  public final static native long FloorStatistics_m_stencils_get(long jarg1, FloorStatistics jarg1_);
  public final static native void FloorStatistics_m_stencils_set(long jarg1, FloorStatistics jarg1_, long jarg2);
  public final static native long FloorStatistics_m_total_get(long jarg1, FloorStatistics jarg1_);
  public final static native void FloorStatistics_m_total_set(long jarg1, FloorStatistics jarg1_, long jarg2);
  public final static native void delete_FloorStatistics(long jarg1);

  public final static native long new_PhotoStatistics();
  public final static native void PhotoStatistics_Clear(long jarg1, PhotoStatistics jarg1_);
  /**
   * Four independent photo counters: for the plan, for floors, for rooms and for stencils. No call
   * here derives one counter from the others or from a total.
   */
  public final static native long PhotoStatistics_m_photosForPlan_get(long jarg1, PhotoStatistics jarg1_);
  public final static native void PhotoStatistics_m_photosForPlan_set(long jarg1, PhotoStatistics jarg1_, long jarg2);
  public final static native long PhotoStatistics_m_photosForFloors_get(long jarg1, PhotoStatistics jarg1_);
  public final static native void PhotoStatistics_m_photosForFloors_set(long jarg1, PhotoStatistics jarg1_, long jarg2);
  public final static native long PhotoStatistics_m_photosForRooms_get(long jarg1, PhotoStatistics jarg1_);
  public final static native void PhotoStatistics_m_photosForRooms_set(long jarg1, PhotoStatistics jarg1_, long jarg2);
  public final static native long PhotoStatistics_m_photosForStencils_get(long jarg1, PhotoStatistics jarg1_);
  public final static native void PhotoStatistics_m_photosForStencils_set(long jarg1, PhotoStatistics jarg1_, long jarg2);
  public final static native void delete_PhotoStatistics(long jarg1);

  public final static native long new_StencilStatistics();
  public final static native void StencilStatistics_Clear(long jarg1, StencilStatistics jarg1_);
  /**
   * Returns a bare long rather than a MapStringSizet. The caller builds any Java map object from
   * that handle.
   */
  public final static native long StencilStatistics_m_stencilsForEachFamily_get(long jarg1, StencilStatistics jarg1_);
  /**
   * Unlike the counter setters, this one takes the new map as a handle plus its MapStringSizet
   * object. Both Java objects, the stencil record and the map, stay reachable for the duration of
   * the call.
   */
  public final static native void StencilStatistics_m_stencilsForEachFamily_set(long jarg1, StencilStatistics jarg1_, long jarg2, MapStringSizet jarg2_);
  public final static native void delete_StencilStatistics(long jarg1);

  public final static native long new_SharingStatistics();
  public final static native void SharingStatistics_Clear(long jarg1, SharingStatistics jarg1_);
  /**
   * There are five sharing counters, for sent, uploaded, downloaded, received and exported. Each
   * has a LogEventSharing entry further down. Of those loggers, Exported and Uploaded take a
   * PlanData handle, while Sent, Received and Downloaded take only a String.
   */
  public final static native long SharingStatistics_m_sharingStatusSent_get(long jarg1, SharingStatistics jarg1_);
  public final static native void SharingStatistics_m_sharingStatusSent_set(long jarg1, SharingStatistics jarg1_, long jarg2);
  public final static native long SharingStatistics_m_sharingStatusUploaded_get(long jarg1, SharingStatistics jarg1_);
  public final static native void SharingStatistics_m_sharingStatusUploaded_set(long jarg1, SharingStatistics jarg1_, long jarg2);
  public final static native long SharingStatistics_m_sharingStatusDownloaded_get(long jarg1, SharingStatistics jarg1_);
  public final static native void SharingStatistics_m_sharingStatusDownloaded_set(long jarg1, SharingStatistics jarg1_, long jarg2);
  public final static native long SharingStatistics_m_sharingStatusReceived_get(long jarg1, SharingStatistics jarg1_);
  public final static native void SharingStatistics_m_sharingStatusReceived_set(long jarg1, SharingStatistics jarg1_, long jarg2);
  public final static native long SharingStatistics_m_sharingStatusExported_get(long jarg1, SharingStatistics jarg1_);
  public final static native void SharingStatistics_m_sharingStatusExported_set(long jarg1, SharingStatistics jarg1_, long jarg2);
  public final static native void delete_SharingStatistics(long jarg1);

  /**
   * AppPlanStatistics gathers three RoomStatistics records (complex, intermediate and simple) plus
   * one floor, photo, sharing and stencil record. It also holds three dates and a plan id string.
   */
  public final static native long new_AppPlanStatistics();
  public final static native void AppPlanStatistics_Clear(long jarg1, AppPlanStatistics jarg1_);
  /**
   * Every nested getter in this group returns a raw long, not a RoomStatistics or other Java
   * object. The setters take both the handle and the Java object of the nested record, so two Java
   * objects stay reachable during each set call.
   */
  public final static native long AppPlanStatistics_m_complexRoomStatistics_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_complexRoomStatistics_set(long jarg1, AppPlanStatistics jarg1_, long jarg2, RoomStatistics jarg2_);
  public final static native long AppPlanStatistics_m_floorStatistics_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_floorStatistics_set(long jarg1, AppPlanStatistics jarg1_, long jarg2, FloorStatistics jarg2_);
  public final static native long AppPlanStatistics_m_intermediateRoomStatistics_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_intermediateRoomStatistics_set(long jarg1, AppPlanStatistics jarg1_, long jarg2, RoomStatistics jarg2_);
  public final static native long AppPlanStatistics_m_photoStatistics_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_photoStatistics_set(long jarg1, AppPlanStatistics jarg1_, long jarg2, PhotoStatistics jarg2_);
  public final static native long AppPlanStatistics_m_sharingStatistics_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_sharingStatistics_set(long jarg1, AppPlanStatistics jarg1_, long jarg2, SharingStatistics jarg2_);
  public final static native long AppPlanStatistics_m_simpleRoomStatistics_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_simpleRoomStatistics_set(long jarg1, AppPlanStatistics jarg1_, long jarg2, RoomStatistics jarg2_);
  public final static native long AppPlanStatistics_m_stencilStatistics_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_stencilStatistics_set(long jarg1, AppPlanStatistics jarg1_, long jarg2, StencilStatistics jarg2_);
  /**
   * The three dates are doubles, the same type AppAnalytics_GetTimeStamp returns and
   * AppAnalytics_IsValidTimeStamp accepts. A date read here can therefore be passed straight to
   * that check without conversion.
   */
  public final static native double AppPlanStatistics_m_creationDate_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_creationDate_set(long jarg1, AppPlanStatistics jarg1_, double jarg2);
  public final static native double AppPlanStatistics_m_lastModificationDate_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_lastModificationDate_set(long jarg1, AppPlanStatistics jarg1_, double jarg2);
  public final static native double AppPlanStatistics_m_lastInspectionDate_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_lastInspectionDate_set(long jarg1, AppPlanStatistics jarg1_, double jarg2);
  /**
   * The plan id crosses the boundary as a Java String. The getter's result is a Java String object
   * built by the native side, so changing it on the Java side cannot alter the stored field; only
   * the setter does that.
   */
  public final static native String AppPlanStatistics_m_planId_get(long jarg1, AppPlanStatistics jarg1_);
  public final static native void AppPlanStatistics_m_planId_set(long jarg1, AppPlanStatistics jarg1_, String jarg2);
  public final static native void delete_AppPlanStatistics(long jarg1);

  /**
   * These AppAnalytics_ functions take no handle, so they act on native state shared by all
   * callers rather than on one object. GetTimeStamp and IsValidTimeStamp both work in the same
   * double representation as the plan dates above.
   */
  public final static native double AppAnalytics_GetTimeStamp();
  public final static native boolean AppAnalytics_IsValidTimeStamp(double jarg1);
  /**
   * SetCaptureCount takes an int, while GetCaptureCount returns a long. A count read back and
   * passed to the setter needs a narrowing cast. For example, 2147483648 cast to int becomes
   * -2147483648.
   */
  public final static native void AppAnalytics_SetCaptureCount(int jarg1);
  /**
   * The default value and default string are exposed as calls, like the enum values above. Their
   * contents are fixed only at run time and cannot be used in a Java switch case label.
   */
  public final static native int APPANALYTICS_DEFAULT_VALUE_get();
  public final static native String APPANALYTICS_DEFAULT_STRING_get();
  public final static native double AppAnalytics_GetTimerDelay();
  public final static native void AppAnalytics_Reset();
  public final static native long AppAnalytics_GetSessionCount();
  public final static native long AppAnalytics_GetCaptureCount();
  /**
   * Takes two ints and returns nothing. Any effect it has is visible only through the other
   * no-handle queries, such as GetSessionCount or IsFirstSession.
   */
  public final static native void AppAnalytics_StartSession(int jarg1, int jarg2);
  public final static native boolean AppAnalytics_IsTimeBombActivated();
  /**
   * The InProperties group is keyed by plan strings. This call adds a PlanData handle and its Java
   * object and returns a long. IsPlanRegisteredInProperties is the boolean test on such a string,
   * and RegisterPlanIdChangeInProperties takes two strings in one call.
   */
  public final static native long AppAnalytics_RegisterPlanDataInProperties(String jarg1, long jarg2, PlanData jarg2_);
  public final static native void AppAnalytics_RegisterCaptureDoneInProperties();
  public final static native void AppAnalytics_RegisterCaptureInProperties();
  public final static native void AppAnalytics_RegisterCaptureDataInProperties(long jarg1, PMRoom jarg1_);
  public final static native void AppAnalytics_RegisterPlanIdChangeInProperties(String jarg1, String jarg2);
  public final static native void AppAnalytics_RegisterPlanInProperties(String jarg1, double jarg2);
  public final static native boolean AppAnalytics_IsPlanRegisteredInProperties(String jarg1);
  /**
   * Has a void return. Any statistics it produces cannot arrive through a return value and would
   * have to be read from native state, such as the AppPlanStatistics whose handle is passed in.
   */
  public final static native void AppAnalytics_GetPlanStatisticsFromProperties(String jarg1, long jarg2, AppPlanStatistics jarg2_);
  /**
   * Carries two handle pairs, a PlanData and an AppPlanStatistics, after the string. Both Java
   * objects remain reachable until the call returns, so neither can be collected while native code
   * reads or writes through its handle.
   */
  public final static native void AppAnalytics_GetPlanStatisticsFromPlanData(String jarg1, long jarg2, PlanData jarg2_, long jarg3, AppPlanStatistics jarg3_);
  public final static native void AppAnalytics_LogAnalyticsProperties();
  /**
   * Get returns a long with no arguments, as GetSessionCount and GetCaptureCount do. The signature
   * alone does not show which long is an object handle. Only Get's result is meant for jarg1 of
   * the entries below, which also take an AppAnalytics object.
   */
  public final static native long AppAnalytics_Get();
  public final static native double AppAnalytics_getInstallDate(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setInstallDate(long jarg1, AppAnalytics jarg1_, double jarg2);
  /**
   * IsFirstSession takes no handle, while its neighbours take the AppAnalytics handle and object.
   * It must be called without the value from Get.
   */
  public final static native boolean AppAnalytics_IsFirstSession();
  public final static native double AppAnalytics_getBirthdayUpdateDate(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setBirthdayUpdateDate(long jarg1, AppAnalytics jarg1_, double jarg2);
  public final static native String AppAnalytics_getAppId(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setAppId(long jarg1, AppAnalytics jarg1_, String jarg2);
  /**
   * Activation has three entries: activate sets a boolean, isActivated reads one, and
   * manageActivation takes only the handle and returns nothing.
   */
  public final static native void AppAnalytics_activate(long jarg1, AppAnalytics jarg1_, boolean jarg2);
  public final static native boolean AppAnalytics_isActivated(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_manageActivation(long jarg1, AppAnalytics jarg1_);
  /**
   * Build mode, account mode and mode each cross as a plain int with its own getter, setter and
   * AsString getter. Java does not restrict which int a setter receives, so validation, if any,
   * happens natively.
   */
  public final static native int AppAnalytics_getBuildMode(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setBuildMode(long jarg1, AppAnalytics jarg1_, int jarg2);
  public final static native String AppAnalytics_getBuildModeAsString(long jarg1, AppAnalytics jarg1_);
  /**
   * These mode checks return booleans computed on the native side. Nothing here shows how
   * isSdkMode, isAppMode and isAnyMode relate to one another or to the build mode int.
   */
  public final static native boolean AppAnalytics_isSdkMode(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isAppMode(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isAnyMode(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isBuildModeMagicPlan(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isBuildModeMagicPlanStanley(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isBuildModeMagicPlanCsi(long jarg1, AppAnalytics jarg1_);
  public final static native int AppAnalytics_getAccountMode(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setAccountMode(long jarg1, AppAnalytics jarg1_, int jarg2);
  public final static native String AppAnalytics_getAccountModeAsString(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isAccountModeProd(long jarg1, AppAnalytics jarg1_);
  public final static native boolean AppAnalytics_isAccountModeDev(long jarg1, AppAnalytics jarg1_);
  public final static native int AppAnalytics_getMode(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setMode(long jarg1, AppAnalytics jarg1_, int jarg2);
  public final static native String AppAnalytics_getModeAsString(long jarg1, AppAnalytics jarg1_);
  /**
   * The foreground and background dates and the cumulated work duration are doubles with
   * independent setters. Setting one does not update the others through any call in this class.
   */
  public final static native double AppAnalytics_getLastForegroundDate(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setLastForegroundDate(long jarg1, AppAnalytics jarg1_, double jarg2);
  public final static native double AppAnalytics_getLastBackgroundDate(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setLastBackgroundDate(long jarg1, AppAnalytics jarg1_, double jarg2);
  public final static native double AppAnalytics_getCumulatedWorkDuration(long jarg1, AppAnalytics jarg1_);
  public final static native void AppAnalytics_setCumulatedWorkDuration(long jarg1, AppAnalytics jarg1_, double jarg2);
  public final static native void AppAnalytics_Update();
  /**
   * Takes the bare handle and no AppAnalytics object. A value obtained from Get reaches it only if
   * a caller passes it explicitly.
   */
  public final static native void delete_AppAnalytics(long jarg1);

  /**
   * Every LogEvent entry from here to the end returns a double, the same type GetTimeStamp
   * returns. The two LogEvent overloads differ only by suffix. __SWIG_0 takes a name and a
   * boolean. __SWIG_1 adds a MapStringString handle and object between them.
   */
  public final static native double AppAnalytics_LogEvent__SWIG_0(String jarg1, boolean jarg2);
  /**
   * The parameters are named jarg, jarg1 and jarg1_. The String comes first, then the map handle
   * and its MapStringString object, then the boolean.
   */
  public final static native double AppAnalytics_LogEvent__SWIG_1(String jarg, long jarg1, com.evravio.utils.swig.MapStringString jarg1_, boolean jarg2);
  public final static native double AppAnalytics_LogEventAddPlan(String jarg1, String jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventPlans();
  public final static native double AppAnalytics_LogEventFormChangeInformation(long jarg1, com.evravio.magicplan.sdk.swig.SymbolInstance jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native double AppAnalytics_LogEventSymbolInfo(long jarg1, com.evravio.magicplan.sdk.swig.SymbolInstance jarg1_);
  public final static native double AppAnalytics_LogEventCaptureWallHeight(double jarg1, double jarg2);
  public final static native double AppAnalytics_LogEventTestDataLength(long jarg1);
  public final static native double AppAnalytics_LogEventCaptureData(String jarg1, long jarg2);
  /**
   * Here jarg1_ is a String, not a Java proxy, and jarg1 is a boolean. The trailing-underscore
   * naming used elsewhere for Java objects does not hold in this signature.
   */
  public final static native double AppAnalytics_LogEventMagicMeasureModified(String jarg, boolean jarg1, String jarg1_);
  public final static native double AppAnalytics_LogEventMagicMeasureUserHeight(boolean jarg);
  public final static native double AppAnalytics_LogEventMagicMeasureMeasure();
  public final static native double AppAnalytics_LogEventMagicMeasureExitCapture();
  public final static native double AppAnalytics_LogEventMagicMeasureExitMeasure();
  /**
   * Takes four Strings named jarg1 through jarg1___, so argument order is the only thing tying
   * each value to its slot.
   */
  public final static native double AppAnalytics_LogEventMagicMeasureCapture(String jarg1, String jarg1_, String jarg1__, String jarg1___);
  public final static native double AppAnalytics_LogEventRemovePlan(String jarg1, int jarg2);
  public final static native double AppAnalytics_LogEventPlanData(String jarg1);
  public final static native double AppAnalytics_LogEventSharingExported(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventSharingReceived(String jarg1);
  public final static native double AppAnalytics_LogEventSharingDownloaded(String jarg1);
  public final static native double AppAnalytics_LogEventSharingUploaded(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventSharingSent(String jarg1);
  public final static native double AppAnalytics_LogEventOpenPlan(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventClosePlan(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventOpenEstimator(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventCloseEstimator(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_);
  /**
   * Each AddRoom kind (Square, FillerWall, FillerRoom, FreeForm and Capture) has a
   * LogEventSDKAddRoom twin with the identical PMRoom signature. Which entry a caller chooses is
   * the only thing that separates the two on this side.
   */
  public final static native double AppAnalytics_LogEventAddRoomSquare(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventAddRoomFillerWall(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventAddRoomFillerRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventAddRoomFreeForm(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventMergeRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventOpenRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventCloseRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventAddRoomCapture(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSDKAddRoomSquare(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSDKAddRoomFillerWall(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSDKAddRoomFillerRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSDKAddRoomFreeForm(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventSDKAddRoomCapture(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventPlanChangeName(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventPlanChangeId(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_, String jarg2);
  /**
   * The rotate, move and duplicate room loggers take an extra String after the PMRoom pair.
   * Delete, equalize and select take the room alone.
   */
  public final static native double AppAnalytics_LogEventRotateRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventMoveRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventDeleteRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventDuplicateRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRoomEqualize(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventPlanInfo(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventPlanStatistics(long jarg1, com.evravio.magicplan.sdk.swig.PlanData jarg1_);
  public final static native double AppAnalytics_LogEventRoomInfo(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventCloseFloor(long jarg1, com.evravio.magicplan.sdk.swig.Floor jarg1_);
  public final static native double AppAnalytics_LogEventOpenFloor(long jarg1, com.evravio.magicplan.sdk.swig.Floor jarg1_);
  public final static native double AppAnalytics_LogEventRoomSelectWallItem(long jarg1, com.evravio.magicplan.sdk.swig.WallItem jarg1_);
  public final static native double AppAnalytics_LogEventRoomDuplicateWallItem(long jarg1, com.evravio.magicplan.sdk.swig.WallItem jarg1_);
  public final static native double AppAnalytics_LogEventRoomRemoveWallItem(long jarg1, com.evravio.magicplan.sdk.swig.WallItem jarg1_);
  public final static native double AppAnalytics_LogEventRoomMoveWallItem(long jarg1, com.evravio.magicplan.sdk.swig.WallItem jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRoomAddWallItem(long jarg1, com.evravio.magicplan.sdk.swig.WallItem jarg1_);
  public final static native double AppAnalytics_LogEventRoomAddSymbol(long jarg1, com.evravio.magicplan.sdk.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomRemoveFurniture(long jarg1, com.evravio.magicplan.sdk.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomMoveFurniture(long jarg1, com.evravio.magicplan.sdk.swig.Furniture jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRoomRotateFurniture(long jarg1, com.evravio.magicplan.sdk.swig.Furniture jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRoomSelectFurniture(long jarg1, com.evravio.magicplan.sdk.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomAddFurniture(long jarg1, com.evravio.magicplan.sdk.swig.Furniture jarg1_);
  /**
   * In the point and wall loggers, jarg2 is a long with no Java object beside it. It is a plain
   * value, not a handle pair like jarg1 and jarg1_.
   */
  public final static native double AppAnalytics_LogEventRoomSelectPoint(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, long jarg2);
  public final static native double AppAnalytics_LogEventRoomSelectWall(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, long jarg2);
  public final static native double AppAnalytics_LogEventRoomMovePoint(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, long jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventRoomMoveWall(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, long jarg2, String jarg3);
  public final static native double AppAnalytics_LogEventRoomAddPoint(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventRoomRemovePoint(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  /**
   * SetDimension comes in three forms: bare Dimension, Floor plus Dimension, and PMRoom plus
   * Dimension. Each form ends with the same two booleans and an int. The Floor and Room forms
   * carry two handle pairs, so both Java objects stay reachable during the call.
   */
  public final static native double AppAnalytics_LogEventSetDimension(long jarg1, com.evravio.magicplan.sdk.swig.Dimension jarg1_, boolean jarg2, boolean jarg3, int jarg4);
  public final static native double AppAnalytics_LogEventFloorSetDimension(long jarg1, com.evravio.magicplan.sdk.swig.Floor jarg1_, long jarg2, com.evravio.magicplan.sdk.swig.Dimension jarg2_, boolean jarg3, boolean jarg4, int jarg5);
  public final static native double AppAnalytics_LogEventRoomSetDimension(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, long jarg2, com.evravio.magicplan.sdk.swig.Dimension jarg2_, boolean jarg3, boolean jarg4, int jarg5);
  public final static native double AppAnalytics_LogEventSelectDimension(long jarg1, com.evravio.magicplan.sdk.swig.Dimension jarg1_);
  public final static native double AppAnalytics_LogEventFloorSelectDimension(long jarg1, com.evravio.magicplan.sdk.swig.Floor jarg1_, long jarg2, com.evravio.magicplan.sdk.swig.Dimension jarg2_);
  public final static native double AppAnalytics_LogEventRoomSelectDimension(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, long jarg2, com.evravio.magicplan.sdk.swig.Dimension jarg2_);
  /**
   * The calibration loggers come in four pairs: camera, IMU, user height and user posture, each
   * with a Reset counterpart. None takes arguments.
   */
  public final static native double AppAnalytics_LogEventCalibrationCamera();
  public final static native double AppAnalytics_LogEventCalibrationIMU();
  public final static native double AppAnalytics_LogEventCalibrationCameraReset();
  public final static native double AppAnalytics_LogEventCalibrationIMUReset();
  public final static native double AppAnalytics_LogEventCalibrationUserHeight();
  public final static native double AppAnalytics_LogEventCalibrationUserHeightReset();
  public final static native double AppAnalytics_LogEventCalibrationUserPosture();
  public final static native double AppAnalytics_LogEventCalibrationUserPostureReset();
  public final static native double AppAnalytics_LogEventArConfigUpdate(String jarg1, String jarg2);
  public final static native double AppAnalytics_LogEventSelectRoom(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  /**
   * App lifecycle loggers take no arguments and read nothing from an AppAnalytics handle.
   */
  public final static native double AppAnalytics_LogEventAppBackground();
  public final static native double AppAnalytics_LogEventAppForeground();
  public final static native double AppAnalytics_LogEventAppInstall();
  public final static native double AppAnalytics_LogEventAppSoftReset();
  public final static native double AppAnalytics_LogEventAppSignIn();
  public final static native double AppAnalytics_LogEventAppSignOut();
  public final static native double AppAnalytics_LogEventAppSignUp();
  public final static native double AppAnalytics_LogEventEstimatorRemoveObject(long jarg1, com.evravio.magicplan.sdk.swig.SymbolInstance jarg1_);
  public final static native double AppAnalytics_LogEventEstimatorAddObject(long jarg1, com.evravio.magicplan.sdk.swig.SymbolInstance jarg1_);
  public final static native double AppAnalytics_LogEventEstimatorRemoveModule(long jarg1, com.evravio.magicplan.sdk.swig.SymbolInstance jarg1_);
  /**
   * Besides the SymbolInstance pair, AddModule takes an int and a Symbol handle pair. It is the
   * only estimator logger with more than one Java object.
   */
  public final static native double AppAnalytics_LogEventEstimatorAddModule(long jarg1, com.evravio.magicplan.sdk.swig.SymbolInstance jarg1_, int jarg2, long jarg3, com.evravio.magicplan.sdk.swig.Symbol jarg3_);
  public final static native double AppAnalytics_LogEventEstimatorRemoveTaskFromModule(long jarg1, com.evravio.magicplan.sdk.swig.SymbolInstance jarg1_);
  /**
   * The form and camera loggers all take a FormSession handle and its object, so the same session
   * object can be passed through open, close, finish and cancel.
   */
  public final static native double AppAnalytics_LogEventOpenForm(long jarg1, com.evravio.magicplan.sdk.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventCloseForm(long jarg1, com.evravio.magicplan.sdk.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventFinishCamera(long jarg1, com.evravio.magicplan.sdk.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventCancelCamera(long jarg1, com.evravio.magicplan.sdk.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventCloseCamera(long jarg1, com.evravio.magicplan.sdk.swig.FormSession jarg1_);
  public final static native double AppAnalytics_LogEventOpenCamera(long jarg1, com.evravio.magicplan.sdk.swig.FormSession jarg1_);
  /**
   * Floor symbol loggers take a Furniture pair, the same type the room furniture loggers above
   * use. Floor and room variants are told apart only by the entry called.
   */
  public final static native double AppAnalytics_LogEventFloorDuplicateSymbol(long jarg1, com.evravio.magicplan.sdk.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventFloorAddSymbol(long jarg1, com.evravio.magicplan.sdk.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventFloorRemoveSymbol(long jarg1, com.evravio.magicplan.sdk.swig.Furniture jarg1_);
  public final static native double AppAnalytics_LogEventRoomOpenSymbols(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_);
  public final static native double AppAnalytics_LogEventFloorOpenSymbols(long jarg1, com.evravio.magicplan.sdk.swig.Floor jarg1_);
  public final static native double AppAnalytics_LogEventRoomFreeForm(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventRoomCapture(long jarg1, com.evravio.magicplan.sdk.swig.PMRoom jarg1_, String jarg2);
  public final static native double AppAnalytics_LogEventFloorRotate(long jarg1, com.evravio.magicplan.sdk.swig.Floor jarg1_);
  /**
   * FloorAggregation and FloorRotate both take a Floor pair. Only FloorAggregation adds a trailing
   * String.
   */
  public final static native double AppAnalytics_LogEventFloorAggregation(long jarg1, com.evravio.magicplan.sdk.swig.Floor jarg1_, String jarg2);
}
