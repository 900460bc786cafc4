/*
 * Drives registration, quick registration, password login, password reset and logout through the
 * app's activities under Robolectric, with a StubServer behind them that records sent SMS codes
 * and can expire sessions. After each flow the tests check the screen started next, the stored
 * login state and, through AppRun.login, which passwords the server accepts. Two tests call
 * LoginUtil.updatePassword directly to reach the session renewal and forced logout paths. One test
 * only parses a login answer with LoginParser.
 */
package com.fenmenix.mycall;

import static com.fenmenix.mycall.AppRun.confirm;
import static com.fenmenix.mycall.AppRun.dialogText;
import static com.fenmenix.mycall.AppRun.login;
import static com.fenmenix.mycall.AppRun.requestCode;
import static com.fenmenix.mycall.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.ForgetPasswordActivityNew;
import com.fenmenix.mycall.app.activity.LoginMainActivity;
import com.fenmenix.mycall.app.activity.LoginVerifyPhoneNumActivity;
import com.fenmenix.mycall.app.activity.RegisterComplateUserInfoActivity;
import com.fenmenix.mycall.app.activity.RegisterUserActivity;
import com.fenmenix.mycall.app.activity.TabsActivity;
import com.fenmenix.mycall.app.activity.settings.SettingActivity;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.parser.LoginParser;
import com.fenmenix.mycall.stubserver.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start and account jobs through the app's own screens against the stub server, and the
 * session paths they rest on (453 renewal, 454 forced logout). Phones 1391000xxxx.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = AppRun.server();
		app = RuntimeEnvironment.getApplication();
	}

	/** Register with SMS code and password, then complete the profile; ends on the main tabs. */
	@Test
	public void registerWithCodeAndPassword() throws Exception {
		String phone = "13910000001";
		RegisterUserActivity reg = (RegisterUserActivity) AppRun.launch(new Intent(app, RegisterUserActivity.class));
		text(reg, R.id.edt_phone, phone);
		Button send = (Button) reg.findViewById(R.id.btn_send_code);
		send.performClick();
		confirm();
		// waitFor polls for up to 10 s and needs both a code recorded on the server and a disabled
		// send button before the countdown is read.
		assertTrue(AppRun.waitFor(() -> server.getSmsCode(phone) != null && !send.isEnabled(), 10000));
		// The resend countdown runs (message 101) and keeps the button off. Other runs' threads may
		// move the shared clock too, so only the direction of the count is checked.
		int left = secondsLeft(reg, send);
		idle(1000);
		assertTrue(secondsLeft(reg, send) < left);

		text(reg, R.id.edt_code, server.getSmsCode(phone));
		// Only letters and digits go into the password, the characters login accepts.
		((EditText) reg.findViewById(R.id.edt_password)).getText().append("abc#123"); // typed
		assertEquals("abc123", ((EditText) reg.findViewById(R.id.edt_password)).getText().toString());
		reg.findViewById(R.id.btn_submit).performClick();
		// The first submit is made with the clause box unchecked, so only the agree_clause toast
		// is expected.
		assertEquals(reg.getString(R.string.agree_clause), ShadowToast.getTextOfLatestToast());
		((CheckBox) reg.findViewById(R.id.cb_clause)).setChecked(true);
		reg.findViewById(R.id.btn_submit).performClick();
		// nextStarted waits up to 10 s for the next started intent, and the profile screen is then
		// launched from that intent.
		Intent next = AppRun.nextStarted(10000);
		assertEquals(RegisterComplateUserInfoActivity.class.getName(), next.getComponent().getClassName());

		RegisterComplateUserInfoActivity info = (RegisterComplateUserInfoActivity) AppRun.launch(next);
		text(info, R.id.edt_nick, "注册者");
		info.findViewById(R.id.top_right_txt).performClick();
		// Saving the profile without an avatar is refused with the set_icon toast; pickAvatar then
		// supplies one.
		assertEquals(info.getString(R.string.set_icon), ShadowToast.getTextOfLatestToast());
		pickAvatar(info);
		info.findViewById(R.id.top_right_txt).performClick();
		next = AppRun.nextStarted(10000);
		assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(UserInfoPrefs.isLogin(app));
		assertEquals("注册者", UserInfoPrefs.getUserInfo(app).getName());
		// A server login with the chosen password shows the account was created with it.
		assertNotNull(login(phone, "abc123"));
	}

	private static int secondsLeft(RegisterUserActivity reg, Button send) {
		String text = send.getText().toString();
		// The text must start with reget_verify_code and "("; the number between the first "(" and
		// ")" is returned, so "(58)" yields 58.
		assertTrue(text, text.startsWith(reg.getString(R.string.reget_verify_code) + "("));
		return Integer.parseInt(text.substring(text.indexOf('(') + 1, text.indexOf(')')));
	}

	/** Error path: a wrong SMS code stops registration with the server's message. */
	@Test
	public void registerWithWrongCodeFails() throws Exception {
		String phone = "13910000002";
		// The code is requested outside the screen, so wrong() has the server's code to differ
		// from.
		requestCode(phone);
		RegisterUserActivity reg = (RegisterUserActivity) AppRun.launch(new Intent(app, RegisterUserActivity.class));
		text(reg, R.id.edt_phone, phone);
		text(reg, R.id.edt_code, wrong(server.getSmsCode(phone)));
		text(reg, R.id.edt_password, "abc123");
		((CheckBox) reg.findViewById(R.id.cb_clause)).setChecked(true);
		reg.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppRun.waitFor(() -> "验证码错误".equals(dialogText()), 10000));
		// No screen starts and no account exists, so login with the password returns null.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(login(phone, "abc123"));
	}

	/** Quick registration with an SMS message password goes straight to the main tabs. */
	@Test
	public void quickRegister() throws Exception {
		String phone = "13910000003";
		RegisterUserActivity reg = (RegisterUserActivity) AppRun.launch(new Intent(app, RegisterUserActivity.class));
		// Quick registration sends no password; the code, the clause box and top_right_txt
		// complete it.
		reg.findViewById(R.id.btn_quick_register).performClick();
		text(reg, R.id.edt_phone, phone);
		reg.findViewById(R.id.btn_send_code).performClick();
		confirm();
		assertTrue(AppRun.waitFor(() -> server.getSmsCode(phone) != null, 10000));
		text(reg, R.id.edt_code, server.getSmsCode(phone));
		((CheckBox) reg.findViewById(R.id.cb_clause)).setChecked(true);
		reg.findViewById(R.id.top_right_txt).performClick();
		Intent next = AppRun.nextStarted(10000);
		assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(UserInfoPrefs.isLogin(app));
		assertEquals(phone, UserInfoPrefs.getUserInfo(app).getPhone());
	}

	/** Log in with phone and password; wrong password, bad characters and length are refused. */
	@Test
	public void loginWithPassword() throws Exception {
		String phone = "13910000004";
		register(phone);
		LoginVerifyPhoneNumActivity login = (LoginVerifyPhoneNumActivity) AppRun.launch(new Intent(app, LoginVerifyPhoneNumActivity.class));
		text(login, R.id.loginpage_phone, phone);
		// "abc#12" has 6 characters, so only the character rule can refuse it.
		text(login, R.id.loginpage_password, "abc#12");
		login.findViewById(R.id.top_right_txt).performClick();
		assertEquals(login.getString(R.string.password_char_error_message), ShadowToast.getTextOfLatestToast());
		// "abc1234567890" uses allowed characters but has 13 of them and is refused for its
		// length.
		text(login, R.id.loginpage_password, "abc1234567890");
		login.findViewById(R.id.top_right_txt).performClick();
		assertEquals("密码长度为6到12位", ShadowToast.getTextOfLatestToast());

		// "abc124" passes both local checks, so it reaches the server and comes back with the
		// wrong-password dialog.
		text(login, R.id.loginpage_password, "abc124");
		login.findViewById(R.id.top_right_txt).performClick();
		assertTrue(AppRun.waitFor(() -> "手机号或密码错误".equals(dialogText()), 10000));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(UserInfoPrefs.isLogin(app));

		text(login, R.id.loginpage_password, "abc123");
		login.findViewById(R.id.top_right_txt).performClick();
		Intent next = AppRun.nextStarted(10000);
		assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(UserInfoPrefs.isLogin(app));
		assertEquals(phone, UserInfoPrefs.getUserInfo(app).getPhone());
	}

	/** A login answer whose user has no groups (userGroup null) still logs in. */
	@Test
	public void loginAnswerWithoutGroupsIsRead() throws Exception {
		// Parsed without the server: a null userGroup in extend must not stop the code and session
		// id from being read.
		LoginEntity e = (LoginEntity) new LoginParser().parse("{\"header\":{\"code\":\"200\",\"message\":\"\"},"
				+ "\"data\":{\"uid\":\"u1\",\"phone\":\"13910000009\"},\"extend\":{\"sessionid\":\"s1\",\"userGroup\":null}}");
		assertEquals("200", e.getCode());
		assertEquals("s1", e.getSessionid());
	}

	/** Reset a forgotten password by SMS; the old password stops working, the new one logs in. */
	@Test
	public void resetForgottenPassword() throws Exception {
		String phone = "13910000005";
		register(phone);
		ForgetPasswordActivityNew forget = (ForgetPasswordActivityNew) AppRun.launch(new Intent(app, ForgetPasswordActivityNew.class));
		text(forget, R.id.edt_phone, phone);
		Button send = (Button) forget.findViewById(R.id.btn_send_code);
		send.performClick();
		confirm();
		assertTrue(AppRun.waitFor(() -> server.getSmsCode(phone) != null && !send.isEnabled(), 10000));
		text(forget, R.id.edt_password, "new456");
		// A wrong code is submitted first; after its error dialog the right code is entered in the
		// same form.
		text(forget, R.id.edt_code, wrong(server.getSmsCode(phone)));
		forget.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppRun.waitFor(() -> "验证码错误".equals(dialogText()), 10000));

		text(forget, R.id.edt_code, server.getSmsCode(phone));
		forget.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppRun.waitFor(() -> forget.getString(R.string.password_resetting_success).equals(dialogText()), 10000));
		// Moves the main looper 1.1 s past the success dialog; the login screen must have started
		// by then.
		idle(1100);
		Intent next = AppRun.nextStarted(1000);
		assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
		// The server refuses the old password and accepts the new one.
		assertNull(login(phone, "abc123"));
		assertNotNull(login(phone, "new456"));
	}

	/** Log out from Settings after confirming; the login screen opens and the login is cleared. */
	@Test
	public void logOut() throws Exception {
		loggedIn("13910000006");
		SettingActivity settings = (SettingActivity) AppRun.launch(new Intent(app, SettingActivity.class));
		settings.findViewById(R.id.loginout_btn).performClick();
		confirm();
		Intent next = AppRun.nextStarted(5000);
		assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(UserInfoPrefs.isLogin(app));
		// The stored session id is emptied as well as the login flag.
		assertEquals("", UserInfoPrefs.getSessionId(app));
	}

	/** 453: an expired session is renewed with the token (autoLogon) and the request goes through. */
	@Test
	public void expiredSessionIsRenewed() throws Exception {
		LoginEntity me = loggedIn("13910000007");
		String oldSession = UserInfoPrefs.getSessionId(app);
		// The server now treats this user's session as expired, so the next request is answered
		// with 453.
		server.expireSession(me.getUserInfoEntity().getUid());
		// A one-element array lets the callback lambda hand its ok flag back to the test thread.
		final Object[] result = new Object[1];
		LoginUtil.updatePassword(app, "abc123", "abc456", (ok, o) -> result[0] = ok);
		assertTrue(AppRun.waitFor(() -> result[0] != null, 10000));
		assertEquals(Boolean.TRUE, result[0]);
		// A new session id shows the renewal ran, and the later login with abc456 shows the change
		// reached the server.
		assertNotEquals(oldSession, UserInfoPrefs.getSessionId(app));
		assertTrue(UserInfoPrefs.isLogin(app));
		assertNotNull(login("13910000007", "abc456"));
	}

	/** 454: a login elsewhere ends this session; the next request logs the user out to the login screen. */
	@Test
	public void loginElsewhereForcesLogout() throws Exception {
		loggedIn("13910000008");
		// A second login through AppRun opens a session elsewhere, so this app's next request
		// meets 454.
		assertNotNull(login("13910000008", "abc123"));
		LoginUtil.updatePassword(app, "abc123", "abc456", (ok, o) -> { });
		Intent next = AppRun.nextStarted(10000);
		assertNotNull(next);
		assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(UserInfoPrefs.isLogin(app));
		// The old password still works, so the password change was never applied.
		assertNotNull(login("13910000008", "abc123"));
	}

	/* ---------------------------------------------------------------- helpers */

	/** Registers a user the way the app does. */
	private static LoginEntity register(String phone) throws Exception {
		// The nickname is a fixed prefix plus the phone from index 7, the last four digits of an
		// 11-digit number.
		return AppRun.register(phone, "abc123", "用户" + phone.substring(7));
	}

	/** Registers a user and stores the login. */
	private static LoginEntity loggedIn(String phone) throws Exception {
		return AppRun.loggedIn(phone, "abc123", "用户" + phone.substring(7));
	}

	private static String wrong(String code) {
		// Always returns a six-digit code different from the one given.
		return code.equals("000000") ? "111111" : "000000";
	}

	private static void idle(long millis) {
		// Moves the paused main looper's clock forward, running the tasks that fall due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Picks a photo from the gallery and answers the crop with a 300x300 bitmap. */
	private static void pickAvatar(Activity a) throws Exception {
		a.findViewById(R.id.img_photo).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the photo dialog leads to a gallery pick, answered with a content URI, after
		// which a crop request must follow.
		shadowOf(d).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// The crop result carries the bitmap in the "data" extra.
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		shadowOf(Looper.getMainLooper()).idle();
		// Clears the gallery and crop intents, so later checks of started activities see only what
		// follows.
		shadowOf(a).clearNextStartedActivities();
	}
}
