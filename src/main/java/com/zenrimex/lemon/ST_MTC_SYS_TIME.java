/*
 * Wraps a native time record by its address. WYear and ITzOffset use int accessors; UcDay, UcHour,
 * UcMinute, UcMonth, UcSecond and UcWeekDay use short accessors. Every call passes the address and
 * this to MtcJNI, with no range check in Java.
 */
package com.zenrimex.lemon;

public class ST_MTC_SYS_TIME {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * With cMemoryOwn false the object is a view, and delete only zeroes its address.
   */
  protected ST_MTC_SYS_TIME(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ST_MTC_SYS_TIME obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent calls to delete and finalize reach the native delete at most
   * once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcJNI.delete_ST_MTC_SYS_TIME(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setITzOffset(int value) {
    MtcJNI.ST_MTC_SYS_TIME_iTzOffset_set(swigCPtr, this, value);
  }

  public int getITzOffset() {
    return MtcJNI.ST_MTC_SYS_TIME_iTzOffset_get(swigCPtr, this);
  }

  /**
   * Java short is signed, so a value must fit in -32768 to 32767 before it reaches the native
   * field.
   */
  public void setUcDay(short value) {
    MtcJNI.ST_MTC_SYS_TIME_ucDay_set(swigCPtr, this, value);
  }

  public short getUcDay() {
    return MtcJNI.ST_MTC_SYS_TIME_ucDay_get(swigCPtr, this);
  }

  public void setUcHour(short value) {
    MtcJNI.ST_MTC_SYS_TIME_ucHour_set(swigCPtr, this, value);
  }

  public short getUcHour() {
    return MtcJNI.ST_MTC_SYS_TIME_ucHour_get(swigCPtr, this);
  }

  public void setUcMinute(short value) {
    MtcJNI.ST_MTC_SYS_TIME_ucMinute_set(swigCPtr, this, value);
  }

  public short getUcMinute() {
    return MtcJNI.ST_MTC_SYS_TIME_ucMinute_get(swigCPtr, this);
  }

  public void setUcMonth(short value) {
    MtcJNI.ST_MTC_SYS_TIME_ucMonth_set(swigCPtr, this, value);
  }

  public short getUcMonth() {
    return MtcJNI.ST_MTC_SYS_TIME_ucMonth_get(swigCPtr, this);
  }

  public void setUcSecond(short value) {
    MtcJNI.ST_MTC_SYS_TIME_ucSecond_set(swigCPtr, this, value);
  }

  public short getUcSecond() {
    return MtcJNI.ST_MTC_SYS_TIME_ucSecond_get(swigCPtr, this);
  }

  public void setUcWeekDay(short value) {
    MtcJNI.ST_MTC_SYS_TIME_ucWeekDay_set(swigCPtr, this, value);
  }

  public short getUcWeekDay() {
    return MtcJNI.ST_MTC_SYS_TIME_ucWeekDay_get(swigCPtr, this);
  }

  public void setWYear(int value) {
    MtcJNI.ST_MTC_SYS_TIME_wYear_set(swigCPtr, this, value);
  }

  public int getWYear() {
    return MtcJNI.ST_MTC_SYS_TIME_wYear_get(swigCPtr, this);
  }

  /**
   * Creates a new native record and owns it.
   */
  public ST_MTC_SYS_TIME() {
    this(MtcJNI.new_ST_MTC_SYS_TIME(), true);
  }

}
