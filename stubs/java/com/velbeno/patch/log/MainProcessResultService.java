// Stand-in for the patch SDK's result service: the event it posts (EventBus) when a patch was applied or failed.
package com.velbeno.patch.log;

import com.kwai.hotfix.lib.service.PatchResult;

public class MainProcessResultService {
    public static class PatchResultEvent {
        public final PatchResult mResult;
        public final String mExtraException;

        public PatchResultEvent(PatchResult result, String extraException) {
            mResult = result;
            mExtraException = extraException;
        }
    }
}
