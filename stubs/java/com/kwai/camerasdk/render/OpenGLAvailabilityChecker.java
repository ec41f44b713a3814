// Stand-in for the camera SDK's OpenGL check: this host has no GL sync objects.
package com.kwai.camerasdk.render;

public final class OpenGLAvailabilityChecker {
    private OpenGLAvailabilityChecker() {}

    public static Boolean checkSyncAvailability() {
        return false;
    }
}
