/*
 * Orders upload drafts by update time, newest first. The raw Comparator casts both arguments to
 * MyVideoUploadEntity before comparing.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;

import java.util.Comparator;

class DraftTimeComparator implements Comparator {

    final MyVideoDraftListActivity activity;

    DraftTimeComparator(MyVideoDraftListActivity activity){
        this.activity = activity;
    }

    public int compareUpdateTime(MyVideoUploadEntity entity1, MyVideoUploadEntity entity2){
        // Equal times compare as 0, keeping the comparator contract.
        if(entity1.getUpdateTime() < entity2.getUpdateTime()){
            // For example, times 100 and 200 return 1, so the draft updated at 200 sorts ahead of
            // the one at 100.
            return 1;
        }else if(entity1.getUpdateTime() > entity2.getUpdateTime()){
            return -1;
        }else{
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        MyVideoUploadEntity first = (MyVideoUploadEntity) o1;
        MyVideoUploadEntity second = (MyVideoUploadEntity) o2;
        return compareUpdateTime(first, second);
    }

}
