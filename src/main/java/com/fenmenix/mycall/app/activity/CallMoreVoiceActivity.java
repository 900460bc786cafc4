/*
 * Runs a multi-party voice call screen. onCreate builds the member list from CallMoreHelper,
 * registers this activity as call and SIP listener, and starts a background thread that dials
 * everyone. Each participant is a CallMoreStateEntity in callEntities, looked up by its session
 * id; the Mtc callbacks (onOutgoing, onRtpConnectivity, onTermed) update that entity's state,
 * refresh the grid adapter and send the whole state list to connected peers through
 * sendCallStateMessage. The first RTP connection starts the call timer and headset listening.
 * onDestroy undoes the registrations and clears the CallManager call flags that initCallEntities
 * set.
 */
package com.fenmenix.mycall.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.adapter.CallMoreVoiceMemberAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.manager.SendStatusListener;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CallMoreHelper;
import com.fenmenix.mycall.app.module.call.CallStateListener;
import com.fenmenix.mycall.app.module.call.HeadsetListener;
import com.fenmenix.mycall.app.module.call.MtcHeadsetPlugReceiver;
import com.fenmenix.mycall.app.module.call.SipConnectManager;
import com.fenmenix.mycall.app.module.call.SipStateListener;
import com.fenmenix.mycall.app.service.CallHangUpRecevier;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.fenmenix.mycall.entity.CallStateEntity;
import com.fenmenix.mycall.entity.CallStateEntityList;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.google.gson.Gson;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.zmf.ZmfAudio;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 功能：多人语音聊天
 * 
 * 
 */
@SuppressLint("NewApi")
public class CallMoreVoiceActivity extends CallBaseActivity implements View.OnClickListener, SipStateListener, HeadsetListener, CallStateListener{

	/**
	 * Shared formatters for call durations; SimpleDateFormat instances are not thread-safe, so
	 * they should only be used from one thread at a time.
	 */
	public final static DateFormat timerFormat = new SimpleDateFormat("mm:ss");
	public final static DateFormat longTimerFormat = new SimpleDateFormat("hh:mm:ss");
	private GridView memberGrid;					//成员网格布局
	TextView connectText;
	TextView timerText;
	private CallHangUpRecevier hangUpReceiver;
	private LinearLayout silenceButton;
	LinearLayout speakerButton;
	private LinearLayout holdButton;				//保持按钮
	LinearLayout finishButton;
	private CallMoreVoiceMemberAdapter memberAdapter;
	List<UserInfoTable> members;
	/**
	 * Sessions of calls placed in this conference, keyed by Mtc session id; onTermed removes an
	 * entry per ended session and finishes the activity once it is empty.
	 */
	HashMap<Integer, UserInfoTable> callUsers;
	/**
	 * Grid rows in display order: the local user at index 0, then the members, then a placeholder
	 * (view type 0) and the add-member button (view type 1), which always stay last.
	 */
	ArrayList<CallMoreStateEntity> callEntities;
	/**
	 * Sessions that reached RTP connectivity, keyed by session id; filled by recordConnectedUser
	 * and read only for logging in hangUpAll.
	 */
	private HashMap<Integer, UserInfoTable> connectedUsers;						//连接成功的成员集合
	/**
	 * Wall-clock time the conversation started, in milliseconds; 0 until the first connection, and
	 * also used as the notification's chronometer base.
	 */
	long connectStartTime;
	private long elapsedBase;
	boolean timerRunning;
	private boolean connected = false;
	boolean speakerMode = false;
	protected boolean leaveHintSuppressed = false;
	private boolean notificationShown = false;						//是否有通知
	/**
	 * Same id is used to post and cancel the ongoing notification, so each new post replaces the
	 * previous one.
	 */
	private int notificationId = 1000;							//通知  id
	boolean audioStarted = false;							//是否开始音频语音
	@SuppressLint("ResourceAsColor") 
	Handler handler = new CallMoreVoiceHandler(this);
	
	/**
	 * 震动一下
	 */
	private void vibrate3() {
		// Vibrates once for 123 ms; called on each successful connection.
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(123);
	}
	

	
	/**
	 * A first start stamps the current time. On a restart the already elapsed span is kept: with
	 * connectStartTime 1000, elapsedBase 5000 and now 10000, the new start is 10000 - (5000 -
	 * 1000) = 6000, so the timer resumes at 4 s.
	 */
	private void startTimer() {
		if (connectStartTime > 0) {							//通话时间差值
			connectStartTime = System.currentTimeMillis() - (elapsedBase - connectStartTime);
		} else {
			connectStartTime = System.currentTimeMillis();
		}
		timerRunning = false;
		Message msg = new Message();	//发送消息，
		msg.what = 2;
		handler.sendMessage(msg);	
		// Also set by the caller in onRtpConnectivity; both must agree so showNotification and
		// isCallActive see the call as connected.
		connected = true;									//连接成功
	}
	
