/*
 * Bottom-anchored comment dialog that switches between a text box with the keyboard and an emoji
 * pager, and hands the typed text to an OnTextSelectedListener when send is tapped. The
 * constructor only sets the window gravity and keeps an inflater. The views exist only after the
 * first show() triggers onCreate and initViews, so the panel methods must not run before then.
 * panelState records the active panel (1 keyboard, 2 emoji). Each show applies the width given to
 * setWidth and schedules the keyboard after 100 ms, and dismiss resets the emoji panel and hides
 * the keyboard before closing.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.widget.ExpressViewPager;
import com.fenmenix.mycall.widget.KeyboardLinearLayout;
import com.fenmenix.mycall.widget.VideoCommentEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;

/**
 * 视频评论对话框
 */
public class CommentInputDialog extends Dialog implements View.OnClickListener {
	
	private LayoutInflater inflater;
	/**根布局*/
	private View rootView;
	/**总体的BotToolBar*/
	private KeyboardLinearLayout bottomLayout;
	/**文本输入框*/
	VideoCommentEditText commentInput;
	/**切换到表情按钮*/
	private ImageView faceButton;
	/**输入框切换到表情后面显示的发送按钮*/
	private ImageView sendButton;
	/**表情所在的面板*/
	private ExpressViewPager expressPager;
	/**表情位置*/
	private LinearLayout expressPosition;
	
	private OnTextSelectedListener listener;

	/** 评论面板的行为（1 键盘面板，2 表情面板，默认为键盘面板） */
	private int panelState = 1;
	
	/**
	 * Written into the window's layout width on every show(); it stays 0 until setWidth is called.
	 */
	private int width;

	/**
	 * Constructor
	 * @param context Context
	 * @param listener 评论输入完成后执行的回调函数
	 */
	public CommentInputDialog(Context context, OnTextSelectedListener listener) {
		super(context, R.style.input_dialog);
		this.context = context;
		this.listener = listener;
		initWindow(context);
	}

