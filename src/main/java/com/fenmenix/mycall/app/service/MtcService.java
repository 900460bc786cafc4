/*
 * Sticky background service that starts MtcStartThread when created; the thread later makes the
 * service's handler acquire a wake lock. On destruction it releases the wake lock and starts
 * itself again unless LoginHelper.hungUp is set. Binding returns an MtcBinder that wraps the
 * service.
 */
package com.fenmenix.mycall.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.fenmenix.mycall.app.module.call.LoginHelper;
import com.fenmenix.mycall.app.module.call.WakeLockHelper;

public class MtcService extends Service {

    /**
     * Built while the service object is constructed on the main thread, so handleMessage runs
     * there as well.
     */
    Handler handler = new MtcHandler(this);
    private final MtcBinder mBinder = new MtcBinder(this);

    private void restartSelf() {
        Intent srv = new Intent(this, MtcService.class);
        startService(srv);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new MtcStartThread(this).start();
    }

    @Override
    public void onDestroy() {
        // The wake lock is released before the restart check; a restarted instance takes it again
        // when its own start thread finishes waiting.
        WakeLockHelper.releaseWakeLock();
        super.onDestroy();
        if (!LoginHelper.hungUp) {
            restartSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
