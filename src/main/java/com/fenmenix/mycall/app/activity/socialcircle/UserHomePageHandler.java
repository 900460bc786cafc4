/*
 * Applies all news-feed and background-picture updates to UserHomePageActivity on this handler's
 * thread, so results from requests and worker threads change the shared newsFeedList and list
 * views only here. Messages 1 to 4 fill the list from the local cache, the first page, newer data
 * and history. Messages 5 to 9 remove, add, replace or refresh single entries. Messages 51 to 53
 * drive the background-picture upload; BgPicUploadThread sends 51 and 53. List changes end in
 * afterListUpdate with a code, alongside pull-to-refresh label and state updates.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.NewsFeedListEntity;

import java.util.ArrayList;
import java.util.List;

class UserHomePageHandler extends Handler {
    final UserHomePageActivity activity;

    /**
     * The no-argument super() binds this handler to the creating thread's Looper, so it has to be
     * created on the UI thread for the view calls below to be legal.
     */
    UserHomePageHandler(UserHomePageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A what value with no case falls through and is silently ignored.
        switch (msg.what) {
            case 1: {// MSG_REFRESH_BY_LOCALCACHE，刷新本地缓存数据到界面
                if (SocialRequestManager.DEBUG) {
                    DebugLog.logDebug("UserHomePageActivity", "receiver MSG_REFRESH_BY_LOCALCACHE");
                }
                ArrayList<NewsFeedEntity> dataList = null;
                // A missing or non-list payload leaves dataList null, and the displayed list is
                // still cleared below.
                if (msg.obj != null && msg.obj instanceof List<?>) {
                    dataList = (ArrayList<NewsFeedEntity>) msg.obj;
                }
                // Loading the cache replaces the list entirely, clearing first and then copying.
                activity.newsFeedList.clear();
                if (dataList != null && dataList.size() > 0) {
                    activity.newsFeedList.addAll(dataList);
                }
                // afterListUpdate(1) runs even when the cache was empty, so an empty list is still
                // rendered.
                activity.afterListUpdate(1);
                // The label source is chosen in order: the last new-data request time if it is
                // positive, else the first entry's update time, else the one_day_before text.
                if (activity.socialCircleTime.getLastRequestNewDataTime() > 0) {
                    activity.pullRefreshListView.setLastUpdatedLabel(IUtil
                            .formatRelativeTime(activity,
                                    activity.socialCircleTime.getLastRequestNewDataTime()));
                } else {
                    if (activity.newsFeedList.size() > 0) {
                        activity.pullRefreshListView.setLastUpdatedLabel(IUtil
                                .formatRelativeTime(activity,
                                        activity.newsFeedList.get(0).getUpdateTime()));
                    } else {
                        activity.pullRefreshListView.setLastUpdatedLabel(activity
                                .getString(R.string.one_day_before));
                    }
                }
                // After the cached data is shown, the pull view is asked to start refreshing 500
                // ms later.
                activity.pullRefreshListView.startRefreshDelayed(true, 500);
                break;
            }
            case 2: {// MSG_REFRESH_BY_FIRSTPAGE
                if (SocialRequestManager.DEBUG) {
                    DebugLog.logDebug("UserHomePageActivity", "receiver MSG_REFRESH_BY_FIRSTPAGE");
                }
                // The label uses the request time stored so far; saveSocialCircleTimeAfterNewData
                // runs only further down.
                activity.pullRefreshListView.setLastUpdatedLabel(IUtil.formatRelativeTime(
                        activity, activity.socialCircleTime.getLastRequestNewDataTime()));
                activity.pullRefreshListView.onRefreshComplete();
                // Every first-page result re-enables load-more, whatever its content.
                activity.pullRefreshListView.setHasMoreData(true);

                NewsFeedListEntity listEntity = null;
                if (msg.obj != null && msg.obj instanceof NewsFeedListEntity) {
                    listEntity = (NewsFeedListEntity) msg.obj;
                }
                ArrayList<NewsFeedEntity> newsFeedList = null;
                if (listEntity != null) {
                    newsFeedList = listEntity.getNewsFeedList();
                }

                // Time bookkeeping runs even when the page list is null or empty.
                activity.saveSocialCircleTimeAfterNewData(newsFeedList);

                // Only a non-empty page calls removeEntriesWithoutMsgId and appends; an empty page
                // leaves the current list as it is, yet afterListUpdate(2) still runs.
                if (newsFeedList != null && newsFeedList.size() > 0) {
                    activity.removeEntriesWithoutMsgId();
                    activity.newsFeedList.addAll(newsFeedList);
                }
                activity.afterListUpdate(2);
                break;
            }
            case 3: {// MSG_REFRESH_BY_NEWDATA
                if (SocialRequestManager.DEBUG) {
                    DebugLog.logDebug("UserHomePageActivity", "receiver MSG_REFRESH_BY_NEWDATA");
                }
                activity.pullRefreshListView.setLastUpdatedLabel(IUtil.formatRelativeTime(
                        activity, activity.socialCircleTime.getLastRequestNewDataTime()));
                activity.pullRefreshListView.onRefreshComplete();
                activity.pullRefreshListView.setHasMoreData(true);

                // A null or wrongly typed payload skips every change and save below, although the
                // refresh indicator has already been stopped.
                NewsFeedListEntity listEntity = null;
                if (msg.obj != null && msg.obj instanceof NewsFeedListEntity) {
                    listEntity = (NewsFeedListEntity) msg.obj;
                }
                ArrayList<NewsFeedEntity> newsFeedList = null;
                if (listEntity != null) {
                    newsFeedList = listEntity.getNewsFeedList();
                    boolean clearLocalCache = listEntity.isClearLocalCache();
                    ArrayList<String> delList = listEntity.getDelList();
                    boolean updateUI = false;
                    // clearLocalCache takes precedence: when it is set, delList is not applied at
                    // all.
                    if (clearLocalCache) {
                        activity.removeEntriesWithoutMsgId();
                        updateUI = true;
                    } else if (delList != null && delList.size() > 0) {
                        activity.deleteDisplayListByMsgIds(delList);
                        updateUI = true;
                    }
                    // New entries go through insertOrUpdateDisplayListByNewData2 whether or not a
                    // clear or deletion happened first.
                    if (newsFeedList != null && newsFeedList.size() > 0) {
                        activity.insertOrUpdateDisplayListByNewData2(newsFeedList);
                        updateUI = true;
                    }

                    // Times are saved with the clear flag even when nothing changed; the UI is
                    // refreshed only if a removal or insert ran.
                    activity.saveSocialCircleTimeAfterRequest(newsFeedList, clearLocalCache);

                    if (updateUI) {
                        activity.afterListUpdate(3);
                    }
                }
                break;
            }
            case 4: {// MSG_REFRESH_BY_HISTORY
                // 根据历史数据刷新UI
                if (SocialRequestManager.DEBUG) {
                    DebugLog.logDebug("UserHomePageActivity", "receiver MSG_REFRESH_BY_HISTORY");
                }
                // Load-more is ended before anything else, even when the payload is null.
                activity.pullRefreshListView.onLoadMoreComplete();

                NewsFeedListEntity listEntity = null;
                if (msg.obj != null && msg.obj instanceof NewsFeedListEntity) {
                    listEntity = (NewsFeedListEntity) msg.obj;
                }
                ArrayList<NewsFeedEntity> newsFeedList = null;
                if (listEntity != null) {
                    newsFeedList = listEntity.getNewsFeedList();
                    ArrayList<String> delList = listEntity.getDelList();
                    boolean updateUI = false;

                    // History timing is saved before deletions and appends are applied.
                    activity.saveSocialCircleTimeAfterHistory(newsFeedList);

                    if (delList != null && delList.size() > 0) {
                        activity.deleteDisplayListByMsgIds(delList);
                        updateUI = true;
                    }
                    if (newsFeedList != null && newsFeedList.size() > 0) {
                        activity.appendDisplayListByHistoryData2(newsFeedList);
                        updateUI = true;
                        // A non-empty history page keeps load-more enabled so the next pull-up can
                        // fetch older entries.
                        activity.pullRefreshListView.setHasMoreData(true);
                    } else {
                        // An empty page with status "200" turns load-more off; an empty page with
                        // another or empty status leaves load-more as it was.
                        if (!TextUtils.isEmpty(listEntity.getCode())
                                && listEntity.getCode().equalsIgnoreCase("200")) {
                            activity.pullRefreshListView.setHasMoreData(false);
                        }
                    }
                    if (updateUI) {
                        activity.afterListUpdate(4);
                    }
                }

                break;
            }
            case 5: {// MSG_REFRESH_BY_DELETE_NEWSFEED
                if (SocialRequestManager.DEBUG) {
                    DebugLog.logDebug("UserHomePageActivity",
                            "receiver MSG_REFRESH_BY_DELETE_NEWSFEED");
                }
                NewsFeedEntity entity = null;
                // pos stays -1 unless the payload is a NewsFeedEntity, and only then is arg1 read
                // and passed along to removeExistingNewsFeed.
                int pos = -1;
                if (msg.obj != null && msg.obj instanceof NewsFeedEntity) {
                    entity = (NewsFeedEntity) msg.obj;
                    pos = msg.arg1;
                }
                boolean dataChanged = false;
                if (entity != null) {
                    dataChanged = activity.removeExistingNewsFeed(entity, pos);
                }
                // The list is redrawn only when removeExistingNewsFeed reports a change.
                if (dataChanged) {
                    activity.afterListUpdate(5);
                }

                break;
            }
            case 6: {// MSG_REFRESH_BY_ADD_NEWSFEED
                if (SocialRequestManager.DEBUG) {
                    DebugLog.logDebug("UserHomePageActivity",
                            "receiver MSG_REFRESH_BY_ADD_NEWSFEED");
                }
                NewsFeedEntity entity = null;
                if (msg.obj != null && msg.obj instanceof NewsFeedEntity) {
                    entity = (NewsFeedEntity) msg.obj;
                }
                if (entity != null) {
                    // An entity that does not replace an existing one is inserted at the top, so a
                    // non-null add always redraws.
                    if (!activity.replaceExistingNewsFeed(entity)) {
                        activity.newsFeedList.add(0, entity);
                    }
                    activity.afterListUpdate(6);
                }
                break;
            }
            case 7: {// MSG_REFRESH_BY_UPDATE_NEWSFEED
                if (SocialRequestManager.DEBUG) {
                    DebugLog.logDebug("UserHomePageActivity",
                            "receiver MSG_REFRESH_BY_UPDATE_NEWSFEED");
                }
                NewsFeedEntity entity = null;
                if (msg.obj != null && msg.obj instanceof NewsFeedEntity) {
                    entity = (NewsFeedEntity) msg.obj;
                }
                boolean dataChanged = false;

                // An update must carry a msg id or msg tag to be matched. Unmatched entities are
                // dropped and, unlike message 6, never inserted.
                if (entity != null && (entity.hasMsgId() || entity.hasMsgTag())) {
                    if (activity.replaceExistingNewsFeed(entity)) {
                        dataChanged = true;
                    }
                }
                if (dataChanged) {
                    activity.afterListUpdate(7);
                }
                break;
            }

            case 8: {// MSG_REFRESH_BY_UPDATE_NEWSFEED_PRAISE
                // Unlike most cases, this log line is not gated by SocialRequestManager.DEBUG.
                DebugLog.logDebug("UserHomePageActivity",
                        "receiver MSG_REFRESH_BY_UPDATE_NEWSFEED_PRAISE");
                String msgId = null;
                if (msg.obj != null && msg.obj instanceof String) {
                    msgId = (String) msg.obj;
                }
                if (!TextUtils.isEmpty(msgId)) {
                    // The flags select praise here and comments in message 9; both reuse
                    // afterListUpdate code 7, as message 7 does.
                    boolean dataChanged = activity.refreshPraiseAndCommentsById(msgId, true, false);
                    if (dataChanged) {
                        activity.afterListUpdate(7);
                    }
                }
                break;
            }
            case 9: {// MSG_REFRESH_BY_UPDATE_NEWSFEED_COMMENT
                DebugLog.logDebug("UserHomePageActivity",
                        "receiver MSG_REFRESH_BY_UPDATE_NEWSFEED_COMMENT");
                String msgId = null;
                if (msg.obj != null && msg.obj instanceof String) {
                    msgId = (String) msg.obj;
                }
                if (!TextUtils.isEmpty(msgId)) {
                    // Same path as message 8, with the flags swapped so that only comments are
                    // refreshed.
                    boolean dataChanged = activity.refreshPraiseAndCommentsById(msgId, false, true);
                    if (dataChanged) {
                        activity.afterListUpdate(7);
                    }
                }
                break;
            }

            case 51: {// MSG_REQUEST_UPLOADBGPIC
                if (SocialRequestManager.DEBUG) {
                    DebugLog.logDebug("UserHomePageActivity",
                            "receiver MSG_REQUEST_UPLOADBGPIC");
                }
                // The payload is cast without a type check; a null path skips the upload, and
                // false is passed where BgPicDialogListener passes true.
                String filePath = (String) msg.obj;
                if (filePath != null) {
                    activity.getContactManager().uploadBigPic(filePath, false);
                }
                break;
            }
            case 52: {// 重新读取用户信息并显示背景图
                // Re-reads userInfo from UserInfoPrefs and stores it on the activity, then loads
                // its background picture into headerBigPic using big-picture options.
                activity.userInfo = UserInfoPrefs.getUserInfo(activity);
                activity.loadImageInto(activity.headerBigPic,
                         activity.userInfo.getBgPicImg(), IUtil.createBigPicOptions(false));
                break;
            }
            case 53: {// MSG_UPDATE_BIGPIC_FAILED
                if (SocialRequestManager.DEBUG) {
                    DebugLog.logDebug("UserHomePageActivity",
                            "receiver MSG_UPDATE_BIGPIC_FAILED");
                }
                // The same file-not-found toast is shown for every 53, whichever failure path in
                // BgPicUploadThread sent it.
                Toast.makeText(activity.getApplicationContext(),
                        R.string.tips_upload_bgpic_failed_filenotfound, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
        }
    }
}
