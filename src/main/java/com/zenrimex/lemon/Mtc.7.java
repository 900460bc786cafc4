package com.zenrimex.lemon;

/**
 * Static facade over MtcJNI: every method forwards its arguments unchanged and returns the native
 * result, so any argument checking or error mapping happens on the native side, not here.
 */
public class Mtc implements MtcConstants {

    public static int Mtc_SessCaptureSnapshot(int sessId, String name) {
        return MtcJNI.Mtc_SessCaptureSnapshot(sessId, name);
    }

    public static int Mtc_SessDiv(int sessId, String focusUri) {
        return MtcJNI.Mtc_SessDiv(sessId, focusUri);
    }

    public static int Mtc_SessDtmf(int sessId, int key) {
        return MtcJNI.Mtc_SessDtmf(sessId, key);
    }

    public static int Mtc_SessEnhanceColor(int sessId, boolean enhanceColor) {
        return MtcJNI.Mtc_SessEnhanceColor(sessId, enhanceColor);
    }

    public static int Mtc_SessFromName(String sessName) {
        return MtcJNI.Mtc_SessFromName(sessName);
    }

    public static int Mtc_SessGetAlertInfo(int sessId) {
        return MtcJNI.Mtc_SessGetAlertInfo(sessId);
    }

    public static String Mtc_SessGetAudioStat(int sessId) {
        return MtcJNI.Mtc_SessGetAudioStat(sessId);
    }

    /**
     * Output parameter style: the call id is written into pStr and the int return carries the
     * status, so callers must check the return before reading pStr.
     */
    public static int Mtc_SessGetCallId(int sessId, MtcString pStr) {
        return MtcJNI.Mtc_SessGetCallId(sessId, pStr);
    }

    /**
     * Returns whatever object was stored with Mtc_SessSetCookie for this session.
     */
    public static Object Mtc_SessGetCookie(int sessId) {
        return MtcJNI.Mtc_SessGetCookie(sessId);
    }

    public static int Mtc_SessGetEarlyMediaStatus(int sessId, boolean isIncoming) {
        return MtcJNI.Mtc_SessGetEarlyMediaStatus(sessId, isIncoming);
    }

    public static boolean Mtc_SessGetMicMute(int sessId) {
        return MtcJNI.Mtc_SessGetMicMute(sessId);
    }

    public static float Mtc_SessGetMicScale(int sessId) {
        return MtcJNI.Mtc_SessGetMicScale(sessId);
    }

    public static boolean Mtc_SessGetMixVoice(int sessId) {
        return MtcJNI.Mtc_SessGetMixVoice(sessId);
    }

    public static String Mtc_SessGetMptStat(int sessId) {
        return MtcJNI.Mtc_SessGetMptStat(sessId);
    }

    public static String Mtc_SessGetName(int sessId) {
        return MtcJNI.Mtc_SessGetName(sessId);
    }

    /**
     * Two output strings are filled in by the native call; the int return is the status, not
     * either string.
     */
    public static int Mtc_SessGetPeerId(int sessId, MtcString pStr, MtcString pStr1) {
        return MtcJNI.Mtc_SessGetPeerId(sessId, pStr, pStr1);
    }

    /**
     * Same output-parameter pattern as Mtc_SessGetPeerId: both MtcString holders receive results,
     * and the int return is the status.
     */
    public static int Mtc_SessGetPeerUri(int sessId, MtcString pStr, MtcString pStr1) {
        return MtcJNI.Mtc_SessGetPeerUri(sessId, pStr, pStr1);
    }

    /**
     * The Rx AGC, ANR and VAD getters below all report their value through pNum and return a
     * status code; the matching setters take the value directly.
     */
    public static int Mtc_SessGetRxAgcEnable(int sessId, MtcNumber pNum) {
        return MtcJNI.Mtc_SessGetRxAgcEnable(sessId, pNum);
    }

    public static int Mtc_SessGetRxAgcMode(int sessId, MtcNumber pNum) {
        return MtcJNI.Mtc_SessGetRxAgcMode(sessId, pNum);
    }

