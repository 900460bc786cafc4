package com.fenmenix.mycall.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.adapter.ContactAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.FriendRequestHelper;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils.OnLoadOfflineCompleteListener;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.PinyinUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.LocalContactTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.LocalContactDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.UserInfoListEntity;
import com.fenmenix.mycall.net.FriendsRecommendApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.widget.LetterView;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.lidroid.xutils.DbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Contact list page: reads the phone's address book, merges it with stored contacts and friends,
 * shows an A-Z grouped list and uploads numbers for friend recommendation.
 */
@SuppressLint("NewApi")
public class ContactListPage implements View.OnClickListener, com.lidroid.xutils.DataObserver {
	/**
	 * Only 100 is handled by ContactsHandler; the other codes are declared but never sent from
	 * this class.
	 */
	private final int MSG_REFRESH_CONTACTS = 100;
	private final int MSG_DATA_CHANGED = 101;
	private final int MSG_LOAD_FINISHED = 102;
	private final int MSG_ADD_SUCCESS = 200;
	Activity activity;
	private View rootView;
	private RelativeLayout loadLayout;
	private ProgressBar loadProgress;
	private TextView noDataText;
	private RelativeLayout searchLayout;
	private EditText searchEdit;
	private LetterView letterView;

	TextView overlayText;
	private WindowManager windowManager;
	HashMap<String, Integer> titlePositions;

	Handler overlayHandler;
	HideIndexHintRunnable letterTouchListener;

	/**
	 * Static, so it is shared by every instance; it is set true when a refresh starts and false on
	 * each failed friends result.
	 */
	public static boolean refreshing;

	ListView listView;
	ContactAdapter adapter;
	TextView countText;
	LoadingDialog loadingDialog;
	List<LocalContactTable> localContacts; //所有联系人
	List<UserInfoTable> friendList; //手机好友
	Map<String, LocalContactTable> phoneContacts; //手机通讯录联系人
	Map<String, LocalContactTable> mergedContacts; //所有联系人
	private ExecutorService executor;
	public ContentObserver contactsObserver;

	/**
	 * Column names matching Phone.DISPLAY_NAME and Phone.NUMBER, which readSystemContacts looks up
	 * by name.
	 */
	private static final String[] CONTACT_PROJECTION = new String[]{
			"display_name", "data1"};


	/**
	 * The collections, the observer, the handler and the listener are created here, but nothing
	 * touches views until attach supplies the activity.
	 */
	public ContactListPage(){
		executor = Executors.newCachedThreadPool();
		friendList = new ArrayList<UserInfoTable>();
		localContacts = new ArrayList<LocalContactTable>();
		phoneContacts = new HashMap<String, LocalContactTable>();
		mergedContacts = new HashMap<String, LocalContactTable>();
		contactsObserver = new ContactsObserver(this,new Handler());
		messageHandler = new ContactsHandler(this);
		offlineLoadListener = new OfflineLoadListener2(this);
	}

    /**
     * 加载好友接口返回结果
     * @param result
     */
	void handleFriendsResult(int code, final Object result) {
		// A nonzero code is an error, and result is then read as the message string shown in the
		// dialog.
		if (code == 0) {
			if (result != null) {
				UserInfoListEntity userInfoListEntity = (UserInfoListEntity) result;
				if (userInfoListEntity.getCode().equals("200")) {
					ArrayList<UserInfoTable> userList = userInfoListEntity.getDatas();
					// Stores the current device id so that the next upload compares equal and
					// sends only the contacts not yet uploaded.
					UserInfoPrefs.setDeviceId(activity, IUtil.getDeviceId2(activity));
					syncFriends(userList);
				} else {
					refreshing = false;
					if (loadingDialog!=null&&loadingDialog.isShowing()) {
						loadingDialog.showResult(false, userInfoListEntity.getMessage(), 1000);
					}
				}
			} else {
				refreshing = false;
				if (loadingDialog!=null&&loadingDialog.isShowing()) {
					loadingDialog.showResult(false, activity.getResources().getString(R.string.dialog_refresh_fail), 1000);
				}
			}
		} else {
			refreshing = false;
			if (loadingDialog!=null&&loadingDialog.isShowing()) {
				loadingDialog.showResult(false, (String)result, 1000);
			}
		}
	}

