/*
 * Renames a group chat for GroupEditNameActivity. onPreExecute shows a progress dialog stored in
 * the activity's loadingDialog4, and doInBackground sends the rename over the XMPP connection.
 * onPostExecute then either records the change locally and closes the screen after a second, or
 * shows an error. The Boolean result passes through the raw AsyncTask bridges, from doInBackground
 * to changeGroupName and from onPostExecute to onNameChanged. The activity's renameTask field is
 * cleared on failure and on cancel, and after the delay on success.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ImServerConfig;

import org.jivesoftware.smack.XMPPException;

class ChangeGroupNameTask extends AsyncTask {
	final GroupEditNameActivity activity;
	
	ChangeGroupNameTask(GroupEditNameActivity activity) {
		this.activity = activity;
	}

    /**
     * Builds the group address as groupId@groupImHost and sends the current text of nameEdit. Any
     * exception, XMPP or otherwise, is printed and turned into false instead of propagating, so
     * onNameChanged always receives a non-null Boolean.
     */
    protected Boolean changeGroupName(final Void params[])
    {
        Boolean bool;
        try
        {
            GroupChatUtils.changeGroupName(XmppConnector.getConnection(), activity.groupId + "@" + ImServerConfig.groupImHost, activity.nameEdit.getText().toString());
            bool = Boolean.valueOf(true);
        }
        catch (XMPPException xmppException)
        {
            xmppException.printStackTrace();
            bool = Boolean.valueOf(false);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            bool = Boolean.valueOf(false);
        }
        return bool;
    }

    /**
     * On success the order is fixed. A local notice message is written, the group row is renamed
     * and the cached group info is refreshed, all before the success result shows.
     */
    protected void onNameChanged(final Boolean result)
    {
        super.onPostExecute(result);
        if (result.booleanValue())
        {
            UserInfoTable self = UserInfoPrefs.getUserInfo(MyCallApplication.getInstance());
            long now = System.currentTimeMillis();
            // Inserts a "notice" message from the current user with a fresh Smack packet ID. Its
            // time is the current milliseconds as text, and its body is a fixed prefix followed by
            // the new name.
            ChatDbUtils.sendGroupChatMessage(activity.groupId, self.getUid(), org.jivesoftware.smack.packet.Packet.nextID(), "notice", String.valueOf(now), 2,
                    "\u4f60\u4fee\u6539\u7fa4\u540d\u4e3a" + activity.nameEdit.getText().toString(), "", false);
            ChatDbUtils.renameGroupChat(activity.groupId, activity.nameEdit.getText().toString());
            GroupChatUtils.updateGroupChatInfoEntity(activity.groupId);
            activity.loadingDialog4.showResult(true, activity.getResources().getString(R.string.group_edit_name_ok), 1000);
            (new Handler()).postDelayed(new GroupNameResultRunnable(this), 1000L);
        } else {
            activity.loadingDialog4.showResult(false, activity.getResources().getString(R.string.group_edit_name_error), 1000);
            // Clearing renameTask lets the user retry, and the activity stays open.
            activity.renameTask = null;
        }
    }

    /**
     * Raw-type bridge: the untyped AsyncTask calls this, which casts the parameters and delegates.
     */
    protected Object doInBackground(Object params[])
    {
        return changeGroupName((Void[])params);
    }

    protected void onCancelled()
    {
        super.onCancelled();
        activity.renameTask.cancel(true);
        activity.renameTask = null;
        activity.loadingDialog4.showResult(false, activity.getResources().getString(R.string.group_edit_name_error), 1000);
    }

    protected void onPostExecute(Object result)
    {
        onNameChanged((Boolean)result);
    }

    /**
     * The dialog is created and shown before the background work; the result and cancel paths
     * later reuse this same loadingDialog4.
     */
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingDialog4 = ViewHelper.createProgressDialog(activity, activity.getResources().getString(R.string.group_dialog_save), true, true);
        activity.loadingDialog4.show();
    }
}
