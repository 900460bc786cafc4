/*
 * Grid adapter for picture paths that draws each one as a square, centre-cropped thumbnail of a
 * local file, or as an add-picture cell. The paths list is held by reference. getPath is the
 * bounds-checked accessor shared by getItem and getView, and it gives null outside 0..size-1. Each
 * cell's path is also stored under the URL tag key on the cell and on its image view.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.tools.IUtil;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private int imageSize;
    private ArrayList<String> paths;
    private ImageOptions options;
    private BitmapFactory.Options decodeOptions;
    
    public PhotoAdapter(Context context, ArrayList<String> items, int imageSize) {
        this.context = context;
        this.paths = items;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 2;

        this.imageSize = imageSize;
        // Options for every local picture load come from IUtil.createPicOptions(false).
        options = IUtil.createPicOptions(false);
    }

    public String getPath(int position) {
        if(paths != null && paths.size() > position && position >= 0)
            return paths.get(position);
        return null;
    }

    @Override
    public int getCount() {
        return paths != null ? paths.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions at or past the end give an id of 0.
        return paths != null && paths.size() > position ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder2 holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_socialcircle_item_photoview, null);
            holder = new PhotoViewHolder2();
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.photoAbove = (ImageView) convertView.findViewById(R.id.photo_above);
            
            // Square sizing is applied once per inflated view, and recycled views keep it; with
            // imageSize 200 the photo is 200 by 200 px.
            ViewGroup.LayoutParams p = holder.photo.getLayoutParams();
            p.width = imageSize;
            p.height = imageSize;
            holder.photo.setLayoutParams(p);
            
            holder.photo.setAdjustViewBounds(true);
            holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.photo.setPadding(0, 2, 2, 2);
            convertView.setTag(holder);
        } else
            holder = (PhotoViewHolder2) convertView.getTag();

        // The overlay image is hidden on every bind.
        holder.photoAbove.setVisibility(View.GONE);

        String pic = getPath(position);
        // Tagging both views with the path lets code holding either view read which path it now
        // shows.
        convertView.setTag(R.string.tag_key_url, pic);
        holder.photo.setTag(R.string.tag_key_url, pic);

        // "+" marks the cell for adding a new picture
        if(pic != null && pic.equalsIgnoreCase("+")){
            holder.photo.setImageResource(R.drawable.bg_publishpic_add_selector);
        }else{
            CacheImageLoader.getInstance(context).loadImageWithOptions(holder.photo, "file://" + pic, options);
        }
        return convertView;
    }

}
