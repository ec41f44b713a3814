// Stand-in for the login middleware's Gson deserializer of LoginInfo (a passport answer for one login service).
package com.kwai.middleware.login.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

public class LoginInfoDeserializer implements JsonDeserializer<LoginInfo> {
    private final String serviceID;

    public LoginInfoDeserializer(String serviceID) {
        this.serviceID = serviceID;
    }

    @Override
    public LoginInfo deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return LoginInfo.parse(serviceID, json.getAsJsonObject());
    }
}
