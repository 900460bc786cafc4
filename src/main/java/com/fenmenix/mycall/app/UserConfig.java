package com.fenmenix.mycall.app;

/**
 * The name GroupNetRequestUtils uses for UserInfoPrefs.
 */
public class UserConfig extends UserInfoPrefs {
}
