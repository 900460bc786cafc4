/*
 * Exposes the native Mtc API to Java as a flat set of static methods, each passing its arguments
 * unchanged and in the same order to the same-named MtcJNI method and handing back that method's
 * result as is. The class has no fields and keeps no state, and it does no input validation, so
 * null strings, out-of-range numbers and stale ids all reach the native layer untouched; any call
 * order the native side needs is up to callers. The methods cover audio devices; call, capability,
 * client and provisioning settings stores; contacts and their queries; auto-configuration; message
 * and call logs; ringtones; sessions; statistics; timers; URIs and video. A few methods convert
 * between SWIG proxy objects and raw native addresses, and all the rest pass primitives, strings
 * and caller-owned holder objects straight through. Implementing MtcConstants makes any constants
 * declared there reachable through Mtc by simple name.
 */
package com.zenrimex.lemon;

/**
 * Static wrappers that forward audio, logging, commit and call-database calls to MtcJNI.
 */
public class Mtc implements MtcConstants {



  /**
   * Declared void, so the caller gets no status for the five strings it passes. They go to the
   * native method in the same order: alias, commit, command, response, xsi. None is checked for
   * null here, so a null reference is forwarded as a null reference.
   */
  static public void Mtc_AcvCommit(String hisAlias, String commitStr, String commitCmdStr, String commitRspStr, String commitXsiStr) {
    MtcJNI.Mtc_AcvCommit(hisAlias, commitStr, commitCmdStr, commitRspStr, commitXsiStr);
  }

  /**
   * Unlike Mtc_AcvCommit, this variant takes one arbitrary Object instead of the four strings and
   * returns the native int, so the caller can see a result. The Object is passed as a plain
   * reference with no cast or type check, so a wrong type can only be noticed on the native side.
   */
  static public int Mtc_AcvCommitJ(Object jObj, String hisAlias) {
    return MtcJNI.Mtc_AcvCommitJ(jObj, hisAlias);
  }

  /**
   * Takes an MtcString where Mtc_AcvCommit takes a plain commit string. The caller's holder is
   * passed through unchanged and this wrapper reads nothing from it afterwards. Being void, it
   * gives the caller no status either way.
   */
  static public void Mtc_AcvCommitX(String hisAlias, MtcString pDevId, String commitCmdStr, String commitRspStr, String commitXsiStr) {
    MtcJNI.Mtc_AcvCommitX(hisAlias, pDevId, commitCmdStr, commitRspStr, commitXsiStr);
  }

  /**
   * The three log helpers differ only in which native method they call. None returns a status, so
   * a log line that is dropped cannot be seen from Java. Tag and info are forwarded without null
   * checks, trimming or formatting.
   */
  static public void Mtc_AnyLogDbgStr(String tag, String info) {
    MtcJNI.Mtc_AnyLogDbgStr(tag, info);
  }

  /**
   * Choosing this method over the debug or info variant is the only thing that selects the error
   * entry point. No level filtering happens in Java, so every call reaches the native side
   * whatever log level is set elsewhere.
   */
  static public void Mtc_AnyLogErrStr(String tag, String info) {
    MtcJNI.Mtc_AnyLogErrStr(tag, info);
  }

  static public void Mtc_AnyLogInfoStr(String tag, String info) {
    MtcJNI.Mtc_AnyLogInfoStr(tag, info);
  }

  /**
   * The index is forwarded without any bounds check against Mtc_AudioGetInputDevCnt. An index
   * outside the native list, negative ones included, reaches the native method as written, and the
   * native method alone decides what String, possibly null, comes back.
   */
  static public String Mtc_AudioEnumInputDev(int i) {
    return MtcJNI.Mtc_AudioEnumInputDev(i);
  }

  /**
   * Same shape as the input enumerator, but it is paired with Mtc_AudioGetOutputDevCnt. The two
   * counts are separate native queries, so an index that is valid for inputs says nothing about
   * outputs.
   */
  static public String Mtc_AudioEnumOutputDev(int i) {
    return MtcJNI.Mtc_AudioEnumOutputDev(i);
  }

  /**
   * Returns the current input device as a String. This pairs with Mtc_AudioSetInputDev, which
   * takes a String and returns an int status, so a device name read from the enumerator can be
   * passed straight back to the setter without conversion.
   */
  static public String Mtc_AudioGetInputDev() {
    return MtcJNI.Mtc_AudioGetInputDev();
  }

  static public int Mtc_AudioGetInputDevCnt() {
    return MtcJNI.Mtc_AudioGetInputDevCnt();
  }

  /**
   * Stream types are returned as raw ints with no mapping to a Java enum here, so any comparison
   * must use the matching constant values, such as those reachable through MtcConstants.
   */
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

  /**
   * The mute flag is forwarded as given. This group has no matching getter for global input or
   * output mute, so Mtc keeps no copy of the state; code that needs to know the current mute
   * setting must track it itself or use the per-session getters further down.
   */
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
   * The percent is passed through unchanged. There is no clamping in Java, so values such as 150
   * or -5 reach the native call exactly as written, and only the returned int can show whether
   * they were accepted.
   */
  static public int Mtc_AudioSetInputVol(int vol_percent) {
    return MtcJNI.Mtc_AudioSetInputVol(vol_percent);
  }

  static public int Mtc_AudioSetOutputDev(String spk) {
    return MtcJNI.Mtc_AudioSetOutputDev(spk);
  }

  /**
   * Mirrors Mtc_AudioSetInputVol for the output side, with the same lack of range handling.
   * Reading back through Mtc_AudioGetOutputVol is the only way, from this class, to see what value
   * the native side actually kept.
   */
  static public int Mtc_AudioSetOutputVol(int vol_percent) {
    return MtcJNI.Mtc_AudioSetOutputVol(vol_percent);
  }

  /**
   * Getters in this class return the setting itself, with no error channel, while the matching
   * setters return an int. Here the boolean is the stored flag and cannot report a failure;
   * Mtc_CallCfgSetUseDftLog is where a failed change shows.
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

  /**
   * Several call-store modes are native shorts. A returned short widens to int or long by itself
   * in Java, so storing the result in an int needs no cast, but the setters going the other way
   * do.
   */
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
   * The priority parameter is a short, so a call with a plain int literal such as
   * Mtc_CallDbGetAudioCodecByPriority(1) does not compile: Java method calls do not narrow int
   * constants. Write (short) 1 instead. Mtc_CallDbGetAudioCodecCount gives the count to compare
   * the priority against.
   */
  static public String Mtc_CallDbGetAudioCodecByPriority(short priority) {
    return MtcJNI.Mtc_CallDbGetAudioCodecByPriority(priority);
  }

  static public int Mtc_CallDbGetAudioCodecCount() {
    return MtcJNI.Mtc_CallDbGetAudioCodecCount();
  }

  /**
   * Returns an int and takes two caller-created MtcString holders. The wrapper neither creates nor
   * reads them, so callers must allocate both before the call and read them only after checking
   * the returned int. The setter, Mtc_CallDbSetAudioDevice, takes plain Strings in the same
   * mic-then-speaker order.
   */
  static public int Mtc_CallDbGetAudioDevice(MtcString mic, MtcString spk) {
    return MtcJNI.Mtc_CallDbGetAudioDevice(mic, spk);
  }

  /**
   * The getter fills four MtcNumber holders, while Mtc_CallDbSetAudioQos takes four booleans in
   * the same positional order (plyCng, plyLoss, plyMode, fileLvl). Any conversion between the
   * holder contents and booleans is left to the caller.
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

  /**
   * Unlike most getters, this returns a boolean and also takes an MtcString holder. The boolean
   * and the holder's contents arrive through separate channels, so a caller checking only the
   * boolean never looks at the destination. The setter takes the flag and the destination as plain
   * values.
   */
  static public boolean Mtc_CallDbGetCfbInfo(MtcString dst) {
    return MtcJNI.Mtc_CallDbGetCfbInfo(dst);
  }

  /**
   * Two holders are involved here, a destination string and a timer number, in that order. The
   * setter Mtc_CallDbSetCfnaInfo takes (enable, dst, tmrSec) as plain values, so a round trip
   * moves the boolean from the return value into the first argument.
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

  /**
   * The CPU load target comes back as a plain int with no unit conversion in Java.
   * Mtc_CallDbSetCpuLoadTarget takes the same int unchanged, so a value read here can be written
   * back without scaling.
   */
  static public int Mtc_CallDbGetCpuLoadTarget() {
    return MtcJNI.Mtc_CallDbGetCpuLoadTarget();
  }

  static public boolean Mtc_CallDbGetCwc() {
    return MtcJNI.Mtc_CallDbGetCwc();
  }

  static public boolean Mtc_CallDbGetDoNotDisturb() {
    return MtcJNI.Mtc_CallDbGetDoNotDisturb();
  }

  /**
   * DTMF payload and type are separate int settings, each with its own getter and setter. Nothing
   * in Mtc ties them together, so changing one never changes the other from the Java side.
   */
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
   * The short selects which privacy option is read, and the boolean result is that option's state.
   * As with every short parameter, a literal argument needs a (short) cast. The setter takes the
   * same selector followed by the new state.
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
   * Four MtcNumber holders come back in the order minPort, maxPort, basePort, numPort. The setter
   * Mtc_CallDbSetRtpPort names its four ints differently, so only the position of each argument,
   * not its name, links a getter slot to a setter slot.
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
   * The getter's holders are named updtTmrSec, refreshTmrSec and updtInCall, while
   * Mtc_CallDbSetSessTmrInfo takes refreshMode, sessExpires and minSE. Both keep their arguments
   * in the order shown, and neither side maps one set of names onto the other.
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
   * This method and Mtc_CallDbGetSuptAudioCodecCount work as an index-plus-count pair, like the
   * audio device enumerators. No bounds check is made here, so an out-of-range int reaches the
   * native method and it decides the returned String.
   */
  static public String Mtc_CallDbGetSuptAudioCodec(int _audioCodec) {
    return MtcJNI.Mtc_CallDbGetSuptAudioCodec(_audioCodec);
  }

  static public int Mtc_CallDbGetSuptAudioCodecCount() {
    return MtcJNI.Mtc_CallDbGetSuptAudioCodecCount();
  }

  /**
   * This is the video counterpart of the supported-audio enumerator, with its own count from
   * Mtc_CallDbGetSuptVideoCodecCount. The audio and video indexes are independent native lists.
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
   * Four MtcNumber holders named ratioInc, ratioDec, dissertInc and dissertDec. The setter
   * Mtc_CallDbSetVideoArsParm takes four ints named drop, drop_th, stable and stable_th. Only
   * positional order is kept across the two calls.
   */
  static public int Mtc_CallDbGetVideoArsParm(MtcNumber ratioInc, MtcNumber ratioDec, MtcNumber dissertInc, MtcNumber dissertDec) {
    return MtcJNI.Mtc_CallDbGetVideoArsParm(ratioInc, ratioDec, dissertInc, dissertDec);
  }

  /**
   * Two holders, maxBwNetwork then cifBwNetwork. Mtc_CallDbSetVideoBandwidth takes two ints named
   * for upload and download bandwidth. The wrappers forward each pair positionally and do not
   * translate between the naming schemes.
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
   * Resolution is exposed twice: as two MtcNumber holders here and as one String through
   * Mtc_CallDbGetVideoResolutionX. The two getters call separate native methods, and Mtc does no
   * work to keep them in step.
   */
  static public int Mtc_CallDbGetVideoResolution(MtcNumber maxRes, MtcNumber cifRes) {
    return MtcJNI.Mtc_CallDbGetVideoResolution(maxRes, cifRes);
  }

  /**
   * This String form pairs with Mtc_CallDbSetVideoResolutionX. The plain
   * Mtc_CallDbSetVideoResolution takes a width and a height as ints instead, so callers pick one
   * form per call.
   */
  static public String Mtc_CallDbGetVideoResolutionX() {
    return MtcJNI.Mtc_CallDbGetVideoResolutionX();
  }

  static public boolean Mtc_CallDbGetVideoRtcpMuxEnable() {
    return MtcJNI.Mtc_CallDbGetVideoRtcpMuxEnable();
  }

  static public int Mtc_CallDbSetAecEnable(boolean enable) {
    return MtcJNI.Mtc_CallDbSetAecEnable(enable);
  }

  /**
   * The mode is a short. Mtc_CallDbSetAecMode(2) does not compile; Mtc_CallDbSetAecMode((short) 2)
   * does. A cast from a larger int drops high bits, so (short) 70000 becomes 4464 before it is
   * ever forwarded.
   */
  static public int Mtc_CallDbSetAecMode(short mode) {
    return MtcJNI.Mtc_CallDbSetAecMode(mode);
  }

  static public int Mtc_CallDbSetAgcEnable(boolean enable) {
    return MtcJNI.Mtc_CallDbSetAgcEnable(enable);
  }

  static public int Mtc_CallDbSetAgcMode(short mode) {
    return MtcJNI.Mtc_CallDbSetAgcMode(mode);
  }

  /**
   * The AGC target is a short here, but Mtc_SessSetRxAgcTarget takes an int for the per-session
   * value. Code that moves a value between the global store and a session must narrow it with a
   * cast when going into this setter.
   */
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
   * Takes the codec name first and its priority second. As with the getter, the priority needs a
   * (short) cast. No check here ensures the name appears among the supported codecs listed through
   * Mtc_CallDbGetSuptAudioCodec.
   */
  static public int Mtc_CallDbSetAudioCodecByPriority(String _audioCodec, short priority) {
    return MtcJNI.Mtc_CallDbSetAudioCodecByPriority(_audioCodec, priority);
  }

  /**
   * Enabling is keyed by codec name rather than by priority or index. A null or misspelled name
   * reaches the native call unchanged, and only the returned int can show the result.
   */
  static public int Mtc_CallDbSetAudioCodecEnable(String _audioCodec, boolean enable) {
    return MtcJNI.Mtc_CallDbSetAudioCodecEnable(_audioCodec, enable);
  }

  /**
   * Mic and speaker go in as plain Strings in the same order the getter fills its holders. Either
   * may be null as far as Java is concerned; nothing here substitutes a default.
   */
  static public int Mtc_CallDbSetAudioDevice(String mic, String spk) {
    return MtcJNI.Mtc_CallDbSetAudioDevice(mic, spk);
  }

  /**
   * Four booleans are forwarded positionally. Their order matches the holder order of
   * Mtc_CallDbGetAudioQos, so reading and then writing back keeps each flag in its own slot as
   * long as the caller converts each holder value in order.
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

  /**
   * Video and voice break-out authorisation are separate ints with separate setters. Mtc passes
   * each unchanged and has no combined call, so setting both takes two native round trips and two
   * status checks.
   */
  static public int Mtc_CallDbSetBeIpVideoCallAuth(int auth) {
    return MtcJNI.Mtc_CallDbSetBeIpVideoCallAuth(auth);
  }

  static public int Mtc_CallDbSetBeIpVoiceCallAuth(int auth) {
    return MtcJNI.Mtc_CallDbSetBeIpVoiceCallAuth(auth);
  }

  /**
   * Enable flag and destination go in together, so turning the forwarding off still needs a
   * destination argument. Whatever String is passed, null included, is forwarded as is.
   */
  static public int Mtc_CallDbSetCfbInfo(boolean enable, String dst) {
    return MtcJNI.Mtc_CallDbSetCfbInfo(enable, dst);
  }

  /**
   * The three arguments are forwarded in the order enable, destination, timer seconds. The timer
   * is a plain int with no range check, so 0 or a negative value is forwarded unchanged.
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
   * The payload number is forwarded as an int with no range check in Java. Its companion
   * Mtc_CallDbSetDtmfType is a separate call, so a change to both needs both setters.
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
   * The short chooses the option, the boolean sets it. The argument order matches the getter's
   * selector followed by the value it returns, so Mtc_CallDbSetPrivacyOpt(p,
   * Mtc_CallDbGetPrivacyOpt(p)) writes back the current state.
   */
  static public int Mtc_CallDbSetPrivacyOpt(short privacy, boolean enable) {
    return MtcJNI.Mtc_CallDbSetPrivacyOpt(privacy, enable);
  }

  static public int Mtc_CallDbSetPtime(int ptime) {
    return MtcJNI.Mtc_CallDbSetPtime(ptime);
  }

  static public int Mtc_CallDbSetResolutionControl(boolean enable) {
    return MtcJNI.Mtc_CallDbSetResolutionControl(enable);
  }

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
     * The four ints are named for media, video, BFCP and T.38 ports, which differ from the
     * getter's min/max/base/count holders. Each argument is forwarded in position, so the order at
     * the call site is all that decides what the native side receives.
     */
    public static int Mtc_CallDbSetRtpPort(int nMediaPort, int nVideoPort, int nBfcpPort, int nT38Port) {
        return MtcJNI.Mtc_CallDbSetRtpPort(nMediaPort, nVideoPort, nBfcpPort, nT38Port);
    }