	/**
	 * init inputboard
	 */
	private void initWindow(Context context) {
		// Anchors the window at the bottom of the screen; layout inflation is left to onCreate.
		getWindow().setGravity(Gravity.BOTTOM);
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Used to build the page-dot ImageViews and to fetch the input method service.
	 */
	Context context;

	/**
	 * 初始化Views
	 */
	private void initViews() {

		bottomLayout = (KeyboardLinearLayout) rootView.findViewById(R.id.activity_myvideo_comment_bottom_layout);
		commentInput = (VideoCommentEditText) rootView.findViewById(R.id.commentbar_input);
		commentInput.setOnSoftKeyboardShownListener(new DialogDismissCallback(this));
		faceButton = (ImageView) rootView.findViewById(R.id.commentbar_face);
		sendButton = (ImageView) rootView.findViewById(R.id.commentbar_send);
		commentInput.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		expressPager = (ExpressViewPager) rootView.findViewById(R.id.commentbar_express);
		expressPosition = (LinearLayout) rootView.findViewById(R.id.commentbar_express_position);

		// 查看表情viewpager共有多少页
		int count = expressPager.getPageCount();
		// 保存圆点图片
		final ArrayList<ImageView> imageList = new ArrayList<ImageView>();

		// One dot per emoji page, each with 10 px left and right margins and the normal image. The
		// first dot is then marked selected, so the pager needs at least one page or get(0)
		// throws. The same list goes to the page-change listener so it can swap dot images.
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;

			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(layoutParams);
			imageView.setImageResource(R.drawable.icon_express_page_normal);
			expressPosition.addView(imageView);
			imageList.add(imageView);
		}

		// 默认选中第一页
		imageList.get(0).setImageResource(R.drawable.icon_express_page_selected);
		// 滑动页面来改变圆点的样式
		expressPager.setOnPageChangeListener(new ExpressPageChangeListener(this, imageList));
		// 设置表情面板不显示
		expressPager.setVisibility(View.GONE);
		expressPosition.setVisibility(View.GONE);
		// 设置监听
		expressPager.setKeyInputListener(new KeyInputListener(this));
		// 禁用系统软件盘
		disableSoftInput();
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the window token of the currently focused view, which is the comment box while the
		// dialog is in use.
		imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 禁用软键盘
	 */
	@SuppressWarnings("deprecation")
	private void disableSoftInput() {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			//适配Android2.x版本的代码段:在2.x版本中没有系统隐藏软键盘的接口,
			//通过设置输入框在2.x平台的光标不可放置或隐藏光标(如果放置光标后依然可弹出软键盘则使用以下代码),且唤醒软键盘的动作单纯由点击输入框触发.
			commentInput.setInputType(InputType.TYPE_NULL);
		} else {
			//其它版本SDK系统均可通过反射机制禁用掉系统软键盘.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// setShowSoftInputOnFocus(false) is looked up by reflection. If getMethod finds no
			// such public method, the exception is only printed, and the window's always-hidden
			// soft input mode remains the only guard.
			try {
				Class<EditText> cls = EditText.class;
				Method setSoftInputShownOnFocus;
				Class<?>[] clzz = new Class[1];
				clzz[0] = boolean.class;
				setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", clzz);
				setSoftInputShownOnFocus.setAccessible(true);
				setSoftInputShownOnFocus.invoke(commentInput, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示表情面板
	 */
	public void showExpressPanel() {

		// Records emoji mode (2); the checks below change only views whose visibility differs.
		panelState = 2;
		if (expressPager.getVisibility() != View.VISIBLE) {
			expressPager.setVisibility(View.VISIBLE);
		}
		if (expressPosition.getVisibility() != View.VISIBLE) {
			expressPosition.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Takes effect on the next show(), which copies it into the window's layout params.
	 */
	public void setWidth(int width){
		this.width=width;
	}
	
	public void showWithHint(String hint){
		// show() must run first: the input view is created in onCreate, so setting the hint
		// earlier would hit a null field.
		show();
		commentInput.setHint(hint);
	}

	/**
	 * 隐藏表情面板
	 */
	public void hideExpressPanel() {
		
		panelState = 1;
		if (expressPager.getVisibility() != View.GONE) {
			expressPager.setVisibility(View.GONE);
		}
		if (expressPosition.getVisibility() != View.GONE) {
			expressPosition.setVisibility(View.GONE);
		}
	}

	@Override
	public void dismiss() {
		
		// The emoji panel is reset to keyboard mode and the keyboard hidden before the window
		// closes, so the next show starts in keyboard mode.
		hideExpressPanel();
		hideKeyboard();
		super.dismiss();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		// Back closes the whole dialog, even when the emoji panel is open, going through the
		// dismiss override.
		dismiss();
	}

	@Override
	public void onClick(View v) {
		
		// A tap on the input hides the emoji panel and shows the keyboard after 100 ms. The face
		// button hides the keyboard and posts SearchRunnable after 200 ms on a Handler for the
		// current thread.
		switch (v.getId()) {
			case R.id.commentbar_input:
				hideExpressPanel();
				showKeyboardDelayed(100);
				break;
			case R.id.commentbar_face:
				hideKeyboard();
				new Handler().postDelayed(new SearchRunnable(this), 200);
				break;
			case R.id.commentbar_send:
				// Send acts only when the trimmed text is non-empty, so whitespace-only input
				// leaves the dialog open. The listener gets the untrimmed text: "  hi " is passed
				// as is. The box is then reset to a single space and the dialog closes.
				if(!TextUtils.isEmpty(commentInput.getEditableText().toString().trim())){
					if(listener!=null){
						listener.onSelected(commentInput.getEditableText().toString());
					}
					commentInput.setText(" ");
					dismiss();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Inflated here rather than in the constructor, so every view field stays null until the
		// first show().
		rootView = inflater.inflate(R.layout.activity_myvideo_details_comment_bar, null);
		setContentView(rootView);
		initViews();
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {

		super.onWindowAttributesChanged(params);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
	}

	private void showKeyboardDelayed(long delay) {
		// java.util.Timer runs the task on its own background thread after the delay in
		// milliseconds; each call creates a new Timer.
		new Timer().schedule(new ShowKeyboardTask(this), delay);
	}
	
	@Override
	public void show(){
		// On the first call super.show() runs onCreate, so the views and window exist before the
		// width is applied and the keyboard is scheduled.
		super.show();
		WindowManager.LayoutParams lp = getWindow().getAttributes();//获取窗口参数
		lp.width = width;//设置宽度
		getWindow().setAttributes(lp);//应用参数设置
		showKeyboardDelayed(100);
	}
}
