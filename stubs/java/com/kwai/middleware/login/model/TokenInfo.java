// Stand-in for the login middleware's TokenInfo: a service's token and security key.
package com.kwai.middleware.login.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;

public class TokenInfo implements Serializable {
    public String serviceID;
    public String serviceToken;
    public String security;

    public TokenInfo(String serviceID, String serviceToken, String security) {
        this.serviceID = serviceID;
        this.serviceToken = serviceToken;
        this.security = security;
    }

    /** Reads the service token ("<serviceID>_st", else "serviceToken") and the security key ("ssecurity", else "security"). */
    public static TokenInfo parseTokenFromResponse(String serviceID, String response) {
        return parseToken(serviceID, JsonParser.parseString(response).getAsJsonObject());
    }

    public static TokenInfo parseToken(String serviceID, JsonObject json) {
        String token = string(json, serviceID + "_st");
        String security = string(json, "ssecurity");
        return new TokenInfo(serviceID, token != null ? token : string(json, "serviceToken"), security != null ? security : string(json, "security"));
    }

    static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
