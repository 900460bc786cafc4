/*
 * Carries the result of a login: device, token and session identifiers with a timestamp string,
 * the user's own record, and lists of chat and circle block entries, friends, group ids, group
 * users, group details and group membership pairs. It only stores values, and filling and reading
 * them is left to callers. Every list starts empty, so a list getter returns a list rather than
 * null unless its setter was given null.
 */
package com.fenmenix.mycall.entity;

import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;

/**
 * 登陆bean entity
 * 
 */
public class LoginEntity  extends BaseEntity{

    private static final long serialVersionUID = -8769933071576846393L;

    private String deviceid;

    private String tokenid;

    private String sessionid;

    /**
     * Kept as the raw string; nothing here parses or checks it.
     */
    private String timeStamp;
    
    //用户自己的信息
    private UserInfoTable userInfoEntity;
    /**chatBlackList*/
    private ArrayList<ChatBlackTable> chatBlackList =  new ArrayList<ChatBlackTable>();
    /**circleBlackList*/
    private ArrayList<CircleBlackEntity> circleBlackList = new ArrayList<CircleBlackEntity>();
    /**friendList*/
    private ArrayList<UserInfoTable> friendList = new ArrayList<UserInfoTable>();
    /**gidList*/
    private ArrayList<String> gidList = new ArrayList<String>();
    
    /**群用户List*/
    private ArrayList<UserInfoTable> groupUsers = new ArrayList<UserInfoTable>();
    
    /**群详情*/
    private ArrayList<GroupChatInfoTable> chatInfoEntities = new ArrayList<GroupChatInfoTable>();
    
    /**群成员*/
    private ArrayList<GroupUserInfoEntity> groupUserInfoEntities= new ArrayList<GroupUserInfoEntity>();

    /**
     * List getters hand out the stored list itself, so a caller that adds to it changes this
     * entity's contents.
     */
    public ArrayList<ChatBlackTable> getChatBlackList() {
        return chatBlackList;
    }

    public ArrayList<GroupChatInfoTable> getChatInfoEntities() {
        return chatInfoEntities;
    }

    public ArrayList<CircleBlackEntity> getCircleBlackList() {
        return circleBlackList;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public ArrayList<UserInfoTable> getFriendList() {
        return friendList;
    }

    public ArrayList<String> getGidList() {
        return gidList;
    }

    /**
     * Each entry pairs one group id with one user id, and entries compare equal on that pair
     * alone.
     */
    public ArrayList<GroupUserInfoEntity> getGroupUserInfoEntities() {
        return groupUserInfoEntities;
    }

    public ArrayList<UserInfoTable> getGroupUsers() {
        return groupUsers;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTokenid() {
        return tokenid;
    }

    /**
     * Unlike the lists, this starts null and stays so until setUserInfoEntity is called.
     */
    public UserInfoTable getUserInfoEntity() {
        return userInfoEntity;
    }

    /**
     * List setters replace the stored reference outright; passing null makes the matching getter
     * return null afterwards.
     */
    public void setChatBlackList(ArrayList<ChatBlackTable> chatBlackList) {
        this.chatBlackList = chatBlackList;
    }

    public void setChatInfoEntities(ArrayList<GroupChatInfoTable> chatInfoEntities) {
        this.chatInfoEntities = chatInfoEntities;
    }

    public void setCircleBlackList(ArrayList<CircleBlackEntity> circleBlackList) {
        this.circleBlackList = circleBlackList;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setFriendList(ArrayList<UserInfoTable> friendList) {
        this.friendList = friendList;
    }

    public void setGidList(ArrayList<String> gidList) {
        this.gidList = gidList;
    }

    public void setGroupUserInfoEntities(ArrayList<GroupUserInfoEntity> groupUserInfoEntities) {
        this.groupUserInfoEntities = groupUserInfoEntities;
    }

    public void setGroupUsers(ArrayList<UserInfoTable> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public void setUserInfoEntity(UserInfoTable userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }
    

}
