/*
 * Grid adapter for published videos; each cell shows a square thumbnail and a play-count label. A
 * row is inflated once, and its views are cached in a GridViewHolder kept in the view's tag, which
 * recycled views reuse. The thumbnail URL is the first entry of the video's picture list if there
 * is one; otherwise it is built from the playback base, the play key and the thumbnail suffix.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.app.adapter.BaseListAdapter;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;

import java.util.List;

public class MyVideoGridAdapter extends BaseListAdapter<MyVideoInfo> {
    private int itemWidth;
    private int itemHeight;
    /**
     * This is the height-to-width ratio of the thumbnail: at 1.0, an item width of 240 gives a 240
     * by 240 cell.
     */
    private final float density = 1.0f;
    private LayoutInflater inflater;
    /**
     * This field is overwritten on every getView call, so it only holds the holder of the row
     * being bound.
     */
    private GridViewHolder holder;

    public MyVideoGridAdapter(Activity context, List<MyVideoInfo> items, int itemWidth) {
        super(context, items, true);
        this.itemWidth = itemWidth;
        this.itemHeight = (int)((float)itemWidth * density);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            if(inflater == null){
                inflater = LayoutInflater.from(context);
            }
            // Sizes are applied only on inflation; recycled views keep the size they were given
            // then.
            convertView = inflater.inflate(R.layout.activity_myvideo_grid_item, null);
            holder = new GridViewHolder();
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.imageView);
            ViewGroup.LayoutParams lp1 = holder.thumbnail.getLayoutParams();
            lp1.width = itemWidth;
            lp1.height = itemHeight;
            holder.thumbnail.setLayoutParams(lp1);
            holder.playCountText = (TextView)convertView.findViewById(R.id.textView);
            ViewGroup.LayoutParams lp2 = holder.playCountText.getLayoutParams();
            lp2.width = itemWidth;
            holder.playCountText.setLayoutParams(lp2);
            convertView.setTag(holder);
        }else{
            holder = (GridViewHolder)convertView.getTag();
        }
        // The play count is formatted into the myvideo_playtimes string resource.
        holder.playCountText.setText(context.getResources().getString(R.string.myvideo_playtimes, items.get(position).getPlayCount()));
        String url = null;
        if(items.get(position).getVideoPicList() != null && items.get(position).getVideoPicList().size() > 0){
            url = (String) items.get(position).getVideoPicList().get(0);
        }else{
            // For example, play key abc gives playUrlBase + "/abc" + thumbSuffix.
            url = MyVideoUrls.playUrlBase + "/" + items.get(position).getPlayKey() + MyVideoUrls.thumbSuffix;
        }

        CacheImageLoader.getInstance(context).loadImageWithPlaceholder(holder.thumbnail,  url, R.drawable.my_video_default);
        return convertView;
    }

}
