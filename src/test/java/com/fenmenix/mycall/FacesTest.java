/*
 * Exercises the sticker screens under Robolectric with a stub server. The tests cover downloading
 * a market pack and deleting it in the manager, and unpacking a hand-made zip that holds a folder
 * entry. They also check that favourites are deleted only once selected, and send a DIY sticker to
 * a friend. Most tests begin with newUser, which mounts external storage and registers a freshly
 * numbered user; waitTicking polls while letting the main looper run. downloaded() reads the same
 * list the chat's face panel offers, and closeScreens runs after every test.
 */
package com.fenmenix.mycall;

import static com.fenmenix.mycall.AppRun.open;
import static com.fenmenix.mycall.AppRun.waitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.fenmenix.mycall.app.activity.CustomFaceActivity;
import com.fenmenix.mycall.app.activity.FaceFavorityActivity;
import com.fenmenix.mycall.app.activity.FaceManagerActivity;
import com.fenmenix.mycall.app.activity.FaceMarketActivity;
import com.fenmenix.mycall.app.service.MyCallCoreService;
import com.fenmenix.mycall.common.tools.DownloadManager;
import com.fenmenix.mycall.common.tools.FaceDownloadCallback;
import com.fenmenix.mycall.common.tools.FaceFavoriteHelper;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.FaceMarketEntity;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sticker market, downloaded packs, favourite stickers, DIY stickers. Phones 1391300xxxx (1391100xxxx for the two friends). */
@RunWith(RobolectricTestRunner.class)
public class FacesTest {

	/**
	 * Seeded from the clock so runs in one JVM step through fresh numbers. E.g. 12345678 ms % 9000
	 * gives 6678, so the first newUser registers 13913006678 and the next takes 6679.
	 */
	private static int nextPhone = (int) (System.currentTimeMillis() % 9000);

	@After
	public void closeScreens() {
		AppRun.closeScreens();
	}

	/** A new user, registered as RegisterUserActivity does and logged in. */
	static void newUser() throws Exception {
		// A device with its storage card in, so the packs are kept in the app's external files.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		AppRun.server();
		// The % 10000 and the four-digit format keep the suffix four digits long even after the
		// counter passes 9999.
		LoginEntity e = AppRun.register("1391300" + String.format("%04d", nextPhone++ % 10000), "abc123", "Fay");
		LoginUtil.saveLoginInfo(RuntimeEnvironment.getApplication(), e);
	}

