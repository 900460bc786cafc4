/*
 * Holds one social-circle post and converts it to and from its NewsFeedTable database row. The
 * table constructor parses the JSON-stored location, audio, video and image columns with Gson, and
 * getDBColumnsEntity writes them back as JSON, adding comment and praise counts taken from the
 * in-memory lists. The sync fields (syncStatus, syncState, retryCounts, updateTime) are carried
 * through the row, and isTringTimeoutOrUnsync and addRetryCounts read and advance them. Display
 * helpers pick the thumbnail and layout type, filter comments and praises down to the viewer's
 * friends and self, and build smiley-rendered text. Two entities are equal when their msgid or
 * msgTag match, ignoring case.
 */
package com.fenmenix.mycall.entity;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.db.CommentTable;
import com.fenmenix.mycall.db.NewsFeedTable;
import com.fenmenix.mycall.db.PraiseTable;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 新的社交圈信息列表项展示
 */
public class NewsFeedEntity extends BaseEntity {

    private static final long serialVersionUID = 3105871146855057892L;

    public static final String TAG = "newsfeedentity";
    public static final String TAG_URL = "url";
    public static final String TAG_TYPE = "type";
    public static final String TAG_POS = "position";

    public static final int FLAG_FIRST = 0;
    public static final int FLAG_NEW = 1;
    public static final int FLAG_HISTORY = 2;

    public static final int STATUS_SYNC = 0;// 同步
    public static final int STATUS_UNSYNC = 1;// 不同步
    /**
     * Values for syncStatus; isTringTimeoutOrUnsync returns true for STATUS_UNSYNC, and for
     * STATUS_TYRING once updateTime is old enough.
     */
    public static final int STATUS_TYRING = 2;

    public static final int TYPE_DEFAULT = 0; // 普通状态
    /**
     * Value for isInHomePage; TYPE_IN_SOCIALCIRCLE below has the same value 1 for
     * isInSocialCircle, so the two constants can't be told apart by value alone.
     */
    public static final int TYPE_IN_HOMEPAGE = 1; // 在首页展示

    public static final int TYPE_IN_SOCIALCIRCLE = 1; // 加入到社交圈

    public static final int STATE_DEFAULT = 0; // 内容未改变
    public static final int STATE_SUBMIT = 1; // 内容新增
    public static final int STATE_UPDATE = 2;// 内容需要更新
    /**
     * Values for syncState, which the table constructor and getDBColumnsEntity copy through
     * unchanged.
     */
    public static final int STATE_DELETE = 3;// 内容需要删除

    public static final int TYPE_UPDATE = 0; // 更新
    /**
     * These reuse 0 and 1, the same numbers as TYPE_DEFAULT and TYPE_IN_HOMEPAGE.
     */
    public static final int TYPE_DELETE = 1; // 删除

    public static final int MAX_AUTORETRY_COUNT = 2;

    /**
     * msgid and msgTag each identify the post for equals; either one is enough, as isEffective
     * also reflects.
     */
    private String msgid = null;
    private String uid = null;
    /**
     * Stays -1 until set; getSocialCircleMessageDisplayType treats types 1, 2 and 3 specially and
     * decides any other value, including -1, by the media present.
     */
    private int msgType = -1;
    /**
     * canCommentAndPraise refuses statuses 3 and 4; setMsgStatus(String) falls back to 0 on
     * unparsable input.
     */
    private int msgStatus = 0;
    private long createTime = 0;
    /**
     * Compared against the current time by isTringTimeoutOrUnsync to decide whether a
     * STATUS_TYRING attempt has run too long.
     */
    private long updateTime = 0;
    private String content = null;
    private SCAudioEntity audio;
    private SCVideoEntity video;
    private ArrayList<SCImageEntity> images;
    private LocationMsgEntity userLocation;
    /**
     * For both lists, null and empty mean the same thing: the list getters return null and the
     * count getters return 0 in either case.
     */
    private ArrayList<PraiseEntity> praiseMsgList = null;
    private ArrayList<CommentEntity> commentMsgList = null;
    private String msgTag;
    private String deviceBrand;
    private String osVersion;

