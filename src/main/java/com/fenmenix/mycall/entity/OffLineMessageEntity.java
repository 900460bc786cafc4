package com.fenmenix.mycall.entity;

/**
 * Flat record of one offline message. All fields, including the timestamp, are kept as strings.
 */
public class OffLineMessageEntity extends BaseEntity {
    /**
     * 消息类型
     */
    private String type;// NOSONAR
    /**
     * 消息id
     */
    private String mid;
    /**
     * 发送方ID
     */
    private String fuid;

    /**
     * 发送方手机号
     */
    private String fphone;
    /**
     * 接受方ID
     */
    private String tuid;
    /**
     * 接受方手机号
     */
    private String tphone;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 时间戳
     */
    private String time;// NOSONAR

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the fphone
     */
    public String getFphone() {
        return fphone;
    }

    /**
     * @return the fuid
     */
    public String getFuid() {
        return fuid;
    }

    /**
     * @return the mid
     */
    public String getMid() {
        return mid;
    }

    /**
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * @return the tphone
     */
    public String getTphone() {
        return tphone;
    }

    /**
     * @return the tuid
     */
    public String getTuid() {
        return tuid;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param fphone
     *            the fphone to set
     */
    public void setFphone(String fphone) {
        this.fphone = fphone;
    }

    /**
     * @param fuid
     *            the fuid to set
     */
    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    /**
     * @param mid
     *            the mid to set
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * @param time
     *            the time to set
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @param tphone
     *            the tphone to set
     */
    public void setTphone(String tphone) {
        this.tphone = tphone;
    }

    /**
     * @param tuid
     *            the tuid to set
     */
    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

}
