/*
 * Lists menu entries, each an icon and a name, taken from a list of maps. The list passed in is
 * kept as is in the public items field. getView reads the "name" and "icon" keys of each map into
 * a recycled row.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenuAdapter extends BaseAdapter {
    private Context context;
    public List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    public MenuAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so item lookups go through items directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        Map<String, Object> item = items.get(position);
        if (convertView == null) {
            holder = new MenuViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_chatmsg_more_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else
            holder = (MenuViewHolder) convertView.getTag();
        // "name" must map to a String and "icon" to an Integer drawable resource id; any other
        // type makes these casts throw.
        holder.nameView.setText((String)item.get("name"));
        holder.icon.setImageResource((Integer)item.get("icon"));
        return convertView;
    }
}
