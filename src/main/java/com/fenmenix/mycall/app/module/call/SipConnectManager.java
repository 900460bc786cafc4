package com.fenmenix.mycall.app.module.call;

/**
 * The name the call screens, LoginHelper and CallManager use for CallStateHolder.
 */
public class SipConnectManager extends CallStateHolder {
}
