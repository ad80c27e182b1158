/*
 * Java handle around a native Token record that keeps the raw pointer plus an ownership flag, and
 * every accessor forwards the pointer and this wrapper to swigJNI. delete, also reached from
 * finalize, releases the native record once, and only when the wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class Token {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Token(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Token obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The pointer is zeroed even when not owned, so a second delete or a later finalize does
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Token(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Token() {
    this(swigJNI.new_Token__SWIG_0(), true);
  }

  public Token(Token another) {
    this(swigJNI.new_Token__SWIG_1(Token.getCPtr(another), another), true);
  }

  public Token(String ID, String plan, String subscription, String payment) {
    this(swigJNI.new_Token__SWIG_2(ID, plan, subscription, payment), true);
  }

  /**
   * The parameter type is Token, so this runs only when the argument's static type is Token; calls
   * through Object use Object.equals.
   */
  public boolean equals(Token another) {
    return swigJNI.Token_equals(swigCPtr, this, Token.getCPtr(another), another);
  }

  public String getID() {
    return swigJNI.Token_getID(swigCPtr, this);
  }

  public void setID(String v) {
    swigJNI.Token_setID(swigCPtr, this, v);
  }

  public String getPlan() {
    return swigJNI.Token_getPlan(swigCPtr, this);
  }

  public void setPlan(String v) {
    swigJNI.Token_setPlan(swigCPtr, this, v);
  }

  public String getSubscription() {
    return swigJNI.Token_getSubscription(swigCPtr, this);
  }

  public void setSubscription(String v) {
    swigJNI.Token_setSubscription(swigCPtr, this, v);
  }

  public String getPayment() {
    return swigJNI.Token_getPayment(swigCPtr, this);
  }

}