    private int isInSocialCircle = 0;
    private int isInHomePage = 0;
    /**
     * Advanced by addRetryCounts and persisted in the row along with the sync fields.
     */
    private int retryCounts = 0;

    private int syncStatus = STATUS_SYNC;
    private int syncState = STATE_DEFAULT;

    /**
     * View-only flags: getDBColumnsEntity doesn't write them and the table constructor doesn't
     * read them, so they are false whenever an entity is rebuilt from the database.
     */
    private boolean enableShowAll = false;
    private boolean isShowAllContent = false;

    public NewsFeedEntity() {
    }

    /**
     * Rebuilds the entity from a database row; a null row leaves every field at its default. Media
     * columns hold Gson JSON and are parsed only when present, so audio, video, userLocation and
     * images otherwise stay null.
     */
    public NewsFeedEntity(NewsFeedTable item) {
        if (item != null) {
            msgTag = item.getMsgTag();
            msgid = item.getMsgId();
            msgType = item.getMsgType();
            msgStatus = item.getMsgStatus();
            uid = item.getMsgUserId();
            createTime = item.getCreateTime();
            updateTime = item.getUpdateTime();
            if (!TextUtils.isEmpty(item.getMsgLocation())) {
                userLocation = new Gson().fromJson(item.getMsgLocation(), LocationMsgEntity.class);
            }
            deviceBrand = item.getDeviceBrand();
            osVersion = item.getOsVersion();
            content = item.getMsgContent();
            if (item.hasMsgAudio()) {
                audio = new Gson().fromJson(item.getMsgAudio(), SCAudioEntity.class);
            }
            if (item.hasMsgVideo()) {
                video = new Gson().fromJson(item.getMsgVideo(), SCVideoEntity.class);
            }
            String[] str = item.getMsgImages();
            if (str != null && str.length > 0) {
                // If every stored entry is empty, images ends up as an empty non-null list, which
                // hasImages still reports as having no images.
                images = new ArrayList<SCImageEntity>();
                // image is declared outside the loop and reset at each index, so an empty entry
                // is skipped.
                SCImageEntity image = null;
                for (int i = 0; i < str.length; i++) {
                    image = null;
                    if (!TextUtils.isEmpty(str[i])) {
                        image = new Gson().fromJson(str[i], SCImageEntity.class);
                    }
                    if (image != null) {
                        // Image and thumbnail URLs that begin with MyCallConfig.backupUrl are
                        // replaced by IUtil.getFileName of that URL; other values are kept as
                        // stored.
                        if (image.hasImage() && image.getImage().startsWith(MyCallConfig.backupUrl)) {
                            image.setImage(IUtil.getFileName(image.getImage()));
                        }
                        if (image.hasThumbnail()
                                && image.getThumbnail().startsWith(MyCallConfig.backupUrl)) {
                            image.setThumbnail(IUtil.getFileName(image.getThumbnail()));
                        }
                        // Position is the index in the stored array, not in the resulting list, so
                        // a skipped empty entry leaves a gap: stored [a, "", c] gives two images
                        // at positions 0 and 2.
                        image.setPosition(i);
                        images.add(image);
                    }
                }
            }
            isInSocialCircle = item.getDisplayInSocialCircle();
            isInHomePage = item.getDisplayInHomePage();// 是否在首页
            syncState = item.getSyncState();
            syncStatus = item.getSyncStatus();
            retryCounts = item.getRetryCounts();
        }
    }

    /**
     * Sets only the owner uid; every other field keeps its default.
     */
    public NewsFeedEntity(String uid) {
        this.uid = uid;
    }

    /**
     * A negative count is first reset to 0, so -3 becomes 1 while 1 becomes 2.
     */
    public void addRetryCounts() {
        if (this.retryCounts < 0) {
            this.retryCounts = 0;
        }
        this.retryCounts = this.retryCounts + 1;
    }

    public boolean canCommentAndPraise() {
        // Requires a non-empty msgid and a msgStatus other than 3 or 4.
        return hasMsgId() && msgStatus != 3 && msgStatus != 4;
    }

