package com.kwai.plugin.dva.repository.model;

import e.m.e.a.c_2;

import java.util.LinkedList;
import java.util.List;

/**
 * 插件扩展配置
 */
public class PluginExtensionConfig {
    /**
     * All three lists default to empty, mutable lists.
     */
    @c_2("host_packages")
    public List<String> hostPackages = new LinkedList<>();
    @c_2("host_interfaces")
    public List<String> hostInterfaces = new LinkedList<>();
    @c_2("depends")
    public List<String> depends = new LinkedList<>();

}
