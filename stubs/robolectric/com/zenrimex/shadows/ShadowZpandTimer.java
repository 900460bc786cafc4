/*
 * Stand-in for the call engine (the native libraries the app was built with): the native side of
 * com.zenrimex.avatar.ZpandTimer, as a Robolectric shadow. The engine's own timer runs nothing
 * here, so setting it up does nothing further.
 */
package com.zenrimex.shadows;

import com.zenrimex.avatar.ZpandTimer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZpandTimer.class)
public class ShadowZpandTimer {

    /**
     * Empty body: no native timer is set up.
     */
    @Implementation
    protected static void doInit() {
    }
}
