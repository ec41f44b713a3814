// Stand-in for the album SDK's view binder registry: which custom binder class replaces a default one.
package com.velbeno.gifshow.base.fragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ViewBinderOption implements Serializable {
    private final HashMap<Class<?>, Class<?>> binders = new HashMap<>();

    public ViewBinderOption registerViewBinder(Class<?> base, Class<?> custom) {
        binders.put(base, custom);
        return this;
    }

    public Class<?> getViewBinder(Class<?> base) {
        Class<?> c = binders.get(base);
        return c == null ? base : c;
    }

    public Map<Class<?>, Class<?>> getViewBinders() {
        return binders;
    }
}
