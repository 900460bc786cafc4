/*
 * Lets the user pick contacts for a group voice or video call. onCreate builds the views, adds a
 * floating letter overlay to the window, then reads the intent extras and loads candidates from
 * CallMoreHelper. When adding to a running call, current members and the team id are dropped.
 * Candidates are grouped by pinyin into the list, and the first row of each initial is recorded
 * for the letter sidebar. Picked contacts show as avatars in a horizontal strip that ends in an
 * add button, and the confirm button shows the count against maxMember.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.call.CallMoreHelper;
import com.fenmenix.mycall.app.module.multitalk.HSItemEntity;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LetterView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/*
    选择群通话成员，附带已选头像栏及确定按钮
 */

public class CallGroupSelectorActivity extends BaseActivity {
	ListView listView;
	ContactListAdapter adapter;
	private List<UserInfoTable> sortedContacts;
	TextView overlayView;
	private LetterView letterView;
	/**
	 * Maps an initial ("A" to "Z", "#" or "&") to the sortedContacts index where that initial's
	 * group starts; filled in initData.
	 */
	HashMap<String, Integer> letterIndexMap;

	private RelativeLayout searchBar;
	private EditText searchEdit;
	/**
	 * Same length as sortedContacts; it holds an initial only at indexes where a new initial group
	 * starts and is null everywhere else, including title rows.
	 */
	String[] letterArray;
	Handler handler;

	HideViewRunnable2 pickerHelper;

	private WindowManager windowManager;
	TextView countText;
	private RelativeLayout bottomBar;
	Button confirmButton;
	LinearLayout selectedBox;
	ImageView addButton;
	private LinearLayout.LayoutParams itemLayoutParams;
	private HorizontalScrollView scrollView;
	boolean isVideo;
	/**
	 * Read from the "member_count" extra, and -1 when that extra is absent; used as the
	 * denominator on the confirm button and checked in removeSelectedAvatar.
	 */
	int maxMember;
	/**
	 * Read from the "continue" extra; it filters out current call members and makes back return to
	 * the running call screen.
	 */
	boolean continueAdding;

