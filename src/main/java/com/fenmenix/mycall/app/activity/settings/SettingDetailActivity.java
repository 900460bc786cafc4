/*
 * Shows one of six settings pages (notifications, chat, privacy, help, feedback, about) from a
 * single layout, chosen by the "type" intent extra read in onCreate. isThemeChanged sets the top
 * bar for that page, and initSettingLayouts hides every panel, shows the chosen one and runs its
 * init method to find views and attach listeners. Switch state lives in each switch ImageView's
 * tag as "0" or "1". onClick reads the tag and either writes SettingPrefs directly or sends an
 * HttpRequest2 through NetworkHelper, passing the requested value to a callback object. onCreate
 * must set userInfo and pageType before these init steps run, because they read both.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.NewVersionPrefs;
import com.fenmenix.mycall.app.SettingPrefs;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleBlacklistActivity;
import com.fenmenix.mycall.common.tools.AppUtil;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.SetShowPhoneApi;
import com.fenmenix.mycall.net.CloseNoticeApi;
import com.fenmenix.mycall.net.SetCanAddFriendApi;
import com.fenmenix.mycall.net.SetCloseCommentApi;
import com.fenmenix.mycall.net.UserRecommendApi;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.util.Map;

/**
 * 主要是通知设置，通用聊天设置，隐私设置，使用帮助，意见反馈，关于
 */

