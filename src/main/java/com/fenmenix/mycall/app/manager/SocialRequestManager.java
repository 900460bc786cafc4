/*
 * Builds one HttpRequest2 per social-circle action, with a fixed action id, a URL and parameters
 * from the matching Api class. Each request goes to NetworkHelper with a callback object that
 * carries the list position or id needed to apply the result. Actions a user triggers show a
 * shared loading dialog first; list and detail queries run without it. A main-looper Handler
 * dismisses that dialog and re-runs failed publishes. Two methods instead send synchronously
 * through sendSync, for callers already on a background thread. Many public methods are aliases
 * that forward to a single implementation.
 */
package com.fenmenix.mycall.app.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.CommentMsgApi;
import com.fenmenix.mycall.net.DeleteCommentMsgApi;
import com.fenmenix.mycall.net.DeleteFavoriteMsgApi;
import com.fenmenix.mycall.net.DeleteMsgApi;
import com.fenmenix.mycall.net.EditUserApi;
import com.fenmenix.mycall.net.FavoriteListRequest;
import com.fenmenix.mycall.net.FavoriteRequest;
import com.fenmenix.mycall.net.FilePart;
import com.fenmenix.mycall.net.FriendCircleListApi;
import com.fenmenix.mycall.net.FriendMsgListApi;
import com.fenmenix.mycall.net.HttpClientHelper;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.MsgInfoApi;
import com.fenmenix.mycall.net.MsgListApi;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.PraiseMsgApi;
import com.fenmenix.mycall.net.PublishMsgApi;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.net.UploadBgPicApi;
import com.fenmenix.mycall.net.UserReportApi;
import com.fenmenix.mycall.net.dispatch.ResponseParser;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 麦圈请求：发布、删除、评论、点赞、收藏、举报、列表查询和背景图上传。
 * 结果由各请求的callback处理后通过RequestResultListener回调，requestedCode为请求的actionId。
 */
public class SocialRequestManager {

	/**
	 * Turns on debug logging of detail-query results.
	 */
	public static boolean DEBUG = false;

	Context context;
	RequestResultListener callback;
	/**
	 * Bound to the main looper, so its messages run on the UI thread whichever thread posts them.
	 */
	Handler handler;

	/**
	 * Created on first use and reused for every request.
	 */
	private LoadingDialog loadingDialog;

	public SocialRequestManager(Context context, RequestResultListener callback) {
		this.context = context;
		this.callback = callback;
		this.handler = new RequestHandler(this);
	}

	/**
	 * 3：请求结束，关闭等待框；20：重发发布失败的动态
	 */
	static class RequestHandler extends Handler {
		final SocialRequestManager manager;

