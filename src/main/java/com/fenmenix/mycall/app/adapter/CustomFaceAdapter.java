/*
 * Shows saved custom faces as GIF thumbnails loaded from CustomFaceActivity.gifDir. The inherited
 * items list holds only file names, each kept with a leading slash. addFace and removeFaceAt
 * change that list and notify the view, and getFaceAt checks bounds on reads. An edit-mode flag
 * set by the caller decides whether each cell shows its delete image on the next getView.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.CustomFaceActivity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;

import java.util.ArrayList;

public class CustomFaceAdapter extends BaseListAdapter<String>{
	
	private boolean editMode = false;

	public CustomFaceAdapter(Context context, 
			ArrayList<String> items) {
		super(context, items, false);
	}
	
	/**
	 * Returns null for a null list or any index outside 0..size-1 instead of throwing.
	 */
	public String getFaceAt(int idx){
		return (items!=null && items.size()>idx && idx>=0) ? items.get(idx) : null;
	}
	
	public void setEditMode(boolean isEdit){
		this.editMode = isEdit;
	}
	public boolean isEditMode(){
		return editMode;
	}
	
	public boolean addFace(String faceUrl) {
		int pos = faceUrl.lastIndexOf("/");
		// pos > 0 rejects a URL with no slash, or whose only slash is the first character. For
		// "a/b/c.gif" pos is 3 and the stored name is "/c.gif"; adding any other URL ending in
		// "/c.gif" then returns false.
		if(pos > 0){
			String fileName = faceUrl.substring(pos);
			if(items.contains(fileName)){
				return false;
			}
			// New faces go to the front of the list.
			items.add(0, fileName);
			notifyDataSetInvalidated();
			return true;
		}
		return false;
	}
	
	public void refresh(){
		notifyDataSetInvalidated();
	}
	
	public void removeFaceAt(int idx){
		if(items!=null && items.size()>idx && idx >= 0){
    		items.remove(idx);
    		notifyDataSetChanged();
    	}
	}

	@Override
	public Object getItem(int position) {
		return getFaceAt(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CustomFaceViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_diyface_item, null);
			holder = new CustomFaceViewHolder();
			holder.faceView = (ImageView) convertView.findViewById(R.id.item_diyface_btview);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.item_diyface_del);
			holder.gifView = (ImageView) convertView.findViewById(R.id.item_diyface_gifview);
			holder.textView = (TextView) convertView.findViewById(R.id.item_diyface_text);
			convertView.setTag(holder);
		}else{
			holder = (CustomFaceViewHolder) convertView.getTag();
		}
		// The delete image's visibility is set on every call because the cell may be recycled from
		// the other mode. The text and static image views are always hidden and the GIF view is
		// always shown.
		if(editMode) holder.deleteView.setVisibility(View.VISIBLE);
		else holder.deleteView.setVisibility(View.GONE);
			holder.textView.setVisibility(View.GONE);
			holder.faceView.setVisibility(View.GONE);
			holder.gifView.setVisibility(View.VISIBLE);
			
			// Recycles a drawing-cache bitmap left on a reused GIF view before its new image is
			// loaded.
			if(holder.gifView.getDrawingCache()!=null && !holder.gifView.getDrawingCache().isRecycled()) {
				holder.gifView.getDrawingCache().recycle();	
			}
			String imgUrl = CustomFaceActivity.gifDir + getFaceAt(position);
			CacheImageLoader.getInstance(context).loadImageWithPlaceholder(holder.gifView, "file:///" + imgUrl, R.drawable.icon_express_def);
		
		return convertView;
	}


}
