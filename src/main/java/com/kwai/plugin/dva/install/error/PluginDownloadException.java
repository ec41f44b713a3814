/*
 * Download failures are a subtype of PluginInstallException, so callers catching install failures
 * also catch these; each constructor forwards unchanged.
 */
package com.kwai.plugin.dva.install.error;

/**
 * 下载插件失败异常
 */
public class PluginDownloadException extends PluginInstallException {
    public PluginDownloadException(int code) {
        super(code);
    }

    public PluginDownloadException(int code, String message) {
        super(code, message);
    }

    public PluginDownloadException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
