/*
 * Runs the screen for one group conversation. It reads the group id from the launching intent,
 * loads the newest page of stored group messages into a list adapter, and keeps that list in step
 * with the database by observing the message, group-info and tab-count tables. The in-memory
 * messages list and msgIndexMap, which maps each message id to its position, are shared state:
 * every change to messages here is followed by rebuildMessageIndex. Outgoing text, media,
 * locations, contact cards and forwards are wrapped as MyCallMessage objects and passed to
 * MessageManager, and results from picker and camera screens come back through onActivityResult.
 * The screen also drives voice recording and playback through one VoicePlayer, and it follows
 * member join, leave and kick events to keep the member count in the title current.
 */
package com.fenmenix.mycall.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.MyCallConfig.MediaSrcType;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.settings.MycallPlusActivity;
import com.fenmenix.mycall.app.adapter.GroupChatMsgAdapter;
import com.fenmenix.mycall.app.adapter.MenuAdapter;
import com.fenmenix.mycall.app.manager.ActiveChat;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.manager.MessageNotifier;
import com.fenmenix.mycall.app.manager.RecordListener;
import com.fenmenix.mycall.app.manager.VoicePlayer;
import com.fenmenix.mycall.app.manager.XmppMessageManager;
import com.fenmenix.mycall.app.module.cache.CacheConsts.CacheFileType;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.ReadyListener;
import com.fenmenix.mycall.app.module.chat.ChatMessageActions;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.module.multitalk.MemberStatusListener;
import com.fenmenix.mycall.common.VideoPublishHelper;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.ChatKeyUtils;
import com.fenmenix.mycall.common.tools.FaceFavoriteHelper;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity.PhotoBrowserType;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.widget.ChatMsgFaceView;
import com.fenmenix.mycall.widget.XListView;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.DbHelper.DataNotifyOperation;
import com.lidroid.xutils.exception.DbException;
import com.norromex.facesdk.FaceSDK;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group chat conversation screen with message list, media sending, and voice/video support.
 */
@SuppressLint("NewApi")
public class GroupChatMsgActivity extends BaseActivity implements View.OnTouchListener, RecordListener, MemberStatusListener, com.lidroid.xutils.DataObserver {

    // --- UI references ---
    TextView titleView;
    ImageView rightButton;
    XListView msgListView;
    GroupChatMsgAdapter messageAdapter;
    RelativeLayout newMsgAlertLayout;
    private RelativeLayout loadMoreMessages;
    private TextView newMsgText;
    RelativeLayout moreLayout;
    ImageView moreImage;
    EditText inputEdit;
    ImageView speechImage;
    private RelativeLayout audioMsgLayout;
    private RelativeLayout shortVideoLayout;
    private RelativeLayout audioCallLayout;
    /**
     * Holds the view with id img_send_speech; initViews looks up the speech button's background,
     * icon and volume-shine layouts inside this view, not in the whole window.
     */
    RelativeLayout refreshNewMsgCount;
    RelativeLayout sendSpeechBgLayout;
    ImageView sendSpeechView;
    RelativeLayout sendSpeechShineLayout;
    GridView moreGrid;
    RelativeLayout warnBar;
    TextView warnText;
    ChatMsgFaceView faceView;

    // --- Input mode constants ---
    private final int modeNone = 0;
    private final int modeVoice = 1;
    private final int modeKeyboard = 2;
    private final int modeEmoji = 3;
    private final int modeMore = 4;
    private final int modeSpeech = 5;
    /**
     * Holds the current panel mode, one of the constants above; onResume passes it back to
     * setInputMode so the input area returns to the same state after the screen comes back.
     */
    int inputMode = modeNone;
    int pageSize = 10;

    // --- Recording state ---
    boolean isRecordFinished = false;
    boolean isCancelled;
    boolean isRecording;
    AnimationDrawable audioAnimDrawable;
    ImageView audioAnimImage;
    ImageView audioImage;
    Handler delayHandler = new Handler();
    float touchY, touchX;
    /**
     * A value of -1 means no call state has been stored; isCallInProgress treats 1 and 2 as an
     * active call and every other value, including -1 and 3, as no call.
     */
    int callState = -1;
    private boolean isExpressMsg;
    /**
     * When 1, each accepted incoming message that brings the list to 20 or more entries also drops
     * the oldest entry. Example: with 19 messages shown, an add makes 20 and then removes index 0,
     * leaving 19.
     */
    int trimMode = 1;
    private int memberCount;
    private GroupChatMsgTable pendingVoiceMsg;
    private List<GroupChatMsgTable> messages = new ArrayList<GroupChatMsgTable>();
    /**
     * Maps each message id to its index in messages and is rebuilt from scratch after each list
     * change. If two rows share an id, the later index is the one kept.
     */
    private Map<String, Integer> msgIndexMap = new HashMap<String, Integer>();
    /**
     * Counts stored rows that the incoming-message filter dropped; loadOlderMessages adds it to
     * the adapter count so the next page offset also skips rows that were fetched but never shown.
     */
    private int filteredMsgCount;
    /**
     * Input type that setKeyboardEnabled restores on API level 10 and below when the keyboard is
     * turned back on.
     */
    int inputType;
    /**
     * When true, the next sendRecordedAudio call drops the recording and clears the flag, so only
     * one recording is skipped per setting.
     */
    boolean skipSendAudio = false;
    /**
     * Set by showMessageMenu for custom-face messages, recording whether the add-to-faces entry
     * was offered in the menu.
     */
    boolean canAddToFace;
    boolean autoScroll = true;
    GroupChatInfoTable groupInfo;
    UserInfoTable contactInfo;
    UserInfoTable currentUser = null;
    /**
     * openCamera sets this to the full path of the expected capture file, and request code 1 in
     * onActivityResult sends exactly that path.
     */
    String photoPath;
    /**
     * A single VoicePlayer does both recording and playback; this activity is its record listener,
     * and item taps install a per-message playback callback on it.
     */
    VoicePlayer audioRecorder;
    String groupId;
    /**
     * The message that the long-press menu and the forward result (request code 6) act on;
     * showMessageMenu reads its type, so it must be set before that method runs.
     */
    GroupChatMsgTable selectedMsg;
    private ActivityCallback messageListener;

    Handler messageHandler = new SendImageMessageHandler(this);

    // Receives data change notifications and recording warnings on the UI thread
    Handler recordHandler = new RecordStateHandler(this);

    /**
     * Added to CallManager in onResume and removed in onStop, so call-state callbacks arrive only
     * between those two lifecycle steps.
     */
    private ReadyListener callStateListener = new ReadyFlagCallback(this);

    /**
     * Loads the next page of older messages, starting after those already fetched.
     */
    final List<GroupChatMsgTable> loadOlderMessages() {
        // The offset is the number of rows already in the adapter plus those filtered out, so each
        // page continues where the previous one stopped, 20 rows at a time.
        int offset = messageAdapter.getCount() + filteredMsgCount;
        // Example: with 15 rows in the adapter and 5 filtered out earlier, the offset is 20, so
        // rows already fetched are not fetched again.
        List<GroupChatMsgTable> olderMsgs = ChatDbUtils.getGroupChatMsgsPage(groupId, 20, offset);
        return olderMsgs;
    }

    /**
     * Reloads the group record and sets the title to the group name followed by the member count
     * in parentheses, or to a fixed group label with the count when the name is empty. Two static
     * flags in GroupChatUtils request extra work: isNeedRefresh pushes the new group info into the
     * adapter, and isClearMsg empties the list. Each flag is reset right after its work, so the
     * work runs once per request.
     */
    private void refreshGroupInfo() {
        groupInfo = GroupChatUtils.getGroupChatInfoEntity(groupId);
        titleView.setText(TextUtils.isEmpty(groupInfo.getName())
                ? "群聊(" + memberCount + "人)"
                : groupInfo.getName() + "(" + memberCount + "人)");
        if (GroupChatUtils.isNeedRefresh) {
            messageAdapter.setGroupInfo(groupInfo);
            GroupChatUtils.isNeedRefresh = false;
        }
        if (GroupChatUtils.isClearMsg) {
            messages.clear();
            // The index is rebuilt before the adapter sees the empty list, so no message id still
            // points at a removed row.
            rebuildMessageIndex();
            messageAdapter.setMsgList(messages, groupInfo);
            messageAdapter.notifyDataSetChanged();
            GroupChatUtils.isClearMsg = false;
        }
    }

