/*
 * Mutable record of one installed plugin. It holds the name, version, file paths, Application
 * class, extension config and component lists shaped like ComponentInfo's. The lists start empty,
 * while the other fields stay null or zero until set.
 */
package com.kwai.plugin.dva.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件信息
 */
public class PluginInfo {

    /**
     * 插件名称
     */
    public String name;

    /**
     * 插件版本号
     */
    public int version;

    /**
     * 插件包路径
     */
    public String apkPath;

    /**
     * odex 文件路径
     */
    public String odexPath;
    public String soDir;
    public String application;

    /**
     * 插件扩展
     */
    public PluginExtensionConfig extensionConfig;

    /**
     * 组件信息
     */
    public List<ActivityInfo> activities = new ArrayList<>();
    public List<ServiceInfo> services = new ArrayList<>();
    public List<BroadcastReceiverInfo> broadcasts = new ArrayList<>();
    public List<ContentProviderInfo> contentProviders = new ArrayList<>();
}
