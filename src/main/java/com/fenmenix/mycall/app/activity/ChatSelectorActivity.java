/*
 * Lets the user pick friends from a pinyin-grouped list, then either starts a group chat or
 * invites the picks to a chat. onCreate builds the views and adds a floating letter overlay
 * through the WindowManager. loadContacts then reads the non-blacklisted friends and drops the
 * uids passed in "hide_list". It puts a common-contacts section on top and maps each section title
 * to its row for the side letter bar. createGroup and isThemeChanged both reduce selectedJids to a
 * list of unique uids. addSelectedAvatar and removeSelectedAvatar keep the avatar strip and the OK
 * button label in step. finish and onDestroy share the overlay removal, and whichever runs first
 * nulls windowManager so the other skips it.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.app.module.FriendRequestHelper;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.AnimUtil;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.GroupChatCreateEntity;
import com.fenmenix.mycall.net.GroupValidateApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ImServerConfig;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.widget.LetterView;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.fenmenix.mycall.widget.ToastUtil;

import org.jivesoftware.smack.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatSelectorActivity extends BaseActivity {

    ListView listView;
	ContactListAdapter contactAdapter;
	private WindowManager windowManager;
	TextView countText, overlayText;
	private List<UserInfoTable> commonContacts;
	private List<UserInfoTable> sortedContacts;
	/**
	 * Starts empty, but loadContacts replaces it with the friend list. addSelectedAvatar and
	 * removeSelectedAvatar then add to and remove from this same list.
	 */
	private List<UserInfoTable> selectedContacts = new ArrayList<>();
	String[] letters = new String[] { "#", "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };
	private LetterView letterView;
    private RelativeLayout bottomBar, searchHeader;
    private HorizontalScrollView selectedScroll;
	private LinearLayout imageBox;
	private ImageView addButtonView;
	/**
	 * One 80x80 px size with 5 px margins, shared by every selected avatar and by the add
	 * placeholder.
	 */
	private LinearLayout.LayoutParams avatarParams;
	private ArrayList<ImageView> selectedViews = new ArrayList<>();
	/**
	 * The code handles these values: 1 pre-selects the single hidden uid, 2 reads "groupid", and 3
	 * adds a group entry to the adapter. 0, used when the extra is absent, takes none of these
	 * branches.
	 */
	int fromSource; // 页面来源
	Button okButton;
	Handler handler;
	LoadingDialog progressDialog;
	/**
	 * Each entry has the form uid@host/phone from buildJid. Only the part before "@" is sent on.
	 */
	List<String> selectedJids = new ArrayList<>();
	private ArrayList<String> hiddenUids = new ArrayList<>();
	String groupId;
	private EditText searchEdit;
	final Handler mainHandler = new Handler();
	/**
	 * Holds the friends that remain after hidden uids are filtered out, copied before pinyin
	 * grouping adds title rows.
	 */
	List<UserInfoTable> allContacts=new ArrayList<>();
	
	/**
	 * Maps a section title label to that title's index in sortedContacts.
	 */
	HashMap<String, Integer> letterPositions;
	HideLetterHintRunnable scrollHelper;
	SelectionHelper selectionHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_group_contact);
		AnimUtil.setAnim(R.anim.anim_left_in,R.anim.anim_right_out);
		fromSource = getIntent().getIntExtra("from", 0);
		progressDialog = new LoadingDialog(this);
		progressDialog.setCancelable(false);
		// initViews must come first, because loadContacts writes to countText, listView and
		// letterView.
		initViews();
		initOverlay();
		loadContacts();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lst_friends);
		TextView top_title = (TextView) findViewById(R.id.top_title);
		top_title.setText(getResources().getString(R.string.select_friend));
		ImageView topbarBack = (ImageView) findViewById(R.id.top_btn_left);
		topbarBack.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		TextView btn_right = (TextView) findViewById(R.id.top_right_txt);
		btn_right.setBackgroundResource(R.drawable.top_bar_right_bg);
		btn_right.setText(getString(R.string.chatselector_save));
		btn_right.setTextSize(16);
		btn_right.setVisibility(View.INVISIBLE);
		topbarBack.setVisibility(View.VISIBLE);
		topbarBack.setOnClickListener(new ChatSelectorClickListener(this));
		btn_right.setOnClickListener(new ChatSelectorClickListener(this));

		searchHeader = ViewHelper.createSearchLayout(this);
		searchEdit = (EditText) searchHeader.findViewById(R.id.edt_search);
		// The search header takes ListView position 0, so adapter rows start at position 1.
		listView.addHeaderView(searchHeader);
		listView.setOnScrollListener(new SelectorScrollListener(this));
		listView.setOnItemClickListener(new ContactSelectListener(this));
		searchEdit.addTextChangedListener(new ContactSearchWatcher2(this));
		letterView = (LetterView) findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
		letterPositions = new HashMap<>();
		scrollHelper = new HideLetterHintRunnable(this);

		countText = (TextView) findViewById(R.id.tv_num);
		// 底部工具栏
		selectedScroll = (HorizontalScrollView) findViewById(R.id.hs_view);
		bottomBar = (RelativeLayout) findViewById(R.id.llBgCommentBar);
		bottomBar.setVisibility(View.VISIBLE);
		imageBox = (LinearLayout) findViewById(R.id.imageBox);
		okButton = (Button) findViewById(R.id.btnDefine);
		okButton.setText(getString(R.string.base_ok));
		okButton.setOnClickListener(new ChatSelectorClickListener(this));
		avatarParams = new LinearLayout.LayoutParams(80, 80);
		avatarParams.setMargins(5, 5, 5, 5);
		addButtonView = new ImageView(this);
		addButtonView.setLayoutParams(avatarParams);
		addButtonView.setAdjustViewBounds(true);
		addButtonView.setImageResource(R.drawable.activity_chat_contact_add);
		// The placeholder is added first. Avatars are later inserted just before it, so it stays
		// the last child of imageBox.
		imageBox.addView(addButtonView);
	}

	private void initOverlay() {
		handler = new Handler();
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		// The overlay can neither take focus nor receive touches, so taps and keys still reach the
		// list under it.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
				LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, lp);
	}

	private void loadContacts() {
		// With no friends there is nothing to select, so the screen shows a toast and closes.
		selectedContacts = ChatDbUtils.getFriendsNotBlacklisted();
		if (selectedContacts == null || selectedContacts.size() == 0) {
			Toast.makeText(this, getResources().getString(R.string.chatselector_no_contact), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		hiddenUids = this.getIntent().getStringArrayListExtra("hide_list");
		switch (fromSource) {
			case 1 :
				// With exactly one hidden uid, that uid's JID is built from its phone and the
				// backup host. It counts as selected even though it is not listed.
				if (hiddenUids.size() == 1) {
					if(!selectedJids.contains(buildJid(AppConstants.getSimpleInfo(hiddenUids.get(0)).getPhone(),
							ImServerConfig.imBackupHost, hiddenUids.get(0)))){
						selectedJids.add(buildJid(AppConstants.getSimpleInfo(hiddenUids.get(0)).getPhone(),
								ImServerConfig.imBackupHost, hiddenUids.get(0)));
					}
				}
				break;
			case 2 :
				groupId = getIntent().getStringExtra("groupid");
				break;
		}
		// Removes every friend whose uid is in the hidden list.
		if (hiddenUids != null && hiddenUids.size() != 0) {
			for (int i = 0; i < hiddenUids.size(); i++) {
				for (int j = 0; j < selectedContacts.size(); j++) {
					if (selectedContacts.get(j).getUid().equals(hiddenUids.get(i))) {
						selectedContacts.remove(j);
					}
				}
			}
		}

		allContacts.addAll(selectedContacts);
		// If every friend was hidden, the count shows 0 and no adapter is set.
		if (selectedContacts.size() == 0) {
			countText.setText(getResources().getString(R.string.chatselector_contact_count, 0));
			return;
		}
		sortedContacts = IUtil.groupByPinyin(selectedContacts);
		// This must run before the adapter is built so the common section sits at the top of the
		// rows.
		addCommonContacts(sortedContacts);
		contactAdapter = new ContactListAdapter(this, sortedContacts);
		if(fromSource == 3){
			contactAdapter.addGroupEntry(sortedContacts);
		}
		listView.setAdapter(contactAdapter);
		// The count uses the filtered friend list, so title rows are not counted.
		countText.setText(getResources().getString(R.string.chatselector_contact_count, selectedContacts.size()));
		updateLetterIndex(sortedContacts);
	}

	/**
	 * Returns early if there is no network or XMPP connection, or silently if nothing is selected.
	 * Otherwise it dedupes uids from the JIDs, for example ["a@h/1","a@h/2","b@h/3"] becoming
	 * ["a","b"]. It then sends a GET validation request and hands those uids to
	 * GroupCreateCallback.
	 */
	final void createGroup() {
		if (!IUtil.isNetworkAvailable(ChatSelectorActivity.this) || !XmppConnector.getConnection().isConnected()) {
			ToastUtil.showErrorToast(ChatSelectorActivity.this, getResources().getString(R.string.chatselector_create_error), Toast.LENGTH_SHORT);
			return;
		}
		if (selectedJids.size() == 0) {
			return;
		}
		progressDialog.setMessage(getResources().getString(R.string.chatselector_create_group));
		progressDialog.show();
		ArrayList<String> array = new ArrayList<>();
		for (String jid : selectedJids) {
			// Smack's parseName returns the part before "@".
			String uid = StringUtils.parseName(jid);
			if (!array.contains(uid)) {
				array.add(uid);
			}
		}
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(600);
		request.setUrl(GroupValidateApi.groupValidateUrl);
		request.setParams(GroupValidateApi.buildGroupValidateParams(this, array));
		request.setMethod("get");
		NetworkHelper.sendRequest(this, request, new GroupCreateCallback(this, array));
	}

	/**
	 * The member list passed on is selectedJids, and the owner is the logged-in user's uid.
	 * Returns true only if the create call finishes without throwing.
	 */
	public boolean createGroupChat(ArrayList<String> array,
			String groupName) {
		boolean created = false;
		try {
			GroupChatUtils.createGroupChat(XmppConnector.getConnection(),
					groupName, ImServerConfig.groupImHost, "",
					UserInfoPrefs.getUserInfo(ChatSelectorActivity.this).getUid(), selectedJids);
			created = true;
		} catch (Exception e) {
		}
		return created;
	}

	/**
	 * 发送添加好友请求
	 * */
	final void sendAddFriendRequest(UserInfoTable userInfo) {
		LoadingDialog dialog = ViewHelper.createProgressDialog(this,
				getResources().getString(R.string.chatselector_send_addfriend), true, true);
		FriendRequestHelper.sendAddFriendMessage(this, 1, userInfo, getResources().getString(R.string.request_add_you_friend),
				new ProgressCallback(this, dialog));
	}

	/**
	 * Common contacts are friends from UserInfoDao minus hidden uids, kept only if they also
	 * appear as a non-title row. They are sorted by pinyin and put at the front under a title row,
	 * so each one appears twice. For example, [A, Alice, B, Bob] with common [Bob] becomes [common
	 * title, Bob, A, Alice, B, Bob].
	 */
	private void addCommonContacts(List<UserInfoTable> sortedContacts) {
		commonContacts = UserInfoDao.getInstance().findFriends();
		List<UserInfoTable> commonList = new ArrayList<>();
		if (commonContacts == null || commonContacts.size() <= 0){
			return;
		}
        if (hiddenUids != null && hiddenUids.size() > 0) {
			if (hiddenUids == null || hiddenUids.size() == 0){
                return;
            }
			for (int i = 0; i < hiddenUids.size(); i++) {
				for (int j = 0; j < commonContacts.size(); j++) {
					if (commonContacts.get(j).getUid().equals(hiddenUids.get(i))) {
						commonContacts.remove(j);
					}
				}
			}
        }
		if (commonContacts.size() <= 0){
			return;
		}
		for (int i = 0; i < commonContacts.size(); i++) {
			for (int j = 0; j < sortedContacts.size(); j++) {
				if (!sortedContacts.get(j).isTitle()) {
					if (sortedContacts.get(j).getUid().equals(commonContacts.get(i).getUid())) {
						commonList.add(commonContacts.get(i));
					}
				}
			}
		}
		if (commonList == null || commonList.size() <= 0){
			return;
		}
		List<UserInfoTable> sortedCommonList = IUtil.sortByPinyin(commonList);
		// The sorted list goes in at index 0 first, and then the title at index 0, so the title
		// ends up above the list.
		sortedContacts.addAll(0, sortedCommonList);
		UserInfoTable title = new UserInfoTable();
		title.setTitle(true);
		// The first call marks the row as a title; this overload sets the label the row shows.
		title.setTitle(getResources().getString(R.string.chatselector_common_contact));
		sortedContacts.add(0, title);
	}

	/**
	 * Only title rows are recorded, each label mapped to its index. A null or empty list hides the
	 * letter bar.
	 */
	void updateLetterIndex(List<UserInfoTable> sorted) {
		if (sorted != null && sorted.size() > 0) {
			letterView.setVisibility(View.VISIBLE);
			letterPositions.clear();
			for (int i = 0; i < sorted.size(); i++) {
				UserInfoTable c = sorted.get(i);
				if (c.isTitle()) {
					letterPositions.put(c.getTitle(), i);
				}
			}
		} else {
			letterView.setVisibility(View.GONE);
		}
	}

	/**
	 * 邀请选中的联系人
	 * */
	public void isThemeChanged() {
		if (!IUtil.isNetworkAvailable(ChatSelectorActivity.this) || !XmppConnector.getConnection().isConnected()) {
			ToastUtil.showErrorToast(ChatSelectorActivity.this, getResources().getString(R.string.chatselector_invite_error), Toast.LENGTH_SHORT);
			return;
		}
		if (selectedJids.size() == 0) {
			return;
		}
		ArrayList<String> array = new ArrayList<>();
		for (String jid : selectedJids) {
			String uid = StringUtils.parseName(jid);
			if (!array.contains(uid)) {
				array.add(uid);
			}
		}
		GroupChatCreateEntity entity = new GroupChatCreateEntity();
		entity.setUids(array);
		new InviteUsersTask(this).execute(entity);
	}

	/**
	 * 将人员添加到选中列表
	 * 
	 * */
	protected void addSelectedAvatar(UserInfoTable userInfo) {
		if (userInfo == null) {
			return;
		}
		ImageView avatarImage = new ImageView(this);
		avatarImage.setLayoutParams(avatarParams);
		avatarImage.setOnClickListener(new RemoveUserClickListener(this, userInfo));
		CacheImageLoader.getInstance(this).loadImageWithError(avatarImage, userInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_def, 10);
		imageBox.addView(avatarImage, imageBox.getChildCount() - 1);
		avatarImage.setTag(userInfo.getUid());
		selectedViews.add(avatarImage);
		if (imageBox.getChildCount() > 1) {
			okButton.setText(getString(R.string.people, imageBox.getChildCount() - 1));
			okButton.setTextColor(getResources().getColor(R.color.white));
			okButton.setBackgroundResource(R.drawable.activity_chatselector_multibtn);
		}
		selectedContacts.add(userInfo);

		// 滚动条移到最右
		if (selectedViews.size() > 5) {
			selectedScroll.smoothScrollTo(imageBox.getWidth() - 80, 0);
		}
	}

	/**
	 * 将人员从选中列表移除
	 * */
	protected void removeSelectedAvatar(UserInfoTable userInfo) {
		if (userInfo == null){
			return;
		}
		for (ImageView imageView : selectedViews) {
			// Every tag is a uid String set by addSelectedAvatar, which makes this cast hold.
			if (((String) imageView.getTag()).equals(userInfo.getUid())) {
				imageBox.removeView(imageView);
				okButton.setText(getString(R.string.people, imageBox.getChildCount() - 1));
				if (imageBox.getChildCount() <= 5) {
					View v = imageBox.getChildAt(imageBox.getChildCount() - 1);
					if (v != addButtonView) {
						imageBox.addView(addButtonView);
					}
				}
				if (imageBox.getChildCount() <= 1) {
					okButton.setText(getResources().getString(R.string.base_ok));
					okButton.setTextColor(getResources().getColor(R.color.activity_chatselector_btn_disable));
					okButton.setBackgroundResource(R.drawable.multi_select_off);
				}
				selectedContacts.remove(userInfo);
				selectedViews.remove(imageView);
				// Stopping right after removing from selectedViews ends the for-each before it can
				// step on the changed list.
				break;
			}
		}
		if (selectedViews.size() > 5) {
			selectedScroll.smoothScrollTo(imageBox.getWidth() - 80, 0);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Any exception from removing the overlay is printed, and finishing still goes ahead. Nulling
	 * windowManager stops onDestroy from removing the overlay a second time.
	 */
	@Override
	public void finish() {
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

	/**
	 * For example, phone "p1", host "h" and uid "u7" give "u7@h/p1".
	 */
	String buildJid(String phone, String host, String uid) {
		StringBuffer sb = new StringBuffer();
		sb.append(uid).append("@").append(host).append("/").append(phone);
		return sb.toString();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// The overlay is removed here only if finish has not already done so.
		if (windowManager != null) {
			windowManager.removeView(overlayText);
			windowManager = null;
		}
		super.onDestroy();
	}

}
