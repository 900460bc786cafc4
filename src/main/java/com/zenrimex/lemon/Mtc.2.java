package com.zenrimex.lemon;

/**
 * Static facade whose every method forwards its arguments unchanged to the same-named MtcJNI
 * method and returns that method's result as is. No checking, clamping or caching happens on the
 * Java side, so each range, null and failure rule is whatever the native side applies.
 * Implementing MtcConstants puts those constants in scope here and in any subclass without
 * qualification.
 */
public class Mtc implements MtcConstants {

    public static int Mtc_CallDbSetRpsiEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetRpsiEnable(enable);
    }

    public static int Mtc_CallDbSetRtcpEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetRtcpEnable(enable);
    }

    public static int Mtc_CallDbSetRtpBreakTime(int nTime) {
        return MtcJNI.Mtc_CallDbSetRtpBreakTime(nTime);
    }

    /**
     * The four ports go through in this exact order: media, video, BFCP, T38. Swapping two int
     * arguments still compiles, so the order has to be kept by hand at every call site.
     */
    public static int Mtc_CallDbSetRtpPort(int nMediaPort, int nVideoPort, int nBfcpPort, int nT38Port) {
        return MtcJNI.Mtc_CallDbSetRtpPort(nMediaPort, nVideoPort, nBfcpPort, nT38Port);
    }

    public static int Mtc_CallDbSetRxAgcEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetRxAgcEnable(enable);
    }

    /**
     * iAgc is a Java short, so callers must narrow wider values themselves. A cast such as (short)
     * 40000 silently wraps to -25536 before it reaches native code.
     */
    public static int Mtc_CallDbSetRxAgcMode(short iAgc) {
        return MtcJNI.Mtc_CallDbSetRxAgcMode(iAgc);
    }

    public static int Mtc_CallDbSetRxAgcTarget(short iAgc) {
        return MtcJNI.Mtc_CallDbSetRxAgcTarget(iAgc);
    }

    public static int Mtc_CallDbSetRxAnrEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetRxAnrEnable(enable);
    }

    /**
     * The parameter keeps the name iAgc although it is passed to the Anr mode setter. Only its
     * position in the call matters, so renaming it changes nothing at the native boundary.
     */
    public static int Mtc_CallDbSetRxAnrMode(short iAgc) {
        return MtcJNI.Mtc_CallDbSetRxAnrMode(iAgc);
    }

    /**
     * Arguments go through in the order refreshMode, sessExpires, minSE. Any consistency between
     * sessExpires and minSE is left to native code.
     */
    public static int Mtc_CallDbSetSessTmrInfo(int refreshMode, int sessExpires, int minSE) {
        return MtcJNI.Mtc_CallDbSetSessTmrInfo(refreshMode, sessExpires, minSE);
    }

    public static int Mtc_CallDbSetSmallNaluEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetSmallNaluEnable(enable);
    }

    public static int Mtc_CallDbSetSpkDftVol(int nVol) {
        return MtcJNI.Mtc_CallDbSetSpkDftVol(nVol);
    }

    public static int Mtc_CallDbSetSrtpAuthRtp(boolean enable) {
        return MtcJNI.Mtc_CallDbSetSrtpAuthRtp(enable);
    }

    public static int Mtc_CallDbSetSrtpCryptoType(int iType) {
        return MtcJNI.Mtc_CallDbSetSrtpCryptoType(iType);
    }

    public static int Mtc_CallDbSetSrtpEncryptRtcp(boolean enable) {
        return MtcJNI.Mtc_CallDbSetSrtpEncryptRtcp(enable);
    }

    public static int Mtc_CallDbSetSrtpEncryptRtp(boolean enable) {
        return MtcJNI.Mtc_CallDbSetSrtpEncryptRtp(enable);
    }

    public static int Mtc_CallDbSetSymNego(boolean enable) {
        return MtcJNI.Mtc_CallDbSetSymNego(enable);
    }

    public static int Mtc_CallDbSetTmmbrEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetTmmbrEnable(enable);
    }

    public static int Mtc_CallDbSetVCallUpgAttemptEarly(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVCallUpgAttemptEarly(enable);
    }

    public static int Mtc_CallDbSetVCallUpgFromCs(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVCallUpgFromCs(enable);
    }

    public static int Mtc_CallDbSetVCallUpgOnCapError(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVCallUpgOnCapError(enable);
    }

    public static int Mtc_CallDbSetVadEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVadEnable(enable);
    }

    /**
     * iVad is a short, so the value must fit -32768..32767 before the call. Larger ints wrap on a
     * cast rather than fail.
     */
    public static int Mtc_CallDbSetVadMode(short iVad) {
        return MtcJNI.Mtc_CallDbSetVadMode(iVad);
    }

    public static int Mtc_CallDbSetVideoArs(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoArs(enable);
    }

    /**
     * The four ints keep the order drop, drop_th, stable, stable_th. The Java compiler cannot
     * catch a swap between same-typed arguments.
     */
    public static int Mtc_CallDbSetVideoArsParm(int drop, int drop_th, int stable, int stable_th) {
        return MtcJNI.Mtc_CallDbSetVideoArsParm(drop, drop_th, stable, stable_th);
    }

    public static int Mtc_CallDbSetVideoArsParmX(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoArsParmX(enable);
    }

    /**
     * Upstream comes before downstream. Both are plain ints with no unit enforced here.
     */
    public static int Mtc_CallDbSetVideoBandwidth(int nUpBandwidth, int nDownBandwidth) {
        return MtcJNI.Mtc_CallDbSetVideoBandwidth(nUpBandwidth, nDownBandwidth);
    }

    public static int Mtc_CallDbSetVideoBem(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoBem(enable);
    }

    public static int Mtc_CallDbSetVideoBitrate(int nBitrate) {
        return MtcJNI.Mtc_CallDbSetVideoBitrate(nBitrate);
    }

    /**
     * iPri is a short, like the other priority and mode arguments here, so it is limited to
     * -32768..32767. pcCodec is handed to native code as given, and no null check is made before
     * the crossing.
     */
    public static int Mtc_CallDbSetVideoCodecByPriority(String pcCodec, short iPri) {
        return MtcJNI.Mtc_CallDbSetVideoCodecByPriority(pcCodec, iPri);
    }

    public static int Mtc_CallDbSetVideoCodecEnable(String pcCodec, boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoCodecEnable(pcCodec, enable);
    }

    public static int Mtc_CallDbSetVideoDevice(String pcDevice) {
        return MtcJNI.Mtc_CallDbSetVideoDevice(pcDevice);
    }

    public static int Mtc_CallDbSetVideoFramerate(int nFramerate) {
        return MtcJNI.Mtc_CallDbSetVideoFramerate(nFramerate);
    }

    public static int Mtc_CallDbSetVideoOrientId(int id) {
        return MtcJNI.Mtc_CallDbSetVideoOrientId(id);
    }

    public static int Mtc_CallDbSetVideoOrientRecv(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoOrientRecv(enable);
    }

    public static int Mtc_CallDbSetVideoOrientSend(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoOrientSend(enable);
    }

    public static int Mtc_CallDbSetVideoRedFec(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoRedFec(enable);
    }

    /**
     * Width comes before height. For example, 640 and 480 must be passed as (640, 480), not (480,
     * 640).
     */
    public static int Mtc_CallDbSetVideoResolution(int nWidth, int nHeight) {
        return MtcJNI.Mtc_CallDbSetVideoResolution(nWidth, nHeight);
    }

    /**
     * Unlike Mtc_CallDbSetVideoResolution, the resolution here is passed as a single String. The
     * string is forwarded without parsing or a null check.
     */
    public static int Mtc_CallDbSetVideoResolutionX(String res) {
        return MtcJNI.Mtc_CallDbSetVideoResolutionX(res);
    }

    public static int Mtc_CallDbSetVideoRtcpMuxEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoRtcpMuxEnable(enable);
    }

    public static boolean Mtc_CapDbGetCapDPEn() {
        return MtcJNI.Mtc_CapDbGetCapDPEn();
    }

    public static boolean Mtc_CapDbGetCapDefaultDisc() {
        return MtcJNI.Mtc_CapDbGetCapDefaultDisc();
    }

    public static boolean Mtc_CapDbGetCapDiscCommonStack() {
        return MtcJNI.Mtc_CapDbGetCapDiscCommonStack();
    }

    public static boolean Mtc_CapDbGetCapDiscViaPresEnable() {
        return MtcJNI.Mtc_CapDbGetCapDiscViaPresEnable();
    }

    public static boolean Mtc_CapDbGetCapFTEn() {
        return MtcJNI.Mtc_CapDbGetCapFTEn();
    }

    public static boolean Mtc_CapDbGetCapFTHTTPEn() {
        return MtcJNI.Mtc_CapDbGetCapFTHTTPEn();
    }

    public static boolean Mtc_CapDbGetCapFTStFwdEn() {
        return MtcJNI.Mtc_CapDbGetCapFTStFwdEn();
    }

    public static boolean Mtc_CapDbGetCapFTThumbEn() {
        return MtcJNI.Mtc_CapDbGetCapFTThumbEn();
    }

    public static boolean Mtc_CapDbGetCapGeoPullEn() {
        return MtcJNI.Mtc_CapDbGetCapGeoPullEn();
    }

    public static boolean Mtc_CapDbGetCapGeoPullFTEn() {
        return MtcJNI.Mtc_CapDbGetCapGeoPullFTEn();
    }

    public static boolean Mtc_CapDbGetCapGeoPushEn() {
        return MtcJNI.Mtc_CapDbGetCapGeoPushEn();
    }

    public static boolean Mtc_CapDbGetCapGpChatFStFwdEn() {
        return MtcJNI.Mtc_CapDbGetCapGpChatFStFwdEn();
    }

    public static boolean Mtc_CapDbGetCapIMEn() {
        return MtcJNI.Mtc_CapDbGetCapIMEn();
    }

    public static boolean Mtc_CapDbGetCapISEn() {
        return MtcJNI.Mtc_CapDbGetCapISEn();
    }

    public static int Mtc_CapDbGetCapInfoExpire() {
        return MtcJNI.Mtc_CapDbGetCapInfoExpire();
    }

    public static int Mtc_CapDbGetCapMsgCapValidity() {
        return MtcJNI.Mtc_CapDbGetCapMsgCapValidity();
    }

    public static int Mtc_CapDbGetCapPollingPeriod() {
        return MtcJNI.Mtc_CapDbGetCapPollingPeriod();
    }

    public static int Mtc_CapDbGetCapPollingRate() {
        return MtcJNI.Mtc_CapDbGetCapPollingRate();
    }

    public static int Mtc_CapDbGetCapPollingRatePeriod() {
        return MtcJNI.Mtc_CapDbGetCapPollingRatePeriod();
    }

    public static boolean Mtc_CapDbGetCapSPEn() {
        return MtcJNI.Mtc_CapDbGetCapSPEn();
    }

    public static boolean Mtc_CapDbGetCapStandMsgEn() {
        return MtcJNI.Mtc_CapDbGetCapStandMsgEn();
    }

    public static boolean Mtc_CapDbGetCapVSEn() {
        return MtcJNI.Mtc_CapDbGetCapVSEn();
    }

    public static boolean Mtc_CapDbGetCapVSOutVCEn() {
        return MtcJNI.Mtc_CapDbGetCapVSOutVCEn();
    }

    public static boolean Mtc_CapDbGetCapVideoCallEn() {
        return MtcJNI.Mtc_CapDbGetCapVideoCallEn();
    }

    public static boolean Mtc_CapDbGetCapVoicCallEn() {
        return MtcJNI.Mtc_CapDbGetCapVoicCallEn();
    }

    public static int Mtc_CapDbSetCapDPEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapDPEn(enable);
    }

    public static int Mtc_CapDbSetCapDefaultDisc(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapDefaultDisc(enable);
    }

    public static int Mtc_CapDbSetCapDiscCommonStack(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapDiscCommonStack(enable);
    }

    public static int Mtc_CapDbSetCapDiscViaPresEnable(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapDiscViaPresEnable(enable);
    }

    public static int Mtc_CapDbSetCapFTEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapFTEn(enable);
    }

    public static int Mtc_CapDbSetCapFTHTTPEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapFTHTTPEn(enable);
    }

    public static int Mtc_CapDbSetCapFTStFwdEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapFTStFwdEn(enable);
    }

    public static int Mtc_CapDbSetCapFTThumbEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapFTThumbEn(enable);
    }

    public static int Mtc_CapDbSetCapGeoPullEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapGeoPullEn(enable);
    }

    public static int Mtc_CapDbSetCapGeoPullFTEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapGeoPullFTEn(enable);
    }

    public static int Mtc_CapDbSetCapGeoPushEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapGeoPushEn(enable);
    }

    public static int Mtc_CapDbSetCapGpChatFStFwdEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapGpChatFStFwdEn(enable);
    }

    public static int Mtc_CapDbSetCapIMEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapIMEn(enable);
    }

    public static int Mtc_CapDbSetCapISEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapISEn(enable);
    }

    public static int Mtc_CapDbSetCapInfoExpire(int expire) {
        return MtcJNI.Mtc_CapDbSetCapInfoExpire(expire);
    }

    public static int Mtc_CapDbSetCapMsgCapValidity(int validity) {
        return MtcJNI.Mtc_CapDbSetCapMsgCapValidity(validity);
    }

    public static int Mtc_CapDbSetCapPollingPeriod(int period) {
        return MtcJNI.Mtc_CapDbSetCapPollingPeriod(period);
    }

    public static int Mtc_CapDbSetCapPollingRate(int iRate) {
        return MtcJNI.Mtc_CapDbSetCapPollingRate(iRate);
    }

    public static int Mtc_CapDbSetCapPollingRatePeriod(int iPeriod) {
        return MtcJNI.Mtc_CapDbSetCapPollingRatePeriod(iPeriod);
    }

    public static int Mtc_CapDbSetCapSPEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapSPEn(enable);
    }

    /**
     * The setter's name uses "Std" while the matching getter uses "Stand". Both names must stay as
     * they are because each maps to a separately named native method.
     */
    public static int Mtc_CapDbSetCapStdMsgEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapStdMsgEn(enable);
    }

    public static int Mtc_CapDbSetCapVSEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapVSEn(enable);
    }

    public static int Mtc_CapDbSetCapVSOutVCEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapVSOutVCEn(enable);
    }

    public static int Mtc_CapDbSetCapVideoCallEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapVideoCallEn(enable);
    }

    /**
     * "Voic" is spelled as in the native symbol. Correcting it in one place breaks the JNI link.
     */
    public static int Mtc_CapDbSetCapVoicCallEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapVoicCallEn(enable);
    }

    /**
     * pInfo is an untyped Object passed straight to native code, so its expected runtime type is
     * fixed only by the native side. The Java compiler cannot reject a wrong type here.
     */
    public static int Mtc_CapQryLst(int cap, Object pInfo, boolean bCache) {
        return MtcJNI.Mtc_CapQryLst(cap, pInfo, bCache);
    }

    /**
     * pcNum and pInfo are forwarded without a null or format check. bCache is passed through as
     * given.
     */
    public static int Mtc_CapQryOne(String pcNum, Object pInfo, boolean bCache) {
        return MtcJNI.Mtc_CapQryOne(pcNum, pInfo, bCache);
    }

    /**
     * This has the same argument shape as Mtc_CapQryOne but forwards to a different native entry
     * point.
     */
    public static int Mtc_CapQryOneImd(String pcNum, Object pInfo, boolean bCache) {
        return MtcJNI.Mtc_CapQryOneImd(pcNum, pInfo, bCache);
    }

    /**
     * Mtc_CapQryPause and Mtc_CapQryResume carry no state on the Java side. Any pairing between
     * them is kept only by native code.
     */
    public static int Mtc_CapQryPause() {
        return MtcJNI.Mtc_CapQryPause();
    }

    public static int Mtc_CapQryResume() {
        return MtcJNI.Mtc_CapQryResume();
    }

    public static int Mtc_CliCfgCloseLog() {
        return MtcJNI.Mtc_CliCfgCloseLog();
    }

    /**
     * iCap goes through as a raw int. Whether it is treated as a bit mask is up to native code.
     */
    public static int Mtc_CliCfgClrRegCap(int iCap) {
        return MtcJNI.Mtc_CliCfgClrRegCap(iCap);
    }

    public static int Mtc_CliCfgGetRegCap() {
        return MtcJNI.Mtc_CliCfgGetRegCap();
    }

    public static boolean Mtc_CliCfgGetSuptEncPwd() {
        return MtcJNI.Mtc_CliCfgGetSuptEncPwd();
    }

    public static boolean Mtc_CliCfgGetSuptNetDetect() {
        return MtcJNI.Mtc_CliCfgGetSuptNetDetect();
    }

    public static boolean Mtc_CliCfgGetUseDetLclIp() {
        return MtcJNI.Mtc_CliCfgGetUseDetLclIp();
    }

    public static int Mtc_CliCfgOpenLog() {
        return MtcJNI.Mtc_CliCfgOpenLog();
    }

    /**
     * context is typed as Object, so any reference compiles. Its required runtime type is decided
     * only by native code.
     */
    public static int Mtc_CliCfgSetContext(Object context) {
        return MtcJNI.Mtc_CliCfgSetContext(context);
    }

    public static int Mtc_CliCfgSetLicenseFileName(String pcFile) {
        return MtcJNI.Mtc_CliCfgSetLicenseFileName(pcFile);
    }

    public static int Mtc_CliCfgSetLogDir(String pcDir) {
        return MtcJNI.Mtc_CliCfgSetLogDir(pcDir);
    }

    /**
     * iCap goes through as a raw int without masking, like the argument to Mtc_CliCfgClrRegCap.
     */
    public static int Mtc_CliCfgSetRegCap(int iCap) {
        return MtcJNI.Mtc_CliCfgSetRegCap(iCap);
    }

    public static int Mtc_CliCfgSetSuptEncPwd(boolean enable) {
        return MtcJNI.Mtc_CliCfgSetSuptEncPwd(enable);
    }

    public static int Mtc_CliCfgSetSuptNetDetect(boolean enable) {
        return MtcJNI.Mtc_CliCfgSetSuptNetDetect(enable);
    }

    public static int Mtc_CliCfgSetUseDetLclIp(boolean enable) {
        return MtcJNI.Mtc_CliCfgSetUseDetLclIp(enable);
    }

    /**
     * This is the only void method shown, so any failure while closing is not reported back
     * through a return code.
     */
    public static void Mtc_CliClose() {
        MtcJNI.Mtc_CliClose();
    }

    /**
     * Returns the native status code unchanged. The caller has to inspect it, because no exception
     * is raised on failure.
     */
    public static int Mtc_CliDbApplyAll() {
        return MtcJNI.Mtc_CliDbApplyAll();
    }

    public static String Mtc_CliDbGetAccNetInfo() {
        return MtcJNI.Mtc_CliDbGetAccNetInfo();
    }

    public static int Mtc_CliDbGetAccNetType() {
        return MtcJNI.Mtc_CliDbGetAccNetType();
    }

    public static boolean Mtc_CliDbGetApplyChange() {
        return MtcJNI.Mtc_CliDbGetApplyChange();
    }

    public static String Mtc_CliDbGetAuthName() {
        return MtcJNI.Mtc_CliDbGetAuthName();
    }

    public static String Mtc_CliDbGetAuthNonce() {
        return MtcJNI.Mtc_CliDbGetAuthNonce();
    }

    /**
     * The String comes straight from native code and is not copied, masked or cleared here.
     * Callers decide how long it stays in memory.
     */
    public static String Mtc_CliDbGetAuthPass() {
        return MtcJNI.Mtc_CliDbGetAuthPass();
    }

    public static int Mtc_CliDbGetAuthType() {
        return MtcJNI.Mtc_CliDbGetAuthType();
    }

    public static int Mtc_CliDbGetDataBearerType() {
        return MtcJNI.Mtc_CliDbGetDataBearerType();
    }

    public static int Mtc_CliDbGetDnsLclPort() {
        return MtcJNI.Mtc_CliDbGetDnsLclPort();
    }

    /**
     * The address comes back as an int rather than a String. bBak only chooses which entry is
     * read: true for the backup, false for the primary.
     */
    public static int Mtc_CliDbGetDnsServIp(boolean bBak) {
        return MtcJNI.Mtc_CliDbGetDnsServIp(bBak);
    }

    /**
     * bBak selects the backup entry when true and the primary when false, as in
     * Mtc_CliDbGetDnsServIp.
     */
    public static int Mtc_CliDbGetDnsServPort(boolean bBak) {
        return MtcJNI.Mtc_CliDbGetDnsServPort(bBak);
    }

    public static boolean Mtc_CliDbGetDnsUseGoogle() {
        return MtcJNI.Mtc_CliDbGetDnsUseGoogle();
    }

    public static int Mtc_CliDbGetHeartbeatTmr() {
        return MtcJNI.Mtc_CliDbGetHeartbeatTmr();
    }

    public static int Mtc_CliDbGetIntUriFmt() {
        return MtcJNI.Mtc_CliDbGetIntUriFmt();
    }

    public static String Mtc_CliDbGetLocalIp() {
        return MtcJNI.Mtc_CliDbGetLocalIp();
    }

    /**
     * This variant returns an int, while Mtc_CliDbGetLocalIp returns a String. Both forward to
     * separate native calls.
     */
    public static int Mtc_CliDbGetLocalIpX() {
        return MtcJNI.Mtc_CliDbGetLocalIpX();
    }

    public static int Mtc_CliDbGetLogLevel() {
        return MtcJNI.Mtc_CliDbGetLogLevel();
    }

    public static boolean Mtc_CliDbGetLogOpen() {
        return MtcJNI.Mtc_CliDbGetLogOpen();
    }

    public static int Mtc_CliDbGetMaxRegExpire() {
        return MtcJNI.Mtc_CliDbGetMaxRegExpire();
    }

    public static String Mtc_CliDbGetMdmServerAddress() {
        return MtcJNI.Mtc_CliDbGetMdmServerAddress();
    }

    public static int Mtc_CliDbGetMdmServerPort() {
        return MtcJNI.Mtc_CliDbGetMdmServerPort();
    }

    public static int Mtc_CliDbGetNatTraversalMode() {
        return MtcJNI.Mtc_CliDbGetNatTraversalMode();
    }

    public static int Mtc_CliDbGetNatUriFmt() {
        return MtcJNI.Mtc_CliDbGetNatUriFmt();
    }

    public static String Mtc_CliDbGetNickName() {
        return MtcJNI.Mtc_CliDbGetNickName();
    }

    public static String Mtc_CliDbGetQValue() {
        return MtcJNI.Mtc_CliDbGetQValue();
    }

    public static String Mtc_CliDbGetRcseOnlyApn() {
        return MtcJNI.Mtc_CliDbGetRcseOnlyApn();
    }

    /**
     * The return value is a short, so callers comparing it with int constants get it widened
     * automatically.
     */
    public static short Mtc_CliDbGetRcseSwitchType() {
        return MtcJNI.Mtc_CliDbGetRcseSwitchType();
    }

    public static boolean Mtc_CliDbGetRefreshAs3gpp() {
        return MtcJNI.Mtc_CliDbGetRefreshAs3gpp();
    }

    public static int Mtc_CliDbGetRegExpire() {
        return MtcJNI.Mtc_CliDbGetRegExpire();
    }

    public static boolean Mtc_CliDbGetRegNoDigest() {
        return MtcJNI.Mtc_CliDbGetRegNoDigest();
    }

    public static int Mtc_CliDbGetRegRetryCount() {
        return MtcJNI.Mtc_CliDbGetRegRetryCount();
    }

    public static int Mtc_CliDbGetRegSrvType() {
        return MtcJNI.Mtc_CliDbGetRegSrvType();
    }

}
