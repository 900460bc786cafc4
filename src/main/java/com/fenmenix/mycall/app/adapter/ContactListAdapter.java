/*
 * Backs a selectable contact list in which each ordinary row shows a name, an avatar and a check
 * image driven by a static uid-to-checked map, exposed through getCheckedMap. The constructor and
 * setUsers add a false entry for each uid they bring in, and getView reads that map for each
 * contact who is not blocked. addGroupEntry can insert a group entry at the head of a list when
 * group chats exist; that row shows only a name and an arrow. Title rows and contact rows use
 * separate layouts and view types.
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
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor keeps a non-null list by reference, so setUsers clears and refills the
     * caller's list object as well.
     */
    public List<UserInfoTable> users = new ArrayList<UserInfoTable>();     //记录所有原始的数据
    /**
     * Static, so all instances share it, and each constructor call replaces it with an empty map;
     * creating a second adapter drops the first one's checked states.
     */
    private static HashMap<String,Boolean> checkedMap = new HashMap<String,Boolean>();

    public ContactListAdapter(Context context, List<UserInfoTable> users){
        this.context = context;
        if(users != null){
            this.users = users;
        }
        checkedMap = new HashMap<String, Boolean>();
        initChecked();
    }

    public static HashMap<String,Boolean> getCheckedMap(){
        return checkedMap;
    }

    private void initChecked(){
        for (int i = 0; i < users.size(); i++) {
            // Every uid starts unchecked; getView unboxes this entry, and setUsers adds one for
            // each user it brings in.
            getCheckedMap().put(users.get(i).getUid(), false);
        }
    }

    /**
     * Builds the group entry. Its uid is AppConstants.groupId, which getView checks to hide the
     * check image and avatar. It gets no checkedMap entry because that branch never looks one up.
     */
    private void addTitleItem(List<UserInfoTable> list){
        UserInfoTable user = new UserInfoTable();
        user.setUid(AppConstants.groupId);
        user.setName(AppConstants.groupSelectName);
        user.setSignatrue("");
        list.add(0, user);
    }
    /**
     * Inserts the row only when ChatDbUtils reports at least one group chat. The row goes at index
     * 0 of the list passed in, so that list must be mutable.
     */
    public void addGroupEntry(List<UserInfoTable> list){
        List<GroupChatInfoTable> groupChatInfoTableList = ChatDbUtils.getAllGroupChatInfos();
        if (groupChatInfoTableList != null && groupChatInfoTableList.size() != 0) {
            addTitleItem(list);
        }
    }

    public List<UserInfoTable> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfoTable> users) {
        this.users.clear();
        if(users != null){
            this.users.addAll(users);
        }
        // Uids already in the map keep their checked state and only new uids start unchecked.
        // Entries for users no longer in the list stay in the map.
        for (UserInfoTable user : this.users) {
            if (!getCheckedMap().containsKey(user.getUid())) {
                getCheckedMap().put(user.getUid(), false);
            }
        }
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list. A position past the end of a non-empty list throws
        // from get.
        return users != null && users.size() > 0 ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        UserInfoTable user = users.get(position);
        super.getItemViewType(position);
        // Title rows are type 0 and all others type 1. Because getViewTypeCount returns 2, a
        // recycled convertView always comes from a row of the same kind, so the holder has the
        // fields that getView uses.
        return user.isTitle()?0:1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserInfoTable friendInfo = users.get(position);
        MessageViewHolder holder;
        // The holder is filled only at inflation, and only with the views its layout has: timeView
        // for title rows, the other four fields for contact rows.
        if (convertView == null) {
            holder = new MessageViewHolder();
            if (friendInfo.isTitle()) {
                convertView =  LayoutInflater.from(context).inflate(R.layout.activity_contact_item_pinyin, null);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_title);
            }else {
                convertView =  LayoutInflater.from(context).inflate(R.layout.activity_blackcontact_item, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_nick);
                holder.contentImage = (ImageView) convertView.findViewById(R.id.img_check);
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_next);
            }
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        if (friendInfo.isTitle()) {
            holder.timeView.setText(friendInfo.getTitle());
        }else {
            // Shows the remark name when one is set, otherwise the user's own name.
            holder.nameView.setText(TextUtils.isEmpty(friendInfo.getFriendMark().getRemarkName())?friendInfo.getName():friendInfo.getFriendMark().getRemarkName());
            // The group entry row shows only the name and the arrow. Every branch sets all three
            // visibilities because the row view may be recycled from the other kind of contact
            // row.
            if (friendInfo.getUid().equals(AppConstants.groupId)) {
                holder.contentImage.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
            }else{
                holder.statusIcon.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.VISIBLE);
                holder.avatar.setVisibility(View.VISIBLE);
                //是否被拉黑
                if(friendInfo.isMyCircleBlack()){
                    // A blocked user always shows the disabled image, whatever its checkedMap
                    // entry says. In all three image states the check image is also tagged with
                    // the row position.
                    holder.contentImage.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unable);
                    holder.contentImage.setTag(position);
                }else{
                    // The map entry is unboxed directly, so a contact whose uid has no entry makes
                    // this throw. The constructor and setUsers are where entries are added.
                    if(!getCheckedMap().get(friendInfo.getUid())){
                        holder.contentImage.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);
                        holder.contentImage.setTag(position);
                    }else{
                        holder.contentImage.setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);
                        holder.contentImage.setTag(position);
                    }
                }

                //头像
                if(friendInfo.getHeadPicObj().getMiniPic_IMG() != null){
                    // The default icon is set before the load so a recycled row starts from it
                    // rather than from the previous contact's picture. The same icon is also
                    // passed as the error image.
                    holder.avatar.setImageResource(R.drawable.icon_def);
                    CacheImageLoader.getInstance(context).loadImageWithError(holder.avatar,friendInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_def, 10);
                }else{
                    holder.avatar.setImageResource(R.drawable.icon_def);
                }
            }
        }
        return convertView;
    }
    @Override
    public int getViewTypeCount() {
        super.getViewTypeCount();
        return 2;
    }

}
