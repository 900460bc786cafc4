/*
 * Wraps a single Audio backend held in a shared static field. initialize creates it from the
 * application context and starts Zmf, and terminate drops it, shuts Zmf down and empties the
 * listener set. The public query and start/stop methods delegate to the backend, and when there is
 * no backend they log and return a fixed default. The package-level request and did-start methods
 * send events to every registered Callback. The on* methods pass captured and played audio on to
 * Zmf only after initialization.
 */
package com.zenrimex.zmf;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * 音频
 */
public class ZmfAudio {

  /**
   * Null until initialize succeeds, and null again after terminate or a failed Zmf.initialize;
   * every guarded method tests it first.
   */
  private static Audio sAudio;
  /**
   * A HashSet ignores a second add of the same callback and has no defined iteration order, so
   * listeners are notified in no fixed sequence.
   */
  private static Set<Callback> sCallbacks = new HashSet<Callback>();

  /**
   * 回调
   */
  public interface Callback {

    /**
     * 请求开始输入流回调
     */
    public void inputRequestStart(String inputId, int sampleRate,
        int channels, int format, int samples);

    /**
     * 请求停止输入流回调
     */
    public void inputRequestStop(String inputId);

    /**
     * 输入流启动回调
     */
    public void inputDidStart(String inputId, int sampleRate, int channels);

    /**
     * 请求开始输出流回调
     */
    public void outputRequestStart(String outputId, int sampleRate,
        int channels);

    /**
     * 请求停止输出流回调
     */
    public void outputRequestStop(String outputId);

    /**
     * 输出流启动回调
     */
    public void outputDidStart(String outputId, int sampleRate, int channels);
  }

  /**
   * 添加回调
   */
  public static void addCallback(Callback callback) {
    // Callbacks may be added before initialize, but terminate clears the set, so they must be
    // added again after re-initializing.
    sCallbacks.add(callback);
  }

  /**
   * 初始化
   */
  public static int initialize(Context context) {
    // The result stays -1 when the context is null or when Audio.create returns null.
    int ret = -1;
    if (context == null) {
      Zmf.logError("android context is null");
    } else if (sAudio == null) {
      // The backend is built from the application context rather than from the context the caller
      // passed in.
      sAudio = Audio.create(context.getApplicationContext());
      if (sAudio != null) {
        Zmf.logInfo("initialize Audio");
        ret = Zmf.initialize();
        // A nonzero Zmf.initialize result discards the backend and calls Zmf.terminate, leaving
        // the class uninitialized so a later call starts over; that nonzero code is returned.
        if (ret != 0) {
          sAudio = null;
          Zmf.terminate();
        }
      }
    } else {
      // Later calls after a success return 0 without creating a second backend, so calling
      // initialize twice yields 0 both times.
      ret = 0;
    }
    return ret;
  }

