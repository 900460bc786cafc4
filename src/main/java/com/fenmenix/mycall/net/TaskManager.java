/*
 * Runs HttpRequest2 calls through one static queue shared by all instances: enqueue wraps a
 * request in a RequestTask, and processNext polls and starts one task at a time. When a task hands
 * itself back through TaskManagerListener.onEnqueue, a copy is queued and requestAutoLogon fetches
 * a fresh session. AutoLogonCallback then writes the new sessionid into every queued request
 * through updateSessionId, and NextTaskListener restarts the queue.
 */
package com.fenmenix.mycall.net;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenmenix.mycall.app.UserInfoPrefs;

import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class TaskManager {

    private static String tag = "TaskManager";

    public static Object lock = new Object();

    /**
     * Static, so every TaskManager feeds and drains this one queue; as a LinkedBlockingDeque, it
     * is thread-safe on its own.
     */
    @SuppressLint("NewApi")
    static Queue<RequestTask> pendingRequests = new LinkedBlockingDeque<RequestTask>();

    private HttpRequest2 request;

    Context context;
    private boolean started;

    private ApiCallback callback;

    public TaskManager(Context context, ApiCallback callback, HttpRequest2 request) {
        this.context = context;
        this.callback = callback;
        this.request = request;
    }

    /**
     * Walks the live queue and replaces each request's sessionid, so requests queued before an
     * auto-logon go out with the new session.
     */
    final synchronized void updateSessionId(String sessionId) {
        Iterator<RequestTask> i = pendingRequests.iterator();
        while (i.hasNext()) {
            RequestTask next = i.next();
            next.getRequest().getParams().remove("sessionid");
            next.getRequest().getParams().put("sessionid", sessionId);
        }
    }

    @SuppressLint("NewApi")
    public synchronized void enqueue() {
        RequestTask task = new RequestTask(context, callback, request);
        // TaskManagerListener turns a handed-back task into a requeue plus an auto-logon.
        task.setRetryListener(new TaskManagerListener(this));

        if (pendingRequests == null) {
            pendingRequests = new LinkedBlockingDeque<RequestTask>();
        }
        pendingRequests.add(task);

        // While started is false, each enqueue starts the current head of the queue, which may be
        // an older task rather than this one.
        if (!started) {
            processNext();
        }
    }

    /**
     * Starts at most one task per call; an empty queue does nothing.
     */
    public synchronized void processNext() {
        if (pendingRequests != null && pendingRequests.size() > 0) {
            RequestTask np = pendingRequests.poll();
            if (np != null) {
                np.start();
            }
        }
    }

    /**
     * Runs the auto-logon request outside the queue, so it is not held up behind the requests that
     * wait for its new session.
     */
    public synchronized void requestAutoLogon() {
        HttpRequest2 request = new HttpRequest2();
        request.setActionId(126);
        request.setUrl(AutoLogonApi.autoLogonUrl);
        request.setMethod("post");

        Map<String, Object> map = ServerUrlConfig.buildCommonParams(context);
        map.put("uid", UserInfoPrefs.getUserInfo(context).getUid());
        map.put("phone", UserInfoPrefs.getUserInfo(context).getPhone());
        // Sends tokenid and no sessionid; the common fields carry none.
        map.put("tokenid", UserInfoPrefs.getTokenId(context));

        request.setParams(map);

        RequestTask task = new RequestTask(context, new AutoLogonCallback(this), request);
        // NextTaskListener lets this task restart the queue, and its empty onEnqueue keeps the
        // task from being requeued.
        task.setRetryListener(new NextTaskListener(this));
        task.start();
    }
}
