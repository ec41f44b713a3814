package com.kwai.plugin.dva.repository.model;

import e.m.e.a.c_2;

import java.util.List;

/**
 * 插件安装配置项
 */
public class PluginConfig {

    /**
     * 插件名称
     */
    @c_2("n")
    public final String name;

    /**
     * 插件版本号
     */
    @c_2("v")
    public final int version;

    /**
     * 插件包下载地址
     */
    @c_2("l")
    public final String url;

    /**
     * 插件包 checksum
     */
    @c_2("m")
    public final String md5;

    /**
     * 依赖插件名称
     */
    @c_2("deps")
    public final List<String> depends;

    public PluginConfig(String name, int version, String url, String md5, List<String> depends) {
        this.name = name;
        this.version = version;
        this.url = url;
        this.md5 = md5;
        this.depends = depends;
    }
    /**
     * Leaves depends null, so readers must check for null before iterating.
     */
    public PluginConfig(String name, int version, String url, String md5) {
        this(name, version, url, md5, null);
    }
}
