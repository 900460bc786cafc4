/*
 * Toggles whether a post is also synced, keeping the choice in the clicked view's
 * tag_key_withweibo_sina tag and its icon. Turning sync on needs a bound account. If isWeiboBound
 * is false, a menu is shown instead, and SinaWeiboDialogListener answers it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.fenmenix.mycall.R;

class SinaWeiboClickListener implements View.OnClickListener
{
   
   final PublishNewsFeedActivity activity;
   
   SinaWeiboClickListener(PublishNewsFeedActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view)
   {
      // 录音中，不可操作录音
      if (activity.isRecording)
      {
         return;
      }
      
      // A missing tag counts as off, so the first tap tries to switch sync on.
      if ( (view.getTag(R.string.tag_key_withweibo_sina) != null)
         && ((Boolean) view.getTag(R.string.tag_key_withweibo_sina)))
      {
         // 设置不同步微博
         view.setTag(R.string.tag_key_withweibo_sina, false);
         ( (ImageView) view).setImageResource(R.drawable.icon_publish_weibo_sina_unbound);
      }
      else
      {
         // 判断是否已经绑定微博，没有则提示绑定，有则直接显示已绑定
         if (activity.isWeiboBound())
         {
            // 设置同步微博
            view.setTag(R.string.tag_key_withweibo_sina, true);
            ( (ImageView) view).setImageResource(R.drawable.icon_publish_weibo_sina_bound);
         }
         else
         {
            // 显示微博关联选择
            String[] photoItems =
               activity.getResources().getStringArray(R.array.publish_weibo_bound);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            
            builder.setTitle(R.string.publish_dialog_weibo_sina);
            // The dialog listener keeps this listener and reaches the activity through its
            // activity field.
            builder.setItems(photoItems, new SinaWeiboDialogListener(this));
            builder.show();
         }
      }
   }
}
