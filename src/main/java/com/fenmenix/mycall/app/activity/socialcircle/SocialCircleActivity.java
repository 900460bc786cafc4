/*
 * Shows the social feed: the signed-in user's header (background picture, avatar, name, signature,
 * notice tips) above a pull-to-refresh list of posts, plus menus for publishing, commenting,
 * praising and deleting. Feeds come first from the local cache, then from the server through three
 * request types (0 first load, 1 newer posts, 2 older posts). Server results arrive in onNetResult
 * and database change notices arrive in onDataLoaded; both are forwarded as numbered Messages to
 * uiHandler, and the synchronized list methods below edit the shared newsFeedList. The sync record
 * socialCircleTime stores the request times and create/update-time cursors; it is saved through
 * SocialCircleDBUtils before each request and again after results. Changing the background picture
 * is a chain of results: gallery or camera, then crop, then upload.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.MarkerActivity;
import com.fenmenix.mycall.app.activity.PhotoBrowse;
import com.fenmenix.mycall.app.adapter.NewsFeedAdapter;
import com.fenmenix.mycall.app.adapter.SocialCircleTipsAdapter2;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.VideoPublishHelper;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ImageCompressor;
import com.fenmenix.mycall.common.tools.NewsFeedComparator;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;
import com.fenmenix.mycall.db.dao.NotifyData;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.SocialCircleTimeEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.CommentInputBar;
import com.fenmenix.mycall.widget.ContactHeaderCircularView;
import com.fenmenix.mycall.widget.NoneAutoHeightListView;
import com.fenmenix.mycall.widget.ToastUtil;
import com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the click listener itself, so the top bar, the more-action panel and the list header
 * views all pass through onClick, which switches on the view id.
 */
