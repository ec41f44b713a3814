// Stand-in for the Leia network SDK's Gson adapter of LeiaResponse: "result" is the result code, "error_msg" the
// message, "data" the data (read as the response's type argument).
package com.kwai.middleware.leia.handler;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.kwai.middleware.leia.response.LeiaResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class LeiaResponseAdapter implements JsonDeserializer<LeiaResponse<?>> {
    public final int responseType;

    public LeiaResponseAdapter(int responseType) {
        this.responseType = responseType;
    }

    @Override
    public LeiaResponse<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        LeiaResponse<Object> response = new LeiaResponse<>();
        if (object.has("result")) response.resultCode = object.get("result").getAsInt();
        if (object.has("error_msg") && !object.get("error_msg").isJsonNull()) {
            response.message = object.get("error_msg").getAsString();
        }
        if (object.has("data") && typeOfT instanceof ParameterizedType) {
            response.data = context.deserialize(object.get("data"), ((ParameterizedType) typeOfT).getActualTypeArguments()[0]);
        }
        return response;
    }
}
