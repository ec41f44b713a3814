/*
 * Gson-mapped plugin extension lists; when a key is absent from the JSON, its list keeps its empty
 * default.
 */
package com.kwai.plugin.dva.repository.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

/**
 * 插件扩展配置
 */
public class PluginExtensionConfig {
    @SerializedName("host_packages")
    public List<String> hostPackages = new LinkedList<>();
    @SerializedName("host_interfaces")
    public List<String> hostInterfaces = new LinkedList<>();
    @SerializedName("depends")
    public List<String> depends = new LinkedList<>();

}
