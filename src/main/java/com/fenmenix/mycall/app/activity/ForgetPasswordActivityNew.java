/*
 * Lets a user reset a forgotten password through phone verification. onCreate binds the views in
 * isThemeChanged. The send-code button checks the phone number and opens a confirm dialog whose OK
 * listener receives type 3, the country code and the phone; sendVerifyCode shows a progress dialog
 * and requests the SMS code through LoginUtil. Submitting, from either the top-right text or the
 * submit button, checks phone, code and password before calling LoginUtil.resetPassword.
 * countryCode starts at 0086 and is replaced by the country picked in CountryActivity, and
 * loadingDialog2 holds whichever progress dialog was shown last.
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
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.entity.CountryEntity;
import com.fenmenix.mycall.widget.LoadingDialog;

public class ForgetPasswordActivityNew extends BaseActivity implements View.OnClickListener {

    Handler handler = new CountdownHandler(this);

    private ImageButton showPasswordButton;
    private EditText phoneEdit, passwordEdit, codeEdit;
    Button sendCodeButton;

    private Button submitButton;

    /***
     * 显示发送校验码的对话框*
     *
     * @param type        3：发送给找回密码的短信
     */
    private void showSendCodeDialog(final int type, final String countryCode, final String phone) {
        // A number that is empty or only spaces is rejected with a toast. Otherwise a dialog that
        // back cannot dismiss asks the user to confirm sending to the number as typed.
        if (phone == null || phone.replaceAll(" ", "").equals("")) {
            Toast.makeText(ForgetPasswordActivityNew.this,
                    getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.dialog_alert));
            builder.setMessage(getResources().getString(
                    R.string.mycall_send_verify_code, phone));
            // The confirm listener gets the type, country code and phone. The cancel listener gets
            // only the activity.
            builder.setPositiveButton(getResources().getString(R.string.base_ok),
                    new RetryDialogListener(this, type, countryCode, phone));
            builder.setNegativeButton(getResources().getString(R.string.base_cancel),
                    new ForgetPasswordDialogListener(this));
            builder.show();
        }
    }

    LoadingDialog loadingDialog2;

    /***
     * 获取校验码*
     *
     * @param type        3：发送给找回密码的短信
     */
    final void sendVerifyCode(int type, String countryCode, String registerTo) {
        // Replaces any earlier reference in loadingDialog2. The dialog is not dismissed in this
        // method.
        loadingDialog2 = ViewHelper.createProgressDialog(this,
                getResources().getString(R.string.dialog_sending), false, false);
        loadingDialog2.show();
        LoginUtil.requestAuthCode(ForgetPasswordActivityNew.this, countryCode, registerTo, type, new SendCodeCallback(this));
    }

    /**
     * Despite its name, this binds the top bar, both submit triggers, the password toggle, the
     * three inputs and the country picker row.
     */
    private void isThemeChanged() {
        TextView title = (TextView) findViewById(R.id.top_title);
        title.setText(getResources().getString(R.string.topbar_forget_password));

        ImageView leftbrtn = (ImageView) findViewById(R.id.top_btn_left);
        leftbrtn.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        leftbrtn.setVisibility(View.VISIBLE);
        leftbrtn.setOnClickListener(this);

        TextView rightTxt = (TextView) findViewById(R.id.top_right_txt);
        rightTxt.setBackgroundResource(R.drawable.top_bar_right_bg);
        rightTxt.setText(getResources().getString(R.string.topbar_done));
        rightTxt.setTextSize(16);
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(this);
        passwordLayout = (RelativeLayout) findViewById(R.id.layout_password);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);
        showPasswordButton = (ImageButton) findViewById(R.id.btn_show_password);
        submitButton = (Button) findViewById(R.id.btn_submit);

        sendCodeButton.setOnClickListener(this);

        // Tag 0 means the password is masked. The tag must be set to an Integer here, because
        // togglePasswordVisibility casts it on the first click.
        showPasswordButton.setTag(0);
        showPasswordButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.edt_phone);

        passwordEdit = (EditText) findViewById(R.id.edt_password);

        codeEdit = (EditText) findViewById(R.id.edt_code);

        countryLayout = (RelativeLayout) findViewById(R.id.layout_country);
        countryText = (TextView) findViewById(R.id.tv_country);
        countryIcon = (ImageView) findViewById(R.id.img_country);
        countryLayout.setOnClickListener(this);
    }

    /**
     * Checks run in this order: phone, code, password present, password length. Only the first
     * failure is shown as a toast. The phone check ignores spaces, but the number is sent as
     * typed. Password lengths from 6 to 12 pass: 5 characters fail and 12 pass.
     */
    private void submitPasswordReset() {
        String phone = phoneEdit.getEditableText().toString();
        String verifyCode = codeEdit.getEditableText().toString();
        String password = passwordEdit.getEditableText().toString();

        if (phone == null || phone.replaceAll(" ", "").equals("")) {
            Toast.makeText(ForgetPasswordActivityNew.this,
                    getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(ForgetPasswordActivityNew.this,
                        getResources().getString(R.string.verify_code_no_null), Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(ForgetPasswordActivityNew.this,
                            getResources().getString(R.string.password_no_null), Toast.LENGTH_SHORT).show();
                } else {
                    if (password.length() < 6 || password.length() > 12) {
                        Toast.makeText(ForgetPasswordActivityNew.this,
                                getResources().getString(R.string.password_count_error_message), Toast.LENGTH_SHORT).show();
                    } else {
                        loadingDialog2 = ViewHelper.createProgressDialog(this,
                                getResources().getString(R.string.dialog_waiting), false, false);
                        loadingDialog2.show();
                        // Uses the current countryCode, which is 0086 unless a country was picked.
                        LoginUtil.resetPassword(this, countryCode, phone, password, verifyCode, new ResetPasswordCallback(this));
                    }
                }
            }
        }

    }

    int countdownSeconds = 60;
    final private int requestCode = 101;
    private RelativeLayout countryLayout, passwordLayout;
    private TextView countryText;
    private ImageView countryIcon;
    /**
     * Default dialing prefix. onActivityResult replaces it with the number of the picked country.
     */
    private String countryCode = "0086";

    /**
     * Flips between tag 0 (masked, show icon) and tag 1 (plain text, hide icon).
     */
    private void togglePasswordVisibility() {
        int tag = (Integer) showPasswordButton.getTag();
        if (tag == 0) {
            showPasswordButton.setTag(1);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            showPasswordButton
                    .setImageResource(R.drawable.icon_hide_content);
        } else {
            showPasswordButton.setTag(0);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            showPasswordButton
                    .setImageResource(R.drawable.icon_show_content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the CountryActivity launch in onClick. The picked country updates
        // the label, the prefix and the flag icon.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            CountryEntity country = (CountryEntity) data.getSerializableExtra("com.fenmenix.mycall.app.country");
            countryText.setText(country.getName());
            countryCode = country.getNum();
            countryIcon.setImageDrawable(getResources().getDrawable(country.getIconResId()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn_left: {
                finish();
            }
            break;
            case R.id.layout_country: {
                Intent countryIntent = new Intent(this, CountryActivity.class);
                startActivityForResult(countryIntent, 1);
            }
            break;
            case R.id.top_right_txt: {
                // Only the top-right action hides the keyboard before submitting; btn_submit
                // submits directly.
                hideKeyboard();
                submitPasswordReset();
            }
            break;
            case R.id.btn_send_code: {
                hideKeyboard();
                String phone = phoneEdit.getEditableText().toString();
                // Type 3 selects the password-recovery SMS.
                showSendCodeDialog(3, countryCode, phone);
            }
            break;
            case R.id.btn_submit: {
                submitPasswordReset();
            }
            break;
            case R.id.btn_show_password: {
                togglePasswordVisibility();
            }
            break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_new);
        isThemeChanged();
    }


}
