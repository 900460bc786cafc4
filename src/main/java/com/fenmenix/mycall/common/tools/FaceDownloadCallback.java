/*
 * Reports face-pack extraction: onStart before work begins, then onResult with the success flag,
 * the faces found, the files written and the caller's tag.
 */
package com.fenmenix.mycall.common.tools;

import com.fenmenix.mycall.entity.FaceEntity;

import java.util.ArrayList;

public interface FaceDownloadCallback {
	/** 开始加载表情，可以直接视图可以显示缓冲等 */
	void onStart();

	/** 表情加载完成 */
	void onResult(boolean needRefresh, ArrayList<FaceEntity> faces,
			int successCount, String tag);
}
