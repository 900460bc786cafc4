/*
 * List adapter that draws upload entities as rows with a thumbnail, a status line and a relative
 * date. It keeps its own list: setItems clears it, copies the given entities and notifies the
 * view. The constructor does not store its items argument, so the adapter starts empty. getView
 * reuses rows through DraftViewHolder, tags each row with its entity under tag_videodraft, and
 * loads the local thumbnail file through the shared image cache loader.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.common.tools.IUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频草稿列表、视频发布列表显示适配器
 */
public class MyVideoDraftAdapter extends BaseAdapter {
    /**
     * Owned list, created once and only cleared or refilled by setItems, so the caller's list
     * object is never kept.
     */
    private List<MyVideoUploadEntity> items = new ArrayList<MyVideoUploadEntity>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * 视频缩略图展示参数
     */
    private ImageOptions options;

    // Work variables.
    private MyVideoUploadEntity currentItem;

    /**
     * 构造视频列表显示适配器实例
     *
     * @param context 上下文对象
     * @param items   数据列表
     */
    public MyVideoDraftAdapter(Context context, List<MyVideoUploadEntity> items) {
        // 记录上下文对象
        this.context = context;
        // 根据上下文对象创建布局填充器
        this.inflater = LayoutInflater.from(this.context);
        // 创建默认缩略图显示参数
        this.options = IUtil.createPicOptions(false);
    }

    private void loadThumb(ImageView view, String thumbUrl, ImageOptions options) {
        CacheImageLoader.getInstance(context).loadImageWithOptions(view, "file://" + thumbUrl, options);
    }

    /**
     * Returns null for any position at or past the end instead of throwing; a negative position
     * still reaches items.get and throws.
     */
    public MyVideoUploadEntity getItemAt(int position) {
        return items != null && items.size() > position ? items.get(position) : null;
    }

    /**
     * 更新适配器的数据列表
     *
     * @param items
     */
    public void setItems(List<MyVideoUploadEntity> items) {
        // Clearing first means a null argument leaves the list empty; notifyDataSetChanged makes
        // the list re-query the count and rows.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, and out-of-range positions give 0.
        return items != null && items.size() > position ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        DraftViewHolder holder;

        // A row is inflated and its views looked up only when there is no recycled row; otherwise
        // the holder kept as the view's plain tag is reused. The keyed tag set below is separate
        // from that plain tag, so it does not replace the holder.
        if(convertView == null) {
            // 获取列表项布局
            view = this.inflater.inflate(R.layout.activity_myvideo_draft_item, null);
            holder = new DraftViewHolder();
            // 获取列表项中的控件
            holder.thumb = (ImageView) view.findViewById(R.id.myvideo_draft_item_thumb);
            holder.statusText = (TextView) view.findViewById(R.id.myvideo_draft_item_status);
            holder.dateText = (TextView) view.findViewById(R.id.myvideo_draft_item_date);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DraftViewHolder) view.getTag();
        }

        // 获取当前条目的数据
        currentItem = getItemAt(position);
        // 存储当前条目的数据
        view.setTag(R.string.tag_key_videodraft, currentItem);
        // 绘制条目

        if(currentItem.getUploadState()==1){
            // Upload state 1 gets the uploading label; every other state gets the generic video
            // label.
            holder.statusText.setText(R.string.myvideo_status_uploading);
        }else{
            holder.statusText.setText(R.string.myvideo);
        }


        // The date is formatted relative to now from the entity's update time.
        holder.dateText.setText(IUtil.formatRelativeTime(context, currentItem.getUpdateTime()));
        loadThumb(holder.thumb, currentItem.getLocalThumbPicPath(), options);
        return view;
    }
}
