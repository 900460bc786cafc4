/*
 * Loads a group's members off the UI thread through GroupLoadingActivity.loadMembers. It then
 * builds a MemberGridAdapter over activity.members and attaches it, along with the item click
 * listener, to the grid. The adapter is created only after loading, so the grid has no adapter
 * until then.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.adapter.MemberGridAdapter;
import com.fenmenix.mycall.common.tools.AsyncTask;

class GroupLoadTask extends AsyncTask {
	final GroupLoadingActivity activity;
	
	GroupLoadTask(GroupLoadingActivity activity) {
		this.activity = activity;
	}

    protected Void loadMembers(final Void params[])
    {
    	activity.loadMembers();

        return null;
    }

    protected void onMembersLoaded(final Void result)
    {
        super.onPostExecute(result);
        activity.adapter = new MemberGridAdapter(activity, activity.members);
        activity.gridView.setAdapter(activity.adapter);
        activity.gridView.setOnItemClickListener(activity.itemClickListener);
    }

    protected Object doInBackground(Object params[])
    {
        return loadMembers((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        onMembersLoaded((Void)result);
    }
}
