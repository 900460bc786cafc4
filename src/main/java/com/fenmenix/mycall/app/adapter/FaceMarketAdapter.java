/*
 * Lists market face sets, binding each row's icon, name, price and download state and attaching
 * click listeners. A tap on the not-downloaded area goes through DownloadClickListener to
 * startDownload. startDownload maps the download url to the list position and starts the transfer
 * with a DownloadProgressListener. That listener and DownloadResultCallback read positionMap to
 * find the entity and broadcast by position. A tap elsewhere on the row opens the detail screen.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.entity.FaceMarketEntity;

import java.util.HashMap;
import java.util.List;

public class FaceMarketAdapter extends BaseAdapter {
	List<FaceMarketEntity> faces;
	Context context;
	/**
	 * Maps each download url to the list position it was started from; starting the same url again
	 * overwrites the earlier position.
	 */
	HashMap<String, Integer> positionMap;

	public FaceMarketAdapter(Context context, List<FaceMarketEntity> faces) {
		this.faces = faces;
		this.context = context;
		positionMap = new HashMap<String, Integer>();
	}

	/**
	 * The map entry is written before the transfer begins, so every callback for this url can find
	 * the row.
	 */
	final void startDownload(final FaceMarketEntity entity, int position) {
		// The url and the local zip path both come from the zip id, so they refer to the same face
		// set.
		String url = FaceHelper.getFaceDownloadUrl(entity.getZipFileid());
		positionMap.put(url, position);
		// Each download gets its own progress listener, but all of them share this adapter's map.
		CacheImageLoader.getInstance(context).loadUrlCallback(url, FaceHelper.getFaceZipPath(entity.getZipFileid()),
				new DownloadProgressListener(this));
	}

	public void setFaces(List<FaceMarketEntity> faces) {
		this.faces = faces;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return faces != null && faces.size() > 0 ? faces.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// With no list, the position itself is returned as the item.
		return faces != null && faces.size() > 0 ? faces.get(position) : position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FaceMarketHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.face_market_item, null);
			holder = new FaceMarketHolder(this);
			holder.headView = (ImageView) convertView.findViewById(R.id.imageview_facePic);
			holder.nameView = (TextView) convertView.findViewById(R.id.textview_faceName);
			holder.priceView = (TextView) convertView.findViewById(R.id.textview_facemarket_item_price);
			holder.downloadedIcon = (ImageView) convertView.findViewById(R.id.image_facemarket_vn_downloaded);
			holder.noDownloadLayout = (RelativeLayout) convertView.findViewById(R.id.layout_facemarket_vn_nodownload);
			holder.downloadingLayout = (LinearLayout) convertView.findViewById(R.id.layout_facemarket_vn_downloading);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_facemarket_vn_progressBar);
			holder.progressText = (TextView) convertView.findViewById(R.id.textview_facemarket_vn_progressTxt);
			convertView.setTag(holder);
		} else {
			holder = (FaceMarketHolder) convertView.getTag();
		}
		// Text, image and state are rebound on every call because a recycled row still holds
		// another entity's values.
		final FaceMarketEntity entity = faces.get(position);
		CacheImageLoader.getInstance(context).loadImageWithPlaceholder(holder.headView,
				FaceHelper.getFaceIconUrl(entity.getMiniLogo()), R.color.face_market_item_headView_default);
		holder.nameView.setText(entity.getName());
		// fee type: 0 free, 1 charged, 2 limited
		switch (entity.getFeeType()) {
			case 0:
				holder.priceView.setText(R.string.facemarket_free);
				break;
			case 1:
				// Charged faces show the raw price number; a fee type outside 0 to 2 sets no price
				// text.
				holder.priceView.setText(entity.getPrice() + "");
				break;
			case 2:
				holder.priceView.setText(R.string.facemarket_limited);
				break;
		}
		// A row counts as downloaded only when the entity is flagged and FaceHelper confirms the
		// files for the stored face count; otherwise the row offers the download again.
		if ((entity.getIsDownLoaded() == 1)
				&& FaceHelper.isFaceComplete(entity.getZipFileid(), entity.getFaceCount())) {
			holder.downloadedIcon.setVisibility(View.VISIBLE);
			holder.noDownloadLayout.setVisibility(View.GONE);
			holder.downloadingLayout.setVisibility(View.GONE);
		} else {
			holder.downloadedIcon.setVisibility(View.GONE);
			holder.noDownloadLayout.setVisibility(View.VISIBLE);
			holder.downloadingLayout.setVisibility(View.GONE);
			// The download listener is attached only in this branch, because downloaded rows hide
			// this layout.
			holder.noDownloadLayout.setOnClickListener(new DownloadClickListener(this, entity, holder, position));
		}
		// The row listener is replaced on every bind so it carries the current position and
		// entity.
		convertView.setOnClickListener(new FaceDetailClickListener(this, position, holder, entity));
		return convertView;
	}
}
