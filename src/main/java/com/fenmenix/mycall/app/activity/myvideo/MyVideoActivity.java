/*
 * Shows the user's video screen: a list over uploadEntities and a two-column grid over videoInfos
 * inside a pull-to-refresh scroll view. onCreate works out the item width, binds the top bar and
 * refresh layout, fills the list from DraftRepository's drafts, and requests the first page of
 * recommended videos. It then registers for database changes to MyVideoUploadEntity.
 * Save-or-update changes are applied to uploadEntities directly through applyChange; add, update,
 * delete and conditional-delete changes are sent as messages to the UploadHandler.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.db.DraftRepository;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.common.VideoPublishHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.DbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的视频
 * 
 */
public class MyVideoActivity extends BaseActivity implements View.OnClickListener, com.lidroid.xutils.DataObserver {
	private LinearLayout rightLayout;
	private ImageView backButton;
	private TextView titleView;
	private ImageView moreButton;
	private ImageView settingsButton;
	
	private ScrollView refreshableScrollView;
	private GridView gridView;
	private ListView listView;
	
	MyVideoGridAdapter gridAdapter;
	MyVideoListAdapter listAdapter;
	
	/**
	 * Backs the list adapter, which is given this same list, so changes here show up after the
	 * adapter is notified.
	 */
	List<MyVideoUploadEntity> uploadEntities = new ArrayList<MyVideoUploadEntity>();
	
	private final int gridColumns = 4;
	private int screenWidth;
	private int itemWidth;
	/**
	 * The grid's real column count, also the divisor for itemWidth.
	 */
	private final int listColumns = 2;
	
	/**
	 * Backs the grid adapter; pages of recommended videos are meant to land here.
	 */
	List<MyVideoInfo> videoInfos = new ArrayList<MyVideoInfo>();
	
	PullToRefreshScrollView refreshLayout;

	Handler handler = new UploadHandler(this);

	/**
	 * Operation codes accepted by applyChange.
	 */
	private final int opAdd = 1;
	private final int opUpdate = 2;
	private final int opRemove = 3;
	private final int opSaveOrUpdate=4;
	
	private Gson gson = new Gson();
	
	/**
	 * Index of the last page requested; reset to 0 by a first load.
	 */
	private int pageIndex = 0;
	private final int pageSize = 20;
	
	/**
	 * Message codes sent to the handler from onDataChanged.
	 */
	private final int msgClear = 100;
	private final int msgUpdate = 101;
	private final int msgAdd = 102;
	private final int msgSync=105;
	private final int msgDelete = 103;
	private final int msgDeleteAll = 104;
	
	private final int msgLimit = 300;
	
	/**
	 * 应用数据变化
	 * @param operation 
	 */
	void applyChange(int operation, MyVideoUploadEntity entity) {
		// Entries are matched by id. Update replaces each entry with that id and leaves the list
		// alone if none matches. Save-or-update does the same but appends when no match is found,
		// so saving id 5 into a list without id 5 adds it at the end.
		long id = entity.getId();
		int index;
		switch (operation) {
		case opAdd:
			uploadEntities.add(entity);
			break;
		case opUpdate:
			for (index = 0; index < uploadEntities.size(); index++) {
				if (id == uploadEntities.get(index).getId()) {
					uploadEntities.set(index, entity);
				}
			}
			break;
		case opRemove:
			for (index = 0; index < uploadEntities.size(); index++) {
				if (id == uploadEntities.get(index).getId()) {
					uploadEntities.remove(index);
				}
			}
			break;
		case opSaveOrUpdate:
			boolean isAlreadyExist=false;
			for (index = 0; index < uploadEntities.size(); index++) {
				if (id == uploadEntities.get(index).getId()) {
					uploadEntities.set(index, entity);
					isAlreadyExist=true;
				}
			}
			if(!isAlreadyExist){
				uploadEntities.add(entity);
			}
			break;
		default:
				break;
		}
	}
	
	/**
	 * Requests one page of pageSize (20) recommended videos; a first load resets pageIndex so
	 * later calls count up from 0 again. RecommendCallback receives the reply along with isFirst.
	 */
	void loadPage(boolean isFirst) {
		HttpRequest2 request = new HttpRequest2();
		request.setUrl(VideoUrls.findRecommendVideosUrl);
		Map<String, Object> params = ServerUrlConfig.buildSessionParams(this);
		if (isFirst) {
			pageIndex = 0;
			params.put("page", 0);
		} else {
			// pageIndex is incremented before it is sent, so the first later call sends page 1,
			// the page after the first load.
			params.put("page", ++pageIndex);
		}
		params.put("size", pageSize);
		request.setParams(params);
		request.setMethod("post");
		request.setActionId(717);
		NetworkHelper.sendRequest(this, request, new RecommendCallback(this, isFirst));
	}
	
	
	/**
	 * Despite its name, binds the top bar and list views, shows the title and buttons, and wires
	 * clicks and pull-to-refresh; it must run before initLists, which uses gridView and listView.
	 */
	private void isThemeChanged() {
		rightLayout=(LinearLayout)findViewById(R.id.top_btn_right_layout2);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleView = (TextView) findViewById(R.id.top_title);
		moreButton = (ImageView) findViewById(R.id.btn_right_right);
		settingsButton = (ImageView) findViewById(R.id.btn_right);
		
		titleView.setText(getResources().getString(R.string.myvideo));
		
		rightLayout.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.VISIBLE);
		settingsButton.setVisibility(View.VISIBLE);
		
		backButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		moreButton.setBackgroundResource(R.drawable.my_video_publish_selector);
		settingsButton.setBackgroundResource(R.drawable.icon_chat_topbar_setting_normal_selector);
		
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		listView = (ListView) findViewById(R.id.listView);
		gridView = (GridView) findViewById(R.id.gridView);
		refreshableScrollView = refreshLayout.getRefreshableView();
		// BOTH lets the user pull down and pull up, each reaching RefreshListener.
		refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

		refreshLayout.setOnRefreshListener(new RefreshListener(this));
	}
	
	/**
	 * The grid is widened to the full screen and split into listColumns columns of itemWidth each.
	 */
	private void initLists() {
		ViewGroup.LayoutParams lp = gridView.getLayoutParams();
		lp.width = screenWidth;
		gridView.setLayoutParams(lp);
		gridView.setColumnWidth(itemWidth);
		gridView.setNumColumns(listColumns);
		listAdapter = new MyVideoListAdapter(this, uploadEntities);
		gridAdapter = new MyVideoGridAdapter(this, videoInfos, itemWidth);
		gridView.setAdapter(gridAdapter);
		listView.setAdapter(listAdapter);
		gridView.setOnItemClickListener(new VideoItemClickListener(this));
		
			// Drafts already stored are shown at once; later changes arrive through onDataChanged.
			List<MyVideoUploadEntity> temp = DraftRepository.getInstance().getDrafts();
			if (temp != null && temp.size() > 0) {
				uploadEntities.addAll(temp);
				listAdapter.notifyDataSetChanged();
			} 
	}

	@Override
	public void onDataChanged(
			com.lidroid.xutils.DbHelper.DataNotifyOperation operation,
			Class<?> cls, String param, Object value,
			int rows) {
		// Only changes to MyVideoUploadEntity are handled; other classes are ignored.
		if (cls.equals(MyVideoUploadEntity.class)) {
			// A fresh Message is built per callback so one message is never sent twice.
			Message message = new Message();
			switch (operation) {
			case FLAG_SAVE_OR_UPDATE:
				if (value instanceof MyVideoUploadEntity) {
					applyChange(opSaveOrUpdate, (MyVideoUploadEntity) value);
					listAdapter.setItems(uploadEntities);
					listAdapter.notifyDataSetInvalidated();
				}
				break;
			case FLAG_ADD:
				if (value instanceof MyVideoUploadEntity) {
					MyVideoUploadEntity entity = (MyVideoUploadEntity) value;
					// Entries whose showInDraft is 1 are not passed on for add or update.
					if(entity != null && entity.getShowInDraft() != 1){
						message.obj = entity;
						message.what = msgAdd;
						handler.sendMessage(message);
					}
				}
				break;
			case FLAG_UPDATE:
				if (value instanceof MyVideoUploadEntity) {
					MyVideoUploadEntity entity = (MyVideoUploadEntity) value;
					if(entity != null && entity.getShowInDraft() != 1){
						message.obj = entity;
						message.what = msgUpdate;
						handler.sendMessage(message);
					}
				}
				break;
			case FLAG_DELETE:
				if (value instanceof MyVideoUploadEntity) {
					message.obj = (MyVideoUploadEntity) value;
					message.what = msgDelete;
					handler.sendMessage(message);
				}
				break;
			// A conditional delete carries no single entity, so only the clear message is sent.
			case FLAG_DELETE_CONDITION:
				message.what = msgClear;
				handler.sendMessage(message);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.btn_right:
			intent = new Intent(this, MyVideoUserInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_right_right:
			// Opens video recording with both extra arguments 0.
			VideoPublishHelper.startVideoRecording(this, 0, 0);
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myvideo);
		screenWidth = IUtil.getScreenWidth(this);
		// Two columns share the screen minus a 4 dp gap: with a 1080 px screen and 4 dp converting
		// to 12 px, each item is (1080 - 12) / 2 = 534 px.
		itemWidth = (screenWidth - IUtil.dipToPx(this, 4.0F)) / listColumns;
		isThemeChanged();
		initLists();
		loadPage(true);
		// The observer is added last, after the drafts are read, so database callbacks only start
		// once the adapters exist.
		DbHelper.getInstance().addObserver(this, MyVideoUploadEntity.class);
	}
	
	
}
