/*
 * Replaces part of Android-PullToRefresh (PullToRefreshBase.OnRefreshListener2, short name l):
 * a = pulled down from the start, b = pulled up from the end.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface l<V extends View> {

    void a(PullToRefreshBase<V> refreshView);

    void b(PullToRefreshBase<V> refreshView);
}
