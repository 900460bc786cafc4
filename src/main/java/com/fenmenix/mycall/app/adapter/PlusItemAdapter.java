/*
 * Lays out plus-page entries as a three-column grid of square cells. The shown items list is
 * rebuilt from plusItems, an optional empty entry and extraItems whenever either source is set.
 * getCount pads that total up to a multiple of three, so the last row is full and padding
 * positions render as blank, disabled cells. Type 0 entries use bundled icons picked by id and
 * titles from string resources or display names, while type 1 entries load their icon from the
 * server image URL. The context must be an Activity, because the constructor reads the display
 * width from its window manager.
 */
package com.fenmenix.mycall.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;
import com.fenmenix.mycall.net.ServerUrlConfig;

import java.util.ArrayList;
import java.util.List;

public class PlusItemAdapter extends BaseAdapter {

    /**
     * Merged list shown by the grid; only rebuildItems writes to it.
     */
    private List<MycallPlusItemTable6> items = new ArrayList<MycallPlusItemTable6>();
    /**
     * Holds copies of the entries passed to setPlusItems and setExtraItems, so the caller's lists
     * are not kept.
     */
    private List<MycallPlusItemTable6> plusItems = new ArrayList<MycallPlusItemTable6>();
    private List<MycallPlusItemTable6> extraItems = new ArrayList<MycallPlusItemTable6>();

    private Context context;
    private LayoutInflater inflater;

    private int screenWidth;
    private int screenHeight;
    /**
     * When true, delete icons show on entries with ids 3 to 6; the change takes effect on the next
     * getView call.
     */
    private boolean editable;
    /**
     * How many slots the plus items fill; while fewer are present, one empty entry is inserted
     * after them.
     */
    private int pinnedCount; // 固定数量

    public PlusItemAdapter(Context context, List<MycallPlusItemTable6> plusItems, int pinnedCount) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        setPlusItems(plusItems, pinnedCount);

