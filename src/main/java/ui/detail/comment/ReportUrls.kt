package ui.detail.comment

import app.base.FeatureConfig

/** The report pages of a video comment and of any other comment. */
fun FeatureConfig.AppEnvironment.videoReportUrl(commentId: String) = "${baseUrl()}h5/report?type=video&commentId=$commentId"

fun FeatureConfig.AppEnvironment.commentReportUrl(commentId: String) = "${baseUrl()}h5/report?type=comment&commentId=$commentId"
