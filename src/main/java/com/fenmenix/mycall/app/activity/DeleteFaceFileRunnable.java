/*
 * Background job started by ConfirmDeleteClickListener. It deletes the removed face's path with
 * deleteRecursively, away from the UI thread.
 */
package com.fenmenix.mycall.app.activity;

class DeleteFaceFileRunnable implements Runnable {
    final ConfirmDeleteClickListener outer;
    final String path;

    DeleteFaceFileRunnable(ConfirmDeleteClickListener outer, String path) {
        this.outer = outer;
        this.path = path;
    }

    @Override
    public void run() {
        CustomFaceActivity.deleteRecursively(path);
    }
}