		RequestHandler(SocialRequestManager manager) {
			// The main looper is needed because message 3 touches the dialog, which must be
			// handled on the UI thread.
			super(Looper.getMainLooper());
			this.manager = manager;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				manager.dismissLoading();
				break;
			case 20:
				NewsFeedEntity entity = (NewsFeedEntity) msg.obj;
				// The retry count rises before publishing again. publishNewsFeed keeps an existing
				// msgTag, so the same local row is updated rather than a new one added.
				entity.addRetryCounts();
				manager.publishNewsFeed(entity);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 查询动态详情的callback
	 */
	static class NewsFeedDetailsCallback implements ApiCallback {
		final SocialRequestManager manager;

		NewsFeedDetailsCallback(SocialRequestManager manager) {
			this.manager = manager;
		}

		@Override
		public void callBack(int resultCode, HttpRequest2 request, Object data) {
			if (DEBUG) {
				DebugLog.logDebug((Object) "screquest", (Object) ("Request newsfeed details : resultCode = " + resultCode + "[" + data + "]"));
			}
			if (manager.callback != null) {
				// Reports 415, the detail action id, as requestedCode and fills the last three
				// arguments with -1, -1 and null.
				manager.callback.onResult(415, resultCode, request, data, -1, -1, null);
			}
		}
	}

	// ------------------------------------------------------------ 发布

	/**
	 * 发布动态：先以"发送中"状态存入本地，再带上图片和语音文件提交
	 */
	public void publishNewsFeed(NewsFeedEntity entity) {
		if (entity == null) {
			return;
		}
		// The tag is made only once, so a retried post keeps the tag it was first saved under.
		if (!entity.hasMsgTag()) {
			entity.setMsgTag(entity.getUid() + "_" + System.currentTimeMillis());
		}
		entity.setSyncStatus(NewsFeedEntity.STATUS_TYRING);
		entity.setUpdateTime(System.currentTimeMillis());
		// Saved locally as "trying" before any network call, so the post is stored even if the
		// request never returns.
		SocialCircleDBUtils.getInstance().saveOrUpdateNewsFeed2(entity, 0);

		// -1 marks an absent voice or video duration in the publish parameters.
		int voiceDuration = -1;
		List<FilePart> files = new ArrayList<FilePart>();
		if (entity.hasImages()) {
			for (SCImageEntity image : entity.getImages()) {
				if (image != null && image.hasEfectLocalImage()) {
					File file = new File(stripFilePrefix(image.getLocalPath()));
					files.add(new FilePart(file.getName(), file, "msgPics", "multipart/form-data"));
				}
			}
		}
		if (entity.hasVoice()) {
			voiceDuration = entity.getAudio().getDuration();
			if (entity.getAudio().hasEfectLocalAudio()) {
				File file = new File(entity.getAudio().getLocalPath());
				files.add(new FilePart(file.getName(), file, "msgVoice", "multipart/form-data"));
			}
		}
		String videoId = null;
		int videoDuration = -1;
		String videoDescription = null;
		String videoPath = null;
		// A video is not attached as a file; its id, duration, description and local path go as
		// plain parameters.
		if (entity.hasVideo()) {
			videoId = entity.getVideo().getVideoId();
			videoDuration = entity.getVideo().getDuration();
			videoDescription = entity.getVideo().getDescription();
			videoPath = entity.getVideo().getLocalPath();
		}
		String location = entity.hasLocation() ? entity.getUserLocation().toPublish() : null;

		HttpRequest2 request = new HttpRequest2();
		request.setActionId(402);
		request.setUrl(PublishMsgApi.publishMsgUrl);
		request.setParams(PublishMsgApi.buildPublishParams(context, entity.getMsgTag(), entity.getMsgType(),
				entity.getContent(), voiceDuration, videoId, videoDuration, videoDescription, videoPath, location));
		// Files are set only when there is at least one, so a text-only post carries no
		// attachments.
		if (files.size() > 0) {
			request.setFiles(files.toArray(new FilePart[files.size()]));
		}
		// The callback keeps the entity, so the result can be matched to the locally saved post.
		NetworkHelper.sendRequest(context, request, new PublishNewsFeedCallback(this, entity));
	}

	public void sendNewsFeed(NewsFeedEntity entity) {
		publishNewsFeed(entity);
	}

	// ------------------------------------------------------------ 删除

	public void deleteNewsFeed(String msgId, int position, NewsFeedEntity entity) {
		showLoading();
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(403);
		request.setUrl(DeleteMsgApi.deleteMsgUrl);
		request.setParams(DeleteMsgApi.buildParams(context, msgId));
		// The callback receives msgId and position, so the result can be tied to the list item.
		NetworkHelper.sendRequest(context, request, new DeleteNewsFeedCallback(this, msgId, position));
	}

	public void removeMessage(String msgId, int position, NewsFeedEntity entity) {
		deleteNewsFeed(msgId, position, entity);
	}

	// ------------------------------------------------------------ 评论

	/**
	 * 评论动态；to为被回复的人，没有时为普通评论
	 */
	public void commentNewsFeed(String content, UserSimpleteInfoEntity to, String msgId,
			UserSimpleteInfoEntity msgUser, int position, int displayType, String displayTag) {
		showLoading();
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(404);
		request.setUrl(CommentMsgApi.commentMsgUrl);
		// A missing reply target or message owner is sent as an empty uid.
		request.setParams(CommentMsgApi.buildParams(context, content, to != null ? to.getUid() : "",
				msgId, msgUser != null ? msgUser.getUid() : ""));
		NetworkHelper.sendRequest(context, request, new CommentNewsFeedCallback(this, msgId, position));
	}

	public void requestAddComment(String content, UserSimpleteInfoEntity to, String msgId,
			UserSimpleteInfoEntity msgUser, int position, int displayType, String displayTag) {
		commentNewsFeed(content, to, msgId, msgUser, position, displayType, displayTag);
	}

	public void sendComment(String content, UserSimpleteInfoEntity to, String msgId,
			UserSimpleteInfoEntity msgUser, int position, int displayType, String displayTag) {
		commentNewsFeed(content, to, msgId, msgUser, position, displayType, displayTag);
	}

	public void deleteComment(String msgId, String commentId, int position) {
		showLoading();
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(410);
		request.setUrl(DeleteCommentMsgApi.deleteCommentMsgUrl);
		request.setParams(DeleteCommentMsgApi.buildParams(context, msgId, commentId));
		NetworkHelper.sendRequest(context, request, new DeleteCommentCallback(this, commentId, position));
	}

	public void requestDeleteComment(String msgId, String commentId, int position) {
		deleteComment(msgId, commentId, position);
	}

	// ------------------------------------------------------------ 点赞

	/**
	 * praise为true时点赞（praiseType 0），false时取消点赞（praiseType 1）
	 */
	public void praiseNewsFeed(String ruid, String msgId, boolean praise, String phone, int position,
			int displayType, String displayTag) {
		showLoading();
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(405);
		request.setUrl(PraiseMsgApi.praiseMsgUrl);
		request.setParams(PraiseMsgApi.buildPraiseParams(context, ruid, msgId, praise ? "0" : "1"));
		NetworkHelper.sendRequest(context, request, new PraiseNewsFeedCallback(this, msgId, position));
	}

	public void requestPraise(String ruid, String msgId, boolean praise, String phone, int position,
			int displayType, String displayTag) {
		praiseNewsFeed(ruid, msgId, praise, phone, position, displayType, displayTag);
	}

	public void sendPraise(String ruid, String msgId, boolean praise, String phone, int position,
			int displayType, String displayTag) {
		praiseNewsFeed(ruid, msgId, praise, phone, position, displayType, displayTag);
	}

	// ------------------------------------------------------------ 收藏

	public void favoriteNewsFeed(String favLocalTag, int type, String ruid, String msgId, long msgCreateTime,
			String favoriteFlag, String content, NewsFeedEntity entity) {
		showLoading();
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(407);
		request.setUrl(FavoriteRequest.favoriteMsgUrl);
		request.setParams(FavoriteRequest.buildFavoriteParams(context, favLocalTag, type, ruid, msgId,
				msgCreateTime, favoriteFlag, content));
		NetworkHelper.sendRequest(context, request, new FavoriteAddCallback(this));
	}

	/**
	 * This method and the three after it all add a favorite through favoriteNewsFeed.
	 */
	public void addFavorite(String favLocalTag, int type, String ruid, String msgId, long msgCreateTime,
			String favoriteFlag, String content, NewsFeedEntity entity) {
		favoriteNewsFeed(favLocalTag, type, ruid, msgId, msgCreateTime, favoriteFlag, content, entity);
	}

	public void requestFavorite(String favLocalTag, int type, String ruid, String msgId, long msgCreateTime,
			String favoriteFlag, String content, NewsFeedEntity entity) {
		favoriteNewsFeed(favLocalTag, type, ruid, msgId, msgCreateTime, favoriteFlag, content, entity);
	}

	public void saveFavorite(String favLocalTag, int type, String ruid, String msgId, long msgCreateTime,
			String favoriteFlag, String content, NewsFeedEntity entity) {
		favoriteNewsFeed(favLocalTag, type, ruid, msgId, msgCreateTime, favoriteFlag, content, entity);
	}

	public void updateFavorite(String favLocalTag, int type, String ruid, String msgId, long msgCreateTime,
			String favoriteFlag, String content, NewsFeedEntity entity) {
		favoriteNewsFeed(favLocalTag, type, ruid, msgId, msgCreateTime, favoriteFlag, content, entity);
	}

	public void deleteFavorite(String ruid, String msgId, String favoriteFlag, int position) {
		showLoading();
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(408);
		request.setUrl(DeleteFavoriteMsgApi.deleteFavoriteMsgUrl);
		request.setParams(DeleteFavoriteMsgApi.buildParams(context, ruid, msgId, favoriteFlag));
		NetworkHelper.sendRequest(context, request, new FavoriteDeleteCallback(this, favoriteFlag, position));
	}

	/**
	 * This four-argument overload deletes the favorite, unlike the eight-argument updateFavorite,
	 * which adds one.
	 */
	public void updateFavorite(String ruid, String msgId, String favoriteFlag, int position) {
		deleteFavorite(ruid, msgId, favoriteFlag, position);
	}

	/**
	 * Runs without the loading dialog, like the other list queries.
	 */
	public void queryFavoriteList() {
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(409);
		request.setUrl(FavoriteListRequest.queryFavoriteUrl);
		request.setParams(FavoriteListRequest.buildQueryParams(context));
		NetworkHelper.sendRequest(context, request, new QueryFavoriteListCallback(this));
	}

	// ------------------------------------------------------------ 列表查询

	/**
	 * 好友圈；flag 0首页、1比pageTime新、2比pageTime旧，负的时间参数不发送
	 */
	public void querySocialCircle(String uid, int flag, long pageTime, long minCreateTime, long maxUpdateTime) {
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(414);
		request.setUrl(FriendCircleListApi.friendCircleListUrl);
		request.setParams(FriendCircleListApi.buildFriendCircleParams(context, flag, pageTime, minCreateTime,
				maxUpdateTime));
		// uid is not sent; it travels only to the callback, together with flag.
		NetworkHelper.sendRequest(context, request, new QuerySocialCircleCallback(this, flag, uid));
	}

	/**
	 * Despite its name, this runs the friend-circle query.
	 */
	public void syncContacts(String uid, int flag, long pageTime, long minCreateTime, long maxUpdateTime) {
		querySocialCircle(uid, flag, pageTime, minCreateTime, maxUpdateTime);
	}

	/**
	 * 自己的主页
	 */
	public void queryUserHomepage(String uid, int flag, long pageTime, long minCreateTime, long maxUpdateTime) {
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(412);
		request.setUrl(MsgListApi.msgListUrl);
		request.setParams(MsgListApi.buildMsgListParams(context, flag, pageTime, minCreateTime, maxUpdateTime));
		// uid is not part of the parameters; only the callback receives it.
		NetworkHelper.sendRequest(context, request, new QueryUserHomePageCallback(this, flag, uid));
	}

	/**
	 * 好友的主页
	 */
	public void queryFriendHomepage(String friendUid, int flag, long pageTime, long minCreateTime,
			long maxUpdateTime) {
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(413);
		request.setUrl(FriendMsgListApi.friendMsgListUrl);
		request.setParams(FriendMsgListApi.buildFriendMsgParams(context, friendUid, flag, pageTime, minCreateTime,
				maxUpdateTime));
		NetworkHelper.sendRequest(context, request, new QueryFriendHomePageCallback(this, flag, friendUid));
	}

	public void queryNewsFeedDetails(String ruid, String msgId) {
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(415);
		request.setUrl(MsgInfoApi.msgInfoUrl);
		request.setParams(MsgInfoApi.buildMsgInfoParams(context, ruid, msgId));
		NetworkHelper.sendRequest(context, request, new NewsFeedDetailsCallback(this));
	}

	public void requestNewsFeedDetails(String ruid, String msgId) {
		queryNewsFeedDetails(ruid, msgId);
	}

	// ------------------------------------------------------------ 举报

	public void reportUser(String msgId, int type, String content) {
		showLoading();
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(416);
		request.setUrl(UserReportApi.userReportUrl);
		request.setParams(UserReportApi.buildUserReportParams(context, msgId, type, content));
		// The callback receives msgId to identify the reported message.
		NetworkHelper.sendRequest(context, request, new SendReportCallback(this, msgId));
	}

	// ------------------------------------------------------------ 背景图

	/**
	 * 上传背景图；useDefault为true时不带文件，恢复默认背景
	 */
	public void uploadBgPic(String filePath, boolean useDefault) {
		showLoading();
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(401);
		request.setUrl(UploadBgPicApi.uploadBgPicUrl);
		request.setParams(ServerUrlConfig.buildSessionParams(context));
		// A null path is treated the same as useDefault, and only session parameters are sent.
		if (!useDefault && filePath != null) {
			File file = new File(stripFilePrefix(filePath));
			request.setFiles(new FilePart(file.getName(), file, "bgPic", null));
		}
		NetworkHelper.sendRequest(context, request, new UploadBigPicCallback(this));
	}

	public void uploadBigPic(String filePath, boolean useDefault) {
		uploadBgPic(filePath, useDefault);
	}

	public void handleMenuAction(String filePath, boolean useDefault) {
		uploadBgPic(filePath, useDefault);
	}

	/**
	 * 同步上传图片（在后台线程调用），返回服务器保存的背景图地址，失败返回null
	 */
	public String uploadBitmap(Bitmap bitmap, Object extra, boolean recycle) {
		if (bitmap == null) {
			return null;
		}
		// The temporary name includes the current time, so repeated calls do not overwrite each
		// other.
		File file = new File(context.getCacheDir(), "bgpic_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Compressed as JPEG at quality 90 into the cache file before any network work.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			DebugLog.logWarn("screquest", "uploadBitmap save failed," + e.getMessage(), true);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		// Recycling happens only after the JPEG is on disk, so a caller can pass true for a bitmap
		// it no longer needs.
		if (recycle && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(401);
		request.setUrl(UploadBgPicApi.uploadBgPicUrl);
		request.setParams(ServerUrlConfig.buildSessionParams(context));
		request.setFiles(new FilePart(file.getName(), file, "bgPic", null));
		Object data = sendSync(request);
		// The temporary file is deleted whether or not the upload worked.
		file.delete();
		// Success needs a parsed UserInfoTable with code "200"; its bgPic is the new address.
		if (data instanceof UserInfoTable && "200".equals(((UserInfoTable) data).getCode())) {
			return ((UserInfoTable) data).getBgPic();
		}
		DebugLog.logWarn("screquest", "uploadBitmap failed," + data, true);
		return null;
	}

	/**
	 * 同步修改用户资料的若干字段（在后台线程调用）
	 */
	public boolean userPropertyEditSync(String uid, String[] keys, String[] values) {
		Map<String, Object> params = EditUserApi.buildEditUserParams(context);
		// uid and phone are put before the caller's pairs, so a key named uid or phone in keys
		// overrides them.
		params.put("uid", uid);
		params.put("phone", UserInfoPrefs.getUserInfo(context).getPhone());
		// Pairs are taken up to the shorter array: three keys with two values send only the first
		// two.
		for (int i = 0; i < keys.length && i < values.length; i++) {
			params.put(keys[i], values[i]);
		}
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(128);
		request.setUrl(EditUserApi.editUserUrl);
		request.setParams(params);
		Object data = sendSync(request);
		// True only for a parsed BaseEntity whose code is "200"; a null from sendSync gives false.
		return data instanceof BaseEntity && "200".equals(((BaseEntity) data).getCode());
	}

	/**
	 * HttpClientHelper returns a status in slot 0 and the body in slot 1. Only status "0" with a
	 * non-empty body is parsed, by action id, into an entity. Any other case gives null, which
	 * both synchronous callers treat as failure.
	 */
	private Object sendSync(HttpRequest2 request) {
		String[] result = HttpClientHelper.sendRequest(request);
		if (!"0".equals(result[0]) || TextUtils.isEmpty(result[1])) {
			return null;
		}
		return new ResponseParser().parseResponse(request.getActionId(), result[1]);
	}

	/**
	 * 去掉本地路径的"file://"前缀
	 */
	public static String stripFilePrefix(String path) {
		if (path != null && path.startsWith("file://")) {
			return path.substring("file://".length());
		}
		return path;
	}

	// ------------------------------------------------------------ 等待框

	private void showLoading() {
		// With a non-Activity context or a finishing Activity, no dialog is shown and the request
		// still goes out.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
			// Cancelable, so the user can close a dialog that no result message ever dismisses.
			loadingDialog.setCancelable(true);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			try {
				loadingDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// the activity's window is already gone
			}
		}
	}
}