  /**
   * Backend-side event. It reaches every registered callback even when uninitialized; in that case
   * it only adds an error log, unlike the public methods, which stop there.
   */
  static void inputDidStart(String inputId, int sampleRate, int channels) {
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    }
    for (Callback callback : sCallbacks) {
      callback.inputDidStart(inputId, sampleRate, channels);
    }
  }

  /**
   * 获取input audio source
   */
  public static int inputGetAudioSource(String inputId) {
    // Returns 0 when uninitialized. The count and stream-type getters also default to 0, while
    // name lookups and start/stop default to -1.
    int ret = 0;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      ret = sAudio.inputGetAudioSource(inputId);
    }
    return ret;
  }

  /**
   * 获取input数量
   */
  public static int inputGetCount() {
    int ret = 0;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      ret = sAudio.inputGetCount();
    }
    return ret;
  }

  /**
   * 获取input名称
   */
  public static int inputGetName(int index, String[] names) {
    // names is an output array for the backend to fill; the result is -1 when uninitialized,
    // otherwise the backend's code unchanged.
    int ret = -1;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      ret = sAudio.inputGetName(index, names);
    }
    return ret;
  }

  /**
   * Passes the requested capture format to listeners unchanged, using the same log-and-continue
   * rule as inputDidStart.
   */
  static void inputRequestStart(String inputId, int sampleRate, int channels,
      int format, int samples) {
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    }
    for (Callback callback : sCallbacks) {
      callback.inputRequestStart(inputId, sampleRate, channels, format, samples);
    }
  }

  static void inputRequestStop(String inputId) {
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    }
    for (Callback callback : sCallbacks) {
      callback.inputRequestStop(inputId);
    }
  }

  /**
   * 开始input
   */
  public static int inputStart(String inputId, int format, int channels,
      int sampleRate, int samples) {
    // A missing backend and a null id both yield -1 without reaching the backend. The parameter
    // order here is (format, channels, sampleRate), unlike the request callback's (sampleRate,
    // channels, format).
    int ret = -1;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      if (inputId == null) {
        Zmf.logError("no audio input id");
      } else {
        ret = sAudio.inputStart(inputId, format, channels, sampleRate, samples);
      }
    }
    return ret;
  }

  /**
   * 停止input
   */
  public static int inputStop(String inputId) {
    // Same guards as inputStart: no backend or a null id returns -1.
    int ret = -1;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      if (inputId == null) {
        Zmf.logError("no audio input id");
      } else {
        ret = sAudio.inputStop(inputId);
      }
    }
    return ret;
  }

  /**
   * 停止所有input
   */
  public static int inputStopAll() {
    int ret = -1;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      ret = sAudio.inputStopAll();
    }
    return ret;
  }

  /**
   * 处理录音数据
   */
  public static void onInput(String inputId, int sampleRate, int channels,
      ByteBuffer buffer, int offset, int samples, int delay) {
    // Captured PCM is handed to Zmf only while initialized; otherwise it is dropped after logging.
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      Zmf.onAudioInput(inputId, sampleRate, channels, buffer, offset, samples,
          delay);
    }
  }

  /**
   * 处理录音完成
   */
  public static void onInputDidStop(String inputId) {
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      // Like onInput, the stop notice is forwarded only when a backend exists.
      Zmf.onAudioInputDidStop(inputId);
    }
  }

  /**
   * 处理播放数据
   */
  public static void onOutput(String outputId, int sampleRate, int channels,
      ByteBuffer buffer) {
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      // Playback buffers reach Zmf only while initialized; otherwise nothing is passed on.
      Zmf.onAudioOutput(outputId, sampleRate, channels, buffer);
    }
  }

  /**
   * 处理播放完成
   */
  public static void onOutputDidStop(String outputId) {
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      Zmf.onAudioOutputDidStop(outputId);
    }
  }

  static void outputDidStart(String outputId, int sampleRate, int channels) {
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    }
    for (Callback callback : sCallbacks) {
      callback.outputDidStart(outputId, sampleRate, channels);
    }
  }

  /**
   * 获取output数量
   */
  public static int outputGetCount() {
    int ret = 0;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      ret = sAudio.outputGetCount();
    }
    return ret;
  }

  /**
   * 获取output名称
   */
  public static int outputGetName(int index, String[] name) {
    int ret = -1;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      // name is an output array; -1 when uninitialized.
      ret = sAudio.outputGetName(index, name);
    }
    return ret;
  }

  /**
   * 获取output stream type
   */
  public static int outputGetStreamType(String outputId) {
    // Returns 0 when uninitialized.
    int ret = 0;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      ret = sAudio.outputGetStreamType(outputId);
    }
    return ret;
  }

  static void outputRequestStart(String outputId, int sampleRate, int channels) {
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    }
    for (Callback callback : sCallbacks) {
      callback.outputRequestStart(outputId, sampleRate, channels);
    }
  }

  static void outputRequestStop(String outputId) {
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    }
    for (Callback callback : sCallbacks) {
      callback.outputRequestStop(outputId);
    }
  }

  /**
   * 开启output
   */
  public static int outputStart(String outputId, int sampleRate, int channels) {
    // -1 when uninitialized or when outputId is null; otherwise the backend's result.
    int ret = -1;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      if (outputId == null) {
        Zmf.logError("no audio output id");
      } else {
        ret = sAudio.outputStart(outputId, sampleRate, channels);
      }
    }
    return ret;
  }

  /**
   * 停止output
   */
  public static int outputStop(String outputId) {
    int ret = -1;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      if (outputId == null) {
        Zmf.logError("no audio output id");
      } else {
        ret = sAudio.outputStop(outputId);
      }
    }
    return ret;
  }

  /**
   * 停止所有output
   */
  public static int outputStopAll() {
    int ret = -1;
    if (sAudio == null) {
      Zmf.logError("audio not initialized");
    } else {
      ret = sAudio.outputStopAll();
    }
    return ret;
  }

  /**
   * 移除回调
   */
  public static void removeCallback(Callback callback) {
    // Removing a callback that was never added has no effect.
    sCallbacks.remove(callback);
  }

  /**
   * 反初始化
   */
  public static int terminate() {
    // Zmf.terminate runs only when a backend exists, pairing with the Zmf.initialize in
    // initialize. Listeners are cleared either way, and the result is always 0.
    if (sAudio != null) {
      Zmf.logInfo("terminate Audio");
      sAudio = null;
      Zmf.terminate();
    }
    sCallbacks.clear();
    return 0;
  }

  /**
   * Three-state switches: -1 automatic, 0 off, 1 on.
   */
  public static final int AGC_AUTO = -1;
  public static final int AGC_OFF = 0;
  public static final int AGC_ON = 1;
  public static final int AEC_AUTO = -1;
  public static final int AEC_OFF = 0;
  public static final int AEC_ON = 1;

  /**
   * Input source names, matching the names of Android's MediaRecorder.AudioSource constants.
   */
  public static final String INPUT_DEFAULT = "DEFAULT";
  public static final String INPUT_MIC = "MIC";
  public static final String INPUT_CAMCORDER = "CAMCORDER";
  public static final String INPUT_VOICE_CALL = "VOICE_CALL";
  public static final String INPUT_VOICE_DOWNLINK = "VOICE_DOWNLINK";
  public static final String INPUT_VOICE_UPLINK = "VOICE_UPLINK";
  public static final String INPUT_VOICE_RECOGNITION = "VOICE_RECOGNITION";
  public static final String INPUT_VOICE_COMMUNICATION = "VOICE_COMMUNICATION";

  /**
   * Output names in the form of AudioManager stream constant names; ZmfMdm maps its play mode onto
   * three of them.
   */
  public static final String OUTPUT_ALARM = "STREAM_ALARM";
  public static final String OUTPUT_DTMF = "STREAM_DTMF";
  public static final String OUTPUT_MUSIC = "STREAM_MUSIC";
  public static final String OUTPUT_NOTIFICATION = "STREAM_NOTIFICATION";
  public static final String OUTPUT_RING = "STREAM_RING";
  public static final String OUTPUT_SYSTEM = "STREAM_SYSTEM";
  public static final String OUTPUT_VOICE_CALL = "STREAM_VOICE_CALL";
}
