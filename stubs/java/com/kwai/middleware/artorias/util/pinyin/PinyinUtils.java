// Stand-in for the relation SDK's Chinese-to-pinyin converter (no pinyin table here): a name comes back lower-cased,
// so sorting by it is still by name.
package com.kwai.middleware.artorias.util.pinyin;

import java.util.Locale;

public final class PinyinUtils {
    private PinyinUtils() {}

    public static String hanziToPinyin(String name) {
        return name == null ? "" : name.toLowerCase(Locale.ROOT);
    }
}
