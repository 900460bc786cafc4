/*
 * Declares an empty holder class with no fields or behaviour.
 */
package com.fenmenix.mycall.app.adapter;

class PlaceholderHolder3 {

}
