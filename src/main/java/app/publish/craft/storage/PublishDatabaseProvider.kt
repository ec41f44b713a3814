/*
 * Builds the Room PublishDatabase stored as hlg-db from the application context. It registers the
 * eight migrations held by PublishCraftManager.
 */
package app.publish.craft.storage

import androidx.room.Room
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.model.publish.data.PublishDatabase

object PublishDatabaseProvider : Function0<PublishDatabase>{
    override fun invoke(): PublishDatabase {
        // Each invoke returns a newly built database instance.
        return  Room.databaseBuilder(MainAppLike.appContext, PublishDatabase::class.java, "hlg-db").apply {
            // Room chains these migrations by their start and end versions, and throws when an
            // older database has no matching upgrade path.
            addMigrations(
                PublishCraftManager.stageOne,
                PublishCraftManager.stageTwo,
                PublishCraftManager.stageThree,
                PublishCraftManager.stageFour,
                PublishCraftManager.stageFive,
                PublishCraftManager.stageSix,
                PublishCraftManager.stageSeven,
                PublishCraftManager.stageEight
            )
        }.build()
    }
}
