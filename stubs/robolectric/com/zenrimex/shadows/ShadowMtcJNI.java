/*
 * Stand-in for the call engine (the native "lemon" SIP client library the app was built with):
 * the MtcJNI natives the app reaches, as a Robolectric shadow. It keeps what the app sets (the
 * client configuration, provisioning, login state and each call session with its peer, mute,
 * hold, camera and video state) and answers the app's calls from it, raising the MtcCliCb,
 * MtcCallCb and MtcLogCb callbacks on the main looper as the engine would:
 *   Mtc_CliLogin      -> mtcCliCbServLoginOk (mtcCliCbLoginFailed without a user name)
 *   Mtc_CliLogout     -> mtcCliCbServLogout
 *   Mtc_SessCall      -> mtcCallCbOutgoing, mtcCallCbAlerted
 *   Mtc_SessAnswer    -> mtcCallCbTalking, mtcCallCbSetRtpConnectivity (media flows)
 *   Mtc_SessTerm      -> mtcCallCbTermed
 *   Mtc_SessHold/Unhold, Mtc_SessUpdate/UpdateRsp -> the matching hold and video callbacks.
 * No SIP server is contacted. What the far side does is raised by a test through the public
 * static methods peerCalls, peerAnswers, peerHangsUp, peerRequestsVideo and peerAnswersUpdate.
 */
package com.zenrimex.shadows;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenrimex.lemon.MtcConstants;
import com.zenrimex.lemon.MtcJNI;
import com.zenrimex.lemon.MtcNumber;
import com.zenrimex.lemon.MtcString;
import com.zenrimex.lemon.callback.MtcCallCb;
import com.zenrimex.lemon.callback.MtcCliCb;
import com.zenrimex.lemon.callback.MtcLogCb;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@Implements(MtcJNI.class)
public class ShadowMtcJNI {

    private static final String TAG = "MtcEngine";

    /** The audio output device the media device manager reports (zmf.Audio's one output). */
    private static final String AUDIO_OUTPUT_DEVICE = "DEFAULT";
    /** The media device manager's capture parameters: width, height, frame rate. */
    private static final int CAPTURE_WIDTH = 640;
    private static final int CAPTURE_HEIGHT = 480;
    private static final int CAPTURE_FRAMERATE = 15;

    private static final int OUTGOING = 1;
    private static final int INCOMING = 2;
    private static final int TALKING = 3;

    private static class Session {
        final int id;
        final String peerUri;
        final boolean incoming;
        boolean peerIsB;
        boolean peerOfferVideo;
        boolean presented;
        int state;
        boolean video;
        boolean micMute;
        boolean spkMute;
        boolean mixVoice;
        boolean held;
        boolean videoStarted;
        boolean localVideoRequest;
        boolean peerVideoRequest;
        String camera;

        Session(int id, String peerUri, boolean incoming) {
            this.id = id;
            this.peerUri = peerUri;
            this.incoming = incoming;
        }
    }

    // Client configuration and state.
    private static Object context;
    private static String logDir;
    private static String licenseFileName;
    private static String profileDir;
    private static boolean inited;
    private static boolean opened;
    private static boolean started;
    private static boolean loggedIn;
    private static final Map<String, Object> clientDb = new HashMap<String, Object>();
    private static final Set<String> provisionedUsers = new HashSet<String>();
    private static final Map<String, String> extnParms = new HashMap<String, String>();

    // Sessions, by id; an ended session is removed.
    private static final Map<Integer, Session> sessions = new LinkedHashMap<Integer, Session>();
    private static int nextSessionId = 1;
    private static int lastSessionId = MtcConstants.INVALIDID;
    private static boolean previewShown;

    // Values of the MtcString and MtcNumber out-parameter holders.
    private static final Map<Object, Object> holderValues = new WeakHashMap<Object, Object>();
    private static long nextHolder = 1;

