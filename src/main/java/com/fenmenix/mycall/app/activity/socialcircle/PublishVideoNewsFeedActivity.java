/*
 * Screen for publishing a video post. It reads a VideoUploaderEntity from the launching intent,
 * shows the video's thumbnail, duration and size, and then either marks the video as already
 * uploaded or starts its upload through MyCallVideoManager. The field uploadState and the field
 * videoId gate publish(), which builds a NewsFeedEntity from the trimmed text, the optional
 * location and the video, sends it, and deletes the matching draft. An emoji pager and the soft
 * keyboard share the input area. The face button's tag records which of the two the next tap will
 * open. Location comes from AMap updates with a 10-second timer, and onDestroy stops location and
 * cancels any upload whose progress is not 3.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCall;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.MyCallConfig.MediaSrcType;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.video.VideoPlayerActivity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MyCallVideoManager;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.VideoPlayerEntity;
import com.fenmenix.mycall.entity.VideoUploaderEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.widget.ExpressViewPager;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Touches on the scroll view, the top bar and the title all collapse the emoji panel and the
 * keyboard through onTouch, and AMap location fixes arrive through the AMapLocationListener
 * overload of onLocationChanged.
 */
public class PublishVideoNewsFeedActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AMapLocationListener {

	private ScrollView scrollView;

	/** 标题栏 */
	private RelativeLayout topBarLayout;
	private TextView titleText, leftText, rightText;
	private ImageView rightButton;

	/** 文本输入框 */
	EditText inputEdit;

	private RelativeLayout photoLayout;
	ImageView photoImage, photoStatusButton;
	private TextView photoTimeText, photoSizeText;
	SeekBar photoProgress;

	/** 表情面板 */
	FrameLayout expressLayout;
	private ImageView faceButton;
	private ExpressViewPager expressPager;
	private LinearLayout expressPosition;

	/** 位置信息 */
	TextView locationText;
	private LocationManagerProxy locationManager;
	private LocationMsgEntity userLocation;
	private Timer locationTimer;

	LoadingDialog loadingDialog16;
	InputMethodManager inputMethodManager;

	UserSimpleteInfoEntity userInfo;

	String videoId;
	VideoUploaderEntity uploaderEntity;
	MyCallVideoManager videoManager;
	private final int publishStateNone = 1, publishStateUploading = 2, publishStateDone = 3;
	private final int stateCodeFour = 4, stateCodeFive = 5;
	private final int noState = -1;
	/**
	 * Holds the literal values set in initData and handleUploadClick: 1 once the video is uploaded
	 * (the value isUploadReady requires), 2 while the upload should be running, and 0 when the
	 * manager reports progress 0 or 1.
	 */
	int uploadState = 0;
	private String filePath = "";
	private String fileMd5 = "";

	private String unusedText = "";
	String imageUrl = null;

	private long duration = 0;
	/**
	 * Starts true and is cleared only in onCreate after the file path check, so it stays true when
	 * the activity finishes early for an empty path.
	 */
	boolean destroyed = true; // 已经销毁

	public static int defaultPublishType = 1;

	Handler uploadHandler = new PublishVideoHandler(this);
	private com.fenmenix.mycall.app.manager.UploadCallback uploadListener = new VideoUploadCallback(this);
	Handler progressHandler = new UploadStatusHandler(this);

	/**
	 * A null path gives an empty string; otherwise File.length() is formatted, and File.length()
	 * is 0 for a missing file, so a missing file passes 0 to the formatter.
	 */
	public static String formatFileSize(String path) {
		if (path == null) {
			return "";
		}
		File videoFile = new File(path);
		return FileSizeFormatter.format(videoFile.length());
	}

