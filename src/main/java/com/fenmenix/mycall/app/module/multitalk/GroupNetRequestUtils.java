/*
 * Fetches offline messages and user profiles from the server and renews the login session, each
 * through a posted HttpRequest2 whose ApiCallback acts on the result code. getOffLineMessage sends
 * the offline timestamp stored for the current phone; on a "200" reply it saves the reply's extend
 * value as the new timestamp and queues one HandleOfflineMessageTask per message on
 * AsyncTask.SERIAL_EXECUTOR. When the task for the entity flagged last finishes, every listener in
 * the static mListeners map is called. The static starttime, endtime and retryCount are shared by
 * all calls.
 */
package com.fenmenix.mycall.app.module.multitalk;

import android.content.Context;

import com.fenmenix.mycall.app.ContactsNotifier;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.DebugLogger;
import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.UserInfoDbUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.AutoLogonEntity;
import com.fenmenix.mycall.entity.NewOffLineMessageEntity;
import com.fenmenix.mycall.entity.NewOffLineMessageListEntity;
import com.fenmenix.mycall.entity.UserInfoListEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.AutoLogonApi;
import com.fenmenix.mycall.net.BaseParams;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.OfflineMsgListApi;
import com.fenmenix.mycall.net.RequestTask;
import com.fenmenix.mycall.net.UserSimpleInfoListApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupNetRequestUtils {
	public static final String ERROR_REQUESTGROUPPIC = "500";
	public static final String ERROR_NETWORK = "error_network";

	/**
	 * starttime is set when a batch starts being queued and endtime when the last entity's task
	 * finishes; only their difference is logged.
	 */
	static long starttime;
	static long endtime;
	/**
	 * Retries left for the offline-message request; being static, it is shared by overlapping
	 * fetches, and any success resets it to 5.
	 */
	static int retryCount = 5;

	public interface OnLoadOfflineCompleteListener {
		void onLoadComplete();
	}

	/**
	 * Keyed by tag, so each caller holds at most one listener and a second add with the same tag
	 * replaces the first; HashMap iteration fixes no order among listeners.
	 */
	public static HashMap<String, OnLoadOfflineCompleteListener> mListeners = new HashMap<String, OnLoadOfflineCompleteListener>();

	public static void addOnLoadOfflineCompleteListener(String tag, OnLoadOfflineCompleteListener l) {
		if (mListeners.containsKey(tag)) {
			mListeners.remove(tag);
		}
		mListeners.put(tag, l);
	}

	public static void removeOnLoadOfflineCompleteListener(String tag) {
		if (mListeners.containsKey(tag)) {
			mListeners.remove(tag);
		}
	}

	/** 获取离线消息 */
	public static void getOffLineMessage(final Context mContext) {
		getOffLineRunnable(mContext);
	}

	public static void requestGroupFriendInfo(final Context mContext, ArrayList<String> uids, String groupId) {
		requestFriendInfoRunnable(mContext, uids);
	}

	public static void requestFriendInfoRunnable(Context mContext, ArrayList<String> uids) {
		if (!IUtil.isNetworkAvailable(mContext)) {
			return;
		}

		// skip the request when only the current user is asked for
		if (uids.size() == 1 && uids.contains(MyCallApplication.getInstance().getMyUid()))
			return;

		HttpRequest2 request = new HttpRequest2();
		request.setRequestId(603);
		request.setUrl(UserSimpleInfoListApi.userSimpleInfoListUrl);
		request.setMethod("post");
		request.setParams(UserSimpleInfoListApi.buildUserSimpleInfoParams(mContext, uids));

		NetworkHelper.sendRequest(mContext, request, new ApiCallback() {
			@Override
			public void callBack(int resultCode, HttpRequest2 request, Object object) {
				// Code 0 carries a UserInfoListEntity, whose records are saved and contact
				// observers notified only when its code is "200" and the list is non-empty. Code 2
				// resends the same uids by calling this method again, which rechecks the network
				// first; other codes are dropped.
				if (resultCode == 0) {
					UserInfoListEntity entity = (UserInfoListEntity) object;
					if (entity.getCode().equals("200")) {
						if (entity.getDatas().size() > 0) {
							List<UserInfoTable> userinfolist = new ArrayList<UserInfoTable>();
							for (int i = 0; i < entity.getDatas().size(); i++) {
								UserInfoTable tempfriend = (UserInfoTable) entity.getDatas().get(i);
								userinfolist.add(tempfriend);
							}
							UserInfoDbUtil.saveUserInfoList(userinfolist);
							ContactsNotifier.notifyChange(MyCallApplication.getInstance());
						}
					}
				} else if (resultCode == 2) {
					requestFriendInfoRunnable(mContext, uids);
				}
			}
		});
	}

	/** 获取离线消息 */
	public static void getOffLineRunnable(final Context mContext) {
		if (IUtil.isNetworkAvailable(mContext)) {
			HttpRequest2 request = new HttpRequest2();
			request.setRequestId(506);
			request.setUrl(OfflineMsgListApi.offlineMsgListUrl);
			request.setMethod("post");
			// The timestamp sent is the one the callback below saved for this phone after the
			// previous successful fetch.
			request.setParams(OfflineMsgListApi.buildOfflineMsgParams(mContext,
					UserInfoPrefs.getOfflineTimestamp(mContext, UserInfoPrefs.getUserInfo(mContext).getPhone())));
			NetworkHelper.sendRequest(mContext, request, new ApiCallback() {
				@Override
				public void callBack(int resultCode, HttpRequest2 request, Object object) {
					if (resultCode == 0) {
						retryCount = 5;
						if (object != null) {
							NewOffLineMessageListEntity entity = (NewOffLineMessageListEntity) object;

							if (entity.getCode().equals("200")) {
								// The new timestamp is saved before the messages are handled, so a
								// later fetch starts from it even while tasks are still queued.
								UserInfoPrefs.setOfflineTimestamp(mContext, UserInfoPrefs.getUserInfo(mContext).getPhone(), entity.getExtend());
								dealWithOfflineMessage(entity);
							}
						}
					} else if (resultCode == 2 || resultCode == 1) {
						// Codes 1 and 2 retry through getOffLineMessage. Starting from 5, five
						// failures count it down to 4, 3, 2, 1 and 0 with a retry each; the sixth
						// failure finds 0, resets it to 5 and stops, so one fetch makes at most
						// six attempts.
						if (retryCount == 0) {
							retryCount = 5;
						} else {
							retryCount--;
							if (retryCount < 5 && retryCount >= 0) {

								try {
									getOffLineMessage(mContext);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			});
		}

	}

	/** 处理离线消息 */
	public static void dealWithOfflineMessage(NewOffLineMessageListEntity nomle) {
		starttime = System.currentTimeMillis();
		for (int i = 0; i < nomle.getDatas().size(); i++) {
			NewOffLineMessageEntity entity = (NewOffLineMessageEntity) nomle.getDatas().get(i);
			DebugLogger.log("devtag", "receive offline message" + entity.toString());
			// Only the final entity gets setLast(true), which lets its task notify listeners once
			// per batch. An empty list queues no task, so no listener is called.
			if (i == nomle.getDatas().size() - 1) {
				entity.setLast(true);
			}
			new HandleOfflineMessageTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, entity);
		}
	}

	/** 获取SESSIONID */

	public interface OnGetSessionCallBack {
		void getSessionComplete(boolean success);
	}

	/**
	 * Without network, back gets false at once. Otherwise an auto-logon request built from
	 * BaseParams plus the saved uid, phone and tokenid runs through RequestTask. Code 0 with a
	 * "200" reply saves the new tokenid and sessionid and gives true; another reply code gives
	 * false, and a null object gives no call. Code 2 repeats the whole method, network check
	 * included, and any other code gives false. back may be null.
	 */
	public static void getNewSessionId(final OnGetSessionCallBack back) {
		if (!IUtil.isNetworkAvailable(MyCallApplication.getInstance())) {
			if (back != null) {
				back.getSessionComplete(false);
			}

			return;
		} else {
			HttpRequest2 request_1 = new HttpRequest2();
			request_1.setRequestId(126);
			request_1.setUrl(AutoLogonApi.URL);
			request_1.setMethod("post");
			Map<String, Object> params = BaseParams.create(MyCallApplication.getInstance());
			params.put("uid", UserConfig.getUserInfo(MyCallApplication.getInstance()).getUid());
			params.put("phone", UserConfig.getUserInfo(MyCallApplication.getInstance()).getPhone());
			params.put("tokenid", UserConfig.getTokenId(MyCallApplication.getInstance()));
			request_1.setParams(params);
			new RequestTask(MyCallApplication.getInstance(), new ApiCallback() {
				@Override
				public void callBack(int resultCode, HttpRequest2 request, Object object) {
					DebugLogger.log("devtag", "GroupNetRequestUtils getNewSessionId resultCode is " + resultCode);
					if (resultCode == 0) {
						if (object != null) {
							AutoLogonEntity entity = (AutoLogonEntity) object;
							if (entity.getCode().equals("200")) {
								UserInfoPrefs.setTokenId(MyCallApplication.getInstance(), entity.getTokenid());
								UserInfoPrefs.setSessionId(MyCallApplication.getInstance(), entity.getSessionid());
								if (back != null) {
									back.getSessionComplete(true);
								}
							} else {
								if (back != null) {
									back.getSessionComplete(false);
								}
							}
						}

					} else if (resultCode == 2) {
						// 获取新的SessionId
						getNewSessionId(back);
					} else {
						if (back != null) {
							back.getSessionComplete(false);
						}
					}
				}
			}, request_1).execute();
		}
	}

	/**
	 * The entity is kept in a field during doInBackground so that onPostExecute can read its last
	 * flag once the work is done.
	 */
	public static class HandleOfflineMessageTask extends AsyncTask<NewOffLineMessageEntity, Void, Boolean> {
		private NewOffLineMessageEntity ntme;

		@Override
		protected Boolean doInBackground(NewOffLineMessageEntity... params) {
			ntme = params[0];

			DebugLogger.log("devtag", "doInBackground receive offline message, NewOffLineMessageEntity is " + ntme.toString());

			OffLineChatManager.dealWithItemOfflineMessage(ntme);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// Only the task for the last entity logs the time since dealWithOfflineMessage set
			// starttime and then calls every registered listener.
			if (ntme.isLast()) {
				endtime = System.currentTimeMillis();
				DebugLogger.log("devtag", "Deal offline message use time is " + (endtime - starttime));

				for (OnLoadOfflineCompleteListener l : mListeners.values()) {
					l.onLoadComplete();
				}
			}
		}

	}
}
