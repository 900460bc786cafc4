/*
 * Static entry points for the server-side video features: posting and listing comments, liking,
 * favoriting and deleting videos. Each method first checks connectivity; when offline, it reports
 * code 2 at once and builds no request. Otherwise it builds a POST HttpRequest2 with an action id
 * and session or common parameters. It then sends the request through NetworkHelper with an
 * adapter that maps the response to 0 for success or 1 for failure. Callers therefore see three
 * codes: 0, 1 and 2.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Context;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;

import java.util.Map;

public class MyVideoNetApi {

    /************
     * 评论
     ***********/

    /**
     * 发表评论
     * @param context
     * @param videoId
     * @param content
     * @param callback
     */
    public static void saveComment(Context context, String videoId, String content, final VideoResultCallback callback){
        // When offline, the callback runs at once with code 2 and a null entity.
        if(!IUtil.isNetworkAvailable(context)){
            callback.onResult(2, null);
            return;
        }
        HttpRequest2 request = new HttpRequest2();
        request.setUrl(EvaluationUrls.saveEvaluationUrl);
        request.setMethod("post");
        request.setActionId(731);
        // The parameters start from the session map, and the video id and comment text are added
        // to it.
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("videoId", videoId);
        params.put("content", content);
        request.setParams(params);
        NetworkHelper.sendRequest(context, request, new CommentResultCallback(callback));
    }

    /**
     * 获取评论列表
     * @param context
     * @param createTime
     * @param startId
     * @param videoId
     * @param count
     * @param callback
     */
    public static void findComments(Context context, String createTime, String startId, String videoId, long count, final VideoResultCallback callback){
        if(!IUtil.isNetworkAvailable(context)){
            callback.onResult(2, null);
            return;
        }
        HttpRequest2 request = new HttpRequest2();
        request.setUrl(EvaluationUrls.findEvaluationListUrl);
        request.setMethod("post");
        request.setActionId(715);
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        // The createTime argument is sent under the key flag, together with startId and count.
        params.put("flag", createTime);
        params.put("startId", startId);
        params.put("videoId", videoId);
        params.put("count", count);
        request.setParams(params);
        // VideoListResultCallback forwards the raw result object without casting it.
        NetworkHelper.sendRequest(context, request, new VideoListResultCallback(callback));
    }


    /**************
     * 点赞
     *************/

    /**
     * 点赞或者取消点赞
     * @param context
     * @param videoId
     * @param isPraise
     * @param callback
     */
    public static void setPraise(Context context, String videoId, boolean isPraise, final ResultCallback callback){
        if(!IUtil.isNetworkAvailable(context)){
            callback.onResult(2);
            return;
        }
        HttpRequest2 request = new HttpRequest2();
        // One method serves both directions: true picks the save-praise URL and false the
        // delete-praise URL. Both share the action id and parameters.
        if(isPraise == true){
            request.setUrl(PraiseUrls.savePraiseUrl);
        }else{
            request.setUrl(PraiseUrls.deletePraiseUrl);
        }
        request.setActionId(708);
        request.setMethod("post");
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("videoId", videoId);
        request.setParams(params);
        // PraiseResultCallback also reports 1 when the server answers but does not report success.
        NetworkHelper.sendRequest(context, request, new PraiseResultCallback(callback));
    }

    /************
     * 删除视频
     **********/

    /**
     * 删除视频
     * @param context
     * @param id
     * @param callback
     */
    public static void deleteVideos(Context context, long[] id, final ResultCallback callback){
        if(!IUtil.isNetworkAvailable(context)){
            callback.onResult(2);
            return;
        }
        HttpRequest2 request = new HttpRequest2();
        request.setUrl(VideoUrls.deleteVideosUrl);
        request.setMethod("post");
        // Unlike the other calls, deletion starts from the common parameters instead of the
        // session parameters, and it sends the whole id array under ids.
        Map<String, Object> params = ServerUrlConfig.buildCommonParams(context);
        params.put("ids", id);
        request.setParams(params);
        request.setActionId(718);
        // DeleteVideosResultCallback reports 1 when the server answers but its delete info is not
        // successful.
        NetworkHelper.sendRequest(context, request, new DeleteVideosResultCallback(callback));
    }


    /**********
     * 收藏
     **********/

    /**
     * 收藏或者取消收藏
     * @param context
     * @param videoId
     * @param isFav
     * @param callback
     */
    public static void setFavorite(Context context, String videoId, boolean isFav, final ResultCallback callback){
        if(!IUtil.isNetworkAvailable(context)){
            callback.onResult(2);
            return;
        }
        HttpRequest2 request = new HttpRequest2();
        // As with praise, the flag picks the save or delete URL, and both share one action id.
        if(isFav == true){
            request.setUrl(FavoriteUrls.saveFavoriteUrl);
        }else{
            request.setUrl(FavoriteUrls.deleteFavoriteUrl);
        }
        request.setActionId(710);
        request.setMethod("post");
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(context);
        params.put("videoId", videoId);
        request.setParams(params);
        NetworkHelper.sendRequest(context, request, new FavoriteResultCallback(callback));
    }


}
