/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenmenix.mycall.app.adapter;

class EmptyMarker {
}
