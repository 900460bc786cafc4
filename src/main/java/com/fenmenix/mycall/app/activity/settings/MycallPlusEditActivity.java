/*
 * Shows an editable list of service items, loaded from the local MycallPlusItemTable6 table, and
 * keeps it current by reloading whenever the database reports a change to that table. onCreate
 * builds the views with an empty adapter, starts the first load, and then registers the activity
 * as a table observer. updateAdapter is how loaded rows reach the list. updateItem posts one
 * item's new title and status to the server while a progress dialog is showing, and hands the
 * result to MycallPlusEditSaveCallback.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.SetModuleApi;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.DataObserver;

import java.util.List;
import java.util.Map;

public class MycallPlusEditActivity extends BaseActivity implements
        DataObserver, View.OnClickListener {

    /**
     * Created in initViews with no items; updateAdapter later swaps in the loaded rows.
     */
    MycallPlusItemAdapter adapter;
    /**
     * Created and shown anew on each updateItem call.
     */
    LoadingDialog progressDialog;

    /**
     * 提交服务项修改，并显示进度框
     */
    void updateItem(String title, String status, MycallPlusItemTable6 table) {
        // Builds the module request (action 131, POST) from the title and status, shows the
        // progress dialog, then sends the request; the status and table row go to the callback
        // that handles the reply.
        Map<String, Object> params = SetModuleApi.buildSetModuleParams(this, title, status);
        HttpRequest2 request = new HttpRequest2();
        request.setActionId(131);
        request.setUrl(SetModuleApi.setModuleUrl);
        request.setMethod("post");
        progressDialog = ViewHelper.createProgressDialog(this,
                getResources().getString(R.string.setting_xiugaizhong), true, true);
        progressDialog.show();
        request.setParams(params);
        NetworkHelper.sendRequest(this, request,
                new MycallPlusEditSaveCallback(this, status, table));
    }

    /**
     * Replaces the adapter's rows and redraws the list; it must run on the UI thread because it
     * touches the ListView's adapter.
     */
    void updateAdapter(List<MycallPlusItemTable6> table) {
        adapter.setItems(table);
        adapter.notifyDataSetChanged();
    }

    /**
     * Here a theme change only reloads the items; no views are restyled.
     */
    private void isThemeChanged() {
        loadItems();
    }

    private void initViews() {
        // 标题
        TextView title = (TextView) findViewById(R.id.top_title);
        ImageView backBtn = (ImageView) findViewById(R.id.top_btn_left);
        title.setText(getResources().getString(R.string.setting_maikefuwu));
        backBtn.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.plus_edit_list);
        // Passing null leaves the list empty until the first load delivers rows.
        adapter = new MycallPlusItemAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MycallPlusEditItemClickListener(this));
    }


    private void loadItems() {

        // A fresh task is needed on every call, because an AsyncTask instance can be executed only
        // once.
        new MycallPlusEditLoadTask(this).execute();
    }

    @Override
    public void onDataChanged(DbHelper.DataNotifyOperation operation, Class<?> clazz, String table, Object postion, int size) {

        // Reloads only for MycallPlusItemTable6; notifications about other registered classes are
        // ignored.
        if (clazz.equals(MycallPlusItemTable6.class)) {
            loadItems();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_btn_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_plus_edit);
        initViews();
        isThemeChanged();

        // Registration comes after initViews, so the adapter already exists before any change
        // notification can trigger a reload.
        DbHelper.getInstance().addObserver(this, MycallPlusItemTable6.class);
    }

}
