/*
 * Replaces part of the Android Support Library v4 (app.NotificationCompat): its Builder, with the
 * short setter names the app calls, over the platform's Notification.Builder. a(long) = setWhen,
 * a(boolean) = setUsesChronometer, a(int) = setSmallIcon, a(text) = setContentTitle,
 * a(PendingIntent) = setContentIntent, a(Bitmap) = setLargeIcon, b(text) = setContentText,
 * b(boolean) = setOngoing, b(int) = setNumber, c(text) = setTicker, a() = build.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {

    public static class Builder {

        private final Notification.Builder builder;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            builder.setShowWhen(true);
            return this;
        }

        public Builder a(long when) {
            return setWhen(when);
        }

        public Builder a(boolean usesChronometer) {
            builder.setUsesChronometer(usesChronometer);
            return this;
        }

        public Builder a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder a(Bitmap icon) {
            return setLargeIcon(icon);
        }

        public Builder b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder b(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder b(int number) {
            builder.setNumber(number);
            return this;
        }

        public Builder c(CharSequence tickerText) {
            builder.setTicker(tickerText);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
