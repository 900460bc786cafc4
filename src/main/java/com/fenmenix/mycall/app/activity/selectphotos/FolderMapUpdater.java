/*
 * Runnable that PhotoLoadThread posts to the UI thread, handing the scanned folder map to the
 * folder list fragment through setFolders.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import java.util.LinkedHashMap;

class FolderMapUpdater implements Runnable {

    final LinkedHashMap folderMap;
    final PhotoLoadThread updater;

    FolderMapUpdater(PhotoLoadThread updater, LinkedHashMap folderMap) {
        this.updater = updater;
        this.folderMap = folderMap;
    }
    @Override
    public void run() {
        updater.activity.photoListFragment.setFolders(folderMap);
    }
}
