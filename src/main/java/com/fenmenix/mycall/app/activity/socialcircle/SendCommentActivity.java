/*
 * Lets the user type a comment on the NewsFeedEntity passed as the "newsfeedentity" extra.
 * onCreate builds a SocialRequestManager around sendCallback, gets the input method manager and
 * the current user, then wires the back button to HideInputClickListener and the send label to
 * SendCommentClickListener. Input is capped at MyCallConfig.maxMessages characters, and
 * ShowCommentInputRunnable is posted 500 ms after setup.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

public class SendCommentActivity extends BaseActivity {

    /** 顶部标题布局 */
    private RelativeLayout topBar;
    private TextView titleView;
    private ImageView backView;
    private TextView rightText;

    NewsFeedEntity newsFeed;
    /** 键盘管理器 */
    InputMethodManager inputMethodManager;

    EditText inputEdit;
    UserSimpleteInfoEntity currentUser;

    SocialRequestManager commentSender;

    /** 接口回调 */
    RequestResultListener sendCallback = new SendCommentCallback(this);

    /** 返回 */
    View.OnClickListener backListener = new HideInputClickListener(this);

    /** 发送 */
    View.OnClickListener sendListener = new SendCommentClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendcomment);

        // The callback is handed over when the manager is built, so sendCallback must be
        // initialised before this line, as it is by its field initialiser.
        commentSender = new SocialRequestManager(this, sendCallback);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Expects the extra to be present; the casted object becomes the entry the comment is
        // about.
        newsFeed = (NewsFeedEntity) getIntent().getExtras().get("newsfeedentity");
        currentUser = UserInfoPrefs.getSimpleUserInfo(this);

        // 初始化控件
        initViews();
        // 设置标题
        initTitle();
    }

    private void initViews() {
        topBar = (RelativeLayout) findViewById(R.id.sendcomment_topbar);
        titleView = (TextView) topBar.findViewById(R.id.top_title);
        backView = (ImageView) topBar.findViewById(R.id.top_btn_left);
        rightText = (TextView) topBar.findViewById(R.id.top_right_txt);

        // Long titles stay on one line and are cut off with an ellipsis at the end.
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        backView.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(backListener);

        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.topbar_photobrowse_comment);
        rightText.setOnClickListener(sendListener);
        rightText.setBackgroundResource(R.drawable.top_bar_right_bg);

        inputEdit = (EditText) findViewById(R.id.sendcomment_input);
        // The LengthFilter drops any typed or pasted characters beyond maxMessages.
        inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MyCallConfig.maxMessages) });//字符数限制在maxMessages以内
        // 延迟加载键盘
        new Handler().postDelayed(new ShowCommentInputRunnable(this), 500);

    }


    private void initTitle() {
        titleView.setText(R.string.topbar_sendcomment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the activity's own reference to the callback once the screen is destroyed.
        sendCallback = null;
    }

}
