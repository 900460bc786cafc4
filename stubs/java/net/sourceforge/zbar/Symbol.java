/*
 * Stand-in for the ZBar Android binding (Symbol): one barcode found in an image.
 */
package net.sourceforge.zbar;

public class Symbol {

    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    /** The text the barcode holds. */
    public String getData() {
        return data;
    }
}