public class SettingDetailActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Loaded in onCreate. Its uid keys every SettingPrefs read and write and goes with each
     * request, and its privacy flags set the starting state of the privacy switches.
     */
    UserInfoTable userInfo; // 用户表对象
    /**
     * Taken from the "type" intent extra, with 0 as the default. Values 0 to 5 choose the title
     * and the visible panel. Any other value leaves every panel hidden and the title untouched.
     */
    public int pageType; // 跳转页面类型

    /**
     * Each switch ImageView below stores its current state as a "0" or "1" tag. onClick decides
     * the next value from the tag, not from the drawable.
     */
    ImageView notifySwitch;// 通知开关
    ImageView newMessageSwitch;// 新消息提醒开关
    RelativeLayout notDisturbLayout;// 请勿打扰选择
    ImageView messageDetailSwitch;// 详细内容开关
    TextView notDisturbText;// 请勿打扰文字

    /**
     * Privacy page views. They are assigned only when pageType is 2, so they stay null on every
     * other page.
     */
    RelativeLayout messageBlacklistLayout;// 消息黑名单
    RelativeLayout circleBlacklistLayout;// 圈子黑名单
    ImageView commentSwitch;//评论开关
    ImageView addFriendSwitch;// 添加好友设置开关
    ImageView showPhoneSwitch;// 查看手机号设置开关

    /**
     * Set only by initChatPage, so it is non-null only on the chat page.
     */
    TextView fontSizeText;// 字体大小
    /**
     * Found in isThemeChanged for every page, but given a click listener only on the feedback
     * page.
     */
    TextView topRightText;// 右边功能按钮文字

    /**
     * Assigned only on the feedback page. The submit branch of onClick reads it, and that branch
     * can fire only when the top-right text has its listener, which happens only for pageType 4.
     */
    EditText feedbackEdit;// 意见反馈编辑框

    /**
     * Help page views, assigned only when pageType is 3.
     */
    WebView helpWebView;// 帮助页面
    ProgressBar progressBar;

    // 字体大小
    String[] fontSizeNames = new String[]{"小", "普通", "大", "特大"};
    String[] notDisturbOptions = new String[]{"OFF", "一小时内免打扰", "晚10点到早8点免打扰"};

    /**
     * Shared by all four update methods. Each call creates a new cancelable dialog and stores it
     * here, so the field always holds the dialog of the latest request.
     */
    LoadingDialog loadingDialog10;

    // 缓存处理
    Handler handler=new CacheClearHandler(this);
    /**
     * 显示清空缓存的对话框
     */
    private void showClearCacheDialog(int flag) {
        // The uid is read once, when the dialog is built, and handed to the positive-button
        // listener together with the flag.
        final String uid = UserInfoPrefs.getCurrentUser(this).getUid();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.setting_tishi));
        // The flag is the id of the button that opened the dialog. The delete-chat-history id gets
        // its own message, and every other id gets the clear-cache message. The same flag is
        // passed to the confirm listener.
        if (flag == R.id.activity_settingdetail_chat_delCacheMsg) {
            builder.setMessage(getResources().getString(R.string.setting_quedingshanchuquanbuliaotianjilu));
        } else {
            builder.setMessage(getResources().getString(R.string.setting_quedingshanchuhuancun));
        }

        // Confirming is handled by CacheClearDialogListener, which receives the activity, the flag
        // and the uid.
        builder.setPositiveButton(getResources().getString(R.string.setting_queding), new CacheClearDialogListener(this,flag,uid));
        builder.setNegativeButton(getResources().getString(R.string.setting_quxiao), new SettingDetailCancelListener(this));
        // 显示对话框
        builder.show();
    }

    /**
     * 设置接收消息通知
     */
    private void updateCloseNotice(final String type) {
        // All four update methods follow the same steps: show a loading dialog, build the request
        // from the API's base params plus the flag and user identifiers, then send it. The switch
        // image and tag are not changed here; the callback receives the requested type along with
        // the activity.
        loadingDialog10 = ViewHelper.createLoadingDialog(this, null, true, true);
        loadingDialog10.show();
        HttpRequest2 request = new HttpRequest2();
        request.setApiCode(514);
        request.setUrl(CloseNoticeApi.URL);
        request.setMethod("post");
        Map<String, Object> map = CloseNoticeApi.getBaseParams(this);
        // type is the value the user is asking for. onClick sends "1" when the tag is "0" and "0"
        // otherwise, so tag "0" (notifications on) requests closing.
        map.put("isCloseNotice", type); // 0是开，1是关
        map.put("uid", userInfo.getUid());
        request.setParams(map);

        // The callback gets type so the requested state is available when the response comes back.
        NetworkHelper.send(this, request, new NotificationSwitchCallback(this,type));

    }

    /**
     * 是否可以被添加好友（是否开启允许被加好友）
     */
    private void updateCanAddFriend(final String type) {
        // Same steps as updateCloseNotice, but with a different API and the phone number added to
        // the params.
        loadingDialog10 = ViewHelper.createLoadingDialog(this, null, true, true);
        loadingDialog10.show();
        HttpRequest2 request = new HttpRequest2();
        request.setApiCode(501);
        request.setUrl(SetCanAddFriendApi.URL);
        request.setMethod("post");
        Map<String, Object> map = SetCanAddFriendApi.getBaseParams(this);
        // With the "0 is on" convention, tag "0" on addFriendSwitch sends "1" to turn adding
        // friends off.
        map.put("isCanAddFriend", type); // 0是开，1是关
        map.put("phone", userInfo.getPhone());
        map.put("uid", userInfo.getUid());
        request.setParams(map);

        NetworkHelper.send(this, request, new AddFriendSwitchCallback(this, type));
    }

    /**
     * 是否开启允许被查看手机号
     */
    private void updateShowPhone(final String type) {
        // Same request steps as the other update methods, for the flag that allows others to see
        // the phone number.
        loadingDialog10 = ViewHelper.createLoadingDialog(this, null, true, true);
        loadingDialog10.show();
        HttpRequest2 request = new HttpRequest2();

        request.setApiCode(502);
        request.setUrl(SetShowPhoneApi.URL);
        request.setMethod("post");
        Map<String, Object> map = SetShowPhoneApi.getBaseParams(this);
        // This flag uses the opposite convention from the other privacy flags: "1" means on.
        // initPrivacyPage draws this switch the same way.
        map.put("isShowPhone", type); // 0是关，1是开
        map.put("phone", userInfo.getPhone());
        map.put("uid", userInfo.getUid());
        request.setParams(map);
        request.setMethod("get");
        NetworkHelper.send(this, request,new ShowPhoneSwitchCallback(this,type));

    }

    /**
     * 设置是否开启评论权限
     */
    private void updateCloseComment(final String type) {
        loadingDialog10 = ViewHelper.createLoadingDialog(this, null, true, true);
        loadingDialog10.show();
        HttpRequest2 request = new HttpRequest2();
        // Builds the comment-permission request. "0" keeps comments open, matching how
        // commentSwitch is drawn.
        request.setApiCode(500);
        request.setUrl(SetCloseCommentApi.URL);
        request.setMethod("post");
        Map<String, Object> map = SetCloseCommentApi.getBaseParams(this);
        map.put("isCloseComment", type); // 0是开，1是关
        map.put("phone", userInfo.getPhone());
        map.put("uid", userInfo.getUid());
        request.setParams(map);

        NetworkHelper.send(this, request, new CommentSwitchCallback(this,type));
    }

    /**
     * 初始化标题栏
     */
    private void isThemeChanged() {
        // Sets up the shared top bar: the back arrow is always shown and routed to onClick, and
        // the title depends on pageType.
        TextView titleText = (TextView) this.findViewById(R.id.top_title);
        topRightText = (TextView) this.findViewById(R.id.top_right_txt);
        // The right-hand text starts non-clickable. Only the feedback case attaches a listener and
        // shows it, so the submit action is reachable only there.
        topRightText.setClickable(false);
        ImageView backImage = (ImageView) findViewById(R.id.top_btn_left);
        backImage.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        // pageType values outside 0 to 5 match no case and leave the title as the layout defines
        // it.
        switch (pageType) {
            case 0:
                titleText.setText(getResources().getString(R.string.setting_tongzhitixing));
                break;
            case 1:
                titleText.setText(getResources().getString(R.string.setting_tonghualiaotian));
                break;
            case 2:
                titleText.setText(getResources().getString(R.string.setting_yinsishezhi));
                break;
            case 3:
                titleText.setText(getResources().getString(R.string.setting_shiyongbangzhu));
                break;
            case 4:
                topRightText.setOnClickListener(this);
                topRightText
                        .setBackgroundResource(R.drawable.top_bar_right_bg);
                topRightText.setVisibility(View.VISIBLE);
                topRightText.setText(getResources().getString(R.string.setting_tijiao));
                titleText.setText(getResources().getString(R.string.setting_yijianfankui));
                break;
            case 5:
                titleText.setText(getResources().getString(R.string.setting_guanyumaike));
                break;
        }
    }

    /**
     * 获取需要显示内容的界面，并初始化需要显示的控件
     */
    private void initSettingLayouts() {
        // All six panels are looked up so each can be hidden first. Then at most one is shown and
        // initialised.
        LinearLayout notifyLayout = (LinearLayout) this
                .findViewById(R.id.activity_settingdetail_notify_layout);
        LinearLayout chatLayout = (LinearLayout) this
                .findViewById(R.id.activity_settingdetail_chat_layout);
        LinearLayout privacyLayout = (LinearLayout) this
                .findViewById(R.id.activity_settingdetail_privacy_layout);
        LinearLayout helpLayout = (LinearLayout) this
                .findViewById(R.id.activity_settingdetail_help_layout);
        LinearLayout feedbackLayout = (LinearLayout) this
                .findViewById(R.id.activity_settingdetail_feedback_layout);
        LinearLayout aboutLayout = (LinearLayout) this
                .findViewById(R.id.activity_settingdetail_about_layout);
        // Hiding everything before the switch means a pageType outside 0 to 5 shows no panel and
        // runs no init method.
        notifyLayout.setVisibility(View.GONE);
        chatLayout.setVisibility(View.GONE);
        privacyLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.GONE);
        feedbackLayout.setVisibility(View.GONE);
        aboutLayout.setVisibility(View.GONE);
        switch (pageType) {
            case 0:
                notifyLayout.setVisibility(View.VISIBLE);
                initNotifyPage();
                break;
            case 1:
                chatLayout.setVisibility(View.VISIBLE);
                initChatPage();
                break;
            case 2:
                privacyLayout.setVisibility(View.VISIBLE);
                initPrivacyPage();
                break;
            case 3:
                helpLayout.setVisibility(View.VISIBLE);
                initHelpPage();
                break;
            case 4:
                feedbackLayout.setVisibility(View.VISIBLE);
                initFeedbackPage();
                break;
            case 5:
                aboutLayout.setVisibility(View.VISIBLE);
                initAboutPage();
                break;
        }
    }

    /**
     * 关于页面
     */
    private void initAboutPage() {
        // Fills the about page: the version name comes from AppUtil, and the new-version badge
        // shows only when NewVersionPrefs reports a newer version.
        RelativeLayout updateLayout = (RelativeLayout) this
                .findViewById(R.id.activity_setting_update);
        RelativeLayout aboutAgreementLayout = (RelativeLayout) this.findViewById(R.id.activity_setting_about_agreement);

        ImageView newIcon = (ImageView) findViewById(R.id.img_new_version);
        TextView versionName = (TextView) findViewById(R.id.tv_versionname);
        versionName.setText(AppUtil.getVersionName(this));
        if (NewVersionPrefs.hasNewVersion(this)) {
            newIcon.setVisibility(View.VISIBLE);
        } else {
            newIcon.setVisibility(View.GONE);
        }
        // The update row and the agreement row each get their own listener object bound to this
        // activity.
        updateLayout.setOnClickListener(new SettingDetailClickListener(this));
        aboutAgreementLayout.setOnClickListener(new SettingTermsClickListener(this));
    }

    /**
     * 意见反馈
     */
    private void initFeedbackPage() {
        // The feedback editor gets a ButtonEnableWatcher that holds this activity.
        feedbackEdit = (EditText) this
                .findViewById(R.id.activity_edituserdetail_feedbackEdit);
        feedbackEdit.addTextChangedListener(new ButtonEnableWatcher(this));

    }

    /**
     * 使用帮助（h5）
     */
    private void initHelpPage() {
        // Loads the help content in a WebView using the single-column layout algorithm.
        progressBar = (ProgressBar) findViewById(R.id.pgb_load_data);
        helpWebView = (WebView) this
                .findViewById(R.id.activity_settingdetail_help_web);

        WebSettings webSettings = helpWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        helpWebView.setWebViewClient(new HelpWebViewClient(this));
        helpWebView.setWebViewClient(new HelpWebViewClient(this));
        helpWebView.setBackgroundResource(R.drawable.activity_bg);
        // Network availability is checked once, when the page opens. With a connection the page
        // loads from the server; without one it loads the help.html asset bundled with the app.
        if (IUtil.isNetworkAvailable(this)) {
            // The URL is the current API base from ServerUrlConfig with "/static/help" appended.
            helpWebView.loadUrl(ServerUrlConfig.currentApiUrl + "/static/help");
        } else {
            helpWebView.loadUrl("file:///android_asset/help.html");
        }

    }

    /**
     * 隐私设置
     */
    private void initPrivacyPage() {
        // 黑名单
        messageBlacklistLayout = (RelativeLayout) this
                .findViewById(R.id.activity_settingdetail_privacy_messageBlackList);
        circleBlacklistLayout = (RelativeLayout) this
                .findViewById(R.id.activity_settingdetail_privacy_circleBlackList);
        // 评论
        commentSwitch = (ImageView) this
                .findViewById(R.id.activity_settingdetail_privacy_comment);
        addFriendSwitch = (ImageView) this
                .findViewById(R.id.activity_settingdetail_privacy_addFriend);
        showPhoneSwitch = (ImageView) this
                .findViewById(R.id.activity_settingdetail_privacy_showphone);

        messageBlacklistLayout.setOnClickListener(this);
        circleBlacklistLayout.setOnClickListener(this);
        commentSwitch.setOnClickListener(this);
        addFriendSwitch.setOnClickListener(this);
        showPhoneSwitch.setOnClickListener(this);

        // These flags come from the cached user table, not from the server. They must be non-null,
        // because equals is called on each one.
        String closeCommentTag = userInfo.getIsCloseComment();
        String addFriendTag = userInfo.getIsCanAddFriend();
        String showPhoneTag = userInfo.getIsShowPhone();

        // For comments and adding friends, "0" means enabled and shows the on image. Any other
        // value, including unexpected ones, is drawn as off with tag "1".
        if (closeCommentTag.equals("0")) {
            commentSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
            commentSwitch.setTag("0");
        } else {
            commentSwitch
                    .setImageResource(R.drawable.activity_userinfo_switch_off);
            commentSwitch.setTag("1");
        }

        if (addFriendTag.equals("0")) {
            addFriendSwitch
                    .setImageResource(R.drawable.activity_userinfo_switch_on);
            addFriendSwitch.setTag("0");
        } else {
            addFriendSwitch
                    .setImageResource(R.drawable.activity_userinfo_switch_off);
            addFriendSwitch.setTag("1");
        }

        // 是否开启查看号码
        if (showPhoneTag.equals("0")) {
            showPhoneSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
            showPhoneSwitch.setTag("0");
        } else {
            showPhoneSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
            showPhoneSwitch.setTag("1");
        }
    }

    /**
     * 通用聊天设置
     */
    private void initChatPage() {
        // Chat page: the font row and both cache buttons are routed to onClick, and the current
        // font size label is filled in.
        RelativeLayout chatFontLayout = (RelativeLayout) this
                .findViewById(R.id.activity_settingdetail_chat_font);
        Button delCacheMsgButton = (Button) this
                .findViewById(R.id.activity_settingdetail_chat_delCacheMsg);
        Button clearCacheButton = (Button) this
                .findViewById(R.id.activity_settingdetail_chat_clearCache);
        fontSizeText = (TextView) this
                .findViewById(R.id.activity_settingdetail_chat_fontText);
        chatFontLayout.setOnClickListener(this);
        delCacheMsgButton.setOnClickListener(this);
        clearCacheButton.setOnClickListener(this);
        SettingPrefs.getValue(getApplicationContext(), userInfo.getUid(), "retry");
        // The stored fontSize is a number from 1 to 4 that maps to index value - 1 of font_array,
        // so a stored "3" shows the third entry. A non-numeric value throws NumberFormatException,
        // and a number outside 1 to 4 leaves the label unchanged.
        switch (Integer.parseInt(SettingPrefs.getValue(getApplicationContext(), userInfo
                .getUid(), "fontSize"))) {
            case 1:
                fontSizeText.setText(getResources().getStringArray(R.array.font_array)[0]);
                break;
            case 2:
                fontSizeText.setText(getResources().getStringArray(R.array.font_array)[1]);
                break;
            case 3:
                fontSizeText.setText(getResources().getStringArray(R.array.font_array)[2]);
                break;
            case 4:
                fontSizeText.setText(getResources().getStringArray(R.array.font_array)[3]);
                break;
        }
    }

    /**
     * 通知相关设置
     */
    private void initNotifyPage() {

        // Notification page: the three switches and the do-not-disturb row are routed to onClick,
        // and their state is restored from per-user SettingPrefs.
        notifySwitch = (ImageView) this
                .findViewById(R.id.activity_settingdetail_notify_notify);
        notDisturbLayout = (RelativeLayout) this
                .findViewById(R.id.activity_settingdetail_notify_notDisturb);
        newMessageSwitch = (ImageView) this
                .findViewById(R.id.activity_settingdetail_notify_newMessage);
        messageDetailSwitch = (ImageView) this
                .findViewById(R.id.activity_settingdetail_notify_messageDetail);
        notDisturbText = (TextView) this
                .findViewById(R.id.activity_settingdetail_notify_notDisturbText);
        notifySwitch.setOnClickListener(this);
        notDisturbLayout.setOnClickListener(this);
        newMessageSwitch.setOnClickListener(this);
        messageDetailSwitch.setOnClickListener(this);
        // Every value is read under the current uid, so each account on the device keeps its own
        // notification settings.
        String notificationTag = SettingPrefs.getValue(getApplicationContext(), userInfo.getUid(), "notification");

        String newMessageTag = SettingPrefs.getValue(getApplicationContext(), userInfo.getUid(), "newMessage");
        Log.e("settings", "initNewMessageValue ========================" + newMessageTag);
        String messageDetailTag = SettingPrefs.getValue(getApplicationContext(), userInfo.getUid(), "messagedetail");
        String notDisturbTag = SettingPrefs.getValue(getApplicationContext(), userInfo.getUid(), "notDisturb");

        // 通知开关
        if (notificationTag.equals("0")) {
            notifySwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
            notifySwitch.setTag("0");
        } else {
            notifySwitch
                    .setImageResource(R.drawable.activity_userinfo_switch_off);
            notifySwitch.setTag("1");
        }
        // 新消息提醒开关
        if (newMessageTag.equals("0")) {
            newMessageSwitch
                    .setImageResource(R.drawable.activity_userinfo_switch_off);
            newMessageSwitch.setTag("0");
        } else {
            newMessageSwitch
                    .setImageResource(R.drawable.activity_userinfo_switch_on);
            newMessageSwitch.setTag("1");
        }

        // 消息详情开关
        if (messageDetailTag.equals("0")) {
            messageDetailSwitch
                    .setImageResource(R.drawable.activity_userinfo_switch_off);
            messageDetailSwitch.setTag("0");
        } else {
            messageDetailSwitch
                    .setImageResource(R.drawable.activity_userinfo_switch_on);
            messageDetailSwitch.setTag("1");
        }
        // 请勿打扰
        switch (Integer.parseInt(notDisturbTag)) {
            case 0:
                notDisturbText.setText(getResources().getStringArray(R.array.not_disturb_array)[0]);
                break;
            case 1:
                notDisturbText.setText(getResources().getStringArray(R.array.not_disturb_array)[1]);
                break;
            case 2:
                notDisturbText.setText(getResources().getStringArray(R.array.not_disturb_array)[2]);
                break;
        }
    }

    private void finishIfNeeded() {
        switch (pageType) {
            case 1:
                break;
            case 2:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishIfNeeded();
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View view) {
        // One handler covers the views of every page. Only the views of the visible page have
        // listeners, so only their ids arrive here.
        switch (view.getId()) {
            // top
            case R.id.top_btn_left: // 返回
                finish();
                finishIfNeeded();
                break;
            case R.id.top_right_txt: // 提交反馈
                // Empty feedback shows a toast and returns before any request is built.
                // Whitespace-only text is not empty under TextUtils.isEmpty and is sent.
                if (TextUtils.isEmpty(feedbackEdit.getText().toString())) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.setting_qingshurunindeyijianfankui),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike the switch updates, feedback submission shows no loading dialog. The
                // result goes to a SaveSettingCallback bound to this activity.
                HttpRequest2 request = new HttpRequest2();
                request.setApiCode(129);
                request.setUrl(UserRecommendApi.URL);
                request.setMethod("post");
                Map<String, Object> map = UserRecommendApi.getBaseParams(this);
                map.put("content", feedbackEdit.getText().toString());
                map.put("uid", userInfo.getUid());
                map.put("phone", userInfo.getPhone());
                request.setParams(map);

                NetworkHelper.send(this, request, new SaveSettingCallback(this));
                break;

            // notifyLayout：
            case R.id.activity_settingdetail_notify_notify:// 通知开关
                // The tag is not flipped here. The request only carries the opposite of the
                // current tag, and the new value is passed on to the callback.
                if (notifySwitch.getTag().equals("0")) {
                    updateCloseNotice("1");
                } else {// 开启
                    updateCloseNotice("0");
                }
                break;
            case R.id.activity_settingdetail_notify_notDisturb:// 选择请勿打扰时间
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        SettingDetailActivity.this);
                builder.setTitle(getResources().getString(R.string.setting_qingxuanze));
                // The single-choice list always preselects index 0, whatever value is stored. The
                // choice is handled by NotDisturbClickListener.
                builder.setSingleChoiceItems(getResources().getStringArray(R.array.not_disturb_array), 0, new NotDisturbClickListener(this)
                );
                // 显示
                builder.show();
                break;
            case R.id.activity_settingdetail_notify_newMessage:// 新消息提醒
                // These two switches are local only. The image, the tag and the SettingPrefs value
                // change together right away, with no network request.
                if (newMessageSwitch.getTag().equals("0")) {
                    newMessageSwitch.setImageResource(R.drawable.activity_userinfo_switch_on);
                    newMessageSwitch.setTag("1");
                    SettingPrefs.setValue(getApplicationContext(), userInfo.getUid(), "newMessage", "1");
                } else {
                    newMessageSwitch.setImageResource(R.drawable.activity_userinfo_switch_off);
                    newMessageSwitch.setTag("0");
                    SettingPrefs.setValue(getApplicationContext(), userInfo.getUid(), "newMessage", "0");
                }
                break;
            case R.id.activity_settingdetail_notify_messageDetail:// 消息提醒详情
                // Same local toggle as newMessage, stored under the "messagedetail" key that
                // initNotifyPage reads.
                if (messageDetailSwitch.getTag().equals("0")) {
                    messageDetailSwitch
                            .setImageResource(R.drawable.activity_userinfo_switch_on);
                    messageDetailSwitch.setTag("1");
                    SettingPrefs.setValue(getApplicationContext(), userInfo
                            .getUid(), "messagedetail", "1");
                } else {
                    messageDetailSwitch
                            .setImageResource(R.drawable.activity_userinfo_switch_off);
                    messageDetailSwitch.setTag("0");
                    SettingPrefs.setValue(getApplicationContext(), userInfo
                            .getUid(), "messagedetail", "0");
                }
                break;
            // chatLayout:
            case R.id.activity_settingdetail_chat_font: {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle(getResources().getString(R.string.setting_qingxuanze));
                // The stored size, from 1 to 4, decides which of the four check indicators is made
                // visible. A stored "2" reveals tv_two.
                int selectPosition = Integer.parseInt(SettingPrefs
                        .getValue(getApplicationContext(), userInfo.getUid(), "fontSize"));
                // The picker layout is inflated without a parent and set as the dialog's content
                // view.
                final View view1 = LayoutInflater.from(this).inflate(R.layout.activity_settingdetail_fontsize, null);
                final View view2 = view1.findViewById(R.id.tv_one);
                final View view3 = view1.findViewById(R.id.tv_two);
                final View view4 = view1.findViewById(R.id.tv_three);
                final View view5 = view1.findViewById(R.id.tv_four);

                switch (selectPosition) {
                    case 1:
                        view2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        view3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        view4.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        view5.setVisibility(View.VISIBLE);
                        break;
                }
                builder2.setView(view1);
                final AlertDialog dialog1 = builder2.create();
                dialog1.show();

                // Each of the four option rows gets its own listener, which receives all four
                // indicators and the dialog. The listeners are attached after show, to views
                // already inside the dialog.
                view1.findViewById(R.id.layout_one).setOnClickListener(new FontSize1ClickListener(this,view2,view3,view4,view5,dialog1));
                view1.findViewById(R.id.layout_two).setOnClickListener(new FontSize2ClickListener(this,view2,view3,view4,view5,dialog1));
                view1.findViewById(R.id.layout_three).setOnClickListener(new FontSize3ClickListener(this,view2,view3,view4,view5,dialog1));
                view1.findViewById(R.id.layout_four).setOnClickListener(new FontSize4ClickListener(this,view2,view3,view4,view5,dialog1));
            }
                break;
            case R.id.activity_settingdetail_chat_delCacheMsg:   // 删除所有聊天记录
            {
                // Both cache buttons open the same confirmation dialog and pass their own id as
                // the flag that selects the message and the action.
                showClearCacheDialog(R.id.activity_settingdetail_chat_delCacheMsg);
            }
            break;
            case R.id.activity_settingdetail_chat_clearCache: // 清空缓存
                showClearCacheDialog(R.id.activity_settingdetail_chat_clearCache);
                break;

            // privacyLayout
            case R.id.activity_settingdetail_privacy_messageBlackList: // 消息黑名单
                // MessageBlacklistActivity is not imported, so it resolves from this same package.
                Intent intent_blacklist = new Intent(this, MessageBlacklistActivity.class);
                startActivity(intent_blacklist);
                break;
            case R.id.activity_settingdetail_privacy_circleBlackList: // 圈子黑名单
                Intent intent1 = new Intent(this, SocialCircleBlacklistActivity.class);
                // The circle blacklist screen is opened with a "type" extra of 1.
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.activity_settingdetail_privacy_comment: // 评论
                // Tag "0" means comments are open, so clicking requests "1" (close). Any other tag
                // requests "0".
                if (commentSwitch.getTag().equals("0")) {// 关闭
                    updateCloseComment("1");
                } else {
                    updateCloseComment("0");// 开启
                }
                break;
            case R.id.activity_settingdetail_privacy_addFriend:// 添加好友
                // Tag "0" means friend requests are allowed, so clicking requests "1". Otherwise
                // it requests "0".
                if (addFriendSwitch.getTag().equals("0")) {
                    updateCanAddFriend("1");
                } else {
                    updateCanAddFriend("0");
                }
                break;
            case R.id.activity_settingdetail_privacy_showphone:// 是否显示手机号
                // For this switch tag "0" is off, so clicking requests "1" to turn showing the
                // phone on. Otherwise it requests "0".
                if (showPhoneSwitch.getTag().equals("0")) {
                    updateShowPhone("1");
                } else {
                    updateShowPhone("0");
                }
                break;
        }
    }

    /**
     * 初始化，包括界面和数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before any findViewById in the init methods.
        setContentView(R.layout.activity_settingdetail);
        Context context = getApplicationContext();
        // userInfo and pageType must be set before isThemeChanged and initSettingLayouts, because
        // both read pageType and the page init methods read userInfo.
        userInfo = UserInfoPrefs.getUserInfoTable(context);
        pageType = getIntent().getIntExtra("type", 0);
        isThemeChanged();
        initSettingLayouts();
    }

}
