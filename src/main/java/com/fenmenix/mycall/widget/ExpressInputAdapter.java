/*
 * Applies emoji panel input to the comment bar's text field: a delete acts as a delete-key press,
 * and a pick is inserted at the cursor.
 */
package com.fenmenix.mycall.widget;

import android.text.Editable;
import android.view.KeyEvent;

class ExpressInputAdapter implements ExpressInputCallback {

	final CommentInputBar bar;

	ExpressInputAdapter(CommentInputBar bar) {

		this.bar = bar;
	}

	@Override
	public void onDelete(int cursorPos) {
		bar.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}

	@Override
	public void onInput(String content) {
		// 光标的开始位置
		int start = bar.inputEdit.getSelectionStart();
		Editable edit = bar.inputEdit.getEditableText();// 获取EditText的文字
		// With no cursor (start -1) or the cursor at the end, the content is appended; with "ab"
		// and the cursor at 1, the text becomes "a", then the content, then "b".
		if (start < 0 || start >= edit.length()) {
			edit.append(content);// 直接将当前的表情添加到文本的最后
		} else {
			edit.insert(start, content);// 把表情插入到光标所在的位置
		}
	}
}
