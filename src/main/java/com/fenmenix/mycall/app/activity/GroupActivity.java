/*
 * Lists group chats from the local chat database with a search header, a count label and loading
 * and empty indicators. onCreate reads the "from" and "showAll" extras and binds views and
 * listeners in isThemeChanged. loadGroups then filters the stored groups and fills in missing
 * pictures and temporary names through addGroup. Finally it sorts them with
 * GroupCreateTimeComparator and shows them. groups is the list handed to the adapter.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.GroupChatListAdapter;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupActivity extends BaseActivity implements View.OnClickListener {

	TextView groupCountText;
	private ListView groupListView;
	GroupChatListAdapter groupAdapter;
	ProgressBar loadingProgress;
	TextView emptyText;

	/** 顶部搜索条 */
	private RelativeLayout searchHeaderLayout;
	/** 搜索 */
	private EditText searchEdit;
	/**
	 * From the "from" extra, 0 if absent.
	 */
	int fromPage;
	List<GroupChatInfoTable> groups = new ArrayList<GroupChatInfoTable>();
	/**
	 * From the showAll extra, false if absent. loadGroups uses it to choose which stored groups
	 * are listed.
	 */
	boolean showAll;

	/**
	 * Sorts in place and returns the same list.
	 */
	private List<GroupChatInfoTable> sortGroups(List<GroupChatInfoTable> myGroups) {

		Collections.sort(myGroups, new GroupCreateTimeComparator(this));
		return myGroups;
	}

	/**
	 * Builds a temporary name from at most the first 10 member uids; for example, 15 members give
	 * 10 uids. A group with no stored members gets neither a picture nor a name filled in. A group
	 * missing both its picture and its names is saved twice, once for each fill.
	 */
	private void addGroup(GroupChatInfoTable entity) {
		String groupId = entity.getGroupId();
		String groupName = entity.getName();

		// 对于name为空的群，新绑定一个tempName
		List<GroupUserInfoEntity> lst = ChatDbUtils.getGroupUsers(groupId);
		if (lst != null && lst.size() > 0) {
			ArrayList<String> uids = new ArrayList<String>();
			int i = 0;
			for (GroupUserInfoEntity entity1 : lst) {
				uids.add(entity1.getUid());
				i++;
				// The counter is checked after each add, so exactly 10 uids are kept when there
				// are more.
				if (i == 10) {
					break;
				}
			}
			// 为没有头像的群生成头像地址，为没有名称的群生成临时名称tempName
			if (TextUtils.isEmpty(entity.getGroupPic())) {
				entity.setGroupPic(GroupChatUtils.constructGroupImageByGID(groupId));
				ChatDbUtils.saveGroupChatInfo(entity);
			}
			// A tempName is only built when the group has neither a name nor an earlier tempName,
			// so an existing tempName is kept.
			if (TextUtils.isEmpty(groupName) && TextUtils.isEmpty(entity.getTempName())) {
				entity.setTempName(GroupChatUtils.constructGroupName(uids));
				ChatDbUtils.saveGroupChatInfo(entity);
			}
		}
		// The group is added whether or not the fills above applied.
		groups.add(entity);
	}

	private void isThemeChanged() {
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText(getResources().getString(R.string.group_list_title));

		ImageView leftBtn = (ImageView) findViewById(R.id.top_btn_left);
		ImageView rightBtn = (ImageView) findViewById(R.id.top_btn_right);
		leftBtn.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.GONE);

		leftBtn.setBackgroundResource(R.drawable.theme_icon_topbar_back);

		leftBtn.setOnClickListener(this);

		searchHeaderLayout = ViewHelper.createSearchLayout(this);
		searchEdit = (EditText) searchHeaderLayout
				.findViewById(R.id.edt_search);
		groupListView = (ListView) findViewById(R.id.lst_groups);
		groupCountText = (TextView) findViewById(R.id.tv_num);
		loadingProgress = (ProgressBar) findViewById(R.id.pgb_load_data);
		emptyText = (TextView) findViewById(R.id.tv_nodata);
		loadingProgress.setVisibility(View.VISIBLE);
		// The search header is added before loadGroups sets the adapter, the order that older
		// ListView versions require.
		groupListView.addHeaderView(searchHeaderLayout);
		groupListView.setOnScrollListener(new GroupScrollListener(this));
		searchEdit.addTextChangedListener(new GroupSearchWatcher(this));
		groupListView.setOnItemClickListener(new GroupItemClickListener(this));
	}

	private void loadGroups() {
		List<GroupChatInfoTable> groupEntities = ChatDbUtils
				.getAllGroupChatInfos();
		// With no stored groups, the adapter is never set and the count label keeps its layout
		// text.
		if (groupEntities == null || groupEntities.size() == 0) {
			loadingProgress.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			return;
		}
		for (int i = 0; i < groupEntities.size(); i++) {
			// With showAll, every group the user was not kicked from is listed. Otherwise only
			// non-kicked groups whose saveToAddress flag is set are listed.
			if (showAll){
				if (groupEntities.get(i).isKicked()) {
					continue;
				}
				addGroup(groupEntities.get(i));
			} else {
				if (!groupEntities.get(i).isKicked() && groupEntities.get(i).isSaveToAddress()) {
					addGroup(groupEntities.get(i));
				}
			}


		}
		groups = sortGroups(groups);
		groupAdapter = new GroupChatListAdapter(this, groups);
		groupListView.setAdapter(groupAdapter);

		// The count reflects the filtered groups, so it can read 0 while the empty view is shown.
		groupCountText.setText(getResources().getString(
				R.string.group_list_count, groups.size()));
		if (groups.size() == 0) {
			loadingProgress.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		} else {
			loadingProgress.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group);
		fromPage = getIntent().getIntExtra("from", 0);
		showAll = getIntent().getBooleanExtra("showAll", false);
		isThemeChanged();
		loadGroups();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		default:
			break;
		}

	}

}
