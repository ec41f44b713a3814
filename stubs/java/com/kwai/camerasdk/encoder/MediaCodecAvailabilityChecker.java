// Stand-in for the camera SDK's hardware encoder check: this host has no camera encoder, so the check fails.
package com.kwai.camerasdk.encoder;

public final class MediaCodecAvailabilityChecker {
    private MediaCodecAvailabilityChecker() {}

    /** Encodes test frames at the size and returns the time it took; here there is no encoder to test. */
    public static long check(int width, int height) throws EncodeTooSlowException {
        throw new UnsupportedOperationException("no hardware encoder");
    }

    public static class EncodeTooSlowException extends Exception {
        public EncodeTooSlowException(String message) {
            super(message);
        }
    }
}
