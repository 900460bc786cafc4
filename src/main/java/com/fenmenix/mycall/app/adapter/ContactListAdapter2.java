/*
 * Fills a contact ListView from UserInfoTable rows: setItems loads the caller's rows, and setMode
 * then inserts fixed entry rows (group, frequent contacts, team, new friends) or a header with
 * pinyin-sorted friends read from the DAOs, depending on the mode. getView draws each row with one
 * of two layouts, a header or a contact row, and picks its icon, arrow, badge and call button from
 * the row's uid and the current mode. The mode, unread count, call switch and avatar shape are
 * shared fields read inside getView, so changing them shows only when rows are next drawn.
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
import com.fenmenix.mycall.app.activity.CommonContactActivity;
import com.fenmenix.mycall.app.activity.ContactActivity;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表的adapter，包含群组、常用联系人、新朋友等入口条目
 *
 */
public class ContactListAdapter2 extends BaseAdapter {
    private Context context;
    /**
     * Selects which rows setMode adds and how rows render: 1 adds the main entries, 2 adds friends
     * plus the group entry, 3 adds friends only. getView and addGroupEntry read it directly.
     */
    public int mode = 1;
    /**
     * Shown as the badge on the new-friend row when non-zero.
     */
    private int unreadCount;
    /**
     * Counts only the rows setMode added (entries, header and friends), not the rows passed to
     * setItems. setItems resets it to 0.
     */
    private int itemCount = 0;
    /**
     * Chooses squareOptions or circleOptions for ordinary contact avatars.
     */
    private boolean squareAvatar = true;
    /**
     * Only together with mode 1 does this show the call button on ordinary contact rows.
     */
    private boolean callEnabled = true;
    private com.fenmenix.mycall.app.module.cache.ImageOptions squareOptions;
    private com.fenmenix.mycall.app.module.cache.ImageOptions circleOptions;

    private List<UserInfoTable> items = new ArrayList<UserInfoTable>();

    /**
     * Copies the given rows, then builds two image option sets. Both use the default icon while
     * loading, on failure and when empty, and they differ only in the circle flag.
     */
    public ContactListAdapter2(Context context, List<UserInfoTable> data) {
        this.context = context;
        setItems(data);
        com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder builder = new com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder();
        builder.setBeforeResId(R.drawable.icon_def);
        builder.setFailedResId(R.drawable.icon_def);
        builder.setEmptyResId(R.drawable.icon_def);
        builder.setCircle(false);
        builder.setRoundPx(10);
        this.squareOptions = builder.build();
        com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder builder2 = new com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder();
        builder2.setBeforeResId(R.drawable.icon_def);
        builder2.setFailedResId(R.drawable.icon_def);
        builder2.setEmptyResId(R.drawable.icon_def);
        builder2.setCircle(true);
        builder2.setRoundPx(10);
        this.circleOptions = builder2.build();
    }

    /**
     * Mode 3: when at least one friend exists, inserts the sorted friends and then a header above
     * them, and counts both. With no friends nothing is added. Example: 3 friends give 4 new rows
     * and itemCount 4.
     */
    private void loadFriends() {
        itemCount = 0;
        List<UserInfoTable> friends = UserInfoDao.getInstance().findFriends();
        if (friends != null && friends.size() != 0) {
            itemCount += 1;
            itemCount += friends.size();
            // Friends must go in first so the header, also inserted at index 0, lands above them.
            addFriends(friends);
            addTitle();
        }
    }

    /**
     * Sorts by pinyin and inserts the whole block at index 0, ahead of any rows already present.
     */
    private void addFriends(List<UserInfoTable> friends) {
        List<UserInfoTable> friendList = IUtil.sortByPinyin(friends);
        items.addAll(0, friendList);
    }

    /**
     * Mode 2: adds the same friends block as mode 3, then inserts the group entry at index 0 when
     * any group chat exists. The list then reads group entry, header, friends, then the earlier
     * rows, and each part adds to itemCount.
     */
    private void loadFriendsAndGroups() {
        itemCount = 0;
        List<UserInfoTable> friends = UserInfoDao.getInstance().findFriends();
        if (friends != null && friends.size() != 0) {
            itemCount += 1;
            itemCount += friends.size();
            addFriends(friends);
            addTitle();
        }

        List<GroupChatInfoTable> groupInfos = ChatDbUtils.getAllGroupChatInfos();
        if (groupInfos != null && groupInfos.size() != 0) {
            itemCount += 1;
            addGroupEntry();
        }
    }

