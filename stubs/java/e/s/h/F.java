package e.s.h;

import com.kwai.chat.sdk.utils.Supplier;

/** Stands in for the IM SDK's init config (obfuscated name e.s.h.F) and its builder; the values are kept, none is needed here. */
public class F {
    public final java.util.Map<String, Object> values = new java.util.HashMap<>();

    public static B a() { return new B(); }

    public static class B {
        private final F config = new F();

        private B put(String key, Object value) { config.values.put(key, value); return this; }

        public B a(int... types) { return put("types", types); }
        public B a(String clientId) { return put("clientId", clientId); }
        public B b(String appId) { return put("appId", appId); }
        public B c(String imagePath) { return put("imagePath", imagePath); }
        public B d(String logPath) { return put("logPath", logPath); }
        public B a(Supplier<String> deviceName) { return put("deviceName", deviceName); }
        public F a() { return config; }
    }
}
