/*
 * Room data access for the CreationInfo table, whose rows map to the imported Craft model. It
 * looks rows up by rowid or userId, counts rows per creationId and does plain insert, update and
 * delete.
 */
package app.publish.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.publish.craft.model.Craft as CreationInfo

@Dao
interface PublishDao {
    /**
     * Counts only rows whose creationType is 0, so a result of zero means no such row has this
     * creationId.
     */
    @Query("SELECT count(*) FROM CreationInfo where creationType == 0 and creationId == :creationId")
    fun countByCreationId(creationId: String): Int

    @Insert
    fun insert(creationInfo: CreationInfo): Long

    /**
     * Returns null when no row has this rowid; the Long returned by insert is such a rowid.
     */
    @Query("SELECT * FROM CreationInfo where rowid == :id")
    fun getById(id: Long): CreationInfo?

    @Query("SELECT * FROM CreationInfo where userId == :userId")
    fun listByUserId(userId: String): List<CreationInfo>

    @Delete
    fun delete(creationInfo: CreationInfo)

    @Update
    fun update(creationInfo: CreationInfo)
}
