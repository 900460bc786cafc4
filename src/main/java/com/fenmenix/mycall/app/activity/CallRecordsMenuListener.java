/*
 * Maps the chosen menu entry to a CallManager call: 0 openSelector, 1 openVideoSelector, 2
 * openMoreSelector, 3 openVideoMoreSelector. Any other value is ignored.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.widget.OnMenuItemSelectedListener;

/**
 * 切换事件
 */
class CallRecordsMenuListener implements OnMenuItemSelectedListener {
    final CallRecordsActivity activity;


    CallRecordsMenuListener(CallRecordsActivity callrecords) {
        activity = callrecords;
    }


    public void onMenuItemSelected(int type) {
        switch (type) {
            case 0: // '\0'
                CallManager.openSelector(activity);
                break;

            case 1: // '\001'
                CallManager.openVideoSelector(activity);
                break;

            case 2: // '\002'
                CallManager.openMoreSelector(activity);
                break;

            case 3: // '\003'
                CallManager.openVideoMoreSelector(activity);
                break;

            default:
                break;
        }

    }
}
