/*
 * Sets titleView to the group name followed by GroupChatUtils.constructGroupNum(groupId) in
 * parentheses, ending in "人". TextUtils.isEmpty treats a null name as empty, and then "群聊" is used
 * instead. Example: with name "Team" and a value of 5, the title is "Team(5人)". With no name, it
 * is "群聊(5人)".
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;

import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;

class UpdateGroupTitleRunnable implements Runnable {
   final GroupChatMsgActivity activity;

   UpdateGroupTitleRunnable(GroupChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      CharSequence text;
      if(TextUtils.isEmpty(this.activity.groupInfo.getName())) {
         StringBuilder defaultTitle = new StringBuilder();
         defaultTitle.append("群聊(");
         defaultTitle.append(GroupChatUtils.constructGroupNum(this.activity.groupId));
         defaultTitle.append("人)");
         text = defaultTitle.toString();
      } else {
         StringBuilder namedTitle = new StringBuilder();
         namedTitle.append(this.activity.groupInfo.getName());
         namedTitle.append('(');
         namedTitle.append(GroupChatUtils.constructGroupNum(this.activity.groupId));
         namedTitle.append("人)");
         text = namedTitle.toString();
      }

      this.activity.titleView.setText(text);
   }
}
