/*
 * Binds pending uploads to list rows. Each row shows a local thumbnail, an upload progress bar
 * with a percent label, and either the uploading panel or a retry panel. A row is inflated once,
 * and its views are cached in a ListViewHolder kept in the view's tag. Each row's retry button
 * gets a RetryClickListener for that row's entity, which resubmits the upload.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.fenmenix.mycall.app.adapter.BaseListAdapter;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;

import java.util.List;

public class MyVideoListAdapter extends BaseListAdapter<MyVideoUploadEntity> {

    private LayoutInflater inflater;
    private ListViewHolder holder;
    /**
     * Keeps the constructor's context for inflating and for loading images; RetryClickListener
     * also reads it to reach the application context.
     */
    Context context2;

    public MyVideoListAdapter(Context context, List<MyVideoUploadEntity> items){
        super(context, items, true);
        context2 = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyVideoUploadEntity entity = items.get(position);
        if(convertView == null){
            if(inflater == null){
                inflater =  LayoutInflater.from(context2);
            }
            convertView = inflater.inflate(R.layout.activity_myvideo_list_item, null);
            holder = new ListViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.imageView);
            holder.progressBar = (SeekBar)convertView.findViewById(R.id.seekBar);
            // The bar only shows progress; disabling it stops the user from dragging it.
            holder.progressBar.setEnabled(false);
            holder.progressText = (TextView)convertView.findViewById(R.id.textView);
            holder.uploadingLayout = (LinearLayout)convertView.findViewById(R.id.uploadingLayout);
            holder.retryLayout = (LinearLayout)convertView.findViewById(R.id.rertyLayout);
            holder.retryButton = (Button)convertView.findViewById(R.id.btn_retry);
            convertView.setTag(holder);
        }else{
            holder = (ListViewHolder)convertView.getTag();
        }
        // A new listener is attached on every bind, because a recycled row may now show a
        // different entity.
        holder.retryButton.setOnClickListener(new RetryClickListener(this, entity));
        // 上传失败且不在草稿箱中时显示重试
        if(2 == entity.getUploadState() && entity.getShowInDraft() == 0){
            holder.uploadingLayout.setVisibility(View.GONE);
            holder.retryLayout.setVisibility(View.VISIBLE);
        }else{
            holder.uploadingLayout.setVisibility(View.VISIBLE);
            holder.retryLayout.setVisibility(View.GONE);
        }
        CacheImageLoader.getInstance(context2).loadImage(holder.thumbnail, "file://" + items.get(position).getLocalThumbPicPath());
        holder.progressBar.setProgress(items.get(position).getProgress());
        // For example, progress 45 sets the bar to 45 and the label to 45%.
        holder.progressText.setText(items.get(position).getProgress() + "%");
        return convertView;
    }

}
