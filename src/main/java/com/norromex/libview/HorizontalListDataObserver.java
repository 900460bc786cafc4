/*
 * Rebuilds the horizontal list's items whenever its adapter reports the data changed or was
 * invalidated, treating both cases the same way.
 */
package com.norromex.libview;

import android.database.DataSetObserver;

public class HorizontalListDataObserver extends DataSetObserver
{
    final CustomHorizontalListView listView;

    public HorizontalListDataObserver(CustomHorizontalListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void onChanged()
    {
        CustomHorizontalListView.populateItemsFor(this.listView);
    }

    @Override
    public void onInvalidated()
    {
        CustomHorizontalListView.populateItemsFor(this.listView);
    }
}
