/*
 * Result listener: object holds the success payload, or on failure an error message or raw data.
 */
package com.fenmenix.mycall.common.tools;

/** 请求结果监听 */
public interface ResultCallback 
{
	public void onResult(boolean isSuccess, Object object);
}