    /**
     * Builds an audio message from the recorder's last file path and duration, shows it locally
     * with sendAudioPlaceholder, then starts the upload. The time field is the current epoch time
     * in milliseconds, stored as a string. onFinish calls this only when the recording was not
     * cancelled.
     */
    private void sendRecordedAudio() {
        if (!skipSendAudio) {
            AudioMsgEntity audioContent = new AudioMsgEntity();
            audioContent.setTime(String.valueOf(System.currentTimeMillis()));
            audioContent.setLocalPath(audioRecorder.getRecordPath());
            audioContent.setAudioTimeLen(audioRecorder.getRecordDuration() + "");
            // The leading 2, the group id and the sender's uid and phone form the envelope used by
            // every group send in this class; the entity itself travels as JSON.
            MyCallMessage mycallMsg = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "audio", new Gson().toJson(audioContent));
            MessageManager.sendAudioPlaceholder(mycallMsg);
            MessageManager.uploadAudioMessage(this, mycallMsg, null);
        } else {
            skipSendAudio = false;
        }
    }

    /**
     * Shows the unread badge from the TabCountTable row with id 1, and hides it when that row is
     * missing or its count is zero or less. A database error is printed and leaves the badge as it
     * was.
     */
    final void updateTopNewMsgCount() {
        try {
            TextView topNewMsgNum = (TextView) findViewById(R.id.top_new_msg_num);
            TabCountTable tabCountNumTable = DbHelper.getInstance().getUserDb().findById(TabCountTable.class, 1);
            if (tabCountNumTable != null && tabCountNumTable.getCount() > 0) {
                topNewMsgNum.setVisibility(View.VISIBLE);
                topNewMsgNum.setText(tabCountNumTable.getCount() + "");
            } else {
                topNewMsgNum.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects every image message in adapter order and records the index of parseMsg among the
     * images only, so the browser opens on the picture that was tapped. Example: for text, image
     * A, audio, image B with B tapped, currentPosition is 1. If parseMsg is not found, the
     * position stays 0.
     */
    private PhotoBrowserEntity fillPhotoBrowserEntity(PhotoBrowserEntity photoPagerEntity, GroupChatMsgTable parseMsg) {
        List<GroupChatMsgTable> items = new ArrayList<GroupChatMsgTable>();
        // Works on a copy of the adapter's list, so changes to messages while this runs do not
        // affect the loop.
        items.addAll(messageAdapter.getMsgList());
        ArrayList<ImageMsgEntity> list = new ArrayList<ImageMsgEntity>();
        ArrayList<SCImageEntity> scList = new ArrayList<SCImageEntity>();
        int currentPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            GroupChatMsgTable itemEntity = items.get(i);
            if (itemEntity.getMsgType().equals("image")) {
                if (itemEntity.equals(parseMsg)) {
                    currentPosition = scList.size();
                }
                ImageMsgEntity imageEntity = new Gson().fromJson(itemEntity.getContent(), ImageMsgEntity.class);
                list.add(imageEntity);
                scList.add(toSCImageEntity(imageEntity));
            }
        }
        photoPagerEntity.setCurrentPosition(currentPosition);
        photoPagerEntity.setImages(scList);
        photoPagerEntity.setData(list);
        return photoPagerEntity;
    }

    private SCImageEntity toSCImageEntity(ImageMsgEntity imgMsg) {
        SCImageEntity scImageEntity = new SCImageEntity();
        scImageEntity.setMediaSrcType(MediaSrcType.MSG);
        scImageEntity.setImage(imgMsg.getNetPath());
        scImageEntity.setThumbnail(imgMsg.getThumbPath());
        scImageEntity.setLocalPath("file://" + imgMsg.getLocalPath());
        return scImageEntity;
    }

    /**
     * Reverses the given list in place and returns the same list object; null input returns null.
     * loadInitialMessages uses it to show the fetched page in the opposite order from the query.
     */
    public static List<GroupChatMsgTable> reverseMessages(List<GroupChatMsgTable> messagelist) {
        List<GroupChatMsgTable> records = messagelist;
        if (messagelist == null) {
            records = null;
        } else {
            Collections.reverse(records);
        }
        return records;
    }

    /**
     * Item views carry their adapter position as an Integer tag, and the tapped row is handled by
     * its message type. For audio, tapping the item that is already playing stops it and returns;
     * tapping another item stops the current playback first, then starts the new one.
     */
    void onMessageItemClick(View v) {
        int position = (Integer) v.getTag();
        final GroupChatMsgTable msgItem = (GroupChatMsgTable) messageAdapter.getItem(position);
        if (msgItem.getMsgType().equals("contact")) {
            ChatMessageActions.openContactInfo(this, msgItem);
        } else if (msgItem.getMsgType().equals("audio")) {
            if (messageAdapter.getPlayingMsg() == null) {
                messageAdapter.setPlayingMsg(msgItem, 2);
            } else if (messageAdapter.getPlayingMsg().equals(msgItem)) {
                messageAdapter.setPlayingMsg(null, 1);
                audioRecorder.stopPlaying();
                return;
            } else {
                audioRecorder.stopPlaying();
                messageAdapter.setPlayingMsg(msgItem, 2);
            }
            // The callback is installed before playback starts, so completion reaches
            // MediaPlayerCallback with the message and its position.
            audioRecorder.setPlayerCallback(new MediaPlayerCallback(this, msgItem, position));
            // Incoming audio is fetched through the cache loader before it plays; outgoing audio
            // plays straight from its local path, with the playing state set to 3 instead of 2.
            if (msgItem.isInComingMsg()) {
                playAudioMessage(msgItem);
            } else {
                AudioMsgEntity audioMsgEntity = new Gson().fromJson(msgItem.getContent(), AudioMsgEntity.class);
                messageAdapter.setPlayingMsg(msgItem, 3);
                audioRecorder.playFile(audioMsgEntity.getLocalPath());
            }
        } else if (msgItem.getMsgType().equals("image")) {
            openPhotoBrowser(msgItem);
        } else if (msgItem.getMsgType().equals("location")) {
            ChatMessageActions.openLocation(this, msgItem);
        } else if (msgItem.getMsgType().equals("express")) {
            ChatMessageActions.openCustomFace(this, msgItem);
        } else if (msgItem.getMsgType().equals("shortvideo")) {
            ChatMessageActions.openVideo(this, msgItem);
        }
    }

    /**
     * Asks for confirmation and hands the message to DeleteMessageConfirmListener when confirmed;
     * cancelling goes to NoOpDialogListener.
     */
    void showResendDialog(final GroupChatMsgTable item) {
        AlertDialog.Builder resend = IUtil.createAlertDialogBuilder(this);
        resend.setTitle("提示");
        resend.setMessage("确定重发消息？");
        resend.setPositiveButton("确定", new DeleteMessageConfirmListener(this, item));
        resend.setNegativeButton("取消", new NoOpDialogListener(this));
        resend.show();
    }

    /**
     * Leading and trailing whitespace is trimmed before the text is placed on the system clipboard
     * through the text-only ClipboardManager API.
     */
    public static void copyToClipboard(String text, Context ctx) {
        ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(ctx.CLIPBOARD_SERVICE);
        cmb.setText(text.trim());
    }

    /**
     * Returns early on a null or empty list; otherwise ThumbnailRunnable processes the paths on a
     * new background thread, so the work runs off the UI thread.
     */
    private void sendImages(ArrayList<String> PATH) {
        if (PATH == null || PATH.isEmpty()) {
            return;
        }
        Thread uploadThread = new Thread(new ThumbnailRunnable(this, PATH));
        uploadThread.start();
    }

    /**
     * Sets the message state to 1 and saves the row before any resend starts. Media whose upload
     * never finished goes back through the matching upload path under the original mid; every
     * other case resends the stored content unchanged through sendMessageByType or
     * MessageManager.resendMessageByType.
     */
    void resendMessage(final GroupChatMsgTable msg) {
        String msgType = msg.getMsgType();
        msg.setMsgState(1);
        ChatDbUtils.saveGroupChatMsg(msg);
        if (msgType.equals("text")) {
            sendMessageByType(msg.getMid(), groupId, msg.getContent(), msgType);
        } else if (msgType.equals("image")) {
            ImageMsgEntity imgContent = new Gson().fromJson(msg.getContent(), ImageMsgEntity.class);
            // Example: a photo with a local path but an empty thumbPath is uploaded again; one
            // that already has a thumbPath only has its message resent.
            if (!TextUtils.isEmpty(imgContent.getLocalPath()) && TextUtils.isEmpty(imgContent.getThumbPath())) {
                MyCallMessage mycallMsg = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "image", new Gson().toJson(imgContent));
                mycallMsg.setMid(msg.getMid());
                MessageManager.uploadImageMessage(this, mycallMsg, null);
            } else {
                sendMessageByType(msg.getMid(), groupId, msg.getContent(), msgType);
            }
        } else if (msgType.equals("contact")) {
            sendMessageByType(msg.getMid(), groupId, msg.getContent(), msgType);
        } else if (msgType.equals("audio")) {
            AudioMsgEntity audioContent = new Gson().fromJson(msg.getContent(), AudioMsgEntity.class);
            // Audio counts as unfinished when a local file exists but no network path was
            // recorded.
            if (!TextUtils.isEmpty(audioContent.getLocalPath()) && TextUtils.isEmpty(audioContent.getNetPath())) {
                MyCallMessage mycallMsg = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "audio", new Gson().toJson(audioContent));
                mycallMsg.setMid(msg.getMid());
                MessageManager.uploadAudioMessage(this, mycallMsg, null);
            } else {
                sendMessageByType(msg.getMid(), groupId, msg.getContent(), msgType);
            }
        } else if (msgType.equals("location")) {
            sendMessageByType(msg.getMid(), groupId, msg.getContent(), msgType);
        } else if (msgType.equals("audiocall")) {
            MyCallMessage mycallMsg = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "audiocall", msg.getContent());
            mycallMsg.setMid(msg.getMid());
            MessageManager.resendMessageByType(mycallMsg, null);
        } else if (msgType.equals("videocall")) {
            MyCallMessage mycallMsg = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "videocall", msg.getContent());
            mycallMsg.setMid(msg.getMid());
            MessageManager.resendMessageByType(mycallMsg, null);
        } else if (msgType.equals("express")) {
            ExpressMsgEntity contentEntity = new Gson().fromJson(msg.getContent(), ExpressMsgEntity.class);
            int faceType = FaceHelper.getFaceType(contentEntity.getContent(), contentEntity.getExpresionType());
            // Only custom faces of type 105 with a local file and no network path are uploaded
            // again; every other face is resent as stored.
            if (faceType == 105) {
                if (TextUtils.isEmpty(contentEntity.getLocalPath()) || !TextUtils.isEmpty(contentEntity.getNetPath())) {
                    sendMessageByType(msg.getMid(), groupId, msg.getContent(), msgType);
                } else {
                    MyCallMessage mycallMsg = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "express", new Gson().toJson(contentEntity));
                    mycallMsg.setMid(msg.getMid());
                    MessageManager.uploadExpressMessage(this, mycallMsg, null, 1);
                }
            } else {
                sendMessageByType(msg.getMid(), groupId, msg.getContent(), msgType);
            }
        } else if (msgType.equals("shortvideo")) {
            // Uses the entity already parsed by getEntity instead of parsing the content again.
            // With upload status 3 the message is resent with a null phone field; otherwise the
            // progress and status are reset to 0 and the row is saved again.
            VideoMsgEntity videoContent = (VideoMsgEntity) msg.getEntity();
            if (videoContent.getUploadStatus() == 3) {
                MyCallMessage mycallMsg = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), null, "shortvideo", new Gson().toJson(videoContent));
                mycallMsg.setMid(msg.getMid());
                MessageManager.resendMessageByType(mycallMsg, null);
            } else {
                videoContent.setUploadProgress(0);
                videoContent.setUploadStatus(0);
                ChatDbUtils.saveGroupChatMsg(msg);
            }
        }
    }

    /**
     * Ignores all of its arguments and posts code 109 to recordHandler; a new Message is built
     * each time because a Message cannot be sent twice.
     */
    private void sendTabCountUpdate(DataNotifyOperation op, Class<?> entityClass, String tableName, Object entity, int row) {
        Message msg2 = new Message();
        msg2.what = 109;
        recordHandler.sendMessage(msg2);
    }

    /**
     * Filters an older page, puts it in front of messages, and selects position msgList.size(),
     * which after the insert is the first row that was shown before. Null input is ignored. The
     * given list is changed in place by removeAll.
     */
    void appendHistoryMessages(List<GroupChatMsgTable> msgList) {
        if (msgList == null) {
            return;
        }
        List<GroupChatMsgTable> invalidMsgs = new ArrayList<GroupChatMsgTable>();
        for (GroupChatMsgTable msg : msgList) {
            // Because && binds tighter than ||, a row is dropped only when it is incoming and
            // either its sender has no cached user info and it is not a notice, or it fails
            // ChatKeyUtils.isValidMessage. Outgoing messages are never dropped.
            if (msg.isInComingMsg() && (GroupChatUtils.getUserInfoEntity(msg.getUid()) == null && !msg.getMsgType().equals("notice") || !ChatKeyUtils.isValidMessage(msg))) {
                invalidMsgs.add(msg);
            }
        }
        msgList.removeAll(invalidMsgs);
        // Added, not assigned, so the offset in loadOlderMessages counts filtered rows across
        // every page loaded so far.
        filteredMsgCount += invalidMsgs.size();
        messages.addAll(0, msgList);
        messageAdapter.setMsgList(messages, groupInfo);
        messageAdapter.notifyDataSetChanged();
        // Example: inserting 20 older rows selects index 20, the row that was first before the
        // insert, so the view does not jump.
        msgListView.setSelection(msgList.size());
        rebuildMessageIndex();
    }

    /**
     * Records the mode and reconfigures the input area. None, voice, keyboard and speech post
     * their panel changes to delayHandler with a 100 ms delay, hiding the soft keyboard first for
     * voice and keyboard. Emoji and more change views at once. Any other value only updates
     * inputMode.
     */
    void setInputMode(int mode) {
        this.inputMode = mode;
        switch (mode) {
            // The mode fields are final with constant initializers, which is what lets them serve
            // as case labels.
            case modeNone:
                delayHandler.postDelayed(new HideInputPanelRunnable(this), 100);
                break;
            case modeVoice:
                hideKeyboard();
                delayHandler.postDelayed(new ShowAudioPanelRunnable(this), 100);
                break;
            case modeKeyboard:
                hideKeyboard();
                delayHandler.postDelayed(new ShowKeyboardPanelRunnable(this), 100);
                break;
            case modeEmoji:
                moreImage.setImageResource(R.drawable.icon_add_img_more1);
                speechImage.setImageResource(R.drawable.icon_add_img_audio);
                moreLayout.setVisibility(View.GONE);
                refreshNewMsgCount.setVisibility(View.GONE);
                moreGrid.setVisibility(View.GONE);
                faceView.setVisibility(View.GONE);
                showKeyBoard(inputEdit);
                break;
            case modeMore:
                moreImage.setImageResource(R.drawable.icon_add_img_more1);
                speechImage.setImageResource(R.drawable.icon_add_img_audio);
                faceView.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                refreshNewMsgCount.setVisibility(View.GONE);
                moreGrid.setVisibility(View.GONE);
                break;
            case modeSpeech:
                delayHandler.postDelayed(new ResetInputPanelRunnable(this), 100);
                break;
        }
    }

    /**
     * Builds the remote URL from ServerUrlConfig.currentFileUrl plus the message's netPath and
     * requests it as a VOICE cache file; AudioDownloadCallback receives the result together with
     * the message and the parsed entity.
     */
    private void playAudioMessage(final GroupChatMsgTable msg) {
        final AudioMsgEntity audioMsgEntity = new Gson().fromJson(msg.getContent(), AudioMsgEntity.class);
        CacheImageLoader.getInstance(this).loadWithType(ServerUrlConfig.currentFileUrl + audioMsgEntity.getNetPath(), CacheFileType.VOICE, new AudioDownloadCallback(this, msg, audioMsgEntity));
    }

    /**
     * Appends a message unless its id is already indexed, so a repeated notification for the same
     * id is ignored. Whether the list was scrolled to the bottom is measured before the list
     * changes: if so the list moves to the new end, otherwise a banner shows the new message text
     * with expressions drawn at 30 sp.
     */
    final void addIncomingMessage(GroupChatMsgTable item) {
        int lastVisiblePosition = msgListView.getLastVisiblePosition();
        boolean reachedBottom = lastVisiblePosition == msgListView.getCount() - 1;
        if (!msgIndexMap.containsKey(item.getMid())) {
            messages.add(item);
            int size = messages.size();
            if (trimMode == 1 && size >= 20) {
                messages.remove(0);
            }
            rebuildMessageIndex();
            messageAdapter.setMsgList(messages, groupInfo);
            messageAdapter.notifyDataSetChanged();
            if (reachedBottom) {
                msgListView.setSelection(messageAdapter.getCount());
            } else {
                newMsgText.setText(SmileyHelper.buildExpressionSpan(this, item.getMessage(), IUtil.sp2px(this, 30)));
                newMsgAlertLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes the message to ChatDbUtils.updateGroupChatMsg; the in-memory list is not changed
     * here.
     */
    final void removeMessageRecord(GroupChatMsgTable item) {
        ChatDbUtils.updateGroupChatMsg(item);
    }

    /**
     * Looks up the row by id, removes it and rebuilds the index, because every later position
     * moves down by one; an unknown id is ignored. If the list was at the bottom, the scroll back
     * is posted 100 ms later. The conversation summary is then refreshed from what remains.
     */
    final void removeMessage(GroupChatMsgTable item) {
        int lastVisiblePosition = msgListView.getLastVisiblePosition();
        boolean reachedBottom = lastVisiblePosition == msgListView.getCount() - 1;
        Integer itemIndex = msgIndexMap.get(item.getMid());
        if (itemIndex != null) {
            messages.remove(itemIndex.intValue());
            rebuildMessageIndex();
            messageAdapter.setMsgList(messages, groupInfo);
            messageAdapter.notifyDataSetChanged();
            if (reachedBottom) {
                new Handler().postDelayed(new ScrollToBottomRunnable(this), 100);
            }
            updateLastMessageSummary(item);
        }
    }

    /**
     * Replaces the row that has the same id at its current position; removing and then adding at
     * one index keeps the order of the other rows. An unknown id is ignored.
     */
    final void updateMessage(GroupChatMsgTable item) {
        int lastVisiblePosition = msgListView.getLastVisiblePosition();
        boolean reachedBottom = lastVisiblePosition == msgListView.getCount() - 1;
        Integer itemIndex = msgIndexMap.get(item.getMid());
        if (itemIndex != null) {
            int index = itemIndex.intValue();
            messages.remove(index);
            messages.add(index, item);
            rebuildMessageIndex();
            messageAdapter.setMsgList(messages, groupInfo);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the conversation-list entry for this group in step after a removal. With no messages
     * left, its text is cleared and it is marked read. Otherwise the loop walks back from the last
     * adapter row and copies the first non-notice message's id and text. An audio message carries
     * over its own read flag, while any other type is marked read.
     */
    private void updateLastMessageSummary(GroupChatMsgTable item) {
        if (messageAdapter.getCount() == 0) {
            MessageTable msgTable = ChatDbUtils.getMessageByGid(item.getGroupid());
            if (msgTable != null) {
                msgTable.setMsg("");
                msgTable.setReaded(true);
                ChatDbUtils.updateMessage(msgTable, true);
            }
        } else {
            MessageTable msgTable = ChatDbUtils.getMessageByGid(item.getGroupid());
            for (int i = messageAdapter.getCount() - 1; i >= 0; i--) {
                GroupChatMsgTable replaceEntity = (GroupChatMsgTable) messageAdapter.getItem(i);
                if (!replaceEntity.getMsgType().equals("notice")) {
                    if (replaceEntity != null && msgTable != null) {
                        msgTable.setMid(replaceEntity.getMid());
                        msgTable.setMsg(replaceEntity.getMessage());
                        if (replaceEntity.getMsgType().equals("audio")) {
                            msgTable.setReaded(
                                new Gson().fromJson(replaceEntity.getContent(), AudioMsgEntity.class).isReaded()
                            );
                        } else {
                            msgTable.setReaded(true);
                        }
                        ChatDbUtils.updateMessage(msgTable, true);
                        return;
                    }
                } else if (i != 1) {
                    continue;
                } else {
                    msgTable.setMid("");
                    msgTable.setMsg("");
                    msgTable.setReaded(true);
                    ChatDbUtils.updateMessage(msgTable, true);
                }
            }
        }
    }

    /**
     * Opens PhotoBrowse with every image in the conversation, positioned on the tapped one; the
     * entity is passed whole as an intent extra.
     */
    private void openPhotoBrowser(GroupChatMsgTable parseMsg) {
        PhotoBrowserEntity photoPagerEntity = new PhotoBrowserEntity(PhotoBrowserType.MSG);
        photoPagerEntity = fillPhotoBrowserEntity(photoPagerEntity, parseMsg);
        Intent intent = new Intent(this, PhotoBrowse.class);
        intent.putExtra("PhotoBrowserEntity", photoPagerEntity);
        startActivity(intent);
    }

    /**
     * Subscribes to the three tables whose changes arrive in onDataChanged; onDestroy removes the
     * same three observers.
     */
    private void registerDbListeners() {
        DbHelper.getInstance().addObserver(this, GroupChatMsgTable.class);
        DbHelper.getInstance().addObserver(this, GroupChatInfoTable.class);
        DbHelper.getInstance().addObserver(this, TabCountTable.class);
    }

    /**
     * Needs the content view and groupId, so it runs after both are set in onCreate. The face
     * panel is put in group mode for this group, and face picks go to ExpressionSelectListener.
     */
    private void initFaceView() {
        this.faceView = (ChatMsgFaceView) findViewById(R.id.layout_msg_faceView);
        this.faceView.setIsGroup(true, this.groupId);
        this.faceView.setOnFaceItemClickListener(new ExpressionSelectListener(this));
    }

    /**
     * Posts ClearNewMessageCountRunnable 500 ms later through a new Handler tied to the calling
     * thread's looper.
     */
    private void scheduleDelayedTask() {
        new Handler().postDelayed(new ClearNewMessageCountRunnable(this), 500);
    }

    /**
     * Creates the ActivityHolder only once, so repeated calls keep the same listener.
     */
    private void ensureListener() {
        if (messageListener == null) {
            messageListener = new ActivityHolder(this);
        }
    }

    /**
     * Asks a camera app to write a JPEG into the mycall folder on external storage, creating the
     * folder first. photoPath first holds the folder and then the full file path, which request
     * code 1 reads later. The output and videoQuality keys are the literal strings behind
     * MediaStore.EXTRA_OUTPUT and EXTRA_VIDEO_QUALITY.
     */
    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoPath = Environment.getExternalStorageDirectory().toString() + "/mycall/";
        // The name is the local time as 14 digits, year through second, followed by .jpg.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        File dir = new File(photoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(photoPath, fileName);
        photoPath = photoPath + fileName;
        intent.putExtra("output", Uri.fromFile(file));
        intent.putExtra("android.intent.extra.videoQuality", 1);
        startActivityForResultWithAnim(intent, 1, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
    }

    final void openImagePicker() {
        ImageCompressor.pickImages(this, 2, 9);
    }

    /**
     * Binds views and listeners; it reads groupInfo and groupId, so onCreate must load both first.
     * Most clickable views get their own GroupChatClickListener instance. The more grid gets eight
     * entries, each a map holding an icon drawable id and a label, in the order MenuAdapter shows
     * them.
     */
    private void initViews() {
        this.newMsgAlertLayout = (RelativeLayout) findViewById(R.id.layout_new_msg_alert);
        this.newMsgText = (TextView) findViewById(R.id.tv_new_msg);
        this.newMsgAlertLayout.setOnClickListener(new GroupChatClickListener(this));
        this.titleView = (TextView) findViewById(R.id.top_title);
        ImageView backBtn = (ImageView) findViewById(R.id.top_btn_left);
        this.rightButton = (ImageView) findViewById(R.id.top_btn_right);
        // The member count comes from GroupChatUtils.constructGroupNum, and the join, kicked and
        // leave callbacks later adjust it.
        this.memberCount = GroupChatUtils.constructGroupNum(this.groupId);
        this.titleView.setText(TextUtils.isEmpty(this.groupInfo.getName())
                ? "群聊(" + this.memberCount + "人)"
                : this.groupInfo.getName() + "(" + this.memberCount + "人)");
        backBtn.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        backBtn.setVisibility(View.VISIBLE);
        this.rightButton.setBackgroundResource(R.drawable.icon_groupchat_topbar_setting);
        this.msgListView = (XListView) findViewById(R.id.lst_msgs);
        this.msgListView.setPullRefreshEnable(true);
        this.msgListView.setXListViewListener(new LoadMoreCallback(this));
        this.msgListView.setOnTouchListener(new RecordTouchListener(this));
        this.msgListView.setOnScrollListener(new ListScrollListener(this));
        this.moreLayout = (RelativeLayout) findViewById(R.id.layout_more);
        this.moreImage = (ImageView) findViewById(R.id.img_more);
        ImageView sendImage = (ImageView) findViewById(R.id.img_sendmsg);
        this.speechImage = (ImageView) findViewById(R.id.img_speech);
        this.inputEdit = (EditText) findViewById(R.id.edt_msg);
        this.inputEdit.requestFocus();
        this.inputEdit.setOnTouchListener(this);
        this.inputEdit.setOnClickListener(new GroupChatClickListener(this));
        this.moreImage.setOnClickListener(new GroupChatClickListener(this));
        sendImage.setOnClickListener(new GroupChatClickListener(this));
        this.speechImage.setOnClickListener(new GroupChatClickListener(this));
        backBtn.setOnClickListener(new GroupChatClickListener(this));
        this.audioMsgLayout = (RelativeLayout) findViewById(R.id.layout_audio_msg);
        this.shortVideoLayout = (RelativeLayout) findViewById(R.id.layout_shortvideo_msg);
        this.audioCallLayout = (RelativeLayout) findViewById(R.id.layout_audio_call);
        // loadMoreMessages is bound to the layout_video_call view and gets the same click listener
        // as the other call and media layouts.
        this.loadMoreMessages = (RelativeLayout) findViewById(R.id.layout_video_call);
        this.audioMsgLayout.setOnClickListener(new GroupChatClickListener(this));
        this.shortVideoLayout.setOnClickListener(new GroupChatClickListener(this));
        this.audioCallLayout.setOnClickListener(new GroupChatClickListener(this));
        this.loadMoreMessages.setOnClickListener(new GroupChatClickListener(this));
        this.refreshNewMsgCount = (RelativeLayout) findViewById(R.id.img_send_speech);
        this.sendSpeechBgLayout = (RelativeLayout) this.refreshNewMsgCount.findViewById(R.id.img_send_speech_bg_layout);
        this.sendSpeechView = (ImageView) this.refreshNewMsgCount.findViewById(R.id.img_send_speech_view);
        this.sendSpeechShineLayout = (RelativeLayout) this.refreshNewMsgCount.findViewById(R.id.img_send_speech_shine_layout);
        this.moreGrid = (GridView) findViewById(R.id.grd_more);
        this.speechImage.setVisibility(View.VISIBLE);
        this.rightButton.setVisibility(View.VISIBLE);
        // Installs the same touch listener a second time; onTouch consumes move events on the
        // input box.
        this.inputEdit.setOnTouchListener(this);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        Map<String, Object> emojiItem = new HashMap<String, Object>();
        emojiItem.put("icon", Integer.valueOf(R.drawable.icon_add_img_express));
        emojiItem.put("name", "表情");
        items.add(emojiItem);
        Map<String, Object> albumItem = new HashMap<String, Object>();
        albumItem.put("icon", Integer.valueOf(R.drawable.icon_add_img_photo));
        albumItem.put("name", "相册");
        items.add(albumItem);
        Map<String, Object> videoItem = new HashMap<String, Object>();
        videoItem.put("icon", Integer.valueOf(R.drawable.icon_add_img_video));
        videoItem.put("name", "短视频");
        items.add(videoItem);
        Map<String, Object> cameraItem = new HashMap<String, Object>();
        cameraItem.put("icon", Integer.valueOf(R.drawable.icon_add_img_camera));
        cameraItem.put("name", "拍照");
        items.add(cameraItem);
        Map<String, Object> locationItem = new HashMap<String, Object>();
        locationItem.put("icon", Integer.valueOf(R.drawable.icon_add_img_location));
        locationItem.put("name", "位置");
        items.add(locationItem);
        Map<String, Object> cardItem = new HashMap<String, Object>();
        cardItem.put("icon", Integer.valueOf(R.drawable.icon_add_img_card));
        cardItem.put("name", "名片");
        items.add(cardItem);
        Map<String, Object> audioCallItem = new HashMap<String, Object>();
        audioCallItem.put("icon", Integer.valueOf(R.drawable.icon_add_img_call));
        audioCallItem.put("name", "多人语音");
        items.add(audioCallItem);
        Map<String, Object> videoCallItem = new HashMap<String, Object>();
        videoCallItem.put("icon", Integer.valueOf(R.drawable.icon_add_img_video));
        videoCallItem.put("name", "多人视频");
        items.add(videoCallItem);
        this.moreGrid.setAdapter(new MenuAdapter(this, items));
        this.moreGrid.setOnItemClickListener(new ChatMenuItemClickListener(this));
        this.refreshNewMsgCount.setOnClickListener(new GroupChatClickListener(this));
        // SpeechTouchListener on the inner speech view handles the press-and-hold gestures for
        // recording.
        this.sendSpeechView.setOnTouchListener(new SpeechTouchListener(this));
        this.warnBar = (RelativeLayout) findViewById(R.id.warn_bar);
        this.warnText = (TextView) this.warnBar.findViewById(R.id.chatmsg_voice_warn_text);
    }

    /**
     * Ends both the pull-to-refresh and load-more states of the list and stamps the refresh time
     * with the current epoch time in milliseconds, as a string.
     */
    final void finishListRefresh() {
        msgListView.stopRefresh();
        msgListView.stopLoadMore();
        msgListView.setLastTime(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Does nothing while isCallInProgress reports an active call. The menu entries depend on
     * selectedMsg's type: text adds copy, while image, contact and short video offer forward and
     * delete. For custom faces of type 105, the GIF path comes from the face entity for incoming
     * messages, and for outgoing ones from the local file or else the face entity. The
     * add-to-faces entry appears only when FaceFavoriteHelper.isNewFace returns false.
     * isExpressMsg and canAddToFace keep the choice in fields.
     */
    final void showMessageMenu() {
        if (!isCallInProgress()) {
            String[] menuItems = null;
            String msgType = selectedMsg.getMsgType();
            if (msgType.equals("text")) {
                menuItems = new String[]{"复制", "转发", "删除"};
            } else if (msgType.equals("image")) {
                menuItems = new String[]{"转发", "删除"};
            } else if (msgType.equals("contact")) {
                menuItems = new String[]{"转发", "删除"};
            } else if (msgType.equals("location")) {
                menuItems = new String[]{"删除"};
            } else if (msgType.equals("audio")) {
                menuItems = new String[]{"删除"};
            } else if (msgType.equals("express")) {
                ExpressMsgEntity express = new Gson().fromJson(selectedMsg.getContent(), ExpressMsgEntity.class);
                int faceType = FaceHelper.getFaceType(express.getContent(), express.getExpresionType());
                if (faceType == 105) {
                    isExpressMsg = true;
                    String gifPath = null;
                    if (selectedMsg.isInComingMsg()) {
                        FaceEntity entity = FaceHelper.parseFaceEntity(express.getContent());
                        gifPath = entity != null ? entity.getGifSdPath(this) : null;
                    } else {
                        gifPath = express.getLocalPath();
                        if (gifPath == null || !new File(gifPath).exists()) {
                            FaceEntity entity = FaceHelper.parseFaceEntity(express.getContent());
                            if (entity != null) {
                                gifPath = entity.getGifSdPath(this);
                            }
                        }
                    }
                    boolean isNewFace = FaceFavoriteHelper.isNewFace(gifPath);
                    if (isNewFace) {
                        menuItems = new String[]{"删除"};
                        canAddToFace = false;
                    } else {
                        menuItems = new String[]{"添加到表情", "删除"};
                        canAddToFace = true;
                    }
                } else {
                    isExpressMsg = false;
                    menuItems = new String[]{"删除"};
                }
            } else if (msgType.equals("shortvideo")) {
                menuItems = new String[]{"转发", "删除"};
            }
            AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(this);
            builder.setTitle("请选择");
            builder.setItems(menuItems, new MessageMenuClickListener(this));
            AlertDialog messageOptions = builder.show();
            // Tapping outside the dialog closes it without choosing an entry.
            messageOptions.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Starts TabsActivity with no animation only when it is not already on the ActivityStack;
     * onBackPressed calls this before the default back handling finishes this screen.
     */
    final void backToTabs() {
        if (!ActivityStack.getInstance().hasPage(TabsActivity.class)) {
            startActivityWithAnim(new Intent(this, TabsActivity.class), 0, 0);
        }
    }

    /**
     * Example: callState 1 or 2 returns true, while -1, 3 or any other value returns false.
     */
    final boolean isCallInProgress() {
        boolean callActive = false;
        if (callState != -1) {
            if (callState == 1) {
                callActive = true;
            } else if (callState == 2) {
                callActive = true;
            } else if (callState == 3) {
                callActive = false;
            }
        }
        return callActive;
    }

    /**
     * Fetches 20 rows at offset 0, reverses them, replaces a null result with an empty list, then
     * applies the same sender and validity filter as appendHistoryMessages. filteredMsgCount is
     * assigned, not added, because this is the first page. The adapter is created here, so the
     * other list methods must not run before this; the final setSelection scrolls to the last row.
     */
    private void loadInitialMessages() {
        messages = ChatDbUtils.getGroupChatMsgsPage(groupId, 20, 0);
        messages = reverseMessages(messages);
        if (messages == null) {
            messages = new ArrayList<GroupChatMsgTable>();
        }
        List<GroupChatMsgTable> removeGroup = new ArrayList<GroupChatMsgTable>();
        for (GroupChatMsgTable item : messages) {
            if (item.isInComingMsg() && (GroupChatUtils.getUserInfoEntity(item.getUid()) == null && !item.getMsgType().equals("notice") || !ChatKeyUtils.isValidMessage(item))) {
                removeGroup.add(item);
            }
        }
        messages.removeAll(removeGroup);
        filteredMsgCount = removeGroup.size();
        rebuildMessageIndex();
        messageAdapter = new GroupChatMsgAdapter(this, messages, groupInfo, msgListView);
        msgListView.setAdapter(messageAdapter);
        messageAdapter.notifyDataSetChanged();
        msgListView.setSelection(messageAdapter.getCount());
    }

    /**
     * Rebuilds the whole map in one pass over messages, so after any insert, removal or reorder
     * each id points at its current index.
     */
    private void rebuildMessageIndex() {
        msgIndexMap.clear();
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                GroupChatMsgTable row = messages.get(i);
                msgIndexMap.put(row.getMid(), i);
            }
        }
    }

    /**
     * From position onward, finds the first incoming audio message whose entity is not marked read
     * and starts it with playing state 2; every other row is skipped by recursing with position +
     * 1. Past the last row, playback state is cleared with null and 1. Example: from 5, with 5
     * outgoing, 6 incoming read audio and 7 incoming unread audio, row 7 plays. The recursion gets
     * one call deeper for each row skipped.
     */
    protected void playNextVoice(int position) {
        if (position <= messageAdapter.getCount() - 1) {
            pendingVoiceMsg = (GroupChatMsgTable) messageAdapter.getItem(position);
            if (pendingVoiceMsg.isInComingMsg()) {
                if (pendingVoiceMsg.getMsgType().equals("audio")) {
                    AudioMsgEntity audioMsgEntity = new Gson().fromJson(pendingVoiceMsg.getContent(), AudioMsgEntity.class);
                    if (!audioMsgEntity.isReaded()) {
                        messageAdapter.setPlayingMsg(pendingVoiceMsg, 2);
                        playAudioMessage(pendingVoiceMsg);
                        return;
                    }
                    playNextVoice(position + 1);
                    return;
                }
                playNextVoice(position + 1);
                return;
            }
            playNextVoice(position + 1);
            return;
        }
        messageAdapter.setPlayingMsg(null, 1);
    }

    // --- RecordListener and data change overrides ---

    @Override
    public void onRecordTime(int seconds, long audioLength) {
        // remaining is maxDurationSeconds minus the elapsed seconds. Example with a 60 s limit: at
        // 52 s remaining is 8, the warning shows 8 s and code 102 is posted; at 60 s remaining is
        // 0, so code 103 is posted and recording stops.
        int remaining = MyCallConfig.maxDurationSeconds - seconds;
        if (remaining <= 10 && remaining > 0) {
            warnText.setText("本次录音剩余" + remaining + "s");
            recordHandler.sendEmptyMessage(102);
        } else if (remaining <= 0) {
            recordHandler.sendEmptyMessage(103);
            audioRecorder.stopRecording();
        }
    }

    @Override
    public void onProgress(long fileSize) {
    }

    /**
     * TabCountTable changes go to sendTabCountUpdate. Adds, updates and deletes of this group's
     * messages are posted to recordHandler with codes 107, 106 and 108 and the row as obj. Updates
     * to this group's info replace groupInfo, turn input on or off by the kicked flag and retitle;
     * setInputEnabled and refreshTitle switch to the UI thread when needed. Rows for other groups
     * and any other operation are ignored.
     */
    @Override
    public void onDataChanged(DataNotifyOperation op, Class<?> entityClass, String tableName, Object entity, int row) {
        if (entityClass.equals(TabCountTable.class)) {
            sendTabCountUpdate(op, entityClass, tableName, entity, row);
            return;
        }
        Message message = new Message();
        switch (op) {
            case FLAG_ADD:
                if (entityClass.isInstance(entity) && (entity instanceof GroupChatMsgTable)) {
                    GroupChatMsgTable entityMsg = (GroupChatMsgTable) entity;
                    // Rows belonging to other groups reach this observer too, so the group id is
                    // compared before anything is posted.
                    if (entityMsg.getGroupid().equals(groupId)) {
                        message.obj = entityMsg;
                        message.what = 107;
                        recordHandler.sendMessage(message);
                        return;
                    }
                    return;
                }
                return;
            case FLAG_SAVE_OR_UPDATE:
                if (entityClass.isInstance(entity)) {
                    if (entity instanceof GroupChatInfoTable) {
                        GroupChatInfoTable groupEntity = (GroupChatInfoTable) entity;
                        if (groupEntity.getGroupId().equals(groupId)) {
                            groupInfo = groupEntity;
                            if (groupInfo.isKicked()) {
                                setInputEnabled(false);
                            } else {
                                setInputEnabled(true);
                            }
                            refreshTitle();
                            return;
                        }
                        return;
                    }
                    if (entity instanceof GroupChatMsgTable) {
                        GroupChatMsgTable entityMsg = (GroupChatMsgTable) entity;
                        if (entityMsg.getGroupid().equals(groupId)) {
                            message.obj = entityMsg;
                            message.what = 106;
                            recordHandler.sendMessage(message);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case FLAG_DELETE:
                if (entityClass.isInstance(entity) && (entity instanceof GroupChatMsgTable)) {
                    GroupChatMsgTable entityMsg = (GroupChatMsgTable) entity;
                    if (entityMsg.getGroupid().equals(groupId)) {
                        message.obj = entityMsg;
                        message.what = 108;
                        recordHandler.sendMessage(message);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Shows the String result, or a fixed failure text for any other value, posts 102 at once and
     * 103 one second later, and marks the recording finished so a later onFinish for the same
     * recording does nothing.
     */
    @Override
    public void onResult(Object result) {
        if (!isRecordFinished) {
            if (result != null && (result instanceof String)) {
                warnText.setText((String) result);
            } else {
                warnText.setText("录音失败");
            }
            recordHandler.sendEmptyMessage(102);
            recordHandler.sendEmptyMessageDelayed(103, 1000);
            isRecordFinished = true;
        }
    }

    /**
     * If the recording was not cancelled, it is sent; otherwise a cancelled note is shown and 103
     * is posted two seconds later. Either way, isRecordFinished stops a later onResult from
     * acting.
     */
    @Override
    public void onFinish(String file, long recordTime) {
        if (!isRecordFinished) {
            if (!isCancelled) {
                sendRecordedAudio();
            } else {
                warnText.setText("已取消");
                recordHandler.sendEmptyMessageDelayed(103, 2000);
            }
            isRecordFinished = true;
        }
    }

    // --- Message send helpers ---

    public void sendShortVideo(String mid, GroupChatMsgTable msgTable, VideoMsgEntity videoContent) {
        MyCallMessage mycallMsg = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "shortvideo", new Gson().toJson(videoContent));
        mycallMsg.setMid(mid);
        ChatMessageActions.startProgressTask(this, mycallMsg);
    }

    /**
     * Setting the given mid lets a resend keep the original message id instead of creating a new
     * one.
     */
    public void sendMessageByType(String mid, String gid, String content, String type) {
        MyCallMessage callMsg = new MyCallMessage(2, gid, this.currentUser.getUid(), this.currentUser.getPhone(), type, content);
        callMsg.setMid(mid);
        MessageManager.sendMessage(callMsg, null);
    }

    /**
     * On API level 10 and below, input type 0 (InputType.TYPE_NULL) stops the soft keyboard, and
     * inputType brings it back. On newer levels the window is set to keep the keyboard hidden for
     * both flag values, and EditText.setShowSoftInputOnFocus is called by reflection with the
     * opposite of forbidInput. Reflection failures are printed and ignored.
     */
    public void setKeyboardEnabled(boolean forbidInput) {
        if (Build.VERSION.SDK_INT <= 10) {
            if (forbidInput) {
                inputEdit.setInputType(0);
            } else {
                inputEdit.setInputType(inputType);
            }
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                if (forbidInput) {
                    setShowSoftInputOnFocus.invoke(inputEdit, false);
                } else {
                    setShowSoftInputOnFocus.invoke(inputEdit, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps levels 501 to 504 onto four volume backgrounds; any other level leaves the current
     * background.
     */
    @Override
    public void onAmplitudeLevel(int level) {
        switch (level) {
            case 501:
                sendSpeechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_one);
                return;
            case 502:
                sendSpeechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_two);
                return;
            case 503:
                sendSpeechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_three);
                return;
            case 504:
                sendSpeechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_four);
                return;
            default:
                return;
        }
    }

    /**
     * Runs the change at once on the main thread, or posts it with runOnUiThread otherwise, so
     * database and network callbacks can call it directly.
     */
    public void setInputEnabled(final boolean forbidInput) {
        Runnable runnable = new SetButtonVisibleRunnable(this, forbidInput);
        if (FileSizeFormatter.isMainThread()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }

    /**
     * Closes every activity on the stack except the five listed classes; onCreate calls it before
     * super.onCreate.
     */
    public void isThemeChanged() {
        List<Class<?>> ignoreClass = new ArrayList<Class<?>>();
        ignoreClass.add(TabsActivity.class);
        ignoreClass.add(MessageActivity.class);
        ignoreClass.add(ContactActivity.class);
        ignoreClass.add(CallRecordsActivity.class);
        ignoreClass.add(MycallPlusActivity.class);
        ActivityStack.getInstance().closePagesNotIn(ignoreClass);
    }

    /**
     * Adds the new members to memberCount, minus one if the current user is among them. Example:
     * three joiners including the current user raise a count of 5 to 7. Events for other groups
     * are ignored.
     */
    @Override
    public void join(String mychat_gid, String gid,
            String fuid, String fname, ArrayList<MemberListEntity> ml,
            String remark) {
        if (gid.equals(this.groupId)) {
            boolean selfInGroup = false;
            for (MemberListEntity setings : ml) {
                if (setings.getUid().equals(UserInfoPrefs.getSimpleUserInfo(this).getUid())) {
                    selfInGroup = true;
                }
            }
            this.memberCount += ml.size();
            if (selfInGroup) {
                this.memberCount--;
            }
            refreshTitle();
        }
    }

    protected void openContactSelector() {
        VideoPublishHelper.showPickerDialog(this, 5, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
    }

    /**
     * When self is true the count is left alone and input is turned off; otherwise one member is
     * subtracted. Events for other groups are ignored.
     */
    @Override
    public void kicked(String mychat_gid, String gid,
            String fuid, String fname, String kuid, String kname,
            boolean self, String reserved, String timestamp) {
        if (gid.equals(this.groupId)) {
            if (self) {
                setInputEnabled(false);
            } else {
                this.memberCount--;
            }
            refreshTitle();
        }
    }

    public void openGroupDetails() {
        Intent intent = new Intent();
        intent.setClass(this, GroupDetailsActivity.class);
        intent.putExtra("groupid", groupId);
        startActivity(intent);
    }

    /**
     * Subtracts one member for each leave event for this group and retitles.
     */
    @Override
    public void leave(String mychat_gid, String gid,
            String uid, String name, String reserved) {
        if (gid.equals(this.groupId)) {
            this.memberCount--;
            refreshTitle();
        }
    }

    /**
     * Uses the same main-thread check as setInputEnabled, because the member callbacks and
     * onDataChanged may call it from another thread.
     */
    public void refreshTitle() {
        Runnable runnable = new UpdateGroupTitleRunnable(this);
        if (FileSizeFormatter.isMainThread()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }

    /**
     * Only results with code -1 (Activity.RESULT_OK) are handled. Request code 1 sends the camera
     * photo at photoPath, 2 sends the PATH list, 3 sends a location, 4 a contact card, 5 a
     * short-video entity, and 6 forwards selectedMsg.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    ArrayList<String> camPATH = new ArrayList<String>();
                    camPATH.add(photoPath);
                    sendImages(camPATH);
                    return;
                case 2:
                    sendImages(data.getStringArrayListExtra("PATH"));
                    return;
                case 3:
                    LocationMsgEntity locationMsgEntity = (LocationMsgEntity) data.getSerializableExtra("location_data");
                    MessageManager.resendMessageByType(new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "location", new Gson().toJson(locationMsgEntity)), null);
                    return;
                case 4:
                    UserInfoTable userInfo = (UserInfoTable) data.getSerializableExtra("contact_data");
                    ContactMsgEntity contactEntity = new ContactMsgEntity();
                    // The chosen contact is stored inside the card as JSON, with the current epoch
                    // milliseconds as its time.
                    contactEntity.setUserInfoJson(new Gson().toJson(userInfo));
                    contactEntity.setTime(String.valueOf(System.currentTimeMillis()));
                    MyCallMessage callMsg = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "contact", new Gson().toJson(contactEntity));
                    MessageManager.resendMessageByType(callMsg, null);
                    return;
                case 5:
                    VideoMsgEntity videoMsgEntity;
                    // A missing or null videoentity extra shows a failure toast. Otherwise a
                    // placeholder message is sent and, when the entity has a video tag, the draft
                    // with that tag is deleted; any exception is printed and swallowed.
                    if (data.hasExtra("videoentity")) {
                        videoMsgEntity = (VideoMsgEntity) data.getSerializableExtra("videoentity");
                    } else {
                        videoMsgEntity = null;
                    }
                    if (videoMsgEntity != null) {
                        try {
                            MyCallMessage callMessage = new MyCallMessage(2, this.groupId, this.currentUser.getUid(), this.currentUser.getPhone(), "shortvideo", new Gson().toJson(videoMsgEntity));
                            MessageManager.sendVideoPlaceholder(callMessage);
                            if (!TextUtils.isEmpty(videoMsgEntity.getVideoTag())) {
                                SocialCircleDBUtils.getInstance().deleteVideoDraftByVideoTag2(videoMsgEntity.getVideoTag(), -1);
                                return;
                            }
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    Toast.makeText(this, "短视频获取失败", Toast.LENGTH_SHORT).show();
                    return;
                case 6:
                    // selectedtype 1 forwards to one user with leading value 1 and no group id
                    // through prepareAndSend; 2 forwards to another group through
                    // prepareAndResend; any other value does nothing. Both carry selectedMsg's raw
                    // type and content unchanged.
                    int forwardType = data.getIntExtra("selectedtype", 0);
                    if (forwardType == 1) {
                        UserInfoTable selecteduser = (UserInfoTable) data.getSerializableExtra("selecteddata");
                        MyCallMessage msg = new MyCallMessage(1, null, selecteduser.getUid(), selecteduser.getPhone(), this.selectedMsg.getMsgType(), this.selectedMsg.getContent());
                        MessageManager.prepareAndSend(msg, null);
                        return;
                    } else if (forwardType == 2) {
                        GroupChatInfoTable selectedgroup = (GroupChatInfoTable) data.getSerializableExtra("selecteddata");
                        MyCallMessage msg = new MyCallMessage(2, selectedgroup.getGroupId(), this.currentUser.getUid(), this.currentUser.getPhone(), this.selectedMsg.getMsgType(), this.selectedMsg.getContent());
                        MessageManager.prepareAndResend(msg, null);
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        backToTabs();
        super.onBackPressed();
    }

    /**
     * The current user and recorder exist before anything else, and isThemeChanged runs before
     * super.onCreate. requestWindowFeature(1), which is Window.FEATURE_NO_TITLE, must come before
     * setContentView. A missing group id or group record finishes the activity before any view is
     * bound. Otherwise the recorder listener, views, messages (which need the views), face panel,
     * listener holder and observers are set up in that order.
     */
    protected void onCreate(Bundle savedInstanceState) {
        this.currentUser = UserInfoPrefs.getUserInfo(this);
        this.audioRecorder = new VoicePlayer(this);
        isThemeChanged();
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.setContentView(R.layout.activity_group_chatmsg);
        FileSizeFormatter.setupStatusBar(this);
        groupId = this.getIntent().getStringExtra("groupid");
        if (TextUtils.isEmpty(groupId)) {
            DebugLog.logInfo((Object) "chatdev", "Can not get the group id!!!");
            finish();
            return;
        }
        DebugLog.logInfo((Object) "chatdev", (Object) ("Current groupid is " + groupId));
        groupInfo = GroupChatUtils.getGroupChatInfoEntity(groupId);
        if (groupInfo == null) {
            DebugLog.logInfo((Object) "chatdev", "Can not get the group info!!!");
            finish();
            return;
        }
        audioRecorder.setRecordListener(this);
        initViews();
        loadInitialMessages();
        initFaceView();
        ensureListener();
        registerDbListeners();
    }

    /**
     * Removes the observers added by registerDbListeners and releases FaceSDK.
     */
    protected void onDestroy() {
        super.onDestroy();
        DbHelper.getInstance().removeObserver(this, GroupChatMsgTable.class);
        DbHelper.getInstance().removeObserver(this, GroupChatInfoTable.class);
        DbHelper.getInstance().removeObserver(this, TabCountTable.class);
        FaceSDK.onDestroy();
    }

    /**
     * Only keyCode 4 (KeyEvent.KEYCODE_BACK) is handled; any other key returns false without
     * calling super. Back in none mode gets the default handling. In voice, keyboard and more
     * modes it only closes the panel and returns false. In emoji mode it closes the panel and also
     * passes the key on.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = false;
        if (keyCode == 4) {
            switch (inputMode) {
                case modeNone:
                    retValue = super.onKeyDown(keyCode, event);
                    break;
                case modeVoice:
                    hideKeyboard();
                    setInputMode(0);
                    break;
                case modeKeyboard:
                    hideKeyboard();
                    setInputMode(0);
                    break;
                case modeEmoji:
                    hideKeyboard();
                    setInputMode(0);
                    retValue = super.onKeyDown(keyCode, event);
                    break;
                case modeMore:
                    hideKeyboard();
                    setInputMode(0);
                    break;
                default:
                    break;
            }
        }
        return retValue;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * resetSender undoes the setSender made in onResume; an error from FaceSDK.onPause is printed
     * and ignored.
     */
    protected void onPause() {
        super.onPause();
        XmppMessageManager.resetSender();
        try {
            FaceSDK.onPause(this);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Marks this group as the active chat, clears its unread entry and notification, adds the
     * member and call listeners, and restores the input panel. If ChatDbUtils.getGroupChatInfo
     * returns null, the activity finishes. The local groupInfo hides the field: the kicked check
     * and title use this fresh record, while refreshGroupInfo reloads the field on its own.
     */
    protected void onResume() {
        super.onResume();
        XmppMessageManager.addMemberListener(this);
        XmppMessageManager.setSender(new ActiveChat(this.groupId, 2));
        // The unread key is built from the group id, an empty second part and the value 2, the
        // same value used in the ActiveChat sender above.
        String remote_key = MessageNotifier.getInstance().buildUnreadKey(this.groupId, "", 2);
        MessageNotifier.getInstance().removeUnread(remote_key);
        MessageNotifier.getInstance().cancelNotification();
        CallManager.addListener(callStateListener);
        setInputMode(this.inputMode);
        scheduleDelayedTask();
        GroupChatInfoTable groupInfo = ChatDbUtils.getGroupChatInfo(this.groupId);
        if (groupInfo == null) {
            finish();
            return;
        }
        refreshGroupInfo();
        if (groupInfo.isKicked()) {
            this.rightButton.setVisibility(View.INVISIBLE);
        } else {
            this.rightButton.setImageResource(R.drawable.icon_groupchat_topbar_setting);
            this.rightButton.setVisibility(View.VISIBLE);
            this.rightButton.setOnClickListener(new GroupChatClickListener(this));
        }
        FaceSDK.onResume(this);
        // Recomputed on every resume, replacing any count adjusted by the join, kicked and leave
        // callbacks.
        this.memberCount = GroupChatUtils.constructGroupNum(this.groupId);
        this.titleView.setText(TextUtils.isEmpty(groupInfo.getName())
                ? "群聊(" + this.memberCount + "人)"
                : groupInfo.getName() + "(" + this.memberCount + "人)");
        this.faceView.hideOptionalTabs();
        this.faceView.refreshFavoriteFaces();
    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * Removes the member and call listeners added in onResume, clears the playing state in the
     * adapter and stops any audio that is still playing.
     */
    protected void onStop() {
        super.onStop();
        XmppMessageManager.removeMemberListener(this);
        CallManager.removeListener(callStateListener);
        messageAdapter.setPlayingMsg(null, 1);
        if (audioRecorder != null && audioRecorder.isPlaying()) {
            audioRecorder.stopPlaying();
        }
    }

    /**
     * Attached to the input box. ACTION_MOVE (action 2) events are consumed by returning true;
     * every other action returns false, so taps still reach the view's normal handling.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 2:
                break;
            default:
                switch (v.getId()) {
                }
                return false;
        }
        return true;
    }

    /**
     * Swaps the static audio icon for the animated one inside the given row and loops its frame
     * animation; the row's views and the drawable are kept in fields.
     */
    public void playVoiceAnim(View parentItem) {
        audioAnimImage = (ImageView) parentItem.findViewById(R.id.img_audio_anim);
        audioImage = (ImageView) parentItem.findViewById(R.id.img_audio);
        audioAnimImage.setVisibility(View.VISIBLE);
        audioImage.setVisibility(View.INVISIBLE);
        audioAnimDrawable = (AnimationDrawable) audioAnimImage.getBackground();
        audioAnimDrawable.setOneShot(false);
        audioAnimDrawable.start();
    }
}
