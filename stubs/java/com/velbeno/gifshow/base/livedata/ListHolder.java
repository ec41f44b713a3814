// Stand-in for the album SDK's list holder: one batch of a list as a loader emits it.
package com.velbeno.gifshow.base.livedata;

import java.util.ArrayList;
import java.util.List;

public class ListHolder<T> {
    public final List<T> list;

    public ListHolder(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<T> getList() { return list; }
}