    /**
     * Mode 1: each entry is inserted at index 0, so an entry added later appears higher. With
     * every condition true the order is new friends, team, frequent contacts, group, then the rows
     * from setItems. The team entry is always added, so itemCount ends between 1 and 4.
     */
    private void loadMainEntries() {
        itemCount = 0;
        boolean groupHasNumber = ChatDbUtils.countGroupsSavedToAddress() != 0;
        if (groupHasNumber) {
            itemCount += 1;
            addGroupEntry();
        }

        boolean friendHasNumber = UserInfoDao.getInstance().countFriends() != 0;
        if (friendHasNumber) {
            itemCount += 1;
            addCommonContactEntry();
        }

        itemCount += 1;
        addMyCallTeamEntry();

        boolean newFriendHasNumber = NewFriendMsgDao.getInstance().count() != 0;
        if (newFriendHasNumber) {
            itemCount += 1;
            addNewFriendEntry();
        }

    }

    /**
     * Entry rows carry a reserved uid that getView matches to choose their styling, and an empty
     * signature.
     */
    private void addNewFriendEntry() {
        UserInfoTable frequentContact = new UserInfoTable();
        frequentContact.setUid(AppConstants.newFriendId);
        frequentContact.setName(AppConstants.newFriendName);
        frequentContact.setSignatrue("");
        items.add(0, frequentContact);
    }

    /**
     * Unlike the other entry rows, this one also carries a phone number.
     */
    private void addMyCallTeamEntry() {
        UserInfoTable frequentContact = new UserInfoTable();
        frequentContact.setUid(AppConstants.teamId);
        frequentContact.setName(AppConstants.teamName);
        frequentContact.setPhone(AppConstants.teamPhone);
        frequentContact.setSignatrue("");
        items.add(0, frequentContact);
    }

    private void addGroupEntry() {
        UserInfoTable group = new UserInfoTable();
        group.setUid(AppConstants.groupId);
        // The label depends on mode when the row is inserted, which is why setMode assigns mode
        // before it loads.
        group.setName(mode == 1 ? AppConstants.groupName : AppConstants.groupSelectName);
        group.setSignatrue("");
        items.add(0, group);
    }

    /**
     * The boolean overload marks the row as a header and the String overload sets its text.
     * getItemViewType and getView branch on isTitle.
     */
    private void addTitle() {
        UserInfoTable title = new UserInfoTable();
        title.setTitle(true);
        title.setTitle(AppConstants.frequentContactName);
        items.add(0, title);
    }

    private void addCommonContactEntry() {
        UserInfoTable frequentContact = new UserInfoTable();
        frequentContact.setUid(AppConstants.frequentContactId);
        frequentContact.setName(AppConstants.frequentContactName);
        frequentContact.setSignatrue("");
        items.add(0, frequentContact);
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Stores the mode before loading because addGroupEntry reads it. Rows are inserted without
     * clearing, so a second call without setItems first adds the same entries again. Unknown modes
     * add nothing.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                loadMainEntries();
                break;
            case 2:
                loadFriendsAndGroups();
                break;
            case 3:
                loadFriends();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the rows with the contents of the given list. Null leaves the list empty. itemCount
     * is cleared, so setMode has to follow to add entries.
     */
    public void setItems(List<UserInfoTable> data) {
        itemCount = 0;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void setCallEnabled(boolean enabled) {
        callEnabled = enabled;
    }

    public void setUnreadCount(int count) {
        unreadCount = count;
    }

    public void setSquareAvatar(boolean squareAvatar) {
        this.squareAvatar = squareAvatar;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are type 0 and all others type 1, matching the two types getViewTypeCount
        // reports. The ListView then passes getView only a recycled view of the same layout, so
        // the holder has the fields that branch uses.
        UserInfoTable item = items.get(position);
        super.getItemViewType(position);
        return item.isTitle() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserInfoTable data = items.get(position);
        ContactViewHolder2 holder;
        // A new view is inflated with the layout for the row's type, and its child views are
        // cached in a holder stored as the tag. Recycled views reuse that holder.
        if (convertView == null) {
            holder = new ContactViewHolder2();
            if (data.isTitle()) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_contact_item_pinyin, null);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_contact_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.nickName = (TextView) convertView.findViewById(R.id.tv_nick);
                holder.sign = (TextView) convertView.findViewById(R.id.tv_sign);
                holder.msgNum = (TextView) convertView.findViewById(R.id.tv_msgnum);
                holder.nextIcon = (ImageView) convertView.findViewById(R.id.img_next);
            }
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder2) convertView.getTag();
        }

