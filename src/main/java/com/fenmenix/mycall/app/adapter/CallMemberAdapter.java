/*
 * Builds the rows of a call's member list: each row shows a member's name, a round head picture
 * looked up from the member's phone number, and a state text whose colour and overlay image depend
 * on the numeric call state. The list and context reach BaseListAdapter through the constructor,
 * and getView reads the entity at the requested position.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.entity.CallStateEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.HeadView;

import java.util.List;

/**
 * 关于通话的列表适配器
 */
public class CallMemberAdapter extends BaseListAdapter<CallStateEntity> {
	/**
	 * Holder of the row built most recently; getView replaces it on every call.
	 */
	private FeedViewHolder2 holder;

	public CallMemberAdapter(Context parent, List<CallStateEntity> items) {
		super(parent, items, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取当前数据实体
		CallStateEntity entity = items.get(position);
		// A new row and holder are built on every call, so the convertView passed in is not
		// reused; the holder is still stored as the row's tag.
		holder = new FeedViewHolder2();
		// 根据布局文件初始化为view
		convertView = LayoutInflater.from(context).inflate(R.layout.call_more_voice_member_item, null);
		// 从view中取控件
		holder.headView = (HeadView) convertView.findViewById(R.id.activity_setting_blacklist_photo);
		holder.nameView = (TextView) convertView.findViewById(R.id.activity_setting_blacklist_name);
		holder.avatarView = (ImageView) convertView.findViewById(R.id.item_delete_btn);
		
		holder.timeView = (TextView) convertView.findViewById(R.id.textview_call_more_voice_state);
		holder.badgeView = (ImageView) convertView.findViewById(R.id.image_call_more_voice_memberItem_tranBlack);
		// 将holder赋值给convertView
		convertView.setTag(holder);
		holder.avatarView.setVisibility(View.GONE);

		holder.nameView.setText(entity.getUserName());

		// 给头像设置默认值
		holder.headView.setImageResource(R.drawable.icon_new_friend);
		// The default icon is set first, so it stays when the lookup finds nothing or throws, for
		// example when the user info has no head picture object.
		try {
			UserSimpleteInfoEntity userInfo = CallManager.getUserInfoByUid2(entity.getPhoneNumber());
			if (userInfo != null) {
				CacheImageLoader.getInstance(context).loadImageWithRound(holder.headView, userInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_new_friend, null,
						10);
			} else {
				CacheImageLoader.getInstance(context).showResourceImage(holder.headView, R.drawable.icon_new_friend);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    	holder.timeView.setText(entity.getStateText());

    	// 根据通话状态设置遮罩和状态文字颜色
    	switch(entity.getZenrimexCallState()) {
    	    // State 1 shows the overlay and the connect colour; state 2 gets the colour but leaves
    	    // the overlay as the layout defines it; states 3 to 6 show the overlay with red text;
    	    // any other state keeps the layout's defaults.
    	    case 1:
    	    	holder.badgeView.setVisibility(View.VISIBLE);
    	    	holder.timeView.setTextColor(context.getResources().getColor(R.color.call_more_voice_connectText_color));
    	    	break;
    	    case 2:
    	    	holder.timeView.setTextColor(context.getResources().getColor(R.color.call_more_voice_connectText_color));
    	    	break;

    	    case 3:
    	    case 4:
    	    case 5:
    	    case 6:
    	    	holder.badgeView.setVisibility(View.VISIBLE);
    	    	// 0xffff0000 is opaque red in ARGB.
    	    	holder.timeView.setTextColor(0xffff0000);
    	    	break;
    	}
		return convertView;
	}

}
