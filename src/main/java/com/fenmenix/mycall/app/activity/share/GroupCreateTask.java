/*
 * Finishes creating a group chat after the server has returned a group id. doInBackground passes
 * the entity to activity.createGroupChat, and onPostExecute passes its Boolean result to
 * onGroupCreated. On success it saves the group, each member and the current user. It then saves a
 * notice and a text record listing the invited members, and two seconds later
 * GroupChatOpenRunnable opens the chat. Failure or cancellation shows an error text, and
 * CreateFailedDismissRunnable or CancelledDismissRunnable closes the loading dialog two seconds
 * later.
 */
package com.fenmenix.mycall.app.activity.share;

import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.GroupChatCreateEntity;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.fenmenix.mycall.entity.MyCallMessage;

import java.util.ArrayList;

class GroupCreateTask extends AsyncTask {
    
    /**
     * Set in the background step and read later by onGroupCreated and GroupChatOpenRunnable; not
     * read before the task has run.
     */
    String groupId;
    private ArrayList<String> uids;

    final ShareSelectorActivity activity;

    GroupCreateTask(ShareSelectorActivity activity1) {
        activity = activity1;
    }

    /**
     * Only the first entity is used; groupId and uids are cached so the post-execute step can use
     * them.
     */
    protected Boolean createGroupInBackground(GroupChatCreateEntity... entity1) {
        groupId = entity1[0].getGid();
        uids = entity1[0].getUids();
        return activity.createGroupChat(entity1[0].getUids(), entity1[0].getGid());
    }

    protected void onGroupCreated(Boolean success) {
        super.onPostExecute(success);
        
        // A result that arrives after the task was cancelled is treated like a failure.
        if (success && !isCancelled()) {
            
            // 保存新建的群组信息
            try {
                
                // Errors while saving the group record are only printed, so member records and
                // messages are still saved.
                String groupName = GroupChatUtils.constructGroupName(uids);

                ChatDbUtils.createOrUpdateGroupChatInfo(UserInfoPrefs.getUserInfo(activity).getUid(), groupId, "",
                        groupName, System.currentTimeMillis(), GroupChatUtils.constructGroupImageByGID(groupId), false);

            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // 保存群中其他成员的信息
            for (String uid : uids) {
                GroupUserInfoEntity user = new GroupUserInfoEntity();
                user.setGroupid(groupId);
                user.setUid(uid);
                ChatDbUtils.saveGroupUserInfo(user);
            }
            
            // 保存自己在群中的信息
            GroupUserInfoEntity user = new GroupUserInfoEntity();
            user.setGroupid(groupId);
            user.setUid(UserInfoPrefs.getUserInfo(activity).getUid());
            ChatDbUtils.saveGroupUserInfo(user);

            GroupChatUtils.getChatRoom(groupId);

            // The text is the invite prefix, then names separated by commas, with the join suffix
            // after the last one. For uids [a, b] it reads prefix + "A," + "B" + join. A remark
            // name wins over the real name. With an empty uids list the text is only the prefix.
            StringBuffer sb = new StringBuffer();
            sb.append(activity.getResources().getString(R.string.chatselector_invite_by_owner));
            int mCount = uids.size();
            for (int ji = 0; ji < mCount; ji++) {
                UserInfoTable rm = ChatDbUtils.getUserInfo(uids.get(ji));
                if (ji == mCount - 1) {
                    if (TextUtils.isEmpty(rm.getFriendMark().getRemarkName())) {
                        sb.append(rm.getName() + activity.getResources().getString(R.string.group_msg_join));
                    } else {
                        sb.append(rm.getFriendMark().getRemarkName() + activity.getResources().getString(R.string.group_msg_join));
                    }
                } else {
                    if (TextUtils.isEmpty(rm.getFriendMark().getRemarkName())) {
                        sb.append(rm.getName() + ",");
                    } else {
                        sb.append(rm.getFriendMark().getRemarkName() + ",");
                    }
                }
            }

            // One id and one timestamp are shared by the notice and the text record, so both
            // describe the same event.
            String mid = org.jivesoftware.smack.packet.Packet.nextID();
            String timeMillis = String.valueOf(System.currentTimeMillis());
            UserInfoTable userinfo = UserInfoPrefs.getUserInfo(MyCallApplication.getInstance());

            // 保存通知消息
            MyCallMessage systemmessage = new MyCallMessage(2, groupId, userinfo.getUid(), userinfo.getPhone(),
                    "notice", sb.toString());
            systemmessage.setMid(mid);
            systemmessage.setTime(timeMillis);
            MessageManager.saveChatMessage(systemmessage, 2, "", true, true, null);

            // 保存文本消息
            MyCallMessage message = new MyCallMessage(2, groupId, userinfo.getUid(), userinfo.getPhone(),
                    "text", sb.toString());
            message.setMid(mid);
            message.setTime(timeMillis);

            MessageManager.saveMessageRecord(message, 2, sb.toString(), true, true, true);

            // The success text stays visible for 2000 ms before GroupChatOpenRunnable opens the
            // chat.
            activity.loadingDialog12.setMessage(activity.getResources().getString(R.string.chatselector_create_ok));
            activity.mainHandler.postDelayed(new GroupChatOpenRunnable(this), 2000);

        } else {
            // Reached when createGroupChat returned false or the task was cancelled before this
            // step.
            activity.loadingDialog12.setMessage(activity.getResources().getString(R.string.chatselector_group_create_error));
            activity.mainHandler.postDelayed(new CreateFailedDismissRunnable(this), 2000);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params is the GroupChatCreateEntity array passed to execute by
        // GroupCreateSuccessRunnable.
        return createGroupInBackground((GroupChatCreateEntity[]) params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.loadingDialog12.setMessage(activity.getResources().getString(R.string.chatselector_group_create_error));
        activity.mainHandler.postDelayed(new CancelledDismissRunnable(this), 2000);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The background result is always a Boolean from createGroupInBackground, so the cast
        // holds.
        onGroupCreated((Boolean) result);
    }
}