    /**
     * 消息id或消息tag相同即视为同一条信息
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof NewsFeedEntity)) {
            return false;
        }
        NewsFeedEntity other = (NewsFeedEntity) o;
        // Either match is enough, compared ignoring case; an empty id or tag on either side never
        // counts as a match.
        return isTheSameMsgId(other.getMsgid()) || isTheSameMsgTag(other.getMsgTag());
    }

    public SCAudioEntity getAudio() {
        return audio;
    }

    /**
     * Maps each comment to its CommentTable row and keeps a null slot for each null comment so
     * positions line up; returns null, not an empty list, when there are no comments.
     */
    public ArrayList<CommentTable> getCommentDBColumnsList() {
        ArrayList<CommentTable> columnsList = null;
        if (commentMsgList != null && commentMsgList.size() > 0) {
            columnsList = new ArrayList<CommentTable>();
            for (CommentEntity item : commentMsgList) {
                if (item != null) {
                    columnsList.add(item.getDBColumnsEntity());
                } else {
                    columnsList.add(null);
                }
            }
        }
        return columnsList;
    }

    public ArrayList<CommentEntity> getCommentMsgList() {
        // An empty list is returned as null, so callers only need a null check.
        return (commentMsgList != null && commentMsgList.size() > 0) ? commentMsgList : null;
    }

    public int getCommentNum() {
        return (commentMsgList != null && commentMsgList.size() > 0) ? commentMsgList.size() : 0;
    }

