/*
 * Holds one page of social-circle feed results together with a list of ids to delete and a flag
 * for wiping the local cache. list and delList start as empty lists, so their getters return
 * non-null values until a setter passes null.
 */
package com.fenmenix.mycall.entity;

import java.util.ArrayList;

public class NewsFeedListEntity extends BaseEntity {
    private int _id;

    private ArrayList<NewsFeedEntity> list = new ArrayList<NewsFeedEntity>();
    /**
     * 是否清空本地缓存
     */
    private int clearType = -1; // 1 清空本地缓存
    private ArrayList<String> delList = new ArrayList<String>();

    public int getClearType() {
        return clearType;
    }

    public ArrayList<String> getDelList() {
        return delList;
    }

    public ArrayList<NewsFeedEntity> getNewsFeedList() {
        return list;
    }

    public boolean isClearLocalCache() {
        // True only for clearType 1; the default -1 and every other value mean the local cache is
        // kept.
        return clearType >= 0 && clearType == 1;
    }

    public void setClearType(int clearType) {
        this.clearType = clearType;
    }

    public void setDelList(ArrayList<String> delList) {
        this.delList = delList;
    }

    public void setNewsFeedList(ArrayList<NewsFeedEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "code = " + this.getCode() + "| message = " + this.getMessage() + "|clearType = "
                + this.getClearType() + "|isClearLocalCache = " + this.isClearLocalCache()
                + "| NewsFeedEntity list = " + this.getNewsFeedList() + "| delList = "
                + this.getDelList();
    }

}
