package com.fenmenix.mycall.app.module.call;

/**
 * 待处理的操作
 */
public interface CompleteListener {
    /**
     * Runs once the deferred action has finished.
     */
    void onComplete();
}
