/*
 * Copies every file in the app's database directory into a databases_debug folder on external
 * storage, but only when the app is built debuggable. exportDatabases creates the target folder,
 * or empties it with clearDirectory, then copies each file through copyStream. Failures are
 * printed, not thrown: an error on one file skips only that file, while any other error ends the
 * export.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseExporter {

    public static void exportDatabases(Context context) {
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                return;
            }
            // A database path for any name has the databases directory as its parent, so listing
            // that parent yields every file stored there.
            File[] files = context.getDatabasePath("Nothing").getParentFile().listFiles();
            String folderOutPut = Environment.getExternalStorageDirectory().toString() + File.separator
                    + "databases_debug";
            File file = new File(folderOutPut);
            if (!file.exists()) {
                file.mkdirs();
            } else {
                // Deletes the folder's direct children, so copies left by an earlier export don't
                // mix with the new ones.
                clearDirectory(file);
            }
            for (int i = 0; i < files.length; i++) {
                File source = files[i];
                try {
                    // Each copy keeps the source file's name inside the export folder.
                    File to = new File(folderOutPut + File.separator + source.getName());
                    to.createNewFile();
                    FileOutputStream fos = new FileOutputStream(to);
                    FileInputStream is = new FileInputStream(source);
                    copyStream(is, fos);
                    is.close();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private static void clearDirectory(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] files = folder.listFiles();
        if (files != null) {
            int length = files.length;
            for (int i = 0; i < length; i++) {
                files[i].delete();
            }
        }
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 10240-byte chunks and flushes after each write. The loop ends at end of stream
        // or after any read shorter than the buffer: 25000 bytes read as 10240, 10240 and 4520
        // stop after the third read.
        byte[] buffer = new byte[10240];
        int len;
        while (true) {
            len = input.read(buffer);
            if (len < 0) {
                break;
            }
            output.write(buffer, 0, len);
            output.flush();
            if (len < buffer.length) {
                break;
            }
        }
    }
}
