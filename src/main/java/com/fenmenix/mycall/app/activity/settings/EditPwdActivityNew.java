/*
 * Changes the user's password. The top bar's right text validates the old and new passwords, then
 * shows a progress dialog and hands both to LoginUtil.updatePassword with a PwdChangeCallback.
 * Validation stops at the first failure and shows a toast for it, checking the old password and
 * then the new one for emptiness and for a length of 6 to 12 characters. A separate button
 * switches only the new password field between plain and masked text, keeping its state in the
 * button's tag.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.widget.LoadingDialog;

/**
 * 修改密码
 * 
 */
public class EditPwdActivityNew extends BaseActivity implements View.OnClickListener
{
    private EditText newPasswordEdit, oldPasswordEdit;
    private ImageButton showPasswordButton;
    /**
     * Package-visible, not private; a new dialog is created by every submitChange call.
     */
    LoadingDialog loadingDialog;
    
    private boolean validate(String oldPwd, String newPwd)
    {
        if (TextUtils.isEmpty(oldPwd))
        {
            Toast.makeText(this, this.getResources().getString(R.string.setting_qingshuruyuanmima_tips1), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Bounds are inclusive: lengths 6 and 12 pass, 5 and 13 fail.
        if (oldPwd.length() < 6 || oldPwd.length() > 12)
        {
            Toast.makeText(this, this.getResources().getString(R.string.setting_qingshuruyuanmima_tips2), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(newPwd))
        {
            Toast.makeText(this, this.getResources().getString(R.string.setting_shezhixinmima_tips1), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Same inclusive 6 to 12 rule as the old password, with its own message.
        if (newPwd.length() < 6 || newPwd.length() > 12)
        {
            Toast.makeText(this, this.getResources().getString(R.string.setting_shezhixinmima_tips2), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    private void submitChange(String oldPwd, String newPwd)
    {
        
        // The dialog is shown before updatePassword is called; the callback is built with this
        // activity.
        loadingDialog = ViewHelper.createProgressDialog(this, this.getResources().getString(R.string.setting_qingshaodeng), true, true);
        loadingDialog.show();
        
        LoginUtil.updatePassword(EditPwdActivityNew.this, oldPwd, newPwd, new PwdChangeCallback(this));
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password_new);
        
        initViews();
    }
    
    private void initViews()
    {
        TextView titleText = (TextView) findViewById(R.id.top_title);
        ImageView leftButton = (ImageView) findViewById(R.id.top_btn_left);
        TextView rightText = (TextView) findViewById(R.id.top_right_txt);
        titleText.setText(getResources().getString(R.string.setting_xiugaimima));
        leftButton.setBackgroundResource(R.drawable.theme_icon_topbar_back);
        leftButton.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.setting_wancheng));
        rightText.setBackgroundResource(R.drawable.top_bar_right_bg);
        rightText.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        
        oldPasswordEdit = (EditText) findViewById(R.id.edt_old_password);
        newPasswordEdit = (EditText) findViewById(R.id.edt_new_password);
        showPasswordButton = (ImageButton) findViewById(R.id.btn_show_password);
        // Tag 0 means masked and 1 means shown. togglePasswordVisibility casts the tag to Integer,
        // so it must be set here before any click.
        showPasswordButton.setTag(0);
        showPasswordButton.setOnClickListener(this);
    }
    
    private void togglePasswordVisibility()
    {
        // Only the new password field changes. The old password keeps the masking from its layout.
        if (((Integer) showPasswordButton.getTag()) == 0)
        {
            showPasswordButton.setTag(1);
            newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordButton.setImageResource(R.drawable.icon_hide_content);
        }
        else
        {
            showPasswordButton.setTag(0);
            newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton.setImageResource(R.drawable.icon_show_content);
        }
    }
    
    private void attemptChange()
    {
        String oldPwd = oldPasswordEdit.getText().toString();
        String newPwd = newPasswordEdit.getText().toString();
        // A failed check has already shown its toast; the request is sent only when every check
        // passes.
        if (validate(oldPwd, newPwd))
        {
            submitChange(oldPwd, newPwd);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // 返回按钮
            case R.id.top_btn_left:
                finish();
                break;
            // 完成
            case R.id.top_right_txt:
                hideKeyboard();
                attemptChange();
                break;
            case R.id.btn_show_password:
                togglePasswordVisibility();
                break;
        }
    }
}
