/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenmenix.mycall.app.activity.myvideo.net;

class UnusedHolder {}
