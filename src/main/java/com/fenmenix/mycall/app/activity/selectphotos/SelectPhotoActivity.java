/*
 * Photo picker activity that returns up to maxCount chosen gallery images. It starts a background
 * scan that fills folderMap and pathById, and shows the folder list fragment first. It then swaps
 * in the grid for a folder and the preview for a set of ids, putting each on the back stack.
 * selectedIds is the single selection list the fragments read, and finishWithResult returns its
 * ids and paths once.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.PhotoBrowseAdapter;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.entity.SCImageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SelectPhotoActivity extends FragmentActivity {

    private FragmentManager fragmentManager;

    private PhotoBrowseAdapter adapter;

    /**
     * Set by the first finishWithResult call, so later calls send nothing.
     */
    private boolean resultSent;

    int maxCount;

    PhotoFolderFragment photoListFragment;
    PhotoGridFragment folderFragment;
    PhotoPreviewFragment previewFragment;

    /**
     * Ids in the order the user picked them; toggleSelection never lets its size exceed maxCount.
     */
    ArrayList<Integer> selectedIds;

    LinkedHashMap<String, ArrayList<Integer>> folderMap = new LinkedHashMap<String, ArrayList<Integer>>();
    HashMap<Integer, String> pathById = new HashMap<Integer, String>();

    /**
     * 启动图片加载
     */
    private void startPhotoLoading() {
        new PhotoLoadThread(this).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_photo);
        startPhotoLoading();
        // COUNT defaults to 1 when the caller passes none.
        maxCount = getIntent().getIntExtra("COUNT", 1);
        selectedIds = new ArrayList<Integer>(maxCount);
        photoListFragment = new PhotoFolderFragment();
        folderFragment = new PhotoGridFragment();
        previewFragment = new PhotoPreviewFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a(R.id.fragment_container, photoListFragment);
        transaction.a();

    }

    /**
     * 预览已选择的照片
     */
    public void refreshSelection() {
        // Passing -1 as the current id starts the preview at the first selected photo, because
        // position stays 0 unless an id equals -1.
        showPreview(selectedIds, Integer.valueOf(-1));
    }

    /**
     * 一个照片是否已被选择
     * 
     * @param id
     * @return
     */
    public boolean isSelected(Integer id) {
        return selectedIds.contains(id);
    }

    /**
     * 写一个ImageView的缩略图
     * 
     * @param imageView
     * @param id
     */
    public void loadThumbnail(ImageView imageView, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false; /* 不进行图片抖动处理 */
        options.inPreferredConfig = Bitmap.Config.RGB_565; /* 设置让解码器以RGB_565格式保存图片 */
        // RGB_565 without dithering uses two bytes per pixel, half the memory of the default
        // ARGB_8888 format.
        CacheImageLoader.getInstance(this).loadMedia(imageView, getContentResolver(), id, 1, options,
                R.drawable.bg_default_pic);

    }

    /**
     * 切换照片的选定状态
     * 
     * @param id
     */
    public void toggleSelection(Integer id) {
        // A null id only refreshes the buttons. Example with maxCount 3: toggling a selected id
        // removes it, a new id is added while fewer than 3 are chosen, and a fourth shows a toast
        // instead.
        if (id != null) {
            if (selectedIds.contains(id)) {
                // remove receives an Integer object here, so the id is removed by value rather
                // than by index.
                selectedIds.remove(id);
            } else if (selectedIds.size() < maxCount) {
                selectedIds.add(id);
            } else {
                Toast.makeText(this, getResources().getString(R.string.photo_xuanzewenjianbudechaoguo) + maxCount + getResources().getString(R.string.photo_zhang),
                        Toast.LENGTH_SHORT).show();
            }
        }
        // The refresh goes through runOnUiThread, so this method can be called from any thread.
        runOnUiThread(new RefreshFragmentsRunnable(this));
    }

    /**
     * 显示一个文件的照片网格
     * 
     * @param folder
     */
    public void showFolder(String folder) {
        // A folder missing from folderMap gives null, which setFolder ignores, leaving the grid's
        // previous ids.
        folderFragment.setFolder(folder, folderMap.get(folder));
        FragmentTransaction transaction = fragmentManager.a();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                android.R.anim.fade_out);
        transaction.b(R.id.fragment_container, folderFragment);
        transaction.addToBackStack(null);
        transaction.a();
    }

    /**
     * 显示照片预览
     * 
     * @param ids
     * @param current
     */
    public void showPreview(ArrayList<Integer> ids, Integer current) {
        if (adapter == null) {
            adapter = new PhotoBrowseAdapter(this);
        }
        ArrayList<SCImageEntity> list = new ArrayList<SCImageEntity>();
        int i = 0;
        int position = 0;
        int id;
        for (i = 0; i < ids.size(); i++) {
            id = ids.get(i);
            SCImageEntity imgEntity = new SCImageEntity();
            imgEntity.setLocalPath("file://" + pathById.get(id));
            // Comparing the int id with current unboxes current, so callers must pass a non-null
            // id.
            if (id == current) {
                position = i;
            }
            list.add(imgEntity);
        }
        // The adapter is reused across previews, so its items are replaced rather than appended
        // to.
        adapter.getItems().clear();
        adapter.getItems().addAll(list);

        previewFragment.setPreviewAdapter(adapter);
        previewFragment.setSelectedPhotos(ids);
        previewFragment.setStartPosition(position);

        FragmentTransaction transaction = fragmentManager.a();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                android.R.anim.fade_out);
        transaction.b(R.id.fragment_container, previewFragment);
        transaction.addToBackStack(null);
        transaction.a();
    }

    /**
     * 完成选择并返回结果
     */
    public void finishWithResult() {
        if (!resultSent) {
            resultSent = true;

            Intent data = new Intent();
            // ID and PATH hold parallel lists: the path at index i belongs to the id at index i in
            // selectedIds.
            data.putIntegerArrayListExtra("ID", selectedIds);

            ArrayList<String> paths = new ArrayList<String>(selectedIds.size());
            for (int i = 0; i < selectedIds.size(); i++) {
                paths.add(pathById.get(selectedIds.get(i)));
            }

            data.putStringArrayListExtra("PATH", paths);

            setResult(RESULT_OK, data);

            finish();
        }
    }

}
