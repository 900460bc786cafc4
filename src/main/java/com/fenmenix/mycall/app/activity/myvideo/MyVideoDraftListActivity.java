/*
 * Lists the user's upload drafts (MyVideoUploadEntity) and keeps the list in step with database
 * changes. onCreate builds the list, starts DraftLoadTask on a new thread and registers the
 * activity as a DbHelper observer for that entity class; onDestroy unregisters it. In
 * onDataChanged, add, update and delete events become Messages to handler, with the operation code
 * in what. Save-or-update edits drafts directly under its lock and posts DraftRefreshTask through
 * runOnUiThread. drafts is the list shared by these paths and handed to the adapter.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.DbHelper.DataNotifyOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频图片草稿列表界面
 */
public class MyVideoDraftListActivity extends BaseActivity implements OnClickListener, com.lidroid.xutils.DataObserver {
	private RelativeLayout topBarLayout;
	private TextView titleView;
	private ImageView backButton;

	private ListView draftListView;
	private View footerView;

	private TextView footerMoreView;

	MyVideoDraftAdapter draftAdapter;

	/**
	 * The list is synchronized for single calls, but a scan-then-modify sequence must hold its
	 * lock, as the save-or-update branch does.
	 */
	List<MyVideoUploadEntity> drafts = Collections.synchronizedList(new ArrayList<MyVideoUploadEntity>());
	

	/**
	 * Receives the add, update and delete Messages from onDataChanged.
	 */
	Handler handler = new DraftHandler(this);

	/**
	 * Values carried in Message.what and matched by handleDraftChange.
	 */
	private final int operationAdd = 1;
	private final int operationUpdate = 2;
	private final int operationDelete = 3;

	@SuppressWarnings("unused")
	private final int operationOther = 4;

	/**
	 * Delete removes entries whose id matches, update replaces each match in place, and add
	 * appends without checking for an existing id. Afterwards the whole list is handed to the
	 * adapter and the view is invalidated.
	 */
	void handleDraftChange(int operation, MyVideoUploadEntity upload) {
		long key = upload.getId();
		switch (operation) {
		case operationDelete:
			for (int i = 0; i < drafts.size(); i++) {
				if (key == drafts.get(i).getId()) {
					drafts.remove(i);
				}
			}
			break;

		case operationAdd:
			drafts.add(upload);
			break;
		case operationUpdate:
			for (int i = 0; i < drafts.size(); i++) {
				if (key == drafts.get(i).getId()) {
					drafts.set(i, upload);
				}
			}
			break;
		default:
			break;
		}

		draftAdapter.setItems(drafts);
		draftAdapter.notifyDataSetInvalidated();
	}

	private void loadDrafts(final long id) {
		new Thread(new DraftLoadTask(MyVideoDraftListActivity.this)).start();
	}

	private void initListView() {
		initTopBar();
		footerView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
		footerMoreView = (TextView) footerView.findViewById(R.id.listview_foot_more);
		footerMoreView.setText(R.string.videodraft_history);
		footerView.setBackgroundColor(getResources().getColor(R.color.white));
		draftListView = (ListView) findViewById(R.id.myvideo_draft_listview);
		draftListView.addFooterView(footerView);
		// Starts with no items; rows arrive later through setItems.
		draftAdapter = new MyVideoDraftAdapter(this, null);
		draftListView.setAdapter(draftAdapter);
		draftListView.setEmptyView(this.findViewById(R.id.myvideo_draft_null));
		draftListView.setOnItemClickListener(new DraftItemClickListener(this));
		draftListView.setOnItemLongClickListener(new MyVideoDraftLongClickListener(this));
	}

	private void loadData() {
		loadDrafts(0);
	}
	
	private void initTopBar() {
		topBarLayout = (RelativeLayout) findViewById(R.id.top_bar);
		titleView = (TextView) topBarLayout.findViewById(R.id.top_title);
		titleView.setText(R.string.videodraft_title);
		backButton = (ImageView) topBarLayout.findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		backButton.setOnClickListener(this);
	}

	private void exitActivity() {
		finish();
	}

	@Override
	public void onDataChanged(DataNotifyOperation operation, Class<?> cls, String e, Object object, int n) {
		// Sent only from the add, update and delete branches; save-or-update takes another route.
		Message msg = new Message();

		switch (operation) {
		case FLAG_ADD:
			if (object instanceof MyVideoUploadEntity) {
				MyVideoUploadEntity _v = (MyVideoUploadEntity) object;
				// Only drafts flagged showInDraft == 1 are added, while update and delete events
				// are forwarded for any entity.
				if (_v.getShowInDraft() == 1) {
					msg.obj = _v;
					msg.what = operationAdd;
					handler.sendMessage(msg);
				}
			}		
			break;
		case FLAG_UPDATE:
			if (object instanceof MyVideoUploadEntity) {
				msg.obj = (MyVideoUploadEntity) object;
				msg.what = operationUpdate;
				handler.sendMessage(msg);
			}
			break;
		case FLAG_SAVE_OR_UPDATE:
			if (object instanceof MyVideoUploadEntity) {
				MyVideoUploadEntity _v = (MyVideoUploadEntity) object;
				if (_v.getShowInDraft() == 1) {
					// 已在列表中则替换，否则追加
					long key = _v.getId();
					boolean isUpdateOper = false;
					// Holding the lock keeps another thread from changing drafts between the id
					// scan and the append, which could otherwise add a duplicate.
					synchronized (drafts) {
						for (int i = 0; i < drafts.size(); i++) {
							if (key == drafts.get(i).getId()) {
								drafts.set(i, _v);
								isUpdateOper = true;
							}
						}
						if (!isUpdateOper) {
							drafts.add(_v);
						}
					}
					runOnUiThread(new DraftRefreshTask(MyVideoDraftListActivity.this));
				}
			}
			break;
		case FLAG_DELETE:
			if (object instanceof MyVideoUploadEntity) {
				msg.obj = (MyVideoUploadEntity) object;
				msg.what = operationDelete;
				handler.sendMessage(msg);
			}
			break;
		}

	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Sorts with DraftTimeComparator only when there are at least two drafts, then refreshes the
	 * adapter either way.
	 */
	public void isThemeChanged() {
		if (drafts.size() > 1) {
			Collections.sort(drafts, new DraftTimeComparator(this));
		}
		draftAdapter.setItems(drafts);
		draftAdapter.notifyDataSetInvalidated();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:
			exitActivity();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myvideo_draft_list);
		initListView();
		loadData();
		// Registered after the list and adapter exist, so change events always find draftAdapter
		// set.
		DbHelper.getInstance().addObserver(this, MyVideoUploadEntity.class);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops the DbHelper from notifying an activity that is already
		// destroyed.
		DbHelper.getInstance().removeObserver(this, MyVideoUploadEntity.class);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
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
	}
}
