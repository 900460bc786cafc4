package com.fenmenix.mycall.app.activity.myvideo;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.fenmenix.mycall.R;

import java.util.ArrayList;

/**
 * Keeps the page-indicator dots of the comment dialog's expression pager in step with the selected
 * page. Only the selection callback does any work.
 */
class ExpressPageChangeListener implements ViewPager.OnPageChangeListener {

    final CommentInputDialog dialog;
    /**
     * The list is a raw ArrayList, so each element is cast back to ImageView when it is used.
     */
    final ArrayList dots;
    ExpressPageChangeListener(CommentInputDialog dialog, ArrayList<ImageView> dots){
        this.dialog = dialog;
        this.dots = dots;
    }
    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset on each selection, so only the dot at index position shows the
        // selected image; a position past the end marks none.
        for(int i =0; i<dots.size(); i++){
            if(i == position){
                ((ImageView)dots.get(i)).setImageResource(R.drawable.icon_express_page_selected);
            }else{
                ((ImageView)dots.get(i)).setImageResource(R.drawable.icon_express_page_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // do nothing
    }

}
