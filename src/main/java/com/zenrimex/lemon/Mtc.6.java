package com.zenrimex.lemon;

/**
 * Every method here is a static one-line pass-through to the matching MtcJNI method, with the same
 * name and the arguments in the same order. This class adds no checks, conversions or state of its
 * own, except for the callback pointer in Mtc_PerformOnMainThread. Any null, range or failure
 * handling comes only from the native side.
 */
public class Mtc implements MtcConstants {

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

  /**
   * The two MtcNumber objects are passed through unchanged instead of being returned. The int
   * return value and any values placed in these holders are separate results.
   */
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

  public static int Mtc_LogsXGrpGetRcsGrpId(int id) {
    return MtcJNI.Mtc_LogsXGrpGetRcsGrpId(id);
  }

  public static int Mtc_LogsXGrpGetSessId(int id) {
    return MtcJNI.Mtc_LogsXGrpGetSessId(id);
  }

  public static int Mtc_LogsXGrpGetSessStat(int value) {
    return MtcJNI.Mtc_LogsXGrpGetSessStat(value);
  }

  public static String Mtc_LogsXGrpGetSessStrId(int id) {
    return MtcJNI.Mtc_LogsXGrpGetSessStrId(id);
  }

  public static int Mtc_LogsXGrpGetType(int i) {
    return MtcJNI.Mtc_LogsXGrpGetType(i);
  }

  /**
   * The view cookie is an arbitrary Object stored and returned through the native layer. It pairs
   * with Mtc_LogsXGrpSetViewCookie.
   */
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
   * Width and height are forwarded without any validation in this class.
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
   * Width, height and fps are supplied as MtcNumber holders, not plain ints. The caller must pass
   * three distinct objects and read them after the call.
   */
  public static int Mtc_MdmGetCaptureParms(MtcNumber width, MtcNumber height, MtcNumber fps) {
    return MtcJNI.Mtc_MdmGetCaptureParms(width, height, fps);
  }

  public static float Mtc_MdmGetScore() {
    return MtcJNI.Mtc_MdmGetScore();
  }

  /**
   * Both file paths are passed as given. Source comes first and destination second, in both
   * conversion directions.
   */
  public static int Mtc_MediaFileAmrToWav(String amrfile, String wavfile) {
    return MtcJNI.Mtc_MediaFileAmrToWav(amrfile, wavfile);
  }

  public static int Mtc_MediaFileWavToAmr(String wavfile, String amrfile) {
    return MtcJNI.Mtc_MediaFileWavToAmr(wavfile, amrfile);
  }

  /**
   * All four counters are MtcNumber holders that are handed straight to the native call. The same
   * order applies to the fax, video and voice variants: new, old, new urgent, old urgent.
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
   * The callback wrapper is reduced to its raw native pointer with getCPtr before crossing into
   * MtcJNI, so the Java object itself is never passed on. The caller must keep that wrapper and
   * the native function it points to valid until the native side has used it.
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
   * The four arguments are forwarded in the order name, index, value, id. Swapping the two ints or
   * the two Strings still compiles, so keep this order.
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
   * The string parameter value is delivered through the MtcString holder rather than the String
   * return type. This differs from Mtc_ProvDbGetExtnParmX, which returns the String directly.
   */
  public static int Mtc_ProvDbGetExtnParm(String extParmKey, MtcString extParmValue) {
    return MtcJNI.Mtc_ProvDbGetExtnParm(extParmKey, extParmValue);
  }

  /**
   * Even the boolean variant takes an MtcNumber holder, not a boolean, so the value read back is
   * numeric.
   */
  public static int Mtc_ProvDbGetExtnParmBool(String extParmKey, MtcNumber extParmValue) {
    return MtcJNI.Mtc_ProvDbGetExtnParmBool(extParmKey, extParmValue);
  }

  public static int Mtc_ProvDbGetExtnParmCount(String extParmKey) {
    return MtcJNI.Mtc_ProvDbGetExtnParmCount(extParmKey);
  }

  /**
   * The Int and Uint getters and setters both use Java int. Whatever unsigned range the Uint form
   * has is not checked in this class.
   */
  public static int Mtc_ProvDbGetExtnParmInt(String extParmKey, MtcNumber extParmValue) {
    return MtcJNI.Mtc_ProvDbGetExtnParmInt(extParmKey, extParmValue);
  }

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
   * The log level is a Java short in both the getter and the setter, Mtc_ProvDbSetMmeLogLevel.
   * Callers holding an int must narrow it explicitly.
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
   * The count argument is passed as given. Mtc_RingPlayNoLoop is a separate native entry point,
   * not a call to this method with a fixed count.
   */
  public static int Mtc_RingPlay(int id, int count) {
    return MtcJNI.Mtc_RingPlay(id, count);
  }

  public static int Mtc_RingPlayNoLoop(int id) {
    return MtcJNI.Mtc_RingPlayNoLoop(id);
  }

  /**
   * The X variants take a ring name String instead of an int id. They are distinct native calls
   * from Mtc_RingPlay and Mtc_RingPlayNoLoop.
   */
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
   * Unlike most setters in this class, this one and Mtc_RingStop and Mtc_RingStopX return void. No
   * status reaches the caller, so failures cannot be detected here.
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

  public static void Mtc_RingStop(int id) {
    MtcJNI.Mtc_RingStop(id);
  }

  public static void Mtc_RingStopX() {
    MtcJNI.Mtc_RingStopX();
  }

  public static int Mtc_SessATrsf(int sessId, int tgtSess) {
    return MtcJNI.Mtc_SessATrsf(sessId, tgtSess);
  }

  /**
   * The param argument is an untyped Object forwarded as is. Its expected type is decided only by
   * the native side.
   */
  public static int Mtc_SessAlert(int sessId, Object param, int code, boolean sync) {
    return MtcJNI.Mtc_SessAlert(sessId, param, code, sync);
  }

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
   * The bitrate is read into an MtcNumber holder. The matching setter, Mtc_SessArsSetVideoBitrate,
   * takes a plain int in kbps.
   */
  public static int Mtc_SessArsGetVideoBitrate(int sessId, MtcNumber bitrate) {
    return MtcJNI.Mtc_SessArsGetVideoBitrate(sessId, bitrate);
  }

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
   * All four traffic counters come back through MtcNumber holders. The int return value is
   * separate from the counts.
   */
  public static int Mtc_SessAudioTrafficData(int sessId, MtcNumber txByte, MtcNumber rxByte, MtcNumber txPackets, MtcNumber rxPackets) {
    return MtcJNI.Mtc_SessAudioTrafficData(sessId, txByte, rxByte, txPackets, rxPackets);
  }

  /**
   * Four boolean flags follow dest and param, in the order audio, video, urgent, conf.
   * Mtc_SessCallX uses the same position pattern but with different meanings for the last two
   * flags.
   */
  public static int Mtc_SessCall(String dest, Object param, boolean audio, boolean video, boolean urgent, boolean conf) {
    return MtcJNI.Mtc_SessCall(dest, param, audio, video, urgent, conf);
  }

  public static int Mtc_SessCallX(String tagInfo, Object param, boolean audio, boolean video, boolean specifiedNum, boolean voltePricy) {
    return MtcJNI.Mtc_SessCallX(tagInfo, param, audio, video, specifiedNum, voltePricy);
  }

  public static int Mtc_SessCameraAttach(int sessId, String camera) {
    return MtcJNI.Mtc_SessCameraAttach(sessId, camera);
  }

  public static int Mtc_SessCameraDetach(int sessId) {
    return MtcJNI.Mtc_SessCameraDetach(sessId);
  }

}
