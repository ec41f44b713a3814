/*
 * Checked exception that carries a numeric code with its message; the shorter constructors fill in
 * an empty message and a null cause.
 */
package com.kwai.plugin.dva.install.error;

/**
 * 安装插件失败异常
 */
public class PluginInstallException extends Exception {
    public final int code;

    public PluginInstallException(int code) {
        this(code, "", null);
    }

    public PluginInstallException(int code, String message) {
        this(code, message, null);
    }

    public int getCode() {
        return code;
    }

    public PluginInstallException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
