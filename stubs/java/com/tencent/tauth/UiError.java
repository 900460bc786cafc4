/*
 * Stand-in for the QQ SDK's UiError (short name d): a = error code, b = error message.
 */
package com.tencent.tauth;

public class d {

    public int a;
    public String b;

    public d(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
