/*
 * Declares an abstract Azeroth store type on top of skywalker's BaseStore.
 */
package com.kwai.middleware.azeroth.store

import com.kwai.middleware.skywalker.store.BaseStore

abstract class AzerothStore : BaseStore()
