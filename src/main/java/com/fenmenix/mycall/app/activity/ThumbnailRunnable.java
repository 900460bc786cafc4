/*
 * For each path in the list that names an existing regular file, compresses the image into the
 * photo directory as a thumbnail with arguments 800 and 100. It then sends the thumbnail path to
 * the activity's messageHandler. Entries that are missing or are directories are skipped. An
 * IOException skips only that image, and the loop continues.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Message;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

class ThumbnailRunnable implements Runnable {
   final GroupChatMsgActivity activity;
   /**
    * Elements are read as String paths.
    */
   final ArrayList list;

   ThumbnailRunnable(GroupChatMsgActivity activity, ArrayList list) {
      this.activity = activity;
      this.list = list;
   }

   @Override
   public void run() {
      for(int i = 0; i < this.list.size(); ++i) {
         try {
            String path = (String)this.list.get(i);
            File file = new File(path);
            if(file.exists() && file.isFile()) {
               StringBuilder builder = new StringBuilder();
               builder.append(IUtil.getPhotoDir());
               builder.append("thumb_");
               // The millisecond stamp keeps names distinct when the same file is sent again, for
               // example "thumb_<millis>_a.jpg".
               builder.append(System.currentTimeMillis());
               builder.append('_');
               builder.append(file.getName());
               String thumbPath = builder.toString();
               ImageCompressor.compress(this.activity, path, thumbPath, 800, 100);
               // A fresh Message is built for each image, because a Message cannot be sent again
               // once it is queued.
               Message message = new Message();
               message.obj = thumbPath;
               this.activity.messageHandler.sendMessage(message);
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }
}
