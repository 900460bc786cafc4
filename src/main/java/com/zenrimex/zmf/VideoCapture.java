/*
 * Wraps the legacy android.hardware.Camera API for video capture. The constructor stores one
 * descriptive name per facing in ZmfVideo.CAPTURE_BACK and ZmfVideo.CAPTURE_FRONT, and
 * getIndexById rebuilds the same string to map a name back to a camera index, so the two formats
 * must stay identical. create picks the concrete subclass: CamDrv when a native library named for
 * the current SDK level loads, otherwise CamView on API 11 or later. The orientation sensor snaps
 * readings to multiples of 90 degrees in _orient, gated by the system auto-rotate setting, which a
 * ContentObserver tracks between enableRotation and disableRotation.
 */
package com.zenrimex.zmf;

import android.content.Context;
import android.database.ContentObserver;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.io.File;
import java.util.List;

abstract class VideoCapture extends OrientationEventListener {
    /**
     * Lazy cache of preview modes per camera index, filled by getCamParam; sized for camera
     * indices 0 to 7.
     */
    int[][] _param = new int[8][];
    /**
     * stopAll stops this id; null means there is nothing to stop.
     */
    String _captureId; // current capture id
    /**
     * Non-null exactly while registered, between enableRotation and disableRotation.
     */
    private ContentObserver _observer = null;
    /**
     * Copy of the system auto-rotate setting; 0 makes onOrientationChanged ignore the sensor.
     */
    private int _enableRotate = 1;
    Context _appCxt;
    /**
     * Degrees; sensor updates keep it at 0, 90, 180 or 270, while disableRotation can set any
     * value.
     */
    int _orient = 0;

    VideoCapture(Context context) {
        super(context);
        _appCxt = context;

        Camera.CameraInfo info = new Camera.CameraInfo();
        // If two cameras share a facing, the last one found wins; any facing other than back
        // counts as front.
        for (int j = 0; j < Camera.getNumberOfCameras(); ++j) {
            Camera.getCameraInfo(j, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                ZmfVideo.CAPTURE_BACK = "Camera " + j + ", Facing back, Orientation "
                        + info.orientation;
            } else {
                ZmfVideo.CAPTURE_FRONT = "Camera " + j + ", Facing front, Orientation "
                        + info.orientation;
            }
        }
    }

    static VideoCapture create(Context context) {
        if(Build.MODEL.equals("MI 3")) {
            DeviceFilter.avoidPreviewSize(176, 144);
            DeviceFilter.avoidPreviewSize(352, 288);
            DeviceFilter.avoidPreviewSize(704, 576);
            DeviceFilter.avoidPreviewSize(720, 576);
        }

        // For example, API 19 looks for libCamdrv19.so.
        String library = "libCamdrv" + Build.VERSION.SDK_INT + ".so";
        File root = new File(context.getApplicationInfo().nativeLibraryDir);
        String[] files = root.list();

        for (int idx = 0; idx < files.length; ++idx) {
            String fileName = files[idx];

            if (!fileName.equals(library)) {
                continue;
            }

            // Zero from camdrvInit means success; on failure the search falls through to CamView.
            if (0 == CamDrv.camdrvInit(context.getApplicationInfo().nativeLibraryDir + "/" + fileName)) {
                return new CamDrv(context);
            }
        }

        // Below API 11 no capture exists and callers receive null.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            return new CamView(context);
        } else {
            Zmf.logError("can't support capture on this version:" + android.os.Build.VERSION.SDK_INT);
        }

