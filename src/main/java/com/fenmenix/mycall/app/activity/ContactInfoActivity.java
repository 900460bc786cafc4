/*
 * Shows one user's profile page and the actions on that user. What it shows depends on whether the
 * user is the signed-in account, a stored friend, or a stranger with or without a pending friend
 * message. onCreate reads the user from the intent, loadFriendStatus sets the status flags and
 * searches the device address book, bindUi draws the views from those flags, and refreshIfNeeded
 * may ask the server for fresh data. Menu items, buttons and dialogs hand this activity to
 * separate listener and callback classes. userInfo, the flags and the address-book fields are
 * shared state, so loadFriendStatus has to run before bindUi.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.settings.MycallPlusActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.app.activity.socialcircle.UserHomePageActivity;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.module.FriendActions;
import com.fenmenix.mycall.app.module.FriendRequestHelper;
import com.fenmenix.mycall.app.module.UserInfoApi;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.AnimUtil;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.CircleBlackEntity;
import com.fenmenix.mycall.entity.ImageEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoActivity extends BaseActivity implements View.OnClickListener {

	/*
	 * 1.根据手机通讯录手机号的极差好友的联系人ID 2.根据联系人ID查询所有的电话信息的集合 3.显示当前联系人的名称
	 */

	ImageView commonContactIcon; //常用联系人图标
	/**
	 * Every view reads from this. It starts as the intent extra "data" and must be non-null, since
	 * onCreate calls getUid on it at once. loadFriendStatus replaces it with the stored row when
	 * one exists, and updateFriendship replaces it with the user it is given.
	 */
	UserInfoTable userInfo; //好友信息
	
	//当前好友的状态信息
	private boolean returnToTabs = false; // 返回到主界面
	/**
	 * Comes from the intent extra "is_refresh_data" and defaults to true. When false, onCreate
	 * skips the server fetch.
	 */
	private boolean refreshData = true; // 刷新数据开关
	/**
	 * loadFriendStatus only ever sets this to true and never clears it. bindUi checks it before
	 * isFriend, so the self case takes priority.
	 */
	private boolean isSelf; // 是否为自己
	private boolean isFriend; // 是否为好友
	/**
	 * When true, newFriendMsg is non-null, and its type chooses both the label and the action of
	 * the add button.
	 */
	private boolean hasPendingRequest; //是否有未处理的好友验证请求
	private boolean hasLocalName; // 是否有本地通讯录名称
	/**
	 * Both blacklist flags are recomputed from the user database each time showContactOptions
	 * runs. They choose the text of menu items 1 and 2.
	 */
	boolean inChatBlackList; //是否在聊天黑名单中
	boolean inCircleBlackList; //是否在圈子黑名单中

	
	private NewFriendMsgTable newFriendMsg; // 未处理的好友验证消息
	Button addFriendButton; //添加好友按钮
	
	/**
	 * Holds every number of the matched address-book contact. More than one entry makes callPhone
	 * show a picker instead of dialing directly.
	 */
	List<String> phoneNumbers = new ArrayList<String>(); //用户拥有的电话号码列表
	/**
	 * findContactNameByPhone fills this and contactId from the last matching address-book row.
	 * Both become empty when the query finds no rows.
	 */
	private String localContactName = ""; //本地通讯录联系人姓名
	private String contactId = ""; //本地通讯录联系人ID
	
	
	private RelativeLayout msgLayout; // 点击进入聊天窗口
	private RelativeLayout callLayout; // 点击进入呼叫
	private RelativeLayout videoLayout; //点击进入视频模式
	private RelativeLayout localCallLayout; //通过本地呼叫联系人

	//开启定时器，使页面能够正常返回
	final void armReturnToTabs() {
		// Example: a back press within 1000 ms of this call goes to backToTabs, and a later press
		// finishes normally. The Handler binds to the calling thread's looper, so the call must
		// come from a looper thread such as the main thread.
		returnToTabs = true;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				returnToTabs = false;
			}
		}, 1000);

	}
	//返回到TAB页面
	final void backToTabs() {
		// Pages of these classes stay open and every other page in the stack is closed, so the
		// user lands back on the tab screens.
		List<Class> excluded = new ArrayList<Class>();
		excluded.add(TabsActivity.class);
		excluded.add(MessageActivity.class);
		excluded.add(ContactActivity.class);
		excluded.add(SocialCircleActivity.class);
		excluded.add(MycallPlusActivity.class);
		ActivityStack.getInstance().closePagesNotIn(excluded);
	}
	//更新好友状态和信息
	void updateFriendship(UserInfoTable user) {

		//保存自己的信息或者更新好友信息到数据库、缓存
		if (isSelf) {
			// Saves the given user according to the current flags. Self data goes to preferences.
			// Others go to the user table, with the friend flag forced to match isFriend. The user
			// is then cached and the page is rebuilt.
			UserInfoPrefs.saveUserInfo(this, user);
		} else if (isFriend) {
			user.setMyFriend(true);
			UserInfoDao.getInstance().updateColumns(user);
		} else {
			user.setMyFriend(false);
			UserInfoDao.getInstance().updateColumns(user);
		}
		ContactSimpleCache.cacheUserInfo(user);
		userInfo = user;
		// Runs before bindUi so the flags and address-book fields match the new user.
		// loadFriendStatus may swap userInfo again for the stored row.
		loadFriendStatus();
		bindUi();
	}
	//设置常用联系人操作
	void applyFriendAction(final UserInfoTable user, final int isCommonContact) {
		// The cancelable progress dialog is handed to the callback together with the user and the
		// requested isCommonContact value, so the result handling receives it.
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(
				ContactInfoActivity.this,
				getResources().getString(R.string.dialog_setting), true, true);

		progressDialog.show();
		FriendActions.setCommonContact(ContactInfoActivity.this, user,
				isCommonContact, new CommonContactResultCallback(ContactInfoActivity.this, progressDialog, user, isCommonContact));
	}
	//设置备注名称
	void setRemarkName(final UserInfoTable user, String name) {

		// The callback gets the new name, so the outcome can be tied to the value that was sent.
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(
				ContactInfoActivity.this,
				getResources().getString(R.string.dialog_waiting), true, true);

		progressDialog.show();

		FriendActions.setRemarkName(ContactInfoActivity.this, user, name, new RemarkResultCallback(ContactInfoActivity.this, progressDialog, name));
	}
	// 接受好友邀请
	private void addFriend(final UserInfoTable user) {
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(
				ContactInfoActivity.this,
				getResources().getString(R.string.dialog_adding), true, true);
		progressDialog.show();

		// Stops further taps from sending a second request while this one is pending. This method
		// never makes the button clickable again.
		addFriendButton.setClickable(false);
		FriendRequestHelper.requestFriendByPhone(ContactInfoActivity.this, user,
				new AddFriendResultCallback(ContactInfoActivity.this,
						progressDialog, user));
	}



	// 发送好友申请
	private void sendFriendRequest(final UserInfoTable user) {

		// Unlike the other actions, this progress dialog is created but not shown here. It is
		// passed to the progress callback along with the request dialog.
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(
				ContactInfoActivity.this,
				getResources().getString(R.string.dialog_sending), true, true);
		FriendRequestHelper.showAddFriendDialog(ContactInfoActivity.this,
				1, user,
				getResources().getString(R.string.request_add_you_friend),
				new AddFriendProgressCallback(ContactInfoActivity.this,
						progressDialog));
	}

	// 待处理消息、加载好友状态
	final void loadFriendStatus() {
		// Needs a non-null uid on userInfo. The signed-in user's uid comes from preferences on
		// every call.
		if (userInfo.getUid().equals(
				UserInfoPrefs.getUserInfo(ContactInfoActivity.this).getUid())) {
			isSelf = true;
		} else {
			// 查询是否在好友列表中
			UserInfoTable user = UserInfoDao.getInstance().findById(
					userInfo.getUid());
			if (user != null) {
				// The stored row wins over the intent data, so the saved friend flag and remark
				// name are what the page shows.
				userInfo = user;
			}
			if (userInfo.isMyFriend()) {
				isFriend = true;
			} else {
				// 非好友，查询是否有未处理的好友验证消息
				newFriendMsg = NewFriendMsgDao.getInstance()
						.findById(userInfo.getUid());
				// Set in both directions, so a message that has since been handled clears the
				// pending state when this runs again.
				if (newFriendMsg != null) {
					hasPendingRequest = true;
				} else {
					hasPendingRequest = false;
				}

			}
		}
		// Order matters here: loadPhoneNumbers reads contactId, which only findContactNameByPhone
		// sets. Example: phone matches contact 42, then all numbers of contact 42 are loaded.
		findContactNameByPhone(userInfo.getPhone());
		loadPhoneNumbers(contactId);
		// The cursor can give a null name. It is turned into "" so later string concatenation
		// never shows "null".
		if (TextUtils.isEmpty(localContactName)) {
			hasLocalName = false;
			localContactName = "";
		} else {
			hasLocalName = true;
		}

	}

	private void refreshIfNeeded() {
		// Only sends the server request. Its result goes through ContactInfoUiCallback, which is
		// built with this activity.
		if (refreshData) {
			fetchUserInfo();
		}
	}

	// 绑定显示UI
	final void bindUi() {
		//公共部分设置
		TextView titleView = (TextView) findViewById(R.id.top_title);
		// Views are looked up and listeners set on every call, so the method can run again after
		// the data changes.
		ImageView left_btn = (ImageView) findViewById(R.id.top_btn_left);
		ImageView right_btn = (ImageView) findViewById(R.id.top_btn_right);
		titleView.setText(getResources().getString(R.string.topbar_contact_info));
		left_btn.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		right_btn.setBackgroundResource(R.drawable.theme_icon_topbar_more);

		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);

		// The top-right options button is shown only for friends. Self and strangers see only the
		// back button.
		if (isSelf) {
			left_btn.setVisibility(View.VISIBLE);
			right_btn.setVisibility(View.GONE);
		} else if (isFriend) {
			left_btn.setVisibility(View.VISIBLE);
			right_btn.setVisibility(View.VISIBLE);
		} else {
			left_btn.setVisibility(View.VISIBLE);
			right_btn.setVisibility(View.GONE);

		}
		
		RelativeLayout infoAreaLayout = (RelativeLayout) findViewById(R.id.layout_friend_info_area);
		RelativeLayout circleAreaLayout = (RelativeLayout) findViewById(R.id.layout_friend_info_circle);
		RelativeLayout phoneAreaLayout = (RelativeLayout) findViewById(R.id.layout_friend_info_phone);
		LinearLayout msgAreaLayout = (LinearLayout) findViewById(R.id.layout_friend_info_msg);
		infoAreaLayout.setOnClickListener(this);
		circleAreaLayout.setOnClickListener(this);
		phoneAreaLayout.setOnClickListener(this);

		
		ImageView friendIcon = (ImageView) findViewById(R.id.img_friend_icon);
		ImageView sendImg1 = (ImageView) findViewById(R.id.img_sendimg1);
		ImageView sendImg2 = (ImageView) findViewById(R.id.img_sendimg2);
		ImageView sendImg3 = (ImageView) findViewById(R.id.img_sendimg3);
		TextView nickname = (TextView) findViewById(R.id.tv_nick);
		nickname.setText(userInfo.getName());
		showRemarkName();
		TextView signature = (TextView) findViewById(R.id.tv_sign);
		// A missing signature or the literal text "null" leaves the view unchanged rather than
		// clearing it.
		if (userInfo.getSignatrue() != null&&
				!userInfo.getSignatrue().equals("null")) {
			signature.setText(userInfo.getSignatrue());
		}
		ImageView genderImg = (ImageView) findViewById(R.id.img_gender);
		if (!TextUtils.isEmpty(userInfo.getGender())) {
			genderImg.setVisibility(View.VISIBLE);
			// Gender "0" shows the woman icon. Any other non-empty value shows the man icon, and
			// an empty value hides the icon.
			if (userInfo.getGender().equals("0")) {
				genderImg.setImageResource(R.drawable.icon_woman);
			} else {
				genderImg.setImageResource(R.drawable.icon_man);
			}
		}else {
			genderImg.setVisibility(View.INVISIBLE);
		}
		commonContactIcon = (ImageView) findViewById(R.id.img_commoncontact);
		// getFriendMark must be non-null here, and the same holds in showRemarkName, confirmCall,
		// showRemarkDialog and showContactOptions.
		if (userInfo.getFriendMark().getIsCommonContact() == 1) {
			commonContactIcon.setVisibility(View.VISIBLE);
		}else {
			commonContactIcon.setVisibility(View.INVISIBLE);
		}
		TextView areaS = (TextView) findViewById(R.id.tv_area);
		// Example: province "A" and city "B" give "A B". Only city "B" gives " B", which trim
		// turns into "B".
		StringBuffer area = new StringBuffer();
		// 判断省市是否为空
		if (!FileSizeFormatter.isEmpty((Object) userInfo.getProvince())) {
			area.append(userInfo.getProvince());
		}
		if (!FileSizeFormatter.isEmpty((Object) userInfo.getCity())) {
			area.append(" " + userInfo.getCity());
		}
		areaS.setText(area.toString().trim());
		TextView contactName = (TextView) findViewById(R.id.tv_phone);
		// 设置是否可见的电话号码样式
		if (userInfo.getIsShowPhone().equals("0")) {
			contactName.setText(getResources().getString(R.string.phone_no_show));
			contactName.setTextColor(getResources().getColor(R.color.grey));
		}else{
			if (hasLocalName) {
				contactName.setText(localContactName + " "
						+ userInfo.getPhone());
			} else {
				contactName.setText(userInfo.getPhone());
			}
			contactName.setTextColor(getResources().getColor(R.color.color_2353dd_to_ffffff));
		}
