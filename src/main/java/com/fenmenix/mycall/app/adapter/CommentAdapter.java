/*
 * Backs the comment list of NewsFeedDetailsActivity. getView stores the sender, the comment and
 * its position as tags on each row's views, and the single onClick reads those tags back to choose
 * between opening a profile, offering deletion and replying. The real work is done by the
 * activity's onPersonClick2, deleteComment and onCommentViewClick2. The current user is read once
 * and decides which comments count as the user's own.
 */
package com.fenmenix.mycall.app.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.socialcircle.NewsFeedDetailsActivity;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.NameLinkView;
import com.fenmenix.mycall.widget.OnUserClickListener;

import java.util.ArrayList;

/**
 * Comment list of the news feed details screen. Each row shows the sender's head, name and time
 * and the comment text. Tapping the head or name opens that user's page; tapping another user's
 * comment replies to it, tapping the user's own comment offers to delete it.
 */
public class CommentAdapter extends BaseAdapter implements View.OnClickListener, OnUserClickListener {

	final NewsFeedDetailsActivity activity;
	private ArrayList<CommentEntity> comments;
	private LayoutInflater inflater;
	/**
	 * Read from preferences once in the constructor, so a later change of user is not seen by this
	 * adapter.
	 */
	UserSimpleteInfoEntity currentUser;

	public CommentAdapter(NewsFeedDetailsActivity activity, ArrayList<CommentEntity> comments) {
		this.activity = activity;
		this.comments = comments;
		this.inflater = LayoutInflater.from(activity);
		this.currentUser = UserInfoPrefs.getSimpleUserInfo(activity);
	}

	/**
	 * Only swaps the list reference; the list view shows the new data after notifyDataSetChanged.
	 */
	public void setComments(ArrayList<CommentEntity> comments) {
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list or an out-of-range position gives null instead of an exception.
		if (comments != null && position >= 0 && position < comments.size()) {
			return comments.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Rows are recycled: a row is inflated only when none is offered, and its child views are
		// looked up once and kept in a Holder tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.newsfeeddetails_comment_item, null);
			holder = new Holder();
			holder.head = (ImageView) convertView.findViewById(R.id.newsfeeddetails_comment_item_head);
			holder.name = (TextView) convertView.findViewById(R.id.newsfeeddetails_comment_item_name);
			holder.time = (TextView) convertView.findViewById(R.id.newsfeeddetails_comment_item_time);
			holder.content = (NameLinkView) convertView.findViewById(R.id.newsfeeddetails_comment_item_content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		CommentEntity comment = (CommentEntity) getItem(position);
		// The comment resolves its own sender from the activity and the current uid; a null result
		// leaves the name empty.
		UserSimpleteInfoEntity from = comment.getFrom(activity, currentUser.getUid());
		// The default head is set first so a recycled row never shows the previous sender's
		// picture while the new one loads.
		holder.head.setImageResource(R.drawable.head_default_icon);
		if (from != null) {
			CacheImageLoader.getInstance(activity).loadImageWithOptions(holder.head,
					from.getHeadPicObj().getMiniPic_IMG(), IUtil.createDefaultHeadOptions(false));
			holder.name.setText(from.getDisplay());
		} else {
			holder.name.setText("");
		}
		// The sender is kept on head and name for the click, the comment and its index on the row
		// and the text.
		holder.head.setTag(R.string.tag_key_friendentity, from);
		holder.name.setTag(R.string.tag_key_friendentity, from);
		holder.head.setOnClickListener(this);
		holder.name.setOnClickListener(this);
		// A non-positive create time leaves the time empty instead of formatting a zero timestamp.
		holder.time.setText(comment.getCreateTime() > 0 ? IUtil.formatRelativeTime(activity, comment.getCreateTime()) : "");
		holder.content.setNewsFeedDetailsComment(comment, currentUser);
		// Name links inside the comment text report back through onUserClick.
		holder.content.setLinkClickListener(this);
		convertView.setTag(R.string.tag_key_commententenetity, comment);
		convertView.setTag(R.string.tag_key_position, position);
		holder.content.setTag(R.string.tag_key_commententenetity, comment);
		holder.content.setTag(R.string.tag_key_position, position);
		convertView.setOnClickListener(this);
		holder.content.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onUserClick(UserSimpleteInfoEntity userInfo) {
		activity.onPersonClick2(userInfo);
	}

	@Override
	public void onClick(View v) {
		if (v instanceof NameLinkView) {
			NameLinkView linkView = (NameLinkView) v;
			// A tap on a name link also reaches this click; it is consumed by the link.
			if (linkView.isHyperlinkClick()) {
				linkView.setHyperlinkClick(false);
				return;
			}
		}
		// Only head and name carry the sender tag, so a click there opens the profile; if the
		// sender was null, head and name have no comment tag either and the click ends at the null
		// check below.
		Object friend = v.getTag(R.string.tag_key_friendentity);
		if (friend != null) {
			activity.onPersonClick2((UserSimpleteInfoEntity) friend);
			return;
		}
		final CommentEntity comment = (CommentEntity) v.getTag(R.string.tag_key_commententenetity);
		if (comment == null) {
			return;
		}
		// The position is always stored together with the comment tag, so it is present whenever
		// the comment is.
		final int position = (Integer) v.getTag(R.string.tag_key_position);
		// Own comments are matched by uid ignoring case; a comment with no sender uid counts as
		// another user's and opens a reply.
		if (comment.getFromUid() != null && comment.getFromUid().equalsIgnoreCase(currentUser.getUid())) {
			String[] items = activity.getResources().getStringArray(R.array.socialcircle_delete_item);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the first entry of socialcircle_delete_item deletes, passing the
					// position saved at bind time; any other choice just closes the dialog.
					if (which == 0) {
						activity.deleteComment(comment.getCommentId(), position);
					}
					dialog.dismiss();
				}
			});
			builder.show();
		} else {
			activity.onCommentViewClick2(comment);
		}
	}

	/**
	 * Child views of one row, kept as the row's plain tag so findViewById runs only when the row
	 * is inflated.
	 */
	private static class Holder {
		ImageView head;
		TextView name;
		TextView time;
		NameLinkView content;
	}
}
