/*
 * Lists downloaded face sets, building each row with an icon and a name. Two built-in sets,
 * matched by zip id, use bundled drawables and fixed names. Any other set loads its mini logo
 * through CacheImageLoader with a colour placeholder. The row background depends on the row's
 * place in the list, so single, first, last and middle rows get different selectors.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.entity.FaceMarketEntity;

import java.util.ArrayList;

public class FaceDownloadedAdapter extends BaseListAdapter<FaceMarketEntity> {

	public FaceDownloadedAdapter(ArrayList<FaceMarketEntity> alist, Context context) {
		super(context, alist, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row and holder are built on each call in place of any recycled convertView.
		convertView = View.inflate(context, R.layout.face_market_downloaded_item, null);
		final DownloadedFaceHolder holder = new DownloadedFaceHolder(this);
		holder.headView = (ImageView) convertView.findViewById(R.id.imageview_face_headview);
		holder.nameView = (TextView) convertView.findViewById(R.id.textview_facename);
		convertView.setTag(holder);
		final FaceMarketEntity entity = items.get(position);
		// The two built-in sets are recognised by fixed zip ids and do not load an icon by url.
		if ("Mickey_file_id".equals(entity.getZipFileid())) {
			holder.headView.setImageResource(R.drawable.icon_mq_header);
			holder.nameView.setText("米老鼠");
		} else if ("Verney_file_id".equals(entity.getZipFileid())) {
			holder.headView.setImageResource(R.drawable.icon_vn_header);
			holder.nameView.setText("维尼熊");
		} else {
			CacheImageLoader.getInstance(context).loadImageWithPlaceholder(holder.headView,
					FaceHelper.getFaceIconUrl(entity.getMiniLogo()), R.color.face_market_item_headView_default);
			holder.nameView.setText(entity.getName());
		}
		// Example: with three items, position 0 gets the first selector, position 2 the last and
		// position 1 the middle one; a single item gets the one-item selector.
		if (items.size() == 1) {
			convertView.setBackgroundResource(R.drawable.face_manager_one_item_selector);
		} else if (items.size() >= 2 && position == 0) {
			convertView.setBackgroundResource(R.drawable.face_manager_first_item_selector);
		} else if (items.size() >= 2 && position == items.size() - 1) {
			convertView.setBackgroundResource(R.drawable.face_manager_last_item_selector);
		} else if (items.size() >= 2) {
			convertView.setBackgroundResource(R.drawable.face_manager_item_selector);
		}
		return convertView;
	}
}
