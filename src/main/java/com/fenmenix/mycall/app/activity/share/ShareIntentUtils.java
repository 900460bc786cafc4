/*
 * Turns an incoming ACTION_SEND or ACTION_SEND_MULTIPLE intent into the app's own intent. That
 * intent holds a type string, the content, and an optional text extra. It also reads a text stream
 * into a UTF-8 string, and it has a login check that opens LoginMainActivity. buildShareIntent
 * returns null for any action or MIME type it does not handle.
 */
package com.fenmenix.mycall.app.activity.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.activity.LoginMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ShareIntentUtils {

    /***
     * 把其它的分享内容，转成一个intent
     * 
     * @param context
     * @param intent
     * @return
     */
    public static Intent buildShareIntent(Context context, Intent intent) {
        Intent targetIntent = null;
        // Other actions, a missing type, or a type that is neither text nor image give a null
        // result.
        if (Intent.ACTION_SEND.equals(intent.getAction()) && intent.getType() != null) {
            if (intent.getType().startsWith("text/")) {
                String content = intent.getStringExtra(Intent.EXTRA_TEXT);
                Uri stream = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // A text share with a stream uses the stream's contents instead of EXTRA_TEXT. If
                // opening or reading fails, the EXTRA_TEXT value is kept.
                if (stream != null) {
                    try {
                        InputStream inps = context.getContentResolver().openInputStream(stream);
                        content = readStreamAsString(inps);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                targetIntent = new Intent();
                targetIntent.putExtra("type", "text/");
                targetIntent.putExtra("content", content);
            } else if (intent.getType().startsWith("image/")) {
                Uri stream = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                targetIntent = new Intent();
                targetIntent.putExtra("type", "image/");
                targetIntent.putExtra("content", stream);
                String content = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(content)) {
                    targetIntent.putExtra("text", content);
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()) && intent.getType() != null) {
            if (intent.getType().startsWith("image/")) {
                ArrayList<Uri> imageArray = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                targetIntent = new Intent();
                targetIntent.putExtra("type", "image/*");
                targetIntent.putExtra("content", imageArray);
                String content = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(content)) {
                    targetIntent.putExtra("text", content);
                }
            }
        }
        return targetIntent;
    }

    /**
     * Returns the empty string if reading fails.
     */
    public static String readStreamAsString(InputStream in) {
        String rs = "";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            // Reads 1024-byte chunks until read returns -1, then decodes the bytes as UTF-8 at
            // once, so a multi-byte character split across chunks is still decoded correctly.
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
            rs = new String(bos.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rs;
    }

    public static boolean ensureLoggedIn(Activity context) {
        // In debug builds the check always passes.
        if (MyCallApplication.debug) {
            return true;
        }

        Intent loginIntent = new Intent(context, LoginMainActivity.class);
        loginIntent.putExtra("third_flag", 1000);
        // Otherwise it always opens the login screen for request code 45 and returns false, so the
        // caller must wait for that result.
        context.startActivityForResult(loginIntent, 45);
        return false;
    }

}
