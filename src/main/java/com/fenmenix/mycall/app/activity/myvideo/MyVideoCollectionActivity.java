/*
 * Shows the user's collected videos in a list. onCreate binds the views, attaches click and
 * long-click listeners, creates the adapter over videoInfos, and requests page 1 of 10 favorites.
 * CollectionCallback feeds results back through addVideos, and removeVideo drops an entry; both
 * change the list the adapter shares and then notify it.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**我定阅动视频
 */
public class MyVideoCollectionActivity extends BaseActivity implements View.OnClickListener{
	
	private ListView listView;
	private TextView emptyView;
	
	MyVideoListAdapter2 adapter;
	
	private List<MyVideoInfo> videoInfos = new ArrayList<MyVideoInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		isThemeChanged();
		initListeners();
		initAdapter();
		// Paging here starts at 1, with 10 items per page.
		loadPage(1,10);
	}

	/**
	 * 从列表中去掉指定的视频
	 * 
	 * @param info
	 */
	void removeVideo(MyVideoInfo info) {
		// Only the first match is removed; the break is required because continuing a for-each
		// loop after removing from the list throws ConcurrentModificationException.
		if (videoInfos != null) {
			for (MyVideoInfo vi : videoInfos) {
				if (vi.getPlayKey() == info.getPlayKey()) {
					videoInfos.remove(vi);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
	/**
	 * 加载数据的回调
	 * 
	 * @param infos
	 */
	void addVideos(List<MyVideoInfo> infos) {
		// A null or empty page leaves the list and the empty-state view unchanged.
		if (infos != null && infos.size() > 0) {
			emptyView.setVisibility(View.GONE);
			videoInfos.addAll(infos);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 加载数据
	 * 
	 * @param pageIndex 页码
	 * @param pageSize 页面大小
	 */
	private void loadPage(int pageIndex,int pageSize) {
		HttpRequest2 request = new HttpRequest2();
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(this);
		params.put("page", pageIndex);
		params.put("size", pageSize);
		request.setUrl(FavoriteUrls.findFavoriteListUrl);
		request.setParams(params);
		// The page and size are sent both as body parameters and as request headers.
		request.getHeaders().put("page", pageIndex);
		request.getHeaders().put("size", pageSize);
		request.setMethod("post");
		request.setActionId(717);
		NetworkHelper.sendRequest(this, request , new CollectionCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		}
	}
	
	/**
	 * 初始化主题员素
	 */
	private void isThemeChanged() {
		TextView titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(getResources().getString(R.string.my_collection));
		titleView.setVisibility(View.VISIBLE);
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.tv_no_data);
		listView = (ListView) findViewById(R.id.lst_data);
	}
	
	/**
	 * 初始化事件
	 */
	private void initListeners() {
		listView.setOnItemClickListener(new CollectionItemClickListener(this));
		listView.setOnItemLongClickListener(new CollectionItemLongClickListener(this));
	}
	
	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// The adapter holds videoInfos itself, so addVideos and removeVideo only need to notify
		// it.
		adapter = new MyVideoListAdapter2(this, videoInfos);
		listView.setAdapter(adapter);
	}
	
}
