package com.zenrimex.lemon;

/**
 * This is a static facade over MtcJNI. Every method forwards its arguments unchanged and returns
 * the native result, adding no validation, conversion or caching. Handles such as log, bGrpId,
 * xGrpId and qryId are plain ints, so mixing them up is not caught at compile time.
 */
public class Mtc implements MtcConstants {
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

	/**
	 * pos is passed straight through without a range check. Keep it below
	 * Mtc_LogGrpGetGrpChatSessSize for the same log.
	 */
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
	 * Both MtcNumber arguments go to the native call as given and the int result is returned
	 * unchanged. The counts may come back through these objects rather than the return value, so
	 * pass non-null instances and read them after the call.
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
	 * No range check is done in Java. Bound pos by Mtc_LogGrpGetPartpSize for the same log.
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

	/**
	 * The cookie is an arbitrary Java object stored across the native boundary. The caller must
	 * cast it back to whatever type was given to Mtc_LogGrpSetViewCookie.
	 */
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
	 * The parameter keeps its name validty as declared. The value is forwarded as is.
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

	public static int Mtc_LogsAddContactViewOccur(int contactId) {
		return MtcJNI.Mtc_LogsAddContactViewOccur(contactId);
	}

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

	/**
	 * Bound pos by Mtc_LogsBGrpGetGrpChatSessSize, because this wrapper does not check it.
	 */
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
	 * Same two-MtcNumber shape as the per-group variant, keyed by a bGrpId instead of a log
	 * handle. Check the returned int and the two objects separately.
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

	/**
	 * Bound pos by Mtc_LogsBGrpGetPartpSize, because this wrapper does not check it.
	 */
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
	 * isContain is forwarded as is. Its meaning is decided in the native layer.
	 */
	public static int Mtc_LogsGetTalkTime(boolean isContain) {
		return MtcJNI.Mtc_LogsGetTalkTime(isContain);
	}

	public static int Mtc_LogsLoad() {
		return MtcJNI.Mtc_LogsLoad();
	}

	public static int Mtc_LogsQryBGrpLst(int limit) {
		return MtcJNI.Mtc_LogsQryBGrpLst(limit);
	}

	public static int Mtc_LogsQryBGrpLstByBlack(int contactId) {
		return MtcJNI.Mtc_LogsQryBGrpLstByBlack(contactId);
	}

	public static int Mtc_LogsQryBGrpLstByContactId(int contactId, int limit) {
		return MtcJNI.Mtc_LogsQryBGrpLstByContactId(contactId, limit);
	}

	/**
	 * Note the argument order: limit comes before phone, unlike the contact-id variants, where the
	 * id comes first.
	 */
	public static int Mtc_LogsQryBGrpLstByPhone(int limit, String phone) {
		return MtcJNI.Mtc_LogsQryBGrpLstByPhone(limit, phone);
	}

	public static int Mtc_LogsQryBGrpLstByWhite(int contactId) {
		return MtcJNI.Mtc_LogsQryBGrpLstByWhite(contactId);
	}

	/**
	 * Takes a qryId from a query creation call. Paging state such as Mtc_LogsQryHasMore and the
	 * size getters is read from the same id.
	 */
	public static int Mtc_LogsQryContinue(int qryId) {
		return MtcJNI.Mtc_LogsQryContinue(qryId);
	}

	/**
	 * Returns a query id used by the other Mtc_LogsQry* calls, which take it as qryId.
	 */
	public static int Mtc_LogsQryCreate(int limit) {
		return MtcJNI.Mtc_LogsQryCreate(limit);
	}

	/**
	 * There is no status to check here, because the native delete returns nothing. Do not use
	 * qryId again after this call unless the native layer says it stays valid.
	 */
	public static void Mtc_LogsQryDelete(int qryId) {
		MtcJNI.Mtc_LogsQryDelete(qryId);
	}

	/**
	 * The same Object round-trip as the view cookies. Whatever Mtc_LogsQrySetCookie stored is
	 * handed back with no type check in Java.
	 */
	public static Object Mtc_LogsQryGetCookie(int qryId) {
		return MtcJNI.Mtc_LogsQryGetCookie(qryId);
	}

	/**
	 * pos indexes into the results held by qryId. This class adds no bounds check, so keep it
	 * within Mtc_LogsQryGetSize.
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

	/**
	 * limit comes first here too. Swapping arguments is easy to miss, because only the phone is a
	 * String.
	 */
	public static int Mtc_LogsQryLogLstByPhone(int limit, String phone) {
		return MtcJNI.Mtc_LogsQryLogLstByPhone(limit, phone);
	}

	public static int Mtc_LogsQryLogLstByXGrpId(int xGrpId, int limit) {
		return MtcJNI.Mtc_LogsQryLogLstByXGrpId(xGrpId, limit);
	}

	public static int Mtc_LogsQrySetCookie(int qryId, Object cookie) {
		return MtcJNI.Mtc_LogsQrySetCookie(qryId, cookie);
	}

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
	 * Unlike the add counterpart, this returns void, so a failed removal cannot be told apart from
	 * a successful one at this level.
	 */
	public static void Mtc_LogsRmvContactViewOccur(int contactId) {
		MtcJNI.Mtc_LogsRmvContactViewOccur(contactId);
	}

	public static int Mtc_LogsRmvGrp(int grpId) {
		return MtcJNI.Mtc_LogsRmvGrp(grpId);
	}

	public static int Mtc_LogsRmvLog(int logId) {
		return MtcJNI.Mtc_LogsRmvLog(logId);
	}

	/**
	 * This also returns void, unlike Mtc_LogsAddPhoneViewOccur, which returns an int result.
	 */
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
}
