package com.fenmenix.mycall.app.activity;

import android.os.Message;

import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils.OnLoadOfflineCompleteListener;

class OfflineLoadListener2 implements OnLoadOfflineCompleteListener {
    final ContactListPage page;
    OfflineLoadListener2(ContactListPage page){
        this.page = page;
    }
    @Override
    public void onLoadComplete() {
        Message msg = new Message();
        // 100 matches MSG_REFRESH_CONTACTS, so finishing the offline load reloads the contact
        // list.
        msg.what = 100;
        page.messageHandler.sendMessage(msg);
    }
}
