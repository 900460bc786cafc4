/*
 * Main settings screen, which routes each row tap to another screen. Most rows open
 * SettingDetailActivity with an integer "type" extra that picks the page. The theme row opens
 * ThemeSettingActivity, and the help row opens WebActivity with a title and a URL built from the
 * current API base. Logout first shows a confirm dialog, whose buttons are handled by
 * SettingConfirmClickListener and SettingCancelClickListener. onCreate must inflate the layout
 * before the title bar and listeners are set up, because both look up views by id.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.WebActivity;
import com.fenmenix.mycall.app.module.theme.ThemeSettingActivity;
import com.fenmenix.mycall.net.ServerUrlConfig;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field only because it is wired in initListeners; every click still goes through
     * onClick.
     */
    private Button logoutButton;
    Handler handler = new Handler();

    /**
     * Sets up the title bar: the screen title, and the left image view as a visible back button
     * that onClick treats as finish.
     */
    private void isThemeChanged() {
        TextView title = (TextView) findViewById(R.id.top_title);
        title.setText(getResources().getString(R.string.setting_shezhi));
        ImageView topRight = (ImageView) findViewById(R.id.top_btn_left);
        topRight.setImageResource(R.drawable.theme_icon_topbar_back);
        topRight.setVisibility(View.VISIBLE);
        topRight.setOnClickListener(this);
    }

    /**
     * Every row, the theme row and the logout button share this activity as their listener, so
     * onClick tells them apart by view id.
     */
    private void initListeners() {
        RelativeLayout notificationLayout = (RelativeLayout) findViewById(R.id.activity_setting_notification_layout);
        RelativeLayout chatLayout = (RelativeLayout) findViewById(R.id.activity_setting_chat_layout);
        RelativeLayout privacyLayout = (RelativeLayout) findViewById(R.id.activity_setting_privacy_layout);
        RelativeLayout helpLayout = (RelativeLayout) findViewById(R.id.activity_setting_help_layout);
        RelativeLayout feedbackLayout = (RelativeLayout) findViewById(R.id.activity_setting_feedback_layout);
        RelativeLayout aboutLayout = (RelativeLayout) findViewById(R.id.activity_setting_about_layout);
        logoutButton = (Button) findViewById(R.id.loginout_btn);
        logoutButton.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        findViewById(R.id.activity_setting_theme_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Built before the switch and reused by the rows that open SettingDetailActivity; the
        // back, theme and help branches ignore it.
        Intent intent = new Intent(this, SettingDetailActivity.class);
        switch (view.getId()) {
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.activity_setting_notification_layout:
                // The type values used here are 0 (notifications), 1 (chat), 2 (privacy), 4
                // (feedback) and 5 (about); SettingDetailActivity reads this extra to choose its
                // page.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.activity_setting_chat_layout:
                // 聊天
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.activity_setting_privacy_layout:
                // 隐私
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.activity_setting_theme_layout:
                // 选择皮肤
                startActivity(new Intent(this, ThemeSettingActivity.class));
                break;
            case R.id.activity_setting_help_layout:
                // 使用帮助
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("titledata", getResources().getString(R.string.setting_shiyongbangzhu));
                intent2.putExtra("urldata", ServerUrlConfig.currentApiUrl + "/static/help");
                startActivity(intent2);
                break;
            case R.id.activity_setting_feedback_layout:
                // 反馈
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.activity_setting_about_layout:
                // 关于
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
            case R.id.loginout_btn:
                // Logging out is not done here; the confirm listener gets this activity and acts
                // only if the user accepts, and the cancel listener gets it as well.
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle(getResources().getString(R.string.setting_tishi));
                builder.setMessage(getResources().getString(R.string.setting_querentuichu));
                builder.setPositiveButton(getResources().getString(R.string.setting_queding),
                        new SettingConfirmClickListener(this));
                builder.setNegativeButton(getResources().getString(R.string.setting_quxiao),
                        new SettingCancelClickListener(this));
                builder.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before isThemeChanged and initListeners, since their findViewById calls return
        // null until the layout is inflated.
        setContentView(R.layout.activity_setting);
        isThemeChanged();
        initListeners();
    }
}
