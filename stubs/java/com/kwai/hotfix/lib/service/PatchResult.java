// Stand-in for the hot-fix SDK's result of applying a patch.
package com.kwai.hotfix.lib.service;

public class PatchResult {
    public boolean isSuccess;
    public String patchVersion;
    public long costTime;
    public Throwable e;
}