	/**
	 * 联系人点击事件
	 * @param contact
	 */
	void onContactClicked(LocalContactTable contact) {
		// Types 1 and 2 open the profile only when the user row exists locally; type 3 invites the
		// number by SMS.
		switch (contact.getType()) {
		case 1:
		case 2: {
			UserInfoTable userInfoTable = UserInfoDao.getInstance().findById(contact.getUid());
			if (userInfoTable != null ) {
				Intent intent = new Intent();
				intent.setClass(activity,ContactInfoActivity.class);
				intent.putExtra("data",userInfoTable);
				activity.startActivity(intent);
			}
		}
			break;
		case 3: { //发送短信邀请
            List<String> receiverList = new ArrayList<String>();
            receiverList.add(contact.getPhone());
            String[] arrReceiver = new String[receiverList.size()];
            receiverList.toArray(arrReceiver);
            IUtil.sendInviteSms(activity, arrReceiver);
            break;
        }
		default:
			break;
		}
	}

	/**
	 * 添加好友
	 * @param userInfoTable
     * */
	void sendFriendRequest(UserInfoTable userInfoTable) {
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(activity, activity.getResources().getString(R.string.dialog_sending), true, true);
		String message = activity.getResources().getString(R.string.request_add_you_friend);
		FriendRequestHelper.showAddFriendDialog(activity, 1, userInfoTable, message, new FriendRequestCallback(this, progressDialog));
	}

	/**
	 * The two empty lists are handed to ContactSyncTask, which runs on the shared executor.
	 */
	private void syncFriends(List<UserInfoTable> users) {
		ArrayList discardList = new ArrayList();
		ArrayList addList = new ArrayList();
		new ContactSyncTask(this, users, discardList, addList).executeOnExecutor(executor);
	}

	/**
	 * 读取最新通讯录
	 */
	void refreshContacts(boolean notify) {
		refreshing = true;
		if (notify) {
			if (!loadingDialog.isShowing()) {
				loadingDialog = ViewHelper.createProgressDialog(activity,activity.getResources().getString(R.string.dialog_refreshing),true,true);
				loadingDialog.show();
			}else {
				loadingDialog.setMessage(activity.getResources().getString(R.string.dialog_refreshing));
			}
		}
		//开启后台线程读取手机通讯录
		new SystemContactsTask(this).executeOnExecutor(executor);
	}

