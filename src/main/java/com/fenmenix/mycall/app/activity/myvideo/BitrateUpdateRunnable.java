/*
 * Shows the player's reported download rate in the details screen's download label as text such as
 * "512kb/s", run on the UI thread.
 */
package com.fenmenix.mycall.app.activity.myvideo;

class BitrateUpdateRunnable implements Runnable {
    final PlayerInfoListener owner;
    final int bitrate;

    BitrateUpdateRunnable(PlayerInfoListener owner, int bitrate) {
        this.owner = owner;
        this.bitrate = bitrate;
    }

    @Override
    public void run() {
        owner.activity.downloadTextView.setText(String.valueOf(bitrate) + "kb/s" + "  ");
    }
}
