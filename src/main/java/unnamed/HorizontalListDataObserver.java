package unnamed;

import android.database.DataSetObserver;

import com.norromex.libview.CustomHorizontalListView;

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
