/*
 * Opaque pointer wrapper that never frees what it points to; the no-argument constructor leaves
 * the pointer at 0, the same value getCPtr returns for null.
 */
package com.evravio.magicplan.core.swig;

public class SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__RowOptions_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__RowOptions_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__RowOptions_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_MagicPlan__EstimatorV3__RowOptions_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