        // 计算屏幕尺寸
        measureScreen();
    }

    /**
     * Reads the display size in pixels, and the width sets the cell size in getView. A context
     * that is not an Activity makes the cast throw ClassCastException.
     */
    private void measureScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
    }

    /**
     * 根据plusItems,extraItems重新合并本地items列表
     */
    private void rebuildItems() {
        // Order: plusItems, then at most one empty entry, then extraItems. For example,
        // pinnedCount 4 with 3 plus items and 2 extras gives 6 items: the 3 plus items, the empty
        // entry, then the 2 extras.
        this.items.clear();
        this.items.addAll(this.plusItems);
        if (plusItems.size() < pinnedCount) {
            items.add(MycallPlusItemDao.getInstance().newEmpty());
        }
        this.items.addAll(this.extraItems);
    }

    /**
     * Positions past the end, such as the padding cells added by getCount, give null rather than
     * throwing.
     */
    public MycallPlusItemTable6 getItemAt(int position) {
        return position >= this.items.size() ? null : this.items.get(position);
    }

    /**
     * 设置列表中需要的额外项，合并到本地items
     */
    public void setExtraItems(List<MycallPlusItemTable6> extraItems) {
        this.extraItems.clear();
        if (extraItems != null) {
            this.extraItems.addAll(extraItems);
        }
        rebuildItems();
    }

    /**
     * 设置列表项及固定数量
     */
    public void setPlusItems(List<MycallPlusItemTable6> plusItems, int _pinnedCount) {
        // Null plusItems leaves pinnedCount at 0, so rebuildItems adds no empty entry. Neither
        // setter notifies observers, so refresh or a change notification is needed afterwards.
        this.pinnedCount = 0;
        this.plusItems.clear();
        if (plusItems != null) {
            this.pinnedCount = _pinnedCount;
            this.plusItems.addAll(plusItems);
        }
        rebuildItems();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void refresh() {
        // Invalidates the data set rather than reporting a change.
        this.notifyDataSetInvalidated();
    }

    public int getCount() {

        int itemSize = this.items.size();

        // Rounds up to the next multiple of three: 7 items become 9, 8 become 9 and 6 stay 6; the
        // added positions map to null in getItemAt.
        if (itemSize % 3 == 1) { //补满为3的倍数
            itemSize += 2;
        } else if (itemSize % 3 == 2) {
            itemSize += 1;
        }
        
        return itemSize;

    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Cells in the middle column (position % 3 == 1) are type 1 and use a second layout, while
        // the left and right columns are type 0; for example, positions 1, 4 and 7 are middle
        // cells.
        switch ((super.getItemViewType(position))) {
            case 0: {
                return position % 3 != 1 ? 0 : 1;
            }
            default:
                return position % 3 != 1 ? 0 : 1;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        View updateView = null;
        PlusItemHolder holder = null;

        if (convertView == null) {

           // The layout follows the same column rule as getItemViewType, so recycled views keep
           // the right layout.
           if (position % 3 != 1) {
                updateView = inflater.inflate(R.layout.activity_plus_item, null);
            } else {
                updateView = inflater.inflate(R.layout.activity_plus_item2, null);
            }
            holder = new PlusItemHolder();
            holder.layout = ((RelativeLayout) updateView.findViewById(R.id.activity_plus_item_layout));
            holder.icon = ((ImageView) updateView.findViewById(R.id.imageView));
            holder.title = ((TextView) updateView.findViewById(R.id.textView));
            holder.deleteIcon = ((ImageView) updateView.findViewById(R.id.delView));
            holder.redTip = ((TextView) updateView.findViewById(R.id.activity_plus_item_redtips));
            //设置每格大小
            ViewGroup.LayoutParams parms = holder.layout.getLayoutParams();
            // Each cell is a square one third of the screen width, so a 1080 px wide screen gives
            // 360 × 360 cells. The size is set only on inflate, because recycled views keep their
            // params.
            parms.width = screenWidth/3;
            parms.height = screenWidth/3;
            holder.layout.setLayoutParams(parms);

            updateView.setTag(holder);

        } else {
            holder = (PlusItemHolder) convertView.getTag();
            updateView = convertView;
        }

        MycallPlusItemTable6 item = getItemAt(position);
        
        // Padding cell: every visible part is cleared, since the recycled view may have shown an
        // item before.
        if(item==null){
        	 holder.icon.setImageDrawable(null);
             holder.title.setVisibility(View.GONE);
             holder.redTip.setVisibility(View.GONE);
             holder.deleteIcon.setVisibility(View.GONE);
             updateView.setEnabled(false);
             updateView.setClickable(false);
             updateView.setOnClickListener(null);
        }else if (item.getType() == 0) {
            String language_name = item.getLanguageName();
            final String string;
            // A language name is treated as the name of a string resource in this package and
            // looked up at runtime; with none, the display name is used.
            if (TextUtils.isEmpty(language_name)) {
                string = item.getDisname();
                holder.title.setText(string);
            } else {
                int resourceId = context.getResources().getIdentifier(language_name, "string", context.getPackageName());
                string = context.getResources().getString(resourceId);
                holder.title.setText(string);
            }
            holder.title.setVisibility(View.VISIBLE);
            holder.redTip.setVisibility(item.isNewTip() ? View.VISIBLE : View.GONE);
            updateView.setEnabled(false);
            updateView.setClickable(false);

            // Only ids 3 to 6 show the delete icon, and only in edit mode.
            if (item.getId() >= 3 && item.getId() <= 6) {
                holder.deleteIcon.setVisibility(editable ? View.VISIBLE : View.GONE);
            } else {
                holder.deleteIcon.setVisibility(View.GONE);
            }

            // Id 0 is the add entry and shows only its icon, ids 1 to 6 map to bundled drawables,
            // and any other id sets no image.
            switch (item.getId()) {
                case 0:
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setImageResource(R.drawable.activity_plus_add_select);
                    break;
                case 1:
                    holder.icon.setImageResource(R.drawable.activity_plus_info_selector);
                    break;
                case 2:
                    holder.icon.setImageResource(R.drawable.activity_plus_setting_selector);
                    break;
                case 3:
                    holder.icon.setImageResource(R.drawable.icon_myplus_item_socialcircle_normal);
                    break;
                case 4:
                    holder.icon.setImageResource(R.drawable.icon_myplus_item_yyt);
                    break;
                case 5:
                    holder.icon.setImageResource(R.drawable.random_call_icon_enter);
                    break;
                case 6:
                    holder.icon.setImageResource(R.drawable.icon_myplus_item_video_normal);
                    break;
                default:
                    break;
            }

        } else if (item.getType() == 1) {

            String type_name;
            // A Chinese locale shows the display name; other locales show the language name as
            // plain text, not as a resource key.
            if (MyCallApplication.isChineseLocale()) {
                type_name = item.getDisname();
                holder.title.setText(type_name);
            } else {
                type_name = item.getLanguageName();
                holder.title.setText(type_name);
            }
            holder.title.setVisibility(View.VISIBLE);
            holder.redTip.setVisibility(item.isNewTip() ? View.VISIBLE : View.GONE);
            updateView.setEnabled(false);
            updateView.setClickable(false);
            holder.deleteIcon.setVisibility(View.GONE);

            // The icon is fetched from currentImageUrl joined to the item's image path with a
            // slash.
            CacheImageLoader.getInstance(context).loadImage(holder.icon, ServerUrlConfig.currentImageUrl + "/" + item.getImgPath());
        }

        return updateView;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the column rule in getItemViewType.
        switch ((super.getViewTypeCount())) {
            case 0: {
                return 2;
            }
            default:
                return 2;
        }
    }
}
