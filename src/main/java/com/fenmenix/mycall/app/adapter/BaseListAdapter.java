/*
 * Generic list adapter that keeps its own copy of the items and prepares two rounded image option
 * sets for subclasses to use. The constructor goes through setItems, so the list given at
 * construction is copied too. setItems empties the internal list, copies the new items in and
 * notifies observers. getView hands back the recycled view unchanged.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.ImageOptions;
import com.fenmenix.mycall.app.module.cache.ImageOptionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * The adapter owns this list: callers' lists are copied into it and never stored, so later
     * changes to them do not reach the adapter.
     */
    protected List<T> items = new ArrayList<T>();
    protected ImageOptions normalOptions;
    protected ImageOptions alternateOptions;
    protected boolean showImages = true;
    
    public BaseListAdapter(Context context, List<T> items, boolean showImages) {
        this.context = context;
        setItems(items);

        // When showImages is false, both option fields stay null.
        if(showImages) {
            final ImageOptionsBuilder normal = new ImageOptionsBuilder();
            normal.setBeforeResId(R.drawable.icon_def);
            normal.setFailedResId(R.drawable.icon_def);
            normal.setEmptyResId(R.drawable.icon_def);
            normal.setImportant(false);
            normal.setRoundPx(10);
            this.normalOptions = normal.build();
            
            final ImageOptionsBuilder alternate = new ImageOptionsBuilder();
            alternate.setBeforeResId(R.drawable.icon_def);
            alternate.setFailedResId(R.drawable.icon_def);
            alternate.setEmptyResId(R.drawable.icon_def);
            // This set differs from the normal set only in the important flag; both use the
            // default icon for every load state and 10 px rounding.
            alternate.setImportant(true);
            alternate.setRoundPx(10);
            this.alternateOptions = alternate.build();
        }
    }

    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
