/*
 * Makes a user name in NameLinkView clickable, drawn bold in a fixed colour without underline, and
 * reports clicks with the span's user.
 */
package com.fenmenix.mycall.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

public class UserNameSpan extends ClickableSpan {

	private UserSimpleteInfoEntity userInfo;

	final NameLinkView linkView;

	public UserNameSpan(NameLinkView linkView, UserSimpleteInfoEntity userInfo) {
		super();
		this.linkView = linkView;
		this.userInfo = userInfo;
	}

	@Override
	public void onClick(View widget) {

		// Clicks are ignored unless there is a user with a non-empty uid and a listener is set;
		// hyperlinkClick is set only after a reported click.
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getUid()) && linkView.linkClickListener != null) {
			linkView.linkClickListener.onUserClick(userInfo);
			linkView.hyperlinkClick = true;
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.rgb(127, 157, 24));
		ds.setTypeface(Typeface.DEFAULT_BOLD);
		ds.setUnderlineText(false); // 去出下划线
	}
}
