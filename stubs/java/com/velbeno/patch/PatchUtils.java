// Stand-in for the patch SDK's Tinker helpers: where a patch is stored, the Tinker instance, and applying a patch:
// this host (Robolectric, no patch loader) can't apply one, so applying reports a failed result as the SDK's result
// service does (MainProcessResultService.PatchResultEvent on EventBus); nothing is cleaned (no patch is loaded).
package com.velbeno.patch;

import com.kwai.hotfix.lib.service.PatchResult;
import com.kwai.hotfix.lib.tinker.Tinker;
import com.kwai.hotfix.loader.shareutil.SharePatchFileUtil;
import com.kwai.middleware.azeroth.Azeroth;
import com.velbeno.patch.log.MainProcessResultService;
import com.velbeno.patch.model.Patch;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public final class PatchUtils {
    private PatchUtils() {}

    public static Tinker getTinker() {
        return new Tinker(Azeroth.get().getContext());
    }

    /** The patch file in the directory, named by its MD5. */
    public static String buildPatchPath(Patch patch, String patchDirectory) {
        return new File(patchDirectory, patch.mMd5 + ".apk").getAbsolutePath();
    }

    public static void applyPatch(String patchPath) {
        PatchResult result = new PatchResult();
        result.isSuccess = false;
        result.patchVersion = SharePatchFileUtil.getMD5(new File(patchPath));
        result.e = new UnsupportedOperationException("this host loads no patch: " + patchPath);
        EventBus.getDefault().post(new MainProcessResultService.PatchResultEvent(result, null));
    }

    public static void cleanPatch() {
    }
}
