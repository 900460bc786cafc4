package com.fenmenix.mycall.entity;

import java.io.Serializable;

/**
 * 服务器,地址,host,path源数据组装类
 * 
 */
public class ServerHostEntity implements Serializable {

    /**
     * 服务器地址
     */
    private String a;

    /**
     * 服务器host
     */
    private String h;

    /**
     * 服务器path
     */
    private String p;

    /**
     * Method getA.
     * 
     * @return the a
     */
    public String getA() {
        // This holds the server address, per the field comment.
        return a;
    }

    /**
     * Method getH.
     * 
     * @return the h
     */
    public String getH() {
        // This holds the server host, per the field comment.
        return h;
    }

    /**
     * Method getP.
     * 
     * @return the p
     */
    public String getP() {
        // This holds the server path, per the field comment; there is no joining logic in this
        // class.
        return p;
    }

    /**
     * Method setA.
     * 
     * @param a
     *            the a to set
     */
    public void setA(String a) {
        this.a = a;
    }

    /**
     * Method setH.
     * 
     * @param h
     *            the h to set
     */
    public void setH(String h) {
        this.h = h;
    }

    /**
     * Method setP.
     * 
     * @param p
     *            the p to set
     */
    public void setP(String p) {
        this.p = p;
    }

}
