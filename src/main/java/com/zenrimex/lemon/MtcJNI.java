/*
 * Declares the Java surface of a native client library as static native methods with no Java
 * bodies, so each call crosses JNI and the state it touches lives natively; the class itself has
 * no fields. Sessions, contacts, logs, groups, queries and timers are named by plain int ids, and
 * many settings come as Set and Get pairs. Results that a primitive return cannot carry come back
 * through MtcNumber, MtcString and MtcByteArray holders or the two struct types, whose storage the
 * long-based new_, delete_ and field methods at the end reach. Before the library holding these
 * symbols is loaded, any call throws UnsatisfiedLinkError.
 */
package com.zenrimex.lemon;

/**
 * No constructor is declared, so the implicit public one yields instances that carry nothing;
 * callers use MtcJNI.Name(...) directly. The final modifier on these statics only stops a subclass
 * from declaring a same-named static that hides one of them.
 */
public class MtcJNI {

    /**
     * The three log methods differ only in level and return void, so Java gets no sign of whether
     * a line was recorded. Java evaluates arguments before the call, so any string concatenation
     * that builds msg is paid for even when the native side drops the line.
     */
    public final static native void Mtc_AnyLogErrStr(String tag, String msg);

    public final static native void Mtc_AnyLogInfoStr(String tag, String msg);

    public final static native void Mtc_AnyLogDbgStr(String tag, String msg);

    /**
     * func is a long, wide enough for a 64-bit native value, and no Java object is accepted here,
     * unlike the Object callback that Mtc_TimerCreate and Mtc_TimerSchedule take; a lambda or
     * Runnable cannot be handed to this method.
     */
    public final static native int Mtc_PerformOnMainThread(long func, int param);

    /**
     * Close, Destroy and Stop return void, so a failure while shutting down is invisible to Java,
     * whereas Mtc_CliOpen, Mtc_CliInit and Mtc_CliStart return an int a caller can inspect.
     */
    public final static native void Mtc_CliClose();

    public final static native void Mtc_CliDestroy();

    public final static native int Mtc_CliOpen(String user);

    /**
     * profDir is a plain path String; nothing on the Java side checks that it exists or is
     * writable, so any such check happens natively.
     */
    public final static native int Mtc_CliInit(String profDir);

    public final static native int Mtc_CliStart();

    public final static native void Mtc_CliStop();

    /**
     * evnt is an unconstrained int: no enum guards it in Java, so any value compiles and reaches
     * native code unchanged.
     */
    public final static native int Mtc_CliDrive(int evnt);

    /**
     * Versions come back as Strings built by native code, except Mtc_GetMmpVersion, which returns
     * an int and needs converting before it can be shown beside the others.
     */
    public final static native String Mtc_GetVersion();

    public final static native String Mtc_GetLemonVersion();

    public final static native String Mtc_GetMelonVersion();

    public final static native String Mtc_GetMmeVersion();

    public final static native String Mtc_GetAvatarVersion();

    public final static native int Mtc_GetMmpVersion();

    /**
     * Local addresses are read by count and index in two separate native calls: take
     * Mtc_GetLclIpCnt first, then pass Mtc_GetLclIp an index within that count. This class keeps
     * no copy of the list, so re-read the count before enumerating rather than reusing an old one.
     */
    public final static native int Mtc_GetLclIpCnt();

    public final static native String Mtc_GetLclIp(int index);

    public final static native int Mtc_GetAccessNetType();

    /**
     * mode is a bare int and ip a String, both passed to native code without any Java-side
     * validation.
     */
    public final static native int Mtc_CliLogin(int mode, String ip);

    public final static native int Mtc_CliLogout();

    /**
     * cookie may be any Java object. JNI hands it to native code as a local reference that is
     * valid only until this call returns, so for the object to come back later through a callback
     * or a getter, native code has to hold a global reference to it.
     */
    public final static native int Mtc_CliInfo(Object cookie, String type, String body);

    /**
     * The registration state is an int code; this class defines no constants for its values, so
     * their meaning is set natively.
     */
    public final static native int Mtc_CliGetRegState();

    public final static native String Mtc_CliGetDevId();

    public final static native int Mtc_CliDetLclIp();

    public final static native int Mtc_CliRefresh();

    public final static native int Mtc_CliDownloadMmp();

    public final static native int Mtc_CmdRun(String cmd);

    /**
     * The id is a bare int, the same type every handle in this class uses, so passing an id of
     * another kind compiles silently.
     */
    public final static native int Mtc_CliEnterDgstPwd(int id, String password);

    /**
     * The four Strings res, ck, ik and auts share one type and are positional, so swapping two of
     * them compiles and only shows at run time.
     */
    public final static native int Mtc_CliEnterAkaRsp(int id, String res, String ck, String ik, String auts);

    public final static native int Mtc_CliCfgOpenLog();

    public final static native int Mtc_CliCfgCloseLog();

    public final static native int Mtc_CliCfgSetLogDir(String dir);

    /**
     * context is typed Object, so the compiler accepts anything, including null; the native side
     * alone decides what it needs.
     */
    public final static native int Mtc_CliCfgSetContext(Object context);

    public final static native int Mtc_CliCfgSetLicenseFileName(String fileName);

    public final static native int Mtc_CliCfgSetUseDetLclIp(boolean use);

    public final static native boolean Mtc_CliCfgGetUseDetLclIp();

    /**
     * Setting and clearing are separate calls taking an int cap; Mtc_CliCfgGetRegCap reads the
     * resulting value, which is how to confirm what a sequence of set and clear calls left behind.
     */
    public final static native int Mtc_CliCfgSetRegCap(int cap);

    public final static native int Mtc_CliCfgGetRegCap();

    public final static native int Mtc_CliCfgClrRegCap(int cap);

    public final static native int Mtc_CliCfgSetSuptEncPwd(boolean support);

    public final static native boolean Mtc_CliCfgGetSuptEncPwd();

    public final static native int Mtc_CliCfgSetSuptNetDetect(boolean support);

    public final static native boolean Mtc_CliCfgGetSuptNetDetect();

    /**
     * These Db-level log switches are separate calls from the Cfg-level Mtc_CliCfgOpenLog and
     * Mtc_CliCfgCloseLog above; nothing in this class links the two layers, so a caller that wants
     * them consistent sets each.
     */
    public final static native int Mtc_CliDbSetLogOpen(boolean open);

    public final static native boolean Mtc_CliDbGetLogOpen();

    public final static native int Mtc_CliDbSetLogLevel(int level);

    public final static native int Mtc_CliDbGetLogLevel();

    /**
     * Apply-change is a stored boolean with its own getter; Mtc_CliDbApplyAll further down is a
     * separate call that takes no arguments.
     */
    public final static native int Mtc_CliDbSetApplyChange(boolean apply);

    public final static native boolean Mtc_CliDbGetApplyChange();

    /**
     * The local IP is exposed twice, as a String through Mtc_CliDbGetLocalIp and as an int through
     * Mtc_CliDbGetLocalIpX, and only the String form has a setter here.
     */
    public final static native int Mtc_CliDbSetLocalIp(String ip);

    public final static native String Mtc_CliDbGetLocalIp();

    public final static native int Mtc_CliDbGetLocalIpX();

    /**
     * Ports travel as signed 32-bit ints, so Java accepts values outside the 0 to 65535 range of a
     * TCP or UDP port, such as 70000 or -1; any range check happens in native code.
     */
    public final static native int Mtc_CliDbSetSipLclUdpPort(int port);

    public final static native int Mtc_CliDbGetSipLclUdpPort();

    public final static native int Mtc_CliDbSetSipLclTcpPort(int port);

    public final static native int Mtc_CliDbGetSipLclTcpPort();

    public final static native int Mtc_CliDbSetSipLclTlsPort(int port);

    public final static native int Mtc_CliDbGetSipLclTlsPort();

    /**
     * Each server setting from here through the DNS port takes a leading boolean, and its getter
     * takes the same boolean, so the flag has to be supplied on reads as well as on writes.
     */
    public final static native int Mtc_CliDbSetSipServIp(boolean flag, String ip);

    public final static native String Mtc_CliDbGetSipServIp(boolean flag);

    public final static native int Mtc_CliDbSetSipServPort(boolean flag, int port);

    public final static native int Mtc_CliDbGetSipServPort(boolean flag);

    public final static native int Mtc_CliDbSetSipServRealm(boolean flag, String realm);

    public final static native String Mtc_CliDbGetSipServRealm(boolean flag);

    /**
     * tpt is a Java short, signed 16 bits: codes up to 32767 pass directly, while a larger value
     * such as 40000 can only be sent as (short) 40000, which is -25536.
     */
    public final static native int Mtc_CliDbSetSipServTpt(boolean flag, short tpt);

    public final static native short Mtc_CliDbGetSipServTpt(boolean flag);

    /**
     * The X forms add the short tpt to the boolean, so a port here is addressed by both values,
     * and Mtc_CliDbGetSipServPortX takes the same pair.
     */
    public final static native int Mtc_CliDbSetSipServPortX(boolean flag, short tpt, int port);

    public final static native int Mtc_CliDbGetSipServPortX(boolean flag, short tpt);

    /**
     * The DNS server IP travels as an int, while the SIP server IP above is a String, so the two
     * address forms are not interchangeable at the call site.
     */
    public final static native int Mtc_CliDbSetDnsServIp(boolean flag, int ip);

    public final static native int Mtc_CliDbGetDnsServIp(boolean flag);

    public final static native int Mtc_CliDbSetDnsServPort(boolean flag, int port);

    public final static native int Mtc_CliDbGetDnsServPort(boolean flag);

    public final static native int Mtc_CliDbSetDnsLclPort(int port);

    public final static native int Mtc_CliDbGetDnsLclPort();

    public final static native int Mtc_CliDbSetSipRegUdpPort(int port);

    public final static native int Mtc_CliDbGetSipRegUdpPort();

    public final static native int Mtc_CliDbSetSipRegTcpPort(int port);

    public final static native int Mtc_CliDbGetSipRegTcpPort();

    public final static native int Mtc_CliDbSetSipRegTlsPort(int port);

    public final static native int Mtc_CliDbGetSipRegTlsPort();

    public final static native int Mtc_CliDbSetSipRegIp(String ip);

    public final static native String Mtc_CliDbGetSipRegIp();

    public final static native int Mtc_CliDbSetSipRegTpt(short tpt);

    public final static native short Mtc_CliDbGetSipRegTpt();

    public final static native int Mtc_CliDbSetSipRegRealm(String realm);

    public final static native String Mtc_CliDbGetSipRegRealm();

    public final static native int Mtc_CliDbSetDnsUseGoogle(boolean use);

    public final static native boolean Mtc_CliDbGetDnsUseGoogle();

    public final static native int Mtc_CliDbSetUserName(String name);

    public final static native String Mtc_CliDbGetUserName();

    public final static native int Mtc_CliDbSetNickName(String name);

    public final static native String Mtc_CliDbGetNickName();

    public final static native int Mtc_CliDbSetAuthName(String name);

    public final static native String Mtc_CliDbGetAuthName();

    public final static native int Mtc_CliDbSetAuthPass(String pass);

    public final static native String Mtc_CliDbGetAuthPass();

    public final static native int Mtc_CliDbSetAuthType(int type);

    public final static native int Mtc_CliDbGetAuthType();

    public final static native int Mtc_CliDbSetAuthNonce(String nonce);

    public final static native String Mtc_CliDbGetAuthNonce();

    public final static native int Mtc_CliDbSetSubsRegEvnt(boolean subscribe);

    public final static native boolean Mtc_CliDbGetSubsRegEvnt();

    public final static native int Mtc_CliDbSetAccNetType(int type);

    public final static native int Mtc_CliDbGetAccNetType();

    public final static native int Mtc_CliDbSetAccNetInfo(String info);

    public final static native String Mtc_CliDbGetAccNetInfo();

    public final static native int Mtc_CliDbSetDataBearerType(int type);

    public final static native int Mtc_CliDbGetDataBearerType();

    /**
     * Timer and expiry values are plain ints with no unit in their types; Java neither scales nor
     * bounds them, so zero or a negative value reaches native code as written.
     */
    public final static native int Mtc_CliDbSetHeartbeatTmr(int value);

