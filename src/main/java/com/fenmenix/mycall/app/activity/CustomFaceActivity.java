/*
 * Lets the user make DIY GIF stickers through FaceSDK, browse the ones saved under gifDir in a
 * grid, preview one in a FaceSDKGifView and send the chosen one. onCreate reads the intent to pick
 * single or group chat. It then runs loadStickerList before initViews, because the adapter is
 * built on stickerNames. Making a sticker starts in isThemeChanged, and FaceSDK reports back
 * through makeStickerFinish, sdkShowProgress and sdkDownloadFinish with this activity as its
 * listener. Sending posts the chosen path as a Message to handler, and the static helpers turn
 * file, stream or asset bytes into what a gif view shows.
 */
package com.fenmenix.mycall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.adapter.CustomFaceAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;
import com.norromex.facesdk.FaceSDK;
import com.norromex.facesdk.FaceSDK.FaceSDKListener;
import com.norromex.facesdk.FaceSDKGifView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

public class CustomFaceActivity extends BaseActivity implements FaceSDKListener {

	/**
	 * Directory on external storage that is listed for sticker names; full paths are this string
	 * plus a bare name, which is why it ends with a slash.
	 */
	public final static String gifDir = Environment
			.getExternalStorageDirectory()
			+ "/117show_facesdk/stickers/Gifs/";
	private RelativeLayout topBar;
	private TextView titleView;
	private ImageView leftButton;
	private TextView rightText;
	private GridView photoGrid;
	/**
	 * File names found in gifDir, in reverse of the order File.list returned them; the adapter
	 * built in initViews is given this same list.
	 */
	private ArrayList<String> stickerNames;
	CustomFaceAdapter adapter;
	private TextView progressText = null;
	FaceSDKGifView gifView = null;
	private FaceSDK faceSdk = null;
	/**
	 * Adapter position of the sticker that sendSticker sends; it is 0 at start and is set back to
	 * 0 after each successful make.
	 */
	int currentIndex = 0;
	UserInfoTable userInfo;
	String groupId;
	boolean isUserChat;
	/**
	 * Set true once makeSticker returns and during the install stage; cleared by
	 * makeStickerFinish, a throwing makeSticker, onResume and download progress.
	 */
	boolean isMaking;
	UserInfoTable currentUser;

	View.OnClickListener topBarBackListener = new CustomFaceBackClickListener(
			this);
	View.OnClickListener sendListener = new CustomFaceUploadClickListener(this);

	/**
	 * return file all bytes
	 */
	public static byte[] readFileBytes(File file) {
		// A null file returns null, and any IOException while opening or reading also returns
		// null, so callers treat null as unreadable.
		if (file != null) {
			try {
				FileInputStream fis = new FileInputStream(file);
				ByteArrayOutputStream bao = new ByteArrayOutputStream(1000);
				byte[] bs = new byte[1000];
				int l = 0;
				// Copies in 1000-byte chunks until read returns -1; a 2500-byte file takes reads
				// of 1000, 1000 and 500.
				while ((l = fis.read(bs)) != -1) {
					bao.write(bs, 0, l);
				}
				fis.close();
				bao.close();
				return bao.toByteArray();
			} catch (IOException e) {
			}
		}
		return null;
	}

