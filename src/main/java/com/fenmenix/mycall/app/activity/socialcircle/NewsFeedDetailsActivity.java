/*
 * Shows one social-circle post in full, with its author, text, photos, voice or video, date and
 * location, and lets the user like it, comment on it, reply to comments and delete their own posts
 * or comments. onCreate reads the post from the launching intent, builds the views in initViews
 * and fills them in initData2; later changes come back through onNetResult and onDataLoaded, which
 * redraw the like and comment areas. The fields newsFeed, msgUser, currentUser and currentComment
 * are shared by every handler, and currentComment is the draft that the bottom input bar sends.
 * The voice player reports back through the PlayerListener callbacks, which start or reset the
 * voice animation. Leaving goes through returnWithResult, which hands the possibly updated post
 * and the caller's list position back as the activity result.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.PhotoBrowse;
import com.fenmenix.mycall.app.adapter.CommentAdapter;
import com.fenmenix.mycall.app.adapter.PraiseAdapter;
import com.fenmenix.mycall.app.adapter.SocialPhotoAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.PlayerListener;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.app.manager.VoicePlayer;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.LinkTextHelper;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.dao.NotifyData;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils.NotifyFlag;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity.PhotoBrowserType;
import com.fenmenix.mycall.entity.PraiseEntity;
import com.fenmenix.mycall.entity.SCAudioEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.CommentInputBar;
import com.fenmenix.mycall.widget.CustomGridView;
import com.fenmenix.mycall.widget.NoneAutoHeightListView;
import com.fenmenix.mycall.widget.ScrollPositionListener;
import com.fenmenix.mycall.widget.SizeChangedScrollView;

import java.util.ArrayList;

/**
 * 查看单条新鲜事的界面，显示新鲜事数据(头像，发表人，发表时间、新鲜事内容)，对新鲜事进行点赞和评论，对赞和评
 * 论进行删除操作
 */
