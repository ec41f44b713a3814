/*
 * Lists the push channels, each pairing a string name with an integer type code. parsePushChannel
 * maps a provider string, such as a clicked push's provider extra or a key from the saved token
 * map, back to a constant, and mName is the key KwaiPushManager uses for saved tokens and
 * registration times.
 */
package com.velbeno.gifshow.push;

import android.text.TextUtils;

/**
 * PUSH渠道类型
 */

public enum PushChannel {
    // 本地
    LOCAL("local", -2),

    // 非正常渠道
    UNKNOWN("unknown", -1),

    // 个推
    GETUI("getui", 0),

    // 小米推送
    XIAOMI("xiaomi", 1),

    // 华为推送
    HUAWEI("huawei", 2),

    // 魅族推送
    MEIZU("meizu", 3),

    // JPUSH
    JPUSH("jiguang", 5),

    // 信鸽
    XINGE("XG", 7),

    // OPPO推送
    OPPO("oppo", 8),

    // VIVO推送
    VIVO("vivo", 9),

    // FIREBASE推送
    FIREBASE("firebase", 6),

    KUAISHOU("ks", 11);

    /**
     * Used as the key in the preference maps of tokens and last registration times, so changing a
     * value orphans saved entries.
     */
    public final String mName;
    /**
     * Codes are not consecutive: LOCAL is -2, UNKNOWN -1, and 4 and 10 are not used by any
     * constant.
     */
    public final int mType;

    PushChannel(String name, int type) {
        mName = name;
        mType = type;
    }

    /**
     * Exact, case-sensitive match on mName; null, empty or unknown input gives UNKNOWN. "local"
     * and "unknown" have no case either, so parsing LOCAL's own name returns UNKNOWN, and "xg"
     * fails where "XG" gives XINGE.
     */
    public static PushChannel parsePushChannel(String name) {
        PushChannel pushChannel;
        if (TextUtils.isEmpty(name)) {
            pushChannel = UNKNOWN;
        } else {
            switch (name) {
                case "getui":
                    pushChannel = GETUI;
                    break;
                case "xiaomi":
                    pushChannel = XIAOMI;
                    break;
                case "huawei":
                    pushChannel = HUAWEI;
                    break;
                case "meizu":
                    pushChannel = MEIZU;
                    break;
                case "jiguang":
                    pushChannel = JPUSH;
                    break;
                case "XG":
                    pushChannel = XINGE;
                    break;
                case "oppo":
                    pushChannel = OPPO;
                    break;
                case "vivo":
                    pushChannel = VIVO;
                    break;
                case "firebase":
                    pushChannel = FIREBASE;
                    break;
                case "ks":
                    pushChannel = PushChannel.KUAISHOU;
                    break;
                default:
                    pushChannel = UNKNOWN;
                    break;
            }
        }
        return pushChannel;
    }
}
