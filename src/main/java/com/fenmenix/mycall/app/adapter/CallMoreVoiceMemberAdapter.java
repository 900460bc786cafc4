/*
 * Binds each member of a multi-person voice call to a list row. The row's look comes from the
 * entity's view type and, for member rows, from its call state and silence flag. setMembers swaps
 * the backing list and the delete-mode flag together, and getView reads both on every call. Each
 * call inflates a fresh row instead of reusing convertView, so every view's visibility is set from
 * a known starting point.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.fenmenix.mycall.widget.HeadView;

import java.util.ArrayList;

/**
 * 类功能描述：多人语音中成员的列表视图
 *
 */
public class CallMoreVoiceMemberAdapter extends BaseListAdapter<CallMoreStateEntity> {

    /**
     * Holder of the row built most recently; getView overwrites it on every call, so it only
     * refers to the last bound row.
     */
    private FeedViewHolder2 holder;
    /**
     * When true, rows whose view type is not 0, 1 or 2 show the delete button; rows of those three
     * types always hide it.
     */
    private boolean deleteMode = false;

    public CallMoreVoiceMemberAdapter(Context context, ArrayList<CallMoreStateEntity> items) {
        super(context, items, false);
    }

    /**
     * Replaces the items through the base class and then stores the mode; the new mode applies to
     * rows bound by later getView calls.
     */
    public void setMembers(ArrayList<CallMoreStateEntity> items, boolean deleteMode) {
        super.setItems(items);
        this.deleteMode = deleteMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallMoreStateEntity entity = items.get(position);
        // Types 0 and 1 never read info, but every other type calls info.getDisplay() outside any
        // try block, so info must be non-null there.
        UserInfoTable info = entity.getUserInfoEntity();

        holder = new FeedViewHolder2();
        convertView = LayoutInflater.from(context).inflate(R.layout.call_more_voice_member_item, null);
        holder.headView = (HeadView) convertView.findViewById(R.id.activity_setting_blacklist_photo);
        holder.nameView = (TextView) convertView.findViewById(R.id.activity_setting_blacklist_name);
        holder.avatarView = (ImageView) convertView.findViewById(R.id.item_delete_btn);//删除按钮
        holder.timeView = (TextView) convertView.findViewById(R.id.textview_call_more_voice_state);//状态
        holder.thumbView = (ImageView) convertView.findViewById(R.id.image_call_more_voice_memberItem_silence);//静音
        holder.badgeView = (ImageView) convertView.findViewById(R.id.image_call_more_voice_memberItem_tranBlack);
        convertView.setTag(holder);

        // Hides the delete button up front outside delete mode; the final branch can turn it back
        // on only when deleteMode is true.
        if (!deleteMode) {
            holder.avatarView.setVisibility(View.GONE);
        }

        holder.thumbView.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.GONE);

        // Types 0 and 1 differ only in background drawable: no name, no delete button, and the
        // state text kept INVISIBLE so it still takes up its space.
        if (entity.getViewType() == 0) {
            holder.nameView.setText("");
            holder.headView.setBackgroundResource(R.drawable.bg_publish_add_selector);
            holder.avatarView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.INVISIBLE);
        } else if (entity.getViewType() == 1) {
            holder.nameView.setText("");
            holder.headView.setBackgroundResource(R.drawable.bg_publish_remove_selector);
            holder.avatarView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.INVISIBLE);
        } else if (entity.getViewType() == 2) {
            holder.nameView.setText(info.getDisplay());
            holder.headView.setBackgroundResource(R.drawable.icon_new_friend);
            // Loading errors, such as a missing head picture object, are caught and printed so the
            // row is still returned with its default background.
            try {
                CacheImageLoader.getInstance(context).loadImageWithRound(holder.headView, info.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_def, null, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.avatarView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.INVISIBLE);
        } else {
            holder.nameView.setText(info.getDisplay());
            // Unlike type 2, the placeholder here is set as the image content rather than the
            // background, and icon_new_friend is also passed as the loader's default.
            holder.headView.setImageResource(R.drawable.icon_new_friend);
            try {
                CacheImageLoader.getInstance(context).loadImageWithRound(holder.headView, info.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_new_friend,null,10);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.timeView.setText(entity.getStateText(context));//状态文本

            if (deleteMode) {
                holder.avatarView.setVisibility(View.VISIBLE);
            }
            // For example, callState 2 with silence on shows both icons in the connect colour,
            // while callState 4 shows only the badge and paints the state text red; other states
            // keep the layout's text colour and hidden icons.
            switch (entity.getCallState()) {
                case 1:
                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.timeView.setTextColor(context.getResources().getColor(R.color.call_more_voice_connectText_color));
                    break;
                case 2:
                    if (entity.isSilence()) { //是否静音
                        holder.thumbView.setVisibility(View.VISIBLE);
                        holder.badgeView.setVisibility(View.VISIBLE);
                    } else {
                        holder.thumbView.setVisibility(View.GONE);
                        holder.badgeView.setVisibility(View.GONE);
                    }
                    holder.timeView.setTextColor(context.getResources().getColor(R.color.call_more_voice_connectText_color));
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.timeView.setTextColor(Color.RED);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }
}
