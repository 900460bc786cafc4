package com.zenrimex.lemon;

/**
 * Static wrappers that forward audio, logging, commit and call-database calls to MtcJNI.
 */
public class Mtc implements MtcConstants {



  /**
   * Every method in this class is a one-line forward, so behaviour, threading and error codes are
   * all decided by MtcJNI.
   */
  static public void Mtc_AcvCommit(String hisAlias, String commitStr, String commitCmdStr, String commitRspStr, String commitXsiStr) {
    MtcJNI.Mtc_AcvCommit(hisAlias, commitStr, commitCmdStr, commitRspStr, commitXsiStr);
  }

  /**
   * jObj is passed to the native side untouched, and its type is not checked here.
   */
  static public int Mtc_AcvCommitJ(Object jObj, String hisAlias) {
    return MtcJNI.Mtc_AcvCommitJ(jObj, hisAlias);
  }

  /**
   * Unlike Mtc_AcvCommit, this takes an MtcString holder for pDevId instead of a commit string; it
   * is forwarded as is.
   */
  static public void Mtc_AcvCommitX(String hisAlias, MtcString pDevId, String commitCmdStr, String commitRspStr, String commitXsiStr) {
    MtcJNI.Mtc_AcvCommitX(hisAlias, pDevId, commitCmdStr, commitRspStr, commitXsiStr);
  }

  static public void Mtc_AnyLogDbgStr(String tag, String info) {
    MtcJNI.Mtc_AnyLogDbgStr(tag, info);
  }

  static public void Mtc_AnyLogErrStr(String tag, String info) {
    MtcJNI.Mtc_AnyLogErrStr(tag, info);
  }

  static public void Mtc_AnyLogInfoStr(String tag, String info) {
    MtcJNI.Mtc_AnyLogInfoStr(tag, info);
  }

  /**
   * The index is not range-checked in Java; pair it with Mtc_AudioGetInputDevCnt so it stays below
   * that count.
   */
  static public String Mtc_AudioEnumInputDev(int i) {
    return MtcJNI.Mtc_AudioEnumInputDev(i);
  }

  /**
   * The index is not range-checked in Java; pair it with Mtc_AudioGetOutputDevCnt so it stays
   * below that count.
   */
  static public String Mtc_AudioEnumOutputDev(int i) {
    return MtcJNI.Mtc_AudioEnumOutputDev(i);
  }

  static public String Mtc_AudioGetInputDev() {
    return MtcJNI.Mtc_AudioGetInputDev();
  }

  static public int Mtc_AudioGetInputDevCnt() {
    return MtcJNI.Mtc_AudioGetInputDevCnt();
  }

  static public int Mtc_AudioGetInputStreamType() {
    return MtcJNI.Mtc_AudioGetInputStreamType();
  }

  static public int Mtc_AudioGetInputVol() {
    return MtcJNI.Mtc_AudioGetInputVol();
  }

  static public String Mtc_AudioGetOutputDev() {
    return MtcJNI.Mtc_AudioGetOutputDev();
  }

  static public int Mtc_AudioGetOutputDevCnt() {
    return MtcJNI.Mtc_AudioGetOutputDevCnt();
  }

  static public int Mtc_AudioGetOutputStreamType() {
    return MtcJNI.Mtc_AudioGetOutputStreamType();
  }

  static public int Mtc_AudioGetOutputVol() {
    return MtcJNI.Mtc_AudioGetOutputVol();
  }

  static public int Mtc_AudioMuteInput(boolean mute) {
    return MtcJNI.Mtc_AudioMuteInput(mute);
  }

  static public int Mtc_AudioMuteOutput(boolean mute) {
    return MtcJNI.Mtc_AudioMuteOutput(mute);
  }

  static public int Mtc_AudioSetInputDev(String mic) {
    return MtcJNI.Mtc_AudioSetInputDev(mic);
  }

