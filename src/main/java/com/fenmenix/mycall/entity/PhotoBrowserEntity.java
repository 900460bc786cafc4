package com.fenmenix.mycall.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片浏览器数据对象
 *
 */
public class PhotoBrowserEntity implements Serializable {

    /**
     * TAG
     */
    public static final String TAG = "PhotoBrowserEntity";

    /**
     * 图片浏览器类型
     */
    public static final int TYPE_PIC_BROWSER = 0;
    /**
     * 图片浏览器类型
     */
    public static final int TYPE_MSG = 1;
    /**
     * 图片浏览器类型
     */
    public static final int TYPE_SOCIAL = 2;
    /**
     * 图片浏览器类型
     */
    public static final int TYPE_USERPROFILES = 3;
    /**
     * 图片浏览器类型
     */
    public static final int TYPE_FRIENDPROFILES = 4;
    /**
     * 图片浏览器类型
     */
    public static final int TYPE_DELETE = 5;
    /**
     * The int constants and the PhotoBrowserType values are not aligned: TYPE_MSG is 1 while MSG
     * carries 0, and each later enum value is one less than its int constant, so never convert
     * between the two by number.
     */
    public static final int TYPE_FAVORITE_DETAILS = 6;
    /**
     * 图片浏览器类型
     */
    public static final int TYPE_USER_HEADER = 7;
    /**
     * 图片浏览器类型
     */
    public static final int TYPE_WEB_IMAGE = 8;

    /**
     * serialVersionUID:
     */
    private static final long serialVersionUID = 3649211037687344047L;

    /**
     * 当前图片浏览器类型
     */
    private PhotoBrowserType type;

    /**
     * 当前位置
     */
    private int currentPosition = 0;

    /**
     * 图片数据
     */
    private ArrayList<SCImageEntity> images;

    /**
     * 扩展数据
     */
    private Object data;

    /**
     * Creates a new instance of PhotoBrowserEntity.
     *
     * @param type
     */
    public PhotoBrowserEntity(PhotoBrowserType type) {
        super();
        // The type may be null here; nothing in this class checks it, and currentPosition starts
        // at 0 until set.
        this.type = type;
    }

    /**
     * Method getCurrentPosition.
     *
     * @return the currentPosition
     */
    public int getCurrentPosition() {
        // This is not checked against images, so it may be past the end or the list may be null.
        return currentPosition;
    }

    /**
     * 获取扩展数据对象
     *
     * @return
     */
    public Object getData() {
        return this.data;
    }

    /**
     * Method getImages.
     *
     * @return the images
     */
    public ArrayList<SCImageEntity> getImages() {
        // The list is returned as is, not copied, so changes made by the caller show in this
        // entity; it stays null until setImages is called.
        return images;
    }

    /**
     * Method getType.
     *
     * @return PhotoBrowserType
     */
    public PhotoBrowserType getType() {
        return type;
    }

    /**
     * Method setCurrentPosition.
     *
     * @param currentPage the currentPosition to set
     */
    public void setCurrentPosition(int currentPage) {
        this.currentPosition = currentPage;
    }

    /**
     * 设置扩展数据
     *
     * @param data
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Method setImages.
     *
     * @param images the images to set
     */
    public void setImages(ArrayList<SCImageEntity> images) {
        this.images = images;
    }

    /**
     * Method setType.
     *
     * @param type
     */
    public void setType(PhotoBrowserType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The text includes the toString of every image and of data, so it grows with the list.
        return "PhotoBrowserEntity [type=" + type + ", currentPosition="
                + currentPosition + ", images=" + images + ", data=" + data
                + "]";
    }

    /**
     * 图片浏览器类型
     *
     */
    public enum PhotoBrowserType {

        /**
         * 图片浏览
         */
        PIC_BROWSER(0),

        /**
         * 消息浏览
         */
        MSG(0),

        /**
         * 社交浏览
         */
        SOCIAL(1),

        /**
         * 用户个人主页浏览
         */
        USER_HOMEPAGE(2),

        /**
         * 好友个人主页浏览
         */
        FRIEND_HOMEPAGE(3),

        /**
         * 删除图片浏览
         */
        DELETE(4),
        /**
         * 收藏详情浏览
         */
        FAVORITE_DETAILS(5),
        /**
         * USER_HEADER and WEB_IMAGE have no comments of their own; like the others, their value is
         * one less than the matching TYPE_ int constant.
         */
        USER_HEADER(6),
        WEB_IMAGE(7);

        /**
         * PIC_BROWSER and MSG both hold 0, so value does not identify a constant; use the enum
         * itself or its ordinal when a unique key is needed.
         */
        int value;

        /**
         * Creates a new instance of PhotoBrowserType.
         *
         * @param type
         */
        PhotoBrowserType(int type) {
            this.value = type;
        }
    }

}