    public static int Mtc_SessGetRxAgcTarget(int sessId, MtcNumber pNum) {
        return MtcJNI.Mtc_SessGetRxAgcTarget(sessId, pNum);
    }

    public static int Mtc_SessGetRxAnrEnable(int sessId, MtcNumber pNum) {
        return MtcJNI.Mtc_SessGetRxAnrEnable(sessId, pNum);
    }

    public static int Mtc_SessGetRxAnrMode(int sessId, MtcNumber pNum) {
        return MtcJNI.Mtc_SessGetRxAnrMode(sessId, pNum);
    }

    public static boolean Mtc_SessGetSpkMute(int sessId) {
        return MtcJNI.Mtc_SessGetSpkMute(sessId);
    }

    public static float Mtc_SessGetSpkScale(int sessId) {
        return MtcJNI.Mtc_SessGetSpkScale(sessId);
    }

    public static int Mtc_SessGetSpkVol(int sessId) {
        return MtcJNI.Mtc_SessGetSpkVol(sessId);
    }

    public static String Mtc_SessGetStatDesc(int sessId) {
        return MtcJNI.Mtc_SessGetStatDesc(sessId);
    }

    public static int Mtc_SessGetVadEnable(int sessId, MtcNumber pNum) {
        return MtcJNI.Mtc_SessGetVadEnable(sessId, pNum);
    }

    public static int Mtc_SessGetVadMode(int sessId, MtcNumber pNum) {
        return MtcJNI.Mtc_SessGetVadMode(sessId, pNum);
    }

    /**
     * Width and height come back through the two MtcNumber holders; the int return is a status.
     */
    public static int Mtc_SessGetVideoLocalSize(int sessId, MtcNumber pNum, MtcNumber pNum1) {
        return MtcJNI.Mtc_SessGetVideoLocalSize(sessId, pNum, pNum1);
    }

    public static int Mtc_SessGetVideoRemoteSize(int sessId, MtcNumber pNum, MtcNumber pNum1) {
        return MtcJNI.Mtc_SessGetVideoRemoteSize(sessId, pNum, pNum1);
    }

    public static int Mtc_SessGetVideoSize(int sessId, MtcNumber pNum, MtcNumber pNum1) {
        return MtcJNI.Mtc_SessGetVideoSize(sessId, pNum, pNum1);
    }

    public static String Mtc_SessGetVideoStat(int sessId) {
        return MtcJNI.Mtc_SessGetVideoStat(sessId);
    }

    public static boolean Mtc_SessHasAudio(int sessId) {
        return MtcJNI.Mtc_SessHasAudio(sessId);
    }

    public static boolean Mtc_SessHasHeld(int sessId) {
        return MtcJNI.Mtc_SessHasHeld(sessId);
    }

    public static boolean Mtc_SessHasHold(int sessId) {
        return MtcJNI.Mtc_SessHasHold(sessId);
    }

    public static boolean Mtc_SessHasOfferAnswer(int sessId) {
        return MtcJNI.Mtc_SessHasOfferAnswer(sessId);
    }

    public static boolean Mtc_SessHasTalk(int sessId) {
        return MtcJNI.Mtc_SessHasTalk(sessId);
    }

    public static boolean Mtc_SessHasVideo(int sessId) {
        return MtcJNI.Mtc_SessHasVideo(sessId);
    }

    public static int Mtc_SessHold(int sessId) {
        return MtcJNI.Mtc_SessHold(sessId);
    }

    public static int Mtc_SessInfo(int sessId, String infoTxt) {
        return MtcJNI.Mtc_SessInfo(sessId, infoTxt);
    }

    public static boolean Mtc_SessPeerIsB(int sessId) {
        return MtcJNI.Mtc_SessPeerIsB(sessId);
    }

    public static boolean Mtc_SessPeerIsFocus(int sessId) {
        return MtcJNI.Mtc_SessPeerIsFocus(sessId);
    }

