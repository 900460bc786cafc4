/*
 * Reloads the main plus grid with the same steps as MycallPlusLoadTask. It reads the shown items
 * sorted and falls back to creating defaults when the table gives none. It then records the row
 * count and replaces the activity's savedItems, and finally redraws the grid and checks the theme.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;

import java.util.List;

// 数据访问任务
class MycallPlusReloadTask extends AsyncTask<Object,Object,Object> {

    private final MycallPlusActivity activity;

    MycallPlusReloadTask(MycallPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        List<MycallPlusItemTable6> items = MycallPlusItemDao.getInstance().findShownSorted();
        if (items == null || items.size() == 0) {
            // A null or empty result leads to findOrCreateDefaults, and a null from that leads to
            // one more read of the shown items.
            items = MycallPlusItemDao.getInstance().findOrCreateDefaults(activity);
            if (items == null) {
                items = MycallPlusItemDao.getInstance().findShownSorted();
            }
        }

        activity.selectedPosition = MycallPlusItemDao.getInstance().countAll();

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
