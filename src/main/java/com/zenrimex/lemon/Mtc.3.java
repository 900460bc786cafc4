package com.zenrimex.lemon;

/**
 * Static facade over the native client library: every method forwards its arguments unchanged to
 * the matching MtcJNI native call and returns its result as is, so argument checks, defaults and
 * error codes all come from the native side.
 */
public class Mtc implements MtcConstants {

	/**
	 * The CliDb getters read stored values back from the native configuration store; each one
	 * matches a CliDb setter further down this class.
	 */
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
	 * Transport values travel as short in both this getter and Mtc_CliDbSetSipRegTpt, and the two
	 * have to stay the same width.
	 */
	public static short Mtc_CliDbGetSipRegTpt() {
		return MtcJNI.Mtc_CliDbGetSipRegTpt();
	}

	public static int Mtc_CliDbGetSipRegUdpPort() {
		return MtcJNI.Mtc_CliDbGetSipRegUdpPort();
	}

	/**
	 * The pri flag picks one of two stored server entries, and the same flag selects the entry in
	 * every matching SipServ getter and setter.
	 */
	public static String Mtc_CliDbGetSipServIp(boolean pri) {
		return MtcJNI.Mtc_CliDbGetSipServIp(pri);
	}

	public static int Mtc_CliDbGetSipServPort(boolean pri) {
		return MtcJNI.Mtc_CliDbGetSipServPort(pri);
	}

	/**
	 * The port is read per transport, so tpt has to use the same short values that
	 * Mtc_CliDbSetSipServPortX stored under.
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

	/**
	 * Returns the stored private key passphrase as a plain String, so the value stays in the Java
	 * heap for as long as the caller holds it.
	 */
	public static String Mtc_CliDbGetTlsCliPrvKeyPass() {
		return MtcJNI.Mtc_CliDbGetTlsCliPrvKeyPass();
	}

	public static String Mtc_CliDbGetTlsCliTrustCertFile() {
		return MtcJNI.Mtc_CliDbGetTlsCliTrustCertFile();
	}

	/**
	 * Client and server TLS settings are kept separately, so each Cli getter has a Serv
	 * counterpart and the two never share a value.
	 */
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

	/**
	 * The CliDb setters return the native int status, which callers have to check, since nothing
	 * in this class throws on failure.
	 */
	public static int Mtc_CliDbSetAccNetInfo(String accNetInfo) {
		return MtcJNI.Mtc_CliDbSetAccNetInfo(accNetInfo);
	}

	public static int Mtc_CliDbSetAccNetType(int accNetType) {
		return MtcJNI.Mtc_CliDbSetAccNetType(accNetType);
	}

	/**
	 * Whether the other CliDb setters take effect at once depends on this stored flag in the
	 * native configuration store.
	 */
	public static int Mtc_CliDbSetApplyChange(boolean applyChange) {
		return MtcJNI.Mtc_CliDbSetApplyChange(applyChange);
	}

	public static int Mtc_CliDbSetAuthName(String authName) {
		return MtcJNI.Mtc_CliDbSetAuthName(authName);
	}

	public static int Mtc_CliDbSetAuthNonce(String authNonce) {
		return MtcJNI.Mtc_CliDbSetAuthNonce(authNonce);
	}

	/**
	 * The password is passed as a String in the same way, so it too stays in memory until the
	 * string is collected.
	 */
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
	 * The DNS server address is passed as an int here, while the SIP server setters take the
	 * address as a String.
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

	/**
	 * sec is passed through without a range check in Java.
	 */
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

	/**
	 * Takes a short, like the transport setters, and is passed through at the same width.
	 */
	public static int Mtc_CliDbSetRcseSwitchType(short rcseSwitchType) {
		return MtcJNI.Mtc_CliDbSetRcseSwitchType(rcseSwitchType);
	}