	/**
	 * With merged true every merged number is sent; otherwise only numbers whose upload flag is
	 * still false.
	 */
	private List<String> collectUploadPhones(boolean merged) {
		List<String> uploads = new ArrayList<String>();
		for (LocalContactTable contact : mergedContacts.values()) {
			if (merged)
				uploads.add(contact.getPhone());
			else if (!contact.isUpload())
				uploads.add(contact.getPhone());
		}
		return uploads;
	}
	/**
	 * A null or empty list still reaches the adapter, then shows the tap-to-refresh text.
	 */
	void updateContactList(List<LocalContactTable> response){
		if (response != null && !response.isEmpty()){
			//更新遍历列表
			titlePositions.clear();
			for (int i = 0; i < response.size(); i++) {
				LocalContactTable contact = response.get(i);
				if (contact.isTitle()) {
					// The header search row takes list position 0, so title index 3 maps to list
					// position 4.
					titlePositions.put(contact.getTitle(), i + 1);//+1 因为添加了header 是listview index+1
				}
			}
		}
		//更新列表
		if(adapter == null){
			adapter = new ContactAdapter(activity,response);
			listView.setAdapter(adapter);
		}else{
			adapter.setContacts(response);
			adapter.notifyDataSetChanged();
		}
		if (response != null && response.size() > 0) {
			// The count shown is localContacts.size(), not the number of rows, since title rows
			// are added to the response.
			countText.setText(localContacts.size() + activity.getResources().getString(R.string.count_contact));//更新好友人数
			letterView.setVisibility(View.VISIBLE);
			loadLayout.setVisibility(View.GONE);
			noDataText.setClickable(false);
		} else {
			countText.setText("0" + activity.getResources().getString(R.string.count_contact));//更新好友人数
			loadLayout.setVisibility(View.VISIBLE);//未获取数据
			loadProgress.setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
			noDataText.setText(activity.getResources().getString(R.string.no_data_click_refresh));
			noDataText.setClickable(true);
		}
	}
	/**
	 * Returns null only for a null input; otherwise it returns a new list with a title row before
	 * each run of contacts that share a first letter.
	 */
	List<LocalContactTable> sortAndGroupContacts(List<LocalContactTable> list) {
		List<LocalContactTable> response = null;
		if(list == null) {
			return response;
		}
		try {
			for (LocalContactTable contact : list) {
				if (TextUtils.isEmpty(contact.getPinyin())) {
					contact.setPinyin(PinyinUtil.toPinyin(contact.getName()));
				}
			}
			// Makes Collections.sort use the older merge sort, which does not throw when the
			// comparator is inconsistent; PinyinComparator changes its inputs while comparing.
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			//按照字母A-Z排序
			Collections.sort(list, new PinyinComparator(this));
		} catch (Exception e) {
			DebugLog.logError(this.getClass().getName(), e.toString());
		}

		response = new ArrayList<LocalContactTable>();

		// '*' is never a valid group letter, so the first contact always gets a title row.
		char preChar = '*';
		for (int i = 0; i < list.size(); i++) {
			LocalContactTable contact = list.get(i);
			contact.setTitle(false);

			char ch = PinyinUtil.firstLetter(contact.getPinyin());

			// Any first letter outside A-Z is grouped under '#'.
			if (ch < 'A' || ch > 'Z') {
				ch = '#';
			}
			if (preChar != ch) {
				LocalContactTable titleContact = new LocalContactTable();
				titleContact.setTitle(true);
				titleContact.setTitle(String.valueOf(ch));
				response.add(titleContact);
				preChar = ch;
			}
			response.add(contact);
		}
		return response;
	}

	/**
	 * Returns the merged numbers not present in localContacts; when merged is true it returns an
	 * empty list.
	 */
	List<String> getNonFriendPhones(boolean merged) {
		List<String> phones = new ArrayList<String>();
		if (!merged) {
			Map<String, LocalContactTable> nonFriends = new HashMap<String, LocalContactTable>();
			nonFriends.putAll(mergedContacts);
			for (LocalContactTable contact: localContacts) {
				if (nonFriends.containsKey(contact.getPhone())) {
					nonFriends.remove(contact.getPhone());
				}
			}
			for (LocalContactTable contact: nonFriends.values()) {
				phones.add(contact.getPhone());
			}
		}
		return phones;
	}

	/** 初始化视图组件 **/
	private void initViews() {
		//获取xml文件加载的组件
		loadLayout = (RelativeLayout) rootView.findViewById(R.id.layoutload);
		loadProgress = (ProgressBar) loadLayout.findViewById(R.id.pgb_load_data);
		noDataText = (TextView) loadLayout.findViewById(R.id.tv_nodata);
		noDataText.setOnClickListener(this);
		listView = (ListView) rootView.findViewById(R.id.lst_friends);
		searchLayout = ViewHelper.createSearchLayout(activity);
		countText = (TextView) rootView.findViewById(R.id.tv_num); //好友数量

		searchEdit = (EditText) searchLayout.findViewById(R.id.edt_search);
		// The header must be added before an adapter is set, and it shifts every item position by
		// one.
		listView.addHeaderView(searchLayout);

		//添加listview点击事件监听器
		listView.setOnItemClickListener(new ContactItemClickListener2(this));
		//添加listview滚动监听事件 隐藏键盘
		listView.setOnScrollListener(new ContactScrollListener2(this));
		searchEdit.addTextChangedListener(new ContactSearchWatcher4(this));

		letterView = (LetterView) rootView.findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(new IndexSelectListener(this));
		titlePositions = new HashMap<String, Integer>();

		letterTouchListener = new HideIndexHintRunnable(this);
	}
	private void showLoadingAndLoad() {
		loadingDialog = ViewHelper.createProgressDialog(activity,activity.getResources().getString(R.string.dialog_loading),true,true);
		loadingDialog.show();
		loadContacts();
	}

