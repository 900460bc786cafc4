package com.fenmenix.mycall.entity;

import android.content.Context;
import android.text.TextUtils;

import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.db.PraiseTable;

/**
 * 赞数据
 * 
 * 
 */
public class PraiseEntity extends BaseEntity {

    /**
     * TAG
     */
    public static final String TAG = "praise";

    /**
     * 消息id
     */
    private String msgId;

    /**
     * Together with msgId, this uid is the identity used by equals.
     */
    private String uid = null;

    /**
     * 赞类型
     */
    private int type = -1;

    /**
     * 创建时间
     */
    private long createTime = 0;

    /**
     * Creates a new instance of PraiseEntity.
     * 
     */
    public PraiseEntity() {}

    /**
     * Creates a new instance of PraiseEntity.
     * 
     * @param table
     */
    public PraiseEntity(PraiseTable table) {
        // When the table is null, the defaults stay: no msgId, no uid, type -1 and createTime 0.
        if (table != null) {
            msgId = table.getMsgId();
            uid = table.getUid();
            createTime = table.getCreateTime();
            type = table.getType();
        }
    }

    /**
     * Two praises are equal only when both msgId and uid are non-empty and match ignoring case. An
     * entity with an empty msgId or uid is not equal even to itself, and hashCode is not
     * overridden to match, so hash-based sets and maps will not dedupe by these fields.
     */
    @Override
    public boolean equals(Object o) {
        boolean teqParticipant = false;
        if (o != null && o instanceof PraiseEntity) {
            PraiseEntity participant = (PraiseEntity) o;
            if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(participant.getMsgId()) && msgId.equalsIgnoreCase(participant.getMsgId())) {
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(participant.getUid()) && uid.equalsIgnoreCase(participant.getUid())) {
                    teqParticipant = true;
                }
            }
        }
        return teqParticipant;
    }

    /**
     * Method getCreateTime.
     * 
     * @return the createTime
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Method getDBColumnsEntity.
     * 
     * @return PraiseTable
     */
    public PraiseTable getDBColumnsEntity() {
        // Both sync fields are reset to 0 on every conversion, so any sync state held in a stored
        // row is lost if this table is written back.
        PraiseTable praiseTable = new PraiseTable();
        praiseTable.setMsgId(msgId);
        praiseTable.setUid(uid);
        praiseTable.setCreateTime(createTime);
        praiseTable.setType(type);
        praiseTable.setSyncState(0);
        praiseTable.setSyncStatus(0);
        return praiseTable;
    }

    /**
     * Method getMsgId.
     * 
     * @return the msgId
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * 获取点赞用户或自己
     * 
     * @return
     */
    public UserSimpleteInfoEntity getPerson(Context context, UserSimpleteInfoEntity myInfo) {
        // This returns null when uid is empty. The signed-in user comes from local prefs and
        // anyone else from the shared cache, where the result may also be null.
        UserSimpleteInfoEntity person = null;
        if (uid != null && !TextUtils.isEmpty(uid))
        {
            if (myInfo != null && !TextUtils.isEmpty(myInfo.getUid()) && uid.equalsIgnoreCase(myInfo.getUid()))
            {
                person = UserInfoPrefs.getSimpleUserInfo(context);
            }
            else
            {
                person = AppConstants.getSimpleInfo(uid);
            }
        }
        return person;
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
     * Method getUid.
     * 
     * @return the uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * Method hasMsgId.
     * 
     * @return boolean
     */
    public boolean hasMsgId() {
        return !TextUtils.isEmpty(msgId);
    }

    /**
     * 是否含有点赞用户
     * 
     * @return
     */
    public boolean hasPerson() {
        boolean isPerson = false;
        // The null check is already covered by TextUtils.isEmpty.
        if (uid != null && !TextUtils.isEmpty(uid))
        {
            isPerson = true;
        }
        return isPerson;
    }

    /**
     * Method setCreateTime.
     * 
     * @param createTime
     *            the createTime to set
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Method setMsgId.
     * 
     * @param msgId
     *            the msgId to set
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Method setType.
     * 
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Method setUid.
     * 
     * @param uid
     *            the uid to set
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // For example, "1:[m1;u1;0]" is type, then msgId, uid and createTime.
        return type + ":[" + msgId + ";" + uid + ";" + createTime + "]";
    }

}
