/*
 * Scans the device's external image store on a background thread, newest first. The scan rebuilds
 * the activity's id-to-path map and folder-to-ids map, then posts the folder map to the UI thread
 * through FolderMapUpdater.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

class PhotoLoadThread extends Thread {

    final SelectPhotoActivity activity;

    PhotoLoadThread(SelectPhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Cursor cursor = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null, null, null,
                Media.DATE_ADDED + " DESC");
        // Both maps are cleared even when the query returns null, so a failed query yields an
        // empty folder list.
        activity.folderMap.clear();
        activity.pathById.clear();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        Integer id = cursor.getInt(cursor.getColumnIndex(Media._ID));
                        String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
                        activity.pathById.put(id, path);
                        // Example: /sdcard/DCIM/Camera/a.jpg is trimmed to /sdcard/DCIM/Camera and
                        // filed under Camera; photos from folders with the same name in different
                        // paths share one entry.
                        path = path.substring(0, path.lastIndexOf(File.separatorChar));
                        String folder = path.substring(path.lastIndexOf(File.separatorChar) + 1);
                        ArrayList<Integer> list = activity.folderMap.get(folder);
                        if (list == null) {
                            list = new ArrayList<Integer>();
                        }
                        list.add(id);
                        // Because the map keeps insertion order and rows arrive newest first,
                        // folders are listed by their newest photo.
                        activity.folderMap.put(folder, list);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        final LinkedHashMap<String, ArrayList<Integer>> folderMap = activity.folderMap;
        // 在UI线程显示文件夹列表
        activity.runOnUiThread(new FolderMapUpdater(this, folderMap));
    }
}
