/*
 * Lets the user finish a recorded video's upload entry and send it. onCreate takes a
 * MyVideoUploadEntity from the "data" extra, fills the views, and either shows a stored cover or
 * starts building one. Tags come back from MyVideoTagsActivity through onActivityResult under
 * request code 100 and are kept in tags until publish. The publish button needs either a
 * description or a second press after the title prompt has shown; it then writes tags and
 * description into the entity, hands it to UploadLauncher and finishes. The view fields stay null
 * when the "data" extra is missing, because setup only runs for a non-null entity.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.fenmenix.mycall.app.activity.myvideo.net.UploadLauncher;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;

import java.util.Timer;

/**
 * 发布视图
 * 
 */
public class MyVideoPublishPageActivity extends BaseActivity implements View.OnClickListener
{
	ImageView photoView;
	EditText publishInput;
	TextView locationView;
	private TextView photoTimeView, photoSizeView, topRightText;
	private ImageView topBtnLeft;
	LinearLayout promoteLayout;

	/** 我的麦视上传对象 */
	MyVideoUploadEntity uploadEntity;

	/** 标签 */
	String tags = "";

	/** 文字标题提示动画 */
	private Animation showAnimation;
	Animation hideAnimation;

	/** 是否显示了文字标题提示 */
	boolean promoteShown = false;

	Timer hideTimer;

	/** 启动参数 tag_page，为 true 时带入已有的标签和描述 */
	boolean isTagPage = false;

	/** 生成视频缩略图 */
	private void createThumbnail(String videoPath, String thumbPath)
	{
		// A thumbnail thread starts only for a non-empty target path; onCreate always passes a
		// path it has just built.
		if (!TextUtils.isEmpty(thumbPath))
		{
			new ThumbnailThread(this, videoPath, thumbPath).start();
		}
	}

	/** 生成封面图的存储路径 */
	String thumbPath = null;

	/**
	 * PublishHandler is given this activity; onActivityResult posts message 1 to it after new tags
	 * arrive.
	 */
	Handler handler = new PublishHandler(this);

