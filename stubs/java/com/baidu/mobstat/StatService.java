/*
 * Stand-in for Baidu Mobile Statistics (StatService): the statistics service can't be had, so
 * the calls record nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval,
            boolean onlyWifi) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }
}
