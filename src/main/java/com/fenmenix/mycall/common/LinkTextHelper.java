/*
 * Replaces each http or https URLSpan in a TextView's text with a WebLinkSpan that opens the link
 * in the app's web screen, and installs LinkTouchMovementMethod to route touches to those spans.
 * The two static timestamps are shared with that movement method, which writes them on touch down
 * and up so it can tell a tap from a long press.
 */
package com.fenmenix.mycall.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.fenmenix.mycall.entity.NewsFeedEntity;

import java.util.LinkedList;
import java.util.List;

public class LinkTextHelper {
    /**
     * Written on ACTION_DOWN and used on ACTION_UP by LinkTouchMovementMethod; being static, every
     * TextView using it shares one value.
     */
    static long touchDownTime = 0;
    static long touchDuration = 0;

    /**
     * 处理文本连接
     * @param urlType 链接类型
     * @param feed 连接所属对象
     */
    public static void applyUrlSpans(Context ctx, TextView textblock, int urlType, NewsFeedEntity feed) {
        textblock.setLinksClickable(false);
        textblock.setMovementMethod(new LinkTouchMovementMethod());
        if (textblock.getText() instanceof Spannable) {
            Spannable originalSpannable = (Spannable) textblock.getText();
            URLSpan[] urlSpans = originalSpannable.getSpans(0, textblock.getText().length(), URLSpan.class);
            // Text without URL spans is left as it is, though the movement method has already been
            // installed.
            if ( urlSpans.length == 0) return;
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(textblock.getText());

            //计算实际的URL个数
            List<String> urls = new LinkedList<String>();
            for (URLSpan span : urlSpans) {
                String url = span.getURL();
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    urls.add(url);
                }
            }

            for (URLSpan span:urlSpans) {
                String url = span.getURL();
                if(url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    spannableBuilder.removeSpan(span);
                    // The original start and end offsets still fit the builder, because it was
                    // copied from the same text.
                    spannableBuilder.setSpan(
                            new WebLinkSpan(ctx, url, urlType, feed),
                            originalSpannable.getSpanStart(span),
                            originalSpannable.getSpanEnd(span),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                }
            }
            textblock.setText(spannableBuilder);
        }
    }
}
