/*
 * Stand-in for the AMap 2D map SDK's MapView (AMap's map tiles can't be had): a view that draws a
 * plain grid for the map around the camera's centre, the markers with their icons and shown info
 * windows, and the own-location dot. Drags pan the camera; a tap on a marker tells the marker
 * listener (and shows its info window unless the listener took the tap); a tap on an info window
 * tells the info-window listener. The map reports itself loaded after its first layout.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();
    private boolean resumed;
    private boolean loaded;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.zoom")) {
            map.target = new LatLng(savedInstanceState.getDouble("amap.lat"), savedInstanceState.getDouble("amap.lng"));
            map.zoom = savedInstanceState.getFloat("amap.zoom");
        }
    }

    public void onResume() {
        resumed = true;
        map.activateSource();
        invalidate();
    }

    public void onPause() {
        resumed = false;
        map.deactivateSource();
    }

    public void onDestroy() {
        resumed = false;
        map.deactivateSource();
        for (int i = 0; i < icons.size(); i++) {
            icons.valueAt(i).recycle();
        }
        icons.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap.lat", map.target.latitude);
        outState.putDouble("amap.lng", map.target.longitude);
        outState.putFloat("amap.zoom", map.zoom);
    }

    boolean isResumed() {
        return resumed;
    }

    // ---------------------------------------------------------------- projection

    private double scale() {
        return 256 * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density / 2;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private float screenX(LatLng point) {
        return (float) (getWidth() / 2.0 + Math.toRadians(point.longitude - map.target.longitude) * scale() / Math.PI);
    }

    private float screenY(LatLng point) {
        return (float) (getHeight() / 2.0 - (mercatorY(point.latitude) - mercatorY(map.target.latitude)) * scale() / Math.PI);
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (map.onMapLoadedListener != null) {
                        map.onMapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    private Bitmap icon(int resourceId) {
        if (resourceId == 0) {
            return null;
        }
        Bitmap bitmap = icons.get(resourceId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            if (bitmap != null) {
                icons.put(resourceId, bitmap);
            }
        }
        return bitmap;
    }

    private RectF iconRect(Marker marker) {
        float x = screenX(marker.getPosition());
        float y = screenY(marker.getPosition());
        Bitmap bitmap = icon(marker.getIconResourceId());
        float w = bitmap == null ? 24 : bitmap.getWidth();
        float h = bitmap == null ? 24 : bitmap.getHeight();
        return new RectF(x - w / 2, y - h, x + w / 2, y);
    }

    private RectF infoRect(Marker marker) {
        RectF icon = iconRect(marker);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        float width = Math.max(paint.measureText(text(marker.getTitle())), paint.measureText(text(marker.getSnippet())));
        float pad = 8 * getResources().getDisplayMetrics().density;
        float height = paint.getTextSize() * 2.4f + 2 * pad;
        float cx = icon.centerX();
        return new RectF(cx - width / 2 - pad, icon.top - height - pad, cx + width / 2 + pad, icon.top - pad);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFDDD8CE);
        float step = 64 * getResources().getDisplayMetrics().density;
        for (float x = (getWidth() / 2f) % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = (getHeight() / 2f) % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        if (map.myLocation != null) {
            LatLng me = new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude());
            float radius = 8 * getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF3F8CFF);
            canvas.drawCircle(screenX(me), screenY(me), radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(screenX(me), screenY(me), radius, paint);
        }
        for (Marker marker : map.markers) {
            RectF rect = iconRect(marker);
            Bitmap bitmap = icon(marker.getIconResourceId());
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, rect.left, rect.top, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
            }
            if (marker.isInfoWindowShown()) {
                RectF info = infoRect(marker);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(info, 8, 8, paint);
                paint.setColor(Color.BLACK);
                float pad = 8 * getResources().getDisplayMetrics().density;
                canvas.drawText(text(marker.getTitle()), info.left + pad, info.top + pad + paint.getTextSize(), paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(text(marker.getSnippet()), info.left + pad,
                        info.top + pad + paint.getTextSize() * 2.2f, paint);
            }
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags pan the map here, and pinch or double-tap zoom does nothing,
        // unlike the SDK's map, which handles these gestures by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    double dx = (event.getX() - lastX) * Math.PI / scale();
                    double dy = (event.getY() - lastY) * Math.PI / scale();
                    double y = mercatorY(map.target.latitude) + dy;
                    double latitude = Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
                    map.target = new LatLng(latitude, map.target.longitude - Math.toDegrees(dx));
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (marker.isInfoWindowShown() && infoRect(marker).contains(x, y)) {
                if (map.onInfoWindowClickListener != null) {
                    map.onInfoWindowClickListener.onInfoWindowClick(marker);
                }
                return;
            }
            if (iconRect(marker).contains(x, y)) {
                boolean handled = map.onMarkerClickListener != null && map.onMarkerClickListener.onMarkerClick(marker);
                if (!handled) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
    }
}
