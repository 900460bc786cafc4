/*
 * Supplies rows for the top bar popup's list, one row per menu entry showing its icon and name. It
 * reads the items and the inflater straight from TopBarMenuPopup.
 */
package com.fenmenix.mycall.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.TopBarMenuEntity;

class TopBarMenuAdapter extends BaseAdapter {

	final TopBarMenuPopup popup;

	TopBarMenuAdapter(TopBarMenuPopup popup) {

		super();

		this.popup = popup;
	}

	@Override
	public int getCount() {

		return popup.menuItems.size();
	}

	@Override
	public Object getItem(int position) {

		return popup.menuItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Row ids are simply positions, matching the position the item click listener reports.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TopBarMenuEntity menuItem = popup.menuItems.get(position);

		TopBarMenuViewHolder viewHolder;

		// A row is inflated, and its views cached in a holder tag, only when no recycled view is
		// given. Recycled rows reuse their holder and are rebound below.
		if (convertView == null) {

			viewHolder = new TopBarMenuViewHolder(TopBarMenuAdapter.this);

			convertView = popup.inflater.inflate(R.layout.layout_topbar_menu_item, null);

			viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_icon);

			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (TopBarMenuViewHolder) convertView.getTag();
		}

		viewHolder.icon.setImageResource(menuItem.getIcon());

		viewHolder.name.setText(menuItem.getName());

		return convertView;
	}

}
