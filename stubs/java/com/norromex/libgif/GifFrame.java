/*
 * Replaces part of the vendor GIF library (the frame type of GifDecoder): one image of a GIF, its
 * place on the logical screen, colours, transparency, disposal and delay.
 */
package com.norromex.libgif;

public class GifFrame {

    /** How long the frame stays, in milliseconds. */
    public int delay;

    int left;
    int top;
    int width;
    int height;
    boolean interlaced;
    int[] colorTable;
    boolean transparent;
    int transparentIndex;
    int dispose;
    int dataStart;
}