  /**
   * The percentage is not clamped here, so any bounds on vol_percent apply only on the native
   * side.
   */
  static public int Mtc_AudioSetInputVol(int vol_percent) {
    return MtcJNI.Mtc_AudioSetInputVol(vol_percent);
  }

  static public int Mtc_AudioSetOutputDev(String spk) {
    return MtcJNI.Mtc_AudioSetOutputDev(spk);
  }

  /**
   * As with input volume, vol_percent reaches the native call unclamped.
   */
  static public int Mtc_AudioSetOutputVol(int vol_percent) {
    return MtcJNI.Mtc_AudioSetOutputVol(vol_percent);
  }

  /**
   * This is a plain forward to MtcJNI with no caching, so each call crosses into native code.
   */
  static public boolean Mtc_CallCfgGetUseDftLog() {
    return MtcJNI.Mtc_CallCfgGetUseDftLog();
  }

  static public int Mtc_CallCfgSetUseDftLog(boolean dftLog) {
    return MtcJNI.Mtc_CallCfgSetUseDftLog(dftLog);
  }

  static public boolean Mtc_CallDbGetAecEnable() {
    return MtcJNI.Mtc_CallDbGetAecEnable();
  }

  static public short Mtc_CallDbGetAecMode() {
    return MtcJNI.Mtc_CallDbGetAecMode();
  }

  static public boolean Mtc_CallDbGetAgcEnable() {
    return MtcJNI.Mtc_CallDbGetAgcEnable();
  }

  static public short Mtc_CallDbGetAgcMode() {
    return MtcJNI.Mtc_CallDbGetAgcMode();
  }

  static public short Mtc_CallDbGetAgcTarget() {
    return MtcJNI.Mtc_CallDbGetAgcTarget();
  }

  static public boolean Mtc_CallDbGetAnrEnable() {
    return MtcJNI.Mtc_CallDbGetAnrEnable();
  }

  static public short Mtc_CallDbGetAnrMode() {
    return MtcJNI.Mtc_CallDbGetAnrMode();
  }

  static public short Mtc_CallDbGetArsMode() {
    return MtcJNI.Mtc_CallDbGetArsMode();
  }

  /**
   * priority is a short, so a caller holding an int has to cast it, and values past 32767 wrap
   * when cast.
   */
  static public String Mtc_CallDbGetAudioCodecByPriority(short priority) {
    return MtcJNI.Mtc_CallDbGetAudioCodecByPriority(priority);
  }

  static public int Mtc_CallDbGetAudioCodecCount() {
    return MtcJNI.Mtc_CallDbGetAudioCodecCount();
  }

  /**
   * mic and spk are passed to the native call as they are, so whatever they hold afterwards is set
   * there; the int result is returned unchanged.
   */
  static public int Mtc_CallDbGetAudioDevice(MtcString mic, MtcString spk) {
    return MtcJNI.Mtc_CallDbGetAudioDevice(mic, spk);
  }

  /**
   * All four holders go to the native call in the same order as declared, so swapping arguments
   * here would silently swap which value lands in which holder.
   */
  static public int Mtc_CallDbGetAudioQos(MtcNumber plyCng, MtcNumber plyLoss, MtcNumber plyMode, MtcNumber fileLvl) {
    return MtcJNI.Mtc_CallDbGetAudioQos(plyCng, plyLoss, plyMode, fileLvl);
  }

  static public boolean Mtc_CallDbGetAudioRed() {
    return MtcJNI.Mtc_CallDbGetAudioRed();
  }

  static public boolean Mtc_CallDbGetAudioRtcpMuxEnable() {
    return MtcJNI.Mtc_CallDbGetAudioRtcpMuxEnable();
  }

  static public boolean Mtc_CallDbGetAutoAcptCall() {
    return MtcJNI.Mtc_CallDbGetAutoAcptCall();
  }

