/*
 * Binds group chat messages to list rows. Each message gets one of eighteen row layouts, picked
 * from its direction (incoming or outgoing) and its type string, and the row is filled from the
 * message's JSON content parsed with Gson. getItemViewType and the inflation branches of getView
 * must agree, so that a recycled row carries the holder fields its type needs. Several values are
 * read on each bind: the last read index, the playing audio message and its play state, the
 * group's show-nick flag and the font size. The setters that change the group or the playing audio
 * call notifyDataSetChanged. Clicks and long clicks go to GroupChatClickListener and
 * GroupChatLongClickListener, and the clickable views carry the row position in their tags.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenmenix.mycall.DrawableIds;
import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.SettingPrefs;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.ChatMessageActivity;
import com.fenmenix.mycall.app.activity.CustomFaceActivity;
import com.fenmenix.mycall.app.activity.GroupChatClickListener;
import com.fenmenix.mycall.app.activity.GroupChatLongClickListener;
import com.fenmenix.mycall.app.activity.GroupChatMsgActivity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.cache.CacheConsts.ImageShowType;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.app.module.chat.ChatMessageActions;
import com.fenmenix.mycall.common.LinkTextHelper;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.AudioCallMsgEntity;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.fenmenix.mycall.entity.message.VideoCallMsgEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

/**
 * Extends BaseListAdapter, whose items list holds the messages in display order. Every position
 * used here indexes that list, and the tags set on clickable views carry these same positions.
 */
public class GroupChatMsgAdapter extends BaseListAdapter<GroupChatMsgTable>
{

    /**
     * List view handed to ChatMessageActions while an outgoing short video is uploading. It is
     * held from construction on.
     */
    private ListView listView;

    /**
     * Index of the newest item whose message state is 4, or -1 until one is found. Only setMsgList
     * recomputes it, so rows added to the list directly keep the old index until setMsgList runs
     * again.
     */
    private int readedIndex = -1;
    
    /**
     * Group settings whose show-nick flag getView reads. It must be non-null once incoming rows
     * that have a nick view are bound.
     */
    private GroupChatInfoTable groupInfo;

    /**
     * Image options with a failure drawable, a placeholder drawable and 10 px rounding, built once
     * in the constructor.
     */
    private ImageOptions imageOptions;

    /**
     * Chat text size in sp applied to text rows. It is 16 by default and is replaced in the
     * constructor from the user's font-size setting.
     */
    private int textSize = 16;

    /**
     * Signed-in user, read once at construction. Its uid keys the font-size setting.
     */
    private UserInfoTable currentUser = null;

    /**
     * Audio message tied to playback. getView compares each audio row with it using equals to
     * decide which row follows audioPlayState.
     */
    private GroupChatMsgTable playingMsg;

    /**
     * Play state of playingMsg. getView handles 1, 2 and 3; any other value leaves the matching
     * audio row's views as they were.
     */
    public int audioPlayState = 1;

    public void setGroupInfo(GroupChatInfoTable groupInfo)
    {
        this.groupInfo = groupInfo;
        // The rows are rebound because getView decides nick visibility from the group's show-nick
        // flag.
        notifyDataSetChanged();
    }

    public GroupChatMsgAdapter(Context context, List<GroupChatMsgTable> items, GroupChatInfoTable groupInfo, ListView listView)
    {
        super(context, items, false);
        this.listView = listView;
        // currentUser has to be loaded before getTextSizeSetting runs below, because that method
        // reads its uid.
        currentUser = UserInfoPrefs.getUserInfo(context);
        // setMsgList stores the group and computes readedIndex. A null list leaves whatever the
        // superclass stored.
        setMsgList(items, groupInfo);
        imageOptions = new ImageOptionsBuilder().setFailedResId(R.drawable.icon_chatmsg_image_fail)
            .setBeforeResId(R.drawable.icon_chatmsg_image).setRoundPx(10).build();
        textSize = getTextSizeSetting();
        this.groupInfo = groupInfo;
    }

    /**
     * 用于标记出最后一条已读消息的列
     */
    private void updateReadedIndex()
    {
        // Scans backwards, so the first hit is the newest state-4 message. Example: states [4, 4,
        // 2] give readedIndex 1. If no item has state 4, nothing is assigned and readedIndex keeps
        // its previous value.
        for (int i = items.size() - 1; i >= 0; i--)
        {
            GroupChatMsgTable item = items.get(i);
            if(item.getMsgState()==4)
            {
                readedIndex = i;
                break;
            }
        }
    }

    /**
     * 根据用户的字号设置返回聊天文字大小
     */
    private int getTextSizeSetting()
    {
        // Maps the stored fontSize setting to sp: "1" gives 18, "2" gives 20, "3" gives 22, "4"
        // gives 24, and anything else gives 16. The setting is fetched again for each comparison
        // and equals is called on it, so it must not be null.
        return SettingPrefs.getUserSetting(context, currentUser.getUid(), "fontSize").equals(String.valueOf(1)) ? 18
                : SettingPrefs.getUserSetting(context, currentUser.getUid(), "fontSize").equals(String.valueOf(2)) ? 20
                : SettingPrefs.getUserSetting(context, currentUser.getUid(), "fontSize").equals(String.valueOf(3)) ? 22
                : SettingPrefs.getUserSetting(context, currentUser.getUid(), "fontSize").equals(String.valueOf(4)) ? 24 : 16;
    }

