/*
 * Checked exception that wraps the underlying throwable as its cause and keeps a fixed
 * serialization id.
 */
package com.fenmenix.mycall.app.activity.video;

public class CameraHardwareException extends Exception {
  private static final long serialVersionUID = -2643465825250578331L;

  public CameraHardwareException(Throwable throwable) {
    super(throwable);
  }

}
