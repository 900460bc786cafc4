/*
 * Entry screen for the random call feature, with two tappable areas: one starts a game in
 * RandomCallActivity and one opens RandomCallRecordsActivity. The profile is read once in
 * onCreate, so the check at game start uses the state from when the screen was created. A game
 * needs a profile with both a province and a gender; otherwise a hint dialog appears whose buttons
 * are handled by DialogDismissListener and DialogDismissListenerAlt.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;

public class RandomCallMainActivity extends BaseActivity implements View.OnClickListener {
    private View gameLayout;
    private View recordsLayout;
    private UserInfoTable userInfo;

    private void loadUserInfo() {
        userInfo = UserInfoPrefs.getUserInfo(this);
    }

    private void initTitleBar() {
        TextView titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText("游戏");
        ImageView backBtn = (ImageView) findViewById(R.id.top_btn_left);
        backBtn.setOnClickListener(new FinishMainClickListener(this));
        backBtn.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        gameLayout = findViewById(R.id.layout_random_call_main_game);
        recordsLayout = findViewById(R.id.layout_random_call_main_records);
    }

    private void bindListeners() {
        gameLayout.setOnClickListener(this);
        recordsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_random_call_main_game:
                // A missing profile, an empty province or an empty gender each blocks the game.
                // The hint dialog cannot be closed by back or an outside tap, only through its
                // buttons.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getProvince()) || TextUtils.isEmpty(userInfo.getGender())) {
                    AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(RandomCallMainActivity.this);
                    builder.setTitle(R.string.sweet_hint);
                    builder.setMessage(R.string.call_randomcall_hint_msg);
                    builder.setNegativeButton(R.string.base_cancel, new DialogDismissListener(this));
                    builder.setPositiveButton(R.string.base_ok, new DialogDismissListenerAlt(this));
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    startActivity(new Intent(this, RandomCallActivity.class));
                }
                break;
            case R.id.layout_random_call_main_records:
                startActivity(new Intent(this, RandomCallRecordsActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_random_main);
        // loadUserInfo runs before the listeners are bound, so onClick never sees a profile that
        // has not been read yet.
        loadUserInfo();
        initTitleBar();
        initViews();
        bindListeners();
    }
}
