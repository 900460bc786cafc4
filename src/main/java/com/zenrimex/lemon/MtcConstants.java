package com.zenrimex.lemon;

/**
 * API常量
 */
@SuppressWarnings("ALL")
public interface MtcConstants {
    int INVALIDID = -1;  // Invalid ID
    int ZOK = 0;  // Return OK
    int ZFAILED = 1;  // Return Failed

    int EN_MTC_LOG_IM_CONT_TXT_PLAIN = 0;  // Message content type: text/plain
    int EN_MTC_LOG_IM_CONT_TXT_HTML = 1;  // Message content type: text/html
    int EN_MTC_LOG_IM_CONT_IMG_JPEG = 2;  // Message content type: image/jpeg
    int EN_MTC_LOG_IM_CONT_IMG_GIF = 3;  // Message content type: image/gif
    int EN_MTC_LOG_IM_CONT_IMG_BMP = 4;  // Message content type: image/bmp
    int EN_MTC_LOG_IM_CONT_IMG_PNG = 5;  // Message content type: image/png
    int EN_MTC_LOG_IM_CONT_APP_OSTRM = 6;  // Message content type: application/octet-stream
    int EN_MTC_LOG_IM_CONT_APP_SMSINFO = 7;  // Message content type: application/vnd.3gpp.sms
    int EN_MTC_LOG_IM_CONT_MSG_CPIM = 8;  // Message content type: message/cpim

