/*
 * Declares an empty package-private class that holds no state or behavior.
 */
package com.fenmenix.mycall.app.activity;

class PlaceholderStub {
}
