/*
 * Source-only marker annotation, dropped after compilation, with an empty companion.
 */
package com.kwai.yoda.logger

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ResultType {
    companion object
}