    public final static native int Mtc_CliDbGetHeartbeatTmr();

    public final static native int Mtc_CliDbSetMaxRegExpire(int expire);

    public final static native int Mtc_CliDbGetMaxRegExpire();

    public final static native int Mtc_CliDbSetRegExpire(int expire);

    public final static native int Mtc_CliDbGetRegExpire();

    public final static native int Mtc_CliDbSetRegNoDigest(boolean noDigest);

    public final static native boolean Mtc_CliDbGetRegNoDigest();

    public final static native int Mtc_CliDbSetNatTraversalMode(int mode);

    public final static native int Mtc_CliDbGetNatTraversalMode();

    public final static native int Mtc_CliDbSetUseTelUri(boolean use);

    public final static native boolean Mtc_CliDbGetUseTelUri();

    public final static native int Mtc_CliDbSetUserAgent(String userAgent);

    public final static native String Mtc_CliDbGetUserAgent();

    public final static native boolean Mtc_CliDbGetUseIpv4();

    public final static native int Mtc_CliDbGetIntUriFmt();

    public final static native int Mtc_CliDbGetNatUriFmt();

    public final static native int Mtc_CliDbSetTurnServerName(String name);

    public final static native String Mtc_CliDbGetTurnServerName();

    public final static native int Mtc_CliDbSetTurnServerPort(int port);

    public final static native int Mtc_CliDbGetTurnServerPort();

    public final static native int Mtc_CliDbSetStunServerName(String name);

    public final static native String Mtc_CliDbGetStunServerName();

    public final static native int Mtc_CliDbSetStunServerPort(int port);

    public final static native int Mtc_CliDbGetStunServerPort();

    public final static native boolean Mtc_CliDbGetSuptHeartbeat();

    public final static native boolean Mtc_CliDbGetRefreshAs3gpp();

    public final static native int Mtc_CliDbSetSuptHeartbeat(boolean support);

    public final static native int Mtc_CliDbSetRefreshAs3gpp(boolean enable);

    public final static native int Mtc_CliDbSetUuidValue(String value);

    public final static native String Mtc_CliDbGetUuidValue();

    public final static native String Mtc_CliDbGetQValue();

    public final static native int Mtc_CliDbSetRegSrvType(int type);

    public final static native int Mtc_CliDbGetRegSrvType();

    public final static native int Mtc_CliDbSetRegRetryCount(int count);

    public final static native int Mtc_CliDbGetRegRetryCount();

    /**
     * The switch type is a short on both setter and getter, so it round-trips at the same width;
     * values outside -32768 to 32767 cannot be expressed.
     */
    public final static native int Mtc_CliDbSetRcseSwitchType(short type);

    public final static native short Mtc_CliDbGetRcseSwitchType();

    public final static native int Mtc_CliDbSetRcseOnlyApn(String apn);

    public final static native String Mtc_CliDbGetRcseOnlyApn();

    /**
     * Client TLS settings split into method, verification type, certificate file, private key
     * file, key password and trust certificate, each with its own call. The server group that
     * follows mirrors it setter for setter with matching parameter types, so the two can be filled
     * by parallel code. File settings take path Strings that Java does not check.
     */
    public final static native int Mtc_CliDbSetTlsCliMethod(int method);

    public final static native int Mtc_CliDbGetTlsCliMethod();

    public final static native int Mtc_CliDbSetTlsCliVeryType(int type);

    public final static native int Mtc_CliDbGetTlsCliVeryType();

    public final static native int Mtc_CliDbSetTlsCliCertFile(String file);

    public final static native String Mtc_CliDbGetTlsCliCertFile();

    public final static native int Mtc_CliDbSetTlsCliPrvKeyFile(String file);

    public final static native String Mtc_CliDbGetTlsCliPrvKeyFile();

    public final static native int Mtc_CliDbSetTlsCliPrvKeyPass(String pass);

    public final static native String Mtc_CliDbGetTlsCliPrvKeyPass();

    public final static native int Mtc_CliDbSetTlsCliTrustCertFile(String file);

    public final static native String Mtc_CliDbGetTlsCliTrustCertFile();

    public final static native int Mtc_CliDbSetTlsServMethod(int method);

    public final static native int Mtc_CliDbGetTlsServMethod();

    public final static native int Mtc_CliDbSetTlsServVeryType(int type);

    public final static native int Mtc_CliDbGetTlsServVeryType();

    public final static native int Mtc_CliDbSetTlsServCertFile(String file);

    public final static native String Mtc_CliDbGetTlsServCertFile();

    public final static native int Mtc_CliDbSetTlsServPrvKeyFile(String file);

    public final static native String Mtc_CliDbGetTlsServPrvKeyFile();

    public final static native int Mtc_CliDbSetTlsServPrvKeyPass(String pass);

    public final static native String Mtc_CliDbGetTlsServPrvKeyPass();

    public final static native int Mtc_CliDbSetTlsServTrustCertFile(String file);

    public final static native String Mtc_CliDbGetTlsServTrustCertFile();

    /**
     * Takes no arguments and returns int; it sits beside Mtc_CliDbSetApplyChange, and this class
     * imposes no order between them.
     */
    public final static native int Mtc_CliDbApplyAll();

    public final static native int Mtc_CliDbSetUserReg(boolean reg);

    public final static native boolean Mtc_CliDbGetUserReg();

    public final static native int Mtc_CliDbSetMdmServerAddress(String address);

    public final static native String Mtc_CliDbGetMdmServerAddress();

    public final static native int Mtc_CliDbSetMdmServerPort(int port);

    public final static native int Mtc_CliDbGetMdmServerPort();

    public final static native int Mtc_CliDbSetUxMessagingUX(boolean enable);

    public final static native boolean Mtc_CliDbGetUxMessagingUX();

    /**
     * Mtc_CapQryOne and Mtc_CapQryOneImd share one signature, so swapping one for the other
     * compiles without warning; cookie follows the JNI local-reference rule described at
     * Mtc_CliInfo.
     */
    public final static native int Mtc_CapQryOne(String uri, Object cookie, boolean flag);

    public final static native int Mtc_CapQryOneImd(String uri, Object cookie, boolean flag);

    /**
     * The list form takes an int lstId in place of a uri and otherwise matches the single-target
     * forms.
     */
    public final static native int Mtc_CapQryLst(int lstId, Object cookie, boolean flag);

    public final static native int Mtc_CapQryPause();

    public final static native int Mtc_CapQryResume();

    /**
     * The capability timing values are plain ints; any unit or range is fixed natively, not by
     * these signatures.
     */
    public final static native int Mtc_CapDbSetCapMsgCapValidity(int value);

    public final static native int Mtc_CapDbGetCapMsgCapValidity();

    public final static native int Mtc_CapDbSetCapInfoExpire(int value);

    public final static native int Mtc_CapDbGetCapInfoExpire();

    public final static native int Mtc_CapDbSetCapPollingRate(int value);

    public final static native int Mtc_CapDbGetCapPollingRate();

    public final static native int Mtc_CapDbSetCapPollingPeriod(int value);

    public final static native int Mtc_CapDbGetCapPollingPeriod();

    public final static native int Mtc_CapDbSetCapPollingRatePeriod(int value);

    public final static native int Mtc_CapDbGetCapPollingRatePeriod();

    /**
     * From here to the end of the capability block the switches are boolean Set and Get pairs: the
     * setter returns int, and the getter returns the boolean alone with no int result beside it.
     */
    public final static native int Mtc_CapDbSetCapDiscViaPresEnable(boolean enable);

    public final static native boolean Mtc_CapDbGetCapDiscViaPresEnable();

    public final static native int Mtc_CapDbSetCapDefaultDisc(boolean enable);

    public final static native boolean Mtc_CapDbGetCapDefaultDisc();

    public final static native int Mtc_CapDbSetCapDiscCommonStack(boolean enable);

    public final static native boolean Mtc_CapDbGetCapDiscCommonStack();

    public final static native int Mtc_CapDbSetCapSPEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapSPEn();

    public final static native int Mtc_CapDbSetCapVoicCallEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapVoicCallEn();

    public final static native int Mtc_CapDbSetCapStdMsgEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapStandMsgEn();

    public final static native int Mtc_CapDbSetCapIMEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapIMEn();

    public final static native int Mtc_CapDbSetCapFTEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapFTEn();

    public final static native int Mtc_CapDbSetCapFTThumbEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapFTThumbEn();

    public final static native int Mtc_CapDbSetCapFTStFwdEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapFTStFwdEn();

    public final static native int Mtc_CapDbSetCapFTHTTPEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapFTHTTPEn();

    public final static native int Mtc_CapDbSetCapISEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapISEn();

    public final static native int Mtc_CapDbSetCapGpChatFStFwdEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapGpChatFStFwdEn();

    public final static native int Mtc_CapDbSetCapGeoPushEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapGeoPushEn();

    public final static native int Mtc_CapDbSetCapGeoPullEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapGeoPullEn();

    public final static native int Mtc_CapDbSetCapGeoPullFTEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapGeoPullFTEn();

    public final static native int Mtc_CapDbSetCapVSEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapVSEn();

    public final static native int Mtc_CapDbSetCapVSOutVCEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapVSOutVCEn();

    public final static native int Mtc_CapDbSetCapVideoCallEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapVideoCallEn();

    public final static native int Mtc_CapDbSetCapDPEn(boolean enable);

    public final static native boolean Mtc_CapDbGetCapDPEn();

    /**
     * Mtc_AcvCommit returns void and takes four positional Strings after the type; Mtc_AcvCommitX
     * swaps the first for an MtcString holder, and Mtc_AcvCommitJ takes any Object plus the type
     * and returns int, the only one of the three that returns a value.
     */
    public final static native void Mtc_AcvCommit(String type, String data1, String data2, String data3, String data4);

    public final static native void Mtc_AcvCommitX(String type, MtcString data1, String data2, String data3, String data4);

    public final static native int Mtc_AcvCommitJ(Object obj, String type);

    public final static native int Mtc_CallCfgSetUseDftLog(boolean use);

    public final static native boolean Mtc_CallCfgGetUseDftLog();

    public final static native int Mtc_CallDbSetSpkDftVol(int vol);

    public final static native int Mtc_CallDbGetSpkDftVol();

    public final static native int Mtc_CallDbSetKeyPeriod(int period);

    public final static native int Mtc_CallDbGetKeyPeriod();

    /**
     * Codecs are switched by name String; since this class holds no list of names, an unknown name
     * is not caught in Java. The supported names can be enumerated through the count and index
     * getters below.
     */
    public final static native int Mtc_CallDbSetVideoCodecEnable(String codec, boolean enable);

    public final static native int Mtc_CallDbSetAudioCodecEnable(String codec, boolean enable);

    /**
     * Priority is a short in both the setters and the ByPriority getters, so a codec's position is
     * set by name and read back by position.
     */
    public final static native int Mtc_CallDbSetAudioCodecByPriority(String codec, short priority);

    public final static native int Mtc_CallDbSetVideoCodecByPriority(String codec, short priority);

    /**
     * Supported codecs are enumerated in two native calls: read the count, then ask for each index
     * within it.
     */
    public final static native String Mtc_CallDbGetSuptVideoCodec(int index);

    public final static native int Mtc_CallDbGetSuptVideoCodecCount();

    public final static native String Mtc_CallDbGetSuptAudioCodec(int index);

    public final static native int Mtc_CallDbGetSuptAudioCodecCount();

    public final static native String Mtc_CallDbGetVideoCodecByPriority(short priority);

    public final static native int Mtc_CallDbGetVideoCodecCount();

    public final static native String Mtc_CallDbGetAudioCodecByPriority(short priority);

    public final static native int Mtc_CallDbGetAudioCodecCount();

    public final static native int Mtc_CallDbSetBeIpCallBreakOut(boolean enable);

    public final static native boolean Mtc_CallDbGetBeIpCallBreakOut();

    public final static native int Mtc_CallDbSetBeIpCallBreakOutCs(boolean enable);

    public final static native boolean Mtc_CallDbGetBeIpCallBreakOutCs();

