/*
 * Returns the chosen location to the caller. It packs latitude, longitude, city, description and
 * the current time in milliseconds, as text, into a LocationMsgEntity. That entity goes under
 * "location_data" with RESULT_OK, and the activity finishes.
 */
package com.fenmenix.mycall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.entity.message.LocationMsgEntity;

class SendLocationClickListener implements View.OnClickListener {
	final LocationSourceActivity activity;
	
	SendLocationClickListener(LocationSourceActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		LocationMsgEntity data = new LocationMsgEntity();
		data.setTime(String.valueOf(System.currentTimeMillis()));
		data.setLat(activity.latitude);
		data.setLon(activity.longitude);
		data.setCity(activity.city);
		data.setDesc(activity.description);

		Intent result = new Intent();
		result.putExtra("location_data", data);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
