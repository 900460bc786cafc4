package com.fenmenix.mycall.app.activity.share;

/**
 * Type of ShareSelectorActivity's butongAdapter field; the screen lists its contacts through
 * ContactListAdapter and never creates one of these.
 */
class ShareSelectorAdapter {
}
