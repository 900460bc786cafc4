/*
 * Runs one video call screen, from the dialing or ringing stage through talking to hang-up, and
 * can show over the lock screen. It swaps among three stage layouts inflated up front and a
 * voice-only layout that is built on first use. onCreate reads the launch intent to choose the
 * direction and registers this object for CallManager and SipConnectManager session events,
 * ZmfVideo render and capture requests, and a hang-up broadcast. Those callbacks drive the integer
 * callState and, keyed on the stored sessionId, start or stop audio, capture, surfaces, tones and
 * the ongoing notification. onTermed writes the call record and schedules the close; onDestroy
 * releases media and unregisters the listeners.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.call.AudioRouteManager;
import com.fenmenix.mycall.app.module.call.AutoRotateListener;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CallSettings;
import com.fenmenix.mycall.app.module.call.CallStateListener;
import com.fenmenix.mycall.app.module.call.CallViewUtils;
import com.fenmenix.mycall.app.module.call.HeadsetListener;
import com.fenmenix.mycall.app.module.call.MtcHeadsetPlugReceiver;
import com.fenmenix.mycall.app.module.call.OrientationListener;
import com.fenmenix.mycall.app.module.call.RingtonePlayer;
import com.fenmenix.mycall.app.module.call.SipConnectManager;
import com.fenmenix.mycall.app.module.call.SipStateListener;
import com.fenmenix.mycall.app.service.CallHangUpRecevier;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.entity.CallRecordEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.VideoCallMsgEntity;
import com.google.gson.Gson;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.lemon.MtcNumber;
import com.zenrimex.lemon.MtcString;
import com.zenrimex.zmf.ZmfAudio;
import com.zenrimex.zmf.ZmfVideo;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * The activity itself is the listener for clicks, SIP registration changes, headset plugs,
 * rotation, call-session events and ZmfVideo callbacks. Most session callbacks act only when their
 * id equals sessionId.
 */
