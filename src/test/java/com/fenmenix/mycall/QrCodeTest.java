/*
 * Drives the QR card round trip with native graphics, so the card's bitmap holds real pixels that
 * can be encoded and decoded. The first test logs in as A and saves A's card from
 * MineZxingActivity. It reads the file path out of the save toast and checks that the same path
 * reached the media store's rows. It then switches the stored login to B, hands the file to
 * CaptureActivity through pickPictures, and expects ContactInfoActivity to open with A's uid; a
 * blank PNG must give the error toast instead. The second test feeds a card text straight to the
 * scan handler while no network is active.
 */
package com.fenmenix.mycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fenmenix.mycall.app.activity.ContactInfoActivity;
import com.fenmenix.mycall.app.activity.qrcode.CaptureActivity;
import com.fenmenix.mycall.app.activity.qrcode.MineZxingActivity;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.LoginEntity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * QR cards: MineZxingActivity encodes the user's card and saves it as a picture;
 * CaptureActivity's gallery path decodes that picture and opens the card's owner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

	/**
	 * The phone's media store as an app of this one's target SDK (22) sees it: it takes the file
	 * path (_data) of a saved picture. Robolectric's own media provider refuses that column.
	 */
	public static class MediaStoreStandIn extends android.content.ContentProvider {
		/**
		 * Static so the test can read what the app inserted through the provider. The list
		 * outlives a single test in the same JVM, which is why the test clears it right after
		 * registering the provider.
		 */
		static final java.util.List<android.content.ContentValues> rows = new java.util.ArrayList<android.content.ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			rows.add(values);
			// The new row's id is the list size after the add, so the first insert answers the
			// given uri with /1 appended.
			return android.content.ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
			// Only insert keeps anything; query and getType answer null, and delete and update
			// report 0 rows.
			return null;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Hands the picked pictures to the activity the way the photo picker answers. */
	static void pickPictures(Activity capture, String... paths) throws Exception {
		// The gallery button starts the picker for a result; its intent is kept so the answer can
		// be delivered against that same request.
		capture.findViewById(R.id.zxing_pic).performClick();
		Intent picker = shadowOf(capture).getNextStartedActivityForResult().intent;
		// Cleared so that a later getNextStartedActivity on the application sees only what the
		// capture screen starts after the pick, not the picker itself.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		ArrayList<String> list = new ArrayList<String>();
		for (String p : paths) {
			list.add(p);
		}
		// The picked paths travel as a string ArrayList under "PATH", one entry per picture.
		shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PATH", list));
	}

	/** A saves the QR card; B, on the same phone, scans the saved picture and gets A's card. */
	@Test
	public void saveMyCardThenScanItFromGallery() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LoginEntity a = ContactsTest.register("13930000001", "甲");
		LoginEntity b = ContactsTest.register("13930000002", "乙");
		LoginUtil.saveLoginInfo(app, a);
		// Registered under the "media" authority, which is the media store's own, so the app's
		// gallery insert lands in MediaStoreStandIn.rows.
		org.robolectric.Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		MediaStoreStandIn.rows.clear();

		// The card's link would hold the stub's port, new each run, and ZXing's finder misses about
		// one code in sixty (a data pattern passes for a finder pattern); the compiled-in base keeps
		// the card the same from run to run. The scanner reads only the link's uid.
		com.fenmenix.mycall.net.ServerUrlConfig.qrBaseUrl = "http://file1.chatservice.example/fs/pic/";
		// Launched only after qrBaseUrl is set, so the card it draws encodes the fixed base.
		Activity mine = AppRun.launch(new Intent(app, MineZxingActivity.class));
		// The top-right button opens a dialog of choices, and item 0 is taken as the save action.
		mine.findViewById(R.id.top_btn_right).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		String prefix = mine.getString(R.string.photobrowse_tips_imagesave);
		// The save runs off the main thread, so the toast is polled for up to 10 s; its text is
		// the save prefix followed by the file's path.
		assertTrue("saved", AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix), 10000));
		// Cutting the prefix off the toast leaves the saved file's path.
		File saved = new File(ShadowToast.getTextOfLatestToast().substring(prefix.length()));
		assertTrue(saved.length() > 0);
		assertTrue("given to the gallery", AppRun.waitFor(() -> MediaStoreStandIn.rows.size() == 1, 5000));
		// The gallery row must name the file by its absolute path in _data.
		assertEquals(saved.getAbsolutePath(), MediaStoreStandIn.rows.get(0).getAsString("_data"));

		// B is now the logged-in user, so the card that opens must be A's card found from the
		// scanned uid, not B's own profile.
		LoginUtil.saveLoginInfo(app, b);
		Activity capture = AppRun.launch(new Intent(app, CaptureActivity.class));
		pickPictures(capture, saved.getAbsolutePath());
		// A one-element array lets the polling lambda hand back the intent, since a lambda can
		// only capture effectively final locals.
		final Intent[] started = new Intent[1];
		assertTrue("card opened", ContactsTest.waitAndTick(
				() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
		assertEquals(ContactInfoActivity.class.getName(), started[0].getComponent().getClassName());
		// The opened card carries its owner as a serializable UserInfoTable under "data".
		UserInfoTable owner = (UserInfoTable) started[0].getSerializableExtra("data");
		assertNotNull(owner);
		assertEquals(a.getUserInfoEntity().getUid(), owner.getUid());

		// a picture with no code in it: the error toast, no card
		File blank = new File(saved.getParentFile(), "blank.png");
		// A plain white 240x240 image has no finder patterns, so decoding must fail.
		android.graphics.Bitmap white = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888);
		white.eraseColor(0xffffffff);
		java.io.FileOutputStream out = new java.io.FileOutputStream(blank);
		white.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		pickPictures(capture, blank.getAbsolutePath());
		String error = capture.getString(R.string.contact_qr_error);
		assertTrue(ContactsTest.waitAndTick(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000));
		// After the error toast, nothing else may have been started.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	/** Offline: a scanned card whose owner must be asked of the server says the scan failed. */
	@Test
	public void cardScannedOfflineSaysSo() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LoginEntity a = ContactsTest.register("13930000011", "甲");
		LoginUtil.saveLoginInfo(app, ContactsTest.register("13930000012", "乙"));
		Activity capture = AppRun.launch(new Intent(app, CaptureActivity.class));
		// With a null active network, ConnectivityManager reports no connection, so the owner
		// lookup cannot reach the server.
		shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The card text is built in the same form the scanner reads: qrBaseUrl, then "u/", then
		// the owner's uid through CipherHelper.encrypt.
		String card = com.fenmenix.mycall.net.ServerUrlConfig.qrBaseUrl + "u/" + com.fenmenix.mycall.common.tools.CipherHelper.encrypt(a.getUserInfoEntity().getUid());
		// The decoded text goes straight to handleScanContent through reflection, skipping camera
		// and picture decoding.
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(capture, "handleScanContent",
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, card));
		String error = capture.getString(R.string.contact_qr_error);
		// The same error toast as for an unreadable picture must appear within 5 s.
		assertTrue(ContactsTest.waitAndTick(() -> error.equals(ShadowToast.getTextOfLatestToast()), 5000));
	}
}
