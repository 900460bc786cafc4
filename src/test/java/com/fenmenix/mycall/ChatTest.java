/*
 * Drives one-to-one chat end to end: each test logs the app user in through the core service
 * against the stub server, connects the friend as a separate hand-made XMPP connection, and then
 * either acts in the app's screens and checks what the friend's packet collector receives, or
 * sends from the friend and checks the rows the app stores. loginAndBefriend must run before take,
 * textFromFriend or anything that reads peer or inbox, since only it sets them; login alone leaves
 * both null. take drains inbox in arrival order and consumes every message it skips, so a skipped
 * message cannot be taken later. tearDown disconnects the friend and shuts the core service down
 * after each test.
 */
package com.fenmenix.mycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.view.MotionEvent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.VideoView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.activity.ChatMessageActivity;
import com.fenmenix.mycall.app.activity.ChatMessageSettingActivity;
import com.fenmenix.mycall.app.activity.ChatSelectorActivity;
import com.fenmenix.mycall.app.activity.LocationSourceActivity;
import com.fenmenix.mycall.app.activity.MessageActivity;
import com.fenmenix.mycall.app.activity.SelectContactCardActivity;
import com.fenmenix.mycall.app.activity.TabsActivity;
import com.fenmenix.mycall.app.activity.WebActivity;
import com.fenmenix.mycall.app.activity.socialcircle.PublishVideoNewsFeedActivity;
import com.fenmenix.mycall.app.activity.video.VideoPreviewActivity;
import com.fenmenix.mycall.app.activity.video.VideoRecordingActivity;
import com.fenmenix.mycall.app.manager.MyCallVideoManager.VideoRecordingType;
import com.fenmenix.mycall.app.manager.VoicePlayer;
import com.fenmenix.mycall.app.activity.selectphotos.SelectPhotoActivity;
import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;
import com.fenmenix.mycall.app.module.FriendRequestHelper;
import com.fenmenix.mycall.app.service.MyCallCoreService;
import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.dao.MessageDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.entity.VideoUploaderEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.fenmenix.mycall.net.ImServerConfig;
import com.fenmenix.mycall.stubserver.StubServer;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * One-to-one chat: the app's user runs through its own core service and XMPP
 * connection; the friend is a hand-made XMPP connection to the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	/**
	 * Added to the time-derived phone base in login so that two logins within the same 10 ms still
	 * get different numbers; being static, it keeps counting across the test instances JUnit
	 * creates.
	 */
	private static int run;

	/* The setup below is shared with ShareTest. */
	StubServer server;
	Application app;
	/**
	 * me is the user the app is logged in as; friend is only registered on the server and acts
	 * solely through peer.
	 */
	LoginEntity me, friend;
	/**
	 * Null until loginAndBefriend connects it; tearDown sets it back to null after disconnecting.
	 */
	XMPPConnection peer;
	/**
	 * Collects every Message packet peer receives from the moment loginAndBefriend creates it;
	 * take reads from it.
	 */
	PacketCollector inbox;

	@After
	public void tearDown() {
		// Tests that only call login never connect a peer, so the null check lets them pass
		// through.
		if (peer != null) {
			peer.disconnect();
			peer = null;
		}
		// Shuts the service down only when isRunning reports one, which is not the case when login
		// failed before starting it.
		if (MyCallCoreService.isRunning()) {
			MyCallCoreService.getInstance().shutdown();
		}
	}

	/** A text typed and sent in the chat screen reaches the friend, comes back with a receipt, and the reply is stored. */
	@Test
	public void textCrossesServerWithReceiptAndReplyIsStored() throws Exception {
		loginAndBefriend();
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		((EditText) chat.findViewById(R.id.edt_msg)).setText("你好 hello");
		chat.findViewById(R.id.img_sendmsg).performClick();

		// The predicate skips any other message types the friend's connection received since it
		// connected, such as traffic from the friendship exchange.
		Message got = take(x -> "text".equals(x.getProperty("messagetype")));
		assertNotNull("the friend got nothing", got);
		assertEquals("text", got.getProperty("messagetype"));
		assertEquals("你好 hello", new Gson().fromJson(got.getBody(), TextMsgEntity.class).getContent());
		// The packet ID is the mid under which the app stored its own outgoing row, so stored(mid)
		// finds that row.
		final String mid = got.getPacketID();
		// The friend's client answers the receipt request; the row turns "sent".
		assertTrue(AppRun.waitFor(() -> stored(mid) != null && stored(mid).getMsgState() == 2, 10000));

		// Addressed to the app user's bare JID, the uid at ImServerConfig.imBackupHost, the same
		// service name the friend's connection uses.
		Message reply = new Message(uid(me) + "@" + ImServerConfig.imBackupHost, Message.Type.chat);
		TextMsgEntity text = new TextMsgEntity();
		text.setContent("reply");
		text.setTime(String.valueOf(System.currentTimeMillis()));
		reply.setBody(new Gson().toJson(text));
		reply.setProperty("messagetype", "text");
		// Requests a delivery receipt, so the app must answer with a "received" extension in the
		// urn:xmpp:receipts namespace, which the last assertion takes from inbox.
		org.jivesoftware.smackx.receipts.DeliveryReceiptManager.addDeliveryReceiptRequest(reply);
		final String rid = reply.getPacketID();
		peer.sendPacket(reply);
		// Waits up to 10 s for the app to store the incoming row under the friend's packet ID.
		assertTrue(AppRun.waitFor(() -> stored(rid) != null, 10000));
		assertTrue(stored(rid).isInComingMsg());
		assertEquals("reply", stored(rid).getMessage());
		assertEquals(uid(friend), stored(rid).getUid());
		// and the app sends its receipt back
		assertNotNull(take(x -> x.getExtension("received", "urn:xmpp:receipts") != null));
	}

	/** The red fail icon's "resend?" OK sends the same message again; its row stays and turns "sent". */
	@Test
	public void failedMessageIsResentNotDeleted() throws Exception {
		loginAndBefriend();
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		((EditText) chat.findViewById(R.id.edt_msg)).setText("again");
		chat.findViewById(R.id.img_sendmsg).performClick();
		// Captures the mid from the first send, so the resend can be matched against it.
		final String mid = take(x -> "text".equals(x.getProperty("messagetype"))).getPacketID();
		assertTrue(AppRun.waitFor(() -> stored(mid).getMsgState() == 2, 10000));
		// Marked failed, as the send-timeout check does when no receipt comes.
		ChatMsgTable row = stored(mid);
		row.setMsgState(3);
		ChatMsgDao.getInstance().updateColumns(row, "msgState");
		final ListView list = (ListView) chat.findViewById(R.id.lst_msgs);
		final View[] fail = new View[1];
		// Polls until some attached row shows its fail icon, which needs the list to have picked
		// up the changed msgState.
		assertTrue(AppRun.waitFor(() -> (fail[0] = visibleFailIcon(list)) != null, 5000));
		fail[0].performClick();
		// Confirms the resend dialog the fail icon opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Message again = take(x -> "text".equals(x.getProperty("messagetype")));
		assertNotNull("nothing resent", again);
		// The same packet ID shows that the stored message was sent again, not replaced by a new
		// one.
		assertEquals(mid, again.getPacketID());
		assertEquals("again", new Gson().fromJson(again.getBody(), TextMsgEntity.class).getContent());
		assertTrue(AppRun.waitFor(() -> stored(mid) != null && stored(mid).getMsgState() == 2, 10000));
		// Exactly one row under this mid: the resend neither added a second row nor removed the
		// first.
		assertEquals(1, ChatMsgDao.getInstance().findAllByWhere(WhereBuilder.b("mid", "=", mid)).size());
	}

	/** A tapped link opens the web page; a long-pressed text is copied to the clipboard, forwarded to a friend, and deleted. */
	@Test
	public void messageMenuCopiesForwardsDeletes() throws Exception {
		loginAndBefriend();
		final String said = "复制我 http://example.com/a";
		// The text comes from the friend, so the chat row already exists when the screen opens.
		final String mid = textFromFriend(said);
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		final ListView list = (ListView) chat.findViewById(R.id.lst_msgs);
		final View[] bubble = new View[1];
		assertTrue(AppRun.waitFor(() -> (bubble[0] = bubble(list, said)) != null, 5000));

		// the span a tap on the link finds, as LinkTouchMovementMethod takes it
		TextView text = (TextView) bubble[0].findViewById(R.id.tv_content);
		ClickableSpan[] link = ((Spanned) text.getText()).getSpans(said.indexOf("http") + 1, said.indexOf("http") + 1, ClickableSpan.class);
		assertTrue("no link", link.length > 0);
		// Calls the span's onClick directly, as the link touch handling would after a tap.
		link[0].onClick(text);
		Intent web = AppRun.nextStarted(2000);
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://example.com/a", web.getStringExtra("urldata"));

		// Long-press menu item 0 copies the text; the clipboard must then hold the full message,
		// link included.
		bubble[0].performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(said, clip.getPrimaryClip().getItemAt(0).getText().toString());

		bubble[0].performLongClick();
		// Item 1 forwards: the chat starts ShareToMessageActivity for a result, which the test
		// answers itself.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(ShareToMessageActivity.class.getName(), pick.intent.getComponent().getClassName());
		// Answers with selectedtype 1 and the friend as selecteddata, so the forward goes back to
		// the same friend and lands in inbox.
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra("selectedtype", 1).putExtra("selecteddata", friend.getUserInfoEntity()));
		Message fwd = take(x -> "text".equals(x.getProperty("messagetype")));
		assertNotNull("nothing forwarded", fwd);
		assertEquals(said, new Gson().fromJson(fwd.getBody(), TextMsgEntity.class).getContent());

		bubble[0].performLongClick();
		// Item 2 deletes the long-pressed message.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(AppRun.waitFor(() -> stored(mid) == null, 5000));
		// The forwarded copy is stored under its own packet ID and survives the deletion of the
		// original.
		assertNotNull(stored(fwd.getPacketID()));
	}

	/**
	 * Searches only the attached child views, not every adapter position, so a row scrolled out of
	 * view is not found; returns the layout_text container of the first visible row whose
	 * tv_content equals the text exactly, or null.
	 */
	private static View bubble(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View b = list.getChildAt(i).findViewById(R.id.layout_text);
			TextView t = list.getChildAt(i).findViewById(R.id.tv_content);
			if (b != null && b.getVisibility() == View.VISIBLE && t != null && text.equals(t.getText().toString())) {
				return b;
			}
		}
		return null;
	}

	/** A friend without a head picture shows the default head beside their message in the chat screen. */
	@Test
	public void avatarWithoutHeadPictureShowsDefaultHead() throws Exception {
		loginAndBefriend();
		textFromFriend("看头像");
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		final ListView list = (ListView) chat.findViewById(R.id.lst_msgs);
		final View[] bubble = new View[1];
		assertTrue(AppRun.waitFor(() -> (bubble[0] = bubble(list, "看头像")) != null, 5000));
		// The head sits in the row view that holds the bubble, so it is looked up from the
		// bubble's parent.
		ImageView head = (ImageView) ((View) bubble[0].getParent()).findViewById(R.id.img_icon);
		assertNotNull("no head shown", head.getDrawable());
		// getCreatedFromResId tells which resource the shown drawable was loaded from, here the
		// default head.
		assertEquals(R.drawable.icon_def, shadowOf(head.getDrawable()).getCreatedFromResId());
	}

	/** A photo picked from the album is compressed, uploaded to the file server and sent as an image message. */
	@Test
	public void albumPhotoIsUploadedAndSent() throws Exception {
		loginAndBefriend();
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		((GridView) chat.findViewById(R.id.grd_more)).performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(SelectPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
		File photo = new File(app.getCacheDir(), "photo.png");
		// A real 64x48 PNG on disk, so the app has a decodable file to compress before uploading.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(photo.getAbsolutePath());
		// Hands the path back under "PATH" as a one-item list, as the picker's result.
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PATH", paths));

		Message got = take(x -> "image".equals(x.getProperty("messagetype")));
		assertNotNull("no image message", got);
		ImageMsgEntity image = new Gson().fromJson(got.getBody(), ImageMsgEntity.class);
		// A non-empty net path shows the upload returned a location before the message was sent.
		assertTrue(image.getNetPath(), image.getNetPath() != null && !image.getNetPath().isEmpty());
		final String mid = got.getPacketID();
		// State 2 is the "sent" state the first test waits for, reached once the friend's
		// automatic receipt arrives.
		assertTrue(AppRun.waitFor(() -> stored(mid) != null && stored(mid).getMsgState() == 2, 10000));
	}

	/** A voice message held for over a second is recorded, uploaded and sent as an audio message. */
	@Test
	public void heldVoiceIsUploadedAndSent() throws Exception {
		loginAndBefriend();
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		View hold = chat.findViewById(R.id.img_send_speech_view);
		// Pressing the hold-to-talk view starts the recorder; the touch point only has to fall on
		// the view.
		hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		// Reads the activity's private voiceRecorder field to reach its record path.
		VoicePlayer recorder = ReflectionHelpers.getField(chat, "voiceRecorder");
		assertTrue("not recording", recorder.isRecording());
		// What the microphone would have written (the platform recorder here writes nothing).
		FileOutputStream out = new FileOutputStream(recorder.getRecordPath());
		out.write("#!AMR\n0123456789".getBytes("ISO-8859-1"));
		out.close();
		// Real time passes between down and up, just over one second; the event times 0 and 1200
		// match it.
		Thread.sleep(1200);
		hold.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 10, 300, 0));

		Message got = take(x -> "audio".equals(x.getProperty("messagetype")));
		assertNotNull("no audio message", got);
		AudioMsgEntity audio = new Gson().fromJson(got.getBody(), AudioMsgEntity.class);
		assertTrue(audio.getNetPath() != null && !audio.getNetPath().isEmpty());
		// The 1.2 s hold is expected to go out as a length of "1".
		assertEquals("1", audio.getAudioTimeLen());
	}

	/** A recorded short video handed back to the chat is uploaded to the video server and sent as a shortvideo message. */
	@Test
	public void shortVideoIsUploadedAndSent() throws Exception {
		loginAndBefriend();
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		File clip = new File(app.getCacheDir(), "clip.mp4");
		FileOutputStream out = new FileOutputStream(clip);
		out.write(new byte[4096]);
		out.close();
		VideoMsgEntity video = new VideoMsgEntity();
		video.setLocalPath(clip.getAbsolutePath());
		video.setDuration(5);
		video.setFileSize(clip.length());
		video.setTime(System.currentTimeMillis());
		((GridView) chat.findViewById(R.id.grd_more)).performItemClick(null, 2, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // record
		ShadowActivity.IntentForResult record = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(VideoRecordingActivity.class.getName(), record.intent.getComponent().getClassName());
		// Returns the prepared VideoMsgEntity under "videoentity", as the recorder's result.
		shadowOf(chat).receiveResult(record.intent, Activity.RESULT_OK, new Intent().putExtra("videoentity", video));
		Message got = take(x -> "shortvideo".equals(x.getProperty("messagetype")));
		assertNotNull("no video message", got);
		VideoMsgEntity sent = new Gson().fromJson(got.getBody(), VideoMsgEntity.class);
		// A non-empty video ID shows the video server's upload answer reached the message.
		assertTrue(sent.getVideoid() != null && !sent.getVideoid().isEmpty());
	}

	/**
	 * From the recorder: the preview it opens with the clip hands it on, to the video post page
	 * (SOCIAL_RECORDING), or back through the recorder to the chat, which sends it (MSG_RECORDING).
	 */
	@Test
	public void previewedClipGoesToPostOrChat() throws Exception {
		loginAndBefriend();
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		((GridView) chat.findViewById(R.id.grd_more)).performItemClick(null, 2, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // record
		ShadowActivity.IntentForResult record = shadowOf(chat).getNextStartedActivityForResult();
		// The recorder as the chat started it (Robolectric has no camera, so it only takes results here).
		Activity recorder = Robolectric.buildActivity(VideoRecordingActivity.class, record.intent).create().get();
		// nanoTime gives each run its own file name, so the media info registered below belongs to
		// this clip alone.
		File clip = new File(app.getCacheDir(), "rec" + System.nanoTime() + ".mp4");
		FileOutputStream out = new FileOutputStream(clip);
		out.write(new byte[4096]);
		out.close();
		// Registers a 6000 ms duration for this path with ShadowMediaPlayer, so preparing a player
		// on the clip in preview succeeds; it matches the entity's 6 s duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(6000, 0));

		// SOCIAL_RECORDING: "next" starts the video post page with the clip's path under
		// "filename".
		preview(clip, VideoRecordingType.SOCIAL_RECORDING).findViewById(R.id.video_player_next).performClick();
		Intent publish = AppRun.nextStarted(2000);
		assertEquals(PublishVideoNewsFeedActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals(clip.getAbsolutePath(), publish.getStringExtra("filename"));

		Activity preview = preview(clip, VideoRecordingType.MSG_RECORDING);
		preview.findViewById(R.id.video_player_next).performClick();
		// MSG_RECORDING asks for confirmation before returning; AppRun.confirm answers it.
		AppRun.confirm();
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		assertEquals(Uri.fromFile(clip), shadowOf(preview).getResultIntent().getData());
		// The preview's result is fed to the recorder under its VIDEO_PREVIEW_MSG request code,
		// read by reflection.
		shadowOf(recorder).callOnActivityResult(ReflectionHelpers.getStaticField(VideoRecordingActivity.class, "VIDEO_PREVIEW_MSG"),
				Activity.RESULT_OK, shadowOf(preview).getResultIntent());
		// The recorder's own result then reaches the chat under the request code the chat started
		// it with, completing the chain chat to recorder to preview and back.
		shadowOf(chat).callOnActivityResult(record.requestCode, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
		Message got = take(x -> "shortvideo".equals(x.getProperty("messagetype")));
		assertNotNull("no video message", got);
		// The MD5 in the sent message equals the file's, so it is this clip that went out.
		assertEquals(FileHashUtil.computeFileMd5(clip), new Gson().fromJson(got.getBody(), VideoMsgEntity.class).getFileMD5());
	}

	/** VideoPreviewActivity with the extras VideoRecordingActivity.openVideoPreview gives it, its player having loaded the clip. */
	private Activity preview(File clip, VideoRecordingType type) throws Exception {
		VideoUploaderEntity entity = new VideoUploaderEntity();
		// The tag joins the user's uid and the current time in milliseconds with an underscore.
		entity.setVideoTag(uid(me) + "_" + System.currentTimeMillis());
		entity.setUid(uid(me));
		entity.setDuration(6);
		entity.setFileByteSize(clip.length());
		entity.setFilePath(clip.getAbsolutePath());
		entity.setFileMD5(FileHashUtil.computeFileMd5(clip));
		Activity preview = AppRun.launch(new Intent(app, VideoPreviewActivity.class).putExtra("filename", clip.getAbsolutePath())
				.putExtra("md5", entity.getFileMD5()).putExtra("VideoRecordingType", type).putExtra("VideoUploaderEntity", entity));
		// Robolectric's VideoView never prepares on its own, so the test prepares a player on the
		// clip and calls the view's prepared listener. This needs the clip's media info registered
		// with ShadowMediaPlayer beforehand, as previewedClipGoesToPostOrChat does.
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(clip.getAbsolutePath());
		player.prepare();
		shadowOf((VideoView) preview.findViewById(R.id.video_player_display)).getOnPreparedListener().onPrepared(player);
		return preview;
	}

	/** A contact card and a location picked from the "+" grid reach the friend as contact and location messages. */
	@Test
	public void contactCardAndLocationReachFriend() throws Exception {
		loginAndBefriend();
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		GridView grid = (GridView) chat.findViewById(R.id.grd_more);

		// Grid position 5 starts the contact card picker; the result hands back the app user's own
		// info as the card.
		grid.performItemClick(null, 5, 5);
		ShadowActivity.IntentForResult card = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(SelectContactCardActivity.class.getName(), card.intent.getComponent().getClassName());
		shadowOf(chat).receiveResult(card.intent, Activity.RESULT_OK, new Intent().putExtra("contact_data", me.getUserInfoEntity()));
		Message got = take(x -> "contact".equals(x.getProperty("messagetype")));
		assertNotNull(got);
		ContactMsgEntity contact = new Gson().fromJson(got.getBody(), ContactMsgEntity.class);
		// The card carries the user as JSON in userInfoJson, parsed here as UserInfoTable.
		assertEquals(uid(me), new Gson().fromJson(contact.getUserInfoJson(), UserInfoTable.class).getUid());

		// Grid position 4 starts LocationSourceActivity; the result is a LocationMsgEntity under
		// "location_data".
		grid.performItemClick(null, 4, 4);
		ShadowActivity.IntentForResult place = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(LocationSourceActivity.class.getName(), place.intent.getComponent().getClassName());
		LocationMsgEntity loc = new LocationMsgEntity();
		loc.setLat(39.9);
		loc.setLon(116.4);
		loc.setCity("北京");
		loc.setDesc("天安门");
		shadowOf(chat).receiveResult(place.intent, Activity.RESULT_OK, new Intent().putExtra("location_data", loc));
		got = take(x -> "location".equals(x.getProperty("messagetype")));
		assertNotNull(got);
		LocationMsgEntity sent = new Gson().fromJson(got.getBody(), LocationMsgEntity.class);
		assertEquals("天安门", sent.getDesc());
		// Doubles compared with a tolerance of 0.0001, since the value went through JSON.
		assertEquals(116.4, sent.getLon(), 0.0001);
	}

	/**
	 * The conversation list shows the team's welcome (first login) and the friend's message;
	 * a tap opens the chat, which clears its unread count; a confirmed long-press deletes it all.
	 */
	@Test
	public void conversationListOpensAndDeletes() throws Exception {
		loginAndBefriend();
		final String mid = textFromFriend("在吗");

		// The list is the first tab of the main screen; the welcome is the newest row.
		ActivityGroup tabs = (ActivityGroup) AppRun.launch(new Intent(app, TabsActivity.class));
		Activity list = tabs.getLocalActivityManager().getCurrentActivity();
		assertTrue(list instanceof MessageActivity);
		final ListView rows = (ListView) list.findViewById(R.id.lst_friends);
		// Exactly two rows: the team's welcome and the friend's conversation.
		assertTrue("both rows shown", AppRun.waitFor(() -> rows.getChildCount() == 2, 5000));
		// Row 0 is the newest, the team's welcome, shown under AppConstants.teamName.
		assertEquals(AppConstants.teamName, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_nick)).getText().toString());
		MessageTable row = (MessageTable) rows.getAdapter().getItem(1);
		assertEquals(uid(friend), row.getUid());
		assertEquals("在吗", row.getMsg());
		// One unread message from the friend before the chat is opened.
		assertEquals(1, row.getNewMsgCount());

		// No row view is passed; the list's click handling only needs the position.
		rows.performItemClick(null, 1, 1);
		Intent open = AppRun.nextStarted(3000);
		assertEquals(ChatMessageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(uid(friend), open.getStringExtra("uid"));
		AppRun.launch(open);
		assertTrue("unread cleared", AppRun.waitTicking(
				() -> MessageDao.getInstance().findFirstByWhere(WhereBuilder.b("uid", "=", uid(friend))).getNewMsgCount() == 0, 5000));

		// The long-click listener is called directly with position 1, the friend's row, and its
		// confirmation is accepted.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.waitFor(() -> stored(mid) == null, 5000));
		// Deleting removes both the chat messages and the conversation row for that uid.
		assertEquals(null, MessageDao.getInstance().findFirstByWhere(WhereBuilder.b("uid", "=", uid(friend))));
	}

	/** A closed main screen no longer recounts its message badge when a message arrives. */
	@Test
	public void closedTabsStopRecountingBadge() throws Exception {
		loginAndBefriend();
		ActivityController<TabsActivity> tabs = Robolectric.buildActivity(TabsActivity.class).setup();
		// The message badge is the tv_msgnum view inside the first tab of the tab widget.
		TextView badge = (TextView) ((TabWidget) tabs.get().findViewById(android.R.id.tabs)).getChildTabViewAt(0).findViewById(R.id.tv_msgnum);
		// The text before destroy is kept to check that the destroyed screen leaves it unchanged.
		String shown = badge.getText().toString();
		tabs.pause().stop().destroy();
		textFromFriend("在吗");
		// A condition that is never true makes this wait the full 500 ms for the message to be
		// handled.
		AppRun.waitFor(() -> false, 500);
		assertEquals(shown, badge.getText().toString());
	}

	/** The chat settings turn the friend's new-message alert off and clear the history after a confirmation. */
	@Test
	public void chatSettingsToggleAlertAndClearHistory() throws Exception {
		loginAndBefriend();
		final String mid = textFromFriend("old");

		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", uid(friend)));
		chat.findViewById(R.id.top_btn_right).performClick();
		Intent open = AppRun.nextStarted(3000);
		assertEquals(ChatMessageSettingActivity.class.getName(), open.getComponent().getClassName());
		Activity settings = AppRun.launch(open);

		// The new-message alert is on for a friend just added.
		assertTrue(UserInfoDao.getInstance().findById(uid(friend)).isNewMsgAlert());
		settings.findViewById(R.id.imgbtn_newmsg_alert).performClick();
		// One tap on the switch writes the change to the friend's user row at once.
		assertTrue(!UserInfoDao.getInstance().findById(uid(friend)).isNewMsgAlert());

		settings.findViewById(R.id.btn_clear_chatmsg).performClick();
		// Accepts the confirmation; the stored message must then disappear.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.waitFor(() -> stored(mid) == null, 5000));
	}

	/** Without friends the new-chat picker says so and closes. */
	@Test
	public void newChatWithoutFriendsSaysSo() throws Exception {
		// Only login, so the app user has no friends at all.
		login();
		Activity none = AppRun.launch(new Intent(app, ChatSelectorActivity.class).putExtra("from", 3));
		assertEquals(none.getString(R.string.chatselector_no_contact), ShadowToast.getTextOfLatestToast());
		// The picker finishes itself right after the toast.
		assertTrue(none.isFinishing());
	}

	/** New chat picks one friend and opens the chat with them. */
	@Test
	public void newChatPicksFriend() throws Exception {
		loginAndBefriend();
		Activity picker = AppRun.launch(new Intent(app, ChatSelectorActivity.class).putExtra("from", 3));
		ListView list = (ListView) picker.findViewById(R.id.lst_friends);
		int row = -1;
		// Scans every adapter item and keeps the last one that is a UserInfoTable with the
		// friend's uid.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof UserInfoTable && uid(friend).equals(((UserInfoTable) item).getUid())) {
				row = i;
			}
		}
		assertTrue("friend not listed", row >= 0);
		// ListView children are indexed from the first visible position, so the child view for
		// adapter row r is at r minus getFirstVisiblePosition.
		list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
		picker.findViewById(R.id.btnDefine).performClick();
		Intent open = AppRun.nextStarted(3000);
		assertNotNull(open);
		assertEquals(ChatMessageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(uid(friend), open.getStringExtra("uid"));
	}

	/** A text to the team is kept locally, uploaded as feedback, and the server's answer shows as the team's reply. */
	@Test
	public void feedbackToTeamGetsAnswer() throws Exception {
		login();
		// The team is opened as a chat by its uid, AppConstants.teamId.
		Activity chat = AppRun.launch(new Intent(app, ChatMessageActivity.class).putExtra("uid", AppConstants.teamId));
		((EditText) chat.findViewById(R.id.edt_msg)).setText("有个问题");
		chat.findViewById(R.id.img_sendmsg).performClick();
		// Two text rows for the team: the user's own message and the server's answer.
		assertTrue(AppRun.waitFor(() -> teamRows().size() == 2, 10000));
		List<ChatMsgTable> rows = teamRows();
		assertEquals("有个问题", rows.get(0).getMessage());
		assertTrue(!rows.get(0).isInComingMsg());
		assertTrue(rows.get(1).isInComingMsg());
		// The answer row is incoming and carries the server's fixed reply text.
		assertEquals("感谢您的反馈，我们会尽快处理。", rows.get(1).getMessage());
	}

	private static List<ChatMsgTable> teamRows() {
		// Only text rows count, and a null result becomes an empty list, so size checks while
		// waiting do not throw.
		List<ChatMsgTable> rows = ChatMsgDao.getInstance().findAllByWhere(WhereBuilder.b("uid", "=", AppConstants.teamId).and("msgType", "=", "text"));
		return rows == null ? new java.util.ArrayList<ChatMsgTable>() : rows;
	}

	/**
	 * Returns the first attached row whose fail icon is visible, or null; rows out of view are not
	 * checked.
	 */
	private static View visibleFailIcon(ListView list) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View icon = list.getChildAt(i).findViewById(R.id.img_fail);
			if (icon != null && icon.getVisibility() == View.VISIBLE) {
				return icon;
			}
		}
		return null;
	}

	/* ------------------------------------------------------------ shared setup */

	static String uid(LoginEntity e) {
		return e.getUserInfoEntity().getUid();
	}

	/**
	 * The first chat row with this mid, or null when none exists, which is how deletions are
	 * checked.
	 */
	static ChatMsgTable stored(String mid) {
		return ChatMsgDao.getInstance().findFirstByWhere(WhereBuilder.b("mid", "=", mid));
	}

	/** The friend sends a text over its own connection; its mid, once the app stored it. */
	String textFromFriend(String content) throws Exception {
		// Sent to the app user's bare JID from the friend's own connection, so the app sees it as
		// incoming from the friend.
		Message hello = new Message(uid(me) + "@" + ImServerConfig.imBackupHost, Message.Type.chat);
		TextMsgEntity text = new TextMsgEntity();
		text.setContent(content);
		text.setTime(String.valueOf(System.currentTimeMillis()));
		hello.setBody(new Gson().toJson(text));
		hello.setProperty("messagetype", "text");
		// The packet ID is read before sending; it is the mid the app stores the row under.
		final String mid = hello.getPacketID();
		peer.sendPacket(hello);
		assertTrue(AppRun.waitFor(() -> stored(mid) != null, 10000));
		return mid;
	}

	/** Registers two users (the friend first) and logs the app in as the second; its core service connects to the stub XMPP service. */
	void login() throws Exception {
		server = AppRun.server();
		app = RuntimeEnvironment.getApplication();
		// A ten-digit base from the time and run. Example: if currentTimeMillis/10 is 123456789
		// and run is 3, (123456789 + 3) % 1000000 is 456792, so base is "1397456792", the friend's
		// phone "13974567922" and mine "13974567921".
		String base = "1397" + String.format("%06d", (System.currentTimeMillis() / 10 + run++) % 1000000);
		// The friend is only registered; the app is logged in as the second user.
		friend = AppRun.register(base + "2", "abc123", "小红");
		me = AppRun.loggedIn(base + "1", "abc123", "小明");
		LoginUtil.startCoreService(app);
		// Waits up to 15 s for the service to run, reach state 202 and hold an authenticated
		// connection.
		assertTrue("core service did not log in", AppRun.waitFor(() -> MyCallCoreService.isRunning()
				&& MyCallCoreService.getInstance().getState() == 202 && MyCallCoreService.getInstance().getConnection().isAuthenticated(), 15000));
	}

	/**
	 * Logs in, connects the friend by hand, and makes them friends: the friend asks over XMPP,
	 * the app accepts through FriendRequestHelper.
	 */
	void loginAndBefriend() throws Exception {
		login();
		// Connects to the stub server's XMPP port on loopback, with ImServerConfig.imBackupHost as
		// the service name, the domain the app's messages are addressed to.
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", server.getXmppPort(), ImServerConfig.imBackupHost);
		peer = new XMPPConnection(config);
		peer.connect();
		// Logs in with the uid as user name, the session ID as password and the phone as resource.
		peer.login(uid(friend), friend.getSessionid(), friend.getUserInfoEntity().getPhone());
		// Automatic receipts make the friend answer the app's receipt requests, which turns sent
		// rows to state 2.
		org.jivesoftware.smackx.receipts.DeliveryReceiptManager.getInstanceFor(peer).setAutoReceiptsEnabled(true);
		// Created before any traffic, so no message to the friend is missed.
		inbox = peer.createPacketCollector(new org.jivesoftware.smack.filter.PacketTypeFilter(Message.class));

		// The friendship request is a NewFriendMsgTable as JSON, sent as a chat message of type
		// "addfriend".
		NewFriendMsgTable request = new NewFriendMsgTable();
		request.setMsg("hi");
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setUserInfoJson(new Gson().toJson(friend.getUserInfoEntity()));
		request.setAddFrom(1);
		Message ask = new Message(uid(me) + "@" + ImServerConfig.imBackupHost, Message.Type.chat);
		ask.setBody(new Gson().toJson(request));
		ask.setProperty("messagetype", "addfriend");
		peer.sendPacket(ask);
		// Waits for the app to store the request, keyed by the friend's uid.
		assertTrue(AppRun.waitFor(() -> NewFriendMsgDao.getInstance().findById(uid(friend)) != null, 10000));

		final Object[] accepted = new Object[1];
		// The callback's first argument is kept; the wait ends once it is set.
		FriendRequestHelper.requestFriendByPhone(app, friend.getUserInfoEntity(), (r, msg, t) -> accepted[0] = r);
		assertTrue(AppRun.waitFor(() -> accepted[0] != null, 10000));
		assertEquals(4, accepted[0]);
	}

	/** The next message the friend's client gets that matches, skipping others; null after 10 s. */
	Message take(java.util.function.Predicate<Message> match) throws Exception {
		final Message[] found = new Message[1];
		AppRun.waitFor(() -> {
			Message x;
			// Drains inbox until a match is found; non-matching messages are consumed and lost.
			while (found[0] == null && (x = (Message) inbox.nextResult(0)) != null) {
				if (match.test(x)) {
					found[0] = x;
				}
			}
			return found[0] != null;
		}, 10000);
		// Null when nothing matched within the 10 s wait.
		return found[0];
	}
}
