/*
 * Caps the group name field at 20 characters. onTextChanged stores the current text in inputText
 * and warns once it reaches 20. afterTextChanged then trims the overflow and updates the count
 * label, so it depends on inputText having been set by the earlier callback.
 */
package com.fenmenix.mycall.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.fenmenix.mycall.R;

class NameLengthTextWatcher implements TextWatcher {

	final GroupEditNameActivity activity;

	NameLengthTextWatcher(GroupEditNameActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		activity.selectionStart = activity.nameEdit.getSelectionStart();
		activity.selectionEnd = activity.nameEdit.getSelectionEnd();

		// Past 20 characters, the characters just entered before the cursor are deleted down to 20
		// and the cursor is put back.
		if (activity.inputText.toString().length() > 20) {
			// For 23 characters excess is 3, so the three characters just before the selection
			// start are deleted through the selection end.
			int excess = activity.inputText.toString().length() - 20;
			s.delete(activity.selectionStart - excess, activity.selectionEnd);
			int tempSelection = activity.selectionStart;
			activity.nameEdit.setText(s);
			activity.nameEdit.setSelection(tempSelection);
		}

		// The label shows the length after any trimming, e.g. "20/20".
		activity.countView.setText(activity.nameEdit.getEditableText().toString().length() + "/20");

	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The warning fires on every change while the length is 20 or more, with the keyboard
		// hidden first.
		if (s.length() >= 20) {
			activity.hideKeyboard();
			Toast.makeText(activity, activity.getResources().getString(R.string.group_edit_name_len_limit), Toast.LENGTH_SHORT).show();
		}
		activity.inputText = s;

	}
}
