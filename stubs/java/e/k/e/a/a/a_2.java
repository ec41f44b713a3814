// Stand-in for Fresco's entry point (minified): a() is the image pipeline.
package e.k.e.a.a;

import com.facebook.imagepipeline.core.ImagePipeline;

public class a_2 {
    private static final ImagePipeline PIPELINE = new ImagePipeline();

    public static ImagePipeline a() {
        return PIPELINE;
    }
}
