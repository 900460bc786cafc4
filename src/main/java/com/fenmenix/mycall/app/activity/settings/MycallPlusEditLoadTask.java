/*
 * Loads the editable plus items, already sorted by the DAO, and passes them to the edit activity's
 * updateAdapter. doInBackground and onPostExecute only forward to queryItems and onItemsLoaded, so
 * those two hold the work.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;

import java.util.List;

// 数据访问任务
class MycallPlusEditLoadTask extends AsyncTask<Object,Object,List<MycallPlusItemTable6>> {

    private final MycallPlusEditActivity activity;

    MycallPlusEditLoadTask(MycallPlusEditActivity activity) {
        this.activity = activity;
    }

    protected List<MycallPlusItemTable6> queryItems(Object... params) {
        return MycallPlusItemDao.getInstance().findEditableSorted();
    }

    protected void onItemsLoaded(List<MycallPlusItemTable6> items) {
        // The base onPostExecute runs first, then the list is handed to the activity exactly as
        // the DAO returned it.
        super.onPostExecute(items);
        activity.updateAdapter(items);
    }

    @Override
    protected List<MycallPlusItemTable6> doInBackground(Object[] params) {
        return queryItems(params);
    }

    @Override
    protected void onPostExecute(List<MycallPlusItemTable6> items) {
        onItemsLoaded(items);
    }
}
