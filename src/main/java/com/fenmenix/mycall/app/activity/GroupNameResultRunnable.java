/*
 * Runs after a successful rename. It clears the activity's renameTask, returns the new name under
 * "groupname" with result -1, which is Activity.RESULT_OK, and finishes the edit screen.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;

class GroupNameResultRunnable implements Runnable {
	final ChangeGroupNameTask task;
	
	GroupNameResultRunnable(ChangeGroupNameTask task) {
		this.task = task;
	}

    public void run()
    {
    	task.activity.renameTask = null;
        Intent intent = new Intent();
        intent.putExtra("groupname", task.activity.nameEdit.getText().toString());
        task.activity.setResult(-1, intent);
        task.activity.finish();
    }
}