    public static boolean Mtc_SessPeerOfferAudio(int sessId) {
        return MtcJNI.Mtc_SessPeerOfferAudio(sessId);
    }

    public static boolean Mtc_SessPeerOfferVideo(int sessId) {
        return MtcJNI.Mtc_SessPeerOfferVideo(sessId);
    }

    public static int Mtc_SessPickUp(String target, String replace, Object userData, boolean bAudio, boolean bVideo) {
        return MtcJNI.Mtc_SessPickUp(target, replace, userData, bAudio, bVideo);
    }

    public static int Mtc_SessPickUpX(int sessId) {
        return MtcJNI.Mtc_SessPickUpX(sessId);
    }

    /**
     * Uses a sessionId parameter name where the earlier methods use sessId; both are the same int
     * session handle.
     */
    public static int Mtc_SessPreviewSetArea(int sessionId, Object surface, short z, short area, int x, int y) {
        return MtcJNI.Mtc_SessPreviewSetArea(sessionId, surface, z, area, x, y);
    }

    public static int Mtc_SessPreviewShow(int sessionId, boolean bShow) {
        return MtcJNI.Mtc_SessPreviewShow(sessionId, bShow);
    }

    /**
     * Call and mic recording take no session id, unlike the play, video and sound recording calls
     * below, which are per session.
     */
    public static int Mtc_SessRecCallStart(String filePath, short recCfg) {
        return MtcJNI.Mtc_SessRecCallStart(filePath, recCfg);
    }

    public static int Mtc_SessRecCallStop() {
        return MtcJNI.Mtc_SessRecCallStop();
    }

    public static int Mtc_SessRecMicStart(String filePath, short recCfg) {
        return MtcJNI.Mtc_SessRecMicStart(filePath, recCfg);
    }

    public static int Mtc_SessRecMicStop() {
        return MtcJNI.Mtc_SessRecMicStop();
    }

    public static int Mtc_SessRecPlayStart(int sessionId, String filePath, short recCfg) {
        return MtcJNI.Mtc_SessRecPlayStart(sessionId, filePath, recCfg);
    }

    public static int Mtc_SessRecPlayStop(int sessionId) {
        return MtcJNI.Mtc_SessRecPlayStop(sessionId);
    }

    public static int Mtc_SessRecRecvVideoStart(int sessionId, String filePath, short recCfg, int width, int height, boolean bMix) {
        return MtcJNI.Mtc_SessRecRecvVideoStart(sessionId, filePath, recCfg, width, height, bMix);
    }

    public static int Mtc_SessRecRecvVideoStop(int sessionId) {
        return MtcJNI.Mtc_SessRecRecvVideoStop(sessionId);
    }

    /**
     * Forwarded as-is; the parameter names here differ from those of Mtc_SessRecRecvVideoStart,
     * but the values pass through unchanged in the order given.
     */
    public static int Mtc_SessRecSendVideoStart(int sessionId, String path, short param, int log, int cfg, boolean bMix) {
        return MtcJNI.Mtc_SessRecSendVideoStart(sessionId, path, param, log, cfg, bMix);
    }

    public static int Mtc_SessRecSendVideoStop(int sessionId) {
        return MtcJNI.Mtc_SessRecSendVideoStop(sessionId);
    }

    public static int Mtc_SessRecSndStart(int sessionId, String path, short param, int log) {
        return MtcJNI.Mtc_SessRecSndStart(sessionId, path, param, log);
    }

    public static int Mtc_SessRecSndStop(int sessionId) {
        return MtcJNI.Mtc_SessRecSndStop(sessionId);
    }

    public static int Mtc_SessRenderAdd(int sessionId, Object render, short zOrder, short mode, int x, int y) {
        return MtcJNI.Mtc_SessRenderAdd(sessionId, render, zOrder, mode, x, y);
    }

    /**
     * Render calls take the session id only; the surfaces are supplied through Mtc_SessRenderAdd.
     */
    public static int Mtc_SessRenderBuild(int sessionId) {
        return MtcJNI.Mtc_SessRenderBuild(sessionId);
    }