    /**
     * -1 has every bit set, so it matches every log type flag below.
     */
    int EN_MTC_LOG_ALL = -1;  // All logs
    /**
     * Log types are single-bit flags from 0x01 up to 0x10000 and can be ORed together to select
     * several types. Status values below are plain ordinals, not bits.
     */
    int EN_MTC_LOG_CALL = 0x01;  // Call log
    int EN_MTC_LOG_CALL_VOICE = 0x02;  // Voice call log
    int EN_MTC_LOG_CALL_VIDEO = 0x04;  // Video call log
    /**
     * Status numbers share one space from 0 to 86 across all log types and are unique, so a status
     * alone identifies its log kind. New statuses need unused numbers.
     */
    int EN_MTC_LOG_CALL_STA_NULL = 0;  // Call log status: null status
    int EN_MTC_LOG_CALL_STA_OK = 1;  // Call log status: succeeded
    int EN_MTC_LOG_CALL_STA_CANCEL = 2;  // Call log status: user cancelled
    int EN_MTC_LOG_CALL_STA_MISSED = 3;  // Call log status: missed call
    int EN_MTC_LOG_CALL_STA_TALKING = 4;  // Call log status: talking
    /**
     * The CS call statuses (63 to 66) are separate numbers from the IMS call statuses (1 to 4),
     * even though their meanings are the same.
     */
    int EN_MTC_LOG_CS_CALL = 0x2000;  // Call log (CS)
    int EN_MTC_LOG_CS_CALL_STA_OK = 63;  // Call log status: succeeded
    int EN_MTC_LOG_CS_CALL_STA_CANCEL = 64;  // Call log status: user cancelled
    int EN_MTC_LOG_CS_CALL_STA_MISSED = 65;  // Call log status: missed call
    int EN_MTC_LOG_CS_CALL_STA_TALKING = 66;  // Call log status: talking
    /**
     * These are ordinals 0 to 2 despite the hex notation, so compare them with ==, not with a bit
     * test.
     */
    int EN_MTC_LOG_IMDN_UNKNOW = 0x00;  // IMDN status: unknown
    int EN_MTC_LOG_IMDN_DISP = 0x01;  // IMDN status: displayed
    int EN_MTC_LOG_IMDN_BOTH = 0x02;  // IMDN status: delivered & displayed
    int EN_MTC_LOG_MMS = 0x8000;  // MMS log
    int EN_MTC_LOG_MMS_STA_MSG_SENDOK = 69;  // MMS log status: message sent succeeded
    int EN_MTC_LOG_MMS_STA_MSG_SENDFAIL = 70;  // MMS log status: message sent failed
    int EN_MTC_LOG_SMS = 0x4000;  // SMS log
    int EN_MTC_LOG_SMS_STA_MSG_SENDOK = 67;  // SMS log status: message sent succeeded
    int EN_MTC_LOG_SMS_STA_MSG_SENDFAIL = 68;  // SMS log status: message sent failed
    int EN_MTC_LOG_IMG_SHARE = 0x200;  // Share Image log
    int EN_MTC_LOG_PAGE_MSG = 0x40;  // Page Message log
    int EN_MTC_LOG_LARGE_MSG = 0x80;  // Large Message log
    int EN_MTC_LOG_CONF = 0x08;  // Conference call log
    int EN_MTC_LOG_CONF_VOICE = 0x10;  // Conference voice call log
    int EN_MTC_LOG_CONF_VIDEO = 0x20;  // Conference video call log
    int EN_MTC_LOG_CONF_STA_OK = 5;  // Conference call log status: succeeded
    int EN_MTC_LOG_CONF_STA_CANCEL = 6;  // Conference call log status: user cancelled
    int EN_MTC_LOG_CONF_STA_MISSED = 7;  // Conference call log status: missed
    int EN_MTC_LOG_CONF_STA_TALKING = 8;  // Conference call log status: talking
    int EN_MTC_LOG_MSESS_MSG = 0x400;  // Message log (Message Session)
    int EN_MTC_LOG_SSESS_MSG = 0x800;  // Message log (Standalone Session)
    int EN_MTC_LOG_PMSG_STA_SENDOK = 10;  // Page Message log status: message sent succeeded
    int EN_MTC_LOG_REASON_UNDEFINED = 0;  //  Undefined reason
    int EN_MTC_LOG_REASON_BUSY = 1;  //  User is busy
    int EN_MTC_LOG_REASON_DECLINE = 2;  //  User declined
    int EN_MTC_LOG_REASON_TIMEOUT = 3;  //  Timeout
    int EN_MTC_LOG_REASON_NOT_FOUND = 4;  //  Not found
    int EN_MTC_LOG_REASON_NOT_REG = 5;  //  User not registered
    int EN_MTC_LOG_LMSG_STA_MSG_RECVED = 13;  // Large Message log status: message received
    int EN_MTC_LOG_LMSG_STA_MSG_SENDOK = 14;  // Large Message log status: message sent succeeded
    int EN_MTC_LOG_LMSG_STA_MSG_SENDFAIL = 15;  // Large Message log status: message sent failed
    int EN_MTC_LOG_IMDN_STA_MSG_DELIOK = 59;  // IMDN log status: delivered
    int EN_MTC_LOG_IMDN_STA_MSG_DELIFAILED = 60;  // IMDN log status: failed to deliver
    int EN_MTC_LOG_IMDN_STA_MSG_DISPOK = 61;  // IMDN log status: displayed
    int EN_MTC_LOG_IMDN_STA_MSG_DISPFAILED = 62;  // IMDN log status: failed to display
    int EN_MTC_LOG_PMSG_STA_RECVED = 9;  // Page Message log status: message received
    int EN_MTC_LOG_PMSG_STA_SENDING = 11;  // Page Message log status: message sending
    int EN_MTC_LOG_PMSG_STA_SENDFAILED = 12;  // Page Message log status: message sent failed
    int EN_MTC_LOG_VIDEO_SHARE = 0x1000;  // Video Share log
    int EN_MTC_LOG_VSESS_STA_OK = 55;  // Video Share log status: succeeded
    int EN_MTC_LOG_VSESS_STA_CANCEL = 56;  // Video Share log status: user cancelled
    int EN_MTC_LOG_VSESS_STA_MISSED = 57;  // Video Share log status: missed
    int EN_MTC_LOG_VSESS_STA_TALKING = 58;  // Video Share log status: talking
    int EN_MTC_LOG_FILE_TRSF = 0x100;  // File Transfer log
    int EN_MTC_LOG_FSESS_STA_IVTED = 16;  // File Transfer log (FT-over-MSRP) status: invited
    int EN_MTC_LOG_FSESS_STA_ESTABING = 17;  // File Transfer log (FT-over-MSRP) status: establishing
    int EN_MTC_LOG_FSESS_STA_ESTABED = 18;  // File Transfer log (FT-over-MSRP) status: established
    int EN_MTC_LOG_FSESS_STA_CANCEL = 19;  // File Transfer log (FT-over-MSRP) status: cancelled
    int EN_MTC_LOG_FSESS_STA_CANCELED = 20;  // File Transfer log (FT-over-MSRP) status: canceled
    int EN_MTC_LOG_FSESS_STA_REJECT = 21;  // File Transfer log (FT-over-MSRP) status: rejected
    int EN_MTC_LOG_FSESS_STA_REJECTED = 22;  // File Transfer log (FT-over-MSRP) status: rejected
    int EN_MTC_LOG_FSESS_STA_TERM = 23;  // File Transfer log (FT-over-MSRP) status: terminated
    int EN_MTC_LOG_FSESS_STA_TERMED = 24;  // File Transfer log (FT-over-MSRP) status: terminated
    int EN_MTC_LOG_FSESS_STA_FILE_RECVED = 25;  // File Transfer log (FT-over-MSRP) status: received
    int EN_MTC_LOG_FSESS_STA_FILE_RECVING = 26;  // File Transfer log (FT-over-MSRP) status: receiving
    int EN_MTC_LOG_FSESS_STA_FILE_RECVFAIL = 27;  // File Transfer log (FT-over-MSRP) status: Failed to receive
    int EN_MTC_LOG_FSESS_STA_FILE_SENDING = 28;  // File Transfer log (FT-over-MSRP) status: sending
    int EN_MTC_LOG_FSESS_STA_FILE_SENDLAST = 29;  // File Transfer log (FT-over-MSRP) status: last sending
    int EN_MTC_LOG_FSESS_STA_FILE_SENDOK = 30;  // File Transfer log (FT-over-MSRP) status: Succeeded to send
    int EN_MTC_LOG_FSESS_STA_FILE_SENDFAIL = 31;  // File Transfer log (FT-over-MSRP) status: Failed to send
    int EN_MTC_LOG_FSESS_STA_FILE_TOO_LARGE = 32;  // File Transfer log (FT-over-MSRP) status: File too large
    int EN_MTC_LOG_ISESS_STA_IVTED = 33;  // Image Share log status: invited
    int EN_MTC_LOG_ISESS_STA_ESTABING = 34;  // Image Share log status: establishing
    int EN_MTC_LOG_ISESS_STA_ESTABED = 35;  // Image Share log status: established
    int EN_MTC_LOG_ISESS_STA_CANCEL = 36;  // Image Share log status: cancelled
    int EN_MTC_LOG_ISESS_STA_CANCELED = 37;  // Image Share log status: canceled
    int EN_MTC_LOG_ISESS_STA_REJECT = 38;  // Image Share log status: rejected
    int EN_MTC_LOG_ISESS_STA_REJECTED = 39;  // Image Share log status: rejected
    int EN_MTC_LOG_ISESS_STA_TERM = 40;  // Image Share log status: terminated
    int EN_MTC_LOG_ISESS_STA_TERMED = 41;  // Image Share log status: terminated
    int EN_MTC_LOG_ISESS_STA_FILE_RECVED = 42;  // Image Share log status: received
    int EN_MTC_LOG_ISESS_STA_FILE_RECVING = 43;  // Image Share log status: receiving
    int EN_MTC_LOG_ISESS_STA_FILE_RECVFAIL = 44;  // Image Share log status: Failed to receive
    int EN_MTC_LOG_ISESS_STA_FILE_SENDING = 45;  // Image Share log status: sending
    int EN_MTC_LOG_ISESS_STA_FILE_SENDLAST = 46;  // Image Share log status: last sending
    int EN_MTC_LOG_ISESS_STA_FILE_SENDOK = 47;  // Image Share log status: Succeeded to send
    int EN_MTC_LOG_ISESS_STA_FILE_SENDFAIL = 48;  // Image Share log status: Failed to send
    int EN_MTC_LOG_MSESS_STA_MSG_RECVED = 49;  // Message (Message Session) log status: received
    int EN_MTC_LOG_MSESS_STA_MSG_SENDING = 50;  // Message (Message Session) log status: sending
    int EN_MTC_LOG_MSESS_STA_MSG_SENDOK = 51;  // Message (Message Session) log status: Succeeded to send
    int EN_MTC_LOG_MSESS_STA_MSG_SENDFAIL = 52;  // Message (Message Session) log status: Failed to send
    int EN_MTC_LOG_MSESS_STA_PARTP_UPT = 53;  // Message (Message Session) log status: participants updated
    int EN_MTC_LOG_SSESS_STA_MSG_RECVED = 54;  // Message (Standalone Session) log status: received
    /**
     * 0x10000 is the highest log type bit here. Combined masks of all types must be at least 17
     * bits wide.
     */
    int EN_MTC_LOG_FT_HTTP = 0x10000;  // FT over HTTP log
    int EN_MTC_LOG_FTHTTP_STA_IVTED = 71;  // FT over HTTP log status: invited
    int EN_MTC_LOG_FTHTTP_STA_CONNING = 72;  // FT over HTTP log status: establishing
    int EN_MTC_LOG_FTHTTP_STA_CONNED = 73;  // FT over HTTP log status: established
    int EN_MTC_LOG_FTHTTP_STA_CANCEL = 74;  // FT over HTTP log status: cancelled
    int EN_MTC_LOG_FTHTTP_STA_REJECT = 75;  // FT over HTTP log status: rejected
    int EN_MTC_LOG_FTHTTP_STA_TERM = 76;  // FT over HTTP log status: terminated
    int EN_MTC_LOG_FTHTTP_STA_RECVED = 77;  // FT over HTTP log status: received
    int EN_MTC_LOG_FTHTTP_STA_RECVING = 78;  // FT over HTTP log status: receiving
    int EN_MTC_LOG_FTHTTP_STA_RECV_FAIL = 79;  // FT over HTTP log status: Failed to receive
    int EN_MTC_LOG_FTHTTP_STA_SENDING = 80;  // FT over HTTP log status: sending
    int EN_MTC_LOG_FTHTTP_STA_SEND_LAST = 81;  // FT over HTTP log status: last sending
    int EN_MTC_LOG_FTHTTP_STA_SEND_OK = 82;  // FT over HTTP log status: Succeeded to send
    int EN_MTC_LOG_FTHTTP_STA_SEND_FAIL = 83;  // FT over HTTP log status: Failed to send
    int EN_MTC_LOG_FTHTTP_STA_MSG_SEND_OK = 84;  // FT over HTTP log status: Succeeded to send
    int EN_MTC_LOG_FTHTTP_STA_MSG_SEND_FAIL = 85;  // FT over HTTP log status: Failed to send
    int EN_MTC_LOG_FTHTTP_STA_FILE_TOO_LARGE = 86;  // FT over HTTP log status: File too large

