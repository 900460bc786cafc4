/*
 * Shares a web link to QQ or WeChat through their SDKs. shareToQq picks a Qzone post or a QQ chat
 * share by isTimeline, and each reports errors through its own listener. shareToWeChat checks that
 * the WeChat app is installed and supports the API, then sends a webpage message with the launcher
 * icon as its thumbnail. Both methods create a new SDK client from the static app ids on every
 * call.
 */
package com.fenmenix.mycall.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class ShareUtils {

    //QQ的AppId
    private static String qqAppId = "YOUR_QQ_APP_ID";
    //微信的AppId
    private static String wxAppId = "YOUR_WX_APP_ID";


    public static void shareToQq(Activity shareContext, boolean isTimeline, String title, String desc, String url, String imageUrl) {
        com.tencent.tauth.Tencent mtencent_connect = com.tencent.tauth.Tencent.createInstance(qqAppId, shareContext);
        Bundle params = new Bundle();

        // Both branches send req_type 1; the chat share differs by using a fixed image URL in
        // place of imageUrl and by also passing the title as appName.
        if (isTimeline) {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", desc);
            params.putString("targetUrl", url);
            params.putString("imageUrl", imageUrl);
            mtencent_connect.shareToQzone(shareContext, params, new QqShareListener(shareContext));
        } else {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", desc);
            params.putString("targetUrl", url);
            params.putString("imageUrl", "http://203.0.113.10/icon_350.jpg");
            params.putString("appName", title);
            mtencent_connect.shareToQQ(shareContext, params, new QqAppShareListener(shareContext));
        }
    }


    public static void shareToWeChat(Context context, boolean isTimeline, String url, String title, String desc) {
        com.tencent.mm.sdk.openapi.IWXAPI api = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(context, wxAppId);
        api.registerApp(wxAppId);
        // When the app is missing or does not support the API, a toast explains why and nothing is
        // sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.no_install_wxapp_message),
                    Toast.LENGTH_SHORT).show();
        } else if (!api.isWXAppSupportAPI()) {
            Toast.makeText(context, context.getResources().getString(R.string.install_wxapp_not_support_share_message),
                    Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher);
            // Passing true recycles the decoded icon once its PNG bytes are taken, because it
            // serves no other use here.
            msg.thumbData = BitmapUtils.toPngBytes(bmp, true);

            com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
            // Appending the current time gives shares made in different milliseconds different
            // transaction strings.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // Scene 1 posts to the WeChat timeline and scene 0 sends to a chat session.
            req.scene = isTimeline ? 1 : 0;

            api.sendReq(req);
        }
    }


}
