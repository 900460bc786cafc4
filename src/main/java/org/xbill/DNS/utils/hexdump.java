/*
 * Renders a byte range as a header of the form "<len>b (description):" and then hex pairs,
 * wrapping so every hex line starts at the same tab stop and stays within 80 characters.
 */
package org.xbill.DNS.utils;

// Formats bytes as a tab-aligned hex dump
public class hexdump
{

    private static final char hex[] = "0123456789ABCDEF".toCharArray();

    public hexdump()
    {
    }

    public static String dump(String description, byte b[])
    {
        return dump(description, b, 0, b.length);
    }

    public static String dump(String description, byte b[], int start, int len)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(len + "b");
        if (description != null)
            sb.append(" (" + description + ")");
        sb.append(':');
        // Rounds up to the next multiple of 8 above the header length, where the tab lands: a
        // 4-character header gives 8.
        int column = (8 + sb.toString().length()) & -8;
        sb.append('\t');
        // Each byte takes 3 characters, so at column 8 a line holds (80-8)/3 = 24 bytes; a
        // 10-character header gives column 16 and 21 bytes.
        int width = (80 - column) / 3;
        for (int i = 0; i < len; i++)
        {
            if (i != 0 && i % width == 0)
            {
                sb.append('\n');
                // Continuation lines begin with column/8 tabs, lining the hex up under the first
                // line.
                for (int j = 0; j < column / 8; j++)
                    sb.append('\t');

            }
            // Masking with 0xff maps negative bytes to 0-255 before the high and low nibbles index
            // the table.
            int c = b[i + start] & 0xff;
            sb.append(hex[c >> 4]);
            sb.append(hex[c & 0xf]);
            sb.append(' ');
        }

        sb.append('\n');
        return sb.toString();
    }

}
