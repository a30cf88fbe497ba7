/*
 * Wraps four vertices, each a 3-float position plus texture coordinates, in a VertexBuffer or a
 * VertexArray, chosen by the flag. render draws them as one triangle strip.
 */
package weather.effect;

import android.opengl.GLES20;

// 用于将准备好的网格渲染为屏幕四边形
public class ScreenQuad implements Disposable {

    public VertexBuffer mesh;

    public ScreenQuad(float[] data, boolean oldVertexBuffer) {
        // Both branches build identical attributes; only the container type differs.
        if(oldVertexBuffer) {
            VertexAttribute position = new VertexAttribute(3, "a_position");
            VertexAttribute texCoord = VertexAttribute.texCoords(0);
            VertexAttributes attrs = new VertexAttributes(new VertexAttribute[]{position, texCoord});
            mesh = new VertexBuffer(true, 4, attrs);
        } else {
            VertexAttribute position = new VertexAttribute(3, "a_position");
            VertexAttribute texCoord = VertexAttribute.texCoords(0);
            VertexAttributes attrs = new VertexAttributes(new VertexAttribute[]{position, texCoord});
            mesh = new VertexArray(4, attrs);
        }
        // data must hold four vertices in the position-then-texCoord layout, and all data.length
        // floats are copied.
        mesh.setVertices(data, 0, data.length);
    }

    @Override
    public void dispose() {
        mesh.dispose();
    }

    /**
     * Binding before the draw and unbinding after keeps the attribute state confined to this call.
     * Vertices 0 to 3 as a strip form triangles (0,1,2) and (1,2,3).
     */
    public void render(ShaderProgram shader) {
        mesh.bind(shader);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        mesh.unbind(shader);
    }
}
