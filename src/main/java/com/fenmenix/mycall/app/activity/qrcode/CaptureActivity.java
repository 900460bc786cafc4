/*
 * Runs the camera scanning screen and routes every scan result to one main-thread handler. Camera
 * preview frames go to PreviewFrameScanner, which scans them with the shared ZBar scanner and
 * passes the text to handleScanText. Pictures picked from the gallery come back through
 * onActivityResult and are decoded with ZXing in decodeQrFromFile on a worker thread.
 * handleScanContent sorts the text into three outcomes: a "/u/" card link becomes a user lookup,
 * other http text becomes a web page, and anything else becomes an error. Each outcome is posted
 * as message 300, 304 or 303 to ScanResultHandler. The camera is opened in onResume or
 * surfaceCreated, whichever comes when a surface exists, and closed in onPause.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.module.UserInfoApi;
import com.fenmenix.mycall.common.tools.CipherHelper;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.DecodeFormatManager;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.encode.BitmapLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback{

	private CameraManager cameraManager;
	/**
	 * Shared with PreviewFrameScanner, which calls scanImage and then reads getResults from this
	 * same instance.
	 */
	ImageScanner scanner;

	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
	 * the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	private SurfaceHolder surfaceHolder;
	
	
	static {
		// Runs once when the class is first loaded, so the native library is in place before
		// onCreate builds the ZBar ImageScanner.
		System.loadLibrary("iconv");
	}

	private ImageView picButton;
	private ImageView mineButton;
	private TextView topRightText;

	
	/**
	 * Also used as the log tag by DecodeImagesRunnable.
	 */
	static final String TAG = CaptureActivity.class.getSimpleName();
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Keeps the display awake for as long as the preview is scanning.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_zxing_capture);
		
		initTopBar();
		
		hasSurface = false;
		
		scanner = new ImageScanner();
		// Scans every third pixel line in each direction, which means less work per preview frame.
		scanner.setConfig(0, Config.X_DENSITY, 3);
		scanner.setConfig(0, Config.Y_DENSITY, 3);
		
		picButton = (ImageView) this.findViewById(R.id.zxing_pic);
		picButton.setOnClickListener(new OpenGalleryListener(this));
		
		mineButton = (ImageView) this.findViewById(R.id.zxing_mine);
		mineButton.setOnClickListener(new OpenMineQrListener(this));

		// Only constructed here; the driver is not opened until initCamera2 runs.
		cameraManager = new CameraManager(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinderView.setCameraManager(cameraManager);
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();

		// The activity was paused but not stopped, so the surface still exists.
		// Therefore
		// surfaceCreated() won't be called, so init the camera here.
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		surfaceHolder = surfaceView.getHolder();
		
		if (hasSurface) {
			initCamera2(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
		}
		isThemeChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		cameraManager.stopPreview();
		// The preview callback is detached before closeDriver, so no frame reaches
		// PreviewFrameScanner once the camera is released.
		if (cameraManager.getCamera() != null) {
			cameraManager.getCamera().setPreviewCallback(null);
		}
		cameraManager.closeDriver();
		// Without a surface, the callback added in onResume is still waiting; removing it stops a
		// later surfaceCreated from opening the camera while paused.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(CaptureActivity.this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	
	public void isThemeChanged() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * 处理扫描得到的内容：名片、网址或错误
	 * 
	 * @param content
	 */
	final void handleScanContent(String content) {
		//查看是否是名片
		String uid = parseUidFromUrl(content);
		
		if (TextUtils.isEmpty(uid)) {
			// 其他的都打开webView
			if (!TextUtils.isEmpty(content)
					&& content.indexOf("http") == 0) {
				Message message = handler.obtainMessage();
				message.what = 304;
				message.obj = content;
				handler.sendMessage(message);
			} else {
				Message message = handler.obtainMessage();
				message.what = 303;
				message.obj = getResources().getString(
						R.string.contact_qr_error);
				handler.sendMessage(message);
			}
		} else {
			// Runs on the calling worker thread. A local hit posts 300 at once, and a miss falls
			// through to the remote query.
			UserInfoTable userInfo = UserInfoDao.getInstance().findById(
					uid);
			if (userInfo != null) {
				Message msg = handler.obtainMessage();
				msg.what = 300;
				msg.obj = userInfo;
				handler.sendMessage(msg);
			} else {
				queryUserInfo(uid);
			}
		}
	}
	
	// 从名片链接中解析出用户id
	private String parseUidFromUrl(String url) {
		String uid = null;
		if (!TextUtils.isEmpty(url) && url.indexOf("http://") == 0) {
			int index = url.lastIndexOf("/u/");
			if (index > 0) {
				uid = CipherHelper.decrypt(url.substring(index + 3));
			}
		}
		return uid;
	}
	
	private void queryUserInfo(String uid) {
		// Asynchronous; ContactQueryCallback later posts 300 or 303 to handler.
		UserInfoApi.queryFriend(this, uid, new ContactQueryCallback(this));
	}
	
	/**
	 * Cleared by PreviewFrameScanner when a frame yields a code and set back by ScanResultHandler
	 * on message 301, so a single code is handled at a time.
	 */
	boolean scanEnabled = true;
	
	/**
	 * Attached to the camera in surfaceChanged and detached in onPause.
	 */
	Camera.PreviewCallback previewCallback = new PreviewFrameScanner(this);
	
	
	private void scanPictures(ArrayList<String> pictures) {
		
		// Stays up until ScanResultHandler dismisses it on 300, 301, 303 or 304.
		progressDialog = ViewHelper.createProgressDialog(this, getString(R.string.publish_pic_loading), false, false);
		progressDialog.show();
		
		new Thread(new DecodeImagesRunnable(this, pictures)).start();
	}
	
	/**
	 * Null until the first gallery pick, which is why the handler checks it before dismissing.
	 */
	LoadingDialog progressDialog;
	
	/**
	 * Built during field initialization on the main thread, so its messages are handled there even
	 * when they are sent from decode threads.
	 */
	Handler handler = new ScanResultHandler(this);
	
	/**
	 * Each call starts its own thread, and PreviewFrameScanner calls this once per symbol, so one
	 * frame can start several threads.
	 */
	final void handleScanText(String text){
		//启动一个解码线程
		new Thread(new DecodeTextRunnable(this, text)).start();
	}
	
	private void initTopBar() {
		// 设置标题
		
		TextView titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(getResources().getString(R.string.topbar_zxing));

		// 设置右侧文字按钮和监听器
		topRightText = (TextView) findViewById(R.id.top_right_txt);
		topRightText.setVisibility(View.VISIBLE);
		topRightText.setText(getResources().getString(R.string.topbar_close));
		topRightText.setOnClickListener(new CloseCaptureListener(this));

		ImageView backBtn = (ImageView) findViewById(R.id.top_btn_left);
		backBtn.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new BackCaptureListener(this));
	}
	
	/**
	 * 
	 * 描述. 解析二维码图片
	 * 
	 * @param filePath
	 * @return Result
	 */
	public Result decodeQrFromFile(String filePath) {
		Result tempResult = null;
		
		if( TextUtils.isEmpty(filePath)){
			return tempResult;
		}
		
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options(); // 设置返回内容和图片压缩比
		// The first pass reads only the image size into opts and does not allocate pixels.
		opts.inJustDecodeBounds = true;
		opts.inSampleSize = 1;
		bitmap = BitmapFactory.decodeFile(filePath, opts);
		// Aims for a height of about 200 px. A 1000 px tall image gives 5, which BitmapFactory
		// rounds down to 4, for a height of 250; a 150 px image gives 0, which is then raised to
		// 1.
		int scale = (int) (opts.outHeight / (float) 200);
		if (scale <= 0) {
			scale = 1;
		}
		opts.inSampleSize = scale;
		opts.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(filePath, opts);
		if (bitmap != null) {
			BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(
					new BitmapLuminanceSource(bitmap)));
			MultiFormatReader formatReader = new MultiFormatReader();

			Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(
					2);
			Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
			// The vector was just created empty, so this branch always runs and limits the reader
			// to QR formats.
			if (decodeFormats == null || decodeFormats.isEmpty()) {
				decodeFormats = new Vector<BarcodeFormat>();
				decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
			}
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

			formatReader.setHints(hints);
			try {
				// A ReaderException means no code was found; tempResult then stays null. reset()
				// runs either way.
				tempResult = formatReader.decodeWithState(binaryBitmap);
			} catch (ReaderException re) {
				System.out.println(re.toString());
			} finally {
				formatReader.reset();
			}
		}

		return tempResult;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		
		// Uses the surfaceHolder field set in onResume, not the holder argument.
		if (surfaceHolder.getSurface() == null){
			// preview surface does not exist
			return;
		}

		// start preview with new settings
		try {
			// Rotates the preview for portrait display. Any failure, including one from a camera
			// that did not open, is only logged.
			cameraManager.getCamera().setDisplayOrientation(90);

			cameraManager.getCamera().setPreviewDisplay(surfaceHolder);
			cameraManager.getCamera().setPreviewCallback(previewCallback);

		} catch (Exception e){
			Log.d("DBG", "Error starting camera preview: " + e.getMessage());
		}
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			Log.e(TAG,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Only the first surfaceCreated opens the camera until surfaceDestroyed clears the flag.
		if (!hasSurface) {
			hasSurface = true;
			initCamera2(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only clears the flag; the camera itself is closed in onPause.
		hasSurface = false;
	}
	
	private void initCamera2(SurfaceHolder holder) {
		if (holder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Guards against a second open when onResume and surfaceCreated both reach this method.
		if (cameraManager.isOpen()) {
			Log.w(TAG,
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			// Open and start failures are logged only, leaving the screen without a preview.
			cameraManager.openDriver(holder);
			cameraManager.startPreview();

		} catch (IOException ioe) {
			Log.w(TAG, ioe);
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {// 判断码
			switch (requestCode) {
			case REQUEST_PIC:
				if (data != null) {
					// "PATH" holds the picked file paths; a null list would fail inside
					// DecodeImagesRunnable.
					ArrayList<String> pictures = data.getStringArrayListExtra("PATH");
					scanPictures(pictures);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * OpenGalleryListener passes this same number as a literal, so both must stay equal.
	 */
	private static final int REQUEST_PIC = 47821;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Consumed here so these keys do nothing else while the scanner is open.
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			// Handle these events so they don't launch the Camera app
			return true;
		// Use volume up/down to turn on light
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// The volume keys switch the torch off (down) or on (up) instead of changing volume.
			cameraManager.setTorch(false);
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			cameraManager.setTorch(true);
			return true;

		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

}
