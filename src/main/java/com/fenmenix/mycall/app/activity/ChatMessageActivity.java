/*
 * Runs one conversation screen, either with a single friend or with the team chat selected by
 * AppConstants.teamId, showing stored messages and sending new ones through MessageManager. The
 * list is read from ChatMsgDao newest-first in pages of 20, reversed into oldest-first order in
 * the messages field, and mirrored by midIndex, which maps each message id to its position and is
 * rebuilt by each method here that changes the list. Between onStart and onStop the activity
 * observes ChatMsgTable and TabCountTable; onDataChanged filters the changes down to this
 * conversation and posts them as Message objects to uiHandler. The inputMode field decides which
 * input panel is shown, and VoicePlayer callbacks carry a recording through the voiceFinished and
 * skipAudioSend flags to sendVoiceMessage.
 */
package com.fenmenix.mycall.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.MyCallConfig.MediaSrcType;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.settings.MycallPlusActivity;
import com.fenmenix.mycall.app.adapter.ChatMsgAdapter;
import com.fenmenix.mycall.app.adapter.MenuAdapter;
import com.fenmenix.mycall.app.manager.ActiveChat;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.manager.MessageNotifier;
import com.fenmenix.mycall.app.manager.RecordListener;
import com.fenmenix.mycall.app.manager.VoicePlayer;
import com.fenmenix.mycall.app.manager.XmppMessageManager;
import com.fenmenix.mycall.app.module.FriendRequestHelper;
import com.fenmenix.mycall.app.module.cache.CacheConsts.CacheFileType;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.ReadyListener;
import com.fenmenix.mycall.app.module.chat.ChatMessageActions;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils.OnLoadOfflineCompleteListener;
import com.fenmenix.mycall.common.VideoPublishHelper;
import com.fenmenix.mycall.common.tools.ChatKeyUtils;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity.PhotoBrowserType;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.fenmenix.mycall.net.ImServerConfig;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.widget.ChatMsgFaceView;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.fenmenix.mycall.widget.ToastUtil;
import com.fenmenix.mycall.widget.XListView;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.DbHelper.DataNotifyOperation;
import com.lidroid.xutils.exception.DbException;
import com.norromex.facesdk.FaceSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click, long-click, touch, layout, recording and database-change listener for its own
 * views and services, so most callbacks below start by branching on a view id, a mode or a table
 * class. The static instance field points to the live activity only after onCreate has found
 * friendInfo, and onDestroy clears it.
 */
@SuppressLint("NewApi")
public class ChatMessageActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener, View.OnLongClickListener, RecordListener, com.lidroid.xutils.DataObserver {
    /** 当前Activity实例 */
    private static ChatMessageActivity instance = null;
    /** 主进程Handler */
    Handler mainHandler;
    /** 布局加载器 */
    private LayoutInflater inflater;
    /** 对方用户Id */
    String friendUid;
    /** 对方用户信息对象 */
    UserInfoTable friendInfo;
    /** 消息列表适配器对象 */
    ChatMsgAdapter msgAdapter;
    /** 输入工具栏二级菜单控件 */
    GridView moreGrid;
    /** 消息列表控件 */
    XListView msgList;
    /** 输入框控件 */
    EditText inputEdit;
    /** 语音按钮控件 */
    ImageView speechBtn;
    /** 更多按钮布局控件 */
    RelativeLayout moreLayout;
    /** 更多按钮控件 */
    ImageView moreBtn;
    /** 语音按钮布局控件 */
    RelativeLayout sendSpeechLayout;
    /** 语音按钮背景布局控件 */
    RelativeLayout sendSpeechBgLayout;
    /** 语音按钮图片控件 */
    ImageView sendSpeechView;
    /** 警告信息布局 */
    RelativeLayout warnBar;
    /** 语音按钮发光布局控件 */
    RelativeLayout speechShineLayout;
    /** 语音警告信息文字控件 */
    TextView voiceWarnText;
    /** 上一次长按的消息对象 */
    private ChatMsgTable longClickedMsg;
    /** 语音动画对象 */
    AnimationDrawable voiceAnim;
    /** 语音动画控件 */
    ImageView audioAnimView;
    /** 语音图标控件 */
    ImageView audioIconView;
    /** 表情视图控件 */
    ChatMsgFaceView faceView;
    /** 新消息提示 */
    RelativeLayout newMsgAlert;
    /** 新消息预览文字 */
    private TextView newMsgText;
    /** 语音消息布局控件 */
    private RelativeLayout audioMsgLayout;
    /** 短视频布局控件 */
    private RelativeLayout shortVideoLayout;
    /** 语音通话布局控件 */
    private RelativeLayout audioCallLayout;
    /** 视频通话布局控件 */
    private RelativeLayout videoCallLayout;
    
    
    /** 拍照得到的文件路径 */
    String cameraPath;
    /** 消息输入框的初始类型 */
    int inputType; 
    /** 正在播放的消息对象 */
    private ChatMsgTable currentAudioMsg;

    /** 当前登录用户信息 */
    private UserInfoTable currentUser;

    // 输入状态
    /** 初始状态 */
    private final int MODE_DEFAULT = 0;
    /** 更多二级菜单显示状态 */
    private final int MODE_MORE = 1;
    /** 语音二级菜单显示状态 */
    private final int MODE_SPEECH = 2;
    /** 键盘状态 */
    private final int MODE_KEYBOARD = 3;
    /** 表情面板状态 */
    private final int MODE_FACE = 4;
    /** 滚动列表状态 */
    private final int MODE_SCROLL = 5;
    /** 当前输入状态 */
    private int inputMode = MODE_DEFAULT;

    /** 消息列表更新 */
    private final int MSG_UPDATE_LIST = 112;
    /** 消息更新 */
    private final int MSG_UPDATE = 106;
    /** 新消息 */
    private final int MSG_ADD = 107;
    /** 删除消息 */
    private final int MSG_DELETE = 109;
    /** 刷新会话列表 */
    private final int MSG_REFRESH_TAB = 111;

    /**
     * Mode 1 makes addMessage drop the oldest entry once the list reaches 20 items.
     */
    int loadMode = 1;
    int warnSeconds = 10;

    private int pendingIndex = 0;
    boolean inVoiceMode = false;
    private boolean isMenuShown = false;
    /** 录音是否结束 */
    boolean voiceFinished = false;
    /** 录音与语音播放 */
    VoicePlayer voiceRecorder;
    /** 是否是群聊 */
    boolean isGroupChat = false;
    /** 进入该页面时是否自动滚动动到最底部 */
    private boolean autoScroll = true;
    /** 数据列表 */
    private List<ChatMsgTable> messages = new ArrayList<ChatMsgTable>();
    /** 消息ID对应的列表位置 */
    private Map<String, Integer> midIndex = new HashMap<String, Integer>();
    /** 取消发送语音消息标志 */
    boolean skipAudioSend = false;

    /** UI线程的消息接受处理对象 */
    Handler uiHandler = new ChatMessageHandler(this);
    
    Handler refreshHandler = new ImageSendHandler(this);

    /** 是否取消发送录音 */
    boolean cancelVoice = false;
    /** 录音状态 */
    int recordState = -1;
    boolean isLoadingHistory = false;

    /**
     * Registered with CallManager in onResume and removed in onStop, so it receives call state
     * changes from resume until the screen stops.
     */
    private ReadyListener callStateListener = new CallReadyListener(this);
    /**
     * Registered with GroupNetRequestUtils in onCreate under this class's name, and only after
     * friendInfo has been found.
     */
    private OnLoadOfflineCompleteListener offlineLoadListener = new OfflineLoadListener(this);

    /**
     * Reverses the given list in place and returns the same object, not a copy. The queries here
     * sort by id with the descending flag set, so reversing turns a newest-first page into the
     * oldest-first order the adapter shows.
     */
    public static List<ChatMsgTable> reverseList(List<ChatMsgTable> list) {
        Collections.reverse(list);
        return list;
    }

