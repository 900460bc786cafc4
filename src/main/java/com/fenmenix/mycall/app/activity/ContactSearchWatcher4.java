package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.LocalContactTable;

import java.util.ArrayList;
import java.util.List;

class ContactSearchWatcher4 implements TextWatcher {
    final ContactListPage page;
    ContactSearchWatcher4(ContactListPage page){
        this.page = page;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Searches only stored contacts by case-insensitive substring match on the name; nothing
        // happens before they load.
        if (page.localContacts != null && page.localContacts.size() > 0) {
            List<LocalContactTable> searchList = new ArrayList<LocalContactTable>();
            for (int j = 0; j < page.localContacts.size(); j++) {
                LocalContactTable simpleContact = page.localContacts.get(j);
                if (simpleContact.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) { //选中联系人
                    searchList.add(simpleContact);
                }
            }
            // The matches are regrouped with fresh title rows, so a search for "li" shows only the
            // letters that have matches.
            List<LocalContactTable> response = page.sortAndGroupContacts(searchList);
            page.adapter.setContacts(response);
            page.adapter.notifyDataSetChanged();
            // The count shows the matches without title rows.
            page.countText.setText(searchList.size() + page.activity.getResources().getString(R.string.count_contact));
            //重新设置遍历位置
            if (response != null && !response.isEmpty()) {
                page.titlePositions.clear();
                for (int k = 0; k < response.size(); k++) {
                    LocalContactTable contact = response.get(k);
                    if (contact.isTitle()) {
                        // The +1 covers the search header row, as in updateContactList.
                        page.titlePositions.put(contact.getTitle(), k + 1);
                    }
                }
            }
        }
    }
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
