/*
 * Wraps a native rectangle record with int fields IHeight, IWidth, IX and IY. Each getter and
 * setter passes the stored address straight to MtcJNI, and no range checks are done in Java.
 */
package com.zenrimex.lemon;

public class ST_MTC_RECT {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ST_MTC_RECT(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns zero for null, otherwise the stored address, which is also zero once delete has run.
   */
  protected static long getCPtr(ST_MTC_RECT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcJNI.delete_ST_MTC_RECT(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIHeight(int value) {
    MtcJNI.ST_MTC_RECT_iHeight_set(swigCPtr, this, value);
  }

  public int getIHeight() {
    return MtcJNI.ST_MTC_RECT_iHeight_get(swigCPtr, this);
  }

  public void setIWidth(int value) {
    MtcJNI.ST_MTC_RECT_iWidth_set(swigCPtr, this, value);
  }

  public int getIWidth() {
    return MtcJNI.ST_MTC_RECT_iWidth_get(swigCPtr, this);
  }

  public void setIX(int value) {
    MtcJNI.ST_MTC_RECT_iX_set(swigCPtr, this, value);
  }

  public int getIX() {
    return MtcJNI.ST_MTC_RECT_iX_get(swigCPtr, this);
  }

  public void setIY(int value) {
    MtcJNI.ST_MTC_RECT_iY_set(swigCPtr, this, value);
  }

  public int getIY() {
    return MtcJNI.ST_MTC_RECT_iY_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record through MtcJNI and takes ownership of it, so delete passes it to
   * MtcJNI.delete_ST_MTC_RECT.
   */
  public ST_MTC_RECT() {
    this(MtcJNI.new_ST_MTC_RECT(), true);
  }

}
