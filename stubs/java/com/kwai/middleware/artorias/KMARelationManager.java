// Stand-in for the relation middleware's manager: keeps the init params it was given.
package com.kwai.middleware.artorias;

import java.util.ArrayList;
import java.util.List;

public class KMARelationManager {
    private static final List<KMAInitParams> PARAMS = new ArrayList<>();

    public static synchronized void init(KMAInitParams params) {
        PARAMS.add(params);
    }
}