    public final static native int Mtc_CallDbSetBeIpVoiceCallAuth(int auth);

    public final static native int Mtc_CallDbGetBeIpVoiceCallAuth();

    public final static native int Mtc_CallDbSetBeIpVideoCallAuth(int auth);

    public final static native int Mtc_CallDbGetBeIpVideoCallAuth();

    public final static native int Mtc_CallDbSetVideoBitrate(int bitrate);

    public final static native int Mtc_CallDbGetVideoBitrate();

    public final static native int Mtc_CallDbSetVideoFramerate(int framerate);

    public final static native int Mtc_CallDbGetVideoFramerate();

    /**
     * Resolution has two setter shapes, two ints here and a single String through
     * Mtc_CallDbSetVideoResolutionX, and the getters differ the same way: one fills two holders
     * and one returns a String.
     */
    public final static native int Mtc_CallDbSetVideoResolution(int width, int height);

    /**
     * Java passes primitives by value, so width and height come back in MtcNumber holders the
     * caller creates before the call; afterwards each result is read from its holder, whose value
     * accessor ends in MtcNumber_value_get. The int returned is separate from the two results.
     */
    public final static native int Mtc_CallDbGetVideoResolution(MtcNumber width, MtcNumber height);

    public final static native int Mtc_CallDbSetVideoResolutionX(String resolution);

    public final static native String Mtc_CallDbGetVideoResolutionX();

    public final static native int Mtc_CallDbSetVideoBandwidth(int value1, int value2);

    public final static native int Mtc_CallDbGetVideoBandwidth(MtcNumber value1, MtcNumber value2);

    /**
     * Four booleans go in, but the getter fills four MtcNumber holders, whose value is an int, so
     * callers read ints back and map them to booleans themselves.
     */
    public final static native int Mtc_CallDbSetAudioQos(boolean value1, boolean value2, boolean value3, boolean value4);

    public final static native int Mtc_CallDbGetAudioQos(MtcNumber value1, MtcNumber value2, MtcNumber value3, MtcNumber value4);

    /**
     * ARS mode is a short in both directions; the video ARS switch beside it is a separate
     * boolean, so the two are set independently.
     */
    public final static native int Mtc_CallDbSetArsMode(short mode);

    public final static native short Mtc_CallDbGetArsMode();

    public final static native int Mtc_CallDbSetVideoArs(boolean enable);

    public final static native boolean Mtc_CallDbGetVideoArs();

    public final static native int Mtc_CallDbSetCpuLoadTarget(int target);

    public final static native int Mtc_CallDbGetCpuLoadTarget();

    public final static native int Mtc_CallDbSetNackEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetNackEnable();

    public final static native int Mtc_CallDbSetTmmbrEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetTmmbrEnable();

    public final static native int Mtc_CallDbSetRpsiEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetRpsiEnable();

    public final static native int Mtc_CallDbSetVideoBem(boolean enable);

    public final static native boolean Mtc_CallDbGetVideoBem();

    /**
     * Video ARS parameters are set as four positional ints, with Mtc_CallDbSetVideoArsParmX taking
     * a single boolean instead; the getter's holders are named value1 to value4 like the setter's
     * arguments.
     */
    public final static native int Mtc_CallDbSetVideoArsParm(int value1, int value2, int value3, int value4);

    public final static native int Mtc_CallDbSetVideoArsParmX(boolean enable);

    public final static native int Mtc_CallDbGetVideoArsParm(MtcNumber value1, MtcNumber value2, MtcNumber value3, MtcNumber value4);

    /**
     * Each audio processing stage here, transmit and receive, has a short mode and a boolean
     * enable set and read by separate calls, so a mode can change without touching the enable flag
     * and the reverse.
     */
    public final static native int Mtc_CallDbSetAecMode(short mode);

    public final static native short Mtc_CallDbGetAecMode();

    public final static native int Mtc_CallDbSetAecEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetAecEnable();

    public final static native int Mtc_CallDbSetAgcMode(short mode);

    public final static native short Mtc_CallDbGetAgcMode();

    public final static native int Mtc_CallDbSetAgcEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetAgcEnable();

    public final static native int Mtc_CallDbSetAgcTarget(short target);

    public final static native short Mtc_CallDbGetAgcTarget();

    public final static native int Mtc_CallDbSetAnrMode(short mode);

    public final static native short Mtc_CallDbGetAnrMode();

    public final static native int Mtc_CallDbSetAnrEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetAnrEnable();

    public final static native int Mtc_CallDbSetVadMode(short mode);

    public final static native short Mtc_CallDbGetVadMode();

    public final static native int Mtc_CallDbSetVadEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetVadEnable();

    public final static native int Mtc_CallDbSetRxAgcMode(short mode);

    public final static native short Mtc_CallDbGetRxAgcMode();

    public final static native int Mtc_CallDbSetRxAgcEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetRxAgcEnable();

    public final static native int Mtc_CallDbSetRxAgcTarget(short target);

    public final static native short Mtc_CallDbGetRxAgcTarget();

    public final static native int Mtc_CallDbSetRxAnrMode(short mode);

    public final static native short Mtc_CallDbGetRxAnrMode();

    public final static native int Mtc_CallDbSetRxAnrEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetRxAnrEnable();

    public final static native boolean Mtc_CallDbGetFir();

    public final static native int Mtc_CallDbSetFir(boolean enable);

    public final static native boolean Mtc_CallDbGetFirByInfo();

    public final static native int Mtc_CallDbSetFirByInfo(boolean enable);

    public final static native boolean Mtc_CallDbGetSmallNaluEnable();

    public final static native int Mtc_CallDbSetSmallNaluEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetCpuLoadControl();

    public final static native int Mtc_CallDbSetCpuLoadControl(boolean enable);

    public final static native boolean Mtc_CallDbGetFramerateControl();

    public final static native int Mtc_CallDbSetFramerateControl(boolean enable);

    public final static native boolean Mtc_CallDbGetResolutionControl();

    public final static native int Mtc_CallDbSetResolutionControl(boolean enable);

    public final static native boolean Mtc_CallDbGetMdmEnable();

    public final static native int Mtc_CallDbSetMdmEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetRtcpEnable();

    public final static native int Mtc_CallDbSetRtcpEnable(boolean enable);

    public final static native int Mtc_CallDbSetVideoDevice(String device);

    public final static native String Mtc_CallDbGetVideoDevice();

    public final static native boolean Mtc_CallDbGetVideoOrientSend();

    public final static native int Mtc_CallDbSetVideoOrientSend(boolean enable);

    public final static native boolean Mtc_CallDbGetVideoOrientRecv();

    public final static native int Mtc_CallDbSetVideoOrientRecv(boolean enable);

    public final static native int Mtc_CallDbGetVideoOrientId();

    public final static native int Mtc_CallDbSetVideoOrientId(int id);

    /**
     * The setter takes input and output names as Strings, while the getter fills two MtcString
     * holders, so reading them back needs holders created before the call.
     */
    public final static native int Mtc_CallDbSetAudioDevice(String input, String output);

    public final static native int Mtc_CallDbGetAudioDevice(MtcString input, MtcString output);

    public final static native boolean Mtc_CallDbGetVideoRedFec();

    public final static native int Mtc_CallDbSetVideoRedFec(boolean enable);

    public final static native boolean Mtc_CallDbGetAudioRed();

    public final static native int Mtc_CallDbSetAudioRed(boolean enable);

    public final static native boolean Mtc_CallDbGetDoNotDisturb();

    public final static native int Mtc_CallDbSetDoNotDisturb(boolean enable);

    /**
     * The forwarding getters return a boolean while the URI, and for Cfna also the timeout, come
     * back through holders; the setters take the boolean, URI and timeout as plain arguments in
     * that order.
     */
    public final static native boolean Mtc_CallDbGetCfuInfo(MtcString uri);

    public final static native int Mtc_CallDbSetCfuInfo(boolean enable, String uri);

    public final static native boolean Mtc_CallDbGetCfbInfo(MtcString uri);

    public final static native int Mtc_CallDbSetCfbInfo(boolean enable, String uri);

    public final static native boolean Mtc_CallDbGetCfnaInfo(MtcString uri, MtcNumber timeout);

    public final static native int Mtc_CallDbSetCfnaInfo(boolean enable, String uri, int timeout);

    public final static native boolean Mtc_CallDbGetDtmfWatch();

    public final static native int Mtc_CallDbSetDtmfWatch(boolean enable);

    public final static native int Mtc_CallDbGetDtmfType();

    public final static native int Mtc_CallDbSetDtmfType(int type);

    public final static native int Mtc_CallDbGetDtmfPayload();

    public final static native int Mtc_CallDbSetDtmfPayload(int payload);

    public final static native int Mtc_CallDbGetPtime();

    public final static native int Mtc_CallDbSetPtime(int ptime);

    /**
     * Four RTP ports travel positionally as port1 to port4 in both the setter and the getter's
     * holders; as ints they get no range check against 65535 in Java.
     */
    public final static native int Mtc_CallDbGetRtpPort(MtcNumber port1, MtcNumber port2, MtcNumber port3, MtcNumber port4);

    public final static native int Mtc_CallDbSetRtpPort(int port1, int port2, int port3, int port4);

    public final static native int Mtc_CallDbGetRtpBreakTime();

    public final static native int Mtc_CallDbSetRtpBreakTime(int time);

    public final static native boolean Mtc_CallDbGetCwc();

    public final static native int Mtc_CallDbSetCwc(boolean enable);

    public final static native boolean Mtc_CallDbGetAutoAcptCall();

    public final static native int Mtc_CallDbSetAutoAcptCall(boolean enable);

    public final static native boolean Mtc_CallDbGetVCallUpgFromCs();

    public final static native int Mtc_CallDbSetVCallUpgFromCs(boolean enable);

    public final static native boolean Mtc_CallDbGetVCallUpgOnCapError();

    public final static native int Mtc_CallDbSetVCallUpgOnCapError(boolean enable);

    public final static native boolean Mtc_CallDbGetVCallUpgAttemptEarly();

    public final static native int Mtc_CallDbSetVCallUpgAttemptEarly(boolean enable);

    public final static native boolean Mtc_CallDbGetAudioRtcpMuxEnable();

    public final static native int Mtc_CallDbSetAudioRtcpMuxEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetVideoRtcpMuxEnable();

    public final static native int Mtc_CallDbSetVideoRtcpMuxEnable(boolean enable);

    public final static native boolean Mtc_CallDbGetSymNego();

    public final static native int Mtc_CallDbSetSymNego(boolean enable);

    /**
     * Three session-timer values travel positionally, as plain ints into the setter and through
     * three holders out of the getter.
     */
    public final static native int Mtc_CallDbGetSessTmrInfo(MtcNumber value1, MtcNumber value2, MtcNumber value3);

    public final static native int Mtc_CallDbSetSessTmrInfo(int value1, int value2, int value3);

    public final static native int Mtc_CallDbGetSrtpCryptoType();

    public final static native int Mtc_CallDbSetSrtpCryptoType(int type);

    public final static native boolean Mtc_CallDbGetSrtpAuthRtp();

    public final static native int Mtc_CallDbSetSrtpAuthRtp(boolean enable);

    public final static native boolean Mtc_CallDbGetSrtpEncryptRtp();

    public final static native int Mtc_CallDbSetSrtpEncryptRtp(boolean enable);

    public final static native boolean Mtc_CallDbGetSrtpEncryptRtcp();

    public final static native int Mtc_CallDbSetSrtpEncryptRtcp(boolean enable);

    /**
     * Privacy options are keyed by a short option code, and the getter takes the same code, so
     * each option is its own switch.
     */
    public final static native int Mtc_CallDbSetPrivacyOpt(short option, boolean enable);

    public final static native boolean Mtc_CallDbGetPrivacyOpt(short option);

    public final static native int Mtc_ContactsLoad();

    public final static native int Mtc_ContactsSyncStart();

    public final static native int Mtc_ContactsSyncStop();

    /**
     * Mtc_ContactsAddContact takes no arguments and returns an int; the update and removal calls
     * take a contactId, the bare int type used throughout the Contact methods.
     */
    public final static native int Mtc_ContactsAddContact();

