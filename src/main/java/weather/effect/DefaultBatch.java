/*
 * A Batch built on the vertex layout returned by the shared factory's createDefaultLayout.
 */
package weather.effect;

public class DefaultBatch extends Batch {
    public DefaultBatch(VertexDataLayout vertexDataLayout) {
        super(vertexDataLayout);
    }

    public static DefaultBatch createDefault() {
        return new DefaultBatch(VertexDataLayoutFactory.INSTANCE.createDefaultLayout());
    }
}
