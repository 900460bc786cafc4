/*
 * Shows the settings screen for a one-to-one chat with the user whose uid comes in the data extra.
 * It shows both users' avatars and names, a pin-to-top switch, a new-message alert switch, a
 * clear-history button and a button to pick more chat members. onCreate reads the other user, the
 * conversation's message row and the own user before building the views. Each switch toggle writes
 * the flipped flag to the database, then re-reads the record and redraws the switch from it, so
 * the icon matches what was stored. Clearing history goes through a confirm dialog first.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.db.dao.MessageDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.util.ArrayList;

public class ChatMessageSettingActivity extends BaseActivity implements View.OnClickListener {
	private ImageView setTopSwitch;
	private ImageView newMsgAlertSwitch;

	/**
	 * Uid of the other chat user; every query on this screen filters on it.
	 */
	private String userId;

	private UserInfoTable user;

	/**
	 * The one-to-one conversation row for userId; it is null when no such row exists, and then the
	 * pin switch is disabled.
	 */
	private MessageTable message;

	/**
	 * Own user info from UserInfoPrefs; it is used without a null check for the own name and
	 * avatar.
	 */
	private UserInfoTable selfUser;

	private void isThemeChanged() {

		TextView topTitle = (TextView) findViewById(R.id.top_title);

		ImageView btnLeft = (ImageView) findViewById(R.id.top_btn_left);
		ImageView btnRight = (ImageView) findViewById(R.id.top_btn_right);

		if (user != null) {
			topTitle.setText(user.getName());
		}

		btnLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);

		btnRight.setBackgroundResource(R.drawable.theme_icon_chat_topbar_setting);

		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);

		btnRight.setVisibility(View.GONE);

		topTitle.setText(getResources().getString(R.string.topbar_chat_setting));

		ImageView img_icon_self = (ImageView) findViewById(R.id.img_icon_self);
		ImageView img_icon_friend = (ImageView) findViewById(R.id.img_icon_friend);

		Button btn_clear_chatmsg = (Button) findViewById(R.id.btn_clear_chatmsg);

		ImageView img_icon_add = (ImageView) findViewById(R.id.img_icon_add);

		// 设置置顶 开关
		setTopSwitch = (ImageView) findViewById(R.id.imgbtn_settop);
		// 新信息提示
		newMsgAlertSwitch = (ImageView) findViewById(R.id.imgbtn_newmsg_alert);

		TextView tv_settop = (TextView) findViewById(R.id.tv_settop);

		// 聊天 人昵称
		TextView tv_nick_self = (TextView) findViewById(R.id.tv_nick_self);
		TextView tv_nick_friend = (TextView) findViewById(R.id.tv_nick_friend);

		// 自己的昵称
		tv_nick_self.setText(selfUser.getName());
		// 对方的昵称
		if (user != null) {
			// Shows the remark name set for the friend when it is non-empty, otherwise the
			// friend's own name.
			tv_nick_friend.setText((TextUtils.isEmpty(user.getFriendMark().getRemarkName()) ? user.getName() : user.getFriendMark().getRemarkName()));
		}
		img_icon_self.setOnClickListener(this);
		img_icon_friend.setOnClickListener(this);
		btn_clear_chatmsg.setOnClickListener(this);
		img_icon_add.setOnClickListener(this);
		setTopSwitch.setOnClickListener(this);
		newMsgAlertSwitch.setOnClickListener(this);

		// Without a conversation row there is nothing to pin, so the switch is greyed and made
		// unclickable.
		if (message == null) {
			tv_settop.setTextColor(getResources().getColor(R.color.color_888888));
			setTopSwitch.setClickable(!true);
		}


		if (message == null) {
			setTopSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
		} else {
			if (message.isSetTop()) {
				setTopSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			} else {
				setTopSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			}
		}

		// With no user record, the alert switch is drawn as on.
		if (user == null) {
			newMsgAlertSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
		} else {
			if (user.isNewMsgAlert()) {
				newMsgAlertSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			} else {
				newMsgAlertSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			}
		}
        // 加载图片
		ImageOptions imageOptions = new ImageOptionsBuilder().setUseCache(true).setBeforeResId(R.drawable.icon_def).setFailedResId(R.drawable.icon_def).setRoundPx(10)
				.build();
		CacheImageLoader.getInstance(this).loadImageWithOptions(img_icon_self, selfUser.getHeadPicObj().getMiniPic_IMG(), imageOptions);
		if (user != null) {
			CacheImageLoader.getInstance(this).loadImageWithOptions(img_icon_friend, user.getHeadPicObj().getMiniPic_IMG(), imageOptions);
		}

	}

	/**
	 * 加载单挑信息
	 */
	private void loadUser() {
		// The user is re-read from the database so the switch is drawn from the stored value after
		// a toggle.
		user = UserInfoDao.getInstance().findById(userId);
		// 免提醒判断
		if (user == null) {
			newMsgAlertSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
		} else {
			if (user.isNewMsgAlert()) {
				newMsgAlertSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			} else {
				newMsgAlertSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			}
		}
	}

	/**
	 * 获取当前单挑消息
	 */
	private void loadMessage() {
		message = MessageDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("uid", "=", userId).and("isGroupMsg", "=", false));
		// 是否置顶判断
		if (message == null) {
			setTopSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
		} else {
			if (message.isSetTop()) {
				setTopSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			} else {
				setTopSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			}
		}
	}

	/**
	 * 置顶开关
	 */
	private void toggleSetTop() {
		// The row is queried again instead of using the field, so the flip is applied to the
		// current database row.
		message = MessageDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("uid", "=", userId).and("isGroupMsg", "=", false));
		if (message != null) {
			if (message.isSetTop()) {
				message.setSetTop(false);
			} else {
				message.setSetTop(true);
			}
			MessageDao.getInstance().update(message);
		}
		// This runs even when no row was found, and then the switch is drawn off.
		loadMessage();
	}

	// 新信息提醒开关
	private void toggleNewMsgAlert() {
		if (user.isNewMsgAlert()) {
			user.setNewMsgAlert(false);
		} else {
			user.setNewMsgAlert(true);
		}
		// Only the changed columns are written; loadUser then replaces the user field with a fresh
		// copy.
		UserInfoDao.getInstance().updateColumns(user);
		loadUser();
	}

	/**
	 * 清除聊天消息
	 */
	final void clearMessages() {
		LoadingDialog loadingDialog = ViewHelper.createProgressDialog(this, getResources().getString(R.string.deleting), true, true);
		loadingDialog.show();
		message = MessageDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("uid", "=", userId).and("isGroupMsg", "=", false));
		if (message != null) {
			// The conversation row is kept with an empty last message, so the chat entry stays
			// while its text is cleared.
			message.setMsg("");
			MessageDao.getInstance().update(message);
		}
		// Deletes every chat message whose uid is this user's.
		ChatMsgDao.getInstance().deleteByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("uid", "=", userId));
		// The same dialog then shows a success result, with 1000 passed as its display time.
		loadingDialog.showResult(true, getResources().getString(R.string.dialog_delete_success), 1000);
	}




	/**
	 * 显示清除历史记录对话框
	 */
	private void showClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.dialog_alert));
		builder.setMessage(getResources().getString(R.string.dialog_clear_chat_messages));
		// Confirming is handled by ClearHistoryConfirmListener, which gets this activity.
		builder.setPositiveButton(getResources().getString(R.string.base_ok), new ClearHistoryConfirmListener(this));
		builder.setNegativeButton(getResources().getString(R.string.base_cancel), new CancelDialogListener(this));
		builder.show();
	}

	/**
	 * 打开聊天选择器
	 */
	private void openChatSelector() {
		ArrayList<String> hideList = new ArrayList<String>();
		// The chat partner's uid goes in hide_list, and from is set to 1, for ChatSelectorActivity
		// to read.
		hideList.add(user.getUid());

		Intent intent = new Intent();
		intent.setClass(this, ChatSelectorActivity.class);
		intent.putExtra("from", 1);
		intent.putStringArrayListExtra("hide_list", hideList);
		startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_icon_self:
				Intent selfIntent = new Intent(this, ContactInfoActivity.class);
				// The own profile is read from UserInfoPrefs on each tap rather than taken from
				// the selfUser field.
				selfIntent.putExtra("data", UserInfoPrefs.getUserInfo(this));
				startActivity(selfIntent);
				break;
			case R.id.img_icon_friend:
				Intent intent = new Intent(this, ContactInfoActivity.class);
				intent.putExtra("data", user);
				startActivity(intent);
				break;
			case R.id.img_icon_add:
				openChatSelector();
				break;
			case R.id.btn_clear_chatmsg:
				showClearDialog();
				break;
			case R.id.imgbtn_settop:
				toggleSetTop();
				break;
			case R.id.imgbtn_newmsg_alert:
				toggleNewMsgAlert();
				break;
			case R.id.top_btn_left :
				ChatMessageSettingActivity.this.finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chatmsg_setting);

		userId = getIntent().getStringExtra("data");
		user = UserInfoDao.getInstance().findById(userId);
		// user and message must be loaded before isThemeChanged, which reads user and
		// dereferences selfUser.
		message = MessageDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("uid", "=", userId).and("isGroupMsg", "=", false));

		// 获取本用户信息
		selfUser = UserInfoPrefs.getUserInfo(this);

		isThemeChanged();
	}

}
