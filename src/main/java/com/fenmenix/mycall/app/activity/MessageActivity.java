/*
 * Shows the conversation list. Each MessageTable row from MessageDao becomes one entry. Group
 * entries get a generated name and picture when they have none, pinned entries go first, and the
 * list reaches MessageAdapter only while the activity is resumed. The messages list and the two
 * uid-to-position maps are shared state: every add, update or remove re-sorts the list and
 * rebuilds both maps, because positions shift. Database changes on MessageTable arrive through
 * onDataChanged and are posted to refreshHandler. A bound MyCallCoreService supplies the
 * connection state for the top bar, and a top-right button and a slide-in action panel start new
 * chats or calls.
 */
package com.fenmenix.mycall.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.MessageAdapter;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils.OnLoadOfflineCompleteListener;
import com.fenmenix.mycall.app.service.MyCallCoreService;
import com.fenmenix.mycall.app.service.StateListener;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.common.tools.ViewHelper.GuideType;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.MessageDao;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.DbHelper.DataNotifyOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registered as a DbHelper observer for MessageTable in initList and removed again in onDestroy.
 */
@SuppressLint("NewApi")
public class MessageActivity extends BaseActivity implements View.OnClickListener,
        com.lidroid.xutils.DataObserver {

    RelativeLayout connectionLayout;
    private ListView listView;
    LinearLayout connectionBar;
    private LinearLayout moreActionLayout;
    ProgressBar connectionProgress;
    ImageView connectionFailIcon;
    TextView connectionStateText;
    MessageAdapter conversationAdapter;
    private RelativeLayout emptyLayout;
    private ImageView addFriendButton;
    private View overlayView;
    /**
     * True while the overlay and action panel are shown; toggleActions flips it and hideActions
     * forces it false.
     */
    public boolean actionsVisible;

    private final int codeNewChat = 101;

    private final int codeUpdate = 102;

    /**
     * Checked in onDestroy so unbindService runs only while this flag is true; it is cleared right
     * after unbinding.
     */
    boolean serviceBound;
    /**
     * updateConnectionState does nothing while this is still null.
     */
    MyCallCoreService coreService;
    private final int codeDelete = 103;

    private final int msgRefresh = 0x0068;

    private final int msgReload = 0x0069;
    // 当前activity是否处在打开状态
    private boolean isResumed = true;

    /**
     * The list handed to MessageAdapter; after every change it is ordered pinned first, and
     * userIndex and groupIndex hold positions into it.
     */
    private List<MessageTable> messages = new ArrayList<MessageTable>();

    /** uid到messages的索引，key是UID，value是messages的下标 */
    private Map<String, Integer> userIndex = new HashMap<String, Integer>();

    /** 群组消息到messages的索引，key是消息的UID，value是messages的下标 */
    private Map<String, Integer> groupIndex = new HashMap<String, Integer>();

    // sevice connection
    private ServiceConnection serviceConnection = new MessageServiceConnection(this);

    // 为群组消息补全群名称和群头像
    private void fillGroupInfo(List<MessageTable> list) {
        // Only group messages are touched; each one triggers a group info lookup and a group
        // member lookup by gid.
        Iterator<MessageTable> iterator = list.iterator();
        while (iterator.hasNext()) {
            MessageTable msg = iterator.next();
            if (!msg.isGroupMsg()) {
                continue;
            }
            GroupChatInfoTable groupInfo = GroupChatUtils.getGroupChatInfoEntity(msg.getGid());
            List<GroupUserInfoEntity> groupUserList = ChatDbUtils.getGroupUsers(msg.getGid());
            // Without a member list no name can be built, so an existing group record gets the
            // generic group chat string as a temporary name, which is not saved here.
            if (groupUserList == null) {
                if (groupInfo != null) {
                    groupInfo.setTempName(getResources().getString(R.string.group_chat));
                }
                continue;
            }
            // Collects at most the first 10 member uids; a 25-member group, for example, gives
            // only its first 10 uids to the generated name.
            ArrayList<String> uidList = new ArrayList<String>();
            int count = 0;
            for (GroupUserInfoEntity entity : groupUserList) {
                uidList.add(entity.getUid());
                if (++count == 10) {
                    break;
                }
            }

            if (groupInfo != null) {
                // A generated name is stored only when both the real name and the temporary name
                // are empty, and it is saved at once so later loads reuse it.
                if (TextUtils.isEmpty(groupInfo.getName()) && TextUtils.isEmpty(groupInfo.getTempName())) {
                    groupInfo.setTempName(GroupChatUtils.constructGroupName(uidList));
                    ChatDbUtils.saveGroupChatInfo(groupInfo);
                }

                // A missing picture is likewise built from the gid and saved.
                if (TextUtils.isEmpty(groupInfo.getGroupPic())) {
                    groupInfo.setGroupPic(GroupChatUtils.constructGroupImageByGID(msg.getGid()));
                    ChatDbUtils.saveGroupChatInfo(groupInfo);
                }
            }
        }
    }

    /**
     * 置顶的排在上面，其他的排在后面
     */
    private List<MessageTable> sortMessages(List<MessageTable> list) {
        // A null list is handed back as null.
        if (list == null) {
            list = null;
            return list;
        }

        // Splits the entries into pinned and unpinned, sorts each part with its own comparator,
        // then refills the same list pinned first, so the caller's list is reordered in place and
        // also returned. Example: A unpinned, B pinned, C unpinned ends as B, then A and C in
        // comparator order.
        List<MessageTable> setFirst = new ArrayList<MessageTable>(); // 需要置顶
        List<MessageTable> nonSetFirst = new ArrayList<MessageTable>(); // 不需要
        Iterator<MessageTable> it = list.iterator();
        while (it.hasNext()) {
            MessageTable msg = it.next();
            if (msg.isSetTop()) {
                setFirst.add(msg);
            } else {
                nonSetFirst.add(msg);
            }
        }
        Collections.sort(setFirst, new MessageIdDescComparator(this));
        Collections.sort(nonSetFirst, new MessageIdDescSorter(this));
        list.clear();
        if (setFirst != null && setFirst.size() > 0) {
            list.addAll(setFirst);
        }
        if (nonSetFirst != null && nonSetFirst.size() > 0) {
            list.addAll(nonSetFirst);
        }
        return list;
    }

    /**
     * Opens a one-to-one chat by uid for a non-group message, or a group chat by gid for a group
     * message with a non-empty gid; a group message without a gid opens nothing. Both use request
     * code 1, which onActivityResult inspects.
     */
    void openChat(MessageTable msg) {
        Log.d("chatlog", "" + msg);
        // The first log call runs before this check, so a null message is logged as the text null.
        if (msg == null) {
            return;
        }
        Log.d("chatlog", msg.toString());
        if (!msg.isGroupMsg()) {
            Intent intent = new Intent(MessageActivity.this,
                    ChatMessageActivity.class);
            intent.putExtra("uid", msg.getUid());

            startActivityForResult(intent, 1);
        } else if (!TextUtils.isEmpty(msg.getGid())) {
            Intent intent = new Intent(MessageActivity.this,
                    GroupChatMsgActivity.class);
            intent.putExtra("groupid", msg.getGid());

            startActivityForResult(intent, 1);
        }
    }

    /**
     * A message whose uid already has a position in either index goes to updateMessage instead, so
     * an existing conversation is replaced rather than added twice.
     */
    final void addMessage(MessageTable msg) {
        if (userIndex.containsKey(msg.getUid())
                || groupIndex.containsKey(msg.getUid())) {
            updateMessage(msg);
        } else {
            // 填充头像和群组名称
            fillGroupPic(msg);
            messages.add(msg);
            // The new entry is appended at the end; sorting then moves it into place, and the
            // indexes are rebuilt to match the new positions.
            sortMessages(messages);
            rebuildIndex();
            refreshAdapter();
        }
    }

    final void removeMessage(MessageTable msg) {
        // The position comes from groupIndex or userIndex according to the message type; after
        // removal every later entry shifts down by one, which is why the indexes are rebuilt.
        int i = msg.isGroupMsg() ? groupIndex.get(msg.getUid())
                : userIndex.get(msg.getUid());
        if (messages != null) {
            messages.remove(i);
        }

        sortMessages(messages);
        rebuildIndex();
        refreshAdapter();
    }

    /**
     * Unknown uids go to addMessage, and addMessage comes back here only for known uids, so the
     * two calls do not bounce between each other.
     */
    final void updateMessage(MessageTable msg) {
        if (!userIndex.containsKey(msg.getUid())
                && !groupIndex.containsKey(msg.getUid())) {
            addMessage(msg);
        }  else {
            fillGroupPic(msg);
            int i = msg.isGroupMsg() ? groupIndex.get(msg.getUid()) : userIndex
                    .get(msg.getUid());
            // The entry is replaced at its old position and then re-sorted, so a changed pin flag
            // moves it into the right section.
            messages.remove(i);
            messages.add(i, msg);
            sortMessages(messages);
            rebuildIndex();
            refreshAdapter();
        }
    }

    /**
     * Asks before deleting; the OK button hands the message to DeleteMessageListener and the
     * cancel button goes to MessageCancelListener.
     */
    final void confirmDelete(MessageTable msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_alert));
        builder.setMessage(getResources().getString(R.string.delete_chat));
        builder.setPositiveButton(getResources().getString(R.string.base_ok),
                new DeleteMessageListener(MessageActivity.this, msg));
        builder.setNegativeButton(
                getResources().getString(R.string.base_cancel),
                new MessageCancelListener(MessageActivity.this));
        builder.show();
    }

    /**
     * Binds through the application context with BIND_AUTO_CREATE, so the service is created if it
     * is not running; onDestroy unbinds through the same context.
     */
    private void bindCoreService() {
        Intent intent = new Intent(this, MyCallCoreService.class);
        intent.setAction("com.fenmenix.mycall.app.service.MyCallCoreService");
        getApplicationContext().bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    private void updateConnectionState() {
        // The listener is set on every call, so the connection bar can open system settings even
        // before the service is connected.
        connectionLayout.setOnClickListener(MessageActivity.this);
        if (coreService == null) {
            return;
        }

        // The service state value is sent directly as the message code to ConnectionStateHandler,
        // so state values and handler message codes have to match.
        handler.sendEmptyMessage(coreService.getState());

    }

    /**
     * Must run before initList, which attaches the adapter to the list view found here; clickable
     * views report to onClick, while list items use their own listeners.
     */
    private void initViews() {
        connectionLayout = (RelativeLayout) findViewById(R.id.layout_connection_state);
        connectionBar = (LinearLayout) (findViewById(R.id.layout_topbar_connection));
        connectionProgress = (ProgressBar) (findViewById(R.id.pgb_connection_loading));
        connectionFailIcon = (ImageView) (findViewById(R.id.img_connection_fail));
        connectionStateText = (TextView) (findViewById(R.id.tv_connection_state));

        moreActionLayout = (LinearLayout) findViewById(R.id.layout_more_action);
        overlayView = findViewById(R.id.view);
        overlayView.setOnClickListener(this);

        TextView chatAction = (TextView) findViewById(R.id.layout_chat_action); // 聊天
        TextView callAction = (TextView) findViewById(R.id.layout_call_action); // 语音通话
        TextView videoAction = (TextView) findViewById(R.id.layout_video_action); // 视频

        chatAction.setOnClickListener(this);
        callAction.setOnClickListener(this);
        videoAction.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.top_title);
        ImageView btn_chat = (ImageView) findViewById(R.id.top_btn_right);

        title.setText(getResources().getString(R.string.topbar_message));
        btn_chat.setBackgroundResource(R.drawable.theme_icon_topbar_select_contact_chatmsg);
        btn_chat.setVisibility(View.VISIBLE);
        btn_chat.setOnClickListener(this);

        emptyLayout = (RelativeLayout) findViewById(R.id.layout_null);
        addFriendButton = (ImageView) emptyLayout
                .findViewById(R.id.img_add_friend);
        addFriendButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lst_friends);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
        listView.setOnScrollListener(new MessageScrollListener(this));
    }

    private void initList() {
        // The adapter starts with no data; loadMessages fills it through refreshAdapter.
        conversationAdapter = new MessageAdapter(MessageActivity.this, null);
        listView.setAdapter(conversationAdapter);

        loadMessages();

        // 打开数据库操作监听
        DbHelper.getInstance().addObserver(MessageActivity.this,
                MessageTable.class);
    }

    /**
     * Rereads everything from the database instead of patching single entries.
     */
    final void reloadMessages() {
        loadMessages();
        refreshAdapter();
    }

    /**
     * Clears and refills messages from all MessageTable rows, queried on the id column with the
     * descending flag set. It then fills group names and pictures, sorts pinned first, rebuilds
     * the indexes and refreshes the adapter. A null query result leaves the list empty.
     */
    private void loadMessages() {
        messages.clear();
        List<MessageTable> tables = MessageDao.getInstance().findAll(
                com.lidroid.xutils.db.sqlite.Selector.from(MessageTable.class).orderBy("id", true));
        if (tables != null) {
            messages.addAll(tables);
        }
        fillGroupInfo(messages);
        sortMessages(messages);
        rebuildIndex();
        refreshAdapter();
    }

    StateListener coreListener = new ConnectionStateListener(this);

    Handler handler = new ConnectionStateHandler(this);

    /**
     * Skipped while paused. isResumed starts true, so the first load in onCreate is shown, and
     * onResume calls this again so changes made in the background appear on return.
     */
    private void refreshAdapter() {
        if (isResumed) {
            conversationAdapter.setMessages(messages);
            conversationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps each uid to its current position, putting group entries in groupIndex and others in
     * userIndex. Example: for [G1 group, U1, U2], groupIndex maps G1's uid to 0 and userIndex maps
     * U1 to 1 and U2 to 2. If two entries share a uid in one map, the later position wins.
     */
    private void rebuildIndex() {
        userIndex.clear();
        groupIndex.clear();
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                MessageTable msg = messages.get(i);
                if (msg.isGroupMsg()) {
                    groupIndex.put(msg.getUid(), i);
                } else {
                    userIndex.put(msg.getUid(), i);
                }
            }
        }
    }

    private void startVoiceCall() {
        // 更多电话弹框
        CallManager.openMoreSelector(this);
    }

    private void startVideoCall() {
        // 更多电话弹框
        CallManager.openVideoMoreSelector(this);
    }

    /**
     * Hides the overlay and panel without animation; onResume calls it so the panel is closed
     * whenever the screen comes back.
     */
    private void hideActions() {
        actionsVisible = false;
        overlayView.setVisibility(View.GONE);
        moreActionLayout.setVisibility(View.GONE);
    }

    /**
     * Visibility is changed before each animation starts, so on hide the views are already GONE
     * when the hide animations begin.
     */
    private void toggleActions() {
        if (actionsVisible) {
            actionsVisible = false;
            overlayView.setVisibility(View.GONE);
            moreActionLayout.setVisibility(View.GONE);
            Animation hideAnim = AnimationUtils.loadAnimation(MessageActivity.this, R.anim.anim_message_view_hide);
            Animation hideActionAnim = AnimationUtils.loadAnimation(MessageActivity.this, R.anim.anim_message_more_action_hide);
            overlayView.startAnimation(hideAnim);
            moreActionLayout.startAnimation(hideActionAnim);
        } else {
            actionsVisible = true;
            overlayView.setVisibility(View.VISIBLE);
            moreActionLayout.setVisibility(View.VISIBLE);
            Animation showAnim = AnimationUtils.loadAnimation(MessageActivity.this, R.anim.anim_message_view_show);
            Animation showActionAnim = AnimationUtils.loadAnimation(MessageActivity.this, R.anim.anim_message_more_action_show);
            overlayView.startAnimation(showAnim);
            moreActionLayout.startAnimation(showActionAnim);
        }
    }

    // 为单条群组消息补全群名称和群头像
    public void fillGroupPic(MessageTable msg) {
        // Same steps as fillGroupInfo for one message, except that a missing member list leaves
        // everything unchanged and the built picture is stored on the message itself.
        if (!msg.isGroupMsg()) {
            return;
        }
        List<GroupUserInfoEntity> groupUserList = ChatDbUtils.getGroupUsers(msg.getGid());
        if (groupUserList == null) {
            return;
        }
        ArrayList<String> uidList = new ArrayList<String>();
        int count = 0;
        for (GroupUserInfoEntity entity : groupUserList) {
            uidList.add(entity.getUid());
            if (++count == 10) {
                break;
            }
        }

        GroupChatInfoTable groupInfo = GroupChatUtils.getGroupChatInfoEntity(msg.getGid());
        if (groupInfo != null) {
            if (TextUtils.isEmpty(groupInfo.getName()) && TextUtils.isEmpty(groupInfo.getTempName())) {
                groupInfo.setTempName(GroupChatUtils.constructGroupName(uidList));
                ChatDbUtils.saveGroupChatInfo(groupInfo);
            }

            if (TextUtils.isEmpty(groupInfo.getGroupPic())) {
                msg.setGroupPIC(GroupChatUtils.constructGroupImageByGID(msg.getGid()));
                ChatDbUtils.saveGroupChatInfo(groupInfo);
            }
        }
    }

    /**
     * Each listed database operation posts the same msgRefresh code to refreshHandler, handing the
     * work over to that handler; operations not listed post nothing.
     */
    @Override
    public void onDataChanged(DataNotifyOperation operation, Class<?> clz,
                  String sql, Object param, int affectedRow) {
        // A fresh Message is built per call because an Android Message cannot be sent twice.
        final Message msg = new Message();
        switch (operation) {
            case FLAG_SAVE_OR_UPDATE:

                msg.what = msgRefresh;
                refreshHandler.sendMessage(msg);
                break;
            case FLAG_DELETE:

                msg.what = msgRefresh;
                refreshHandler.sendMessage(msg);
                break;

            case FLAG_DELETE_CONDITION:

                msg.what = msgRefresh;
                refreshHandler.sendMessage(msg);
                break;
            case FLAG_UPDATE:
                msg.what = msgRefresh;
                refreshHandler.sendMessage(msg);
                break;
            case FLAG_ADD:

                msg.what = msgRefresh;
                refreshHandler.sendMessage(msg);
                break;
            // 清空了数据库
            case FLAG_DELETE_ALL:

                msg.what = msgRefresh;
                refreshHandler.sendMessage(msg);
                break;
        }
    }

    /**
     * Receives the msgRefresh messages posted by onDataChanged.
     */
    Handler refreshHandler = new MessageActivityHandler(this);

    /**
     * 将列表滚动到第一条有新消息的会话
     */
    public void isThemeChanged() {
        // Scrolls to the first adapter entry with a non-zero new-message count; if no entry has
        // one, or there is no adapter, it scrolls to the top.
        int position = 0;
        if (null != conversationAdapter) {
            List<MessageTable> dataList = conversationAdapter.getMessages();
            for (int i = 0, leng = dataList.size(); i < leng; i++) {
                MessageTable data = dataList.get(i);
                int newMsg = data.getNewMsgCount();
                if (newMsg != 0) {
                    position = i;
                    break;
                }
            }
        }

        if (null != listView) {
            listView.setSelection(position);
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 1 with RESULT_OK. selectedtype 1 opens a one-to-one chat with
        // the returned user, 2 opens a group chat with the returned group, and other values do
        // nothing. Settings screens opened with request code 0 only reach the superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Intent intent;
            switch (data.getIntExtra("selectedtype", 0)) {
                case 1:
                    Object object = data.getSerializableExtra("selecteddata");
                    UserInfoTable user = (UserInfoTable) object;
                    intent = new Intent(MessageActivity.this,
                            ChatMessageActivity.class);
                    intent.putExtra("uid", user.getUid());
                    startActivity(intent);
                    break;
                case 2:
                    Object theGroup = data.getSerializableExtra("selecteddata");
                    GroupChatInfoTable group = (GroupChatInfoTable) theGroup;
                    intent = new Intent(MessageActivity.this,
                            GroupChatMsgActivity.class);
                    intent.putExtra("groupid", group.getGroupId());
                    startActivity(intent);
                    break;

                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_connection_state:
                Intent intent = new Intent();
                int version = Build.VERSION.SDK_INT;
                // SDK versions above 10 open the general settings screen, and older ones open the
                // wireless settings screen.
                if (version > 10) {
                    intent.setAction(Settings.ACTION_SETTINGS);
                    startActivityForResult(intent, 0);
                } else {
                    intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(intent, 0);
                }
                break;

            case R.id.view:
                toggleActions();
                break;

            case R.id.layout_chat_action:
                // Each panel action closes the panel before starting its screen or selector.
                toggleActions();
                intent = new Intent(MessageActivity.this,
                        ChatSelectorActivity.class);
                intent.putExtra("from", 3);

                startActivityWithAnim(intent,R.anim.anim_bottom_in,R.anim.anim_alpha_out);
                break;

            case R.id.layout_call_action:
                toggleActions();
                startVoiceCall();
                break;

            case R.id.layout_video_action:
                toggleActions();
                startVideoCall();
                break;

            case R.id.img_add_friend:
                intent = new Intent();
                intent.setClass(MessageActivity.this, AddContactActivity.class);
                startActivity(intent);
                break;
            case R.id.top_btn_right:
                Intent chatIntent = new Intent(this,ChatSelectorActivity.class);
                chatIntent.putExtra("from",3);
                startActivityWithAnim(chatIntent,R.anim.anim_bottom_in,R.anim.anim_alpha_out);
                break;

            default:
                break;
        }
    }

    /**
     * Order matters: views first, then the list, which loads data and registers the database
     * observer, then the service binding. The instance is also handed to TabsActivity, and the
     * offline-load listener is registered under this class name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ViewHelper.showGuide(this, GuideType.Conversation);

        initViews();
        initList();
        bindCoreService();
        TabsActivity.setMessageActivity(this);
        // 监听群组消息初始化完成
        GroupNetRequestUtils.addOnLoadOfflineCompleteListener(MessageActivity.class.getName(),
                offlineLoadListener);
    }

    @Override
    protected void onDestroy() {
        // Removes the database observer added in initList, and unbinds the service only if the
        // bound flag is set.
        super.onDestroy();
        DbHelper.getInstance().removeObserver(this, MessageTable.class);
        if (serviceBound) {
            getApplicationContext().unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, refreshAdapter stops updating the adapter until onResume.
        isResumed = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Turns refreshing back on, shows changes made while paused, closes the action panel and
        // asks the service for its current connection state.
        super.onResume();
        isResumed = true;
        refreshAdapter();
        hideActions();

        updateConnectionState();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Created with the instance, before onCreate registers it with GroupNetRequestUtils.
     */
    private OnLoadOfflineCompleteListener offlineLoadListener =
            new MessageLoadCompleteListener(this); // 监听群组消息初始化完成的消息

}
