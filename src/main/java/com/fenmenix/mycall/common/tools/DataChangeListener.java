/*
 * Callback pair around a load: onStart before it begins, onFinish when it ends.
 */
package com.fenmenix.mycall.common.tools;

public interface DataChangeListener {
	
	/** 加载前回调，可以显示进度条 */
	public void onStart();
	
	/** 加载完成, 可以隐藏进度条 */
	public void onFinish();

}
