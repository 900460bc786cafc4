/*
 * Lets the user pick a friend from the local database, then asks for confirmation before sending
 * that friend's card. Friends (isMyFriend true, uid not AppConstants.teamId) are grouped by
 * IUtil.groupByPinyin and shown in a ListView with a search header. A LetterView sidebar and a
 * letter overlay window added through WindowManager sit beside the list. letterPositions maps each
 * group title to a list position. Touch, scroll, search, letter and dialog events go to separate
 * listener classes that receive this activity. The overlay must be removed from WindowManager when
 * the screen closes; finish and onDestroy both do this.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.graphics.PixelFormat;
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
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.adapter.ContactListAdapter2;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LetterView;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发送名片
 * 
 */
public class SelectContactCardActivity extends BaseActivity {
	ContactListAdapter2 contactAdapter;
	ListView contactList;
	/**
	 * Friends read from the database; never left null after loadContacts, so its size can be
	 * shown.
	 */
	List<UserInfoTable> contacts = new ArrayList<UserInfoTable>();
	TextView overlayText;
	private LetterView letterView;
	/**
	 * Maps a group title to the ListView position of that title row, filled in loadContacts.
	 */
	HashMap<String, Integer> letterPositions;
	/**
	 * Created in showLetterOverlay; it is null until that runs.
	 */
	Handler handler;
	/**
	 * Created in isThemeChanged, before the overlay and the list are filled.
	 */
	SelectCardHideHintRunnable overlayDismisser;
	TextView countText;
	/**
	 * Non-null only while the overlay view is attached; it is set to null after removal so removal
	 * is not attempted twice.
	 */
	private WindowManager windowManager;
	private EditText searchEdit;
	private RelativeLayout headerView;

	/**
	 * 选择后的二次提示
	 * 
	 * @param userInfoTable
	 */
	void confirmSendCard(final UserInfoTable userInfoTable) {
		// The OK and cancel listeners receive this activity, and OK also receives the chosen
		// friend.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.dialog_alert)); // 设置对话框的标题
		// 设置对话框显示的内容
		builder.setMessage(getResources().getString(
				R.string.dialog_send_contact_card_message,
				userInfoTable.getName()));
		// 设置对话框的按钮(积极的)
		builder.setPositiveButton(
				getResources().getString(R.string.base_ok),
				new SelectCardConfirmClickListener(this, userInfoTable));
		// 设置对话框的按钮(消极的)
		builder.setNegativeButton(
				getResources().getString(R.string.base_cancel),
				new SelectCardCancelClickListener(this));
		builder.show();
	}

	/*
	 * 初始化标题栏和控件
	 */
	private void isThemeChanged() {
		TextView title = (TextView) findViewById(com.fenmenix.mycall.R.id.top_title);
		title.setText(getResources().getString(R.string.select_friend));

		ImageView back = (ImageView) findViewById(com.fenmenix.mycall.R.id.top_btn_left);
		ImageView addContact = (ImageView) findViewById(com.fenmenix.mycall.R.id.top_btn_right);

		back.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		addContact.setBackgroundResource(R.drawable.theme_icon_topbar_add_contact);

		// Both top-bar buttons share the same listener class.
		back.setOnClickListener(new TopLeftClickListener(this));
		addContact.setOnClickListener(new TopLeftClickListener(this));

		back.setVisibility(View.VISIBLE);

		contactList = (ListView) findViewById(R.id.lst_friends);

		// The search header is added here, before loadContacts sets the adapter; older ListView
		// versions reject addHeaderView after setAdapter.
		headerView=ViewHelper.createSearchLayout(this);
		countText = (TextView) findViewById(R.id.tv_num);
		searchEdit = (EditText)headerView.findViewById(R.id.edt_search);
		contactList.addHeaderView(headerView);
		
		contactList.setOnItemClickListener(new SelectCardItemClickListener(this));
		contactList.setOnTouchListener(new SelectCardTouchListener(this));

		contactList.setOnScrollListener(new SelectCardScrollListener(this));
		
		searchEdit.addTextChangedListener(new SelectCardSearchWatcher(this));

		letterView = (LetterView) findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(new SelectCardLetterListener(this));

		letterPositions = new HashMap<String, Integer>();

		overlayDismisser = new SelectCardHideHintRunnable(this);
	}

	/**
	 * 加载本地联系人列表
	 */
	private void loadContacts() {
		try {
			// The adapter is attached before the query, so the list has an adapter even if the
			// query throws.
			contactAdapter = new ContactListAdapter2(this, null);
			contactList.setAdapter(contactAdapter);
			contacts = DbHelper
					.getInstance()
					.getUserDb()
					.findAll(Selector
							.from(UserInfoTable.class)
							.where("isMyFriend", "=", true)
							.and("uid", "<>", AppConstants.teamId));
			// A null query result becomes an empty list; the list then stays empty and the count
			// text is not set.
			if (contacts == null) {
				contacts = new ArrayList<UserInfoTable>();
			}


			
			if (contacts != null && contacts.size() > 0) {

				List<UserInfoTable> dataList =IUtil.groupByPinyin(contacts);

				contactAdapter.setItems(dataList);
				contactAdapter.setMode(3);
				contactAdapter.notifyDataSetChanged();
				// The count uses the friend list itself, so the title rows added by grouping are
				// not counted.
				countText.setText(contacts.size()+getResources().getString(R.string.count_contact));

				letterPositions.clear();
				// Title rows map to adapter.getItemCount() + i + 1; the +1 steps past the header
				// view at position 0. For example, if getItemCount() returns 0, a title at index 0
				// maps to position 1.
				for (int i = 0; i < dataList.size(); i++) {
					UserInfoTable object = dataList.get(i);
					if (object.isTitle()) {
						letterPositions.put(object.getTitle(), contactAdapter
								.getItemCount()
								+ i + 1);
					}
				}

			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 显示字母浮动窗
	 */
	private void showLetterOverlay() {
		handler = new Handler();
		// The overlay starts invisible and is added as its own window, outside the activity
		// layout.
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		// The overlay window never takes touch or focus, so touches pass through to the list and
		// sidebar.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		windowManager.addView(overlayText, params);
	}

	@Override
	public void finish() {
		// The overlay is removed before super.finish(); a failed removal is printed and does not
		// stop the finish.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_contact_card);
		isThemeChanged();
		// isThemeChanged must run first, because it creates the list, the sidebar and
		// letterPositions. loadContacts then fills them.
		showLetterOverlay();
		loadContacts();
	}

	@Override
	protected void onDestroy() {
		// Skipped when finish already removed the overlay and cleared windowManager.
		if (windowManager != null) {
			windowManager.removeView(overlayText);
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