	/**
	 * delete directory or file
	 * 
	 * @param dir
	 *            path of the object which delete
	 */
	public static void deleteRecursively(String dir) {
		// A null path or a path that does not exist is ignored without error.
		if (dir != null) {
			File file = new File(dir);
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
					}
				}
				file.delete();
			}
		}
	}

	/**
	 * read inputStream and show it as gif, hide the view when there is no
	 * stream
	 * 
	 * @param gifView
	 *            view to show the gif
	 * @param isInput
	 *            InputStream
	 * 
	 */
	public static void showGifFromStream(FaceSDKGifView gifView,
			InputStream isInput) {
		// A null stream clears, pauses and hides the view rather than showing an empty gif.
		if (null == isInput) {
			gifView.setGifImage(null);
			gifView.pauseAnimation();
			gifView.setVisibility(View.INVISIBLE);
		} else {
			byte[] array = null;
			try {
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream bao = new ByteArrayOutputStream();

				int read = 0;
				while ((read = isInput.read(buffer)) != -1) {
					bao.write(buffer, 0, read);
				}

				array = bao.toByteArray();
				bao.close();
				isInput.close();
			} catch (OutOfMemoryError e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
			gifView.setGifImage(array);
			gifView.playAnimation();
			gifView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * read the file at the path and show it as gif
	 * 
	 * @param gifView
	 *            view to show the gif
	 * @param fullPath
	 *            Absolute path to file system
	 * 
	 * @throws FileNotFoundException
	 *             path is null or the file does not exist
	 * 
	 */
	public static void showGifFromPath(FaceSDKGifView gifView, String fullPath)
			throws FileNotFoundException {
		try {
			// A null path is reported as FileNotFoundException, the same as a missing file, so
			// callers handle both in one catch.
			if (null == fullPath) {
				throw new FileNotFoundException();
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				FileInputStream fis = new FileInputStream(fullPath);
				byte[] buffer = new byte[2048];
				int len;
				// The whole file is buffered in memory before display; the loop stops when read
				// returns 0 or -1.
				while ((len = fis.read(buffer, 0, buffer.length)) > 0) {
					baos.write(buffer, 0, len);
				}
				fis.close();
			} catch (FileNotFoundException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			showGifFromStream(gifView, new ByteArrayInputStream(baos.toByteArray()));
		} catch (FileNotFoundException e) {
			throw e;
		} catch (OutOfMemoryError e) {
			showGifFromStream(gifView, (InputStream) null);
		} catch (Exception e) {
			showGifFromStream(gifView, (InputStream) null);
		}
	}

	/**
	 * read the file and show it as gif, or the default icon when it cannot be
	 * read
	 * 
	 * @param gifView
	 *            view to show the gif
	 * @param file
	 *            file to show
	 * 
	 */
	public static void showGifFromFile(FaceSDKGifView gifView, File file) {
		byte[] array = readFileBytes(file);
		// Null here means readFileBytes got a null file or could not read it, so the default
		// sticker icon is shown in place of a gif.
		if (null == array) {
			gifView.setGifImage(null);
			gifView.pauseAnimation();
			gifView.setImageResource(R.drawable.icon_express_def);
		} else {
			gifView.setGifImage(array);
			gifView.playAnimation();
		}
	}

	/**
	 * set GifImage default look
	 * 
	 * @param activity
	 *            ,include the gifview on layout
	 * @param gifView
	 *            ,GifView to show default look
	 */
	public static void showDefaultGif(Activity activity, FaceSDKGifView gifView) {
		byte[] array = null;
		InputStream isInput = null;
		try {
			// Loads the bundled default gif from the app assets; if opening fails, isInput stays
			// null and an empty byte array is passed to the view.
			isInput = activity.getAssets().open("img/diy_def.gif");
		} catch (IOException e) {
			e.printStackTrace();
		}

		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];

		int read = 0;
		if (isInput != null) {
			try {
				while ((read = isInput.read(buffer)) != -1) {
					bao.write(buffer, 0, read);
				}
				bao.close();
				isInput.close();
			} catch (IOException e) {
			}
		}
		array = bao.toByteArray();
		if (null == array) {
			gifView.setGifImage(null);
			gifView.pauseAnimation();
			gifView.setImageResource(R.drawable.icon_express_def);
		} else {
			gifView.setGifImage(array);
			gifView.playAnimation();
		}
	}

	/**
	 * Hands the sticker path to handler as the Message obj; the handler decides what sending
	 * means.
	 */
	private void postResult(String path) {
		Message message = new Message();
		message.obj = path;
		handler.sendMessage(message);
	}

	/**
	 * Needs stickerNames already loaded, since the adapter is built from it. Previews the first
	 * sticker if there is one, then scales the preview area, both buttons and the gif view from a
	 * 600-unit-wide design to the screen width minus 20dp.
	 */
	private void initViews() {
		initTopBar();
		photoGrid = (GridView) findViewById(R.id.publish_photo_layout);
		progressText = (TextView) findViewById(R.id.percent);
		progressText.setText("");
		gifView = (FaceSDKGifView) findViewById(R.id.imageView1);
		Button btnMake = (Button) findViewById(R.id.button_add);
		btnMake.setOnClickListener(new CustomFaceDoneClickListener(this));
		Button btnChange = (Button) findViewById(R.id.button_del);
		btnChange.setOnClickListener(new CustomFaceToggleClickListener(this));
		adapter = new CustomFaceAdapter(this, stickerNames);
		photoGrid.setAdapter(adapter);
		photoGrid
				.setOnItemClickListener(new CustomFaceItemClickListener(this));
		// With an empty list nothing is previewed and currentIndex keeps its value of 0.
		if (adapter.getCount() > 0) {
			String path = gifDir + adapter.getFaceAt(0);
			currentIndex = 0;
			try {
				showGifFromPath(gifView, path);
			} catch (FileNotFoundException e) {// file not found ,show default gif pic
				gifView.setImageResource(R.drawable.icon_express_def);
				e.printStackTrace();
			}
		}
		DebugLog.logInfo("CustomFaceActivity", "init current = " + currentIndex);
		// Example: if screenWidth is 1080 and dip2px returns 60, ratio is 1020/600 = 1.7. The
		// search layout becomes 1020 by 656, the buttons 153 square with 34 side and 153 bottom
		// margins, and the gif view 377 square.
		float ratio = (float) (FileSizeFormatter.screenWidth - FileSizeFormatter.dip2px(
				getApplicationContext(), 20.0f)) / 600f;
		RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.layout_search);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
		params.width = (int) (600 * ratio);
		params.height = (int) (386 * ratio);
		RelativeLayout.LayoutParams buttomMake = (RelativeLayout.LayoutParams) btnMake
				.getLayoutParams();
		buttomMake.width = buttomMake.height = (int) (90 * ratio);
		buttomMake.setMargins((int) (20 * ratio), 0, 0, (int) (90 * ratio));
		RelativeLayout.LayoutParams buttomChange = (RelativeLayout.LayoutParams) btnChange
				.getLayoutParams();
		buttomChange.width = buttomChange.height = (int) (90 * ratio);
		buttomChange
				.setMargins(0, 0, (int) (20 * ratio), (int) (90 * ratio));
		RelativeLayout.LayoutParams grid = (RelativeLayout.LayoutParams) gifView
				.getLayoutParams();
		grid.width = grid.height = (int) (222 * ratio);
	}

	/**
	 * Top bar with the DIY title, a back button and a send text on the right wired to
	 * sendListener.
	 */
	private void initTopBar() {
		topBar = (RelativeLayout) findViewById(R.id.topbar);
		titleView = (TextView) topBar.findViewById(R.id.top_title);
		leftButton = (ImageView) topBar.findViewById(R.id.top_btn_left);
		rightText = (TextView) topBar.findViewById(R.id.top_right_txt);
		titleView.setText(R.string.topbar_diyface);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		leftButton.setOnClickListener(topBarBackListener);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("发送");
		rightText.setOnClickListener(sendListener);
		rightText.setBackgroundResource(R.drawable.top_bar_right_bg);
	}

	/**
	 * A missing gifDir makes list return null, which leaves stickerNames empty. Each name is
	 * inserted at index 0, so names a, b, c returned in that order become c, b, a.
	 */
	private void loadStickerList() {
		stickerNames = new ArrayList<String>();
		File file = new File(gifDir);
		String[] str = file.list(new GifFileFilter(this));
		if (null != str && str.length > 0) {
			for (String name : str) {
				stickerNames.add(0, name);
			}
		}
	}

	/**
	 * Sends the sticker at currentIndex when the adapter holds any; otherwise a toast says no DIY
	 * sticker has been made yet.
	 */
	final void sendSticker() {
		if (adapter.getCount() > 0) {
			String path = gifDir + adapter.getFaceAt(currentIndex);
			postResult(path);
		} else {
			Toast.makeText(this, "还未制作DIY表情！", Toast.LENGTH_SHORT).show();
		}
	}

	// runs the reset task two seconds later
	private void scheduleDelayedTask() {
		// Each call creates its own Timer, and the task runs on that Timer's thread, not the UI
		// thread.
		Timer timer = new Timer();
		ResetClickGuardTask resetTask = new ResetClickGuardTask(this);
		timer.schedule(resetTask, 2000);
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Fetches FaceSDK if onCreate has not done so and starts making a sticker. The two-second
	 * reset task is scheduled only when makeSticker does not throw.
	 */
	public void isThemeChanged() {
		if (faceSdk == null)
			faceSdk = FaceSDK.getInstance(this, this);
		try {
			
			faceSdk.makeSticker();
			isMaking = true;
			scheduleDelayedTask();
		} catch (Exception e) {
			isMaking = false;
			e.printStackTrace();
			
		}
	}

	@Override
	public void makeStickerFinish(boolean flag, String path) {
		isMaking = false;
		if (false!=flag&&adapter.addFace(path)) {
			//change made,show it 
			try {
				showGifFromPath(gifView, path);
			} catch (FileNotFoundException e) {
				gifView.setImageResource(R.drawable.icon_express_def);
				e.printStackTrace();
			}
			currentIndex = 0;
			DebugLog.logInfo("CustomFaceActivity",
					"makeStickerFinish current = " + currentIndex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diyface);
		currentUser=UserInfoPrefs.getUserInfo(this);
		Intent intent = getIntent();
		String singleId = intent.getStringExtra("uid");
		faceSdk = FaceSDK.getInstance(this, this);
		if (singleId != null) {
			isUserChat = true;
			try {
				userInfo = DbHelper.getInstance().getUserDb()
						.findById(UserInfoTable.class, singleId);
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			isUserChat = false;
			groupId = intent.getStringExtra("groupid");
		}
		if (!IUtil.isSdCardMounted()) {
			Toast.makeText(this, "请先插入存储卡!", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			loadStickerList();
			initViews();// init view shown on this activity
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases FaceSDK; onPause and onResume likewise forward to its static lifecycle hooks.
		FaceSDK.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onPause() {
		super.onPause();
		FaceSDK.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isMaking is cleared each time the activity comes back to the foreground.
		isMaking = false;
		FaceSDK.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Receives the Message that postResult sends; it is built with this activity.
	 */
	Handler handler = new ExpressSendHandler(this);

	@Override
	public void sdkDownloadFinish(boolean flag) {
		// The progress text is cleared and hidden first, then a toast reports whether the FaceSDK
		// download failed or succeeded.
		progressText.setText("");
		progressText.setVisibility(View.INVISIBLE);
		if (false == flag) {
			Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "下载成功", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void sdkShowProgress(String val, String type) {
		// Download and unzip show val as a percentage, and install shows fixed text. isMaking is
		// cleared during download and set during install; any other type sets the text to null.
		String text = null;
		if (type.equals("download")) {
			isMaking = false;
			text = "正在下载" + val + "%";
		} else if (type.equals("unzip")) {
			text = "正在解压" + val + "%";
		} else if (type.equals("install")) {
			isMaking = true;
			text = "正在安装";
		}
		progressText.setText(text);
		progressText.setVisibility(View.VISIBLE);
	}

}
