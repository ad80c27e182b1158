/*
 * Exposes a native analytics component to Java through JNI, and almost every method passes its
 * arguments to a static method on AnalyticsJNI with a matching name, returning what that call
 * returns. Static methods reach the native side without any instance. Instance methods pass the
 * wrapped address in swigCPtr together with the wrapper itself. Three nested enum-like classes
 * carry the native integer codes: swigValue() turns a constant into its code on the way in, and
 * swigToEnum() turns a code back into a constant on the way out. An instance normally comes from
 * Get(), which wraps an address it does not own, so delete() on that wrapper only forgets the
 * address.
 */
package com.evravio.magicplan.sdk.analytics;

import com.evravio.magicplan.sdk.swig.Dimension;
import com.evravio.magicplan.sdk.swig.EstimateEditor;
import com.evravio.magicplan.sdk.swig.Floor;
import com.evravio.magicplan.sdk.swig.FormSession;
import com.evravio.magicplan.sdk.swig.Furniture;
import com.evravio.magicplan.sdk.swig.PMRoom;
import com.evravio.magicplan.sdk.swig.PlanData;
import com.evravio.magicplan.sdk.swig.PlanMeta;
import com.evravio.magicplan.sdk.swig.SetSizeType;
import com.evravio.magicplan.sdk.swig.Symbol;
import com.evravio.magicplan.sdk.swig.SymbolInstance;
import com.evravio.magicplan.sdk.swig.WallItem;
import com.evravio.utils.swig.MapStringString;

/**
 * Thin handle around a native object address. Its only Java-side state is that address and the
 * flag saying whether this wrapper may free it.
 */
