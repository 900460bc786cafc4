/*
 * Recording callbacks; AudioHandler passes onRecordTime elapsed whole seconds plus current millis,
 * and onAmplitudeLevel a level from 501 to 504.
 */
package com.fenmenix.mycall.app.manager;

public abstract interface RecordListener
{
  public abstract void onRecordTime(int paramInt, long paramLong);

  public abstract void onProgress(long paramLong);

  public abstract void onResult(Object paramObject);

  public abstract void onFinish(String paramString, long paramLong);

  public abstract void onAmplitudeLevel(int paramInt);
}
