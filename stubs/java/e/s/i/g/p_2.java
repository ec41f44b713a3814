package e.s.i.g;

import android.os.Bundle;

/** Stands in for the analytics SDK's show (exposure) event builder (obfuscated): d(targetId), b(bizType), c(action), a(params), a(common); c() builds. */
public class p_2 {
    public String targetId;
    public String bizType;
    public String action;
    public Bundle params;
    public d_2 common;

    public static p_2 b() {
        return new p_2();
    }

    public p_2 d(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public p_2 b(String bizType) {
        this.bizType = bizType;
        return this;
    }

    public p_2 c(String action) {
        this.action = action;
        return this;
    }

    public p_2 a(Bundle params) {
        this.params = params;
        return this;
    }

    public p_2 a(d_2 common) {
        this.common = common;
        return this;
    }

    public p_2 c() {
        return this;
    }
}
