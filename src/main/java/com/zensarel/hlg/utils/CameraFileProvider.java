/*
 * An empty FileProvider subclass that inherits all its behavior unchanged.
 */
package com.zensarel.hlg.utils;

import androidx.core.content.FileProvider;

public class CameraFileProvider extends FileProvider {
}
