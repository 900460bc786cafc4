/*
 * Runs one voice call screen, outgoing or incoming, from dialing or ringing through talking to
 * hang-up, and can switch the call to video and back. onCreate inflates the voice layout, reads
 * the launch Intent, and registers the activity with CallManager, SipConnectManager, the message
 * manager, the hang-up broadcast and ZmfVideo. The call engine then calls back through onIncoming,
 * onOutgoing, onAlerted, onTalking, onRtpConnectivity, onTermed and related methods. Each callback
 * moves the shared integer callState and updates the views, tones, call timer and notification.
 * sessionId ties many callbacks to the current call, and onTermed resets it to -1 after saving a
 * call record and scheduling the screen to close.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppHelper;
import com.fenmenix.mycall.app.adapter.CallMemberAdapter;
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
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SizeFormatter;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallRecordEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.AudioCallMsgEntity;
import com.google.gson.Gson;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.lemon.MtcNumber;
import com.zenrimex.lemon.MtcString;
import com.zenrimex.zmf.ZmfAudio;
import com.zenrimex.zmf.ZmfVideo;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * The activity passes itself as the listener in several places: CallManager.setCallCallback and
 * SipConnectManager.addListener in registerListeners, the headset receiver in initHeadsetReceiver,
 * AutoRotateListener in startVideo, and ZmfVideo.addCallback in onCreate. onDestroy undoes these
 * registrations.
 */
public class CallVoiceActivity extends CallBaseActivity implements View.OnClickListener, SipStateListener, HeadsetListener, OrientationListener, CallStateListener, ZmfVideo.Callback {
	
	/**
	 * 当前通话的会话id
	 */
	int sessionId = -1;
	/**
	 * 是否是呼出
	 */
	private boolean outgoing = true;
	/**
	 * 通话中断后是否正在重连
	 */
	private boolean reconnecting = false;
	/**
	 * 是否因非好友或黑名单被拒绝
	 */
	private boolean friendBlocked = false;

	/**
	 * 手机号码
	 */
	String phoneNumber;
	/**
	 * 显示名称
	 */
	private String displayName;
	
	/**
	 * 当前的通话状态码
	 */
	int callState;
	/**
	 * RTP是否连接
	 */
	private boolean rtpConnected;
	/**
	 * 接通时间、通话记录时间
	 */
	private long connectTime, startTime;

	/**
	 * 自定义Notification的id
	 */
	final static int CALL_NOTIFICATIONID = 1000;

	/**
	 * 是否显示拨打电话的Notification
	 */
	private boolean notificationShown = false;

	/**
	 * 铃声
	 */
	private RingtonePlayer incomingRingtone, ringbackRingtone, termRingtone;
	
	/**
	 * 状态文本
	 */
	private TextView stateText;
	/**
	 * 通话计时文本
	 */
	TextView callTimerText;
	/**
	 * 网络不佳文本
	 */
	private TextView netBadText;
	/**
	 * Shows the audio statistics string from Mtc_SessGetAudioStat; toggleAudioStat switches it
	 * between shown and hidden.
	 */
	private TextView stateCodeText;
	
	/**
	 * orientation handler helper
	 */
	AutoRotateListener videoHelper;

	/**
	 * 本地视频宽、高
	 */
	private int localVideoWidth, localVideoHeight;
	/**
	 * 对端视频输出宽、高
	 */
	private int remoteVideoWidth, remoteVideoHeight;
	/**
	 * Read only by recordCall, which formats it through formatTraffic into the call record, and
	 * only when wifi was off at the moment initFromIntent ran.
	 */
	protected long trafficCount;
	/**
	 * 通话记录的结束原因
	 */
	private int hangUpReason;

	/**
	 * Handler
	 */
	Handler handler = new Handler(), uiHandler = new CallVoiceHandler(this);

	/**
	 * 是否已添加视频
	 */
	boolean videoAdded = false;
	/**
	 * 是否切换主显示屏视频图像
	 */
	boolean videoSwitched = false;
	/**
	 * For incoming calls, bindClickListeners uses this value as the enabled state of the video
	 * switch button. It starts false. Outgoing calls leave that button in its layout default.
	 */
	boolean videoSwitchEnabled = false;

	/**
	 * UserInfoTable
	 */
	UserInfoTable userInfoTable;
	/**
	 * 用户实体UserSimpleteInfoEntity
	 */
	UserSimpleteInfoEntity userEntity;

	/**
	 * Created by ZmfVideo.renderNew in setupVideo, so both are null until a video upgrade
	 * succeeds; onDestroy null-checks them before renderRemoveAll.
	 */
	SurfaceView remoteSurface, previewSurface;
	/**
	 * 视频电话layout
	 */
	private View videoView, voiceView, moreView, videoMenuLayout;
	/**
	 * Parents of the two render surfaces inside the video layout. renderRequestAdd picks which
	 * container sizes which surface according to videoSwitched.
	 */
	FrameLayout remoteSurfaceContainer, previewSurfaceContainer;
	private LinearLayout videoBackLayout, videoDeleteLayout, videoFinishLayout;
	/**
	 * Mute button of the video layout; it is wired to clickListener in bindVideoClicks rather than
	 * to this class's onClick.
	 */
	LinearLayout videoSilenceLayout;

	View videoSwitchLayout;
	private ImageView videoPhotoView;
	private View videoTimeLayout;
	TextView moreTimerText;
	private TextView moreConnectText;
	/**
	 * Grid of participants in the multi-party layout built by initMoreView.
	 */
	GridView memberGrid;
	CallMemberAdapter memberAdapter;
	/**
	 * 状态布局
	 */
	private LinearLayout stateLayout;
	/**
	 * 静音布局
	 */
	private LinearLayout silenceLayout;
	/**
	 * 图片静默
	 */
	private ImageView silenceImage;
	/**
	 * 扬声器布局
	 */
	LinearLayout speakerLayout;
	/**
	 * 扬声器图像
	 */
	private ImageView speakerImage;
	/**
	 * 挂断布局
	 */
	RelativeLayout finishLayout;
	/**
	 * Buttons of the multi-party layout; bindMoreClicks routes their clicks to onClick, which
	 * treats them like the matching voice-screen buttons.
	 */
	private LinearLayout moreSilenceLayout, moreHoldLayout, moreFinishLayout;
	LinearLayout moreSpeakerLayout;
	/**
	 * 保持按钮图片
	 */
	private ImageView holdImage;
	private LinearLayout incomingLayout, rejectLayout, acceptLayout;

	private Button stateCodeButton;
	private CallHangUpRecevier hangUpReceiver;
	/**
	 * 昵称
	 */
	private TextView nicknameText;
	/**
	 * Head头像
	 */
	private ImageView headImage;
	/**
	 * Set to 0 just before the hang-up button posts a CallTermWatcher, so that watcher sees a
	 * defined reason.
	 */
	int pendingReason;

	/**
	 * 计时相关，因为连接断开后可能重新连接，所以要考虑已经计过时的情况
	 */
	long startMillis = 0;
	/**
	 * Time of the most recent pauseTimer call. startTimer uses it to carry elapsed talk time
	 * across a pause.
	 */
	private long pauseStartMillis = 0;
	/**
	 * True while the call timer is stopped and may be started. It starts true so the first
	 * startTimer runs; startTimer clears it and pauseTimer sets it again, so repeated startTimer
	 * calls without a pause are ignored.
	 */
	boolean timing = true;

	/**
	 * 是否已经结束
	 */
	protected boolean ended = false;

	/**
	 * 是否在更多的小界面
	 */
	protected boolean inMoreView = false;

	/**
	 * 开启前置后置摄像头
	 */
	boolean frontCamera = true;

	/**
	 * Dates
	 */
	public static final DateFormat timeFormat = new SimpleDateFormat("mm:ss");

	public static final DateFormat longTimeFormat = new SimpleDateFormat("hh:mm:ss");

	/**
	 * The "#.00" pattern always prints two fraction digits, for example 3.5 gives "3.50" and 0.5
	 * gives ".50".
	 */
	public static final DecimalFormat decimalFormat = new DecimalFormat("#.00");

	/**
	 * 是否连接wifi
	 */
	private boolean wifiConnected = true;

	/**
	 * 显示状态文本
	 * 
	 * @param text
	 */
	private void setStateText(String text) {
		// A null or empty string hides the state line instead of showing a blank row.
		if (TextUtils.isEmpty(text)) {
			stateText.setVisibility(View.GONE);
		} else {
			stateText.setVisibility(View.VISIBLE);
			stateText.setText(text);
		}
	}

	/**
	 * 显示状态文本，为0时隐藏
	 * 
	 * @param stringId
	 */
	private void setStateTextRes(int stringId) {
		// A resource id of 0 means "no text" and hides the line. onTermed relies on this when it
		// passes resId 0 for incoming calls that end without a message.
		if (stringId == 0) {
			stateText.setVisibility(View.GONE);
		} else {
			stateText.setVisibility(View.VISIBLE);
			stateText.setText(stringId);
		}
	}

	/**
	 * 视频界面的点击事件
	 */
	private View.OnClickListener clickListener = new CallVoiceClickListener(this);