	/**
	 * Wraps the local path in an SCVideoEntity inside a NORMAL-mode VideoPlayerEntity, passed
	 * under the extra key "VideoPlayerEntity" that the player must read by the same key.
	 */
	private void playVideo(String filePath) {
		SCVideoEntity scVideoEntity = new SCVideoEntity();
		scVideoEntity.setLocalPath(filePath);

		VideoPlayerEntity videoPlayerEntity = new VideoPlayerEntity(VideoPlayerEntity.VideoPlayModel.NORMAL);
		videoPlayerEntity.setVideo(scVideoEntity);

		Intent intent = new Intent(this, VideoPlayerActivity.class);
		intent.putExtra("VideoPlayerEntity", videoPlayerEntity);
		startActivity(intent);
	}

	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.publish_parentlayout);
		scrollView.setOnTouchListener(this);

		initTopBar();

		inputEdit = (EditText) findViewById(R.id.publish_input);
		// Input filters apply to every edit, including the draft description appended in initData,
		// so longer text is cut to MAX_PUBLISH_TEXT_LENGTH.
		inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MyCallConfig.MAX_PUBLISH_TEXT_LENGTH) });
		// Focus is requested 500 ms later on the main thread, and setSelection(0) puts the cursor
		// at the start even after initData has filled in draft text.
		new Handler().postDelayed(new Runnable() { // setfocus
			public void run() {
				inputEdit.requestFocus();
				inputEdit.setSelection(0);
			}
		}, 500);

		photoLayout = (RelativeLayout) findViewById(R.id.publish_photo_layout);
		photoImage = (ImageView) findViewById(R.id.publish_photo);
		photoLayout.setOnClickListener(this);

		photoTimeText = (TextView) findViewById(R.id.publish_photo_time);
		photoSizeText = (TextView) findViewById(R.id.publish_photo_size);
		photoProgress = (SeekBar) findViewById(R.id.publish_photo_progress);
		photoProgress.setEnabled(false);
		photoStatusButton = (ImageView) findViewById(R.id.publish_photo_status);
		photoStatusButton.setOnClickListener(this);

		locationText = (TextView) findViewById(R.id.publish_location);
		locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
		// False means no location is attached; only onLocationChanged sets it to true, and
		// hasLocation and resetInputState read it.
		locationText.setTag(R.string.tag_key_withlocation, false);

		expressLayout = (FrameLayout) findViewById(R.id.layout_express_button);
		faceButton = (ImageView) findViewById(R.id.publish_control_face);
		faceButton.setImageResource(R.drawable.icon_publish_face_selector);
		// True means the next tap on the face button opens the emoji panel; false means the button
		// is showing the keyboard icon.
		faceButton.setTag(R.string.tag_key_isface, true);

		inputEdit.setOnClickListener(this);
		inputEdit.setOnFocusChangeListener(new FocusVisibilityListener(this));
		locationText.setOnClickListener(photoClickListener);
		faceButton.setOnClickListener(this);

		expressPager = (ExpressViewPager) findViewById(R.id.publish_express);
		expressPosition = (LinearLayout) findViewById(R.id.publish_express_position);
		// Adds one indicator dot per emoji page with 10-pixel side margins; get(0) below needs
		// getPageCount() to return at least 1.
		int pageCount = expressPager.getPageCount();
		ArrayList<ImageView> expressIndex = new ArrayList<ImageView>();
		for (int i = 0; i < pageCount; i++) {
			LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			li.leftMargin = 10;
			li.rightMargin = 10;
			ImageView linePosition = new ImageView(this);
			linePosition.setLayoutParams(li);
			linePosition.setImageResource(R.drawable.icon_express_page_normal);
			expressPosition.addView(linePosition);
			expressIndex.add(linePosition);
		}
		expressIndex.get(0).setImageResource(R.drawable.icon_express_page_selected);
		expressPager.setOnPageChangeListener(new PageIndicatorListener(this, expressIndex));
		expressPager.setVisibility(View.GONE);
		expressPosition.setVisibility(View.GONE);
		expressPager.setExpressListener(new EmojiInputCallback(this));
	}

	/** 初始化顶部栏 */
	private void initTopBar() {
		topBarLayout = (RelativeLayout) findViewById(R.id.publish_topbar);
		titleText = (TextView) topBarLayout.findViewById(R.id.top_title);
		leftText = (TextView) topBarLayout.findViewById(R.id.top_left_txt);
		rightButton = (ImageView) topBarLayout.findViewById(R.id.top_btn_right);
		rightText = (TextView) topBarLayout.findViewById(R.id.top_right_txt);

		topBarLayout.setOnTouchListener(this);
		titleText.setOnTouchListener(this);

		titleText.setText(R.string.topbar_publish_video);
		leftText.setVisibility(View.VISIBLE);
		leftText.setText(R.string.base_cancel);

		// The listener fields are assigned at construction, so they are already non-null when
		// initTopBar runs from onCreate.
		leftText.setOnClickListener(cancelClickListener);

		rightButton.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.topbar_btn_publish);
		rightText.setOnClickListener(publishClickListener);

		rightText.setBackgroundResource(R.drawable.top_bar_right_bg);
	}

	private void initData() {
		videoManager = new MyCallVideoManager(this, uploadListener);
		// onCreate has already finished the activity for an empty path, so this branch runs
		// whenever initData is reached.
		if (filePath != null) { // 预览图
			if (!uploaderEntity.hasVideoCapture()) {
				// With no stored capture, a thumbnail is built on a background thread; otherwise
				// the stored capture is loaded through the cache.
				new Thread(new VideoThumbnailTask(this)).start();
			} else {
				CacheImageLoader.getInstance(this).loadImage(photoImage, uploaderEntity.getVideoCapture());
			}
			// 文件时长
			photoTimeText.setText(duration + this.getString(R.string.seconds));

			String temp = formatFileSize(filePath);
			photoSizeText.setText(temp);

			if (uploaderEntity.hasDescription()) {
				inputEdit.getText().clear();
				inputEdit.append(uploaderEntity.getDescription());
			}

			// An already uploaded video needs no manager work: the button is disabled, the bar is
			// full, and videoId comes from the entity so publish can go ahead at once.
			if (uploaderEntity.isUploaded()) {
				uploadState = 1;
				photoStatusButton.setEnabled(false);
				photoStatusButton.setImageResource(R.drawable.publish_video_uploadok);
				photoProgress.setProgress(100);
				videoId = uploaderEntity.getVideoId();
			} else {
				// The value 2 is provisional; handleUploadClick remaps uploadState from the
				// manager's progress once the file passes checkVideoValid.
				uploadState = 2;
				videoManager.prepareUpload(filePath, MediaSrcType.SOCIAL);
				handleUploadClick();
			}
		}
	}

	public void onClick(View v) {
		// Only these four view ids are handled; any other id falls through with no effect.
		switch (v.getId()) {
		case R.id.publish_control_face: // 表情切换
			toggleFacePanel();
			break;
		case R.id.publish_photo_layout:
			playVideo(filePath);
			break;
		case R.id.publish_photo_status: // 上传按钮
			handleUploadClick();
			break;
		case R.id.publish_input: // 点击输入区域时
			// Tapping the text field returns the button to face mode and hides the emoji panel so
			// the keyboard can take the space.
			faceButton.setImageResource(R.drawable.icon_publish_face_selector);
			faceButton.setTag(R.string.tag_key_isface, true);
			expressPager.setVisibility(View.GONE);
			expressPosition.setVisibility(View.GONE);
			break;
		}
	}

	/** 表情面板切换 */
	private void toggleFacePanel() {
		// Trace: if the tag is true, switch to the keyboard icon, hide the keyboard and show the
		// panel; if the tag is false and the panel is hidden, just show it again; if the tag is
		// false and the panel is visible, hide it, restore face mode and show the keyboard.
		if (faceButton.getTag(R.string.tag_key_isface) != null && (Boolean) faceButton.getTag(R.string.tag_key_isface)) {
			faceButton.setTag(R.string.tag_key_isface, false);
			faceButton.setImageResource(R.drawable.icon_publish_keyboard_selector);
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			expressPager.setVisibility(View.VISIBLE);
			expressPosition.setVisibility(View.VISIBLE);
		} else {
			if (expressPager.getVisibility() != View.VISIBLE) {
				expressPager.setVisibility(View.VISIBLE);
				expressPosition.setVisibility(View.VISIBLE);
			} else {
				faceButton.setImageResource(R.drawable.icon_publish_face_selector);
				faceButton.setTag(R.string.tag_key_isface, true);
				expressPager.setVisibility(View.GONE);
				expressPosition.setVisibility(View.GONE);
				inputMethodManager.showSoftInput(inputEdit, 0);
			}
		}
	}

	private boolean hasLocation() {
		return locationText.getTag(R.string.tag_key_withlocation) != null && (Boolean) locationText.getTag(R.string.tag_key_withlocation);
	}

	private boolean hasInputText() {
		// Trimming makes whitespace-only input count as empty, so "   " returns false and publish
		// sends no description.
		return !TextUtils.isEmpty(inputEdit.getText()) && !TextUtils.isEmpty(inputEdit.getText().toString()) && !TextUtils.isEmpty(inputEdit.getText().toString().trim());
	}

	private boolean isUploadReady() {
		// Both conditions must hold: uploadState 1 alone, without a videoId, still blocks
		// publishing.
		return uploadState == 1 && !TextUtils.isEmpty(videoId);
	}

	/**
	 * The checks run in order: the file exists, is a regular file and is no larger than
	 * MAX_VIDEO_FILE_SIZE; its MD5 matches the recorded one; its duration is within the limit.
	 * Each failure shows a dialog that cannot be cancelled and returns false.
	 */
	private boolean checkVideoValid() {
		boolean isValid = false;
		File file = new File(filePath);
		if (file.exists() && file.isFile() && file.length() <= MyCallConfig.MAX_VIDEO_FILE_SIZE) {
			if (FileHashUtil.checkMd5(file, fileMd5)) {
				// 判断视频的时间, 有5秒的误差
				if (duration * 1000l > MyCallConfig.MAX_VIDEO_DURATION + 5000) {
					AlertDialog.Builder alert = IUtil.createDialogBuilder(this);
					alert.setTitle(R.string.dialog_title_video_unlawful);
					// The duration failure uses DismissDialogListenerTwo, while both not-found
					// failures use DismissDialogListener.
					alert.setPositiveButton(R.string.iknown, new DismissDialogListenerTwo(this));
					alert.setCancelable(false);
					alert.show();
				} else {
					isValid = true;
				}
			} else {
				AlertDialog.Builder alert = IUtil.createDialogBuilder(this);
				alert.setTitle(R.string.dialog_title_video_notfound);
				alert.setPositiveButton(R.string.iknown, new DismissDialogListener(this));
				alert.setCancelable(false);
				alert.show();
			}
		} else {
			AlertDialog.Builder alert = IUtil.createDialogBuilder(this);
			alert.setTitle(R.string.dialog_title_video_notfound);
			alert.setPositiveButton(R.string.iknown, new DismissDialogListener(this));
			alert.setCancelable(false);
			alert.show();
		}
		return isValid;
	}

	/**
	 * Maps the manager's progress to uploadState (0 or 1 give 0, 2 gives 2, 3 gives 1, any other
	 * value leaves it unchanged), then acts. State 0 starts at progress 0 or pauses at progress 1
	 * and shows the upload icon. State 2 starts and shows the pause icon. State 1 does nothing.
	 * Nothing happens at all if checkVideoValid fails.
	 */
	final void handleUploadClick() {
		DebugLog.logDebug((Object) "PublishVideoNewsFeedActivity", "onUploadClick()");
		if (checkVideoValid()) {
			switch (videoManager.getUploadProgress()) {
			case 0:
				uploadState = 0;
				break;
			case 1:
				uploadState = 0;
				break;
			case 2:
				uploadState = 2;
				break;
			case 3:
				uploadState = 1;
				break;
			}
			switch (uploadState) {
			case 0:
				if (videoManager.getUploadProgress() == 0) {
					videoManager.startUpload();
				} else if (videoManager.getUploadProgress() == 1) {
					videoManager.pauseUpload();
				}
				photoStatusButton.setImageResource(R.drawable.publish_video_upload_button);
				break;
			case 2:
				if (videoManager.getUploadProgress() == 2 || videoManager.getUploadProgress() == 0) {
					videoManager.startUpload();
				}
				photoStatusButton.setImageResource(R.drawable.publish_video_uploadpause);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_publish_newsfeed_video);

		userInfo = MyCall.getUserSimpleteInfoEntity(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		loadingDialog16 = new LoadingDialog(this);
		loadingDialog16.setCancelable(false);

		// The extra must be present, because its path, MD5 and duration are read straight away.
		uploaderEntity = (VideoUploaderEntity) getIntent().getSerializableExtra("VideoUploaderEntity");
		filePath = uploaderEntity.getFilePath();
		fileMd5 = uploaderEntity.getFileMD5();
		duration = uploaderEntity.getDuration();

		// filePath为空
		if (TextUtils.isEmpty(filePath)) {
			Toast.makeText(this, R.string.publish_video_invalid, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		destroyed = false;
		// The views must exist first, because initData writes the thumbnail, texts and progress
		// into them.
		initViews();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the player or another screen always shows the
		// face button and a location label that matches the tag.
		resetInputState();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	final void resetInputState() {
		faceButton.setImageResource(R.drawable.icon_publish_face_selector);
		faceButton.setTag(R.string.tag_key_isface, true);
		expressPager.setVisibility(View.GONE);
		expressPosition.setVisibility(View.GONE);

		// The description is shown only when the tag is true and a non-empty description exists.
		// The next check resets the label and the gray icon whenever the tag is false or missing.
		if (userLocation != null && !TextUtils.isEmpty(userLocation.getDesc()) && locationText.getTag(R.string.tag_key_withlocation) != null && (Boolean) locationText.getTag(R.string.tag_key_withlocation)) {
			locationText.setText(userLocation.getDesc());
		}
		if (locationText.getTag(R.string.tag_key_withlocation) == null || !(Boolean) locationText.getTag(R.string.tag_key_withlocation)) {
			locationText.setText(R.string.publish_location_none);
			locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select, 0, 0, 0);
		}
	}

	View.OnClickListener photoClickListener = new LocationToggleListener(this);

	View.OnClickListener cancelClickListener = new PublishVideoFirstClickListener(this);

	View.OnClickListener publishClickListener = new PublishVideoSecondClickListener(this);

	final void showCancelDialog() {
		// Offers three choices on cancel or back: OK, give up, or dismiss, each handled by its own
		// listener.
		AlertDialog.Builder dialog = IUtil.createDialogBuilder(this);
		dialog.setTitle(R.string.publish_dlg_title_cancelwithdraft);
		dialog.setPositiveButton(R.string.base_ok, new PublishVideoConfirmListener(this));
		dialog.setNeutralButton(R.string.give_up, new PublishVideoExitConfirmListener(this));
		dialog.setNegativeButton(R.string.base_cancel, new PublishVideoDismissListener(this));
		dialog.show();
	}

	/** 发布(综合判断图片, 文字, 位置信息是否存在) */
	final void publish() {
		// Publishes only after the upload has finished with a videoId; otherwise a short toast is
		// shown and the screen stays open.
		if (!isUploadReady()) {
			Toast.makeText(this, R.string.publish_video_not_upload, Toast.LENGTH_SHORT).show();
		} else {
			resetInputState();

			NewsFeedEntity msgNewsFeedEntity = new NewsFeedEntity(userInfo.getUid());
			long currentTime = System.currentTimeMillis();
			msgNewsFeedEntity.setMsgType(3);
			// The tag joins the uid and the creation time, for example uid 42 at time 1000 gives
			// "42_1000".
			msgNewsFeedEntity.setMsgTag(userInfo.getUid() + "_" + currentTime);
			msgNewsFeedEntity.setMsgid("");
			msgNewsFeedEntity.setCreateTime(currentTime);
			msgNewsFeedEntity.setUpdateTime(currentTime);
			msgNewsFeedEntity.setIsInHomePage(1);
			msgNewsFeedEntity.setIsInSocialCircle(1);
			msgNewsFeedEntity.setRetryCounts(0);

			if (filePath != null) {
				SCVideoEntity video = new SCVideoEntity();
				video.setVideoId(videoId);
				video.setDuration((int) duration);
				video.setLocalPath(filePath);
				// This is a second clock read, so it can differ slightly from the entity's
				// createTime.
				video.setTime(System.currentTimeMillis());
				if (hasInputText()) {
					video.setDescription(inputEdit.getText().toString().trim());
				}
				// The image URL goes onto the video only when imageUrl is non-null.
				if (imageUrl != null) {
					video.setImage(imageUrl);
				}
				msgNewsFeedEntity.setVideo(video);
			}
			// The location is attached only when the tag marks it as included and a fix has filled
			// userLocation.
			if (hasLocation() && userLocation != null) {
				msgNewsFeedEntity.setUserLocation(userLocation);
			}

			// The post is handed to the contact manager before the draft is deleted and the screen
			// is finished.
			getContactManager().sendNewsFeed(msgNewsFeedEntity);

			// The draft entry this video came from is deleted, only when the entity carries a
			// video tag.
			if (uploaderEntity.hasVideoTag()) {
				SocialCircleDBUtils.getInstance().deleteVideoDraftByVideoTag2(uploaderEntity.getVideoTag(), -1);
			}
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the cancel dialog and never reaches super, so back alone does not
		// close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showCancelDialog();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// After an early finish for an empty path, videoManager is null and no upload is
		// cancelled; an upload at progress 3 is left untouched.
		destroyed = true;
		super.onDestroy();
		stopGetLocation2();
		if (videoManager != null && videoManager.getUploadProgress() != 3) {
			videoManager.cancelUpload();
		}
	}

	/** 浮动框消失 */
	public boolean onTouch(View v, MotionEvent e) {
		// Returns false so the touch still reaches the scroll view or title after the panels
		// close.
		hideFacePanel();
		return false;
	}

	private void hideFacePanel() {
		// Clearing focus before hiding the keyboard keeps the field from reopening it.
		if (inputEdit.isFocused()) {
			inputEdit.clearFocus();
		}
		faceButton.setImageResource(R.drawable.icon_publish_face_selector);
		faceButton.setTag(R.string.tag_key_isface, true);
		expressPager.setVisibility(View.GONE);
		expressPosition.setVisibility(View.GONE);
		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	@Override
	public void finish() {
		// The close animation is set before super.finish(), so every exit path, publish included,
		// uses it.
		applyCloseAnimation();
		super.finish();
	}

	/** 请求定位, 10秒后超时 */
	public void isThemeChanged() {
		DebugLog.logDebug((Object) "PublishVideoNewsFeedActivity", "requsetGetLocation()");
		// The null check keeps repeated calls from registering twice. Updates use the "lbs"
		// provider with an 8000 ms minimum interval and a 10-meter minimum distance, and
		// LocationTimeoutTask runs after 10000 ms unless a fix cancels the timer first.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates("lbs", 8000, 10, this);
			locationTimer = new Timer();
			locationTimer.schedule(new LocationTimeoutTask(this), 10000);
		}
	}

	/**
	 * Cancels the timeout, removes this listener and destroys the proxy; setting locationManager
	 * to null lets isThemeChanged request again later.
	 */
	public void stopGetLocation2() {
		DebugLog.logDebug((Object) "PublishVideoNewsFeedActivity", "stopGetLocation()");
		if (locationTimer != null) {
			locationTimer.cancel();
			locationTimer = null;
		}
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * This plain Location overload does nothing; fixes are handled by the AMapLocation overload
	 * below.
	 */
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The first fix cancels the timeout. Coordinates, city and the extras "desc" value are
		// written into one reused entity, and the location is marked as included only when that
		// description is non-empty.
		if (location != null) {
			if (locationTimer != null) {
				locationTimer.cancel();
				locationTimer = null;
			}
			if (userLocation == null) {
				userLocation = new LocationMsgEntity();
			}
			userLocation.setLon(location.getLongitude());
			userLocation.setLat(location.getLatitude());
			userLocation.setCity(location.getCity());
			userLocation.setDesc(location.getExtras().getString("desc"));

			if (userLocation != null && !TextUtils.isEmpty(userLocation.getDesc())) {
				locationText.setTag(R.string.tag_key_withlocation, true);
				locationText.setText(userLocation.getDesc());
			}
			DebugLog.logDebug((Object) "PublishVideoNewsFeedActivity", (Object) ("onLocationChanged : " + userLocation.toString()));
		}
	}

	/**
	 * Provider status changes are ignored; only location fixes and the timeout affect the screen.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
}
