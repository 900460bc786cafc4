/*
 * Lists the downloaded face packs in a scroll view, together with an entry for the favourites
 * page. The pack list is loaded from FaceHelper before the views are bound, because the adapter is
 * built on it. Listener classes handle item clicks, long clicks and the favourites entry.
 * showDeleteDialog asks for confirmation before a delete. When modified is true, both the top back
 * button and the hardware back key set result 101 before the page closes.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.FaceVnPreferences;
import com.fenmenix.mycall.app.adapter.FaceDownloadedAdapter;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.FaceMarketEntity;

import java.util.ArrayList;

public class FaceManagerActivity extends BaseActivity implements
		View.OnClickListener {

	ListView listView;
	ArrayList<FaceMarketEntity> faces;
	FaceDownloadedAdapter adapter;

	/**
	 * Package-visible so that code outside this class can mark the page as changed.
	 */
	boolean modified = false; // 如果有修改，需要返回刷新页面

	private boolean mickeyDownloaded;
	private boolean winnieDownloaded;

	private View favoriteView;
	private ScrollView scrollView;
	private boolean scrolled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facemanager);
		isThemeChanged();
		initTopBar();
		bindViews();
		setupListeners();
	}

	private void isThemeChanged() {
		faces = new ArrayList<FaceMarketEntity>();
		mickeyDownloaded = FaceVnPreferences.isMickeyDeleted(this);
		winnieDownloaded = FaceVnPreferences.isVerneyDeleted(this);
		// This must run before bindViews, which passes faces to the adapter.
		faces = FaceHelper.getDownloadedFaces(this);
	}

	private void initTopBar() {
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText("表情管理");
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.theme_icon_topbar_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}

	private void bindViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		listView = (ListView) findViewById(R.id.listview_faceMarket_downloaded_faceList);
		// 适配器
		adapter = new FaceDownloadedAdapter(faces, this);

		favoriteView = findViewById(R.id.face_manager_favority);
	}
	
	private void setupListeners(){
		// With no downloads the list is hidden, but it still gets its adapter and listeners.
		if (faces.size() == 0) {
			listView.setVisibility(View.GONE);
		}
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new FaceManagerItemClickListener(this));
		listView.setOnItemLongClickListener(new FaceManagerItemLongClickListener(
				this));
		favoriteView.setOnClickListener(new FaceManagerFavorityClickListener(this));
	}

	/**
	 * The entity and its list position go to the positive-button listener. The negative-button
	 * listener gets only the activity.
	 */
	void showDeleteDialog(final FaceMarketEntity faceMarketEntity, final int pos) {
		AlertDialog.Builder builder = IUtil.createDialogBuilder(this);
		builder.setTitle("提示");
		builder.setMessage("将从聊天面板删除这套表情，但你仍可以在表情商店免费下载此套表情。确定删除 ？");
		builder.setPositiveButton("删除",
				new FaceDeleteClickListener(this, faceMarketEntity, pos));
		builder.setNegativeButton("取消", new FaceManagerDialogListener(this));
		builder.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_btn_left:
			if (modified) {
				setResult(101); // 如果有修改，需要返回刷新页面
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This only sets the result. Returning the super call still lets the back key close the
		// page.
		if (keyCode == KeyEvent.KEYCODE_BACK && modified) {
			setResult(101);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view scrolls to the top only on the first resume. Later resumes keep the user's
		// scroll position.
		if (!scrolled) {
			scrollView.scrollTo(0, 0);
			scrolled = true;
		}
	}
}
