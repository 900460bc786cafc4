/*
 * Keeps a local database cache for a social feed: feed entries with their comments and praises,
 * feed messages, per-page times, favourites and video drafts, all stored through
 * DbHelper.getInstance().getUserDb(). Public methods are the entry points and delegate to private
 * *InDb2 helpers that build WhereBuilder or Selector conditions and run the queries. Feed rows are
 * found by msgId, msgTag or both, while comments and praises hang off msgId, so they are rewritten
 * or cleared whenever a feed with a msgId is saved, updated or deleted. Successful writes are
 * announced to java.util.Observer instances registered on the shared instance, through
 * notifyChanged2 with a NotifyFlag and the caller's from code. Database errors are logged and
 * turned into false, null or UNKNOWN rather than thrown.
 */
package com.fenmenix.mycall.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.NewsFeedComparator;
import com.fenmenix.mycall.db.CommentTable;
import com.fenmenix.mycall.db.NewsFeedTable;
import com.fenmenix.mycall.db.PraiseTable;
import com.fenmenix.mycall.db.ScFavoriteTable;
import com.fenmenix.mycall.db.ScMessageTable;
import com.fenmenix.mycall.db.ScTimeTable;
import com.fenmenix.mycall.db.VideoUploaderTable;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.FavoriteListEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.NewsFeedListEntity;
import com.fenmenix.mycall.entity.PraiseEntity;
import com.fenmenix.mycall.entity.SCAudioEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;
import com.fenmenix.mycall.entity.SocialCircleTimeEntity;
import com.fenmenix.mycall.entity.VideoUploaderEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * 社区数据整理
 */
public class SocialCircleDBUtils extends Observable {

    private static final String LOG_TAG = "SocialCircleDBUtils";

    /**
     * The one shared instance; observers must be added to it, because notifications only reach
     * observers of this object.
     */
    private static SocialCircleDBUtils instance = null;

    private SocialCircleDBUtils() {
    }

    /**
     * Creates the instance on first call and returns that same object afterwards, so every caller
     * shares one observer list.
     */
    public static SocialCircleDBUtils getInstance() {
        if (instance == null) {
            instance = new SocialCircleDBUtils();
        }
        return instance;
    }

    /**
     * 操作结果
     */
    public static enum ResultType {
        /**
         * Result of the saveOrUpdate helpers: ADD after an insert, UPDATE after an update, and
         * UNKNOWN for invalid input or a failed write; none of the methods here return DELETE.
         */
        UNKNOWN(-1), ADD(0), UPDATE(1), DELETE(2);
        int value;

        ResultType(int v) {
            value = v;
        }
    }

    /**
     * 通知变化flag
     */
    public static enum NotifyFlag {
        /**
         * Kinds of change sent to observers inside NotifyData. The payload depends on the flag:
         * NEWSFEED_ADD/UPDATE and VIDEO_DRAFT_ADD/UPDATE carry the entity,
         * NEWSFEED_UPDATE_COMMENT/PRAISE carry the msgId, SC_MESSAGE_CLEARONE carries the row id,
         * SC_CACHE_CLEARALL carries an empty string, and SC_MESSAGE_ADD, SC_MESSAGE_CLEARALL and
         * SC_MESSAGE_CLEARALLNEW carry null.
         */
        UNKNOWN(-1), NEWSFEED_ADD(1), NEWSFEED_UPDATE(2), NEWSFEED_UPDATE_COMMENT(
                3), NEWSFEED_UPDATE_PRAISE(4), NEWSFEED_DELETE_BY_MSGTAG(5), NEWSFEED_DELETE_BY_MSGID(
                6), NEWSFEEDLIST_ADD(20), NEWSFEEDLIST_DELETE_BY_MSGID(21), NEWSFEED_CLEARALL(
                40), SC_MESSAGE_ADD(50), SC_MESSAGE_CLEARALLNEW(51), SC_MESSAGE_CLEARALL(
                52), SC_MESSAGE_CLEARONE(53), SC_FAVORITE_ADD(70), SC_FAVORITE_DELETE(
                71), SC_FAVORITE_CLEARALL(72), SC_CACHE_CLEARALL(90),VIDEO_DRAFT_ADD(100), VIDEO_DRAFT_UPDATE(
                101), VIDEO_DRAFT_DELETE_BY_VIDEOTAG(102), VIDEO_DRAFT_DELETE_BY_VIDEOID(
                103), VIDEO_DRAFT_DELETE_ALL(104);
        int value;

        NotifyFlag(int v) {
            value = v;
        }
    }

    /**
     * 取得资讯列表中最大的更新时间
     *
     * @param list
     * @return MaxUpdateTime
     */
    public static long getMaxUpdateTimeFromNewsFeedList2(
            ArrayList<NewsFeedEntity> list) {
        // Stays 0 when the list is null or empty, or when the entry sorted first is null.
        long updateTime = 0l;
        if (list != null && list.size() > 0) {
            // Sorts a copy so the caller's list keeps its order; the result is the updateTime of
            // whichever entry NewsFeedComparator(false, true) puts first.
            List<NewsFeedEntity> localList = new ArrayList<NewsFeedEntity>();
            localList.addAll(list);
            Collections.sort(localList, new NewsFeedComparator(false, true));
            NewsFeedEntity entity = localList.get(0);
            if (entity != null) {
                updateTime = entity.getUpdateTime();
            }
        }
        DebugLog.logDebug(LOG_TAG,
                "getMaxUpdateTimeFromNewsFeedList() : (" + updateTime + ") "
                        + IUtil.formatShortDateTime(updateTime));

        return updateTime;
    }

    /**
     * 取得资讯列表中带消息ID的最早创建时间
     *
     * @param list
     * @return MinCreateTime
     */
    public static long getMinCreateTimeFromNewsFeedList2(
            List<NewsFeedEntity> list) {
        // Sorts a copy with NewsFeedComparator(false) and takes the createTime of the first
        // non-null entry that has a msgId, so entries known only by msgTag are skipped. For
        // example, sorted [A(tag only, 5), B(msgId, 8), C(msgId, 9)] gives 8. The result is 0 when
        // no entry has a msgId.
        long minCreateTime = 0l;
        if (list != null && list.size() > 0) {
            List<NewsFeedEntity> localList = new ArrayList<NewsFeedEntity>();
            localList.addAll(list);
            Collections.sort(localList, new NewsFeedComparator(false));
            NewsFeedEntity entity = null;
            for (NewsFeedEntity nm : localList) {
                if (nm != null && nm.hasMsgId()) {
                    entity = nm;
                    break;
                }
            }
            if (entity != null) {
                minCreateTime = entity.getCreateTime();
            }
        }
        DebugLog.logDebug(
                LOG_TAG,
                "getMinCreateTimeFromNewsFeedList() : (" + minCreateTime + ") "
                        + IUtil.formatShortDateTime(minCreateTime));

        return minCreateTime;
    }

    /**
     * Same pattern as the update-time method, but sorts a copy with NewsFeedComparator(true) and
     * reads createTime from the first entry; returns 0 for a null or empty list.
     */
    public static long getMaxCreateTimeFromNewsFeedList2(
            ArrayList<NewsFeedEntity> list) {
        long maxCreateTime = 0l;
        if (list != null && list.size() > 0) {
            List<NewsFeedEntity> localList = new ArrayList<NewsFeedEntity>();
            localList.addAll(list);
            Collections.sort(localList, new NewsFeedComparator(true));
            NewsFeedEntity entity = localList.get(0);
            if (entity != null) {
                maxCreateTime = entity.getCreateTime();
            }
        }

        DebugLog.logDebug(LOG_TAG,
                "getMaxCreateTimeFromNewsFeedList() : (" + maxCreateTime + ") "
                        + IUtil.formatShortDateTime(maxCreateTime));
        return maxCreateTime;
    }

