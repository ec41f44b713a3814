/*
 * Declares an abstract Azeroth store factory on top of skywalker's BaseStoreBuilder.
 */
package com.kwai.middleware.azeroth.store

import com.kwai.middleware.skywalker.store.BaseStoreBuilder

abstract class AzerothStoreBuilder : BaseStoreBuilder()
