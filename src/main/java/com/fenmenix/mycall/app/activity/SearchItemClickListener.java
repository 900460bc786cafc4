/*
 * Opens ContactInfoActivity for the tapped search result, passing the entry as the data extra. The
 * position is used directly as the adapter index, with no row offset and no title check.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.UserInfoTable;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchContactActivity activity;

    SearchItemClickListener(SearchContactActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        UserInfoTable data = (UserInfoTable) this.activity.friendAdapter.getItem(position);
        Intent intent = new Intent(this.activity, ContactInfoActivity.class);
        intent.putExtra("data", data);
        this.activity.startActivity(intent);
    }
}