    /**
     * 保存或修改资讯缓存
     *
     * @param data
     * @return
     */
    private ResultType saveOrUpdateNewsFeedInDb2(NewsFeedEntity data) {
        // Upserts one feed entry. The existing row is looked up by msgId and/or msgTag. When a row
        // is found, cached local media and display flags are merged into the entity before it is
        // written; otherwise the entity is inserted. Returns UNKNOWN when data is null, when it
        // has neither key, or when the write fails.
        DebugLog.logDebug(LOG_TAG, "saveOrUpdateNewsFeedInDb() data = " + data);
        ResultType result = ResultType.UNKNOWN;
        if (data == null || (!data.hasMsgId() && !data.hasMsgTag()))
            return result;

        NewsFeedTable columns = isExistNewsFeed2(data.getMsgid(),
                data.getMsgTag());
        if (columns != null) {
            // The merged entity is the one written, so local file paths and display flags already
            // in the cached row survive the overwrite. merge mutates the same object, so the
            // caller's entity also carries these values afterwards.
            data = mergeLocalMediaIntoEntity(data, columns);
            boolean ret = updateNewsFeedInDb2(data);
            result = (ret ? ResultType.UPDATE : ResultType.UNKNOWN);
        } else {
            boolean ret = saveNewsFeedInDb2(data);
            result = (ret ? ResultType.ADD : ResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * Upserts a video draft, which needs a videoTag. Whether it already exists is checked by
     * videoTag or videoId, but the update itself matches on videoTag only. Both the save and
     * update paths also require a local file, so a draft without one yields UNKNOWN.
     */
    private ResultType saveOrUpdateVideoDraftInDb2(VideoUploaderEntity data) {
        DebugLog.logDebug(LOG_TAG, "saveOrUpdateVideoDraftInDb() data = "
                + data);
        ResultType result = ResultType.UNKNOWN;
        if (data == null || !data.hasVideoTag())
            return result;

        VideoUploaderTable columns = isExistVideoDraft2(data.getVideoTag(),
                data.getVideoId());
        if (columns != null) {
            boolean ret = updateVideoDraftInDb(data);
            result = (ret ? ResultType.UPDATE : ResultType.UNKNOWN);
        } else {
            boolean ret = saveVideoDraftInDb(data);
            result = (ret ? ResultType.ADD : ResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * 数据表读取本地文件
     *
     * @param newResponse
     * @param columns
     * @return
     */
    private NewsFeedEntity mergeLocalMediaIntoEntity(
            NewsFeedEntity newResponse, NewsFeedTable columns) {
        // Mutates and returns newResponse. It is returned untouched when either argument is null.
        if (newResponse == null || columns == null)
            return newResponse;

        // The cached video cover is used only when the new video arrives without one and the
        // cached video has one.
        if (newResponse.hasVideo() && columns.hasMsgVideo()) {
            SCVideoEntity newVideo = newResponse.getVideo();
            if (!newVideo.hasVideoImage()
                    && !TextUtils.isEmpty(columns.getMsgVideo())) {
                // The cached row keeps the video as JSON text, so it is parsed back with Gson to
                // read its cover image.
                Gson gson = new Gson();
                SCVideoEntity scVideoEntity = gson.fromJson(
                        columns.getMsgVideo(), SCVideoEntity.class);
                if (scVideoEntity.hasVideoImage()) {
                    newVideo.setImage(scVideoEntity.getImage());
                    newResponse.setVideo(newVideo);
                }
            }
        }

        // The display flags are only raised to 1, never lowered. For example, if the cached row
        // has displayInHomePage 1 and the new response has 0, the entity leaves here with 1, so a
        // refetch does not hide an entry already shown.
        if (columns.getDisplayInSocialCircle() == 1)
            newResponse.setIsInSocialCircle(1);
        if (columns.getDisplayInHomePage() == 1)
            newResponse.setIsInHomePage(1);

        if (newResponse.hasImages() && columns.hasMsgImages()) {
            ArrayList<SCImageEntity> newImageList = newResponse.getImages();
            String[] cacheLocalFile = columns.getMsgImages();
            boolean isChanged = false;
            // Local image paths are copied index by index, and only when the cached JSON array and
            // the new list have the same non-zero length. For example, with 3 cached and 3 new
            // images, image i takes the cached localPath when it lacks a usable local image and
            // the cached one has one. With 2 cached and 3 new, nothing is copied.
            if (cacheLocalFile != null && cacheLocalFile.length > 0
                    && newImageList != null && newImageList.size() > 0
                    && cacheLocalFile.length == newImageList.size()) {
                for (int i = 0; i < cacheLocalFile.length; i++) {
                    Gson gson = new Gson();
                    SCImageEntity scImage = gson.fromJson(cacheLocalFile[i],
                            SCImageEntity.class);
                    SCImageEntity newImage = newImageList.get(i);
                    if (newImage != null && !newImage.hasEfectLocalImage()
                            && scImage != null && scImage.hasEfectLocalImage()) {
                        newImage.setLocalPath(scImage.getLocalPath());
                        newImageList.set(i, newImage);
                        isChanged = true;
                    }
                }

                // The list is written back only if at least one path was copied.
                if (isChanged) {
                    newResponse.setImages(newImageList);
                }
            }
        }

        // Audio works the same way: the cached local audio path is carried over only when the
        // cached audio has a usable local file and the new one does not.
        if (newResponse.hasVoice() && columns.hasMsgAudio()) {
            Gson gson = new Gson();
            SCAudioEntity comAudio = gson.fromJson(columns.getMsgAudio(),
                    SCAudioEntity.class);
            SCAudioEntity newAudio = newResponse.getAudio();
            if (comAudio.hasEfectLocalAudio() && !newAudio.hasEfectLocalAudio()) {
                newAudio.setLocalPath(comAudio.getLocalPath());
                newResponse.setAudio(newAudio);
            }
        }

        return newResponse;
    }

    /**
     * 通知UI修改
     *
     * @param notifyFrom
     * @param notifyFlag
     * @param notifyData
     */

    private void notifyChanged2(int notifyFrom, NotifyFlag notifyFlag,
                                Object notifyData) {
        // Wraps flag, origin and payload in NotifyData. setChanged is required because
        // Observable.notifyObservers does nothing unless the changed flag is set, and that call
        // clears the flag again. Observers are called synchronously on the thread that made the
        // change.
        DebugLog.logDebug(LOG_TAG, "notifyChanged() from = " + notifyFrom
                + "|flag = " + notifyFlag + "|data = " + notifyData);
        NotifyData data = new NotifyData(notifyFlag, notifyFrom, notifyData);
        setChanged();
        notifyObservers(data);
    }

    /**
     * 判断评论是否存在 (msgId为空,或commentId与commentTag都为空时返回false)
     *
     * @param msgId       消息ID
     * @param commentId   评论ID
     * @param commentTag  评论临时ID
     * @return 是否存在
     */
    private boolean isExistComment2(String msgId, String commentId,
                                    String commentTag) {
        // Returns false when msgId is empty, when both commentId and commentTag are empty, or when
        // the query throws. In each of those cases the caller takes the insert path.
        DebugLog.logDebug(LOG_TAG, "isExistComment() msgId = " + msgId
                + "|commentId=" + commentId + "|commentTag=" + commentTag);
        boolean isExist = false;
        if (TextUtils.isEmpty(msgId)
                || (TextUtils.isEmpty(commentId) && TextUtils
                .isEmpty(commentTag))) {
            return isExist;
        }

        WhereBuilder w = null;
        // Each branch filters on msgId plus whichever of commentId and commentTag is present; when
        // both are present, the tag condition is attached with or().
        if (!TextUtils.isEmpty(commentId) && TextUtils.isEmpty(commentTag)) {
            w = WhereBuilder.b("msgId", "=", msgId);
            w.and("commentId", "=", commentId);
        } else if (TextUtils.isEmpty(commentId)
                && !TextUtils.isEmpty(commentTag)) {
            w = WhereBuilder.b("msgId", "=", msgId);
            w.and("commentTag", "=", commentTag);
        } else if (!TextUtils.isEmpty(commentId)
                && !TextUtils.isEmpty(commentTag)) {
            w = WhereBuilder.b("msgId", "=", msgId);
            w.and("commentId", "=", commentId);
            w.or("commentTag", "=", commentTag);
        }
        CommentTable commentTable = null;
        try {
            commentTable = DbHelper.getInstance().getUserDb()
                    .findFirst(CommentTable.class, w);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (commentTable != null)
            isExist = true;

        return isExist;
    }

    /**
     * 保存或修改评论列表
     *
     * @param msgId
     * @param list
     * @return
     */
    private boolean saveOrUpdateCommentList2(String msgId,
                                             ArrayList<CommentTable> list) {
        // Replaces the stored comments of one feed entry. Every CommentTable row with this msgId
        // is deleted, whatever its syncStatus, and then the given rows are saved. A null or empty
        // list therefore just clears them. Returns false only for an empty msgId or a failed save;
        // the result of the clear is not checked.
        DebugLog.logDebug(LOG_TAG, "saveOrUpdateCommentList() msgId = " + msgId
                + "|list=" + list);
        boolean result = false;
        if (TextUtils.isEmpty(msgId))
            return result;

        // 先把上传过的记录清空
        try {
            WhereBuilder where = WhereBuilder.b("msgId", "=", msgId);
            where.and("syncStatus", "<>", 0);

            DbHelper.getInstance().getUserDb()
                    .findAll(CommentTable.class, where);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Clearing must come before the save, so comments missing from the new list do not linger
        // beside it.
        clearCommentListByMsgId2(msgId);

        if (list != null && list.size() > 0) {
            try {
                DbHelper.getInstance().getUserDb()
                        .saveOrUpdateAll(list, -1);
            } catch (DbException e) {
                e.printStackTrace();
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * 保存或修改社区时间
     *
     * @param data
     * @return
     */
    private ResultType saveOrUpdateScTimeInDb2(SocialCircleTimeEntity data) {
        // One ScTimeTable row per pageFlag. It is updated when a row with that pageFlag exists and
        // inserted otherwise. Returns UNKNOWN for null data, a missing pageFlag or a failed write.
        DebugLog.logDebug(LOG_TAG, "saveOrUpdateScTimeInDb() data = " + data);
        ResultType result = ResultType.UNKNOWN;
        if (data == null || !data.hasPageFlag())
            return result;

        ScTimeTable columns = isExistScTimeColumns2(data.getPageFlag());
        if (columns != null && columns.hasPageFlag()) {
            boolean ret = updateScTimeInDb2(data);
            result = (ret ? ResultType.UPDATE : ResultType.UNKNOWN);
        } else {
            boolean ret = saveScTimeInDb2(data);
            result = (ret ? ResultType.ADD : ResultType.UNKNOWN);
        }

        return result;
    }

    /**
     * 插入新消息到数据库
     *
     * @param data
     * @return
     */
    private boolean saveNewsFeedInDb2(NewsFeedEntity data) {
        // Inserts the feed row. After a successful insert, an entry with a msgId also gets its
        // comment and praise lists replaced; an entry known only by msgTag stores none. Failures
        // in those list writes do not change the true result.
        DebugLog.logDebug(LOG_TAG, "saveNewsFeedInDb() data = " + data);
        boolean result = false;
        if (data == null || (!data.hasMsgId() && !data.hasMsgTag()))
            return result;

        try {
            DbHelper.getInstance().getUserDb()
                    .save(data.getDBColumnsEntity(), -1);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
            return result;
        }

        if (data.hasMsgId()) {
            // 保存评论列表
            saveOrUpdateCommentList2(data.getMsgid(),
                    data.getCommentDBColumnsList());
            // 保存赞列表
            saveOrUpdatePraiseList2(data.getMsgid(),
                    data.getPraiseDBColumnsList());
        }

        result = true;

        return result;
    }

    /**
     * Succeeds only for a draft with both a videoTag and a local file; otherwise it logs a warning
     * and returns false.
     */
    private boolean saveVideoDraftInDb(VideoUploaderEntity data) {
        boolean ret = false;
        if (data != null && data.hasVideoTag() && data.hasLocalFile()) {
            try {
                DbHelper.getInstance().getUserDb()
                        .save(data.getDBColumnsEntity());
                ret = true;
            } catch (DbException e) {
                DebugLog.logError(LOG_TAG, "saveVideoDraftInDb failed,"
                        + e.toString());
            }
        } else {
            DebugLog.logWarn(LOG_TAG,
                    "saveVideoDraftInDb failed,invalid data.");
        }
        return ret;
    }

    /**
     * 通过消息ID清空评论
     *
     * @param msgId
     * @return
     */
    private boolean clearCommentListByMsgId2(String msgId) {
        // Returns true whenever the delete call does not throw, even if no row matched; returns
        // false for an empty msgId.
        DebugLog.logDebug(LOG_TAG, "clearCommentListByMsgId() msgId = " + msgId);
        boolean ret = false;
        if (!TextUtils.isEmpty(msgId)) {
            WhereBuilder where = WhereBuilder.b("msgId", "=", msgId);
            try {
                DbHelper.getInstance().getUserDb()
                        .delete(CommentTable.class, where, -1);
                ret = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 是否点过赞,需要通过用户ID+消息ID唯一判断
     *
     * @param msgId
     * @param uid
     * @return 是否点过赞
     */
    private boolean isPraised2(String msgId, String uid) {
        // A praise is identified by the pair (msgId, uid), so there is at most one match per user
        // per feed entry. Returns false for either key empty or on a query error.
        DebugLog.logDebug(LOG_TAG, "isPraised() msgId = " + msgId + "|uid="
                + uid);
        boolean isPraised = false;
        if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(uid))
            return isPraised;

        WhereBuilder where = WhereBuilder.b("msgId", "=", msgId);
        where.and("uid", "=", uid);
        PraiseTable result = null;
        try {
            result = DbHelper.getInstance().getUserDb()
                    .findFirst(PraiseTable.class, where);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        if (result != null)
            isPraised = true;

        return isPraised;
    }

    /**
     * 保存或修改赞列表
     *
     * @param msgId
     * @param list
     * @return
     */
    private boolean saveOrUpdatePraiseList2(String msgId,
                                            ArrayList<PraiseTable> list) {
        // Mirrors saveOrUpdateCommentList2 for praises: all PraiseTable rows of the msgId are
        // removed, then the given rows are saved. Returns false only for an empty msgId or a
        // failed save.
        DebugLog.logDebug(LOG_TAG, "saveOrUpdatePraiseList() msgId = " + msgId
                + "|list=" + list);
        boolean result = false;
        if (TextUtils.isEmpty(msgId))
            return result;

        // 先把上传过的记录清空
        try {
            WhereBuilder wherez = WhereBuilder.b("msgId", "=", msgId);
            wherez.and("syncStatus", "<>", 0);

            DbHelper.getInstance().getUserDb()
                    .findAll(PraiseTable.class, wherez);
        } catch (DbException e) {
            e.printStackTrace();
        }

        clearPraiseListByMsgId2(msgId);

        if (list != null && list.size() > 0) {
            try {
                DbHelper.getInstance().getUserDb()
                        .saveOrUpdateAll(list, -1);
            } catch (DbException e) {
                e.printStackTrace();
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * 插入资讯列表到数据库
     *
     * @param list
     * @return
     */
    private boolean saveOrUpdateNewsFeedList2(List<NewsFeedEntity> list) {
        // Returns true once any item has been written. After the first success, the remaining
        // items are still written but their results are ignored. For example, [no keys, fails,
        // succeeds, fails] gives true. Items that are null or have neither msgId nor msgTag are
        // skipped.
        DebugLog.logDebug(LOG_TAG, "saveOrUpdateNewsFeedList() newsfeedList = "
                + list);
        boolean result = false;
        if (list == null || list.size() < 1)
            return result;

        for (NewsFeedEntity item : list) {
            if (item != null && (item.hasMsgId() || item.hasMsgTag())) {
                if (!result) {
                    ResultType ret = saveOrUpdateNewsFeedInDb2(item);
                    result = (ret != ResultType.UNKNOWN) ? true : false;
                } else {
                    saveOrUpdateNewsFeedInDb2(item);
                }
            }
        }

        return result;
    }

    /**
     * 取得已经存在的缓存
     *
     * @param msgId
     * @param msgTag
     * @return
     */
    private NewsFeedTable isExistNewsFeed2(String msgId, String msgTag) {
        // Returns the first row matching msgId alone, msgTag alone, or either of them when both
        // are given. Returns null when both are empty, when nothing matches, or when the query
        // throws.
        DebugLog.logDebug(LOG_TAG, "isExistNewsFeed() msgId = " + msgId
                + "|msgTag=" + msgTag);
        NewsFeedTable images = null;

        Selector selector = null;
        if (!TextUtils.isEmpty(msgId) && TextUtils.isEmpty(msgTag)) {
            selector = Selector.from(NewsFeedTable.class).where("msgId", "=", msgId);
        } else if (TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(msgTag)) {
            selector = Selector.from(NewsFeedTable.class)
                    .where("msgTag", "=", msgTag);
        } else if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(msgTag)) {
            selector = Selector.from(NewsFeedTable.class).where("msgId", "=", msgId);
            selector.or("msgTag", "=", msgTag);
        } else {
            return images;
        }

        try {
            images = DbHelper.getInstance().getUserDb()
                    .findFirst(selector);
            if (images != null)
                return images;
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG,
                    "isExistNewsFeed() failed , error:" + e.toString());
        }

        return null;
    }

    /**
     * 修改数据表
     *
     * @param data
     * @return
     */
    private boolean updateNewsFeedInDb2(NewsFeedEntity data) {
        // Builds the same key condition as the lookup, so with both keys every row matching either
        // is overwritten. Only after the update succeeds are the comment and praise lists
        // replaced, and only when a msgId is present.
        DebugLog.logDebug(LOG_TAG, "updateNewsFeedInDb() data = " + data);
        boolean result = false;
        if (data == null)
            return result;

        WhereBuilder where = null;
        if (!TextUtils.isEmpty(data.getMsgid())
                && TextUtils.isEmpty(data.getMsgTag())) {
            where = WhereBuilder.b("msgId", "=", data.getMsgid());
        } else if (TextUtils.isEmpty(data.getMsgid())
                && !TextUtils.isEmpty(data.getMsgTag())) {
            where = WhereBuilder.b("msgTag", "=", data.getMsgTag());
        } else if (!TextUtils.isEmpty(data.getMsgid())
                && !TextUtils.isEmpty(data.getMsgTag())) {
            where = WhereBuilder.b("msgId", "=", data.getMsgid());
            where.or("msgTag", "=", data.getMsgTag());
        } else {
            return result;
        }

        try {
            DbHelper.getInstance().getUserDb()
                    .update(data.getDBColumnsEntity(), -1, where);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
            return result;
        }

        if (data.hasMsgId()) {
            // 保存评论列表
            saveOrUpdateCommentList2(data.getMsgid(),
                    data.getCommentDBColumnsList());
            // 保存赞列表
            saveOrUpdatePraiseList2(data.getMsgid(),
                    data.getPraiseDBColumnsList());
        }

        result = true;

        return result;
    }

    /**
     * 插入最近时间(单条记录)
     *
     * @param data
     * @return
     */
    private boolean saveScTimeInDb2(SocialCircleTimeEntity data) {
        // Inserts a new time row. Returns false for null data, a missing pageFlag or a failed
        // save.
        DebugLog.logDebug(LOG_TAG, "saveScTimeInDb() data = " + data);
        boolean result = false;
        if (data == null || !data.hasPageFlag())
            return result;

        try {
            DbHelper.getInstance().getUserDb()
                    .save(data.getDBColumnsEntity());
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, "saveScTimeInDb failed," + e.toString());
            return result;
        }

        result = true;

        return result;
    }

    /**
     * Rows are matched on videoTag only. It returns true whenever the update call does not throw,
     * and it needs both a videoTag and a local file.
     */
    private boolean updateVideoDraftInDb(VideoUploaderEntity data) {
        boolean result = false;
        if (data != null && data.hasVideoTag() && data.hasLocalFile()) {
            WhereBuilder where = WhereBuilder.b("videoTag", "=", data.getVideoTag());
            try {
                DbHelper.getInstance().getUserDb()
                        .update(data.getDBColumnsEntity(), where);
                result = true;
            } catch (DbException e) {
                DebugLog.logError(LOG_TAG, "updateVideoDraftInDb failed,"
                        + e.toString());
            }
        } else {
            DebugLog.logWarn(LOG_TAG,
                    "updateVideoDraftInDb failed,invalid data.");
        }

        return result;
    }

    /**
     * 通过消息ID清空赞
     *
     * @param msgId
     * @return
     */
    private boolean clearPraiseListByMsgId2(String msgId) {
        // Same contract as clearCommentListByMsgId2, applied to PraiseTable.
        DebugLog.logDebug(LOG_TAG, "clearPraiseListByMsgId() msgId = " + msgId);
        boolean ret = false;
        if (!TextUtils.isEmpty(msgId)) {
            WhereBuilder where = WhereBuilder.b("msgId", "=", msgId);
            try {
                DbHelper.getInstance().getUserDb()
                        .delete(PraiseTable.class, where, -1);
                ret = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 通过消息ID批量删除
     *
     * @param msgIdList
     * @return
     */
    private boolean deleteNewsFeedByMsgIdArray2(ArrayList<String> msgIdList) {
        // Deletes a batch of feed entries by msgId. Empty ids are dropped first; for example ["a",
        // "", "b"] builds msgId=a OR msgId=b. Comments and praises are deleted before the feed
        // rows. Only the final feed delete decides the result, while failures on the other two are
        // just logged.
        DebugLog.logDebug(LOG_TAG, "deleteNewsFeedByMsgIdArray() list = "
                + msgIdList);
        boolean ret = false;
        if (msgIdList == null || msgIdList.size() < 1)
            return ret;

        ArrayList<String> msgIdTmp = null;
        for (String item : msgIdList) {
            if (!TextUtils.isEmpty(item)) {
                if (msgIdTmp == null)
                    msgIdTmp = new ArrayList<String>();
                msgIdTmp.add(item);
            }
        }

        if (msgIdTmp == null || msgIdTmp.size() < 1)
            return ret;

        // 组合查询条件
        WhereBuilder allmsgIdWhere = WhereBuilder.b();
        WhereBuilder allCommentWhere = WhereBuilder.b();
        WhereBuilder allPraiseWhere = WhereBuilder.b();
        for (int i = 0; i < msgIdTmp.size(); i++) {
            allmsgIdWhere.or("msgId", "=", msgIdTmp.get(i));
            allCommentWhere.or("msgId", "=", msgIdTmp.get(i));
            allPraiseWhere.or("msgId", "=", msgIdTmp.get(i));
        }

        try {
            DbHelper.getInstance().getUserDb()
                    .delete(CommentTable.class, allCommentWhere, -1);
        } catch (DbException e2) {
            DebugLog.logError(LOG_TAG, e2.toString());
        }

        try {
            DbHelper.getInstance().getUserDb()
                    .delete(PraiseTable.class, allPraiseWhere, -1);
        } catch (DbException e2) {
            DebugLog.logError(LOG_TAG, e2.toString());
        }

        try {
            DbHelper.getInstance().getUserDb()
                    .delete(NewsFeedTable.class, allmsgIdWhere,
                            -1);
            ret = true;
        } catch (DbException e1) {
            DebugLog.logError(LOG_TAG, e1.toString());
        }

        return ret;
    }

    /**
     * 取得已经存在的缓存
     *
     * @param pageFlag
     * @return
     */
    private ScTimeTable isExistScTimeColumns2(String pageFlag) {
        // Returns the ScTimeTable row for pageFlag, or null when pageFlag is empty, no row matches
        // or the query throws.
        DebugLog.logDebug(LOG_TAG, "isExistScTimeColumns() pageFlag = "
                + pageFlag);
        ScTimeTable time = null;

        if (TextUtils.isEmpty(pageFlag))
            return time;

        Selector selector = Selector.from(ScTimeTable.class).where("pageFlag", "=",
                pageFlag);

        try {
            time = DbHelper.getInstance().getUserDb()
                    .findFirst(selector);
            if (time != null)
                return time;
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG,
                    "isExistScTimeColumns() failed , error:" + e.toString());
        }

        return null;
    }

    /**
     * 修改最近时间
     *
     * @param data
     * @return
     */
    private boolean updateScTimeInDb2(SocialCircleTimeEntity data) {
        // Overwrites the row whose pageFlag equals the entity's; returns true when the update does
        // not throw.
        DebugLog.logDebug(LOG_TAG, "updateScTimeInDb() data = " + data);
        boolean result = false;
        if (data == null || !data.hasPageFlag())
            return result;

        WhereBuilder where = WhereBuilder.b("pageFlag", "=", data.getPageFlag());

        try {
            DbHelper.getInstance().getUserDb()
                    .update(data.getDBColumnsEntity(), -1, where);
            result = true;
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, "updateScTimeInDb failed," + e.toString());
        }

        return result;
    }

    /**
     * 取得缓存
     *
     * @param msgId
     * @param msgTag
     * @return
     */
    public NewsFeedEntity queryNewsFeedInDb2(String msgId, String msgTag) {
        // Loads one feed entry. A lookup by msgTag alone returns the entity without comments or
        // praises, because those are keyed by msgId. A lookup that includes msgId attaches both
        // lists in ascending createTime order. Returns null when both keys are empty or nothing is
        // found.
        DebugLog.logDebug(LOG_TAG, "queryNewsFeedInDb() msgId = " + msgId
                + "|msgTag=" + msgTag);
        NewsFeedEntity result = null;
        if (TextUtils.isEmpty(msgTag) && TextUtils.isEmpty(msgId)) {
            return result;
        }

        // 从数据库中读取
        NewsFeedTable columns = null;

        Selector selector = null;
        if (!TextUtils.isEmpty(msgTag) && TextUtils.isEmpty(msgId)) {
            selector = Selector.from(NewsFeedTable.class)
                    .where("msgTag", "=", msgTag);
            try {
                columns = DbHelper.getInstance().getUserDb()
                        .findFirst(selector);
            } catch (DbException e) {
                DebugLog.logError(LOG_TAG,
                        "queryNewsFeedColumns() failed , error:"
                                + e.toString());
            }

            if (columns != null) {
                result = new NewsFeedEntity(columns);
                return result;
            }
        } else if (!TextUtils.isEmpty(msgId) && TextUtils.isEmpty(msgTag)) {
            selector = Selector.from(NewsFeedTable.class).where("msgId", "=", msgId);
        } else if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(msgTag)) {
            selector = Selector.from(NewsFeedTable.class).where("msgId", "=", msgId);
            selector.or("msgTag", "=", msgTag);
        }

        try {
            columns = DbHelper.getInstance().getUserDb()
                    .findFirst(selector);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG,
                    "queryNewsFeedColumns() failed , error:" + e.toString());
        }

        if (columns != null) {
            result = new NewsFeedEntity(columns);
            // The lists are loaded with the msgId argument, not the msgId stored in the row.
            ArrayList<CommentEntity> commentList = queryCommentList2(msgId,
                    false);
            ArrayList<PraiseEntity> praiseList = queryPraiseList2(msgId, false);
            result.setCommentMsgList(commentList);
            result.setPraiseMsgList(praiseList);
        } else {
            return result;
        }

        return result;
    }

    /**
     * 取得社区最近时间数（用于社区页面）
     *
     * @param pageFlag
     * @return
     */
    public SocialCircleTimeEntity queryScTimeData2(String pageFlag) {
        DebugLog.logDebug(LOG_TAG, "queryScTimeData() pageFlag = " + pageFlag);
        SocialCircleTimeEntity result = null;
        if (TextUtils.isEmpty(pageFlag))
            return result;

        WhereBuilder where = WhereBuilder.b("pageFlag", "=", pageFlag);
        ScTimeTable scTimeTable = null;
        try {
            scTimeTable = DbHelper.getInstance().getUserDb()
                    .findFirst(ScTimeTable.class, where);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, "queryScTimeData() failed, "
                    + e.toString());
        }

        if (scTimeTable != null) {
            result = new SocialCircleTimeEntity(scTimeTable);
        }

        return result;
    }

    /**
     * 查询最新列表(社区页面)
     *
     * @param createTime
     * @return
     */
    public ArrayList<NewsFeedEntity> queryNewsFeedListInScPage2(long createTime) {
        // Returns one page of rows with displayInSocialCircle = 1, ordered newest first by
        // createTime. The page size is MyCallConfig.getRetryCount(). A createTime above 0 keeps
        // only older rows, so the next page is fetched by passing the createTime of the last entry
        // already shown. Returns null rather than an empty list.
        DebugLog.logDebug(
                LOG_TAG,
                "queryNewsFeedListInScPage() createTime = "
                        + createTime
                        + "|"
                        + (createTime > 0 ? IUtil
                        .formatShortDateTime(createTime) : createTime));
        // 结果集
        ArrayList<NewsFeedEntity> list = null;

        WhereBuilder where = WhereBuilder.b("displayInSocialCircle", "=",
                1);

        if (createTime > 0)
            where.and("createTime", "<", createTime);

        Selector selector = Selector.from(NewsFeedTable.class).where(where)
                .orderBy("createTime", true).limit(MyCallConfig.getRetryCount())
                .offset(0);

        List<NewsFeedTable> dbList = null;
        try {
            dbList = DbHelper.getInstance().getUserDb()
                    .findAll(selector);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        if (dbList != null && dbList.size() >= 1) {
            list = new ArrayList<NewsFeedEntity>();
            for (NewsFeedTable item : dbList) {
                if (item != null) {
                    // Each row is reloaded through queryNewsFeedInDb2, so entries with a msgId
                    // come back with their comments and praises.
                    NewsFeedEntity entity = queryNewsFeedInDb2(item.getMsgId(),
                            item.getMsgTag());
                    if (entity != null)
                        list.add(entity);
                }
            }
            if (list.size() < 1)
                list = null;
        }

        return list;
    }

    /**
     * Pages through all stored messages, read or unread, ordered newest first by createTime.
     * fetchSize is the number of rows to skip, and the page size is MyCallConfig.getRetryCount().
     * Returns null when the page is empty.
     */
    public ArrayList<SocialCircleMessageEntity> queryAllReadSCMessage2(
            long creaTime, int fetchSize) {
        DebugLog.logDebug(LOG_TAG, "queryAllReadSCMessage() createTime = "
                + IUtil.formatShortDateTime(creaTime));
        ArrayList<SocialCircleMessageEntity> list = null;

        Selector selector = Selector.from(ScMessageTable.class)
                .orderBy("createTime", true).limit(MyCallConfig.getRetryCount())
                .offset(fetchSize);

        List<ScMessageTable> dbList = null;
        try {
            dbList = DbHelper.getInstance().getUserDb()
                    .findAll(selector);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        if (dbList != null && dbList.size() > 0) {
            for (ScMessageTable item : dbList) {
                if (item != null) {
                    if (list == null)
                        list = new ArrayList<SocialCircleMessageEntity>();
                    SocialCircleMessageEntity msg = new SocialCircleMessageEntity(
                            item);
                    list.add(msg);
                }
            }
        }

        return list;
    }

    /**
     * 按照用户查询最新列表(他人主页)
     *
     * @param createTime
     * @return
     */
    public ArrayList<NewsFeedEntity> queryNewsFeedsByUid(String uid,
                                                                  long createTime) {
        // Same paging as queryNewsFeedListInScPage2, but keeps rows with displayInHomePage = 1
        // whose msgUserId equals uid. Returns null when uid is empty or nothing matches.
        DebugLog.logDebug(
                LOG_TAG,
                "queryNewsFeedListInHomePage() uid = " + uid
                        + ";createTime = " + createTime + "|"
                        + (createTime > 0 ? IUtil.formatShortDateTime(createTime) : createTime));
        // 结果集
        ArrayList<NewsFeedEntity> list = null;

        if (TextUtils.isEmpty(uid))
            return list;

        WhereBuilder where = WhereBuilder.b("displayInHomePage", "=", 1);

        where.and("msgUserId", "=", uid);

        if (createTime > 0)
            where.and("createTime", "<", createTime);

        Selector selector = Selector.from(NewsFeedTable.class).where(where)
                .orderBy("createTime", true).limit(MyCallConfig.getRetryCount())
                .offset(0);

        List<NewsFeedTable> dbList = null;
        try {
            dbList = DbHelper.getInstance().getUserDb()
                    .findAll(selector);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        if (dbList != null && dbList.size() >= 1) {
            list = new ArrayList<NewsFeedEntity>();
            for (NewsFeedTable item : dbList) {
                if (item != null) {
                    NewsFeedEntity entity = queryNewsFeedInDb2(item.getMsgId(),
                            item.getMsgTag());
                    if (entity != null)
                        list.add(entity);
                }
            }
            if (list.size() < 1)
                list = null;
        }

        return list;
    }

    /**
     * 通过消息ID查询评论列表
     *
     * @param msgId
     * @return
     */
    public ArrayList<CommentEntity> queryCommentList2(String msgId, boolean desc) {
        // Returns the comments of msgId ordered by createTime, newest first when desc is true.
        // Returns null when there are none or the query throws.
        DebugLog.logDebug(LOG_TAG, "queryCommentList() msgId = " + msgId + "|desc=" + desc);
        ArrayList<CommentEntity> result = null;

        List<CommentTable> commentTable = null;
        try {
            commentTable = DbHelper.getInstance().getUserDb()
                    .findAll(Selector.from(CommentTable.class)
                            .where("msgId", "=", msgId)
                            .orderBy("createTime", desc));
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG,
                    "queryNewsFeedColumns() failed , error:" + e.toString());
        }

        if (commentTable != null && commentTable.size() > 0) {
            for (CommentTable item : commentTable) {
                if (item != null) {
                    if (result == null)
                        result = new ArrayList<CommentEntity>();
                    result.add(new CommentEntity(item));
                }
            }
        }

        DebugLog.logDebug(LOG_TAG, "queryCommentList() msgId = " + msgId + "|commentList=" + result);
        return result;
    }

    /**
     * 将所有未读的消息设置为已读
     */
    public void clearAllUnReadScMessage2(int from) {
        // Treats readState 1 as unread: every such row is set to 0, and only the readState column
        // is written. Observers are notified only when at least one unread row existed and the
        // update succeeded.
        DebugLog.logDebug(LOG_TAG, "clearAllUnReadScMessage() from = " + from);
        Selector selector = Selector.from(ScMessageTable.class)
                .where("readState", "=", 1)
                .orderBy("createTime", true);

        List<ScMessageTable> dbList = null;
        try {
            dbList = DbHelper.getInstance().getUserDb()
                    .findAll(selector);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        if (dbList != null && dbList.size() > 0) {
            // 替换掉所有未读的
            for (ScMessageTable item : dbList) {
                if (item != null)
                    item.setReadState(0);
            }
            try {
                DbHelper.getInstance().getUserDb()
                        .updateAll(dbList, -1, "readState");
                notifyChanged2(from, NotifyFlag.SC_MESSAGE_CLEARALLNEW, null);
            } catch (DbException e) {
                DebugLog.logError(LOG_TAG, e.toString());
            }
        }
    }

    /**
     * Deletes the message whose _id equals id. It notifies with that id whenever the delete does
     * not throw, even if no row matched.
     */
    public void clearOneScMessage2(int from, int id) {
        DebugLog.logInfo(LOG_TAG, "clearOneScMessage() id = " + id);
        WhereBuilder where = WhereBuilder.b("_id", "=", id);
        try {
            DbHelper.getInstance().getUserDb()
                    .delete(ScMessageTable.class, where);
            notifyChanged2(from, NotifyFlag.SC_MESSAGE_CLEARONE, id);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }
    }

    /**
     * 保存或修改评论
     *
     * @param from
     * @param comment
     */
    public void saveOrUpdateComment2(int from, CommentEntity comment) {
        // Requires a msgId and at least one of commentId and commentTag. An existing comment is
        // updated and a new one inserted. Either way, observers get NEWSFEED_UPDATE_COMMENT with
        // the msgId, and only after the write succeeded.
        DebugLog.logDebug(LOG_TAG, "saveOrUpdateComment() from = " + from
                + "|comment=" + comment);
        if (comment == null || !comment.hasMsgId()
                || (!comment.hasCommentId() && !comment.hasCommentTag()))
            return;

        // 数据库中已存在该评论则更新,否则新增
        if (isExistComment2(comment.getMsgId(), comment.getCommentId(),
                comment.getCommentTag())) {
            // 用ID来判断
            WhereBuilder where = null;
            // With a commentId, the condition is msgId AND commentId, and a commentTag is then
            // added with or(). Without a commentId, it is msgId AND commentTag.
            if (comment.hasCommentId())
                where = WhereBuilder.b("msgId", "=", comment.getMsgId());
            if (comment.hasCommentId())
                where.and("commentId", "=", comment.getCommentId());

            // 用临时ID来判断
            if (comment.hasCommentTag()) {
                if (where == null) {
                    where = WhereBuilder.b("msgId", "=", comment.getMsgId());
                    where.and("commentTag", "=", comment.getCommentTag());
                } else {
                    where.or("commentTag", "=", comment.getCommentTag());
                }
            }

            try {
                DebugLog.logError(LOG_TAG,
                        "Update comment " + comment.getDBColumnsEntity());
                DbHelper.getInstance().getUserDb()
                        .update(comment.getDBColumnsEntity(), -1,
                                where);
            } catch (DbException e) {
                DebugLog.logError(LOG_TAG, "Update comment failed," + e.toString());
                return;
            }

        } else {
            try {
                DebugLog.logError(LOG_TAG,
                        "Save comment " + comment.getDBColumnsEntity());
                DbHelper.getInstance().getUserDb()
                        .save(comment.getDBColumnsEntity(), -1);
            } catch (DbException e) {
                DebugLog.logError(LOG_TAG, "Save comment failed," + e.toString());
                return;
            }
        }

        notifyChanged2(from, NotifyFlag.NEWSFEED_UPDATE_COMMENT,
                comment.getMsgId());
    }

    /**
     * 重置收藏
     *
     * @param from
     * @param list
     */
    public void resetScFavorite2(int from, FavoriteListEntity list) {
        // Replaces all favourites with the given list. The local table is emptied first, so a null
        // or empty list leaves no favourites at all. No observer notification is sent.
        DebugLog.logDebug(LOG_TAG, "resetScFavorite() from = " + from
                + "|list=" + list);
        // 先清空本地已有的收藏记录
        clearAllScFavoriteInDb2();

        if (list == null
                || list.getFavoriteEntityList() == null
                || list.getFavoriteEntityList().size() < 1) {
            return;
        }

        // 插入本次请求所获得的记录
        ArrayList<FavoriteEntity> dataList = list.getFavoriteEntityList();

        List<ScFavoriteTable> scFavoriteTableList = new ArrayList<ScFavoriteTable>();
        for (FavoriteEntity item : dataList) {
            if (item != null)
                scFavoriteTableList.add(item.getDBColumnsEntity());
        }

        if (scFavoriteTableList != null && scFavoriteTableList.size() > 0) {
            try {
                DbHelper.getInstance().getUserDb()
                        .saveOrUpdateAll(scFavoriteTableList, -1);
            } catch (DbException e) {
                DebugLog.logError(LOG_TAG, e.toString());
            }
        }
    }

    /**
     * Requires a msgId and a person. Types 0 and 2 upsert the praise matched on (msgId, uid), and
     * types 1 and 3 delete it. Any other type writes nothing. NEWSFEED_UPDATE_PRAISE is sent in
     * every case that passes the first check, even when the database call failed.
     */
    public void saveOrUpdatePraise2(int from, PraiseEntity praise) {
        DebugLog.logDebug(LOG_TAG, "saveOrUpdatePraise() from = " + from
                + "|praise=" + praise);
        if (praise == null || !praise.hasMsgId() || !praise.hasPerson())
            return;

        WhereBuilder where = WhereBuilder.b("msgId", "=", praise.getMsgId());
        where.and("uid", "=", praise.getUid());

        if (praise.getType() == 0
                || praise.getType() == 2) {
            // 赞添加
            if (isPraised2(praise.getMsgId(), praise.getUid())) {
                try {
                    DbHelper.getInstance().getUserDb()
                            .update(praise.getDBColumnsEntity(), -1,
                                    where);
                } catch (DbException e) {
                    DebugLog.logError(LOG_TAG, e.toString());
                }
            } else {
                try {
                    DbHelper.getInstance().getUserDb()
                            .save(praise.getDBColumnsEntity(), -1);
                } catch (DbException e) {
                    DebugLog.logError(LOG_TAG, e.toString());
                }
            }
        } else if (praise.getType() == 1
                || praise.getType() == 3) {
            // 赞取消
            try {
                DbHelper.getInstance().getUserDb()
                        .delete(PraiseTable.class, where);
            } catch (DbException e) {
                DebugLog.logError(LOG_TAG, e.toString());
            }
        }

        notifyChanged2(from, NotifyFlag.NEWSFEED_UPDATE_PRAISE,
                praise.getMsgId());
    }

    /**
     * Stores the message row first and sends SC_MESSAGE_ADD. Only then, and only if a msgId is
     * present, is its content stored: type 0 with a commentId goes to saveOrUpdateComment2, and
     * types 1 and 2 with a fromUid go to saveOrUpdatePraise2. Those methods send their own
     * notifications, so one message can produce two.
     */
    public void saveNewSCMessage2(int from, SocialCircleMessageEntity msg) {
        DebugLog.logDebug(LOG_TAG, "saveNewSCMessage() from = " + from
                + "|entity=" + msg);
        if (msg == null)
            return;

        ScMessageTable scMessageTable = msg.getDBColumnsEntity();

        // 无论Comment 还是 Praise先存msg表
        boolean result = false;
        try {
            DbHelper.getInstance().getUserDb()
                    .save(scMessageTable, -1);
            notifyChanged2(from, NotifyFlag.SC_MESSAGE_ADD, null);
            result = true;
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        if (result) {
            // 保存Msg成功后再保存具体内容
            if (msg.hasMsgId() && scMessageTable != null) {
                if (scMessageTable.getType() == 0) {
                    if (msg.hasCommentId()) {
                        CommentEntity comment = msg.getCommentEntity();
                        if (comment != null)
                            saveOrUpdateComment2(from, comment);
                    }
                } else if (scMessageTable.getType() == 1
                        || scMessageTable.getType() == 2) {
                    if (!TextUtils.isEmpty(msg.getFromUid())) {
                        PraiseEntity praise = msg.getPraiseEntity();
                        if (praise != null)
                            saveOrUpdatePraise2(from, praise);
                    }
                }
            }
        }
    }

    /**
     * Notifies SC_FAVORITE_DELETE with the flag only when the delete did not throw; an empty flag
     * does nothing.
     */
    public void deleteFavoriteByFlag2(int from, String favoriteFlag) {
        DebugLog.logDebug(LOG_TAG, "deleteFavoriteByFlag() from = " + from
                + "|flag=" + favoriteFlag);
        if (TextUtils.isEmpty(favoriteFlag))
            return;

        boolean result = deleteScFavoriteInDbByFlag2(favoriteFlag);
        if (result) {
            notifyChanged2(from, NotifyFlag.SC_FAVORITE_DELETE, favoriteFlag);
        }
    }

    /**
     * Wipes the cached feed data through clearAllNewsFeed2. SC_CACHE_CLEARALL, with an empty
     * string as payload, is sent only when every delete in it succeeded.
     */
    public void clearSocialCircleDbAndCache2(Context context, String uid,
                                             int from) {
        DebugLog.logDebug(LOG_TAG, "clearSocialCircleDbAndCache() uid = " + uid);

        // 清空NewsFeedList下载的数据
        boolean ret = clearAllNewsFeed2();

        if (ret) {
            notifyChanged2(from, NotifyFlag.SC_CACHE_CLEARALL, "");
        }
    }

    /**
     * Upserts one feed entry and sends NEWSFEED_ADD or NEWSFEED_UPDATE with the entity, which by
     * then holds the merged local media and display flags. Nothing is sent on UNKNOWN.
     */
    public void saveOrUpdateNewsFeed2(NewsFeedEntity data, int from) {
        DebugLog.logDebug(LOG_TAG, "saveOrUpdateNewsFeed() notifyFrom = " + from
                + "|data=" + data);
        ResultType result = saveOrUpdateNewsFeedInDb2(data);
        switch (result) {
            case ADD:
                // A from value of 13 expects the entry to exist already, so an insert on that path
                // is logged as a warning; the notification is still sent.
                if (from == 13)
                    DebugLog.logWarn(LOG_TAG,
                            "Query newsfeed in db failed, it must be in db.");
                notifyChanged2(from, NotifyFlag.NEWSFEED_ADD, data);
                break;
            case UPDATE:
                notifyChanged2(from, NotifyFlag.NEWSFEED_UPDATE, data);
                break;
            case UNKNOWN:
                break;
            case DELETE:
                break;
            default:
                break;
        }
    }

    /**
     * Applies a server list response and sends no notification. It returns early when there is
     * nothing to delete, nothing to add and no clear flag. With the clear flag set, old rows are
     * only hidden, and delList and the new list are not applied at all. Without it, the deletions
     * run before the upserts.
     */
    public void insertNewsFeedListEntity2(NewsFeedListEntity newsFeedListEntity,
                                          int flagFromWhere, String homePageUserId,
                                          String detailUserId) {
        DebugLog.logDebug(LOG_TAG, "insertNewsFeedListEntity() notifyFrom = "
                + flagFromWhere + "|data=" + newsFeedListEntity);
        if (newsFeedListEntity == null
                || ((newsFeedListEntity.getDelList() == null || newsFeedListEntity
                .getDelList().size() < 1)
                && (newsFeedListEntity.getNewsFeedList() == null || newsFeedListEntity
                .getNewsFeedList().size() < 1)
                && !newsFeedListEntity.isClearLocalCache()))
            return;

        boolean isclear = newsFeedListEntity.isClearLocalCache();
        ArrayList<String> delList = newsFeedListEntity.getDelList();
        ArrayList<NewsFeedEntity> newsfeedList = newsFeedListEntity
                .getNewsFeedList();

        // 如果服务端指定清空消息,隐藏本地已显示的旧记录
        if (isclear) {
            // For flagFromWhere 10, every row with a non-empty msgId is taken off the
            // social-circle page by setting displayInSocialCircle to 0, and only that column is
            // written. Rows with an empty or null msgId do not match msgId <> '' and stay visible.
            if (flagFromWhere == 10) {
                WhereBuilder where = WhereBuilder.b("msgId", "<>", "");
                where.and("displayInSocialCircle", "=",
                        1);
                Selector selector = Selector.from(NewsFeedTable.class).where(where)
                        .orderBy("createTime", true);
                List<NewsFeedTable> tables = null;
                try {
                    tables = DbHelper.getInstance().getUserDb()
                            .findAll(selector);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                if (tables != null && tables.size() > 0) {
                    for (int i = 0; i < tables.size(); i++) {
                        NewsFeedTable item = tables.get(i);
                        if (item != null) {
                            item.setDisplayInSocialCircle(0);
                            tables.set(i, item);
                        }
                    }
                    try {
                        DbHelper
                                .getInstance()
                                .getUserDb()
                                .updateAll(tables, "displayInSocialCircle");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }

            } else if (flagFromWhere == 11) {
                // For flagFromWhere 11, rows of homePageUserId are hidden from the home page by
                // setting displayInHomePage to 0. An empty user id skips this.
                if (!TextUtils.isEmpty(homePageUserId)) {
                    WhereBuilder where = WhereBuilder.b("msgId", "<>", "");
                    where.and("msgUserId", "=", homePageUserId);
                    where.and("displayInHomePage", "=",
                            1);

                    Selector selector = Selector.from(NewsFeedTable.class)
                            .where(where).orderBy("createTime", true);
                    List<NewsFeedTable> tables = null;
                    try {
                        tables = DbHelper.getInstance().getUserDb()
                                .findAll(selector);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    if (tables != null && tables.size() > 0) {
                        for (int i = 0; i < tables.size(); i++) {
                            NewsFeedTable table = tables.get(i);
                            if (table != null) {
                                table.setDisplayInHomePage(0);
                                tables.set(i, table);
                            }
                        }
                        try {
                            DbHelper
                                    .getInstance()
                                    .getUserDb()
                                    .updateAll(tables,
                                            "displayInHomePage");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                    }
                }

            } else if (flagFromWhere == 12) {
                // For flagFromWhere 12, the same hiding is done for detailUserId. Any other
                // flagFromWhere value changes nothing when the clear flag is set.
                if (!TextUtils.isEmpty(detailUserId)) {
                    WhereBuilder where = WhereBuilder.b("msgId", "<>", "");
                    where.and("msgUserId", "=", detailUserId);
                    where.and("displayInHomePage", "=",
                            1);

                    Selector selector = Selector.from(NewsFeedTable.class)
                            .where(where).orderBy("createTime", true);
                    List<NewsFeedTable> tables = null;
                    try {
                        tables = DbHelper.getInstance().getUserDb()
                                .findAll(selector);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    if (tables != null && tables.size() > 0) {
                        for (int i = 0; i < tables.size(); i++) {
                            NewsFeedTable table = tables.get(i);
                            if (table != null) {
                                table.setDisplayInHomePage(0);
                                tables.set(i, table);
                            }
                        }
                        try {
                            DbHelper
                                    .getInstance()
                                    .getUserDb()
                                    .updateAll(tables,
                                            "displayInHomePage");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        } else {
            // 删除本次操作指定的删除记录
            deleteNewsFeedByMsgIdArray2(delList);
            // 新增或修改本次操作指定新增数据
            saveOrUpdateNewsFeedList2(newsfeedList);
        }
    }

    /**
     * Upserts the time row for its pageFlag. The result is not used and no observer is notified.
     */
    public void saveOrUpdateSocialCircleTime2(SocialCircleTimeEntity data) {
        DebugLog.logDebug(LOG_TAG,
                "saveOrUpdateSocialCircleTime() data = " + data);
        ResultType result = saveOrUpdateScTimeInDb2(data);
        switch (result) {
            default:
                break;
        }
    }

    /**
     * Sends VIDEO_DRAFT_ADD or VIDEO_DRAFT_UPDATE with the draft after a successful write; invalid
     * drafts or failed writes send nothing.
     */
    public void saveOrUpdateVideoDraft2(VideoUploaderEntity data, int from) {
        DebugLog.logDebug(LOG_TAG, "saveOrUpdateVideoDraft() notifyFrom = " + from
                + "|data=" + data);
        ResultType result = saveOrUpdateVideoDraftInDb2(data);
        switch (result) {
            case ADD:
                notifyChanged2(from, NotifyFlag.VIDEO_DRAFT_ADD, data);
                break;
            case UPDATE:
                notifyChanged2(from, NotifyFlag.VIDEO_DRAFT_UPDATE, data);
                break;
            case UNKNOWN:
                break;
            case DELETE:
                break;
            default:
                break;
        }
    }

    /**
     * Deletes by msgId, which also clears that entry's comments and praises. Observers get
     * NEWSFEED_DELETE_BY_MSGID only if the delete ran; an empty msgId sends nothing.
     */
    public void deleteNewsFeedById2(String msgId, int from) {
        DebugLog.logDebug(LOG_TAG, "deleteNewsFeedById() notifyFrom = "
                + from + "|msgId=" + msgId);
        boolean result = deleteNewsFeedInDb2(msgId, null);

        if (result) {
            notifyChanged2(from, NotifyFlag.NEWSFEED_DELETE_BY_MSGID, msgId);
        }
    }

    /**
     * 查询未上传空间新闻
     *
     * @return
     */
    public ArrayList<NewsFeedEntity> queryNewsFeedListUnsync2() {
        // Returns every row with syncStatus 1, newest first, with no page limit. The entities are
        // built straight from the rows, so unlike the page queries they carry no comment or praise
        // lists. Returns null when there are none.
        DebugLog.logDebug(LOG_TAG, "queryNewsFeedListUnsync()");
        // 结果集
        ArrayList<NewsFeedEntity> list = null;

        Selector selector = Selector.from(NewsFeedTable.class)
                .where("syncStatus", "=", 1)
                .orderBy("createTime", true);

        List<NewsFeedTable> dbList = null;
        try {
            dbList = DbHelper.getInstance().getUserDb()
                    .findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (dbList != null && dbList.size() >= 1) {
            list = new ArrayList<NewsFeedEntity>();
            for (NewsFeedTable item : dbList) {
                if (item != null) {
                    NewsFeedEntity entity = new NewsFeedEntity(item);
                    list.add(entity);
                }
            }
            if (list.size() < 1)
                list = null;
        }

        return list;
    }

    /**
     * 通过消息ID查询赞列表
     *
     * @param msgId
     * @return
     */
    public ArrayList<PraiseEntity> queryPraiseList2(String msgId, boolean desc) {
        // Same contract as queryCommentList2, reading PraiseTable.
        DebugLog.logDebug(LOG_TAG, "queryPraiseList() msgId = " + msgId + "|desc=" + desc);
        ArrayList<PraiseEntity> result = null;

        List<PraiseTable> praiseTables = null;
        try {
            praiseTables = DbHelper.getInstance().getUserDb()
                    .findAll(Selector.from(PraiseTable.class)
                            .where("msgId", "=", msgId)
                            .orderBy("createTime", desc));
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG,
                    "queryPraiseList() failed , error:" + e.toString());
        }

        if (praiseTables != null && praiseTables.size() > 0) {
            for (PraiseTable item : praiseTables) {
                if (item != null) {
                    if (result == null) {
                        result = new ArrayList<PraiseEntity>();
                    }
                    result.add(new PraiseEntity(item));
                }
            }
        }

        DebugLog.logDebug(LOG_TAG, "queryPraiseList() praiseList = " + result);
        return result;
    }

    /**
     * Returns a page of drafts ordered newest first by updateTime, with the page size from
     * MyCallConfig.getRetryCount(). A positive createTime argument is compared against updateTime
     * to fetch older drafts. Rows without a videoTag are dropped, and null is returned when
     * nothing is left.
     */
    public List<VideoUploaderEntity> queryVideoDraftList(long createTime) {
        Selector selector = null;
        if (createTime > 0) {
            selector = Selector.from(VideoUploaderTable.class)
                    .where("updateTime", "<", createTime)
                    .orderBy("updateTime", true).limit(MyCallConfig.getRetryCount())
                    .offset(0);
        } else {
            selector = Selector.from(VideoUploaderTable.class)
                    .orderBy("updateTime", true).limit(MyCallConfig.getRetryCount())
                    .offset(0);
        }

        List<VideoUploaderTable> dataList = null;
        try {
            dataList = DbHelper.getInstance().getUserDb()
                    .findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (dataList != null && dataList.size() > 0) {
            List<VideoUploaderEntity> list = new ArrayList<VideoUploaderEntity>();
            for (VideoUploaderTable item : dataList) {
                if (item != null && item.hasVideoTag()) {
                    list.add(new VideoUploaderEntity(item));
                }
            }
            if (list.size() > 0)
                return list;
        }
        return null;
    }

    /**
     * 清空所有社区消息
     */
    public void clearAllScMessage2(int from) {
        // Deletes every stored message and sends SC_MESSAGE_CLEARALL only when the delete did not
        // throw.
        DebugLog.logDebug(LOG_TAG, "clearAllScMessage() from = " + from);
        try {
            DbHelper.getInstance().getUserDb()
                    .deleteAll(ScMessageTable.class);
            notifyChanged2(from, NotifyFlag.SC_MESSAGE_CLEARALL, null);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }
    }

    /**
     * 删除评论
     *
     * @param from
     * @param comment
     */
    public void deleteComment2(int from, CommentEntity comment) {
        // Builds the same condition as saveOrUpdateComment2 and deletes the matching comment rows.
        // After a successful delete it sends NEWSFEED_UPDATE_COMMENT with the msgId, so views
        // reload the comment list.
        DebugLog.logDebug(LOG_TAG, "deleteComment() from = " + from
                + "|comment=" + comment);
        if (comment == null || !comment.hasMsgId()
                || (!comment.hasCommentId() && !comment.hasCommentTag()))
            return;

        WhereBuilder where = null;
        if (comment.hasCommentId())
            where = WhereBuilder.b("msgId", "=", comment.getMsgId());
        if (comment.hasCommentId())
            where.and("commentId", "=", comment.getCommentId());

        // 用临时ID来判断
        if (comment.hasCommentTag()) {
            if (where == null) {
                where = WhereBuilder.b("msgId", "=", comment.getMsgId());
                where.and("commentTag", "=", comment.getCommentTag());
            } else {
                where.or("commentTag", "=", comment.getCommentTag());
            }
        }

        try {
            DbHelper.getInstance().getUserDb()
                    .delete(CommentTable.class, where, -1);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, "Delete comment failed," + e.toString());
            return;
        }

        notifyChanged2(from, NotifyFlag.NEWSFEED_UPDATE_COMMENT,
                comment.getMsgId());
    }

    /**
     * Deletes by msgTag only. The comment and praise cleanup in deleteNewsFeedInDb2 runs only for
     * a msgId, so it is skipped here.
     */
    public void deleteNewsFeedByMsgTag2(String msgTag, int from) {
        DebugLog.logDebug(LOG_TAG, "deleteNewsFeedByMsgTag() notifyFrom = "
                + from + "|msgTag=" + msgTag);
        boolean result = deleteNewsFeedInDb2(null, msgTag);

        if (result) {
            notifyChanged2(from, NotifyFlag.NEWSFEED_DELETE_BY_MSGTAG, msgTag);
        }
    }

    /**
     * 查询所有未读消息
     *
     * @return
     */
    public ArrayList<SocialCircleMessageEntity> queryAllUnReadSCMessage2() {
        // Returns every message with readState 1, newest first, with no page limit; null when
        // there are none.
        DebugLog.logDebug(LOG_TAG, "queryAllUnReadSCMessage()");
        ArrayList<SocialCircleMessageEntity> list = null;

        Selector selector = Selector.from(ScMessageTable.class)
                .where("readState", "=", 1)
                .orderBy("createTime", true);

        List<ScMessageTable> dbList = null;
        try {
            dbList = DbHelper.getInstance().getUserDb()
                    .findAll(selector);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        if (dbList != null && dbList.size() > 0) {
            for (ScMessageTable item : dbList) {
                if (item != null) {
                    if (list == null)
                        list = new ArrayList<SocialCircleMessageEntity>();
                    SocialCircleMessageEntity msg = new SocialCircleMessageEntity(
                            item);
                    list.add(msg);
                }
            }
        }

        return list;
    }

    /**
     * Deletes drafts by videoTag and sends VIDEO_DRAFT_DELETE_BY_VIDEOTAG with the tag only when
     * the delete did not throw.
     */
    public void deleteVideoDraftByVideoTag2(String videoTag, int fromWhere) {
        if (TextUtils.isEmpty(videoTag)) {
            DebugLog.logWarn(LOG_TAG,
                    "deleteVideoDraftByVideoTag() failed,  videoTag is null.");
            return;
        }

        boolean ret = deleteVideoDraftInDb(videoTag, null);
        if (ret) {
            notifyChanged2(fromWhere, NotifyFlag.VIDEO_DRAFT_DELETE_BY_VIDEOTAG,
                    videoTag);
        }
    }

    /**
     * Deletes favourites whose favoriteFlag equals flag. Returns true when the delete does not
     * throw and false for an empty flag.
     */
    private boolean deleteScFavoriteInDbByFlag2(String flag) {
        DebugLog.logDebug(LOG_TAG, "deleteScFavoriteInDbByFlag() flag=" + flag);
        boolean result = false;
        if (TextUtils.isEmpty(flag))
            return result;

        WhereBuilder where = WhereBuilder.b("favoriteFlag", "=", flag);

        try {
            DbHelper.getInstance().getUserDb()
                    .delete(ScFavoriteTable.class, where, -1);
            result = true;
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        return result;
    }

    /**
     * The key condition matches msgId, msgTag or either, as in the update. The result becomes true
     * once the feed delete succeeds. The comment and praise cleanup that follows runs only when a
     * msgId was given, and its failures do not change the result.
     */
    private boolean deleteNewsFeedInDb2(String msgId, String msgTag) {
        DebugLog.logDebug(LOG_TAG, "deleteNewsFeedInDb() msgId = " + msgId
                + "|msgTag=" + msgTag);
        boolean result = false;
        WhereBuilder where = null;

        if (!TextUtils.isEmpty(msgId) && TextUtils.isEmpty(msgTag)) {
            where = WhereBuilder.b("msgId", "=", msgId);
        } else if (TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(msgTag)) {
            where = WhereBuilder.b("msgTag", "=", msgTag);
        } else if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(msgTag)) {
            where = WhereBuilder.b("msgId", "=", msgId);
            where.or("msgTag", "=", msgTag);
        } else {
            return result;
        }

        try {
            DbHelper.getInstance().getUserDb()
                    .delete(NewsFeedTable.class, where, -1);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, "deleteNewsFeedInDb() error :" + e.toString());
            return result;
        }
        result = true;

        if (!TextUtils.isEmpty(msgId)) {
            clearCommentListByMsgId2(msgId);
            clearPraiseListByMsgId2(msgId);
        }

        return result;
    }

    /**
     * Matches on videoTag, videoId or either of them. Returns false when both are empty or when
     * the delete throws.
     */
    private boolean deleteVideoDraftInDb(String videoTag, String videoId) {
        boolean ret = false;
        if (TextUtils.isEmpty(videoTag) && TextUtils.isEmpty(videoId)) {
            DebugLog.logWarn(LOG_TAG, "deleteVideoDraftInDb failed,invalid data.");
            return ret;
        }

        WhereBuilder where = null;

        if (!TextUtils.isEmpty(videoTag) && TextUtils.isEmpty(videoId)) {
            where = WhereBuilder.b("videoTag", "=", videoTag);
        } else if (TextUtils.isEmpty(videoTag) && !TextUtils.isEmpty(videoId)) {
            where = WhereBuilder.b("videoId", "=", videoId);
        } else if (!TextUtils.isEmpty(videoTag) && !TextUtils.isEmpty(videoId)) {
            where = WhereBuilder.b("videoTag", "=", videoTag);
            where.or("videoId", "=", videoId);
        }

        try {
            DbHelper.getInstance().getUserDb()
                    .delete(VideoUploaderTable.class, where);
            ret = true;
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, "deleteVideoDraftInDb failed," + e.toString());
        }

        return ret;
    }

    /**
     * Returns the first draft matching videoTag, videoId or either of them. Returns null when both
     * are empty, nothing matches or the query throws.
     */
    private VideoUploaderTable isExistVideoDraft2(String videoTag, String videoId) {
        DebugLog.logDebug(LOG_TAG, "isExistVideoDraft() videoTag = " + videoTag + "|videoId=" + videoId);
        VideoUploaderTable table = null;
        Selector selector = null;
        if (!TextUtils.isEmpty(videoTag) && TextUtils.isEmpty(videoId)) {
            selector = Selector.from(VideoUploaderTable.class)
                    .where("videoTag", "=", videoTag);
        } else if (TextUtils.isEmpty(videoTag) && !TextUtils.isEmpty(videoId)) {
            selector = Selector.from(VideoUploaderTable.class)
                    .where("videoId", "=", videoId);
        } else if (!TextUtils.isEmpty(videoTag) && !TextUtils.isEmpty(videoId)) {
            selector = Selector.from(VideoUploaderTable.class)
                    .where("videoTag", "=", videoTag).or("videoId", "=", videoId);
        } else {
            return table;
        }

        try {
            table = DbHelper.getInstance().getUserDb()
                    .findFirst(selector);
            if (table != null)
                return table;
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG,
                    "isExistVideoDraft() failed , error:" + e.toString());
        }

        return null;
    }

    /**
     * 清空资讯、评论、赞、社区消息、社区时间及收藏记录
     */
    private boolean clearAllNewsFeed2() {
        // Removes feed rows with a non-empty msgId, so rows known only by msgTag remain. It also
        // empties the comment, praise, message, time and favourite tables. The first failure stops
        // the sequence and returns false, and the deletes before it are not undone.
        DebugLog.logDebug(LOG_TAG, "clearAllNewsFeed()");
        boolean result = false;

        try {
            WhereBuilder where = WhereBuilder.b("msgId", "<>", "");
            DbHelper.getInstance().getUserDb()
                    .delete(NewsFeedTable.class, where);
            DbHelper.getInstance().getUserDb()
                    .deleteAll(CommentTable.class, -1);
            DbHelper.getInstance().getUserDb()
                    .deleteAll(PraiseTable.class, -1);
            DbHelper.getInstance().getUserDb()
                    .deleteAll(ScMessageTable.class, -1);
            DbHelper.getInstance().getUserDb()
                    .deleteAll(ScTimeTable.class, -1);
            DbHelper.getInstance().getUserDb()
                    .deleteAll(ScFavoriteTable.class, -1);
            DbHelper.getInstance().getUserDb()
                    .deleteAll(ScMessageTable.class, -1);
            result = true;
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        return result;
    }

    /**
     * 清空收藏列表MsgList
     */
    private boolean clearAllScFavoriteInDb2() {
        // Empties the favourites table; returns false if the delete throws.
        DebugLog.logDebug(LOG_TAG, "clearAllScFavoriteInDb()");
        boolean result = false;

        try {
            DbHelper.getInstance().getUserDb()
                    .deleteAll(ScFavoriteTable.class);
            result = true;
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        return result;
    }

    /**
     * Returns all favourites ordered newest first by favoriteTime. Returns null when there are
     * none or the query throws.
     */
    public ArrayList<FavoriteEntity> queryFavoriteList2() {
        DebugLog.logDebug(LOG_TAG, "queryFavoriteList()");
        ArrayList<FavoriteEntity> list = null;

        Selector selector = Selector.from(ScFavoriteTable.class).orderBy(
                "favoriteTime", true);

        List<ScFavoriteTable> dbList = null;
        try {
            dbList = DbHelper.getInstance().getUserDb()
                    .findAll(selector);
        } catch (DbException e) {
            DebugLog.logError(LOG_TAG, e.toString());
        }

        if (dbList != null && dbList.size() > 0) {
            list = new ArrayList<FavoriteEntity>();
            for (ScFavoriteTable item : dbList) {
                list.add(new FavoriteEntity(item));
            }
        }

        return list;
    }
}
