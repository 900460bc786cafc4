/*
 * Lets the user pick friends for the social-circle blacklist from an alphabetical contact list.
 * Each onResume finds the views, adds a floating letter overlay to the window, and loads friends
 * from the database. Loading flags the uids passed in "hide_list", groups the friends under letter
 * title rows and puts a blacklisted section on top. letterPositions and sectionLetters map index
 * letters to list rows for LetterView jumps. onPause removes the overlay, and pressing back
 * returns selectedUids under "select_list".
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.PinyinUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.widget.LetterView;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class SocialCircleSelectlistActivity extends BaseActivity {

	/** 好友列表 */
	List<UserInfoTable> contacts;
	/** 列表View */
	ListView listView;
	/** Adapter */
	ContactListAdapter adapter;
	/** 分组View */
	TextView overlayText;
	/** 按字母查找View */
	private LetterView letterView;
	/** 字母位置 */
	HashMap<String, Integer> letterPositions;
	
	/**
	 * Runs parallel to contacts: it holds a letter at the first row of each letter group and null
	 * elsewhere.
	 */
	String[] sectionLetters;
	
	Handler handler;
	
	HintHideRunnable listener;
	/** WindowManager */
	private WindowManager windowManager;
	private TextView numText;
	
	/** 朋友 */
	private List<UserInfoTable> friends = new ArrayList<UserInfoTable>();
	/** 查找字母 */
	String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
			"Z" };
	/** 隐藏的用户集合 */
	private ArrayList<String> hideUids = new ArrayList<String>();
	
	ArrayList<String> pendingUids = new ArrayList<String>();
	ArrayList<String> selectedUids = new ArrayList<String>();
	/** 获取字母 */
	private String getSectionLetter(String pinyin) {
		// The default "&" is returned only for the literal pinyin "-". Empty, blank or non-letter
		// starts map to "#", and letters map to their upper case: "zhang" gives "Z" and "3d" gives
		// "#".
		String sectionLetter = "&";
		if (TextUtils.isEmpty(pinyin)) {
			sectionLetter = "#";
		} else if (pinyin.equals("-")) {
			return sectionLetter;
		} else {
			if (pinyin.trim().length() == 0) {
				sectionLetter = "#";
				return sectionLetter;
			}
			// Only the first non-space character decides the section.
			char firstChar = pinyin.trim().substring(0, 1).charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(firstChar + "").matches()) {
				sectionLetter = (firstChar + "").toUpperCase();
			} else {
				sectionLetter = "#";
			}
		}
		return sectionLetter;
	}

	/**
	 * Prepends friends from UserInfoDao whose uid is in hideUids and who also match a non-title
	 * row of users, sorted by pinyin and headed by a title row. When nothing matches, users is
	 * left unchanged.
	 */
	private void addBlacklistSection(List<UserInfoTable> users) {
		List<UserInfoTable> userss = UserInfoDao.getInstance().findFriends();
		List<UserInfoTable> userBlack = new ArrayList<UserInfoTable>();

		if (userss == null || userss.size() <= 0) {
			return;
		}
		// Flags hidden friends on this freshly loaded list; an empty hideUids leaves every flag
		// untouched.
		if (hideUids == null || hideUids.size() <= 0) {
		} else {
			if (hideUids == null || hideUids.size() == 0) {
			} else {
				for (int i = 0; i < hideUids.size(); i++) {
					for (int j = 0; j < userss.size(); j++) {
						if (userss.get(j).getUid().equals(hideUids.get(i))) {
							userss.get(j).setMyCircleBlack(true);
						}
					}
				}
			}
		}

		if (userss.size() > 0) {

			for (int i = 0; i < userss.size(); i++) {
				if (hideUids == null || !hideUids.contains(userss.get(i).getUid())) {
					continue;
				}
				// Matching uses the non-title rows of users, so a blacklisted friend also stays in
				// its letter group below the new section.
				for (int j = 0; j < users.size(); j++) {
					if (users.get(j).isTitle() == false) {
						if (users.get(j).getUid().equals(userss.get(i).getUid())) {
							userBlack.add(userss.get(i));
						}
					}

				}
			}

			if (userBlack == null || userBlack.size() <= 0) {
				return;
			}
			userBlack = IUtil.sortByPinyin(userBlack);
			// The friends are inserted at 0 and the title after them, so the section reads title
			// first, then the sorted blacklisted friends.
			users.addAll(0, userBlack);
			UserInfoTable ui = new UserInfoTable();
			ui.setTitle(true);
			ui.setTitle(getString(R.string.dynamic_friends_baoleheimingdan));
			users.add(0, ui);
		}
	}

	/** 分组 */
	private List<UserInfoTable> groupByInitial(List<UserInfoTable> users) {
		// Sorts users in place with PinyinComparator, then adds a title row whenever the name's
		// first letter changes; names not starting with A–Z share "#". For example, Ann, Ben, Bob
		// gives [A, Ann, B, Ben, Bob].
		Collections.sort(users, new PinyinComparator(this));

		List<UserInfoTable> newList = new ArrayList<UserInfoTable>();
		char sortstr;
		// '*' never equals a letter or '#', so the first user always gets a title row.
		char last = '*';
		for (int i = 0; i < users.size(); i++) {
			UserInfoTable user = users.get(i);
			// Clears any title flag left on the user object.
			user.setTitle(false);
			sortstr = PinyinUtil.getFirstLetter(user.getName());
			if (sortstr >= 'A' && sortstr <= 'Z') {
			} else {
				sortstr = '#';
			}
			if (last != sortstr) {
				UserInfoTable titleUser = new UserInfoTable();
				titleUser.setTitle(true);
				titleUser.setTitle(String.valueOf(sortstr));
				newList.add(titleUser);
				last = sortstr;
			}
			newList.add(user);
		}

		return newList;
	}

	/** 初始化视图 */
	private void isThemeChanged() {
		// 列表
		listView = (ListView) findViewById(R.id.lst_friends);

		// 标题栏
		((TextView) findViewById(R.id.top_title))
				.setText(R.string.topbar_sc_blacklist_select_contacts);
		ImageView ivLeft = (ImageView) findViewById(R.id.top_btn_left);
		ivLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);

		TextView saveButton = (TextView) findViewById(R.id.top_right_txt);
		saveButton.setBackgroundResource(R.drawable.top_bar_right_bg);
		saveButton.setText(R.string.base_ok);
		saveButton.setTextSize(16);
		saveButton.setVisibility(View.VISIBLE);
		ivLeft.setVisibility(View.VISIBLE);
		ivLeft.setOnClickListener(new SelectListClickListener(this));
		saveButton.setOnClickListener(new SelectListClickListener(this));

		// 监听
		listView.setOnItemClickListener(new SelectListItemClickListener(this));

		// 查找
		letterView = (LetterView) findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(new LetterIndexListener(this));
		// Recreated on every onResume, because isThemeChanged runs there.
		letterPositions = new HashMap<String, Integer>();

		listener = new HintHideRunnable(this);
		numText = (TextView) findViewById(R.id.tv_num);
		numText.setVisibility(View.GONE);
	}

	private void loadFriends() {
		try {
			// Loads only rows marked isMyFriend; a database error is only printed.
			friends = DbHelper
					.getInstance()
					.getUserDb()
					.findAll(com.lidroid.xutils.db.sqlite.Selector.from(UserInfoTable.class).where("isMyFriend", "=",
							true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// 获取被屏蔽掉的列表
		Intent intent = getIntent();
		// hide_list is the caller's list of uids; matching friends are flagged as blacklisted.
		hideUids = intent.getStringArrayListExtra("hide_list");
		if (hideUids.size() == 0) {

		} else {
			for (int i = 0; i < hideUids.size(); i++) {
				for (int j = 0; j < friends.size(); j++) {
					if (friends.get(j).getUid().equals(hideUids.get(i))) {
						friends.get(j).setMyCircleBlack(true);
					}
				}
			}
		}
		if (friends.size() != 0) {
			// Grouping inserts title rows, so indexes in contacts differ from indexes in friends.
			contacts = groupByInitial(friends);
			adapter = new ContactListAdapter(this, contacts);
			sectionLetters = new String[contacts.size()];
			for (int i = 0; i < contacts.size(); i++) {
				UserInfoTable user = contacts.get(i);
				// Only data rows are indexed; a row is recorded when its pinyin section letter
				// differs from the previous row's.
				if (!user.isTitle()) {
					String letter = getSectionLetter(user.getPinyin());
					String s;
					if (i - 1 >= 0) {
						s = getSectionLetter(contacts.get(i - 1).getPinyin());
					} else {
						s = " ";
					}
					if (!s.equals(letter)) {
						String sectionLetter = getSectionLetter(contacts.get(i).getPinyin());
						letterPositions.put(sectionLetter, i);
						sectionLetters[i] = sectionLetter;
					}
				}
			}
			// Called after the positions are recorded, so the stored positions are shifted by the
			// number of rows inserted at the top.
			int before = contacts.size();
			addBlacklistSection(contacts);
			// added counts the title row plus the blacklisted rows. With two blacklisted friends
			// added is 3, so a letter stored at row 5 moves to row 8, and sectionLetters is copied
			// three slots to the right.
			int added = contacts.size() - before;
			if (added > 0) {
				// Every stored position is shifted by the same amount.
				for (String key : new ArrayList<String>(letterPositions.keySet())) {
					letterPositions.put(key, letterPositions.get(key) + added);
				}
				String[] shifted = new String[contacts.size()];
				System.arraycopy(sectionLetters, 0, shifted, added, sectionLetters.length);
				sectionLetters = shifted;
			}
			// The list is attached only when there are friends, and only after contacts holds all
			// its rows.
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Adds a translucent TextView to the window that cannot take focus or touches and starts
	 * invisible. onResume adds a fresh one each time, so onPause has to remove it.
	 */
	private void initOverlay() {
		handler = new Handler();
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, lp);
	}

	@Override
	public void onBackPressed() {
		// setResult must come before super.onBackPressed, which finishes the activity and delivers
		// this result.
		Intent intent = new Intent();
		intent.setClass(this, SocialCircleBlacklistActivity.class);
		intent.putStringArrayListExtra("select_list",
				(ArrayList<String>) selectedUids);
		setResult(RESULT_OK, intent);
		applyCloseAnimation();
		super.onBackPressed();
	}

	/*************************************** 重写: 类事件 ***************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_blacklist_contact);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The null check and reset pair each removal with exactly one addView from initOverlay.
		if (windowManager != null) {
			windowManager.removeView(overlayText);
			windowManager = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Order matters: the views and letterPositions are set up first, then the overlay, and
		// loadFriends runs last because it fills letterPositions and the list.
		isThemeChanged();
		initOverlay();
		loadFriends();
	}
}
