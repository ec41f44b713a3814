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

    /** Reads "<serviceID>_st" and "ssecurity" from a passport answer. */
    public static TokenInfo parseTokenFromResponse(String serviceID, String response) {
        return parseToken(serviceID, JsonParser.parseString(response).getAsJsonObject());
    }

    public static TokenInfo parseToken(String serviceID, JsonObject json) {
        return new TokenInfo(serviceID, string(json, serviceID + "_st"), string(json, "ssecurity"));
    }

    static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