public class AppAnalytics {
	/**
	 * Native address, or 0 after delete() or when built with 0. It is transient, so it is never
	 * serialized. Instance methods forward it unchanged, so after delete() each of them forwards
	 * 0.
	 */
	private transient long swigCPtr;
	/**
	 * When true, delete() and therefore finalize() call AnalyticsJNI.delete_AppAnalytics on the
	 * address. When false, the wrapper only borrows the object and never asks for it to be freed.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Stores the address and the ownership flag exactly as given, with no check that cPtr is
	 * nonzero. Get() calls this with false.
	 */
	public AppAnalytics(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Unwraps a wrapper for passing to native calls. A null wrapper maps to address 0 instead of
	 * throwing a NullPointerException.
	 */
	public static long getCPtr(AppAnalytics obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Lets garbage collection release owned native memory by way of delete(). For a borrowing
	 * wrapper it only clears the stored address.
	 */
	@SuppressWarnings({"deprecation", "unused"})
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that an explicit call and the finalizer, or two threads, cannot both see a
	 * nonzero owned address and free it twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// The flag is cleared before the native release, so any later call finds nothing
				// owned and skips the release.
				swigCMemOwn = false;
				AnalyticsJNI.delete_AppAnalytics(swigCPtr);
			}
			// Runs for owned and borrowed addresses alike. From here on isNull() returns true and
			// instance calls forward 0.
			swigCPtr = 0;
		}
	}
	
	/**
	 * Checks only the Java-side address and asks the native side nothing. It is true after
	 * delete() or when the wrapper was built with 0.
	 */
	public boolean isNull() { return (swigCPtr == 0); }
	
	/**
	 * Changes only the ownership flag. With true, the next delete() calls
	 * AnalyticsJNI.delete_AppAnalytics on this address, so pass true only for an address this
	 * wrapper may free.
	 */
	public void setOwnership(boolean cMemoryOwn) { swigCMemOwn = cMemoryOwn; }
	
	/**
	 * Enum-like class in which each constant is a singleton holding a name and the integer used
	 * across JNI. The constructors are private, so comparing constants with == is valid.
	 */
	final public static class BuildMode {
		/**
		 * Each constant here uses the one-argument constructor, and static fields initialize top
		 * to bottom from the default zero of swigNext. That numbers them 0, 1, 2, 3, 4 in
		 * declaration order.
		 */
		public final static BuildMode BUILDMODE_NONE = new BuildMode("BUILDMODE_NONE");
		public final static BuildMode BUILDMODE_MAGICPLAN = new BuildMode("BUILDMODE_MAGICPLAN");
		public final static BuildMode BUILDMODE_MAGICPLAN_CSI = new BuildMode("BUILDMODE_MAGICPLAN_CSI");
		public final static BuildMode BUILDMODE_MAGICPLAN_STANLEY = new BuildMode("BUILDMODE_MAGICPLAN_STANLEY");
		/**
		 * Numbered 4, the count of the constants before it. It is still a real member:
		 * swigToEnum(4) returns it and setBuildMode accepts it.
		 */
		public final static BuildMode BUILDMODE_COUNT = new BuildMode("BUILDMODE_COUNT");
		
		/**
		 * The integer sent across JNI; setBuildMode and StartSession send exactly this value.
		 */
		public final int swigValue() { return swigValue; }
		
		/**
		 * Returns the constant's declared name, which need not match the text from
		 * getBuildModeAsString().
		 */
		@Override
		public String toString() { return swigName; }
		
		/**
		 * Maps a native integer back to its constant; getBuildMode depends on it.
		 */
		public static BuildMode swigToEnum(int swigValue) {
			// Fast path for constants numbered by position, where the value doubles as the array
			// index; for example, 3 returns swigValues[3]. The bounds tests come before the array
			// access, so negative or too-large values never index out of range.
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue)) {
				return swigValues[swigValue];
			}
			
			// Fallback scan, needed only when a constant's value differs from its position in
			// swigValues.
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			
			// Reached for any value no constant carries, such as 5 or -1. An unexpected native
			// code therefore reaches the getter's caller as an IllegalArgumentException.
			throw new IllegalArgumentException("No enum " + BuildMode.class + " with value " + swigValue);
		}
		
		/**
		 * Auto-numbering constructor: takes the current counter and then advances it.
		 */
		private BuildMode(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}
		
		/**
		 * Explicit-value constructor. It also moves the counter, so constants declared after it
		 * continue from swigValue + 1.
		 */
		private BuildMode(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}
		
		/**
		 * Alias constructor: copies the value of swigEnum, so two names would share one integer
		 * and swigToEnum would return the first match in the table.
		 */
		private BuildMode(String swigName, BuildMode swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}
		
		private final String swigName;
		private final int swigValue;
		
		/**
		 * Counter read and advanced only while the constants are being built during class
		 * initialization.
		 */
		private static int swigNext = 0;
		/**
		 * Declared after the constants, so it is filled with already-built instances; declared
		 * above them it would hold nulls. Its order must match the numbering for the fast path in
		 * swigToEnum to hit.
		 */
		private static BuildMode[] swigValues = {
			BUILDMODE_NONE,
	 		BUILDMODE_MAGICPLAN,
 			BUILDMODE_MAGICPLAN_CSI,
			BUILDMODE_MAGICPLAN_STANLEY,
			BUILDMODE_COUNT
		};
	}
	
	/**
	 * Same pattern as BuildMode, with four constants numbered 0 to 3 in declaration order.
	 */
	final public static class AccountMode {
		public final static AccountMode ACCOUNTMODE_NONE = new AccountMode("ACCOUNTMODE_NONE");
		public final static AccountMode ACCOUNTMODE_DEV = new AccountMode("ACCOUNTMODE_DEV");
		public final static AccountMode ACCOUNTMODE_PROD = new AccountMode("ACCOUNTMODE_PROD");
		public final static AccountMode ACCOUNTMODE_COUNT = new AccountMode("ACCOUNTMODE_COUNT");
		
		public final int swigValue() { return swigValue; }
		
		@Override
		public String toString() { return swigName; }
		
		/**
		 * Example: 2 passes the bounds and position checks and returns ACCOUNTMODE_PROD directly.
		 * 4 equals the table length, so the scan runs, finds nothing, and the method throws.
		 */
		public static AccountMode swigToEnum(int swigValue) {
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue)) {
				return swigValues[swigValue];
			}
			
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			
			throw new IllegalArgumentException("No enum " + AccountMode.class + " with value " + swigValue);
		}
		
		/**
		 * Hands out the counter values 0 to 3 to the constants above, in order.
		 */
		private AccountMode(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}
		
		private AccountMode(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}
		
		private AccountMode(String swigName, AccountMode swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}
		
		private final String swigName;
		private final int swigValue;
		
		private static int swigNext = 0;
		/**
		 * Follows the constants for the same reason as in BuildMode: it must capture non-null
		 * instances.
		 */
		private static AccountMode[] swigValues = {
			ACCOUNTMODE_NONE,
			ACCOUNTMODE_DEV,
			ACCOUNTMODE_PROD,
			ACCOUNTMODE_COUNT
		};
	}
	
	/**
	 * Third enum of the same shape: MODE_NONE 0, MODE_APP 1, MODE_SDK 2, MODE_COUNT 3.
	 */
	final public static class Mode {
		public final static Mode MODE_NONE = new Mode("MODE_NONE");
		public final static Mode MODE_APP = new Mode("MODE_APP");
		public final static Mode MODE_SDK = new Mode("MODE_SDK");
		public final static Mode MODE_COUNT = new Mode("MODE_COUNT");
		
		public final int swigValue() { return swigValue; }
		
		@Override
		public String toString() { return swigName; }
		
		/**
		 * Used by getMode. A native code of 1 becomes MODE_APP by direct index, and any code
		 * outside 0 to 3 throws IllegalArgumentException.
		 */
		public static Mode swigToEnum(int swigValue) {
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue)) {
				return swigValues[swigValue];
			}
			
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			
			throw new IllegalArgumentException("No enum " + Mode.class + " with value " + swigValue);
		}
		
		private Mode(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}
		
		private Mode(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}
		
		private Mode(String swigName, Mode swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}
		
		private final String swigName;
		private final int swigValue;
		
		private static int swigNext = 0;
		/**
		 * Order matches the numbering, so every valid code is found on the fast path.
		 */
		private static Mode[] swigValues = {
			MODE_NONE,
			MODE_APP,
			MODE_SDK,
			MODE_COUNT
		};
	}
	
	/**
	 * Each call builds a new borrowing wrapper around the address from
	 * AnalyticsJNI.AppAnalytics_Get. Two calls give distinct Java objects that are not == even
	 * when the address is the same, and deleting either one leaves the native object in place.
	 */
	public static AppAnalytics Get(){ 
		return new AppAnalytics(AnalyticsJNI.AppAnalytics_Get(), false);
	}
	
	/**
	 * Static, so no instance is needed. Only the two integer codes are sent, and a null argument
	 * throws NullPointerException before the native call.
	 */
	public static void StartSession(BuildMode buildMode, AccountMode accountMode) {
		AnalyticsJNI.AppAnalytics_StartSession(buildMode.swigValue(), accountMode.swigValue());
	}
	
	/**
	 * Static and takes no arguments, so it acts on whatever native state
	 * AnalyticsJNI.AppAnalytics_Reset keeps, not on a particular wrapper.
	 */
	public static void Reset(){ 
		AnalyticsJNI.AppAnalytics_Reset();
	}
	
	public static void Update(){ 
		AnalyticsJNI.AppAnalytics_Update();
	}
	
	/**
	 * This and every instance method below pass swigCPtr together with this. On a wrapper after
	 * delete() they pass address 0.
	 */
	public String getAppId(){ 
		return AnalyticsJNI.AppAnalytics_getAppId(swigCPtr, this);
	}
	
	/**
	 * The string goes to the native side as given; no null or empty check is made in Java.
	 */
	public void setAppId(String appId){ 
		AnalyticsJNI.AppAnalytics_setAppId(swigCPtr, this, appId);
	}
	
	/**
	 * The native integer passes through Mode.swigToEnum, so a code outside 0 to 3 throws here
	 * instead of returning null.
	 */
	public Mode getMode(){ 
		return Mode.swigToEnum(AnalyticsJNI.AppAnalytics_getMode(swigCPtr, this));
	}
	
	/**
	 * Sends mode.swigValue(), so a null mode throws NullPointerException before anything reaches
	 * JNI.
	 */
	public void setMode(Mode mode){ 
		AnalyticsJNI.AppAnalytics_setMode(swigCPtr, this, mode.swigValue());
	}
	
	/**
	 * Answered by the native side; Java does not compare getMode() against MODE_APP here.
	 */
	public boolean isAppMode(){ 
		return AnalyticsJNI.AppAnalytics_isAppMode(swigCPtr, this);
	}
	
	public boolean isSdkMode(){ 
		return AnalyticsJNI.AppAnalytics_isSdkMode(swigCPtr, this);
	}
	
	/**
	 * Also a native call; its result is not derived from isAppMode() or isSdkMode() on the Java
	 * side.
	 */
	public boolean isAnyMode(){ 
		return AnalyticsJNI.AppAnalytics_isAnyMode(swigCPtr, this);
	}
	
	/**
	 * The text comes from the native side, not from Mode.toString().
	 */
	public String getModeAsString(){ 
		return AnalyticsJNI.AppAnalytics_getModeAsString(swigCPtr, this);
	}
	
	/**
	 * Converted with BuildMode.swigToEnum, which accepts codes 0 to 4 and throws for any other.
	 */
	public BuildMode getBuildMode(){ 
		return BuildMode.swigToEnum(AnalyticsJNI.AppAnalytics_getBuildMode(swigCPtr, this));
	}
	
	/**
	 * Null mode throws NullPointerException through the swigValue() call.
	 */
	public void setBuildMode(BuildMode mode){ 
		AnalyticsJNI.AppAnalytics_setBuildMode(swigCPtr, this, mode.swigValue());
	}
	
	/**
	 * Each of these three predicates is a separate native call with no Java-side logic.
	 */
	public boolean isBuildModeMagicPlan(){ 
		return AnalyticsJNI.AppAnalytics_isBuildModeMagicPlan(swigCPtr, this);
	}
	
	public boolean isBuildModeMagicPlanCsi(){ 
		return AnalyticsJNI.AppAnalytics_isBuildModeMagicPlanCsi(swigCPtr, this);
	}
	
	public boolean isBuildModeMagicPlanStanley(){ 
		return AnalyticsJNI.AppAnalytics_isBuildModeMagicPlanStanley(swigCPtr, this);
	}
	
	public String getBuildModeAsString(){ 
		return AnalyticsJNI.AppAnalytics_getBuildModeAsString(swigCPtr, this);
	}
	
	/**
	 * Converted with AccountMode.swigToEnum, which accepts codes 0 to 3.
	 */
	public AccountMode getAccountMode(){ 
		return AccountMode.swigToEnum(AnalyticsJNI.AppAnalytics_getAccountMode(swigCPtr, this));
	}
	
	/**
	 * Null mode throws NullPointerException through the swigValue() call.
	 */
	public void setAccountMode(AccountMode mode){ 
		AnalyticsJNI.AppAnalytics_setAccountMode(swigCPtr, this, mode.swigValue());
	}
	
	public boolean isAccountModeDev(){ 
		return AnalyticsJNI.AppAnalytics_isAccountModeDev(swigCPtr, this);
	}
	
	public boolean isAccountModeProd(){ 
		return AnalyticsJNI.AppAnalytics_isAccountModeProd(swigCPtr, this);
	}
	
	public String getAccountModeAsString(){ 
		return AnalyticsJNI.AppAnalytics_getAccountModeAsString(swigCPtr, this);
	}
	
	/**
	 * Date values travel as plain doubles in both directions, with no conversion in Java. Each
	 * getter returns what the native side holds, which need not be the last value set from Java.
	 */
	public double getInstallDate(){ 
		return AnalyticsJNI.AppAnalytics_getInstallDate(swigCPtr, this);
	}
	
	public void setInstallDate(double installDate){ 
		AnalyticsJNI.AppAnalytics_setInstallDate(swigCPtr, this, installDate);
	}
	
	public double getBirthdayUpdateDate(){ 
		return AnalyticsJNI.AppAnalytics_getBirthdayUpdateDate(swigCPtr, this);
	}
	
	public void setBirthdayUpdateDate(double birthdayUpdateDate){ 
		AnalyticsJNI.AppAnalytics_setBirthdayUpdateDate(swigCPtr, this, birthdayUpdateDate);
	}
	
	public double getLastForegroundDate(){ 
		return AnalyticsJNI.AppAnalytics_getLastForegroundDate(swigCPtr, this);
	}
	
	public void setLastForegroundDate(double foregroundDate){ 
		AnalyticsJNI.AppAnalytics_setLastForegroundDate(swigCPtr, this, foregroundDate);
	}
	
	public double getLastBackgroundDate(){ 
		return AnalyticsJNI.AppAnalytics_getLastBackgroundDate(swigCPtr, this);
	}
	
	public void setLastBackgroundDate(double backgroundDate){ 
		AnalyticsJNI.AppAnalytics_setLastBackgroundDate(swigCPtr, this, backgroundDate);
	}
	
	/**
	 * The accumulated duration is a raw double, read and written through the native side like the
	 * dates above.
	 */
	public double getCumulatedWorkDuration(){ 
		return AnalyticsJNI.AppAnalytics_getCumulatedWorkDuration(swigCPtr, this);
	}
	
	public void setCumulatedWorkDuration(double cumulatedWorkDuration){ 
		AnalyticsJNI.AppAnalytics_setCumulatedWorkDuration(swigCPtr, this, cumulatedWorkDuration);
	}
	
	public boolean isActivated(){ 
		return AnalyticsJNI.AppAnalytics_isActivated(swigCPtr, this);
	}
	
	/**
	 * Passes the boolean through as given. manageActivation below takes no argument, and Java
	 * decides nothing for it.
	 */
	public void activate(boolean activation){ 
		AnalyticsJNI.AppAnalytics_activate(swigCPtr, this, activation);
	}
	
	public void manageActivation(){ 
		AnalyticsJNI.AppAnalytics_manageActivation(swigCPtr, this);
	}
	
	/**
	 * From here down to SetCaptureCount, the methods are static and read or write native state
	 * without any wrapper address.
	 */
	public static double GetTimerDelay(){ 
		return AnalyticsJNI.AppAnalytics_GetTimerDelay();
	}
	
	public static long GetSessionCount(){ 
		return AnalyticsJNI.AppAnalytics_GetSessionCount();
	}
	
	public static boolean IsFirstSession(){ 
		return AnalyticsJNI.AppAnalytics_IsFirstSession();
	}
	
	/**
	 * Returns long, but SetCaptureCount takes int. A value read back above Integer.MAX_VALUE
	 * cannot be written back without narrowing.
	 */
	public static long GetCaptureCount(){ 
		return AnalyticsJNI.AppAnalytics_GetCaptureCount();
	}
	
	public static void SetCaptureCount(int captureCount){ 
		AnalyticsJNI.AppAnalytics_SetCaptureCount(captureCount);
	}
	
	public static double GetTimeStamp(){ 
		return AnalyticsJNI.AppAnalytics_GetTimeStamp();
	}
	
	/**
	 * The test is done natively; Java adds no range check of its own.
	 */
	public static boolean IsValidTimeStamp(double timeStamp){ 
		return AnalyticsJNI.AppAnalytics_IsValidTimeStamp(timeStamp);
	}
	
	/**
	 * Result comes straight from the native side; LogEvent's bypassTimeBomb flag is forwarded to
	 * the same layer.
	 */
	public static boolean IsTimeBombActivated(){ 
		return AnalyticsJNI.AppAnalytics_IsTimeBombActivated();
	}
	
	public static void LogAnalyticsProperties(){ 
		AnalyticsJNI.AppAnalytics_LogAnalyticsProperties();
	}
	
	/**
	 * The two overloads differ only by the property map, and they reach separate native entry
	 * points suffixed _SWIG_0 and _SWIG_1.
	 */
	public static double LogEvent(String key, boolean bypassTimeBomb){ 
		return AnalyticsJNI.AppAnalytics_LogEvent__SWIG_0(key, bypassTimeBomb);
	}
	
	/**
	 * The map goes across both as its address and as the object itself, which keeps the Java map
	 * reachable until the native call returns.
	 */
	public static double LogEvent(String key, MapStringString eventProperties, boolean bypassTimeBomb){ 
		return AnalyticsJNI.AppAnalytics_LogEvent__SWIG_1(key, MapStringString.getCPtr(eventProperties), eventProperties, bypassTimeBomb);
	}
	
	public static boolean IsPlanRegisteredInProperties(String planId){ 
		return AnalyticsJNI.AppAnalytics_IsPlanRegisteredInProperties(planId);
	}
	
	/**
	 * The plan id and creation date are forwarded unchanged, with no Java-side check for an
	 * earlier registration.
	 */
	public static void RegisterPlanInProperties(String planId, double creationDate){ 
		AnalyticsJNI.AppAnalytics_RegisterPlanInProperties(planId, creationDate);
	}
	
	/**
	 * Both ids are forwarded in the order given, old first and then new.
	 */
	public static void RegisterPlanIdChangeInProperties(String oldPlanId, String newPlanId){ 
		AnalyticsJNI.AppAnalytics_RegisterPlanIdChangeInProperties(oldPlanId, newPlanId);
	}
	
	/**
	 * Unlike Get(), wraps the returned address with ownership true, so the new AppPlanStatistics
	 * wrapper is the side that must release it.
	 */
	public static AppPlanStatistics RegisterPlanDataInProperties(String planId, PlanData plan){ 
		return new AppPlanStatistics(AnalyticsJNI.AppAnalytics_RegisterPlanDataInProperties(planId, PlanData.getCPtr(plan), plan), true);
	}
	
	/**
	 * Writes into the statistics object the caller passes in, by address, instead of returning a
	 * new one. The caller keeps ownership of that object.
	 */
	public static void GetPlanStatisticsFromPlanData(String planId, PlanData plan, AppPlanStatistics planStatistics){ 
		AnalyticsJNI.AppAnalytics_GetPlanStatisticsFromPlanData(planId, PlanData.getCPtr(plan), plan, AppPlanStatistics.getCPtr(planStatistics), planStatistics);
	}
	
	/**
	 * Same output convention as the method above, but the source is what was stored for planId,
	 * not a PlanData.
	 */
	public static void GetPlanStatisticsFromProperties(String planId, AppPlanStatistics planStatistics){ 
		AnalyticsJNI.AppAnalytics_GetPlanStatisticsFromProperties(planId, AppPlanStatistics.getCPtr(planStatistics), planStatistics);
	}
	
	public static void RegisterCaptureInProperties(){ 
		AnalyticsJNI.AppAnalytics_RegisterCaptureInProperties();
	}
	
	public static void RegisterCaptureDoneInProperties(){ 
		AnalyticsJNI.AppAnalytics_RegisterCaptureDoneInProperties();
	}
	
	/**
	 * The room goes across as address plus object, the pattern every model argument below follows.
	 */
	public static void RegisterCaptureDataInProperties(PMRoom room){ 
		AnalyticsJNI.AppAnalytics_RegisterCaptureDataInProperties(PMRoom.getCPtr(room), room);
	}
	
	/**
	 * From here to the end, each LogEvent method is static, returns the double the native call
	 * produces, and adds no logic of its own in Java.
	 */
	public static double LogEventAppInstall(){ 
		return AnalyticsJNI.AppAnalytics_LogEventAppInstall();
	}
	
	public static double LogEventAppForeground(){ 
		return AnalyticsJNI.AppAnalytics_LogEventAppForeground();
	}
	
	public static double LogEventAppBackground(){ 
		return AnalyticsJNI.AppAnalytics_LogEventAppBackground();
	}
	
	public static double LogEventAppSignUp(){ 
		return AnalyticsJNI.AppAnalytics_LogEventAppSignUp();
	}
	
	public static double LogEventAppSignIn(){ 
		return AnalyticsJNI.AppAnalytics_LogEventAppSignIn();
	}
	
	public static double LogEventAppSignOut(){ 
		return AnalyticsJNI.AppAnalytics_LogEventAppSignOut();
	}
	
	public static double LogEventAppSoftReset(){ 
		return AnalyticsJNI.AppAnalytics_LogEventAppSoftReset();
	}
	
	public static double LogEventCalibrationIMU(){ 
		return AnalyticsJNI.AppAnalytics_LogEventCalibrationIMU();
	}
	
	public static double LogEventCalibrationIMUReset(){ 
		return AnalyticsJNI.AppAnalytics_LogEventCalibrationIMUReset();
	}
	
	public static double LogEventCalibrationCamera(){ 
		return AnalyticsJNI.AppAnalytics_LogEventCalibrationCamera();
	}
	
	public static double LogEventCalibrationCameraReset(){ 
		return AnalyticsJNI.AppAnalytics_LogEventCalibrationCameraReset();
	}
	
	public static double LogEventCalibrationUserHeight(){ 
		return AnalyticsJNI.AppAnalytics_LogEventCalibrationUserHeight();
	}
	
	public static double LogEventCalibrationUserHeightReset(){ 
		return AnalyticsJNI.AppAnalytics_LogEventCalibrationUserHeightReset();
	}
	
	public static double LogEventCalibrationUserPosture(){ 
		return AnalyticsJNI.AppAnalytics_LogEventCalibrationUserPosture();
	}
	
	public static double LogEventCalibrationUserPostureReset(){ 
		return AnalyticsJNI.AppAnalytics_LogEventCalibrationUserPostureReset();
	}
	
	/**
	 * Both strings, including the email, are handed to the native layer unchanged.
	 */
	public static double LogEventArConfigUpdate(String deviceModel, String email){ 
		return AnalyticsJNI.AppAnalytics_LogEventArConfigUpdate(deviceModel, email);
	}
	
	public static double LogEventPlanData(String planId){ 
		return AnalyticsJNI.AppAnalytics_LogEventPlanData(planId);
	}
	
	public static double LogEventPlans(){ 
		return AnalyticsJNI.AppAnalytics_LogEventPlans();
	}
	
	/**
	 * The capture index is a Java long, forwarded unchanged.
	 */
	public static double LogEventCaptureData(String roomId, long captureIndex){ 
		return AnalyticsJNI.AppAnalytics_LogEventCaptureData(roomId, captureIndex);
	}
	
	public static double LogEventCaptureWallHeight(double capturePitchGround, double capturePitchCeiling){ 
		return AnalyticsJNI.AppAnalytics_LogEventCaptureWallHeight(capturePitchGround, capturePitchCeiling);
	}
	
	public static double LogEventSharingExported(PlanData planData){ 
		return AnalyticsJNI.AppAnalytics_LogEventSharingExported(PlanData.getCPtr(planData), planData);
	}
	
	public static double LogEventSharingReceived(String planId){ 
		return AnalyticsJNI.AppAnalytics_LogEventSharingReceived(planId);
	}
	
	public static double LogEventSharingSent(String planId){ 
		return AnalyticsJNI.AppAnalytics_LogEventSharingSent(planId);
	}
	
	public static double LogEventSharingUploaded(PlanData planData){ 
		return AnalyticsJNI.AppAnalytics_LogEventSharingUploaded(PlanData.getCPtr(planData), planData);
	}
	
	public static double LogEventSharingDownloaded(String planId){ 
		return AnalyticsJNI.AppAnalytics_LogEventSharingDownloaded(planId);
	}
	
	/**
	 * Three strings are forwarded in parameter order: planUuid, planId, then planName.
	 */
	public static double LogEventAddPlan(String planUuid, String planId, String planName){ 
		return AnalyticsJNI.AppAnalytics_LogEventAddPlan(planUuid, planId, planName);
	}
	
	public static double LogEventOpenPlan(PlanData planData){ 
		return AnalyticsJNI.AppAnalytics_LogEventOpenPlan(PlanData.getCPtr(planData), planData);
	}
	
	public static double LogEventClosePlan(PlanData planData){ 
		return AnalyticsJNI.AppAnalytics_LogEventClosePlan(PlanData.getCPtr(planData), planData);
	}
	
	/**
	 * The new id is passed alongside the plan object rather than applied to it in Java.
	 */
	public static double LogEventPlanChangeId(PlanData planData, String newPlanId){ 
		return AnalyticsJNI.AppAnalytics_LogEventPlanChangeId(PlanData.getCPtr(planData), planData, newPlanId);
	}
	
	public static double LogEventPlanChangeName(PlanData planData, String newName){ 
		return AnalyticsJNI.AppAnalytics_LogEventPlanChangeName(PlanData.getCPtr(planData), planData, newName);
	}
	
	/**
	 * The storage location becomes its integer code through swigValue(), so a null location throws
	 * NullPointerException.
	 */
	public static double LogEventRemovePlan(String planId, PlanMeta.StorageLocation storageLocation){ 
		return AnalyticsJNI.AppAnalytics_LogEventRemovePlan(planId, storageLocation.swigValue());
	}
	
	public static double LogEventOpenFloor(Floor floor){ 
		return AnalyticsJNI.AppAnalytics_LogEventOpenFloor(Floor.getCPtr(floor), floor);
	}
	
	public static double LogEventCloseFloor(Floor floor){ 
		return AnalyticsJNI.AppAnalytics_LogEventCloseFloor(Floor.getCPtr(floor), floor);
	}
	
	public static double LogEventOpenRoom(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventOpenRoom(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventCloseRoom(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventCloseRoom(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventSelectRoom(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventSelectRoom(PMRoom.getCPtr(room), room);
	}
	
	/**
	 * The time argument is a String and is forwarded without any parsing.
	 */
	public static double LogEventMoveRoom(PMRoom room, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventMoveRoom(PMRoom.getCPtr(room), room, time);
	}
	
	public static double LogEventRotateRoom(PMRoom room, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventRotateRoom(PMRoom.getCPtr(room), room, time);
	}
	
	public static double LogEventRoomCapture(PMRoom room, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomCapture(PMRoom.getCPtr(room), room, time);
	}
	
	public static double LogEventAddRoomCapture(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventAddRoomCapture(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventAddRoomSquare(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventAddRoomSquare(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventRoomFreeForm(PMRoom room, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomFreeForm(PMRoom.getCPtr(room), room, time);
	}
	
	public static double LogEventAddRoomFreeForm(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventAddRoomFreeForm(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventAddRoomFillerRoom(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventAddRoomFillerRoom(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventAddRoomFillerWall(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventAddRoomFillerWall(PMRoom.getCPtr(room), room);
	}
	
	/**
	 * axisType is passed as a free-form String, not as an enum constant.
	 */
	public static double LogEventDuplicateRoom(PMRoom room, String axisType){ 
		return AnalyticsJNI.AppAnalytics_LogEventDuplicateRoom(PMRoom.getCPtr(room), room, axisType);
	}
	
	public static double LogEventMergeRoom(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventMergeRoom(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventDeleteRoom(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventDeleteRoom(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventFloorRotate(Floor floor){ 
		return AnalyticsJNI.AppAnalytics_LogEventFloorRotate(Floor.getCPtr(floor), floor);
	}
	
	public static double LogEventFloorAggregation(Floor floor, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventFloorAggregation(Floor.getCPtr(floor), floor, time);
	}
	
	public static double LogEventFloorOpenSymbols(Floor floor){ 
		return AnalyticsJNI.AppAnalytics_LogEventFloorOpenSymbols(Floor.getCPtr(floor), floor);
	}
	
	/**
	 * Symbol events at floor level take a Furniture object, like the furniture events for rooms
	 * below.
	 */
	public static double LogEventFloorAddSymbol(Furniture furniture){ 
		return AnalyticsJNI.AppAnalytics_LogEventFloorAddSymbol(Furniture.getCPtr(furniture), furniture);
	}
	
	public static double LogEventFloorRemoveSymbol(Furniture furniture){ 
		return AnalyticsJNI.AppAnalytics_LogEventFloorRemoveSymbol(Furniture.getCPtr(furniture), furniture);
	}
	
	public static double LogEventFloorDuplicateSymbol(Furniture furniture){ 
		return AnalyticsJNI.AppAnalytics_LogEventFloorDuplicateSymbol(Furniture.getCPtr(furniture), furniture);
	}
	
	public static double LogEventRoomAddPoint(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomAddPoint(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventRoomRemovePoint(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomRemovePoint(PMRoom.getCPtr(room), room);
	}
	
	/**
	 * The point index is a long forwarded unchanged; Java does not check it against the room.
	 */
	public static double LogEventRoomSelectPoint(PMRoom room, long index){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomSelectPoint(PMRoom.getCPtr(room), room, index);
	}
	
	public static double LogEventRoomMovePoint(PMRoom room, long index, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomMovePoint(PMRoom.getCPtr(room), room, index, time);
	}
	
	public static double LogEventRoomAddWallItem(WallItem wallItem){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomAddWallItem(WallItem.getCPtr(wallItem), wallItem);
	}
	
	public static double LogEventRoomDuplicateWallItem(WallItem wallItem){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomDuplicateWallItem(WallItem.getCPtr(wallItem), wallItem);
	}
	
	public static double LogEventRoomRemoveWallItem(WallItem wallItem){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomRemoveWallItem(WallItem.getCPtr(wallItem), wallItem);
	}
	
	public static double LogEventRoomSelectWallItem(WallItem wallItem){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomSelectWallItem(WallItem.getCPtr(wallItem), wallItem);
	}
	
	/**
	 * The wall item goes across as address plus object, followed by the time string.
	 */
	public static double LogEventRoomMoveWallItem(WallItem wallItem, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomMoveWallItem(WallItem.getCPtr(wallItem), wallItem, time);
	}
	
	public static double LogEventRoomOpenSymbols(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomOpenSymbols(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventRoomAddFurniture(Furniture furniture){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomAddFurniture(Furniture.getCPtr(furniture), furniture);
	}
	
	public static double LogEventRoomRemoveFurniture(Furniture furniture){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomRemoveFurniture(Furniture.getCPtr(furniture), furniture);
	}
	
	public static double LogEventRoomSelectFurniture(Furniture furniture){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomSelectFurniture(Furniture.getCPtr(furniture), furniture);
	}
	
	public static double LogEventRoomMoveFurniture(Furniture furniture, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomMoveFurniture(Furniture.getCPtr(furniture), furniture, time);
	}
	
	public static double LogEventRoomRotateFurniture(Furniture furniture, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomRotateFurniture(Furniture.getCPtr(furniture), furniture, time);
	}
	
	public static double LogEventRoomAddSymbol(Furniture furniture){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomAddSymbol(Furniture.getCPtr(furniture), furniture);
	}
	
	public static double LogEventRoomEqualize(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomEqualize(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventRoomSelectWall(PMRoom room, long index){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomSelectWall(PMRoom.getCPtr(room), room, index);
	}
	
	public static double LogEventRoomMoveWall(PMRoom room, long index, String time){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomMoveWall(PMRoom.getCPtr(room), room, index, time);
	}
	
	public static double LogEventOpenForm(FormSession formSession){ 
		return AnalyticsJNI.AppAnalytics_LogEventOpenForm(FormSession.getCPtr(formSession), formSession);
	}
	
	public static double LogEventCloseForm(FormSession formSession){ 
		return AnalyticsJNI.AppAnalytics_LogEventCloseForm(FormSession.getCPtr(formSession), formSession);
	}
	
	/**
	 * The symbol instance is followed by three strings in the order key, old value, new value.
	 */
	public static double LogEventFormChangeInformation(SymbolInstance symbolInstance, String key, String oldValue, String newValue){ 
		return AnalyticsJNI.AppAnalytics_LogEventFormChangeInformation(SymbolInstance.getCPtr(symbolInstance), symbolInstance, key, oldValue, newValue);
	}
	
	public static double LogEventOpenCamera(FormSession formSession){ 
		return AnalyticsJNI.AppAnalytics_LogEventOpenCamera(FormSession.getCPtr(formSession), formSession);
	}
	
	public static double LogEventFinishCamera(FormSession formSession){ 
		return AnalyticsJNI.AppAnalytics_LogEventFinishCamera(FormSession.getCPtr(formSession), formSession);
	}
	
	public static double LogEventCancelCamera(FormSession formSession){ 
		return AnalyticsJNI.AppAnalytics_LogEventCancelCamera(FormSession.getCPtr(formSession), formSession);
	}
	
	public static double LogEventCloseCamera(FormSession formSession){ 
		return AnalyticsJNI.AppAnalytics_LogEventCloseCamera(FormSession.getCPtr(formSession), formSession);
	}
	
	public static double LogEventSelectDimension(Dimension dimension){ 
		return AnalyticsJNI.AppAnalytics_LogEventSelectDimension(Dimension.getCPtr(dimension), dimension);
	}
	
	/**
	 * The floor and room variants pass two model objects, each one as its own address-plus-object
	 * pair.
	 */
	public static double LogEventFloorSelectDimension(Floor floor, Dimension dimension){ 
		return AnalyticsJNI.AppAnalytics_LogEventFloorSelectDimension(Floor.getCPtr(floor), floor, Dimension.getCPtr(dimension), dimension);
	}
	
	public static double LogEventRoomSelectDimension(PMRoom room, Dimension dimension){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomSelectDimension(PMRoom.getCPtr(room), room, Dimension.getCPtr(dimension), dimension);
	}
	
	/**
	 * type becomes its integer code through swigValue(), so a null type throws
	 * NullPointerException. The two lock flags are sent as plain booleans.
	 */
	public static double LogEventSetDimension(Dimension dimension, boolean locked, boolean lockedWithLaser, SetSizeType type){ 
		return AnalyticsJNI.AppAnalytics_LogEventSetDimension(Dimension.getCPtr(dimension), dimension, locked, lockedWithLaser, type.swigValue());
	}
	
	public static double LogEventFloorSetDimension(Floor floor, Dimension dimension, boolean locked, boolean lockedWithLaser, SetSizeType type){ 
		return AnalyticsJNI.AppAnalytics_LogEventFloorSetDimension(Floor.getCPtr(floor), floor, Dimension.getCPtr(dimension), dimension, locked, lockedWithLaser, type.swigValue());
	}
	
	public static double LogEventRoomSetDimension(PMRoom room, Dimension dimension, boolean locked, boolean lockedWithLaser, SetSizeType type){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomSetDimension(PMRoom.getCPtr(room), room, Dimension.getCPtr(dimension), dimension, locked, lockedWithLaser, type.swigValue());
	}
	
	public static double LogEventOpenEstimator(PlanData planData){ 
		return AnalyticsJNI.AppAnalytics_LogEventOpenEstimator(PlanData.getCPtr(planData), planData);
	}
	
	public static double LogEventCloseEstimator(PlanData planData){ 
		return AnalyticsJNI.AppAnalytics_LogEventCloseEstimator(PlanData.getCPtr(planData), planData);
	}
	
	/**
	 * level becomes its integer code through swigValue(), and withSymbol is passed as address plus
	 * object after it.
	 */
	public static double LogEventEstimatorAddModule(SymbolInstance symbolInstance, EstimateEditor.UserAddedTo level, Symbol withSymbol){ 
		return AnalyticsJNI.AppAnalytics_LogEventEstimatorAddModule(SymbolInstance.getCPtr(symbolInstance), symbolInstance, level.swigValue(), Symbol.getCPtr(withSymbol), withSymbol);
	}
	
	public static double LogEventEstimatorRemoveModule(SymbolInstance symbolInstance){ 
		return AnalyticsJNI.AppAnalytics_LogEventEstimatorRemoveModule(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
	}
	
	public static double LogEventEstimatorAddObject(SymbolInstance symbolInstance){ 
		return AnalyticsJNI.AppAnalytics_LogEventEstimatorAddObject(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
	}
	
	public static double LogEventEstimatorRemoveObject(SymbolInstance symbolInstance){ 
		return AnalyticsJNI.AppAnalytics_LogEventEstimatorRemoveObject(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
	}
	
	public static double LogEventEstimatorRemoveTaskFromModule(SymbolInstance symbolInstance){ 
		return AnalyticsJNI.AppAnalytics_LogEventEstimatorRemoveTaskFromModule(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
	}
	
	public static double LogEventPlanInfo(PlanData planData){ 
		return AnalyticsJNI.AppAnalytics_LogEventPlanInfo(PlanData.getCPtr(planData), planData);
	}
	
	public static double LogEventPlanStatistics(PlanData planData){ 
		return AnalyticsJNI.AppAnalytics_LogEventPlanStatistics(PlanData.getCPtr(planData), planData);
	}
	
	public static double LogEventRoomInfo(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventRoomInfo(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventSymbolInfo(SymbolInstance symbolInstance){ 
		return AnalyticsJNI.AppAnalytics_LogEventSymbolInfo(SymbolInstance.getCPtr(symbolInstance), symbolInstance);
	}
	
	/**
	 * The methods with SDK in their names reach separate native entry points from the room-adding
	 * events above, with the same arguments.
	 */
	public static double LogEventSDKAddRoomCapture(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomCapture(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventSDKAddRoomSquare(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomSquare(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventSDKAddRoomFreeForm(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomFreeForm(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventSDKAddRoomFillerRoom(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomFillerRoom(PMRoom.getCPtr(room), room);
	}
	
	public static double LogEventSDKAddRoomFillerWall(PMRoom room){ 
		return AnalyticsJNI.AppAnalytics_LogEventSDKAddRoomFillerWall(PMRoom.getCPtr(room), room);
	}
	
	/**
	 * Four strings are forwarded in parameter order, calerName last.
	 */
	public static double LogEventMagicMeasureCapture(String planId, String symbolId, String measurePattern, String calerName){ 
		return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureCapture(planId, symbolId, measurePattern, calerName);
	}
	
	public static double LogEventMagicMeasureExitCapture(){ 
		return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureExitCapture();
	}
	
	public static double LogEventMagicMeasureMeasure(){ 
		return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureMeasure();
	}
	
	/**
	 * Only the isDone flag is sent.
	 */
	public static double LogEventMagicMeasureUserHeight(boolean isDone){ 
		return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureUserHeight(isDone);
	}
	
	/**
	 * The name, the change flag and the status string are forwarded in that order.
	 */
	public static double LogEventMagicMeasureModified(String name, boolean changed, String statusString){ 
		return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureModified(name, changed, statusString);
	}
	
	public static double LogEventMagicMeasureExitMeasure(){ 
		return AnalyticsJNI.AppAnalytics_LogEventMagicMeasureExitMeasure();
	}
	
	/**
	 * The length is a Java long passed unchanged.
	 */
	public static double LogEventTestDataLength(long dataLength){ 
		return AnalyticsJNI.AppAnalytics_LogEventTestDataLength(dataLength);
	}
}
