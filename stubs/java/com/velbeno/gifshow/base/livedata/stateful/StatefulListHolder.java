// Stand-in for the album SDK's list holder that marks a load's state (loading, done) instead of carrying items.
package com.velbeno.gifshow.base.livedata.stateful;

import com.velbeno.gifshow.base.livedata.ListHolder;

public class StatefulListHolder<T> extends ListHolder<T> {
    public final boolean loading;

    private StatefulListHolder(boolean loading) {
        super(null);
        this.loading = loading;
    }

    public static <T> StatefulListHolder<T> LOADING() { return new StatefulListHolder<>(true); }

    public static <T> StatefulListHolder<T> SUCCESS() { return new StatefulListHolder<>(false); }
}
