/*
 * Pushes the current selection and maxCount to both the grid and preview fragments. Each update is
 * guarded separately, so an exception in one still lets the other run.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

/**
 * 刷新网格和预览页面的按钮状态
 */
class RefreshFragmentsRunnable implements Runnable {
    final SelectPhotoActivity activity;

    RefreshFragmentsRunnable(SelectPhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            activity.folderFragment.updateButtons(activity.selectedIds, activity.maxCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            activity.previewFragment.updateSendButton(activity.selectedIds, activity.maxCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
