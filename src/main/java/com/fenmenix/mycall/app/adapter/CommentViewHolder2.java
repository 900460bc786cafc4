/*
 * Caches the text view of a comment row for reuse.
 */
package com.fenmenix.mycall.app.adapter;

import com.fenmenix.mycall.widget.NameLinkView;

public class CommentViewHolder2 {
	NameLinkView contentView;
}
