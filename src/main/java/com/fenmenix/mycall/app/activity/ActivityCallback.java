/*
 * Marker interface with no methods; ActivityHolder is its only implementer in this package.
 */
package com.fenmenix.mycall.app.activity;

public interface ActivityCallback {
}
