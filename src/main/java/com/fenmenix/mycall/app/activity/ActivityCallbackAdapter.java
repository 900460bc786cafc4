/*
 * Forwards each network request result from the RequestResultListener interface to the owning
 * BaseActivity's onNetResult, passing all seven arguments through unchanged and in the same order.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.net.HttpRequest2;

class ActivityCallbackAdapter  implements RequestResultListener
{
  /**
   * Set once in the constructor; every callback goes to it.
   */
  final BaseActivity activity;

  ActivityCallbackAdapter(BaseActivity paramBaseActivity)
  {
    this.activity=paramBaseActivity;
  }

  @Override
  public void onResult(int paramInt1, int paramInt2, HttpRequest2 paramHttpRequest, Object paramObject, int paramInt3, int paramInt4, Object paramObject2)
  {
    this.activity.onNetResult(paramInt1, paramInt2, paramHttpRequest, paramObject, paramInt3, paramInt4, paramObject2);
  }
}
