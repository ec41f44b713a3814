/*
 * Builds one sphere mesh of vertex positions, texture coordinates and triangle indices, stored in
 * a static mesh that every instance returns. init rebuilds it with radius 18 and complexity 150.
 * buildSphere fills Java arrays and copies them into direct native-order buffers that are handed
 * to the mesh.
 */
package view.orientation;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class SphereShape extends Shape {

    public static Mesh mesh = new Mesh();

    public static void createDefaultSphere() {
        buildSphere(18.f, 150);
    }


    static public void buildSphere(float radius,int complexity) {
        int stacks = complexity;
        int slices = complexity;

        // Rings take half as many steps as slices, each step tu radians, so with equal counts the
        // last ring reaches pi. Complexity 150 gives 76 rings of 151 vertices, 11476 in all, with
        // the ring angle running from 0 to 75*2pi/150 = pi.
        int rls = (stacks / 2) + 1;
        // The extra column repeats the first position at angle 2pi so the seam can carry u = 1.
        int cls = slices + 1;

        int i = 0;

        // 링, 세그먼트 당 버텍스
        final int vsize	= rls * cls;
        // 인덱스 버퍼 크기
        final int is_size = (stacks / 2) * slices * 6 * 6;

        final float tu = (float)Math.PI * 2.0f / slices;

        final float[] vertex = new float[vsize * 3];
        final float[] coord = new float[vsize * 2];


        // vertex와 texCoord를 만든다.
        for(int r=0;r<rls;r++){
            for(int c=0;c<cls;c++){
                // 구면 좌표로 버텍스 위치를 설정한다.
                vertex[(r*cls+c)*3+0] =  -radius * (float)Math.sin(tu*r) * (float)Math.sin(tu*c); // x
                // sin(a + pi/2) equals cos(a), so y runs from +radius at the first ring to -radius
                // at the last.
                vertex[(r*cls+c)*3+1] =  radius * (float)Math.sin(tu*r + (float)Math.PI / 2f); // y
                vertex[(r*cls+c)*3+2] = radius * (float)Math.sin(tu*r) * (float)Math.cos(tu*c); // z

                coord[(((r*cls+c))*2)+0] = c / (float)slices; // u
                coord[(((r*cls+c))*2)+1] = r / (float)(rls-1); // v
            }
        }

        // Indices are shorts, so every vertex index must stay below 32768; complexity 254 gives
        // 32640 vertices, while 256 gives 33153 and would wrap.
        final short[] indexes = new short[is_size];


        int r,c;
        // index를 만든다.
        i=0;
        for(r=0; r < rls-1; r++){
            for(c=0; c < slices; c++){
                // Each quad between rings r and r+1 becomes two triangles that share the diagonal
                // from (r,c) to (r+1,c+1).
                indexes[i++] = (short)(r*cls+c);
                indexes[i++] = (short)((r+1)*cls+c);
                indexes[i++] = (short)((r+1)*cls+c+1);

                indexes[i++] = (short)(r*cls+c);
                indexes[i++] = (short)((r+1)*cls+c+1);
                indexes[i++] = (short)(r*cls+c+1);
            }
        }


        // vertex
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertex.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
        // The position is reset to 0 after the put so readers start at the first element.
        vertexBuffer.put(vertex);
        ((Buffer) vertexBuffer).position(0);

        // TexCoord
        byteBuffer = ByteBuffer.allocateDirect(coord.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer texCoordBuffer = byteBuffer.asFloatBuffer();
        texCoordBuffer.put(coord);
        ((Buffer) texCoordBuffer).position(0);

        // indices
        byteBuffer = ByteBuffer.allocateDirect(indexes.length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        ShortBuffer indicesBuffer = byteBuffer.asShortBuffer();
        indicesBuffer.put(indexes);
        ((Buffer) indicesBuffer).position(0);

        mesh.setIndices(indicesBuffer);
        mesh.setUvBuffer(0, texCoordBuffer);
        mesh.setUvBuffer(1, texCoordBuffer);

        mesh.setVertexBuffer(0, vertexBuffer);
        mesh.setVertexBuffer(1, vertexBuffer);

        mesh.setIndexCount(indexes.length);

    }


    @Override
    public void init() {
        createDefaultSphere();
    }

    @Override
    public Mesh getMesh() {
        return mesh;
    }
}