	@Test
	public void marketPackIsDownloadedThenDeletedInManager() throws Exception {
		newUser();
		Application app = RuntimeEnvironment.getApplication();

		// The market lists the server's pack; its row's download button fetches and unpacks it.
		Activity market = open(new Intent(app, FaceMarketActivity.class));
		final ListView list = (ListView) market.findViewById(R.id.listview_faceMarket_faceList);
		final FaceMarketEntity[] pack = new FaceMarketEntity[1];
		final View[] row = new View[1];
		// Scans only the visible children, mapping each child index through the first visible
		// position to its adapter item. The matching pack's entity and row view are kept for the
		// click below.
		assertTrue(waitTicking(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				Object o = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
				if (o instanceof FaceMarketEntity && "小圆脸".equals(((FaceMarketEntity) o).getName())) {
					pack[0] = (FaceMarketEntity) o;
					row[0] = list.getChildAt(i);
				}
			}
				return row[0] != null;
		}, 10000));
		row[0].findViewById(R.id.layout_facemarket_vn_nodownload).performClick();
		// Any row's downloaded mark passes this wait, not only this pack's; downloaded() below
		// confirms the pack itself.
		assertTrue(waitTicking(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				View d = list.getChildAt(i).findViewById(R.id.image_facemarket_vn_downloaded);
				if (d != null && d.getVisibility() == View.VISIBLE) {
					return true;
				}
			}
			return false;
		}, 10000));

		assertTrue(downloaded(pack[0].getZipFileid()));

		// The manager lists the downloaded pack; a long press and "删除" (delete) removes it.
		Activity manager = open(new Intent(app, FaceManagerActivity.class));
		ListView packs = (ListView) manager.findViewById(R.id.listview_faceMarket_downloaded_faceList);
		int at = -1;
		for (int i = 0; i < packs.getAdapter().getCount(); i++) {
			Object o = packs.getAdapter().getItem(i);
			if (o instanceof FaceMarketEntity && pack[0].getZipFileid().equals(((FaceMarketEntity) o).getZipFileid())) {
				at = i;
			}
		}
		assertTrue(at >= 0);
		// Calls the listener directly, passing the position again as the id.
		packs.getOnItemLongClickListener().onItemLongClick(packs, packs.getChildAt(at), at, at);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitTicking(() -> !downloaded(pack[0].getZipFileid()), 5000));
	}

	/** A pack whose zip also holds a folder entry is unpacked whole. */
	@Test
	public void packWithFolderEntryIsUnpackedWhole() throws Exception {
		// No user is registered here; only the unzip code runs, on a zip placed at FaceHelper's
		// own path for the id.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		String id = "pk" + System.nanoTime();
		File zip = new File(FaceHelper.getFaceZipPath(id));
		zip.getParentFile().mkdirs();
		ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip));
		// The folder entry gets no data, each png gets three bytes and faceProperties gets the
		// item list.
		for (String name : new String[] { "01.png", "extra/", "02.png", "faceProperties" }) {
			z.putNextEntry(new ZipEntry(name));
			if (name.equals("faceProperties")) {
				z.write("<items><item><zipFileid>01</zipFileid><Description>a</Description></item></items>".getBytes("UTF-8"));
			} else if (!name.endsWith("/")) {
				z.write(new byte[] { 1, 2, 3 });
			}
			z.closeEntry();
		}
		z.close();
		final Object[] result = new Object[2];
		DownloadManager.getInstance().unzipFaces(id, zip, zip.getPath(), id, new FaceDownloadCallback() {
			public void onStart() {
			}

			public void onResult(boolean needRefresh, ArrayList<FaceEntity> faces, int successCount, String tag) {
				result[0] = needRefresh;
				result[1] = faces;
			}
		});
		// result[0] stays null until onResult runs, which is why the test waits.
		assertTrue(waitTicking(() -> result[0] != null, 5000));
		assertEquals(Boolean.TRUE, result[0]);
		// Two faces are expected, one per png, with the folder entry not counted.
		assertEquals(2, ((List<?>) result[1]).size());
	}

	/** Whether the pack is among the downloaded ones the chat's face panel offers. */
	static boolean downloaded(String zipFileid) {
		for (FaceMarketEntity e : FaceHelper.getDownloadedFaces(RuntimeEnvironment.getApplication())) {
			if (zipFileid.equals(e.getZipFileid())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void favouriteStickersAreDeletedOnlyWhenSelected() throws Exception {
		newUser();
		Application app = RuntimeEnvironment.getApplication();
		// A sticker added to favourites from a chat message.
		File png = new File(app.getCacheDir(), "sticker" + System.nanoTime() + ".png");
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The PNG is made from a plain 64x64 bitmap so the helper has a real image to store.
		assertTrue(FaceFavoriteHelper.addFavoriteFace(app, png.getAbsolutePath()));

		Activity favorites = open(new Intent(app, FaceFavorityActivity.class));
		GridView grid = (GridView) favorites.findViewById(R.id.gridview_face_favority);
		assertEquals(1, grid.getAdapter().getCount());
		favorites.findViewById(R.id.top_right_txt).performClick();
		// After top_right_txt, delete with nothing selected only toasts and leaves the grid
		// unchanged.
		favorites.findViewById(R.id.button_face_favority_delete).performClick();
		assertEquals("您还没有选择要删除的表情", ShadowToast.getTextOfLatestToast());
		assertEquals(1, grid.getAdapter().getCount());
		// Selecting the single item by a click is what lets the next delete empty the grid.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		favorites.findViewById(R.id.button_face_favority_delete).performClick();
		assertEquals(0, grid.getAdapter().getCount());
	}
	@Test
	public void diyStickerNeedsCardAndStickerThenIsSentToFriend() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StubServer server = AppRun.server();
		// Two users registered through SocialCircleTest's helpers and made friends; switchTo then
		// makes me the app's user.
		LoginEntity friend = SocialCircleTest.register(server, "Dee");
		LoginEntity me = SocialCircleTest.register(server, "Mo");
		SocialCircleTest.makeFriends(friend, me);
		SocialCircleTest.switchTo(me);
		Intent intent = new Intent(app, CustomFaceActivity.class).putExtra("uid", friend.getUserInfoEntity().getUid());

		// No storage card, no DIY screen.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_REMOVED);
		Activity diy = open(intent);
		// With storage removed, the screen toasts and finishes at once.
		assertEquals("请先插入存储卡!", ShadowToast.getTextOfLatestToast());
		assertTrue(diy.isFinishing());

		// Nothing made yet: "发送" (send) only says so.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		diy = open(intent);
		diy.findViewById(R.id.top_right_txt).performClick();
		assertEquals("还未制作DIY表情！", ShadowToast.getTextOfLatestToast());
		assertTrue(!diy.isFinishing());

		// A sticker the face SDK made (its GIF in the SDK's folder) is sent to the friend: it
		// shows in the chat and is uploaded to the server. The chat's message service runs.
		LoginUtil.startCoreService(app);
		try {
			// The GIF goes into the folder the screen reads for the SDK's output, so the screen
			// opened next finds a sticker to send.
			File gif = new File(CustomFaceActivity.gifDir, "diy" + System.nanoTime() + ".gif");
			gif.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(gif);
			// A 1x1 GIF.
			out.write(new byte[] { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff,
					(byte) 0xff, 0x21, (byte) 0xf9, 4, 1, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b });
			out.close();
			// The result of this wait is not asserted; the sends below still need the service
			// running.
			AppRun.waitFor(() -> MyCallCoreService.isRunning(), 5000);
			final Activity sending = open(intent);
			sending.findViewById(R.id.top_right_txt).performClick();
			// Sending finishes the screen, which is checked while the looper ticks.
			assertTrue(waitTicking(() -> sending.isFinishing(), 3000));
			// Passes once a stored chat row for the friend holds an ExpressMsgEntity with a
			// non-empty net path, the sign of a finished upload.
			assertTrue(waitTicking(() -> {
				List<ChatMsgTable> rows = ChatMsgDao.getInstance().findAllByWhere(
						com.lidroid.xutils.db.sqlite.WhereBuilder.b("uid", "=", friend.getUserInfoEntity().getUid()));
				for (ChatMsgTable row : rows == null ? new ArrayList<ChatMsgTable>() : rows) {
					if (row.getEntity() instanceof ExpressMsgEntity && ((ExpressMsgEntity) row.getEntity()).getNetPath() != null
							&& !((ExpressMsgEntity) row.getEntity()).getNetPath().isEmpty()) {
						return true;
					}
				}
				return false;
			}, 10000));
		} finally {
			// Logs out even when an assertion fails, which stops the core service started above.
			LoginUtil.logOutSilently(app);
		}
	}
}
