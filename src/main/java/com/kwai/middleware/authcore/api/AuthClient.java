package com.kwai.middleware.authcore.api;

import com.kwai.middleware.authcore.BaseRequest;

/**
 * Entry point for one platform's authorization; outcomes are delivered through AuthListener.
 */
public interface AuthClient {
    /**
     * 执行第三方授权
     *
     * @param request 具体第三方授权参数
     */
    void auth(BaseRequest request, AuthListener listener);

    /**
     * 查看是否已经安装了授权所需的应用
     *
     * @return true：已安装，false：未安装
     */
    boolean appInstalled();
}
