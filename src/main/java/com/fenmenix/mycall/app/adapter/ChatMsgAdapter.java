/*
 * Fills a ListView with chat rows built from ChatMsgTable records, choosing one of twenty row
 * layouts by message type and direction. getItemViewType gives outgoing rows even ids and incoming
 * rows odd ids, so the ListView only hands getView a recycled row of the same layout. getView
 * inflates and caches views in a MessageViewHolder3 tag, then fills the timestamp, avatar and
 * type-specific content, and calls applyMsgState on outgoing rows for send-status views. Clickable
 * views carry their row position as a tag and use the hosting Context as click and long-click
 * listener, so that Context must be a ChatMessageActivity implementing both interfaces. Voice
 * playback display follows selectedMsg and playState from setSelectedMsg; the read marker follows
 * lastReadedIndex from setMessages.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.DrawableIds;
import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.SettingPrefs;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.ChatMessageActivity;
import com.fenmenix.mycall.app.activity.CustomFaceActivity;
import com.fenmenix.mycall.app.module.cache.CacheConsts;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.common.LinkTextHelper;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.AudioCallMsgEntity;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.entity.message.NewsEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.fenmenix.mycall.entity.message.VideoCallMsgEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.google.gson.Gson;
import com.norromex.facesdk.FaceSDKGifView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps no copy of the messages; it reads the list handed to setMessages on every
 * getCount and getView call, so edits to that list only show after notifyDataSetChanged.
 */
