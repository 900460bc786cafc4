/*
 * Holds one grid cell's views, looked up once on inflate and reused when the cell is recycled.
 */
package com.fenmenix.mycall.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PlusItemHolder {
    RelativeLayout layout;//整个item布局
    ImageView icon;//图标
    TextView title;//文字
    ImageView deleteIcon;//删除键
    TextView redTip;
}
