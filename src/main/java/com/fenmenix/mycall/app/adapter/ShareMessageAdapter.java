/*
 * Lists the conversations a message can be forwarded to, one row per MessageTable, using the list,
 * context, showImages flag and image options from BaseListAdapter. Group messages show the group
 * picture and name. Single messages show the official team icon for the team account, otherwise
 * the cached contact's head picture and its remark name or name.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.List;

/**
 * 转发消息所列联系人的adapter
 * 
 */
public class ShareMessageAdapter extends BaseListAdapter<MessageTable> {

	/**
	 * The holder, userInfo and groupInfo are fields reused across getView calls rather than
	 * locals; userInfo is reassigned for each single-chat row before it is read.
	 */
	private ShareMessageHolder holder;
	private UserSimpleteInfoEntity userInfo = new UserSimpleteInfoEntity();
	private GroupChatInfoTable groupInfo = new GroupChatInfoTable();

	public ShareMessageAdapter(Context ctx, List<MessageTable> msgs) {
		super(ctx, msgs, true);
	}

	@Override
	public View getView(int index, View contentView, ViewGroup group) {
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.share_message_item, null);
			holder = new ShareMessageHolder();
			holder.icon = (ImageView) contentView.findViewById(R.id.img_icon);
			holder.name = (TextView) contentView.findViewById(R.id.tv_nick);
			contentView.setTag(holder);
		} else {
			holder = (ShareMessageHolder) contentView.getTag();
		}

		MessageTable msgs = items.get(index);

		// 根据消息判断为群聊还是单人聊天
		if (msgs.isGroupMsg()) {
			groupInfo = GroupChatUtils.getGroupChatInfoEntity(msgs.getGid());
		} else {
			// This is null when the uid is not in the contact cache, and the code below then uses
			// a null head path and the uid as the name.
			userInfo = ContactSimpleCache.contactCache.get(msgs.getUid());
		}

		if (!msgs.isGroupMsg()) {
			// 判断是否为官方MYCALL账户
			if (msgs.getUid().equals(AppConstants.teamId)) {
				// 头像处理,帐号为官方帐号,头像设置成官方头像
				CacheImageLoader.getInstance(context).showResourceImage(
						holder.icon, R.drawable.icon_mycallteam);
			} else {
				String headPath = userInfo != null ? userInfo.getHeadPicObj().getMiniPic_IMG() : null;

				// showImages picks normalOptions or alternateOptions; the path is the same either
				// way.
				if (showImages) {
					CacheImageLoader.getInstance(context).loadImageWithOptions(
							holder.icon, headPath, normalOptions);
				} else {
					CacheImageLoader.getInstance(context).loadImageWithOptions(
							holder.icon, headPath, alternateOptions);
				}
			}
		} else {// 群消息头像
			String headPath = msgs.getGroupPIC();
			if (showImages) {
				CacheImageLoader.getInstance(context).loadImageWithOptions(
						holder.icon, headPath, normalOptions);
			} else {
				CacheImageLoader.getInstance(context).loadImageWithOptions(
						holder.icon, headPath, alternateOptions);
			}
		}

		if (!msgs.isGroupMsg()) {
			// 昵称处理,优先显示好友备注
			String nick = userInfo != null ? userInfo.getFriendMark().getRemarkName() : msgs.getUid();
			if (TextUtils.isEmpty(nick)) { // 好友备注为空时，显示好友昵称
				nick = userInfo.getName();
			}
			holder.name.setText(nick);
		} else {
			holder.name.setText(msgs.getGroupName());
		}

		return contentView;
	}
}
