/*
 * When run, finishes the activity held by the given CallGroupSelectorClickListener, so closing it
 * can be posted as a Runnable.
 */
package com.fenmenix.mycall.app.activity;

/**
 * 关闭Activity
 */
class FinishActivityRunnable3 implements Runnable {
    private final CallGroupSelectorClickListener host;

    FinishActivityRunnable3(CallGroupSelectorClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.finish();
    }
}
