/*
 * Fills the main plus grid from the local table in the task's background step, then redraws the
 * grid and checks the theme. Shown items come sorted from the DAO. When none exist, default items
 * are created and returned; if that yields null, the shown items are read again.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;

import java.util.List;

// 数据访问任务
class MycallPlusLoadTask extends AsyncTask<Object,Object,Object> {

    private final MycallPlusActivity activity;

    MycallPlusLoadTask(MycallPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        List<MycallPlusItemTable6> items = MycallPlusItemDao.getInstance().findShownSorted();
        if (items == null || items.size() == 0) {
            items = MycallPlusItemDao.getInstance().findOrCreateDefaults(activity);
            if (items == null) {
                items = MycallPlusItemDao.getInstance().findShownSorted();
            }
        }

        // selectedPosition receives the DAO's count of all rows.
        activity.selectedPosition = MycallPlusItemDao.getInstance().countAll();

        // savedItems is cleared first, so repeated runs do not pile up entries.
        activity.savedItems.clear();
        activity.savedItems.addAll(items);
        return items;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.refreshGrid();
        activity.isThemeChanged();
    }
}
