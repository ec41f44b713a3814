// Stand-in for the Vita library's shared store (its minified com.androidisland.vita.VitaSharedStore; no registry serves
// the library): the store of one ViewModel class, shared by the lifecycle owners that join it; when the last of them is
// destroyed, its listener is told which class it held. Only the members app.lifecycle.StoreRegistry calls.
package com.androidisland.vita;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.HashSet;
import java.util.Set;

public final class VitaSharedStore {
    /** Told when a shared store has lost its last owner. */
    public interface a_2 {
        void a(Class<?> sharedViewModelClass);
    }

    private final Class<?> viewModelClass;
    private final a_2 listener;
    private final Set<LifecycleOwner> owners = new HashSet<>();

    private VitaSharedStore(Class<?> viewModelClass, a_2 listener) {
        this.viewModelClass = viewModelClass;
        this.listener = listener;
    }

    /** A new store for the ViewModel class. */
    public static VitaSharedStore a(Class<?> viewModelClass, a_2 listener) {
        return new VitaSharedStore(viewModelClass, listener);
    }

    /** Adds an owner; the store lives until every owner added is destroyed. */
    public void a(LifecycleOwner owner) {
        if (!owners.add(owner)) return;
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner o) {
                owners.remove(o);
                if (owners.isEmpty()) {
                    listener.a(viewModelClass);
                }
            }
        });
    }
}
