// Stand-in for the relation SDK's keyed item: the key pagers and lists compare items by.
package com.kwai.middleware.artorias.internal;

public interface Unique<K> {
    K getUniqueKey();
}