    public final static native int Mtc_ContactsUpdContact(int contactId);

    public final static native int Mtc_ContactsRmvContact(int contactId);

    /**
     * Contact queries are addressed by an int qryId: Mtc_ContactsQryCreate returns an int, and the
     * section, state, cookie and list methods take qryId. Mtc_ContactsQryDelete returns void, so
     * its outcome cannot be checked from Java. Contact query ids and the log query ids of
     * Mtc_LogsQryCreate are both bare ints, so one can be passed where the other is meant without
     * a compile error.
     */
    public final static native int Mtc_ContactsQryCreate(int type);

    public final static native void Mtc_ContactsQryDelete(int qryId);

    public final static native Object Mtc_ContactsQryGetCookie(int qryId);

    public final static native int Mtc_ContactsQrySetCookie(int qryId, Object cookie);

    /**
     * Results are organised in sections: take the section count, then for a section its name and
     * size, then ids by section and index, so reading one id takes several native calls.
     */
    public final static native int Mtc_ContactsQryGetSectSize(int qryId);

    public final static native String Mtc_ContactsQrySectGetName(int qryId, int sect);

    public final static native int Mtc_ContactsQrySectGetSize(int qryId, int sect);

    public final static native int Mtc_ContactsQrySectGetId(int qryId, int sect, int index);

    public final static native int Mtc_ContactsQrySetState(int qryId, int state);

    public final static native int Mtc_ContactsQryGetState(int qryId);

    /**
     * These list methods choose which contacts the query collects; they share the qryId parameter,
     * the name, phone and key forms add a String, and the ref-id form adds an int.
     */
    public final static native int Mtc_ContactsQryContactLst(int qryId);

    public final static native int Mtc_ContactsQryContactLstByNonRcs(int qryId);

    public final static native int Mtc_ContactsQryContactLstByRcs(int qryId);

    public final static native int Mtc_ContactsQryContactLstByTimesContacted(int qryId);

    public final static native int Mtc_ContactsQryContactLstByRcsAndTimesContactedIsNull(int qryId);

    public final static native int Mtc_ContactsQryContactLstByAlphabet(int qryId);

    public final static native int Mtc_ContactsQryContactLstByRcsAndAlphabet(int qryId);

    public final static native int Mtc_ContactsQryContactLstByName(int qryId, String name);

    public final static native int Mtc_ContactsQryContactLstByPhone(int qryId, String phone);

    public final static native int Mtc_ContactsQryContactLstByKey(int qryId, String key);

    public final static native int Mtc_ContactsQryContactLstByRcsAndName(int qryId, String name);

    public final static native int Mtc_ContactsQryContactLstByRcsAndKey(int qryId, String key);

    public final static native int Mtc_ContactsQryContactLstByRefIdAsc(int qryId);

    public final static native int Mtc_ContactsQryContactLstByRefId(int qryId, int refId);

    /**
     * Contact ref ids, contact counts, times and birthdays are plain ints, read and written one
     * field per native call.
     */
    public final static native int Mtc_ContactGetRefId(int contactId);

    public final static native int Mtc_ContactSetRefId(int contactId, int refId);

    public final static native int Mtc_ContactGetTimesContacted(int contactId);

    public final static native int Mtc_ContactSetTimesContacted(int contactId, int times);

    public final static native int Mtc_ContactGetLasttimeContacted(int contactId);

    public final static native int Mtc_ContactSetLasttimeContacted(int contactId, int time);

    public final static native int Mtc_ContactGetBirthday(int contactId);

    public final static native int Mtc_ContactSetBirthday(int contactId, int birthday);

    public final static native boolean Mtc_ContactGetBlackLst(int contactId);

    public final static native int Mtc_ContactSetBlackLst(int contactId, boolean black);

    public final static native boolean Mtc_ContactGetStarred(int contactId);

    public final static native int Mtc_ContactSetStarred(int contactId, boolean starred);

    public final static native boolean Mtc_ContactGetRcsUser(int contactId);

    public final static native int Mtc_ContactGetCapType(int contactId);

    public final static native boolean Mtc_ContactGetOnline(int contactId);

    public final static native Object Mtc_ContactGetCookie(int contactId);

    public final static native int Mtc_ContactSetCookie(int contactId, Object cookie);

    /**
     * Mtc_ContactApply and Mtc_ContactRevoke take one contactId, while Mtc_ContactsApply and
     * Mtc_ContactsRevoke further down take none, so the single-contact and whole-store forms are
     * separate calls.
     */
    public final static native int Mtc_ContactApply(int contactId);

    public final static native int Mtc_ContactRevoke(int contactId);

    /**
     * Single-valued fields are read and written as Strings keyed by an int field code; this class
     * defines no constants for those codes.
     */
    public final static native String Mtc_ContactGetValue(int contactId, int field);

    public final static native int Mtc_ContactSetValue(int contactId, int field, String value);

    /**
     * Multi-valued fields add a level: Mtc_ContactMultiValAddVal returns an int, values are
     * counted with GetValSize and reached by index with GetValId, and the typed getters and
     * setters take that valId plus an int subField. A field access therefore passes contactId,
     * field, valId and subField in that order, all ints, so a transposed pair compiles.
     */
    public final static native int Mtc_ContactMultiValAddVal(int contactId, int field);

    public final static native int Mtc_ContactMultiValGetValSize(int contactId, int field);

    public final static native int Mtc_ContactMultiValGetValId(int contactId, int field, int index);

    public final static native int Mtc_ContactMultiValGetValInt(int contactId, int field, int valId, int subField);

    public final static native String Mtc_ContactMultiValGetValStr(int contactId, int field, int valId, int subField);

    public final static native boolean Mtc_ContactMultiValGetValBool(int contactId, int field, int valId, int subField);

    public final static native int Mtc_ContactMultiValSetValInt(int contactId, int field, int valId, int subField, int value);

    public final static native int Mtc_ContactMultiValSetValStr(int contactId, int field, int valId, int subField, String value);

    public final static native int Mtc_ContactMultiValRmvVal(int contactId, int field, int valId);

    public final static native int Mtc_ContactsApply();

    public final static native int Mtc_ContactsRevoke();

    /**
     * The contact database is passed as a long, wide enough for a 64-bit native value; Java cannot
     * check what it refers to.
     */
    public final static native int Mtc_ContactCfgSetContactSqlDb(long db);

    public final static native long Mtc_ContactCfgGetContactSqlDb();

    public final static native int Mtc_ContactCfgSetMaxSize(int size);

    public final static native int Mtc_ContactCfgGetMaxSize();

    public final static native int Mtc_ContactCfgSetOnetimeLoadSize(int size);

    public final static native int Mtc_ContactCfgGetOnetimeLoadSize();

    public final static native int Mtc_ContactCfgSetOnetimeSyncSize(int size);

    public final static native int Mtc_ContactCfgGetOnetimeSyncSize();

    public final static native int Mtc_ContactCfgSetCapQryRepeat(boolean repeat);

    public final static native boolean Mtc_ContactCfgGetCapQryRepeat();

    /**
     * Discovery and capability query calls take a boolean flag whose meaning is fixed natively;
     * the Once variants share the exact signatures of their counterparts, so the compiler cannot
     * tell them apart.
     */
    public final static native int Mtc_ContactsDiscoverAll(boolean flag);

    public final static native int Mtc_ContactsDiscoverLst(int lstId);

    public final static native int Mtc_ContactDoCapQry(int contactId, boolean flag);

    public final static native int Mtc_ContactDoCapQryOnce(int contactId, boolean flag);

    public final static native int Mtc_ContactsDoCapQry(boolean flag);

    public final static native int Mtc_ContactsDoCapQryOnce(boolean flag);

    /**
     * Import and export take a file path String and return int; Java does not open or check the
     * path, and the per-contact export forms add a contactId first.
     */
    public final static native int Mtc_CsvImportContacts(String path);

    public final static native int Mtc_CsvExportContacts(String path);

    public final static native int Mtc_CsvExportByContactId(int contactId, String path);

    public final static native int Mtc_ContactFindByPhone(String phone);

    public final static native int Mtc_VcfImportContacts(String path);

    public final static native int Mtc_VcfExportContacts(String path);

    public final static native int Mtc_VcfExportByContactId(int contactId, String path);

    public final static native int Mtc_CpApply();

    public final static native int Mtc_CpAct(int id, int action);

    public final static native int Mtc_CpAD();

    public final static native int Mtc_CpADPromptPIN(int id, String pin);

    public final static native int Mtc_CpADWithOTP(String otp);

    public final static native int Mtc_CpADPromptOTP(int id, String otp);

    public final static native int Mtc_CpEUCRAct(int id, int action, String pin);

    public final static native int Mtc_CpPromptMSISDN(int id, String msisdn);

    public final static native int Mtc_CpValidSMS(String sms);

    public final static native int Mtc_CpX(boolean flag, int id, String value);

    public final static native int Mtc_CpPromptOTP(int id, String otp);

    public final static native int Mtc_CpReCfg();

    public final static native int Mtc_Cp();

    public final static native int Mtc_CpDbGetVer();

    public final static native int Mtc_CpDbSetRcsVer(int ver);

    public final static native int Mtc_CpDbGetRcsVer();

    public final static native int Mtc_CpDbSetRcsProfile(int profile);

    public final static native int Mtc_CpDbGetRcsProfile();

    public final static native int Mtc_CpDbSetDeviceType(int type);

    public final static native int Mtc_CpDbGetDeviceType();

    /**
     * These identifiers are kept as Strings, so leading zeros in digit sequences survive: "0123"
     * stays four characters, while parsed into an int it would become 123.
     */
    public final static native int Mtc_CpDbSetImei(String imei);

    public final static native String Mtc_CpDbGetImei();

    public final static native int Mtc_CpDbSetImsi(String imsi);

    public final static native String Mtc_CpDbGetImsi();

    public final static native int Mtc_CpDbSetMsisdn(String msisdn);

    public final static native String Mtc_CpDbGetMsisdn();

    public final static native int Mtc_CpDbSetCc(String cc);

    public final static native String Mtc_CpDbGetCc();

    public final static native int Mtc_CpDbSetMcc(String mcc);

    public final static native String Mtc_CpDbGetMcc();

    public final static native int Mtc_CpDbSetMnc(String mnc);

    public final static native String Mtc_CpDbGetMnc();

    public final static native int Mtc_CpDbSetSipUri(String uri);

    public final static native String Mtc_CpDbGetSipUri();

    public final static native int Mtc_CpDbSetTmnlVendor(String vendor);

    public final static native String Mtc_CpDbGetTmnlVendor();

    public final static native int Mtc_CpDbSetTmnlModel(String model);

    public final static native String Mtc_CpDbGetTmnlModel();

    public final static native int Mtc_CpDbSetTmnlSwVer(String ver);

    public final static native String Mtc_CpDbGetTmnlSwVer();

    public final static native int Mtc_CpDbSetCliVendor(String vendor);

    public final static native String Mtc_CpDbGetCliVendor();

    public final static native int Mtc_CpDbSetCliVer(String ver);

    public final static native String Mtc_CpDbGetCliVer();

    public final static native int Mtc_CpDbSetSmsPort(int port);

    public final static native int Mtc_CpDbGetSmsPort();

    public final static native int Mtc_CpDbSetSrvTmpl(String tmpl);

    public final static native String Mtc_CpDbGetSrvTmpl();

    public final static native int Mtc_CpDbSetSrvRoot(String root);

    public final static native String Mtc_CpDbGetSrvRoot();

    public final static native int Mtc_CpDbSetSrvAddr(String addr);

    public final static native String Mtc_CpDbGetSrvAddr();

    public final static native int Mtc_CpDbSetExpCode(String code);

    public final static native String Mtc_CpDbGetExpCode();

    /**
     * Mtc_SessCall and Mtc_SessCallX have the same six parameters, so swapping them compiles
     * silently. The four booleans are positional, audio, video, then two options, so a transposed
     * pair is not caught by the compiler; cookie follows the local-reference rule described at
     * Mtc_CliInfo.
     */
    public final static native int Mtc_SessCallX(String uri, Object cookie, boolean audio, boolean video, boolean option1, boolean option2);

