package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class ContactScrollListener2 implements AbsListView.OnScrollListener {
    final ContactListPage page;
    ContactScrollListener2(ContactListPage page){
        this.page = page;
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        ((BaseActivity)page.activity).hideKeyboard();
    }
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
