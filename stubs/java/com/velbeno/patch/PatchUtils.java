// Stand-in for the patch SDK's Tinker helpers: where a patch is stored, and the Tinker instance (hot fix is not
// enabled here, so nothing is applied or cleaned).
package com.velbeno.patch;

import com.kwai.hotfix.lib.tinker.Tinker;
import com.kwai.middleware.azeroth.Azeroth;
import com.velbeno.patch.model.Patch;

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
    }

    public static void cleanPatch() {
    }
}