    @Resetter
    public static synchronized void reset() {
        context = null;
        logDir = null;
        licenseFileName = null;
        profileDir = null;
        inited = false;
        opened = false;
        started = false;
        loggedIn = false;
        clientDb.clear();
        provisionedUsers.clear();
        extnParms.clear();
        sessions.clear();
        nextSessionId = 1;
        lastSessionId = MtcConstants.INVALIDID;
        previewShown = false;
        holderValues.clear();
        nextHolder = 1;
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    // ---- far side, raised by a test ----

    /**
     * The peer (a uid) calls this client, offering video or not; peerIsB marks a random-call
     * peer. Returns the new session id, or -1 when the client is not logged in.
     */
    public static synchronized int peerCalls(String peerUid, boolean video, boolean peerIsB) {
        if (!loggedIn) {
            return MtcConstants.INVALIDID;
        }
        final Session session = newSession(Mtc_UriFormatX(peerUid, false), true);
        session.state = INCOMING;
        session.peerOfferVideo = video;
        session.peerIsB = peerIsB;
        post(new Runnable() {
            @Override
            public void run() {
                session.presented = MtcCallCb.mtcCallCbIncoming(session.id);
            }
        });
        return session.id;
    }

    /** The called peer answers an outgoing call. */
    public static synchronized boolean peerAnswers(final int sessId) {
        Session session = sessions.get(sessId);
        if (session == null || session.state != OUTGOING) {
            return false;
        }
        session.state = TALKING;
        post(new Runnable() {
            @Override
            public void run() {
                MtcCallCb.mtcCallCbTalking(sessId);
                MtcCallCb.mtcCallCbSetRtpConnectivity(sessId, true);
            }
        });
        return true;
    }

    /**
     * The peer hangs up: a call in progress ends (BYE), an unanswered outgoing call is declined,
     * an unanswered incoming call is cancelled, and logged as missed when the app never got it.
     */
    public static synchronized boolean peerHangsUp(final int sessId) {
        final Session session = sessions.remove(sessId);
        if (session == null) {
            return false;
        }
        final int statCode = session.state == TALKING ? MtcConstants.MTC_CALL_TERM_BYE
                : session.incoming ? MtcConstants.MTC_CALL_TERM_CANCEL : MtcConstants.MTC_CALL_TERM_DECLINE;
        post(new Runnable() {
            @Override
            public void run() {
                MtcCallCb.mtcCallCbTermed(sessId, statCode, "");
                if (session.incoming && session.state == INCOMING && !session.presented) {
                    MtcLogCb.Mtc_LogCbMissCall(session.peerOfferVideo ? 4 : 2,
                            (int) (System.currentTimeMillis() / 1000), Mtc_UriGetUserPart(session.peerUri));
                }
            }
        });
        return true;
    }

    /** The peer asks to add video to a call in progress. */
    public static synchronized boolean peerRequestsVideo(final int sessId) {
        Session session = sessions.get(sessId);
        if (session == null || session.state != TALKING) {
            return false;
        }
        session.peerVideoRequest = true;
        post(new Runnable() {
            @Override
            public void run() {
                MtcCallCb.mtcCallCbAddVideoReq(sessId);
            }
        });
        return true;
    }

    /** The peer accepts or refuses this client's request (Mtc_SessUpdate) to add video. */
    public static synchronized boolean peerAnswersUpdate(final int sessId, final boolean accepted) {
        Session session = sessions.get(sessId);
        if (session == null || !session.localVideoRequest) {
            return false;
        }
        session.localVideoRequest = false;
        session.video = accepted;
        post(new Runnable() {
            @Override
            public void run() {
                if (accepted) {
                    MtcCallCb.mtcCallCbAddVideoOk(sessId);
                } else {
                    MtcCallCb.mtcCallCbAddVideoFailed(sessId);
                }
            }
        });
        return true;
    }

    /** The id of the session opened last (by a call either way), or -1. */
    public static synchronized int lastSessionId() {
        return lastSessionId;
    }

    public static synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    private static Session newSession(String peerUri, boolean incoming) {
        Session session = new Session(nextSessionId++, peerUri, incoming);
        sessions.put(session.id, session);
        lastSessionId = session.id;
        return session;
    }

    // ---- client: configuration, provisioning, login ----

    @Implementation
    protected static synchronized int Mtc_CliCfgSetContext(Object ctx) {
        context = ctx;
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_CliCfgSetLicenseFileName(String fileName) {
        licenseFileName = fileName;
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_CliCfgSetLogDir(String dir) {
        logDir = dir;
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_CliInit(String profDir) {
        profileDir = profDir;
        inited = true;
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_CliOpen(String user) {
        if (!inited) {
            return MtcConstants.ZFAILED;
        }
        opened = true;
        if (user != null) {
            clientDb.put("user", user);
        }
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_CliDbSetSipRegIp(String ip) {
        return setDb("regIp", ip);
    }

    @Implementation
    protected static synchronized int Mtc_CliDbSetSipRegTpt(short tpt) {
        return setDb("regTpt", tpt);
    }

    @Implementation
    protected static synchronized int Mtc_CliDbSetSipRegTcpPort(int port) {
        return setDb("regTcpPort", port);
    }

    @Implementation
    protected static synchronized int Mtc_CliDbSetSipRegTlsPort(int port) {
        return setDb("regTlsPort", port);
    }

    @Implementation
    protected static synchronized int Mtc_CliDbSetSipRegRealm(String realm) {
        return setDb("realm", realm);
    }

    @Implementation
    protected static synchronized int Mtc_CliDbSetUserName(String name) {
        return setDb("user", name);
    }

    @Implementation
    protected static synchronized int Mtc_CliDbSetAuthName(String name) {
        return setDb("authName", name);
    }

    @Implementation
    protected static synchronized int Mtc_CliDbSetAuthPass(String pass) {
        return setDb("authPass", pass);
    }

    private static int setDb(String key, Object value) {
        if (!opened) {
            return MtcConstants.ZFAILED;
        }
        clientDb.put(key, value);
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_CliDbApplyAll() {
        return opened ? MtcConstants.ZOK : MtcConstants.ZFAILED;
    }

    @Implementation
    protected static synchronized int Mtc_ProfSaveProvision() {
        String user = (String) clientDb.get("user");
        if (user == null) {
            return MtcConstants.ZFAILED;
        }
        provisionedUsers.add(user);
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized boolean Mtc_ProfExistUser(String user) {
        return provisionedUsers.contains(user);
    }

    @Implementation
    protected static synchronized int Mtc_ProvDbGetExtnParm(String name, MtcString value) {
        String parm = extnParms.get(name);
        if (parm == null) {
            return MtcConstants.ZFAILED;
        }
        holderValues.put(value, parm);
        return MtcConstants.ZOK;
    }

    /** No country code is provisioned, so numbers are used as dialled. */
    @Implementation
    protected static String Mtc_ProfDbGetCountryCode() {
        return "";
    }

    @Implementation
    protected static synchronized int Mtc_CliStart() {
        if (!opened) {
            return MtcConstants.ZFAILED;
        }
        started = true;
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_CliLogin(int mode, String ip) {
        if (!started) {
            return MtcConstants.ZFAILED;
        }
        String user = (String) clientDb.get("user");
        if (user == null || user.length() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    MtcCliCb.mtcCliCbLoginFailed(MtcConstants.MTC_CLI_REG_ERR_INVALID_USER);
                }
            });
            return MtcConstants.ZOK;
        }
        loggedIn = true;
        post(new Runnable() {
            @Override
            public void run() {
                MtcCliCb.mtcCliCbServLoginOk();
            }
        });
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_CliLogout() {
        if (!loggedIn) {
            return MtcConstants.ZFAILED;
        }
        loggedIn = false;
        post(new Runnable() {
            @Override
            public void run() {
                MtcCliCb.mtcCliCbServLogout(true, MtcConstants.ZOK, 0);
            }
        });
        return MtcConstants.ZOK;
    }

    // ---- call sessions ----

    @Implementation
    protected static synchronized int Mtc_SessCall(String uri, Object cookie, boolean audio, boolean video,
            boolean option1, boolean option2) {
        if (!loggedIn || uri == null) {
            return MtcConstants.INVALIDID;
        }
        final Session session = newSession(uri, false);
        session.state = OUTGOING;
        session.video = video;
        post(new Runnable() {
            @Override
            public void run() {
                MtcCallCb.mtcCallCbOutgoing(session.id);
                MtcCallCb.mtcCallCbAlerted(session.id, MtcConstants.MTC_CALL_ALERT_RING);
            }
        });
        return session.id;
    }

    @Implementation
    protected static synchronized int Mtc_SessAnswer(final int sessId, Object cookie, boolean audio, boolean video) {
        Session session = sessions.get(sessId);
        if (session == null || session.state != INCOMING) {
            return MtcConstants.ZFAILED;
        }
        session.state = TALKING;
        session.video = video;
        post(new Runnable() {
            @Override
            public void run() {
                MtcCallCb.mtcCallCbTalking(sessId);
                MtcCallCb.mtcCallCbSetRtpConnectivity(sessId, true);
            }
        });
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_SessTerm(final int sessId, int reason, final String desc) {
        if (sessions.remove(sessId) == null) {
            return MtcConstants.ZFAILED;
        }
        post(new Runnable() {
            @Override
            public void run() {
                MtcCallCb.mtcCallCbTermed(sessId, MtcConstants.MTC_CALL_TERM_BYE, desc);
            }
        });
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_SessGetPeerId(int sessId, MtcString name, MtcString id) {
        Session session = sessions.get(sessId);
        if (session == null) {
            return MtcConstants.ZFAILED;
        }
        holderValues.put(name, Mtc_UriGetUserPart(session.peerUri));
        holderValues.put(id, session.peerUri);
        return MtcConstants.ZOK;
    }

    /** The session whose remote stream has this name (its peer URI), or -1. */
    @Implementation
    protected static synchronized int Mtc_SessFromName(String name) {
        for (Session session : sessions.values()) {
            if (session.peerUri.equals(name)) {
                return session.id;
            }
        }
        return MtcConstants.INVALIDID;
    }

    @Implementation
    protected static synchronized boolean Mtc_SessPeerIsB(int sessId) {
        Session session = sessions.get(sessId);
        return session != null && session.peerIsB;
    }

    @Implementation
    protected static synchronized boolean Mtc_SessPeerOfferVideo(int sessId) {
        Session session = sessions.get(sessId);
        return session != null && session.peerOfferVideo;
    }

    @Implementation
    protected static synchronized boolean Mtc_SessHasVideo(int sessId) {
        Session session = sessions.get(sessId);
        return session != null && session.video;
    }

    @Implementation
    protected static synchronized int Mtc_SessHold(final int sessId) {
        Session session = sessions.get(sessId);
        if (session == null || session.state != TALKING) {
            return MtcConstants.ZFAILED;
        }
        session.held = true;
        post(new Runnable() {
            @Override
            public void run() {
                MtcCallCb.mtcCallCbHoldOk(sessId);
            }
        });
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_SessUnhold(final int sessId) {
        Session session = sessions.get(sessId);
        if (session == null || !session.held) {
            return MtcConstants.ZFAILED;
        }
        session.held = false;
        post(new Runnable() {
            @Override
            public void run() {
                MtcCallCb.mtcCallCbUnHoldOk(sessId);
            }
        });
        return MtcConstants.ZOK;
    }

    /** Sets the session's media up again after a network change; the state stays as it is. */
    @Implementation
    protected static synchronized int Mtc_SessPickUpX(int sessId) {
        return sessions.containsKey(sessId) ? MtcConstants.ZOK : MtcConstants.ZFAILED;
    }

    /** Sends an INFO to the peer (e.g. "Voice Pause"). */
    @Implementation
    protected static synchronized int Mtc_SessInfo(int sessId, String info) {
        return sessions.containsKey(sessId) ? MtcConstants.ZOK : MtcConstants.ZFAILED;
    }

    @Implementation
    protected static synchronized int Mtc_SessSetMicMute(int sessId, boolean mute) {
        Session session = sessions.get(sessId);
        if (session == null) {
            return MtcConstants.ZFAILED;
        }
        session.micMute = mute;
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized boolean Mtc_SessGetMicMute(int sessId) {
        Session session = sessions.get(sessId);
        return session != null && session.micMute;
    }

    @Implementation
    protected static synchronized int Mtc_SessSetSpkMute(int sessId, boolean mute) {
        Session session = sessions.get(sessId);
        if (session == null) {
            return MtcConstants.ZFAILED;
        }
        session.spkMute = mute;
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_SessSetMixVoice(int sessId, boolean mix) {
        Session session = sessions.get(sessId);
        if (session == null) {
            return MtcConstants.ZFAILED;
        }
        session.mixVoice = mix;
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_SessCameraAttach(int sessId, String camera) {
        Session session = sessions.get(sessId);
        if (session == null) {
            return MtcConstants.ZFAILED;
        }
        session.camera = camera;
        return MtcConstants.ZOK;
    }

    /** Shows or hides the local preview; the app passes -1 for all sessions. */
    @Implementation
    protected static synchronized int Mtc_SessPreviewShow(int sessId, boolean show) {
        previewShown = show;
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized int Mtc_SessVideoStart(int sessId) {
        Session session = sessions.get(sessId);
        if (session == null || !session.video) {
            return MtcConstants.ZFAILED;
        }
        session.videoStarted = true;
        return MtcConstants.ZOK;
    }

    /**
     * Changes the session's media: removing video takes effect at once; adding it waits for the
     * peer (peerAnswersUpdate).
     */
    @Implementation
    protected static synchronized int Mtc_SessUpdate(final int sessId, boolean audio, boolean video) {
        Session session = sessions.get(sessId);
        if (session == null || session.state != TALKING) {
            return MtcConstants.ZFAILED;
        }
        if (video && !session.video) {
            session.localVideoRequest = true;
        } else if (!video && session.video) {
            session.video = false;
            session.videoStarted = false;
            post(new Runnable() {
                @Override
                public void run() {
                    MtcCallCb.mtcCallCbRmvVideoOk(sessId);
                }
            });
        }
        return MtcConstants.ZOK;
    }

    /** Answers the peer's request to add video: accepting turns video on. */
    @Implementation
    protected static synchronized int Mtc_SessUpdateRsp(final int sessId, boolean audio, boolean video) {
        Session session = sessions.get(sessId);
        if (session == null || !session.peerVideoRequest) {
            return MtcConstants.ZFAILED;
        }
        session.peerVideoRequest = false;
        if (video) {
            session.video = true;
            post(new Runnable() {
                @Override
                public void run() {
                    MtcCallCb.mtcCallCbAddVideoOk(sessId);
                }
            });
        }
        return MtcConstants.ZOK;
    }

    @Implementation
    protected static synchronized String Mtc_SessGetAudioStat(int sessId) {
        Session session = sessions.get(sessId);
        if (session == null) {
            return null;
        }
        return "Session " + sessId + (session.state == TALKING ? " talking" : " connecting")
                + (session.held ? ", held" : "") + "\nMic " + (session.micMute ? "muted" : "on")
                + ", speaker " + (session.spkMute ? "muted" : "on") + (session.mixVoice ? ", mixing" : "");
    }

    @Implementation
    protected static synchronized String Mtc_SessGetVideoStat(int sessId) {
        Session session = sessions.get(sessId);
        if (session == null) {
            return null;
        }
        return "Video " + (session.video ? (session.videoStarted ? "started" : "on") : "off")
                + "\nCamera " + session.camera + ", preview " + (previewShown ? "shown" : "hidden");
    }

    // ---- media device manager ----

    @Implementation
    protected static String Mtc_MdmGetAndroidAudioOutputDevice() {
        return AUDIO_OUTPUT_DEVICE;
    }

    @Implementation
    protected static synchronized int Mtc_MdmGetCaptureParms(MtcNumber width, MtcNumber height, MtcNumber framerate) {
        holderValues.put(width, CAPTURE_WIDTH);
        holderValues.put(height, CAPTURE_HEIGHT);
        holderValues.put(framerate, CAPTURE_FRAMERATE);
        return MtcConstants.ZOK;
    }

    // ---- URIs and logging ----

    /** "10001" becomes "sip:10001@<realm>" (the registrar's realm, else its address). */
    @Implementation
    protected static synchronized String Mtc_UriFormatX(String uri, boolean flag) {
        if (uri == null || uri.startsWith("sip:") || uri.startsWith("<sip:")) {
            return uri;
        }
        Object domain = clientDb.get("realm") != null ? clientDb.get("realm") : clientDb.get("regIp");
        return domain == null || uri.contains("@") ? "sip:" + uri : "sip:" + uri + "@" + domain;
    }

    /** The user part: "<sip:10001@realm>" gives "10001". */
    @Implementation
    protected static String Mtc_UriGetUserPart(String uri) {
        if (uri == null) {
            return null;
        }
        String user = uri.trim();
        if (user.startsWith("<")) {
            user = user.substring(1);
        }
        int colon = user.indexOf(':');
        if (user.startsWith("sip:") || user.startsWith("sips:") || user.startsWith("tel:")) {
            user = user.substring(colon + 1);
        }
        for (char end : new char[] { '@', ';', '>' }) {
            int at = user.indexOf(end);
            if (at >= 0) {
                user = user.substring(0, at);
            }
        }
        return user;
    }

    @Implementation
    protected static void Mtc_AnyLogErrStr(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }

    @Implementation
    protected static void Mtc_AnyLogInfoStr(String tag, String msg) {
        Log.i(tag == null ? TAG : tag, String.valueOf(msg));
    }

    // ---- out-parameter holders ----

    @Implementation
    protected static synchronized long new_MtcNumber() {
        return nextHolder++;
    }

    @Implementation
    protected static synchronized int MtcNumber_value_get(long cPtr, MtcNumber self) {
        Object value = holderValues.get(self);
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Implementation
    protected static synchronized long new_MtcString() {
        return nextHolder++;
    }

    @Implementation
    protected static synchronized String MtcString_value_get(long cPtr, MtcString self) {
        Object value = holderValues.get(self);
        return value instanceof String ? (String) value : null;
    }
}
