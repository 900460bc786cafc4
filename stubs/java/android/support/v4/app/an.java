/*
 * Replaces part of the Android Support Library v4: NotificationCompat.Builder under its short
 * name (same members; see NotificationCompat).
 */
package android.support.v4.app;

import android.content.Context;

public class an extends NotificationCompat.Builder {

    public an(Context context) {
        super(context);
    }
}
