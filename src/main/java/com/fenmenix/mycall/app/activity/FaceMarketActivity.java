/*
 * Shows the emoticon package store: a list of packages backed by the local user database, with a
 * header that holds an auto-scrolling banner pager and rows for two built-in packages. onCreate
 * first reads the cached entries from the database and builds the list and banner from them. It
 * then sends a request for the current package list. onFaceMarketsReceived merges a fetched list
 * into the database with syncFaceMarkets, re-reads the table and rebuilds the list and banner. The
 * faceMarkets list, the db handle and bgLogoUrls are shared by these steps. The download state of
 * the two built-in packages is kept in FaceVnPreferences and copied into the header on resume and
 * on click, and a receiver for the face-download broadcast is registered from onCreate to
 * onDestroy.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.FaceVnPreferences;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.adapter.FaceMarketAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.FaceMarketEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.QueryFacePackageListApi;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceMarketActivity extends BaseActivity implements View.OnClickListener {

    ListView faceListView;
    /**
     * Starts as an empty list so initAdapters can iterate even when the first database read fails.
     * onFaceMarketsReceived may later set it to null if findAll returns null, and syncFaceMarkets
     * treats null as nothing stored yet.
     */
    List<FaceMarketEntity> faceMarkets = new ArrayList<FaceMarketEntity>();
    private View headerView;
    private View viewPagerLayout;
    private View mickeyLayout;
    View mickeyDownloadingLayout;
    private View winniePoohLayout;
    View verneyDownloadingLayout;
    private RelativeLayout mickeyNoDownloadLayout, verneyNoDownloadLayout;
    ImageView mickeyDownloadedImage, verneyDownloadedImage;
    TextView mickeyProgressText, verneyProgressText;
    ProgressBar mickeyProgressBar, verneyProgressBar;

    private FaceMarketDownloadReceiver downloadReceiver;
    ViewPager headerPager;
    private FaceMarketAdapter faceMarketAdapter;
    /**
     * Main-thread handler shared by the banner auto-scroll task and by the delayed download-finish
     * runnables posted from onClick.
     */
    Handler handler = new Handler();
    Runnable autoScrollRunnable;
    int currentPosition = 0;
    /**
     * Background logo URLs of the entries whose commend value is 1, in database order.
     * isThemeChanged creates the list and initAdapters fills it; each onFaceMarketsReceived clears
     * and refills it.
     */
    ArrayList<String> bgLogoUrls;
    private BannerHeaderAdapter headerAdapter;

    /**
     * Last download-deleted states applied to the header views. updateDownloadState only touches
     * the views when the stored preference differs from these.
     */
    private boolean mickeyDeleted = false;
    private boolean verneyDeleted = false;
    private com.lidroid.xutils.DbUtils db;
    private UserInfoTable userInfo;

    /**
     * Despite its name, this only loads the cached packages. It also creates bgLogoUrls and sets
     * the db handle, which initAdapters and onFaceMarketsReceived rely on, so it must run before
     * them.
     */
    private void isThemeChanged() {
        bgLogoUrls = new ArrayList<String>();

        db = DbHelper.getInstance().getUserDb();
        try {
            List<FaceMarketEntity> facemarketsRecords = db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(FaceMarketEntity.class).orderBy("sort", true));
            // On a null result faceMarkets keeps its empty list. A DbException is logged and also
            // leaves the list unchanged.
            if (facemarketsRecords != null) {
                faceMarkets = facemarketsRecords;
            }
        } catch (DbException e) {
            DebugLog.logInfo("FaceMarketActivity", e);
        }
    }

    /**
     * 注册广播
     */
    private void registerDownloadReceiver() {
        // 创建IntentFilter
        IntentFilter msgFilter = new IntentFilter(
                "mycall_download_face_action");
        // 注册广播接收，监听表情下载广播
        downloadReceiver = new FaceMarketDownloadReceiver(this);
        registerReceiver(downloadReceiver, msgFilter);
    }

    /**
     * Merges the fetched list into the database first. It then re-reads the table, so the list
     * shows the stored sort order rather than the order of faceMarketArray.
     */
    protected void onFaceMarketsReceived(ArrayList<FaceMarketEntity> faceMarketArray) {
        syncFaceMarkets(faceMarketArray);
        try {
            faceMarkets = db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(FaceMarketEntity.class).orderBy("sort", true));
            if (faceMarkets != null) {
                // The adapter is created only when it is missing. Otherwise the existing adapter
                // receives the new list and is refreshed.
                if (faceMarketAdapter == null) {
                    faceMarketAdapter = new FaceMarketAdapter(this, faceMarkets);
                    faceListView.setAdapter(faceMarketAdapter);
                } else {
                    faceMarketAdapter.setFaces(faceMarkets);
                    faceMarketAdapter.notifyDataSetChanged();
                }
            }
            // Cleared even when the re-read returned null, which leaves the banner with zero
            // pages.
            bgLogoUrls.clear();
            //动态刷新头部的推荐广告
            if (faceMarkets != null) {
                for (FaceMarketEntity faceMarketEntity : faceMarkets) {
                    if (faceMarketEntity.getCommend() == 1) {
                        bgLogoUrls.add(faceMarketEntity.getBgLogo());
                    }
                }
            }
            // A fresh banner adapter is built on every refresh so that it gets the new URL count.
            headerAdapter = new BannerHeaderAdapter(this, this, bgLogoUrls, 1, bgLogoUrls.size());
            headerPager.setAdapter(headerAdapter);
        } catch (DbException e) {
            DebugLog.logError("FaceMarketActivity", e);
        }
    }

    /**
     * Matches entries on zipFileid. With no stored list (faceMarkets null), the whole fetched list
     * is written with saveOrUpdateAll. Otherwise a fetched entry is saved if no stored entry has
     * the same zipFileid. A stored entry is deleted, together with its FaceEntity rows, if no
     * fetched entry has its zipFileid. Example: stored {A, B} and fetched {B, C}: C is saved, A
     * and its faces are deleted, and B is left as stored. It must run before faceMarkets is
     * re-read, because it compares against the old list.
     */
    public void syncFaceMarkets(List<FaceMarketEntity> faceList) {
        try {
            if (faceMarkets == null) {
                db.saveOrUpdateAll(faceList, 1);

            } else {
                for (FaceMarketEntity faceMarketNew : faceList) {
                    // 把新增的添加到本地库里
                    boolean notJoinTrueDataBase = true;
                    // A stored entry with a null zipFileid never matches here. Duplicate
                    // zipFileids inside faceList are each saved, because faceMarkets is not
                    // updated during this loop.
                    for (FaceMarketEntity faceMarketOld : faceMarkets) {
                        if (faceMarketOld.getZipFileid() != null
                                && faceMarketOld.getZipFileid().equals(faceMarketNew.getZipFileid())) {
                            notJoinTrueDataBase = false;
                            break;
                        }
                    }
                    if (notJoinTrueDataBase) {
                        DbHelper.getInstance().getUserDb()
                                .save(faceMarketNew);
                    }
                }
                for (FaceMarketEntity faceMarketOld : faceMarkets) {
                    // 把删除的从（要删除的）数据库删除
                    boolean notJoinTrueDataBase = true;
                    for (FaceMarketEntity faceMarketNew : faceList) {
                        if (faceMarketOld.getZipFileid() != null
                                && faceMarketOld.getZipFileid().equals(faceMarketNew.getZipFileid())) {
                            notJoinTrueDataBase = false;
                            break;
                        }
                    }
                    if (notJoinTrueDataBase) {
                        // 传进来的不包含本地的就把本地的数据库删除
                        db.deleteById(FaceMarketEntity.class,
                                faceMarketOld.getZipFileid());
                        // Also removes the single emoticons that belong to the dropped package,
                        // matched on the same zipFileid.
                        db.delete(FaceEntity.class,
                                com.lidroid.xutils.db.sqlite.WhereBuilder.b("zipFileid", "=", faceMarketOld.getZipFileid()));
                    }
                }


            }
        } catch (DbException e) {
            DebugLog.logError("FaceMarketActivity", e);
        }
    }


    private void initTopBar() {
        TextView title = (TextView) findViewById(R.id.top_title);
        title.setText("表情商店");
        ImageView rightBtn = (ImageView) findViewById(R.id.top_btn_right);
        TextView rightTxt = (TextView) findViewById(R.id.top_right_txt);
        rightTxt.setBackgroundResource(R.drawable.top_bar_right_bg);
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("管理");
        rightTxt.setOnClickListener(new OpenFaceManagerClickListener(this));
        ImageView leftBtn = (ImageView) findViewById(R.id.top_btn_left);
        leftBtn.setImageResource(R.drawable.theme_icon_topbar_back);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
    }

    /**
     * Inflates the list header and looks up the banner pager and the views of both built-in
     * package rows, which start hidden. It must run before initAdapters and updateDownloadState,
     * because both use these fields.
     */
    private void initViews() {
        faceListView = (ListView) findViewById(R.id.listview_faceMarket_faceList);

        // 添加头部

        headerView = View.inflate(this, R.layout.face_market_list_header, null);
        headerPager = (ViewPager) headerView.findViewById(R.id.viewpager_face_market_header);
        viewPagerLayout = headerView.findViewById(R.id.layout_viewPager);
        mickeyLayout = headerView.findViewById(R.id.layout_facemarket_Mickey_Mouse);
        winniePoohLayout = headerView.findViewById(R.id.layout_facemarket_Winnie_Pooh);
        mickeyLayout.setVisibility(View.GONE);
        winniePoohLayout.setVisibility(View.GONE);
        mickeyProgressText = (TextView) headerView
                .findViewById(R.id.text_facemarket_mickey_progressTxt);
        mickeyProgressBar = (ProgressBar) headerView
                .findViewById(R.id.pb_facemarket_mickey_progressBar);
        mickeyDownloadedImage = (ImageView) headerView
                .findViewById(R.id.image_facemarket_mickey_downloaded);
        mickeyNoDownloadLayout = (RelativeLayout) headerView
                .findViewById(R.id.layout_facemarket_mickey_nodownload);
        mickeyDownloadingLayout = headerView
                .findViewById(R.id.layout_facemarket_mickey_downloading);

        verneyProgressText = (TextView) headerView
                .findViewById(R.id.text_facemarket_verney_progressTxt);
        verneyProgressBar = (ProgressBar) headerView
                .findViewById(R.id.pb_facemarket_verney_progressBar);
        verneyDownloadedImage = (ImageView) headerView
                .findViewById(R.id.image_facemarket_verney_downloaded);
        verneyNoDownloadLayout = (RelativeLayout) headerView
                .findViewById(R.id.layout_facemarket_verney_nodownload);
        verneyDownloadingLayout = headerView
                .findViewById(R.id.layout_facemarket_verney_downloading);
    }

    /**
     * addHeaderView is called before setAdapter, the order that older ListView versions require.
     * The banner is filled from the cached entries whose commend value is 1, and auto-scroll is
     * started once, here.
     */
    private void initAdapters() {
        mickeyNoDownloadLayout.setOnClickListener(this);
        verneyNoDownloadLayout.setOnClickListener(this);
        faceListView.addHeaderView(headerView);
        faceMarketAdapter = new FaceMarketAdapter(this, faceMarkets);
        faceListView.setAdapter(faceMarketAdapter);
        for (FaceMarketEntity faceMarketEntity : faceMarkets) {
            if (faceMarketEntity.getCommend() == 1) {
                bgLogoUrls.add(faceMarketEntity.getBgLogo());
            }
        }
        headerAdapter = new BannerHeaderAdapter(this, this, bgLogoUrls, 1, bgLogoUrls.size());
        headerPager.setAdapter(headerAdapter);
        mickeyLayout.setOnClickListener(this);
        winniePoohLayout.setOnClickListener(this);

        headerPager.setOnPageChangeListener(new FaceMarketPageListener(this));
        startAutoScroll();
    }

    /**
     * 更新下载状态
     */
    private void updateDownloadState() {
        // Reads the stored flags on every resume. Both cached flags start false, so the first
        // resume changes nothing unless a package is marked deleted. In that case its
        // not-downloaded view is shown and its other two views are hidden.
        boolean isMickeyDeleted = FaceVnPreferences.isMickeyDeleted(this);
        boolean isVerneyDeleted = FaceVnPreferences.isVerneyDeleted(this);

        if (mickeyDeleted != isMickeyDeleted) {
            mickeyDeleted = isMickeyDeleted;
            if (mickeyDeleted) {
                mickeyNoDownloadLayout.setVisibility(View.VISIBLE);
                mickeyDownloadingLayout.setVisibility(View.GONE);
                mickeyDownloadedImage.setVisibility(View.GONE);
            } else {
                mickeyDownloadedImage.setVisibility(View.VISIBLE);
                mickeyDownloadingLayout.setVisibility(View.GONE);
                mickeyNoDownloadLayout.setVisibility(View.GONE);
            }
        }
        if (verneyDeleted != isVerneyDeleted) {
            verneyDeleted = isVerneyDeleted;
            if (verneyDeleted) {
                verneyNoDownloadLayout.setVisibility(View.VISIBLE);
                verneyDownloadedImage.setVisibility(View.GONE);
                verneyDownloadingLayout.setVisibility(View.GONE);
            } else {
                verneyDownloadedImage.setVisibility(View.VISIBLE);
                verneyNoDownloadLayout.setVisibility(View.GONE);
                verneyDownloadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the package-list query with action id 515 and the session parameters from
     * ServerUrlConfig, after showing a loading indicator. The reply goes to
     * FaceMarketListCallback.
     */
    private void requestFaceMarket() {
        userInfo = UserInfoPrefs.getUserInfo(this);
        HttpRequest2 httpRequest2 = new HttpRequest2();
        httpRequest2.setActionId(515);
        httpRequest2.setUrl(QueryFacePackageListApi.queryFacePackageListUrl);
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(getApplicationContext());
        httpRequest2.setParams(params);
        showLoading(R.string.please_wait, false);
        NetworkHelper.sendRequest(this, httpRequest2, new FaceMarketListCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views come before adapters, and the cached data comes before both. The
        // network request starts only after the list and banner exist, so its result has views to
        // update.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facemarket);
        initTopBar();
        isThemeChanged();
        initViews();
        initAdapters();
        requestFaceMarket();
        registerDownloadReceiver();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 paired with result 101 refreshes the list and passes RESULT_OK back to
        // this activity's caller. Any other result is ignored.
        if (requestCode == 100 && resultCode == 101) {
            faceMarketAdapter.notifyDataSetChanged();
            setResult(RESULT_OK);
        }
    }


    @Override
    public void onClick(View v) {
        Intent detailIntent = null;
        switch (v.getId()) {
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.layout_facemarket_Mickey_Mouse:
                detailIntent = new Intent(this, FaceDetailActivity.class);
                detailIntent.putExtra("face_zipId", "Mickey_Mouse");
                startActivity(detailIntent);
                break;
            case R.id.layout_facemarket_Winnie_Pooh:
                detailIntent = new Intent(this, FaceDetailActivity.class);
                detailIntent.putExtra("face_zipId", "Winnie_Pooh");
                startActivity(detailIntent);
                break;
            case R.id.layout_facemarket_mickey_nodownload:
                // Clears the deleted flag both in preferences and in the cached field, so
                // updateDownloadState will not undo the change. It then shows the downloading view
                // at a fixed 60% and posts ProgressDoneRunnable 500 ms later.
                FaceVnPreferences.setMickeyDeleted(this, false);
                mickeyDeleted = false;

                mickeyNoDownloadLayout.setVisibility(View.GONE);
                mickeyDownloadingLayout.setVisibility(View.VISIBLE);
                mickeyProgressBar.setMax(100);
                mickeyProgressBar.setProgress(60);
                mickeyProgressText.setText(60 + "%");
                // 结束的操作
                handler.postDelayed(new ProgressDoneRunnable(this), 500);
                break;
            case R.id.layout_facemarket_verney_nodownload:
                // Same as the mickey case, but at a fixed 40% and with DownloadDoneRunnable.
                FaceVnPreferences.setVerneyDeleted(this, false);
                verneyDeleted = false;
                verneyNoDownloadLayout.setVisibility(View.GONE);
                verneyDownloadingLayout.setVisibility(View.VISIBLE);
                verneyProgressBar.setMax(100);
                verneyProgressBar.setProgress(40);
                verneyProgressText.setText(40 + "%");
                // 结束的操作
                handler.postDelayed(new DownloadDoneRunnable(this), 500);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onCreate through registerDownloadReceiver.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDownloadState();
    }

    /**
     * 启动自动滚动
     */
    private void startAutoScroll() {
        // The task is kept in autoScrollRunnable and posted on the shared handler, first running
        // 3000 ms after setup.
        autoScrollRunnable = new BannerAutoScrollTask(this);
        handler.postDelayed(autoScrollRunnable, 3000);
    }
}
