/*
 * Shows the photo folders in a grid under a top bar with a back button and a title. Row building
 * and item clicks go to one FolderAdapter. The activity reference is captured in onAttach only
 * when the host is a SelectPhotoActivity. gridView exists only after onCreateView. FolderAdapter
 * reads both, while folders passed to setFolders before then are kept in the adapter until the
 * grid is given it.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.fenmenix.mycall.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 照片目录列表
 * 
 */
public class PhotoFolderFragment extends Fragment
{
    
    /**
     * Created as a field initializer, so setFolders works even before onCreateView has built the
     * grid.
     */
    private FolderAdapter folderAdapter = new FolderAdapter(this);
    SelectPhotoActivity activity;
    GridView gridView;
    private View rootView;
    
    private void initViews()
    {
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        rootView.findViewById(R.id.top_bar_layout).setBackgroundColor(getResources().getColor(R.color.socialcircle_photobrower_bg_top));
        View backBtn = rootView.findViewById(R.id.top_btn_left);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new FolderBackListener(this));
        gridView.setAdapter(folderAdapter);
        // The adapter is also the item click listener, so a tap on a folder goes to
        // FolderAdapter.onItemClick.
        gridView.setOnItemClickListener(folderAdapter);
        ((TextView) rootView.findViewById(R.id.top_title)).setText(getResources().getString(R.string.photo_zhaopian));
    }
    
    public void setFolders(LinkedHashMap<String, ArrayList<Integer>> folders)
    {
        folderAdapter.setFolders(folders);
    }
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Other hosts leave activity null, which FolderAdapter.onItemClick checks before use.
        if (activity instanceof SelectPhotoActivity)
        {
            this.activity = (SelectPhotoActivity) activity;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.select_photo_grid_folder, container, false);
        initViews();
        return rootView;
    }
}
