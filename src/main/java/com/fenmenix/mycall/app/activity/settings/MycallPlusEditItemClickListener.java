package com.fenmenix.mycall.app.activity.settings;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;

/**
 * Item click for the "plus setting" grid.
 */
class MycallPlusEditItemClickListener implements AdapterView.OnItemClickListener {

    private final MycallPlusEditActivity activity;

    MycallPlusEditItemClickListener(MycallPlusEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the main grid, there is no null check here, so a null entry would throw.
        MycallPlusItemTable6 table = activity.adapter.getEntry(position);
        // Only ids 3 to 6 can be switched; other ids do nothing on a tap.
        if (table.getId() == 3) {
            // 社交圈
            if (table.isShow()) {
                // The social circle is switched through the server, with "0" to hide and "1" to
                // show, and the local row waits for the callback.
                activity.updateItem(table.getModuleName(), "0", table);
            } else {
                activity.updateItem(table.getModuleName(), "1", table);
            }
        } else if (table.getId() >= 4 && table.getId() <= 6) {
            // Ids 4 to 6 are switched locally only, and the adapter is not told to redraw.
            if (table.isShow()) {
                table.setShow(false);
                MycallPlusItemDao.getInstance().updateColumns(table, "isShow");
            } else {
                table.setShow(true);
                MycallPlusItemDao.getInstance().updateColumns(table, "isShow");
            }
        }
    }
}
