/*
 * The helpers build a shared setup. register gives each user a new phone number from a static
 * counter, makeFriends links two users, login logs in again with the password, and switchTo makes
 * a user the app's current one. friendsWithPost chains these: it publishes a text post as Alice
 * and leaves Bob as the current user. Screens are opened through AppRun and polled with
 * waitTicking. Posts on screen are found by walking every ListView in the window through lists,
 * row and items. The server's state is read by sending the app's own queries through
 * SocialRequestManager. closeScreens runs after every test, so each test starts with no screens
 * open.
 */
package com.fenmenix.mycall;

import static org.robolectric.Shadows.shadowOf;
import static com.fenmenix.mycall.AppRun.open;
import static com.fenmenix.mycall.AppRun.waitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.app.activity.socialcircle.FavoriteListActivity;
import com.fenmenix.mycall.app.activity.socialcircle.NewsFeedDetailsActivity;
import com.fenmenix.mycall.app.activity.socialcircle.PublishPicNewsFeedActivity;
import com.fenmenix.mycall.app.activity.socialcircle.PublishVideoNewsFeedActivity;
import com.fenmenix.mycall.app.activity.socialcircle.PublishVoiceNewsFeedActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleBlacklistActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleMessageListActivity;
import com.fenmenix.mycall.app.activity.socialcircle.UserHomePageActivity;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.FileHashUtil;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.FavoriteListEntity;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.NewsFeedListEntity;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;
import com.fenmenix.mycall.entity.VideoUploaderEntity;
import com.fenmenix.mycall.stubserver.StubServer;
import com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The social circle against the stub server. Phones 1391100xxxx. */
@RunWith(RobolectricTestRunner.class)
public class SocialCircleTest {

	/**
	 * Seeded from the clock, from 0 to 8999, so separate runs start at different phone numbers;
	 * each register call moves it on by one.
	 */
	private static int nextPhone = (int) (System.currentTimeMillis() % 9000);

	@After
	public void closeScreens() {
		AppRun.closeScreens();
	}

	/** Registers a new user the way RegisterUserActivity does. */
	static LoginEntity register(StubServer server, String name) throws Exception {
		// The counter is taken modulo 10000 and padded to four digits; for example 42 gives
		// "13911000042", and 10000 would wrap back to "13911000000".
		return AppRun.register("1391100" + String.format("%04d", nextPhone++ % 10000), "abc123", name);
	}

	/** "from" asks "to" to be friends over XMPP (a second client by hand), then "to" accepts in the app. */
	static void makeFriends(LoginEntity from, LoginEntity to) throws Exception {
		// The request as FriendRequestHelper.sendAddFriendMessage words it: the sender's profile.
		NewFriendMsgTable request = new NewFriendMsgTable();
		// An empty message and the current time as the request's own time.
		request.setMsg("");
		request.setTime(String.valueOf(System.currentTimeMillis()));
		// The sender's profile travels as JSON inside the request, as the doc line above says
		// FriendRequestHelper words it.
		request.setUserInfoJson(new com.google.gson.Gson().toJson(from.getUserInfoEntity()));
		request.setAddFrom(1);
		AppRun.askFriendship(from, to, new com.google.gson.Gson().toJson(request));
		// "to" is made the logged-in user first, because the acceptance happens in the app as that
		// user.
		LoginUtil.saveLoginInfo(RuntimeEnvironment.getApplication(), to);
		AppRun.acceptFriend(from);
	}

	/** Logs the user in again with the password, as the login screen does. */
	static LoginEntity login(LoginEntity user) throws Exception {
		// A one-element array lets the login callback hand its result out of the lambda.
		final Object[] result = new Object[1];
		LoginUtil.loginWithPassword(RuntimeEnvironment.getApplication(), "0086", user.getUserInfoEntity().getPhone(), "abc123",
				(ok, o) -> result[0] = o);
		// Polls up to 10 s for the callback; if none arrives the test fails, so a null login
		// result is never returned.
		assertTrue(AppRun.waitFor(() -> result[0] != null, 10000));
		return (LoginEntity) result[0];
	}

