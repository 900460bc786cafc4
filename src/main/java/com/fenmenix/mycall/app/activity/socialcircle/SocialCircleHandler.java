/*
 * Receives messages identified by their what code and applies the carried data to
 * SocialCircleActivity's shared state: newsFeedList, headerTips, the pull-to-refresh list and the
 * header images. Codes 1 to 10 rebuild or patch the feed list and usually end with
 * refreshListView. Codes 40 to 42 maintain headerTips, where index 0 may hold a nested List
 * followed by feed entities. Codes 50 to 53 and 60 handle pictures and toasts. All of this mutates
 * activity fields directly, so messages must be handled on the thread that owns those views.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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

/**
 * Built with the no-Looper Handler constructor, so it handles messages on the Looper of the thread
 * that creates it.
 */
class SocialCircleHandler extends Handler{

	final SocialCircleActivity activity;
	
	SocialCircleHandler(SocialCircleActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Codes not listed here are ignored.
		switch(msg.what){
		case 1:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_LOCALCACHE");

			ArrayList<NewsFeedEntity> objList = null;
			// Case 1 loads a locally cached list; a non-List obj leaves objList null, so the feed
			// list ends up empty.
			if(msg.obj != null && msg.obj instanceof List){
				objList = (ArrayList<NewsFeedEntity>)msg.obj;
			}
			
			//首页数据清空
			activity.newsFeedList.clear();
			if(objList != null && objList.size() > 0){
				activity.newsFeedList.addAll(objList);
			}
			//首页刷新
			activity.refreshListView(1);

			//刷新列表头部
			if(activity.socialCircleTime.getLastRequestNewDataTime() > 0){
				// Label priority: the last new-data request time if positive, else the update time
				// of the first feed, else a fixed label.
				activity.pullToRefreshListView.setLastUpdatedLabel(IUtil.formatRelativeTime(activity, activity.socialCircleTime.getLastRequestNewDataTime()));
			}else{
				if(activity.newsFeedList.size() > 0){
					activity.pullToRefreshListView.setLastUpdatedLabel(IUtil.formatRelativeTime(activity, activity.newsFeedList.get(0).getUpdateTime()));
				}else{
					activity.pullToRefreshListView.setLastUpdatedLabel("一天以前");
				}
			}
			// Starts a pull-down refresh once the cached list has been displayed.
			activity.pullToRefreshListView.doPullRefreshing(true, 500);
		}
		break;
		case 2:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_FIRSTPAGE");
			
			//刷新列表
			activity.pullToRefreshListView.setLastUpdatedLabel(IUtil.formatRelativeTime(activity, activity.socialCircleTime.getLastRequestNewDataTime()));
			// Case 2 ends the pull-down animation and re-enables load-more before applying the
			// first page.
			activity.pullToRefreshListView.onPullDownRefreshComplete();
			//重置加载更多事件，使之生效
			activity.pullToRefreshListView.setHasMoreData(true);
			
			//获取数据
			NewsFeedListEntity newsFeedListEntity = null;
			ArrayList<NewsFeedEntity> newsFeedList = null;
			if(msg.obj != null && msg.obj instanceof NewsFeedListEntity){
				newsFeedListEntity = (NewsFeedListEntity)msg.obj;
			}
			if(newsFeedListEntity != null){
				newsFeedList = newsFeedListEntity.getNewsFeedList();
			}
			
			//更新同步时间
			activity.updateNewDataTimes(newsFeedList);
			
			//刷新首页数据, 屏幕显示第一页
			if(newsFeedList != null && newsFeedList.size() > 0){
				// An empty or missing page keeps the current list instead of clearing it, but
				// updateNewDataTimes and refreshListView(2) still run.
				activity.newsFeedList.clear();
				activity.newsFeedList.addAll(newsFeedList);
			}
			activity.refreshListView(2);
		}
		break;
		case 3:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_NEWDATA");
			activity.pullToRefreshListView.setLastUpdatedLabel(IUtil.formatRelativeTime(activity, activity.socialCircleTime.getLastRequestNewDataTime()));
			// Case 3 applies an incremental update of new data.
			activity.pullToRefreshListView.onPullDownRefreshComplete();
			//重置加载更多事件，使之生效
			activity.pullToRefreshListView.setHasMoreData(true);
			