    public final static native int Mtc_SessCall(String uri, Object cookie, boolean audio, boolean video, boolean option1, boolean option2);

    /**
     * Mtc_SessPickUpX needs only a sessId, while Mtc_SessPickUp names the call by uri and id
     * Strings and takes the cookie and media booleans.
     */
    public final static native int Mtc_SessPickUpX(int sessId);

    public final static native int Mtc_SessPickUp(String uri, String id, Object cookie, boolean audio, boolean video);

    /**
     * Termination carries an unconstrained int reason and a free-text desc String.
     */
    public final static native int Mtc_SessTerm(int sessId, int reason, String desc);

    /**
     * Attended transfer takes two session ids of one int type, sessId and targetSessId, so their
     * order matters and a swap compiles.
     */
    public final static native int Mtc_SessATrsf(int sessId, int targetSessId);

    public final static native int Mtc_SessUTrsf(int sessId, String uri);

    /**
     * The three size getters fill width and height holders for one session; the size lands in the
     * holders, not in the int return.
     */
    public final static native int Mtc_SessGetVideoSize(int sessId, MtcNumber width, MtcNumber height);

    public final static native int Mtc_SessGetVideoLocalSize(int sessId, MtcNumber width, MtcNumber height);

    public final static native int Mtc_SessGetVideoRemoteSize(int sessId, MtcNumber width, MtcNumber height);

    public final static native int Mtc_SessVideoStart(int sessId);

    public final static native int Mtc_SessVideoStop(int sessId);

    public final static native int Mtc_SessVideoPause(int sessId);

    public final static native int Mtc_SessVideoResume(int sessId);

    public final static native int Mtc_SessVideoJitter(int sessId);

    public final static native int Mtc_SessAudioJitter(int sessId);

    public final static native String Mtc_SessGetStatDesc(int sessId);

    public final static native String Mtc_SessGetVideoStat(int sessId);

    public final static native String Mtc_SessGetAudioStat(int sessId);

    public final static native String Mtc_SessGetMptStat(int sessId);

    /**
     * Loss counts, ratios and round-trip times come back as ints, one per call; the unit and scale
     * of a ratio are fixed natively, not by the type.
     */
    public final static native int Mtc_SessVideoLostCount(int sessId);

    public final static native int Mtc_SessAudioLostCount(int sessId);

    public final static native int Mtc_SessVideoLostRatio(int sessId);

    public final static native int Mtc_SessAudioLostRatio(int sessId);

    public final static native int Mtc_SessVideoRtt(int sessId);

    public final static native int Mtc_SessAudioRtt(int sessId);

    public final static native int Mtc_SessVideoTrafficData(int sessId, MtcNumber value1, MtcNumber value2, MtcNumber value3, MtcNumber value4);

    public final static native int Mtc_SessAudioTrafficData(int sessId, MtcNumber value1, MtcNumber value2, MtcNumber value3, MtcNumber value4);

    /**
     * These ARS controls act on a single session, unlike the Db-level defaults; the bitrate getter
     * fills a holder.
     */
    public final static native int Mtc_SessArsSetVideoBitrate(int sessId, int bitrate);

    public final static native int Mtc_SessArsGetVideoBitrate(int sessId, MtcNumber bitrate);

    public final static native int Mtc_SessArsEnableCpuCtrl(int sessId, boolean enable);

    public final static native int Mtc_SessArsEnableBem(int sessId, boolean enable);

    public final static native int Mtc_SessArsSetCupCtrlTgt(int sessId, int target);

    /**
     * Mtc_SessGetName maps a session id to a name String and Mtc_SessFromName maps a name back to
     * an int id.
     */
    public final static native String Mtc_SessGetName(int sessId);

    public final static native int Mtc_SessFromName(String name);

    /**
     * These predicates cost one native call each; reading several in sequence does not give a
     * combined snapshot, because each call reads native state at its own moment.
     */
    public final static native boolean Mtc_SessHasAudio(int sessId);

    public final static native boolean Mtc_SessHasVideo(int sessId);

    public final static native boolean Mtc_SessHasTalk(int sessId);

    public final static native boolean Mtc_SessHasHold(int sessId);

    public final static native boolean Mtc_SessHasHeld(int sessId);

    public final static native boolean Mtc_SessHasOfferAnswer(int sessId);

    /**
     * Peer details come back through two MtcString holders, name then uri or id, created before
     * the call; the int return is separate from them.
     */
    public final static native int Mtc_SessGetPeerUri(int sessId, MtcString name, MtcString uri);

    public final static native boolean Mtc_SessPeerOfferAudio(int sessId);

    public final static native boolean Mtc_SessPeerOfferVideo(int sessId);

    public final static native int Mtc_SessGetPeerId(int sessId, MtcString name, MtcString id);

    public final static native boolean Mtc_SessPeerIsFocus(int sessId);

    public final static native boolean Mtc_SessPeerIsB(int sessId);

    public final static native int Mtc_SessGetCallId(int sessId, MtcString callId);

    public final static native int Mtc_SessGetAlertInfo(int sessId);

    /**
     * Per-session volumes are ints, scales are floats, and mute flags are booleans, each with a
     * matching getter.
     */
    public final static native int Mtc_SessSetSpkVol(int sessId, int vol);

    public final static native int Mtc_SessGetSpkVol(int sessId);

    public final static native int Mtc_SessSetSpkMute(int sessId, boolean mute);

    public final static native boolean Mtc_SessGetSpkMute(int sessId);

    public final static native float Mtc_SessGetSpkScale(int sessId);

    public final static native int Mtc_SessSetSpkScale(int sessId, float scale);

    public final static native int Mtc_SessSetMicMute(int sessId, boolean mute);

    public final static native boolean Mtc_SessGetMicMute(int sessId);

    public final static native float Mtc_SessGetMicScale(int sessId);

    public final static native int Mtc_SessSetMicScale(int sessId, float scale);

    public final static native int Mtc_SessSetMixVoice(int sessId, boolean mix);

    public final static native boolean Mtc_SessGetMixVoice(int sessId);

    /**
     * Per-session audio settings are set with booleans, shorts or ints but read back through an
     * MtcNumber holder, which carries an int, so a boolean enable comes back as an int the caller
     * has to interpret.
     */
    public final static native int Mtc_SessSetRxAnrEnable(int sessId, boolean enable);

    public final static native int Mtc_SessGetRxAnrEnable(int sessId, MtcNumber enable);

    public final static native int Mtc_SessSetRxAnrMode(int sessId, short mode);

    public final static native int Mtc_SessGetRxAnrMode(int sessId, MtcNumber mode);

    public final static native int Mtc_SessSetRxAgcEnable(int sessId, boolean enable);

    public final static native int Mtc_SessGetRxAgcEnable(int sessId, MtcNumber enable);

    public final static native int Mtc_SessSetRxAgcMode(int sessId, short mode);

    public final static native int Mtc_SessGetRxAgcMode(int sessId, MtcNumber mode);

    /**
     * This target takes an int, wider than the short taken by Mtc_CallDbSetRxAgcTarget, so a value
     * such as 40000 fits this per-session call but not the Db-level one.
     */
    public final static native int Mtc_SessSetRxAgcTarget(int sessId, int target);

    public final static native int Mtc_SessGetRxAgcTarget(int sessId, MtcNumber target);

    public final static native int Mtc_SessSetVadEnable(int sessId, boolean enable);

    public final static native int Mtc_SessGetVadEnable(int sessId, MtcNumber enable);

    public final static native int Mtc_SessSetVadMode(int sessId, short mode);

    public final static native int Mtc_SessGetVadMode(int sessId, MtcNumber mode);

    /**
     * The session cookie follows the local-reference rule described at Mtc_CliInfo; Mtc_SessAlert
     * and Mtc_SessAnswer below take a cookie as well.
     */
    public final static native int Mtc_SessSetCookie(int sessId, Object cookie);

    public final static native Object Mtc_SessGetCookie(int sessId);

    public final static native int Mtc_SessAlert(int sessId, Object cookie, int type, boolean flag);

    public final static native int Mtc_SessAnswer(int sessId, Object cookie, boolean audio, boolean video);

    public final static native int Mtc_SessHold(int sessId);

    public final static native int Mtc_SessUnhold(int sessId);

    public final static native int Mtc_SessDiv(int sessId, String uri);

    /**
     * Mtc_SessUpdate and Mtc_SessUpdateRsp have identical signatures, so the two can be swapped
     * without a compile error.
     */
    public final static native int Mtc_SessUpdate(int sessId, boolean audio, boolean video);

    public final static native int Mtc_SessUpdateRsp(int sessId, boolean audio, boolean video);

    public final static native int Mtc_SessInfo(int sessId, String info);

    /**
     * DTMF is sent as an int; the mapping from key to int is fixed natively.
     */
    public final static native int Mtc_SessDtmf(int sessId, int dtmf);

    /**
     * Recording takes a file path and a short type; the play and send forms add a sessId, while
     * the mic and call forms take no session and their stop calls take no arguments.
     */
    public final static native int Mtc_SessRecPlayStart(int sessId, String file, short type);

    public final static native int Mtc_SessRecPlayStop(int sessId);

    public final static native int Mtc_SessRecMicStart(String file, short type);

    public final static native int Mtc_SessRecMicStop();

    public final static native int Mtc_SessRecCallStart(String file, short type);

    public final static native int Mtc_SessRecCallStop();

    public final static native int Mtc_SessRecSndStart(int sessId, String file, short type, int mode);

    public final static native int Mtc_SessRecSndStop(int sessId);

    /**
     * The video recorders add width, height and a boolean, and send and receive share one
     * signature, so swapping them compiles.
     */
    public final static native int Mtc_SessRecSendVideoStart(int sessId, String file, short type, int width, int height, boolean flag);

    public final static native int Mtc_SessRecSendVideoStop(int sessId);

    public final static native int Mtc_SessRecRecvVideoStart(int sessId, String file, short type, int width, int height, boolean flag);

    public final static native int Mtc_SessRecRecvVideoStop(int sessId);

    /**
     * Build, release and reset take only a sessId; Mtc_SessRenderAdd and Mtc_SessPreviewSetArea
     * take a view Object plus two shorts and two ints positionally, so argument order has to match
     * what native code reads.
     */
    public final static native int Mtc_SessRenderBuild(int sessId);

    public final static native int Mtc_SessRenderRelease(int sessId);

    public final static native int Mtc_SessRenderReset(int sessId);

    public final static native int Mtc_SessRenderAdd(int sessId, Object view, short param1, short param2, int param3, int param4);

    public final static native int Mtc_SessPreviewSetArea(int sessId, Object view, short param1, short param2, int param3, int param4);

    public final static native int Mtc_SessPreviewShow(int sessId, boolean show);

    public final static native int Mtc_SessCaptureSnapshot(int sessId, String file);

    public final static native int Mtc_SessRotateLocal(int sessId, int angle);

    public final static native int Mtc_SessRotateRemote(int sessId, int angle);

    public final static native int Mtc_SessRenderSnapshot(int sessId, String file);

    public final static native int Mtc_SessCameraAttach(int sessId, String camera);

    public final static native int Mtc_SessCameraDetach(int sessId);

    public final static native int Mtc_SessEnhanceColor(int sessId, boolean enable);

    public final static native int Mtc_SessGetEarlyMediaStatus(int sessId, boolean flag);

    public final static native void Mtc_StsCommit(int value);

    public final static native int Mtc_StsResetCall();

    public final static native int Mtc_StsResetTraffic();

    public final static native int Mtc_StsSetDataLink(boolean enable);

    /**
     * Traffic and call-time totals fill four or two holders; the reset calls take no arguments,
     * and Mtc_StsSetDataLink switches on a boolean.
     */
    public final static native int Mtc_StsGetTotalTraffic(MtcNumber value1, MtcNumber value2, MtcNumber value3, MtcNumber value4);

    public final static native int Mtc_StsGetDataTraffic(MtcNumber value1, MtcNumber value2, MtcNumber value3, MtcNumber value4);

    public final static native int Mtc_StsGetCallTimeLength(MtcNumber value1, MtcNumber value2);

