/*
 * Shows a grid of plus items drawn from two sources. Locally stored items are loaded by a
 * background task into savedItems, and ad entries fetched from the server are turned into items of
 * type 1. onCreate sets up the grid and title and starts the local load. It then registers with
 * DbHelper so that any change to MycallPlusItemTable6 triggers a reload task, and requests the ad
 * list, which onRestart requests again. The top-right button toggles the adapter's edit mode, and
 * submitPlusItem posts module settings with a progress dialog and passes the reply to
 * MycallPlusItemSaveCallback.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.adapter.PlusItemAdapter;
import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;
import com.fenmenix.mycall.entity.AdEntity;
import com.fenmenix.mycall.net.AdQueryApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.net.SetModuleApi;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.lidroid.xutils.DbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的应用页面<br>
 * 本地加载应用,并从服务器请求应用列表
 * 
 */
public class MycallPlusActivity extends BaseActivity implements View.OnClickListener, com.lidroid.xutils.DataObserver {

	/**
	 * 显示应用列表
	 */
	private GridView gridView;
	
	/**
	 * 组件适配器
	 */
	PlusItemAdapter adapter;
	
	/**
	 * 编辑删除按钮，右上角
	 */
	private TextView editButton;

	/**
	 * 广告组件列表
	 */
	private ArrayList<MycallPlusItemTable6> plusItems = new ArrayList<MycallPlusItemTable6>();
	
	/**
	 * Passed together with savedItems to the adapter in refreshGrid.
	 */
	int selectedPosition = 0;
	
	LoadingDialog loadingDialog9;
	
	/**
	 * 本地存储的组件列表数据
	 */
	List<MycallPlusItemTable6> savedItems = new ArrayList<MycallPlusItemTable6>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_plus);

		initGridView();
		initTitle();
		loadLocalItems();
		// From here on, any write to the item table reloads the grid through onDataChanged.
		DbHelper.getInstance().addObserver(this, MycallPlusItemTable6.class);

		fetchPlusList();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		fetchPlusList();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	
	/**
	 * 提交组件设置
	 */
	void submitPlusItem(String enIds,String type,final MycallPlusItemTable6 table){
		
		// The table argument is passed to the callback so that the reply can be applied to that
		// item.
		Map<String,Object> params = SetModuleApi.buildSetModuleParams(this,enIds,type);
		
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(131);
		request.setUrl(SetModuleApi.setModuleUrl);
		request.setMethod("post");
		
		
		loadingDialog9 = ViewHelper.createProgressDialog(MycallPlusActivity.this, this.getResources().getString(R.string.setting_xiugaizhong), true, true);
		loadingDialog9.show();
		
		request.setParams(params);
		NetworkHelper.sendRequest(this, request, new MycallPlusItemSaveCallback(this,table));
	}
	/**
	 * 显示广告组件
	 */
	void showAdEntities(AdEntity[] adEntities) {
		// The list is reused and cleared, so each fetch replaces the ad items instead of adding to
		// them.
		if (plusItems == null) {
			plusItems = new ArrayList<MycallPlusItemTable6>();
		} else {
			plusItems.clear();
		}
		for (AdEntity entity : adEntities) {
			MycallPlusItemTable6 newItem = new MycallPlusItemTable6();
			newItem.setDisname(entity.getName());
			newItem.setLanguageName(entity.getEnName());
			newItem.setImgPath(entity.getIcon());
			// The entity id becomes the item's uri, and type 1 marks items built from the server
			// list.
			newItem.setUri(entity.getId());
			newItem.setType(1);
			plusItems.add(newItem);
		}

		adapter.setExtraItems(plusItems);
		adapter.notifyDataSetChanged();
	}
	/**
	 * 顶部名称和编辑按钮
	 */
	private void initTitle(){
		TextView topTitleTxt = (TextView)findViewById(R.id.top_title);
		topTitleTxt.setText(this.getResources().getString(R.string.setting_title));

		editButton = (TextView)findViewById(R.id.top_right_txt);
		editButton.setVisibility(View.VISIBLE);
		editButton.setText(this.getResources().getString(R.string.setting_guanli));
		editButton.setOnClickListener(this);
	}
	/**
	 * 设置控件<br>
	 * 适配器,点击事件
	 */
	private void initGridView(){
		gridView = (GridView)findViewById(R.id.plus_gridview);
		// The adapter starts with no items; refreshGrid and showAdEntities fill it later.
		adapter = new PlusItemAdapter(this, null, 0);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new MycallPlusItemClickListener(this));
	}
	
	/**
	 * Pushes savedItems and selectedPosition into the adapter and redraws the grid.
	 */
	final void refreshGrid(){
		adapter.setPlusItems(savedItems, selectedPosition);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 开启异步任务加载组件列表
	 */
	private void loadLocalItems() {		
		// Loads on the shared thread pool, so onCreate does not wait for the database.
		new MycallPlusLoadTask(this).execute(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 重新加载
	 */
	private void reloadItems() {
		// Reloads the same way as loadLocalItems, but through the reload task.
		new MycallPlusReloadTask(this).execute(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	
	/**
	 * 获取组件列表<br>
	 * 发送Http请求,回调类对服务器返回数据进行处理
	 */
	private void fetchPlusList(){
		// Sends the session params to the ad query URL; MycallPlusAdCallback handles the response.
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(134);
		request.setUrl(AdQueryApi.adQueryUrl);
		request.setParams(ServerUrlConfig.buildSessionParams(this));
		NetworkHelper.sendRequest(this, request, new MycallPlusAdCallback(this));
	}

	@Override
	public void onDataChanged(DbHelper.DataNotifyOperation operation, Class<?> clazz,
			String column, Object value, int count) {
		if (clazz.equals(MycallPlusItemTable6.class)) {
			// Any operation on the item table, whatever the column, causes a full reload.
			reloadItems();
		}
	}
	/**
	 * 根据本地数据设置编辑按钮状态
	 */
	public void isThemeChanged() {
		//编辑按钮设置 数据存储中有数据时才能修改
		List<MycallPlusItemTable6> shownList = null;
		// The button becomes clickable with the normal text color only when the DAO returns at
		// least one shown, editable item; otherwise the text is turned grey.
		shownList =MycallPlusItemDao.getInstance().findShownEditable();
		if(shownList != null && shownList.size() != 0) {
			editButton.setClickable(true);
			editButton.setTextColor(this.getResources().getColor(R.color.white_to_grey));
		} else {
			editButton.setTextColor(0xff656363);
		}
	}

	/**
	 * Each tap on the top-right button flips the adapter between edit and normal mode and redraws
	 * the grid.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_right_txt:
			adapter.setEditable(!adapter.isEditable());
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
