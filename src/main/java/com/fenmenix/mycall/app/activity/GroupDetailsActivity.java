/*
 * Shows and edits the settings of one group chat whose id comes from the launching intent. It
 * loads the group record and its users from the local database, builds the member grid, and
 * mirrors four per-group flags (stick on top, notifications, show nicknames, save to address book)
 * as switches whose tag is "0" for on and "1" for off. Kick, leave and invite results all edit the
 * shared members list, and the adapter then redraws it. XMPP member events arrive through
 * MemberStatusListener from onCreate until onStop, and the screen also offers renaming (request
 * 201), invite results (request 202), clearing history and leaving the group.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.adapter.MemberListAdapter;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.XmppMessageManager;
import com.fenmenix.mycall.app.module.multitalk.GroupChatNewRoom;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.module.multitalk.JID;
import com.fenmenix.mycall.app.module.multitalk.MemberStatusListener;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.MessageDao;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ImServerConfig;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.UserGroupApi;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.fenmenix.mycall.widget.ShowAllScrollGridView;
import com.fenmenix.mycall.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPException;

public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener,MemberStatusListener {
	TextView titleView;
	ShowAllScrollGridView gridView;
	TextView groupNameView;
	/**
	 * Each switch carries its state in its tag: "0" means on and "1" means off. refreshSwitches
	 * sets the tag and onClick flips it.
	 */
	private ImageView stickSwitch;
	private ImageView noticeSwitch;
	private ImageView showNickSwitch;
	ImageView addressSwitch;
	private Button clearButton;
	private Button deleteButton;
	private RelativeLayout nameLayout;
	MemberListAdapter memberAdapter;
	String groupId;
	GroupChatInfoTable groupInfo;
	private GroupChatNewRoom chatRoom;
	Handler workHandler;
	LoadingDialog loadingDialog3;
	private List<GroupUserInfoEntity> groupUsers;
	private String ownerUid;
	/**
	 * Real members (type 1) come first, followed by the grid's control cells that
	 * addControlMembers appends: type 2, plus type 3 for the owner.
	 */
	List<MemberListEntity> members = new ArrayList<MemberListEntity>();
	/**
	 * Starts as true and is replaced in loadGroupData once the owner uid has been compared with
	 * the logged-in uid.
	 */
	private boolean isOwner = true;
	/**
	 * It is 1 for non-owners and 2 for the owner. onActivityResult inserts new members this many
	 * slots from the end, so they land before the control cells.
	 */
	int controlMemberCount = 0;	//控制列表按钮上的项数目
	/**
	 * Holds the uids of the members shown. It is filled by isThemeChanged and extended by invite
	 * results.
	 */
	ArrayList<String> userUids = new ArrayList<String>();
	/**
	 * While set, leave() passes true as setMembers' second argument. Tapping the name row redraws
	 * with false and clears it.
	 */
	boolean pendingRefresh = false;
	boolean kickFailed = false;
	private View.OnTouchListener gridTouchListener = new ListClearTouchListener(this);
	/**
	 * Receives message 103 from kicked() and message 105 two seconds after a successful kick.
	 */
	Handler uiHandler = new GroupDetailsHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_group_details_layout);
		// Clears the shared isNeedRefresh flag when the screen opens.
		GroupChatUtils.isNeedRefresh = false;
		Intent intent = getIntent();
		groupId = (String)intent.getStringExtra("groupid");
		// The room is cached here so that kickMember can update it without looking it up again.
		chatRoom = GroupChatUtils.getChatRoom(groupId);
		//消息处理和加载群成员是异步执行的
		workHandler = new Handler();
		new Thread(new PostRefreshRunnable(this)).start();
		
		//添加群成员加入与离开的监听器
		XmppMessageManager.addMemberListener(this);
		loadingDialog3 = new LoadingDialog(this);
		// The dialog cannot be dismissed by the user while a kick or a save setting is in
		// progress.
		loadingDialog3.setCancelable(false);
	}
	
	/**
	 * Binds the header, the member grid and the settings rows. The back button closes through
	 * CloseClickListener, and every settings row routes to onClick.
	 */
	final void initViews() {
		//群聊信息
		titleView = (TextView)findViewById(R.id.top_title);
		ImageView topBtnLeft = (ImageView) findViewById(R.id.top_btn_left);
		ImageView topBtnRight = (ImageView) findViewById(R.id.top_btn_right);
		topBtnLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		topBtnRight.setBackgroundResource(R.drawable.theme_icon_topbar_call);
		topBtnLeft.setVisibility(View.VISIBLE);
		topBtnLeft.setOnClickListener(new CloseClickListener(this));
		gridView = (ShowAllScrollGridView)findViewById(R.id.gridview);
		// ColorDrawable(0) is fully transparent, so tapped grid cells show no highlight.
		gridView.setSelector(new ColorDrawable(0));
		groupNameView = (TextView)findViewById(R.id.groupname);
		stickSwitch = (ImageView)findViewById(R.id.activity_groupdetails_stick);
		stickSwitch.setOnClickListener(this);
		noticeSwitch = (ImageView)findViewById(R.id.activity_groupdetails_notice);
		noticeSwitch.setOnClickListener(this);
		showNickSwitch = (ImageView)findViewById(R.id.activity_groupdetails_shownick);
		showNickSwitch.setOnClickListener(this);
		addressSwitch = (ImageView)findViewById(R.id.activity_groupdetails_address);
		addressSwitch.setOnClickListener(this);
		clearButton = (Button)findViewById(R.id.activity_groupdetails_clear_btn);
		clearButton.setOnClickListener(this);
		deleteButton = (Button)findViewById(R.id.activity_groupdetails_delete_btn);
		deleteButton.setOnClickListener(this);
		nameLayout = (RelativeLayout)findViewById(R.id.activity_groupdetails_name);
		nameLayout.setOnClickListener(this);
		gridView.setOnTouchListener(gridTouchListener);
	}
	
	/**
	 * Reads the group record, and finishes the screen with a toast if the record is missing or has
	 * no creator uid. Otherwise it sets isOwner by comparing the creator with the logged-in uid
	 * and starts LoadGroupDetailsTask.
	 */
	final void loadGroupData() {
		groupInfo = ChatDbUtils.getGroupChatInfo(groupId);
		if (groupInfo != null) {
			// refreshSwitches dereferences groupInfo, so it runs only when the record exists.
			refreshSwitches();
		}
		if (groupInfo == null) {
			Toast.makeText(this, getResources().getString(R.string.group_details_data_null), Toast.LENGTH_SHORT).show();
			finish();
		} else {
			groupUsers = ChatDbUtils.getGroupUsers(groupId);
			ownerUid = groupInfo.getGroupCreatorUid();
			if (TextUtils.isEmpty(ownerUid)) {
				Toast.makeText(this, getResources().getString(R.string.group_details_owner_null), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				String mine = UserInfoPrefs.getUserInfo(this).getUid();
				if (ownerUid.equals(mine)) {
					isOwner = true;
				} else {
					isOwner = false;
				}
				new LoadGroupDetailsTask(this).execute();
			}
		}
	}
	
	/**
	 * Appends the trailing non-member cells and sets controlMemberCount to match. For example, an
	 * owner with three members ends up with a list of size 5 and a count of 2, so the next invite
	 * is inserted at index 3.
	 */
	private void addControlMembers() {
		MemberListEntity memberInfo = new MemberListEntity();
		memberInfo.setNick("");
		memberInfo.setType(2);
		members.add(memberInfo);
		if (!isOwner) {
			controlMemberCount = 1;
		} else {
			controlMemberCount = 2;
			memberInfo = new MemberListEntity();
			memberInfo.setNick("");
			memberInfo.setType(3);
			members.add(memberInfo);
		}
	}
	
	private void onAddressSwitchClicked() {
		// Tag "0" means the group is currently saved, so a tap asks for removal. Any other tag
		// asks to add it.
		if (addressSwitch.getTag().equals("0")) {
			setSaveToAddress(false);
		} else {
			setSaveToAddress(true);
		}
	}
	
	/**
	 * Leaves the group after a network check. In order, it deletes the group messages, leaves the
	 * XMPP room, marks the group as kicked, deletes the message-list rows, removes the group from
	 * the address book, caches the group image and removes each local group user. If
	 * leaveGroupChat throws, the messages deleted on the first step stay deleted, the remaining
	 * steps are skipped, and an error toast is shown.
	 */
	final void exitGroup() {
		if (!IUtil.isNetworkAvailable(this)) {
			ToastUtil.showErrorToast(this, getResources().getString(R.string.xmpp_net_error), Toast.LENGTH_SHORT);
			return;
		}
		try {
    		ChatDbUtils.deleteGroupMsgs(groupId);
    		GroupChatUtils.leaveGroupChat(XmppConnector.getConnection(), 
    				groupId+"@"+ImServerConfig.groupImHost, 
    				MyCallApplication.getInstance().getUid2());
    		ChatDbUtils.markGroupKicked(groupId);
    		//删除相应的群聊用户与消息
    		ChatDbUtils.deleteMessagesByGid(groupId);
    		GroupChatUtils.getChatRoom(groupId).removeGroupFromAddress(this, groupId);
    		// This local shadows the field and is re-read from the database after leaving.
    		List<GroupUserInfoEntity> groupUsers = ChatDbUtils.getGroupUsers(groupId);
    		ChatDbUtils.cacheGroupImage(groupId);
    		for (GroupUserInfoEntity entity : groupUsers) {
    			ChatDbUtils.removeGroupUser(entity.getUid(), groupId);
			}
    		
    		ToastUtil.showSuccessToast(this, getResources().getString(R.string.group_details_exit_ok), Toast.LENGTH_SHORT);
    		// Without a TabsActivity in the stack it launches one. Otherwise it closes the group
    		// chat screen and this one, so the existing tabs screen is shown again.
    		if (!ActivityStack.getInstance().hasPage(TabsActivity.class)) {
    			startActivityWithAnim(new Intent(this, TabsActivity.class), 0, 0);
    		} else {
    			ActivityStack.getInstance().closePageByClass(GroupChatMsgActivity.class);
    			ActivityStack.getInstance().closePage(this);
    		}
		} catch (XMPPException e) {
			e.printStackTrace();
			ToastUtil.showErrorToast(this, getResources().getString(R.string.group_details_exit_error), Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Blanks the text of the message-list row so no stale preview remains, then deletes the
	 * group's messages.
	 */
	final void clearMessages() {
		//将该群聊消息列表最后的文本改为空
		MessageTable msgEntity = ChatDbUtils.getMessageByGid(groupId);
		if (msgEntity != null) {
			msgEntity.setMsg("");
			ChatDbUtils.updateMessage(msgEntity, true);
		}
		ChatDbUtils.deleteGroupMsgs(groupId);
		ToastUtil.showSuccessToast(this, getResources().getString(R.string.group_details_msg_clear_ok), Toast.LENGTH_SHORT);
    	//改群聊为需要刷新的时候
    	GroupChatUtils.isClearMsg = true;
	}
	
	private String buildTitleWithCount() {
		// Counts users from the database rather than from members, so the control cells are not
		// included.
		int memCount = ChatDbUtils.getGroupUsers(groupId).size();
		return getResources().getString(R.string.group_details_title_count, memCount);
	}
	
	/**
	 * 将消息中的成员踢出群聊
	 */
	public synchronized void kickMember(Message message) {
		// The message object must be the MemberListEntity shown in the grid.
		MemberListEntity member = (MemberListEntity) message.obj;
		// Does nothing if the user is no longer in the local group table.
		if (ChatDbUtils.isGroupUserExists(groupId, member.getUid())) {
			loadingDialog3.show();
			try {
				loadingDialog3.setTitle(getResources().getString(R.string.group_details_kick_title));
				// The server removal runs first. If it throws, the local list, the room and the
				// database are left untouched.
				GroupChatUtils.removeGroupChatUser(XmppConnector.getConnection(),
						groupId+"@"+ImServerConfig.groupImHost, member.getUid());
				members.remove(member);
				chatRoom.removeUser(member.getUid());
				ChatDbUtils.cacheGroupImage(groupId);
				ChatDbUtils.removeGroupUser(member.getUid(), groupId);
				titleView.setText(getResources().getString(R.string.group_details_title)+buildTitleWithCount());
				UserInfoTable self = UserInfoPrefs.getUserInfo(MyCallApplication.getInstance());
				String time = String.valueOf(System.currentTimeMillis());
				// Posts a notice into the group chat naming the kicked member by nickname.
				ChatDbUtils.sendGroupChatMessage(groupId, self.getUid(), XmppMessageManager.getResourceId(), "notice", time, 2,
						getResources().getString(R.string.group_details_kick_msg, member.getNick()), "", false);
				// On success the loading dialog stays up; only the catch blocks dismiss it here.
				uiHandler.sendEmptyMessageDelayed(105, 2000L);
				chatRoom.updateTempName(groupId);
			} catch (XMPPException e) {
				kickFailed = false;
				e.printStackTrace();
				loadingDialog3.dismiss();
				ToastUtil.showErrorToast(this, getResources().getString(R.string.group_details_kick_mem_error), Toast.LENGTH_SHORT);
			} catch (Exception e) {
				kickFailed = false;
				e.printStackTrace();
				loadingDialog3.dismiss();
				ToastUtil.showErrorToast(this, getResources().getString(R.string.group_details_kick_mem_error), Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * Join events are not handled on this screen.
	 */
	@Override
	public void join(String groupId, String myJid, String joinerJid,
			String groupInfo, ArrayList<MemberListEntity> groupMemberList,
			String time) {
	}
	
	@Override
	public void kicked(String groupId, String myJid, String kickerJid, String kickedJid,
			String groupInfo,String time,boolean isNew,String dataDirectory,String roomId) {
		// Only new events are acted on. They are handed to uiHandler as message 103 rather than
		// touching the views here.
		if (!isNew) {
			return;
		}
		uiHandler.sendMessage(uiHandler.obtainMessage(103));
	}
	
	@Override
	public void leave(String gid, String myJid, String leaverId, String kickerId, String reason) {
		// Matches on the node part of the leaver's JID, which is compared with the member uid. If
		// several entries match, the last one found is removed.
		// The group id comes second; the first argument is the event's message id.
		if (!groupId.equals(myJid)) {
			return;
		}
		JID leaver = new JID(leaverId);
		MemberListEntity kicked = null;
		for (MemberListEntity entity : members) {
			if (leaver.getNode().equals(entity.getUid())) {
				kicked = entity;
			}
		}
		//只有存在时才从列表删去
		if (kicked != null) {
			MemberListEntity memberListEntity = (MemberListEntity) kicked;
			members.remove(memberListEntity);
		}
		// If no adapter has been set yet, the list is still trimmed but nothing is redrawn.
		if (memberAdapter == null) {
			return;
		}
		if (pendingRefresh) {
			memberAdapter.setMembers(members,true);
		} else {
			//重设成员列表
			memberAdapter.setMembers(members,false);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored for both requests.
		if (resultCode == RESULT_OK) {
			if (requestCode == 201) {
				//修改群聊名字,刷新标题与真实名字的显示
				titleView.setText(getResources().getString(R.string.group_details_title)+buildTitleWithCount());
				groupNameView.setText((String)data.getStringExtra("groupname"));
			} else if (requestCode == 202) {
				//邀请了新成员，显示新的群成员列表
				ArrayList<String> uids = data.getStringArrayListExtra("groupinvitenew");
				// The nickname for each invited uid is its friend remark name when one is set,
				// otherwise the user's name.
				for (String uid : uids) {
					UserInfoTable item = ChatDbUtils.getUserInfo(uid);
					MemberListEntity infoEntity = new MemberListEntity();
					if (TextUtils.isEmpty(item.getFriendMark().getRemarkName())) {
						infoEntity.setNick(item.getName());
					} else {
						infoEntity.setNick(item.getFriendMark().getRemarkName());
					}
					infoEntity.setUid(item.getUid());
					infoEntity.setHeadPic(item.getHeadPicObj().getMiniPic_IMG());
					infoEntity.setType(1);
					// Inserts before the control cells. For example, an owner list [A, B, add,
					// remove] has size 4 and a count of 2, so the new member goes in at index 2.
					members.add(members.size()-controlMemberCount, infoEntity);
					userUids.add(uid);
				}
				memberAdapter.setMembers(members,false);
				titleView.setText(getResources().getString(R.string.group_details_title)+buildTitleWithCount());
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_groupdetails_name:
			// Applies any pending refresh before opening the rename screen.
			if (pendingRefresh) {
				memberAdapter.setMembers(members,false);
				pendingRefresh = false;
			}
			Intent intent = new Intent();
			intent.putExtra("groupid", groupId);
			intent.setClass(this, GroupEditNameActivity.class);
			this.startActivityForResult(intent, 201);
			break;
		case R.id.activity_groupdetails_stick:
			// 将聊天置顶
			if (stickSwitch.getTag().equals("0")) {
				// Both the group flag and the message-list row are written. With no row, the
				// switch stays as it is.
				MessageTable item = ChatDbUtils.getMessageByGid(groupId);
				if (item != null) {
					stickSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
					stickSwitch.setTag("1");
					ChatDbUtils.setGroupStick(groupId, false);
					item.setSetTop(false);
					MessageDao.getInstance().update(item);
				}
			} else {
				MessageTable item = ChatDbUtils.getMessageByGid(groupId);
				if (item != null) {
					stickSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
					stickSwitch.setTag("0");
					ChatDbUtils.setGroupStick(groupId, true);
					item.setSetTop(true);
					//实时更新实体类
					MessageDao.getInstance().update(item);
				}
			}
			break;
		case R.id.activity_groupdetails_notice:
			// The notice and nickname switches flip their image and tag first, then persist the
			// new value.
			if (noticeSwitch.getTag().equals("0")) {
				noticeSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
				noticeSwitch.setTag("1");
				ChatDbUtils.setGroupShowNotification(groupId, false);
			} else {
				noticeSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
				noticeSwitch.setTag("0");
				ChatDbUtils.setGroupShowNotification(groupId, true);
			}
			break;
		case R.id.activity_groupdetails_address:
			onAddressSwitchClicked();
			break;
		case R.id.activity_groupdetails_shownick:
			if (showNickSwitch.getTag().equals("0")) {
				showNickSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
				showNickSwitch.setTag("1");
				ChatDbUtils.setGroupShowNick(groupId, false);
			} else {
				showNickSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
				showNickSwitch.setTag("0");
				ChatDbUtils.setGroupShowNick(groupId, true);
			}
			break;
		case R.id.activity_groupdetails_clear_btn:
			//清除聊天记录
			AlertDialog.Builder dialogBuilder = IUtil.createAlertDialogBuilder(this);
			dialogBuilder.setTitle(getResources().getString(R.string.group_dialog_title));
			dialogBuilder.setMessage(getResources().getString(R.string.group_details_msg_clear));
			dialogBuilder.setPositiveButton(getResources().getString(R.string.base_ok), new DialogConfirmListener(this));
			dialogBuilder.setNegativeButton(getResources().getString(R.string.base_cancel), new DialogCancelListener(this));
			dialogBuilder.show();
			break;
		case R.id.activity_groupdetails_delete_btn:
			// Asks for confirmation before leaving the group.
			AlertDialog.Builder dialogBuilder2 = IUtil.createAlertDialogBuilder(this);
			dialogBuilder2.setTitle(getResources().getString(R.string.group_dialog_title));
			dialogBuilder2.setMessage(getResources().getString(R.string.group_details_exit_title));
			dialogBuilder2.setPositiveButton(getResources().getString(R.string.base_ok), new DialogPostListener(this));
			dialogBuilder2.setNegativeButton(getResources().getString(R.string.base_cancel), new DialogDismissListener2(this));
			dialogBuilder2.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets every switch image and tag from stored state. The stick switch comes from the
	 * message-list row and is off when no row exists. The other three come from groupInfo, which
	 * must be non-null.
	 */
	public void refreshSwitches() {
		MessageTable item;
		item = ChatDbUtils.getMessageByGid(groupId);
		if (item != null && item.isSetTop()) {
			stickSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			stickSwitch.setTag("0");
		} else {
			stickSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			stickSwitch.setTag("1");
		}
		if (!groupInfo.isShowNick()) {
			showNickSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			showNickSwitch.setTag("1");
		} else {
			showNickSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			showNickSwitch.setTag("0");
		}
		if (!groupInfo.isShowNotification()) {
			noticeSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			noticeSwitch.setTag("1");
		} else {
			noticeSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			noticeSwitch.setTag("0");
		}
		//addressSwitch
		if (!groupInfo.isSaveToAddress()) {
			addressSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			addressSwitch.setTag("1");
		} else {
			addressSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			addressSwitch.setTag("0");
		}
	}
	/**
	 * Appends a type 1 entry to members, without clearing it, for each non-owner user whose simple
	 * info is cached; users without cached info are skipped. If any user's uid ends with the
	 * creator uid, the creator is put at index 0. The control cells are then appended last.
	 */
	public void isThemeChanged(){
		// A null user list is treated as empty, which leaves only the creator check and the
		// control cells.
		if (groupUsers == null) {
			groupUsers = new ArrayList<GroupUserInfoEntity>();
		}
		boolean containCreator = true;
		for (GroupUserInfoEntity groupUserInfoEntity : groupUsers) {
			if (!groupUserInfoEntity.getUid().equals(ownerUid)) {
				UserSimpleteInfoEntity item = AppConstants.getSimpleInfo(groupUserInfoEntity.getUid());
				if (item != null) {
					MemberListEntity infoEntity = new MemberListEntity();
					infoEntity.setUid(item.getUid());
					if (TextUtils.isEmpty(item.getFriendMark().getRemarkName())) {
						infoEntity.setNick(item.getName());
					} else {
						infoEntity.setNick(item.getFriendMark().getRemarkName());
					}
					infoEntity.setHeadPic(item.getHeadPicObj().getMiniPic_IMG());
					infoEntity.setType(1);
					members.add(infoEntity);
					userUids.add(item.getUid());
				}
			}
			if (groupUserInfoEntity.getUid().endsWith(ownerUid)) {
				containCreator = false;
			}
		}
		if (!containCreator) {
			// The creator's uid is recorded even when no simple info is found for the creator.
			userUids.add(ownerUid);
			//显示出群主
			UserSimpleteInfoEntity item2 = AppConstants.getSimpleInfo(ownerUid);
			if (item2 != null) {
			MemberListEntity infoEntity2 = new MemberListEntity();
			infoEntity2.setUid(item2.getUid());
			if (TextUtils.isEmpty(item2.getFriendMark().getRemarkName())) {
				infoEntity2.setNick(item2.getName());
			} else {
				infoEntity2.setNick(item2.getFriendMark().getRemarkName());
			}
			infoEntity2.setHeadPic(item2.getHeadPicObj().getMiniPic_IMG());
			infoEntity2.setType(1);
			members.add(0, infoEntity2);
			}
		}
		addControlMembers();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		workHandler = null;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Member events stop being delivered once the screen is stopped.
		XmppMessageManager.removeMemberListener(this);
	}
	
	/**
	 * 将群聊加如MC通讯录
	 * @param save
	 */
	public void setSaveToAddress(final boolean save) {
		loadingDialog3.setTitle(getResources().getString(R.string.group_dialog_save));
		loadingDialog3.show();
		if (!IUtil.isNetworkAvailable(MyCallApplication.getInstance())) {
			loadingDialog3.dismiss();
			ToastUtil.showErrorToast(this, getResources().getString(R.string.group_dialog_save_error), Toast.LENGTH_SHORT);
			return;
		}
		// A POST with action id 602 goes to the add or the delete URL depending on save.
		// SaveSettingCallback receives the same flag to handle the reply.
		String url = save ? UserGroupApi.addUserGroupUrl : UserGroupApi.deleteUserGroupUrl;
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(602);
		request.setUrl(url);
		request.setMethod("post");
		request.setParams(UserGroupApi.buildUserGroupParams(this,groupId));
		NetworkHelper.sendRequest(this, request, new SaveSettingCallback(this, save));
	}
	
	
}
