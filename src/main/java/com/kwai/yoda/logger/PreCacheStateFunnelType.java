/*
 * Lists the pre-cache funnel stages, from database setup and clean-up, through loading into memory
 * and storing items, to how an H5 request is matched and answered by the proxy.
 */
package com.kwai.yoda.logger;

public enum PreCacheStateFunnelType {
    INIT_PRECACHE_DB(0),
    GET_PRECACHE_NOT_NULL_CONF(1),
    DELETA_OLD_VERSION_PRECACHE_ITEM(2),
    DELETA_TIME_EXPIRE_PRECACHE_ITEM(3),

    //内存加载数据
    LOAD_DB_PRECACHE_ITEM_TO_MEN(4),

    //将每个item存储到数据库里
    STORE_PRECACHE_ITEM_TO_DB(5),

    H5_REQUEST_IN_PROXY(6),
    H5_REQUEST_PROXY_DELEGAGE_FOR_URL(7),
    H5_REQUEST_PROXY_PRECACHE_MATCH_IN_MEM(8),
    H5_REQUEST_PROXY_PRECACHE_MATCH_IN_DB(9),
    H5_REQUEST_PROXY_PRECACHE_NOT_NULL(10),
    H5_REQUEST_PROXY_PRECACHE_RESPONSE_3XX(11),
    H5_REQUEST_PROXY_PRECACHE_RESPONSE_HEADER_ADD(12),
    H5_REQUEST_PROXY_PRECACHE_RESPONSE_HEADER_WITH_UPDATE(13),
    H5_REQUEST_PROXY_PRECACHE_RESPONSE_UPDATE_WITH_DB(14),
    H5_REQUEST_PROXY_PRECACHE_RESPONSE_DIFF(15),
    H5_REQUEST_PROXY_PRECACHE_RESPONSE_DIFF_TO_NOTIFY_H5(16),
    H5_REQUEST_PROXY_PRECACHE_PREFETCH_PARAMS_INVALID(17),
    H5_REQUEST_PROXY_PRECACHE_NULL(18),
    H5_REQUEST_PROXY_PRECACHE_RESPONSE_TYPE_NOT_MATCH(19),
    H5_REQUEST_PROXY_PRECACHE_SDK_CONFIG_DISABLE(20),
    ;

    /**
     * The constructor overwrites the -1 initializer for every constant; each value equals its
     * constant's ordinal today, but setting it explicitly keeps the reported number fixed if
     * constants are reordered.
     */
    public int reportValue = -1;

    PreCacheStateFunnelType(int reportValue) {
        this.reportValue = reportValue;
    }
}
