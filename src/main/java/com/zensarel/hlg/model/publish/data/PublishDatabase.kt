package com.zensarel.hlg.model.publish.data

import androidx.room.RoomDatabase

/** The publish database ("hlg-db"): the drafts of the publish screens and the works published but not yet served. */
abstract class PublishDatabase : RoomDatabase() {
    abstract fun craftDao(): CraftDao
    abstract fun fakeWorkDao(): app.publish.fake.FakeWorkDao
}
