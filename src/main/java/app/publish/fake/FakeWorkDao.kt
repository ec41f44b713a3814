/*
 * Room access to the FakeWork table, keyed for lookups by itemId or creationId; each lookup
 * returns null when nothing matches.
 */
package app.publish.fake

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface FakeWorkDao {
    @Query("SELECT * FROM FakeWork where itemId == :itemId")
    fun getByItemId(itemId: String): FakeWork?

    @Delete
    fun delete(fakeWork: FakeWork)

    @Query("SELECT * FROM FakeWork where creationId == :creationId")
    fun getByCreationId(creationId: String): FakeWork?

    @Insert
    fun insert(fakeWork: FakeWork): Long

    /**
     * Room matches the row by the fakeId primary key, so the object should come from an earlier
     * read.
     */
    @Update
    fun update(fakeWork: FakeWork)
}
