// Stand-in for the push SDK's message deserializer: reads the message into the app's message class (vendor
// payloads carry every value as a string; Gson reads those into the booleans and numbers).
package com.velbeno.gifshow.push.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class PushMessageDataDeserializer implements JsonDeserializer<PushMessageData> {
    private static final Gson PLAIN = new Gson();

    @Override
    public PushMessageData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return PLAIN.fromJson(json, typeOfT);
    }
}
