/*
 * Orders users by pinyin, with non-letter names last; it behaves the same as UserPinyinComparator.
 */
package com.fenmenix.mycall.common.tools;

import com.fenmenix.mycall.db.UserInfoTable;

import java.util.Comparator;

final class UserPinyinSortComparator implements Comparator {
	
	public int comparePinyinNormalized(UserInfoTable tempId, UserInfoTable tempInfoV1){
		
		char p1 = tempId.getPinyin().charAt(0);
		char p2 = tempInfoV1.getPinyin().charAt(0) ;
		// A first char outside a to z replaces the stored pinyin with "~", so "~" against "zhao"
		// compares positive and an empty pinyin throws at charAt(0).
		if(p1>='a'&&p1<='z'){
			
		}else{
			tempId.setPinyin("~");
		}
		if(p2>='a'&&p2<='z'){
			
		}else{
			tempInfoV1.setPinyin("~");
		}
		
		return tempId.getPinyin().compareTo(tempInfoV1.getPinyin());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// 三种情况0，大于0，小于0；分别表示相等，大于、小于
		int compare = comparePinyinNormalized((UserInfoTable) lhs, (UserInfoTable) rhs);

		return compare;
	}
	
	
}
