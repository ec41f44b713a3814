package com.zensarel.hlg.model.publish.data

import androidx.room.RoomDatabase

/** The publish database ("hlg-db"): the drafts of the publish screens. */
abstract class PublishDatabase : RoomDatabase() {
    abstract fun craftDao(): CraftDao
}
