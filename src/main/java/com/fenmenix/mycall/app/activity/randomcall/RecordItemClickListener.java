/*
 * Opens the contact details screen for a tapped random call record. It builds a UserInfoTable from
 * the record's uid, nickname and head image URL and passes it as the data extra.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.activity.ContactInfoActivity;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallRandomRecordsEntity;
import com.fenmenix.mycall.entity.ImageEntity;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final RandomCallRecordsActivity activity;

    RecordItemClickListener(RandomCallRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The list's items must be CallRandomRecordsEntity objects, or this cast throws
        // ClassCastException.
        CallRandomRecordsEntity crre = ((CallRandomRecordsEntity) activity.listView
                .getItemAtPosition(position));

        UserInfoTable uit = new UserInfoTable();
        uit.setUid(crre.getUid());
        uit.setName(crre.getNickName());
        uit.setCity(crre.getNickName());

        // Only the mini picture URL is set on the image entity, taken from the record's head URL.
        ImageEntity imgObj = new ImageEntity();
        imgObj.setMiniPic(crre.getHeadUrl());
        uit.setHeadPicObj(imgObj);

        if (uit != null) {
            Intent intent = new Intent(activity, ContactInfoActivity.class);
            intent.putExtra("data", uit);
            intent.putExtra("is_refresh_data", false);
            activity.startActivity(intent);
        }
    }
}
