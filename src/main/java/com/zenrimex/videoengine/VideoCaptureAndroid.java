/*
 * Drives an Android camera for capture and hands each preview frame to native code through
 * ProvideCameraFrame, together with the context value given at construction. StartCapture only
 * records the requested size and rate and posts mRunnable after a delay. The runnable opens the
 * camera, attaches to the local renderer's SurfaceHolder, applies parameters and queues callback
 * buffers, then asks the static handler to start the preview after a further delay. Surface
 * callbacks release the camera when the surface is destroyed and resume setup when it changes
 * again. mIsRunning, mExpectedFrameSize and the camera are shared between callers, the handler and
 * camera callbacks, and previewBufferLock is taken around setup, teardown and frame delivery.
 */
package com.zenrimex.videoengine;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.zenrimex.videoengine.VideoCaptureDeviceInfoAndroid.AndroidVideoCaptureDevice;
import com.zenrimex.videoengine.VideoCaptureDeviceInfoAndroid.FrontFacingCameraType;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registered both as the camera's preview callback and as a callback on the preview SurfaceHolder,
 * so one instance receives both frames and surface lifecycle events.
 */
public class VideoCaptureAndroid implements Camera.PreviewCallback, SurfaceHolder.Callback {

    static String LOGTAG = "JRTC";

    /**
     * VERBOSE and DEBUG are derived from LOGLEVEL once at class load; with the value 1, DEBUG is
     * true and VERBOSE is false.
     */
    private static int LOGLEVEL = 1; // VERBOSE:2 DEBUG:1
    private static boolean VERBOSE = LOGLEVEL >= 2;
    private static boolean DEBUG = LOGLEVEL >= 1;

    private static final int MSG_START_PREVIEW = 0;
    private static final int MSG_RESTART_PREVIEW = 1;

    /**
     * Delays in milliseconds: StartCapture waits MS_DELAY_START_CAPTURE before running setup,
     * setup waits MS_DELAY_START_PREVIEW before starting the preview, and surfaceChanged reposts
     * setup after half of it, 100 ms.
     */
    private static final int MS_DELAY_START_PREVIEW = 200;
    private static final int MS_DELAY_START_CAPTURE = 500;

