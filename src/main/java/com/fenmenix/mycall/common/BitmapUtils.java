/*
 * Encodes a bitmap into a PNG byte array at quality 100 and can recycle the source bitmap
 * afterwards; ShareUtils uses it to build a share thumbnail.
 */
package com.fenmenix.mycall.common;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * 把位图转换成png格式的byte[]
     */
    public static byte[] toPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes only after compress has written the pixels, and the caller must not draw
        // the bitmap again once true is passed.
        if ( needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch ( Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
