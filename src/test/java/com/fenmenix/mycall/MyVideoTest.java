package com.fenmenix.mycall;

import static com.fenmenix.mycall.AppRun.open;
import static com.fenmenix.mycall.AppRun.waitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.app.activity.myvideo.MyVideoActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoCollectionActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoDetailsActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoDraftListActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoPublishPageActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoTagsActivity;
import com.fenmenix.mycall.app.activity.myvideo.MyVideoUserHomeActivity;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.app.activity.myvideo.db.DraftRepository;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The my-video module against the stub server's my-video API. Phones 1391200xxxx. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoTest {

	private static int nextPhone = (int) (System.currentTimeMillis() % 9000);

	@After
	public void closeScreens() {
		AppRun.closeScreens();
	}

	/** A new user, registered as RegisterUserActivity does and logged in. */
	static LoginEntity newUser(StubServer server) throws Exception {
		LoginEntity e = AppRun.register("1391200" + String.format("%04d", nextPhone++ % 10000), "abc123", "Vivi");
		LoginUtil.saveLoginInfo(RuntimeEnvironment.getApplication(), e);
		return e;
	}

	/** What VideoRecordingActivity hands to the publish page after recording (MYVIDEO_RECORDING). */
	static MyVideoUploadEntity recorded() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec" + System.nanoTime() + ".mp4");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[4096]);
		out.close();
		MyVideoUploadEntity entity = new MyVideoUploadEntity();
		entity.setLocalPath(file.getAbsolutePath());
		entity.setFileDuration(8L);
		entity.setFileByteSize(file.length());
		entity.setCreateTime(System.currentTimeMillis());
		entity.setUpdateTime(System.currentTimeMillis());
		entity.setId(System.currentTimeMillis());
		return entity;
	}

	@Test
	public void publishedVideoIsListedOnMyPageAndInRecommended() throws Exception {
		StubServer server = AppRun.server();
		Application app = RuntimeEnvironment.getApplication();
		LoginEntity me = newUser(server);
		final String description = "海边日落" + System.nanoTime();

		// The publish page with the recorded video; a description, then "publish".
		Activity publish = open(new Intent(app, MyVideoPublishPageActivity.class).putExtra("data", recorded()));
		((EditText) publish.findViewById(R.id.publish_input)).setText(description);
		publish.findViewById(R.id.top_right_txt).performClick();
		assertTrue(publish.isFinishing());

		// My own video page lists it (with its description) once the upload is through; the
		// upload runs on its own thread, so the user comes back to the page until it shows.
		boolean listed = false;
		ListView mine = null;
		for (int i = 0; i < 15 && !listed; i++) {
			Activity home = open(new Intent(app, MyVideoUserHomeActivity.class)
					.putExtra("createuserinfo", new String[] { me.getUserInfoEntity().getUid() }));
			final ListView list = mine = (ListView) home.findViewById(R.id.lst_data);
			listed = waitTicking(() -> texts(list).contains(description), 1000);
		}
		assertTrue(listed);
		// The video has passed review: its row does not say it has not.
		for (int i = 0; i < mine.getChildCount(); i++) {
			if (texts(mine.getChildAt(i)).contains(description)) {
				assertEquals(View.GONE, mine.getChildAt(i).findViewById(R.id.myvideo_no_pass_check_id).getVisibility());
			}
		}

		// The 麦视 tile of the main tabs' "设置" tab opens the recommended videos; they list it,
		// and tapping it opens its details.
		final Activity recommended = AppRun.openTile(6);
		final GridView grid = (GridView) recommended.findViewById(R.id.gridView);
		final int[] at = { -1 };
		assertTrue(waitTicking(() -> {
			for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
				if (description.equals(((MyVideoInfo) grid.getAdapter().getItem(i)).getDescription())) {
					at[0] = i;
				}
			}
			return at[0] >= 0;
		}, 10000));
		grid.performItemClick(null, at[0], 0);
		Intent details = AppRun.nextStarted(3000);
		assertEquals(MyVideoDetailsActivity.class.getName(), details.getComponent().getClassName());
		Activity page = open(details);
		assertEquals(description, ((TextView) page.findViewById(R.id.play_page_video_des)).getText().toString());

		// "favourite" on the details page; my collection then lists it.
		page.findViewById(R.id.play_page_video_opt_favorites).performClick();
		final TextView favorites = (TextView) page.findViewById(R.id.play_page_video_favorite_count);
		assertTrue(waitTicking(() -> "1".equals(favorites.getText().toString()), 10000));
		Activity collection = open(new Intent(app, MyVideoCollectionActivity.class));
		final ListView collected = (ListView) collection.findViewById(R.id.lst_data);
		assertTrue(waitTicking(() -> texts(collected).contains(description), 10000));

		// I comment, then another user; my comment bound into the row view made for theirs (as
		// the list recycles it) opens my page from its avatar.
		comment(page, "好看");
		newUser(server);
		comment(page, "真美");
		ListView comments = (ListView) page.findViewById(R.id.play_page_video_list_comment);
		ListAdapter rows = ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter();
		rows.getView(2, rows.getView(1, null, comments), comments).findViewById(R.id.video_comment_item_icon).performClick();
		assertEquals(me.getUserInfoEntity().getUid(), AppRun.nextStarted(3000).getStringArrayExtra("createuserinfo")[0]);
	}

	/** Writes the comment in the details page's comment box and sends it; it is listed under the count. */
	static void comment(Activity page, String text) throws Exception {
		final ListView list = (ListView) page.findViewById(R.id.play_page_video_list_comment);
		final int count = list.getAdapter().getCount();
		page.findViewById(R.id.play_page_video_opt_comment).performClick();
		Dialog box = ShadowDialog.getLatestDialog();
		EditText input = (EditText) box.findViewById(R.id.commentbar_input);
		input.requestFocus();
		input.setText(text);
		box.findViewById(R.id.commentbar_send).performClick();
		assertTrue(waitTicking(() -> list.getAdapter().getCount() == count + 1, 10000));
	}

	@Test
	public void emptyDescriptionPromptsOnceBeforePublishing() throws Exception {
		newUser(AppRun.server());
		Activity publish = open(new Intent(RuntimeEnvironment.getApplication(), MyVideoPublishPageActivity.class).putExtra("data", recorded()));
		publish.findViewById(R.id.top_right_txt).performClick();
		assertTrue(!publish.isFinishing());
		assertEquals(android.view.View.VISIBLE, publish.findViewById(R.id.myvideo_publish_notitle_promote_id).getVisibility());
		publish.findViewById(R.id.top_right_txt).performClick();
		assertTrue(publish.isFinishing());
	}

	/** With a chosen tag, kept as a draft and published from it: the video goes up with its tag and leaves no draft. */
	@Test
	public void taggedVideoIsPublishedWithItsTagAndLeavesNoDraft() throws Exception {
		newUser(AppRun.server());
		Application app = RuntimeEnvironment.getApplication();
		final String description = "登山" + System.nanoTime();
		Activity publish = open(new Intent(app, MyVideoPublishPageActivity.class).putExtra("data", recorded()));
		publish.findViewById(R.id.publish_location).performClick();
		Intent tags = shadowOf(publish).getNextStartedActivityForResult().intent;
		assertEquals(MyVideoTagsActivity.class.getName(), tags.getComponent().getClassName());
		shadowOf(publish).receiveResult(tags, Activity.RESULT_OK, new Intent().putExtra("tags", "运动"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("标签：运动", ((TextView) publish.findViewById(R.id.publish_location)).getText().toString());
		((EditText) publish.findViewById(R.id.publish_input)).setText(description);
		// Saved as a draft, then reopened from the draft list with its tag, and published.
		publish.findViewById(R.id.top_btn_left).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.layout_one).performClick();
		assertTrue(publish.isFinishing());
		ListView saved = (ListView) open(new Intent(app, MyVideoDraftListActivity.class)).findViewById(R.id.myvideo_draft_listview);
		shadowOf(saved).performItemClick(0);
		publish = open(AppRun.nextStarted(3000));
		assertEquals("标签：运动", ((TextView) publish.findViewById(R.id.publish_location)).getText().toString());
		publish.findViewById(R.id.top_right_txt).performClick();
		// The upload runs on its own threads; the main thread, busy meanwhile, gets its progress
		// updates after it is through.
		Thread.sleep(3000);

		final MyVideoInfo[] video = { null };
		for (int i = 0; i < 10 && video[0] == null; i++) {
			final GridView grid = (GridView) open(new Intent(app, MyVideoActivity.class)).findViewById(R.id.gridView);
			waitTicking(() -> {
				for (int j = 0; grid.getAdapter() != null && j < grid.getAdapter().getCount(); j++) {
					MyVideoInfo v = (MyVideoInfo) grid.getAdapter().getItem(j);
					video[0] = description.equals(v.getDescription()) ? v : video[0];
				}
				return video[0] != null;
			}, 1000);
		}
		assertEquals("运动", video[0].getTag());
		final ListView drafts = (ListView) open(new Intent(app, MyVideoDraftListActivity.class)).findViewById(R.id.myvideo_draft_listview);
		assertFalse(waitTicking(() -> texts(drafts).contains(app.getString(R.string.myvideo_status_uploading)), 2000));
	}

	/** A draft whose video file is gone is deleted from the draft list all the same. */
	@Test
	public void draftWithoutItsFileCanBeDeleted() throws Exception {
		newUser(AppRun.server());
		Application app = RuntimeEnvironment.getApplication();
		MyVideoUploadEntity entity = recorded();
		Activity publish = open(new Intent(app, MyVideoPublishPageActivity.class).putExtra("data", entity));
		publish.findViewById(R.id.top_btn_left).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.layout_one).performClick();
		assertEquals(1, DraftRepository.getInstance().queryAll().size());
		assertTrue(new File(entity.getLocalPath()).delete());
		final ListView drafts = (ListView) open(new Intent(app, MyVideoDraftListActivity.class)).findViewById(R.id.myvideo_draft_listview);
		assertTrue(waitTicking(() -> drafts.getAdapter().getCount() - drafts.getFooterViewsCount() == 1, 2000));
		drafts.getOnItemLongClickListener().onItemLongClick(drafts, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitTicking(() -> drafts.getAdapter().getCount() - drafts.getFooterViewsCount() == 0, 2000));
	}

	/** A closed draft list no longer takes in a draft saved from the publish page. */
	@Test
	public void closedDraftListStopsReloading() throws Exception {
		newUser(AppRun.server());
		ActivityController<MyVideoDraftListActivity> list = Robolectric.buildActivity(MyVideoDraftListActivity.class).setup();
		ListView drafts = (ListView) list.get().findViewById(R.id.myvideo_draft_listview);
		list.pause().stop().destroy();
		Activity publish = open(new Intent(RuntimeEnvironment.getApplication(), MyVideoPublishPageActivity.class).putExtra("data", recorded()));
		publish.findViewById(R.id.top_btn_left).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.layout_one).performClick();
		assertEquals(1, DraftRepository.getInstance().queryAll().size());
		waitTicking(() -> false, 500);
		assertEquals(0, drafts.getAdapter().getCount() - drafts.getFooterViewsCount());
	}

	/** A video's details page names its creator, not the video, above it. */
	@Test
	public void detailsPageNamesTheCreator() throws Exception {
		newUser(AppRun.server());
		MyVideoInfo video = new MyVideoInfo();
		video.setId(1L);
		video.setName("海边");
		video.setCreateDate(System.currentTimeMillis());
		video.setPlayCount(0L);
		video.setEvaluationCount(0L);
		video.setPraiseCount(0L);
		video.setFavoriteCount(0L);
		video.setCreatorId("42");
		video.setCreator("{\"uid\":\"42\",\"name\":\"Lulu\"}");
		Activity page = open(new Intent(RuntimeEnvironment.getApplication(), MyVideoDetailsActivity.class).putExtra("data", video));
		assertEquals("Lulu", ((TextView) page.findViewById(R.id.play_page_user_info_name)).getText().toString());
	}

	/** The texts shown in the list's rows. */
	static List<String> texts(android.view.View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}
}
