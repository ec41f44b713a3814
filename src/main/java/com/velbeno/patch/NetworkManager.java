/*
 * Sends the patch service's four POST calls through one shared requester: a check for an available
 * patch, plus reports that a patch was downloaded, merged or loaded. Each method builds a fresh
 * string map holding tinkerId and adds a hash field only when it is non-null. It then hands
 * parsing into the given response class, and delivery of the result, to the caller's callback.
 */
package com.velbeno.patch;

import androidx.annotation.NonNull;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.network.AzerothApiRequester;
import com.kwai.middleware.azeroth.utils.Callback;
import com.velbeno.patch.model.ActionResponse;
import com.velbeno.patch.model.PatchResponse;

import java.util.HashMap;
import java.util.Map;

public class NetworkManager {
    /**
     * Created once when the class loads and shared by every call below.
     */
    public static AzerothApiRequester azerothApiRequester = Azeroth.get()
        .newApiRequester("hotfix");

    public static void queryPatch(String tinkerId, String currentPatchMd5, @NonNull Callback<PatchResponse> callback) {
        Map<String, String> argMap = new HashMap<>();

        argMap.put("tinkerId", tinkerId);

        // A null hash is left out of the map rather than sent, so queryPatch("id", null, cb) posts
        // only tinkerId.
        if (currentPatchMd5 != null) {
            argMap.put("currentPatchMd5", currentPatchMd5);
        }

        azerothApiRequester.doPostRequest("/rest/zt/appsupport/android/patch/check", argMap, PatchResponse.class, callback);
    }

    /**
     * PatchManager calls this with the patch result's patchVersion as patchMd5.
     */
    public static void reportPatchComposited(String tinkerId, String patchMd5, @NonNull Callback<ActionResponse> callback) {
        Map<String, String> argMap = new HashMap<>();

        argMap.put("tinkerId", tinkerId);

        if (patchMd5 != null) {
            argMap.put("patchMd5", patchMd5);
        }

        azerothApiRequester.doPostRequest("/rest/zt/appsupport/android/patch/report/merged", argMap, ActionResponse.class, callback);
    }

    public static void reportPatchLoad(String tinkerId, String patchMd5, @NonNull Callback<ActionResponse> callback) {
        Map<String, String> argMap = new HashMap<>();

        argMap.put("tinkerId", tinkerId);

        if (patchMd5 != null) {
            argMap.put("patchMd5", patchMd5);
        }

        azerothApiRequester.doPostRequest("/rest/zt/appsupport/android/patch/report/loaded", argMap, ActionResponse.class, callback);
    }

    /**
     * The current hash comes before the downloaded hash in the parameters, and each is added only
     * when present.
     */
    public static void reportPatchDownload(String tinkerId, String currentPatchMd5, String downloadPatchMd5,
        @NonNull Callback<ActionResponse> callback) {
        Map<String, String> argMap = new HashMap<>();

        argMap.put("tinkerId", tinkerId);

        if (downloadPatchMd5 != null) {
            argMap.put("downloadPatchMd5", downloadPatchMd5);
        }

        if (currentPatchMd5 != null) {
            argMap.put("currentPatchMd5", currentPatchMd5);
        }

        azerothApiRequester.doPostRequest("/rest/zt/appsupport/android/patch/report/downloaded", argMap, ActionResponse.class, callback);
    }

}
