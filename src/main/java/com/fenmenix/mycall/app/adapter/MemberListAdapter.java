/*
 * Lists group members on the group details screen. Each row shows a photo and a nickname: type 2
 * and type 3 entries are add and remove buttons, and type 1 entries are members. Clicks on photos
 * and delete badges go to a MemberListClickListener built on the hosting GroupDetailsActivity,
 * with the position stored in the view's tag. setMembers replaces the data and the edit mode, then
 * refreshes the list. The context must be a GroupDetailsActivity, because getView casts it.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoCache;
import com.fenmenix.mycall.app.activity.GroupDetailsActivity;
import com.fenmenix.mycall.app.activity.MemberListClickListener;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, held by reference.
     */
    private List<MemberListEntity> members = new ArrayList<MemberListEntity>();

    private Context context;
    private boolean editable = false;

    public MemberListAdapter(Context context, List<MemberListEntity> list) {
        this.context = context;
        this.members = list;
    }

    /**
     * A null or empty list keeps the current members while editable is still updated. For example,
     * setMembers(null, true) keeps the rows and shows the delete badges.
     */
    public void setMembers(List<MemberListEntity> values, boolean editable) {
        if (null != values && values.size() > 0) {
            this.members = values;
        }
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return this.members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberListEntity member = this.members.get(position);
        MemberListViewHolder memberViewHolder = new MemberListViewHolder();
        // A new row is inflated on every call, so convertView is never reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.activity_group_editlist, null);
        memberViewHolder.photo = (ImageView) convertView.findViewById(R.id.activity_setting_blacklist_photo);
        memberViewHolder.nickName = (TextView) convertView.findViewById(R.id.activity_setting_blacklist_name);
        memberViewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.item_delete_btn);
        // The badge shows only in edit mode, for a non-empty uid that differs from getUid2;
        // otherwise INVISIBLE keeps its space.
        if (editable && !TextUtils.isEmpty((member).getUid()) && !((member).getUid().equals(MyCallApplication.getInstance().getUid2()))) {
            memberViewHolder.deleteButton.setVisibility(View.VISIBLE);
            memberViewHolder.deleteButton.setTag(position);
            // A new listener is created for each badge and each photo on every bind. The cast
            // throws ClassCastException if the context is not a GroupDetailsActivity.
            memberViewHolder.deleteButton.setOnClickListener(new MemberListClickListener((GroupDetailsActivity)context));
        } else {
            memberViewHolder.deleteButton.setVisibility(View.INVISIBLE);
        }
        if ((member).getType() == 2) {
            memberViewHolder.nickName.setText(member.getNick());
            memberViewHolder.photo.setImageResource(R.drawable.activity_chat_member_add);
            memberViewHolder.photo.setTag(position);
            memberViewHolder.photo.setOnClickListener(new MemberListClickListener((GroupDetailsActivity)context));
        } else if ((member).getType() == 3) {
            memberViewHolder.nickName.setText(member.getNick());
            memberViewHolder.photo.setImageResource(R.drawable.activity_chat_contact_delete);
            memberViewHolder.photo.setTag(position);
            memberViewHolder.photo.setOnClickListener(new MemberListClickListener((GroupDetailsActivity)context));
        } else if ((member).getType() == 1) {
            memberViewHolder.nickName.setText(member.getNick());
            // If reading the cached user info or its picture URL throws, the exception is printed
            // and icon_new_friend stays in place.
            memberViewHolder.photo.setImageResource(R.drawable.icon_new_friend);
            try {
                UserSimpleteInfoEntity userSimpleteInfoEntity = UserInfoCache.getSimpleInfo(member.getUid());
                // The picture URL comes from UserInfoCache by uid, not from the member entity;
                // icon_def shows if the load fails.
                CacheImageLoader.getInstance(context).loadImageWithError(memberViewHolder.photo, userSimpleteInfoEntity.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_def, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            memberViewHolder.photo.setTag(position);
            memberViewHolder.photo.setOnClickListener(new MemberListClickListener((GroupDetailsActivity)context));
        }


        return convertView;
    }

}
