/*
 * Stand-in for the QQ SDK's IUiListener (short name b): how a QQ call ended.
 */
package com.tencent.tauth;

public interface b {

    void onComplete(Object response);

    void onError(d error);

    void onCancel();
}
