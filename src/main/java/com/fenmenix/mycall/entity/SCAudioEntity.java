package com.fenmenix.mycall.entity;

import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.MyCallConfig.MediaSrcType;

import java.io.File;
import java.io.Serializable;

/**
 * 语音类
 * 
 * 
 */
public class SCAudioEntity implements Serializable {

    /**
     * serialVersionUID:
     */
    private static final long serialVersionUID = 4114994133505126022L;

    /**
     * 网络地址
     */
    private String netPath;

    /**
     * 本地地址
     */
    private String localPath;

    /**
     * 播放时间（秒）
     */
    private int duration = 0;

    /**
     * 时间
     */
    private long time;

    /**
     * 语音描述
     */
    private String description;

    /**
     * audio类型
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
    public String getDescription() {
        return description;
    }

    /**
     * Method getDuration.
     * 
     * @return the duration
     */
    public int getDuration() {
        return duration;
    }

    /**
     * 获取加载地址(网络全地址或本地地址)
     * 
     * @return
     */
    public String getLoadingUrl() {
        // A readable local file always wins over the network path. This returns null when neither
        // is usable.
        String url = null;
        if (hasEfectLocalAudio()) {
            url = localPath;
        } else if (!TextUtils.isEmpty(netPath)) {
            switch (mediaSrcType) {
            case WEB:
            case FULLURL:
                url = netPath;
                break;
                
            case DEFAULT:
            default:
                // Relative paths are prefixed with the backup base URL, so "a/b.amr" becomes
                // backupUrl + "a/b.amr". A null mediaSrcType throws a NullPointerException in the
                // switch.
                url = MyCallConfig.backupUrl + netPath;
                break;
            }
        }
        return url;
    }

    /**
     * Method getLocalPath.
     * 
     * @return the localPath
     */
    public String getLocalPath() {
        return localPath;
    }

    /**
     * 获取媒体来源类型
     * 
     * @return
     */
    public MediaSrcType getMediaSrcType() {
        return mediaSrcType;
    }

    /**
     * Method getNetPath.
     * 
     * @return the netPath
     */
    public String getNetPath() {
        return netPath;
    }

    /**
     * Method getTime.
     * 
     * @return the time
     */
    public long getTime() {
        return time;
    }

    /**
     * Method getType.
     * 
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * 检查是否存在并可用的本地音频
     * 
     * @return
     */
    public boolean hasEfectLocalAudio() {
        // Unlike the image check, this path is used as given, with no file-prefix stripping, and
        // it must also be readable.
        boolean has = false;
        if (!TextUtils.isEmpty(localPath)) {
            File sourceFile = new File(localPath);
            if (sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead()) {
                has = true;
            }
        }
        return has;
    }

    /**
     * 是否有效的语音数据
     * 
     * @return
     */
    public boolean isEffective() {
        // This checks only that a path string is present; the local file may not exist.
        return !TextUtils.isEmpty(netPath) || !TextUtils.isEmpty(localPath);
    }

    /**
     * Method setDescription.
     * 
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Method setDuration.
     * 
     * @param duration
     *            the duration to set
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Method setLocalPath.
     * 
     * @param localPath
     *            the localPath to set
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * 设置媒体来源类型
     * 
     * @param mediaSrcType
     */
    public void setMediaSrcType(MediaSrcType mediaSrcType) {
        this.mediaSrcType = mediaSrcType;
    }

    /**
     * Method setNetPath.
     * 
     * @param netPath
     *            the netPath to set
     */
    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    /**
     * Method setTime.
     * 
     * @param time
     *            the time to set
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Method setType.
     * 
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SCAudioEntity [netPath=" + netPath + ", localPath=" + localPath + ", duration=" + duration + ", time=" + time + ", description=" + description + ", type=" + type + ", mediaSrcType=" + mediaSrcType
                + "]";
    }

}
