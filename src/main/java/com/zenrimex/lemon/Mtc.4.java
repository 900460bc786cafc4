package com.zenrimex.lemon;

/**
 * Static facade over the native layer: every method forwards its arguments unchanged to the
 * matching MtcJNI method and returns its result as is. No Java-side checks, defaults or caching
 * are added. The class implements MtcConstants only so callers can use the constants without
 * qualifying them.
 */
public class Mtc implements MtcConstants {

    /** 获取联系人的字段值 */
    public static String Mtc_ContactGetValue(int cId, int lbl) {
        // A null result from the native side reaches the caller unchanged, so callers must handle
        // null themselves.
        return MtcJNI.Mtc_ContactGetValue(cId, lbl);
    }

    /** 根据字段添加一个多项值 */
    public static int Mtc_ContactMultiValAddVal(int cId, int lbl) {
        // The returned int comes straight from native code. This wrapper does not separate an
        // error code from a new value id, so callers must interpret it by the native contract.
        return MtcJNI.Mtc_ContactMultiValAddVal(cId, lbl);
    }

    /** 获取联系人多项值的布尔值 */
    public static boolean Mtc_ContactMultiValGetValBool(int cId, int lbl, int valueId, int subLbl) {
        return MtcJNI.Mtc_ContactMultiValGetValBool(cId, lbl, valueId, subLbl);
    }

    /** 获取标签对应的多项值的多项值Id */
    public static int Mtc_ContactMultiValGetValId(int cId, int lbl, int valueIndex) {
        // valueIndex is a position within the label's values, while the returned id is what the
        // other MultiVal calls take as valueId. Do not pass an index where an id is expected.
        return MtcJNI.Mtc_ContactMultiValGetValId(cId, lbl, valueIndex);
    }

    /** 获取联系人多个项值中的整型值 */
    public static int Mtc_ContactMultiValGetValInt(int cId, int lbl, int valueId, int subLbl) {
        return MtcJNI.Mtc_ContactMultiValGetValInt(cId, lbl, valueId, subLbl);
    }

    /** 获取联系人指定标签的多项值数量 */
    public static int Mtc_ContactMultiValGetValSize(int cId, int lbl) {
        // Use this size as the bound for the valueIndex passed to Mtc_ContactMultiValGetValId. No
        // range check happens here.
        return MtcJNI.Mtc_ContactMultiValGetValSize(cId, lbl);
    }

    /** 获取联系人多项值函数中的字符串值 */
    public static String Mtc_ContactMultiValGetValStr(int cId, int lbl, int valueId, int subLbl) {
        return MtcJNI.Mtc_ContactMultiValGetValStr(cId, lbl, valueId, subLbl);
    }

    /** 根据多项值ID删除联系人多项值函数中的多项值 */
    public static int Mtc_ContactMultiValRmvVal(int cId, int lbl, int valueId) {
        // Takes the id obtained from Mtc_ContactMultiValGetValId, not an index.
        return MtcJNI.Mtc_ContactMultiValRmvVal(cId, lbl, valueId);
    }

    /** 设置多项值函数中的整型值 */
    public static int Mtc_ContactMultiValSetValInt(int cId, int lbl, int valueId, int subLbl, int value) {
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
        return MtcJNI.Mtc_ContactSetBirthday(cId, value);
    }

    /** 设置联系人为黑名单联系人 */
    public static int Mtc_ContactSetBlackLst(int cId, boolean value) {
        return MtcJNI.Mtc_ContactSetBlackLst(cId, value);
    }

    /** 设置联系人cookie */
    public static int Mtc_ContactSetCookie(int cId, Object p) {
        // The cookie object is handed to native code as is, with no copy or wrapping. The Get
        // counterpart for query handles returns whatever was stored.
        return MtcJNI.Mtc_ContactSetCookie(cId, p);
    }

    /** 设置最近联系时间 */
    public static int Mtc_ContactSetLasttimeContacted(int cId, int value) {
        return MtcJNI.Mtc_ContactSetLasttimeContacted(cId, value);
    }

    /** 设置联系人所属分组或帐号Id */
    public static int Mtc_ContactSetRefId(int cId, int id) {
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
        return MtcJNI.Mtc_ContactSetValue(cId, lbl, value);
    }

    /** 添加新联系人 */
    public static int Mtc_ContactsAddContact() {
        // The int result is passed through without interpretation, whether it is a new contact id
        // or an error.
        return MtcJNI.Mtc_ContactsAddContact();
    }

    /** 应用联系人数据库 */
    public static int Mtc_ContactsApply() {
        // Changes made through the Contact setters are written to the database only through this
        // call or its native equivalents.
        return MtcJNI.Mtc_ContactsApply();
    }

    /** 发现全部联系人的能力 */
    public static int Mtc_ContactsDiscoverAll(boolean own) {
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
        // The Qry* list methods all take a handle from Mtc_ContactsQryCreate. Read the results
        // through the QrySect* getters for the same handle, then release the handle with
        // Mtc_ContactsQryDelete.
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
        // Per its doc, non-RCS contacts land in section 0. Section indexes therefore do not map
        // directly to alphabet groups here.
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
        // Despite the method name, the doc describes the filter as times contacted equal to 0,
        // combined with RCS.
        return MtcJNI.Mtc_ContactsQryContactLstByRcsAndTimesContactedIsNull(qryId);
    }

    /**
     * 通过联系人refid查询联系人列表，refid为联系人分组Id
     * 
     * @param qryId
     * @param refId
     */
    public static int Mtc_ContactsQryContactLstByRefId(int qryId, int refId) {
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
        // Returns the query handle used by every Mtc_ContactsQry* method. Each handle must end
        // with Mtc_ContactsQryDelete.
        return MtcJNI.Mtc_ContactsQryCreate(custLbl);
    }

