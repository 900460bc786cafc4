/*
 * Runnable that saves the browser's image to device storage and reports the outcome through the
 * browser's handler as a message with what 20, whose obj is the text to show. It holds
 * browser.loading true while it runs. If the entity already has a local copy, it only reports that
 * path. Otherwise it takes the full bitmap from the adapter, falling back to the thumbnail, and
 * writes it as a JPEG into the favorite directory. It then registers the file with the MediaStore
 * and broadcasts a media scan for it.
 */
package com.fenmenix.mycall.app.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.LocalPathManager;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.SCImageEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PhotoBrowseImageSaver implements Runnable {
    final PhotoBrowse browser;

    final SCImageEntity entity;

    PhotoBrowseImageSaver(final PhotoBrowse browser, final SCImageEntity image) {
        super();
        this.browser = browser;
        this.entity = image;
    }

    @Override
    public void run()
    {
        // loading is set back to false on every exit path below, including each early return.
        browser.loading = true;
        // Nothing is saved or reported when the entity is null or has neither a display URL nor a
        // thumbnail URL.
        if(this.entity == null || TextUtils.isEmpty(entity.getDisplayImageURL()) &&
                TextUtils.isEmpty(entity.getDisplayThumbnailURL()))
        {
            // image not exist, do nothing
        }
        else {
            // One message object is reused for whichever outcome gets reported.
            Message msg = new Message();
            msg.what = 20;
            if(entity.hasEfectLocalImage()) {
                msg.obj = browser.getString(R.string.photobrowse_tips_imagesave) +
                        LocalPathManager.getDisplayPath(entity.getLocalPath()); // 已保存到
                browser.handler.sendMessage(msg);
                browser.loading = false;
                return;
            }

            // The adapter is asked by URL, with the full image tried before the thumbnail.
            Bitmap imgBmp = browser.adapter.getBitmap(entity.getDisplayImageURL());
            if(imgBmp == null) {
                imgBmp = browser.adapter.getBitmap(entity.getDisplayThumbnailURL());
            }

            if(imgBmp == null) {
                msg.obj = browser.getString(R.string.photobrowse_failed_save_img);
                browser.handler.sendMessage(msg);
                browser.loading = false;
                return;
            }

            // The file name from IUtil.generateImageFileName is appended directly to the favorite
            // directory path.
            File file = new File(IUtil.getFavoriteDir()+IUtil.generateImageFileName());
            if(!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    msg.obj = browser.getString(R.string.photobrowse_failed_io);
                    browser.handler.sendMessage(msg);
                    browser.loading = false;
                    return;
                }

                FileOutputStream fOut;
                try {
                    fOut = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG quality setting.
                    imgBmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    msg.obj = browser.getString(R.string.photobrowse_tips_imagesave) +
                            file.getAbsolutePath(); // 已保存到
                    browser.handler.sendMessage(msg);
                    ContentValues content = new ContentValues();
                    content.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    content.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    // Inserts a MediaStore row with the file path and JPEG type, then broadcasts a
                    // scan request for the returned URI so the gallery picks the file up.
                    Uri uri = browser.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);

                    browser.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                } catch (FileNotFoundException e) {
                    msg.obj = browser.getString(R.string.photobrowse_failed_file_notfound);
                    browser.handler.sendMessage(msg);
                } catch (IOException e) {
                    msg.obj = browser.getString(R.string.photobrowse_failed_io);
                    browser.handler.sendMessage(msg);
                }
            }
        }
        browser.loading = false;
    }
}