    /**
     * 显示消息图片
     */
    private void openPhotoBrowser(Context context, int index, List<ChatMsgTable> dataList) {
        // Builds the browser list from the image messages alone, so currentPosition is the clicked
        // image's place among images, not its place in dataList. Example: dataList [text, image A,
        // text, image B] with index 3 gives imgList [A, B] and currentPosition 1. If the clicked
        // item is not an image, currentPosition stays 0.
        PhotoBrowserEntity browseEntity = new PhotoBrowserEntity(PhotoBrowserType.MSG);
        ArrayList<SCImageEntity> imgList = new ArrayList<SCImageEntity>();
        
        //当前位置
        int currentPosition = 0;
        //当前点击的消息
        ChatMsgTable currentMsg = dataList.get(index);
        for (int x = 0; x < dataList.size(); x++) {
            ChatMsgTable msg = dataList.get(x);
            if (msg.getMsgType().equals("image")) {
                ImageMsgEntity imgMsgEntity = (ImageMsgEntity) msg.getEntity();
                SCImageEntity browserImg = new SCImageEntity();
                browserImg.setMediaSrcType(MediaSrcType.MSG);
                
                // The stored time string is parsed as a long; a non-numeric value throws
                // NumberFormatException and the browser is not opened.
                browserImg.setTime(Long.valueOf(msg.getTime()));
                browserImg.setImage(imgMsgEntity.getNetPath());
                browserImg.setThumbnail(imgMsgEntity.getThumbPath());
                browserImg.setLocalPath("file://" + imgMsgEntity.getLocalPath());
                imgList.add(browserImg);
                
                // Matching by mid works because the clicked message is itself in dataList;
                // imgList.size()-1 is the index of the image just added.
                if (currentMsg.getMid().equals(msg.getMid())) {
                    currentPosition = imgList.size()-1;
                }
            }
        }
        
        browseEntity.setCurrentPosition(currentPosition);
        browseEntity.setImages(imgList);
        Intent intent = new Intent(context, PhotoBrowse.class);
        intent.putExtra("PhotoBrowserEntity", browseEntity);
        context.startActivity(intent);
    }

    /**
     * 消息点击事件
     */
    private void onMsgItemClick(View view) {
        // The tag on a bubble view must be an Integer adapter position; the same position indexes
        // msgAdapter and is passed on to the audio listener and the photo browser.
        int index = (Integer) view.getTag();
        ChatMsgTable chatMsg = (ChatMsgTable) msgAdapter.getItem(index);

        if (chatMsg.getMsgType().equals("contact")) {
            ChatMessageActions.openContactInfo(this, chatMsg);

        } else if (chatMsg.getMsgType().equals("audio")) {
            // Audio clicks toggle the adapter's selection: with nothing selected the message
            // becomes selected with state 2; clicking the selected message again clears it with
            // state 1, stops playback and returns; clicking a different one stops the current
            // playback and selects the new one.
            if (msgAdapter.getSelectedMsg() == null) {
                msgAdapter.setSelectedMsg(chatMsg, 2);
            } else {
                if (msgAdapter.getSelectedMsg().equals(chatMsg)) {
                    // 状态：2+
                    msgAdapter.setSelectedMsg(null, 1);
                    // 状态：1+
                    voiceRecorder.stopPlay();
                    return;
                } else {
                    // 状态：2-
                    voiceRecorder.stopPlay();
                    msgAdapter.setSelectedMsg(chatMsg, 2);
                }
            }
            // A new listener carrying the message and its position is attached before every play,
            // so it is in place before the player starts.
            voiceRecorder.setPlayListener(new ChatAudioPlayerListener(this, chatMsg, index));
            // Incoming voice goes through the cache loader in playAudioMsg before playing, while
            // outgoing voice plays straight from the recorded local file and is marked with state
            // 3.
            if (chatMsg.isInComingMsg()) {
                playAudioMsg(chatMsg);
            } else {
                AudioMsgEntity entity = (AudioMsgEntity) chatMsg.getEntity();
                // 状态：3-
                msgAdapter.setSelectedMsg(chatMsg, 3);
                // 播放语音
                voiceRecorder.play(entity.getLocalPath());
            }

        } else if (chatMsg.getMsgType().equals("image")) {
            openPhotoBrowser(this, index, msgAdapter.getMessages());

        } else if (chatMsg.getMsgType().equals("location")) {
            ChatMessageActions.openLocation(this, chatMsg);

        } else if (chatMsg.getMsgType().equals("notfriendnotice")) {
            // The add-friend dialog targets the conversation partner in friendInfo, not a user
            // taken from the notice message.
            sendFriendRequest(friendInfo);

        } else if (chatMsg.getMsgType().equals("express")) {
            ChatMessageActions.openCustomFace(this, chatMsg);

        } else if (chatMsg.getMsgType().equals("news")) {
            ChatMessageActions.openNews(this, chatMsg);

        } else if (chatMsg.getMsgType().equals("shortvideo")) {
            ChatMessageActions.openVideo(this, chatMsg);

        }
    }
    
    /**
     * 显示重发窗口
     * 
     * @param message 需要重发的消息
     */
    private void showResendDialog(ChatMsgTable message){
    	// Opened from the failure icon click in onClick. The confirm button hands the failed
    	// message to ChatDeleteDialogListener; the cancel button uses EmptyDialogListener.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(getResources().getString(R.string.dialog_alert));
    	builder.setMessage(getResources().getString(R.string.dialog_resend_message));
    	builder.setPositiveButton(getResources().getString(R.string.base_ok),
    			new ChatDeleteDialogListener(this, message));
    	builder.setNegativeButton(getResources().getString(R.string.base_cancel),
    			new EmptyDialogListener(this));
    	builder.show();
    }

    /**
     * 发送加好友请求
     */
    private void sendFriendRequest(UserInfoTable userInfo) {
        String tip = getResources().getString(R.string.dialog_sending);
        // The progress dialog is created here and handed, together with this activity, to
        // ChatLoadCallback, which receives the result of the add-friend dialog.
        LoadingDialog loading = ViewHelper.createProgressDialog(this, tip, true, true);
        String sayHiMsg = getResources().getString(R.string.request_add_you_friend);
        FriendRequestHelper.showAddFriendDialog(this, 1, userInfo, sayHiMsg, new ChatLoadCallback(this, loading));
    }

    /**
     * 发送图片消息
     * 
     * @param path 图片物理路径
     */
    private void sendImages(ArrayList<String> path) {
        // A null or empty selection returns before any thread is started.
        if (path == null || path.isEmpty()) {
            return;
        }

        // Thumbnail work for the selected paths runs on a new background thread so file processing
        // stays off the UI thread.
        new Thread(new ImageThumbnailTask(this, path)).start();
    }

