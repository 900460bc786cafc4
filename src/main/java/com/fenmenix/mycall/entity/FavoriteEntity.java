/*
 * Holds one saved favorite and converts it to and from its ScFavoriteTable database row. The row
 * constructor copies the stored columns, decodes the source-author JSON with Gson into ruid, rname
 * and rheadPic, and hands the flag and raw content to setFlagAndContent, which picks a parser by
 * substrings in favoriteFlag and fills word, image, location, audio or video. getDBColumnsEntity
 * runs the other way, writing raw content and re-encoding the author fields, so the decoded fields
 * live only in memory. The is* checks and getType classify the item by the same flag substrings.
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
import com.fenmenix.mycall.db.ScFavoriteTable;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/** 收藏实体类 */
public class FavoriteEntity extends BaseEntity {

    /** 日志标识 */
    public static final String TAG = "favoriteentity";

    /** 序列标识 */
    private static final long serialVersionUID = 3632400483295588026L;

    /**
     * 数据库状态。本地同步：0没有操作，1本地收藏，2本地删除
     */
    public static final int STATE_NONE = 0;
    /**
     * syncState takes these codes and syncStatus takes the STATUS_ codes below; both fields pass
     * between the row and this object unchanged, with no check of their values.
     */
    public static final int STATE_ADD = 1;
    public static final int STATE_DELETE = 2;

    /**
     * 数据库状态。云端同步：0成功同步；1等待同步；2同步中
     */
    public static final int STATUS_SYNC = 0;
    public static final int STATUS_UNSYNC = 1;
    public static final int STATUS_TRYING = 2;

    /**
     * 当前收藏类型。文字|图片|地理位置|语音|视频|网页
     */
    public static final int TYPE_WORD = 0;
    /**
     * getType returns one of these; TYPE_WORD is also what it returns when the flag is empty or
     * matches no known substring.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_LOCATION = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_WEB = 5;

    /** 收藏类型（必） */
    private String favoriteTag;
    /** 收藏ID（必） */
    private String favoriteId;
    /** 收藏时间（必） */
    private long favoriteTime;
    /** 记录拥有者 */
    private String uid;
    /** 收藏内容（选）：raw内容 */
    private String content;
    /** 收藏标签（必） */
    private String favoriteFlag;
    /** 收藏内容类型（选） */
    private int srcType;
    /** 源信息ID(选) */
    private String msgid;
    /** 源信息时间(必) */
    private long createTime;
    /** 来源用户ID */
    private String ruid;
    /** 来源用户名称 */
    private String rname;
    /** 来源用户头像 */
    private String rheadPic;

    /**
     * 数据库状态。本地状态码：0没有操作，1本地收藏，2本地删除
     */
    private int syncState;
    /**
     * 数据库状态。云端同步状态：0成功同步；1等待同步；2同步中
     */
    private int syncStatus;
    /** 数据库状态。重试同步收藏次数。 */
    private int retryCounts;

    /**
     * The fields from here down are decoded from content by setFlagAndContent and are never
     * written to the row, so a reloaded favorite rebuilds them from its content. word also
     * receives web text and any content whose flag is unrecognised.
     */
    private String word = null;
    private SCImageEntity image = null;
    /** Location */
    private LocationMsgEntity location = null;
    /** Audio */
    private SCAudioEntity audio = null;
    /** Video */
    private SCVideoEntity video = null;

    public FavoriteEntity() {
    }

    public FavoriteEntity(ScFavoriteTable favDBEntity) {
        favoriteTag = favDBEntity.getFavoriteTag();
        favoriteId = favDBEntity.getFavoriteId();
        favoriteTime = favDBEntity.getFavoriteTime();
        content = favDBEntity.getContent();
        favoriteFlag = favDBEntity.getFavoriteFlag();
        uid = favDBEntity.getUid();
        srcType = favDBEntity.getSrcType();
        // msgid is kept in the srcTitle column only for srcType 0; getDBColumnsEntity applies the
        // same rule, so for other types msgid stays null after a reload.
        if (srcType == 0) {
            msgid = favDBEntity.getSrcTitle();
        }
        UserSimpleteInfoEntity userInfo = null;
        Gson gson = new Gson();
        // Malformed author JSON is swallowed here, leaving the three author fields null instead of
        // failing the whole load.
        try {
            userInfo = gson.fromJson(favDBEntity.getSrcAuthor(), UserSimpleteInfoEntity.class);
        } catch (JsonSyntaxException e) {
        }

        // Gson returns null for a null or empty author string, which also skips this block.
        if (userInfo != null) {
            ruid = userInfo.getUid();
            rname = userInfo.getDisplay();
            rheadPic = userInfo.getHeadPicObj().getMiniPic();
        }
        // Reassigns the flag and content already copied above and decodes the content into the
        // typed field the flag selects.
        setFlagAndContent(favoriteFlag, content);
        createTime = favDBEntity.getSrcCreateTime();
        syncState = favDBEntity.getSyncState();
        syncStatus = favDBEntity.getSyncStatus();
        retryCounts = favDBEntity.getRetryCounts();
    }