public class CallVideoActivity extends CallBaseActivity implements
		View.OnClickListener, SipStateListener, HeadsetListener,
		OrientationListener, CallStateListener, ZmfVideo.Callback {
	/**
	 * Main-thread handler, created during construction, for the hang-up poller, the delayed finish
	 * task and the release task that onDestroy posts.
	 */
	Handler handler = new Handler();
	private View outgoingView, incomingView, inCallView;

	private LinearLayout outgoingFinishLayout;
	private LinearLayout incomingRejectLayout, incomingAcceptLayout;
	TextView callStateText;

	private TextView outgoingNameText, incomingNameText;
	private ImageView outgoingHeadView, incomingHeadView;
	private TextView outgoingStateText, incomingStateText;
	private ImageView incomingHoldIcon;

	private ImageView photoView;
	FrameLayout remoteContainer, localContainer;
	private View timeLayout;
	private View menuLayout;
	LinearLayout backMenu;
	private LinearLayout muteMenu;
	LinearLayout finishMenu;
	SurfaceView localView, remoteView;

	LinearLayout deleteVideoLayout;

	private TextView videoStateText;

	String peerNumber;
	private String displayName;
	/**
	 * isCallActive treats 7 through 12 as talking. The back key and moveToBackground treat 1
	 * through 12 as a live call. onTermed puts the value back to 0.
	 */
	int callState;// 0 初始状态,1 for incoming, 2 incoming accepted( or
					// outgoing),3 outgoing, 4 for outgoing sent, 5 outgoing
					// 100,
					// 6 ringing, 7 for established, 8 rtpConnected, 9
					// rtpLost,10
					// rtptimeout,12 for pause, 13 for terminated,14显示挂断后的界面
	RingtonePlayer incomingRingPlayer, ringbackPlayer, termPlayer;
	/**
	 * Written by onRtpConnectivity and cleared by onTalking. onInfo and onSipStateChanged read it
	 * to decide whether a resumed call goes back to state 8 or waits in state 10.
	 */
	private boolean rtpConnected;
	/**
	 * Captured in onTalking. The notification uses it as its chronometer base, so the shown
	 * duration counts from the answer.
	 */
	private long answerTime;
	/**
	 * Filled by onCaptureSize. adjustVideoSize reads them for the local surface's aspect ratio,
	 * and they stay 0 until the first report.
	 */
	private int captureHeight, captureWidth;
	/**
	 * Filled by onVideoSize. adjustVideoSize reads them when it sizes the remote surface.
	 */
	private int remoteWidth, remoteHeight; // 对方视频的尺寸
	/**
	 * Built lazily in startRemoteVideo with uiHandler and this activity as its listener.
	 */
	AutoRotateListener videoHelper;// 旋转监听

	// voice
	private LinearLayout voiceStateLayout;
	private TextView netBadText;
	private View voiceView;
	private View videoSwitchLayout;
	/**
	 * Cleared by onRmvVideoOk and set by onAddVideoOk. setSpeakerphone reads it: in video mode the
	 * speaker toggle is ignored.
	 */
	private boolean videoActive = true;
	private CallHangUpRecevier hangUpReceiver;
	/**
	 * Set to 0 just before the outgoing hang-up button posts SessionTermPoller.
	 */
	int finishCounter;

	/**
	 * Looked up by peer number through CallManager. When it is null, the default avatar and the
	 * unknown-name text are shown, sendVideoRequest sends nothing, and promptSystemCall skips its
	 * dial dialog.
	 */
	UserSimpleteInfoEntity peerInfo;

	/**
	 * Holds the last code saveCallRecord received, after the rtpLost override has been applied.
	 */
	private int endReason;
	/**
	 * Set in handleIntent and stored as the record time of the call entry.
	 */
	private long callStartTime;
	private TextView voiceStateText;
	private ImageView voiceHeadView;
	private TextView voiceNicknameText;
	LinearLayout silenceLayout;// 静音图标
	private ImageView silenceIcon;
	LinearLayout speakerLayout;// 免提图标
	private ImageView speakerIcon;
	private RelativeLayout voiceFinishLayout;// 挂断图标
	private ImageView voiceHoldIcon;// 保持图标
	/**
	 * Copied into the call record only when the call did not start on Wi-Fi, after formatTraffic
	 * scales it.
	 */
	protected long trafficBytes;

	/**
	 * -1 means no session. onIncoming adopts the first id it sees while the value is -1, and
	 * onTermed resets it to -1 so later callbacks for the old id are ignored.
	 */
	int sessionId = -1;
	/**
	 * Lets onResume, moveToBackground and onDestroy cancel notification 1000 only when
	 * showNotification has posted it.
	 */
	private boolean notificationShown = false;
	/**
	 * Starts true and is fixed in handleIntent. It chooses the stage view, the blinking text and
	 * the record codes that onTermed uses.
	 */
	private boolean outgoing = true;
	/**
	 * Wall-clock start of the displayed duration. After a pause, startTimer shifts it forward by
	 * the paused span so the count continues where it stopped.
	 */
	long timerBase = 0;
	private long pauseTime = 0;
	/**
	 * True while the timer is not counting. startTimer acts only when the flag is true and then
	 * clears it; pauseTimer sets it again.
	 */
	boolean timerRunning = true;// 是否未startTimer
	/**
	 * When true, the remote stream is laid out in the small local container and the local stream
	 * in the large remote container. renderRequestAdd and the camera switch read it, and
	 * onRmvVideoOk resets it.
	 */
	boolean videoSwapped = false;// 是否混屏，点击本地预览的摄像头切换
	/**
	 * Makes onTermed run once per call, even when a button, an intent and a callback each report
	 * the same end.
	 */
	boolean callFinished = false;// 是否挂断
	/**
	 * Read only in setupListeners, where it enables the switch-to-voice button for incoming calls.
	 */
	protected boolean videoEnabled = false;
	private boolean frontCamera = true;// 是否使用前置摄像头
	/**
	 * Captured once at call start. When it is false, the formatted traffic is added to the saved
	 * record.
	 */
	private boolean onWifi = true;

	/**
	 * Static formatters shared by every instance. SimpleDateFormat objects are not synchronized,
	 * so they must be used from a single thread.
	 */
	public static final DateFormat minSecFormat = new SimpleDateFormat(
			"mm:ss");
	public static final DateFormat hourMinSecFormat = new SimpleDateFormat(
			"hh:mm:ss");

	/**
	 * The window flags are set before super.onCreate so the call can turn the screen on, keep it
	 * on and appear over the keyguard. The in-calling flag is raised before any other setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.flags |= (WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.setAttributes(layoutParams);
		CallManager.setInCalling(true);
		super.onCreate(savedInstanceState);
		registerCallListener();
		inflateLayouts();
		// bindViews must follow inflateLayouts because it looks up children of the three inflated
		// trees.
		bindViews();
		// handleIntent needs the bound views and sets outgoing, which setupListeners and the
		// startCallTask check depend on. It may call finish(), yet the registrations below still
		// run and onDestroy undoes them.
		handleIntent();
		setupListeners();
		registerCallDelegates();
		registerHangUpReceiver();
		// The outgoing call is placed only after the delegates and the receiver are registered, so
		// early session events reach this activity.
		if (outgoing)
			startCallTask();

		registerVideoCallback();

	}

	/**
	 * Starts MakeVideoCallThread only when no session is held and callState is 3, the value
	 * onIncomingCall sets from handleIntent for dial-out. In any other state the call is not
	 * placed.
	 */
	final void startCallTask() {
		if (sessionId == -1 && callState == 3) {
			MakeVideoCallThread makeCallThread = new MakeVideoCallThread(this);
			makeCallThread.start();
		}
	}

	// 开始音频
	private void startAudio() {
		// input
		ZmfAudio.inputStart("DEFAULT", 0, 0, -1, -1);

		// output
		String layer = Mtc.Mtc_MdmGetAndroidAudioOutputDevice();
		// Input has already started on the default device. Output starts on the device name that
		// Mtc reports for Android audio output.
		ZmfAudio.outputStart(layer, 0, 0);
	}

	// 停止音频
	private void stopAudio() {
		// Stops every audio input and output ZmfAudio has running, not only this call's. onDestroy
		// calls it.
		ZmfAudio.inputStopAll();
		ZmfAudio.outputStopAll();
	}

	/**
	 * Stops every camera capture. onDestroy calls it next to stopAudio.
	 */
	private void stopCapture() {
		ZmfVideo.captureStopAll();
	}

	// 非WIFI网络时提示流量消耗
	private void showTrafficHint() {
		// Shown only off Wi-Fi. Cancel hangs up through HangUpConfirmListener and OK only
		// dismisses. The back key can close the dialog, but a touch outside it cannot.
		if (!IUtil.isWifiConnected(this)) {
			AlertDialog.Builder builder = IUtil.getDialogBuilder(this);
			builder.setTitle(com.fenmenix.mycall.R.string.sweet_hint);
			builder.setMessage(com.fenmenix.mycall.R.string.call_traffic_hint_msg);
			builder.setNegativeButton(com.fenmenix.mycall.R.string.base_cancel,
					new HangUpConfirmListener(this));
			builder.setPositiveButton(com.fenmenix.mycall.R.string.base_ok,
					new DismissDialogListener(this));
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	/**
	 * Moves the task to the back while keeping the call. States 1 through 12 get the ongoing
	 * notification; otherwise any notification still showing is removed.
	 */
	private void moveToBackground() {
		moveTaskToBack(false);
		if (callState < 13 && callState > 0) {
			showNotification();
		} else if (notificationShown) {
			cancelNotification();
		}
		// During an active call, the peer gets the "Video Pause" session info text, which onInfo
		// on this side recognises when it arrives.
		if (isCallActive())
			Mtc.Mtc_SessInfo(sessionId, "Video Pause");
	}

	private TextView stateCodeText;

	private Button stateCodeButton;

	/**
	 * Shows the audio and video statistics joined by a separator line, but only when at least one
	 * of them is non-empty; the next call hides them. The button that triggers this is set GONE in
	 * bindViews.
	 */
	final void toggleStateCode() {
		if (stateCodeText.getVisibility() == View.VISIBLE) {
			stateCodeText.setVisibility(View.GONE);
		} else {
			String audioStat = Mtc.Mtc_SessGetAudioStat(sessionId);
			String videoStat = Mtc.Mtc_SessGetVideoStat(sessionId);
			if (!TextUtils.isEmpty(audioStat) || !TextUtils.isEmpty(videoStat)) {
				stateCodeText.setText(audioStat + "\r\n--------------\r\n"
						+ videoStat);
				stateCodeText.setVisibility(View.VISIBLE);
			}
		}
	}

	// 显示拨打界面
	private void showOutgoingView() {
		// The name text is set to the number and then overwritten with displayName when that is
		// non-empty, so the number is the fallback.
		setContentView(outgoingView);
		outgoingNameText.setText(peerNumber);
		outgoingStateText
				.setText(com.fenmenix.mycall.R.string.call_in_connectting);
		if (!TextUtils.isEmpty(displayName)) {
			outgoingNameText.setText(displayName);
		} else {
			outgoingNameText.setText(peerNumber);
		}
	}

	// 显示接听界面
	private void showIncomingView() {
		// The incoming layout's name and avatar are filled later by onIncoming, which handleIntent
		// calls right after this.
		setContentView(incomingView);
		incomingStateText
				.setText(com.fenmenix.mycall.R.string.call_request_videoCall);
	}

	// 显示通话界面
	private void showVideoView() {
		// 如果通话界面，停掉动画
		if (outgoing) {
			// Clears the blinking animation that setupListeners started on whichever stage text
			// was used, since the stage layout is replaced next.
			outgoingStateText.setAnimation(null);// 停止动画
		} else {
			incomingStateText.setAnimation(null);// 停止动画
		}
		// callStateText is pointed back at the in-call layout each time, because showVoiceView
		// redirects it to the voice layout.
		callStateText = (TextView) inCallView
				.findViewById(com.fenmenix.mycall.R.id.call_state);
		setContentView(inCallView);
		// New render surfaces are created on every call and inserted at index 0, below the
		// containers' other children. The local surface is drawn above the remote one.
		remoteView = ZmfVideo.renderNew(this);
		localView = ZmfVideo.renderNew(this);
		remoteView.setVisibility(View.VISIBLE);
		localView.setVisibility(View.VISIBLE);
		remoteContainer.addView(remoteView, 0);
		localContainer.addView(localView, 0);
		remoteView.setZOrderOnTop(false);
		localView.setZOrderOnTop(true);
	}

	/**
	 * Builds the voice layout and binds its listeners only once. Later calls reuse it, reset the
	 * mute and speaker toggles, and point callStateText at its timer text.
	 */
	private void showVoiceView() {
		if (voiceView != null) {
			silenceLayout.setSelected(false);
			speakerLayout.setSelected(false);
			callStateText = (TextView) voiceView
					.findViewById(com.fenmenix.mycall.R.id.text_call_voice_timerText);
			setContentView(voiceView);
		} else {
			voiceView = View.inflate(this,
					com.fenmenix.mycall.R.layout.activity_call_voice1, null);
			setContentView(voiceView);
			callStateText = (TextView) voiceView
					.findViewById(com.fenmenix.mycall.R.id.text_call_voice_timerText);
			voiceHeadView = (ImageView) voiceView
					.findViewById(com.fenmenix.mycall.R.id.activity_voice_call_head);
			voiceNicknameText = (TextView) voiceView
					.findViewById(com.fenmenix.mycall.R.id.activity_voice_call_nickname);
			voiceStateText = (TextView) voiceView
					.findViewById(com.fenmenix.mycall.R.id.activity_voice_call_state);
			voiceStateLayout = (LinearLayout) voiceView
					.findViewById(com.fenmenix.mycall.R.id.activity_voice_call_state_layout);
			silenceLayout = (LinearLayout) voiceView
					.findViewById(com.fenmenix.mycall.R.id.activity_voice_call_silence_layout);
			silenceIcon = (ImageView) voiceView
					.findViewById(com.fenmenix.mycall.R.id.voice_call_silence_view);
			speakerLayout = (LinearLayout) voiceView
					.findViewById(com.fenmenix.mycall.R.id.activity_voice_call_speaker_layout);
			speakerIcon = (ImageView) voiceView
					.findViewById(com.fenmenix.mycall.R.id.voice_call_speaker_view);
			voiceFinishLayout = (RelativeLayout) voiceView
					.findViewById(com.fenmenix.mycall.R.id.activity_voice_call_finish_layout);
			voiceHoldIcon = (ImageView) voiceView
					.findViewById(com.fenmenix.mycall.R.id.activity_voice_call_hold);
			netBadText = (TextView) voiceView
					.findViewById(com.fenmenix.mycall.R.id.text_net_bad_state);
			videoSwitchLayout = voiceView
					.findViewById(com.fenmenix.mycall.R.id.activity_voice_call_video_switch_layout);
			bindVoiceView();
		}
	}

	/**
	 * Shows the timer text and hides the state line. Avatar and name come from peerInfo, or from
	 * the default icon and the unknown-name string when the peer is unknown.
	 */
	private void bindVoiceView() {
		callStateText.setVisibility(View.VISIBLE);
		voiceStateText.setVisibility(View.GONE);
		if (peerInfo != null) {
			CacheImageLoader.getInstance(this)
					.loadImageWithRound(
							voiceHeadView,
							peerInfo.getHeadPicObj().getMiniPic_IMG(),
							com.fenmenix.mycall.R.drawable.head_default_icon, null,
							10);
			voiceNicknameText.setText(peerInfo.getDisplay());
		} else {
			CacheImageLoader.getInstance(this).loadImageWithRound(
					voiceHeadView, null,
					com.fenmenix.mycall.R.drawable.head_default_icon, null, 10);
			voiceNicknameText
					.setText(com.fenmenix.mycall.R.string.unknown_name);
		}

		silenceLayout.setOnClickListener(voiceClickListener);
		speakerLayout.setOnClickListener(voiceClickListener);
		voiceFinishLayout.setOnClickListener(voiceClickListener);
		voiceHoldIcon.setOnClickListener(voiceClickListener);
		videoSwitchLayout.setOnClickListener(voiceClickListener);
	}

	// 询问是否打开摄像头
	private void showOpenCameraDialog() {
		// Shown from onAddVideoReq. Back and outside touches cannot close it, so the user must
		// pick the accept or the reject listener.
		AlertDialog.Builder builder = IUtil.getDialogBuilder(this);
		builder.setTitle(com.fenmenix.mycall.R.string.sweet_hint);
		builder.setMessage(com.fenmenix.mycall.R.string.call_is_open_camera);
		builder.setNegativeButton(com.fenmenix.mycall.R.string.base_cancel,
				new RejectUpdateDialogListener(this));
		builder.setPositiveButton(com.fenmenix.mycall.R.string.base_ok,
				new AcceptUpdateDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * One listener instance serves the silence, speaker, finish, hold and video-switch buttons of
	 * the voice layout.
	 */
	private View.OnClickListener voiceClickListener = new CallControlClickListener(
			this);

	/**
	 * The argument is ignored and the result comes from the current mode. In video mode the
	 * speaker is on unless a headset is plugged in. In voice mode the speaker toggle must also be
	 * selected. Example: voice mode, toggle off, no headset gives false.
	 */
	void setSpeakerphone(boolean open) {
		boolean useSpeaker = false;
		if (videoActive) {
			useSpeaker = headsetReceiver == null || !headsetReceiver.plugged;
		} else {
			useSpeaker = speakerLayout.isSelected()
					&& (headsetReceiver == null || !headsetReceiver.plugged);
		}
		audioManager.setSpeakerphoneOn(useSpeaker);
	}

	/**
	 * Restarts capture: it stops all captures, reads width, height and frame rate from
	 * Mtc_MdmGetCaptureParms, and starts the front or back camera with them. The chosen camera is
	 * recorded in frontCamera for the switch button.
	 */
	private void startCamera(boolean front) {
		this.frontCamera = front;
		ZmfVideo.captureStopAll();
		MtcNumber width = new MtcNumber();
		MtcNumber height = new MtcNumber();
		MtcNumber fps = new MtcNumber();

		Mtc.Mtc_MdmGetCaptureParms(width, height, fps);
		ZmfVideo.captureStart(
				(front ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK),
				width.getValue(), height.getValue(), fps.getValue());
	}

	// 注册视频监听
	private void registerVideoCallback() {
		// Paired with ZmfVideo.removeCallback in onDestroy.
		ZmfVideo.addCallback(this);
	}

	// 视频呼叫监听
	private void registerCallListener() {
		// Installs a SipVideoListener bound to this activity as the message listener in
		// MessageManager.
		SipVideoListener videoListener = new SipVideoListener(this);
		MessageManager.setMessageListener(videoListener);
	}

	/**
	 * The receiver listens for the call_hang_up_action broadcast. It is always registered here
	 * because onDestroy unregisters it unconditionally.
	 */
	private void registerHangUpReceiver() {
		String hangHang_up_action = "call_hang_up_action";
		IntentFilter action = new IntentFilter(hangHang_up_action);
		hangUpReceiver = new CallHangUpRecevier();
		hangUpReceiver.setListener(new CallCrashListener2(this));
		registerReceiver(hangUpReceiver, action);
	}

	/**
	 * 0 hides the status line; any other value is treated as a string resource id.
	 */
	private void showVideoState(int stringId) {
		if (stringId == 0) {
			videoStateText.setVisibility(View.GONE);
		} else {
			videoStateText.setVisibility(View.VISIBLE);
			videoStateText.setText(stringId);
		}
	}

	// 注册通话结果监听
	private void registerCallDelegates() {
		// Makes this activity the CallManager callback. onDestroy clears it only if it still
		// points here, so a newer call screen that took it over is left alone.
		CallManager.setCallCallback(this);
		SipConnectManager.addListener(this);
	}

	// 播放挂断提示音
	private void playTermTone(boolean sticky, int delayMillis) {
		// sticky and delayMillis are passed unchanged to RingtonePlayer.playAsset.
		if (termPlayer == null) {
			termPlayer = new RingtonePlayer();
		}
		termPlayer.playAsset(getApplicationContext(), "Term.wav", sticky,
				delayMillis);
	}

	/**
	 * Passes 11000 to playAsset, the same 11000 ms onTermed waits before closing whenever it plays
	 * this prompt.
	 */
	private void playNotAvailable() {
		if (ringbackPlayer == null) {
			ringbackPlayer = new RingtonePlayer();
		}
		ringbackPlayer.playAsset(getApplicationContext(), "not_available.mp3",
				false, 11000);
	}

	// 来电的时候播放铃声
	private void playIncomingRing() {
		// ring() is used instead of playAsset for the incoming tone. onCallInterrupted stops it.
		if (incomingRingPlayer == null) {
			incomingRingPlayer = new RingtonePlayer();
		}
		incomingRingPlayer.ring(getApplicationContext(), "ring_incoming.wav");
	}

	// 开始播放呼叫等待
	private void playRingback() {
		if (ringbackPlayer == null)
			ringbackPlayer = new RingtonePlayer();
		ringbackPlayer.playAsset(getApplicationContext(), "ringback.wav", true,
				0);
	}

	private void vibrate4() {
		// One 123 ms vibration marks each return to the connected state 8.
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(123);
	}

	private void stopRingback() {
		if (ringbackPlayer != null)
			ringbackPlayer.stop();
	}

	/**
	 * Maps a record code to label text and saves a CallRecordEntity, but only when the peer
	 * resolves to a known user. Codes 0 and 4 append the current timer text to the finish label, 1
	 * is cancel, 2 is failed, 3 is reject, and 5 to 7 are not connected, with 5 also marked
	 * missed.
	 */
	final void saveCallRecord(int code) {
		if (rtpLost)
			code = 0;// 因为断网挂断的，都当做通话结束
		endReason = code;
		String callStateTexts = "";
		UserSimpleteInfoEntity info = CallManager.getUserInfoByUid2(peerNumber);
		if (info != null) {
			VideoCallMsgEntity msgEntity = new VideoCallMsgEntity();
			msgEntity.setTime(String.valueOf(System.currentTimeMillis()));
			CallRecordEntity record = new CallRecordEntity();
			switch (code) {
			case 0:
				callStateTexts = getResources().getString(
						com.fenmenix.mycall.R.string.call_record_finish)
						+ " " + callStateText.getText().toString();
				msgEntity
						.setCallContent(getResources().getString(
								com.fenmenix.mycall.R.string.call_record_finish)
								+ " " + callStateText.getText().toString());
				break;
			case 1:
				callStateTexts = getResources().getString(
						com.fenmenix.mycall.R.string.call_record_cancel);
				msgEntity
						.setCallContent(getResources().getString(
								com.fenmenix.mycall.R.string.call_record_cancel));
				break;
			case 2:
				callStateTexts = getResources().getString(
						com.fenmenix.mycall.R.string.call_record_failed);
				msgEntity
						.setCallContent(getResources().getString(
								com.fenmenix.mycall.R.string.call_record_failed));
				break;
			case 3:
				callStateTexts = getResources().getString(
						com.fenmenix.mycall.R.string.call_record_reject);
				msgEntity
						.setCallContent(getResources().getString(
								com.fenmenix.mycall.R.string.call_record_reject));
				break;
			case 4:
				callStateTexts = getResources().getString(
						com.fenmenix.mycall.R.string.call_record_finish)
						+ " " + callStateText.getText().toString();
				msgEntity
						.setCallContent(getResources().getString(
								com.fenmenix.mycall.R.string.call_record_finish)
								+ " " + callStateText.getText().toString());
				break;
			case 5:
				// A missed call also increments the counter row with id and tag 6, creating it
				// when it is absent. A database error is only printed, and the record is still
				// saved below.
				record.setMissed(true);
				try {
					TabCountTable tabCountTable = DbHelper.getInstance().getUserDb()
							.findById(TabCountTable.class, 6);
					if (tabCountTable == null) {
						tabCountTable = new TabCountTable();
						tabCountTable.setTag(6);
					}
					tabCountTable.setCount(tabCountTable.getCount() + 1);
					DbHelper.getInstance().getUserDb().saveOrUpdate(tabCountTable);
				} catch (DbException e) {
					e.printStackTrace();
				}
				callStateTexts = getResources().getString(
						com.fenmenix.mycall.R.string.call_record_no_connect);
				msgEntity.setCallContent(getResources().getString(
						com.fenmenix.mycall.R.string.call_record_no_connect));
				break;
			case 6:
				callStateTexts = getResources().getString(
						com.fenmenix.mycall.R.string.call_record_no_connect);
				msgEntity.setCallContent(getResources().getString(
						com.fenmenix.mycall.R.string.call_record_no_connect));
				break;
			case 7:
				callStateTexts = getResources().getString(
						com.fenmenix.mycall.R.string.call_record_no_connect);
				msgEntity.setCallContent(getResources().getString(
						com.fenmenix.mycall.R.string.call_record_no_connect));
				break;
			default:
				break;
			}
			record.setTime(callStartTime);
			record.setOutGoing(outgoing);
			// Removes the finish label and its trailing space, so records for codes 0 and 4 keep
			// only the duration text. replaceAll treats the label as a regular expression.
			record.setCallStateText(callStateTexts.replaceAll(
					getResources()
							.getString(
									com.fenmenix.mycall.R.string.call_record_finish)
							+ " ", ""));
			record.setUid(info.getUid());
			record.setVoice(false);
			// Traffic is recorded only for calls that began on a mobile connection, based on
			// onWifi captured in handleIntent.
			if (!onWifi) {
				record.setTrafficCount(formatTraffic(trafficBytes));
			}
			try {
				DbHelper.getInstance().getUserDb().save(record);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Multiplies by a fixed float factor, truncates to long and formats with FileSizeFormatter.
	 * Example: 1000 bytes gives 69905 before formatting.
	 */
	private static String formatTraffic(long trafficBytes) {
		long traffic = (long) (trafficBytes * 69.90507f);
		return FileSizeFormatter.format(traffic);
	}

	/**
	 * true disables the in-call controls; false disables the outgoing and incoming stage controls.
	 * Nothing here enables either set again.
	 */
	private void setControlsClickable(boolean disabled) {
		if (disabled) {
			photoView.setClickable(false);
			remoteContainer.setClickable(false);
			localContainer.setClickable(false);
			backMenu.setClickable(false);
			muteMenu.setClickable(false);
			finishMenu.setEnabled(false);
		} else {
			incomingRejectLayout.setClickable(false);
			incomingAcceptLayout.setClickable(false);
			incomingHoldIcon.setClickable(false);
			outgoingFinishLayout.setEnabled(false);
		}
	}

	/**
	 * Posts ongoing notification 1000 titled with displayName or the number. While talking it
	 * shows a chronometer from answerTime and the talking text; otherwise it shows the connecting
	 * text. The old notification with the same id is cancelled first, and a tap reopens this
	 * activity class.
	 */
	private void showNotification() {
		Context context = getApplicationContext();

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		String text = peerNumber;
		if (!TextUtils.isEmpty(displayName)) {
			text = displayName;
		}

		if (0 != 0) {
			builder.setLargeIcon(((BitmapDrawable) null).getBitmap());
		}
		builder.setContentTitle(text);
		builder.setSmallIcon(
				com.fenmenix.mycall.R.drawable.icon_launcher);
		builder.setOngoing(true);
		builder.setDefaults(1);

		if (isCallActive()) {
			builder.setWhen(answerTime);
			builder.setUsesChronometer(true);
			builder.setContentText(getResources().getString(
					com.fenmenix.mycall.R.string.call_talking));
			builder.setTicker(getResources().getString(
					com.fenmenix.mycall.R.string.call_talking));
		} else {
			String tickText = getResources().getString(
					com.fenmenix.mycall.R.string.call_connectting);
			builder.setTicker(tickText);
			builder.setContentText(tickText);
		}
		Intent intent = new Intent(context, CallVideoActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.cancel(1000);
		Notification nc = builder.build();
		manager.notify(1000, nc);
		notificationShown = true;
	}

	private void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(1000);
		notificationShown = false;
	}

	// 显示计时
	private void startTimer() {
		// Example: started at 10,000, paused at 25,000, resumed at 40,000. timerBase becomes
		// 40,000 - (25,000 - 10,000) = 25,000, so the shown time resumes at 15 s. Message 2 then
		// goes to uiHandler.
		if (timerRunning) {
			if (timerBase > 0 && pauseTime > timerBase) {
				timerBase = System.currentTimeMillis()
						- (pauseTime - timerBase);
			} else {
				timerBase = System.currentTimeMillis();
			}
			timerRunning = false;
			Message msg = new Message();
			msg.what = 2;
			uiHandler.sendMessage(msg);
		}

	}

	/**
	 * Each call moves pauseTime to now, so the span excluded on resume counts from the latest
	 * pause. It sends the same message 2 as startTimer.
	 */
	private void pauseTimer() {
		pauseTime = System.currentTimeMillis();
		timerRunning = true;
		Message msg = new Message();
		msg.what = 2;
		uiHandler.sendMessage(msg);
	}

	/**
	 * CallVideoHandler bound to this activity. The timer methods send it message 2, onIncoming
	 * clears pending messages 0 and 1, and AutoRotateListener is given it too.
	 */
	Handler uiHandler = new CallVideoHandler(this);

	private static final String TAG = "CallVideoActivity";

	/**
	 * Passes the container's width and height twice to calcVideoSize, then centres the surface at
	 * the result. Used for whichever stream sits in the container without aspect correction.
	 */
	void layoutSurface(SurfaceView view, View container) {
		Point viewSize = CallViewUtils.calcVideoSize(container.getWidth(),
				container.getHeight(), container.getWidth(),
				container.getHeight());
		CallViewUtils.applyCenteredSize(view, viewSize);
	}

	// 调整视频大小
	void adjustVideoSize(SurfaceView view, View container,
			boolean isLocalSurface) {
		// 获取屏幕朝向
		int screenRotation = getWindowManager().getDefaultDisplay()
				.getRotation();
		int width = container.getWidth(), height = container.getHeight();

		int videoWidth = 0, videoHeight = 0;
		if (isLocalSurface) {
			videoWidth = captureWidth;
			videoHeight = captureHeight;
		} else {
			videoWidth = remoteWidth;
			videoHeight = remoteHeight;
		}
		// Compares the video's aspect with the container's. A portrait video with a larger ratio
		// keeps the container height and gets its width from the video ratio; one with a smaller
		// ratio keeps the width and gets its height; a square video in a portrait container gets
		// width from height. Example: 480x640 video (0.75) in a 720x1280 container (0.5625) gives
		// width 480*1280/640 = 960.
		float widthHeightScale = (float) videoWidth / videoHeight;

		float viewScale = (float) width / height;
		// 调整视频大小
		if (widthHeightScale != viewScale) {
			if (widthHeightScale < 1 && widthHeightScale > viewScale) {
				width = (int) (videoWidth * ((float) height / videoHeight));
			} else if (widthHeightScale < 1 && widthHeightScale < viewScale) {
				height = (int) (videoHeight * ((float) width / videoWidth));
			} else if (widthHeightScale == 1 && viewScale < 1) {
				width = (int) (videoWidth * ((float) height / videoHeight));
			}
			DebugLog.logInfo(TAG, "videoSize after：" + width + ", " + height);// 实际宽、高
		}
		// The adjusted size and the display rotation go to calcVideoSize, and the surface is
		// centred at the result.
		Point viewSize = CallViewUtils.calcVideoSize(width, height,
				screenRotation, width, height);
		CallViewUtils.applyCenteredSize(view, viewSize);
	}

	/**
	 * Back and outside touches cannot close it. The only button is handled by
	 * DismissFinishDialogListener.
	 */
	private void showErrorDialog(String message) {
		AlertDialog.Builder builder = IUtil.getDialogBuilder(this);
		builder.setTitle(com.fenmenix.mycall.R.string.setting_tishi);
		builder.setMessage(message);
		builder.setPositiveButton(com.fenmenix.mycall.R.string.base_ok,
				new DismissFinishDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	private void handleIntent() {
		Intent intent = getIntent();
		int flags = intent.getFlags();
		if ((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0) {// 从最近任务启动时回到主界面
			Intent intent2 = new Intent(getApplicationContext(),
					MainActivity.class);
			startActivity(intent2);
			finish();
			return;
		} else if (intent.getBooleanExtra("termed", false)) {
			finish();
			return;
		}
		callStartTime = System.currentTimeMillis();
		onWifi = IUtil.isWifiConnected(CallVideoActivity.this);
		callStartTime = System.currentTimeMillis();

		// This local variable hides the field. -1 in the extras means dialing out to the number
		// extra; any other value is an incoming session, which onIncoming copies into the field.
		int sessionId = intent.getIntExtra("sess_id", -1);
		if (sessionId == -1) {
			peerNumber = intent.getStringExtra("number");
			displayName = intent.getStringExtra("user_name");
			peerInfo = CallManager.getUserInfoByUid2(peerNumber);
			if (peerInfo != null) {
				displayName = peerInfo.getDisplay();
				CacheImageLoader.getInstance(this).loadImageWithRound(
						outgoingHeadView,
						peerInfo.getHeadPicObj().getMiniPic_IMG(),
						com.fenmenix.mycall.R.drawable.head_default_icon, null,
						10);
			}
			showOutgoingView();
			// With no session held, this sets callState to 3, the value startCallTask in onCreate
			// requires. The id 0 and the flag are only logged.
			onIncomingCall(0, peerNumber, true);
			outgoing = true;

		} else {
			showIncomingView();
			onIncoming(sessionId);
			outgoing = false;
		}
	}

	/**
	 * All three stage layouts are inflated once, so their views can be bound once and later
	 * swapped with setContentView.
	 */
	private void inflateLayouts() {
		outgoingView = View.inflate(this,
				com.fenmenix.mycall.R.layout.activity_video_call, null);
		incomingView = View.inflate(this,
				com.fenmenix.mycall.R.layout.activity_video_called, null);
		inCallView = View.inflate(this,
				com.fenmenix.mycall.R.layout.activity_call_video, null);
	}

	private void bindViews() {
		outgoingNameText = (TextView) outgoingView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_call_nickname);
		outgoingHeadView = (ImageView) outgoingView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_call_head);
		outgoingFinishLayout = (LinearLayout) outgoingView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_call_finish_layout);// 拨打中界面
		outgoingStateText = (TextView) outgoingView
				.findViewById(com.fenmenix.mycall.R.id.textView1);

		incomingHeadView = (ImageView) incomingView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_called_head);// 来电界面
		incomingNameText = (TextView) incomingView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_called_nickname);
		incomingRejectLayout = (LinearLayout) incomingView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_called_reject_layout);
		incomingAcceptLayout = (LinearLayout) incomingView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_called_accept_layout);
		incomingHoldIcon = (ImageView) incomingView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_called_hold);
		incomingStateText = (TextView) incomingView
				.findViewById(com.fenmenix.mycall.R.id.text_vedio_incoming_state);

		callStateText = (TextView) inCallView
				.findViewById(com.fenmenix.mycall.R.id.call_state);

		timeLayout = inCallView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_call_time_layout);
		photoView = (ImageView) inCallView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_call_photo_view);

		remoteContainer = (FrameLayout) inCallView
				.findViewById(com.fenmenix.mycall.R.id.videoSurface);
		localContainer = (FrameLayout) inCallView
				.findViewById(com.fenmenix.mycall.R.id.videoCaptureSurface);

		menuLayout = inCallView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_call_menu_layout);
		backMenu = (LinearLayout) inCallView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_bottom_menu_back);
		muteMenu = (LinearLayout) inCallView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_bottom_menu_shutspeak);
		finishMenu = (LinearLayout) inCallView
				.findViewById(com.fenmenix.mycall.R.id.activity_video_bottom_menu_finish);
		videoStateText = (TextView) inCallView
				.findViewById(com.fenmenix.mycall.R.id.text_call_video_state);
		videoFrame = (ViewGroup) inCallView
				.findViewById(com.fenmenix.mycall.R.id.video_frame);
		deleteVideoLayout = (LinearLayout) inCallView
				.findViewById(com.fenmenix.mycall.R.id.layout_call_delete_video_layout);

		// The statistics button is hidden, and its listener would toggle the statistics text
		// through toggleStateCode.
		stateCodeButton = (Button) inCallView
				.findViewById(com.fenmenix.mycall.R.id.button_call_voice_state_code_text);
		stateCodeText = (TextView) inCallView
				.findViewById(com.fenmenix.mycall.R.id.text_call_voice_state_code_text);
		stateCodeButton.setVisibility(View.GONE);
		stateCodeButton.setOnClickListener(new StateCodeClickListener(this));
	}

	private void setupListeners() {
		outgoingFinishLayout.setOnClickListener(this);
		incomingRejectLayout.setOnClickListener(this);
		incomingAcceptLayout.setOnClickListener(this);
		incomingHoldIcon.setOnClickListener(this);
		photoView.setOnClickListener(this);
		remoteContainer.setOnClickListener(this);
		localContainer.setOnClickListener(this);
		backMenu.setOnClickListener(this);
		muteMenu.setOnClickListener(this);
		finishMenu.setOnClickListener(this);
		deleteVideoLayout.setOnClickListener(this);
		// Only for incoming calls does the switch-to-voice button follow videoEnabled.
		if (!outgoing) {
			deleteVideoLayout.setEnabled(videoEnabled);
		}
		// The blinking animation runs on the visible stage's state text and is cleared in
		// showVideoView.
		Animation alphaAnimation = AnimationUtils.loadAnimation(this,
				com.fenmenix.mycall.R.anim.alpha_to_tran);
		if (outgoing) {
			outgoingStateText.startAnimation(alphaAnimation);
		} else {
			incomingStateText.startAnimation(alphaAnimation);
		}
	}

	// 显示或隐藏控制按钮
	private void toggleControls() {
		// The timer and the camera button become INVISIBLE rather than GONE, so they keep their
		// space while the menu collapses.
		if (menuLayout.getVisibility() == View.VISIBLE) {
			menuLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.INVISIBLE);
			photoView.setVisibility(View.INVISIBLE);
		} else {
			menuLayout.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.VISIBLE);
		}
	}

	private void onRemoteRendered() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.fenmenix.mycall.R.id.activity_video_call_finish_layout:// 拨打中挂断
			// State 0 means no call is in progress, so the screen simply closes.
			if (callState == 0) {
				finish();
				return;
			}
			// Stops any ring, posts SessionTermPoller with the counter reset, and disables the
			// stage controls so a second tap does nothing.
			onCallInterrupted();
			finishCounter = 0;
			SessionTermPoller poller = new SessionTermPoller(this);
			handler.post(poller);
			setControlsClickable(false);
			break;
		case com.fenmenix.mycall.R.id.activity_video_call_photo_view:// 切换摄像头
			// Reuses the size and frame rate from the last captureRequestStart, moves the local
			// render from the old camera to the new one, and attaches the new camera to the
			// session. When swapped, the local view fills the large container and is resized.
			frontCamera = !frontCamera;
			ZmfVideo.captureStopAll();
			ZmfVideo.captureStart((frontCamera ? ZmfVideo.CAPTURE_FRONT
					: ZmfVideo.CAPTURE_BACK), captureReqWidth, captureReqHeight,
					captureFps);
			ZmfVideo.renderReplace(localView,
					(frontCamera ? ZmfVideo.CAPTURE_FRONT
							: ZmfVideo.CAPTURE_BACK), (frontCamera ? ZmfVideo.CAPTURE_BACK
							: ZmfVideo.CAPTURE_FRONT));
			Mtc.Mtc_SessCameraAttach(
					sessionId,
					(frontCamera ? ZmfVideo.CAPTURE_FRONT
							: ZmfVideo.CAPTURE_BACK));
			if (videoSwapped) {
				adjustVideoSize(localView, remoteContainer, true);
			}
			break;

		case com.fenmenix.mycall.R.id.videoSurface:// 控制按钮显示或隐藏
			toggleControls();
			break;
		case com.fenmenix.mycall.R.id.videoCaptureSurface:// 视频左右混屏
			// Both renders stop, and SwapVideoViewsTask then runs on a later pass of the main
			// loop.
			ZmfVideo.renderStop(localView);
			ZmfVideo.renderStop(remoteView);
			Handler handle = new Handler();
			handle.post(new SwapVideoViewsTask(this));
			break;
		case com.fenmenix.mycall.R.id.activity_video_bottom_menu_back:// 按钮后台
			moveToBackground();
			break;
		case com.fenmenix.mycall.R.id.activity_video_bottom_menu_shutspeak:// 静音
			// Mute toggles from the session's current mic state, and the button selection mirrors
			// it. onReplaced and onReplaceOk later reapply that selection.
			boolean mute = Mtc.Mtc_SessGetMicMute(sessionId);
			Mtc.Mtc_SessSetMicMute(sessionId, !mute);
			muteMenu.setSelected(!mute);
			break;
		case com.fenmenix.mycall.R.id.layout_call_delete_video_layout:// 切换成语音
			// Downgrade to voice: both surfaces are stopped and cleared before the session update
			// is requested. The voice layout appears only when onRmvVideoOk arrives.
			ZmfVideo.renderStop(localView);
			ZmfVideo.renderStop(remoteView);
			if (localView != null) {
				ZmfVideo.renderRemoveAll(localView);// 清除surface view
			}
			if (remoteView != null) {
				ZmfVideo.renderRemoveAll(remoteView);// 清除surface view
			}
			Mtc.Mtc_SessUpdate(sessionId, true, false);
			break;
		case com.fenmenix.mycall.R.id.activity_video_bottom_menu_finish:// 挂断
			if (callState == 0) {
				finish();
				return;
			}
			// Local hang-up ends the session with cause 0, sets state 13 and runs onTermed
			// directly. callFinished stops the later callback for the same session from repeating
			// the work.
			Mtc.Mtc_SessTerm(sessionId, 0, "挂断");
			callState = 13;
			onTermed(sessionId, 0);
			CallManager.setInCalling(false);
			setControlsClickable(true);
			break;
		case com.fenmenix.mycall.R.id.activity_video_called_reject_layout:
			// State 14 is set before onTermed, so onTermed skips the end tone, which plays only
			// for states 2 through 12. Incoming cause 2 saves a reject record.
			onCallInterrupted();
			callState = 14;
			Mtc.Mtc_SessTerm(sessionId, 2, "挂断");
			onTermed(sessionId, 2);
			setControlsClickable(false);
			break;
		case com.fenmenix.mycall.R.id.activity_video_called_accept_layout:
			// Accept: the ring stops, then audio, camera and speaker are started before answering.
			// A non-zero result from Mtc_SessAnswer ends the call with cause 3.
			onCallInterrupted();
			callState = 2;
			incomingStateText
					.setText(com.fenmenix.mycall.R.string.call_connectting);
			startAudio();
			startCamera(frontCamera);
			setSpeakerphone(true);
			if (Mtc.Mtc_SessAnswer(sessionId, 0, true, true) != 0) {
				onTermed(sessionId, 3);
			}
			break;
		case com.fenmenix.mycall.R.id.activity_video_called_hold:
			moveToBackground();
			break;
		default:
			break;
		}
	}

	private ViewGroup videoFrame;

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Releases audio, capture, the ZmfVideo callback, both surfaces, the headset and hang-up
	 * receivers and the notification. It then posts ReleaseResourcesTask, drops the SIP listener,
	 * clears the CallManager callback if it is still this activity, and lowers the in-calling
	 * flag.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopAudio();
		stopCapture();
		ZmfVideo.removeCallback(this);
		if (localView != null)
			ZmfVideo.renderRemoveAll(localView);// 清除surface view
		if (remoteView != null)
			ZmfVideo.renderRemoveAll(remoteView);
		if (headsetReceiver != null) {
			headsetReceiver.unregister(getApplicationContext());
			headsetReceiver = null;
		}
		unregisterReceiver(hangUpReceiver);
		if (notificationShown)
			cancelNotification();
		DebugLog.logInfo(TAG, "onDestroy");
		handler.post(new ReleaseResourcesTask(this));
		SipConnectManager.removeListener(this);
		if (CallManager.getCallCallback() == this) {
			CallManager.setCallCallback(null);
		}
		CallManager.setInCalling(false);
	}

	// 点击返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key stops the incoming ring. Back during states 1 through 12 moves the call to the
		// background and consumes the key; otherwise default handling applies.
		onCallInterrupted();
		if (keyCode == KeyEvent.KEYCODE_BACK && callState >= 1
				&& callState < 13) {
			moveToBackground();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A termed intent for the current session ends it. States 8 through 12 count as a finished
		// talk (cause 0); earlier states count as cancelled (cause 4), which saves a missed record
		// for incoming calls.
		super.onNewIntent(intent);
		DebugLog.logInfo(TAG, "onNewIntent");
		int sessId = intent.getIntExtra("sess_id", -1);
		if (intent.getBooleanExtra("termed", false)
				&& sessionId == sessId) {
			if (callState > 7 && callState < 13) {
				onTermed(sessionId, 0);
			} else {
				onTermed(sessionId, 4);
			}
			callState = 13;
			CallManager.setInCalling(false);
		}
	}

	@Override
	protected void onResume() {
		// Returning to the screen removes the notification that moveToBackground posted.
		super.onResume();
		if (notificationShown) {
			cancelNotification();
		}
	}

	@Override
	protected void onUserLeaveHint() {
		// Leaving by Home goes through the same path as the background button, so the notification
		// is shown.
		DebugLog.logInfo(TAG, "onUserLeaveHint");
		moveToBackground();
		super.onUserLeaveHint();
	}

	@Override
	public boolean isCallActive() {
		return callState > 6 && callState < 13;
	}

	// 停止来电铃声
	@Override
	protected void onCallInterrupted() {
		// Only the incoming ring stops here. Ringback has its own stopRingback.
		if (incomingRingPlayer != null) {
			incomingRingPlayer.stop();
		}
	}

	@Override
	public void onTalking(int sessId) {
		DebugLog.logInfo(TAG, "双方同意接听..." + peerNumber);
		// Answered on both sides: state 7 with rtpConnected cleared, so the timer waits for
		// onRtpConnectivity. The notification, in-call layout, camera attach, speaker, both render
		// paths, audio and capture follow. Only the calling side sends the video request message.
		if (sessId == sessionId) {
			rtpConnected = false;
			callState = 7;
			incomingStateText
					.setText(com.fenmenix.mycall.R.string.call_waiting_answer);
			outgoingStateText
					.setText(com.fenmenix.mycall.R.string.call_waiting_answer);
			answerTime = System.currentTimeMillis();
			showNotification();
			stopRingback();
			showVideoView();
			// MODE_IN_COMMUNICATION is the Android audio mode for VoIP calls.
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			Mtc.Mtc_SessCameraAttach(
					sessId,
					(frontCamera ? ZmfVideo.CAPTURE_FRONT
							: ZmfVideo.CAPTURE_BACK));
			setSpeakerphone(true);
			startLocalPreview();
			startRemoteVideo(sessId);
			startAudio();
			startCamera(frontCamera);
			if (outgoing) {
				sendVideoRequest();
			}
		}
	}

	/**
	 * Sends only to known peers. The payload is a Gson-serialized CallSettings with height ratio
	 * 0, addressed with the peer's number and phone.
	 */
	private void sendVideoRequest() {
		if (peerInfo != null) {
			CallSettings settings = new CallSettings();
			settings.setHeightRatio(0);
			MyCallMessage msg = new MyCallMessage(1, null, peerNumber,
					peerInfo.getPhone(), "sipvideo",
					new Gson().toJson(settings));
			MessageManager.sendMessageWithNewId(msg, null);
		}
	}

	@Override
	public void onTermed(int sessId, int cause) {
		// 2000 ms is the default delay before closing, and most cases below override it.
		int delay = 2000;
		// Runs once per matching session. A different id, or a repeat after callFinished is set,
		// does nothing.
		if (sessionId == sessId && !callFinished) {
			callFinished = true;
			stopVideo(sessId);
			AudioRouteManager.release();
			onCallInterrupted();
			stopRingback();
			int msgId;
			boolean showPrompt;
			// Cause 0 is a normal end. Cause 2 is a rejection; on the calling side it plays the
			// not-available prompt and waits 11 s. The two error-dialog cases return before
			// sessionId and callState are reset, leaving the next step to the dialog. The
			// remaining causes map to failed, no-answer, cancel or reject records.
			switch (cause) {
			case 0:
				if (outgoing) {
					saveCallRecord(0);
				} else {
					saveCallRecord(4);
				}
				delay = 200;
				msgId = com.fenmenix.mycall.R.string.call_finish;
				showPrompt = false;
				break;
			case 2:
				if (outgoing) {
					callState = 0;
					playNotAvailable();
					saveCallRecord(6);
					delay = 11000;
					msgId = com.fenmenix.mycall.R.string.call_finish;
				} else {
					saveCallRecord(3);
					delay = 200;
					msgId = 0;
				}
				showPrompt = false;
				break;
			case 3:
			case 57877:
			case 57884:
				// Whether the remote container is visible decides between a finished record and a
				// failed or missed one.
				if (remoteContainer.getVisibility() == View.VISIBLE) {
					if (outgoing) {
						saveCallRecord(0);
					} else {
						saveCallRecord(4);
					}
				} else {
					if (outgoing) {
						saveCallRecord(2);
					} else {
						saveCallRecord(5);
					}
				}
				msgId = com.fenmenix.mycall.R.string.call_finish;
				showPrompt = false;
				break;
			case 4:
				if (outgoing) {
					saveCallRecord(1);
					msgId = com.fenmenix.mycall.R.string.call_outgoing_cancel;
				} else {
					saveCallRecord(5);
					msgId = 0;
				}
				delay = 200;
				showPrompt = false;
				break;
			case 57860:
				DebugLog.logInfo(TAG, "对方不是麦克用户!");
				saveCallRecord(2);
				msgId = com.fenmenix.mycall.R.string.call_now_not_connect;
				showPrompt = false;
				break;
			case 57867:
				saveCallRecord(2);
				msgId = com.fenmenix.mycall.R.string.call_oppositeSide_offline;
				showPrompt = true;
				break;
			case 57868:// 需要添加好友
				DebugLog.logInfo(TAG, "您不是对方好友：" + peerNumber);
				showErrorDialog("对方没有加你为好友，不能进行拨打麦克电话/视频聊天");
				return;
			case 57869:// 黑名单
				DebugLog.logInfo(TAG, "在对方黑名单中：" + peerNumber);
				showErrorDialog("对方把你加入了黑名单，不能拨打麦克电话/视频聊天");
				return;
			case 57878:
				if (outgoing) {
					saveCallRecord(7);
					msgId = com.fenmenix.mycall.R.string.call_outgoing_cancel;
				} else {
					saveCallRecord(5);
					msgId = 0;
				}
				delay = 200;
				showPrompt = false;
				break;
			case 57879:
				saveCallRecord(7);
				msgId = com.fenmenix.mycall.R.string.call_oppositeSide_no_answer;
				showPrompt = false;
				break;
			case 57880:// 拒绝
			case 57881:
				callState = 0;
				playNotAvailable();
				saveCallRecord(6);
				delay = 11000;
				msgId = com.fenmenix.mycall.R.string.call_oppositeSide_reject;
				showPrompt = false;
				break;
			default:
				saveCallRecord(2);
				msgId = com.fenmenix.mycall.R.string.call_now_not_connect;
				showPrompt = true;
				break;
			}
			// msgId 0 empties the outgoing state text; any other value is shown as a string
			// resource.
			if (msgId == 0)
				outgoingStateText.setText("");
			else {
				outgoingStateText.setText(msgId);
			}
			DebugLog.logInfo(TAG, "通话结束:" + msgId + "--" + cause);

			// The end tone plays only if the state is still 2 through 12 here. Cases that reset
			// callState to 0 above play the not-available prompt instead.
			if (callState > 1 && callState < 13) {
				playTermTone(false, 500);
			}
			// After this reset, callbacks for the old id are ignored and onIncoming can adopt a
			// new session.
			sessionId = -1;
			callState = 0;

			if (delay == 0) {
				finish();
			} else {
				promptSystemCall(delay, showPrompt, msgId);
			}
		}
	}

	/**
	 * Offers the dial dialog only when show is true, the call is outgoing and peerInfo is known.
	 * Otherwise FinishVideoTask runs after the delay. Example: an outgoing failure with show set
	 * on a known peer opens the dialog; cause 0 closes after 200 ms.
	 */
	private void promptSystemCall(long delay, boolean show, final int code) {
		if (show && outgoing && peerInfo != null) {
			AlertDialog.Builder builder = IUtil.getDialogBuilder(this);
			builder.setTitle(com.fenmenix.mycall.R.string.call_out);
			builder.setMessage(getResources().getString(
					com.fenmenix.mycall.R.string.call_system_phone)
					+ peerInfo.getPhone() + "?");

			builder.setNegativeButton(com.fenmenix.mycall.R.string.base_cancel,
					new HangUpDialogListener(this));

			builder.setPositiveButton(com.fenmenix.mycall.R.string.base_ok,
					new DialPhoneClickListener(this));
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			dialog.show();
		} else {
			handler.postDelayed(new FinishVideoTask(this), delay);
		}
	}

	/**
	 * Answers any peer request to add video by asking the user, without checking the session id.
	 */
	@Override
	public void onAddVideoReq(int sessId) {
		showOpenCameraDialog();
	}

	@Override
	public void onReplaced(int sessId) {
		DebugLog.logInfo(TAG, "mtcCallDelegateReplaced");
		// Only state 8 drops to reconnecting (10) with a tone. The mic mute is reapplied from the
		// mute button either way.
		if (sessionId == sessId) {
			if (callState == 8) {
				callState = 10;
				playTermTone(false, 0);
			}
			Mtc.Mtc_SessSetMicMute(sessionId, muteMenu.isSelected());
		}
	}

	@Override
	public void onReplaceOk(int sessId) {
		DebugLog.logInfo(TAG, "mtcCallDelegateReplaceOk");
		// Resumes the timer, hides the status line and reapplies the mute selection to the
		// session.
		if (sessId == sessionId) {
			startTimer();
			showVideoState(0);
			Mtc.Mtc_SessSetMicMute(sessionId, muteMenu.isSelected());
		}
	}

	@Override
	public void onReplaceFailed(int sessId) {
		DebugLog.logInfo(TAG, "mtcCallDelegateReplaceFailed");
	}

	// 取消呼叫保持成功
	@Override
	public void onUnHeld(int sessId) {
		DebugLog.logInfo(TAG, peerNumber + ":取消呼叫保持成功");
		if (outgoing) {
		} else {
		}
		startTimer();
		showVideoState(0);
	}

	// 呼叫保持成功
	@Override
	public void onHeld(int sessId) {
		// Pauses the timer and shows the holding status. The session id is not checked.
		DebugLog.logInfo(TAG, peerNumber + ":呼叫保持成功");
		if (outgoing) {
		} else {
		}
		pauseTimer();
		showVideoState(com.fenmenix.mycall.R.string.call_holding);
	}

	// 呼叫保持失败
	@Override
	public void onHoldFailed(int sessId) {
		DebugLog.logInfo(TAG, peerNumber + ":呼叫保持失败");
		if (outgoing) {
		} else {
		}
	}

	// 取消呼叫保持失败
	@Override
	public void onUnHoldFailed(int sessId) {
		DebugLog.logInfo(TAG, peerNumber + ":取消呼叫保持失败");
		if (outgoing) {
		} else {
		}
	}

	@Override
	public void onRotationChanged(int cause, int newSessionId) {
	}

	@Override
	public void onSipStateChanged(int sessId, int cause) {
		// Compares the parameter named sessId with 4 and cause with 1. When both match while
		// reconnecting (10) with RTP up, the call returns to state 8 with a vibration.
		if (sessId == 4 && cause == 1
				&& callState == 10 && rtpConnected) {
			callState = 8;
			vibrate4();
		}
	}

	@Override
	public void onAddVideoOk(int sessId) {
		// Video is back: surfaces are rebuilt through showVideoView, the mic is unmuted and the
		// front camera is attached before capture restarts. The session id is not checked here.
		DebugLog.logInfo(TAG, "mtcCallCbAddVideoOk:" + sessId + "|mCallId："
				+ sessionId);
		videoActive = true;
		showVideoView();
		startLocalPreview();
		startRemoteVideo(sessId);
		setSpeakerphone(true);
		muteMenu.setSelected(false);
		Mtc.Mtc_SessSetMicMute(sessionId, false);
		Mtc.Mtc_SessCameraAttach(sessId, ZmfVideo.CAPTURE_FRONT);
		startCamera(true);
	}

	public void startLocalPreview() {
		DebugLog.logInfo(TAG, "mtcCallDelegateStartPreview_开启自己视频");
		// The headset receiver is created once but registered on every call. The local view starts
		// at 1x1 and gets its real size when renderRequestAdd lays it out.
		if (headsetReceiver == null) {
			headsetReceiver = new MtcHeadsetPlugReceiver();
			headsetReceiver.setListener(this);
		}
		headsetReceiver.register(getApplicationContext());
		CallViewUtils.attachVideoView(sessionId, localView);
		Point localSize = new Point(1, 1);
		CallViewUtils.applyCenteredSize(localView, localSize);
		localView.setVisibility(View.VISIBLE);
	}

	public void startRemoteVideo(int sessId) {
		// Starts rotation tracking from the current display rotation, then starts the session's
		// video into the remote surface.
		if (sessionId == sessId) {
			DebugLog.logInfo(TAG, "mtcCallDelegateStartVideo_开启对方视频");
			if (videoHelper == null) {
				videoHelper = new AutoRotateListener(getApplicationContext(),
						uiHandler);
				videoHelper.setListener(this);
			}

			int screenRotation = getWindowManager().getDefaultDisplay()
					.getRotation();

			videoHelper.start(screenRotation);
			CallViewUtils
					.startVideoSession(sessionId, screenRotation, remoteView);
			remoteView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAddVideoFailed(int sessId) {
		DebugLog.logInfo(TAG, "mtcCallCbAddVideoFailed:" + sessId);
	}

	@Override
	public void onRmvVideoOk(int sessId) {
		DebugLog.logInfo(TAG, "mtcCallCbRmvVideoOk:" + sessId);
		// Switches to voice: both surfaces are cleared and removed from their containers, and
		// showVideoView creates new ones later. It then stops the preview, shows the voice layout
		// and unmutes. With videoActive false, the speaker follows the voice toggle, which starts
		// unselected.
		videoActive = false;
		videoSwapped = false;
		ZmfVideo.renderStop(remoteView);
		ZmfVideo.renderStop(localView);
		if (localView != null) {
			ZmfVideo.renderRemoveAll(localView);// 清除surface view
		}
		if (remoteView != null) {
			ZmfVideo.renderRemoveAll(remoteView);// 清除surface view
		}
		remoteContainer.removeAllViews();
		localContainer.removeAllViews();

		stopVideo(sessionId);
		showVoiceView();

		Mtc.Mtc_SessSetMicMute(sessionId, false);

		setSpeakerphone(false);
	}

	@Override
	public void onRmvVideoFailed(int sessId) {
		DebugLog.logInfo(TAG, "mtcCallCbRmvVideoFailed:" + sessId);
	}

	public void stopVideo(int sessId) {
		// StopPreviewTask runs on a new thread. onTermed calls this before sessionId is reset, so
		// the id still matches.
		if (sessionId == sessId) {
			DebugLog.logInfo(TAG, "mtcCallDelegateStopVideo_停止视频");
			Thread t = new Thread(new StopPreviewTask(this));
			t.start();
		}
	}

	// 等待对方接听回调
	@Override
	public void onAlerted(int sessId, int mediaDirection) {
		// Ringback starts only from state 4, set by onOutgoing. The media direction value then
		// picks state 5 or 6; both show the waiting text.
		DebugLog.logInfo(TAG, "已连接服务器..." + peerNumber);
		if (sessId == sessionId) {
			if (callState == 4) {
				playRingback();
			}
			if (mediaDirection == 57899) {
				callState = 5;
				outgoingStateText
						.setText(com.fenmenix.mycall.R.string.call_waiting_answer);
			} else {
				callState = 6;
				outgoingStateText
						.setText(com.fenmenix.mycall.R.string.call_waiting_answer);
			}
		}
	}

	// 来电
	@Override
	public void onIncoming(int sessId) {

		// The first session wins: pending messages 0 and 1 are dropped, the id is adopted, the mic
		// is unmuted, and the peer number is the user part of the remote display URI. A different
		// id arriving later is ended with cause 1 and a tone; the same id again is ignored.
		if (sessionId == -1) {
			if (uiHandler.hasMessages(1)) {
				uiHandler.removeMessages(1);
			}
			if (uiHandler.hasMessages(0)) {
				uiHandler.removeMessages(0);
			}
			this.sessionId = sessId;

			Mtc.Mtc_SessSetMicMute(sessionId, false);

			MtcString remoteNum = new MtcString();
			MtcString remoteDisplay = new MtcString();
			Mtc.Mtc_SessGetPeerId(sessId, remoteNum, remoteDisplay);
			peerNumber = Mtc.Mtc_UriGetUserPart(remoteDisplay.getValue());

			peerInfo = CallManager.getUserInfoByUid2(peerNumber);
			if (peerInfo != null) {
				displayName = peerInfo.getDisplay();
				incomingNameText.setText(displayName);
				CacheImageLoader.getInstance(this).loadImageWithRound(
						incomingHeadView,
						peerInfo.getHeadPicObj().getMiniPic_IMG(),
						com.fenmenix.mycall.R.drawable.head_default_icon, null,
						10);
			} else {
				incomingNameText
						.setText(com.fenmenix.mycall.R.string.unknown_name);
			}
			callState = 1;
			playIncomingRing();
			showTrafficHint();
		} else if (sessionId != sessId) {
			Mtc.Mtc_SessTerm(sessId, 1, "挂断");
			playTermTone(false, 0);
		}

	}

	public void onIncomingCall(int sessId, String number, boolean video) {
		DebugLog.logInfo(TAG, "number:" + number + " isVideo:" + video);
		// Called from handleIntent for dial-out. Only while no session is held does it drop
		// pending message 1 and set the state that startCallTask checks.
		if (sessionId == -1) {
			if (uiHandler.hasMessages(1)) {
				uiHandler.removeMessages(1);
			}
			callState = 3;
		}
	}

	@Override
	public void onCaptureSize(int sessId, int width, int height) {
		// The capture size is stored for later aspect adjustment; nothing is resized here.
		if (sessionId == sessId) {
			captureWidth = width;
			captureHeight = height;
			if (!videoSwapped) {
				DebugLog.logInfo(TAG, "mtcCallDelegateCaptureSize_计算自己视频size");
			}
		}

	}

	@Override
	public void onVideoSize(int sessId, int width, int height, int orientation) {
		if (sessionId == sessId) {
			DebugLog.logInfo(TAG, "mtcCallDelegateVideoSize_计算对方视频size: "
					+ width + "|" + height);
			// The remote size is stored for adjustVideoSize; orientation is only passed in and not
			// used.
			remoteWidth = width;
			remoteHeight = height;
		}
	}

	@Override
	public void onPhoneBusy(boolean pause) {
		DebugLog.logInfo(TAG, "mtcCallDelegatePause:" + pause);
		// Uses the stored session id. The pause flag drives both the mic mute and the mute
		// button's selection.
		Mtc.Mtc_SessSetMicMute(sessionId, pause);
		muteMenu.setSelected(pause);
	}

	@Override
	public void onInfo(int sessId, String Info) {
		DebugLog.logInfo(TAG, Info);
		// "Call Pause" in state 8 moves to 12 with a tone. "Call Resume" in state 12 goes to 8
		// with a vibration if RTP is up, else to 10. The video texts only log.
		if (sessionId == sessId) {
			if (Info.equals("Call Pause")) {
				if (callState == 8) {
					callState = 12;
					DebugLog.logInfo(TAG, "通话已经暂停");
					playTermTone(false, 0);
				}
			} else if (Info.equals("Call Resume")) {
				if (callState == 12) {
					if (rtpConnected) {
						callState = 8;
						vibrate4();
					} else {
						callState = 10;
						DebugLog.logInfo(TAG, "正在重新连接");
					}
				}
			} else if (Info.equals("Video Pause")) {
				if (callState == 8) {
					DebugLog.logInfo(TAG, "视频已经暂停");
				}
			} else if (Info.equals("Video Resume")) {
				if (callState == 8) {

				}
			}
		}
	}

	@Override
	public void onNetworkChanged(int type, int state, String localIp,
			String remoteIp) {
		// A type of -2 shows the no-connection status, pauses the timer and plays a tone. Any
		// other type clears the status and, from state 8 up, marks the call as reconnecting (10)
		// with a tone.
		if (type == -2) {
			DebugLog.logInfo(TAG, "mtcDelegateNetChanged——网络无连接");
			showVideoState(com.fenmenix.mycall.R.string.call_net_noConnect);
			pauseTimer();
			playTermTone(false, 0);
		} else {
			showVideoState(0);
			if (callState >= 8) {
				callState = 10;
				DebugLog.logInfo(TAG, "mtcDelegateNetChanged——正在重新连接");
				playTermTone(false, 0);
			}
		}
	}

	@Override
	public void onNetStateChanged(int sessId, boolean paused, boolean peerPause,
			int state) {
		DebugLog.logInfo(TAG, "mtcCallDelegateNetStaChanged");
		// 当通话已经建立时检测网络质量，质量差提示，好恢复正常
		if (sessionId == sessId && !peerPause && callState == 8) {
			// A state of -1 shows the bad-network status; any other value clears it. The check
			// runs only in state 8 and only while the peer has not paused.
			if (state == -1) {
				DebugLog.logInfo(TAG, "网络质量不佳");
				showVideoState(com.fenmenix.mycall.R.string.call_net_is_bad);
			} else {
				showVideoState(0);
			}
		}
	}

	@Override
	public void onReset() {
		// Acts only while a session is held, passing it to Mtc_SessPickUpX.
		if (sessionId != -1) {
			Mtc.Mtc_SessPickUpX(sessionId);
		}
	}

	@Override
	public void onPhoneIdle() {
		// When the phone goes idle, the held session is unheld and a toast explains it.
		if (sessionId != -1) {
			Toast.makeText(this, com.fenmenix.mycall.R.string.call_cancel_holding,
					Toast.LENGTH_LONG).show();
			Mtc.Mtc_SessUnhold(sessionId);
		}
	}

	@Override
	public void onPhoneRinging() {
		// A ringing phone puts the session on hold and shows a toast.
		if (sessionId != -1) {
			Toast.makeText(this, com.fenmenix.mycall.R.string.call_holding,
					Toast.LENGTH_LONG).show();
			Mtc.Mtc_SessHold(sessionId);
		}
	}

	@Override
	public void onOutgoing(int sessId) {
		DebugLog.logInfo(TAG, "正在呼叫..." + peerNumber);
		// State 4 is what lets onAlerted start the ringback.
		if (sessId == sessionId) {
			callState = 4;// 正在呼出
		}
	}

	@Override
	public void onHeadsetPlugged(boolean plugged) {
		// The plug state comes from the receiver's flag inside setSpeakerphone, not from the
		// argument.
		setSpeakerphone(false);
	}

	@Override
	public void onRtpConnectivity(int sessId, boolean connected) {
		// The first connection in state 7 starts the timer, shows the time text and enters 8.
		// Recovery from 9, 10 or 12 returns to 8. Loss in state 8 moves to 9, sets rtpLost and
		// plays a tone.
		if (sessId == sessionId) {
			DebugLog.logInfo(TAG, "mtcCallDelegateRtpConnectivity");
			rtpConnected = connected;
			if (connected) {
				rtpLost = false;
				if (callState == 7) {
					startTimer();
					callStateText.setVisibility(View.VISIBLE);
					callState = 8;// 连接成功
					vibrate4();
				} else if (callState == 9
						|| callState == 12 || callState == 10) {
					callState = 8;
					vibrate4();
				}
			} else {
				if (callState == 8) {// 通话中
					callState = 9;
					rtpLost = true;
					playTermTone(false, 0);
				}
			}
		}
	}

	/**
	 * While set, saveCallRecord records any ending as a finished call (code 0). onRtpConnectivity
	 * clears it on reconnect.
	 */
	private boolean rtpLost;

	@Override
	public void captureDidStart(String iFace, int iCaptureIndex, int iDevice,
			int iWidth, int iHeight) {

	}

	@Override
	public void renderDidStart(SurfaceView iRender, String iSource,
			int iSubSource, int iResult) {
		// Only a start on the remote surface reaches onRemoteRendered.
		if (iRender != localView && iRender == remoteView) {
			onRemoteRendered();
		}

	}

	@Override
	public void renderDidResize(SurfaceView iRender, String iSource,
			int iSubSource, int iResult) {

	}

	@Override
	public void renderDidReceive(SurfaceView iRender, String iSource,
			int iSubSource, int iResult) {

	}

	@Override
	public void renderRequestAdd(String iRender, int iSubSource) {
		DebugLog.logInfo(TAG, "renderRequestAdd --iRender:" + iRender);
		// Source 0 goes to the remote surface and 1 to the local one. Each is started, fed the
		// stream and sized for the container it currently occupies according to videoSwapped.
		int iSource = ZmfVideo.renderSource(iRender);
		switch (iSource) {
		case 0:// 对方视频
			ZmfVideo.renderStart(remoteView);
			ZmfVideo.renderAdd(remoteView, iRender, 0, -1);
			if (videoSwapped) {
				layoutSurface(remoteView, localContainer);
			} else {
				adjustVideoSize(remoteView, remoteContainer, false);
			}
			break;
		case 1:// 本地视频
			ZmfVideo.renderStart(localView);
			ZmfVideo.renderAdd(localView, iRender, 0, 0);
			if (videoSwapped) {
				adjustVideoSize(localView, remoteContainer, true);
			} else {
				layoutSurface(localView, localContainer);
			}
			break;
		default:
			break;
		}
		// The surface in the small container is put on top: remote when swapped, local otherwise.
		// Any exception is only printed.
		try {
			if (videoSwapped) {
				remoteView.setZOrderOnTop(true);
				localView.setZOrderOnTop(false);
			} else {
				remoteView.setZOrderOnTop(false);
				localView.setZOrderOnTop(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void renderRequestRemove(SurfaceView iRender, String iSource) {
		// Removal requests go straight to ZmfVideo with the given surface and source.
		ZmfVideo.renderRemove(iRender, iSource);

	}

	@Override
	public void captureRequestChange(String iFace, int iCapture, int iDevice,
			int iBitRate) {

	}

	/**
	 * Last capture parameters ZmfVideo requested. The camera switch reuses them, so they are 0
	 * until the first request.
	 */
	private int captureReqWidth;

	private int captureReqHeight;

	private int captureFps;

	@Override
	public void captureRequestStart(String iFace, int iWidth, int iHeight,
			int iFps) {
		DebugLog.logInfo("CallVideoActivity", " | face:" + iFace + " | iWidth:"
				+ iWidth + " | iHeight:" + iHeight + " | iFps:" + iFps);
		// The requested parameters are stored before capture starts, so a later camera switch
		// starts the other camera with the same size and frame rate.
		captureReqWidth = iWidth;
		captureReqHeight = iHeight;
		captureFps = iFps;
		ZmfVideo.captureStart(iFace, iWidth, iHeight, iFps);
	}

	@Override
	public void captureRequestStop(String iFace) {

	}

}
