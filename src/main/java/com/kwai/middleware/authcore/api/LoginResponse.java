package com.kwai.middleware.authcore.api;

/**
 * Login callback typed by its success payload; failures arrive as a Throwable rather than a code.
 */
public interface LoginResponse<T> {
    /**
     * 认证成功回调
     */
    void onSuccess(T t);

    /**
     * 认证失败回调
     *
     * @param throwable 失败原因
     */
    void onFailed(Throwable throwable);

    /**
     * 用户取消授权
     */
    void onCancel();
}