    /**
     * @Description: 从表情消息对象SCImageEntity中获取相关内容。
     */
    private SCImageEntity getPicFromString(String msgContent) {
        // Accepts JSON holding msgPicObj with originalPic and miniPic, or, when the text is not
        // JSON, a raw "image;thumbnail" string. Returns null for empty input, for JSON without
        // msgPicObj, and for a msgPicObj missing either key; once the text parses as JSON there is
        // no raw fallback.
        SCImageEntity emoticon = null;
        if (!TextUtils.isEmpty(msgContent)) {
            JSONObject contentObject = null;
            try {
                contentObject = new JSONObject(msgContent);
            } catch (JSONException e) {
            }
            if (contentObject != null) {
                try {
                    if (contentObject.has("msgPicObj")) {
                        JSONObject imageObject = contentObject.getJSONObject("msgPicObj");
                        // Built in a local and assigned only after both getString calls succeed,
                        // so a missing key leaves the result null rather than half filled.
                        SCImageEntity parsed = new SCImageEntity();
                        parsed.setImage(imageObject.getString("originalPic"));
                        parsed.setThumbnail(imageObject.getString("miniPic"));
                        emoticon = parsed;
                    }
                } catch (JSONException e) {
                }
            }
            // This branch splits the content field rather than msgContent; setFlagAndContent
            // passes content, so both hold the same text. "a.jpg;b.jpg" gives image a.jpg and
            // thumbnail b.jpg, "a.jpg;" gives an empty thumbnail because split with -1 keeps
            // trailing empties, and "a.jpg" sets only the image.
            if (contentObject == null) {
                // { imageurl ; previewimageurl }
                emoticon = new SCImageEntity();
                if (content.contains(";")) {
                    String parts[] = content.split(";", -1);
                    if (parts.length > 1) {
                        emoticon.setImage(parts[0]);
                        emoticon.setThumbnail(parts[1]);
                    }
                } else {
                    emoticon.setImage(content);
                }
            }
        }
        return emoticon;
    }

    /**
     * @Description: 从LocationMsgEntity中获取相关内容。
     */
    private LocationMsgEntity getLocationFromString(String msgContent) {
        // Parses "lon;lat;city;desc", either inside a JSON userLocation key or as the bare string.
        // Returns null for null input, for a field count other than four, or when lon or lat does
        // not parse as a double.
        LocationMsgEntity locationMsg = null;
        if (msgContent != null) {
            JSONObject contentObject = null;
            // {"userLocation":"lon;lat;city;desc"}
            try {
                contentObject = new JSONObject(msgContent);
                if (contentObject.has("userLocation")) {
                    String contentString = contentObject.getString("userLocation");
                    String values[] = contentString.split(";", -1);
                    // Example: "116.3;39.9;CityName;Some place" gives lon 116.3 and lat 39.9;
                    // "1;2;;" still has four parts and yields empty city and desc; "1;2;3" is
                    // rejected.
                    if ((values != null) && (values.length == 4)) {
                        double lon;
                        double lat;
                        try {
                            lon = Double.valueOf(values[0]);
                            lat = Double.valueOf(values[1]);
                        } catch (Exception e) {
                            return locationMsg;
                        }
                        String city;
                        String desc;
                        city = values[2];
                        desc = values[3];

                        locationMsg = new LocationMsgEntity();
                        locationMsg.setLon(lon);
                        locationMsg.setLat(lat);
                        locationMsg.setCity(city);
                        locationMsg.setDesc(desc);
                    }
                }
            } catch (JSONException e) {
            }
            // The bare form is tried only when the text failed to parse as JSON; valid JSON
            // without userLocation returns null without this fallback.
            if (contentObject == null && msgContent.contains(";")) {
                // content is not JSON format.
                String values[] = msgContent.split(";", -1);
                if ((values != null) && (values.length == 4)) {
                    double lon;
                    double lat;
                    try {
                        lon = Double.valueOf(values[0]);
                        lat = Double.valueOf(values[1]);
                    } catch (Exception e) {
                        return locationMsg;
                    }
                    String city;
                    String desc;
                    city = values[2];
                    desc = values[3];

                    locationMsg = new LocationMsgEntity();
                    locationMsg.setLon(lon);
                    locationMsg.setLat(lat);
                    locationMsg.setCity(city);
                    locationMsg.setDesc(desc);
                }
            }
        }
        return locationMsg;
    }

