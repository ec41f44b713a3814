package app.net.idc;

import com.kuaishou.godzilla.idc.KwaiDefaultIDCStorage;
import com.kuaishou.godzilla.idc.KwaiIDCHost;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Typed over a list of {@link KwaiIDCHost}, created for a {@link KwaiDefaultIDCStorage}. */
public class IdcHostCache extends TypeToken<List<KwaiIDCHost>> {

    /**
     * The storage this cache was created for; set once in the constructor.
     */
    public final KwaiDefaultIDCStorage storage;

    public IdcHostCache(KwaiDefaultIDCStorage storage) {
        super();
        this.storage = storage;

    }

}
