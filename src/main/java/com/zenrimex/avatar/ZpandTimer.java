/*
 * Connects native timer code to AlarmManager. init registers a receiver for a broadcast action
 * built from the given name; when an alarm fires it sends that action, and the receiver calls
 * native active. All state is static and shared, and destroy undoes init in reverse order.
 */
package com.zenrimex.avatar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

public class ZpandTimer {

    private static AlarmManager sAlarmManager;
    private static String sAction;
    private static BroadcastReceiver sTimerReceiver = null;
    static Context sContext;
    /**
     * Each start reads this alarm type, so setWakeup only changes alarms set after the call.
     */
    private static int sType = AlarmManager.ELAPSED_REALTIME_WAKEUP;

    public static void init(Context c, String name) {
        sContext = c;
        sAction = "com.zenrimex.avatar.ACTION_TIMER." + name;
        sTimerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                active();
            }
        };
        sContext.registerReceiver(sTimerReceiver, new IntentFilter(sAction));
        sAlarmManager = (AlarmManager) sContext
                .getSystemService(Context.ALARM_SERVICE);
        // Native setup runs last, after the receiver and the AlarmManager are ready.
        doInit();
    }

    public static void destroy() {
        // Native teardown runs first, while the Context and the AlarmManager are still set.
        doDestroy();
        sAlarmManager = null;
        sContext.unregisterReceiver(sTimerReceiver);
        sTimerReceiver = null;
        sContext = null;
    }

    public static void setWakeup(boolean wakeup) {
        sType = wakeup ? AlarmManager.ELAPSED_REALTIME_WAKEUP
                : AlarmManager.ELAPSED_REALTIME;
    }

    private static void start(long milliSeconds) {
        // Sets a one-shot alarm on the elapsed-realtime clock: start(500) at clock 10000 fires at
        // 10500. An equal PendingIntent replaces any alarm that is still pending.
        sAlarmManager.set(sType,
                SystemClock.elapsedRealtime() + milliSeconds,
                timerOperation(sContext));
    }

    private static void stop() {
        sAlarmManager.cancel(timerOperation(sContext));
    }

    /**
     * The request code and action are the same every time, so start and stop always refer to the
     * same alarm.
     */
    private static PendingIntent timerOperation(Context c) {
        return PendingIntent.getBroadcast(c, 0, new Intent(sAction),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static native void doInit();

    private static native void doDestroy();

    static native void active();
}
