package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

/**
 * Usage statistics of the sticker module: each event is logged with its attributes and counted
 * by name in the "STICKER_STATS" preferences.
 */
public class StatsManager
{
    private static StatsManager instance;

    private final SharedPreferences prefs;

    private StatsManager(Context context)
    {
        prefs = context.getSharedPreferences("STICKER_STATS", Context.MODE_PRIVATE);
    }

    public static synchronized StatsManager getInstance(Activity activity)
    {
        if (instance == null)
            instance = new StatsManager(activity.getApplicationContext());
        return instance;
    }

    public void recordEvent(String name, Map attributes)
    {
        Log.i("StatsManager", name + " " + attributes);
        prefs.edit().putInt(name, prefs.getInt(name, 0) + 1).commit();
    }
}
