/*
 * Drives a comment entry bar inside an activity: a text field, a send button and a paged emoji
 * panel with page-indicator dots. The constructor binds the views and registers this object as the
 * click listener for all three controls, so onClick routes each tap by view id. Callers set the
 * reply target with setReplyTarget and then show or hide the bar; the target stays in fields that
 * the getters return later. Tapping send hides the bar and passes the trimmed text to the
 * OnCommentSendListener.
 */
package com.fenmenix.mycall.widget;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

import java.util.ArrayList;

/**
 * inputEdit is package-visible so ExpressInputAdapter can edit it directly. replyPosition stays -1
 * until setReplyTarget runs. Once keepOpen sets its flag, nothing in this class clears it.
 */
public class CommentInputBar implements View.OnClickListener {

	// 输入条
	private LinearLayout container;
	// 表情
	private ImageView faceButton;
	// 输入框
	EditText inputEdit;
	// 发送按钮
	private ImageView sendButton;
	// 表情视图
	private ExpressViewPager expressPager;
	// 位置点
	private LinearLayout expressPosition;
	// 上下文
	private Activity activity;
	// 输入法管理类
	private InputMethodManager inputMethodManager;

	// 发送事件
	private OnCommentSendListener sendListener;

	// 位置
	private int replyPosition = -1;

	// 回复的微博
	private NewsFeedEntity newsFeed;

	// 回复的评论
	private CommentEntity comment;

	// 是否一直显示
	private boolean keepOpen = false;

	// 构造函数
	public CommentInputBar(Activity activity, int containerResId, OnCommentSendListener sendListener) {
		super();
		this.activity = activity;
		this.sendListener = sendListener;
		inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Views must be bound before setupListeners, which attaches listeners to them and would
		// otherwise hit null fields.
		bindViews(containerResId);
		setupListeners();
	}

	// 绑定布局
	private void bindViews(int containerResId) {
		// The container is looked up in the activity's own view tree, so the activity's content
		// view must already be set. The other views are searched inside the container, and the
		// field is capped at MyCallConfig.maxMessages characters.
		container = (LinearLayout) activity.findViewById(containerResId);
		// 表情按钮
		faceButton = (ImageView) container.findViewById(R.id.commentbar_face);
		// 输入框
		inputEdit = (EditText) container.findViewById(R.id.commentbar_input);
		// 发送按钮
		sendButton = (ImageView) container.findViewById(R.id.commentbar_send);
		// 表情
		expressPager = (ExpressViewPager) container.findViewById(R.id.commentbar_express);
		// 表情位置点
		expressPosition = (LinearLayout) container.findViewById(R.id.commentbar_express_position);
		// 设置输入框的输入长度
		inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MyCallConfig.maxMessages) });

		// 得到表情的页数
		int count = expressPager.getPageCount();
		// 定义一个集合对象，保存图标，用来选择当前的表情页
		ArrayList<ImageView> images = new ArrayList<ImageView>();
		// Adds one dot per emoji page, with 10-pixel side margins, and then marks the first dot as
		// selected. That needs at least one page: with a count of 0 the list is empty and get(0)
		// throws.
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			// 填充图片
			ImageView imageView = new ImageView(activity);
			imageView.setLayoutParams(params);
			imageView.setImageResource(R.drawable.icon_express_page_normal);
			expressPosition.addView(imageView);
			images.add(imageView);
		}
		// 默认选中第一页
		images.get(0).setImageResource(R.drawable.icon_express_page_selected);

		// 监听表情页改变
		expressPager.setOnPageChangeListener(new ExpressPageSelectedListener(this, images));

	}

	// 监听器
	private void setupListeners() {

		// 打开表情面板监听器
		faceButton.setOnClickListener(this);

		// 输入框点击事件
		inputEdit.setOnClickListener(this);

		// 发送消息监听器
		sendButton.setOnClickListener(this);

		// 表情初始化
		expressPager.setVisibility(View.GONE);
		expressPosition.setVisibility(View.GONE);
		// 表情回调接口
		expressPager.setExpressInputCallback(new ExpressInputAdapter(this));

		inputEdit.setHint("");
	}

	// 隐藏时保持输入条显示
	public void keepOpen() {
		this.keepOpen = true;
	}

	// 设置回复对象
	public void setReplyTarget(int replyPosition, NewsFeedEntity newsFeed, CommentEntity comment, String uid) {

		this.replyPosition = replyPosition;

		this.newsFeed = newsFeed;

		this.comment = comment;

		// Clearing here drops any draft typed for the previous target.
		inputEdit.getText().clear();

		// comment must be non-null, because its to-uid is read before any check. When the to-uid
		// is set, the hint is the reply string, a space, the display name resolved with uid, and "
		// : ".
		if (this.comment.getToUid() != null) {
			inputEdit.setHint(activity.getString(R.string.reply) + " "
					+ this.comment.getTo(activity, uid).getDisplay() + " : ");
		} else {
			inputEdit.setHint("");
		}
	}

	public void setSendEnabled(boolean enabled) {
		sendButton.setEnabled(enabled);
	}

	// 显示输入条
	public void show() {

		if (container.getVisibility() != View.VISIBLE) {
			container.setVisibility(View.VISIBLE);
		}

		hideExpress();
	}

	// 隐藏输入
	public void hide() {

		hideExpress();

		// With keepOpen set, only the emoji panel is hidden and the bar stays visible.
		if (container.getVisibility() != View.GONE && !keepOpen) {
			container.setVisibility(View.GONE);
		}
	}

	// 是否显示
	public boolean isShowing() {

		return container.getVisibility() == View.VISIBLE;
	}

	public boolean isExpressShowing() {

		return expressPager.getVisibility() == View.VISIBLE;
	}

	// 显示表情
	public void showExpress() {

		if (expressPager.getVisibility() != View.VISIBLE) {
			expressPager.setVisibility(View.VISIBLE);
		}

		if (expressPosition.getVisibility() != View.VISIBLE) {
			expressPosition.setVisibility(View.VISIBLE);
		}
	}

	// 隐藏表情形
	public void hideExpress() {

		if (expressPager.getVisibility() != View.GONE) {
			expressPager.setVisibility(View.GONE);
		}

		if (expressPosition.getVisibility() != View.GONE) {
			expressPosition.setVisibility(View.GONE);
		}
	}

	// 隐藏键盘
	public void hideKeyboard() {

		hideExpress();

		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	public int getReplyPosition() {

		return replyPosition;
	}

	public NewsFeedEntity getNewsFeed() {
		return newsFeed;
	}

	public CommentEntity getComment() {

		return comment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the emoji panel and dismisses the keyboard, so only one input surface shows at a
		// time.
		case R.id.commentbar_face:
			// 打开表情
			showExpress();
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard through the input field's window, so it works even when nothing
			// has focus.
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			break;
		case R.id.commentbar_input:
			hideExpress();
			break;
		case R.id.commentbar_send:
			// hide runs before the send check, so the emoji panel, and the bar unless keepOpen is
			// set, close even when nothing is sent.
			hide();
			// Text made only of spaces passes the first isEmpty check but fails the trimmed one,
			// so "  " sends nothing, while "  hi " sends "hi".
			if (!TextUtils.isEmpty(inputEdit.getText()) && sendListener != null
					&& !TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
				sendListener.onSend(inputEdit.getText().toString().trim());
			}
			
			InputMethodManager imm1 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Also uses the input field's window, as above.
			imm1.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
	}
}
