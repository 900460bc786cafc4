/*
 * Hands out one shared instance whatever activity is passed. It writes each event's name and map
 * to the info log and does nothing else with them.
 */
package com.norromex.show.sticker;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Usage statistics of the sticker module; stands for a statistics service: each event is logged
 * with its attributes.
 */
public class StatsManager
{
    private static final StatsManager instance = new StatsManager();

    public static StatsManager getInstance(Activity activity)
    {
        return instance;
    }

    public void recordEvent(String name, Map attributes)
    {
        Log.i("StatsManager", name + " " + attributes);
    }
}
