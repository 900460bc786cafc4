/*
 * Orders blacklist contacts by the pinyin of their remark name, or of their name when the remark
 * is empty. Entries whose pinyin starts with a lowercase letter come before all others. Each
 * comparison recomputes the pinyin and writes it back into both entries, so sorting also fills in
 * every compared contact's pinyin field.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.text.TextUtils;

import com.fenmenix.mycall.common.tools.PinyinUtil;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.Comparator;

class PinyinComparator implements Comparator {
    final MessageBlacklistActivity activity;

    PinyinComparator(MessageBlacklistActivity messageblacklistactivity) {
        super();
        activity = messageblacklistactivity;
    }

    public int comparePinyin(UserInfoTable userinfotable, UserInfoTable userinfotable1) {
        userinfotable
                .setPinyin(PinyinUtil
                        .toPinyin(TextUtils.isEmpty(userinfotable.getFriendMark().getRemarkName()) ? userinfotable.getName()
                                : userinfotable.getFriendMark().getRemarkName()));
        userinfotable1
                .setPinyin(PinyinUtil
                        .toPinyin(TextUtils.isEmpty(userinfotable1.getFriendMark().getRemarkName()) ? userinfotable1.getName()
                                : userinfotable1.getFriendMark().getRemarkName()));
        // charAt(0) needs non-empty pinyin; an empty result throws
        // StringIndexOutOfBoundsException.
        char c = userinfotable.getPinyin().charAt(0);
        char c1 = userinfotable1.getPinyin().charAt(0);
        // Names not starting with a lowercase letter are pushed behind the letters with a "~" prefix
        if (c >= 'a' && c <= 'z') {
            if (c1 >= 'a' && c1 <= 'z') {
                return userinfotable.getPinyin().compareTo(userinfotable1.getPinyin());
            } else {
                // '~' sorts above every lowercase letter. For example "zhang" against "~8ball"
                // compares 'z' with '~' and returns negative, so letters stay first.
                return userinfotable.getPinyin().compareTo((new StringBuilder()).append("~").append(userinfotable1.getPinyin()).toString());
            }
        } else {
            // Two non-letter names compare with both prefixed.
            return (new StringBuilder()).append("~").append(userinfotable.getPinyin()).toString().compareTo((new StringBuilder()).append(c1 >= 'a' && c1 <= 'z' ? "" : "~").append(userinfotable1.getPinyin()).toString());
        }
    }

    /**
     * Entry point for the raw Comparator; both elements must be UserInfoTable or the casts throw
     * ClassCastException.
     */
    public int compare(Object obj, Object obj1) {
        return comparePinyin((UserInfoTable) obj, (UserInfoTable) obj1);
    }
}
