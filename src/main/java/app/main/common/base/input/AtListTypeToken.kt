package app.main.common.base.input

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.zensarel.hlg.api.AtList

/** Generic type of an AtList route argument, for ARouter's SerializationService. */
class AtListTypeToken(owner: Any) : TypeWrapper<AtList?>()
