package app.main.core.ui.detail

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.zensarel.hlg.model.main.feed.Feed

/** Generic type of a Feed route argument, for ARouter's SerializationService. */
class FeedTypeToken(owner: Any) : TypeWrapper<Feed?>()