	public static int Mtc_CliDbSetRefreshAs3gpp(boolean refresh) {
		return MtcJNI.Mtc_CliDbSetRefreshAs3gpp(refresh);
	}

	/**
	 * The expiry value is passed through with no Java-side check against the limit set by
	 * Mtc_CliDbSetMaxRegExpire.
	 */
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
	 * Stores a port for one transport of the chosen server entry; the plain
	 * Mtc_CliDbSetSipServPort takes no transport argument.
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

	/**
	 * The passphrase crosses into native code as an immutable String, which Java code cannot clear
	 * after the call returns.
	 */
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
	 * No status is returned, so a failed destroy cannot be detected here.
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
	 * minSec is handed to the native scheduler unchanged; the int result is its status code.
	 */
	public static int Mtc_CliDrive(int minSec) {
		return MtcJNI.Mtc_CliDrive(minSec);
	}

	/**
	 * AKA challenge values go through as strings exactly as given; cliId says which client the
	 * response is for.
	 */
	public static int Mtc_CliEnterAkaRsp(int cliId, String rand,
			String auts, String res, String ck) {
		return MtcJNI.Mtc_CliEnterAkaRsp(cliId, rand, auts, res, ck);
	}

	/**
	 * Answers a digest password request for the client named by cliId.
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
	 * The cookie is passed through as a plain Object, so any Java value can travel with the
	 * message to the native call.
	 */
	public static int Mtc_CliInfo(Object cookie, String devId, String msg) {
		return MtcJNI.Mtc_CliInfo(cookie, devId, msg);
	}

	/**
	 * Mtc_CliInit and Mtc_CliOpen both take the same caps string and pass it straight through;
	 * neither wrapper calls the other.
	 */
	public static int Mtc_CliInit(String caps) {
		return MtcJNI.Mtc_CliInit(caps);
	}

	/**
	 * regSrvType and info go through unchanged; Mtc_CliDbSetRegSrvType stores a value under the
	 * same name in the configuration store.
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

	/**
	 * Has no return value, the same as Mtc_CliDestroy, so callers get no result to check.
	 */
	public static void Mtc_CliStop() {
		MtcJNI.Mtc_CliStop();
	}

	public static int Mtc_CmdRun(String devId) {
		return MtcJNI.Mtc_CmdRun(devId);
	}

	/**
	 * The int argument identifies one contact, and every Mtc_Contact method that takes
	 * mtcContactCfgId uses it the same way.
	 */
	public static int Mtc_ContactApply(int mtcContactCfgId) {
		return MtcJNI.Mtc_ContactApply(mtcContactCfgId);
	}

	public static boolean Mtc_ContactCfgGetCapQryRepeat() {
		return MtcJNI.Mtc_ContactCfgGetCapQryRepeat();
	}

	/**
	 * The native side hands back a raw pointer as a long; zero becomes null rather than a wrapper
	 * around address zero.
	 */
	public static SWIGTYPE_p_void Mtc_ContactCfgGetContactSqlDb() {
		long cPtr = MtcJNI.Mtc_ContactCfgGetContactSqlDb();
		// The false flag marks the wrapper as not owning the pointer, so dropping it on the Java
		// side never releases the native database handle.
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

	/**
	 * The wrapper is unwrapped into its raw address before crossing into native code, so the Java
	 * object itself is not kept by the call.
	 */
	public static int Mtc_ContactCfgSetContactSqlDb(
			SWIGTYPE_p_void sqlDb) {
		// Only the address is stored natively; whatever sqlDb points to has to stay valid for as
		// long as the contact module uses it.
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
	 * The now flag is passed through unchanged and so is the contact id; Mtc_ContactDoCapQryOnce
	 * takes the same pair.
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
	 * The int result goes back to the caller unchanged, whatever value the native lookup gives.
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
	 * Returns the Java object previously attached to this contact on the native side, unchanged;
	 * the cast back to the caller's own type is left to the caller.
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

}
