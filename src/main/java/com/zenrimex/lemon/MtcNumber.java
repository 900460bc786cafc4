/*
 * Holds the address of a native number record and forwards int reads and writes through MtcJNI.
 * The public constructor creates a new record and owns it.
 */
package com.zenrimex.lemon;

public class MtcNumber {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MtcNumber(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MtcNumber obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Can be called more than once. Only an owning wrapper calls the native delete, and the address
   * becomes zero in every case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcJNI.delete_MtcNumber(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setValue(int value) {
    MtcJNI.MtcNumber_value_set(swigCPtr, this, value);
  }

  public int getValue() {
    return MtcJNI.MtcNumber_value_get(swigCPtr, this);
  }

  public MtcNumber() {
    this(MtcJNI.new_MtcNumber(), true);
  }

}