    /**
     * 根据消息状态更新发送中、发送失败和已读标识
     */
    private void updateStatusView(GroupChatMsgTable msg, ChatListViewHolder holder, int position)
    {
        // Every view is null-checked because not every layout has each view; the outgoing short
        // video layout binds no send progress bar. State 1 shows the progress bar, state 3 shows
        // the fail icon, state 2 hides both, and state 4 hides both and may show the read label.
        switch(msg.getMsgState())
        {
            case 1:
            {
                if(holder.sendProgress != null)
                {
                    holder.sendProgress.setVisibility(View.VISIBLE);
                }
                if(holder.sendFailIcon != null)
                {
                    holder.sendFailIcon.setVisibility(View.GONE);
                }
                if(holder.nameText != null)
                {
                    holder.nameText.setVisibility(View.GONE);
                }
                break;
            }
            case 2:
            {
                if(holder.sendProgress != null)
                {
                    holder.sendProgress.setVisibility(View.GONE);
                }
                if(holder.sendFailIcon != null)
                {
                    holder.sendFailIcon.setVisibility(View.GONE);
                }
                if(holder.nameText != null)
                {
                    holder.nameText.setVisibility(View.GONE);
                }
                break;
            }
            case 3:
            {
                if(holder.sendFailIcon != null)
                {
                    holder.sendFailIcon.setVisibility(View.VISIBLE);
                }
                if(holder.sendProgress != null)
                {
                    holder.sendProgress.setVisibility(View.GONE);
                }
                if(holder.nameText != null)
                {
                    holder.nameText.setVisibility(View.GONE);
                }
                break;
            }
            case 4:
            {
                // Only the newest read row shows the read label, and audio rows never do here.
                // Every other state-4 row hides it, so a recycled view does not keep a label from
                // its previous row.
                if(position == readedIndex && !msg.getMsgType().equals("audio"))
                {
                    if(holder.nameText != null)
                    {
                        holder.nameText.setVisibility(View.VISIBLE);
                    }
                }
                else if(holder.nameText != null)
                {
                    holder.nameText.setVisibility(View.GONE);
                }
                if(holder.sendProgress != null)
                {
                    holder.sendProgress.setVisibility(View.GONE);
                }
                if(holder.sendFailIcon != null)
                {
                    holder.sendFailIcon.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
        // The fail icon gets the row position and a fresh click listener in every state, so a
        // recycled view's tag always matches its current row.
        if(holder.sendFailIcon != null)
        {
            holder.sendFailIcon.setTag(position);
            holder.sendFailIcon.setOnClickListener(new GroupChatClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));
        }
    }

    /**
     * Returns the adapter's own list object, so changes made through it affect the rows directly.
     */
    public List<GroupChatMsgTable> getMsgList()
    {
        return items;
    }

    /**
     * Replaces the list and the group. A null list keeps the current items and readedIndex but
     * still updates groupInfo. Nothing here calls notifyDataSetChanged, so the caller has to
     * refresh the list view.
     */
    public void setMsgList(List<GroupChatMsgTable> newItems, GroupChatInfoTable groupInfo)
    {
    	this.groupInfo = groupInfo;
        if (newItems != null)
        {
        	items = newItems;
        	updateReadedIndex();
        }

    }

    /**
     * 设置当前播放的语音
     * 
     * @param playingMsg
     * @param playState
     */
    public void setPlayingMsg(GroupChatMsgTable playingMsg, int playState)
    {
        // Both values are read during every audio row bind. Redrawing all rows lets the previously
        // playing row return to the static speaker and the new one take the play state.
        this.playingMsg = playingMsg;
        this.audioPlayState = playState;
        notifyDataSetChanged();
    }

    public GroupChatMsgTable getPlayingMsg()
    {
        return playingMsg;
    }

    public int getPlayState()
    {
        return audioPlayState;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Positions outside the list throw IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions, so an id changes when rows are inserted above it.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        int chatType = 0;

        GroupChatMsgTable msg = items.get(position);

        // Starting value kept for any type string not listed below. Outgoing types are even, from
        // text 0 to short video 16. Each incoming type is its outgoing counterpart plus one, for
        // example incoming audio 7 against outgoing audio 6, and outgoing express gets 14.
        chatType = super.getItemViewType(position);

        if(msg.isInComingMsg())
        {
            if(msg.getMsgType().equals("text"))
            {
                chatType = 1;
            }
            else if(msg.getMsgType().equals("image"))
            {
                chatType = 3;
            }
            else if(msg.getMsgType().equals("contact"))
            {
                chatType = 5;
            }
            else if(msg.getMsgType().equals("audio"))
            {
                chatType = 7;
            }
            else if(msg.getMsgType().equals("location"))
            {
                chatType = 9;
            }
            else if(msg.getMsgType().equals("audiocall") || msg.getMsgType().equals("videocall"))
            {
                // Audio and video calls share one type and one layout, so a recycled call row can
                // come from either kind; getView sets the icon for each message.
                chatType = 11;
            }
            else if(msg.getMsgType().equals("notice") || msg.getMsgType().equals("notfriendnotice"))
            {
                // Incoming "notfriendnotice" shares type 13 and the notice layout with "notice".
                chatType = 13;
            }
            else if(msg.getMsgType().equals("express"))
            {
                chatType = 15;
            }
            else if(msg.getMsgType().equals("shortvideo"))
            {
                chatType = 17;
            }
        }
        else
        {
            if(msg.getMsgType().equals("text"))
            {
                chatType = 0;
            }
            else if(msg.getMsgType().equals("image"))
            {
                chatType = 2;
            }
            else if(msg.getMsgType().equals("contact"))
            {
                chatType = 4;
            }
            else if(msg.getMsgType().equals("audio"))
            {
                chatType = 6;
            }
            else if(msg.getMsgType().equals("location"))
            {
                chatType = 8;
            }
            else if(msg.getMsgType().equals("audiocall") || msg.getMsgType().equals("videocall"))
            {
                chatType = 10;
            }
            else if(msg.getMsgType().equals("notice") || msg.getMsgType().equals("notfriendnotice"))
            {
                chatType = 12;
            }
            else if(msg.getMsgType().equals("express"))
            {
                chatType = 14;
            }
            else if(msg.getMsgType().equals("shortvideo"))
            {
                chatType = 16;
            }
        }
        return chatType;
    }
    
    /**
     * Turns a length in seconds into mm:ss with each part padded to two digits. "75" gives
     * "01:15", and "3725" gives "62:05" because minutes are not wrapped into hours. An empty or
     * null string gives "", and a non-numeric one throws NumberFormatException from
     * Integer.valueOf. Incoming and outgoing messages get the same format.
     */
    private String formatDuration(String duration, boolean isInComingMsg)
    {
        String result = "";
        if (!TextUtils.isEmpty(duration))
        {
            Integer timeInt = Integer.valueOf(duration);
            String minute = String.valueOf(timeInt / 60);
            String second = String.valueOf(timeInt % 60);
            if (minute.length() == 1)
            {
                minute = "0" + minute;
            }
            if (second.length() == 1)
            {
                second = "0" + second;
            }
            if (!isInComingMsg)
            {
                result = minute + ":" + second;
            }
            else
            {
                result = minute + ":" + second;
            }
        }
        return result;
    }

    /**
     * Binds one row in stages. First it inflates a layout and fills a holder, or reuses the holder
     * of a recycled view. Then it sets time, send status and nick, which most types share, then
     * fills the type-specific views, and last the avatar.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GroupChatMsgTable msg = items.get(position);
        UserSimpleteInfoEntity nickEntity;
        // Nick and avatar come from the contact cache, keyed by the sender's uid for incoming rows
        // and by the signed-in user's uid for outgoing ones. A missing entry leaves nickEntity
        // null, which leads to the default avatar.
        if(msg.isInComingMsg())
        {
            nickEntity = ContactSimpleCache.contactCache.get(msg.getUid());
        }
        else
        {
            nickEntity = ContactSimpleCache.contactCache.get(UserInfoPrefs.getUserInfo(context).getUid());
        }
        GroupChatMsgTable upItem = null;
        // The previous message, if there is one, decides whether this row's time is shown.
        if(position > 0)
        {
            upItem = items.get(position - 1);
        }

        ChatListViewHolder holder = null;
        // A new row is inflated only when no recycled view is given. ListView recycles a view only
        // between rows of the same getItemViewType, so these branches must stay in step with that
        // mapping for the reused holder to have the right fields.
        if(convertView == null)
        {
            holder = new ChatListViewHolder();

            if(msg.isInComingMsg())
            {
            	if(msg.getMsgType().equals("text"))
                {
                    // Incoming layouts have a nick view but no send progress, fail icon or read
                    // label, so those holder fields stay null for odd view types.
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_groupchatmsg_item_text_in, null);
                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);

                    holder.textLayout = convertView.findViewById(R.id.layout_text);
                    holder.textContent = convertView.findViewById(R.id.tv_content);
                    holder.nickText = convertView.findViewById(R.id.msg_nick);
                }
                else if(msg.getMsgType().equals("image"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_groupchatmsg_item_image_in, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);

                    holder.imageLayout = convertView.findViewById(R.id.layout_image);
                    holder.imageView = convertView.findViewById(R.id.img_image);
                    holder.imageProgress = convertView.findViewById(R.id.pgb_image);
                    holder.nickText = convertView.findViewById(R.id.msg_nick);
                }
                else if(msg.getMsgType().equals("contact"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_groupchatmsg_item_contact_in, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);

                    // Contact rows reuse the holder's location fields for their card container,
                    // avatar image and name.
                    holder.locationLayout = convertView.findViewById(R.id.layout_contact);
                    holder.locationIcon = convertView.findViewById(R.id.img_image);
                    holder.locationText = convertView.findViewById(R.id.tv_nick);
                    holder.nickText = convertView.findViewById(R.id.msg_nick);
                }
                else if(msg.getMsgType().equals("audio"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_groupchatmsg_item_audio_in, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);

                    holder.voiceLayout = convertView.findViewById(R.id.layout_audio);
                    holder.voiceIcon = convertView.findViewById(R.id.img_audio);
                    holder.voiceDuration = convertView.findViewById(R.id.tv_audio_time_len);
                    holder.unreadDot = convertView.findViewById(R.id.img_red);
                    holder.locationText = convertView.findViewById(R.id.tv_nick);
                    holder.nickText = convertView.findViewById(R.id.msg_nick);
                    // The audio layouts bind the animated speaker to videoThumb and the static
                    // speaker to both voiceIcon and videoPlay. Only the incoming layout gets the
                    // preparing progress bar, held in videoProgress.
                    holder.videoThumb = convertView.findViewById(R.id.img_audio_anim);
                    holder.videoPlay = convertView.findViewById(R.id.img_audio);
                    holder.videoProgress = convertView.findViewById(R.id.pgb);
                }
                else if(msg.getMsgType().equals("location"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_groupchatmsg_item_map_in, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);

                    holder.mapLayout = convertView.findViewById(R.id.layout_map);
                    holder.mapImage = convertView.findViewById(R.id.img_map);
                    holder.mapText = convertView.findViewById(R.id.tv_map);
                    holder.locationText = convertView.findViewById(R.id.tv_nick);
                    holder.nickText = convertView.findViewById(R.id.msg_nick);
                }
                else if(msg.getMsgType().equals("audiocall") || msg.getMsgType().equals("videocall"))
                {
                    // Call layouts bind no nick view, so the nick step below skips them through
                    // its null check.
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_call_in, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);

                    holder.cardLayout = convertView.findViewById(R.id.layout_call);
                    holder.cardIcon = convertView.findViewById(R.id.img_call);
                    holder.cardName = convertView.findViewById(R.id.tv_call);
                }
                else if(msg.getMsgType().equals("notice") || msg.getMsgType().equals("notfriendnotice"))
                {
                    // Both "notice" and "notfriendnotice" use the notice layout.
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_notice, null);

                    // Notice layouts have no avatar or time view; later steps skip both notice
                    // types before touching those. videoTitle holds the notice text view here.
                    holder.noticeLayout = convertView.findViewById(R.id.layout_notice);
                    holder.videoTitle = convertView.findViewById(R.id.tv_notice);
                    holder.addFriendText = convertView.findViewById(R.id.tv_add_friend);
                }
                else if(msg.getMsgType().equals("express"))
                {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.activity_groupchatmsg_item_express_in, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);

                    holder.expressLayout = convertView.findViewById(R.id.layout_express);
                    holder.expressView = convertView.findViewById(R.id.img_express);
                    holder.expressGif = convertView.findViewById(R.id.img_express1);
                    holder.nickText = convertView.findViewById(R.id.msg_nick);
                }
                else if (msg.getMsgType().equals("shortvideo"))
                {
                	 convertView = LayoutInflater.from(context).inflate(R.layout.activity_groupchatmsg_item_video_in, null);
                	 
                	 // Short video rows keep their container in audioLayout. The incoming layout's
                	 // pgb goes into sendProgress, and nothing here changes it for incoming rows.
                	 holder.audioLayout = convertView.findViewById(R.id.layout_short_video);
                	 holder.avatar = convertView.findViewById(R.id.img_icon);
                	 holder.timeText = convertView.findViewById(R.id.tv_time);
                	 holder.videoDuration = convertView.findViewById(R.id.short_video_duration);
                	 holder.videoCover = convertView.findViewById(R.id.img_short_video);
                	 holder.unreadDot = convertView.findViewById(R.id.img_red);
                	 holder.sendProgress = convertView.findViewById(R.id.pgb);
                	 holder.nickText = convertView.findViewById(R.id.msg_nick);
				}
            }
            else
            {
                if(msg.getMsgType().equals("text"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_text_out, null);
                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);
                    // Outgoing layouts add the read label (nameText), the send progress bar and
                    // the fail icon that the status switch below uses.
                    holder.nameText = convertView.findViewById(R.id.tv_readed);
                    holder.sendProgress = convertView.findViewById(R.id.pgb);
                    holder.sendFailIcon = convertView.findViewById(R.id.img_fail);

                    holder.textLayout = convertView.findViewById(R.id.layout_text);
                    holder.textContent = convertView.findViewById(R.id.tv_content);
                }
                else if(msg.getMsgType().equals("image"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_image_out, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);
                    holder.nameText = convertView.findViewById(R.id.tv_readed);
                    holder.sendProgress = convertView.findViewById(R.id.pgb);
                    holder.sendFailIcon = convertView.findViewById(R.id.img_fail);

                    holder.imageLayout = convertView.findViewById(R.id.layout_image);
                    holder.imageView = convertView.findViewById(R.id.img_image);
                    holder.imageProgress = convertView.findViewById(R.id.pgb_image);
                }
                else if(msg.getMsgType().equals("contact"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_contact_out, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);
                    holder.nameText = convertView.findViewById(R.id.tv_readed);
                    holder.sendProgress = convertView.findViewById(R.id.pgb);
                    holder.sendFailIcon = convertView.findViewById(R.id.img_fail);

                    holder.locationLayout = convertView.findViewById(R.id.layout_contact);
                    holder.locationIcon = convertView.findViewById(R.id.img_image);
                    holder.locationText = convertView.findViewById(R.id.tv_nick);
                }
                else if(msg.getMsgType().equals("audio"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_audio_out, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);
                    holder.unreadDot = convertView.findViewById(R.id.img_red);
                    holder.nameText = convertView.findViewById(R.id.tv_readed);
                    holder.sendProgress = convertView.findViewById(R.id.pgb);
                    holder.sendFailIcon = convertView.findViewById(R.id.img_fail);

                    holder.voiceLayout = convertView.findViewById(R.id.layout_audio);
                    holder.voiceIcon = convertView.findViewById(R.id.img_audio);
                    holder.voiceDuration = convertView.findViewById(R.id.tv_audio_time_len);
                    holder.videoThumb = convertView.findViewById(R.id.img_audio_anim);
                    holder.videoPlay = convertView.findViewById(R.id.img_audio);
                }
                else if(msg.getMsgType().equals("location"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_map_out, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);
                    holder.nameText = convertView.findViewById(R.id.tv_readed);
                    holder.sendProgress = convertView.findViewById(R.id.pgb);
                    holder.sendFailIcon = convertView.findViewById(R.id.img_fail);

                    holder.mapLayout = convertView.findViewById(R.id.layout_map);
                    holder.mapImage = convertView.findViewById(R.id.img_map);
                    holder.mapText = convertView.findViewById(R.id.tv_map);
                }
                else if(msg.getMsgType().equals("audiocall") || msg.getMsgType().equals("videocall"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_call_out, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);
                    holder.nameText = convertView.findViewById(R.id.tv_readed);
                    holder.sendProgress = convertView.findViewById(R.id.pgb);
                    holder.sendFailIcon = convertView.findViewById(R.id.img_fail);

                    holder.cardLayout = convertView.findViewById(R.id.layout_call);
                    holder.cardIcon = convertView.findViewById(R.id.img_call);
                    holder.cardName = convertView.findViewById(R.id.tv_call);
                }
                else if(msg.getMsgType().equals("notice") || msg.getMsgType().equals("notfriendnotice"))
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_notice, null);

                    holder.noticeLayout = convertView.findViewById(R.id.layout_notice);
                    holder.videoTitle = convertView.findViewById(R.id.tv_notice);
                    holder.addFriendText = convertView.findViewById(R.id.tv_add_friend);
                }
                else if(msg.getMsgType().equals("express"))
                {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.activity_chatmsg_item_express_out, null);

                    holder.avatar = convertView.findViewById(R.id.img_icon);
                    holder.timeText = convertView.findViewById(R.id.tv_time);
                    holder.nameText = convertView.findViewById(R.id.tv_readed);
                    holder.sendProgress = convertView.findViewById(R.id.pgb);
                    holder.sendFailIcon = convertView.findViewById(R.id.img_fail);

                    holder.expressLayout = convertView.findViewById(R.id.layout_express);
                    holder.expressView = convertView.findViewById(R.id.img_express);
                    holder.expressGif = convertView.findViewById(R.id.img_express1);
                }
                else if (msg.getMsgType().equals("shortvideo"))
                {
                	convertView = LayoutInflater.from(context).inflate(R.layout.activity_chatmsg_item_video_out, null);
					
                	holder.audioLayout = convertView.findViewById(R.id.layout_short_video);
					holder.avatar = convertView.findViewById(R.id.img_icon);
					holder.timeText = convertView.findViewById(R.id.tv_time);
					holder.videoDuration = convertView.findViewById(R.id.short_video_duration);
					holder.nameText = convertView.findViewById(R.id.tv_readed);
					holder.sendFailIcon = convertView.findViewById(R.id.img_fail);
					holder.videoCover = convertView.findViewById(R.id.img_short_video);	
					// The outgoing short video layout has no send progress bar. It adds an upload
					// overlay instead: fileLayout, with the percentage text in fileName.
					holder.fileLayout = convertView.findViewById(R.id.layout_short_video_upload);
					holder.fileName = convertView.findViewById(R.id.tv_upload_progress);
				}
            }
            // The holder stays with the view, so a later getView that receives this convertView
            // skips every findViewById call.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChatListViewHolder) convertView.getTag();
        }

        // Notice rows have no time view, so both notice types skip this step.
        if(!msg.getMsgType().equals("notice") && !msg.getMsgType().equals("notfriendnotice"))
        {
            // Times are strings of milliseconds and are parsed with Long.valueOf, which throws
            // NumberFormatException on a non-numeric value.
            holder.timeText.setText(IUtil.formatDateTime(Long.valueOf(msg.getTime())));

            // The time is hidden when this message comes less than five minutes (300000 ms) after
            // the previous one. Example: previous at 1,000,000 and this one at 1,250,000 gives
            // 1,250,000 < 1,300,000, so it is hidden; at 1,300,000 it shows.
            if(upItem != null && Long.valueOf(msg.getTime()) < Long.valueOf(upItem.getTime()) + (1000 * 60 * 5))
            {
                holder.timeText.setVisibility(View.GONE);
            }
            else
            {
                holder.timeText.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // 通知类型消息不显示时间
        }

        if(!msg.isInComingMsg())
        {
            // Outgoing short videos are left out here and go through updateStatusView. The eight
            // listed types bind all three status views in their outgoing layouts, so no null
            // checks are needed.
            if(msg.getMsgType().equals("text") || msg.getMsgType().equals("image")
                    || msg.getMsgType().equals("contact")
                    || msg.getMsgType().equals("audio")
                    || msg.getMsgType().equals("location")
                    || msg.getMsgType().equals("audiocall")
                    || msg.getMsgType().equals("videocall")
                    || msg.getMsgType().equals("express"))
            {
                // Unlike updateStatusView, state 4 here also shows the read label on audio rows.
                // States outside 1 to 4 leave the three views as the recycled row had them.
                switch(msg.getMsgState())
                {
                    case 1:
                    {
                        holder.sendProgress.setVisibility(View.VISIBLE);
                        holder.sendFailIcon.setVisibility(View.GONE);
                        holder.nameText.setVisibility(View.GONE);
                        break;
                    }
                    case 2:
                    {
                        holder.sendProgress.setVisibility(View.GONE);
                        holder.sendFailIcon.setVisibility(View.GONE);
                        holder.nameText.setVisibility(View.GONE);
                        break;
                    }
                    case 3:
                    {
                        holder.sendFailIcon.setVisibility(View.VISIBLE);
                        holder.sendProgress.setVisibility(View.GONE);
                        holder.nameText.setVisibility(View.GONE);
                        break;
                    }
                    case 4:
                    {
                        if(position == readedIndex)
                        {
                            holder.nameText.setVisibility(View.VISIBLE);
                            holder.sendProgress.setVisibility(View.GONE);
                            holder.sendFailIcon.setVisibility(View.GONE);
                        }
                        else
                        {
                            holder.nameText.setVisibility(View.GONE);
                            holder.sendProgress.setVisibility(View.GONE);
                            holder.sendFailIcon.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
                holder.sendFailIcon.setTag(position);
                holder.sendFailIcon.setOnClickListener(new GroupChatClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));
            }
        }
        
        // Only incoming rows get a nick. The null check skips layouts without a nick view, such as
        // the call and notice layouts.
        if(msg.isInComingMsg() && !msg.getMsgType().equals("notice") && holder.nickText != null)
        {
        	if (groupInfo.isShowNick()) 
        	{
        		holder.nickText.setVisibility(View.VISIBLE);
        		if (nickEntity!=null)
        		{	
        			// A non-empty remark name set for the contact takes priority over the
        			// contact's own name.
        			if (!TextUtils.isEmpty(nickEntity.getFriendMark().getRemarkName())) 
        			{
        				holder.nickText.setText(nickEntity.getFriendMark().getRemarkName());
        			}
        			else 
        			{
						holder.nickText.setText(nickEntity.getName());
					}
				}
        	}
        	else {
        		holder.nickText.setVisibility(View.GONE);
			}
		}
        
        if(msg.getMsgType().equals("text"))
        {
            // Text content is JSON. The text becomes a span whose smiley images are 30 sp
            // converted to pixels, and the result is set before the link spans are added.
            TextMsgEntity textMsgEntity = new Gson().fromJson(msg.getContent(), TextMsgEntity.class);

            holder.textContent.setTextSize(textSize);
            holder.textContent.setText(SmileyHelper.buildExpressionSpan(context, textMsgEntity.getContent(),
                    IUtil.sp2px(context, 30)));

            // The bubble and the text view both carry the position and a long-click listener.
            holder.textLayout.setTag(position);
            holder.textLayout.setOnLongClickListener(new GroupChatLongClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));
            holder.textContent.setTag(position);
            holder.textContent.setOnLongClickListener(new GroupChatLongClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));

            LinkTextHelper.applyUrlSpans(context, holder.textContent, 1, null);
        }
        else if(msg.getMsgType().equals("image"))
        {
            ImageMsgEntity imageMsgEntity = new Gson().fromJson(msg.getContent(), ImageMsgEntity.class);

            holder.imageLayout.setOnClickListener(new GroupChatClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));
            holder.imageLayout.setOnLongClickListener(new GroupChatLongClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));

            String imageUrl = "";
            if(msg.isInComingMsg())
            {
                // 是别人发送的
                if(TextUtils.isEmpty(imageMsgEntity.getThumbPath()))
                {
                    imageUrl = ServerUrlConfig.currentFileUrl + imageMsgEntity.getNetPath();
                }
                else
                {
                    imageUrl = ServerUrlConfig.currentFileUrl + imageMsgEntity.getThumbPath();
                }
            }
            else
            {
                // 自己发送的消息,先显示本地消息
                String localPath = imageMsgEntity.getLocalPath();
                if(TextUtils.isEmpty(localPath))
                {
                    if(TextUtils.isEmpty(imageMsgEntity.getThumbPath()))
                    {
                        imageUrl = ServerUrlConfig.currentFileUrl + imageMsgEntity.getNetPath();
                    }
                    else
                    {
                        imageUrl = ServerUrlConfig.currentFileUrl + imageMsgEntity.getThumbPath();
                    }
                }
                else
                {
                    imageUrl = "file:///" + localPath;
                }
            }
            CacheImageLoader imageLoader = CacheImageLoader.getInstance(context);
            // The placeholder icon shows until the load ends. The callback receives this adapter
            // and the row's holder.
            imageLoader.loadImageWithShowType(holder.imageView, imageUrl, R.drawable.icon_chatmsg_image,
            		new ImageLoadCallback(this, holder),
                    30, ImageShowType.IMAGE_CORNER_EQUALITY);
            holder.imageLayout.setTag(position);
        }
        else if(msg.getMsgType().equals("contact"))
        {
        	// Contact content nests a JSON user record in userInfoJson. It is parsed a second time
        	// into a UserInfoTable to get the name and the small head picture.
        	ContactMsgEntity locationMsgEntity = new Gson().fromJson(msg.getContent(), ContactMsgEntity.class);

            UserInfoTable user = new Gson().fromJson(locationMsgEntity.getUserInfoJson(), UserInfoTable.class);
            
            holder.locationText.setText(user.getName());
            holder.locationLayout.setTag(position);
            holder.locationLayout.setOnClickListener(new GroupChatClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));
            holder.locationLayout.setOnLongClickListener(new GroupChatLongClickListener((GroupChatMsgActivity) context));

            CacheImageLoader imageLoader = CacheImageLoader.getInstance(context);
            imageLoader.loadImageWithError(holder.locationIcon, user.getHeadPicObj().getMiniPic_IMG(),
                    R.drawable.icon_def, 10);
        }
        else if(msg.getMsgType().equals("audio"))
        {
            AudioMsgEntity audioMsgEntity = new Gson().fromJson(msg.getContent(), AudioMsgEntity.class);

            // 如果是别人发的语音，显示阅读标识
            if(msg.isInComingMsg() && !audioMsgEntity.isReaded())
            {
            	holder.unreadDot.setVisibility(View.VISIBLE);
            }
            else
            {
            	holder.unreadDot.setVisibility(View.GONE);
            }
            // The animation is the background of the animated speaker view and may be null, hence
            // the checks before stop and start.
            AnimationDrawable mAudioDrawable = (AnimationDrawable) holder.videoThumb.getBackground();
            DebugLog.logInfo("dev", "mAudioDrawable = " + mAudioDrawable);
            // Only the row equal to playingMsg follows audioPlayState. Every other audio row is
            // reset to the static speaker with the animation stopped, so a recycled view does not
            // keep animating.
            if(playingMsg != null && playingMsg.equals(msg))
            {
                // 当前播放的就是此语音消息
                switch(audioPlayState)
                {
                    case 1:
                    {
                        // 还没开始播放或者播放已结束，木有菊花转
                        if(msg.isInComingMsg())
                        {
                        	holder.videoProgress.setVisibility(View.GONE);
                        }
                        if (mAudioDrawable != null)
                        {
                        	mAudioDrawable.stop();
                        }
                        holder.videoThumb.setVisibility(View.GONE);
                        holder.videoPlay.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Preparing changes only the incoming progress bar. The speaker views stay as
                    // the recycled row left them.
                    case 2:
                    {
                        // 正在准备播放
                        if(msg.isInComingMsg())
                        {
                        	holder.videoProgress.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case 3:
                    {
                        // 正在播放
                    	holder.videoThumb.setVisibility(View.VISIBLE);
                    	holder.videoPlay.setVisibility(View.INVISIBLE);
                        if (mAudioDrawable != null) 
                        {
                        	// setOneShot(false) makes the frames loop until stop is called, which
                        	// happens when this row goes back to state 1 or another message
                        	// becomes playingMsg.
                        	mAudioDrawable.setOneShot(false);
                        	mAudioDrawable.start();
						}
                        if(msg.isInComingMsg())
                        {
                        	holder.videoProgress.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
            else
            {
                // videoProgress exists only in the incoming layout, so outgoing rows skip it.
                if(msg.isInComingMsg())
                {
                	holder.videoProgress.setVisibility(View.GONE);
                }
                if (mAudioDrawable != null) {
                	mAudioDrawable.stop();
				}
                holder.videoThumb.setVisibility(View.GONE);
                holder.videoPlay.setVisibility(View.VISIBLE);
            }

            holder.voiceDuration.setText(formatDuration(audioMsgEntity.getAudioTimeLen(), msg.isInComingMsg()));
            holder.voiceLayout.setTag(position);

            holder.voiceLayout.setOnClickListener(new GroupChatClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));

            holder.voiceLayout.setOnLongClickListener(new GroupChatLongClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));
        }
        else if(msg.getMsgType().equals("location"))
        {
            // Only the description text is filled for location rows.
            LocationMsgEntity loc = new Gson().fromJson(msg.getContent(), LocationMsgEntity.class);
            holder.mapText.setText(loc.getDesc());
            holder.mapLayout.setTag(position);

            holder.mapLayout.setOnClickListener(new GroupChatClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));
            holder.mapLayout.setOnLongClickListener(new GroupChatLongClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));
        }
        else if(msg.getMsgType().equals("audiocall"))
        {
            AudioCallMsgEntity audioCallMsgEntity = new Gson().fromJson(msg.getContent(), AudioCallMsgEntity.class);
            // The icon is set on every bind because the recycled call view may have shown the
            // other call type.
            holder.cardIcon.setImageResource(R.drawable.icon_audio_call);
            holder.cardName.setText(audioCallMsgEntity.getCallContent());
        }
        else if(msg.getMsgType().equals("videocall"))
        {
            VideoCallMsgEntity videoCallMsgEntity = new Gson().fromJson(msg.getContent(), VideoCallMsgEntity.class);
            holder.cardIcon.setImageResource(R.drawable.icon_video_call);
            holder.cardName.setText(videoCallMsgEntity.getCallContent());
        }
        else if(msg.getMsgType().equals("notfriendnotice"))
        {
            // notfriendnotice adds a blue underlined add-friend text under the notice. The plain
            // notice branch hides it again, because both types share one recycled layout.
            holder.videoTitle.setText(msg.getContent());
            holder.addFriendText.setText(context.getResources().getString(R.string.group_send_addfriend));
            holder.addFriendText.setTextColor(Color.BLUE);
            holder.addFriendText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
            holder.addFriendText.setVisibility(View.VISIBLE);
            holder.noticeLayout.setTag(position);
        }
        else if(msg.getMsgType().equals("notice"))
        {
            holder.videoTitle.setText(msg.getContent());
            holder.addFriendText.setVisibility(View.GONE);
            holder.noticeLayout.setTag(position);
        }
        else if(msg.getMsgType().equals("express"))
        {
            try
            {
                ExpressMsgEntity emoticonMsgEntity = new Gson().fromJson(msg.getContent(), ExpressMsgEntity.class);
                int faceType = FaceHelper.getFaceType(emoticonMsgEntity.getContent(),
                        emoticonMsgEntity.getExpresionType());
                // Each faceType shows the face a different way: 100 a drawable looked up by
                // reflection, 103 a GIF read from assets, 101 a face from the entity's local path,
                // and 105 a GIF loaded from a server path or a local file.
                if(faceType == 100)
                {
                    holder.expressView.setVisibility(View.VISIBLE);
                    holder.expressGif.setVisibility(View.GONE);
                    Class cls = DrawableIds.class;
                    // The name is the content without its first and last characters; a
                    // seven-character content yields the five characters between them. It must
                    // name a field of DrawableIds, or the NoSuchFieldException is caught below.
                    String content = emoticonMsgEntity.getContent().substring(1,
                            emoticonMsgEntity.getContent().length() - 1);
                    Field field = cls.getDeclaredField(content);
                    // For a static field the object passed to getInt is ignored, so passing the
                    // name string still reads the resource id.
                    int id = field.getInt(content);
                    holder.expressView.setImageResource(id);
                }
                else if(faceType == 103)
                {
                    holder.expressView.setVisibility(View.GONE);
                    holder.expressGif.setVisibility(View.VISIBLE);
                    InputStream is = null;
                    String name = emoticonMsgEntity.getContent()
                            .substring(1, emoticonMsgEntity.getContent().length() - 1);
                    try
                    {
                        is = context.getAssets().open("img/" + name);
                    }
                    catch (IOException e)
                    {
                        // A missing asset is logged and leaves is null, which leads to the default
                        // GIF below.
                        e.printStackTrace();
                    }
                    if(is == null)
                    {
                        CustomFaceActivity.showDefaultGif((ChatMessageActivity) context, holder.expressGif);
                    }
                    else
                    {
                        CustomFaceActivity.showGifFromStream(holder.expressGif, is);
                    }
                }
                else if(faceType == 101)
                {

                    holder.expressView.setVisibility(View.GONE);
                    holder.expressGif.setVisibility(View.VISIBLE);
                    holder.expressGif.setGifImage(null);

                    FaceEntity faceEntity = FaceHelper.parseFaceEntity(emoticonMsgEntity.getContent());
                    // The tag is set and then compared with the same path, so showFace runs only
                    // when the local path is non-null.
                    holder.expressGif.setTag(faceEntity.getLocalSdPath());
                    if(holder.expressGif.getTag() != null
                            && holder.expressGif.getTag().equals(faceEntity.getLocalSdPath()))
                    {
                        FaceHelper.showFace(context, holder.expressGif, faceEntity);
                    }

                }
                else if(faceType == 105)
                {
                    holder.expressView.setVisibility(View.GONE);
                    holder.expressGif.setVisibility(View.VISIBLE);
                    // The default GIF shows first. It stays if an incoming face entity cannot be
                    // parsed.
                    CustomFaceActivity.showDefaultGif((GroupChatMsgActivity)context,
                            holder.expressGif);
                    if(msg.isInComingMsg())
                    {
                        FaceEntity faceEntity = FaceHelper.parseFaceEntity(emoticonMsgEntity.getContent());
                        if(faceEntity != null)
                        {
                            CacheImageLoader imageLoader = CacheImageLoader.getInstance(context);
                            imageLoader.loadImageWithPlaceholder(holder.expressGif, faceEntity.getServerPath(),
                                    R.drawable.icon_express_def);
                        }
                    }
                    else
                    {
                        CacheImageLoader imageLoader = CacheImageLoader.getInstance(context);
                        // Outgoing faces load from the local file, with a listener that receives
                        // this adapter and the message entity.
                        imageLoader.loadGifWithListener(holder.expressGif,
                                "file://" + emoticonMsgEntity.getLocalPath(), R.drawable.icon_express_def,
                                new ExpressionLoadCallback(this, emoticonMsgEntity));
                    }
                }

                // These tags and listeners are set inside the try, so an exception during the face
                // lookup leaves this row's express views without an updated tag or listeners.
                holder.expressLayout.setTag(position);
                holder.expressLayout.setOnClickListener(new GroupChatClickListener((GroupChatMsgActivity) context));
                holder.expressLayout
                        .setOnLongClickListener(new GroupChatLongClickListener((GroupChatMsgActivity) context));
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
            catch(java.lang.OutOfMemoryError error) {
            	// OutOfMemoryError is caught along with the reflection errors, so getView still
            	// returns the row.
            	error.printStackTrace();
            }
        }
        else if (msg.getMsgType().equals("shortvideo"))
        {
        	// Parsed from the JSON content: the duration, read flag and upload status below decide
        	// how the row looks.
        	VideoMsgEntity videoMsg = new Gson().fromJson(msg.getContent(), VideoMsgEntity.class);
        	
        	holder.audioLayout.setTag(position);
        	holder.audioLayout.setOnClickListener(new GroupChatClickListener((GroupChatMsgActivity) context));
            holder.audioLayout.setOnLongClickListener(new GroupChatLongClickListener((GroupChatMsgActivity) context));

        	// The numeric duration is turned into a string before IUtil formats it.
        	holder.videoDuration.setText(IUtil.formatDurationString(String.valueOf(videoMsg.getDuration())));
        	
			if (msg.isInComingMsg()) 
			{
				// For incoming videos the unread dot shows until the entity's read flag is set, as
				// on incoming audio rows.
				if (videoMsg.isReaded()) 
				{
					holder.unreadDot.setVisibility(View.GONE);
				}
				else 
				{
					holder.unreadDot.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				updateStatusView(msg, holder, position);
				// State 1 shows the upload overlay. Other states hide it, so a recycled row drops
				// the percentage from an earlier upload.
				if (msg.getMsgState()==1)
				{
					holder.fileLayout.setVisibility(View.VISIBLE);
					holder.fileName.setTag(msg.getMid());
					
					// The list view is passed to ChatMessageActions, and the percentage text is
					// tagged with the message id, before this row's upload is started or shown.
					ChatMessageActions.setListView(listView);
		            // An upload status of 0 calls sendShortVideo from inside getView. Rows are
		            // rebound on each notifyDataSetChanged and scroll, so this call repeats on
		            // every bind until the message leaves state 1 or its upload status changes.
		            if(videoMsg.getUploadStatus()==0) 
		            {
		            	holder.fileName.setText("0%");
		            	
		            	// 此消息没有上传过服务器，走上传流程
	                    ((GroupChatMsgActivity) context).sendShortVideo(msg.getMid(), msg, videoMsg);
		            }
		            else 
		            {
		            	int progress = 0;
                    	// Otherwise the last progress recorded for this message id is shown, or 0
                    	// when none is recorded; a map value of 42 gives "42%".
                    	if(ChatMessageActions.getProgressMap().containsKey(msg.getMid()))
                    	{
                    		progress = (Integer) ChatMessageActions.getProgressMap().get(msg.getMid());
                    	}
						holder.fileName.setText(progress + "%");
					}
				}
				else 
				{
					holder.fileLayout.setVisibility(View.GONE);
				}
			}
        }

        // Every non-notice layout binds an avatar, so holder.avatar is non-null here.
        if(!msg.getMsgType().equals("notice") && !msg.getMsgType().equals("notfriendnotice"))
        {
            holder.avatar.setOnClickListener(new GroupChatClickListener((GroupChatMsgActivity) Objects.requireNonNull(context)));
            if (nickEntity!=null) 
            {
            	 CacheImageLoader imageLoader = CacheImageLoader.getInstance(context);
                 // A cached contact's small head picture is loaded, with the default icon on
                 // failure. An uncached one gets the default icon directly, which also replaces a
                 // recycled row's picture.
                 imageLoader.loadImageWithError(holder.avatar, nickEntity.getHeadPicObj().getMiniPic_IMG(),
                         R.drawable.icon_def, 10);
			}
            else
            {
            	holder.avatar.setImageResource(R.drawable.icon_def);
            }
            holder.avatar.setTag(position);
        }
        else
        {
            // 通知类型消息不显示头像
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount()
    {
        super.getViewTypeCount();
        // Eighteen types cover the values 0 to 17 that getItemViewType returns; the superclass's
        // count is ignored.
        return 18;
    }
}
