package app.feed.recommend

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.zensarel.hlg.model.main.MainContainerTab

/** Generic type of a MainContainerTab route argument, for ARouter's SerializationService. */
class MainContainerTabTypeToken(owner: Any) : TypeWrapper<MainContainerTab?>()
