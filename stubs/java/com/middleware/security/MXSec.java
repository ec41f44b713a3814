// Stand-in for the security SDK's entry point. Its native library is not loaded here, so its wrapper's
// encryption fails (callers fall back as they do when the library is missing).
package com.middleware.security;

public final class MXSec {
    private static final MXSec INSTANCE = new MXSec();
    private final Wrapper wrapper = new Wrapper();

    private MXSec() {}

    public static MXSec get() {
        return INSTANCE;
    }

    public Wrapper getWrapper() {
        return wrapper;
    }

    public static final class Wrapper {
        public byte[] atlasEncrypt(String sdkId, String key, int flag, byte[] data) {
            throw new UnsupportedOperationException("security library not loaded");
        }
    }
}
