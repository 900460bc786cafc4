/*
 * Keeps one static map of string-keyed parameters that every class in the process sees and can
 * change.
 */
package com.fenmenix.mycall.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理公共参数
 * 
 *
 */
public class CommonParamsCache extends BaseApi {
	
	public static final Map<String, Object> commonParams = new HashMap<String, Object>();
	
}