public class NewsFeedDetailsActivity extends BaseActivity implements OnClickListener, OnLongClickListener,
		OnTouchListener,OnScrollListener,OnItemClickListener,OnItemLongClickListener,PlayerListener,
		ScrollPositionListener {
	
	/** 被评论的人在列表中的位置*/
	int commentPosition = 0;
	
	/** 播放动画*/
	AnimationDrawable voicePlayAnimation;
	
	private RelativeLayout topBarLayout;

	private TextView topTitleView;

	private ImageView topBackButton;

	private LinearLayout retryLayout;

	private TextView retryTextView;

	private Button retryButton;

	private SizeChangedScrollView scrollView;

	private LinearLayout newsFeedLayout;

	private ImageView headView;

	private TextView nameView;

	private TextView deleteView;

	private TextView tagView;

	private TextView contentView;

	private TextView showAllView;

	private CustomGridView photoGrid;

	private ImageView singlePhotoView;

	private RelativeLayout picVoiceLayout;

	private ImageView singlePicView;

	private FrameLayout voiceLayout;
	
	ImageView voiceAnimView;

	ProgressBar voiceLoadingBar;

	private TextView voiceDurationView;

	private RelativeLayout videoLayout;

	private ImageView videoImageView;

	private TextView videoStatusView;

	private TextView videoDurationView;

	private TextView dateView;

	private TextView locationView;

	private TextView controlView;

	private LinearLayout praiseCommentLayout;
	
	private TextView praiseView;
	
	private TextView commentView;
	
	private LinearLayout praiseLayout;
	
	private CustomGridView praiseHeadGrid;
	
	NoneAutoHeightListView commentListView;
	
	CommentInputBar commentBar;
	
	CommentAdapter commentAdapter;//用于评论列表
	
	private SocialPhotoAdapter photoAdapter;
	
	private PraiseAdapter praiseHeadAdapter;	

	/**
	 * 新鲜事评论列表
	 */
	private ArrayList<CommentEntity> commentList;
	
	/**
	 * 新鲜事所属的用户信息
	 */
	private UserSimpleteInfoEntity msgUser;
	
	/**
	 * 正在处理的新鲜事
	 */
	NewsFeedEntity newsFeed;
	
	/**
	 * 当前用户信息
	 */
	UserSimpleteInfoEntity currentUser;

	/**
	 * Draft comment that onCommentSend fills with text and sends; it comes from the
	 * "commententity" extra or is rebuilt by onCommentViewClick2, and its target user decides
	 * whether it is a reply.
	 */
	private CommentEntity currentComment;

	/**
	 * 复制黏贴板
	 */
	ClipboardManager clipboard;
	
	/**
	 * 语音播放器
	 */
	VoicePlayer voicePlayer;

	/**
	 * 新鲜事图片显示ImageOptions
	 */
	private ImageOptions photoImageOptions;

	/**
	 * 新鲜事头像显示ImageOptions
	 */
	private ImageOptions headImageOptions;

	/**
	 * 是否正在播放语音
	 */
	boolean voicePlaying = false;
	
	/**
	 * 是否保持点赞与评论按钮区显示
	 */
	boolean keepCommentBarOpen=false;

	/**
	 * Position of this post in the caller's list, read from the "parentposition" extra and sent
	 * back unchanged in returnWithResult; it stays -1 when the extra is missing.
	 */
	private int parentPosition=-1;
	
	/**
	 * True while the post text is shown in full; initContentViewDisplay2 sets it from the line
	 * count and onShowAllViewClick flips it on each tap.
	 */
	boolean contentExpanded=false;
	
	/**
	 * 消息处理器
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler=new NewsFeedDetailsHandler(this);

	/**
	 * 地址点击事件
	 */
	OnClickListener locationClickListener=new NewsFeedLocationClickListener(this);

	/**
	 * 重试点击事件
	 */
	OnClickListener retryClickListener=new NewsFeedRetryClickListener(this);
	
	/**
	 * 返回按钮点击事件
	 */
	OnClickListener topBarBackListener = new NewsFeedButtonClickListener(this);

	/**
	 * 跳转到主页
	 */
	private void jumpToHomePage2(int model, UserSimpleteInfoEntity person) {
		// The model passed on is 0 for the current user's own page and 1 for someone else's page,
		// where the person is also sent as the "friend" extra.
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "jumpToHomePage() model = " + (model == 0 ? "MODEL_USER" : "MODEL_FRIEDN"));
		}
		Intent intent = new Intent(this, UserHomePageActivity.class);
		intent.putExtra("model", model);
		// The flag makes the home page start in a new task rather than being stacked above this
		// screen in the usual way.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (person != null) {
			intent.putExtra("friend", person);
		}
		startActivity(intent);
	}

	/**
	 * 初始化新鲜事文本，超过最大行数时折叠
	 */
	private void initContentViewDisplay2(SpannableString newsFeedText) {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "initContentViewDisplay()");
		}
		// Empty text hides both the text view and the show-all link in the else branch, so no fold
		// link is left over.
		if (!TextUtils.isEmpty(newsFeedText)) {
			showAllView.setTag(contentView);
			showAllView.setOnClickListener(this);
			contentView.setVisibility(View.VISIBLE);
			showAllView.setVisibility(View.GONE);
			// The view is first reset to unlimited, unellipsized lines so getLineCount below
			// reports the full length of the new text rather than a length left folded by an
			// earlier call.
			contentView.setEllipsize(null);
			contentView.setSingleLine(false);
			contentExpanded=true;
			contentView.setText(newsFeedText);
			showAllView.setText(R.string.newsfeeddetails_all);
			// getLineCount is 0 until the view has been laid out, so a first call made during
			// onCreate usually takes the deferred branch further down.
			if (contentView.getLineCount() > 0) {
				// Text longer than MyCallConfig.maxPictures lines is cut to that many lines with
				// an ellipsis and the show-all link appears; for example, 12 lines against a limit
				// of 6 show 6 lines and leave contentExpanded false.
				if (contentView.getLineCount() > MyCallConfig.maxPictures) {
					contentView.setMaxLines(MyCallConfig.maxPictures);
					contentView.setEllipsize(TextUtils.TruncateAt.END);
					showAllView.setVisibility(View.VISIBLE);
					contentExpanded = false;
				} else {
					contentExpanded = true;
					showAllView.setVisibility(View.GONE);
				}
				// Link spans are added only once the line count is known; the deferred branch
				// leaves that step to ExpandTextHandler.
				LinkTextHelper.applyUrlSpans(this, contentView,0x02, newsFeed);
			} else {
				// 行数尚未计算出来时，等布局完成后再处理
				TextView delayedMsgTextView = contentView;
				TextView delayedMsgShowAllTextView = showAllView;
				ExpandTextHandler targetHandler = new ExpandTextHandler(this, delayedMsgTextView,
						delayedMsgShowAllTextView);
				// Posting the runnable to the text view makes it run after the pending layout
				// pass, when a real line count can be read.
				contentView.post(new DelayedMessageRunnable(this, targetHandler));
			}
		} else {
			contentView.setText("");
			contentView.setVisibility(View.GONE);
			showAllView.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载图片
	 */
	private void loadImage(ImageView imageView, String imageUrl, ImageOptions imageOption, boolean isSinglePicture) {
		// The size listener gets isSinglePicture so it can treat the lone 160dp photo differently
		// from grid and thumbnail images; only initPhotoViewLayout2's one-photo path passes true.
		CacheImageLoader.getInstance(this).loadImageWithOptionsListener(imageView, imageUrl, imageOption, new NewsFeedImageSizeListener(this,isSinglePicture));
	}

	/**
	 * 初始化视频
	 */
	private void initVideoViewLayout(SCVideoEntity msgVideo) {
		int videoStatus;
		// A null video hides the whole video block and attaches no click listeners.
		if (msgVideo == null) {
			videoLayout.setVisibility(View.GONE);
		} else {
			videoLayout.setVisibility(View.VISIBLE);
			if (msgVideo.hasVideoImage()) {
				loadImage(videoImageView, msgVideo.getImage(), photoImageOptions, false);
			} else {
				videoImageView.setImageResource(R.drawable.bg_default_pic);
			}
			// A post that timed out or was never synced gets no status label, whatever status the
			// video reports.
			if (newsFeed != null && newsFeed.isTringTimeoutOrUnsync()) {
				// 上传或同步超时或未同步，不需要显示状态
				videoStatusView.setVisibility(View.GONE);
			} else {
				videoStatus = msgVideo.getStatus();
				// Status 3 shows the wait label, 4 shows the fail label, and every other value
				// hides the label.
				switch (videoStatus) {
				case 3:
					videoStatusView.setVisibility(View.VISIBLE);
					videoStatusView.setText(R.string.videostatus_wait);
					break;
				case 4:
					videoStatusView.setVisibility(View.VISIBLE);
					videoStatusView.setText(R.string.videostatus_fail);
					break;
				default:
					videoStatusView.setVisibility(View.GONE);
					break;
				}
			}
			// The duration is formatted from seconds, so a video of 75 seconds gets its text from
			// IUtil.formatSeconds(75).
			videoDurationView.setText(IUtil.formatSeconds(msgVideo.getDuration()));
			videoLayout.setOnClickListener(new VideoPlayClickListener(this,msgVideo));
			videoLayout.setOnLongClickListener(new VideoLongClickListener(this,msgVideo));
		}
	}
	
	
	/**
	 * 发送评论
	 * 
	 * @param comment
	 */
	void onCommentSend(String comment) {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "afterCommentSendButtonClick() content = " + comment);
		}
		// With no draft yet, a fresh top-level comment is built first so currentComment is not
		// null when the text is set on it below.
		if (currentComment == null) {
			onCommentViewClick2(null);
		}
		currentComment.setContent(comment);
		sendCommentEntity(currentComment);
	}

	/**
	 * 初始化点赞头像列表
	 */
	private void initPraiseHeadViewLayout2(ArrayList<PraiseEntity> praiseList) {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "initPraiseHeadViewLayout()");
		}
		// A null or empty like list hides the whole like area and leaves the grid as it was.
		if ((praiseList == null) || (praiseList.size() < 1)) {
			praiseLayout.setVisibility(View.GONE);
		} else {
			praiseLayout.setVisibility(View.VISIBLE);
			int gridViewWidth = praiseHeadGrid.getWidth();
			// Before layout the grid width is 0, so the width is estimated as the screen width
			// minus 100dp.
			if (gridViewWidth <= 0) {
				gridViewWidth = IUtil.getScreenWidth(this) - IUtil.dipToPx(this, 100);
			}
			int columnWidthPaddingSum;
			int columnSumWidth;
			columnWidthPaddingSum = IUtil.dipToPx(getApplicationContext(), 45);
			// Columns are found by how many 45dp cells fit; at 3 pixels per dp a 900px grid holds
			// 900 / 135 = 6 columns, and the grid is then set to 45 * 6 + 7 = 277dp so each column
			// gets a 1dp gap on both sides.
			int itemCount = gridViewWidth / columnWidthPaddingSum;
			columnSumWidth = IUtil.dipToPx(getApplicationContext(), 45 * itemCount + (itemCount + 1));
			// Row count rounds up, so 9 likes in 7 columns gives 2 rows and a partial last row
			// still gets its own height.
			int rowCount=(praiseList.size()+itemCount-1)/itemCount;
			if(rowCount<1){
				rowCount=1;
			}
			LayoutParams layoutParam = praiseHeadGrid.getLayoutParams();
			layoutParam.width = columnSumWidth;
			// Height is 45dp per row plus a small gap per row; 2 rows give 45 * 2 + 4 = 94dp.
			layoutParam.height=IUtil.dipToPx(getApplicationContext(), 45*rowCount+(rowCount+2));
			praiseHeadGrid.setLayoutParams(layoutParam);
			praiseHeadGrid.setNumColumns(itemCount);
			praiseHeadGrid.setColumnWidth(columnWidthPaddingSum);
			praiseHeadGrid.requestFocus();
			// The adapter gets the real list here, replacing the single placeholder entry that
			// initData2 seeded it with.
			praiseHeadAdapter.setPraises(praiseList);
			DebugLog.logDebug("NewsFeedDetails", "initPraiseHeadViewLayout() mAdapterHeadView.getCount() :"
					+ praiseHeadAdapter.getCount());
		}
	}

	/**
	 * 发送评论
	 * 
	 * @param comment
	 */
	private void sendCommentEntity(CommentEntity comment) {
		// A comment can only be sent for a post that already has a server id; a post still waiting
		// for upload only gets a toast.
		if ((newsFeed != null) && !TextUtils.isEmpty(newsFeed.getMsgid())) {
			// The reply target comes from the draft; a draft built with a null target turns into a
			// top-level comment on the post.
			UserSimpleteInfoEntity commentPerson = comment.getTo(this,currentUser.getUid());
			getContactManager().requestAddComment(comment.getContent(),
					commentPerson,
					newsFeed.getMsgid(), newsFeed.getMsgUser(this, currentUser.getUid()), -1,
					newsFeed.getSocialCircleMessageDisplayType(), newsFeed.getSocialCircleMessageDisplayTag());
		}
		else {
			Toast.makeText(this, R.string.newsfeeddetails_comment_withoutid, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 返回父界面并带回结果
	 * @param type 0,返回;1,新鲜事已删除;
	 */
	final void returnWithResult(int type){
		DebugLog.logDebug("NewsFeedDetails", "onReturnButtonClick() type = "+type);
		DebugLog.logDebug("NewsFeedDetails", "disablePraiseAndCommentLayout() ----------- onReturnButtonClick()");
		// The action area is folded and the keyboard hidden before finishing so neither stays
		// visible during the exit.
		disablePraiseAndCommentLayout2();
		if(commentBar!=null){
			commentBar.hideKeyboard();
		}
		final Intent intent = new Intent();
		// The caller gets the current newsFeed object, which onDataLoaded may have replaced with a
		// newer copy, together with its list position and the reason for returning.
		intent.putExtra("newsfeedentity", newsFeed);
		intent.putExtra("position", parentPosition);
		intent.putExtra("type", type);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "initUI()");
		}
		topBarLayout = (RelativeLayout) findViewById(R.id.newsfeeddetails_topbar);
		// The title and back button are looked up inside the top bar layout rather than the whole
		// window, since that bar holds its own top_title and top_btn_left views.
		topTitleView = (TextView) topBarLayout.findViewById(R.id.top_title);
		topBackButton = (ImageView) topBarLayout.findViewById(R.id.top_btn_left);
		topTitleView.setText(R.string.topbar_newsfeeddetails);
		topBackButton.setVisibility(View.VISIBLE);
		topBackButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		topBackButton.setOnClickListener(topBarBackListener);
		
		retryLayout = (LinearLayout) findViewById(R.id.newsfeeddetails_retrylayout);
		retryTextView = (TextView) findViewById(R.id.newsfeeddetails_retrytext);
		retryButton = (Button) findViewById(R.id.newsfeeddetails_retrybuttont);
		// The retry text and the retry button share one listener, so tapping either does the same
		// thing.
		retryTextView.setOnClickListener(retryClickListener);
		retryButton.setOnClickListener(retryClickListener);

		
		scrollView=(SizeChangedScrollView) findViewById(R.id.newsfeeddetails_scroll_layout);
		// The scroll view reports size changes to onScrollChanged, which puts the scroll position
		// back.
		scrollView.setChangedListener(this);
		
		newsFeedLayout = (LinearLayout) findViewById(R.id.newsfeeddetails_newsfeed_layout);
		headView = (ImageView) findViewById(R.id.newsfeeddetails_headview);
		nameView = (TextView) findViewById(R.id.newsfeeddetails_nameview);
		deleteView = (TextView) findViewById(R.id.newsfeeddetails_deleteview);

		tagView = (TextView) findViewById(R.id.newsfeeddetails_tagview);
		contentView = (TextView) findViewById(R.id.newsfeeddetails_content);
		showAllView = (TextView) findViewById(R.id.newsfeeddetails_showall);
		photoGrid = (CustomGridView) findViewById(R.id.newsfeeddetails_photolayout);
		singlePhotoView = (ImageView) findViewById(R.id.newsfeeddetails_photolayout_singlephoto);
		picVoiceLayout = (RelativeLayout) findViewById(R.id.newsfeeddetails_picwithvoice_layout);
		singlePicView = (ImageView) findViewById(R.id.newsfeeddetails_singlepic);
		voiceLayout = (FrameLayout) findViewById(R.id.newsfeeddetails_voice_layout);
		voiceLoadingBar = (ProgressBar) findViewById(R.id.newsfeeddetails_single_voice_loading);
		voiceAnimView = (ImageView) findViewById(R.id.newsfeeddetails_single_voice_anim);
		voiceDurationView = (TextView) findViewById(R.id.newsfeeddetails_single_voice_duration);
		videoLayout = (RelativeLayout) findViewById(R.id.newsfeeddetails_video_layout);
		videoImageView = (ImageView) findViewById(R.id.newsfeeddetails_video_image);
		videoStatusView = (TextView) findViewById(R.id.newsfeeddetails_video_status);
		videoDurationView = (TextView) findViewById(R.id.newsfeeddetails_video_duration);

		dateView = (TextView) findViewById(R.id.newsfeeddetails_dateview);
		locationView = (TextView) findViewById(R.id.newsfeeddetails_location);
		controlView = (TextView) findViewById(R.id.newsfeeddetails_control);
		
		praiseCommentLayout = (LinearLayout) findViewById(R.id.newsfeeddetails_commentandpraise_layout);
		praiseView=(TextView)findViewById(R.id.newsfeeddetails_praise);
		commentView=(TextView)findViewById(R.id.newsfeeddetails_comment);
		
		praiseLayout = (LinearLayout) findViewById(R.id.newsfeeddetails_praiselayout);
		praiseHeadGrid = (CustomGridView) findViewById(R.id.newsfeeddetails_praiseheadlayout);
		
		praiseHeadGrid.setSelected(false);
		// A transparent selector keeps the like grid from drawing a highlight behind a tapped
		// head.
		praiseHeadGrid.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		commentListView=(NoneAutoHeightListView) findViewById(R.id.newsfeeddetails_commentlist);	
		
		// The comment bar is built last here, and must exist before initData2 runs because that
		// method calls setSendEnabled and setReplyTarget on it.
		initCommentBar2();
	}
	

	/**
	 * 初始化数据
	 */
	final void initData2() {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "initData()" + newsFeed.toString());
		}
		// Touches on the scroll view go through MoveTouchListener as well.
		scrollView.setOnTouchListener(new MoveTouchListener(this));
		commentListView.setOnItemClickListener(this);
		commentListView.setOnItemLongClickListener(this);
		// Posts that cannot take likes or comments get the like, comment and send controls
		// disabled; the else branch turns them back on so a redraw after an update can enable them
		// again.
		if ((newsFeed != null && !newsFeed.canCommentAndPraise())) {
			commentView.setEnabled(false);
			praiseView.setEnabled(false);
			commentBar.setSendEnabled(false);
		}
		else{
			commentView.setEnabled(true);
			praiseView.setEnabled(true);
			commentBar.setSendEnabled(true);
		}
		
		// 显示新鲜事内容
		newsFeedLayout.setOnClickListener(this);
		// The retry row is shown only on the user's own post; the ownership block further down may
		// change the same visibility again.
		if (msgUser != null && msgUser.isMySelf(currentUser)) {
			// 显示重试布局
			if (!newsFeed.hasMsgId()) {
				if (newsFeed.isTringTimeoutOrUnsync()) {
					retryLayout.setVisibility(View.VISIBLE);
				}
			} else {
				retryLayout.setVisibility(View.GONE);
			}
		} else {
			retryLayout.setVisibility(View.GONE);
		}
		headView.setOnClickListener(this);
		String imageUrl=null;
		if(msgUser!=null){
			// Only the mini picture URL of the author's head image is loaded; an empty URL falls
			// back to the default head icon.
			imageUrl=msgUser.getHeadPicObj().getMiniPic_IMG();
		}
		if (!TextUtils.isEmpty(imageUrl)) {
			loadImage(headView, imageUrl, headImageOptions, false);
		} else {
			headView.setImageResource(R.drawable.head_default_icon);
		}
		nameView.setOnClickListener(this);
		if(msgUser!=null){
			nameView.setText(msgUser.getDisplay());
		}
		else {
			nameView.setText("");
		}
		
		deleteView.setOnClickListener(this);
		// For the user's own post with a server id the delete link shows, and retry shows only
		// when getSyncStatus() is 1; without an id both show only after a timeout or failed sync,
		// with retry again limited to status 1; on others' posts both are hidden.
		if (msgUser != null && msgUser.isMySelf(currentUser)) {
			// 此新鲜事为当前用户的
			if (newsFeed.hasMsgId()) {
				deleteView.setVisibility(View.VISIBLE);
				if (newsFeed.getSyncStatus() == 1) {
					retryLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (newsFeed.isTringTimeoutOrUnsync()) {
					// 此新鲜事上传或同步超时，显示删除按钮
					deleteView.setVisibility(View.VISIBLE);
					if (newsFeed.getSyncStatus() == 1) {
						retryLayout.setVisibility(View.VISIBLE);
					}
				} else {
					deleteView.setVisibility(View.GONE);
					retryLayout.setVisibility(View.GONE);
				}
			}
		} else {
			// 此新鲜事为别人的
			deleteView.setVisibility(View.GONE);
			retryLayout.setVisibility(View.GONE);
		}
		tagView.setText("");
		initContentByMsgType();
		if ((newsFeed != null) && (newsFeed.getCreateTime() > 0)) {
			dateView.setText(IUtil.formatRelativeTime(this, newsFeed.getCreateTime()));
		}
		else {
			dateView.setText("");
		}
		// INVISIBLE rather than GONE keeps the space of the location row when there is no
		// description, so the date and action links do not shift.
		if ((newsFeed.getUserLocation() == null) || TextUtils.isEmpty(newsFeed.getUserLocation().getDesc())) {
			locationView.setVisibility(View.INVISIBLE);
		} else {
			locationView.setVisibility(View.VISIBLE);
			locationView.setText(newsFeed.getUserLocation().getDesc());
			locationView.setOnClickListener(locationClickListener);
		}
		controlView.setOnClickListener(new ActionClickListener(this));
		
		// The like and comment buttons start hidden and only appear when the action link is
		// tapped.
		praiseCommentLayout.setVisibility(View.GONE);
		praiseView.setOnClickListener(this);
		commentView.setOnClickListener(this);

		// The adapter starts with one placeholder entry holding the current user's id;
		// refreshPraiseView right after passes the real list when there is one.
		ArrayList<PraiseEntity> praiseListTmp = new ArrayList<PraiseEntity>();
		PraiseEntity praise = new PraiseEntity();
		praise.setUid(currentUser.getUid());
		praiseListTmp.add(praise);
		// Like heads are drawn 50dp wide, while initPraiseHeadViewLayout2 sizes the grid cells at
		// 45dp.
		praiseHeadAdapter = new PraiseAdapter(this, praiseListTmp,IUtil.dipToPx(this, 50));
		praiseHeadGrid.setAdapter(praiseHeadAdapter);
		praiseHeadGrid.setOnItemClickListener(this);
		refreshPraiseView();
		
		// The effective comment list is built for the current user; refreshCommentView builds it
		// again and passes it to the adapter.
		commentList=newsFeed.getEffectiveCommentMsgList(this, currentUser);
		commentAdapter=new CommentAdapter(this,commentList);
		commentListView.setAdapter(commentAdapter);
		refreshCommentView();
		
		// When the screen was opened with a comment extra, the bar is pointed at that comment so
		// the user can reply to it straight away.
		if (commentBar != null && currentComment != null) {
			commentBar.setReplyTarget(commentPosition, newsFeed, currentComment, currentUser.getUid());
		}
	}

	/**
	 * 初始化新鲜事内容
	 */
	private void initContentByMsgType() {
		// Type 0 may have text plus photos or voice, type 1 text plus photos, type 2 a picture
		// with voice, and type 3 a video; any other type hides every content block.
		switch (newsFeed.getMsgType()) {
		case 0:
			videoLayout.setVisibility(View.GONE);
			if (newsFeed.hasContent()) {
				contentView.setVisibility(View.VISIBLE);
				contentView.setOnLongClickListener(this);
				initContentViewDisplay2(newsFeed.getDisplayContent(getApplicationContext()));
			} else {
				contentView.setVisibility(View.GONE);
				showAllView.setVisibility(View.GONE);
			}
			// Photos take the grid; only a type 0 post without photos uses the picture-with-voice
			// block for its voice.
			if (newsFeed.hasImages()) {
				photoGrid.setVisibility(View.VISIBLE);
				picVoiceLayout.setVisibility(View.GONE);
				initPhotoViewLayout2();
			} else {
				photoGrid.setVisibility(View.GONE);
				if (newsFeed.hasVoice()) {
					picVoiceLayout.setVisibility(View.VISIBLE);
					initVoiceViewLayout();
				} else {
					// 没有语音和图片，不显示
					picVoiceLayout.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			picVoiceLayout.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
			// Unlike type 0, an empty type 1 post also clears the text and removes the long-press
			// listener, so stale text from a previous draw is not kept.
			if (newsFeed.hasContent()) {
				contentView.setOnLongClickListener(this);
				initContentViewDisplay2(newsFeed.getDisplayContent(getApplicationContext()));
			} else {
				contentView.setVisibility(View.GONE);
				showAllView.setVisibility(View.GONE);
				contentView.setText("");
				contentView.setOnLongClickListener(null);
			}
			if (newsFeed.hasImages()) {
				photoGrid.setVisibility(View.VISIBLE);
				initPhotoViewLayout2();
			} else {
				photoGrid.setVisibility(View.GONE);
			}
			break;
		case 2:
			contentView.setVisibility(View.GONE);
			showAllView.setVisibility(View.GONE);
			photoGrid.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
			// A type 2 post needs both images and voice to show; with either missing the block
			// stays hidden.
			if (newsFeed.hasImages() && newsFeed.hasVoice()) {
				picVoiceLayout.setVisibility(View.VISIBLE);
				initVoiceViewLayout();
			} else {
				picVoiceLayout.setVisibility(View.GONE);
			}
			break;
		case 3:
			photoGrid.setVisibility(View.GONE);
			picVoiceLayout.setVisibility(View.GONE);
			SCVideoEntity video = newsFeed.getVideo();
			if (video == null) {
				contentView.setVisibility(View.GONE);
				showAllView.setVisibility(View.GONE);
				videoLayout.setVisibility(View.GONE);
			}
			else {
				videoLayout.setVisibility(View.VISIBLE);
				// A video's text is its description, laid out by the same fold logic as a normal
				// post's text.
				if (video.hasVideoDescription()) {
					initContentViewDisplay2(video.getDisplayDescription(getApplicationContext()));
				} else {
					contentView.setVisibility(View.GONE);
					showAllView.setVisibility(View.GONE);
				}
				initVideoViewLayout(video);
			}
			break;
		default:
			contentView.setVisibility(View.GONE);
			showAllView.setVisibility(View.GONE);
			photoGrid.setVisibility(View.GONE);
			picVoiceLayout.setVisibility(View.GONE);
			videoLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 初始化语音布局
	 */
	private void initVoiceViewLayout() {
		if (newsFeed == null) {
			picVoiceLayout.setVisibility(View.GONE);
		} else {
			picVoiceLayout.setVisibility(View.VISIBLE);
			SCImageEntity singlePicObj = null;
			// Only the first image is used here as the cover beside the voice clip.
			if (newsFeed.hasImages()) {
				singlePicObj = newsFeed.getImages().get(0);
			}
			singlePicView.setVisibility(View.VISIBLE);
			if (singlePicObj == null) {
				// With no image a type 0 post shows the default picture, while other types hide
				// the picture view.
				if (newsFeed.getMsgType() == 0) {
					// 没有图片，只有语音时，默认使用预设图片
					singlePicView.setImageResource(R.drawable.bg_default_pic);
				} else {
					singlePicView.setVisibility(View.GONE);
				}
			} else {
				// 有图片时，优先使用图片
				loadImage(singlePicView, singlePicObj.getDisplayThumbnailURL(), photoImageOptions, false);
				// Tapping or long-pressing the cover is routed to listeners that receive this
				// activity.
				singlePicView.setOnClickListener(new NewsFeedClickListener(this));
				singlePicView.setOnLongClickListener(new NewsFeedLongClickListener(this));
			}
			SCAudioEntity audioObj = newsFeed.getAudio();
			if (audioObj == null) {
				voiceLayout.setVisibility(View.GONE);
			} else {
				voiceLayout.setVisibility(View.VISIBLE);
				String voiceUrl = audioObj.getLoadingUrl();
				// An audio entry with an empty loading URL is treated as having no recording and
				// stays hidden.
				if (TextUtils.isEmpty(voiceUrl)) {
					// 无录音，隐藏
					voiceLayout.setVisibility(View.GONE);
				} else {
					// 避免未完成播放之前，再次播放导致多次完成
					if (voicePlayer != null && voicePlayer.isPlaying()) {
						// A clip still playing is stopped before the view is rebuilt, since
						// letting it run would later deliver a completion for a view that is no
						// longer in that state.
						voicePlayer.stop();
					}
					voicePlaying = false;
					voiceLayout.setVisibility(View.VISIBLE);
					voiceDurationView.setText(IUtil.formatSeconds(audioObj.getDuration()));
					voiceAnimView.setVisibility(View.VISIBLE);
					voiceLoadingBar.setVisibility(View.GONE);
					// The click listener gets the URL found here, so a redraw with a new URL
					// replaces the old listener.
					voiceLayout.setOnClickListener(new VoicePlayClickListener(this,voiceUrl));
				}
			}
		}
	}

	/**
	 * 初始化图片布局
	 */
	private void initPhotoViewLayout2() {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "initPhotoViewLayout()");
		}
		if (!newsFeed.hasImages()) {
			singlePhotoView.setVisibility(View.GONE);
			photoGrid.setVisibility(View.GONE);
		} else {
			// 此新鲜事有图片
			ArrayList<SCImageEntity> photoArray = newsFeed.getImages();
			if ((photoArray == null) || (photoArray.size() < 1)) {
				singlePhotoView.setVisibility(View.GONE);
				photoGrid.setVisibility(View.GONE);
			} else {
				int gridLayoutWidth;
				int photoCount = photoArray.size();
				// One photo is shown as a fixed 160dp by 160dp image with its own click handlers;
				// two or more go into the grid.
				if (photoCount == 1) {
					// 1张图片时
					singlePhotoView.setVisibility(View.VISIBLE);
					photoGrid.setVisibility(View.GONE);
					LayoutParams layoutParam = singlePhotoView.getLayoutParams();
					layoutParam.width = IUtil.dipToPx(this, 160);
					layoutParam.height = IUtil.dipToPx(this, 160);
					singlePhotoView.setLayoutParams(layoutParam);
					singlePhotoView.setTag(R.string.tag_key_newsfeed, newsFeed);
					singlePhotoView.setOnClickListener(new TabSelectClickListener(this));
					singlePhotoView.setOnLongClickListener(new NewsFeedLongClickListener(this));
					loadImage(singlePhotoView,photoArray.get(0).getDisplayThumbnailURL(), photoImageOptions, true);
				} else {
					// 多张图片时，使用宫格显示
					singlePhotoView.setVisibility(View.GONE);
					photoGrid.setVisibility(View.VISIBLE);
					photoGrid.setOnItemClickListener(this);
					photoGrid.setOnItemLongClickListener(this);
					int columnCount;
					//根据图片数设置列数
					if (photoCount <= 1) {
						columnCount = 1;
					} else {
						// 2 or 4 photos use 2 columns, giving a 2 by 2 square for 4; 3 or more
						// than 4 use 3 columns.
						if (photoCount == 2 || photoCount == 4) {
							columnCount = 2;
						} else if (photoCount == 3 || photoCount > 4) {
							columnCount = 3;
						} else {
							columnCount = 1;
						}
					}
					photoGrid.setNumColumns(columnCount);
					// The space left for the grid is the screen width minus 115dp of margins
					// around it.
					gridLayoutWidth = IUtil.getScreenWidth(this) - IUtil.dipToPx(this, (50 + 65));
					
					int verticalSpacingSum = 0;
					int gridItemWidth;
					int gridItemMaxWidth = IUtil.dipToPx(this, 80);
					int gridItemSinglePicMaxWidth = IUtil.dipToPx(this, 160);
					if (columnCount > 1) {
						//宫格计算图宽高
						verticalSpacingSum = (columnCount - 1) * IUtil.dipToPx(this, 2);
					}
					if (columnCount > 1) {
						// Cell width is always a third of the space, even with 2 columns, and is
						// capped at 80dp; at 3 pixels per dp on a 1080px screen, 4 photos give
						// (1080 - 345 - 6) / 3 = 243px, capped at 240px, so the grid is 480px
						// wide.
						gridItemWidth = (gridLayoutWidth - verticalSpacingSum) / 3;
					} else {
						// The single-column branch takes five sevenths of the space, capped at
						// 160dp.
						gridItemWidth = (gridLayoutWidth - verticalSpacingSum) / 7 * 5;
					}
					if (columnCount > 1) {
						if (gridItemWidth > gridItemMaxWidth) {
							gridItemWidth = gridItemMaxWidth;
						}
					} else {
						if (gridItemWidth > gridItemSinglePicMaxWidth) {
							gridItemWidth = gridItemSinglePicMaxWidth;
						}
					}
					photoGrid.setColumnWidth(gridItemWidth);
					LayoutParams layoutParam = photoGrid.getLayoutParams();
					// Setting the grid width to exactly columns times cell width keeps the photos
					// packed to the left with no stretched cells.
					layoutParam.width = columnCount * gridItemWidth;
					photoGrid.setLayoutParams(layoutParam);
					// For a type 0 post that also has voice, the adapter is told to draw the voice
					// icon on the photos.
					if (newsFeed.getMsgType() == 0 && newsFeed.hasVoice()) {
						//语音图片合一,需要显示录音图标
						photoAdapter = new SocialPhotoAdapter(this, photoArray, gridItemWidth, true);
					}
					else {
						photoAdapter = new SocialPhotoAdapter(this, photoArray, gridItemWidth, false);
					}
					photoGrid.setAdapter(photoAdapter);
				}
			}
		}

	}

	/**
	 * 初始化底部评论输入条
	 */
	private void initCommentBar2() {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "initCommentBar()");
		}
		// The bar reports messages through ToastMessageCallback, built with this activity.
		commentBar = new CommentInputBar(this, R.id.newsfeeddetails_commentbar, new ToastMessageCallback(this));
		//新鲜事保持输入条
		commentBar.keepOpen();
		commentBar.show();
	}


	/**
	 * 更新新鲜事点赞UI
	 */
	final void refreshPraiseView(){

		// The like count and icon come from the effective like list built for the current user; an
		// empty or null list shows 0 with the unliked icon.
		ArrayList<PraiseEntity> praiseList=newsFeed.getEffectivePraiseList(this, currentUser);
		if ((praiseList != null) && (praiseList.size() > 0)) {
			praiseView.setText(""+praiseList.size());
			// The liked icon appears only when the current user is among the likers.
			if ((newsFeed != null) && (newsFeed.isPraised(currentUser.getUid()))) {
				praiseLayout.setVisibility(View.VISIBLE);
				praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise, 0, 0, 0);
			} else {
				praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_none, 0, 0, 0);
			}
		} else {
			praiseView.setText("0");
			praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_none, 0, 0, 0);
		}
		// The head grid is redrawn last with the same list, so the count and the heads shown
		// always come from one list.
		initPraiseHeadViewLayout2(praiseList);
	}
	
	/**
	 * 更新新鲜事评论UI
	 */
	final void refreshCommentView(){
		// The comment list is rebuilt from newsFeed each time, so this must run after newsFeed or
		// its comments have been replaced.
		ArrayList<CommentEntity> commentListTmp=newsFeed.getEffectiveCommentMsgList(this, currentUser);
		if ((commentListTmp != null) && (commentListTmp.size() > 0)) {
			commentView.setText(""+commentListTmp.size());
			// The same comment icon is used whether or not there are comments; only the count text
			// changes.
			commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_none, 0, 0, 0);
		} else {
			commentView.setText("0");
			commentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_none, 0, 0, 0);
		}
		commentList=commentListTmp;
		// The adapter gets the new list and is then notified, so the list view redraws with it.
		commentAdapter.setComments(commentList);
		commentAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 隐藏点赞与评论按钮区
	 */
	final void disablePraiseAndCommentLayout2(){
		DebugLog.logDebug("NewsFeedDetails", "disablePraiseAndCommentLayout()");
		// The area is left open when keepCommentBarOpen is true; otherwise every touch, click,
		// scroll or key in this screen folds it through this method.
		if (praiseCommentLayout != null && praiseCommentLayout.getVisibility() != View.GONE && !keepCommentBarOpen) {
			praiseCommentLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 点赞与评论按钮区切换
	 */
	final void onPraiseAndCommentControlViewClick2(){
		DebugLog.logDebug("NewsFeedDetails", "onPraiseAndCommentControlViewClick() Visibility = "+praiseCommentLayout.getVisibility());
		// A tap on the action link opens the area when it is hidden and closes it when it is
		// showing.
		if(praiseCommentLayout.getVisibility()!=View.VISIBLE){
			praiseCommentLayout.setVisibility(View.VISIBLE);
		}
		else{
			praiseCommentLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 请求当前新鲜事的状态
	 */
	private void requestNewsFeedStatus() {
		// Posts without a server id are never asked for; the request uses the author's id and the
		// post's id.
		if ((newsFeed != null) && newsFeed.hasMsgId()) {
			getContactManager().requestNewsFeedDetails(msgUser.getUid(), newsFeed.getMsgid());
		}
	}

	/**
	 * 显示图片
	 * 
	 * @param currentPosition
	 */
	public void showPhotoBrowser(int currentPosition) {
		// The position must lie between 0 and the image count minus 1; any other value, or a post
		// with no images, opens nothing.
		if ((newsFeed.getImages() != null) && (newsFeed.getImages().size() > 0) && (currentPosition >= 0)
				&& (newsFeed.getImages().size() > currentPosition)) {
			PhotoBrowserEntity documentEntity = new PhotoBrowserEntity(
					PhotoBrowserType.SOCIAL);
			documentEntity.setCurrentPosition(currentPosition);
			// The viewer gets the whole post and its image list, starting at the tapped image, and
			// opens with a zoom-in animation.
			documentEntity.setData(newsFeed);
			documentEntity.setImages(newsFeed.getImages());
			final Intent intent = new Intent(this, PhotoBrowse.class);
			intent.putExtra("PhotoBrowserEntity", documentEntity);
			startActivityWithAnim(intent,R.anim.anim_zoom_in,R.anim.anim_do_nothing);
		}
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// SizeChangedScrollView calls this on size changes only (e.g. the keyboard showing), not
		// on scrolling; the view is then put back to FileSizeFormatter.scrollOffset.
		scrollView.scrollTo(0, FileSizeFormatter.scrollOffset);
	}

	/**
	 * 联网回调
	 */
	@Override
	public void onNetResult(int type, int code, HttpRequest2 httpRequest, Object data, int totalCount, int responseTime,
			Object object) {
		// Only a NewsFeedEntity answer with code "313" opens a dialog that cannot be cancelled;
		// its title is the server message, or a default text when the message is empty.
		if (type == 415) {
			if (data != null && data instanceof NewsFeedEntity) {
				if (((NewsFeedEntity) data).getCode().equals("313")) {
					AlertDialog dialog = IUtil.createAlertDialogBuilder(this)
							.setTitle(!TextUtils.isEmpty(((NewsFeedEntity) data).getMessage()) ? ((NewsFeedEntity) data).getMessage() : getString(R.string.code_313_newfeednotfound))
							.setPositiveButton(R.string.iknown, new CloseDialogListener(this)).create();
					dialog.setCancelable(false);
					dialog.show();
				}
			}
		}
		else if (type == 403) {
			// 删除新鲜事成功
			Toast.makeText(getApplicationContext(), R.string.newsfeeddetails_delete_ok, Toast.LENGTH_SHORT).show();
			// After the toast the screen closes with result type 1 so the caller can act on the
			// deleted post.
			returnWithResult(1);
		}
		else if(type==404){
			// A CommentEntity answer with code "200", compared without case, resets the draft to a
			// new top-level comment.
			if(data!=null && data instanceof CommentEntity){
				if(((CommentEntity) data).getCode().equalsIgnoreCase("200")){
					onCommentViewClick2(null);
				}
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		DebugLog.logDebug("NewsFeedDetails", "onTouch() ");
		// Any touch on the screen folds the open action area.
		if (praiseCommentLayout.getVisibility() == View.VISIBLE) {
			DebugLog.logDebug("NewsFeedDetails", "onTouch() mLayoutPraiseAndComment");
			praiseCommentLayout.setVisibility(View.GONE);
		}
		// Returning false lets the touched view still handle the event, so scrolling keeps
		// working.
		return false;
	}

	@Override
	public void onProgress(long max) {
	}

	@Override
	public void onStart2(MediaPlayer player) {
		voiceLoadingBar.setVisibility(View.GONE);
		voiceAnimView.setVisibility(View.VISIBLE);
		// The voice animation is set to loop and runs until a stop, error or completion callback
		// ends it.
		voicePlayAnimation.setOneShot(false);
		voicePlayAnimation.start();
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}
	
	@Override
	public void onError(MediaPlayer mp, int what, int extra) {
		// The error, result, stop and completion callbacks all do the same reset: stop the
		// animation, show the grey first frame, hide the loading bar and clear voicePlaying.
		if (voicePlayAnimation != null && voicePlayAnimation.isRunning()) {
			voicePlayAnimation.stop();
		}
		voiceAnimView.setVisibility(View.VISIBLE);
		voiceAnimView.setImageResource(R.drawable.anim_voice_play_gray01);
		voiceLoadingBar.setVisibility(View.GONE);
		voicePlaying = false;
	}

	/**
	 * 新鲜事数据变化时，更新点赞和评论UI
	 */
	@Override
	protected void onDataLoaded(NotifyData data) {
		if (data!=null) {
			// An added or updated post replaces the shown one only when it has a server id or tag
			// and equals the current post; then msgUser is looked up again and the handler gets
			// code 1.
			if ((data.getFlag() == NotifyFlag.NEWSFEED_ADD || data.getFlag() == NotifyFlag.NEWSFEED_UPDATE)
					) {
				NewsFeedEntity entity = (NewsFeedEntity) data.getData();
				if (entity != null && (entity.hasMsgId() || entity.hasMsgTag())
						&& newsFeed != null && newsFeed.equals(entity)) {
					newsFeed = entity;
					msgUser=newsFeed.getMsgUser(this, currentUser.getUid());
					handler.sendEmptyMessage(1);
				}
			}
			else if (data.getFlag() == NotifyFlag.NEWSFEED_UPDATE_PRAISE) {
				String msgId = (String) data.getData();
				if (newsFeed != null && newsFeed.isTheSameMsgId(msgId)) {
					ArrayList<PraiseEntity> praiseList=SocialCircleDBUtils.getInstance().queryPraiseList2(msgId, false);
					newsFeed.setPraiseMsgList(praiseList);
					handler.sendEmptyMessage(2);
				}
			}
			else if(data.getFlag()==NotifyFlag.NEWSFEED_UPDATE_COMMENT){
				String msgId=(String)data.getData();
				if (newsFeed != null && newsFeed.isTheSameMsgId(msgId)) {
					ArrayList<CommentEntity> commentList=SocialCircleDBUtils.getInstance().queryCommentList2(msgId, false);
					newsFeed.setCommentMsgList(commentList);
					handler.sendEmptyMessage(3);
				}
			}
		}
	}

	/**
	 * 点击评论，准备新的评论或回复
	 */
	public void onCommentViewClick2(CommentEntity discuss){
		// -1 marks that no existing comment is being replied to.
		commentPosition=-1;
		DebugLog.logDebug("NewsFeedDetails", "disablePraiseAndCommentLayout() ----------- onCommentViewClick()");
		disablePraiseAndCommentLayout2();
		if(commentBar!=null){
			commentBar.hideKeyboard();
		}
		currentComment=new CommentEntity();
		currentComment.setFrom(currentUser);
		// A null argument makes a comment on the post; otherwise the reply goes to the author of
		// the given comment.
		if(discuss==null){
			currentComment.setTo(null);
		}
		else {
			UserSimpleteInfoEntity person=discuss.getFrom(this, currentUser.getUid());
			currentComment.setTo(person);
		}
		// The bar is reset with position 0 and no post, so any target left over from an earlier
		// reply is dropped.
		commentBar.setReplyTarget(0, null, currentComment, currentUser.getUid());
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug("NewsFeedDetails", "onCommentViewClick() mCommentEntityCurrent = "+currentComment.toString());
		}
	}
	
	/**
	 * 收藏新鲜事
	 */
	public void requestFavoriteNewsFeed2(FavoriteEntity favorite, NewsFeedEntity newsFeed) {
		DebugLog.logDebug("NewsFeedDetails", "requestFavoriteNewsFeed()  favorite = "+favorite.toString()+" | NewsFeedEntity =  "+newsFeed.toString());
		// Every field is passed from the favorite entity as is, with the post passed alongside.
		getContactManager().requestFavorite(
				favorite.getFavoriteTag(),
				favorite.getSrcType(), favorite.getRuid(),
				favorite.getMsgid(),
				favorite.getCreateTime(),
				favorite.getFavoriteFlag(),
				favorite.getContent(),
				newsFeed);
	}

	/**
	 * 点击评论或赞上面的人
	 */
	public void onPersonClick2(UserSimpleteInfoEntity person){
		if(person!=null){
			if(SocialRequestManager.DEBUG){
				DebugLog.logDebug("NewsFeedDetails", "onPersonClick() person = "+person.toString());
			}
			// User ids are compared without case; a match opens the user's own home page, anyone
			// else's opens theirs with that person passed on.
			if(currentUser.getUid().equalsIgnoreCase(person.getUid())){
				jumpToHomePage2(0, null);
			}else{
				jumpToHomePage2(1, person);
			}
		}
	}
	
	@Override
	public void onResult(Object result) {
		if (voicePlayAnimation != null && voicePlayAnimation.isRunning()) {
			voicePlayAnimation.stop();
		}
		voiceAnimView.setVisibility(View.VISIBLE);
		voiceAnimView.setImageResource(R.drawable.anim_voice_play_gray01);
		voiceLoadingBar.setVisibility(View.GONE);
		voicePlaying = false;
	}

	/**
	 * 删除评论
	 */
	public void deleteComment(String contactedId,int commentIndex){
		// The index is stored even when the id is empty and nothing is sent.
		commentPosition=commentIndex;
		if(!TextUtils.isEmpty(contactedId)){
			if ((newsFeed != null) && !TextUtils.isEmpty(newsFeed.getMsgid())) {
				// The delete request needs both the post's server id and the comment id; a post
				// without an id only gets a toast.
				getContactManager().requestDeleteComment(newsFeed.getMsgid(),
						contactedId,
						-1);
			}
			else {
				Toast.makeText(this, R.string.newsfeeddetails_delete_withoutid, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	public void onStop2() {
		if (voicePlayAnimation != null && voicePlayAnimation.isRunning()) {
			voicePlayAnimation.stop();
		}
		voiceAnimView.setVisibility(View.VISIBLE);
		voiceAnimView.setImageResource(R.drawable.anim_voice_play_gray01);
		voiceLoadingBar.setVisibility(View.GONE);
		voicePlaying = false;
	}

	/**
	 * 图片长按事件，弹出菜单
	 * @param position
	 */
	public void onPhotoLongClick(int position) {
		if ((newsFeed != null) && !TextUtils.isEmpty(newsFeed.getUid())) {
			int resId;
			Builder builder = new AlertDialog.Builder(this);
			// The post owner gets the plain menu with ImageDeleteDialogListener, and anyone else
			// gets the menu with a report item and ImageOptionsDialogListener; both get the tapped
			// position.
			if (currentUser.getUid().equalsIgnoreCase(newsFeed.getUid())) {
				// 当前用户
				resId = R.array.socialcircle_pic_longclick_item;
				builder.setItems(resId, new ImageDeleteDialogListener(this,position));
			} else {
				// 朋友圈用户
				resId = R.array.socialcircle_pic_longclick_item_with_report;
				builder.setItems(resId, new ImageOptionsDialogListener(this,position));
			}
			builder.show();
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (voicePlayAnimation != null && voicePlayAnimation.isRunning()) {
			voicePlayAnimation.stop();
		}
		voiceAnimView.setVisibility(View.VISIBLE);
		voiceAnimView.setImageResource(R.drawable.anim_voice_play_gray01);
		voiceLoadingBar.setVisibility(View.GONE);
		voicePlaying = false;
	}

	@Override
	public void finish() {
		super.finish();
	}
	
	/**
	 * 语音长按事件，弹出菜单
	 */
	public void isThemeChanged() {
		// Builds the long-press menu for the voice clip; the owner, matched by id without case,
		// gets the plain list and others get the list with a report item.
		if ((newsFeed != null) && !TextUtils.isEmpty(newsFeed.getUid())) {
			final int resId;
			Builder builder = new AlertDialog.Builder(this);
			if (newsFeed.getUid().equalsIgnoreCase(currentUser.getUid())) {
				// 当前用户
				resId = R.array.socialcircle_audio_longclick_item;
				builder.setItems(resId, new AudioDeleteDialogListener(this));
			} else {
				// 朋友圈用户
				resId = R.array.socialcircle_audio_longclick_item_with_report;
				builder.setItems(resId, new AudioOptionsDialogListener(this));
			}
			builder.show();
		}
	}
	
	/**
	 * 长按视频菜单选项点击
	 */
	public void onVideoMoreClick(){
		if ((newsFeed != null) && !TextUtils.isEmpty(newsFeed.getUid())) {
			final int resId;
			Builder builder = new AlertDialog.Builder(this);
			// The video menu follows the same split: the owner gets one list and listener, anyone
			// else gets the other list with its listener.
			if (newsFeed.getUid().equalsIgnoreCase(currentUser.getUid())) {
				// 当前用户
				resId = R.array.social_user_video_more;
				builder.setItems(resId, new VideoDeleteDialogListener(this));
			} else {
				// 朋友圈用户
				resId = R.array.social_friend_video_more;
				builder.setItems(resId, new VideoOptionsDialogListener(this));
			}
			builder.show();
		}
	}
	
	@Override
	public void onClick(View view) {
		DebugLog.logDebug("NewsFeedDetails", "onClick() ID = "+view.getId()+"|control ID : 2131362323");
		DebugLog.logDebug("NewsFeedDetails", "disablePraiseAndCommentLayout() ----------- onClick()");
		// Every click first folds the action area and hides the keyboard, before the view id picks
		// the action.
		disablePraiseAndCommentLayout2();
		//先隐藏键盘
		if(commentBar!=null){
			commentBar.hideKeyboard();
		}
		switch (view.getId()) {
		// Head and name both open the author's home page.
		case R.id.newsfeeddetails_headview:
		case R.id.newsfeeddetails_nameview:
			onPersonClick2(msgUser);
			break;
		case R.id.newsfeeddetails_deleteview:
			onDeleteViewClick(view);
			break;
		case R.id.newsfeeddetails_showall:
			onShowAllViewClick(view);
			break;
		case R.id.newsfeeddetails_praise:
			onPraiseViewClick(view);
			break;
		case R.id.newsfeeddetails_comment:
			onCommentViewClick2(null);	
			break;
		}
	}

	/**
	 * 内容长按事件，弹出菜单
	 */
	public void onContentViewLongClick(View view) {
		// The menu is shown unless the post is of type 3; the owner gets the plain list and others
		// get the list with a report item.
		if ((newsFeed == null)
				|| (newsFeed.getMsgType() != 3)) {
			final int resId;
			Builder builder = new AlertDialog.Builder(this);
			if (newsFeed.getUid().equalsIgnoreCase(currentUser.getUid())) {
				// 当前用户
				resId = R.array.socialcircle_content_longclick_item;
				builder.setItems(resId, new NewsFeedActionDialogListener(this));
			} else {
				// 朋友圈用户
				resId = R.array.socialcircle_content_longclick_item_with_report;
				builder.setItems(resId, new NewsFeedMenuListener(this));
			}
			builder.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsfeeddetails);
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "onCreate()");
		}
		// The image options are built before any view is filled, since initData2 loads the head
		// and photos with them.
		photoImageOptions = IUtil.createPicOptions(false);
		headImageOptions=IUtil.createHeadOptions(10, false);
		currentUser=MyCallApplication.getSimpleUserInfo(this);
		Intent intent = getIntent();
		// Without the "newsfeedentity" extra there is nothing to show, so the activity closes at
		// once.
		if (intent.hasExtra("newsfeedentity")) {
			newsFeed = (NewsFeedEntity) intent.getExtras().get("newsfeedentity");
			msgUser=newsFeed.getMsgUser(this, currentUser.getUid());
			if(intent.hasExtra("commententity")){
				currentComment=(CommentEntity) intent.getExtras().get("commententity");
			}
			if(intent.hasExtra("parentposition")){
				parentPosition=intent.getExtras().getInt("parentposition");
			}
			// The player, clipboard and animation are made before initViews and initData2 so the
			// voice callbacks and listeners have them ready.
			voicePlayAnimation=(AnimationDrawable) getResources().getDrawable(R.anim.anim_voice_play_gray);
			clipboard=(android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			voicePlayer=new VoicePlayer(this);
			voicePlayer.setPlayerListener(this);
			initViews();
			initData2();
			// When opened with a comment to reply to, the post's status is asked for from the
			// server before any other action.
			if(currentComment!=null){
				requestNewsFeedStatus();
			}
			// Registering comes after the views are filled, because onDataLoaded updates views
			// that must already exist.
			registerObserver();
		}
		else {
			finish();
		}
	}
	
	/**
	 * 删除确认按钮点击
	 * @param view
	 */
	public void onDeleteViewClick(View view) {
		// Only the post's author gets the confirmation dialog; for anyone else the click does
		// nothing.
		if (msgUser != null && msgUser.isMySelf(currentUser)) {
			Builder builder = IUtil.createAlertDialogBuilder(this);
			builder.setTitle(R.string.dialog_delete_verify);
			builder.setPositiveButton(R.string.base_ok,new DeleteConfirmListener(this));
			builder.setNegativeButton(R.string.base_cancel,new DismissDialogListener2(this));
			builder.show();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The observer registered in onCreate is removed here.
		unregisterObserver();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
		DebugLog.logDebug("NewsFeedDetails", "onItemClick position = "+position);
		disablePraiseAndCommentLayout2();
		if(commentBar!=null){
			commentBar.hideKeyboard();
		}
		// Photo grid items open the viewer at the tapped position; like heads open the home page
		// of the person stored in the item's tag, if there is one.
		switch (adapterView.getId()) {
		case R.id.newsfeeddetails_photolayout:
			showPhotoBrowser(position);
			break;
		case R.id.newsfeeddetails_praiseheadlayout:
			UserSimpleteInfoEntity personEntity=(UserSimpleteInfoEntity)itemView.getTag(R.string.tag_key_friendentity);
			if(personEntity!=null){
				onPersonClick2(personEntity);
			}
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		DebugLog.logDebug("NewsFeedDetails", "disablePraiseAndCommentLayout() ----------- onItemLongClick()");
		disablePraiseAndCommentLayout2();
		if(commentBar!=null){
			commentBar.hideKeyboard();
		}
		switch (adapterView.getId()) {
		case R.id.newsfeeddetails_photolayout:
			// A long press on a grid photo only opens the menu for a post that already has a
			// server id.
			if ((newsFeed != null) && newsFeed.hasMsgId()) {
				onPhotoLongClick(position);
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		DebugLog.logDebug("NewsFeedDetails", "disablePraiseAndCommentLayout() ----------- onKeyDown()");
		disablePraiseAndCommentLayout2();
		// Back only hides the keyboard while the expression panel is showing; otherwise it returns
		// to the caller with type 0.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(commentBar!=null && commentBar.isExpressShowing()){
				commentBar.hideKeyboard();
			}
			else{
				returnWithResult(0);
			}
		}
		else{
			// Every other key goes to the base class and its result is returned.
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onLongClick(View view) {
		DebugLog.logDebug("NewsFeedDetails", "disablePraiseAndCommentLayout() ----------- onLongClick()");
		disablePraiseAndCommentLayout2();
		if(commentBar!=null){
			commentBar.hideKeyboard();
		}
		switch (view.getId()) {
		case R.id.newsfeeddetails_content:
			// The text menu opens only for a post with a server id; returning true below marks
			// every long press here as handled.
			if ((newsFeed != null) && newsFeed.hasMsgId()) {
				onContentViewLongClick(view);
			}
			break;
		}
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback is stopped whenever the screen leaves the foreground, so a clip does not keep
		// playing behind another screen.
		if (voicePlayer != null) {
			voicePlayer.stop();
		}
	}

	public void onPraiseViewClick(View view) {
		if (TextUtils.isEmpty(newsFeed.getUid())) {
			Toast.makeText(this, R.string.newsfeeddetails_user_withoutid, Toast.LENGTH_SHORT).show();
		} else {
			// The like request asks for the opposite of the current state, so a post already liked
			// by the user is unliked.
			getContactManager().requestPraise(newsFeed.getUid(), newsFeed.getMsgid(),
					!newsFeed.isPraised(currentUser.getUid()),
					msgUser.getPhone(), -1,
					newsFeed.getSocialCircleMessageDisplayType(), newsFeed.getSocialCircleMessageDisplayTag());
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		DebugLog.logDebug("NewsFeedDetails", "disablePraiseAndCommentLayout() ----------- onScroll()");
		// Scrolling any list that reports to this listener folds the action area.
		disablePraiseAndCommentLayout2();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	/**
	 * 查看全文时，显示全部或缩略
	 */
	public void onShowAllViewClick(View view) {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("NewsFeedDetails", "onShowAllViewClick() isShowingAll = " + contentExpanded);
		}
		// Folding goes back to the maxPictures line limit with an ellipsis; unfolding removes the
		// ellipsis and the line limit and changes the link text to the fold label.
		if (contentExpanded) {
			contentView.setEllipsize(TextUtils.TruncateAt.END);
			contentView.setMaxLines(MyCallConfig.maxPictures);
			showAllView.setText(R.string.newsfeeddetails_all);
			contentExpanded = false;
		} else {
			contentView.setEllipsize(null);
			contentView.setSingleLine(false);
			showAllView.setText(R.string.newsfeeddetails_fold);
			contentExpanded = true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