  static public boolean Mtc_CallDbGetBeIpCallBreakOut() {
    return MtcJNI.Mtc_CallDbGetBeIpCallBreakOut();
  }

  static public boolean Mtc_CallDbGetBeIpCallBreakOutCs() {
    return MtcJNI.Mtc_CallDbGetBeIpCallBreakOutCs();
  }

  static public int Mtc_CallDbGetBeIpVideoCallAuth() {
    return MtcJNI.Mtc_CallDbGetBeIpVideoCallAuth();
  }

  static public int Mtc_CallDbGetBeIpVoiceCallAuth() {
    return MtcJNI.Mtc_CallDbGetBeIpVoiceCallAuth();
  }

  static public boolean Mtc_CallDbGetCfbInfo(MtcString dst) {
    return MtcJNI.Mtc_CallDbGetCfbInfo(dst);
  }

  /**
   * dst and tmrSec are handed to the native call; the boolean result comes from there and this
   * method adds no logic of its own.
   */
  static public boolean Mtc_CallDbGetCfnaInfo(MtcString dst, MtcNumber tmrSec) {
    return MtcJNI.Mtc_CallDbGetCfnaInfo(dst, tmrSec);
  }

  static public boolean Mtc_CallDbGetCfuInfo(MtcString dst) {
    return MtcJNI.Mtc_CallDbGetCfuInfo(dst);
  }

  static public boolean Mtc_CallDbGetCpuLoadControl() {
    return MtcJNI.Mtc_CallDbGetCpuLoadControl();
  }

  static public int Mtc_CallDbGetCpuLoadTarget() {
    return MtcJNI.Mtc_CallDbGetCpuLoadTarget();
  }

  static public boolean Mtc_CallDbGetCwc() {
    return MtcJNI.Mtc_CallDbGetCwc();
  }

  static public boolean Mtc_CallDbGetDoNotDisturb() {
    return MtcJNI.Mtc_CallDbGetDoNotDisturb();
  }

  static public int Mtc_CallDbGetDtmfPayload() {
    return MtcJNI.Mtc_CallDbGetDtmfPayload();
  }

  static public int Mtc_CallDbGetDtmfType() {
    return MtcJNI.Mtc_CallDbGetDtmfType();
  }

  static public boolean Mtc_CallDbGetDtmfWatch() {
    return MtcJNI.Mtc_CallDbGetDtmfWatch();
  }

  static public boolean Mtc_CallDbGetFir() {
    return MtcJNI.Mtc_CallDbGetFir();
  }

  static public boolean Mtc_CallDbGetFirByInfo() {
    return MtcJNI.Mtc_CallDbGetFirByInfo();
  }

  static public boolean Mtc_CallDbGetFramerateControl() {
    return MtcJNI.Mtc_CallDbGetFramerateControl();
  }

  static public int Mtc_CallDbGetKeyPeriod() {
    return MtcJNI.Mtc_CallDbGetKeyPeriod();
  }

  static public boolean Mtc_CallDbGetMdmEnable() {
    return MtcJNI.Mtc_CallDbGetMdmEnable();
  }

  static public boolean Mtc_CallDbGetNackEnable() {
    return MtcJNI.Mtc_CallDbGetNackEnable();
  }

  /**
   * privacy is a short and is forwarded unchecked.
   */
  static public boolean Mtc_CallDbGetPrivacyOpt(short privacy) {
    return MtcJNI.Mtc_CallDbGetPrivacyOpt(privacy);
  }

  static public int Mtc_CallDbGetPtime() {
    return MtcJNI.Mtc_CallDbGetPtime();
  }

  static public boolean Mtc_CallDbGetResolutionControl() {
    return MtcJNI.Mtc_CallDbGetResolutionControl();
  }

  static public boolean Mtc_CallDbGetRpsiEnable() {
    return MtcJNI.Mtc_CallDbGetRpsiEnable();
  }

