// Stand-in for the middleware base library's reflection helper: reads a declared field of an object or its superclasses.
package com.kwai.middleware.skywalker.utils;

import java.lang.reflect.Field;

public final class JavaCalls {
    private JavaCalls() {}

    public static Object getField(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
