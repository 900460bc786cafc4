/*
 * Backs a contact list that mixes section-title rows and contact rows, drawing each with one of
 * two layouts. setContacts copies the given list into the adapter's own list. getItemViewType
 * reports 0 for titles and 1 for contacts, so a recycled view reaches getView only when its layout
 * matches the row. getView fills a ContactViewHolder stored as the view's tag. Each contact row
 * gets an action label whose look depends on the contact type; its clicks go to the hosting
 * ContactActivity's listener, with the row position as the tag.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.activity.ContactActivity;
import com.fenmenix.mycall.db.LocalContactTable;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {
    private Context context;
    private List<LocalContactTable> contacts = new ArrayList<LocalContactTable>();
    
    public ContactAdapter(Context context, List<LocalContactTable> items) {
        this.context = context;
        setContacts(items);
    }
    
    /**
     * Replaces the contents with a copy of items, and a null list yields an empty adapter;
     * observers are not notified here.
     */
    public void setContacts(List<LocalContactTable> items) {
        contacts.clear();
        if(items != null)
            contacts.addAll(items);
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        LocalContactTable contact = contacts.get(position);
        super.getItemViewType(position);
        // This must stay in step with getViewTypeCount: values have to lie in 0..1, so adding a
        // third row kind means changing both.
        return contact.isTitle() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        super.getViewTypeCount();
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalContactTable contact = contacts.get(position);
        ContactViewHolder holder;
        
        // Because of the view type split, a recycled view always has the same layout as this row,
        // so the holder fields used below have been set.
        if(convertView == null) {
            holder = new ContactViewHolder();
            
            if(contact.isTitle()) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_contact_item_pinyin, null);
                holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_contact_register_user_item, null);
                holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
                holder.phoneView = (TextView)convertView.findViewById(R.id.tv_phone);
                holder.addFriendView = (TextView)convertView.findViewById(R.id.tv_add_friend);
            }

            convertView.setTag(holder);
        } else
            holder = (ContactViewHolder)convertView.getTag();
        
        if(contact.isTitle()) {
            holder.titleView.setText(contact.getTitle());
        } else {
            String phoner=contact.getName();
            // For a contact with a uid, the cached user's remark name is appended in parentheses,
            // or their name if the remark is empty. Name "A" with remark "B" shows "A(B)"; with an
            // empty remark and cached name "C" it shows "A(C)". The uid must be present in
            // ContactSimpleCache.contactCache.
            if(contact.getUid()!=null){
            	
            	 UserSimpleteInfoEntity user = ContactSimpleCache.contactCache.get(contact.getUid());
                 phoner=phoner+(TextUtils.isEmpty(user.getFriendMark().getRemarkName())?"("+user.getName()+")":"("+user.getFriendMark().getRemarkName()+")");            	
            }

            holder.nameView.setText(phoner);
            holder.phoneView.setText(contact.getPhone());

            switch (contact.getType())
            {
                // Type 1 shows the call icon with no text, 2 shows the add label on the add
                // background, and 3 shows a black invitation label. Any other value leaves
                // whatever style the recycled view last had.
                case 1:
                    holder.addFriendView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.addFriendView.setText("");
                    holder.addFriendView.setBackgroundResource(R.drawable.icon_local_contact_call);
                    break;


                case 2:
                    holder.addFriendView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.addFriendView.setText(context.getResources().getString(R.string.add));
                    holder.addFriendView.setBackgroundResource(R.drawable.bg_contact_add);
                    break;

                case 3:
                    holder.addFriendView.setTextColor(context.getResources().getColor(R.color.black));
                    holder.addFriendView.setText(context.getResources().getString(R.string.invitation));
                    holder.addFriendView.setBackgroundResource(R.drawable.bg_contact_invitation);
                    break;
                default:
                    break;
            }
            // The position tag lets the shared listener find which contact was tapped. Casting
            // context requires the adapter to have been built with a ContactActivity.
            holder.addFriendView.setTag(position);
            holder.addFriendView.setOnClickListener( ((ContactActivity)context).allContactsPage);
        }

        return convertView;
    }

}
