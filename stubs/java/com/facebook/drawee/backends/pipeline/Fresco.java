// Stand-in for Fresco's entry point: getImagePipeline() is the image pipeline.
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static final ImagePipeline PIPELINE = new ImagePipeline();

    public static ImagePipeline getImagePipeline() {
        return PIPELINE;
    }
}
