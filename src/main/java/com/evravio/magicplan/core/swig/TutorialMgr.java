/*
 * Exposes a native tutorial manager and its nested value types to Java; apart from Tutorial, each
 * class holds a native address and a flag saying whether Java must free it. Callers reach the
 * shared manager through Get() and per-tutorial settings through Get(Tutorial), and pass an
 * OverlayMessages list to computeMsgListForTutorial. Tutorial maps Java constants to integer
 * codes, which TutorialsMap uses as keys. Wrappers returned by getters and by Get do not own their
 * memory, while those built with a public no-argument or value constructor own it and free it in
 * delete.
 */
package com.evravio.magicplan.core.swig;

public class TutorialMgr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address; pass true only if no other wrapper will also free the same
   * memory.
   */
  public TutorialMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields zero for a null wrapper, so callers can pass null through to native calls without a
   * NullPointerException here.
   */
  public static long getCPtr(TutorialMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a finalizer and an explicit call cannot both free the memory. Ownership
   * is dropped before the native free and the address is zeroed after it, so repeat calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_TutorialMgr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0L;
  }

  public TutorialMgr() {
    this(swigJNI.new_TutorialMgr(), true);
  }

  /**
   * Wraps the native manager without ownership, so deleting or collecting the returned object
   * never frees it; each call builds a new Java wrapper.
   */
  public static TutorialMgr Get() {
    return new TutorialMgr(swigJNI.TutorialMgr_Get__SWIG_0(), false);
  }

  /**
   * Passes the tutorial's integer code to native code. A null argument throws NullPointerException
   * before any native call, and the result does not own its properties.
   */
  public static TutorialProperties Get(Tutorial tutorialType) {
    return new TutorialProperties(swigJNI.TutorialMgr_Get__SWIG_1(tutorialType.swigValue()), false);
  }

  public void Reset() {
    swigJNI.TutorialMgr_Reset(swigCPtr, this);
  }

  public void deactivateAllTutorials() {
    swigJNI.TutorialMgr_deactivateAllTutorials(swigCPtr, this);
  }

  /**
   * The list's address and the list object are handed to the native call along with tutoType, so
   * outputList should wrap live native memory. The boolean comes straight from native code.
   */
  public boolean computeMsgListForTutorial(String tutoType, OverlayMessages outputList) {
    return swigJNI.TutorialMgr_computeMsgListForTutorial(swigCPtr, this, tutoType, OverlayMessages.getCPtr(outputList), outputList);
  }

  /**
   * Passing the Java object alongside its address keeps it reachable for the whole native call.
   */
  public void setM_properties(TutorialsProperties value) {
    swigJNI.TutorialMgr_m_properties_set(swigCPtr, this, TutorialsProperties.getCPtr(value), value);
  }

  public TutorialsProperties getM_properties() {
    long cPtr = swigJNI.TutorialMgr_m_properties_get(swigCPtr, this);
    // A zero address maps to null. A non-zero one gets a non-owning view of the manager's field.
    return (cPtr == 0) ? null : new TutorialsProperties(cPtr, false);
  }

  /**
   * Enum-like class whose constants carry integer codes for native calls. Only the first code
   * comes from native code; each later constant counts up from the one before it.
   */
  public final static class Tutorial {
    /**
     * Its constructor sets the counter to this code plus one, which seeds the numbering of every
     * later constant.
     */
    public final static Tutorial CAPTURE_WELCOME = new Tutorial("CAPTURE_WELCOME", swigJNI.TutorialMgr_CAPTURE_WELCOME_get());
    /**
     * Takes the next counter value; with a first code of 0 this is 1, and CALIBRATION_AIMING ends
     * at 6.
     */
    public final static Tutorial CAPTURE_FIRST_ROOM = new Tutorial("CAPTURE_FIRST_ROOM");
    public final static Tutorial CAPTURE_ROOM_WITH_DOOR = new Tutorial("CAPTURE_ROOM_WITH_DOOR");
    public final static Tutorial CAPTURE_WALL_HEIGHT_MEASURE = new Tutorial("CAPTURE_WALL_HEIGHT_MEASURE");
    public final static Tutorial CAPTURE_WALL_HEIGHT = new Tutorial("CAPTURE_WALL_HEIGHT");
    public final static Tutorial CALIBRATION_CAMERA_ALIGNMENT = new Tutorial("CALIBRATION_CAMERA_ALIGNMENT");
    public final static Tutorial CALIBRATION_AIMING = new Tutorial("CALIBRATION_AIMING");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Finds the constant for a code, first by index and then by scanning. With codes 0 to 6, code
     * 3 hits swigValues[3] directly. With codes 5 to 11, index 5 holds code 10, so the check fails
     * and the scan finds CAPTURE_WELCOME.
     */
    public static Tutorial swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Reached for a code that no constant carries, such as -1 when the first code is 0.
      throw new IllegalArgumentException("No enum " + Tutorial.class + " with value " + swigValue);
    }

    /**
     * Used by every constant after the first, and depends on swigNext having been advanced by the
     * constructors before it.
     */
    private Tutorial(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private Tutorial(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies another constant's code and restarts counting after it; no constant here uses this
     * form.
     */
    private Tutorial(String swigName, Tutorial swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Filled in declaration order after all constants exist, so a constant's index equals its
     * offset from the first code, which is what the fast path in swigToEnum checks.
     */
    private static Tutorial[] swigValues = { CAPTURE_WELCOME, CAPTURE_FIRST_ROOM, CAPTURE_ROOM_WITH_DOOR, CAPTURE_WALL_HEIGHT_MEASURE, CAPTURE_WALL_HEIGHT, CALIBRATION_CAMERA_ALIGNMENT, CALIBRATION_AIMING };
    /**
     * This initializer runs after every constant above has been built, so resetting to 0 does not
     * disturb their codes. During construction the counter starts from Java's default of zero and
     * is then set by the CAPTURE_WELCOME constructor.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * The single option is read and written directly in native memory, so no Java copy can go stale.
   */
  public static class OverlayMessageOptions {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public OverlayMessageOptions(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(OverlayMessageOptions obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_TutorialMgr_OverlayMessageOptions(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0L;
    }

    /**
     * Builds owned options with the given speak flag; the no-argument form leaves the initial
     * value to native code.
     */
    public OverlayMessageOptions(boolean speakMsg) {
      this(swigJNI.new_TutorialMgr_OverlayMessageOptions__SWIG_0(speakMsg), true);
    }

    public OverlayMessageOptions() {
      this(swigJNI.new_TutorialMgr_OverlayMessageOptions__SWIG_1(), true);
    }

    public void setM_speakMessage(boolean value) {
      swigJNI.TutorialMgr_OverlayMessageOptions_m_speakMessage_set(swigCPtr, this, value);
    }

    public boolean getM_speakMessage() {
      return swigJNI.TutorialMgr_OverlayMessageOptions_m_speakMessage_get(swigCPtr, this);
    }

  }

  /**
   * Every getter and setter works on the native message directly, so a change made through one
   * wrapper is seen by any other wrapper of the same address.
   */
  public static class OverlayMessage {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public OverlayMessage(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(OverlayMessage obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_TutorialMgr_OverlayMessage(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0L;
    }

    public OverlayMessage() {
      this(swigJNI.new_TutorialMgr_OverlayMessage__SWIG_0(), true);
    }

    /**
     * Native code builds a new message from other's address, and the new wrapper owns it; other is
     * passed as well so it stays reachable during the call.
     */
    public OverlayMessage(OverlayMessage other) {
      this(swigJNI.new_TutorialMgr_OverlayMessage__SWIG_1(OverlayMessage.getCPtr(other), other), true);
    }

    public OverlayMessage(double time, double duration, String msg) {
      this(swigJNI.new_TutorialMgr_OverlayMessage__SWIG_2(time, duration, msg), true);
    }

    /**
     * Computed on the native side; this class keeps no Java copy of time or duration.
     */
    public double getEndingTime() {
      return swigJNI.TutorialMgr_OverlayMessage_getEndingTime(swigCPtr, this);
    }

    public void setM_time(double value) {
      swigJNI.TutorialMgr_OverlayMessage_m_time_set(swigCPtr, this, value);
    }

    public double getM_time() {
      return swigJNI.TutorialMgr_OverlayMessage_m_time_get(swigCPtr, this);
    }

    public void setM_duration(double value) {
      swigJNI.TutorialMgr_OverlayMessage_m_duration_set(swigCPtr, this, value);
    }

    public double getM_duration() {
      return swigJNI.TutorialMgr_OverlayMessage_m_duration_get(swigCPtr, this);
    }

    public void setM_played(boolean value) {
      swigJNI.TutorialMgr_OverlayMessage_m_played_set(swigCPtr, this, value);
    }

    public boolean getM_played() {
      return swigJNI.TutorialMgr_OverlayMessage_m_played_get(swigCPtr, this);
    }

    public void setM_options(OverlayMessageOptions value) {
      swigJNI.TutorialMgr_OverlayMessage_m_options_set(swigCPtr, this, OverlayMessageOptions.getCPtr(value), value);
    }

    /**
     * Returns null for a zero address. Otherwise the options wrapper does not own its memory, so
     * it depends on this message staying alive.
     */
    public OverlayMessageOptions getM_options() {
      long cPtr = swigJNI.TutorialMgr_OverlayMessage_m_options_get(swigCPtr, this);
      return (cPtr == 0) ? null : new OverlayMessageOptions(cPtr, false);
    }

    public void setM_message(String value) {
      swigJNI.TutorialMgr_OverlayMessage_m_message_set(swigCPtr, this, value);
    }

    public String getM_message() {
      return swigJNI.TutorialMgr_OverlayMessage_m_message_get(swigCPtr, this);
    }

  }

  /**
   * Both data() and getM_data hand back non-owning TutorialsMap wrappers, so the map's memory
   * stays with this object.
   */
  public static class TutorialsProperties {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public TutorialsProperties(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(TutorialsProperties obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_TutorialMgr_TutorialsProperties(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0L;
    }

    public TutorialsProperties() {
      this(swigJNI.new_TutorialMgr_TutorialsProperties(), true);
    }

    /**
     * Unlike getM_data, the address is wrapped without a zero check, so a zero result gives a
     * wrapper whose isNull returns true rather than null.
     */
    public TutorialsMap data() {
      return new TutorialsMap(swigJNI.TutorialMgr_TutorialsProperties_data(swigCPtr, this), false);
    }

    public void setM_data(TutorialsMap value) {
      swigJNI.TutorialMgr_TutorialsProperties_m_data_set(swigCPtr, this, TutorialsMap.getCPtr(value), value);
    }

    public TutorialsMap getM_data() {
      long cPtr = swigJNI.TutorialMgr_TutorialsProperties_m_data_get(swigCPtr, this);
      return (cPtr == 0) ? null : new TutorialsMap(cPtr, false);
    }

  }

  /**
   * The count changes only through native calls, and ShowTutorial and ShowSkip are answered by
   * native code.
   */
  public static class TutorialProperties {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public TutorialProperties(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(TutorialProperties obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_TutorialMgr_TutorialProperties(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0L;
    }

    public void setM_name(String value) {
      swigJNI.TutorialMgr_TutorialProperties_m_name_set(swigCPtr, this, value);
    }

    public String getM_name() {
      return swigJNI.TutorialMgr_TutorialProperties_m_name_get(swigCPtr, this);
    }

    public void setM_count(long value) {
      swigJNI.TutorialMgr_TutorialProperties_m_count_set(swigCPtr, this, value);
    }

    public long getM_count() {
      return swigJNI.TutorialMgr_TutorialProperties_m_count_get(swigCPtr, this);
    }

    public void setM_hiddingThreshold(long value) {
      swigJNI.TutorialMgr_TutorialProperties_m_hiddingThreshold_set(swigCPtr, this, value);
    }

    public long getM_hiddingThreshold() {
      return swigJNI.TutorialMgr_TutorialProperties_m_hiddingThreshold_get(swigCPtr, this);
    }

    public void setM_skipThreshold(long value) {
      swigJNI.TutorialMgr_TutorialProperties_m_skipThreshold_set(swigCPtr, this, value);
    }

    public long getM_skipThreshold() {
      return swigJNI.TutorialMgr_TutorialProperties_m_skipThreshold_get(swigCPtr, this);
    }

    public void setM_alwaysVisible(boolean value) {
      swigJNI.TutorialMgr_TutorialProperties_m_alwaysVisible_set(swigCPtr, this, value);
    }

    public boolean getM_alwaysVisible() {
      return swigJNI.TutorialMgr_TutorialProperties_m_alwaysVisible_get(swigCPtr, this);
    }

    public TutorialProperties() {
      this(swigJNI.new_TutorialMgr_TutorialProperties__SWIG_0(), true);
    }

    /**
     * Builds owned properties from the given name, thresholds and visibility flag; the count's
     * starting value is set by native code.
     */
    public TutorialProperties(String name, long hiddingThreshold, long skipThreshold, boolean alwaysVisible) {
      this(swigJNI.new_TutorialMgr_TutorialProperties__SWIG_1(name, hiddingThreshold, skipThreshold, alwaysVisible), true);
    }

    /**
     * The count lives in native memory, so other wrappers of the same address see the change.
     */
    public void IncrementCount() {
      swigJNI.TutorialMgr_TutorialProperties_IncrementCount(swigCPtr, this);
    }

    public void ResetCount() {
      swigJNI.TutorialMgr_TutorialProperties_ResetCount(swigCPtr, this);
    }

    public long GetCount() {
      return swigJNI.TutorialMgr_TutorialProperties_GetCount(swigCPtr, this);
    }

    public boolean ShowTutorial() {
      return swigJNI.TutorialMgr_TutorialProperties_ShowTutorial(swigCPtr, this);
    }

    public boolean ShowSkip() {
      return swigJNI.TutorialMgr_TutorialProperties_ShowSkip(swigCPtr, this);
    }

  }

}
