/*
 * Shows the user's favourite faces in a grid and deletes a chosen set. loadFavorites reads the
 * favourites from the user database, ordered by addTime, and keeps only those whose file still
 * exists on disk. The edit toggle switches the adapter into select mode and slides a delete bar in
 * or out. The adapter and the item click listener share selectedMap, which holds the picked
 * entities under Integer keys. A delete hands the picks to FaceFavoriteHelper, reloads the list,
 * refreshes the grid and leaves edit mode. The back key while editing only leaves edit mode.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.FaceFavorityGridAdapter;
import com.fenmenix.mycall.common.tools.FaceFavoriteHelper;
import com.fenmenix.mycall.entity.FaceFavorityEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FaceFavorityActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * One listener is shared by both slide animations.
	 */
	private Animation.AnimationListener animListener = new FaceFavorityAnimationListener(this);
	boolean editing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_favority);
		// Both collections must exist before loadFavorites fills entities and setupList hands both
		// of them to the adapter.
		selectedMap = new HashMap<Integer, FaceFavorityEntity>();
		entities = new ArrayList<FaceFavorityEntity>();
		loadFavorites();
		isThemeChanged();
		initTopBar();
		bindViews();
		setupList();
	}

	private void isThemeChanged() {
		slideUpAnim = AnimationUtils.loadAnimation(this,
				R.anim.translate_bottom_up);
		slideUpAnim.setAnimationListener(animListener);
		slideDownAnim = AnimationUtils.loadAnimation(this,
				R.anim.translate_bottom_down);
		slideDownAnim.setAnimationListener(animListener);
	}

	private void loadFavorites() {
		// Cleared first, so that a reload after a delete does not duplicate entries.
		entities.clear();
		try {
			List<FaceFavorityEntity> tmpList = DbHelper
					.getInstance()
					.getUserDb()
					.findAll(com.lidroid.xutils.db.sqlite.Selector.from(
							FaceFavorityEntity.class).orderBy(
							"addTime", true));
			if (tmpList != null) {
				for (FaceFavorityEntity entity : tmpList) {
					File intakeFile = new File(entity.getFaceSdPath());
					// Favourites whose file is gone from storage are left out of the grid,
					// although their rows stay in the database.
					if (intakeFile.exists()) {
						entities.add(entity);
					}
				}
			}
		} catch (DbException e) {
			// On a database error the list keeps whatever was added before the failure, possibly
			// nothing.
			e.printStackTrace();
		}
	}

	private void initTopBar() {
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText("我收藏的表情");
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.theme_icon_topbar_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FaceFavorityBackListener(this));

		ImageView sortButton = (ImageView) findViewById(R.id.top_btn_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		rightText.setBackgroundResource(R.drawable.top_bar_right_bg);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("编辑");
		rightText.setOnClickListener(this);
	}

	private void bindViews() {
		gridView = (GridView) findViewById(R.id.gridview_face_favority);
		deleteLayout = (RelativeLayout) findViewById(R.id.layout_face_favority_delete);
		deleteButton = (Button) findViewById(R.id.button_face_favority_delete);
	}

	private GridView gridView;
	RelativeLayout deleteLayout;
	Button deleteButton;

	private FaceFavorityGridAdapter<FaceFavorityEntity> adapter;
	private List<FaceFavorityEntity> entities;
	HashMap<Integer, FaceFavorityEntity> selectedMap;

	private void setupList() {
		adapter = new FaceFavorityGridAdapter<FaceFavorityEntity>(this,
				entities, selectedMap);
		gridView.setAdapter(adapter);
		deleteButton.setOnClickListener(this);
		gridView.setOnItemClickListener(new FaceFavorityItemClickListener(this));
	}

	/**
	 * Flips editing and redraws the grid so that the cells switch between normal mode and select
	 * mode.
	 */
	final void toggleEditMode() {
		editing = !editing;
		adapter.setSelectMode(editing);
		adapter.notifyDataSetChanged();

		if (editing) {
			rightText.setText("取消");
			deleteLayout.setVisibility(View.VISIBLE);
			// The layout is made visible before sliding up, so the animation has something to
			// show.
			deleteLayout.startAnimation(slideUpAnim);
		} else {
			// Leaving edit mode drops every pick, so the next edit session starts with nothing
			// selected.
			selectedMap.clear();
			deleteButton.setText("删除");
			rightText.setText("编辑");
			deleteLayout.startAnimation(slideDownAnim);
		}
	}

	private TextView rightText;
	private Animation slideUpAnim;
	private Animation slideDownAnim;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_right_txt:
			toggleEditMode();
			break;
		case R.id.button_face_favority_delete:
			// An empty selection only shows a toast and stays in edit mode.
			if (selectedMap.size() == 0) {
				Toast.makeText(this, "您还没有选择要删除的表情",
						Toast.LENGTH_SHORT).show();
			} else {
				// The order of the deletion list follows HashMap iteration, not the grid order.
				Set<Integer> keys = selectedMap.keySet();
				ArrayList<FaceFavorityEntity> list = new ArrayList<FaceFavorityEntity>();
				for (Integer i : keys) {
					list.add(selectedMap.get(i));
				}
				FaceFavoriteHelper.deleteFavoriteFaces(this,
						list);
				// Reloading from the database removes the deleted entries, and the adapter is
				// given the refreshed list.
				loadFavorites();
				adapter.setFaces(entities);
				adapter.notifyDataSetChanged();
				// editing is still true here, so this call leaves edit mode.
				toggleEditMode();
				selectedMap.clear();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while editing cancels the edit and consumes the key. Otherwise the key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && editing) {
			toggleEditMode();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
