/*
 * Extends the shared API request parameters so that URL parameters drop the "countryCode" entry.
 * Each cookie map goes through the base class handling first and is then passed to the passport
 * manager under this instance's passport service ID.
 */
package com.velbeno.azeroth.passport;

import androidx.annotation.NonNull;

import com.kwai.middleware.azeroth.network.BaseApiParams;
import com.velbeno.passport.PassportManager;

import java.util.Map;

public class AzerothPassportParams extends BaseApiParams {
    public String mPassportServiceID;

    public AzerothPassportParams(String passportServiceID) {
        mPassportServiceID = passportServiceID;
    }

    @Override
    @NonNull
    public Map<String, String> getUrlParams() {
        Map<String, String> urlParams = super.getUrlParams();
        urlParams.remove("countryCode");
        return urlParams;
    }

    @Override
    public void processCookieMap(@NonNull Map<String, String> data) {
        super.processCookieMap(data);
        PassportManager.getInstance().processCookieMap(mPassportServiceID, data);
    }
}
