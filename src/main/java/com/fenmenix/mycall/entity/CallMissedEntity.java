/*
 * Holds a missed-call count as a row for the xUtils database layer, keyed by _id.
 */
package com.fenmenix.mycall.entity;

import com.lidroid.xutils.db.annotation.Id;

public class CallMissedEntity extends BaseEntity {

    private static final long serialVersionUID = -14769758791154348L;


    /**
     * xUtils table key; no accessor is declared for it here.
     */
    @Id
    private int _id;
    private int mMissedCount;

    public int getmMissedCount() {
        return mMissedCount;
    }

    public void setmMissedCount(int mMissedCount) {
        this.mMissedCount = mMissedCount;
    }
}
