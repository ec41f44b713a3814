// Stand-in for the middleware base library's Gson builder with custom type adapters (an adapter given for a class also
// serves its parameterized forms and subclasses).
package com.kwai.middleware.skywalker.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class KwaiGsonBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    public KwaiGsonBuilder addCustomAdapter(Type type, Object adapter) {
        if (type instanceof Class) builder.registerTypeHierarchyAdapter((Class<?>) type, adapter);
        else builder.registerTypeAdapter(type, adapter);
        return this;
    }

    public Gson build() {
        return builder.create();
    }
}
