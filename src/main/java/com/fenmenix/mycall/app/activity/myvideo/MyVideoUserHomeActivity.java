/*
 * Shows a video list for either the signed-in user or another user. onCreate reads the signed-in
 * user from UserInfoPrefs and an optional "createuserinfo" string array, decides isOwnHome, then
 * builds the top bar, a header with avatar and nickname, the adapter and the top-right popup menu,
 * and finally requests the first page. The header and the more button depend on isOwnHome, so it
 * must be settled before initHeader. Results come back through UserHomeCallback, and showVideos
 * appends them to the adapter.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.TopBarMenuEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.widget.TopBarMenuPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人麦视列表
 * 
 */
public class MyVideoUserHomeActivity extends BaseActivity implements View.OnClickListener
{
	/** 当前登陆用户信息 */
	private UserInfoTable userInfo;

	/** 视频列表数据 */
	private MyVideoAdapter adapter;

	private ListView listView;

	TopBarMenuPopup menuPopup;

	/** 传入的用户信息，数组内有uid，nickname，picurl；不传入则为自己主页 */
	private String[] createuserinfo = null;

	/**
	 * Stays true when no array is passed or its uid matches the signed-in user, so opening one's
	 * own page with an array still shows one's own data.
	 */
	private boolean isOwnHome = true;

	/** 显示pop */
	private void showMenu(View v)
	{
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// The popup is anchored under the top bar with an x offset of screen width minus popup
		// width, which lines its right edge up with the screen's; for example 1080 and 400 give an
		// offset of 680.
		menuPopup.showAsDropDown(findViewById(R.id.topbar), IUtil.getScreenWidth(this) - menuPopup.getWidth(), 0);
		menuPopup.update();
	}

	/** 显示视频列表 */
	void showVideos(List<MyVideoInfo> datas)
	{
		// Passes the list to adapter.addItems and then asks the list view to redraw.
		adapter.addItems(datas);
		adapter.notifyDataSetChanged();
	}

	/** 加载数据 */
	private void loadVideos(int page, int pageSize)
	{
		HttpRequest2 request = new HttpRequest2();
		Map<String, Object> reqParams = ServerUrlConfig.buildSessionParams(this);
		// Always asks for page 1 with 10 items, in both the body parameters and the request
		// headers.
		reqParams.put("page", 1);
		reqParams.put("size", 10);

		// Own home uses the my-videos URL; another user's home uses the other-videos URL and adds
		// that user's uid as otherUid.
		if (isOwnHome)
		{
			request.setUrl(VideoUrls.findMyVideosUrl);
		}
		else
		{
			request.setUrl(VideoUrls.findOtherVideosUrl);
			reqParams.put("otherUid", createuserinfo[0]);// uid
		}

		request.setParams(reqParams);
		request.getHeaders().put("page", 1);
		request.getHeaders().put("size", 10);
		request.setMethod("post");
		request.setActionId(705);

		NetworkHelper.sendRequest(this, request, new UserHomeCallback(this));
	}

	/**
	 * 判断是否为自己的主页
	 */
	private void isThemeChanged()
	{
		if (null != createuserinfo)
		{
			// A passed uid that differs from the signed-in user's uid switches to another user's
			// view.
			if (!createuserinfo[0].equals(userInfo.getUid()))
				isOwnHome = false;
		}
	}

	private void initHeader()
	{
		TextView topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setVisibility(View.VISIBLE);

		ImageView topLeft = (ImageView) findViewById(R.id.top_btn_left);
		topLeft.setVisibility(View.VISIBLE);
		topLeft.setOnClickListener(this);

		ImageView rightTxt = (ImageView) findViewById(R.id.top_btn_right);

		if (isOwnHome)
		{
			// The more button is shown only on one's own home; on another user's home the title is
			// that user's nickname followed by a fixed suffix.
			rightTxt.setVisibility(View.VISIBLE);
			topTitle.setText(getResources().getString(R.string.my_maishi));
		}
		else
		{
			rightTxt.setVisibility(View.GONE);
			topTitle.setText(createuserinfo[1] + "的麦视");
		}

		rightTxt.setBackgroundResource(R.drawable.bg_publish_topbar_more);
		rightTxt.setOnClickListener(this);

		View view = LayoutInflater.from(this).inflate(R.layout.activity_my_maishi_headerview, null);
		ImageView mImgIcon = (ImageView) view.findViewById(R.id.img_icon);
		TextView mTvNick = (TextView) view.findViewById(R.id.tv_nick);

		if (isOwnHome)
		{
			CacheImageLoader.getInstance(this).loadImageWithPlaceholder(mImgIcon, userInfo.getHeadPicObj().getMiniPic_IMG(), R.drawable.icon_def);
			mTvNick.setText(userInfo.getName());
		}
		else
		{
			CacheImageLoader.getInstance(this).loadImageWithPlaceholder(mImgIcon, createuserinfo[2], R.drawable.icon_def);
			mTvNick.setText(createuserinfo[1]);
		}

		listView = (ListView) findViewById(R.id.lst_data);
		// The header is added before initAdapter sets the adapter, since older ListView versions
		// reject addHeaderView after setAdapter.
		listView.addHeaderView(view);

		initAdapter();
	}

	private void initAdapter()
	{
		// The adapter is created with null data; rows are added later through showVideos.
		adapter = new MyVideoAdapter(this, null);
		listView.setAdapter(adapter);
	}

	/** 初始化菜单 */
	private void initMenu()
	{
		// The three entries are added in the order collection, draft, cancel, which is the order
		// the popup receives them.
		List<TopBarMenuEntity> list = new ArrayList<TopBarMenuEntity>();

		TopBarMenuEntity entity1 = new TopBarMenuEntity(R.drawable.icon_my_collection, getResources().getString(R.string.my_collection));
		TopBarMenuEntity entity2 = new TopBarMenuEntity(R.drawable.icon_my_draft, getResources().getString(R.string.my_draft));
		TopBarMenuEntity entity3 = new TopBarMenuEntity(R.drawable.icon_myvideo_cancel_normal, getResources().getString(R.string.base_cancel));
		list.add(entity1);
		list.add(entity2);
		list.add(entity3);

		menuPopup = new TopBarMenuPopup(this, list);
		menuPopup.setFocusable(true);
		// On older platforms a PopupWindow needs a background drawable, here an empty
		// PaintDrawable, so that with focus set it closes on outside touches and the back key.
		menuPopup.setBackgroundDrawable(new PaintDrawable());
		menuPopup.setOnMenuItemSelectedListener(new UserHomeMenuListener(this));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.top_btn_left:
			this.finish();
			break;
		case R.id.top_btn_right:
			showMenu(v);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		userInfo = UserInfoPrefs.getUserInfo(MyVideoUserHomeActivity.this);
		createuserinfo = getIntent().getStringArrayExtra("createuserinfo");
		// Must run before initHeader, because the header reads isOwnHome.
		isThemeChanged();
		setContentView(R.layout.activity_my_maishi);
		initHeader();
		initMenu();
		loadVideos(1, 10);
	}

}
