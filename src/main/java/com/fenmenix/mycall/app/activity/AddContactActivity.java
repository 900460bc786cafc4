/*
 * Shows the add-friend screen: a themed title bar with a back button and two tappable rows, search
 * and invite. Every click is handed to an AddContactClickListener built with this activity, and
 * initData does nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;

/**
 * 加为好友
 * 
 * 
 */
public class AddContactActivity extends BaseActivity {
	
	private void initData() {
	}
	
	private void initViews() {
		TextView mTitle = (TextView) findViewById(R.id.top_title);
		ImageView leftImg = (ImageView) findViewById(R.id.top_btn_left);
		RelativeLayout searchLayout = (RelativeLayout)findViewById(R.id.layout_addfriend_search);
		RelativeLayout inviteLayout = (RelativeLayout)findViewById(R.id.layout_addfriend_invite);
		// 设置主题栏的标题
		mTitle.setText(getResources().getString(R.string.topbar_add_friend));
		// 设置左边的按钮
		leftImg.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		leftImg.setVisibility(View.VISIBLE);
		// The back button gets its own listener instance, while the search and invite rows share a
		// second one; the listener decides what each tapped view does.
		leftImg.setOnClickListener(new AddContactClickListener(this));
		AddContactClickListener contactClick = new AddContactClickListener(this);
		searchLayout.setOnClickListener(contactClick);
		inviteLayout.setOnClickListener(contactClick);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting no title must come before setContentView, or Android throws; the layout
		// supplies its own top bar in place of the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_friend);
		initViews();
		initData();
	}    

}
