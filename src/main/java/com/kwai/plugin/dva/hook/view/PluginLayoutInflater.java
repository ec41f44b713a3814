/*
 * Wraps a LayoutInflater so that inflation in a plugin goes through an InflaterFactory bound to
 * the plugin's package name. Bare tag names are resolved against a few extra framework packages.
 * The outer inflater gets the factory through LayoutInflater's copy constructor, which carries the
 * original's factories over.
 */
package com.kwai.plugin.dva.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.kwai.plugin.dva.hook.layout.InflaterFactory;

public class PluginLayoutInflater extends LayoutInflater {
    /**
     * Tried in this order for tags without a package, so "TextView" becomes
     * "android.widget.TextView" before "android.webkit." or "android.app." is tried.
     */
    public static final String[] viewPackagePrefixes = {
            "android.widget.",
            "android.webkit.",
            "android.app."};

    /**
     * Builds two layers: an inner inflater that installs the InflaterFactory for pkg, and an outer
     * PluginLayoutInflater copied from it that keeps that factory.
     */
    public static PluginLayoutInflater build(LayoutInflater inflater, Context context, String pkg) {
        inflater = new FactoryLayoutInflater(inflater, context, pkg);
        return new PluginLayoutInflater(inflater, context, pkg);
    }

    public PluginLayoutInflater(LayoutInflater original, Context newContext, String pkg) {
        super(original, newContext);
    }

    public PluginLayoutInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
    }


    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // The clone is copied from this inflater, so it keeps the installed factory under the new
        // context.
        return new PluginLayoutInflater(this, newContext);
    }


    @Override
    public View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        // A ClassNotFoundException for one prefix just moves on to the next; if none match, the
        // base class tries its own default prefix.
        for (String prefix : viewPackagePrefixes) {
            try {
                Pair<String, String> pair = new Pair<>(name, prefix);
                View view = this.createView(pair.first, pair.second, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        return super.onCreateView(name, attrs);
    }

    private static class FactoryLayoutInflater extends PluginLayoutInflater {

        public FactoryLayoutInflater(LayoutInflater original, Context newContext, String pkg) {
            super(original, newContext, pkg);
            // The factory is given this inflater, so it can create views through it.
            setFactory2(new InflaterFactory(pkg, this));
        }
    }

}
