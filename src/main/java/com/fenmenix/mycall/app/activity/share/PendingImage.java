/*
 * Value holder that ThumbnailWithCaptionTask posts to the share handler, pairing a compressed
 * thumbnail path with the target id the message is addressed to.
 */
package com.fenmenix.mycall.app.activity.share;

class PendingImage {

    final ShareToMessageActivity activity;
    String thumbPath, targetId;

    public PendingImage(final ShareToMessageActivity activity, final String thumbPath, final String targetId) {
        this.activity = activity;
        this.thumbPath = thumbPath;
        this.targetId = targetId;
    }

}
