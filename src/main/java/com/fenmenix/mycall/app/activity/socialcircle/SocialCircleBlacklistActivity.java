/*
 * Edits the social-circle blacklist. It reads blacklisted uids from the local user database and
 * shows the ones found in the contact cache as a grid of members. It also adds contacts picked in
 * a selection screen that returns with request code 20. originalUids keeps the loaded snapshot, so
 * later picks can be sorted into addedUids or taken back off removedUids. Grid and title-bar
 * clicks go to separate listener classes that receive this activity. saveBlacklist posts the added
 * and removed uids to the server.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.adapter.MemberAdapter;
import com.fenmenix.mycall.entity.CircleBlackEntity;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.net.EditCircleBlackApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.widget.LoadingDialog;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SocialCircleBlacklistActivity extends BaseActivity {

	/**
	 * Set in onCreate to the most recently created instance; the LoadingDialog is built with it.
	 */
	private static SocialCircleBlacklistActivity instance;

	private TextView titleView;
	private ImageView leftButton;
	
	private GridView gridView;
	MemberAdapter adapter;
    private ProgressDialog progressDialog;

	public static boolean hasChanged = false;
	private int type = 0;

	/**
	 * Grid model: after loading it holds the blacklisted contacts first and a single type-2
	 * placeholder item last.
	 */
	ArrayList<MemberListEntity> members = new ArrayList<MemberListEntity>();

	//保存到数据库中的黑名单
	ArrayList<String> blackUids = new ArrayList<String>();
	//选择页面返回的好友
	private List<String> selectedUids = new ArrayList<String>();
	
	/**
	 * Picked uids that were not in originalUids.
	 */
	List<String> addedUids= new ArrayList<String>();
	/**
	 * Snapshot of the uids loaded from the database, used to tell new picks from re-added ones.
	 */
	ArrayList<String> originalUids = new ArrayList<String>();
	List<String> removedUids = new ArrayList<String>();
	
	TextView saveButton;
	
	LoadingDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_blacklist);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.setting_qingshaodeng));
		// isThemeChanged must find the views before loadBlacklist sets an adapter on gridView.
		isThemeChanged();
		loadBlacklist();
		instance = this;
		dialog = new LoadingDialog(instance);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

    @Override
    protected void onResume() {
    	super.onResume();
    }
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	private void isThemeChanged() {
		titleView = (TextView) findViewById(R.id.top_title);
		leftButton = (ImageView) findViewById(R.id.top_btn_left);
		gridView = (GridView) findViewById(R.id.gridview);
		saveButton = (TextView) findViewById(R.id.top_right_txt);
		saveButton.setBackgroundResource(R.drawable.top_bar_right_bg);
		saveButton.setText(this.getResources().getString(R.string.setting_baocun));
		saveButton.setTextSize(16);

		type = getIntent().getIntExtra("type", 0);
		titleView.setText(this.getResources().getString(R.string.setting_maiquanheimingdan));
		leftButton.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(R.drawable.theme_icon_topbar_back);
		leftButton.setOnClickListener(new BlacklistBackClickListener(this));
		saveButton.setOnClickListener(new BlacklistSaveClickListener(this));
		gridView.setOnItemClickListener(new BlacklistItemClickListener(this));
		gridView.setOnItemLongClickListener(new BlacklistItemLongClickListener(this));
	}

	private void loadBlacklist() {
		adapter = new MemberAdapter(this, members);
		gridView.setAdapter(adapter);
		gridView.setSelector(R.drawable.draw_nothing);

		ArrayList<MemberListEntity> localmembers = new ArrayList<MemberListEntity>();
		List<CircleBlackEntity> blackIds = null;
		try {
			// A database error is only printed; blackIds stays null and the grid then shows just
			// the placeholder.
			blackIds = DbHelper.getInstance().getUserDb().findAll(CircleBlackEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// The type-2 member with an empty nick is added first, but every real member is inserted
		// at index 0, so it ends up as the last grid cell.
		MemberListEntity m2 = new MemberListEntity();
		m2.setType(2);
		m2.setNick("");
		localmembers.add(m2);
		if (blackIds != null && blackIds.size() > 0) {
			for (int i = 0; i < blackIds.size(); i++) {
				String blackuid = blackIds.get(i).getUid();
				originalUids.add(blackuid);
				blackUids.add(blackuid);
				
				// A uid that is not in the contact cache is kept in the lists but not shown in the grid.
				UserSimpleteInfoEntity simpleEntity = ContactSimpleCache.contactCache.get(blackuid);
				if (simpleEntity == null) {
					continue;
				}
				MemberListEntity m = new MemberListEntity();
				m.setUid(blackuid);
				// The display name prefers the friend's remark name and falls back to the contact
				// name when the remark is empty.
				m.setNick(TextUtils.isEmpty(simpleEntity.getFriendMark().getRemarkName()) ? simpleEntity.getName() : simpleEntity.getFriendMark().getRemarkName());
				m.setHeadPic(simpleEntity.getHeadPicObj().getMiniPic_IMG());
				m.setType(1);
				// Inserting at 0 reverses the database order: uids A, B load as B, A, placeholder.
				localmembers.add(0, m);
			}
		}
		// members is replaced with a new list rather than refilled, so the adapter gets it through
		// setMembers.
		this.members = localmembers;
		progressDialog.dismiss();
		adapter.setMembers(members);
	}
	
	 /**
	  * Sends one POST with actionId 513 carrying the user's uid and phone plus the added and
	  * removed uid lists. BlacklistSaveCallback receives both lists for handling the reply.
	  */
	 public void saveBlacklist(List<String> addUids, List<String> removeUids) {
	    	HttpRequest2 request = new HttpRequest2();
	        request.setActionId(513);
	        request.setUrl(EditCircleBlackApi.editCircleBlackUrl);
	        request.setMethod("post");
	        
	        String uid = UserInfoPrefs.getUserInfo(this).getUid();
	        String phone = UserInfoPrefs.getUserInfo(this).getPhone();
	        Map<String, Object> params = EditCircleBlackApi.buildParams(this);
	        params.put("uid", uid);
	        params.put("phone", phone);
	        params.put("addBlackUidList", addUids);
	        params.put("delBlackUidList", removeUids);
	       
	        request.setParams(params);
	        NetworkHelper.sendRequest(this, request, new BlacklistSaveCallback(this, removeUids, addUids));
	    }
		

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 注意 resultCode 和 requestCode 要校验值
		if (resultCode == RESULT_OK && requestCode == 20) {
			adapter.setMembers(members);
			// The selection screen returns the picked uids under "select_list".
			selectedUids = data.getStringArrayListExtra("select_list");
			if (selectedUids.size() > 0) {
				for (int i = 0; i < selectedUids.size(); i++) {
					blackUids.add(selectedUids.get(i));
					UserSimpleteInfoEntity simpleEntity = ContactSimpleCache.contactCache.get(selectedUids.get(i));
					MemberListEntity m = new MemberListEntity();
					m.setUid(simpleEntity.getUid());
					// Unlike loadBlacklist, picks show the plain name without the remark.
					m.setNick(simpleEntity.getName());
					m.setHeadPic(simpleEntity.getHeadPicObj().getMiniPic_IMG());
					m.setType(1);
					// New picks also go in front, ahead of the existing members and the
					// placeholder.
					members.add(0, m);
					// A pick already in the original snapshot is taken off removedUids, undoing an
					// earlier removal; otherwise it counts as an addition. For example, original
					// [A] with picks [A, B] drops A from removedUids and adds B to addedUids.
					if (originalUids.contains(selectedUids.get(i))) {
						removedUids.remove(selectedUids.get(i));
					} else {
						addedUids.add(selectedUids.get(i));
					}
				}

			}
			adapter.setMembers(members);
		}
	}
}
