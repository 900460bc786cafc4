/*
 * Opens the contact details screen for a tapped contact row, passing the row's UserInfoTable as
 * the "data" extra.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.AnimUtil;
import com.fenmenix.mycall.db.UserInfoTable;

class CommonContactItemClickListener implements AdapterView.OnItemClickListener {

    final CommonContactActivity activity;

    CommonContactItemClickListener(CommonContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is skipped and the other rows are shifted by one, so tapping row 3 opens adapter
        // item 2. Title rows are ignored.
        if(position != 0) {
            UserInfoTable item = (UserInfoTable) this.activity.adapter.getItem(position - 1);
            if(!item.isTitle()) {
                AnimUtil.setAnim(R.anim.anim_right_in, R.anim.anim_left_out);
                Intent intent = new Intent();
                intent.setClass(this.activity, ContactInfoActivity.class);
                intent.putExtra("data", item);
                this.activity.startActivity(intent);
            }
        }

    }
}
