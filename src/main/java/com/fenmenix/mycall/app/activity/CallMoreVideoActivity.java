/*
 * Runs the multi-party video call screen, with one full-screen VideoFrameLayout and up to three
 * small tiles, each small tile tied to a CallMoreStateEntity for one friend taken from
 * CallMoreHelper. onCreate inflates the views, builds one entity per friend, starts local capture
 * and preview, registers this activity for CallManager, SipConnectManager and ZmfVideo callbacks,
 * and starts a background call thread. Engine callbacks such as onTalking, onRtpConnectivity,
 * renderRequestAdd and onTermed look up the entity by call id, then update its state label or
 * attach its renderer surface. Tapping a tile swaps its surface with the full layout, or redials
 * that member if the call has dropped. Once every entity's state is past talking, all sessions are
 * terminated and the activity finishes.
 */
package com.fenmenix.mycall.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.call.AudioRouteManager;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CallMoreHelper;
import com.fenmenix.mycall.app.module.call.CallStateListener;
import com.fenmenix.mycall.app.module.call.CallViewUtils;
import com.fenmenix.mycall.app.module.call.HeadsetListener;
import com.fenmenix.mycall.app.module.call.MtcHeadsetPlugReceiver;
import com.fenmenix.mycall.app.module.call.SipConnectManager;
import com.fenmenix.mycall.app.module.call.SipStateListener;
import com.fenmenix.mycall.app.service.CallHangUpRecevier;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.fenmenix.mycall.widget.VideoFrameLayout;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.lemon.MtcNumber;
import com.zenrimex.zmf.ZmfAudio;
import com.zenrimex.zmf.ZmfVideo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 多人视频通话
 */
