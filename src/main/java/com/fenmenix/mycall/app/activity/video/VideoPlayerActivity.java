/*
 * Shows one short video passed in through a VideoPlayerEntity intent extra, and lays out the
 * surrounding buttons and labels according to the entity's model. The video file comes from one of
 * three places. It can be the entity's own local file, an existing cache file larger than 80000
 * bytes, or a download started through MyCallVideoManager, whose progress is reported to
 * DownloadStatusListener. setPlayStatus keeps playStatus, the loading bar, the progress text and
 * the play button in step. isPaused, loadingAborted and the manager's download progress value
 * decide what onPause and onResume do with playback and downloading. Database notifications keep
 * newsFeed up to date and can close the page. Share results returned from ShareToMessageActivity
 * are turned into outgoing video messages.
 */
package com.fenmenix.mycall.app.activity.video;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;
import com.fenmenix.mycall.app.activity.socialcircle.NewsFeedDetailsActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SendCommentActivity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.DownloadCallback;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.manager.MyCallVideoManager;
import com.fenmenix.mycall.app.module.cache.CacheConsts.CacheFileType;
import com.fenmenix.mycall.app.module.cache.CacheManager;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.NotifyData;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils.NotifyFlag;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PraiseEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.VideoPlayerEntity;
import com.fenmenix.mycall.entity.message.ChatMessageBaseEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

