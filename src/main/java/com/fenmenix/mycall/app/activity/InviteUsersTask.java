/*
 * Invites the selected contacts into an existing group chat over XMPP and then records the result.
 * onPreExecute shows the progress dialog, doInBackground calls inviteUsers, and onPostExecute
 * passes the reply Message to onInviteResult. A null reply or an error Message ends in a toast or
 * dialog chosen by error code. Any other reply adds the members to the local group records, posts
 * a join notice and finishes the activity with the new uids as its result. inviteeUid is left in a
 * field for the dialog listeners to read afterwards.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.multitalk.GroupChatNewRoom;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.module.multitalk.XMUCInviteUser;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.GroupChatCreateEntity;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.fenmenix.mycall.net.ImServerConfig;
import com.fenmenix.mycall.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Message.Type;
import org.json.JSONArray;
import org.json.JSONException;

class InviteUsersTask extends AsyncTask<GroupChatCreateEntity, String, Message> {

    final ChatSelectorActivity activity;
    /**
     * Uids from the first entity, set in inviteUsers and used only after the reply, for member
     * records, the notice and the result intent.
     */
    private ArrayList<String> uids;
    /**
     * Uid of the user named in a 900 or 901 error reply; SendAddClickListener reads it later when
     * the user confirms.
     */
    String inviteeUid;

    InviteUsersTask(ChatSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * The invite goes to activity.selectedJids for activity.groupId, while uids from the entity
     * drive the local bookkeeping afterwards, so both lists must describe the same people. Only
     * entities[0] is read.
     */
    protected Message inviteUsers(GroupChatCreateEntity... entities) {
        this.uids = entities[0].getUids();
        return GroupChatUtils.invite(XmppConnector.getConnection(), this.activity.groupId, ImServerConfig.groupImHost, this.activity.selectedJids, "");
    }

    protected void onInviteResult(Message message) {
        super.onPostExecute(message);
        // A null reply is treated as a failed invite.
        if(message == null) {
            this.activity.progressDialog.dismiss();
            ToastUtil.showErrorToast(this.activity, this.activity.getResources().getString(R.string.chatselector_invite_error), 0);
        } else {
            JSONArray uidArray;
            // The progress dialog is closed once here for every error code; the success branch
            // closes it only at the very end.
            if(message.getType() == Type.error) {
                this.activity.progressDialog.dismiss();
                int errorCode = message.getError().getCode();
                // Codes 406 and 503 only show a toast, and any code not matched below falls back
                // to the generic invite-error toast.
                if(errorCode == 406) {
                    ToastUtil.showErrorToast(this.activity, this.activity.getResources().getString(R.string.chatselector_invite_repeat), 0);
                } else if(errorCode == 503) {
                    ToastUtil.showErrorToast(this.activity, this.activity.getResources().getString(R.string.chatselector_invite_upper_limit), 0);
                } else if(errorCode == 900) {
                    // The named user is read from the error's "x" extension as a JSON array
                    // string, and its first element becomes inviteeUid.
                    XMUCInviteUser inviteUser = (XMUCInviteUser)message.getError().getExtension("x", "mycall:x:user");
                    if(inviteUser == null) {
                        ToastUtil.showErrorToast(this.activity, this.activity.getResources().getString(R.string.chatselector_invite_error), 0);
                    } else {
                        try {
                            uidArray = new JSONArray(inviteUser.getUid());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            uidArray = null;
                        }

                        try {
                            this.inviteeUid = uidArray.getString(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(TextUtils.isEmpty(GroupChatUtils.getUserName(this.inviteeUid))) {
                            ToastUtil.showErrorToast(this.activity, this.activity.getResources().getString(R.string.chatselector_invite_error), 0);
                        }

                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, gravity 17 is
                        // Gravity.CENTER, the text size is in sp and the padding in pixels.
                        AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(this.activity);
                        TextView textView = new TextView(this.activity);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                        textView.setGravity(17);
                        textView.setTextSize(20.0F);
                        textView.setPadding(0, 20, 0, 20);
                        textView.setText(GroupChatUtils.getUserName(this.inviteeUid) + this.activity.getResources().getString(R.string.chatselector_invite_decline));
                        builder.setView(textView);
                        // The OK button closes the dialog with no further action.
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.base_ok), new DeclineDialogListener(this));
                        builder.show();
                    }
                } else if(errorCode == 901) {
                    // Same extraction as code 900, but the dialog offers to send a friend request
                    // to that user.
                    XMUCInviteUser inviteUser = (XMUCInviteUser)message.getError().getExtension("x", "mycall:x:user");
                    if(inviteUser == null) {
                        ToastUtil.showErrorToast(this.activity, this.activity.getResources().getString(R.string.chatselector_invite_error), 0);
                    } else {
                        try {
                            uidArray = new JSONArray(inviteUser.getUid());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            uidArray = null;
                        }

                        try {
                            this.inviteeUid = uidArray.getString(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(TextUtils.isEmpty(GroupChatUtils.getUserName(this.inviteeUid))) {
                            ToastUtil.showErrorToast(this.activity, this.activity.getResources().getString(R.string.chatselector_invite_error), 0);
                        }

                        AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(this.activity);
                        builder.setMessage(GroupChatUtils.getUserName(this.inviteeUid) + this.activity.getResources().getString(R.string.chatselector_invite_send_add));
                        // OK sends the friend request through SendAddClickListener, which reads
                        // the inviteeUid stored just above.
                        builder.setPositiveButton(this.activity.getResources().getString(R.string.base_ok), new SendAddClickListener(this));
                        builder.setNegativeButton(this.activity.getResources().getString(R.string.base_cancel), new CancelDialogListener2(this));
                        builder.show();
                    }
                } else if(errorCode == 403) {
                    // Code 403 shows a centred explanation with an OK button that takes no further
                    // action.
                    AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(this.activity);
                    TextView textView = new TextView(this.activity);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    textView.setGravity(17);
                    textView.setTextSize(18.0F);
                    textView.setPadding(20, 20, 20, 20);
                    textView.setText(this.activity.getResources().getString(R.string.chatselector_invite_not_allow));
                    builder.setView(textView);
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.base_ok), new NotAllowedDialogListener(this));
                    builder.show();
                } else {
                    ToastUtil.showErrorToast(this.activity, this.activity.getResources().getString(R.string.chatselector_invite_error), 0);
                }
            } else {
                // Success path: the room gains the invited uids before the notice is composed, and
                // the activity finishes only after every local write.
                GroupChatNewRoom chatRoom = GroupChatUtils.getChatRoom(this.activity.groupId);
                chatRoom.addUser(this.uids);
                // The notice is the owner-invite prefix, then comma-separated names, with the join
                // text after the last one. Two uids named N1 and N2 give prefix + "N1,N2" +
                // joinText. A non-empty remark name wins over the plain name, and an empty uids
                // list leaves only the prefix.
                StringBuffer notice = new StringBuffer();
                notice.append(this.activity.getResources().getString(R.string.chatselector_invite_by_owner));
                int size = this.uids.size();
                String joinText = this.activity.getResources().getString(R.string.group_msg_join);

                for(int i = 0; i < size; ++i) {
                    UserInfoTable userInfo = ChatDbUtils.getUserInfo((String)this.uids.get(i));
                    String name;
                    if(TextUtils.isEmpty(userInfo.getFriendMark().getRemarkName())) {
                        name = userInfo.getName();
                    } else {
                        name = userInfo.getFriendMark().getRemarkName();
                    }

                    if(i == size - 1) {
                        notice.append(name + joinText);
                    } else {
                        notice.append(name + ",");
                    }
                }

                ChatDbUtils.cacheGroupImage(this.activity.groupId);
                UserInfoTable currentUser = UserInfoPrefs.getUserInfo(MyCallApplication.getInstance());
                // The notice is stored as a "notice" message from the current user, with a fresh
                // packet id and the current time in milliseconds.
                ChatDbUtils.sendGroupChatMessage(this.activity.groupId, currentUser.getUid(), org.jivesoftware.smack.packet.Packet.nextID(),
                        "notice", String.valueOf(System.currentTimeMillis()), 2, notice.toString(), "", false);
                // The TreeSet drops duplicate uids and sorts them, so saveGroupUserInfo is called
                // once per distinct uid. Unlike SelectionHelper, this set does not add the current
                // user.
                TreeSet memberSet = new TreeSet();
                Iterator iterator = this.uids.iterator();

                while(iterator.hasNext()) {
                    String uid = (String)iterator.next();
                    memberSet.add(uid);
                }

                iterator = memberSet.iterator();

                while(iterator.hasNext()) {
                    String memberUid = (String)iterator.next();
                    GroupUserInfoEntity userEntity = new GroupUserInfoEntity();
                    userEntity.setGroupid(this.activity.groupId);
                    userEntity.setUid(memberUid);
                    ChatDbUtils.saveGroupUserInfo(userEntity);
                }

                chatRoom.updateTempName(this.activity.groupId);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("groupinvitenew", this.uids);
                this.activity.progressDialog.dismiss();
                // -1 is RESULT_OK; the caller receives the invited uids under "groupinvitenew".
                this.activity.setResult(-1, intent);
                this.activity.finish();
            }
        }

    }

    @Override
    protected Message doInBackground(GroupChatCreateEntity... entities) {
        return this.inviteUsers(entities);
    }

    @Override
    protected void onPostExecute(Message message) {
        this.onInviteResult(message);
    }

    @Override
    protected void onPreExecute() {
        // The progress dialog shows the inviting message before the background work starts.
        super.onPreExecute();
        this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.chatselector_invite));
        this.activity.progressDialog.show();
    }
}
