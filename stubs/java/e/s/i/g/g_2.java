package e.s.i.g;

import android.os.Bundle;

/** Stands in for the analytics SDK's custom event builder (obfuscated): a(action), c(eventId), a(params), a(realtime); c() builds. */
public class g_2 {
    public String action;
    public String eventId;
    public Bundle params;
    public boolean realtime;

    public static g_2 b() {
        return new g_2();
    }

    public g_2 a(String action) {
        this.action = action;
        return this;
    }

    public g_2 c(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public g_2 a(Bundle params) {
        this.params = params;
        return this;
    }

    public g_2 a(boolean realtime) {
        this.realtime = realtime;
        return this;
    }

    public g_2 c() {
        return this;
    }
}
