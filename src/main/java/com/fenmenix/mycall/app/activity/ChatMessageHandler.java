/*
 * Main-thread dispatcher for ChatMessageActivity, keyed on message code. It shows or hides the
 * warning bar and counts down the recording warning. It also adds, updates, removes and reloads
 * message rows, with the ChatMsgTable passed in msg.obj. Unlisted codes are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenmenix.mycall.db.ChatMsgTable;

/**
 * 主线程的Handler
 */
class ChatMessageHandler extends Handler{
    final ChatMessageActivity activity;
     ChatMessageHandler(ChatMessageActivity chatMessageActivity)
    {
        activity = chatMessageActivity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                activity.refreshNewMsgCount();
                break;
            case 102:
                // Code 102 shows the bar and 103 hides it; hiding uses INVISIBLE, so the bar keeps
                // its layout space.
                if(activity.warnBar.getVisibility() != View.VISIBLE) {
                    activity.warnBar.setVisibility(View.VISIBLE);
                }
                break;
            case 103:
                if(activity.warnBar.getVisibility() == View.VISIBLE) {
                    activity.warnBar.setVisibility(View.INVISIBLE);
                }
                break;
            case 104:
                // Shows the current remaining seconds, then decrements and schedules code 105 one
                // second later. For example, warnSeconds 10 shows 10s and leaves 9.
                activity.voiceWarnText.setText("本次录音剩余" + activity.warnSeconds + "s");
                if(activity.warnBar.getVisibility() != View.VISIBLE) {
                    activity.warnBar.setVisibility(View.VISIBLE);
                }

                activity.warnSeconds--;
                activity.uiHandler.sendEmptyMessageDelayed(105, 1000);

                activity.inVoiceMode = true;
                break;
            case 106:
                // Codes 106, 107 and 109 cast msg.obj to ChatMsgTable, so senders must put one
                // there.
                ChatMsgTable updateTable = (ChatMsgTable) msg.obj;
                activity.updateMessage(updateTable);
                break;
            case 107:
                ChatMsgTable addTable = (ChatMsgTable) msg.obj;
                activity.addMessage(addTable);
                break;
            case 109:
                ChatMsgTable deleteTable = (ChatMsgTable) msg.obj;
                activity.removeMessage(deleteTable);
                break;
            case 112:
                activity.reloadMessages();
                break;
        }
    }

}
