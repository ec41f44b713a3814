package com.zensarel.hlg.model

/** The user's review (grade) state after a change. */
data class GradeResp(
    val result: Int? = null,
    val graded: Boolean? = null,
)
