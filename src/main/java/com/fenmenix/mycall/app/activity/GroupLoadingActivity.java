/*
 * Shows the members of one group before the user enters its chat. onCreate reads the group id from
 * the "groupid" extra, wires the grid, the close button and the chat button, then starts a
 * GroupLoadTask. loadMembers fills members from the local chat database with the group's creator
 * moved to the front, and finishes the screen when the group has no users. The chat button passes
 * the same group id on to GroupChatMsgActivity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.adapter.MemberGridAdapter;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.ShowAllScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class GroupLoadingActivity extends BaseActivity implements View.OnClickListener{

	ShowAllScrollGridView gridView;
	MemberGridAdapter adapter;
	/**
	 * loadMembers appends to this list and never clears it, so each call adds to what the list
	 * already holds.
	 */
	List<MemberListEntity> members = new ArrayList<MemberListEntity>();
	
	private Button chatButton;
	
	private GroupChatInfoTable groupChatInfo;
	private String groupId;
	
	/** The item click listener. */
	AdapterView.OnItemClickListener itemClickListener = new MemberClickListener(GroupLoadingActivity.this);
	
	/**
	 * Inits the data.
	 */
	final void loadMembers()
	{
		groupChatInfo = ChatDbUtils.getGroupChatInfo(groupId);
		
		// The creator uid read here decides which user is placed first below.
		String creatorId = this.groupChatInfo.getGroupCreatorUid();
		{
			List<GroupUserInfoEntity> list = ChatDbUtils.getGroupUsers(groupId);
			// A null or empty user list closes this screen, since there is nothing to show.
			if(list == null)
			{
				this.finish();
				return;
			}
			if(list.size() == 0)
			{
				this.finish();
				return;
			}
			// This flag turns false once the creator's uid is found in the list, and that triggers
			// the insert at index 0. Example: users [B, A, C] with creator A give members [A, B,
			// C].
			boolean hasCreatorInfo = true;
			// 把创建者信息放在第一
			for(GroupUserInfoEntity user : list)
			{
				if(!creatorId.equals(user.getUid()))
				{
					UserSimpleteInfoEntity info = AppConstants.getSimpleInfo(user.getUid());
					// Users with no cached simple info are skipped, so members can be shorter than
					// the user list.
					if(info != null)
					{
						MemberListEntity tempEntity = new MemberListEntity();
						tempEntity.setUid(info.getUid());
						// The friend's remark name is used when it is set; otherwise the profile
						// name is shown.
						tempEntity.setNick(TextUtils.isEmpty(info.getFriendMark().getRemarkName()) ? info.getName() : info.getFriendMark().getRemarkName());
						tempEntity.setHeadPic(info.getHeadPicObj().getMiniPic_IMG());
						tempEntity.setType(1);
						
						members.add(tempEntity);
					}	
				}
				else
				{
					hasCreatorInfo = false;
				}
			}	
			
			if(!hasCreatorInfo)//群主在成员列表中
			{
				UserSimpleteInfoEntity info = AppConstants.getSimpleInfo(creatorId);
				if(info != null)
				{
					MemberListEntity tempEntity = new MemberListEntity();
					tempEntity.setUid(info.getUid());
					tempEntity.setNick(TextUtils.isEmpty(info.getFriendMark().getRemarkName()) ? info.getName() : info.getFriendMark().getRemarkName());
					tempEntity.setHeadPic(info.getHeadPicObj().getMiniPic_IMG());
					tempEntity.setType(1);
					
					members.add(0, tempEntity);
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_loading_layout);
		this.groupId = this.getIntent().getStringExtra("groupid");
		this.gridView = (ShowAllScrollGridView)this.findViewById(R.id.gridview);
		// A transparent selector hides the grid's press highlight.
		this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		this.chatButton = (Button)this.findViewById(R.id.activity_group_loadingin_btn);
		this.chatButton.setOnClickListener(this);
		TextView titleView = (TextView)findViewById(R.id.top_title);
		titleView.setText(getResources().getString(R.string.group_loading_title));
		
		ImageView closeButton = (ImageView) findViewById(R.id.top_btn_left);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(this);
		
		GroupLoadTask task = new GroupLoadTask(GroupLoadingActivity.this);
		// GroupLoadTask receives this activity and is started with no arguments.
		task.execute(new Void[0]);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.top_btn_left:
			{
				this.finish();
				break;
			}
			case R.id.activity_group_loadingin_btn:
			{
				Intent intent = new Intent();
				intent.setClass(GroupLoadingActivity.this, GroupChatMsgActivity.class);
				intent.putExtra("groupid", this.groupId);
				// The chat screen gets the group id and isnew=false. This screen is not finished,
				// so back returns here.
				intent.putExtra("isnew", false);
				startActivity(intent);
				break;
			}
		}
	}
}
