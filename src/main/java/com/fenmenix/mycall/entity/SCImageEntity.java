package com.fenmenix.mycall.entity;

import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.MyCallConfig.MediaSrcType;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.google.gson.annotations.Expose;

import java.io.File;
import java.io.Serializable;

/**
 * 图片类
 *
 */
public class SCImageEntity implements Serializable {

    /**
     * serialVersionUID:
     */
    private static final long serialVersionUID = -8865202258048031226L;

    /**
     * 图片地址
     */
    private String image;

    /**
     * 略缩图地址
     */
    private String thumbnail;

    /**
     * 本地地址
     */
    private String localPath;

    /**
     * 创建时间
     */
    private long time;

    /**
     * 图片描述
     */
    private String description;

    /**
     * 图片格式
     * <ul>
     * <li>jpg</li>
     * <li>png</li>
     * <li>gif</li>
     * </ul>
     */
    private String format;

    /**
     * 图片类型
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
     * 位置序数 default:-1;
     */
    @Expose
    private int position = -1;

    /**
     * Images are equal if any one of image, thumbnail or localPath is non-empty on both and
     * matches ignoring case, tried in that order. This is not transitive across fields, and
     * hashCode is not overridden, so hash-based collections will not treat equal images as one.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (o != null && o instanceof SCImageEntity) {
            SCImageEntity image = (SCImageEntity) o;
            if (!TextUtils.isEmpty(this.image) && !TextUtils.isEmpty(image.getImage())
                    && this.image.equalsIgnoreCase(image.getImage())) {
                isEquals = true;
            } else if (!TextUtils.isEmpty(thumbnail) && !TextUtils.isEmpty(image.getThumbnail())
                    && thumbnail.equalsIgnoreCase(image.getThumbnail())) {
                isEquals = true;
            } else if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(image.getLocalPath())
                    && localPath.equalsIgnoreCase(image.getLocalPath())) {
                isEquals = true;
            }
        }
        return isEquals;
    }

    /**
     * Method getDescription.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取显示图片地址
     * <ul>
     * <li>如果存在并可用的本地图片,优先获取本地图片地址</li>
     * <li>不存在并可用的本地图片,返回网络全地址</li>
     * <li>都不存在并可用的,返回<code>null</code></li>
     * </ul>
     *
     * @return
     */
    public String getDisplayImageURL() {
        String displayImageURL = null;
        // The local file is preferred; it is checked on disk each call, so this touches the file
        // system.
        if (hasEfectLocalImage()) {
            // 优先获取本地图片
            displayImageURL = this.localPath;
        } else if (hasImage()) {
            displayImageURL = this.getImageFileURL();
        }
        return displayImageURL;
    }

    /**
     * 获取显示略缩图图片地址
     * <ul>
     * <li>如果存在并可用的本地图片,优先获取本地图片地址</li>
     * <li>不存在并可用的本地图片,返回网络全地址</li>
     * <li>都不存在并可用的,返回<code>null</code></li>
     * </ul>
     *
     * @return
     */
    public String getDisplayThumbnailURL() {
        String displayImageURL = null;
        // Local files take priority even for thumbnails, so the full local image is returned where
        // one exists.
        if (hasEfectLocalImage()) {
            // 优先获取本地图片
            displayImageURL = this.localPath;
        } else if (hasThumbnail()) {
            displayImageURL = this.getThumbnailFileURL();
        }
        return displayImageURL;
    }

    /**
     * Method getFormat.
     *
     * @return the format
     */
    public String getFormat() {
        return format;
    }

    /**
     * Method getImage.
     *
     * @return the image
     */
    public String getImage() {
        return image;
    }

    /**
     * 获取图片地址
     * <ul>
     * <li>非网络全地址,地址+备用地址</li>
     * <li>网络全地址,图片地址</li>
     * </ul>
     *
     * @return
     */
    public String getImageFileURL() {
        // An empty image is returned unchanged, as null or "", with no prefix added.
        String url = image;
        if (!TextUtils.isEmpty(url)) {
            switch (mediaSrcType) {
                case WEB:
                case FULLURL:
                    url = image;
                    break;

                case DEFAULT:
                default:
                    // A relative image path is joined to the backup base URL, for example
                    // backupUrl + "x.jpg". A null mediaSrcType throws in the switch.
                    url = MyCallConfig.backupUrl + image;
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
     * 获取位置序数
     *
     * @return
     */
    public int getPosition() {
        return position;
    }

    /**
     * Method getThumbnail.
     *
     * @return the thumbnail
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * 获取略缩图地址
     * <ul>
     * <li>非网络全地址,地址+备用地址</li>
     * <li>网络全地址,图片地址</li>
     * </ul>
     *
     * @return
     */
    public String getThumbnailFileURL() {
        // Same rule as getImageFileURL, applied to thumbnail.
        String url = thumbnail;
        if (!TextUtils.isEmpty(url)) {
            switch (mediaSrcType) {
                case WEB:
                case FULLURL:
                    url = thumbnail;
                    break;

                case DEFAULT:
                default:
                    url = MyCallConfig.backupUrl + thumbnail;
                    break;
            }
        }
        return url;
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
     * 检查是否存在并可用的本地图片
     *
     * @return
     */
    public boolean hasEfectLocalImage() {
        boolean has = false;
        if (!TextUtils.isEmpty(localPath)) {
            // Any file prefix is stripped before the check, so a file-scheme path and a plain path
            // both work. Unlike audio and video, readability is not checked.
            File sourceFile = new File(SocialRequestManager.stripFilePrefix(localPath));
            if (sourceFile.exists() && sourceFile.isFile()) {
                has = true;
            }
        }
        return has;
    }

    /**
     * 是否含有图片地址
     *
     * @return
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(this.image);
    }


    /**
     * 是否含有略缩图地址
     *
     * @return
     */
    public boolean hasThumbnail() {
        return !TextUtils.isEmpty(this.thumbnail);
    }

    /**
     * Method setDescription.
     *
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Method setFormat.
     *
     * @param format the format to set
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Method setImage.
     *
     * @param image the image to set
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Method setLocalPath.
     *
     * @param localPath the localPath to set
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
     * 设置位置序数
     *
     * @param position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Method setThumbnail.
     *
     * @param thumbnail the thumbnail to set
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Method setTime.
     *
     * @param time the time to set
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Method setType.
     *
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SCImageEntity [image=" + image + ", thumbnail=" + thumbnail + ", localPath=" + localPath + ", time="
                + time + ", description=" + description + ", format=" + format + ", type=" + type + ", position="
                + position + "]";
    }

    /**
     * 图片格式
     * 
     */
    public enum ImageFormat {

        /**
         * 未知图片类型
         */
        UNKNOWN("unknown"),

        /**
         * png
         */
        PNG("png"),

        /**
         * jpeg
         */
        JPEG("jpg"),

        /**
         * gif
         */
        GIF("gif");

        /**
         * The value is the lower-case extension; JPEG maps to "jpg".
         */
        String value;

        /**
         * Creates a new instance of ImageFormat.
         * @param value
         */
        ImageFormat(String value) {
            this.value = value;
        }
    }

}