	/** Switches the app to this user as a login does: prefs, the user's DB and its data, the contact cache. */
	static void switchTo(LoginEntity user) {
		Application app = RuntimeEnvironment.getApplication();
		// Login info, then login data, then the contact cache, in the order a login does them, so
		// the cache loads after the new user's data is saved.
		LoginUtil.saveLoginInfo(app, user);
		LoginUtil.saveLoginData(app, user);
		ContactSimpleCache.load(app);
	}

	@Test
	public void postIsListedInFriendsFeedAndGetsPraiseAndComment() throws Exception {
		// Alice publishes a text post through the publish screen; it is stored with the server's id.
		LoginEntity[] users = friendsWithPost("今天天气很好");
		LoginEntity alice = users[0], bob = users[1];
		Application app = RuntimeEnvironment.getApplication();

		// Bob's feed lists it; he praises it and comments on it from the details page.
		final SocialCircleActivity feed = (SocialCircleActivity) open(new Intent(app, SocialCircleActivity.class));
		final View[] row = new View[1];
		assertTrue(waitTicking(() -> (row[0] = row(feed, "今天天气很好")) != null, 10000));
		// Each feed row stores its post entity as a tag on the praise view under tag_key_newsfeed;
		// row() finds posts the same way.
		NewsFeedEntity post = (NewsFeedEntity) row[0].findViewById(R.id.sc_listitem_praise).getTag(R.string.tag_key_newsfeed);
		assertEquals(alice.getUserInfoEntity().getUid(), post.getUid());
		// Praise first, then the comment button, which opens the details page.
		row[0].findViewById(R.id.sc_listitem_praise).performClick();
		row[0].findViewById(R.id.sc_listitem_comment).performClick();
		Intent details = AppRun.nextStarted(3000);
		assertEquals(NewsFeedDetailsActivity.class.getName(), details.getComponent().getClassName());
		Activity detailsPage = open(details);
		// The comment bar's input must hold focus, both in the view and in Robolectric's record of
		// the activity, for send to use it.
		EditText input = (EditText) detailsPage.findViewById(R.id.commentbar_input);
		input.requestFocus();
		shadowOf(detailsPage).setCurrentFocus(input); // Robolectric keeps the activity's focus apart
		input.setText("真不错");
		detailsPage.findViewById(R.id.commentbar_send).performClick();
		final String bobUid = bob.getUserInfoEntity().getUid();
		// Polled until the details page has stored a comment for this post's msgid in the local
		// database.
		assertTrue(waitTicking(() -> {
			ArrayList<CommentEntity> l = SocialCircleDBUtils.getInstance().queryCommentList2(post.getMsgid(), false);
			return l != null && !l.isEmpty();
		}, 10000));

		// Alice sees both on her post.
		switchTo(alice);
		final SocialCircleActivity mine = (SocialCircleActivity) open(new Intent(app, SocialCircleActivity.class));
		// Done as Alice, in a new feed: the post's entity must list Bob's uid among its praises
		// and hold exactly one comment.
		assertTrue(waitTicking(() -> {
			View r = row(mine, "今天天气很好");
			NewsFeedEntity e = r == null ? null : (NewsFeedEntity) r.findViewById(R.id.sc_listitem_praise).getTag(R.string.tag_key_newsfeed);
			return e != null && e.isPraised(bobUid) && e.getCommentMsgList() != null && e.getCommentMsgList().size() == 1;
		}, 10000));
		View r = row(mine, "今天天气很好");
		// Each count appears as the text of its button: "1" praise and "1" comment.
		assertEquals("1", ((TextView) r.findViewById(R.id.sc_listitem_praise)).getText().toString());
		assertEquals("1", ((TextView) r.findViewById(R.id.sc_listitem_comment)).getText().toString());
	}

	/** Alice and Bob, friends; Alice has published a text post (through the publish screen). Bob is the app's user. */
	static LoginEntity[] friendsWithPost(String text) throws Exception {
		StubServer server = AppRun.server();
		Application app = RuntimeEnvironment.getApplication();
		LoginEntity alice = register(server, "Alice");
		LoginEntity bob = register(server, "Bob");
		makeFriends(alice, bob);
		// Alice logs in again after the friendship, and the entity this login returns replaces the
		// one from registration.
		alice = login(alice);
		switchTo(alice);
		// Published from the picture-post screen with text only and no photo.
		publish(open(new Intent(app, PublishPicNewsFeedActivity.class)), text);
		switchTo(bob);
		// Bob is the app's user on return, which is what the tests that call this expect.
		return new LoginEntity[] { alice, bob };
	}

