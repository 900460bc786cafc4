/*
 * Runs the random voice-call screen. onCreate measures the screen and inflates the waiting layout.
 * It loads the user's profile, avatar and subject, starts a SpeakerphoneThread, registers the user
 * with RandomCallManager over the XMPP connection, and installs this activity as CallManager's
 * random-call callback. Call-engine callbacks then drive the screen around one shared sessionId,
 * which is -1 when no session is held. onIncoming and onAlerted show the answer panel, onTalking
 * swaps in the talking view and starts audio and the timer, and onTermed restores the waiting
 * view, saves a record and re-announces presence. meetCount and totalCallDuration accumulate
 * across calls for the statistics dialog that the back key opens.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.RandomCallPrefs;
import com.fenmenix.mycall.app.activity.CallBaseActivity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.manager.XmppMessageManager;
import com.fenmenix.mycall.app.module.FriendRequestHelper;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CallStateListener;
import com.fenmenix.mycall.app.module.call.HeadsetListener;
import com.fenmenix.mycall.app.module.call.MtcHeadsetPlugReceiver;
import com.fenmenix.mycall.app.randomcall.RandomCallManager;
import com.fenmenix.mycall.app.randomcall.RandomCallUser;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.ShareUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallRandomConnectEntity;
import com.fenmenix.mycall.entity.CallRandomRecordsEntity;
import com.fenmenix.mycall.entity.ImageEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.google.gson.Gson;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.lemon.MtcString;
import com.zenrimex.zmf.ZmfAudio;
import com.zenrimex.zmf.ZmfVideo;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 随机电话页面
 */
