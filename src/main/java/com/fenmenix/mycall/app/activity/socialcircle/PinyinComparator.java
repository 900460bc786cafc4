/*
 * Orders UserInfoTable contacts by the pinyin of their remark name, or of their name when the
 * remark is empty. Pinyin starting with a lowercase letter sorts before all other pinyin.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.text.TextUtils;

import com.fenmenix.mycall.common.tools.PinyinUtil;
import com.fenmenix.mycall.db.UserInfoTable;

import java.util.Comparator;

class PinyinComparator implements Comparator{//用于sort方法对用户列表排序，参照备注名或姓名拼音的首字母
	final SocialCircleSelectlistActivity activity;

	PinyinComparator(SocialCircleSelectlistActivity activity){
		this.activity = activity;
	}

	/**
	 * Writes each user's pinyin back onto the user on every comparison, as a side effect of
	 * sorting. Needs a non-null friend mark on both users and a non-empty pinyin, or charAt(0)
	 * throws.
	 */
	public int compareByPinyin(UserInfoTable lhs, UserInfoTable rhs) {
		String p0 = null;
		String p1 = null;
		if(!TextUtils.isEmpty(lhs.getFriendMark().getRemarkName())){
			p0 = lhs.getFriendMark().getRemarkName();
		}else{
			p0 = lhs.getName() ;
		}
		if(!TextUtils.isEmpty(rhs.getFriendMark().getRemarkName())){
			p1 = rhs.getFriendMark().getRemarkName() ;
		}else{
			p1 = rhs.getName() ;
		}
		lhs.setPinyin(PinyinUtil.toPinyin(p0));
		rhs.setPinyin(PinyinUtil.toPinyin(p1));
		char c0 = lhs.getPinyin().charAt(0);
		char c1 = rhs.getPinyin().charAt(0);
		boolean b0 = (c0 >= 'a' && c0 <= 'z');
		boolean b1 = (c1 >= 'a' && c1 <= 'z');
		if (b0 && b1) {
			return lhs.getPinyin().compareTo(rhs.getPinyin());
		} else if (b0) {
			// Prefixing '~', which sorts after every lowercase letter, makes the non-letter side
			// compare greater. For example, "li" against "#x" becomes "li" versus "~#x", and since
			// 'l' is below '~', "li" comes first.
			return lhs.getPinyin().compareTo("~" + rhs.getPinyin());     //为了是#开头的拼音排在后面
		} else if (b1) {
			return ("~" + lhs.getPinyin()).compareTo(rhs.getPinyin());	//为了是#开头的拼音排在后面
		} else {
			// When neither starts with a lowercase letter, plain string order applies among them.
			return lhs.getPinyin().compareTo(rhs.getPinyin());
		}
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		// Raw Comparator: any element that is not a UserInfoTable fails the cast with
		// ClassCastException.
		return compareByPinyin((UserInfoTable)o1, (UserInfoTable)o2);
	}
}
