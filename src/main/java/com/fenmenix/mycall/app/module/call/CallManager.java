/*
 * Static coordinator for starting one-to-one and group calls and for tracking whether a call is in
 * progress. init must run first: it stores the context, listens for phone call state, and
 * registers this class and a CallEventDispatcher with the call library's callbacks. Start requests
 * pass through canStartCall, and one-to-one calls also pass runWithNetworkCheck, before a call or
 * selector activity opens. setInCalling(true) marks the call and wakes each ReadyListener. The
 * missed-call log callback stores a record and increments a counter in the user's database.
 */
package com.fenmenix.mycall.app.module.call;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.CallMoreSelectorActivity;
import com.fenmenix.mycall.app.activity.CallSelectorActivity;
import com.fenmenix.mycall.app.activity.CallVideoActivity;
import com.fenmenix.mycall.app.activity.CallVoiceActivity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallRecordEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.zenrimex.lemon.callback.MtcCallCb;
import com.zenrimex.lemon.callback.MtcLogCb;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances exist only as the log callback registered in init; all other state and behaviour is
 * static.
 */
public class CallManager implements MtcLogCb.LogsCallback {
	private static TelephonyManager telephonyManager;
	private static PhoneCallStateListener phoneStateListener;
	/**
	 * Created lazily by addListener; it may hold the same listener more than once.
	 */
	private static List<ReadyListener> listeners;
	private static CallStateListener randomCallback;
	private static CallStateListener callCallback;
	static boolean pendingCall = false;
	/**
	 * True from setInCalling(true) until setInCalling(false); while true, canStartCall refuses new
	 * calls.
	 */
	static boolean inCalling = false;
	static boolean pendingFlag = false;
	static boolean ready = false;
	/**
	 * Set by init. getUserInfoByUid2 and the missed-call callback both dereference it, so both
	 * need init to have run.
	 */
	static Context appContext;
	/**
	 * Reset to -1 each time setInCalling(false) runs.
	 */
	static int callId = -1;

	public static CallStateListener getCallCallback() {
		return callCallback;
	}

	/**
	 * Checks ContactSimpleCache first. On a miss it opens the logged-in user's database and copies
	 * the stored contact's fields into a new entity. It returns null when there is no logged-in
	 * user, no stored row for uid, or any exception, which is only logged. An entity built from
	 * the database is not put into the cache here.
	 */
	public static UserSimpleteInfoEntity getUserInfoByUid2(String uid) {
		UserSimpleteInfoEntity userInfo = ContactSimpleCache
				.getContact(uid);
		if (userInfo == null) {
			try {
				UserInfoTable userInfoTable = UserInfoPrefs
						.getUserInfo(appContext);
				if (userInfoTable != null) {
					DbHelper.getInstance().openUserDb(
							userInfoTable.getUid());
					UserInfoTable contactInfoTable = DbHelper
							.getInstance().getUserDb()
							.findById(UserInfoTable.class, uid);
					if (contactInfoTable != null) {
						userInfo = new UserSimpleteInfoEntity();
						userInfo.setUid(contactInfoTable.getUid());
						userInfo.setName(contactInfoTable.getName());
						userInfo.setPhone(contactInfoTable.getPhone());
						userInfo.setSignatrue(contactInfoTable
								.getSignatrue());
						userInfo.setBgPic(contactInfoTable.getBgPic());
						userInfo.setMyFriend(contactInfoTable
								.isMyFriend());
						userInfo.setHeadPicObjJson(contactInfoTable
								.getHeadPicObjJson());
						userInfo.setHeadPicObj(contactInfoTable
								.getHeadPicObj());
						userInfo.setFriendMark(contactInfoTable.getFriendMark());
					}
				}

			} catch (DbException ex) {
				DebugLog.logInfo("JHCallManager",
						"getUserInfoByUid():" + Log.getStackTraceString(ex));
			}catch (Exception e) {
				DebugLog.logInfo("JHCallManager",
						"getUserInfoByUid():" + Log.getStackTraceString(e));
			}
		}
		return userInfo;
	}

	public static void openMoreSelector(Context context) {
		if (canStartCall(context)) {
			// The cast below needs context to be a BaseActivity; any other Context throws
			// ClassCastException.
			Intent intent = new Intent(context, CallMoreSelectorActivity.class);
			// Passes 31 as member_count, the same value startGroupCall uses through
			// GroupSelectorAction.
			intent.putExtra("member_count", 31);
			((BaseActivity) context).startActivityWithAnim(intent,
					R.anim.anim_bottom_in, R.anim.anim_alpha_out);
		}
	}

