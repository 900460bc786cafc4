/*
 * Shows group chats as rows with an icon and a name, built on BaseListAdapter, which supplies the
 * items list and the context. Rows are recycled, with a GroupChatViewHolder kept in the view tag.
 * The icon loads through CacheImageLoader, with the default group picture on error. The name falls
 * back from the group name, to the temporary name, to the group_tempname string.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.db.GroupChatInfoTable;

import java.util.List;

public class GroupChatListAdapter extends BaseListAdapter<GroupChatInfoTable> {

    public GroupChatListAdapter(Context context, List<GroupChatInfoTable> items) {
        super(context, items, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read directly from items with no range check, so the position must lie
        // within the list.
        GroupChatInfoTable info = items.get(position);

        GroupChatViewHolder groupChatViewHolder;

        // Inflate and look up the views only when there is no recycled row; otherwise the holder
        // comes back from the tag.
        if (convertView == null) {
            groupChatViewHolder = new GroupChatViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_group_item, null);

            groupChatViewHolder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            groupChatViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_nick);

            convertView.setTag(groupChatViewHolder);
        } else {
            groupChatViewHolder = (GroupChatViewHolder) convertView.getTag();
        }
        // An exception while binding is printed and swallowed, so one bad row does not stop the
        // list from drawing; the row keeps whatever it showed before.
        try {
            CacheImageLoader.getInstance(context).loadImageWithError(groupChatViewHolder.icon, info.getGroupPic(), R.drawable.activity_groupchat_default_pic, 10);
            if (!TextUtils.isEmpty(info.getName())) {
                groupChatViewHolder.nameView.setText(info.getName());
            } else if (!TextUtils.isEmpty(info.getTempName())) {
                groupChatViewHolder.nameView.setText(info.getTempName());
            } else {
                // The string is read through the application context from MyCallApplication, not
                // through the adapter's context.
                groupChatViewHolder.nameView.setText( MyCallApplication.getContext().getResources().getString(R.string.group_tempname));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