    int EN_MTC_CALL_DTMF_0 = 0;  // DTMF Tone "0"
    int EN_MTC_CALL_DTMF_1 = 1;  // DTMF Tone "1"
    int EN_MTC_CALL_DTMF_2 = 2;  // DTMF Tone "2"
    int EN_MTC_CALL_DTMF_3 = 3;  // DTMF Tone "3"
    int EN_MTC_CALL_DTMF_4 = 4;  // DTMF Tone "4"
    int EN_MTC_CALL_DTMF_5 = 5;  // DTMF Tone "5"
    int EN_MTC_CALL_DTMF_6 = 6;  // DTMF Tone "6"
    int EN_MTC_CALL_DTMF_7 = 7;  // DTMF Tone "7"
    int EN_MTC_CALL_DTMF_8 = 8;  // DTMF Tone "8"
    int EN_MTC_CALL_DTMF_9 = 9;  // DTMF Tone "9"
    int EN_MTC_CALL_DTMF_STAR = 10;  // DTMF Tone "*"
    int EN_MTC_CALL_DTMF_POUND = 11;  // DTMF Tone "#"
    int EN_MTC_CALL_DTMF_A = 12;  // DTMF Tone "A"
    int EN_MTC_CALL_DTMF_B = 13;  // DTMF Tone "B"
    int EN_MTC_CALL_DTMF_C = 14;  // DTMF Tone "C"
    int EN_MTC_CALL_DTMF_D = 15;  // DTMF Tone "D"
    /**
     * 57880 is 0xE218, which falls in the MTC_EBASE_CALL range between MTC_CALL_TERM_TIMEOUT
     * (0xE217) and MTC_CALL_TERM_DECLINE (0xE219).
     */
    int MTC_CALL_TERM_BUSY = 57880;
    int EN_MTC_CALL_TERM_REASON_NORMAL = 0;  // Call termination reason: Normal
    int EN_MTC_CALL_TERM_REASON_BUSY = 1;  // Call termination reason: Busy here
    int EN_MTC_CALL_TERM_REASON_DECLINE = 2;  // Call termination reason: Declined
    int EN_MTC_CALL_TERM_REASON_NOT_AVAILABLE = 3;  // Call termination reason: Temporarily Unavailable
    int EN_MTC_CALL_TERM_REASON_CANCEL = 4;  // Call termination reason: Cancelled
    int EN_MTC_CALL_TERM_REASON_BREAK_LINE = 5;  // Call termination reason: Break line
    // Call alert info
    int EN_MTC_CALL_ALERT_INFO_NULL = 0;
    int EN_MTC_CALL_ALERT_INFO_DR0 = 1;
    int EN_MTC_CALL_ALERT_INFO_DR1 = 2;
    int EN_MTC_CALL_ALERT_INFO_DR2 = 3;
    int EN_MTC_CALL_ALERT_INFO_DR3 = 4;
    int EN_MTC_CALL_ALERT_INFO_DR4 = 5;
    int EN_MTC_CALL_ALERT_INFO_DR5 = 6;

    /**
     * Values 0, 1 and 3 match Android AudioManager STREAM_VOICE_CALL, STREAM_SYSTEM and
     * STREAM_MUSIC. -1 marks no stream.
     */
    int EN_MTC_AUDIO_STREAM_INVALID = -1;
    int EN_MTC_AUDIO_STREAM_VOICE_CALL = 0;
    int EN_MTC_AUDIO_STREAM_SYSTEM = 1;
    int EN_MTC_AUDIO_STREAM_MUSIC = 3;
    int EN_MTC_GC_OS = 1;
    int EN_MTC_AN_BR_UNKNOW = 0;
    int EN_MTC_AN_BR_LOW = 1;
    int EN_MTC_AN_BR_MID = 2;
    int EN_MTC_AN_BR_HIGH = 3;
    int EN_MTC_DB_SRTP_CRYPTO_OFF = 0;  // SRTP crypto suite: Off
    int EN_MTC_DB_SRTP_CRYPTO_AES128_HMAC80 = 1;  // SRTP crypto suite: AES_CM 128-bit + HMAC 80-bit
    int EN_MTC_DB_SRTP_CRYPTO_AES128_HMAC32 = 2;  // SRTP crypto suite: AES_CM 128-bit + HMAC 32-bit
    int EN_MTC_DB_NET_3G = 0;
    int EN_MTC_DB_NET_LAN = 1;
    int EN_MTC_DB_NET_WIFI = 2;
    int EN_MTC_DB_SESSION_TIME_OFF = 0;  // Session timer: Off
    int EN_MTC_DB_SESSION_TIME_NEGO = 1;  // Session timer: Negotiation
    int EN_MTC_DB_SESSION_TIME_FORCE = 2;  // Session timer: Forced
    int EN_MTC_DB_ARS_LD = 0;
    int EN_MTC_DB_ARS_SD = 1;
    int EN_MTC_DB_ARS_HD = 2;

