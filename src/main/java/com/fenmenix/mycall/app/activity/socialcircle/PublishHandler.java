/*
 * Receives integer-coded messages on the Looper of the thread that constructs it and applies them
 * to PublishNewsFeedActivity. The messages show or hide the loading dialog, show or hide the tips
 * view, finish the screen after an upload, and add a compressed photo. Code 64 comes from
 * ImageCompressThread, which runs on a worker thread and therefore hands its result over through
 * this handler. Each case checks the current state first, so repeated messages are harmless.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;

import java.io.File;

class PublishHandler extends Handler
{
   
   final PublishNewsFeedActivity activity;
   
   PublishHandler(PublishNewsFeedActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void handleMessage(Message msg)
   {
      switch (msg.what)
      {
         // 显示上传菊花（上传图片）
         case 16 :
         {
            // Codes 16 and 17 both show the same loading dialog, and checking isShowing avoids
            // calling show on a dialog that is already visible.
            if (!activity.loadingDialog14.isShowing())
            {
               activity.loadingDialog14.show();
            }
            break;
         }
         // 显示上传菊花
         case 17 :
         {
            if (!activity.loadingDialog14.isShowing())
            {
               activity.loadingDialog14.show();
            }
            break;
         }
         
         // 隐藏菊花
         case 18 :
         {
            if (activity.loadingDialog14.isShowing())
            {
               activity.loadingDialog14.dismiss();
            }
            break;
         }
         
         // 显示Tips
         case 49 :
         {
            if (activity.tipsView.getVisibility() != View.VISIBLE)
            {
               activity.tipsView.setVisibility(View.VISIBLE);
            }
            break;
         }
         
         // 隐藏Tips
         case 50 :
         {
            if (activity.tipsView.getVisibility() != View.GONE)
            {
               activity.tipsView.setVisibility(View.GONE);
            }
            break;
         }
         
         // 上传成功，关闭界面
         case 33 :
         {
            if (activity.loadingDialog14.isShowing())
            {
               activity.loadingDialog14.dismiss();
            }
            activity.finish();
            break;
         }
         // 添加图片
         case 64 :
         {
            if (msg.obj != null)
            {
               String thumbPics = (String)msg.obj;
               DebugLog.logError("PublishNewsFeed",
                  "MSG_ADD_PHOTO thumbPics = " + thumbPics);
               // The path is added only if it names a regular file, which filters out a failed
               // compression whose target was never written.
               if (IUtil.isRegularFile(new File(thumbPics)))
               {
                  // addPhoto is followed by refreshPhotoGrid so the grid shows the new entry.
                  activity.addPhoto(thumbPics);
                  activity.refreshPhotoGrid();
               }
            }
            break;
         }
         // Unknown codes are ignored.
         default :
         {
            break;
         }
      }
   }
}
