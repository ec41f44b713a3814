/*
 * Copies the viewer's launch extras into PureImageViewerActivity's fields. The booleans, position
 * and author_id fall back to the field's current value, so a missing extra keeps the default.
 * feed_data is assigned only when it holds a PureImageDataStorage, while log_params becomes null
 * when absent.
 */
package com.zensarel.hlg.ui.detail.pureImage

import com.alibaba.android.arouter.facade.template.ISyringe

class `PureImageViewerActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val activity = target as PureImageViewerActivity
        // Without extras nothing is injected and every field keeps its initializer.
        val extras = activity.intent.extras ?: return
        // The storage holds ArrayLists, which the JSON service can't write, so it travels as a Serializable.
        (extras.getSerializable("feed_data") as? PureImageDataStorage)?.let { activity.feedData = it }
        activity.downloadStatus = extras.getBoolean("download_status", activity.downloadStatus)
        activity.hasNumber = extras.getBoolean("has_number", activity.hasNumber)
        activity.logParams = extras.getBundle("log_params")
        activity.position = extras.getInt("position", activity.position)
        activity.authorId = extras.getString("author_id", activity.authorId)
    }
}
