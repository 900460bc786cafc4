/*
 * Stand-in for the ZBar Android binding (Image): a camera frame of the given size; in the "Y800"
 * format the data starts with one luminance byte per pixel, row by row.
 */
package net.sourceforge.zbar;

public class Image {

    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
