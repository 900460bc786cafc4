package com.fenmenix.mycall.entity;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallConfig.MediaSrcType;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;

import java.io.File;
import java.io.Serializable;

/**
 * 视频类
 * 
 */
public class SCVideoEntity implements Serializable
{

    /**
     * TAG
     */
    public static final String TAG = "SCVideoEntity";

    /**
     * 下载状态 -- 等待
     */
    public static final int DOWNLOAD_STATUS_WAIT = 0;

    /**
     * 下载状态 -- 下载中
     */
    public static final int DOWNLOAD_STATUS_DOWNLOAD = 1;

    /**
     * 下载状态 -- 暂停
     */
    public static final int DOWNLOAD_STATUS_PAUSE = 2;

    /**
     * 下载状态 -- 完成
     */
    public static final int DOWNLOAD_STATUS_FINISH = 3;

    /**
     * 下载错误 -- ERROR_UNKNOWN
     */
    public static final int DOWNLOAD_ERROR_UNKNOWN = -1;

    /**
     * 下载错误 -- ERROR_NET_EXCEPTION
     */
    public static final int DOWNLOAD_ERROR_NET_EXCEPTION = 0;

    /**
     * 下载错误 -- ERROR_FILE_CREATE_FAILED
     */
    public static final int DOWNLOAD_ERROR_FILE_CREATE_FAILED = 1;

    /**
     * 下载错误 -- ERROR_FILE_WRITE_FAILED
     */
    public static final int DOWNLOAD_ERROR_FILE_WRITE_FAILED = 2;

    /**
     * 下载错误 -- ERROR_FILE_CLOSE_FAILED
     */
    public static final int DOWNLOAD_ERROR_FILE_CLOSE_FAILED = 3;

    /**
     * 下载错误 -- ERROR_PROCESSFAIL
     */
    public static final int DOWNLOAD_ERROR_PROCESSFAIL = 4;

    /**
     * These STATUS_ codes share the status field's int space with the DOWNLOAD_STATUS_ codes, and
     * values 0, 3 and 4 overlap, so a raw status number is ambiguous without context.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_FAIL = 4;

    /**
     * serialVersionUID:
     */
    private static final long serialVersionUID = -3637884006992231781L;

    /**
     * 视频ID
     */
    private String videoId;

    /**
     * 本地地址
     */
    private String localPath;

    /**
     * 下载状态
     */
    private int status = DOWNLOAD_STATUS_PAUSE;

    /**
     * 图片地址
     */
    private String image;

    /**
     * 播放时间（秒）
     */
    private int duration;

    /**
     * 文件大小
     */
    private long fileSize;

    /**
     * 时间
     */
    private long time;

    /**
     * 描述
     */
    private String description;

    /**
     * 视频类型
     * 
     * @warning deprecated
     */
    @Deprecated
    private int type = 0;

    /**
     * 媒体来源类型
     */
    private MediaSrcType mediaSrcType = MediaSrcType.DEFAULT;

    /**
     * Method getDescription.
     * 
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * 获取显示描述
     * 
     * @param context
     * @return
     */
    public SpannableString getDisplayDescription(Context context)
    {
        // Emoticon spans are sized at 20dp converted for this context's display.
        return SmileyHelper.buildExpressionSpan(context, description, IUtil.dipToPx(context, 20.0F));
    }

    /**
     * Method getDuration.
     * 
     * @return the duration
     */
    public int getDuration()
    {
        return duration;
    }

    /**
     * Method getFileSize.
     * 
     * @return the fileSize
     */
    public long getFileSize()
    {
        return fileSize;
    }

    /**
     * Method getImage.
     * 
     * @return the image
     */
    public String getImage()
    {
        return image;
    }

    /**
     * Method getLocalPath.
     * 
     * @return the localPath
     */
    public String getLocalPath()
    {
        return localPath;
    }

    /**
     * 获取媒体来源类型
     * 
     * @return
     */
    public MediaSrcType getMediaSrcType()
    {
        return mediaSrcType;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Method getTime.
     * 
     * @return the time
     */
    public long getTime()
    {
        return time;
    }

    /**
     * Method getType.
     * 
     * @return the type
     */
    public int getType()
    {
        return type;
    }

    /**
     * Method getVideoId.
     * 
     * @return the videoId
     */
    public String getVideoId()
    {
        return videoId;
    }

    /**
     * 是否含有可用的本地视频
     * 
     * @return
     */
    public boolean hasEfectLocalVideo()
    {
        boolean hasEfect = false;
        if (!TextUtils.isEmpty(localPath))
        {
            File localFile = new File(localPath);
            // A playable local video must exist, be a readable regular file and be non-empty.
            if (localFile.exists() && localFile.isFile() && localFile.canRead() && localFile.length() > 0)
            {
                hasEfect = true;
            }
        }
        return hasEfect;
    }

    /**
     * 是否含有描述
     * 
     * @return
     */
    public boolean hasVideoDescription()
    {
        return !TextUtils.isEmpty(description);
    }

    /**
     * 是否含有videoID
     * 
     * @return
     */
    public boolean hasVideoId()
    {
        return !TextUtils.isEmpty(videoId);
    }

    /**
     * 是否含有图片地址
     * 
     * @return
     */
    public boolean hasVideoImage()
    {
        return !TextUtils.isEmpty(image);
    }

    /**
     * 是否是可用的视频段详情<br>
     * 1. 是否有videoID
     * 
     * @return
     */
    public boolean isEffective()
    {
        // Only the videoId counts; a local file alone does not make this effective.
        return hasVideoId();
    }

    /**
     * 是否含有可用的本地视频(用于视频消息的发送)
     * 
     * @return
     */
    public boolean isEffectiveForUploading()
    {
        boolean hasEfect = false;
        if (!TextUtils.isEmpty(localPath))
        {
            File localFile = new File(localPath);
            // Uploading accepts a file that exists even if it is empty or unreadable, a looser
            // check than hasEfectLocalVideo.
            if (localFile.exists() && localFile.isFile())
            {
                hasEfect = true;
            }
        }
        return hasEfect;
    }

    /**
     * Method setDescription.
     * 
     * @param description
     *            the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Method setDuration.
     * 
     * @param duration
     *            the duration to set
     */
    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    /**
     * Method setFileSize.
     * 
     * @param fileSize
     *            the fileSize to set
     */
    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    /**
     * Method setImage.
     * 
     * @param image
     *            the image to set
     */
    public void setImage(String image)
    {
        this.image = image;
    }

    /**
     * Method setLocalPath.
     * 
     * @param localPath
     *            the localPath to set
     */
    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    /**
     * 设置媒体来源类型
     * 
     * @param mediaSrcType
     */
    public void setMediaSrcType(MediaSrcType mediaSrcType)
    {
        this.mediaSrcType = mediaSrcType;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * Method setTime.
     * 
     * @param time
     *            the time to set
     */
    public void setTime(long time)
    {
        this.time = time;
    }

    /**
     * Method setType.
     * 
     * @param type
     *            the type to set
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Method setVideoId.
     * 
     * @param videoId
     *            the videoId to set
     */
    public void setVideoId(String videoId)
    {
        this.videoId = videoId;
    }

    @Override
    public String toString()
    {
        // mediaSrcType is included here but is not used by any URL logic in this class.
        return "SCVideoEntity [videoId=" + videoId + ", localPath=" + localPath + ", status=" + status + ", image=" + image + ", duration=" + duration + ", fileSize=" + fileSize + ", time=" + time + ", description=" + description + ", type=" + type + ", mediaSrcType=" + mediaSrcType + "]";
    }

}
