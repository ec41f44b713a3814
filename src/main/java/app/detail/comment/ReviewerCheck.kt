package app.detail.comment

import android.content.Context
import app.base.FeatureConfig

/** Review tools are for the test environment only; there every user may review. */
fun FeatureConfig.AppEnvironment.isReviewer(context: Context) = isTest()
