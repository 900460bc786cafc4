/*
 * Watches touches on a view of the news feed details screen and, on any move, hides the praise and
 * comment buttons and the comment bar.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener
{
   
   final NewsFeedDetailsActivity activity;
   
   MoveTouchListener(NewsFeedDetailsActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public boolean onTouch(View view, MotionEvent event)
   {
      if (event.getAction() == MotionEvent.ACTION_MOVE)
      {
         // 隐藏评论和赞按钮
         activity.disablePraiseAndCommentLayout2();
         
         // 隐藏控制面板
         activity.commentBar.hide();
      }
      // Returning false leaves the touch unconsumed, so the view's own touch handling still runs.
      return false;
   }
}
