package com.zensarel.hlg.base.log

import android.os.Bundle

/** Where a share or download dialog was opened, for its show and click events. */
data class ShareLogModel(
    val page: String = "",
    val element: String = "",
    val params: Bundle? = null,
)
