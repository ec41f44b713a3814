/*
 * Room queries over the error log table: a replacing insert, newest-first paging, a full read and
 * a full clear.
 */
package app.error.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ErrorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: ErrorData)

    /**
     * A two-value LIMIT takes the offset first and the row count second, so from=5 and size=5
     * return rows six to ten.
     */
    @Query("SELECT * FROM `hlg-error-debug` ORDER BY errorTime DESC LIMIT :from, :size")
    fun getPage(from: Int?, size: Int?): List<ErrorData>

    @Query("SELECT * FROM `hlg-error-debug`")
    fun getAll(): List<ErrorData>

    @Query("DELETE FROM `hlg-error-debug`")
    fun deleteAll()
}
