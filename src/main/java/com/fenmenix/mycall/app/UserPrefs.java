package com.fenmenix.mycall.app;

/**
 * The name TabsActivity uses for UserInfoPrefs.
 */
public class UserPrefs extends UserInfoPrefs {
}
