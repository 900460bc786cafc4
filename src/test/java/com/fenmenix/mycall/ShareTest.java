/*
 * Each test sends a text SEND intent to one of the share screens with MyCallApplication.debug set
 * to false. It then answers the screen's login check through passLoginCheck and acts on the
 * screen. ChatTest supplies the logged-in user, the friend and the friend's own connection, and
 * take() returns the first message the friend receives that matches a filter. The first test
 * resolves the intent through the package manager, which proves the manifest's filter. The other
 * two name the activity class directly.
 */
package com.fenmenix.mycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.activity.LoginMainActivity;
import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;
import com.fenmenix.mycall.app.activity.share.ShareToSocialActivity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.google.gson.Gson;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing from another app, through the SEND intent filters of the manifest; the
 * users and the friend's hand-made XMPP connection are set up as in ChatTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * JUnit builds a new test instance per test method, so each test gets its own ChatTest, and
	 * tearDown hands its cleanup back to it.
	 */
	private final ChatTest chat = new ChatTest();

	@After
	public void tearDown() {
		chat.tearDown();
	}

	/** Text shared from another app goes, after the login check, to the chosen conversation's friend. */
	@Test
	public void sharedTextIsSentToChosenFriend() throws Exception {
		chat.loginAndBefriend();
		// A conversation with the friend, for the share screen's list.
		chat.textFromFriend("hi");

		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "看看这个")
				.setPackage(chat.app.getPackageName());
		// setPackage limits resolution to this app, so resolveActivity must find the share screen
		// through its own filter.
		Intent resolved = new Intent(send).setComponent(send.resolveActivity(chat.app.getPackageManager()));
		assertEquals(ShareToMessageActivity.class.getName(), resolved.getComponent().getClassName());
		MyCallApplication.debug = false; // the app not yet entered in this process
		Activity share = AppRun.launch(resolved);
		passLoginCheck(share);

		ListView list = (ListView) share.findViewById(R.id.listView);
		// The list is ready when it holds exactly one row beyond its headers: the conversation
		// that textFromFriend created.
		assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == list.getHeaderViewsCount() + 1, 5000));
		// Position getHeaderViewsCount() is the first row after the headers, which here is the
		// friend's conversation.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		// The confirmation's positive button does the sending.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Other traffic to the friend is skipped; only a message of type "text" counts.
		Message got = chat.take(x -> "text".equals(x.getProperty("messagetype")));
		assertNotNull("the friend got nothing", got);
		// The message body is JSON in the TextMsgEntity form, whose content must be the shared
		// text unchanged.
		assertEquals("看看这个", new Gson().fromJson(got.getBody(), TextMsgEntity.class).getContent());
	}

	/**
	 * From a freshly started process: the contact cache is not loaded yet, and the chosen
	 * friend's row is shown and shared to all the same.
	 */
	@Test
	public void sharedTextIsSentBeforeContactsAreCached() throws Exception {
		chat.loginAndBefriend();
		chat.textFromFriend("hi");
		// Emptying the contact cache puts the app in the state of a newly started process.
		ContactSimpleCache.contactCache.clear();

		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "看看这个")
				.setClass(chat.app, ShareToMessageActivity.class);
		MyCallApplication.debug = false;
		Activity share = AppRun.launch(send);
		passLoginCheck(share);

		ListView list = (ListView) share.findViewById(R.id.listView);
		assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == list.getHeaderViewsCount() + 1, 5000));
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertNotNull("the friend got nothing", chat.take(x -> "text".equals(x.getProperty("messagetype"))));
	}

	/** Text shared to the social circle is published (the friend is told of the update); an empty post is refused. */
	@Test
	public void sharedTextIsPublishedToCircle() throws Exception {
		chat.loginAndBefriend();
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "好文章")
				.setClass(chat.app, ShareToSocialActivity.class);
		MyCallApplication.debug = false;
		Activity share = AppRun.launch(send);
		passLoginCheck(share);
		EditText input = (EditText) share.findViewById(R.id.publish_input);
		assertEquals("好文章", input.getText().toString());

		// Only spaces counts as nothing to say: the warning toast, and no post.
		input.setText("  ");
		share.findViewById(R.id.publish_topbar).findViewById(R.id.top_right_txt).performClick();
		assertEquals(share.getString(R.string.share_say_sth), ShadowToast.getTextOfLatestToast());

		input.setText("好文章");
		share.findViewById(R.id.publish_topbar).findViewById(R.id.top_right_txt).performClick();
		// The success toast is read at once after the click; the friend's notice is then awaited
		// through the connection.
		assertEquals(share.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		// Publishing sends the friend a "feedupdated" message, which shows the post reached the
		// server.
		assertNotNull("the friend was not told of the new post", chat.take(x -> "feedupdated".equals(x.getProperty("messagetype"))));
	}

	/**
	 * A share screen first asks LoginMainActivity (third_flag 1000) whether the user is logged in:
	 * being logged in, it closes at once and the share screen goes on.
	 */
	private void passLoginCheck(Activity share) throws Exception {
		// The share screen starts the login screen for a result, and that pending request is taken
		// from it.
		ShadowActivity.IntentForResult check = shadowOf(share).getNextStartedActivityForResult();
		assertEquals(LoginMainActivity.class.getName(), check.intent.getComponent().getClassName());
		assertEquals(1000, check.intent.getIntExtra("third_flag", 0));
		Activity login = AppRun.launch(check.intent);
		assertTrue(AppRun.waitFor(() -> login.isFinishing(), 5000));
		// The login screen's answer is delivered by hand, canceled and with no data; the share
		// screen must stay open on it.
		shadowOf(share).receiveResult(check.intent, Activity.RESULT_CANCELED, null);
		assertTrue(!share.isFinishing());
	}
}