	/**
	 * Runs callback only after a network check. With no network it shows a toast and never runs
	 * it. On a non-Wi-Fi connection it asks first and runs it only when OK is pressed. On Wi-Fi it
	 * runs it at once. A null callback is skipped.
	 */
	public static void runWithNetworkCheck(Context context,
			CompleteListener callback) {
		if (IUtil.isNetworkAvailable(context)) {
			if (!IUtil.isWifiConnected(context)) {
				AlertDialog.Builder builder = IUtil
						.createAlertDialogBuilder(context);
				builder.setTitle(R.string.sweet_hint);
				builder.setMessage(R.string.call_traffic_hint_msg);
				builder.setNegativeButton(R.string.base_cancel,
						new DismissClickListener());
				builder.setPositiveButton(R.string.base_ok,
						new CallbackClickListener(callback));
				builder.create();
				builder.show();
			} else if (callback != null) {
				callback.onComplete();
			}
		} else {
			Toast.makeText(context, R.string.call_please_open_network,
					Toast.LENGTH_SHORT).show();
		}
	}

	public static void startGroupCall(Context context, String groupUid) {
		if (canStartCall(context)) {
			CallMoreHelper.getInstance(context).startSelector(context,
					groupUid, 31, false, new GroupSelectorAction(context));
		}
	}

	/**
	 * Unlike startGroupCall, this opens the selector without canStartCall, so it still works while
	 * inCalling is set; memberCount passes through to ContinueGroupSelectorAction.
	 */
	public static void startContinueGroupCall(Context context, String groupUid,
			int memberCount) {
		CallMoreHelper.getInstance(context).startSelector(context, groupUid,
				31, false, new ContinueGroupSelectorAction(context, memberCount));
	}

	/**
	 * Defers to VoiceCallAction, which repeats the checks of launchVoiceCall once the network
	 * check passes.
	 */
	public static void startVoiceCall(Context context, String username,
			String uid) {
		runWithNetworkCheck(context, new VoiceCallAction(context, uid,
				username));
	}

	/**
	 * cancelled short-circuits before canStartCall, so a cancelled request shows no toast.
	 * inCalling is set, and listeners are notified, before the activity starts. An empty uid shows
	 * a toast and leaves state unchanged.
	 */
	static void launchVoiceCall(Context context, String username, String uid,
			boolean cancelled) {
		if (!cancelled && canStartCall(context)) {
			if (TextUtils.isEmpty(uid)) {
				Toast.makeText(context, R.string.call_cannot_callout,
						Toast.LENGTH_SHORT).show();
			} else {
				CallManager.setInCalling(true);
				Intent intent = new Intent(context, CallVoiceActivity.class);
				intent.putExtra("number", uid);
				intent.putExtra("user_name", username);
				((BaseActivity) context).startActivityWithAnim(intent,
						R.anim.anim_bottom_in, R.anim.anim_alpha_out);
			}
		}
	}