    int EN_MTC_CONTACTS_APPLY_ADD = 0;
    int EN_MTC_CONTACTS_APPLY_RMV = 1;
    int EN_MTC_CONTACTS_APPLY_UPD = 2;
    int EN_MTC_CONTACTS_APPLY_UPD_PHONE = 3;
    int EN_MTC_LOGS_QRY_LOG_LST = 0;  // Query log list
    /**
     * These values are not in source order: BGRP is 2 and XGRP is 3.
     */
    int EN_MTC_LOGS_QRY_GRP_LST = 1;  // list (have log grp)
    int EN_MTC_LOGS_QRY_XGRP_LST = 3;  // list (not log grp)
    int EN_MTC_LOGS_QRY_BGRP_LST = 2;  // Query call log group list
    int EN_MTC_LOGS_QRY_STAT_IDLE = 0;
    int EN_MTC_LOGS_QRY_STAT_QRYING = 1;
    int EN_MTC_LOGS_QRY_STAT_QRY_OK = 2;
    int EN_MTC_LOGS_QRY_STAT_QRY_FAILED = 3;
    int EN_MTC_LOGS_QRYCB_ADDED = 0;
    int EN_MTC_LOGS_QRYCB_REMOVED = 1;
    int EN_MTC_LOGS_QRYCB_UPDATED = 2;
    int EN_MTC_LOGS_QRYCB_MOVED = 3;
    int EN_MTC_LOGGRP_SESS_STA_UNKNOWN = 0;  // Information of group chat: unknown
    int EN_MTC_LOGGRP_SESS_STA_ACTIVE = 1;  // Information of group chat: active
    int EN_MTC_LOGGRP_SESS_STA_INACTIVE = 2;  // Information of group chat: inactive
    int EN_MTC_LOGGRP_PROFILE_RCS = 0;
    int EN_MTC_LOGGRP_PROFILE_XMS = 1;
    int EN_MTC_LOGGRP_LOCK_NONE = 0;
    int EN_MTC_LOGGRP_LOCK_LOW = 1;
    int EN_MTC_LOGGRP_LOCK_HIGH = 2;
    int EN_MTC_LOGGRP_ONE = 0;
    int EN_MTC_LOGGRP_LST = 1;
    int EN_MTC_LOGGRP_GRP = 2;

    /**
     * The "no error" code equals the module base, here MTC_EBASE_REG (0xE100), and the errors
     * follow at base + 1 and upward.
     */
    int MTC_CLI_ERR_NO = 0xE100;  // No error
    int MTC_CLI_ERR_LCL_FAILED = 0xE101;  // Local error
    int MTC_CLI_REG_ERR_SEND_MSG = 0xE102;  // Send message failed
    int MTC_CLI_REG_ERR_AUTH_FAILED = 0xE103;  // Authentication failed
    int MTC_CLI_REG_ERR_INVALID_USER = 0xE104;  // Invalid user
    int MTC_CLI_REG_ERR_TIMEOUT = 0xE105;  // Login timeout
    int MTC_CLI_REG_ERR_SERV_BUSY = 0xE106;  // Server busy
    int MTC_CLI_REG_ERR_SERV_NOT_REACH = 0xE107;  // Server not reachable
    int MTC_CLI_REG_ERR_SRV_FORBIDDEN = 0xE108;  // Server forbidden
    int MTC_CLI_REG_ERR_SRV_UNAVAIL = 0xE109;  // Server unavailable
    int MTC_CLI_REG_ERR_DNS_QRY = 0xE10A;  // DNS query failed
    int MTC_CLI_REG_ERR_NETWORK = 0xE10B;  // Network failed
    int MTC_CLI_REG_ERR_DEACTED = 0xE10C;  // Deactivated
    int MTC_CLI_REG_ERR_PROBATION = 0xE10D;  // Probation
    int MTC_CLI_REG_ERR_INTERNAL = 0xE10E;  // Internal error
    int MTC_CLI_REG_ERR_NO_RESOURCE = 0xE10F;  // No resource
    int MTC_CLI_REG_ERR_OTHER = 0xE110;

    /**
     * The CP block starts at MTC_EBASE_CP (0xE000). Values are unique but not in source order:
     * DECLINE is 0xE00B and sits below INVALID_OTP.
     */
    int MTC_CP_STAT_ERR_NO = 0xE000;  // No error
    int MTC_CP_STAT_ERR_CONN = 0xE001;  // (CP) Connection error
    int MTC_CP_STAT_ERR_DISCED = 0xE002;  // (CP) Disconnected
    int MTC_CP_STAT_ERR_SEND = 0xE003;  // (CP) Send message failed
    int MTC_CP_STAT_ERR_RECV = 0xE004;  // (CP) Receive message failed
    int MTC_CP_STAT_ERR_WAIT_RSP = 0xE005;  // (CP) Wait timer expired
    int MTC_CP_STAT_ERR_FORBIDDEN = 0xE006;  // (CP) Server Forbidden
    int MTC_CP_STAT_ERR_INTERNAL_ERR = 0xE007;  // (CP) Internal error
    int MTC_CP_STAT_ERR_INCORRET_XML = 0xE008;  // (CP) Incorrect XML
    int MTC_CP_STAT_ERR_DISABLED_TEMP = 0xE009;  // (CP) Number disabled temporary
    int MTC_CP_STAT_ERR_DISABLED_PERM = 0xE00A;  // (CP) Number disabled permanently
    int MTC_CP_STAT_ERR_INVALID_OTP = 0xE00C;  // (CP) Invalid OTP
    int MTC_CP_STAT_ERR_INVALID_TOKEN = 0xE00D;  // (CP) Invalid token
    int MTC_CP_STAT_ERR_INVALID_NUMBER = 0xE00E;  // (CP) Invalid number
    int MTC_CP_STAT_ERR_DECLINE = 0xE00B;  // (CP) Device declined

    int MTC_CALL_ERR_NO = 0xE200;  // No error
    int MTC_CALL_ERR_AUTH_FAILED = 0xE201;  // Authentication failed
    int MTC_CALL_ERR_SESS_TMR = 0xE202;  // Session timer expired
    int MTC_CALL_ERR_FORBIDDEN = 0xE203;  // Forbidden request
    int MTC_CALL_ERR_NOT_FOUND = 0xE204;  // Not found
    int MTC_CALL_ERR_NOT_ACPTED = 0xE205;  // Not acceptable
    int MTC_CALL_ERR_TEMP_UNAVAIL = 0xE206;  // Temporary unavailable
    int MTC_CALL_ERR_REQ_TERMED = 0xE207;  // Request terminated
    int MTC_CALL_ERR_INTERNAL_ERR = 0xE208;  // Internal error
    int MTC_CALL_ERR_SRV_UNAVAIL = 0xE209;  // Service unavailable
    int MTC_CALL_ERR_NOT_EXIST = 0xE20A;  // Not exist
    int MTC_CALL_ERR_USER_NOTREG = 0xE20B;  // User not registered
    int MTC_CALL_ERR_NOT_FRIEND = 0xE20C;  // Not friend
    int MTC_CALL_ERR_IN_BACK_LST = 0xE20D;  // In backlist
    /**
     * 0xE2C8 is MTC_EBASE_CALL + 200, which keeps "other" clear of the numbered errors.
     */
    int MTC_CALL_ERR_OTHER = 0xE2C8;  // Other errors
    int MTC_CALL_ALERT_RING = 0xE229;  // Ringing
    int MTC_CALL_ALERT_QUEUED = 0xE22A;  // Queued
    int MTC_CALL_ALERT_PROGRESS = 0xE22B;  // Progress
    int MTC_CALL_TERM_BYE = 0xE215;  // Terminated
    int MTC_CALL_TERM_CANCEL = 0xE216;  // Cancelled
    int MTC_CALL_TERM_TIMEOUT = 0xE217;  // Time out
    int MTC_CALL_TERM_DECLINE = 0xE219;  // Declined
    int MTC_CALL_TERM_TRSFED = 0xE21A;  // Transferred
    int MTC_CALL_TERM_REDIRECT = 0xE21B;  // Redirect
    int MTC_CALL_TERM_REPLACE = 0xE21C;  // Replace

