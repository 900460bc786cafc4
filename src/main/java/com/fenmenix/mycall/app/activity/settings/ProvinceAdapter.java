/*
 * Feeds the activity's provinces array to a wheel. Each row is inflated from
 * activity_useinfo_address_item and its text is put into the province_name view.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class ProvinceAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {
    final EditUserDetailActivity activity;

    protected ProvinceAdapter(EditUserDetailActivity edituserdetailactivity, Context context) {
        super(context, com.fenmenix.mycall.R.layout.activity_useinfo_address_item, 0);
        activity = edituserdetailactivity;
        setItemTextResource(com.fenmenix.mycall.R.id.province_name);
    }

    /**
     * Count and text read activity.provinces on each call rather than a copy, so valid indexes are
     * 0 to length - 1 of the array held at that moment.
     */
    public int getItemsCount() {
        return activity.provinces.length;
    }

    public View getItem(int i, View view, ViewGroup viewgroup) {
        return super.getItem(i, view, viewgroup);
    }

    protected CharSequence getItemText(int i) {
        return activity.provinces[i];
    }
}
