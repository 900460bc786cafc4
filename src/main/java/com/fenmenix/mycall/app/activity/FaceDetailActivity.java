/*
 * Shows the detail page of one face pack and starts its download. onCreate reads the intent extras
 * and looks up the pack in the user database; it skips the lookup for the two built-in ids and
 * finishes when the pack is not found. It then sets the title, binds the views, fills the content
 * and registers a DownloadRecevier last. For a built-in pack, the download button clears a
 * preference flag, shows a fixed starting percentage and posts a delayed runnable. For any other
 * pack it starts a URL download, and its progress comes back as broadcasts that the receiver
 * matches against position. The progress fields and views are package-visible so that the receiver
 * and the listener classes can change them.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.FaceVnPreferences;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.entity.FaceMarketEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

public class FaceDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Chooses the branch in every method: one of the two built-in ids, or a database-backed pack
	 * that is looked up by this id.
	 */
	String zipId;
	/**
	 * Set true by the receiver while progress arrives and false on completion or failure; onClick
	 * reads it so that it does not start the download twice.
	 */
	boolean downloading = false;
	// Face Info
	FaceMarketEntity face;
	/**
	 * Both flags hold the preferences' deleted state. When a flag is true, updateContent shows the
	 * progress layout instead of the downloaded label.
	 */
	private boolean mickeyDownloaded, winnieDownloaded;
	/**
	 * The list position passed in, or -1 when absent; the receiver ignores broadcasts for any
	 * other position.
	 */
	int position;
	private DownloadRecevier downloadReceiver;
	/**
	 * Progress of a download already running when the page opened; each is -1 when its extra is
	 * absent.
	 */
	private int totalCount, currentCount;
	/** 下载广播接收者 **/
	private final static String DOWNLOAD_FACE_ACTION = "mycall_download_face_action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facedetail);
		readIntentExtras();
		// readIntentExtras may already have called finish. Returning here keeps initTopBar from
		// using a null face.
		if (isFinishing()) {
			return;
		}
		initTopBar();
		bindViews();
		updateContent();
		isThemeChanged();
	}

	/** 绑定广播接受者，监听表情包的下载状态及进度 **/
	private void isThemeChanged() {
		// Registered after bindViews, because the receiver writes into the bound views. onDestroy
		// unregisters it.
		IntentFilter intentFilter = new IntentFilter(DOWNLOAD_FACE_ACTION);
		downloadReceiver = new DownloadRecevier(this);
		registerReceiver(downloadReceiver, intentFilter);
	}

	/** 获取当前表情对象，名称，最大进度数，当前进度 **/
	private void readIntentExtras() {
		Intent intent = getIntent();
		position = intent.getIntExtra("position", -1);
		totalCount = intent.getIntExtra("total", -1);
		currentCount = intent.getIntExtra("current", -1);
		zipId = intent.getStringExtra("face_zipId");
		/** 米老鼠和狄斯尼的删除状态 **/
		mickeyDownloaded = FaceVnPreferences.isMickeyDeleted(this);
		winnieDownloaded = FaceVnPreferences.isVerneyDeleted(this);
		// For the built-in ids face stays null. Every later use of face sits behind the same id
		// check.
		if(!zipId.equals("Mickey_Mouse") && !zipId.equals("Winnie_Pooh")){
			try {
				face = DbHelper.getInstance().getUserDb()
						.findById(FaceMarketEntity.class, zipId);
				if (face == null) {
					finish();
					return;
				}
			} catch (DbException e) {
				DebugLog.logError("FaceDetailActivity", e);
				// There is no return here. onCreate's isFinishing check is what stops the setup
				// that follows.
				finish();
			}
		}
	}

	/** 标题栏 **/
	private void initTopBar() {
		TextView title = (TextView) findViewById(R.id.top_title);

		if ("Mickey_Mouse".equals(zipId)) {
			title.setText("米老鼠");
		} else if ("Winnie_Pooh".equals(zipId)) {
			title.setText("维尼熊");
		} else {
			title.setText(face.getName());
		}
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.theme_icon_topbar_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}

	private void bindViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollView1);

		descView = (TextView) findViewById(R.id.tv_desc);
		downloadStateView = (TextView) findViewById(R.id.activity_facedetail_downloadstate);// 下载状态
		progressLayout = (RelativeLayout) findViewById(R.id.activity_facedetail_progressLayout);// 进度控件
		progressBar = (ProgressBar) findViewById(R.id.activity_facedetail_progress);
		progressText = (TextView) findViewById(R.id.activity_facedetail_progressTxt);

		downloadButton = (Button) findViewById(R.id.button_face_detail_download_bt);
		headImage = (ImageView) findViewById(R.id.activity_facedetail_head);
		bottomImage = (ImageView) findViewById(R.id.imageview_faceDetail_bottomImage);
		copyRightView = (TextView) findViewById(R.id.text_face_market_detail_copyRight);

	}

	/**
	 * Each branch decides which of the downloaded label or the progress layout is visible. The
	 * built-in packs use the preference flags and bundled images, and the others use database
	 * fields and remote image URLs.
	 */
	private void updateContent() {
		if ("Mickey_Mouse".equals(zipId)) {// 米老鼠
			descView.setText(R.string.face_market_mickey_detail);

			downloadStateView.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			copyRightView.setVisibility(View.VISIBLE);

			CacheImageLoader.getInstance(this).showResourceImageCached(
					headImage, R.drawable.face_market_disney_detail_top, false);
			CacheImageLoader.getInstance(this).showResourceImageCached(
					bottomImage, R.drawable.face_market_disney_detail_bottom,
					false);
			if (mickeyDownloaded) {
				progressLayout.setVisibility(View.VISIBLE);
				downloadStateView.setVisibility(View.GONE);
			} else {
				progressLayout.setVisibility(View.GONE);
				downloadStateView.setVisibility(View.VISIBLE);
			}
		} else if ("Winnie_Pooh".equals(zipId)) {// 维尼熊
			descView.setText(R.string.face_market_verney_detail);

			downloadStateView.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			copyRightView.setVisibility(View.VISIBLE);

			CacheImageLoader.getInstance(this).showResourceImageCached(
					headImage, R.drawable.face_market_vn_detail_top, false);
			CacheImageLoader.getInstance(this).showResourceImageCached(
					bottomImage, R.drawable.face_market_vn_detail_bottom, false);
			if (winnieDownloaded) {
				progressLayout.setVisibility(View.VISIBLE);
				downloadStateView.setVisibility(View.GONE);
			} else {
				progressLayout.setVisibility(View.GONE);
				downloadStateView.setVisibility(View.VISIBLE);
			}

		} else {
			descView.setText(face.getDesc());
			copyRightView.setVisibility(View.VISIBLE);
			copyRightView.setText(face.getCopyright());

			CacheImageLoader.getInstance(this).loadImage(headImage,
					FaceHelper.getFaceIconUrl(face.getBgLogo()));
			CacheImageLoader.getInstance(this).loadImage(bottomImage,
					FaceHelper.getFaceIconUrl(face.getPreviewLogo()));

			// 表情市场，显示结果为下载完成，而且，文件存在的时候，才显示已下载
			if (face.getIsDownLoaded() == 1
					&& FaceHelper.isFaceComplete(zipId, face.getFaceCount())) {
				// The pack counts as downloaded only when its database flag is 1 and the files on
				// disk are complete.
				downloadStateView.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.GONE);
			} else {
				downloadStateView.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
			}

			/** 根据传入的最大进度数和当前进度数，给进度条设置属性 **/
			if (totalCount != -1 && currentCount != -1
					&& currentCount != totalCount) {
				// Worked example: total 200 and current 50 give max 200, progress 50 and the text
				// "25%". When current equals total, the bar is left unchanged. When current is 0,
				// the text is left as it is.
				progressBar.setMax(totalCount);
				progressBar.setProgress(currentCount);
				if (currentCount != 0) {
					progressText
							.setText((int) ((float) currentCount / totalCount * 100.0)
									+ "%");
				}
			}
		}
		// Attached in all three branches, so the button works for both built-in and
		// database-backed packs.
		downloadButton.setOnClickListener(this);
	}

	/** 下载表情包 **/
	private void startDownload() {
		// The zip file id gives both the remote URL and the local zip path. The listener gets this
		// activity so that it can update the page.
		CacheImageLoader.getInstance(this).loadUrlCallback(
				FaceHelper.getFaceDownloadUrl(face.getZipFileid()),
				FaceHelper.getFaceZipPath(face.getZipFileid()),
				new FaceDetailDownloadListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.button_face_detail_download_bt:
			// The button is hidden before the branch runs, so a second tap is not possible while
			// the download is starting.
			downloadButton.setVisibility(View.GONE);
			
			if ("Mickey_Mouse".equals(zipId)) {// 米老鼠下载
				FaceVnPreferences.setMickeyDeleted(this, false);// 米老鼠没有删除
				progressLayout.setVisibility(View.VISIBLE);
				downloadStateView.setVisibility(View.GONE);
				progressBar.setMax(100);
				// The Handler is created on the UI thread, so the runnable posted 200 ms later
				// runs there and can continue updating these views.
				progressBar.setProgress(12);
				progressText.setText("12%");
				
				new Handler().postDelayed(new FaceDetailProgressDoneRunnable(this), 200);

			} else if ("Winnie_Pooh".equals(zipId)) {// 维尼熊下载
				FaceVnPreferences.setVerneyDeleted(this, false);
				progressLayout.setVisibility(View.VISIBLE);
				downloadStateView.setVisibility(View.GONE);
				progressBar.setMax(100);
				progressBar.setProgress(8);
				progressText.setText("8%");

				new Handler().postDelayed(new FaceDetailProgressCompleteRunnable(this), 300);
			} else {
				if (!downloading) {
					// The max starts at the zip size. Progress broadcasts later replace it with
					// their own total.
					progressBar.setMax(face.getZipSize());
					progressBar.setProgress(0);
					startDownload();
				}
			}
			break;
		default:
			break;
		}
	}

	private TextView descView;
	/**
	 * These views are package-visible because DownloadRecevier changes them directly.
	 */
	RelativeLayout progressLayout;
	TextView downloadStateView;
	ScrollView scrollView;
	private ImageView headImage, bottomImage;
	ProgressBar progressBar;
	TextView progressText;
	Button downloadButton;
	private TextView copyRightView;

	@Override
	protected void onResume() {
		// Returns to the top every time the page resumes.
		scrollView.smoothScrollTo(0, 0);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver stays null when onCreate returned early after finish. onDestroy still runs
		// in that case, hence the check.
		if (downloadReceiver != null) {
			unregisterReceiver(downloadReceiver); // 注销广播
		}
	}
}
