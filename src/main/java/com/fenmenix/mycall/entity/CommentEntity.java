/*
 * Represents one comment on a message, with a sender, an optional reply target, text, a creation
 * time and ids, and converts to and from a CommentTable row. The row keeps only the sender and
 * target uids. The CommentTable constructor turns them back into profiles through
 * AppConstants.getSimpleInfo, and getDBColumnsEntity flattens them again. getFrom and getTo
 * resolve a party again on each call, using the profile from UserInfoPrefs when the uid matches
 * the given current circle user. toString and getDisplayContent render the comment as plain text
 * and as an expression span.
 */
package com.fenmenix.mycall.entity;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.db.CommentTable;

/**
 * 评论
 *
 */
public class CommentEntity extends BaseEntity {
    public static final String TAG = "commententity";

    private static final long serialVersionUID = -6741980639441898910L;
    /**
     * Starts as an empty string, so hasCommentId is false for a comment built with the no-argument
     * constructor.
     */
    private String commentId = "";
    private String commentTag;
    private UserSimpleteInfoEntity mFriendFrom = null;
    private UserSimpleteInfoEntity mFriendTo = null;
    private String mContent = null;
    /**
     * Stays 0 until it is set; getHumanReadTime formats this value.
     */
    private long mCreateTime = 0;
    private String msgId;

    public CommentEntity() {

    }

    /**
     * A null row leaves every field at its default. An empty toUid keeps mFriendTo null, which
     * gives a first comment rather than a reply.
     */
    public CommentEntity(CommentTable columns) {
        if (columns != null) {
            commentTag = columns.getCommentTag();
            commentId = columns.getCommentId();
            msgId = columns.getMsgId();
            mFriendFrom = AppConstants.getSimpleInfo(columns.getFromUid());
            if (!TextUtils.isEmpty(columns.getToUid()))
                mFriendTo = AppConstants.getSimpleInfo(columns.getToUid());
            mCreateTime = columns.getCreateTime();
            mContent = columns.getContent();
        }

    }

    /**
     * Empty comment for receiver
     *
     * @param id
     */
    public CommentEntity(String id) {
        this.commentId = id;
        mFriendFrom = null;
        mFriendTo = null;
        mContent = null;
    }

    /**
     * A first comment of a msg
     *
     * @param mFriendFrom
     */
    public CommentEntity(String commentId, UserSimpleteInfoEntity mFriendFrom) {
        this.commentId = commentId;
        this.mFriendFrom = mFriendFrom;
        this.mFriendTo = null;
        this.mContent = null;
    }

    /**
     * Reply comment
     *
     * @param from
     * @param to
     */
    public CommentEntity(String commentId, UserSimpleteInfoEntity from, UserSimpleteInfoEntity to) {
        this.commentId = commentId;
        this.mFriendFrom = from;
        this.mFriendTo = to;
        this.mContent = null;
    }

    private String getHumanReadTime() {
        return IUtil.formatShortDateTime(mCreateTime);
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentTag() {
        return commentTag;
    }

    public String getContent() {
        // Null content reads as an empty string here, but getDisplayContent and getDBColumnsEntity
        // use the raw field.
        return mContent == null ? "" : mContent;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public CommentTable getDBColumnsEntity() {
        // Builds a new row on each call. The sender and target uids are written only when that
        // party is present, and both sync fields are always written as 0.
        CommentTable columns = new CommentTable();
        columns.setCommentTag(commentTag);
        columns.setCommentId(commentId);
        columns.setMsgId(msgId);
        if (mFriendFrom != null)
            columns.setFromUid(mFriendFrom.getUid());
        if (mFriendTo != null)
            columns.setToUid(mFriendTo.getUid());
        columns.setCreateTime(mCreateTime);
        columns.setContent(mContent);
        columns.setSyncState(0);
        columns.setSyncStatus(0);

        return columns;
    }

    public SpannableString getDisplayContent(Context context) {
        // The text size is 20sp, converted to pixels for the device's display density before the
        // span is built.
        return SmileyHelper.buildExpressionSpan(context, mContent, IUtil.sp2px(context, 20f));
    }

    /**
     * Returns null when there is no sender or its uid is empty. When currentCircleUserUid is
     * non-empty and equals the sender uid ignoring case, the profile comes from UserInfoPrefs;
     * otherwise it is looked up again by uid. The stored mFriendFrom object itself is never
     * returned.
     */
    public UserSimpleteInfoEntity getFrom(Context context, String currentCircleUserUid) {
        UserSimpleteInfoEntity friend = null;
        if (mFriendFrom != null && !TextUtils.isEmpty(mFriendFrom.getUid())) {
            if (!TextUtils.isEmpty(currentCircleUserUid) && getFromUid().equalsIgnoreCase(currentCircleUserUid))
                friend = UserInfoPrefs.getSimpleUserInfo(context);
            else
                friend = AppConstants.getSimpleInfo(getFromUid());
        }
        return friend;
    }

    public String getFromUid() {
        if (mFriendFrom != null && !TextUtils.isEmpty(mFriendFrom.getUid()))
            return mFriendFrom.getUid();
        else
            return null;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Follows the same rules as getFrom, applied to the reply target; it returns null for a first
     * comment.
     */
    public UserSimpleteInfoEntity getTo(Context context, String currentCircleUserUid) {
        UserSimpleteInfoEntity friend = null;
        if (mFriendTo != null && !TextUtils.isEmpty(mFriendTo.getUid())) {
            if (!TextUtils.isEmpty(currentCircleUserUid) && getToUid().equalsIgnoreCase(currentCircleUserUid))
                friend = UserInfoPrefs.getSimpleUserInfo(context);
            else
                friend = AppConstants.getSimpleInfo(getToUid());
        }
        return friend;
    }

    public String getToUid() {
        if (mFriendTo != null && !TextUtils.isEmpty(mFriendTo.getUid()))
            return mFriendTo.getUid();
        else
            return null;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so these three checks return false
     * for either.
     */
    public boolean hasCommentId() {
        return !TextUtils.isEmpty(commentId);
    }

    public boolean hasCommentTag() {
        return !TextUtils.isEmpty(commentTag);
    }

    public boolean hasMsgId() {
        return !TextUtils.isEmpty(msgId);
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setCreateTime(long mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public void setFrom(UserSimpleteInfoEntity mFriendFrom) {
        this.mFriendFrom = mFriendFrom;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTo(UserSimpleteInfoEntity mFriendTo) {
        this.mFriendTo = mFriendTo;
    }

    @Override
    public String toString() {
        // Trace: id c1, tag null, time 0, msgId null, a sender named A, no target and no content
        // give "c1|null|0|null|A : ".
        String str = commentId + "|" + commentTag + "|" + mCreateTime + "|" + msgId + "|";
        // The reply form uses the sender's getDisplay() but the target's getName(); a comment with
        // no sender ends in "Error content".
        if (mFriendFrom != null)
            if (mFriendTo != null)
                str += mFriendFrom.getDisplay() + "" + "  reply to" + "  " + mFriendTo.getName() + " : " + getContent();
            else
                str += mFriendFrom.getName() + " : " + getContent();
        else
            str += "Error content";
        return str;
    }
}
