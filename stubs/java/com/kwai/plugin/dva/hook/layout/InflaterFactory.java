// Stand-in for the plugin SDK's layout factory: no plugin views here, so every tag falls back to the inflater.
package com.kwai.plugin.dva.hook.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class InflaterFactory implements LayoutInflater.Factory2 {
    public final String pkg;
    public final LayoutInflater inflater;

    public InflaterFactory(String pkg, LayoutInflater inflater) {
        this.pkg = pkg;
        this.inflater = inflater;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
