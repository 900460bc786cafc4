/*
 * Carries a session id and a token id on top of the common response fields inherited from
 * BaseEntity, exposed through plain getters and setters.
 */
package com.fenmenix.mycall.entity;

public class AutoLogonEntity extends BaseEntity {

    private static final long serialVersionUID = 8508096014143609403L;
    private String sessionid;
    private String tokenid;

    public String getSessionid() {
        return sessionid;
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

}