    public static int Mtc_SessRenderRelease(int sessionId) {
        return MtcJNI.Mtc_SessRenderRelease(sessionId);
    }

    public static int Mtc_SessRenderReset(int sessionId) {
        return MtcJNI.Mtc_SessRenderReset(sessionId);
    }

    public static int Mtc_SessRenderSnapshot(int sessionId, String filePath) {
        return MtcJNI.Mtc_SessRenderSnapshot(sessionId, filePath);
    }

    public static int Mtc_SessRotateLocal(int sessionId, int degress) {
        return MtcJNI.Mtc_SessRotateLocal(sessionId, degress);
    }

    public static int Mtc_SessRotateRemote(int sessionId, int degress) {
        return MtcJNI.Mtc_SessRotateRemote(sessionId, degress);
    }

    /**
     * Attaches an arbitrary caller object to the session; Mtc_SessGetCookie reads it back.
     */
    public static int Mtc_SessSetCookie(int sessId, Object userData) {
        return MtcJNI.Mtc_SessSetCookie(sessId, userData);
    }

    public static int Mtc_SessSetMicMute(int sessId, boolean bSet) {
        return MtcJNI.Mtc_SessSetMicMute(sessId, bSet);
    }

    public static int Mtc_SessSetMicScale(int sessId, float scale) {
        return MtcJNI.Mtc_SessSetMicScale(sessId, scale);
    }

    public static int Mtc_SessSetMixVoice(int sessId, boolean bMix) {
        return MtcJNI.Mtc_SessSetMixVoice(sessId, bMix);
    }

    public static int Mtc_SessSetRxAgcEnable(int sessId, boolean bEnable) {
        return MtcJNI.Mtc_SessSetRxAgcEnable(sessId, bEnable);
    }

    public static int Mtc_SessSetRxAgcMode(int sessId, short mode) {
        return MtcJNI.Mtc_SessSetRxAgcMode(sessId, mode);
    }

    public static int Mtc_SessSetRxAgcTarget(int sessId, int agcTarget) {
        return MtcJNI.Mtc_SessSetRxAgcTarget(sessId, agcTarget);
    }

    public static int Mtc_SessSetRxAnrEnable(int sessId, boolean bEnable) {
        return MtcJNI.Mtc_SessSetRxAnrEnable(sessId, bEnable);
    }

    public static int Mtc_SessSetRxAnrMode(int sessId, short mode) {
        return MtcJNI.Mtc_SessSetRxAnrMode(sessId, mode);
    }

    public static int Mtc_SessSetSpkMute(int sessId, boolean bSet) {
        return MtcJNI.Mtc_SessSetSpkMute(sessId, bSet);
    }

    public static int Mtc_SessSetSpkScale(int sessId, float scale) {
        return MtcJNI.Mtc_SessSetSpkScale(sessId, scale);
    }

    public static int Mtc_SessSetSpkVol(int sessId, int vol) {
        return MtcJNI.Mtc_SessSetSpkVol(sessId, vol);
    }

    public static int Mtc_SessSetVadEnable(int sessId, boolean bEnable) {
        return MtcJNI.Mtc_SessSetVadEnable(sessId, bEnable);
    }

    public static int Mtc_SessSetVadMode(int sessId, short mode) {
        return MtcJNI.Mtc_SessSetVadMode(sessId, mode);
    }

    public static int Mtc_SessTerm(int sessId, int status, String reas) {
        return MtcJNI.Mtc_SessTerm(sessId, status, reas);
    }

    public static int Mtc_SessUTrsf(int sessId, String toUri) {
        return MtcJNI.Mtc_SessUTrsf(sessId, toUri);
    }

    public static int Mtc_SessUnhold(int sessId) {
        return MtcJNI.Mtc_SessUnhold(sessId);
    }

    public static int Mtc_SessUpdate(int sessId, boolean bAudio, boolean bVideo) {
        return MtcJNI.Mtc_SessUpdate(sessId, bAudio, bVideo);
    }

