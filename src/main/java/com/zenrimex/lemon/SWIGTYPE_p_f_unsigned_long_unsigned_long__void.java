/*
 * Holds a native address as its own Java type: the flag argument is not used, the default
 * constructor stores zero, and there is no delete.
 */
package com.zenrimex.lemon;

public class SWIGTYPE_p_f_unsigned_long_unsigned_long__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_unsigned_long_unsigned_long__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_unsigned_long_unsigned_long__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_unsigned_long_unsigned_long__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
