/*
 * Feeds a social-circle tips list from mixed objects: a List at position 0 becomes a new-message
 * summary with the first sender's avatar, and a NewsFeedEntity becomes a failed-post tip. getView
 * reuses rows through the holder kept in the view tag and stores each row's item and position as
 * tags on its content view. The adapter itself is the click listener for every content view, and
 * onClick reads those tags back to open the message list or the feed-details screen.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.activity.socialcircle.NewsFeedDetailsActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleMessageListActivity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能描述：社交圈提示列表适配器
 *
 */
public class SocialCircleTipsAdapter2 extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Entries are a List of messages, used only at position 0, or a NewsFeedEntity; any other
     * object renders as a row with empty text.
     */
    private ArrayList<Object> items;

    public SocialCircleTipsAdapter2(Context context, ArrayList<Object> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    /*加载头像*/
    private void loadHeadImage(ImageView targetView, String url, ImageOptions options) {
        CacheImageLoader.getInstance(context).loadImageWithOptions(targetView, url, options);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions past the end or when items is null, which getView turns into
        // an empty row.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, or 0 when the position is out of range.
        return items != null && items.size() > position ? position : 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SocialCircleTipsHolder2 holder = null;
        // Inflates the row and wires the click listener only the first time; recycled rows get
        // their holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_socialcircle_tips_item, null);
            holder = new SocialCircleTipsHolder2();
            holder.headView = (ImageView) convertView.findViewById(R.id.socialcircle_tips_item_headview);
            holder.tagView = (ImageView) convertView.findViewById(R.id.socialcircle_tips_item_tagview);
            holder.contentView = (TextView) convertView.findViewById(R.id.socialcircle_tips_item_content);
            holder.contentView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (SocialCircleTipsHolder2) convertView.getTag();
        }

        final Object item = getItem(position);
        /*初始化*/
        holder.contentView.setText("");
        holder.headView.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);
        // The item and position travel on the content view, since one listener serves all rows and
        // onClick has only the clicked view to go on.
        holder.contentView.setTag(R.string.tag_key_object, item);
        holder.contentView.setTag(R.string.tag_key_position, position);

        /*赋值*/
        if (item != null) {
            if (item instanceof NewsFeedEntity) {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.contentView.setText(R.string.tips_socialcircle_newsfeed_failed);
            }
            // Only position 0 counts as the message summary; the count is the list size, so a list
            // of three messages formats tips_socialcircle_new_msg with 3.
            if (position == 0 && item instanceof List) {
                holder.headView.setVisibility(View.VISIBLE);
                holder.contentView.setText(context.getString(R.string.tips_socialcircle_new_msg, ((List) item).size()));
                String headPic = "";
                // The avatar comes from the list's first element, so the list needs at least one
                // entry.
                Object obj = ((List) item).get(0);
                if (obj != null) {
                    if (obj instanceof SocialCircleMessageEntity) {
                        // Prefers the mini picture from AppConstants' simple info for the sender's
                        // uid, then the message's own head picture, then head_default_icon below.
                        UserSimpleteInfoEntity simpleteInfoEntity = AppConstants.getSimpleInfo(((SocialCircleMessageEntity) obj).getFromUid());
                        if (simpleteInfoEntity != null && !TextUtils.isEmpty(simpleteInfoEntity.getHeadPicObj().getMiniPic_IMG())) {
                            headPic = simpleteInfoEntity.getHeadPicObj().getMiniPic_IMG();
                        } else {
                            if (!TextUtils.isEmpty(((SocialCircleMessageEntity) obj).getHeadPic())) {
                                headPic = ((SocialCircleMessageEntity) obj).getHeadPic();
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(headPic)) {
                    loadHeadImage(holder.headView, headPic, IUtil.createDefaultHeadOptions(false));
                } else {
                    holder.headView.setImageResource(R.drawable.head_default_icon);
                }
            }
        } else {
            // A null item hides all three views so the row shows nothing.
            holder.headView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.contentView.setText("");
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag(R.string.tag_key_object);
        // getView sets this tag on every bind, so the cast finds an Integer.
        int position = (Integer) v.getTag(R.string.tag_key_position);
        if (obj != null) {
            /*消息*/
            if (obj instanceof List && position == 0) {
                Intent intent = new Intent(context, SocialCircleMessageListActivity.class);
                context.startActivity(intent);
            }
            /*发送失败*/
            else if (obj instanceof NewsFeedEntity) {
                Intent intent = new Intent(context, NewsFeedDetailsActivity.class);
                intent.putExtra("newsfeedentity", (NewsFeedEntity) obj);
                context.startActivity(intent);
            }
        }
    }
}
