// Stand-in for the network SDK's answer deserializer: "result", "error_msg" and the whole object as the body.
package com.velbeno.retrofit.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseDeserializer implements JsonDeserializer<Response<?>> {
    @Override
    public Response<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject obj = json.getAsJsonObject();
        int result = obj.has("result") ? obj.get("result").getAsInt() : 0;
        String message = obj.has("error_msg") && !obj.get("error_msg").isJsonNull() ? obj.get("error_msg").getAsString() : null;
        Object body = null;
        if (typeOfT instanceof ParameterizedType) {
            Type bodyType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            body = bodyType == String.class ? obj.toString() : context.deserialize(obj, bodyType);
        }
        return new Response<>(body, result, message, 0);
    }
}
