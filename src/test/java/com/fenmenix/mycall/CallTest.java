package com.fenmenix.mycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.CallGroupSelectorActivity;
import com.fenmenix.mycall.app.activity.CallMoreSelectorActivity;
import com.fenmenix.mycall.app.activity.CallMoreVideoActivity;
import com.fenmenix.mycall.app.activity.CallMoreVoiceActivity;
import com.fenmenix.mycall.app.activity.CallRecordsActivity;
import com.fenmenix.mycall.app.activity.CallVideoActivity;
import com.fenmenix.mycall.app.activity.CallVoiceActivity;
import com.fenmenix.mycall.app.activity.ChatMessageActivity;
import com.fenmenix.mycall.app.activity.ChatSelectorActivity;
import com.fenmenix.mycall.app.activity.ContactInfoActivity;
import com.fenmenix.mycall.app.activity.GroupChatMsgActivity;
import com.fenmenix.mycall.app.activity.TabsActivity;
import com.fenmenix.mycall.app.activity.randomcall.RanCallSettingActivity;
import com.fenmenix.mycall.app.activity.randomcall.RandomCallActivity;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CallStateHolder;
import com.fenmenix.mycall.app.module.call.LoginHelper;
import com.fenmenix.mycall.app.randomcall.RandomCallManager;
import com.fenmenix.mycall.app.randomcall.RandomCallUser;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallRecordEntity;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.stubserver.StubServer;
import com.lidroid.xutils.DbHelper;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.lemon.MtcString;
import com.zenrimex.shadows.ShadowMtcJNI;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Calls through the app's own screens and the call module, against the stub server
 * and the call-engine stand-in, whose far side (the peer) the tests play.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

	private static int nextPhone = 1;

	private Application app;
	private StubServer server;
	private LoginEntity me;

	@Before
	public void logInToCalls() throws Exception {
		app = RuntimeEnvironment.getApplication();
		freshProcess();
		server = AppRun.server();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		me = register();
		LoginUtil.saveLoginInfo(app, me);
		LoginUtil.startCoreService(app);
		assertTrue("SIP login", AppRun.waitFor(() -> CallStateHolder.isLoggedInState(), 10000));
	}

	/** A voice call from a friend's page is answered by the friend, hung up and recorded. */
	@Test
	public void voiceCallFromContactPageIsTalkedAndRecorded() throws Exception {
		LoginEntity peer = friend();
		Activity contact = AppRun.launch(new Intent(app, ContactInfoActivity.class).putExtra("data", peer.getUserInfoEntity()));
		contact.findViewById(R.id.layout_call).performClick();
		confirmTrafficDialog();
		ActivityController<?> call = open(CallVoiceActivity.class);
		TextView state = (TextView) call.get().findViewById(R.id.activity_voice_call_state);
		assertTrue(waitFor(() -> app.getString(R.string.call_waiting_answer).equals(state.getText().toString()), 3000));
		int sess = ShadowMtcJNI.lastSessionId();

		assertTrue(ShadowMtcJNI.peerAnswers(sess));
		TextView timer = (TextView) call.get().findViewById(R.id.text_call_voice_timerText);
		assertTrue("talking", waitFor(() -> timer.getVisibility() == View.VISIBLE, 3000));

		call.get().findViewById(R.id.activity_voice_call_finish_layout).performClick();
		assertTrue(waitFor(() -> records().size() == 1, 5000));
		CallRecordEntity record = records().get(0);
		assertEquals(peer.getUserInfoEntity().getUid(), record.getUid());
		assertTrue(record.isOutGoing() && record.isVoice() && !record.isMissed());
		assertTrue(record.getCallStateText(), record.getCallStateText().matches("\\d\\d:\\d\\d"));
		assertTrue(waitFor(() -> call.get().isFinishing(), 5000));
		// The call shows in the chat with that friend, as sent by me.
		assertFalse(callInChat(peer).isInComingMsg());
	}

	/** No call is placed while the call service is not logged in. */
	@Test
	public void callIsRefusedWhileCallServiceIsNotLoggedIn() throws Exception {
		LoginEntity peer = friend();
		CallStateHolder.logout();
		assertTrue(waitFor(() -> !CallStateHolder.isLoggedInState(), 3000));
		Activity contact = AppRun.launch(new Intent(app, ContactInfoActivity.class).putExtra("data", peer.getUserInfoEntity()));
		contact.findViewById(R.id.layout_call).performClick();
		confirmTrafficDialog();
		assertEquals(app.getString(R.string.call_connecting_try_later), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Incoming calls are answered, refused or missed; a second caller meets a busy line. */
	@Test
	public void incomingCallIsAnsweredRefusedOrMissed() throws Exception {
		LoginEntity peer = friend();
		String peerUid = peer.getUserInfoEntity().getUid();

		// Answered; meanwhile another caller is turned away.
		int sess = ShadowMtcJNI.peerCalls(peerUid, false, false);
		ActivityController<?> call = open(CallVoiceActivity.class);
		assertEquals(sess, call.getIntent().getIntExtra("sess_id", -1));
		assertEquals(View.VISIBLE, call.get().findViewById(R.id.layout_call_voice_incomingLayout).getVisibility());
		assertEquals(peer.getUserInfoEntity().getName(),
				((TextView) call.get().findViewById(R.id.activity_voice_call_nickname)).getText().toString());
		int busy = ShadowMtcJNI.peerCalls("10", false, false);
		waitFor(() -> false, 300);
		assertFalse("busy line refuses", ShadowMtcJNI.peerHangsUp(busy));
		call.get().findViewById(R.id.activity_voice_called_accept_layout).performClick();
		TextView timer = (TextView) call.get().findViewById(R.id.text_call_voice_timerText);
		assertTrue("talking", waitFor(() -> timer.getVisibility() == View.VISIBLE, 3000));
		assertTrue(ShadowMtcJNI.peerHangsUp(sess));
		assertTrue(waitFor(() -> records().size() == 1, 3000));
		assertFalse(records().get(0).isOutGoing());
		assertTrue(records().get(0).getCallStateText().matches("\\d\\d:\\d\\d"));
		assertTrue(callInChat(peer).isInComingMsg());
		close(call);

		// Refused.
		ShadowMtcJNI.peerCalls(peerUid, false, false);
		call = open(CallVoiceActivity.class);
		call.get().findViewById(R.id.activity_voice_called_reject_layout).performClick();
		assertTrue(call.get().isFinishing());
		assertTrue(waitFor(() -> records().size() == 2, 3000));
		assertEquals(app.getString(R.string.call_record_reject), records().get(0).getCallStateText());
		close(call);

		// Missed: the caller gives up; the records list shows it under "missed" and opening that
		// tab clears the badge count.
		sess = ShadowMtcJNI.peerCalls(peerUid, false, false);
		call = open(CallVoiceActivity.class);
		ShadowMtcJNI.peerHangsUp(sess);
		assertTrue(waitFor(() -> missedCount() > 0, 3000));
		close(call);
		assertEquals("one missed call, counted once", 1, missedCount());
		Activity list = AppRun.launch(new Intent(app, CallRecordsActivity.class));
		ListView listView = (ListView) list.findViewById(R.id.listview_call_records);
		int all = records().size();
		assertEquals(all, listView.getAdapter().getCount());
		list.findViewById(R.id.topbar_btn_contact_all).performClick();
		assertEquals(1, listView.getAdapter().getCount());
		assertEquals(0, missedCount());

		// A long-press asks to delete the record; lifting the finger opens nothing under the dialog.
		assertTrue(waitFor(() -> listView.getChildCount() > 0, 1000));
		View row = listView.getChildAt(0);
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		listView.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.call_record_is_delete_one), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(app).getNextStartedActivity());

		// Deleting all records, after the confirmation.
		list.findViewById(R.id.top_left_txt).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.call_record_is_delete_all), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> records().isEmpty(), 3000));
	}

	/** A closed call-records screen no longer reloads its list when a call is recorded. */
	@Test
	public void closedRecordsScreenStopsReloading() throws Exception {
		LoginEntity peer = friend();
		ActivityController<CallRecordsActivity> list = Robolectric.buildActivity(CallRecordsActivity.class).setup();
		ListView listView = (ListView) list.get().findViewById(R.id.listview_call_records);
		list.pause().stop().destroy();
		int sess = ShadowMtcJNI.peerCalls(peer.getUserInfoEntity().getUid(), false, false);
		ActivityController<?> call = open(CallVoiceActivity.class);
		ShadowMtcJNI.peerHangsUp(sess);
		assertTrue(waitFor(() -> records().size() == 1, 3000));
		close(call);
		assertEquals(0, listView.getAdapter().getCount());
	}

	/** During a voice call the friend asks for video; opening the camera turns the call into video. */
	@Test
	public void peerAsksForVideoAndCallTurnsToVideo() throws Exception {
		LoginEntity peer = friend();
		int sess = ShadowMtcJNI.peerCalls(peer.getUserInfoEntity().getUid(), false, false);
		ActivityController<?> call = open(CallVoiceActivity.class);
		call.get().findViewById(R.id.activity_voice_called_accept_layout).performClick();
		TextView timer = (TextView) call.get().findViewById(R.id.text_call_voice_timerText);
		assertTrue(waitFor(() -> timer.getVisibility() == View.VISIBLE, 3000));

		assertTrue(ShadowMtcJNI.peerRequestsVideo(sess));
		waitFor(() -> false, 200);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.call_is_open_camera), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> Mtc.Mtc_SessHasVideo(sess), 3000));
		assertTrue(ShadowMtcJNI.peerHangsUp(sess));
		close(call);
	}

	/** A video call from a friend's page opens the video screen and places a video session. */
	@Test
	public void videoCallFromContactPage() throws Exception {
		LoginEntity peer = friend();
		Activity contact = AppRun.launch(new Intent(app, ContactInfoActivity.class).putExtra("data", peer.getUserInfoEntity()));
		contact.findViewById(R.id.layout_video).performClick();
		confirmTrafficDialog();
		ActivityController<?> call = open(CallVideoActivity.class);
		assertTrue(waitFor(() -> ShadowMtcJNI.lastSessionId() > 0, 3000));
		int sess = ShadowMtcJNI.lastSessionId();
		assertTrue(Mtc.Mtc_SessHasVideo(sess));
		assertTrue(ShadowMtcJNI.peerAnswers(sess));
		waitFor(() -> false, 500);
		assertTrue(ShadowMtcJNI.peerHangsUp(sess));
		assertTrue(waitFor(() -> records().size() == 1, 5000));
		assertFalse(records().get(0).isVoice());
		close(call);
	}

	/** The records' menu › multi-party voice: choose two friends, both are called and mixed once they answer. */
	@Test
	public void multiPartyVoiceCallMixesTheFriendsWhoAnswer() throws Exception {
		LoginEntity a = friend();
		LoginEntity b = friend();
		ActivityController<?> call = startMultiPartyCall(2, 31, CallMoreVoiceActivity.class, a, b);
		int[] sessions = sessionsTo(a, b);
		for (int sess : sessions) {
			assertFalse(Mtc.Mtc_SessHasVideo(sess));
			assertTrue(ShadowMtcJNI.peerAnswers(sess));
		}
		assertTrue(waitFor(() -> Mtc.Mtc_SessGetAudioStat(sessions[0]).contains("mixing")
				&& Mtc.Mtc_SessGetAudioStat(sessions[1]).contains("mixing"), 3000));
		assertEquals(View.VISIBLE, call.get().findViewById(R.id.textview_call_more_voice_timer).getVisibility());

		// A hangs up and is redialled from the grid; the screen closes only once every member hung up.
		ShadowMtcJNI.peerHangsUp(sessions[0]);
		waitFor(() -> false, 300);
		shadowOf((GridView) call.get().findViewById(R.id.gridview_call_more_voice_member)).performItemClick(1);
		int redialled = sessionsTo(a)[0];
		assertTrue(ShadowMtcJNI.peerAnswers(redialled));
		ShadowMtcJNI.peerHangsUp(sessions[1]);
		waitFor(() -> false, 300);
		assertFalse(call.get().isFinishing());
		ShadowMtcJNI.peerHangsUp(redialled);
		assertTrue(waitFor(() -> call.get().isFinishing(), 3000));
		close(call);
		assertFalse(CallManager.isCalling());
		// One outgoing voice record per ended member session, as for a one-to-one call.
		assertEquals(3, records().size());
		for (CallRecordEntity record : records()) {
			assertTrue(record.isVoice() && record.isOutGoing());
		}
	}

	/** The records' menu › multi-party video: at most 3 friends; the chosen ones get video sessions. */
	@Test
	public void multiPartyVideoCallPlacesVideoSessions() throws Exception {
		LoginEntity a = friend();
		LoginEntity b = friend();
		ActivityController<?> call = startMultiPartyCall(3, 3, CallMoreVideoActivity.class, a, b);
		int[] sessions = sessionsTo(a, b);
		for (int sess : sessions) {
			assertTrue(Mtc.Mtc_SessHasVideo(sess));
			assertTrue(ShadowMtcJNI.peerAnswers(sess));
		}
		waitFor(() -> false, 500);

		// One member hangs up; finish, after the confirmation, hangs up the other and closes the screen.
		ShadowMtcJNI.peerHangsUp(sessions[0]);
		waitFor(() -> false, 300);
		assertFalse(call.get().isFinishing());
		call.get().findViewById(R.id.activity_video_bottom_menu_finish).performClick();
		AppRun.confirm();
		assertTrue(waitFor(() -> call.get().isFinishing() && Mtc.Mtc_SessGetAudioStat(sessions[1]) == null, 3000));
		close(call);
		assertFalse(CallManager.isCalling());
		assertEquals(2, records().size());
		assertFalse(records().get(0).isVoice());
	}

	/** A multi-party call screen reopened from the recent tasks, its call over, closes at once. */
	@Test
	public void multiPartyCallScreenReopenedFromRecentsCloses() throws Exception {
		for (Class<? extends Activity> cls : List.of(CallMoreVoiceActivity.class, CallMoreVideoActivity.class)) {
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls,
					new Intent(app, cls).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)).create();
			assertTrue(screen.get().isFinishing());
			screen.destroy();
			assertFalse(CallManager.isCalling());
		}
	}

	/** In a new group chat, "multi voice" offers the members who are friends; the chosen ones are called. */
	@Test
	public void groupChatCallsTheChosenMembers() throws Exception {
		LoginEntity a = friend();
		LoginEntity b = friend();
		assertTrue(waitFor(() -> XmppConnector.getConnection().isAuthenticated(), 10000));
		Activity chooser = AppRun.launch(new Intent(app, ChatSelectorActivity.class).putExtra("from", 3));
		tick((ListView) chooser.findViewById(R.id.lst_friends), a, b);
		chooser.findViewById(R.id.btnDefine).performClick();
		final Intent[] next = new Intent[1];
		assertTrue("group created", waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
		assertEquals(GroupChatMsgActivity.class.getName(), next[0].getComponent().getClassName());
		Activity group = AppRun.launch(next[0]);

		group.findViewById(R.id.layout_audio_call).performClick();
		Intent intent = AppRun.nextStarted(3000);
		assertEquals(CallGroupSelectorActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(31, intent.getIntExtra("member_count", -1));
		Activity selector = AppRun.launch(intent);
		assertEquals(2, ((ListView) selector.findViewById(R.id.lst_friends)).getAdapter().getCount() - titles(selector));
		tick((ListView) selector.findViewById(R.id.lst_friends), a, b);
		selector.findViewById(R.id.btnDefine).performClick();
		confirmTrafficDialog();
		open(CallMoreVoiceActivity.class);
		for (int sess : sessionsTo(a, b)) {
			assertTrue(ShadowMtcJNI.peerAnswers(sess));
		}
	}

	/** Two users wait in the random-call game; the server pairs them and the first calls the second. */
	@Test
	public void randomCallMatchesTwoWaitingUsersAndTheyTalk() throws Exception {
		assertTrue(waitFor(() -> XmppConnector.getConnection().isAuthenticated(), 10000));
		// The game asks for a province in my profile; the 碰碰 tile of the main tabs' "设置" tab opens it.
		UserInfoPrefs.updateUserInfoField(app, "province", "广东");
		AppRun.openTile(5).findViewById(R.id.layout_random_call_main_game).performClick();
		ActivityController<?> game = open(RandomCallActivity.class);

		LoginEntity stranger = register();
		String uid = stranger.getUserInfoEntity().getUid();
		XMPPConnection conn = AppRun.xmppLogin(stranger);
		RandomCallUser user = new RandomCallUser();
		user.setUid(uid);
		user.setPhone(stranger.getUserInfoEntity().getPhone());
		user.setCity("广东");
		user.setSex("1");
		user.setSubject("聊聊天");
		assertTrue(RandomCallManager.registerUser(conn, uid, user.getPhone(), user));
		assertTrue(RandomCallManager.sendOnline(conn, uid, user.getPhone()));

		// I waited first, so my game calls the stranger.
		int before = ShadowMtcJNI.lastSessionId();
		assertTrue("matched and calling", waitFor(() -> ShadowMtcJNI.lastSessionId() != before, 5000));
		int sess = ShadowMtcJNI.lastSessionId();
		MtcString name = new MtcString();
		MtcString peerUri = new MtcString();
		Mtc.Mtc_SessGetPeerId(sess, name, peerUri);
		assertEquals(uid, Mtc.Mtc_UriGetUserPart(peerUri.getValue()));

		assertTrue(ShadowMtcJNI.peerAnswers(sess));
		assertTrue("talking", waitFor(() -> game.get().findViewById(R.id.text_call_voice_timerText) != null
				&& game.get().findViewById(R.id.text_call_voice_timerText).isShown(), 3000));
		conn.disconnect();
	}

	/** Saving the subject while not registered for random calls is refused; the reply's collector leaves the connection. */
	@Test
	public void refusedSubjectUpdateLeavesNoCollector() throws Exception {
		assertTrue(waitFor(() -> XmppConnector.getConnection().isAuthenticated(), 10000));
		Field field = Connection.class.getDeclaredField("collectors");
		field.setAccessible(true);
		Collection<?> collectors = (Collection<?>) field.get(XmppConnector.getConnection());
		int before = collectors.size();
		AppRun.launch(new Intent(app, RanCallSettingActivity.class)).findViewById(R.id.top_btn_left).performClick();
		assertEquals(RandomCallActivity.class.getName(), AppRun.nextStarted(3000).getComponent().getClassName());
		assertEquals(before, collectors.size());
	}

	// ---- helpers ----

	/** Registers a new user on the stub server the way RegisterUserActivity does. */
	private LoginEntity register() throws Exception {
		String phone = String.format("1390055%04d", nextPhone++);
		return AppRun.register(phone, "abc123", "u" + phone);
	}

	/** A second user, made my friend (the friend asks over XMPP by hand, I accept in the app). */
	private LoginEntity friend() throws Exception {
		LoginEntity peer = register();
		AppRun.askFriendship(peer, me, "{}");
		AppRun.acceptFriend(peer);
		return peer;
	}

	/**
	 * Opens the call records' top-right menu, picks the item, ticks the friends in the selector
	 * (after checking that OK with none ticked is refused) and confirms; returns the call screen.
	 */
	private ActivityController<?> startMultiPartyCall(int menuItem, int memberCount, Class<? extends Activity> screen,
			LoginEntity... friends) throws Exception {
		ActivityGroup tabs = (ActivityGroup) AppRun.launch(new Intent(app, TabsActivity.class));
		// Robolectric's activity keeps its own focused view: Android has focused the first tab, which
		// TabsActivity.hideKeyboard reads on a tab change.
		TabHost tabHost = (TabHost) tabs.findViewById(R.id.tabhost);
		View firstTab = tabHost.getTabWidget().getChildTabViewAt(0);
		firstTab.requestFocus();
		shadowOf(tabs).setCurrentFocus(firstTab);
		tabHost.setCurrentTabByTag("callRecord");
		Activity records = tabs.getLocalActivityManager().getCurrentActivity();
		assertTrue(records instanceof CallRecordsActivity);
		records.findViewById(R.id.top_btn_right).performClick();
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		ListView items = (ListView) menu.getContentView().findViewById(R.id.lst_menu);
		shadowOf(items).performItemClick(menuItem);
		Intent intent = AppRun.nextStarted(3000);
		assertEquals(CallMoreSelectorActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(memberCount, intent.getIntExtra("member_count", -1));
		Activity selector = AppRun.launch(intent);

		selector.findViewById(R.id.btnDefine).performClick();
		assertEquals(app.getString(R.string.please_select_friend), ShadowToast.getTextOfLatestToast());
		tick((ListView) selector.findViewById(R.id.lst_friends), friends);
		selector.findViewById(R.id.btnDefine).performClick();
		confirmTrafficDialog();
		return open(screen);
	}

	private static int titles(Activity selector) {
		ListView list = (ListView) selector.findViewById(R.id.lst_friends);
		int titles = 0;
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (!(item instanceof UserInfoTable) || ((UserInfoTable) item).isTitle()) {
				titles++;
			}
		}
		return titles;
	}

	/** Ticks these users in a selector's friend list. */
	private static void tick(ListView list, LoginEntity... users) {
		for (LoginEntity user : users) {
			String uid = user.getUserInfoEntity().getUid();
			int position = -1;
			for (int i = 0; i < list.getCount() && position < 0; i++) {
				Object item = list.getItemAtPosition(i);
				if (item instanceof UserInfoTable && !((UserInfoTable) item).isTitle() && uid.equals(((UserInfoTable) item).getUid())) {
					position = i;
				}
			}
			assertTrue("listed: " + uid, position >= 0);
			shadowOf(list).performItemClick(position);
		}
	}

	/** The sessions placed to these users, in order; waits for them. */
	private static int[] sessionsTo(LoginEntity... users) throws Exception {
		int[] sessions = new int[users.length];
		assertTrue(waitFor(() -> {
			for (int i = 0; i < users.length; i++) {
				sessions[i] = -1;
				for (int sess = 1; sess <= ShadowMtcJNI.lastSessionId(); sess++) {
					MtcString name = new MtcString();
					MtcString uri = new MtcString();
					if (Mtc.Mtc_SessGetPeerId(sess, name, uri) == 0
							&& users[i].getUserInfoEntity().getUid().equals(Mtc.Mtc_UriGetUserPart(uri.getValue()))) {
						sessions[i] = sess;
					}
				}
				if (sessions[i] < 0) {
					return false;
				}
			}
			return true;
		}, 5000));
		return sessions;
	}

	/** The call screen the app started, created and shown. */
	private static ActivityController<?> open(Class<? extends Activity> cls) throws Exception {
		Intent started = AppRun.nextStarted(3000);
		assertNotNull(started);
		assertEquals(cls.getName(), started.getComponent().getClassName());
		ActivityController<?> controller = Robolectric.buildActivity(cls, started).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The screen closes as Android closes it once it finished. */
	private static void close(ActivityController<?> controller) throws Exception {
		waitFor(() -> controller.get().isFinishing(), 15000);
		controller.pause().stop().destroy();
	}

	/** As AppRun.waitFor, letting the app's clock run too (delayed posts: finishing, timers). */
	private static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
		return AppRun.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.call();
		}, millis);
	}

	private static int missedCount() throws Exception {
		TabCountTable count = DbHelper.getInstance().getUserDb().findById(TabCountTable.class, Integer.valueOf(6));
		return count == null ? 0 : count.getCount();
	}

	/** On mobile data the app asks before calling: answer OK. */
	private static void confirmTrafficDialog() throws Exception {
		waitFor(() -> true, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The voice-call row the chat screen with this user shows. */
	private ChatMsgTable callInChat(LoginEntity user) throws Exception {
		// Registering the friends on this device cleared the contact cache; the main tabs load it on start.
		ContactSimpleCache.load(app);
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", user.getUserInfoEntity().getUid()));
		ListView list = (ListView) chat.findViewById(R.id.lst_msgs);
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof ChatMsgTable && "audiocall".equals(((ChatMsgTable) item).getMsgType())) {
				return (ChatMsgTable) item;
			}
		}
		throw new AssertionError("no call in the chat with " + user.getUserInfoEntity().getUid());
	}

	private List<CallRecordEntity> records() throws Exception {
		return DbHelper.getInstance().getUserDb().findAll(com.lidroid.xutils.db.sqlite.Selector.from(CallRecordEntity.class).orderBy("time", true));
	}

	/**
	 * The call module keeps its state in static fields, which outlive one test's application in
	 * this JVM: set them back as a new process has them, and init the module as the application does.
	 */
	private void freshProcess() throws Exception {
		set(LoginHelper.class, "instance", null);
		set(LoginHelper.class, "cliOpened", false);
		LoginHelper.hungUp = false;
		set(CallStateHolder.class, "state", 0);
		((Collection<?>) get(CallStateHolder.class, "listeners")).clear();
		set(CallStateHolder.class, "reloginDelay", 0L);
		set(CallStateHolder.class, "reloginReceiver", null);
		set(CallManager.class, "inCalling", false);
		set(CallManager.class, "pendingCall", false);
		set(CallManager.class, "pendingFlag", false);
		set(CallManager.class, "callId", -1);
		CallManager.setCallCallback(null);
		CallManager.setRandomCallback(null);
		LoginHelper.getInstance(app).init();
	}

	private static void set(Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	private static Object get(Class<?> cls, String name) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}
}
