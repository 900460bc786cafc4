/*
 * Shows favourite faces in a grid, loading each image from its file path through CacheImageLoader.
 * In select mode each cell shows a selected or unselected mark, depending on whether its position
 * is a key in the selection map passed to the constructor. Outside select mode both marks are
 * hidden. setFaces and setSelectMode only assign fields, so the grid changes on the next bind.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.entity.FaceFavorityEntity;

import java.util.HashMap;
import java.util.List;

public class FaceFavorityGridAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> faces;
	/**
	 * Keyed by grid position; this adapter only reads it, and the caller fills it.
	 */
	private HashMap<Integer, FaceFavorityEntity> selectedMap;
	private boolean selectMode = false;

	public FaceFavorityGridAdapter(Context context, List<T> faces, HashMap<Integer, FaceFavorityEntity> selectFileIds) {
		this.context = context;
		this.faces = faces;
		this.selectedMap = selectFileIds;
	}

	public void setFaces(List<T> faces) {
		this.faces = faces;
	}

	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero cells.
		return faces == null || faces.size() == 0 ? 0 : faces.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when there is no list.
		return faces == null || faces.size() == 0 ? null : faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FaceFavorityGridHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.face_favority_item, null);
			holder = new FaceFavorityGridHolder(this);
			holder.faceImage = (ImageView) convertView.findViewById(R.id.image_face_favority_item_faceImage);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.image_face_favority_item_select);
			holder.unselectIcon = (ImageView) convertView.findViewById(R.id.image_face_favority_item_selectNo);
			convertView.setTag(holder);
		} else {
			holder = (FaceFavorityGridHolder) convertView.getTag();
		}

		// The generic list is cast per element, so each element must be a FaceFavorityEntity at
		// runtime or a ClassCastException is thrown.
		final FaceFavorityEntity entity = (FaceFavorityEntity) faces.get(position);
		CacheImageLoader.getInstance(MyCallApplication.getContext()).loadImageWithError(holder.faceImage,
				"file://" + entity.getFaceSdPath(), 0, 10);
		if (selectMode) { // 处于编辑模式
			// A null map shows every cell as unselected in select mode.
			if (selectedMap != null && selectedMap.containsKey(position)) { // 选中状态
				holder.selectIcon.setVisibility(View.VISIBLE);
				holder.unselectIcon.setVisibility(View.GONE);
			} else {
				// 非选中状态
				holder.selectIcon.setVisibility(View.GONE);
				holder.unselectIcon.setVisibility(View.VISIBLE);
			}
		} else {
			// Both marks are hidden on every bind outside select mode, so recycled cells keep no
			// mark from select mode.
			holder.selectIcon.setVisibility(View.GONE);
			holder.unselectIcon.setVisibility(View.GONE);

		}

		return convertView;
	}

}
