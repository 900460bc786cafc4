/*
 * Lists the recent conversations stored in MessageTable, with pinned ones first and the team
 * conversation left out, as targets for shared content. It can also open a separate contact or
 * group picker. When the intent has no "pagetag" extra, pageTag stays -999 and shareIntent is
 * built from the incoming intent. shareToContact or shareToGroup then read its "type", "content"
 * and "text" extras, send text through MessageManager, and hand each image to a new background
 * thread. When pageTag is set, a picker result is passed back to the caller with setResult instead
 * of being sent. Messages are loaded only when ShareIntentUtils.ensureLoggedIn returns true.
 */
package com.fenmenix.mycall.app.activity.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.socialcircle.PublishHelper;
import com.fenmenix.mycall.app.adapter.ShareMessageAdapter;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareToMessageActivity extends BaseActivity {
    
    private View backButton;
    
    private ListView messageListView;
    
    private View headerView;
    
    private TextView headerTitle;
    
    private List<MessageTable> recentMessages = new ArrayList<MessageTable>();
    
    private ShareMessageAdapter messageAdapter;
    
    /**
     * Maps a conversation uid to its index in recentMessages after sorting. When a uid appears
     * twice, the later index overwrites the earlier one.
     */
    private Map<String, Integer> messagePositions = new HashMap<String, Integer>();
    
    /**
     * Sender identity for group sends. It is read in onCreate before any share can run.
     */
    UserInfoTable currentUser;
    
    /**
     * Builds the confirmation text from the group name for group rows, or from the cached contact
     * name for one-to-one rows. The positive button carries the message to the click listener. A
     * null message shows nothing.
     */
    void showShareConfirm(MessageTable message) {
        if (message != null) {
            AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(ShareToMessageActivity.this);
            String messageString = null;
            if (message.isGroupMsg()) {
                messageString = getResources().getString(R.string.share_to_circle)
                        + message.getGroupName();
            } else {
                // The contact is read from the cache. A uid that is not in the cache is shown as
                // the uid itself.
                UserSimpleteInfoEntity user = ContactSimpleCache.contactCache.get(message.getUid());
                messageString = getResources().getString(R.string.share_to_friend)
                        + (user != null ? user.getName() : message.getUid());
            }
            builder.setMessage(messageString);
            builder.setPositiveButton(getResources().getString(R.string.base_ok),
                    new ShareTargetDialogClickListener(ShareToMessageActivity.this, message));
            builder.setNegativeButton(getResources().getString(R.string.base_cancel),
                    new ShareDialogDismissListener(this));
            builder.show();
        }
    }
    
    /**
     * Set only when pageTag is -999. shareToContact and shareToGroup dereference it, so they rely
     * on that case.
     */
    Intent shareIntent = null;
    
    UserInfoTable targetUser;
    
    /**
     * -999 is the value used when the "pagetag" extra is absent.
     */
    int pageTag=-999;
    
    Handler shareHandler = new ImageSendHandler(this);
    
    void shareToContact(UserInfoTable user) {
        TextMsgEntity text = new TextMsgEntity();
        if (shareIntent.getStringExtra("type").equals("text/")) {
            text.setContent(shareIntent.getStringExtra("content"));
            MessageManager.resendMessageByType(new MyCallMessage(1, null, user.getUid(), user.getPhone(),
                    "text", new Gson().toJson(text)),null);
            return;
        }
        if (shareIntent.getStringExtra("type").equals("image/")) {
            // For "image/" the content is a single Uri, resolved to a file path before the thread
            // starts.
            String absolutePath = PublishHelper.getRealPath(this, (Uri) shareIntent.getParcelableExtra("content"));
            targetUser = user;
            sendImageToContact(absolutePath, user);
            // The optional caption is sent immediately. Because the image work runs on its own
            // thread, the caption is not ordered after the image.
            String content = shareIntent.getStringExtra("text");
            if (!TextUtils.isEmpty(content)) {
                text.setContent(content);
                MessageManager.resendMessageByType(new MyCallMessage(1, null, user.getUid(), user.getPhone(),
                        "text", new Gson().toJson(text)),null);
            }
            return;
        }
        if (shareIntent.getStringExtra("type").equals("image/*")) {
            ArrayList<Uri> uriList = shareIntent.getParcelableArrayListExtra("content");
            targetUser = user;
            // A null Uri list skips the images, but the caption is still checked and sent.
            if (uriList != null) {
                for (Uri uri : uriList) {
                    final String path = PublishHelper.getRealPath(this, uri);
                    sendImageToContact(path, user);
                }
            }
            String content = shareIntent.getStringExtra("text");
            if (!TextUtils.isEmpty(content)) {
                text.setContent(content);
                MessageManager.resendMessageByType(new MyCallMessage(1, null, user.getUid(), user.getPhone(),
                        "text", new Gson().toJson(text)),null);
            }
            return;
        }
    }
    
    /**
     * Mirrors shareToContact for groups. Each message carries the group id plus the current user's
     * uid and phone instead of a recipient's.
     */
    void shareToGroup(String groupId) {
        TextMsgEntity text = new TextMsgEntity();
        if (shareIntent.getStringExtra("type").equals("text/")) {
            text.setContent(shareIntent.getStringExtra("content"));
            MessageManager.resendMessageByType(new MyCallMessage(2, groupId, currentUser.getUid(), currentUser.getPhone(),
                    "text", new Gson().toJson(text)),null);
            return;
        }
        if (shareIntent.getStringExtra("type").equals("image/")) {
            String absolutePath = PublishHelper.getRealPath(this, (Uri) shareIntent.getParcelableExtra("content"));
            sendImageToGroup(absolutePath, groupId);
            String content = shareIntent.getStringExtra("text");
            if (!TextUtils.isEmpty(content)) {
                text.setContent(content);
                MessageManager.resendMessageByType(new MyCallMessage(2, groupId, currentUser.getUid(), currentUser.getPhone(),
                        "text", new Gson().toJson(text)),null);
            }
            return;
        }
        if (shareIntent.getStringExtra("type").equals("image/*")) {
            ArrayList<Uri> uriList = shareIntent.getParcelableArrayListExtra("content");
            if (uriList != null) {
                for (Uri uri : uriList) {
                    final String path = PublishHelper.getRealPath(this, uri);
                    sendImageToGroup(path, groupId);
                }
            }
            String content = shareIntent.getStringExtra("text");
            if (!TextUtils.isEmpty(content)) {
                text.setContent(content);
                MessageManager.resendMessageByType(new MyCallMessage(2, groupId, currentUser.getUid(), currentUser.getPhone(),
                        "text", new Gson().toJson(text)),null);
            }
            return;
        }
    }
    
    /**
     * Only the activity and path are handed to the task. The user argument is not passed on, and
     * shareToContact sets targetUser before calling this.
     */
    private void sendImageToContact(String path, UserInfoTable user) {
        Thread thread = new Thread(new ThumbnailTask(ShareToMessageActivity.this, path));
        thread.start();
    }
    
    /**
     * Unlike the contact variant, the group id is passed straight to the task. Each call starts
     * its own thread.
     */
    private void sendImageToGroup(String path, String groupId) {
        Thread thread = new Thread(new ThumbnailWithCaptionTask(ShareToMessageActivity.this, path, groupId));
        thread.start();
    }
    
    /**
     * Fills in the display name and picture for every group message. No member list gives the
     * default group string. A stored group name wins when it is non-empty, otherwise a name is
     * built from at most the first 10 member uids. Missing group info also gives the default
     * string. For example, a 14-member group with no stored name is named from its first 10 uids.
     * The picture is set only when group info exists.
     */
    private void resolveGroupNames(List<MessageTable> messages) {
        for (MessageTable message : messages) {
            if (message.isGroupMsg()) {
                List<GroupUserInfoEntity> users = ChatDbUtils.getGroupUsers(message.getGid());
                if (users == null) {
                    String defaultGroupString = getResources().getString(R.string.group_chat);
                    message.setGroupName(defaultGroupString);
                } else {
                    ArrayList<String> userUids = new ArrayList<String>();
                    int maxUserCount = 10;
                    int userCount = 0;
                    for (GroupUserInfoEntity user : users) {
                        String userUid = user.getUid();
                        userUids.add(userUid);
                        userCount++;
                        if (userCount == maxUserCount) {
                            break;
                        }
                    }
                    GroupChatInfoTable groupChatInfoEntity = GroupChatUtils.getGroupChatInfoEntity(message
                            .getGid());
                    if (groupChatInfoEntity != null) {
                        if (TextUtils.isEmpty(groupChatInfoEntity.getName())) {
                            final String groupName = GroupChatUtils.constructGroupName(userUids);
                            message.setGroupName(groupName);
                        } else {
                            final String groupName = groupChatInfoEntity.getName();
                            message.setGroupName(groupName);
                        }
                        final String groupPIC = GroupChatUtils.constructGroupImageByGID(message.getGid());
                        message.setGroupPIC(groupPIC);
                    } else {
                        String defaultGroupString = getResources().getString(R.string.group_chat);
                        message.setGroupName(defaultGroupString);
                    }
                }
            }
        }
    }
    
    /**
     * Rewrites the list in place: the team conversation, matched on uid ignoring case, is dropped,
     * and pinned rows come before the rest. Each part keeps its original order. loadMessages
     * ignores the return value and relies on this in-place change.
     */
    private List<MessageTable> sortTopMessages(List<MessageTable> messages) {
        if (messages != null) {
            List<MessageTable> messagesTops = new ArrayList<MessageTable>();
            List<MessageTable> messagesNotTops = new ArrayList<MessageTable>();
            for (MessageTable message : messages) {
                if (message.getUid().equalsIgnoreCase(AppConstants.teamId)) {
                    continue;
                }
                if (message.isSetTop()) {
                    messagesTops.add(message);
                } else {
                    messagesNotTops.add(message);
                }
            }
            messages.clear();
            if (messagesTops != null && messagesTops.size() > 0) {
                messages.addAll(messagesTops);
            }
            if (messagesNotTops != null && messagesNotTops.size() > 0) {
                messages.addAll(messagesNotTops);
            }
        }
        return messages;
    }
    
    /**
     * The header must be added before setAdapter. The adapter starts with null items and gets its
     * data in loadMessages.
     */
    private void initViews() {
        ((TextView)findViewById(R.id.top_title)).setText(getResources().getString(
                R.string.select_friend));
        
        backButton = findViewById(R.id.top_btn_left);
        backButton.setVisibility(View.VISIBLE);
        
        messageListView = (ListView)findViewById(R.id.listView);
        
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_share_message_list_header,
                null);
        headerTitle = (TextView)headerView.findViewById(R.id.textView);
        
        messageListView.addHeaderView(headerView);
        messageListView.setOnItemClickListener(new ShareMessageItemClickListener(this));
        headerTitle.setOnClickListener(new SelectContactClickListener(this));
        
        messageAdapter = new ShareMessageAdapter(this, null);
        messageListView.setAdapter(messageAdapter);
        
        backButton.setOnClickListener(new FinishActivityClickListener(this));
    }
    
    /**
     * Reads every MessageTable row ordered by id descending. A DbException leaves the list empty.
     * Names are resolved and rows sorted before indexMessages runs, so the recorded positions
     * match what the adapter shows.
     */
    private void loadMessages() {
        List<MessageTable> tableMessages = null;
        try {
            tableMessages = DbHelper.getInstance().getUserDb().findAll(com.lidroid.xutils.db.sqlite.Selector.from(MessageTable.class)
                    .orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        recentMessages.clear();
        if (tableMessages != null) {
            recentMessages.addAll(tableMessages);
        }
        
        resolveGroupNames(recentMessages);
        sortTopMessages(recentMessages);
        
        indexMessages();
        
        messageAdapter.setItems(recentMessages);
        messageAdapter.notifyDataSetChanged();
    }
    
    private void indexMessages() {
        messagePositions.clear();
        if (recentMessages != null) {
            for (int i = 0; i < recentMessages.size(); i++) {
                MessageTable message = recentMessages.get(i);
                messagePositions.put(message.getUid(), i);
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Request 45 is handled whatever the result code: outside debug builds the screen closes,
        // and in debug it reloads the list.
        if (requestCode == 45) {
            if (!MyCallApplication.debug) {
                finish();
            } else {
                loadMessages();
            }
            return;
        }
        // For request 6, "selectedtype" 1 carries a UserInfoTable and 2 a GroupChatInfoTable under
        // "selecteddata". Both paths then show the success toast and finish, including when
        // pageTag is set and the result is only handed back to the caller.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    // Defaults to 0 when the extra is absent, and 0 matches neither branch.
                    int dataType = -1;
                    dataType = data.getIntExtra("selectedtype", 0);
                    
                    // 用户
                    if (dataType == 1) {
                        if(pageTag==-999){
                            final UserInfoTable contact = (UserInfoTable)data
                                    .getSerializableExtra("selecteddata");
                            shareToContact(contact);
                        }else{
                            setResult(RESULT_OK, data);
                        }
                        
                    }
                    // 群
                    else if (dataType == 2) {
                        if(pageTag==-999){
                            GroupChatInfoTable groupContact = (GroupChatInfoTable)data
                                    .getSerializableExtra("selecteddata");
                            shareToGroup(groupContact.getGroupId());
                        }else{
                            setResult(RESULT_OK, data);
                        }
                        
                    }
                    Toast.makeText(this, getResources().getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                    ShareToMessageActivity.this.finish();
                    break;
                case 45:
                    ShareToMessageActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_message);
        
        currentUser = UserInfoPrefs.getUserInfo(this);
        initViews();
        
        // pageTag is read before shareIntent is built, so the branch below sees the final value.
        pageTag = getIntent().getIntExtra("pagetag", -999);
        if(pageTag==-999){
            shareIntent = ShareIntentUtils.buildShareIntent(this, getIntent());
        }
        
        // Loading is skipped unless the login check returns true, and the list then keeps the
        // empty adapter from initViews.
        if (ShareIntentUtils.ensureLoggedIn(this)) {
            loadMessages();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
}
