package com.fenmenix.mycall.app.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.UserPrefs;
import com.fenmenix.mycall.app.activity.settings.MycallPlusActivity;
import com.fenmenix.mycall.app.manager.DataManager;
import com.fenmenix.mycall.app.manager.PageManager;
import com.fenmenix.mycall.app.module.UpdateChecker;
import com.fenmenix.mycall.app.module.call.LoginHelper;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;
import com.fenmenix.mycall.app.module.theme.ThemeManager;
import com.fenmenix.mycall.app.service.MyCallWifiService;
import com.fenmenix.mycall.common.tools.PageStateTools;
import com.fenmenix.mycall.common.tools.StartupTools;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.CallMissedEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.UserInfoListEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.DbHelper.DataNotifyOperation;
import com.lidroid.xutils.exception.DbException;

import java.util.List;
import java.util.Timer;

/**
 * 应用程序主页面
 * 底部4个tab的导航
 */
public class TabsActivity extends ActivityGroup implements com.lidroid.xutils.DataObserver {

	static MessageActivity messageActivity = null;

	public static void setMessageActivity(MessageActivity messageActivity) {
		TabsActivity.messageActivity = messageActivity;
	}

	public static Class<?> messageClass = MessageActivity.class;

	private RelativeLayout messageTab;
	private RelativeLayout contactTab;
	private RelativeLayout callRecordTab;
	private RelativeLayout newFriendTab;
	private RelativeLayout settingTab;
	private View currentView;

	private Object themeKey;// 当前主题标识
	
	//tab的tag信息
	private final int messageTag = 1;
	private final int newFriendTag = 2;
	private final int callRecordTag = 3;
	private final int contactTag = 5;
	private final int settingTag = 4;

	//tab的角标信息
	private int messageCount = 0;
	private int newFriendCount = 0;
	private int  callRecordCount= 0;
	private int settingCount = 0;
	private int plusCount = 0;
	private int contactCount = 0;
	
	private Timer timer = new Timer();
	private long timerPeriod = 5 * 60 * 1000;//定时任务间隔(5分钟)

	Handler handler = new TabsHandler(this);

