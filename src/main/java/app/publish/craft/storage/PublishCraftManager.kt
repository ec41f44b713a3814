/*
 * Holds the publish database's step-by-step schema migrations and a thin layer over its craft DAO
 * for lookups, per-user counts and lists, inserts, updates and deletes. The database is built on
 * first access of `database` by PublishDatabaseProvider, and every other member goes through it.
 * Lookups, counts, lists and inserts block the calling thread. updateCraft and removeCraftAsync
 * return at once, write on Dispatchers.IO, then call fin on Dispatchers.Main. removeCraft suspends
 * and calls fin on the IO thread.
 */
package app.publish.craft.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.publish.craft.model.Craft as CreationInfo
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.publish.data.PublishDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PublishCraftManager {

    // Schema migrations of the publish database
    val stageOne = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE creations (" +
                        "id INTEGER NOT NULL, " +
                        "creation_id TEXT NOT NULL, " +
                        "create_time INTEGER NOT NULL, " +
                        "update_time INTEGER NOT NULL, " +
                        "type INTEGER NOT NULL, " +
                        "content TEXT NOT NULL, " +
                        "status INTEGER NOT NULL, " +
                        "cover_key STRING, " +
                        "cover_path STRING, " +
                        "PRIMARY KEY(id))"
            )
        }
    }

    val stageTwo = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Makes the second table, fake_work, which shares the creation_id column name with
            // creations.
            database.execSQL(
                "CREATE TABLE fake_work (" +
                        "id INTEGER NOT NULL, " +
                        "creation_id TEXT NOT NULL, " +
                        "list_index INTEGER NOT NULL, " +
                        "path STRING, " +
                        "view_path STRING, " +
                        "content TEXT, " +
                        "sticker_list TEXT, " +
                        "PRIMARY KEY(id))"
            )
        }
    }

    val stageThree = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Added columns are nullable, so rows that already exist get NULL without any
            // backfill.
            database.execSQL("ALTER TABLE creations ADD COLUMN item_id STRING")
        }
    }

    val stageFour = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE creations ADD COLUMN location TEXT")
        }
    }

    val stageFive = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE creations ADD COLUMN editVideoKey STRING")
        }
    }

    val stageSix = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE fake_work ADD COLUMN video_path STRING")
        }
    }

    val stageSeven = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only allows adding a NOT NULL column with a default, and existing rows take 0
            // here.
            database.execSQL("ALTER TABLE creations ADD COLUMN postClipType INTEGER NOT NULL DEFAULT 0")
        }
    }

    val stageEight = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE creations ADD COLUMN videoCoverKey TEXT DEFAULT NULL")
        }
    }

    /**
     * Created once, on first use; every DAO call in this object goes through this instance.
     */
    val database: PublishDatabase by lazy(PublishDatabaseProvider)

    /**
     * Blocks the caller's thread, and the nullable return leaves room for a missing id.
     */
    fun findCraft(id: Long): CreationInfo? = database.craftDao().getCraft(id)

    fun hasCrafts(): Boolean =
        database.craftDao().countByUser(UserManager.currentUserId()) > 0

    fun listCrafts(): List<CreationInfo> =
        database.craftDao().getCraftsByUser(UserManager.currentUserId())


    fun saveCraft(craft: CreationInfo): Long =
        database.craftDao().insert(craft)

    /**
     * The lock covers only making and launching the coroutine, while the update itself runs later
     * on an IO thread outside it.
     */
    @Synchronized
    fun updateCraft(craft: CreationInfo, fin: () -> Unit = { }) {
        // A new scope is made on each call and its job is not kept, so the caller cannot cancel or
        // await the write. fin runs only after the write finishes, in the Dispatchers.Main context.
        CoroutineScope(Dispatchers.IO).launch {
            database.craftDao().update(craft)
            withContext(Dispatchers.Main) {
                fin()
            }
        }
    }


    /**
     * Returns at once. fin runs after the delete, in the Dispatchers.Main context.
     */
    fun removeCraftAsync(id: Long, fin: () -> Unit = { }) {
        CoroutineScope(Dispatchers.IO).launch {
            // The row is loaded first and that entity is deleted; an unknown id deletes nothing,
            // yet fin still runs. If the DAO throws, fin is skipped.
            database.craftDao().getCraft(id)?.let { database.craftDao().delete(it) }
            withContext(Dispatchers.Main) {
                fin()
            }
        }
    }

    /**
     * Suspends until the delete is done. fin runs inside the Dispatchers.IO context, not Dispatchers.Main as in the
     * launching variants.
     */
    suspend fun removeCraft(id: Long, fin: () -> Unit = { }) {
        // A DAO exception comes back out of this call, and then fin is not run.
        withContext(Dispatchers.IO){
            database.craftDao().getCraft(id)?.let { database.craftDao().delete(it) }
            fin()
        }
    }
}
