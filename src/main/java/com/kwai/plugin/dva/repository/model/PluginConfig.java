/*
 * Install settings for one plugin, mapped by Gson from compact JSON keys, so {"n":"x","v":3} fills
 * name "x" and version 3.
 */
package com.kwai.plugin.dva.repository.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 插件安装配置项
 */
public class PluginConfig {

    /**
     * 插件名称
     */
    @SerializedName("n")
    public final String name;

    /**
     * 插件版本号
     */
    @SerializedName("v")
    public final int version;

    /**
     * 插件包下载地址
     */
    @SerializedName("l")
    public final String url;

    /**
     * 插件包 checksum
     */
    @SerializedName("m")
    public final String md5;

    /**
     * 依赖插件名称
     */
    @SerializedName("deps")
    public final List<String> depends;

    /**
     * Gson sets these final fields by reflection.
     */
    public PluginConfig(String name, int version, String url, String md5, List<String> depends) {
        this.name = name;
        this.version = version;
        this.url = url;
        this.md5 = md5;
        this.depends = depends;
    }
    /**
     * Leaves depends null rather than empty, so readers must check for null.
     */
    public PluginConfig(String name, int version, String url, String md5) {
        this(name, version, url, md5, null);
    }
}
