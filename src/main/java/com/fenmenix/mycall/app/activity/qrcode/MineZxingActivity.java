/*
 * Shows the current user's own QR code. onCreate wires the top bar and the scan button;
 * isThemeChanged then reads the session user and builds the content as qrBaseUrl + "u/" + the
 * encrypted uid. generateQrCode draws that content with QRCodeEncoder and a default logo. The
 * user's small head picture is then loaded into an off-screen ImageView, and QrHeadpicCallback
 * hands it to the encoder. qrEncoder and qrBitmap are shared with QrHeadpicCallback and the save
 * menu, and qrEncoder is null after a failed encode.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppSession;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.CipherHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.encode.QRCodeEncoder;

@SuppressLint("NewApi")
public final class MineZxingActivity extends BaseActivity {

	// 二维码内容
	private String qrContent;
	
	private TextView titleText;
	private ImageView backButton;
	private ImageView moreButton;
	
	private ImageView qrImageView;
	private ImageView headPicView;
	private TextView nicknameText;
	
	QRCodeEncoder qrEncoder;
	Bitmap qrBitmap;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		//设置contentview
		setContentView(R.layout.activity_my_qr);
		//初始化导航栏
		initTopBar();
		
		//初始化控件
		qrImageView = (ImageView)findViewById(R.id.zxing_mine);
		
		// Never added to the layout; it only serves as the load target for the head picture.
		headPicView = new ImageView(this);
		
		nicknameText = (TextView)findViewById(R.id.nickname);

		ImageView zxingScanBtn = (ImageView)findViewById(R.id.zxing_scan);
		zxingScanBtn.setOnClickListener(new OpenScannerListener(this));
		
		// Must run after nicknameText and qrImageView are looked up, because it writes to both.
		isThemeChanged();
	}
	
	/**
	 * Field initializers run before onCreate, so these listeners already exist when initTopBar
	 * attaches them.
	 */
	View.OnClickListener backClickListener = new CloseMineListener(this);
	View.OnClickListener moreClickListener = new MoreMenuClickListener(this);
	
	Handler handler = new MineQrHandler(this);

	/**
	 * The bitmap is used only for the null check; the save task is given the activity itself.
	 */
	void saveQrCode(Bitmap bitmap) {
		if (bitmap != null) {
			new Thread(new QrCodeSaveTask(this)).start();
		}
	}

	/**
	 * 
	 * 描述. 加载当前用户信息并生成二维码
	 */
	private void isThemeChanged() {
		
		// The session user and its head picture object are dereferenced directly, with no null
		// check.
		UserInfoTable myself = AppSession.getCurrentUser(this);
		nicknameText.setText(myself.getName());
		
		String microPic = myself.getHeadPicObj().getMiniPic_IMG();
		
		String enUid = CipherHelper.encrypt(myself.getUid());
		
		// When CaptureActivity scans this content, parseUidFromUrl decrypts the text after the
		// last "/u/" back into the uid.
		qrContent = ServerUrlConfig.qrBaseUrl + "u/" + enUid;
		
		// Runs before the head picture load starts, because QrHeadpicCallback reads qrEncoder and
		// qrBitmap.
		generateQrCode();
		
		CacheImageLoader.getInstance(this).loadImageWithOptionsListener(headPicView, microPic, 
				new ImageOptionsBuilder()
					.setRoundCorner(10)
					.build(), 
				new QrHeadpicCallback(this));
	}
	
	/**
	 * 
	 * 描述. 初始化导航栏
	 */
	private void initTopBar() {
		titleText = (TextView) findViewById(R.id.top_title);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		moreButton = (ImageView) findViewById(R.id.top_btn_right);
		// 设置标题
		titleText.setText(getResources().getString(R.string.topbar_zxing_mine));

		// 设置左侧按钮图片和监听器
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		backButton.setOnClickListener(backClickListener);
		
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setImageResource(R.drawable.theme_icon_topbar_more);
		moreButton.setScaleType(ImageView.ScaleType.CENTER);
		moreButton.setMinimumWidth(60);
		moreButton.setMinimumHeight(50);
		moreButton.setOnClickListener(moreClickListener);

	}
	

	/**
	 * 
	 * 描述.生成二维码
	 */
	private void generateQrCode() {
		if (!TextUtils.isEmpty(qrContent)) {

			WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();

			Point outSize = new Point();
			display.getSize(outSize);

			int width = outSize.x;
			int height = outSize.y;

			int smallerDimension = width < height ? width : height;
			// Example: on a 1080x1920 display the smaller side is 1080, giving a 945 px code.
			smallerDimension = smallerDimension * 7 / 8;

			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// This intent is never started; it only carries the encode parameters into
			// QRCodeEncoder.
			intent.setAction("com.google.zxing.client.android.ENCODE"); // 设置生成二维码的Action
			intent.putExtra("ENCODE_TYPE", "TEXT_TYPE"); // 设置Encode的类型
			intent.putExtra("ENCODE_DATA", qrContent); // 设置二维码的内容

			try {
				qrEncoder = new QRCodeEncoder(this, intent, smallerDimension,false);
				// The default logo sits in the code until QrHeadpicCallback supplies the real head
				// picture.
				Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zxing_head_default);
				qrEncoder.setHeadpic(logoBitmap);
				qrBitmap = qrEncoder.encodeAsBitmap();

				// A null bitmap clears the encoder and leaves the image view unchanged.
				if (qrBitmap == null) {
					qrEncoder = null;
				} else {
					qrImageView.setImageBitmap(qrBitmap);
				}

			} catch (WriterException e) {
				qrEncoder = null;
			}

		}
	}

}
