/*
 * Shows the social-circle notification messages in a list sorted by NewsFeedComparator. Loading,
 * deleting and clearing messages each start a new thread running a task class that receives this
 * activity. The activity's handler field is a SocialCircleMessageHandler bound to it. onCreate
 * builds the title bar and the list, then starts a local load. Opening a message shows the
 * referenced news feed from the local database when it is stored there; otherwise it asks
 * SocialRequestManager to fetch it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.adapter.SocialCircleTipsAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.common.tools.NewsFeedComparator;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public class SocialCircleMessageListActivity extends BaseActivity implements
		View.OnClickListener {
	// 标题栏
	/** 标题栏 */
	private RelativeLayout titleBar;
	/** 标题 */
	private TextView titleView;
	/** 返回按钮 */
	private ImageView backButton;
	/** 右侧按钮 */
	private ImageView rightButton;
	/** 文本按钮 */
	private TextView rightText;

	/** 列表 */
	private ListView listView;
	/** 脚部View */
	View footerView;
	/** 脚部View更多 */
	TextView footerMoreText;
	/** 列表适配器 */
	SocialCircleTipsAdapter adapter;
	/** 数据 */
	ArrayList<SocialCircleMessageEntity> messages = new ArrayList<SocialCircleMessageEntity>();

	/**
	 * Created in onCreate with managerListener2, so it exists before any list click can reach
	 * openMessage.
	 */
	private SocialRequestManager messageManager;
	
	/** Handler */
	Handler handler = new SocialCircleMessageHandler(this);
	
	/** 请求事件监听器 */
	RequestResultListener managerListener2 = new MessageSendResultCallback(this);
	
	// 加载数据
	/** 在后台线程中处理消息 */
	void deleteMessage(int position) {
		// Each call starts its own thread, and position is handed to the task unchanged.
		new Thread(new DeleteMessageTask(this, position)).start();
	}

	/** 在后台线程中加载消息 */
	void loadMessagesSince(long loadTime) {
		new Thread(new LoadMessagesTask(this, loadTime)).start();
	}

	/** 刷新数据 */
	final void isThemeChanged() {
		if (messages.size() > 0) {
			// Messages are sorted only when there is data, but the adapter is refreshed even when
			// the list is empty, so the empty view can take over.
			Collections.sort(messages, new NewsFeedComparator(true));
		}
		adapter.notifyDataSetChanged();
	}

	/** 初始化列表 */
	private void initListView() {
		// 标题栏
		initTopBar();
		// 底部视图
		footerView = getLayoutInflater().inflate(
				R.layout.layout_listview_footer, null);
		footerMoreText = (TextView) footerView
				.findViewById(R.id.listview_foot_more);
		footerMoreText
				.setText(getResources().getString(R.string.topbar_socialcircletips_history));
		// 列表
		listView = (ListView) findViewById(R.id.socialcircletips_listview);
		// The footer is added before setAdapter, which older ListView versions require for
		// footers.
		listView.addFooterView(footerView);
		adapter = new SocialCircleTipsAdapter(this, messages);
		listView.setAdapter(adapter);
		// The message_null view replaces the list while the adapter has no rows.
		listView.setEmptyView(findViewById(R.id.message_null));
		listView.setOnItemClickListener(new MessageListItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageListItemLongClickListener(this));
	}
	
	/** 初始化标题栏 */
	private void initTopBar() {
		// 标题栏
		titleBar = (RelativeLayout) findViewById(R.id.socialcircletips_topbar);
		titleView = (TextView) titleBar.findViewById(R.id.top_title);
		titleView.setText(R.string.topbar_socialcircletips_title);
		backButton = (ImageView) titleBar.findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton
				.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		backButton.setOnClickListener(this);
		rightButton = (ImageView) titleBar.findViewById(R.id.top_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightText = (TextView) titleBar.findViewById(R.id.top_right_txt);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.topbar_socialcircletips_right);
		rightText.setBackgroundResource(R.drawable.top_bar_right_bg);
		rightText.setOnClickListener(this);
	}
	
	/** 初始化 */
	private void initData() {
		queryNewMessages();
	}

	/** 关闭页面 */
	private void closeActivity() {
		finish();
	}
	
	/** 清空消息 */
	private void confirmClearMessages() {
		// 检测数据
		if (adapter == null || adapter.isEmpty()) {
			return;
		}
		// 提示
		ViewHelper.buildConfirmDialog(this, "请选择", "确定清空我的消息？", new ClearMessagesDialogListener(this)).create().show();
	}
	
	/** 清空消息 */
	final void clearMessages() {
		new Thread(new ClearMessagesTask(this)).start();
	}
	
	/** 查询消息 */
	private void queryNewMessages() {
		DebugLog.logDebug("SocliaCircleMessage", "queryNewMessage()");
		// The local load runs off the UI thread.
		new Thread(new LoadLocalMessagesTask(this)).start();
	}
	
	@Override
	public void onNetResult(int actionId, int requestId, HttpRequest2 request,
			Object requestObject, int resultCode, int errorCode,
			Object responseObject) {
		super.onNetResult(actionId, requestId, request, requestObject, resultCode, errorCode, responseObject);
	}
	
	public void openMessage(SocialCircleMessageEntity message) {
		// 检查数据
		if (message == null || TextUtils.isEmpty(message.getMsgId())) {
			ToastUtil.showErrorToast(this, "无效的动态消息", 0);
			return;
		}
		// 打开动态消息
		NewsFeedEntity entity = SocialCircleDBUtils.getInstance().queryNewsFeedInDb2(message.getMsgId(), null);
		// 已有动态消息数据
		if (entity != null) {
			Intent intent = new Intent(this, NewsFeedDetailsActivity.class);
			intent.putExtra("newsfeedentity", entity);
			startActivity(intent);
			return;
		}
		// 查询动态消息数据
		if (TextUtils.isEmpty(message.getMsgId()) || TextUtils.isEmpty(message.getMsguid())) {
			ToastUtil.showErrorToast(this, "无效的动态消息", 0);
			return;
		}
		// Nothing is returned here; the manager was built with managerListener2 to receive its
		// results.
		messageManager.queryNewsFeedDetails(message.getMsguid(), message.getMsgId());
	}
	/*************************************** 基类回调事件 ***************************************/
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View view) {
		// The left arrow closes the screen; the right icon and the right text both ask to clear
		// the messages.
		switch (view.getId()) {
		// 返回
		case R.id.top_btn_left:
			closeActivity();
			break;

		// 清空消息
		case R.id.top_btn_right:
		case R.id.top_right_txt:
			confirmClearMessages();
			break;

		default:
			break;
		}
	}

	/*************************************** 重写: 类事件 ***************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socialcircletipslist);
		messageManager = new SocialRequestManager(this, managerListener2);
		// initListView runs before initData so the adapter and list exist before the first load
		// starts.
		initListView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		managerListener2 = null;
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
