/*
 * Contact screen with a friends tab and an "all" tab. Friends are read from UserInfoDao into
 * friends, grouped by pinyin into sortedContacts for ContactListAdapter2, and indexed by uid in
 * friendIndexMap. Each add, update or remove edits friends, then regroups, reindexes and calls
 * refreshView, in that order. Database changes arrive through onDataChanged and are forwarded as
 * Message objects to messageHandler. A letter side bar jumps via letterIndexMap, and a floating
 * letter overlay sits in its own window that finish or onDestroy removes; refreshView is idle
 * while paused and onResume redraws.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.ContactListAdapter2;
import com.fenmenix.mycall.app.module.FriendActions;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils.OnLoadOfflineCompleteListener;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.common.tools.ViewHelper.GuideType;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.TopBarMenuEntity;
import com.fenmenix.mycall.widget.LetterView;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.fenmenix.mycall.widget.TopBarMenuPopup;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.DbHelper.DataNotifyOperation;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class ContactActivity extends BaseActivity implements
		View.OnClickListener, com.lidroid.xutils.DataObserver {
	private LetterView letterView;
	TextView overlayText;// 悬浮的字母
	private WindowManager windowManager;
	Handler handler;

	/**
	 * Maps each group title in sortedContacts to its ListView position, filled by
	 * updateLetterIndex for the letter side bar.
	 */
	HashMap<String, Integer> letterIndexMap;
	ImageView addContactButton;
	private Button friendTabButton;
	private Button allTabButton;
	private LinearLayout friendTabLayout;
	private RelativeLayout friendPanel;
	private RelativeLayout allPanel;
	public ContactListPage allContactsPage;
	/**
	 * Set true on every onResume so the first switch to the all tab after resuming resets that
	 * page's search once.
	 */
	private boolean firstAllTabVisit;
	/**
	 * Message codes sent by onDataChanged to messageHandler; each value is distinct so the
	 * operations can be told apart.
	 */
	private final int msgDeleteAll = 100;
	private final int msgUpdate = 101;
	private final int msgAdd = 102;
	private final int msgSaveOrUpdate = 105;
	private final int msgDelete = 103;
	private final int msgNewFriendMsg = 104;
	/**
	 * Count of unread NewFriendMsgTable rows, handed to the adapter by refreshView.
	 */
	private long unreadMsgCount = 0;

	/**
	 * Pinyin-grouped copy of friends including title rows; this, not friends, is what the adapter
	 * shows.
	 */
	List<UserInfoTable> sortedContacts;
	
	private TopBarMenuPopup topBarMenu;

	ListView contactListView;
	ContactListAdapter2 contactAdapter;
	TextView contactCountText;

	/**
	 * Friends in database order; positions here, not in sortedContacts, are what friendIndexMap
	 * stores.
	 */
	List<UserInfoTable> friends = new ArrayList<UserInfoTable>();
	/**
	 * uid to position in friends, rebuilt after each change to friends so removal by index stays
	 * in step.
	 */
	private Map<String, Integer> friendIndexMap = new HashMap<String, Integer>();
	private RelativeLayout searchHeaderView;
	private EditText searchEdit;
	
	/**
	 * False between onPause and onResume, which makes refreshView a no-op.
	 */
	private boolean refreshEnabled = true;
	
	/**
	 * Contact used by showDeleteDialog and deleteContact; it must be non-null before either is
	 * called.
	 */
	UserInfoTable selectedContact;
	/**
	 * Cached pool on which loadData runs ContactProgressTask.
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * Drops the menu below the top bar, right-aligned: the x offset is screen width minus popup
	 * width, e.g. 1080 - 400 = 680 pixels, then update applies the popup's current state.
	 */
	private void showTopBarMenu(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		// 显示PopupWindow
		// 参数含义：
		// 1.anchor - The view on which to pin the popup window 锚点
		// 2.xoff - A horizontal offset from the anchor in pixels 基于锚点的X轴偏移
		// 3.yoff - A vertical offset from the anchor in pixels 基于锚点的y轴偏移

		topBarMenu.showAsDropDown(findViewById(R.id.topbar), IUtil.getScreenWidth(this)
				- topBarMenu.getWidth(), 0);
		// 更新PopupWindow状态
		topBarMenu.update();
	}
	
	/**
	 * Receives the messages posted by onDataChanged, so list changes are applied on this handler's
	 * thread rather than inside the notification call.
	 */
	Handler messageHandler = new ContactMessageHandler(this);
	
	
	/**
	 * Chooses by whether the uid is already indexed: a known uid goes through updateContact, an
	 * unknown one through addFriend, which ignores non-friends.
	 */
	void refreshContact(UserInfoTable user) {
		if (friendIndexMap.containsKey(user.getUid())) {
			updateContact(user);
		} else {
			addFriend(user);
		}
	}

	/**
	 * Each title row maps to contactAdapter.getItemCount() plus its index plus one, the one
	 * covering the search header at list position 0. With an item count of 0 and rows [A, x, B,
	 * y], A maps to 1 and B to 3. A null or empty list hides the side bar and leaves the old map
	 * as it was.
	 */
	private void updateLetterIndex( List<UserInfoTable> users ) {
		if (users != null && users.size() > 0){
			this.letterView.setVisibility( View.VISIBLE );
			letterIndexMap.clear();
			for (int i = 0; i < users.size(); i++) {
				UserInfoTable user = users.get( i );
				if( user.isTitle() ) {
					letterIndexMap.put(user.getTitle(),
							contactAdapter.getItemCount() + i + 1);
				}
			}
		} else {
			this.letterView.setVisibility( View.GONE );
		}
	}
	
	/**
	 * Only users flagged as friends are appended; others are dropped without a redraw.
	 */
	final void addFriend(UserInfoTable user) {
		if (user.isMyFriend()) {
			friends.add(user);
			sortedContacts = IUtil.groupByPinyin( friends );
			rebuildFriendIndex();
			refreshView();
		}
	}
	
	/**
	 * Registered with GroupNetRequestUtils in onCreate, keyed by this class's name.
	 */
	private OnLoadOfflineCompleteListener offlineLoadListener = new ContactOfflineLoadListener(this);
	
	/**
	 * Three cases: an unknown uid is added, a known uid no longer flagged as friend is removed,
	 * and a known friend is replaced at the same position so its place in friends does not shift
	 * before regrouping.
	 */
	final void updateContact(UserInfoTable user) {
		if (!friendIndexMap.containsKey(user.getUid())) {// 好友列表不包含用户
			addFriend(user);
		} else if (!user.isMyFriend()) {// 好友列表包含用户，但用户不是好友
			removeContact(user);
		} else {
			int index = friendIndexMap.get(user.getUid());
			friends.remove(index);
			friends.add(index, user);
			sortedContacts = IUtil.groupByPinyin( friends );
			rebuildFriendIndex();
			refreshView();
		}
	}

	/**
	 * Expects the uid to be in friendIndexMap, as updateContact checks first. Because index is an
	 * int, friends.remove picks the by-position overload, not remove(Object).
	 */
	final void removeContact(UserInfoTable user) {
		int index = friendIndexMap.get(user.getUid());
		if (friends != null) {
			friends.remove( index );
			sortedContacts = IUtil.groupByPinyin( friends );
			rebuildFriendIndex();
			refreshView();
		}
	}

	/**
	 * Builds the top bar popup with its four entries in display order; onCreate runs it so
	 * topBarMenu exists before showTopBarMenu can be clicked.
	 */
	private void isThemeChanged() {
		List<TopBarMenuEntity> menu = new ArrayList<TopBarMenuEntity>();
		TopBarMenuEntity searchMenuItem = new TopBarMenuEntity(
				R.drawable.icon_add_friend_search, getResources().getString(
						R.string.topbar_add_friend));
		TopBarMenuEntity qrMenuItem = new TopBarMenuEntity(
				R.drawable.icon_addfriend_qr, getResources().getString(
						R.string.topbar_qr));
		TopBarMenuEntity inviteMobileMenuItem = new TopBarMenuEntity(
				R.drawable.icon_add_friend_msg, getResources().getString(
						R.string.topbar_shortmsg_invite));
		TopBarMenuEntity inviteMenuItem = new TopBarMenuEntity(
				R.drawable.icon_invitefriend, getResources().getString(
						R.string.topbar_invitefriend));
		menu.add(searchMenuItem);
		menu.add(qrMenuItem);
		menu.add(inviteMobileMenuItem);
		menu.add(inviteMenuItem);
		topBarMenu = new TopBarMenuPopup(this, menu);
		topBarMenu.setFocusable(true);
		// 设置popupwindow表示的view的背景
		topBarMenu.setBackgroundDrawable(new PaintDrawable());
		// 设置popupwindow触摸点击事件
		topBarMenu
				.setOnMenuItemSelectedListener(new ContactMenuItemListener(this));
	}

	/**
	 * Lists the entries of R.array.sharelist in a dialog; ContactShareDialogListener handles the
	 * choice.
	 */
	final void showShareDialog() {
		AlertDialog.Builder builder = IUtil.createDialogBuilder(this);
		builder.setItems(getResources().getStringArray(R.array.sharelist),
				new ContactShareDialogListener(this));
		builder.show();
	}

	/**
	 * Re-counts rows whose isReaded is false and redraws, leaving the friend list as it is.
	 */
	final void reloadUnreadCount() {
		unreadMsgCount = NewFriendMsgDao.getInstance().countBySelector(
				Selector.from(NewFriendMsgTable.class).where("isReaded", "=",
						false));
		refreshView();
	}

	final void reloadData() {
		loadFriends();
		refreshView();
	}

	/**
	 * Refills friends from rows with isMyFriend true; a null result leaves it empty. It updates
	 * sortedContacts, the index and the unread count but touches no view, so callers redraw
	 * separately, as reloadData does.
	 */
	final void loadFriends() {
		friends.clear();
		List<UserInfoTable> friendList = UserInfoDao.getInstance().findAll(
				Selector.from(UserInfoTable.class).where("isMyFriend", "=",
						true));
		if (friendList != null) {
			friends.addAll(friendList);
		}
		sortedContacts = IUtil.groupByPinyin( friends );
		rebuildFriendIndex();
		unreadMsgCount = NewFriendMsgDao.getInstance().countBySelector(
				Selector.from(NewFriendMsgTable.class).where("isReaded", "=",
						false));
	}

	/**
	 * Redraws count text, unread badge, items and letter index from the current fields. The long
	 * count becomes an int through its decimal string, so a count above Integer.MAX_VALUE would
	 * throw NumberFormatException.
	 */
	final void refreshView() {
		if (refreshEnabled) {
			contactCountText.setText(""
					+ (friends == null ? 0 : friends.size())
					+ getResources().getString(R.string.count_contact));
			contactAdapter.setUnreadCount(Integer.parseInt(unreadMsgCount + ""));
			contactAdapter.setItems(sortedContacts);
			contactAdapter.setMode(1);
			contactAdapter.notifyDataSetChanged();
			updateLetterIndex( sortedContacts );
		} 
	}

	/**
	 * Maps each uid to its position in friends; if a uid occurs twice, the later position wins.
	 */
	private void rebuildFriendIndex() {
		friendIndexMap.clear();
		if (friends != null) {
			for (int i = 0; i < friends.size(); i++) {
				UserInfoTable u = friends.get(i);
				friendIndexMap.put( u.getUid(), i);
			}
		}
	}

	HideContactLetterHintRunnable letterOverlayListener;

	/**
	 * Finds the views and wires listeners. The search header is added here, before loadData calls
	 * setAdapter, an order older Android releases require for addHeaderView; it takes list
	 * position 0, which updateLetterIndex allows for.
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText(getResources().getString(R.string.topbar_contact));
		title.setVisibility(View.GONE);

		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		addContactButton = (ImageView) findViewById(R.id.top_btn_right);

		addContactButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		addContactButton
				.setBackgroundResource(R.drawable.theme_icon_topbar_add_contact);
		backButton.setOnClickListener(this);
		addContactButton.setOnClickListener(this);

		friendTabLayout = (LinearLayout) findViewById(R.id.topbar_layout_contact_tab);
		friendTabLayout.setVisibility(View.VISIBLE);
		friendTabButton = (Button) findViewById(R.id.topbar_btn_contact_friend);
		allTabButton = (Button) findViewById(R.id.topbar_btn_contact_all);
		friendTabButton.setOnClickListener(this);
		allTabButton.setOnClickListener(this);

		friendPanel = (RelativeLayout) findViewById(R.id.layout_contact_friend);
		allPanel = (RelativeLayout) findViewById(R.id.layout_contact_all);

		contactListView = (ListView) friendPanel.findViewById(R.id.lst_friends);
		searchHeaderView = ViewHelper.createSearchLayout(this);
		searchEdit = (EditText)searchHeaderView.findViewById(R.id.edt_search);
		contactCountText = (TextView) friendPanel.findViewById(R.id.tv_num);

		contactListView.addHeaderView(searchHeaderView);
		
		contactListView.setOnItemClickListener( new ContactItemClickListener( this ));
		contactListView.setOnItemLongClickListener( new ContactItemLongClickListener( this ));
		contactListView.setOnScrollListener( new ContactScrollListener( this ));
		searchEdit.addTextChangedListener( new ContactSearchWatcher3(this));
		
		letterView = (LetterView) friendPanel.findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(new ContactLetterListener(
				this));
		letterIndexMap = new HashMap<String, Integer>();
		letterOverlayListener = new HideContactLetterHintRunnable(this);
	}
	
	/**
	 * Starts with an adapter holding no items, registers for UserInfoTable and NewFriendMsgTable
	 * changes, then shows a progress dialog and passes it to ContactProgressTask on executor.
	 */
	private void loadData() {
		contactAdapter = new ContactListAdapter2(this, null);
		contactListView.setAdapter(contactAdapter);

		// Paired with the removeObserver calls in onDestroy.
		DbHelper.getInstance().addObserver(this, UserInfoTable.class);
		DbHelper.getInstance().addObserver(this, NewFriendMsgTable.class);

		LoadingDialog progress = ViewHelper.createProgressDialog(this, getResources().getString(R.string.dialog_loading), true, true);
		progress.show();
		
		new ContactProgressTask( this , progress).executeOnExecutor(executor);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:// 返回
			finish();
			break;
		case R.id.top_btn_right:// 添加好友
			showTopBarMenu(v);
			break;
		case R.id.img_add_friend:
			Intent intent = new Intent();
			intent.setClass(this, AddContactActivity.class);
			startActivity(intent);
			break;
		// Expects the view's tag to be an Integer position in contactAdapter; the friend at that
		// position gets a voice call.
		case R.id.img_next:
			Integer index = (Integer) v.getTag();
			UserInfoTable friend = (UserInfoTable) contactAdapter.getItem( index );
			CallManager.startVoiceCall( this, friend.getDisplay(), friend.getUid() );
			break;
		case R.id.topbar_btn_contact_friend:
			hideKeyboard();
			friendPanel.setVisibility(View.VISIBLE);
			allPanel.setVisibility(View.GONE);
			friendTabButton.setTextColor(getResources().getColor(
					R.color.green));
			allTabButton.setTextColor(getResources().getColor(R.color.white));
			friendTabButton
					.setBackgroundResource(R.drawable.bg_topbar_btn_contact_friend_selected);
			allTabButton
					.setBackgroundResource(R.drawable.bg_topbar_btn_contact_all_normal);
			break;
		case R.id.topbar_btn_contact_all:
			hideKeyboard();
			friendPanel.setVisibility(View.GONE);
			allPanel.setVisibility(View.VISIBLE);
			friendTabButton.setTextColor(getResources().getColor(
					R.color.white));
			allTabButton.setTextColor(getResources().getColor(R.color.green));
			friendTabButton
					.setBackgroundResource(R.drawable.bg_topbar_btn_contact_friend_normal);
			allTabButton
					.setBackgroundResource(R.drawable.bg_topbar_btn_contact_all_selected);
			// The all-contacts page is built and attached on the first visit only and reused
			// afterwards; onDestroy detaches it.
			if (allContactsPage == null) {
				allContactsPage = new ContactListPage();
				allContactsPage.attach(this, allPanel);
			}
			// Runs once per resume, because onResume sets firstAllTabVisit back to true.
			if(firstAllTabVisit) {
				firstAllTabVisit = false;
				allContactsPage.resetSearch();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is set
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 取消标题
		setContentView(R.layout.activity_contact);
		ViewHelper.showGuide(this, GuideType.Contact);
		// Must precede loadData, which sets the adapter on the list found here.
		initViews();
		initOverlay();
		loadData();
		isThemeChanged();
		GroupNetRequestUtils.addOnLoadOfflineCompleteListener(ContactActivity.class.getName(), offlineLoadListener);
	}
	
	/**
	 * Uses the remark name when set and the plain name otherwise, so selectedContact and its
	 * friend mark must be non-null. Confirming goes to ContactSyncCancelListener, cancelling to
	 * ContactDialogCancelListener.
	 */
	final void showDeleteDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.dialog_alert));

		String name;
		if (TextUtils.isEmpty(selectedContact.getFriendMark()
				.getRemarkName())) {
			name = selectedContact.getName();
		} else {
			name = selectedContact.getFriendMark()
					.getRemarkName();
		}
		dialog.setMessage(getResources().getString(
				R.string.dialog_delete_contact_message, name));
		dialog.setPositiveButton(getResources().getString(R.string.delete),
				new ContactSyncCancelListener(this));
		dialog.setNegativeButton(getResources().getString(R.string.base_cancel),
				new ContactDialogCancelListener(this));
		dialog.show();
	}

	final void deleteContact() {
		LoadingDialog progress = ViewHelper.createProgressDialog( this, getResources().getString(R.string.deleting), true, true);
		progress.show();
		// The progress dialog travels with the request to ContactProgressCallback.
		FriendActions.deleteFriend( this, selectedContact, new ContactProgressCallback(this, progress) );
	}

	/**
	 * The overlay letter lives in its own application window added through WindowManager, not in
	 * the layout. FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE let input pass through to the list
	 * beneath; it starts invisible.
	 */
	private void initOverlay() {
		handler = new Handler();
		LayoutInflater mInflater = LayoutInflater.from(this);
		overlayText = (TextView) mInflater.inflate(
				R.layout.contacts_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, lp);
	}

	/**
	 * Does no view work itself, only packs the change into a Message for messageHandler. For
	 * UserInfoTable, record operations are sent only when obj is a UserInfoTable, and a
	 * conditional delete goes out as msgDeleteAll with no object; any change to NewFriendMsgTable
	 * sends msgNewFriendMsg, and other types are ignored.
	 */
	@Override
	public void onDataChanged( DataNotifyOperation operation , Class<?> dataType , String id , Object obj , int count ) {
		if (dataType.equals(UserInfoTable.class)) {
			// A fresh Message per call, since a message passed to sendMessage must not be reused.
			Message m = new Message();
			switch (operation) {
			case FLAG_SAVE_OR_UPDATE:
				if (obj instanceof UserInfoTable) {
					m.obj = obj;
					m.what = msgSaveOrUpdate;
					messageHandler.sendMessage(m);
				}
				break;
			case FLAG_ADD:
				if (obj instanceof UserInfoTable) {
					m.obj = obj;
					m.what = msgAdd;
					messageHandler.sendMessage(m);
				}
				break;
			case FLAG_UPDATE:
				if (obj instanceof UserInfoTable) {
					m.obj = obj;
					m.what = msgUpdate;
					messageHandler.sendMessage(m);
				}
				break;
			case FLAG_DELETE:
				if (obj instanceof UserInfoTable) {
					m.obj = obj;
					m.what = msgDelete;
					messageHandler.sendMessage(m);
				}
				break;
			case FLAG_DELETE_CONDITION:
				m.what = msgDeleteAll;
				messageHandler.sendMessage(m);
				break;
			default:
				break;
			}

		} else if (dataType.equals(NewFriendMsgTable.class)) {
			Message m = new Message();
			m.what = msgNewFriendMsg;
			messageHandler.sendMessage(m);
		}
	}

	@Override
	public void finish() {
		// Removes the overlay window; nulling windowManager keeps onDestroy from removing it a
		// second time.
		try {
			if (windowManager != null) {
				windowManager.removeView(overlayText);
				windowManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		DbHelper.getInstance().removeObserver(this, UserInfoTable.class);
		DbHelper.getInstance().removeObserver(this, NewFriendMsgTable.class);
		if (allContactsPage != null) {
			allContactsPage.detach();
		}
		// Same removal as in finish, for when the activity is destroyed without finish being
		// called.
		try {
			if (windowManager != null) {
				windowManager.removeView(overlayText);
				windowManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Data changes still update the fields but are not drawn until onResume.
		refreshEnabled = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		firstAllTabVisit = true;
		refreshEnabled = true;
		// Draws any changes that arrived while refreshView was disabled.
		refreshView();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
