/*
 * Shows the favorites in a pull-to-refresh list, routing taps to detail, image, location or video
 * screens and long presses to a delete menu. onCreate builds a SocialRequestManager around
 * requestListener, wires the views in isThemeChanged, then runs FavoriteLoadTask on a new thread
 * for the first load. Later loads go through refreshFavorites, which asks the manager to query the
 * list, from onNewIntent and onRestart. The handler, callback and listeners are all constructed
 * with this activity and can reach its package-visible favorites, favoriteList, favoriteAdapter
 * and listView fields.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.MarkerActivity;
import com.fenmenix.mycall.app.activity.PhotoBrowse;
import com.fenmenix.mycall.app.adapter.FavoriteAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.db.dao.NotifyData;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.entity.PhotoBrowserEntity;
import com.fenmenix.mycall.entity.SCImageEntity;
import com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class FavoriteListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout topBar;
    private TextView titleView;
    private ImageView leftButton;
    PullToRefreshListView listView;
    private ListView listViewInner;
    /**
     * Starts empty and is the list handed to FavoriteAdapter in isThemeChanged.
     */
    ArrayList<FavoriteEntity> favorites = new ArrayList<FavoriteEntity>();
    ArrayList<FavoriteEntity> favoriteList;
    FavoriteAdapter favoriteAdapter;
    private SocialRequestManager favoriteManager;

    /**
     * Field initializers run before onCreate, so these helpers exist before isThemeChanged and
     * favoriteManager are set up.
     */
    Handler handler = new FavoriteListHandler(this);
    RequestResultListener requestListener = new FavoriteListCallback(this);

    AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);
    AdapterView.OnItemLongClickListener itemLongClickListener = new FavoriteItemLongClickListener(this);

    /**
     * Turns on pull-to-refresh and turns off pull-to-load and scroll-to-load with no more data. It
     * also hides the selector with alpha 0, sets favorite_null as the empty view and creates the
     * adapter over favorites. onCreate calls it after setContentView.
     */
    private void isThemeChanged(){
        topBar = (RelativeLayout)findViewById(R.id.favorite_topbar);
        titleView = (TextView) topBar.findViewById(R.id.top_title);
        leftButton = (ImageView)topBar.findViewById(R.id.top_btn_left);
        leftButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        leftButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.topbar_favorite);
        leftButton.setOnClickListener(FavoriteListActivity.this);

        listView = (PullToRefreshListView) findViewById(R.id.listview_favorite);
        listViewInner = listView.getRefreshableView();
        listViewInner.setDivider(getResources().getDrawable(R.drawable.bg_listview_divider));
        listViewInner.setVerticalScrollBarEnabled(false);
        listViewInner.setBackgroundColor(Color.rgb(237, 237, 237));
        listViewInner.getSelector().setAlpha(0);
        listViewInner.setEmptyView(findViewById(R.id.favorite_null));
        listView.setPullRefreshEnabled(true);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(false);
        listView.setHasMoreData(false);
        listView.setOnRefreshListener(new FavoriteRefreshListener(this));
        favoriteAdapter = new FavoriteAdapter(this,favorites);

        listViewInner.setAdapter(favoriteAdapter);
        listViewInner.setOnItemClickListener(itemClickListener);
        listViewInner.setOnItemLongClickListener(itemLongClickListener);
    }

    private void closeActivity() {
        this.finish();
    }

    /**
     * Reloads through favoriteManager rather than FavoriteLoadTask; favoriteManager is assigned in
     * onCreate, so this depends on onCreate having run.
     */
    final void refreshFavorites() {
        favoriteManager.queryFavoriteList();
    }

    private void loadFavorites() {
        // The first load runs FavoriteLoadTask on its own new thread, off the UI thread.
        new Thread(new FavoriteLoadTask(this)).start();
    }

    /**
     * Shows the delete menu only when position is inside favorites and the entry is non-null; with
     * 3 items, for example, position 3 shows nothing. The chosen entry and its position go to
     * FavoriteDeleteDialogListener.
     */
    public void showItemMenu(int position) {
        if (null != favorites && favorites.size() > position) {
            if (null != favorites.get(position)) {
                FavoriteEntity fe = (FavoriteEntity) favorites.get(position);
                String[] stringArray = getApplicationContext().getResources()
                        .getStringArray(R.array.socialcircle_delete_item);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(stringArray, new FavoriteDeleteDialogListener(this, fe, position));
                builder.show();
            }
        }
    }

    @Override
    protected void onDataLoaded(NotifyData notify) {
        DebugLog.logDebug((Object) "FavoriteListActivity", (Object) ("onSocialCircleDbChanged() notify : " + notify));
        if (null != notify && notify.getFlag() == SocialCircleDBUtils.NotifyFlag.SC_FAVORITE_DELETE) {
            String favoriteFlag = (String) notify.getData();
        }
    }

    /**
     * The entity travels as the "favoriteentity" extra that FavoriteContentDetailsActivity reads
     * in onCreate.
     */
    public void openFavoriteDetails(FavoriteEntity selectedFavorite) {
        Intent createIntent = new Intent(this, FavoriteContentDetailsActivity.class);
        createIntent.putExtra("favoriteentity", selectedFavorite);
        startActivity(createIntent);
    }

    /**
     * data must be non-null, since its toString is logged first; its ruid, msgid and favorite flag
     * go to deleteFavorite together with the list position.
     */
    public void requestDeleteFavorite(FavoriteEntity data, int position) {
        DebugLog.logDebug((Object) "FavoriteListActivity", (Object) ("requestDeletaFavorite()  position = " + position
                + "| data = " + data.toString()));
        favoriteManager.deleteFavorite(data.getRuid(), data.getMsgid(), data.getFavoriteFlag(), position);
    }

    /**
     * Wraps the favorite's single image in a one-item list opened at index 0, with the entity
     * attached as data and the FAVORITE_DETAILS browser type. A favorite without an image opens
     * nothing.
     */
    public void browseFavoriteImage(FavoriteEntity selectedFavorite) {
        if (null != selectedFavorite.getImage()) {
            ArrayList<SCImageEntity> imagesToBrowse = new ArrayList<SCImageEntity>();
            imagesToBrowse.add(selectedFavorite.getImage());
            PhotoBrowserEntity photoList = new PhotoBrowserEntity(
                    PhotoBrowserEntity.PhotoBrowserType.FAVORITE_DETAILS);
            photoList.setCurrentPosition(0);
            photoList.setImages(imagesToBrowse);
            photoList.setData(selectedFavorite);

            Intent intent = new Intent(this, PhotoBrowse.class);
            intent.putExtra("PhotoBrowserEntity", photoList);
            startActivity(intent);
        }
    }

    /**
     * Opens MarkerActivity with the location under "location_data"; nothing happens when the
     * favorite has no location.
     */
    public void openLocation(FavoriteEntity selectedFavorite) {
        if (null != selectedFavorite.getLocation()) {
            Intent marker = new Intent(this, MarkerActivity.class);
            marker.putExtra("location_data", selectedFavorite.getLocation());
            startActivity(marker);
        }
    }

    /**
     * Same steps as browseFavoriteImage: one image at index 0, the entity attached and the
     * FAVORITE_DETAILS type.
     */
    public void browseFavoriteImages(FavoriteEntity selectedFavorite) {
        if (null != selectedFavorite.getImage()) {
            ArrayList<SCImageEntity> imagesToBrowse = new ArrayList<SCImageEntity>();
            imagesToBrowse.add(selectedFavorite.getImage());
            PhotoBrowserEntity photoList = new PhotoBrowserEntity(
                    PhotoBrowserEntity.PhotoBrowserType.FAVORITE_DETAILS);
            photoList.setCurrentPosition(0);
            photoList.setImages(imagesToBrowse);
            photoList.setData(selectedFavorite);

            Intent intent = new Intent(this, PhotoBrowse.class);
            intent.putExtra("PhotoBrowserEntity", photoList);
            startActivity(intent);
        }
    }

    /**
     * Opens the detail screen, which renders the video block from the entity, and only when the
     * favorite has a video.
     */
    public void openFavoriteVideo(FavoriteEntity selectedFavorite) {
        if (null != selectedFavorite.getVideo()) {
            Intent createIntent = new Intent(this, FavoriteContentDetailsActivity.class);
            createIntent.putExtra("favoriteentity", selectedFavorite);
            startActivity(createIntent);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Only the top bar's left button is handled, and it closes the activity.
		switch (v.getId()) {
		case R.id.top_btn_left:
			closeActivity();
			break;
		default:
			break;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        UserInfoPrefs.getSimpleUserInfo(this);

        favoriteManager = new SocialRequestManager(this, requestListener);
        isThemeChanged();
        loadFavorites();
        DebugLog.logDebug((Object) "FavoriteListActivity", "onCreate()");
        registerObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestListener = null;
        unregisterObserver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.logDebug((Object) "FavoriteListActivity", "onNewIntent()");
        // A new intent delivered to the existing instance reloads through favoriteManager.
        refreshFavorites();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DebugLog.logDebug((Object) "FavoriteListActivity", "onRestart()");
        // Returning from a stopped state, such as after a detail or photo screen, reloads the list
        // through favoriteManager.
        refreshFavorites();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        DebugLog.logDebug((Object) "FavoriteListActivity", "onStop()");
    }
}
