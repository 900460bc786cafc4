/*
 * Drives the settings and profile screens of a registered, logged-in user through Robolectric
 * against the stub server. Each test registers its own phone number through loggedIn, launches
 * screens with AppRun, clicks their views and then checks the result in three places: the screen,
 * the stored preferences (UserInfoPrefs, SettingPrefs) and, where it matters, a fresh login on the
 * server. Server answers arrive asynchronously, so results shown by dialogs, toasts or view tags
 * are polled with AppRun.waitFor under a timeout. Checks made by the screen itself, such as
 * empty-field toasts, are asserted right after the click, with no wait.
 */
package com.fenmenix.mycall;

import static com.fenmenix.mycall.AppRun.confirm;
import static com.fenmenix.mycall.AppRun.dialogText;
import static com.fenmenix.mycall.AppRun.login;
import static com.fenmenix.mycall.AppRun.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.app.SettingPrefs;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.UpdatePhoneActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.app.module.theme.ThemeManager;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.app.activity.settings.EditPwdActivityNew;
import com.fenmenix.mycall.app.activity.settings.EditUserDetailActivity;
import com.fenmenix.mycall.app.activity.settings.SettingActivity;
import com.fenmenix.mycall.app.activity.settings.SettingDetailActivity;
import com.fenmenix.mycall.app.activity.settings.UserinfoActivity;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings and profile jobs (L1-L6) through the app's own screens against the stub server, for a
 * registered and logged-in user. Phones 1392000xxxx.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set in setUp from AppRun.server(). The same server is read for SMS codes in changeBoundPhone
	 * and given a new version in feedbackHelpAndUpdateCheck.
	 */
	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = AppRun.server();
		app = RuntimeEnvironment.getApplication();
	}

	/** L1: edit my nickname from the profile screen; empty and blank names are refused. */
	@Test
	public void editNickname() throws Exception {
		loggedIn("13920000001", "abc123");
		UserinfoActivity info = (UserinfoActivity) AppRun.launch(new Intent(app, UserinfoActivity.class));
		info.findViewById(R.id.activity_userinfo_nameLayout).performClick();
		Intent next = AppRun.nextStarted(1000);
		// The name row must start the edit screen with editType 0. The intent is checked before
		// the edit screen is launched from it.
		assertEquals(0, next.getIntExtra("editType", -1));
		EditUserDetailActivity edit = (EditUserDetailActivity) AppRun.launch(next);
		// Empty and whitespace-only names give two different toasts. Both are asserted at once, so
		// the refusal comes from the screen without waiting on the server.
		text(edit, R.id.activity_edituserdetail_nameEdit, "");
		edit.findViewById(R.id.top_right_txt).performClick();
		assertEquals(edit.getString(R.string.setting_mingzibunengweikong), ShadowToast.getTextOfLatestToast());
		text(edit, R.id.activity_edituserdetail_nameEdit, "   ");
		edit.findViewById(R.id.top_right_txt).performClick();
		assertEquals(edit.getString(R.string.setting_wuxiaodemingzi), ShadowToast.getTextOfLatestToast());

		// The name is padded on both sides, but both the local cache and a new login must show it
		// trimmed.
		text(edit, R.id.activity_edituserdetail_nameEdit, " 新名字 ");
		edit.findViewById(R.id.top_right_txt).performClick();
		// The success dialog appears only after the server answers, so it is polled for up to
		// 10000 ms.
		assertTrue(AppRun.waitFor(() -> edit.getString(R.string.setting_xiugaichenggong).equals(dialogText()), 10000));
		assertEquals("新名字", UserInfoPrefs.getUserInfo(app).getName());
		// A new login reads the name back from the server, which proves the change did not stay
		// only in the local cache.
		assertEquals("新名字", login("13920000001", "abc123").getUserInfoEntity().getName());
	}

	/** L2: the avatar-update visibility switch changes on the server's answer and is stored. */
	@Test
	public void avatarVisibilitySwitch() throws Exception {
		loggedIn("13920000002", "abc123");
		UserinfoActivity info = (UserinfoActivity) AppRun.launch(new Intent(app, UserinfoActivity.class));
		View sw = info.findViewById(R.id.activity_userinfo_updateHeadState);
		// The switch keeps its state as a tag string of "0" or "1". after is its flipped value:
		// "0" becomes "1", and anything else becomes "0".
		String before = (String) sw.getTag();
		String after = before.equals("0") ? "1" : "0";
		sw.performClick();
		// The tag changes only once the server's answer arrives, so it is polled rather than read
		// right after the click.
		assertTrue(AppRun.waitFor(() -> after.equals(sw.getTag()), 10000));
		assertEquals(after, UserInfoPrefs.getUserInfo(app).getIsShowHeadPicUpdate());
	}

	/** L3: change my password; the length rule and a wrong old password stop it. */
	@Test
	public void changePassword() throws Exception {
		loggedIn("13920000003", "abc123");
		EditPwdActivityNew pwd = (EditPwdActivityNew) AppRun.launch(new Intent(app, EditPwdActivityNew.class));
		// "abc1234567890" has 13 characters, one over the 12 allowed, so the old-password length
		// toast shows. The new-password check at 400 uses a 13-character value the same way.
		text(pwd, R.id.edt_old_password, "abc1234567890");
		pwd.findViewById(R.id.top_right_txt).performClick();
		assertEquals("原密码长度为6到12位", ShadowToast.getTextOfLatestToast());
		text(pwd, R.id.edt_old_password, "abc123");
		text(pwd, R.id.edt_new_password, "new1234567890");
		pwd.findViewById(R.id.top_right_txt).performClick();
		assertEquals("新密码长度为6到12位", ShadowToast.getTextOfLatestToast());

		// Both lengths are valid here, so the request reaches the server, and the wrong old
		// password comes back as a dialog, not a toast.
		text(pwd, R.id.edt_old_password, "abc999");
		text(pwd, R.id.edt_new_password, "new123");
		pwd.findViewById(R.id.top_right_txt).performClick();
		assertTrue(AppRun.waitFor(() -> "原密码错误".equals(dialogText()), 10000));

		// Only the old password is corrected; the new-password field still holds "new123" from the
		// step before.
		text(pwd, R.id.edt_old_password, "abc123");
		pwd.findViewById(R.id.top_right_txt).performClick();
		assertTrue(AppRun.waitFor(() -> pwd.getString(R.string.setting_xiugaichenggong).equals(dialogText()), 10000));
		// login returns null for refused credentials, so the old password must now fail and the
		// new one must work.
		assertNull(login("13920000003", "abc123"));
		assertNotNull(login("13920000003", "new123"));
	}

	/** L4: change the bound phone with my password and an SMS code sent to the new phone. */
	@Test
	public void changeBoundPhone() throws Exception {
		loggedIn("13920000004", "abc123");
		String newPhone = "13920000014";
		UpdatePhoneActivity up = (UpdatePhoneActivity) AppRun.launch(new Intent(app, UpdatePhoneActivity.class));
		text(up, R.id.edt_new_phone, newPhone);
		up.findViewById(R.id.btn_send_code).performClick();
		// The send-code click is confirmed through a dialog. Only then does the stub server record
		// a code for the new phone, and it is polled until it is there.
		confirm();
		assertTrue(AppRun.waitFor(() -> server.getSmsCode(newPhone) != null, 10000));
		text(up, R.id.edt_password, "abc123");
		// The code the server recorded for the new phone is typed in as if read from the SMS.
		text(up, R.id.edt_code, server.getSmsCode(newPhone));
		up.findViewById(R.id.top_right_txt).performClick();
		assertTrue(AppRun.waitFor(() -> up.getString(R.string.dialog_bind_success).equals(dialogText()), 10000));
		assertEquals(newPhone, UserInfoPrefs.getUserInfo(app).getPhone());
		assertNotNull(login(newPhone, "abc123"));
		// After the change, the old phone no longer logs in with the same password.
		assertNull(login("13920000004", "abc123"));
	}

	/** L5: notification (server and local) and privacy switches. */
	@Test
	public void notificationAndPrivacySwitches() throws Exception {
		LoginEntity me = loggedIn("13920000005", "abc123");
		String uid = me.getUserInfoEntity().getUid();
		// The type extra chooses the detail screen: 0 shows the notification views, 2 the privacy
		// views, 4 feedback and 5 the update check, as the views found on each confirm.
		SettingDetailActivity notify = (SettingDetailActivity) AppRun.launch(new Intent(app, SettingDetailActivity.class).putExtra("type", 0));
		View newMessage = notify.findViewById(R.id.activity_settingdetail_notify_newMessage);
		// newMessage is stored locally in SettingPrefs under the user's uid. It is checked right
		// after the click with no wait, unlike the server-backed notify switch below.
		String was = SettingPrefs.getValue(app, uid, "newMessage");
		newMessage.performClick();
		assertEquals(was.equals("1") ? "0" : "1", SettingPrefs.getValue(app, uid, "newMessage"));
		View notifySwitch = notify.findViewById(R.id.activity_settingdetail_notify_notify);
		String notifyAfter = "0".equals(notifySwitch.getTag()) ? "1" : "0";
		notifySwitch.performClick();
		assertTrue(AppRun.waitFor(() -> notifyAfter.equals(notifySwitch.getTag()), 10000));

		SettingDetailActivity privacy = (SettingDetailActivity) AppRun.launch(new Intent(app, SettingDetailActivity.class).putExtra("type", 2));
		View comment = privacy.findViewById(R.id.activity_settingdetail_privacy_comment);
		// Each privacy switch is flipped through the server and must then also match the copy in
		// UserInfoPrefs.
		String commentAfter = "0".equals(comment.getTag()) ? "1" : "0";
		comment.performClick();
		assertTrue(AppRun.waitFor(() -> commentAfter.equals(comment.getTag()), 10000));
		assertEquals(commentAfter, UserInfoPrefs.getUserInfo(app).getIsCloseComment());
		View showPhone = privacy.findViewById(R.id.activity_settingdetail_privacy_showphone);
		String showAfter = "0".equals(showPhone.getTag()) ? "1" : "0";
		showPhone.performClick();
		assertTrue(AppRun.waitFor(() -> showAfter.equals(showPhone.getTag()), 10000));
		assertEquals(showAfter, UserInfoPrefs.getUserInfo(app).getIsShowPhone());
	}

	/** L5: a privacy switch the server refuses (this session was ended by a login elsewhere) stays as it was. */
	@Test
	public void refusedPrivacySwitchStays() throws Exception {
		loggedIn("13920000009", "abc123");
		SettingDetailActivity privacy = (SettingDetailActivity) AppRun.launch(new Intent(app, SettingDetailActivity.class).putExtra("type", 2));
		View showPhone = privacy.findViewById(R.id.activity_settingdetail_privacy_showphone);
		// The tag and the cached value are taken before the second login. Per this test's
		// description, that login ends the app's session, so the server refuses the switch.
		Object was = showPhone.getTag();
		String cached = UserInfoPrefs.getUserInfo(app).getIsShowPhone();
		assertNotNull(login("13920000009", "abc123"));
		showPhone.performClick();
		String ok = privacy.getString(R.string.setting_xiugaichenggong), failed = privacy.getString(R.string.setting_xiugaishibai);
		// The wait accepts either result dialog, so a wrong success fails on the next assertion
		// instead of timing out.
		assertTrue(AppRun.waitFor(() -> ok.equals(dialogText()) || failed.equals(dialogText()), 10000));
		assertEquals(failed, dialogText());
		// After a refusal, neither the switch's tag nor the cached preference may change.
		assertEquals(was, showPhone.getTag());
		assertEquals(cached, UserInfoPrefs.getUserInfo(app).getIsShowPhone());
	}

	/** L6: send feedback (empty is refused), open help, and check for updates by hand: none, then a published one. */
	@Test
	public void feedbackHelpAndUpdateCheck() throws Exception {
		loggedIn("13920000006", "abc123");
		SettingDetailActivity feedback = (SettingDetailActivity) AppRun.launch(new Intent(app, SettingDetailActivity.class).putExtra("type", 4));
		TextView submit = (TextView) feedback.findViewById(R.id.top_right_txt);
		// Submitting with no text is refused at once with a toast.
		submit.performClick();
		assertEquals(feedback.getString(R.string.setting_qingshurunindeyijianfankui), ShadowToast.getTextOfLatestToast());
		text(feedback, R.id.activity_edituserdetail_feedbackEdit, "很好用");
		submit.performClick();
		assertTrue(AppRun.waitFor(() -> feedback.getString(R.string.setting_ganxienindebaoguiyijian).equals(ShadowToast.getTextOfLatestToast()), 10000));
		// A successful submit shows the thanks toast and also finishes the screen.
		assertTrue(feedback.isFinishing());

		SettingActivity settings = (SettingActivity) AppRun.launch(new Intent(app, SettingActivity.class));
		settings.findViewById(R.id.activity_setting_help_layout).performClick();
		Intent help = AppRun.nextStarted(1000);
		// Only the end of the help URL is checked, so the assertion does not depend on the
		// server's address.
		assertTrue(help.getStringExtra("urldata").endsWith("/static/help"));

		SettingDetailActivity about = (SettingDetailActivity) AppRun.launch(new Intent(app, SettingDetailActivity.class).putExtra("type", 5));
		about.findViewById(R.id.activity_setting_update).performClick();
		// Before any version is published, the manual check reports that the app is already
		// current.
		assertTrue(AppRun.waitFor(() -> about.getString(R.string.setting_dangqianshizuixinbanben).equals(ShadowToast.getTextOfLatestToast()), 10000));

		// A newer version is published: the check offers it, and "update" downloads its package to
		// the storage card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Arbitrary bytes stand as the package. At 513 they are compared byte for byte with the
		// file the install intent points to.
		byte[] apk = "PK new package".getBytes();
		server.publishVersion("2.0", 2, "1", apk);
		about.findViewById(R.id.activity_setting_update).performClick();
		// The offer dialog comes after the server answers, so the test waits until an alert dialog
		// exists before reading its message.
		assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
		assertEquals(about.getString(R.string.setting_qinmaikeyouqinbanben), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		confirm();
		// The install intent starts only once the download has finished, hence the 10000 ms limit.
		Intent install = AppRun.nextStarted(10000);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	/**
	 * L7: the plus tab's grid opens the social circle; in edit mode a tap hides it through the
	 * server, and the 碰碰 and 麦视 tiles locally.
	 */
	@Test
	public void plusGridHidesSocialCircle() throws Exception {
		loggedIn("13920000007", "abc123");
		GridView grid = AppRun.plusGrid();
		// tapTile returns the grid's item model. Outside edit mode, tile 3 starts the social
		// circle.
		final MycallPlusItemTable6 item = AppRun.tapTile(grid, 3);
		assertEquals(SocialCircleActivity.class.getName(), AppRun.nextStarted(3000).getComponent().getClassName());

		((Activity) grid.getContext()).findViewById(R.id.top_right_txt).performClick();
		// The top-right button has switched the grid to edit mode. Now tapping tile 3 hides its
		// item, and isShow turns false only after the server answers.
		AppRun.tapTile(grid, 3);
		assertTrue(AppRun.waitFor(() -> !item.isShow(), 10000));
		// Tiles 5 and 6 are hidden locally, so isShow is checked right after each tap, with no
		// wait.
		assertFalse(AppRun.tapTile(grid, 5).isShow() || AppRun.tapTile(grid, 6).isShow());
		// In edit mode no tap starts a screen: nextStarted finds nothing within 500 ms and returns
		// null.
		assertTrue(AppRun.nextStarted(500) == null);
	}

	/** M2: the settings screen's row opens the themes; the one picked is applied to the title bar and saved. */
	@Test
	public void pickTheme() throws Exception {
		loggedIn("13920000008", "abc123");
		// openTile(2) opens the settings screen, whose theme row starts the theme list.
		AppRun.openTile(2).findViewById(R.id.activity_setting_theme_layout).performClick();
		Activity themes = AppRun.open(AppRun.nextStarted(1000));
		((ListView) themes.findViewById(R.id.theme_listview)).performItemClick(null, 1, 1);
		// Picking list position 1 must replace the title bar background with the theme A drawable,
		// checked by the resource it was created from.
		assertEquals(R.drawable.theme_a_bg_top_bar, shadowOf(themes.findViewById(R.id.topbar).getBackground()).getCreatedFromResId());
		AppRun.closeScreens();
		// After the screens are closed, ThemeManager must still load the picked theme by name.
		assertEquals("内置皮肤A", ThemeManager.loadTheme(app).name);
	}

	/* ---------------------------------------------------------------- helpers */

	/** Registers a user the way the app does and stores the login. */
	private static LoginEntity loggedIn(String phone, String pwd) throws Exception {
		// The nickname is "用户" plus the phone from index 7 on, for example "13920000001" gives
		// "用户0001".
		return AppRun.loggedIn(phone, pwd, "用户" + phone.substring(7));
	}
}
