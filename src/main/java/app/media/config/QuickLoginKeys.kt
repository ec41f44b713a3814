/*
 * Holds the three carrier quick-login names, choosing the lite-prefixed variants when
 * AppEnvironment reports a lite build at object initialization.
 */
package app.media.config

import app.base.FeatureConfig.AppEnvironment

object QuickLoginKeys {

    var cmccName = if (AppEnvironment.isLite()) "hlg_lite_cmcc_quicklogin_android" else "hlg_cmcc_quicklogin_android"

    var cuccName = if (AppEnvironment.isLite()) "hlg_lite_cucc_quicklogin_android" else "hlg_cucc_quicklogin_android"

    var ctccName = if (AppEnvironment.isLite()) "hlg_lite_ctcc_quicklogin" else "hlg_ctcc_quicklogin"
}
