// Stand-in for the report SDK's upload item: an event key, its extra values and the success-type flag.
package com.pelnovik.tristana.data

data class ReportModel(
    val key: String,
    val extra: Map<String, Any?>,
    val reportSuccessType: Int
)
