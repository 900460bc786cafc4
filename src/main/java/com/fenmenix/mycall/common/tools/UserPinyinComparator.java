/*
 * Orders users by pinyin, with any pinyin not starting with a lowercase a to z placed after the
 * letter names.
 */
package com.fenmenix.mycall.common.tools;

import com.fenmenix.mycall.db.UserInfoTable;

import java.util.Comparator;

final class UserPinyinComparator implements Comparator {
	
	public int comparePinyin(UserInfoTable tempId, UserInfoTable tempInfoV1){
		
		char p1 = tempId.getPinyin().charAt(0);
		char p2 = tempInfoV1.getPinyin().charAt(0) ;
		// A non-letter first char rewrites the user's own pinyin to "~", which sorts after 'z';
		// "Li" becomes "~" too.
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
		int compare = comparePinyin((UserInfoTable) lhs, (UserInfoTable) rhs);

		return compare;
	}
	
	
}
