/*
 * Turns a raw JSON response body into a parsed object chosen by the numeric action id of the
 * request that produced it. Each call logs the id and body, then a switch picks a parser. Most ids
 * go to a handler class, the 7xx video ids are mapped straight onto Gson response classes, and any
 * id not listed falls through to the generic base parse. A JSONException from the handlers is
 * logged and swallowed, so the caller receives null in that case. The class holds no fields, and
 * every call builds fresh parser objects.
 */
package com.fenmenix.mycall.net.dispatch;

import android.util.Log;

import com.fenmenix.mycall.parser.AutoLogonHandler;
import com.fenmenix.mycall.parser.BaseHandler;
import com.fenmenix.mycall.parser.CheckVersionHandler;
import com.fenmenix.mycall.parser.CommentHandler;
import com.fenmenix.mycall.parser.FaceMarketListHandler;
import com.fenmenix.mycall.parser.FavoriteListHandler;
import com.fenmenix.mycall.parser.FeedbackHandler;
import com.fenmenix.mycall.parser.UserInfoListParser;
import com.fenmenix.mycall.parser.LoginParser;
import com.fenmenix.mycall.parser.UserInfoParser;
import com.fenmenix.mycall.parser.NewOffLineMessageListParser;
import com.fenmenix.mycall.parser.NewsFeedParser;
import com.fenmenix.mycall.parser.NewsFeedListParser;
import com.fenmenix.mycall.parser.PicAndVoiceParser;
import com.fenmenix.mycall.parser.PraiseParser;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoCommentResultEntity;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoDelFavorite;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoDelInfo;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoDelPraise;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindAllSubject;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindByRecommend;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindBySubject;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindEvaluationList;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindFavoriteList;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindMyVideos;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindOneSubject;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindOneVideo;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindOneVieoEvalutaionList;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindOtherVideos;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindTags;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoSavaVideo;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoSaveEvaluation;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoSaveFavorite;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoSavePraise;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.google.gson.Gson;

import org.json.JSONException;

public class ResponseParser{
	
