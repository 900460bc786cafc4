/*
 * Records each local video upload as one xUtils row keyed by a caller-chosen videoTag. A row holds
 * the source file's path, byte size, MD5 and duration, descriptive text, the server videoId once
 * known, and progress through uploadStatus and range. The integer columns uploadStatus and srcType
 * take the UPLOAD_* and TYEP_* codes declared beside them. hasVideoTag and hasVideoId report
 * whether those strings have been set.
 */
package com.fenmenix.mycall.db;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

import java.io.Serializable;

/**
 * The single index covers five columns in this order. SQLite can use a multi-column index only for
 * conditions on a leftmost prefix, so filters on videoTag, or on videoTag and videoId, benefit,
 * while a query on uid alone does not.
 */
@Table(name = "videouploader", execAfterTableCreated = "CREATE INDEX index_videouploader ON videouploader(videoTag,videoId,createTime,updateTime,uid)")
public class VideoUploaderTable implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 7173370262831776689L;

    /***************** 视频上传失败状态 *****************/
    /** 无效的请求 **/
    public static final int ERROR_INVALID_REQUEST = 1;
    /** 信息处理失败 **/
    public static final int ERROR_PROCESS_FAIL = 2;
    /** 网络错误 **/
    public static final int ERROR_NETWORK_ERROR = 3;

    /****************** 视频上传所需状态 *****************/
    /**
     * 视频的ID标识（主要是本地的标识）
     */
    public static final String VIDEOTAG = "videoTag";
    @Column(column = VIDEOTAG)
    @Id
    @NotNull
    @Unique
    private String videoTag;

    /**
     * 视频发送成功返回的ID
     */
    public static final String VIDEOID = "videoId";
    /**
     * Stays null until setVideoId is called; hasVideoId reports whether it now holds a non-empty
     * value.
     */
    @Column(column = VIDEOID)
    private String videoId;

    /**
     * 视频的截图
     */
    public static final String VIDEOCAPTURE = "videoCapture";
    @Column(column = VIDEOCAPTURE)
    private String videoCapture;

    /**
     * 视频的标题
     */
    public static final String TITLE = "title";
    @Column(column = TITLE)
    private String title;

    /**
     * 视频的文件路径
     */
    public static final String FILEPATH = "filePath";
    /**
     * NOT NULL constraint: saving an upload whose filePath is null fails in the database.
     */
    @Column(column = FILEPATH)
    @NotNull
    private String filePath;

    /**
     * 视频文件的MD5
     */
    public static final String FILEMD5 = "fileMD5";
    /**
     * Stored exactly as the caller sets it; nothing in this class computes or checks the checksum.
     */
    @Column(column = FILEMD5)
    private String fileMD5;

    /**
     * 视频的描述
     */
    public static final String DESCRIPTION = "description";
    @Column(column = DESCRIPTION)
    private String description;

    /**
     * 视频的编码
     */
    public static final String ENCODETYPE = "encodeType";
    @Column(column = ENCODETYPE)
    private String encodeType;

    /**
     * 所属用户的UID
     */
    public static final String UID = "uid";
    @Column(column = UID)
    private String uid;

    /**
     * 视频创建时间
     */
    public static final String CREATETIME = "createTime";
    /**
     * createTime and updateTime are plain longs that read 0 until set; both are part of the
     * composite index.
     */
    @Column(column = CREATETIME)
    private long createTime;

    /**
     * 视频更新时间
     */
    public static final String UPDATETIME = "updateTime";
    @Column(column = UPDATETIME)
    private long updateTime;

    /**
     * 视频的文件大小
     */
    public static final String FILEBYTESIZE = "fileByteSize";
    /**
     * A long rather than an int, so sizes beyond 2,147,483,647 bytes (about 2 GB) do not overflow.
     */
    @Column(column = FILEBYTESIZE)
    private long fileByteSize;

    /**
     * 视频的时长
     */
    public static final String DURATION = "duration";
    @Column(column = DURATION)
    private long duration;

    /****************** 上传的状态 *****************/
    public final static int UPLOAD_WAIT = 0;//等待上传
    /**
     * The UPLOAD_* codes 0 to 3 are the values held in uploadStatus.
     */
    public final static int UPLOAD_UPLOAD = 1;//上传中
    public final static int UPLOAD_PAUSE = 2;//暂停
    public final static int UPLOAD_SUCCEED = 3;//上传成功

    public static final String UPLOADSTATUS = "uploadStatus";
    /**
     * UPLOAD_WAIT + "" is a compile-time constant "0", which an annotation value requires. The
     * Java field also starts at 0, so both defaults mean UPLOAD_WAIT.
     */
    @Column(column = UPLOADSTATUS, defaultValue = UPLOAD_WAIT + "")
    @NotNull
    private int uploadStatus;

    /**
     * 视频上传的范围
     */
    public static final String RANGE = "range";
    /**
     * A long that starts at 0 for a new record and is stored as given.
     */
    @Column(column = RANGE)
    private long range;

    /****************** 视频的类型来源 *****************/
    public static final int TYEP_SOCIAL = 1;//朋友圈
    /**
     * The TYEP_* codes 1 to 3 are the values held in srcType.
     */
    public static final int TYEP_MSG = 2;//留言
    public static final int TYEP_MYVIDEO = 3;//个人中心视屏类型

    public static final String SRCTYPE = "srcType";
    /**
     * The schema default is "1" (TYEP_SOCIAL), while a new Java instance holds 0 until setSrcType
     * is called, and 0 matches no TYEP_* code.
     */
    @Column(column = SRCTYPE, defaultValue = TYEP_SOCIAL + "")
    @NotNull
    private int srcType;//视频来源

    /**
     * 其他
     */
    public static final String EXTEND = "extend";
    /**
     * A free-form string column with a declared schema default; this class does not interpret its
     * contents.
     */
    @Column(column = EXTEND, defaultValue = "")
    private String extend;//视频额外的处理

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public String getExtend() {
        return extend;
    }

    public long getFileByteSize() {
        return fileByteSize;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getRange() {
        return range;
    }

    public int getSrcType() {
        return srcType;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getVideoCapture() {
        return videoCapture;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public boolean hasVideoId() {
        // TextUtils.isEmpty treats null and "" alike, so this returns false in both cases.
        return !TextUtils.isEmpty(videoId);
    }

    public boolean hasVideoTag() {
        // Returns false for null or ""; such a record cannot be stored, because videoTag is the
        // NOT NULL key.
        return !TextUtils.isEmpty(videoTag);
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setFileByteSize(long fileByteSize) {
        this.fileByteSize = fileByteSize;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRange(long range) {
        this.range = range;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setVideoCapture(String videoCapture) {
        this.videoCapture = videoCapture;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    @Override
    public String toString() {
        // Prints every column field in declaration order, for logging.
        return "VideoUploaderTable [videoTag=" + videoTag + ", videoId=" + videoId
                + ", videoCapture=" + videoCapture + ", title=" + title + ", filePath=" + filePath
                + ", fileMD5=" + fileMD5 + ", description=" + description + ", encodeType="
                + encodeType + ", uid=" + uid + ", createTime=" + createTime + ", updateTime="
                + updateTime + ", fileByteSize=" + fileByteSize + ", duration=" + duration
                + ", uploadStatus=" + uploadStatus + ", range=" + range + ", srcType=" + srcType
                + ", extend=" + extend + "]";
    }

}
