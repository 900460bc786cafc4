/*
 * Shows a social feed page for either the signed-in user or a friend, chosen by the "model" intent
 * extra: a header with the owner's pictures, name and signature sits above a pull-to-refresh list
 * of posts. Posts arrive from three places. They come from the local database at start, from
 * server queries (first, new, history) whose results reach onNetResult, and from database change
 * notifications in onDataLoaded, and each is wrapped in a Message and posted to handler. The
 * shared newsFeedList backs the adapter. Synchronized methods merge, replace or remove entries,
 * and afterListUpdate then filters, sorts and redraws. socialCircleTime holds the time bounds for
 * the viewer and owner pair and is saved around requests, so later queries can ask for only newer
 * or older posts. On the user's own page the class also runs the background picture flow (pick or
 * camera, then crop, then upload) and starts picture, voice and video posts.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.ContactInfoActivity;
import com.fenmenix.mycall.app.activity.PhotoBrowse;
import com.fenmenix.mycall.app.adapter.NewsFeedAdapter2;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.VideoPublishHelper;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.ImageCompressor;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.NewsFeedComparator;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.NotifyData;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.SocialCircleTimeEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements View.OnClickListener so the header and more-action views share the onClick switch at
 * the end of the class.
 */
public class UserHomePageActivity extends BaseActivity implements View.OnClickListener {

	// model
	private static final int MODEL_USER = 0;
	/**
	 * Value of the "model" extra that selects a friend's page; onCreate treats any other value as
	 * the user's own page when it sets isSelfHomePage.
	 */
	private static final int MODEL_FRIEDN = 1;

	// activity result request code
	private static final int REQUESTCODE_MEDIA = 0x00000019;// 11001
	/**
	 * Result of picking a media file from the gallery; onActivityResult resolves it to a path and
	 * opens the voice post screen with it.
	 */
	private static final int REQUESTCODE_MEDIA_PICK = 0x0000001A;// 11010

	/**
	 * The background picture flow uses these three codes in order: a pick (BGPIC) or a camera shot
	 * (CAPTURE) leads to a crop (CROP), and the crop result starts the upload; onActivityResult
	 * dispatches on them, so each must stay distinct.
	 */
	private static final int REQUESTCODE_BGPIC = 0x00000026;// 100110
	private static final int REQUESTCODE_CAPTURE = 0x00000025;// 100101
	private static final int REQUESTCODE_CROP = 0x00000027;// 100111
	/** 发布动态 */
	private static final int CODE_HOMEPAGE_PUBLISHNEWSFEED = 0x00000023;// 100011

	// default value
	private boolean isSelfHomePage = false;

	// message
	private static final int MESSAGE_FIRST_DATA_CALLBACK = 0x00000002;
	/**
	 * Message codes posted to handler: the FIRST, NEW and HISTORY codes carry server results
	 * chosen by the request flag in onNetResult, and the list codes below carry database
	 * notifications from onDataLoaded.
	 */
	private static final int MESSAGE_NEW_DATA_CALLBACK = 0x00000003;
	private static final int MESSAGE_HISROTY_DATA_CALLBACK = 0x00000004;
	private static final int MESSAGE_DELETE_NEWSFEED_LIST = 0x00000005;
	private static final int MESSAGE_ADD_NEWSFEED_LIST = 0x00000006;
	private static final int MESSAGE_UPDATE_NEWSFEED_LIST = 0x00000007;
	private static final int MESSAGE_UPDATE_NEWSFEED_PRAISE = 0x00000008;
	private static final int MESSAGE_UPDATE_NEWSFEED_COMMENT = 0x00000009;

	/**
	 * Carries the list read by queryCachedNewsFeeds, which may be null.
	 */
	private static final int MESSAGE_QUERY_CACHE_FROM_DB = 0x00000001;
	/**
	 * Sent after a user info result has updated the stored background picture.
	 */
	private static final int MESSAGE_SHOW_ATTENTION_HEAD = 52;

	/**
	 * Static, so it is shared by every instance and outlives a recreated activity in the same
	 * process; set by startCameraCaptureToFile or the media pick result and read in
	 * onActivityResult to name the file for the voice post screen.
	 */
	private static String mediaFilePath = null;

	private NewsFeedAdapter2 newsFeedAdapter;

	private UserSimpleteInfoEntity friendInfo;// 传递过来的朋友信息
	UserInfoTable userInfo;// 当前登录用户信息
	/**
	 * Time bounds for the pair of viewer uid and owner uid, keyed as the two joined with an
	 * underscore; loaded in onCreate and onResume, replaced by queryFirstData2, and saved by the
	 * save methods and the query methods.
	 */
	SocialCircleTimeEntity socialCircleTime;

	/**
	 * Set only by createCameraOutputUri; the REQUESTCODE_CAPTURE result crops this uri.
	 */
	private Uri originalUri;
	/**
	 * Both createCameraOutputUri and createCropOutputUri overwrite cameraUri, cameraFile and
	 * cameraFilePath, so once a crop starts they name the crop output rather than the camera shot.
	 */
	private Uri cameraUri;
	File cameraFile;
	Bitmap pendingBitmap;
	String cameraFilePath;

	private RelativeLayout topBarLayout;
	private TextView titleView;
	private ImageView leftButton;
	private ImageView rightButton;

	private RelativeLayout moreActionLayout;
	private LinearLayout moreActionContainer;
	private TextView moreItem1;
	private TextView moreItem2;
	private TextView moreItem3;

	private RelativeLayout headerUserLayout;
	ImageView headerBigPic;
	private ImageView headerHeadPic;
	private TextView headerUserName;
	private TextView headerSignature;// 用户签名

	private TextView emptyView;
	PullToRefreshListView pullRefreshListView;
	private ListView listView;
	private View userHeaderView;

	private View cameraHeaderView;
	private TextView cameraDateView;
	private ImageView cameraButton;

	/**
	 * Single calls lock the list itself; multi-step edits are done in methods synchronized on the
	 * activity. The list is passed to the adapter in initListView, and the view is redrawn by
	 * notifyDataSetChanged in afterListUpdate.
	 */
	List<NewsFeedEntity> newsFeedList = Collections.synchronizedList(new ArrayList<NewsFeedEntity>());


