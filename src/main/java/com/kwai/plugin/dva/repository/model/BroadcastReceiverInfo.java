/*
 * Immutable description of a plugin broadcast receiver; toString prints the name and comma-joined
 * actions but leaves out the process.
 */
package com.kwai.plugin.dva.repository.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class BroadcastReceiverInfo {
    public final String name;
    public final String process;
    public final List<String> actions;

    public BroadcastReceiverInfo(String name, String process, List<String> actions) {
        this.name = name;
        this.process = process;
        this.actions = actions;
    }

    @NonNull
    @Override
    public String toString() {
        return String.format("{name=%s, actions=[%s]}", name, TextUtils.join(",", actions));
    }
}