    int EN_MTC_CALL_EM_STATUS_INACTIVE = 0;  // Inactive
    int EN_MTC_CALL_EM_STATUS_SENDONLY = 1;  // Send only
    int EN_MTC_CALL_EM_STATUS_RECVONLY = 2;  // Receive only
    int EN_MTC_CALL_EM_STATUS_SENDRECV = 3;  // Send and receive
    int EN_MTC_CALL_REC_MODE_ALL = 0;  // Record incoming and outgoing voice
    int EN_MTC_CALL_REC_MODE_PLAY = 1;  // Only record incoming voice
    int EN_MTC_CALL_REC_MODE_MIC = 2;  // Only record outgoing voice
    /**
     * These strings are file type names, separate from the EN_MTC_MFILE_* numbers.
     */
    String MTC_CALL_REC_FILE_PCM = "pcm";  // Record file type
    String MTC_CALL_REC_FILE_WAV = "wav";  // Record file type

    int EN_MTC_TLS_VERY_NONE = 0;  // Do not verify
    int EN_MTC_TLS_VERY_OPTION = 1;  // Optional: The server only verifies the client when it receives the client certificate request message.
    int EN_MTC_TLS_VERY_OPTION_NO_CA = 2;  // Optional without CA: The server does not verify CA.
    int EN_MTC_TLS_VERY_REQUIRE = 3;  // Require verification
    // TLS method
    int EN_MTC_TLS_METHOD_SSLV2 = 0;
    int EN_MTC_TLS_METHOD_SSLV3 = 1;
    int EN_MTC_TLS_METHOD_SSLV23 = 2;
    int EN_MTC_TLS_METHOD_TLS1 = 3;
    int EN_MTC_TLS_METHOD_DTLS1 = 4;

    int EN_MTC_ENCODING_H264 = 0;
    int EN_MTC_ENCODING_VP8 = 1;

    int MTC_RING_ALERT_LEN = 500;  // Ring duration
    int MTC_RING_DTMF_LEN = 200;  // Ring duration of DTMF tone
    int MTC_RING_TERM_LEN = 2000;  // Ring duration
    /**
     * 0 used as a ring length means the tone does not stop on its own.
     */
    int MTC_RING_FOREVER = 0;
    /**
     * 0x80000000 is the int sign bit, which is Integer.MIN_VALUE. A ring value with this bit set
     * is negative, so test it with (v & MTC_RING_ASSET_MASK) != 0, not with a comparison against
     * zero. Clear it with v & ~MTC_RING_ASSET_MASK to get the plain index.
     */
    int MTC_RING_ASSET_MASK = 0x80000000;  // Ring asset mask
    // Ring tone index
    int EN_MTC_RING_TONE_0 = 0;
    int EN_MTC_RING_TONE_1 = 1;
    int EN_MTC_RING_TONE_2 = 2;
    int EN_MTC_RING_TONE_3 = 3;
    int EN_MTC_RING_TONE_4 = 4;
    int EN_MTC_RING_TONE_5 = 5;
    int EN_MTC_RING_TONE_6 = 6;
    int EN_MTC_RING_TONE_7 = 7;
    int EN_MTC_RING_TONE_8 = 8;
    int EN_MTC_RING_TONE_9 = 9;
    int EN_MTC_RING_TONE_STAR = 10;
    int EN_MTC_RING_TONE_POUND = 11;
    int EN_MTC_RING_RING = 12;
    int EN_MTC_RING_RING_BACK = 13;
    int EN_MTC_RING_CALL_FAILED = 14;
    int EN_MTC_RING_BUSY = 15;
    int EN_MTC_RING_CALL_WAIT = 16;
    int EN_MTC_RING_FORWARD = 17;
    int EN_MTC_RING_TERM = 18;
    int EN_MTC_RING_HELD = 19;
    int EN_MTC_RING_MSG_RECV = 20;
    /**
     * EN_MTC_RING_SIZE is the count of ring entries (0 to 20), not a ring itself. It must stay one
     * past the last entry when rings are added.
     */
    int EN_MTC_RING_SIZE = 21;
    int EN_MTC_GC_ANALOG = 0;
    int EN_MTC_GC_DIGITAL = 2;
    int EN_MTC_RX_GC_FIXED = 0;
    int EN_MTC_RX_GC_ADAPTIVE = 1;
    int EN_MTC_ARS_QUALITY_SPATIAL = 0;
    int EN_MTC_ARS_QUALITY_TEMPORAL = 1;
    // Echo Cancellation
    int EN_MTC_EC_AEC = 0;
    int EN_MTC_EC_OS = 1;
    int EN_MTC_EC_AES = 2;
    int EN_MTC_EC_AEC_FDE = 3;
    int EN_MTC_EC_AEC_SDE = 4;