	/**
	 * Starts as the user's own page and is overwritten from the "model" extra in onCreate.
	 */
	int model = MODEL_USER;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userhomepage);

		// Loaded first because the time record key, the ActivityStack registration and the
		// own-page header all use the user's uid.
		userInfo = UserInfoPrefs.getUserInfo(this);
		ActivityStack.getInstance().putTempPage(userInfo.getUid(), this);
		Intent intent = getIntent();
		// Without a "model" extra the activity finishes at once, and none of the list, header,
		// cache or observer setup runs.
		if (intent.hasExtra("model")) {
			model = intent.getExtras().getInt("model");
			if (model == MODEL_FRIEDN) {
				if (intent.hasExtra("friend")) {
					friendInfo = (UserSimpleteInfoEntity) intent.getExtras().get("friend");
					isSelfHomePage = false;

					// The key joins the two uids with an underscore, for example user "10" viewing
					// friend "20" gives "10_20"; when nothing is stored a new record with that key
					// is made, so later reads of socialCircleTime find an object.
					socialCircleTime = SocialCircleDBUtils.getInstance().queryScTimeData2(userInfo.getUid() + "_" + friendInfo.getUid());
					if (socialCircleTime == null) {// 人为创建一个关联记录
						socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + friendInfo.getUid());
					}
				} else {
					finish();
					return;
				}
			} else {
				isSelfHomePage = true;
				socialCircleTime = SocialCircleDBUtils.getInstance().queryScTimeData2(userInfo.getUid() + "_" + userInfo.getUid());
				if (socialCircleTime == null) {// 人为创建一个关联记录
					socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + userInfo.getUid());
				}
			}

			// initListView must run first: it creates the title and header views that
			// reloadUserInfo writes into and the adapter that shows newsFeedList.
			initListView();
			reloadUserInfo();
			queryCachedNewsFeeds();
			if (SocialRequestManager.DEBUG) {
				DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onCreate() model = "
						+ (model == MODEL_USER ? "MODEL_USER" : "MODEL_FRIEDN"));
			}
			// Paired with unregisterObserver in onDestroy.
			registerObserver();
		} else {
			finish();
		}
	}

	/**
	 * 从本地数据库中读取所有的动态
	 */
	private void queryCachedNewsFeeds() {
		ArrayList<NewsFeedEntity> cacheList = null;
		switch (model) {
		case MODEL_USER:
			// Both models read by the page owner's uid with -1L as the second argument; the rows
			// are not added to the list here.
			cacheList = SocialCircleDBUtils.getInstance().queryNewsFeedsByUid(userInfo.getUid(), -1L);
			break;
		case MODEL_FRIEDN:
			cacheList = SocialCircleDBUtils.getInstance().queryNewsFeedsByUid(friendInfo.getUid(), -1L);
			break;
		}

		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(),
				"queryCacheFromLocal() cachelist size : " + (cacheList != null ? cacheList.size() : 0));
		// The list, possibly null or empty, is posted as MESSAGE_QUERY_CACHE_FROM_DB, so filling
		// the list happens through handler rather than in this call.
		Message msg2 = new Message();
		msg2.what = MESSAGE_QUERY_CACHE_FROM_DB;
		msg2.obj = cacheList;
		handler.sendMessage(msg2);
	}

	/**
	 * Reduces newsFeedList to the non-null entries that have no msg id, keeping their order;
	 * entries with a msg id and null entries are removed, and an empty list is left alone.
	 * Example: [A with id, B without id, null] becomes [B].
	 */
	final void removeEntriesWithoutMsgId() {
		if (newsFeedList.size() >= 1) {
			List<NewsFeedEntity> temp = null;
			for (NewsFeedEntity data2 : newsFeedList) {
				if ((data2 != null) && (!data2.hasMsgId())) {
					if (temp == null) {
						temp = new ArrayList<NewsFeedEntity>();
					}
					temp.add(data2);
				}
			}

			newsFeedList.clear();

			if ((temp != null) && (temp.size() > 0)) {
				newsFeedList.addAll(temp);
			}
		}
	}

	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	View.OnClickListener moreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(UserHomePageActivity.this, ContactInfoActivity.class);
			intent.putExtra("data", userInfo);
			startActivity(intent);
		}
	};

	/**
	 * Every result and notification message built in this class is sent to this handler, which is
	 * given the activity.
	 */
	Handler handler = new UserHomePageHandler(this);

	/**
	 * Normalises the list after a change: drops invalid entries, sorts with
	 * NewsFeedComparator(true), tells the adapter, and switches the empty hint and scroll loading.
	 * Synchronized on the activity like the other list editors, so no merge runs between the
	 * filter and the sort.
	 */
	synchronized void afterListUpdate(int callbackMessage) {
		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "refreshNewsFeedDisplayList() size : "
				+ newsFeedList.size());
		List<NewsFeedEntity> validList = filterValidEntries(newsFeedList);
		// The filtered copy is taken before this clear, so only the rejected entries are lost.
		newsFeedList.clear();// 每次更新前先清空过滤
		if ((validList != null) && validList.size() > 0) {
			newsFeedList.addAll(validList);
		}
		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "refreshNewsFeedDisplayList() size : "
				+ newsFeedList.size());

		if (newsFeedList.size() > 0) {
			Collections.sort(newsFeedList, new NewsFeedComparator(true));
		}

		newsFeedAdapter.notifyDataSetChanged();
		// With no posts scroll loading is turned off, and queryHistoryData would fall back to a
		// first query anyway; the empty hint is shown only on a friend's page, and on the own page
		// it is neither shown nor hidden here.
		if ((newsFeedList != null) && (newsFeedList.size() < 1)) {
			if (!isSelfHomePage) {// 好友动态为null时提示
				emptyView.setVisibility(View.VISIBLE);
			}
			pullRefreshListView.setScrollLoadEnabled(false);
		} else {
			// Any post at all hides the hint and turns scroll loading back on.
			emptyView.setVisibility(View.GONE);
			pullRefreshListView.setScrollLoadEnabled(true);
		}
	}

	/**
	 * Returns a new list holding entries that are non-null, have a uid, and whose msg user, looked
	 * up with this activity and the viewer's uid, has a non-empty display name. A null or empty
	 * input is returned as is, so the result may be null.
	 */
	private List<NewsFeedEntity> filterValidEntries(List<NewsFeedEntity> allList) {
		if ((allList != null) && allList.size() >= 1) {
			List<NewsFeedEntity> validList = new ArrayList<NewsFeedEntity>();
			for (NewsFeedEntity entry : allList) {
				if (entry != null && !TextUtils.isEmpty(entry.getUid())
						&& !TextUtils.isEmpty(entry.getMsgUser(UserHomePageActivity.this, userInfo.getUid()).getDisplay())) {
					validList.add(entry);
				}
			}
			allList = validList;
		}
		return allList;
	}

	/**
	 * Each call starts a new BgPicUploadThread given this activity, so the upload work runs off
	 * the calling thread.
	 */
	private void uploadBackgroundPic() {
		new BgPicUploadThread(this).start();
	}

	/**
	 * Builds the browser input as two parallel lists: images holds each picture and data holds the
	 * post that owns it at the same index, so a post with three images appears three times in
	 * data. The feed is copied into srcList before the scan.
	 */
	private PhotoBrowserEntity fillPhotoBrowserEntity(PhotoBrowserEntity outdata, NewsFeedEntity curentEntity, int currentImageIndex) {
		int currentPosition = 0;
		ArrayList<NewsFeedEntity> srcList = new ArrayList<NewsFeedEntity>();
		srcList.addAll(newsFeedList);
		ArrayList<NewsFeedEntity> data = new ArrayList<NewsFeedEntity>();

		ArrayList<SCImageEntity> images = new ArrayList<SCImageEntity>();
		// For msgType 2 the browser gets only this post's images, starting at the tapped image. For
		// other types it gets every image of msgType 1 posts across the feed.
		if (curentEntity.getMsgType() == 2) {
			currentPosition = currentImageIndex;
			for (int i = 0; i < curentEntity.getImages().size(); i++) {
				data.add(curentEntity);
			}

			images.addAll(curentEntity.getImages());
		} else {
			currentPosition = 0;
			for (int i = 0; i < srcList.size(); i++) {
				NewsFeedEntity entry = srcList.get(i);
				if ((entry != null) && (entry.getMsgType() == 1) && (entry.hasImages())) {
					// The tapped post is found by msg tag; if no post in the list matches,
					// currentPosition stays 0 and browsing starts at the first image.
					if (entry.isTheSameMsgTag(curentEntity.getMsgTag())) {
						// Counts the images of all qualifying posts before the tapped post, which
						// gives the tapped post's first image its index in the flat image list.
						// For example, if earlier posts have 2 and 3 images, currentPosition is 5.
						// The image index passed in is then added to reach the tapped image.
						currentPosition += images.size() + currentImageIndex;
					}

					for (int j = 0; j < entry.getImages().size(); j++) {
						data.add(entry);
					}
					images.addAll(entry.getImages());
				}
			}
		}
		outdata.setCurrentPosition(currentPosition);
		outdata.setImages(images);
		outdata.setData(data);

		return outdata;
	}

	/**
	 * Older posts are appended as given, without looking for ones already in the list; the sort in
	 * afterListUpdate puts them in order.
	 */
	synchronized void appendDisplayListByHistoryData2(ArrayList<NewsFeedEntity> cacheEntityList) {
		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "appendDisplayListByHistoryData()  list : " + cacheEntityList);

		if ((cacheEntityList != null) && (cacheEntityList.size() >= 1)) {
			newsFeedList.addAll(cacheEntityList);
		}
	}

	/**
	 * Folds a request result into socialCircleTime and saves it. The max create time only moves
	 * forward: with 1000 stored, a result max of 1200 gives 1200 and 900 leaves 1000. The max
	 * update time is set only when positive, and the history minimum only when isHistory is true.
	 * The last request time is read back from the record and written unchanged, so the current
	 * time is used only when the record was null.
	 */
	void saveSocialCircleTimeAfterRequest(ArrayList<NewsFeedEntity> remoteList, boolean isHistory) {
		long curTime = System.currentTimeMillis();
		long lastRequestTime = socialCircleTime != null ? socialCircleTime.getLastRequestNewDataTime() : curTime;
		long maxHasDataRequestResultCreateTime = SocialCircleDBUtils.getMaxCreateTimeFromNewsFeedList2(remoteList);
		long minHasDataRequestResultCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(remoteList);
		long maxRequestResultUpdateTime = SocialCircleDBUtils.getMaxUpdateTimeFromNewsFeedList2(remoteList);
		if (socialCircleTime == null) {// 人为创建一个关联记录
			if (isSelfHomePage) {
				socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + userInfo.getUid());
			} else {
				socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + friendInfo.getUid());
			}
		}

		if (maxHasDataRequestResultCreateTime >= socialCircleTime.getMaxNewDataRequestResultCreateTime()) {
			socialCircleTime.setMaxNewDataRequestResultCreateTime(maxHasDataRequestResultCreateTime);
		}

		if (maxRequestResultUpdateTime > 0) {
			socialCircleTime.setMaxRequestResultUpdateTime(maxRequestResultUpdateTime);
		}

		if (isHistory) {
			socialCircleTime.setMinHistoryRequestResultCreateTime(minHasDataRequestResultCreateTime);
		}
		socialCircleTime.setLastRequestNewDataTime(lastRequestTime);
		SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);
	}

	/**
	 * The visibility check stops repeated calls from restarting the animations; onPause, the back
	 * key and the onClick cases call this with false.
	 */
	private void setMoreActionVisible(boolean visible) {
		if (visible) {
			if (moreActionLayout.getVisibility() != View.VISIBLE) {
				moreActionContainer.setVisibility(View.VISIBLE);
				moreActionLayout.setVisibility(View.VISIBLE);
				Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.anim_message_view_show);
				Animation contentAnima = AnimationUtils.loadAnimation(this, R.anim.anim_message_more_action_show);
				moreActionContainer.startAnimation(contentAnima);
				moreActionLayout.startAnimation(alphaAnim);
			}
		} else {
			if (moreActionLayout.getVisibility() != View.GONE) {
				moreActionContainer.setVisibility(View.GONE);
				moreActionLayout.setVisibility(View.GONE);
				Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.anim_message_view_hide);
				Animation contentAnima = AnimationUtils.loadAnimation(this, R.anim.anim_message_more_action_hide);
				moreActionContainer.startAnimation(contentAnima);
				moreActionLayout.startAnimation(alphaAnim);
			}
		}
	}

	/**
	 * Finds the first post whose msg id equals msgId ignoring case, then reloads its praise list,
	 * its comment list or both from the database. Returns true only if a post was found and at
	 * least one flag was set; an empty msgId or two false flags return false without a scan.
	 */
	synchronized boolean refreshPraiseAndCommentsById(String msgId, boolean isUpdatePraise, boolean isUpComment) {
		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "isExistAndUpdate()  msgId : " + msgId + ";isUpdatePraise : "
				+ isUpdatePraise + ";isUpComment : " + isUpComment);

		boolean isExistAndUpdate = false;
		if (!TextUtils.isEmpty(msgId) && (isUpdatePraise || isUpComment)) {
			for (int i = 0; (i < newsFeedList.size()); i++) {
				NewsFeedEntity originEntry = newsFeedList.get(i);
				if ((originEntry != null) && originEntry.hasMsgId() && originEntry.getMsgid().equalsIgnoreCase(msgId)) {
					if (isUpdatePraise) {
						originEntry.setPraiseMsgList(SocialCircleDBUtils.getInstance().queryPraiseList2(msgId, false));
						isExistAndUpdate = true;
					}

					if (isUpComment) {
						originEntry.setCommentMsgList(SocialCircleDBUtils.getInstance().queryCommentList2(msgId, false));
						// The entry was already changed in place, so this set writes the same
						// object back.
						newsFeedList.set(i, originEntry);
						isExistAndUpdate = true;
					}
					break;
				}
			}

			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "isExistAndUpdate()  isExistAndUpdate : " + isExistAndUpdate);
			return isExistAndUpdate;
		}

		return false;
	}

	/**
	 * Checks that the uri resolves to an existing file, then starts the system crop intent for a
	 * square 1:1 crop written to a new file. A null uri, or a path that is not an existing file,
	 * shows a toast and starts nothing.
	 */
	private void startCropForBgPic(Uri uri) {
		Log.i("UserHomePageActivity", "startActionCropForUploadBgPic() uri : " + uri);

		if (uri == null) {
			Toast.makeText(getApplicationContext(), R.string.tips_crop_failed_getimage, Toast.LENGTH_SHORT).show();
			return;
		} else {
			String filePath = ImageCompressor.getPathFromUri(this, uri);
			Log.i("UserHomePageActivity", "startActionCropForUploadBgPic() filePath : " + filePath);
			File file = new File(filePath);
			if (!file.exists() || !file.isFile()) {
				Toast.makeText(getApplicationContext(), R.string.tips_crop_failed_getimage, Toast.LENGTH_SHORT).show();
				return;
			}

			FileSizeFormatter.printFileSize(filePath);
		}

		Intent startCropIntent = new Intent("com.android.camera.action.CROP");

		startCropIntent.setDataAndType(uri, "image/*");
		// createCropOutputUri overwrites cameraUri, cameraFile and cameraFilePath with the crop
		// target; when storage is not mounted it returns null and the crop is still started.
		startCropIntent.putExtra("output", createCropOutputUri(uri));
		startCropIntent.putExtra("crop", "true");
		startCropIntent.putExtra("aspectX", 1);
		startCropIntent.putExtra("aspectY", 1);
		// One device model gets a fixed 160x160 output; all others use MyCallConfig.maxImageWidth
		// for both sides, so the result stays square.
		if (!TextUtils.isEmpty(android.os.Build.DEVICE) && android.os.Build.DEVICE.equalsIgnoreCase("GT-I9260")) {
			startCropIntent.putExtra("outputX", 160);
			startCropIntent.putExtra("outputY", 160);
		} else {
			startCropIntent.putExtra("outputX", MyCallConfig.maxImageWidth);
			startCropIntent.putExtra("outputY", MyCallConfig.maxImageWidth);
		}
		startCropIntent.putExtra("scale", true);
		startCropIntent.putExtra("scaleUpIfNeeded", true);

		startActivityForResult(startCropIntent, REQUESTCODE_CROP);
	}

	/**
	 * The target path is the image directory plus a new file name; the file itself is not created
	 * here.
	 */
	private Uri createCropOutputUri(Uri uri) {
		Uri targetUri = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			IUtil.getImageDir();
			String mCropImagedName = IUtil.createImageFileName();
			cameraFilePath = IUtil.getImageDir() + mCropImagedName;
			cameraFile = new File(cameraFilePath);
			cameraUri = Uri.fromFile(cameraFile);
			targetUri = cameraUri;
		} else {
			Toast.makeText(getApplicationContext(), R.string.tips_upload_headpic_failed_sdcard_umount, Toast.LENGTH_SHORT).show();
			targetUri = null;
		}
		return targetUri;
	}

	void loadImageInto(ImageView mView, String url, ImageOptions imageOptions) {
		CacheImageLoader.getInstance(this).loadImageWithOptions(mView, url, imageOptions);
	}// 删除数据

	/**
	 * For each non-empty id, removes the first post whose msg id matches ignoring case, then moves
	 * to the next id, so a second post with the same id stays. Example: ids [a, b] on [A(a), C(c),
	 * B(b)] leaves [C].
	 */
	synchronized void deleteDisplayListByMsgIds(ArrayList<String> msgIds) {
		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "deleteDisplayListByMsgID()  list : " + msgIds);

		if ((msgIds != null) && (msgIds.size() >= 1)) {
			if ((newsFeedList != null) && (newsFeedList.size() >= 1)) {
				for (int i = 0; i < msgIds.size(); i++) {
					if (!TextUtils.isEmpty(msgIds.get(i))) {
						for (int j = 0; j < newsFeedList.size(); j++) {
							if ((newsFeedList.get(j) != null) && newsFeedList.get(j).hasMsgId()
									&& msgIds.get(i).equalsIgnoreCase(newsFeedList.get(j).getMsgid())) {
								newsFeedList.remove(j);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Removes one post matching cacheEntry by msg id or by msg tag, both ignoring case, and
	 * returns true if it did. index is a hint: the entry there is tested first, and only if it
	 * does not match is the whole list scanned; an out-of-range index such as -1 goes straight to
	 * the scan.
	 */
	final synchronized boolean removeExistingNewsFeed(NewsFeedEntity cacheEntry, int index) {
		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "isExistAndDelete()  data : " + cacheEntry);

		boolean isExistAndDelete = false;
		if ((cacheEntry != null) && (cacheEntry.hasMsgId() || cacheEntry.hasMsgTag())) {
			if (newsFeedList.size() >= 1) {
				if ((index >= 0) && (index < newsFeedList.size())) {
					NewsFeedEntity tempEntity = newsFeedList.get(index);
					if ((tempEntity != null) && (tempEntity.hasMsgId() || tempEntity.hasMsgTag())) {
						if (cacheEntry.hasMsgId() && tempEntity.hasMsgId()
								&& cacheEntry.getMsgid().equalsIgnoreCase(tempEntity.getMsgid())) {
							isExistAndDelete = true;
							newsFeedList.remove(index);
							return isExistAndDelete;
						}

						if (cacheEntry.hasMsgTag() && tempEntity.hasMsgTag()
								&& cacheEntry.getMsgTag().equalsIgnoreCase(tempEntity.getMsgTag())) {
							isExistAndDelete = true;
							newsFeedList.remove(index);
							return isExistAndDelete;
						}
					}
				}

				for (int i = 0; (i < newsFeedList.size()); i++) {
					NewsFeedEntity originEntry = newsFeedList.get(i);
					if ((originEntry != null) && (originEntry.hasMsgId() || originEntry.hasMsgTag())) {
						if (cacheEntry.hasMsgId() && originEntry.hasMsgId()
								&& cacheEntry.getMsgid().equalsIgnoreCase(originEntry.getMsgid())) {
							isExistAndDelete = true;
							newsFeedList.remove(i);
							break;
						}

						if (cacheEntry.hasMsgTag() && originEntry.hasMsgTag()
								&& cacheEntry.getMsgTag().equalsIgnoreCase(originEntry.getMsgTag())) {
							isExistAndDelete = true;
							newsFeedList.remove(i);
							break;
						}
					}
				}
			}
		}

		return isExistAndDelete;
	}

	/**
	 * Merges new server posts. Each one matching an existing post by id or tag replaces it in
	 * place; an unmatched one is put at the top only if its create time is positive and greater
	 * than the stored max, and the rest are dropped. Example: stored max 1000, unmatched posts at
	 * 1200 and 800: only the 1200 post is inserted.
	 */
	synchronized void insertOrUpdateDisplayListByNewData2(ArrayList<NewsFeedEntity> listResult) {
		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "insertOrUpdateDisplayListByNewData()  list : " + listResult);

		ArrayList<NewsFeedEntity> needInsert = null;
		if ((listResult != null) && (listResult.size() >= 1)) {
			// The threshold is whatever socialCircleTime holds when this runs, so this must run
			// before the record is updated from the same result, or every new post would fail the
			// strictly-greater test.
			long maxHasDataRequestResultCreateTime = socialCircleTime.getMaxNewDataRequestResultCreateTime();
			ArrayList<NewsFeedEntity> needUpdate = null;
			for (NewsFeedEntity newEntry : listResult) {
				if (!replaceExistingNewsFeed(newEntry)) {
					if (needUpdate == null) {
						needUpdate = new ArrayList<NewsFeedEntity>();
					}
					needUpdate.add(newEntry);
				}
			}

			if ((needUpdate != null) && (needUpdate.size() > 0)) {
				for (NewsFeedEntity entry : needUpdate) {
					if ((entry != null) && (entry.getCreateTime() > 0)
							&& (entry.getCreateTime() > maxHasDataRequestResultCreateTime)) {
						if (needInsert == null) {
							needInsert = new ArrayList<NewsFeedEntity>();
						}
						needInsert.add(entry);
					}
				}
			}
		}

		if ((needInsert != null) && (needInsert.size() > 0)) {
			newsFeedList.removeAll(needInsert);// 排除掉已经存在的新数据
			newsFeedList.addAll(0, needInsert);// 追加新数据
		}
	}

	/**
	 * Replaces the first post that matches cacheEntry by msg id, or else by msg tag, with
	 * cacheEntry itself and returns true. A null entry, one with neither id nor tag, or an empty
	 * list returns false.
	 */
	synchronized boolean replaceExistingNewsFeed(NewsFeedEntity cacheEntry) {
		boolean isExistAndUpdate = false;
		if ((cacheEntry != null) && (cacheEntry.hasMsgId() || cacheEntry.hasMsgTag())) {
			if (newsFeedList.size() >= 1) {
				for (int i = 0; (i < newsFeedList.size()); i++) {
					NewsFeedEntity originEntry = newsFeedList.get(i);
					if ((originEntry != null) && (originEntry.hasMsgId() || originEntry.hasMsgTag())) {
						if (cacheEntry.hasMsgId() && originEntry.hasMsgId()
								&& cacheEntry.getMsgid().equalsIgnoreCase(originEntry.getMsgid())) {
							isExistAndUpdate = true;
							newsFeedList.set(i, cacheEntry);
							break;
						}

						if (cacheEntry.hasMsgTag() && originEntry.hasMsgTag()
								&& cacheEntry.getMsgTag().equalsIgnoreCase(originEntry.getMsgTag())) {
							isExistAndUpdate = true;
							newsFeedList.set(i, cacheEntry);
							break;
						}
					}
				}

				DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "isExistAndUpdate()  isExistAndUpdate : " + isExistAndUpdate);
				return isExistAndUpdate;
			}
		}

		return false;
	}

	/**
	 * Unlike saveSocialCircleTimeAfterRequest, this sets the max create time whenever it is
	 * positive, even below the stored value, and always overwrites the history minimum with this
	 * result's minimum.
	 */
	final void saveSocialCircleTimeAfterNewData(ArrayList<NewsFeedEntity> remoteList) {
		long curTime = System.currentTimeMillis();
		long lastRequestTime = socialCircleTime != null ? socialCircleTime.getLastRequestNewDataTime() : curTime;
		long maxHasDataRequestResultCreateTime = SocialCircleDBUtils.getMaxCreateTimeFromNewsFeedList2(remoteList);
		long minHasDataRequestResultCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(remoteList);
		long maxRequestResultUpdateTime = SocialCircleDBUtils.getMaxUpdateTimeFromNewsFeedList2(remoteList);
		if (socialCircleTime == null) {// 人为创建一个关联记录
			if (isSelfHomePage) {
				socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + userInfo.getUid());
			} else {
				socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + friendInfo.getUid());
			}
		}

		if (maxHasDataRequestResultCreateTime > 0) {
			socialCircleTime.setMaxNewDataRequestResultCreateTime(maxHasDataRequestResultCreateTime);
		}

		if (maxRequestResultUpdateTime > 0) {
			socialCircleTime.setMaxRequestResultUpdateTime(maxRequestResultUpdateTime);
		}
		socialCircleTime.setLastRequestNewDataTime(lastRequestTime);
		socialCircleTime.setMinHistoryRequestResultCreateTime(minHasDataRequestResultCreateTime);
		SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);
	}

	/**
	 * Writes the result's minimum create time as the new history bound. The history request time
	 * is read from the record itself, so only a null record gets the current time.
	 */
	final void saveSocialCircleTimeAfterHistory(ArrayList<NewsFeedEntity> remoteList) {
		long curTime = System.currentTimeMillis();
		long lastRequestHistoryDataTime = socialCircleTime != null ? socialCircleTime.getLastRequestHistoryDataTime() : curTime;
		long minHasDataRequestResultCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(remoteList);

		if (socialCircleTime == null) {// 人为创建一个关联记录
			if (isSelfHomePage) {
				socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + userInfo.getUid());
			} else {
				socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + friendInfo.getUid());
			}
		}

		socialCircleTime.setMinHistoryRequestResultCreateTime(minHasDataRequestResultCreateTime);
		socialCircleTime.setLastRequestHistoryDataTime(lastRequestHistoryDataTime);
		SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);
	}

	/**
	 * Refetches the owner's profile, the user from preferences or the friend by uid, and then
	 * rewrites the header; onCreate, onNewIntent and onRestart call this so changes made elsewhere
	 * show on return.
	 */
	private void reloadUserInfo() {
		if (model == MODEL_USER) {
			userInfo = UserInfoPrefs.getUserInfo(this);
		} else if (model == MODEL_FRIEDN) {
			// 按uid重新读取好友信息
			friendInfo = AppConstants.getSimpleInfo(friendInfo.getUid());
		}
		bindHeaderInfo();
	}

	/**
	 * Builds views in the order later steps need: the top bar and more-action panel first, then
	 * the list with its headers, then the adapter.
	 */
	private void initListView() {
		initTopBar();
		initMoreAction();

		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.homepage_pulltorefresh_layout);
		listView = pullRefreshListView.getRefreshableView();
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		listView.setFadingEdgeLength(0);
		listView.setVerticalScrollBarEnabled(true);
		listView.setBackgroundColor(Color.WHITE);
		listView.getSelector().setAlpha(0);// 去掉点击时的黄色

		// The header views are added before setAdapter; the camera header is added only on the
		// user's own page.
		userHeaderView = createUserHeaderView();
		cameraHeaderView = createCameraHeaderView();
		listView.addHeaderView(userHeaderView);
		if (isSelfHomePage) {
			listView.addHeaderView(cameraHeaderView);
		}

		// Pull refresh and scroll loading on, pull loading off; pulls go to
		// UserHomeRefreshListener.
		pullRefreshListView.setPullRefreshEnabled(true);
		pullRefreshListView.setPullLoadEnabled(false);
		pullRefreshListView.setScrollLoadEnabled(true);
		pullRefreshListView.setHasMoreData(true);
		pullRefreshListView.setOnRefreshListener(new UserHomeRefreshListener(this));

		newsFeedAdapter = new NewsFeedAdapter2(this, newsFeedList, isSelfHomePage);
		listView.setAdapter(newsFeedAdapter);

	}

	/**
	 * Only the back button is wired here; the title text and right button depend on the model and
	 * are set in bindHeaderInfo.
	 */
	private void initTopBar() {
		topBarLayout = (RelativeLayout) findViewById(R.id.userhomepage_topbar);
		titleView = (TextView) topBarLayout.findViewById(R.id.top_title);
		leftButton = (ImageView) topBarLayout.findViewById(R.id.top_btn_left);
		rightButton = (ImageView) topBarLayout.findViewById(R.id.top_btn_right);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		leftButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(backClickListener);
	}

	/**
	 * The panel starts hidden. Tapping the dimmed layout or the container closes it, and each item
	 * runs its action and then closes it, all through onClick.
	 */
	private void initMoreAction() {
		moreActionLayout = (RelativeLayout) findViewById(R.id.userhomepage_moreaction);
		moreActionContainer = (LinearLayout) moreActionLayout.findViewById(R.id.action_more_layout);
		moreItem1 = (TextView) moreActionLayout.findViewById(R.id.action_more_item1);
		moreItem2 = (TextView) moreActionLayout.findViewById(R.id.action_more_item2);
		moreItem3 = (TextView) moreActionLayout.findViewById(R.id.action_more_item3);
		moreActionLayout.setVisibility(View.GONE);
		moreActionLayout.setOnClickListener(this);
		moreActionContainer.setOnClickListener(this);
		moreItem1.setOnClickListener(this);
		moreItem2.setOnClickListener(this);
		moreItem3.setOnClickListener(this);
	}

	/**
	 * Fills the title and header from userInfo on the own page, with the more button opening
	 * ShowFavoriteDialogListener, or from friendInfo on a friend page, with no right button. An
	 * empty signature is set INVISIBLE, so it keeps its space.
	 */
	private void bindHeaderInfo() {
		if (model == MODEL_USER) {
			rightButton.setVisibility(View.VISIBLE);
			titleView.setText(R.string.topbar_userhomepage_user);
			rightButton.setImageResource(R.drawable.theme_icon_topbar_more);
			rightButton.setScaleType(ImageView.ScaleType.CENTER);
			rightButton.setMinimumWidth(60);
			rightButton.setMinimumHeight(50);
			rightButton.setOnClickListener(new ShowFavoriteDialogListener(this));
			loadImageInto(headerHeadPic, userInfo.getHeadPicObj().getMiniPic_IMG(), IUtil.getHeadImageOptions(false));
			loadImageInto(headerBigPic, userInfo.getBgPicImg(), IUtil.getBgImageOptions(false));
			headerHeadPic.setContentDescription(userInfo.getUid());
			headerUserName.setText(userInfo.getDisplay());
			if (TextUtils.isEmpty(userInfo.getSignatrue())) {
				headerSignature.setText(userInfo.getSignatrue());
				headerSignature.setVisibility(View.INVISIBLE);
			} else {
				headerSignature.setText(userInfo.getSignatrue());
				headerSignature.setVisibility(View.VISIBLE);
			}
		} else if (model == MODEL_FRIEDN) {
			rightButton.setVisibility(View.GONE);
			titleView.setText(friendInfo.getDisplay());
			headerHeadPic.setContentDescription(friendInfo.getUid());
			loadImageInto(headerHeadPic, friendInfo.getHeadPicObj().getMiniPic_IMG(), IUtil.getHeadImageOptions(false));
			// Without a background the friend page keeps the default picture set in
			// createUserHeaderView.
			if (friendInfo.hasBgPic()) {
				loadImageInto(headerBigPic, friendInfo.getBgPicImg(), IUtil.getBgImageOptions(false));
			}
			headerUserName.setText(friendInfo.getDisplay());
			if (TextUtils.isEmpty(friendInfo.getSignatrue())) {
				headerSignature.setText(friendInfo.getSignatrue());
				headerSignature.setVisibility(View.INVISIBLE);
			} else {
				headerSignature.setText(friendInfo.getSignatrue());
				headerSignature.setVisibility(View.VISIBLE);
			}
		}
	}

	private View createUserHeaderView() {
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_userhomepage_list_headerview, null);
		headerUserLayout = (RelativeLayout) headerView.findViewById(R.id.userhomepage_listheader_userlayout);
		headerBigPic = (ImageView) headerView.findViewById(R.id.userhomepage_listheader_user_bigpic);
		headerHeadPic = (ImageView) headerView.findViewById(R.id.userhomepage_listheader_userhead);
		headerUserName = (TextView) headerView.findViewById(R.id.userhomepage_listheader_username);
		headerSignature = (TextView) headerView.findViewById(R.id.userhomepage_listheader_usersignature);
		headerSignature.setVisibility(View.INVISIBLE);
		// headerUserLayout first gets headerClickListener, and the next call replaces it with this
		// activity, so its taps reach onClick; the big picture keeps headerClickListener. Both
		// paths end in onBackgroundViewClick.
		headerUserLayout.setOnClickListener(headerClickListener);
		headerBigPic.setOnClickListener(headerClickListener);
		headerUserLayout.setOnClickListener(this);
		headerHeadPic.setOnClickListener(this);
		headerUserName.setOnClickListener(this);

		headerHeadPic.setImageResource(R.drawable.head_default_icon);
		headerBigPic.setImageResource(R.drawable.bg_default_bigpic);

		// The empty hint lives inside the user header, so it scrolls with the list;
		// afterListUpdate switches it.
		emptyView = (TextView) headerView.findViewById(R.id.userhomepage_listheader_null);
		emptyView.setVisibility(View.GONE);
		return headerView;
	}

	/**
	 * Under a Chinese locale the label reads today, otherwise it shows the formatted current date;
	 * either way it is fixed when the header is made.
	 */
	private View createCameraHeaderView() {
		View headView = LayoutInflater.from(this).inflate(R.layout.layout_header_camerawithdate, null);
		cameraDateView = (TextView) headView.findViewById(R.id.headerview_camera_date);
		if (MyCallApplication.isChineseLocale()) {
			cameraDateView.setText(R.string.today);
		} else {
			cameraDateView.setText(IUtil.formatDate(this, System.currentTimeMillis()));
		}
		cameraButton = (ImageView) headView.findViewById(R.id.headerview_camera);
		cameraButton.setOnClickListener(new CameraViewClickListener(this));
		return headView;
	}

	private void openPublishPicNewsFeed() {
		Intent intent = new Intent(this, PublishPicNewsFeedActivity.class);
		startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}

	/**
	 * Shows the voice post choice dialog built by isThemeChanged.
	 */
	private void onPublishVoiceClick() {
		isThemeChanged();
	}

	/**
	 * Opens the video record dialog with the same enter and exit animations as the other post
	 * screens.
	 */
	private void openMoreActionTarget() {
		VideoPublishHelper.showRecordDialog(this, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}

	public void onUserCameraViewClick(View v) {
		setMoreActionVisible(true);
	}

	/**
	 * Creates the image directory if needed and asks the camera to write to a new file there.
	 * mediaFilePath is set to the full path before launch, so the REQUESTCODE_MEDIA result can
	 * pass it to the voice post screen.
	 */
	final void startCameraCaptureToFile() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		mediaFilePath = IUtil.getImageDir();
		String mediaFileName = IUtil.createImageFileName();
		File base = new File(mediaFilePath);
		if (!base.exists()) {
			base.mkdirs();
		}
		File file = new File(mediaFilePath, mediaFileName);
		mediaFilePath = mediaFilePath + mediaFileName;
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

		startActivityForResultWithAnim(intent, REQUESTCODE_MEDIA, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}

	// 选择文件后发布语音动态
	final void pickVoiceFromGallery() {
		ImageCompressor.pickImage(this, REQUESTCODE_MEDIA_PICK);
	}

	View.OnClickListener headerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackgroundViewClick(v);
		}
	};

	/**
	 * The picked image comes back under REQUESTCODE_BGPIC and goes to startCropForBgPic.
	 */
	final void pickBackgroundImage() {
		ImageCompressor.pickImage(this, REQUESTCODE_BGPIC);
	}

	/**
	 * The output file comes from createCameraOutputUri, which also sets originalUri for the
	 * REQUESTCODE_CAPTURE result; with storage unmounted EXTRA_OUTPUT is null.
	 */
	final void startCameraCapture() {
		Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraOutputUri());
		startActivityForResultWithAnim(imageCaptureIntent, REQUESTCODE_CAPTURE, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}

	/**
	 * Same as createCropOutputUri, but it also records originalUri so the capture result knows
	 * which file to crop.
	 */
	private Uri createCameraOutputUri() {
		Uri targetUri;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			IUtil.getImageDir();
			String mCropImagedName = IUtil.createImageFileName();
			cameraFilePath = IUtil.getImageDir() + mCropImagedName;
			cameraFile = new File(cameraFilePath);
			cameraUri = Uri.fromFile(cameraFile);
			originalUri = cameraUri;
			targetUri = cameraUri;
		} else {
			Toast.makeText(getApplicationContext(), R.string.tips_upload_headpic_failed_sdcard_umount, Toast.LENGTH_SHORT).show();
			targetUri = null;
		}
		return targetUri;
	}

	/**
	 * Starts the favorite list with FLAG_ACTIVITY_NEW_TASK set.
	 */
	final void openFavoriteList() {
		Intent intent = new Intent(UserHomePageActivity.this, FavoriteListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Asks the server for posts newer than the stored max create time, with flag 1, and passes the
	 * oldest create time in the list and the stored max update time. Example: record max 1500,
	 * oldest post 900, update time 1600 gives a query with 1, 1500, 900, 1600. An empty list, or
	 * no positive max create time, falls back to queryFirstData2.
	 */
	final void queryNewData2() {
		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "queryNewData() display : " + newsFeedList.size()
				+ ",mScTimeData : " + socialCircleTime);
		switch (model) {
		case MODEL_USER:
			if (newsFeedList.size() < 1) {
				queryFirstData2();
			} else {
				long lastRequestTime = socialCircleTime.getLastRequestNewDataTime();
				// Saves the record as it stands before the request goes out.
				SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);

				long updateTime;
				long minCreateTime;
				long createTime = socialCircleTime.getMaxNewDataRequestResultCreateTime();
				minCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(newsFeedList);
				updateTime = socialCircleTime.getMaxRequestResultUpdateTime();

				if (createTime > 0) {
					getContactManager().queryUserHomepage(userInfo.getUid(), 1, createTime, minCreateTime, updateTime);
				} else {
					queryFirstData2();
				}
			}
			break;
		case MODEL_FRIEDN:
			if (newsFeedList.size() < 1) {
				queryFirstData2();
			} else {
				long lastRequestTime = socialCircleTime.getLastRequestNewDataTime();
				SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);

				long updateTime;
				long minCreateTime;
				long createTime = socialCircleTime.getMaxNewDataRequestResultCreateTime();
				minCreateTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(newsFeedList);
				updateTime = socialCircleTime.getMaxRequestResultUpdateTime();

				if (createTime > 0) {
					getContactManager().queryFriendHomepage(friendInfo.getUid(), 1, createTime, minCreateTime, updateTime);
				} else {
					queryFirstData2();
				}
			}
			break;
		}

	}

	/**
	 * 查询历史
	 */
	final void queryHistoryData() {
		// Asks for posts older than the oldest create time now in the list, with flag 2 and -1 for
		// the other two bounds. The history request time is stamped and saved first, and an empty
		// list falls back to a first query.
		switch (model) {
		case MODEL_USER:
			if (newsFeedList.size() < 1) {
				queryFirstData2();
			} else {
				socialCircleTime.setLastRequestHistoryDataTime(System.currentTimeMillis());
				SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);

				long createTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(newsFeedList);
				getContactManager().queryUserHomepage(userInfo.getUid(), 2, createTime, -1, -1);
			}
			break;
		case MODEL_FRIEDN:
			if (newsFeedList.size() < 1) {
				queryFirstData2();
			} else {
				socialCircleTime.setLastRequestHistoryDataTime(System.currentTimeMillis());
				SocialCircleDBUtils.getInstance().saveOrUpdateSocialCircleTime2(socialCircleTime);

				long createTime = SocialCircleDBUtils.getMinCreateTimeFromNewsFeedList2(newsFeedList);
				getContactManager().queryFriendHomepage(friendInfo.getUid(), 2, createTime, -1, -1);
			}
			break;
		}
	}

	@Override
	public void onNetResult(int what, int ret, final HttpRequest2 req, Object data, int arg1, int arg2, Object arg3) {
		// For codes 412 and 413, arg1 picks the message code: 0 first, 1 new, 2 history, the same
		// values those query methods pass as their second argument. data is posted as is, and
		// other arg1 values are only logged.
		super.onNetResult(what, ret, req, data, arg1, arg2, arg3);
		switch (what) {
		case 412:// 动态列表请求回调
		case 413:
			// One Message is built before the inner switch, and each case posts it at most once.
			Message msg = new Message();
			switch (arg1) {
			case 0:// 首次
				DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onRequestCallBack() FLAG_FIRST data :" + data);
				msg.what = MESSAGE_FIRST_DATA_CALLBACK;
				msg.obj = data;
				handler.sendMessage(msg);
				break;

			case 1:// 最新
				DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onRequestCallBack() FLAG_NEW data :" + data);
				msg.what = MESSAGE_NEW_DATA_CALLBACK;
				msg.obj = data;
				handler.sendMessage(msg);
				break;

			case 2:// 历史
				DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onRequestCallBack() FLAG_HISTORY data :" + data);
				msg.what = MESSAGE_HISROTY_DATA_CALLBACK;
				msg.obj = data;
				handler.sendMessage(msg);
				break;

			default:
				DebugLog.logWarn(UserHomePageActivity.class.getSimpleName(), "onRequestCallBack unKnown flag : " + arg1);
				break;
			}
			break;

		case 401:// 更新用户信息
			// Only the bgPic field of the returned user info is copied into preferences before
			// MESSAGE_SHOW_ATTENTION_HEAD is posted.
			if (data != null && data instanceof UserInfoTable) {
				UserInfoPrefs.updateUserInfoField(UserHomePageActivity.this, "bgPic",
						((UserInfoTable) data).getBgPic());
				handler.sendEmptyMessage(MESSAGE_SHOW_ATTENTION_HEAD);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Turns each database change notification into a handler message: added and updated posts
	 * carry the entity, praise and comment changes carry the msg id, and deletions wrap the tag or
	 * id in a blank NewsFeedEntity with arg1 set to -1. Other flags and a null notification are
	 * ignored.
	 */
	@Override
	protected void onDataLoaded(NotifyData arg0) {
		DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onSocialCircleDbChanged() notify : " + arg0);
		if (arg0 != null) {
			if (arg0.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_ADD) {
				NewsFeedEntity data = (NewsFeedEntity) arg0.getData();

				Message msg = new Message();
				msg.what = MESSAGE_ADD_NEWSFEED_LIST;
				msg.obj = data;
				handler.sendMessage(msg);
			} else if (arg0.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_UPDATE) {
				NewsFeedEntity data = (NewsFeedEntity) arg0.getData();

				Message msg = new Message();
				msg.what = MESSAGE_UPDATE_NEWSFEED_LIST;
				msg.obj = data;
				handler.sendMessage(msg);
			} else if (arg0.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_UPDATE_PRAISE) {
				String msgId = (String) arg0.getData();

				Message msg = new Message();
				msg.what = MESSAGE_UPDATE_NEWSFEED_PRAISE;
				msg.obj = msgId;
				handler.sendMessage(msg);
			} else if (arg0.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_UPDATE_COMMENT) {
				String msgId = (String) arg0.getData();

				Message msg = new Message();
				msg.what = MESSAGE_UPDATE_NEWSFEED_COMMENT;
				msg.obj = msgId;
				handler.sendMessage(msg);
			} else if (arg0.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_DELETE_BY_MSGTAG) {
				String msgTag = (String) arg0.getData();
				// The blank entity carries only the tag, so it can match a list entry by tag
				// alone; -1 gives no list position.
				NewsFeedEntity data = new NewsFeedEntity();
				data.setMsgTag(msgTag);

				Message msg = new Message();
				msg.what = MESSAGE_DELETE_NEWSFEED_LIST;
				msg.arg1 = -1;
				msg.obj = data;
				handler.sendMessage(msg);
			} else if (arg0.getFlag() == SocialCircleDBUtils.NotifyFlag.NEWSFEED_DELETE_BY_MSGID) {
				String msgId = (String) arg0.getData();
				NewsFeedEntity data = new NewsFeedEntity();
				data.setMsgid(msgId);

				Message msg = new Message();
				msg.what = MESSAGE_DELETE_NEWSFEED_LIST;
				msg.arg1 = -1;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Only posts without images open the details screen; for a post with images this does nothing.
	 */
	public void onNewsFeedClick(NewsFeedEntity item) {
		if (item != null) {
			if (!item.hasImages()) {// 没有图片
				openNewsFeedDetails(item);
			}
		}
	}

	private void openNewsFeedDetails(NewsFeedEntity item) {
		Intent intent = new Intent(this, NewsFeedDetailsActivity.class);
		intent.putExtra("newsfeedentity", item);
		// Request code 33 has no case in onActivityResult, so its OK result only reaches setResult
		// at the end there.
		startActivityForResult(intent, 33);
	}

	/**
	 * The index argument is the tapped image within the post. The start position combines it
	 * with the post's place in the feed.
	 */
	public void onNewsFeedImageClick(NewsFeedEntity item, int index) {
		if (item != null) {
			PhotoBrowserEntity entity = null;
			// The browser type follows the page owner.
			if (model == MODEL_USER) {
				entity = new PhotoBrowserEntity(PhotoBrowserEntity.PhotoBrowserType.USER_HOMEPAGE);
			} else if (model == MODEL_FRIEDN) {
				entity = new PhotoBrowserEntity(PhotoBrowserEntity.PhotoBrowserType.FRIEND_HOMEPAGE);
			}

			entity = fillPhotoBrowserEntity(entity, item, index);

			Intent intent = new Intent(UserHomePageActivity.this, PhotoBrowse.class);
			intent.putExtra("PhotoBrowserEntity", entity);
			startActivity(intent);
		}
	}

	@Override
	public void finish() {
		super.finish();
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "finish() model = "
					+ (model == MODEL_USER ? "MODEL_USER" : "MODEL_FRIEDN"));
		}
	}

	/**
	 * Shows a choice dialog from the publish_voice_item array; UserHomeDialogListener receives the
	 * chosen item.
	 */
	public void isThemeChanged() {
		String[] items = getResources().getStringArray(R.array.publish_voice_item);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_title_select);
		builder.setItems(items, new UserHomeDialogListener(this));
		builder.show();
	}

	/**
	 * Starts over: replaces socialCircleTime with a new record stamped with the current time,
	 * dropping the stored bounds, and requests with flag 0, create time 0 and -1 for the others.
	 * The new record is not saved in this method.
	 */
	public void queryFirstData2() {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "queryFirstData()");
		}
		switch (model) {
		case MODEL_USER:
			socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + userInfo.getUid());
			socialCircleTime.setLastRequestNewDataTime(System.currentTimeMillis());
			getContactManager().queryUserHomepage(userInfo.getUid(), 0, 0, -1, -1);
			break;
		case MODEL_FRIEDN:
			socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + friendInfo.getUid());
			socialCircleTime.setLastRequestNewDataTime(System.currentTimeMillis());
			getContactManager().queryFriendHomepage(friendInfo.getUid(), 0, 0, -1, -1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onActivityResult requestCode = " + requestCode + "|resultCode = "
					+ resultCode);
		}

		// Any result other than RESULT_OK returns here, so a cancelled pick, capture or crop ends
		// the flow without a toast and without setResult.
		if (resultCode != RESULT_OK) {
			return;
		}
		// 发布动态
		if (requestCode == CODE_HOMEPAGE_PUBLISHNEWSFEED) {
			// Publish results hand the entity to publishNewsFeed and return before setResult.
			NewsFeedEntity nfEntity = (NewsFeedEntity) data.getExtras().get("newsfeedentity");
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onActivityResult() requestCode = "
					+ "CODE_HOMEPAGE_PUBLISHNEWSFEED" + requestCode + "| entity = " + nfEntity);
			if (nfEntity != null) {
				getContactManager().publishNewsFeed(nfEntity);
			}
			return;
		}
		switch (requestCode) {
		case REQUESTCODE_CAPTURE:
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onActivityResult  REQUESTCODE_CAPTURE  origUri : "
					+ originalUri);
			// The camera writes to the file given in EXTRA_OUTPUT, so the saved originalUri is
			// cropped rather than anything in data.
			startCropForBgPic(originalUri);
			break;
		case REQUESTCODE_BGPIC:
			if ((data != null) && (data.getData() != null)) {
				startCropForBgPic(data.getData());
			} else {
				Toast.makeText(getApplicationContext(), R.string.tips_upload_bgpic_failed_getimage, Toast.LENGTH_SHORT).show();
			}
			break;
		case REQUESTCODE_CROP:
			// The cropped image is written to cameraUri. The upload thread compresses it and asks
			// the handler (message 51) to upload it.
			uploadBackgroundPic();
			break;
		case REQUESTCODE_MEDIA:
			Intent intent = null;
			// mediaFilePath comes from startCameraCaptureToFile; when it is null a toast shows and
			// setResult is skipped.
			if (mediaFilePath != null) {
				intent = new Intent(UserHomePageActivity.this, PublishVoiceNewsFeedActivity.class);
				intent.putExtra("filename", mediaFilePath);
				startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
			} else {
				Toast.makeText(getApplicationContext(), R.string.tips_upload_bgpic_failed_filenotfound, Toast.LENGTH_LONG).show();
				return;
			}
			break;
		case REQUESTCODE_MEDIA_PICK:
			// The chosen item's path replaces mediaFilePath before the voice post screen opens.
			mediaFilePath = ImageCompressor.resolveImagePath(this, data.getData());
			Intent pickIntent = new Intent(UserHomePageActivity.this, PublishVoiceNewsFeedActivity.class);
			pickIntent.putExtra("filename", mediaFilePath);
			startActivityWithAnim(pickIntent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
			break;
		}

		// Passes the OK result on to whoever started this activity.
		this.setResult(resultCode, data);
	}

	/**
	 * Acts only on the user's own page. hasDefaultBg is true when no background picture is set; in
	 * that case the plain array is used, otherwise the array named with default. The flag is
	 * passed to BgPicDialogListener with the dialog items.
	 */
	public void onBackgroundViewClick(View v) {
		if (model != MODEL_FRIEDN) {
			boolean hasDefaultBg = TextUtils.isEmpty(userInfo.getBgPicImg());
			String[] items = hasDefaultBg ? getResources().getStringArray(R.array.userhomepage_changebackground_item) : getResources()
					.getStringArray(R.array.userhomepage_changebackgroundwithdefault_item);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dialog_title_upload_bgpic);
			builder.setItems(items, new BgPicDialogListener(this, hasDefaultBg));
			builder.show();
		}
	}

	public void onNameViewClick(View v) {
	}

	/**
	 * 点击Head时的方法
	 * 
	 * @param view
	 */
	public void onHeadViewClick(View view) {

		// A friend's card opens only if the friend is in the local user table; otherwise the tap
		// does nothing.
		if (model == MODEL_USER) {// 跳转到名片
			Intent intent = new Intent(this, ContactInfoActivity.class);
			intent.putExtra("data", userInfo);
			startActivity(intent);
		} else if (model == MODEL_FRIEDN) {// 跳转到好友名片
			if (friendInfo != null) {
				UserInfoTable gotUser = UserInfoDao.getInstance().findById(friendInfo.getUid());
				if (gotUser != null) {
					Intent intent = new Intent(this, ContactInfoActivity.class);
					intent.putExtra("data", gotUser);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterObserver();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only the header is reloaded; the new intent's extras are not read, so the page keeps its
		// model and owner.
		super.onNewIntent(intent);
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onNewIntent() model = "
					+ (model == MODEL_USER ? "MODEL_USER" : "MODEL_FRIEDN"));
		}

		reloadUserInfo();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onPause() model = "
					+ (model == MODEL_USER ? "MODEL_USER" : "MODEL_FRIEDN"));
		}
		// Calls release on the adapter and closes the more-action panel each time the page is
		// paused.
		if (newsFeedAdapter != null) {
			newsFeedAdapter.release();
		}
		setMoreActionVisible(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onRestart() model = "
					+ (model == MODEL_USER ? "MODEL_USER" : "MODEL_FRIEDN"));
		}
		reloadUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onResume() model = "
					+ (model == MODEL_USER ? "MODEL_USER" : "MODEL_FRIEDN"));
		}
		// Re-reads the time record from the database on every resume, replacing the object in
		// memory with the stored one, or with a new one when none is stored.
		if (isSelfHomePage) {
			socialCircleTime = SocialCircleDBUtils.getInstance().queryScTimeData2(userInfo.getUid() + "_" + userInfo.getUid());

			if (socialCircleTime == null) {// 人为创建一个关联记录
				socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + userInfo.getUid());
			}
		} else {
			socialCircleTime = SocialCircleDBUtils.getInstance().queryScTimeData2(userInfo.getUid() + "_" + friendInfo.getUid());

			if (socialCircleTime == null) {// 人为创建一个关联记录
				socialCircleTime = new SocialCircleTimeEntity(userInfo.getUid() + "_" + friendInfo.getUid());
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onStart() model = "
					+ (model == MODEL_USER ? "MODEL_USER" : "MODEL_FRIEDN"));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (SocialRequestManager.DEBUG) {
			DebugLog.logDebug(UserHomePageActivity.class.getSimpleName(), "onStop() model = "
					+ (model == MODEL_USER ? "MODEL_USER" : "MODEL_FRIEDN"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the more-action panel is open, back only closes it and returns false without
		// calling super for that press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (moreActionLayout.getVisibility() == View.VISIBLE) {
				setMoreActionVisible(false);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Handles the header and more-action views that registered this activity. The big picture
		// id has an empty case because its taps go to headerClickListener instead.
		switch (v.getId()) {
		case R.id.userhomepage_listheader_userlayout:
			onBackgroundViewClick(v);
			break;
		case R.id.userhomepage_listheader_user_bigpic:
			break;
		case R.id.userhomepage_listheader_userhead:
			onHeadViewClick(v);
			break;
		case R.id.userhomepage_listheader_username:
			onNameViewClick(v);
			break;
		// Each more-action item runs its action and then closes the panel.
		case R.id.action_more_item1:
			openPublishPicNewsFeed();
			setMoreActionVisible(false);
			break;
		case R.id.action_more_item2:
			onPublishVoiceClick();
			setMoreActionVisible(false);
			break;
		case R.id.action_more_item3:
			openMoreActionTarget();
			setMoreActionVisible(false);
			break;
		case R.id.userhomepage_moreaction:
		case R.id.action_more_layout:
			setMoreActionVisible(false);
			break;
		}
	}

}
