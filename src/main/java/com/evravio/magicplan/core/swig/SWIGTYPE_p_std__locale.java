/*
 * Opaque holder for a native pointer with no ownership or cleanup; getCPtr returns 0 for a null
 * wrapper.
 */
package com.evravio.magicplan.core.swig;

public class SWIGTYPE_p_std__locale {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__locale(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__locale() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__locale obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
