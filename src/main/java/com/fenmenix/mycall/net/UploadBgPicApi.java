/*
 * Holds the background-picture upload endpoint URL, built once when the class loads.
 */
package com.fenmenix.mycall.net;

/**
 * 上传背景图片
 * 
 *
 */
public class UploadBgPicApi extends BaseApi {
	
	public static String uploadBgPicUrl = ServerUrlConfig.currentApiUrl + "/muser/uploadBgPic";
	
}
