/*
 * Declares an empty holder class with no fields or methods.
 */
package com.fenmenix.mycall.app.adapter;

class PlaceholderHolder {

}