// 播放器显示页面，该页面只负责播放器的布局、视频的状态、页面的跳转等功能
// 其它数据的处理，统一通过VideoPlayerEntity实体传递
public  class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Assigned from playerEntity in initByModel before initPlayer runs. The loading, sharing and
	 * menu code all read the video id, local path and media source type from it.
	 */
	SCVideoEntity scVideo;// 需要播放的video对象
	/**
	 * Holds the cache lookup result at first, and is then overwritten with
	 * IUtil.getVideoCacheDir() + vid once a download is needed. For vid "abc", it becomes the
	 * cache directory followed by "abc".
	 */
	String cachePath = null;// 当前正在loading的视频的缓存路径
	String videoId = null;// 视频的唯一id，可以通过缓存管理器访问到对应的缓存
	/**
	 * onDataLoaded updates newsFeed and then posts empty messages 1, 2 or 3 here, instead of
	 * redrawing the views inline.
	 */
	Handler uiHandler = new PlayerHandler(this);// 界面刷新用的handler
	/**
	 * initByModel resets this to false. onResume restarts a download only while it stays false.
	 */
	boolean loadingAborted = false;// 为true时，onResume中不再恢复下载
	/**
	 * Read by downloadVideo, which starts no second SaveVideoTask while it is true. That method
	 * itself never sets it.
	 */
	boolean isSaving = false;// 是否正在保存视频到系统相册
	/**
	 * Set true in onPause and false in onResume. While true, startVideoPlaying2 refuses to start
	 * and showErrorDialog shows nothing.
	 */
	boolean isPaused = false;// 当前页面是否处于暂停状态

	UserSimpleteInfoEntity currentUser;// 当前用户对象
	private VideoPlayerEntity playerEntity;// 通过启动参数传过来的视频播放实体

	/**
	 * Changed only through setPlayStatus, so the widgets always match the recorded state.
	 */
	VideoPlayStatus playStatus = VideoPlayStatus.IDLE;// 播放状态，默认是空闲状态

	private ContentResolver contentResolver;// 用来访问系统相册，进行视频存储工作用的
	/**
	 * Created in onCreate before the playerEntity null check, so onDestroy still finds it even
	 * when the activity finishes at once.
	 */
	MyCallVideoManager videoManager;

	private RelativeLayout topLayout;//顶部布局
	private RelativeLayout middleLayout;//中间布局
	VideoView videoView;// 视频播放控件
	private ProgressBar loadingBar;// 加载进度条
	TextView loadingProcessText;//loading状态时的进度显示文本
	private ImageView playButton;//播放按钮
	private RelativeLayout bottomLayout;//底部布局
	private ImageView returnButton;//顶部返回按钮

	private TextView titleDayAndMonth;//顶部年，月显示控件
	private TextView titleMinAndSec;// 顶部时间显示控件
	private ImageView moreButton;// 更多按钮用图标

	private ImageView praiseButton;// 点赞按钮
	private ImageView commentButton;// 评论按钮
	private LinearLayout commentDetailLayout;// 评论详情布局

	private TextView praiseNumText;// 点赞数
	private TextView commentNumText;// 评论数

	/**
	 * onDataLoaded may swap this for a fresher instance that equals it. Code reading it later sees
	 * the new object.
	 */
	NewsFeedEntity newsFeed;// 播放model为SOCIAL、HOMEPAGE_USER和HOMEPAGE_FRIEND时使用的消息实体
	private FavoriteEntity favorite;// 播放model为FAVORITE的时候使用的参数对象，收藏详情消息实体
	private ChatMessageBaseEntity chatMessage;// 播放model为MSG的时候其对应的消息实体对象

	/**
	 * Created at construction and passed to the MyCallVideoManager constructor in onCreate to
	 * receive download callbacks.
	 */
	private DownloadCallback playerListener = new DownloadStatusListener(this);//下载监听器


	/**
	 * Dispatches on the notification flag, and the payload type depends on that flag. Add and
	 * update notifications carry a NewsFeedEntity. Praise, comment and delete notifications carry
	 * a String holding the msgid or msgtag.
	 */
	@Override
	protected void onDataLoaded(NotifyData mNotifyData) {
		DebugLog.logDebug((Object) "CCPlayer",
				(Object) ("onSocialCircleDbChanged() notify : " + mNotifyData));
		if (mNotifyData != null) {
			if (mNotifyData.getFlag() == NotifyFlag.NEWSFEED_UPDATE
					|| mNotifyData.getFlag() == NotifyFlag.NEWSFEED_ADD) {// 收到朋友圈消息的新增或更新
				NewsFeedEntity temp = (NewsFeedEntity) mNotifyData.getData();
				if (temp != null) {
					// An ineffective feed is dropped even when it matches the one being shown.
					if (!temp.isEffective()) {// 如果是无效消息，则不处理
						return;
					}
					// equals decides whether the update concerns this page. Only then is the field
					// replaced and a redraw requested.
					if (newsFeed != null && newsFeed.equals(temp)) {// 如果是当前的消息，则重新刷新一下界面
						newsFeed = temp;
						uiHandler.sendEmptyMessage(1);
					}
				}
			} else if (mNotifyData.getFlag() == NotifyFlag.NEWSFEED_UPDATE_PRAISE) {// 收到的是点赞数据更新消息
				String data = (String) mNotifyData.getData();
				// The praise list is re-read from the database by msgid, not taken from the
				// notification, and is stored on the current newsFeed.
				if (newsFeed != null && !TextUtils.isEmpty(data)
						&& newsFeed.isTheSameMsgId(data)) {// 判断msgid是否一致
					// 重新查询对应的点赞列表
					ArrayList<PraiseEntity> temp = SocialCircleDBUtils
							.getInstance().queryPraiseList2(data, false);

					newsFeed.setPraiseMsgList(temp);

					uiHandler.sendEmptyMessage(2);

				}
			} else if (mNotifyData.getFlag() == NotifyFlag.NEWSFEED_UPDATE_COMMENT) {// 收到的是评论数据更新消息
				// Same as the praise case, but for the comment list, and the redraw uses message
				// code 3.
				String data = (String) mNotifyData.getData();
				if (newsFeed != null && !TextUtils.isEmpty(data)
						&& newsFeed.isTheSameMsgId(data)) {// 判断msgid是否一致
					// 重新查询对应的评论列表
					ArrayList<CommentEntity> temp = SocialCircleDBUtils
							.getInstance().queryCommentList2(data, false);

					newsFeed.setCommentMsgList(temp);

					uiHandler.sendEmptyMessage(3);
				}
			} else if (mNotifyData.getFlag() == NotifyFlag.NEWSFEED_DELETE_BY_MSGID) {// 收到的是根据msgid删除一条消息
				String data = (String) mNotifyData.getData();
				// Both ids are compared without regard to case. A feed with no msgid is never
				// closed by this branch.
				if (newsFeed != null && newsFeed.hasMsgId()
						&& !TextUtils.isEmpty(data)
						&& newsFeed.getMsgid().equalsIgnoreCase(data)) {
					finish();// 结束当前Activity
				}
			} else if (mNotifyData.getFlag() == NotifyFlag.NEWSFEED_DELETE_BY_MSGTAG) {// 收到的是根据msgtag删除一条消息
				// The same closing rule as the msgid branch, applied to msgtag.
				String data = (String) mNotifyData.getData();
				if (newsFeed != null && newsFeed.hasMsgTag()
						&& !TextUtils.isEmpty(data)
						&& newsFeed.getMsgTag().equalsIgnoreCase(data)) {
					finish();// 结束当前Activity
				}
			}
		}
	}

	/**
	 * Results whose code is not RESULT_OK are ignored entirely. Request 42 comes from openComment
	 * and needs no action. Request 32 from openNewsFeedDetails has no branch here, so its result
	 * is dropped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.logDebug((Object) "CCPlayer", (Object) ("onActivityResult requestCode = " + requestCode
				+ "|resultCode = " + resultCode));
		if (resultCode != RESULT_OK) {// 只处理结果正确的页面操作结果
			return;
		}
		if (requestCode == 42) {// 写评论页面返回，不需要处理
		} else if (requestCode == 43) {
			// For request 43, the extra "type" equal to 1 closes this page. Any other value,
			// including a missing one, which reads as 0, does nothing.
			Bundle bundle = data.getExtras();
			int type = bundle.getInt("type");
			if (type != 0) {
				if (type == 1) {// type为1时结束当前页面
					finish();
				}
			}
		} else if (requestCode == 46 || requestCode == 47 || requestCode == 48 || requestCode == 49) {//分享视频的回调消息
			// Requests 46 to 49 are all handled as share results. "selectedtype" picks a person
			// (1) or a group (2), and any other value, including a missing extra, which reads as
			// 0, does nothing.
			int type = data.getIntExtra("selectedtype", 0);
			if (type == 1) {//选中的是个人，创建临时消息
				// Sending fails with an error toast when the chosen user has no uid or the video
				// has no id. Without a video id, the message would carry nothing to play.
				UserInfoTable temp = (UserInfoTable) data.getSerializableExtra("selecteddata");
				if (temp == null || TextUtils.isEmpty(temp.getUid()) ||
						scVideo == null || !scVideo.hasVideoId()) {
					ToastUtil.showErrorToast(getApplicationContext(), R.string.videoplayer_share_send_failed, Toast.LENGTH_SHORT);
				} else {
					// The message reuses the existing video id, local path, duration and image,
					// and sets upload progress to 100 and upload status to 3. No upload is started
					// here.
					VideoMsgEntity videoMsgEntity = new VideoMsgEntity();
					videoMsgEntity.setVideoid(scVideo.getVideoId());
					videoMsgEntity.setLocalPath(scVideo.getLocalPath());
					videoMsgEntity.setDuration(scVideo.getDuration());
					videoMsgEntity.setImage(scVideo.getImage());
					videoMsgEntity.setTime(System.currentTimeMillis());
					videoMsgEntity.setUploadProgress(100);
					videoMsgEntity.setUploadStatus(3);
					// A person message uses chat type 1, no group id, and the selected user's uid
					// and phone.
					MyCallMessage message = new MyCallMessage(1,
							null, temp.getUid(), temp.getPhone(), "shortvideo", new Gson().toJson(videoMsgEntity));
					// The placeholder call comes before the resend call, and both receive the same
					// message object.
					MessageManager.sendVideoPlaceholder(message);
					MessageManager.resendMessageByType(message, null);
					ToastUtil.showSuccessToast(getApplicationContext(), R.string.videoplayer_share_send, Toast.LENGTH_SHORT);
				}
			} else if (type == 2) {//选中的是群组
				// Same checks as the person branch, but the group must have a group id.
				GroupChatInfoTable temp = (GroupChatInfoTable) data.getSerializableExtra("selecteddata");
				if (temp == null || TextUtils.isEmpty(temp.getGroupId()) ||
						scVideo == null || !scVideo.hasVideoId()) {
					ToastUtil.showErrorToast(getApplicationContext(), R.string.videoplayer_share_send_failed, Toast.LENGTH_SHORT);
				} else {
					VideoMsgEntity videoMsgEntity = new VideoMsgEntity();
					videoMsgEntity.setVideoid(scVideo.getVideoId());
					videoMsgEntity.setLocalPath(scVideo.getLocalPath());
					videoMsgEntity.setDuration(scVideo.getDuration());
					videoMsgEntity.setImage(scVideo.getImage());
					videoMsgEntity.setTime(System.currentTimeMillis());
					videoMsgEntity.setUploadProgress(100);
					videoMsgEntity.setUploadStatus(3);
					// A group message uses chat type 2 and the group id. Unlike the person branch,
					// it uses the current user's uid and phone.
					MyCallMessage message = new MyCallMessage(2,
							temp.getGroupId(), currentUser.getUid(), currentUser.getPhone(), "shortvideo", new Gson().toJson(videoMsgEntity));
					MessageManager.sendVideoPlaceholder(message);
					MessageManager.resendMessageByType(message, null);
					ToastUtil.showSuccessToast(getApplicationContext(), R.string.videoplayer_share_send, Toast.LENGTH_SHORT);
				}
			}
		}
	}

	/**
	 * Routes the five clickable views registered in initViews. Any other view id falls through
	 * with no action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.player_video_return:// 返回按钮被点击
				onBackClicked();
				break;
			case R.id.player_video_more:// 更多按钮被点击
				onMoreClicked();
				break;
			case R.id.player_video_praise:// 点赞被点击
				togglePraise();
				break;
			case R.id.player_video_comment:// 评论被点击
				openComment();
				break;
			case R.id.player_video_commentdetail_layout:// 评论的内容被点击
				openNewsFeedDetails();
				break;
			default:
				break;
		}
	}

	/**
	 * Overridden only to log the call after the normal finish.
	 */
	@Override
	public void finish() {
		super.finish();
		DebugLog.logDebug((Object) "CCPlayer", "finish()");
	}

	/**
	 * The order here matters. initViews must fill the view fields before initByModel sets their
	 * visibility, and initByModel ends by starting playback or loading.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_ccplayer);

		currentUser = UserInfoPrefs.getSimpleUserInfo(this);

		playerEntity = (VideoPlayerEntity) getIntent().getSerializableExtra(
				"VideoPlayerEntity");

		contentResolver = getContentResolver();

		videoManager = new MyCallVideoManager(this, playerListener);


		// Without the intent extra there is nothing to play. The early return also skips
		// registerObserver.
		if (playerEntity == null) {
			finish();
			return;
		}

		initViews();
		initByModel();

		// Runs only after newsFeed and the views are set up.
		registerObserver();

		DebugLog.logDebug((Object) "CCPlayer", "onCreate()");

	}

	/**
	 * Cancels the download unless the manager reports progress value 3, then drops the VideoView
	 * reference and unregisters the observer.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (videoManager != null
				&& videoManager.getDownloadProgress() != 3) {
			videoManager.cancelDownload();
		}

		if (videoView != null) {
			videoView = null;
		}

		unregisterObserver();

		DebugLog.logDebug((Object) "CCPlayer", "onDestroy()");
	}

	/**
	 * Pausing shows the pause icon through setPlayStatus(PAUSE), so the user sees the video was
	 * interrupted rather than idle.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
			setPlayStatus(VideoPlayStatus.PAUSE);
		}

		// 如果当前正在下载，则交给子线程处理
		if (videoManager != null && videoManager.getDownloadProgress() == 1) {
			// When the manager reports progress value 1, a DeferredPlayerTask runs on a new thread
			// and the screen drops back to IDLE.
			new Thread(new DeferredPlayerTask(this)).start();
			setPlayStatus(VideoPlayStatus.IDLE);
		}

		DebugLog.logDebug((Object) "CCPlayer", "onPause()");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		DebugLog.logDebug((Object) "CCPlayer", "onRestart()");
	}

	/**
	 * Clears isPaused before the check, so a play request that follows is no longer refused.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;// 页面处于后台的状态也从true变成false
		DebugLog.logDebug((Object) "CCPlayer", "onResume()");
		// Restarts the download only when the manager reports progress value 2 and loading was not
		// aborted.
		if (videoManager != null && videoManager.getDownloadProgress() == 2 && !loadingAborted) {
			videoManager.startDownload();
			setPlayStatus(VideoPlayStatus.LOADING);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		DebugLog.logDebug((Object) "CCPlayer", "onStart()");
	}

	@Override
	protected void onStop() {
		super.onStop();
		DebugLog.logDebug((Object) "CCPlayer", "onStop()");
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// Looks up every view once. The loading bar, progress text, play button, date labels, more
		// button and bottom bar all start hidden until initByModel shows what its model needs.
		topLayout = (RelativeLayout) findViewById(R.id.player_video_top_layout);
		returnButton = (ImageView) findViewById(R.id.player_video_return);
		titleDayAndMonth = (TextView) findViewById(R.id.player_video_title_dayandmonth);
		titleMinAndSec = (TextView) findViewById(R.id.player_video_title_minandsec);
		moreButton = (ImageView) findViewById(R.id.player_video_more);

		middleLayout = (RelativeLayout) findViewById(R.id.player_video_middle_layout);

		videoView = (VideoView) findViewById(R.id.cc_player_video);
		loadingBar = (ProgressBar) findViewById(R.id.cc_player_video_loading);
		loadingBar.setVisibility(View.GONE);
		loadingProcessText = (TextView) findViewById(R.id.cc_player_video_loading_process);
		loadingProcessText.setVisibility(View.GONE);
		playButton = (ImageView) findViewById(R.id.cc_player_video_playbutton);
		playButton.setVisibility(View.GONE);

		bottomLayout = (RelativeLayout) findViewById(R.id.player_video_bottom_layout);
		praiseButton = (ImageView) findViewById(R.id.player_video_praise);
		commentButton = (ImageView) findViewById(R.id.player_video_comment);
		commentDetailLayout = (LinearLayout) findViewById(R.id.player_video_commentdetail_layout);
		praiseNumText = (TextView) findViewById(R.id.player_video_praise_num);
		commentNumText = (TextView) findViewById(R.id.player_video_comment_num);

		returnButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		commentDetailLayout.setOnClickListener(this);

		titleDayAndMonth.setVisibility(View.GONE);
		titleMinAndSec.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);

		// Sizes the player as a square from the display width. For example, a 1080-pixel-wide
		// screen gives a 1080 by 1080 VideoView.
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
		params.width = width;
		params.height = width;// 高度也取屏幕宽度，播放区域为正方形
		videoView.setLayoutParams(params);
	}

	/**
	 * 根据播放model来决定如何初始化播放器布局
	 *
	 */
	final void initByModel() {
		// Resets loadingAborted for the new video, applies the layout for the model, and then
		// always calls initPlayer. A model with no case keeps the defaults from initViews.
		scVideo = playerEntity.getVideo();
		loadingAborted = false;
		switch (playerEntity.getModel()) {
			case NORMAL:// 正常独立播放视频的界面，则只显示最上面的关闭按钮
				// The top bar gets an opaque black background (ARGB 0xff000000), and only the
				// return button stays visible.
				topLayout.setBackgroundColor(0xff000000);
				returnButton.setVisibility(View.VISIBLE);
				// 其它的都不显示
				titleDayAndMonth.setVisibility(View.GONE);
				titleMinAndSec.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				break;
			case SOCIAL:// 朋友圈消息的视频播放显示
				initSocialModel();
				break;
			case HOMEPAGE_USER:// 个人主页消息的视频播放显示
				initHomepageUserModel();
				break;
			case HOMEPAGE_FRIEND:// 好友主页消息的视频播放显示
				initHomepageFriendModel();
				break;
			case FAVORITE:// 收藏消息的视频播放显示
				initFavoriteModel();
				break;
			case MSG:// 点对点消息or群组消息的视频播放显示
				initMsgLayout();
				break;
		}

		// 初始化布局和基础数据完成后，就可以进行播放器本身初始化操作了
		initPlayer();
	}

	/**
	 * 当返回按钮被点击的时候
	 *
	 */
	private void onBackClicked() {
		finish();
	}

	/**
	 * 当更多按钮被点击的时候
	 *
	 */
	private void onMoreClicked() {
		// The more button is hidden for NORMAL and FAVORITE, so those models have no case here.
		switch (playerEntity.getModel()) {
			case SOCIAL:// 朋友圈视频，根据消息的发送者决定显示哪个菜单
				// The feed owner's uid is compared with the current user's without regard to case,
				// to choose between the own-item menu and the friend's menu.
				if (newsFeed.getUid().equalsIgnoreCase(currentUser.getUid())) {// 如果是自己的消息
					showHomepageUserMenu();// 复用个人主页的菜单
				} else {// 如果不是自己的消息
					showHomepageFriendMenu();// 复用好友个人主页的菜单
				}
				break;
			case HOMEPAGE_USER:// 个人主页的菜单
				showHomepageUserMenu();
				break;
			case HOMEPAGE_FRIEND:// 好友个人主页的菜单
				showHomepageFriendMenu();
				break;
			case MSG:// 弹出对应消息显示的menu
				showMsgMenu();
				break;
		}
	}

	/**
	 * 首次加载
	 *
	 */
	private void initSocialModel() {

		// The social layout shows only the return and more buttons. Whether more is enabled is
		// decided by updateSocialMoreButton.
		newsFeed = (NewsFeedEntity) playerEntity.getData();
		// 更多按钮和返回按钮显示
		moreButton.setVisibility(View.VISIBLE);
		returnButton.setVisibility(View.VISIBLE);

		// 时间字符串不显示
		titleDayAndMonth.setVisibility(View.GONE);
		titleMinAndSec.setVisibility(View.GONE);
		// 底部布局不显示
		bottomLayout.setVisibility(View.GONE);
		updateSocialMoreButton();
	}

	/*
	根据消息状态刷新更多按钮
	 */
	private void updateSocialMoreButton() {
		// The comment mentions only the msgid, but the code also requires the feed's video to be
		// present with status 0. Otherwise the button is shown but disabled.
		if (newsFeed != null && newsFeed.hasMsgId() && newsFeed.getVideo()!=null
				&& newsFeed.getVideo().getStatus()==0) {// 只有拥有msgid的消息才能有更多操作
			moreButton.setEnabled(true);
		} else {
			moreButton.setEnabled(false);
		}
	}

	/**
	 * 首次加载
	 *
	 */
	private void initHomepageUserModel() {

		// Shows the date labels and the bottom praise and comment bar, then fills them in through
		// refreshHomepageUser.
		newsFeed = (NewsFeedEntity) playerEntity.getData();
		returnButton.setVisibility(View.VISIBLE);
		// 时间字符串可以显示
		titleDayAndMonth.setVisibility(View.VISIBLE);
		titleMinAndSec.setVisibility(View.VISIBLE);
		// 更多按钮和点赞可以显示
		moreButton.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);

		refreshHomepageUser();
	}

	/**
	 * 刷新
	 *
	 */
	private void refreshHomepageUser() {

		// The first check sets moreButton from the msgid and video status. updateCommentView and
		// updatePraiseView then each reset it from canCommentAndPraise, and updatePraiseView runs
		// last, so its result is the one that stays.
		titleDayAndMonth.setText(IUtil.formatDayAndMonth(this,
				newsFeed.getCreateTime()));
		titleMinAndSec.setText(IUtil.formatMinAndSec(newsFeed
				.getCreateTime()));
		if (newsFeed != null && newsFeed.hasMsgId() &&
				newsFeed.getVideo()!=null && newsFeed.getVideo().getStatus()==0) {// 只有拥有msgid的消息才能有更多操作
			moreButton.setEnabled(true);
		} else {
			moreButton.setEnabled(false);
		}

		updateCommentView();
		updatePraiseView();

	}

	/**
	 * 首次加载
	 *
	 */
	private void initHomepageFriendModel() {

		// Same layout as the user's own page, but without the msgid check. Here updateCommentView
		// runs last, so its canCommentAndPraise result decides whether moreButton is enabled.
		newsFeed = (NewsFeedEntity) playerEntity.getData();
		returnButton.setVisibility(View.VISIBLE);
		// 时间字符串可以显示
		titleDayAndMonth.setVisibility(View.VISIBLE);
		titleMinAndSec.setVisibility(View.VISIBLE);
		// 更多按钮和点赞可以显示
		moreButton.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);

		titleDayAndMonth.setText(IUtil.formatDayAndMonth(this,
				newsFeed.getCreateTime()));
		titleMinAndSec.setText(IUtil.formatMinAndSec(newsFeed
				.getCreateTime()));

		updatePraiseView();
		updateCommentView();

	}

	/**
	 * 首次加载
	 *
	 */
	private void initFavoriteModel() {

		// The favorite layout shows only the return button and the date labels. The time comes
		// from the FavoriteEntity, not from a news feed.
		returnButton.setVisibility(View.VISIBLE);
		// 时间字符串可以显示
		titleDayAndMonth.setVisibility(View.VISIBLE);
		titleMinAndSec.setVisibility(View.VISIBLE);
		// 更多按钮和底部布局不显示
		moreButton.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);

		favorite = (FavoriteEntity) playerEntity.getData();
		updateFavoriteTime();

	}

	/**
	 * 更新收藏消息显示时间的方法
	 *
	 */
	private void updateFavoriteTime() {
		// Formats the same creation time twice: once as day and month, and once as minutes and
		// seconds.
		titleDayAndMonth.setText(IUtil.formatDayAndMonth(this,
				favorite.getCreateTime()));
		titleMinAndSec.setText(IUtil.formatMinAndSec(favorite
				.getCreateTime()));
	}

	/**
	 * 网络请求的返回结果，删除消息成功后关闭页面
	 */
	@Override
	public void onNetResult(int requestCode, int resultCode,
			HttpRequest2 request, Object data, int pageTag, int index,
			Object tag) {
		// Only request 403 is handled. The page closes when the reply is a NewsFeedEntity whose
		// code is "200", compared without regard to case.
		super.onNetResult(requestCode, resultCode, request, data, pageTag,
				index, tag);
		if (requestCode == 403) {
			if (data != null
					&& (data instanceof NewsFeedEntity)
					&& ((NewsFeedEntity) data).getCode().equalsIgnoreCase(
					"200")) {// 返回成功，关闭页面
				finish();
			}
		}
	}

	/**
	 * 初始化播放器相关的配置及监听事件方法
	 */
	private void initPlayer() {
		// Stops any playback still running, resets to IDLE, and attaches touch, error, prepared
		// and completion listeners. It then plays the entity's local file when hasEfectLocalVideo
		// allows it, and otherwise loads by video id. A null scVideo passes null, which leads to
		// the error dialog.
		DebugLog.logDebug((Object) "CCPlayer", "initVideoPlayerLayout()");

		if (videoView != null && videoView.isPlaying()) {
			videoView.stopPlayback();
		}

		setPlayStatus(VideoPlayStatus.IDLE);
		// 设置监听器，包括触摸监听、错误监听、准备监听等
		videoView.setOnTouchListener(touchListener);
		videoView.setOnErrorListener(new PlaybackErrorListener(this));

		videoView.setOnPreparedListener(new PlayerPreparedListener(this));

		videoView.setOnCompletionListener(new PlayerCompletionListener(this));

		// 检测videoentity中是否存在本地文件/vid，并启动相应的动作
		if (scVideo != null && scVideo.hasEfectLocalVideo()) {
			startVideoPlaying2(scVideo.getLocalPath());
			return;
		}

		startVideoLoading2(scVideo != null ? scVideo.getVideoId() : null);
	}

	/**
	 * 渲染并设置播放状态对应的显示内容
	 *
	 * @param status
	 */
	void setPlayStatus(VideoPlayStatus status) {
		// Maps each state to widget visibility. IDLE and PAUSE show the play button with the play
		// or pause icon. LOADING clears the text and shows the spinner. PLAY hides everything. It
		// touches views, so it must run on the UI thread.
		playStatus = status;
		switch (status) {
			case IDLE:
				loadingProcessText.setVisibility(View.GONE);
				loadingBar.setVisibility(View.GONE);
				playButton.setImageResource(R.drawable.icon_videoplayer_play);
				playButton.setVisibility(View.VISIBLE);
				break;
			case PAUSE:
				loadingProcessText.setVisibility(View.GONE);
				loadingBar.setVisibility(View.GONE);
				playButton.setImageResource(R.drawable.icon_videoplayer_pause);
				playButton.setVisibility(View.VISIBLE);
				break;
			case LOADING:
				loadingProcessText.setText("");
				loadingProcessText.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.VISIBLE);
				playButton.setVisibility(View.GONE);
				break;
			case PLAY:
				loadingProcessText.setVisibility(View.GONE);
				loadingBar.setVisibility(View.GONE);
				playButton.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 更新收藏状态
	 */
	void saveFavorite(FavoriteEntity entity, NewsFeedEntity feed) {
		// Passes every field of the favorite, together with the related feed, to the contact
		// manager in one update call.
		getContactManager().updateFavorite(entity.getFavoriteTag(), entity.getSrcType(), entity.getRuid(),
				entity.getMsgid(), entity.getCreateTime(), entity.getFavoriteFlag(), entity.getContent(), feed);
	}

	/**
	 * 存储视频到系统相册
	 */
	void downloadVideo(SCVideoEntity entity) {
		// Saving runs on its own thread through SaveVideoTask.
		if (!isSaving) {
			new Thread(new SaveVideoTask(this, entity)).start();
		}
	}

	/**
	 * Shows nothing while the page is paused. The dialog cannot be cancelled, so it closes only
	 * through the "iknown" button.
	 */
	void showErrorDialog(String message) {
		if (!isPaused) {
			AlertDialog.Builder builder = IUtil.createDialogBuilder(this);
			builder.setTitle(message);
			builder.setPositiveButton(R.string.iknown,
					new CancelDialogListener2(this));
			builder.setCancelable(false);
			builder.show();
		}
	}

	/**
	 * Field initializers run when the activity is constructed, so the listener already exists when
	 * initPlayer attaches it.
	 */
	private View.OnTouchListener touchListener = new PlayerTouchListener(this);

	/**
	 * The page tag goes to the share screen as "pagetag". Its result comes back to
	 * onActivityResult under the given request code.
	 */
	final void shareToMessage(int pageTag, int requestCode) {//分享到消息
		Intent intent = new Intent(this, ShareToMessageActivity.class);
		intent.putExtra("pagetag", pageTag);
		startActivityForResultWithAnim(intent, requestCode,
				R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}

	/**
	 * 开始播放视频
	 */
	void startVideoPlaying2(String param) {
		// An empty path, or a paused page, leaves the player IDLE. Otherwise playback starts with
		// no media controller, but the status is set to LOADING: this method never sets PLAY.
		DebugLog.logDebug((Object) "CCPlayer", (Object) ("startVideoPlaying() param = " + param + "|isPause = " + isPaused));
		if (TextUtils.isEmpty(param) || isPaused) {
			DebugLog.logWarn("CCPlayer",
					"Start playing video failed, param is "
							+ param);
			setPlayStatus(VideoPlayStatus.IDLE);
			return;
		}
		videoView.setVideoPath(param);
		videoView.requestFocus();
		videoView.start();
		videoView.setMediaController(null);
		setPlayStatus(VideoPlayStatus.LOADING);
	}

	/**
	 * 开始视频加载
	 */
	void startVideoLoading2(String vid) {
		// Shows LOADING first. An empty vid shows the missing-video dialog and drops back to IDLE.
		setPlayStatus(VideoPlayStatus.LOADING);
		DebugLog.logDebug((Object) "CCPlayer", (Object) ("startVideoLoading() vid = " + vid));
		if (TextUtils.isEmpty(vid)) {
			DebugLog.logError("CCPlayer",
					"Start video loading failed,vid(" + vid
							+ ")");
			showErrorDialog(getString(R.string.videoplayer_failed_not_exist));
			setPlayStatus(VideoPlayStatus.IDLE);
			return;
		}
		//初始化视频id和缓存文件路径变量
		videoId = vid;
		// A cache file must exist, be a readable regular file and be non-empty before its size is
		// considered.
		cachePath = CacheManager.getCachedFilePath(videoId, CacheFileType.VIDEO);
		if (TextUtils.isEmpty(cachePath)) {//说明没有缓存
		} else {//说明有缓存，检查缓存文件
			File video = new File(cachePath);
			if (video.exists() && video.isFile() && video.canRead()
					&& video.length() > 0) {
				DebugLog.logDebug(
						(Object) "CCPlayer",
						(Object) ("startVideoLoading() cache exist = "
								+ video.length()));
				// 如果缓存存在并且比较大的话，则直接播放
				if (video.length() > 80000) {
					// A cached file larger than 80000 bytes is played directly. For example,
					// 120000 bytes plays from the cache, while 50000 bytes is deleted below and
					// downloaded again.
					startVideoPlaying2(cachePath);
					return;
				}
				CacheManager.deleteFile(videoId,CacheFileType.VIDEO);
			}
		}
		// The download target is always the video cache directory plus the vid, whatever path the
		// cache lookup returned.
		cachePath = IUtil.getVideoCacheDir() + vid;
		videoManager.prepareDownload(vid, cachePath, scVideo.getMediaSrcType());
		videoManager.startDownload();//使用下载管理器来进行下载

		DebugLog.logDebug((Object) "CCPlayer", (Object) ("startVideoLoading() mCurrentLoadingFilePath = " + cachePath));
	}




	/*
	把视频文件登记到系统媒体库
	 */
	final void registerVideo(String path) {
		// Only an existing regular file is registered. It is entered in the external video table
		// with an mp4 MIME type, its file name, its size and the current time as date taken.
		File file = new File(path);
		if (file.exists() && file.isFile()) {
			long dateTaken = System.currentTimeMillis();
			// The capacity of 6 matches the six values put below.
			ContentValues values = new ContentValues(6);
			values.put(MediaStore.Video.Media.TITLE, "MyCall"
					+ IUtil.formatTime(dateTaken));
			values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
			values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
			values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
			values.put(MediaStore.Video.Media.DATA, path);
			values.put(MediaStore.Video.Media.SIZE, file.length());

			Uri uri = Uri
					.parse("content://media/external/video/media");
			// An insert failure is only logged, so the caller is never told that registration
			// failed.
			try {
				contentResolver.insert(uri, values);
			} catch (Exception e) {
				DebugLog.logError("CCPlayer", "registerVideo failed : " + path + ", " + e.toString());
			}

		}
	}

	/**
	 * 消息过来的时候初始化界面的方法
	 */
	private void initMsgLayout() {

		// Shows return and more buttons and hides the time and bottom bar. chatMessage stays null
		// unless the data is a ChatMessageBaseEntity.
		moreButton.setVisibility(View.VISIBLE);
		returnButton.setVisibility(View.VISIBLE);

		// 时间字符串不显示
		titleDayAndMonth.setVisibility(View.GONE);
		titleMinAndSec.setVisibility(View.GONE);
		// 底部布局不显示
		bottomLayout.setVisibility(View.GONE);

		if (playerEntity.getData() != null
				&& playerEntity.getData() instanceof ChatMessageBaseEntity) {
			chatMessage = (ChatMessageBaseEntity) playerEntity.getData();
		}
		updateMsgButtonState();
	}

	/**
	 * The more button is enabled only when the video has an id and either there is no chat message
	 * or its state is 2. A null chatMessage therefore counts as allowed.
	 */
	private void updateMsgButtonState() {
		// 只有视频有id，并且没有消息实体或者消息状态为2时，才能进行更多操作
		if (scVideo.hasVideoId() && (chatMessage == null || chatMessage.getMsgState() == 2)) {
			moreButton.setEnabled(true);
		} else {
			moreButton.setEnabled(false);
		}
	}

	/**
	 * 更新点赞布局显示内容
	 *
	 */
	final void updatePraiseView() {

		// 设置点赞和评论显示状态
		if (newsFeed != null && newsFeed.canCommentAndPraise()) {
			// Praise and more are enabled together only when the feed allows both praising and
			// commenting.
			praiseButton.setEnabled(true);
			moreButton.setEnabled(true);// 如果当前消息可以被点赞操作和评论操作，则可以有更多操作
		} else {
			praiseButton.setEnabled(false);
			moreButton.setEnabled(false);
		}

		// The count comes from the effective praise list filtered for the current user. The
		// praised icon appears only when that list is non-empty and the user has praised, so an
		// empty list always shows "0" and the unpraised icon.
		ArrayList<PraiseEntity> praiseMsgList = newsFeed
				.getEffectivePraiseList(this, currentUser);
		if (praiseMsgList != null && praiseMsgList.size() > 0) {// 如果有该值，则说明有点赞对象
			praiseNumText.setText(praiseMsgList.size() + "");

			// 如果我点过赞，则显示已点赞的图标
			if (newsFeed.isPraised(currentUser.getUid())) {
				praiseButton.setImageResource(R.drawable.icon_praise);
			} else {
				praiseButton.setImageResource(R.drawable.icon_praise_none);
			}
		} else {
			praiseNumText.setText("0");
			praiseButton.setImageResource(R.drawable.icon_praise_none);
		}

	}

	/**
	 * 更新评论布局显示内容
	 *
	 */
	final void updateCommentView() {

		// 设置评论显示状态
		if (newsFeed != null && newsFeed.canCommentAndPraise()) {
			// Applies the same enabling rule as updatePraiseView to the comment and more buttons.
			commentButton.setEnabled(true);
			moreButton.setEnabled(true);// 如果当前消息可以被点赞操作和评论操作，则可以有更多操作
		} else {
			commentButton.setEnabled(false);
			moreButton.setEnabled(false);
		}

		ArrayList<CommentEntity> commentMsgList = newsFeed
				.getEffectiveCommentMsgList(this, currentUser);

		// The comment icon is always the unfilled one. Only the number changes, and an empty or
		// null list shows 0.
		commentButton.setImageResource(R.drawable.icon_comment_none);
		if (commentMsgList != null && commentMsgList.size() > 0) {// 有评论时显示评论数
			commentNumText.setText(commentMsgList.size() + "");
		} else {
			commentNumText.setText(0 + "");
		}
	}

	/**
	 * 菜单-显示用户自己操作功能
	 */
	private void showHomepageUserMenu() {
		// Menu entries come from an array resource, and the chosen index is handled by
		// VideoActionClickListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_select);
		builder.setItems(R.array.homepage_user_video_more,
				new VideoActionClickListener(this));
		builder.show();
	}

	/**
	 * 显示删除消息的确认对话框
	 */
	final void showDeleteDialog() {
		// OK goes to RemoveMessageClickListener and cancel to DismissDialogListener.
		AlertDialog.Builder builder = IUtil.createDialogBuilder(this);
		builder.setTitle(R.string.videoplayer_dlg_title_newsfeed_delete);
		builder.setPositiveButton(R.string.base_ok,
				new RemoveMessageClickListener(this));
		builder.setNegativeButton(R.string.base_cancel,
				new DismissDialogListener(this));
		builder.show();
	}

	/**
	 * 菜单-好友视频的更多操作
	 */
	private void showHomepageFriendMenu() {// 只对他人的有效消息显示
		// Opens nothing unless the feed is effective and belongs to another user. The SOCIAL path
		// in onMoreClicked already checks ownership, so this repeats that check.
		if (newsFeed != null && newsFeed.isEffective()
				&& currentUser != null
				&& !currentUser.getUid().equalsIgnoreCase(newsFeed.getUid())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dialog_select);
			builder.setItems(R.array.homepage_friend_video_more,
					new VideoOptionsClickListener(this));
			builder.show();
		}
	}

	/**
	 * 消息页面更多按钮菜单
	 */
	private void showMsgMenu() {
		// Opens nothing when the video has no id.
		if (scVideo.hasVideoId()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dialog_select);
			builder.setItems(R.array.msg_video_more, new VideoMenuClickListener(this));
			builder.show();
		}
	}

	/**
	 * 点赞或者取消点赞按钮被点击的时候的时候
	 *
	 */
	private void togglePraise() {
		// Sends the opposite of the current praise state to the feed owner found by getMsgUser,
		// passing -1 and the feed's display type and tag unchanged. This method changes no view
		// itself.
		UserSimpleteInfoEntity messageUser = newsFeed.getMsgUser(this,
				currentUser.getUid());
		if (newsFeed.isPraised(currentUser.getUid())) {// 如果当前已经点过赞，则执行取消点赞的操作
			getContactManager().sendPraise(messageUser.getUid(),
					newsFeed.getMsgid(), false, messageUser.getPhone(),
					-1, newsFeed.getSocialCircleMessageDisplayType(),
					newsFeed.getSocialCircleMessageDisplayTag());
		} else {// 执行点赞的操作
			getContactManager().sendPraise(messageUser.getUid(),
					newsFeed.getMsgid(), true, messageUser.getPhone(),
					-1, newsFeed.getSocialCircleMessageDisplayType(),
					newsFeed.getSocialCircleMessageDisplayTag());
		}

	}

	/**
	 * 打开评论的页面
	 *
	 */
	private void openComment() {

		// 打开写评论的页面
		Intent intent = new Intent(this, SendCommentActivity.class);
		// Opens the comment screen with request code 42, which onActivityResult accepts but does
		// nothing with.
		intent.putExtra("newsfeedentity", newsFeed);
		startActivityForResultWithAnim(intent, 42, R.anim.anim_bottom_in,
				R.anim.anim_alpha_out);
	}

	/**
	 * 打开详情的操作
	 */
	private void openNewsFeedDetails() {
		// Passes the feed to the details screen under the same "newsfeedentity" key that
		// openComment uses.
		Intent intent = new Intent(this, NewsFeedDetailsActivity.class);
		intent.putExtra("newsfeedentity", newsFeed);
		startActivityForResult(intent, 32);
	}

}
