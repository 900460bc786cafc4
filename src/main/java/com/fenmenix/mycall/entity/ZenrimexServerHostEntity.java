/*
 * Adds four string fields, r, tcpp, tlsp and tpt, to those inherited from ServerHostEntity, each
 * with a plain getter and setter; nothing here parses or checks them, so each stays null until
 * set.
 */
package com.fenmenix.mycall.entity;

/**
 * 平台服务器地址
 * 
 */
public class ZenrimexServerHostEntity extends ServerHostEntity {

    private static final long serialVersionUID = -4805904770037470220L;
    private String r;
    private String tcpp;
    private String tlsp;
    private String tpt;
    
    public String getR() {
        return r;
    }
    public String getTcpp() {
        return tcpp;
    }
    public String getTlsp() {
        return tlsp;
    }
    public String getTpt() {
        return tpt;
    }
    public void setR(String r) {
        this.r = r;
    }
    public void setTcpp(String tcpp) {
        this.tcpp = tcpp;
    }
    public void setTlsp(String tlsp) {
        this.tlsp = tlsp;
    }
    public void setTpt(String tpt) {
        this.tpt = tpt;
    }
}
