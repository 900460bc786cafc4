/*
 * Waits off the main thread until MyCallApplication.appState reaches 2. It then posts message 0 to
 * MtcService's handler, so the wake lock is acquired on the handler's thread.
 */
package com.fenmenix.mycall.app.service;

import com.fenmenix.mycall.app.MyCallApplication;

class MtcStartThread extends Thread {

    final MtcService service;

    MtcStartThread(MtcService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // 轮询等待应用状态变为 2 后再通知服务
        while (MyCallApplication.appState != 2) {
            try {
                // Checks every 500 ms with no upper limit. An interrupt is printed and polling
                // continues.
                sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        service.handler.sendEmptyMessage(0);
    }
}
