/*
 * Renders a news feed item's comments as list rows and can collapse long lists. When the
 * constructor sees more comments than MyCallConfig.maxTags, it appends an extra last row that
 * toggles between folded and unfolded. Normal rows store their comment, the feed and the text view
 * as view tags. CommentClickListener2 reads those tags on tap, CommentNameClickListener2 handles
 * taps on user names, and CommentFoldClickListener flips expanded and refreshes the list. Clicks
 * that act on data are passed to SocialCircleActivity when that is the hosting context.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.NameLinkView;

import java.util.ArrayList;

public class CommentAdapter2 extends BaseAdapter {
	Context context;
	private ArrayList<CommentEntity> comments;
	private LayoutInflater inflater;
	UserSimpleteInfoEntity currentUser;
	NewsFeedEntity newsFeed;
	/**
	 * The value is handed unchanged to SocialCircleActivity when a comment is tapped or deleted.
	 * It is -1 unless the constructor receives another value.
	 */
	int selectedPosition = -1;
	/**
	 * This is decided once in the constructor from the initial list size and is not recomputed
	 * later.
	 */
	private boolean collapsible = false;
	boolean expanded = false;
	/**
	 * One listener instance is shared by every normal row and its text view.
	 */
	View.OnClickListener itemClickListener = new CommentClickListener2(this);

	public CommentAdapter2(Context context, ArrayList<CommentEntity> comments, NewsFeedEntity newsFeed, int selectedPosition) {
		this.context = context;
		this.comments = comments;
		this.inflater = LayoutInflater.from(this.context);
		// The current user is read once. Their uid is used to resolve comment participants and, in
		// CommentClickListener2, to tell the user's own comments apart.
		this.currentUser = UserInfoPrefs.getSimpleUserInfo(this.context);
		this.newsFeed = newsFeed;
		this.selectedPosition = selectedPosition;
		if (this.comments != null && this.comments.size() > MyCallConfig.maxTags) {
			this.collapsible = true;
		}
		this.expanded = false;
	}

	private Spanned buildContentText(CommentEntity c) {
		// A null comment returns empty text before the lookups below.
		if (c == null) {
			return Html.fromHtml("");
		}
		UserSimpleteInfoEntity userFrom = c.getFrom(context, currentUser.getUid());
		UserSimpleteInfoEntity userTo = c.getTo(context, currentUser.getUid());
		Spanned s = null;
		if (c == null || userFrom == null) {
			return Html.fromHtml("");
		}

		// The "from reply to : content" form is used only when the target user exists, has a uid
		// other than "0" and has a non-empty display name. Otherwise the text is just "from :
		// content". Names are coloured #7b9d18 and the connecting text #666666.
		if (userTo != null && !userTo.getUid().equalsIgnoreCase("0") && !TextUtils.isEmpty(userTo.getDisplay())) {
			String contentText = IUtil.wrapFontColor("#7b9d18", userFrom.getDisplay()) + IUtil.wrapFontColor("#666666", context.getString(R.string.reply)) + IUtil.wrapFontColor("#7b9d18", userTo.getDisplay())
					+ IUtil.wrapFontColor("#666666", " : " + c.getContent());
			s = Html.fromHtml(contentText);
		} else {
			String contentText = IUtil.wrapFontColor("#7b9d18", userFrom.getDisplay()) + IUtil.wrapFontColor("#666666", " : " + c.getContent());
			s = Html.fromHtml(contentText);
		}

		return s;
	}

	/**
	 * 按位置获取对象
	 */
	public CommentEntity getComment(int position) {
		// Any position outside 0..size-1, or a null list, returns null instead of throwing.
		if (this.comments != null && this.comments.size() > position && position >= 0) {
			return this.comments.get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		// For example, with maxTags at 5 and 8 comments, the collapsed list shows 6 rows (5
		// comments plus the toggle) and the expanded list shows 9.
		if (this.comments != null) {
			if (this.collapsible) {
				if (expanded) {
					return this.comments.size() + 1;
				} else {
					return MyCallConfig.maxTags + 1;
				}
			} else {
				return this.comments.size();
			}
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return this.getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder2 vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.commentdetails_item, null);
			vh = new CommentViewHolder2();
			vh.contentView = (NameLinkView) convertView.findViewById(R.id.commentcontent);
			convertView.setTag(vh);
		} else {
			vh = (CommentViewHolder2) convertView.getTag();
		}
		// Only the last row of a collapsible list is the fold/unfold toggle, and its label follows
		// the current expanded state.
		if (position == this.getCount() - 1 && this.collapsible) {
			vh.contentView.setTextColor(Color.rgb(67, 112, 187));
			if (this.expanded) {
				vh.contentView.setText(R.string.fold);
			} else {
				vh.contentView.setText(R.string.unfold);
			}
			vh.contentView.setOnClickListener(new CommentFoldClickListener(this));
		} else {
			vh.contentView.setTextColor(Color.rgb(102, 102, 102));
			CommentEntity data = this.getComment(position);
			// These tags let click handlers recover the comment and the feed from whichever view,
			// the row or the text view, received the tap.
			convertView.setTag(R.string.tag_key_commententenetity, data);
			convertView.setTag(R.string.tag_key_newsfeed, this.newsFeed);
			convertView.setTag(R.string.tag_key_view, vh.contentView);
			vh.contentView.setTag(R.string.tag_key_commententenetity, data);
			vh.contentView.setTag(R.string.tag_key_newsfeed, this.newsFeed);
			// Inside SocialCircleActivity, the NameLinkView builds the text from the comment and
			// the current user. Elsewhere, the coloured HTML from buildContentText is used.
			if (context instanceof SocialCircleActivity) {
				vh.contentView.setSocialComment(data, currentUser);
			} else {
				vh.contentView.setText(this.buildContentText(data));
			}
			vh.contentView.setLinkClickListener(new CommentNameClickListener2(this));

			convertView.setOnClickListener(itemClickListener);
			vh.contentView.setOnClickListener(itemClickListener);
		}
		return convertView;
	}
}
