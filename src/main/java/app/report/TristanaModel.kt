/*
 * One report record; tristanaId defaults to null, and every field is mutable.
 */
package app.report

data class TristanaModel(
    var tristanaId: Long? = null,
    var key: String,
    var extra: MutableMap<String, Any?>,
    var isReporting: Boolean,
    var reportSuccessType: Int
)
