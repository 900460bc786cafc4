/*
 * Main-thread message handler for the video call screen, keyed on msg.what. Codes 0 and 1 start
 * the call task on the callback registered with CallManager, or finish it. Code 2 refreshes the
 * elapsed-time label, 3 terminates the session, and 4 applies the settings that SipVideoListener
 * sends to the video toggle.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CallSettings;
import com.fenmenix.mycall.common.tools.IUtil;
import com.zenrimex.lemon.Mtc;

class CallVideoHandler extends Handler {

	final CallVideoActivity activity;

	CallVideoHandler(CallVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
	         case 0: {
	             // The cast requires CallManager's registered callback to be a CallVideoActivity;
	             // a null callback means nothing happens.
	             CallVideoActivity cvaInstance = (CallVideoActivity) CallManager.getCallCallback();
	             if(cvaInstance != null)  {
	                 cvaInstance.startCallTask();
	             }
	             break;
	         }
	
	         case 1: {
	        	 CallVideoActivity cvaInstance = (CallVideoActivity) CallManager.getCallCallback();
	             if(cvaInstance != null)  {
	            	 cvaInstance.finish();
	             }
	             break;
	         }
	
	         case 2: {
	             // Elapsed time is now minus timerBase in milliseconds, for example 125000 ms. The
	             // loop goes on by reposting message 2 every 1000 ms while timerRunning stays
	             // false.
	             if (!activity.timerRunning) {
	            	 activity.trafficBytes = System.currentTimeMillis() - activity.timerBase;
	            	 String text = null;
	            	 if(activity.trafficBytes < 1000 * 60 * 60) {
	            		 text = IUtil.formatMillis(activity.trafficBytes);
	            	 }else {
	            		 text = IUtil.formatMillis(activity.trafficBytes);
	            	 }
	            	 activity.callStateText.setText(text);
	            	 
	            	 activity.uiHandler.sendMessageDelayed(activity.uiHandler.obtainMessage(2), 1000);
	             }
	             break;
	         }
	         
	         case 3: {
	             // Returning once callFinished is set stops a repeated message 3 from terminating
	             // twice. A sessionId of -1 skips the engine call but still reports termination.
	             if (activity.callFinished) {
	                 return;
	             }
	             
	             if (activity.sessionId != -1) {
	                 Mtc.Mtc_SessTerm(activity.sessionId, 2, "挂断");
	             }
	             
	             activity.onTermed(activity.sessionId, 4);
	             activity.callState = 13;
	             break;
	         }
	         
	         case 4:
	        	 CallSettings entity = (CallSettings) msg.obj;
				if (entity != null) {
					// A heightRatio of exactly 0 enables video and the delete-video control, and
					// any other value disables both. A null payload changes nothing.
					if (entity.getHeightRatio() == 0) {
						activity.videoEnabled = true;
						if (activity.deleteVideoLayout != null) {
							activity.deleteVideoLayout.setEnabled(true);
						}
					} else {
						activity.videoEnabled = false;
						if (activity.deleteVideoLayout != null) {
							activity.deleteVideoLayout
									.setEnabled(false);
						}
					}
				}
	        	 break;
	      }
	}
}
