/*
 * Binds call history entries to list rows. Each row shows the contact name, the call state text,
 * the formatted time, an optional traffic count, the avatar and an icon. The icon is picked from
 * the call's direction and whether it was a voice or a video call. Recycled rows are rebound
 * through a holder kept in the row's tag, so every bind must reset any styling that an earlier
 * item may have changed.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.CallRecordEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.List;

public class CallRecordsAdapter extends BaseListAdapter<CallRecordEntity> {

	public CallRecordsAdapter(Context context, List<CallRecordEntity> items, boolean resetLayouts) {
		super(context, items, resetLayouts);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CallRecordsViewHolder vh = null;
		if (convertView == null) {
			convertView = (ViewGroup) View.inflate(this.context, R.layout.call_records_item, null);
			vh = new CallRecordsViewHolder(this);
			vh.iconView = (ImageView) convertView.findViewById(R.id.imageview_call_record_state_image);
			vh.nameView = (TextView) convertView.findViewById(R.id.textview_call_record_username);
			vh.stateView = (TextView) convertView.findViewById(R.id.textview_call_record_state_text);
			vh.timeView = (TextView) convertView.findViewById(R.id.textview_call_record_callTime);
			vh.avatarView = (ImageView) convertView.findViewById(R.id.imageview_call_record_state_headImage);
			vh.trafficView = (TextView) convertView.findViewById(R.id.textview_call_record_traffic_count);
			convertView.setTag(vh);
		} else {
			vh = (CallRecordsViewHolder) convertView.getTag();
		}
		CallRecordEntity item = this.items.get(position);
		UserSimpleteInfoEntity user = item.getUserInfo();
		// An entry with no attached user shows the unknown_name string instead of a display name.
		vh.nameView.setText(user == null ? context.getString(R.string.unknown_name) : user.getDisplay());
		vh.stateView.setText(item.getCallStateText());
		vh.timeView.setText(IUtil.formatCallTime(context, item.getTime()));
		// The colour goes back to black on every bind because a recycled row may still be red from
		// a missed call it showed before.
		vh.nameView.setTextColor(Color.BLACK);
		// The traffic count appears only when it is non-null and does not start with "0". For
		// example, "12KB" is shown, but "0KB" or "0" is not. INVISIBLE hides the text but keeps
		// its space in the layout.
		if(item.getTrafficCount()!=null&&!item.getTrafficCount().startsWith("0")){
			vh.trafficView.setText(""+item.getTrafficCount());
			vh.trafficView.setVisibility(View.VISIBLE);
		}else{
			vh.trafficView.setVisibility(View.INVISIBLE);
		}
		
		// Without a user, a null URL is passed, so the loader falls back to head_default_icon.
		CacheImageLoader.getInstance(context).loadImageWithError(vh.avatarView, user == null ? null : user.getHeadPicObj().getMiniPic_IMG(), R.drawable.head_default_icon, 10);

		// Four icons cover the outgoing/incoming and voice/video combinations.
		if (item.isOutGoing()) {
			if (item.isVoice()) {
				vh.iconView.setImageResource(R.drawable.call_record_outgoing_voice);
			} else {
				vh.iconView.setImageResource(R.drawable.call_record_outgoing_video);
			}
		} else {
			if (item.isVoice()) {
				vh.iconView.setImageResource(R.drawable.call_record_incoming_voice);
			} else {
				vh.iconView.setImageResource(R.drawable.call_record_incoming_video);
			}
			// Missed calls are only marked on incoming entries. The name turns red, and the state
			// text set earlier is replaced by call_record_missed.
			if (item.isMissed()) {
				vh.nameView.setTextColor(Color.RED);
				vh.stateView.setText(R.string.call_record_missed);
			}
		}

		return convertView;
	}

}
