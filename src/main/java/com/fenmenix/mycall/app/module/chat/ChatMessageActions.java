/*
 * Static helpers behind a chat screen's message actions: opening a message's content in another
 * activity, the long-press menu, deletion with repair of the conversation summary, and video
 * progress display. Static fields carry state between calls. showMessageMenu sets isExpressionFace
 * and canAddExpression, which MessageMenuListener reads when an item is clicked. setListView and
 * startProgressTask supply the list and handler that ProgressHandler and ProgressListener use to
 * show upload percentages. For each message type, the menu's item order has to match the indices
 * MessageMenuListener switches on.
 */
package com.fenmenix.mycall.app.module.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ListView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.ContactInfoActivity;
import com.fenmenix.mycall.app.activity.CustomFaceDetailActivity;
import com.fenmenix.mycall.app.activity.MarkerActivity;
import com.fenmenix.mycall.app.activity.WebActivity;
import com.fenmenix.mycall.app.activity.video.VideoPlayerActivity;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.FaceFavoriteHelper;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.ImageCompressor;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.db.dao.MessageDao;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.VideoPlayerEntity;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.fenmenix.mycall.entity.message.ChatMessageBaseEntity;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.entity.message.NewsEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChatMessageActions {

    /**
     * Set by setListView; ProgressHandler searches it for the view carrying a progress tag and
     * skips the update while it is null.
     */
    static ListView listView;
    /**
     * Created once by startProgressTask; ProgressListener posts its progress messages through it.
     */
    static Handler handler;
    /**
     * Both flags are written only by showMessageMenu for express messages and read by
     * MessageMenuListener, so they describe the message whose menu was opened last.
     */
    static boolean isExpressionFace;
    static boolean canAddExpression;
    /**
     * 拍摄照片
     */
    public static String captureImage(Context context,String dir,String fileName) {
        // Creates the target directory if needed, points the camera's output at fileName inside
        // dir, and starts the capture with request code 1, so context has to be an Activity.
        Intent captureImgIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File file=new File(dir);
        if(!file.exists()){
            file.mkdirs();
        }
        captureImgIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(dir,
                        fileName)));
        captureImgIntent.putExtra(
                MediaStore.EXTRA_VIDEO_QUALITY, 1);
        ((Activity) context).startActivityForResult(
                captureImgIntent,
                1);

        // The returned path is dir and fileName joined with no separator, so it names the output
        // file only when dir ends with one: "/a/" and "b.jpg" give "/a/b.jpg", while "/a" gives
        // "/ab.jpg".
        return dir+fileName;
    }

    /**
     * Latest upload percentage per progress tag, written by ProgressListener and removed for a tag
     * on failure.
     */
    static Map<String, Integer> progressMap = new HashMap<String, Integer>();

    public static Map<String, Integer> getProgressMap(){
        return progressMap;
    }

    public static void pickMedia(Context context) {
        // The context has to be a BaseActivity, since the cast fails otherwise.
        ImageCompressor.pickImages((BaseActivity) context, 2, 9);
    }

    public static void showMessageMenu(final Context context,
                                       final ChatMsgTable message) {
        // Each branch lists menu labels in the order MessageMenuListener reads by index; for text,
        // 0 copies, 1 forwards and 2 deletes. A type not listed here leaves items null.
        String[] items = null;
        String msgType = message.getMsgType();
        if (msgType.equals("text")) {
            items = new String[]{
                    context.getResources().getString(R.string.copy),
                    context.getResources().getString(R.string.forward),
                    context.getResources().getString(R.string.delete)};
        } else if (msgType.equals("image")) {
            items = new String[]{
                    context.getResources().getString(R.string.forward),
                    context.getResources().getString(R.string.delete)};

        } else if (msgType.equals("contact")) {
            items = new String[]{
                    context.getResources().getString(R.string.forward),
                    context.getResources().getString(R.string.delete)};

        } else if (msgType.equals("location")) {
            items = new String[]{
                    context.getResources().getString(R.string.delete)};
        } else if (msgType.equals("audio") || msgType.equals("audiocall") || msgType.equals("videocall")) {
            items = new String[]{
                    context.getResources().getString(R.string.delete)};
        } else if (msgType.equals("express")) {
            // For express messages the items depend on whether the face can still be added to
            // favourites, which is decided from the face's file path.
            ExpressMsgEntity expressMsgEntity = (ExpressMsgEntity) message.getEntity();
            int type = FaceHelper.getFaceType(expressMsgEntity.getContent(), expressMsgEntity.getExpresionType());
            // 105: custom face
            if (type == 105) {
                isExpressionFace = true;
                String filePath;
                // Incoming faces use the parsed face entity's GIF path, or null when parsing
                // yields nothing. Outgoing faces prefer the local path and fall back to the parsed
                // entity's GIF path when the local file is missing.
                if (message.isInComingMsg()) {
                    FaceEntity entity = FaceHelper.parseFaceEntity(expressMsgEntity.getContent());
                    if (entity != null) {
                        filePath = entity.getGifSdPath(context);
                    } else {
                        filePath = null;
                    }

                } else {
                    filePath = expressMsgEntity.getLocalPath();
                    if (filePath == null || !new File(filePath).exists()) {
                        FaceEntity entity = FaceHelper.parseFaceEntity(expressMsgEntity.getContent());
                        if (entity != null) {
                            filePath = entity.getGifSdPath(context);
                        }
                    }
                }
                // When FaceFavoriteHelper.isNewFace returns true, only delete is offered and
                // canAddExpression is false, so MessageMenuListener treats any click as a delete.
                if (FaceFavoriteHelper.isNewFace(filePath)) {
                    items = new String[]{
                            context.getResources().getString(R.string.delete)};

                    canAddExpression = false;
                } else {
                    items = new String[]{
                            context.getResources().getString(R.string.add_to_expression),
                            context.getResources().getString(R.string.delete)};
                    canAddExpression = true;
                }
            } else {
                // Non-custom faces offer only delete, which is index 0 in MessageMenuListener.
                isExpressionFace = false;
                items = new String[]{
                        context.getResources().getString(R.string.delete)};
            }
        } else if (msgType.equals("news")) {
            items = new String[]{
                    context.getResources().getString(R.string.delete)};
        } else if (msgType.equals("shortvideo")) {
            items = new String[]{
                    context.getResources().getString(R.string.forward),
                    context.getResources().getString(R.string.delete)};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.dialog_alert));
        // The listener captures this message and its type; the static flags set above are read
        // only at click time.
        builder.setItems(items, new MessageMenuListener(msgType, message, context));
        AlertDialog alert = builder.show();
        alert.setCanceledOnTouchOutside(true);
    }

    /**
     * Synchronized so that concurrent first calls create just one ProgressHandler. The no-argument
     * Handler binds to the calling thread's Looper, so the first call decides which thread runs
     * the progress updates.
     */
    public static synchronized void startProgressTask(Context context, MyCallMessage message) {
        MessageManager.playVideoMessage((Activity) context, message, new ProgressListener(), null);
        if (handler == null) {
            handler = new ProgressHandler();
        }
    }

    public static void openCustomFace(Context context, ChatMessageBaseEntity message) {
        Intent intent = new Intent();
        // issingle is true only for ChatMsgTable messages and is passed to
        // CustomFaceDetailActivity.
        boolean issingle = false;
        if (message instanceof ChatMsgTable) {
            issingle = true;
        } else {
            issingle = false;
        }
        ExpressMsgEntity expressMsgEntity = (ExpressMsgEntity) message.getEntity();
        int type = FaceHelper.getFaceType(expressMsgEntity.getContent(), expressMsgEntity.getExpresionType());
        // Only custom faces open the detail screen; other express types do nothing.
        if (type == 105) {
            String filePath = "";
            if (message.isInComingMsg()) {
                // As in the menu path, a null parse result leaves the path null.
                FaceEntity entity = FaceHelper.parseFaceEntity(expressMsgEntity.getContent());
                filePath = entity == null ? null : entity.getGifSdPath(context);
            } else {
                filePath = expressMsgEntity.getLocalPath();
            }
            // An empty or null path from either branch is retried by parsing the content, so an
            // outgoing face with no local path still gets a GIF path.
            if (TextUtils.isEmpty(filePath) && expressMsgEntity.getContent() != null) {
                FaceEntity entity = FaceHelper.parseFaceEntity(expressMsgEntity.getContent());
                filePath = entity == null ? null : entity.getGifSdPath(context);
            }
            intent.setClass(context, CustomFaceDetailActivity.class);
            intent.putExtra("mid", message.getMid());
            intent.putExtra("issingle", issingle);
            intent.putExtra("path", filePath);
            context.startActivity(intent);
        }
    }

    public static void setListView(ListView list) {
        listView = list;
    }

    /**
     * Points the conversation row for this message's uid at the newest earlier message, ignoring
     * notice and notfriendnotice entries.
     */
    private static void resetLastMessage(ChatMsgTable message) {
        MessageTable msgTable = MessageDao.getInstance().findFirstByWhere(WhereBuilder.b("uid", "=", message.getUid()));

        if (msgTable != null) {
            // orderBy with true sorts by id descending, so findFirst returns the closest earlier
            // message; if id 50 is deleted and ids 48 and 49 precede it, id 49 is used.
            ChatMsgTable lastMsg = ChatMsgDao.getInstance().findFirst(Selector.from(ChatMsgTable.class).where("id", "<", message.getId())
                    .and("uid", "=", message.getUid()).and("msgType", "<>", "notice").and("msgType", "<>", "notfriendnotice").orderBy("id", true));
            // With no earlier message, the summary is blanked, marked read and given the type
            // text.
            if (lastMsg == null) {
                msgTable.setMid("");
                msgTable.setMsg("");
                msgTable.setReaded(true);
                msgTable.setMsgType("text");
            } else {
                msgTable.setMid(lastMsg.getMid());
                msgTable.setMsg(lastMsg.getMessage());
                msgTable.setMsgType(lastMsg.getMsgType());
                String lastMsgType = lastMsg.getMsgType();
                // Only an audio message carries its own read flag into the summary; any other type
                // counts as read.
                if (lastMsgType.equals("audio")) {
                    AudioMsgEntity audioMsgEntity = (AudioMsgEntity) lastMsg.getEntity();
                    msgTable.setReaded(audioMsgEntity.isReaded());
                } else {
                    msgTable.setReaded(true);
                }
            }
            MessageDao.getInstance().update(msgTable);
        }
    }

    public static void openContactInfo(Context context, ChatMessageBaseEntity message) {
        ContactMsgEntity contactMsgEntity = (ContactMsgEntity) message.getEntity();
        Gson gson = new Gson();
        // The shared contact is stored as JSON inside the message and rebuilt with Gson before
        // being passed as the data extra.
        UserInfoTable userInfo = gson.fromJson(contactMsgEntity.getUserInfoJson(), UserInfoTable.class);
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("data", userInfo);
        context.startActivity(intent);
    }

    /**
     * For a one-to-one message, resetLastMessage runs first so the summary points at an earlier
     * message. Then rows whose bindMid equals this message's mid are deleted, and the message is
     * written back with update.
     */
    static void deleteMessage(ChatMessageBaseEntity message) {
        if (message instanceof ChatMsgTable) {
            ChatMsgTable chatMsg = (ChatMsgTable) message;
            resetLastMessage(chatMsg);
            ChatMsgDao.getInstance().deleteByWhere(WhereBuilder.b("bindMid", "=", chatMsg.getMid()));
            ChatMsgDao.getInstance().update(chatMsg);
        } else if (message instanceof GroupChatMsgTable) {
            GroupChatMsgTable chatMsg = (GroupChatMsgTable) message;
        }
    }

    @SuppressLint("NewApi")
    static void copyToClipboard(final String str, final Context context) {
        // Surrounding whitespace is trimmed before the text goes on the clipboard.
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(str.trim());
    }

    public static void openLocation(Context context, ChatMessageBaseEntity message) {
        LocationMsgEntity locationMsgEntity = (LocationMsgEntity) message.getEntity();
        Intent intent = new Intent(context, MarkerActivity.class);
        intent.putExtra("location_data", locationMsgEntity);
        context.startActivity(intent);

    }

    public static void openNews(Context context, ChatMessageBaseEntity message) {
        NewsEntity newsEntity = (NewsEntity) message.getEntity();
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("urldata", newsEntity.getUrl());
        intent.putExtra("titledata", newsEntity.getTitle());
        context.startActivity(intent);
    }

    public static void openVideo(Context context, ChatMessageBaseEntity message) {
        VideoMsgEntity videoMsgEntity = (VideoMsgEntity) message.getEntity();

        // The read flag lives in the entity's JSON content. Marking it read re-serializes the
        // entity into content and saves the row, with updateColumns for one-to-one chats and
        // ChatDbUtils for groups. This happens only on the first open.
        if (!videoMsgEntity.isReaded()) {
            videoMsgEntity.setReaded(true);
            if (message instanceof ChatMsgTable) {
                ChatMsgTable msgTable = (ChatMsgTable) message;
                Gson gson = new Gson();
                msgTable.setContent(gson.toJson(videoMsgEntity));
                ChatMsgDao.getInstance().updateColumns(msgTable, new String[0]);
            } else if (message instanceof GroupChatMsgTable) {
                GroupChatMsgTable msgTable = (GroupChatMsgTable) message;
                Gson gson = new Gson();
                msgTable.setContent(gson.toJson(videoMsgEntity));
                ChatDbUtils.saveGroupChatMsg(msgTable);
            }
        }

        // The conversation row is matched by this message's mid, so it is marked read only when it
        // summarises this message.
        MessageTable msgTable = MessageDao.getInstance().findFirstByWhere(WhereBuilder.b("mid", "=", message.getMid()));
        if (msgTable != null) {
            msgTable.setReaded(true);
            MessageDao.getInstance().update(msgTable);
        }

        VideoPlayerEntity videoPlayerEntity = new VideoPlayerEntity(VideoPlayerEntity.VideoPlayModel.MSG);
        SCVideoEntity videoEntity = new SCVideoEntity();
        // Incoming videos always pass their server video id. Outgoing ones pass it only once the
        // upload status is 3; otherwise the player gets only the local path, time and duration.
        if (message != null && message.isInComingMsg()) {
            videoEntity.setVideoId(videoMsgEntity.getVideoid());
        } else {
            // 3: upload finished
            if (videoMsgEntity.getUploadStatus() == 3) {
                videoEntity.setVideoId(videoMsgEntity.getVideoid());
            }
        }
        videoEntity.setTime(videoMsgEntity.getTime());
        videoEntity.setDuration(videoMsgEntity.getDuration());
        videoEntity.setLocalPath(videoMsgEntity.getLocalPath());
        videoPlayerEntity.setVideo(videoEntity);
        videoPlayerEntity.setData(message);

        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("VideoPlayerEntity", videoPlayerEntity);
        context.startActivity(intent);
    }

}
