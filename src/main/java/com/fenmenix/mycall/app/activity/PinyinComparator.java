package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.LocalContactTable;

import java.util.Comparator;

class PinyinComparator implements Comparator{
    final ContactListPage page;
    PinyinComparator(ContactListPage page){
        this.page = page;
    }
    /**
     * Reads the first character, so an empty pinyin throws; non-lowercase names are rewritten to
     * "~", which sorts after 'z'.
     */
    public int compareByPinyin(LocalContactTable para1, LocalContactTable para2) {
        char pa1 = para1.getPinyin().charAt(0); //参数1的拼音首字符
        char pa2 = para2.getPinyin().charAt(0);//参数2的拼音首字符
        if (pa1 < 'a' || pa1 > 'z') {
            para1.setPinyin("~");
        }
        if (pa2 < 'a' || pa2 > 'z') {
            para2.setPinyin("~");
        }
        return para1.getPinyin().compareTo(para2.getPinyin());
    }
    @Override
    public int compare(Object arg0, Object arg1) {
        return compareByPinyin((LocalContactTable) arg0, (LocalContactTable) arg1);
    }
}
