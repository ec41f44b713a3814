/*
 * Immutable description of one plugin activity: class name, theme resource id and normalized
 * process name, printed as a brace-wrapped summary.
 */
package com.kwai.plugin.dva.repository.model;

import androidx.annotation.NonNull;

public class ActivityInfo {
    @NonNull
    public final String name;
    public final int theme;
    public final String process;

    public ActivityInfo(String name, int theme, String process) {
        this.name = name;
        this.theme = theme;
        this.process = process;
    }


    @NonNull
    @Override
    public String toString() {
        return String.format("{name=%s, theme=%d, process=%s}"
                , name, theme, process);
    }
}
