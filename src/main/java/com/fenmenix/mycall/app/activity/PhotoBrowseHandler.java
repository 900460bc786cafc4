/*
 * Applies feed updates and errors to an open PhotoBrowse screen by Message.what. Feed changes go
 * through PhotoBrowse methods that report whether anything changed, and the view is reloaded or
 * refreshed only when it did. When a removal leaves imageList empty, the screen finishes instead
 * of reloading.
 */
package com.fenmenix.mycall.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.PublishNewsFeedActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * 浏览事件处理
 */
class PhotoBrowseHandler extends Handler {
    private final PhotoBrowse browse;

    PhotoBrowseHandler(PhotoBrowse browse) {
        this.browse = browse;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Case 1 expects a NewsFeedEntity in obj; loadData runs only if updateNewsFeed
                // reports a change.
                NewsFeedEntity NewsFeedEntity = (NewsFeedEntity) msg.obj;
                boolean isDatasourceChange = browse.updateNewsFeed(NewsFeedEntity);
                if (isDatasourceChange) {
                    browse.loadData();
                }
                break;
            }
            // Cases 2 and 3 take a mind id string in obj and redraw the praise or the comment view
            // only when it changed.
            case 2: {
                String mindId = (String) msg.obj;
                boolean isChange = browse.refreshPraises(mindId);
                if (isChange)
                    browse.refreshPraiseView();
                break;
            }
            case 3: {
                String mindId = (String) msg.obj;
                boolean isChange = browse.refreshComments(mindId);
                if (isChange)
                    browse.refreshCommentView();
                break;
            }
            case 4: {
                // The image error toast shows only for a non-negative arg1 that matches
                // currentPosition while the window has focus. Example: arg1 2 with currentPosition
                // 3 shows nothing.
                if (msg.arg1 >= 0 && msg.arg1 == browse.currentPosition && browse.hasWindowFocus
                        ()) {
                    Toast.makeText(browse.getApplicationContext(), R.string.photobrowse_failed_get_img,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 5: {
                String mindId = (String) msg.obj;
                // Cases 5 and 6 pass the id as the first or the second argument of removeNewsFeed
                // respectively, with null in the other slot.
                boolean isChange = browse.removeNewsFeed(mindId, null);
                if (isChange) {
                    // If the removal leaves no images, the screen closes rather than reloading an
                    // empty list.
                    if (browse.imageList.size() < 1) {
                        browse.finish();
                        return;
                    } else {
                        //正常加载，重新设置数据
                        browse.loadData();
                    }

                }
                break;
            }
            case 6: {
                String mindId = (String) msg.obj;
                boolean isChange = browse.removeNewsFeed(null, mindId);
                if (isChange) {
                    if (browse.imageList.size() < 1) {
                        browse.finish();
                        return;
                    } else {
                        //正常加载，重新设置数据
                        browse.loadData();
                    }
                }
                break;
            }
            case 7:
                browse.finish();
                break;
            case 8:
                // With no images left, case 8 sets RESULT_OK with browserEntity under the
                // PhotoBrowserEntity extra before finishing; otherwise it reloads.
                if (browse.imageList.size() < 1) {
                    Intent intent = new Intent(browse, PublishNewsFeedActivity.class);
                    intent.putExtra("PhotoBrowserEntity", browse.browserEntity);
                    browse.setResult(Activity.RESULT_OK, intent);
                    browse.finish();
                } else {
                    browse.loadData();
                }
                break;
            case 20: {
                // Case 20 shows obj as text; the concatenation turns a null obj into the string
                // null.
                Toast.makeText(browse.getApplicationContext(), msg.obj + "", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
