// Stand-in for the album SDK's list live data: a list whose changes are posted to its observers.
package com.velbeno.gifshow.base.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class ListLiveData<T> extends MutableLiveData<List<T>> {
    private final ArrayList<T> items = new ArrayList<>();

    public ListLiveData() {
        setValue(items);
    }

    public void changeAll(List<? extends T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        setValue(items);
    }

    public void add(T item) {
        items.add(item);
        setValue(items);
    }

    public void add(int index, T item) {
        items.add(index, item);
        setValue(items);
    }

    public T removeAt(int index) {
        T item = items.remove(index);
        setValue(items);
        return item;
    }

    public boolean remove(T item) {
        boolean removed = items.remove(item);
        if (removed) setValue(items);
        return removed;
    }

    public void set(int index, T item) {
        items.set(index, item);
        setValue(items);
    }

    public T get(int index) { return items.get(index); }

    public int getSize() { return items.size(); }

    public List<T> getList() { return items; }
}