	/** Types the text on the publish screen and publishes; waits until the post has the server's id. */
	static void publish(Activity publish, String text) throws Exception {
		((EditText) publish.findViewById(R.id.publish_input)).setText(text);
		publish.findViewById(R.id.publish_topbar).findViewById(R.id.top_right_txt).performClick();
		// A publish that is taken up finishes the screen at once, before the upload; the post goes
		// back in the result intent.
		assertTrue(publish.isFinishing());
		// The post's msgTag is its local key until the server assigns a msgid.
		final String tag = ((NewsFeedEntity) shadowOf(publish).getResultIntent().getSerializableExtra("newsfeedentity")).getMsgTag();
		assertTrue(waitTicking(() -> {
			// The local row is found by tag and polled until it holds the server's msgid.
			NewsFeedEntity e = SocialCircleDBUtils.getInstance().queryNewsFeedInDb2(null, tag);
			return e != null && e.hasMsgId();
		}, 10000));
	}

	/** A w x h PNG photo in the cache directory. */
	static File photo(int w, int h) throws Exception {
		// nanoTime in the name keeps repeated calls from overwriting each other's files.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
		FileOutputStream out = new FileOutputStream(photo);
		// The pixels keep their initial value; only the size matters to the tests that use the
		// photo.
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return photo;
	}

	/** The labels of the last dialog's items. */
	static List<String> dialogItems() {
		List<String> out = new ArrayList<String>();
		// Reads the most recent dialog; each label is turned into a String so lists compare with
		// equals.
		for (CharSequence c : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()) {
			out.add(c.toString());
		}
		return out;
	}