	void saveTabCount(int tag) {
		try {
			TabCountTable bean;
			List<MessageTable> messages;
			List<NewFriendMsgTable> newFriends;
			switch(tag) {
				case 3:
					newFriendCount = 0;
					newFriends = DbHelper.getInstance().getUserDb().findAll(com.lidroid.xutils.db.sqlite.Selector.from(NewFriendMsgTable.class).where("isReaded", "=", false));
					if(newFriends != null) {
						for(NewFriendMsgTable newFriend : newFriends) {
							newFriendCount = newFriendCount + (newFriend.isReaded() ? 0 : 1);
						}
					}
					bean = new TabCountTable();
					bean.setTag(newFriendTag);
					bean.setCount(newFriendCount);
					DbHelper.getInstance().getUserDb().saveOrUpdate(bean);
					break;
				case 2:
					messageCount = 0;
					messages = DbHelper.getInstance().getUserDb().findAll(com.lidroid.xutils.db.sqlite.Selector.from(MessageTable.class).where("newMsgCount", ">", 0));
					if(messages != null) {
						for(MessageTable message : messages) {
							messageCount = messageCount + message.getNewMsgCount();
						}
					}
					bean = new TabCountTable();
					bean.setTag(messageTag);
					bean.setCount(messageCount);
					DbHelper.getInstance().getUserDb().saveOrUpdate(bean);
					break;
				case contactTag:
					plusCount = 0;
					List<MycallPlusItemTable6>plusItems = MycallPlusItemDao.getInstance().findAll(com.lidroid.xutils.db.sqlite.Selector.from(MycallPlusItemTable6.class).where("isShow", "=", true).and("isNewTip", "=", true));
					if(plusItems != null) {
						plusCount = plusItems.size();
					}
					bean = new TabCountTable();
					bean.setTag(contactTag);
					bean.setCount(plusCount);
					DbHelper.getInstance().getUserDb().saveOrUpdate(bean);
					
					break;
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	void saveFriends( UserInfoListEntity userInfoListEntity) {
	    //保存扩展guid
	    if (!TextUtils.isEmpty(userInfoListEntity.getExtend())) {
	        UserPrefs.setContactTimestamp(this,UserPrefs.getUserInfo(TabsActivity.this).getPhone(), userInfoListEntity.getExtend());
        }

        if (userInfoListEntity.getDatas().size() > 0) {
            for (UserInfoTable bean : userInfoListEntity.getDatas()) {
                bean.setMyFriend(true);
            }
            UserInfoDao.getInstance().saveAll2(userInfoListEntity.getDatas());
        }
	}

	/**
	 * 启动WiFi服务
	 */
	private void startWifiService(){
		Intent intent = new Intent(this,MyCallWifiService.class);
		startService(intent);
	}

	/**
	 * 停止WiFi服务
	 */
	private void stopWifiService(){
		Intent intent = new Intent(this,MyCallWifiService.class);
		stopService(intent);
	}

	/**
	 * 发送新用户问候语
	 */
	private void sendGreeting() {
		if (UserPrefs.isFirstLogin(this)) {
			TextMsgEntity entity = new TextMsgEntity();
			entity.setTime(String.valueOf(System.currentTimeMillis()));
			entity.setContent(AppConstants.teamMessage);
			String gid = org.jivesoftware.smack.packet.Packet.nextID();
			String json = new Gson().toJson(entity);
			MyCallMessage msg = new MyCallMessage(1, null, AppConstants.teamId,
					AppConstants.teamPhone, "text", json);
			msg.setMid(gid);
			msg.setTime("0");
			DataManager.handleTextMessage(msg);
		}
		UserPrefs.setFirstLogin(this, false);
	}

	// 监听群聊天离线信息加载完成
	private void addOfflineListener() {
		GroupNetRequestUtils.addOnLoadOfflineCompleteListener(
				TabsActivity.class.getName(),
				new TabsOfflineLoadListener(this));
	}

	// 数据库改变通知
	@Override
	public void onDataChanged(DataNotifyOperation operation, Class<?> type,
			String column, Object value, int count) {
		Message msg = new Message();
		if (type.equals(TabCountTable.class)) {
			TabCountTable bean = (TabCountTable) value;
			msg.what = 4;
			handler.sendMessage(msg);
		} else if(type.equals(MessageTable.class)) {//信息列表更新
			msg.what = 2;
			handler.sendMessage(msg);
		} else if(type.equals(NewFriendMsgTable.class)) {//新联系人更新
			msg.what = 3;
			handler.sendMessage(msg);
		} else if(type.equals(UserInfoTable.class)) {//联系人列表更新
			msg.what = 1;
			handler.sendMessage(msg);
		} else if (type.equals(MycallPlusItemTable6.class)) {//扩展功能更新
			msg.what = 5;
			handler.sendMessage(msg);
		}
	}

    //从数据库中加载指定的数量数据
    final void loadTabCounts() {
        List<TabCountTable> tabCounts = null;
        try {
            tabCounts = DbHelper.getInstance().getUserDb().findAll(com.lidroid.xutils.db.sqlite.Selector.from(TabCountTable.class));
        } catch(DbException e) {
            e.printStackTrace();
        }
        if (tabCounts != null) {
            for (TabCountTable value : tabCounts) {
                switch (value.getTag()) {
                    case messageTag:
                        messageCount = value.getCount();
                        break;
                    case newFriendTag:
                        newFriendCount = value.getCount();
                        break;
                    case callRecordTag:
                        callRecordCount = value.getCount();
                        break;
                    case settingTag:
                        settingCount = value.getCount();
                        break;
                    case contactTag:
                        plusCount = value.getCount();
                        break;
                    case 6:
                    	contactCount = value.getCount();
                    	break;
                }
            }
        }
        updateBadges();
    }

	//刷新界面角标
	private void updateBadges() {
        TextView msgnum_message = (TextView) messageTab.findViewById(R.id.tv_msgnum);
		TextView msgnum_newFriend = (TextView) contactTab.findViewById(R.id.tv_msgnum);
		
		TextView msgnum_callRecord = (TextView) newFriendTab.findViewById(R.id.tv_msgnum);
		ImageView newtip_callRecord = (ImageView) newFriendTab.findViewById(R.id.img_msgnum);
		
		TextView msgnum_setting = (TextView) settingTab.findViewById(R.id.tv_msgnum);
		ImageView newtip_setting = (ImageView) settingTab.findViewById(R.id.img_msgnum);
		
		TextView msgnum_contact = (TextView) callRecordTab.findViewById(R.id.tv_msgnum);
		ImageView newtip_contact = (ImageView) callRecordTab.findViewById(R.id.img_msgnum);

		msgnum_message.setText("" + messageCount);
		msgnum_newFriend.setText("" + newFriendCount);
		msgnum_contact.setText(""+contactCount);
		
		msgnum_message.setVisibility(messageCount > 0 ? View.VISIBLE : View.GONE);
		msgnum_newFriend.setVisibility(newFriendCount > 0 ? View.VISIBLE : View.GONE);
		newtip_setting.setVisibility(plusCount > 0 ? View.VISIBLE : View.GONE);
		msgnum_contact.setVisibility(contactCount > 0 ? View.VISIBLE : View.GONE);
	}

	private void updateTabTheme() {
		themeKey = ThemeManager.getInstance(this).getCurrentTheme();

		TextView message_text = (TextView) messageTab.findViewById(R.id.tab_text);
		TextView record_text = (TextView) callRecordTab.findViewById(R.id.tab_text);
		TextView contact_text = (TextView) contactTab.findViewById(R.id.tab_text);
		TextView newFriend_text = (TextView) newFriendTab.findViewById(R.id.tab_text);
		TextView setting_text = (TextView) settingTab.findViewById(R.id.tab_text);

		ImageView message_image = (ImageView) messageTab.findViewById(R.id.tab_image);
		ImageView record_image = (ImageView) callRecordTab.findViewById(R.id.tab_image);
		ImageView contact_image = (ImageView) contactTab.findViewById(R.id.tab_image);
		ImageView newfriend_image = (ImageView) newFriendTab.findViewById(R.id.tab_image);
		ImageView setting_image = (ImageView) settingTab.findViewById(R.id.tab_image);

		message_text.setText(getResources().getString(R.string.message));
		record_text.setText(getResources().getString(R.string.callrecord));
		newFriend_text.setText("");
		contact_text.setText(getResources().getString(R.string.contact));
		setting_text.setText(getResources().getString(R.string.setting));

		message_image.setImageResource(R.drawable.theme_tab_style_message_bg);
		record_image.setImageResource(R.drawable.theme_tab_style_callrecords_bg);
		contact_image.setImageResource(R.drawable.theme_tab_style_contact_bg);
		setting_image.setImageResource(R.drawable.theme_tab_style_setting_bg);

	}

	private boolean isThemeChanged() {
		Object theme = ThemeManager.getInstance(this).getCurrentTheme();
		return !theme.equals(themeKey);
	}

	// 初始化4个tab
	private void setupTabs() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int width = dm.widthPixels;

		@SuppressWarnings("deprecation")
		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		TabWidget mTabs = (TabWidget) findViewById(android.R.id.tabs);
		mTabs.setBackgroundResource(R.color.color_ededed);

		messageTab = (RelativeLayout) layoutInflater.inflate(
				R.layout.tab_style, null);

		contactTab = (RelativeLayout) layoutInflater.inflate(
				R.layout.tab_style, null);

		callRecordTab = (RelativeLayout) layoutInflater.inflate(
				R.layout.tab_style, null);

		newFriendTab = (RelativeLayout) layoutInflater.inflate(
				R.layout.tab_style, null);

		settingTab = (RelativeLayout) layoutInflater.inflate(
				R.layout.tab_style, null);

		tabHost.setup(getLocalActivityManager());

		Intent intent_message = new Intent(this, MessageActivity.class);

        // 消息列表
        tabHost.addTab(tabHost.newTabSpec("message").setIndicator(messageTab)
                .setContent(intent_message));

		// 通话记录
		Intent intent_callRecord = new Intent(this, CallRecordsActivity.class);
		tabHost.addTab(tabHost.newTabSpec("callRecord").setIndicator(callRecordTab)
				.setContent(intent_callRecord));

		// 通信录
		Intent intent_contact = new Intent(this, ContactActivity.class);
		tabHost.addTab(tabHost.newTabSpec("contact")
				.setIndicator(contactTab).setContent(intent_contact));

		// 设置
		Intent intent_setting = new Intent(this, MycallPlusActivity.class);
		tabHost.addTab(tabHost.newTabSpec("setting").setIndicator(settingTab)
				.setContent(intent_setting));

		// 当前View
		currentView = tabHost.getCurrentView();

		// 状态变化
		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		mTabs.getChildTabViewAt(0).setOnTouchListener(new TabsDoubleTapListener(this));
	}

	// 启动定时任务
	private void startTimer() {
		timer.schedule(new TabsRefreshTimerTask(this), timerPeriod, timerPeriod);

	}

	// 检查更新
	final void checkForUpdates() {
		UpdateChecker.check(this, new TabsResultCallback(this));
	}

	private void refreshCallState() {
		LoginHelper.getInstance(this).connect();
	}

    public void hideKeyboard()
    {
        // As in BaseActivity: with no focused view there is no keyboard to hide.
        if (getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tabs);
		// 添加到页管理里
		PageManager.getInstance().pushPage(true, this);
		PageManager.getInstance()
				.closeOthersPages(TabsActivity.class);

		StartupTools.init(this);

		DbHelper.getInstance().openUserDb(UserPrefs.getUserInfo(getApplicationContext()).getUid());

		//登录后初始化数据管理器
		DataManager.init(this);
		//首次登陆发送问候语
		sendGreeting();
		ContactSimpleCache.load(this);

		setupTabs();
		//初始化角标
		saveTabCount(2);
		saveTabCount(3);
		loadTabCounts();

		// 数据库变化监听
		DbHelper.getInstance().addObserver(this, MessageTable.class);
		DbHelper.getInstance().addObserver(this, NewFriendMsgTable.class);
		DbHelper.getInstance().addObserver(this, UserInfoTable.class);
		DbHelper.getInstance().addObserver(this, MycallPlusItemTable6.class);
		DbHelper.getInstance().addObserver(this, TabCountTable.class);
		DbHelper.getInstance().addObserver(this, CallMissedEntity.class);

		addOfflineListener();

		startTimer();
		startWifiService();
	}

	@Override
	protected void onStart() {
		PageStateTools.onStart(this, 1, false);

		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DbHelper.getInstance().removeObserver(this, MessageTable.class);
		DbHelper.getInstance().removeObserver(this, NewFriendMsgTable.class);
		DbHelper.getInstance().removeObserver(this, UserInfoTable.class);
		DbHelper.getInstance().removeObserver(this, MycallPlusItemTable6.class);
		DbHelper.getInstance().removeObserver(this, TabCountTable.class);
		DbHelper.getInstance().removeObserver(this, CallMissedEntity.class);
		stopWifiService();
		timer.cancel();
		stopService(new Intent(this,MyCallWifiService.class));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isThemeChanged()) {
			updateTabTheme();
		}
		refreshCallState();
	}

}
