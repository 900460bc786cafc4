/*
 * Lists saved video drafts, showing each draft's update time and capture image. Rows are recycled
 * through a holder kept in the row's tag, and each row also carries its draft under
 * tag_key_videodraft.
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
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.VideoUploaderEntity;

import java.util.ArrayList;

public class VideoDraftAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<VideoUploaderEntity> videos;
	private ImageOptions imageOptions;

	public VideoDraftAdapter(Context context, ArrayList<VideoUploaderEntity> videos) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.videos = videos;
		// The image options are built once and reused for every row's capture image.
		this.imageOptions = IUtil.buildImageOptions(false);
	}

	public VideoUploaderEntity getVideo(int position) {
		// A null list or a position at or beyond the size returns null.
		if (this.videos != null && this.videos.size() > position) {
			return this.videos.get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		if (this.videos != null) {
			return this.videos.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return this.getVideo(position);
	}

	@Override
	public long getItemId(int position) {
		// This returns the position as the id when it is within the list, and 0 otherwise.
		if (this.videos != null && this.videos.size() > position) {
			return position;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoDraftViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_videodraft_item, null);
			vh = new VideoDraftViewHolder();
			vh.timeView = (TextView) convertView.findViewById(R.id.videodraft_item_timeview);
			vh.picView = (ImageView) convertView.findViewById(R.id.videodraft_item_picview);
			convertView.setTag(vh);
		} else {
			vh = (VideoDraftViewHolder) convertView.getTag();
		}
		VideoUploaderEntity video = this.getVideo(position);
		// Tagging the row with its draft lets click handling read the entity from the view.
		convertView.setTag(R.string.tag_key_videodraft, video);
		vh.timeView.setText(IUtil.formatUpdateTime(context, video.getUpdateTime()));
		this.loadImage(vh.picView, video.getVideoCapture(), imageOptions);

		return convertView;
	}

	private void loadImage(ImageView iv, String image, ImageOptions options) {
		CacheImageLoader.getInstance(context).loadImageWithOptions(iv, image, options);
	}

}
