/*
 * Binds favourite or chat face images into rows inflated from the chat face layout, drawing each
 * image from its storage path at a fixed 65 dp square. In favourite mode the cell at position 0 is
 * drawn as the settings button instead of a face. A recycled row takes its holder back from the
 * view tag. Exceptions during binding are printed, and the row is still returned.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.FaceFavorityEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaceFavorityAdapter extends BaseAdapter {
	/**
	 * Replaced by the list given to the constructor; a null list is treated as empty by getCount.
	 */
	public List<FaceFavorityEntity> faces = new ArrayList<FaceFavorityEntity>();
	private Context context;
	private boolean favorite;

	public FaceFavorityAdapter(Context context, List<FaceFavorityEntity> faces, boolean isFavoriteAdapter) {
		this.context = context;
		this.faces = faces;
		this.favorite = isFavoriteAdapter;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return faces == null ? 0 : faces.size();
	}

	@Override
	public Object getItem(int position) {
		if (favorite) {
			// In favourite mode the item for position p is read from faces at p + 1; with a null
			// or empty list the position itself is returned.
			return faces == null || faces.size() == 0 ? position : (Serializable) faces.get(position + 1);
		} else {
			return faces == null || faces.size() == 0 ? position : (Serializable) faces.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The entity is read even for the settings cell at position 0, so the list must have an
		// element at every bound position.
		final FaceFavorityEntity entity = faces.get(position);
		FaceFavorityHolder holder;
		if (convertView == null) {
			holder = new FaceFavorityHolder();
			convertView = View.inflate(context, R.layout.face_chat_msg_item, null);
			holder.faceImage = (ImageView) convertView.findViewById(R.id.image_face_chat_msg);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_face_chat_msg);
			// The shared layout's description text is hidden once, when the row is first inflated.
			convertView.findViewById(R.id.textview_face_chat_msg_itemDesc).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (FaceFavorityHolder) convertView.getTag();
		}
		try {
			if (favorite) {
				// the first cell of the favourite list is the settings button
				if (position == 0) {
					holder.faceImage.setImageResource(R.drawable.chat_msg_favorite_face_setting_selector);
					// Resource 0 removes the background of both the inner layout and the row for
					// the settings cell.
					holder.layout.setBackgroundResource(0);
					convertView.setBackgroundResource(0);
					holder.faceImage.setLayoutParams(new LinearLayout.LayoutParams(IUtil.dipToPx(context, 65.0f), IUtil.dipToPx(
							context, 65.0f)));
				} else {
					// The face image is shown from its path on storage.
					FaceHelper.showImage(holder.faceImage, entity.getFaceSdPath());
					holder.faceImage.setLayoutParams(new LinearLayout.LayoutParams(IUtil.dipToPx(context, 65.0f), IUtil.dipToPx(
							context, 65.0f)));
				}
			} else {
				FaceHelper.showImage(holder.faceImage, entity.getFaceSdPath());
				holder.faceImage.setLayoutParams(new LinearLayout.LayoutParams(IUtil.dipToPx(context, 65.0f), IUtil.dipToPx(
						context, 65.0f)));
			}
		} catch (Exception e) {
			// Any failure while showing an image is printed, and the row is returned as far as it
			// was bound.
			e.printStackTrace();
		}
		return convertView;
	}
}
