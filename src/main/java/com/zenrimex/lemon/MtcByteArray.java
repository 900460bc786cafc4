/*
 * Java handle to a native byte-array record: swigCPtr holds its address, swigCMemOwn says whether
 * this object must release it, and each accessor passes the address and this to MtcJNI.
 */
package com.zenrimex.lemon;

public class MtcByteArray {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MtcByteArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MtcByteArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native delete and zeroes the address afterwards, so repeated calls
   * or finalize do nothing more. A non-owning wrapper only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcJNI.delete_MtcByteArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setData(SWIGTYPE_p_void value) {
    MtcJNI.MtcByteArray_data_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getData() {
    long cPtr = MtcJNI.MtcByteArray_data_get(swigCPtr, this);
    // A zero address returns null; any other address comes back as a non-owning pointer wrapper.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public void setSize(long value) {
    MtcJNI.MtcByteArray_size_set(swigCPtr, this, value);
  }

  public long getSize() {
    return MtcJNI.MtcByteArray_size_get(swigCPtr, this);
  }

  public void setValue(byte[] value) {
    MtcJNI.MtcByteArray_value_set(swigCPtr, this, value);
  }

  public byte[] getValue() {
    return MtcJNI.MtcByteArray_value_get(swigCPtr, this);
  }

  public MtcByteArray() {
    this(MtcJNI.new_MtcByteArray(), true);
  }

}