public class SocialCircleActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout mTopBar;
	private ImageView mBtnLeft;
	private ImageView mBtnRight;
	private TextView mTvTitle;
	private TextView mTvNullView;
	/**
	 * Overlay holding the three publish actions; setMoreActionVisible decides whether to animate
	 * by checking this layer's visibility, not its container's.
	 */
	private RelativeLayout mMoreActionLayer;
	private LinearLayout mMoreActionLayerContainer;
	private TextView mMoreActionItem1;
	private TextView mMoreActionItem2;
	private TextView mMoreActionItem3;
	
	
	
	/**
	 * Wraps mListView; refreshListView turns scroll-to-bottom loading off while the list is empty
	 * and back on once it has posts.
	 */
	PullToRefreshListView pullToRefreshListView;
	private ListView mListView;
	private View mListHeaderView;
	
	ImageView mBigPic;
	ContactHeaderCircularView mHeader;
	private TextView mUserName;
	private TextView mUserSignature;
	
	NoneAutoHeightListView headerTipsListView;
	/** 内容数据 */
	List<NewsFeedEntity> newsFeedList = Collections.synchronizedList(new ArrayList<NewsFeedEntity>());
	/**
	 * Created over newsFeedList in initListView; refreshListView calls notifyDataSetChanged after
	 * each rebuild of that list.
	 */
	NewsFeedAdapter adapter;
	
	/** 顶部提示数据 */
	ArrayList<Object> headerTips = new ArrayList<Object>();
	/**
	 * Drives the notice rows in the list header; the tips list view starts hidden in
	 * createHeaderView.
	 */
	SocialCircleTipsAdapter2 headerTipsAdapter;
	
	/** 当前登录用户信息 */
	UserSimpleteInfoEntity currentUser;
	
	/**
	 * Created in initCommentBar; it keeps the reply target (post, list position, comment) set by
	 * onCommentViewClick3, and sendCommentContent reads that target back.
	 */
	private CommentInputBar commentBar;
	
	/** 朋友圈同步详情　*/
	SocialCircleTimeEntity socialCircleTime;
	
	/**判断是回复人*/
	private CommentEntity mCommentEntityCurrent;
	/**评论按钮是否弹出输入框即评论模式*/
	private boolean mIsCommentMode = false;

	
	/**
	 * Older text clipboard service, obtained in onCreate and used only by copyText.
	 */
	private ClipboardManager mClipboardManager;
	
	/**
	 * Result codes for the background picture. Gallery (22) or camera (21) each lead to
	 * startCropForBackground, and the crop screen comes back as 23, which starts the upload.
	 */
	private static final int CODE_SOCIALCIRCLE_PICTURE_FROM_CAMERA = 21;
	private static final int CODE_SOCIALCIRCLE_PICTURE_FROM_LOCAL = 22;
	private static final int CODE_SOCIALCIRCLE_PICTURE_UPLOAD_BLACKGROUND = 23;
	
	/**
	 * Code 20 marks a returning publish screen. The voice codes 25 and 26 each open
	 * PublishVoiceNewsFeedActivity, which itself reports back with 20.
	 */
	private static final int CODE_SOCIALCIRCLE_PUBLISHNEWSFEED = 20;
	private static final int CODE_SOCIALCIRCLE_PUBLISH_VOICE_FROM_CAMERA = 25;
	private static final int CODE_SOCIALCIRCLE_PUBLISH_VOICE_FROM_LOCAL = 26;
	
	/**
	 * Written by both createTempPhotoUri and createCropOutputUri, so after a crop starts it holds
	 * the crop output path, not the camera photo path.
	 */
	String tempPhotoPath;
	
	Bitmap bitmap;
	
	/**
	 * Both listeners keep a reference to this activity and call back into it.
	 */
	View.OnClickListener bigPicClickListener = new UserBackgroundClickListener(this);
	View.OnClickListener socialCircleClickListener = new SocialCircleClickListener(this);
	
	/**
	 * 加载更多最新数据
	 */
	final void loadNewData() {
		// Logs the list size and the sync record before deciding which request to make.
		DebugLog.logDebug("SocialCircleActivity", "queryNewData() display : "
				+ newsFeedList.size() + ",mScTimeData : "
				+ socialCircleTime);
		// 清除新消息提示
		clearNewTip();
		
		// With nothing on screen there is no oldest create time to use as a cursor, so a full
		// first load runs instead.
		if(newsFeedList.size() < 1){
			loadFirstData();
			return;
		}
		// 更新最后一次请求最新数据的时间
		socialCircleTime.setLastRequestNewDataTime(System.currentTimeMillis());
		// Saved before the request goes out; updateSyncTimes later reads this stored time back as
		// the trigger time instead of taking a new one.
		SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);
		// 从服务器请求最新数据
		// 获取服务器上最新数据的最小时间戳,来避免拉取重复动态
		long maxCreateTime = socialCircleTime.getMaxNewDataRequestResultCreateTime();
		// The smallest create time among the posts shown goes along with the stored cursors, so
		// the server can skip posts the list already has.
		long minCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(newsFeedList);
		long maxUpdateTime = socialCircleTime.getMaxRequestResultUpdateTime();
		// A stored max create time of zero or less means no new-data cursor has been recorded, so
		// this falls back to the first load, which resets the record.
		if (maxCreateTime <= 0) {
			loadFirstData();
		}else{
			// Request type 1 carries the max create time, the min create time and the max update
			// time; its result returns in onNetResult with what 1.
			getContactManager().querySocialCircle(currentUser.getUid(),1, maxCreateTime,minCreateTime, maxUpdateTime);
		}
	}

	/**
	 * 加载更多历史数据
	 */
	final void loadHistoryData() {
		DebugLog.logDebug("SocialCircleActivity", "queryHistoryData() display : "
				+ newsFeedList.size() + ",mScTimeData : "
				+ socialCircleTime);
		// An empty list has no cursor for older posts, so the pull-up indicator is closed and
		// loadNewData runs; with the list still empty, that in turn goes to loadFirstData.
		if (newsFeedList.size() < 1) {
			pullToRefreshListView.onPullUpRefreshComplete();
			loadNewData();
		} else {
			// 更新最后一次请求历史数据的时间
			socialCircleTime.setLastRequestHistoryDataTime(System.currentTimeMillis());
			SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);
			// 从服务器加载历史数据 :
			// 以当前列表的最小创建时间为起点,来避免拉取重复动态
			long minCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(newsFeedList);
			// Request type 2 pages backwards from the oldest create time shown; -1 fills the two
			// cursor slots this type doesn't use.
			getContactManager().querySocialCircle(currentUser.getUid(), 2, minCreateTime, -1, -1);
		}
	}

	/**
	 * Holds the camera output URI set in createTempPhotoUri; it is read when the camera returns,
	 * because createCropOutputUri later replaces tempPhotoUri.
	 */
	private Uri cameraUri;

	/**
	 * 刷新顶部区域状态
	 */
	final void startBackgroundRefresh() {
		// Each call starts a new plain thread running UpdateTipsRunnable; refreshHeaderInfo and
		// several onDataLoaded branches call this, so more than one can be running at once.
		new Thread(new UpdateTipsRunnable(this)).start();
	}

	/**
	 * 从图库选择背景图片
	 */
	final void pickBackgroundFromGallery() {
		// The picked item returns to onActivityResult under code 22.
		ImageCompressor.openGallery(this, CODE_SOCIALCIRCLE_PICTURE_FROM_LOCAL);
	}

	/**
	 * 从相机获取相片
	 */
	final void captureBackgroundPhoto() {
		try {
			// start camera
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// When external storage isn't mounted, createTempPhotoUri shows a toast and returns
			// null, and that null is what goes in as the output extra.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, createTempPhotoUri());
			// The camera result comes back as code 21; the bottom-in and alpha-out animations play
			// on launch.
			startActivityForResultWithAnim(intent, CODE_SOCIALCIRCLE_PICTURE_FROM_CAMERA, R.anim.anim_bottom_in,R.anim.anim_alpha_out);
		} catch (ActivityNotFoundException e) {
			// Reached when no activity on the device handles the capture intent.
			Toast.makeText(getApplicationContext(), R.string.camera_software_not_fount, Toast.LENGTH_SHORT).show();
		}
	}

	private Uri createTempPhotoUri() {

		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			IUtil.getTempFileDir();
			final String fileName = IUtil.createFileName();
			// The temp directory string and the generated file name are joined directly, with no
			// separator added here.
			tempPhotoPath = IUtil.getTempFileDir() + fileName;
			tempPhotoFile = new File(tempPhotoPath);
			tempPhotoUri = Uri.fromFile(tempPhotoFile);
			// Keeps its own copy of the URI, because the later crop step overwrites tempPhotoUri.
			cameraUri = tempPhotoUri;
			return tempPhotoUri;
		}else{
			Toast.makeText(getApplicationContext(), R.string.tips_upload_headpic_failed_sdcard_umount, Toast.LENGTH_SHORT).show();
		}
		return null;
	}

	File tempPhotoFile;
	/**
	 * 上传朋友圈背景
	 */
	private void uploadCroppedBackground() {
		// The upload runs on a separate loader thread started here, off the UI thread.
		new SocialCircleFileLoader(this).start();
	}

	/**
	 * 对要显示的数据过滤，抛弃掉陌生人发的动态信息(不显示)
	 * 
	 * @param displayList
	 * @return
	 */
	private List<NewsFeedEntity> filterVisibleFeeds(List<NewsFeedEntity> displayList){
		// 对要显示的数据进行过滤，抛弃掉陌生人发的动态信息(不显示):
		if (displayList != null && displayList.size() >= 1) {
			// Entries that are null or have an empty uid are dropped without looking up the
			// sender.
			ArrayList<NewsFeedEntity> recreateList = new ArrayList<NewsFeedEntity>();
			for (int i = 0; i < displayList.size(); i++) {
				if (displayList.get(i) != null && !TextUtils.isEmpty(displayList.get(i).getUid())) {
					// 获取发送者信息
					UserSimpleteInfoEntity fromInfo = displayList.get(i).getMsgUser(this, currentUser.getUid());
					// A post is kept only when its sender resolves to a friend or to the current
					// user and has a non-empty display name; posts from strangers are left out.
					if(fromInfo != null && (fromInfo.isMyFriend() || fromInfo.isMySelf(currentUser)) && !TextUtils.isEmpty(fromInfo.getDisplay())){
						recreateList.add(displayList.get(i));
					}
				}
			}
			// A null or empty input is returned as the same reference; any other input gives back
			// a new list.
			displayList = recreateList;
		}
		return displayList;
	}
	
	/**
	 * 更新显示，注意线程安全
	 */
	synchronized void refreshListView(int updateType) {
		// 对要显示的数据进行过滤，抛弃掉陌生人发的动态信息(不显示):
		List<NewsFeedEntity> displayList = filterVisibleFeeds(newsFeedList);

		// 重新排序
		newsFeedList.clear();
		// When newsFeedList was empty, the filter returned that same list, so clearing it lost
		// nothing. Otherwise displayList is a separate list and survives the clear above.
		if(displayList != null && displayList.size() >0 ){
			newsFeedList.addAll(displayList);
		}
		if(newsFeedList.size() > 0) {
			// Sorting after every rebuild means the order in which the insert and append methods
			// add posts never decides what is displayed.
			Collections.sort(newsFeedList, new NewsFeedComparator(true));
		}
		// Called while still holding the activity lock, after the list is fully rebuilt.
		adapter.notifyDataSetChanged();
		// 显示或者隐藏空图标
		if (newsFeedList.size() < 1) {
			// An empty list shows the null view inside the header and turns off scroll-to-bottom
			// loading, since there is no cursor for older posts.
			mTvNullView.setVisibility(View.VISIBLE);
			pullToRefreshListView.setScrollLoadEnabled(false);
		} else {
			mTvNullView.setVisibility(View.GONE);
			pullToRefreshListView.setScrollLoadEnabled(true);
		}
	}

	private void openUserHomePage(int mModel, UserSimpleteInfoEntity friend){
		// Model 0 opens the user's own page with no friend extra; model 1 opens a friend's page
		// and attaches the friend only when it is non-null.
		Intent intent = new Intent(this, UserHomePageActivity.class);
		//跳转参数进入新开的activity
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("model", mModel);
		if(friend != null){
			intent.putExtra("friend", friend);
		}
		startActivity(intent);
	}
	
	/**
	 * Every list change from network callbacks and database notices is posted here by its what
	 * code: 1 and 5 for cache, 2, 3 and 4 for first, new and history results, 6 delete, 7 add, 8
	 * update, 9 praise, 10 comment, and 52 for a changed background.
	 */
	Handler uiHandler = new SocialCircleHandler(this);

	/** 查询缓存数据 */
	private void loadCachedFeeds(long iSortCreateTime){
		// Runs the database query on the calling thread; onCreate calls it on the UI thread.
		ArrayList<NewsFeedEntity> cachedList = SocialCircleDBUtils.getInstance().queryNewsFeedListInScPage2(iSortCreateTime);
		DebugLog.logDebug("SocialCircleActivity", "queryCacheFromLocal() cachelist size : "+ (cachedList != null ? cachedList.size() : 0));
		Message cacheMsg = new Message();
		// A positive sort time marks a later cached page (what 5); onCreate passes -1, which makes
		// the first cached load what 1.
		if(iSortCreateTime > 0){
			cacheMsg.what = 5;
		}else{
			cacheMsg.what = 1;
		}
		// May be null when the query returns nothing; the count logged above then shows 0.
		cacheMsg.obj = cachedList;
		uiHandler.sendMessage(cacheMsg);
	}
	
	private Uri tempPhotoUri;
	/**
	 * Checks that the URI resolves to an existing file, then starts the system crop action with
	 * result code 23; a null URI or a missing file shows the same failure toast instead.
	 */
	private void startCropForBackground(Uri imgUri) {
		Log.i("SocialCircleActivity", "startActionCropForUploadBgPic() uri : "+ imgUri);
		if(imgUri == null){
			Toast.makeText(getApplicationContext(), R.string.tips_crop_failed_getimage, Toast.LENGTH_SHORT).show();
		}else{
			// Turns the content or file URI into a file path so that the file's existence and size
			// can be checked.
			String filePath = ImageCompressor.getImagePath(this, imgUri);
			Log.i("SocialCircleActivity", "startActionCropForUploadBgPic() filePath : "+ filePath);
			File file = new File(filePath);
			
			if (file.exists() && file.isFile()) {
				FileSizeFormatter.printFileSize(filePath);
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(imgUri, "image/*");
				// The crop writes to a new temp file; creating it replaces tempPhotoPath,
				// tempPhotoFile and tempPhotoUri but leaves cameraUri as it is.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(imgUri));

				intent.putExtra("crop", "true");
				// Aspect 1 by 1 asks for a square crop.
				intent.putExtra("aspectX", 1); 
				intent.putExtra("aspectY", 1);
				// One specific Build.DEVICE value gets a fixed 160 by 160 output; every other
				// device gets a square of MyCallConfig.maxImageWidth.
				if (!TextUtils.isEmpty(Build.DEVICE) && Build.DEVICE.equalsIgnoreCase("GT-I9260")) {
					intent.putExtra("outputX", 160);
					intent.putExtra("outputY", 160);
				} else {
					intent.putExtra("outputX", MyCallConfig.maxImageWidth);
					intent.putExtra("outputY", MyCallConfig.maxImageWidth);
				}

				intent.putExtra("scale", true);
				intent.putExtra("scaleUpIfNeeded", true);
	
				startActivityForResult(intent,CODE_SOCIALCIRCLE_PICTURE_UPLOAD_BLACKGROUND);
			}else{
				Toast.makeText(getApplicationContext(), R.string.tips_crop_failed_getimage, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Loads through the shared CacheImageLoader and passes a listener bound to this activity for
	 * the load callbacks.
	 */
	void displayImage(ImageView imgView, String imgPath, ImageOptions options){
		CacheImageLoader.getInstance(this).loadImageWithOptionsListener(imgView, imgPath, options, new SocialCircleImageLoadListener(this));
	}
	
	/**
	 * Resolves the comment's target user and the post's author against the current uid, then
	 * passes the post's msgid, list position, display type and display tag on to commentNewsFeed.
	 */
	private void sendComment(NewsFeedEntity data, CommentEntity comment, int newsfeedPos) {
		DebugLog.logDebug("SocialCircleActivity", "requestCommentNewsFeed() : position " + newsfeedPos + "|data = "+ data + "|comment = " + comment);
		UserSimpleteInfoEntity to = comment.getTo(this, currentUser.getUid());
		getContactManager().commentNewsFeed(comment.getContent(), to, data.getMsgid(), data.getMsgUser(this, currentUser.getUid()), newsfeedPos,data.getSocialCircleMessageDisplayType(),data.getSocialCircleMessageDisplayTag());
	}
	
	/**
	 * 发送评论输入栏中的内容
	 */
	void sendCommentContent(String content) {
		DebugLog.logDebug("SocialCircleActivity", "requestSendComment() : content = " + content);
		// The post, position and comment entity were stored in the bar by onCommentViewClick3
		// through setReplyTarget.
		NewsFeedEntity data = commentBar.getNewsFeed();
		int newsfeedPos = commentBar.getReplyPosition();
		CommentEntity comment = commentBar.getComment();
		// The typed text is set on that stored comment entity, which already holds the from and to
		// users.
		comment.setContent(content);
		sendComment(data, comment, newsfeedPos);
	}
	
	/**
	 * Merges a new-data result. Incoming posts matching an existing entry by msg id or tag replace
	 * it in place; the rest are put at the head only if they are newer than the stored cursor.
	 * Example: with a stored max create time of 1000, unmatched posts at 900 and 1200 give just
	 * 1200 inserted, and 900 is dropped.
	 */
	synchronized void insertOrUpdateDisplayList(ArrayList<NewsFeedEntity> newList){
		DebugLog.logDebug("SocialCircleActivity", "insertOrUpdateDisplayListByNewData()  list : " + newList);
		if(newList != null && newList.size() >= 1){
			// The cursor is read once at the start, so every post in this batch is judged against
			// the same value.
			long oldestTime = socialCircleTime.getMaxNewDataRequestResultCreateTime();
			
			// recreate the temp lists
			ArrayList<NewsFeedEntity> updateList= null;
			ArrayList<NewsFeedEntity> insertList = null;
			for (NewsFeedEntity newFeed : newList) {
				// replaceExistingFeed returns false when the list is empty or the post has neither
				// msg id nor tag, so such posts go on to the insert check.
				if(!replaceExistingFeed(newFeed)){
					if(insertList == null){
						insertList = new ArrayList<NewsFeedEntity>();
					}
					insertList.add(newFeed);
				}
			}
			
			if(insertList != null && insertList.size() > 0){
				for (NewsFeedEntity newFeed : insertList) {
					// keep only the feeds newer than the last max create time
					if(newFeed != null && newFeed.getCreateTime() > 0 && newFeed.getCreateTime() > oldestTime){
						if(updateList == null){
							updateList = new ArrayList<NewsFeedEntity>();
						}
						updateList.add(newFeed);
					}
				}
			}
			
			// removeAll relies on NewsFeedEntity equality to drop equal entries before the batch
			// goes in at index 0; the final order comes from the sort in refreshListView.
			if(updateList != null && updateList.size() > 0){
				// remove the old same feed
				newsFeedList.removeAll(updateList);
				// add new the feed to list		
				newsFeedList.addAll(0, updateList);
			}
		}
	}
	
	/**
	 * 追加历史数据到显示列表
	 */
	synchronized void appendHistoryFeeds(ArrayList<NewsFeedEntity> historyList){
		DebugLog.logDebug("SocialCircleActivity", "appendDisplayListByHistoryData()  list : " + historyList);
		// Equal entries are removed first and the batch then goes to the end, so a post that is
		// sent again appears once; the display order is set later by the sort.
		if(historyList != null && historyList.size() >= 1){
			newsFeedList.removeAll(historyList);
			newsFeedList.addAll(historyList);
		}
	}
	
	/**
	 * 按消息ID从显示列表中删除动态
	 */
	synchronized void deleteFeedsByMsgId(ArrayList<String> msgIdList){
		DebugLog.logDebug("SocialCircleActivity", "deleteDisplayListByMsgID()  list : " + msgIdList);
		// Does nothing unless both lists are non-empty.
		if(msgIdList != null && msgIdList.size() >= 1 && newsFeedList != null && newsFeedList.size() >= 1){
			for (int i = 0; i < msgIdList.size(); i++) {
				if (!TextUtils.isEmpty(msgIdList.get(i))) {
					for (int j = 0; j < newsFeedList.size(); j++) {
						if (newsFeedList.get(j) != null && newsFeedList.get(j).hasMsgId()
								&& msgIdList.get(i).equalsIgnoreCase(newsFeedList.get(j).getMsgid())) {
							// Only the first post matching each id is removed (ids compared
							// ignoring case), then the search moves on to the next id.
							newsFeedList.remove(j);
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * 更新最新数据获取的各种时间
	 */
	void updateSyncTimes(ArrayList<NewsFeedEntity> dataList, boolean isNewData){
		// Keeps the trigger time saved by loadNewData; the current clock is used only when no sync
		// record exists yet.
		long createTime = (socialCircleTime != null ? socialCircleTime.getLastRequestNewDataTime() : System.currentTimeMillis());
		// 更新最新数据的最大时间戳
		long maxCreateTime = SocialCircleDBUtils.getMaxCreateTimeFromNewsFeedList2(dataList);
		long minCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(dataList);
		long maxUpdateTime = SocialCircleDBUtils.getMaxUpdateTimeFromNewsFeedList2(dataList);
		
		if(socialCircleTime == null){
			socialCircleTime = new SocialCircleTimeEntity(currentUser.getUid());
		}
		// 更新最后一次: 最新数据更新的 最大时间戳
		if(maxCreateTime >= socialCircleTime.getMaxNewDataRequestResultCreateTime()){
			socialCircleTime.setMaxNewDataRequestResultCreateTime(maxCreateTime);
		}
		// 更新最后一次最新数据的最大更新时间戳
		if(maxUpdateTime > 0){
			socialCircleTime.setMaxRequestResultUpdateTime(maxUpdateTime);
		}
		// Only when isNewData is true is the history cursor reset to this batch's oldest create
		// time.
		if(isNewData){
			// 更新最后一次历史数据的最小时间戳
			socialCircleTime.setMinHistoryRequestResultCreateTime(minCreateTime);
		}
		// 更新触发时间
		socialCircleTime.setLastRequestNewDataTime(createTime);
		// Saved so the next loadNewData or loadHistoryData begins from these cursors.
		SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);
	}
	
	/**
	 * 更新首次数据获取的各种时间
	 */
	void updateNewDataTimes(ArrayList<NewsFeedEntity> dataList){
		// The first-load version of updateSyncTimes: positive max values overwrite the stored ones
		// with no comparison, and the history cursor is always set to this batch's minimum.
		long createTime = (socialCircleTime != null ? socialCircleTime.getLastRequestNewDataTime() : System.currentTimeMillis());
		long maxCreateTime = SocialCircleDBUtils.getMaxCreateTimeFromNewsFeedList2(dataList);
		long minCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(dataList);
		long maxUpdateTime = SocialCircleDBUtils.getMaxUpdateTimeFromNewsFeedList2(dataList);
		
		if(socialCircleTime == null){
			socialCircleTime = new SocialCircleTimeEntity(currentUser.getUid());
		}
		if(maxCreateTime > 0){
			socialCircleTime.setMaxNewDataRequestResultCreateTime(maxCreateTime);
		}
		if(maxUpdateTime > 0){
			socialCircleTime.setMaxRequestResultUpdateTime(maxUpdateTime);
		}
		socialCircleTime.setLastRequestNewDataTime(createTime);
		socialCircleTime.setMinHistoryRequestResultCreateTime(minCreateTime);
		SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);
	}
	
	/**
	 * 更新历史数据获取的各种时间
	 */
	void updateHistoryTimes(ArrayList<NewsFeedEntity> dataList){
		// Keeps the request time saved by loadHistoryData before the request; the clock is used
		// only without a record.
		long requestTime = (socialCircleTime != null ? socialCircleTime.getLastRequestHistoryDataTime() : System.currentTimeMillis());
		long minCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(dataList);
		
		if(socialCircleTime == null){
			socialCircleTime = new SocialCircleTimeEntity(currentUser.getUid());
		}
		// The history cursor is replaced by this page's oldest create time with no comparison, so
		// the next history request pages on from here.
		socialCircleTime.setMinHistoryRequestResultCreateTime(minCreateTime);
		socialCircleTime.setLastRequestHistoryDataTime(requestTime);
		SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);
	}

	/** 设置显示更多操作此时栏 */
	private void setMoreActionVisible(boolean isVisible){
		if(isVisible){
			// show
			if(mMoreActionLayer.getVisibility() != View.VISIBLE){
				mMoreActionLayerContainer.setVisibility(View.VISIBLE);
				mMoreActionLayer.setVisibility(View.VISIBLE);
				Animation dirAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_message_view_show);
				Animation contentAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_message_more_action_show);
				mMoreActionLayerContainer.startAnimation(contentAnimation);
				mMoreActionLayer.startAnimation(dirAnimation);
			}
		}else{
			// hide
			if (mMoreActionLayer.getVisibility() != View.GONE) {
				// Both views are already GONE when the hide animations are started on them.
				mMoreActionLayerContainer.setVisibility(View.GONE);
				mMoreActionLayer.setVisibility(View.GONE);
				Animation dirAnimation = AnimationUtils.loadAnimation(this,	R.anim.anim_message_view_hide);
				Animation contentAnimation = AnimationUtils.loadAnimation(this,	R.anim.anim_message_more_action_hide);
				mMoreActionLayerContainer.startAnimation(contentAnimation);
				mMoreActionLayer.startAnimation(dirAnimation);
			}
		}
	}
	
	/**
	 * Reloads the praise list, the comment list or both from the database for the first post whose
	 * msg id matches, ignoring case. It returns true only when a match is found and at least one
	 * flag is set; with both flags false it returns false even for a post that is present.
	 */
	synchronized boolean updateExistingFeed(String msgId, boolean isUpPraise, boolean isUpComment){
		DebugLog.logDebug("SocialCircleActivity", "isExistAndUpdate()  msgId : " + msgId + ";isUpdatePraise : "+ isUpPraise + ";isUpComment : " + isUpComment);
		boolean isExistAndUpdate = false;
		if (!TextUtils.isEmpty(msgId)) {
			for (int i = 0; i < newsFeedList.size(); i++) {
				NewsFeedEntity data = newsFeedList.get(i);
				if (data == null) {
					continue;
				}
				if (data.hasMsgId()&& data.getMsgid().equalsIgnoreCase(msgId)) {
					if (isUpPraise) {
						// The false argument is passed as it is to the database query for praises.
						data.setPraiseMsgList(SocialCircleDBUtils.getInstance().queryPraiseList2(msgId,false));
						isExistAndUpdate = true;
					}
					if (isUpComment) {
						data.setCommentMsgList(SocialCircleDBUtils.getInstance().queryCommentList2(msgId,false));
						newsFeedList.set(i, data);
						isExistAndUpdate = true;
					}
					
					break;
				}
			}
			DebugLog.logDebug("SocialCircleActivity", "isExistAndUpdate()  msgId : " + msgId+ "(" + isExistAndUpdate + ");isUpdatePraise : "+ isUpPraise + ";isUpComment : " + isUpComment);
		}
		return isExistAndUpdate;
	}

	/** 创建裁剪图片输出 uri */
	private Uri createCropOutputUri(Uri imgUri) {

		Uri uri = null;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			IUtil.getTempFileDir();
			final String fileName = IUtil.createFileName();
			tempPhotoPath = IUtil.getTempFileDir() + fileName;
			tempPhotoFile = new File(tempPhotoPath);
			// Also replaces tempPhotoUri; cameraUri is not touched here.
			uri = tempPhotoUri = Uri.fromFile(tempPhotoFile);
		} else {
			Toast.makeText(getApplicationContext(), R.string.tips_upload_headpic_failed_sdcard_umount, Toast.LENGTH_SHORT).show();
		}
		return uri;
	}
	
	/**
	 * 从显示列表中删除指定动态，先按位置查找，再遍历查找
	 */
	final synchronized boolean removeExistingFeed(NewsFeedEntity data, int position) {
		DebugLog.logDebug("SocialCircleActivity", "isExistAndDelete()  data : " + data);
		// A post with neither msg id nor tag can't be matched, so it is rejected at once, as is
		// any call on an empty list.
		if (data == null || !(data.hasMsgId() || data.hasMsgTag()) || newsFeedList.size() < 1) {
			return false;
		}
		// The position is only a hint: deletes driven by database notices pass -1, which skips
		// this quick check and goes to the full scan.
		if (position >= 0 && position < newsFeedList.size()) {
			NewsFeedEntity old = newsFeedList.get(position);
			if (old != null && (old.hasMsgId() || old.hasMsgTag())) {
				// Each entry is checked by msg id first and then by tag; either match removes it.
				if (data.hasMsgId() && old.hasMsgId() && data.getMsgid().equalsIgnoreCase(old.getMsgid())) {
					newsFeedList.remove(position);
					return true;
				}
				if (data.hasMsgTag() && old.hasMsgTag() && data.getMsgTag().equalsIgnoreCase(old.getMsgTag())) {
					newsFeedList.remove(position);
					return true;
				}
			}
		}
		// Fallback scan that removes only the first entry matching by id or tag.
		for (int i = 0; i < newsFeedList.size(); i++) {
			NewsFeedEntity old = newsFeedList.get(i);
			if (old != null && (old.hasMsgId() || old.hasMsgTag())) {
				if (data.hasMsgId() && old.hasMsgId() && data.getMsgid().equalsIgnoreCase(old.getMsgid())) {
					newsFeedList.remove(i);
					return true;
				}
				if (data.hasMsgTag() && old.hasMsgTag() && data.getMsgTag().equalsIgnoreCase(old.getMsgTag())) {
					newsFeedList.remove(i);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 若显示列表中已存在相同动态，则替换为新数据
	 */
	final synchronized boolean replaceExistingFeed(NewsFeedEntity data) {
		// An empty list returns false, so the caller treats every incoming post as new.
		if (data == null || !(data.hasMsgId() || data.hasMsgTag()) || newsFeedList.size() < 1) {
			return false;
		}
		boolean isExistAndUpdate = false;
		for (int i = 0; i < newsFeedList.size(); i++) {
			NewsFeedEntity old = newsFeedList.get(i);
			if (old == null || !(old.hasMsgId() || old.hasMsgTag())) {
				continue;
			}
			// The whole entry is replaced with the incoming object, not merged; only the first
			// match changes.
			if (data.hasMsgId() && old.hasMsgId() && data.getMsgid().equalsIgnoreCase(old.getMsgid())) {
				newsFeedList.set(i, data);
				isExistAndUpdate = true;
				break;
			}
			if (data.hasMsgTag() && old.hasMsgTag() && data.getMsgTag().equalsIgnoreCase(old.getMsgTag())) {
				newsFeedList.set(i, data);
				isExistAndUpdate = true;
				break;
			}
		}
		DebugLog.logDebug("SocialCircleActivity", "isExistAndUpdate()  isExistAndUpdate : " + isExistAndUpdate);
		return isExistAndUpdate;
	}
	
	/**
	 * 属于朋友圈的消息监听器
	 * <br>1、新的动态
	 * <br>2、更新的动态(或许是点赞的动态、或许是评论的动态)
	 * <br>3、删除的相关动态
	 */
	@Override
	protected void onDataLoaded(NotifyData notifyData) {
		DebugLog.logDebug("SocialCircleActivity","onSocialCircleDbChanged() notify : " + notifyData);
		if (notifyData != null) {
			// Each kind of notice becomes a Message for uiHandler, so this callback itself never
			// touches the list or the adapter.
			if (notifyData.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_ADD) {
				NewsFeedEntity data = (NewsFeedEntity)notifyData.getData();
				Message msg = new Message();
				msg.what = 7;
				msg.obj = data;
				uiHandler.sendMessage(msg);
			} else if (notifyData.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_UPDATE) {
				NewsFeedEntity data = (NewsFeedEntity)notifyData.getData();
				Message msg = new Message();
				msg.what = 8;
				msg.obj = data;
				uiHandler.sendMessage(msg);
				
			} else if (notifyData.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_UPDATE_PRAISE) {
				String msgId = (String)notifyData.getData();
				Message msg = new Message();
				msg.what = 9;
				msg.obj = msgId;
				uiHandler.sendMessage(msg);
				
			} else if (notifyData.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_UPDATE_COMMENT) {
				String msgId = (String)notifyData.getData();
				Message msg = new Message();
				msg.what = 10;
				msg.obj = msgId;
				uiHandler.sendMessage(msg);
				
			} else if (notifyData.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_DELETE_BY_MSGTAG) {
				// A delete by tag also refreshes the header tips, which a delete by msg id below
				// does not.
				startBackgroundRefresh();
				String msgtag = (String)notifyData.getData();
				// A placeholder post holding only the tag is enough for removeExistingFeed to
				// match on; arg1 -1 marks the position as unknown.
				NewsFeedEntity newsFeed = new NewsFeedEntity();
				newsFeed.setMsgTag(msgtag);
				
				Message msg = new Message();
				msg.what = 6;
				msg.arg1 = -1;
				msg.obj = newsFeed;
				uiHandler.sendMessage(msg);
				
			} else if (notifyData.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_DELETE_BY_MSGID) {
				String msgid = (String)notifyData.getData();
				NewsFeedEntity newsFeed = new NewsFeedEntity();
				// Same as the tag case, but the placeholder holds only the msg id.
				newsFeed.setMsgid(msgid);
				
				Message msg = new Message();
				msg.what = 6;
				msg.arg1 = -1;
				msg.obj = newsFeed;
				uiHandler.sendMessage(msg);
				
			} 
			else if (notifyData.getFlag() == SocialCircleDBUtils.NotifyFlag.SC_MESSAGE_ADD || notifyData.getFlag() == SocialCircleDBUtils.NotifyFlag.SC_MESSAGE_CLEARALLNEW || notifyData.getFlag() == SocialCircleDBUtils.NotifyFlag.SC_MESSAGE_CLEARALL) {
				// 消息提醒更新时（清空消息）
				startBackgroundRefresh();
			}
		}

	}

	/**
	 * Forwards each favorite field plus the post; the debug log calls toString on both, so neither
	 * may be null when DEBUG is on.
	 */
	public void requestFavoriteNewsFeed3(FavoriteEntity mFavoriteEntity, NewsFeedEntity mData) {
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug("SocialCircleActivity","requestFavoriteNewsFeed()  favorite = "+ mFavoriteEntity.toString() + " | NewsFeedEntity =  " + mData.toString());
		}
		getContactManager().favoriteNewsFeed(mFavoriteEntity.getFavoriteTag(), mFavoriteEntity.getSrcType(), mFavoriteEntity.getRuid(), mFavoriteEntity.getMsgid(), mFavoriteEntity.getCreateTime(), mFavoriteEntity.getFavoriteFlag(), mFavoriteEntity.getContent(),mData);
	}
	
	/**
	 * 首次加载数据
	 * 
	 */
	public void loadFirstData() {
		DebugLog.logDebug("SocialCircleActivity", "queryFirstData() display : "+ newsFeedList.size() + ",mScTimeData : "+ socialCircleTime);
		// 重置同步记录并更新最后一次请求最新数据的时间
        socialCircleTime = new SocialCircleTimeEntity(currentUser.getUid());
        // Replaces the sync record with a new one for the user, dropping any stored cursors, and
        // stamps the request time that updateNewDataTimes later reads back.
        socialCircleTime.setLastRequestNewDataTime(System.currentTimeMillis());

        // Saved before request type 0 goes out with a zero cursor and -1 for the unused slots.
        SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);
		// 从服务器加载首屏数据
		getContactManager().querySocialCircle(currentUser.getUid(), 0, 0, -1, -1);
	}
	
	/**
	 * Posts that are null or have an empty uid get no menu. The user's own posts get the menu
	 * without the report item; everyone else's get the one with report.
	 */
	public void showFeedLongClickMenu(NewsFeedEntity data) {
		if (data != null && !TextUtils.isEmpty(data.getUid())) {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(SocialCircleActivity.this);
			if (currentUser.getUid().equalsIgnoreCase(data.getUid())) {
				mBuilder.setItems(R.array.socialcircle_pic_longclick_item, new AudioSendDialogListener(this,data));
			} else {
				mBuilder.setItems(R.array.socialcircle_pic_longclick_item_with_report, new AudioDialogListener(this,data));
			}
			mBuilder.show();
		}
	}
	
	/**
	 * Ignores a null post; only posts whose uid matches the current user, ignoring case, can be
	 * deleted.
	 */
	public void deleteFeed(NewsFeedEntity data, int position) {
		DebugLog.logDebug("SocialCircleActivity","requestDeleteNewsFeed() : position " + position+ "|data = " + data);
		if (data == null) {
			return;
		}
		if (data.getUid().equalsIgnoreCase(currentUser.getUid())) {
			// A post that has a server msg id is deleted through the server request, which passes
			// the list position along.
			if (data.hasMsgId()) {
				getContactManager().deleteNewsFeed(data.getMsgid(), position,data);
			} else if (data.hasMsgTag() && data.isTringTimeoutOrUnsync()) {
				Message msg = new Message();
				msg.what = 6;
				msg.arg1 = position;
				msg.obj = data;
				uiHandler.sendMessage(msg);
				SocialCircleDBUtils.getInstance().deleteNewsFeedByMsgTag2(data.getMsgTag(), 10);
			}
		}
	}

	public void onPraiseViewClick2(NewsFeedEntity data, boolean isPraised,int newsFeedPos) {
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug("SocialCircleActivity","onPraiseViewClick() isPraised = " + isPraised + "  data = " + data.toString());
		}
		// The phone number comes from the cached simple info of the post's author, not from the
		// post itself.
		getContactManager().praiseNewsFeed(data.getUid(), data.getMsgid(), isPraised, AppConstants.getSimpleInfo(data.getUid()).getPhone(), newsFeedPos,data.getSocialCircleMessageDisplayType(),data.getSocialCircleMessageDisplayTag());
	}

	public void onFriendHeadViewClick2(UserSimpleteInfoEntity friend) {
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug("SocialCircleActivity", "onFriendHeadViewClick() data = " + friend.toString());
		}
		// A null friend goes to the else branch and opens model 1 with no friend extra.
		if (friend != null && friend.getUid().equalsIgnoreCase(currentUser.getUid())) {
			// 打开个人主页
			openUserHomePage(0, null);
		} else {
			// 打开朋友主页
			openUserHomePage(1, friend);
		}
	}

	public void copyText(String msg) {
		// Shows a success toast after setting the text.
		mClipboardManager.setText(msg);
		ToastUtil.showSuccessToast(SocialCircleActivity.this, R.string.copy_success, Toast.LENGTH_SHORT);
	}

	public void deleteComment(String newsFeedMsgId, String commentMsgId,int commentPos) {
		DebugLog.logDebug("SocialCircleActivity","requestDeleteComment() : position "+ commentPos + "|msgId = "+ newsFeedMsgId + "|commentId = "+ commentMsgId);
		// Requests with an empty comment id are ignored; the post id isn't checked.
		if (!TextUtils.isEmpty(commentMsgId)) {
			getContactManager().deleteComment(newsFeedMsgId, commentMsgId, commentPos);
		}
	}

	/**
	 * Own videos and friends' videos get different item arrays and listeners, chosen by comparing
	 * uids ignoring case.
	 */
	public void showVideoLongClickMenu(NewsFeedEntity data) {
		DebugLog.logInfo("nd", "onNewsFeedVideoLongClick() " + data);
		if (data != null && !TextUtils.isEmpty(data.getUid())) {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(SocialCircleActivity.this);
			if(data.getUid().equalsIgnoreCase(currentUser.getUid())){
				mBuilder.setItems(R.array.social_user_video_more, new VideoSendDialogListener(this,data));
			}else{
				mBuilder.setItems(R.array.social_friend_video_more, new VideoDialogListener(this,data));
			}
			mBuilder.show();
		}
	}

	/**
	 * Deletion happens only from the positive button, through DeleteNewsFeedListener, which
	 * carries the post and its position.
	 */
	public void showDeleteConfirmDialog(final NewsFeedEntity mNewsFeedEntityDelete, final int newsfeedPos) {
		DebugLog.logDebug("SocialCircleActivity","onDeleteViewClick() : pos = "+newsfeedPos + "|data = " + mNewsFeedEntityDelete);
		 AlertDialog.Builder mDialog = IUtil.createDialogBuilder(SocialCircleActivity.this);
		 mDialog.setTitle(R.string.dialog_delete_verify);
		 mDialog.setPositiveButton(R.string.base_ok, new DeleteNewsFeedListener(this,mNewsFeedEntityDelete,newsfeedPos));
		 mDialog.setNegativeButton(R.string.base_cancel, new CancelDialogListener(this));
		 mDialog.show();
	}

	public void onFriendNameViewClick2(UserSimpleteInfoEntity friend) {
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug("SocialCircleActivity", "onFriendNameViewClick() data = " + friend.toString());
		}
		if (friend != null && friend.getUid().equalsIgnoreCase(currentUser.getUid())) {
			// 打开个人主页
			openUserHomePage(0, null);
		} else {
			// 打开朋友主页
			openUserHomePage(1, friend);
		}
	}

	public void showLocationOnMap(NewsFeedEntity data) {
		// A coordinate that is exactly 0 on either axis counts as no location, and nothing opens.
		if (data != null && data.getUserLocation() != null && data.getUserLocation().getLat() != 0 && data.getUserLocation().getLon() != 0) {
			Intent intent = new Intent(this, MarkerActivity.class);
			intent.putExtra("location_data", data.getUserLocation());
			startActivity(intent);
		}
	}

	public void openPhotoBrowser(NewsFeedEntity data, int position) {
		// The position picks which of the post's images the browser opens first.
		PhotoBrowserEntity entity = new PhotoBrowserEntity(PhotoBrowserEntity.PhotoBrowserType.SOCIAL);
		entity.setCurrentPosition(position);
		entity.setData(data);
		entity.setImages(data.getImages());
		Intent intent = new Intent(SocialCircleActivity.this, PhotoBrowse.class);
		intent.putExtra("PhotoBrowserEntity", entity);
		startActivityWithAnim(intent, R.anim.anim_zoom_in,R.anim.anim_do_nothing);
	}

	/**
	 * Builds the items from a string array and hands selection to TextSendDialogListener with the
	 * post.
	 */
	public void showLocationLongClickMenu(NewsFeedEntity data) {
		String mItems[] = getResources().getStringArray(R.array.socialcircle_location_longclick_item);
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(SocialCircleActivity.this);
		mBuilder.setItems(mItems, new TextSendDialogListener(this,data));
		mBuilder.show();
	}

	/**
	 * Same split as the post menu: own pictures get the share listener, others get the one with
	 * report; the image position goes to both.
	 */
	public void showPicLongClickMenu(NewsFeedEntity data, int position) {
		if (data != null && !TextUtils.isEmpty(data.getUid())) {
			DebugLog.logDebug("nd", "onNewsFeedPicLongClic() data.getContent() = " + data.getContent());
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(SocialCircleActivity.this);
			if (currentUser.getUid().equalsIgnoreCase(data.getUid())) {
				mBuilder.setItems(R.array.socialcircle_pic_longclick_item, new ShareImageDialogListener(this, data, position));
			} else {
				mBuilder.setItems(R.array.socialcircle_pic_longclick_item_with_report, new ImageDialogListener(this, data, position));
			}
			mBuilder.show();
		}
	}

	/**
	 * Null posts are ignored; the server reply to a publish is only logged in onNetResult under
	 * key 402.
	 */
	public void publishNewsFeed(NewsFeedEntity data) {
		DebugLog.logDebug("SocialCircleActivity", "requestPublish() data = "+ data);
		if (data != null) {
			getContactManager().publishNewsFeed(data);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; cancelled or failed screens change nothing.
		super.onActivityResult(requestCode, resultCode, data);
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("SocialCircleActivity","onActivityResult() requestCode = "+ requestCode + "| resultCode = " + resultCode);
		}
		if (resultCode == RESULT_OK) {
			// A returned published post scrolls the list to the top; the list itself changes
			// through the database notices handled in onDataLoaded.
			if (requestCode == CODE_SOCIALCIRCLE_PUBLISHNEWSFEED) {
				// 发送朋友圈
				NewsFeedEntity data2 = (NewsFeedEntity) data.getExtras().get("newsfeedentity");

				DebugLog.logDebug("SocialCircleActivity", "onActivityResult() requestCode = CODE_SOCIALCIRCLE_PUBLISHNEWSFEED"+ requestCode + "| entity = " + data2);
				if (data2 != null) {
					if (mListView.getAdapter() != null && mListView.getAdapter().getCount() > 0) {
						mListView.setSelection(0);
						
					}
				
				}
			} else {
				if(requestCode == CODE_SOCIALCIRCLE_PICTURE_FROM_LOCAL){
					startCropForBackground(data.getData());
				} else if(requestCode == CODE_SOCIALCIRCLE_PICTURE_FROM_CAMERA){
					// The camera writes to the EXTRA_OUTPUT file, so the URI saved in
					// captureBackgroundPhoto is used instead of the result intent.
					startCropForBackground(cameraUri);
		
				} else if(requestCode == CODE_SOCIALCIRCLE_PICTURE_UPLOAD_BLACKGROUND){
					// Reached after the crop screen returns; the cropped file is at the location
					// tempPhotoUri points to.
					uploadCroppedBackground();
				
				}else if(requestCode == CODE_SOCIALCIRCLE_PUBLISH_VOICE_FROM_CAMERA){
					// mediaFilePath is set by recordVoiceNewsFeed; when it is null a toast is
					// shown and the method returns before setResult.
					if(mediaFilePath!=null){
						Intent intent = new Intent(this,PublishVoiceNewsFeedActivity.class);
						intent.putExtra("filename", mediaFilePath);
						startActivityForResultWithAnim(intent, CODE_SOCIALCIRCLE_PUBLISHNEWSFEED, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
					}else{
						Toast.makeText(getApplicationContext(), R.string.tips_upload_bgpic_failed_filenotfound, Toast.LENGTH_LONG).show();
						return;
					}
				} else if(requestCode == CODE_SOCIALCIRCLE_PUBLISH_VOICE_FROM_LOCAL){
					// The picked media URI is resolved to a path, stored in mediaFilePath and
					// passed on to the same publish screen as a recording.
					String path = ImageCompressor.getMediaPath(this, data.getData());
					mediaFilePath = path;
					Intent intent = new Intent(this,PublishVoiceNewsFeedActivity.class);
					intent.putExtra("filename", mediaFilePath);
					startActivityForResultWithAnim(intent, CODE_SOCIALCIRCLE_PUBLISHNEWSFEED, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
				}
				
				// Passes the result on as this activity's own result for every code except 20.
				setResult(resultCode, data);
			}
		}
	}
	
	
	/**
	 * 朋友圈评论
	 * 
	 * @param pos
	 *            父布局位置
	 * @param data
	 *            被评论内容
	 * @param comment
	 *            评论信息
	 */
	public void onCommentViewClick3(int pos, NewsFeedEntity data,CommentEntity comment) {
		// The reply is sent from the current user; its target is null when the post itself is
		// tapped, or the author of the tapped comment.
		mCommentEntityCurrent = new CommentEntity();
		mCommentEntityCurrent.setFrom(currentUser);
		if(comment == null){
			mCommentEntityCurrent.setTo(null);
		}else{
			UserSimpleteInfoEntity from = comment.getFrom(this, currentUser.getUid());
			mCommentEntityCurrent.setTo(from);
		}
		// With mIsCommentMode false, the detail screen opens with the position, the post and the
		// prepared comment; otherwise the inline comment bar gets the target and is shown.
		if (!mIsCommentMode) {// 跳转到动态详情页
			Intent intentMe = new Intent(this, NewsFeedDetailsActivity.class);
			intentMe.putExtra("parentposition", pos);
			intentMe.putExtra("newsfeedentity", data);
			intentMe.putExtra("commententity", mCommentEntityCurrent);
			startActivity(intentMe);
		} else {
			commentBar.setReplyTarget(pos, data, mCommentEntityCurrent, currentUser.getUid());
			showCommentBar();
		}
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug("SocialCircleActivity","onCommentViewClick() newsfeedPos = " + pos+ "  mCommentEntityCurrent = " + mCommentEntityCurrent.toString());
		}
	}
	
	@Override
	public void onNetResult(int keyCode, int client, HttpRequest2 request,
			Object object, int what, int arg1, Object arg2) {
		// 获取最新数据网络回调
		if (keyCode == 414) {
			Message msg = new Message();
			switch (what) {
			case 0:
				DebugLog.logDebug("SocialCircleActivity","onRequestCallBack() FLAG_FIRST data :" + object);
				msg.what = 2;
				msg.obj = object;
				uiHandler.sendMessage(msg);
				break;
			case 1:
				DebugLog.logDebug("SocialCircleActivity","onRequestCallBack() FLAG_NEW data :" + object);
				msg.what = 3;
				msg.obj = object;
				uiHandler.sendMessage(msg);
				break;
			case 2:
				DebugLog.logDebug("SocialCircleActivity","onRequestCallBack() FLAG_HISTORY data :" + object);
				msg.what = 4;
				msg.obj = object;
				uiHandler.sendMessage(msg);
				break;
			default:
				DebugLog.logWarn("SocialCircleActivity","onRequestCallBack IncrSocialCircleNewsFeedList unKnown flag : "+ what);
				break;
			}

		} else if (keyCode == 402) {
			// 异步方式不回调处理数据
			DebugLog.logDebug("SocialCircleActivity","onRequestCallBack() PublishNewsFeed data :" + object);
		} else if (keyCode == 403) {
			DebugLog.logDebug("SocialCircleActivity","onRequestCallBack() DeleteNewsFeed data :" + object);
		} else if (keyCode == 405) {
			DebugLog.logDebug("SocialCircleActivity","onRequestCallBack() PraiseNewsFeed data :" + object);
		} else if (keyCode == 404) {
			DebugLog.logDebug("SocialCircleActivity","onRequestCallBack() CommentNewsFeed data :" + object);
		} else if (keyCode == 410) {
			DebugLog.logDebug("SocialCircleActivity","onRequestCallBack() DeleteComment data :" + object);
		} else if (keyCode == 407) {
			DebugLog.logDebug("SocialCircleActivity","onRequestCallBack() FavoriteNewsFeed data :" + object);
		} else if (keyCode == 401 && object != null && object instanceof UserInfoTable) {
			// 背景图更新成功
			UserInfoPrefs.updateUserInfoField(this, "bgPic", ((UserInfoTable) object).getBgPic());
			// For key 401 with a UserInfoTable result, its bgPic was just stored in the user
			// prefs; message 52 then reports the change on the UI side.
			uiHandler.sendEmptyMessage(52);
		}
	}


	private void clearNewTip(){
		// Clears the new flag and the count of plus item 3 and writes back only those two columns;
		// a missing row is skipped.
		MycallPlusItemTable6 mTable=MycallPlusItemDao.getInstance().findById(3);
		if(mTable!=null){
			mTable.setNewTip(false);
			mTable.setNumber(0);
		MycallPlusItemDao.getInstance().updateColumns(mTable,"isNewTip","number");
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.top_btn_left:{
			finish();
			break;
		}
		case R.id.top_btn_right:{
			// The camera button in the top bar opens or closes the publish panel.
			toggleMoreAction();
			break;
		}
		case R.id.action_more_item1:{
			// Each publish action closes the panel after starting its flow.
			openPublishPicNewsFeed();
			setMoreActionVisible(false);
			break;
		}
		case R.id.action_more_item2:{
			onPublishVoiceClicked();
			setMoreActionVisible(false);
			break;
		}
		case R.id.action_more_item3:{
			openPublishTextNewsFeed();
			setMoreActionVisible(false);
			break;
		}
		// A tap on the dimmed layer or the empty part of the container closes the panel.
		case R.id.socialcirle_moreaction:
		case R.id.action_more_layout:{
			setMoreActionVisible(false);
			break;
		}
		case R.id.sc_listheader_username:{
			onUserNameViewClick(v);
			break;
		}
		case R.id.sc_listheader_usersignature:{
			onUserSignatureViewClick(v);
			break;
		}
		case R.id.sc_listheader_null:{
			// Tapping the empty-list notice opens the publish panel.
			toggleMoreAction();
			break;
		}
		case R.id.sc_listheader_userhead:{
			onUserHeadViewClick(v);
			break;
		}
		default:
			break;
		
		}
		
	}
	
	private void openPublishPicNewsFeed() {
		// The picture publish screen returns under code 20, which scrolls to the top on success.
		startActivityForResultWithAnim(new Intent(this, PublishPicNewsFeedActivity.class), CODE_SOCIALCIRCLE_PUBLISHNEWSFEED, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
		
	}
	
	private void openPublishTextNewsFeed() {
		// The third action goes through VideoPublishHelper.showRecordDialog instead of a publish
		// activity of its own.
		VideoPublishHelper.showRecordDialog(this, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}
	
	
	/**
	 * 点击语音选择录音或者图库
	 */
	private void onPublishVoiceClicked(){
		showPublishVoiceDialog();
	}
	/**
	 * Holds the full path of the media to publish; set by recordVoiceNewsFeed or by the code 26
	 * result.
	 */
	private String mediaFilePath;
	/**
	 * 调用相机拍摄录音
	 */
	final void recordVoiceNewsFeed(){
		// Starts the capture with an output file and a quality extra; the result returns as code
		// 25.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
		// First holds only the temp directory, which is created if missing; directory and file
		// name are joined further down.
		mediaFilePath = IUtil.getTempFileDir();
		String fileName = IUtil.createFileName();
		File file = new File(mediaFilePath);
		if(!file.exists()){
			file.mkdirs();
		}
		file = new File(mediaFilePath,fileName);
		mediaFilePath = mediaFilePath + fileName;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // The quality extra is set to 1 in its string form.
        intent.putExtra("android.intent.extra.videoQuality", 1);
		startActivityForResultWithAnim(intent, CODE_SOCIALCIRCLE_PUBLISH_VOICE_FROM_CAMERA,R.anim.anim_bottom_in, R.anim.anim_alpha_out);
		
	}
	
	/**
	 * 从图库选择
	 */
	final void pickVoiceFromGallery(){
		// The picked item returns under code 26 and is resolved to a path in onActivityResult.
		ImageCompressor.openGallery(this, CODE_SOCIALCIRCLE_PUBLISH_VOICE_FROM_LOCAL);
	}
	
	private void toggleMoreAction(){
		if(mMoreActionLayer.getVisibility() != View.VISIBLE){
			setMoreActionVisible(true);
		}else{
			setMoreActionVisible(false);
		}
	}
	
	private void initTopBar(){
		mTopBar = (RelativeLayout) this.findViewById(R.id.topbar);
		mBtnLeft = (ImageView)mTopBar.findViewById(R.id.top_btn_left);
		mBtnLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		mBtnLeft.setVisibility(View.VISIBLE);
		mBtnLeft.setOnClickListener(this);
		
		
		mTvTitle = (TextView)mTopBar.findViewById(R.id.top_title);
		mTvTitle.setText(R.string.topbar_socialcircle);
		
		mBtnRight = (ImageView)mTopBar.findViewById(R.id.top_btn_right);
		mBtnRight.setOnClickListener(this);
		mBtnRight.setBackgroundResource(R.drawable.theme_topbar_camera);
		mBtnRight.setVisibility(View.VISIBLE);
	}
	/**
	 * The header is added before setAdapter, since older ListView versions reject headers added
	 * after an adapter.
	 */
	private void initListView(){
		initMoreActionView();
		
		mListHeaderView = createHeaderView();
		pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.socialcircle_pulltorefresh_layout);
		mListView = (ListView) pullToRefreshListView.getRefreshableView();
		// A transparent cache hint and no divider, fading edge or visible selector let the grey
		// background show through plainly.
		mListView.setCacheColorHint(0);
		mListView.setDivider(null);
		mListView.setFadingEdgeLength(0);
		mListView.setVerticalScrollBarEnabled(true);
		mListView.setBackgroundColor(Color.rgb(237, 237, 237));
		mListView.addHeaderView(mListHeaderView);
		mListView.getSelector().setAlpha(0);
		adapter = new NewsFeedAdapter(this, newsFeedList);
		mListView.setAdapter(adapter);

		// Pull-down refresh and scroll-to-bottom loading are on; pulling up to load is off, so
		// older posts load by scrolling.
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setHasMoreData(true);
		pullToRefreshListView.setOnRefreshListener(new SocialCircleRefreshListener(this));
		pullToRefreshListView.setOnScrollListener(new SocialCircleScrollListener(this));
		
		// The comment bar is built last, after the list views it sits beside.
		initCommentBar();
	}
	private void initMoreActionView(){
		mMoreActionLayer =(RelativeLayout)findViewById(R.id.socialcirle_moreaction);
		mMoreActionLayerContainer = (LinearLayout)mMoreActionLayer.findViewById(R.id.action_more_layout);
		mMoreActionItem1 = (TextView)mMoreActionLayer.findViewById(R.id.action_more_item1);
		mMoreActionItem2 = (TextView)mMoreActionLayer.findViewById(R.id.action_more_item2);
		mMoreActionItem3 = (TextView)mMoreActionLayer.findViewById(R.id.action_more_item3);
		// The panel starts hidden; the clicks on the layer and the container reach onClick, which
		// closes it.
		mMoreActionLayer.setVisibility(View.GONE);
		mMoreActionLayer.setOnClickListener(this);
		mMoreActionLayerContainer.setOnClickListener(this);
		mMoreActionItem1.setOnClickListener(this);
		mMoreActionItem2.setOnClickListener(this);
		mMoreActionItem3.setOnClickListener(this);
		
	}
	
	private View createHeaderView(){
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_socialcircle_list_headerview, null);
		mBigPic = (ImageView) headerView.findViewById(R.id.user_bigpic);
		mHeader = (ContactHeaderCircularView) headerView.findViewById(R.id.sc_listheader_userhead);
		mUserName = (TextView) headerView.findViewById(R.id.sc_listheader_username);
		mUserSignature = (TextView) headerView.findViewById(R.id.sc_listheader_usersignature);
		
		// The background picture uses its own listener, which opens the change-background menu;
		// the other header views go through onClick.
		mBigPic.setOnClickListener(bigPicClickListener);
		mHeader.setOnClickListener(this);
		mUserName.setOnClickListener(this);
		mUserSignature.setOnClickListener(this);
		
		headerTipsListView = (NoneAutoHeightListView) headerView.findViewById(R.id.sc_listheader_tipslayout);
		headerTipsAdapter = new SocialCircleTipsAdapter2(this, headerTips);
		headerTipsListView.setAdapter(headerTipsAdapter);

		// The empty-list notice lives inside the header, so it shows under the user info rather
		// than replacing the list.
		mTvNullView = (TextView) headerView.findViewById(R.id.sc_listheader_null);
		mTvNullView.setVisibility(View.GONE);
		mTvNullView.setOnClickListener(this);
		
		// The tips list stays hidden here; the tips refresh started from refreshHeaderInfo fills
		// headerTips.
		headerTipsListView.setVisibility(View.GONE);
		return headerView;
	}
	
	private void refreshHeaderInfo(){
		// Default images are set first, so the placeholders stay if an async load fails or a
		// background is missing.
		mHeader.setImageResource(R.drawable.head_default_icon);
		displayImage(mHeader, currentUser.getHeadPicObj().getMiniPic_IMG(), IUtil.getHeadImageOptions(false));
		
		mBigPic.setImageResource(R.drawable.bg_default_bigpic);
		if(currentUser.hasBgPic()){
			displayImage(mBigPic, currentUser.getBgPicImg(), IUtil.getBigPicImageOptions(false));
		}
		
		mUserName.setText(currentUser.getDisplay());
		// An empty signature is made INVISIBLE instead of GONE; the header keeps its layout, and
		// onUserSignatureViewClick reads this state.
		if(TextUtils.isEmpty(currentUser.getSignatrue())){
			mUserSignature.setText(currentUser.getSignatrue());
			mUserSignature.setVisibility(View.INVISIBLE);
		}else{
			mUserSignature.setText(currentUser.getSignatrue());
			mUserSignature.setVisibility(View.VISIBLE);
		}
		// Every header refresh also starts a tips refresh thread.
		startBackgroundRefresh();
	}
	
	private void initCommentBar(){
		commentBar = new CommentInputBar(this, R.id.socialcirle_commentbar,new SocialCircleTextCallback(this));
	}
	
	private void showCommentBar(){
		// Both show and hide act only in comment mode and skip the call when the bar is already in
		// the wanted state.
		if(mIsCommentMode){
			if(commentBar != null && !commentBar.isShowing()){
				commentBar.show();
			}
		}
	}
	final void hideCommentBar(){
		if(mIsCommentMode){
			if(commentBar != null && commentBar.isShowing()){
				commentBar.hide();
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socialcircle);
		currentUser = UserInfoPrefs.getSimpleUserInfo(this);

		mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		
		// 读取数据库中的同步记录
		socialCircleTime = SocialCircleDBUtils.getInstance().queryScTimeData2(currentUser.getUid());
        // A user with no saved sync record gets a new one, so the load methods never see a null
        // record.
        if(socialCircleTime == null){
        	socialCircleTime = new SocialCircleTimeEntity(currentUser.getUid());
        }
		
		// Views must exist before loadCachedFeeds posts its cached page, because the handler fills
		// the adapter.
		initTopBar();
		initListView();
		loadCachedFeeds(-1);
		
		DebugLog.logDebug("SocialCircleActivity", "onCreate()");
		// Registers the observer that delivers database notices to onDataLoaded; onDestroy
		// unregisters it.
		registerObserver();
		ViewHelper.showGuide(SocialCircleActivity.this,ViewHelper.GuideType.Feed);
	}
	
	@Override
	protected void onDestroy() {
		DebugLog.logDebug("SocialCircleActivity", "onDestroy()");
		super.onDestroy();
		unregisterObserver();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		// Back closes an open publish panel and returns false, because handle is not set in that
		// branch.
		if(keyCode == KeyEvent.KEYCODE_BACK && mMoreActionLayer.getVisibility() == View.VISIBLE){
			setMoreActionVisible(false);		
		}else{
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;	
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DebugLog.logDebug("SocialCircleActivity", "onNewIntent()");
	}

	@Override
	protected void onPause() {
		super.onPause();
		DebugLog.logDebug("SocialCircleActivity", "onPause()");
		if (adapter != null) {
			// Stops voice playback and hides the adapter's tip so neither continues off screen.
			adapter.stopVoice();
		}
		if(adapter != null){
			adapter.hideTip();
		}
		// Closes the publish panel and the comment bar so the screen returns in a closed state.
		setMoreActionVisible(false);
		hideCommentBar();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		DebugLog.logDebug("SocialCircleActivity", "onRestart()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugLog.logDebug("SocialCircleActivity", "onResume()");
		
		// The user info and the sync record are read again on each resume, so changes saved while
		// paused show in the header and the cursors.
		currentUser = UserInfoPrefs.getSimpleUserInfo(this);
		socialCircleTime = SocialCircleDBUtils.getInstance().queryScTimeData2(currentUser.getUid());
		 if(socialCircleTime == null){
        	socialCircleTime = new SocialCircleTimeEntity(currentUser.getUid());
        }
		// 更新头部数据
		refreshHeaderInfo();
		clearNewTip();
		// Allows older posts to load again after a resume, whatever earlier results set.
		pullToRefreshListView.setHasMoreData(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		DebugLog.logDebug("SocialCircleActivity", "onStop()");
	}

	public void onUserBackgroundViewClick(View v) {
		// A non-empty background picture switches to the item array and listener that include the
		// extra option.
		boolean showDeleteDialog = !TextUtils.isEmpty(currentUser.getBgPicImg());
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle(R.string.dialog_title_upload_bgpic);
		if(showDeleteDialog){
			mBuilder.setItems(R.array.userhomepage_changebackgroundwithdefault_item, new SocialCircleMenuWithBlockDialogListener(this));
		}else{
			mBuilder.setItems(R.array.userhomepage_changebackground_item, new SocialCircleMenuDialogListener(this));
		}
		
		mBuilder.show();
	}
	
	/**
	 * Avatar and name taps both open the user's own home page (model 0).
	 */
	public void onUserHeadViewClick(View v){
		openUserHomePage(0, null);
	}
	
	public void onUserNameViewClick(View v) {
		openUserHomePage(0, null);
	}

	public void onVoiceMessageViewClick(View v) {
	}

	public void onUserSignatureViewClick(View v) {
		// A hidden, empty signature still takes taps and acts as a background-picture tap; a
		// visible one opens the user's own home page.
		if(v.getVisibility() != View.VISIBLE){
			onUserBackgroundViewClick(v);
		}else{
			openUserHomePage(0, null);
		}
	}
	
	/**
	 * The choice between recording and picking from the gallery is handled by
	 * SocialCircleMenuListener, which reaches recordVoiceNewsFeed or pickVoiceFromGallery.
	 */
	public void showPublishVoiceDialog() {
		String[] mItems = getResources().getStringArray(R.array.publish_voice_item);
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(SocialCircleActivity.this);
		mBuilder.setTitle(R.string.dialog_title_select);
		mBuilder.setItems(mItems, new SocialCircleMenuListener(this));
		mBuilder.show();
	}
	
}