    /**
     * 重新发送消息
     * 
     * @param chatMsg
     */
    void resendMessage(ChatMsgTable chatMsg) {
        String msgType = chatMsg.getMsgType();
        // Team chats resend by writing the rows back to the database and sending a new group
        // message; only text and image types are sent again there, other types are just written
        // back.
        if (isGroupChat) {
            // 群聊
            ChatMsgTable message = ChatMsgDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("bindMid", "=", chatMsg.getMid()));
            if (message != null) {
                // 将之前的记录更新
                ChatMsgDao.getInstance().update(message);
            }
            // 更新当前记录
            ChatMsgDao.getInstance().update(chatMsg);

            // 群组消息发送
            if (msgType.equals("text")) {
                String msgJson = ((TextMsgEntity) chatMsg.getEntity()).getContent();
                MessageManager.sendGroupMessage(this, 1, msgJson);

            } else if (msgType.equals("image")) {
                String msgJson = ((ImageMsgEntity) chatMsg.getEntity()).getLocalPath().replaceFirst("file:///", "");
                MessageManager.sendGroupMessage(this, 2, msgJson);
            }

        } else {
            // 单聊
            chatMsg.setMsgState(1);
            // The row is saved with state 1 before any send, and every one-to-one branch below
            // copies the original mid onto the new MyCallMessage, so the resent message keeps the
            // identity of the stored row.
            ChatMsgDao.getInstance().updateColumns(chatMsg);
            if (msgType.equals("text")) {
                String msgJson = chatMsg.getContent();
                MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                        "text", msgJson);
                message.setMid(chatMsg.getMid());
                MessageManager.sendMessage(message, null);

            } else if (msgType.equals("image")) {
                ImageMsgEntity entity = (ImageMsgEntity) chatMsg.getEntity();
                // The upload branch is chosen when a local file exists but no thumbnail path was
                // stored; the entity JSON is uploaded again. Anything else resends the stored
                // content as it is. Example: localPath "/sdcard/a.jpg" with an empty thumbPath
                // takes the upload branch.
                if (!TextUtils.isEmpty(entity.getLocalPath()) && TextUtils.isEmpty(entity.getThumbPath())) {
                    // 图片上传失败
                    MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                            "image", new Gson().toJson(entity));
                    message.setMid(chatMsg.getMid());
                    MessageManager.uploadImageMessage(this, message, null);
                } else {
                    // 图片发送失败
                    MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                            "image", chatMsg.getContent());
                    message.setMid(chatMsg.getMid());
                    MessageManager.sendMessage(message, null);
                }

            } else if (msgType.equals("contact")) {
                //通讯录卡片
                MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                        "contact", chatMsg.getContent());
                message.setMid(chatMsg.getMid());
                MessageManager.sendMessage(message, null);
                
            } else if (msgType.equals("audio")) {
                AudioMsgEntity entity = (AudioMsgEntity) chatMsg.getEntity();
                // Same split as images, keyed on the network path: a local recording with no
                // netPath is uploaded again, anything else is resent from the stored content.
                if (!TextUtils.isEmpty(entity.getLocalPath()) && TextUtils.isEmpty(entity.getNetPath())) {
                    MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                            "audio", new Gson().toJson(entity));
                    message.setMid(chatMsg.getMid());
                    // 语音消息
                    MessageManager.uploadAudioMessage(this, message, null);
                } else {
                    // 语音文件发送失败
                    MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                            "audio", chatMsg.getContent());
                    message.setMid(chatMsg.getMid());
                    MessageManager.sendMessage(message, null);
                }
                
            } else if (msgType.equals("location")) {
                //地址位置
                MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                        "location", chatMsg.getContent());
                message.setMid(chatMsg.getMid());
                MessageManager.sendMessage(message, null);
                
            } else if (msgType.equals("express")) {
                ExpressMsgEntity entity = (ExpressMsgEntity) chatMsg.getEntity();
                // Only face type 105 goes through the local/net path check, mirroring the audio
                // case; every other expression type is resent from its stored content directly.
                if (FaceHelper.getFaceType(entity.getContent(), entity.getExpresionType()) == 105) {
                    if (!TextUtils.isEmpty(entity.getLocalPath()) && TextUtils.isEmpty(entity.getNetPath())) {
                        MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(),
                                friendInfo.getPhone(), "express", new Gson().toJson(entity));
                        message.setMid(chatMsg.getMid());
                        MessageManager.uploadExpressMessage(this, message, null, 1);
                    } else {
                        // 表情消息发送失败
                        MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(),
                                friendInfo.getPhone(), "express", chatMsg.getContent());
                        message.setMid(chatMsg.getMid());
                        MessageManager.sendMessage(message, null);
                    }
                } else {
                    MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                            "express", chatMsg.getContent());
                    message.setMid(chatMsg.getMid());
                    MessageManager.sendMessage(message, null);
                }
                
            } else if (msgType.equals("shortvideo")) {
                VideoMsgEntity videoentity = (VideoMsgEntity) chatMsg.getEntity();
                // Upload status 3 resends the video entity through resendMessageByType; any other
                // status resets progress and status to 0 and saves the row, without sending
                // anything from here.
                if(videoentity.getUploadStatus() == 3){
                    //上传失败
                    MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                            "shortvideo", new Gson().toJson(videoentity));
                    message.setMid(chatMsg.getMid());
                    MessageManager.resendMessageByType(message, null);
                }else{
                    videoentity.setUploadProgress(0);
                    videoentity.setUploadStatus(0);
                    ChatMsgDao.getInstance().updateColumns(chatMsg);
                }
            }
        }
    }
    
    /**
     * 未读数变更
     */
    private void onTabCountChanged(DataNotifyOperation operation, Class<?> tableClass, String whereBuilderString, Object entity, int count){
        // The operation, table and entity arguments are ignored; the change only produces a
        // MSG_REFRESH_TAB message, so the handling runs in uiHandler.
        Message msg = new Message();
        msg.what = MSG_REFRESH_TAB;
        uiHandler.sendMessage(msg);
    }
    
    /**
     * 插入历史消息
     */
    void prependHistory(List<ChatMsgTable> oldMsgs) {
        // Null input is ignored. Older messages go in front, and the selection is set to their
        // count so the row that was on top keeps its place. Example: 20 messages prepended to 35
        // shown makes the old first row index 20, which is selected. Every position shifts, so
        // midIndex is rebuilt.
        if (oldMsgs != null) {
            messages.addAll(0, oldMsgs);
            msgAdapter.setMessages(messages);
            msgAdapter.notifyDataSetChanged();
            msgList.setSelection(oldMsgs.size());
            rebuildMsgIndex();
        }
    }

    /**
     * 设置输入状态
     */
    void setInputMode(int mode) {
        // The mode is stored before any view work, so calling again with the same value, as
        // onResume does, replays it. Default, more, speech and scroll modes apply their panel
        // changes through runnables posted 100 ms later; more and speech hide the keyboard first,
        // so the panel change comes after the keyboard starts closing. Keyboard and face modes
        // change the views at once.
        inputMode = mode;
        switch (mode) {
            case MODE_DEFAULT: {
                mainHandler.postDelayed(new ChatMenuHideRunnable(this), 100);
            }
                break;
            case MODE_MORE: {
                hideKeyboard(); // 先隐藏键盘
                mainHandler.postDelayed(new ChatMenuShowRunnable(this), 100);
            }
                break;
            case MODE_SPEECH: {
                hideKeyboard();
                mainHandler.postDelayed(new ChatAudioKeyboardRunnable(this), 100);
            }
                break;
            case MODE_KEYBOARD: {
                // Keyboard mode resets both toolbar icons and hides all four panels before opening
                // the soft keyboard on the input field.
                moreBtn.setImageResource(R.drawable.icon_add_img_more1);
                speechBtn.setImageResource(R.drawable.icon_add_img_audio);
                moreLayout.setVisibility(View.GONE);
                sendSpeechLayout.setVisibility(View.GONE);
                moreGrid.setVisibility(View.GONE);
                faceView.setVisibility(View.GONE);
                showKeyBoard(inputEdit);
            }
                break;
            case MODE_FACE: {
                moreBtn.setImageResource(R.drawable.icon_add_img_more1);
                speechBtn.setImageResource(R.drawable.icon_add_img_audio);
                // Face mode shows the face panel inside moreLayout while keeping the more grid and
                // the speech pad hidden.
                faceView.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                sendSpeechLayout.setVisibility(View.GONE);
                moreGrid.setVisibility(View.GONE);
            }
                break;
            case MODE_SCROLL: {
                mainHandler.postDelayed(new ChatMenuResetRunnable(this), 100);
            }
                break;
            default:
                break;
        }
    }

    /**
     * 新消息加入列表
     */
    final void addMessage(ChatMsgTable chatMsg) {
        // A mid already in midIndex is ignored, so a repeated add notification does not create a
        // second row.
        if (!midIndex.containsKey(chatMsg.getMid())) {
            // Whether the list sat at its last row is read before the insert; once the message is
            // added the count grows and the comparison would no longer hold.
            boolean atBottom = msgList.getLastVisiblePosition() == msgList.getCount() - 1;
            messages.add(chatMsg);
            int size = messages.size();
            // In load mode 1 the list is capped: once the add makes it 20 long, the oldest entry
            // is dropped. Example: 19 shown plus one new gives 20, index 0 is removed and 19
            // remain. The index rebuild that follows accounts for the shifted positions.
            if (loadMode == 1 && size >= 20) {
                messages.remove(0);
            }
            rebuildMsgIndex();
            msgAdapter.setMessages(messages);
            msgAdapter.notifyDataSetChanged();
            if (atBottom) {
                // A reader already at the bottom is scrolled to the new row after 100 ms;
                // otherwise an incoming message shows the banner instead of moving the list.
                mainHandler.postDelayed(new ScrollToBottomTask(this), 100);
            } else if (chatMsg.isInComingMsg()) {
                // 不在底部时显示新消息提示
                String name = TextUtils.isEmpty(friendInfo.getFriendMark().getRemarkName()) ? friendInfo.getName()
                        : friendInfo.getFriendMark().getRemarkName();
                // The banner names the sender by remark name when one is set, else by profile
                // name, followed by the message text with smileys drawn at 30 dp.
                newMsgText.setText(SmileyHelper.buildExpressionSpan(this, name + ": " + chatMsg.getMessage(),
                        IUtil.dip2px(this, 30.0F)));
                newMsgAlert.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 从列表中删除消息
     */
    final void removeMessage(ChatMsgTable chatMsg) {
        // The position comes from midIndex, so the index must match messages or the wrong row
        // would be removed. Unknown mids are ignored.
        if (midIndex.containsKey(chatMsg.getMid())) {
            boolean atBottom = msgList.getLastVisiblePosition() == msgList.getCount() - 1;
            int index = midIndex.get(chatMsg.getMid()).intValue();
            messages.remove(index);
            rebuildMsgIndex();
            msgAdapter.setMessages(messages);
            msgAdapter.notifyDataSetChanged();
            if (atBottom) {
                // A reader who was at the bottom is scrolled back to the end after 100 ms, once
                // the list has shrunk.
                mainHandler.postDelayed(new ChatScrollEndRunnable(this), 100);
            }
        }
    }

    /**
     * 更新列表中的消息
     */
    final void updateMessage(ChatMsgTable chatMsg) {
        // Replaces the entry at the same position, so the message keeps its place; unknown mids
        // are ignored.
        if (midIndex.containsKey(chatMsg.getMid())) {
            boolean atBottom = msgList.getLastVisiblePosition() == msgList.getCount() - 1;
            int index = midIndex.get(chatMsg.getMid()).intValue();
            messages.remove(index);
            messages.add(index, chatMsg);
            rebuildMsgIndex();
            msgAdapter.setMessages(messages);
            msgAdapter.notifyDataSetChanged();
            if (atBottom) {
                mainHandler.postDelayed(new ScrollToBottomTask(this), 100);
            }
        }
    }

    /**
     * 初始化表情面板
     */
    private void initFaceView() {
        // Must run after friendInfo is set; the panel gets the team flag from isGroupChat and the
        // friend's uid, with its group flag passed as false.
        faceView = (ChatMsgFaceView) findViewById(R.id.layout_msg_faceView);
        faceView.setIsTeam(isGroupChat);
        faceView.setIsGroup(false, friendInfo.getUid());
        faceView.setOnFaceItemClickListener(new ExpressionPickerListener(this));
    }

    /**
     * 延迟滚动到列表底部
     */
    private void scheduleScrollToBottom() {
        // Uses a 500 ms delay, longer than the 100 ms used after list changes; called from
        // onStart.
        mainHandler.postDelayed(new ChatScrollToBottomRunnable(this), 500);
    }

    /**
     * 初始化界面视图
     */
    private void initViews() {
        // Expects friendInfo to be set, since the title and the team/one-to-one variants depend on
        // it. The root view's global layout listener is this activity.
        newMsgAlert = (RelativeLayout) findViewById(R.id.layout_new_msg_alert);
        newMsgText = (TextView) findViewById(R.id.tv_new_msg);
        newMsgAlert.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.activity_root_view)).getViewTreeObserver().addOnGlobalLayoutListener(this);

        TextView tvRight = (TextView) findViewById(R.id.top_title);
        ImageView topLeftImg = (ImageView) findViewById(R.id.top_btn_left);
        ImageView topRightImg = (ImageView) findViewById(R.id.top_btn_right);
        ImageView sendBtn = (ImageView) findViewById(R.id.img_sendmsg);
        // The title shows the remark name when it is non-empty, else the profile name.
        tvRight.setText(TextUtils.isEmpty(friendInfo.getFriendMark().getRemarkName()) ? friendInfo.getName() : friendInfo.getFriendMark().getRemarkName());
        topLeftImg.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        topRightImg.setBackgroundResource(R.drawable.theme_icon_chat_topbar_setting);
        topLeftImg.setVisibility(View.VISIBLE);
        topRightImg.setVisibility(View.VISIBLE);

        msgList = (XListView) findViewById(R.id.lst_msgs);
        // Pull-to-refresh is enabled and its events go to ListScrollCallback.
        msgList.setPullRefreshEnable(true);
        msgList.setXListViewListener(new ListScrollCallback(this));

        moreLayout = (RelativeLayout) findViewById(R.id.layout_more);
        moreBtn = (ImageView) findViewById(R.id.img_more);
        speechBtn = (ImageView) findViewById(R.id.img_speech);
        inputEdit = (EditText) findViewById(R.id.edt_msg);
        inputEdit.requestFocus();
        
        audioMsgLayout = (RelativeLayout) findViewById(R.id.layout_audio_msg);
        shortVideoLayout = (RelativeLayout) findViewById(R.id.layout_shortvideo_msg);
    	  audioCallLayout = (RelativeLayout) findViewById(R.id.layout_audio_call);
        videoCallLayout = (RelativeLayout) findViewById(R.id.layout_video_call);
      
        audioMsgLayout.setOnClickListener(this);
        shortVideoLayout.setOnClickListener(this);
        audioCallLayout.setOnClickListener(this);
        videoCallLayout.setOnClickListener(this);
        
        inputEdit.setOnTouchListener(this);
        inputEdit.setOnClickListener(this);

        moreBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        speechBtn.setOnClickListener(this);

        topLeftImg.setOnClickListener(this);
        topRightImg.setOnClickListener(this);

        // 输入方式切换
        sendSpeechLayout = (RelativeLayout) findViewById(R.id.img_send_speech);
        sendSpeechBgLayout = (RelativeLayout) sendSpeechLayout.findViewById(R.id.img_send_speech_bg_layout);
        sendSpeechView = (ImageView) sendSpeechLayout.findViewById(R.id.img_send_speech_view);
        speechShineLayout = (RelativeLayout) sendSpeechLayout.findViewById(R.id.img_send_speech_shine_layout);
        moreGrid = (GridView) findViewById(R.id.grd_more);

        // 群聊
        if (isGroupChat) {//群聊
            // Team chats hide the speech toggle and the settings button; one-to-one chats show
            // both.
            speechBtn.setVisibility(View.GONE);
            topRightImg.setVisibility(View.GONE);
        } else {
        	  //单聊
            speechBtn.setVisibility(View.VISIBLE);
            topRightImg.setVisibility(View.VISIBLE);
        }

        // 消息列表滚动
        msgList.setOnTouchListener(new ChatTouchListener(this));
        msgList.setOnScrollListener(new MessageListScrollListener(this));
        
        
        // 消息列表更多功能
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

        // Each grid entry is a map with "icon" and "name" keys for MenuAdapter, and the order of
        // the adds sets the grid order: team chats get three entries, one-to-one chats eight.
        // AttachmentMenuListener receives the item clicks on this grid.
        if (isGroupChat) {//群聊
            // 表情
            Map<String, Object> map = null;
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_express);
            map.put("name", getResources().getString(R.string.express));
            data.add(map);
            // 图片
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_photo);
            map.put("name", getResources().getString(R.string.photos));
            data.add(map);
            // 照相
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_camera);
            map.put("name", getResources().getString(R.string.camera));
            data.add(map);

        } else {//单聊
            // 表情
            Map<String, Object> map = null;
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_express);
            map.put("name", getResources().getString(R.string.express));
            data.add(map);
            // 图片
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_photo);
            map.put("name", getResources().getString(R.string.photos));
            data.add(map);
            
            //短视频
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_video);
            map.put("name", getResources().getString(R.string.short_video));
            data.add(map);
          
            // 照相
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_camera);
            map.put("name", getResources().getString(R.string.camera));
            data.add(map);
          
            // 地址位置
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_location);
            map.put("name", getResources().getString(R.string.location));
            data.add(map);
            // 名片发送
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_card);
            map.put("name", getResources().getString(R.string.card));
            data.add(map);
            // voip语音
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_call);
            map.put("name", "麦克电话");
            data.add(map);
            // voip视频
            map = new HashMap<String, Object>();
            map.put("icon", R.drawable.icon_add_img_video);
            map.put("name", "可视电话");
            data.add(map);
        }

        MenuAdapter menuAdapter = new MenuAdapter(this, data);
        moreGrid.setAdapter(menuAdapter);
        moreGrid.setOnItemClickListener(new AttachmentMenuListener(this));
        sendSpeechLayout.setOnClickListener(this);

        // The hold-to-talk image has its own touch listener, while the surrounding speech layout
        // takes plain clicks through this activity.
        sendSpeechView.setOnTouchListener(new SpeechButtonTouchListener(this));
        // The warning bar's text view is the one the recording callbacks onRecordTime, onResult
        // and onFinish write to.
        warnBar = (RelativeLayout) findViewById(R.id.warn_bar);
        voiceWarnText = (TextView) warnBar.findViewById(R.id.chatmsg_voice_warn_text);
    }

    /**
     * 刷新完成后的状态重置
     */
    final void onRefreshDone() {
        // Ends both the refresh and the load-more states and records the current time in
        // milliseconds as the last refresh time.
        msgList.stopRefresh();
        msgList.stopLoadMore();
        msgList.setLastTime(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 返回会话列表
     */
    private void returnToTabs() {
        // Starts TabsActivity without transition animation only when it is not already on the
        // activity stack, so leaving the chat lands on the tabs screen.
        if (!ActivityStack.getInstance().hasPage(TabsActivity.class)) {
            Intent intent = new Intent(this, TabsActivity.class);
            this.startActivityWithAnim(intent, 0, 0);
        }
    }

    /**
     * 语音正在录制则不能进行其他操作
     * 
     * @return boolean
     */
    final boolean isVoiceBusy() {
        // Recording states 1 and 2 count as busy; the initial -1 and any other value do not.
        // onClick and onLongClick return early while this is true.
        return recordState != -1 && (recordState == 1 || recordState == 2);
    }

    /**
     * 加载最新消息列表
     */
    private void loadRecentMessages() {
        // 重新将消息显示到列表
        List<ChatMsgTable> localChats = ChatMsgDao.getInstance().findAll(com.lidroid.xutils.db.sqlite.Selector.from(ChatMsgTable.class)
                .where("uid", "=", friendInfo.getUid()).orderBy("id", true).limit(20));
        // Reads the 20 highest ids of this conversation; a null result keeps whatever messages
        // already held. After the reverse and index rebuild a new adapter replaces the old one on
        // each call, and selecting the item count puts the view at the newest message.
        if (localChats != null) {
            messages.clear();
            messages.addAll(localChats);
        }
        messages = reverseList(messages);
        rebuildMsgIndex();
        msgAdapter = new ChatMsgAdapter(this, msgList, messages);
        msgList.setDrawingCacheEnabled(false);
        msgList.setAdapter(msgAdapter);
        msgList.setSelection(msgAdapter.getCount());
    }

    /**
     * 界面顶部新消息数量显示
     */
    final void refreshNewMsgCount() {
        // 刷新新消息数量
        try {
            // The badge reads the TabCountTable row with id 1 and shows its count when positive,
            // else hides; a DbException is printed and leaves the badge as it was.
            TextView newMsgNum = (TextView) findViewById(R.id.top_new_msg_num);
            TabCountTable tabTab = DbHelper.getInstance().getUserDb().findById(TabCountTable.class, 1);
            if (tabTab != null && tabTab.getCount() > 0) {
                newMsgNum.setVisibility(View.VISIBLE);
                newMsgNum.setText(String.valueOf(tabTab.getCount()));
            } else {
                newMsgNum.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息索引重新排列
     */
    private void rebuildMsgIndex() {
        // Positions are recomputed from scratch in one pass. If two messages share a mid the later
        // position wins: mids [a, b, a] give a to 2 and b to 1.
        midIndex.clear();
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                ChatMsgTable msg = messages.get(i);
                midIndex.put(msg.getMid(), i);
            }
        }
    }

    /**
     * 获取历史消息
     */
    final List<ChatMsgTable> queryOlderMessages() {
        // Pages backwards from the rows already shown: the offset is the adapter count and the
        // page size 20, in the same descending id order. Example: with 35 shown, the rows at
        // sorted positions 35 to 54 are read. A DbException is printed and null is returned, which
        // prependHistory ignores.
        List<ChatMsgTable> olds = null;
        String limit = msgAdapter.getCount() + " , 20";
        try {
            olds = DbHelper.getInstance().getUserDb().findAll(com.lidroid.xutils.db.sqlite.Selector.from(ChatMsgTable.class).where("uid", "=", friendInfo.getUid()).orderBy("id", true)
            		.offset(msgAdapter.getCount()).limit(20));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return olds;
    }

    /**
     * 重新加载消息
     */
    final void reloadMessages() {
        // Reloads from the top row on screen to the newest: the first adapter item is looked up by
        // mid and every row of this friend with an id at or above it is read. Example: if the top
        // row has id 120, rows 120 and up are loaded, which includes messages stored while the
        // screen was stopped. If the list is empty or that row is gone, messages is cleared.
        List<ChatMsgTable> newMsgs = null;
        ChatMsgTable firstMsg = (ChatMsgTable) msgAdapter.getItem(0);
        if (firstMsg == null) {
            messages.clear();
        } else {
            ChatMsgTable firstSh = ChatMsgDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("mid", "=", firstMsg.getMid()));
            if (firstSh == null) {
                messages.clear();
            } else {
                newMsgs = ChatMsgDao.getInstance().findAll(
                        com.lidroid.xutils.db.sqlite.Selector.from(ChatMsgTable.class).where("uid", "=", friendInfo.getUid()).and("id", ">=", firstSh.getId()).orderBy("id", true));
                if (newMsgs != null) {
                    messages = newMsgs;
                }
            }
        }
        messages = reverseList(messages);
        rebuildMsgIndex();
        msgAdapter.setMessages(messages);
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * 发送语音消息
     */
    private void sendVoiceMessage() {
        // skipAudioSend cancels one send: the flag is reset here and the recording is not sent.
        if (!skipAudioSend) {
            AudioMsgEntity entity = new AudioMsgEntity();
            // The entity carries the send time, the recorder's file path and its duration as a
            // string, all read from voiceRecorder rather than from the onFinish arguments.
            entity.setTime(String.valueOf(System.currentTimeMillis()));
            entity.setLocalPath(voiceRecorder.getRecordPath());
            entity.setAudioTimeLen(voiceRecorder.getRecordDuration()+"");

            MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(), "audio",
                    new Gson().toJson(entity));
            // The message is prepared before sending; the send call takes the message with
            // whatever sendAudioPlaceholder set on it.
            MessageManager.sendAudioPlaceholder(message);
            // 语音消息发送
            MessageManager.uploadAudioMessage(this, message, null);
        } else {
            skipAudioSend = false;
        }
    }

    /**
     * 播放下一语音信息
     * 
     * @param position
     */
    protected void playNextAudio(int position) {
        // Searches forward from position for the first incoming audio message not yet read,
        // recursing one step for each skipped item, so the call depth grows with the number of
        // skipped rows. Example: position 5 outgoing, 6 incoming text, 7 incoming unread audio
        // selects and plays 7. Running past the last row clears the selection with state 1.
        if (position <= msgAdapter.getCount() - 1) {
            // 向后查找
            currentAudioMsg = (ChatMsgTable) msgAdapter.getItem(position);
            if (currentAudioMsg.isInComingMsg()) {
                if(currentAudioMsg.getMsgType().equals("audio")){
                    AudioMsgEntity currentEntity = (AudioMsgEntity) currentAudioMsg.getEntity();
                    if (!currentEntity.isReaded()) {
                        // 播放下一条
                        msgAdapter.setSelectedMsg(currentAudioMsg, 2);
                        playAudioMsg(currentAudioMsg);
                    } else {
                        // 递归
                        playNextAudio(position+1);
                    }
                    
                }else{
                    //递归
                    playNextAudio(position+1);
                }
                
            } else {
                // 递归
                playNextAudio(position+1);
            }
        } else {
            // 重置状态：2-
            msgAdapter.setSelectedMsg(null, 1);
        }
    }

    /**
     * 播放语音消息
     * 
     * @param msg
     */
    private void playAudioMsg(ChatMsgTable msg) {
        // The download URL is the current file server base joined with the stored net path, loaded
        // as a voice cache file; the loader result goes to ChatAudioDownloadCallback with the
        // message and entity.
        AudioMsgEntity entity = (AudioMsgEntity) msg.getEntity();
        CacheImageLoader.getInstance(this).loadWithType(ServerUrlConfig.currentFileUrl + entity.getNetPath(), CacheFileType.VOICE,
        		new ChatAudioDownloadCallback(this, msg, entity));
    }

    @Override
    public void onRecordTime(int time, long size) {
        // 10s倒计时
        int sec = MyCallConfig.maxDurationSeconds - time;
        // Counts down from the configured maximum. Example: with a 60 s limit, time 52 gives sec
        // 8, which updates the warning text and sends 102; time 60 gives 0, which sends 103 and
        // stops the recorder. With more than 10 s left nothing happens.
        if (sec <= 10) {
            if (sec > 0) {
                voiceWarnText.setText("本次录音剩余" + sec + "s");
                uiHandler.sendEmptyMessage(102);

            } else {
                uiHandler.sendEmptyMessage(103);
                voiceRecorder.stopRecord();
            }
        }
    }

    @Override
    public void onProgress(long length) {
        // 录音大小
    }

    /**
     * Routes observer notifications by table class; changes to any other table are ignored.
     */
    @Override
    public void onDataChanged(DataNotifyOperation operation, Class<?> tableClass, String whereBuilderString, Object entity, int count) {
        // 数据变更监听
        if (tableClass.equals(TabCountTable.class)) {
            onTabCountChanged(operation, tableClass, whereBuilderString, entity, count);
        } else if (tableClass.equals(ChatMsgTable.class)) {
            onChatMsgChanged(operation, tableClass, whereBuilderString, entity, count);
        }
    }

    /**
     * 消息列表数据变更
     */
    private void onChatMsgChanged(DataNotifyOperation operation, Class<?> tableClass, String whereBuilderString, Object entity, int count){
        // Turns a database change into a uiHandler message, returning early for rows that belong
        // to another conversation. For adds the row is read again by mid, so the list receives the
        // stored copy, and if that read finds nothing no message is sent. For list updates only
        // the first element's uid is checked.
        Message msg = new Message();
        switch (operation) {
            case FLAG_ADD:
                 if(entity instanceof ChatMsgTable) {
                     ChatMsgTable message =(ChatMsgTable)entity;
                     if(!message.getUid().equals(friendInfo.getUid())){
                         return;
                     }
                     
                     ChatMsgTable chatMsg = ChatMsgDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("mid", "=", message.getMid()));
                     if (chatMsg != null) {
                         msg.obj = chatMsg;
                         msg.what = MSG_ADD;
                     } else {
                         return;
                     }
                 }
                break;
            case FLAG_UPDATE:
                 if(entity instanceof ChatMsgTable) {
                     ChatMsgTable message =(ChatMsgTable)entity;
                     if(!message.getUid().equals(friendInfo.getUid())){
                         return;
                     }else{
                         msg.obj = entity;
                         msg.what = MSG_UPDATE;
                     }
                 }
                break;
            case FLAG_UPDATE_LIST:
                // entity表示的是ChatMsgTable 的List集合
                if(entity instanceof List) {
                    List<ChatMsgTable> l = (List<ChatMsgTable>) entity;
                    if (l != null && !l.get(0).getUid().equals(friendInfo.getUid())) {
                        return;
                    }else{
                        msg.obj = l;
                        msg.what = MSG_UPDATE_LIST;
                    }
                }
                break;
            case FLAG_DELETE:
                 if(entity instanceof ChatMsgTable) {
                     ChatMsgTable message =(ChatMsgTable)entity;
                     if(!message.getUid().equals(friendInfo.getUid())){
                         return;
                     }else{
                         msg.obj = entity;
                         msg.what = MSG_DELETE;
                     }
                 }
                break;

            default:
                break;
        }
        uiHandler.sendMessage(msg);
    }
    
    /**
     * 发送聊天已读回执
     */
    private void sendReadReceipts(List<ChatMsgTable> resultList) {
        // Walks from the newest message back and sends a read receipt for the first incoming
        // message that is neither audio nor short video, then stops. Example: [incoming text A,
        // incoming audio B, outgoing C] sends a receipt for A alone.
        for (int i = resultList.size() - 1; i >= 0; i--) {
            ChatMsgTable message = resultList.get(i);
            if (!message.isInComingMsg()) {
                continue;
            }
            if (message.getMsgType().equals("audio")) {
                continue;
            }
            else if (message.getMsgType().equals("shortvideo"))
            {
                continue;
            }
            else {
                // The room id combines the friend's uid, the backup IM host and the friend's phone
                // number.
                String roomId = ChatKeyUtils.buildRoomId(friendInfo.getUid(), ImServerConfig.imBackupHost, friendInfo.getPhone());
                MessageManager.sendReadReceipt(resultList.get(i).getMid(), roomId);

                break;
            }
        }
    }

    /**
     * voiceFinished lets only the first of onResult and onFinish act on a recording. A String
     * result is shown as is, anything else as a fixed failure text; 102 is sent at once and 103
     * one second later.
     */
    @Override
    public void onResult(Object result) {
        // 录音操作结果
        if (!voiceFinished) {
            if (result != null && result instanceof String) {
                voiceWarnText.setText((String) result);
            } else {
                voiceWarnText.setText("录音失败");
            }
            uiHandler.sendEmptyMessage(102);
            uiHandler.sendEmptyMessageDelayed(103, 1000);
            voiceFinished = true;
        }
    }

    /**
     * The file name and duration arguments are unused because sendVoiceMessage reads both from
     * voiceRecorder. A cancelled recording shows its notice and sends 103 after two seconds.
     */
    @Override
    public void onFinish(String fileName, long audioTime) {
        // 录音结果
        if (!voiceFinished) {
            if (!cancelVoice) {
                // 发送语音消息
                sendVoiceMessage();

            } else {
                voiceWarnText.setText("已取消");
                uiHandler.sendEmptyMessageDelayed(103, 2000);
            }
            voiceFinished = true;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // 消息长按弹框
        longClickedMsg = (ChatMsgTable) msgAdapter.getItem((Integer) v.getTag());
        // The long-pressed message is stored before the busy check, and onActivityResult case 6
        // forwards it later. Returning true marks the event handled.
        if (longClickedMsg != null && !isVoiceBusy()) {
            ChatMessageActions.showMessageMenu(this, longClickedMsg);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // returnToTabs runs before super, so the tabs screen is started before this activity
        // finishes.
        returnToTabs();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // 普通点击事件
        if (isVoiceBusy()) {
            // Every click, message bubbles included, is ignored while a recording is in progress.
            return;
        }
        switch (v.getId()) {
        
        case R.id.layout_audio_msg:
            //语音按钮
        	  if(CallManager.isCalling()){
        		 // The voice toggle is refused while a call is active.
        		 ToastUtil.showErrorToast(ChatMessageActivity.this, "当前正在通话中", Toast.LENGTH_SHORT);
        		 return;
          }
		      if (inputMode == MODE_SPEECH) {
		          setInputMode(MODE_KEYBOARD);
		          showKeyBoard(inputEdit);
		      } else {
		          setInputMode(MODE_SPEECH);
		      }
        	break;
        // The short-video button opens the picker with request code 5, which onActivityResult
        // handles.
        case R.id.layout_shortvideo_msg:
            //短视频按钮
        	  isThemeChanged();
        	break;
        	
        case R.id.top_btn_right:
            // 聊天设置
            Intent intent = new Intent();
            intent.setClass(this, ChatMessageSettingActivity.class);
            // The settings screen receives only the friend's uid under "data".
            intent.putExtra("data", friendInfo.getUid());
            startActivity(intent);
            break;

        case R.id.top_btn_left:
            // 返回
            returnToTabs();
            // Unlike the back key, the top-left button finishes directly, without
            // super.onBackPressed.
            finish();
            break;

        case R.id.img_more:
            // The more button toggles: pressed again in more mode it hides the keyboard and
            // returns to default mode.
            if (inputMode == MODE_MORE) {
                hideKeyboard();
                setInputMode(MODE_DEFAULT);
            } else {
                setInputMode(MODE_MORE);
            }

            break;
        case R.id.img_speech:
            if (inputMode == MODE_SPEECH) {
                setInputMode(MODE_KEYBOARD);
                showKeyBoard(inputEdit);
            } else {
                setInputMode(MODE_SPEECH);
            }
            break;
        case R.id.edt_msg:
            // Tapping the field from a panel mode clears autoScroll and from any other mode sets
            // it; keyboard mode follows either way.
            if (inputMode == MODE_MORE || inputMode == MODE_FACE || inputMode == MODE_SPEECH) {
                autoScroll = false;
            } else {
                autoScroll = true;
            }
            setInputMode(MODE_KEYBOARD);
            break;
        case R.id.img_sendmsg:
            // 发送文本消息
            if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                // Empty or whitespace-only text is not sent, but accepted text is sent untrimmed.
                // Team messages go through sendGroupMessage with type 1; one-to-one messages are
                // wrapped as TextMsgEntity JSON with the current time. The field is cleared after
                // either send.
                if (isGroupChat) {
                    MessageManager.sendGroupMessage(this, 1, inputEdit.getText().toString());
                } else {
                    msgList.setSelection(msgAdapter.getCount());
                    TextMsgEntity entity = new TextMsgEntity();
                    entity.setTime(String.valueOf(System.currentTimeMillis()));
                    entity.setContent(inputEdit.getText().toString());

                    MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(), "text",
                            new Gson().toJson(entity));
                    MessageManager.resendMessageByType(message, null);
                }
                inputEdit.setText("");
            }
            break;
        case R.id.layout_new_msg_alert:
            // Jumps to the last row and hides the new-message banner.
            msgList.setSelection(msgAdapter.getCount() - 1);
            newMsgAlert.setVisibility(View.GONE);
            break;
            
        // The bubble ids of the adapter rows all route to onMsgItemClick, which dispatches on the
        // message type.
        case R.id.layout_image:
            // 查看图片
            onMsgItemClick(v);
            break;

        case R.id.layout_audio:
            // 播放录音
            onMsgItemClick(v);
            break;

        case R.id.layout_notice:
            // 加好友
            onMsgItemClick(v);
            break;

        case R.id.layout_contact:
            // 通讯录
            onMsgItemClick(v);
            break;
        
        case R.id.layout_map:
            // 查看地址
            onMsgItemClick(v);
            break;

        case R.id.layout_express:
            // 表情
            onMsgItemClick(v);
            break;

        // The failure icon carries the row position as its tag; the message at that position is
        // offered for resend.
        case R.id.img_fail:
            // 重新发送消息
        	int index = (Integer) v.getTag();
            ChatMsgTable chatMsg = (ChatMsgTable) msgAdapter.getItem(index);
            showResendDialog(chatMsg);
            break;

        case R.id.layout_news:
            onMsgItemClick(v);
            break;
            
        case R.id.layout_short_video:
            // 点击小视频
        	onMsgItemClick(v);
        	break;
            
        case R.id.img_icon:
            // 到个人信息页面
            Intent intent1 = new Intent(ChatMessageActivity.this, ContactInfoActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The avatar's tag stored under R.id.img_icon chooses the profile: 0 opens the
            // friend's, any other value the logged-in user's.
            if ((Integer) v.getTag(R.id.img_icon) == 0) {
                intent1.putExtra("data", friendInfo);
            } else {
                intent1.putExtra("data", UserInfoPrefs.getUserInfo(this));
            }
            startActivity(intent1);
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; other keys return false without calling super. In speech,
        // more and face modes back closes the panel and returns false. In keyboard mode the panel
        // state is reset and the event also goes to super, in default mode it goes to super alone,
        // and scroll mode does nothing.
        boolean eaten = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键检查
            switch (inputMode) {
            case MODE_SPEECH:
                hideKeyboard();
                setInputMode(MODE_DEFAULT);
                break;
            case MODE_MORE:
                hideKeyboard();
                setInputMode(MODE_DEFAULT);
                break;
            case MODE_FACE:
                hideKeyboard();
                setInputMode(MODE_DEFAULT);
                break;
            case MODE_KEYBOARD:
                hideKeyboard();
                setInputMode(MODE_DEFAULT);
                eaten = super.onKeyDown(keyCode, event);
                break;
            case MODE_DEFAULT:
                eaten = super.onKeyDown(keyCode, event);
            default:
                break;
            }
        }
        return eaten;
    }

    /**
     * Other activities are closed before super.onCreate, except the five listed classes. The
     * window feature is requested before setContentView, as Android requires.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 录音与语音播放器
        voiceRecorder = new VoicePlayer(this);
        // 关闭会话之外的Activity
        List<Class<?>> exceptions = new ArrayList<Class<?>>();
        exceptions.add(TabsActivity.class);
        exceptions.add(MessageActivity.class);
        exceptions.add(ContactActivity.class);
        exceptions.add(CallRecordsActivity.class);
        exceptions.add(MycallPlusActivity.class);

        ActivityStack.getInstance().closePagesNotIn(exceptions);

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chatmsg);
        // Cancels the notification with id 101 when the shared notification manager exists.
        if (MessageManager.notificationManager != null) MessageManager.notificationManager.cancel(101);

        inflater = LayoutInflater.from(this);
        mainHandler = new Handler();
        currentUser = UserInfoPrefs.getUserInfo(this);
        // 得到对方的Id
        if (savedInstanceState != null) {
            // After recreation the uid comes from the state saved in onSaveInstanceState; a fresh
            // launch reads the "uid" intent extra.
            friendUid = savedInstanceState.getString("uid", "");
        } else {
            friendUid = getIntent().getStringExtra("uid");
        }

        // The team id builds a UserInfoTable from AppConstants instead of reading the database,
        // and records the e1 statistics events.
        if (friendUid.equals(AppConstants.teamId)) {
            isGroupChat = true;
            friendInfo = new UserInfoTable();
            friendInfo.setUid(AppConstants.teamId);
            friendInfo.setName(AppConstants.teamName);
            friendInfo.setPhone(AppConstants.teamPhone);
            friendInfo.setSignatrue("");
            // e1聊天界面
            StatService.onEvent(this, "e1", "pass", 1);
            StatService.onEvent(this, "e1", "eventLabel", 1);

        } else {
            isGroupChat = false;
            // 得到好友信息
            friendInfo = UserInfoDao.getInstance().findById(friendUid);
        }

        // With no friend record the activity finishes before any view setup; finish inside
        // onCreate makes Android skip onStart and onResume and go to onDestroy, so the methods
        // that read friendInfo there do not run.
        if (friendInfo == null) {
            finish();

        } else {
            // initViews must come first because loadRecentMessages attaches its adapter to
            // msgList, and instance is published only after setup.
            initViews();
            loadRecentMessages();
            initFaceView();
            voiceRecorder.setRecordListener(this);
            instance = this;
            
            GroupNetRequestUtils.addOnLoadOfflineCompleteListener(ChatMessageActivity.class.getName(), offlineLoadListener);
        }
    }

    @Override
    protected void onDestroy() {
        // The static instance is cleared before teardown, the face SDK is released and a garbage
        // collection is requested.
        instance = null;
        super.onDestroy();
        FaceSDK.onDestroy();
        System.gc();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the active chat set in onStart and onResume, then pauses the face SDK.
        XmppMessageManager.resetSender();
        FaceSDK.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 重新加载消息
        if (msgAdapter == null || msgAdapter.getCount() == 0) {
            loadRecentMessages();
        } else {
            reloadMessages();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // 初始化消息与通知状态信息
        XmppMessageManager.setSender(new ActiveChat(friendUid, 1));
        String unreadKey = MessageNotifier.getInstance().buildUnreadKey("", friendUid, 1);
        MessageNotifier.getInstance().removeUnread(unreadKey);
        MessageNotifier.getInstance().cancelNotification();
        
        CallManager.addListener(callStateListener);
        // 恢复输入状态
        setInputMode(inputMode);
        mainHandler.postDelayed(new ClearUnreadTask(this), 500);
        
        if (!isGroupChat) {
            sendReadReceipts(messages);
        }
        
        // The face panel hides its optional tabs and reloads the favorite faces on each resume.
        faceView.hideOptionalTabs();
        //更新自定义表情信息
        faceView.refreshFavoriteFaces();

        FaceSDK.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The uid saved here is read back in onCreate when the activity is recreated.
        outState.putString("uid", friendUid);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册数据监视器
        DbHelper.getInstance().addObserver(this, ChatMsgTable.class);
        DbHelper.getInstance().addObserver(this, TabCountTable.class);
        // 设置消息接受者对象
        XmppMessageManager.setSender(new ActiveChat(friendInfo.getUid(), 1));
        // 本消息滚弹到最底部（有延迟效果）
        scheduleScrollToBottom();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止监视器
        DbHelper.getInstance().removeObserver(this, ChatMsgTable.class);
        DbHelper.getInstance().removeObserver(this, TabCountTable.class);

        // Clears the audio selection with state 1, stops any playback and removes the call
        // listener, undoing what onStart and onResume set up.
        msgAdapter.setSelectedMsg(null, 1);
        if (voiceRecorder != null && voiceRecorder.isPlaying()) {
            voiceRecorder.stopPlay();
        }
        CallManager.removeListener(callStateListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Move events return true and then fall through to the default branch, so a drag over the
        // input field is consumed; other actions return false, leaving the field's own touch
        // handling and its click listener in place.
        int action = event.getAction();
        boolean consumed = false;

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                consumed = true;
            default:
                switch (v.getId()) {
                    case R.id.edt_msg:
                        break;
                }
                break;
        }

        return consumed;
    }

    float touchX, touchY;

    @Override
    public void onGlobalLayout() {
    }

    /**
     * contentView must contain img_audio_anim with an AnimationDrawable background, and img_audio;
     * the icon is hidden while the looping animation plays. The views are kept in fields,
     * replacing those from an earlier call.
     */
    public void playVoiceAnim(View contentView) {
        // 播放语音动画
        audioAnimView = (ImageView) contentView.findViewById(R.id.img_audio_anim);
        audioIconView = (ImageView) contentView.findViewById(R.id.img_audio);
        audioAnimView.setVisibility(View.VISIBLE);
        audioIconView.setVisibility(View.INVISIBLE);

        voiceAnim = (AnimationDrawable) audioAnimView.getBackground();
        voiceAnim.setOneShot(false);
        voiceAnim.start();
    }

    /**
     * 发送小视频消息
     * 
     * @param tempid 消息ID
     * @param entity  消息实体
     */
    public void sendShortVideo(String tempid,VideoMsgEntity entity) {
        // The temporary id passed in becomes the message mid; progress handling is delegated to
        // ChatMessageActions.startProgressTask.
        MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(), "shortvideo",
                new Gson().toJson(entity));
        message.setMid(tempid);
        ChatMessageActions.startProgressTask(this, message);
    }

    /**
     * 初始化软键盘相关设置
     * @param enabled 是否开启软键盘
     */
    public void setKeyboardEnabled(boolean enabled) {
        // 2.0 - 2.3.7
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Passing true turns the soft keyboard off for the input field and false turns it back
            // on. Up to API 10 this swaps the input type between TYPE_NULL and the stored
            // inputType field.
            if (enabled) {
                inputEdit.setInputType(InputType.TYPE_NULL);
            } else {
                inputEdit.setInputType(inputType);
            }
        }
        // 3.0+
        else {
            // From API 11 the window is set to keep the soft keyboard hidden whatever the
            // argument, and setShowSoftInputOnFocus is called by reflection; if the lookup or call
            // fails the exception is printed and only the window mode change applies.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                if (enabled) {
                    setSoftInputShownOnFocus.invoke(inputEdit, false);
                } else {
                    setSoftInputShownOnFocus.invoke(inputEdit, true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAmplitudeLevel(int level) {
        // 音量改变接口
        switch (level) {
        // Levels 501 to 504 select one of four volume backgrounds; any other level leaves the
        // background unchanged.
        case 501:
            // 音量值501
            speechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_one);
            break;
        case 502:
            // 音量值502
            speechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_two);
            break;
        case 503:
            // 音量值503
            speechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_three);
            break;
        case 504:
            // 音量值504
            speechShineLayout.setBackgroundResource(R.drawable.activity_chat_volume_four);
            break;
        }
    }
    
    /**
     * 打开短视频选择
     */
    protected void isThemeChanged() {
    	
    	// Opens the short-video picker with bottom-in and fade-out animations; the value 5 passed
    	// here is the request code that case 5 of onActivityResult handles.
    	int animIn = R.anim.anim_bottom_in;
        int animOut = R.anim.anim_alpha_out;
        
        int choose_videopublish_result_code = 5;
        
    	VideoPublishHelper.showPickerDialog(this, choose_videopublish_result_code, animIn, animOut);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, as are request codes outside 1 to 6.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 拍照消息
                    ArrayList<String> path = new ArrayList<String>();
                    // The camera result uses the cameraPath field, which must hold the capture
                    // path when the camera returns; it is sent as a one-item image list.
                    path.add(cameraPath);
                    sendImages(path);
                    break;
                case 2:
                    // 处理图片消息
                    ArrayList<String> imgPaths = data.getStringArrayListExtra("PATH");
                    sendImages(imgPaths);
                    break;
                case 3:
                    // 处理地址信息
                    LocationMsgEntity locationMsg = (LocationMsgEntity) data.getSerializableExtra("location_data");
                    // The chosen location is serialized to JSON and sent as a new location
                    // message.
                    MyCallMessage message = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                            "location", new Gson().toJson(locationMsg));
                    MessageManager.resendMessageByType(message, null);
                    break;
                case 4:
                    // 发送名片
                    UserInfoTable userInfoTable = (UserInfoTable) data.getSerializableExtra("contact_data");
                    // The selected contact is embedded as JSON inside a ContactMsgEntity stamped
                    // with the current time.
                    ContactMsgEntity contactMsgEntity = new ContactMsgEntity();
                    contactMsgEntity.setUserInfoJson(new Gson().toJson(userInfoTable));
                    contactMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
                    MyCallMessage contactMessage = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(),
                            "contact", new Gson().toJson(contactMsgEntity));
                    MessageManager.resendMessageByType(contactMessage, null);
                    break;
                case 5:
                	     // 摄影编辑小视频的处理
                    boolean isHaveFile = true;
                	  VideoMsgEntity entity = null;
                	if(data.hasExtra("videoentity"))
                	        entity =(VideoMsgEntity)data.getSerializableExtra("videoentity");
                	else
                	{
                		isHaveFile = false;
                	}
                	// A placeholder video message is sent first, and when the entity has a video
                	// tag the matching draft is deleted; exceptions there are printed. A missing
                	// or null entity shows the failure toast instead.
                	if(isHaveFile && entity!=null)
                	{
                	    try {
                            MessageManager.sendVideoPlaceholder(new MyCallMessage(1, null, friendInfo.getUid(),
                                    friendInfo.getPhone(), "shortvideo", new Gson().toJson(entity)));
                             if(!TextUtils.isEmpty(entity.getVideoTag()))
                                SocialCircleDBUtils.getInstance().deleteVideoDraftByVideoTag2(entity.getVideoTag(), -1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                	}else
                	{
                	    Toast.makeText(this, getResources().getString(R.string.toast_get_video_fail), Toast.LENGTH_SHORT).show();
                	}
                    break;
                 case 6:
                     // 消息转发，处理消息转发数据
                     int type = data.getIntExtra("selectedtype", 0);
                      // 转发到好友
                      if(type==1){
                          // Forwarding uses the message stored by onLongClick: type 1 sends its
                          // type and content to the selected friend, type 2 sends them to the
                          // selected group with the current user as sender.
                          UserInfoTable selectedFriend = (UserInfoTable)data.getSerializableExtra("selecteddata");
                          MessageManager.prepareAndSend(new MyCallMessage(1, null, selectedFriend.getUid(),
                                selectedFriend.getPhone(), longClickedMsg.getMsgType(), longClickedMsg.getContent()), null);
                       // 转发到群
                      }else if(type==2){
                          GroupChatInfoTable gf = (GroupChatInfoTable)data.getSerializableExtra("selecteddata");
                          MessageManager.prepareAndResend(new MyCallMessage(2, gf.getGroupId(),
                              currentUser.getUid(), currentUser.getPhone(), longClickedMsg.getMsgType(), longClickedMsg.getContent()), null);
                      }
                     
                    break;
            }
        }
    }

}