    public static int Mtc_SessUpdateRsp(int sessId, boolean bAcceptAudio, boolean bAcceptVideo) {
        return MtcJNI.Mtc_SessUpdateRsp(sessId, bAcceptAudio, bAcceptVideo);
    }

    public static int Mtc_SessVideoJitter(int sessId) {
        return MtcJNI.Mtc_SessVideoJitter(sessId);
    }

    public static int Mtc_SessVideoLostCount(int sessId) {
        return MtcJNI.Mtc_SessVideoLostCount(sessId);
    }

    public static int Mtc_SessVideoLostRatio(int sessId) {
        return MtcJNI.Mtc_SessVideoLostRatio(sessId);
    }

    public static int Mtc_SessVideoPause(int sessId) {
        return MtcJNI.Mtc_SessVideoPause(sessId);
    }

    public static int Mtc_SessVideoResume(int sessId) {
        return MtcJNI.Mtc_SessVideoResume(sessId);
    }

    public static int Mtc_SessVideoRtt(int sessId) {
        return MtcJNI.Mtc_SessVideoRtt(sessId);
    }

    public static int Mtc_SessVideoStart(int sessId) {
        return MtcJNI.Mtc_SessVideoStart(sessId);
    }

    public static int Mtc_SessVideoStop(int sessId) {
        return MtcJNI.Mtc_SessVideoStop(sessId);
    }

    /**
     * Four traffic counters are written into the MtcNumber holders in parameter order; the return
     * value is the status.
     */
    public static int Mtc_SessVideoTrafficData(int sessId, MtcNumber pNum, MtcNumber pNum1, MtcNumber pNum2, MtcNumber pNum3) {
        return MtcJNI.Mtc_SessVideoTrafficData(sessId, pNum, pNum1, pNum2, pNum3);
    }

    /**
     * Void: any failure in the native commit is not reported to the caller.
     */
    public static void Mtc_StsCommit(int statsId) {
        MtcJNI.Mtc_StsCommit(statsId);
    }

    public static int Mtc_StsGetCallTimeLength(MtcNumber pNum, MtcNumber pNum1) {
        return MtcJNI.Mtc_StsGetCallTimeLength(pNum, pNum1);
    }

    /**
     * Four results are returned through the holders in argument order, following the same pattern
     * as Mtc_SessVideoTrafficData.
     */
    public static int Mtc_StsGetDataTraffic(MtcNumber pNum, MtcNumber pNum1, MtcNumber pNum2, MtcNumber pNum3) {
        return MtcJNI.Mtc_StsGetDataTraffic(pNum, pNum1, pNum2, pNum3);
    }

    public static int Mtc_StsGetTotalTraffic(MtcNumber pNum, MtcNumber pNum1, MtcNumber pNum2, MtcNumber pNum3) {
        return MtcJNI.Mtc_StsGetTotalTraffic(pNum, pNum1, pNum2, pNum3);
    }

    public static int Mtc_StsResetCall() {
        return MtcJNI.Mtc_StsResetCall();
    }

    public static int Mtc_StsResetTraffic() {
        return MtcJNI.Mtc_StsResetTraffic();
    }

    public static int Mtc_StsSetDataLink(boolean bSetSwitch) {
        return MtcJNI.Mtc_StsSetDataLink(bSetSwitch);
    }

    /**
     * Converts the fields of pTime into a single time value written into the caller-supplied
     * MtcNumber; the int return is the call status, not the converted time.
     */
    public static int Mtc_SysTime2Time(ST_MTC_SYS_TIME pTime, MtcNumber time) {
        // The struct is passed twice, as its native pointer from getCPtr and as the Java object
        // itself; the object reference keeps the wrapper reachable for the duration of the native
        // call so the memory behind the pointer is not released underneath it.
        return MtcJNI.Mtc_SysTime2Time(ST_MTC_SYS_TIME.getCPtr(pTime), pTime, time);
    }

