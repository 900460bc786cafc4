/*
 * Builds the invite list off the UI thread while a progress dialog shows. onPreExecute shows the
 * dialog, and doInBackground passes the given contact list to InviteUserActivity.buildContactList.
 * onPostExecute stores the result as selectedContacts, puts it in the adapter, shows the letter
 * index and dismisses the dialog. It extends the platform AsyncTask, so the pre and post steps run
 * on the UI thread.
 */
package com.fenmenix.mycall.app.activity;

import android.os.AsyncTask;
import android.view.View;

import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.util.List;

class LoadContactsTask2 extends AsyncTask {

	private LoadingDialog progressDialog;
	final InviteUserActivity activity;
	final List contacts;

	LoadContactsTask2(InviteUserActivity activity, List list) {
		this.activity = activity;
		contacts = list;
	}

	protected List<InviteContact> loadContacts(final String params[])
	{
		return activity.buildContactList(contacts);
	}

	protected void onContactsLoaded(List<InviteContact> contacts)
	{
		activity.selectedContacts = contacts;
		activity.adapter.setItems(contacts);
		activity.letterView.setVisibility(View.VISIBLE);

		if (null != progressDialog) {
			progressDialog.dismiss();
		}
	}

	protected Object doInBackground(Object params[])
	{
		return loadContacts((String[])params);
	}

	protected void onPostExecute(Object result)
	{
		onContactsLoaded((List)result);
	}


	protected void onPreExecute()
	{
		progressDialog  = ViewHelper.createProgressDialog(activity, "请稍候");
		progressDialog.show();
	}
}
