/*
 * Replaces part of the vendor GIF library (GifDecoder): reads a GIF (87a/89a) and decodes its
 * frames one after the other, in a loop: LZW image data, local and global colour tables,
 * interlacing, transparency, frame delays and the disposal methods, composed on the logical
 * screen. Data that is not a GIF but another image format gives one still frame.
 */
package com.norromex.libgif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GifDecoder {

    private static final int MAX_STACK_SIZE = 4096;

    private byte[] data;
    private int width;
    private int height;
    private int[] globalColorTable;
    private final List<GifFrame> frames = new ArrayList<GifFrame>();
    private int currentIndex = -1;
    private int[] screen;
    private int[] previousScreen;
    private volatile Bitmap bitmap;
    private Bitmap stillImage;

    public GifDecoder() {
    }

    /** Reads the GIF's header and finds its frames; decoding starts with the first nextFrame. */
    public void load(byte[] gif) {
        data = gif;
        frames.clear();
        currentIndex = -1;
        bitmap = null;
        stillImage = null;
        if (gif == null) {
            return;
        }
        if (gif.length < 13 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F') {
            stillImage = BitmapFactory.decodeByteArray(gif, 0, gif.length);
            if (stillImage != null) {
                GifFrame frame = new GifFrame();
                frame.width = stillImage.getWidth();
                frame.height = stillImage.getHeight();
                frames.add(frame);
            }
            return;
        }
        try {
            readStructure();
        } catch (IndexOutOfBoundsException e) {
            // truncated file: keep the frames read so far
        }
        if (!frames.isEmpty()) {
            screen = new int[width * height];
        }
    }

    /** The frame shown now, or null before the first nextFrame. */
    public GifFrame getCurrentFrame() {
        return currentIndex < 0 || currentIndex >= frames.size() ? null : frames.get(currentIndex);
    }

    /** The image of the frame shown now. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Moves to the next frame (after the last, the first again) and draws it. */
    public void nextFrame() {
        if (frames.isEmpty()) {
            return;
        }
        if (stillImage != null) {
            currentIndex = 0;
            bitmap = stillImage;
            return;
        }
        int next = currentIndex + 1;
        if (next >= frames.size()) {
            next = 0;
        }
        if (next == 0) {
            Arrays.fill(screen, 0);
        } else {
            GifFrame previous = frames.get(currentIndex);
            if (previous.dispose == 2) {
                clearRect(previous);
            } else if (previous.dispose == 3 && previousScreen != null) {
                System.arraycopy(previousScreen, 0, screen, 0, screen.length);
            }
        }
        GifFrame frame = frames.get(next);
        if (frame.dispose == 3) {
            if (previousScreen == null) {
                previousScreen = new int[screen.length];
            }
            System.arraycopy(screen, 0, previousScreen, 0, screen.length);
        }
        drawFrame(frame);
        currentIndex = next;
        bitmap = Bitmap.createBitmap(screen, width, height, Bitmap.Config.ARGB_8888);
    }

    // ---------------------------------------------------------------- structure

    private int pos;

    private int readByte() {
        return data[pos++] & 0xFF;
    }

    private int readShort() {
        int lo = readByte();
        return lo | (readByte() << 8);
    }

    private int[] readColorTable(int size) {
        int[] table = new int[256];
        for (int i = 0; i < size; i++) {
            int r = readByte();
            int g = readByte();
            int b = readByte();
            table[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private void skipSubBlocks() {
        int size;
        while ((size = readByte()) > 0) {
            pos += size;
        }
    }

    private void readStructure() {
        pos = 6;
        width = readShort();
        height = readShort();
        int packed = readByte();
        readByte(); // background colour index
        readByte(); // pixel aspect ratio
        if ((packed & 0x80) != 0) {
            globalColorTable = readColorTable(2 << (packed & 7));
        }
        GifFrame pending = new GifFrame();
        while (pos < data.length) {
            int code = readByte();
            if (code == 0x21) {
                int label = readByte();
                if (label == 0xF9) {
                    readByte(); // block size, 4
                    int flags = readByte();
                    pending.dispose = (flags >> 2) & 7;
                    pending.transparent = (flags & 1) != 0;
                    pending.delay = readShort() * 10;
                    pending.transparentIndex = readByte();
                    readByte(); // terminator
                } else {
                    skipSubBlocks();
                }
            } else if (code == 0x2C) {
                GifFrame frame = pending;
                frame.left = readShort();
                frame.top = readShort();
                frame.width = readShort();
                frame.height = readShort();
                int flags = readByte();
                frame.interlaced = (flags & 0x40) != 0;
                frame.colorTable = (flags & 0x80) != 0 ? readColorTable(2 << (flags & 7)) : globalColorTable;
                frame.dataStart = pos;
                readByte(); // LZW minimum code size
                skipSubBlocks();
                if (frame.colorTable != null && frame.width > 0 && frame.height > 0) {
                    frames.add(frame);
                }
                pending = new GifFrame();
            } else if (code == 0x3B) {
                break;
            } else if (code != 0x00) {
                break;
            }
        }
        if (width <= 0 || height <= 0) {
            frames.clear();
        }
    }

    // ---------------------------------------------------------------- drawing

    private void clearRect(GifFrame frame) {
        for (int y = frame.top; y < Math.min(height, frame.top + frame.height); y++) {
            int start = y * width + frame.left;
            int end = y * width + Math.min(width, frame.left + frame.width);
            for (int i = start; i < end; i++) {
                screen[i] = 0;
            }
        }
    }

    private void drawFrame(GifFrame frame) {
        byte[] pixels = decodeImageData(frame);
        int[] colors = frame.colorTable;
        int pass = 1;
        int step = 8;
        int line = 0;
        for (int row = 0; row < frame.height; row++) {
            int y = row;
            if (frame.interlaced) {
                while (line >= frame.height && pass < 4) {
                    pass++;
                    switch (pass) {
                        case 2:
                            line = 4;
                            break;
                        case 3:
                            line = 2;
                            step = 4;
                            break;
                        default:
                            line = 1;
                            step = 2;
                            break;
                    }
                }
                y = line;
                line += step;
            }
            int screenY = frame.top + y;
            if (screenY >= height) {
                continue;
            }
            int src = row * frame.width;
            int dst = screenY * width + frame.left;
            int end = Math.min(width, frame.left + frame.width) - frame.left;
            for (int x = 0; x < end; x++) {
                int index = pixels[src + x] & 0xFF;
                if (frame.transparent && index == frame.transparentIndex) {
                    continue;
                }
                screen[dst + x] = colors[index];
            }
        }
    }

    /** LZW-decodes the frame's colour indexes, row by row as stored. */
    private byte[] decodeImageData(GifFrame frame) {
        int pixelCount = frame.width * frame.height;
        byte[] pixels = new byte[pixelCount];
        pos = frame.dataStart;
        int dataSize = readByte();
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = -1;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        short[] prefix = new short[MAX_STACK_SIZE];
        byte[] suffix = new byte[MAX_STACK_SIZE];
        byte[] stack = new byte[MAX_STACK_SIZE + 1];
        for (int code = 0; code < clear; code++) {
            suffix[code] = (byte) code;
        }
        int datum = 0;
        int bits = 0;
        int blockRemaining = 0;
        int first = 0;
        int out = 0;
        while (out < pixelCount) {
            while (bits < codeSize) {
                if (blockRemaining == 0) {
                    blockRemaining = pos < data.length ? readByte() : 0;
                    if (blockRemaining == 0) {
                        return pixels;
                    }
                }
                datum |= readByte() << bits;
                bits += 8;
                blockRemaining--;
            }
            int code = datum & codeMask;
            datum >>= codeSize;
            bits -= codeSize;
            if (code == clear) {
                codeSize = dataSize + 1;
                codeMask = (1 << codeSize) - 1;
                available = clear + 2;
                oldCode = -1;
                continue;
            }
            if (code == endOfInformation || code > available) {
                break;
            }
            if (oldCode == -1) {
                if (code >= clear) {
                    break;
                }
                pixels[out++] = suffix[code];
                oldCode = code;
                first = code;
                continue;
            }
            int inCode = code;
            int top = 0;
            if (code == available) {
                stack[top++] = (byte) first;
                code = oldCode;
            }
            while (code >= clear && top < MAX_STACK_SIZE) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xFF;
            stack[top++] = (byte) first;
            if (available < MAX_STACK_SIZE) {
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                    codeSize++;
                    codeMask = (1 << codeSize) - 1;
                }
            }
            oldCode = inCode;
            while (top > 0 && out < pixelCount) {
                pixels[out++] = stack[--top];
            }
        }
        return pixels;
    }
}
