/*
 * Storage contract for TristanaModel rows keyed by Long ids, with reporting flags and deletion.
 */
package app.report

interface TristanaDao {
    fun getAll(): List<TristanaModel>

    fun insert(tristanaModel: TristanaModel): Long

    fun markReporting(data: List<Long>)

    fun markReported(data: List<Long>)

    fun deleteAll()

    fun deleteByIds(data: List<Long>)
}
