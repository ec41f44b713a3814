/*
 * Room entity for one logged error row; a null errorID lets Room generate the key on insert.
 */
package app.error.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hlg-error-debug")
data class ErrorData(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "errorId") var errorID: Long?,
    @ColumnInfo(name = "errorTime") var errorTime: String?,
    @ColumnInfo(name = "errorContent") var errorContent: String?,
)