	/**
	 * No duplicate check is made: a listener added twice is called twice by notifyListeners.
	 */
	public static void addListener(ReadyListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<ReadyListener>();
		}
		listeners.add(listener);
	}

	public static void setCallCallback(CallStateListener callCallback) {
		CallManager.callCallback = callCallback;
	}

	/**
	 * false clears callId back to -1. true notifies every ReadyListener on each call, even if
	 * inCalling was already true.
	 */
	public static void setInCalling(boolean calling) {
		inCalling = calling;
		if (!inCalling) {
			callId = -1;//设置通话id，
		} else {
			notifyListeners();
		}
		DebugLog.logInfo("JHCallManager", "isInCalling:" + inCalling);
	}

	public static CallStateListener getRandomCallback() {
		DebugLog.logInfo("JHCallManager",
				"getRandomCallback mWeakRandomCallback == null?"
						+ (randomCallback == null));
		return randomCallback;
	}

	public static void openVideoMoreSelector(Context context) {
		if (canStartCall(context)) {
			Intent intent = new Intent(context, CallMoreSelectorActivity.class);
			intent.putExtra("is_video", true);
			intent.putExtra("member_count", 3);
			((BaseActivity) context).startActivityWithAnim(intent,
					R.anim.anim_bottom_in, R.anim.anim_alpha_out);
		}
	}

	public static void startVideoGroupCall(Context context, String groupUid) {
		if (canStartCall(context)) {
			CallMoreHelper.getInstance(context).startSelector(context,
					groupUid, 3, true, new VideoGroupSelectorAction(context));
		}
	}

	public static void startVideoCall(Context context, String userName,
			String uid) {
		runWithNetworkCheck(context,
				new VideoCallAction(context, uid, userName));
	}

	static void launchVideoCall(Context context, String username, String uid,
			boolean cancelled) {
		if (!cancelled && canStartCall(context)) {
			if (TextUtils.isEmpty(uid)) {
				Toast.makeText(context, R.string.call_cannot_callout,
						Toast.LENGTH_SHORT).show();
			} else {
				CallManager.setInCalling(true);
				Intent intent = new Intent(context, CallVideoActivity.class);
				intent.putExtra("number", uid);
				intent.putExtra("user_name", username);
				((BaseActivity) context).startActivityWithAnim(intent,
						R.anim.anim_bottom_in, R.anim.anim_alpha_out);
			}
		}
	}

	/**
	 * List.remove drops a single occurrence, so a listener added twice stays registered once.
	 */
	public static void removeListener(ReadyListener listener) {
		if (listeners != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public static void setRandomCallback(CallStateListener randomCallback) {
		CallManager.randomCallback = randomCallback;
		DebugLog.logInfo("JHCallManager",
				"setRandomCallback mWeakRandomCallback == null?"
						+ (CallManager.randomCallback == null));
	}

	public static void setPendingFlag(boolean flag) {
		CallManager.pendingFlag = flag;
	}

	public static void openSelector(Context context) {
		if (canStartCall(context)) {
			Intent intent = new Intent(context, CallSelectorActivity.class);
			((BaseActivity) context).startActivityWithAnim(intent,
					R.anim.anim_bottom_in, R.anim.anim_alpha_out);
		}
	}

	/**
	 * True while either flag is set; canStartCall itself checks only inCalling.
	 */
	public static boolean isCalling() {
		return inCalling || pendingCall;
	}

	public static void openVideoSelector(Context context) {
		if (canStartCall(context)) {
			Intent intent = new Intent(context, CallSelectorActivity.class);
			intent.putExtra("is_video", true);
			((BaseActivity) context).startActivityWithAnim(intent,
					R.anim.anim_bottom_in, R.anim.anim_alpha_out);
		}
	}

	public static boolean isCallConnected() {
		return SipConnectManager.getState() == 4;
	}

	/**
	 * Stores context for later database and resource lookups, then hooks telephony call-state
	 * changes and the call library's log and call callbacks.
	 */
	public static void init(Context context) {
		appContext = context;
		CallManager.phoneStateListener = new PhoneCallStateListener();
		CallManager.telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(CallManager.phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		new MtcLogCb();
		MtcLogCb.registerCallback(new CallManager());
		MtcCallCb.setCallback(new CallEventDispatcher());
	}

	/**
	 * Returns false together with a toast giving the reason. When not logged in, the reason is
	 * picked in order: unsupported CPU, then no network, else still connecting. When logged in,
	 * only inCalling blocks, so a logged-in state with inCalling false returns true and shows
	 * nothing.
	 */
	static boolean canStartCall(Context context) {
		boolean can = true;
		if (!SipConnectManager.isLoggedInState()) {
			can = false;
			if (!LoginHelper.isArmeabiV7()) {
				DebugLog.logInfo("JHCallManager", "此手机不支持麦克音视频通话!");
				Toast.makeText(context, R.string.call_no_support_hint,
						Toast.LENGTH_SHORT).show();
			} else if (!IUtil.isNetworkAvailable(context)) {
				Toast.makeText(context, R.string.system_tips_network_none,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.call_connecting_try_later,
						Toast.LENGTH_SHORT).show();
			}
		} else if (inCalling) {
			can = false;
			Toast.makeText(context, R.string.call_is_talking,
					Toast.LENGTH_SHORT).show();
		}
		return can;
	}

	/**
	 * Iterates by index and reads size() on each pass, so a listener added during onReady is also
	 * called in the same pass.
	 */
	static void notifyListeners() {
		if (listeners != null && listeners.size() > 0) {
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onReady();
			}
		}
	}

	@Override
	public void Mtc_LogCbAllErased() {
	}

	@Override
	public void Mtc_LogCbLoadFailed(int reason) {
	}

	@Override
	public void Mtc_LogCbLoadOk() {
	}

	@Override
	public void Mtc_LogCbLoading(int loaded, int waiting) {
	}

	/**
	 * Records a missed incoming call. Type 2 marks it as voice, type 4 as not voice, and any other
	 * type leaves the entity's default. time is scaled in long arithmetic, so 1700 becomes
	 * 1700000. After the record is saved, the counter row with id 6 is loaded, or created with tag
	 * 6, and incremented by one.
	 */
	@Override
	public void Mtc_LogCbMissCall(int type, int time, String pcPhone) {
		DebugLog.logInfo("JHCallManager", "Mtc_LogCbMissCall: iType|" + type
				+ " iTime|" + time + " pcPhone|" + pcPhone);
		CallRecordEntity record = new CallRecordEntity();
		record.setMissed(true);
		if (type == 2) {
			record.setVoice(true);
		} else if (type == 4) {
			record.setVoice(false);
		}
		record.setTime(time * 1000L);
		record.setOutGoing(false);
		record.setCallStateText(appContext.getResources().getString(
				R.string.call_record_missed));
		record.setUid(pcPhone);
		try {
			DbHelper.getInstance().getUserDb().save(record);
			TabCountTable countTable = DbHelper
					.getInstance()
					.getUserDb()
					.findById(TabCountTable.class,
							Integer.valueOf(6));
			if (countTable == null) {
				countTable = new TabCountTable();
				countTable.setTag(6);
			}
			countTable.setCount(countTable.getCount() + 1);
			DbHelper.getInstance().getUserDb().saveOrUpdate((countTable));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
