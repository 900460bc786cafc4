package com.fenmenix.mycall.entity;

import java.util.ArrayList;

/**
 * 
 * 图片，语音的列表Entity
 * 
 */
public class PicAndVoiceEntity extends BaseEntity {

    /**
     * 图片列表
     */
    private ArrayList<String> msgPics = new ArrayList<String>();

    /**
     * 略缩图列表
     */
    private ArrayList<String> msgMiniPics = new ArrayList<String>();

    /**
     * 语音名称
     */
    private String msgVoice;

    /**
     * Method getMsgMiniPics.
     * 
     * @return the msgMiniPics
     */
    public ArrayList<String> getMsgMiniPics() {
        // Both lists start empty rather than null, but the setters accept null, so callers should
        // not assume non-null after a set.
        return msgMiniPics;
    }

    /**
     * Method getMsgPics.
     * 
     * @return the msgPics
     */
    public ArrayList<String> getMsgPics() {
        return msgPics;
    }

    /**
     * Method getMsgVoice.
     * 
     * @return the msgVoice
     */
    public String getMsgVoice() {
        return msgVoice;
    }

    /**
     * Method setMsgMiniPics.
     * 
     * @param msgMiniPics
     *            the msgMiniPics to set
     */
    public void setMsgMiniPics(ArrayList<String> msgMiniPics) {
        // The given list is kept by reference and is not matched in length against msgPics.
        this.msgMiniPics = msgMiniPics;
    }

    /**
     * Method setMsgPics.
     * 
     * @param msgPics
     *            the msgPics to set
     */
    public void setMsgPics(ArrayList<String> msgPics) {
        this.msgPics = msgPics;
    }

    /**
     * Method setMsgVoice.
     * 
     * @param msgVoice
     *            the msgVoice to set
     */
    public void setMsgVoice(String msgVoice) {
        this.msgVoice = msgVoice;
    }

}
