/*
 * Runnable that, when run, opens the express panel of its CommentInputDialog.
 */
package com.fenmenix.mycall.app.activity.myvideo;

class SearchRunnable  implements Runnable {
	final CommentInputDialog activity;
	SearchRunnable(CommentInputDialog parent){
		activity = parent;
	}
	@Override
	public void run() {
		activity.showExpressPanel();
	}

}
