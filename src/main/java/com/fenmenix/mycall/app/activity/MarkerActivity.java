/*
 * Shows the point from a location message on an AMap 2D map. It reads the LocationMsgEntity from
 * the "location_data" extra and adds a marker titled with the city and described by the desc text.
 * Once the map has loaded, it centres the camera on that point at zoom 15. The activity lifecycle
 * calls are forwarded to the MapView. The location-source and listener callbacks are empty, so
 * this class feeds no position fixes to the my-location layer.
 */
package com.fenmenix.mycall.app.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;

/**
 * 位置消息地图展示页面
 */
public class MarkerActivity extends BaseActivity implements LocationSource, AMapLocationListener,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {

    private AMap aMap;
    private MapView mapView;
    /**
     * Must be non-null before initMap runs, because addMarker reads its latitude, longitude, city
     * and description.
     */
    private LocationMsgEntity locationData;
    /**
     * Kept as a field so onMapLoaded can centre on it after the map finishes loading.
     */
    private LatLng center;
    private MarkerOptions markerOptions;
    private Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationsource_activity);



        mapView = (MapView) findViewById(R.id.map);
        // MapView needs its host's lifecycle calls, starting with this one, before getMap is used.
        mapView.onCreate(savedInstanceState);

        locationData = (LocationMsgEntity) this.getIntent().getSerializableExtra("location_data");

        initMap();
        isThemeChanged();
    }


    /**
     * 地图显示初始化
     */
    private void initMap() {
        // The null check makes map setup and marker creation happen only once per aMap instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
    }



    /**
     * 地图设置初始化：定位样式、监听器和标记
     */
    private void setupMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        // activate and deactivate in this class are empty, so the enabled location layer gets no
        // fixes from here.
        aMap.setLocationSource(this);// 设置定位资源
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        // Both adapter methods return null, which makes the SDK draw its default window from the
        // title and snippet.
        aMap.setInfoWindowAdapter(this);
        addMarker();
    }


    private void addMarker() {
        center = new LatLng(locationData.getLat(), locationData.getLon());
        markerOptions = new MarkerOptions();
        markerOptions.position(center);
        markerOptions.title(locationData.getCity());
        markerOptions.snippet(locationData.getDesc());
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow));
        marker = aMap.addMarker(markerOptions);
        // Opens the window right away, so the city and description show without a tap.
        marker.showInfoWindow();
    }

    /**
     * 设置标题栏
     */
    private void isThemeChanged() {

        TextView titleBarTextView = (TextView) findViewById(R.id.top_title);
        titleBarTextView.setText(this.getResources().getString(R.string.topbar_location));
        titleBarTextView.setVisibility(View.VISIBLE);

        ImageView buttonClose = (ImageView) findViewById(R.id.top_btn_left);
        buttonClose.setBackgroundResource(R.drawable.theme_icon_topbar_back);

        ImageView buttonRight = (ImageView) findViewById(R.id.top_btn_right);
        buttonRight.setBackgroundResource(R.drawable.theme_icon_topbar_add_contact);

        buttonClose.setVisibility(View.VISIBLE);
        buttonRight.setVisibility(View.GONE);

        buttonClose.setOnClickListener(new MarkerCloseClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Calls this class's own empty deactivate, so pausing stops no location updates here.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onMapLoaded() {
        // The camera move waits for the map-loaded callback, and 15.0f sets street-level zoom on
        // center.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15.0f));
    }

    @Override
    public boolean onMarkerClick(Marker arg0) {
        // Returning false leaves marker-click handling to the map's default behaviour.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
