/*
 * Carries an untyped native pointer between JNI calls without owning or freeing it; the boolean
 * constructor argument is ignored, and getCPtr maps a null wrapper to 0.
 */
package com.evravio.magicplan.core.swig;

public class SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__PlacementEditor_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__PlacementEditor_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__PlacementEditor_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__PlacementEditor_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
