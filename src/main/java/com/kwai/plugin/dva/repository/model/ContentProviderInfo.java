/*
 * Immutable description of a plugin content provider. Note that the constructor takes process
 * before multiprocess, unlike the field order.
 */
package com.kwai.plugin.dva.repository.model;

import androidx.annotation.NonNull;

public class ContentProviderInfo {
    public final String name;
    /**
     * Copied from ProviderInfo.authority, which can list several authorities separated by
     * semicolons.
     */
    public final String authorities;
    public final boolean multiprocess;
    public final String process;

    public ContentProviderInfo(String name, String authorities, String process, boolean multiprocess) {
        this.name = name;
        this.authorities = authorities;
        this.multiprocess = multiprocess;
        this.process = process;
    }

    @NonNull
    @Override
    public String toString() {
        return String.format("{name=%s, authorities=%s, process=%s multiprocess=%b}"
                , name, authorities, process, multiprocess);
    }
}
