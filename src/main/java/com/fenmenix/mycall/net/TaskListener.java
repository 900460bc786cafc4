/*
 * Lets a RequestTask resume its queue, or hand itself back to be queued again.
 */
package com.fenmenix.mycall.net;

public interface TaskListener {
    public void onNext();

    public void onEnqueue(RequestTask task);
}