    // URI format
    int EN_MTC_URI_FMT_TEL = 0;
    int EN_MTC_URI_FMT_SIP = 1;
    /**
     * Negative results are errors and never overlap the format values, which are 0 or greater.
     */
    int MTC_URI_FMT_NOT_COMPLTE = -1;
    int MTC_URI_FMT_INVAL_URI = -2;
    int MTC_URI_FMT_EMPTY_URI = -3;
    // nat traversal
    int EN_MTC_NAT_TRAVERSAL_OFF = 0;
    int EN_MTC_NAT_TRAVERSAL_STUN = 1;
    int EN_MTC_NAT_TRAVERSAL_TURN = 2;
    int EN_MTC_NAT_TRAVERSAL_ICE = 3;
    int EN_MTC_NAT_TRAVERSAL_MPT = 4;
    int EN_MTC_TPT_UDP = 0;
    int EN_MTC_TPT_TCP = 1;
    int EN_MTC_TPT_TLS = 2;
    /**
     * These negative values lie outside the category/subtype layout and must be handled before any
     * masking.
     */
    int MTC_ANET_UNAVAILABLE = -2;
    int MTC_ANET_UNKNOWN = -1;
    int MTC_ANET_MOBILE = 0x0000;
    /**
     * The mobile subtypes match the Android TelephonyManager NETWORK_TYPE_* numbers, from GPRS = 1
     * to HSPAP = 15.
     */
    int MTC_ANET_MOBILE_GPRS = 0x0001;
    int MTC_ANET_MOBILE_EDGE = 0x0002;
    int MTC_ANET_MOBILE_UMTS = 0x0003;
    int MTC_ANET_MOBILE_CDMA = 0x0004;
    int MTC_ANET_MOBILE_EVDO_0 = 0x0005;
    int MTC_ANET_MOBILE_EVDO_A = 0x0006;
    int MTC_ANET_MOBILE_1XRTT = 0x0007;
    int MTC_ANET_MOBILE_HSDPA = 0x0008;
    int MTC_ANET_MOBILE_HSUPA = 0x0009;
    int MTC_ANET_MOBILE_HSPA = 0x000a;
    int MTC_ANET_MOBILE_IDEN = 0x000b;
    int MTC_ANET_MOBILE_EVDO_B = 0x000c;
    int MTC_ANET_MOBILE_LTE = 0x000d;
    int MTC_ANET_MOBILE_EHRPD = 0x000e;
    int MTC_ANET_MOBILE_HSPAP = 0x000f;
    /**
     * The high byte holds the connection category and the low byte the mobile subtype. For
     * example, MTC_ANET_MOBILE_LTE (0x000d) & 0xff00 gives 0, which is MTC_ANET_MOBILE. Check the
     * negative values first: -1 & 0xff00 gives 0xff00, which matches no category.
     */
    int MTC_ANET_MASK_CATEGORY = 0xff00;
    /**
     * The category values are the Android ConnectivityManager TYPE_* numbers shifted left by 8:
     * TYPE_WIFI 1 becomes 0x0100, WIMAX 6 becomes 0x0600, BLUETOOTH 7 becomes 0x0700, ETHERNET 9
     * becomes 0x0900.
     */
    int MTC_ANET_WIFI = 0x0100;
    int MTC_ANET_BLUETOOTH = 0x0700;
    int MTC_ANET_ETHERNET = 0x0900;
    int MTC_ANET_WIMAX = 0x0600;

    // Access network type
    int EN_MTC_ACC_NET_UNKNOWN = 0;
    int EN_MTC_ACC_NET_IEEE_802_11 = 1;
    int EN_MTC_ACC_NET_IEEE_802_11A = 2;
    int EN_MTC_ACC_NET_IEEE_802_11B = 3;
    int EN_MTC_ACC_NET_IEEE_802_11G = 4;
    int EN_MTC_ACC_NET_IEEE_802_11N = 5;
    int EN_MTC_ACC_NET_3GPP_GERAN = 6;
    int EN_MTC_ACC_NET_3GPP_UTRAN_FDD = 7;
    int EN_MTC_ACC_NET_3GPP_UTRAN_TDD = 8;
    int EN_MTC_ACC_NET_3GPP_E_UTRAN_FDD = 9;
    int EN_MTC_ACC_NET_3GPP_E_UTRAN_TDD = 10;
    int EN_MTC_ACC_NET_3GPP_UTRAN = 11;
    int EN_MTC_ACC_NET_3GPP_E_UTRAN = 12;
    int EN_MTC_ACC_NET_3GPP_WLAN = 13;
    int EN_MTC_ACC_NET_3GPP_GAN = 14;
    int EN_MTC_ACC_NET_3GPP_HSPA = 15;
    int EN_MTC_ACC_NET_3GPP_CDMA2000 = 16;
    int EN_MTC_ACC_NET_3GPP2_1X = 17;
    int EN_MTC_ACC_NET_3GPP2_1X_FEMTO = 18;
    int EN_MTC_ACC_NET_3GPP2_1X_HRPD = 19;
    int EN_MTC_ACC_NET_3GPP2_UMB = 20;
    int EN_MTC_ACC_NET_ADSL = 21;
    int EN_MTC_ACC_NET_ADSL2 = 22;
    int EN_MTC_ACC_NET_ADSL2X = 23;
    int EN_MTC_ACC_NET_RADSL = 24;
    int EN_MTC_ACC_NET_SDSL = 25;
    int EN_MTC_ACC_NET_HDSL = 26;
    int EN_MTC_ACC_NET_HDSL2 = 27;
    int EN_MTC_ACC_NET_G_SHDSL = 28;
    int EN_MTC_ACC_NET_VDSL = 29;
    int EN_MTC_ACC_NET_IDSL = 30;
    int EN_MTC_ACC_NET_IEEE_802_3 = 31;
    int EN_MTC_ACC_NET_IEEE_802_3A = 32;
    int EN_MTC_ACC_NET_IEEE_802_3E = 33;
    int EN_MTC_ACC_NET_IEEE_802_3I = 34;
    int EN_MTC_ACC_NET_IEEE_802_3J = 35;
    int EN_MTC_ACC_NET_IEEE_802_3U = 36;
    int EN_MTC_ACC_NET_IEEE_802_3AB = 37;
    int EN_MTC_ACC_NET_IEEE_802_3AE = 38;
    int EN_MTC_ACC_NET_IEEE_802_3AK = 39;
    int EN_MTC_ACC_NET_IEEE_802_3AQ = 40;
    int EN_MTC_ACC_NET_IEEE_802_3AN = 41;
    int EN_MTC_ACC_NET_IEEE_802_3Y = 42;
    int EN_MTC_ACC_NET_IEEE_802_3Z = 43;
    int EN_MTC_ACC_NET_GPON = 44;
    int EN_MTC_ACC_NET_XGPON1 = 45;
    int EN_MTC_ACC_NET_GSTN = 46;

    // Data bearer
    int EN_MTC_DATA_BEARER_2G = 0;
    int EN_MTC_DATA_BEARER_EDGE = 1;
    int EN_MTC_DATA_BEARER_3G = 2;
    int EN_MTC_DATA_BEARER_HSPA = 3;
    int EN_MTC_DATA_BEARER_LTE = 4;
    int EN_MTC_DATA_BEARER_WIFI = 5;

    // Network status
    int EN_MTC_NET_STATUS_BAD = -1;
    int EN_MTC_NET_STATUS_NORMAL = 0;
    int EN_MTC_NET_STATUS_REASON_NORMAL = 0;
    int EN_MTC_NET_STATUS_REASON_BANDWIDTH = 1;
    int EN_MTC_NET_STATUS_REASON_LOSS = 2;
    /**
     * BOTH is 3, which equals BANDWIDTH | LOSS (1 | 2).
     */
    int EN_MTC_NET_STATUS_REASON_BOTH = 3;

    // Capability Event Id
    int EN_MTC_CAP_NO_ERR = 0xE400;  // No error
    int EN_MTC_CAP_NOT_FOUND = 0xE401;  // Not found
    int EN_MTC_CAP_TMP_UNAVAIL = 0xE402;  // Temporary unavailable
    int EN_MTC_CAP_AUTH_FAILED = 0xE403;  // Authentication failed
    int EN_MTC_CAP_NOT_ALLOW = 0xE404;  // Not allowed

    int EN_MTC_CAP_FORBIDDEN = 0xE405;  // Forbidden request
    int EN_MTC_CAP_TIMEOUT = 0xE406;  // Timeout
    int EN_MTC_CAP_NOT_EXIST = 0xE407;  // Not exist