	/**
	 * Contacts offered for selection; when not continuing, this field is set to the list that
	 * getCandidates returned.
	 */
	List<UserInfoTable> candidateContacts = new ArrayList<UserInfoTable>();
	String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };
	private ArrayList<HSItemEntity> selectedItems = new ArrayList<HSItemEntity>();
	private ArrayList<ImageView> selectedViews = new ArrayList<ImageView>();
	/**
	 * The confirm text reads selectedUsers.size() at the moment the avatar methods run, so the
	 * list's contents at that time decide the count shown.
	 */
	List<UserInfoTable> selectedUsers = new ArrayList<UserInfoTable>();

	private boolean inited = false;

	/**
	 * Returns "#" for null, empty or blank input, "&" for exactly "-", the uppercased first
	 * character when it is an ASCII letter, and "#" otherwise. Example: " zhang" trims to "zhang",
	 * whose first char 'z' gives "Z"; "3abc" gives "#".
	 */
	private String getPinyinInitial(String pinyin) {
		if (TextUtils.isEmpty(pinyin)) {
			return "#";
		}
		// Checked before trimming, so " - " does not give "&": it trims to "-", which is not a
		// letter, and so returns "#".
		if (pinyin.equals("-")) {
			return "&";
		}
		if (pinyin.trim().length() == 0)
			return "#";
		pinyin = pinyin.trim().substring(0, 1);
		char initial = pinyin.charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(initial + "").matches()) {
			return (initial + "").toUpperCase();
		}
		return "#";
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lst_friends);
		((TextView) findViewById(R.id.top_title))
				.setText(R.string.select_friend);
		final ImageView leftView = (ImageView) findViewById(R.id.top_btn_left);
		leftView.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		final TextView rightView = (TextView) findViewById(R.id.top_right_txt);
		rightView.setBackgroundResource(R.drawable.top_bar_right_bg);
		rightView.setText(R.string.setting_baocun);
		rightView.setTextSize(16);
		// The save button is wired to a listener but starts invisible.
		rightView.setVisibility(View.INVISIBLE);
		// 设置左边的按钮

		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(new CallGroupSelectorClickListener(this));
		rightView.setOnClickListener(new CallGroupSelectorClickListener(this));
		searchBar = ViewHelper.createSearchLayout(this);
		searchEdit = (EditText) searchBar.findViewById(R.id.edt_search);
		// The search bar is a list header, so it takes list position 0 and adapter rows begin at
		// position 1.
		listView.addHeaderView(searchBar);
		listView.setOnScrollListener(new CallGroupScrollListener(this));
		listView.setOnItemClickListener(new CallGroupItemClickListener(this));
		searchEdit.addTextChangedListener(new ContactSearchTextWatcher(this));
		letterView = (LetterView) findViewById(R.id.letterview);
		letterView
				.setOnTouchingLetterChangedListener(new GroupSelectorLetterListener(
						this));
		letterIndexMap = new HashMap<String, Integer>();
		pickerHelper = new HideViewRunnable2(this);
		countText = (TextView) findViewById(R.id.tv_num);
		scrollView = (HorizontalScrollView) findViewById(R.id.hs_view);
		bottomBar = (RelativeLayout) findViewById(R.id.llBgCommentBar);
		bottomBar.setVisibility(View.VISIBLE);
		selectedBox = (LinearLayout) findViewById(R.id.imageBox);
		confirmButton = (Button) findViewById(R.id.btnDefine);
		confirmButton.setText(R.string.base_ok);
		confirmButton
				.setOnClickListener(new CallGroupSelectorClickListener(this));

		// 80 by 80 with 5-pixel margins; these LayoutParams values are pixels, and the
		// width-minus-80 scroll offset in the avatar methods uses the same 80.
		itemLayoutParams = new LinearLayout.LayoutParams(80, 80);
		itemLayoutParams.setMargins(5, 5, 5, 5);
		addButton = new ImageView(this);
		addButton.setLayoutParams(itemLayoutParams);
		addButton.setAdjustViewBounds(true);
		addButton.setImageResource(R.drawable.activity_chat_contact_add);
		// At the start the add button is the strip's only child, so avatars are inserted before
		// it.
		selectedBox.addView(addButton);
	}

	private void initData() {
		Intent intent = getIntent();
		// "is_video" chooses the call screen that back returns to when continuing; each extra
		// falls back to its default when absent.
		isVideo = intent.getBooleanExtra("is_video", false);
		maxMember = intent.getIntExtra("member_count", -1);
		continueAdding = intent.getBooleanExtra("continue", false);

		List<UserInfoTable> contacts = CallMoreHelper.getInstance(this)
				.getCandidates();
		if (contacts != null) {
			// A candidate is kept only if its uid matches no current member from getFriends and is
			// not AppConstants.teamId. Example: candidates A, B and C with member B leaves A and
			// C.
			if (continueAdding) {
				List<UserInfoTable> groupedContacts = CallMoreHelper
						.getInstance(this).getFriends();
				for (UserInfoTable contact : contacts) {
					boolean notFriend = true;
					for (UserInfoTable contact2 : groupedContacts) {
						if (contact.getUid().equals(contact2.getUid())) {
							notFriend = false;
							break;
						}
					}
					if (contact.getUid().equals(AppConstants.teamId)) {
						notFriend = false;
					}
					if (notFriend) {
						candidateContacts.add(contact);
					}
				}
			} else {
				candidateContacts = contacts;
			}

			// With no candidates, no adapter is set and sortedContacts stays null, so the list
			// shows only the search header and a count of 0.
			if (candidateContacts.size() == 0) {
				countText.setText(this.getResources().getString(
						R.string.chatselector_contact_count, 0));
				
			} else {
				// The grouped list can contain title rows, which are skipped when recording
				// initials.
				sortedContacts = IUtil.groupByPinyin(candidateContacts);
				adapter = new ContactListAdapter(this, sortedContacts);
				letterArray = new String[sortedContacts.size()];
				for (int i = 0; i < sortedContacts.size(); i++) {
					UserInfoTable contact = sortedContacts.get(i);
					if (contact.isTitle()) {
						continue;
					}
					String initial = getPinyinInitial(contact.getPinyin());
					// At i = 0 the previous initial is " ", which no real initial equals, so the
					// first row starts a group. The previous row is compared even when it is a
					// title row.
					String prvInitial = i - 1 >= 0 ? getPinyinInitial(sortedContacts
							.get(i - 1).getPinyin()) : " ";
					if (!prvInitial.equals(initial)) {
						String theFirstLetter = getPinyinInitial(sortedContacts
								.get(i).getPinyin());
						// put overwrites, so if an initial occurs in two separate runs, the map
						// keeps the later index.
						letterIndexMap.put(theFirstLetter, i);
						letterArray[i] = theFirstLetter;
					}
				}
				listView.setAdapter(adapter);
				countText.setText(this.getResources().getString(
						R.string.chatselector_contact_count,
						candidateContacts.size()));
			}
		}
	}

	/**
	 * add contact initial for cursor scrolling in scrollview overlay
	 * */
	private void initOverlay() {
		handler = new Handler();
		LayoutInflater inflater = LayoutInflater.from(this);
		overlayView = (TextView) inflater
				.inflate(R.layout.contacts_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		// TYPE_APPLICATION with the not-touchable and not-focusable flags floats the letter over
		// this activity without taking touches or input focus; it starts invisible.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// Added straight to the window manager, so it has to be removed again in finish or
		// onDestroy to avoid leaking the window.
		windowManager.addView(overlayView, lp);
	}

	protected void addSelectedAvatar(UserInfoTable contact) {
		if (contact != null) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(itemLayoutParams);
			imageView
					.setOnClickListener(new RemoveUserClickListener2(this, contact));
			CacheImageLoader.getInstance(this).loadImageWithError(imageView,
					contact.getHeadPicObj().getMiniPic_IMG(),
					R.drawable.icon_new_friend, 10);
			// The tag is the mini picture URL joined with the uid; removeSelectedAvatar finds this
			// view again by rebuilding the same string.
			imageView.setTag(contact.getHeadPicObj().getMiniPic_IMG()
					+ contact.getUid());
			// Index childCount - 1 puts the avatar just before the current last child, which at
			// the start is the add button.
			selectedBox.addView(imageView, selectedBox.getChildCount() - 1);
			selectedViews.add(imageView);
			// More than one child means the strip holds at least one avatar besides the add
			// button, so the button switches to its enabled look and shows the count.
			if (selectedBox.getChildCount() > 1) {
				confirmButton.setText(getResources().getString(R.string.base_ok)
						+ "(" + selectedUsers.size() + File.separator
						+ maxMember + ")");
				confirmButton
						.setTextColor(getResources().getColor(R.color.white));
				confirmButton
						.setBackgroundResource(R.drawable.activity_chatselector_multibtn);
			}
			// Past five avatars, the strip scrolls toward its end so the newest one is visible;
			// getWidth is the width from the last layout pass.
			if (selectedViews.size() > 5) {
				scrollView.smoothScrollTo(selectedBox.getWidth() - 80, 0);
			}

		}
	}

	protected void removeSelectedAvatar(UserInfoTable contact) {
		// When the selection is one short of maxMember, the add button is appended first. For
		// example, with maxMember 5 and 4 selected users it is added back.
		if (selectedUsers.size() == maxMember - 1) {
			selectedBox.addView(addButton);

		}
		if (contact != null) {
			for (ImageView view : selectedViews) {
				if (((String) view.getTag()).equals(contact.getHeadPicObj()
						.getMiniPic_IMG()
						+ contact.getUid())) {
					selectedBox.removeView(view);
					confirmButton.setText(getResources().getString(
							R.string.base_ok)
							+ "("
							+ selectedUsers.size()
							+ File.separator
							+ maxMember + ")");

					// The add button is put back at the end when five or fewer children remain and
					// the last child is not already the button.
					if (selectedBox.getChildCount() <= 5
							&& selectedBox.getChildAt(selectedBox
									.getChildCount() - 1) != addButton) {
						selectedBox.addView(addButton);
					}
					// One child or fewer means no avatar is left, so the button goes back to plain
					// text and the disabled look.
					if (selectedBox.getChildCount() <= 1) {
						confirmButton.setText(getResources().getString(
								R.string.base_ok));
						confirmButton.setTextColor(getResources().getColor(
								R.color.activity_chatselector_btn_disable));
						confirmButton
								.setBackgroundResource(R.drawable.multi_select_off);
					}

					// The list is changed inside the for-each, but the break right after means the
					// iterator is never used again.
					selectedViews.remove(view);
					break;
				}
			}
			if (selectedViews.size() > 5)
				scrollView.smoothScrollTo(selectedBox.getWidth() - 80, 0);
		}
	}

	@Override
	public void finish() {
		// removeView throws if the overlay is already gone; the error is only logged, so finish
		// always goes ahead.
		try {
			windowManager.removeView(overlayView);
		} catch (Exception e) {
			DebugLog.logInfo("CallMoreVoiceSelectorActivity", e);
		}

		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_group_contact);
		initViews();
		initOverlay();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// finish already removed the overlay; only a destroy without finish still holds it.
		if (windowManager != null && !isFinishing()) {
			try {
				windowManager.removeView(overlayView);
			} catch (Exception e) {
				DebugLog.logInfo("CallMoreVoiceSelectorActivity", e);
			}
			windowManager = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When adding to a running call, back reopens the voice or video multi-call screen with
		// ADD_MEMBER_SUCCESS false and schedules FinishActivityRunnable2 after 1000 ms. The key is
		// still passed on to the base handler afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && continueAdding) {
			if (isVideo) {
				Intent intent = new Intent(this, CallMoreVideoActivity.class);
				intent.putExtra("ADD_MEMBER_SUCCESS", false);
				startActivity(intent);
				
			} else {
				Intent intent = new Intent(this, CallMoreVoiceActivity.class);
				intent.putExtra("ADD_MEMBER_SUCCESS", false);
				startActivity(intent);
			}
			// handler is created in initOverlay during onCreate, so it is set by the time a key
			// arrives.
			handler.postDelayed(new FinishActivityRunnable2(this), 1000);
		}
		return super.onKeyDown(keyCode, event);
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