    /**
     * Reverse of Mtc_SysTime2Time: the result is written into the fields of pTime, which must
     * already be allocated by the caller; only the status is returned.
     */
    public static int Mtc_Time2SysTime(int time, ST_MTC_SYS_TIME pTime) {
        return MtcJNI.Mtc_Time2SysTime(time, ST_MTC_SYS_TIME.getCPtr(pTime), pTime);
    }

    /**
     * Creating a timer and starting it are separate steps: pass the id from pTimerId to
     * Mtc_TimerStart with the interval, and release it with Mtc_TimerDelete.
     */
    public static int Mtc_TimerCreate(Object userData, boolean bRepeat, SWIGTYPE_p_f_unsigned_long_unsigned_long__void pFunc, MtcNumber pTimerId) {
        // The callback is an opaque native function pointer wrapper, unwrapped here with getCPtr;
        // the new timer id comes back through pTimerId rather than the return value.
        return MtcJNI.Mtc_TimerCreate(userData, bRepeat, SWIGTYPE_p_f_unsigned_long_unsigned_long__void.getCPtr(pFunc), pTimerId);
    }

    public static int Mtc_TimerDelete(int timerId) {
        return MtcJNI.Mtc_TimerDelete(timerId);
    }

    public static boolean Mtc_TimerIsRun(int timerId) {
        return MtcJNI.Mtc_TimerIsRun(timerId);
    }

    /**
     * One-shot scheduling variant; its callback signature takes one unsigned long, while the
     * Mtc_TimerCreate callback takes two.
     */
    public static int Mtc_TimerSchedule(Object userData, SWIGTYPE_p_f_unsigned_long__void pFunc, int msec) {
        // Takes a native function pointer wrapper and a delay in milliseconds directly, so unlike
        // Mtc_TimerCreate no timer id is handed back to the caller.
        return MtcJNI.Mtc_TimerSchedule(userData, SWIGTYPE_p_f_unsigned_long__void.getCPtr(pFunc), msec);
    }

    public static int Mtc_TimerStart(int timerId, int msec) {
        return MtcJNI.Mtc_TimerStart(timerId, msec);
    }

    public static int Mtc_TimerStop(int timerId) {
        return MtcJNI.Mtc_TimerStop(timerId);
    }

    public static String Mtc_UriFormat(String uri, String uriDefaultHost, boolean allowNumber) {
        return MtcJNI.Mtc_UriFormat(uri, uriDefaultHost, allowNumber);
    }

    public static String Mtc_UriFormatInt(String uri) {
        return MtcJNI.Mtc_UriFormatInt(uri);
    }

    public static String Mtc_UriFormatNat(String uri) {
        return MtcJNI.Mtc_UriFormatNat(uri);
    }

    public static String Mtc_UriFormatTelUri(String uri) {
        return MtcJNI.Mtc_UriFormatTelUri(uri);
    }

    public static String Mtc_UriFormatX(String uri, boolean allowNumber) {
        return MtcJNI.Mtc_UriFormatX(uri, allowNumber);
    }

    public static String Mtc_UriGetHostPart(String uri) {
        return MtcJNI.Mtc_UriGetHostPart(uri);
    }

    /**
     * The type selects which name form the native side returns; its values are not defined in this
     * class.
     */
    public static String Mtc_UriGetName(String uri, int type) {
        return MtcJNI.Mtc_UriGetName(uri, type);
    }

    public static String Mtc_UriGetUserPart(String uri) {
        return MtcJNI.Mtc_UriGetUserPart(uri);
    }

    public static boolean Mtc_UriIsValid(String uri) {
        return MtcJNI.Mtc_UriIsValid(uri);
    }

    public static int Mtc_VcfExportByContactId(int contactId, String vcfPath) {
        return MtcJNI.Mtc_VcfExportByContactId(contactId, vcfPath);
    }

    public static int Mtc_VcfExportContacts(String vcfPath) {
        return MtcJNI.Mtc_VcfExportContacts(vcfPath);
    }

    public static int Mtc_VcfImportContacts(String vcfPath) {
        return MtcJNI.Mtc_VcfImportContacts(vcfPath);
    }