	@Test
	public void photoPostFromTheGridOpensTheViewerMenu() throws Exception {
		LoginEntity[] users = friendsWithPost("先说一句");
		Application app = RuntimeEnvironment.getApplication();
		switchTo(users[0]);
		// The feed's "more" items say what they do; the first opens the picture post.
		final SocialCircleActivity feed = (SocialCircleActivity) open(new Intent(app, SocialCircleActivity.class));
		// The three "more" items must show the picture, voice and video publish texts, in that
		// order.
		assertEquals(app.getString(R.string.topbar_publish_pic), ((TextView) feed.findViewById(R.id.action_more_item1)).getText().toString());
		assertEquals(app.getString(R.string.topbar_publish_voice), ((TextView) feed.findViewById(R.id.action_more_item2)).getText().toString());
		assertEquals(app.getString(R.string.topbar_publish_video), ((TextView) feed.findViewById(R.id.action_more_item3)).getText().toString());
		feed.findViewById(R.id.action_more_item1).performClick();
		Activity publish = open(AppRun.nextStarted(3000));

		// "+", album; the 160x120 photo picked shows in the grid, then is published.
		final GridView grid = (GridView) publish.findViewById(R.id.publish_photo_layout);
		// In an empty grid, position 0 is the "+" tile.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Item 0 of the "+" dialog is the album, which starts the picker.
		pick(0);
		Intent album = AppRun.nextStarted(3000);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(photo(160, 120).getAbsolutePath());
		// The album answers like the gallery picker: paths under "PATH".
		shadowOf(publish).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PATH", paths));
		// Once the photo is in, the grid has two children, the photo and "+". The photo's drawable
		// must be wider than it is tall, as 160 by 120 is, so the orientation survives the
		// thumbnail.
		assertTrue(waitTicking(() -> {
			Drawable d = grid.getChildCount() < 2 ? null
					: ((ImageView) grid.getChildAt(0).findViewById(R.id.photo)).getDrawable();
			return d != null && d.getIntrinsicWidth() > d.getIntrinsicHeight();
		}, 10000));
		publish(publish, "带照片的");

		// M1: Bob opens the photo from his feed; long-press in the viewer opens its menu.
		switchTo(users[1]);
		final SocialCircleActivity bobs = (SocialCircleActivity) open(new Intent(app, SocialCircleActivity.class));
		final View[] row = new View[1];
		assertTrue(waitTicking(() -> (row[0] = row(bobs, "带照片的")) != null, 10000));
		row[0].findViewById(R.id.sc_item_photolayout_singlephoto).performClick();
		// The single-photo view of the row opens the photo viewer.
		Activity browse = open(AppRun.nextStarted(3000));
		((ViewGroup) browse.findViewById(R.id.activity_photobrowse_viewPager)).getChildAt(0).performLongClick();
		// A long press on the viewer's first page must offer exactly the menu for a friend's
		// picture.
		assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.homepage_friend_pic_more)), dialogItems());
	}

	@Test
	public void ownHomePageMenusAndCoverUpload() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		switchTo(login(register(AppRun.server(), "Homer")));
		// "model" 0 opens the user's own home page; friendsHomePageListsTheirPosts uses 1 for a
		// friend's.
		Activity home = open(new Intent(app, UserHomePageActivity.class).putExtra("model", 0));
		// The "more" items say what they do; in the voice post's dialog "从相册选择" opens the gallery.
		View more = home.findViewById(R.id.userhomepage_moreaction);
		assertEquals(app.getString(R.string.topbar_publish_voice), ((TextView) more.findViewById(R.id.action_more_item2)).getText().toString());
		// The second "more" item publishes a voice post; its dialog comes first.
		more.findViewById(R.id.action_more_item2).performClick();
		assertEquals("从相册选择", dialogItems().get(0));
		pick(0);
		// Item 0 must start a plain ACTION_PICK for the gallery.
		assertEquals(Intent.ACTION_PICK, AppRun.nextStarted(3000).getAction());
		// The top-right button offers favourites and messages; favourites opens the list.
		home.findViewById(R.id.userhomepage_topbar).findViewById(R.id.top_btn_right).performClick();
		// Item 0 of the top-right menu is favourites.
		pick(0);
		assertEquals(FavoriteListActivity.class.getName(), AppRun.nextStarted(3000).getComponent().getClassName());

		// Tap the cover, pick a photo from the gallery, crop it: it is uploaded as the cover.
		home.findViewById(R.id.userhomepage_listheader_userlayout).performClick();
		// Item 0 of the cover dialog picks from the gallery.
		pick(0);
		Intent gallery = AppRun.nextStarted(3000);
		File photo = photo(120, 90);
		// The gallery answers with the photo's file Uri in the data.
		shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = AppRun.nextStarted(3000);
		// The crop screen is not run: the test itself writes the photo to the path the crop
		// request names under "output".
		Files.copy(photo.toPath(), new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath());
		// Cropping reports success with an empty intent; the app reads the cropped image from that
		// output file.
		shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent());
		// The cover counts as uploaded once the stored user info holds a non-empty bgPic.
		assertTrue(waitTicking(() -> !TextUtils.isEmpty(UserInfoPrefs.getUserInfo(app).getBgPic()), 10000));
	}

	/** The user's feed query as the app sends it: the posts the server lists. */
	static List<NewsFeedEntity> postsOnServer() throws Exception {
		final Object[] data = new Object[1];
		// Of the callback's arguments only the fourth, the answer's data, is kept; the array
		// holder lets the lambda set it.
		new SocialRequestManager(RuntimeEnvironment.getApplication(), (code, result, req, d, pos, sub, extra) -> data[0] = d)
				.querySocialCircle("", 0, 0, -1, -1);
		assertTrue(AppRun.waitFor(() -> data[0] != null, 10000));
		// For this query the data is a NewsFeedListEntity, and its list is the feed as the server
		// returns it.
		return ((NewsFeedListEntity) data[0]).getNewsFeedList();
	}

	/** The texts of the posts the server lists. */
	static List<String> feedOnServer() throws Exception {
		List<String> contents = new ArrayList<String>();
		for (NewsFeedEntity e : postsOnServer()) {
			contents.add(e.getContent());
		}
		return contents;
	}

	/** Whether the text holds a link a tap finds. */
	static boolean hasLink(TextView t) {
		// Casts the text to Spanned, so a TextView holding a plain String would throw here.
		// ClickableSpans are counted across the whole text.
		return ((android.text.Spanned) t.getText()).getSpans(0, t.length(), android.text.style.ClickableSpan.class).length > 0;
	}

	/** The last dialog's items are picked as a user taps them. */
	static void pick(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void friendFavouritesAndReportsPostFromDetails() throws Exception {
		// The post holds a URL, so link detection can be checked in the feed, the details page and
		// the favourite.
		friendsWithPost("收藏这条 http://example.com/p");
		Application app = RuntimeEnvironment.getApplication();
		final SocialCircleActivity feed = (SocialCircleActivity) open(new Intent(app, SocialCircleActivity.class));
		final View[] row = new View[1];
		assertTrue(waitTicking(() -> (row[0] = row(feed, "收藏这条 http://example.com/p")) != null, 10000));
		// Links are added to the row after it shows, so their presence is polled too.
		assertTrue("link in the feed", waitTicking(() -> hasLink((TextView) row[0].findViewById(R.id.sc_listitem_content)), 5000));
		row[0].findViewById(R.id.sc_listitem_comment).performClick();
		Activity details = open(AppRun.nextStarted(3000));
		assertTrue("link in the post", waitTicking(() -> hasLink((TextView) details.findViewById(R.id.newsfeeddetails_content)), 5000));

		// Long-press on the text, "收藏" (favourite); the favourites list shows it.
		details.findViewById(R.id.newsfeeddetails_content).performLongClick();
		// Item 1 of the text's long-press menu is "收藏", per the comment above.
		pick(1);
		final Activity favorites = open(new Intent(app, FavoriteListActivity.class));
		final FavoriteEntity[] fav = new FavoriteEntity[1];
		// Polls every list on the favourites screen until it holds a FavoriteEntity with this
		// post's text.
		assertTrue(waitTicking(() -> {
			for (Object o : items(favorites)) {
				if (o instanceof FavoriteEntity && ((FavoriteEntity) o).getContent().contains("收藏这条")) {
					fav[0] = (FavoriteEntity) o;
					return true;
				}
			}
			return false;
		}, 10000));
		((FavoriteListActivity) favorites).openFavoriteDetails(fav[0]);
		// openFavoriteDetails starts the favourite's detail screen; it is opened from the started
		// intent.
		Activity kept = open(AppRun.nextStarted(3000));
		assertTrue("link in the favourite", waitTicking(() -> hasLink((TextView) kept.findViewById(R.id.favoritecontentdetails_content)), 5000));

		// Long-press, "举报" (report) opens the report page; a reason must be picked before sending.
		details.findViewById(R.id.newsfeeddetails_content).performLongClick();
		// The details page is still open, so its text's menu is used again, this time for item 2.
		pick(2);
		Activity report = open(AppRun.nextStarted(3000));
		TextView title = (TextView) report.findViewById(R.id.topbar).findViewById(R.id.top_title);
		report.findViewById(R.id.top_right_txt).performClick();
		// The condition is never true, so this is a plain 500 ms wait. It gives a send that should
		// not happen time to change the title.
		AppRun.waitFor(() -> false, 500);
		// With no reason picked, the title must not have turned into the thanks text.
		assertTrue(!app.getString(R.string.userreport_thanks).equals(title.getText().toString()));
		// Picks a reason row; the second send must then go through.
		report.findViewById(R.id.layout_three).performClick();
		report.findViewById(R.id.top_right_txt).performClick();
		assertTrue(waitTicking(() -> app.getString(R.string.userreport_thanks).equals(title.getText().toString()), 10000));
	}

	@Test
	public void emptyPostsAreRefusedAndOwnPostIsDeleted() throws Exception {
		LoginEntity[] users = friendsWithPost("要删除的");
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(feedOnServer().contains("要删除的"));

		// Nothing to publish (blank text, no photo).
		switchTo(users[0]);
		Activity publish = open(new Intent(app, PublishPicNewsFeedActivity.class));
		((EditText) publish.findViewById(R.id.publish_input)).setText("   ");
		// Blank text and no photo: the toast says there is nothing to publish, and the screen
		// stays open.
		publish.findViewById(R.id.publish_topbar).findViewById(R.id.top_right_txt).performClick();
		assertEquals(app.getString(R.string.publish_none_count_1), ShadowToast.getTextOfLatestToast());
		assertTrue(!publish.isFinishing());
		// A voice post with its photo but no recorded voice.
		Activity voice = open(new Intent(app, PublishVoiceNewsFeedActivity.class).putExtra("filename", photo(40, 40).getAbsolutePath()));
		// Cleared so the same toast left over from the picture screen cannot pass the voice
		// screen's check.
		ShadowToast.reset();
		voice.findViewById(R.id.top_right_txt).performClick();
		assertEquals(app.getString(R.string.publish_none_count_1), ShadowToast.getTextOfLatestToast());
		assertTrue(!voice.isFinishing());

		// Alice deletes her post from her feed; it leaves the server and her screen.
		final SocialCircleActivity feed = (SocialCircleActivity) open(new Intent(app, SocialCircleActivity.class));
		final View[] row = new View[1];
		assertTrue(waitTicking(() -> (row[0] = row(feed, "要删除的")) != null, 10000));
		NewsFeedEntity post = (NewsFeedEntity) row[0].findViewById(R.id.sc_listitem_praise).getTag(R.string.tag_key_newsfeed);
		// deleteFeed is called directly with the post and list position 0, rather than through the
		// row's menu.
		feed.deleteFeed(post, 0);
		assertTrue(waitTicking(() -> row(feed, "要删除的") == null, 10000));
		switchTo(users[1]);
		// The server is asked as Bob, the friend, so the post must be gone for its readers too.
		assertTrue(!feedOnServer().contains("要删除的"));
	}

	@Test
	public void circleBlacklistHidesFriendsPosts() throws Exception {
		LoginEntity[] users = friendsWithPost("黑名单前");
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(feedOnServer().contains("黑名单前"));

		// Bob puts Alice on his circle blacklist: "+" tile, pick her, confirm, save.
		Activity blacklist = open(new Intent(app, SocialCircleBlacklistActivity.class).putExtra("type", 1));
		GridView grid = (GridView) blacklist.findViewById(R.id.gridview);
		// The last grid position is the "+" tile, which starts the friend picker.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		Intent pickIntent = AppRun.nextStarted(3000);
		Activity select = open(pickIntent);
		ListView friends = (ListView) select.findViewById(R.id.lst_friends);
		// Stays -1 unless Alice's uid is found in the picker's adapter; the loop keeps the last
		// match.
		int alice = -1;
		for (int i = 0; i < friends.getAdapter().getCount(); i++) {
			Object o = friends.getAdapter().getItem(i);
			if (o instanceof UserInfoTable && users[0].getUserInfoEntity().getUid().equals(((UserInfoTable) o).getUid())) {
				alice = i;
			}
		}
		assertTrue(alice >= 0);
		// ListView children cover only the rows laid out on screen, so the child index is the
		// position minus the first visible position.
		friends.performItemClick(friends.getChildAt(alice - friends.getFirstVisiblePosition()), alice, 0);
		select.findViewById(R.id.top_right_txt).performClick();
		// The picker's result intent is delivered by hand to the blacklist screen, against the
		// request that started the picker.
		shadowOf(blacklist).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		blacklist.findViewById(R.id.top_right_txt).performClick();
		assertTrue(waitTicking(() -> blacklist.isFinishing(), 10000));
		// After the blacklist is saved, Bob's server feed no longer includes Alice's post.
		assertTrue(!feedOnServer().contains("黑名单前"));
	}

	@Test
	public void friendsHomePageListsTheirPosts() throws Exception {
		LoginEntity[] users = friendsWithPost("主页上的");
		Application app = RuntimeEnvironment.getApplication();
		// From the friend's card, "circle" opens the home page in friend mode.
		Intent intent = new Intent(app, UserHomePageActivity.class).putExtra("model", 1)
				.putExtra("friend", CallManager.getUserInfoByUid2(users[0].getUserInfoEntity().getUid()));
		// The friend is passed as the user info that CallManager.getUserInfoByUid2 returns for
		// Alice's uid.
		final Activity home = open(intent);
		// The user pulls the list down to load it.
		((PullToRefreshListView) home.findViewById(R.id.homepage_pulltorefresh_layout)).doPullRefreshing(true, 0);
		assertTrue(waitTicking(() -> {
			for (Object o : items(home)) {
				// Items are matched on their String.valueOf text, so a post's toString must
				// include its content to be found.
				if (String.valueOf(o).contains("主页上的")) {
					return true;
				}
			}
			return false;
		}, 10000));
	}

	@Test
	public void commentNoticeReachesAuthorAndOpensThePost() throws Exception {
		LoginEntity[] users = friendsWithPost("有人评论吗");
		Application app = RuntimeEnvironment.getApplication();
		// Bob comments from his feed's details page (as in the first test, here through its manager).
		final Object[] sent = new Object[1];
		// The feed is opened only to get the post's entity from its row; the comment itself is
		// sent through SocialRequestManager.
		final SocialCircleActivity feed = (SocialCircleActivity) open(new Intent(app, SocialCircleActivity.class));
		final View[] row = new View[1];
		assertTrue(waitTicking(() -> (row[0] = row(feed, "有人评论吗")) != null, 10000));
		NewsFeedEntity post = (NewsFeedEntity) row[0].findViewById(R.id.sc_listitem_praise).getTag(R.string.tag_key_newsfeed);
		// The comment is addressed with the post's msgid, the post's user entry as Bob sees it,
		// and the post's display type and tag.
		new SocialRequestManager(app, (code, result, req, d, pos, sub, extra) -> sent[0] = d).commentNewsFeed("来了", null,
				post.getMsgid(), post.getMsgUser(app, users[1].getUserInfoEntity().getUid()), 0, post.getSocialCircleMessageDisplayType(),
				post.getSocialCircleMessageDisplayTag());
		assertTrue(waitTicking(() -> sent[0] != null, 10000));

		// Alice was offline; her message service, started after login, fetches her offline
		// messages and stores the notice; the notices page lists it and opens the post.
		switchTo(users[0]);
		// Starting the core service after the switch fetches Alice's offline messages, among them
		// the comment notice.
		LoginUtil.startCoreService(app);
		try {
			assertTrue(waitTicking(() -> {
				ArrayList<SocialCircleMessageEntity> l = SocialCircleDBUtils.getInstance().queryAllUnReadSCMessage2();
				return l != null && !l.isEmpty();
			}, 10000));
			Activity notices = open(new Intent(app, SocialCircleMessageListActivity.class));
			ListView list = (ListView) notices.findViewById(R.id.socialcircletips_listview);
			// Waits until the first row is bound, that is, until it carries its message under
			// tag_key_socialcirclemessage.
			assertTrue(waitTicking(() -> list.getChildCount() > 0
					&& list.getChildAt(0).getTag(R.string.tag_key_socialcirclemessage) != null, 5000));
			list.performItemClick(list.getChildAt(0), 0, 0);
			Intent details = AppRun.nextStarted(5000);
			assertEquals(NewsFeedDetailsActivity.class.getName(), details.getComponent().getClassName());
			assertEquals("有人评论吗", ((NewsFeedEntity) details.getSerializableExtra("newsfeedentity")).getContent());
		} finally {
			// Logs out in finally, so the started service does not outlive a failing test.
			LoginUtil.logOutSilently(app);
		}
	}

	@Test
	public void videoPostIsPublishedAfterItsUpload() throws Exception {
		StubServer server = AppRun.server();
		Application app = RuntimeEnvironment.getApplication();
		switchTo(login(register(server, "Vic")));
		// What the recorder hands over (SOCIAL_RECORDING): the file, its MD5 and duration.
		File file = new File(app.getCacheDir(), "social" + System.nanoTime() + ".mp4");
		FileOutputStream out = new FileOutputStream(file);
		// 8 KB of content stands for the recorded video; its MD5 and size are computed from the
		// file as written.
		out.write(new byte[8192]);
		out.close();
		VideoUploaderEntity recorded = new VideoUploaderEntity();
		recorded.setFilePath(file.getAbsolutePath());
		recorded.setFileMD5(FileHashUtil.getMd5(file));
		recorded.setDuration(6);
		recorded.setFileByteSize(file.length());
		recorded.setCreateTime(System.currentTimeMillis());

		// The upload starts at once; "publish" is refused until it is through (the user taps again).
		final Activity publish = open(new Intent(app, PublishVideoNewsFeedActivity.class).putExtra("VideoUploaderEntity", recorded));
		((EditText) publish.findViewById(R.id.publish_input)).setText("小视频");
		// The tap is repeated on each poll. A tap before the upload is through is refused and
		// leaves the screen open, and the loop ends on the first tap that finishes it.
		assertTrue(waitTicking(() -> {
			publish.findViewById(R.id.top_right_txt).performClick();
			return publish.isFinishing();
		}, 10000));
		final String[] msgid = new String[1];
		assertTrue(waitTicking(() -> {
			for (NewsFeedEntity e : postsOnServer()) {
				// The video post is found as msgType 3 with a video whose description is the typed
				// text; its msgid is kept for the favourites check.
				if (e.getMsgType() == 3 && e.hasVideo() && "小视频".equals(e.getVideo().getDescription())) {
					msgid[0] = e.getMsgid();
					return true;
				}
			}
			return false;
		}, 10000));

		// The upload is stored, so the feed shows the post without "视频上传中"; long-press opens its menu.
		final SocialCircleActivity feed = (SocialCircleActivity) open(new Intent(app, SocialCircleActivity.class));
		final View[] video = new View[1];
		// Polled until the feed has a video row and it is shown.
		assertTrue(waitTicking(() -> (video[0] = feed.findViewById(R.id.sc_item_video_layout)) != null && video[0].isShown(), 10000));
		// The status view stays hidden because the upload is stored as finished.
		assertTrue(!video[0].findViewById(R.id.sc_item_video_status).isShown());
		video[0].performLongClick();
		assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.social_user_video_more)), dialogItems());
		// "收藏" puts it in the favourites on the server.
		pick(0);
		// Polls the server's favourites for one with the same msgid that carries a video.
		assertTrue(waitTicking(() -> favoritesOnServer().stream().anyMatch(f -> msgid[0].equals(f.getMsgid()) && f.getVideo() != null), 10000));
	}

	/** The user's favourites query as the app sends it: the favourites the server lists. */
	static List<FavoriteEntity> favoritesOnServer() throws Exception {
		final Object[] data = new Object[1];
		new SocialRequestManager(RuntimeEnvironment.getApplication(), (code, result, req, d, pos, sub, extra) -> data[0] = d).queryFavoriteList();
		assertTrue(AppRun.waitFor(() -> data[0] != null, 10000));
		return ((FavoriteListEntity) data[0]).getFavoriteEntityList();
	}

	/** Every item of every list on the screen. */
	static List<Object> items(Activity activity) {
		List<Object> out = new ArrayList<Object>();
		for (ListView list : lists(activity.getWindow().getDecorView(), new ArrayList<ListView>())) {
			// A list with no adapter contributes nothing; every item of every adapter is
			// collected, not only the rows on screen.
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				out.add(list.getAdapter().getItem(i));
			}
		}
		return out;
	}

	/** The row the user sees for the post with this text, or null. */
	static View row(Activity activity, String content) {
		// Only children are searched, so only rows laid out on screen are found; null when none
		// matches.
		for (ListView list : lists(activity.getWindow().getDecorView(), new ArrayList<ListView>())) {
			for (int i = 0; i < list.getChildCount(); i++) {
				View praise = list.getChildAt(i).findViewById(R.id.sc_listitem_praise);
				// Children with no praise view, such as headers and footers, are skipped.
				Object o = praise == null ? null : praise.getTag(R.string.tag_key_newsfeed);
				if (o instanceof NewsFeedEntity && content.equals(((NewsFeedEntity) o).getContent())) {
					return list.getChildAt(i);
				}
			}
		}
		return null;
	}

	static List<ListView> lists(View v, List<ListView> out) {
		// Depth-first walk that adds each ListView to the given list and returns it. A ListView is
		// also a ViewGroup, so its children are searched as well.
		if (v instanceof ListView) {
			out.add((ListView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				lists(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}
}
