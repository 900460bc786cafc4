package com.fenmenix.mycall.app.activity.settings;

// 占位holder
class PlaceholderHolder {

}
