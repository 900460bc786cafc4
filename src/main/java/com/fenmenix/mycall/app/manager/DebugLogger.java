/*
 * Passes tag and message straight to DebugLog.logDebug at debug level.
 */
package com.fenmenix.mycall.app.manager;

/**
 * The name GroupNetRequestUtils uses for DebugLog.logDebug.
 */
public class DebugLogger {

	public static void log(Object tag, Object msg) {
		DebugLog.logDebug(tag, msg);
	}
}
