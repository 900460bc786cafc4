/*
 * Pages through a list of photo ids in a ViewPagerCustom. It keeps an "n/total" title and a check
 * box in step with the page in view, and a tap slides the top and footer bars in or out. The host
 * supplies the pager adapter, the id list and the start page through setters before the fragment
 * starts, and onStart binds the adapter once. Check box taps go to
 * SelectPhotoActivity.toggleSelection and then re-read isSelected. Back calls the fragment
 * manager's c() through PreviewBackListener, and done calls finishWithResult through
 * PreviewDoneListener.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.PhotoBrowseAdapter;
import com.fenmenix.mycall.widget.ViewPagerCustom;

import java.util.ArrayList;

/**
 * 照片预览
 * 
 */
public class PhotoPreviewFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  
    private View rootView;
    private ViewPagerCustom viewPager;
    private CheckBox checkBox;
    private TextView titleText;
    private Button doneButton;
    /**
     * Package-visible so PreviewAnimationListener can set both bars GONE after the slide-out.
     */
    View topBar, footerBar;
    
    /**
     * Package-visible because PreviewAnimationListener compares against it to tell the slide-out's
     * end from the other animations.
     */
    Animation outBottomAnim;
    private PhotoBrowseAdapter previewAdapter;
    SelectPhotoActivity activity;
    
    private Animation inBottomAnim, inTopAnim, outTopAnim;
    private Animation.AnimationListener animListener;
    
    /**
     * A private copy filled by setSelectedPhotos; pager positions index straight into it.
     */
    private ArrayList<Integer> selectedPhotos = new ArrayList<Integer>();
    private Integer currentPhotoId;
    /**
     * currentIndex starts at -1, meaning no page shown yet, so the first updatePageInfo always
     * loads the photo id and check state.
     */
    private int startPosition, currentIndex = -1;
    /**
     * Set by PreviewAnimationListener while a bar animation runs; toggleBars ignores taps during
     * that time.
     */
    protected boolean animating;
    
    private void initViews()
    {
        topBar = rootView.findViewById(R.id.top_bar_layout);
        footerBar = rootView.findViewById(R.id.footer_layout);
        topBar.setBackgroundColor(getResources().getColor(R.color.socialcircle_photobrower_bg_top));
        footerBar.setBackgroundColor(getResources().getColor(R.color.socialcircle_photobrower_bg_top));
        checkBox = (CheckBox) rootView.findViewById(R.id.check_box);
        checkBox.setOnClickListener(this);
        doneButton = (Button) rootView.findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new PreviewDoneListener(this));
        titleText = (TextView) rootView.findViewById(R.id.top_title);
        titleText.setWidth(800);
        View backBtn = rootView.findViewById(R.id.top_btn_left);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new PreviewBackListener(this));
        viewPager = (ViewPagerCustom) rootView.findViewById(R.id.ViewPagerCustom);
        // Page info is driven from onPageScrolled; onPageSelected is left empty.
        viewPager.setOnPageChangeListener(this);
    }
    
    /**
     * 显示或隐藏上下状态栏
     */
    private void toggleBars()
    {
        if (!animating)
        {
            // On the first toggle only, the four animations are loaded, given 600 ms and the
            // shared listener; a null animListener marks that this has not happened yet.
            if (animListener == null)
            {
                inBottomAnim = AnimationUtils.loadAnimation(getActivity(), com.fenmenix.mycall.R.anim.anim_bottom_in);
                outBottomAnim = AnimationUtils.loadAnimation(getActivity(), com.fenmenix.mycall.R.anim.anim_bottom_out);
                inTopAnim = AnimationUtils.loadAnimation(getActivity(), com.fenmenix.mycall.R.anim.anim_top_in);
                outTopAnim = AnimationUtils.loadAnimation(getActivity(), com.fenmenix.mycall.R.anim.anim_top_out);
                inBottomAnim.setDuration(600);
                outBottomAnim.setDuration(600);
                inTopAnim.setDuration(600);
                outTopAnim.setDuration(600);
                animListener = new PreviewAnimationListener(this);
                inBottomAnim.setAnimationListener(animListener);
                outBottomAnim.setAnimationListener(animListener);
                inTopAnim.setAnimationListener(animListener);
                outTopAnim.setAnimationListener(animListener);
            }
            // Visible bars only slide out here, and the listener sets them GONE when outBottomAnim
            // ends. Hidden bars are made VISIBLE first so the slide-in can be seen.
            if (topBar.getVisibility() == View.VISIBLE)
            {
                topBar.startAnimation(outTopAnim);
                footerBar.startAnimation(outBottomAnim);
            }
            else
            {
                topBar.setVisibility(View.VISIBLE);
                footerBar.setVisibility(View.VISIBLE);
                topBar.startAnimation(inTopAnim);
                footerBar.startAnimation(inBottomAnim);
            }
        }
    }
    
    private void updatePageInfo(int position)
    {
        // The title is the one-based position over the value of the adapter's a(); position 2 with
        // a() giving 10 reads "3/10".
        titleText.setText(String.format("%d/%d", position + 1, viewPager.getAdapter().a()));
        // The id and check state reload only when the page index changes, so repeated scroll
        // callbacks on one page don't reset the check box.
        if (position != currentIndex)
        {
            currentPhotoId = selectedPhotos.get(position);
            checkBox.setChecked(activity.isSelected(currentPhotoId));
            currentIndex = position;
        }
    }
    
    @Override
    public void onPageSelected(int arg0)
    {
    }
    
    @Override
    public void onPageScrolled(int position, float arg1, int arg2)
    {
        
        // The page info switches once a drag passes halfway: at position 3 with offset 0.6 it
        // shows the page at index 4.
        if (arg1 > 0.5)
        {
            updatePageInfo(position + 1);
        }
        else if (arg1 < -0.5)
        {
            updatePageInfo(position - 1);
        }
        else
        {
            updatePageInfo(position);
        }
        
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0)
    {
        
    }
    
    public void setPreviewAdapter(PhotoBrowseAdapter previewAdapter)
    {
        this.previewAdapter = previewAdapter;
    }
    
    public void setSelectedPhotos(ArrayList<Integer> selectedPhotos)
    {
        // Copies the caller's list and resets currentIndex, so the next updatePageInfo reloads
        // even for the same position.
        this.selectedPhotos.clear();
        this.selectedPhotos.addAll(selectedPhotos);
        currentIndex = -1;
    }
    
    public void setStartPosition(int startPosition)
    {
        this.startPosition = startPosition;
    }
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (activity instanceof SelectPhotoActivity)
        {
            this.activity = (SelectPhotoActivity) activity;
        }
    }
    
    @Override
    public void onClick(View v)
    {
        // After toggling, the box is re-read from the activity rather than flipped, so it matches
        // the activity's state even when toggleSelection leaves it unchanged.
        if (v == checkBox)
        {
            activity.toggleSelection(currentPhotoId);
            checkBox.setChecked(activity.isSelected(currentPhotoId));
            
        }
        else
        {
            // Other clicks come from photo taps, since onStart registers this fragment as the
            // preview adapter's photo click listener; they show or hide the bars.
            toggleBars();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.select_photo_grid_preview, container, false);
        initViews();
        return rootView;
    }
    
    /**
     * 更新发送按钮的文字
     */
    public void updateSendButton(ArrayList<Integer> selected, int maxCount)
    {
        // The text is a resource prefix, the selected count, a slash, the maximum and a closing
        // parenthesis; 3 of 9 gives prefix + "3/9)".
        doneButton.setText(getResources().getString(R.string.photo_fasong) + selected.size() + "/" + maxCount + ")");
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on every start, including returns to this fragment, passing a null id before the
        // pager is checked.
        activity.toggleSelection((Integer) null);
        // The adapter is bound only while the pager has none, so a later start keeps the current
        // page instead of jumping back to startPosition. setPreviewAdapter must have run before
        // the first start.
        if (viewPager.getAdapter() == null)
        {
            viewPager.setAdapter(previewAdapter);
            previewAdapter.setOnPhotoClickListener(this);
            viewPager.setCurrentItem(startPosition);
        }
    }
}
