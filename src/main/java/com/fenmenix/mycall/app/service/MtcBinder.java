/*
 * Binder that MtcService returns from onBind, holding a reference back to that service.
 */
package com.fenmenix.mycall.app.service;

import android.os.Binder;

public class MtcBinder extends Binder {

    final MtcService service;

    public MtcBinder(MtcService service) {
        this.service = service;
    }
}
