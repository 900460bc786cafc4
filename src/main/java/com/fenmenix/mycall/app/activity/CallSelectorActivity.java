/*
 * Shows a picker of the user's contacts for starting a call, with a search header, an alphabet
 * index bar and a floating letter overlay. onCreate wires the views and listeners, then adds the
 * overlay window, then loads contacts. loadContacts uses the views and the letterPositions map
 * that isThemeChanged creates, so that order must hold. Contacts are grouped by letter, and a
 * titled block of sorted friends is put in front. The list position of every title row is stored
 * so the index bar can jump to it. Choosing a contact goes through startCall, which defers to a
 * network check before calling.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.ContactListAdapter2;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.widget.LetterView;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallSelectorActivity extends BaseActivity {
	ContactListAdapter2 contactAdapter;
	List<UserInfoTable> contacts = new ArrayList<UserInfoTable>();
	/**
	 * Read from the is_video intent extra in loadContacts; stays false when the extra is absent.
	 */
	boolean isVideo = false;

	void startCall(UserInfoTable userInfo) {
		// The call itself starts from CallStartCallback, which gets this activity and the chosen
		// user, and only runs as CallManager.runWithNetworkCheck decides.
		CallManager.runWithNetworkCheck(this, new CallStartCallback(this, userInfo));
	}

	void buildContactList(List<UserInfoTable> contactList) {
		// 去除黑名单的逻辑
		List<UserInfoTable> list = UserInfoDao.getInstance().findFriends();

		List<UserInfoTable> banList = new ArrayList<UserInfoTable>();
		List<ChatBlackTable> chatBlackTables = null;
		// If reading the blacklist fails, chatBlackTables stays null and every friend is kept.
		try {
			chatBlackTables = DbHelper.getInstance().getUserDb().findAll(ChatBlackTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (chatBlackTables != null) {
			// Every friend is compared to every blacklist row, so a uid listed twice adds the
			// friend to banList twice; removeAll still works because it drops all equal elements.
			for (UserInfoTable userInfoTable : list) {
				for (ChatBlackTable chatBlackTable : chatBlackTables) {
					if (chatBlackTable.getUid().equals(userInfoTable.getUid())) {
						banList.add(userInfoTable);
					}
				}
			}
			list.removeAll(banList);
		}

		if (list != null && list.size() > 0) {
			// The sorted friends go in at index 0 and the title is then put before them, so the
			// final list is the title, the sorted friends, then the letter groups. For example,
			// friends A and B with B blacklisted give [title, A, groups...].
			contactList.addAll(0, IUtil.sortContacts(list));
			UserInfoTable title = new UserInfoTable();
			// The row is flagged as a title, and its text is the common-contact label.
			title.setTitle(true);
			title.setTitle(getResources().getString(R.string.topbar_common_contact));
			contactList.add(0, title);

		}
	}

	private RelativeLayout searchHeaderView;

	TextView contactCountView;

	private EditText searchEditText;

	private void isThemeChanged() {
		TextView topTitle = (TextView) findViewById(R.id.top_title);
		ImageView btnLeft = (ImageView) findViewById(R.id.top_btn_left);
		ImageView btnRight = (ImageView) findViewById(R.id.top_btn_right);

		btnLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		btnRight.setBackgroundResource(R.drawable.theme_icon_topbar_add_contact);
		btnLeft.setOnClickListener(new TopBarClickListener(this));
		btnRight.setOnClickListener(new TopBarClickListener(this));


		topTitle.setText(getResources().getString(R.string.select_friend));
		btnLeft.setVisibility(View.VISIBLE);

		contactListView = (ListView) findViewById(R.id.lst_friends);
		searchHeaderView = ViewHelper.createSearchLayout(this);
		contactCountView = (TextView) findViewById(R.id.tv_num);
		searchEditText = (EditText) searchHeaderView.findViewById(R.id.edt_search);
		contactListView.addHeaderView(searchHeaderView);
		contactListView.setOnItemClickListener(new CallSelectorItemClickListener(this));
		contactListView.setOnTouchListener(new CallSelectorTouchListener(this));
		contactListView.setOnScrollListener(new CallSelectorScrollListener(this));
		searchEditText.addTextChangedListener(new ContactSearchWatcher(this));

		letterView = (LetterView) findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(new LetterIndexListener(this));

		letterPositions = new HashMap<String, Integer>();
		overlayController = new HideIndicatorTask(this);
	}

	private void loadContacts() {
		try {
			// The whole load is inside one try block, so any exception leaves the adapter with
			// whatever items were set before it failed.
			isVideo = getIntent().getBooleanExtra("is_video", false);
			// The adapter is created with no items, and setItems fills it only when at least one
			// contact exists. An empty friend list therefore leaves the list blank and the count
			// text unchanged.
			contactAdapter = new ContactListAdapter2(this, null);
			contactAdapter.setCallEnabled(false);
			contactListView.setAdapter(contactAdapter);

			contacts = ChatDbUtils.getFriendsNotBlacklisted();

			if (contacts != null && contacts.size() > 0) {
				List<UserInfoTable> contactList = IUtil.groupByLetter(contacts);
				buildContactList(contactList);
				contactAdapter.setItems(contactList);
				contactAdapter.notifyDataSetChanged();
				// The count is the number of non-blacklisted contacts, not the row count, which
				// also includes title rows and the front friend block.
				contactCountView.setText(getResources().getString(R.string.chatselector_contact_count, contacts.size()));
				letterPositions.clear();
				for (int i = 0; i < contactList.size(); i++) {
					UserInfoTable friendInfo = contactList.get(i);
					if (friendInfo.isTitle()) {
						// Each title's position is shifted by one for the search header at
						// ListView position 0, plus what getItemCount reports. For example, a
						// title at index 3 with getItemCount 0 maps to 4.
						letterPositions.put(friendInfo.getTitle(), i + contactAdapter.getItemCount() + 1);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	HashMap<String, Integer> letterPositions; // 存放含有索引字母的位置
	Handler handler;
	HideIndicatorTask overlayController;

	private void initOverlay() {
		handler = new Handler();
		overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		// The overlay is a separate application window that takes neither focus nor touches, so
		// the letter popup never blocks the list under it.
		int type = WindowManager.LayoutParams.TYPE_APPLICATION;
		int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		int format = -3;
		WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, type, flags, format);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// This added window has to be removed before the activity goes, which finish and onDestroy
		// both do.
		windowManager.addView(overlayView, lp2);
	}

	private WindowManager windowManager;
	TextView overlayView;
	ListView contactListView;
	private LetterView letterView;

	@Override
	public void finish() {
		try {
			// windowManager is set to null after removal, so a later onDestroy does not try to
			// remove the same view again.
			if (windowManager != null) {
				windowManager.removeView(overlayView);
				windowManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_contact_card);
		isThemeChanged();
		initOverlay();
		loadContacts();
	}

	@Override
	protected void onDestroy() {
		// This is skipped when finish has already removed the overlay.
		if (windowManager != null) {
			windowManager.removeView(overlayView);
			windowManager = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