	/**
	 * 视频发布界面控件初始化
	 */
	private void isThemeChanged()
	{

		topBtnLeft = (ImageView) findViewById(R.id.top_btn_left);
		topBtnLeft.setVisibility(View.VISIBLE);
		topBtnLeft.setOnClickListener(this);

		topRightText = (TextView) findViewById(R.id.top_right_txt);
		topRightText.setText(R.string.topbar_btn_publish);
		topRightText.setVisibility(View.VISIBLE);
		topRightText.setOnClickListener(this);

		photoTimeView = (TextView) findViewById(R.id.publish_photo_time);
		photoSizeView = (TextView) findViewById(R.id.publish_photo_size);
		locationView = (TextView) findViewById(R.id.publish_location);
		publishInput = (EditText) findViewById(R.id.publish_input);
		locationView.setOnClickListener(this);

		// The label is filled with the current tags value first, so a page that is not a tag page
		// still shows the formatted text.
		locationView.setText(getResources().getString(R.string.myvideo_tags, tags));
		// On a tag page, saved tags and description from the entity override the defaults; empty
		// saved values leave the label and input as they are.
		if (isTagPage)
		{
			if (!TextUtils.isEmpty(uploadEntity.getVideoTags()))
			{
				tags = uploadEntity.getVideoTags();
				locationView.setText(getResources().getString(R.string.myvideo_tags, tags));
			}
			if (!TextUtils.isEmpty(uploadEntity.getVideoDes()))
			{
				publishInput.setText(uploadEntity.getVideoDes());
			}
		}

		photoView = (ImageView) findViewById(R.id.publish_photo);
		photoView.setOnClickListener(this);

		showAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_myvideo_publish_titlepromote_show);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_myvideo_publish_titlepromote_hide);
		promoteLayout = (LinearLayout) findViewById(R.id.myvideo_publish_notitle_promote_id);

	}

	/**
	 * 设置视频相关信息
	 */
	private void showVideoInfo()
	{
		// Duration is printed as the raw number with an "s" suffix, so 15 becomes "15s".
		photoTimeView.setText(uploadEntity.getFileDuration() + "s");
		photoSizeView.setText(FileSizeFormatter.format(uploadEntity.getFileByteSize()));
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 100, the one the tags row uses, is handled; a cancelled tag screen
		// leaves tags unchanged.
		if (resultCode == RESULT_OK && requestCode == 100)
		{
			tags = data.getStringExtra("tags");
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.top_btn_left:
			// 返回按钮
			boolean showExit = false;
			// showExit is false only on a tag page with an empty description and no tags; for
			// example a tag page opened with nothing typed gives false, and the first dialog row
			// gets the draft label instead.
			if (!isTagPage || !TextUtils.isEmpty(publishInput.getText().toString()) || !TextUtils.isEmpty(tags))
			{
				showExit = true;
			}
			final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(MyVideoPublishPageActivity.this);
			mAlertDialog.setTitle(getResources().getString(R.string.setting_qingxuanze));
			final View alertLayout = LayoutInflater.from(MyVideoPublishPageActivity.this).inflate(R.layout.activity_myvideo_cansal_dailog, null);
			final View customOne = alertLayout.findViewById(R.id.layout_one);
			final View customTwo = alertLayout.findViewById(R.id.layout_two);
			final View customThree = alertLayout.findViewById(R.id.layout_three);
			mAlertDialog.setView(alertLayout);
			final AlertDialog dlg = mAlertDialog.create();
			// The dialog is shown before its rows are relabelled and wired; each of the three rows
			// gets its own listener, and each listener is given the dialog.
			dlg.show();
			if (!showExit)
			{
				TextView addViewOne = (TextView) customOne.findViewById(R.id.text_one_info_id);
				addViewOne.setText("返回草稿");
			}
			customOne.setOnClickListener(new PublishSaveClickListener(MyVideoPublishPageActivity.this, dlg));
			customTwo.setOnClickListener(new PublishExitClickListener(MyVideoPublishPageActivity.this, dlg));
			customThree.setOnClickListener(new DialogCancelClickListener(MyVideoPublishPageActivity.this, dlg));
			break;
		case R.id.publish_location:
			// 标签设置
			startActivityForResult(new Intent(MyVideoPublishPageActivity.this, MyVideoTagsActivity.class), 100);
			break;
		case R.id.top_right_txt:
			// 发布按钮
			if (!promoteShown && TextUtils.isEmpty(publishInput.getText().toString()))
			{
				promoteLayout.setVisibility(View.VISIBLE);
				promoteLayout.startAnimation(showAnimation);
				promoteShown = true;
				hideTimer = new Timer();
				hideTimer.schedule(new ProgressTimerTask(this), 2000);
			}
			else
			{
				// Reached after the prompt has been shown once, which then allows publishing with
				// an empty description, or with a non-empty description.
				if (promoteShown || !TextUtils.isEmpty(publishInput.getText().toString()))
				{
					// Tags and description are copied into the entity just before submit, so the
					// values edited on this page are what UploadLauncher receives.
					uploadEntity.setVideoTags(tags);
					uploadEntity.setVideoDes(publishInput.getText().toString());
					UploadLauncher.submit(getApplicationContext(), uploadEntity);
					this.finish();
				}
			}

			break;
		case R.id.publish_photo:
			MyVideoHelper.playLocalVideo(MyVideoPublishPageActivity.this, uploadEntity.getLocalPath());
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myvideo_publish_page);
		uploadEntity = (MyVideoUploadEntity) getIntent().getSerializableExtra("data");
		isTagPage = getIntent().getBooleanExtra("tag_page", false);
		if (uploadEntity != null)
		{
			isThemeChanged();
			showVideoInfo();
			// 判断是否已生成封面
			thumbPath = uploadEntity.getLocalThumbPicPath();
			if (TextUtils.isEmpty(thumbPath))
			{
				thumbPath = "/mnt/sdcard/MyCall/Video/thumb/" + System.currentTimeMillis() + ".jpg";
				createThumbnail(uploadEntity.getLocalPath(), thumbPath);
			}
			else
			{
				CacheImageLoader.getInstance(MyVideoPublishPageActivity.this).loadImage(photoView, "file://" + thumbPath);
			}
		}
	}
}
