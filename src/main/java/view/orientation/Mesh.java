package view.orientation;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * The GL buffers of a panorama shape (SphereShape): triangle indices, the index count and two slots
 * (0 and 1) of vertex and texture-coordinate buffers (SphereShape fills both with the same ones).
 */
public class Mesh {

    public ShortBuffer indices;
    public final FloatBuffer[] vertexBuffers = new FloatBuffer[2];
    public final FloatBuffer[] uvBuffers = new FloatBuffer[2];
    public int indexCount;

    public void setIndices(ShortBuffer indices) {
        this.indices = indices;
    }

    public void setVertexBuffer(int slot, FloatBuffer buffer) {
        vertexBuffers[slot] = buffer;
    }

    public void setUvBuffer(int slot, FloatBuffer buffer) {
        uvBuffers[slot] = buffer;
    }

    public void setIndexCount(int indexCount) {
        this.indexCount = indexCount;
    }
}
