package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class ContactRequestCallback implements ApiCallback{
    final ContactListPage page;
    ContactRequestCallback(ContactListPage page){
        this.page = page;
    }
    @Override
    public void callBack(int actionId, HttpRequest2 request, Object result) {
        // The action id is passed as the result code, so handleFriendsResult treats only 0 as
        // success.
        page.handleFriendsResult(actionId, result);
    }
}
