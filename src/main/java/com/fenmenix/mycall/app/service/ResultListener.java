/*
 * Single-method callback reporting the success or failure of an operation as a boolean.
 */
package com.fenmenix.mycall.app.service;

public interface ResultListener {
    void onResult(boolean success);
}