			NewsFeedListEntity newsFeedListEntity = null;
			if(msg.obj != null && msg.obj instanceof NewsFeedListEntity){
				newsFeedListEntity = (NewsFeedListEntity)msg.obj;
			}
			if(newsFeedListEntity != null ){
				ArrayList<NewsFeedEntity> newsFeedList = newsFeedListEntity.getNewsFeedList();
				boolean clearLocalCache = newsFeedListEntity.isClearLocalCache();
				ArrayList<String> delList = newsFeedListEntity.getDelList();
				
				boolean isRefresh = false;
				// clearLocalCache takes precedence; when it is set, delList is skipped because the
				// whole list is dropped anyway.
				if(clearLocalCache){//清空本地主页
					activity.newsFeedList.clear();
					isRefresh = true;
				}else if(delList != null && delList.size() > 0){//存在被删除的新鲜事列表
					activity.deleteFeedsByMsgId(delList);
					isRefresh = true;
				}
				// New items are merged by insertOrUpdateDisplayList rather than replacing the
				// list. For example, two deleted ids and an empty page apply the deletes, update
				// the times and refresh once.
				if(newsFeedList != null && newsFeedList.size() > 0){
					activity.insertOrUpdateDisplayList(newsFeedList);
					isRefresh = true;
				}
				//更新时间
				activity.updateSyncTimes(newsFeedList, clearLocalCache);
				// Refreshes only when something changed; updateSyncTimes runs either way.
				if(isRefresh){
					activity.refreshListView(3);
				}
			}	
		}
		break;
		case 4:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_HISTORY");	
			// Case 4 appends a page of history loaded on pull-up.
			activity.pullToRefreshListView.onPullUpRefreshComplete();
			
			NewsFeedListEntity newsFeedListEntity = null;
			if(msg.obj != null && msg.obj instanceof NewsFeedListEntity){
				newsFeedListEntity = (NewsFeedListEntity)msg.obj;
			}
			if(newsFeedListEntity != null){
				ArrayList<NewsFeedEntity> newsFeedList = newsFeedListEntity.getNewsFeedList();
				ArrayList<String> delList = newsFeedListEntity.getDelList();
				
				//更新同步时间
				activity.updateHistoryTimes(newsFeedList);
				
				boolean isRefresh = false;
				if(delList != null && delList.size() > 0){
					activity.deleteFeedsByMsgId(delList);
					isRefresh = true;
				}
				if(newsFeedList != null && newsFeedList.size() > 0){
					activity.appendHistoryFeeds(newsFeedList);
					//重置加载更多事件，使之生效
					activity.pullToRefreshListView.setHasMoreData(true);
					isRefresh = true;
				}else{
					// An empty page marks the end of history only when the code is "200"; with
					// another or missing code, the load-more state is left unchanged.
					if(!TextUtils.isEmpty(newsFeedListEntity.getCode()) && newsFeedListEntity.getCode().equalsIgnoreCase("200")){
						activity.pullToRefreshListView.setHasMoreData(false);
					}
				}
				
				if(isRefresh){
					activity.refreshListView(4);
				}
			}
		}
		break;
		case 5:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_HISTORY_FROM_LOCAL");
			ArrayList<NewsFeedEntity> objList = null;
			// Case 5 handles history read locally. A non-empty page is appended and ends the
			// pull-up animation; an empty page falls back to loadHistoryData without ending it.
			if(msg.obj != null){
				objList = (ArrayList<NewsFeedEntity>)msg.obj;
			}
			if(objList != null && objList.size() > 0){
				activity.pullToRefreshListView.onPullUpRefreshComplete();
				
				ArrayList<NewsFeedEntity> newsFeedList = (ArrayList<NewsFeedEntity>)objList;
				
				//刷新列表
				activity.appendHistoryFeeds(newsFeedList);
				//重置加载更多事件，使之生效
				activity.pullToRefreshListView.setHasMoreData(true);
				activity.refreshListView(5);
			}else{
				activity.loadHistoryData();
			}
		}
		break;
		case 6:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_DELETE_NEWSFEED");
			NewsFeedEntity newsFeedEntity = null;
			// position is read from arg1 only when obj is a NewsFeedEntity; otherwise it stays -1.
			int position = -1;
			if(msg.obj != null && msg.obj instanceof NewsFeedEntity){
				newsFeedEntity = (NewsFeedEntity)msg.obj;
				position = msg.arg1;
			}
			if(newsFeedEntity != null){
				// Refreshes only when removeExistingFeed reports a removal.
				if(activity.removeExistingFeed(newsFeedEntity, position)){
					activity.refreshListView(6);
				}
			}
		}
		break;
		case 7:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_ADD_NEWSFEED");
			NewsFeedEntity newsFeedEntity = null;
			if(msg.obj != null && msg.obj instanceof NewsFeedEntity){
				newsFeedEntity = (NewsFeedEntity)msg.obj;
			}
			if(newsFeedEntity != null){
				// An entity not already in the list is inserted at index 0, the top; the refresh
				// always runs.
				if(!activity.replaceExistingFeed(newsFeedEntity)){
					activity.newsFeedList.add(0, newsFeedEntity);
				}
				
				activity.refreshListView(7);
			}
		}
		break;
		case 8:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_UPDATE_NEWSFEED");
			NewsFeedEntity newsFeedEntity = null;
			if(msg.obj != null && msg.obj instanceof NewsFeedEntity){
				newsFeedEntity = (NewsFeedEntity)msg.obj;
			}
			// Only entities carrying a message id or tag are processed. A feed owned by the
			// current user also triggers startBackgroundRefresh, whether or not it is found in the
			// list.
			if(newsFeedEntity != null && (newsFeedEntity.hasMsgId() || newsFeedEntity.hasMsgTag())){
				if(newsFeedEntity.getUid().equalsIgnoreCase(activity.currentUser.getUid())){
					activity.startBackgroundRefresh();
				}
				if(activity.replaceExistingFeed(newsFeedEntity)){
					activity.refreshListView(8);
				}
			}
		}
		break;
		case 9:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_UPDATE_NEWSFEED_PRAISE");
			String msgTag = null;
			if(msg.obj != null && msg.obj instanceof String){
				msgTag = (String)msg.obj;
			}
			if(!TextUtils.isEmpty(msgTag)){
				// Cases 9 and 10 differ only in the flags: case 9 passes true,false and case 10
				// passes false,true. Both refresh with code 8.
				if(activity.updateExistingFeed(msgTag, true, false)){
					activity.refreshListView(8);
				}
			}
		}
		break;
		case 10:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_BY_UPDATE_NEWSFEED_COMMENT");
			String msgTag = null;
			if(msg.obj != null && msg.obj instanceof String){
				msgTag = (String)msg.obj;
			}
			if(!TextUtils.isEmpty(msgTag)){
				if(activity.updateExistingFeed(msgTag, false, true)){
					activity.refreshListView(8);
				}
			}
		}
		break;
		case 42:{
			if(SocialRequestManager.DEBUG){
				DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_TIPS");
			}
			// Case 42 replaces all tips with the list built by UpdateTipsRunnable: an optional
			// nested List first, then the other entries.
			ArrayList<Object> objList = (ArrayList<Object>)msg.obj;
			DebugLog.logDebug("SocialCircleActivity", "MSG_REFRESH_TIPS() objList size :" + (objList == null ? 0 : objList.size()));
			//清空集合,把tips信息放入其中
			activity.headerTips.clear();
			if(objList != null && objList.size() > 0){
				activity.headerTips.addAll(objList);
			}
			//刷新headerTips
			if(activity.headerTips != null && activity.headerTips.size() > 0){
				activity.headerTipsListView.setVisibility(View.VISIBLE);
			}else{
				activity.headerTipsListView.setVisibility(View.GONE);
			}
			activity.headerTipsAdapter.notifyDataSetChanged();
		}
		break;
		case 40:{
			if(SocialRequestManager.DEBUG){
				DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_NEWMESSAGE_TIPS");
			}
			ArrayList<Object> objList = (ArrayList<Object>)msg.obj;
			//把tips信息放入集合
			if(objList != null && objList.size() > 0){
				// Index 0 holding a List is the new-message slot. A non-empty objList replaces
				// that slot or is inserted before the other tips. An empty or null objList removes
				// the slot and keeps the rest.
				if(activity.headerTips.size() > 0){
					if(activity.headerTips.get(0) instanceof List){
						//替换tips
						activity.headerTips.set(0, objList);
					}else{
						activity.headerTips.add(0, objList);
					}
				}else{
					activity.headerTips.add(0, objList);
				}
			}else{
				//移除tips
				if(activity.headerTips.size() > 0){
					if(activity.headerTips.get(0) instanceof List){
						activity.headerTips.remove(0);
					}
				}
			}
			//刷新headerTips
			if(activity.headerTips != null && activity.headerTips.size() > 0){
				activity.headerTipsListView.setVisibility(View.VISIBLE);
			}else{
				activity.headerTipsListView.setVisibility(View.GONE);
			}
			activity.headerTipsAdapter.notifyDataSetChanged();
		}
		break;
		case 41:{
			if(SocialRequestManager.DEBUG){
				DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REFRESH_SUBMITFAILED_TIPS");
			}
			//清除失败tips
			if(activity.headerTips.size() > 0){
				// Keeps only the nested List at index 0, if any, before appending the failed
				// entities. For example, [List, A, B] with obj [C] becomes [List, C], and [A, B]
				// with null becomes empty, which hides the view.
				Object o = activity.headerTips.get(0);
				activity.headerTips.clear();
				if(o instanceof List){
					activity.headerTips.add(o);
				}
			}
			ArrayList<NewsFeedEntity> objList = (ArrayList<NewsFeedEntity>)msg.obj;
			if(objList != null && objList.size() > 0){
				//把tips信息放入集合
				activity.headerTips.addAll(objList);
			}
			//刷新headerTips
			if(activity.headerTips != null && activity.headerTips.size() > 0){
				activity.headerTipsListView.setVisibility(View.VISIBLE);
			}else{
				activity.headerTipsListView.setVisibility(View.GONE);
			}
			activity.headerTipsAdapter.notifyDataSetChanged();
		}
		break;
		case 50:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_LOAD_PICFAILED");
			if(msg.obj != null){
				String imageUri = (String)msg.obj;
				// Resets the header to the default icon only when the failed URI equals the
				// current user's uid.
				if(activity.currentUser.getUid().equalsIgnoreCase(imageUri)){//头像
					activity.mHeader.setResourseId(R.drawable.head_default_icon);
				}
			}
		}
		break;
		case 51:{
			if(SocialRequestManager.DEBUG){
				DebugLog.logDebug("SocialCircleActivity", "receiver MSG_REQUEST_UPLOADBGPIC");
			}
			String filePath = (String)msg.obj;
			if(filePath != null){
				// A null path is ignored.
				activity.getContactManager().uploadBgPic(filePath, false);
			}
		}
		break;
		case 52:{
			if(SocialRequestManager.DEBUG){
				DebugLog.logDebug("SocialCircleActivity", "receiver MSG_UPDATE_BIGPIC");
			}
			// Reloads user info from preferences so the background comes from freshly read data,
			// not the earlier currentUser copy.
			activity.currentUser = UserInfoPrefs.getSimpleUserInfo(activity);
			//刷新背景
			activity.displayImage(activity.mBigPic, activity.currentUser.getBgPicImg(), IUtil.createBigPicOptions(false));
		}
		break;
		case 53:{
			if(SocialRequestManager.DEBUG){
				DebugLog.logDebug("SocialCircleActivity", "receiver MSG_UPDATE_BIGPIC_FAILED");
			}
			Toast.makeText(activity.getApplicationContext(), R.string.tips_upload_bgpic_failed_imagenotfound, Toast.LENGTH_SHORT).show();
		}
		break;
		case 60:{
			DebugLog.logDebug("SocialCircleActivity", "receiver MSG_GETDATA_FAILED");
			String message = (String)msg.obj;
			// Shows the message text carried in obj as a short toast.
			Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		}
		break;
		}
	}
}
