/*
 * Feeds a view of the user's videos in which row 0 is a synthetic cell and the rows after it are
 * real MyVideoInfo items. getView binds each row through a ViewHolder kept in the row's tag and
 * formats dates with MyVideoHelper.formatDate. It hides a row's date when it equals the date of
 * the row bound just before, using the shared lastDate field. Thumbnail clicks go to
 * ThumbClickListener, which either starts recording or opens the details screen.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyVideoAdapter extends BaseAdapter {

	Context context;
	private List<MyVideoInfo> items = new ArrayList<>();
	/**
	 * Date of the row getView bound last; hiding repeated dates depends on rows being bound in
	 * position order, and binding row 0 resets it.
	 */
	String lastDate = "";

	public MyVideoAdapter(Context context, List<MyVideoInfo> videoInfos) {
		this.context = context;
		this.fillItems(videoInfos);
	}

	// The first entry is a placeholder for the "record new video" cell.
	private void fillItems(List<MyVideoInfo> videoInfos){
		// Clearing first keeps the placeholder at index 0, so getCount is the video count plus
		// one; a null or empty list leaves only the placeholder.
		this.items.clear();
		MyVideoInfo firstItem = new MyVideoInfo();
		firstItem.setCreateDate(System.currentTimeMillis());
		items.add(firstItem);
		if(videoInfos != null && videoInfos.size() > 0){
			items.addAll(videoInfos);
		}
	}
	public Spannable createDateSpan(String value){
		Spannable ss = new  SpannableString(value);
		// AbsoluteSizeSpan with an int sets a pixel size. Characters from index 2 to the end get
		// size 22, so a six-character date keeps only its first two characters at the view's
		// normal size.
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(22);
		ss.setSpan(span, 2, value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return ss;
	}

	/**
	 * Appends after the existing rows without notifying, so the caller must call
	 * notifyDataSetChanged; a null list makes addAll throw NullPointerException.
	 */
	public void addItems(List<MyVideoInfo> videoInfos) {
		this.items.addAll(videoInfos);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MyVideoInfo info = items.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.activity_my_maishi_item,null);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.thumb = (ImageView) convertView.findViewById(R.id.img_video_thumb);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.playCountText = (TextView) convertView.findViewById(R.id.tv_play_count);
			holder.checkStatusText = (TextView) convertView.findViewById(R.id.myvideo_no_pass_check_id);
			holder.playingIcon = (ImageView) convertView.findViewById(R.id.img_video_playing_icon_id);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A new listener is made on each bind because a recycled row can carry a different
		// position and item.
		holder.thumb.setOnClickListener(new ThumbClickListener(this, position, info));

		holder.checkStatusText.setVisibility(View.VISIBLE);
		if(position == 0){
			String date = MyVideoHelper.formatDate(context, info.getCreateDate());
			holder.dateText.setText(date);
			holder.dateText.setVisibility(View.VISIBLE);
			holder.playingIcon.setVisibility(View.GONE);
			holder.checkStatusText.setVisibility(View.GONE);
			holder.descText.setText("");
			holder.playCountText.setText("");
			CacheImageLoader.getInstance(context).showResourceImage(
					holder.thumb, R.drawable.icon_edit_photo_normal);
			this.lastDate = date;
		} else {

			String date = MyVideoHelper.formatDate(context, info.getCreateDate());
			// Only dates longer than four characters get the span, which also keeps its start
			// index of 2 inside the string.
			if(date.length() > 4){
				holder.dateText.setText(this.createDateSpan(date));
			}else {
				holder.dateText.setText(date);
			}
			holder.playingIcon.setVisibility(View.VISIBLE);
			holder.descText.setText(info.getDescription());
			holder.playCountText.setText(context.getResources().getString(
				R.string.myvideo_playtimes, info.getPlayCount()));
			if(info.getVideoPicList() != null && info.getVideoPicList().size() > 0){
				String pic = (String) info.getVideoPicList().get(0);
			}
			String thumbUrl = MyVideoUrls.playUrlBase + "/" + info.getPlayKey() + MyVideoUrls.thumbSuffix; 
			CacheImageLoader.getInstance(context).loadImageWithPlaceholder(
					holder.thumb, thumbUrl,
					R.drawable.launcher_icon);
			// INVISIBLE rather than GONE keeps the date's space, so rows stay aligned when a run
			// of same-day videos hides the repeated date.
			if (date.equals(this.lastDate)) {
				holder.dateText.setVisibility(View.INVISIBLE);
			} else {
				holder.dateText.setVisibility(View.VISIBLE);
			}
			// The constant comes first so a null flow status also shows the check status text.
			if(!"check_ok".equals(info.getFlowStat())){
				holder.checkStatusText.setVisibility(View.VISIBLE);
			}else {
				holder.checkStatusText.setVisibility(View.GONE);
			}
			this.lastDate = date;
		}

		return convertView;
	}

}
