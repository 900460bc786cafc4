/*
 * Declares an empty final class with no members or behaviour.
 */
package com.fenmenix.mycall;

public final class Stub {
}
