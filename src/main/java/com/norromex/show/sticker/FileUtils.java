/*
 * Streams bytes to a file path through one shared writer, writeStream, which creates the parent
 * folder, copies in 8 KB chunks and can report percent progress. copyFile feeds it a local file
 * without progress, and downloadFile feeds it an HTTP response body and removes the target when
 * writing fails. I/O failures come back as false, with the exception printed.
 */
package com.norromex.show.sticker;

import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * File helpers of the sticker module.
 */
public class FileUtils
{
    /**
     * Copies source to target, creating the target's folder; false when anything fails.
     */
    public static boolean copyFile(String source, String target)
    {
        InputStream in = null;
        try
        {
            in = new FileInputStream(source);
            // A total of -1 turns progress reporting off.
            return writeStream(in, target, -1, null);
        } catch (IOException e)
        {
            e.printStackTrace();
            return false;
        } finally
        {
            close(in);
        }
    }

    /**
     * Downloads url to savePath. headers, when given, are sent with the request; progressHandler,
     * when given, receives message 0 with the percent done in arg1. A partial file is removed on
     * failure.
     */
    public static boolean downloadFile(String url, String savePath, Map<String, String> headers, Handler progressHandler)
    {
        HttpURLConnection connection = null;
        InputStream in = null;
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (headers != null)
                for (Map.Entry<String, String> header : headers.entrySet())
                    connection.setRequestProperty(header.getKey(), header.getValue());
            // Any status but 200 returns false before anything is written, so no file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return false;
            in = connection.getInputStream();
            // getContentLength is -1 when the length is unknown, which turns progress off.
            if (writeStream(in, savePath, connection.getContentLength(), progressHandler))
                return true;
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            close(in);
            if (connection != null)
                connection.disconnect();
        }
        // Reached after an IOException or when writeStream returns false; removes whatever part
        // was written.
        new File(savePath).delete();
        return false;
    }

    private static boolean writeStream(InputStream in, String target, int total, Handler progressHandler) throws IOException
    {
        File file = new File(target);
        File dir = file.getParentFile();
        // If the folder cannot be made, the write ends before any file is opened.
        if (dir != null && !dir.exists() && !dir.mkdirs())
            return false;
        OutputStream out = new FileOutputStream(file);
        try
        {
            byte[] buffer = new byte[8192];
            int done = 0;
            int count;
            while ((count = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, count);
                done += count;
                if (progressHandler != null && total > 0)
                    progressHandler.obtainMessage(0, (int) ((long) done * 100 / total), 0).sendToTarget();
            }
            out.flush();
            return true;
        } finally
        {
            // Only the output stream is closed here; the input stream belongs to the caller.
            out.close();
        }
    }

    /**
     * Errors while closing are ignored.
     */
    private static void close(InputStream in)
    {
        if (in != null)
            try
            {
                in.close();
            } catch (IOException e)
            {
            }
    }
}
