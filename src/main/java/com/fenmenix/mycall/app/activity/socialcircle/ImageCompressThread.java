/*
 * Runs off the UI thread to produce a compressed copy of a picture, stored in IUtil.getPhotoDir()
 * under a name taken from a hash of the source file. When that copy already exists, it is reused
 * without compressing again. The resulting path is then posted to the given Handler as message 64,
 * which PublishHandler treats as a request to add a photo.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.File;
import java.io.IOException;

/**
 * 压缩前端传图片的多线程
 * 
 * 
 */
public class ImageCompressThread extends Thread
{
    private Activity activity;

    private Handler handler;

    private String path;

    public ImageCompressThread(Activity activity, Handler handler, String path)
    {
        this.activity = activity;
        this.handler = handler;
        this.path = path;
    }

    @Override
    public void run()
    {
        File originFile = new File(path);
        // A missing path or a directory sends no message at all.
        if (originFile.exists() && originFile.isFile())
        {
            // The name is FileHashUtil.getHash of the source plus ".jpg", so sources with equal
            // hashes share one cached copy.
            String savePath = IUtil.getPhotoDir() + FileHashUtil.getHash(originFile) + ".jpg";
            File saveFile = new File(savePath);
            if (originFile.exists() && originFile.isFile())
            {
                if (!saveFile.exists() || !saveFile.isFile())
                {
                    try
                    {
                        ImageCompressor.compress(activity, path, savePath, 800, 100);
                    }
                    catch (IOException e)
                    {
                        // A failed compression is just printed, and message 64 is still sent; the
                        // receiver checks that the file exists before using it.
                        e.printStackTrace();
                    }
                }
            }

            // 通知添加图片
            Message msg = new Message();
            msg.what = 64;
            msg.obj = savePath;
            handler.sendMessage(msg);
        }
    }
}
