package app.at.listeners;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.zensarel.hlg.api.AtList;
import com.zensarel.hlg.base.at.InputFragment$$ARouter$$Autowired;

// Keeps the AtList generic type available for ARouter's autowired injection.
public class AtListWrapper extends TypeWrapper<AtList> {
    /**
     * Holds the generated injector this wrapper was created for. The wrapper itself adds no
     * behavior.
     */
    public final InputFragment$$ARouter$$Autowired autowired;

    public AtListWrapper(InputFragment$$ARouter$$Autowired inputFragment$$ARouter$$Autowired) {
        this.autowired = inputFragment$$ARouter$$Autowired;
    }
}
