/*
 * Receives the user whose name link was tapped.
 */
package com.fenmenix.mycall.widget;

import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

public interface OnUserClickListener {
	void onUserClick(UserSimpleteInfoEntity userInfo);
}
