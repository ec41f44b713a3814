/*
 * Serializable holder of one duration value, -1 until assigned.
 */
package com.kwai.yoda.logger

import com.google.gson.annotations.SerializedName

import java.io.Serializable

internal class MethodDurationParams : Serializable {
    @SerializedName("duration") var duration: Long = -1
}
