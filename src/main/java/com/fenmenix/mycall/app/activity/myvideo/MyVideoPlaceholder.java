package com.fenmenix.mycall.app.activity.myvideo;

/**
 * 占位类
 */
class MyVideoPlaceholder {

}