	/**
	 * Returns the chosen parser's result typed as Object, so the caller must cast it to whatever
	 * the parser for that action id produces.
	 */
	public Object parseResponse(int actionId,String jsonData) {
		// Stays null unless the chosen parser returns normally, which is what the caller gets
		// after a caught JSONException.
		Object responseData = null;
		// Logs the whole response body for every id before parsing, so the input is in the log
		// even when parsing then fails.
		DebugLog.logInfo((Object) "lhc", (Object) ("actionId = " + actionId
				+ "   jsonData = " + jsonData));
		try {
			switch (actionId) {
			// Stacked case labels let several ids share one parser. 101 and 102, like 106, 114 to
			// 118, 122, 128 and 407, use the same generic base parse as the default branch.
			case 101:
			case 102:
				responseData = new BaseHandler().parseBase(jsonData);
				break;
			// 105, 107 and 125 all return the LoginParser result.
			case 105:
				responseData = new LoginParser().parse(jsonData);
				break;
			case 106:
				responseData = new BaseHandler().parseBase(jsonData);
				break;
			case 107:
				responseData = new LoginParser().parse(jsonData);
				break;
			// 112, 113, 119, 127, 132 and 603 all go to UserInfoListParser, while 120, 124, 400
			// and 401 use UserInfoParser.
			case 112:
			case 113:
				responseData = new UserInfoListParser().parse(jsonData);
				break;
			case 114:
			case 115:
			case 116:
			case 117:
			case 118:
				responseData = new BaseHandler().parseBase(jsonData);
				break;
			case 119:
				responseData = new UserInfoListParser().parse(jsonData);
				break;
			case 120:
				responseData = new UserInfoParser().parse(jsonData);
				break;
			case 121:
				responseData = new CheckVersionHandler().parse(jsonData);
				break;
			case 122:
				responseData = new BaseHandler().parseBase(jsonData);
				break;
			case 124:
				responseData = new UserInfoParser().parse(jsonData);
				break;
			case 125:
				responseData = new LoginParser().parse(jsonData);
				break;
			case 126:
				responseData = new AutoLogonHandler().parse(jsonData);
				break;
			case 127:
				responseData = new UserInfoListParser().parse(jsonData);
				break;
			case 128:
				responseData = new BaseHandler().parseBase(jsonData);
				break;
			case 129:
				responseData = new FeedbackHandler().parse(jsonData);
				break;
			case 132:
				responseData = new UserInfoListParser().parse(jsonData);
				break;
			case 400:
			case 401:
				responseData = new UserInfoParser().parse(jsonData);
				break;
			// 402, 403 and 415 all go through NewsFeedParser.parseBase, and 404 and 410 both go to
			// CommentHandler.
			case 402:
			case 403:
				responseData = new NewsFeedParser().parseBase(jsonData);
				break;
			case 404:
				responseData = new CommentHandler().parseBase(jsonData);
				break;
			case 405:
				responseData = new PraiseParser().parseBase(jsonData);
				break;
			case 407:
				responseData = new BaseHandler().parseBase(jsonData);
				break;
			case 409:
				responseData = new FavoriteListHandler().parseBase(jsonData);
				break;
			case 410:
				responseData = new CommentHandler().parseBase(jsonData);
				break;
			// NewsFeedListParser has three entry points here. 411 uses parseList, 412 and 413
			// share parseHomePage, and 414 uses parseSocialCircle, so the id, not the body,
			// decides which list method reads the response.
			case 411:
				responseData = new NewsFeedListParser().parseList(jsonData);
				break;
			case 412:
			case 413:
				responseData = new NewsFeedListParser().parseHomePage(jsonData);
				break;
			case 414:
				responseData = new NewsFeedListParser().parseSocialCircle(jsonData);
				break;
			case 415:
				responseData = new NewsFeedParser().parseBase(jsonData);
				break;
			case 505:
				responseData = new PicAndVoiceParser().parse(jsonData);
				break;
			case 506:
				responseData = new NewOffLineMessageListParser().parse(jsonData);
				break;
			case 515:
				responseData = new FaceMarketListHandler().parse(jsonData);
				break;
			case 603:
				responseData = new UserInfoListParser().parse(jsonData);
				break;

			//------------video ------------------
			case 701:
				//获取所有专题
				responseData = new Gson().fromJson(jsonData, MyVideoFindAllSubject.class);
				break;
			// From 701 on, the body is mapped directly onto a response class by a new Gson
			// instance instead of a handler. A malformed body makes Gson throw its own unchecked
			// JsonSyntaxException, which the JSONException catch below does not intercept, so it
			// reaches the caller. A null body makes fromJson return null.
			case 702:
				//某个专题下的视频
				responseData = new Gson().fromJson(jsonData, MyVideoFindOneSubject.class);
				break;
			case 703:
				//保存或修改视频
				responseData = new Gson().fromJson(jsonData,MyVideoSavaVideo.class);
				break;
			case 704:
				//查询单个视频
				responseData = new Gson().fromJson(jsonData,MyVideoFindOneVideo.class);
				break;
			case 705:
				//查询我的所有视频
				responseData = new Gson().fromJson(jsonData,MyVideoFindMyVideos.class);
				break;
			case 706:
				//查询友的所有视频
				responseData = new Gson().fromJson(jsonData,MyVideoFindOtherVideos.class);
				break;
			case 707:
				//查询更多专题的所有视频
				responseData = new Gson().fromJson(jsonData,MyVideoFindBySubject.class);
				break;
			case 708:
				//点赞
				responseData = new Gson().fromJson(jsonData,MyVideoSavePraise.class);
				break;
			case 709:
				//取消点赞
				responseData = new Gson().fromJson(jsonData,MyVideoDelPraise.class);
				break;
			case 710:
				//收藏
				responseData = new Gson().fromJson(jsonData,MyVideoSaveFavorite.class);
				break;
			case 711:
				//取消收藏
				responseData = new Gson().fromJson(jsonData,MyVideoDelFavorite.class);
				break;
			case 712:
				//获取收藏列表
				responseData = new Gson().fromJson(jsonData,MyVideoFindFavoriteList.class);
				break;
			case 713:
				//评论
				responseData = new Gson().fromJson(jsonData,MyVideoSaveEvaluation.class);
				break;
			case 714:
				//获取视频的评论列表
				responseData = new Gson().fromJson(jsonData,MyVideoFindOneVieoEvalutaionList.class);
				break;
			case 715:
				//获取回复列表
				responseData = new Gson().fromJson(jsonData,MyVideoFindEvaluationList.class);
				break;
			case 716:
				//获取推荐标签
				responseData = new Gson().fromJson(jsonData,MyVideoFindTags.class);
				break;
			case 717:
				//首页推荐的视频列表
				responseData = new Gson().fromJson(jsonData,MyVideoFindByRecommend.class);
				break;
			case 718:
				//删除视频
				responseData = new Gson().fromJson(jsonData,MyVideoDelInfo.class);
				break;
			case 731:
				//获取评论数量
				responseData = new Gson().fromJson(jsonData, MyVideoCommentResultEntity.class);
				break;
			// Any id not listed, such as 103 or 408, gets the generic base parse instead of
			// leaving the result null.
			default:
				responseData = new BaseHandler().parseBase(jsonData);
				break;
			}
		} catch (JSONException e) {
			// Only the checked JSONException thrown by the handler classes is caught. After
			// logging, responseData is still null, so a handler parse error reaches the caller as
			// a null return.
			e.printStackTrace();
			Log.d("kevin", e.getMessage());
			DebugLog.logError("lhc", "actionId : " + actionId
					+ " call back json parse error ! " + e.toString());
		}
		// Null here means either a caught parse error or a parser that itself returned null, and
		// the caller cannot tell which.
		return responseData;
	}
}
