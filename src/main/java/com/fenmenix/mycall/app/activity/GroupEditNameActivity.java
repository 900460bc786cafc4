/*
 * Lets the user rename a group chat. The current name is prefilled with a counter out of 20, and
 * the top-bar OK button starts ChangeGroupNameTask only if the name changed, is not blank, no
 * rename is running and the network is up. The text watcher, close listener, keyboard runnable and
 * task are separate classes built with this activity, and they can reach its package-visible
 * fields such as nameEdit, countView and renameTask.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.common.tools.AsyncTask.Status;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.fenmenix.mycall.widget.ToastUtil;

public class GroupEditNameActivity extends BaseActivity implements View.OnClickListener {
	EditText nameEdit;
	TextView countView;
	String groupId;
	private GroupChatInfoTable groupInfo;
	ChangeGroupNameTask renameTask;
	private ImageView clearImage;// 清除昵称
	private String originalName;
	LoadingDialog loadingDialog4;
	private Handler handler;
	CharSequence inputText;
	int selectionStart;
	int selectionEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_groupeditname);
		Intent intent = getIntent();
		groupId = (String) intent.getStringExtra("groupid");
		// The group record is used without a null check when the views are filled, so it must
		// exist for this id.
		groupInfo = GroupChatUtils.getGroupChatInfoEntity(groupId);
		isThemeChanged();
	}

	private void isThemeChanged() {
		TextView topTitle = (TextView) findViewById(R.id.top_title);

		ImageView topBtnRight = (ImageView) findViewById(R.id.top_btn_right);
		TextView topBtnRigRightTV = (TextView) findViewById(R.id.top_right_txt);
		ImageView topBtnLeft = (ImageView) findViewById(R.id.top_btn_left);
		topBtnLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		clearImage = (ImageView) findViewById(R.id.activity_edituserdetail_delImageView);
		clearImage.setOnClickListener(this);
		topBtnRigRightTV.setBackgroundResource(R.drawable.top_bar_right_bg);
		topBtnRigRightTV.setVisibility(View.VISIBLE);
		topBtnRigRightTV.setText(getResources().getString(R.string.base_ok));
		topBtnRigRightTV.setOnClickListener(this);
		topBtnLeft.setVisibility(View.VISIBLE);
		topTitle.setText(getResources().getString(R.string.group_edit_name_title));
		countView = (TextView) findViewById(R.id.tv_nicknum);
		nameEdit = (EditText) findViewById(R.id.activity_groupname_edit);

		originalName = groupInfo.getName();
		nameEdit.setText(originalName);
		String text = (String) groupInfo.getName();
		// The counter shows the current length against 20; for example, a seven-character name
		// shows "7/20".
		countView.setText(text.length() + "/20");
		// The watcher is attached after setText, so filling in the original name does not trigger
		// it.
		nameEdit.addTextChangedListener(nameWatcher);
		topBtnLeft.setOnClickListener(new EditNameCloseListener(this));

	}

	/**
	 * 正在编辑群名
	 */
	private TextWatcher nameWatcher = new NameLengthTextWatcher(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_edituserdetail_delImageView:
			nameEdit.setText("");
			break;
		case R.id.top_right_txt:
			// 判断输入是否为空
			String temp = nameEdit.getText().toString();
			// The unchanged check only applies when the original name is non-empty. For example,
			// an original of "Team" retyped as "Team" is rejected.
			if (!TextUtils.isEmpty(originalName) && originalName.equals(temp)) {
				ToastUtil.showErrorToast(this, getResources().getString(R.string.group_edit_name_not_change), Toast.LENGTH_SHORT);
				break;
			}
			// Trimming rejects names made only of spaces.
			if (TextUtils.isEmpty(temp.trim())) {
				ToastUtil.showErrorToast(this, getResources().getString(R.string.group_edit_name_not_null), Toast.LENGTH_SHORT);
				break;
			}
			// A second tap while a rename is running is ignored without a toast.
			if (renameTask != null && renameTask.getStatus() == Status.RUNNING) {
				return;
			}
			if (!IUtil.isNetworkAvailable(this)) {
				Toast.makeText(this, getResources().getString(R.string.xmpp_net_error), Toast.LENGTH_SHORT).show();
				return;
			}
			renameTask = new ChangeGroupNameTask(this);
			renameTask.execute(new Void[0]);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the reference is dropped here; the task is not cancelled.
		renameTask = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (handler == null) {
			handler = new Handler();
		}
		// One handler is reused, and every resume posts the keyboard runnable with a 300 ms delay.
		handler.postDelayed(new ShowKeyboardRunnable(this), 300);
	}
}