    public String getContent() {
        // An empty string is reported as null, which hasContent relies on.
        return (content != null && content.length() > 0) ? content : null;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Inverse of the table constructor: media objects are written as Gson JSON and set only when
     * non-null, and comment and praise counts come from getCommentNum and getPraiseNum; the
     * comment and praise lists themselves are not stored in this row.
     */
    public NewsFeedTable getDBColumnsEntity() {
        NewsFeedTable item = new NewsFeedTable();

        item.setMsgTag(msgTag);
        item.setMsgId(msgid);
        item.setMsgType(msgType);
        item.setMsgUserId(uid);
        item.setMsgStatus(msgStatus);
        item.setCreateTime(createTime);
        item.setUpdateTime(updateTime);
        if (userLocation != null) {
            item.setMsgLocation(new Gson().toJson(userLocation));
        }
        item.setDeviceBrand(deviceBrand);
        item.setOsVersion(osVersion);
        item.setMsgContent(content);
        if (audio != null) {
            item.setMsgAudio(new Gson().toJson(audio));
        }
        if (video != null) {
            item.setMsgVideo(new Gson().toJson(video));
        }
        if (images != null && images.size() > 0) {
            String[] str = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i) != null) {
                    // A null image leaves a null entry in the array at the same index.
                    str[i] = new Gson().toJson(images.get(i));
                }
            }
            item.setMsgImages(str);
        }
        item.setMsgCommentNumber(getCommentNum());
        item.setMsgPraiseNumber(getPraiseNum());
        item.setDisplayInSocialCircle(isInSocialCircle);
        item.setDisplayInHomePage(isInHomePage);
        item.setSyncState(syncState);
        item.setSyncStatus(syncStatus);
        item.setRetryCounts(retryCounts);
        return item;
    }

    /**
     * @return the deviceBrand
     */
    public String getDeviceBrand() {
        return deviceBrand;
    }

    /**
     * 获取表情解析后的文本内容
     */
    public SpannableString getDisplayContent(Context ctx) {
        SpannableString spannable = null;
        // Smileys in content become image spans whose size is 20 dp converted to pixels for this
        // context.
        spannable = SmileyHelper.buildExpressionSpan(ctx, content,
                IUtil.dipToPx(ctx, 20.0F));
        return spannable;
    }

    /**
     * 判断评论中是否包含有非法的用户，如果有则进行过滤
     */
    public ArrayList<CommentEntity> getEffectiveCommentMsgList(Context ctx,
            UserSimpleteInfoEntity user) {
        ArrayList<CommentEntity> commentList = null;
        if (commentMsgList != null && commentMsgList.size() > 0) {
            for (CommentEntity item : commentMsgList) {
                if (item != null && !TextUtils.isEmpty(item.getFromUid())) {
                    // The sender must resolve to a user who is a friend or the viewer and who has
                    // a non-empty display name; otherwise the comment is dropped.
                    UserSimpleteInfoEntity person = item.getFrom(ctx, user.getUid());
                    if (person != null && (person.isMyFriend() || person.isMySelf(user))
                            && !TextUtils.isEmpty(person.getDisplay())) {
                        person = item.getTo(ctx, user.getUid());
                        // A comment whose recipient doesn't resolve is kept; a comment with a
                        // recipient is kept only if that recipient passes the same friend-or-self
                        // and display-name test.
                        if (person == null) {
                            if (commentList == null) {
                                commentList = new ArrayList<CommentEntity>();
                            }
                            commentList.add(item);
                        } else if ((person.isMyFriend() || person.isMySelf(user))
                                && !TextUtils.isEmpty(person.getDisplay())) {
                            if (commentList == null) {
                                commentList = new ArrayList<CommentEntity>();
                            }
                            commentList.add(item);
                        }
                    }
                }
            }
        }
        // Null when no comment passes, never an empty list.
        return commentList;
    }

    /**
     * 判断点赞中是否包含有非法的用户，如果有则进行过滤
     */
    public ArrayList<PraiseEntity> getEffectivePraiseList(Context ctx, UserSimpleteInfoEntity myself) {
        ArrayList<PraiseEntity> praiseList = null;
        if (praiseMsgList != null && praiseMsgList.size() > 0) {
            for (PraiseEntity item : praiseMsgList) {
                if (item == null || TextUtils.isEmpty(item.getUid())) {
                    continue;
                }
                // A praise is kept only if its user resolves, is a friend or the viewer, and has a
                // non-empty display name; the method returns null when none is kept.
                UserSimpleteInfoEntity person = item.getPerson(ctx, myself);
                if (person != null && (person.isMyFriend() || person.isMySelf(myself))
                        && !TextUtils.isEmpty(person.getDisplay())) {
                    if (praiseList == null) {
                        praiseList = new ArrayList<PraiseEntity>();
                    }
                    praiseList.add(item);
                }
            }
        }
        return praiseList;
    }

    public ArrayList<SCImageEntity> getImages() {
        return images;
    }

    /**
     * @return the isInHomePage
     */
    public int getIsInHomePage() {
        return isInHomePage;
    }

    /**
     * @return the isInSocialCircle
     */
    public int getIsInSocialCircle() {
        return isInSocialCircle;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public String getMsgTag() {
        return msgTag;
    }

    public int getMsgType() {
        return msgType;
    }

    public UserSimpleteInfoEntity getMsgUser(Context ctx, String paramUid) {
        UserSimpleteInfoEntity user = null;
        if (!TextUtils.isEmpty(uid)) {
            // The post owner is compared with paramUid ignoring case: a match reads the local
            // user's info from UserInfoPrefs, and anything else looks uid up through AppConstants;
            // an empty uid gives null.
            if (!TextUtils.isEmpty(paramUid) && uid.equalsIgnoreCase(paramUid)) {
                user = UserInfoPrefs.getSimpleUserInfo(ctx);
            } else {
                user = AppConstants.getSimpleInfo(uid);
            }
        }
        return user;
    }

    public String getMsgid() {
        return msgid;
    }

    /**
     * @return the osVersion
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Same mapping as getCommentDBColumnsList: null praises keep null slots, and no praises gives
     * null.
     */
    public ArrayList<PraiseTable> getPraiseDBColumnsList() {
        ArrayList<PraiseTable> columnsList = null;
        if (praiseMsgList != null && praiseMsgList.size() > 0) {
            columnsList = new ArrayList<PraiseTable>();
            for (PraiseEntity item : praiseMsgList) {
                if (item != null) {
                    columnsList.add(item.getDBColumnsEntity());
                } else {
                    columnsList.add(null);
                }
            }
        }
        return columnsList;
    }

    public ArrayList<PraiseEntity> getPraiseMsgList() {
        return (praiseMsgList != null && praiseMsgList.size() > 0) ? praiseMsgList : null;
    }

    public int getPraiseNum() {
        return (praiseMsgList != null && praiseMsgList.size() > 0) ? praiseMsgList.size() : 0;
    }

    public int getRetryCounts() {
        return retryCounts;
    }

    /**
     * 获取社交圈展示
     */
    public String getSocialCircleMessageDisplayTag() {
        // Priority is the video image, then the first image's thumbnail URL, then the audio
        // loading URL; the result is an empty string when none applies.
        String str = "";
        if (hasVideo()) {// 如果是视频类型的话
            str = video.getImage();
        } else if (hasImages()) {
            str = images.get(0).getDisplayThumbnailURL();
        } else if (hasVoice()) {
            str = audio.getLoadingUrl();
        }
        return str;
    }

    public int getSocialCircleMessageDisplayType() {
        // Starts at 1. msgType 1 gives 2 when there are images and 0 otherwise; msgType 2 keeps 1;
        // msgType 3 gives 4.
        int type = 1;
        switch (msgType) {
        case 1:
            type = hasImages() ? 2 : 0;
            break;
        case 2:
            break;
        case 3:
            type = 4;
            break;
        default:
            // Any other type is decided by media: images only gives 2, voice only gives 3, and
            // neither gives 0. Both voice and images leave the starting 1, because none of the
            // three tests matches.
            if (!hasVoice() || !hasImages()) {
                type = 0;
            }
            if (hasVoice() && !hasImages()) {
                type = 3;
            }
            if (!hasVoice() && hasImages()) {
                type = 2;
            }
        }
        return type;
    }

    public int getSyncState() {
        return syncState;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public LocationMsgEntity getUserLocation() {
        return userLocation;
    }

    public SCVideoEntity getVideo() {
        return video;
    }

    public boolean hasComment() {
        return commentMsgList != null && commentMsgList.size() > 0;
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(getContent());
    }

    public boolean hasImages() {
        return images != null && images.size() > 0;
    }

    public boolean hasImages(int position) {
        // Checks both the bounds and that the slot holds a non-null image.
        return images != null && images.size() > position && images.get(position) != null;
    }

    public boolean hasLocation() {
        // A location without a description counts as absent.
        return userLocation != null && !TextUtils.isEmpty(userLocation.getDesc());
    }

    public boolean hasMsgId() {
        return !TextUtils.isEmpty(msgid);
    }

    public boolean hasMsgTag() {
        return !TextUtils.isEmpty(msgTag);
    }

    public boolean hasPraise() {
        return praiseMsgList != null && praiseMsgList.size() > 0;
    }

    public boolean hasVideo() {
        // A video object counts only once it has a video id.
        return video != null && video.hasVideoId();
    }

    public boolean hasVoice() {
        // Audio counts only with a non-empty loading URL, the same value
        // getSocialCircleMessageDisplayTag returns.
        return audio != null && !TextUtils.isEmpty(audio.getLoadingUrl());
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public boolean isEffective() {
        // An entity with neither id nor tag can never equal another one, since equals matches only
        // on those two fields.
        return hasMsgId() || hasMsgTag();
    }

    public boolean isEnableShowAll() {
        return enableShowAll;
    }

    public boolean isPraised(String praiseUid) {
        boolean isPraised = false;
        // An empty uid is never praised; otherwise the scan ends at the first praise whose uid
        // matches ignoring case, and null or uid-less entries are skipped.
        if (TextUtils.isEmpty(praiseUid)) {
            isPraised = false;
        } else if (praiseMsgList != null && praiseMsgList.size() > 0) {
            for (PraiseEntity item : praiseMsgList) {
                if (item == null || TextUtils.isEmpty(item.getUid())) {
                    continue;
                }
                if (item.getUid().equalsIgnoreCase(praiseUid)) {
                    isPraised = true;
                    break;
                }
            }
        }
        return isPraised;
    }

    public boolean isShowAllContent() {
        return isShowAllContent;
    }

    public boolean isTheSameMsgId(String paramMsgid) {
        return !TextUtils.isEmpty(msgid) && !TextUtils.isEmpty(paramMsgid)
                && msgid.equalsIgnoreCase(paramMsgid);
    }

    public boolean isTheSameMsgTag(String paramMsgtag) {
        return !TextUtils.isEmpty(msgTag) && !TextUtils.isEmpty(paramMsgtag)
                && msgTag.equalsIgnoreCase(paramMsgtag);
    }

    public boolean isTringTimeoutOrUnsync() {
        // && binds tighter than ||, so this is true for STATUS_UNSYNC, or for STATUS_TYRING when
        // more than twice MyCallConfig.connectTimeout has passed since updateTime, measured in
        // System.currentTimeMillis units.
        return syncStatus == STATUS_UNSYNC || syncStatus == STATUS_TYRING
                && (System.currentTimeMillis() - updateTime > MyCallConfig.connectTimeout * 2);
    }

    public void setAudio(SCAudioEntity audio) {
        this.audio = audio;
    }

    public void setCommentMsgList(ArrayList<CommentEntity> commentMsgList) {
        this.commentMsgList = commentMsgList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long time) {
        this.createTime = time;
    }

    /**
     * @param deviceBrand
     *            the deviceBrand to set
     */
    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setEnableShowAll(boolean enable) {
        this.enableShowAll = enable;
    }

    public void setImages(ArrayList<SCImageEntity> images) {
        this.images = images;
        if (this.images != null && this.images.size() > 0) {
            SCImageEntity item = null;
            for (int i = 0; i < this.images.size(); i++) {
                item = this.images.get(i);
                // Sets each image's position to its list index, so positions run 0 to size-1 in
                // order; the given list is kept and modified in place, not copied.
                item.setPosition(i);
                this.images.set(i, item);
            }
        }
    }

    /**
     * @param isInHomePage
     *            the isInHomePage to set
     */
    public void setIsInHomePage(int isInHomePage) {
        this.isInHomePage = isInHomePage;
    }

    /**
     * @param isInSocialCircle
     *            the isInSocialCircle to set
     */
    public void setIsInSocialCircle(int isInSocialCircle) {
        this.isInSocialCircle = isInSocialCircle;
    }

    public void setMsgStatus(int status) {
        this.msgStatus = status;
    }

    public void setMsgStatus(String status) {
        try {
            // A null or non-numeric string falls back to 0, because Integer.parseInt throws
            // NumberFormatException in both cases.
            this.msgStatus = Integer.parseInt(status);
        } catch (NumberFormatException e) {
            this.msgStatus = 0;
        }
    }

    public void setMsgTag(String msgTag) {
        this.msgTag = msgTag;
    }

    public void setMsgType(int type) {
        this.msgType = type;
    }

    public void setMsgid(String id) {
        this.msgid = id;
    }

    /**
     * @param osVersion
     *            the osVersion to set
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPraiseMsgList(ArrayList<PraiseEntity> praiseMsgList) {
        this.praiseMsgList = praiseMsgList;
    }

    public void setRetryCounts(int retryCounts) {
        this.retryCounts = retryCounts;
    }

    public void setShowAllContent(boolean isShow) {
        this.isShowAllContent = isShow;
    }

    public void setSyncState(int state) {
        this.syncState = state;
    }

    public void setSyncStatus(int status) {
        this.syncStatus = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long time) {
        this.updateTime = time;
    }

    public void setUserLocation(LocationMsgEntity location) {
        this.userLocation = location;
    }

    public void setVideo(SCVideoEntity video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "NewsFeedEntity [msgid=" + msgid + ", uid=" + uid + ", msgType=" + msgType
                + ", msgStatus=" + msgStatus + ", createTime=" + createTime + ", updateTime="
                + updateTime + ", content=" + content + ", audio=" + audio + ", video=" + video
                + ", images=" + images + ", userLocation=" + userLocation + ", praiseMsgList="
                + praiseMsgList + ", commentMsgList=" + commentMsgList + ", msgTag=" + msgTag
                + ", deviceBrand=" + deviceBrand + ", osVersion=" + osVersion
                + ", isInSocialCircle=" + isInSocialCircle + ", isInHomePage=" + isInHomePage
                + ", retryCounts=" + retryCounts + ", syncStatus=" + syncStatus + ", syncState="
                + syncState + ", enableShowAll=" + enableShowAll + ", isShowAllContent="
                + isShowAllContent + "]";
    }

}
