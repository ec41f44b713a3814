// Stand-in for the patch SDK's patch query answer: roll back the applied patch, or the patch available now (if any).
package com.velbeno.patch.model;

import com.google.gson.annotations.SerializedName;

public class PatchResponse {
    @SerializedName("rollback")
    public boolean mRollback;
    @SerializedName("patch")
    public Patch mAvailablePatch;
}
