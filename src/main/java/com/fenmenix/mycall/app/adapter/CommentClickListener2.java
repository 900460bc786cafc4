/*
 * Handles taps on a comment row. Taps that land on a name hyperlink are ignored. A comment written
 * by someone else is forwarded to SocialCircleActivity. For the current user's own comment, a
 * dialog of the socialcircle_delete_item actions is shown.
 */
package com.fenmenix.mycall.app.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.widget.NameLinkView;

class CommentClickListener2 implements View.OnClickListener {
	final CommentAdapter2 adapter;

	CommentClickListener2(CommentAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof NameLinkView) {
			NameLinkView linkView = (NameLinkView) v;
			// When the view reports that the tap hit a hyperlink, the flag is cleared and the row
			// click is skipped, so one tap does not trigger both actions.
			if (linkView.isHyperlinkClick()) {
				linkView.setHyperlinkClick(false);
				return;
			}
		}
		// The comment comes from the tag that CommentAdapter2 set on the row and on its text view.
		CommentEntity entity = (CommentEntity) v.getTag(R.string.tag_key_commententenetity);

		// Ownership is decided by comparing the comment's sender uid with the current user's uid,
		// ignoring case.
		if (!entity.getFromUid().equalsIgnoreCase(this.adapter.currentUser.getUid())) {
			if (this.adapter.context instanceof SocialCircleActivity) {
				((SocialCircleActivity) this.adapter.context).onCommentViewClick3(this.adapter.selectedPosition, this.adapter.newsFeed, entity);
			}
		} else {
			String[] action_items = this.adapter.context.getResources().getStringArray(R.array.socialcircle_delete_item);
			AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);

			builder.setItems(action_items, new CommentDeleteListener(this, entity));
			builder.show();
		}

	}

}
