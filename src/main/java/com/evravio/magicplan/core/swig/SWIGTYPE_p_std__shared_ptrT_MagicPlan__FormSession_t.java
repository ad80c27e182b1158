/*
 * Stores a native pointer only to pass it back into JNI calls; nothing here deletes it, and the
 * second constructor argument has no effect.
 */
package com.evravio.magicplan.core.swig;

public class SWIGTYPE_p_std__shared_ptrT_MagicPlan__FormSession_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_MagicPlan__FormSession_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_MagicPlan__FormSession_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_MagicPlan__FormSession_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
