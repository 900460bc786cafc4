/*
 * Enumerations for the cache: CacheFileType picks the folder a cached file goes in, and
 * ImageShowType picks how a bitmap is cropped or scaled before its corners are rounded.
 */
package com.fenmenix.mycall.app.module.cache;

public class CacheConsts {

	// 缓存文件的类型
	public static enum CacheFileType{
		VIDEO,
		VOICE,
		IMAGE_IMPORTANCE,
		IMAGE_UNIMPORTANCE,
		IMAGE_GIF,
		FILE
	}
	
	public static enum ImageShowType{
		IMAGE_CORNER_CENTERCROP,//圆角矩形，且居中裁剪
		IMAGE_CORNER_EQUALITY,  //圆角矩形，且保留原比例缩放
		IMAGE_SCALE_ZOOM;		//原比例缩放
	}
	
}
