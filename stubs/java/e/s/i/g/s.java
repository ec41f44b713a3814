package e.s.i.g;

import android.os.Bundle;

/** Stands in for the analytics SDK's element (click or page) event builder (obfuscated): a(action), c(eventId), a(params), a(realtime), d(type); c() builds. */
public class s {
    public String action;
    public String eventId;
    public Bundle params;
    public boolean realtime;
    public int type;

    public static s b() {
        return new s();
    }

    public s a(String action) {
        this.action = action;
        return this;
    }

    public s c(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public s a(Bundle params) {
        this.params = params;
        return this;
    }

    public s a(boolean realtime) {
        this.realtime = realtime;
        return this;
    }

    public s d(int type) {
        this.type = type;
        return this;
    }

    public s c() {
        return this;
    }
}