  static public boolean Mtc_CallDbGetRtcpEnable() {
    return MtcJNI.Mtc_CallDbGetRtcpEnable();
  }

  static public int Mtc_CallDbGetRtpBreakTime() {
    return MtcJNI.Mtc_CallDbGetRtpBreakTime();
  }

  /**
   * The four port holders are forwarded in min, max, base, num order; keep that order in step with
   * MtcJNI, because a swap compiles and fails only at run time.
   */
  static public int Mtc_CallDbGetRtpPort(MtcNumber minPort, MtcNumber maxPort, MtcNumber basePort, MtcNumber numPort) {
    return MtcJNI.Mtc_CallDbGetRtpPort(minPort, maxPort, basePort, numPort);
  }

  static public boolean Mtc_CallDbGetRxAgcEnable() {
    return MtcJNI.Mtc_CallDbGetRxAgcEnable();
  }

  static public short Mtc_CallDbGetRxAgcMode() {
    return MtcJNI.Mtc_CallDbGetRxAgcMode();
  }

  static public short Mtc_CallDbGetRxAgcTarget() {
    return MtcJNI.Mtc_CallDbGetRxAgcTarget();
  }

  static public boolean Mtc_CallDbGetRxAnrEnable() {
    return MtcJNI.Mtc_CallDbGetRxAnrEnable();
  }

  static public short Mtc_CallDbGetRxAnrMode() {
    return MtcJNI.Mtc_CallDbGetRxAnrMode();
  }

  /**
   * The three timer holders are forwarded positionally, so their order must match the MtcJNI
   * declaration exactly.
   */
  static public int Mtc_CallDbGetSessTmrInfo(MtcNumber updtTmrSec, MtcNumber refreshTmrSec, MtcNumber updtInCall) {
    return MtcJNI.Mtc_CallDbGetSessTmrInfo(updtTmrSec, refreshTmrSec, updtInCall);
  }

  static public boolean Mtc_CallDbGetSmallNaluEnable() {
    return MtcJNI.Mtc_CallDbGetSmallNaluEnable();
  }

  static public int Mtc_CallDbGetSpkDftVol() {
    return MtcJNI.Mtc_CallDbGetSpkDftVol();
  }

  static public boolean Mtc_CallDbGetSrtpAuthRtp() {
    return MtcJNI.Mtc_CallDbGetSrtpAuthRtp();
  }

  static public int Mtc_CallDbGetSrtpCryptoType() {
    return MtcJNI.Mtc_CallDbGetSrtpCryptoType();
  }

  static public boolean Mtc_CallDbGetSrtpEncryptRtcp() {
    return MtcJNI.Mtc_CallDbGetSrtpEncryptRtcp();
  }

  static public boolean Mtc_CallDbGetSrtpEncryptRtp() {
    return MtcJNI.Mtc_CallDbGetSrtpEncryptRtp();
  }

  /**
   * The argument is forwarded without checking it against Mtc_CallDbGetSuptAudioCodecCount.
   */
  static public String Mtc_CallDbGetSuptAudioCodec(int _audioCodec) {
    return MtcJNI.Mtc_CallDbGetSuptAudioCodec(_audioCodec);
  }

  static public int Mtc_CallDbGetSuptAudioCodecCount() {
    return MtcJNI.Mtc_CallDbGetSuptAudioCodecCount();
  }

  /**
   * The argument is forwarded without checking it against Mtc_CallDbGetSuptVideoCodecCount.
   */
  static public String Mtc_CallDbGetSuptVideoCodec(int _videoCodec) {
    return MtcJNI.Mtc_CallDbGetSuptVideoCodec(_videoCodec);
  }

  static public int Mtc_CallDbGetSuptVideoCodecCount() {
    return MtcJNI.Mtc_CallDbGetSuptVideoCodecCount();
  }

  static public boolean Mtc_CallDbGetSymNego() {
    return MtcJNI.Mtc_CallDbGetSymNego();
  }

