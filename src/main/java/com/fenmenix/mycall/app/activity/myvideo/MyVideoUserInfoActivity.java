/*
 * Shows the signed-in user's avatar and nickname, links to the user's own video list, collection
 * and drafts, and offers two switches, WiFi auto-play and mute, stored per uid in UserInfoPrefs.
 * onCreate binds the views, and onResume reloads the user data and both switch states. Each switch
 * keeps its current state as a Boolean tag keyed by its own view id. A click writes the opposite
 * value, and the tag and image change only when the save reports success.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.db.UserInfoTable;

/**
 * 麦视视频设置
 * 
 */
public class MyVideoUserInfoActivity extends BaseActivity implements View.OnClickListener
{
	UserInfoTable userInfo;

	ImageView avatarView;

	TextView nickView;

	ImageView wifiAutoPlaySwitch;

	ImageView muteSwitch;

	/**
	 * Reads the state that loadUserInfo stored and saves its negation; for example tag true leads
	 * to setVideoWifiAutoPlay(false), and on success the tag becomes false with the off image,
	 * while on failure nothing changes. The cast needs loadUserInfo to have run, which onResume
	 * ensures before any click.
	 */
	private void toggleWifiAutoPlay(View view)
	{
		boolean enabled = (Boolean) view.getTag(view.getId());
		if (UserInfoPrefs.setVideoWifiAutoPlay(this, userInfo.getUid(), !enabled))
		{
			view.setTag(view.getId(), !enabled);
			if (enabled)
			{
				wifiAutoPlaySwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			}
			else
			{
				wifiAutoPlaySwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			}
		}
	}

	/**
	 * Uses the same scheme as toggleWifiAutoPlay, with the on image meaning mute is set.
	 */
	private void toggleMute(View view)
	{
		boolean enabled = (Boolean) view.getTag(view.getId());
		if (UserInfoPrefs.setVideoMute(this, userInfo.getUid(), !enabled))
		{
			view.setTag(view.getId(), !enabled);
			if (enabled)
			{
				muteSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
			}
			else
			{
				muteSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
			}
		}
	}

	/**
	 * 界面控件初始化
	 */
	private void isThemeChanged()
	{
		TextView topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText(getResources().getString(R.string.my));
		topTitle.setVisibility(View.VISIBLE);

		ImageView topLeft = (ImageView) findViewById(R.id.top_btn_left);
		topLeft.setVisibility(View.VISIBLE);
		topLeft.setOnClickListener(this);

		avatarView = (ImageView) findViewById(R.id.img_icon);
		nickView = (TextView) findViewById(R.id.tv_nick);

		RelativeLayout mLayoutUserInfo = (RelativeLayout) findViewById(R.id.layout_userinfo);
		RelativeLayout mLayoutMyColleation = (RelativeLayout) findViewById(R.id.layout_my_colleation);
		RelativeLayout mLayoutMyDraft = (RelativeLayout) findViewById(R.id.layout_my_draft);

		wifiAutoPlaySwitch = (ImageView) findViewById(R.id.img_wifi_auto_play);
		muteSwitch = (ImageView) findViewById(R.id.img_mute);

		mLayoutUserInfo.setOnClickListener(this);
		mLayoutMyColleation.setOnClickListener(this);
		mLayoutMyDraft.setOnClickListener(this);
		wifiAutoPlaySwitch.setOnClickListener(this);
		muteSwitch.setOnClickListener(this);

	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo()
	{
		CacheImageLoader.getInstance(this).loadImageWithError(avatarView, userInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_def, 10);
		nickView.setText(userInfo.getName());
		boolean wifiAutoPlay = UserInfoPrefs.isVideoWifiAutoPlay(this, userInfo.getUid());
		boolean mute = UserInfoPrefs.isVideoMute(this, userInfo.getUid());

		// 标记这组设置的当前状态
		wifiAutoPlaySwitch.setTag(wifiAutoPlaySwitch.getId(), wifiAutoPlay);
		// Using each view's own id as the key meets setTag's rule that keys be application
		// resource ids.
		muteSwitch.setTag(muteSwitch.getId(), mute);

		if (wifiAutoPlay)
		{
			wifiAutoPlaySwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
		}
		else
		{
			wifiAutoPlaySwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
		}

		if (mute)
		{
			muteSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
		}
		else
		{
			muteSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
		}
	}

	@Override
	public void onClick(View v)
	{
		Intent mIntent = new Intent();
		switch (v.getId())
		{
		case R.id.layout_userinfo:
			// No extras are added, so MyVideoUserHomeActivity opens as the user's own home.
			mIntent.setClass(MyVideoUserInfoActivity.this, MyVideoUserHomeActivity.class);
			startActivity(mIntent);
			break;
		case R.id.layout_my_colleation:
			startActivity(new Intent(MyVideoUserInfoActivity.this, MyVideoCollectionActivity.class));
			break;
		case R.id.layout_my_draft:
			mIntent.setClass(MyVideoUserInfoActivity.this, MyVideoDraftListActivity.class);
			startActivity(mIntent);
			break;
		case R.id.img_wifi_auto_play:
			toggleWifiAutoPlay(v);
			break;
		case R.id.img_mute:
			toggleMute(v);
			break;

		case R.id.top_btn_left:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);

		userInfo = UserInfoPrefs.getUserInfo(MyVideoUserInfoActivity.this);

		isThemeChanged();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloaded on every resume rather than once in onCreate, so avatar, nickname and switches
		// reflect changes saved while away; this also sets the switch tags before any click can
		// happen.
		loadUserInfo();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

}