    /** 删除联系人查询句柄 */
    public static void Mtc_ContactsQryDelete(int qryId) {
        // Returns void, so a failed or repeated delete is never reported to the caller. Do not use
        // qryId after this call.
        MtcJNI.Mtc_ContactsQryDelete(qryId);
    }

    /** 获取联系人查询句柄中的cookie */
    public static Object Mtc_ContactsQryGetCookie(int qryId) {
        return MtcJNI.Mtc_ContactsQryGetCookie(qryId);
    }

    /** 获取联系人查询结果中的分组数量 */
    public static int Mtc_ContactsQryGetSectSize(int qryId) {
        // Use this count as the bound for sIdx in the QrySect* getters. No range check happens on
        // the Java side.
        return MtcJNI.Mtc_ContactsQryGetSectSize(qryId);
    }

    /** 获取联系人查询句柄的状态 */
    public static int Mtc_ContactsQryGetState(int qryId) {
        return MtcJNI.Mtc_ContactsQryGetState(qryId);
    }

    /** 通过索引获取某个分组中的联系人Id */
    public static int Mtc_ContactsQrySectGetId(int qryId, int sIdx, int index) {
        // index must be below Mtc_ContactsQrySectGetSize for the same qryId and sIdx.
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
        // cookie is the value the native side supplied with its OTP prompt. Reply with that same
        // value so the answer matches the pending request.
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
        // rcs is an int switch, not a boolean. Its accepted values are defined by the native
        // layer.
        return MtcJNI.Mtc_CpAct(cookie, rcs);
    }

    /**
     * 生效配置存储区的配置
     * 
     * @return MTC_CP_ERR_NULL_PTR 空指针
     *         MTC_CP_ERR_ALREADY_STARTED 已经在运行
     */
    public static int Mtc_CpApply() {
        // Per its doc, this may return MTC_CP_ERR_ALREADY_STARTED. Callers must treat that as a
        // distinct outcome, not a success.
        return MtcJNI.Mtc_CpApply();
    }

    /**
     * 获取国家码
     * 
     * @return 国家码
     */
    public static String Mtc_CpDbGetCc() {
        return MtcJNI.Mtc_CpDbGetCc();
    }

    /**
     * 获取CLI厂商,需要先注册设备
     * 
     * @return CLI厂商
     */
    public static String Mtc_CpDbGetCliVendor() {
        // Per its doc, the device-dependent getters (CLI, IMEI, IMSI, terminal model, vendor and
        // software version) need prior device registration. Before that, their results are
        // undefined by this wrapper.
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
        // Per its doc, the stored value is all lowercase. Compare it with that in mind.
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
        // The CpDbSet* methods only write the configuration store. The doc of Mtc_CpApply
        // describes it as making stored configuration take effect, so it must run afterwards.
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
        // Shares the result codes of Mtc_CpApply, including ALREADY_STARTED.
        return MtcJNI.Mtc_CpReCfg();
    }

    /**
     * 验证OTP SMS
     * 
     * @param sms
     * @return 是否正确
     */
    public static int Mtc_CpValidSMS(String sms) {
        // Returns an int, not a boolean, although its doc describes a correct/incorrect result.
        // Check it against the native result codes.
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
        // recgReserved is forwarded unchanged, including null.
        return MtcJNI.Mtc_CpX(recg, recgLevel, recgReserved);
    }

    /** 根据联系人Id导出csv文件 */
    public static int Mtc_CsvExportByContactId(int contactId, String filePath) {
        // filePath is passed to native code unchecked. Whether the file can be written is decided
        // there and reported only through the returned code.
        return MtcJNI.Mtc_CsvExportByContactId(contactId, filePath);
    }

    /** 导出csv文件 */
    public static int Mtc_CsvExportContacts(String filePath) {
        return MtcJNI.Mtc_CsvExportContacts(filePath);
    }

    /** 导入csv文件 */
    public static int Mtc_CsvImportContacts(String filePath) {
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
        // index must be below Mtc_GetLclIpCnt.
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
        // Unlike the other version getters, this one returns an int, not a String.
        return MtcJNI.Mtc_GetMmpVersion();
    }

    /** 获取版本信息 */
    public static String Mtc_GetVersion() {
        return MtcJNI.Mtc_GetVersion();
    }

    /** 应用LogId对应的数据库 */
    public static int Mtc_LogApply(int logId) {
        return MtcJNI.Mtc_LogApply(logId);
    }

    /** 获取Log的起始时间 */
    public static int Mtc_LogGetBeginTime(int logId) {
        // The time values are ints as returned by native code. Their unit and epoch are not
        // defined here.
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
        // The caller supplies the MtcNumber holder and index. index should be below
        // Mtc_LogGetIPartpSize, and the wrapper neither allocates nor checks either argument.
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
        // The caller supplies the MtcByteArray, which is handed to native code as is. The int
        // result is the native status or value, unchanged.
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
        // The view cookie is an arbitrary Object kept by the native side. It may be null if none
        // was set.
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
        return MtcJNI.Mtc_LogGrpClearNewCountType(logGrpType);
    }

    /** 通过群聊id查询log组Id */
    public static int Mtc_LogGrpFindByGrpChatId(String chatId) {
        // chatId is forwarded unchanged. Results for a null chatId or an unknown chat come only
        // from native code.
        return MtcJNI.Mtc_LogGrpFindByGrpChatId(chatId);
    }

}
