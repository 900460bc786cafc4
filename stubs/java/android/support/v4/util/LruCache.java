/*
 * Replaces part of the Android Support Library v4 (util.LruCache): the platform's own LruCache
 * under the support name, so subclasses' sizeOf is honoured.
 */
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