//-----------------------------------------底部部分
		addFriendButton = (Button) findViewById(R.id.btn_add_friend);
		msgLayout = (RelativeLayout) findViewById(R.id.layout_msg);
		callLayout = (RelativeLayout) findViewById(R.id.layout_call);
		videoLayout = (RelativeLayout) findViewById(R.id.layout_video);
		localCallLayout = (RelativeLayout) findViewById(R.id.layout_localcall);
		addFriendButton.setOnClickListener(this);
		msgLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		localCallLayout.setOnClickListener(this);

		ImageView localCall = (ImageView) findViewById(R.id.img_localcall);
		// Local calling is turned off for self and for users who hide their number. Only
		// clickability changes; the listener stays registered.
		if (isSelf||userInfo.getIsShowPhone().equals("0")) {
			localCall.setImageResource(R.drawable.icon_friendinfo_localcall_selected);
			localCallLayout.setClickable(false);
		}else {
			localCall.setImageResource(R.drawable.icon_friendinfo_localcall_normal);
			localCallLayout.setClickable(true);
		}
		
		
		// Self shows the info and circle rows. Friends also get the message area, with the circle
		// row styled as a middle item. Strangers get only the info row, styled as a single item,
		// plus the add button.
		if (isSelf) {
			addFriendButton.setVisibility(View.GONE);
			infoAreaLayout.setVisibility(View.VISIBLE);
			circleAreaLayout.setVisibility(View.VISIBLE);
			msgAreaLayout.setVisibility(View.GONE);
			
			infoAreaLayout.setBackgroundResource(R.drawable.bg_item_top);
			circleAreaLayout.setBackgroundResource(R.drawable.bg_item_bottom);
		} else if (isFriend) {
			addFriendButton.setVisibility(View.GONE);
			infoAreaLayout.setVisibility(View.VISIBLE);
			circleAreaLayout.setVisibility(View.VISIBLE);
			msgAreaLayout.setVisibility(View.VISIBLE);
			
			infoAreaLayout.setBackgroundResource(R.drawable.bg_item_top);
			circleAreaLayout.setBackgroundResource(R.drawable.bg_item_center);
		} else {
			infoAreaLayout.setVisibility(View.VISIBLE);
			circleAreaLayout.setVisibility(View.GONE);
			msgAreaLayout.setVisibility(View.GONE);
			addFriendButton.setVisibility(View.VISIBLE);
			// Type 2 shows the add-friend text and type 1 shows the accept text. Other types keep
			// whatever label the button already had.
			if (hasPendingRequest) {
				if(newFriendMsg.getType() == 2){
					addFriendButton.setText(getResources()
							.getString(R.string.add_friend));
				}else if (newFriendMsg.getType() == 1) {
					addFriendButton.setText(getResources()
							.getString(R.string.verify_ok));
				}
			}
			infoAreaLayout.setBackgroundResource(R.drawable.bg_item_all);
		}
		friendIcon.setOnClickListener(this);
		// 载入用户头像
		CacheImageLoader.getInstance(this).loadImageWithError(friendIcon,
				userInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_def_friendinfo, 10);
		
		//载入近期图片

		if (isSelf||isFriend) {
			if (userInfo.getRecentPicList() != null && userInfo.getRecentPicList().length>0) {
				ImageEntity[] recentPics = userInfo.getRecentPicList();
				if (recentPics.length>=1&&!TextUtils.isEmpty(recentPics[0].getMiniPic_IMG())) {
					sendImg1.setVisibility(View.VISIBLE);
					CacheImageLoader.getInstance(this).loadImageWithPlaceholder(sendImg1,
							recentPics[0].getMiniPic_IMG(), R.drawable.icon_def_friendinfo_img);
				}
				if (recentPics.length>=2&&!TextUtils.isEmpty(recentPics[1].getMiniPic_IMG())) {
					sendImg2.setVisibility(View.VISIBLE);
					CacheImageLoader.getInstance(this).loadImageWithPlaceholder(sendImg2,
							recentPics[1].getMiniPic_IMG(), R.drawable.icon_def_friendinfo_img);
				}
				if (recentPics.length>=3&&!TextUtils.isEmpty(recentPics[2].getMiniPic_IMG())) {
					sendImg3.setVisibility(View.VISIBLE);
					CacheImageLoader.getInstance(this).loadImageWithPlaceholder(sendImg3,
							recentPics[2].getMiniPic_IMG(), R.drawable.icon_def_friendinfo_img);
				}
				
			}
		}
	}
	//显示好友备注名称
	final void showRemarkName(){
		// Shown as "<remark label>:<name>". The row is hidden when the remark is null, the literal
		// "null", or empty.
		TextView remark = (TextView) findViewById(R.id.tv_note_name);

		if (userInfo.getFriendMark().getRemarkName() != null&&
				!userInfo.getFriendMark().getRemarkName().equals("null")&&
				!userInfo.getFriendMark().getRemarkName().equals("")) {
			remark.setText(getResources().getString(R.string.remark) + ":"
					+ userInfo.getFriendMark().getRemarkName());
			remark.setVisibility(View.VISIBLE);
		}else{
			remark.setVisibility(View.GONE);
		}
	}
	// 获取用户信息
	private void fetchUserInfo() {
		// Runs asynchronously. This method only starts the query.
		UserInfoApi.queryFriend(this, userInfo.getUid(),
				new ContactInfoUiCallback(this));
	}
	
	
	//拉黑弹出对话框
	final void confirmChatBlack(){
		// A two-button alert. Both listeners are built with this activity, which is all they
		// receive.
		AlertDialog.Builder alert = new AlertDialog.Builder(ContactInfoActivity.this);
		alert.setTitle(getResources().getString(R.string.dialog_alert));
		alert.setMessage(getResources().getString(R.string.add_chat_black_list_alert_message));
		alert.setPositiveButton(getResources().getString(R.string.base_ok), 
				new ActivityExitListener(ContactInfoActivity.this));
		alert.setNegativeButton(getResources().getString(R.string.base_cancel), 
				new CallCancelListener(ContactInfoActivity.this));
		alert.show();
	}
	//黑名单弹出对话框
	final void confirmCircleBlack() {
		AlertDialog.Builder alert = new AlertDialog.Builder(ContactInfoActivity.this);
		alert.setTitle(getResources().getString(R.string.dialog_alert));
		alert.setMessage(getResources().getString(R.string.add_circle_black_list_alert_message));
		alert.setPositiveButton(getResources().getString(R.string.base_ok), 
				new ClearHistoryConfirmListener2(ContactInfoActivity.this));
		alert.setNegativeButton(getResources().getString(R.string.base_cancel),
				new ClearHistoryCancelListener(ContactInfoActivity.this));
		alert.show();
	}
	//确认呼叫
	private void confirmCall() {
		String name;
		// Name used in the prompt, in order of priority: address-book name, then remark name, then
		// nickname. Example: no local match and remark "Boss" gives "Boss".
		if (localContactName != null&&hasLocalName) {
			name = localContactName;
		} else if(!TextUtils.isEmpty(userInfo.getFriendMark()
				.getRemarkName())){
			name = userInfo.getFriendMark()
					.getRemarkName();
		}else {
			name = userInfo.getName();
		}
		
		
		AlertDialog.Builder alert = new AlertDialog.Builder(ContactInfoActivity.this);
		alert.setTitle(getResources().getString(R.string.dialog_alert));
		alert.setMessage(getResources().getString(R.string.call_contact_alert_message,name));
		alert.setPositiveButton(getResources().getString(R.string.base_ok), 
				new CallContactListener(ContactInfoActivity.this));
		alert.setNegativeButton(getResources().getString(R.string.base_cancel), 
				new CallCancelDialogListener(ContactInfoActivity.this));
		alert.show();
		
	}
	
	//显示备注名对话框
	final void showRemarkDialog(){
		AlertDialog.Builder alert = new AlertDialog.Builder(ContactInfoActivity.this);
		alert.setTitle(getResources().getString(R.string.dialog_remark_message));
		View popView = LayoutInflater.from(ContactInfoActivity.this).inflate(R.layout.layout_note_name, null);
		ImageView clear = (ImageView) popView.findViewById(R.id.img_clear);
		final EditText inputNote = (EditText) popView.findViewById(R.id.edt_notename);
		// Pre-fills the remark, or else the nickname, with the cursor at the end. The nickname
		// must be non-null in that branch.
		if (!TextUtils.isEmpty(userInfo.getFriendMark().getRemarkName())) {
			inputNote.setText(userInfo.getFriendMark().getRemarkName());
			inputNote.setSelection(userInfo.getFriendMark().getRemarkName().length());
		}else {
			inputNote.setText(userInfo.getName());
			inputNote.setSelection(userInfo.getName().length());
		}
		alert.setView(popView);
		// The clear icon only empties the field. It does not close the dialog.
		clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				inputNote.setText("");
			}
		});
		// The OK listener gets the EditText so it can read the text at the moment OK is tapped,
		// not the text at the moment the dialog opened.
		alert.setPositiveButton(getResources().getString(R.string.base_ok), new RemarkConfirmClickListener(ContactInfoActivity.this, inputNote));
		alert.setNegativeButton(getResources().getString(R.string.base_cancel), new DismissDialogListener2(ContactInfoActivity.this));
		alert.show();
		
	}
	//删除好友提示框
	final void confirmDeleteContact() {
		AlertDialog.Builder alert = new AlertDialog.Builder(ContactInfoActivity.this);
		alert.setTitle(getResources().getString(R.string.dialog_alert));
		// The message is formatted with the user's nickname, not the remark or address-book name.
		alert.setMessage(getResources().getString(R.string.dialog_delete_contact_message,userInfo.getName()));
		alert.setPositiveButton(getResources().getString(R.string.base_ok), 
				new ContactDeleteConfirmListener(ContactInfoActivity.this));
		alert.setNegativeButton(getResources().getString(R.string.base_cancel), 
				new ContactDeleteCancelListener(ContactInfoActivity.this));
		alert.show();
	}
	
	//切换常用联系人状态
	final void toggleCommonContact(){
		// Shows a cancelable waiting dialog, then calls FriendActions.addToBlacklist on userInfo,
		// with BlacklistResultCallback receiving the dialog. The next three methods follow the
		// same pattern with other FriendActions calls and callbacks.
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(
				ContactInfoActivity.this,
				getResources().getString(R.string.dialog_waiting), true, true);
		progressDialog.show();
		FriendActions.addToBlacklist(ContactInfoActivity.this, userInfo,
				new BlacklistResultCallback(ContactInfoActivity.this, progressDialog));
	}
	//切换聊天信息状态
	final void toggleChatBlack(){
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(
				ContactInfoActivity.this,
				getResources().getString(R.string.dialog_waiting), true, true);
		progressDialog.show();
		FriendActions.removeFromBlacklist(
				ContactInfoActivity.this, userInfo, new DeleteResultCallback(ContactInfoActivity.this, progressDialog));
	}
	//切换圈子屏蔽状态
	final void toggleCircleBlack(){
		LoadingDialog progressDialog = ViewHelper
				.createProgressDialog(
						ContactInfoActivity.this,
						getResources().getString(
								R.string.dialog_waiting),
						true, true);
		progressDialog.show();
		FriendActions
				.addToCircleBlacklist(
						ContactInfoActivity.this,
						userInfo,
						new ShieldResultCallback(
								ContactInfoActivity.this,
								progressDialog));
	}
	final void toggleCallPermission(){
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(
				ContactInfoActivity.this,
				getResources().getString(R.string.dialog_waiting), true, true);
		progressDialog.show();
		FriendActions.removeFromCircleBlacklist(
				ContactInfoActivity.this, userInfo, new UnshieldResultCallback(ContactInfoActivity.this, progressDialog));
	}
	final void deleteContact(){
		// Same pattern with the deleting text. The delete request goes through
		// FriendActions.deleteFriend and its result through ReportResultCallback.
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(
				ContactInfoActivity.this,
				getResources().getString(R.string.dialog_deleting), true, true);
		progressDialog.show();
		FriendActions.deleteFriend(ContactInfoActivity.this, userInfo, new ReportResultCallback(ContactInfoActivity.this, progressDialog));
	}

	public String findContactNameByPhone(String incomingNumber) {
		String name = "";
		// An empty number returns "" and leaves contactId and localContactName as they were.
		if (TextUtils.isEmpty(incomingNumber)) {
			return name;
		} else {
			StringBuffer incomingNumberBuffer = new StringBuffer();
			// Surrounds every character with %, so "123" becomes "%1%2%3%". This matches any
			// stored number holding these characters in order, with anything around or between
			// them, such as "(1) 2-3" or longer numbers.
			incomingNumberBuffer.append("%");
			char[] incomingNumberArray = incomingNumber.toCharArray();
			for (int i = 0; i < incomingNumberArray.length; i++) {
				incomingNumberBuffer.append(incomingNumberArray[i]);
				incomingNumberBuffer.append("%");

			}
			Cursor cursor = null;
			String contactId = "";
			String displayName = "";

			ContentResolver resolver = getContentResolver();

			String[] projection = new String[] {
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER };

			// The pattern is passed as a selection argument, not pasted into the SQL text.
			cursor = resolver.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					projection, ContactsContract.CommonDataKinds.Phone.NUMBER
							+ " like ?",
					new String[] { incomingNumberBuffer.toString() }, null);
			if (cursor == null) {
				return name;
			} else {
				// Every row is read, but each one overwrites the previous, so the last matching
				// row supplies both the id and the name.
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					int columnIndexOrThrow_ID = cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
					int columnIndexOrThrow_DISPLAY_NAME = cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
					contactId = cursor.getString(columnIndexOrThrow_ID);
					name = cursor.getString(columnIndexOrThrow_DISPLAY_NAME);

				}
				cursor.close();
				// Reached only when the cursor is non-null. Zero rows reset both fields to "".
				this.contactId = contactId;
				this.localContactName = name;
				return name;
			}
		}

	}
	
	public void loadPhoneNumbers(String id) {
			// No query runs for an empty id, and the list then keeps its earlier contents.
			if (!TextUtils.isEmpty(id)) {
				Cursor cursor = null;
				ContentResolver resolver = getContentResolver();
				String[] projection = new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER };
				cursor = resolver
						.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
								null, null);
				if (cursor != null) {
					// Cleared only once a cursor exists, so a failed query leaves the old numbers
					// in place.
					phoneNumbers.clear();
					for (int i = 0; i < cursor.getCount(); i++) {
						cursor.moveToPosition(i);
						String columnIndexOrThrow_Number = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						phoneNumbers.add(columnIndexOrThrow_Number);

					}
					cursor.close();
					
				}
			}
	}
	//展示联系人操作选项
	public void showContactOptions() {
		String[] items = new String[7];
		ChatBlackTable chatBlackUser = null;
		CircleBlackEntity circleBlackUser = null;
		// A DbException is printed and leaves both results null, so the user is then treated as in
		// neither list.
		try {
			chatBlackUser = DbHelper.getInstance().getUserDb()
					.findById(ChatBlackTable.class, userInfo.getUid());
			circleBlackUser = DbHelper.getInstance().getUserDb()
					.findById(CircleBlackEntity.class, userInfo.getUid());
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (chatBlackUser != null) {
			inChatBlackList = true;
		}else {
			inChatBlackList = false;
		}
		if (circleBlackUser != null) {
			inCircleBlackList = true;
		}else {
			inCircleBlackList = false;
		}
		
		// The item positions are fixed: 0 common contact, 1 chat blacklist, 2 circle blacklist, 3
		// send card, 4 remark, 5 delete, 6 cancel. ContactOptionsClickListener receives the tapped
		// position.
		if (userInfo.getFriendMark().getIsCommonContact() == 0 ) {
			items[0] = getResources().getString(R.string.add_common_contact);
		}else {
			items[0] = getResources().getString(R.string.remove_common_contact);
		}
		if (inChatBlackList) {
			items[1] = getResources().getString(R.string.remove_chat_black_list);
		}else {
			items[1] = getResources().getString(R.string.add_chat_black_list);
		}
		if (inCircleBlackList) {
			items[2] = getResources().getString(R.string.remove_circle_black_list);
		}else {
			items[2] = getResources().getString(R.string.add_circle_black_list);
		}
		items[3] = getResources().getString(R.string.send_card);
		items[4] = getResources().getString(R.string.remark);
		items[5] = getResources().getString(R.string.delete_contact);
		items[6] = getResources().getString(R.string.base_cancel);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				ContactInfoActivity.this);
		builder.setTitle(getResources().getString(R.string.dialog_select));
		builder.setItems(items, new ContactOptionsClickListener(ContactInfoActivity.this));
		builder.show();

	}
	//打电话
	public void callPhone() {
			// With two or more numbers, the picker is titled with the local contact name, and
			// CallPhoneNumberListener handles the choice.
			if (phoneNumbers.size() > 1) {
				String[] pNumbers = new String[phoneNumbers
						.size()];
				phoneNumbers.toArray(pNumbers);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ContactInfoActivity.this);
				builder.setTitle(getResources().getString(R.string.dialog_call)
						+ localContactName);
				builder.setItems(pNumbers, new CallPhoneNumberListener(ContactInfoActivity.this));
				builder.show();
			} else {
				// With zero or one address-book number, this dials userInfo's phone, not an entry
				// from the list. ACTION_CALL needs the CALL_PHONE permission.
				startActivity(new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + userInfo.getPhone())));
			}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles results for request code 2 only. data must be non-null when the result is
		// RESULT_OK.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				int type = data.getIntExtra("selectedtype", 0);
				// Type 1 sends this profile as a contact card to one user; type 2 sends it to a
				// group. Any other type does nothing.
				if (type == 1) {
					UserInfoTable selectedUser = (UserInfoTable) data.getSerializableExtra("selecteddata");

					// The card holds the send time in milliseconds, as a string, and this page's
					// userInfo serialized to JSON. The card itself is then wrapped as JSON in the
					// message.
					ContactMsgEntity contactMsg = new ContactMsgEntity();
					contactMsg.setTime(String.valueOf(System.currentTimeMillis()));
					contactMsg.setUserInfoJson(new Gson().toJson(userInfo));
					MessageManager
							.resendMessageByType(
									new MyCallMessage(1, null, selectedUser.getUid(), selectedUser.getPhone(), "contact", new Gson().toJson(contactMsg)),
									null);
					
					// After sending, opens the chosen conversation with the selected user's uid.
					Intent intent = new Intent(ContactInfoActivity.this,
							ChatMessageActivity.class);
					intent.putExtra("uid", selectedUser.getUid());
					ContactInfoActivity.this.startActivity(intent);
				}else if (type == 2) {
					GroupChatInfoTable selectedGroup = (GroupChatInfoTable) data.getSerializableExtra("selecteddata");

					ContactMsgEntity contactMsg = new ContactMsgEntity();
					contactMsg.setTime(String.valueOf(System.currentTimeMillis()));
					contactMsg.setUserInfoJson(new Gson().toJson(userInfo));
					// For the group case, the message carries the group id and the signed-in
					// user's uid from preferences, with no phone.
					MessageManager
							.resendMessageByType(
									new MyCallMessage(2, selectedGroup.getGroupId(), UserInfoPrefs.getUserInfo(this).getUid(), null, "contact", new Gson().toJson(contactMsg)),
									null);
					
					Intent intent = new Intent(this,
							GroupChatMsgActivity.class);
					intent.putExtra("groupid", selectedGroup.getGroupId());
					ContactInfoActivity.this.startActivity(intent);
				}
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Follows the same one-second window as the top-left button.
		if (returnToTabs) {
			backToTabs();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.top_btn_left:
			if (returnToTabs) {
				backToTabs();
			} else {
				ContactInfoActivity.this.finish();
			}
			break;
		case R.id.top_btn_right:
			showContactOptions();

			break;
		case R.id.img_friend_icon:
			// Wraps the head picture's thumbnail and original into a one-image list at position 0.
			// userInfo goes with it as the browser's data.
			ArrayList<SCImageEntity> innerImages = new ArrayList<SCImageEntity>();
			SCImageEntity innerImage = new SCImageEntity();
			innerImage.setMediaSrcType(MyCallConfig.MediaSrcType.DEFAULT);
			innerImage.setThumbnail(userInfo.getHeadPicObj().getMiniPic());
			innerImage.setImage(userInfo.getHeadPicObj().getOriginalPic());
			innerImages.add(innerImage);
			
			PhotoBrowserEntity innerEntity = new PhotoBrowserEntity(PhotoBrowserEntity.PhotoBrowserType.USER_HEADER);
			innerEntity.setCurrentPosition(0);
			innerEntity.setImages(innerImages);
			innerEntity.setData(userInfo);
			
			Intent showUserHead = new Intent(ContactInfoActivity.this,
			PhotoBrowse.class);
			showUserHead.putExtra("PhotoBrowserEntity", innerEntity);
			startActivityWithAnim(showUserHead, R.anim.anim_zoom_in, R.anim.anim_do_nothing);
			
			break;
		case R.id.layout_friend_info_circle:
			Intent intent = new Intent(ContactInfoActivity.this, UserHomePageActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    // Model 0 opens the home page as one's own and 1 as someone else's. The friend extra
		    // is read from ContactSimpleCache by uid, not taken from userInfo.
		    if(isSelf){
		    	intent.putExtra("model", 0);
		    }else{
		    	intent.putExtra("model", 1);
		    }
		    intent.putExtra("friend", ContactSimpleCache.contactCache.get(userInfo.getUid()));
		    startActivity(intent);
			break;
		case R.id.layout_friend_info_phone:
			// Does nothing for self or for users who hide their number, matching the grey text set
			// in bindUi.
			if (!isSelf && !userInfo.getIsShowPhone().equals("0")) {
				confirmCall();
			}
			break;
		case R.id.layout_msg:
			Intent messageIntent = new Intent();
			messageIntent.setClass(ContactInfoActivity.this,
					ChatMessageActivity.class);
			messageIntent.putExtra("uid", userInfo.getUid());
			ContactInfoActivity.this.startActivity(messageIntent);
			break;
		case R.id.layout_call:
			// Both voice and video calls pass the display name and uid. The choice of call type is
			// left to CallManager.
			CallManager.startVoiceCall(ContactInfoActivity.this, userInfo.getDisplay(), userInfo.getUid());

			break;
		case R.id.layout_video:
			CallManager.startVideoCall(ContactInfoActivity.this, userInfo.getDisplay(), userInfo.getUid());
			
			break;
		case R.id.layout_localcall:
			callPhone();
			break;
		case R.id.btn_add_friend: {
			// Type 1 accepts the other side's request through addFriend. Types 2 and 4, and the
			// case with no pending message, send a new request. Any other type does nothing.
			if (hasPendingRequest) {
				if (newFriendMsg.getType() == 2) {
					//2好友验证，添加对方为好友请求
					sendFriendRequest(userInfo);
				}else if (newFriendMsg.getType() == 1) {
					//1为好友验证，对方添加你为好友
					addFriend(userInfo);
				}else if (newFriendMsg.getType() == 4) {
					sendFriendRequest(userInfo);
				}
			}else {
				sendFriendRequest(userInfo);
			}
		}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_friendinfo);
		AnimUtil.setAnim(R.anim.anim_left_in, R.anim.anim_right_out);
		// The order is required: userInfo must be set before it is registered, loadFriendStatus
		// must set the flags before bindUi reads them, and the refresh comes last.
		userInfo = (UserInfoTable) getIntent().getSerializableExtra("data");
		refreshData = getIntent().getBooleanExtra("is_refresh_data", true);
		// Registers this page under the user's uid in the shared activity stack.
		ActivityStack.getInstance().putNamedPage(userInfo.getUid(), this);
		loadFriendStatus();
		bindUi();
		refreshIfNeeded();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
