/*
 * Menu click listener for CenterActivity that opens one of four CallManager selectors by view id,
 * 100 through 103, and then finishes the activity. Any other id finishes the activity without
 * opening anything.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.app.module.call.CallManager;

class CenterMenuClickListener  implements View.OnClickListener
{
  final CenterActivity activity;

  CenterMenuClickListener(CenterActivity paramCenterActivity)
  {
    this.activity = paramCenterActivity;
  }

  public void onClick(View paramView)
  {
    if (paramView.getId() == 100)
      CallManager.openMoreSelector(this.activity);
    else if (paramView.getId() == 101)
      CallManager.openSelector(this.activity);
    else if (paramView.getId() == 102)
      CallManager.openVideoSelector(this.activity);
    else if (paramView.getId() == 103)
      CallManager.openVideoMoreSelector(this.activity);
    this.activity.finish();
  }
}
