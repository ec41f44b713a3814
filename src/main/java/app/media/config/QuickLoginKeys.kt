package app.media.config

import app.media.AppConfig

object QuickLoginKeys {

    /**
     * Chosen once, when the object is first used; lite builds use the hlg_lite names.
     */
    var cmccName = if (AppConfig.AppEnv.isLite()) "hlg_lite_cmcc_quicklogin_android" else "hlg_cmcc_quicklogin_android"

    var cuccName = if (AppConfig.AppEnv.isLite()) "hlg_lite_cucc_quicklogin_android" else "hlg_cucc_quicklogin_android"

    var ctccName = if (AppConfig.AppEnv.isLite()) "hlg_lite_ctcc_quicklogin" else "hlg_ctcc_quicklogin"
}
