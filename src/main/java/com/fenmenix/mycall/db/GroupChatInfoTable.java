/*
 * Holds the stored settings of one group chat, one row per groupId, which is the primary key.
 * Every other field is a plain column read and written through its getter and setter with no logic
 * between them, so the booleans start false and the strings start null until set.
 */
package com.fenmenix.mycall.db;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "com_fenmenix_entity_GroupChatInfoEntity")
public class GroupChatInfoTable implements Serializable {
    private static final long serialVersionUID = 8397032157065877177L;
    /**
     * groupId is the key, so two objects with the same groupId stand for the same row.
     */
    @Id
    private String groupId;
    private String groupCreatTime;
    private String groupCreatorUid;
    private String groupPic;
    private String name;
    /**
     * tempName is a separate column from name; neither setter touches the other.
     */
    private String tempName;
    private boolean isKicked;
    private boolean saveToAddress;
    private boolean showNick;
    private boolean stickShow;
    private boolean showNotification;
    
    public String getGroupCreatTime() {
        return groupCreatTime;
    }
    public String getGroupCreatorUid() {
        return groupCreatorUid;
    }
    public String getGroupId() {
        return groupId;
    }
    public String getGroupPic() {
        return groupPic;
    }
    public String getName() {
        return name;
    }
    public String getTempName() {
        return tempName;
    }
    public boolean isKicked() {
        return isKicked;
    }
    public boolean isSaveToAddress() {
        return saveToAddress;
    }
    public boolean isShowNick() {
        return showNick;
    }
    public boolean isShowNotification() {
        return showNotification;
    }
    public boolean isStickShow() {
        return stickShow;
    }
    public void setGroupCreatTime(String groupCreatTime) {
        this.groupCreatTime = groupCreatTime;
    }
    public void setGroupCreatorUid(String groupCreatorUid) {
        this.groupCreatorUid = groupCreatorUid;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }
    /**
     * Writes the isKicked field; it is read back through isKicked(), so the accessor pair is
     * setKicked and isKicked.
     */
    public void setKicked(boolean isKicked) {
        this.isKicked = isKicked;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSaveToAddress(boolean saveToAddress) {
        this.saveToAddress = saveToAddress;
    }
    public void setShowNick(boolean showNick) {
        this.showNick = showNick;
    }
    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }
    public void setStickShow(boolean stickShow) {
        this.stickShow = stickShow;
    }
    public void setTempName(String tempName) {
        this.tempName = tempName;
    }
}
