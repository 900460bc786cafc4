/*
 * Carries out the item a user picks from the menu built by ChatMessageActions.showMessageMenu. It
 * branches first on the message type captured at construction, then on the clicked index. The
 * meaning of each index comes from the item order that showMessageMenu used for the same type. The
 * actions are copy, forward through ShareToMessageActivity with request code 6, add a custom face
 * to favourites, and delete through ChatMessageActions.deleteMessage. For express messages it also
 * reads the static flags set by the last menu call.
 */
package com.fenmenix.mycall.app.module.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;
import com.fenmenix.mycall.common.tools.FaceFavoriteHelper;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.google.gson.JsonSyntaxException;

import java.io.File;

final class MessageMenuListener implements DialogInterface.OnClickListener {

    /**
     * The three fields are fixed at construction, and showMessageMenu makes one instance per menu
     * shown.
     */
    final String msgType;
    final ChatMsgTable message;
    final Context context;

    MessageMenuListener(String type, ChatMsgTable msg, Context ctx) {
        msgType = type;
        message = msg;
        context = ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A JsonSyntaxException from any branch is printed, and the click then has no further
        // effect.
        try {
            // msgType is the same type showMessageMenu used to build the items, so each branch
            // mirrors one of its item lists.
            if (msgType.equals("text")) {
                // Text items are copy, forward and delete at indices 0, 1 and 2.
                TextMsgEntity textMsgEntity = (TextMsgEntity) message.getEntity();
                switch (which) {
                    case 0:
                        ChatMessageActions.copyToClipboard(textMsgEntity.getContent(), context);
                        break;
                    case 1:
                        Intent mIntent = new Intent(context, ShareToMessageActivity.class);
                        mIntent.setAction(Intent.ACTION_SEND);
                        mIntent.putExtra(Intent.EXTRA_TEXT, textMsgEntity.getContent());
                        mIntent.setType("text/*");
                        ((BaseActivity) context).startActivityForResultWithAnim(mIntent,
                                6, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                        break;
                    case 2:
                        // Deletion goes through ChatMessageActions.deleteMessage, which also
                        // repairs the conversation summary.
                        ChatMessageActions.deleteMessage(message);
                        break;
                    default:
                        break;
                }
            } else if (msgType.equals("image")) {
                switch (which) {
                    // Forwarding is refused with a toast for either listed state; otherwise
                    // ShareToMessageActivity opens with pagetag 2 and no message content in the
                    // intent.
                    case 0:
                        // 3 and 1: failed or still sending
                        if (message.getMsgState() == 3 || message.getMsgState() == 1) {
                            Toast.makeText(
                                    context,
                                    context.getResources().getString(R.string.forward_fail),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, ShareToMessageActivity.class);
                            intent.putExtra("pagetag", 2);
                            ((BaseActivity) context).startActivityForResultWithAnim(intent,
                                    6, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                        }
                        break;
                    case 1:
                        ChatMessageActions.deleteMessage(message);
                        break;
                    default:
                        break;
                }

            } else if (msgType.equals("contact")) {
                switch (which) {
                    case 0:
                        // Contacts are forwarded without the state check that image and shortvideo
                        // apply.
                        Intent intent = new Intent(context, ShareToMessageActivity.class);
                        intent.putExtra("pagetag", 2);
                        ((BaseActivity) context).startActivityForResultWithAnim(intent,
                                6, R.anim.anim_bottom_in, R.anim.anim_alpha_out);

                        break;
                    case 1:
                        ChatMessageActions.deleteMessage(message);
                        break;
                    default:
                        break;
                }

            } else if (msgType.equals("location")) {
                // Location, audio, call and news menus hold only delete, so only index 0 acts.
                switch (which) {
                    case 0:
                        ChatMessageActions.deleteMessage(message);
                        break;
                    default:
                        break;
                }
            } else if (msgType.equals("audio") || msgType.equals("audiocall") || msgType.equals("videocall")) {
                switch (which) {
                    case 0:
                        ChatMessageActions.deleteMessage(message);
                        break;
                    default:
                        break;
                }

            } else if (msgType.equals("express")) {
                // The branch follows the flags set by the last showMessageMenu call: a face that
                // can be added offers add then delete, and any other face deletes on index 0.
                if (ChatMessageActions.isExpressionFace) {
                    if (ChatMessageActions.canAddExpression) {
                        switch (which) {
                            case 0:
                                ExpressMsgEntity expressMsgEntity = (ExpressMsgEntity) message.getEntity();
                                boolean success = false;
                                // The face path is resolved as in showMessageMenu: the parsed
                                // entity's GIF path for incoming faces, and the local file for
                                // outgoing ones unless that file is missing.
                                if (message.isInComingMsg()) {
                                    success = FaceFavoriteHelper.addFavoriteFace(context, FaceHelper.parseFaceEntity(expressMsgEntity.getContent()).getGifSdPath(context));
                                } else {
                                    String filePath = expressMsgEntity.getLocalPath();
                                    if (filePath == null || !new File(filePath).exists()) {
                                        filePath = FaceHelper.parseFaceEntity(expressMsgEntity.getContent()).getGifSdPath(context);
                                    }
                                    success = FaceFavoriteHelper.addFavoriteFace(context, filePath);
                                }
                                // The toast reports the boolean returned by
                                // FaceFavoriteHelper.addFavoriteFace.
                                if (success) {
                                    Toast.makeText(
                                            context,
                                            context.getResources().getString(R.string.add_success),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(
                                            context,
                                            context.getResources().getString(R.string.add_fail),
                                            Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                ChatMessageActions.deleteMessage(message);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // The menu showed only delete here, so whichever item was clicked is a
                        // delete.
                        ChatMessageActions.deleteMessage(message);
                    }
                } else {
                    switch (which) {
                        case 0:
                            ChatMessageActions.deleteMessage(message);
                            break;
                        default:
                            break;
                    }
                }

            } else if (msgType.equals("news")) {
                switch (which) {
                    case 0:
                        ChatMessageActions.deleteMessage(message);
                        break;
                    default:
                        break;
                }
            } else if (msgType.equals("shortvideo")) {
                switch (which) {
                    case 0:
                        // Short videos use the same state check and the same pagetag 2 forward as
                        // images.
                        if (message.getMsgState() == 3 || message.getMsgState() == 1) {
                            Toast.makeText(
                                    context,
                                    context.getResources().getString(R.string.forward_fail),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, ShareToMessageActivity.class);
                            intent.putExtra("pagetag", 2);
                            ((BaseActivity) context).startActivityForResultWithAnim(intent,
                                    6, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
                        }
                        break;
                    case 1:
                        ChatMessageActions.deleteMessage(message);
                        break;
                    default:
                        break;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