public class RandomCallActivity extends CallBaseActivity implements View.OnClickListener, HeadsetListener,
		CallStateListener {
	/** 屏幕宽度 */
	private static int screenWidth = 0;
	/** 屏幕高度 */
	private static int screenHeight = 0;

	public static final DateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm:ss");

	/** 计时控件 */
	TextView timerText;
	private TextView stateText;
	/** 对方头像 */
	private ImageView talkingHeadImage;
	/** 对方昵称 */
	private TextView talkingNickname;
	/** 静音按钮布局 */
	private LinearLayout silenceLayout;
	/** 静音图片 */
	private ImageView silenceImage;
	/** 扬声器按钮布局 */
	LinearLayout speakerLayout;
	/** 扬声器图片 */
	private ImageView speakerImage;
	/** 挂断按钮布局 */
	private RelativeLayout finishLayout;
	/** 状态设置 */
	private LinearLayout stateLayout;
	/** 通话质量差提示 */
	private TextView netBadStateText;

	/** 视频按钮布局 */
	private View videoSwitchLayout;
	/** 添加好友布局 */
	View addFriendLayout;
	/** 随机通话挂断布局 */
	private View finishCallLayout;
	/** 地面动画控件 */
	ImageView floorImage;
	/** 汽车动画控件 */
	private ImageView carImage;
	/** MyCall图标 */
	ImageView logoImage;
	/** 直线 */
	ImageView lineImage;
	/** 空气动画 */
	private ImageView airImage;
	/** 背景图片资源ID */
	int bgResId;
	/** 分享QZone按钮 */
	private Button shareQZoneButton;
	/** 统计信息框 */
	private AlertDialog statisticsDialog;
	/** 匹配到的对方信息 */
	private UserSimpleteInfoEntity friendInfo;
	/** 对方UID */
	private String peerUid;
	/** 添加好友文字提示 */
	TextView addFriendText;

	/**
	 * The animation objects below are built once in bindWaitViews and restarted from
	 * onWindowFocusChanged, resetToWaiting and onTermed.
	 */
	private TranslateAnimation floorAnimation;
	TranslateAnimation carAnimation;
	TranslateAnimation logoSlideAnimation;
	/**
	 * These layout params are captured in bindWaitViews so that resetToWaiting can change the logo
	 * height in place and then call requestLayout.
	 */
	RelativeLayout.LayoutParams logoParams;
	ViewGroup.MarginLayoutParams floorParams;
	ViewGroup.MarginLayoutParams lineParams;
	private TranslateAnimation airAnimation;
	private TranslateAnimation logoFadeAnimation;
	/**
	 * Set by loadSelfInfo. onTermed and onBackPressed dereference it without a check, so it must
	 * be non-null once a session can end.
	 */
	UserInfoTable selfInfo;
	RandomCallUser matchedUser;
	/**
	 * Wall-clock time taken when talking starts. saveCallRecord stores it as the call time, and
	 * onTermed resets it to 0.
	 */
	private long callStartTime;

	private View statisticsView;
	private TextView meetCountText;
	private TextView callDurationText;
	private TextView exitText;
	private Button shareFriendButton;
	/**
	 * onTermed adds this to totalCallDuration and then zeroes it. saveCallRecord formats it with
	 * formatDuration before that reset happens.
	 */
	protected long callDurationMs;
	private View waitView;
	private View talkingView;
	ImageView myHeadImage;
	private EditText mySubjectEdit;
	private TextView waitingCountText;
	private ImageView oppositeHeadImage;
	private TextView oppositeCityText;
	private TextView oppositeSubjectText;
	private Button answerButton;
	ProgressBar matchProgressBar;
	private ImageView comebackImage;
	private ImageView settingImage;
	private View outgoingLayout;
	View answerLayout;
	private String mySubject;
	private ImageEntity myPicEntity;
	/** 动画处理偏移 */
	int screenOffsetX = 0;
	/**
	 * measureScreen sets this to 3 for widths of 1080 or more and 2 for widths of 720 or less.
	 * Widths in between keep 0. The value is subtracted from screenOffsetX.
	 */
	int flagOffset = 0;
	int hasIncomingFlag = 0;
	/**
	 * Becomes true when onIncoming or onAlerted accepts a session and false in resetToWaiting.
	 * onBackPressed and the exit action use it to decide whether a pending, unanswered session
	 * must be terminated.
	 */
	boolean hasSession = false;
	int mode = 1;
	int status = 1;
	/**
	 * Tracks whether notification 1000 is posted, so that onResume and onBackPressed cancel it
	 * only when needed.
	 */
	private boolean notificationShown = false;
	/**
	 * Set just before opening the settings screen and cleared in onResume. While it is true,
	 * onUserLeaveHint skips onReset, so going to settings posts no notification and sends no pause
	 * info.
	 */
	private boolean leavingToSettings = false;
	/**
	 * -1 means no session. onIncoming accepts a session only while this is -1, and every other
	 * call callback ignores events whose session id differs from it.
	 */
	int sessionId = -1;

	/** 遇到的人的数量 */
	private int meetCount = 0;
	/** 总的通话时间 */
	private long totalCallDuration = 0;

	/**
	 * Message code 1 is the only one this activity posts or removes here. onBackPressed sets the
	 * field to null, so stopAnimations checks for null before using it.
	 */
	Handler animationHandler = new GameHandler(this);

	Runnable animationRunnable = new DelayedMessageRunnable(this);

	/** 首次焦点控制 */
	private boolean firstFocus = true;
	/**
	 * True from onTalking until resetToWaiting.
	 */
	boolean talkingFlag = false;
	/**
	 * True from onTalking until onTermed. isCallActive returns it, and onBackPressed does nothing
	 * at all while it is true.
	 */
	private boolean inCall = false;
	protected boolean callPaused = false;

	/**
	 * showAnswerLayout resets this to 6000 and pushes it into the progress bar as both max and
	 * progress.
	 */
	int matchCountdownMs = 6000;
	Handler timerHandler = new CallTimerHandler(this);

	/**
	 * Started from showAnswerLayout. Its 6000 matches the value that showAnswerLayout puts into
	 * matchCountdownMs and the progress bar.
	 */
	CountDownTimer answerCountdown = new CallCountDownListener(this, 6000, 10L);

	/**
	 * callStartMs, callPauseMs and timerStopped together let startCallTimer resume elapsed time
	 * rather than restart it. onTermed zeroes the two times and sets timerStopped back to true.
	 */
	long callStartMs = 0L;
	private long callPauseMs = 0L;
	boolean timerStopped = true;

	/** 通话计时处理类 */
	Handler durationHandler = new CallDurationHandler(this);

	private boolean firstEnter = true;

	/**
	 * headsetReceiver is inherited from CallBaseActivity. It is created and given this listener
	 * only once, but register runs on every call, which happens once per onTalking. onBackPressed
	 * unregisters it and clears the field.
	 */
	private void initHeadsetReceiver() {
		if (headsetReceiver == null) {
			headsetReceiver = new MtcHeadsetPlugReceiver();
			headsetReceiver.setListener(this);
		}

		headsetReceiver.register(getApplicationContext());
	}

	/**
	 * Does nothing while the timer runs, so the calls from both onRtpConnectivity and onTalking
	 * start it only once. If a start and a later pause are recorded, the start is shifted so the
	 * elapsed time carries on. For example, start 10000, pause 25000 and resume at 40000 give
	 * callStartMs 25000, and 15 s still shows as elapsed. Otherwise counting starts from now.
	 */
	private void startCallTimer() {
		if (timerStopped) {
			if (callStartMs > 0L && callPauseMs > callStartMs) {
				callStartMs = System.currentTimeMillis() - (callPauseMs - callStartMs);
			} else {
				callStartMs = System.currentTimeMillis();
			}

			timerStopped = false;

			// A what=0 message is posted to durationHandler once the timer is marked running.
			Message msg = new Message();
			msg.what = 0;
			durationHandler.sendMessage(msg);
		}
	}

	/**
	 * Posts an ongoing notification under id 1000. Tapping it reopens this activity through a
	 * PendingIntent built with FLAG_UPDATE_CURRENT. Defaults value 1 is
	 * Notification.DEFAULT_SOUND.
	 */
	private void showCallNotification() {
		Context context = getApplicationContext();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		String uid = peerUid;
		BitmapDrawable headDrawable = null;
		if (headDrawable != null) {
			builder.setLargeIcon(headDrawable.getBitmap());
		}
		builder.setContentTitle("麦克");
		builder.setSmallIcon(R.drawable.icon_launcher);
		builder.setOngoing(true);
		builder.setDefaults(1);
		builder.setTicker("正在使用麦克随机通话");
		builder.setContentText("正在使用麦克随机通话");
		Intent intent = new Intent(context, RandomCallActivity.class);
		PendingIntent pendingIntent = PendingIntent
				.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling id 1000 first makes the notify below replace any earlier copy rather than
		// update it.
		notificationManager.cancel(1000);
		notificationManager.notify(1000, builder.build());
		notificationShown = true;
	}

	/**
	 * Removes notification 1000 and records that it is gone.
	 */
	private void cancelCallNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(1000);
		notificationShown = false;
	}

	/**
	 * Inflates and binds the talking layout only on first use and reuses it for later calls. The
	 * add-friend label, visibility and clickability are reset on every call because onTalking may
	 * hide that layout for a peer who is already a friend. setContentView swaps out the waiting
	 * view, and onTermed puts the waiting view back.
	 */
	private void showTalkingView() {
		if (talkingView == null) {
			talkingView = View.inflate(this, R.layout.activity_call_random_talking, null);
			timerText = (TextView) talkingView.findViewById(R.id.text_call_voice_timerText);
			talkingHeadImage = (ImageView) talkingView.findViewById(R.id.activity_voice_call_head);
			talkingNickname = (TextView) talkingView.findViewById(R.id.activity_voice_call_nickname);
			stateText = (TextView) talkingView.findViewById(R.id.activity_voice_call_state);
			stateLayout = (LinearLayout) talkingView.findViewById(R.id.activity_voice_call_state_layout);
			silenceLayout = (LinearLayout) talkingView.findViewById(R.id.activity_voice_call_silence_layout);
			silenceImage = (ImageView) talkingView.findViewById(R.id.voice_call_silence_view);
			speakerLayout = (LinearLayout) talkingView.findViewById(R.id.activity_voice_call_speaker_layout);
			speakerImage = (ImageView) talkingView.findViewById(R.id.voice_call_speaker_view);
			finishLayout = (RelativeLayout) talkingView.findViewById(R.id.activity_voice_call_finish_layout);
			netBadStateText = (TextView) talkingView.findViewById(R.id.text_net_bad_state);

			// 视频按钮布局
			videoSwitchLayout = talkingView.findViewById(R.id.activity_voice_call_video_switch_layout);
			// 添加好友布局
			addFriendLayout = talkingView.findViewById(R.id.layout_random_call_add_friend);

			// 添加好友提示
			addFriendText = (TextView) talkingView.findViewById(R.id.textview_addfriend);

			// 随机通话挂断布局
			finishCallLayout = talkingView.findViewById(R.id.layout_random_call_finish);

			silenceLayout.setOnClickListener(this);
			speakerLayout.setOnClickListener(this);
			finishLayout.setOnClickListener(this);
			videoSwitchLayout.setOnClickListener(this);
			addFriendLayout.setOnClickListener(this);
			finishCallLayout.setOnClickListener(this);

			timerText.setVisibility(View.VISIBLE);
			stateText.setVisibility(View.GONE);
		}
		addFriendText.setText(getResources().getString(R.string.add_friend));
		addFriendLayout.setVisibility(View.VISIBLE);
		addFriendLayout.setClickable(true);
		setContentView(talkingView);
	}

	/**
	 * Starts microphone capture on the default device and playback on the output device that the
	 * Mtc layer reports. It runs both when the answer button is tapped and again in onTalking.
	 */
	final void startAudio() {
		ZmfAudio.inputStart("DEFAULT", 0, 0, -1, -1);
		ZmfAudio.outputStart(Mtc.Mtc_MdmGetAndroidAudioOutputDevice(), 0, 0);
	}

	/**
	 * Stops every audio input and output stream. It is used when leaving the screen.
	 */
	private void stopAudio() {
		ZmfAudio.inputStopAll();
		ZmfAudio.outputStopAll();
	}

	private void stopVideoCapture() {
		ZmfVideo.captureStopAll();
	}

	/**
	 * A 123 ms vibration signals that media connectivity is up.
	 */
	private void vibrateOnce() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(123L);
	}

	/** 保留通话记录 */
	private void saveCallRecord() {
		// 保存通话记录

		if (matchedUser != null) {
			// Runs only while matchedUser is set. onTermed calls this before clearing matchedUser
			// and callDurationMs, so the call order matters. The city is stored in the nickname
			// slot. A DbException is printed and the call record is dropped.
			CallRandomRecordsEntity call = new CallRandomRecordsEntity();
			call.setHeadUrl(matchedUser.getAvatar());
			call.setUid(matchedUser.getUid());
			call.setNickName(matchedUser.getCity());
			call.setCallDuration(formatDuration(callDurationMs));
			call.setCallTime(callStartTime);
			try {
				DbHelper.getInstance().getUserDb().save(call);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/** 格式化通话时间 */
	public static String formatDuration(long duration) {
		// Splits whole seconds into hours, minutes and seconds, with single digits padded to two.
		// For example, 3725000 ms gives 3725 s and a remainder of 125, hence hour 1, minute 2,
		// second 5 and "01:02:05". 75000 ms takes the under-an-hour branch and gives "00:01:15".
		// Hour counts of 100 or more print with three digits, and milliseconds are truncated.
		StringBuilder timeBuilder = new StringBuilder();
		int totalSeconds = (int) (duration / 1000);
		int second = 0;
		int minute = 0;
		int hour = 0;
		int temp = totalSeconds % (60 * 60);
		if (totalSeconds >= (60 * 60)) {
			hour = totalSeconds / (60 * 60);
			if (temp != 0) {
				if (temp >= 60) {
					minute = temp / 60;
					if (temp % 60 != 0) {
						second = temp % 60;
					}
				} else {
					second = temp;
				}
			}

		} else {
			minute = totalSeconds / 60;
			if (totalSeconds % 60 != 0) {
				second = totalSeconds % 60;
			}
		}

		timeBuilder.append(hour < 10 ? "0" + hour : hour);
		timeBuilder.append(":");
		timeBuilder.append(minute < 10 ? "0" + minute : minute);
		timeBuilder.append(":");
		timeBuilder.append(second < 10 ? "0" + second : second);
		return timeBuilder.toString();
	}

	/**
	 * 开始麦克随机通话
	 * 
	 * @param friendInfo
	 *            对方用户信息
	 */
	void startRandomCall(RandomCallUser friendInfo) {
		// Only proceeds when CallManager reports the call layer connected. Otherwise it just logs.
		// The call is placed on a separate CallStartThread together with the chosen user.
		if (!CallManager.isCallConnected()) {
			DebugLog.logInfo("RandomCallActivity", "sip is not connected");
		} else {
			CallStartThread callStartThread = new CallStartThread(this, friendInfo);
			callStartThread.start();
		}
	}

	private void sendFriendRequest(UserInfoTable matchFriend) {
		// The progress dialog is handed to AddFriendResultListener, which receives the outcome of
		// the add-friend dialog; 2 and the source text are passed through as given.
		LoadingDialog progressDialog = ViewHelper.createProgressDialog(this,
				getResources().getString(R.string.dialog_sending), true, true);
		FriendRequestHelper.showAddFriendDialog(this, 2, matchFriend, "来自碰碰游戏",
				new AddFriendResultListener(this, progressDialog));
	}

	/** 开始匹配 */
	private void startMatching(boolean speaker) {
		// Each call starts a fresh SpeakerphoneThread. The callers are onCreate, onHeadsetPlugged,
		// the speaker button and onTermed.
		SpeakerphoneThread speakerphoneThread = new SpeakerphoneThread(this);
		speakerphoneThread.start();

	}

	/**
	 * Returns the waiting screen to its matching state. Message 1 is removed before it is sent, so
	 * only one copy is ever queued. When the talking view is being dismissed, the logo is set back
	 * to 275 dp high and given the gender background chosen in loadSelfInfo before the fade
	 * animation starts. The outgoing panel is shown again and the answer panel is hidden.
	 */
	private void resetToWaiting(boolean dimissTalkingView) {
		hasSession = false;
		talkingFlag = false;

		animationHandler.removeMessages(1);
		animationHandler.sendEmptyMessage(1);

		carImage.startAnimation(floorAnimation);
		if (dimissTalkingView) {
			logoParams.height = IUtil.dpToPx(this, 275.0F);
			logoImage.requestLayout();
			CacheImageLoader.getInstance(this).showResourceImage(logoImage, bgResId);
		}

		logoImage.startAnimation(logoFadeAnimation);

		outgoingLayout.setVisibility(View.VISIBLE);
		answerLayout.setVisibility(View.GONE);
	}

	private void registerCallListener() {
		CallManager.setRandomCallback(this);
	}

	/**
	 * Computes screenOffsetX from the display width. For example, width 1080 gives flagOffset 3
	 * and (int)(1080*1.185185…) = 1280, so the result is 1277. Width 720 gives 853 - 2 = 851.
	 */
	private void measureScreen() {
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		if (screenWidth >= 1080) {
			flagOffset = 3;
		} else if (screenWidth <= 720) {
			flagOffset = 2;
		}
		screenOffsetX = (int) (screenWidth * 1.1851851851851851D) - flagOffset;
		DebugLog.logInfo("RandomCallActivity", "onCreate screenWitdth:" + screenWidth + "   screenHeight:"
				+ screenHeight + "  mFlagWidth:" + screenOffsetX);
	}

	/**
	 * Picks the waiting-screen background from the stored gender: "0" selects the man variant and
	 * any other value selects the default. The profile and its gender must be non-null.
	 */
	private void loadSelfInfo() {
		selfInfo = UserInfoPrefs.getUserInfo(this);
		if (selfInfo.getGender().equals("0")) {
			bgResId = R.drawable.random_call_anim_bg_people_man;
		} else {
			bgResId = R.drawable.random_call_anim_bg_people;
		}
	}

	/**
	 * The random-call avatar wins over the profile mini picture, and an empty stored subject falls
	 * back to the default string resource. onResume runs this again, so changes made on the
	 * settings screen show up on return.
	 */
	private void loadAvatars() {

		// 读取随机头像
		myPicEntity = RandomCallPrefs.getRandomCallAvatar(this);

		// 读取随机标题
		mySubject = RandomCallPrefs.getRandomCallSubject(this);
		if (TextUtils.isEmpty(mySubject)) {
			mySubject = getResources().getString(R.string.randomcall_default_subject);
		}
		mySubjectEdit.setText(mySubject);
		if (myPicEntity != null) {
			CacheImageLoader.getInstance(this).loadImageWithRound(myHeadImage, myPicEntity.getMiniPic_IMG(),
					R.drawable.head_default_icon, new AvatarLoadCallback(this), 100);
		} else {

			// 读取本人头像
			if (selfInfo != null) {
				CacheImageLoader.getInstance(this).loadImageWithError(myHeadImage,
						selfInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.head_default_icon, 100);
			}
		}
	}

	/**
	 * Nothing happens without a profile. Otherwise it announces a RandomCallUser built from the
	 * profile, with the province as city and the chosen avatar and subject. registerUser runs
	 * first, then sendOnline. Both results are only logged, so a failure does not stop the screen.
	 * RandomCallConnectListener is then installed as the XMPP status callback.
	 */
	private void registerRandomCall() {
		if (selfInfo != null) {
			RandomCallUser user = new RandomCallUser();
			user.setAvatar(myPicEntity == null ? selfInfo.getHeadPicObj().getMiniPic_IMG() : myPicEntity
					.getMiniPic_IMG());
			user.setCity(selfInfo.getProvince());
			user.setSex(selfInfo.getGender());
			user.setSubject(mySubject);
			user.setUid(selfInfo.getUid());
			user.setPhone(selfInfo.getPhone());
			boolean isRegist = RandomCallManager.registerUser(XmppConnector.getConnection(), selfInfo.getUid(),
					selfInfo.getPhone(), user);

			boolean isOnline = RandomCallManager.sendOnline(XmppConnector.getConnection(), selfInfo.getUid(),
					selfInfo.getPhone());

			DebugLog.logInfo("RandomCallActivity", "registRandomCall: isRegist|" + isRegist + "  isOnline|" + isOnline);

			XmppMessageManager.setStatusCallback(new RandomCallConnectListener(this));

		}

	}

	/**
	 * Inflated once. bindWaitViews looks up all its children, and onTermed sets it back as content
	 * after a call.
	 */
	private void inflateWaitView() {
		waitView = View.inflate(this, R.layout.activity_call_random_wait, null);
	}

	private void showWaitView() {
		setContentView(waitView);
	}

	/**
	 * Binds the waiting layout and builds the animations, all measured relative to each view's own
	 * size. The floor animation bobs down by a tenth of its height every 100 ms and reverses
	 * forever (repeat mode 2). The car animation and the air animation restart from 1.5 to -1
	 * widths over 2 s and from 1 to -1 over 10 s. The two logo animations run once and keep their
	 * end position.
	 */
	@SuppressLint("NewApi")
	private void bindWaitViews() {
		myHeadImage = (ImageView) waitView.findViewById(R.id.imageview_random_call_myself_headerImage);
		mySubjectEdit = (EditText) waitView.findViewById(R.id.edittext_random_call_myself_subject);
		waitingCountText = (TextView) waitView.findViewById(R.id.textview_random_call_waiting_count);
		oppositeHeadImage = (ImageView) waitView.findViewById(R.id.imageview_random_call_opposite_headerImage);
		oppositeSubjectText = (TextView) waitView.findViewById(R.id.textview_random_call_opposite_subject);
		oppositeCityText = (TextView) waitView.findViewById(R.id.textview_random_call_opposite_city);
		answerButton = (Button) waitView.findViewById(R.id.button_random_call_answer);
		matchProgressBar = (ProgressBar) waitView.findViewById(R.id.progressbar_random_call_progress);
		comebackImage = (ImageView) waitView.findViewById(R.id.imageview_random_call_comeback);
		settingImage = (ImageView) waitView.findViewById(R.id.imageview_random_call_setting);

		// 呼出布局
		outgoingLayout = waitView.findViewById(R.id.layout_random_call_outgoing_layout);
		// 呼入布局
		answerLayout = waitView.findViewById(R.id.layout_random_call_answerLayout);
		floorImage = (ImageView) waitView.findViewById(R.id.imageview_random_call_anim_floor);
		lineImage = (ImageView) waitView.findViewById(R.id.imageview_random_call_anim_line);
		carImage = (ImageView) waitView.findViewById(R.id.imageview_random_call_anim_car);
		logoImage = (ImageView) waitView.findViewById(R.id.imageview_random_call_anim_mycalllogo);
		airImage = (ImageView) waitView.findViewById(R.id.imageview_random_call_anim_air);

		logoParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
		floorParams = (ViewGroup.MarginLayoutParams) floorImage.getLayoutParams();
		lineParams = (ViewGroup.MarginLayoutParams) lineImage.getLayoutParams();

		// 地面动画
		floorAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.1F);
		floorAnimation.setDuration(100);
		floorAnimation.setRepeatCount(-1);
		floorAnimation.setRepeatMode(2);

		// 汽车动画
		carAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.5F, Animation.RELATIVE_TO_SELF, -1.0F,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		carAnimation.setDuration(2000);
		carAnimation.setRepeatCount(-1);
		carAnimation.setRepeatMode(1);

		// 空气动画
		airAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, -1.0F,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		airAnimation.setDuration(10000);
		airAnimation.setRepeatCount(-1);
		airAnimation.setRepeatMode(1);

		// logo动画
		logoSlideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.5F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		logoSlideAnimation.setDuration(1000);
		logoSlideAnimation.setRepeatCount(0);
		logoSlideAnimation.setFillEnabled(true);
		logoSlideAnimation.setFillAfter(true);

		// logo淡出
		logoFadeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		logoFadeAnimation.setDuration(1000);
		logoFadeAnimation.setRepeatCount(0);
		logoFadeAnimation.setFillEnabled(true);
		logoFadeAnimation.setFillAfter(true);
		// The end listeners attached to the logo and car animations are what chain the sequence
		// onward after each animation finishes.
		logoFadeAnimation.setAnimationListener(new LogoAnimationEndListener(this));

		logoSlideAnimation.setAnimationListener(new CallAnimationEndListener(this));
		carAnimation.setAnimationListener(new BackgroundAnimationListener(this));
	}

	/**
	 * When a profile exists, the subject text and head image are set here. loadAvatars runs right
	 * after this in onCreate and sets both again. The tap listeners below are attached even
	 * without a profile.
	 */
	private void bindWaitListeners() {
		if (selfInfo != null) {
			mySubjectEdit.setText(mySubject);
			if (myPicEntity != null) {
				CacheImageLoader.getInstance(this).loadImageWithError(myHeadImage, myPicEntity.getMiniPic_IMG(),
						R.drawable.head_default_icon, 100);
			} else {
				CacheImageLoader.getInstance(this).loadImageWithError(myHeadImage,
						selfInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.head_default_icon, 100);
			}
		}
		comebackImage.setOnClickListener(this);
		settingImage.setOnClickListener(this);
		answerButton.setOnClickListener(this);

	}

	/**
	 * The dialog is created once and shown before the custom view is set on it. The view is also
	 * inflated and wired only once. Its figures are refreshed on every open.
	 */
	private void showStatisticsDialog() {
		if (statisticsDialog == null) {
			statisticsDialog = new AlertDialog.Builder(this).create();
		}
		statisticsDialog.show();
		if (statisticsView == null) {
			statisticsView = View.inflate(this, R.layout.call_random_statistics_dialog, null);
			meetCountText = (TextView) statisticsView.findViewById(R.id.textview_call_random_dialog_meetCount);
			callDurationText = (TextView) statisticsView.findViewById(R.id.textview_call_random_dialog_callDuration);
			exitText = (TextView) statisticsView.findViewById(R.id.textview_call_random_dialog_exit);
			shareFriendButton = (Button) statisticsView.findViewById(R.id.button_call_random_dialog_shareFriend);
			shareQZoneButton = (Button) statisticsView.findViewById(R.id.button_call_random_dialog_shareQQZone);
			exitText.setOnClickListener(this);
			shareFriendButton.setOnClickListener(this);
			shareQZoneButton.setOnClickListener(this);
			statisticsDialog.setContentView(statisticsView);
		}

		// Total time is shown in whole minutes, truncated. For example, 150000 ms is 150 s, which
		// is 2.5 minutes, so "2" is shown.
		meetCountText.setText(meetCount + "");
		double d = totalCallDuration / 1000.0;
		double d2 = d / 60.0D;
		callDurationText.setText((int) d2 + "");
	}

	/**
	 * The null check covers the case after onBackPressed has cleared animationHandler.
	 */
	final void stopAnimations() {
		if (animationHandler != null) {
			animationHandler.removeMessages(1);
		}
		floorAnimation.cancel();
	}

	/**
	 * Switches to the answer panel and restarts the 6-second countdown and its progress bar from
	 * full.
	 */
	private void showAnswerLayout() {
		outgoingLayout.setVisibility(View.GONE);
		answerLayout.setVisibility(View.VISIBLE);
		matchCountdownMs = 6000;
		matchProgressBar.setMax(6000);
		matchProgressBar.setProgress(matchCountdownMs);
		answerCountdown.start();
	}

	@Override
	public void onIncoming(int dwSessId) {
		// A second incoming session is ignored while one is held. The first one is counted as a
		// meeting, its id is stored, and the answer panel opens. The peer uid is the user part of
		// the caller URI. The peer's city, subject and avatar fill the panel only when that uid
		// matches matchedUser.
		if (this.sessionId == -1) {
			meetCount++;
			this.sessionId = dwSessId;
			hasSession = true;

			showAnswerLayout();

			MtcString szCallerName = new MtcString();
			MtcString szCallerUri = new MtcString();
			Mtc.Mtc_SessGetPeerId(dwSessId, szCallerName, szCallerUri);
			String peerUid = Mtc.Mtc_UriGetUserPart(szCallerUri.getValue());
			this.peerUid = peerUid;
			{
				DebugLog.logInfo("RandomCallActivity", "dwSessId:" + dwSessId + "___InComing:" + peerUid);

				if (matchedUser != null && peerUid.equals(matchedUser.getUid())) {
					oppositeCityText.setText(matchedUser.getCity());
					oppositeSubjectText.setText(matchedUser.getSubject());
					CacheImageLoader.getInstance(this).loadImageWithError(oppositeHeadImage, matchedUser.getAvatar(),
							R.drawable.head_default_icon, 100);
				}
			}
		}
	}

	@Override
	public void onCaptureSize(int sessId, int direction, int status) {
	}

	@Override
	public void onVideoSize(int sessId, int type, int arg1, int arg2) {
	}

	@Override
	public void onInfo(int sessId, String info) {
	}

	@Override
	public void onNetStateChanged(int sessId, boolean audio, boolean video, int state) {
	}

	@Override
	public void onAlerted(int dwSessId, int dwTranId) {
		// Acts only for the session already held and for any transaction id other than 57899. It
		// does the same counting and peer lookup as onIncoming but leaves sessionId unchanged.
		if (this.sessionId == dwSessId && dwTranId != 57899) {
			meetCount++;
			hasSession = true;

			showAnswerLayout();

			MtcString szCallerName = new MtcString();
			MtcString szCallerUri = new MtcString();
			Mtc.Mtc_SessGetPeerId(dwSessId, szCallerName, szCallerUri);
			String peerUid = Mtc.Mtc_UriGetUserPart(szCallerUri.getValue());
			this.peerUid = peerUid;
			{
				DebugLog.logInfo("RandomCallActivity", "dwSessId:" + dwSessId + "___InComing:" + peerUid);

				if (matchedUser != null && peerUid.equals(matchedUser.getUid())) {
					oppositeCityText.setText(matchedUser.getCity());
					oppositeSubjectText.setText(matchedUser.getSubject());
					CacheImageLoader.getInstance(this).loadImageWithError(oppositeHeadImage, matchedUser.getAvatar(),
							R.drawable.head_default_icon, 100);
				}
			}
		}
	}

	@Override
	public void onRtpConnectivity(int dwSessId, boolean up) {
		// Only the current session with connectivity up starts the timer and vibrates. If
		// onTalking has already started the timer, startCallTimer does nothing.
		if (dwSessId == sessionId && up) {
			startCallTimer();
			vibrateOnce();
		}
	}

	@Override
	public void onHeadsetPlugged(boolean plugged) {
		// Both plug and unplug events start matching again with the same argument.
		startMatching(false);
	}

	@Override
	public void onTalking(int dwSessId) {
		// Takes over the screen when the held session starts talking. showTalkingView must run
		// before timerText is touched, because that field is bound there. All waiting animations
		// and queued message 1 are stopped. The headset receiver is registered, and the add-friend
		// entry is hidden when the looked-up peer is already a friend. The nickname slot shows
		// matchedUser's city.
		if (dwSessId == sessionId) {
			callStartTime = System.currentTimeMillis();
			CallManager.setInCalling(true);
			startAudio();
			talkingFlag = true;

			showTalkingView();

			carAnimation.cancel();
			logoSlideAnimation.cancel();
			logoFadeAnimation.cancel();
			airAnimation.cancel();

			animationHandler.removeMessages(1);
			timerText.setText("00:00");
			startCallTimer();

			inCall = true;

			initHeadsetReceiver();
			friendInfo = CallManager.getUserInfoByUid2(peerUid);
			if (friendInfo != null && friendInfo.isMyFriend()) {
				// 是好友的状态
				addFriendLayout.setVisibility(View.GONE);
			}

			if (matchedUser != null && peerUid.equals(matchedUser.getUid())) {
				if (matchedUser != null) {
					talkingNickname.setText(matchedUser.getCity());
					CacheImageLoader.getInstance(this).loadImageWithError(talkingHeadImage, matchedUser.getAvatar(),
							R.drawable.head_default_icon, 10);
				}
			}
		}
	}

	@Override
	public void onTermed(int dwSessId, int reason) {

		// The sessionId comparison, together with resetting it to -1, means that a second report
		// for the same session does nothing. This matters because onClick calls this directly
		// after terminating a session.
		if (dwSessId == sessionId) {
			CallManager.setInCalling(false);
			sessionId = -1;

			// After a real call, the waiting view comes back, its logo is restored, the air
			// animation restarts and a record is saved. Without a call, only the panels are reset.
			if (inCall) {
				setContentView(waitView);
				resetToWaiting(true);

				airImage.startAnimation(airAnimation);

				saveCallRecord();
			} else {
				resetToWaiting(false);
			}
			if (speakerLayout != null) {
				speakerLayout.setSelected(false);
			}

			startMatching(false);

			// These resets must follow saveCallRecord. The call's duration is added to the running
			// total before it is zeroed. Presence is then re-sent so that matching can resume.
			callStartTime = 0;
			totalCallDuration += callDurationMs;
			callDurationMs = 0;
			callStartMs = 0;
			callPauseMs = 0;
			timerStopped = true;
			inCall = false;
			matchedUser = null;
			RandomCallManager.sendOnline(XmppConnector.getConnection(), selfInfo.getUid(), selfInfo.getPhone());
		}
	}

	@Override
	public void onAddVideoReq(int sessId) {
	}

	@Override
	public void onReplaced(int sessId) {
	}

	@Override
	public void onReplaceOk(int sessId) {
	}

	@Override
	public void onReplaceFailed(int sessId) {
	}

	@Override
	public void onHeld(int sessId) {
	}

	@Override
	public boolean isCallActive() {
		// Reports true only from onTalking until onTermed.
		return inCall;
	}

	@Override
	public void onUnHeld(int sessId) {
	}

	public void onReset() {
		// Runs when the user leaves the screen by means other than settings. It posts the ongoing
		// notification and, during a call, sends the "Voice Pause" info on the session.
		DebugLog.logInfo("RandomCallActivity", "onCallPause");
		showCallNotification();
		if (isCallActive()) {
			Mtc.Mtc_SessInfo(sessionId, "Voice Pause");
		}
	}

	@Override
	public void onHoldFailed(int sessId) {
	}

	@Override
	public void onPhoneRinging() {
	}

	@Override
	public void onPhoneBusy(boolean bOverrided) {
	}

	@Override
	public void onRmvVideoOk(int sessId) {
	}

	@Override
	public void onRmvVideoFailed(int sessId) {
	}

	@Override
	public void onUnHoldFailed(int sessId) {
	}

	@Override
	public void onPhoneIdle() {
	}

	@Override
	public void onAddVideoOk(int sessId) {
	}

	@Override
	public void onAddVideoFailed(int sessId) {
	}

	@Override
	public void onOutgoing(int dwSessId) {
	}

	@Override
	public void onBackPressed() {
		// Does nothing while a call is in progress. Otherwise it ends any pending session, sends
		// offline, stops media, detaches the call callback, clears the notification and the
		// headset receiver, drops the animation handler and finishes. Since onKeyDown takes over
		// the back key, this is reached through the exit action in the statistics dialog.
		if (!inCall) {
			if (hasSession) {
				Mtc.Mtc_SessTerm(sessionId, 0, "挂断");
			}
			RandomCallManager.sendOffline(XmppConnector.getConnection(), selfInfo.getUid(), selfInfo.getPhone());
			stopAudio();
			stopVideoCapture();
			sessionId = -1;

			CallManager.setRandomCallback(null);
			if (notificationShown) {
				cancelCallNotification();
			}

			if (headsetReceiver != null) {
				headsetReceiver.unregister(getApplicationContext());
				headsetReceiver = null;
			}
			animationHandler.removeMessages(1);
			animationHandler = null;
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_voice_call_silence_layout:
			// Mute flips whatever state the engine reports, and the button's selected state
			// follows the new value.
			boolean micMute = Mtc.Mtc_SessGetMicMute(sessionId);
			Mtc.Mtc_SessSetMicMute(sessionId, !micMute);
			silenceLayout.setSelected(!micMute);
			break;
		case R.id.activity_voice_call_speaker_layout:
			// Flips the speaker button's selected state and passes the new value to startMatching.
			boolean speakerEnable = !speakerLayout.isSelected();
			speakerLayout.setSelected(speakerEnable);
			startMatching(speakerEnable);
			break;
		case R.id.activity_voice_call_video_switch_layout:

			Toast.makeText(this, "添加视频", Toast.LENGTH_SHORT).show();
			break;
		case R.id.activity_voice_call_finish_layout:
			// Ends the session and runs onTermed at once, without waiting for the engine to report
			// the termination.
			Mtc.Mtc_SessTerm(sessionId, 0, "挂断");
			onTermed(sessionId, 0);
			break;

		case R.id.layout_random_call_add_friend:

			// Builds a friend candidate from matchedUser, with the city doubling as the name, and
			// opens the request dialog. Nothing happens when no user is matched.
			if (matchedUser != null) {
				UserInfoTable matchFriend = new UserInfoTable();
				matchFriend.setUid(matchedUser.getUid());
				matchFriend.setName(matchedUser.getCity());
				matchFriend.setCity(matchedUser.getCity());
				matchFriend.setPhone(matchedUser.getPhone());
				ImageEntity headImage = new ImageEntity();
				headImage.setMiniPic(matchedUser.getAvatar());
				matchFriend.setHeadPicObj(headImage);
				sendFriendRequest(matchFriend);
			}

			break;
		case R.id.layout_random_call_finish:
			onClick(finishLayout);
			break;
		case R.id.button_random_call_answer:
			// Audio starts before the check. If matchedUser reports calling "0", a connect-"0"
			// JSON message is sent to that user instead of answering. Otherwise the session is
			// answered, and a non-zero error code ends it through onTermed with reason 3.
			startAudio();
			if (matchedUser != null) {

				if ("0".equals(matchedUser.getCalling())) { // 对方提前挂断，取消接听并发送断开消息

					CallRandomConnectEntity connect = new CallRandomConnectEntity();
					connect.setConnect("0");
					MyCallMessage call = new MyCallMessage(1, null, matchedUser.getUid(),
							matchedUser.getPhone(), "sip", new Gson().toJson(connect));
					MessageManager.sendMessageWithNewId(call, null);
				} else {
					int dwErrCode = Mtc.Mtc_SessAnswer(this.sessionId, Integer.valueOf(0), true, false);

					if (dwErrCode != 0) {
						onTermed(this.sessionId, 3);
					}
				}
			}

			break;
		case R.id.imageview_random_call_setting:
			// The flag stops onUserLeaveHint from treating the switch to settings as leaving the
			// call.
			leavingToSettings = true;
			Intent settingIntent = new Intent(this, RanCallSettingActivity.class);
			startActivity(settingIntent);
			break;
		case R.id.imageview_random_call_comeback:
			showStatisticsDialog();
			break;
		case R.id.button_call_random_dialog_shareFriend:
			ShareUtils.shareToWeChat(
					this,
					true,
					getResources().getString(R.string.appurl),
					"我在玩“麦克”碰碰电话游戏啦，结缘陌生的她，你也一起来吧！",
					"麦克之碰碰，陌生人间免费通话神器");
			break;
		case R.id.button_call_random_dialog_shareQQZone:
			ShareUtils.shareToQq(this, false, "我在玩“麦克”碰碰电话游戏啦，结缘陌生的她，你也一起来吧！",
					"麦克之碰碰，陌生人间免费通话神器", getResources().getString(R.string.appurl),
					"http://203.0.113.10/icon_350.jpg");
			break;
		case R.id.textview_call_random_dialog_exit:
			// During a call, onTermed runs first so that inCall is false and onBackPressed will go
			// ahead. A pending, unanswered session is only terminated here, because onBackPressed
			// terminates it again while hasSession is still true.
			statisticsDialog.dismiss();
			if (inCall) {
				Mtc.Mtc_SessTerm(sessionId, 0, "挂断");
				onTermed(sessionId, 0);
			} else if (hasSession) {
				Mtc.Mtc_SessTerm(sessionId, 0, "挂断");
			}
			CallManager.setRandomCallback(null);
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the waiting view must be inflated before bindWaitViews looks up its
		// children. The profile must be loaded before bindWaitListeners and registerRandomCall
		// read it, and the callback is installed last.
		super.onCreate(savedInstanceState);

		// 测量屏幕尺寸
		measureScreen();

		// 初始化
		inflateWaitView();

		// 初始化待通话View
		showWaitView();

		// 载入本人信息
		loadSelfInfo();

		// 绑定View
		bindWaitViews();

		// 绑定监听
		bindWaitListeners();

		// 加载头像
		loadAvatars();

		// 开始匹配
		startMatching(false);

		// 注册随机通话
		registerRandomCall();

		// 注册呼叫监听
		registerCallListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// The back key opens the statistics dialog instead of leaving. Returning true consumes the
		// key, so the system back handling does not run from here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onClick(comebackImage);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume() {
		// Coming back clears the notification posted by onReset and the settings flag. It then
		// reloads the avatar and subject that the settings screen may have changed.
		super.onResume();
		if (notificationShown) {
			cancelCallNotification();
		}
		leavingToSettings = false;

		// 加载头像标题
		loadAvatars();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onUserLeaveHint() {
		// When the settings screen is the destination, neither onReset nor the superclass hint
		// runs.
		if (!leavingToSettings) {
			onReset();
			super.onUserLeaveHint();
		}
	}

	/**
	 * 窗口焦点改变 开启动画过程
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// firstFocus makes this start-up run only on the first focus gain. Message 1 is queued
		// after 100 ms. The floor bob runs on carImage, the car slide runs on logoImage and the
		// air drift runs on airImage.
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus && firstFocus) {
			animationHandler.sendEmptyMessageDelayed(1, 100L);

			carImage.startAnimation(floorAnimation);
			logoImage.startAnimation(carAnimation);
			airImage.startAnimation(airAnimation);

			firstFocus = false;
		}
	}
}
