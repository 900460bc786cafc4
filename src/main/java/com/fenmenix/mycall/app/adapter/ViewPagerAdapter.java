/*
 * Shows a fixed list of prebuilt views as ViewPager pages. instantiateItem adds the page's view to
 * the container and returns that same view as the page key, which is why isViewFromObject can
 * compare by identity. destroyItem removes the view again.
 */
package com.fenmenix.mycall.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	public List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	/**
	 * 获得当前界面数
	 */
	@Override
	public int getCount() {
		return views.size();
	}
	@Override
	public int getItemPosition(Object object) {
		// The default PagerAdapter behaviour treats every page as unchanged, so replacing views in
		// the list does not move existing pages.
		return super.getItemPosition(object);
	}

	/**
	 * 初始化position位置的界面  当前view要显示在container里 同时当前View也要返回出去
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		container.addView(views.get(position));

		return views.get(position);
	}

	/**
	 * 判断是否由对象生成界面
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	
}
