package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list covering both one-to-one and group chats, with an icon, name, last message,
 * time and unread count.
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageTable> messages = new ArrayList<MessageTable>();
    /**
     * These fields are reassigned on every getView, so they only hold the row currently being
     * bound.
     */
    private UserSimpleteInfoEntity user = new UserSimpleteInfoEntity();
    private GroupChatInfoTable group = new GroupChatInfoTable();
    private ImageOptions normalOptions;
    private ImageOptions alternateOptions;
    private boolean useNormalOptions = true;
    
    public MessageAdapter(Context context, List<MessageTable> items) {
        this.context = context;
        setMessages(items);

        final ImageOptionsBuilder normal = new ImageOptionsBuilder();
        normal.setBeforeResId(R.drawable.icon_def);
        normal.setFailedResId(R.drawable.icon_def);
        normal.setEmptyResId(R.drawable.icon_def);
        normal.setImportant(false);
        normal.setRoundPx(10);
        this.normalOptions = normal.build();
        
        final ImageOptionsBuilder alternate = new ImageOptionsBuilder();
        alternate.setBeforeResId(R.drawable.icon_def);
        alternate.setFailedResId(R.drawable.icon_def);
        alternate.setEmptyResId(R.drawable.icon_def);
        alternate.setImportant(true);
        alternate.setRoundPx(10);
        this.alternateOptions = alternate.build();

    }

    public List<MessageTable> getMessages() {
        return this.messages;
    }

    public void setMessages(List<MessageTable> items) {
        this.messages.clear();
        if (items != null)
            this.messages.addAll(items);
    }
    
    /**
     * True selects the non-important image options and false selects the important ones.
     */
    public void setUseNormalOptions(boolean dir) {
        this.useNormalOptions = dir;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder2 holder;
        MessageTable message = messages.get(position);

        // Only one of the two fields is refreshed here; the other keeps the value from an earlier
        // row.
        if (message.isGroupMsg())
            group = GroupChatUtils.getGroupChatInfoEntity(message.getGid());
        else
            user = ContactSimpleCache.contactCache.get(message.getUid());

        if (convertView == null) {
            holder = new MessageViewHolder2();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_message_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.msgView = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.msgNumView = (TextView) convertView.findViewById(R.id.tv_msgnum);
            convertView.setTag(holder);
        } else
            holder = (MessageViewHolder2) convertView.getTag();

        // drop rows whose contact is no longer cached
        if (user == null) {
            messages.remove(position);
            notifyDataSetChanged();
            return convertView;
        }

        if (!message.isGroupMsg()){

            holder.nickView.setText(TextUtils.isEmpty(user.getFriendMark().getRemarkName())?user.getName():user.getFriendMark().getRemarkName());

        }else {
            if (group != null) {
                if (TextUtils.isEmpty(group.getName())) {
                    holder.nickView.setText(group.getTempName());
                } else {
                    holder.nickView.setText(group.getName());
                }
            } else {
                holder.nickView.setText(context.getResources().getString(R.string.group_chat));
            }
        }

        // A time of "0" hides the time but keeps its space in the layout.
        if (message.getTime().equals("0"))
            holder.timeView.setVisibility(View.INVISIBLE);
        else {
            holder.timeView.setText(IUtil.formatChatTime(Long.valueOf(message.getTime())));
            holder.timeView.setVisibility(View.VISIBLE);
        }

        // The count is capped at 99, so 150 unread messages show as 99.
        holder.msgNumView.setText(String.valueOf(message.getNewMsgCount() < 99 ? message.getNewMsgCount():99));
        if(message.getNewMsgCount() == 0){
            holder.msgNumView.setVisibility(View.GONE);
        }else {
            holder.msgNumView.setVisibility(View.VISIBLE);
        }

        // The grey colour is reset on every bind because audio and shortvideo rows may set orange
        // for unread incoming messages.
        holder.msgView.setTextColor(context.getResources().getColor(R.color.color_777777));

        if (message.getMsgType().equals("text"))
	        holder.msgView.setText(SmileyHelper.buildExpressionSpan(context,message.getMsg(),IUtil.sp2px(context,20.0F)));
        else if (message.getMsgType().equals("image"))
        	holder.msgView.setText(message.getMsg());
        else if (message.getMsgType().equals("audio")){
            holder.msgView.setText(message.getMsg());
            if (message.getIsInComingMsg() && !message.isReaded()) holder.msgView.setTextColor(context.getResources().getColor(R.color.color_ff6000));
        }
        else if (message.getMsgType().equals("location"))
        	holder.msgView.setText(message.getMsg());
        else if (message.getMsgType().equals("contact"))
        	holder.msgView.setText(message.getMsg());
        else if (message.getMsgType().equals("audiocall"))
        {
            if (!TextUtils.isEmpty(message.getMsg()))
            {
                Drawable drawable=context.getResources().getDrawable(R.drawable.theme_icon_audiocall_flag);
                drawable.setBounds(0, 0, IUtil.sp2px(context,20.0F), IUtil.sp2px(context,20.0F));
                ImageSpan imgSpan=new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                // The two leading spaces make room for the icon; the span covers only the first
                // character, index 0 to 1.
                SpannableString spann=new SpannableString("  "+message.getMsg());
                spann.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.msgView.setText(spann);
            }
            else holder.msgView.setText("");
        }
        else if (message.getMsgType().equals("videocall"))
        {
            if (!TextUtils.isEmpty(message.getMsg()))
            {
                Drawable drawable=context.getResources().getDrawable(R.drawable.theme_icon_videocall_flag);
                drawable.setBounds(0, 0, IUtil.sp2px(context,20.0F), IUtil.sp2px(context,20.0F));
                ImageSpan imgSpan=new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                SpannableString spann=new SpannableString("  "+message.getMsg());
                spann.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.msgView.setText(spann);
            }
            else holder.msgView.setText("");
        }
        else if (message.getMsgType().equals("callsmissed"))
            holder.msgView.setText(message.getMsg());

        else if (message.getMsgType().equals("express"))
            holder.msgView.setText(message.getMsg());

        else if (message.getMsgType().equals("news"))
            holder.msgView.setText(message.getMsg());

        else if (message.getMsgType().equals("shortvideo")){
            holder.msgView.setText(message.getMsg());
            if (message.getIsInComingMsg() && !message.isReaded()) holder.msgView.setTextColor(context.getResources().getColor(R.color.color_ff6000));
        }

        if (!message.isGroupMsg()){
            // The team account always shows a fixed local icon rather than a loaded head picture.
            if (message.getUid().equals(AppConstants.teamId)){
                CacheImageLoader.getInstance(context).showResourceImage(holder.icon,R.drawable.icon_mycallteam);
            }
            else {
                String head = user.getHeadPicObj().getMiniPic_IMG();
                if (useNormalOptions)
                    CacheImageLoader.getInstance(context).loadImageWithOptions(holder.icon, head,normalOptions);
                else
                    CacheImageLoader.getInstance(context).loadImageWithOptions(holder.icon, head,alternateOptions);
            }


        }else {
            String head = group.getGroupPic();
            if (useNormalOptions)
                CacheImageLoader.getInstance(context).loadImageWithOptions(holder.icon, head, normalOptions);
            else
                CacheImageLoader.getInstance(context).loadImageWithOptions(holder.icon, head, alternateOptions);
        }

        // Pinned conversations get a different background; both branches set it, so recycled rows
        // are always refreshed.
        if(message.isSetTop())
            convertView.setBackgroundResource(R.drawable.bg_listview_item2);
        else
            convertView.setBackgroundResource(R.drawable.bg_listview_item);

        return convertView;
    }

}