    /***
     * 在后台加载联系人列表
     * **/
	final void loadContacts() {
		new LoadContactsTask(this).executeOnExecutor(executor);
	}

	/**
	 * Never returns null, so callers can iterate without checking.
	 */
	final List<LocalContactTable> queryLocalContacts() {
		List<LocalContactTable> response = LocalContactDao.getInstance().findAll();
		if(response == null) {
			response = new ArrayList<LocalContactTable>();
		}
		return response;
	}

	final List<UserInfoTable> queryFriends() {
		List<UserInfoTable> friendList = UserInfoDao.getInstance().findAll(com.lidroid.xutils.db.sqlite.Selector.from(UserInfoTable.class).where("isMyFriend", "=", true));
		if(friendList == null) {
			friendList = new ArrayList<UserInfoTable>();
		}
		return friendList;
	}

    /**
     * 手机的本地通讯录
     * @return
     */
	final Map<String, LocalContactTable> readSystemContacts() {
		Map<String, LocalContactTable> phoneContacts = new HashMap<String, LocalContactTable>();
		UserInfoTable userInfo = UserInfoPrefs.getUserInfo(activity);
		Cursor phoneCursor = activity.getContentResolver().query(Phone.CONTENT_URI, CONTACT_PROJECTION, null, null, null);
		// A null cursor yields an empty map.
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				String phone = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
				// Spaces are stripped and "+86" is removed before validation, so "+86 138 0000
				// 0000" is stored as "13800000000".
				phone = phone.replaceAll(" ", "");
				// Skips numbers containing the logged-in user's own phone; getUserInfo must return
				// a user, or this throws.
				if (!TextUtils.isEmpty(phone) && IUtil.isMobileNumber(phone.replace("+86",""))&& !phone.contains(userInfo.getPhone())){//验证手机号
					String name = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.DISPLAY_NAME));
					LocalContactTable contactsTable = new LocalContactTable();
					contactsTable.setName(name.trim());
					contactsTable.setPhone(phone.replace("+86", "").trim());
					contactsTable.setPinyin(PinyinUtil.toPinyin(name.trim()));
					// Keyed by number, so for duplicate numbers the last row read wins.
					phoneContacts.put(contactsTable.getPhone(), contactsTable);
				}
			}
			phoneCursor.close();
		}
		return phoneContacts;
	}

	/**
	 * Starts from the fresh phone contacts, copies uid, upload flag and type from stored rows,
	 * then marks friends as type 1, so friend status overrides the stored type.
	 */
	final Map<String, LocalContactTable> mergeContacts() {
		mergedContacts.clear();
		mergedContacts.putAll(phoneContacts);
		for (LocalContactTable contact : localContacts) {
			if (mergedContacts.containsKey(contact.getPhone())) {
				LocalContactTable localContact = mergedContacts.get(contact.getPhone());
				localContact.setUid(contact.getUid());
				localContact.setUpload(contact.isUpload());
				localContact.setType(contact.getType());
			}
		}
		for (UserInfoTable contact : friendList) {
			if (mergedContacts.containsKey(contact.getPhone())) {
				LocalContactTable localContact = mergedContacts.get(contact.getPhone());
				localContact.setUid(contact.getUid());
				localContact.setType(1);
			}
		}
		return mergedContacts;
	}

    /**
     * 将通讯录传到服务器
     */
	final void uploadContacts() {
		List<String> phoneNums;
		List<String> nonFriends;
		boolean full = false;
		// A different device id means a full upload of every number rather than only the unsent
		// ones.
		if (!UserInfoPrefs.getDeviceId(activity).equals(IUtil.getDeviceId2(activity))) {  //判断是否为同一设备
			full = true;
		}
		phoneNums = collectUploadPhones(full);
		nonFriends = getNonFriendPhones(full);
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(132);
		request.setUrl(FriendsRecommendApi.friendsRecommendUrl);
		request.setMethod("post");
		Map<String,Object> params = FriendsRecommendApi.buildFriendsRecommendParams(activity, full,phoneNums,nonFriends);
		request.setParams(params);
		NetworkHelper.sendRequest(activity,request,new ContactRequestCallback(this));
	}

	private void initOverlay() {
		overlayHandler = new Handler();
		LayoutInflater inflater = LayoutInflater.from(activity);
		overlayText = (TextView) inflater.inflate(R.layout.contacts_overlay,
				null);
		overlayText.setVisibility(View.INVISIBLE);
		// Not focusable and not touchable, so the floating letter hint never intercepts input
		// meant for the list.
		WindowManager.LayoutParams overlayLayout = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, overlayLayout);
	}
	protected void resetSearch() {
		searchEdit.setText("");
		if(!refreshing){//非更新状态
		}
	}

    /**
     * Order matters: views and the overlay must exist before loading, and showLoadingAndLoad
     * creates the dialog that refreshContacts(true) reads.
     */
    protected void attach(Activity activity,View rootView){
		this.activity = activity;
		this.rootView = rootView;
		/** 初始化视图组件 **/
		initViews();
		/** 初始化overlay **/
		initOverlay();
		showLoadingAndLoad();
		refreshContacts(true);
		// Any database change on LocalContactTable triggers a reload through method a below.
		DbHelper.getInstance().addObserver(this,LocalContactTable.class);
		this.activity.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI,true, contactsObserver);
		GroupNetRequestUtils.addOnLoadOfflineCompleteListener(ContactListPage.class.getName(), offlineLoadListener);
    }

	@Override
	public void onDataChanged(DbHelper.DataNotifyOperation type, Class<?> clazz, String id, Object object, int count) {
		if (clazz.equals(LocalContactTable.class)){
			android.os.Message msg = new Message();
			msg.what = MSG_REFRESH_CONTACTS;
			messageHandler.sendMessage(msg);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_add_friend: //添加好友
				// The button's tag holds its adapter index, which has no header offset, unlike the
				// positions given to onItemClick.
				int position = (Integer) v.getTag();
				LocalContactTable localContactsTable = (LocalContactTable) adapter.getItem(position);
				if (!localContactsTable.isTitle()) {
					onContactAction(localContactsTable);
				}
				break;
			case R.id.tv_nodata://未获取联系人 点击刷新通讯录
				refreshContacts(true);
				break;
		}

	}

    /**
     * 通话或者加好友
     * @param contact
     */
	private void onContactAction(LocalContactTable contact) {
		switch (contact.getType()) {
			case 1: { //朋友 可以通话
				// Calls only when a local user row exists; the remark name is preferred over the
				// user name.
				UserInfoTable userInfoTable = UserInfoDao.getInstance().findById(contact.getUid());
				//打电话
				if (userInfoTable != null) {
					CallManager.startVoiceCall(activity, TextUtils.isEmpty(userInfoTable.getFriendMark().getRemarkName())?userInfoTable.getName():userInfoTable.getFriendMark().getRemarkName(), userInfoTable.getUid());
				}
				break;
			}
			case 2: { //发送好友请求
				UserInfoTable userInfoTable = UserInfoDao.getInstance().findById(contact.getUid());
				if (userInfoTable != null) {
					sendFriendRequest(userInfoTable);
				}
				break;
			}
			case 3:{ //发送短信邀请
				List<String> receiverList = new ArrayList<String>();
				receiverList.add(contact.getPhone());
				String[] arrReceiver = new String[receiverList.size()];
				receiverList.toArray(arrReceiver);
				IUtil.sendInviteSms(activity, arrReceiver);
				break;
			}
			default:
				break;
		}
	}
	/**
	 * Unregisters the observers and removes the overlay; a second call skips the overlay because
	 * windowManager is then null.
	 */
	public void detach() {
		activity.getContentResolver().unregisterContentObserver(contactsObserver);
		DbHelper.getInstance().removeObserver(this, LocalContactTable.class);
		try {
			if (windowManager != null) {
				// removeView can throw if the view is not attached, which is why it is wrapped.
				windowManager.removeView(overlayText);
				windowManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private OnLoadOfflineCompleteListener offlineLoadListener;
	Handler messageHandler;
}
