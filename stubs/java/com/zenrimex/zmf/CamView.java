/*
 * Stand-in for the call engine's camera capture (zmf, the native media library the app was built
 * with), on android.hardware.Camera: start opens the camera by its capture id, picks the
 * supported preview size nearest the one asked for (skipping DeviceFilter's), and hands each
 * NV21 preview frame to ZmfVideo; stop releases it.
 */
package com.zenrimex.zmf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.List;

class CamView extends VideoCapture implements Camera.PreviewCallback {

    private Camera _camera;
    private int _width;
    private int _height;
    private int _framerate;
    private int _cameraOrient;

    CamView(Context context) {
        super(context);
    }

    @Override
    synchronized int start(String id, int width, int height, int framerate) {
        if (_captureId != null) {
            stop(_captureId);
        }
        int index = getIndexById(id);
        if (index < 0) {
            Zmf.logError("no capture:" + id);
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        try {
            _camera = Camera.open(index);
            Camera.Parameters parameters = _camera.getParameters();
            Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes(), width, height);
            if (size != null) {
                width = size.width;
                height = size.height;
            }
            parameters.setPreviewSize(width, height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            _camera.setParameters(parameters);
            _camera.setPreviewCallback(this);
            _camera.startPreview();
        } catch (Exception e) {
            Zmf.logError("open failed:" + id);
            if (_camera != null) {
                _camera.release();
                _camera = null;
            }
            return -1;
        }
        _captureId = id;
        _width = width;
        _height = height;
        _framerate = framerate;
        _cameraOrient = info.orientation;
        ZmfVideo.captureDidStart(id, width, height, framerate,
                info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? ZmfVideo.FACE_FRONT : ZmfVideo.FACE_BACK);
        return 0;
    }

    @Override
    synchronized int stop(String id) {
        if (_captureId == null || !_captureId.equals(id)) {
            return -1;
        }
        _camera.setPreviewCallback(null);
        _camera.stopPreview();
        _camera.release();
        _camera = null;
        _captureId = null;
        ZmfVideo.onCaptureDidStop(id);
        return 0;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        String id = _captureId;
        if (id != null && data != null) {
            ZmfVideo.onCapture(id, _width, _height, ZmfVideo.PIXEL_NV21, _framerate, _cameraOrient, _orient, data);
        }
    }

    private static Camera.Size nearestSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size nearest = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (DeviceFilter.isPreviewSizeAvoided(size.width, size.height)) {
                continue;
            }
            if (nearest == null || Math.abs(size.width - width) + Math.abs(size.height - height)
                    < Math.abs(nearest.width - width) + Math.abs(nearest.height - height)) {
                nearest = size;
            }
        }
        return nearest;
    }
}