    int EN_MTC_CAP_NOT_IMP = 0xE408;  // Not implemented
    int EN_MTC_CAP_OTHER_ERR = 0xE409;  // Other errors

    // Capability flags
    int MTC_CAP_IM = 0x1;
    int MTC_CAP_FT = 0x2;
    int MTC_CAP_IS = 0x4;
    int MTC_CAP_VS = 0x8;
    int MTC_CAP_SP = 0x10;
    int MTC_CAP_DP = 0x20;
    int MTC_CAP_STDMSG = 0x40;
    int MTC_CAP_VSOUTVC = 0x80;
    int MTC_CAP_VOICECALL = 0x100;
    int MTC_CAP_VIDEOCALL = 0x200;
    int MTC_CAP_GEOPULL = 0x400;
    int MTC_CAP_GEOPUSH = 0x800;
    int MTC_CAP_FSTFWDGP = 0x1000;
    int MTC_CAP_FTTHUMB = 0x2000;
    int MTC_CAP_FTSTFWD = 0x4000;
    int MTC_CAP_FTHTTP = 0x8000;
    int MTC_CAP_GEOPULLFT = 0x10000;

    /**
     * Each module owns one 0x100-wide block of event and error codes starting at its base, so a
     * code's module is code & 0xFF00. A new code must stay inside its block.
     */
    int MTC_EBASE_CALL = 0xE200;
    int MTC_EBASE_VSHARE = 0xE300;
    int MTC_EBASE_CAP = 0xE400;
    int MTC_EBASE_GRP = 0xE600;
    int MTC_EBASE_BUDDY = 0xE500;
    int MTC_EBASE_CONF = 0xE700;
    int MTC_EBASE_PRES = 0xE900;
    int MTC_EBASE_GS = 0xE800;
    int MTC_EBASE_IM = 0xEA00;
    int MTC_EBASE_LOG = 0xEC00;
    /**
     * Equal to MTC_EBASE_LOG, so "no error" is the bare base code.
     */
    int MTC_LOG_ERR_NO = 0xEC00;
    int MTC_LOG_ERR_OTHER = 0xEC01;
    int MTC_EBASE_CONTACT = 0xEB00;  // Event base: Contact
    /**
     * Equal to MTC_EBASE_CONTACT, so "no error" is the bare base code.
     */
    int MTC_CONTACT_ERR_NO = 0xEB00;  // Contact error: No error
    int MTC_CONTACT_ERR_OTHER = 0xEB01;  // Contact error: Other
    int EN_MTC_DISPLAY_FULL_CONTENT = 0;
    int EN_MTC_DISPLAY_FULL_SCREEN = 1;
    int MTC_REG_CAP_OPT_NULL = 0;  // Do not send SIP OPTION for any service
    /**
     * 0x1, 0x2 and 0x4 are single bits, while MMTEL 0x3 and AUDIO 0x5 are not. Their bits coincide
     * with IM|IM_LMSG and IM|ISHARE when tested with &.
     */
    int MTC_REG_CAP_OPT_IM = 0x1;  // Send SIP OPTION for IM service
    int MTC_REG_CAP_OPT_IM_LMSG = 0x2;  // Send SIP OPTION for IM large message service
    int MTC_REG_CAP_OPT_ISHARE = 0x4;  // Send SIP OPTION for Image SHare service
    int MTC_REG_CAP_OPT_MMTEL = 0x3;  // Send SIP OPTION for MMTEL service
    int MTC_REG_CAP_OPT_AUDIO = 0x5;  // Send SIP OPTION for Audio service
    /**
     * The literal 0xFFFFFFFF is the int -1, and widening it to long gives -1L with all 64 bits
     * set, not 4294967295. Any mask it is ANDed with passes through unchanged.
     */
    long MTC_REG_CAP_OPT_ALL = 0xFFFFFFFF;  // Send SIP OPTION for all services

    // Reg state
    int MTC_REG_STATE_IDLE = 0;  // Idle state
    int MTC_REG_STATE_REGING = 1;  // Registering state
    int MTC_REG_STATE_REGED = 2;  // Registered state
    int MTC_REG_STATE_REREGING = 3;  // Re-registering state
    int MTC_REG_STATE_UNREGING = 4;  // Un-Registering state

    // Reg service type
    int EN_MTC_REG_SRV_VOIP = 0;  // VOIP service registration for IMS
    int EN_MTC_REG_SRV_MMTEL = 1;  // MMTEL service registration for IMS
    int EN_MTC_REG_SRV_VOLTE = 2;  // VOLTE service registration for IMS
    int EN_MTC_REG_SRV_RCS = 3;  // RCS service registration
    int EN_MTC_REG_SRV_RCSE = 4;  // RCSE service registration
    int EN_MTC_REG_SRV_RCS5 = 5;  // RCS5 service registration

    // Profile media and service type
    int MTC_PROV_MEDIA_MASK = 0xff;
    int MTC_PROV_SERVICE_MASK = 0xff00;
    int EN_MTC_PROF_MEDIA_BASE = 0;
    int EN_MTC_PROF_MEDIA_ENHANCE = 1;
    /**
     * VOIP is 0, so a profile whose service byte is empty reads as VOIP.
     */
    int EN_MTC_PROF_SERVICE_VOIP = 0;
    int EN_MTC_PROF_SERVICE_MMTEL = 0x100;
    int EN_MTC_PROF_SERVICE_RCSE = 0x200;
    int EN_MTC_PROF_SERVICE_RCS = 0x400;
    int EN_MTC_PROF_SERVICE_RCS5 = 0x800;

    int EN_MTC_RCSE_SWITCH_PERM = 0;
    int EN_MTC_RCSE_SWITCH_ROAMING = 1;
    int EN_MTC_RCSE_SWITCH_NEVER = 2;

    // Ims auth method
    int EN_MTC_IMS_AUTH_UNKNOWN = 0;
    int EN_MTC_IMS_AUTH_EARLY_IMS = 1;
    int EN_MTC_IMS_AUTH_IMS_AKA = 2;
    int EN_MTC_IMS_AUTH_SIP_DIGEST = 3;

    // xcap auth method
    int EN_MTC_XCAP_AUTH_UNKNOWN = 0;
    int EN_MTC_XCAP_AUTH_EARLY_IMS = 1;
    int EN_MTC_XCAP_AUTH_DIGEST = 2;

    // Privacy mode
    int MTC_PRIVACY_NONE = 0x00000001;
    int MTC_PRIVACY_ID = 0x00000002;
    int MTC_PRIVACY_HEADER = 0x00000003;
    int MTC_PRIVACY_SESSION = 0x00000004;
    int MTC_PRIVACY_CRITICAL = 0x00000005;

