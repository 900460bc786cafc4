package com.fenmenix.mycall.entity;

/**
 * 请求结果
 */
public class CallRandomConnectEntity {
    public static final String CONNECT_YES = "0";
    public static final String CONNECT_NO = "1";

    private String connect;

    /**
     * Only "0" counts as connected, so any other value, null included, gives false.
     */
    public boolean getConnect() {
        return CONNECT_YES.equals(connect);
    }

    public void setConnect(String connect) {
        this.connect = connect;
    }
}
