/*
 * Click listener that closes its CenterActivity with finish on any click, whichever view was
 * pressed.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CenterBackClickListener implements View.OnClickListener
{
  final CenterActivity activity;

  CenterBackClickListener(CenterActivity paramCenterActivity)
  {
    this.activity = paramCenterActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
