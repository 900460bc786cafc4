/*
 * Runs the phone-and-password login screen: the user picks a country code, types a phone number
 * and a password, and taps the top-right text, which checks both inputs and then starts
 * LoginUtil.loginWithPassword with a LoginVerifyCallback holding this activity.
 * loginWithCredentials creates loadingDialog5, and loginWithEntity and navigateToMain later change
 * or dismiss it. So loginWithEntity only works after a login request has started. navigateToMain
 * picks its exit from the "third_flag" extra: 1000 finishes back to the caller, and any other
 * value starts the core service and opens TabsActivity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CountryEntity;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.util.regex.Pattern;

/**
 * 登陆页面
 * 登陆流程：
 * 1.输入电话号码和密码，登陆认证，并在此页面登陆认证完成
 */
public class LoginVerifyPhoneNumActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handed to the text watchers together with the activity. It is made unclickable while a login
     * request is in flight.
     */
    TextView doneText;
    ImageView clearPhoneButton;
    ImageView clearPasswordButton;
    private EditText passwordEdit;
    private RelativeLayout countryLayout;
    private TextView countryText;
    private ImageView countryIcon;
    private ImageView backButton;
    EditText phoneEdit;
    /**
     * Default dialing prefix. onActivityResult replaces it with the number of the country chosen
     * in CountryActivity.
     */
    private String countryCode = "0086";
    /**
     * Set only in loginWithCredentials. loginWithEntity uses it without a null check.
     */
    LoadingDialog loadingDialog5;

    /**
     * 1.请求登陆认证
     */
    private void loginWithCredentials(String countryCode, String phone, String password) {
        // Stops a second tap from sending a parallel login while this one is pending.
        doneText.setClickable(false);
        // The two false flags are passed straight to ViewHelper.
        loadingDialog5 = ViewHelper.createProgressDialog(this, getResources().getString(R.string.logining), false, false);
        loadingDialog5.show();
        LoginUtil.loginWithPassword(this, countryCode, phone, password, new LoginVerifyCallback(this));
    }

    /**
     * 这个是验证是否是数字和大小写字母
     */
    public static boolean isAlphanumeric(String str) {
        // The star also accepts the empty string, so "" returns true here. "abc123" matches, but
        // "abc_12" and "密码123" do not.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]*");

        return pattern.matcher(str).matches();
    }

    /**
     * 判断手机号是否有效
     */
    private boolean isPhoneNumberValid(String phone) {
        // Spaces are stripped only for the emptiness test, so "   " is rejected. Any other text,
        // in any format, passes unchanged.
        if (phone == null || phone.replaceAll(" ", "").equals("")) {
            // toast 电话号码不能为空
            Toast.makeText(this, getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 判断密码是否有效
     */
    private boolean isPasswordValid(String password) {
        // The checks run in order and stop at the first failure, so only one toast appears. A
        // 5-character "abc12" fails on length. "abc12!" passes length and fails the character
        // check.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, getResources().getString(R.string.input_password), Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.length() < 6 || password.length() > 12) {
            // 提示长度
            Toast.makeText(this, getResources().getString(R.string.password_count_error_message),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isAlphanumeric(password)) {
            // toast 密码必须由6-12为字母数字组成
            Toast.makeText(this, getResources().getString(R.string.password_char_error_message), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 初始化标题栏和输入控件
     */
    private void isThemeChanged() {
        // Despite its name, this method finds every view and wires every listener, so onCreate
        // must call it before initData uses phoneEdit.
        TextView titletextview = (TextView) findViewById(R.id.top_title);
        titletextview.setText(this.getResources().getString(R.string.topbar_login));

        backButton = (ImageView) findViewById(R.id.top_btn_left);
        backButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        doneText = (TextView) findViewById(R.id.top_right_txt);
        doneText.setBackgroundResource(R.drawable.top_bar_right_bg);
        doneText.setText(this.getResources().getString(R.string.topbar_done));
        doneText.setTextSize(16);

        backButton.setVisibility(View.VISIBLE);
        doneText.setVisibility(View.VISIBLE);

        // Both clear buttons start hidden.
        clearPhoneButton = (ImageView) findViewById(R.id.img_clear_phone);
        clearPhoneButton.setVisibility(View.GONE);
        clearPasswordButton = (ImageView) findViewById(R.id.img_clear_password);
        clearPasswordButton.setVisibility(View.GONE);

        phoneEdit = (EditText) findViewById(R.id.loginpage_phone);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        passwordEdit = (EditText) findViewById(R.id.loginpage_password);
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));

        TextView registTextView = (TextView) findViewById(R.id.tv_regist);
        TextView forgetTextView = (TextView) findViewById(R.id.tv_forget);

        countryLayout = (RelativeLayout) findViewById(R.id.layout_country);
        countryText = (TextView) findViewById(R.id.tv_country);
        countryIcon = (ImageView) findViewById(R.id.img_country);

        // 设置控件点击事件
        countryLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        doneText.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        registTextView.setOnClickListener(this);
        forgetTextView.setOnClickListener(this);
    }

    /**
     * 页面内容初始化模块
     */
    private void initData() {
        // Prefills the phone field with the last stored phone number, if there is one, and puts
        // the cursor at its end.
        UserInfoTable userInfo = UserInfoPrefs.getUserInfo(LoginVerifyPhoneNumActivity.this);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            phoneEdit.setText(userInfo.getPhone());
            phoneEdit.setSelection(userInfo.getPhone().length());
        }
        Log.d("robin", "LoginVerifyPhoneNumActivity initdata:");
    }

    /**
     * 登陆成功后跳转
     */
    final void navigateToMain() {
        // 999 is only the fallback when the extra is absent. Only an explicit 1000 returns to the
        // caller without starting the core service or the tab screen.
        if (getIntent().getIntExtra("third_flag", 999) == 1000) {
            finish();
            if (loadingDialog5 != null && loadingDialog5.isShowing()) {
                loadingDialog5.dismiss();
            }
        } else {
            LoginUtil.startCoreService(this);
            if (loadingDialog5 != null && loadingDialog5.isShowing()) {
                loadingDialog5.dismiss();
            }
            startActivityWithAnim(new Intent(this, TabsActivity.class), 0, 0);
        }
    }


    /**
     * 保存登陆数据
     */
    void loginWithEntity(LoginEntity loginEntity) {
        // Shows the loading message again while the login data is saved, first through LoginUtil
        // and then in SaveLoginTask.
        loadingDialog5.setMessage(getResources().getString(R.string.dialog_loading));
        LoginUtil.saveLoginInfo(this, loginEntity);
        new SaveLoginTask(this, loginEntity).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the country picker launched from onClick. With RESULT_OK, the
        // result intent is expected to carry the CountryEntity extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            CountryEntity country = (CountryEntity) data.getSerializableExtra("com.fenmenix.mycall.app.country");
            countryText.setText(country.getName());
            countryCode = country.getNum();
            // Updates name, dialing number and flag together, so the displayed country and the
            // code sent at login stay in sync.
            countryIcon.setImageDrawable(this.getResources().getDrawable(country.getIconResId()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_country:
                Intent toCountryIntent = new Intent(this, CountryActivity.class);
                startActivityForResult(toCountryIntent, 1);
                break;
            case R.id.img_clear_phone:
                phoneEdit.setText("");
                break;
            case R.id.img_clear_password:
                passwordEdit.setText("");
                break;
            case R.id.tv_forget:
                Intent forgetintent = new Intent();
                forgetintent.setClass(this, com.fenmenix.mycall.app.activity.ForgetPasswordActivityNew.class);
                startActivity(forgetintent);
                break;
            case R.id.tv_regist:
                Intent intent = new Intent();
                // Passes the 1000 flag on to registration, so that screen can tell it was reached
                // from the same entry path.
                if (getIntent().getIntExtra("third_flag", 999) == 1000) {
                    intent.putExtra("third_flag", 1000);
                }
                intent.setClass(LoginVerifyPhoneNumActivity.this, RegisterUserActivity.class);
                startActivity(intent);
                break;
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.top_right_txt:
                // Hides the keyboard before any validation toast or the progress dialog appears.
                hideKeyboard();
                String phone = phoneEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // The && skips the password check when the phone is empty, so at most one toast
                // shows.
                if (isPhoneNumberValid(phone) && isPasswordValid(password)) {
                    loginWithCredentials(countryCode, phone, password);
                }
            // The done case has no break and falls into default, which only breaks.
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("robin", "LoginVerifyPhoneNumActivity oncreate:");
        super.onCreate(savedInstanceState);
        Log.d("robin", "LoginVerifyPhoneNumActivity oncreate:1");
        setContentView(R.layout.activity_loginverifyphonenum);
        Log.d("robin", "LoginVerifyPhoneNumActivity oncreate:2");
        // Views must exist before initData writes the stored phone into phoneEdit.
        isThemeChanged();
        initData();
        // 弹出键盘让用户输入电话号码和密码
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                phoneEdit.setFocusable(true);
                InputMethodManager inputManager = (InputMethodManager) phoneEdit.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(phoneEdit, 0);
            }
        }, 500);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
