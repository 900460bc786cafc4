/*
 * Grid adapter listing the photo ids of one folder, one cell per id. Each cell's thumbnail and
 * check box carry the id as their tag, so the fragment's click handler can tell which photo was
 * touched. A recycled cell is rebound, resized and reloaded only when its icon tag differs from
 * the id at that position.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;

import java.util.ArrayList;

@SuppressLint("NewApi")
class PhotoGridAdapter extends BaseAdapter {

    final PhotoGridFragment fragment;

    /**
     * Holds every photo id shown by the grid, in display order; whether an id is checked is looked
     * up in the activity.
     */
    ArrayList<Integer> selectedList = new ArrayList<Integer>();

    PhotoGridAdapter(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    private View obtainView(View contentView) {
        if (contentView == null) {
            LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
            contentView = inflater.inflate(R.layout.select_photo_grid_item, null);
        }
        return contentView;
    }

    public ArrayList<Integer> getSelected() {
        return selectedList;
    }

    public void setItems(ArrayList<Integer> list) {
        // A null or empty list is ignored, so the grid keeps showing the previous folder's ids.
        if (list != null && !list.isEmpty()) {
            selectedList = new ArrayList<Integer>(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return selectedList.size();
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
    public View getView(int position, View contentView, ViewGroup parent) {
        contentView = obtainView(contentView);
        GridItemHolder holder = (GridItemHolder) contentView.getTag();
        if (holder == null) {
            holder = new GridItemHolder();
            holder.icon = (ImageView) contentView.findViewById(R.id.item_icon);
            holder.checkBox = (CheckBox) contentView.findViewById(R.id.check_box);

            holder.checkBox.setOnClickListener(fragment);
            holder.icon.setOnClickListener(fragment);
        }

        Integer id = selectedList.get(position);
        // Comparing with the icon's tag skips the work when the cell already shows this id.
        if (!id.equals(holder.icon.getTag())) {
            holder.icon.setTag(id);
            holder.checkBox.setTag(id);
            fragment.setCheckState(holder.checkBox, fragment.activity.isSelected(id));

            fragment.activity.loadThumbnail(holder.icon, selectedList.get(position));
            float padding = 4.0F;
            int realW = 0;
            int sdk = Build.VERSION.SDK_INT;
            // API 16 and later read the real column width; older versions estimate it as a third
            // of the screen width minus 4dp of padding.
            if (sdk >= 16) {
                realW = fragment.gridView.getColumnWidth();
            } else {
                realW = (FileSizeFormatter.screenWidth - FileSizeFormatter.dipToPx(fragment.getActivity(), padding)) / 3;

            }

            // The icon is made square, and the check box's parent gets the same params object, so
            // both share one width and height.
            ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
            holder.icon.getLayoutParams().width = realW;
            params.height = realW;
            View pv = (View) holder.checkBox.getParent();
            pv.setLayoutParams(holder.icon.getLayoutParams());
        }

        return contentView;
    }

}
