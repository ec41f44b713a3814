package com.zensarel.hlg.model.openApi.team

/** A feedback task sent to the team's tracker. */
data class AddTaskModel(
    val taskType: String,
    val title: String,
    val content: String?,
    val feedbackType: String,
    val module: String,
    val accountId: String,
    val fields: Map<String, Any?>?,
    val attachments: List<String>?,
    val project: String,
)