    /**
     * @Description: 从文本消息内容中获取相关内容。
     */
    private String getTextFromString(String msgContent) {
        // Returns the JSON content value, or the raw text when it is not JSON; JSON without a
        // content key gives null. So {"content":"hi"} and hi both yield hi, and an empty string,
        // which is not valid JSON, comes back as an empty string.
        String text = null;
        if (msgContent != null) {
            JSONObject contentObject = null;
            try {
                contentObject = new JSONObject(msgContent);
                if (contentObject.has("content")) {
                    text = contentObject.getString("content");
                }
            } catch (JSONException e) {
            }
            if (contentObject == null) {
                text = msgContent;
            }
        }
        return text;
    }

    /**
     * @Description: 从SCAudioEntity中获取相关内容
     */
    private void getAudioFromString(String msgContent) {
        // Unlike the other parsers, sets image and audio on this object directly instead of
        // returning a value. Each part is optional and parsed in order, so if msgPicObj succeeds
        // and msgVoiceObj then lacks a key, the image stays set and audio is left as it was; text
        // that is not JSON changes nothing.
        if (!TextUtils.isEmpty(msgContent)) {
            JSONObject contentObject = null;
            try {
                contentObject = new JSONObject(msgContent);
                if (contentObject.has("msgPicObj")) {
                    JSONObject imageObject = contentObject.getJSONObject("msgPicObj");
                    SCImageEntity emoticon = new SCImageEntity();
                    emoticon.setImage(imageObject.getString("originalPic"));
                    emoticon.setThumbnail(imageObject.getString("miniPic"));
                    setImage(emoticon);
                }
                if (contentObject.has("msgVoiceObj")) {
                    JSONObject imageObject = contentObject.getJSONObject("msgVoiceObj");
                    SCAudioEntity audio = new SCAudioEntity();
                    audio.setNetPath(imageObject.getString("voice"));
                    audio.setDuration(imageObject.getInt("voiceDuration"));
                    setAudio(audio);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * @Description: 从SCVideoEntity中获取相关内容
     */
    private SCVideoEntity getVideoFromString(String msgContent) {
        // All six keys of msgVideoObj are required; any missing key, non-JSON text or JSON without
        // msgVideoObj gives null.
        SCVideoEntity video = null;
        if (!TextUtils.isEmpty(msgContent)) {
            JSONObject contentObject = null;
            try {
                contentObject = new JSONObject(msgContent);
                if (contentObject.has("msgVideoObj")) {
                    JSONObject imageObject = contentObject.getJSONObject("msgVideoObj");
                    SCVideoEntity parsed = new SCVideoEntity();
                    parsed.setVideoId(imageObject.getString("videoid"));
                    parsed.setLocalPath(imageObject.getString("localPath"));
                    parsed.setStatus(imageObject.getInt("status"));
                    parsed.setImage(imageObject.getString("image"));
                    parsed.setDuration(imageObject.getInt("duration"));
                    parsed.setDescription(imageObject.getString("description"));
                    video = parsed;
                }
            } catch (JSONException e) {
            }
        }
        return video;
    }

    public SCAudioEntity getAudio() {
        return audio;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ScFavoriteTable getDBColumnsEntity() {
        // Builds a fresh row each call. The author fields are wrapped in a UserSimpleteInfoEntity
        // with the mini picture in its head picture object and stored as Gson JSON, the same
        // column the row constructor decodes; the raw rheadPic field is stored, not the prefixed
        // value getRheadPic returns.
        ScFavoriteTable favDBEntity = new ScFavoriteTable();
        favDBEntity.setFavoriteId(favoriteId);
        favDBEntity.setFavoriteTag(favoriteTag);
        favDBEntity.setFavoriteFlag(favoriteFlag);
        favDBEntity.setFavoriteTime(favoriteTime);
        favDBEntity.setContent(content);
        favDBEntity.setSrcType(srcType);
        if (srcType == 0) {
            favDBEntity.setSrcTitle(msgid);
        }
        favDBEntity.setSrcCreateTime(createTime);
        ImageEntity headPicEntity = new ImageEntity();
        headPicEntity.setMiniPic(rheadPic);
        UserSimpleteInfoEntity userInfo = new UserSimpleteInfoEntity();
        userInfo.setUid(ruid);
        userInfo.setName(rname);
        userInfo.setHeadPicObj(headPicEntity);
        Gson gson = new Gson();
        String authJSON = gson.toJson(userInfo);
        favDBEntity.setSrcAuthor(authJSON);
        favDBEntity.setSyncState(syncState);
        favDBEntity.setSyncStatus(syncStatus);
        favDBEntity.setRetryCounts(retryCounts);

        return favDBEntity;
    }

    public SpannableString getDisplayWord(Context context) {
        // Expands smiley codes in word into images sized from 20sp converted to pixels for this
        // context.
        return SmileyHelper.buildExpressionSpan(context, word, IUtil.sp2px(context, 20.0F));
    }

    public String getFavoriteFlag() {
        return favoriteFlag;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getFavoriteTag() {
        return favoriteTag;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public UserSimpleteInfoEntity getFrom(Context context, UserSimpleteInfoEntity chatUser) {
        // Resolves who the favorite came from. When ruid matches the chat user's uid ignoring
        // case, the profile comes from UserInfoPrefs; otherwise AppConstants is asked for ruid. An
        // empty ruid skips both lookups.
        UserSimpleteInfoEntity user = null;
        if (!TextUtils.isEmpty(ruid)) {
            if (chatUser != null && !TextUtils.isEmpty(chatUser.getUid())
                    && ruid.equalsIgnoreCase(chatUser.getUid())) {
                user = UserInfoPrefs.getSimpleUserInfo(context);
            } else {
                user = AppConstants.getSimpleInfo(ruid);
            }
        }
        // 缓存中信息不全时，用收藏中保存的来源信息
        if (user == null || TextUtils.isEmpty(user.getDisplay())
                || TextUtils.isEmpty(user.getHeadPicObj().getMiniPic())) {
            // Replaced only when all three stored values are non-empty; otherwise the incomplete
            // cached user, or null, is returned as is.
            if (!TextUtils.isEmpty(ruid) && !TextUtils.isEmpty(rname) && !TextUtils.isEmpty(rheadPic)) {
                user = new UserSimpleteInfoEntity();
                user.setUid(ruid);
                user.setName(rname);
                ImageEntity head = new ImageEntity();
                head.setMiniPic(rheadPic);
                user.setHeadPicObj(head);
            }
        }
        return user;
    }

    public String getHourAndMinutes() {
        // Uses createTime, the source message time, not favoriteTime.
        return IUtil.formatHourMinute(createTime);
    }

    public SCImageEntity getImage() {
        return image;
    }

    public LocationMsgEntity getLocation() {
        return location;
    }

    public String getMsgid() {
        return msgid;
    }

    public int getRetryCounts() {
        return retryCounts;
    }

    public String getRheadPic() {
        // Prefixes MyCallConfig.backupUrl unless the value already starts with it, so a stored
        // relative path becomes a full one; null or empty values come back unchanged and the field
        // itself is never modified.
        if(!TextUtils.isEmpty(rheadPic)) {
            if(!rheadPic.startsWith(MyCallConfig.backupUrl)) {
                return MyCallConfig.backupUrl + rheadPic;
            }
        }
        return rheadPic;
    }

    public String getRname() {
        return rname;
    }

    public String getRuid() {
        return ruid;
    }

    public int getSrcType() {
        return srcType;
    }

    public int getSyncState() {
        return syncState;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public int getType() {
        // Checks run in this order and the first matching flag substring wins, so the order
        // decides the type of a flag holding more than one token.
        int type = TYPE_WORD;
        if (isWord()) {
            type = TYPE_WORD;
        } else if (isPic()) {
            type = TYPE_PICTURE;
        } else if (isLocation()) {
            type = TYPE_LOCATION;
        } else if (isAudio()) {
            type = TYPE_AUDIO;
        } else if(isUrl()) {
            type = TYPE_WEB;
        } else if(isVideo()) {
            type = TYPE_VIDEO;
        }
        return type;
    }

    public String getUid() {
        return uid;
    }

    public SCVideoEntity getVideo() {
        return video;
    }

    public String getWord() {
        return word;
    }

    public String getYearMondthAndDay() {
        String desc;
        // The year is left out for dates in the current year, giving month月day日, otherwise short
        // year年month月day日, all taken from createTime.
        if (IUtil.isSameYear(createTime)) {
            desc = IUtil.formatMonth(createTime) + "月" + IUtil.formatDayOfMonth(createTime) + "日";
        } else {
            desc = IUtil.formatYearShort(createTime) + "年" + IUtil.formatMonth(createTime) + "月"
                    + IUtil.formatDayOfMonth(createTime) + "日";
        }
        return desc;
    }

    /** Has Audio Object. */
    public boolean hasAudio() {
        // False when no audio was decoded; otherwise the answer comes from the audio object's own
        // isEffective.
        return (audio == null ? false : audio.isEffective());
    }

    public boolean hasFlag() {
        return !(TextUtils.isEmpty(favoriteFlag));
    }

    /** Has Video Object. */
    public boolean hasVideo() {
        return (video == null ? false : video.isEffective());
    }

    /** is audio. */
    public boolean isAudio() {
        // Each is* check is a plain substring test on favoriteFlag, so the token can sit anywhere
        // in the flag; a null or empty flag makes all of them false.
        return !TextUtils.isEmpty(favoriteFlag) && favoriteFlag.contains("_audiowithpic");
    }

    /** is location message. */
    public boolean isLocation() {
        return !TextUtils.isEmpty(favoriteFlag) && favoriteFlag.contains("_loc");
    }

    /**
     * is pic message.
     **/
    public boolean isPic() {
        return !TextUtils.isEmpty(favoriteFlag) && favoriteFlag.contains("_pic_");
    }

    public boolean isUrl() {
        return !TextUtils.isEmpty(favoriteFlag) && favoriteFlag.contains("_web_");
    }

    /**
     * is video.
     **/
    public boolean isVideo() {
        return !TextUtils.isEmpty(favoriteFlag) && favoriteFlag.contains("_video");
    }

    /**
     * is word message.
     **/
    public boolean isWord() {
        return !TextUtils.isEmpty(favoriteFlag) && favoriteFlag.contains("_word");
    }

    public void setAudio(final SCAudioEntity audio) {
        this.audio = audio;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long time) {
        createTime = time;
    }

    public void setFavoriteFlag(String favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setFavoriteTag(String favoriteTag) {
        this.favoriteTag = favoriteTag;
    }

    public void setFavoriteTime(long time) {
        favoriteTime = time;
    }

    /**
     * 设置标记和内容。
     */
    public void setFlagAndContent(String serverFlag, String content) {
        // Dispatches on the flag with the first match winning in this order: word, picture,
        // location, audio, video, web, then anything else. Only the selected field is assigned, so
        // fields decoded by an earlier call with another flag are not cleared.
        favoriteFlag = serverFlag;
        this.content = content;

        if (isWord()) {
            setWord(getTextFromString(content));
        } else if (isPic()) {
            setImage(getPicFromString(content));
        } else if (isLocation()) {
            setLocation(getLocationFromString(content));
        } else if (isAudio()) {
            getAudioFromString(content);
        } else if (isVideo()) {
            setVideo(getVideoFromString(content));
        } else if (isUrl()) {
            // Web favorites go through the text parser, so their text lands in word.
            setWord(getTextFromString(content));
        } else {
            // An empty, null or unrecognised flag stores the raw content as word without parsing.
            setWord(content);
        }
    }

    public void setImage(SCImageEntity emoticon) {
        image = emoticon;
    }

    public void setLocation(LocationMsgEntity location) {
        this.location = location;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setRetryCounts(int retryCounts) {
        this.retryCounts = retryCounts;
    }

    public void setRheadPic(String rheadPic) {
        this.rheadPic = rheadPic;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo(SCVideoEntity video) {
        this.video = video;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        // Lists the stored columns only; the decoded word, image, location, audio and video are
        // not included.
        String string = "UID = " + uid + " | FavoriteTag :　" + favoriteTag + " | From :　" + ruid + "|" + rname + "|"
                + rheadPic + " | MsgID = " + msgid + " | CreateTime = " + createTime + " | favoriteTime = "
                + favoriteTime + " | Flag = " + getFavoriteFlag() + " | Content = " + getContent()
                + " | SyncState :　" + syncState + " | SyncStatus :　" + syncStatus + " | RetryCounts :　" + retryCounts;
        return string;
    }
}
