/*
 * Checked exception type that carries no message, cause or extra fields.
 */
package com.fenmenix.mycall.app.activity.video;

public class CameraDisabledException extends Exception {
}
