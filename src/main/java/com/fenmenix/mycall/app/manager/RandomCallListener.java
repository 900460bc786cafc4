/*
 * Receives random-call matching events: a matched user, a user leaving by uid, or an error
 * message.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.app.randomcall.RandomCallUser;

/**
 * 随机通话匹配结果回调
 */
public interface RandomCallListener {

	void onUserMatched(RandomCallUser user);

	void onUserLeft(String uid);

	void onError(String error);
}
