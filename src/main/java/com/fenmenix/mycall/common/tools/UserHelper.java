package com.fenmenix.mycall.common.tools;

/**
 * 用户相关的辅助对象（登录页持有一个引用，目前没有成员）
 */
public class UserHelper {
}
