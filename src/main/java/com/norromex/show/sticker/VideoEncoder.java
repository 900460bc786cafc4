package com.norromex.show.sticker;

/**
 * Type of StickerCameraActivity's encoder field; the sticker camera records through the tracker's
 * native side and never creates one.
 */
public class VideoEncoder
{
}