    /**
     * Audio device and volume calls take no session id; volumes are ints, and devices are
     * enumerated by count and index and selected by name String.
     */
    public final static native int Mtc_AudioMuteOutput(boolean mute);

    public final static native int Mtc_AudioSetOutputVol(int vol);

    public final static native int Mtc_AudioMuteInput(boolean mute);

    public final static native int Mtc_AudioSetInputVol(int vol);

    public final static native int Mtc_AudioGetInputVol();

    public final static native int Mtc_AudioGetOutputVol();

    public final static native int Mtc_AudioGetOutputStreamType();

    public final static native int Mtc_AudioGetInputStreamType();

    public final static native int Mtc_AudioGetOutputDevCnt();

    public final static native String Mtc_AudioEnumOutputDev(int index);

    public final static native int Mtc_AudioSetOutputDev(String dev);

    public final static native String Mtc_AudioGetOutputDev();

    public final static native int Mtc_AudioGetInputDevCnt();

    public final static native String Mtc_AudioEnumInputDev(int index);

    public final static native int Mtc_AudioSetInputDev(String dev);

    public final static native String Mtc_AudioGetInputDev();

    /**
     * The struct travels both as a long sysTimePtr and as its Java object, the same pair shape the
     * ST_MTC_SYS_TIME field accessors at the end use, so a caller passes the two that belong to
     * one struct. The plain time goes in as an int and comes back out through an MtcNumber holder.
     */
    public final static native int Mtc_Time2SysTime(int time, long sysTimePtr, ST_MTC_SYS_TIME sysTime);

    public final static native int Mtc_SysTime2Time(long sysTimePtr, ST_MTC_SYS_TIME sysTime, MtcNumber time);

    public final static native int Mtc_LogsCleanSessId();

    /**
     * Profiles are named by user String for create, exists and delete, and enumerated by size and
     * index; Mtc_ProfExistUser returns a boolean rather than an int.
     */
    public final static native int Mtc_ProfCreateUser(String user);

    public final static native boolean Mtc_ProfExistUser(String user);

    public final static native int Mtc_ProfDeleteUser(String user);

    /**
     * Reset and save take no arguments, while restore selects by an int index.
     */
    public final static native int Mtc_ProfResetProvision();

    public final static native int Mtc_ProfSaveProvision();

    public final static native int Mtc_ProfRestoreProvision(int index);

    public final static native int Mtc_ProfGetUserSize();

    public final static native String Mtc_ProfGetUser(int index);

    public final static native String Mtc_ProfGetCurUser();

    public final static native boolean Mtc_ProfCfgGetUseDft();

    public final static native int Mtc_ProfCfgSetUseDft(boolean use);

    public final static native int Mtc_ProfDbSetAutoLogin(boolean enable);

    public final static native boolean Mtc_ProfDbGetAutoLogin();

    public final static native int Mtc_ProfDbSetRemPwd(boolean enable);

    public final static native boolean Mtc_ProfDbGetRemPwd();

    public final static native int Mtc_ProfDbSetCpEnable(boolean enable);

    public final static native boolean Mtc_ProfDbGetCpEnable();

    public final static native int Mtc_ProfDbSetAvatarFile(String file);

    public final static native String Mtc_ProfDbGetAvatarFile();

    public final static native int Mtc_ProfDbSetCountryCode(String code);

    public final static native String Mtc_ProfDbGetCountryCode();

    public final static native int Mtc_ProfDbSetAppVer(String ver);

    public final static native String Mtc_ProfDbGetAppVer();

    /**
     * Extension parameters are keyed by name String, and the getter returns the value String
     * directly rather than through a holder.
     */
    public final static native int Mtc_ProfDbSetExtParm(String name, String value);

    public final static native String Mtc_ProfDbGetExtParm(String name);

    /**
     * Two audio device names come back as Strings, the mode as an int, capture values through
     * three holders, and the score as a float.
     */
    public final static native String Mtc_MdmGetAndroidAudioInputDevice();

    public final static native int Mtc_MdmGetAndroidAudioMode();

    public final static native String Mtc_MdmGetAndroidAudioOutputDevice();

    public final static native int Mtc_MdmGetCaptureParms(MtcNumber value1, MtcNumber value2, MtcNumber value3);

    public final static native int Mtc_MdmAnSetResolution(int width, int height);

    public final static native float Mtc_MdmGetScore();

    public final static native int Mtc_MdmAnGetMaxVol();

    public final static native int Mtc_MdmAnSetBitrateMode(int mode);

    public final static native int Mtc_MdmAnGetBitrateMode();

    /**
     * Conversions take src and dst paths and return int; Java neither opens the files nor checks
     * that dst differs from src.
     */
    public final static native int Mtc_MediaFileWavToAmr(String src, String dst);

    public final static native int Mtc_MediaFileAmrToWav(String src, String dst);

    /**
     * Camera capabilities are enumerated by count and index, with three holders filled per index.
     */
    public final static native int Mtc_VideoGetCamCapCnt();

    public final static native int Mtc_VideoGetCamCap(int index, MtcNumber value1, MtcNumber value2, MtcNumber value3);

    public final static native int Mtc_VideoRotateCamera(int angle);

    public final static native int Mtc_VideoGetInputDevCnt();

    public final static native String Mtc_VideoEnumInputDev(int index);

    public final static native int Mtc_VideoSetInputDev(String dev);

    public final static native String Mtc_VideoGetInputDev();

    /**
     * Four longs hand native values over; none is a Java object, so Java cannot check them.
     */
    public final static native int Mtc_VideoSetCustomRender(long value1, long value2, long value3, long value4);

    /**
     * Each rectangle is passed as a long pointer paired with its ST_MTC_RECT object, and the X
     * form takes three such pairs; mode is an unconstrained int.
     */
    public final static native int Mtc_VideoCalcRect(int mode, long srcPtr, ST_MTC_RECT src, long dstPtr, ST_MTC_RECT dst);

    public final static native int Mtc_VideoCalcRectX(int mode, long rect1Ptr, ST_MTC_RECT rect1, long rect2Ptr, ST_MTC_RECT rect2, long rect3Ptr, ST_MTC_RECT rect3);

    /**
     * The new id comes back through the MtcNumber holder, so the int return and the id are two
     * different values, and the id read from the holder is the int that Mtc_TimerStart,
     * Mtc_TimerStop, Mtc_TimerIsRun and Mtc_TimerDelete take. callback is an Object under the
     * local-reference rule described at Mtc_CliInfo, and param is a long passed beside it.
     */
    public final static native int Mtc_TimerCreate(Object callback, boolean repeat, long param, MtcNumber timerId);

    public final static native int Mtc_TimerSchedule(Object callback, long param, int len);

    public final static native boolean Mtc_TimerIsRun(int timerId);

    public final static native int Mtc_TimerDelete(int timerId);

    public final static native int Mtc_TimerStart(int timerId, int len);

    public final static native int Mtc_TimerStop(int timerId);

    /**
     * URI helpers take and return Strings and keep no state in Java; Mtc_UriIsValid returns a
     * boolean, and Mtc_UriGetName takes an int type beside the uri.
     */
    public final static native String Mtc_UriFormat(String user, String domain, boolean flag);

    public final static native String Mtc_UriFormatInt(String uri);

    public final static native String Mtc_UriFormatNat(String uri);

    public final static native String Mtc_UriFormatTelUri(String uri);

    public final static native String Mtc_UriFormatX(String uri, boolean flag);

    public final static native String Mtc_UriGetHostPart(String uri);

    public final static native String Mtc_UriGetName(String uri, int type);

    public final static native String Mtc_UriGetUserPart(String uri);

    public final static native boolean Mtc_UriIsValid(String uri);

    /**
     * Ring tones are addressed by int type or, in the X forms, by name String; Mtc_RingStop and
     * Mtc_RingStopX return void, and the boolean Mtc_RingIsPlay is the only playback query here.
     */
    public final static native int Mtc_RingSetMute(boolean mute);

    public final static native boolean Mtc_RingGetMute();

    public final static native int Mtc_RingSetMuteType(int type, boolean mute);

    public final static native boolean Mtc_RingGetMuteType(int type);

    public final static native int Mtc_RingGetType(String name);

    public final static native String Mtc_RingGetDir();

    public final static native void Mtc_RingSetDir(String dir, int type);

    public final static native String Mtc_RingGetName(int type);

    /**
     * Mtc_RingPlay takes an int len beside the type, while the NoLoop forms take no length.
     */
    public final static native int Mtc_RingPlay(int type, int len);

    public final static native int Mtc_RingPlayNoLoop(int type);

    public final static native String Mtc_RingGetDesc(int type);

    public final static native int Mtc_RingSetCtmName(int type, String name);

    public final static native String Mtc_RingGetCtmName(int type);

    public final static native int Mtc_RingPlayX(String name, int len);

    public final static native int Mtc_RingPlayXNoLoop(String name);

    public final static native void Mtc_RingStop(int type);

    public final static native void Mtc_RingStopX();

    public final static native boolean Mtc_RingIsPlay();

    public final static native int Mtc_ProvDbSetCurProfUser(String user);

    public final static native String Mtc_ProvDbGetCurProfUser();

    /**
     * Extension parameters come in String, Uint, Int and Bool setter forms keyed by name; the
     * getters deliver through holders, so Bool and Uint values are read back as the int an
     * MtcNumber carries.
     */
    public final static native int Mtc_ProvDbSetExtnParm(String name, String value);

    /**
     * Java int is signed, so if the native side reads this as unsigned, values above 2147483647
     * have to be passed as their two's-complement bit pattern: 3000000000 is sent as 3000000000 -
     * 4294967296 = -1294967296, and Integer.toUnsignedLong recovers it from the int read back.
     */
    public final static native int Mtc_ProvDbSetExtnParmUint(String name, int value);

    public final static native int Mtc_ProvDbSetExtnParmInt(String name, int value);

    public final static native int Mtc_ProvDbSetExtnParmBool(String name, boolean value);

    public final static native int Mtc_ProvDbGetExtnParm(String name, MtcString value);

    public final static native int Mtc_ProvDbGetExtnParmUint(String name, MtcNumber value);

    public final static native int Mtc_ProvDbGetExtnParmInt(String name, MtcNumber value);

    public final static native int Mtc_ProvDbGetExtnParmBool(String name, MtcNumber value);

    public final static native int Mtc_ProvDbAddExtnParm(String name, String value);

    public final static native int Mtc_ProvDbRmvExtnParm(String name);

    /**
     * The N forms pass explicit lengths beside the Strings. String.length() counts UTF-16 units,
     * while the modified UTF-8 form JNI produces can be longer: "é" is 1 unit and 2 bytes, and "名"
     * is 1 unit and 3 bytes, so the count passed has to match what native code reads.
     */
    public final static native int Mtc_ProvDbAddExtnParmN(String name, int nameLen, String value, int valueLen);

    public final static native int Mtc_ProvDbRmvExtnParmN(String name, int nameLen);

    /**
     * Several values under one name are counted with Mtc_ProvDbGetExtnParmCount and read by index
     * with Mtc_ProvDbGetExtnParmX.
     */
    public final static native int Mtc_ProvDbGetExtnParmCount(String name);

    public final static native String Mtc_ProvDbGetExtnParmX(String name, int index);

    public final static native int Mtc_ProvDbSetDftRingDir(String dir);

    public final static native String Mtc_ProvDbGetDftRingDir();

    public final static native int Mtc_ProvDbSetLoginOnPC(boolean enable);

    public final static native boolean Mtc_ProvDbGetLoginOnPC();

    public final static native int Mtc_ProvDbSetCommitSessSts(boolean enable);

    public final static native boolean Mtc_ProvDbGetCommitSessSts();

    public final static native int Mtc_ProvDbSetRingMute(boolean mute);

    public final static native boolean Mtc_ProvDbGetRingMute();

    public final static native int Mtc_ProvDbSetTempDir(String dir);

    public final static native String Mtc_ProvDbGetTempDir();

    public final static native boolean Mtc_ProvDbGetDftSubRegEvnt();

    public final static native boolean Mtc_ProvDbGetDftAuthNameInRealm();

