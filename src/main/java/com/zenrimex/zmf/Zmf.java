/*
 * Reference-counts native startup: initialize and terminate calls pair up, and only the first and
 * last reach the native library. Plain forwarders run ZmfAudio or ZmfVideo on the caller's thread
 * and return their status. The Request and Did methods post the same calls to _handler, return
 * nothing, and so report no outcome to the caller. Four logging helpers pass a level code to
 * zmfLog.
 */
package com.zenrimex.zmf;

import android.os.Handler;
import android.view.SurfaceView;

import java.nio.ByteBuffer;

/**
 * Bridge between the native ZMF library and the Java audio and video modules.
 * Requests from native code are posted to the handler of this class.
 */
final class Zmf {
    /**
     * Severity codes for zmfLog, from 0 (debug) up to 3 (error).
     */
    private static final int LOG_DEBUG = 0;
    private static final int LOG_INFO = 1;
    private static final int LOG_WARN = 2;
    private static final int LOG_ERROR = 3;
    /**
     * Pixel format codes 0 to 15, each value distinct, for the int pixel-format parameters of the
     * native methods.
     */
    static final int PIXEL_AUTO = 0;
    static final int PIXEL_I420 = 1;
    static final int PIXEL_IYUV = 2;
    static final int PIXEL_RGB24 = 3;
    static final int PIXEL_ABGR = 4;
    static final int PIXEL_ARGB = 5;
    static final int PIXEL_ARGB4444 = 6;
    static final int PIXEL_RGB565 = 7;
    static final int PIXEL_ARGB1555 = 8;
    static final int PIXEL_YUY2 = 9;
    static final int PIXEL_YV12 = 10;
    static final int PIXEL_UYVY = 11;
    static final int PIXEL_MJPG = 12;
    static final int PIXEL_NV21 = 13;
    static final int PIXEL_NV12 = 14;
    static final int PIXEL_BGRA = 15;
    /**
     * Count of initialize calls not yet matched by terminate; guarded by the class lock because
     * both methods are static synchronized.
     */
    static int _refCount = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * every posted Runnable runs there.
     */
    static final Handler _handler = new Handler();

    static native void onAudioInput(String id, int channel, int frequency,
                                    ByteBuffer buf, int offset, int bytes, int samples);

    static native void onAudioOutput(String id, int channel, int frequency,
                                     ByteBuffer buf);

    /**
     * Unlike the audio calls, frame data crosses as a byte array rather than a ByteBuffer.
     */
    static native void onVideoCapture(String id, int width, int height,
                                        int orit, int pixelFormat, int ts, int mask, byte[] buf);

    static native int convertFromI420(ByteBuffer dstY, int strY, ByteBuffer dstUv, int strUv, int fmt);

    static native int convertToI420(ByteBuffer dstY, int strY, ByteBuffer dstUv, int strUv, int fmt);

    static native int videoRenderAddCallback(ZmfVideo.RenderCallback callback);

    static native int videoRenderRemoveCallback(int callback);

    /**
     * For example, two initialize calls followed by one terminate leave the count at 1 and the
     * native side running; only the first call returns zmfInitialize's status.
     */
    static synchronized int initialize() {
        return (_refCount++ == 0) ? zmfInitialize() : 0;
    }

    /**
     * Runs synchronously on the caller's thread and returns ZmfAudio's status unchanged.
     */
    private static int audioInputStart(final String id, final int rate, final int channel,
                                       final int aec, final int agc) {
        return ZmfAudio.inputStart(id, rate, channel, aec, agc);
    }

    private static int audioInputStop(final String id) {
        return ZmfAudio.inputStop(id);
    }

    /**
     * The callee fills both slots; its return status is dropped, so callers get the array whatever
     * happened.
     */
    private static String[] audioInputGetName(int idx) {
        String[] name = new String[2];

        ZmfAudio.inputGetName(idx, name);

        return name;
    }

    private static int audioInputGetCount() {
        return ZmfAudio.inputGetCount();
    }

    private static int audioInputStopAll() {
        return ZmfAudio.inputStopAll();
    }

    private static int audioOutputStart(final String id, final int rate, final int channel) {
        return ZmfAudio.outputStart(id, rate, channel);
    }

    private static int audioOutputStop(final String id) {
        return ZmfAudio.outputStop(id);
    }

    private static String[] audioOutputGetName(int idx) {
        String[] name = new String[2];

        ZmfAudio.outputGetName(idx, name);

        return name;
    }

    private static int audioOutputGetCount() {
        return ZmfAudio.outputGetCount();
    }

    private static int audioOutputStopAll() {
        return ZmfAudio.outputStopAll();
    }

    private static int videoCaptureStart(final String id, final int width, final int height, final int framerate) {
        return ZmfVideo.captureStart(id, width, height, framerate);
    }

    private static int videoCaptureStop(final String id) {
        return ZmfVideo.captureStop(id);
    }

    private static int videoCaptureStopAll() {
        return ZmfVideo.captureStopAll();
    }

    /**
     * Three slots, the layout VideoCapture.getOrient fills; the status from captureGetOrient is
     * dropped.
     */
    private static int[] videoCaptureGetOrient(final String id) {
        int[] orient = new int[3];

        ZmfVideo.captureGetOrient(id, orient);

        return orient;
    }

    private static int[] getCamParam(final String id) {
        return ZmfVideo.getCamParam(id);
    }

