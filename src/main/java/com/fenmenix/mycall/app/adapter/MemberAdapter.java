/*
 * Shows a list of members, each as a name with either a head picture or an add button, reusing the
 * blacklist row layout and holder. The constructor and setMembers store the caller's list itself
 * rather than a copy. Later edits to that list therefore show up after the next
 * notifyDataSetChanged. getView fills the recycled row from the MemberListEntity at its position.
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
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends BaseAdapter {
    private Context context;
    private List<MemberListEntity> members = new ArrayList<MemberListEntity>();
    private ImageOptions options;

    public MemberAdapter(Context context, List<MemberListEntity> items) {
        this.context = context;
        this.members = items;
        ImageOptionsBuilder builder = new ImageOptionsBuilder();
        this.options = builder.build();
    }

    public void setMembers(List<MemberListEntity> items) {
        // A null or empty list is ignored and the previous members stay shown, though observers
        // are still notified.
        if (items != null && items.size() > 0)
            this.members = items;
        
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the member; read the entity from the list instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberListEntity item = members.get(position);
        BlacklistViewHolder holder;

        if (convertView == null) {
            holder = new BlacklistViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_settingdetail_blacklist, null);

            holder.headView = (HeadView) convertView.findViewById(R.id.activity_setting_blacklist_photo);
            holder.addButton = (ImageView)convertView.findViewById(R.id.activity_setting_blacklist_add);
            holder.nameView = (TextView) convertView.findViewById(R.id.activity_setting_blacklist_name);
            convertView.setTag(holder);
        } else
            holder = (BlacklistViewHolder) convertView.getTag();

        holder.nameView.setText(item.getNick());
        
        // type 2 shows the add button instead of a head picture
        if(item.getType() != 2) {
            // Both visibilities are set in each branch because a recycled row may last have been
            // bound for the other type.
            holder.addButton.setVisibility(View.GONE);

            holder.headView.setVisibility(View.VISIBLE);
            // The head picture loads through the shared loader, with the default icon as its
            // placeholder.
            CacheImageLoader.getInstance(context).loadImageWithPlaceholder(
                    holder.headView, item.getHeadPic(), R.drawable.icon_def);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.headView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
