/*
 * Holds the lazily built Room PublishDatabase named hlg-db and wraps the craft DAO, scoping the
 * count and list reads to the current user id. Schema upgrades run through eight chained
 * migrations, each raising the version by one from 1 to 9. Reads and inserts run on the caller's
 * thread. Update and delete launch on the IO dispatcher and call their callback on the main
 * thread. Deleting a craft also removes the local image files of its type 1 items.
 */
package app.publish.craft.storage

import androidx.core.net.toFile
import androidx.room.Room
import app.publish.craft.model.Craft
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.publish.data.PublishDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PublishCraft {

    private val MIGRATION_1_2 = CraftCreationIdMigration(1, 2)

    private val MIGRATION_2_3 = FakeWorkTableMigration(2, 3)

    private val MIGRATION_3_4 = CraftItemIdMigration(3, 4)

    private val MIGRATION_4_5 = CraftLocationMigration(4, 5)

    private val MIGRATION_5_6 = CraftEditVideoKeyMigration(5, 6)

    private val MIGRATION_6_7 = FakeWorkVideoPathMigration(6, 7)

    private val MIGRATION_7_8 = CraftPostClipTypeMigration(7, 8)

    private val MIGRATION_8_9 = CraftVideoCoverMigration(8, 9)

    /**
     * The database is built on first access. Room needs a migration path from the stored version
     * to the target, and the eight steps cover every hop from 1 up to 9.
     */
    val database: PublishDatabase by lazy {
        Room.databaseBuilder(MainAppLike.context, PublishDatabase::class.java, "hlg-db")
            .addMigrations(
                MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9
            )
            .build()
    }

    fun getCraft(craftId: Long): Craft? {
        return database.craftDao().getCraft(craftId)
    }

    fun hasCrafts(): Boolean {
        return database.craftDao().countByUser(UserManager.getUserId()) > 0
    }

    fun getCrafts(): List<Craft> {
        return database.craftDao().getCraftsByUser(UserManager.getUserId())
    }

    fun addCraft(craft: Craft): Long {
        return database.craftDao().insert(craft)
    }

    /**
     * The lock covers only launching the coroutine. The DAO update runs afterwards on an IO
     * thread, and fin is then called on the main thread.
     */
    @Synchronized
    fun update(craft: Craft, fin: () -> Unit = {}) {
        CoroutineScope(Dispatchers.IO).launch {
            database.craftDao().update(craft)
            withContext(Dispatchers.Main) {
                fin()
            }
        }
    }

    fun delete(craftId: Long, fin: () -> Unit = {}) {
        CoroutineScope(Dispatchers.IO).launch {
            PublishCraft.deleteWorker(craftId, fin)
        }
    }

    /**
     * The craft is read before its row is deleted so its item list is still available for the file
     * cleanup. fin runs on the main thread whether or not the craft existed.
     */
    suspend fun deleteWorker(craftId: Long, fin: () -> Unit = {}) {
        withContext(Dispatchers.IO) {
            val craft = database.craftDao().getCraft(craftId)
            if (craft != null) {
                val models = craft.listModel.list
                database.craftDao().delete(craft)
                for (item in models) {
                    // Type 1 items carry an image whose local file is removed with the craft
                    if (item.type == 1) {
                        if (item.imageModel?.imageUri != null && item.imageModel?.imageUri?.toFile()?.exists() == true) {
                            item.imageModel?.imageUri?.toFile()?.delete()
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    fin()
                }
            } else {
                withContext(Dispatchers.Main) {
                    fin()
                }
            }
        }
    }
}
