/*
 * A record held locally for upload; its id may be null.
 */
package app.reporting.data

data class TristanaModel(
        val tristanaId: Long? = null,
        val key: String,
        val extra: Map<String, Any?>,
        val isReporting: Boolean,
        val reportSuccessType: Int)
