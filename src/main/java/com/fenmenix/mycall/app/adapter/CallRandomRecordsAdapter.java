/*
 * Binds a list of random call records to list rows. For each position, getView reuses a recycled
 * row's holder or inflates a new row and caches its views. It then fills in the caller's nickname,
 * the call duration, the formatted call time and the avatar.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.CallRandomRecordsEntity;

import java.util.List;

public class CallRandomRecordsAdapter extends BaseListAdapter<CallRandomRecordsEntity> {

	public CallRandomRecordsAdapter(Context context, List<CallRandomRecordsEntity> items, boolean resetLayouts) {
		super(context, items, resetLayouts);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means the list has no recycled row to offer, so a new row is
		// inflated. Otherwise the holder stored in the row's tag is reused, which avoids repeating
		// findViewById on every bind.
		CallRandomRecordsViewHolder vh = null;
		if (convertView == null) {
			convertView = (ViewGroup) View.inflate(this.context, R.layout.call_random_records_item, null);
			vh = new CallRandomRecordsViewHolder(this);
			vh.nameView = (TextView) convertView.findViewById(R.id.textview_call_record_username);
			vh.stateView = (TextView) convertView.findViewById(R.id.textview_call_record_state_text);
			vh.timeView = (TextView) convertView.findViewById(R.id.textview_call_record_callTime);
			vh.avatarView = (ImageView) convertView.findViewById(R.id.imageview_call_record_state_headImage);
			// Storing the holder as the row's tag is what lets the else branch recover the cached
			// views when this row is recycled.
			convertView.setTag(vh);
		} else {
			vh = (CallRandomRecordsViewHolder) convertView.getTag();
		}
		CallRandomRecordsEntity item = this.items.get(position);
		vh.nameView.setText(item.getNickName());
		// The state line shows the record's call duration text rather than a call state.
		vh.stateView.setText(item.getCallDuration());
		vh.timeView.setText(IUtil.formatCallTime(context, item.getCallTime()));

		// The avatar is loaded through the shared image loader, with head_default_icon as the
		// error image.
		CacheImageLoader.getInstance(context).loadImageWithError(vh.avatarView, item.getHeadUrl(), R.drawable.head_default_icon, 10);

		return convertView;
	}
}
