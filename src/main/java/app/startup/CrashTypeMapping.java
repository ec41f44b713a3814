/*
 * Fills a lookup table, indexed by CrashType ordinal, that gives EXCEPTION, CRASH, NATIVE_CRASH,
 * ANR and OOM the values 1 to 5.
 */
package app.startup;

import kuaishou.perf.sdk.crash.CrashType;

// Maps CrashType ordinals to switch case indices.
public final class CrashTypeMapping {
    /**
     * Sized to the enum's constant count; any constant not set in the static block below keeps the
     * default 0.
     */
    public static final int[] $SwitchMap$kuaishou$perf$sdk$crash$CrashType = new int[CrashType.values().length];

    static {
        $SwitchMap$kuaishou$perf$sdk$crash$CrashType[CrashType.EXCEPTION.ordinal()] = 1;
        $SwitchMap$kuaishou$perf$sdk$crash$CrashType[CrashType.CRASH.ordinal()] = 2;
        $SwitchMap$kuaishou$perf$sdk$crash$CrashType[CrashType.NATIVE_CRASH.ordinal()] = 3;
        $SwitchMap$kuaishou$perf$sdk$crash$CrashType[CrashType.ANR.ordinal()] = 4;
        $SwitchMap$kuaishou$perf$sdk$crash$CrashType[CrashType.OOM.ordinal()] = 5;
    }
}