  static public boolean Mtc_CallDbGetTmmbrEnable() {
    return MtcJNI.Mtc_CallDbGetTmmbrEnable();
  }

  static public boolean Mtc_CallDbGetVCallUpgAttemptEarly() {
    return MtcJNI.Mtc_CallDbGetVCallUpgAttemptEarly();
  }

  static public boolean Mtc_CallDbGetVCallUpgFromCs() {
    return MtcJNI.Mtc_CallDbGetVCallUpgFromCs();
  }

  static public boolean Mtc_CallDbGetVCallUpgOnCapError() {
    return MtcJNI.Mtc_CallDbGetVCallUpgOnCapError();
  }

  static public boolean Mtc_CallDbGetVadEnable() {
    return MtcJNI.Mtc_CallDbGetVadEnable();
  }

  static public short Mtc_CallDbGetVadMode() {
    return MtcJNI.Mtc_CallDbGetVadMode();
  }

  static public boolean Mtc_CallDbGetVideoArs() {
    return MtcJNI.Mtc_CallDbGetVideoArs();
  }

  /**
   * The two Inc/Dec pairs are forwarded positionally; mixing them up still type-checks since all
   * four are MtcNumber.
   */
  static public int Mtc_CallDbGetVideoArsParm(MtcNumber ratioInc, MtcNumber ratioDec, MtcNumber dissertInc, MtcNumber dissertDec) {
    return MtcJNI.Mtc_CallDbGetVideoArsParm(ratioInc, ratioDec, dissertInc, dissertDec);
  }

  /**
   * Both holders are forwarded unchanged; this wrapper reads nothing back from them itself.
   */
  static public int Mtc_CallDbGetVideoBandwidth(MtcNumber maxBwNetwork, MtcNumber cifBwNetwork) {
    return MtcJNI.Mtc_CallDbGetVideoBandwidth(maxBwNetwork, cifBwNetwork);
  }

  static public boolean Mtc_CallDbGetVideoBem() {
    return MtcJNI.Mtc_CallDbGetVideoBem();
  }

  static public int Mtc_CallDbGetVideoBitrate() {
    return MtcJNI.Mtc_CallDbGetVideoBitrate();
  }

  /**
   * Same short priority as the audio variant, with the same narrowing when an int is cast.
   */
  static public String Mtc_CallDbGetVideoCodecByPriority(short priority) {
    return MtcJNI.Mtc_CallDbGetVideoCodecByPriority(priority);
  }

  static public int Mtc_CallDbGetVideoCodecCount() {
    return MtcJNI.Mtc_CallDbGetVideoCodecCount();
  }

  static public String Mtc_CallDbGetVideoDevice() {
    return MtcJNI.Mtc_CallDbGetVideoDevice();
  }

  static public int Mtc_CallDbGetVideoFramerate() {
    return MtcJNI.Mtc_CallDbGetVideoFramerate();
  }

  static public int Mtc_CallDbGetVideoOrientId() {
    return MtcJNI.Mtc_CallDbGetVideoOrientId();
  }

  static public boolean Mtc_CallDbGetVideoOrientRecv() {
    return MtcJNI.Mtc_CallDbGetVideoOrientRecv();
  }

  static public boolean Mtc_CallDbGetVideoOrientSend() {
    return MtcJNI.Mtc_CallDbGetVideoOrientSend();
  }

  static public boolean Mtc_CallDbGetVideoRedFec() {
    return MtcJNI.Mtc_CallDbGetVideoRedFec();
  }

  /**
   * Same positional forwarding as the bandwidth getter: maxRes first, then cifRes.
   */
  static public int Mtc_CallDbGetVideoResolution(MtcNumber maxRes, MtcNumber cifRes) {
    return MtcJNI.Mtc_CallDbGetVideoResolution(maxRes, cifRes);
  }