public class CallMoreVideoActivity extends CallBaseActivity implements
		View.OnClickListener, SipStateListener, HeadsetListener, CallStateListener, ZmfVideo.Callback {

	private static final String TAG = "CallMoreVideoActivity";

	private static String deviceModel = Build.MODEL;
	public static final DateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
	public static final DateFormat hourMinuteSecondFormat = new SimpleDateFormat("hh:mm:ss");

	private View outerView;// 外层视图
	private View innerView;// 内层视图

	private LinearLayout localLayout;// 在outerView显示的本地视图
	private LinearLayout finishLayout;// 在outerView显示的视图挂断所有电话
	private LinearLayout member1Layout;// 在outerView显示的视图成员1
	private LinearLayout member2Layout;// 在outerView显示的视图成员2
	private LinearLayout member3Layout;// 在outerView显示的视图成员3

	private RelativeLayout contentLayout;// innerView中的内容视图
	/**
	 * Starts out marked full and local, holding the own-camera preview. Swaps move surfaces
	 * between it and the tiles, and its isLocal flag decides how remote and local surfaces are
	 * sized in renderRequestAdd and onCaptureSize.
	 */
	VideoFrameLayout fullVideoLayout;// 在innerView显示的视图
	private VideoFrameLayout smallLayout1;// 在innerView显示的视图
	private VideoFrameLayout smallLayout2;// 在innerView显示的视图
	private VideoFrameLayout smallLayout3;// 在innerView显示的视图
	private RelativeLayout timerLayout;// 在innerView显示的视图
	TextView timerText;// 在innerView显示的视图
	private ImageView switchCameraButton;// 在innerView显示的视图
	private View menuView;// 在innerView显示的视图
	private LinearLayout backButton;// 在innerView显示的视图
	private LinearLayout muteButton;// 在innerView显示的视图
	LinearLayout hangUpButton;// 在innerView显示的视图
	private LinearLayout bottomLayout;// 在innerView显示的视图
	private TextView stateText;// 在innerView显示的视图

	private SurfaceView localSurfaceView;// 本地摄像头

	/**
	 * Friends from CallMoreHelper. In initCallStates, index 0, 1 and 2 map to smallLayout1,
	 * smallLayout2 and smallLayout3; a list of exactly two hides the third tile.
	 */
	List<UserInfoTable> user;
	/**
	 * One entity per friend, in the same order as user. It stays null when initCallState finishes
	 * early, and findCallState scans it linearly by call id.
	 */
	ArrayList<CallMoreStateEntity> callStates;

	/**
	 * Set once, when the first member reaches talking, and used as the chronometer base of the
	 * ongoing notification.
	 */
	private long connectStartTime;
	private boolean connectStarted = false;
	/**
	 * Turns true on the first talking member and false in onDestroy. It picks the notification
	 * text, decides whether moveToBackground sends "Video Pause", and is returned by isCallActive.
	 */
	private boolean inCall = false;

	/**
	 * The three request fields are filled by captureRequestStart and reused when the camera is
	 * switched; they stay 0 until that callback arrives.
	 */
	private int requestWidth;// 请求摄像头宽
	private int requestHeight;// 请求摄像头高
	private int requestFps;// 请求摄像头帧率
	/**
	 * Limits the surface resizing in onCaptureSize to the first callback, while the stored capture
	 * size still updates on every call.
	 */
	private boolean captureSizeComputed = false;

	private int retryCount = 0;

	private CallHangUpRecevier receiver;

	/**
	 * The numeric order matters: onTermed counts a member as finished when its state is above
	 * stateTalking (2), so values 3 to 6 end a member while 1 and 2 keep the call open.
	 */
	private final static int stateNone = 1;
	private final static int stateTalking = 2;
	private final static int stateRefused = 3;
	private final static int stateFailure = 4;
	private final static int stateEnded = 5;
	private final static int stateOffline = 6;

	private final static int viewTypeFull = 1;// 大图
	private final static int viewTypeSmall1 = 2;// 小图1
	private final static int viewTypeSmall2 = 3;// 小图2
	private final static int viewTypeSmall3 = 4;// 小图3

	boolean timerStopped;
	long startTime;
	long elapsedTime = 0L;
	/**
	 * Lets onResume skip the surface rebuild on the resume that directly follows onCreate.
	 */
	private boolean firstResume = true;

	private boolean notificationShowing = false;
	/**
	 * A single id, so each showCallNotification replaces the same entry and cancelCallNotification
	 * removes it.
	 */
	private int notificationId = 1000;

	private boolean remoteRenderPending = false;
	/**
	 * The runnable that onResume posts with a one-second delay to rebuild the video surfaces.
	 */
	private Runnable pendingRender;
	/**
	 * Set when a redial thread starts and cleared in onOutgoing, so repeated taps on a dropped
	 * tile start only one CallMoreVideoStartThread at a time.
	 */
	private boolean redialing = false;

	/**
	 * Local size comes from onCaptureSize; the single remote pair comes from onVideoSize, so the
	 * last reported remote stream sets it for all members. All four stay 0 until those callbacks
	 * arrive.
	 */
	private int localVideoWidth = 0;
	private int localVideoHeight = 0;
	private int remoteVideoWidth = 0;
	private int remoteVideoHeight = 0;

	/**
	 * Keeps the shared call timer from being restarted when a second or third member connects.
	 */
	private boolean timerStarted;
	private long lastTickTime;

	/**
	 * When false, the hang-up button in the bottom menu does nothing.
	 */
	protected boolean exitHintEnabled = true;

	/**
	 * The camera currently in use, read by startCapture, setRemoteVideoView and the switch-camera
	 * click.
	 */
	private boolean frontCamera = true;

	Handler handler = new CallMoreVideoHandler(this);

	/**
	 * Opens the default microphone and the output device Mtc reports; onDestroy closes both
	 * through stopAudio.
	 */
	private void startAudio() {
		ZmfAudio.inputStart("DEFAULT", 0, 0, -1, -1);
		ZmfAudio.outputStart(Mtc.Mtc_MdmGetAndroidAudioOutputDevice(), 0, 0);
	}

	private void stopAudio() {
		ZmfAudio.inputStopAll();
		ZmfAudio.outputStopAll();
	}

	private void stopVideoCapture() {
		ZmfVideo.captureStopAll();
	}

	/**
	 * Posts an ongoing notification that reopens this activity through a PendingIntent. While
	 * inCall it shows a chronometer counting from connectStartTime with the talking text; before
	 * that it shows the connecting text.
	 */
	private void showCallNotification() {
		Context appCtx = getApplicationContext();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(appCtx);
		String title = getResources().getString(R.string.call_more_video);
		Drawable d = null;
		if (d != null) {
			builder.setLargeIcon(((BitmapDrawable) d).getBitmap());
		}

		builder.setContentTitle(title);
		builder.setSmallIcon(R.drawable.icon_launcher);
		builder.setOngoing(true);
		builder.setDefaults(1);
		if (inCall) {
			builder.setWhen(connectStartTime);
			builder.setUsesChronometer(true);
			builder.setContentText(getResources().getString(R.string.call_talking));
			builder.setTicker(getResources().getString(R.string.call_talking));
		} else {
			String text = getResources().getString(R.string.call_connectting);
			builder.setTicker(text);
			builder.setContentText(text);
		}
		int requestCode = 0;
		Intent intent = new Intent(appCtx, CallMoreVideoActivity.class);

		PendingIntent contentIntent = PendingIntent.getActivity(appCtx,
				requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling before notifying re-posts the entry under the same id instead of only
		// updating it in place.
		manager.cancel(notificationId);
		manager.notify(notificationId, builder.build());
		// onResume and onDestroy read this flag to decide whether to cancel.
		notificationShowing = true;
	}

	private void cancelCallNotification() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(notificationId);
		notificationShowing = false;
	}

	/**
	 * Short buzz of 123 ms, given each time a member's media connects in onRtpConnectivity.
	 */
	private void vibrate2() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(123);
	}

	/**
	 * Returns false when there are no call states (for instance when initCallState finished
	 * early), so onKeyDown falls back to the default back handling. Otherwise it hides the task,
	 * posts the notification, and during a call sends "Video Pause" info on each member's session;
	 * onResume later rebuilds the surfaces.
	 */
	private boolean moveToBackground() {
		if (callStates == null || callStates.size()<=0) {
			return false;
		}
		moveTaskToBack(false);
		showCallNotification();
		if (inCall) {
			for (CallMoreStateEntity state:callStates) {
				// pause video
				Mtc.Mtc_SessInfo(state.getCallId(), "Video Pause");
			}
		}
		return true;
	}

	/**
	 * On a restart, shifts startTime so the already counted time carries over. Example: startTime
	 * 1000, lastTickTime 6000, now 20000 gives startTime 20000 - 5000 = 15000, so the count
	 * resumes at 5 s. It then sends message 1 to the handler.
	 */
	private void startTimer() {
		if (startTime > 0L) {
			startTime = (System.currentTimeMillis() - (lastTickTime - startTime));
		} else
			startTime = System.currentTimeMillis();
		timerStopped = false;
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
		timerStarted = true;
	}

	// 在原始视图上调整尺寸
	private void applyVideoLayout(SurfaceView sv,View videoLayout) {
		int width = videoLayout.getWidth();
		int height = videoLayout.getHeight();
		Point p = CallViewUtils.calcVideoSize(width, height, videoLayout.getWidth(),videoLayout.getHeight());
		CallViewUtils.applyCenteredSize(sv, p);
	}

	// 在原始视图上调整尺寸
	private void applyVideoSizeLayout(SurfaceView sv,View videoLayout, boolean isLocal) {
		// 计算size
		int deviceRotation = getWindowManager().getDefaultDisplay().getRotation();
		int width = videoLayout.getWidth();
		int height = videoLayout.getHeight();
		int videoWidth = 0;
		int videoHeigth = 0;
		if (isLocal) {
			videoWidth = localVideoWidth;
			videoHeigth = localVideoHeight;
		} else {
			videoWidth = remoteVideoWidth;
			videoHeigth = remoteVideoHeight;
		}
		float videoRatio = (float) videoWidth/ (float) videoHeigth;
		float ratio = (float) width / (float) height;
		// 尺寸是否需要调整
		if (videoRatio != ratio) {
			if (videoRatio < 1 && videoRatio > ratio) { // h > w
				float ratioH = (float) height / (float) videoHeigth;
				width = (int) (videoWidth * ratioH);
			} else if (videoRatio < 1 && videoRatio < ratio) { // w > h
				float ratioW = (float) width / (float) videoWidth;
				height = (int) (videoHeigth * ratioW);
			} else if (videoRatio == 1 && ratio < 1) {// h > w
				float ratioH = (float) height / (float) videoHeigth;
				width = (int) (videoWidth * ratioH);
			}
			DebugLog.logInfo(TAG, "videoSize after：" + width + ", " + height);
		}
		// The rotation and the layout's real size are handed on together with the adjusted frame.
		Point p = CallViewUtils.calcVideoSize(width, height, deviceRotation,videoLayout.getWidth(), videoLayout.getHeight());
		CallViewUtils.applyCenteredSize(sv, p);
	}

	/**
	 * Writes the entity's state text into the member label inside its layout, using the connecting
	 * colour for stateNone and red for the refused, failure, ended and offline states; talking
	 * keeps the current colour. Returns quietly when there is no entity or no layout.
	 */
	private void updateMemberState(CallMoreStateEntity state) {
		if (state == null) {
			return;
		}
		View layout = state.getSurfaceParentView();
		if (layout == null) {
			return;
		}
		TextView textView = (TextView) layout.findViewById(R.id.textview_call_more_videoOut_memberState);
		textView.setText(state.getStateText(CallMoreVideoActivity.this));
		switch (state.getCallState()) {
		case stateNone:
			textView.setTextColor(getResources().getColor(R.color.call_more_voice_connectText_color));
			break;
		case stateRefused:
		case stateFailure:
		case stateEnded:
		case stateOffline:
			textView.setTextColor(Color.RED);
			break;
		case stateTalking:
		default:
			break;
		}
	}

	// 替换位置并自适应布局
	private void swapVideoLayouts(VideoFrameLayout currentLayout,VideoFrameLayout swapedLayout) {
		CallMoreStateEntity swapState = currentLayout.getCallMoreStateEntity();
		// A tile with no entity holds the local preview, because each swap moves the local flag
		// and leaves a null entity wherever the preview lands.
		if (swapState == null) {// local
			SurfaceView fullSurface = (SurfaceView) currentLayout.getChildAt(0);
			SurfaceView swapedSurface = (SurfaceView) swapedLayout.getChildAt(0);
			if (fullSurface == null || swapedSurface == null) {
				return;
			}
			ZmfVideo.renderStop(fullSurface);
			ZmfVideo.renderStop(swapedSurface);
			swapedLayout.setLocal(true);
			currentLayout.setLocal(false);
			currentLayout.removeAllViews();
			swapedLayout.removeAllViews();
			swapedLayout.addView(fullSurface);
			applyVideoSizeLayout(fullSurface,swapedLayout, true);
			// The surface now in the full layout draws beneath, and the one in the tile is set on
			// top, so the tile stays visible over the full-screen SurfaceView.
			fullSurface.setZOrderOnTop(false);
			currentLayout.addView(swapedSurface);
			applyVideoLayout(swapedSurface, currentLayout);
			swapedSurface.setZOrderOnTop(true);
			// The full layout is local after this branch, so its entity becomes null, keeping the
			// null-means-local rule used above.
			currentLayout.setCallMoreStateEntity(swapedLayout.getCallMoreStateEntity());
			swapedLayout.setCallMoreStateEntity(null);
			currentLayout.setSurfaceView(swapedSurface);
			swapedLayout.setSurfaceView(fullSurface);
			// 先移除需要隐藏的
			if (currentLayout.isLocal()) {
				CallViewUtils.fadeOutAndRemove(swapedSurface);
			} else if (swapedLayout.isLocal()) {
				CallViewUtils.fadeOutAndRemove(fullSurface);
			}
			ZmfVideo.renderStart(fullSurface);
			ZmfVideo.renderStart(swapedSurface);
			return;
		}
		// Only a member in the talking state can be swapped into the full layout; none does
		// nothing.
		switch (swapState.getCallState()) {
		case stateTalking:
			SurfaceView fullSurface = (SurfaceView) currentLayout.getChildAt(0);
			SurfaceView swapedSurface = (SurfaceView) swapedLayout.getChildAt(0);
			if (fullSurface == null || swapedSurface == null) {
				return;
			}
			ZmfVideo.renderStop(fullSurface);
			ZmfVideo.renderStop(swapedSurface);
			// Exchanges the local flags, so the preview's location follows its surface.
			boolean flag = swapedLayout.isLocal();
			swapedLayout.setLocal(currentLayout.isLocal());
			currentLayout.setLocal(flag);
			currentLayout.removeAllViews();
			swapedLayout.removeAllViews();
			swapedLayout.addView(fullSurface);
			applyVideoSizeLayout(fullSurface,swapedLayout, false);
			fullSurface.setZOrderOnTop(false);
			currentLayout.addView(swapedSurface);
			applyVideoLayout(swapedSurface, currentLayout);
			swapedSurface.setZOrderOnTop(true);
			// The tile takes the full layout's entity and the full layout takes the tapped
			// member's entity.
			currentLayout.setCallMoreStateEntity(swapedLayout.getCallMoreStateEntity());
			swapedLayout.setCallMoreStateEntity(swapState);
			currentLayout.setSurfaceView(swapedSurface);
			swapedLayout.setSurfaceView(fullSurface);
			// 先移除需要隐藏的
			if (currentLayout.isLocal()) {
				CallViewUtils.fadeOutAndRemove(swapedSurface);
			} else if (swapedLayout.isLocal()) {
				CallViewUtils.fadeOutAndRemove(fullSurface);
			}
			ZmfVideo.renderStart(fullSurface);
			ZmfVideo.renderStart(swapedSurface);
			break;
		case stateRefused:
		case stateFailure:
		case stateEnded:
		case stateOffline:
			// A dropped member's tile starts a redial thread for that entity; redialing blocks
			// another start until onOutgoing clears it.
			if (!redialing) {
				redialing = true;
				new CallMoreVideoStartThread(this, swapState).start();
			}
			break;
		default:
			break;
		}
	}

	// 添加多人视屏
	@SuppressLint("NewApi")
	void addVideoView(CallMoreStateEntity state) {
		if (state == null) {
			DebugLog.logInfo(TAG, "addVideoView_entity:null");
			return;
		}
		UserInfoTable userInfoTable = state.getUserInfoEntity();
		if (userInfoTable == null) {
			return;
		}
		View itemView = View.inflate(CallMoreVideoActivity.this,R.layout.call_more_video_item, null);
		ImageView headIcon = (ImageView) itemView.findViewById(R.id.imageview_call_more_videoOut_headIcon);
		TextView nickName = (TextView) itemView.findViewById(R.id.textview_call_more_videoOut_nickname);
		TextView memberState = (TextView) itemView.findViewById(R.id.textview_call_more_videoOut_memberState);
		CacheImageLoader.getInstance(CallMoreVideoActivity.this).loadImageWithRound(headIcon,
				userInfoTable.getHeadPicObj().getMiniPic_IMG(),
				R.drawable.head_default_icon, null, 10);
		nickName.setText(userInfoTable.getDisplay());
		FrameLayout container = state.getSurfaceParentView();
		container.removeAllViews();
		container.addView(itemView);
		updateMemberState(state);
	}

	// 开启摄像头采集
	private void startCapture(boolean face) {
		frontCamera = face;
		ZmfVideo.captureStopAll();
		MtcNumber width = new MtcNumber();
		MtcNumber height = new MtcNumber();
		MtcNumber rate = new MtcNumber();
		Mtc.Mtc_MdmGetCaptureParms(width, height, rate);
		ZmfVideo.captureStart(face ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK, width.getValue(), height.getValue(), rate.getValue());
	}

	private void registerVideoCallback() {
		ZmfVideo.addCallback(this);

	}

	// 注册挂断的广播
	private void registerHangUpReceiver() {
		IntentFilter filter = new IntentFilter("call_hang_up_action");
		receiver = new CallHangUpRecevier();
		receiver.setListener(new CallCrashListener(this));
		registerReceiver(receiver, filter);
	}

	/**
	 * Routes call and SIP events to this activity. onDestroy clears the CallManager callback only
	 * while it still points here.
	 */
	private void registerCallDelegates() {
		CallManager.setCallCallback(this);
		SipConnectManager.registerCliCallback(this);
	}

	/**
	 * Sets the in-calling and pending flags before any early finish; onDestroy resets them either
	 * way.
	 */
	private void initCallState() {
		CallManager.setInCalling(true);
		CallManager.setPendingFlag(true);
		Intent intent = getIntent();
		// 是否从系统最近任务列表中启动
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0) {
			finish();
			return;
		}
		if (intent.getBooleanExtra("termed", false)) {
			finish();
			return;
		}
		user = CallMoreHelper.getInstance(this).getFriends();
		// With no friends the activity finishes here and callStates is not created; onCreate
		// checks isFinishing() and stops.
		if (user == null || user.size() == 0) {
			finish();
			return;
		}
		callStates = new ArrayList<CallMoreStateEntity>();
	}

	/**
	 * OK goes to CallMoreVideoExitListener and Cancel to CallMoreVideoCancelListener. The back key
	 * can dismiss the dialog, but a touch outside it cannot.
	 */
	private void showExitDialog(int titleResId) {
		AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(this);
		builder.setTitle(R.string.setting_tishi);
		builder.setMessage(titleResId);
		builder.setPositiveButton(R.string.base_ok, new CallMoreVideoExitListener(this));
		builder.setNegativeButton(R.string.base_cancel, new CallMoreVideoCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * onCreate calls this after initCallStates, so the entity list already exists when the thread
	 * starts.
	 */
	private void startBackgroundWork() {
		new CallMoreVideoCallThread(this).start();
	}
	/**
	 * Only the first member to reach talking runs this body. It records the start time, marks the
	 * call active, refreshes the notification to the talking form, and registers a headset
	 * receiver, creating it only if there is none yet.
	 */
	private void onCallConnecting(int callId) {
		if (!connectStarted) {
			DebugLog.logInfo(TAG, "setVideoView");
			connectStartTime = System.currentTimeMillis();
			connectStarted = true;
			inCall = true;
			showCallNotification();
			if (headsetReceiver == null) {
				headsetReceiver = new MtcHeadsetPlugReceiver();
				headsetReceiver.setListener(this);
			}
			headsetReceiver.register(getApplicationContext());
		}
	}

	/**
	 * onCreate sets innerView as the content view; findViews looks up views in both inflated
	 * trees.
	 */
	private void inflateLayouts() {
		outerView = View.inflate(CallMoreVideoActivity.this,
				R.layout.activity_call_more_video_out,null);
		innerView = View.inflate(CallMoreVideoActivity.this,
				R.layout.activity_call_more_video, null);
	}

	/**
	 * Attaches the current camera to this session so the member receives our video. It creates a
	 * renderer surface, layers it above the full layout when it sits in a tile, replaces the
	 * tile's placeholder with it, and links the surface to the entity and the entity to the
	 * layout. renderRequestAdd later binds the incoming stream to this surface.
	 */
	private void setRemoteVideoView(int callId) {
		CallMoreStateEntity state = findCallState(callId);
		if (state == null) {
			DebugLog.logError(TAG,
					"异常|setRemoteVideoView:" + callId + "|mCallStateList.size:"
							+ callStates.size(), true);
		}
		Mtc.Mtc_SessCameraAttach(callId,
				frontCamera ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK);
		VideoFrameLayout membLayout = state.getSurfaceParentView();
		SurfaceView sv = ZmfVideo.renderNew(this);
		sv.setVisibility(View.VISIBLE);
		if (membLayout.isFull()) {
			sv.setZOrderOnTop(false);
		} else {
			sv.setZOrderOnTop(true);
		}
		membLayout.removeAllViews();
		membLayout.addView(sv, membLayout.getChildCount());
		state.setSurfaceView(sv);
		membLayout.setCallMoreStateEntity(state);
		if (!remoteRenderPending) {

		}
	}

	private void findViews() {
		localLayout = (LinearLayout) outerView.findViewById(R.id.layout_call_more_videoOut_localLayout);
		finishLayout = (LinearLayout) outerView.findViewById(R.id.layout_call_more_videoOut_finishLayout);
		member1Layout = (LinearLayout) outerView.findViewById(R.id.layout_call_more_videoOut_member1);
		member2Layout = (LinearLayout) outerView.findViewById(R.id.layout_call_more_videoOut_member2);
		member3Layout = (LinearLayout) outerView.findViewById(R.id.layout_call_more_videoOut_member3);
		contentLayout = (RelativeLayout) innerView.findViewById(R.id.layout_content);
		fullVideoLayout = (VideoFrameLayout) innerView.findViewById(R.id.layout_call_more_video_fullVideoLayout);
		smallLayout1 = (VideoFrameLayout) innerView.findViewById(R.id.layout_call_more_video_smallLayout1);
		smallLayout2 = (VideoFrameLayout) innerView.findViewById(R.id.layout_call_more_video_smallLayout2);
		smallLayout3 = (VideoFrameLayout) innerView.findViewById(R.id.layout_call_more_video_smallLayout3);
		timerLayout = (RelativeLayout) innerView.findViewById(R.id.layout_call_more_video_timer);
		timerText = (TextView) innerView.findViewById(R.id.textview_call_more_video_timer);
		switchCameraButton = (ImageView) innerView.findViewById(R.id.image_call_more_video_switchCamera);
		menuView = innerView.findViewById(R.id.view_call_more_video_menu);
		backButton = (LinearLayout) innerView.findViewById(R.id.activity_video_bottom_menu_back);
		muteButton = (LinearLayout) innerView.findViewById(R.id.activity_video_bottom_menu_shutspeak);
		hangUpButton = (LinearLayout) innerView.findViewById(R.id.activity_video_bottom_menu_finish);
		bottomLayout = (LinearLayout) innerView.findViewById(R.id.layout_bottom);
		stateText = (TextView) innerView.findViewById(R.id.text_call_more_video_state);
	}

	/**
	 * A resource id of 0 hides the banner; onNetworkChanged and onPhoneIdle use 0 to clear it.
	 */
	private void setStateText(int resId) {
		if (resId == 0) {
			stateText.setVisibility(View.GONE);
		} else {
			stateText.setText(resId);
			stateText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets a member's state by call id and refreshes its label; an id not in the list changes
	 * nothing.
	 */
	void updateCallState(int callId, int state) {
		CallMoreStateEntity entity = findCallState(callId);
		if (entity != null) {
			entity.setCallState(state);
			updateMemberState(entity);
		}
	}

	/**
	 * Returns the first entity with a matching call id, or null when there is none; callers log
	 * that null case.
	 */
	private CallMoreStateEntity findCallState(int callId) {
		for (CallMoreStateEntity state : callStates) {
			if (state.getCallId() == callId) {
				return state;
			}
		}
		new UserInfoTable();
		new CallMoreStateEntity();
		return null;
	}

	/**
	 * A list of exactly two friends hides the third member views. The full layout is marked full
	 * and local for the own preview, and the click listeners are bound. Each friend gets an entity
	 * in stateNone, tied by index to a tile with view types 2, 3 and 4. Placeholders are drawn
	 * before local video starts.
	 */
	private void initCallStates() {

		if (user.size() == 2) {// 只有两个人打电话
			member3Layout.setVisibility(View.GONE);
			smallLayout3.setVisibility(View.INVISIBLE);
		}

		fullVideoLayout.setFull(true);
		fullVideoLayout.setLocal(true);
		fullVideoLayout.setViewType(viewTypeFull);
		fullVideoLayout.setOnClickListener(this);
		smallLayout1.setOnClickListener(this);
		smallLayout2.setOnClickListener(this);
		smallLayout3.setOnClickListener(this);
		finishLayout.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		hangUpButton.setOnClickListener(this);

		for (int i = 0; i < user.size(); i++) {
			UserInfoTable userInfoTable = user.get(i);
			CallMoreStateEntity entity = new CallMoreStateEntity();
			entity.setUserInfoEntity(userInfoTable);
			entity.setCallState(stateNone);
			switch (i) {
			case 0:
				entity.setSurfaceParentView(smallLayout1);
				smallLayout1.setViewType(viewTypeSmall1);
				smallLayout1.setCallMoreStateEntity(entity);
				break;
			case 1:
				entity.setSurfaceParentView(smallLayout2);
				smallLayout2.setViewType(viewTypeSmall2);
				smallLayout2.setCallMoreStateEntity(entity);
				break;
			case 2:
				entity.setSurfaceParentView(smallLayout3);
				smallLayout3.setViewType(viewTypeSmall3);
				smallLayout3.setCallMoreStateEntity(entity);
				break;
			}
			callStates.add(entity);
		}
		addAllVideoViews();
		setupLocalVideo();
	}

	/**
	 * Terminates every member's session, logging its name and state, then runs stopVideo with -1,
	 * which skips the per-member log, and releases the audio route.
	 */
	final void hangUpAllCalls() {
		DebugLog.logInfo(TAG, "挂断 " + callStates.size() + " 个电话");
		for (CallMoreStateEntity state : callStates) {
			Mtc.Mtc_SessTerm(state.getCallId(), 0, "挂断");
			DebugLog.logInfo(TAG, "挂断： " + state.getUserInfoEntity().getDisplay()
					+ "--状态：" + state.getStateText(this));
		}
		stopVideo(-1);
		AudioRouteManager.release();
	}

	private void addAllVideoViews() {
		for (CallMoreStateEntity entity : callStates) {
			addVideoView(entity);
		}
	}

	/**
	 * The menu's visibility drives the timer and camera button too, so the three are shown or
	 * hidden together on each tap of the full layout.
	 */
	private void toggleControls() {
		if (menuView.getVisibility() == View.VISIBLE) {
			menuView.setVisibility(View.GONE);
			timerLayout.setVisibility(View.GONE);
			switchCameraButton.setVisibility(View.GONE);
		} else {
			menuView.setVisibility(View.VISIBLE);
			timerLayout.setVisibility(View.VISIBLE);
			switchCameraButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts audio and the front camera, creates the local preview surface inside the full layout,
	 * and sizes it. The aspect adjustment runs only after onCaptureSize has supplied a local size;
	 * otherwise the layout's current size is used as it is.
	 */
	private void setupLocalVideo() {
		startAudio();
		startCapture(true);
		localSurfaceView = ZmfVideo.renderNew(this);
		localSurfaceView.setVisibility(View.VISIBLE);
		localSurfaceView.setZOrderOnTop(false);
		localSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		fullVideoLayout.addView(localSurfaceView);
		fullVideoLayout.setSurfaceView(localSurfaceView);

		int width = fullVideoLayout.getWidth();
		int height = fullVideoLayout.getHeight();

		if (localVideoWidth > 0 && localVideoHeight > 0) {
			float ratioInSet = (float) localVideoWidth
					/ (float) localVideoHeight;
			float ratioInFrame = (float) width / (float) height;
			if (ratioInSet != ratioInFrame) {

				if (ratioInSet < 1 && ratioInSet > ratioInFrame) { // h > w
					float ratio = (float) height / (float) localVideoHeight;
					width = (int) (localVideoWidth * ratio);
				} else if (ratioInSet < 1 && ratioInSet < ratioInFrame) { // w>h
					float ratio = (float) width / (float) localVideoWidth;
					height = (int) (localVideoHeight * ratio);
				} else if (ratioInSet == 1 && ratioInFrame < 1) {// h > w
					float ratio = (float) height / (float) localVideoHeight;
					width = (int) (localVideoWidth * ratio);
				}
				DebugLog.logInfo(TAG, "videoSize after：" + width + ", " + height);
			}
		}
		Point p = CallViewUtils.calcVideoSize(width, height, width, height);
		CallViewUtils.applyCenteredSize(localSurfaceView, p);
		localSurfaceView.setVisibility(View.VISIBLE);
		CallViewUtils.fadeOutAndRemove(localSurfaceView);
		CallViewUtils.attachVideoView(-1, localSurfaceView);

	}

	@Override
	public void onIncoming(int callID) {

	}

	/**
	 * Stores the capture size on every call. On the first call only, it sizes the local surface to
	 * the full layout when that holds the preview, or otherwise to smallLayout1. Exceptions are
	 * logged rather than passed back into the engine callback.
	 */
	@Override
	public void onCaptureSize(int callID, int width, int height) {
		this.localVideoWidth = width;
		this.localVideoHeight = height;
		if (!captureSizeComputed) {
			DebugLog.logInfo(TAG, "mtcCallDelegateCaptureSize_计算自己视频size");
			captureSizeComputed = true;
			try {
				int surfaceWidth;
				int surfaceHeight;
				if (fullVideoLayout.isLocal()) {
					surfaceWidth = fullVideoLayout.getWidth();
					surfaceHeight = fullVideoLayout.getHeight();
				} else {
					surfaceWidth = smallLayout1.getWidth();
					surfaceHeight = smallLayout1.getHeight();
				}
				Point p = CallViewUtils.calcVideoSize(surfaceWidth,surfaceHeight, surfaceWidth, surfaceHeight);
				CallViewUtils.applyCenteredSize(localSurfaceView, p);
				localSurfaceView.setVisibility(View.VISIBLE);
				CallViewUtils.fadeOutAndRemove(localSurfaceView);
			} catch (Exception e) {
				DebugLog.logError(TAG, e);
			}
		}
	}

	/**
	 * Keeps one remote size for all members; rotation is not stored.
	 */
	@Override
	public void onVideoSize(int callID, int width, int height, int rotation) {
		this.remoteVideoWidth = width;
		this.remoteVideoHeight = height;
	}

	/**
	 * Kind -2 shows the no-connection banner; any other kind clears it.
	 */
	@Override
	public void onNetworkChanged(int kind, int downKbps, String localAddr,
			String remoteAddr) {
		if (kind == -2) {
			DebugLog.logInfo(TAG, "mtcDelegateNetChanged——网络无连接");
			setStateText(R.string.call_net_noConnect);
		} else {
			DebugLog.logInfo(TAG, "mtcDelegateNetChanged——有网络了");
			setStateText(0);
		}
	}

	@Override
	public void onInfo(int callID, String info) {

	}

	@Override
	public void onNetStateChanged(int callID, boolean connected, boolean loss,
			int level) {
	}

	/**
	 * Mutes or unmutes every entity that has a session id (-1 is skipped), then mirrors the state
	 * on the mute button, which later toggles and joins read.
	 */
	@Override
	public void onPhoneBusy(boolean paused) {
		DebugLog.logInfo(TAG, "mtcCallDelegatePause:" + paused);
		for(CallMoreStateEntity state:callStates) {
			int callId = state.getCallId();
			if (callId == -1) {
				continue;
			}
			Mtc.Mtc_SessSetMicMute(callId, paused);
		}
		muteButton.setSelected(paused);
	}

	/**
	 * Clearing redialing here allows the next dropped tile to be redialed.
	 */
	@Override
	public void onOutgoing(int callID) {
		redialing = false;
		CallMoreStateEntity entity = findCallState(callID);
		if (entity == null) {
			DebugLog.logError(TAG,
					"异常|mtcCallDelegateAlerted" + callID + "|mCallStateList.size:"
							+ callStates.size(), true);
		} else {
			DebugLog.logInfo(TAG, "正在呼叫："+entity.getUserInfoEntity().getPhone());
		}
	}

	@Override
	public void onAddVideoReq(int callID) {
	}

	/**
	 * Logs only; one specific remote code picks the "waiting to come online" line instead of the
	 * ringing line.
	 */
	@Override
	public void onAlerted(int callID, int remoteCode) {
		CallMoreStateEntity entity = findCallState(callID);
		if (entity == null) {
			DebugLog.logError(TAG,
					"异常|mtcCallDelegateAlerted：" + callID + "|mCallStateList.size:"
							+ callStates.size(), true);
			return;
		}
		UserInfoTable userInfo = entity.getUserInfoEntity();
		if (remoteCode == 57899) {
			DebugLog.logInfo(TAG, "等待对方上线..." + userInfo.getPhone()+"--"+userInfo.getName());
		} else {
			DebugLog.logInfo(TAG, "正在振铃..." + userInfo.getPhone()+"--"+userInfo.getName());
		}
	}

	@Override
	public void onReplaced(int callID) {

	}

	@Override
	public void onReplaceOk(int callID) {

	}

	@Override
	public void onReplaceFailed(int callID) {

	}

	/**
	 * Marks the member talking whatever the connect flag says. On connect it enables voice mixing,
	 * applies the current mute button state so a late joiner follows it, starts the shared timer
	 * for the first connected member only, and vibrates. A loss of connectivity is only logged.
	 */
	@Override
	public void onRtpConnectivity(int callID, boolean connect) {

		CallMoreStateEntity entity = findCallState(callID);
		if (entity == null) {
			DebugLog.logError(TAG,
					"异常|mtcCallDelegateRtpConnectivity"+callID+"|mCallStateList.size:"+callStates.size(),
					true);
		}
		UserInfoTable userInfoTable = entity.getUserInfoEntity();
		entity.setCallState(stateTalking);
		if (connect) {// 可用
			DebugLog.logInfo(TAG, "连接成功：" + userInfoTable.getName());
			Mtc.Mtc_SessSetMixVoice(callID, true);
			Mtc.Mtc_SessSetMicMute(callID, muteButton.isSelected());
			if (!timerStarted) {
				startTimer();
				timerStarted = true;
			}
			vibrate2();
		} else {// 不可用
			DebugLog.logInfo(TAG, "重新连接：" + userInfoTable.getName());
		}
	}

	/**
	 * Chooses the speaker from the receiver's plugged field rather than from the parameter, with
	 * the speaker on whenever no receiver exists.
	 */
	@Override
	public void onHeadsetPlugged(boolean headsetPlugged) {
		DebugLog.logInfo(TAG, "mtcHeadsetStateChanged：" + (headsetPlugged ? "插耳机" : "拔耳机"));
		boolean useSpeaker = headsetReceiver == null || !headsetReceiver.plugged;
		audioManager.setSpeakerphoneOn(useSpeaker);
	}

	/**
	 * The order matters: setRemoteVideoView stores the surface on the entity before applyRotation
	 * reads it, and applyRotation does nothing when the surface is missing.
	 */
	@Override
	public void onTalking(int callID) {
		CallMoreStateEntity entity = findCallState(callID);
		if (entity == null) {
			DebugLog.logError(TAG,
					"异常|mtcCallDelegateTalking:" + callID + "|mCallStateList.size:"
							+ callStates.size(), true);
		}
		UserInfoTable userInfo = entity.getUserInfoEntity();
		DebugLog.logInfo(TAG, "正在与" + userInfo.getName() + "建立连接...");
		onCallConnecting(callID);
		setRemoteVideoView(callID);
		applyRotation(callID);
	}

	/**
	 * Maps the remote code to a log text and a member state, with stateFailure as the default: 0
	 * and the 3, 57884 and 57877 group end normally, 57867 is offline, and 57880 and 57881 are
	 * refused. It then restores the member's placeholder, records the call, and finishes once no
	 * member is still none or talking.
	 */
	@Override
	public void onTermed(int callID, int remoteCode) {
		UserInfoTable userInfo = null;
		CallMoreStateEntity entity = findCallState(callID);
		if (entity == null) {
			DebugLog.logError(TAG,
					"异常|mtcCallDelegateTermed:" + callID + "|mCallStateList.size:"
							+ callStates.size(), true);
		}
		if (entity != null) {
			userInfo = entity.getUserInfoEntity();
		} else {
			userInfo = new UserInfoTable();
		}
		String text = "";
		int state = stateFailure;
		switch (remoteCode) {
		case 0:
			text = "通话结束!";
			state = stateEnded;
			break;
		case 2:
			text = "通话结束!";
			break;
		// Cases 3 and 57884 have no break, so each logs its own line and falls into the 57877
		// case, which sets the ended state.
		case 3:
			DebugLog.logInfo(TAG, "EN_MTC_CALL_TERM_REASON_NOT_AVAILABLE");
		case 57884:
			DebugLog.logInfo(TAG, "MTC_CALL_TERM_REPLACE");
		case 57877:
			DebugLog.logInfo(TAG, "MTC_CALL_TERM_BYE");
			text = "通话结束!";
			state = stateEnded;
			break;
		case 4:
			text = "取消呼叫!";
			break;
		case 5:
			text = "连接断线";
			break;
		case 57859:
			text = "暂时无法接通!";
			break;
		case 57860:
			DebugLog.logInfo(TAG, "对方不是Zeta用户!");
			text = "暂时无法接通";
			break;
		case 57867:// 离线
			state = stateOffline;
			text = "对方不在线!";
			break;
		case 57868:// 不是好友
			DebugLog.logInfo(TAG, "您不是对方好友：" + userInfo.getName());
			text = "暂时无法接通!";
			break;
		case 57869://在黑名单中
			DebugLog.logInfo(TAG, "在对方黑名单中：" + userInfo.getName());
			text = "暂时无法接通!";
			break;
		case 57878:
			text = "取消呼叫!";
			break;
		case 57879:
			text = "对方无人接听!";
			break;
		case 57880:
		case 57881:
			state = stateRefused;
			text = "对方已拒绝!";
			break;
		default:
			text = "暂时无法接通!";
			break;
		}

		// When the ended member's own layout is the full one, the local preview is first swapped
		// back into full from whichever tile holds it.
		if (entity != null) {
			VideoFrameLayout userLayout = entity.getSurfaceParentView();
			if (userLayout.isFull()) {
				if (smallLayout1.isLocal()) {
					swapVideoLayouts(smallLayout1, fullVideoLayout);
				} else if (smallLayout2.isLocal()) {
					swapVideoLayouts(smallLayout2, fullVideoLayout);
				} else if (smallLayout3.isLocal()) {
					swapVideoLayouts(smallLayout3, fullVideoLayout);
				}
			}
			entity.setCallState(state);
			addVideoView(entity);
			CallMoreHelper.getInstance(this).recordCall(this, entity, false);
		}
		// Example: states [5, 2] give true && false = false, so the call continues; states [3, 6]
		// stay true and hang up everything. The isFinishing check keeps a later termination from
		// running the hang-up twice.
		boolean allEnded = true;
		for (CallMoreStateEntity e : callStates) {
			allEnded &= e.getCallState() > stateTalking;
		}

		DebugLog.logInfo(TAG, "通话结束" + userInfo.getName() + "__" + callID + "--"
				+ text + "--" + remoteCode);
		if (allEnded && !isFinishing()) {
			DebugLog.logInfo(TAG, "多人语音结束 全部挂断！");
			hangUpAllCalls();
			finish();
		}

	}


	@Override
	public void captureDidStart(String ZMF_VIDEO_CAPTURE_, int angle, int width, int height,
			int rate) {
		DebugLog.logInfo(TAG, "captureDidStart | iFace:" + ZMF_VIDEO_CAPTURE_
				+ " | iWidth:" + width + " | iHeight:" + height + " | iFrameRate:"
				+ rate);
	}

	@Override
	public void captureRequestChange(String ZMF_VIDEO_CAPTURE_, int width,
			int height, int rate) {

	}

	/**
	 * Saves the engine's requested size and rate for use by the camera switch, then starts capture
	 * exactly as requested.
	 */
	@Override
	public void captureRequestStart(String ZMF_VIDEO_CAPTURE_, int width,
			int height, int rate) {
		DebugLog.logInfo(TAG, " | face:" + ZMF_VIDEO_CAPTURE_ + " | iWidth:"
				+ width + " | iHeight:" + height + " | iFps:" + rate);
		this.requestWidth = width;
		this.requestHeight = height;
		this.requestFps = rate;
		ZmfVideo.captureStart(ZMF_VIDEO_CAPTURE_, width, height, rate);
	}

	@Override
	public void captureRequestStop(String ZMF_VIDEO_CAPTURE_) {
	}

	@Override
	public void renderDidReceive(SurfaceView sv, String render, int width,int height) {
		DebugLog.logInfo(TAG, "renderDidReceive |iRender:" + render);
	}

	@Override
	public void renderDidResize(SurfaceView sv, String render, int width,int height) {
		DebugLog.logInfo(TAG, "renderDidResize |iRender:" + render);
	}

	@Override
	public void renderDidStart(SurfaceView sv, String render, int width,int height) {
		DebugLog.logInfo(TAG, "renderDidStart |iRender:" + render);
		if (sv == localSurfaceView || sv == smallLayout1.getSurfaceView()
				|| sv == smallLayout2.getSurfaceView()
				|| sv != smallLayout3.getSurfaceView()) {
		}
	}

	/**
	 * Source 0 is a remote stream: the render name is mapped to a call id, and the stream is bound
	 * to that member's surface. It is sized as a tile when the full layout holds the preview,
	 * otherwise as the full view. Source 1 is the local camera, bound to the preview surface and
	 * sized the opposite way; other sources are ignored.
	 */
	@Override
	public void renderRequestAdd(String render, int tag) {
		DebugLog.logInfo(TAG, "renderRequestAdd |iRender:" + render);
		switch (ZmfVideo.renderSource(render)) {
		case 0:// 远端
			int callId = Mtc.Mtc_SessFromName(render);
			CallMoreStateEntity entity = findCallState(callId);
			if (entity != null) {
				SurfaceView sv = entity.getSurfaceView();
				if (sv != null) {
					ZmfVideo.renderStart(sv);
					ZmfVideo.renderAdd(sv, render, 0, -1);
					if (fullVideoLayout.isLocal()) {
						applyVideoLayout(sv,smallLayout1);
					} else {
						applyVideoSizeLayout(sv,fullVideoLayout, false);
					}
				}
			}
			break;
		case 1:// 本地
			ZmfVideo.renderStart(localSurfaceView);
			ZmfVideo.renderAdd(localSurfaceView, render, 0, 0);
			if (fullVideoLayout.isLocal()) {
				applyVideoSizeLayout(localSurfaceView,fullVideoLayout, true);
			} else {
				applyVideoLayout(localSurfaceView,smallLayout1);
			}
			break;
		}
	}

	/**
	 * Passes the current display rotation and the member's surface to
	 * CallViewUtils.startVideoSession; with no entity or no surface it does nothing.
	 */
	public void applyRotation(int callId) {
		CallMoreStateEntity entity = findCallState(callId);
		if (entity == null) {
			return;
		}
		final SurfaceView surfaceView = entity.getSurfaceView();
		if (surfaceView != null) {
			CallViewUtils.startVideoSession(callId, getWindowManager()
					.getDefaultDisplay().getRotation(), surfaceView);
		}
	}

	@Override
	public void renderRequestRemove(SurfaceView sv, String render) {
		ZmfVideo.renderRemove(sv, render);
	}

	/**
	 * Only state 4 acts, calling Mtc_SessPickUpX on every entity with a session id; other states
	 * are only logged.
	 */
	@Override
	public void onSipStateChanged(int state, int detail) {
		DebugLog.logInfo(TAG, "mtcDelegateStateChanged：" + state);
		if (state == 4) {
			for (CallMoreStateEntity entity : callStates) {
				if (entity.getCallId() == -1) {
					continue;
				}
				Mtc.Mtc_SessPickUpX(entity.getCallId());
			}
		}
	}

	/**
	 * A real call id only adds the member name to the log; in every case a new thread runs
	 * CallMoreVideoPreviewHideRunnable.
	 */
	public void stopVideo(int callId) {
		if (callId != -1) {
			CallMoreStateEntity entity = findCallState(callId);
			if (entity != null) {
				String name = "";
				UserInfoTable userInfoTable = entity.getUserInfoEntity();
				if (userInfoTable != null) {
					name = userInfoTable.getName();
				}
				DebugLog.logInfo(TAG, "mtcCallDelegateStopVideo" + name);
			}
		}
		new Thread(new CallMoreVideoPreviewHideRunnable(this)).start();
	}
	@Override
	public void onAddVideoOk(int callID) {

	}

	@Override
	public void onAddVideoFailed(int callID) {

	}

	@Override
	public void onRmvVideoOk(int callID) {

	}

	@Override
	public void onRmvVideoFailed(int callID) {

	}

	@Override
	public void onHeld(int callID) {

	}

	/**
	 * Puts every member session that has an id on hold and shows the holding banner; onPhoneIdle
	 * undoes both.
	 */
	@Override
	public void onPhoneRinging() {
		Toast.makeText(this, R.string.call_holding, Toast.LENGTH_LONG).show();

		for(CallMoreStateEntity state:callStates) {
			int callId = state.getCallId();
			if (callId == -1) {
				continue;
			}
			Mtc.Mtc_SessHold(state.getCallId());
		}
		setStateText(R.string.call_holding);
	}

	@Override
	public void onUnHeld(int callID) {

	}

	/**
	 * Resumes each held session and clears the banner that onPhoneRinging set.
	 */
	@Override
	public void onPhoneIdle() {
		Toast.makeText(this, R.string.call_cancel_holding, Toast.LENGTH_LONG).show();
		for(CallMoreStateEntity state:callStates) {
			int callId = state.getCallId();
			if (callId == -1) {
				continue;
			}
			Mtc.Mtc_SessUnhold(state.getCallId());
		}
		setStateText(0);
	}

	@Override
	public void onHoldFailed(int callID) {

	}

	@Override
	public void onUnHoldFailed(int callID) {

	}

	/**
	 * Dispatches on view id: the finish view hangs up and closes, the full layout toggles the
	 * controls, tiles swap into full, and the back button moves the call to the background.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_call_more_videoOut_finishLayout:
			hangUpAllCalls();
			finish();
			break;
		case R.id.layout_call_more_video_fullVideoLayout:
			toggleControls();
			break;
		case R.id.layout_call_more_video_smallLayout1:
			swapVideoLayouts(smallLayout1, fullVideoLayout);
			break;
		case R.id.layout_call_more_video_smallLayout2:
			swapVideoLayouts(smallLayout2, fullVideoLayout);
			break;
		case R.id.layout_call_more_video_smallLayout3:
			swapVideoLayouts(smallLayout3, fullVideoLayout);
			break;
		case R.id.image_call_more_video_switchCamera:
			// Restarts capture on the other camera at the size from captureRequestStart. The
			// preview's source is switched from the old camera to the new one, and the new camera
			// is attached to every talking session so members see the switch.
			frontCamera = !frontCamera;
			ZmfVideo.captureStopAll();
			ZmfVideo.captureStart(frontCamera ? ZmfVideo.CAPTURE_FRONT : ZmfVideo.CAPTURE_BACK,requestWidth, requestHeight, requestFps);
			ZmfVideo.renderReplace(localSurfaceView,
					frontCamera ? ZmfVideo.CAPTURE_FRONT
							: ZmfVideo.CAPTURE_BACK, frontCamera ? ZmfVideo.CAPTURE_BACK: ZmfVideo.CAPTURE_FRONT);
			for (CallMoreStateEntity state : callStates) {
				if (state.getCallState() == stateTalking) {
					Mtc.Mtc_SessCameraAttach(state.getCallId(),frontCamera ? ZmfVideo.CAPTURE_FRONT: ZmfVideo.CAPTURE_BACK);
				}
			}
			if (fullVideoLayout.isLocal()) {
				applyVideoSizeLayout(localSurfaceView,fullVideoLayout,true);
			}
			break;
		case R.id.activity_video_bottom_menu_shutspeak:
			// Applies the opposite of the button's current state to every entity, then flips the
			// button, which stays the single record of mute that onRtpConnectivity reads.
			boolean isMute = muteButton.isSelected();
			for(CallMoreStateEntity state:callStates) {
				Mtc.Mtc_SessSetMicMute(state.getCallId(), !isMute);
			}
			muteButton.setSelected(!isMute);
			break;
		case R.id.activity_video_bottom_menu_back:
			moveToBackground();
			break;
		case R.id.activity_video_bottom_menu_finish:
			if (exitHintEnabled) {
				showExitDialog(R.string.call_more_video_exit_hint);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Lets the call screen turn the display on, appear over the lock screen and keep the
		// screen awake.
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		window.setAttributes(params);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		inflateLayouts();
		setContentView(innerView);
		findViews();
		// Runs before initCallStates, which reads user.size(); when this method calls finish(),
		// onCreate stops here so initCallStates never sees a null or empty user.
		initCallState();
		if (isFinishing()) {
			return;
		}
		initCallStates();
		// Callbacks and the call thread are set up only after the entities exist, so call ids can
		// be matched to members.
		registerCallDelegates();
		startBackgroundWork();
		registerHangUpReceiver();
		registerVideoCallback();
	}

	/**
	 * Stops media and clears CallManager's friend list, so a later session starts empty. It
	 * removes the receiver and the notification, and detaches the call callback only if it still
	 * points here, so a newer screen's registration stays. It also resets the flags that
	 * initCallState set, including after an early finish.
	 */
	@Override
	protected void onDestroy() {
		stopAudio();
		stopVideoCapture();
		CallMoreHelper.getInstance(this).setFriends((List<UserInfoTable>) null);
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (notificationShowing) {
			cancelCallNotification();
		}
		inCall = false;
		SipConnectManager.createReloginIntent(this);
		if (CallManager.getCallCallback() == this) {
			CallManager.setCallCallback((CallStateListener) null);
		}
		CallManager.setInCalling(false);
		CallManager.setPendingFlag(false);
		super.onDestroy();
	}

	/**
	 * While call states exist, back moves the call to the background instead of closing the
	 * screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (moveToBackground()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DebugLog.logInfo(TAG, "onNewIntent");
	}

	/**
	 * Removes the notification on return. On resumes after the first, rendering on the full
	 * surface is stopped and the full layout cleared, and CallMoreVideoRenderRunnable is posted
	 * one second later with all four surfaces.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (notificationShowing) {
			cancelCallNotification();
		}
		if (!firstResume) {
			SurfaceView fullView = fullVideoLayout.getSurfaceView();
			SurfaceView sv1 = smallLayout1.getSurfaceView();
			SurfaceView sv2 = smallLayout2.getSurfaceView();
			SurfaceView sv3 = smallLayout3.getSurfaceView();
			if (fullView != null) {
				ZmfVideo.renderStop(fullView);
				fullVideoLayout.removeAllViews();
				pendingRender = new CallMoreVideoRenderRunnable(this, fullView, sv1,sv2, sv3);
				handler.postDelayed(pendingRender, 1000);
			}
		} else {
			firstResume = false;
		}
	}

	/**
	 * Pressing home takes the same background path as back, with the notification and the video
	 * pause.
	 */
	@Override
	protected void onUserLeaveHint() {
		DebugLog.logInfo(TAG, "onUserLeaveHint");
		moveToBackground();
		super.onUserLeaveHint();
	}

	@Override
	public boolean isCallActive() {
		return inCall;
	}

	@Override
	public void onReset() {

	}
}
