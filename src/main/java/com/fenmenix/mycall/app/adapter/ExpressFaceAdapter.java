/*
 * Renders built-in expression faces. Each item is the name of a field in DrawableIds whose int
 * value is the drawable resource to show. In delete-button mode a cell is a bare ImageView, and
 * the last item shows the delete button instead of a face. Otherwise a cell uses the
 * face_chat_msg_item layout, with a caption picked by position from one of two fixed label arrays.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.DrawableIds;
import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ExpressFaceAdapter extends BaseListAdapter<String>{
	
	/**
	 * Fixed at construction. It decides both how cells are built and which branch getView takes,
	 * so a recycled view always matches the branch.
	 */
	private boolean showDeleteButton;
	/**
	 * Captions are picked by row position, so items whose names contain icon_express_mq or
	 * icon_express_vn must be at positions below eight.
	 */
	private static final String[] mqLabels = {"\u54c8\u55bd", "害羞", "大笑", "思考", "疑问", "可爱", "加油", "伤心"};
	private static final String[] vnLabels = {"开心", "在一起", "可爱", "\u4f60\u597d\u5416", "害羞", "幸福", "拜拜", "跑步"};
	
	public ExpressFaceAdapter(Context _context, boolean showDeleteButton, ArrayList<String> items){
		super(_context, items, false);
		this.showDeleteButton = showDeleteButton;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpressFaceViewHolder holder = null;
		View view = null;
		String fileName = items.get(position);		
		
		if(convertView == null) {
			holder = new ExpressFaceViewHolder();
			if(showDeleteButton){
				view = new ImageView(context);
				holder.imageView = (ImageView) view;
			}else{
				view = View.inflate(context, R.layout.face_chat_msg_item, null);
				holder.imageView = (ImageView) view.findViewById(R.id.image_face_chat_msg);				
				holder.descView = (TextView) view.findViewById(R.id.textview_face_chat_msg_itemDesc);
			}
			view.setTag(holder);
		} else {
			holder = (ExpressFaceViewHolder) convertView.getTag();
			view = convertView;
		}
		
		try {
			// If no field has this name, or reading it fails, the exception is caught and logged.
			// The cell is then returned with whatever image and caption it already had.
			Field f = DrawableIds.class.getDeclaredField(fileName);
			int rid = f.getInt(fileName);
			
			if(!showDeleteButton){
				if(fileName.contains("icon_express_mq")){
					holder.descView.setText(mqLabels[position]);
				}else if(fileName.contains("icon_express_vn")){
					holder.descView.setText(vnLabels[position]);
				}
				
				CacheImageLoader.getInstance(context).showResourceImage(holder.imageView, rid);
				view.setBackgroundResource(R.drawable.face_item_bg_selector);
				
			}else{
				holder.imageView.setImageResource(rid);
				view.setBackgroundResource(R.drawable.face_item_bg_selector);
				
				// In this mode the last item is always shown as the delete button, replacing the
				// face image and background set just above. The background is set again on every
				// call, so a recycled cell that was the delete button gets the selector back.
				if((position == items.size()-1)){
					holder.imageView.setImageResource(R.drawable.chat_msg_default_face_delete_selector);
					view.setBackgroundResource(R.color.transparent);
				}
			}			
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return view;
	}
}