  static public String Mtc_CallDbGetVideoResolutionX() {
    return MtcJNI.Mtc_CallDbGetVideoResolutionX();
  }

  static public boolean Mtc_CallDbGetVideoRtcpMuxEnable() {
    return MtcJNI.Mtc_CallDbGetVideoRtcpMuxEnable();
  }

  /**
   * Setters return the native int status unchanged; callers must check it themselves because
   * nothing here throws.
   */
  static public int Mtc_CallDbSetAecEnable(boolean enable) {
    return MtcJNI.Mtc_CallDbSetAecEnable(enable);
  }

  static public int Mtc_CallDbSetAecMode(short mode) {
    return MtcJNI.Mtc_CallDbSetAecMode(mode);
  }

  static public int Mtc_CallDbSetAgcEnable(boolean enable) {
    return MtcJNI.Mtc_CallDbSetAgcEnable(enable);
  }

  static public int Mtc_CallDbSetAgcMode(short mode) {
    return MtcJNI.Mtc_CallDbSetAgcMode(mode);
  }

  static public int Mtc_CallDbSetAgcTarget(short target) {
    return MtcJNI.Mtc_CallDbSetAgcTarget(target);
  }

  static public int Mtc_CallDbSetAnrEnable(boolean enable) {
    return MtcJNI.Mtc_CallDbSetAnrEnable(enable);
  }

  static public int Mtc_CallDbSetAnrMode(short mode) {
    return MtcJNI.Mtc_CallDbSetAnrMode(mode);
  }

  static public int Mtc_CallDbSetArsMode(short mode) {
    return MtcJNI.Mtc_CallDbSetArsMode(mode);
  }

  /**
   * The codec name and priority are forwarded unchecked; the int status returned is the native
   * call's own.
   */
  static public int Mtc_CallDbSetAudioCodecByPriority(String _audioCodec, short priority) {
    return MtcJNI.Mtc_CallDbSetAudioCodecByPriority(_audioCodec, priority);
  }

  /**
   * The codec name is passed through as given, including null.
   */
  static public int Mtc_CallDbSetAudioCodecEnable(String _audioCodec, boolean enable) {
    return MtcJNI.Mtc_CallDbSetAudioCodecEnable(_audioCodec, enable);
  }

  /**
   * This takes plain Strings, while the matching getter takes MtcString holders.
   */
  static public int Mtc_CallDbSetAudioDevice(String mic, String spk) {
    return MtcJNI.Mtc_CallDbSetAudioDevice(mic, spk);
  }

  /**
   * These are booleans here, while the matching getter uses MtcNumber holders.
   */
  static public int Mtc_CallDbSetAudioQos(boolean plyCng, boolean plyLoss, boolean plyMode, boolean fileLvl) {
    return MtcJNI.Mtc_CallDbSetAudioQos(plyCng, plyLoss, plyMode, fileLvl);
  }

  static public int Mtc_CallDbSetAudioRed(boolean enable) {
    return MtcJNI.Mtc_CallDbSetAudioRed(enable);
  }

  static public int Mtc_CallDbSetAudioRtcpMuxEnable(boolean enable) {
    return MtcJNI.Mtc_CallDbSetAudioRtcpMuxEnable(enable);
  }

  static public int Mtc_CallDbSetAutoAcptCall(boolean enable) {
    return MtcJNI.Mtc_CallDbSetAutoAcptCall(enable);
  }

  static public int Mtc_CallDbSetBeIpCallBreakOut(boolean enable) {
    return MtcJNI.Mtc_CallDbSetBeIpCallBreakOut(enable);
  }

  static public int Mtc_CallDbSetBeIpCallBreakOutCs(boolean enable) {
    return MtcJNI.Mtc_CallDbSetBeIpCallBreakOutCs(enable);
  }

  static public int Mtc_CallDbSetBeIpVideoCallAuth(int auth) {
    return MtcJNI.Mtc_CallDbSetBeIpVideoCallAuth(auth);
  }

