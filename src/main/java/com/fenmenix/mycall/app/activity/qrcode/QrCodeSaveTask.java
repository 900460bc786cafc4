/*
 * Writes the activity's QR bitmap to a newly named JPEG file in the photo directory as a Runnable,
 * then reports the outcome to activity.handler as a message with what 20 and a user-facing string
 * in obj. The bitmap is first scaled through ImageCompressor, then written and flushed, and the
 * file is registered with the media store and announced through a media scanner broadcast so
 * gallery apps can list it. Each failure sends the same message code with a different text, so the
 * receiver tells success from failure only by the string.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore.Images.Media;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class QrCodeSaveTask implements Runnable {
    final MineZxingActivity activity;

    QrCodeSaveTask(MineZxingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // One message object serves every outcome below, and each path sends it at most once.
        Message msg = new Message();
        msg.what = 20;
        File file = new File(IUtil.getPhotoDir() + IUtil.generateImageFileName());
        // When a file with the generated name already exists on disk, nothing is written and no
        // message is sent, so the activity gets no feedback in that case.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                msg.obj = activity.getString(R.string.photobrowse_failed_io);
                activity.handler.sendMessage(msg);
                return;
            }

            FileOutputStream fos;
            try {
                // The file receives a 240 by 240 copy produced by ImageCompressor, compressed as
                // JPEG at quality 100.
                Bitmap bitmap = ImageCompressor.createBitmap(activity.qrBitmap, 240, 240);
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // The success text is the resource prefix followed by the absolute path, and it is
                // sent before the media store insert, so the user sees it whatever the gallery
                // registration below does.
                msg.obj = activity.getString(R.string.photobrowse_tips_imagesave)
                        + file.getAbsolutePath();
                activity.handler.sendMessage(msg);
                ContentValues values = new ContentValues();
                values.put(Media.MIME_TYPE, "image/jpeg");
                values.put(Media.DATA, file.getAbsolutePath());
                // Inserting the path under Media.DATA registers the file in the external images
                // table, and the content URI this returns, not a file URI, is what the scanner
                // broadcast carries.
                Uri uri = activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
                Intent mediaIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri);
                activity.sendBroadcast(mediaIntent);

            } catch (FileNotFoundException e) {
                msg.obj = activity.getString(R.string.photobrowse_failed_file_notfound);
                activity.handler.sendMessage(msg);
            } catch (IOException e) {
                msg.obj = activity.getString(R.string.photobrowse_failed_io);
                activity.handler.sendMessage(msg);
            }
        }
    }
}
