/*
 * Process-wide singleton that owns one android.hardware.Camera handle at a time. The constructor
 * lists the cameras once, records the first back-facing and first front-facing ids, and starts a
 * HandlerThread whose CameraHandler carries out deferred releases. Callers pair open with release:
 * open needs openCount at 0, reuses a camera that is still held for the same id, and cancels
 * queued release messages. release drops openCount to 0, stops preview, and then releases the
 * camera now or schedules message 1 for later.
 */
package com.fenmenix.mycall.app.activity.video;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;

public class CameraHolder {
    private static CameraHolder sInstance;
    private long releaseTime;
    private int numberOfCameras;
    /**
     * Counts outstanding opens. The checks in open and release keep it at 0 or 1, and
     * CameraHandler reads it to decide whether a delayed release may go ahead.
     */
    int openCount = 0;
    private Camera camera;
    private Camera.Parameters parameters;
    /**
     * -1 means no camera is held, or no camera of that facing was found.
     */
    private int openedCameraId = -1;
    private int backCameraId = -1;
    private int frontCameraId = -1;
    private Camera.CameraInfo[] cameraInfos;
    private final Handler handler;
    
    private CameraHolder() {
        releaseTime = 0L;
        HandlerThread handlerThread = new HandlerThread("CameraHolder");
        handlerThread.start();
        handler = new CameraHandler(this, handlerThread.getLooper());
        numberOfCameras = Camera.getNumberOfCameras();
        cameraInfos = new Camera.CameraInfo[numberOfCameras];
        for(int i = 0; i < numberOfCameras; i++){
        	cameraInfos[i] = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfos[i]);
            // Only the first match of each facing is kept. For example, with cameras 0 back, 1
            // front and 2 back, backCameraId is 0 and frontCameraId is 1.
            if (backCameraId == -1 && cameraInfos[i].facing == 
                Camera.CameraInfo.CAMERA_FACING_BACK){
                backCameraId = i;
            }
            if (frontCameraId == -1 && cameraInfos[i].facing == 
                Camera.CameraInfo.CAMERA_FACING_FRONT){
            	frontCameraId = i;
            }
         }
    }

    public static synchronized CameraHolder getInstance() {
        if (sInstance == null)
            sInstance = new CameraHolder();
        return sInstance;
    }
    
    /**
     * Requires openCount 0 and a held camera, or it throws AssertionError. When the release is
     * deferred, CameraHandler calls back here after the delay and both checks run again.
     */
    final synchronized void releaseCamera() {
        CameraUtil.checkCondition(openCount == 0);
        CameraUtil.checkCondition(camera != null);
        long extra;
        // Defer the release until releaseTime has passed
        if ((extra = System.currentTimeMillis()) < releaseTime) {
            handler.sendEmptyMessageDelayed(1, releaseTime - extra);
        } else {
            camera.release();
            openedCameraId = -1;
            camera = null;
            parameters = null;
        }
    }
    
    public synchronized Camera open(int CameraId) 
        throws CameraHardwareException {
        CameraUtil.checkCondition(openCount == 0);
        // Asking for a different id releases the held camera first, because only one Camera is
        // kept.
        if (camera != null && openedCameraId != CameraId) {
            camera.release();
            camera = null;
            this.openedCameraId = -1;
        }
        // A camera still held because its release was deferred is reused: reconnect regains it,
        // and setParameters restores the settings captured on its first open.
        if (camera == null) {
        	try {
        		Log.v("CameraHolder","open camera " + CameraId);
        		camera = Camera.open(CameraId);
        		this.openedCameraId = CameraId;
        	} catch (RuntimeException e) {
        		Log.e("CameraHolder","fail to connect Camera", e);

        		// A RuntimeException from Camera.open reaches callers as a checked
        		// CameraHardwareException, and camera stays null.
        		throw new CameraHardwareException(e);
        	}
        	parameters = camera.getParameters();
        } else {
        	try {
        		camera.reconnect();
        	} catch (IOException e) {
        		Log.e("CameraHolder","reconnect failed.");
        		throw new CameraHardwareException(e);
        	}
        	camera.setParameters(parameters);
        }
        openCount++;
        // Cancels any queued message 1 so that a pending delayed release does not fire;
        // CameraHandler would also skip it while openCount is 1.
        handler.removeMessages(1);
        releaseTime = 0L;
        return camera;
    }
    
    public int getNumberOfCameras() {
        return numberOfCameras;
    }
    
    /**
     * Returns the holder's own array, so changes made by callers are seen by every user of the
     * singleton.
     */
    public Camera.CameraInfo[] getCameraInfos() {
        return cameraInfos;
    }
    
    /**
     * Must follow exactly one successful open. Otherwise the openCount check throws AssertionError
     * before any state changes.
     */
    public synchronized void release() {
        CameraUtil.checkCondition(openCount == 1);
        openCount--;
        if(camera != null){
        	camera.stopPreview();
        }
        releaseCamera();
    }
    public int getBackCameraId(){
    	return backCameraId;
    }
    public int getFrontCameraId(){
    	return frontCameraId;
    }
}