        return null;
    }

    final void onAccelerometerRotationChange() {
        try {
            _enableRotate = Settings.System.getInt(_appCxt.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            _enableRotate = 1;
            e.printStackTrace();
        }
    }

    /**
     * Stops the sensor and pins _orient to the given value until enableRotation runs again.
     */
    void disableRotation(int orient) {
        disable();
        if (_observer != null) {
            _appCxt.getContentResolver().unregisterContentObserver(_observer);
            _observer = null;
        }
        _orient = orient;
    }

    void enableRotation() {
        enable();
        // Read the setting now so _enableRotate is current before the first sensor callback.
        onAccelerometerRotationChange();
        // The null check keeps repeated calls from registering a second observer; its callbacks
        // run on Zmf._handler.
        if (_observer == null) {
            _observer = new ContentObserver(Zmf._handler) {
                @Override
                public void onChange(boolean selfChange) {
                    onAccelerometerRotationChange();
                }
            };
            Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
            _appCxt.getContentResolver().registerContentObserver(uri, false,
                    _observer);
        }
    }

    /**
     * Returns a flat array of (width, height, framerate) triples, one per supported preview size.
     * For example, sizes 640x480 and 320x240 with a highest rate of 30 give
     * {640,480,30,320,240,30}. The first call opens the camera briefly; later calls return the
     * same cached array. Returns null for an unknown id or when opening fails, and nothing is
     * cached then, so a later call tries again.
     */
    int[] getCamParam(String id) {
        int i = getIndexById(id);

        if (i < 0) {
            Zmf.logError("no capture:" + id);

            return null;
        }

        int[] params;

        if (_param[i] == null) {
            Camera camera;

            try {
                camera = Camera.open(i);
            } catch (Exception e) {
                e.printStackTrace();
                Zmf.logError("open failed:" + id);

                return null;
            }

            Camera.Parameters parameters = camera.getParameters();
            List<Integer> framerates = parameters.getSupportedPreviewFrameRates();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            int framerate = 0;

            // Uses the single highest supported rate for every size; an empty list leaves 0.
            for (Integer rate : framerates) {
                framerate = rate > framerate ? rate : framerate;
            }

            params = new int[3 * sizes.size()];
            int j = 0;
            _param[i] = params;

            for (Camera.Size size : sizes) {
                params[j++] = size.width;
                params[j++] = size.height;
                params[j++] = framerate;
            }

            // Release so the camera is free for start.
            camera.release();
        } else {
            params = _param[i];
        }

        return params;
    }

    int getCount() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Returns -1 when no camera produces a matching name.
     */
    int getIndexById(String id) {
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, info);

            String name = (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                    ? "Camera " + i + ", Facing back, Orientation "
                    + info.orientation : "Camera " + i + ", Facing front, Orientation "
                    + info.orientation;

            if (name.equals(id)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Both slots get the facing's stored name, so two back cameras report the same name. Always
     * returns 0.
     */
    int getName(int idx, String[] ids) {
        Camera.CameraInfo info = new Camera.CameraInfo();

        Camera.getCameraInfo(idx, info);

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            ids[1] = ids[0] = ZmfVideo.CAPTURE_BACK;
        } else {
            ids[1] = ids[0] = ZmfVideo.CAPTURE_FRONT;
        }

        return 0;
    }

    /**
     * Fills debug[0] with 1 for front or 2 for back, debug[1] with the mounting angle, and
     * debug[2] with the display angle, mirrored for front cameras (270 gives 90, 0 gives 360).
     * Returns -1 for an unknown id and leaves debug untouched.
     */
    int getOrient(String id, int[] debug) {
        int i = getIndexById(id);

        if (i < 0) {
            return -1;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(i, info);

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            debug[0] = 1;
        } else {
            debug[0] = 2;
        }

        debug[1] = info.orientation;

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            debug[2] = 360 - info.orientation;
        } else {
            debug[2] = info.orientation;
        }

        return 0;
    }

    abstract int start(String id, int width, int height, int framerate);

    abstract int stop(String id);

    int stopAll() {
        return null != _captureId ? stop(_captureId) : 0;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (0 == _enableRotate || orientation == ORIENTATION_UNKNOWN) {
            return;
        }

        // The sensor reports a clockwise angle, and this turns it counter-clockwise. An input of 0
        // gives 360, which the band check below treats like 0. The value ORIENTATION_UNKNOWN (-1)
        // is ignored above.
        orientation = 360 - orientation;

        // Change only when leaving the +/-60 degree band around the current orientation
        boolean change = (_orient == 0 && ((orientation >= 300 || orientation <= 60)))
                || (orientation >= _orient - 60) && (orientation <= _orient + 60)
                ? false : true;

        // Example: with _orient 0, a sensor reading of 100 becomes 260, which lies outside the
        // band, so _orient changes.
        if (change) {
            // Round off orientation to multiple of 90 degrees
            orientation /= 45;
            // Odd octants round up: 260/45=5, (5+1)*45=270. Even octants stay: 200/45=4 gives 180.
            // A reading of 360 gives 8*45%360=0.
            orientation = (orientation + (orientation % 2)) * 45 % 360;
            _orient = orientation;
        }
    }
}
