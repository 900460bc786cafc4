/*
 * Shows group members as a grid of cells, each with a photo, a nickname and a delete badge. Type 2
 * and type 3 entries show the add and remove selector buttons. Type 1 entries are members whose
 * head picture loads with rounded default-icon options. The delete badge appears only when
 * editable is true and the member's uid is non-empty and differs from MyCallApplication's getUid2.
 * Every call inflates a new cell and ignores convertView.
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
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.entity.MemberListEntity;

import java.util.List;

public class MemberGridAdapter extends BaseListAdapter<MemberListEntity> {
    /**
     * Controls whether delete badges can appear; false at construction.
     */
    private boolean editable = false;
    private ImageOptions defaultOptions;

    public MemberGridAdapter(Context context, List<MemberListEntity> items) {
        super(context, items, false);
        // One option set serves every cell: icon_def shows before loading, on failure and for an
        // empty URL, with setRoundPx(10) for the corners.
        defaultOptions = new ImageOptionsBuilder().setBeforeResId(R.drawable.icon_def).
                setFailedResId(R.drawable.icon_def).setEmptyResId(R.drawable.icon_def).
                setRoundPx(10).build();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberListEntity member = items.get(position);
        MemberGridViewHolder memberViewHolder = new MemberGridViewHolder();
        // A new view is inflated on every call, so the holder is never stored as a tag and no cell
        // is reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.activity_group_editlist, null);
        memberViewHolder.photo = (ImageView) convertView.findViewById(R.id.activity_setting_blacklist_photo);
        memberViewHolder.nickName = (TextView) convertView.findViewById(R.id.activity_setting_blacklist_name);
        memberViewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.item_delete_btn);
        if (editable && !TextUtils.isEmpty((member).getUid()) && !((member).getUid().equals(MyCallApplication.getInstance().getUid2()))) {
            memberViewHolder.deleteButton.setVisibility(View.VISIBLE);
            memberViewHolder.deleteButton.setTag(position);

        } else {
            // INVISIBLE hides the badge but keeps its space in the cell.
            memberViewHolder.deleteButton.setVisibility(View.INVISIBLE);
        }
        if ((member).getType() == 2) {
            memberViewHolder.nickName.setText(member.getNick());
            memberViewHolder.photo.setImageResource(R.drawable.bg_publish_add_selector);
            // The position is stored on the photo, and on a visible badge, so a click can be
            // mapped back to its item.
            memberViewHolder.photo.setTag(position);

        } else if ((member).getType() == 3) {
            memberViewHolder.nickName.setText(member.getNick());
            memberViewHolder.photo.setImageResource(R.drawable.bg_publish_remove_selector);
            memberViewHolder.photo.setTag(position);

        } else if ((member).getType() == 1) {
            memberViewHolder.nickName.setText(member.getNick());
            // icon_def is set first, so the cell shows it even if the loader throws. Loader
            // exceptions are printed and swallowed. Types other than 1 to 3 keep the inflated
            // layout's defaults.
            memberViewHolder.photo.setImageResource(R.drawable.icon_def);
            try {
                CacheImageLoader.getInstance(context).loadImageWithOptions(memberViewHolder.photo, member.getHeadPic(), defaultOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
            memberViewHolder.photo.setTag(position);

        }


        return convertView;
    }

}
