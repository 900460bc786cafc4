/*
 * Orders CountryEntity values by the pinyin form of their names, for sorting the country list.
 */
package com.fenmenix.mycall.app.adapter;

import com.fenmenix.mycall.entity.CountryEntity;

import java.util.Comparator;

class CompareByNamePinyin implements Comparator {
    final CountryListAdapter adapter;

    CompareByNamePinyin(CountryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareByPinyin((CountryEntity) arg0, (CountryEntity) arg1);
    }

    /**
     * Converts both names with PinyinUtil and compares the results as plain strings.
     */
    public int compareByPinyin(CountryEntity arg0, CountryEntity arg1) {
        String s0 = com.fenmenix.mycall.common.tools.PinyinUtil.toPinyin(arg0.getName());
        String s1 = com.fenmenix.mycall.common.tools.PinyinUtil.toPinyin(arg1.getName());
        return s0.compareTo(s1);
    }

}
