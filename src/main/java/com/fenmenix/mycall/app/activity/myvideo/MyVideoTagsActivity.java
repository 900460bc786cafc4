/*
 * Lets the user type a tag string and returns it to the caller. onCreate binds the views, gives
 * tagListView the shared tags list, and posts a session request for the tag list that TagsCallback
 * handles. addTags turns server tags into checked Tag items in that same list. The OK button
 * returns the typed text under the "tags" extra with RESULT_OK, which MyVideoPublishPageActivity
 * reads for request code 100.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoTag;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.widget.tagview.Tag;
import com.fenmenix.mycall.widget.tagview.TagListView;
import com.lidroid.xutils.DbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 麦视视频标签activity
 * 
 */
public class MyVideoTagsActivity extends BaseActivity implements View.OnClickListener, com.lidroid.xutils.DataObserver
{
	private ImageView topBtnLeft;
	private TextView topRightText;

	private EditText tagInput;

	private String selectedTags = "";
	TagListView tagListView;
	Handler handler;

	/**
	 * This is the same list instance passed to tagListView in isThemeChanged, so addTags appends
	 * to the list the view holds; being final, the reference never changes.
	 */
	final List<Tag> tags = new ArrayList<Tag>();

	private final String[] presetTags = { "安全必备", "音乐", "父母学", "上班族必备", "360手机卫士", "QQ", "输入法", "微信", "最美应用", "AndevUI", "蘑菇街" };

	/**
	 * tag内容转换
	 */
	void addTags(List<MyVideoTag> videoTags)
	{
		// Ids are the index within this call, starting at 0 each time, and every tag starts
		// checked; an empty input list adds nothing.
		for (int i = 0; i < videoTags.size(); i++)
		{
			Tag tag = new Tag();
			tag.setId(i);
			tag.setChecked(true);
			tag.setTitle(videoTags.get(i).getName());
			tags.add(tag);
		}
	}

	/**
	 * 标签界面控件初始化
	 */
	private void isThemeChanged()
	{
		/* 顶部布局 */
		topBtnLeft = (ImageView) findViewById(R.id.top_btn_left);
		topBtnLeft.setVisibility(View.VISIBLE);
		topBtnLeft.setOnClickListener(this);

		topRightText = (TextView) findViewById(R.id.top_right_txt);
		topRightText.setText(R.string.base_ok);
		topRightText.setVisibility(View.VISIBLE);
		topRightText.setOnClickListener(this);

		/* 底部布局 */
		tagInput = (EditText) findViewById(R.id.publish_input);
		tagListView = (TagListView) findViewById(R.id.tagview);
		tagListView.setTags(tags);
		tagListView.setOnTagClickListener(new TagSelectListener(this));
	}

	/** 调用接口获取标签 */
	private void loadTags()
	{
		HttpRequest2 request = new HttpRequest2();
		request.setUrl(TagUrls.tagListUrl);
		// The body holds only the session parameters from ServerUrlConfig, sent by POST with
		// action id 716.
		Map<String, Object> reqParams = ServerUrlConfig.buildSessionParams(this);

		request.setParams(reqParams);
		request.setMethod("post");
		request.setActionId(716);

		NetworkHelper.sendRequest(this, request, new TagsCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myvideo_publish_tags);
		isThemeChanged();
		loadTags();
		handler = new TagsHandler(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Finishing without setResult gives the caller RESULT_CANCELED, so its tags stay
		// unchanged.
		case R.id.top_btn_left:
			this.finish();
			break;
		case R.id.top_right_txt:
			// 确定按钮
			selectedTags = tagInput.getText().toString() == null ? "" : tagInput.getText().toString();
			if (TextUtils.isEmpty(selectedTags))
			{
				Toast.makeText(MyVideoTagsActivity.this, getResources().getString(R.string.myvideo_please_inputtag), Toast.LENGTH_SHORT).show();
			}
			else
			{
				Intent mIntent = new Intent();
				mIntent.putExtra("tags", selectedTags);
				setResult(RESULT_OK, mIntent);
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onDataChanged(DbHelper.DataNotifyOperation operation, Class<?> zlassz, String objectId, Object objectValue, int changeCount)
	{
	}

}
