/*
 * Shows a 2D AMap that finds the user's position and lets them send it. onCreate passes the saved
 * state to the MapView, builds the title bar and calls initMap, which registers this activity as
 * the map's location source and as its marker and info-window handler. The map calls activate,
 * which starts AMap location updates. Each successful fix goes to the map's listener, is stored in
 * latitude, longitude, city and description, and is marked on the map, after which the send text
 * appears. onPause calls deactivate to stop updates and release the manager.
 */
package com.fenmenix.mycall.app.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.fenmenix.mycall.R;

/**
 * 地图调用定位。<br>
 * 
 */
public class LocationSourceActivity extends BaseActivity implements LocationSource, AMapLocationListener,
		InfoWindowAdapter, OnInfoWindowClickListener, OnMapLoadedListener, OnMarkerClickListener {
	private AMap aMap;
	private MapView mapView;
	/**
	 * Set by activate and cleared by deactivate; fixes that arrive while it is null are ignored.
	 */
	private OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;
	/**
	 * Last successful fix, written by onLocationChanged and read by addMarker.
	 */
	double longitude;
	double latitude;
	String city;
	String description;
	private LatLng latLng;
	private Marker marker;
	private MarkerOptions markerOptions;
	private TextView rightText;

	private void isThemeChanged() {
		// 标题栏
		TextView topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText(getResources().getString(R.string.topbar_my_location));
		topTitle.setVisibility(View.VISIBLE);

		ImageView backImg = (ImageView) findViewById(R.id.top_btn_left);

		backImg.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		rightText.setBackgroundResource(R.drawable.top_bar_right_bg);
		rightText.setText(getResources().getString(R.string.topbar_send));
		rightText.setTextSize(16);
		backImg.setVisibility(View.VISIBLE);
		// The send text stays hidden until the first successful fix shows it.
		rightText.setVisibility(View.GONE);
		backImg.setOnClickListener(new CloseClickListener2(this));
		rightText.setOnClickListener(new SendLocationClickListener(this));
		// 标题栏end
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		// The null check keeps the repeat call from onResume from registering the listeners again.
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMapSettings();
		}
	}

	private void setupMapSettings() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.BLACK);
		myLocationStyle.strokeWidth(5);
		aMap.setLocationSource(LocationSourceActivity.this); // 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
		aMap.setOnMapLoadedListener(this);

		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	private void addMarker() {
		// Each fix adds a new draggable marker at the stored position, with city as title and
		// description as snippet. The marker field keeps only the latest one.
		latLng = new LatLng(latitude, longitude);
		markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.title(city).snippet(description);
		markerOptions.draggable(true);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow));
		marker = aMap.addMarker(markerOptions);
		marker.showInfoWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationsource_activity);
		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive each lifecycle call along with the activity, starting here with
		// the saved state.
		mapView.onCreate(savedInstanceState);

		isThemeChanged();
		initMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initMap();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Leaving the screen stops location updates through deactivate.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * The plain Location callbacks do nothing; fixes are handled in the AMapLocation overload
	 * below.
	 */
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

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// A manager is created only when none exists. It requests "lbs" updates with a 5000 ms
		// minimum interval and a 10 m minimum distance.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates("lbs", 5000, 10, this);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			// After its updates are removed, the manager is destroyed and nulled, so the next
			// activate builds a fresh one.
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only fixes with error code 0 that arrive while a listener is active are used.
		if (locationListener != null && location != null
				&& location.getAMapException().getErrorCode() == 0) {
			locationListener.onLocationChanged(location);
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			city = location.getCity();
			// The description comes from the "desc" extra of the fix.
			description = location.getExtras().getString("desc");
			String citycode = location.getExtras().getString("citycode");
			String str2 = "定位成功2:(" + longitude + "," + latitude + ")";
			Log.i("out", "str2=" + str2 + "city=" + city + ",desc=" + description);
			addMarker();
			rightText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onMapLoaded() {
		// Zoom level 15 is applied once the map has loaded.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		// Returning null from both info window methods keeps the map's default info window.
		return null;
	}

	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {

	}
}
