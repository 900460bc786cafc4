/*
 * Feeds a list view with friend-request rows: each row looks up the sender in ContactSimpleCache
 * by uid for the name and avatar, shows the message text, and styles an action button by message
 * type. Inflated rows are reused through a ViewHolder stored as the view tag. Each action button
 * gets a NewContactClickListener bound to the hosting activity, with the row position as the
 * button's tag. setData and setUseMiniPic only change what later getView calls draw, so the caller
 * must refresh the list afterwards.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.activity.NewContactActivity;
import com.fenmenix.mycall.app.activity.NewContactClickListener;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 通讯录适配器
 */
public class NewFriendAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty so getCount and setData work when the constructor receives null.
	 */
	private List<NewFriendMsgTable> messages = new ArrayList<NewFriendMsgTable>();
	/**
	 * The two option sets differ only in the important flag; both use icon_def for every
	 * placeholder state and 10 px rounding.
	 */
	private ImageOptions miniOptions;
	private ImageOptions normalOptions;
	/**
	 * Picks which option set loads avatars; rows use miniOptions unless this is set to false.
	 */
	private boolean useMiniPic = true;

	public NewFriendAdapter(Context context, List<NewFriendMsgTable> list) {
		this.context = context;
		if (list != null) {
			// The caller's list is kept by reference, so a later setData clears and refills that
			// same list object.
			messages = list;
		}
		// 通讯录缩略图
		ImageOptionsBuilder miniPicBuilder = new ImageOptionsBuilder();
		miniPicBuilder.setBeforeResId(R.drawable.icon_def);
		miniPicBuilder.setFailedResId(R.drawable.icon_def);
		miniPicBuilder.setEmptyResId(R.drawable.icon_def);
		miniPicBuilder.setImportant(false);
		miniPicBuilder.setRoundPx(10);
		miniOptions = miniPicBuilder.build();

		miniPicBuilder = new ImageOptionsBuilder();
		miniPicBuilder.setBeforeResId(R.drawable.icon_def);
		miniPicBuilder.setFailedResId(R.drawable.icon_def);
		miniPicBuilder.setEmptyResId(R.drawable.icon_def);
		miniPicBuilder.setImportant(true);
		miniPicBuilder.setRoundPx(10);
		normalOptions = miniPicBuilder.build();
	}

	/**
	 * Replaces the rows with the given entries; null leaves the adapter empty. The view is not
	 * notified here.
	 */
	public void setData(List<NewFriendMsgTable> messages) {
		this.messages.clear();
		if (messages != null) {
			this.messages.addAll(messages);
		}
	}

	public void setUseMiniPic(boolean isUse) {
		this.useMiniPic = isUse;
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
		// Ids are positions, so they change when setData reorders or replaces entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		NewFriendMsgTable message = messages.get(position);
		// A sender missing from the cache gives null here, and the row then shows an empty name
		// and the default icon.
		UserSimpleteInfoEntity entity = ContactSimpleCache.contactCache.get(message.getUid());
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means layout params on the item's root element are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_new_friend_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.msg = (TextView) convertView.findViewById(R.id.tv_msg);
			holder.action = (TextView) convertView.findViewById(R.id.tv_action);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置名字
		holder.nick.setText(entity != null ? entity.getName() : "");
		//设置消息
		holder.msg.setText(message.getMsg());
		//进行类型选择
		if (message.getType() == 1){
			holder.action.setTextColor(context.getResources().getColor(R.color.white));
			holder.action.setText(context.getResources().getString(R.string.verify_ok));
			holder.action.setBackgroundResource(R.drawable.bg_contact_add);
		}else if (message.getType() == 2){
			holder.action.setTextColor(context.getResources().getColor(R.color.color_777777));
			holder.action.setText(context.getResources().getString(R.string.wait_verify));
			holder.action.setBackgroundResource(R.drawable.bg_contact_invitation);
		}else if (message.getType() == 3){
			holder.action.setTextColor(context.getResources().getColor(R.color.color_777777));
			holder.action.setText(context.getResources().getString(R.string.added));
			holder.action.setBackgroundResource(R.drawable.bg_contact_invitation);
		}else if (message.getType() == 4){
			holder.action.setTextColor(context.getResources().getColor(R.color.white));
			holder.action.setText(context.getResources().getString(R.string.add_friend));
			holder.action.setBackgroundResource(R.drawable.bg_contact_add);
		}
		//设置点击事件
		holder.action.setTag(position);
		// The context must be a NewContactActivity: another type throws ClassCastException, and
		// null throws from requireNonNull. A new listener is created on each bind.
		holder.action.setOnClickListener(new NewContactClickListener(Objects.requireNonNull((NewContactActivity) context)));
		//设置头像
		if (entity == null) {
			holder.icon.setImageResource(R.drawable.icon_def);
		} else if (useMiniPic) {
			CacheImageLoader.getInstance(context).loadImageWithOptions(
					((ImageView) holder.icon), entity.getHeadPicObj().getMiniPic_IMG(),
					miniOptions);
		} else {
			CacheImageLoader.getInstance(context).loadImageWithOptions(
					((ImageView) holder.icon), entity.getHeadPicObj().getMiniPic_IMG(),
					normalOptions);
		}
		return convertView;
	}
}
