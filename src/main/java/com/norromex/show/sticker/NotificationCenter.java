/*
 * Keeps one shared registry that maps each notification name to its own Observable, created the
 * first time anyone registers for that name. A post looks up the name under the center's lock and
 * then notifies outside it, so the observers run synchronously on whichever thread posted.
 */
package com.norromex.show.sticker;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Named notifications inside the sticker module: observers register for a name, and a post of
 * that name hands its map to each of them, on the posting thread.
 */
public class NotificationCenter
{
    /**
     * Set once by getInstance under the class lock and never replaced.
     */
    private static NotificationCenter instance;

    /**
     * Guarded by this; an entry exists only after the first addObserver for that name.
     */
    private final Map<String, Notification> notifications = new HashMap<String, Notification>();

    public static synchronized NotificationCenter getInstance()
    {
        if (instance == null)
            instance = new NotificationCenter();
        return instance;
    }

    private NotificationCenter()
    {
    }

    public synchronized void addObserver(String name, Observer observer)
    {
        Notification notification = notifications.get(name);
        if (notification == null)
        {
            notification = new Notification();
            notifications.put(name, notification);
        }
        // Observable skips an observer it already holds, so registering the same one twice still
        // gives one call per post.
        notification.addObserver(observer);
    }

    public void postNotification(String name, Map userInfo)
    {
        Notification notification;
        synchronized (this)
        {
            // Only the lookup holds the lock, so other threads can register or post while
            // observers are running.
            notification = notifications.get(name);
        }
        // Posting a name nobody registered for does nothing.
        if (notification != null)
            notification.post(userInfo);
    }

    private static class Notification extends Observable
    {
        void post(Object data)
        {
            // Observable notifies only after setChanged, and notifyObservers clears the flag
            // again, so every post reaches the observers.
            setChanged();
            notifyObservers(data);
        }
    }
}
