/*
 * Wraps one native detector-and-sticker-tracker object loaded from a shared library in the app's
 * files directory. The constructor checks that the library file exists, loads it and creates the
 * native object. Every other method passes the object's handle to the native calls and skips the
 * call while the handle is 0, so calls after release do nothing. A sticker template is pushed as
 * steps and frame images, and detect fills caller-supplied OpenCV Mats by their native addresses.
 */
package com.norromex.show.sticker;

import android.graphics.Bitmap;
import android.util.Log;

import com.norromex.facesdk.FaceSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class DetectionBasedTracker {
    public DetectionBasedTracker(String cascadeName, String path1, String path2, int minFaceSize, String path3, String path4) throws Exception {
        // When the library file is absent, the sticker cache is cleared and FileNotFoundException
        // is thrown before any load is tried.
        if (!libraryExists())
        {
            StickerManager.getInstance().clearCache();
            throw new FileNotFoundException("Library not exist");
        }
        // Load errors, including UnsatisfiedLinkError, are printed and then surface as the generic
        // Exception below through the static loaded flag, which stays true once any load has
        // succeeded.
        try {
            System.load(libraryPath);
            loaded = true;
        }
        catch (Throwable tx)
        {
            tx.printStackTrace();
        }

        if (!loaded)
            throw new Exception("loadLibrary failed");

        mNativeObj = nativeCreateObject(cascadeName, path1, path2, minFaceSize, path3, path4);
    }

    public static boolean libraryExists(){
        File f = new File(libraryPath);
        return f.isFile();
    }

    /**
     * Writes the Mat at a native address to a JPEG at quality 80; file errors are silently
     * ignored, while conversion errors are only logged.
     */
    static public void helperSaveJpeg(String filename, long matHandle)
    {
        Mat input = new Mat(matHandle);
        Bitmap bmp = Bitmap.createBitmap((int)input.size().width, (int)input.size().height, Bitmap.Config.ARGB_8888);
        try {
            Utils.matToBitmap(input, bmp);
            try {
                FileOutputStream fos = new FileOutputStream(filename);
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
            }
            catch (FileNotFoundException fileEx){
            }
            catch (IOException ioEx){
            }
        }
        catch (Exception e)
        {
            Log.e("sticker", "Utils.matToBitmap() throws an exception: " + e.getMessage());
        }
    }

    /**
     * Returns 0 without running when no native object exists; otherwise returns the native result,
     * with each Mat passed by its native address.
     */
    public int detect(Mat imageGray, Mat objects, Mat points, ImageMat faceList,  int Orientation )
    {
        int ret=0;
        if (mNativeObj!=0)
            ret=nativeDetect(mNativeObj, imageGray.getNativeObjAddr(), objects.getNativeObjAddr(), points.getNativeObjAddr(), faceList.getNativeObjAddr(), Orientation);
        return ret;
    }

    public void setFaceSize(int faceSize) {
        if (mNativeObj!=0) {
            nativeSetFaceSize(mNativeObj, faceSize);
        }
    }

    /**
     * Replaces the native template. Each frame list with at least one step adds one step from its
     * first step's target and centre, then adds every step's non-null image as a frame. Empty
     * lists add nothing.
     */
    public void setTemplate(StickerTemplate st)
    {
        if (mNativeObj!=0) {
            nativeTemplateClear(mNativeObj);
            for (List<StickerStep> sts : st.frames)
            {
                if (sts.size()>0)
                {
                    StickerStep sticker=sts.get(0);
                    nativeTemplateAddStep(mNativeObj, sticker.target, sticker.fromCenter.x, sticker.fromCenter.y);
                    for (StickerStep ss : sts) {
                        if (ss.image != null) {
                            nativeTemplateAddFrame(mNativeObj, ss.image.nativeObj);
                        }
                    }
                }
            }
        }
    }

    public void start() {
        if (mNativeObj!=0) {
            nativeStart(mNativeObj);
        }
    }

    public void setOrientation(int screenOrientation) {

        if (mNativeObj!=0) {
            nativeSetOrientation(mNativeObj, screenOrientation);
        }
    }

    public void stop() {
        if (mNativeObj!=0) {
            nativeStop(mNativeObj);
        }
    }

    public void closeFile() {
        if (mNativeObj!=0) {
            nativeCloseFile(mNativeObj);
        }
    }

    /**
     * Zeroing the handle turns later calls, including a second release, into no-ops.
     */
    public void release() {
        if (mNativeObj!=0) {
            nativeDestroyObject(mNativeObj);
        }
        mNativeObj = 0;
    }

    private long mNativeObj = 0;

    static boolean loaded = false;
    /**
     * Computed once, at class initialization, from the FaceSDK context's files directory.
     */
    public static String libraryPath = FaceSDK.getContext().getFilesDir().getAbsolutePath() + "/libsticker.so";

    private static native long nativeCreateObject(String cascadeName, String path1, String path2, int minFaceSize, String path3, String path4);
    private static native void nativeDestroyObject(long thiz);
    private static native void nativeStart(long thiz);
    private static native void nativeStop(long thiz);
    private static native void nativeCloseFile(long thiz);
    private static native int nativeDetect(long thiz, long inputImage, long grayImage, long objects, long face, long Orientation);
    private static native void nativeSetOrientation(long thiz, int orientation);
    private static native void nativeSetFaceSize(long thiz, int size);
    private static native void nativeTemplateAddFrame(long thiz, long img);
    private static native void nativeTemplateAddStep(long thiz, String lbl, int x, int y);
    private static native void nativeTemplateClear(long thiz);
}
