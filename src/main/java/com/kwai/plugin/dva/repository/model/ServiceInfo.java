/*
 * Immutable description of one plugin service, holding its class name and normalized process name.
 */
package com.kwai.plugin.dva.repository.model;

import androidx.annotation.NonNull;

public class ServiceInfo {
    public final String name;
    public final String process;

    public ServiceInfo(String name, String process) {
        this.name = name;
        this.process = process;
    }
    @NonNull
    @Override
    public String toString() {
        return String.format("{name=%s, process=%s}", name, process);
    }
}
