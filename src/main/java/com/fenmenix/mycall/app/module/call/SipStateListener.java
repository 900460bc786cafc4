/*
 * Callbacks from SipConnectManager for SIP state changes, network changes with old and new
 * addresses, and resets.
 */
package com.fenmenix.mycall.app.module.call;

/**
 * sip网络监听接口
 */
public interface SipStateListener {

	public void onSipStateChanged(int net, int prevNet);

	public void onNetworkChanged(int net, int prevNet, String ip, String prevIp);

	public void onReset();
}