    public final static native String Mtc_ProvDbGetDftProxyAddr();

    public final static native String Mtc_ProvDbGetDftRegRealm();

    public final static native boolean Mtc_ProvDbGetManualIp();

    public final static native int Mtc_ProvDbSetManualIp(boolean enable);

    public final static native boolean Mtc_ProvDbGetGuiShowDbg();

    public final static native short Mtc_ProvDbGetMmeLogLevel();

    public final static native int Mtc_ProvDbSetMmeLogLevel(short level);

    public final static native boolean Mtc_ProvDbGetMmeDumpDbg();

    public final static native int Mtc_ProvDbSetMmeDumpDbg(boolean enable);

    public final static native String Mtc_ProvDbGetEmgAddr();

    public final static native String Mtc_ProvDbGetEmgRealm();

    /**
     * Message counts fill four holders per media kind, one native call per kind.
     */
    public final static native int Mtc_MwiGetVoiceMessageCount(MtcNumber value1, MtcNumber value2, MtcNumber value3, MtcNumber value4);

    public final static native int Mtc_MwiGetVideoMessageCount(MtcNumber value1, MtcNumber value2, MtcNumber value3, MtcNumber value4);

    public final static native int Mtc_MwiGetFaxMessageCount(MtcNumber value1, MtcNumber value2, MtcNumber value3, MtcNumber value4);

    public final static native boolean Mtc_ProvDbGetMvcRecVoice();

    public final static native boolean Mtc_ProvDbGetMvdRecVideo();

    public final static native boolean Mtc_ProvDbGetMvdSyncAudio();

    public final static native int Mtc_ProvCfgSetFileName(String fileName);

    public final static native String Mtc_ProvCfgGetFileName();

    public final static native boolean Mtc_ProvCfgGetUseDft();

    public final static native int Mtc_ProvCfgSetUseDft(boolean use);

    public final static native int Mtc_ProvDbGetDftDtmfType();

    public final static native int Mtc_LogsLoad();

    public final static native int Mtc_LogsErase();

    /**
     * Mtc_LogsAddGrp and Mtc_LogsAddLog take no arguments and return int, while the Upd and Rmv
     * forms take an id; group and log ids are both bare ints.
     */
    public final static native int Mtc_LogsAddGrp();

    public final static native int Mtc_LogsUpdGrp(int grpId);

    public final static native int Mtc_LogsRmvGrp(int grpId);

    /**
     * XGrp and BGrp methods come in matching pairs that differ only in which id they take, xGrpId
     * or bGrpId; both are ints, so passing one kind to the other's method compiles.
     */
    public final static native int Mtc_LogsBGrpErase(int bGrpId);

    public final static native int Mtc_LogsXGrpErase(int xGrpId);

    public final static native int Mtc_LogsAddLog();

    public final static native int Mtc_LogsUpdLog(int logId);

    public final static native int Mtc_LogsRmvLog(int logId);

    public final static native int Mtc_LogsXGrpSendDisp(int xGrpId);

    public final static native int Mtc_LogsBGrpSendDisp(int bGrpId);

    public final static native int Mtc_LogsXGrpClearNewCountType(int xGrpId);

    public final static native int Mtc_LogsBGrpClearNewCountType(int bGrpId);

    /**
     * These find methods take an int type first and then the key, a grpId, phone String or
     * contactId, and return an int id.
     */
    public final static native int Mtc_LogsXGrpFindByGrpId(int type, int grpId);

    public final static native int Mtc_LogsXGrpFindByPhone(int type, String phone);

    public final static native int Mtc_LogsBGrpFindByContactId(int type, int contactId);

    public final static native int Mtc_LogsBGrpFindByPhone(int type, String phone);

    public final static native int Mtc_LogsXGrpGetSessId(int xGrpId);

    public final static native String Mtc_LogsXGrpGetSessStrId(int xGrpId);

    public final static native int Mtc_LogsBGrpGetSessId(int bGrpId);

    public final static native String Mtc_LogsBGrpGetSessStrId(int bGrpId);

    public final static native int Mtc_LogsXGrpGetSessStat(int xGrpId);

    public final static native int Mtc_LogsBGrpGetSessStat(int bGrpId);

    public final static native int Mtc_LogsXGrpGetPartpSize(int xGrpId);

    public final static native int Mtc_LogsBGrpGetPartpSize(int bGrpId);

    public final static native String Mtc_LogsXGrpGetPartpUri(int xGrpId, int index);

    public final static native String Mtc_LogsBGrpGetPartpUri(int bGrpId, int index);

    public final static native boolean Mtc_LogsXGrpGetFtHttpSupport(int xGrpId);

    public final static native boolean Mtc_LogsBGrpGetFtHttpSupport(int bGrpId);

    public final static native int Mtc_LogsXGrpGetGrpChatSessSize(int xGrpId);

    public final static native int Mtc_LogsXGrpGetGrpChatSessId(int xGrpId, int index);

    public final static native String Mtc_LogsXGrpGetGrpChatId(int xGrpId);

    public final static native int Mtc_LogsXGrpGetGrpChatPartpLstId(int xGrpId);

    public final static native int Mtc_LogsXGrpGetRcsGrpId(int xGrpId);

    public final static native int Mtc_LogsXGrpGetXmsGrpId(int xGrpId);

    public final static native int Mtc_LogsBGrpGetGrpChatSessSize(int bGrpId);

    public final static native int Mtc_LogsBGrpGetGrpChatSessId(int bGrpId, int index);

    public final static native String Mtc_LogsBGrpGetGrpChatId(int bGrpId);

    public final static native int Mtc_LogsBGrpGetGrpChatPartpLstId(int bGrpId);

    public final static native String Mtc_LogsXGrpGetName(int xGrpId);

    public final static native String Mtc_LogsBGrpGetName(int bGrpId);

    public final static native String Mtc_LogsXGrpGetOrgPhone(int xGrpId);

    public final static native String Mtc_LogsBGrpGetOrgPhone(int bGrpId);

    public final static native String Mtc_LogsXGrpGetLatestPhone(int xGrpId);

    public final static native String Mtc_LogsBGrpGetLatestPhone(int bGrpId);

    public final static native int Mtc_LogsXGrpGetLatestLog(int xGrpId);

    public final static native int Mtc_LogsBGrpGetLatestLog(int bGrpId);

    public final static native int Mtc_LogsXGrpGetLatestTime(int xGrpId);

    public final static native int Mtc_LogsBGrpGetLatestTime(int bGrpId);

    public final static native int Mtc_LogsXGrpGetNewCountType(int xGrpId, MtcNumber value1, MtcNumber value2);

    public final static native int Mtc_LogsBGrpGetNewCountType(int bGrpId, MtcNumber value1, MtcNumber value2);

    public final static native int Mtc_LogsXGrpGetType(int xGrpId);

    public final static native int Mtc_LogsBGrpGetType(int bGrpId);

    public final static native int Mtc_LogsXGrpGetContact(int xGrpId);

    public final static native int Mtc_LogsBGrpGetContact(int bGrpId);

    public final static native int Mtc_LogsXGrpSetViewCookie(int xGrpId, Object cookie);

    public final static native int Mtc_LogsBGrpSetViewCookie(int bGrpId, Object cookie);

    public final static native Object Mtc_LogsXGrpGetViewCookie(int xGrpId);

    public final static native Object Mtc_LogsBGrpGetViewCookie(int bGrpId);

    public final static native int Mtc_LogsXGrpSetViewOccur(int xGrpId, boolean occur);

    public final static native int Mtc_LogsBGrpSetViewOccur(int bGrpId, boolean occur);

    public final static native int Mtc_LogsGetTalkTime(boolean flag);

    public final static native int Mtc_LogsGetLatestLog();

    public final static native int Mtc_LogsGetNewCount();

    public final static native int Mtc_LogsAddPhoneViewOccur(String phone);

    public final static native int Mtc_LogsAddContactViewOccur(int contactId);

    public final static native void Mtc_LogsRmvPhoneViewOccur(String phone);

    public final static native void Mtc_LogsRmvContactViewOccur(int contactId);

    /**
     * Log list queries fill a query from Mtc_LogsQryCreate; the variants differ only in the filter
     * argument after qryId.
     */
    public final static native int Mtc_LogsQryLogLst(int qryId);

    public final static native int Mtc_LogsQryLogLstByContactId(int qryId, int contactId);

    public final static native int Mtc_LogsQryLogLstByPhone(int qryId, String phone);

    public final static native int Mtc_LogsQryLogLstByGrpId(int qryId, int grpId);

    public final static native int Mtc_LogsQryLogLstByNew(int qryId);

    public final static native int Mtc_LogsQryLogLstByXGrpId(int qryId, int xGrpId);

    public final static native int Mtc_LogsQryLogLstByBGrpId(int qryId, int bGrpId);

    public final static native int Mtc_LogsQryLogLstByContactRefId(int qryId, int refId);

    public final static native int Mtc_LogsQryGrpLst(int qryId);

    public final static native int Mtc_LogsQryGrpLstByBlack(int qryId);

    public final static native int Mtc_LogsQryGrpLstByWhite(int qryId);

    public final static native int Mtc_LogsQryGrpLstByProfile(int qryId, int profile);

    public final static native int Mtc_LogsQryGrpLstByProfileAndBlack(int qryId, int profile);

    public final static native int Mtc_LogsQryGrpLstByProfileAndWhite(int qryId, int profile);

    public final static native int Mtc_LogsQryXGrpLst(int qryId);

    public final static native int Mtc_LogsQryXGrpLstByBlack(int qryId);

    public final static native int Mtc_LogsQryXGrpLstByWhite(int qryId);

    public final static native int Mtc_LogsQryBGrpLst(int qryId);

    public final static native int Mtc_LogsQryBGrpLstByBlack(int qryId);

    public final static native int Mtc_LogsQryBGrpLstByWhite(int qryId);

    public final static native int Mtc_LogsQryBGrpLstByPhone(int qryId, String phone);

    public final static native int Mtc_LogsQryBGrpLstByContactId(int qryId, int contactId);

    /**
     * Log queries are addressed by the int qryId: size and index give ids, Mtc_LogsQryHasMore
     * returns a boolean, Mtc_LogsQryContinue takes only the qryId, and Mtc_LogsQryDelete returns
     * void, so its outcome cannot be checked from Java.
     */
    public final static native int Mtc_LogsQryCreate(int type);

    public final static native void Mtc_LogsQryDelete(int qryId);

    public final static native int Mtc_LogsQryGetId(int qryId, int index);

    public final static native int Mtc_LogsQrySetState(int qryId, int state);

    public final static native int Mtc_LogsQryGetState(int qryId);

    public final static native int Mtc_LogsQryGetSize(int qryId);

    public final static native int Mtc_LogsQrySetCookie(int qryId, Object cookie);

    public final static native Object Mtc_LogsQryGetCookie(int qryId);

    public final static native boolean Mtc_LogsQryHasMore(int qryId);

    public final static native int Mtc_LogsQryContinue(int qryId);

    public final static native int Mtc_LogsQrySetOnetimeQrySize(int qryId, int size);

    public final static native int Mtc_LogsQryGetOnetimeQrySize(int qryId);

    /**
     * Log fields are read and written one per call by logId; times, sizes and durations are plain
     * ints with no unit in their types.
     */
    public final static native int Mtc_LogGetBeginTime(int logId);

    public final static native int Mtc_LogGetEndTime(int logId);

    public final static native int Mtc_LogGetRecvSize(int logId);

    public final static native int Mtc_LogGetSentSize(int logId);

    public final static native int Mtc_LogGetDuration(int logId);

    public final static native int Mtc_LogGetType(int logId);

    public final static native int Mtc_LogSetType(int logId, int type);

    public final static native int Mtc_LogGetState(int logId);

    public final static native int Mtc_LogSetState(int logId, int state);

    public final static native int Mtc_LogGetReason(int logId);

    public final static native int Mtc_LogGetTimestamp(int logId);

    public final static native int Mtc_LogSetTimestamp(int logId, int timestamp);

    public final static native int Mtc_LogGetContactId(int logId);

    public final static native int Mtc_LogGetLogGrpId(int logId);

