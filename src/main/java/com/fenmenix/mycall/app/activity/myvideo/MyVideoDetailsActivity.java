/*
 * Shows the detail page for one video. A ListView has a header holding the Vitamio player, the
 * creator's info and the description, and its rows are comments. Comment, praise and favorite
 * controls sit below the list. onCreate reads the MyVideoInfo passed under the "data" extra and
 * builds the HLS play URL from its play key. It then measures the screen, and initViews wires the
 * views and seeds their counts before the adapter is set and the first comment page is requested.
 * Tapping the video area pauses, resumes or starts playback depending on player state and network
 * type, asking first on mobile data. onResume can mute the music stream and set the video path for
 * autoplay, and onStop restores the saved volume and pauses.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.VideoCommentEntity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.AsyncTask.Status;
import com.fenmenix.mycall.common.tools.IUtil;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;

public class MyVideoDetailsActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Lives inside headerView, so it scrolls with the comment list rather than staying fixed.
	 */
	VideoView videoView;
	RelativeLayout userInfoLayout;
	RelativeLayout videoLayout;

	private CommentInputDialog commentDialog;

	private ListView commentListView;

	/**
	 * The "see more comments" footer; setCommentCount shows it only once the count exceeds one
	 * page of 10.
	 */
	View footerView;

	/**
	 * Filled by readScreenMetrics before initViews, which uses it to size the video area as a
	 * square.
	 */
	int screenWidth;
	private int screenHeight;

	private TextView titleView;

	private ImageView backButton;

	// 视频下方三个操作视图 评论，点赞，喜欢
	private LinearLayout commentOptLayout;
	private LinearLayout zanOptLayout;
	private LinearLayout favoriteOptLayout;

	// 视频下方三个显示点赞，喜欢，评论的数量
	private TextView commentCountView;
	private TextView zanCountView;
	private TextView favoriteCountView;

	private ImageView favoriteOptView;
	private ImageView zanOptView;

	VideoCommentAdapter commentAdapter;

	/**
	 * Backing list of commentAdapter; onCreate puts a type-0 entry carrying the comment count
	 * first, ahead of any loaded comments.
	 */
	private ArrayList<VideoCommentEntity> commentEntities = new ArrayList<VideoCommentEntity>();

	// 播放状态指示视图
	ProgressBar progressBar;
	TextView downloadTextView;
	ImageView playPauseStateView;

	private View headerView;

	MyVideoInfo videoInfo;

	/**
	 * isThemeChanged swaps in a fresh instance for each new run, but only while this one is not
	 * RUNNING.
	 */
	private LoadMoreCommentsTask loadTask = new LoadMoreCommentsTask(
			MyVideoDetailsActivity.this);
	int itemWidth;

	// 用户信息：
	private TextView userNameView;
	private ImageView userAvatarView;
	private TextView userPublishTimeView;
	private TextView playCountView;
	private Button deleteButton;

	// 视频描述
	private TextView descriptionView;

	/**
	 * Replaced in onCreate from the video's play key before any playback code reads it.
	 */
	String videoPath = "file:///storage/sdcard0/YinyuetaiVideo/oasis.mp4";

	/**
	 * A zero count hides the number with INVISIBLE, which keeps its layout space; any other count,
	 * e.g. 3, makes it visible and shows "3".
	 */
	void setZanCount(long count) {
		if (count == 0) {
			zanCountView.setVisibility(View.INVISIBLE);
		} else {
			if (zanCountView.getVisibility() == View.INVISIBLE) {
				zanCountView.setVisibility(View.VISIBLE);
			}
			zanCountView.setText(String.valueOf(count));
		}
	}

	void setZanState(boolean isPraise) {
		if (isPraise) {
			this.zanOptView
					.setImageResource(R.drawable.play_page_video_zan_selected);
		} else {
			this.zanOptView.setImageResource(R.drawable.play_page_video_zan);
		}
	}

	void setFavoriteCount(long count) {
		if (count == 0) {
			favoriteCountView.setVisibility(View.INVISIBLE);
		} else {
			if (favoriteCountView.getVisibility() == View.INVISIBLE) {
				favoriteCountView.setVisibility(View.VISIBLE);
			}
			favoriteCountView.setText(String.valueOf(count));
		}
	}

	void setFavoriteState(boolean isFavorite) {
		if (isFavorite) {
			this.favoriteOptView
					.setImageResource(R.drawable.play_page_video_favorite_selected);
		} else {
			this.favoriteOptView
					.setImageResource(R.drawable.play_page_video_favorite);
		}
	}

	/**
	 * Also drives the footer: 0 hides both the count and the footer, 5 shows "5" and leaves the
	 * footer as it was, and 11 shows "11" and the footer.
	 */
	final void setCommentCount(long count) {
		if (count == 0) {
			commentCountView.setVisibility(View.INVISIBLE);
			footerView.setVisibility(View.INVISIBLE);
		} else {
			if (commentCountView.getVisibility() == View.INVISIBLE) {
				commentCountView.setVisibility(View.VISIBLE);
			}
			commentCountView.setText(String.valueOf(count));
			if (count > 10)
				footerView.setVisibility(View.VISIBLE);
		}
	}

	private AudioManager audioManager;
	private int savedVolume;

	private boolean volumeBlocked = false;

	/**
	 * Records the current music volume in savedVolume so onStop can restore it, then mutes only if
	 * the current user's mute preference is set.
	 */
	private void saveAndMuteVolume() {
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		String uid = UserInfoPrefs.getUserInfo(this).getUid();
		volumeBlocked = UserInfoPrefs.isVideoMute(this, uid);
		if (volumeBlocked) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
	}

	/**
	 * The player listeners each hold this activity and are attached to videoView in initViews.
	 */
	private OnCompletionListener completionListener = new PlayerCompletionListener(MyVideoDetailsActivity.this);

	private OnInfoListener infoListener = new PlayerInfoListener(
			MyVideoDetailsActivity.this);

	private OnPreparedListener preparedListener = new PlayerPreparedListener(MyVideoDetailsActivity.this);

	/**
	 * Passed to the comment dialog as its hint when the comment control is tapped.
	 */
	String commentDraft = "";

	private OnTextSelectedListener commentDialogListener = new CommentPostHandler(
			this);

	/**
	 * Either flag stops onResume from setting the video path again after the user paused or
	 * stopped playback.
	 */
	boolean pausedByUser;
	boolean userStopped = false;

	/**
	 * 评论列表滚动监听
	 */
	private AbsListView.OnScrollListener scrollListener = new VideoListScrollListener(
			this);

	/**
	 * 加载评论列表
	 */
	private void loadComments() {
		// Page size is the comment count capped at 10: a count of 4 asks for 4 and a count of 25
		// asks for 10, both starting from offset 0.
		long pageSize = 10;
		if (videoInfo.getEvaluationCount() < 10) {
			pageSize = videoInfo.getEvaluationCount();
		}
		MyVideoNetApi.findComments(MyVideoDetailsActivity.this, String.valueOf(0),
				String.valueOf(0), String.valueOf(videoInfo.getId()),
				pageSize, new EvaluationListCallback(MyVideoDetailsActivity.this));
	}

	/**
	 * 初始化所有视图
	 */
	private void initViews() {

		// 初始化list对应的headerview

		headerView = getLayoutInflater().inflate(
				R.layout.activity_myvideo_play_page_header_view, null);
		commentListView = (ListView) findViewById(R.id.play_page_video_list_comment);

		// 视频区域
		videoView = (VideoView) headerView.findViewById(R.id.videoview);
		userInfoLayout = (RelativeLayout) headerView
				.findViewById(R.id.play_page_user_info);
		videoLayout = (RelativeLayout) headerView
				.findViewById(R.id.play_layout);

		// Makes the video area square, screenWidth by screenWidth, whatever the video's own
		// aspect.
		videoLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				screenWidth));
		videoLayout.setOnClickListener(this);

		// Header and footer are added here, before onCreate calls setAdapter, since ListView on
		// older platform versions rejects header views added after an adapter.
		commentListView.addHeaderView(headerView);

		progressBar = (ProgressBar) headerView
				.findViewById(R.id.video_progress);

		downloadTextView = (TextView) headerView
				.findViewById(R.id.video_downloadtext);

		// 视频未播放时的播放按钮
		playPauseStateView = (ImageView) headerView
				.findViewById(R.id.video_play_pause_state);

		// 初始化三个操作视图，负责三个操作：评论，点赞，喜欢操作
		commentOptLayout = (LinearLayout) findViewById(R.id.play_page_video_opt_comment);
		zanOptLayout = (LinearLayout) findViewById(R.id.play_page_video_opt_zan);
		favoriteOptLayout = (LinearLayout) findViewById(R.id.play_page_video_opt_favorites);

		// 三个数量的显示视图
		commentCountView = (TextView) findViewById(R.id.play_page_video_comment_count);
		zanCountView = (TextView) findViewById(R.id.play_page_video_zan_count);
		favoriteCountView = (TextView) findViewById(R.id.play_page_video_favorite_count);

		commentOptLayout.setOnClickListener(this);
		zanOptLayout.setOnClickListener(this);
		favoriteOptLayout.setOnClickListener(this);

		videoView.setOnCompletionListener(completionListener);
		videoView.setOnInfoListener(infoListener);
		videoView.setOnPreparedListener(preparedListener);

		// 标题栏显示
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.myvideo_detail));

		// 查看更多评论footer
		footerView = getLayoutInflater().inflate(
				R.layout.activity_myvideo_commentlist_footer, null);
		commentListView.addFooterView(footerView);
		// Kept hidden until setCommentCount decides, below, from the real count.
		footerView.setVisibility(View.INVISIBLE);
		commentListView.setOnScrollListener(scrollListener);

		zanOptView = (ImageView) findViewById(R.id.play_page_video_zan_opt);
		favoriteOptView = (ImageView) findViewById(R.id.play_page_video_favorite_opt);

		userAvatarView = (ImageView) headerView
				.findViewById(R.id.play_page_user_info_header);
		userAvatarView.setOnClickListener(this);
		// The avatar is loaded only when a creator entity exists, with ic_launcher shown if the
		// load fails.
		if (videoInfo.getCreatorEntity() != null) {
			CacheImageLoader.getInstance(this).loadImageWithError(
					userAvatarView,
					videoInfo.getCreatorEntity().getImageEntity()
							.getMiniPic_IMG(), R.drawable.ic_launcher, 50);
		}

		userNameView = (TextView) headerView
				.findViewById(R.id.play_page_user_info_name);
		userNameView.setText(videoInfo.getCreatorEntity().getName());
		userNameView.setOnClickListener(this);

		userPublishTimeView = (TextView) headerView
				.findViewById(R.id.play_page_user_info_publish_time);
		userPublishTimeView.setText(IUtil.formatTime(this,
				videoInfo.getCreateDate()));

		playCountView = (TextView) headerView
				.findViewById(R.id.play_page_user_info_playcount);
		playCountView.setText(getResources().getString(
				R.string.myvideo_playtimes, videoInfo.getPlayCount()));

		deleteButton = (Button) headerView
				.findViewById(R.id.play_page_user_info_delete);
		deleteButton.setOnClickListener(this);

		// The delete button appears only when the video's creator id equals the logged-in user's
		// uid; an empty creator id always hides it.
		if (TextUtils.isEmpty(videoInfo.getCreatorId())
				|| !videoInfo.getCreatorId().equals(
						UserInfoPrefs.getUserInfo(this).getUid())) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
		}

		descriptionView = (TextView) headerView
				.findViewById(R.id.play_page_video_des);
		descriptionView.setText(videoInfo.getDescription());

		// Must run after footerView is created, because setCommentCount changes the footer's
		// visibility.
		setCommentCount(videoInfo.getEvaluationCount());
		setZanCount(videoInfo.getPraiseCount());
		setZanState(videoInfo.isPraise());
		setFavoriteCount(videoInfo.getFavoriteCount());
		setFavoriteState(videoInfo.isFavorite());

		descriptionView.setText(videoInfo.getDescription());

	}

	private void readScreenMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * Returns the current user's "autoplay on wifi" preference, which gates autoplay in onResume.
	 */
	private boolean hasUserPermission() {
		boolean hasPermission = UserInfoPrefs.isVideoWifiAutoPlay(this,
				UserInfoPrefs.getUserInfo(this).getUid());
		return hasPermission;
	}

	/**
	 * Starts loading the next comment page unless a load is already running, which avoids
	 * overlapping requests.
	 */
	protected void isThemeChanged() {
		if (loadTask.getStatus() != Status.RUNNING) {
			loadTask = new LoadMoreCommentsTask(MyVideoDetailsActivity.this);
			loadTask.execute(new Void[0]);
		}
	}

	/**
	 * When true, onResume sets the video path even without wifi.
	 */
	boolean hasPlayedBefore = false;

	@Override
	public void onBackPressed() {
		// Back first closes an open comment dialog and only otherwise stops playback and leaves.
		if (commentDialog != null && commentDialog.isShowing()) {
			commentDialog.dismiss();
		} else {
			videoView.stopPlayback();
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.top_btn_left:
			onBackPressed();
			break;

		case R.id.play_page_video_opt_comment:
			commentDialog.showWithHint(commentDraft);
			break;

		case R.id.play_page_video_opt_zan: {
			// Sends the opposite of the current praise state, with a separate callback for
			// cancelling and for praising.
			if (videoInfo.isPraise()) {
				MyVideoNetApi.setPraise(this, String.valueOf(videoInfo.getId()),
						false, new PraiseCancelCallback(
								MyVideoDetailsActivity.this));
			} else {
				MyVideoNetApi.setPraise(this, String.valueOf(videoInfo.getId()),
						true, new PraiseCallback(MyVideoDetailsActivity.this));
			}

			break;
		}
		case R.id.play_page_video_opt_favorites: {
			// An already-favorited video only gets a toast; no request is sent to remove the
			// favorite.
			if (videoInfo.isFavorite()) {
				Toast.makeText(this,R.string.myvideo_collect_operator_success_promote, Toast.LENGTH_SHORT).show();
			} else {
				MyVideoNetApi.setFavorite(this, String.valueOf(videoInfo.getId()),
						true, new FavoriteCallback(MyVideoDetailsActivity.this));
			}
			break;
		}
		case R.id.play_page_user_info_delete: {
			AlertDialog.Builder builder = IUtil
					.createDialogBuilder(this);
			builder.setTitle(R.string.myvideo_confirm_delete_myvideo);
			builder.setPositiveButton(R.string.base_ok,
					new DeleteVideoConfirmListener(MyVideoDetailsActivity.this));
			builder.setNegativeButton(R.string.base_cancel,
					new DismissDialogListener(MyVideoDetailsActivity.this));
			builder.show();
			break;
		}
		// The creator is passed as a 3-element array under "createuserinfo": uid, name and avatar
		// URL. The avatar entry is null when there is no creator entity.
		case R.id.play_page_user_info_header: { // 查看用户的个人主页
			intent = new Intent(this, MyVideoUserHomeActivity.class);
			// 创建者信息：uid、名称、头像地址
			String[] userInfo = null;
			if (videoInfo.getCreatorEntity() != null) {
				userInfo = new String[3];
				userInfo[0] = videoInfo.getCreatorEntity().getUid();
				userInfo[1] = videoInfo.getCreatorEntity().getName();
				userInfo[2] = videoInfo.getCreatorEntity().getImageEntity()
						.getMiniPic_IMG();
			} else {
				userInfo = new String[3];
				userInfo[0] = videoInfo.getCreatorId();
				userInfo[1] = videoInfo.getCreator();
				// 没有创建者实体时没有头像地址
				userInfo[2] = null;
			}

			intent.putExtra("createuserinfo", userInfo);
			startActivity(intent);
			break;
		}
		// There are three cases. A playing video is paused and pausedByUser is set. A prepared but
		// paused video resumes, at once on wifi but after a dialog on mobile data; the mobile
		// check comes first, so the dialog wins if both report connected. An unprepared video
		// loads and starts on wifi, asks first on mobile data, or shows a no-network dialog.
		case R.id.play_layout: {
			if (videoView.isPlaying()) {
				pausedByUser = true;
				playPauseStateView.setVisibility(View.VISIBLE);
				videoView.pause();
			} else if (videoView.isInPlaybackState() && !videoView.isPlaying()) {
				if (IUtil.isMobileConnected(this)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.setting_tishi);
					builder.setMessage(R.string.myvideo_network_playing_status_promote);
					builder.setNegativeButton(R.string.base_cancel, new CancelPlayListener(MyVideoDetailsActivity.this))
							.setPositiveButton(R.string.base_ok,
									new ConfirmPlayListener(this));
					builder.show();
				} else if (IUtil.isWifiConnected(this)) {
					pausedByUser = false;
					playPauseStateView.setVisibility(View.GONE);
					videoView.start();
				}
			} else if (!videoView.isInPlaybackState()) {
				if (IUtil.isNetworkAvailable(this)) {
					if (IUtil.isWifiConnected(this)) {
						// Sets the path only here on a tap; onResume sets it itself under its own
						// conditions.
						videoView.setBufferSize(100);
						videoView.setVideoPath(videoPath);
						playPauseStateView.setVisibility(View.GONE);
						videoView.start();
					} else if (IUtil.isMobileConnected(this)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(R.string.setting_tishi);
						builder.setMessage(R.string.myvideo_network_playing_status_promote);
						builder.setNegativeButton(R.string.base_cancel,
								new CancelResumeListener(
										MyVideoDetailsActivity.this))
								.setPositiveButton(R.string.base_ok,
										new ResumeDownloadListener(this));
						builder.show();
					}
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.setting_tishi);
					builder.setMessage(R.string.no_network_message);
					builder.setNegativeButton(R.string.base_cancel, new DialogNeutralListener(MyVideoDetailsActivity.this))
							.setPositiveButton(R.string.base_ok,
									new DialogDismissListener(this));
					builder.show();
				}
			}
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ends the page when the Vitamio native libraries are not ready.
		if (!LibsChecker.checkVitamioLibs(this))
			finish();
		setContentView(R.layout.activity_myvideo_details);
		videoInfo = (MyVideoInfo) getIntent().getSerializableExtra("data");
		// Without a video or its id there is nothing to show, so the return skips all view setup.
		if (videoInfo == null || videoInfo.getId() == null) {
			finish();
			return;
		}
		// The play URL is playUrlBase, a slash, the video's play key, then the HLS suffix.
		videoPath = MyVideoUrls.playUrlBase + "/" + videoInfo.getPlayKey() + MyVideoUrls.hlsSuffix;

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		readScreenMetrics();
		initViews();
		commentDialog = new CommentInputDialog(this, commentDialogListener);
		commentDialog.setWidth(screenWidth);

		// A placeholder entry of type 0 holding the comment count, not an actual comment.
		VideoCommentEntity entity = new VideoCommentEntity();
		entity.setType(0);
		entity.setCommentCount(videoInfo.getEvaluationCount());
		commentEntities.add(entity);
		commentAdapter = new VideoCommentAdapter(this, commentEntities);
		commentListView.setAdapter(commentAdapter);

		// Comments are requested only when the count is positive, so loadComments never asks for a
		// page size of 0.
		if (videoInfo.getEvaluationCount() > 0) {
			loadComments();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Mutes again on each resume. The path is set only when the autoplay preference is on,
		// wifi is up or the video played before, and the user has neither paused nor stopped it.
		saveAndMuteVolume();
		if (hasUserPermission()) {
			if (IUtil.isWifiConnected(this)
					|| hasPlayedBefore) {
				if (!pausedByUser && !userStopped) {
					videoView.setBufferSize(512);
					videoView.setVideoPath(videoPath);
				}
			}
		}
	}

	@Override
	protected void onStop() {
		// Restores savedVolume only if the stream is still at 0, so a volume the user raised
		// meanwhile is kept.
		if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					savedVolume, 0);
		}
		if (videoView.isPlaying()) {
			videoView.pause();
		}
		super.onStop();
	}

}
