package app.media.env

import android.content.Context
import app.base.FeatureConfig

/** The environment check that the review tools use. */
object AppEnv {
    /** Review tools are for the test environment only; there every user may review. */
    fun isReviewer(context: Context) = FeatureConfig.AppEnvironment.isTest()
}