    private static String[] videoCaptureGetName(int idx) {
        String[] name = new String[2];

        ZmfVideo.captureGetName(idx, name);

        return name;
    }

    private static int videoCaptureGetCount() {
        return ZmfVideo.captureGetCount();
    }

    /**
     * The render calls pass along the SurfaceView that hosts the view.
     */
    private static int videoRenderAdd(final SurfaceView window,
                                      final String id, final int source, final int mirror) {
        return ZmfVideo.renderAdd(window, id, source, mirror);
    }

    private static int videoRenderMirror(final SurfaceView window,
                                         final String id, final int mirror) {
        return ZmfVideo.renderMirror(window, id, mirror);
    }

    private static int videoRenderMove(final SurfaceView window,
                                       final String id, final float x, final float y, float w, float h) {
        return ZmfVideo.renderMove(window, id, x, y, w, h);
    }

    private static int videoRenderRemove(final SurfaceView window, final String id) {
        return ZmfVideo.renderRemove(window, id);
    }

    private static int videoRenderStart(final SurfaceView window) {
        return ZmfVideo.renderStart(window);
    }

    private static int videoRenderStop(final SurfaceView window) {
        return ZmfVideo.renderStop(window);
    }

    private static int videoRenderRotate(final SurfaceView window, int orit) {
        return ZmfVideo.renderRotate(window, orit);
    }

    static int videoRenderSource(final String id) {
        return ZmfVideo.renderSource(id);
    }

    /**
     * Each call must match an earlier initialize; only the call that brings the count to zero runs
     * zmfTerminate.
     */
    static synchronized int terminate() {
        return (--_refCount == 0) ? zmfTerminate() : 0;
    }

    static void logDebug(final String msg) {
        zmfLog(LOG_DEBUG, msg);
    }

    /**
     * Returns at once; the start runs later on the handler thread, and its result is not returned
     * to the caller.
     */
    private static void audioInputRequestStart(final String id, final int rate, final int channel,
                                      final int aec, final int agc) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfAudio.inputRequestStart(id, rate, channel, aec, agc);
            }
        });
    }

    private static void audioInputRequestStop(final String id) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfAudio.inputRequestStop(id);
            }
        });
    }

    private static void audioOutputRequestStart(final String id, final int rate, final int channel) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfAudio.outputRequestStart(id, rate, channel);
            }
        });
    }

    private static void audioOutputRequestStop(final String id) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfAudio.outputRequestStop(id);
            }
        });
    }

    /**
     * Posted like the audio requests, so a start, change and stop for one id run in posting order.
     */
    private static void videoCaptureRequestStart(final String id, final int width, final int height, final int framerate) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.captureRequestStart(id, width, height, framerate);
            }
        });
    }

    private static void videoCaptureRequestChange(final String id, final int width, final int height, final int framerate) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.captureRequestChange(id, width, height, framerate);
            }
        });
    }

    private static void videoCaptureRequestStop(final String id) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.captureRequestStop(id);
            }
        });
    }

    private static void videoRenderRequestAdd(final String id, final int source) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.renderRequestAdd(id, source);
            }
        });
    }

    private static void videoRenderRequestRemove(final String id) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.renderRequestRemove(id);
            }
        });
    }

    /**
     * Logs on the caller's thread before posting, so the log line can appear before the removal
     * actually runs.
     */
    static void onVideoRenderRequestRemove(final SurfaceView view, final String id) {
        logInfo("videoRenderRequestRemove={\"Render\":\"" + id + "\",\"Window\":}");
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.renderRequestRemove(view, id);
            }
        });
    }

    /**
     * The Did notifications are queued on the handler, so ZmfVideo sees them in posting order
     * rather than on the caller's thread.
     */
    static void videoRenderDidStart(final SurfaceView view,
            final String id, final int width, final int height) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.renderDidStart(view, id, width, height);
            }
        });
    }

    static void videoRenderDidResize(final SurfaceView view,
            final String id, final int width, final int height) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.renderDidResize(view, id, width, height);
            }
        });
    }

    static void videoRenderDidReceive(final SurfaceView view,
            final String id, final int width, final int height) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.renderDidReceive(view, id, width, height);
            }
        });
    }

    private static void audioInputDidStart(final String id, final int rate, final int channel) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfAudio.inputDidStart(id, rate, channel);
            }
        });
    }

    private static void audioOutputDidStart(final String id, final int rate, final int channel) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfAudio.outputDidStart(id, rate, channel);
            }
        });
    }

    /**
     * face is forwarded unchanged to ZmfVideo.captureDidStart.
     */
    private static void videoCaptureDidStart(final String id, final int face, final int width,
                                             final int height, final int framerate) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ZmfVideo.captureDidStart(id, face, width, height, framerate);
            }
        });
    }

    /**
     * Stop notifications go to native code directly, not through _handler as the start
     * notifications do.
     */
    static native void onAudioInputDidStop(String id);

    static native void onAudioOutputDidStop(String id);

    static native void onVideoCaptureDidStop(String id);

    static void logInfo(final String msg) {
        zmfLog(LOG_INFO, msg);
    }

    static void logWarn(final String msg) {
        zmfLog(LOG_WARN, msg);
    }

    static void logError(final String msg) {
        zmfLog(LOG_ERROR, msg);
    }

    private static native int zmfInitialize();

    private static native int zmfTerminate();

    /**
     * Takes one of the LOG_ levels defined above.
     */
    private static native void zmfLog(final int level, final String msg);
}
