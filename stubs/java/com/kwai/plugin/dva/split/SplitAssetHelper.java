// Stand-in for the plugin framework's split-asset helper: there are no split APKs here, so assets come from the app.
package com.kwai.plugin.dva.split;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class SplitAssetHelper {
    public static InputStream open(AssetManager assets, String name) throws IOException {
        return assets.open(name);
    }
}