public class ChatMsgAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount returns 0 before any messages are set; setMessages
     * ignores null, so this field stays non-null.
     */
    private List<ChatMsgTable> messages = new ArrayList<ChatMsgTable>();
    /**
     * Only rows whose position equals this index show the read label in applyMsgState; it stays -1
     * until setMessages finds a message with state 4.
     */
    private int lastReadedIndex = -1;// 最后一条已读消息的位置
    /**
     * Overwritten in the constructor by loadFontSize; applied in sp to the text of text-message
     * bubbles.
     */
    private int fontSize = 16; // 字体大小

    /**
     * Cast in getView and applyMsgState to ChatMessageActivity, OnClickListener and
     * OnLongClickListener, so passing any other Context throws ClassCastException on the first
     * bound row.
     */
    Context context;

    Handler handler = new Handler();

    // 下面是语音播放特有的
    private ChatMsgTable selectedMsg;
    /**
     * 播放状态，1 = 停止播放，2 = 等待，3 = 播放中
     */
    public int playState = 1;
    /**
     * Chooses between the two option sets built in initImageOptions for avatars and image
     * messages; true selects the sets built with setImportant(false).
     */
    private boolean miniHeadMode = true;

    /**
     * Loaded in the constructor before loadFontSize, which reads this user's uid to look up the
     * font size setting.
     */
    private UserInfoTable currentUser = null;

    /**
     * Built once in initImageOptions; the head pair is used for avatars and contact cards, the
     * other pair for image-message pictures.
     */
    private ImageOptions headImageOptions, imageOptions, headImageOptionsAlt, imageOptionsAlt;

    /**
     * Order matters: currentUser must be set before loadFontSize reads its uid, and setMessages
     * runs first so lastReadedIndex is ready before any row is drawn. A null messages argument
     * leaves the empty list in place.
     */
    public ChatMsgAdapter(Context context, ListView listview, List<ChatMsgTable> messages) {
        super();
        this.context = context;
        this.listView = listview;
        currentUser = UserInfoPrefs.getUserInfo(context);
        setMessages(messages);
        fontSize = loadFontSize();
        initImageOptions();
    }

    /**
     * Turns a seconds string into zero-padded mm:ss; null or empty input gives an empty string,
     * and a non-numeric value makes Integer.valueOf throw NumberFormatException.
     */
    private String formatDuration(String value, boolean inComingMsg) {
        String duration = "";
        if (!TextUtils.isEmpty(value)) {
            // 语音时长格式化
            int seconds = Integer.valueOf(value);
            // Minutes are not wrapped into hours, e.g. 75 gives "01:15", 5 gives "00:05" and 3600
            // gives "60:00".
            String minute = String.valueOf(seconds / 60);
            String second = String.valueOf(seconds % 60);
            // Padding only adds one zero, so a minute count of 100 or more is shown with all its
            // digits.
            if (minute.length() == 1)
                minute = "0" + minute;
            if (second.length() == 1)
                second = "0" + second;
            duration = minute + ":" + second;
        }
        return duration;
    }

    /**
     * 应用状态
     */
    private void applyMsgState(ChatMsgTable msgEntity, MessageViewHolder3 holder, int position) {
        // States 1 to 4 map to sending, sent, failed and read; every case null-checks the views
        // because several outgoing layouts do not bind all three, such as outgoing audio with no
        // tv_readed view. Any other state matches no case and leaves the views as they were.
        switch (msgEntity.getMsgState()) {
            case 1:
                // 正在发送
                if (holder.sendProgress != null)
                    holder.sendProgress.setVisibility(View.VISIBLE);
                if (holder.receiveIcon != null) {
                    holder.receiveIcon.setVisibility(View.GONE);
                }
                if (holder.receiveSubtitle != null)
                    holder.receiveSubtitle.setVisibility(View.GONE);
                break;
            case 2:
                // 发送成功
                if (holder.sendProgress != null)
                    holder.sendProgress.setVisibility(View.GONE);
                if (holder.receiveIcon != null) {
                    holder.receiveIcon.setVisibility(View.GONE);
                }
                if (holder.receiveSubtitle != null)
                    holder.receiveSubtitle.setVisibility(View.GONE);
                break;
            case 3:
                // 发送失败
                if (holder.receiveIcon != null) {
                    holder.receiveIcon.setVisibility(View.VISIBLE);
                }
                if (holder.sendProgress != null)
                    holder.sendProgress.setVisibility(View.GONE);
                if (holder.receiveSubtitle != null)
                    holder.receiveSubtitle.setVisibility(View.GONE);
                break;
            // Read messages only show the read label on the latest one, e.g. states [4, 4, 2] give
            // lastReadedIndex 1, so row 1 shows it and row 0 hides it.
            case 4:
                // 已读
                if (position == lastReadedIndex) {
                    if (holder.receiveSubtitle != null)
                        holder.receiveSubtitle.setVisibility(View.VISIBLE);
                } else {
                    if (holder.receiveSubtitle != null)
                        holder.receiveSubtitle.setVisibility(View.GONE);
                }
                if (holder.sendProgress != null)
                    holder.sendProgress.setVisibility(View.GONE);
                if (holder.receiveIcon != null)
                    holder.receiveIcon.setVisibility(View.GONE);
                break;
        }
        // The failure icon gets its row position as tag so the activity's click handler can tell
        // which message was tapped; this runs for every state, not only for failed messages.
        if (holder.receiveIcon != null) {
            holder.receiveIcon.setTag(position);
            holder.receiveIcon.setOnClickListener((OnClickListener) context);
        }
    }

    /**
     * 设置头像和图片Options
     */
    private void initImageOptions() {
        // The two head option sets differ only in the setImportant flag, and so do the two image
        // option sets.
        ImageOptionsBuilder build = new ImageOptionsBuilder();
        build.setBeforeResId(R.drawable.icon_def);
        build.setFailedResId(R.drawable.icon_def);
        build.setEmptyResId(R.drawable.icon_def);
        // Avatar sets use the default icon for every placeholder and a 10 px corner radius.
        build.setImportant(false);
        build.setRoundPx(10);
        headImageOptions = build.build();

        ImageOptionsBuilder build2 = new ImageOptionsBuilder();
        build2.setBeforeResId(R.drawable.icon_def);
        build2.setFailedResId(R.drawable.icon_def);
        build2.setEmptyResId(R.drawable.icon_def);
        build2.setImportant(true);
        build2.setRoundPx(10);
        headImageOptionsAlt = build2.build();

        // Image-message sets use their own placeholder and failure drawables, a 30 px corner
        // radius and the IMAGE_CORNER_EQUALITY show type.
        ImageOptionsBuilder builder3 = new ImageOptionsBuilder();
        builder3.setBeforeResId(R.drawable.icon_chatmsg_image);
        builder3.setFailedResId(R.drawable.icon_chatmsg_image_fail);
        builder3.setEmptyResId(R.drawable.icon_chatmsg_image_fail);
        builder3.setImportant(false);
        builder3.setRoundPx(30);
        builder3.setShowType(CacheConsts.ImageShowType.IMAGE_CORNER_EQUALITY);
        imageOptions = builder3.build();

        ImageOptionsBuilder builder4 = new ImageOptionsBuilder();
        builder4.setBeforeResId(R.drawable.icon_chatmsg_image);
        builder4.setFailedResId(R.drawable.icon_chatmsg_image_fail);
        builder4.setEmptyResId(R.drawable.icon_chatmsg_image_fail);
        builder4.setImportant(true);
        builder4.setRoundPx(30);
        builder4.setShowType(CacheConsts.ImageShowType.IMAGE_CORNER_EQUALITY);
        imageOptionsAlt = builder4.build();
    }

    /**
     * 找到最后一条已读消息的位置
     */
    private void findLastReadedIndex() {
        // Scans from the end so the first state-4 hit is the highest position; if none is found
        // the earlier value is kept rather than reset to -1.
        ChatMsgTable msgEntity;
        for (int i = messages.size() - 1; i >= 0; i--) {
            msgEntity = messages.get(i);
            if (msgEntity.getMsgState() == 4) {
                lastReadedIndex = i;
                break;
            }
        }
    }

    /**
     * 载入字体大小
     */
    private int loadFontSize() {
        // Maps the stored "fontSize" setting for the current user: "1" to 18, "2" to 20, "3" to
        // 22, "4" to 24; any other value keeps 16.
        int fontSize = 16;
        // Each branch fetches the setting again, so up to four lookups happen for the default
        // case.
        if (SettingPrefs.getSetting(context, currentUser.getUid(), "fontSize").equals(
                String.valueOf(1)))
            fontSize = 18;
        else if (SettingPrefs.getSetting(context, currentUser.getUid(), "fontSize").equals(
                String.valueOf(2)))
            fontSize = 20;
        else if (SettingPrefs.getSetting(context, currentUser.getUid(), "fontSize").equals(
                String.valueOf(3)))
            fontSize = 22;
        else if (SettingPrefs.getSetting(context, currentUser.getUid(), "fontSize").equals(
                String.valueOf(4)))
            fontSize = 24;
        return fontSize;
    }

    /**
     * Returns the live list, not a copy; changes through it do not update lastReadedIndex, which
     * only setMessages recomputes.
     */
    public List<ChatMsgTable> getMessages() {
        return messages;
    }

    /**
     * Called with the message whose voice playback changed and a state of 1 (stopped), 2 (waiting)
     * or 3 (playing).
     */
    public void setSelectedMsg(ChatMsgTable selectedMsg, int state) {
        this.selectedMsg = selectedMsg;
        this.playState = state;
        // Rebinding every visible row lets the audio branch of getView stop animations on rows
        // that are no longer selected and start it on the selected one.
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself and recomputes lastReadedIndex; it does not call
     * notifyDataSetChanged, so callers must do that when the adapter is already attached.
     */
    public void setMessages(List<ChatMsgTable> messages) {
        if (messages != null) {
            this.messages = messages;
            findLastReadedIndex();
        }
    }

    /**
     * Takes effect on the next getView call; rows already drawn keep the options they were loaded
     * with until rebound.
     */
    public void setMiniHeadMode(boolean miniHeadMode) {
        this.miniHeadMode = miniHeadMode;
    }

    public ChatMsgTable getSelectedMsg() {
        return selectedMsg;
    }

    /**
     * Mirrors the public playState field.
     */
    public int getPlayState() {
        return playState;
    }

    @Override
    public int getCount() {
        // The null check is defensive; the field starts non-null and setMessages never stores
        // null.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int arg0) {
        return messages.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Uses the position as id, so ids are not stable across inserts or removals.
        return arg0;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the layout chosen in getView for the same message, since the ListView
        // passes back only views of the same type for reuse.
        ChatMsgTable msg = messages.get(position);
        // BaseAdapter returns 0 here, so an unknown message type in either direction ends up as
        // type 0, the outgoing text type.
        int type = super.getItemViewType(position);
        // Outgoing messages take even ids 0 to 18 and incoming ones the next odd id, e.g. an
        // incoming image is 3 and an outgoing image 2.
        if (!msg.isInComingMsg()) {
            if (msg.getMsgType().equals("text")) {
                type = 0;
            } else if (msg.getMsgType().equals("image")) {
                type = 2;
            } else if (msg.getMsgType().equals("contact")) {
                type = 4;
            } else if (msg.getMsgType().equals("audio")) {
                type = 6;
            } else if (msg.getMsgType().equals("location")) {
                type = 8;
            } else if (msg.getMsgType().equals("audiocall")
                    || msg.getMsgType().equals("videocall")) {
                // Audio and video calls share one id because getView inflates the same call layout
                // for both and only changes the icon and text.
                type = 10;
            } else if (msg.getMsgType().equals("notice")
                    || msg.getMsgType().equals("notfriendnotice")) {
                // Both notice kinds share the notice layout; the binding code shows or hides the
                // extra link text to tell them apart.
                type = 12;
            } else if (msg.getMsgType().equals("express")) {
                type = 14;
            } else if (msg.getMsgType().equals("news")) {
                // News rows use the same layout in both directions but still get separate ids,
                // keeping the even and odd pattern intact.
                type = 16;
            }else if(msg.getMsgType().equals("shortvideo")){
                type = 18;
            }
        } else {
            // Incoming mapping, one higher than the outgoing id for the same message type.
            if (msg.getMsgType().equals("text")) {
                type = 1;
            } else if (msg.getMsgType().equals("image")) {
                type = 3;
            } else if (msg.getMsgType().equals("contact")) {
                type = 5;
            } else if (msg.getMsgType().equals("audio")) {
                type = 7;
            } else if (msg.getMsgType().equals("location")) {
                type = 9;
            } else if (msg.getMsgType().equals("audiocall")
                    || msg.getMsgType().equals("videocall")) {
                type = 11;
            } else if (msg.getMsgType().equals("notice")
                    || msg.getMsgType().equals("notfriendnotice")) {
                type = 13;
            } else if (msg.getMsgType().equals("express")) {
                type = 15;
            } else if (msg.getMsgType().equals("news")) {
                type = 17;
            }else if(msg.getMsgType().equals("shortvideo")){
                type = 19;
            }
        }
        // Must stay below getViewTypeCount (20); adding a message type needs a new id pair and a
        // larger count.
        return type;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        // The row position doubles as the tag placed on clickable views below, which the activity
        // uses to look the message up.
        final ChatMsgTable msgEntity = messages.get(arg0);

        UserSimpleteInfoEntity ui = null;
        // The sender's cached contact gives the avatar; outgoing rows look up the current user,
        // read again from UserInfoPrefs on each call.
        if (msgEntity.isInComingMsg()) {
            ui = ContactSimpleCache.contactCache.get(msgEntity.getUid());
        } else {
            ui = ContactSimpleCache.contactCache.get(UserInfoPrefs.getUserInfo(context).getUid());
        }
        ChatMsgTable beforeMsgEntity = null;
        // The previous message is only used to decide whether this row repeats the timestamp.
        if (arg0 > 0)
            beforeMsgEntity = messages.get(arg0 - 1);
        MessageViewHolder3 holder = null;

        // A null convertView means a fresh row: the layout for this type and direction is inflated
        // and its views cached in the holder; otherwise the holder is taken back from the tag set
        // below.
        if (arg1 == null) {
            holder = new MessageViewHolder3();
            LayoutInflater mInflater = LayoutInflater.from(this.context);
            // Holder fields are reused across layouts under the names they have; each branch binds
            // only the views its layout has, and the binding code below touches only those fields
            // for that type.
            if (!msgEntity.isInComingMsg()) {
                // Out
                if (msgEntity.getMsgType().equals("text")) {
                    // 文字对话
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_text_out, null);
                    // In every layout, statusIcon is the avatar view img_icon and receiveName is
                    // the time label tv_time.
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.receiveSubtitle = (TextView) arg1.findViewById(R.id.tv_readed);
                    holder.sendProgress = (ProgressBar) arg1.findViewById(R.id.pgb);
                    holder.receiveIcon = (ImageView) arg1.findViewById(R.id.img_fail);
                    holder.expressLayout = (RelativeLayout) arg1.findViewById(R.id.layout_text);
                    holder.expressText = (TextView) arg1.findViewById(R.id.tv_content);
                } else if (msgEntity.getMsgType().equals("image")) {
                    // 图片
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_image_out, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.receiveSubtitle = (TextView) arg1.findViewById(R.id.tv_readed);
                    holder.sendProgress = (ProgressBar) arg1.findViewById(R.id.pgb);
                    holder.receiveIcon = (ImageView) arg1.findViewById(R.id.img_fail);
                    holder.faceLayout = (RelativeLayout) arg1.findViewById(R.id.layout_image);
                    holder.faceIcon = (ImageView) arg1.findViewById(R.id.img_image);
                    holder.loadProgress = (ProgressBar) arg1.findViewById(R.id.pgb_image);
                } else if (msgEntity.getMsgType().equals("contact")) {
                    // 联系人
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_contact_out, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.receiveSubtitle = (TextView) arg1.findViewById(R.id.tv_readed);
                    holder.sendProgress = (ProgressBar) arg1.findViewById(R.id.pgb);
                    holder.receiveIcon = (ImageView) arg1.findViewById(R.id.img_fail);
                    holder.bubbleLayout = (RelativeLayout) arg1.findViewById(R.id.layout_contact);
                    holder.bubbleIcon = (ImageView) arg1.findViewById(R.id.img_image);
                    holder.bubbleText = (TextView) arg1.findViewById(R.id.tv_nick);
                } else if (msgEntity.getMsgType().equals("audio")) {
                    // 语音
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_audio_out, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    // For outgoing audio videoThumb is bound to img_red but never shown or hidden
                    // below, and no tv_readed view is bound, so applyMsgState skips the read label
                    // here.
                    holder.videoThumb = (ImageView) arg1.findViewById(R.id.img_red);
                    holder.sendProgress = (ProgressBar) arg1.findViewById(R.id.pgb);
                    holder.receiveIcon = (ImageView) arg1.findViewById(R.id.img_fail);
                    holder.videoLayout = (RelativeLayout) arg1.findViewById(R.id.layout_audio);
                    holder.videoIcon = (ImageView) arg1.findViewById(R.id.img_audio);
                    holder.videoText = (TextView) arg1.findViewById(R.id.tv_audio_time_len);
                    holder.voiceIcon = (ImageView) arg1.findViewById(R.id.img_audio_anim);
                    // voiceUnread and videoIcon are bound to the same img_audio view; the playback
                    // code toggles it against the animated img_audio_anim view.
                    holder.voiceUnread = (ImageView) arg1.findViewById(R.id.img_audio);
                } else if (msgEntity.getMsgType().equals("location")) {
                    // 地图位置
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_map_out, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.receiveSubtitle = (TextView) arg1.findViewById(R.id.tv_readed);
                    holder.sendProgress = (ProgressBar) arg1.findViewById(R.id.pgb);
                    holder.receiveIcon = (ImageView) arg1.findViewById(R.id.img_fail);
                    holder.imageLayout = (RelativeLayout) arg1.findViewById(R.id.layout_map);
                    holder.imageView = (ImageView) arg1.findViewById(R.id.img_map);
                    holder.imageText = (TextView) arg1.findViewById(R.id.tv_map);
                } else if (msgEntity.getMsgType().equals("audiocall") || msgEntity.getMsgType().equals("videocall")) {
                    // 呼叫
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_call_out, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.receiveSubtitle = (TextView) arg1.findViewById(R.id.tv_readed);
                    holder.sendProgress = (ProgressBar) arg1.findViewById(R.id.pgb);
                    holder.receiveIcon = (ImageView) arg1.findViewById(R.id.img_fail);
                    holder.fileLayout = (RelativeLayout) arg1.findViewById(R.id.layout_call);
                    holder.fileIcon = (ImageView) arg1.findViewById(R.id.img_call);
                    holder.fileName = (TextView) arg1.findViewById(R.id.tv_call);
                } else if (msgEntity.getMsgType().equals("notice")
                        || msgEntity.getMsgType().equals("notfriendnotice")) {
                    // 通知
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_notice, null);
                    // The notice layout binds no avatar, time, progress or failure views; the time
                    // and avatar code below is skipped for notice types.
                    holder.voiceLayout = (RelativeLayout) arg1.findViewById(R.id.layout_notice);
                    holder.voiceDuration = (TextView) arg1.findViewById(R.id.tv_notice);
                    holder.voiceText = (TextView) arg1.findViewById(R.id.tv_add_friend);
                } else  if(msgEntity.getMsgType().equals("express")) {
                    // 表情
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_express_out, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName=(TextView)arg1.findViewById(R.id.tv_time);
                    holder.receiveSubtitle=(TextView)arg1.findViewById(R.id.tv_readed);
                    holder.sendProgress=(ProgressBar)arg1.findViewById(R.id.pgb);
                    holder.receiveIcon = (ImageView)arg1.findViewById(R.id.img_fail);
                    holder.gifLayout = (RelativeLayout) arg1.findViewById(R.id.layout_express);
                    holder.gifIcon = (ImageView) arg1.findViewById(R.id.img_express);
                    // Both an ImageView and a FaceSDKGifView are bound; the express branch shows
                    // one and hides the other depending on the face type.
                    holder.gifView = (FaceSDKGifView) arg1.findViewById(R.id.img_express1);
                }else if(msgEntity.getMsgType().equals("news")){
                    // News rows bind no avatar view; the avatar code skips news only for the team
                    // uid, and other senders reach statusIcon.
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_news, null);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.receiveLayout = (RelativeLayout) arg1.findViewById(R.id.layout_news);
                    holder.receiveText = (TextView) arg1.findViewById(R.id.tv_title);
                    holder.receiveAvatar = (ImageView) arg1.findViewById(R.id.img_news);
                    holder.receiveTime = (TextView) arg1.findViewById(R.id.tv_briefly);
                }else if(msgEntity.getMsgType().equals("shortvideo")){
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_video_out, null);
                    // Outgoing short videos bind the upload overlay (sendLayout, sendText) but no
                    // send progress bar or read label.
                    holder.textLayout = (RelativeLayout) arg1.findViewById(R.id.layout_short_video);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.sendTime = (TextView) arg1.findViewById(R.id.short_video_duration);
                    holder.receiveIcon = (ImageView) arg1.findViewById(R.id.img_fail);
                    holder.sendAvatar = (ImageView) arg1.findViewById(R.id.img_short_video);
                    holder.sendLayout = (RelativeLayout) arg1.findViewById(R.id.layout_short_video_upload);
                    holder.sendText = (TextView) arg1.findViewById(R.id.tv_upload_progress);
                } 
            } else {
                // In
                if (msgEntity.getMsgType().equals("text")) {
                    // 文字对话
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_text_in, null);
                    // Incoming layouts bind no send-status views, and applyMsgState is only called
                    // for outgoing rows.
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.expressLayout = (RelativeLayout) arg1.findViewById(R.id.layout_text);
                    holder.expressText = (TextView) arg1.findViewById(R.id.tv_content);
                } else if (msgEntity.getMsgType().equals("image")) {
                    // 图片
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_image_in, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.faceLayout = (RelativeLayout) arg1.findViewById(R.id.layout_image);
                    holder.faceIcon = (ImageView) arg1.findViewById(R.id.img_image);
                    holder.loadProgress = (ProgressBar) arg1.findViewById(R.id.pgb_image);
                } else if (msgEntity.getMsgType().equals("contact")) {
                    // 联系人
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_contact_in, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.bubbleLayout = (RelativeLayout) arg1.findViewById(R.id.layout_contact);
                    holder.bubbleIcon = (ImageView) arg1.findViewById(R.id.img_image);
                    holder.bubbleText = (TextView) arg1.findViewById(R.id.tv_nick);
                } else if (msgEntity.getMsgType().equals("audio")) {
                    // 语音
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_audio_in, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.videoLayout = (RelativeLayout) arg1.findViewById(R.id.layout_audio);
                    holder.videoIcon = (ImageView) arg1.findViewById(R.id.img_audio);
                    holder.videoText = (TextView) arg1.findViewById(R.id.tv_audio_time_len);
                    holder.videoThumb = (ImageView) arg1.findViewById(R.id.img_red);
                    holder.voiceIcon = (ImageView) arg1.findViewById(R.id.img_audio_anim);
                    holder.voiceUnread = (ImageView) arg1.findViewById(R.id.img_audio);
                    // Only incoming audio binds voiceProgress, which is why every use of it below
                    // is guarded by isInComingMsg.
                    holder.voiceProgress = (ProgressBar) arg1.findViewById(R.id.pgb);
                } else if (msgEntity.getMsgType().equals("location")) {
                    // 地图位置
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_map_in, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.imageLayout = (RelativeLayout) arg1.findViewById(R.id.layout_map);
                    holder.imageView = (ImageView) arg1.findViewById(R.id.img_map);
                    holder.imageText = (TextView) arg1.findViewById(R.id.tv_map);
                } else if (msgEntity.getMsgType().equals("audiocall") || msgEntity.getMsgType().equals("videocall")) {
                    // 呼叫
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_call_in, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.fileLayout = (RelativeLayout) arg1.findViewById(R.id.layout_call);
                    holder.fileIcon = (ImageView) arg1.findViewById(R.id.img_call);
                    holder.fileName = (TextView) arg1.findViewById(R.id.tv_call);
                } else if (msgEntity.getMsgType().equals("notice")
                        || msgEntity.getMsgType().equals("notfriendnotice")) {
                    // 通知
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_notice, null);
                    holder.voiceLayout = (RelativeLayout) arg1.findViewById(R.id.layout_notice);
                    holder.voiceDuration = (TextView) arg1.findViewById(R.id.tv_notice);
                    holder.voiceText = (TextView) arg1.findViewById(R.id.tv_add_friend);
                } else if(msgEntity.getMsgType().equals("express")) {
                    // 表情
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_express_in, null);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName=(TextView)arg1.findViewById(R.id.tv_time);
                    holder.gifLayout=(RelativeLayout) arg1.findViewById(R.id.layout_express);
                    holder.gifIcon=(ImageView)arg1.findViewById(R.id.img_express);
                    holder.gifView=(FaceSDKGifView)arg1.findViewById(R.id.img_express1);
                }else if(msgEntity.getMsgType().equals("news")){
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_news, null);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.receiveLayout = (RelativeLayout) arg1.findViewById(R.id.layout_news);
                    holder.receiveText = (TextView) arg1.findViewById(R.id.tv_title);
                    holder.receiveAvatar = (ImageView) arg1.findViewById(R.id.img_news);
                    holder.receiveTime = (TextView) arg1.findViewById(R.id.tv_briefly);
                }else if(msgEntity.getMsgType().equals("shortvideo")){
                    arg1 = mInflater.inflate(R.layout.activity_chatmsg_item_video_in, null);
                    holder.textLayout = (RelativeLayout) arg1.findViewById(R.id.layout_short_video);
                    holder.statusIcon = (ImageView) arg1.findViewById(R.id.img_icon);
                    holder.receiveName = (TextView) arg1.findViewById(R.id.tv_time);
                    holder.sendTime = (TextView) arg1.findViewById(R.id.short_video_duration);
                    holder.sendAvatar = (ImageView) arg1.findViewById(R.id.img_short_video);
                    holder.expressThumb = (ImageView) arg1.findViewById(R.id.img_red);
                    // For incoming short videos expressThumb is the img_red view used as the
                    // unread marker below.
                    holder.sendProgress=(ProgressBar)arg1.findViewById(R.id.pgb);
                }
            }
            // Caching the holder on the row lets later calls with this convertView skip inflation
            // and findViewById.
            arg1.setTag(holder);
        } else
            holder = (MessageViewHolder3) arg1.getTag();

        // 应用设置
        if (msgEntity != null) {
            // Every field below is reset on each bind, because a recycled row still shows the
            // previous message's values.
            if (!msgEntity.getMsgType().equals("notice")
                    && !msgEntity.getMsgType().equals("notfriendnotice")) {
                // 非通知消息显示时间
                if (msgEntity.getTime().equals("0")) {
                    // A time of "0" hides the label entirely.
                    holder.receiveName.setVisibility(View.GONE);
                } else {
                    // The first row always shows its time; later rows only show it when at least
                    // five minutes (300000 ms) have passed since the previous message.
                    if (arg0 == 0) {
                        holder.receiveName.setText(IUtil.formatDateTime(Long.valueOf(msgEntity.getTime())));
                        holder.receiveName.setVisibility(View.VISIBLE);
                    } else {
                        ChatMsgTable lastItemEntity = null;
                        if (beforeMsgEntity != null) {
                            lastItemEntity = beforeMsgEntity;
                        }
                        if (lastItemEntity != null) {
                            // E.g. previous at 1000000 ms and this at 1200000 ms: 1200000 <
                            // 1300000, so the label is hidden; at 1300000 ms it is shown. Times
                            // are parsed with Long.valueOf, so the previous message's time must be
                            // numeric too.
                            if (Long.valueOf(msgEntity.getTime()) < (Long.valueOf(lastItemEntity.getTime()) + (60 * 1000 * 5)))
                                holder.receiveName.setVisibility(View.GONE);
                            else {
                                holder.receiveName.setText(IUtil.formatDateTime(Long.valueOf(msgEntity.getTime())));
                                holder.receiveName.setVisibility(View.VISIBLE);
                            }
                        } else
                            holder.receiveName.setVisibility(View.GONE);
                    }
                }
            }

                // Messages from the team uid show a fixed resource avatar when incoming; news rows
                // under this uid get no avatar handling.
                if (msgEntity.getUid().equals(AppConstants.teamId)) {
                	if (!msgEntity.getMsgType().equals("news")){
	                    if (msgEntity.isInComingMsg()) {
	                        CacheImageLoader.getInstance(context).showResourceImage(holder.statusIcon, R.drawable.icon_mycallteam);
	                    } else {
	                        // The two branches differ only in which head option set is passed,
	                        // chosen by miniHeadMode.
	                        if (this.miniHeadMode)
	                            CacheImageLoader.getInstance(context).loadImageWithOptions(holder.statusIcon,
	                                    ui.getHeadPicObj().getMiniPic_IMG(), headImageOptions);
	                        else
	                            CacheImageLoader.getInstance(context).loadImageWithOptions(holder.statusIcon,
	                                    ui.getHeadPicObj().getMiniPic_IMG(), headImageOptionsAlt);
	                    }
                	}
                } else { 
                	if (!msgEntity.getMsgType().equals("notice") && !msgEntity.getMsgType().equals("notfriendnotice")) {
	                    if (msgEntity.isInComingMsg()) {
	                        // The avatar's tag under the img_icon key is 0 for incoming and 1 for
	                        // outgoing, letting the activity's click handler tell whose avatar was
	                        // tapped.
	                        holder.statusIcon.setTag(R.id.img_icon, 0);
	                    } else {
	                        holder.statusIcon.setTag(R.id.img_icon, 1);
	                    }
	                    // Notice rows are skipped here because their layout binds no avatar view.
	                    holder.statusIcon.setOnClickListener((ChatMessageActivity) context);
	
	                    if (this.miniHeadMode)
	                        CacheImageLoader.getInstance(context).loadImageWithOptions(holder.statusIcon,
	                                ui.getHeadPicObj().getMiniPic_IMG(), headImageOptions);
	                    else
	                        CacheImageLoader.getInstance(context).loadImageWithOptions(holder.statusIcon,
	                                ui.getHeadPicObj().getMiniPic_IMG(), headImageOptionsAlt);
                	}
                }
                if (msgEntity.getMsgType().equals("text")) {
                    TextMsgEntity entity = (TextMsgEntity) msgEntity.getEntity();
                    // Font size is applied on each bind so a recycled row picks up the current
                    // setting.
                    holder.expressText.setTextSize(this.fontSize);
                    // Smiley codes in the text are replaced with images sized to 30 sp converted
                    // to pixels.
                    holder.expressText.setText(SmileyHelper.buildExpressionSpan(context,entity.getContent(), IUtil.sp2px(context, 30)));
                    holder.expressLayout.setTag(arg0);
                    holder.expressLayout.setOnLongClickListener((OnLongClickListener) context);
                    holder.expressText.setTag(arg0);
                    holder.expressText.setOnLongClickListener((OnLongClickListener) context);
                    // Runs after the smiley spans are set on the view.
                    LinkTextHelper.applyUrlSpans(context, holder.expressText, 1, null);
                    // Incoming text rows bind no status views, so state is only applied to
                    // outgoing ones.
                    if (!msgEntity.isInComingMsg()) {
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if (msgEntity.getMsgType().equals("image")) {
                    ImageMsgEntity entity = (ImageMsgEntity) msgEntity.getEntity();
                    holder.faceLayout.setTag(arg0);
                    holder.faceLayout.setOnClickListener((OnClickListener) context);
                    holder.faceLayout.setOnLongClickListener((OnLongClickListener) context);
                    String path = "";
                    if (msgEntity.isInComingMsg()) {
                        // Incoming images use the server thumbnail when present, else the full
                        // network path, both prefixed with the current file URL.
                        if (TextUtils.isEmpty(entity.getThumbPath()))
                            path = ServerUrlConfig.currentFileUrl + entity.getNetPath();
                        else
                            path = ServerUrlConfig.currentFileUrl + entity.getThumbPath();
                    } else {
                        applyMsgState(msgEntity, holder, arg0);
                        // Outgoing images prefer the local file so the sender sees the picture
                        // before upload finishes; without a local path they fall back to the same
                        // server paths as incoming ones.
                        if (TextUtils.isEmpty(entity.getLocalPath())) {
                            if (TextUtils.isEmpty(entity.getThumbPath()))
                                path = ServerUrlConfig.currentFileUrl + entity.getNetPath();
                            else
                                path = ServerUrlConfig.currentFileUrl + entity.getThumbPath();
                        } else {
                            path = "file:///" + entity.getLocalPath();
                        }
                    }
                    // The listener gets this adapter and the holder; the listener type follows the
                    // same miniHeadMode choice as the option set.
                    if (this.miniHeadMode)
                        CacheImageLoader.getInstance(context).loadImageWithOptionsListener(holder.faceIcon, path,
                                imageOptions, new ChatImageLoadListener(this, holder));
                    else
                        CacheImageLoader.getInstance(context).loadImageWithOptionsListener(holder.faceIcon, path,
                                imageOptionsAlt, new ChatImageLoadListenerAlt(this, holder));
                } else if (msgEntity.getMsgType().equals("contact")) {
                    ContactMsgEntity entity = (ContactMsgEntity) msgEntity.getEntity();
                    // The contact card's user is parsed from the stored JSON on every bind.
                    Gson gson = new Gson();
                    UserInfoTable user = gson.fromJson(entity.getUserInfoJson(), UserInfoTable.class);
                    holder.bubbleText.setText(user.getName());
                    holder.bubbleLayout.setTag(arg0);
                    holder.bubbleLayout.setOnClickListener((OnClickListener) context);
                    holder.bubbleLayout.setOnLongClickListener((OnLongClickListener) context);
                    if (this.miniHeadMode)
                        CacheImageLoader.getInstance(context).loadImageWithOptions(holder.bubbleIcon,
                                user.getHeadPicObj().getMiniPic_IMG(), headImageOptions);
                    else
                        CacheImageLoader.getInstance(context).loadImageWithOptions(holder.bubbleIcon,
                                user.getHeadPicObj().getMiniPic_IMG(), headImageOptionsAlt);
                    // Outgoing contact rows get the send-status views like other outgoing
                    // messages.
                    if (!msgEntity.isInComingMsg()) {
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if (msgEntity.getMsgType().equals("audio")) {
                    AudioMsgEntity entity = (AudioMsgEntity) msgEntity.getEntity();
                    // The frame animation is the background of img_audio_anim; it may be null, so
                    // every use is checked.
                    AnimationDrawable animate = (AnimationDrawable) holder.voiceIcon.getBackground();
                    // Only the row equal to selectedMsg follows playState; all other rows take the
                    // else branch, which stops any animation a recycled view was still running.
                    if (this.selectedMsg != null && this.selectedMsg.equals(msgEntity)) {
                        switch (playState) {
                            // Stopped or finished: the animation halts and the static voice icon
                            // comes back.
                            case 1:
                                // 停止，或者播放完成
                                if (msgEntity.isInComingMsg())
                                    holder.voiceProgress.setVisibility(View.GONE);
                                if (animate != null)
                                    animate.stop();
                                holder.voiceIcon.setVisibility(View.INVISIBLE);
                                holder.voiceUnread.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                // 等待
                                if (msgEntity.isInComingMsg())
                                    holder.voiceProgress.setVisibility(View.VISIBLE);
                                // Waiting only shows the incoming progress bar and leaves the
                                // icons as they were.
                                break;
                            case 3:
                                // 播放中
                                holder.voiceIcon.setVisibility(View.VISIBLE);
                                // Playing swaps to the animated icon and loops the animation with
                                // setOneShot(false).
                                holder.voiceUnread.setVisibility(View.INVISIBLE);
                                if (animate != null) {
                                    animate.setOneShot(false);
                                    animate.start();
                                }
                                if (msgEntity.isInComingMsg())
                                    holder.voiceProgress.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        // Same reset as the stopped case, so rows not being played show the static
                        // icon.
                        if (msgEntity.isInComingMsg())
                            holder.voiceProgress.setVisibility(View.GONE);
                        if (animate != null)
                            animate.stop();
                        holder.voiceIcon.setVisibility(View.INVISIBLE);
                        holder.voiceUnread.setVisibility(View.VISIBLE);
                    }

                    // The second argument to formatDuration does not change the result.
                    holder.videoText.setText(formatDuration(entity.getAudioTimeLen(), msgEntity.isInComingMsg()));
                    holder.videoLayout.setTag(arg0);
                    holder.videoLayout.setOnClickListener((OnClickListener) context);
                    holder.videoLayout.setOnLongClickListener((OnLongClickListener) context);
                    // The red dot on incoming voice messages shows until the entity is marked
                    // read.
                    if (msgEntity.isInComingMsg()) {
                    	if(!entity.isReaded()){
                    		holder.videoThumb.setVisibility(View.VISIBLE);
                    	}else{
                    		holder.videoThumb.setVisibility(View.GONE);
                    	}
                    } else {
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if (msgEntity.getMsgType().equals("location")) {
                    LocationMsgEntity entity = (LocationMsgEntity) msgEntity.getEntity();
                    holder.imageText.setText(entity.getDesc());
                    holder.imageLayout.setTag(arg0);
                    holder.imageLayout.setOnClickListener((OnClickListener) context);
                    holder.imageLayout.setOnLongClickListener((OnLongClickListener) context);
                    if (!msgEntity.isInComingMsg()) {
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if (msgEntity.getMsgType().equals("audiocall")) {
                    // Audio and video calls share a layout, so each branch sets its own icon
                    // resource; call rows get a long-click listener but no click listener.
                    AudioCallMsgEntity entity = (AudioCallMsgEntity) msgEntity.getEntity();
                    holder.fileIcon.setImageResource(R.drawable.icon_audio_call);
                    holder.fileName.setText(entity.getCallContent());
                    holder.fileLayout.setTag(arg0);
                    holder.fileLayout.setOnLongClickListener((OnLongClickListener) context);
                    if (!msgEntity.isInComingMsg()) {
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if (msgEntity.getMsgType().equals("videocall")) {
                    VideoCallMsgEntity entity = (VideoCallMsgEntity) msgEntity.getEntity();
                    holder.fileIcon.setImageResource(R.drawable.icon_video_call);
                    holder.fileName.setText(entity.getCallContent());
                    holder.fileLayout.setTag(arg0);
                    holder.fileLayout.setOnLongClickListener((OnLongClickListener) context);
                    if (!msgEntity.isInComingMsg()) {
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if (msgEntity.getMsgType().equals("notfriendnotice")) {
                    // The friend-request notice shows a blue underlined verify link; the plain
                    // notice branch hides that same view, needed because both kinds share a view
                    // type and recycle into each other.
                    holder.voiceDuration.setText(msgEntity.getContent());
                    holder.voiceText.setText(context.getResources().getString(R.string.send_contact_verify));
                    holder.voiceText.setTextColor(Color.BLUE);
                    holder.voiceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
                    holder.voiceText.setVisibility(View.VISIBLE);
                    holder.voiceLayout.setTag(arg0);
                    holder.voiceLayout.setOnClickListener((OnClickListener) context);
                    if (!msgEntity.isInComingMsg()) {
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if (msgEntity.getMsgType().equals("notice")) {
                    // Notice layouts bind none of the send-status views, so applyMsgState below
                    // changes nothing visible for them.
                    holder.voiceDuration.setText(msgEntity.getContent());
                    holder.voiceText.setVisibility(View.GONE);
                    holder.voiceLayout.setTag(arg0);
                    holder.voiceLayout.setOnClickListener((OnClickListener) context);
                    if (!msgEntity.isInComingMsg()) {
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if (msgEntity.getMsgType().equals("express")) {
                    // The reflection lookups and image decoding can throw; any caught error is
                    // printed and the row is left as far as it got, possibly without its click
                    // listeners.
                    try {
                        ExpressMsgEntity entity = (ExpressMsgEntity) msgEntity.getEntity();
                        // The face type decides how the sticker is drawn: 100 a bundled drawable,
                        // 103 an asset GIF, 101 a face from local storage, 105 a GIF loaded by URL
                        // or file.
                        int type = FaceHelper.getFaceType(entity.getContent(), entity.getExpresionType());
                        if (type == 100) {
                            holder.gifIcon.setVisibility(View.VISIBLE);
                            holder.gifView.setVisibility(View.GONE);
                            // The drawable is found by the name inside the content with its first
                            // and last characters removed, i.e. content of length n gives
                            // substring(1, n-1); a name with no matching DrawableIds field throws
                            // NoSuchFieldException.
                            java.lang.reflect.Field field2 = DrawableIds.class.getDeclaredField(entity.getContent()
                                    .substring(1, entity.getContent().length() - 1));
                            // The field is read as an int resource id; for a static field the
                            // object argument to getInt is ignored.
                            int rid = field2.getInt(field2.getName());
                            holder.gifIcon.setImageResource(rid);
                        }else if(type == 103){
                            holder.gifIcon.setVisibility(View.GONE);
                            holder.gifView.setVisibility(View.VISIBLE);
                            InputStream gifStream = null;
                            // The same trimmed content names a file under the assets img folder.
                            String path = entity.getContent().substring(1, entity.getContent().length()-1);
                            try {
                                gifStream = context.getAssets().open("img/" + path);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // If the asset cannot be opened the stream stays null and a default
                            // GIF is shown instead.
                            if (gifStream == null)
                                CustomFaceActivity.showDefaultGif((ChatMessageActivity)context,holder.gifView);
                            else
                                CustomFaceActivity.showGifFromStream(holder.gifView,gifStream);
                        }else if (type == 101) {
                            holder.gifIcon.setVisibility(View.GONE);
                            holder.gifView.setVisibility(View.VISIBLE);
                            // The GIF view is cleared and paused first so a recycled row does not
                            // keep animating the previous sticker.
                            holder.gifView.setGifImage(null);
                            holder.gifView.pauseAnimation();
                            FaceEntity host=FaceHelper.parseFaceEntity(entity.getContent());
                            // The tag is set just before the check, so showFace runs whenever the
                            // face's local path is non-null.
                            holder.gifView.setTag(host.getLocalSdPath());
                            if(holder.gifView.getTag()!=null&&holder.gifView.getTag().equals(host.getLocalSdPath())){
                                FaceHelper.showFace(context, holder.gifView, host);
                            }
                        } else if(type == 105){
                            holder.gifIcon.setVisibility(View.GONE);
                            holder.gifView.setVisibility(View.VISIBLE);
                            // The default GIF is drawn first and stays if the load below does not
                            // replace it.
                            CustomFaceActivity.showDefaultGif((ChatMessageActivity)context,holder.gifView);
                            // Incoming stickers load from the server path, only when parsing the
                            // content returned a face; outgoing ones load the local file with a
                            // listener that receives the entity.
                            if(msgEntity.isInComingMsg()){
                                FaceEntity host=FaceHelper.parseFaceEntity(entity.getContent());
                                if (host != null)
                                    CacheImageLoader.getInstance(context).loadGif(holder.gifView,
                                            host.getServerPath(), R.drawable.icon_express_def);

                            }else{
                                CacheImageLoader.getInstance(context).loadGifWithListener(holder.gifView,
                                        "file://"+entity.getLocalPath(), R.drawable.icon_express_def, new ExpressLoadListener(this,entity));
                            }
                        }
                        // Tag and listeners are set after the sticker is drawn, so an exception
                        // above leaves this row without them.
                        holder.gifLayout.setTag(arg0);
                        holder.gifLayout.setOnClickListener((OnClickListener) context);
                        holder.gifLayout.setOnLongClickListener((OnLongClickListener) context);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    // Runs outside the try, so outgoing sticker rows get their send state even
                    // when drawing failed.
                    if (!msgEntity.isInComingMsg()){
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if(msgEntity.getMsgType().equals("news")){
                    NewsEntity entity = (NewsEntity) msgEntity.getEntity();
                    holder.receiveLayout.setTag(arg0);
                    holder.receiveLayout.setOnClickListener((OnClickListener) context);
                    holder.receiveText.setText(entity.getTitle());
                    holder.receiveTime.setText(entity.getBrief());
                    holder.receiveLayout.setOnLongClickListener((OnLongClickListener) context);
                    // The cover picture comes from the image server URL, with a default drawable
                    // while it loads.
                    String path = ServerUrlConfig.currentImageUrl + entity.getCoverPic();
                    CacheImageLoader.getInstance(context).loadImageWithPlaceholder(holder.receiveAvatar,path, R.drawable.icon_chatmsg_new_img_def);
                    if (!msgEntity.isInComingMsg()){
                        applyMsgState(msgEntity, holder, arg0);
                    }
                } else if(msgEntity.getMsgType().equals("shortvideo")){
                	VideoMsgEntity entity = (VideoMsgEntity) msgEntity.getEntity();
                	holder.textLayout.setTag(arg0);
                	holder.textLayout.setOnClickListener((OnClickListener)context);
                	holder.textLayout.setOnLongClickListener((OnLongClickListener)context);
                	// The duration is passed to IUtil.formatDurationString as a string.
                	holder.sendTime.setText(IUtil.formatDurationString(String.valueOf(entity.getDuration())));
                	// Incoming videos show the red dot until read; outgoing ones get their send
                	// state and upload overlay.
                	if (msgEntity.isInComingMsg()) {
                    	if(entity.isReaded()){
                    		holder.expressThumb.setVisibility(View.GONE);
                    	}else{
                    		holder.expressThumb.setVisibility(View.VISIBLE);
                    	}
                    } else {
                        applyMsgState(msgEntity, holder, arg0);
                        // The upload overlay only shows while the message is in state 1 (sending).
                        if(msgEntity.getMsgState()==1){
	                        holder.sendLayout.setVisibility(View.VISIBLE);
	                        // The label is tagged with the message id, and the list view is handed
	                        // to ChatMessageActions, which keeps the progress map read below.
	                        holder.sendText.setTag(msgEntity.getMid());
	                		com.fenmenix.mycall.app.module.chat.ChatMessageActions.setListView(listView);
							// An upload status of 0 shows 0% and asks the activity to send the
							// video; this runs on every bind while the status stays 0.
							if(entity.getUploadStatus()==0){
	                    		holder.sendText.setText("0%");
	                    		((ChatMessageActivity)context).sendShortVideo(msgEntity.getMid(),entity);
	                    	}else{
	                    		// Otherwise the percentage comes from the progress map keyed by
	                    		// message id, defaulting to 0 when the id has no entry yet.
	                    		int p = 0;
	                    		if(com.fenmenix.mycall.app.module.chat.ChatMessageActions.getProgressMap().containsKey(msgEntity.getMid()))
	                    			p=com.fenmenix.mycall.app.module.chat.ChatMessageActions.getProgressMap().get(msgEntity.getMid());
	                    		holder.sendText.setText(p+"%"); 
	                    	}
                        }else{
                        	holder.sendLayout.setVisibility(View.GONE);
                        }
                    }
                	
                }
        }
        return arg1;
    }
     /**
      * Set in the constructor and passed to ChatMessageActions while an outgoing short video is
      * being sent.
      */
     private ListView listView;
     
    @Override
    public int getViewTypeCount() {
        super.getViewTypeCount();
        // Twenty types cover ids 0 to 19 from getItemViewType; this count must grow with any new
        // id, since the ListView requires every type to be below it.
        return 20;
    }
    
    
    
}