    /**
     * One handler is shared by all instances, and each message carries its target instance in obj.
     * The handler acts only if that instance is running, configured (mExpectedFrameSize non-zero),
     * and still has a camera, a preview holder and a lock. Messages left behind for a released or
     * deleted instance therefore do nothing.
     */
    static Handler sHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            VideoCaptureAndroid _this = (VideoCaptureAndroid) msg.obj;
            if (_this != null && _this.mPreviewHolder != null && _this.mIsRunning && _this.mExpectedFrameSize != 0
                    && _this.mCamera != null && _this.previewBufferLock != null)
            {
                _this.previewBufferLock.lock();
                // Starting is skipped when a preview is already running, so a repeated start
                // message has no effect. A failure of setPreviewDisplay is only logged, and
                // startPreview is still called.
                if (msg.what == MSG_START_PREVIEW) {
                    if (!_this.mIsPreviewing) {
                        _this.mIsPreviewing = true;
                        try {
                            _this.mCamera.setPreviewDisplay(_this.mPreviewHolder);
                        } catch (IOException e) {
                            Log.e(LOGTAG, "setPreviewDisplay failed");
                            e.printStackTrace();
                        }
                        _this.mCamera.startPreview();
                        Log.i(LOGTAG, "startPreview:" + _this.mPreviewHolder.toString());
                    }
                } else if (msg.what == MSG_RESTART_PREVIEW) {
                    if (_this.mIsPreviewing) {
                        _this.mCamera.stopPreview();
                        try {
                            _this.mCamera.setPreviewDisplay(_this.mPreviewHolder);
                        } catch (IOException e) {
                            Log.e(LOGTAG, "setPreviewDisplay failed");
                            e.printStackTrace();
                        }
                        _this.mCamera.startPreview();
                        Log.i(LOGTAG, "restartPreview" + _this.mPreviewHolder.toString());
                    }
                }
                _this.previewBufferLock.unlock();
            }
        };
    };

    Camera mCamera;
    Camera.Parameters mParameters = null;
    AndroidVideoCaptureDevice mCurrentDevice = null;
    /**
     * Reentrant, which SetPreviewRotation and surfaceChanged rely on when they call StopCapture or
     * StartCapture while already holding it.
     */
    public ReentrantLock previewBufferLock = new ReentrantLock();
    // This lock takes sync with StartCapture and SurfaceChanged
    private int PIXEL_FORMAT = ImageFormat.NV21;
    PixelFormat pixelFormat = new PixelFormat();
    // True when capture has been started.
    boolean mIsRunning = false;
    boolean mIsPreviewing = false;
    SurfaceHolder mPreviewHolder = null;
    /**
     * When true, the camera delivers into the buffers queued by setup, and each delivered buffer
     * must be handed back with addCallbackBuffer. When false, the plain preview callback is used
     * and needs no buffers.
     */
    boolean ownsBuffers;
    private final int numCaptureBuffers = 3;
    /**
     * Set when surfaceDestroyed releases the camera while capture is running, so the next
     * surfaceChanged can restart capture with the stored capability.
     */
    private boolean mSupsended = false;

    /**
     * Bytes per frame for the current configuration. A value of 0 means the camera is not
     * configured yet; this makes the setup runnable do its work and makes the handler refuse to
     * start the preview.
     */
    int mExpectedFrameSize = 0;
    /**
     * Display rotation in degrees from SetPreviewRotation, combined with the camera's orientation
     * in updateParameters.
     */
    private int mRotation = 0;
    private int id = 0;
    /**
     * Passed back to native code with every frame; DeleteVideoCaptureAndroid resets it to 0.
     */
    private long context = 0;
    VideoCaptureDeviceInfoAndroid deviceInfo;
    CaptureCapabilityAndroid currentCapability = null;

    /**
     * Only stores its arguments; no camera is opened until the setup runnable runs after
     * StartCapture.
     */
    public VideoCaptureAndroid(VideoCaptureDeviceInfoAndroid deviceInfo, int in,
            long in2, AndroidVideoCaptureDevice in3) {
        this.deviceInfo = deviceInfo;
        id = in;
        context = in2;
        mCamera = null;
        mCurrentDevice = in3;
    }

    /**
     * Tears an instance down under its lock: it detaches from the surface, releases the camera and
     * drops references. The lock field is nulled after unlocking, and the handler's null check on
     * it turns any later message for this instance into a no-op.
     */
    public static void DeleteVideoCaptureAndroid(VideoCaptureAndroid capture) {
        if (DEBUG) {
            Log.d(LOGTAG, "DeleteVideoCaptureAndroid");
        }
        capture.previewBufferLock.lock();
        if (capture.mPreviewHolder != null) {
            capture.mPreviewHolder.removeCallback(capture);
        }
        capture.mPreviewHolder = null;
        capture.ReleaseCamera();
        capture.mParameters = null;
        capture.mRunnable = null;
        capture.context = 0;
        capture.currentCapability = null;
        capture.deviceInfo = null;
        capture.previewBufferLock.unlock();
        capture.previewBufferLock = null;
        if (DEBUG) {
            Log.v(LOGTAG, "DeleteVideoCaptureAndroid ended");
        }
    }

    /**
     * Every caller shown holds the lock. It first resets mExpectedFrameSize and mIsPreviewing and
     * cancels any pending setup runnable and preview messages, so nothing scheduled earlier can
     * start a preview on a camera that is being released. It then stops the preview and detaches
     * the display and frame callback before releasing the camera.
     */
    private void ReleaseCamera() {
        mExpectedFrameSize = 0;
        mIsPreviewing = false;
        sHandler.removeCallbacks(mRunnable);
        sHandler.removeMessages(MSG_START_PREVIEW);
        sHandler.removeMessages(MSG_RESTART_PREVIEW);
        if (mCamera != null) {
            mCamera.stopPreview();
            try {
                mCamera.setPreviewDisplay(null);
            } catch (Exception e) {
                Log.e(LOGTAG, "Failed to setPreviewDisplay(null)", e);
            }
            // On SDK levels above 7 setup installed the buffered callback, otherwise the plain
            // one, so the matching setter is cleared.
            if (Build.VERSION.SDK_INT > 7) {
                mCamera.setPreviewCallbackWithBuffer(null);
            } else {
                mCamera.setPreviewCallback(null);
            }
            Log.i(LOGTAG, "camera release");
            mCamera.release();
            mCamera = null;
        }
    }

    /* applies preview size, format, frame rate and orientation to the camera */
    final void updateParameters(int width, int height, int fps) {
        // Fills pixelFormat with the bits per pixel of NV21, which the setup runnable then uses to
        // size frame buffers.
        PixelFormat.getPixelFormatInfo(PIXEL_FORMAT, pixelFormat);
        List<Size> list = mParameters.getSupportedPreviewSizes();
        if (VERBOSE) {
            for (Size size : list) {
                Log.e(LOGTAG,
                        String.format(Locale.US,
                                "support preview size:%dx%d", size.width, size.height));
            }
        }
        // The requested size is set as given; the supported list above is only logged.
        mParameters.setPreviewSize(width, height);
        mParameters.setPreviewFormat(PIXEL_FORMAT);
        final List<int[]> supportedFpsRanges = mParameters
                .getSupportedPreviewFpsRange();
        // Without fps ranges, falls back to discrete rates: it picks the lowest supported rate at
        // or above fps, or the highest rate if none reaches fps. For fps 20 and rates 15, 24, 30,
        // min becomes 24 and is used. For fps 60, min stays at the 999 sentinel and max, 30, is
        // used.
        if (supportedFpsRanges == null) {
            final List<Integer> supportedFrameRates = mParameters
                    .getSupportedPreviewFrameRates();
            Integer min = 999;
            Integer max = 0;
            for (Integer rate : supportedFrameRates) {
                if (VERBOSE) {
                    Log.i(LOGTAG,
                            String.format(Locale.US, "supported fps: %d", rate));
                }
                if (rate >= fps) {
                    min = Math.min(rate, min);
                }
                max = Math.max(rate, max);
            }
            if (min != 999) {
                max = min;
            }
            mParameters.setPreviewFrameRate(max);
            Log.i(LOGTAG, String.format(Locale.US, "setPreviewFrameRate use fps: %d",
                    max));
        } else {
            // Ranges are in thousandths of a frame per second, so fps is scaled by 1000. The first
            // range is taken, and a later range replaces it when its upper bound is closer to the
            // target from above (both reach it), closer from below (neither does), or reaches the
            // target when the current one does not. On equal upper bounds the lower minimum wins.
            // For fps 15 with 15000-15000 then 7000-30000, the first stays.
            int min = 0;
            int max = 0;
            for (int[] a : supportedFpsRanges) {
                if (VERBOSE) {
                    Log.i(LOGTAG, String.format(Locale.US, "supported framerate:%d - %d",
                            a[0], a[1]));
                }
                if (min == 0 || max == 0) {
                    min = a[0];
                    max = a[1];
                } else {
                    int t_toMax = max - fps * 1000;
                    int t_toMin2 = a[1] - fps * 1000;
                    if (t_toMax == t_toMin2) {
                        if (min > a[0]) {
                            min = a[0];
                        }
                    } else if (t_toMax >= 0 && t_toMin2 >= 0) {
                        if (t_toMax > t_toMin2) {
                            min = a[0];
                            max = a[1];
                        }
                    } else if (t_toMax <= 0 && t_toMin2 <= 0) {
                        if (t_toMax < t_toMin2) {
                            min = a[0];
                            max = a[1];
                        }
                    } else if (t_toMax < 0) {
                        min = a[0];
                        max = a[1];
                    }
                }
            }
            mParameters.setPreviewFpsRange(min, max);
            Log.i(LOGTAG, String.format(Locale.US, "setPreviewFpsRange use fps range: %d-%d"
                    , min, max));
        }
        // On SDK levels above 7 the preview is turned with setDisplayOrientation. For camera type
        // Android23 the camera orientation is subtracted, otherwise it is added, and the + 360
        // keeps the result non-negative. With rotation 90 and orientation 270 this gives (90 - 270
        // + 360) % 360 = 180.
        if (Build.VERSION.SDK_INT > 7) {
            int degrees;
            if (mCurrentDevice.frontCameraType ==
                    FrontFacingCameraType.Android23) {
                degrees = (mRotation - mCurrentDevice.orientation + 360) % 360;
            } else {
                degrees = (mRotation + mCurrentDevice.orientation) % 360;
            }
            mCamera.setDisplayOrientation(degrees);
        } else {
            mParameters.setRotation(mRotation);
        }
        // All parameter changes above take effect only here, in one setParameters call.
        mCamera.setParameters(mParameters);
    }

    public int CameraOrientation() {
        return mCurrentDevice != null ? mCurrentDevice.orientation : 0;
    }

    /**
     * Android23 is the type treated as front-facing, the same test that selects the subtracting
     * rotation formula.
     */
    public boolean IsFrontCamera() {
        return mCurrentDevice != null &&
                mCurrentDevice.frontCameraType == FrontFacingCameraType.Android23;
    }

    /**
     * Receives only frames of the expected size, together with the context value.
     */
    native void ProvideCameraFrame(byte[] data, int length, long context);

    /**
     * The rotation is stored even when not capturing and is applied by the next updateParameters.
     * While running, the state is rechecked under the lock. On SDK levels above 7 only the display
     * orientation changes; otherwise capture is stopped and restarted so that setup applies the
     * new rotation.
     */
    public void SetPreviewRotation(int rotation) {
        if (mRotation != rotation) {
            mRotation = rotation;
            Log.i(LOGTAG, String.format(Locale.US, "SetPreviewRotation %d", rotation));
            if (mCamera != null && mIsRunning) {
                previewBufferLock.lock();
                if (mIsRunning && mCamera != null) {
                    if (Build.VERSION.SDK_INT > 7) {
                        int degrees;
                        if (mCurrentDevice.frontCameraType ==
                                FrontFacingCameraType.Android23) {
                            degrees =
                                    (mRotation - mCurrentDevice.orientation + 360) % 360;
                        } else {
                            degrees =
                                    (mRotation + mCurrentDevice.orientation) % 360;
                        }
                        mCamera.setDisplayOrientation(degrees);
                    } else {
                        StopCapture();
                        StartCapture(currentCapability.width, currentCapability.height,
                                currentCapability.maxFPS);
                    }
                }
                previewBufferLock.unlock();
            }
        }
    }

    /**
     * Checks mIsRunning before and again after taking the lock, so concurrent calls start only
     * once. It releases any previous camera, stores the requested capability and defers the real
     * setup to mRunnable. It always returns 0, even if the camera later fails to open.
     */
    public int StartCapture(int width, int height, int frameRate) {
        if (!mIsRunning) {
            previewBufferLock.lock();
            if (!mIsRunning) {
                mIsRunning = true;
                ReleaseCamera();
                Log.i(LOGTAG, String.format(Locale.US, "StartCapture: %dx%d %d", width, height, frameRate));
                currentCapability = new CaptureCapabilityAndroid();
                currentCapability.width = width;
                currentCapability.height = height;
                currentCapability.maxFPS = frameRate;
                sHandler.postDelayed(mRunnable, MS_DELAY_START_CAPTURE);
            }
            previewBufferLock.unlock();
        }
        return 0;
    }

    /**
     * Performs the deferred setup on sHandler and can run several times. It returns early,
     * unlocking first, when the camera cannot be opened or no preview holder exists. While the
     * surface is not valid it leaves mExpectedFrameSize at 0, so a later surfaceChanged posts it
     * again.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // init if preview surface not create
            if (mIsRunning && mExpectedFrameSize == 0) {
                previewBufferLock.lock();
                if (mIsRunning && mExpectedFrameSize == 0) {
                    // The camera and the preview holder are kept across retries, so a later run
                    // only fills in what is still missing.
                    if (mCamera == null) {
                        mCamera =
                                deviceInfo.OpenCamera(VideoCaptureAndroid.this.mCurrentDevice);
                        if (mCamera == null) {
                            Log.e(LOGTAG, "create camera failed");
                            previewBufferLock.unlock();
                            return;
                        }
                        Log.i(LOGTAG, "create camera ok");
                    }
                    if (mPreviewHolder == null) {
                        mPreviewHolder = ViERenderer.GetLocalRenderer();
                        if (mPreviewHolder == null) {
                            Log.e(LOGTAG, "no preview surface");
                            previewBufferLock.unlock();
                            return;
                        }
                        mPreviewHolder.addCallback(VideoCaptureAndroid.this);
                    }
                    Surface surface = mPreviewHolder.getSurface();
                    // Below SDK 14 the native SurfaceIsValid check is also accepted when
                    // Surface.isValid reports false.
                    if (surface.isValid()
                            || (Build.VERSION.SDK_INT < 14 && SurfaceIsValid(surface)))
                    {
                        if (mParameters == null) {
                            mParameters = mCamera.getParameters();
                        }
                        updateParameters(currentCapability.width, currentCapability.height,
                                currentCapability.maxFPS);

                        // NV21 uses 12 bits per pixel, so 640x480 needs 640 * 480 * 12 / 8 =
                        // 460800 bytes; onPreviewFrame also uses this size to filter frames.
                        int size =
                                currentCapability.width * currentCapability.height
                                        * pixelFormat.bitsPerPixel / 8;
                        // numCaptureBuffers buffers of that size are queued, and each goes back to
                        // the camera after delivery.
                        if (Build.VERSION.SDK_INT > 7) {
                            for (int i = 0; i < numCaptureBuffers; i++) {
                                byte[] cameraBuffer = new byte[size];
                                mCamera.addCallbackBuffer(cameraBuffer);
                            }
                            mCamera.setPreviewCallbackWithBuffer(VideoCaptureAndroid.this);
                            ownsBuffers = true;
                        } else {
                            mCamera.setPreviewCallback(VideoCaptureAndroid.this);
                            ownsBuffers = false;
                        }
                        mExpectedFrameSize = size;

                        // The handler rechecks the state when the message arrives, and
                        // ReleaseCamera removes pending messages, so a stop during the delay
                        // cancels the start.
                        Message msg = new Message();
                        msg.what = MSG_START_PREVIEW;
                        msg.obj = VideoCaptureAndroid.this;
                        // Don't call directly
                        sHandler.sendMessageDelayed(msg, MS_DELAY_START_PREVIEW);
                    } else {
                        Log.i(LOGTAG, "waiting for Preview Surface creating");
                    }
                }
                previewBufferLock.unlock();
            }
        }
    };

    native boolean SurfaceIsValid(Surface surface);

    /**
     * Clears mIsRunning and mSupsended, releases the camera and detaches from the holder. The
     * holder is nulled so the next setup fetches it again from the renderer; always returns 0.
     */
    public int StopCapture() {
        if (mIsRunning) {
            previewBufferLock.lock();
            if (mIsRunning) {
                mIsRunning = false;
                mSupsended = false;
                ReleaseCamera();
                Log.i(LOGTAG, "StopCapture");
                if (mPreviewHolder != null) {
                    mPreviewHolder.removeCallback(this);
                }
                mPreviewHolder = null;
            }
            previewBufferLock.unlock();
        }
        return 0;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Checks mIsRunning once without the lock and again under it. Frames from a camera other
        // than mCamera, such as one already released, are dropped.
        if (!mIsRunning) {
            return;
        }

        if (camera == null) {
            return;
        }

        previewBufferLock.lock();

        // Ignore callbacks from a camera that is no longer the current one
        if (!this.mIsRunning || mCamera != camera) {
            previewBufferLock.unlock();
            return;
        }

        // Only frames of exactly mExpectedFrameSize bytes are forwarded, and only those buffers
        // are handed back; a buffer of another length is neither forwarded nor re-queued.
        // Re-queuing happens after the native call returns, so the camera cannot refill the buffer
        // while native code reads it.
        if (data.length == mExpectedFrameSize) {
            if (VERBOSE) {
                Log.v(LOGTAG, String.format(Locale.US, "frame delivered"));
            }
            ProvideCameraFrame(data, mExpectedFrameSize, context);
            if (ownsBuffers) {
                mCamera.addCallbackBuffer(data);
            }
        }
        previewBufferLock.unlock();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(LOGTAG, "surfaceChanged");
        // Acts only for the holder this instance attached to. If the camera is open but not
        // configured, setup is posted again after 100 ms. If surfaceDestroyed released the camera,
        // mIsRunning is cleared so StartCapture passes its guard and capture restarts with the
        // stored capability.
        if (!mIsRunning || holder != mPreviewHolder) {
            return;
        }
        previewBufferLock.lock();
        if (mIsRunning) {
            if (mCamera != null) {
                if (mExpectedFrameSize == 0) {
                    sHandler.postDelayed(mRunnable, MS_DELAY_START_PREVIEW / 2);
                }
            } else if (mSupsended) {
                mSupsended = false;
                mIsRunning = false;
                StartCapture(currentCapability.width, currentCapability.height,
                        currentCapability.maxFPS);
            }
        }
        previewBufferLock.unlock();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(LOGTAG, "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(LOGTAG, "surfaceDestroyed");
        // Releases the camera but keeps mIsRunning set and marks the instance suspended, so
        // surfaceChanged can tell a paused capture from a stopped one.
        if (!mIsRunning || holder != mPreviewHolder) {
            return;
        }
        previewBufferLock.lock();
        if (mIsRunning) {
            ReleaseCamera();
            mSupsended = true;
        }
        previewBufferLock.unlock();
    }
}
