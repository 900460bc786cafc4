/*
 * Lets a signed-in user change the bound phone number by entering the current password, a new
 * number and a verification code, after optionally picking a country. The send-code button first
 * shows a confirm dialog; the code request itself goes through LoginUtil, and SendCodeCallback2
 * handles its reply. The top-right button validates the input and posts it, together with the
 * session parameters, to the update-phone endpoint; BindPhoneCallback handles the reply.
 * countryCode is the shared state here: it starts at 0086, is replaced by the country picker's
 * result, and is sent with the update.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.entity.CountryEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.net.UpdatePhoneApi;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.util.Map;

/**
 * 编辑手机号码
 */

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Dialling prefix that is sent as countryNum; onActivityResult overwrites it whenever a
     * country is picked.
     */
    private String countryCode = "0086";
    private RelativeLayout countryLayout;
    private TextView countryText;
    private ImageView countryIcon;
    private EditText passwordEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private ImageButton showPasswordButton;
    /**
     * Package-private, so other classes in this package can reach the button.
     */
    Button sendCodeButton;

    /**
     * Starts at 60 and is package-private; nothing in this class changes it, so any countdown is
     * driven from outside the class.
     */
    int countdownSeconds = 60;
    private final int requestCode = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone);
        isThemeChanged();
    }

    /**
     * Runs once from onCreate and binds every view: the top bar title and buttons, the three
     * inputs and the country row. All clicks are routed to onClick.
     */
    private void isThemeChanged() {
        TextView mTop_title = (TextView) findViewById(R.id.top_title);
        ImageView mTop_Left = (ImageView) findViewById(R.id.top_btn_left);
        TextView mTop_Right = (TextView) findViewById(R.id.top_right_txt);
        mTop_title.setText(getResources().getString(R.string.topbar_update_phone));
        mTop_Left.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        mTop_Right.setText(getResources().getString(R.string.topbar_bind));
        mTop_Left.setVisibility(View.VISIBLE);
        mTop_Right.setVisibility(View.VISIBLE);
        mTop_Left.setOnClickListener(this);
        mTop_Right.setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.edt_password);
        phoneEdit = (EditText) findViewById(R.id.edt_new_phone);
        codeEdit = (EditText) findViewById(R.id.edt_code);
        showPasswordButton = (ImageButton) findViewById(R.id.btn_show_password);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);

        // Tag 0 means the password is hidden. The tag must be set before the first toggle, because
        // togglePasswordVisibility unboxes it and a null tag would throw.
        showPasswordButton.setTag(0);
        showPasswordButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        countryLayout = (RelativeLayout) findViewById(R.id.layout_country);
        countryText = (TextView) findViewById(R.id.tv_country);
        countryIcon = (ImageView) findViewById(R.id.img_country);
        countryLayout.setOnClickListener(this);
    }

    // 提交
    private void submit() {
        String password = passwordEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast appears: empty
        // password, bad length, empty phone, bad phone format, then empty code.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(UpdatePhoneActivity.this, getResources().getString(R.string.password_no_null),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Length must be 6 to 12 inclusive: 5 characters fail, 6 and 12 pass, 13 fails.
        if ((password.length() < 6) || (password.length() > 12)) {
            Toast.makeText(UpdatePhoneActivity.this, getResources().getString(R.string.password_count_error_message),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(UpdatePhoneActivity.this, getResources().getString(R.string.phone_no_null),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (!IUtil.isMobileNumber(phone)) {
            Toast.makeText(UpdatePhoneActivity.this, getResources().getString(R.string.input_phone),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(UpdatePhoneActivity.this, getResources().getString(R.string.verify_code_no_null),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        LoadingDialog progressDialog = ViewHelper.createProgressDialog(UpdatePhoneActivity.this,
                getResources().getString(R.string.dialog_waiting), false, false);

        progressDialog.show();

        HttpRequest2 req = new HttpRequest2();
        req.setActionId(133);
        req.setUrl(UpdatePhoneApi.updatePhoneUrl);
        // Session parameters form the base map, and the four form values are put on top, so they
        // replace any session keys with the same name.
        Map<String, Object> params = ServerUrlConfig.buildSessionParams(this);
        params.put("countryNum", countryCode);
        params.put("userPwd", password);
        params.put("newPhone", phone);
        params.put("authCode", code);
        req.setParams(params);

        // The dialog and the new number are handed to BindPhoneCallback, so closing the dialog and
        // using the number on reply are left to it; savePhoneInfo is package-private for callers
        // outside this class.
        NetworkHelper.sendRequest(UpdatePhoneActivity.this, req, new BindPhoneCallback(this, progressDialog, phone));
    }


    /**
     * Checks only the phone format before asking for confirmation; an empty or malformed number
     * gets a toast and no dialog. The parameter named code receives whatever onClick passes, which
     * is the current countryCode.
     */
    private void showSendCodeDialog(int type, String code, String phone) {
        if (!IUtil.isMobileNumber(phone)) {
            Toast.makeText(UpdatePhoneActivity.this, getResources().getString(R.string.input_phone),
                    Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(UpdatePhoneActivity.this);
            // Back cannot dismiss the dialog, so the user must pick OK or Cancel.
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.dialog_alert));
            builder.setMessage(getResources().getString(R.string.mycall_send_verify_code, phone));
            // The listener captures type, code and phone now, so a confirmed send uses the values
            // from when the dialog opened, not later edits.
            builder.setPositiveButton(getResources().getString(R.string.base_ok), new ConfirmClickListener(this, type, code, phone));
            builder.setNegativeButton(getResources().getString(R.string.base_cancel), new NoOpClickListener(this));
            builder.show();
        }

    }

    /**
     * Created at field initialization, so it exists before onCreate runs; it is package-private so
     * helpers in this package can reach it.
     */
    Handler handler = new VerifyCodeCountdownHandler2(this);


    void savePhoneInfo(String phone) {
        // Stores the number in the locally saved user info under the phone field; no request is
        // sent from here.
        UserInfoPrefs.updateUserInfoField(this, "phone", phone);
    }


    /**
     * Shows a sending dialog and then asks LoginUtil for a code; SendCodeCallback2 receives the
     * dialog, so closing it is left to that callback.
     */
    final void sendVerifyCode(int type, String countryCode, String phone) {
        LoadingDialog progressDialog = ViewHelper.createProgressDialog(UpdatePhoneActivity.this,
                getResources().getString(R.string.dialog_sending), false, false);

        progressDialog.show();

        LoginUtil.requestAuthCode(this, countryCode, phone, type, new SendCodeCallback2(this, progressDialog));
    }

    // 切换密码可见性
    private void togglePasswordVisibility() {
        // The tag holds the state, 0 hidden and 1 shown. HideReturnsTransformationMethod shows
        // plain text and PasswordTransformationMethod masks it, and the icon switches to the
        // opposite action.
        Integer show = (Integer) showPasswordButton.getTag();
        if (show == 0) {
            showPasswordButton.setTag(1);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordButton.setImageResource(R.drawable.icon_hide_content);
        } else {
            showPasswordButton.setTag(0);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton.setImageResource(R.drawable.icon_show_content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1, which onClick uses to start CountryActivity, and only when
        // the picker returned RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A successful result is expected to carry a CountryEntity under this key. Its name,
            // number and icon update the label, the shared countryCode and the flag.
            CountryEntity entity = (CountryEntity) data.getSerializableExtra("com.fenmenix.mycall.app.country");
            countryText.setText(entity.getName());
            countryCode = entity.getNum();
            countryIcon.setImageDrawable(getResources().getDrawable(entity.getIconResId()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn_left:// 返回
                finish();
                break;
            case R.id.top_right_txt:// 提交
                submit();
                break;
            case R.id.btn_show_password:
                togglePasswordVisibility();
                break;
            case R.id.btn_send_code:
                // Type 5 is passed through unchanged, and the phone is read at click time, not
                // when the screen was set up.
                showSendCodeDialog(5, countryCode, phoneEdit.getText().toString());
                break;
            case R.id.layout_country:
                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

}
