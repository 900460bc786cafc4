/*
 * Searches registered users by keyword and lists the matches. search() rejects an empty keyword,
 * hides the keyboard, shows a progress dialog and calls UserInfoApi.searchRegisterUsers. It hands
 * the activity and that dialog to a SearchResultCallback. showResults puts the returned list into
 * the adapter and shows the empty-state text when there are no matches. Clicks and scrolling on
 * the list go to separate listener classes, and a delayed runnable is posted 500 ms after
 * creation.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.ContactSearchAdapter;
import com.fenmenix.mycall.app.module.UserInfoApi;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.entity.UserInfoListEntity;
import com.fenmenix.mycall.widget.LoadingDialog;

/**
 * 查找联系人
 * 
 * 
 */
public class SearchContactActivity extends BaseActivity implements
		View.OnClickListener {
	EditText keywordEdit;
	private ListView friendList;
	ContactSearchAdapter friendAdapter;
	private RelativeLayout loadingLayout;
	private ProgressBar loadingBar;
	private TextView emptyText;

	/**
	 * 显示搜索结果
	 * 
	 * @param entity
	 */
	void showResults(UserInfoListEntity entity) {
		// A null list and an empty list both show the empty-state text, but the adapter receives
		// the list either way, null included.
		if (entity.getDatas() == null || entity.getDatas().size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
		friendAdapter.setUsers(entity.getDatas());
		friendAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化
	 */
	private void initAdapter() {
		// Starts with no users; results arrive later through showResults.
		friendAdapter = new ContactSearchAdapter(this, null);
		friendList.setAdapter(friendAdapter);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		loadingLayout = (RelativeLayout) findViewById(com.fenmenix.mycall.R.id.layoutload);
		// The progress bar and empty-state text live inside the loading layout, so they are looked
		// up from it rather than from the whole window.
		loadingBar = (ProgressBar) loadingLayout
				.findViewById(com.fenmenix.mycall.R.id.pgb_load_data);
		emptyText = (TextView) loadingLayout
				.findViewById(com.fenmenix.mycall.R.id.tv_nodata);

		TextView title = (TextView) findViewById(com.fenmenix.mycall.R.id.top_title);
		title.setText(getResources().getString(
				com.fenmenix.mycall.R.string.topbar_search_user));
		ImageView btn_back = (ImageView) findViewById(com.fenmenix.mycall.R.id.top_btn_left);
		TextView btn_keep = (TextView) findViewById(com.fenmenix.mycall.R.id.top_right_txt);
		btn_keep.setBackgroundResource(com.fenmenix.mycall.R.drawable.top_bar_right_bg);
		btn_keep.setText(getResources().getString(
				com.fenmenix.mycall.R.string.topbar_search));
		btn_keep.setTextSize(16);

		btn_back.setBackgroundResource(R.drawable.theme_icon_topbar_back);

		btn_back.setVisibility(View.VISIBLE);
		btn_keep.setVisibility(View.VISIBLE);

		btn_back.setOnClickListener(this);
		btn_keep.setOnClickListener(this);

		keywordEdit = (EditText) findViewById(R.id.edt_keyword);
		ImageView img_clear = (ImageView) findViewById(R.id.img_clear_keyword);
		img_clear.setOnClickListener(this);

		friendList = (ListView) findViewById(R.id.lst_friends);
		friendList.setOnItemClickListener(new SearchItemClickListener(this));

		friendList.setOnScrollListener(new SearchScrollListener(this));
	}

	/**
	 * 开始搜索联系人
	 */
	private void search() {
		// Only a zero-length keyword is rejected; a keyword of spaces still starts a search.
		if (TextUtils.isEmpty(keywordEdit.getText().toString())) {
			Toast.makeText(
					SearchContactActivity.this,
					getResources().getString(
							R.string.toast_search_phone_nick_no_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		hideKeyboard();

		// A new dialog is created per search and passed to the callback along with the activity.
		final LoadingDialog dialog = ViewHelper.createProgressDialog(this,
				getResources().getString(R.string.dialog_searching), true, true);
		dialog.show();

		UserInfoApi.searchRegisterUsers(this, keywordEdit.getText().toString(),
				new SearchResultCallback(this,dialog));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.fenmenix.mycall.R.id.top_btn_left:
			finish();
			break;
		case com.fenmenix.mycall.R.id.top_right_txt:
			search();
			break;
		case R.id.img_clear_keyword:
			// Clears only the keyword; results already in the list stay.
			keywordEdit.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_friend);
		// initViews must run first, because initAdapter attaches the adapter to the list it binds.
		initViews();
		initAdapter();
		// Posts SearchShowKeyboardRunnable 500 ms after creation, once the layout has been set.
		new Handler().postDelayed(new SearchShowKeyboardRunnable(this), 500);
	}
}