	/**
	 * 为各个按钮添加Listener事件
	 */
	private void bindClickListeners() {
		// Voice-screen buttons are routed to this class's onClick; video-layout controls use
		// clickListener instead (see bindVideoClicks).
		silenceLayout.setOnClickListener(this);
		speakerLayout.setOnClickListener(this);
		finishLayout.setOnClickListener(this);
		holdImage.setOnClickListener(this);
		rejectLayout.setOnClickListener(this);
		acceptLayout.setOnClickListener(this);
		// The state line starts this animation when the screen opens. onRtpConnectivity clears it
		// with setAnimation(null) once media connects.
		Animation alphaTranAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_to_tran);
		stateText.startAnimation(alphaTranAnim);
		videoSwitchLayout.setOnClickListener(this);
		// Must run after initFromIntent, because outgoing is only known after the Intent has been
		// read.
		if (!outgoing) {
			videoSwitchLayout.setEnabled(videoSwitchEnabled);
		}
	}

	/**
	 * 禁用按钮，免重复点击
	 */
	private void disableButtons() {
		// Called after hang-up and reject so a second tap cannot send another terminate request
		// while the finish delay is running.
		silenceLayout.setEnabled(false);
		speakerLayout.setEnabled(false);
		finishLayout.setEnabled(false);
		holdImage.setEnabled(false);
		rejectLayout.setEnabled(false);
		acceptLayout.setEnabled(false);
	}

	/**
	 * 开始音频
	 */
	private void startAudio() {
		// Capture uses the "DEFAULT" input device, and playback uses the output device chosen by
		// Mtc. It is called when an outgoing call starts (onIncomingCall) and when the user
		// accepts an incoming call. stopAudio undoes it in onDestroy.
		String device = "DEFAULT";
		ZmfAudio.inputStart(device, 0, 0, -1, -1);
		ZmfAudio.outputStart(Mtc.Mtc_MdmGetAndroidAudioOutputDevice(), 0, 0);
	}

	/**
	 * 停止声音捕捉
	 */
	private void stopAudio() {
		ZmfAudio.inputStopAll();
		ZmfAudio.outputStopAll();
	}

	/**
	 * 停止视频捕捉
	 */
	private void stopVideoCapture() {
		ZmfVideo.captureStopAll();
	}

	/**
	 * 非wifi时显示流量提示对话框
	 */
	private void showTrafficDialog() {
		// The prompt appears only off wifi. Cancel hangs up through CallHangupDialogListener and
		// OK only dismisses. The dialog cannot be cancelled by back or by touching outside, so the
		// user must choose.
		if (!IUtil.isWifiConnected(this)) {
			AlertDialog.Builder builder = IUtil.createDialogBuilder(this);
			builder.setTitle(R.string.sweet_hint);
			builder.setMessage(R.string.call_traffic_hint_msg);
			builder.setNegativeButton(R.string.base_cancel, new CallHangupDialogListener(this));
			builder.setPositiveButton(R.string.base_ok, new DialogDismissListener(this));
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	/**
	 * 发送邀请信息
	 */
	private void sendInviteMessage() {
		// Needs a resolved userEntity; without it nothing is sent. onTalking calls this for
		// outgoing calls only. The payload is the JSON form of a CallSettings with width ratio 0,
		// sent with type "sipvoice" from phoneNumber to the peer's phone.
		if (userEntity != null) {
			CallSettings callSettings = new CallSettings();
			callSettings.setWidthRatio(0);
			MessageManager.sendMessageWithNewId(
					new MyCallMessage(1, null, phoneNumber, userEntity.getPhone(), "sipvoice", new Gson()
							.toJson(callSettings)), null);
		}
	}

	/**
	 * 使得手机振动
	 */
	private void vibrate5() {
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(123L);
	}

	/**
	 * The not-available prompt plays on the same player as the ringback, so this call also stops
	 * that prompt.
	 */
	private void stopRingback() {
		if (ringbackRingtone != null) {
			ringbackRingtone.stop();
		}
	}

	/**
	 * 播放回铃音
	 */
	private void playRingback() {
		// The player is created lazily on first use. Ringback repeats until stopRingback, which
		// onTalking and onTermed call.
		if (ringbackRingtone == null) {
			ringbackRingtone = new RingtonePlayer();
		}
		ringbackRingtone.playAsset(getApplicationContext(), "ringback.wav", true, 0L);
	}

	/**
	 * 对方无法接通的提示铃声
	 */
	private void playNotAvailable() {
		// Reuses the ringback player and does not repeat. Its 11000 ms argument matches the 11000
		// ms finish delay that onTermed uses for the cases that play this prompt.
		if (ringbackRingtone == null) {
			ringbackRingtone = new RingtonePlayer();
		}
		ringbackRingtone.playAsset(getApplicationContext(), "not_available.mp3", false, 11000L);
	}

	/**
	 * 播放来电铃声
	 */
	private void playRingIncoming() {
		// Stopped through onCallInterrupted, which accept, reject, any key press and onTermed all
		// call.
		if (incomingRingtone == null) {
			incomingRingtone = new RingtonePlayer();
		}
		incomingRingtone.ring(getApplicationContext(), "ring_incoming.wav");
	}

	/**
	 * 显示通知栏
	 */
	private void showCallNotification() {
		// Builds an ongoing notification titled with the display name, or the raw number when no
		// name is known. While the call is active it shows a chronometer counting from
		// connectTime. Otherwise it copies whatever stateText currently shows, so callers must set
		// the state text first.
		Context context = getApplicationContext();
		android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context);
		String number = phoneNumber;
		if (!TextUtils.isEmpty(displayName)) {
			number = displayName;
		}
		BitmapDrawable drawable = null;
		if (drawable != null) {
			builder.setLargeIcon(drawable.getBitmap());
		}
		builder.setContentTitle(number);
		builder.setSmallIcon(R.drawable.icon_launcher);
		builder.setOngoing(true);
		builder.setDefaults(1);
		if (isCallActive()) {
			builder.setWhen(connectTime);
			builder.setUsesChronometer(true);
			builder.setContentText(getResources().getString(R.string.call_talking));
			builder.setTicker(getResources().getString(R.string.call_talking));
		} else {// 未接通时标题和内容显示当前状态
			String state = stateText.getText().toString();
			builder.setTicker(state);
			builder.setContentText(state);
		}
		// 点击通知回到通话界面
		Intent intent = new Intent(context, CallVoiceActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT, so every call reuses one PendingIntent, and
		// tapping the notification brings back this activity.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling before notifying under the same fixed id keeps at most one call notification
		// visible.
		manager.cancel(CALL_NOTIFICATIONID);
		manager.notify(CALL_NOTIFICATIONID, builder.build());
		notificationShown = true;
	}

	/**
	 * onResume and onDestroy call this only when notificationShown is set, which keeps the flag in
	 * step with what is actually posted.
	 */
	final void cancelCallNotification() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(CALL_NOTIFICATIONID);
		notificationShown = false;
	}

	/**
	 * Resuming keeps time already talked. Example: started at 10000 ms and paused at 70000 ms (60
	 * s elapsed); resuming at 100000 ms gives startMillis = 100000 − (70000 − 10000) = 40000, so
	 * the shown time continues from 60 s. On a first start both values are 0 and the else branch
	 * simply uses the current time.
	 */
	private void startTimer() {
		if (timing) {
			if (startMillis > 0 && pauseStartMillis > startMillis) {
				startMillis = System.currentTimeMillis() - (pauseStartMillis - startMillis);
			} else {
				startMillis = System.currentTimeMillis();
			}
			timing = false;
			// Message 2 tells CallVoiceHandler that the timing state changed; pauseTimer sends the
			// same message.
			Message msg = new Message();
			msg.what = 2;
			uiHandler.sendMessage(msg);
		}
	}

	/**
	 * 呼出时发起呼叫
	 * */
	private void scheduleAnswerCheck() {
		// callState 3 is set by onIncomingCall only while no session exists, which is the outgoing
		// path of initFromIntent. An empty number ends the screen through onTermed(−1, 3):
		// sessionId is also −1 and ended is false, so onTermed accepts it.
		if (sessionId == -1 && callState == 3) {
			if (!TextUtils.isEmpty(phoneNumber)) {
				new MakeVoiceCallThread(this).start();
			} else {
				onTermed(sessionId, 3);
			}
		}
	}

	/**
	 * 暂停计时
	 */
	private void pauseTimer() {
		// Records the pause moment and marks the timer as stopped, so the next startTimer resumes
		// from the elapsed time instead of from zero.
		pauseStartMillis = System.currentTimeMillis();
		timing = true;
		Message msg = new Message();
		msg.what = 2;
		uiHandler.sendMessage(msg);
	}

	/**
	 * 初始化视频视图
	 */
	private void initVideoView() {
		// Inflates the video layout and re-points callTimerText at its call_state view. While
		// video is on, timer updates, the visibility test in onTermed and the duration read by
		// recordCall all use this view. restoreVoiceView points it back to the voice layout's
		// view.
		videoView = View.inflate(this, R.layout.activity_call_video, null);
		callTimerText = (TextView) videoView.findViewById(R.id.call_state);
		videoTimeLayout = videoView.findViewById(R.id.activity_video_call_time_layout);
		videoPhotoView = (ImageView) videoView.findViewById(R.id.activity_video_call_photo_view);
		remoteSurfaceContainer = (FrameLayout) videoView.findViewById(R.id.videoSurface);
		previewSurfaceContainer = (FrameLayout) videoView.findViewById(R.id.videoCaptureSurface);
		videoMenuLayout = videoView.findViewById(R.id.activity_video_call_menu_layout);
		videoBackLayout = (LinearLayout) videoView.findViewById(R.id.activity_video_bottom_menu_back);
		videoSilenceLayout = (LinearLayout) videoView.findViewById(R.id.activity_video_bottom_menu_shutspeak);
		videoFinishLayout = (LinearLayout) videoView.findViewById(R.id.activity_video_bottom_menu_finish);
		videoDeleteLayout = (LinearLayout) videoView.findViewById(R.id.layout_call_delete_video_layout);
		bindVideoClicks();
	}

	/**
	 * 添加clickListener
	 */
	private void bindVideoClicks() {
		// These controls all share the single CallVoiceClickListener instead of this class's
		// onClick.
		remoteSurfaceContainer.setOnClickListener(clickListener);
		previewSurfaceContainer.setOnClickListener(clickListener);
		videoPhotoView.setOnClickListener(clickListener);
		videoBackLayout.setOnClickListener(clickListener);
		videoSilenceLayout.setOnClickListener(clickListener);
		videoDeleteLayout.setOnClickListener(clickListener);
		videoFinishLayout.setOnClickListener(clickListener);
	}

	/**
	 * 显示或者隐藏视频菜单
	 */
	final void toggleVideoMenu() {
		// Menu, timer and photo view are always shown or hidden together, using the menu's current
		// visibility as the toggle state.
		if (videoMenuLayout.getVisibility() == View.VISIBLE) {
			videoMenuLayout.setVisibility(View.GONE);
			callTimerText.setVisibility(View.INVISIBLE);
			videoPhotoView.setVisibility(View.INVISIBLE);
		} else {
			videoMenuLayout.setVisibility(View.VISIBLE);
			callTimerText.setVisibility(View.VISIBLE);
			videoPhotoView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Restore语音界面
	 */
	private void restoreVoiceView() {
		// Removing the surfaces from their containers lets setupVideo add them again on a later
		// upgrade. The mic is unmuted and the mute button deselected so the voice UI matches the
		// engine state.
		remoteSurfaceContainer.removeView(remoteSurface);
		previewSurfaceContainer.removeView(previewSurface);
		callTimerText = (TextView) voiceView.findViewById(R.id.text_call_voice_timerText);
		setContentView(voiceView);
		Mtc.Mtc_SessSetMicMute(sessionId, false);
		silenceLayout.setSelected(false);
	}

	/**
	 * 初始化HeadsetReceiver
	 */
	private void initHeadsetReceiver() {
		// The receiver is created once but registered on each call. onDestroy unregisters it and
		// sets it to null.
		if (headsetReceiver == null) {
			headsetReceiver = new MtcHeadsetPlugReceiver();
			headsetReceiver.setListener(this);
		}
		headsetReceiver.register(getApplicationContext());
	}

	/**
	 * 显示是否开启摄像头对话框
	 */
	private void showOpenCameraDialog() {
		// Shown when the peer asks to add video (onAddVideoReq). The dialog is not cancellable, so
		// the call update is answered only through the two CallUpdate listeners.
		AlertDialog.Builder builder = IUtil.createDialogBuilder(this);
		builder.setTitle(R.string.sweet_hint);
		builder.setMessage(R.string.call_is_open_camera);
		builder.setNegativeButton(R.string.base_cancel, new CallUpdateAcceptListener(this));
		builder.setPositiveButton(R.string.open, new CallUpdateRejectListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	private void noop() {
	}

	/**
	 * 格式化通话流量
	 * 
	 * @param bytes
	 * @return
	 */
	private String formatTraffic(long bytes) {
		// The byte count is scaled by a constant factor and truncated before formatting. For
		// example, 1000 bytes becomes (long) 3754.67 = 3754 before SizeFormatter formats it.
		return SizeFormatter.format((long) (bytes * 3.7546668f));
	}

	/**
	 * 延时结束通话界面
	 * 
	 * @param millis
	 * @param dialogOnQuit
	 * @param reasonId
	 */
	private void scheduleFinish(long millis, boolean dialogOnQuit, int reasonId) {
		// The "call through the phone instead?" dialog appears only when the caller asked for it,
		// the call is outgoing and the peer was resolved. In every other case the screen closes
		// after the given delay.
		if (dialogOnQuit && outgoing && userEntity != null) {// 呼出失败时询问是否改用系统电话拨打
			AlertDialog.Builder builder = IUtil.createDialogBuilder(this);
			builder.setTitle(R.string.call_out);
			builder.setMessage(getResources().getString(R.string.call_system_phone) + userEntity.getPhone() + "?");
			builder.setNegativeButton(R.string.base_cancel, new FinishVoiceDialogListener(this));
			builder.setPositiveButton(R.string.base_ok, new DialPhoneVoiceListener(this));
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			dialog.show();
		} else {
			handler.postDelayed(new FinishVoiceTask(this), millis);
		}
	}

	/**
	 * 按容器尺寸布局视频
	 * 
	 * @param surfaceView
	 * @param containerView
	 */
	void layoutVideo(SurfaceView surfaceView, View containerView) {
		// Sizes the surface from the container's own width and height, so the video fills the
		// container box and is centered.
		Point point = CallViewUtils.calcVideoSize(containerView.getWidth(), containerView.getHeight(), containerView.getWidth(), containerView.getHeight());
		CallViewUtils.applyCenteredSize(surfaceView, point);
	}

	void layoutVideoSize(SurfaceView surfaceView, View containerView, boolean b) {
		// Rotation is read here and passed to calcVideoSize, so the final size depends on the
		// current display rotation.
		int rotate = getWindowManager().getDefaultDisplay().getRotation();
		int videoSizeWidth;
		int videoSizeHegiht;
		videoSizeWidth = containerView.getWidth();
		videoSizeHegiht = containerView.getHeight();
		int width, height;
		// b selects the local capture size from onCaptureSize; otherwise the remote size from
		// onVideoSize is used.
		if (b) {
			width = localVideoWidth;
			height = localVideoHeight;
		} else {
			width = remoteVideoWidth;
			height = remoteVideoHeight;
		}
		float videoRatio = (float) width / (float) height;
		float videoSizeRatio = (float) videoSizeWidth / (float) videoSizeHegiht;
		// Example: a 480x640 portrait video (ratio 0.75) in a 1080x1920 container (ratio 0.5625)
		// takes the first branch; width becomes 480 × (1920 / 640) = 1440 and height stays 1920.
		// Before any size callback both stored sizes are 0, the ratio is NaN, and no branch
		// changes the size.
		if (videoRatio != videoSizeRatio) {
			if (videoRatio < 1 && videoRatio > videoSizeRatio) {
				videoSizeWidth = (int) (width * ((float) videoSizeHegiht / (float) height));
			} else if (videoRatio < 1 && videoRatio < videoSizeRatio) {
				videoSizeHegiht = (int) (height * ((float) videoSizeWidth / (float) width));
			} else if (videoRatio == 1 && videoSizeRatio < 1) {
				videoSizeWidth = (int) (width * ((float) videoSizeHegiht / (float) height));
			}
			DebugLog.logInfo("CallVoiceActivity", "videoSize after：" + videoSizeWidth + ", " + videoSizeHegiht);
		}
		Point point = CallViewUtils.calcVideoSize(videoSizeWidth, videoSizeHegiht, rotate, videoSizeWidth, videoSizeHegiht);
		CallViewUtils.applyCenteredSize(surfaceView, point);
	}

	/**
	 * 播放Term音频
	 * 
	 * @param repeat
	 * @param millis
	 */
	private void playTermTone(boolean repeat, int millis) {
		// A separate player lets the end tone play alongside the ringback and incoming players.
		if (termRingtone == null) {
			termRingtone = new RingtonePlayer();
		}
		termRingtone.playAsset(getApplicationContext(), "Term.wav", repeat, millis);
	}

	/**
	 * 重新开始音频路线
	 * 
	 * @param isHead
	 */
	private void restartAudioRoute(boolean isHead) {
		// Always starts a SpeakerRouteThread to re-apply the audio route. It is called from
		// onCreate, on headset plug, on speaker toggles and on video add and remove.
		new SpeakerRouteThread(this).start();
	}

	/**
	 * 切换来电布局与通话布局
	 * 
	 * @param incoming
	 */
	private void showIncomingLayout(boolean incoming) {
		// The incoming answer/reject row and the in-call controls are mutually exclusive; each
		// branch shows one set and hides the other.
		if (incoming) {
			stateLayout.setVisibility(View.GONE);
			finishLayout.setVisibility(View.GONE);
			stateText.setVisibility(View.GONE);
			incomingLayout.setVisibility(View.VISIBLE);
		} else {
			stateLayout.setVisibility(View.VISIBLE);
			finishLayout.setVisibility(View.VISIBLE);
			stateText.setVisibility(View.VISIBLE);
			incomingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 注册视频回调
	 */
	private void addVideoCallback() {
		// Registered once in onCreate and removed in onDestroy; the render callbacks below depend
		// on it.
		ZmfVideo.addCallback(this);
	}

	/**
	 * 显示提示对话框，确定后退出
	 * 
	 * @param stringId
	 */
	private void showMessageDialog(int stringId) {
		// Used for the two friend-block term reasons, where onTermed returns before scheduling a
		// finish. Pressing OK in this dialog is the only way out, because it cannot be cancelled.
		AlertDialog.Builder builder = IUtil.createDialogBuilder(this);
		builder.setTitle(R.string.setting_tishi);
		builder.setMessage(stringId);
		builder.setPositiveButton(R.string.base_ok, new CallExitDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 注册消息Listener
	 */
	private void registerCallListener() {
		// Installs a SipVoiceListener bound to this activity as the message manager's listener.
		MessageManager.setMessageListener(new SipVoiceListener(this));

	}

	/**
	 * 根据Intent初始化通话
	 */
	private void initFromIntent() {
		// A screen relaunched from recent tasks, or an Intent already marked termed, closes at
		// once. onCreate still runs its remaining steps afterward, but with callState 0 no dial is
		// started.
		Intent intent = getIntent();
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0) {
			finish();
		} else if (intent.getBooleanExtra("termed", false)) {
			finish();
		} else {
			wifiConnected = IUtil.isWifiConnected(this);
			startTime = System.currentTimeMillis();
			userInfoTable = AppHelper.getUserInfoTable(this);
			int sessId = intent.getIntExtra("sess_id", -1);
			// No sess_id means this is an outgoing call to the "number" extra. The peer is looked
			// up to fill the name and avatar, and onIncomingCall(0, …) moves callState to 3 so
			// scheduleAnswerCheck can dial.
			if (sessId == -1) {
				phoneNumber = intent.getStringExtra("number");
				displayName = intent.getStringExtra("user_name");
				if (!TextUtils.isEmpty(phoneNumber)) {
					userEntity = CallManager.getUserInfoByUid2(phoneNumber);
					if (userEntity != null) {
						try {
							displayName = userEntity.getDisplay();
							nicknameText.setText(displayName);
							// An OutOfMemoryError while loading the avatar is logged and
							// swallowed, so the call continues without the picture.
							CacheImageLoader.getInstance(this).loadImageWithRound(headImage, userEntity.getHeadPicObj().getMiniPic_IMG(),
									R.drawable.head_default_icon, null, 10);
						} catch (OutOfMemoryError e) {
							DebugLog.logInfo("CallVoiceActivity", e);
						}
					}
					onIncomingCall(0, phoneNumber, false);
				} else {
					finish();
				}
				outgoing = true;
			} else {
				// An incoming session id hands control to onIncoming, which binds the session and
				// starts ringing.
				outgoing = false;
				onIncoming(sessId);
			}
		}
	}

	/**
	 * 添加callBack中的监听器
	 */
	private void registerListeners() {
		// Registers this activity as CallManager's call callback and as a SipConnectManager
		// listener; onDestroy reverses both.
		CallManager.setCallCallback(this);
		SipConnectManager.addListener(this);
	}

	private void setNetStateText(int stateStringId) {
		// 0 hides the network or holding line; any other id shows that string.
		if (stateStringId == 0) {
			netBadText.setVisibility(View.GONE);
		} else {
			netBadText.setVisibility(View.VISIBLE);
			netBadText.setText(stateStringId);
		}
	}

	/**
	 * 注册挂断的Receiver
	 */
	private void registerHangUpReceiver() {
		// The "call_hang_up_action" broadcast is handled by CallCrashListener3. onDestroy
		// unregisters the receiver.
		IntentFilter filter = new IntentFilter("call_hang_up_action");
		hangUpReceiver = new CallHangUpRecevier();
		hangUpReceiver.setListener(new CallCrashListener3(this));
		registerReceiver(hangUpReceiver, filter);
	}

	/**
	 * 保存通话记录
	 */
	final void recordCall(int reason) {
		// While reconnecting, any end reason is recorded as 0, the completed-call text with
		// duration. A drop during reconnection therefore appears as a finished call.
		if (reconnecting) {
			reason = 0;
		}
		hangUpReason = reason;
		// Nothing is saved or sent unless phoneNumber resolves to a user, so calls to unknown
		// numbers leave no record here.
		UserSimpleteInfoEntity userEntity = CallManager.getUserInfoByUid2(phoneNumber);
		if (userEntity != null) {
			AudioCallMsgEntity audioCallMsgEntity = new AudioCallMsgEntity();
			audioCallMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
			String time;
			// Duration text comes from whichever timer view is in use. In video mode callTimerText
			// is the video layout's view (see initVideoView).
			if (inMoreView) {
				time = moreTimerText.getText().toString();
			} else {
				time = callTimerText.getText().toString();
			}
			String callState = "";
			CallRecordEntity callRecordEntity = new CallRecordEntity();
			switch (reason) {
			case 0:
				callState = getResources().getString(R.string.call_record_finish) + " " + time;
				audioCallMsgEntity
						.setCallContent(getResources().getString(R.string.call_record_finish) + " " + time);
				break;
			case 1:
				callState = getResources().getString(R.string.call_record_cancel);
				audioCallMsgEntity.setCallContent(getResources().getString(R.string.call_record_cancel));
				break;
			case 2:
				callState = getResources().getString(R.string.call_record_failed);
				audioCallMsgEntity.setCallContent(getResources().getString(R.string.call_record_failed));
				break;
			case 3:
				callState = getResources().getString(R.string.call_record_reject);
				audioCallMsgEntity.setCallContent(getResources().getString(R.string.call_record_reject));
				break;
			case 4:
				callState = getResources().getString(R.string.call_record_finish) + " " + time;
				audioCallMsgEntity
						.setCallContent(getResources().getString(R.string.call_record_finish) + " " + time);
				break;
			// Missed calls add 1 to the count row with id 6, creating it when absent. Example: no
			// row gives a new row with count 0 + 1 = 1. A database error is only printed, and the
			// record is still saved.
			case 5:// 未接来电，累加未接计数
				TabCountTable countEntity = null;
				callRecordEntity.setMissed(true);
				try {
					countEntity = DbHelper.getInstance().getUserDb()
							.findById(TabCountTable.class, Integer.valueOf(6));
					if (countEntity == null) {
						countEntity = new TabCountTable();
						countEntity.setTag(6);
					}
					countEntity.setCount(countEntity.getCount() + 1);
					DbHelper.getInstance().getUserDb().saveOrUpdate(countEntity);
				} catch (DbException e) {
					e.printStackTrace();
				}
				callState = getResources().getString(R.string.call_record_no_connect);
				audioCallMsgEntity.setCallContent(getResources().getString(R.string.call_record_no_connect));
				break;
			case 6:
				callState = getResources().getString(R.string.call_record_no_connect);
				audioCallMsgEntity.setCallContent(getResources().getString(R.string.call_record_no_connect));
				break;
			case 7:
				callState = getResources().getString(R.string.call_record_no_connect);
				audioCallMsgEntity.setCallContent(getResources().getString(R.string.call_record_no_connect));
				break;
			case 8:
				callState = getResources().getString(R.string.call_record_finish) + " " + time;
				audioCallMsgEntity
						.setCallContent(getResources().getString(R.string.call_record_finish) + " " + time);
				break;
			case 9:
				callState = getResources().getString(R.string.call_record_finish) + " " + time;
				audioCallMsgEntity
						.setCallContent(getResources().getString(R.string.call_record_finish) + " " + time);
				break;
			}
			callRecordEntity.setTime(startTime);
			callRecordEntity.setOutGoing(outgoing);
			// Strips the literal finish prefix so a completed call stores just its duration text.
			callState = callState.replaceAll("通话结束 ", "");
			callRecordEntity.setCallStateText(callState);
			callRecordEntity.setUid(userEntity.getUid());
			callRecordEntity.setVoice(true);
			// wifiConnected is sampled once in initFromIntent, so a call that began on wifi never
			// stores traffic.
			if (!wifiConnected) {
				callRecordEntity.setTrafficCount(formatTraffic(trafficCount));
			}
			try {
				DbHelper.getInstance().getUserDb().save(callRecordEntity);
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Each record gets a fresh packet id and the current time. Outgoing calls resend it as
			// an "audiocall" chat message, while incoming calls pass it to handleAudioCallMessage.
			String id = org.jivesoftware.smack.packet.Packet.nextID();
			String createTime = String.valueOf(System.currentTimeMillis());
			if (outgoing) {
				MyCallMessage messageEntity = new MyCallMessage(1, null, phoneNumber, userEntity.getPhone(),
						"audiocall", new Gson().toJson(audioCallMsgEntity));
				messageEntity.setMid(id);
				messageEntity.setTime(createTime);
				MessageManager.resendMessageByType(messageEntity, null);
			} else {
				MyCallMessage messageEntity = new MyCallMessage(1, null, phoneNumber, userEntity.getPhone(),
						"audiocall", new Gson().toJson(audioCallMsgEntity));
				messageEntity.setMid(id);
				messageEntity.setTime(createTime);
				MessageManager.handleAudioCallMessage(messageEntity);
			}
		}
	}

	/**
	 * 切换到视频界面并创建视频窗口
	 * 
	 * @param sessionId
	 */
	private void setupVideo(int sessionId) {
		// Puts the preview surface on top in z-order so the small self view draws over the remote
		// view. Adding at index 0 keeps the containers' other children above the video.
		setContentView(videoView);
		remoteSurface = ZmfVideo.renderNew(this);
		previewSurface = ZmfVideo.renderNew(this);
		remoteSurface.setVisibility(View.VISIBLE);
		previewSurface.setVisibility(View.VISIBLE);
		remoteSurfaceContainer.addView(remoteSurface, 0);
		previewSurfaceContainer.addView(previewSurface, 0);
		remoteSurface.setZOrderOnTop(false);
		previewSurface.setZOrderOnTop(true);
		layoutVideo(previewSurface, previewSurfaceContainer);
	}

	/**
	 * 初始化语音界面控件
	 */
	private void initVoiceViews() {
		// voiceView must already be inflated by initVoiceLayout; onCreate keeps that order.
		headImage = (ImageView) voiceView.findViewById(R.id.activity_voice_call_head);
		nicknameText = (TextView) voiceView.findViewById(R.id.activity_voice_call_nickname);
		stateText = (TextView) voiceView.findViewById(R.id.activity_voice_call_state);
		callTimerText = (TextView) voiceView.findViewById(R.id.text_call_voice_timerText);
		stateLayout = (LinearLayout) voiceView.findViewById(R.id.activity_voice_call_state_layout);
		silenceLayout = (LinearLayout) voiceView.findViewById(R.id.activity_voice_call_silence_layout);
		silenceImage = (ImageView) voiceView.findViewById(R.id.voice_call_silence_view);
		speakerLayout = (LinearLayout) voiceView.findViewById(R.id.activity_voice_call_speaker_layout);
		speakerImage = (ImageView) voiceView.findViewById(R.id.voice_call_speaker_view);
		finishLayout = (RelativeLayout) voiceView.findViewById(R.id.activity_voice_call_finish_layout);
		holdImage = (ImageView) voiceView.findViewById(R.id.activity_voice_call_hold);
		incomingLayout = (LinearLayout) voiceView.findViewById(R.id.layout_call_voice_incomingLayout);
		rejectLayout = (LinearLayout) voiceView.findViewById(R.id.activity_voice_called_reject_layout);
		acceptLayout = (LinearLayout) voiceView.findViewById(R.id.activity_voice_called_accept_layout);
		netBadText = (TextView) voiceView.findViewById(R.id.text_net_bad_state);
		stateCodeButton = (Button) voiceView.findViewById(R.id.button_call_voice_state_code_text);
		stateCodeText = (TextView) voiceView.findViewById(R.id.text_call_voice_state_code_text);
		// The retry button starts hidden; CallRetryClickListener handles taps once it is shown.
		stateCodeButton.setVisibility(View.GONE);
		stateCodeButton.setOnClickListener(new CallRetryClickListener(this));
		videoSwitchLayout = voiceView.findViewById(R.id.activity_voice_call_video_switch_layout);
	}

	/**
	 * 初始化多人通话界面
	 */
	final void initMoreView() {
		// Replaces the whole content view with the multi-party layout. recordCall reads
		// moreTimerText from this layout only while inMoreView is true, and this method does not
		// set that flag.
		moreView = View.inflate(this, R.layout.activity_called_voice_more, null);
		memberGrid = (GridView) moreView.findViewById(R.id.gridview_call_more_voice_member);
		moreConnectText = (TextView) moreView.findViewById(R.id.textview_call_more_voice_connectText);
		moreTimerText = (TextView) moreView.findViewById(R.id.textview_call_more_voice_timer);
		moreSilenceLayout = (LinearLayout) moreView.findViewById(R.id.button_call_more_voice_silence);
		moreSpeakerLayout = (LinearLayout) moreView.findViewById(R.id.button_call_more_voice_speaker);
		moreHoldLayout = (LinearLayout) moreView.findViewById(R.id.button_call_more_voice_hold);
		moreFinishLayout = (LinearLayout) moreView.findViewById(R.id.button_call_more_voice_finish);
		setContentView(moreView);
		bindMoreClicks();
	}

	private void bindMoreClicks() {
		// The connect text is hidden when the layout is bound, and every multi-party button is
		// routed to onClick.
		moreConnectText.setVisibility(View.GONE);
		moreSilenceLayout.setOnClickListener(this);
		moreSpeakerLayout.setOnClickListener(this);
		moreHoldLayout.setOnClickListener(this);
		moreFinishLayout.setOnClickListener(this);
	}

	/**
	 * 显示或隐藏音频统计信息
	 */
	final void toggleAudioStat() {
		// An empty statistics string leaves the view hidden, so a tap before any statistics exist
		// does nothing visible.
		if (stateCodeText.getVisibility() == View.VISIBLE) {
			stateCodeText.setVisibility(View.GONE);
		} else {
			String audioStat = Mtc.Mtc_SessGetAudioStat(sessionId);
			if (!TextUtils.isEmpty(audioStat)) {
				stateCodeText.setText(audioStat);
				stateCodeText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onIncoming(int mCalledId) {
		// The incoming layout is shown before the session check, even for a second, rejected call.
		showIncomingLayout(true);
		stateText.setVisibility(View.VISIBLE);
		stateText.setText(R.string.call_request_voiceCall);
		// A different session arriving while one is bound is terminated with reason 1, and the end
		// tone plays. The current call is left untouched.
		if (sessionId != -1) {
			if (sessionId != mCalledId) {
				Mtc.Mtc_SessTerm(mCalledId, 1, "挂断");
				playTermTone(false, 0);
			}
		} else {
			// Clears any pending handler messages 0 and 1 before binding the new session.
			if (uiHandler.hasMessages(1)) {
				uiHandler.removeMessages(1);
			}
			if (uiHandler.hasMessages(0)) {
				uiHandler.removeMessages(0);
			}

			sessionId = mCalledId;
			MtcString fromUri = new MtcString();
			MtcString toUri = new MtcString();
			// The caller's number is taken from the user part of the URI the engine returns in its
			// second argument.
			Mtc.Mtc_SessGetPeerId(mCalledId, fromUri, toUri);
			phoneNumber = Mtc.Mtc_UriGetUserPart(toUri.getValue());

			DebugLog.logInfo("CallVoiceActivity", "dwSessId:" + mCalledId + "___InComing:" + phoneNumber);

			userEntity = CallManager.getUserInfoByUid2(phoneNumber);
			if (userEntity != null) {
				displayName = userEntity.getDisplay();
				nicknameText.setText(displayName);
				try {
					CacheImageLoader.getInstance(this).loadImageWithRound(headImage, userEntity.getHeadPicObj().getMiniPic_IMG(), R.drawable.head_default_icon,
							null, 10);
				} catch (OutOfMemoryError e) {
					DebugLog.logInfo("CallVoiceActivity", e);
				}
			} else {
				nicknameText.setText(R.string.unknown_name);
			}
			// callState 1 marks ringing. isCallActive stays false until onTalking sets 7.
			callState = 1;
			playRingIncoming();
			showTrafficDialog();
		}
	}

	@Override
	public void onCaptureSize(int dwSessId, int iWidth, int iHeight) {

		// Only stored here. layoutVideoSize reads these sizes when a render is added.
		if (sessionId == dwSessId) {
			localVideoWidth = iWidth;
			localVideoHeight = iHeight;
		}
	}

	@Override
	public void onVideoSize(int dwSessId, int iWidth, int iHeight, int iImgOrien) {

		if (sessionId == dwSessId) {
			DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegateVideoSize_计算对方视频size: " + iWidth + "|" + iHeight);
			remoteVideoWidth = iWidth;
			remoteVideoHeight = iHeight;
		}

	}

	@Override
	public void onNetworkChanged(final int code, int iIpVer, String pIp, String reason) {
		// -2 means the engine reports no network. The timer pauses and the end tone plays, but the
		// call is not ended.
		if (code == -2) {

			DebugLog.logInfo("CallVoiceActivity", "mtcDelegateNetChanged——网络无连接");
			setNetStateText(R.string.call_net_noConnect);
			pauseTimer();
			playTermTone(false, 0);
		} else {
			setNetStateText(0);

			// Any other network event clears the warning and moves a connected or later call
			// (state 8 or above) to 10, the reconnecting state that onRtpConnectivity and
			// onSipStateChanged return to 8.
			if (callState >= 8) {
				callState = 10;
				DebugLog.logInfo("CallVoiceActivity", "mtcDelegateNetChanged——正在重新连接");
				playTermTone(false, 0);
			}
		}
	}

	@Override
	public void onInfo(int dwSessId, String msg) {
		DebugLog.logInfo("CallVoiceActivity", msg);
		if (sessionId == dwSessId) {
			// The peer's text info drives pause and resume. "Call Pause" moves state 8 to 12, and
			// "Call Resume" moves 12 back to 8 when media is up or to 10 to wait for reconnection.
			if (msg.equals("Call Pause")) {
				if (callState == 8) {
					callState = 12;
					DebugLog.logInfo("CallVoiceActivity", "通话已经暂停");
					playTermTone(false, 0);
				}
			} else if (msg.equals("Call Resume")) {
				if (callState == 12) {
					if (rtpConnected) {
						callState = 8;
						vibrate5();
					} else {
						callState = 10;
						DebugLog.logInfo("CallVoiceActivity", "正在重新连接");
					}
				}
			} else if (msg.equals("Video Pause")) {
				if (callState == 8) {
					DebugLog.logInfo("CallVoiceActivity", "视频已经暂停");
				}
			} else if (msg.equals("Video Resume")) {
				if (callState == 8) {

				}
			}
		}
	}

	public void onIncomingCall(int sessId, String uri, boolean isignored) {
		DebugLog.logInfo("CallVoiceActivity", "number:" + uri + " isVideo:" + isignored);
		// Acts only when no session exists, that is, for the outgoing start. It drops pending
		// message 1, sets state 3 and starts audio capture and playback before dialing.
		if (sessionId == -1) {
			if (uiHandler.hasMessages(1)) {
				uiHandler.removeMessages(1);
			}
			callState = 3;
			setStateTextRes(R.string.call_in_connectting);
			showIncomingLayout(false);
			startAudio();
		}
	}

	@Override
	public void onNetStateChanged(int dwSessId, boolean senderSupportsFec, boolean isRecvStaLoss, int sndLossLevel) {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegateNetStaChanged");
		// The warning is updated only for a connected call (state 8) without receive loss. A send
		// loss level of -1 shows the bad-network text; any other level clears it.
		if (sessionId == dwSessId) {
			if (!isRecvStaLoss && callState == 8) {
				if (sndLossLevel == -1) {
					DebugLog.logInfo("CallVoiceActivity", "网络质量不佳");
					setNetStateText(R.string.call_net_is_bad);
				} else {
					this.netBadText.setVisibility(View.VISIBLE);
					setNetStateText(0);
				}

			}
		}

	}

	@Override
	public void onPhoneBusy(boolean isPause) {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegatePause:" + isPause);
		// Mutes or unmutes the mic and keeps the mute button in step.
		Mtc.Mtc_SessSetMicMute(sessionId, isPause);
		silenceLayout.setSelected(isPause);
	}

	@Override
	public void onOutgoing(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", "连接中..." + phoneNumber);
		// State 4 lets the first onAlerted start the ringback.
		callState = 4;
		setStateTextRes(R.string.call_in_connectting);
		DebugLog.logError("CallVoiceActivity", "mtcCallDelegateOutgoing-mCalledState:" + callState);

	}

	@Override
	public void onAlerted(int dwSessId, int resp) {
		DebugLog.logInfo("CallVoiceActivity", "已连接服务器..." + phoneNumber);
		if (dwSessId == sessionId) {
			DebugLog.logError("CallVoiceActivity", "mtcCallDelegateAlerted-mCalledState:" + callState);
			// Ringback starts only on the first alert after onOutgoing; a repeated alert finds
			// state 5 or 6 and does not restart it.
			if (callState == 4) {
				playRingback();
			}
			// The special response code gives state 5 and any other gives 6; both show the same
			// waiting text.
			if (resp == 57899) {
				callState = 5;
				setStateTextRes(R.string.call_waiting_answer);
			} else {
				callState = 6;
				setStateTextRes(R.string.call_waiting_answer);
			}
		}
	}

	@Override
	public void onRtpConnectivity(int sessionVoipBase, boolean bConnected) {
		if (sessionVoipBase == sessionId) {
			DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegateRtpConnectivity_bConnected:" + bConnected);
			// The first RTP connection after onTalking (state 7) hides the state line, starts the
			// timer, shows the call time and sets 8. Reconnecting states 9, 10 and 12 just return
			// to 8, and each of these paths vibrates once.
			rtpConnected = bConnected;
			if (bConnected) {
				reconnecting = false;
				if (callState == 7) {
					stateText.setVisibility(View.GONE);
					stateText.setAnimation(null);
					startTimer();
					callTimerText.setVisibility(View.VISIBLE);
					this.netBadText.setVisibility(View.GONE);
					callState = 8;
					vibrate5();
				} else if (callState == 9 || callState == 12 || callState == 10) {
					callState = 8;
					setStateText("");
					vibrate5();
				}
			} else {
				// Losing RTP while talking moves to state 9, marks reconnecting (which makes
				// recordCall log a completed call) and plays the end tone.
				if (callState == 8) {
					callState = 9;
					setStateText("");
					reconnecting = true;
					playTermTone(false, 0);
				}
			}
		}

	}

	@Override
	public void onHeadsetPlugged(boolean plugged) {
		// Any plug change re-applies the audio route.
		restartAudioRoute(false);
	}

	@Override
	public void onTalking(int sessId) {
		DebugLog.logInfo("CallVoiceActivity", "双方同意接听..." + phoneNumber);
		// Called when both sides agree to talk. State 7 waits for RTP. connectTime anchors the
		// notification chronometer, and the headset receiver is registered only from here on.
		if (sessId == sessionId) {
			rtpConnected = false;
			callState = 7;
			showIncomingLayout(false);
			setStateText("正在等待接通...");
			// The audio mode is switched to in-communication only after both sides agree to talk.
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			connectTime = System.currentTimeMillis();
			showCallNotification();
			stopRingback();
			initHeadsetReceiver();
			// A session that already carries video starts the remote render. Otherwise the audio
			// route manager takes over; onTermed stops it.
			if (Mtc.Mtc_SessHasVideo(sessId)) {
				startVideo(sessId);
			} else {
				AudioRouteManager.start(getApplicationContext());
			}
			if (outgoing) {
				sendInviteMessage();
			}
		}

	}

	@Override
	public void onTermed(int sessId, int iTermReason) {

		// ended makes this run at most once per activity, even though onClick, onNewIntent and the
		// engine can all call it.
		if (sessionId == sessId && !ended) {
			ended = true;
			stopVideoThread(sessId);
			AudioRouteManager.stop();
			onCallInterrupted();
			stopRingback();
			// reset earlier session id
			sessionId = -1;
			int delay;
			int resId;
			boolean isWithDialog;
			switch (iTermReason) {
			case 0:
				if (outgoing) {
					recordCall(0);
				} else {
					recordCall(4);
				}
				delay = 2000;
				resId = R.string.call_finish;
				isWithDialog = false;
				break;
			// An outgoing call that reaches this case sets callState 0, which suppresses the end
			// tone below, and plays the 11 s not-available prompt instead; the finish delay
			// matches it.
			case 2:
				if (outgoing) {
					callState = 0;
					recordCall(6);
					playNotAvailable();
					delay = 11000;
					resId = R.string.call_finish;
				} else {
					recordCall(3);
					delay = 0;
					resId = 0;
				}
				isWithDialog = false;
				break;
			// These three reasons share one block with no break between them. A visible timer
			// means the call had connected and is logged as finished; otherwise it is logged as
			// failed (outgoing) or missed (incoming).
			case 3:
				DebugLog.logInfo("CallVoiceActivity", "EN_MTC_CALL_TERM_REASON_NOT_AVAILABLE");
			case 57884:
				DebugLog.logInfo("CallVoiceActivity", "MTC_CALL_TERM_REPLACE");
			case 57877:
				DebugLog.logInfo("CallVoiceActivity", "MTC_CALL_TERM_BYE");
				if (callTimerText.getVisibility() == View.VISIBLE) {
					if (outgoing) {
						recordCall(0);
					} else {
						recordCall(4);
					}
				} else {
					if (outgoing) {
						recordCall(2);
					} else {
						recordCall(5);
					}
				}
				delay = 2000;
				resId = R.string.call_finish;
				isWithDialog = false;
				break;
			case 4:
				if (outgoing) {
					recordCall(1);
					resId = R.string.call_outgoing_cancel;
				} else {
					recordCall(5);
					resId = 0;
				}
				delay = 200;
				isWithDialog = false;
				break;
			case 5:
				if (outgoing) {
					callState = 0;
					recordCall(8);
				} else {
					recordCall(9);
				}
				delay = 2000;
				resId = R.string.call_connect_break_line;
				isWithDialog = false;
				break;
			// Closes at once when the caller does not get the system-phone dialog; otherwise that
			// dialog decides.
			case 57859:
				resId = R.string.call_now_not_connect;
				delay = 0;
				isWithDialog = true;
				break;
			case 57860:
				DebugLog.logInfo("CallVoiceActivity", "对方不是麦克用户!");
				recordCall(2);
				delay = 2000;
				resId = R.string.call_now_not_connect;
				isWithDialog = false;
				break;
			case 57867:
				recordCall(2);
				delay = 2000;
				resId = R.string.call_oppositeSide_offline;
				isWithDialog = true;
				break;
			// Both block reasons return before the tone, callState reset and finish scheduling;
			// the message dialog then closes the screen.
			case 57868:
				friendBlocked = true;
				DebugLog.logInfo("CallVoiceActivity", "您不是对方好友：" + phoneNumber);
				showMessageDialog(R.string.call_oppositeSide_no_friend_hint);
				return;
			case 57869:
				friendBlocked = true;
				DebugLog.logInfo("CallVoiceActivity", "在对方黑名单中：" + phoneNumber);
				showMessageDialog(R.string.call_oppositeSide_blacklist_hint);
				return;
			case 57878:
				if (outgoing) {
					recordCall(7);
					resId = R.string.call_outgoing_cancel;
				} else {
					recordCall(5);
					resId = 0;
				}
				delay = 200;
				isWithDialog = false;
				break;
			case 57879:
				recordCall(7);
				delay = 2000;
				resId = R.string.call_oppositeSide_no_answer;
				isWithDialog = false;
				break;
			case 57880:
			case 57881:
				callState = 0;
				recordCall(6);
				playNotAvailable();
				delay = 11000;
				resId = R.string.call_oppositeSide_reject;
				isWithDialog = false;
				break;
			default:
				recordCall(2);
				delay = 2000;
				resId = R.string.call_now_not_connect;
				isWithDialog = true;
				break;
			}
			DebugLog.logInfo("CallVoiceActivity", "通话结束：" + resId + "--" + iTermReason);

			// The end tone plays only for states 2 to 12 at this point. Branches that already set
			// callState 0, and a reject (state 14), stay silent.
			if (callState > 1 && callState < 13) {

				playTermTone(false, 500);
			}
			callState = 0;
			callTimerText.setVisibility(View.GONE);
			stateText.setVisibility(View.VISIBLE);
			// A zero delay finishes immediately. Otherwise the reason text stays on screen until
			// scheduleFinish closes it.
			if (delay == 0) {
				finish();
			} else {
				setStateTextRes(resId);
				scheduleFinish(delay, isWithDialog, resId);
			}
		}
	}

	@Override
	public void captureDidStart(String capId, int captureWidth, int captureHeight, int captureFps, int captureHardware) {
	}

	@Override
	public void captureRequestChange(String capId, int captureWidth, int captureHeight, int captureFps) {
	}

	@Override
	public void captureRequestStart(String capId, int captureWidth, int captureHeight, int captureFps) {
	}

	@Override
	public void captureRequestStop(String capId) {

	}

	@Override
	public void renderDidReceive(SurfaceView view, String type, int videoWidth, int videoHeight) {
	}

	@Override
	public void renderDidStart(SurfaceView view, String type, int videoWidth, int videoHeight) {
		if (view != previewSurface && view == remoteSurface) {
			noop();
		}
	}

	@Override
	public void renderRequestRemove(SurfaceView view, String source) {
		// Passes removal requests from the video engine straight back to ZmfVideo.
		ZmfVideo.renderRemove(view, source);
	}

	/**
	 * 按视频来源把渲染添加到对端或本地窗口
	 * @param source
	 * @param soureType
	 */
	@Override
	public void renderRequestAdd(String source, int soureType) {
		// Source type 0 is drawn on the remote surface and 1 on the preview. When videoSwitched is
		// set, each surface is sized by the other container, which swaps the big and small views.
		int type = ZmfVideo.renderSource(source);
		switch (type) {
		case 0:
			ZmfVideo.renderStart(remoteSurface);
			ZmfVideo.renderAdd(remoteSurface, source, 0, -1);
			if (videoSwitched) {
				layoutVideo(remoteSurface, previewSurfaceContainer);
			} else {
				layoutVideoSize(remoteSurface, remoteSurfaceContainer, false);
			}
			break;
		case 1:
			ZmfVideo.renderStart(previewSurface);
			ZmfVideo.renderAdd(previewSurface, source, 0, 0);
			if (videoSwitched) {
				layoutVideoSize(previewSurface, remoteSurfaceContainer, true);
			} else {
				layoutVideo(previewSurface, previewSurfaceContainer);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void renderDidResize(SurfaceView view, String type, int videoWidth, int videoHeight) {
	}


	@Override
	public void onAddVideoReq(int dwSessId) {
		// Every add-video request from the peer goes to the camera dialog.
		showOpenCameraDialog();
	}

	@Override
	public void onReplaced(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegateReplaced");
		// A replaced session while talking goes to the reconnecting state. In every case the mic
		// mute is re-applied from the button, so the replaced session keeps the user's choice.
		if (sessionId == dwSessId) {
			if (callState == 8) {
				callState = 10;
				reconnecting = true;
				playTermTone(false, 0);
			}
			Mtc.Mtc_SessSetMicMute(sessionId, silenceLayout.isSelected());
		}
	}

	@Override
	public void onReplaceOk(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegateReplaceOk");
		// A completed replace clears the warning, resumes the timer and re-applies the mute state.
		if (dwSessId == sessionId) {
			setNetStateText(0);
			startTimer();
			Mtc.Mtc_SessSetMicMute(sessionId, silenceLayout.isSelected());
		}
	}

	@Override
	public void onReplaceFailed(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegateReplaceFailed");
	}

	@Override
	public void onHeld(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", phoneNumber + ":呼叫保持成功");
		if (outgoing) {
		}
		// Holding pauses the timer and shows the holding text in the network line; onUnHeld
		// reverses both.
		pauseTimer();
		setNetStateText(R.string.call_holding);
	}

	/**
	 * 停止来电铃声
	 */
	@Override
	protected void onCallInterrupted() {
		// Only the incoming ringtone is stopped; ringback and the end tone have their own stop
		// paths.
		if (incomingRingtone != null) {
			incomingRingtone.stop();
		}
	}

	@Override
	public boolean isCallActive() {
		// States 7 to 12 cover everything from "both agreed to talk" through connected,
		// reconnecting and paused.
		return callState > 6 && callState < 13;
	}

	@Override
	public void onUnHeld(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", phoneNumber + ":取消呼叫保持成功");
		if (outgoing) {
		}
		startTimer();
		setNetStateText(0);
	}

	@Override
	public void onReset() {
		// Picks up the current session again when the engine resets, if one is bound.
		if (sessionId != -1) {
			Mtc.Mtc_SessPickUpX(sessionId);
		}

	}

	@Override
	public void onHoldFailed(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", phoneNumber + ":呼叫保持失败");
		if (outgoing) {
		}
	}

	@Override
	public void onPhoneRinging() {
		// An incoming system call holds the current session with a toast; onPhoneIdle releases the
		// hold the same way.
		if (sessionId != -1) {
			Toast.makeText(this, R.string.call_holding, Toast.LENGTH_LONG).show();
			Mtc.Mtc_SessHold(sessionId);
		}

	}

	@Override
	public void onUnHoldFailed(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", phoneNumber + ":取消呼叫保持失败");
		if (outgoing) {
		}
	}

	@Override
	public void onPhoneIdle() {
		if (sessionId != -1) {
			Toast.makeText(this, R.string.call_cancel_holding, Toast.LENGTH_LONG).show();
			Mtc.Mtc_SessUnhold(sessionId);
		}
	}

	@Override
	public void onAddVideoOk(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallCbAddVideoOk:" + dwSessId + "|mCallId：" + sessionId + "  dwSessId:" + dwSessId);

		// Builds the video layout and surfaces, starts preview and remote video, re-applies the
		// audio route and unmutes. It then stops any capture before starting the front camera with
		// the engine's capture parameters, so only one capture runs.
		videoAdded = true;
		initVideoView();
		setupVideo(dwSessId);
		startPreview();
		startVideo(dwSessId);
		restartAudioRoute(true);
		Mtc.Mtc_SessSetMicMute(sessionId, false);
		Mtc.Mtc_SessCameraAttach(dwSessId, ZmfVideo.CAPTURE_FRONT);
		frontCamera = true;
		ZmfVideo.captureStopAll();
		MtcNumber captureWidth = new MtcNumber();
		MtcNumber captureHeight = new MtcNumber();
		MtcNumber captureFps = new MtcNumber();
		Mtc.Mtc_MdmGetCaptureParms(captureWidth, captureHeight, captureFps);
		/*
		 * 开始捕捉
		 */
		ZmfVideo.captureStart(frontCamera ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK, captureWidth.getValue(), captureHeight.getValue(),
				captureFps.getValue());
		// Replaces the other camera's source with the front camera in the preview render, since
		// frontCamera was just set true.
		ZmfVideo.renderReplace(previewSurface, frontCamera ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK, frontCamera ? ZmfVideo.CAPTURE_BACK
				: ZmfVideo.CAPTURE_FRONT);
		Mtc.Mtc_SessCameraAttach(sessionId, frontCamera ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK);
	}

	/**
	 * 加载语音通话布局
	 */
	public void initVoiceLayout() {
		// Must run before initVoiceViews, which looks up every voice control inside voiceView.
		voiceView = View.inflate(this, R.layout.activity_call_voice1, null);
		setContentView(voiceView);
	}

	@Override
	public void onAddVideoFailed(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallCbAddVideoFailed:" + dwSessId);
	}

	@Override
	public void onClick(View view) {
		// Toggle cases derive the new state from the view's current selection. Example: the
		// speaker button is selected, so selected becomes false, the button is cleared and the
		// route is re-applied.
		boolean selected = true;
		switch (view.getId()) {
		case R.id.activity_voice_call_speaker_layout:
			if (speakerLayout.isSelected()) {
				selected = false;
			}
			speakerLayout.setSelected(selected);
			restartAudioRoute(selected);
			break;
		case R.id.activity_voice_call_silence_layout: {
			// The mute state is read from the engine rather than from the button, so the toggle
			// stays correct after onPhoneBusy or a replace changed it.
			boolean isMuted = Mtc.Mtc_SessGetMicMute(sessionId);
			Mtc.Mtc_SessSetMicMute(sessionId, !isMuted);
			silenceLayout.setSelected(isMuted ? false : selected);
			break;
		}
		case R.id.activity_voice_call_video_switch_layout:
			// Video can be requested only during an active call. Existing capture is stopped
			// first, and a loading dialog covers the request.
			if (isCallActive()) {
				videoSwitched = false;
				ZmfVideo.captureStopAll();
				Mtc.Mtc_SessUpdate(sessionId, true, true);
				showLoadingDialog(null, false);
				// The progress dialog is dismissed 2 seconds later by CallDelayedTask.
				uiHandler.postDelayed(new CallDelayedTask(this), 2000L);
			}
			break;
		case R.id.activity_voice_call_finish_layout:
		case R.id.button_call_more_voice_finish: {
			// With callState 0 the call is already over, so the button just closes the screen
			// instead of terminating again.
			if (callState == 0) {
				finish();
				break;
			}
			DebugLog.logInfo("YSL", "Mtc_SessTerm:mCalledId:" + sessionId, true);
			pendingReason = 0;
			CallTermWatcher watcher = new CallTermWatcher(this);
			handler.post(watcher);
			disableButtons();
			break;
		}
		case R.id.activity_video_call_photo_view: {
			stopVideoThread(sessionId);
			Mtc.Mtc_SessUpdate(sessionId, true, false);
			break;
		}
		case R.id.activity_voice_called_reject_layout: {
			// Rejecting sets state 14, terminates with reason 2 and runs onTermed, which logs a
			// rejection for the incoming call and finishes at once with no tone.
			onCallInterrupted();
			callState = 14;
			Mtc.Mtc_SessTerm(sessionId, 2, "挂断");
			onTermed(sessionId, 2);
			disableButtons();
			break;
		}
		case R.id.activity_voice_called_accept_layout:
			onCallInterrupted();
			// State 2 marks accepting. Audio starts before answering, and a non-zero answer result
			// ends the call through the term reason 3 path.
			callState = 2;
			stateText.setText(R.string.call_connectting);
			startAudio();
			if (Mtc.Mtc_SessAnswer(sessionId, Integer.valueOf(0), true, false) != 0) {
				onTermed(sessionId, 3);
			}
			break;
		case R.id.activity_voice_call_hold:
		case R.id.button_call_more_voice_hold: {
			// Hold sends the call to the background with a notification and the pause info rather
			// than holding it in the engine.
			onCallPause();
			moveTaskToBack(false);
			break;
		}
		case R.id.button_call_more_voice_silence: {
			boolean isMuted = Mtc.Mtc_SessGetMicMute(sessionId);
			Mtc.Mtc_SessSetMicMute(sessionId, !isMuted);
			moreSilenceLayout.setSelected(isMuted ? false : selected);
			break;
		}
		case R.id.button_call_more_voice_speaker:
			if (moreSpeakerLayout.isSelected()) {
				selected = false;
			}
			moreSpeakerLayout.setSelected(selected);
			restartAudioRoute(selected);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRotationChanged(int infoType, int i) {

	}

	public void stopVideoThread(final int sessId) {
		// Video is released on a new background thread, and only for the bound session.
		if (sessionId == sessId) {
			DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegateStopVideo_停止视频");
			new Thread(new VideoReleaseTask(this)).start();
		}
	}

	public void startVideo(int dwSessId) {
		// The rotation listener is created once and restarted with the current display rotation
		// each time. That rotation is also passed when the remote render starts.
		if (sessionId == dwSessId) {
			DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegateStartVideo_开启对方视频");
			if (videoHelper == null) {
				videoHelper = new AutoRotateListener(getApplicationContext(), uiHandler);
				videoHelper.setListener(this);
			}
			int or = getWindowManager().getDefaultDisplay().getRotation();
			videoHelper.start(or);
			CallViewUtils.startVideoSession(sessionId, or, remoteSurface);
			remoteSurface.setVisibility(View.VISIBLE);
		}
	}

	public void startPreview() {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallDelegateStartPreview_开启自己视频");
		// The preview starts at a 1x1 size; renderRequestAdd later resizes it to its container.
		CallViewUtils.attachVideoView(sessionId, previewSurface);
		CallViewUtils.applyCenteredSize(previewSurface, new Point(1, 1));// 先设置为1，后面再调整

		previewSurface.setVisibility(View.VISIBLE);

	}

	@Override
	public void onSipStateChanged(int iChangeType, int iDeviceType) {
		DebugLog.logInfo("CallVoiceActivity", "mtcDelegateStateChanged：" + iChangeType);
		// Change type 4 picks the bound session up again. A reconnecting call (state 10) with RTP
		// up returns to connected when the device type is 1.
		if (iChangeType == 4) {
			if (sessionId != -1) {
				Mtc.Mtc_SessPickUpX(sessionId);
			}
			if (iDeviceType == 1 && callState == 10 && rtpConnected) {
				callState = 8;
				vibrate5();
			}
		}
	}

	@Override
	public void onRmvVideoOk(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallCbRmvVideoOk:" + dwSessId);
		// Clears both video flags, stops both renders and releases video for the reported and the
		// bound session before going back to the voice layout and route.
		videoAdded = false;
		videoSwitched = false;
		ZmfVideo.renderStop(remoteSurface);
		ZmfVideo.renderStop(previewSurface);
		stopVideoThread(dwSessId);
		stopVideoThread(sessionId);
		restoreVoiceView();
		restartAudioRoute(false);
	}

	@Override
	public void onRmvVideoFailed(int dwSessId) {
		DebugLog.logInfo("CallVoiceActivity", "mtcCallCbRmvVideoFailed:" + dwSessId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flags turn the screen on, show the call over the lock screen and keep it awake. They
		// are set before super.onCreate.
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		
		window.setAttributes(params);
		// The call-in-progress flag is set first and cleared in onDestroy and on a termed Intent.
		CallManager.setInCalling(true);
		super.onCreate(savedInstanceState);
		initVoiceLayout();
		initVoiceViews();
		registerCallListener();
		initFromIntent();
		bindClickListeners();
		registerListeners();
		// The remaining steps run in order: the route is applied and the hang-up receiver
		// registered, then an outgoing call is dialed, and the video callback is added last.
		restartAudioRoute(false);
		registerHangUpReceiver();
		if (outgoing) {
			scheduleAnswerCheck();
		}
		addVideoCallback();
	}

	@Override
	protected void onDestroy() {
		// Releases media, renders, the notification, receivers, all three players and the
		// listeners. The CallManager callback is cleared only if it still points here, so a newer
		// call screen keeps its registration.
		stopAudio();
		stopVideoCapture();
		ZmfVideo.removeCallback(this);
		if (previewSurface != null) {
			ZmfVideo.renderRemoveAll(previewSurface);
		}
		if (remoteSurface != null) {
			ZmfVideo.renderRemoveAll(remoteSurface);
		}
		if (notificationShown) {
			cancelCallNotification();
		}
		if (headsetReceiver != null) {
			headsetReceiver.unregister(getApplicationContext());
			headsetReceiver = null;
		}
		unregisterReceiver(hangUpReceiver);
		DebugLog.logInfo("CallVoiceActivity", "onDestroy");
		if (incomingRingtone != null) {
			incomingRingtone.stop();
		}
		if (ringbackRingtone != null) {
			ringbackRingtone.stop();
		}
		if (termRingtone != null) {
			termRingtone.stop();
		}
		SipConnectManager.removeListener(this);
		if (CallManager.getCallCallback() == this) {
			CallManager.setCallCallback(null);
		}
		CallManager.setInCalling(false);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key silences the incoming ringtone. Back during states 1 to 12 pauses the call and
		// moves the task to the background instead of closing the screen.
		boolean ev = true;
		onCallInterrupted();
		if (keyCode == KeyEvent.KEYCODE_BACK && callState >= 1 && callState < 13) {
			onCallPause();
			moveTaskToBack(false);
		} else {
			ev = super.onKeyDown(keyCode, event);
		}
		return ev;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DebugLog.logInfo("CallVoiceActivity", "onNewIntent");
		// A termed Intent for the bound session ends it as finished when it had connected (states
		// 8 to 12) and as cancelled or missed otherwise. callState 13 then marks it closed.
		if (intent.getBooleanExtra("termed", false) && sessionId == intent.getIntExtra("sess_id", -1)) {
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
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		DebugLog.logInfo("CallVoiceActivity", "onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		
		// The notification is only needed while the screen is hidden, so it is removed on return.
		super.onResume();
		if (notificationShown) {
			cancelCallNotification();
		}
	}

	@Override
	protected void onUserLeaveHint() {
		// Leaving via Home is treated like a hold: notification plus pause info.
		onCallPause();
		super.onUserLeaveHint();
	}

	public void onCallPause() {
		DebugLog.logInfo("CallVoiceActivity", "onCallPause");
		// States 1 to 12 get a notification; any other state removes a leftover one. Only active
		// calls send the "Voice Pause" info to the peer.
		if (callState < 13 && callState > 0) {
			showCallNotification();
		} else {
			if (notificationShown) {
				cancelCallNotification();
			}
		}
		if (isCallActive()) {
			Mtc.Mtc_SessInfo(sessionId, "Voice Pause");
		}
	}
}
