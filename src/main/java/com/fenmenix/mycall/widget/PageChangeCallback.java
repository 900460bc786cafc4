/*
 * Empty subtype of ViewPager's page change listener that adds no methods.
 */
package com.fenmenix.mycall.widget;

import android.support.v4.view.ViewPager;

public interface PageChangeCallback extends ViewPager.OnPageChangeListener {

}
