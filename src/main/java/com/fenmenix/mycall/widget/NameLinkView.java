/*
 * Renders comment and praise data as one line of text in which each user name is covered by a
 * UserNameSpan that gets this view and that user. Each of the three public setters empties the
 * text first, then appends pieces in a fixed order and sets LinkMovementMethod. The two comment
 * setters also keep the comment, which getComment returns. The hyperlink flag and the listener are
 * only stored and returned here, and each span holds a reference to this view.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.PraiseEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

import java.util.ArrayList;

public class NameLinkView extends TextView {

    boolean hyperlinkClick = false;
    OnUserClickListener linkClickListener;

    /**
     * Holds the comment last passed to setNewsFeedDetailsComment or setSocialComment;
     * setPraiseList does not change it.
     */
    private CommentEntity comment ;


    public boolean isHyperlinkClick() {
        return hyperlinkClick;
    }

    public CommentEntity getComment() {
        return comment;
    }

    public OnUserClickListener getLinkClickListener() {
        return linkClickListener;
    }

    public void setHyperlinkClick(boolean hyperlinkClick) {
        this.hyperlinkClick = hyperlinkClick;
    }

    public void setLinkClickListener(OnUserClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    public NameLinkView(Context context) {
        super(context);
    }

    public NameLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NameLinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Gives "reply" + target name + " : " + content when the comment has a target, or only the
     * content when getTo returns null. currentUser must not be null, because its uid is read
     * first.
     */
    public void setNewsFeedDetailsComment(CommentEntity comment, UserSimpleteInfoEntity currentUser) {

        this.comment = comment;

        UserSimpleteInfoEntity to = comment.getTo(getContext(), currentUser.getUid());
        SpannableString replyContentSp = comment.getDisplayContent(getContext());

        SpannableString split = new SpannableString(Html.fromHtml(IUtil.a("#333333", " : ")));

        SpannableString replay = new SpannableString(Html.fromHtml(IUtil.a("#333333", getContext().getString(R.string.reply))));
        // The steps below only append, so without this clear the new text would be added after
        // whatever the view showed before.
        setText("");

        if (to != null) {

            SpannableString displayName = new SpannableString(to.getDisplay());
            // The span covers the whole name, from 0 to its length, and is exclusive at both ends,
            // so the separator appended right after it is not pulled into the span.
            displayName.setSpan(new UserNameSpan(this, to), 0, to.getDisplay().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            append(replay);
            append(displayName);
            append(split);
        }

        if (replyContentSp != null) {
            append(replyContentSp);
        }

        // LinkMovementMethod passes taps on clickable spans in the text to those spans.
        setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Joins the names of the praising users with commas. A null or empty list returns before the
     * text is cleared, so the view keeps what it showed before.
     */
    public void setPraiseList(ArrayList<PraiseEntity> praiseEntityArrayList, UserSimpleteInfoEntity currentUser) {


        if (praiseEntityArrayList == null || praiseEntityArrayList.size() < 1) {
            return;
        }

        SpannableString split = new SpannableString(Html.fromHtml(IUtil.a("#7b9d18", ",")));


        this.setText("");

        for (int i = 0; i < praiseEntityArrayList.size(); ++i) {

            PraiseEntity praiseEntity = praiseEntityArrayList.get(i);

            // Skips an entry when the entity is null, its person is null, or that person's display
            // name is empty.
            if (null == praiseEntity || praiseEntity.getPerson(getContext(), currentUser) == null ||
                    TextUtils.isEmpty(praiseEntity.getPerson(getContext(), currentUser).getDisplay())) {

                continue;
            }

            String displaystr = praiseEntity.getPerson(getContext(), currentUser).getDisplay();

            SpannableString displayName = new SpannableString(displaystr);

            displayName.setSpan(new UserNameSpan(this, praiseEntity.getPerson(getContext(), currentUser)), 0, displaystr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The comma goes in front of every name except the one at index 0, so the names A, B
            // and C give "A,B,C".
            if (i == 0) {

                append(displayName);
            } else {
                append(split);
                append(displayName);
            }


        }


        setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Gives the sender's name, then "reply" and the target's name if there is a target, then " : "
     * and the content. The sender from getFrom must not be null, because its display name is read
     * at once.
     */
    public void setSocialComment(CommentEntity comment, UserSimpleteInfoEntity currentUser) {

        this.comment = comment;

        UserSimpleteInfoEntity from = comment.getFrom(getContext(), currentUser.getUid());
        UserSimpleteInfoEntity to = comment.getTo(getContext(), currentUser.getUid());

        SpannableString from_name = new SpannableString(from.getDisplay());

        from_name.setSpan(new UserNameSpan(this, from), 0, from.getDisplay().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString to_name = null;
        SpannableString replay = new SpannableString(Html.fromHtml(IUtil.a("#333333", getContext().getString(R.string.reply))));


        SpannableString content = comment.getDisplayContent(getContext());
        // Puts a bullet with a gap width of 2 and the rgb(51, 51, 51) colour over the whole
        // content.
        content.setSpan(new BulletSpan(2, Color.rgb(51, 51, 51)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString split = new SpannableString(Html.fromHtml(IUtil.a("#333333", " : ")));

        setText("");


        append(from_name);
        if (to != null) {
            to_name = new SpannableString(to.getDisplay());
            to_name.setSpan(new UserNameSpan(this, to), 0, to.getDisplay().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            append(replay);
            append(to_name);
        }


        // The separator is added even when there is no target, giving "sender : content".
        append(split);
        if (content != null) {
            append(content);
        }


        setMovementMethod(LinkMovementMethod.getInstance());
        // When the text is longer than the line limit, it is cut at the end and an ellipsis is
        // shown.
        this.setEllipsize(TextUtils.TruncateAt.END);


    }

}
