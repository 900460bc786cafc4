/*
 * Callbacks for voice playback: onStart2 after prepare, onProgress with a 0 to 100 percent,
 * onBufferingUpdate, onCompletion and onError come from this package's player listeners and
 * AudioHandler.
 */
package com.fenmenix.mycall.app.manager;

import android.media.MediaPlayer;

public abstract interface PlayerListener
{
  public abstract void onCompletion(MediaPlayer paramMediaPlayer);

  public abstract void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt);

  public abstract void onStart2(MediaPlayer paramMediaPlayer);

  public abstract void onStop2();

  public abstract void onProgress(long paramLong);

  public abstract void onResult(Object paramObject);

  public abstract void onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2);
}
