/*
 * Persists records by numeric id, with batch deletion and batch flags tracking upload state.
 */
package app.reporting.data

interface TristanaDao {
    fun insert(tristanaModel: TristanaModel): Long

    fun delete(ids: List<Long>)

    fun clear()

    fun getAll(): List<TristanaModel>

    fun markReporting(ids: List<Long>)

    fun markReported(ids: List<Long>)
}
