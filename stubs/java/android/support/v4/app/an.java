package android.support.v4.app;

import android.content.Context;

/**
 * Replaces part of the Android Support Library v4: NotificationCompat.Builder under its short
 * name (same members; see NotificationCompat).
 */
public class an extends NotificationCompat.Builder {

    public an(Context context) {
        super(context);
    }
}
