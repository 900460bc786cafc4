/*
 * Replaces part of the Android Support Library v4: util.LruCache under its short name
 * (a(key) = get, a(key, value) = put, a() = evictAll). It is the same cache as
 * android.support.v4.util.LruCache (its superclass).
 */
package android.support.v4.c;

public class f<K, V> extends android.support.v4.util.LruCache<K, V> {

    public f(int maxSize) {
        super(maxSize);
    }

    public final V a(K key) {
        return get(key);
    }

    public final V a(K key, V value) {
        return put(key, value);
    }

    public final void a() {
        evictAll();
    }
}
