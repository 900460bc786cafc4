/*
 * Wraps a native string record by its address and forwards String reads and writes through MtcJNI.
 * The ownership flag decides whether delete calls the native delete.
 */
package com.zenrimex.lemon;

public class MtcString {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MtcString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MtcString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When the object is garbage collected, this falls back to delete, which does nothing if delete
   * has already run.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcJNI.delete_MtcString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setValue(String value) {
    MtcJNI.MtcString_value_set(swigCPtr, this, value);
  }

  public String getValue() {
    return MtcJNI.MtcString_value_get(swigCPtr, this);
  }

  public MtcString() {
    this(MtcJNI.new_MtcString(), true);
  }

}
