/*
 * Feeds the photo folder grid. setFolders turns a map from folder name to photo ids into
 * FolderInfo rows. getView binds each row's name, its photo count and a thumbnail of the folder's
 * first photo. A click passes the folder name to the owning fragment's SelectPhotoActivity. The
 * fragment that creates this adapter supplies the context, the grid used for sizing and the
 * activity reference, so rows can only be built once that fragment is attached and its views
 * exist.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.FileSizeFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("NewApi")
class FolderAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
    final PhotoFolderFragment fragment;
    /**
     * setFolders appends to this list and never clears it, so each call adds its rows after any
     * rows already present.
     */
    List<FolderInfo> folders = new ArrayList<FolderInfo>();
    
    FolderAdapter(PhotoFolderFragment fragment)
    {
        this.fragment = fragment;
    }
    
    /**
     * Reuses the recycled row view when the grid passes one, and inflates the folder item layout
     * only when it is null.
     */
    private View obtainItemView(View itemView)
    {
        if (itemView == null)
        {
            itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.select_photo_folder_item, null);
        }
        return itemView;
    }
    
    public void setFolders(LinkedHashMap<String, ArrayList<Integer>> folders)
    {
        // A null or empty map leaves the list and the grid as they are, with no refresh.
        if (folders == null || folders.isEmpty())
        {
            return;
        }
        for (String name : folders.keySet())
        {
            FolderInfo fInfo = new FolderInfo();
            fInfo.name = name;
            // Uses the first id in each folder's list as its thumbnail; an empty list here would
            // throw IndexOutOfBoundsException.
            fInfo.firstPhotoId = folders.get(name).get(0);
            fInfo.photoCount = folders.get(name).size();
            this.folders.add(fInfo);
        }
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return this.folders.size();
    }
    
    @Override
    public Object getItem(int arg0)
    {
        return null;
    }
    
    @Override
    public long getItemId(int arg0)
    {
        return 0;
    }
    
    @Override
    public View getView(int arg0, View view, ViewGroup arg2)
    {
        view = obtainItemView(view);
        ViewHolder vh = (ViewHolder) view.getTag();
        if (vh == null)
        {
            vh = new ViewHolder();
            vh.icon = (ImageView) view.findViewById(R.id.item_icon);
            vh.text = (TextView) view.findViewById(R.id.item_text);
            vh.subText = (TextView) view.findViewById(R.id.item_text_sub);
        }
        FolderInfo fi = this.folders.get(arg0);
        // The icon's tag holds the photo id it already shows, so the thumbnail load and resize run
        // only when the row now shows a different folder. For example, a recycled row tagged 42
        // that rebinds to a folder starting with 42 skips the reload.
        if (!fi.firstPhotoId.equals(vh.icon.getTag()))
        {
            vh.icon.setTag(fi.firstPhotoId);
            fragment.activity.loadThumbnail(vh.icon, fi.firstPhotoId);
            
            int result = 0;
            // GridView.getColumnWidth exists only from API 16, so older devices take the screen
            // width minus 2 dp and halve it, which sizes for two columns. For example, 1080 px
            // minus 6 px gives 537 px.
            if (Build.VERSION.SDK_INT < 16)
            {
                result = (FileSizeFormatter.screenWidth - FileSizeFormatter.dip2px(fragment.getActivity(), 2f)) / 2;
            }
            else
            {
                result = fragment.gridView.getColumnWidth();
            }
            
            // Width and height get the same value so the thumbnail is square.
            ViewGroup.LayoutParams lp = vh.icon.getLayoutParams();
            lp.width = result;
            lp.height = result;
            vh.icon.getLayoutParams().width = result;
        }
        vh.text.setText(fi.name);
        vh.subText.setText(fi.photoCount + fragment.getResources().getString(R.string.photo_zhang));
        return view;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id)
    {
        // Clicks that arrive while the fragment has no SelectPhotoActivity are ignored.
        if (fragment.activity != null)
        {
            fragment.activity.showFolder(folders.get(position).name);
        }
    }
}