	// 在通知栏显示简单的通知
	private void showNotification() {
		// Builds an ongoing notification that reopens this activity; when connected it shows a
		// chronometer counting from connectStartTime, otherwise a connecting text.
		Context cx = getApplicationContext();
		android.support.v4.app.NotificationCompat.Builder mBuilder = new android.support.v4.app.NotificationCompat.Builder(cx);
		String _number_call = getResources().getString(R.string.call_more_voice);
		Drawable _photo = null;
		//set icon
		if( _photo != null) {
			mBuilder.setLargeIcon(  ((BitmapDrawable)_photo).getBitmap() );
		}
		//set title
		mBuilder.setContentTitle(_number_call);
		//set small icon
		mBuilder.setSmallIcon(R.drawable.icon_launcher);
		//set autocancel
		mBuilder.setOngoing(true);
		//set defaults
		mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		//set time
		if (connected) {											//如果连接成功
			mBuilder.setWhen(connectStartTime);
			mBuilder.setUsesChronometer(true);
			mBuilder.setContentText(this.getResources().getString(R.string.call_talking));
			mBuilder.setTicker(this.getResources().getString(R.string.call_talking));
		} else {
			String _status = getResources().getString(R.string.call_connectting);
			mBuilder.setTicker(_status);
			mBuilder.setContentText(_status);
		}
		
		Intent intent = new Intent(cx, CallMoreVoiceActivity.class);								//回到本界面
		PendingIntent contentIntent = PendingIntent.getActivity(cx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(contentIntent);
		NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling before notify lets the ticker and sound play again when the notification is
		// reposted with the same id.
		mNotificationManager.cancel(notificationId);
		mNotificationManager.notify(notificationId, mBuilder.build());
		
		notificationShown = true;
	}
	
	// 取消通知
	private void cancelNotification() {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nm = (NotificationManager) getSystemService(ns);
		nm.cancel(notificationId);
		notificationShown = false;
	}
	
	/**
	 * 获取用户名 如果用户备注为空，则为手机号，都为空则返回空串
	 * @param usersInfo
	 * @return
	 */
	private String getDisplayName(UserInfoTable usersInfo) {
		// Falls back from name to phone to an empty string, so callers never receive null.
		if (!TextUtils.isEmpty(usersInfo.getName()))
			return usersInfo.getName();
		else if (!TextUtils.isEmpty(usersInfo.getPhone()))
			return usersInfo.getPhone();
		else
			return "";
	}
	
	/**
	 * 发送通话状态消息至参与通话各人
	 */
	void sendCallStateMessage(String uid){
		// Collects every entity with user info except the placeholder and button rows, which
		// includes the local user (view type 2), so each peer receives the full roster.
		List<CallStateEntity> callstate = new ArrayList<CallStateEntity>();
		for (CallMoreStateEntity _csentity : callEntities) {
			if (_csentity.getUserInfoEntity() != null && _csentity.getViewType() != 0 && _csentity.getViewType() != 1) {
				//将所有参与人加入
				CallStateEntity mCallStateEntity = new CallStateEntity();
				mCallStateEntity.setZenrimexCallState(_csentity.getCallState());
				mCallStateEntity.setUserName(getDisplayName(_csentity.getUserInfoEntity()));
				mCallStateEntity.setPhoneNumber(_csentity.getUserInfoEntity().getUid());		//号码为对方的uid
				callstate.add(mCallStateEntity);
			}
		}
		//状态实体转消息体
		CallStateEntityList mCallStateEntityList = new CallStateEntityList();
		mCallStateEntityList.setTime(System.currentTimeMillis());
		mCallStateEntityList.setContent(callstate);
		try{
			//向所有已接通的人（本人除外）发送状态信息
			if (callstate.size() > 0) {
				for (CallMoreStateEntity entity : callEntities) {
					// Recipients are only members in state 2 and never the local row; entities
					// still ringing or ended get no update.
					if (entity.getCallState() == 2 && entity.getViewType() != 2) {
						//发送状态
						MyCallMessage message = new MyCallMessage(1, null, entity.getUserInfoEntity().getUid(), entity.getUserInfoEntity().getPhone(), "sips", new Gson().toJson(mCallStateEntityList));
						MessageManager.sendMessageWithNewId(message, null);
					}
				}
			}
			
		}catch (ConcurrentModificationException e) {
		}catch (Exception e) {
		} 
		
	}
	
	/**
	 * 添加新成员
	 * @param list 集合
	 */
	private void addMembers(List<UserInfoTable> list) {
		// A null selection is only logged; otherwise adding runs on a new thread so dialing does
		// not block the UI thread.
		if(null == list){
			DebugLog.logInfo("CallMoreVoiceActivity", "(addMemberCall == null)");
			return;
		}
		new CallMoreVoiceAddMembersThread(this, list).start();				//启动添加成员线程
	}
	
	/**
	 * 移动到后台
	 * @return 是否已移到后台
	 */
	private boolean moveToBackground(boolean isNotification) {
		// Returns false when there are no entities so onKeyDown falls back to the default back-key
		// handling.
		if (callEntities == null || callEntities.size() <= 0) {
			return false;
		}
		moveTaskToBack(false);					//移到后台
		showNotification();						//显示通知
		if (connected) {
			for (CallMoreStateEntity entity : callEntities) {
				int session = entity.getCallId();
				// Once connected, every entity's session is sent the pause info, including rows
				// without a session.
				Mtc.Mtc_SessInfo(session, "Video Pause");						//控制会话
			}
		}
		return true;
	}
	
	/**
	 * The positive button hangs up through CallMoreVoiceHangupListener; touching outside does not
	 * dismiss, but the back key does.
	 */
	private void showExitDialog(int msgResourceId) {
		AlertDialog.Builder mExitDlgBuilder = IUtil.h(this);
		mExitDlgBuilder.setTitle(R.string.setting_tishi);
		mExitDlgBuilder.setMessage(msgResourceId);
		mExitDlgBuilder.setPositiveButton(R.string.base_ok, new CallMoreVoiceHangupListener(this));				//确定按钮
		mExitDlgBuilder.setNegativeButton(R.string.base_cancel, new CallMoreVoiceCancelListener(this));		//取消按钮
		AlertDialog mExitDlg = mExitDlgBuilder.create();
		mExitDlg.setCanceledOnTouchOutside(false);
		mExitDlg.setCancelable(true);
		mExitDlg.show();
	}
	
	/**
	 * Linear search returning the first entity whose call id matches, or null; callers check for
	 * null before use.
	 */
	private CallMoreStateEntity findEntityByCallId(int session) {
		for (CallMoreStateEntity e : callEntities) {
			if (e.getCallId() == session)
				return e;
		}
		
		return null;
	}
	
	/**
	 * Unknown sessions are ignored; otherwise the whole list is pushed to the adapter so the grid
	 * redraws with the current speaker mode.
	 */
	void updateCallState(int session, int state) {
		CallMoreStateEntity entity = findEntityByCallId(session);
		if (entity != null) {
			entity.setCallState(state);
			
			memberAdapter.setMembers(callEntities, speakerMode);
		}
	}
	
	/**
	 * Listens for the "call_hang_up_action" broadcast; the receiver reference is kept so onDestroy
	 * can unregister it.
	 */
	private void registerHangUpReceiver() {
		//注册广播监听是否应该挂断
		IntentFilter filter = new IntentFilter("call_hang_up_action");
		hangUpReceiver = new CallHangUpRecevier();
		hangUpReceiver.setListener(new CallMoreVoiceCrashCallback(this));
		this.registerReceiver(hangUpReceiver, filter);
	}
	
	private void registerCallListeners() {
		//将此类设为回调监听者
		CallManager.setCallCallback(this);					//用于通话回调
		SipConnectManager.addListener(this);				//用于SIP状态改变监听
	}
	
	private void prepareData() {
		//do nothing
	}
	
	private void initCallEntities() {
		// These flags are set before the intent checks, so they are raised even when the activity
		// finishes at once; onDestroy clears them in every case.
		CallManager.setInCalling(true);									//正处于通话状态  
		CallManager.setPendingFlag(true);
		Intent intent = this.getIntent();
		// Reopened from recents or with a termed call, the activity finishes at once; onCreate
		// then stops at its isFinishing check, so members stays null.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0) {
			this.finish();
		} else if (intent.getBooleanExtra("termed", false)) {
			this.finish();
		} else {
			// An empty or missing friend list finishes the activity but still leaves members as an
			// empty list, so later size checks do not hit null.
			members = CallMoreHelper.getInstance(this).getFriends();
			if(members== null || members.size()==0){									//如果为空则结束通话
				finish();
				members = new ArrayList<UserInfoTable>();
			}
			callUsers = new HashMap<Integer, UserInfoTable>();
			connectedUsers = new HashMap<Integer, UserInfoTable>();
			callEntities = new ArrayList<CallMoreStateEntity>();
			
			UserInfoTable usersInfo = UserInfoPrefs.getUserInfo(this);
			CallMoreStateEntity selfEntity = new CallMoreStateEntity();	//本人
			selfEntity.setUserInfoEntity(usersInfo);
			selfEntity.setViewType(2);
			selfEntity.setCallState(2);
			// The local user is marked as already in state 2 and view type 2; sendCallStateMessage
			// relies on view type 2 to skip sending to self.
			callEntities.add(0, selfEntity);
			CallMoreStateEntity placeHolder = new CallMoreStateEntity();	//空人
			placeHolder.setViewType(0);
			CallMoreStateEntity btnEntity = new CallMoreStateEntity();		//添加成员按钮
			btnEntity.setViewType(1);
			callEntities.add(placeHolder);
			callEntities.add(btnEntity);
			for (int i = 0; i < members.size(); ++i) {
				CallMoreStateEntity entity = new CallMoreStateEntity();
				entity.setUserInfoEntity(members.get(i));
				entity.setCallState(1);
				entity.setSilence(false);
				// Inserting at size() - 2 keeps the placeholder and button last: [self, ph, btn]
				// becomes [self, m1, ph, btn], then [self, m1, m2, ph, btn].
				callEntities.add(callEntities.size() - 2, entity);								//不能放到通话按钮之下
			}
		}
	}
	
