/*
 * One row of the invite list, either a contact or a section row with a sectionTitle. Rows sort by
 * the pinyin of nick, or by the pinyin of sectionTitle for disabled rows.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.common.tools.PinyinUtil;

class InviteContact implements Comparable {
	String nick;
	String number;
	boolean checked;
	boolean disabled;
	String sectionTitle;

	/**
	 * Returns 1 for a null argument. Example: for "li" against "1abc", the digit-led one is
	 * compared as "~1abc", and '~' sorts after every lowercase letter, so "li" comes first.
	 */
	public int compareByPinyin(InviteContact other) {

		int i = 1;
		if (other != null) {

			String s = PinyinUtil
					.toPinyin(!disabled ? nick
							: sectionTitle);
			String s1 = PinyinUtil
					.toPinyin(!other.disabled ? other.nick
							: other.sectionTitle);
			char c = s.charAt(0);
			char c1 = s1.charAt(0);
			// entries not starting with a latin letter sort after the letters
			if (c >= 'a' && c <= 'z')
				if (c1 >= 'a' && c1 <= 'z') {
					i = s.compareTo(s1);
				} else {
					i = s.compareTo((new StringBuilder("~")).append(s1).toString());
				}
			else {
				i = (c1 >= 'a' && c1 <= 'z' ? "~" + s : s).compareTo(s1);
			}
		}

		return i;
	}

	public int compareTo(Object obj) {

		return compareByPinyin((InviteContact) obj);
	}
}
