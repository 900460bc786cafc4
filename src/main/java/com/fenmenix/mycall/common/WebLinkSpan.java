/*
 * A clickable text span that opens its URL in WebActivity; LinkTextHelper creates one for each
 * http or https link, and the urlType given there decides which extras go with the click.
 */
package com.fenmenix.mycall.common;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenmenix.mycall.app.activity.WebActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

class WebLinkSpan extends ClickableSpan {
    private String url;
    private Context context;
    private NewsFeedEntity feed = null;
    private String title = null;
    private int urlType = -1;

    /**
     * 构造方法
     * @param context
     * @param url
     * @param urlType 链接类型
     * @param feed 链接所属的动态数据
     */
    public WebLinkSpan(Context context, String url, int urlType, NewsFeedEntity feed) {
        this.url = url;
        this.context = context;
        this.urlType = urlType;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {

        // 跳转到webview
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("urldata", url);
        intent.putExtra("titledata", "");
        intent.putExtra("url_type", urlType);
        // Cases fall through: type 2 adds the feed as mq_data and then show_favorite, types 1 and
        // 3 add only show_favorite, and any other type adds neither.
        switch (urlType) {
            case 2:
                intent.putExtra("mq_data", feed);
            case 1:
            case 3:
                intent.putExtra("show_favorite", true);
            default:
                break;
        }

        context.startActivity(intent);
    }
}