        if (data.isTitle()) {
            holder.title.setText(data.getTitle());
        } else {
            // Shows the friend's remark name when one is set, otherwise the plain name.
            String title = TextUtils.isEmpty(data.getFriendMark().getRemarkName()) ? data.getName() : data.getFriendMark().getRemarkName();
            holder.nickName.setText(title);
            // Clears any listener left on a recycled view, so entry rows do not keep a click
            // handler from an earlier contact row.
            holder.nextIcon.setOnClickListener(null);

            // Rows are styled by uid. The team, new-friend, frequent-contact and group entries get
            // fixed icons, and every other uid is treated as an ordinary contact.
            if (data.getUid().equals(com.fenmenix.mycall.app.AppConstants.teamId)) {
                holder.nextIcon.setVisibility(View.GONE);
                holder.msgNum.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                com.fenmenix.mycall.app.module.cache.CacheImageLoader.getInstance(context).showResourceImage(holder.icon, R.drawable.icon_mycallteam);
            } else if (data.getUid().equals(AppConstants.newFriendId)) {
                holder.nextIcon.setVisibility(View.VISIBLE);
                holder.nextIcon.setImageResource(R.drawable.icon_next_page_arrow);
                // The badge appears only for a non-zero count. For example, 5 shows "5".
                if (unreadCount != 0) {
                    holder.msgNum.setVisibility(View.VISIBLE);
                    holder.msgNum.setText(String.valueOf(unreadCount));
                } else {
                    holder.msgNum.setVisibility(View.GONE);
                }
                holder.icon.setVisibility(View.VISIBLE);
                com.fenmenix.mycall.app.module.cache.CacheImageLoader.getInstance(context).showResourceImage(holder.icon, R.drawable.icon_new_friend);
            } else if (data.getUid().equals(AppConstants.frequentContactId)) {
                holder.nextIcon.setVisibility(View.VISIBLE);
                holder.nextIcon.setImageResource(R.drawable.icon_next_page_arrow);
                holder.msgNum.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                com.fenmenix.mycall.app.module.cache.CacheImageLoader.getInstance(context).showResourceImage(holder.icon, R.drawable.icon_commoncontact);
            } else if (data.getUid().equals(AppConstants.groupId)) {
                holder.nextIcon.setVisibility(View.VISIBLE);
                holder.nextIcon.setImageResource(R.drawable.icon_next_page_arrow);
                holder.msgNum.setVisibility(View.GONE);
                com.fenmenix.mycall.app.module.cache.CacheImageLoader.getInstance(context).showResourceImage(holder.icon, R.drawable.icon_group);
                // In mode 2 the group entry keeps its label and arrow but hides its icon.
                if (mode == 2) {
                    holder.icon.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.VISIBLE);
                }
            } else {
                holder.msgNum.setVisibility(View.GONE);
                // The button is configured either way, but it is visible only in mode 1 with calls
                // enabled.
                if (mode == 1 && callEnabled) {
                    holder.nextIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.nextIcon.setVisibility(View.GONE);
                }
                holder.nextIcon.setImageResource(R.drawable.bg_contact_call);
                // The position tag lets the activity's click handler tell which row's button was
                // tapped.
                holder.nextIcon.setTag(position);
                // Only these two activities receive the click. With any other context the button
                // has no listener.
                if (context instanceof ContactActivity) {
                    holder.nextIcon.setOnClickListener((ContactActivity) context);
                } else if (context instanceof CommonContactActivity) {
                    holder.nextIcon.setOnClickListener((CommonContactActivity) context);
                }

                holder.icon.setVisibility(View.VISIBLE);
                // Loads the contact's small head picture with the square or circular option set.
                if (squareAvatar) {
                    com.fenmenix.mycall.app.module.cache.CacheImageLoader.getInstance(context).loadImageWithOptions(holder.icon, data.getHeadPicObj().getMiniPic_IMG(), squareOptions);
                } else {
                    com.fenmenix.mycall.app.module.cache.CacheImageLoader.getInstance(context).loadImageWithOptions(holder.icon, data.getHeadPicObj().getMiniPic_IMG(), circleOptions);
                }
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        super.getViewTypeCount();
        // Must stay in step with the two values getItemViewType returns.
        return 2;
    }

}
