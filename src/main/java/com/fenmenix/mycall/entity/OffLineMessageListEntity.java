/*
 * Holds a batch of offline messages and a separately set size, which is not derived from datas;
 * getDatas hands the messages back sorted by time.
 */
package com.fenmenix.mycall.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OffLineMessageListEntity extends BaseEntity {
    private ArrayList<OffLineMessageEntity> datas = new ArrayList<OffLineMessageEntity>();
    private int size;
    public ArrayList<OffLineMessageEntity> getDatas() {
        // Sorts datas in place on every call, in ascending numeric time, by parsing each time as a
        // long; a null or non-numeric time makes Long.valueOf throw NumberFormatException.
        Collections.sort(datas, new Comparator<OffLineMessageEntity>() {
            @Override
            public int compare(OffLineMessageEntity msg1, OffLineMessageEntity msg2) {
                return Long.compare(Long.valueOf(msg1.getTime()), Long.valueOf(msg2.getTime()));
            }
        });
        return datas;
    }
    /**
     * @return the size
     */
    public int getSize() {
        return size;
    }
    /**
     * @param datas the datas to set
     */
    public void setDatas(ArrayList<OffLineMessageEntity> datas) {
        this.datas = datas;
    }
    /**
     * @param size the size to set
     */
    public void setSize(int size) {
        this.size = size;
    }

}
