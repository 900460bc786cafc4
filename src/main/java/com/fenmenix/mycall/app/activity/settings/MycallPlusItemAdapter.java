/*
 * Supplies the views of the plus-item edit grid from a list of MycallPlusItemTable6 rows. Each
 * cell shows the item's label, an icon chosen by its id and an on/off switch image that mirrors
 * isShow. The list is held by reference, so callers that change it or call setItems must ask for a
 * redraw themselves. Cells are reused through a SettingItemViewHolder stored as the view's tag.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.MycallPlusItemTable6;

import java.util.List;

class MycallPlusItemAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Null is allowed; getCount then reports 0, so the grid asks for no cells.
     */
    private List<MycallPlusItemTable6> items;

    public MycallPlusItemAdapter(Context context, List<MycallPlusItemTable6> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        setItems(items);
    }

    public MycallPlusItemTable6 getEntry(int position) {
        return items.get(position);
    }

    public List<MycallPlusItemTable6> getItems() {
        return items;
    }

    /**
     * Only swaps the reference; it does not call notifyDataSetChanged.
     */
    public void setItems(List<MycallPlusItemTable6> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return getItems() != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever its place in the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SettingItemViewHolder holder;

        // A fresh view is inflated and its three child views are looked up once; a recycled view
        // reuses the holder kept in its tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_plus_edit_item, null);
            holder = new SettingItemViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.icon = (ImageView) convertView.findViewById(R.id.activity_setting);

            convertView.setTag(holder);
        } else {
            holder = (SettingItemViewHolder) convertView.getTag();
        }

        MycallPlusItemTable6 table = getEntry(position);

        String languageName = table.getLanguageName();
        // A non-empty languageName is taken as the name of a string resource in this package and
        // looked up through getIdentifier, so the label follows the device language. Otherwise the
        // stored display name is shown.
        if (TextUtils.isEmpty(languageName)) {
            holder.nameText.setText(table.getDisname());
        } else {
            Resources resources = context.getResources();
            int strResId = resources.getIdentifier(languageName, "string", context.getPackageName());
            holder.nameText.setText(resources.getString(strResId));
        }

        if (!table.isShow()) {
            holder.icon.setImageResource(R.drawable.activity_userinfo_switch_off);
            // The tag records the switch state as "0" or "1" alongside the image.
            holder.icon.setTag("0");
        } else {
            holder.icon.setImageResource(R.drawable.activity_userinfo_switch_on);
            holder.icon.setTag("1");
        }

        // Ids 0 to 6 each get a fixed icon; any other id sets no avatar here.
        switch (table.getId()) {
            case 0:
                // 加号
                holder.avatar.setImageResource(R.drawable.activity_plus_add_select);
                break;
            case 1:
                // 个人资料
                holder.avatar.setImageResource(R.drawable.activity_plus_info_selector);
                break;
            case 2:
                // 设置
                holder.avatar.setImageResource(R.drawable.activity_plus_setting_selector);
                break;
            case 3:
                // 社交圈
                holder.avatar.setImageResource(R.drawable.icon_myplus_item_socialcircle_normal);
                break;
            case 4:
                holder.avatar.setImageResource(R.drawable.icon_myplus_item_yyt);
                break;
            case 5:
                holder.avatar.setImageResource(R.drawable.random_call_icon_enter);
                break;
            case 6:
                holder.avatar.setImageResource(R.drawable.icon_myplus_item_video_normal);
                break;
            default:
                break;
        }

        return convertView;
    }
}
