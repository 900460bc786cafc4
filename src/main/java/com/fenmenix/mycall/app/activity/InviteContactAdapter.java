/*
 * List adapter and item-click handler for InviteUserActivity's invite list. items is the list
 * currently shown, set by the search watcher or the loader, and it may be a filtered subset of
 * activity.contacts. Checked flags live on the shared InviteContact objects. Rows come in two view
 * types, section headers with a non-empty sectionTitle and checkable contact rows. Each selection
 * change updates activity.selectedCount, then asks the activity to refresh its select-all text and
 * selection state.
 */
package com.fenmenix.mycall.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

class InviteContactAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final InviteUserActivity activity;
	private List<InviteContact> items;

	InviteContactAdapter(InviteUserActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets every enabled row in items to the opposite of isAllSelected(), skipping disabled rows.
	 * selectedCount is reset to 0 and then counts only the rows checked here, so deselecting
	 * leaves it at 0.
	 */
	final void selectAll() {
		if (items == null || items.size() == 0) {
			return;
		} else {
			boolean selected = !activity.isAllSelected();
			activity.selectedCount = 0;
			int i = 0;
			do {

				if (i >= items.size()) {
					break;
				} else {

					if (!items.get(i).disabled) {

						items.get(i).checked = selected;
						if (selected)
							activity.selectedCount++;
					}
					i++;
				}
			} while (true);
			activity.updateSelectAllText();
			activity.refreshSelectionState();
			notifyDataSetChanged();
			return;
		}
	}

	public void setItems(List<InviteContact> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Collects numbers from the full activity.contacts list, so rows checked while a search filter
	 * was active are included.
	 */
	public String[] getSelectedNames() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < activity.contacts.size(); i++) {
			if (activity.contacts.get(i).checked) {
				list.add(activity.contacts.get(i).number);
			}
		}

		return (String[]) list.toArray(new String[list.size()]);
	}

	public int getCount() {

		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return 0;
	}

	/**
	 * Type 1 is a section header (non-empty sectionTitle) and 0 is a contact row; getView uses the
	 * same test, so a recycled view carries a holder with the right fields set.
	 */
	public int getItemViewType(int position) {

		super.getItemViewType(position);
		return !FileSizeFormatter.isEmpty((Object) items.get(position).sectionTitle) ? 1 : 0;

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ContactViewHolder viewHolder;
		InviteContact contact = items.get(position);
		if (convertView == null) {
			viewHolder = new ContactViewHolder();
			// The layout is chosen by the row's own kind. A header holder has only titleView, and
			// a contact holder has the checkbox and both text views.
			if (!FileSizeFormatter.isEmpty((Object) contact.sectionTitle)) {

				convertView = LayoutInflater.from(activity).inflate(
						R.layout.activity_contact_item_pinyin, null);
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);

			} else {

				convertView = LayoutInflater.from(activity).inflate(
						R.layout.activity_invite_contact_item, null);
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.check_box);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.tv_nick);
				viewHolder.numberView = (TextView) convertView
						.findViewById(R.id.tv_num);

			}

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ContactViewHolder) convertView.getTag();
		}

		if (!FileSizeFormatter.isEmpty((Object) contact.sectionTitle)) {

			viewHolder.titleView.setText(contact.sectionTitle);

		} else {

			viewHolder.nameView.setText(contact.nick);
			viewHolder.numberView.setText(contact.number);
			viewHolder.checkBox.setChecked(contact.checked);

		}
		return convertView;

	}

	/**
	 * Two types, matching the 0 and 1 returned by getItemViewType.
	 */
	public int getViewTypeCount() {

		return 2;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		activity.hideKeyboard();
		// position is offset by one for the list header
		InviteContact contact = items.get(position - 1);
		// Taps on disabled rows are ignored. The tapped row's checkbox is updated in place,
		// without calling notifyDataSetChanged.
		if (!contact.disabled) {

			ContactViewHolder viewHolder = (ContactViewHolder) view.getTag();
			contact.checked = !contact.checked;
			viewHolder.checkBox.setChecked(contact.checked);

			if (contact.checked) {
				activity.selectedCount++;
			} else {
				activity.selectedCount--;
			}
			
			activity.refreshSelectionState();

			activity.updateSelectAllText();
		}

	}

}
