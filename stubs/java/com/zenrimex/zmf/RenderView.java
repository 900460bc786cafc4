/*
 * Stand-in for the call engine's video render views (zmf, the native media library the app was
 * built with): the part GLES1View and GLES2View share. It keeps the streams added to the view,
 * their mirror mode, the orientation and whether rendering runs; no frames are drawn.
 */
package com.zenrimex.zmf;

import android.content.Context;
import android.view.SurfaceView;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class RenderView extends SurfaceView implements Render {

    private final Map<String, Integer> _streams = new LinkedHashMap<String, Integer>();
    private boolean _running = false;
    private int _orient = 0;

    RenderView(Context context) {
        super(context);
    }

    @Override
    public synchronized boolean isActive() {
        return _running || !_streams.isEmpty();
    }

    @Override
    public synchronized int videoRenderAdd(String to, int source, int mirror) {
        _streams.put(to, mirror);
        return 0;
    }

    @Override
    public synchronized int videoRenderMirror(String id, int mirror) {
        if (!_streams.containsKey(id)) {
            return -1;
        }
        _streams.put(id, mirror);
        return 0;
    }

    @Override
    public synchronized int videoRenderMove(String id, float x, float y, float w, float h) {
        return _streams.containsKey(id) ? 0 : -1;
    }

    @Override
    public synchronized int videoRenderRemove(String id) {
        return _streams.remove(id) != null ? 0 : -1;
    }

    @Override
    public synchronized int videoRenderRemoveAll() {
        _streams.clear();
        return 0;
    }

    @Override
    public synchronized int videoRenderReplace(String id, String source) {
        if (!_streams.containsKey(id)) {
            return -1;
        }
        _streams.put(source, _streams.remove(id));
        return 0;
    }

    @Override
    public synchronized int videoRenderSetOrient(int orit) {
        _orient = orit;
        return 0;
    }

    @Override
    public synchronized boolean has(String id) {
        return _streams.containsKey(id);
    }

    @Override
    public synchronized int videoRenderStart() {
        _running = true;
        return 0;
    }

    @Override
    public synchronized int videoRenderStop() {
        _running = false;
        return 0;
    }
}
