/*
 * Single-method callback that receives an integer state value.
 */
package com.fenmenix.mycall.app.service;

public interface StateListener {
    void onStatusChanged(int state);
}
