/*
 * Holds a batch of offline messages plus a size count; setSize never touches the list and adding
 * to datas never updates size, so the two can differ.
 */
package com.fenmenix.mycall.entity;

import java.util.ArrayList;

/**
 * 离线消息列表
 * 
 */
public class NewOffLineMessageListEntity extends BaseEntity {

    private int size;
    private ArrayList<NewOffLineMessageEntity> datas = new ArrayList<NewOffLineMessageEntity>();

    public ArrayList<NewOffLineMessageEntity> getDatas() {
        return datas;
    }

    public int getSize() {
        return size;
    }

    public void setDatas(ArrayList<NewOffLineMessageEntity> datas) {
        this.datas = datas;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
