/*
 * Shows one folder's photos as a checkable grid with preview and done buttons. Every selection,
 * preview and finish action is passed to the SelectPhotoActivity the fragment is attached to. The
 * activity calls setFolder before showing the fragment and updateButtons after each toggle.
 * onStart triggers one toggle with null so the button labels match the current selection.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;

import java.util.ArrayList;

public class PhotoGridFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only in onAttach, and only when the host is a SelectPhotoActivity; every use below
     * assumes it is set.
     */
    SelectPhotoActivity activity;
    GridView gridView;

    private Button previewButton;

    private TextView doneButton;

    private PhotoGridAdapter photoAdapter = new PhotoGridAdapter(this);

    public String folderName;

    private View rootView;

    private void initViews() {
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        rootView.findViewById(R.id.top_bar_layout).setBackgroundColor(
                getResources().getColor(R.color.socialcircle_photobrower_bg_top));
        previewButton = (Button) rootView.findViewById(R.id.btn_preview);
        previewButton.setOnClickListener(this);
        gridView.setAdapter(photoAdapter);
        doneButton = (TextView) rootView.findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new DoneClickListener(this));

        rootView.findViewById(R.id.top_btn_right_layout).setOnClickListener(this);
        View backBtn = rootView.findViewById(R.id.top_btn_left);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new PhotoBackClickListener(this));
        ((TextView) rootView.findViewById(R.id.top_title)).setText(folderName);
    }

    /**
     * 设置复选框选中的
     * 
     * @param checkBox
     * @param state
     */
    public void setCheckState(CheckBox checkBox, boolean state) {
        checkBox.setChecked(state);
        ((View) checkBox.getParent()).setBackgroundColor(state ? 0x8f000000 : 0x0);
    }

    /**
     * folderName reaches the title only when initViews runs, so this must come before the view is
     * created for the title to change.
     */
    public void setFolder(String folder, ArrayList<Integer> arrayList) {
        folderName = folder;
        photoAdapter.setItems(arrayList);
    }

    public void updateButtons(ArrayList<Integer> selectedIds, int maxCount) {
        // Example: with 2 of 9 selected, the preview text ends in (2) and the done text in (2/9);
        // with none selected, both buttons are disabled and the preview text has no count.
        if (selectedIds.isEmpty()) {
            previewButton.setText(getResources().getString(R.string.photo_yulan));
            previewButton.setEnabled(false);
            doneButton.setEnabled(false);
        } else {
            previewButton.setText(getResources().getString(R.string.photo_yulan) + "(" + selectedIds.size() + ")");
            previewButton.setEnabled(true);
            doneButton.setEnabled(true);
        }
        doneButton.setText(getResources().getString(R.string.photo_fasong) + "(" + selectedIds.size() + "/" + maxCount + ")");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectPhotoActivity) {
            this.activity = (SelectPhotoActivity) activity;
        }
    }

    @Override
    public void onClick(View v) {
        // Exceptions from any branch are printed and swallowed rather than crashing the screen.
        try {
            if (v.getId() == R.id.top_btn_right_layout) {
                activity.finishWithResult();
            } else if (v == previewButton) {
                activity.refreshSelection();
            } else if (v instanceof CheckBox) {
                // 切换图片的选中状态
                Integer id = (Integer) v.getTag();
                activity.toggleSelection(id);
                // The check box is redrawn from the activity's state, so a toggle refused at
                // maxCount leaves it unchecked.
                setCheckState(((CheckBox) v), activity.isSelected(id));
            } else if (v instanceof ImageView) {
                // 点击图像显示大图像
                Integer id = (Integer) v.getTag();
                // The preview opens over all ids of this folder, starting at the tapped one.
                activity.showPreview(photoAdapter.getSelected(), id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.select_photo_grid_photo, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 刷新按钮状态
        activity.toggleSelection(null);
    }

}
