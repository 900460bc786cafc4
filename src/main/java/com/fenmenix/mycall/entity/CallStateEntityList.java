/*
 * Pairs a list of CallStateEntity participant states with a long time value.
 */
package com.fenmenix.mycall.entity;

import java.util.List;

public class CallStateEntityList {

    /**
     * Null until setContent is called; no empty list is created.
     */
    private List<CallStateEntity> content;
    private long time;

    public List<CallStateEntity> getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public void setContent(List<CallStateEntity> content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
