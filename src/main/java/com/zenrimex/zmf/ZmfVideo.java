/*
 * Static entry point for video capture and rendering. initialize builds a single VideoCapture from
 * the application context and starts the Zmf engine, and terminate tears both down. A non-null
 * sCapture is the shared "initialized" flag, and most entry points log an error and return a
 * failure value when it is null. The render methods take a SurfaceView that must implement Render,
 * forward calls to it, and keep it in sRenders while it is active. The package-private methods
 * pass engine events to every registered Callback.
 */
package com.zenrimex.zmf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ZmfVideo {

    /**
     * Source kinds a render tag can be reported with. renderRequestAdd stores the value per tag
     * and renderSource returns it, or -1 for a tag never reported.
     */
    public static final int SOURCE_PEER = 0;
    public static final int SOURCE_CAPTURE = 1;
    public static final int SOURCE_FILE = 2;

    public static String CAPTURE_FRONT;
    public static String CAPTURE_BACK;

    public static final int FACE_FRONT = 1;
    public static final int FACE_BACK = 2;

    /**
     * Mirror modes, passed unchanged through renderMirror to the view.
     */
    public static final int MIRROR_AUTO = 0;
    public static final int MIRROR_HORIZONTAL = 1;
    public static final int MIRROR_VERTICAL = 2;

    /**
     * Rotation angles in degrees, as accepted by renderRotate.
     */
    public static final int ROTATION_ANGLE_0 = 0;
    public static final int ROTATION_ANGLE_90 = 90;
    public static final int ROTATION_ANGLE_180 = 180;
    public static final int ROTATION_ANGLE_270 = 270;

    public static final int RENDER_FULL_SCREEN = 0;
    public static final int RENDER_FULL_CONTENT = 1;
    public static final int RENDER_AUTO = -1;

    /**
     * Pixel format codes, used for the pixel argument of onCapture and convertFromI420.
     */
    public static final int PIXEL_I420 = 1;
    public static final int PIXEL_IYUV = 2;
    public static final int PIXEL_RGB24 = 3;
    public static final int PIXEL_ABGR = 4;
    public static final int PIXEL_ARGB = 5;
    public static final int PIXEL_ARGB4444 = 6;
    public static final int PIXEL_RGB565 = 7;
    public static final int PIXEL_ARGB1555 = 8;
    public static final int PIXEL_YUY2 = 9;
    public static final int PIXEL_YV12 = 10;
    public static final int PIXEL_UYVY = 11;
    public static final int PIXEL_MJPG = 12;
    public static final int PIXEL_NV21 = 13;
    public static final int PIXEL_NV12 = 14;
    public static final int PIXEL_BGRA = 15;

    /**
     * Besides holding the capture driver, a null value here means the module is not initialized,
     * and the event and capture methods check it for that.
     */
    private static VideoCapture sCapture;
    /**
     * Views that went through renderStart or renderAdd and have not yet become inactive.
     * renderRequestRemove(String) scans this set to find every view that holds a tag.
     */
    private static Set<SurfaceView> sRenders = new HashSet<>();
    /**
     * Listeners for engine events. Because this is a HashSet, adding the same listener twice has
     * no effect and the order of notification is unspecified.
     */
    private static Set<Callback> sCallbacks = new HashSet<>();
    /**
     * Tag-to-source map, filled only by renderRequestAdd. terminate clears the callbacks and
     * renders but not this map, so its entries survive a terminate and re-initialize.
     */
    private static Map<String, Integer> sSourceMap = new HashMap<>();

    /**
     * Returns 0 on success or when already initialized. Returns -1 for a null context or when no
     * capture can be created; otherwise it returns the engine's own error code.
     */
    public static int initialize(Context ctx) {
        if (ctx == null) {
            Zmf.logError("android context is null");
            return -1;
        }

        // The capture is built from the application context, not from whatever context the caller
        // passed in.
        ctx = ctx.getApplicationContext();

        // Only the first successful call does any work, so repeated calls return 0 without
        // touching the engine again.
        if (sCapture == null) {
            sCapture = VideoCapture.create(ctx);

            if (sCapture == null) {
                return -1;
            }

            Zmf.logInfo("initialize Video");
            sCapture.enableRotation();
            // If the engine fails to start, rotation is undone and sCapture is reset to null, so
            // the module stays uninitialized and a later call can try again.
            int ret = Zmf.initialize();
            if (ret != 0) {
                sCapture.disableRotation(0);
                sCapture = null;
                Zmf.terminate();
            }
            return ret;
        }
        return 0;
    }

    /**
     * Stops the camera driver before rotation is disabled and the engine is shut down. When not
     * initialized, it only clears the callback and render sets. It always returns 0.
     */
    public static int terminate() {
        if (sCapture != null) {
            CamDrv.camdrvTerm();
            sCapture.disableRotation(0);
            sCapture = null;

            Zmf.logInfo("terminate Video");
            Zmf.terminate();
        }

        sCallbacks.clear();
        sRenders.clear();
        return 0;
    }

    //根据设备支持的 OpenGL ES 版本创建一个用于播放视频的 surface
    public static SurfaceView renderNew(Context ctx) {
        // reqGlEsVersion packs the major version in the high 16 bits and the minor in the low 16
        // bits, so 0x30002 means 3.2.
        int glesVersion
                = ((ActivityManager) (ctx.getSystemService(Context.ACTIVITY_SERVICE)))
                .getDeviceConfigurationInfo()
                .reqGlEsVersion;
        return renderNew(ctx, glesVersion);
    }

    public static SurfaceView renderNew(Context ctx, int glesVersion) {
        // 0x20000 is OpenGL ES 2.0. For example, a device reporting 0x30000 gets a GLES2View, and
        // one reporting 0x10001 (1.1) gets a GLES1View.
        if (glesVersion >= 0x20000) {
            return new GLES2View(ctx);
        } else {
            return new GLES1View(ctx);
        }
    }

    /**
     * The view is tracked before it starts, so it stays in sRenders even if videoRenderStart
     * reports an error.
     */
    public static int renderStart(SurfaceView v) {
        if (!(v instanceof Render)) {
            Zmf.logError("SurfaceView not chhild of Zmf.Render");
            return -1;
        }

        Render render = (Render) v;
        sRenders.add(v);
        return render.videoRenderStart();
    }

    /**
     * Rejects views that were never added or started. A view is dropped from tracking only once it
     * reports itself inactive, so a view that still shows other tags stays listed.
     */
    public static int renderStop(SurfaceView v) {
        if (!(v instanceof Render) || !sRenders.contains(v)) {
            Zmf.logError("SurfaceView not chhild of Zmf.Render");
            return -1;
        }

        Render render = (Render) v;
        int ret = render.videoRenderStop();
        if (!render.isActive()) {
            sRenders.remove(v);
        }
        return ret;
    }

    /**
     * Tracks the view so that engine-side remove requests for this tag can find it later.
     */
    public static int renderAdd(SurfaceView v, String tag, int w, int h) {
        if (!(v instanceof Render)) {
            Zmf.logError("SurfaceView not chhild of Zmf.Render");
            return -1;
        }

        Render render = (Render) v;
        sRenders.add(v);
        return render.videoRenderAdd(tag, w, h);
    }

    public static int renderRemove(SurfaceView v, String tag) {
        if (!(v instanceof Render)) {
            Zmf.logError("SurfaceView not chhild of Zmf.Render");
            return -1;
        }

        Render render = (Render) v;
        int ret = render.videoRenderRemove(tag);
        if (!render.isActive()) {
            sRenders.remove(v);
        }
        return ret;
    }

    public static int renderRemoveAll(SurfaceView v) {
        if (!(v instanceof Render)) {
            Zmf.logError("SurfaceView not chhild of Zmf.Render");
            return -1;
        }

        Render render = (Render) v;
        int ret = render.videoRenderRemoveAll();
        if (!render.isActive()) {
            sRenders.remove(v);
        }
        return ret;
    }

    /**
     * Does not change tracking, since replacing a tag leaves the view's activity unchanged.
     */
    public static int renderReplace(SurfaceView v, String tag, String tagReplace) {
        if (!(v instanceof Render)) {
            Zmf.logError("SurfaceView not chhild of Zmf.Render");
            return -1;
        }

        Render render = (Render) v;
        return render.videoRenderReplace(tag, tagReplace);
    }

    /**
     * Answers from the map filled by renderRequestAdd; a tag the engine never announced gives -1.
     */
    public static int renderSource(String tag) {
        Integer source = sSourceMap.get(tag);
        return source != null ? source : -1;
    }

    public static int renderMirror(SurfaceView v, String tag, int mirror) {
        if (!(v instanceof Render)) {
            Zmf.logError("SurfaceView not chhild of Zmf.Render");
            return -1;
        }

        Render render = (Render) v;
        return render.videoRenderMirror(tag, mirror);
    }

    public static int renderRotate(SurfaceView v, int angle) {
        if (!(v instanceof Render)) {
            Zmf.logError("SurfaceView not chhild of Zmf.Render");
            return -1;
        }

        Render render = (Render) v;
        return render.videoRenderSetOrient(angle);
    }

    public static int renderMove(SurfaceView v, String tag, float x, float y, float w, float h) {
        if (!(v instanceof Render)) {
            Zmf.logError("SurfaceView not chhild of Zmf.Render");
            return -1;
        }

        Render render = (Render) v;
        return render.videoRenderMove(tag, x, y, w, h);
    }

    /**
     * Called by Render views to report that a tag began drawing at the given size. It is ignored,
     * with an error log, before initialize.
     */
    public static void onRenderDidStart(SurfaceView v, String tag, int w, int h) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        Zmf.videoRenderDidStart(v, tag, w, h);
    }

    public static void onRenderDidResize(SurfaceView v, String tag, int w, int h) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        Zmf.videoRenderDidReceive(v, tag, w, h);
    }

    public static void onRenderDidReceive(SurfaceView v, String tag, int w, int h) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        Zmf.videoRenderDidReceive(v, tag, w, h);
    }

    public static void onRenderRequestRemove(SurfaceView v, String tag) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        Zmf.onVideoRenderRequestRemove(v, tag);
    }

    /**
     * Hands a captured frame to the engine with its size, pixel format, rate and orientation.
     * Frames are dropped after terminate.
     */
    public static void onCapture(String id, int w, int h, int pixel, int rate, int cap, int ori, byte[] data) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        Zmf.onVideoCapture(id, w, h, pixel, rate, cap, ori, data);
    }

    public static void onCaptureDidStop(String id) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        Zmf.onVideoCaptureDidStop(id);
    }

    /**
     * Needs no initialization, so listeners can register before initialize. Callbacks must not add
     * or remove listeners while being notified, because changing a HashSet during iteration throws
     * ConcurrentModificationException.
     */
    public static void addCallback(Callback cb) {
        sCallbacks.add(cb);
    }

    public static void removeCallback(Callback cb) {
        sCallbacks.remove(cb);
    }

    /**
     * Returns the id from the engine, which renderRemoveCallback later takes, or -1 when
     * uninitialized.
     */
    public static int renderAddCallback(RenderCallback cb) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return -1;
        }

        return Zmf.videoRenderAddCallback(cb);
    }

    public static int renderRemoveCallback(int callbackId) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return -1;
        }

        return Zmf.videoRenderRemoveCallback(callbackId);
    }

    public static int convertFromI420(ByteBuffer src, int pixel, ByteBuffer dst, int w, int h) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return -1;
        }

        return Zmf.convertFromI420(src, pixel, dst, w, h);
    }

    public static int captureStart(String id, int w, int h, int rate) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return -1;
        }

        return sCapture.start(id, w, h, rate);
    }

    public static int captureStop(String id) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return -1;
        }

        return sCapture.stop(id);
    }

    public static int captureStopAll() {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return -1;
        }

        return sCapture.stopAll();
    }


    /**
     * Returns 0 rather than -1 when uninitialized, so a loop over the camera indices simply runs
     * zero times.
     */
    public static int captureGetCount() {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return 0;
        }

        return sCapture.getCount();
    }

    /**
     * The name is returned through out, and the int is the driver's status code.
     */
    public static int captureGetName(int index, String[] out) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return -1;
        }

        return sCapture.getName(index, out);
    }

    public static int captureGetOrient(String id, int[] out) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return -1;
        }

        return sCapture.getOrient(id, out);
    }

    /**
     * Engine-to-app notifications. This and the similar methods below loop over a snapshot-free
     * HashSet, so each listener sees the event in no fixed order.
     */
    static void captureRequestStart(String id, int w, int h, int rate) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        for (Callback cb : sCallbacks) {
            cb.captureRequestStart(id, w, h, rate);
        }
    }

    static void captureRequestStop(String id) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        for (Callback cb : sCallbacks) {
            cb.captureRequestStop(id);
        }
    }

    static void captureRequestChange(String id, int w, int h, int rate) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        for (Callback cb : sCallbacks) {
            cb.captureRequestChange(id, w, h, rate);
        }
    }

    static void captureDidStart(String id, int w, int h, int rate, int faceType) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        for (Callback cb : sCallbacks) {
            cb.captureDidStart(id, w, h, rate, faceType);
        }
    }

    /**
     * The source is stored before listeners run, so a listener can already call renderSource(tag)
     * from inside renderRequestAdd. A repeated tag overwrites its earlier source.
     */
    static void renderRequestAdd(String tag, int source) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        sSourceMap.put(tag, source);
        for (Callback cb : sCallbacks) {
            cb.renderRequestAdd(tag, source);
        }
    }

    static void renderDidStart(SurfaceView view, String tag, int w, int h) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        for (Callback cb : sCallbacks) {
            cb.renderDidStart(view, tag, w, h);
        }
    }

    static void renderDidReceive(SurfaceView view, String tag, int w, int h) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        for (Callback cb : sCallbacks) {
            cb.renderDidReceive(view, tag, w, h);
        }
    }

    static void renderDidResize(SurfaceView view, String tag, int w, int h) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        for (Callback cb : sCallbacks) {
            cb.renderDidResize(view, tag, w, h);
        }
    }

    static void renderRequestRemove(SurfaceView view, String tag) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        for (Callback cb : sCallbacks) {
            cb.renderRequestRemove(view, tag);
        }
    }

    /**
     * Sends an engine remove request for the tag to every tracked view that holds it, so one tag
     * shown in two views produces two requests. The cast holds because only Render instances are
     * ever put into sRenders.
     */
    static void renderRequestRemove(String tag) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return;
        }

        for (SurfaceView v : sRenders) {
            SurfaceView render = v;
            if (((Render)render).has(tag)) {
                Zmf.onVideoRenderRequestRemove(render, tag);
            }
        }
    }

    /**
     * Returns null, not an array, when uninitialized, so callers must check for it.
     */
    static int[] getCamParam(String id) {
        if (sCapture == null) {
            Zmf.logError("video not initialized");
            return null;
        }

        return sCapture.getCamParam(id);
    }

    /**
     * Listener for capture and render events coming from the engine; register it with addCallback.
     */
    public interface Callback {
        void captureDidStart(String id, int w, int h, int rate, int face);
        void captureRequestChange(String id, int w, int h, int rate);
        void captureRequestStart(String id, int w, int h, int rate);
        void captureRequestStop(String id);
        void renderDidReceive(SurfaceView view, String tag, int w, int h);
        void renderDidResize(SurfaceView view, String tag, int w, int h);
        void renderDidStart(SurfaceView view, String tag, int w, int h);
        void renderRequestAdd(String tag, int source);
        void renderRequestRemove(SurfaceView view, String tag);
    }

    /**
     * Frame hook registered through renderAddCallback and handed to the engine; this class never
     * calls onFrame itself.
     */
    public interface RenderCallback {
        boolean onFrame(String id, int w, int h, int pixel, int orient, int capture, ByteBuffer data);
    }

}
