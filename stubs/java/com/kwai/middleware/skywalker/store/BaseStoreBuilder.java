// Stand-in for the skywalker library's store builder base.
package com.kwai.middleware.skywalker.store;

import android.content.Context;

public abstract class BaseStoreBuilder {
    public abstract BaseStore build(Context context, String name);
}