	private void recordConnectedUser(int session) {
		// Expects an entity for the session; if none exists the call throws, and
		// onRtpConnectivity's catch logs it.
		UserInfoTable us = findEntityByCallId(session).getUserInfoEntity();
		connectedUsers.put(session, us);
	}
	
	private void checkMembersAndConnect() {
		if(members== null || members.size()==0){								//解析为空		结束通话
			finish();
		}
		// Dialing every member runs on a worker thread; results come back through the
		// CallStateListener callbacks below.
		new CallMoreVoiceCallAllThread(this).start();							//开一个子线程用于拨打
	}
	
	private void showConnectText(int resourceId) {
		// Resource id 0 means hide the banner; any other id shows that text in red.
		if (resourceId == 0) {
			connectText.setVisibility(View.GONE);
		} else {
			connectText.setText(resourceId);
			connectText.setTextColor(Color.RED);
			connectText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 挂断所有电话
	 */
	final void hangUpAll() {
		DebugLog.logInfo("CallMoreVoiceActivity", "已接通： " + connectedUsers.size() + " 个电话");
		DebugLog.logInfo("CallMoreVoiceActivity", "挂断 " + callUsers.size() + " 个电话");
		//挂断所有正占位或会话中的会话
		for (CallMoreStateEntity e : callEntities) {					
			int callId = e.getCallId();
			if (callId == -1)
				continue;
			if (e.getCallState() == 2
					|| e.getCallState() == 1) {
				Mtc.Mtc_SessTerm(callId, 0, "挂断");																			//挂断电话
				DebugLog.logInfo("CallMoreVoiceActivity", "挂断： " + e.getUserInfoEntity().getDisplay());
			}
		}
		new Thread(new CallMoreVoicePreviewReleaseRunnable(this));
		// Finishing leads to onDestroy, which stops audio and releases the listeners and
		// receivers.
		this.finish();
	}
	
	private void findViews() {
		memberGrid = (GridView)findViewById(R.id.gridview_call_more_voice_member);				//成员网格
		connectText = (TextView)findViewById(R.id.textview_call_more_voice_connectText);			//连接文字
		timerText = (TextView)findViewById(R.id.textview_call_more_voice_timer);					//计时文字
		silenceButton = (LinearLayout)findViewById(R.id.button_call_more_voice_silence);			//静音按钮
		speakerButton = (LinearLayout)findViewById(R.id.button_call_more_voice_speaker);			//扬声器按钮
		holdButton = (LinearLayout)findViewById(R.id.button_call_more_voice_hold);					//保持按钮
		finishButton = (LinearLayout)findViewById(R.id.button_call_more_voice_finish);				//结束按钮
	}
	
	/**
	 * 设置成员适配器
	 */
	private void setupMemberGrid() {
		// When exactly 31 members are listed the full banner is shown, otherwise the banner starts
		// hidden.
		if(members.size() == 31){
			connectText.setText(R.string.call_more_isFull);
			connectText.setTextColor(Color.RED);
			connectText.setVisibility(View.VISIBLE);
		}else{
			connectText.setVisibility(View.GONE);
		}
		memberAdapter = new CallMoreVoiceMemberAdapter(this, callEntities);
		memberGrid.setAdapter(memberAdapter);
		silenceButton.setOnClickListener(this);
		speakerButton.setOnClickListener(this);
		holdButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		// Item clicks go to CallMoreVoiceItemClickListener, which receives this activity.
		memberGrid.setOnItemClickListener(new CallMoreVoiceItemClickListener(this));
	}
	
	final void refreshMembers() {
		memberAdapter.setMembers(callEntities, speakerMode);
	}
	
	private void startAudio() {
		// Starts the default capture device and the output device that Mtc reports for Android;
		// stopAudio stops all inputs and outputs together.
		ZmfAudio.inputStart("DEFAULT", 0, 0, -1, -1);
		ZmfAudio.outputStart(Mtc.Mtc_MdmGetAndroidAudioOutputDevice(), 0, 0);
	}
	
	private void stopAudio() {
		ZmfAudio.inputStopAll();
		ZmfAudio.outputStopAll();
	}
	
	private void switchAudioOutput() {
		// Output switching runs on its own thread; the speaker button, headset changes and
		// onCreate all go through here.
		new CallMoreVoiceSpeakerThread(this).start();											//开子线程
	}

	@Override
	public void onIncoming(int mtcSession) {
		
	}

	@Override
	public void onOutgoing(int mtcSession) {
		//发状态
		CallMoreStateEntity _cState = findEntityByCallId(mtcSession);
		// Sessions with no entity skip the state message, but audio is still started for every
		// outgoing call.
		if (_cState != null) {
			UserInfoTable usersInfo = _cState.getUserInfoEntity();
			if (usersInfo !=null ) {									//打印日志
				DebugLog.logInfo("CallMoreVoiceActivity", "正在呼叫：" + usersInfo.getPhone());
			}
			if (usersInfo != null) {
				sendCallStateMessage(usersInfo.getUid());						//发送消息声明被叫状态
			}
		}
		audioStarted = false;					//音频语音启动标识
		startAudio();							//开启音频设备
	}

	@Override
	public void onAlerted(int mtcSession, int reason) {
		CallMoreStateEntity entity = findEntityByCallId(mtcSession);				//根据会话获取实体对象
		if (entity != null) {	
			UserInfoTable u = entity.getUserInfoEntity();
			// Reason 57899 and all other reasons differ only in the log text.
			if(reason == 57899) {
				DebugLog.logInfo("CallMoreVoiceActivity", "等待对方上线..." + u.getPhone() + "--" + u.getName());
			} else {
				DebugLog.logInfo("CallMoreVoiceActivity", "正在振铃..." + u.getPhone() + "--" + u.getName());	
			}
		}
	}

	@Override
	public void onRtpConnectivity(int mtcSession, boolean isValid) {
		try {
			CallMoreStateEntity entity1 = findEntityByCallId(mtcSession);			//查找通话实体
			UserInfoTable u = null;
			if (entity1 != null) {														//获取当前成员联系人
				u = entity1.getUserInfoEntity();
			}					
			if (isValid) {																//当连接通话成功
				// Marks the session as state 2 first, so the following roster message already
				// lists it as connected and it becomes a recipient.
				updateCallState(mtcSession, 2);								//更新当前实体状态，通话中
					if (u != null) {
						sendCallStateMessage(u.getUid());											//发送消息，当前成员状态已更改
					}
					DebugLog.logInfo("CallMoreVoiceActivity", "连接成功：" + (u != null?u.getName():"userInfoEntity = null"));
				
					// Turns on voice mixing for this session so participants hear each other.
					Mtc.Mtc_SessSetMixVoice(mtcSession, true);										//开启会话混音
					recordConnectedUser(mtcSession);												//添加连接成功成员至集合
					// Only the first connected session starts the timer and headset listening;
					// later connections skip this block.
					if (!connected) {																//如果没有连接
						startTimer();																//启动定时器；
						connected = true;															//连接成功	
						
						// The headset receiver is created once and reused, then registered with
						// the application context.
						if (headsetReceiver == null) {											
							headsetReceiver = new MtcHeadsetPlugReceiver();
							headsetReceiver.setListener(this);										//注册耳机插拔监听
						}
						headsetReceiver.register(getApplicationContext());
					}

					vibrate3();																		//震动一下
			} else {
				// A lost connection is only logged; the entity's state and the timer are left as
				// they are.
				DebugLog.logInfo("CallMoreVoiceActivity", "重新连接：" + (u != null?u.getName():"userInfoEntity = null"));
			}
		} catch(Exception e) {
			DebugLog.logInfo("CallMoreVoiceActivity", Log.getStackTraceString(e));
		}						
	}

	@Override
	public void onCaptureSize(int mtcSession, int width, int height) {
		//
	}

	@Override
	public void onVideoSize(int mtcSession, int width, int height, int frameRate) {
		//
	}
	
	/**
	 * 网络状态
	 */
	@Override
	public void onNetworkChanged(int netEvent, int errCode, String str1, String str2) {
		// Event -2 shows the no-connection banner; any other event hides it.
		if (netEvent == -2) {
			DebugLog.logInfo("CallMoreVoiceActivity", "mtcDelegateNetChanged——正在重新连接");
			showConnectText(R.string.call_net_noConnect);
		} else {
			DebugLog.logInfo("CallMoreVoiceActivity", "mtcDelegateNetChanged——正在重新连接");
			showConnectText(0);
		}
	}

	@Override
	public void onInfo(int mtcSession, String method) {
		//
	}

	@Override
	public void onNetStateChanged(int mtcSession, boolean isConnected,
			boolean isP2P, int bandwidth) {
		//
	}

	@Override
	public void onPhoneBusy(boolean isPause) {
		DebugLog.logInfo("CallMoreVoiceActivity", "mtcCallDelegatePause:" + isPause);
		// Mutes or unmutes the microphone on every live session and mirrors the result on the
		// silence button.
		for (CallMoreStateEntity e : callEntities) {												//遍历循环
			int session = e.getCallId();													//当前会话
			if (session == -1)																
				continue;																	//跳出本次循环，进入下一次
			Mtc.Mtc_SessSetMicMute(session, isPause);										//设置麦克风静音
		}											
		silenceButton.setSelected(isPause);
	}

	@Override
	public void onPhoneRinging() {
		Toast.makeText(this, R.string.call_holding, Toast.LENGTH_LONG).show();					//暂停会话
		// Puts every live session on hold; onPhoneIdle releases them the same way.
		for (CallMoreStateEntity e : callEntities) {
			if (e.getCallId() == -1)
				continue;
			Mtc.Mtc_SessHold(e.getCallId());
		}
	}

	@Override
	public void onPhoneIdle() {
		Toast.makeText(this, R.string.call_cancel_holding, Toast.LENGTH_LONG).show();			//取消暂停会话
		for (CallMoreStateEntity e : callEntities) {
			if (e.getCallId() == -1)																
				continue;																	//跳出本次循环，进入下一次
			Mtc.Mtc_SessUnhold(e.getCallId());
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.button_call_more_voice_silence:														//切换静音
			// The button's selected state is the current mute state; the inverse is applied to
			// every session and then stored back on the button.
			boolean on = silenceButton.isSelected();
			for (CallMoreStateEntity e : callEntities) {
				if (e.getCallId() == -1)
					continue;
				Mtc.Mtc_SessSetMicMute(e.getCallId(), !on);												//设置麦克风静音
			}
			silenceButton.setSelected(!on);																//切换静音显示
			break;																						
		case R.id.button_call_more_voice_speaker :														//控制扬声器开启或关闭
			// Only the button state is flipped here; the worker thread started by
			// switchAudioOutput applies the change.
			boolean speakerOn = !speakerButton.isSelected();
			speakerButton.setSelected(speakerOn);
			switchAudioOutput();																		//启动子线程
			break;
		case R.id.button_call_more_voice_finish:														//结束
			showExitDialog(R.string.call_more_voice_exit_hint);												//显示退出确认对话框
			break;
		case R.id.button_call_more_voice_hold:															//移到后台
			// Sends the call to the background with the ongoing notification instead of ending it.
			moveToBackground(false);
		default:
			break;
		}	
	}

	@Override
	public void onAddVideoReq(int mtcSession) {
		//
	}

	@Override
	public void onTalking(int session) {
		CallMoreStateEntity entity = findEntityByCallId(session);		
		if (entity != null) {
			DebugLog.logInfo("CallMoreVoiceActivity", "正在与" + entity.getUserInfoEntity().getName() + "建立连接...");
			// Applies the entity's own silence flag to its speaker mute when the session starts
			// talking.
			Mtc.Mtc_SessSetSpkMute(session, entity.isSilence());
		}
	}

	@Override
	public void onReplaced(int mtcSession) {
		//
	}

	@Override
	public void onReplaceOk(int mtcSession) {
		//
	}

	@Override
	public void onReplaceFailed(int mtcSession) {
		//
	}

	@Override
	public void onHeld(int mtcSession) {
		//
	}

	@Override
	public void onUnHeld(int mtcSession) {
		//
	}

	@Override
	public void onReset() {
		//
	}

	@Override
	public void onHoldFailed(int session) {
		//
	}

	@Override
	public void onUnHoldFailed(int session) {
		//
	}

	@Override
	public void onAddVideoOk(int mtcSession) {
		//
	}

	@Override
	public void onAddVideoFailed(int mtcSession) {
		//
	}

	@Override
	public void onRmvVideoOk(int mtcSession) {
		//
	}

	@Override
	public void onRmvVideoFailed(int mtcSession) {
		//
	}

	@Override
	public void onHeadsetPlugged(boolean isPlugged) {
		DebugLog.logInfo("CallMoreVoiceActivity", "mtcHeadsetStateChanged：" + (isPlugged ? "插耳机" : "拔耳机"));
		// Headset changes re-run the output switch so audio follows the plugged state.
		switchAudioOutput();
	}
	
	@Override
	public void onTermed(int mtcSession, int dwStatCode) {
		CallMoreStateEntity entity = findEntityByCallId(mtcSession);
		if (entity != null) {																	// 当会话实体不为空
			UserInfoTable usersInfo = entity.getUserInfoEntity();
			if (usersInfo != null) {															// 当成员用户信息不为空
				// Default status 4 applies to codes that do not set one; codes 0, 3, 57884 and
				// 57877 give 5, 57867 gives 6, and 57880 and 57881 give 3.
				int status = 4;
				String def;
				switch (dwStatCode) {
				case 0:
					def = "通话结束!";
					status = 5;
					break;
				case 2:
					def = "通话结束!";
					break;
				case 3:
					// Cases 3 and 57884 have no break: each logs and falls through, ending with
					// status 5 in the 57877 branch.
					DebugLog.logInfo("CallMoreVoiceActivity", "EN_MTC_CALL_TERM_REASON_NOT_AVAILABLE");
				case 57884:
					DebugLog.logInfo("CallMoreVoiceActivity", "MTC_CALL_TERM_REPLACE");
				case 57877:
					DebugLog.logInfo("CallMoreVoiceActivity", "MTC_CALL_TERM_BYE");
					def = "通话结束!";
					status = 5;
					break;
				case 4:
					def = "取消呼叫!";
					break;
				case 5:
					def = "连接断线";
					break;
				case 57859:
					def = "暂时无法接通!";
					break;
				case 57860:
					def = "暂时无法接通";
					DebugLog.logInfo("CallMoreVoiceActivity", "对方不是麦克用户!");					//对方不是麦克用户
					break;
				case 57867:																		// 联系人离线
					status = 6;
					def = "对方未上线!";
					break;
				case 57868:																		// 不是对方好友
					DebugLog.logInfo("CallMoreVoiceActivity", "您不是对方好友：" + usersInfo.getName());
					def = "暂时无法接通!";
					break;
				case 57869:																		//在对方黑名单中
					DebugLog.logInfo("CallMoreVoiceActivity", "在对方黑名单中：" + usersInfo.getName());
					def = "暂时无法接通!";
					break;
				case 57878:
					def = "取消呼叫!";
					break;
				case 57879:																		// 对方无人接听
					def = "对方无人接听!";
					break;
				case 57880:																		// 拒绝接通
				case 57881:
					status = 3;
					def = "对方已拒绝!";
					break;
				default:
					def = "暂时无法接通!";
					break;
				}
				updateCallState(mtcSession, status);
				// The ended entity is handed to CallMoreHelper to record, after its state has been
				// updated.
				CallMoreHelper.getInstance(this).recordCall(this, entity, true);
				
				if(usersInfo != null) {
					sendCallStateMessage(usersInfo.getUid());
				}
				// Removal uses Integer.valueOf so the map removes by key; the activity finishes
				// when this was the last tracked session.
				this.callUsers.remove(Integer.valueOf(mtcSession));
				
				DebugLog.logInfo("CallMoreVoiceActivity", "通话结束：" + usersInfo.getName() + "__dwStatCode：" + dwStatCode + "--" + def);
				
				if (callUsers.size() == 0) {
					DebugLog.logInfo("CallMoreVoiceActivity", "多人语音结束 全部挂断！");
					finish();
				}
			}
		}
	}

	@Override
	public void onSipStateChanged(int state, int reason) {
		DebugLog.logInfo("CallMoreVoiceActivity", "mtcDelegateStateChanged：" + state);
		// On SIP state 4, every live session is passed to Mtc_SessPickUpX.
		if (state == 4) {
			for(CallMoreStateEntity e : callEntities) {											//遍历循环
				if (e.getCallId() == -1)
					continue;																//跳出本次循环，进入下一次
				Mtc.Mtc_SessPickUpX(e.getCallId());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		//锁屏时显示、点亮屏幕并保持常亮
		lp.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		
		window.setAttributes(lp);

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_called_voice_more);									//加载布局
		
		// Views are looked up before initCallEntities because setupMemberGrid and the banner code
		// need them.
		prepareData();
		findViews();
		initCallEntities();
		if (isFinishing()) {
			return;
		}
		// Grid, listeners, audio routing and dialing are set up in this order: the adapter must
		// exist before callbacks refresh it, and listeners must be in place before dialing.
		setupMemberGrid();
		registerCallListeners();
		switchAudioOutput();
		checkMembersAndConnect();
		registerHangUpReceiver();								
	}

	@Override
	protected void onDestroy() {
		stopAudio();										//停止音频语音
		// Cleared so isCallActive reports no call once the activity is being destroyed.
		connected = false;									//连接 为未连接
		// registerHangUpReceiver did not run when onCreate stopped early; unregistering a receiver
		// never registered throws.
		if (hangUpReceiver != null) {
			unregisterReceiver(hangUpReceiver);					//解除广播接收者
		}
		MessageManager.setMessageListener((SendStatusListener) null);
		if (notificationShown) {
			cancelNotification();
		}
		// Clears the shared friend list in CallMoreHelper.
		CallMoreHelper.getInstance(this).setFriends(null);
		SipConnectManager.removeListener(this);
		// The call callback is cleared only if it still points here, so a callback set later by
		// another screen stays in place.
		if (CallManager.getCallCallback() == this) {
			CallManager.setCallCallback(null);
		}
		CallManager.setInCalling(false);
		CallManager.setPendingFlag(false);
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves the call to the background instead of closing it, unless there are no
		// entities.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {									//监听返回按钮
			if (moveToBackground(true)) {
				return true;														//放置到后台
			}
		}
		return super.onKeyDown(keyCode, event);
	};
	
	@Override  
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reached when member selection reports success; the refreshed friend list decides the
		// full banner, and the selected users are dialed on a worker thread.
		if (intent.getBooleanExtra("ADD_MEMBER_SUCCESS", false)) {
			List<UserInfoTable> selected = CallMoreHelper.getInstance(this).getSelected();
			
			members = CallMoreHelper.getInstance(this).getFriends();
			
			if(members.size() == 31){
				connectText.setText(R.string.call_more_isFull);
				connectText.setTextColor(Color.RED);
				connectText.setVisibility(View.VISIBLE);
			}
			addMembers(selected);
			//发状态
			sendCallStateMessage("");
		}
	}
	
	@Override
	protected void onResume() {
		// Reset on every resume so leaving by home moves the call to the background again.
		leaveHintSuppressed = false;
		super.onResume();
		// Returning to the screen removes the ongoing notification.
		if (notificationShown) {
			cancelNotification();										//取消通知
		}
	}
	
	@Override
	protected void onUserLeaveHint() {
		// When suppressed, the leave hint is ignored and the super call is skipped.
		if (!leaveHintSuppressed) {
			DebugLog.logInfo("CallMoreVoiceActivity", "onUserLeaveHint");
			moveToBackground(false);
			super.onUserLeaveHint();
		}
	}

	@Override
	public boolean isCallActive() {
		// True from the first RTP connection until onDestroy.
		return connected;
	}
}
