/*
 * A singleton front for the error log database that builds Room once, on first use, and forwards
 * inserts, reads and clears to ErrorDao.
 */
package app.error.data

import androidx.room.Room
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.ui.setting.errorManager.data.ErrorDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ErrorDataManager {

    /**
     * Built on first access. The destructive fallback makes Room wipe and rebuild the database
     * instead of failing when the schema version changes without a migration.
     */
    private val errorDatabase by lazy {
        Room.databaseBuilder(MainAppLike.appContext(), ErrorDatabase::class.java, "hlg-error-debug")
            .fallbackToDestructiveMigration()
            .build()
    }

    fun insert(data : ErrorData) {
        getDatabase().errorDao().insert(data)
    }

    // The offset is always computed with a page size of 5.
    fun getPage(page: Int?, pageSize: Int? = 5): List<ErrorData> {
        // For example, page=3 gives an offset of (3-1)*5=10 and asks for pageSize rows; a null
        // page gives a null offset.
        return getDatabase().errorDao().getPage((page?.minus(1))?.times(5), pageSize)
    }

    /**
     * Deletes on the IO dispatcher, then calls fin on the main thread after the delete returns;
     * the other methods run on the caller's thread.
     */
    fun deleteAll(fin:()-> Unit){
        CoroutineScope(Dispatchers.IO).launch{
            getDatabase().errorDao().deleteAll()
            withContext(Dispatchers.Main){
                fin()
            }
        }

    }

    fun getAll() : List<ErrorData>{
        return getDatabase().errorDao().getAll()
    }

    fun getDatabase(): ErrorDatabase {
        return errorDatabase
    }
}
