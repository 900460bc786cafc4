/*
 * Handles the version-check reply: dismisses AppUtil's progress dialog, records in NewVersionPrefs
 * whether a newer version exists, and decides whether to show the update dialog. Only checkType 2
 * shows the up-to-date toast and the dialog for a type-0 update.
 */
package com.fenmenix.mycall.common.tools;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.NewVersionPrefs;
import com.fenmenix.mycall.entity.CheckVersionEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ApiCallback;

/**  版本更新监听*/
final class UpdateCheckCallback implements ApiCallback
{
	final boolean forceShow;
	final int checkType;

	UpdateCheckCallback(boolean forceShow, int checkType) 
	{
		this.forceShow = forceShow;
		this.checkType = checkType;
	}

	@Override
	public void callBack(int code, HttpRequest2 request, Object data) 
	{
		if (forceShow) 
		{
			if (AppUtil.progressDialog != null && AppUtil.progressDialog.isShowing()) 
			{
				AppUtil.progressDialog.dismiss();
			}
		}
		if (code == 0) 
		{
			CheckVersionEntity entity = (CheckVersionEntity) data;
			// A non-200 code does nothing further.
			if (entity.getCode().equals("200")) 
			{
				if (TextUtils.isEmpty(entity.getUpdateType())) 
				{ // 当前版本为最新版本
					// 保存键版标志
					NewVersionPrefs.setNewVersion(AppUtil.context, false);
					if (checkType == 2) {
						Toast.makeText(AppUtil.context, AppUtil.context.getResources().getString(R.string.setting_dangqianshizuixinbanben), Toast.LENGTH_SHORT).show();
					}
				} 
				else 
				{ // 可以更新
					// "0" and "1" are both optional updates, but "0" shows the dialog only for
					// checkType 2; "2" forces the update, and any other value clears the flag.
					if (entity.getUpdateType().equals("0")) 
					{ // 可选
						// 保存键版标志
						NewVersionPrefs.setNewVersion(AppUtil.context, true);
						if (checkType == 2) 
						{
							AppUtil.showUpdateDialog(1, null, entity);
						}
					} 
					else if (entity.getUpdateType().equals("1")) 
					{ // 可选
						// 保存键版标志
						NewVersionPrefs.setNewVersion(AppUtil.context, true);
						AppUtil.showUpdateDialog(1, null, entity);
					} 
					else if (entity.getUpdateType().equals("2")) 
					{ // 强制
						// 保存键版标志
						NewVersionPrefs.setNewVersion(AppUtil.context, true);
						AppUtil.showUpdateDialog(2, null, entity);
					} 
					else 
					{
						// 保存键版标志
						NewVersionPrefs.setNewVersion(AppUtil.context, false);
					}
				}
			}
		} 
		else 
		{
			// On a failed request data is cast to String, so it must be the error message.
			Toast.makeText(AppUtil.context, (String) data, Toast.LENGTH_SHORT).show();
		}
	}
}
