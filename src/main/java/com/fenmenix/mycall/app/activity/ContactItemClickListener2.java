package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.LocalContactTable;

class ContactItemClickListener2 implements AdapterView.OnItemClickListener {
    final ContactListPage page;
    ContactItemClickListener2(ContactListPage page){
        this.page = page;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the search header; the others are shifted down by one into adapter
        // indices.
        if (position != 0) {
            LocalContactTable localContactsTable = (LocalContactTable) page.adapter.getItem(position - 1);
            if (!localContactsTable.isTitle()) {
                page.onContactClicked(localContactsTable);
            }
        }
    }
}
