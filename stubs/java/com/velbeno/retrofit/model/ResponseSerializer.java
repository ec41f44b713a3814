// Stand-in for the network SDK's answer serializer: the body's fields with "result" and "error_msg".
package com.velbeno.retrofit.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ResponseSerializer implements JsonSerializer<Response<?>> {
    @Override
    public JsonElement serialize(Response<?> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement body = src.body() == null ? new JsonObject() : context.serialize(src.body());
        JsonObject obj = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        obj.addProperty("result", src.errorCode());
        obj.addProperty("error_msg", src.errorMessage());
        return obj;
    }
}
