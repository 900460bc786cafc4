package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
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
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.LetterView;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择联系人
 */
public class SelectContactChatMsgActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout searchHeader;
	private EditText searchEdit;
	private RelativeLayout emptyLayout;

	private ImageView addFriendButton;// 添加联系人按钮

	int pageTag;

	ChatMsgHideHintRunnable searchWatcher;

	Handler handler;

	// 首字母列表
	HashMap<String, Integer> letterPositions;

	private static final String[] contactProjection = { ContactsContract.Contacts.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER };

	// 界面组件
	private WindowManager windowManager;
	TextView overlayView;
	private LetterView letterView;
	ListView friendList;// 联系人列表
	ContactListAdapter2 friendAdapter;// 联系人列表适配器
	TextView contactCountView;// 联系人数目显示

	public final int requestCode = 101;

	void showConfirmDialog(String title, final UserInfoTable bean) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(R.string.dialog_alert));
		builder.setMessage(title);
		// Add the buttons
		builder.setPositiveButton(getResources().getString(R.string.base_ok),
				new ChatMsgConfirmClickListener(this, bean));
		builder.setNegativeButton(getResources().getString(R.string.base_cancel),
				new ChatMsgCancelClickListener(this));

		// Create the AlertDialog
		builder.show();
	}

	// 初始化按钮事件
	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.top_title);
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		ImageView addButton = (ImageView) findViewById(R.id.top_btn_right);

		backButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		addButton.setBackgroundResource(R.drawable.theme_icon_topbar_add_contact);

		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);

		titleView.setText(getResources().getString(R.string.select_friend));

		backButton.setVisibility(View.VISIBLE);
		addButton.setVisibility(View.GONE);

		searchHeader = ViewHelper.createSearchLayout(this);
		searchEdit = (EditText) searchHeader.findViewById(R.id.edt_search);

		friendList = (ListView) findViewById(R.id.lst_friends);
		contactCountView = (TextView) findViewById(R.id.tv_num);
		emptyLayout = (RelativeLayout) findViewById(R.id.layout_null);
		addFriendButton = (ImageView) emptyLayout.findViewById(R.id.img_add_friend);
		addFriendButton.setOnClickListener(this);

		friendList.addHeaderView(searchHeader);
		// 设置监听
		friendList.setOnItemClickListener(new ChatMsgItemClickListener(this));
		friendList.setOnScrollListener(new ChatMsgScrollListener(this));

		// 搜索框文字变化监听
		searchEdit.addTextChangedListener(new ChatMsgSearchWatcher(this));

		// 顶部字母监听
		letterView = (LetterView) findViewById(R.id.letterview);
		letterView.setOnTouchingLetterChangedListener(new ChatMsgLetterListener(this));
		// 设置字母
		letterPositions = new HashMap<String, Integer>();

		searchWatcher = new ChatMsgHideHintRunnable(this);
	}

	List<UserInfoTable> friends = new ArrayList<UserInfoTable>();// 好友列表源

	// 联系人列表预加载
	private void loadFriends() {
		try {
			List<UserInfoTable> friendList = DbHelper.getInstance().getUserDb()
					.findAll(com.lidroid.xutils.db.sqlite.Selector.from(UserInfoTable.class).where("isMyFriend", "=", true));
			if (friendList != null)
				friends = friendList;
		} catch (DbException e) {
			e.printStackTrace();
		}
		List<UserInfoTable> groupList = IUtil.groupByPinyin(friends);
		friendAdapter = new ContactListAdapter2(this, groupList);
		friendAdapter.setMode(2);
		friendList.setAdapter(friendAdapter);
		if (friendAdapter.getCount() != 0) {
			emptyLayout.setVisibility(View.GONE);
			friendList.setVisibility(View.VISIBLE);
			letterView.setVisibility(View.VISIBLE);
			contactCountView.setVisibility(View.VISIBLE);
			contactCountView.setText(friends.size() + getResources().getString(R.string.count_contact));
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			friendList.setVisibility(View.GONE);
			letterView.setVisibility(View.GONE);
			contactCountView.setVisibility(View.GONE);
		}
		if (groupList != null) {
			letterPositions.clear();
			for (int i = 0; i < groupList.size(); i++) {
				UserInfoTable bean = groupList.get(i);
				if (bean.isTitle()) {
					letterPositions.put(bean.getTitle(), friendAdapter.getItemCount() + i + 1);
				}
			}
		}
	}

	private void initOverlay() {
		handler = new Handler();
		overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayView, lp);
	}

	@Override
	public void finish() {
		try {
			if (windowManager != null) {
				windowManager.removeView(overlayView); // 在Activity退出的时候，可以移除
				// 这个view对象，释放资源
				windowManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101:
				Intent tIntent = new Intent();
				tIntent.putExtra("selectedtype", 2);
				tIntent.putExtra("selecteddata", data.getSerializableExtra("groupData"));
				setResult(RESULT_OK, tIntent);
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 顶部返回按钮
		case R.id.top_btn_left:
			finish();
			break;
		// 添加联系人按钮
		case R.id.img_add_friend:
			Intent intent01 = new Intent();
			intent01.setClass(this, AddContactActivity.class);
			startActivity(intent01);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_chatmsg_contact);

		pageTag = getIntent().getIntExtra("pagetag", 1);

		initViews();
		initOverlay();
		loadFriends();
	}

	@Override
	protected void onDestroy() {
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
