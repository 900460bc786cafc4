/*
 * Posting this to the content view delays the message until after its pending layout, so the
 * handler sees a real line count.
 */
package com.fenmenix.mycall.app.adapter;

/**
 * Posted to the content view: sends message 0 to the line count handler after layout.
 */
class MessageSendTask implements Runnable {

	final NewsFeedAdapter adapter;
	final ContentLineCountHandler handler;

	MessageSendTask(NewsFeedAdapter adapter, ContentLineCountHandler handler) {
		this.adapter = adapter;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(0);
	}
}
