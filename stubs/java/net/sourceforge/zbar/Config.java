/*
 * Stand-in for the ZBar Android binding (Config): the scanner settings the app sets.
 */
package net.sourceforge.zbar;

public class Config {

    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;

    private Config() {
    }
}
