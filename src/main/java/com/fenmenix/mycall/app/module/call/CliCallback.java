/*
 * Forwards the engine's client callbacks into CallStateHolder transitions; registerCliCallback
 * installs it during init. Local and server login success both become STATE_LOGINED, a local
 * logout counts as a successful server logout, a failed refresh becomes STATE_LOGOUTED, and
 * registration results are ignored.
 */
package com.fenmenix.mycall.app.module.call;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.lemon.callback.MtcCliCb;

final class CliCallback implements MtcCliCb.Callback {

    @Override
    public void mtcCliCbLclLoginOk() {
        CallStateHolder.onLoginOk();
    }

    @Override
    public void mtcCliCbLclLogout() {
        // onServerLogout does not read the codes; true returns state to STATE_INITED.
        CallStateHolder.onServerLogout(true, -1, -1);
        DebugLog.logInfo("JHConnectManager", "Mtc_CliLogout():Success");
        Mtc.Mtc_AnyLogErrStr("JHConnectManager", "Mtc_CliLogout():Success");
    }

    @Override
    public void mtcCliCbLoginFailed(int arg1) {
        CallStateHolder.notifyLoginFailed(arg1);
    }

    @Override
    public void mtcCliCbRefreshFailed(boolean arg1, int arg2) {
        CallStateHolder.notifyLogoutState(arg1, arg2);
    }

    @Override
    public void mtcCliCbRefreshOk(boolean arg1, boolean arg2) {
        CallStateHolder.onRefresh(arg1, arg2);
    }

    @Override
    public void mtcCliCbRegFailed(int arg1) {

    }

    @Override
    public void mtcCliCbRegOk() {

    }

    @Override
    public void mtcCliCbServLoginOk() {
        CallStateHolder.onLoginOk();
    }

    @Override
    public void mtcCliCbServLogout(boolean success, int errorCode, int remark) {
        // The logged value is the negation of success, so true marks a failed logout.
        Mtc.Mtc_AnyLogErrStr("JHConnectManager", "Mtc_CliLogout():" + !success);
        DebugLog.logInfo("JHConnectManager", "Mtc_CliLogout():" + !success);
        CallStateHolder.onServerLogout(success, errorCode, remark);
    }
}