    /**
     * Orientations are numbered in quarter-turn steps: portrait, right, upside down, left.
     */
    int EN_MTC_ORIENTATION_PORTRAIT = 0;
    int EN_MTC_ORIENTATION_LANDSCAPE_RIGHT = 1;
    int EN_MTC_ORIENTATION_PORTRAIT_UPSIDEDOWN = 2;
    int EN_MTC_ORIENTATION_LANDSCAPE_LEFT = 3;

    // VAD
    int EN_MTC_VAD_NORMAL = 0;
    int EN_MTC_VAD_LOW = 1;  // Low
    int EN_MTC_VAD_MID = 2;  // Mid
    int EN_MTC_VAD_HIGH = 3;  // High
    int EN_MTC_NS_LOW = 0;  // Low
    int EN_MTC_NS_MID = 1;  // Mid
    int EN_MTC_NS_HIGH = 2;  // High
    int EN_MTC_NS_VERYHIGH = 3;  // Very high

    int EN_MTC_DB_DTMF_AUTO = 0;
    int EN_MTC_DB_DTMF_INBAND = 1;
    int EN_MTC_DB_DTMF_OUTBAND = 2;
    int EN_MTC_DB_DTMF_INFO = 3;
    int EN_MTC_DB_DTMF_INFO_HW = 4;
    int EN_MTC_CP_DEVICE_TABLET = 0;
    int EN_MTC_CP_DEVICE_PC = 1;
    int EN_MTC_CP_DEVICE_OTHER = 2;
    int EN_MTC_CP_RCS_PROF_UNKNOWN = 0;
    int EN_MTC_CP_RCS_PROF_JOYN_BLACKBIRD = 1;
    int EN_MTC_CP_RCS_PROF_JYON_HOTDIXES = 2;
    int EN_MTC_CP_RCS_VER_UNKNOWN = 0;
    int EN_MTC_CP_RCS_VER_5_1 = 1;
    int EN_MTC_CP_RCS_VER_5_1_B = 2;

    int EN_MTC_CP_ACT_ACPT = 0;
    int EN_MTC_CP_ACT_DECL = 1;
    int EN_MTC_CONTACTS_QRY_STAT_IDLE = 0;
    int EN_MTC_CONTACTS_QRY_STAT_QRYING = 1;
    int EN_MTC_CONTACTS_QRY_STAT_QRY_OK = 2;
    int EN_MTC_CONTACTS_QRY_STAT_QRY_FAILED = 3;
    int EN_MTC_CONTACTS_QRY_STAT_DATA_CHANGED = 4;
    int EN_MTC_CONTACTS_QRY_CONTACT_LST = 0;
    int EN_MTC_CONTACTS_QRY_GRP_LST = 1;
    int EN_MTC_CONTACTS_QRYCB_ADDED = 0;  // Contact added callback
    int EN_MTC_CONTACTS_QRYCB_REMOVED = 1;  // Contact removed callback
    int EN_MTC_CONTACTS_QRYCB_UPDATED = 2;  // Contact updated callback
    int EN_MTC_CONTACTS_QRYCB_MOVED = 3;  // Contact moved callback
    int EN_MTC_CONTACT_PROP_NAME = 0;  // Property of name
    int EN_MTC_CONTACT_PROP_T9KEY = 1;  // Property of pinyin key
    int EN_MTC_CONTACT_PROP_NICKNAME = 2;  // Property of nickname
    int EN_MTC_CONTACT_PROP_COMPANY = 3;  // Property of company
    int EN_MTC_CONTACT_PROP_TITLE = 4;  // Property of title
    int EN_MTC_CONTACT_PROP_MEMO = 5;  // Property of memo
    int EN_MTC_CONTACT_PROP_AVATAR = 6;  // Property of avatar
    int EN_MTC_CONTACT_PROP_LOOKUPKEY = 7;  // Property of lookup key
    int EN_MTC_CONTACT_PROP_PHONE = 8;  // Property of phone
    int EN_MTC_CONTACT_PROP_MAIL = 9;  // Property of mail
    int EN_MTC_CONTACT_PROP_ADDR = 10;  // Property of address
    int EN_MTC_CONTACT_PROP_WEBS = 11;  // Property of web sites
    int EN_MTC_CONTACT_PROP_URI = 12;  // Property of URI
    // Sub-properties of a contact property
    int EN_MTC_CONTACT_PROP_SUB_STR_VALUE = 0;
    int EN_MTC_CONTACT_PROP_SUB_STR_ORIG_VALUE = 1;
    int EN_MTC_CONTACT_PROP_SUB_STR_LABEL = 2;
    int EN_MTC_CONTACT_PROP_SUB_INT_VALUE_TYPE = 3;
    int EN_MTC_CONTACT_PROP_SUB_INT_CAP_TYPE = 4;
    int EN_MTC_CONTACT_PROP_SUB_BOOL_RCS_USER = 5;
    int EN_MTC_CONTACT_PROP_SUB_BOOL_ONLINE = 6;
    // Value types of a contact property
    int EN_MTC_CONTACT_PROP_VALUE_HOME = 0;
    int EN_MTC_CONTACT_PROP_VALUE_HOME_FAX = 1;
    int EN_MTC_CONTACT_PROP_VALUE_WORK = 2;
    int EN_MTC_CONTACT_PROP_VALUE_WORK_FAX = 3;
    int EN_MTC_CONTACT_PROP_VALUE_MOBILE = 4;
    int EN_MTC_CONTACT_PROP_VALUE_CUSTOM = 5;
    int EN_MTC_CONTACT_PROP_VALUE_OTHER = 6;

    int MTC_EBASE_CP = 0xE000;
    /**
     * 0xE0C8 is MTC_EBASE_CP + 200, following the same pattern as MTC_CALL_ERR_OTHER.
     */
    int MTC_CP_STAT_ERR_OTHER = 0xE0C8;
    int MTC_EBASE_REG = 0xE100;

    int EN_MTC_MFILE_UNKNOW = 0;  //< Unknow media file type
    int EN_MTC_MFILE_PCM = 1;  //< PCM
    int EN_MTC_MFILE_WAV = 2;  //< PCM&&WAV
    int EN_MTC_MFILE_WAV_PCM = 3;  //< PCM&I420&WAV
    int EN_MTC_MFILE_WAV_PCMU = 4;  //< PCMU&&WAV
    int EN_MTC_MFILE_WAV_PCMA = 5;  //< PCMA&&WAV
    int EN_MTC_MFILE_ILBC = 6;  //< ILBC
    int EN_MTC_MFILE_AMR = 7;  //< AMR
    int EN_MTC_MFILE_AVI = 8;  //< VP8&I420&AVI
    int EN_MTC_MFILE_AVI_VP8 = 9;  //< VP8&&AVI
    /**
     * Hex here simply continues the decimal sequence: 0xA is 10 and 0xB is 11.
     */
    int EN_MTC_MFILE_AVI_I420 = 0xA;  //< I420&&AVI
    int EN_MTC_MFILE_AVI_H264 = 0xB;  //< H264&&AVI
}