    public static int Mtc_VideoCalcRect(int videoSize, ST_MTC_RECT rcSrc, ST_MTC_RECT rcDst) {
        // Both rectangles are passed as pointer plus wrapper, like the time conversions; the
        // wrappers are kept reachable while native code reads from or writes into them.
        return MtcJNI.Mtc_VideoCalcRect(videoSize, ST_MTC_RECT.getCPtr(rcSrc), rcSrc, ST_MTC_RECT.getCPtr(rcDst), rcDst);
    }

    /**
     * Same as Mtc_VideoCalcRect with an extra area rectangle, each struct again passed as its
     * native pointer followed by the Java wrapper.
     */
    public static int Mtc_VideoCalcRectX(int videoSize, ST_MTC_RECT rcSrc, ST_MTC_RECT rcDst, ST_MTC_RECT rcArea) {
        return MtcJNI.Mtc_VideoCalcRectX(videoSize, ST_MTC_RECT.getCPtr(rcSrc), rcSrc, ST_MTC_RECT.getCPtr(rcDst), rcDst, ST_MTC_RECT.getCPtr(rcArea), rcArea);
    }

    /**
     * Takes a device index and returns a string, the counterpart of Mtc_VideoGetInputDevCnt for
     * enumerating inputs.
     */
    public static String Mtc_VideoEnumInputDev(int iDevId) {
        return MtcJNI.Mtc_VideoEnumInputDev(iDevId);
    }

    /**
     * Capability at the given index is written into the three holders; index ranges over
     * Mtc_VideoGetCamCapCnt.
     */
    public static int Mtc_VideoGetCamCap(int index, MtcNumber pWidth, MtcNumber height, MtcNumber fps) {
        return MtcJNI.Mtc_VideoGetCamCap(index, pWidth, height, fps);
    }

    public static int Mtc_VideoGetCamCapCnt() {
        return MtcJNI.Mtc_VideoGetCamCapCnt();
    }

    public static String Mtc_VideoGetInputDev() {
        return MtcJNI.Mtc_VideoGetInputDev();
    }

    public static int Mtc_VideoGetInputDevCnt() {
        return MtcJNI.Mtc_VideoGetInputDevCnt();
    }

    public static int Mtc_VideoRotateCamera(int degress) {
        return MtcJNI.Mtc_VideoRotateCamera(degress);
    }

    /**
     * The start and stop hooks share one function signature and the two frame hooks share another,
     * so parameter order is the only thing that tells them apart.
     */
    public static int Mtc_VideoSetCustomRender(SWIGTYPE_p_f_unsigned_int_unsigned_int__void pWillStart, SWIGTYPE_p_f_p_unsigned_char_int_unsigned_int__void pRenderFrame, SWIGTYPE_p_f_unsigned_int_unsigned_int__void pWillStop, SWIGTYPE_p_f_p_unsigned_char_int_unsigned_int__void pRenderFrame2) {
        // All four callback wrappers are unwrapped to raw native pointers in argument order;
        // swapping the will-start and will-stop pointers, or the two frame pointers, compiles fine
        // because they share types, but it silently changes which hook the native side invokes.
        return MtcJNI.Mtc_VideoSetCustomRender(SWIGTYPE_p_f_unsigned_int_unsigned_int__void.getCPtr(pWillStart), SWIGTYPE_p_f_p_unsigned_char_int_unsigned_int__void.getCPtr(pRenderFrame), SWIGTYPE_p_f_unsigned_int_unsigned_int__void.getCPtr(pWillStop), SWIGTYPE_p_f_p_unsigned_char_int_unsigned_int__void.getCPtr(pRenderFrame2));
    }

    /**
     * Takes a string, so the device may be given either as an id in text form or as a name, as the
     * parameter name suggests.
     */
    public static int Mtc_VideoSetInputDev(String iDevIdOrDevName) {
        return MtcJNI.Mtc_VideoSetInputDev(iDevIdOrDevName);
    }

}
