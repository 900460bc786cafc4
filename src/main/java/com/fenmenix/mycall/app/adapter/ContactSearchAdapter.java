/*
 * Supplies a list with contact search rows, mixing pinyin section titles and contact entries from
 * a list of UserInfoTable records. Each record's isTitle flag decides both its view type and its
 * layout, so a recycled view always matches the kind of row it is reused for. Contact rows show
 * the remark name when set, otherwise the name. They load the mini head picture through
 * CacheImageLoader with one of two prebuilt option sets, chosen by the useCircleOptions flag. Call
 * setUsers and then notify the adapter to change the shown data.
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
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人列表适配器
 * 
 */
public class ContactSearchAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Row source; setUsers may replace it with the caller's own list, so later changes to that
	 * list show up here.
	 */
	private List<UserInfoTable> users = new ArrayList<UserInfoTable>();
	
	private ImageOptions displayOptions;
	
	private ImageOptions circleOptions;
	
	/**
	 * Defaults to true; it chooses which of the two option sets getView passes to the image
	 * loader.
	 */
	private boolean useCircleOptions = true;

	public ContactSearchAdapter(Context context, List<UserInfoTable> users) {
		this.context = context;
		setUsers(users);
		
		// Both option sets use the default icon before loading, on failure and for an empty path,
		// with a 10 px corner radius; they differ only in the important flag.
		ImageOptionsBuilder logoOptionsBuilder = new ImageOptionsBuilder();
		logoOptionsBuilder.setBeforeResId(R.drawable.icon_def);
		logoOptionsBuilder.setFailedResId(R.drawable.icon_def);
		logoOptionsBuilder.setEmptyResId(R.drawable.icon_def);
		logoOptionsBuilder.setImportant(false);
		logoOptionsBuilder.setRoundPx(10);
		displayOptions = logoOptionsBuilder.build();
		
		ImageOptionsBuilder headOptionsBuilder = new ImageOptionsBuilder();
		headOptionsBuilder.setBeforeResId(R.drawable.icon_def);
		headOptionsBuilder.setFailedResId(R.drawable.icon_def);
		headOptionsBuilder.setEmptyResId(R.drawable.icon_def);
		headOptionsBuilder.setImportant(true);
		headOptionsBuilder.setRoundPx(10);
		circleOptions = headOptionsBuilder.build();
	}

	/**
	 * A non-null list is kept by reference, not copied, while null empties the current list
	 * instead; neither path notifies observers.
	 */
	public void setUsers(List<UserInfoTable> users) {
		if (users == null) {
			this.users.clear();
		} else {
			this.users = users;
		}
	}
	
	public void setUseCircleOptions(boolean useCircleOptions){
		this.useCircleOptions = useCircleOptions;
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Title rows are type 0 and contact rows are type 1 whatever the base class returns,
		// matching the two types declared in getViewTypeCount.
		UserInfoTable mc = users.get(position);
		switch ((super.getItemViewType(position))) {
		case 0: {
			return mc.isTitle() ? 0 : 1;
		}
		default:
			return mc.isTitle() ? 0 : 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Two types: pinyin title rows and contact rows.
		switch ((super.getViewTypeCount())) {
		case 0: {
			return 2;
		}
		default:
			return 2;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserInfoTable mc = this.users.get(position);
		View updateView = null;
		ContactSearchHolder holder = null;
		// A new view is inflated from the layout for this row's type, and only the holder fields
		// that layout has are filled: title views set only title, while contact views set icon,
		// nick, sign and arrow.
		if (convertView == null) {
			holder = new ContactSearchHolder();
			if (mc.isTitle()) {
				updateView = LayoutInflater.from(context).inflate(
						R.layout.activity_contact_item_pinyin, null);
				holder.title = (TextView) updateView.findViewById(R.id.tv_title);
			} else {
				updateView = LayoutInflater.from(context).inflate(
						R.layout.activity_search_contact_item, null);
				holder.icon = (ImageView) updateView.findViewById(R.id.img_icon);
				holder.nick = (TextView) updateView.findViewById(R.id.tv_nick);
				holder.sign = (TextView) updateView.findViewById(R.id.tv_sign);
				holder.arrow = (TextView) updateView.findViewById(R.id.tv_next_arrow);
			}
			
			updateView.setTag(holder);
			
		} else {
			// Reuse works because the list only hands back a convertView of the same view type,
			// and the types follow isTitle.
			updateView = convertView;
			holder = (ContactSearchHolder) convertView.getTag();
		}
		
		if (mc.isTitle()) {
			String pinyin = mc.getTitle();
			holder.title.setText(pinyin);
		}else{
			String mark = mc.getFriendMark().getRemarkName();
			// An empty or null remark name falls back to the user's name.
			if(TextUtils.isEmpty(mark)){
				holder.nick.setText(mc.getName());
			}else{
				holder.nick.setText(mc.getFriendMark().getRemarkName());
			}
			// 显示头像
			if(useCircleOptions){
				CacheImageLoader.getInstance(context).loadImageWithOptions(holder.icon,
						mc.getHeadPicObj().getMiniPic_IMG(), displayOptions);
			}else{
				CacheImageLoader.getInstance(context).loadImageWithOptions(holder.icon,
						mc.getHeadPicObj().getMiniPic_IMG(), circleOptions);
			}
			holder.arrow.setVisibility(View.VISIBLE);
		}
		return updateView;
	}

}
