/*
 * Lets the user pick local contacts and invite them by SMS. onCreate builds the views, then
 * initData attaches an InviteContactAdapter and a search watcher and hands the type-3 contacts
 * from the user database to a LoadContactsTask2. buildContactList sorts the contacts, groups them
 * under letter header rows and records each header's list row in letterPositions. onLetterSelected
 * uses those rows to jump the list and flash the letter in a window overlay. selectedCount drives
 * the send button label and the select-all text; the overlay added in initOverlay is removed in
 * onDestroy.
 */
package com.fenmenix.mycall.app.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.PinyinUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.LocalContactTable;
import com.fenmenix.mycall.widget.LetterSelectListener;
import com.fenmenix.mycall.widget.LetterView;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class InviteUserActivity extends BaseActivity implements View.OnClickListener, LetterSelectListener {

	private EditText searchEdit;
	LetterView letterView;

	private View headerView;
	private Button sendButton;
	private TextView selectAllText;

	/** 当前点亮的数量 */
	public int selectedCount;

	/** 显示字母在屏幕中央 */
	TextView overlayText;
	InviteContactAdapter adapter;
	private Handler handler;
	/**
	 * Flat contact rows filled and sorted in place by buildContactList; the section header rows
	 * exist only in the list it returns.
	 */
	public List<InviteContact> contacts = new ArrayList<InviteContact>();
	public List<InviteContact> selectedContacts = new ArrayList<InviteContact>();
	private ListView listView;
	
	/** 字母和对应的索引集合 */
	private HashMap<String, Integer> letterPositions = new HashMap<String, Integer>();

	/**
	 * 转入联系人列表
	 * 
	 * @param jsonString
	 */
	private void loadContacts(List<LocalContactTable> jsonString) {
		// A null list starts no task, so the screen stays empty.
		if (jsonString != null) {
			LoadContactsTask2 task = new LoadContactsTask2(InviteUserActivity.this, jsonString);
			task.execute(new String[0]);
		}
	}

	/**
	 * Inits the data.
	 */
	private void initData() {
		adapter = new InviteContactAdapter(this);
		listView.setAdapter(adapter);
		// The adapter also serves as the row click listener.
		listView.setOnItemClickListener(adapter);
		searchEdit.addTextChangedListener(new ContactSearchWatcher5(this));
		
		try {
			// Only rows with type 3 are loaded. On DbException the trace is printed and no
			// contacts are loaded.
			List<LocalContactTable> list = DbHelper.getInstance().getUserDb().findAll(com.lidroid.xutils.db.sqlite.Selector.from(LocalContactTable.class).where("type", "=", 3));
			loadContacts(list);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {

		sendButton = (Button) findViewById(R.id.button_send);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(this);
		headerView = ViewHelper.createSearchHeader(getApplicationContext());
		letterView = (LetterView) findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(this);

		TextView titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("短信邀请");

		ImageView rightBtnText = (ImageView) findViewById(R.id.top_btn_left);
		selectAllText = (TextView) findViewById(R.id.top_right_txt);
		selectAllText.setBackgroundResource(R.drawable.top_bar_right_bg);
		selectAllText.setTextSize(16);
		rightBtnText.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		rightBtnText.setVisibility(View.VISIBLE);
		selectAllText.setVisibility(View.VISIBLE);
		rightBtnText.setOnClickListener(this);
		selectAllText.setOnClickListener(this);

		// 搜索输入框
		searchEdit = (EditText) headerView.findViewById(R.id.edt_search);

		listView = (ListView) findViewById(R.id.lst_friends);
		listView.setOnTouchListener(new KeyboardHideTouchListener(this));
		// The search header becomes list row 0, which is why buildContactList adds one to every
		// letter position.
		listView.addHeaderView(headerView);
		initOverlay();
	}

	final void updateSelectAllText() {
		selectAllText.setText(isAllSelected() ? "取消" : "全选");
	}

	final boolean isAllSelected() {
		// An empty list never counts as all selected, even though selectedCount is then 0 as well.
		if (contacts.size() > 0 && selectedCount == contacts.size()) {
			return true;
		}

		return false;
	}

	private void initOverlay() {
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		windowManager.addView(overlayText, lp);
	}

	/** 字母分类，把字母相同的放在一起显示 */
	public List<InviteContact> buildContactList(List<LocalContactTable> jsonString) {
		// State is cleared before the null check, so null input leaves contacts and
		// letterPositions empty and returns null.
		contacts.clear();
		letterPositions.clear();
		if (jsonString == null) {
			return null;
		}
		
		// 加载本地联系人
		for (int i = 0; i < jsonString.size(); i++) {
			InviteContact contact = new InviteContact();
			// Title rows keep a null nick and number but are still added and sorted.
			if(!jsonString.get(i).isTitle())
			{
				contact.nick = jsonString.get(i).getName();
				contact.number = jsonString.get(i).getPhone();
			}
			
			contacts.add(contact);
		}

		// 按照字母表进行排序
		Collections.sort(contacts);
		List<InviteContact> tempList = new ArrayList<InviteContact>();
		// 将字母相同归类到一起，并排序
		char initial = '*';
		for (int i = 0; i < contacts.size(); i++) {
			InviteContact contact = contacts.get(i);

			char c = PinyinUtil.getInitial(contact.nick);
			// 当是字母表以外的字母时，则归类到#
			if (c < 'A' || c > 'Z') {
				c = '#';
			}
			// A header row is added whenever the initial differs from the previous contact's, and
			// it is marked disabled.
			if (initial != c) {
				initial = c;
				InviteContact c2 = new InviteContact();
				c2.sectionTitle = String.valueOf(initial);
				// 索引
				letterPositions.put(c2.sectionTitle, i + 1 + letterPositions.size());
				// 标题
				c2.disabled = true;
				tempList.add(c2);
			}

			tempList.add(contact);
		}

		// 返回结果
		return tempList;
	}

	@Override
	public void onLetterSelected(String s) {
		hideKeyboard();
		// Letters with no section are ignored.
		if (letterPositions.get(s) != null) {
			int position = letterPositions.get(s);
			listView.setSelection(position);
			overlayText.setText(s);
			overlayText.setVisibility(View.VISIBLE);
			// Removing the pending hide first restarts the 1.5 s timer on every selection.
			handler.removeCallbacks(hideOverlayRunnable);
			handler.postDelayed(hideOverlayRunnable, 1500);
		}
	}

	public void refreshSelectionState() {
		// With nothing selected the send button is disabled; otherwise it shows the selected
		// count.
		if (selectedCount == 0) {
			sendButton.setText("邀请");
			sendButton.setEnabled(false);
		} else {
			sendButton.setEnabled(true);
			sendButton.setText("邀请（" + selectedCount + "）");
		}
	}

	private Runnable hideOverlayRunnable = new HideViewRunnable(this);

	@Override
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) {
		case R.id.top_right_txt:
			adapter.selectAll();
			break;
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.button_send: {
			String[] nums = adapter.getSelectedNames();
			// An empty selection shows a toast instead of sending.
			if (nums.length > 0) {
				IUtil.sendInviteSms(this, nums);
			} else {
				Toast.makeText(this, "请先选择号码", Toast.LENGTH_SHORT).show();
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
		// requestWindowFeature must come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_invite_friend);
		handler = new Handler();
		// initViews must precede initData, which uses listView and searchEdit. The handler is
		// created first because onLetterSelected needs it.
		initViews();
		initData();
		updateSelectAllText();
		refreshSelectionState();
	}

	@Override
	protected void onDestroy() {
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Removes the overlay that initOverlay added to the window manager.
		windowManager.removeView(overlayText);
		super.onDestroy();
	}
}