    public static int Mtc_CallDbSetRxAgcEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetRxAgcEnable(enable);
    }

    /**
     * The parameter is named iAgc here and also on the RX target and RX ANR mode setters. Only the
     * method chosen decides which setting changes; the value is just a short forwarded as is.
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

    public static int Mtc_CallDbSetRxAnrMode(short iAgc) {
        return MtcJNI.Mtc_CallDbSetRxAnrMode(iAgc);
    }

    /**
     * The three ints go across in the order refreshMode, sessExpires, minSE. Nothing in Java
     * relates them; for example minSE larger than sessExpires is forwarded without complaint.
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

    public static int Mtc_CallDbSetVadMode(short iVad) {
        return MtcJNI.Mtc_CallDbSetVadMode(iVad);
    }

    public static int Mtc_CallDbSetVideoArs(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoArs(enable);
    }

    /**
     * Four ints go across positionally. Mtc_CallDbSetVideoArsParmX takes a single boolean instead
     * and calls a separate native method, so the two setters are independent as far as this class
     * goes.
     */
    public static int Mtc_CallDbSetVideoArsParm(int drop, int drop_th, int stable, int stable_th) {
        return MtcJNI.Mtc_CallDbSetVideoArsParm(drop, drop_th, stable, stable_th);
    }

    public static int Mtc_CallDbSetVideoArsParmX(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoArsParmX(enable);
    }

    /**
     * Two ints, upload then download, are forwarded unchanged. The matching getter names its
     * holders maxBwNetwork and cifBwNetwork, so code that copies values between them must rely on
     * position.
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
     * Codec name first, priority second, with the priority needing a (short) cast like its audio
     * counterpart. The name is not checked against Mtc_CallDbGetSuptVideoCodec here.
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
     * Width and height go in as two separate ints. A String form exists as
     * Mtc_CallDbSetVideoResolutionX, and the two call different native methods.
     */
    public static int Mtc_CallDbSetVideoResolution(int nWidth, int nHeight) {
        return MtcJNI.Mtc_CallDbSetVideoResolution(nWidth, nHeight);
    }

    public static int Mtc_CallDbSetVideoResolutionX(String res) {
        return MtcJNI.Mtc_CallDbSetVideoResolutionX(res);
    }

    public static int Mtc_CallDbSetVideoRtcpMuxEnable(boolean enable) {
        return MtcJNI.Mtc_CallDbSetVideoRtcpMuxEnable(enable);
    }

    /**
     * The capability-store getters return the flag or number directly, and each setter returns an
     * int status. The getters cannot report an error, so the setters are where failures show.
     */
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

    /**
     * Expiry, validity and polling values are plain ints with no unit conversion or range check in
     * Java. Each has a setter below that takes the same int back unchanged.
     */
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

    /**
     * Polling rate and polling rate period are two separate settings with two native calls.
     * Changing one leaves the other as it was as far as this class is concerned.
     */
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
     * The setter is spelled StdMsg while the getter is spelled StandMsg. A search for one name
     * will not find the other, though they read and write the flag named the same way in the rest
     * of the store.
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

    public static int Mtc_CapDbSetCapVoicCallEn(boolean enable) {
        return MtcJNI.Mtc_CapDbSetCapVoicCallEn(enable);
    }

    /**
     * The capability type, an Object reference and a cache flag are forwarded as given. The Object
     * is not typed, so whatever the caller passes reaches the native side without a cast.
     */
    public static int Mtc_CapQryLst(int cap, Object pInfo, boolean bCache) {
        return MtcJNI.Mtc_CapQryLst(cap, pInfo, bCache);
    }

    /**
     * Mtc_CapQryOne and Mtc_CapQryOneImd have identical signatures: number, info Object and cache
     * flag. Choosing between them is the only difference in what the native side receives.
     */
    public static int Mtc_CapQryOne(String pcNum, Object pInfo, boolean bCache) {
        return MtcJNI.Mtc_CapQryOne(pcNum, pInfo, bCache);
    }

    public static int Mtc_CapQryOneImd(String pcNum, Object pInfo, boolean bCache) {
        return MtcJNI.Mtc_CapQryOneImd(pcNum, pInfo, bCache);
    }

    /**
     * Pause and resume take no arguments and return ints. Mtc keeps no record of whether queries
     * are paused, so calling resume twice, or resume without pause, is forwarded just the same.
     */
    public static int Mtc_CapQryPause() {
        return MtcJNI.Mtc_CapQryPause();
    }

    public static int Mtc_CapQryResume() {
        return MtcJNI.Mtc_CapQryResume();
    }

    /**
     * Closing and opening the client log are separate native calls with int results.
     * Mtc_CliDbGetLogOpen and Mtc_CliDbSetLogOpen also exist, and this class does not tie those
     * flags to these two calls.
     */
    public static int Mtc_CliCfgCloseLog() {
        return MtcJNI.Mtc_CliCfgCloseLog();
    }

    /**
     * Setting, clearing and reading the registration capability all use a plain int. How that int
     * is interpreted is left to the native side; Java passes it through unchanged.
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
     * The context is typed as Object, so any reference, null included, compiles and is forwarded.
     * The native side alone decides what type it needs.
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
     * Void, like Mtc_CliDestroy and Mtc_CliStop, so a failure here cannot be seen from Java. The
     * int-returning Mtc_CliOpen, Mtc_CliInit and Mtc_CliStart are the calls that do report
     * results.
     */
    public static void Mtc_CliClose() {
        MtcJNI.Mtc_CliClose();
    }

    /**
     * Takes no arguments and returns the native int. Mtc_CliDbGetApplyChange and
     * Mtc_CliDbSetApplyChange hold a separate flag, and this wrapper does not read or set it.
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
     * The DNS server address comes back as an int, whereas Mtc_CliDbGetSipServIp returns a String,
     * and Mtc_CliDbSetDnsServIp takes an int as well. The two address forms are not converted into
     * each other anywhere in this class.
     */
    public static int Mtc_CliDbGetDnsServIp(boolean bBak) {
        return MtcJNI.Mtc_CliDbGetDnsServIp(bBak);
    }

    /**
     * The boolean chooses between two stored entries and is forwarded as is. The setters name
     * their flag pri while the getters name it bBak, so callers should check which value picks
     * which entry on the native side rather than assume.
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
     * Two forms of the local address exist: a String from Mtc_CliDbGetLocalIp and an int from this
     * method. They call separate native methods, and Mtc_CliDbSetLocalIp takes only the String
     * form.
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
     * The switch type is a short, so Mtc_CliDbSetRcseSwitchType needs a (short) cast for a literal
     * argument, while the value read here widens to int with no cast.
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

	public static int Mtc_CliDbGetSipLclTcpPort() {
		return MtcJNI.Mtc_CliDbGetSipLclTcpPort();
	}

	public static int Mtc_CliDbGetSipLclTlsPort() {
		return MtcJNI.Mtc_CliDbGetSipLclTlsPort();
	}

	public static int Mtc_CliDbGetSipLclUdpPort() {
		return MtcJNI.Mtc_CliDbGetSipLclUdpPort();
	}

	public static String Mtc_CliDbGetSipRegIp() {
		return MtcJNI.Mtc_CliDbGetSipRegIp();
	}

	public static String Mtc_CliDbGetSipRegRealm() {
		return MtcJNI.Mtc_CliDbGetSipRegRealm();
	}

	public static int Mtc_CliDbGetSipRegTcpPort() {
		return MtcJNI.Mtc_CliDbGetSipRegTcpPort();
	}

	public static int Mtc_CliDbGetSipRegTlsPort() {
		return MtcJNI.Mtc_CliDbGetSipRegTlsPort();
	}

	/**
	 * Transport selectors in the client store are shorts, here and in the per-server getters and
	 * setters. A value read here can be passed straight back to Mtc_CliDbSetSipRegTpt with no cast
	 * because it is already a short.
	 */
	public static short Mtc_CliDbGetSipRegTpt() {
		return MtcJNI.Mtc_CliDbGetSipRegTpt();
	}

	public static int Mtc_CliDbGetSipRegUdpPort() {
		return MtcJNI.Mtc_CliDbGetSipRegUdpPort();
	}

	/**
	 * The boolean picks the primary or the other server entry and is forwarded unchanged; the same
	 * flag appears on the port, realm and transport getters, so one value read consistently gives
	 * a matching set of fields.
	 */
	public static String Mtc_CliDbGetSipServIp(boolean pri) {
		return MtcJNI.Mtc_CliDbGetSipServIp(pri);
	}

	public static int Mtc_CliDbGetSipServPort(boolean pri) {
		return MtcJNI.Mtc_CliDbGetSipServPort(pri);
	}

	/**
	 * Adds a short transport selector to the server choice, so the port is read per transport.
	 * Mtc_CliDbSetSipServPortX takes the same two selectors followed by the port.
	 */
	public static int Mtc_CliDbGetSipServPortX(boolean pri, short tpt) {
		return MtcJNI.Mtc_CliDbGetSipServPortX(pri, tpt);
	}

	public static String Mtc_CliDbGetSipServRealm(boolean pri) {
		return MtcJNI.Mtc_CliDbGetSipServRealm(pri);
	}

	public static short Mtc_CliDbGetSipServTpt(boolean pri) {
		return MtcJNI.Mtc_CliDbGetSipServTpt(pri);
	}

	public static String Mtc_CliDbGetStunServerName() {
		return MtcJNI.Mtc_CliDbGetStunServerName();
	}

	public static int Mtc_CliDbGetStunServerPort() {
		return MtcJNI.Mtc_CliDbGetStunServerPort();
	}

	public static boolean Mtc_CliDbGetSubsRegEvnt() {
		return MtcJNI.Mtc_CliDbGetSubsRegEvnt();
	}

	public static boolean Mtc_CliDbGetSuptHeartbeat() {
		return MtcJNI.Mtc_CliDbGetSuptHeartbeat();
	}

	public static String Mtc_CliDbGetTlsCliCertFile() {
		return MtcJNI.Mtc_CliDbGetTlsCliCertFile();
	}

	public static int Mtc_CliDbGetTlsCliMethod() {
		return MtcJNI.Mtc_CliDbGetTlsCliMethod();
	}

	public static String Mtc_CliDbGetTlsCliPrvKeyFile() {
		return MtcJNI.Mtc_CliDbGetTlsCliPrvKeyFile();
	}

	public static String Mtc_CliDbGetTlsCliPrvKeyPass() {
		return MtcJNI.Mtc_CliDbGetTlsCliPrvKeyPass();
	}

	public static String Mtc_CliDbGetTlsCliTrustCertFile() {
		return MtcJNI.Mtc_CliDbGetTlsCliTrustCertFile();
	}

	public static int Mtc_CliDbGetTlsCliVeryType() {
		return MtcJNI.Mtc_CliDbGetTlsCliVeryType();
	}

	public static String Mtc_CliDbGetTlsServCertFile() {
		return MtcJNI.Mtc_CliDbGetTlsServCertFile();
	}

	public static int Mtc_CliDbGetTlsServMethod() {
		return MtcJNI.Mtc_CliDbGetTlsServMethod();
	}

	public static String Mtc_CliDbGetTlsServPrvKeyFile() {
		return MtcJNI.Mtc_CliDbGetTlsServPrvKeyFile();
	}

	public static String Mtc_CliDbGetTlsServPrvKeyPass() {
		return MtcJNI.Mtc_CliDbGetTlsServPrvKeyPass();
	}

	public static String Mtc_CliDbGetTlsServTrustCertFile() {
		return MtcJNI.Mtc_CliDbGetTlsServTrustCertFile();
	}

	public static int Mtc_CliDbGetTlsServVeryType() {
		return MtcJNI.Mtc_CliDbGetTlsServVeryType();
	}

	public static String Mtc_CliDbGetTurnServerName() {
		return MtcJNI.Mtc_CliDbGetTurnServerName();
	}

	public static int Mtc_CliDbGetTurnServerPort() {
		return MtcJNI.Mtc_CliDbGetTurnServerPort();
	}

	/**
	 * There is no setter for this flag in this class. Mtc_CliDbGetUseTelUri, by contrast, pairs
	 * with Mtc_CliDbSetUseTelUri below.
	 */
	public static boolean Mtc_CliDbGetUseIpv4() {
		return MtcJNI.Mtc_CliDbGetUseIpv4();
	}

	public static boolean Mtc_CliDbGetUseTelUri() {
		return MtcJNI.Mtc_CliDbGetUseTelUri();
	}

	public static String Mtc_CliDbGetUserAgent() {
		return MtcJNI.Mtc_CliDbGetUserAgent();
	}

	public static String Mtc_CliDbGetUserName() {
		return MtcJNI.Mtc_CliDbGetUserName();
	}

	public static boolean Mtc_CliDbGetUserReg() {
		return MtcJNI.Mtc_CliDbGetUserReg();
	}

	public static String Mtc_CliDbGetUuidValue() {
		return MtcJNI.Mtc_CliDbGetUuidValue();
	}

	public static boolean Mtc_CliDbGetUxMessagingUX() {
		return MtcJNI.Mtc_CliDbGetUxMessagingUX();
	}

	public static int Mtc_CliDbSetAccNetInfo(String accNetInfo) {
		return MtcJNI.Mtc_CliDbSetAccNetInfo(accNetInfo);
	}

	public static int Mtc_CliDbSetAccNetType(int accNetType) {
		return MtcJNI.Mtc_CliDbSetAccNetType(accNetType);
	}

	public static int Mtc_CliDbSetApplyChange(boolean applyChange) {
		return MtcJNI.Mtc_CliDbSetApplyChange(applyChange);
	}

	public static int Mtc_CliDbSetAuthName(String authName) {
		return MtcJNI.Mtc_CliDbSetAuthName(authName);
	}

	public static int Mtc_CliDbSetAuthNonce(String authNonce) {
		return MtcJNI.Mtc_CliDbSetAuthNonce(authNonce);
	}

	public static int Mtc_CliDbSetAuthPass(String authPass) {
		return MtcJNI.Mtc_CliDbSetAuthPass(authPass);
	}

	public static int Mtc_CliDbSetAuthType(int authType) {
		return MtcJNI.Mtc_CliDbSetAuthType(authType);
	}

	public static int Mtc_CliDbSetDataBearerType(int dataBearerType) {
		return MtcJNI.Mtc_CliDbSetDataBearerType(dataBearerType);
	}

	public static int Mtc_CliDbSetDnsLclPort(int port) {
		return MtcJNI.Mtc_CliDbSetDnsLclPort(port);
	}

	/**
	 * The declaration spans two lines but forwards exactly two arguments, the entry flag and the
	 * int address, in that order.
	 */
	public static int Mtc_CliDbSetDnsServIp(boolean pri,
			int ip) {
		return MtcJNI.Mtc_CliDbSetDnsServIp(pri, ip);
	}

	public static int Mtc_CliDbSetDnsServPort(boolean pri,
			int port) {
		return MtcJNI.Mtc_CliDbSetDnsServPort(pri, port);
	}

	public static int Mtc_CliDbSetDnsUseGoogle(boolean use) {
		return MtcJNI.Mtc_CliDbSetDnsUseGoogle(use);
	}

	public static int Mtc_CliDbSetHeartbeatTmr(int sec) {
		return MtcJNI.Mtc_CliDbSetHeartbeatTmr(sec);
	}

	public static int Mtc_CliDbSetLocalIp(String ip) {
		return MtcJNI.Mtc_CliDbSetLocalIp(ip);
	}

	public static int Mtc_CliDbSetLogLevel(int level) {
		return MtcJNI.Mtc_CliDbSetLogLevel(level);
	}

	public static int Mtc_CliDbSetLogOpen(boolean open) {
		return MtcJNI.Mtc_CliDbSetLogOpen(open);
	}

	public static int Mtc_CliDbSetMaxRegExpire(int maxExpires) {
		return MtcJNI.Mtc_CliDbSetMaxRegExpire(maxExpires);
	}

	public static int Mtc_CliDbSetMdmServerAddress(String serverAddress) {
		return MtcJNI.Mtc_CliDbSetMdmServerAddress(serverAddress);
	}

	public static int Mtc_CliDbSetMdmServerPort(int serverPort) {
		return MtcJNI.Mtc_CliDbSetMdmServerPort(serverPort);
	}

	public static int Mtc_CliDbSetNatTraversalMode(int natTraversalMode) {
		return MtcJNI.Mtc_CliDbSetNatTraversalMode(natTraversalMode);
	}

	public static int Mtc_CliDbSetNickName(String nickName) {
		return MtcJNI.Mtc_CliDbSetNickName(nickName);
	}

	public static int Mtc_CliDbSetRcseOnlyApn(String apn) {
		return MtcJNI.Mtc_CliDbSetRcseOnlyApn(apn);
	}

	public static int Mtc_CliDbSetRcseSwitchType(short rcseSwitchType) {
		return MtcJNI.Mtc_CliDbSetRcseSwitchType(rcseSwitchType);
	}

	public static int Mtc_CliDbSetRefreshAs3gpp(boolean refresh) {
		return MtcJNI.Mtc_CliDbSetRefreshAs3gpp(refresh);
	}

	public static int Mtc_CliDbSetRegExpire(int regExpire) {
		return MtcJNI.Mtc_CliDbSetRegExpire(regExpire);
	}

	public static int Mtc_CliDbSetRegNoDigest(boolean regNoDigest) {
		return MtcJNI.Mtc_CliDbSetRegNoDigest(regNoDigest);
	}

	public static int Mtc_CliDbSetRegRetryCount(int regRetryCount) {
		return MtcJNI.Mtc_CliDbSetRegRetryCount(regRetryCount);
	}

	public static int Mtc_CliDbSetRegSrvType(int regSrvType) {
		return MtcJNI.Mtc_CliDbSetRegSrvType(regSrvType);
	}

	public static int Mtc_CliDbSetSipLclTcpPort(int port) {
		return MtcJNI.Mtc_CliDbSetSipLclTcpPort(port);
	}

	public static int Mtc_CliDbSetSipLclTlsPort(int port) {
		return MtcJNI.Mtc_CliDbSetSipLclTlsPort(port);
	}

	public static int Mtc_CliDbSetSipLclUdpPort(int port) {
		return MtcJNI.Mtc_CliDbSetSipLclUdpPort(port);
	}

	public static int Mtc_CliDbSetSipRegIp(String ip) {
		return MtcJNI.Mtc_CliDbSetSipRegIp(ip);
	}

	public static int Mtc_CliDbSetSipRegRealm(String realm) {
		return MtcJNI.Mtc_CliDbSetSipRegRealm(realm);
	}

	public static int Mtc_CliDbSetSipRegTcpPort(int port) {
		return MtcJNI.Mtc_CliDbSetSipRegTcpPort(port);
	}

	public static int Mtc_CliDbSetSipRegTlsPort(int port) {
		return MtcJNI.Mtc_CliDbSetSipRegTlsPort(port);
	}

	public static int Mtc_CliDbSetSipRegTpt(short tpt) {
		return MtcJNI.Mtc_CliDbSetSipRegTpt(tpt);
	}

	public static int Mtc_CliDbSetSipRegUdpPort(int port) {
		return MtcJNI.Mtc_CliDbSetSipRegUdpPort(port);
	}

	public static int Mtc_CliDbSetSipServIp(boolean pri,
			String ip) {
		return MtcJNI.Mtc_CliDbSetSipServIp(pri, ip);
	}

	public static int Mtc_CliDbSetSipServPort(boolean pri,
			int port) {
		return MtcJNI.Mtc_CliDbSetSipServPort(pri, port);
	}

	/**
	 * Argument order is entry flag, transport, port, matching how Mtc_CliDbGetSipServPortX takes
	 * its selectors. The port is an int with no range check, so 70000 or -1 is forwarded as
	 * written.
	 */
	public static int Mtc_CliDbSetSipServPortX(boolean pri,
			short tpt, int port) {
		return MtcJNI.Mtc_CliDbSetSipServPortX(pri, tpt, port);
	}

	public static int Mtc_CliDbSetSipServRealm(boolean pri,
			String realm) {
		return MtcJNI.Mtc_CliDbSetSipServRealm(pri, realm);
	}

	public static int Mtc_CliDbSetSipServTpt(boolean pri,
			short tpt) {
		return MtcJNI.Mtc_CliDbSetSipServTpt(pri, tpt);
	}

	public static int Mtc_CliDbSetStunServerName(String srvName) {
		return MtcJNI.Mtc_CliDbSetStunServerName(srvName);
	}

	public static int Mtc_CliDbSetStunServerPort(int srvPort) {
		return MtcJNI.Mtc_CliDbSetStunServerPort(srvPort);
	}

	public static int Mtc_CliDbSetSubsRegEvnt(boolean subsRegEvnt) {
		return MtcJNI.Mtc_CliDbSetSubsRegEvnt(subsRegEvnt);
	}

	public static int Mtc_CliDbSetSuptHeartbeat(boolean suptHeartbeat) {
		return MtcJNI.Mtc_CliDbSetSuptHeartbeat(suptHeartbeat);
	}

	public static int Mtc_CliDbSetTlsCliCertFile(String certFile) {
		return MtcJNI.Mtc_CliDbSetTlsCliCertFile(certFile);
	}

	public static int Mtc_CliDbSetTlsCliMethod(int method) {
		return MtcJNI.Mtc_CliDbSetTlsCliMethod(method);
	}

	public static int Mtc_CliDbSetTlsCliPrvKeyFile(String prvKeyFile) {
		return MtcJNI.Mtc_CliDbSetTlsCliPrvKeyFile(prvKeyFile);
	}

	public static int Mtc_CliDbSetTlsCliPrvKeyPass(String prvKeyPass) {
		return MtcJNI.Mtc_CliDbSetTlsCliPrvKeyPass(prvKeyPass);
	}

	public static int Mtc_CliDbSetTlsCliTrustCertFile(
			String trustCertFile) {
		return MtcJNI.Mtc_CliDbSetTlsCliTrustCertFile(trustCertFile);
	}

	public static int Mtc_CliDbSetTlsCliVeryType(int veryType) {
		return MtcJNI.Mtc_CliDbSetTlsCliVeryType(veryType);
	}

	public static int Mtc_CliDbSetTlsServCertFile(String certFile) {
		return MtcJNI.Mtc_CliDbSetTlsServCertFile(certFile);
	}

	public static int Mtc_CliDbSetTlsServMethod(int method) {
		return MtcJNI.Mtc_CliDbSetTlsServMethod(method);
	}

	public static int Mtc_CliDbSetTlsServPrvKeyFile(String prvKeyFile) {
		return MtcJNI.Mtc_CliDbSetTlsServPrvKeyFile(prvKeyFile);
	}

	public static int Mtc_CliDbSetTlsServPrvKeyPass(String prvKeyPass) {
		return MtcJNI.Mtc_CliDbSetTlsServPrvKeyPass(prvKeyPass);
	}

	public static int Mtc_CliDbSetTlsServTrustCertFile(
			String trustCertFile) {
		return MtcJNI.Mtc_CliDbSetTlsServTrustCertFile(trustCertFile);
	}

	public static int Mtc_CliDbSetTlsServVeryType(int veryType) {
		return MtcJNI.Mtc_CliDbSetTlsServVeryType(veryType);
	}

	public static int Mtc_CliDbSetTurnServerName(String srvName) {
		return MtcJNI.Mtc_CliDbSetTurnServerName(srvName);
	}

	public static int Mtc_CliDbSetTurnServerPort(int srvPort) {
		return MtcJNI.Mtc_CliDbSetTurnServerPort(srvPort);
	}

	public static int Mtc_CliDbSetUseTelUri(boolean useTelUri) {
		return MtcJNI.Mtc_CliDbSetUseTelUri(useTelUri);
	}

	public static int Mtc_CliDbSetUserAgent(String userAgent) {
		return MtcJNI.Mtc_CliDbSetUserAgent(userAgent);
	}

	public static int Mtc_CliDbSetUserName(String userName) {
		return MtcJNI.Mtc_CliDbSetUserName(userName);
	}

	public static int Mtc_CliDbSetUserReg(boolean userReg) {
		return MtcJNI.Mtc_CliDbSetUserReg(userReg);
	}

	public static int Mtc_CliDbSetUuidValue(String uuidValue) {
		return MtcJNI.Mtc_CliDbSetUuidValue(uuidValue);
	}

	public static int Mtc_CliDbSetUxMessagingUX(boolean enabled) {
		return MtcJNI.Mtc_CliDbSetUxMessagingUX(enabled);
	}

	/**
	 * Void, like Mtc_CliClose, so teardown gives no status in Java. Nothing in Mtc tracks whether
	 * the client was opened, so calling this first or twice is forwarded each time.
	 */
	public static void Mtc_CliDestroy() {
		MtcJNI.Mtc_CliDestroy();
	}

	public static int Mtc_CliDetLclIp() {
		return MtcJNI.Mtc_CliDetLclIp();
	}

	public static int Mtc_CliDownloadMmp() {
		return MtcJNI.Mtc_CliDownloadMmp();
	}

	/**
	 * The int is forwarded unchanged and the native int result comes back. The class has no loop
	 * or thread of its own, so any repeated driving is up to the caller.
	 */
	public static int Mtc_CliDrive(int minSec) {
		return MtcJNI.Mtc_CliDrive(minSec);
	}

	/**
	 * Five arguments in the order client id, rand, auts, res, ck. All four strings are forwarded
	 * without null checks, so an absent value must be passed as whatever the native side expects,
	 * null included.
	 */
	public static int Mtc_CliEnterAkaRsp(int cliId, String rand,
			String auts, String res, String ck) {
		return MtcJNI.Mtc_CliEnterAkaRsp(cliId, rand, auts, res, ck);
	}

	/**
	 * Client id and password string are forwarded in that order. This wrapper keeps no copy of the
	 * password.
	 */
	public static int Mtc_CliEnterDgstPwd(int cliId, String pwd) {
		return MtcJNI.Mtc_CliEnterDgstPwd(cliId, pwd);
	}

	public static String Mtc_CliGetDevId() {
		return MtcJNI.Mtc_CliGetDevId();
	}

	public static int Mtc_CliGetRegState() {
		return MtcJNI.Mtc_CliGetRegState();
	}

	/**
	 * The cookie is an untyped Object passed next to two Strings. Its reference reaches the native
	 * method as is; Mtc keeps no reference to it after the call returns.
	 */
	public static int Mtc_CliInfo(Object cookie, String devId, String msg) {
		return MtcJNI.Mtc_CliInfo(cookie, devId, msg);
	}

	/**
	 * Mtc_CliInit and Mtc_CliOpen take the same caps String and each returns an int. Nothing here
	 * enforces calling one before the other; each is a separate native call.
	 */
	public static int Mtc_CliInit(String caps) {
		return MtcJNI.Mtc_CliInit(caps);
	}

	/**
	 * The registration type int comes first, then the info String. Mtc_CliDbSetRegSrvType stores a
	 * value under a similar name, but this wrapper passes its own argument and does not read that
	 * stored value.
	 */
	public static int Mtc_CliLogin(int regSrvType, String info) {
		return MtcJNI.Mtc_CliLogin(regSrvType, info);
	}

	public static int Mtc_CliLogout() {
		return MtcJNI.Mtc_CliLogout();
	}

	public static int Mtc_CliOpen(String caps) {
		return MtcJNI.Mtc_CliOpen(caps);
	}

	public static int Mtc_CliRefresh() {
		return MtcJNI.Mtc_CliRefresh();
	}

	public static int Mtc_CliStart() {
		return MtcJNI.Mtc_CliStart();
	}

	public static void Mtc_CliStop() {
		MtcJNI.Mtc_CliStop();
	}

	public static int Mtc_CmdRun(String devId) {
		return MtcJNI.Mtc_CmdRun(devId);
	}

	public static int Mtc_ContactApply(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactApply(mtcContactCfgId);
	}

	public static boolean Mtc_ContactCfgGetCapQryRepeat() {
		return MtcJNI.Mtc_ContactCfgGetCapQryRepeat();
	}

	/**
	 * Converts a raw native address into a Java object. An address of 0 becomes null, so callers
	 * must null-check. Any other value is wrapped in a new SWIGTYPE_p_void on every call, so two
	 * calls that return the same address give two different objects; == between them is false, and
	 * comparing SWIGTYPE_p_void.getCPtr of each is how to see whether they refer to the same
	 * native database.
	 */
	public static SWIGTYPE_p_void Mtc_ContactCfgGetContactSqlDb() {
		long cPtr = MtcJNI.Mtc_ContactCfgGetContactSqlDb();
		return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
	}

	public static int Mtc_ContactCfgGetMaxSize() {
		return MtcJNI.Mtc_ContactCfgGetMaxSize();
	}

	public static int Mtc_ContactCfgGetOnetimeLoadSize() {
		return MtcJNI.Mtc_ContactCfgGetOnetimeLoadSize();
	}

	public static int Mtc_ContactCfgGetOnetimeSyncSize() {
		return MtcJNI.Mtc_ContactCfgGetOnetimeSyncSize();
	}

	public static int Mtc_ContactCfgSetCapQryRepeat(
			boolean capQryRepeat) {
		return MtcJNI.Mtc_ContactCfgSetCapQryRepeat(capQryRepeat);
	}

	public static int Mtc_ContactCfgSetContactSqlDb(
			SWIGTYPE_p_void sqlDb) {
		// Goes the opposite way from the getter: SWIGTYPE_p_void.getCPtr takes the raw address out
		// of the proxy, and only that long crosses to MtcJNI, so the Java proxy object itself is
		// not passed on to the native call.
		return MtcJNI.Mtc_ContactCfgSetContactSqlDb(SWIGTYPE_p_void.getCPtr(sqlDb));
	}

	public static int Mtc_ContactCfgSetMaxSize(int maxSize) {
		return MtcJNI.Mtc_ContactCfgSetMaxSize(maxSize);
	}

	public static int Mtc_ContactCfgSetOnetimeLoadSize(
			int onetimeLoadSize) {
		return MtcJNI.Mtc_ContactCfgSetOnetimeLoadSize(onetimeLoadSize);
	}

	public static int Mtc_ContactCfgSetOnetimeSyncSize(
			int onetimeSyncSize) {
		return MtcJNI.Mtc_ContactCfgSetOnetimeSyncSize(onetimeSyncSize);
	}

	/**
	 * Mtc_ContactDoCapQry and Mtc_ContactDoCapQryOnce both take a contact id and a now flag in
	 * that order; only the chosen method differs. The boolean is forwarded unchanged.
	 */
	public static int Mtc_ContactDoCapQry(int mtcContactCfgId,
			boolean now) {
		return MtcJNI.Mtc_ContactDoCapQry(mtcContactCfgId, now);
	}

	public static int Mtc_ContactDoCapQryOnce(
			int mtcContactCfgId, boolean now) {
		return MtcJNI.Mtc_ContactDoCapQryOnce(mtcContactCfgId, now);
	}

	/**
	 * Returns an int for a phone String with no formatting in Java. A number that differs only in
	 * spacing or prefix reaches the native lookup exactly as typed.
	 */
	public static int Mtc_ContactFindByPhone(String phone) {
		return MtcJNI.Mtc_ContactFindByPhone(phone);
	}

	public static int Mtc_ContactGetBirthday(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetBirthday(mtcContactCfgId);
	}

	public static boolean Mtc_ContactGetBlackLst(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetBlackLst(mtcContactCfgId);
	}

	public static int Mtc_ContactGetCapType(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetCapType(mtcContactCfgId);
	}

	/**
	 * Returns whatever Object the native side holds for the contact. The return type is Object, so
	 * callers must cast it back to the type they stored with Mtc_ContactSetCookie.
	 */
	public static Object Mtc_ContactGetCookie(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetCookie(mtcContactCfgId);
	}

	public static int Mtc_ContactGetLasttimeContacted(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetLasttimeContacted(mtcContactCfgId);
	}

	public static boolean Mtc_ContactGetOnline(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetOnline(mtcContactCfgId);
	}

	public static boolean Mtc_ContactGetRcsUser(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetRcsUser(mtcContactCfgId);
	}

	public static int Mtc_ContactGetRefId(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetRefId(mtcContactCfgId);
	}

	public static boolean Mtc_ContactGetStarred(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetStarred(mtcContactCfgId);
	}

	public static int Mtc_ContactGetTimesContacted(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactGetTimesContacted(mtcContactCfgId);
	}

    /** 获取联系人的字段值 */
    public static String Mtc_ContactGetValue(int cId, int lbl) {
        // Label values are read as Strings keyed by contact id and label int. The lbl value is
        // forwarded without a check, so a label that does not exist reaches the native method and
        // it decides the String returned.
        return MtcJNI.Mtc_ContactGetValue(cId, lbl);
    }

    /** 根据字段添加一个多项值 */
    public static int Mtc_ContactMultiValAddVal(int cId, int lbl) {
        // Returns an int from the native side for the new value slot. That int is what the caller
        // then passes as valueId to the setter and getter wrappers below; Mtc keeps no record of
        // it.
        return MtcJNI.Mtc_ContactMultiValAddVal(cId, lbl);
    }

    /** 获取联系人多项值的布尔值 */
    public static boolean Mtc_ContactMultiValGetValBool(int cId, int lbl, int valueId, int subLbl) {
        // The Bool, Int and Str readers take the same four ints in the same order: contact id,
        // label, value id, sub-label. Reading one slot as a different type is only a matter of
        // which wrapper is called; no type check happens in Java.
        return MtcJNI.Mtc_ContactMultiValGetValBool(cId, lbl, valueId, subLbl);
    }

    /** 获取标签对应的多项值的多项值Id */
    public static int Mtc_ContactMultiValGetValId(int cId, int lbl, int valueIndex) {
        // Unlike the typed readers, the third argument here is named valueIndex rather than
        // valueId, and the method returns an int. Mtc does not convert between the two, so callers
        // must keep the index they pass and the id they get back separate.
        return MtcJNI.Mtc_ContactMultiValGetValId(cId, lbl, valueIndex);
    }

    /** 获取联系人多个项值中的整型值 */
    public static int Mtc_ContactMultiValGetValInt(int cId, int lbl, int valueId, int subLbl) {
        return MtcJNI.Mtc_ContactMultiValGetValInt(cId, lbl, valueId, subLbl);
    }

    /** 获取联系人指定标签的多项值数量 */
    public static int Mtc_ContactMultiValGetValSize(int cId, int lbl) {
        // Gives the count that goes with the valueIndex argument of Mtc_ContactMultiValGetValId.
        // Nothing in Java checks an index against this count before forwarding it.
        return MtcJNI.Mtc_ContactMultiValGetValSize(cId, lbl);
    }

    /** 获取联系人多项值函数中的字符串值 */
    public static String Mtc_ContactMultiValGetValStr(int cId, int lbl, int valueId, int subLbl) {
        return MtcJNI.Mtc_ContactMultiValGetValStr(cId, lbl, valueId, subLbl);
    }

    /** 根据多项值ID删除联系人多项值函数中的多项值 */
    public static int Mtc_ContactMultiValRmvVal(int cId, int lbl, int valueId) {
        return MtcJNI.Mtc_ContactMultiValRmvVal(cId, lbl, valueId);
    }

    /** 设置多项值函数中的整型值 */
    public static int Mtc_ContactMultiValSetValInt(int cId, int lbl, int valueId, int subLbl, int value) {
        // Five arguments go across in order: contact id, label, value id, sub-label, value. The
        // string setter below has the same first four, so swapping between them changes only the
        // type of the last argument.
        return MtcJNI.Mtc_ContactMultiValSetValInt(cId, lbl, valueId, subLbl, value);
    }

    /** 设置多项值函数中的字符串值 */
    public static int Mtc_ContactMultiValSetValStr(int cId, int lbl, int valueId, int subLbl, String value) {
        return MtcJNI.Mtc_ContactMultiValSetValStr(cId, lbl, valueId, subLbl, value);
    }

    /** 注销联系人 */
    public static int Mtc_ContactRevoke(int cId) {
        return MtcJNI.Mtc_ContactRevoke(cId);
    }

    /** 设置联系人生日 */
    public static int Mtc_ContactSetBirthday(int cId, int value) {
        // Birthday is a plain int with no date conversion in Java, like the last-contacted time
        // below. Mtc_Time2SysTime and Mtc_SysTime2Time are the conversion helpers this class does
        // expose.
        return MtcJNI.Mtc_ContactSetBirthday(cId, value);
    }

    /** 设置联系人为黑名单联系人 */
    public static int Mtc_ContactSetBlackLst(int cId, boolean value) {
        return MtcJNI.Mtc_ContactSetBlackLst(cId, value);
    }

    /** 设置联系人cookie */
    public static int Mtc_ContactSetCookie(int cId, Object p) {
        // Stores an untyped Object reference through the native side. Mtc_ContactGetCookie later
        // returns it as Object, so the cast back must match what was stored here.
        return MtcJNI.Mtc_ContactSetCookie(cId, p);
    }

    /** 设置最近联系时间 */
    public static int Mtc_ContactSetLasttimeContacted(int cId, int value) {
        return MtcJNI.Mtc_ContactSetLasttimeContacted(cId, value);
    }

    /** 设置联系人所属分组或帐号Id */
    public static int Mtc_ContactSetRefId(int cId, int id) {
        // The group or account id is a plain int forwarded without checking that such a group
        // exists.
        return MtcJNI.Mtc_ContactSetRefId(cId, id);
    }

    /** 设置加星联系人 */
    public static int Mtc_ContactSetStarred(int cId, boolean value) {
        return MtcJNI.Mtc_ContactSetStarred(cId, value);
    }

    /** 设置联系人联系次数 */
    public static int Mtc_ContactSetTimesContacted(int cId, int value) {
        return MtcJNI.Mtc_ContactSetTimesContacted(cId, value);
    }

    /** 设置标签值 */
    public static int Mtc_ContactSetValue(int cId, int lbl, String value) {
        // The contact id, label and String value are forwarded in that order. This is the
        // single-value counterpart of Mtc_ContactMultiValSetValStr, which adds a value id and
        // sub-label.
        return MtcJNI.Mtc_ContactSetValue(cId, lbl, value);
    }

    /** 添加新联系人 */
    public static int Mtc_ContactsAddContact() {
        // Takes no arguments and returns an int from the native side. That int is what the
        // contact-id parameters of the other contact wrappers take, such as Mtc_ContactsUpdContact
        // and Mtc_ContactsRmvContact.
        return MtcJNI.Mtc_ContactsAddContact();
    }

    /** 应用联系人数据库 */
    public static int Mtc_ContactsApply() {
        return MtcJNI.Mtc_ContactsApply();
    }

    /** 发现全部联系人的能力 */
    public static int Mtc_ContactsDiscoverAll(boolean own) {
        // The own flag is forwarded as a boolean. Mtc_ContactsDoCapQry and
        // Mtc_ContactsDoCapQryOnce take the same flag, each calling its own native method.
        return MtcJNI.Mtc_ContactsDiscoverAll(own);
    }

    /** 通过网络发现联系人能力 */
    public static int Mtc_ContactsDiscoverLst(int cLstId) {
        return MtcJNI.Mtc_ContactsDiscoverLst(cLstId);
    }

    /** 发起能力刷新 */
    public static int Mtc_ContactsDoCapQry(boolean own) {
        return MtcJNI.Mtc_ContactsDoCapQry(own);
    }

    /** 发起一次能力刷新 */
    public static int Mtc_ContactsDoCapQryOnce(boolean own) {
        return MtcJNI.Mtc_ContactsDoCapQryOnce(own);
    }

    /** 重载数据库中的联系人以及分组和帐号 */
    public static int Mtc_ContactsLoad() {
        return MtcJNI.Mtc_ContactsLoad();
    }

    /**
     * 通过查询列表获取联系人列表
     * 
     * @param qryId
     */
    public static int Mtc_ContactsQryContactLst(int qryId) {
        // Each query-list method takes the qryId first. The int returned by Mtc_ContactsQryCreate
        // is what goes here; this class stores no query ids and does not check that the id is
        // still live.
        return MtcJNI.Mtc_ContactsQryContactLst(qryId);
    }

    /**
     * 按照是否标星和名称首字母进行分组
     * 
     * @param qryId
     */
    public static int Mtc_ContactsQryContactLstByAlphabet(int qryId) {
        return MtcJNI.Mtc_ContactsQryContactLstByAlphabet(qryId);
    }

    /**
     * 通过联系人关键字查询联系人列表
     * 
     * @param qryId
     * @param key
     */
    public static int Mtc_ContactsQryContactLstByKey(int qryId, String key) {
        // The key String is passed unchanged after the query id. A null or empty key reaches the
        // native search as is, with no trimming or lower-casing in Java.
        return MtcJNI.Mtc_ContactsQryContactLstByKey(qryId, key);
    }

    /**
     * 通过名字查询联系人列表
     * 
     * @param qryId
     * @param name
     */
    public static int Mtc_ContactsQryContactLstByName(int qryId, String name) {
        return MtcJNI.Mtc_ContactsQryContactLstByName(qryId, name);
    }

    /**
     * 查询非RCS联系人列表
     * 
     * @param qryId
     */
    public static int Mtc_ContactsQryContactLstByNonRcs(int qryId) {
        return MtcJNI.Mtc_ContactsQryContactLstByNonRcs(qryId);
    }

    /**
     * 通过电话号码查询联系人列表
     * 
     * @param qryId
     * @param phone
     */
    public static int Mtc_ContactsQryContactLstByPhone(int qryId, String phone) {
        return MtcJNI.Mtc_ContactsQryContactLstByPhone(qryId, phone);
    }

    /**
     * 查询RCS联系人列表
     * 
     * @param qryId
     */
    public static int Mtc_ContactsQryContactLstByRcs(int qryId) {
        return MtcJNI.Mtc_ContactsQryContactLstByRcs(qryId);
    }

    /**
     * 按照是否RCS联系人分组，非RCS联系人规为0组
     * RCS联系人1组按照是否标星和名称首字母进行分组
     * 
     * @param qryId
     */
    public static int Mtc_ContactsQryContactLstByRcsAndAlphabet(int qryId) {
        // Like the alphabet grouping, results are split into sections. Those sections are then
        // read through Mtc_ContactsQryGetSectSize, Mtc_ContactsQrySectGetSize and
        // Mtc_ContactsQrySectGetId with the same qryId.
        return MtcJNI.Mtc_ContactsQryContactLstByRcsAndAlphabet(qryId);
    }

    /**
     * 通过RCS联系人关键字查询联系人列表
     * 
     * @param qryId
     * @param key
     */
    public static int Mtc_ContactsQryContactLstByRcsAndKey(int qryId, String key) {
        return MtcJNI.Mtc_ContactsQryContactLstByRcsAndKey(qryId, key);
    }

    /**
     * 通过RCS联系人名字查询联系人列表
     * 
     * @param qryId
     * @param name
     */
    public static int Mtc_ContactsQryContactLstByRcsAndName(int qryId, String name) {
        return MtcJNI.Mtc_ContactsQryContactLstByRcsAndName(qryId, name);
    }

    /**
     * 通过RCS和与联系人联系次数为0的来查询符合条件的联系人列表
     * 
     * @param qryId
     */
    public static int Mtc_ContactsQryContactLstByRcsAndTimesContactedIsNull(int qryId) {
        return MtcJNI.Mtc_ContactsQryContactLstByRcsAndTimesContactedIsNull(qryId);
    }

    /**
     * 通过联系人refid查询联系人列表，refid为联系人分组Id
     * 
     * @param qryId
     * @param refId
     */
    public static int Mtc_ContactsQryContactLstByRefId(int qryId, int refId) {
        // The query id and the group id are two plain ints. Swapping them still compiles, since
        // both are int, so argument order at the call site is the only guard.
        return MtcJNI.Mtc_ContactsQryContactLstByRefId(qryId, refId);
    }

    /**
     * 通过联系人refid升序查询联系人列表
     * 
     * @param qryId
     */
    public static int Mtc_ContactsQryContactLstByRefIdAsc(int qryId) {
        return MtcJNI.Mtc_ContactsQryContactLstByRefIdAsc(qryId);
    }

    /**
     * 通过联系次数排序来查询符合条件的联系人列表
     * 
     * @param qryId
     */
    public static int Mtc_ContactsQryContactLstByTimesContacted(int qryId) {
        return MtcJNI.Mtc_ContactsQryContactLstByTimesContacted(qryId);
    }

    /** 创建联系人查询句柄 */
    public static int Mtc_ContactsQryCreate(int custLbl) {
        // Returns an int query handle for the given custom label. Mtc keeps no table of handles,
        // so whatever it returns must be kept by the caller until Mtc_ContactsQryDelete, which is
        // void and reports nothing back.
        return MtcJNI.Mtc_ContactsQryCreate(custLbl);
    }

    /** 删除联系人查询句柄 */
    public static void Mtc_ContactsQryDelete(int qryId) {
        MtcJNI.Mtc_ContactsQryDelete(qryId);
    }

    /** 获取联系人查询句柄中的cookie */
    public static Object Mtc_ContactsQryGetCookie(int qryId) {
        // Returns an Object stored earlier with Mtc_ContactsQrySetCookie. The cast back to the
        // caller's type is unchecked until run time.
        return MtcJNI.Mtc_ContactsQryGetCookie(qryId);
    }

    /** 获取联系人查询结果中的分组数量 */
    public static int Mtc_ContactsQryGetSectSize(int qryId) {
        return MtcJNI.Mtc_ContactsQryGetSectSize(qryId);
    }

    /** 获取联系人查询句柄的状态 */
    public static int Mtc_ContactsQryGetState(int qryId) {
        return MtcJNI.Mtc_ContactsQryGetState(qryId);
    }

    /** 通过索引获取某个分组中的联系人Id */
    public static int Mtc_ContactsQrySectGetId(int qryId, int sIdx, int index) {
        // Reading a result needs the query id, a section index and an index within that section.
        // Neither index is checked here against Mtc_ContactsQryGetSectSize or
        // Mtc_ContactsQrySectGetSize; the native side alone decides what an out-of-range pair
        // returns.
        return MtcJNI.Mtc_ContactsQrySectGetId(qryId, sIdx, index);
    }

    /** 获取联系人分组某个分组的名字 */
    public static String Mtc_ContactsQrySectGetName(int qryId, int sIdx) {
        return MtcJNI.Mtc_ContactsQrySectGetName(qryId, sIdx);
    }

    /** 通过索引获取某个分组中的联系人数量 */
    public static int Mtc_ContactsQrySectGetSize(int qryId, int sIdx) {
        return MtcJNI.Mtc_ContactsQrySectGetSize(qryId, sIdx);
    }

    /** 设置联系人查询句柄中的cookie */
    public static int Mtc_ContactsQrySetCookie(int qryId, Object p) {
        return MtcJNI.Mtc_ContactsQrySetCookie(qryId, p);
    }

    /** 设置联系人查询句柄的状态 */
    public static int Mtc_ContactsQrySetState(int qryId, int state) {
        // The state is a plain int and is forwarded unchanged. Mtc_ContactsQryGetState reads it
        // back the same way, so any state values must come from constants shared with the native
        // side.
        return MtcJNI.Mtc_ContactsQrySetState(qryId, state);
    }

    /** 注销所有联系人 */
    public static int Mtc_ContactsRevoke() {
        return MtcJNI.Mtc_ContactsRevoke();
    }

    /** 删除联系人 */
    public static int Mtc_ContactsRmvContact(int contactId) {
        return MtcJNI.Mtc_ContactsRmvContact(contactId);
    }

    /** 同步联系人 */
    public static int Mtc_ContactsSyncStart() {
        // Start and stop are separate int-returning calls with no arguments. This class does not
        // record whether a sync is running, so a second start or a stop without a start is still
        // forwarded.
        return MtcJNI.Mtc_ContactsSyncStart();
    }

    /** 终止联系人同步 */
    public static int Mtc_ContactsSyncStop() {
        return MtcJNI.Mtc_ContactsSyncStop();
    }

    /** 更新联系人 */
    public static int Mtc_ContactsUpdContact(int contactId) {
        return MtcJNI.Mtc_ContactsUpdContact(contactId);
    }

    /**
     * 开始自动配置
     */
    public static int Mtc_Cp() {
        // Takes no arguments and returns the native int. The prompt replies below take an int
        // cookie, which is a different type from the Object cookies used for contacts, logs and
        // sessions.
        return MtcJNI.Mtc_Cp();
    }

    /**
     * 请求添加账号配置的http请求
     */
    public static int Mtc_CpAD() {
        return MtcJNI.Mtc_CpAD();
    }

    /**
     * 主应用回复添加账号配置所需的OTP
     * 
     * @param cookie
     * @param otp
     * @return 错误码
     */
    public static int Mtc_CpADPromptOTP(int cookie, String otp) {
        // Both the OTP and PIN replies take an int cookie followed by a String. The cookie is
        // forwarded as is, so it must be the value the native side handed out for the prompt being
        // answered.
        return MtcJNI.Mtc_CpADPromptOTP(cookie, otp);
    }

    /**
     * 主应用回复添加账号配置所需的PIN
     * 
     * @param cookie
     * @param pin
     * @return 错误码
     */
    public static int Mtc_CpADPromptPIN(int cookie, String pin) {
        return MtcJNI.Mtc_CpADPromptPIN(cookie, pin);
    }

    /**
     * 携带OTP请求添加账号配置
     * 
     * @param otp
     * @return 错误码
     */
    public static int Mtc_CpADWithOTP(String otp) {
        return MtcJNI.Mtc_CpADWithOTP(otp);
    }

    /**
     * 主应用回复是否需要RCS
     * 
     * @param cookie
     * @param rcs
     *            需要RCS 开关
     * @return 错误码
     */
    public static int Mtc_CpAct(int cookie, int rcs) {
        // The RCS switch is an int here, not a boolean. It is forwarded unchanged, so any value,
        // not just 0 or 1, reaches the native side.
        return MtcJNI.Mtc_CpAct(cookie, rcs);
    }

    /**
     * 生效配置存储区的配置
     * 
     * @return MTC_CP_ERR_NULL_PTR 空指针
     *         MTC_CP_ERR_ALREADY_STARTED 已经在运行
     */
    public static int Mtc_CpApply() {
        return MtcJNI.Mtc_CpApply();
    }

    /**
     * 获取国家码
     * 
     * @return 国家码
     */
    public static String Mtc_CpDbGetCc() {
        // The provisioning-store getters return plain Strings or ints, and the setters return an
        // int code. None of them caches a value in Java, so each read is a fresh native call.
        return MtcJNI.Mtc_CpDbGetCc();
    }

    /**
     * 获取CLI厂商,需要先注册设备
     * 
     * @return CLI厂商
     */
    public static String Mtc_CpDbGetCliVendor() {
        return MtcJNI.Mtc_CpDbGetCliVendor();
    }

    /**
     * 获取CLI版本号,需要先注册设备
     * 
     * @return CLI版本号
     */
    public static String Mtc_CpDbGetCliVer() {
        return MtcJNI.Mtc_CpDbGetCliVer();
    }

    /**
     * 获取终端类型
     * 
     * @return 终端类型
     */
    public static int Mtc_CpDbGetDeviceType() {
        // Device type is an int both here and in Mtc_CpDbSetDeviceType, so a value read here can
        // be written back without conversion.
        return MtcJNI.Mtc_CpDbGetDeviceType();
    }

    /**
     * 获取EXP codes
     * 
     * @return EXP codes
     */
    public static String Mtc_CpDbGetExpCode() {
        return MtcJNI.Mtc_CpDbGetExpCode();
    }

    /**
     * 获取手机IMEI号码,需要先注册设备
     * 
     * @return 手机IMEI号码
     */
    public static String Mtc_CpDbGetImei() {
        return MtcJNI.Mtc_CpDbGetImei();
    }

    /**
     * 获取手机IMSI号码,需要先注册设备
     * 
     * @return 手机IMSI号码
     */
    public static String Mtc_CpDbGetImsi() {
        return MtcJNI.Mtc_CpDbGetImsi();
    }

    /**
     * 获取MCC
     * 
     * @return MCC
     */
    public static String Mtc_CpDbGetMcc() {
        return MtcJNI.Mtc_CpDbGetMcc();
    }

    /**
     * 获取MNC
     * 
     * @return MNC
     */
    public static String Mtc_CpDbGetMnc() {
        return MtcJNI.Mtc_CpDbGetMnc();
    }

    /**
     * 获取手机号码
     * 
     * @return 手机号码
     */
    public static String Mtc_CpDbGetMsisdn() {
        return MtcJNI.Mtc_CpDbGetMsisdn();
    }

    /**
     * 获取RCS 模式
     * 
     * @return RCS 模式
     */
    public static int Mtc_CpDbGetRcsProfile() {
        // Profile and version are ints read and written unchanged. Mtc does not relate them to the
        // version Strings returned by the Mtc_Get...Version methods further down.
        return MtcJNI.Mtc_CpDbGetRcsProfile();
    }

    /**
     * 获取RCS 版本
     * 
     * @return RCS 版本
     */
    public static int Mtc_CpDbGetRcsVer() {
        return MtcJNI.Mtc_CpDbGetRcsVer();
    }

    /**
     * 获取SIP URI
     * 
     * @return SIP URI
     */
    public static String Mtc_CpDbGetSipUri() {
        return MtcJNI.Mtc_CpDbGetSipUri();
    }

    /**
     * 获取SMS APP PORT
     * 
     * @return SMS APP PORT
     */
    public static int Mtc_CpDbGetSmsPort() {
        // The port is a plain int. No range check happens in Java, so the setter would forward
        // 70000 as readily as 5060.
        return MtcJNI.Mtc_CpDbGetSmsPort();
    }

    /**
     * 获取服务器地址
     * 
     * @return 服务器地址
     */
    public static String Mtc_CpDbGetSrvAddr() {
        return MtcJNI.Mtc_CpDbGetSrvAddr();
    }

    /**
     * 获取服务器根地址
     * 
     * @return 服务器根地址
     */
    public static String Mtc_CpDbGetSrvRoot() {
        return MtcJNI.Mtc_CpDbGetSrvRoot();
    }

    /**
     * 获取服务器模板
     * 
     * @return 服务器模板
     */
    public static String Mtc_CpDbGetSrvTmpl() {
        return MtcJNI.Mtc_CpDbGetSrvTmpl();
    }

    /**
     * 获取终端型号,全小写,需要先注册设备
     * 
     * @return 终端型号
     */
    public static String Mtc_CpDbGetTmnlModel() {
        return MtcJNI.Mtc_CpDbGetTmnlModel();
    }

    /**
     * 获取终端软件版本,需要先注册设备
     * 
     * @return 终端软件版本
     */
    public static String Mtc_CpDbGetTmnlSwVer() {
        return MtcJNI.Mtc_CpDbGetTmnlSwVer();
    }

    /**
     * 获取终端厂商,全小写,需要先注册设备
     * 
     * @return 终端厂商
     */
    public static String Mtc_CpDbGetTmnlVendor() {
        return MtcJNI.Mtc_CpDbGetTmnlVendor();
    }

    /**
     * 获取当前配置版本
     * 
     * @return 配置版本
     */
    public static int Mtc_CpDbGetVer() {
        return MtcJNI.Mtc_CpDbGetVer();
    }

    /**
     * 设置国家码
     * 
     * @param cc
     *            国家码
     * @return int 错误码
     */
    public static int Mtc_CpDbSetCc(String cc) {
        // Each string setter in this group forwards its single String. A null argument is passed
        // as a null reference rather than replaced with an empty string.
        return MtcJNI.Mtc_CpDbSetCc(cc);
    }

    /**
     * 设置CLI厂商
     * 
     * @param cliVendor
     *            Vendor名称
     * @return int 错误码
     */
    public static int Mtc_CpDbSetCliVendor(String cliVendor) {
        return MtcJNI.Mtc_CpDbSetCliVendor(cliVendor);
    }

    /**
     * 设置CLI版本号
     * 
     * @param cliVer
     *            版本号
     * @return int 错误码
     */
    public static int Mtc_CpDbSetCliVer(String cliVer) {
        return MtcJNI.Mtc_CpDbSetCliVer(cliVer);
    }

    /**
     * 设置设备类型
     * 
     * @param deviceType
     *            设备类型
     * @return int 错误码
     */
    public static int Mtc_CpDbSetDeviceType(int deviceType) {
        // An int, like the getter's return value. No mapping is applied in either direction.
        return MtcJNI.Mtc_CpDbSetDeviceType(deviceType);
    }

    /**
     * 设置EXP codes
     * 
     * @param expCode
     *            EXP codes
     * @return int 错误码
     */
    public static int Mtc_CpDbSetExpCode(String expCode) {
        return MtcJNI.Mtc_CpDbSetExpCode(expCode);
    }

    /**
     * 设置手机IMEI号码
     * 
     * @param imei
     *            手机IMEI号码
     * @return int 错误码
     */
    public static int Mtc_CpDbSetImei(String imei) {
        return MtcJNI.Mtc_CpDbSetImei(imei);
    }

    /**
     * 设置手机IMSI号码
     * 
     * @param imsi
     *            手机IMSI号码
     * @return int 错误码
     */
    public static int Mtc_CpDbSetImsi(String imsi) {
        return MtcJNI.Mtc_CpDbSetImsi(imsi);
    }

    /**
     * 设置MCC号码
     * 
     * @param mcc
     *            MCC号码
     * @return int 错误码
     */
    public static int Mtc_CpDbSetMcc(String mcc) {
        return MtcJNI.Mtc_CpDbSetMcc(mcc);
    }

    /**
     * 设置MNC号码
     * 
     * @param mnc
     *            MNC号码
     * @return int 错误码
     */
    public static int Mtc_CpDbSetMnc(String mnc) {
        return MtcJNI.Mtc_CpDbSetMnc(mnc);
    }

    /**
     * 设置本机号码
     * 
     * @param msisdn
     *            本机号码
     * @return int 错误码
     */
    public static int Mtc_CpDbSetMsisdn(String msisdn) {
        return MtcJNI.Mtc_CpDbSetMsisdn(msisdn);
    }

    /**
     * 设置RCS 模式
     * 
     * @param rcsProfile
     *            RCS 模式
     * @return int 错误码
     */
    public static int Mtc_CpDbSetRcsProfile(int rcsProfile) {
        return MtcJNI.Mtc_CpDbSetRcsProfile(rcsProfile);
    }

    /**
     * 设置RCS 版本
     * 
     * @param rcsVer
     *            RCS 版本
     * @return int 错误码
     */
    public static int Mtc_CpDbSetRcsVer(int rcsVer) {
        return MtcJNI.Mtc_CpDbSetRcsVer(rcsVer);
    }

    /**
     * 设置SIP URI
     * 
     * @param sipUri
     *            SIP URI
     * @return int 错误码
     */
    public static int Mtc_CpDbSetSipUri(String sipUri) {
        return MtcJNI.Mtc_CpDbSetSipUri(sipUri);
    }

    /**
     * 设置SMS APP PORT
     * 
     * @param smsPort
     *            SMS APP PORT
     * @return int 错误码
     */
    public static int Mtc_CpDbSetSmsPort(int smsPort) {
        return MtcJNI.Mtc_CpDbSetSmsPort(smsPort);
    }

    /**
     * 设置服务器地址
     * 
     * @param srvAddr
     *            服务器地址
     * @return int 错误码
     */
    public static int Mtc_CpDbSetSrvAddr(String srvAddr) {
        return MtcJNI.Mtc_CpDbSetSrvAddr(srvAddr);
    }

    /**
     * 设置服务器根地址
     * 
     * @param srvRoot
     *            服务器根地址
     * @return int 错误码
     */
    public static int Mtc_CpDbSetSrvRoot(String srvRoot) {
        return MtcJNI.Mtc_CpDbSetSrvRoot(srvRoot);
    }

    /**
     * 设置服务器模板
     * 
     * @param srvTmpl
     *            服务器模板
     * @return int 错误码
     */
    public static int Mtc_CpDbSetSrvTmpl(String srvTmpl) {
        return MtcJNI.Mtc_CpDbSetSrvTmpl(srvTmpl);
    }

    /**
     * 设置终端型号
     * 
     * @param tmnlModel
     *            终端型号
     * @return int 错误码
     */
    public static int Mtc_CpDbSetTmnlModel(String tmnlModel) {
        return MtcJNI.Mtc_CpDbSetTmnlModel(tmnlModel);
    }

    /**
     * 设置终端软件版本
     * 
     * @param tmnlSwVer
     *            终端软件版本
     * @return int 错误码
     */
    public static int Mtc_CpDbSetTmnlSwVer(String tmnlSwVer) {
        return MtcJNI.Mtc_CpDbSetTmnlSwVer(tmnlSwVer);
    }

    /**
     * 设置终端厂商
     * 
     * @param tmnlVendor
     *            终端厂商
     * @return int 错误码
     */
    public static int Mtc_CpDbSetTmnlVendor(String tmnlVendor) {
        return MtcJNI.Mtc_CpDbSetTmnlVendor(tmnlVendor);
    }

    /**
     * 用户接受等意见反馈框接口
     * 
     * @param action
     * @param type
     * @param body
     * @return int 错误码
     */
    public static int Mtc_CpEUCRAct(int action, int type, String body) {
        // Action and type ints come first, then the body String. All three are forwarded in that
        // order with no checks.
        return MtcJNI.Mtc_CpEUCRAct(action, type, body);
    }

    /**
     * 主应用回复MSISDN
     * 
     * @param cookie
     * @param msisdn
     * @return 错误码
     */
    public static int Mtc_CpPromptMSISDN(int cookie, String msisdn) {
        // Same cookie-then-String shape as the OTP reply. The MSISDN String is not normalised in
        // Java.
        return MtcJNI.Mtc_CpPromptMSISDN(cookie, msisdn);
    }

    /**
     * 主应用回复OTP
     * 
     * @param cookie
     * @param otp
     * @return 错误码
     */
    public static int Mtc_CpPromptOTP(int cookie, String otp) {
        return MtcJNI.Mtc_CpPromptOTP(cookie, otp);
    }

    /**
     * 用户输入配置参数后重新配置
     * 
     * @return MTC_CP_ERR_NULL_PTR 空指针
     *         MTC_CP_ERR_ALREADY_STARTED 已经在运行
     */
    public static int Mtc_CpReCfg() {
        return MtcJNI.Mtc_CpReCfg();
    }

    /**
     * 验证OTP SMS
     * 
     * @param sms
     * @return 是否正确
     */
    public static int Mtc_CpValidSMS(String sms) {
        // Returns an int, not a boolean, for the SMS check. Callers must compare it against the
        // expected code rather than test it as a truth value.
        return MtcJNI.Mtc_CpValidSMS(sms);
    }

    /**
     * 自动配置X模式
     * 
     * @param recg
     *            识别开关
     * @param recgLevel
     *            识别等级
     * @param recgReserved
     *            保留字符串
     * @return 错误码
     */
    public static int Mtc_CpX(boolean recg, int recgLevel, String recgReserved) {
        // Three arguments in order: recognition flag, level int, reserved String. The level is
        // forwarded without a range check.
        return MtcJNI.Mtc_CpX(recg, recgLevel, recgReserved);
    }

    /** 根据联系人Id导出csv文件 */
    public static int Mtc_CsvExportByContactId(int contactId, String filePath) {
        // The contact id and the output path are forwarded as given. The path is not resolved or
        // checked for existence in Java.
        return MtcJNI.Mtc_CsvExportByContactId(contactId, filePath);
    }

    /** 导出csv文件 */
    public static int Mtc_CsvExportContacts(String filePath) {
        return MtcJNI.Mtc_CsvExportContacts(filePath);
    }

    /** 导入csv文件 */
    public static int Mtc_CsvImportContacts(String filePath) {
        // Import and export use separate native calls and each returns an int. The vCard
        // counterparts are Mtc_VcfImportContacts and its export methods near the end.
        return MtcJNI.Mtc_CsvImportContacts(filePath);
    }

    /** 获取当前接入网络类型 */
    public static int Mtc_GetAccessNetType() {
        return MtcJNI.Mtc_GetAccessNetType();
    }

    /** 获取Avatar模块版本信息 */
    public static String Mtc_GetAvatarVersion() {
        return MtcJNI.Mtc_GetAvatarVersion();
    }

    /** 获取客户端绑定的本地ip */
    public static String Mtc_GetLclIp(int index) {
        // Takes an index and pairs with Mtc_GetLclIpCnt, like the audio enumerators. No bounds
        // check is done here.
        return MtcJNI.Mtc_GetLclIp(index);
    }

    /** 获取客户端绑定的本地ip数量 */
    public static int Mtc_GetLclIpCnt() {
        return MtcJNI.Mtc_GetLclIpCnt();
    }

    /** 获取Lemon版本信息 */
    public static String Mtc_GetLemonVersion() {
        return MtcJNI.Mtc_GetLemonVersion();
    }

    /** 获取Melon版本信息 */
    public static String Mtc_GetMelonVersion() {
        return MtcJNI.Mtc_GetMelonVersion();
    }

    /** 获取Mme模块版本信息 */
    public static String Mtc_GetMmeVersion() {
        return MtcJNI.Mtc_GetMmeVersion();
    }

    /** 获取Mmp模块编译版本 */
    public static int Mtc_GetMmpVersion() {
        // Unlike the other version getters, which return Strings, the Mmp version comes back as an
        // int.
        return MtcJNI.Mtc_GetMmpVersion();
    }

    /** 获取版本信息 */
    public static String Mtc_GetVersion() {
        return MtcJNI.Mtc_GetVersion();
    }

    /** 应用LogId对应的数据库 */
    public static int Mtc_LogApply(int logId) {
        // Log getters and setters all take a log id int first. The id is forwarded as is, and Mtc
        // does not check that it names a live log.
        return MtcJNI.Mtc_LogApply(logId);
    }

    /** 获取Log的起始时间 */
    public static int Mtc_LogGetBeginTime(int logId) {
        // Times and durations come back as plain ints with no conversion here. Mtc_Time2SysTime is
        // the helper this class provides for turning such an int into a structured time.
        return MtcJNI.Mtc_LogGetBeginTime(logId);
    }

    /** 获取Log中对方的联系人ID */
    public static int Mtc_LogGetContactId(int logId) {
        return MtcJNI.Mtc_LogGetContactId(logId);
    }

    /** 获取Log内容 */
    public static String Mtc_LogGetContent(int logId) {
        return MtcJNI.Mtc_LogGetContent(logId);
    }

    /** 获取Log的持续时间 */
    public static int Mtc_LogGetDuration(int logId) {
        return MtcJNI.Mtc_LogGetDuration(logId);
    }

    /** 获取Log的结束时间 */
    public static int Mtc_LogGetEndTime(int logId) {
        return MtcJNI.Mtc_LogGetEndTime(logId);
    }

    /** 获取Log对应文件的文件名 */
    public static String Mtc_LogGetFileName(int logId) {
        return MtcJNI.Mtc_LogGetFileName(logId);
    }

    /** 获取Log对应文件的绝对路径 */
    public static String Mtc_LogGetFilePath(int logId) {
        return MtcJNI.Mtc_LogGetFilePath(logId);
    }

    /** 获取Log对应文件的大小 */
    public static int Mtc_LogGetFileSize(int logId) {
        return MtcJNI.Mtc_LogGetFileSize(logId);
    }

    /** 获取Log文件的有效期 */
    public static int Mtc_LogGetFileValidity(int logId) {
        return MtcJNI.Mtc_LogGetFileValidity(logId);
    }

    /** 获取IM消息唯一标识id */
    public static String Mtc_LogGetIMsgId(int logId) {
        return MtcJNI.Mtc_LogGetIMsgId(logId);
    }

    /** 获取Log对应的若干个参与者对方电话号码 */
    public static String Mtc_LogGetIPartpPhone(int logId, int index, MtcNumber number) {
        // Returns a String and also takes an MtcNumber holder, so the result arrives in two
        // places. The index is not checked against Mtc_LogGetIPartpSize before it is forwarded.
        return MtcJNI.Mtc_LogGetIPartpPhone(logId, index, number);
    }

    /** 获取Log对应的参与者数量 */
    public static int Mtc_LogGetIPartpSize(int logId) {
        return MtcJNI.Mtc_LogGetIPartpSize(logId);
    }

    /** 获取IM消息的消息类型 */
    public static int Mtc_LogGetImContType(int logId) {
        return MtcJNI.Mtc_LogGetImContType(logId);
    }

    /** 获取IM消息的已发送还是已收到 */
    public static int Mtc_LogGetImdnType(int logId) {
        return MtcJNI.Mtc_LogGetImdnType(logId);
    }

    /** 获取Log是否为接收 */
    public static boolean Mtc_LogGetIncoming(int logId) {
        return MtcJNI.Mtc_LogGetIncoming(logId);
    }

    /** 获取Log所属的组ID */
    public static int Mtc_LogGetLogGrpId(int logId) {
        return MtcJNI.Mtc_LogGetLogGrpId(logId);
    }

    /** 获取Log中文件对应的二进制数据流 */
    public static int Mtc_LogGetMContent(int logId, MtcByteArray array) {
        // The caller-supplied MtcByteArray holder is forwarded with the log id, and the int result
        // comes back. Mtc neither allocates nor reads that holder.
        return MtcJNI.Mtc_LogGetMContent(logId, array);
    }

    /** 获取Log是否为新消息 */
    public static boolean Mtc_LogGetNewFlag(int logId) {
        return MtcJNI.Mtc_LogGetNewFlag(logId);
    }

    /** 获取Log对应的对方电话号码 */
    public static String Mtc_LogGetPeerPhone(int logId) {
        return MtcJNI.Mtc_LogGetPeerPhone(logId);
    }

    /** 获取Log的原因 */
    public static int Mtc_LogGetReason(int logId) {
        return MtcJNI.Mtc_LogGetReason(logId);
    }

    /** 获取Log的文件已接收部分的大小 */
    public static int Mtc_LogGetRecvSize(int logId) {
        // Received and sent sizes are separate ints, each with its own setter below. They are
        // ints, so sizes above 2147483647 cannot be represented on the Java side.
        return MtcJNI.Mtc_LogGetRecvSize(logId);
    }

    /** 获取Log中的发送者电话号码 */
    public static String Mtc_LogGetSenderPhone(int logId) {
        return MtcJNI.Mtc_LogGetSenderPhone(logId);
    }

    /** 获取Log的文件已发送部分的大小 */
    public static int Mtc_LogGetSentSize(int logId) {
        return MtcJNI.Mtc_LogGetSentSize(logId);
    }

    /** 获取Log对应的文件传输的状态 */
    public static int Mtc_LogGetState(int logId) {
        return MtcJNI.Mtc_LogGetState(logId);
    }

    /** 获取Log对应文件的缩略图的绝对路径 */
    public static String Mtc_LogGetThumbPath(int logId) {
        return MtcJNI.Mtc_LogGetThumbPath(logId);
    }

    /** 获取Log的时间戳 */
    public static int Mtc_LogGetTimestamp(int logId) {
        return MtcJNI.Mtc_LogGetTimestamp(logId);
    }

    /** 获取Log的transId */
    public static String Mtc_LogGetTransId(int logId) {
        return MtcJNI.Mtc_LogGetTransId(logId);
    }

    /** 获取Log的类型 */
    public static int Mtc_LogGetType(int logId) {
        return MtcJNI.Mtc_LogGetType(logId);
    }

    /** 获取Log中属于本地用户的ID */
    public static int Mtc_LogGetUserId(int logId) {
        return MtcJNI.Mtc_LogGetUserId(logId);
    }

    /** 获取Log的临时cookie */
    public static Object Mtc_LogGetViewCookie(int logId) {
        // Returns an Object that Mtc_LogSetViewCookie stored. The cast back to the caller's type
        // is only checked at run time.
        return MtcJNI.Mtc_LogGetViewCookie(logId);
    }

    /** 添加Log到组 */
    public static int Mtc_LogGrpAddLog(int logId) {
        return MtcJNI.Mtc_LogGrpAddLog(logId);
    }

    /** 应用logGrpId组对应的数据库 */
    public static int Mtc_LogGrpApply(int logGrpId) {
        return MtcJNI.Mtc_LogGrpApply(logGrpId);
    }

    /** 通过类型清空未读Log的计数 */
    public static int Mtc_LogGrpClearNewCountType(int logGrpType) {
        // The group type int is forwarded as is. The per-group clear methods for B-groups and
        // X-groups take a group id instead of a type.
        return MtcJNI.Mtc_LogGrpClearNewCountType(logGrpType);
    }

    /** 通过群聊id查询log组Id */
    public static int Mtc_LogGrpFindByGrpChatId(String chatId) {
        return MtcJNI.Mtc_LogGrpFindByGrpChatId(chatId);
    }

	/**
	 * The String parameter here is named log and comes before the int phonePos.
	 * Mtc_LogGrpFindByPhoneOne has the same signature; which method is called is the only
	 * difference.
	 */
	public static int Mtc_LogGrpFindByPhone(String log, int phonePos) {
		return MtcJNI.Mtc_LogGrpFindByPhone(log, phonePos);
	}

	public static int Mtc_LogGrpFindByPhoneOne(String log, int phonePos) {
		return MtcJNI.Mtc_LogGrpFindByPhoneOne(log, phonePos);
	}

	public static int Mtc_LogGrpFindBySessId(int sessId) {
		return MtcJNI.Mtc_LogGrpFindBySessId(sessId);
	}

	public static int Mtc_LogGrpGetContact(int log) {
		return MtcJNI.Mtc_LogGrpGetContact(log);
	}

	public static boolean Mtc_LogGrpGetFtHttpSupport(int log) {
		return MtcJNI.Mtc_LogGrpGetFtHttpSupport(log);
	}

	public static String Mtc_LogGrpGetGrpChatId(int log) {
		return MtcJNI.Mtc_LogGrpGetGrpChatId(log);
	}

	public static int Mtc_LogGrpGetGrpChatPartpLstId(int log) {
		return MtcJNI.Mtc_LogGrpGetGrpChatPartpLstId(log);
	}

	public static int Mtc_LogGrpGetGrpChatSessId(int log, int pos) {
		return MtcJNI.Mtc_LogGrpGetGrpChatSessId(log, pos);
	}

	public static int Mtc_LogGrpGetGrpChatSessSize(int log) {
		return MtcJNI.Mtc_LogGrpGetGrpChatSessSize(log);
	}

	public static boolean Mtc_LogGrpGetIsReStart(int log) {
		return MtcJNI.Mtc_LogGrpGetIsReStart(log);
	}

	public static int Mtc_LogGrpGetLatestLog(int log) {
		return MtcJNI.Mtc_LogGrpGetLatestLog(log);
	}

	public static String Mtc_LogGrpGetLatestPhone(int log) {
		return MtcJNI.Mtc_LogGrpGetLatestPhone(log);
	}

	public static int Mtc_LogGrpGetLatestTime(int log) {
		return MtcJNI.Mtc_LogGrpGetLatestTime(log);
	}

	public static int Mtc_LogGrpGetLockType(int log) {
		return MtcJNI.Mtc_LogGrpGetLockType(log);
	}

	public static String Mtc_LogGrpGetName(int log) {
		return MtcJNI.Mtc_LogGrpGetName(log);
	}

	/**
	 * Two MtcNumber holders, one for the count and one for the count type. The same shape appears
	 * on the B-group and X-group variants, each calling its own native method.
	 */
	public static int Mtc_LogGrpGetNewCountType(int log, MtcNumber pNewCount, MtcNumber pNewCountType) {
		return MtcJNI.Mtc_LogGrpGetNewCountType(log, pNewCount, pNewCountType);
	}

	public static String Mtc_LogGrpGetOrgPhone(int log) {
		return MtcJNI.Mtc_LogGrpGetOrgPhone(log);
	}

	public static int Mtc_LogGrpGetPartpSize(int log) {
		return MtcJNI.Mtc_LogGrpGetPartpSize(log);
	}

	/**
	 * Position and group id are both ints. The position is not checked against
	 * Mtc_LogGrpGetPartpSize here.
	 */
	public static String Mtc_LogGrpGetPartpUri(int log, int pos) {
		return MtcJNI.Mtc_LogGrpGetPartpUri(log, pos);
	}

	public static String Mtc_LogGrpGetPeerPhone(int log) {
		return MtcJNI.Mtc_LogGrpGetPeerPhone(log);
	}

	public static int Mtc_LogGrpGetProfile(int log) {
		return MtcJNI.Mtc_LogGrpGetProfile(log);
	}

	public static int Mtc_LogGrpGetSessId(int log) {
		return MtcJNI.Mtc_LogGrpGetSessId(log);
	}

	public static int Mtc_LogGrpGetSessStat(int log) {
		return MtcJNI.Mtc_LogGrpGetSessStat(log);
	}

	public static String Mtc_LogGrpGetSessStrId(int log) {
		return MtcJNI.Mtc_LogGrpGetSessStrId(log);
	}

	public static int Mtc_LogGrpGetType(int log) {
		return MtcJNI.Mtc_LogGrpGetType(log);
	}

	public static Object Mtc_LogGrpGetViewCookie(int log) {
		return MtcJNI.Mtc_LogGrpGetViewCookie(log);
	}

	public static int Mtc_LogGrpRmvLog(int log) {
		return MtcJNI.Mtc_LogGrpRmvLog(log);
	}

	public static int Mtc_LogGrpSendDisp(int log) {
		return MtcJNI.Mtc_LogGrpSendDisp(log);
	}

	public static int Mtc_LogGrpSetContact(int log, int contactId) {
		return MtcJNI.Mtc_LogGrpSetContact(log, contactId);
	}

	public static int Mtc_LogGrpSetLatestTime(int log, int latestTime) {
		return MtcJNI.Mtc_LogGrpSetLatestTime(log, latestTime);
	}

	public static int Mtc_LogGrpSetLockType(int log, int lockType) {
		return MtcJNI.Mtc_LogGrpSetLockType(log, lockType);
	}

	public static int Mtc_LogGrpSetName(int log, String name) {
		return MtcJNI.Mtc_LogGrpSetName(log, name);
	}

	public static int Mtc_LogGrpSetPeerPhone(int log, String phone) {
		return MtcJNI.Mtc_LogGrpSetPeerPhone(log, phone);
	}

	public static int Mtc_LogGrpSetProfile(int log, int profile) {
		return MtcJNI.Mtc_LogGrpSetProfile(log, profile);
	}

	public static int Mtc_LogGrpSetType(int log, int type) {
		return MtcJNI.Mtc_LogGrpSetType(log, type);
	}

	public static int Mtc_LogGrpSetViewCookie(int log, Object cookie) {
		return MtcJNI.Mtc_LogGrpSetViewCookie(log, cookie);
	}

	/**
	 * The foreground flag is forwarded as a boolean. Mtc_LogsBGrpSetViewOccur and
	 * Mtc_LogsXGrpSetViewOccur take the same flag with their own ids.
	 */
	public static int Mtc_LogGrpSetViewOccur(int log, boolean isForeground) {
		return MtcJNI.Mtc_LogGrpSetViewOccur(log, isForeground);
	}

	public static int Mtc_LogGrpUpdLog(int log) {
		return MtcJNI.Mtc_LogGrpUpdLog(log);
	}

	public static int Mtc_LogSetBeginTime(int log, int beginTime) {
		return MtcJNI.Mtc_LogSetBeginTime(log, beginTime);
	}

	public static int Mtc_LogSetContent(int log, String content) {
		return MtcJNI.Mtc_LogSetContent(log, content);
	}

	public static int Mtc_LogSetDuration(int log, int duration) {
		return MtcJNI.Mtc_LogSetDuration(log, duration);
	}

	public static int Mtc_LogSetEndTime(int log, int endTime) {
		return MtcJNI.Mtc_LogSetEndTime(log, endTime);
	}

	public static int Mtc_LogSetFileName(int log, String fileName) {
		return MtcJNI.Mtc_LogSetFileName(log, fileName);
	}

	public static int Mtc_LogSetFilePath(int log, String filePath) {
		return MtcJNI.Mtc_LogSetFilePath(log, filePath);
	}

	public static int Mtc_LogSetFileSize(int log, int fileSize) {
		return MtcJNI.Mtc_LogSetFileSize(log, fileSize);
	}

	/**
	 * The parameter is spelled validty, but it is still the second int argument and is forwarded
	 * in that position.
	 */
	public static int Mtc_LogSetFileValidity(int log, int validty) {
		return MtcJNI.Mtc_LogSetFileValidity(log, validty);
	}

	public static int Mtc_LogSetIMsgId(int log, String imsgId) {
		return MtcJNI.Mtc_LogSetIMsgId(log, imsgId);
	}

	public static int Mtc_LogSetImContType(int log, int imContType) {
		return MtcJNI.Mtc_LogSetImContType(log, imContType);
	}

	public static int Mtc_LogSetImdnType(int log, int imdnType) {
		return MtcJNI.Mtc_LogSetImdnType(log, imdnType);
	}

	/**
	 * Incoming and new flags are booleans stored per log. Their getters return booleans directly,
	 * with no error channel.
	 */
	public static int Mtc_LogSetIncoming(int log, boolean isIncoming) {
		return MtcJNI.Mtc_LogSetIncoming(log, isIncoming);
	}

	public static int Mtc_LogSetNewFlag(int log, boolean isNew) {
		return MtcJNI.Mtc_LogSetNewFlag(log, isNew);
	}

	public static int Mtc_LogSetRecvSize(int log, int recvSize) {
		return MtcJNI.Mtc_LogSetRecvSize(log, recvSize);
	}

	public static int Mtc_LogSetSenderPhone(int log, String senderPhone) {
		return MtcJNI.Mtc_LogSetSenderPhone(log, senderPhone);
	}

	public static int Mtc_LogSetSentSize(int log, int sentSize) {
		return MtcJNI.Mtc_LogSetSentSize(log, sentSize);
	}

	public static int Mtc_LogSetState(int log, int state) {
		return MtcJNI.Mtc_LogSetState(log, state);
	}

	public static int Mtc_LogSetThumbPath(int log, String thumbPath) {
		return MtcJNI.Mtc_LogSetThumbPath(log, thumbPath);
	}

	public static int Mtc_LogSetTimestamp(int log, int timestamp) {
		return MtcJNI.Mtc_LogSetTimestamp(log, timestamp);
	}

	public static int Mtc_LogSetTransId(int log, String transId) {
		return MtcJNI.Mtc_LogSetTransId(log, transId);
	}

	public static int Mtc_LogSetType(int log, int type) {
		return MtcJNI.Mtc_LogSetType(log, type);
	}

	public static int Mtc_LogSetViewCookie(int log, Object cookie) {
		return MtcJNI.Mtc_LogSetViewCookie(log, cookie);
	}

	/**
	 * Mtc_LogsAddContactViewOccur returns an int, while its counterpart
	 * Mtc_LogsRmvContactViewOccur is void. Only adding reports a status; removing cannot be
	 * checked from Java.
	 */
	public static int Mtc_LogsAddContactViewOccur(int contactId) {
		return MtcJNI.Mtc_LogsAddContactViewOccur(contactId);
	}

	/**
	 * Takes no arguments and returns an int. That int is what the group-id parameters, such as
	 * those of Mtc_LogsUpdGrp and Mtc_LogsRmvGrp, take.
	 */
	public static int Mtc_LogsAddGrp() {
		return MtcJNI.Mtc_LogsAddGrp();
	}

	public static int Mtc_LogsAddLog() {
		return MtcJNI.Mtc_LogsAddLog();
	}

	public static int Mtc_LogsAddPhoneViewOccur(String phone) {
		return MtcJNI.Mtc_LogsAddPhoneViewOccur(phone);
	}

	public static int Mtc_LogsBGrpClearNewCountType(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpClearNewCountType(bGrpId);
	}

	public static int Mtc_LogsBGrpErase(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpErase(bGrpId);
	}

	/**
	 * The B-group id comes first and the contact id second, both ints. Swapping them still
	 * compiles, so the order at the call site is the only guard.
	 */
	public static int Mtc_LogsBGrpFindByContactId(int bGrpId, int contactId) {
		return MtcJNI.Mtc_LogsBGrpFindByContactId(bGrpId, contactId);
	}

	public static int Mtc_LogsBGrpFindByPhone(int bGrpId, String phone) {
		return MtcJNI.Mtc_LogsBGrpFindByPhone(bGrpId, phone);
	}

	public static int Mtc_LogsBGrpGetContact(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetContact(bGrpId);
	}

	public static boolean Mtc_LogsBGrpGetFtHttpSupport(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetFtHttpSupport(bGrpId);
	}

	public static String Mtc_LogsBGrpGetGrpChatId(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetGrpChatId(bGrpId);
	}

	public static int Mtc_LogsBGrpGetGrpChatPartpLstId(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetGrpChatPartpLstId(bGrpId);
	}

	public static int Mtc_LogsBGrpGetGrpChatSessId(int bGrpId, int pos) {
		return MtcJNI.Mtc_LogsBGrpGetGrpChatSessId(bGrpId, pos);
	}

	public static int Mtc_LogsBGrpGetGrpChatSessSize(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetGrpChatSessSize(bGrpId);
	}

	public static int Mtc_LogsBGrpGetLatestLog(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetLatestLog(bGrpId);
	}

	public static String Mtc_LogsBGrpGetLatestPhone(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetLatestPhone(bGrpId);
	}

	public static int Mtc_LogsBGrpGetLatestTime(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetLatestTime(bGrpId);
	}

	public static String Mtc_LogsBGrpGetName(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetName(bGrpId);
	}

	/**
	 * The B-group form of the two-holder new-count read. The holders are caller-owned, and Mtc
	 * does not read them after the call.
	 */
	public static int Mtc_LogsBGrpGetNewCountType(int bGrpId, MtcNumber pNewCount, MtcNumber pNewCountType) {
		return MtcJNI.Mtc_LogsBGrpGetNewCountType(bGrpId, pNewCount, pNewCountType);
	}

	public static String Mtc_LogsBGrpGetOrgPhone(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetOrgPhone(bGrpId);
	}

	public static int Mtc_LogsBGrpGetPartpSize(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetPartpSize(bGrpId);
	}

	public static String Mtc_LogsBGrpGetPartpUri(int bGrpId, int pos) {
		return MtcJNI.Mtc_LogsBGrpGetPartpUri(bGrpId, pos);
	}

	public static int Mtc_LogsBGrpGetSessId(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetSessId(bGrpId);
	}

	public static int Mtc_LogsBGrpGetSessStat(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetSessStat(bGrpId);
	}

	public static String Mtc_LogsBGrpGetSessStrId(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetSessStrId(bGrpId);
	}

	public static int Mtc_LogsBGrpGetType(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetType(bGrpId);
	}

	public static Object Mtc_LogsBGrpGetViewCookie(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpGetViewCookie(bGrpId);
	}

	public static int Mtc_LogsBGrpSendDisp(int bGrpId) {
		return MtcJNI.Mtc_LogsBGrpSendDisp(bGrpId);
	}

	public static int Mtc_LogsBGrpSetViewCookie(int bGrpId, Object cookie) {
		return MtcJNI.Mtc_LogsBGrpSetViewCookie(bGrpId, cookie);
	}

	public static int Mtc_LogsBGrpSetViewOccur(int bGrpId, boolean isForeground) {
		return MtcJNI.Mtc_LogsBGrpSetViewOccur(bGrpId, isForeground);
	}

	public static int Mtc_LogsCleanSessId() {
		return MtcJNI.Mtc_LogsCleanSessId();
	}

	public static int Mtc_LogsErase() {
		return MtcJNI.Mtc_LogsErase();
	}

	public static int Mtc_LogsGetLatestLog() {
		return MtcJNI.Mtc_LogsGetLatestLog();
	}

	public static int Mtc_LogsGetNewCount() {
		return MtcJNI.Mtc_LogsGetNewCount();
	}

	/**
	 * The boolean is forwarded unchanged and an int total comes back with no unit conversion in
	 * Java.
	 */
	public static int Mtc_LogsGetTalkTime(boolean isContain) {
		return MtcJNI.Mtc_LogsGetTalkTime(isContain);
	}

	public static int Mtc_LogsLoad() {
		return MtcJNI.Mtc_LogsLoad();
	}

	/**
	 * The limit is forwarded as an int. No default is substituted for 0 or a negative value.
	 */
	public static int Mtc_LogsQryBGrpLst(int limit) {
		return MtcJNI.Mtc_LogsQryBGrpLst(limit);
	}

	public static int Mtc_LogsQryBGrpLstByBlack(int contactId) {
		return MtcJNI.Mtc_LogsQryBGrpLstByBlack(contactId);
	}

	/**
	 * Contact id comes first and the limit second here, but Mtc_LogsQryBGrpLstByPhone just below
	 * puts the limit first and the phone second. Argument order varies across these query methods.
	 */
	public static int Mtc_LogsQryBGrpLstByContactId(int contactId, int limit) {
		return MtcJNI.Mtc_LogsQryBGrpLstByContactId(contactId, limit);
	}

	public static int Mtc_LogsQryBGrpLstByPhone(int limit, String phone) {
		return MtcJNI.Mtc_LogsQryBGrpLstByPhone(limit, phone);
	}

	public static int Mtc_LogsQryBGrpLstByWhite(int contactId) {
		return MtcJNI.Mtc_LogsQryBGrpLstByWhite(contactId);
	}

	/**
	 * Continuing a query, checking for more and setting the page size each take the query id. Mtc
	 * does not loop on its own; paging is driven by the caller repeating these calls.
	 */
	public static int Mtc_LogsQryContinue(int qryId) {
		return MtcJNI.Mtc_LogsQryContinue(qryId);
	}

	/**
	 * Returns an int query id for the given limit. Like the contact queries, Mtc keeps no list of
	 * these ids, and Mtc_LogsQryDelete, which is void, is the matching call.
	 */
	public static int Mtc_LogsQryCreate(int limit) {
		return MtcJNI.Mtc_LogsQryCreate(limit);
	}

	public static void Mtc_LogsQryDelete(int qryId) {
		MtcJNI.Mtc_LogsQryDelete(qryId);
	}

	public static Object Mtc_LogsQryGetCookie(int qryId) {
		return MtcJNI.Mtc_LogsQryGetCookie(qryId);
	}

	/**
	 * The position is not checked against Mtc_LogsQryGetSize before forwarding, so an out-of-range
	 * position reaches the native method as is.
	 */
	public static int Mtc_LogsQryGetId(int qryId, int pos) {
		return MtcJNI.Mtc_LogsQryGetId(qryId, pos);
	}

	public static int Mtc_LogsQryGetOnetimeQrySize(int qryId) {
		return MtcJNI.Mtc_LogsQryGetOnetimeQrySize(qryId);
	}

	public static int Mtc_LogsQryGetSize(int qryId) {
		return MtcJNI.Mtc_LogsQryGetSize(qryId);
	}

	public static int Mtc_LogsQryGetState(int qryId) {
		return MtcJNI.Mtc_LogsQryGetState(qryId);
	}

	public static int Mtc_LogsQryGrpLst(int limit) {
		return MtcJNI.Mtc_LogsQryGrpLst(limit);
	}

	public static int Mtc_LogsQryGrpLstByBlack(int contactId) {
		return MtcJNI.Mtc_LogsQryGrpLstByBlack(contactId);
	}

	/**
	 * Profile first, limit second. Both are ints, so the compiler will not catch a swapped pair.
	 */
	public static int Mtc_LogsQryGrpLstByProfile(int profile, int limit) {
		return MtcJNI.Mtc_LogsQryGrpLstByProfile(profile, limit);
	}

	public static int Mtc_LogsQryGrpLstByProfileAndBlack(int profile, int contactId) {
		return MtcJNI.Mtc_LogsQryGrpLstByProfileAndBlack(profile, contactId);
	}

	public static int Mtc_LogsQryGrpLstByProfileAndWhite(int profile, int contactId) {
		return MtcJNI.Mtc_LogsQryGrpLstByProfileAndWhite(profile, contactId);
	}

	public static int Mtc_LogsQryGrpLstByWhite(int contactId) {
		return MtcJNI.Mtc_LogsQryGrpLstByWhite(contactId);
	}

	public static boolean Mtc_LogsQryHasMore(int qryId) {
		return MtcJNI.Mtc_LogsQryHasMore(qryId);
	}

	public static int Mtc_LogsQryLogLst(int limit) {
		return MtcJNI.Mtc_LogsQryLogLst(limit);
	}

	/**
	 * Each of these log-list queries takes an id first and the limit second, except
	 * Mtc_LogsQryLogLstByPhone, which puts the limit first and the phone String second.
	 */
	public static int Mtc_LogsQryLogLstByBGrpId(int bGrpId, int limit) {
		return MtcJNI.Mtc_LogsQryLogLstByBGrpId(bGrpId, limit);
	}

	public static int Mtc_LogsQryLogLstByContactId(int contactId, int limit) {
		return MtcJNI.Mtc_LogsQryLogLstByContactId(contactId, limit);
	}

	public static int Mtc_LogsQryLogLstByContactRefId(int contactRefId, int limit) {
		return MtcJNI.Mtc_LogsQryLogLstByContactRefId(contactRefId, limit);
	}

	public static int Mtc_LogsQryLogLstByGrpId(int grpId, int limit) {
		return MtcJNI.Mtc_LogsQryLogLstByGrpId(grpId, limit);
	}

	public static int Mtc_LogsQryLogLstByNew(int limit) {
		return MtcJNI.Mtc_LogsQryLogLstByNew(limit);
	}

	public static int Mtc_LogsQryLogLstByPhone(int limit, String phone) {
		return MtcJNI.Mtc_LogsQryLogLstByPhone(limit, phone);
	}

	public static int Mtc_LogsQryLogLstByXGrpId(int xGrpId, int limit) {
		return MtcJNI.Mtc_LogsQryLogLstByXGrpId(xGrpId, limit);
	}

	public static int Mtc_LogsQrySetCookie(int qryId, Object cookie) {
		return MtcJNI.Mtc_LogsQrySetCookie(qryId, cookie);
	}

	/**
	 * The page size is an int set per query id. Mtc_LogsQryGetOnetimeQrySize reads it back.
	 */
	public static int Mtc_LogsQrySetOnetimeQrySize(int qryId, int onetimeQrySize) {
		return MtcJNI.Mtc_LogsQrySetOnetimeQrySize(qryId, onetimeQrySize);
	}

	public static int Mtc_LogsQrySetState(int qryId, int qryState) {
		return MtcJNI.Mtc_LogsQrySetState(qryId, qryState);
	}

	public static int Mtc_LogsQryXGrpLst(int limit) {
		return MtcJNI.Mtc_LogsQryXGrpLst(limit);
	}

	public static int Mtc_LogsQryXGrpLstByBlack(int contactId) {
		return MtcJNI.Mtc_LogsQryXGrpLstByBlack(contactId);
	}

	public static int Mtc_LogsQryXGrpLstByWhite(int contactId) {
		return MtcJNI.Mtc_LogsQryXGrpLstByWhite(contactId);
	}

	/**
	 * Void, unlike Mtc_LogsAddContactViewOccur, so removal gives no status. The phone variant
	 * Mtc_LogsRmvPhoneViewOccur is void too.
	 */
	public static void Mtc_LogsRmvContactViewOccur(int contactId) {
		MtcJNI.Mtc_LogsRmvContactViewOccur(contactId);
	}

	public static int Mtc_LogsRmvGrp(int grpId) {
		return MtcJNI.Mtc_LogsRmvGrp(grpId);
	}

	/**
	 * Removes by log id, where Mtc_LogsRmvGrp removes by group id. Both take ints, so passing one
	 * kind of id to the other method compiles without complaint.
	 */
	public static int Mtc_LogsRmvLog(int logId) {
		return MtcJNI.Mtc_LogsRmvLog(logId);
	}

	public static void Mtc_LogsRmvPhoneViewOccur(String phone) {
		MtcJNI.Mtc_LogsRmvPhoneViewOccur(phone);
	}

	public static int Mtc_LogsUpdGrp(int grpId) {
		return MtcJNI.Mtc_LogsUpdGrp(grpId);
	}

	public static int Mtc_LogsUpdLog(int log) {
		return MtcJNI.Mtc_LogsUpdLog(log);
	}

	public static int Mtc_LogsXGrpClearNewCountType(int xGrpId) {
		return MtcJNI.Mtc_LogsXGrpClearNewCountType(xGrpId);
	}

	public static int Mtc_LogsXGrpErase(int xGrpId) {
		return MtcJNI.Mtc_LogsXGrpErase(xGrpId);
	}

	public static int Mtc_LogsXGrpFindByGrpId(int xGrpId, int grpId) {
		return MtcJNI.Mtc_LogsXGrpFindByGrpId(xGrpId, grpId);
	}

	public static int Mtc_LogsXGrpFindByPhone(int xGrpId, String phone) {
		return MtcJNI.Mtc_LogsXGrpFindByPhone(xGrpId, phone);
	}

	public static int Mtc_LogsXGrpGetContact(int xGrpId) {
		return MtcJNI.Mtc_LogsXGrpGetContact(xGrpId);
	}

	public static boolean Mtc_LogsXGrpGetFtHttpSupport(int xGrpId) {
		return MtcJNI.Mtc_LogsXGrpGetFtHttpSupport(xGrpId);
	}

	public static String Mtc_LogsXGrpGetGrpChatId(int xGrpId) {
		return MtcJNI.Mtc_LogsXGrpGetGrpChatId(xGrpId);
	}

	public static int Mtc_LogsXGrpGetGrpChatPartpLstId(int xGrpId) {
		return MtcJNI.Mtc_LogsXGrpGetGrpChatPartpLstId(xGrpId);
	}

  /**
   * The parameters are named index and value, but they are forwarded in the same positions as the
   * group id and position of Mtc_LogsBGrpGetGrpChatSessId. Position, not name, decides what the
   * native side receives.
   */
  public static int Mtc_LogsXGrpGetGrpChatSessId(int index, int value) {
    return MtcJNI.Mtc_LogsXGrpGetGrpChatSessId(index, value);
  }

  public static int Mtc_LogsXGrpGetGrpChatSessSize(int id) {
    return MtcJNI.Mtc_LogsXGrpGetGrpChatSessSize(id);
  }

  public static int Mtc_LogsXGrpGetLatestLog(int id) {
    return MtcJNI.Mtc_LogsXGrpGetLatestLog(id);
  }

  public static String Mtc_LogsXGrpGetLatestPhone(int id) {
    return MtcJNI.Mtc_LogsXGrpGetLatestPhone(id);
  }

  public static int Mtc_LogsXGrpGetLatestTime(int id) {
    return MtcJNI.Mtc_LogsXGrpGetLatestTime(id);
  }

  public static String Mtc_LogsXGrpGetName(int id) {
    return MtcJNI.Mtc_LogsXGrpGetName(id);
  }

  public static int Mtc_LogsXGrpGetNewCountType(int id, MtcNumber newCount, MtcNumber countType) {
    return MtcJNI.Mtc_LogsXGrpGetNewCountType(id, newCount, countType);
  }

  public static String Mtc_LogsXGrpGetOrgPhone(int id) {
    return MtcJNI.Mtc_LogsXGrpGetOrgPhone(id);
  }

  public static int Mtc_LogsXGrpGetPartpSize(int id) {
    return MtcJNI.Mtc_LogsXGrpGetPartpSize(id);
  }

  public static String Mtc_LogsXGrpGetPartpUri(int id, int value) {
    return MtcJNI.Mtc_LogsXGrpGetPartpUri(id, value);
  }

  /**
   * Only the X-group wrappers expose an RCS group id and an XMS group id. Each is a separate
   * native read returning an int.
   */
  public static int Mtc_LogsXGrpGetRcsGrpId(int id) {
    return MtcJNI.Mtc_LogsXGrpGetRcsGrpId(id);
  }

  public static int Mtc_LogsXGrpGetSessId(int id) {
    return MtcJNI.Mtc_LogsXGrpGetSessId(id);
  }

  /**
   * The parameter is named value here but is the X-group id, forwarded in the first and only
   * position like in the neighbouring X-group getters.
   */
  public static int Mtc_LogsXGrpGetSessStat(int value) {
    return MtcJNI.Mtc_LogsXGrpGetSessStat(value);
  }

  public static String Mtc_LogsXGrpGetSessStrId(int id) {
    return MtcJNI.Mtc_LogsXGrpGetSessStrId(id);
  }

  public static int Mtc_LogsXGrpGetType(int i) {
    return MtcJNI.Mtc_LogsXGrpGetType(i);
  }

  public static Object Mtc_LogsXGrpGetViewCookie(int value) {
    return MtcJNI.Mtc_LogsXGrpGetViewCookie(value);
  }

  public static int Mtc_LogsXGrpGetXmsGrpId(int value) {
    return MtcJNI.Mtc_LogsXGrpGetXmsGrpId(value);
  }

  public static int Mtc_LogsXGrpSendDisp(int id) {
    return MtcJNI.Mtc_LogsXGrpSendDisp(id);
  }

  public static int Mtc_LogsXGrpSetViewCookie(int id, Object cookie) {
    return MtcJNI.Mtc_LogsXGrpSetViewCookie(id, cookie);
  }

  public static int Mtc_LogsXGrpSetViewOccur(int id, boolean value) {
    return MtcJNI.Mtc_LogsXGrpSetViewOccur(id, value);
  }

  public static int Mtc_MdmAnGetBitrateMode() {
    return MtcJNI.Mtc_MdmAnGetBitrateMode();
  }

  public static int Mtc_MdmAnGetMaxVol() {
    return MtcJNI.Mtc_MdmAnGetMaxVol();
  }

  public static int Mtc_MdmAnSetBitrateMode(int value) {
    return MtcJNI.Mtc_MdmAnSetBitrateMode(value);
  }

  /**
   * Width then height, as two ints with no check that either is positive.
   */
  public static int Mtc_MdmAnSetResolution(int w, int h) {
    return MtcJNI.Mtc_MdmAnSetResolution(w, h);
  }

  public static String Mtc_MdmGetAndroidAudioInputDevice() {
    return MtcJNI.Mtc_MdmGetAndroidAudioInputDevice();
  }

  public static int Mtc_MdmGetAndroidAudioMode() {
    return MtcJNI.Mtc_MdmGetAndroidAudioMode();
  }

  public static String Mtc_MdmGetAndroidAudioOutputDevice() {
    return MtcJNI.Mtc_MdmGetAndroidAudioOutputDevice();
  }

  /**
   * Three caller-owned MtcNumber holders in order width, height, frame rate. The int return is the
   * only status.
   */
  public static int Mtc_MdmGetCaptureParms(MtcNumber width, MtcNumber height, MtcNumber fps) {
    return MtcJNI.Mtc_MdmGetCaptureParms(width, height, fps);
  }

  /**
   * Returns a float straight from the native side. There is no rounding or range mapping in Java.
   */
  public static float Mtc_MdmGetScore() {
    return MtcJNI.Mtc_MdmGetScore();
  }

  /**
   * In both conversion methods the first String is named for the format being converted from and
   * the second for the target. The paths are forwarded without checks.
   */
  public static int Mtc_MediaFileAmrToWav(String amrfile, String wavfile) {
    return MtcJNI.Mtc_MediaFileAmrToWav(amrfile, wavfile);
  }

  public static int Mtc_MediaFileWavToAmr(String wavfile, String amrfile) {
    return MtcJNI.Mtc_MediaFileWavToAmr(wavfile, amrfile);
  }

  /**
   * The fax, video and voice message counters share this four-holder shape: new, old, new urgent,
   * old urgent. Each calls its own native method.
   */
  public static int Mtc_MwiGetFaxMessageCount(MtcNumber newMessageCount, MtcNumber oldMessageCount, MtcNumber newUrgentMessageCount, MtcNumber oldUrgentMessageCount) {
    return MtcJNI.Mtc_MwiGetFaxMessageCount(newMessageCount, oldMessageCount, newUrgentMessageCount, oldUrgentMessageCount);
  }

  public static int Mtc_MwiGetVideoMessageCount(MtcNumber newMessageCount, MtcNumber oldMessageCount, MtcNumber newUrgentMessageCount, MtcNumber oldUrgentMessageCount) {
    return MtcJNI.Mtc_MwiGetVideoMessageCount(newMessageCount, oldMessageCount, newUrgentMessageCount, oldUrgentMessageCount);
  }

  public static int Mtc_MwiGetVoiceMessageCount(MtcNumber newMessageCount, MtcNumber oldMessageCount, MtcNumber newUrgentMessageCount, MtcNumber oldUrgentMessageCount) {
    return MtcJNI.Mtc_MwiGetVoiceMessageCount(newMessageCount, oldMessageCount, newUrgentMessageCount, oldUrgentMessageCount);
  }

  /**
   * The callback proxy is reduced to its raw function address with getCPtr, and that long is sent
   * with the int value. The Java proxy itself does not cross into native code.
   */
  public static int Mtc_PerformOnMainThread(SWIGTYPE_p_f_p_void__void callback, int value) {
    return MtcJNI.Mtc_PerformOnMainThread(SWIGTYPE_p_f_p_void__void.getCPtr(callback), value);
  }

  public static boolean Mtc_ProfCfgGetUseDft() {
    return MtcJNI.Mtc_ProfCfgGetUseDft();
  }

  public static int Mtc_ProfCfgSetUseDft(boolean value) {
    return MtcJNI.Mtc_ProfCfgSetUseDft(value);
  }

  /**
   * Create, delete and exist checks all take the user String. Mtc_ProfGetUser(int) with
   * Mtc_ProfGetUserSize lists users by index.
   */
  public static int Mtc_ProfCreateUser(String value) {
    return MtcJNI.Mtc_ProfCreateUser(value);
  }

  public static String Mtc_ProfDbGetAppVer() {
    return MtcJNI.Mtc_ProfDbGetAppVer();
  }

  public static boolean Mtc_ProfDbGetAutoLogin() {
    return MtcJNI.Mtc_ProfDbGetAutoLogin();
  }

  public static String Mtc_ProfDbGetAvatarFile() {
    return MtcJNI.Mtc_ProfDbGetAvatarFile();
  }

  public static String Mtc_ProfDbGetCountryCode() {
    return MtcJNI.Mtc_ProfDbGetCountryCode();
  }

  public static boolean Mtc_ProfDbGetCpEnable() {
    return MtcJNI.Mtc_ProfDbGetCpEnable();
  }

  /**
   * The single String is named value but is the parameter key. Mtc_ProfDbSetExtParm takes the name
   * first and the value second.
   */
  public static String Mtc_ProfDbGetExtParm(String value) {
    return MtcJNI.Mtc_ProfDbGetExtParm(value);
  }

  public static boolean Mtc_ProfDbGetRemPwd() {
    return MtcJNI.Mtc_ProfDbGetRemPwd();
  }

  public static int Mtc_ProfDbSetAppVer(String value) {
    return MtcJNI.Mtc_ProfDbSetAppVer(value);
  }

  public static int Mtc_ProfDbSetAutoLogin(boolean value) {
    return MtcJNI.Mtc_ProfDbSetAutoLogin(value);
  }

  public static int Mtc_ProfDbSetAvatarFile(String value) {
    return MtcJNI.Mtc_ProfDbSetAvatarFile(value);
  }

  public static int Mtc_ProfDbSetCountryCode(String value) {
    return MtcJNI.Mtc_ProfDbSetCountryCode(value);
  }

  public static int Mtc_ProfDbSetCpEnable(boolean value) {
    return MtcJNI.Mtc_ProfDbSetCpEnable(value);
  }

  public static int Mtc_ProfDbSetExtParm(String name, String value) {
    return MtcJNI.Mtc_ProfDbSetExtParm(name, value);
  }

  public static int Mtc_ProfDbSetRemPwd(boolean value) {
    return MtcJNI.Mtc_ProfDbSetRemPwd(value);
  }

  public static int Mtc_ProfDeleteUser(String value) {
    return MtcJNI.Mtc_ProfDeleteUser(value);
  }

  public static boolean Mtc_ProfExistUser(String value) {
    return MtcJNI.Mtc_ProfExistUser(value);
  }

  public static String Mtc_ProfGetCurUser() {
    return MtcJNI.Mtc_ProfGetCurUser();
  }

  public static String Mtc_ProfGetUser(int value) {
    return MtcJNI.Mtc_ProfGetUser(value);
  }

  public static int Mtc_ProfGetUserSize() {
    return MtcJNI.Mtc_ProfGetUserSize();
  }

  public static int Mtc_ProfResetProvision() {
    return MtcJNI.Mtc_ProfResetProvision();
  }

  /**
   * Restoring takes an int while saving and resetting take no arguments. The int is forwarded as
   * is.
   */
  public static int Mtc_ProfRestoreProvision(int value) {
    return MtcJNI.Mtc_ProfRestoreProvision(value);
  }

  public static int Mtc_ProfSaveProvision() {
    return MtcJNI.Mtc_ProfSaveProvision();
  }

  public static String Mtc_ProvCfgGetFileName() {
    return MtcJNI.Mtc_ProvCfgGetFileName();
  }

  public static boolean Mtc_ProvCfgGetUseDft() {
    return MtcJNI.Mtc_ProvCfgGetUseDft();
  }

  public static int Mtc_ProvCfgSetFileName(String value) {
    return MtcJNI.Mtc_ProvCfgSetFileName(value);
  }

  public static int Mtc_ProvCfgSetUseDft(boolean value) {
    return MtcJNI.Mtc_ProvCfgSetUseDft(value);
  }

  public static int Mtc_ProvDbAddExtnParm(String name, String value) {
    return MtcJNI.Mtc_ProvDbAddExtnParm(name, value);
  }

  /**
   * Four arguments in order name, index, value, id. The single-value Mtc_ProvDbAddExtnParm takes
   * only the name and the value.
   */
  public static int Mtc_ProvDbAddExtnParmN(String name, int index, String value, int id) {
    return MtcJNI.Mtc_ProvDbAddExtnParmN(name, index, value, id);
  }

  public static boolean Mtc_ProvDbGetCommitSessSts() {
    return MtcJNI.Mtc_ProvDbGetCommitSessSts();
  }

  public static String Mtc_ProvDbGetCurProfUser() {
    return MtcJNI.Mtc_ProvDbGetCurProfUser();
  }

  public static boolean Mtc_ProvDbGetDftAuthNameInRealm() {
    return MtcJNI.Mtc_ProvDbGetDftAuthNameInRealm();
  }

  public static int Mtc_ProvDbGetDftDtmfType() {
    return MtcJNI.Mtc_ProvDbGetDftDtmfType();
  }

  public static String Mtc_ProvDbGetDftProxyAddr() {
    return MtcJNI.Mtc_ProvDbGetDftProxyAddr();
  }

  public static String Mtc_ProvDbGetDftRegRealm() {
    return MtcJNI.Mtc_ProvDbGetDftRegRealm();
  }

  public static String Mtc_ProvDbGetDftRingDir() {
    return MtcJNI.Mtc_ProvDbGetDftRingDir();
  }

  public static boolean Mtc_ProvDbGetDftSubRegEvnt() {
    return MtcJNI.Mtc_ProvDbGetDftSubRegEvnt();
  }

  public static String Mtc_ProvDbGetEmgAddr() {
    return MtcJNI.Mtc_ProvDbGetEmgAddr();
  }

  public static String Mtc_ProvDbGetEmgRealm() {
    return MtcJNI.Mtc_ProvDbGetEmgRealm();
  }

  /**
   * Typed reads of extension parameters return an int status and put the value in a caller-owned
   * holder. The boolean variant uses an MtcNumber too, so the caller must turn the number into a
   * boolean itself.
   */
  public static int Mtc_ProvDbGetExtnParm(String extParmKey, MtcString extParmValue) {
    return MtcJNI.Mtc_ProvDbGetExtnParm(extParmKey, extParmValue);
  }

  public static int Mtc_ProvDbGetExtnParmBool(String extParmKey, MtcNumber extParmValue) {
    return MtcJNI.Mtc_ProvDbGetExtnParmBool(extParmKey, extParmValue);
  }

  /**
   * The count pairs with the index argument of Mtc_ProvDbGetExtnParmX and Mtc_ProvDbRmvExtnParmN.
   * Neither index is checked against it in Java.
   */
  public static int Mtc_ProvDbGetExtnParmCount(String extParmKey) {
    return MtcJNI.Mtc_ProvDbGetExtnParmCount(extParmKey);
  }

  public static int Mtc_ProvDbGetExtnParmInt(String extParmKey, MtcNumber extParmValue) {
    return MtcJNI.Mtc_ProvDbGetExtnParmInt(extParmKey, extParmValue);
  }

  /**
   * Java has no unsigned int, so the unsigned setter Mtc_ProvDbSetExtnParmUint takes a signed int.
   * A value above 2147483647, such as 3000000000, can only be written as its 32-bit pattern,
   * -1294967296.
   */
  public static int Mtc_ProvDbGetExtnParmUint(String extParmKey, MtcNumber extParmValue) {
    return MtcJNI.Mtc_ProvDbGetExtnParmUint(extParmKey, extParmValue);
  }

  public static String Mtc_ProvDbGetExtnParmX(String extParmKey, int index) {
    return MtcJNI.Mtc_ProvDbGetExtnParmX(extParmKey, index);
  }

  public static boolean Mtc_ProvDbGetGuiShowDbg() {
    return MtcJNI.Mtc_ProvDbGetGuiShowDbg();
  }

  public static boolean Mtc_ProvDbGetLoginOnPC() {
    return MtcJNI.Mtc_ProvDbGetLoginOnPC();
  }

  public static boolean Mtc_ProvDbGetManualIp() {
    return MtcJNI.Mtc_ProvDbGetManualIp();
  }

  public static boolean Mtc_ProvDbGetMmeDumpDbg() {
    return MtcJNI.Mtc_ProvDbGetMmeDumpDbg();
  }

  /**
   * The log level is a short. Mtc_ProvDbSetMmeLogLevel needs a (short) cast for a literal
   * argument.
   */
  public static short Mtc_ProvDbGetMmeLogLevel() {
    return MtcJNI.Mtc_ProvDbGetMmeLogLevel();
  }

  public static boolean Mtc_ProvDbGetMvcRecVoice() {
    return MtcJNI.Mtc_ProvDbGetMvcRecVoice();
  }

  public static boolean Mtc_ProvDbGetMvdRecVideo() {
    return MtcJNI.Mtc_ProvDbGetMvdRecVideo();
  }

  public static boolean Mtc_ProvDbGetMvdSyncAudio() {
    return MtcJNI.Mtc_ProvDbGetMvdSyncAudio();
  }

  public static boolean Mtc_ProvDbGetRingMute() {
    return MtcJNI.Mtc_ProvDbGetRingMute();
  }

  public static String Mtc_ProvDbGetTempDir() {
    return MtcJNI.Mtc_ProvDbGetTempDir();
  }

  /**
   * Mtc_ProvDbRmvExtnParm removes by key alone. Mtc_ProvDbRmvExtnParmN adds an index, which is not
   * checked against Mtc_ProvDbGetExtnParmCount before it is forwarded.
   */
  public static int Mtc_ProvDbRmvExtnParm(String extParmKey) {
    return MtcJNI.Mtc_ProvDbRmvExtnParm(extParmKey);
  }

  public static int Mtc_ProvDbRmvExtnParmN(String extParmKey, int index) {
    return MtcJNI.Mtc_ProvDbRmvExtnParmN(extParmKey, index);
  }

  public static int Mtc_ProvDbSetCommitSessSts(boolean value) {
    return MtcJNI.Mtc_ProvDbSetCommitSessSts(value);
  }

  public static int Mtc_ProvDbSetCurProfUser(String value) {
    return MtcJNI.Mtc_ProvDbSetCurProfUser(value);
  }

  public static int Mtc_ProvDbSetDftRingDir(String value) {
    return MtcJNI.Mtc_ProvDbSetDftRingDir(value);
  }

  public static int Mtc_ProvDbSetExtnParm(String extParmKey, String extParmValue) {
    return MtcJNI.Mtc_ProvDbSetExtnParm(extParmKey, extParmValue);
  }

  public static int Mtc_ProvDbSetExtnParmBool(String extParmKey, boolean extParmValue) {
    return MtcJNI.Mtc_ProvDbSetExtnParmBool(extParmKey, extParmValue);
  }

  public static int Mtc_ProvDbSetExtnParmInt(String extParmKey, int extParmValue) {
    return MtcJNI.Mtc_ProvDbSetExtnParmInt(extParmKey, extParmValue);
  }

  /**
   * The int is forwarded as its 32-bit pattern. If the value came from a long, (int) 3000000000L
   * gives -1294967296, and that pattern is what reaches the native call.
   */
  public static int Mtc_ProvDbSetExtnParmUint(String extParmKey, int extParmValue) {
    return MtcJNI.Mtc_ProvDbSetExtnParmUint(extParmKey, extParmValue);
  }

  public static int Mtc_ProvDbSetLoginOnPC(boolean value) {
    return MtcJNI.Mtc_ProvDbSetLoginOnPC(value);
  }

  public static int Mtc_ProvDbSetManualIp(boolean value) {
    return MtcJNI.Mtc_ProvDbSetManualIp(value);
  }

  public static int Mtc_ProvDbSetMmeDumpDbg(boolean value) {
    return MtcJNI.Mtc_ProvDbSetMmeDumpDbg(value);
  }

  public static int Mtc_ProvDbSetMmeLogLevel(short value) {
    return MtcJNI.Mtc_ProvDbSetMmeLogLevel(value);
  }

  public static int Mtc_ProvDbSetRingMute(boolean value) {
    return MtcJNI.Mtc_ProvDbSetRingMute(value);
  }

  public static int Mtc_ProvDbSetTempDir(String value) {
    return MtcJNI.Mtc_ProvDbSetTempDir(value);
  }

  public static String Mtc_RingGetCtmName(int id) {
    return MtcJNI.Mtc_RingGetCtmName(id);
  }

  public static String Mtc_RingGetDesc(int id) {
    return MtcJNI.Mtc_RingGetDesc(id);
  }

  public static String Mtc_RingGetDir() {
    return MtcJNI.Mtc_RingGetDir();
  }

  public static boolean Mtc_RingGetMute() {
    return MtcJNI.Mtc_RingGetMute();
  }

  public static boolean Mtc_RingGetMuteType(int id) {
    return MtcJNI.Mtc_RingGetMuteType(id);
  }

  public static String Mtc_RingGetName(int id) {
    return MtcJNI.Mtc_RingGetName(id);
  }

  public static int Mtc_RingGetType(String name) {
    return MtcJNI.Mtc_RingGetType(name);
  }

  public static boolean Mtc_RingIsPlay() {
    return MtcJNI.Mtc_RingIsPlay();
  }

  /**
   * Ring id and count are forwarded as given. Mtc_RingPlayX picks the ring by String instead of by
   * id.
   */
  public static int Mtc_RingPlay(int id, int count) {
    return MtcJNI.Mtc_RingPlay(id, count);
  }

  public static int Mtc_RingPlayNoLoop(int id) {
    return MtcJNI.Mtc_RingPlayNoLoop(id);
  }

  public static int Mtc_RingPlayX(String ring, int repeat) {
    return MtcJNI.Mtc_RingPlayX(ring, repeat);
  }

  public static int Mtc_RingPlayXNoLoop(String ring) {
    return MtcJNI.Mtc_RingPlayXNoLoop(ring);
  }

  public static int Mtc_RingSetCtmName(int id, String name) {
    return MtcJNI.Mtc_RingSetCtmName(id, name);
  }

  /**
   * Void, so a bad directory gives no status. The type int is forwarded next to the path.
   */
  public static void Mtc_RingSetDir(String dir, int type) {
    MtcJNI.Mtc_RingSetDir(dir, type);
  }

  public static int Mtc_RingSetMute(boolean value) {
    return MtcJNI.Mtc_RingSetMute(value);
  }

  public static int Mtc_RingSetMuteType(int id, boolean value) {
    return MtcJNI.Mtc_RingSetMuteType(id, value);
  }

  /**
   * Mtc_RingStop takes the ring id, while Mtc_RingStopX takes no arguments. Both are void.
   */
  public static void Mtc_RingStop(int id) {
    MtcJNI.Mtc_RingStop(id);
  }

  public static void Mtc_RingStopX() {
    MtcJNI.Mtc_RingStopX();
  }

  /**
   * Two session ids, the one being transferred and the target. Both are ints, so their order is
   * the only guard.
   */
  public static int Mtc_SessATrsf(int sessId, int tgtSess) {
    return MtcJNI.Mtc_SessATrsf(sessId, tgtSess);
  }

  /**
   * The session id, an untyped parameter Object, a code int and a sync flag are forwarded in that
   * order, with no checks on any of them.
   */
  public static int Mtc_SessAlert(int sessId, Object param, int code, boolean sync) {
    return MtcJNI.Mtc_SessAlert(sessId, param, code, sync);
  }

  /**
   * Audio and video booleans come after the session id and the parameter Object. Passing them in
   * the wrong order still compiles.
   */
  public static int Mtc_SessAnswer(int sessId, Object param, boolean audio, boolean video) {
    return MtcJNI.Mtc_SessAnswer(sessId, param, audio, video);
  }

  public static int Mtc_SessArsEnableBem(int sessId, boolean enable) {
    return MtcJNI.Mtc_SessArsEnableBem(sessId, enable);
  }

  public static int Mtc_SessArsEnableCpuCtrl(int sessId, boolean enable) {
    return MtcJNI.Mtc_SessArsEnableCpuCtrl(sessId, enable);
  }

  /**
   * The bitrate comes back in a caller-owned MtcNumber, while Mtc_SessArsSetVideoBitrate takes a
   * plain int named kbps. The int return is the status.
   */
  public static int Mtc_SessArsGetVideoBitrate(int sessId, MtcNumber bitrate) {
    return MtcJNI.Mtc_SessArsGetVideoBitrate(sessId, bitrate);
  }

  /**
   * The name uses Cup where the neighbouring methods use Cpu. The target int is forwarded
   * unchanged after the session id.
   */
  public static int Mtc_SessArsSetCupCtrlTgt(int sessId, int tgt) {
    return MtcJNI.Mtc_SessArsSetCupCtrlTgt(sessId, tgt);
  }

  public static int Mtc_SessArsSetVideoBitrate(int sessId, int kbps) {
    return MtcJNI.Mtc_SessArsSetVideoBitrate(sessId, kbps);
  }

  public static int Mtc_SessAudioJitter(int sessId) {
    return MtcJNI.Mtc_SessAudioJitter(sessId);
  }

  public static int Mtc_SessAudioLostCount(int sessId) {
    return MtcJNI.Mtc_SessAudioLostCount(sessId);
  }

  public static int Mtc_SessAudioLostRatio(int sessId) {
    return MtcJNI.Mtc_SessAudioLostRatio(sessId);
  }

  public static int Mtc_SessAudioRtt(int sessId) {
    return MtcJNI.Mtc_SessAudioRtt(sessId);
  }

  /**
   * Four holders in order transmitted bytes, received bytes, transmitted packets, received
   * packets. The video counterpart Mtc_SessVideoTrafficData has the same shape with generic names.
   */
  public static int Mtc_SessAudioTrafficData(int sessId, MtcNumber txByte, MtcNumber rxByte, MtcNumber txPackets, MtcNumber rxPackets) {
    return MtcJNI.Mtc_SessAudioTrafficData(sessId, txByte, rxByte, txPackets, rxPackets);
  }

  /**
   * Six arguments: destination, parameter Object, then four booleans for audio, video, urgent and
   * conference. Because the four flags are adjacent booleans, a swap compiles silently, so their
   * positions must be checked at each call site.
   */
  public static int Mtc_SessCall(String dest, Object param, boolean audio, boolean video, boolean urgent, boolean conf) {
    return MtcJNI.Mtc_SessCall(dest, param, audio, video, urgent, conf);
  }

  /**
   * Same count and shape as Mtc_SessCall, but the String is named tagInfo and the last two flags
   * differ. Each is a separate native method.
   */
  public static int Mtc_SessCallX(String tagInfo, Object param, boolean audio, boolean video, boolean specifiedNum, boolean voltePricy) {
    return MtcJNI.Mtc_SessCallX(tagInfo, param, audio, video, specifiedNum, voltePricy);
  }

  /**
   * Attach takes a camera String, while Mtc_SessCameraDetach takes only the session id.
   */
  public static int Mtc_SessCameraAttach(int sessId, String camera) {
    return MtcJNI.Mtc_SessCameraAttach(sessId, camera);
  }

  public static int Mtc_SessCameraDetach(int sessId) {
    return MtcJNI.Mtc_SessCameraDetach(sessId);
  }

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

    /**
     * Name-to-id lookup here, id-to-name in Mtc_SessGetName. Neither is cached in Java.
     */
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
     * The call id is written into a caller-owned MtcString, and the int return is the status.
     */
    public static int Mtc_SessGetCallId(int sessId, MtcString pStr) {
        return MtcJNI.Mtc_SessGetCallId(sessId, pStr);
    }

    public static Object Mtc_SessGetCookie(int sessId) {
        return MtcJNI.Mtc_SessGetCookie(sessId);
    }

    public static int Mtc_SessGetEarlyMediaStatus(int sessId, boolean isIncoming) {
        return MtcJNI.Mtc_SessGetEarlyMediaStatus(sessId, isIncoming);
    }

    public static boolean Mtc_SessGetMicMute(int sessId) {
        return MtcJNI.Mtc_SessGetMicMute(sessId);
    }

    /**
     * Mic and speaker scales are floats forwarded and returned unchanged, with no clamping in
     * Java.
     */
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
     * Two MtcString holders for the peer values. Mtc_SessGetPeerUri takes the same shape.
     */
    public static int Mtc_SessGetPeerId(int sessId, MtcString pStr, MtcString pStr1) {
        return MtcJNI.Mtc_SessGetPeerId(sessId, pStr, pStr1);
    }

    public static int Mtc_SessGetPeerUri(int sessId, MtcString pStr, MtcString pStr1) {
        return MtcJNI.Mtc_SessGetPeerUri(sessId, pStr, pStr1);
    }

    /**
     * Per-session RX settings come back through holders with an int status, unlike the store
     * getters such as Mtc_CallDbGetRxAgcEnable, which return the value directly.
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
     * Local, remote and plain video size all take two holders after the session id. Their order is
     * the same in all three.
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

    /**
     * Target and replace Strings, a user Object and two media flags are forwarded in order.
     * Mtc_SessPickUpX takes just a session id.
     */
    public static int Mtc_SessPickUp(String target, String replace, Object userData, boolean bAudio, boolean bVideo) {
        return MtcJNI.Mtc_SessPickUp(target, replace, userData, bAudio, bVideo);
    }

    public static int Mtc_SessPickUpX(int sessId) {
        return MtcJNI.Mtc_SessPickUpX(sessId);
    }

    /**
     * Surface Object, two shorts for z-order and area, then x and y ints. The shorts need casts
     * for literals.
     */
    public static int Mtc_SessPreviewSetArea(int sessionId, Object surface, short z, short area, int x, int y) {
        return MtcJNI.Mtc_SessPreviewSetArea(sessionId, surface, z, area, x, y);
    }

    public static int Mtc_SessPreviewShow(int sessionId, boolean bShow) {
        return MtcJNI.Mtc_SessPreviewShow(sessionId, bShow);
    }

    /**
     * Recording the whole call takes no session id, while playback and video recording do. The
     * config is a short.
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

    /**
     * Session id, path, short config, two ints and a mix flag. Mtc_SessRecSendVideoStart has the
     * same positional shape with different names.
     */
    public static int Mtc_SessRecRecvVideoStart(int sessionId, String filePath, short recCfg, int width, int height, boolean bMix) {
        return MtcJNI.Mtc_SessRecRecvVideoStart(sessionId, filePath, recCfg, width, height, bMix);
    }

    public static int Mtc_SessRecRecvVideoStop(int sessionId) {
        return MtcJNI.Mtc_SessRecRecvVideoStop(sessionId);
    }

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

    /**
     * Render Object, two shorts for z-order and mode, then x and y. Build, release and reset take
     * only the session id.
     */
    public static int Mtc_SessRenderAdd(int sessionId, Object render, short zOrder, short mode, int x, int y) {
        return MtcJNI.Mtc_SessRenderAdd(sessionId, render, zOrder, mode, x, y);
    }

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

    /**
     * The rotation int is forwarded without being normalised, so 450 reaches the native side as
     * 450, not 90.
     */
    public static int Mtc_SessRotateLocal(int sessionId, int degress) {
        return MtcJNI.Mtc_SessRotateLocal(sessionId, degress);
    }

    public static int Mtc_SessRotateRemote(int sessionId, int degress) {
        return MtcJNI.Mtc_SessRotateRemote(sessionId, degress);
    }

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

    /**
     * The per-session AGC target is an int, while the store setter Mtc_CallDbSetAgcTarget takes a
     * short.
     */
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

    /**
     * Status int and reason String follow the session id, and the reason is forwarded without a
     * null check.
     */
    public static int Mtc_SessTerm(int sessId, int status, String reas) {
        return MtcJNI.Mtc_SessTerm(sessId, status, reas);
    }

    public static int Mtc_SessUTrsf(int sessId, String toUri) {
        return MtcJNI.Mtc_SessUTrsf(sessId, toUri);
    }

    public static int Mtc_SessUnhold(int sessId) {
        return MtcJNI.Mtc_SessUnhold(sessId);
    }

    /**
     * Mtc_SessUpdate proposes media flags and Mtc_SessUpdateRsp answers them. Both take two
     * booleans in audio-then-video order.
     */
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

    public static int Mtc_SessVideoTrafficData(int sessId, MtcNumber pNum, MtcNumber pNum1, MtcNumber pNum2, MtcNumber pNum3) {
        return MtcJNI.Mtc_SessVideoTrafficData(sessId, pNum, pNum1, pNum2, pNum3);
    }

    /**
     * Void, unlike the other statistics methods, so the caller gets no status.
     */
    public static void Mtc_StsCommit(int statsId) {
        MtcJNI.Mtc_StsCommit(statsId);
    }

    /**
     * Two holders for call time, and four each for data and total traffic. All of them are
     * caller-owned.
     */
    public static int Mtc_StsGetCallTimeLength(MtcNumber pNum, MtcNumber pNum1) {
        return MtcJNI.Mtc_StsGetCallTimeLength(pNum, pNum1);
    }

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
     * Passes both the raw address of the time struct from getCPtr and the proxy object itself, the
     * usual SWIG pattern that keeps the proxy reachable while native code uses its memory. The int
     * time result comes back in the MtcNumber.
     */
    public static int Mtc_SysTime2Time(ST_MTC_SYS_TIME pTime, MtcNumber time) {
        return MtcJNI.Mtc_SysTime2Time(ST_MTC_SYS_TIME.getCPtr(pTime), pTime, time);
    }

    /**
     * The same struct-passing pattern in the other direction. The int time is forwarded first, and
     * the struct passed by the caller is the one whose memory the native side receives.
     */
    public static int Mtc_Time2SysTime(int time, ST_MTC_SYS_TIME pTime) {
        return MtcJNI.Mtc_Time2SysTime(time, ST_MTC_SYS_TIME.getCPtr(pTime), pTime);
    }

    /**
     * The callback proxy is reduced to its function address with getCPtr. The new timer id comes
     * back in the caller-owned MtcNumber, and the int return is the status.
     */
    public static int Mtc_TimerCreate(Object userData, boolean bRepeat, SWIGTYPE_p_f_unsigned_long_unsigned_long__void pFunc, MtcNumber pTimerId) {
        return MtcJNI.Mtc_TimerCreate(userData, bRepeat, SWIGTYPE_p_f_unsigned_long_unsigned_long__void.getCPtr(pFunc), pTimerId);
    }

    public static int Mtc_TimerDelete(int timerId) {
        return MtcJNI.Mtc_TimerDelete(timerId);
    }

    public static boolean Mtc_TimerIsRun(int timerId) {
        return MtcJNI.Mtc_TimerIsRun(timerId);
    }

    /**
     * A one-shot schedule that takes user data, a callback address and milliseconds. Unlike
     * Mtc_TimerCreate, no timer-id holder is involved.
     */
    public static int Mtc_TimerSchedule(Object userData, SWIGTYPE_p_f_unsigned_long__void pFunc, int msec) {
        return MtcJNI.Mtc_TimerSchedule(userData, SWIGTYPE_p_f_unsigned_long__void.getCPtr(pFunc), msec);
    }

    /**
     * Start takes the timer id and milliseconds, stop takes only the id. Mtc_TimerIsRun reads the
     * state with no local caching.
     */
    public static int Mtc_TimerStart(int timerId, int msec) {
        return MtcJNI.Mtc_TimerStart(timerId, msec);
    }

    public static int Mtc_TimerStop(int timerId) {
        return MtcJNI.Mtc_TimerStop(timerId);
    }

    /**
     * Returns a String built by the native side from the URI, a default host and a number flag. No
     * URI parsing happens in Java.
     */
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

    public static String Mtc_UriGetName(String uri, int type) {
        return MtcJNI.Mtc_UriGetName(uri, type);
    }

    public static String Mtc_UriGetUserPart(String uri) {
        return MtcJNI.Mtc_UriGetUserPart(uri);
    }

    /**
     * Validity comes back as a boolean from the native side, with no Java-side parsing or
     * normalisation.
     */
    public static boolean Mtc_UriIsValid(String uri) {
        return MtcJNI.Mtc_UriIsValid(uri);
    }

    /**
     * The vCard export and import mirror the CSV ones, each taking a path String forwarded without
     * checks.
     */
    public static int Mtc_VcfExportByContactId(int contactId, String vcfPath) {
        return MtcJNI.Mtc_VcfExportByContactId(contactId, vcfPath);
    }

    public static int Mtc_VcfExportContacts(String vcfPath) {
        return MtcJNI.Mtc_VcfExportContacts(vcfPath);
    }

    public static int Mtc_VcfImportContacts(String vcfPath) {
        return MtcJNI.Mtc_VcfImportContacts(vcfPath);
    }

    /**
     * Each rectangle is passed twice, as its raw address from getCPtr and as the proxy object. The
     * source rectangle comes before the destination.
     */
    public static int Mtc_VideoCalcRect(int videoSize, ST_MTC_RECT rcSrc, ST_MTC_RECT rcDst) {
        return MtcJNI.Mtc_VideoCalcRect(videoSize, ST_MTC_RECT.getCPtr(rcSrc), rcSrc, ST_MTC_RECT.getCPtr(rcDst), rcDst);
    }

    /**
     * Adds an area rectangle after source and destination, passed in the same address-plus-object
     * form.
     */
    public static int Mtc_VideoCalcRectX(int videoSize, ST_MTC_RECT rcSrc, ST_MTC_RECT rcDst, ST_MTC_RECT rcArea) {
        return MtcJNI.Mtc_VideoCalcRectX(videoSize, ST_MTC_RECT.getCPtr(rcSrc), rcSrc, ST_MTC_RECT.getCPtr(rcDst), rcDst, ST_MTC_RECT.getCPtr(rcArea), rcArea);
    }

    public static String Mtc_VideoEnumInputDev(int iDevId) {
        return MtcJNI.Mtc_VideoEnumInputDev(iDevId);
    }

    /**
     * The capability index comes first, then three holders for width, height and frame rate. The
     * index is not checked against Mtc_VideoGetCamCapCnt.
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
     * Four callback proxies are each reduced to a raw function address, in the order will-start,
     * render-frame, will-stop, second render-frame. Only those longs reach the native side.
     */
    public static int Mtc_VideoSetCustomRender(SWIGTYPE_p_f_unsigned_int_unsigned_int__void pWillStart, SWIGTYPE_p_f_p_unsigned_char_int_unsigned_int__void pRenderFrame, SWIGTYPE_p_f_unsigned_int_unsigned_int__void pWillStop, SWIGTYPE_p_f_p_unsigned_char_int_unsigned_int__void pRenderFrame2) {
        return MtcJNI.Mtc_VideoSetCustomRender(SWIGTYPE_p_f_unsigned_int_unsigned_int__void.getCPtr(pWillStart), SWIGTYPE_p_f_p_unsigned_char_int_unsigned_int__void.getCPtr(pRenderFrame), SWIGTYPE_p_f_unsigned_int_unsigned_int__void.getCPtr(pWillStop), SWIGTYPE_p_f_p_unsigned_char_int_unsigned_int__void.getCPtr(pRenderFrame2));
    }

    /**
     * The single String is named for either a device id or a device name. It is forwarded
     * unchanged, and no conversion from an enumerator index happens in Java.
     */
    public static int Mtc_VideoSetInputDev(String iDevIdOrDevName) {
        return MtcJNI.Mtc_VideoSetInputDev(iDevIdOrDevName);
    }

}
