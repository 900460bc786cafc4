/*
 * Shows a recorded or drafted video in a square player before it is published or saved. onCreate
 * reads the file path and md5 from the intent and binds the views. initData3 then sizes the
 * player, sets the header for the recording type and starts playback, while the listener objects
 * built with this activity share its fields and updatePlayStatus. onResume rechecks that the file
 * exists, is within the size limit and matches its md5. The next button routes by recording type
 * to the social publish page, the file-size dialog or a result for the my-video publish page.
 */
package com.fenmenix.mycall.app.activity.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.VideoDraftListActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoPublishPageActivity;
import com.fenmenix.mycall.app.activity.socialcircle.PublishVideoNewsFeedActivity;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MyCallVideoManager;
import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.VideoUploaderEntity;

import java.io.File;

public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	/**
	 * Path taken from the intent's filename extra; initData3, onResume and every publish route
	 * read it, so onCreate must have set it first.
	 */
	String filePath;
	private RelativeLayout middleLayout;
	TextView nextButton;
	ImageView draftSaveButton;
	private ImageView cancelButton;
	private ProgressBar loadingBar;
	private ImageView playButton;
	VideoView videoView;
	VideoUploaderEntity uploaderInfo;

	UserSimpleteInfoEntity userInfo;
	/**
	 * Starts empty, but onCreate replaces it with the md5 extra, which is null when the intent has
	 * none.
	 */
	private String md5 = "";
	/**
	 * Kept as social recording when the intent carries no VideoRecordingType extra.
	 */
	private MyCallVideoManager.VideoRecordingType recordingType = MyCallVideoManager.VideoRecordingType.SOCIAL_RECORDING;
	/**
	 * Current playback state; updatePlayStatus keeps it in step with the loading bar and the play
	 * button.
	 */
	VideoPlayStatus playStatus = VideoPlayStatus.IDLE;
	private static final String DEBUG_TAG = "VideoPlayer";
	/**
	 * True from onPause until onResume; while it is set, startVideoPlaying3 refuses to start and
	 * drops to idle.
	 */
	boolean paused = false;
	Handler handler = new PreviewToastHandler(this);
	/**
	 * Once true, the draft save click shows no prompt and saveDraft starts no thread.
	 */
	boolean draftSaved = false;

	/**
	 * Records the state and mirrors it in the overlay: idle shows the play icon, loading shows
	 * only the spinner, playing hides both, and paused shows the pause icon. The switch has a case
	 * for each of the four constants.
	 */
	void updatePlayStatus(final VideoPlayStatus status) {
		this.playStatus = status;
		switch (status) {
		case IDLE:
			this.loadingBar.setVisibility(View.GONE);
			this.playButton.setImageResource(R.drawable.icon_videoplayer_play);
			this.playButton.setVisibility(View.VISIBLE);
			break;
		case LOADING:
			this.loadingBar.setVisibility(View.VISIBLE);
			this.playButton.setVisibility(View.GONE);
			break;
		case PLAY:
			this.loadingBar.setVisibility(View.GONE);
			this.playButton.setVisibility(View.GONE);
			break;
		case PAUSE:
			this.loadingBar.setVisibility(View.GONE);
			this.playButton.setImageResource(R.drawable.icon_videoplayer_pause);
			this.playButton.setVisibility(View.VISIBLE);
			break;
		}
	}
	/**
	 * Starts playback of the given path, or falls back to idle when the path is null or empty or
	 * the page is paused. The state becomes LOADING once start has been requested, not PLAY.
	 */
	void startVideoPlaying3(final String param) {
		DebugLog.logDebug(DEBUG_TAG, "startVideoPlaying() param = " + param + "|isPause = " + this.paused);
		if (TextUtils.isEmpty(param) || this.paused) {
			DebugLog.logWarn(DEBUG_TAG, "Start playing video failed, param is " + param);
			updatePlayStatus(VideoPlayStatus.IDLE);
			return;
		}
		// reset the video file
		this.videoView.setVideoPath(param);
		this.videoView.requestFocus();
		this.videoView.start();
		// Passing null removes the stock playback controls from the video view.
		this.videoView.setMediaController(null);
		updatePlayStatus(VideoPlayStatus.LOADING);
	}

	/**
	 * Binds the layout's views, routes the three header buttons to this activity's onClick and
	 * hides the spinner and play button; onCreate runs it before initData3, which relies on these
	 * fields.
	 */
	private void isThemeChanged() {
		this.cancelButton = (ImageView) findViewById(R.id.video_player_cancel);
		this.titleView = (TextView) findViewById(R.id.video_player_title);
		this.draftSaveButton = (ImageView) findViewById(R.id.video_player_draft_save);
		this.nextButton = (TextView) findViewById(R.id.video_player_next);
		this.middleLayout = (RelativeLayout) findViewById(R.id.video_player_middle_layout);
		this.videoView = (VideoView) findViewById(R.id.video_player_display);
		this.playButton = (ImageView) findViewById(R.id.video_player_playbutton);
		this.loadingBar = (ProgressBar) findViewById(R.id.video_player_loading);

		this.cancelButton.setOnClickListener(this);
		this.draftSaveButton.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);

		// initial state
		this.loadingBar.setVisibility(View.GONE);
		this.playButton.setVisibility(View.GONE);

		this.draftSaveButton.setEnabled(false);
	}

	/**
	 * Sets up the player from the intent: the video view is made square from the screen width, so
	 * a 1080 px wide display gives a 1080 by 1080 view. The recording type and uploader entity are
	 * then read, the header is set for that type, listeners are attached and playback begins.
	 */
	private void initData3() {
		DebugLog.logDebug(DEBUG_TAG, "initData()");
		// 调整尺寸
		final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		final int swidth = wm.getDefaultDisplay().getWidth();
		final android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) this.videoView
		        .getLayoutParams();
		lp.width = swidth;
		lp.height = swidth;
		this.videoView.setLayoutParams(lp);

		if (getIntent().hasExtra("VideoRecordingType")) {
			this.recordingType = (MyCallVideoManager.VideoRecordingType) getIntent().getExtras().get(
			        "VideoRecordingType");
		}

		// The intent must carry a VideoUploaderEntity, because its file size is set further down
		// in this method.
		this.uploaderInfo = (VideoUploaderEntity) getIntent().getSerializableExtra(
		        "VideoUploaderEntity");
		this.nextButton.setVisibility(View.VISIBLE);
		this.nextButton.setEnabled(false);

		// if in recording / draft, show draft save button
		switch (this.recordingType) {

		case SOCIAL_RECORDING:
			this.titleView.setVisibility(View.GONE);
			this.draftSaveButton.setVisibility(View.VISIBLE);
			break;

		case SOCIAL_DRAFT:
			this.titleView.setVisibility(View.VISIBLE);
			this.draftSaveButton.setVisibility(View.GONE);
			break;
		case MSG_RECORDING:
			this.titleView.setVisibility(View.GONE);
			this.draftSaveButton.setVisibility(View.VISIBLE);
			break;

		case MSG_DRAFT:
			this.titleView.setVisibility(View.VISIBLE);
			this.draftSaveButton.setVisibility(View.GONE);
			break;
		}

		// Any playback still running is stopped before the listeners are attached and the file is
		// started again.
		if (this.videoView != null) {
			if (this.videoView.isPlaying()) {
				this.videoView.stopPlayback();
			}
		}
		updatePlayStatus(VideoPlayStatus.IDLE);

		this.videoView.setOnPreparedListener(new VideoPreparedListener(this));

		this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
		this.videoView.setOnErrorListener(new VideoErrorListener(this));
		this.videoView.setOnTouchListener(new VideoTouchListener(this));

		// Stores the file length in bytes, which is 0 for a missing file; showSaveDraftDialog
		// later formats this size into its title.
		this.uploaderInfo.setFileByteSize(new File(this.filePath).length());
		startVideoPlaying3(this.filePath);
	}

	private void exitPage() {
		finish();
	}

	/**
	 * Social types close the draft list or recording page, open the social publish page and
	 * finish. Message types only show the file-size confirmation. My-video types close the same
	 * pages, return the file to the caller as a result and finish.
	 */
	private void onNextClicked() {
		switch (this.recordingType) {

		case SOCIAL_DRAFT:
			ActivityStack.getInstance().closePageByClass(VideoDraftListActivity.class);
			openPublishPage();
			finish();
			break;
		case SOCIAL_RECORDING:
			ActivityStack.getInstance().closePageByClass(VideoRecordingActivity.class);
			openPublishPage();
			finish();
			break;

		case MSG_DRAFT:
			showSaveDraftDialog();
			break;
		case MSG_RECORDING:
			showSaveDraftDialog();
			break;
		case MYVIDEO_DRAFT:
			ActivityStack.getInstance().closePageByClass(VideoDraftListActivity.class);
			returnToMyVideoPublish();
			finish();
			break;
		case MYVIDEO_RECORDING:
			ActivityStack.getInstance().closePageByClass(VideoRecordingActivity.class);
			returnToMyVideoPublish();
			finish();
			break;

		}

	}

	/**
	 * Sets an OK result whose intent holds the file as a file URI plus the uploader entity, then
	 * finishes so the caller receives it in its result callback.
	 */
	private void returnToMyVideoPublish(){
		Intent toMyVideoPublishApged = new Intent(this, MyVideoPublishPageActivity.class);
		toMyVideoPublishApged.setData(Uri.fromFile(new File(this.filePath)));
		toMyVideoPublishApged.putExtra("VideoUploaderEntity", this.uploaderInfo);
		this.setResult(RESULT_OK,toMyVideoPublishApged);
		finish();
	}

	/**
	 * Runs the save on a new background thread unless a draft is already saved; being
	 * synchronized, concurrent calls check the flag one at a time.
	 */
	final synchronized void saveDraft() {
		if(!this.draftSaved){
			new Thread(new SaveDraftRunnable(this))
			.start();
		}
	}


	/**
	 * The publish page receives the same filename and md5 keys that this activity read from its
	 * own intent, plus the uploader entity.
	 */
	private void openPublishPage() {
		final Intent intentWebView = new Intent(this, PublishVideoNewsFeedActivity.class);
		intentWebView.putExtra("filename", this.filePath);
		intentWebView.putExtra("md5", this.md5);
		intentWebView.putExtra("VideoUploaderEntity", this.uploaderInfo);
		startActivity(intentWebView);
	}

	/**
	 * Asks for confirmation with the formatted file size in the title, taken from uploaderInfo as
	 * set in initData3; OK goes to PreviewConfirmListener and Cancel to PreviewDismissListener.
	 */
	private void showSaveDraftDialog() {
		final AlertDialog.Builder ad = IUtil.createAlertDialogBuilder(this);
		ad.setTitle(this.getString(R.string.videodraft_file_size,
				FileSizeFormatter.format(this.uploaderInfo.getFileByteSize())));

		ad.setPositiveButton(R.string.base_ok, new PreviewConfirmListener(this));
		ad.setNegativeButton(R.string.base_cancel, new PreviewDismissListener(this));
		ad.show();

	}

	@Override
	public void finish() {
		super.finish();
		DebugLog.logDebug(DEBUG_TAG, "finish()");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_player_next:
			onNextClicked();
			break;
		case R.id.video_player_cancel:
			exitPage();
			break;
		case R.id.video_player_draft_save:
			// Save in this prompt goes to ExitConfirmListener, and cancel goes to
			// CancelDialogListener.
			if (!this.draftSaved) { // prevent click multiple times
				AlertDialog.Builder ad = IUtil.createAlertDialogBuilder(this);
				ad.setTitle(R.string.videopreview_dlg_title_videodraft);
				ad.setPositiveButton(R.string.save, new ExitConfirmListener(this));
				ad.setNegativeButton(R.string.base_cancel, new CancelDialogListener(this));
				ad.show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		userInfo = UserInfoPrefs.getSimpleUserInfo(this);
		this.filePath = getIntent().getStringExtra("filename");
		this.md5 = getIntent().getStringExtra("md5");
		// An empty or missing filename shows a toast and finishes before any view is bound;
		// finishing inside onCreate skips onStart and onResume, so onResume never sees a null
		// path.
		if (TextUtils.isEmpty(this.filePath)) {
			Toast.makeText(this, R.string.videopreview_video_invalid, Toast.LENGTH_LONG).show();
			finish();
		} else {
			isThemeChanged();
			initData3();
			DebugLog.logDebug(DEBUG_TAG, "onCreate()");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.videoView != null) {
			this.videoView = null;
		}
		DebugLog.logDebug(DEBUG_TAG, "onDestroy()");
	}

	/**
	 * Back closes the page through exitPage and returns false; every other key goes to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitPage();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// paused is set before the video is paused, so a start attempted while in the background
		// falls to idle; the pause icon appears only if the video was actually playing.
		this.paused = true;
		if (this.videoView != null && this.videoView.isPlaying()) {
			this.videoView.pause();
			updatePlayStatus(VideoPlayStatus.PAUSE);
		}
		DebugLog.logDebug(DEBUG_TAG, "onPause()");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		DebugLog.logDebug(DEBUG_TAG, "onRestart()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugLog.logDebug(DEBUG_TAG, "onResume()");
		// Rechecks the file each time the page returns. A missing path, a non-file, a file over
		// MyCallConfig.maxFileSize or an md5 mismatch shows a dialog that cannot be cancelled, and
		// its button goes to the exit listener.
		File tempFile = new File(this.filePath);
		if (!tempFile.exists() || !tempFile.isFile()
				|| tempFile.length() > MyCallConfig.maxFileSize
				|| !FileHashUtil.checkFileMd5(tempFile, this.md5)) {
			final AlertDialog.Builder adb = IUtil.createAlertDialogBuilder(this);
			adb.setTitle(R.string.dialog_title_video_notfound);
			adb.setPositiveButton(R.string.iknown, new VideoPreviewExitListener(this));
			adb.setCancelable(false);
			adb.show();
		}
		// paused is cleared even when the dialog is shown, and playback is not restarted here.
		this.paused = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		DebugLog.logDebug(DEBUG_TAG, "onStart()");
	}

	@Override
	protected void onStop() {
		super.onStop();
		DebugLog.logDebug(DEBUG_TAG, "onStop()");
	}
}
