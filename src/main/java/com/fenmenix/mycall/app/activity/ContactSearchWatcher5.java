/*
 * Filters InviteUserActivity's contact list as the search text changes. An empty query restores
 * the list held in selectedContacts and shows the letter index. Any other query shows only the
 * contacts whose nick or number contains it, ignoring case, and hides the letter index.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ContactSearchWatcher5 implements TextWatcher {
	final InviteUserActivity activity;

	ContactSearchWatcher5(InviteUserActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {

		// Nothing happens until contacts has been loaded.
		if (activity.contacts != null) {

			List<InviteContact> items = new ArrayList<InviteContact>();
			if (TextUtils.isEmpty(s)) {
				activity.adapter.setItems(activity.selectedContacts);
				activity.letterView.setVisibility(View.VISIBLE);
			} else {
				String keyword = s.toString().toLowerCase();
				// Matches are the same InviteContact objects as in the full list, so checking a
				// row while filtered also checks it in activity.contacts.
				for (int i = 0; i < activity.contacts.size(); i++) {
					InviteContact cc = activity.contacts.get(i);
					if (cc.nick.toLowerCase().contains(keyword)
							|| cc.number.toLowerCase().contains(keyword)) {
						items.add(cc);
					}
				}

				activity.adapter.setItems(items);
				activity.letterView.setVisibility(View.GONE);
			}

		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
