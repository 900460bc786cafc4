/*
 * Only constants are defined here; code that switches on them relies on these exact names.
 */
package com.norromex.show.sticker;

/**
 * Events of the sticker camera's state machine, handled by StickerCameraActivity.handleAction.
 */
public enum FsmAction
{
    FSM_ACTION_REC_PRESS, FSM_ACTION_REC_RELEASE, FSM_ACTION_GOT_FRAME_WITH_SUCC, FSM_ACTION_GOT_FRAME_WITH_FAILED, FSM_ACTION_VerbFULL, FSM_ACTION_SAVE, FSM_ACTION_RESRART, FSM_ACTION_CANCEL
}
