/*
 * Applies connection state codes, delivered as Message.what, to the status views that
 * MessageActivity exposes as fields. ConnectionStateListener posts each state here, so every view
 * change runs on this handler's thread instead of the caller's. Unlisted codes leave the views
 * untouched.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenmenix.mycall.R;

/**
 * 处理状态栏改变
 */
class ConnectionStateHandler extends Handler {
    private final MessageActivity activity;

    ConnectionStateHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Shows the spinner and the connecting text in the bar while keeping the connection
            // layout hidden.
            case 201:
                //正在连接。。。
                activity.connectionProgress.setVisibility(View.VISIBLE);
                activity.connectionFailIcon.setVisibility(View.GONE);
                activity.connectionStateText.setText(activity.getResources().getString(R.string.connecting));
                activity.connectionBar.setVisibility(View.VISIBLE);
                activity.connectionLayout.setVisibility(View.GONE);
                break;
            // 202 and 204 both hide the bar and the connection layout, without touching the
            // spinner, icon or text.
            case 202:
                activity.connectionBar.setVisibility(View.GONE);
                activity.connectionLayout.setVisibility(View.GONE);
                break;
            // 200 and 203 produce the same view state: the fail icon replaces the spinner, the
            // text reads not_connected, and both the bar and the layout are visible.
            case 200:
                activity.connectionProgress.setVisibility(View.GONE);
                activity.connectionFailIcon.setVisibility(View.VISIBLE);
                activity.connectionStateText.setText(activity.getResources().getString(R.string.not_connected));
                activity.connectionBar.setVisibility(View.VISIBLE);
                activity.connectionLayout.setVisibility(View.VISIBLE);
                break;
            case 203:
                activity.connectionProgress.setVisibility(View.GONE);
                activity.connectionFailIcon.setVisibility(View.VISIBLE);
                activity.connectionStateText.setText(activity.getResources().getString(R.string.not_connected));
                activity.connectionBar.setVisibility(View.VISIBLE);
                activity.connectionLayout.setVisibility(View.VISIBLE);
                break;
            case 204:
                activity.connectionBar.setVisibility(View.GONE);
                activity.connectionLayout.setVisibility(View.GONE);
                break;
        }
    }

}
