/*
 * Stand-in for the QQ SDK's UiError: an error code and message.
 */
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;

    public UiError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
    }
}
