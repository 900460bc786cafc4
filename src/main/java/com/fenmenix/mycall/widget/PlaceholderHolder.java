/*
 * Empty package-private class with no fields, methods or declared constructor.
 */
package com.fenmenix.mycall.widget;

class PlaceholderHolder {
}
