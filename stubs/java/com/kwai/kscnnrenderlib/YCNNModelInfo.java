// Stand-in for the CNN render library's model info (its model config type, filled by the native library).
package com.kwai.kscnnrenderlib;

public class YCNNModelInfo {
    public static class YCNNModelConfig {
    }
}