    public final static native String Mtc_LogGetContent(int logId);

    public final static native int Mtc_LogSetContent(int logId, String content);

    /**
     * This content comes back in an MtcByteArray holder rather than as the return value; its bytes
     * are read afterwards through the holder's value, size and data accessors at the end of the
     * class.
     */
    public final static native int Mtc_LogGetMContent(int logId, MtcByteArray content);

    public final static native String Mtc_LogGetFileName(int logId);

    public final static native String Mtc_LogGetFilePath(int logId);

    public final static native int Mtc_LogSetFileName(int logId, String fileName);

    public final static native int Mtc_LogSetFilePath(int logId, String filePath);

    public final static native int Mtc_LogGetFileSize(int logId);

    public final static native int Mtc_LogGetFileValidity(int logId);

    public final static native boolean Mtc_LogGetIncoming(int logId);

    public final static native int Mtc_LogSetIncoming(int logId, boolean incoming);

    public final static native String Mtc_LogGetIMsgId(int logId);

    public final static native int Mtc_LogSetIMsgId(int logId, String msgId);

    public final static native int Mtc_LogGetImdnType(int logId);

    public final static native int Mtc_LogSetImdnType(int logId, int type);

    public final static native int Mtc_LogGetImContType(int logId);

    public final static native int Mtc_LogSetImContType(int logId, int type);

    public final static native String Mtc_LogGetSenderPhone(int logId);

    public final static native String Mtc_LogGetPeerPhone(int logId);

    public final static native String Mtc_LogGetThumbPath(int logId);

    public final static native int Mtc_LogGetUserId(int logId);

    public final static native String Mtc_LogGetTransId(int logId);

    public final static native int Mtc_LogSetTransId(int logId, String transId);

    public final static native int Mtc_LogGetIPartpSize(int logId);

    /**
     * Participant phones are read by index after Mtc_LogGetIPartpSize, and each call also fills
     * the state holder passed with it.
     */
    public final static native String Mtc_LogGetIPartpPhone(int logId, int index, MtcNumber state);

    public final static native boolean Mtc_LogGetNewFlag(int logId);

    public final static native Object Mtc_LogGetViewCookie(int logId);

    public final static native int Mtc_LogSetViewCookie(int logId, Object cookie);

    /**
     * Mtc_LogApply takes one logId and returns int; the setters around it each change one field
     * per native call.
     */
    public final static native int Mtc_LogApply(int logId);

    public final static native int Mtc_LogSetBeginTime(int logId, int time);

    public final static native int Mtc_LogSetEndTime(int logId, int time);

    public final static native int Mtc_LogSetRecvSize(int logId, int size);

    public final static native int Mtc_LogSetSentSize(int logId, int size);

    public final static native int Mtc_LogSetDuration(int logId, int duration);

    public final static native int Mtc_LogSetFileValidity(int logId, int validity);

    public final static native int Mtc_LogSetSenderPhone(int logId, String phone);

    public final static native int Mtc_LogSetThumbPath(int logId, String path);

    public final static native int Mtc_LogSetNewFlag(int logId, boolean isNew);

    public final static native int Mtc_LogSetFileSize(int logId, int size);

    public final static native int Mtc_LogGrpApply(int grpId);

    public final static native int Mtc_LogGrpGetType(int grpId);

    public final static native int Mtc_LogGrpSetType(int grpId, int type);

    public final static native String Mtc_LogGrpGetName(int grpId);

    public final static native int Mtc_LogGrpSetName(int grpId, String name);

    public final static native String Mtc_LogGrpGetOrgPhone(int grpId);

    public final static native String Mtc_LogGrpGetPeerPhone(int grpId);

    public final static native int Mtc_LogGrpSetPeerPhone(int grpId, String phone);

    public final static native int Mtc_LogGrpGetPartpSize(int grpId);

    public final static native String Mtc_LogGrpGetPartpUri(int grpId, int index);

    public final static native int Mtc_LogGrpGetLockType(int grpId);

    public final static native int Mtc_LogGrpSetLockType(int grpId, int type);

    public final static native String Mtc_LogGrpGetLatestPhone(int grpId);

    public final static native int Mtc_LogGrpGetLatestLog(int grpId);

    public final static native int Mtc_LogGrpGetLatestTime(int grpId);

    public final static native int Mtc_LogGrpSetLatestTime(int grpId, int time);

    public final static native boolean Mtc_LogGrpGetFtHttpSupport(int grpId);

    public final static native int Mtc_LogGrpGetGrpChatSessSize(int grpId);

    public final static native int Mtc_LogGrpGetGrpChatSessId(int grpId, int index);

    public final static native String Mtc_LogGrpGetGrpChatId(int grpId);

    public final static native int Mtc_LogGrpGetGrpChatPartpLstId(int grpId);

    public final static native int Mtc_LogGrpGetProfile(int grpId);

    public final static native int Mtc_LogGrpSetProfile(int grpId, int profile);

    public final static native int Mtc_LogGrpGetContact(int grpId);

    public final static native int Mtc_LogGrpSetContact(int grpId, int contactId);

    public final static native boolean Mtc_LogGrpGetIsReStart(int grpId);

    public final static native int Mtc_LogGrpSetViewCookie(int grpId, Object cookie);

    public final static native Object Mtc_LogGrpGetViewCookie(int grpId);

    public final static native int Mtc_LogGrpSetViewOccur(int grpId, boolean occur);

    /**
     * Mtc_LogGrpFindByPhone and Mtc_LogGrpFindByPhoneOne share a signature, so they can be swapped
     * without a compile error; here the phone comes before the type, the reverse of the XGrp and
     * BGrp find methods.
     */
    public final static native int Mtc_LogGrpFindByPhone(String phone, int type);

    public final static native int Mtc_LogGrpFindByPhoneOne(String phone, int type);

    public final static native int Mtc_LogGrpFindByGrpChatId(String grpChatId);

    public final static native int Mtc_LogGrpFindBySessId(int sessId);

    public final static native int Mtc_LogGrpSendDisp(int grpId);

    public final static native int Mtc_LogGrpGetNewCountType(int grpId, MtcNumber value1, MtcNumber value2);

    public final static native int Mtc_LogGrpClearNewCountType(int grpId);

    /**
     * These three take a logId, not a grpId, though both are ints.
     */
    public final static native int Mtc_LogGrpAddLog(int logId);

    public final static native int Mtc_LogGrpUpdLog(int logId);

    public final static native int Mtc_LogGrpRmvLog(int logId);

    public final static native int Mtc_LogGrpGetSessId(int grpId);

    public final static native String Mtc_LogGrpGetSessStrId(int grpId);

    public final static native int Mtc_LogGrpGetSessStat(int grpId);

    /**
     * MtcNumber storage is native: new_MtcNumber returns a long that the value accessors and
     * delete_MtcNumber take as cPtr, with the Java object passed as self beside it. The value is a
     * signed 32-bit int. Java cannot check a long, so a pointer from one holder type passed to
     * another type's accessor compiles.
     */
    public final static native int MtcNumber_value_get(long cPtr, MtcNumber self);

    public final static native void MtcNumber_value_set(long cPtr, MtcNumber self, int value);

    public final static native long new_MtcNumber();

    public final static native void delete_MtcNumber(long cPtr);

    /**
     * The MtcString value is a Java String in both directions; as with MtcNumber, cPtr is the long
     * from new_MtcString.
     */
    public final static native String MtcString_value_get(long cPtr, MtcString self);

    public final static native void MtcString_value_set(long cPtr, MtcString self, String value);

    public final static native long new_MtcString();

    public final static native void delete_MtcString(long cPtr);

    /**
     * MtcByteArray has three fields: value as a byte[], and size and data as longs. A Java byte[]
     * holds at most 2147483647 elements, so a size above that cannot be matched by the value
     * array, and data is a raw long with no Java-side meaning.
     */
    public final static native byte[] MtcByteArray_value_get(long cPtr, MtcByteArray self);

    public final static native void MtcByteArray_value_set(long cPtr, MtcByteArray self, byte[] value);

    public final static native long MtcByteArray_size_get(long cPtr, MtcByteArray self);

    public final static native void MtcByteArray_size_set(long cPtr, MtcByteArray self, long value);

    public final static native long MtcByteArray_data_get(long cPtr, MtcByteArray self);

    public final static native void MtcByteArray_data_set(long cPtr, MtcByteArray self, long value);

    public final static native long new_MtcByteArray();

    public final static native void delete_MtcByteArray(long cPtr);

    /**
     * Each ST_MTC_SYS_TIME field has a get and set pair taking cPtr and the Java object: wYear and
     * iTzOffset are ints, and ucMonth, ucDay, ucWeekDay, ucHour, ucMinute and ucSecond are shorts.
     */
    public final static native int ST_MTC_SYS_TIME_wYear_get(long cPtr, ST_MTC_SYS_TIME self);

    public final static native void ST_MTC_SYS_TIME_wYear_set(long cPtr, ST_MTC_SYS_TIME self, int value);

    public final static native short ST_MTC_SYS_TIME_ucMonth_get(long cPtr, ST_MTC_SYS_TIME self);

    public final static native void ST_MTC_SYS_TIME_ucMonth_set(long cPtr, ST_MTC_SYS_TIME self, short value);

    public final static native short ST_MTC_SYS_TIME_ucDay_get(long cPtr, ST_MTC_SYS_TIME self);

    public final static native void ST_MTC_SYS_TIME_ucDay_set(long cPtr, ST_MTC_SYS_TIME self, short value);

    public final static native short ST_MTC_SYS_TIME_ucWeekDay_get(long cPtr, ST_MTC_SYS_TIME self);

    public final static native void ST_MTC_SYS_TIME_ucWeekDay_set(long cPtr, ST_MTC_SYS_TIME self, short value);

    public final static native short ST_MTC_SYS_TIME_ucHour_get(long cPtr, ST_MTC_SYS_TIME self);

    public final static native void ST_MTC_SYS_TIME_ucHour_set(long cPtr, ST_MTC_SYS_TIME self, short value);

    public final static native short ST_MTC_SYS_TIME_ucMinute_get(long cPtr, ST_MTC_SYS_TIME self);

    public final static native void ST_MTC_SYS_TIME_ucMinute_set(long cPtr, ST_MTC_SYS_TIME self, short value);

    public final static native short ST_MTC_SYS_TIME_ucSecond_get(long cPtr, ST_MTC_SYS_TIME self);

    public final static native void ST_MTC_SYS_TIME_ucSecond_set(long cPtr, ST_MTC_SYS_TIME self, short value);

    public final static native int ST_MTC_SYS_TIME_iTzOffset_get(long cPtr, ST_MTC_SYS_TIME self);

    public final static native void ST_MTC_SYS_TIME_iTzOffset_set(long cPtr, ST_MTC_SYS_TIME self, int value);

    public final static native long new_ST_MTC_SYS_TIME();

    public final static native void delete_ST_MTC_SYS_TIME(long cPtr);

    /**
     * ST_MTC_RECT holds four ints, iX, iY, iWidth and iHeight, each with a get and set taking cPtr
     * and self; this is the struct that Mtc_VideoCalcRect and Mtc_VideoCalcRectX take as pointer
     * and object pairs.
     */
    public final static native int ST_MTC_RECT_iX_get(long cPtr, ST_MTC_RECT self);

    public final static native void ST_MTC_RECT_iX_set(long cPtr, ST_MTC_RECT self, int value);

    public final static native int ST_MTC_RECT_iY_get(long cPtr, ST_MTC_RECT self);

    public final static native void ST_MTC_RECT_iY_set(long cPtr, ST_MTC_RECT self, int value);

    public final static native int ST_MTC_RECT_iWidth_get(long cPtr, ST_MTC_RECT self);

    public final static native void ST_MTC_RECT_iWidth_set(long cPtr, ST_MTC_RECT self, int value);

    public final static native int ST_MTC_RECT_iHeight_get(long cPtr, ST_MTC_RECT self);

    public final static native void ST_MTC_RECT_iHeight_set(long cPtr, ST_MTC_RECT self, int value);

    public final static native long new_ST_MTC_RECT();

    public final static native void delete_ST_MTC_RECT(long cPtr);
}
