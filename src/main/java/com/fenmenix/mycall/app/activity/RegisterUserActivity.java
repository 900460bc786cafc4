/*
 * Drives the registration screen in two modes: password registration (phone, SMS code and a 6–12
 * character password) and quick registration (phone and code only, with the password row hidden).
 * Tapping the send button asks for confirmation and then calls LoginUtil.requestAuthCode, with
 * type 2 in password mode or 4 in quick mode. Submitting validates the fields, disables the
 * top-right button and opens a progress dialog. It then calls LoginUtil.verifyAuthCode (password
 * mode) or LoginUtil.checkAuthCode (quick mode), each with its own callback object. Fields shared
 * across these steps are loadingDialog7 (replaced by each request), countryCode (set from the
 * country picker) and quickRegisterMode.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.widget.LoadingDialog;

/**
 * 
 * 用户注册
 * 
 */
public class RegisterUserActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Made unclickable once a submission passes validation, so the top-right button cannot start a
     * second request while one is running.
     */
    TextView rightButton;
    /**
     * Each send or submit replaces this dialog; login() writes a new message into whichever dialog
     * is current, so it must not be called before one exists.
     */
    LoadingDialog loadingDialog7;
	/**
	 * Default dialling prefix until the country picker returns a result in onActivityResult.
	 */
	String countryCode="0086";
	int countdownSeconds=60;
	Button sendCodeBtn;
	private final int requestCode=101;
	

	private TextView countryText;
	private ImageView countryIcon;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	private CheckBox clauseCheck;
	private TextView clauseText;
	private Button commonRegisterBtn;
	private Button quickRegisterBtn;
	private Button submitBtn;
	private ImageButton showPasswordBtn;
	private RelativeLayout layoutPassword;
	private RelativeLayout layoutCountry;
	
	/**
	 * 发送验证码前的确认
	 * @param type
	 * @param countryCode
	 * @param phone
	 */
	private void showSendCodeConfirm(final int type,final String countryCode,final String phone){
		// Spaces are stripped before the check, so a phone of "   " counts as empty and no dialog
		// is shown.
		if(null == phone || phone.replaceAll(" ", "").equals("")){
			Toast.makeText(RegisterUserActivity.this, getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
			return;
		}
		// Not cancelable, so the dialog closes only through its OK or cancel button.
		final AlertDialog.Builder builder = new AlertDialog.Builder(RegisterUserActivity.this);
		builder.setCancelable(false);
		builder.setTitle(getResources().getString(R.string.dialog_alert));
		builder.setMessage(getResources().getString(R.string.mycall_send_verify_code,phone));
		builder.setPositiveButton(getResources().getString(R.string.base_ok), new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();			
				// The request goes out only from OK; cancel just closes the dialog.
				sendVerifyCode(type,countryCode,phone);
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.base_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	
	/**
	 * 发送验证码
	 */
	final void sendVerifyCode(final int type,final String countryCode,final String phone){
		// The new dialog replaces loadingDialog7, which login() later updates in place.
		loadingDialog7=ViewHelper.createProgressDialog(this, getResources().getString(R.string.dialog_sending), false, false);
		loadingDialog7.show();
		// The type comes from onClick: 2 in password mode and 4 in quick mode.
		LoginUtil.requestAuthCode(this, countryCode, phone, type, new VerifyCodeCallback(this));
	}

	void login(LoginEntity loginEntity) {
		// Reuses the dialog left open by the preceding request instead of creating another one.
		loadingDialog7.setMessage(getResources().getString(R.string.logining));
		// 保存登录信息
		LoginUtil.saveLoginInfo(RegisterUserActivity.this, loginEntity);
		new RegisterUserTask(this, loginEntity).execute();
	}

	/**
	 * 主页面
	 */
	final void enterMainTabs() 	{
		// Starts the core service before opening the main tabs screen.
		LoginUtil.startCoreService(RegisterUserActivity.this);
		Intent mainTabsIntent = new Intent(RegisterUserActivity.this,TabsActivity.class);
		startActivityWithAnim(mainTabsIntent, 0, 0);

	}
	
	/*
	 * 初始化标题栏和控件
	 */
	private void isThemeChanged() {
		// Despite its name, this method binds the top bar and every form control. onCreate calls
		// it after setContentView, which it needs for findViewById to find the views.
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText(getResources().getString(R.string.topbar_register));

		ImageView back = (ImageView) findViewById(R.id.top_btn_left);
		back.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		rightButton = (TextView) findViewById(R.id.top_right_txt);
		rightButton.setBackgroundResource(R.drawable.top_bar_right_bg);
		rightButton.setText(getResources().getString(R.string.btn_next));
		rightButton.setTextSize(16);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		
		
		layoutPassword=(RelativeLayout) findViewById(R.id.layout_password);
		layoutCountry=(RelativeLayout) findViewById(R.id.layout_country);
		commonRegisterBtn=(Button) findViewById(R.id.btn_common_register);
		quickRegisterBtn=(Button) findViewById(R.id.btn_quick_register);
		sendCodeBtn=(Button) findViewById(R.id.btn_send_code);
		showPasswordBtn=(ImageButton) findViewById(R.id.btn_show_password);
		submitBtn=(Button) findViewById(R.id.btn_submit);
		layoutCountry.setOnClickListener(this);
		commonRegisterBtn.setOnClickListener(this);
		quickRegisterBtn.setOnClickListener(this);
		sendCodeBtn.setOnClickListener(this);
		// A tag of 0 means the password is masked; togglePasswordVisibility reads the tag as an
		// Integer, so it must be set before the first tap.
		showPasswordBtn.setTag(0);
		showPasswordBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		
		countryText=(TextView) findViewById(R.id.tv_country);
		countryIcon=(ImageView) findViewById(R.id.img_country);
		phoneEdit=(EditText) findViewById(R.id.edt_phone);
		passwordEdit=(EditText) findViewById(R.id.edt_password);
		codeEdit=(EditText) findViewById(R.id.edt_code);
		clauseCheck=(CheckBox) findViewById(R.id.cb_clause);
		clauseText=(TextView) findViewById(R.id.tv_clause);
		clauseText.setOnClickListener(this);
	}
	
	/**
	 * 展示服务条款
	 */
	private void openServiceClause(){
		Intent intent=new Intent(this, WebActivity.class);
		intent.putExtra("titledata", getResources().getString(com.fenmenix.mycall.R.string.clause));
		intent.putExtra("urldata", ServerUrlConfig.currentApiUrl+"/static/service");
		startActivity(intent);	
	}

	/**
	 * Defaults to false, so the screen starts in password mode until the quick-register button is
	 * tapped.
	 */
	private boolean quickRegisterMode;//是否快速注册模式
	
	//注册
	private void submit(){
		// The mode flag alone picks the path; switching modes does not clear the entered text.
		if(quickRegisterMode){
			registerByCode();
		}else{
			registerByPassword();
		}
	}
	
	//通过密码注册
	private void registerByPassword(){
		String phone=phoneEdit.getEditableText().toString();
		String code=codeEdit.getEditableText().toString();
		String password=passwordEdit.getEditableText().toString();
		
		// Checks run in a fixed order: phone, code, password present, password length, then the
		// terms checkbox. The first failure shows its toast and stops.
		if(null == phone || phone.replaceAll(" ", "").equals("")){
			Toast.makeText(RegisterUserActivity.this, getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
			return;
		}else if(TextUtils.isEmpty(code)){
			Toast.makeText(RegisterUserActivity.this, getResources().getString(R.string.verify_code_no_null), Toast.LENGTH_SHORT).show();
			return;
		}else if(TextUtils.isEmpty(password)){
			Toast.makeText(RegisterUserActivity.this, getResources().getString(R.string.password_no_null), Toast.LENGTH_SHORT).show();
			return;
		}else if(password.length()<6||password.length()>12){
			Toast.makeText(RegisterUserActivity.this, getResources().getString(R.string.password_count_error_message), Toast.LENGTH_SHORT).show();
			return;
		}else if(!clauseCheck.isChecked()){
			Toast.makeText(RegisterUserActivity.this, getResources().getString(R.string.agree_clause), Toast.LENGTH_SHORT).show();
			return;
		}
		
		rightButton.setClickable(false);
		
		loadingDialog7=ViewHelper.createProgressDialog(this, getResources().getString(R.string.dialog_waiting), false, false);
		loadingDialog7.show();
		// Type 2 matches the code sent in password mode. The callback keeps phone, code and
		// password for the step after verification.
		LoginUtil.verifyAuthCode(this, phone, code, 2, new RegisterUserVerifyCallback(this,phone,code,password));
	}
	
	//通过快速注册
	private void registerByCode(){
		String phone=phoneEdit.getEditableText().toString();
		String code=codeEdit.getEditableText().toString();
		
		// Same checks as the password path, except there is no password.
		if(null == phone || phone.replaceAll(" ", "").equals("")){
			Toast.makeText(RegisterUserActivity.this, getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
			return;
		}else if(TextUtils.isEmpty(code)){
			Toast.makeText(RegisterUserActivity.this, getResources().getString(R.string.verify_code_no_null), Toast.LENGTH_SHORT).show();
			return;
		}else if(!clauseCheck.isChecked()){
			Toast.makeText(RegisterUserActivity.this, getResources().getString(R.string.agree_clause), Toast.LENGTH_SHORT).show();
			return;
		}
		
		rightButton.setClickable(false);
		
		loadingDialog7=ViewHelper.createProgressDialog(this, getResources().getString(R.string.dialog_registing), false, false);
		loadingDialog7.show();
		// Unlike the password path, this call also passes the chosen countryCode.
		LoginUtil.checkAuthCode(this, countryCode, phone, code, new RegisterUserRegisterCallback(this));
	}
	
	//显示或隐藏密码
	private void togglePasswordVisibility(){
		// The tag toggles between 0 and 1. At 1 the password shows in plain text and the icon
		// changes to "hide".
		if((Integer)showPasswordBtn.getTag() == 0){
			showPasswordBtn.setTag(1);
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			showPasswordBtn.setImageResource(R.drawable.icon_hide_content);
		} else {
			showPasswordBtn.setTag(0);
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			showPasswordBtn.setImageResource(R.drawable.icon_show_content);
		}
	}
	
	//切换为普通注册模式
	private void switchToCommonRegister(){
		// Changes only the hint, the button label, the password row's visibility and the colours
		// of the two mode buttons.
		quickRegisterMode=false;
		codeEdit.setHint(getResources().getString(R.string.input_message_verify_code));
		sendCodeBtn.setText(getResources().getString(R.string.get_verify_code));
		layoutPassword.setVisibility(View.VISIBLE);
		
		commonRegisterBtn.setTextColor(getResources().getColor(R.color.white));
		commonRegisterBtn.setBackgroundResource(R.drawable.bg_common_register_slected);
		quickRegisterBtn.setTextColor(getResources().getColor(R.color.green));
		quickRegisterBtn.setBackgroundResource(R.drawable.bg_quick_register_normal);
	}
	
	//切换为快速注册模式
	private void switchToQuickRegister(){
		quickRegisterMode=true;		
		// In quick mode the code field asks for the message password, and the password row is
		// hidden.
		codeEdit.setHint(getResources().getString(R.string.input_message_password));
		sendCodeBtn.setText(getResources().getString(R.string.get_message_password));
		layoutPassword.setVisibility(View.GONE);
		
		quickRegisterBtn.setTextColor(getResources().getColor(R.color.white));
		quickRegisterBtn.setBackgroundResource(R.drawable.bg_quick_register_selected);
		commonRegisterBtn.setTextColor(getResources().getColor(R.color.green));
		commonRegisterBtn.setBackgroundResource(R.drawable.bg_common_register_normal);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The requestCode parameter hides the field of the same name. The literal 1 matches the
		// country picker launched in onClick.
		if(requestCode==1&&resultCode==RESULT_OK){
			// The picker returns a serialized CountryEntity under this key. Its number becomes the
			// countryCode used for later code requests.
			CountryEntity country=(CountryEntity) data.getSerializableExtra("com.fenmenix.mycall.app.country");
			
			countryText.setText(country.getName());
			countryCode=country.getNum();
			countryIcon.setImageDrawable(getResources().getDrawable(country.getIconResId()));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		  case R.id.top_btn_left:
			  finish();
		  break;
		  // The top-right button and btn_submit both submit; only the top-right path hides the
		  // keyboard first.
		  case R.id.top_right_txt:
			  hideKeyboard();			  
			  submit();
		    break;
		  case R.id.layout_country:
			 Intent intent=new Intent(this,CountryActivity.class);
			 startActivityForResult(intent, 1);
			  break;
		  case R.id.btn_send_code:{
			  hideKeyboard();
			  String phone=phoneEdit.getEditableText().toString();
				// The mode chooses the code type: 4 for quick registration, 2 for password
				// registration.
				if(quickRegisterMode){
					showSendCodeConfirm(4,countryCode,phone);
				}else{
					showSendCodeConfirm(2,countryCode,phone);
				}
		  }
		    break;
		  case R.id.btn_common_register:{
			  switchToCommonRegister();
		  }
		    break;
		  case R.id.btn_quick_register:{
			  switchToQuickRegister();
		  }
		    break;
		  case R.id.btn_show_password:
			 togglePasswordVisibility();
		    break;
		  case R.id.tv_clause:
			  openServiceClause();
		    break;
		  case R.id.btn_submit:
			  submit();
		    break;
		}
	
	}

	/**
	 * 注册倒计时的handler
	 */
  Handler handler=new VerifyCodeCountdownHandler(this);
	 /**
	  * The content view must be set before isThemeChanged binds the views from it.
	  */
	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_register_login);
	    isThemeChanged();
	 }
}
