/*
 * Shows one received sticker message from its local GIF and lets the user add it to favorites or
 * forward it. onCreate reads path, issingle and mid from the intent, then isThemeChanged loads the
 * message entity by mid from the single-chat or group-chat table and gives its local path to
 * CacheImageLoader. The user's pick of a user or group comes back through onActivityResult, which
 * builds a fresh sticker message from the stored one and sends it through MessageManager. onPause,
 * onResume and onDestroy forward to FaceSDK.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.FaceFavoriteHelper;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;
import com.norromex.facesdk.FaceSDK;
import com.norromex.facesdk.FaceSDKGifView;

public class CustomFaceDetailActivity extends BaseActivity {
	private RelativeLayout topBar;
	private TextView titleView;
	private ImageView leftButton;
	private ImageView rightButton;

	public static String shareToFriendText = "发送给朋友";

	public static String addToExpressionText = "添加到表情";

	private FaceSDKGifView gifView = null;
	/**
	 * Taken from the intent path extra; in this class only addToFavorite reads it.
	 */
	String localPath;

	String msgId;
	ExpressMsgEntity expressMsg;
	boolean isSingle;
	boolean isSaved;
	View.OnClickListener backListener = new CustomFaceDetailBackListener(this);
	View.OnClickListener moreListener = new FaceDetailMenuClickListener(this);

	/**
	 * Setup run from onCreate: builds the top bar, then loads the express entity for msgId from
	 * ChatMsgTable in a single chat or through ChatDbUtils in a group. If the lookup fails,
	 * expressMsg stays null and no gif is loaded.
	 */
	private void isThemeChanged() {
		initViews();
		if (isSingle) {// get path
			try {
				expressMsg = ((ExpressMsgEntity) ((ChatMsgTable) DbHelper
						.getInstance()
						.getUserDb()
						.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(ChatMsgTable.class).where("mid", "=", msgId)))
						.getEntity());
			} catch (DbException e) {
				e.printStackTrace();
			}

		} else {
			expressMsg=(ExpressMsgEntity) ChatDbUtils.getGroupChatMsgByMid(msgId).getEntity();

		}
		gifView = (FaceSDKGifView) findViewById(R.id.imageView1);
		if (expressMsg != null) {
			CacheImageLoader.getInstance(this).loadGifWithListener(gifView,  "file://" + expressMsg.getLocalPath(),
					 R.drawable.icon_express_def,new FaceGifLoadCallback(this));
			
		}
		
	}

	/**
	 * Empty title, back button, and a more button whose minimum size is set in pixels, 60 by 50.
	 */
	private void initViews() {
		topBar = (RelativeLayout) findViewById(R.id.top_bar_layout);
		titleView = (TextView) findViewById(R.id.top_title);
		leftButton = (ImageView) findViewById(R.id.top_btn_left);
		rightButton = (ImageView) findViewById(R.id.top_btn_right);
		titleView.setText("");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		leftButton.setOnClickListener(backListener);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.theme_icon_topbar_more);
		rightButton.setScaleType(ImageView.ScaleType.CENTER);
		rightButton.setMinimumWidth(60);
		rightButton.setMinimumHeight(50);
		rightButton.setOnClickListener(moreListener);
	}

	/**
	 * Adds localPath to favorites through FaceFavoriteHelper and shows a toast for success or
	 * failure.
	 */
	final void addToFavorite() {
		if (FaceFavoriteHelper.addFavoriteFace(this, localPath)) {
			Toast.makeText(
					this,
					getResources().getString(R.string.system_tips_favorite),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					this,
					getResources().getString(
							R.string.system_tips_favorite_failed),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void applyTheme() {
		// After the base theme is applied, the top bar is recoloured with the photo-browser top
		// colour.
		super.applyTheme();
		this.findViewById(R.id.top_bar_layout)
				.setBackgroundColor(
						this.getResources().getColor(
								R.color.socialcircle_photobrower_bg_top));
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == -1) {
			ExpressMsgEntity tempMsgEntity;
			int type;
			switch (requestCode) {
			case 6:// single

				ChatMsgTable currentMsg=null;
				try {
					currentMsg=(ChatMsgTable) DbHelper
							.getInstance()
							.getUserDb().findFirst(com.lidroid.xutils.db.sqlite.Selector.from(ChatMsgTable.class).where("mid", "=", msgId));
					
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				
				// The single-chat row gives its entity as an object, while the group branch below
				// decodes the row's JSON content with Gson.
				tempMsgEntity = (ExpressMsgEntity) currentMsg.getEntity();
				ExpressMsgEntity sendMsg = new ExpressMsgEntity();
				
				sendMsg.setTime(String.valueOf(System.currentTimeMillis()));
				sendMsg.setNetPath(tempMsgEntity.getNetPath());
				sendMsg.setContent(tempMsgEntity.getContent());
				sendMsg.setExpresionType(1);

				// selectedtype 1 forwards to the picked user and 2 to the picked group; any other
				// value, including the default 0, sends nothing and keeps the screen open.
				type = data.getIntExtra("selectedtype", 0);
				if (type == 1) {
					UserInfoTable userInfo = (UserInfoTable) data
							.getSerializableExtra("selecteddata");
					String content = new Gson().toJson(sendMsg);
					// Type 1 carries no group id and the recipient's uid and phone; the content is
					// the new entity as JSON.
					MyCallMessage sendMyCallMessage = new MyCallMessage(
							1, null, userInfo
									.getUid(), userInfo.getPhone(),
							"express", content);
					// A placeholder is sent first, then resendMessage is called with a null second
					// argument, and the screen closes.
					MessageManager.sendExpressPlaceholder(sendMyCallMessage);
					MessageManager.resendMessage(sendMyCallMessage, null);
					finish();
				} else if (type == 2) {
					GroupChatInfoTable group = (GroupChatInfoTable) data
							.getSerializableExtra("selecteddata");

					UserInfoTable currentUser = UserInfoPrefs
							.getUserInfo(this);
					String content = new Gson().toJson(sendMsg);
					// For a group, the sender fields come from the logged-in user rather than from
					// the picked data.
					MyCallMessage sendMyCallMessage = new MyCallMessage(
							2, group.getGroupId(),
							currentUser.getUid(), currentUser.getPhone(),
							"express", content);
					MessageManager.sendExpressPlaceholder(sendMyCallMessage);
					MessageManager.resendMessage(sendMyCallMessage, null);
					finish();
				}
				break;
			case 41:// group

				GroupChatMsgTable tempMsg2 = ChatDbUtils
						.getGroupChatMsgByMid(msgId);
				// Group rows hold the entity as JSON in content, so it is decoded here rather than
				// read with getEntity.
				tempMsgEntity = new Gson().fromJson(tempMsg2.getContent(),
						ExpressMsgEntity.class);
				ExpressMsgEntity sendMsg1 = new ExpressMsgEntity();
				
				sendMsg1.setTime(String.valueOf(System.currentTimeMillis()));
				sendMsg1.setNetPath(tempMsgEntity.getNetPath());
				sendMsg1.setContent(tempMsgEntity.getContent());
				sendMsg1.setExpresionType(1);

				type = data.getIntExtra("selectedtype", 0);
				if (type == 1) {
					UserInfoTable userInfo = (UserInfoTable) data
							.getSerializableExtra("selecteddata");
					String content = new Gson().toJson(sendMsg1);
					MyCallMessage sendMyCallMessage = new MyCallMessage(
							1, null, userInfo
									.getUid(), userInfo.getPhone(),
							"express", content);
					MessageManager.sendExpressPlaceholder(sendMyCallMessage);
					MessageManager.resendMessage(sendMyCallMessage, null);
					finish();
				} else if (type == 2) {
					GroupChatInfoTable group = (GroupChatInfoTable) data
							.getSerializableExtra("selecteddata");

					UserInfoTable currentUser = UserInfoPrefs
							.getUserInfo(this);
					String content = new Gson().toJson(sendMsg1);
					MyCallMessage sendMyCallMessage = new MyCallMessage(
							2, group.getGroupId(),
							currentUser.getUid(), currentUser.getPhone(),
							"express", content);
					MessageManager.sendExpressPlaceholder(sendMyCallMessage);
					MessageManager.resendMessage(sendMyCallMessage, null);
					finish();
				}
				break;
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diyface_detail);
		Intent intent = getIntent();
		localPath = intent.getStringExtra("path");
		isSingle = intent.getBooleanExtra("issingle", false);
		msgId = intent.getStringExtra("mid");
		if (!IUtil.isSdCardMounted()) {
			Toast.makeText(this, getResources().getString(R.string.videorecording_error_storage_none), Toast.LENGTH_SHORT).show();
			finish();
		} else {
			isThemeChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Forwards destruction to FaceSDK, as onPause and onResume forward theirs.
		FaceSDK.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onPause() {
		super.onPause();
		FaceSDK.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FaceSDK.onResume(this);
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
