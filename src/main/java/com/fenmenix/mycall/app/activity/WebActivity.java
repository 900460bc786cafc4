/*
 * Shows a web page in a WebView, where the back key steps through page history before leaving.
 * Launch extras supply the URL, the title, whether the more button appears, a url_type that picks
 * the menu, and an optional news-feed entity. Helper classes hook in through package-private
 * state: the page client, the chrome client, a download listener, and a JavaScript bridge named
 * imagelistner, which injectImageClickScript wires to every image on the page. Download progress
 * uses a single, lazily created dialog that dismissProgressDialog clears.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.NewsFeedEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用来显示css,html
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    ProgressBar progressBar;

    WebView webView;
    String url;
    private String title;
    TextView titleView;
    private ImageView rightButton;
    private RelativeLayout container;

    /**
     * 是否显示收藏选项
     */
    private boolean showFavorite = false;
    /**
     * 对应的mq实体
     */
    NewsFeedEntity newsFeed = null;
    /**
     * -1 means no type was supplied. showMenuByType ignores any value other than 1, 2 or 3, so
     * with such a value the more button opens nothing.
     */
    int urlType = -1;

    ProgressDialog progressDialog;

    String lastUrl = null;


    /**
     * The favorite variant inserts two entries before 取消, so a clicked index past 复制链接 means
     * different things per array; the other two arrays hold identical entries.
     */
    private String[] menuWithFavorite = {"刷新", "转发给朋友", "分享到麦圈", "复制链接", "投诉", "收藏", "取消"};
    private String[] menuWithoutFavorite = {"刷新", "转发给朋友", "分享到麦圈", "复制链接", "取消"};
    private String[] menuDefault = {"刷新", "转发给朋友", "分享到麦圈", "复制链接", "取消"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        url = getIntent().getStringExtra("urldata");
        title = getIntent().getStringExtra("titledata");
        showFavorite = getIntent().getBooleanExtra("show_favorite", false);
        urlType = getIntent().getIntExtra("url_type", -1);
        // May be null when no entity was sent; showMsgMenu dereferences it, so url_type 2 needs
        // this extra.
        newsFeed = (NewsFeedEntity) getIntent().getSerializableExtra("mq_data");
        // Page loading starts inside isThemeChanged; lastUrl is assigned afterwards and holds the
        // launch URL.
        isThemeChanged();
        lastUrl = url;
    }

    private String getMimeType(File f) {
        String type = "";
        String fileName = f.getName();
        // 取出后缀名(转成小写)
        String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();

        if (end.equals("pdf")) {
            type = "application/pdf";
        } else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video/*";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
                || end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else if (end.equals("pptx") || end.equals("ppt")) {
            type = "application/vnd.ms-powerpoint";
        } else if (end.equals("docx") || end.equals("doc")) {
            type = "application/msword";
        } else if (end.equals("xlsx") || end.equals("xls")) {
            type = "application/vnd.ms-excel";
        } else {
            type = "*/*";
        }
        return type;
    }

    private void isThemeChanged() {
        progressBar = (ProgressBar) findViewById(R.id.pgb_load_data);
        container = (RelativeLayout) findViewById(R.id.relativeLayout);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(title);
        titleView.setMaxEms(5);
        ImageView topButton = (ImageView) findViewById(R.id.top_btn_left);
        rightButton = (ImageView) findViewById(R.id.top_btn_right);
        rightButton.setVisibility(View.VISIBLE);
        topButton.setVisibility(View.VISIBLE);
        topButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        rightButton.setBackgroundResource(R.drawable.bg_publish_topbar_more);
        topButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // This overrides the VISIBLE set above, so the more button appears only when show_favorite
        // was true.
        rightButton.setVisibility(showFavorite ? View.VISIBLE : View.GONE);
        webView = (WebView) findViewById(R.id.layout_web_webview);
        WebSettings mSettings = webView.getSettings();
        // JavaScript must be enabled for the injected image-click script and the imagelistner
        // bridge to run.
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setAppCacheEnabled(true);
        mSettings.setSupportZoom(true);
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        mSettings.setBuiltInZoomControls(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setBackgroundResource(R.drawable.activity_bg);
        // Page scripts see this object as window.imagelistner, which is the name the injected
        // script calls openImage on.
        webView.addJavascriptInterface(new ActivityRef(this, WebActivity.this), "imagelistner");
        // 监听下载动作，点击下载链接的时候调用
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        // Loading starts only after the settings and clients are attached, so the first page
        // already goes through them.
        webView.loadUrl(url);
    }

    private void showMenuByType() {
        switch (urlType) {
            case 1:
                showCommonMenu();
                break;
            case 2:
                showMsgMenu();
                break;
            case 3:
                showMenu(menuDefault);
                break;
            default:
                break;
        }
    }

    private void showCommonMenu() {
        showMenu(menuWithoutFavorite);
    }


    private void showMsgMenu() {
        // A feed without a message id gets the shorter menu.
        if (newsFeed.getMsgid() == null) {
            showMenu(menuWithoutFavorite);
        } else {
            showMenu(menuWithFavorite);
        }
    }

    public Intent createOpenFileIntent(File toOpen) {
        Uri uri = Uri.fromFile(toOpen);
        String type = getMimeType(toOpen);
        Log.i("tag", "type=" + type);

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    final void showProgressDialog() {
        // Only one dialog exists at a time, so a call while one is showing does nothing. Back can
        // cancel it, and WebMenuDismissListener runs on any dismissal.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
            progressDialog.setMessage("正在下载 ，请等待...");
            progressDialog.setIndeterminate(false);// 设置进度条是否为不明确
            progressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
            progressDialog.setCanceledOnTouchOutside(false);// 设置点击进度对话框外的区域对话框不消失
            progressDialog.setOnDismissListener(new WebMenuDismissListener(this));
            progressDialog.show();
        }
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next showProgressDialog build a fresh dialog.
            progressDialog = null;
        }
    }


    public void saveStreamToSdcard(String filestring, InputStream is) {

        // Without mounted external storage, the stream is left unread and only a log line is
        // written.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获取SDCard的路径
            File sdCardDir = Environment.getExternalStorageDirectory();
            // 申请路径的同时加上文件名
            File ensureFile = new File(sdCardDir, filestring);

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(ensureFile);
                // 本次读取的数据个数
                int length = -1;
                // 每次读取2K数据
                byte[] buffer = new byte[1024 * 2];
                // 循环读取数据
                while ((length = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.flush();
                // 关闭文件输出流
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                // Errors are printed and swallowed, so the caller gets no failure signal; the
                // input stream is not closed here.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        } else {
            Log.i("tag", "NO SDCard.");
        }

    }

    final void injectImageClickScript() {
        // Collects every img src into an array, then sets each image's onclick to pass its own src
        // and the whole array to the bridge. Only images present when this runs get a handler.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var imgs = new Array(objs.length); for(var i=0;i<objs.length;i++)  {    imgs[i] = objs[i].src;    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src,imgs);      }  }})()");
    }

    /**
     * The array holds label strings, not resource ids, and one WebMenuClickListener serves every
     * menu variant.
     */
    public void showMenu(String[] menuResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(menuResId, new WebMenuClickListener(this));
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.top_btn_right:
                showMenuByType();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached before destroy because destroy is meant to be called only after
        // the view has left the view hierarchy.
        super.onDestroy();
        // 解除WebView与主Layout的绑定关系
        container.removeView(webView);
        // 删除所有Views
        webView.removeAllViews();
        // 释放WebView所占用的资源
        webView.destroy();
    }

    /**
     * 使内置网页能够响应回退按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history; once there is no earlier page, the default
        // handling runs and closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