  static public int Mtc_CallDbSetBeIpVoiceCallAuth(int auth) {
    return MtcJNI.Mtc_CallDbSetBeIpVoiceCallAuth(auth);
  }

  /**
   * enable and dst are forwarded together, and dst is not validated here.
   */
  static public int Mtc_CallDbSetCfbInfo(boolean enable, String dst) {
    return MtcJNI.Mtc_CallDbSetCfbInfo(enable, dst);
  }

  /**
   * tmrSec is forwarded as given; zero or negative values are not screened in Java.
   */
  static public int Mtc_CallDbSetCfnaInfo(boolean enable, String dst, int tmrSec) {
    return MtcJNI.Mtc_CallDbSetCfnaInfo(enable, dst, tmrSec);
  }

  static public int Mtc_CallDbSetCfuInfo(boolean enable, String dst) {
    return MtcJNI.Mtc_CallDbSetCfuInfo(enable, dst);
  }

  static public int Mtc_CallDbSetCpuLoadControl(boolean enable) {
    return MtcJNI.Mtc_CallDbSetCpuLoadControl(enable);
  }

  /**
   * target is forwarded without a range check.
   */
  static public int Mtc_CallDbSetCpuLoadTarget(int target) {
    return MtcJNI.Mtc_CallDbSetCpuLoadTarget(target);
  }

  static public int Mtc_CallDbSetCwc(boolean enable) {
    return MtcJNI.Mtc_CallDbSetCwc(enable);
  }

  static public int Mtc_CallDbSetDoNotDisturb(boolean enable) {
    return MtcJNI.Mtc_CallDbSetDoNotDisturb(enable);
  }

  /**
   * payload is forwarded without a range check.
   */
  static public int Mtc_CallDbSetDtmfPayload(int payload) {
    return MtcJNI.Mtc_CallDbSetDtmfPayload(payload);
  }

  static public int Mtc_CallDbSetDtmfType(int type) {
    return MtcJNI.Mtc_CallDbSetDtmfType(type);
  }

  static public int Mtc_CallDbSetDtmfWatch(boolean enable) {
    return MtcJNI.Mtc_CallDbSetDtmfWatch(enable);
  }

  static public int Mtc_CallDbSetFir(boolean enable) {
    return MtcJNI.Mtc_CallDbSetFir(enable);
  }

  static public int Mtc_CallDbSetFirByInfo(boolean enable) {
    return MtcJNI.Mtc_CallDbSetFirByInfo(enable);
  }

  static public int Mtc_CallDbSetFramerateControl(boolean enable) {
    return MtcJNI.Mtc_CallDbSetFramerateControl(enable);
  }

  /**
   * period is forwarded without a range check.
   */
  static public int Mtc_CallDbSetKeyPeriod(int period) {
    return MtcJNI.Mtc_CallDbSetKeyPeriod(period);
  }

  static public int Mtc_CallDbSetMdmEnable(boolean enable) {
    return MtcJNI.Mtc_CallDbSetMdmEnable(enable);
  }

  static public int Mtc_CallDbSetNackEnable(boolean enable) {
    return MtcJNI.Mtc_CallDbSetNackEnable(enable);
  }

  /**
   * The privacy selector and flag go through unchanged, with no check in this class.
   */
  static public int Mtc_CallDbSetPrivacyOpt(short privacy, boolean enable) {
    return MtcJNI.Mtc_CallDbSetPrivacyOpt(privacy, enable);
  }

  /**
   * ptime is forwarded without a range check.
   */
  static public int Mtc_CallDbSetPtime(int ptime) {
    return MtcJNI.Mtc_CallDbSetPtime(ptime);
  }

  static public int Mtc_CallDbSetResolutionControl(boolean enable) {
    return MtcJNI.Mtc_CallDbSetResolutionControl(enable);
  }


}
