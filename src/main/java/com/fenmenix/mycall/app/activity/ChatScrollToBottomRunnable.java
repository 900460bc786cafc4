/*
 * Runnable that selects the last item of the message list, index getCount() - 1; with an empty
 * adapter this passes -1.
 */
package com.fenmenix.mycall.app.activity;

class ChatScrollToBottomRunnable implements Runnable
{
    final ChatMessageActivity activity;

    ChatScrollToBottomRunnable(ChatMessageActivity messageActivity)
    {
        this.activity=messageActivity;
    }

    public void run()
    {
        activity.msgList.setSelection(activity.msgAdapter.getCount() - 1);
    }
}
